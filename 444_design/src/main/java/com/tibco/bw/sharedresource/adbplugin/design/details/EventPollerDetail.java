/*
 * Builds the detail page for one event-poller entry of a multi-tab form editor, with Basic,
 * Schema, Options, Child Table Order By and, for DB2 connections, DB2 tabs. The widgets are built
 * once in createContents. On each master selection, selectionChanged rebinds them to the selected
 * EventPoller and reloads the schema tree from its Table. Schema edits go through
 * RecordingCommands on the transactional editing domain. Column metadata comes from a live JDBC
 * connection, either through the table-selection wizard or by re-reading database metadata. The
 * `table` field drives the tree input, button enablement and the main page's set of used table
 * names. cellEditorMap holds the join-candidate combos that child-table column dialogs use.
 */
package com.tibco.bw.sharedresource.adbplugin.design.details;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.core.design.common.CommonIconConstants;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.sharedresource.adbplugin.design.AdbpluginUIPlugin;
import com.tibco.bw.sharedresource.adbplugin.design.actions.AppInfo;
import com.tibco.bw.sharedresource.adbplugin.design.block.EventPollerMainPage;
import com.tibco.bw.sharedresource.adbplugin.design.dialog.AdbEditRefindColumnDialog;
import com.tibco.bw.sharedresource.adbplugin.design.dialog.AdbEditRefindTableDialog;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ADBUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ConfigurationUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ScalarUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.adbplugin.design.util.UIUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.design.wizard.ADBPluginConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.adbplugin.design.wizard.AddTableOrderByAction;
import com.tibco.bw.sharedresource.adbplugin.design.wizard.AutoResizeTableLayout;
import com.tibco.bw.sharedresource.adbplugin.design.wizard.FieldPropertyCellModifier;
import com.tibco.bw.sharedresource.adbplugin.design.wizard.SelectTableWizard;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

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
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.TreeViewerEditor;
import org.eclipse.jface.viewers.TreeViewerFocusCellManager;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Registers itself as the SelectionListener of every push button and checkbox here; widgetSelected
 * tells them apart by comparing the event's widget with each field.
 */
public class EventPollerDetail extends BasePageDetail implements SelectionListener {
	/**
	 * Taken from the editor's adapter; it supplies the editing domain, the root NamedResource
	 * whose configuration is the plugin connection, and the JDBC settings used to reach the
	 * database.
	 */
	private WorkingCopy workingCopy;
	private AddTableOrderByAction addOrderByAction;
	/**
	 * Keyed by a child TableConfiguration name. Each value is a combo editor whose items are ""
	 * followed by "ParentTable.column" join candidates from the parent table. editRefindColumn
	 * reads it using a column row's tableName.
	 */
	private  Map<String, ComboBoxCellEditor> cellEditorMap = new HashMap<String, ComboBoxCellEditor>();
	private Text name;
	/**
	 * The selected poller's root table, or null when none has been chosen. Null enables only Add
	 * Table and empties the schema tree. It is set in initalBinding, createTable and the Delete
	 * Table action.
	 */
	private Table table;
	private Text description;
	private CustomComboViewer storageMode;
	private Text publishingTable;
	private TableViewer viewerRefObj;
	private TreeViewer treeViewer;
	/**
	 * These images are created once per class load from the plugin's image registry and shared by
	 * all instances. The User Key and Update Trigger columns pick one of the two as a checkbox
	 * image.
	 */
	private static final Image checkImage = AdbpluginUIPlugin.getDefault().getImageRegistry().getDescriptor("5").createImage();
	private static final Image unCheckImage = AdbpluginUIPlugin.getDefault().getImageRegistry().getDescriptor("6").createImage();
	private static Image addTabImg = AdbpluginUIPlugin.getDefault().getImageRegistry()
            .getDescriptor("9").createImage();
	private static Image addChildTabImg = AdbpluginUIPlugin.getDefault().getImageRegistry()
            .getDescriptor("10").createImage();
	private static Image reFindImg = AdbpluginUIPlugin.getDefault().getImageRegistry()
            .getDescriptor("11").createImage();
	/**
	 * Created lazily on the first initalBinding, added to the editing domain on every binding
	 * pass, and removed in dispose.
	 */
	private TableRefresher tableRefresher;
	private EventPollerMainPage mainPage;
	/**
	 * Maps a "Table.column" join string to the parent column row it names. Entries are added in
	 * populateComboViewer and in createTable's child branch.
	 */
	private Map<String, TableColumnRow> matchfieldMap = new HashMap<String, TableColumnRow>();
	private Button addTabBtn;
	private Button reFindTabBtn;
	private Button addChildTabBtn;
	private Button selColBtn;
	private Button allowKeyColBtn;
	private Label allowKeyLbl;
	private Text referredObject;
	private Label referredObjectLbl;
	private Button referredObjectAdd;
	private Button referredObjectRefresh;
	private Button publishChildData;
	private Composite refSectComp;
	private Composite DB2;	
	/**
	 * This field is reassigned in createContents: it first holds the referred-object column table
	 * and then the order-by table, so afterwards it refers to the latter.
	 */
	protected TableWithButtons childTable = null;
	private EventPoller selectedComponentInterface;
	private Button clearButton;
	//Advanced Tab Elements
	private Section childTableSection;
	//DB2 Tab elements
	private Text databaseName;
	private Text tableSpaceName;
	private Text storageGroup;
	private Text bufferPool;
	private Text indexSuffix;
	private Text triggerSuffix;
	private CustomComboViewer triggerOption;

	/**
	 * Only resolves the working copy and creates a fresh binding manager; widgets exist only after
	 * createContents runs.
	 */
	public EventPollerDetail(EventPollerMainPage spaceMasterDetailsBlock) {
		this.workingCopy = spaceMasterDetailsBlock.getPage().getEditor().getAdapter(WorkingCopy.class);
		this.bindingManager = new BWBindingManagerImpl();
		this.mainPage = spaceMasterDetailsBlock;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void createContents(Composite parent) {
		// composite, ctabFolder, toolkit and viewer are inherited fields. Each section below
		// reassigns composite to its own client, so later widgets land in the most recently
		// created section.
		super.createContents(parent);

		// creating contents of Basic tab
		BWFieldFactory.getInstance().createLabel(composite, "Name", false); //$NON-NLS-1$
		name = BWFieldFactory.getInstance().createTextBox(composite);
		// Keeps the text seen on focus gain and restores it on focus loss when the new name is
		// blank or duplicated.
		name.addFocusListener(new FocusListener() {
			String value = name.getText(); 
			public void focusLost(FocusEvent e) {
				String changedValue = name.getText();
				// A name such as "   " passes isEmpty but fails the trim test, so whitespace-only
				// names are rejected as well.
				if (changedValue.isEmpty() || !(changedValue.trim().length() > 0)) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR", "Name can not be empty.");
					name.setText(value);
				} else {
					// Walks two levels of the master tree. The data type of each top-level item
					// decides how its children are cast before their names are compared.
					TreeItem[] treeItems = mainPage.getTreeViewer().getTree().getItems();
					int count = 0;
					for (TreeItem treeItem : treeItems) {
						TreeItem[] childItems = treeItem.getItems();
						for (TreeItem childItem : childItems) {
							if (treeItem.getData() instanceof EventPoller) {
								if (changedValue.equals(((EventPoller)childItem.getData()).getName())) {
									count++;
								}
							} else if (treeItem.getData() instanceof DBMerger) {
								if (changedValue.equals(((DBMerger)childItem.getData()).getName())) {
									count++;
								}	
							} else if (treeItem.getData() instanceof DBRequester) {
								if (changedValue.equals(((DBRequester)childItem.getData()).getName())) {
									count++;
								}	
							}	
						}
					}
					// A single match is tolerated; only two or more equal names revert the edit
					// and show the error.
					if (count > 1) {
						MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR",
								"The changed name " + changedValue + " already exists in Service list.");
						name.setText(value);
					}
				}
			}
			public void focusGained(FocusEvent e) {
				value = name.getText();
			}
		});
		BWFieldFactory.getInstance().createLabel(composite, "Description", false); //$NON-NLS-1$
		description = BWFieldFactory.getInstance().createDescriptionTextBox(composite, false);
		
