/*
 * Provides the details pane for one selected DBRequester node of a master/details editor. The pane
 * binds name, description, mode and a custom-operation checkbox to the model, and shows a Schema
 * tab with a tree of operations. When the selection changes, the fields are rebound, a Root
 * structure is built from the requester's procedures with createStructure, and updateTreeViewer
 * pushes it into the tree. Add Operation runs a wizard through fetchTable, then adds a Procedure
 * inside a RecordingCommand. Refresh queries the database catalog for the selected operation's
 * procedure and removes the operation when no row comes back. selectedDBRequester, root and the
 * wizard's last operation, schema and package values are shared across these calls.
 */
package com.tibco.bw.sharedresource.adbplugin.design.details;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.sharedresource.adbplugin.design.AdbpluginUIPlugin;
import com.tibco.bw.sharedresource.adbplugin.design.actions.AppInfo;
import com.tibco.bw.sharedresource.adbplugin.design.block.EventPollerMainPage;
import com.tibco.bw.sharedresource.adbplugin.design.procedure.structure.InBinds;
import com.tibco.bw.sharedresource.adbplugin.design.procedure.structure.ProcedureRow;
import com.tibco.bw.sharedresource.adbplugin.design.procedure.structure.Root;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ADBUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ConfigurationUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ScalarUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.design.wizard.ADBPluginConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.adbplugin.design.wizard.SelectProcedureWizard;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.TreeViewerEditor;
import org.eclipse.jface.viewers.TreeViewerFocusCellManager;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Also handles clicks on both schema buttons: Add Operation and Refresh both register this object,
 * and widgetSelected tells them apart by comparing the event widget with each field.
 */
