/*
 * Builds the detail pane for a selected Updator node of the schema master page: name and
 * description fields bound to the model, and a tree of the updator's single entity with its
 * columns and nested child configurations. Adding an entity runs a table-selection wizard against
 * the BigQuery connection, and createTable turns the returned AppInfo into EntityConfiguration and
 * EntityColumn objects inside an EMF RecordingCommand. Refreshing fetches the live table schema
 * and lets the user merge it through a dialog. The entity field mirrors the selected Updator's
 * entity and is re-read on each selection. updateTreeViewer must run after every change to it so
 * the tree, the button states and the main page's entity-name set follow, and the tree's content
 * provider refills the per-child combo editors and matchfieldMap each time it runs.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.details;

import com.google.cloud.bigquery.BigQuery;
import com.google.cloud.bigquery.Field;
import com.google.cloud.bigquery.Schema;
import com.google.cloud.bigquery.Table;
import com.google.cloud.bigquery.TableId;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionFactory;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;
import com.tibco.bw.sharedresource.bigqueryconnection.design.BigQueryConnectionUIPlugin;
import com.tibco.bw.sharedresource.bigqueryconnection.design.actions.AppInfo;
import com.tibco.bw.sharedresource.bigqueryconnection.design.block.SchemaMainPage;
import com.tibco.bw.sharedresource.bigqueryconnection.design.dialog.EditRefindColumnDialog;
import com.tibco.bw.sharedresource.bigqueryconnection.design.dialog.EditRefindEntityDialog;
import com.tibco.bw.sharedresource.bigqueryconnection.design.editor.BigQueryConnectionSREditor;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.ConfigurationUtil;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.DatatypeUtil;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.Utils;
import com.tibco.bw.sharedresource.bigqueryconnection.design.wizard.AddTableOrderByAction;
import com.tibco.bw.sharedresource.bigqueryconnection.design.wizard.SelectTableWizard;
import com.tibco.bw.sharedresource.bigqueryconnection.design.wizard.SelectTableWizardPage;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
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
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Acts as its own SelectionListener for the Add Entity and Refresh Schema buttons; widgetSelected
 * tells the buttons apart by object identity.
 */
public class UpdatorDetail extends BasePageDetail implements SelectionListener {

	/**
	 * Comes from the editor's WorkingCopy adapter; it supplies the editing domain for the add and
	 * delete commands and the connection settings read by fetchTable and obtainRefindClass.
	 */
	private WorkingCopy workingCopy;
	private AddTableOrderByAction addOrderByAction;
	/**
	 * Keyed by a child configuration's entity name. populateComboViewer replaces each entry and
	 * disposes the old editor, so rebuilding the tree keeps one editor per name. editRefindColumn
	 * looks an editor up by a column's entity name and gets null when no child configuration
	 * registered that name.
	 */
	private Map<String, ComboBoxCellEditor> cellEditorMap = new HashMap<String, ComboBoxCellEditor>();

	private Text name;

	/**
	 * The selected updator's entity, or null when it has none; null enables Add Entity and
	 * disables Refresh Schema in refreshFetchTabBtn.
	 */
	private Entity entity;
	private Text description;
	private TableViewer viewerRefObj;
	private TreeViewer treeViewer;

	/**
	 * Check and uncheck images are created once from the plugin's image registry and shared by
	 * every instance; the User Key column shows one of them for each editable column.
	 */
	private static final Image checkImage = BigQueryConnectionUIPlugin.getDefault().getImageRegistry()
			.getDescriptor("5").createImage();
	private static final Image unCheckImage = BigQueryConnectionUIPlugin.getDefault().getImageRegistry()
			.getDescriptor("6").createImage();
	
	private static Image addTabImg = BigQueryConnectionUIPlugin.getDefault().getImageRegistry()
			.getDescriptor("9").createImage();
	private static Image reFindImg = BigQueryConnectionUIPlugin.getDefault().getImageRegistry()
			.getDescriptor("11").createImage();

	/**
	 * Created on the first non-dummy selection, added to the editing domain in initalBinding and
	 * removed in dispose; it only receives events that pass createFilter.
	 */
	private TableRefresher tableRefresher;

	private SchemaMainPage mainPage;

	private Button addTabBtn;
	private Button reFindTabBtn;
	private Button addChildTabBtn;
	private Button selColBtn;

	protected TableWithButtons childTable = null;
	private Updator selectedComponentInterface;
	/**
	 * Maps the joined "parent.entity" strings offered in the combos to the column each came from;
	 * populateComboViewer and createTable only put entries, so they build up across tree rebuilds.
	 */
	private Map<String, EntityColumn> matchfieldMap = new HashMap<String, EntityColumn>();

	/**
	 * The master block's editor must adapt to WorkingCopy. The binding manager is created here
	 * once so that initalBinding can dispose and reinitialise it on every selection.
	 */
	public UpdatorDetail(SchemaMainPage spaceMasterDetailsBlock) {
		this.workingCopy = spaceMasterDetailsBlock.getPage().getEditor()
				.getAdapter(WorkingCopy.class);
		this.bindingManager = new BWBindingManagerImpl();
		mainPage = spaceMasterDetailsBlock;
	}