		// The Schema tab holds a row of buttons above the schema tree, all inside a collapsible
		// "Table" section.
		Composite advancedTab = createTabItem(ctabFolder, "Schema");
		Section tableSection = toolkit.createSection(advancedTab, Section.TITLE_BAR | Section.TWISTIE
				| Section.EXPANDED);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		tableSection.setLayoutData(gridData);
		tableSection.setText("Table");
		composite = toolkit.createComposite(tableSection, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		tableSection.setClient(composite);
		
		Composite btnComp = new Composite(composite, SWT.NONE);
        GridData btnGridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        btnComp.setLayoutData(btnGridData);
        RowLayout btnRowLayout = new RowLayout();
        btnComp.setLayout(btnRowLayout);
        		
		addTabBtn = BWFieldFactory.getInstance().createButton(btnComp, "", "Add Table", addTabImg); //$NON-NLS-1$
		addTabBtn.addSelectionListener(this);
		addChildTabBtn = BWFieldFactory.getInstance().createButton(btnComp, "", "Add Child table", addChildTabImg); //$NON-NLS-1$
        addChildTabBtn.addSelectionListener(this);
		reFindTabBtn = BWFieldFactory.getInstance().createButton(btnComp, "", "Refresh Schema from DB", reFindImg); //$NON-NLS-1$
        reFindTabBtn.addSelectionListener(this);
        Composite allowKeyComp = new Composite(btnComp, SWT.NONE);
        RowLayout allowKeyRowLayout = new RowLayout();
        allowKeyComp.setLayout(allowKeyRowLayout);
		// Besides the binding made in initalBinding, a click also runs widgetSelected, which
		// writes allowKeys through a RecordingCommand.
		allowKeyColBtn = BWFieldFactory.getInstance().createCheckBox(allowKeyComp);
		allowKeyColBtn.addSelectionListener(this);
		allowKeyLbl = toolkit.createLabel(allowKeyComp, "Allow Key Columns Only");

		// The sash gets a 700x600 size hint so the tree has room even before the form lays out.
		SashForm treeComposite = new SashForm(composite, SWT.HORIZONTAL);
		GridData gd_treeComposite = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gd_treeComposite.heightHint = 600;
		gd_treeComposite.widthHint = 700;
		treeComposite.setLayoutData(gd_treeComposite);
		toolkit.adapt(treeComposite);
		GridLayout layout = new GridLayout(1, false);
		treeComposite.setLayout(layout);
		treeViewer = new TreeViewer(treeComposite, SWT.BORDER | SWT.FULL_SELECTION);

		TreeViewerFocusCellManager mgr = new TreeViewerFocusCellManager(treeViewer, new FocusCellOwnerDrawHighlighter(treeViewer));
		// Cell editing starts only on a mouse double-click or a programmatic request; single
		// clicks just select. The tabbing flags move the editor across cells and rows.
		ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(treeViewer) {
			protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
				if ((event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION)
						|| (event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC)) {
					return true;
				}
				return false;
			}
		};
		TreeViewerEditor.create(treeViewer, mgr, actSupport, ColumnViewerEditor.TABBING_HORIZONTAL
				| ColumnViewerEditor.TABBING_CYCLE_IN_ROW | ColumnViewerEditor.TABBING_VERTICAL
				| ColumnViewerEditor.KEYBOARD_ACTIVATION);
		treeViewer.setLabelProvider(new LabelProvider());
		treeViewer.setContentProvider(new SchemaContentProvider());
		treeViewer.expandAll();
		// A table node, or an empty selection, goes to reFindSchema, which returns at once on
		// null. A column row opens the column edit dialog. The tree is refreshed either way.
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				Object firstElement = selection.getFirstElement();
				if (selection.isEmpty() || firstElement instanceof TableConfiguration) {
					reFindSchema((TableConfiguration) firstElement);
				} else {
					editRefindColumn((TableColumnRow) firstElement);
				}
				updateTreeViewer();
			}
		});
		
		Tree tree = treeViewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
		// Adds the six tree columns and their label providers; the parent argument is not used for
		// layout.
		createTableColumn(parent);

		// Attaches the context menu that offers Delete Table on table nodes.
		if (treeViewer.getTree() != null) {
			createMenu(treeViewer.getTree());
		}
		//options tab
		Composite eventPollerOptionsTab = createTabItem(ctabFolder, "Options");
		Section eventPollerOptionInfoSection = toolkit.createSection(eventPollerOptionsTab, Section.TITLE_BAR | Section.TWISTIE
				| Section.EXPANDED);
		GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
        gridData1.horizontalSpan = 2;
		eventPollerOptionInfoSection.setLayoutData(gridData1);
		eventPollerOptionInfoSection.setText("Options");

		composite = toolkit.createComposite(eventPollerOptionInfoSection, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		eventPollerOptionInfoSection.setClient(composite);

		BWFieldFactory.getInstance().createLabel(composite, "Storage Mode", false); //$NON-NLS-1$
		storageMode = BWFieldFactory.getInstance().createComboViewer(composite);
		storageMode.setContentProvider(new ArrayContentProvider());
		// The combo is filled from STORAGE_MODES and starts at index 1, the mode for which
		// refreshStorageMode shows the referred-object controls and its table section.
		storageMode.setInput(ADBPluginConstants.STORAGE_MODES);
		storageMode.getControl().setText(ADBPluginConstants.STORAGE_MODES[1]);
		storageMode.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				refreshStorageMode();
			}
		});
		BWFieldFactory.getInstance().createLabel(composite, "Publishing Table", false);
		publishingTable = BWFieldFactory.getInstance().createTextBox(composite);
		referredObjectLbl = BWFieldFactory.getInstance().createLabel(composite, "Referred Object", false);
		refSectComp = new Composite(composite, SWT.NONE);
        GridLayout buttonGridLayout = new GridLayout(4, false);
        buttonGridLayout.marginWidth = 0;
        refSectComp.setLayout(buttonGridLayout);
        refSectComp.setLayoutData(new GridData(GridData.FILL_BOTH));
        refSectComp.setBackground(parent.getBackground());
        toolkit.adapt(refSectComp, true, true);
		referredObject = BWFieldFactory.getInstance().createTextBox(refSectComp);
		// Read-only and grey, so the value is set only by the Select button (through
		// createRefObjTable) and cleared by Clear or by switching to storage mode index 0.
		referredObject.setEditable(false);
		referredObject.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
		// Blocks only an insertion that is exactly one space; pasted text containing spaces still
		// passes.
		addVerifyListenForText(referredObject);
		referredObjectAdd = BWFieldFactory.getInstance().createButton(refSectComp, "Select", null, null); //$NON-NLS-1$
		referredObjectAdd.addSelectionListener(this);
		referredObjectRefresh = BWFieldFactory.getInstance().createButton(refSectComp, "Refresh", null, null); //$NON-NLS-1$
		referredObjectRefresh.addSelectionListener(this);
		clearButton = BWFieldFactory.getInstance().createButton(refSectComp, "", //$NON-NLS-1$
		"Clear reference", null);//$NON-NLS-1$
		clearButton.setImage(CommonIconConstants.ICON.CLEAR.getImage());
		clearButton.addSelectionListener(this);
		BWFieldFactory.getInstance().createLabel(composite, "Publish Child Data", false);
		publishChildData = BWFieldFactory.getInstance().createCheckBox(composite);
		childTableSection = toolkit.createSection(eventPollerOptionsTab, Section.TITLE_BAR | Section.TWISTIE
				| Section.EXPANDED);
		GridData gridData3 = new GridData(GridData.FILL_HORIZONTAL);
        gridData3.horizontalSpan = 2;
        childTableSection.setLayoutData(gridData3);
        childTableSection.setText("Referred Object Table");
		composite = toolkit.createComposite(childTableSection, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		childTableSection.setClient(composite);
		XpdFormToolkit xpdFormToolkit1 = XPDUtil.getXPDFormToolkit(toolkit);
		// This first table lists the referred object's columns as name, XSD type and DB type.
		childTable = new TableWithButtons(xpdFormToolkit1, composite, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		gd1.horizontalSpan = 2;
		gd1.heightHint = 350;
		childTable.createControl().setLayoutData(gd1);
		String[] columns1 = { "Columns", "XSD Type", "DB Type" };
		childTable.getActionsManager().update(true);
		viewerRefObj = childTable.getViewer();
		createChildTableColumn(viewerRefObj, xpdFormToolkit1, columns1);
		viewerRefObj.setCellModifier(new FieldPropertyCellModifier(workingCopy, viewerRefObj));
		viewerRefObj.getTable().setHeaderVisible(true);
		viewerRefObj.getTable().setLinesVisible(true);
		viewerRefObj.setLabelProvider(new RefObjectLabelProvider());
		viewerRefObj.setContentProvider(new RefObjContentProvider());
		// modelObject is null until the first selection; selectionChanged and updateTreeViewer set
		// the input later.
		if (modelObject != null) {
			viewerRefObj.setInput(((EventPoller) modelObject).getReferredObjectTable());
		}
		//adding contents of child table order by
		Composite ParentChild = createTabItem(ctabFolder,"Child Table Order By");
		Section childtable = toolkit.createSection(ParentChild, Section.TITLE_BAR | Section.TWISTIE
				| Section.EXPANDED);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalSpan = 2;
		childtable.setLayoutData(gridData2);
		childtable.setText("Child Table Order By");
		composite = toolkit.createComposite(childtable, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		childtable.setClient(composite);
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(toolkit);
		childTable = new TableWithButtons(xpdFormToolkit, composite, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.heightHint = 300;
		childTable.createControl().setLayoutData(gd);
		String[] columns = { "Child Table Name", "Order By Clause" };
		childTable.getActionsManager().update(true);
		// viewer is the inherited table viewer, and updateTreeViewer feeds it the root Table.
		// ChildOptionContentProvider flattens the child configurations into its rows.
		viewer = childTable.getViewer();
		createChildTableColumn(viewer, xpdFormToolkit, columns);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		viewer.setLabelProvider(new ChildOptionLabelProvider());
		viewer.setContentProvider(new ChildOptionContentProvider());
		// Opens AddTableOrderByAction for the row selected in the order-by table. It is enabled
		// only when the root table has at least one child.
		selColBtn = new Button(composite, SWT.PUSH);
		selColBtn.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		selColBtn.setText("Select Columns");
		selColBtn.addSelectionListener(this);
		//DB2 Page
		createDB2Tab();
		// At this point table is still null, so this empties the tree and leaves only Add Table
		// enabled.
		updateTreeViewer();
	}
	
	/**
	 * Adds a "DB2" tab with OS390 and AS400 sections and assigns the DB2 text and combo fields.
	 * initalBinding binds them to the poller's DB2 attributes. selectionChanged finds the tab
	 * again by its title text "DB2".
	 */
	private void createDB2Tab() {
		DB2 = createTabItem(ctabFolder, "DB2");
		Section db2OS390 = toolkit.createSection(DB2, Section.TITLE_BAR | Section.TWISTIE
				| Section.EXPANDED);
		GridData gridDatadb2 = new GridData(GridData.FILL_HORIZONTAL);
		gridDatadb2.horizontalSpan = 2;
		db2OS390.setLayoutData(gridDatadb2);
		db2OS390.setText("OS390 Options");
		composite = toolkit.createComposite(db2OS390, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		db2OS390.setClient(composite);
		BWFieldFactory.getInstance().createLabel(composite, "Database Name", true); //$NON-NLS-1$
		databaseName = BWFieldFactory.getInstance().createTextBox(composite);
		BWFieldFactory.getInstance().createLabel(composite, "Table Space Name", true); //$NON-NLS-1$
		tableSpaceName = BWFieldFactory.getInstance().createTextBox(composite);
		BWFieldFactory.getInstance().createLabel(composite, "Storage Group", false); //$NON-NLS-1$
		storageGroup = BWFieldFactory.getInstance().createTextBox(composite);
		BWFieldFactory.getInstance().createLabel(composite, "Buffer Pool", false); //$NON-NLS-1$
		bufferPool = BWFieldFactory.getInstance().createTextBox(composite);
		BWFieldFactory.getInstance().createLabel(composite, "Index Suffix", true);
		indexSuffix = BWFieldFactory.getInstance().createTextBox(composite);
		BWFieldFactory.getInstance().createLabel(composite, "Trigger Suffix", true);
		triggerSuffix = BWFieldFactory.getInstance().createTextBox(composite);
			
		Section db2AS400 = toolkit.createSection(DB2, Section.TITLE_BAR | Section.TWISTIE
				| Section.EXPANDED);
		GridData gridDatadb21 = new GridData(GridData.FILL_HORIZONTAL);
		gridDatadb21.horizontalSpan = 2;
		db2AS400.setLayoutData(gridDatadb21);
		db2AS400.setText("AS400 Options");

		composite = toolkit.createComposite(db2AS400, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		db2AS400.setClient(composite);
		BWFieldFactory.getInstance().createLabel(composite, "Trigger Option", false);
		triggerOption = BWFieldFactory.getInstance().createComboViewer(composite);
		triggerOption.setContentProvider(new ArrayContentProvider());
		triggerOption.setInput(ADBPluginConstants.TRIGGER_OPTIONS);
	}
	
	/**
	 * Creates one column and one TextCellEditor for each header name. Each column's weight is six
	 * times the header length, e.g. "Columns" (7 characters) gets 42 and "XSD Type" (8) gets 48.
	 * The header texts also serve as column properties for a cell modifier.
	 */
	private void createChildTableColumn(TableViewer viewer, XpdFormToolkit xpdFormToolkit, String[] columns) {
		CellEditor[] editors = new CellEditor[columns.length];
		viewer.setCellEditors(editors);
		AutoResizeTableLayout layout = new AutoResizeTableLayout(viewer.getTable());
		viewer.getTable().setLayout(layout);
		for (int i = 0; i < columns.length; i++) {
			TableViewerColumn tableColumn = new TableViewerColumn(viewer, SWT.NONE);
			layout.addColumnData(new ColumnWeightData(columns[i].length() * 6));
			tableColumn.getColumn().setText(columns[i]);
			editors[i] = new TextCellEditor(viewer.getTable());
		}
		viewer.setColumnProperties(columns);
	}
	
	public void addVerifyListenForText(Text text) {
		text.addVerifyListener(new VerifyListener() {
			@Override
			public void verifyText(VerifyEvent e) {
				if (e.text.equals(" ")) {
					e.doit = false;
				}
			}
		});
	}

	/**
	 * Locks the Name field against further edits.
	 */
	public void updateEditable() {
		name.setEditable(false);
	}

	/**
	 * The first element of the selection is cast to EventPoller, so the master page must only pass
	 * poller entries here. A dummy node hides every tab. Any other node adds or removes the DB2
	 * tab to match the connection vendor and then rebinds all fields.
	 */
	@Override
	public void selectionChanged(IFormPart part, ISelection selection) {
		super.selectionChanged(part, selection);
		IStructuredSelection se = (IStructuredSelection) selection;
		selectedComponentInterface = ((EventPoller) se.getFirstElement());
		if (selectedComponentInterface.isDummyNode()) {
			ctabFolder.setVisible(false);
		} else {
			ctabFolder.setVisible(true);
			NamedResource nr = (NamedResource) workingCopy.getRootElement();
			ADBPluginConnection conn = (ADBPluginConnection) nr.getConfiguration();
			// Compares the connection vendor exactly with "DB2"; for any other vendor an existing
			// DB2 tab is disposed.
			if (conn.getVendor().equals("DB2")) {
				boolean flag = true;
				// Looks for an existing tab titled "DB2" so that a second copy is not created on
				// repeated selections.
				for (CTabItem item : ctabFolder.getItems()) {
					if (item.getText().equals("DB2")) {
						flag = false;
					}
				}
				if (flag) {
					createDB2Tab();
				}
			} else {
				for (CTabItem item : ctabFolder.getItems()) {
					if (item.getText().equals("DB2")) {
						item.dispose();
						break;
					}
				}
			}
			// Bindings must be rebuilt before the shared model-object provider is told about the
			// new selection.
			initalBinding();
			SelectionModelObjectProvider.INSTANCE.updateModelObject(modelObject);
		}
		treeViewer.refresh();
	}

	/**
	 * Drops the previous bindings so widgets stop writing into the previously selected poller,
	 * then binds every field to the current modelObject. It registers the table listener, copies
	 * the poller's table into `table` and reloads the tree before binding.
	 */
	private void initalBinding() {
		if (bindingManager != null) {
			bindingManager.dispose();
		}
		bindingManager.initialize(workingCopy);
		if (tableRefresher == null) {
			tableRefresher = new TableRefresher();
		}
		getEditingDomain().addResourceSetListener(tableRefresher);
		// Both branches amount to copying the poller's table, which may be null.
		if (((EventPoller) modelObject).getTable() != null) {
			table = ((EventPoller) modelObject).getTable();
		} else {
			table= null;
		}
		updateTreeViewer();
		// After each widget-to-model write, the master tree is refreshed so that, for example, a
		// renamed poller shows its new name in the list at once.
		UpdateValueStrategy treeUpdateStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				IStatus updateStatus = super.doSet(observableValue, value);
				mainPage.refresh();
				return updateStatus;
			}
		};
		bindingManager.bind(name, AdbpluginPackage.Literals.EVENT_POLLER__NAME, modelObject, treeUpdateStrategy, null);
		bindingManager.bind(description, AdbpluginPackage.Literals.EVENT_POLLER__DESCRIPTION, modelObject,
				treeUpdateStrategy, null);

		//Options Tab bindings
		bindingManager.bindCustomViewer(storageMode, modelObject, AdbpluginPackage.Literals.EVENT_POLLER__STORAGE_MODE);
		bindingManager.bind(publishingTable, AdbpluginPackage.Literals.EVENT_POLLER__PUBLISHING_TABLE, modelObject,
				treeUpdateStrategy, null);
		bindingManager.bind(referredObject, AdbpluginPackage.Literals.EVENT_POLLER__REFERRED_OBJECT, modelObject,
				treeUpdateStrategy, null);
		bindingManager.bind(allowKeyColBtn, modelObject, AdbpluginPackage.Literals.EVENT_POLLER__ALLOW_KEYS);
		bindingManager.bind(publishChildData, modelObject, AdbpluginPackage.Literals.EVENT_POLLER__PUBLISH_CHILD_DATA);
		//DB2 bindings
		bindingManager.bind(databaseName, AdbpluginPackage.Literals.EVENT_POLLER__DATABASE_NAME, modelObject,treeUpdateStrategy, null);
		bindingManager.bind(tableSpaceName, AdbpluginPackage.Literals.EVENT_POLLER__TABLE_SPACE_NAME, modelObject,treeUpdateStrategy, null);
		bindingManager.bind(storageGroup, AdbpluginPackage.Literals.EVENT_POLLER__STORAGE_GROUP, modelObject,treeUpdateStrategy, null);
		bindingManager.bind(bufferPool, AdbpluginPackage.Literals.EVENT_POLLER__BUFFER_POOL, modelObject,treeUpdateStrategy, null);
		bindingManager.bind(indexSuffix, AdbpluginPackage.Literals.EVENT_POLLER__INDEX_SUFFIX, modelObject,treeUpdateStrategy, null);
		bindingManager.bind(triggerSuffix, AdbpluginPackage.Literals.EVENT_POLLER__TRIGGER_SUFFIX, modelObject,treeUpdateStrategy, null);
		bindingManager.bindCustomViewer(triggerOption, modelObject, AdbpluginPackage.Literals.EVENT_POLLER__TRIGGER_OPTION);
		
	}

	/**
	 * Only unregisters the resource-set listener, and only if initalBinding created it.
	 */
	@Override
	public void dispose() {
		if (tableRefresher != null) {
			getEditingDomain().removeResourceSetListener(tableRefresher);
		}
	}
	
	/**
	 * Resolves the domain from modelObject, so it is only usable after a poller has been selected.
	 */
	private final TransactionalEditingDomain getEditingDomain() {
		return (TransactionalEditingDomain)WorkingCopyUtil.getEditingDomain(modelObject);
	}

	/**
	 * The listener built from this filter is notified only of changes to a TableConfiguration's
	 * rows feature.
	 */
	public static NotificationFilter createFilter() {
		NotificationFilter dbPropertiesTable = NotificationFilter
				.createFeatureFilter(AdbpluginPackage.eINSTANCE.getTableConfiguration_Rows());
		return dbPropertiesTable;
	}

	/**
	 * A resource-set listener whose notifications are limited by createFilter to row-list changes.
	 */
	public class TableRefresher extends ResourceSetListenerImpl {

		public TableRefresher() {
			super(createFilter());
		}

		@Override
		public void resourceSetChanged(ResourceSetChangeEvent event) {
		}

	}

	/**
	 * Utility method to create an SWT {@link Combo} control.
	 * 
	 * @param composite
	 *            The parent widget in which the control should sit.
	 * @param style
	 *            Any SWT style constants to be associated.
	 * @param text
	 *            The array of items to display within the Combo box.
	 * @param defaultSel
	 *            The default selected item's index, for example, 0 for the 1st
	 *            item
	 * @param toolkit
	 *            The toolkit used to adapt the control (may be null).
	 * @return The Combo box widget.
	 */
	public static Combo createCombo(Composite composite, int style, String[] text, int defaultSel,
			FormToolkit toolkit) {
		Combo combo = new Combo(composite, style);
		// Indices in defaultSel that fall outside the item list leave the combo without a
		// selection.
		combo.setItems(text);
		combo.select(defaultSel);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

		// ignore mouse wheel so scrolling does not change the selection
		combo.addListener(SWT.MouseWheel, new Listener() {
			public void handleEvent(Event e) {
				e.doit = false;
			}

		});
		if (toolkit != null) {
			toolkit.adapt(combo, true, true);
		}
		return combo;
	}

	class TableContentProvider implements IContentProvider {

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/**
	 * Supplies the schema tree. The root is the Table's configuration; a configuration's children
	 * are its used columns followed by its child table configurations; column rows are leaves.
	 */
	class SchemaContentProvider implements ITreeContentProvider {

		public Object[] getChildren(Object element) {
			if (element instanceof TableConfiguration) {
				List<Object> list = new ArrayList<Object>();
				// Rows with use set to false are hidden. For example, rows A (used) and B (unused)
				// plus child table C produce [A, C].
				list.addAll(getUseRows(((TableConfiguration) element).getRows()));
				list.addAll(((TableConfiguration) element).getChild());
				return list.toArray();
			}
			return null;
		}

		public List<TableColumnRow> getUseRows(EList<TableColumnRow> eList) {
			List<TableColumnRow> rows = new ArrayList<TableColumnRow>();
			for (TableColumnRow tableColumnRow : eList) {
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
		 * Depends only on the row count, so a configuration with no rows shows no expander even if
		 * it has child tables.
		 */
		public boolean hasChildren(Object element) {
			if (element instanceof TableConfiguration) {
				if (((TableConfiguration) element).getRows().size() > 0) {
					return true;
				}
				return false;
			}
			return false;
		}

		@Override
		public Object[] getElements(Object inputElement) {
			// Each fetch of root elements also runs parseElements over the configuration tree.
			// This rebuilds the join combos and checks the existing joins, so every setInput or
			// refresh of the schema tree repeats that work. Any input that is not a Table yields
			// null.
			if (inputElement instanceof Table) {
				Object[] objects = { ((Table) inputElement).getTableConfiguration() };
				parseElements(((Table) inputElement).getTableConfiguration());
				return objects;
			}
			return null;
		}

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

	}

	/**
	 * Recurses depth-first through child configurations. It stops at any configuration without
	 * rows, so the children of that configuration are not visited.
	 */
	public void parseElements(TableConfiguration tableConfiguration ) {
		List<TableColumnRow> attributes = tableConfiguration.getRows() ;

		if (attributes != null && attributes.size() > 0) {
			populateComboViewer(tableConfiguration);
		} else {
			return ;
		}
		for (TableConfiguration childTblConf : tableConfiguration.getChild()) {
			parseElements(childTblConf);
		}
	}

	/**
	 * Builds the join candidates for this configuration's children and checks their current joins
	 * against them. Candidates are "" plus "Parent.col" for each used column: only user-key
	 * columns when allowKeys is set, all used columns otherwise. Each child gets a fresh combo
	 * editor under its name. A child join naming an unused parent column is reset to "". A join
	 * naming any other non-candidate shows an error, clears allowKeys in model and checkbox, and
	 * returns, leaving later children unchecked.
	 */
	private void populateComboViewer(TableConfiguration tempObj) {
		List<TableColumnRow> attributes = tempObj.getRows();
		if (attributes != null && attributes.size() > 0) {
			List<String> keyAttrs = new ArrayList<String>();
			List<String> unusekeyAttrs = new ArrayList<String>();
			List<String> keyColumns = new ArrayList<String>();
			keyAttrs.add("");
			String parentName = tempObj.getName();
			boolean isAllowKeys = ((EventPoller) modelObject).isAllowKeys();
			for (int j = 0; j < attributes.size(); j++) {
				TableColumnRow attr = attributes.get(j);
				// Example: parent ORDERS with ID (used, key), NOTE (used) and OLD (unused), with
				// allowKeys set, gives items ["", "ORDERS.ID"] and unused ["ORDERS.OLD"].
				final String joinValue = parentName + "." + attr.getName();
				if(attr.isUse()) {
					if (attr.isUserKey()) {
						keyAttrs.add(joinValue);
						matchfieldMap.put(joinValue, attr);
						keyColumns.add(attr.getName());
					} else if(!isAllowKeys) {
						keyAttrs.add(joinValue);
						matchfieldMap.put(joinValue, attr);
					}
				} else {
					unusekeyAttrs.add(joinValue);
					continue;
				}
			}
			final String[] items = keyAttrs.toArray(new String[0]);
			for (final TableConfiguration tblCon : tempObj.getChild()) {
				final ComboBoxCellEditor comboBoxCellEditor = new ComboBoxCellEditor(this.treeViewer.getTree(), items, SWT.NONE);
				cellEditorMap.put(tblCon.getName(), comboBoxCellEditor);
				for (TableColumnRow tblRow : tblCon.getRows()) {
					if (tblRow.getJoinTo() != null) {
						// Continuing the example, a child row joined to "ORDERS.OLD" is cleared to
						// "", while one joined to "ORDERS.NOTE" triggers the allow-keys error.
						if (unusekeyAttrs.contains(tblRow.getJoinTo())) {
							getEditingDomain().getCommandStack().execute(new RecordingCommand(getEditingDomain()) {
								@Override
								protected void doExecute() {
									tblRow.setJoinTo("");
								}
							});
						} else if (!keyAttrs.contains(tblRow.getJoinTo())) {
							MessageDialog.openError(Display.getCurrent().getActiveShell(), "Check Allow Key Columns Error",
								"Non-key column [" + tblRow.getJoinTo() + "] is used in join, uncheck Allows Key Columns option.");
							getEditingDomain().getCommandStack().execute(new RecordingCommand(getEditingDomain()) {
								@Override
								protected void doExecute() {
									((EventPoller) modelObject).setAllowKeys(false);
								}		
							});
							// The checkbox is cleared by hand as well, so the widget matches the
							// model value just changed by the command.
							allowKeyColBtn.setSelection(false);
							return;
						}
					}
				}
			}
		} else {
			return;
		}
	}
	
	/**
	 * Columns appear in the order name, Join To, User Key, Update Trigger, XSD Type, DB Type, with
	 * fixed pixel widths. All of them can be moved by the user.
	 */
	private void createTableColumn(final Composite parent) {
		final TableLayout layout = new TableLayout();
		final Tree tree = treeViewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLayout(layout);
		TreeViewerColumn column = new TreeViewerColumn(treeViewer, SWT.NONE);
		column.getColumn().setWidth(190);
		column.getColumn().setMoveable(true);
		column.getColumn().setText("Tables and Columns");
		column.setLabelProvider(new SchemaColumnLabelProvider());

		TreeViewerColumn column2 = new TreeViewerColumn(treeViewer, SWT.NONE);
		column2.getColumn().setWidth(150);
		column2.getColumn().setMoveable(true);
		column2.getColumn().setText("Join To");
		column2.setLabelProvider(new SchemaMatchLabelProvider());

		TreeViewerColumn column3 = new TreeViewerColumn(treeViewer, SWT.NONE);
		column3.getColumn().setWidth(110);
		column3.getColumn().setMoveable(true);
		column3.getColumn().setText("User Key");
		column3.setLabelProvider(new SchemaKeyLabelProvider());
		
		TreeViewerColumn column4 = new TreeViewerColumn(treeViewer, SWT.NONE);
		column4.getColumn().setWidth(150);
		column4.getColumn().setMoveable(true);
		column4.getColumn().setText("Update Trigger");
		column4.setLabelProvider(new SchemaTriggerLabelProvider());

		TreeViewerColumn column1 = new TreeViewerColumn(treeViewer, SWT.NONE);
		column1.getColumn().setWidth(140);
		column1.getColumn().setMoveable(true);
		column1.getColumn().setText("XSD Type");
		column1.setLabelProvider(new SchemaTypeLabelProvider());

		TreeViewerColumn column5 = new TreeViewerColumn(treeViewer, SWT.NONE);
		column5.getColumn().setWidth(120);
		column5.getColumn().setMoveable(true);
		column5.getColumn().setText("DB Type");
		column5.setLabelProvider(new SchemaDBTypeLabelProvider());
	}

	class SchemaColumnLabelProvider extends ColumnLabelProvider {
		@Override
		public String getText(Object element) {
			if (element instanceof Table) {
				Table info = (Table) element;
				return info.getName();
			} else if (element instanceof TableConfiguration) {
				TableConfiguration info = (TableConfiguration) element;
				return info.getName();
			} else if (element instanceof TableColumnRow) {
				TableColumnRow info = (TableColumnRow) element;
				return info.getName();
			}
			return null;
		}
	}

	class SchemaMatchLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {
			if (element instanceof TableColumnRow) {
				return ((TableColumnRow) element).getJoinTo();
			}
			return null;
		}
	}

	/**
	 * Shows only an image: the key state for editable column rows and nothing for table nodes or
	 * reserved columns.
	 */
	class SchemaKeyLabelProvider extends ColumnLabelProvider {
		@Override
		public String getText(Object element) {
			return "";
		}

		@Override
		public Image getImage(Object element) {
			if (canEditCell(element) && (element instanceof TableColumnRow)) {
				TableColumnRow attr = (TableColumnRow) element;
				return attr.isUserKey() ? checkImage : unCheckImage;
			}
			return null;
		}

	}
	
	/**
	 * Trigger state is shown only for rows of the root table; rows flagged as child-table columns
	 * get no image.
	 */
	class SchemaTriggerLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {
			return "";
		}

		@Override
		public Image getImage(Object element) {
			if (canEditCell(element) && (element instanceof TableColumnRow)) {
				TableColumnRow attr = (TableColumnRow) element;
				if (!attr.isChildTable()) {
					return attr.isUpdateTrigger() ? checkImage : unCheckImage;
				}
			}
			return null;
		}

	}
	class SchemaTypeLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {
			if (element instanceof TableColumnRow) {
				TableColumnRow info = (TableColumnRow) element;
				return info.getType();
			}
			return null;
		}
	}

	class SchemaDBTypeLabelProvider extends ColumnLabelProvider {

		@Override
		public String getText(Object element) {
			if (element instanceof TableColumnRow) {
				TableColumnRow info = (TableColumnRow) element;
				return info.getDbType();
			}
			return null;
		}
	}

	/**
	 * Treats columns whose names start with "ADB_", or are exactly "dateTime", as reserved. For
	 * example, "ADB_SOURCE" gives false and "ID" gives true. Anything other than a column row
	 * gives false.
	 */
	private boolean canEditCell(Object element) {
		if (element instanceof TableColumnRow) {
			TableColumnRow attribute = (TableColumnRow) element;
			if ((!attribute.getName().startsWith("ADB_")
					&& !attribute.getName().equals("dateTime"))) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Returns null as soon as the JDBC model, connection profile or connection is missing, or the
	 * connection fails the vendor check. createTable and createRefObjTable then do nothing.
	 * Otherwise it syncs the vendor, runs the table wizard modally and returns whatever table info
	 * the wizard holds when it closes.
	 */
	private AppInfo fetchTable(WizardType wizardType) {
		AppInfo appinfo = null;
		EObject configuration = ConfigurationUtil.getConfiguration(workingCopy);
		JdbcDataSource jdbcModel = ConfigurationUtil.getJDBCModel(workingCopy);
		if (jdbcModel == null)
			return appinfo;
		IConnectionProfile connectionProfile = ConfigurationUtil.getConnectionProfile(workingCopy);
		if (connectionProfile == null)
			return appinfo;
		Connection dbConn = ConfigurationUtil.getConnection(workingCopy);
		if (dbConn == null) {
			return appinfo;
		}
		if (!(ConfigurationUtil.isValidVendorConnection(dbConn))) {
			return appinfo;
		}
		updateVendor();
		Set<String> selectedTables = new HashSet<String>();
		// Parent and child wizards receive the main page's set of table names already in use. The
		// referred-object wizard receives an empty set.
		if (wizardType != WizardType.REFRENCE_TABLE) {
			selectedTables = mainPage.getTables();
		}
		SelectTableWizard selTabWizard = new SelectTableWizard(connectionProfile, dbConn, jdbcModel, selectedTables,
				(ADBPluginConnection) configuration, wizardType, toolkit);
		WizardDialog wizardDialog = new WizardDialog(treeViewer.getTree().getShell(), selTabWizard);
		wizardDialog.setHelpAvailable(false);
		wizardDialog.create();
		wizardDialog.open();
		return selTabWizard.getTableInfo();
	}

	/**
	 * Resolves the JDBC driver, taking the property-value override into account. The generic
	 * driver field is used when the result is "custom.jdbc.driver". The driver is mapped to a
	 * vendor name and written to the plugin connection inside a command, but only when it differs,
	 * so an unchanged vendor adds no model change.
	 */
	private void updateVendor() {
		JdbcDataSource jdbcModel = ConfigurationUtil.getJDBCModel(workingCopy);
		if (jdbcModel != null) {
			NonXaConnection nonxaconn = (NonXaConnection) jdbcModel.getConnectionConfig();
			String driver = nonxaconn.getJdbcDriver();
			driver = Utils.getSRPropertyValue(nonxaconn,
					JdbcPackage.Literals.NON_XA_CONNECTION__JDBC_DRIVER.getName(), driver);
			if (driver.equals("custom.jdbc.driver")) {
				driver = nonxaconn.getGenericJDBCDriver();
			}
			String vendorValue = ConfigurationUtil.getVendor(driver);
			if (vendorValue != null) {
				TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
				RecordingCommand cmd = new RecordingCommand(ed) {
					@Override
					protected void doExecute() {
						ADBPluginConnection adbPluginConnection = (ADBPluginConnection) ConfigurationUtil
								.getConfiguration(workingCopy);
						if (!(adbPluginConnection.getVendor().equals(vendorValue))) {
							adbPluginConnection.setVendor(vendorValue);
						}
					}
				};
				ed.getCommandStack().execute(cmd);
			}
		}
	}

	/**
	 * Because the menu is emptied each time it opens, Delete Table is offered only while a table
	 * node is selected; column rows get an empty menu.
	 */
	private void createMenu(Control tree) {
		MenuManager menuMgr = new MenuManager();
		menuMgr.setRemoveAllWhenShown(true);

		Menu menu = menuMgr.createContextMenu(tree);
		menuMgr.addMenuListener(new IMenuListener() {

			@Override
			public void menuAboutToShow(IMenuManager manager) {
				if (workingCopy == null || treeViewer == null || treeViewer.getSelection() == null) {
					return;
				}

				Object info = ((IStructuredSelection) treeViewer.getSelection()).getFirstElement();
				if (info instanceof TableConfiguration) {
					final TableConfiguration tableConfiguration = (TableConfiguration) info;
					menuMgr.add(new Action() {
						@Override
						public String getText() {
							return "Delete Table";
						}
						@Override
						public void run() {
							String message = "Are you sure you want to delete(" + tableConfiguration.getName()
									+ ") and related dependencies?";
							if (MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), "Delete Table",
									message)) {
								TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
										.getEditingDomain();
								RecordingCommand cmd = new RecordingCommand(ed) {
									@Override
									protected void doExecute() {
										// Deleting the root removes every table name in the tree
										// from the main page's set, clears `table` and the
										// poller's table, sets allowKeys back to true and empties
										// the publishing table. Deleting a child removes the names
										// of that subtree and detaches the configuration from
										// wherever it sits under the root.
										if (((EventPoller) modelObject).getTable().getTableConfiguration()
												.equals(tableConfiguration)) {
											removeTables();
											table = null;
											((EventPoller) modelObject).setTable(table);
											((EventPoller) modelObject).setAllowKeys(true);
											((EventPoller) modelObject).setPublishingTable("");
										} else {
											removeChildTables(tableConfiguration);
											removeTblConf(((EventPoller) modelObject).getTable().getTableConfiguration());
										}
									}
									// Searches depth-first. EList.remove returns true when the
									// configuration was a direct child of tableConf, which ends
									// the search at that level.
									private void removeTblConf(TableConfiguration tableConf) {
										if (tableConf.getChild().remove(tableConfiguration)) {
											return;
										}
										for (TableConfiguration childTableConf : tableConf.getChild()) {
											removeTblConf(childTableConf);
										}
									}
								};
								ed.getCommandStack().execute(cmd);
								// Runs after the command so the tree, buttons and used-name set
								// reflect the deletion.
								updateTreeViewer();
								((ADBPluginConnectionSharedResourceEditor) mainPage.getPage().getEditor()).refreshNavigatorTree();
							}
						}
					});
				}
			}
		});
		tree.setMenu(menu);
		return;
	}

	/**
	 * Central refresh. It sets the schema tree input, which also reruns parseElements, and expands
	 * the whole tree. It then updates button states, adds the names now in the tree to the main
	 * page's used-table set, and reloads the order-by and referred-object tables.
	 */
	private void updateTreeViewer() {
		treeViewer.setInput(table);
		treeViewer.refresh();
		treeViewer.expandAll();
		refreshFetchTabBtn();
		// Names are only added here; they leave the set through the Delete Table action or the
		// wizard-rejection path in createTable.
		mainPage.getTables().addAll(getTables());
		viewer.setInput(table);
		viewer.refresh();
		if (modelObject != null) {
			viewerRefObj.setInput(((EventPoller) modelObject).getReferredObjectTable());
			viewerRefObj.refresh();
		}
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent arg0) {
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		Widget activeWidget = e.widget;
		if (activeWidget instanceof Button) {
			Button activeBtn = (Button) activeWidget;
			if (activeBtn == addTabBtn) {
				// A null parent sends createTable down the root path; this button is enabled only
				// while `table` is null.
				addElements(null, fetchTable(WizardType.PARENT_TABLE));
			} else if (activeBtn == addChildTabBtn) {
				StructuredSelection treeSelection = (StructuredSelection) treeViewer.getSelection();
				if (treeSelection.isEmpty()) {
					MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Warning",
							"Please choose the table for which you want to add child table.");
					return;
				}
				// createTable rejects a column row as parent with a warning, so only a selected
				// table node adds a child.
				addElements(treeSelection.getFirstElement(), fetchTable(WizardType.CHILD_TABLE));
			} else if (activeBtn == reFindTabBtn) {
				StructuredSelection treeSelection = (StructuredSelection) treeViewer.getSelection();
				// Same dispatch as a double-click on the tree: a table node or empty selection
				// re-reads the schema, a column row opens the column dialog.
				if (treeSelection.isEmpty() || treeSelection.getFirstElement() instanceof TableConfiguration) {
					reFindSchema((TableConfiguration) treeSelection.getFirstElement());
				} else {
					editRefindColumn((TableColumnRow) treeSelection.getFirstElement());
				}
				updateTreeViewer();
			} else if (activeBtn == allowKeyColBtn) {
				// The domain is looked up from `table`, which is non-null whenever this checkbox
				// is enabled (see refreshFetchTabBtn).
				TransactionalEditingDomain editDomain = TransactionUtil.getEditingDomain(table);
				editDomain.getCommandStack().execute(new RecordingCommand(editDomain) {
					@Override
					protected void doExecute() {
						((EventPoller) modelObject).setAllowKeys(allowKeyColBtn.getSelection());
					}
				});
			}
			if (activeBtn == referredObjectAdd) {
				addRefObjElements(fetchTable(WizardType.REFRENCE_TABLE));
				updateTreeViewer();
			}
			if (activeBtn == clearButton) {
				// The text field and both model attributes are cleared, the latter in one undoable
				// command.
				referredObject.setText("");
				getEditingDomain().getCommandStack().execute(new RecordingCommand(getEditingDomain()) {
					@Override
					protected void doExecute() {
						((EventPoller) modelObject).setReferredObject(null);
						((EventPoller) modelObject).setReferredObjectTable(null);
					}
				});
			} else if (activeBtn == referredObjectRefresh) {
				// Re-reads the referred table's columns and replaces its rows wholesale.
				// obtainRefindClass reads the first existing row, so the table must already have
				// at least one. A null result, after a connection or read failure, leaves the rows
				// unchanged.
				final Table tbl = ((EventPoller) modelObject).getReferredObjectTable();
				if (tbl != null) {
					final List<TableColumnRow> newRows = obtainRefindClass(tbl.getTableConfiguration());
					RecordingCommand cmd = new RecordingCommand(getEditingDomain()) {
						@Override
						protected void doExecute() {
							if (newRows == null) {
								return;
							}
							tbl.getTableConfiguration().getRows().clear();
							for (TableColumnRow column : newRows) {
								tbl.getTableConfiguration().getRows().add(column);
								viewerRefObj.refresh();
							}
						}
					};
					getEditingDomain().getCommandStack().execute(cmd);
				}
			} else if (activeBtn == selColBtn) {
				StructuredSelection treeSelection = (StructuredSelection) viewer.getSelection();
				addOrderByAction = new AddTableOrderByAction(treeViewer.getTree().getShell(), workingCopy, 
						(TableConfiguration) treeSelection.getFirstElement());
				addOrderByAction.run();		        
			}
		}
		updateTreeViewer();
	}
	

	/**
	 * Index 1 of STORAGE_MODES shows the referred-object controls and section. Index 0 hides them
	 * and clears the referred object in the text field, the table widget and the model. Any other
	 * text changes nothing.
	 */
	private void refreshStorageMode() {
		if (storageMode.getControl().getText().equals(ADBPluginConstants.STORAGE_MODES[1])) {
			childTableSection.setVisible(true);
			UIUtil.setVisiableTo(new Object[] { referredObjectLbl, refSectComp }, true);
			UIUtil.reLayout(composite);
		} else if (storageMode.getControl().getText().equals(ADBPluginConstants.STORAGE_MODES[0])) {
			UIUtil.setVisiableTo(new Object[] { referredObjectLbl, refSectComp }, false);
			UIUtil.reLayout(composite);
			childTableSection.setVisible(false);
			referredObject.setText("");
			viewerRefObj.getTable().removeAll();
			getEditingDomain().getCommandStack().execute(new RecordingCommand(getEditingDomain()) {
				@Override
				protected void doExecute() {
					((EventPoller) modelObject).setReferredObject(null);
					((EventPoller) modelObject).setReferredObjectTable(null);
				}
			});
		}
	}

	/**
	 * Runs createTable inside one RecordingCommand, so adding a table and all its rows undoes as a
	 * single step. The navigator tree is refreshed after the command completes. When appInfo is
	 * null, createTable returns early but the poller's table is still set to the current `table`.
	 */
	private void addElements(final Object parent, final AppInfo appInfo) {
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				createTable(parent, appInfo);
				updateTreeViewer();
				((EventPoller) modelObject).setTable(table);
			}
		};
		ed.getCommandStack().execute(cmd);
		((ADBPluginConnectionSharedResourceEditor) mainPage.getPage().getEditor()).refreshNavigatorTree();
	}

	/**
	 * Records the table name in the main page's used set first. With no root table it creates the
	 * root Table and configuration. Otherwise it attaches a new child configuration under the
	 * selected parent. Both paths then copy the wizard's columns into rows, and a child
	 * additionally gets a join-candidate combo.
	 */
	private void createTable(Object parent, AppInfo appInfo) {
		if (appInfo == null) {
			return;
		}
		mainPage.getTables().add(appInfo.getDisplayName());
		String otherSchema = appInfo.getOtherMap().get("otherSchema");
		TableConfiguration tableConfiguration = AdbpluginFactory.eINSTANCE.createTableConfiguration();
		boolean isChildTable = false;
		if (table == null) {
			// A missing primary key only warns; the table is still created.
			boolean hasPrimaryKey = false;
			List<AppInfo> childs = appInfo.getChilds();
			for (AppInfo child : childs) {
				TreeMap<String, String> propertyMap = child.getOtherMap();
				if (propertyMap.get("isPrimaryKey") != null && "true".equals(propertyMap.get("isPrimaryKey"))) {
					hasPrimaryKey = true;
					break;
				}				
			}
			if (!hasPrimaryKey) {
				MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Warning",
						"Table " + appInfo.getDisplayName() + 
						       " does not have a primary key. If you want to" +
							   " trigger events for update and delete, you will have to designate one or more columns as user defined keys.");
			}

			String dbType = appInfo.getConnMap().get("dbType");		
			
			// For Oracle, a LONG or LONG RAW column under storage mode "Publish by Value" shows an
			// error, but the table is still created.
			if ("Oracle".equals(dbType)) {
				for (AppInfo child : childs) {
					TreeMap<String, String> otherMap = child.getOtherMap();
					String objectType = otherMap.get("ObjectType");
					if ("LONG RAW".equalsIgnoreCase(objectType) || "LONG".equalsIgnoreCase(objectType)) {
						if ("Publish by Value".equalsIgnoreCase(((EventPoller) modelObject).getStorageMode())) {
							MessageDialog
									.openError(Display.getCurrent().getActiveShell(), "Error",
											"Table " + appInfo.getDisplayName() + " has restricted trigger column.\n"
													+ "Please set the storage mode to \"Publish By Reference\" for this publication.");
						}
					}
				}
			}
			
			table = AdbpluginFactory.eINSTANCE.createTable();
			// The schema prefix qualifies the name, e.g. otherSchema "HR" and display name "EMP"
			// give "HR.EMP".
			if ((otherSchema != null) && (otherSchema.length() != 0)) {
				table.setName(otherSchema.concat(".").concat(appInfo.getDisplayName()));
			} else {
				table.setName(appInfo.getDisplayName());
			}
			table.setTableConfiguration(tableConfiguration);
			// The publishing table name uses the unqualified display name. "p_" is used only when
			// the lowercase flag is true and the uppercase flag is not; otherwise "P_", e.g.
			// "P_EMP".
			if (Boolean.parseBoolean(appInfo.getConnMap().get("UpperCaseIdentifier"))) {
				((EventPoller) modelObject).setPublishingTable("P_" + appInfo.getDisplayName());
			} else if (Boolean.parseBoolean(appInfo.getConnMap().get("LowerCaseIdentifier"))) {
				((EventPoller) modelObject).setPublishingTable("p_" + appInfo.getDisplayName());
			} else {
				((EventPoller) modelObject).setPublishingTable("P_" + appInfo.getDisplayName());
			}
			// Unless loop detection is already on, each other poller in the master tree whose
			// table name equals this display name prompts the user. YES turns detection on and
			// ends the scan. NO or CANCEL moves on to the next match.
			if (!((EventPoller) modelObject).isEnableLoopDetection()) {
				TreeItem[] treeItems = mainPage.getTreeViewer().getTree().getItems();
				scan:
				for (TreeItem topItem : treeItems) {
					for (TreeItem treeItem : topItem.getItems()) {
						if (treeItem.getData() instanceof EventPoller
								&& ((EventPoller) treeItem.getData()).getTable() != null && appInfo.getDisplayName()
										.equals(((EventPoller) treeItem.getData()).getTable().getName())) {
							MessageBox msgBox = getEnLoopWarnBox(((EventPoller) modelObject).getName(),
									((EventPoller) treeItem.getData()).getName());
							if (SWT.YES == msgBox.open()) {
								((EventPoller) modelObject).setEnableLoopDetection(true);
								break scan;
							}
						}
					}
				}
			}
		} else {
			// A column row cannot parent a table; its name is taken back out of the used set
			// before returning.
			if (parent instanceof TableColumnRow) {
				MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Fetch DB Object Warning",
						"Please point parent schema which type is table");
				mainPage.getTables().remove(appInfo.getDisplayName());
				return;
			}
			((TableConfiguration) parent).getChild().add(tableConfiguration);
			isChildTable = true;
		}
		if ((otherSchema != null) && (otherSchema.length() != 0)) {
			tableConfiguration.setName(otherSchema + "." + appInfo.getDisplayName());
		} else {
			tableConfiguration.setName(appInfo.getDisplayName());
		}
		final List<AppInfo> conlumnList = appInfo.getChilds();
		if (conlumnList != null && conlumnList.size() > 0) {
			for (AppInfo childConlumn : conlumnList) {
				// Wizard entries flagged "isTable" are skipped, so only columns become rows. A
				// missing "isPrimaryKey" value parses as false for both the user-key and
				// primary-key flags.
				if (childConlumn.getOtherMap().get("isTable") == null) {
					TableColumnRow columnRow = AdbpluginFactory.eINSTANCE.createTableColumnRow();
					columnRow.setName(childConlumn.getDisplayName());
					columnRow.setType(ScalarUtil.obtainAeTypeFromAppInfo(childConlumn, false));
					columnRow.setDbType(childConlumn.getOtherMap().get("ObjectType"));
					columnRow.setUserKey(Boolean.valueOf(childConlumn.getOtherMap().get("isPrimaryKey")));
					columnRow.setPrimaryKey(Boolean.valueOf(childConlumn.getOtherMap().get("isPrimaryKey")));
					columnRow.setChildTable(isChildTable);
					columnRow.setTableName(tableConfiguration.getName());
					columnRow.setUse(childConlumn.isUse());
					tableConfiguration.getRows().add(columnRow);
				}
			}
		}
		// The new child's combo lists "" plus the parent's used user-key columns, whatever the
		// allowKeys setting. populateComboViewer rebuilds this entry on the next tree refresh.
		if (isChildTable) {
			List<TableColumnRow> parentAttrs = ((TableConfiguration) parent).getRows();
			List<String> keyAttrs  = new ArrayList<String>();
			keyAttrs.add("");
			for (TableColumnRow pattr : parentAttrs) {
			  if(pattr.isUserKey() && pattr.isUse()) {
			  final String cirtattr = ((TableConfiguration) parent).getName() + "." + pattr.getName();
			  keyAttrs.add(cirtattr);
			  matchfieldMap.put(cirtattr, pattr);
		    }
		    }
		  final String[] items = keyAttrs.toArray(new String[0]);
		  final ComboBoxCellEditor comboBoxCellEditor = new ComboBoxCellEditor(treeViewer.getTree(), items, SWT.NONE);
          cellEditorMap.put(tableConfiguration.getName(), comboBoxCellEditor);
		}
		}
	/**
	 * Uses the schema tree's shell as parent. Only YES counts as consent.
	 */
	private MessageBox getEnLoopWarnBox(String orgService, String newService) {
		MessageBox msgbox = new MessageBox(treeViewer.getTree().getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO | SWT.CANCEL);
		msgbox.setText("Drop Schema Warning");
		msgbox.setMessage("This service [" + orgService + "] uses the same table as another service [" + newService + "]"
				+ ".\nDo you want to enable looping detection on the publisher(s)?)");
		return msgbox;
	}

	/**
	 * With no root table, only Add Table is enabled. With one, Add Table is disabled, so each
	 * poller has at most one root, while child and re-read actions are enabled. Allow-keys and
	 * Select Columns need at least one child table.
	 */
	private void refreshFetchTabBtn() {
		if (table == null) {
			addChildTabBtn.setEnabled(false);
			addTabBtn.setEnabled(true);
			reFindTabBtn.setEnabled(false);
			allowKeyColBtn.setEnabled(false);
			allowKeyLbl.setEnabled(false);
			selColBtn.setEnabled(false);
		} else {
			if (table.getTableConfiguration().getChild().size() > 0) {
				allowKeyColBtn.setEnabled(true);
				allowKeyLbl.setEnabled(true);
			} else {
				allowKeyColBtn.setEnabled(false);
				allowKeyLbl.setEnabled(false);
			}
			addTabBtn.setEnabled(false);
			addChildTabBtn.setEnabled(true);
			reFindTabBtn.setEnabled(true);
			treeViewer.getInput();
			if (table.getTableConfiguration().getChild().size() > 0) {
				selColBtn.setEnabled(true);
			} else {
				selColBtn.setEnabled(false);
			}
		}
	}

	/**
	 * Does nothing when orgClass is null; the empty-selection paths rely on this. An empty row
	 * list shows a warning instead of opening a dialog. A null result from obtainRefindClass is
	 * rejected by editRefindSchema, as an empty list is.
	 */
	private void reFindSchema(final TableConfiguration orgClass) {
		boolean isRefind = false;
		if (orgClass == null) {
			return;
		}
		if (orgClass.getRows().size() == 0) {
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "DB Operation Error",
					"No table found, please make sure user name or default schema input correctly.\n");
			return;
		}
		// Fresh rows are built from database metadata and handed to the edit dialog; the command
		// below runs only if the dialog closes with OK.
		List<TableColumnRow> newRows = obtainRefindClass(orgClass);
		isRefind = editRefindSchema(orgClass, newRows);
		if (isRefind) {
			getEditingDomain().getCommandStack().execute(new RecordingCommand(getEditingDomain()) {
				@Override
				protected void doExecute() {
					Set<String> colNameSet = new HashSet<String>();
					for (TableColumnRow childAttr : orgClass.getRows()) {
						if (childAttr.getName().startsWith("ADB_")
						&& !childAttr.getName().equals("ADB_SOURCE")) {
							continue;
						}
						colNameSet.add(childAttr.getName());
					}
				}
			});
			// Reloads the tree so the confirmed schema and its rebuilt join combos are shown.
			updateTreeViewer();
		}
    }

	/**
	 * Rebuilds a configuration's column rows from database metadata. It resolves schema and table,
	 * reads primary keys and then columns, and carries settings over from matching existing rows.
	 * Any missing connection prerequisite returns null. Any exception during the metadata read
	 * shows an error dialog and returns null.
	 */
	private List<TableColumnRow> obtainRefindClass(final TableConfiguration orgClass) {
		List<TableColumnRow> tableColumnRows;
		// Reads the first existing row, so orgClass must have at least one row; the new rows
		// inherit that row's child-table flag.
		boolean isChildTable = orgClass.getRows().get(0).isChildTable();
		EObject configuration = ConfigurationUtil.getConfiguration(workingCopy);
		JdbcDataSource jdbcModel = ConfigurationUtil.getJDBCModel(workingCopy);
		if (jdbcModel == null)
			return null;
		IConnectionProfile connectionProfile = ConfigurationUtil.getConnectionProfile(workingCopy);
		if (connectionProfile == null)
			return null;
		Connection dbConn = ConfigurationUtil.getConnection(workingCopy);
		if (dbConn == null) {
			return null;
		}
		if (!(ConfigurationUtil.isValidVendorConnection(dbConn))) {
			return null;
		}
		updateVendor();
		ADBPluginConnection adbPluginConnection = ((ADBPluginConnection) configuration);
		// find the table information;
		String dbType = adbPluginConnection.getVendor();
		String tableName = orgClass.getName();
		int dotIndex = -1;
		String curSchema = null;
		// Splits at the first dot, e.g. "HR.EMP" gives schema "HR" and table "EMP", each
		// normalized through ADBUtil.obtRealObjName. Without a dot, the schema is the connection's
		// default schema, with any property override applied. It falls back to the JDBC user name
		// when that is empty, and MySQL uses the connection catalog instead.
		if ((dotIndex = tableName.indexOf(".")) != -1) {
			curSchema = ADBUtil.obtRealObjName(tableName.substring(0, dotIndex), dbConn);
			tableName = ADBUtil.obtRealObjName(tableName.substring(dotIndex + 1), dbConn);
		} else {
			curSchema = ADBUtil.obtRealObjName(adbPluginConnection.getDefaultSchema(), dbConn);
			curSchema = ADBUtil.obtRealObjName(Utils.getSRPropertyValue(adbPluginConnection,
					AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA.getName(), curSchema), dbConn);
			if (StringUtils.isEmpty(curSchema)) {
				curSchema = ADBUtil.obtRealObjName(jdbcModel.getUsername(), dbConn);
				curSchema = ADBUtil.obtRealObjName(Utils.getSRPropertyValue(jdbcModel,
						JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName(), curSchema), dbConn);
			}
			if (dbType.equals("MySQL")) {
				try {
					// If the catalog cannot be read, the SQLException is ignored and the
					// previously resolved schema stays.
					curSchema = dbConn.getCatalog();
				} catch (SQLException e) {

				}
			}
		}
		try {
			ResultSet rsColumns = null;
			ResultSet rsPrimaryKey = null;
			DatabaseMetaData meta = dbConn.getMetaData();
			List<String> priKeyList = new ArrayList<String>();
			// Teradata keys come from a HELP COLUMN query; rows whose 14th column trims to "P"
			// (case-insensitive) contribute their trimmed first column as a key name.
			if (dbType.equals("Teradata")) {
				Statement statement = dbConn.createStatement();
				try {
				String searchSql = "HELP COLUMN " + curSchema + ".\"" + tableName + "\".*;";
				rsPrimaryKey = statement.executeQuery(searchSql);
				while (rsPrimaryKey.next()) {
					String name = rsPrimaryKey.getString(1);
					String primary = rsPrimaryKey.getString(14);
					if (name != null && primary != null) {
						name = name.trim();
						primary = primary.trim();
						if (primary.equalsIgnoreCase("P")) {
							priKeyList.add(name);
						}
					}
				}
				rsPrimaryKey.close();
				} finally {
					statement.close();
				}
			} else {
				// MySQL takes the schema as the catalog argument of the JDBC metadata calls; other
				// vendors pass it as the schema pattern.
				if (dbType.equals("MySQL")) {
					rsPrimaryKey = meta.getPrimaryKeys(curSchema, null, tableName);
				} else {
					rsPrimaryKey = meta.getPrimaryKeys(null, curSchema, tableName);
				}
				while (rsPrimaryKey.next()) {
					priKeyList.add(rsPrimaryKey.getString("COLUMN_NAME"));
				}
				rsPrimaryKey.close();
			}
			if (dbType.equals("MySQL")) {
				rsColumns = meta.getColumns(curSchema, null, tableName, null);
			} else {
				rsColumns = meta.getColumns(null, curSchema, tableName, null);
			}
			tableColumnRows = new ArrayList<TableColumnRow>();
			while (rsColumns.next()) {
				String columnName = rsColumns.getString("COLUMN_NAME");
				String typeName = rsColumns.getString("TYPE_NAME");
				// For DB2 connections whose DB2 type equals DB2TYPE_OPTIONS[1], ROWID columns are
				// left out.
				if (ConfigurationUtil.getType(dbType).equals("DB2")
						&& adbPluginConnection.getDb2Type().equals(ADBPluginConstants.DB2TYPE_OPTIONS[1])) {
					if (typeName.equalsIgnoreCase("ROWID")) {
						continue;
					}
				}

				// JDBC getInt returns 0 when a metadata value is SQL NULL, so missing sizes or
				// digits reach the type mapping as 0.
				final int dataType = rsColumns.getInt("DATA_TYPE");
                final int colSize = rsColumns.getInt("COLUMN_SIZE");
                final int declDigit = rsColumns.getInt("DECIMAL_DIGITS");
				TableColumnRow row = AdbpluginFactory.eINSTANCE.createTableColumnRow();
				if (priKeyList.contains(columnName)) {
					row.setUserKey(true);
					row.setPrimaryKey(true);
				}
				row.setName(columnName);
				row.setType(ScalarUtil.getAeType(typeName, dataType, declDigit, colSize, dbType, false));
				row.setDbType(typeName);
				row.setTableName(orgClass.getName());
				row.setUse(true);
				row.setChildTable(isChildTable);		
				// Every new row is marked used. An existing used row whose name matches, ignoring
				// case, passes on its join and, if the database gave no key, its user-key flag.
				// For example, existing "id" (used, joinTo "ORDERS.ID", user key) and database
				// column "ID" without a primary key give a new row joined to "ORDERS.ID" that
				// stays a user key. Unused existing rows pass on nothing.
				for (TableColumnRow tableColumnRow : orgClass.getRows()) {
					if (columnName.equalsIgnoreCase(tableColumnRow.getName())) {					
						if(tableColumnRow.isUse()){
						 row.setJoinTo(tableColumnRow.getJoinTo());
						 if(!row.isUserKey()){
							 row.setUserKey(tableColumnRow.isUserKey());
						 }
						}						
					}
				}
				tableColumnRows.add(row);
			}
			rsColumns.close();
		} catch (Exception e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "DB Operation Error",
					"Failed to read columns of table " + orgClass.getName() + ": " + e.getMessage());
			return null;
		}
		return tableColumnRows;
	}

	/**
	 * Returns true only when the dialog closes with code 0, the JFace OK code. A null reFindClass
	 * or a null or empty new-row list returns false without opening a dialog.
	 */
	private boolean editRefindSchema(TableConfiguration reFindClass, List<TableColumnRow> newRows) {
		if ((reFindClass == null) || (newRows == null || newRows.size() == 0)) {
			return false;
		}
		AdbEditRefindTableDialog editTableDialog = new AdbEditRefindTableDialog(Display.getCurrent().getActiveShell(),
				reFindClass, getEditingDomain(), toolkit, newRows);
		editTableDialog.setHelpAvailable(false);
		if (editTableDialog.open() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Finds the join combo by the row's table name. Rows of the root table find none unless a
	 * child table shares its name, so the dialog then receives null. Returns true only for return
	 * code 0.
	 */
	private boolean editRefindColumn(TableColumnRow reFindClass) {
		if (reFindClass == null) {
			return false;
		}
		ComboBoxCellEditor cellEditor = cellEditorMap.get(reFindClass.getTableName());
		AdbEditRefindColumnDialog editTableDialog = new AdbEditRefindColumnDialog(Display.getCurrent().getActiveShell(),
				reFindClass, getEditingDomain(),cellEditor);
		editTableDialog.setHelpAvailable(false);
		if (editTableDialog.open() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	 /**
	  * Reads top-level tree items, normally just the root configuration, and then walks the model
	  * for descendants. The result reflects the tree only after its input has been set.
	  */
	 private Set<String> getTables() {
		 Set<String> tables = new HashSet<String>();
		 TreeItem[] treeItems = treeViewer.getTree().getItems();
		 for (TreeItem treeItem : treeItems) {
			 if (treeItem.getData() instanceof TableConfiguration) {
				 TableConfiguration tableConf = (TableConfiguration)treeItem.getData();
				 tables.add(tableConf.getName());
				 getChildTables(tables, tableConf);
			 }
		 }
		 return tables;
	 }
	 
	 private void getChildTables(Set<String> tables, TableConfiguration tableConf) {
		 for (TableConfiguration childTableConf : tableConf.getChild()) {
			 tables.add(childTableConf.getName());
			 if (childTableConf.getChild().size() > 0) {
				 getChildTables(tables, childTableConf);
			 }
		 }
	 }
	 
	 /**
	  * Removes the names of every table in the tree from the main page's used set; the model
	  * itself is not changed here.
	  */
	 private void removeTables() {
		 TreeItem[] treeItems = treeViewer.getTree().getItems();
		 for (TreeItem treeItem : treeItems) {
			 if (treeItem.getData() instanceof TableConfiguration) {
				 removeChildTables((TableConfiguration)treeItem.getData());
			 }
		 }
	 }
	 
	 private void removeChildTables(TableConfiguration tableConfiguration) {
		 mainPage.getTables().remove(tableConfiguration.getName());
		 for (TableConfiguration childTableConf : tableConfiguration.getChild()) {
			 removeChildTables(childTableConf);
		 }
	 }

	class RefObjectLabelProvider implements ITableLabelProvider {

		@Override
		public void addListener(ILabelProviderListener arg0) {
			viewerRefObj.refresh();
		}

		@Override
		public void dispose() {
		}

		@Override
		public boolean isLabelProperty(Object arg0, String arg1) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener arg0) {
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Element must be a TableColumnRow; columns 0 to 2 map to name, XSD type and DB type, and
		 * any other index gives "".
		 */
		@Override
		public String getColumnText(Object element, int columnIndex) {
			TableColumnRow detail = (TableColumnRow) element;
			switch (columnIndex) {
			case 0:
				return detail.getName();
			case 1:
				return detail.getType();
			case 2:
				return detail.getDbType();
			}
			return "";
		}
	}

	class RefObjContentProvider implements IStructuredContentProvider {

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
		}

		/**
		 * Lists the rows of the referred table's configuration; a null input, as after Clear,
		 * yields an empty table.
		 */
		@Override
		public Object[] getElements(Object inputElement) {
			List<TableColumnRow> tblNames = new ArrayList<TableColumnRow>();
			if (inputElement != null) {
				tblNames = ((Table) inputElement).getTableConfiguration().getRows();
			}
			return tblNames.toArray();
		}
	}

	class ChildOptionLabelProvider implements ITableLabelProvider {

		 @Override
		  public String getColumnText(Object obj, int columnIndex) {
		  TableConfiguration tblConfiguration = (TableConfiguration) obj;
		  switch (columnIndex) {
		  case 0:
		   return tblConfiguration.getName();
		  case 1:
		   return tblConfiguration.getColumnOrder();
		  }
		  return "";
		 }

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@Override
		public void addListener(ILabelProviderListener arg0) {
			viewer.refresh();
		}

		@Override
		public void dispose() {
		}

		@Override
		public boolean isLabelProperty(Object arg0, String arg1) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener arg0) {

		}
	}

	class ChildOptionContentProvider implements IStructuredContentProvider {

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
		}

		@Override
		public Object[] getElements(Object inputElement) {
			List<TableConfiguration> tblNames = new ArrayList<TableConfiguration>();
			if (inputElement != null) {
				tblNames = getChildTables(((Table) inputElement).getTableConfiguration().getChild());
			}
			return tblNames.toArray();
		}

		/**
		 * Flattens depth-first in pre-order, e.g. children [A (with child A1), B] give [A, A1, B];
		 * the root configuration itself is not listed.
		 */
		private List<TableConfiguration> getChildTables(List<TableConfiguration> tblConfigurations) {
			List<TableConfiguration> tblNames = new ArrayList<TableConfiguration>();
			for (TableConfiguration tblConfiguration : tblConfigurations) {
				tblNames.add(tblConfiguration);
				tblNames.addAll(getChildTables(tblConfiguration.getChild()));
			}
			return tblNames;
		}
	}

	/**
	 * The referred table is replaced inside one command. A null appInfo, for example when no
	 * connection is available, sets the referred table to null.
	 */
	private void addRefObjElements(final AppInfo appInfo) {
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				((EventPoller) modelObject).setReferredObjectTable(createRefObjTable(appInfo));
				viewer.refresh();
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	/**
	 * Builds a standalone Table for the referred object and writes its qualified name into the
	 * read-only text field too. It copies columns the same way createTable does, but every row is
	 * marked as not belonging to a child table.
	 */
	private Table createRefObjTable(AppInfo appInfo) {
		if (appInfo == null) {
			return null;
		}
		Table refObjTable = AdbpluginFactory.eINSTANCE.createTable();
		String otherSchema = appInfo.getOtherMap().get("otherSchema");
		TableConfiguration tableConfiguration = AdbpluginFactory.eINSTANCE.createTableConfiguration();
		// The schema prefix qualifies all three names, e.g. "HR" and "DEPT" give "HR.DEPT" for the
		// table, the configuration and the text field.
		if ((otherSchema != null) && (otherSchema.length() != 0)) {
			String name = otherSchema.concat(".").concat(appInfo.getDisplayName());
			refObjTable.setName(name);
			tableConfiguration.setName(name);
			referredObject.setText(name);
		} else {
			refObjTable.setName(appInfo.getDisplayName());
			tableConfiguration.setName(appInfo.getDisplayName());
			referredObject.setText(appInfo.getDisplayName());
		}
		refObjTable.setTableConfiguration(tableConfiguration);
		final List<AppInfo> conlumnList = appInfo.getChilds();
		if (conlumnList != null && conlumnList.size() > 0) {
			for (AppInfo childConlumn : conlumnList) {
				if (childConlumn.getOtherMap().get("isTable") == null) {
					TableColumnRow columnRow = AdbpluginFactory.eINSTANCE.createTableColumnRow();
					columnRow.setName(childConlumn.getDisplayName());
					columnRow.setType(ScalarUtil.obtainAeTypeFromAppInfo(childConlumn, false));
					columnRow.setDbType(childConlumn.getOtherMap().get("ObjectType"));
					columnRow.setUserKey(Boolean.valueOf(childConlumn.getOtherMap().get("isPrimaryKey")));
					columnRow.setPrimaryKey(Boolean.valueOf(childConlumn.getOtherMap().get("isPrimaryKey")));
					columnRow.setChildTable(false);
					columnRow.setTableName(tableConfiguration.getName());
					columnRow.setUse(childConlumn.isUse());
					tableConfiguration.getRows().add(columnRow);
				}
			}
		} else {
			return refObjTable;
		}
		return refObjTable;
	}
}