public class DBRequesterDetail extends BasePageDetail implements
		SelectionListener {

	/**
	 * Taken from the editor's adapter in the constructor; it supplies the editing domain for every
	 * RecordingCommand here and the configuration and JDBC connection used by fetchTable,
	 * obtainRefindClass and updateVendor.
	 */
	private WorkingCopy workingCopy;
	private EventPollerMainPage mainPage;
	private Text name;
	private Text description;
	private CustomComboViewer mode;
	private Button useCustomOperationsChkbox;
	private Label useCustomOperationLlb;
	private Label descriptionLbl;
	private Button addOperationBtn;
	private Button refreshBtn;
	/**
	 * Created lazily on the first non-dummy selection and reused afterwards; dispose removes it
	 * from the editing domain only if it was ever created.
	 */
	private TableRefresher tableRefresher;
	private TreeViewer treeViewer;
	/**
	 * Holds the Procedure most recently built by createTable; it is replaced on each add, even
	 * when the add is later rejected as a duplicate.
	 */
	private Procedure procedure;
	/**
	 * First element of the latest selection. Almost every method reads its procedure list, and
	 * createTable appends to that same list.
	 */
	private DBRequester selectedDBRequester;
	/**
	 * Overwritten by every createStructure call. removeOperations reads it to find the operation
	 * rows to match against the tree selection.
	 */
	private Root root;
	/**
	 * These three values come back from the last wizard run. fetchTable passes them into the next
	 * wizard as starting values, and createTable copies them onto the new Procedure.
	 */
	private String operationName;
	private String schemaValueDialog;
	private String packageValueDialog;

	public Root getRoot() {
		return root;
	}

	/**
	 * Created once when the class loads and shared by every instance of this pane.
	 */
	private static Image addOperationImg = AdbpluginUIPlugin.getDefault()
			.getImageRegistry().getDescriptor("15").createImage();
	private static Image refreshImg = AdbpluginUIPlugin.getDefault()
			.getImageRegistry().getDescriptor("16").createImage();

	/**
	 * The binding manager is created here so that initalBinding can always dispose it and
	 * initialize it again, whatever the selection history.
	 */
	public DBRequesterDetail(EventPollerMainPage spaceMasterDetailsBlock) {
		this.workingCopy = spaceMasterDetailsBlock.getPage()
				.getEditor().getAdapter(WorkingCopy.class);
		bindingManager = new BWBindingManagerImpl();
		mainPage = spaceMasterDetailsBlock;
	}

	public void initialize(IManagedForm managedForm) {
		this.managedForm = managedForm;
	}

	/**
	 * Disposes the previous bindings before binding again, so the fields stop writing to the
	 * previously selected requester. modelObject must already be set, which selectionChanged
	 * ensures by calling super first.
	 */
	private void initalBinding() {
		if (this.bindingManager != null) {
			bindingManager.dispose();
		}
		bindingManager.initialize(workingCopy);
		if (tableRefresher == null) {
			tableRefresher = new TableRefresher();
		}
		// Registered on each call; dispose removes it again.
		getEditingDomain().addResourceSetListener(tableRefresher);

		if (((DBRequester) modelObject).getProcedures() != null) {
			((DBRequester) modelObject).getTable();
		}

		updateTreeViewer();

		// super.doSet writes the value into the model first. mainPage.refresh then redraws the
		// master tree so a renamed or re-described node shows its new text there. The status of
		// the write is returned unchanged.
		UpdateValueStrategy treeUpdateStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				IStatus updateStatus = super.doSet(observableValue, value);
				mainPage.refresh();
				return updateStatus;
			}
		};

		bindingManager.bind(name, AdbpluginPackage.Literals.DB_REQUESTER__NAME,
				modelObject, treeUpdateStrategy, null);
		bindingManager.bind(description,
				AdbpluginPackage.Literals.DB_REQUESTER__DESCRIPTION,
				modelObject, treeUpdateStrategy, null);
		// The mode combo and the checkbox are bound without the refreshing strategy, so changing
		// them does not redraw the master tree.
		bindingManager.bindCustomViewer(mode, modelObject,
				AdbpluginPackage.Literals.DB_REQUESTER__MODE);
		bindingManager.bind(useCustomOperationsChkbox, modelObject,
				AdbpluginPackage.Literals.DB_REQUESTER__USE_CUSTOM_OPERATION);
	}

	@Override
	public void dispose() {
		if (tableRefresher != null) {
			getEditingDomain().removeResourceSetListener(tableRefresher);
		}
	}

	/**
	 * The remaining IFormPart callbacks do nothing: the pane never reports itself dirty or stale,
	 * because edits reach the model directly through bindings and recorded commands.
	 */
	@Override
	public boolean isDirty() {

		return false;
	}

	@Override
	public void commit(boolean onSave) {

	}

	@Override
	public boolean setFormInput(Object input) {

		return false;
	}

	@Override
	public void setFocus() {

	}

	@Override
	public boolean isStale() {

		return false;
	}

	@Override
	public void refresh() {

	}

	/**
	 * Expects the first selected element to be a DBRequester. A dummy node only hides the tab
	 * folder, so the fields keep whatever bindings they had before.
	 */
	public void selectionChanged(final IFormPart part,
			final ISelection selection) {
		super.selectionChanged(part, selection);
		IStructuredSelection se = (IStructuredSelection) selection;
		selectedDBRequester = (DBRequester) se.getFirstElement();
		if (selectedDBRequester.isDummyNode()) {
			ctabFolder.setVisible(false);
		} else {
			ctabFolder.setVisible(true);
			NamedResource nr = (NamedResource) workingCopy.getRootElement();
			nr.getConfiguration();
			initalBinding();
			// The root is built here so it is set even for a requester with no procedures. In that
			// case updateTreeViewer leaves the root as it is and only clears the tree input.
			root = createStructure(selectedDBRequester.getProcedures());
			updateTreeViewer();
			// Publishes the current modelObject to the shared singleton provider.
			SelectionModelObjectProvider.INSTANCE
					.updateModelObject(modelObject);

			// Enable add operation btn if MODE condition have been met
			if (selectedDBRequester.getMode().equals("RPC")
					&& selectedDBRequester.isUseCustomOperation()) {
				addOperationBtn.setEnabled(true);
				if (selectedDBRequester.getProcedures() != null
						&& selectedDBRequester.getProcedures().size() > 0) {
					refreshBtn.setEnabled(true);
				} else {
					refreshBtn.setEnabled(false);
				}
			} else {
				addOperationBtn.setEnabled(false);
				refreshBtn.setEnabled(false);
			}
		}
		treeViewer.refresh();
	}

	/**
	 * Creates the detail fields and the schema tab.
	 */
	public void createContents(Composite parent) {
		// The detail fields below go into the composite created by super.createContents. The field
		// is reassigned later to the Schema section's composite, so these fields must be created
		// before that point.
		super.createContents(parent);

		BWFieldFactory.getInstance().createLabel(composite, "Name", false);
		this.name = BWFieldFactory.getInstance().createTextBox(composite);

		// value holds the text as it was when the field gained focus. It starts as the text at
		// creation time and is used to restore the field when validation fails on focus loss.
		name.addFocusListener(new FocusListener() {
			String value = name.getText();

			@Override
			public void focusLost(FocusEvent e) {
				String changedValue = name.getText();
				// Names that are blank or contain only whitespace are rejected and the previous
				// text is put back.
				if (changedValue.isEmpty() || changedValue.trim().length() <= 0) {
					MessageDialog.openError(Display.getCurrent()
							.getActiveShell(), "ERROR", "Name can not be empty.");
					name.setText(value);
				} else {
					// Walks two levels of the master tree. Top-level items are groups, and the
					// class of each group's data decides which model type its children are cast
					// to. For example, with services "A" and "B", renaming B to "A" finds two
					// matches and is rejected. One match is allowed, because the edited node's own
					// entry can match.
					TreeItem[] treeItems = mainPage.getTreeViewer().getTree()
							.getItems();
					int count = 0;
					for (TreeItem treeItem : treeItems) {
						TreeItem[] childItems = treeItem.getItems();
						for (TreeItem childItem : childItems) {
							if (treeItem.getData() instanceof EventPoller) {
								if (changedValue
										.equals(((EventPoller) childItem
												.getData()).getName())) {
									count = count + 1;
								}
							} else if (treeItem.getData() instanceof DBMerger) {
								if (changedValue
										.equals(((DBMerger) childItem.getData())
												.getName())) {
									count = count + 1;
								}
							} else if (treeItem.getData() instanceof DBRequester) {
								if (changedValue
										.equals(((DBRequester) childItem
												.getData()).getName())) {
									count = count + 1;
								}
							}
						}
					}
					if (count > 1) {
						MessageDialog.openError(Display.getCurrent()
								.getActiveShell(), "ERROR", "The changed name "
								+ changedValue
								+ " already exists in Service list.");
						name.setText(value);
					}

				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				value = name.getText();
			}
		});
		this.descriptionLbl = BWFieldFactory.getInstance().createLabel(
				composite, "Description", false);
		GridData gdDescriptionLabel = new GridData(SWT.LEFT, SWT.TOP, false,
				false, 1, 1);
		gdDescriptionLabel.verticalIndent = 4;
		descriptionLbl.setLayoutData(gdDescriptionLabel);
		toolkit.adapt(descriptionLbl, true, true);

		this.description = BWFieldFactory.getInstance()
				.createDescriptionTextBox(composite, false);
		GridData gd_txtDescription = new GridData(SWT.FILL, SWT.CENTER, true,
				false, 1, 1);
		gd_txtDescription.heightHint = 104;
		gd_txtDescription.verticalIndent = 4;
		description.setLayoutData(gd_txtDescription);
		toolkit.adapt(description, true, true);

		BWFieldFactory.getInstance().createLabel(composite, "Mode", false);
		this.mode = BWFieldFactory.getInstance().createComboViewer(composite);
		mode.setContentProvider(new ArrayContentProvider());
		mode.setInput(ADBPluginConstants.MODE);
		// Shows MODE[1] as the initial combo text; the binding made later in initalBinding sets
		// the real model value.
		mode.getControl().setText(ADBPluginConstants.MODE[1]);

		// The label and checkbox stay hidden until the mode listener below sees MODE[1] selected.
		this.useCustomOperationLlb = BWFieldFactory.getInstance().createLabel(
				composite, "Use Custom Operations:", false);
		useCustomOperationLlb.setVisible(false);
		this.useCustomOperationsChkbox = BWFieldFactory.getInstance()
				.createCheckBox(composite);
		useCustomOperationsChkbox.setVisible(false);

		// Set Schema section
		Composite advancedTab = createTabItem(ctabFolder, "Schema");
		Section schemaSection = toolkit.createSection(advancedTab,
				Section.TITLE_BAR | Section.EXPANDED | Section.TWISTIE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		schemaSection.setLayoutData(gridData);
		schemaSection.setText("Schema");

		// From here on, composite refers to the Schema section's client area, so the buttons and
		// tree are placed inside the Schema tab.
		this.composite = toolkit.createComposite(schemaSection, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		schemaSection.setClient(composite);

		// operation buttons
		Composite btnComp = new Composite(composite, SWT.NONE);
		GridData btnGridData = new GridData(GridData.FILL, GridData.FILL, true,
				true, 1, 1);
		btnComp.setLayoutData(btnGridData);
		RowLayout btnRowLayout = new RowLayout();
		btnComp.setLayout(btnRowLayout);
		{
			// Both buttons start disabled. selectionChanged and the listeners below turn them on
			// once the mode and checkbox allow it.
			addOperationBtn = BWFieldFactory.getInstance().createButton(
					btnComp, "", "Add Operation", addOperationImg);
			addOperationBtn.setEnabled(false);
			addOperationBtn.addSelectionListener(this);
			refreshBtn = BWFieldFactory.getInstance().createButton(btnComp, "",
					"Refresh", refreshImg);
			refreshBtn.addSelectionListener(this);
			refreshBtn.setEnabled(false);
		}

		// treeViewer
		SashForm treeComposite = new SashForm(composite, SWT.HORIZONTAL);
		GridData gd_treeComposite = new GridData(SWT.FILL, SWT.FILL, true,
				true, 2, 1);
		gd_treeComposite.heightHint = 600;
		gd_treeComposite.widthHint = 700;
		treeComposite.setLayoutData(gd_treeComposite);
		toolkit.adapt(treeComposite);
		GridLayout layout = new GridLayout(1, false);
		treeComposite.setLayout(layout);

		treeViewer = new TreeViewer(treeComposite, SWT.BORDER
				| SWT.FULL_SELECTION);
		TreeViewerFocusCellManager mgr = new TreeViewerFocusCellManager(
				treeViewer, new FocusCellOwnerDrawHighlighter(treeViewer));
		// Cell editors open only on a double-click or a programmatic request. A single click just
		// selects a row, which the Refresh button and the Delete Operation menu rely on.
		ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(
				treeViewer) {
			protected boolean isEditorActivationEvent(
					ColumnViewerEditorActivationEvent event) {
				if ((event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION)
						|| (event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC)) {
					return true;
				}
				return false;
			}
		};

		TreeViewerEditor.create(treeViewer, mgr, actSupport,
				ColumnViewerEditor.TABBING_HORIZONTAL
						| ColumnViewerEditor.TABBING_VERTICAL
						| ColumnViewerEditor.TABBING_CYCLE_IN_ROW
						| ColumnViewerEditor.KEYBOARD_ACTIVATION);
		// This tree-level label provider is set before the columns exist. The per-column providers
		// added by createTableColumn supply each column's text.
		treeViewer.setLabelProvider(new SchemaColumnLabelProvider());
		treeViewer.setContentProvider(new SchemaContentProvider());
		Tree tree = treeViewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
		// On first creation selectedDBRequester is still null, so this only refreshes the empty
		// tree and merges an empty name set into the main page.
		updateTreeViewer();
		createTableColumn();

		if (treeViewer.getTree() != null) {
			createMenu(treeViewer.getTree());
		}

		// listener
		useCustomOperationsChkbox.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				if (useCustomOperationsChkbox.getSelection()
						&& mode.getControl().getText()
								.equals(ADBPluginConstants.MODE[1])) {
					addOperationBtn.setEnabled(true);
					treeViewer.setInput(root);
				} else {
					addOperationBtn.setEnabled(false);
					treeViewer.setInput(null);
				}
				if (!useCustomOperationsChkbox.getSelection()) {
					treeViewer.setInput(null);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {

			}
		});
		// In SWT, Button.setSelection does not fire selection events, so unchecking the box here
		// does not run the checkbox listener. That is why this listener disables Add Operation and
		// clears the tree input itself.
		mode.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent arg0) {
				if (mode.getControl().getText()
						.equals(ADBPluginConstants.MODE[1])) {
					useCustomOperationsChkbox.setVisible(true);
					useCustomOperationLlb.setVisible(true);
				} else {
					useCustomOperationsChkbox.setVisible(false);
					useCustomOperationLlb.setVisible(false);
					useCustomOperationsChkbox.setSelection(false);
					addOperationBtn.setEnabled(false);
				}
				if (mode.getControl().getText()
						.equals(ADBPluginConstants.MODE[0])) {
					useCustomOperationsChkbox.setSelection(false);
					treeViewer.setInput(null);
				}
			}
		});

		updateTreeViewer();

	}

	private void createMenu(Control tree) {
		// setRemoveAllWhenShown empties the menu each time it opens, so the Delete Operation
		// action is offered afresh, and only when a ProcedureRow is selected.
		final MenuManager menuMgr = new MenuManager();
		menuMgr.setRemoveAllWhenShown(true);
		Menu menu = menuMgr.createContextMenu(tree);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				if (workingCopy == null || treeViewer == null
						|| treeViewer.getSelection() == null) {
					return;
				}
				Object info = ((IStructuredSelection) treeViewer
						.getSelection()).getFirstElement();

				// Every row built by createStructure is a ProcedureRow, including REQUEST and
				// OPTIONS. Choosing Delete on such a nested row removes nothing unless some
				// operation has that same name, because removeOperations matches names against
				// top-level operation rows only.
				if (info instanceof ProcedureRow) {
					menuMgr.add(new Action() {
						@Override
						public String getText() {
							return "Delete Operation";
						}

						@Override
						public void run() {

							if (!(MessageDialog
									.openQuestion(
											Display.getCurrent()
													.getActiveShell(),
											"Delete Operation",
											"Are you sure you want to delete selected operation and related dependencies?"))) {
								return;
							} else {
								final TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
										.getEditingDomain();
								// Running the removal as a RecordingCommand puts it on the editing
								// domain's command stack, so it can be undone. The tree and the
								// navigator are refreshed only after the command has executed.
								RecordingCommand cmd = new RecordingCommand(ed) {
									@Override
									protected void doExecute() {
										if (((DBRequester) modelObject)
												.getProcedures() != null) {
											removeOperations();
											((DBRequester) modelObject)
													.getProcedures()
													.addAll(selectedDBRequester
															.getProcedures());
										}
									}
								};
								ed.getCommandStack().execute(cmd);
								updateTreeViewer();
								((ADBPluginConnectionSharedResourceEditor) mainPage
										.getPage().getEditor())
										.refreshNavigatorTree();
							}

						}
					});
				}

			}

		});
		tree.setMenu(menu);
	}

	/**
	 * Reads the operations from the root field, which holds the structure shown in the tree,
	 * whichever input form is set. Only the first procedure whose operation name matches the selected row is
	 * removed, because of the break. Nothing is removed unless a ProcedureRow is selected. Callers
	 * run this inside a RecordingCommand, so the removal is recorded on the command stack.
	 */
	private void removeOperations() {
		Root r = root;
		// The children are copied to an array and the loop only reads it; the procedures are
		// removed from selectedDBRequester's list, not from the root.
		Object[] arr = r.getChilds().toArray();
		Object info = ((IStructuredSelection) treeViewer
				.getSelection()).getFirstElement();
		if (info instanceof ProcedureRow) {
			ProcedureRow procedureRow = (ProcedureRow) info;
			for (Object obj : arr) {
				if ((obj instanceof ProcedureRow)
						&& ((ProcedureRow) obj).getName().equals(
								procedureRow.getName())) {
					for (Iterator<Procedure> iterator = selectedDBRequester
							.getProcedures().iterator(); iterator.hasNext();) {
						Procedure procedure = iterator.next();
						if (procedure.getOperationName().equals(
								((ProcedureRow) obj).getName())) {
							// Removing through the iterator keeps the EList iteration valid while
							// an element is deleted.
							iterator.remove();
							break;
						}
					}
				}
			}
		}
		// Rebuilds the tree from the shortened procedure list while still inside the caller's
		// command.
		updateTreeViewer();
	}

	/**
	 * Adds three columns of width 290, 200 and 200: the row name with no header text, "Datatype"
	 * and "XSD Type". Each column's label provider chooses its text by element type.
	 */
	private void createTableColumn() {
		TableLayout layout = new TableLayout();
		Tree tree = treeViewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLayout(layout);

		// Column 1
		TreeViewerColumn column = new TreeViewerColumn(treeViewer, SWT.NONE);
		column.getColumn().setWidth(290);
		column.getColumn().setMoveable(true);
		column.setLabelProvider(new SchemaColumnLabelProvider());

		// Column 2
		TreeViewerColumn column2 = new TreeViewerColumn(treeViewer, SWT.NONE);
		column2.getColumn().setWidth(200);
		column2.getColumn().setMoveable(true);
		column2.getColumn().setText("Datatype");
		column2.setLabelProvider(new SchemaDBTypeLabelProvider());

		// Column 3
		TreeViewerColumn column3 = new TreeViewerColumn(treeViewer, SWT.NONE);
		column3.getColumn().setWidth(200);
		column3.getColumn().setMoveable(true);
		column3.getColumn().setText("XSD Type");
		column3.setLabelProvider(new SchemaTypeLabelProvider());
	}

	/**
	 * The Root is wrapped in a one-element array so that the content provider's Object[] branch
	 * shows it as the single top-level item. removeOperations reads the root field instead. When the
	 * list is empty the input is cleared and Refresh is disabled. When nothing is selected the
	 * input is left as it was.
	 */
	private void updateTreeViewer() {
		if (selectedDBRequester != null
				&& selectedDBRequester.getProcedures() != null
				&& selectedDBRequester.getProcedures().size() > 0) {
			root = createStructure(selectedDBRequester.getProcedures());
			if (root != null) {
				Object[] rootArray = new Object[] { root };
				treeViewer.setInput(rootArray);
			}

		} else if ((selectedDBRequester != null)
				&& (selectedDBRequester.getProcedures().size() == 0)) {
			treeViewer.setInput(null);
			refreshBtn.setEnabled(false);
		}

		treeViewer.refresh();
		treeViewer.expandAll();
		refreshOperationButton();
		// Merges the names now shown in the tree into the main page's procedure-name set.
		mainPage.getProcedures().addAll(getProcedures());
	}

	/**
	 * Collects names of top-level items that are ProcedureRows, and of the operation rows held by a
	 * top-level Root. Other child items are not visited.
	 */
	private Set<String> getProcedures() {
		Set<String> procedures = new HashSet<String>();
		TreeItem[] treeItems = treeViewer.getTree().getItems();
		// The result is the same for both input forms. For example, operations OpA and OpB give
		// {"OpA", "OpB"} whether the top-level item is the Root (array input) or the operation
		// rows themselves (Root input).
		for (TreeItem treeItem : treeItems) {
			if (treeItem.getData() instanceof Root) {
				for (Object child : ((Root) treeItem.getData()).getChilds()) {
					if (child instanceof ProcedureRow) {
						procedures.add(((ProcedureRow) child).getName());
					}
				}
			}
			if (treeItem.getData() instanceof ProcedureRow) {
				ProcedureRow procedureRow = (ProcedureRow) treeItem.getData();
				procedures.add(procedureRow.getName());
			}
		}
		return procedures;
	}

	// Refresh button
	private void refreshOperationButton() {
		// With no requester selected, the Refresh button keeps its current state.
		if (selectedDBRequester != null) {
			if ((selectedDBRequester.getProcedures().size() == 0)) {
				refreshBtn.setEnabled(false);
			} else {
				refreshBtn.setEnabled(true);
			}

		}
	}

	class SchemaFieldNameLabelProvider extends ColumnLabelProvider {
		public String getText(Object element) {
			return null;
		}
	}

	class SchemaFieldTypeLabelProvider extends ColumnLabelProvider {
		public String getText(Object element) {
			return null;
		}
	}

	/**
	 * getElements and getChildren share the same branches. An Object[] is returned as it is, a
	 * Root yields its children, a ProcedureRow yields getObjects, and an InBinds yields its
	 * AppInfo list. Any other type, such as a TableColumnRow leaf, gets null children and reports
	 * no children.
	 */
	class SchemaContentProvider implements ITreeContentProvider {

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput,
				Object newInput) {
		}

		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof Object[]) {
				return (Object[]) inputElement;
			}
			if (inputElement instanceof Root) {
				Object[] objects = ((Root) inputElement).getChilds().toArray();
				return objects;
			}
			if (inputElement instanceof ProcedureRow) {
				Object[] objects = ((ProcedureRow) inputElement).getObjects();
				return objects;
			}
			if (inputElement instanceof InBinds) {
				Object[] objects = ((InBinds) inputElement).getAppInfoList()
						.toArray();
				return objects;
			}
			return null;
		}

		public Object[] getChildren(Object element) {

			if (element instanceof Object[]) {
				return (Object[]) element;
			}
			if (element instanceof Root) {
				List<Object> list = new ArrayList<Object>();
				list.addAll(((Root) element).getChilds());
				return list.toArray();
			}
			if (element instanceof ProcedureRow) {
				return ((ProcedureRow) element).getObjects();
			}
			if (element instanceof InBinds) {
				List<Object> list = new ArrayList<Object>();
				list.addAll(((InBinds) element).getAppInfoList());
				return list.toArray();
			}
			return null;
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			// An array is always reported as having children, even when it is empty.
			if (element instanceof Object[]) {
				return true;
			}
			if (element instanceof Root) {
				if (((Root) element).getChilds().size() > 0) {
					return true;
				}
				return false;
			}
			if (element instanceof ProcedureRow) {
				if (((ProcedureRow) element).getObjects().length > 0) {
					return true;
				}
				return false;
			}
			if (element instanceof InBinds) {
				if (((InBinds) element).getAppInfoList().size() > 0) {
					return true;
				}
				return false;
			}
			return false;
		}
	}

	/**
	 * Depends on modelObject, so it can only be used after a selection has set it; initalBinding
	 * and dispose are the callers.
	 */
	private final TransactionalEditingDomain getEditingDomain() {
		return (TransactionalEditingDomain) WorkingCopyUtil
				.getEditingDomain(modelObject);
	}

	/**
	 * Lets through only notifications about the TableConfiguration rows feature; TableRefresher is
	 * built with this filter.
	 */
	public static NotificationFilter createFilter() {
		NotificationFilter dbPropertiesTable = NotificationFilter
				.createFeatureFilter(AdbpluginPackage.eINSTANCE
						.getTableConfiguration_Rows());
		return dbPropertiesTable;
	}

	private class TableRefresher extends ResourceSetListenerImpl {
		public TableRefresher() {
			super(createFilter());
		}

		public void resourceSetChanged(ResourceSetChangeEvent event) {
		}
	}

	class SchemaColumnLabelProvider extends ColumnLabelProvider {
		public String getText(Object element) {
			if (element instanceof Root) {
				Root root = (Root) element;
				return root.getName();
			}
			if (element instanceof TableColumnRow) {
				TableColumnRow info = (TableColumnRow) element;
				return info.getName();
			}
			if (element instanceof ProcedureRow) {
				ProcedureRow row = (ProcedureRow) element;
				return row.getName();
			}
			if (element instanceof InBinds) {
				InBinds inBinds = (InBinds) element;
				return inBinds.getName();
			}
			return null;
		}
	}

	class SchemaDBTypeLabelProvider extends ColumnLabelProvider {
		public String getText(Object element) {
			if (element instanceof TableColumnRow) {
				TableColumnRow info = (TableColumnRow) element;
				return info.getDbType();
			}
			if (element instanceof ProcedureRow) {
				ProcedureRow row = (ProcedureRow) element;
				return row.getDbType();
			}
			if (element instanceof InBinds) {
				InBinds inBinds = (InBinds) element;
				return inBinds.getDbType();
			}
			return null;

		}
	}

	/**
	 * For InBinds rows the XSD column shows the database type, the same text as the Datatype
	 * column.
	 */
	class SchemaTypeLabelProvider extends ColumnLabelProvider {
		public String getText(Object element) {
			if (element instanceof TableColumnRow) {
				TableColumnRow info = (TableColumnRow) element;
				return info.getType();
			}
			if (element instanceof ProcedureRow) {
				ProcedureRow row = (ProcedureRow) element;
				return row.getXsdType();
			}
			if (element instanceof InBinds) {
				InBinds inBinds = (InBinds) element;
				return inBinds.getDbType();
			}
			return null;
		}
	}

	/**
	 * Add Operation hands the wizard's result to addElements. A null result, from a missing
	 * connection or a blank operation name, still runs an empty recorded command and a navigator
	 * refresh. The tree is refreshed at the end whichever button was pressed.
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		Widget activeWidget = e.widget;
		if (activeWidget instanceof Button) {
			Button activeBtn = (Button) activeWidget;
			if (activeBtn == addOperationBtn) {
				addElements(null, fetchTable());
			} else if (activeBtn == refreshBtn) {
				IStructuredSelection selection = (IStructuredSelection) treeViewer
						.getSelection();
				Object firstElement = selection.getFirstElement();
				ProcedureRow row = (firstElement instanceof ProcedureRow) ? ((ProcedureRow) firstElement)
						: null;
				// With no operation row selected, the warning is shown and the loop below matches
				// nothing.
				if (row == null) {
					MessageDialog
							.openWarning(Display.getCurrent().getActiveShell(),
									"Fetch DB Object Warning",
									"Please choose the Operation to refresh");
				}
				// Iterates over a copy because reFindSchema can end in removeOperations, which
				// deletes from the requester's live procedure list. A SQLException is only
				// printed.
				for (Procedure proc : new ArrayList<Procedure>(
						selectedDBRequester.getProcedures())) {
					if ((row != null)
							&& (proc.getOperationName().equals(row.getName()))) {
						String procedureName = proc.getProcedureName();
						try {
							reFindSchema(procedureName);
						} catch (SQLException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		}
		updateTreeViewer();
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {

	}

	/**
	 * Returns null without opening a wizard when the JDBC model, connection profile or connection
	 * is missing, or the vendor check fails. updateVendor then syncs the stored vendor before the
	 * wizard reads the configuration.
	 */
	private AppInfo fetchTable() {
		AppInfo appinfo = null;
		EObject configuration = ConfigurationUtil
				.getConfiguration(workingCopy);
		JdbcDataSource jdbcModel = ConfigurationUtil.getJDBCModel(workingCopy);
		if (jdbcModel == null) {
			return appinfo;
		}
		IConnectionProfile connectionProfile = ConfigurationUtil
				.getConnectionProfile(workingCopy);
		if (connectionProfile == null) {
			return appinfo;
		}

		Connection dbConn = ConfigurationUtil.getConnection(workingCopy);
		if (dbConn == null) {
			return appinfo;
		}

		if (!ConfigurationUtil.isValidVendorConnection(dbConn)) {
			return appinfo;
		}
		updateVendor();
		Set<String> selectedTables = new HashSet<String>();
		// The main page's own table set is handed to the wizard; the empty set created on the line
		// above is discarded.
		selectedTables = mainPage.getTables();
		SelectProcedureWizard selProcWizard = new SelectProcedureWizard(
				connectionProfile, dbConn, jdbcModel, selectedTables,
				(ADBPluginConnection) configuration, toolkit, operationName,
				schemaValueDialog, packageValueDialog);

		WizardDialog wizardDialog = new WizardDialog(treeViewer.getTree()
				.getShell(), selProcWizard);
		wizardDialog.setHelpAvailable(false);
		wizardDialog.create();
		wizardDialog.open();
		// The wizard's values are read back whether or not it was finished, so they seed the next
		// run. Table info is returned only when the operation name is non-blank; for example, "  "
		// gives null.
		operationName = selProcWizard.getOperationName();
		schemaValueDialog = selProcWizard.getSchemaName();
		packageValueDialog = selProcWizard.getPackageName();
		if ((operationName != null) && (operationName.trim().length() > 0)) {
			return selProcWizard.getTableInfo();
		}
		return null;
	}

	/**
	 * A null or empty procedure name only shows the warning. Otherwise the catalog lookup in
	 * obtainRefindClass may remove the operation, and the tree is rebuilt afterwards.
	 */
	private void reFindSchema(String OrgClass) throws SQLException {
		if ((OrgClass == null) || (OrgClass.equals(""))) {
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(),
					"Fetch DB Object Warning",
					"Please choose the Operation to refresh");
		} else {
			List<ProcedureRow> isRefind = null;
			isRefind = obtainRefindClass(OrgClass);
			updateTreeViewer();
			if (isRefind != null) {
				updateTreeViewer();
				refreshBtn.setEnabled(true);
			}
		}
	}

	/**
	 * Resolves the schema and object name for orgClass, queries the product-specific catalog for
	 * that procedure, and removes the selected operation when no row matches. It has the same
	 * guard chain as fetchTable and returns null when any part of the connection is missing.
	 */
	private List<ProcedureRow> obtainRefindClass(String orgClass)
			throws SQLException {
		EObject configuration = ConfigurationUtil
				.getConfiguration(workingCopy);
		JdbcDataSource jdbcModel = ConfigurationUtil.getJDBCModel(workingCopy);
		if (jdbcModel == null) {
			return null;
		}
		IConnectionProfile connectionProfile = ConfigurationUtil
				.getConnectionProfile(workingCopy);
		if (connectionProfile == null) {
			return null;
		}

		Connection dbConn = ConfigurationUtil.getConnection(workingCopy);
		if (dbConn == null) {
			return null;
		}

		if (!ConfigurationUtil.isValidVendorConnection(dbConn)) {
			return null;
		}
		updateVendor();

		String dbType;
		String curSchema;
		String dbName = null;
		ADBPluginConnection adbPluginConnection = (ADBPluginConnection) configuration;
		dbType = adbPluginConnection.getVendor();

		int dotIndex = -1;

		curSchema = null;
		// The name is split at the first dot. For example, "HR.GET_EMP" gives schema "HR" and name
		// "GET_EMP", each passed through ADBUtil.obtRealObjName. dbName is the connection catalog
		// in both branches.
		if ((dotIndex = orgClass.indexOf(".")) != -1) {
			dbName = dbConn.getCatalog();
			curSchema = ADBUtil.obtRealObjName(orgClass.substring(0, dotIndex),
					dbConn);
			orgClass = ADBUtil
					.obtRealObjName(orgClass.substring(dotIndex + 1), dbConn);
		} else {
			dbName = dbConn.getCatalog();
			// Without a dot, the schema comes from the connection's default schema, which the
			// shared-resource property value can override. If it is still empty, the JDBC user
			// name is used, overridable the same way. For MySQL the catalog replaces all of these.
			curSchema = ADBUtil.obtRealObjName(
					adbPluginConnection.getDefaultSchema(), dbConn);
			curSchema = ADBUtil
					.obtRealObjName(
							Utils.getSRPropertyValue(
									adbPluginConnection,
									AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA
											.getName(), curSchema), dbConn);
			if (StringUtils.isEmpty(curSchema)) {
				curSchema = ADBUtil.obtRealObjName(jdbcModel.getUsername(),
						dbConn);
				curSchema = ADBUtil
						.obtRealObjName(
								Utils.getSRPropertyValue(
										jdbcModel,
										JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME
												.getName(), curSchema), dbConn);
			}
			if (dbType.equals("MySQL")) {
				try {
					curSchema = dbConn.getCatalog();
				} catch (SQLException e) {
				}
			}
		}
		Statement statement = null;
		ResultSet rsProcedures = null;
		try {
			statement = dbConn.createStatement();

			List<ProcedureRow> procedureRows = null;
			String sql = null;

			DatabaseMetaData metadata = dbConn.getMetaData();
			String dbmsType = metadata.getDatabaseProductName();
			// The query is chosen by the product name the driver reports, not by the stored
			// vendor. For any unlisted product sql stays null.
			switch (dbmsType) {
			case "Microsoft SQL Server":
				// For Microsoft SQL Server the name is cut at its first ';'; for example,
				// "GET_EMP;1" gives "GET_EMP". A name without ';' makes substring throw, and the
				// catch below then returns null.
				String routineName = orgClass
						.substring(0, orgClass.indexOf(";"));
				sql = "select * from " + dbName
						+ ".information_schema.routines where routine_type = 'PROCEDURE' "
						+ "and SPECIFIC_NAME = '" + routineName + "'";
				break;
			case "MySQL":
				sql = "show procedure STATUS " + "where Name = '" + orgClass
						+ "'";
				break;
			case "DB2/AS400":
				sql = "SELECT * FROM SYSIBM.ROUTINES WHERE SPECIFIC_SCHEMA = '"
						+ curSchema + "' " + "and ROUTINE_NAME = '" + orgClass
						+ "'";
				break;
			case "Oracle":

				// The Oracle query depends on the procedure matching the current tree selection by
				// operation name. With a package name it matches PROCEDURE_NAME, otherwise
				// OBJECT_NAME.
				EList<Procedure> procList = selectedDBRequester.getProcedures();
				for (Procedure proc : procList) {

					Object info = ((IStructuredSelection) treeViewer
							.getSelection()).getFirstElement();
					if ((info instanceof ProcedureRow)
							&& (proc.getOperationName()
									.equals(((ProcedureRow) info).getName()))) {

						String packageName = proc.getPackageName();
						if ((packageName != null) && !packageName.isEmpty()) {
							sql = "SELECT * FROM USER_PROCEDURES where PROCEDURE_NAME = '"
									+ orgClass + "'";
						} else {
							sql = "SELECT * FROM USER_PROCEDURES "
									+ "WHERE OBJECT_NAME = '" + orgClass + "'";
						}

					}

				}

				break;
			case "Teradata":
				sql = "SELECT * FROM DBC.Tables " + "WHERE TableKind = 'P' "
						+ "and TableName = '" + orgClass + "'";
				break;
			case "SQL Server":
				sql = "SELECT * FROM sysobjects " + "where type = 'P' "
						+ "and name = '" + orgClass + "'";
				break;
			default:
				break;
			}
			rsProcedures = statement.executeQuery(sql);

			// An empty result means the procedure was not found. The operation selected in the
			// tree, not one looked up from orgClass, is then removed in a recorded command.
			if (!(rsProcedures.next())) {
				final TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
						.getEditingDomain();
				RecordingCommand cmd = new RecordingCommand(ed) {
					@Override
					protected void doExecute() {
						removeOperations();
						((DBRequester) modelObject).getProcedures().addAll(
								selectedDBRequester.getProcedures());
					}
				};
				ed.getCommandStack().execute(cmd);
				updateTreeViewer();

				((ADBPluginConnectionSharedResourceEditor) this.mainPage
						.getPage().getEditor()).refreshNavigatorTree();
			}
			// Closed here and again in finally; under JDBC, closing a ResultSet that is already
			// closed has no effect.
			rsProcedures.close();

			return procedureRows;
		} catch (Exception e1) {
			return null;
		} finally {
			if (rsProcedures != null) {
				try {
					rsProcedures.close();
				} catch (SQLException e2) {
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e2) {
				}
			}
		}

	}

	/**
	 * Maps the non-XA connection's JDBC driver, with any shared-resource property override
	 * applied, to a vendor name. The vendor is written inside a recorded command, and only when it
	 * differs from the stored one, so repeated calls with the same driver change nothing. The cast
	 * requires the connection config to be a NonXaConnection.
	 */
	private void updateVendor() {
		final JdbcDataSource jdbcModel = ConfigurationUtil
				.getJDBCModel(workingCopy);
		if (jdbcModel == null) {
			return;
		}
		NonXaConnection nonxaconn = (NonXaConnection) jdbcModel
				.getConnectionConfig();
		String driver = nonxaconn.getJdbcDriver();
		driver = Utils.getSRPropertyValue(nonxaconn,
				JdbcPackage.Literals.NON_XA_CONNECTION__JDBC_DRIVER.getName(),
				driver);
		final String vendorValue = ConfigurationUtil.getVendor(driver);
		if (vendorValue == null) {
			return;
		}
		final TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
				.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				ADBPluginConnection adbPluginConnection = ((ADBPluginConnection) ConfigurationUtil
						.getConfiguration(workingCopy));
				if (!adbPluginConnection.getVendor().equals(vendorValue)) {
					adbPluginConnection.setVendor(vendorValue);
				}
			}
		};
		ed.getCommandStack().execute(cmd);
	}

	/**
	 * createTable and the rebuild of the structure run in one RecordingCommand, so a single undo
	 * reverts the whole addition. The navigator refresh runs after the command.
	 */
	private void addElements(final Object parent, final AppInfo appInfo) {
		final TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
				.getEditingDomain();

		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				createTable(parent, appInfo);
				if (selectedDBRequester != null) {
					root = createStructure(selectedDBRequester.getProcedures());
				}
				updateTreeViewer();
			}
		};
		ed.getCommandStack().execute(cmd);

		((ADBPluginConnectionSharedResourceEditor) this.mainPage.getPage()
				.getEditor()).refreshNavigatorTree();
	}

	private void createTable(Object parent, AppInfo appInfo) {
		if (appInfo == null) {
			return;
		}
		// The display name is added to the main page's table set before the duplicate checks, so
		// it stays there even when the add is rejected below.
		mainPage.getTables().add(appInfo.getDisplayName());
		procedure = AdbpluginFactory.eINSTANCE.createProcedure();
		procedure.setProcedureName(appInfo.getDisplayName());

		// Each existing procedure is checked. A matching operation name or procedure name shows a
		// warning and returns before the new Procedure is appended. For example, with Op1 on
		// PROC_A, adding Op2 for PROC_A passes the name check, then stops at the procedure-name
		// check.
		if ((selectedDBRequester.getProcedures() != null)
				&& (selectedDBRequester.getProcedures().size() > 0)) {
			EList<Procedure> proc = selectedDBRequester.getProcedures();

			for (Iterator<Procedure> iterator = proc.iterator(); iterator
					.hasNext();) {
				Procedure procList = iterator.next();
				String opName = procList.getOperationName();
				if (opName.equals(operationName)) {
					MessageDialog
							.openWarning(Display.getCurrent().getActiveShell(),
									"Fetch DB Object Warning",
									"The operation you selected already exists, duplicates are not allowed");
					return;
				}
				procedure.setOperationName(operationName);
				procedure.setSchemaName(schemaValueDialog);
				// For DB2/AS400, a blank schema from the wizard is replaced by the connection's
				// default schema.
				if (appInfo.getConnMap().get("dbType")
						.equalsIgnoreCase("DB2/AS400")
						&& (schemaValueDialog == null || schemaValueDialog
								.isEmpty())) {
					procedure.setSchemaName(appInfo.getConnMap().get(
							"defaultSchema"));
				}
				procedure.setPackageName(packageValueDialog);

				if (procList.getProcedureName().equals(appInfo.getDisplayName())) {
					MessageDialog
							.openWarning(Display.getCurrent().getActiveShell(),
									"Fetch DB Object Warning",
									"The procedure you selected already exists, duplicates are not allowed.");
					return;
				}
			}

		} else {
			procedure.setOperationName(operationName);
			procedure.setSchemaName(schemaValueDialog);
			if (appInfo.getConnMap().get("dbType")
					.equalsIgnoreCase("DB2/AS400")
					&& (schemaValueDialog == null || schemaValueDialog
							.isEmpty())) {
				procedure.setSchemaName(appInfo.getConnMap().get(
						"defaultSchema"));
			}
			procedure.setPackageName(packageValueDialog);
		}
		// Each child AppInfo becomes one TableColumnRow of the procedure. Its "dataType" entry
		// must parse as an int, or Integer.parseInt throws.
		for (AppInfo childApp : appInfo.getChilds()) {
			TableColumnRow row = AdbpluginFactory.eINSTANCE
					.createTableColumnRow();
			row.setName(childApp.getDisplayName());
			row.setDbType(childApp.getOtherMap().get("ObjectType"));
			String dbType = ConfigurationUtil.getType(childApp
					.getParent().getConnMap().get("dbType"));
			int dataType = Integer.parseInt(childApp.getOtherMap()
					.get("dataType"));
			String type = ScalarUtil.getAeType(
					childApp.getOtherMap().get("ObjectType"),
					dataType, 0, 0, dbType, false);
			// The type from getAeType is replaced by the requester-specific mapping for the codes
			// checkDataType accepts.
			if (checkDataType(dataType)) {
				type = ScalarUtil.getAeTypeforRequester(dataType, dbType, false);
			}
			row.setType(type);
			row.setProcParamType(childApp.getOtherMap().get("colType"));
			row.setIsCursorColumn(childApp.getOtherMap().get(
					"isCursorColumn"));

			procedure.getProcedureData().add(row);
		}

		selectedDBRequester.getProcedures().add(procedure);

	}

	/**
	 * True only for the codes 2, 3, 4, 5 and -6; for example, 4 gives true and 12 gives false.
	 */
	private boolean checkDataType(int dataType) {
		if ((dataType == 2) || (dataType == 3) || (dataType == 4)
				|| (dataType == 5) || (dataType == -6)) {
			return true;
		}
		return false;

	}

	/**
	 * Builds a "DBRequester_OPS" root with one operation row per procedure. Under each is a
	 * REQUEST row holding CLOSURE and OPTIONS, and OPTIONS holds MAXROWS, SQL, CACHE, PACKAGE and
	 * SCHEMA. An empty list gives a root with no children. The result also replaces the root
	 * field.
	 */
	private Root createStructure(List<Procedure> procedureList) {
		Root root = new Root();
		root.setName("DBRequester_OPS");
		for (Procedure procedure : procedureList) {
			ProcedureRow opName = new ProcedureRow();
			opName.setName(procedure.getOperationName());
			opName.setDbType("OPERATION");
			opName.setXsdType("OPERATION");
			root.getChilds().add(opName);

			ProcedureRow request = new ProcedureRow();
			request.setName("REQUEST");
			request.setDbType("PARAMETER");
			request.setXsdType("PARAMETER");
			opName.getChilds().add(request);

			ProcedureRow closure = new ProcedureRow();
			closure.setName("CLOSURE");
			closure.setDbType("any");
			closure.setXsdType("any");
			request.getChilds().add(closure);

			ProcedureRow options = new ProcedureRow();
			options.setName("OPTIONS");
			options.setDbType("INPUT_OPTIONS");
			options.setXsdType("INPUT_OPTIONS");
			request.getChilds().add(options);

			ProcedureRow maxRows = new ProcedureRow();
			maxRows.setName("MAXROWS");
			maxRows.setDbType("INTEGER");
			maxRows.setXsdType("int");
			options.getChilds().add(maxRows);

			ProcedureRow sql = new ProcedureRow();
			sql.setName("SQL");
			sql.setDbType("VARCHAR");
			sql.setXsdType("string");
			options.getChilds().add(sql);

			ProcedureRow cache = new ProcedureRow();
			cache.setName("CACHE");
			cache.setDbType("BOOL");
			cache.setXsdType("boolean");
			options.getChilds().add(cache);

			ProcedureRow package1 = new ProcedureRow();
			package1.setName("PACKAGE");
			package1.setDbType("VARCHAR");
			package1.setXsdType("string");
			options.getChilds().add(package1);

			ProcedureRow schema = new ProcedureRow();
			schema.setName("SCHEMA");
			schema.setDbType("VARCHAR");
			schema.setXsdType("string");
			options.getChilds().add(schema);

			InBinds inBinds = new InBinds();
			for (TableColumnRow proc : procedure.getProcedureData()) {
				// A column is kept when its param type is "1", or "2" with a db type other than
				// REF CURSOR, and its cursor flag is exactly "false". For example, "2" with
				// VARCHAR and "false" is kept, and a null cursor flag is dropped.
				if (((proc.getProcParamType().equals("1"))
						|| ((proc.getProcParamType().equals("2")) && !("REF CURSOR"
								.equals(proc.getDbType()))))
						&& ("false".equals(proc.getIsCursorColumn()))) {
					inBinds.getAppInfoList().add(proc);
				}
			}
			// The InBinds object is attached through setInBind, not added to REQUEST's child list.
			request.setInBind(inBinds);
		}
		this.root = root;
		return this.root;
	}
}