	/**
	 * The superclass builds composite and ctabFolder. Name and Description go into that composite,
	 * and this.composite is then reassigned to the Entity section's client, so every widget
	 * created after that lands inside the Schema tab.
	 */
	@Override
	public void createContents(Composite parent) {
		super.createContents(parent);

		BWFieldFactory.getInstance().createLabel(composite, "Name", false);
		name = BWFieldFactory.getInstance().createTextBox(composite);
		name.addFocusListener(new FocusListener() {
			// Holds the last accepted name; the initializer captures the text when the listener is
			// created and focusGained refreshes it, so a rejected edit restores the name shown
			// when focus arrived.
			String value;
			{
				value = name.getText();
			}

			public void focusLost(FocusEvent e) {
				String changedValue = name.getText();
				// A blank or whitespace-only value such as "  " trims to length zero, shows the
				// error and reverts the field.
				if (changedValue.isEmpty() || changedValue.trim().length() <= 0) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							"ERROR", "Name can not be empty.");
					name.setText(value);
					return;
				}
				// Counts Updator children that carry the new name under each top-level item of the
				// main page tree whose data is an Updator. A count of one is tolerated because the
				// edited node itself can match; two updators named the same give a count of 2,
				// which shows the error and reverts.
				int count = 0;
				TreeItem[] treeItems = mainPage.getTreeViewer().getTree().getItems();
				for (TreeItem treeItem : treeItems) {
					TreeItem[] childItems = treeItem.getItems();
					for (TreeItem childItem : childItems) {
						if (treeItem.getData() instanceof Updator) {
							if (changedValue.equals(((Updator) childItem.getData()).getName())) {
								count++;
							}
						} else if (treeItem.getData() instanceof Updator) {
							if (changedValue.equals(((Updator) childItem.getData()).getName())) {
								count++;
							}
						}
					}
				}
				if (count > 1) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							"ERROR",
							"The changed name " + changedValue + " already exists in Service list.");
					name.setText(value);
				}
			}

			public void focusGained(FocusEvent e) {
				this.value = name.getText();
			}
		});

		BWFieldFactory.getInstance().createLabel(composite, "Description", false);
		description = BWFieldFactory.getInstance().createDescriptionTextBox(composite, false);

		// The Schema tab holds a collapsible Entity section whose client composite receives the
		// buttons and the tree.
		Composite advancedTab = createTabItem(ctabFolder, "Schema");

		Section entitySection = toolkit.createSection(advancedTab, Section.TWISTIE | Section.TITLE_BAR | Section.EXPANDED);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		entitySection.setLayoutData(gridData);
		entitySection.setText("Entity");

		this.composite = toolkit.createComposite(entitySection, SWT.NONE);
		this.composite.setLayout(new GridLayout(1, false));
		entitySection.setClient(composite);

		Composite btnComp = new Composite(composite, SWT.NONE);
		GridData btnGridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		btnComp.setLayoutData(btnGridData);
		RowLayout btnRowLayout = new RowLayout();
		btnComp.setLayout(btnRowLayout);

		// refreshFetchTabBtn enables exactly one of Add Entity and Refresh Schema, depending on
		// whether entity is null.
		addTabBtn = BWFieldFactory.getInstance().createButton(btnComp, "", "Add Entity",
				addTabImg);
		addTabBtn.addSelectionListener(this);

		reFindTabBtn = BWFieldFactory.getInstance().createButton(btnComp, "",
				"Refresh Schema", reFindImg);
		reFindTabBtn.addSelectionListener(this);

		// The sash gets size hints of 600 high and 700 wide so the tree is usable before the
		// section is resized.
		SashForm treeComposite = new SashForm(composite, SWT.HORIZONTAL);
		GridData gd_treeComposite = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gd_treeComposite.heightHint = 600;
		gd_treeComposite.widthHint = 700;
		treeComposite.setLayoutData(gd_treeComposite);
		toolkit.adapt(treeComposite);

		GridLayout layout = new GridLayout(1, false);
		treeComposite.setLayout(layout);
		this.treeViewer = new TreeViewer(treeComposite,
				SWT.FULL_SELECTION | SWT.BORDER);

		TreeViewerFocusCellManager mgr = new TreeViewerFocusCellManager(treeViewer,
				new FocusCellOwnerDrawHighlighter(treeViewer));

		// Cell editing opens only on a double-click selection or a programmatic request, so single
		// clicks and key presses never open a cell editor even though the tabbing flags are passed
		// below.
		ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(
				treeViewer) {
			protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
				if (event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION
						|| event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC) {
					return true;
				}
				return false;
			}
		};

		TreeViewerEditor.create(treeViewer, mgr, actSupport, ColumnViewerEditor.TABBING_HORIZONTAL
				| ColumnViewerEditor.TABBING_CYCLE_IN_ROW
				| ColumnViewerEditor.TABBING_VERTICAL | ColumnViewerEditor.KEYBOARD_ACTIVATION);

		// Each TreeViewerColumn created in createTableColumn sets its own label provider, which
		// takes the place of this default one for that column.
		treeViewer.setLabelProvider(new LabelProvider());
		treeViewer.setContentProvider(new SchemaContentProvider());
		treeViewer.expandAll();
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {

			// A configuration triggers a schema refetch. Any other element is taken as a column
			// and opens the column dialog. The tree is rebuilt in both cases.
			public void doubleClick(DoubleClickEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				Object firstElement = selection.getFirstElement();

				if (firstElement instanceof EntityConfiguration) {
					try {
						reFindSchema((EntityConfiguration) firstElement);
					} catch (IOException e) {
						e.printStackTrace();
						MessageDialog.openError(Display.getCurrent().getActiveShell(),
								"DB Operation Error", "Failed to refresh schema: " + e.getMessage());
					}
				} else {
					// Any element that is not a configuration is cast as a column; an empty
					// selection gives null here, and editRefindColumn returns false on null.
					editRefindColumn((EntityColumn) firstElement);
				}
				// Rebuilding runs after both branches, so the dialogs' model changes show at once.
				updateTreeViewer();
			}

		});

		Tree tree = treeViewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);

		// Create the Column for the tree viewer.
		createTableColumn(parent);
		// The context menu offers Delete Table for configurations; see createMenu.
		if (treeViewer.getTree() != null) {
			createMenu(treeViewer.getTree());
		}
		// At this point entity is still null, so the tree is empty and only Add Entity is enabled
		// until a selection arrives.
		updateTreeViewer();
	}

	/**
	 * Rejects an insertion whose whole text is exactly one space, so typing a space is blocked but
	 * pasting "a b" still goes through.
	 */
	public void addVerifyListenForText(Text text) {
		text.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				if (e.text.equals(" "))
					e.doit = false;
			}
		});
	}

	/**
	 * Makes only the name read-only; the description and the entity buttons keep their state.
	 */
	public void updateEditable() {
		name.setEditable(false);
	}

	/**
	 * The first selected element must be an Updator. A dummy node hides the tab folder and skips
	 * binding; any other node rebinds the fields to modelObject and publishes it through
	 * SelectionModelObjectProvider before the tree is refreshed.
	 */
	@Override
	public void selectionChanged(IFormPart formPart, ISelection selection) {

		super.selectionChanged(formPart, selection);
		IStructuredSelection se = (IStructuredSelection) selection;
		selectedComponentInterface = (Updator) se.getFirstElement();

		if (selectedComponentInterface.isDummyNode()) {
			ctabFolder.setVisible(false);
		} else {
			ctabFolder.setVisible(true);
			initalBinding();
			SelectionModelObjectProvider.INSTANCE.updateModelObject(modelObject);
		}

		treeViewer.refresh();
	}

	/**
	 * Disposes and reinitialises the binding manager for the working copy, re-reads entity from
	 * the Updator, rebuilds the tree and then binds name and description. The refresher is created
	 * only once and is added to the editing domain on every call.
	 */
	private void initalBinding() {
		if (this.bindingManager != null) {
			this.bindingManager.dispose();
		}
		this.bindingManager.initialize(workingCopy);
		if (this.tableRefresher == null) {
			this.tableRefresher = new TableRefresher();
		}
		this.getEditingDomain().addResourceSetListener(this.tableRefresher);

		if (((Updator) modelObject).getEntity() != null) {
			entity = ((Updator) modelObject).getEntity();
		} else {
			entity = null;
		}
		updateTreeViewer();

		// The model write happens first and the main page is refreshed afterwards, so the
		// navigator label shows the new name right away.
		UpdateValueStrategy treeUpdateStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				IStatus updateStatus = super.doSet(observableValue, value);
				mainPage.refresh();
				return updateStatus;
			}
		};

		this.bindingManager.bind(name, BigqueryconnectionPackage.Literals.UPDATOR__NAME,
				modelObject, treeUpdateStrategy, null);

		this.bindingManager.bind(this.description,
				BigqueryconnectionPackage.Literals.UPDATOR__DESCRIPTION, modelObject,
				treeUpdateStrategy, null);
	}

	/**
	 * Resolved from modelObject on each call, so it follows the currently selected updator;
	 * modelObject must already be set, and dispose depends on this too.
	 */
	private final TransactionalEditingDomain getEditingDomain() {
		return (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(modelObject);
	}

	@Override
	public void dispose() {
		// A listener exists only after at least one non-dummy selection, so the check avoids
		// touching the editing domain before any binding.
		if (this.tableRefresher != null) {
			this.getEditingDomain().removeResourceSetListener(this.tableRefresher);
		}
		super.dispose();
	}

	/**
	 * A feature filter on the EntityConfiguration column list, so the listener is told only about
	 * changes to that list.
	 */
	public static NotificationFilter createFilter() {
		NotificationFilter dbPropertiesTable = NotificationFilter
				.createFeatureFilter(BigqueryconnectionPackage.eINSTANCE
						.getEntityConfiguration_ColumnList());
		return dbPropertiesTable;

	}

	private class TableRefresher extends ResourceSetListenerImpl {

		public TableRefresher() {
			super(createFilter());
		}

		public void resourceSetChanged(ResourceSetChangeEvent event) {

		}
	}

	/**
	 * defaultSel is the index selected at start and toolkit may be null. Mouse wheel events are
	 * cancelled so scrolling over the combo does not change its value.
	 */
	public static Combo createCombo(Composite composite, int style, String[] text, int defaultSel,
			FormToolkit toolkit) {
		Combo combo = new Combo(composite, style);
		combo.setItems(text);
		combo.select(defaultSel);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

		// Swallow mouse wheel events so scrolling does not change the selection
		combo.addListener(SWT.MouseWheel, new Listener() {
			public void handleEvent(Event event) {
				event.doit = false;
			}
		});
		if (toolkit != null) {
			toolkit.adapt(combo, true, true);
		}
		return combo;
	}

	class TableContentProvider implements IContentProvider {

		public void dispose() {

		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}
	}

	/**
	 * The single root is the entity's configuration. A configuration's children are its used
	 * columns first, then its child configurations.
	 */
	class SchemaContentProvider implements ITreeContentProvider {

		public Object[] getChildren(Object element) {
			if (element instanceof EntityConfiguration) {
				List<Object> list = new ArrayList<Object>();
				// Columns whose use flag is false are hidden; used column a, unused column b and
				// child X give [a, X].
				list.addAll(getUseRows(((EntityConfiguration) element).getColumnList()));
				list.addAll(((EntityConfiguration) element).getChild());
				return list.toArray();
			}
			// Null marks columns as leaves.
			return null;
		}

		public List<EntityColumn> getUseRows(EList<EntityColumn> eList) {
			List<EntityColumn> rows = new ArrayList<EntityColumn>();
			for (EntityColumn tableColumnRow : eList) {
				if (tableColumnRow.isUse()) {
					rows.add(tableColumnRow);
				}
			}

			return rows;
		}

		public Object getParent(Object element) {

			EObject eObject = (EObject) element;
			return eObject.eContainer();
		}

		/**
		 * The answer depends only on the size of the column list, whatever the use flags or child
		 * configurations are.
		 */
		public boolean hasChildren(Object element) {
			if (element instanceof EntityConfiguration) {
				if (((EntityConfiguration) element).getColumnList().size() > 0) {
					return true;
				} else {
					return false;
				}
			}

			return false;
		}

		/**
		 * Each time the viewer asks for the root it also runs parseElements, so every setInput or
		 * refresh rebuilds the combo editors and may clear stale joins. Input that is not an
		 * Entity gives null, which leaves the tree empty.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof Entity) {
				Object[] objects = new Object[] { ((Entity) inputElement).getEntityConfiguration() };
				parseElements(((Entity) inputElement).getEntityConfiguration());
				return objects;
			}
			return null;
		}

		public void dispose() {

		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

	}

	/**
	 * Visits configurations depth first; a configuration with no columns stops the walk, so its
	 * children are skipped even if they have columns.
	 */
	public void parseElements(EntityConfiguration protectObject) {
		List<EntityColumn> attributes = protectObject.getColumnList();
		if (attributes == null || attributes.size() <= 0) {
			return;
		}
		populateComboViewer(protectObject);
		List<EntityConfiguration> childData = protectObject.getChild();
		for (EntityConfiguration childTblConf : childData) {
			parseElements(childTblConf);
		}
	}

	/**
	 * Builds the join choices offered to each child of tempObj. A used user-key column always adds
	 * its joined name. When the updator does not allow keys, every used column adds its joined
	 * name. Unused columns are collected separately so that child joins pointing at them can be
	 * cleared.
	 */
	private void populateComboViewer(EntityConfiguration tempObj) {

		final List<EntityColumn> attributes = tempObj.getColumnList();
		if (attributes == null || attributes.size() <= 0) {
			return;
		}

		List<String> keyAttrs = new ArrayList<String>();
		List<String> unusekeyAttrs = new ArrayList<String>();
		List<String> keyColumns = new ArrayList<String>();
		// The empty string comes first so the combo always has a blank choice.
		keyAttrs.add("");
		String parentName = tempObj.getEntityName();
		boolean isAllowKeys = ((Updator) modelObject).isAllowKeys();

		for (int j = 0; j < attributes.size(); j++) {
			final EntityColumn attr = attributes.get(j);
			// The joined value uses the configuration's entity name and the column's entity name,
			// which createTable and obtainRefindClass set to the owning configuration's name.
			String joinValue = parentName + "." + attr.getEntityName();
			if (attr.isUse()) {
				if (attr.isUserKey()) {
					keyAttrs.add(joinValue);
					matchfieldMap.put(joinValue, attr);
					keyColumns.add(attr.getEntityName());
				} else if (!isAllowKeys) {
					keyAttrs.add(joinValue);
					matchfieldMap.put(joinValue, attr);
				}
			} else {
				unusekeyAttrs.add(joinValue);
			}
		}

		// Every child of this configuration gets its own editor built from the same item array.
		String[] items = keyAttrs.toArray(new String[] {});

		List<EntityConfiguration> childData = tempObj.getChild();
		for (EntityConfiguration tblCon : childData) {
			ComboBoxCellEditor comboBoxCellEditor = new ComboBoxCellEditor(treeViewer.getTree(),
					items, SWT.NONE);
			// put hands back the editor previously stored under that name, and it is disposed so
			// repeated refreshes do not pile up editors on the tree.
			ComboBoxCellEditor oldEditor = cellEditorMap.put(tblCon.getEntityName(), comboBoxCellEditor);
			if (oldEditor != null) {
				oldEditor.dispose();
			}
			for (final EntityColumn tblRow : tblCon.getColumnList()) {
				if (tblRow.getJoinTo() != null) {
					if (unusekeyAttrs.contains(tblRow.getJoinTo())) {
						// The clearing runs as a RecordingCommand because a transactional editing
						// domain accepts model writes only inside a transaction; each clearing is
						// pushed on the command stack as its own command.
						getEditingDomain().getCommandStack()
								.execute(new RecordingCommand(getEditingDomain()) {
									protected void doExecute() {
										tblRow.setJoinTo("");
									}
								});
					}
				}
			}
		}

	}

	/**
	 * Creates the five columns in the order Entities and Columns, User Key, Mode, XSD Type, DB
	 * Type; the user can drag them into another order.
	 */
	private void createTableColumn(Composite parent) {

		TableLayout layout = new TableLayout();

		Tree tree = treeViewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLayout(layout);

		TreeViewerColumn column = new TreeViewerColumn(treeViewer, SWT.CENTER);
		column.getColumn().setWidth(220);
		column.getColumn().setMoveable(true);
		column.getColumn().setText("Entities and Columns");
		column.setLabelProvider(new SchemaColumnLabelProvider());

		TreeViewerColumn column3 = new TreeViewerColumn(treeViewer, SWT.CENTER);
		column3.getColumn().setWidth(100);
		column3.getColumn().setMoveable(true);
		column3.getColumn().setText("User Key");
		column3.getColumn().setAlignment(SWT.CENTER);
		column3.setLabelProvider(new SchemaUserKeyLabelProvider());
		
		TreeViewerColumn column2 = new TreeViewerColumn(treeViewer, SWT.CENTER);
		column2.getColumn().setWidth(140);
		column2.getColumn().setMoveable(true);
		column2.getColumn().setText("Mode");
		column2.setLabelProvider(new SchemaModeLabelProvider());
		
		TreeViewerColumn column1 = new TreeViewerColumn(treeViewer, SWT.CENTER);
		column1.getColumn().setWidth(140);
		column1.getColumn().setMoveable(true);
		column1.getColumn().setText("XSD Type");
		column1.setLabelProvider(new SchemaTypeLabelProvider());
		
		TreeViewerColumn column5 = new TreeViewerColumn(treeViewer, SWT.CENTER);
		column5.getColumn().setWidth(150);
		column5.getColumn().setMoveable(true);
		column5.getColumn().setText("DB Type");
		column5.setLabelProvider(new SchemaDBTypeLabelProvider());

	}

	/**
	 * Draws only an image: checked or unchecked according to the user-key flag, and only for cells
	 * canEditCell accepts.
	 */
	class SchemaUserKeyLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {
			return "";
		}

		@Override
		public Image getImage(Object element) {

			if (canEditCell(element)) {
				if (element instanceof EntityColumn) {

					EntityColumn attr = (EntityColumn) element;
					return attr.isUserKey() ? checkImage : unCheckImage;

				}
			}
			return null;

		}
	}
	
	/**
	 * Mode, XSD Type and DB Type return null for anything other than a column, which leaves
	 * configuration rows blank.
	 */
	class SchemaModeLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {
			if (element instanceof EntityColumn) {
				EntityColumn info = (EntityColumn) element;

				return info.getMode();
			}
			return null;
		}
	}
	
	class SchemaTypeLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {
			if (element instanceof EntityColumn) {
				EntityColumn info = (EntityColumn) element;

				return info.getXsdType();
			}
			return null;
		}
	}

	/**
	 * Configurations show their entity name and columns show their own column name.
	 */
	class SchemaColumnLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {
			if (element instanceof Entity) {
				Entity info = (Entity) element;

				return info.getEntityName();
			} else if (element instanceof EntityConfiguration) {
				EntityConfiguration info = (EntityConfiguration) element;

				return info.getEntityName();
			} else if (element instanceof EntityColumn) {

				EntityColumn info = (EntityColumn) element;
				return info.getName();

			}

			return null;
		}
	}

	/**
	 * Shows a column's joinTo value.
	 */
	class SchemaMatchLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {
			if (element instanceof EntityColumn) {
				return ((EntityColumn) element).getJoinTo();
			}
			return null;
		}
	}

	/**
	 * Renders the same check images as SchemaUserKeyLabelProvider.
	 */
	class SchemaKeyLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {
			return "";
		}

		@Override
		public Image getImage(Object element) {

			if (canEditCell(element)) {

				if (element instanceof EntityColumn) {

					EntityColumn attr = (EntityColumn) element;
					return attr.isUserKey() ? checkImage : unCheckImage;

				}
			}
			return null;

		}
	}

	class SchemaDBTypeLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {
			if (element instanceof EntityColumn) {
				EntityColumn info = (EntityColumn) element;

				return info.getDatatype();
			}
			return null;
		}
	}

	/**
	 * Only columns qualify, and a column named exactly "dateTime" is excluded; the match is
	 * case-sensitive.
	 */
	private boolean canEditCell(Object data) {
		if (data instanceof EntityColumn) {
			EntityColumn atri = (EntityColumn) data;
			if (atri.getName().equals("dateTime")) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns null when no BigQuery connection is available or the wizard's first page lists no
	 * tables. Otherwise it opens the modal wizard and returns getTableInfo() after the dialog
	 * closes, without checking whether the user pressed OK.
	 */
	private AppInfo fetchTable(WizardType wizardType) throws FileNotFoundException {
		AppInfo appinfo = null;
		EObject configuration = ConfigurationUtil.getConfiguration(workingCopy);
		BigQuery connectionObject = ConfigurationUtil.getBigQueryConnection(workingCopy);
		if (connectionObject == null) {
			return appinfo;
		}
		Set<String> selectedTables = new HashSet<String>();
		SelectTableWizard selTabWizard = new SelectTableWizard(connectionObject, selectedTables,
				(BigQueryConnection) configuration, wizardType, toolkit);
		WizardDialog wizardDialog = new WizardDialog(treeViewer.getTree().getShell(),
				selTabWizard);
		wizardDialog.setHelpAvailable(false);
		// create() builds the wizard pages before the first page's table list is checked, and it
		// comes before open().
		wizardDialog.create();

		SelectTableWizardPage selTabPage = (SelectTableWizardPage) selTabWizard.getPages()[0];
		// When no table is listed, the dialog is closed without being shown and the caller gets
		// null, so addElements changes nothing.
		if (selTabPage.getTabNameList().size() == 0) {

			MessageDialog.openWarning(treeViewer.getTree().getShell(),
					"BigQuery Operation Error",
					"No entity found, please make sure project ID or dataset ID is input correctly.\n");
			wizardDialog.close();
			return appinfo;
		}

		wizardDialog.open();

		appinfo = selTabWizard.getTableInfo();

		return appinfo;
	}

	/**
	 * setRemoveAllWhenShown rebuilds the menu on every opening, so it offers Delete Table only
	 * when the current selection is a configuration.
	 */
	private void createMenu(final Control tree) {
		MenuManager menuMgr = new MenuManager();
		menuMgr.setRemoveAllWhenShown(true);
		Menu menu = menuMgr.createContextMenu(tree);
		menuMgr.addMenuListener(new IMenuListener() {

			public void menuAboutToShow(IMenuManager manager) {
				if (workingCopy == null)
					return;
				if (treeViewer == null || treeViewer.getSelection() == null) {
					return;
				}
				Object info = ((IStructuredSelection) treeViewer.getSelection()).getFirstElement();
				if (info instanceof EntityConfiguration) {
					final EntityConfiguration entityConfiguration = (EntityConfiguration) info;
					menuMgr.add(new Action() {
						@Override
						public String getText() {
							return "Delete Table";
						}

						@Override
						public void run() {
							if (MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
									"Delete Table", "Are you sure you want to delete("
											+ entityConfiguration.getEntityName()
											+ ") and related dependencies?")) {
								TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
										.getEditingDomain();
								RecordingCommand cmd = new RecordingCommand(ed) {
									@Override
									protected void doExecute() {
										// Deleting the root configuration removes every listed
										// table name from the main page and detaches the entity
										// from the Updator. Deleting any other configuration
										// removes its own and its descendants' names and then
										// detaches it from its parent.
										if (((Updator) modelObject).getEntity()
												.getEntityConfiguration()
												.equals(entityConfiguration)) {
											// The names are removed while the tree items still
											// show the configurations, because removeTables reads
											// them from the tree.
											removeTables();
											entity = null;
											((Updator) modelObject).setEntity(entity);
										} else {
											removeChildTables(entityConfiguration);
											removeTblConf(((Updator) modelObject).getEntity()
													.getEntityConfiguration());
										}

									}

									// Searches depth first from the root and stops at the first
									// child list that contained the configuration.
									private void removeTblConf(EntityConfiguration tableConf) {
										if (tableConf.getChild().remove(entityConfiguration)) {
											return;
										}
										for (EntityConfiguration childTableConf : tableConf
												.getChild()) {
											removeTblConf(childTableConf);
										}
									}
								};
								ed.getCommandStack().execute(cmd);
								// The refresh runs after the command completes so the tree and
								// navigator show the deletion.
								updateTreeViewer();
								((BigQueryConnectionSREditor) mainPage.getPage().getEditor())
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
	 * setInput calls getElements and so parseElements. After expanding the tree and updating the
	 * buttons, it adds the visible table names to the main page's set; it only ever adds names.
	 */
	private void updateTreeViewer() {
		treeViewer.setInput(entity);
		treeViewer.refresh();
		treeViewer.expandAll();
		refreshFetchTabBtn();
		mainPage.getEntities().addAll(getEntities());
	}

	public void widgetDefaultSelected(SelectionEvent e) {

	}

	/**
	 * Dispatches on which button fired. Every path except the warning and error returns ends with
	 * updateTreeViewer, so the tree follows any model change made by the branch.
	 */
	public void widgetSelected(SelectionEvent e) {

		Widget activeWidget = e.widget;
		if (activeWidget instanceof Button) {
			Button activeBtn = (Button) activeWidget;

			if (activeBtn == addTabBtn) {
				try {
					// fetchTable may return null, and createTable then returns without changes.
					addElements(null, fetchTable(WizardType.PARENT_TABLE));
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}

			} else if (activeBtn == addChildTabBtn) {
				StructuredSelection treeSelection = (StructuredSelection) treeViewer.getSelection();
				// Adding a child needs a selected table; an empty selection warns and stops.
				if (treeSelection.isEmpty()) {
					MessageDialog
							.openWarning(
									Display.getCurrent().getActiveShell(),
									"Warning",
									"Please choose the table for which you want to add child table.");
					return;
				}
				try {
					addElements(treeSelection.getFirstElement(), fetchTable(WizardType.CHILD_TABLE));
				} catch (FileNotFoundException e2) {
					e2.printStackTrace();
				}

			} else if (activeBtn == reFindTabBtn) {
				StructuredSelection treeSelection = (StructuredSelection) treeViewer.getSelection();

				// A configuration refetches, and so does an empty selection, for the root
				// configuration. Anything else edits a column.
				if (treeSelection.isEmpty() || (treeSelection.getFirstElement() instanceof EntityConfiguration)) {
					try {
						// entity is non-null here because refreshFetchTabBtn disables this button
						// while entity is null.
						reFindSchema(treeSelection.isEmpty() ? entity.getEntityConfiguration()
								: (EntityConfiguration) treeSelection.getFirstElement());
					} catch (IOException ex) {
						ex.printStackTrace();
						MessageDialog.openError(Display.getCurrent().getActiveShell(),
								"DB Operation Error", "Failed to refresh schema: " + ex.getMessage());
						// Returning after the error skips the tree rebuild.
						return;
					}

				} else {
					editRefindColumn((EntityColumn) treeSelection.getFirstElement());
				}
				updateTreeViewer();
				if(entity!=null){
					TransactionalEditingDomain editDomain = TransactionUtil.getEditingDomain(entity);
			 	editDomain.getCommandStack().execute(new RecordingCommand(editDomain) {
			 	      protected void doExecute() {
			 	      }
			 	});
				}

			} else if (activeBtn == selColBtn) {
				StructuredSelection treeSelection = (StructuredSelection) viewer.getSelection();
				addOrderByAction = new AddTableOrderByAction(treeViewer.getTree().getShell(),
						workingCopy, (EntityConfiguration) treeSelection.getFirstElement());
				addOrderByAction.run();
			}
		}
		updateTreeViewer();
	}

	/**
	 * Runs createTable and the setEntity call in one command so a single undo reverts both; the
	 * navigator is refreshed after the command has executed.
	 */
	private void addElements(final Object parent, final AppInfo appInfo) {
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				createTable(parent, appInfo);
				updateTreeViewer();
				((Updator) modelObject).setEntity(entity);
			}
		};
		ed.getCommandStack().execute(cmd);
		((BigQueryConnectionSREditor) mainPage.getPage().getEditor()).refreshNavigatorTree();
	}

	/**
	 * Does nothing for null appInfo. It adds the display name to the main page's set first and
	 * takes it out again on the warning path. With no entity yet, the new configuration becomes
	 * the root of a new entity; otherwise the parent must be a configuration, and a column parent
	 * is refused with a warning.
	 */
	private void createTable(Object parent, AppInfo appInfo) {
		if (appInfo == null) {
			return;
		}
		mainPage.getEntities().add(appInfo.getDisplayName());
		EntityConfiguration entityConfiguration = BigqueryconnectionFactory.eINSTANCE
				.createEntityConfiguration();

		boolean isChildTable = false;
		if (entity == null) {
			entity = BigqueryconnectionFactory.eINSTANCE.createEntity();
			entity.setEntityName(appInfo.getDisplayName());
			entity.setEntityConfiguration(entityConfiguration);
			TreeItem[] treeItems = mainPage.getTreeViewer().getTree().getItems();
			for (TreeItem treeItem : treeItems) {
				if (treeItem.getData() instanceof Updator
						&& ((Updator) treeItem.getData()).getEntity() != null
						&& appInfo.getDisplayName().equals(
								((Updator) treeItem.getData()).getEntity().getEntityName())) {

				}

			}
		} else {
			if (parent instanceof EntityColumn) {
				MessageDialog.openWarning(Display.getCurrent().getActiveShell(),
						"Fetch DB Object Warning",
						"Please point parent schema which type is table");
				mainPage.getEntities().remove(appInfo.getDisplayName());
				return;
			} else {
				((EntityConfiguration) parent).getChild().add(entity.getEntityConfiguration());
				isChildTable = true;
			}
		}

		// Each AppInfo child becomes an EntityColumn holding the name, XSD and database types,
		// user key, use flag and mode, with its entity name set to the configuration's name.
		// Children with an "isEntity" entry are skipped, and a null or empty list leaves the
		// configuration without columns.
		entityConfiguration.setEntityName(appInfo.getDisplayName());
		List<AppInfo> conlumnList = appInfo.getColumnList();
		if (conlumnList == null) {
		} else if (conlumnList.size() > 0) {
			for (AppInfo childConlumn : conlumnList) {
				if (childConlumn.getOtherMap().get("isEntity") != null) {
					continue;
				}
				EntityColumn columnRow = BigqueryconnectionFactory.eINSTANCE
						.createEntityColumn();
				columnRow.setName(childConlumn.getDisplayName());
				columnRow.setXsdType(DatatypeUtil.obtainAeTypeFromAppInfo(childConlumn, false));
				columnRow.setDatatype(childConlumn.getDataType());
				columnRow.setUserKey(childConlumn.isUserKey());
				columnRow.setEntityName(entityConfiguration.getEntityName());
				columnRow.setUse(childConlumn.isUse());
				columnRow.setMode(childConlumn.getMode());

				entityConfiguration.getColumnList().add(columnRow);
			}
		}
		// For a child table, the combo items are the blank choice plus one joined name per used
		// user-key column of the parent, and the editor is stored under the new configuration's
		// name.
		if (isChildTable) {
			List<EntityColumn> parentAttrs = ((EntityConfiguration) parent).getColumnList();
			List<String> keyAttrs = new ArrayList<String>();
			keyAttrs.add("");
			for (EntityColumn pattr : parentAttrs) {
				if (pattr.isUserKey()) {
					if (pattr.isUse()) {
						String attr = entityConfiguration.getEntityName() + "."
								+ pattr.getEntityName();
						keyAttrs.add(attr);
						matchfieldMap.put(attr, pattr);
					}
				}
			}

			String[] items = keyAttrs.toArray(new String[] {});

			ComboBoxCellEditor comboBoxCellEditor = new ComboBoxCellEditor(treeViewer.getTree(),
					items, SWT.NONE);
			cellEditorMap.put(entityConfiguration.getEntityName(), comboBoxCellEditor);
		}

	}

	/**
	 * An updator holds at most one entity, so once entity is set only Refresh Schema stays
	 * enabled.
	 */
	private void refreshFetchTabBtn() {
		if (entity == null) {
			addTabBtn.setEnabled(true);
			reFindTabBtn.setEnabled(false);
		} else {
			int childTabs = entity.getEntityConfiguration().getChild().size();
			addTabBtn.setEnabled(false);
			reFindTabBtn.setEnabled(true);

			Object input = treeViewer.getInput();
		}
	}

	/**
	 * Does nothing for null. A configuration with no columns shows a warning without contacting
	 * BigQuery. Otherwise it fetches the live columns, and when the user confirms the dialog it
	 * runs a command and rebuilds the tree. An IOException goes to the caller, which reports it.
	 */
	private void reFindSchema(final EntityConfiguration orgClass) throws IOException {
		boolean isRefind = false;

		if (orgClass == null) {
			return;
		}
		if (orgClass.getColumnList().size() == 0) {
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "DB Operation Error",
					"No entity found, please make sure projectId or datasetId is input correctly.\n");
			return;
		}
		// 编辑表
		isRefind = editRefindSchema(orgClass, obtainRefindClass(orgClass));
		if (isRefind) {
			getEditingDomain().getCommandStack().execute(
					new RecordingCommand(getEditingDomain()) {
						@Override
						protected void doExecute() {

							Set<String> colNameSet = new HashSet<String>();
							for (EntityColumn childAttr : orgClass.getColumnList()) {
								colNameSet.add(childAttr.getEntityName());

							}

						}
					});
			this.updateTreeViewer();
		}
	}

	/**
	 * Returns null when no connection is available. Project and dataset come from the shared
	 * resource and are passed through Utils.getSRPropertyValue. The table is looked up by the
	 * configuration's entity name, and every schema field becomes a used column.
	 */
	private List<EntityColumn> obtainRefindClass(final EntityConfiguration orgClass)
			throws IOException {

		EObject configuration = ConfigurationUtil.getConfiguration(workingCopy);
		BigQuery connectionObject = ConfigurationUtil.getBigQueryConnection(workingCopy);
		if (connectionObject == null) {
			return null;
		}
		BigQueryConnection gbqPluginConnection = (BigQueryConnection) configuration;

		String projectId = gbqPluginConnection.getProjectID();
		projectId = Utils
				.getSRPropertyValue(
						gbqPluginConnection,
						BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__PROJECT_ID.getName(),
						projectId);

		String datasetId = gbqPluginConnection.getDatasetName();
		datasetId = Utils.getSRPropertyValue(
				gbqPluginConnection,
				BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__DATASET_NAME.getName(),
				datasetId);
		String tableName = orgClass.getEntityName();

		List<EntityColumn> tableColumnRows = new ArrayList<EntityColumn>();

		TableId tableId = TableId.of(projectId, datasetId, tableName);
		Table table = connectionObject.getTable(tableId);
		if (table == null) {
			// A missing table clears entity and yields an empty list, so editRefindSchema returns
			// false and the caller's updateTreeViewer shows an empty tree with Add Entity enabled;
			// the Updator's own entity is left unchanged.
			entity = null;
			return tableColumnRows;
		}
		Schema schema = table.getDefinition().getSchema();
		List<Field> tableFieldSchemaList = schema.getFields();

		ListIterator<Field> fieldIterator = tableFieldSchemaList.listIterator();
		while (fieldIterator.hasNext()) {

			Field tableFieldSchema = fieldIterator.next();
			EntityColumn columnRow = BigqueryconnectionFactory.eINSTANCE.createEntityColumn();
			columnRow.setName(tableFieldSchema.getName());
			columnRow.setXsdType(
					DatatypeUtil.getXSDType(tableFieldSchema.getType().name(), false));
			columnRow.setDatatype(tableFieldSchema.getType().name());

			columnRow.setEntityName(orgClass.getEntityName());
			columnRow.setUse(true);
			// A field without a mode stores null.
			columnRow.setMode(tableFieldSchema.getMode() != null ? tableFieldSchema.getMode().name() : null);

			// 保留之前的主键
			for (EntityColumn tableColumnRow : orgClass.getColumnList()) {
				// Matching ignores case, so an existing used key column "Id" keeps the key on a
				// new field "ID". Once a match has set the key, later matches are skipped; a first
				// match without a key leaves a later one free to set it.
				if (tableFieldSchema.getName().equalsIgnoreCase(tableColumnRow.getName())
						&& tableColumnRow.isUse() && !columnRow.isUserKey()) {
					columnRow.setUserKey(tableColumnRow.isUserKey());
				}
			}
			tableColumnRows.add(columnRow);
		}

		return tableColumnRows;

	}

	/**
	 * Returns false for a null configuration or an empty list. A null list, which
	 * obtainRefindClass returns when there is no connection, still opens the dialog. Only OK
	 * counts as a change.
	 */
	private boolean editRefindSchema(EntityConfiguration reFindClass, List<EntityColumn> newRows) {
		if (reFindClass == null || newRows != null && newRows.size() == 0) {
			return false;
		}
		EditRefindEntityDialog editTableDialog = new EditRefindEntityDialog(Display.getCurrent()
				.getActiveShell(), reFindClass, getEditingDomain(), toolkit, newRows);
		editTableDialog.setHelpAvailable(false);
		// 打开对话框
		if (editTableDialog.open() == Dialog.OK) {
			return true;
		} else {
			return false;
		}

	}
	/**
	 * The dialog receives this column's combo editor, which may be null when no child
	 * configuration was registered under its entity name.
	 */
	private boolean editRefindColumn(EntityColumn reFindClass) {
		if (reFindClass == null) {
			return false;
		}
		ComboBoxCellEditor cellEditor =  cellEditorMap.get(reFindClass.getEntityName());
		EditRefindColumnDialog editTableDialog = new EditRefindColumnDialog(Display.getCurrent()
				.getActiveShell(), reFindClass, getEditingDomain(), cellEditor);
		editTableDialog.setHelpAvailable(false);
		// 打开对话框
		if (editTableDialog.open() == Dialog.OK) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Collects the names of top-level configurations and their direct children only; deeper
	 * descendants are not included.
	 */
	private Set<String> getEntities() {
		Set<String> tables = new HashSet<String>();
		TreeItem[] treeItems = treeViewer.getTree().getItems();
		for (TreeItem treeItem : treeItems) {
			if (treeItem.getData() instanceof EntityConfiguration) {
				EntityConfiguration tableConf = (EntityConfiguration) treeItem.getData();
				tables.add(tableConf.getEntityName());
				for (EntityConfiguration childTableConf : tableConf.getChild()) {
					tables.add(childTableConf.getEntityName());
				}
			}
		}
		return tables;
	}

	/**
	 * Removes the names of every top-level configuration and all of its descendants from the main
	 * page's set.
	 */
	private void removeTables() {
		TreeItem[] treeItems = treeViewer.getTree().getItems();
		for (TreeItem treeItem : treeItems) {
			if (treeItem.getData() instanceof EntityConfiguration) {
				removeChildTables((EntityConfiguration) treeItem.getData());
			}
		}
	}

	private void removeChildTables(EntityConfiguration tableConfiguration) {
		mainPage.getEntities().remove(tableConfiguration.getEntityName());
		for (EntityConfiguration childTableConf : tableConfiguration.getChild()) {
			removeChildTables(childTableConf);
		}
	}

	/**
	 * Column 0 shows the column name and column 1 its database type; registering a listener
	 * refreshes viewerRefObj.
	 */
	class RefObjectLabelProvider implements ITableLabelProvider {

		public void addListener(ILabelProviderListener listener) {
			viewerRefObj.refresh();

		}

		public void dispose() {

		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {

		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnindex) {
			EntityColumn detail = (EntityColumn) element;
			switch (columnindex) {
			case 0:
				return detail.getName();
			case 1:
				return detail.getDatatype();
			default:
				return "";
			}
		}

	}

	/**
	 * Lists every column of the root configuration, used or not; null input gives an empty array.
	 */
	class RefObjContentProvider implements IStructuredContentProvider {

		public void dispose() {

		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Object[] getElements(Object inputElement) {

			List<EntityColumn> tblNames = new ArrayList<EntityColumn>();
			if (inputElement != null) {
				tblNames = ((Entity) inputElement).getEntityConfiguration().getColumnList();
			}

			return tblNames.toArray();
		}
	}

	/**
	 * Column 0 shows the configuration's entity name and every other column is empty.
	 */
	class ChildOptionLabelProvider implements ITableLabelProvider {

		public String getColumnText(Object obj, int columnIndex) {
			EntityConfiguration tblConfiguration = (EntityConfiguration) obj;
			switch (columnIndex) {
			case 0:
				return tblConfiguration.getEntityName();
			default:
				return "";
			}
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public void addListener(ILabelProviderListener listener) {
			viewer.refresh();

		}

		public void dispose() {

		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}

	}

	/**
	 * Flattens all descendants of the root configuration in pre-order, without the root itself:
	 * children A (with child A1) and B give [A, A1, B].
	 */
	class ChildOptionContentProvider implements IStructuredContentProvider {

		public void dispose() {

		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Object[] getElements(Object inputElement) {

			List<EntityConfiguration> tblNames = new ArrayList<EntityConfiguration>();

			if (inputElement != null) {
				tblNames = getChildTables(((Entity) inputElement).getEntityConfiguration().getChild());
			}

			return tblNames.toArray();
		}

		private List<EntityConfiguration> getChildTables(
				List<EntityConfiguration> tblConfigurations) {
			List<EntityConfiguration> tblNames = new ArrayList<EntityConfiguration>();
			for (EntityConfiguration tblConfiguration : tblConfigurations) {
				tblNames.add(tblConfiguration);
				tblNames.addAll(getChildTables(tblConfiguration.getChild()));
			}
			return tblNames;
		}
	}
}
