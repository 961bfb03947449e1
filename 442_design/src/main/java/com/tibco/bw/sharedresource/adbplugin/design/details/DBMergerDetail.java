/*
 * Provides the details page for a DBMerger service in a master-details editor. The page builds a
 * Schema tab with a tree of one root table, its child tables and their used columns, an Options
 * tab for the exception table names, a child exception table mapping table, and a DB2 tab that is
 * kept only while the connection vendor is DB2. Tables come from a selection wizard over a live
 * JDBC connection, and a refresh re-reads a table's columns through JDBC metadata. Model changes
 * run as RecordingCommands on the transactional editing domain. The field `table` mirrors the
 * model's Table, and updateTreeViewer brings the viewers, the button states and the main page's
 * set of table names back in line with it. createContents must run before any selectionChanged
 * call.
 */
package com.tibco.bw.sharedresource.adbplugin.design.details;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.bw.sharedresource.adbplugin.design.AdbpluginUIPlugin;
import com.tibco.bw.sharedresource.adbplugin.design.actions.AppInfo;
import com.tibco.bw.sharedresource.adbplugin.design.block.EventPollerMainPage;
import com.tibco.bw.sharedresource.adbplugin.design.dialog.AdbEditRefindColumnDialogForDBMerger;
import com.tibco.bw.sharedresource.adbplugin.design.dialog.AdbEditRefindTableDialog;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ADBUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ConfigurationUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ScalarUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.design.wizard.ADBPluginConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.adbplugin.design.wizard.AddTableOrderByAction;
import com.tibco.bw.sharedresource.adbplugin.design.wizard.AutoResizeTableLayout;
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
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.ICellModifier;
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
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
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
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Acts as the selection listener for its own toolbar buttons and checkbox; widgetSelected tells
 * them apart by object identity. The page shows one DBMerger at a time, set in selectionChanged,
 * and edits it through the inherited modelObject.
 */
public class DBMergerDetail extends BasePageDetail implements SelectionListener {

    /**
     * The active working copy.
     */
    private WorkingCopy workingCopy;

    /** Specific UI fields. */
    private Text name;
    private Text description;
    /**
     * Upper-cased on focus loss and checked against opaqueExceptionTableTxt so the two exception
     * table names cannot match.
     */
    private Text exceptionTableTxt;
    private Text lobTableSpaceName;
    private TableViewer viewerRefObj;
    private Button allowKeyColBtn;
    private TreeViewer treeViewer;
    /**
     * Local copy of the DBMerger's Table. Null means no root table has been added yet, which
     * switches the buttons in refreshFetchTabBtn and makes createTable build a root rather than a
     * child.
     */
    private Table table;
    /**
     * Created once in initalBinding, registered with the editing domain there, and removed again
     * when the schema tree is disposed.
     */
    private TableRefresher tableRefresher;
    /**
     * Supplies the master tree used for the name-uniqueness check and a shared set of table names
     * that this page adds to and removes from.
     */
    private EventPollerMainPage mainPage;
    private Button addTabBtn;
    private Button reFindTabBtn;
    private Button addChildTabBtn;
    private Button selColBtn;
    private Label allowKeyLbl;
    private Label opaqueExceptionLbl;
    /**
     * Composite of the DB2 tab; createDB2Tab replaces it each time the tab is rebuilt.
     */
    private Composite DB2;
    protected TableWithButtons childTable = null;
    private Text databaseName;
    private Text opaqueExceptionTableTxt;
    private Text tableSpaceName;
    /**
     * The images are loaded from the plugin's image registry once per class load and shared by
     * every instance of the page; the two images here are what the User Key column shows for a
     * row's key flag.
     */
    private static final Image checkImage = AdbpluginUIPlugin.getDefault().getImageRegistry().getDescriptor("5")
			.createImage();
	private static final Image unCheckImage = AdbpluginUIPlugin.getDefault().getImageRegistry().getDescriptor("6")
			.createImage();
	/**
	 * Toolbar button images, also shared by all instances.
	 */
	private static Image addTabImg = AdbpluginUIPlugin.getDefault().getImageRegistry().getDescriptor("9").createImage();
	private static Image addChildTabImg = AdbpluginUIPlugin.getDefault().getImageRegistry().getDescriptor("10").createImage();
	private static Image reFindImg = AdbpluginUIPlugin.getDefault().getImageRegistry().getDescriptor("11").createImage();

    /**
     * The selected space interface being displayed in this details page.
     */
    private DBMerger selectedComponentInterface;

    /**
     * Maps join text of the form "TABLE.COLUMN" to the parent column row it names. It is filled by
     * populateComboViewer and createTable, and a later put for the same text replaces the row.
     */
    private Map<String, com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow> matchfieldMap = new HashMap<String, com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow>();
    /**
     * Maps a child table configuration's name to the combo editor that lists the parent columns
     * that child may join to. editRefindColumn looks it up by a row's table name, which
     * createTable sets to the same configuration name.
     */
    private Map<String, ComboBoxCellEditor> cellEditorMap = new HashMap<String, ComboBoxCellEditor>();
    
    /**
     * Constructor.
     *
     * @param spaceMasterDetailsBlock The Master Details block.
     */
    public DBMergerDetail(EventPollerMainPage spaceMasterDetailsBlock) {
        super();

        // The working copy comes from the hosting editor and gives the editing domain and root
        // element for the whole page.
        workingCopy = spaceMasterDetailsBlock.getPage().getEditor().getAdapter(WorkingCopy.class);
        // The manager is created here so that initalBinding can always dispose it and initialize
        // it again for each new selection.
        bindingManager = new BWBindingManagerImpl();
        this.mainPage = spaceMasterDetailsBlock;

    }

    /**
     * Creates the tabs and controls of this details page.
     *
     * @param parent
     */
    @Override
    public void createContents(Composite parent) {
        /* Create common composite */
        super.createContents(parent);

        /* Name */
        BWFieldFactory.getInstance().createLabel(composite, "Name", false);
        // The name field is bound to the model in initalBinding; the focus listener below adds
        // validation on top of that binding.
        name = BWFieldFactory.getInstance().createTextBox(composite);
        name.addFocusListener(new FocusListener() {
            // Holds the name as it was when the field last gained focus, so an invalid edit can be
            // put back. Its first value is the text at the moment the listener is created.
            String value = name.getText();
            @Override
            public void focusLost(FocusEvent e) {
                String changedValue = name.getText();
                // A name that is empty or only whitespace is refused and the field reverts to the
                // remembered value.
                if (changedValue.isEmpty() || changedValue.trim().length() <= 0) {
                    MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR",
                        "Name can not be empty.");
                    name.setText(value);
                    return;
                }

                // Top-level items of the master tree are service groups and their children are
                // services. The type of the group's data decides which service type the child is
                // cast to before its name is compared.
                TreeItem[] treeItems = mainPage.getTreeViewer().getTree().getItems();
                int count=0;
                for (TreeItem treeItem : treeItems) {
                    TreeItem[] chilItems=treeItem.getItems();
                    for (TreeItem childItem : chilItems) {
                        if (treeItem.getData() instanceof DBMerger) {
                            if (changedValue.equals(((DBMerger)childItem.getData()).getName())) {
                                count++;
                            }
                        } else if (treeItem.getData() instanceof EventPoller) {
                            if (changedValue.equals(((EventPoller)childItem.getData()).getName())) {
                                count++;
                            }
                        }else if (treeItem.getData() instanceof DBRequester) {
                            if (changedValue.equals(((DBRequester)childItem.getData()).getName())) {
                                count++;
                            }
                        }
                    }
				}
                // One match is tolerated and only a second match is treated as a duplicate. For
                // example, with services A and B, typing B gives a count above 1 only when two
                // tree entries carry the name B; the field then reverts.
                if (count>1) {
                    MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR",
                    		"The changed name "+changedValue+" already exists in Service list."
                    	);
                    name.setText(value);
                }
            }

            @Override
            public void focusGained(FocusEvent e) {
                // Records the current name each time editing starts, which is the value restored
                // by both checks above.
                value = name.getText();
            }
        });

        BWFieldFactory.getInstance().createLabel(composite, "Description", false);
        // The description is bound in initalBinding with the same strategy as the name, so edits
        // also refresh the master tree.
        description = BWFieldFactory.getInstance().createDescriptionTextBox(composite, false);

        // Schema Tab
        Composite table = createTabItem(ctabFolder, "Schema");

        // The Schema section holds the toolbar and the table tree.
        Section tableSection = toolkit.createSection(table, Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        tableSection.setLayoutData(gridData);
        tableSection.setText("Table");

        // The inherited composite field is reassigned to the newest section's body. Later field
        // factory calls add their widgets to whatever composite holds at that moment, so the order
        // of these blocks sets where each control appears.
        composite = toolkit.createComposite(tableSection, SWT.NONE);
        composite.setLayout(new GridLayout(1, false));
        tableSection.setClient(composite);

        Composite btnComp = new Composite(composite, SWT.NONE);
        GridData btnGridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        btnComp.setLayoutData(btnGridData);
        RowLayout btnRowLayout = new RowLayout();
        btnComp.setLayout(btnRowLayout);
        // Each toolbar button registers this page as its listener, and widgetSelected dispatches
        // on which button fired.
        addTabBtn = BWFieldFactory.getInstance().createButton(btnComp, "", "Add Table", addTabImg);
        addTabBtn.addSelectionListener(this);
        addChildTabBtn = BWFieldFactory.getInstance().createButton(btnComp, "", "Add Child table", addChildTabImg);
        addChildTabBtn.addSelectionListener(this);
        reFindTabBtn = BWFieldFactory.getInstance().createButton(btnComp, "", "Refresh Schema from DB", reFindImg);
        reFindTabBtn.addSelectionListener(this);
        Composite allowKeyComp = new Composite(btnComp, SWT.NONE);
        RowLayout allowKeyRowLayout = new RowLayout();
        allowKeyComp.setLayout(allowKeyRowLayout);
        // The checkbox is bound to DB_MERGER__ALLOW_KEYS in initalBinding. It also notifies this
        // page, so widgetSelected ends by rebuilding the viewers and rechecks the joins against
        // the new setting.
        allowKeyColBtn = BWFieldFactory.getInstance().createCheckBox(allowKeyComp);
        allowKeyColBtn.addSelectionListener(this);
        allowKeyLbl = toolkit.createLabel(allowKeyComp, "Allow Key Columns Only");

        SashForm treeComposite = new SashForm(composite, SWT.HORIZONTAL);
        GridData gd_treeComposite = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        // Size hints for the tree area, in pixels.
        gd_treeComposite.heightHint = 600;
        gd_treeComposite.widthHint = 700;

        treeComposite.setLayoutData(gd_treeComposite);
        toolkit.adapt(treeComposite);
        GridLayout layout = new GridLayout(1, false);

        treeComposite.setLayout(layout);

        treeViewer = new TreeViewer(treeComposite, SWT.BORDER | SWT.FULL_SELECTION);
        TreeViewerFocusCellManager mgr = new TreeViewerFocusCellManager(treeViewer, new FocusCellOwnerDrawHighlighter(
                treeViewer));
        // Cell editing starts only on a double-click selection or a programmatic request; a single
        // click or a key press does not start an editor.
        ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(treeViewer) {
            @Override
            protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
                if (event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION
                        || event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC)
                    return true;
                return false;
            }
        };

        // Lets the user tab across cells, wrap within a row and move between rows, and allows
        // keyboard-triggered editing where the strategy above permits it.
        TreeViewerEditor.create(treeViewer, mgr, actSupport, ColumnViewerEditor.TABBING_HORIZONTAL
                | ColumnViewerEditor.TABBING_CYCLE_IN_ROW | ColumnViewerEditor.TABBING_VERTICAL
                | ColumnViewerEditor.KEYBOARD_ACTIVATION);

        treeViewer.setLabelProvider(new LabelProvider());
        // The content provider turns a Table input into a tree of table configurations and their
        // used column rows. As a side effect it rebuilds the join combo editors.
        treeViewer.setContentProvider(new SchemaContentProvider());
        treeViewer.expandAll();
        
		// A double-click on a table configuration re-reads that table's columns from the database.
		// A double-click on any other node treats it as a column row and opens the column dialog.
		// Either way the viewers are rebuilt afterwards.
		treeViewer.addDoubleClickListener(new IDoubleClickListener(){

			public void doubleClick(DoubleClickEvent event) {
				IStructuredSelection selection = (IStructuredSelection)event.getSelection();
            	Object firstElement = selection.getFirstElement();

            	//double click on table or columns
            	if (selection.isEmpty() || firstElement instanceof TableConfiguration){
            		//Just Refresh Table
            		reFindSchema((TableConfiguration)firstElement);
            	}else{
            		//Just Refresh Column
            		editRefindColumn((TableColumnRow) firstElement);
            	}
            	updateTreeViewer();
			}
			
		});
        Tree tree = treeViewer.getTree();
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
        // Unregisters the resource-set listener when the tree goes away. The guard skips this when
        // no selection ever bound a model object, since then no listener was added.
        tree.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                if (tableRefresher != null && modelObject != null && getEditingDomain() != null) {
                    getEditingDomain().removeResourceSetListener(tableRefresher);
                }
            }
        });
        // Adds the five tree columns and their label providers; it must follow the viewer's
        // creation above.
        createTableColumn(parent);

        /* Setup the popup menu */
        if (treeViewer.getTree() != null) {
            /* If a valid control exists, allow for its menu to be modified. */
            createMenu(treeViewer.getTree());
        }

        // Options Tab
        Composite projectInfo = createTabItem(ctabFolder, "Options");
        {
            /* Section details */
            Section dbMergerOptionInfoSection = toolkit.createSection(projectInfo, Section.TITLE_BAR
                    | Section.TWISTIE | Section.EXPANDED);
            // The Options section spans both columns of the page's grid.
            GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
            gridData1.horizontalSpan = 2;
            dbMergerOptionInfoSection.setLayoutData(gridData1);
            dbMergerOptionInfoSection.setText("Options");

            /* Section composite data */
            composite = toolkit.createComposite(dbMergerOptionInfoSection, SWT.NONE);
            // Two columns give label and field pairs for the exception table names.
            composite.setLayout(new GridLayout(2, false));
            dbMergerOptionInfoSection.setClient(composite);


            /* Exception Table */
            BWFieldFactory.getInstance().createLabel(composite, "Exception Table Name:", false);
            exceptionTableTxt = BWFieldFactory.getInstance().createTextBox(composite);
            // On focus loss the text is upper-cased and written back before the comparison.
            // Because the other field does the same, the check ignores case in practice. For
            // example, "exc" here and "EXC" there becomes "EXC" on both, so an error is shown and
            // this field reverts to its text at focus gain.
            exceptionTableTxt.addFocusListener(new FocusListener(){
                String oldValueEx;
                @Override
                public void focusLost(FocusEvent e) {
                    String value = exceptionTableTxt.getText();
                    String changedValue = value.toUpperCase();
                    exceptionTableTxt.setText(changedValue);
                    // Two empty names are allowed; only a non-empty name equal to the opaque
                    // exception name is refused.
                    if(!changedValue.isEmpty()&&changedValue.equals(opaqueExceptionTableTxt.getText())){
                        MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR",
                        "Exception table and Opaque exception table name cannot be same");
                        // Restores the value captured in focusGained, not the upper-cased one.
                        exceptionTableTxt.setText(oldValueEx);

                    }
                }
        
                @Override
                public void focusGained(FocusEvent e) {
                    oldValueEx = exceptionTableTxt.getText();
                    
                }
                
            });
            
            opaqueExceptionLbl = toolkit.createLabel(composite, "Opaque Exception Table Name:");
            opaqueExceptionTableTxt = BWFieldFactory.getInstance().createTextBox(composite);
            // Mirrors the exception table listener: it upper-cases the text and refuses a
            // non-empty name equal to the exception table name.
            opaqueExceptionTableTxt.addFocusListener(new FocusListener(){
                String oldValueOp;
                @Override
                public void focusLost(FocusEvent e) {
                    String value = opaqueExceptionTableTxt.getText();
                    String changedValue = value.toUpperCase();
                    opaqueExceptionTableTxt.setText(changedValue);
                    if(!changedValue.isEmpty()&&changedValue.equals(exceptionTableTxt.getText())){
                        MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR",
                        "Exception table and Opaque exception table name cannot be same");
                        opaqueExceptionTableTxt.setText(oldValueOp);
                    }
                }
        
                @Override
                public void focusGained(FocusEvent e) {
                    oldValueOp = opaqueExceptionTableTxt.getText();
                    
                }
                
            });
            
        }
        
        // This tab lists every child table below the root, each with an editable exception table
        // name.
        Composite ParentChild = createTabItem(ctabFolder, "Child Exception Table Mappings");
        {
            /* Section details */
            Section childtable = toolkit.createSection(ParentChild, Section.TITLE_BAR
                    | Section.TWISTIE | Section.EXPANDED);
            GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
            gridData2.horizontalSpan = 2;
            childtable.setLayoutData(gridData2);
            childtable.setText("Child Exception Table Mappings");

            /* Section composite data */
            composite = toolkit.createComposite(childtable, SWT.NONE);
            composite.setLayout(new GridLayout(1, false));
            childtable.setClient(composite);    
            
            XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(toolkit);
			// Single-selection table that has its own action buttons from the form toolkit.
			childTable = new TableWithButtons(xpdFormToolkit, composite, SWT.SINGLE | SWT.H_SCROLL
							| SWT.V_SCROLL | SWT.FULL_SELECTION);
			final GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2; 
			// Height hint for the mapping table, in pixels.
			gd.heightHint=300;
			childTable.createControl().setLayoutData(gd);
			// The headers also serve as the cell modifier's property names, so the text compared
			// in modify and canModify has to match these strings exactly.
			final java.lang.String[] columns = {"DBMerger Child Table Name","Child Exception Table Name"};
			childTable.getActionsManager().update(true);
			// Stores the table viewer in the inherited viewer field. updateTreeViewer sets its
			// input, so that method can only run once this line has run.
			this.viewer = childTable.getViewer();
			createChildTableColumn(viewer,xpdFormToolkit,columns);
			viewer.getTable().setHeaderVisible(true);
			viewer.getTable().setLinesVisible(true);
			// The label provider reads the child configuration's name and exception table name;
			// the content provider flattens all descendants of the root.
			viewer.setLabelProvider(new ChildOptionLabelProvider());
			viewer.setContentProvider(new ChildOptionContentProvider());
			
        }
        
        // Builds the DB2 tab once at creation; selectionChanged later disposes it or builds it
        // again according to the connection vendor.
        createDB2Tab();
        
        // Runs with table still null, so it leaves only Add Table enabled until a selection binds
        // a model.
        updateTreeViewer();


    }
    /**
	 * @param Childviewer
	 * @param xpdFormToolkit
	 * @param columns Table column name list
	 */
	private void createChildTableColumn(final TableViewer Childviewer, XpdFormToolkit xpdFormToolkit, java.lang.String[] columns) {

        // One slot per column; the loop below fills each slot with a text editor.
        CellEditor[] editors = new CellEditor[columns.length];

		Childviewer.setCellEditors(editors);

        // The viewer passes the TableItem, not the model object, to modify, so the item's data
        // gives the configuration. getValue and canModify get the model element directly.
        Childviewer.setCellModifier(new ICellModifier() {
            public void modify(Object element, final String property, Object value) {
                TableItem item = (TableItem) element;
                TransactionalEditingDomain domain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
                final TableConfiguration attribute = (TableConfiguration) item.getData();
                // Only the exception name column is written. The value is upper-cased, so
                // "err_tab" is stored as "ERR_TAB". The write runs as a RecordingCommand on the
                // working copy's domain so it can be undone.
                if (property.equals("Child Exception Table Name")) {
                    final String newValue = ((String) value).toUpperCase();
                    domain.getCommandStack().execute(new RecordingCommand(domain) {
                        @Override
                        protected void doExecute() {
                            attribute.setChildExceptionTableName(newValue);
                        }

                    });
                }

                // Repaints the row straight away so the upper-cased value shows.
                Childviewer.update(attribute, null);
            }

            public Object getValue(Object element, String property) {
				// Only the exception name column gives a value to the editor; other columns and
				// other elements give an empty string.
				if (property.equals("Child Exception Table Name")&&element instanceof TableConfiguration){
					return ((TableConfiguration) element).getChildExceptionTableName();      
				}
				return "";
			}

            public boolean canModify(Object element, String property) {
				// The first column, the child table name, is read-only.
				if (property.equals("Child Exception Table Name")){
					return true;
				}
				return false;
            }

        });

        

		AutoResizeTableLayout layout = new AutoResizeTableLayout(Childviewer.getTable());
		Childviewer.getTable().setLayout(layout);
        for (int i = 0; i < columns.length; i++) {

        	TableViewerColumn tableColumn = new TableViewerColumn(Childviewer, SWT.NONE);
			// Column weight is six times the header length. "DBMerger Child Table Name" has 25
			// characters, giving 150, and "Child Exception Table Name" has 26, giving 156, so the
			// columns share the width almost equally.
			layout.addColumnData(new ColumnWeightData(columns[i].length()*6));
			tableColumn.getColumn().setText(columns[i]);
			editors[i] = new TextCellEditor(Childviewer.getTable());
        }

        // These properties are what the cell modifier receives as its property argument.
        Childviewer.setColumnProperties(columns);
	}

	/**
	 * The tab text "DB2" is what selectionChanged searches for to decide whether the tab exists.
	 * Each call replaces DB2 and the three Text fields, so binding has to run after it.
	 */
	private void createDB2Tab() {
        DB2 = createTabItem(ctabFolder, "DB2");
        {
            Section db2OS390 = toolkit.createSection(DB2, Section.TITLE_BAR
                    | Section.TWISTIE | Section.EXPANDED);
            GridData gridDatadb2 = new GridData(GridData.FILL_HORIZONTAL);
            gridDatadb2.horizontalSpan = 2;
            db2OS390.setLayoutData(gridDatadb2);
            db2OS390.setText("OS390 Options");
            // As in createContents, the shared composite field is pointed at this section before
            // fields are added.
            composite = toolkit.createComposite(db2OS390, SWT.NONE);
            composite.setLayout(new GridLayout(2, false));
            db2OS390.setClient(composite);

            BWFieldFactory.getInstance().createLabel(composite, "Database Name",
                    false);
            // Bound to DB_MERGER__DATABASE_NAME in initalBinding.
            databaseName = BWFieldFactory.getInstance().createTextBox(composite);

            BWFieldFactory.getInstance().createLabel(composite, "Table Space Name",
                    false);
            tableSpaceName = BWFieldFactory.getInstance().createTextBox(composite);

            BWFieldFactory.getInstance().createLabel(composite, "LOB Table Space Name",
                    false);
            lobTableSpaceName = BWFieldFactory.getInstance().createTextBox(composite);
        }
    }

    public void addVerifyListenForText(Text text) {
        // Vetoes an insertion whose text is exactly one space. A paste that contains spaces along
        // with other characters still goes through.
        text.addVerifyListener(new VerifyListener() {

            @Override
            public void verifyText(VerifyEvent e) {
                if (e.text.equals(" ")) {
                    e.doit = false;
                }

            }
        });
    }

    public void updateEditable() {
        // Makes the service name read-only; the binding and the focus checks stay in place.
        name.setEditable(false);
    }

    /**
     * Called whenever the selection for this details page has been changed.
     *
     * @param part The part that this details page is part of.
     * @param selection The new selection.
     */
    @Override
    public void selectionChanged(IFormPart part, ISelection selection) {
        // The inherited handling runs first; modelObject is read later through initalBinding.
        super.selectionChanged(part, selection);

        // Regular space interface selected.
        IStructuredSelection se = (IStructuredSelection) selection;
        // The first selected element is always treated as a DBMerger.
        selectedComponentInterface = (DBMerger) se.getFirstElement();

        // Dummy node selected
        if (selectedComponentInterface.isDummyNode()) {
            // A dummy node hides the whole tab folder and skips binding, so the previous bindings
            // stay as they were.
            ctabFolder.setVisible(false);
        } else {
            ctabFolder.setVisible(true);
            // The vendor is read from the root NamedResource's ADBPluginConnection configuration.
            NamedResource nr = (NamedResource) workingCopy.getRootElement();
            ADBPluginConnection conn = (ADBPluginConnection) (nr.getConfiguration());
            if (conn.getVendor().equals("DB2")) {
                boolean flag = true;
                // Looks for an existing DB2 tab by its text so the tab is not built twice.
                for (CTabItem item : ctabFolder.getItems()) {
                    if (item.getText().equals("DB2")) {
                        flag = false;
                    }
                }
                if (flag) {
                    createDB2Tab();
                }

            } else {
                // For any other vendor, the first tab titled DB2 is disposed.
                for (CTabItem item : ctabFolder.getItems()) {
                    if (item.getText().equals("DB2")) {
                        item.dispose();
                        break;
                    }
                }
            }

            // Update binding.
            initalBinding();
            SelectionModelObjectProvider.INSTANCE.updateModelObject(modelObject);
        }
        // Refreshes the tree whether or not the node is a dummy.
        treeViewer.refresh();

    }

    /**
     * Binding the components with corresponding model objects.
     */
    private void initalBinding() {
        // The same manager instance is disposed and then initialized again, which drops every
        // binding from the previous selection before new ones are made.
        if (bindingManager != null) {
            bindingManager.dispose();
        }
        bindingManager.initialize(workingCopy);

        // The listener object is made once and then added to the domain of the current model
        // object.
        if (tableRefresher == null) {
            tableRefresher = new TableRefresher();

        }
        getEditingDomain().addResourceSetListener(tableRefresher);

        // Copies the model's table, possibly null, into the field that drives the tree, the
        // buttons and createTable.
        if (((DBMerger) modelObject).getTable() != null) {
            table = ((DBMerger) modelObject).getTable();
        } else {
            table = null;
        }
        updateTreeViewer();

        // After each value the UI writes into the model, the master page is refreshed so changes
        // such as a new name show in its tree.
        UpdateValueStrategy treeUpdateStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {

                IStatus updateStatus = super.doSet(observableValue, value);

                mainPage.refresh();

                return updateStatus;
            }
        };
        bindingManager.bind(name, AdbpluginPackage.Literals.DB_MERGER__NAME, modelObject, treeUpdateStrategy, null);
        bindingManager.bind(description, AdbpluginPackage.Literals.DB_MERGER__DESCRIPTION, modelObject,
                treeUpdateStrategy, null);
        // The checkbox binding has no strategy, so toggling it does not refresh the master page.
        bindingManager.bind(allowKeyColBtn, modelObject, AdbpluginPackage.Literals.DB_MERGER__ALLOW_KEYS);
        bindingManager.bind(databaseName, AdbpluginPackage.Literals.DB_MERGER__DATABASE_NAME, modelObject,
                treeUpdateStrategy, null);
        bindingManager.bind(tableSpaceName, AdbpluginPackage.Literals.DB_MERGER__TABLE_SPACE_NAME, modelObject,
                treeUpdateStrategy, null);
        bindingManager.bind(lobTableSpaceName, AdbpluginPackage.Literals.DB_MERGER__LOB_TABLE_SPACE_NAME, modelObject,
                treeUpdateStrategy, null);
        bindingManager.bind(exceptionTableTxt, AdbpluginPackage.Literals.DB_MERGER__EXCEPTION_TABLE_NAME, modelObject,
                treeUpdateStrategy, null);
        bindingManager.bind(opaqueExceptionTableTxt, AdbpluginPackage.Literals.DB_MERGER__OPAQUE_EXCEPTION_TABLE_NAME, modelObject,
                treeUpdateStrategy, null);
    }

    /**
     * Uses the domain of the current model object, so it depends on a selection having been made.
     */
    private final TransactionalEditingDomain getEditingDomain() {
        return (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(modelObject);
    }

    /**
     * Creates a filter for notifications of changes to the rows of a table
     * configuration.
     * 
     * @return A filter on notifications of changes to table configuration rows.
     */
    public static NotificationFilter createFilter() {
        // Only notifications on the rows feature of TableConfiguration are passed to a listener
        // built with this filter.
        final NotificationFilter dbPropertiesTable = NotificationFilter
                .createFeatureFilter(AdbpluginPackage.eINSTANCE.getTableConfiguration_Rows());
        return dbPropertiesTable;
    }

    /**
     * Resource-set listener limited by createFilter; initalBinding adds it and the tree's dispose
     * listener removes it.
     */
    private class TableRefresher extends ResourceSetListenerImpl {
        public TableRefresher() {
            super(createFilter());
        }

        @Override
        public void resourceSetChanged(ResourceSetChangeEvent event) {

        }
    }

    /**
     * Builds a combo with the given items and initial selection, laid out to fill horizontally.
     */
    public static Combo createCombo(Composite composite, int style, String[] text, int defaultSel, FormToolkit toolkit) {
        final Combo combo = new Combo(composite, style);
        combo.setItems(text);
        // SWT ignores an index outside the item range, so a bad defaultSel leaves the combo with
        // no selection.
        combo.select(defaultSel);
        combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        // ignore mouse wheel so scrolling does not change the selection
        combo.addListener(SWT.MouseWheel, new Listener() {

            @Override
            public void handleEvent(Event event) {
                // Cancelling the wheel event stops scrolling from changing the selected item.
                event.doit = false;
            }
        });

        // A null toolkit leaves the combo with its native look.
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
        public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
        }

    }

    /**
     * Tree shape: the single root is the Table's configuration. A configuration's children are its
     * used column rows followed by its child configurations, and column rows are leaves.
     */
    class SchemaContentProvider implements ITreeContentProvider {
        public Object[] getChildren(Object element) {
            // Example: ORDERS with rows ID (used) and NOTE (unused) and a child ITEMS gives the
            // children [ID, ITEMS].
            if (element instanceof TableConfiguration) {
                List<Object> list=new ArrayList<Object>();
                list.addAll(getUseRows(((TableConfiguration) element).getRows()));
                list.addAll(((TableConfiguration) element).getChild());
                return list.toArray();
			        } else {
			            // A null result marks a column row as a leaf.
			            return null;
			        }
			    }

        /**
         * find All Use Columns
         * @param conlumnRows
         * @return the columns marked as used
         */
        public List<TableColumnRow> getUseRows(EList<TableColumnRow> conlumnRows) {
            // Keeps the order of the configuration's rows and drops any row whose use flag is off.
            List<TableColumnRow> rows = new ArrayList<TableColumnRow>();
            for (TableColumnRow dbPropertiesRow : conlumnRows) {
                if (dbPropertiesRow.isUse()) {
                    rows.add(dbPropertiesRow);
                }
            }
            return rows;

        }

        public Object getParent(Object element) {
            // For a column row the container is its table configuration; for a child configuration
            // it is the parent configuration.
            EObject eObject = (EObject) element;
            return eObject.eContainer();
        }

        public boolean hasChildren(Object element) {
            // Counts every row, used or not, and does not look at child tables, so a configuration
            // with no rows reports no children.
            if (element instanceof TableConfiguration) {
                if (((TableConfiguration) element).getRows().size() > 0)
                    return true;
                else
                    return false;
            } else {
                return false;
            }
        }

        public Object[] getElements(Object inputElement) {
            // Every setInput or refresh that asks for elements also calls parseElements. That call
            // rebuilds the join combo editors and can run model commands that clear or reject
            // joins.
            if (inputElement instanceof Table) {
                Object[] objects = new Object[]{((Table) inputElement).getTableConfiguration()};
                parseElements(((Table) inputElement).getTableConfiguration());
                return objects;
            }
            // A null input, which means no table yet, gives no elements.
            return null;
        }

        public void dispose() {
            // empty
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            // empty
        }
    }
    
    /**
     * Parse Tableconfiguration Elements , and pupulate their comboviewer on their column "Join To"
     * @param tableConfiguration
     */
    public void parseElements(TableConfiguration tableConfiguration) {
		// Walks the configuration tree depth-first and builds each parent's join editors. A
		// configuration without rows stops the walk, so its children are not processed.
		List<com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow> attributes = tableConfiguration.getRows();
        if (attributes == null || attributes.size() <= 0) {
            return;
        }
        populateComboViewer(tableConfiguration);
        for (com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration childTblConf : tableConfiguration.getChild()) {
            parseElements(childTblConf);
        }
	}

    /**
     * For one parent configuration, builds the list of columns its direct children may join to and
     * checks the joins those children already hold. Used key columns are always offered. Used
     * non-key columns are offered only when Allow Key Columns is off, and unused columns are
     * collected separately.
     */
    private void populateComboViewer(com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration tempObj) {
		List<com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow> attributes = tempObj.getRows();
        if (attributes == null || attributes.size() <= 0) {
            return;
        }
        List<String> keyAttrs = new ArrayList<String>();
        List<String> unusekeyAttrs = new ArrayList<String>();
        List<String> keyColumns = new ArrayList<String>();
        //add to list
        keyAttrs.add("");
        String joinValue;
        String parentName = tempObj.getName();
        // Read once from the model, so the whole rebuild uses one value of the flag.
        boolean isAllowKeys= ((DBMerger) modelObject).isAllowKeys();
        for (int j = 0; j < attributes.size(); j++) {
            com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow attr = attributes.get(j);
            // String.valueOf turns a null parent name into "null" instead of throwing.
            joinValue = new StringBuilder(String.valueOf(parentName)).append(".").append(attr.getName()).toString();
            //add usekeyAttrs
            if (attr.isUse()) {
                // Example: parent ORDERS with ID (used, key), STATUS (used, not key) and OLD
                // (unused). With allow keys on, the items are ["", "ORDERS.ID"] and the unused
                // list is ["ORDERS.OLD"]; with it off, "ORDERS.STATUS" is offered too.
                if (attr.isUserKey()) {
                    keyAttrs.add(joinValue);
                    matchfieldMap.put(joinValue, attr);
                    keyColumns.add(attr.getName());
                }else if(!isAllowKeys){
                    keyAttrs.add(joinValue);
                    matchfieldMap.put(joinValue, attr);
                }
            }
            else{
                unusekeyAttrs.add(joinValue);
            }
        }
        String[] items = keyAttrs.toArray(new String[0]);

        for (com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration tblCon : tempObj.getChild()) {
            // A fresh editor is made for each direct child on every rebuild, and the map put
            // replaces the child's previous editor.
            ComboBoxCellEditor comboBoxCellEditor = new ComboBoxCellEditor(treeViewer.getTree(), items, SWT.NONE);
            cellEditorMap.put(tblCon.getName(), comboBoxCellEditor);
            for (final com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow tblRow : tblCon.getRows()) {
                // Rows with no join are skipped.
                if(tblRow.getJoinTo() != null){
                    // A join to a column that is no longer used is cleared to the empty entry by
                    // an undoable command. In the example, a child row joined to "ORDERS.OLD" ends
                    // with "".
                    if(unusekeyAttrs.contains(tblRow.getJoinTo())){
                        getEditingDomain().getCommandStack().execute(new RecordingCommand(getEditingDomain()) {
                            @Override
                            protected void doExecute() {
                                tblRow.setJoinTo("");
                            }
                        });
                    }else if (!keyAttrs.contains(tblRow.getJoinTo())) {
                        MessageDialog.openError(Display.getCurrent().getActiveShell(), "Check Allow Key Columns Error",
                                new StringBuilder("Non-key column [").append(tblRow.getJoinTo()).append("] is used in join, uncheck Allows Key Columns option.")
                                        .toString());
                        getEditingDomain().getCommandStack().execute(new RecordingCommand(getEditingDomain()) {
                            @Override
                            protected void doExecute() {
                                ((DBMerger) modelObject).setAllowKeys(false);
                            }
                        });
                        allowKeyColBtn.setSelection(false);
                        // Returning ends this parent's pass, so later children get no new editor
                        // and no check here. The next rebuild, with the flag off, accepts the
                        // non-key join.
                        return;
                    }
                }
            }
        }
    }
    
	private void createTableColumn(Composite parent) {
        // The tree gets five fixed-width columns whose widths add up to 710 pixels, each with its
        // own label provider and each movable by the user.
        TableLayout layout = new TableLayout();
        Tree tree = treeViewer.getTree();
		tree.setHeaderVisible(true);  
		tree.setLayout(layout);  

		TreeViewerColumn column = new TreeViewerColumn(treeViewer, SWT.NONE);  
		column.getColumn().setWidth(190);  
		column.getColumn().setMoveable(true);  
		column.getColumn().setText("Tables and Columns");  
		// The first column shows names for tables, configurations and column rows.
		column.setLabelProvider(new SchemaColumnLabelProvider());

		TreeViewerColumn column2 = new TreeViewerColumn(treeViewer, SWT.NONE);  
		column2.getColumn().setWidth(150);  
		column2.getColumn().setMoveable(true);  
		column2.getColumn().setText("Join To");  
		// Shows a column row's join target text, such as "ORDERS.ID".
		column2.setLabelProvider(new SchemaMatchLabelProvider());

		TreeViewerColumn column3 = new TreeViewerColumn(treeViewer, SWT.NONE);  
		column3.getColumn().setWidth(110);  
		column3.getColumn().setMoveable(true);  
		column3.getColumn().setText("User Key");  
		// Shows only an image: the key image for a row that canEditCell accepts.
		column3.setLabelProvider(new SchemaKeyLabelProvider());

		TreeViewerColumn column1 = new TreeViewerColumn(treeViewer, SWT.NONE);  
		column1.getColumn().setWidth(140);  
		column1.getColumn().setMoveable(true);  
		column1.getColumn().setText("XSD Type");  
		// Shows the mapped schema type set by createTable or obtainRefindClass.
		column1.setLabelProvider(new SchemaTypeLabelProvider());

		TreeViewerColumn column5 = new TreeViewerColumn(treeViewer, SWT.NONE);  
		column5.getColumn().setWidth(120);  
		column5.getColumn().setMoveable(true);  
		column5.getColumn().setText("DB Type");  
		// Shows the database type name as the database reported it.
		column5.setLabelProvider(new SchemaDBTypeLabelProvider());
    }

    class SchemaColumnLabelProvider extends ColumnLabelProvider {
        @Override
        public String getText(Object element) {
			// Non-model elements get null, so the cell is left blank.
			if (element instanceof Table) {
				Table info = (Table) element;
                return info.getName();
			}
			if (element instanceof TableConfiguration) {
				TableConfiguration info = (TableConfiguration) element;
                return info.getName();
			}
			if (element instanceof TableColumnRow) {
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
				// Table configuration nodes get null here, so only column rows show a join.
				return ((TableColumnRow) element).getJoinTo();
			}
            return null;
		}
	}

    class SchemaKeyLabelProvider extends ColumnLabelProvider {

        @Override
        public String getText(Object element) {
            // The text is always empty; this column shows only an image.
            return "";
		}
		
		@Override  
        public Image getImage(Object element){   
            // Rows excluded by canEditCell, and every non-row element, get no image at all.
            if(canEditCell(element)){
                if(element instanceof TableColumnRow){
                    TableColumnRow attr = (TableColumnRow) element;
                    return attr.isUserKey()? checkImage : unCheckImage;   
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
     * A column row counts as editable unless its name starts with "ADB_" or is exactly "dateTime".
     * For example "ADB_X" is excluded and "ORDER_ID" is accepted. Other element types always give
     * false.
     */
    private boolean canEditCell(Object element) {
        if (element instanceof TableColumnRow) {
            TableColumnRow attribute = (TableColumnRow) element;
            if (!(attribute.getName().startsWith("ADB_") || attribute.getName().equals("dateTime"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the table selection wizard.
     *
     * @param wizardType
     * @return the table chosen in the wizard, or null when no connection is available
     */
    private AppInfo fetchTable(WizardType wizardType) {
        // Each missing prerequisite (JDBC model, connection profile, connection or a valid vendor
        // connection) returns null without a message. addElements then passes that null on, and
        // createTable does nothing with it.
        AppInfo appinfo = null;
        EObject configuration = ConfigurationUtil.getConfiguration(workingCopy);
        JdbcDataSource jdbcModel = ConfigurationUtil.getJDBCModel(workingCopy);
        if (jdbcModel == null)
            return appinfo;
        IConnectionProfile connectionProfile = ConfigurationUtil.getConnectionProfile(workingCopy);
        if (connectionProfile == null) {
            return appinfo;
        }
        Connection dbConn = ConfigurationUtil.getConnection(workingCopy);
        if (dbConn == null)
            return appinfo;
        if (!ConfigurationUtil.isValidVendorConnection(dbConn))
            return appinfo;

        /* Check Vendor */
        this.updateVendor();

        Set<String> selectedTables = new HashSet<String>();
        // For every wizard type except reference tables, the wizard gets the main page's set of
        // table names already in use; a reference table gets an empty set.
        if (wizardType != WizardType.REFRENCE_TABLE) {
             selectedTables = mainPage.getTables();
         }
        SelectTableWizard selTabWizard = new SelectTableWizard(connectionProfile, dbConn, jdbcModel, selectedTables,
                (ADBPluginConnection) configuration, wizardType, toolkit);
        // The dialog is modal over the tree's shell, so the result below is read only after it
        // closes.
        WizardDialog wizardDialog = new WizardDialog(treeViewer.getTree().getShell(), selTabWizard);
        wizardDialog.setHelpAvailable(false);
        wizardDialog.create();
        wizardDialog.open();

        // Whatever the wizard recorded as its table info is returned as is.
        return selTabWizard.getTableInfo();
    }

    private void updateVendor() {
        // Derives the vendor from the JDBC driver name and writes it to the plugin connection only
        // when it differs.
        JdbcDataSource jdbcModel = ConfigurationUtil.getJDBCModel(workingCopy);
        if (jdbcModel != null) {
            // The data source's connection configuration is treated as a non-XA connection.
            NonXaConnection nonxaconn = (NonXaConnection) jdbcModel.getConnectionConfig();
            String driver = nonxaconn.getJdbcDriver();
            // A shared-resource property value for the driver replaces the driver name read just
            // above.
            driver =
                    Utils.getSRPropertyValue(nonxaconn, JdbcPackage.Literals.NON_XA_CONNECTION__JDBC_DRIVER.getName(),
                            driver);
            final String vendorValue = ConfigurationUtil.getVendor(driver);
            // A driver that maps to no vendor leaves the configuration unchanged and runs no
            // command.
            if (vendorValue != null) {

                TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
                RecordingCommand cmd = new RecordingCommand(ed) {
                    @Override
                    protected void doExecute() {
                        ADBPluginConnection adbPluginConnection =
                                (ADBPluginConnection) ConfigurationUtil.getConfiguration(workingCopy);
                        // Assigning only when the value differs means an unchanged vendor makes no
                        // model change inside the command.
                        if (!adbPluginConnection.getVendor().equals(vendorValue)) {
                            adbPluginConnection.setVendor(vendorValue);
                        }
                    }
                };
                ed.getCommandStack().execute(cmd);
            }
        }
    }

    private void createMenu(final Control tree) {
        final MenuManager menuMgr = new MenuManager();
        // The menu is emptied before each showing, so its items are rebuilt from the current
        // selection every time.
        menuMgr.setRemoveAllWhenShown(true);
        final Menu menu = menuMgr.createContextMenu(tree);
        menuMgr.addMenuListener(new IMenuListener() {

            public void menuAboutToShow(IMenuManager manager) {
                // No working copy, no viewer or no selection gives an empty menu.
                if (workingCopy == null || treeViewer == null || treeViewer.getSelection() == null)
                    return;
                IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
                Object info = selection.getFirstElement();
                // Only table configuration nodes get the Delete Table action; column rows get an
                // empty menu.
                if (info instanceof TableConfiguration) {
                    final com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration tableConfiguration = (com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration) info;
                    menuMgr.add(new Action() {
                        @Override
                        public void run() {
                            // Nothing changes unless the user confirms.
                            if (MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), "Delete Table",
                                    new StringBuilder("Are you sure you want to delete(").append(tableConfiguration.getName()).append(") and related dependencies?").toString())) {
                                TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
                                RecordingCommand cmd = new RecordingCommand(ed) {
                                    @Override
                                    protected void doExecute() {
                                        // Deleting the root table first takes every table name in
                                        // the tree out of the main page's set. It then clears the
                                        // table and resets Allow Key Columns to true and both
                                        // exception names to empty. removeTables reads the tree
                                        // items, so it has to run before the table is cleared.
                                        if (((DBMerger) modelObject).getTable().getTableConfiguration().equals(tableConfiguration)) {
                                            /* Removes all child tables first */
                                            removeTables();
                                            table = null;
                                            ((DBMerger) modelObject).setTable(table);
                                            ((DBMerger) modelObject).setAllowKeys(true);
                                            ((DBMerger) modelObject).setExceptionTableName("");
                                            ((DBMerger) modelObject).setOpaqueExceptionTableName("");
                                        } else {
                                            // Deleting a child removes the names of that child and
                                            // all its descendants from the main page's set, then
                                            // removes it from the model by searching from the
                                            // root.
                                            removeChildTables(tableConfiguration);
                                            removeTblConf(((DBMerger) modelObject).getTable().getTableConfiguration());
                                        }
                                    }

                                    private void removeTblConf(com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration tableConf) {
                                        // remove returns true when the child sat directly under
                                        // this configuration, and the search stops at that level.
                                        // Otherwise each child configuration is searched in turn.
                                        if (tableConf.getChild().remove(tableConfiguration))
                                            return;
                                        for (com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration childTableConf : tableConf.getChild()) {
                                            removeTblConf(childTableConf);
                                        }
                                    }
                                };
                                // The whole deletion is one command, so one undo restores it.
                                ed.getCommandStack().execute(cmd);
                                // The viewers and the navigator are refreshed after the command so
                                // they show the reduced model.
                                updateTreeViewer();
                                ((ADBPluginConnectionSharedResourceEditor)mainPage.getPage().getEditor()).refreshNavigatorTree();
                            }
                        }


                        @Override
                        public String getText() {
                            return "Delete Table";
                        }
                    });
                }
            }
        });

        tree.setMenu(menu);
    }

    /**
     * Brings every view of the table in line with the field table. Setting the input triggers
     * getElements and so rebuilds the join editors. Then it sets the button states, adds the names
     * seen in the tree to the main page's set, and feeds the same table to the child mapping
     * viewer.
     */
    private void updateTreeViewer() {
        /* Input table */

        treeViewer.setInput(table);
        treeViewer.refresh();
        // Expanded after each refresh so that all tables and columns stay visible.
        treeViewer.expandAll();

        refreshFetchTabBtn();
        // This only adds names; names are taken out of the set only by the delete and createTable
        // paths.
        mainPage.getTables().addAll(getTables());
        // viewer is the child exception mapping table created in createContents, so this method
        // cannot run before that.
        viewer.setInput(table);
        viewer.refresh();
    }


    public void widgetDefaultSelected(SelectionEvent arg0) {
        
    }

    public void widgetSelected(SelectionEvent e) {
        Widget activeWidget = e.widget;
        if (activeWidget instanceof Button) {
            Button activeBtn = (Button) activeWidget;
            // Adding a root table opens the wizard for a parent table; a null result from
            // fetchTable still runs the command in addElements, which then sets the model's table
            // to the current field value.
            if (activeBtn == addTabBtn) {
                // add Root table
                addElements(null, fetchTable(WizardType.PARENT_TABLE));
        
            } else if (activeBtn == addChildTabBtn) {
                // A child table needs a selected parent in the tree; without one the user is
                // warned and nothing else happens.
                StructuredSelection treeSelection = (StructuredSelection) treeViewer.getSelection();
                if (treeSelection.isEmpty()) {
                    MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Warning",
                            "Please choose the table for which you want to add child table.");
                    return;
                }
                // The selected node is passed on as the parent; createTable refuses a column row.
                addElements(treeSelection.getFirstElement(), fetchTable(WizardType.CHILD_TABLE));

            } else if (activeBtn == reFindTabBtn) {
                StructuredSelection treeSelection = (StructuredSelection) treeViewer.getSelection();
            	// With nothing selected the root configuration is re-read. A selected
            	// configuration is re-read itself, and a selected column row opens the column
            	// dialog.
            	if (treeSelection.isEmpty() || treeSelection.getFirstElement() instanceof TableConfiguration){
            		//Just Refresh Table
            		reFindSchema(treeSelection.isEmpty() ? table.getTableConfiguration() : (TableConfiguration)treeSelection.getFirstElement());
            	}else{
            		//Just Refresh Column
            		editRefindColumn((TableColumnRow) treeSelection.getFirstElement());
            	}
                updateTreeViewer();
                // The domain is taken from the table, which is non-null here because
                // refreshFetchTabBtn disables this button while table is null.
                TransactionalEditingDomain editDomain = TransactionUtil.getEditingDomain(table);
                // After the refresh, the checkbox state is written back to the model's allow keys
                // flag as an undoable command.
                editDomain.getCommandStack().execute(new RecordingCommand(editDomain) {
                    @Override
                    protected void doExecute() {
                        ((DBMerger) modelObject).setAllowKeys(allowKeyColBtn.getSelection());
                    }
                });

            } else if (activeBtn == selColBtn) {
                StructuredSelection treeSelection = (StructuredSelection) viewer.getSelection();
                addOrderByAction = new AddTableOrderByAction(treeViewer.getTree().getShell(), workingCopy, (TableConfiguration) treeSelection.getFirstElement());
                addOrderByAction.run();
            }
        }
        // Every button event, including the checkbox, ends with a full rebuild, which reruns the
        // join checks in populateComboViewer.
        updateTreeViewer();

    }
    private void addElements(final Object parent, final AppInfo appInfo) {
        TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
        // Building the table and linking it to the DBMerger happen in one command, so one undo
        // reverts both.
        RecordingCommand cmd = new RecordingCommand(ed) {
            @Override
            protected void doExecute() {
                createTable(parent,appInfo);
                updateTreeViewer();
                ((DBMerger) modelObject).setTable(table);
            }
        };
        ed.getCommandStack().execute(cmd);
        ((ADBPluginConnectionSharedResourceEditor)mainPage.getPage().getEditor()).refreshNavigatorTree();
    }


    
    /**
     * Builds a new table configuration from the wizard's AppInfo. With no root yet it becomes the
     * root of a new Table; otherwise it becomes a child of the given parent configuration. The
     * columns become rows, and a child also gets a join editor.
     */
    private void createTable(Object parent,AppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        // The name is registered with the main page before any checks, and taken out again if the
        // parent turns out to be a column row.
        mainPage.getTables().add(appInfo.getDisplayName());

        // A non-empty otherSchema prefixes the names. For example, schema "HR" and table "EMP"
        // give "HR.EMP" for both the Table and the configuration.
        String otherSchema = appInfo.getOtherMap().get("otherSchema");
        TableConfiguration tableConfiguration = AdbpluginFactory.eINSTANCE.createTableConfiguration();
        boolean isChildTable = false;        
        // Add parent table
        if (table == null) {
            boolean hasPrimaryKey = false;
            List<AppInfo> children = appInfo.getChilds();
            for (AppInfo child : children) {
                TreeMap<String, String> propertyMap = child.getOtherMap();
                // The root only gets a warning when no column has "isPrimaryKey" equal to "true";
                // the table is still created.
                if (propertyMap.get("isPrimaryKey") != null && "true".equals(propertyMap.get("isPrimaryKey"))) {
                hasPrimaryKey = true;
                break;
                }
            }
            if (!hasPrimaryKey) {
                MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Warning",
                        new StringBuilder("Table ").append(appInfo.getDisplayName())
                                .append(" does not have a primary key.").toString());
            }
            table = AdbpluginFactory.eINSTANCE.createTable();
            if (otherSchema != null && otherSchema.length() != 0) {
                table.setName(otherSchema.concat(".").concat(appInfo.getDisplayName()));
            } else {
                table.setName(appInfo.getDisplayName());
            }
            table.setTableConfiguration(tableConfiguration);
        }
        else{
            if (parent instanceof TableColumnRow) {
                MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Fetch DB Object Warning",
                        "Please point parent schema which type is table");
                // Undoes the name registration made at the top before giving up.
                mainPage.getTables().remove(appInfo.getDisplayName());
                return;
            }
            ((TableConfiguration)parent).getChild().add(tableConfiguration);
            // add child table
            isChildTable = true;
        }
        if (otherSchema != null && otherSchema.length() != 0) {
            tableConfiguration.setName(new StringBuilder(otherSchema).append(".").append(appInfo.getDisplayName()).toString());
        } else {
            tableConfiguration.setName(appInfo.getDisplayName());
        }

        List<AppInfo> conlumnList = appInfo.getChilds();
        if (conlumnList != null && conlumnList.size() > 0) {
            for (AppInfo childConlumn : conlumnList) {
                // Entries marked "isTable" are nested tables, not columns, and get no row.
                if (childConlumn.getOtherMap().get("isTable") == null) {
                    TableColumnRow columnRow = AdbpluginFactory.eINSTANCE.createTableColumnRow();
                    columnRow.setName(childConlumn.getDisplayName());
                    columnRow.setType(ScalarUtil.obtainAeTypeFromAppInfo(childConlumn,false));
                    columnRow.setDbType(childConlumn.getOtherMap().get("ObjectType"));
                    // Both the user key and primary key flags come from "isPrimaryKey".
                    // Boolean.valueOf gives false for null and true for "true" in any case.
                    columnRow.setUserKey(Boolean.valueOf(childConlumn.getOtherMap().get("isPrimaryKey")));
                    columnRow.setPrimaryKey(Boolean.valueOf(childConlumn.getOtherMap().get("isPrimaryKey")));
                    // obtainRefindClass reads this flag from row 0 to know whether the table is a
                    // child.
                    columnRow.setChildTable(isChildTable);
                    // The row's table name equals the configuration name, which is the key
                    // editRefindColumn uses in cellEditorMap.
                    columnRow.setTableName(tableConfiguration.getName());
                    columnRow.setUse(childConlumn.isUse());
                    tableConfiguration.getRows().add(columnRow);
                }
            }
        }
        // A new child gets a first join editor listing only the parent's used key columns,
        // whatever the allow keys setting; the next parseElements replaces it with one that
        // follows the setting. For example, parent ORDERS with key ID gives ["", "ORDERS.ID"].
        if(isChildTable){
            List<com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow> parentAttrs = ((TableConfiguration)parent).getRows();
            List<String> keyAttrs = new ArrayList<String>();
            keyAttrs.add("");
            for (com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow pattr : parentAttrs) {
                if (pattr.isUserKey() && pattr.isUse()) {
                    String attr = new StringBuilder(String.valueOf(((TableConfiguration)parent).getName())).append(".").append(pattr.getName()).toString();
                    keyAttrs.add(attr);
                    matchfieldMap.put(attr, pattr);
                }
            }
            String[] items = keyAttrs.toArray(new String[0]);
            ComboBoxCellEditor comboBoxCellEditor = new ComboBoxCellEditor(treeViewer.getTree(), items, SWT.NONE);
            cellEditorMap.put(tableConfiguration.getName(), comboBoxCellEditor);
        }
    }
    private void refreshFetchTabBtn() {
        // With no table, only Add Table is enabled, since there is nothing to add a child to,
        // refresh or join.
        if (table == null) {
            addChildTabBtn.setEnabled(false);
            addTabBtn.setEnabled(true);
            reFindTabBtn.setEnabled(false);
            allowKeyColBtn.setEnabled(false);
            allowKeyLbl.setEnabled(false);
        } else {
            // The allow keys checkbox only affects child joins, so it is enabled only when the
            // root has at least one direct child.
            if(table.getTableConfiguration().getChild().size()>0){
                allowKeyColBtn.setEnabled(true);
                allowKeyLbl.setEnabled(true);
            }else{
                allowKeyColBtn.setEnabled(false);
                allowKeyLbl.setEnabled(false);
            }
            // Only one root table is allowed, so Add Table is off once a table exists.
            addTabBtn.setEnabled(false);
            addChildTabBtn.setEnabled(true);
            reFindTabBtn.setEnabled(true);
            treeViewer.getInput();

        }
    }
    private AddTableOrderByAction addOrderByAction;

    /**
     * Re-reads a table's columns from the database and lets the user review them in a dialog; the
     * viewers are rebuilt when the dialog returns OK.
     */
    private void reFindSchema(TableConfiguration orgClass) {
        boolean isRefind = false;

        // A table with no rows is refused here, since obtainRefindClass reads row 0.
        if (orgClass.getRows().size()==0) {
            MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "DB Operation Error",
                    "No table found, please make sure user name or default schema input correctly.\n");
            return;
        }

        // A null or empty result from the database makes editRefindSchema return false without
        // opening the dialog.
        isRefind = editRefindSchema(orgClass, obtainRefindClass(orgClass));
        if (isRefind) {
            getEditingDomain().getCommandStack().execute(new RecordingCommand(getEditingDomain()) {
                @Override
                protected void doExecute() {
                    // collect column names, skipping ADB_ columns other than ADB_SOURCE
                    HashSet<String> colNameSet = new HashSet<String>();
                    for (TableColumnRow childAttr : orgClass.getRows()) {
                        if (!childAttr.getName().startsWith("ADB_") || childAttr.getName().equals("ADB_SOURCE")) {
                            colNameSet.add(childAttr.getName());
                        }
                    }
                }
            });
            updateTreeViewer();
        }
    }


	/**
	 * Re-reads the columns of a table from the live database and returns them as new rows. Returns
	 * null when the JDBC model, connection profile or connection is missing, or when the vendor check
	 * fails. On any exception the error is shown and an empty list is returned. The table must
	 * already have at least one row, because row 0
	 * decides the child-table flag.
	 */
	private List<TableColumnRow> obtainRefindClass(TableConfiguration orgClass){
        // Taken before any other check, so it relies on the caller's non-empty row guarantee.
        boolean isChildTable = orgClass.getRows().get(0).isChildTable();
        EObject configuration = ConfigurationUtil.getConfiguration(workingCopy);
        JdbcDataSource jdbcModel = ConfigurationUtil.getJDBCModel(workingCopy);
        if (jdbcModel == null)
            return null;
        IConnectionProfile connectionProfile = ConfigurationUtil.getConnectionProfile(workingCopy);
        if (connectionProfile == null) {
            return null;
        }
        Connection dbConn = ConfigurationUtil.getConnection(workingCopy);
        if (dbConn == null)
            return null;
        if (!ConfigurationUtil.isValidVendorConnection(dbConn))
            return null;

        /* Check Vendor */
        this.updateVendor();
		// The configuration is treated as an ADBPluginConnection; its vendor decides the catalog
		// or schema argument style below.
		ADBPluginConnection adbPluginConnection = (ADBPluginConnection) configuration;

        String dbType = adbPluginConnection.getVendor();
		// table name may be contain schema name.
		String tableName = orgClass.getName();
        String curSchema = null;
        int dotIndex = -1;

        // A dotted name is split at its first dot. "HR.EMP" gives schema "HR" and table "EMP", and
        // each part is passed through obtRealObjName against the connection.
        if ((dotIndex = tableName.indexOf(".")) != -1) {
            curSchema = ADBUtil.obtRealObjName(tableName.substring(0, dotIndex), dbConn);
            tableName = ADBUtil.obtRealObjName(tableName.substring(dotIndex + 1), dbConn);
        } else {
            /* get schema name. */
            curSchema = ADBUtil.obtRealObjName(adbPluginConnection.getDefaultSchema(), dbConn);
            curSchema =
                    ADBUtil.obtRealObjName(Utils.getSRPropertyValue(adbPluginConnection,
                            AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA.getName(), curSchema),
                            dbConn);
            if (StringUtils.isEmpty(curSchema)) {
                curSchema = ADBUtil.obtRealObjName(jdbcModel.getUsername(), dbConn);
                curSchema =
                        ADBUtil.obtRealObjName(Utils.getSRPropertyValue(jdbcModel,
                                JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName(), curSchema), dbConn);
            }
            // For MySQL the connection's catalog takes the place of any schema found above. If
            // reading it fails, the earlier value stays.
            if (dbType.equals("MySQL")) {
                try {
                    curSchema = dbConn.getCatalog();
                } catch (SQLException e) {
                }
            }
        }

        
        ResultSet rsColumns = null;
        ResultSet rsPrimaryKey = null;
        Statement statement = null;
		try {
            DatabaseMetaData meta = dbConn.getMetaData();

            List<String> priKeyList = new ArrayList<String>();
            // Teradata primary keys come from a HELP COLUMN query. The table name is quoted and
            // inner double quotes are doubled, so a"b is written as "a""b".
            if (dbType.equals("Teradata")) {
                statement = dbConn.createStatement();
                String searchSql = new StringBuilder("HELP COLUMN ").append(curSchema).append(".\"").append(tableName.replace("\"", "\"\"")).append("\".*;").toString();
                rsPrimaryKey = statement.executeQuery(searchSql);
                while (rsPrimaryKey.next()) {
                    String name = rsPrimaryKey.getString(1);
                    // Column 1 gives the column name, and a trimmed value of "P" in column 14,
                    // ignoring case, marks a primary key column; rows where either value is null
                    // are skipped.
                    String primary = rsPrimaryKey.getString(14);
                    if (name == null || primary == null)
                        continue;
                    name = name.trim();

                    primary = primary.trim();
                    if (primary.equalsIgnoreCase("P")) {
                        priKeyList.add(name);
                    }
                }
                rsPrimaryKey.close();
                statement.close();
            } else {
                // MySQL passes the schema as the catalog argument, and other vendors pass it as
                // the schema argument; the column query below follows the same rule.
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

            List<com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow> tableColumnRows = null;

            /* Get columns */
            if (dbType.equals("MySQL")) {
                rsColumns = meta.getColumns(curSchema, null, tableName, null);
            } else {
                rsColumns = meta.getColumns(null, curSchema, tableName, null);
            }
            tableColumnRows = new ArrayList<TableColumnRow>();
            while (rsColumns.next()) {
                String columnName = rsColumns.getString("COLUMN_NAME");
                String typeName = rsColumns.getString("TYPE_NAME");
                // For a DB2 connection whose DB2 type is the second configured option, ROWID
                // columns are left out.
                if (ConfigurationUtil.getType(dbType).equals("DB2")
                        && adbPluginConnection.getDb2Type().equals(ADBPluginConstants.DB2TYPE_OPTIONS[1])) {
                    if (typeName.equalsIgnoreCase("ROWID")) {
                        continue;
                    }
                }
                int dataType = rsColumns.getInt("DATA_TYPE");
                int colSize = rsColumns.getInt("COLUMN_SIZE");
                int declDigit = rsColumns.getInt("DECIMAL_DIGITS");
                com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow row =
                        AdbpluginFactory.eINSTANCE.createTableColumnRow();
                // A database primary key sets both the user key and primary key flags.
                if (priKeyList.contains(columnName)) {
                    row.setUserKey(true);
                    row.setPrimaryKey(true);
                }
                row.setName(columnName);
                row.setType(ScalarUtil.getAeType(typeName, dataType, declDigit, colSize, dbType, false));
                row.setDbType(typeName);
                row.setTableName(orgClass.getName());
				// Every freshly read column starts as used.
				row.setUse(true);
    			row.setChildTable(isChildTable);
				

                // Existing used rows with the same name, ignoring case, pass on their join target
                // and user key. For example, a used NOTE row that is a user key and joins to
                // "ORDERS.ID", met as column "note" that is not a primary key, gives a row that is
                // a user key and joins to "ORDERS.ID". A database primary key keeps its key flag.
                for (TableColumnRow tableColumnRow : orgClass.getRows()) {
                    if (columnName.equalsIgnoreCase(tableColumnRow.getName()) && tableColumnRow.isUse()) {
                        row.setJoinTo(tableColumnRow.getJoinTo());
                        if (!row.isUserKey()) {
                            row.setUserKey(tableColumnRow.isUserKey());
                        }
                    }
                }

                tableColumnRows.add(row);
            }
            rsColumns.close();
            return tableColumnRows;
        } catch (final Exception e) {
            MessageDialog.openError(Display.getCurrent().getActiveShell(), "DB Operation Error",
                    String.valueOf(e.getMessage()));
            return new ArrayList<TableColumnRow>();
        } finally {
            try {
                if (rsPrimaryKey != null) rsPrimaryKey.close();
            } catch (SQLException ex) {
            }
            try {
                if (rsColumns != null) rsColumns.close();
            } catch (SQLException ex) {
            }
            try {
                if (statement != null) statement.close();
            } catch (SQLException ex) {
            }
        }
	}
    /**
     * A null or empty column list or a null table returns false without a dialog. Return code 0
     * is the dialog's OK.
     */
    private boolean editRefindSchema(final TableConfiguration reFindClass, final List<TableColumnRow> reTableColumnList) {
        if (reFindClass == null || reTableColumnList == null || reTableColumnList.size() == 0) {
            return false;
        }

        // The dialog gets the editing domain and the fresh rows, so it applies the changes itself.
        AdbEditRefindTableDialog editTableDialog =
                new AdbEditRefindTableDialog(Display.getCurrent().getActiveShell(), reFindClass,
                        getEditingDomain(), toolkit, reTableColumnList);
        editTableDialog.setHelpAvailable(false);
        // The dialog is modal, so open returns only once it closes.
        int returnCode = editTableDialog.open();
        if (returnCode == 0) {
            return true;
        } else {
            return false;
        }
    }
    private boolean editRefindColumn(final TableColumnRow reFindClass) {
        if (reFindClass == null) {
            return false;
        }
        // Root rows have no entry in the map, so their dialog gets a null editor; child rows get
        // the combo of their parent's join targets.
        ComboBoxCellEditor cellEditor = cellEditorMap.get(reFindClass.getTableName());
        AdbEditRefindColumnDialogForDBMerger editTableDialog =
                new AdbEditRefindColumnDialogForDBMerger(Display.getCurrent().getActiveShell(), reFindClass,
                        getEditingDomain(), cellEditor);
        editTableDialog.setHelpAvailable(false);
        int returnCode = editTableDialog.open();
        // Return code 0 is the dialog's OK, as for the table dialog.
        if (returnCode == 0) {
            return true;
        } else {
            return false;
        }
    }

    private Set<String> getTables(){
        Set<String> tables=new HashSet<String>();
        // Reads the tree's top-level items, in practice the root configuration, and collects its
        // name and the names of its direct children; deeper descendants are not added.
        TreeItem[] treeItems = treeViewer.getTree().getItems();
        for (TreeItem treeItem : treeItems) {
            if (treeItem.getData() instanceof TableConfiguration) {
                TableConfiguration tableConf = (TableConfiguration) treeItem.getData();
                tables.add(tableConf.getName());
                for (TableConfiguration childTableConf : tableConf.getChild()) {
                    tables.add(childTableConf.getName());
                }
            }
        }
        return tables;
    }

    private void removeTables() {
        // Walks the top-level configurations and takes the names of each whole subtree out of the
        // main page's set.
        TreeItem[] treeItems = treeViewer.getTree().getItems();
        for (TreeItem treeItem : treeItems) {
             if (treeItem.getData() instanceof TableConfiguration) {
                 removeChildTables((TableConfiguration) treeItem.getData());            	 
             } 			
		}
	}

    private void removeChildTables(TableConfiguration tableConfiguration) {
        // Removes the names of this configuration and all its descendants from the main page's
        // set; the model is left unchanged.
        mainPage.getTables().remove(tableConfiguration.getName());
        for (TableConfiguration childTableConf : tableConfiguration.getChild()) {
            removeChildTables(childTableConf);
        }
    }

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
	
		/**
		 * Columns 0 to 2 show name, schema type and database type; any other index gives an empty
		 * string.
		 */
		public String getColumnText(Object element, int columnindex) {
			TableColumnRow detail = (TableColumnRow) element;
			switch (columnindex) {
			case 0:
                return detail.getName();
            case 1:
                return detail.getType();
            case 2:
                return detail.getDbType();
            default:
				return "";
			}
		} 
	}

    class RefObjContentProvider implements IStructuredContentProvider {

		public void dispose() {

		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		/**
		 * For a Table input the elements are the root configuration's rows, used or not; a null
		 * input gives an empty array.
		 */
		public Object[] getElements(Object inputElement) {
			List<TableColumnRow> tblNames = new ArrayList<TableColumnRow>();
			if (inputElement != null) {
				tblNames = ((Table) (inputElement)).getTableConfiguration().getRows();
			}
			return tblNames.toArray();
		}
	}
	class ChildOptionLabelProvider implements ITableLabelProvider {

		/**
		 * Column 0 is the child table name and column 1 its exception table name, matching the
		 * headers set in createContents.
		 */
		public String getColumnText(Object obj, int columnIndex) {
			TableConfiguration tblConfiguration = (TableConfiguration) obj;
			switch (columnIndex) {
			case 0:
				return tblConfiguration.getName();
            case 1:
                return tblConfiguration.getChildExceptionTableName();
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
	
	class ChildOptionContentProvider implements IStructuredContentProvider {

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

        /**
         * The root configuration itself is left out; only its descendants are listed, and a null
         * input gives an empty array.
         */
        public Object[] getElements(Object inputElement) {
            List<TableConfiguration> tblNames = new ArrayList<TableConfiguration>();
            if (inputElement != null) {
                tblNames =
                        getChildTables(((Table) (inputElement)).getTableConfiguration().getChild());
            }
            return tblNames.toArray();
		}


		/**
         * find child List, descending recursively
         * 
         * @param tblConfigurations
         * @return all table configurations below the given ones
         */
        private List<TableConfiguration> getChildTables(List<TableConfiguration> tblConfigurations) {
            // Collects in pre-order, each configuration before its own children. Root ORDERS with
            // children ITEMS (which has child NOTES) and PAY gives [ITEMS, NOTES, PAY].
            List<TableConfiguration> tblNames = new ArrayList<TableConfiguration>();
            for (TableConfiguration tblConfiguration : tblConfigurations) {
                tblNames.add(tblConfiguration);
                tblNames.addAll(getChildTables(tblConfiguration.getChild()));
            }
            return tblNames;
        }
    }
}
