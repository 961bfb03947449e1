/*
 * Shows and edits a selected Selector node in the schema editor: a Name and Description area bound
 * to the Selector model, and a Schema tab with a tree of the chosen BigQuery entity, its used
 * columns and its nested child entities. Button clicks go through widgetSelected. Adding an entity
 * opens a table-selection wizard, and its AppInfo result becomes an Entity and EntityConfiguration
 * inside a RecordingCommand. Refreshing reads the live table schema through the BigQuery client
 * and passes the new columns to an edit dialog. The `entity` field is the tree input and is
 * reloaded on each selection, and updateTreeViewer re-renders the tree, sets the button states and
 * pushes the shown entity names into the main page's set.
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
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector;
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
 * The class is its own SelectionListener, so a single widgetSelected handles every button it is
 * registered on. It dispatches by comparing the event's widget by identity with the stored button
 * fields.
 */
public class SelectorDetail extends BasePageDetail implements SelectionListener {
    /**
     * Comes from the editor's adapter. Its editing domain runs the add and delete commands, and it
     * is the source for both the connection configuration and the BigQuery client lookups.
     */
    private WorkingCopy workingCopy;

    private AddTableOrderByAction addOrderByAction;

    /**
     * Join-target combo editors keyed by child entity name. Putting a new editor under an existing
     * name returns the old one, which populateComboViewer disposes. editRefindColumn looks editors
     * up by a column's entity name.
     */
    private Map<String, ComboBoxCellEditor> cellEditorMap = new HashMap<>();

    private Text name;

    /**
     * Entity currently shown in the tree and the viewer input. Null means no entity is attached,
     * which enables Add Entity and disables Refresh Schema in refreshFetchTabBtn.
     */
    private Entity entity;

    private Text description;

    private TableViewer viewerRefObj;

    private TreeViewer treeViewer;

    /**
     * The images are static, so they are created once when the class loads, from descriptors in
     * the plugin's image registry, and are shared by every instance of this page.
     */
    private static Image checkImage = BigQueryConnectionUIPlugin.getDefault().getImageRegistry().getDescriptor("5")
            .createImage();

    private static Image unCheckImage = BigQueryConnectionUIPlugin.getDefault().getImageRegistry().getDescriptor("6")
            .createImage();

    private static Image addTabImg = BigQueryConnectionUIPlugin.getDefault().getImageRegistry().getDescriptor("9")
            .createImage();

    private static Image reFindImg = BigQueryConnectionUIPlugin.getDefault().getImageRegistry().getDescriptor("11")
            .createImage();

    private TableRefresher tableRefresher;

    private SchemaMainPage mainPage;

    /**
     * Maps a dot-joined "configurationName.columnEntityName" string to the column it was built
     * from. populateComboViewer and createTable add entries, and nothing in this class removes
     * them.
     */
    private Map<String, EntityColumn> matchfieldMap = new HashMap<>();

    private Button addTabBtn;

    private Button reFindTabBtn;

    private Button addChildTabBtn;

    private Button selColBtn;

    protected TableWithButtons childTable = null;

    /**
     * Selector taken from the latest selection. Its dummy flag decides whether the tab folder is
     * shown.
     */
    private Selector selectedComponentInterface;

    /**
     * Only captures the working copy and creates a fresh binding manager. Widgets do not exist
     * until createContents runs, so binding is deferred to selectionChanged.
     */
    public SelectorDetail(SchemaMainPage spaceMasterDetailsBlock) {
        workingCopy = spaceMasterDetailsBlock.getPage().getEditor().getAdapter(WorkingCopy.class);
        bindingManager = new BWBindingManagerImpl();
        this.mainPage = spaceMasterDetailsBlock;
    }

    @Override
    public void createContents(Composite parent) {
        // The superclass call sets up composite, ctabFolder and toolkit, which the rest of this
        // method builds on.
        super.createContents(parent);
        BWFieldFactory.getInstance().createLabel(composite, "Name", false);
        name = BWFieldFactory.getInstance().createTextBox(composite);
        // Checks the name when the field loses focus. A blank name is reverted to the value
        // captured on focus gain. Otherwise the listener counts second-level nodes of the main
        // tree that carry the new name.
        name.addFocusListener(new FocusListener() {

            // Value to restore on a failed check. The initializer below seeds it with the text
            // present when the listener is created.
            String value;
            {
                value = name.getText();
            }

            @Override
            public void focusLost(FocusEvent e) {
                String changedValue = name.getText();
                // The trim test also covers whitespace-only input, so a name such as "   " is
                // rejected and reverted like an empty one.
                if (changedValue.isEmpty() || changedValue.trim().length() <= 0) {
                    MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR", "Name can not be empty.");
                    name.setText(value);
                } else {
                    // The error needs a count above one: a single node with this name passes, and
                    // only two or more matching nodes are reported as a duplicate.
                    int count = 0;
                    TreeItem treeItems[] = mainPage.getTreeViewer().getTree().getItems();
                    for (TreeItem treeItem : treeItems) {
                        TreeItem childItems[] = treeItem.getItems();
                        for (TreeItem childItem : childItems) {
                            // The group node's data decides the cast for its children. Children
                            // under an Updator group are read as Updator and children under a
                            // Selector group as Selector. Groups of any other type are skipped.
                            if (treeItem.getData() instanceof Updator) {
                                if (changedValue.equals(((Updator) childItem.getData()).getName())) {
                                    ++count;
                                }
                            } else if (treeItem.getData() instanceof Selector) {
                                if (changedValue.equals(((Selector) childItem.getData()).getName())) {
                                    ++count;
                                }
                            }
                        }
                    }
                    if (count > 1) {
                        MessageDialog.openError(Display.getCurrent().getActiveShell(), "ERROR",
                                "The changed name " + changedValue + " already exists in Service list.");
                        name.setText(value);
                    }
                }
            }

            @Override
            public void focusGained(FocusEvent e) {
                // Refreshes the value to restore each time the field is entered, so a failed edit
                // reverts to the text from before this edit, not to the text at creation.
                value = name.getText();
            }

        });
        BWFieldFactory.getInstance().createLabel(composite, "Description", false);
        description = BWFieldFactory.getInstance().createDescriptionTextBox(composite, false);
        // The Schema tab holds a collapsible Entity section with a row of icon buttons above the
        // schema tree.
        Composite advancedTab = createTabItem(ctabFolder, "Schema");
        Section entitySection = toolkit.createSection(advancedTab,
                Section.TWISTIE | Section.EXPANDED | Section.TITLE_BAR);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        entitySection.setLayoutData(gridData);
        entitySection.setText("Entity");
        composite = toolkit.createComposite(entitySection, SWT.NONE);
        composite.setLayout(new GridLayout(1, false));
        entitySection.setClient(composite);
        Composite btnComp = new Composite(composite, SWT.NONE);
        GridData btnGridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        btnComp.setLayoutData(btnGridData);

        RowLayout btnRowLayout = new RowLayout();
        btnComp.setLayout(btnRowLayout);
        // Both buttons report to widgetSelected on this class, which tells them apart by identity.
        addTabBtn = BWFieldFactory.getInstance().createButton(btnComp, "", "Add Entity", addTabImg);
        addTabBtn.addSelectionListener(this);
        reFindTabBtn = BWFieldFactory.getInstance().createButton(btnComp, "", "Refresh Schema", reFindImg);
        reFindTabBtn.addSelectionListener(this);

        // Schema area
        SashForm treeComposite = new SashForm(composite, SWT.HORIZONTAL);
        GridData gd_treeComposite = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        // Size hints give the tree a usable starting area of 700 by 600 pixels inside the form.
        gd_treeComposite.heightHint = 600;
        gd_treeComposite.widthHint = 700;
        treeComposite.setLayoutData(gd_treeComposite);
        toolkit.adapt(treeComposite);
        GridLayout layout = new GridLayout(1, false);
        treeComposite.setLayout(layout);
        treeViewer = new TreeViewer(treeComposite, SWT.BORDER | SWT.FULL_SELECTION);
        TreeViewerFocusCellManager mgr = new TreeViewerFocusCellManager(treeViewer,
                new FocusCellOwnerDrawHighlighter(treeViewer));

        // Cell editors open only on a double-click selection or on programmatic activation. A
        // single click or keyboard traversal alone does not open one.
        ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(treeViewer) {
            @Override
            protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
                if (event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION
                        || event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC) {
                    return true;
                }
                return false;
            }
        };

        // Allows horizontal and vertical tabbing between cells and keyboard activation.
        // KEEP_EDITOR_ON_DOUBLE_CLICK stops the activating double-click from closing the editor it
        // just opened.
        TreeViewerEditor.create(treeViewer, mgr, actSupport, ColumnViewerEditor.TABBING_HORIZONTAL
                | ColumnViewerEditor.TABBING_VERTICAL | ColumnViewerEditor.KEYBOARD_ACTIVATION
                | ColumnViewerEditor.KEEP_EDITOR_ON_DOUBLE_CLICK);
        // The per-column label providers installed in createTableColumn render the cells. This
        // viewer-level provider is the base setting.
        treeViewer.setLabelProvider(new LabelProvider());
        treeViewer.setContentProvider(new SchemaContentProvider());
        // No input is set yet at this point. The updateTreeViewer call at the end of this method
        // sets the input and expands the tree again.
        treeViewer.expandAll();
        // Double-clicking an entity configuration runs the same schema refresh as the Refresh
        // Schema button. Any other element only re-renders the tree.
        treeViewer.addDoubleClickListener(new IDoubleClickListener() {
            @Override
            public void doubleClick(DoubleClickEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                Object firstElement = selection.getFirstElement();
                if (firstElement instanceof EntityConfiguration) {
                    try {
                        reFindSchema((EntityConfiguration) firstElement);
                    } catch (IOException e) {
                        // A failed schema read is printed and shown to the user in an error
                        // dialog, and the tree is still re-rendered afterwards.
                        e.printStackTrace();
                        MessageDialog.openError(treeViewer.getTree().getShell(), "ERROR",
                                "Schema refresh failed: " + e.getMessage());
                    }
                }
                updateTreeViewer();
            }
        });
        Tree tree = treeViewer.getTree();
        tree.setHeaderVisible(true);
        tree.setLinesVisible(true);

        // The columns must exist before updateTreeViewer sets the input, so that every cell has
        // its label provider on the first render.
        createTableColumn(parent);

        if (treeViewer.getTree() != null) {
            createMenu(treeViewer.getTree());
        }
        // Before the first selection, entity is still null. This render therefore shows an empty
        // tree with Add Entity enabled and Refresh Schema disabled.
        updateTreeViewer();
    }

    /**
     * Rejects an insertion whose whole text is a single space, such as a typed space. A paste like
     * "a b" passes, because the check compares the entire inserted string, not each character.
     */
    public void addVerifyListenForText(Text text) {
        text.addVerifyListener(new VerifyListener() {
            @Override
            public void verifyText(VerifyEvent e) {
                if (e.text.equals(" ")) {// space is not
                    // allowed
                    e.doit = false;
                }
            }
        });
    }

    /**
     * Only the name field becomes read-only. The description stays editable and both bindings
     * remain active.
     */
    public void updateEditable() {
        name.setEditable(false);
    }

    @Override
    public void selectionChanged(IFormPart part, ISelection selection) {
        super.selectionChanged(part, selection);
        IStructuredSelection se = (IStructuredSelection) selection;
        selectedComponentInterface = (Selector) se.getFirstElement();
        if (selectedComponentInterface.isDummyNode()) {
            ctabFolder.setVisible(false);
        } else {
            ctabFolder.setVisible(true);
            initalBinding();
            SelectionModelObjectProvider.INSTANCE.updateModelObject(modelObject);
        }
        // Re-renders with whatever entity the rebind loaded, or with the unchanged entity when a
        // dummy node was selected.
        treeViewer.refresh();
    }

    /**
     * Rebinds the page to the newly selected Selector. It drops the old bindings, re-initialises
     * against the working copy, registers the refresher, loads the entity into the tree, and binds
     * Name and Description.
     */
    private void initalBinding() {
        if (bindingManager != null) {
            // Disposing first clears the previous Selector's bindings, so edits in the fields do
            // not keep writing into the old model object.
            bindingManager.dispose();
        }

        bindingManager.initialize(workingCopy);

        // A single refresher instance is created lazily and reused across selections. dispose
        // removes it from the editing domain.
        if (tableRefresher == null) {
            tableRefresher = new TableRefresher();
        }
        this.getEditingDomain().addResourceSetListener(tableRefresher);

        // entity mirrors the Selector's entity, or is null when the Selector has none. It becomes
        // the tree input in the updateTreeViewer call that follows.
        if (((Selector) modelObject).getEntity() != null) {
            entity = ((Selector) modelObject).getEntity();
        } else {
            entity = null;
        }

        updateTreeViewer();
        // After each write of the name or description into the model, the main page refreshes, so
        // its navigator labels follow the edit.
        UpdateValueStrategy treeUpdateStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                IStatus updateStatus = super.doSet(observableValue, value);
                mainPage.refresh();
                return updateStatus;
            }

        };
        bindingManager.bind(name, BigqueryconnectionPackage.Literals.SELECTOR__NAME, modelObject,
                treeUpdateStrategy, null);
        bindingManager.bind(description, BigqueryconnectionPackage.Literals.SELECTOR__DESCRIPTION, modelObject,
                treeUpdateStrategy, null);
    }

    /**
     * The domain is derived from modelObject, so this is only usable after a selection has set it.
     */
    private final TransactionalEditingDomain getEditingDomain() {
        return (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(modelObject);
    }

    @Override
    public void dispose() {
        // The refresher exists only after a non-dummy selection has bound the page, and that is
        // also when modelObject is available for getEditingDomain.
        if (tableRefresher != null) {
            this.getEditingDomain().removeResourceSetListener(tableRefresher);
        }
        super.dispose();
    }

    /**
     * Builds a filter that passes only notifications on the column-list feature of an
     * EntityConfiguration.
     */
    public static NotificationFilter createFilter() {
        NotificationFilter dbPropertiesTable = NotificationFilter.createFeatureFilter(
                BigqueryconnectionPackage.eINSTANCE.getEntityConfiguration_ColumnList());
        return dbPropertiesTable;
    }

    /**
     * Resource-set listener created with the column-list filter above. Its resourceSetChanged body
     * takes no action.
     */
    public class TableRefresher extends ResourceSetListenerImpl {

        public TableRefresher() {
            super(SelectorDetail.createFilter());
        }

        @Override
        public void resourceSetChanged(ResourceSetChangeEvent event) {
        }
    }

    /**
     * Builds a combo that fills its cell horizontally, with preset items and an initial selection;
     * SWT ignores an out-of-range defaultSel. The mouse-wheel listener cancels wheel events, so
     * scrolling the form over the combo does not change its value. A null toolkit skips the form
     * styling.
     */
    public static Combo createCombo(Composite composite, int style, String[] text, int defaultSel, FormToolkit toolkit) {
        Combo combo = new Combo(composite, style);
        combo.setItems(text);
        combo.select(defaultSel);
        combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        combo.addListener(SWT.MouseWheel, new Listener() {

            @Override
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
        @Override
        public void dispose() {

        }

        @Override
        public void inputChanged(Viewer arg0, Object arg1, Object arg2) {

        }
    }

    /**
     * Defines the tree's shape. An Entity input yields its single root EntityConfiguration. Each
     * configuration's children are its used columns, followed by its child configurations. Columns
     * are leaves.
     */
    class SchemaContentProvider implements ITreeContentProvider {

        @Override
        public Object[] getChildren(Object element) {
            if (element instanceof EntityConfiguration) {
                List<Object> list = new ArrayList<>();
                // Columns with use off are hidden in the tree but stay in the model, so the join
                // cleanup and the schema refresh still see them.
                list.addAll(getUseRows(((EntityConfiguration) element).getColumnList()));
                list.addAll(((EntityConfiguration) element).getChild());
                return list.toArray();
            } else {
                // Columns return null here. hasChildren reports false for them, so the viewer does
                // not expand them.
                return null;
            }
        }

        public List<EntityColumn> getUseRows(EList<EntityColumn> eList) {
            List<EntityColumn> rows = new ArrayList<>();
            for (EntityColumn tableColumnRow : eList) {
                if (tableColumnRow.isUse()) {
                    rows.add(tableColumnRow);
                }
            }
            return rows;
        }

        /**
         * Uses EMF containment, so a column's parent is the configuration that owns it, and a root
         * configuration's parent is its Entity.
         */
        @Override
        public Object getParent(Object element) {
            EObject eObject = (EObject) element;
            return eObject.eContainer();
        }


        @Override
        public boolean hasChildren(Object element) {
            // Decided by the size of the column list alone, counting unused columns and ignoring
            // child configurations.
            if (element instanceof EntityConfiguration) {
                if (((EntityConfiguration) element).getColumnList().size() > 0) {
                    return true;
                } else {
                    return false;
                }

            } else {
                return false;
            }
        }

        @Override
        public Object[] getElements(Object inputElement) {
            if (inputElement instanceof Entity) {
                Object[] objects = new Object[] { ((Entity) inputElement).getEntityConfiguration() };
                parseElements(((Entity) inputElement).getEntityConfiguration());
                return objects;
            } else {
                return null;
            }
        }

        @Override
        public void dispose() {
        }

        @Override
        public void inputChanged(Viewer viewer, Object arg1, Object arg2) {
        }
    }

    /**
     * Walks the configuration tree depth first and builds join editors for each configuration's
     * children. It returns at a configuration with no columns, so that configuration's children
     * are not visited even if they have columns.
     */
    public void parseElements(EntityConfiguration tableConfiguration) {

        List<EntityColumn> attributes = tableConfiguration.getColumnList();
        if (attributes != null && attributes.size() > 0) {
            populateComboViewer(tableConfiguration);

            // Check if tableConfiguration has child schema
            for (EntityConfiguration childTblConf : tableConfiguration.getChild()) {
                parseElements(childTblConf);
            }
        } else {
            return;
        }
    }

    /**
     * Builds the join-target items from this configuration's columns and gives every direct child
     * a fresh ComboBoxCellEditor with those items. Child columns whose joinTo names an unused
     * column are then reset to empty.
     */
    private void populateComboViewer(EntityConfiguration tempObj) {
        List<EntityColumn> attributes = tempObj.getColumnList();

        if (attributes != null && attributes.size() > 0) {
            List<String> keyAttrs = new ArrayList<>();
            List<String> unusekeyAttrs = new ArrayList<>();
            List<String> keyColumns = new ArrayList<>();
            // The leading empty string gives "no join" as the first choice in every combo built
            // here.
            keyAttrs.add("");
            String parentName = tempObj.getEntityName();

            // With allowKeys true, only used columns flagged as user keys are offered; with it
            // false, every used column is. Example: a configuration named A with used columns
            // whose entity names are K (a key) and N gives "", "A.K", "A.N" when false, and "",
            // "A.K" when true.
            boolean isAllowKeys = ((Selector) modelObject).isAllowKeys();
            for (int j = 0; j < attributes.size(); j++) {
                EntityColumn attr = attributes.get(j);
                String joinValue = parentName + "." + attr.getEntityName();
                if (attr.isUse()) {
                    if (attr.isUserKey()) {
                        keyAttrs.add(joinValue);
                        matchfieldMap.put(joinValue, attr);
                        keyColumns.add(attr.getEntityName());
                    } else {
                        if (!isAllowKeys) {
                            keyAttrs.add(joinValue);
                            matchfieldMap.put(joinValue, attr);
                        }
                    }
                } else {
                    // Every unused column, key or not, goes into this list, which is later matched
                    // against the children's joinTo values to clear them.
                    unusekeyAttrs.add(joinValue);
                }
            }
            String[] items = keyAttrs.toArray(new String[0]);
            for (EntityConfiguration tblCon : tempObj.getChild()) {
                // Each direct child gets a new editor with the same items. The map returns the
                // previous editor for that child name, which is disposed so its control is not
                // left on the tree.
                ComboBoxCellEditor comboBoxCellEditor = new ComboBoxCellEditor(treeViewer.getTree(), items,
                        SWT.NONE);
                ComboBoxCellEditor oldCellEditor = cellEditorMap.put(tblCon.getEntityName(), comboBoxCellEditor);
                if (oldCellEditor != null) {
                    oldCellEditor.dispose();
                }
                for (EntityColumn tblRow : tblCon.getColumnList()) {
                    if (tblRow.getJoinTo() != null) {
                        if (unusekeyAttrs.contains(tblRow.getJoinTo())) {
                            // The clear runs as a RecordingCommand because the transactional
                            // editing domain only allows model writes inside a command. It is
                            // recorded on the stack like any other edit.
                            getEditingDomain().getCommandStack().execute(new RecordingCommand(getEditingDomain()) {
                                @Override
                                protected void doExecute() {
                                    tblRow.setJoinTo("");

                                }
                            });
                        } else if (keyAttrs.contains(tblRow.getJoinTo())) {

                        }
                    }
                }
            }// END FOR
            return;
        } // END IF
    }

    /**
     * Defines four center-aligned, movable columns in this order: entity or column name, mode, XSD
     * type and DB type. Widths are in pixels.
     */
    private void createTableColumn(Composite parent) {
        TableLayout layout = new TableLayout();
        Tree tree = treeViewer.getTree();
        tree.setHeaderVisible(true);
        tree.setLayout(layout);
        TreeViewerColumn column = new TreeViewerColumn(treeViewer, SWT.CENTER);
        column.getColumn().setWidth(190);
        column.getColumn().setMoveable(true);
        column.getColumn().setText("Entities and Columns");
        column.setLabelProvider(new SchemaColumnLabelProvider());

        column = new TreeViewerColumn(treeViewer, SWT.CENTER);
        column.getColumn().setWidth(140);
        column.getColumn().setMoveable(true);
        column.getColumn().setText("Mode");
        column.setLabelProvider(new SchemaModeLabelProvider());

        column = new TreeViewerColumn(treeViewer, SWT.CENTER);
        column.getColumn().setWidth(140);
        column.getColumn().setMoveable(true);
        column.getColumn().setText("XSD Type");
        column.setLabelProvider(new SchemaTypeLabelProvider());

        column = new TreeViewerColumn(treeViewer, SWT.CENTER);
        column.getColumn().setWidth(120);
        column.getColumn().setMoveable(true);
        column.getColumn().setText("DB Type");
        column.setLabelProvider(new SchemaDBTypeLabelProvider());

    }

    /**
     * Only columns have a mode. Entities and configurations get null, which renders as an empty
     * cell.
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

    /**
     * Shows the BigQuery type name stored on a column. Rows that are not columns stay blank.
     */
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
     * Entities and configurations are labelled by entity name, while columns are labelled by their
     * own name. A column's entity name holds its configuration's name.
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
     * Shows a column's join target, the dot-joined string chosen from the combo editors.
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
     * Renders no text, only a checked or unchecked image showing a column's key flag, and only for
     * columns that canEditCell accepts.
     */
    class SchemaKeyLabelProvider extends ColumnLabelProvider {
        @Override
        public String getText(Object element) {
            return "";
        }

        @Override
        public Image getImage(Object element) {
            if (canEditCell(element) && element instanceof EntityColumn) {
                EntityColumn attr = (EntityColumn) element;
                return attr.isUserKey() ? checkImage : unCheckImage;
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
     * Only columns can qualify, and one whose entity name is exactly "dateTime" is excluded. The
     * equals call is made on the entity name, so a column with a null entity name throws
     * NullPointerException.
     */
    private boolean canEditCell(Object element) {
        if (element instanceof EntityColumn) {
            EntityColumn attribute = (EntityColumn) element;
            if (attribute.getEntityName().equals("dateTime")) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the table picker against the live connection and returns the wizard's AppInfo. It
     * returns null without a dialog when no client is available or when the picker lists no
     * tables.
     */
    private AppInfo fetchTable(WizardType wizardType) throws FileNotFoundException {
        AppInfo appinfo = null;
        EObject configuration = ConfigurationUtil.getConfiguration(workingCopy);
        BigQuery bigquery = ConfigurationUtil.getBigQueryConnection(workingCopy);
        if (bigquery == null) {
            return appinfo;
        } else {
            Set<String> selectedTables = new HashSet<>();
            SelectTableWizard selTabWizard = new SelectTableWizard(bigquery, selectedTables,
                    (BigQueryConnection) configuration, wizardType, toolkit);
            // create() builds the pages without showing the dialog, so the first page's table list
            // can be checked before open().
            WizardDialog wizardDialog = new WizardDialog(treeViewer.getTree().getShell(), selTabWizard);
            wizardDialog.setHelpAvailable(false);
            wizardDialog.create();
            SelectTableWizardPage selTabPage = (SelectTableWizardPage) selTabWizard.getPages()[0];
            // An empty list is reported as a likely wrong project or dataset ID, and the
            // already-created dialog is closed.
            if (selTabPage.getTabNameList().size() == 0) {
                MessageDialog.openWarning(treeViewer.getTree().getShell(), "BigQuery Operation Error",
                        "No entity found, please make sure project ID or dataset ID is input correctly.\n");
                wizardDialog.close();
                return appinfo;
            }
            wizardDialog.open();
            return selTabWizard.getTableInfo();
        }
    }

    /**
     * setRemoveAllWhenShown clears the menu before every show. The listener therefore adds Delete
     * Entity only when a configuration is selected at that moment.
     */
    private void createMenu(final Control tree) {
        final MenuManager menuMgr = new MenuManager();
        menuMgr.setRemoveAllWhenShown(true);
        final Menu menu = menuMgr.createContextMenu(tree);
        menuMgr.addMenuListener(new IMenuListener() {
            @Override
            public void menuAboutToShow(IMenuManager manager) {
                // Leaves the menu empty when there is no working copy or no selection to act on.
                if (workingCopy == null || treeViewer == null || treeViewer.getSelection() == null) {
                    return;
                }
                Object info = ((IStructuredSelection) treeViewer.getSelection()).getFirstElement();
                if (info instanceof EntityConfiguration) {
                    final EntityConfiguration tableConfiguration = (EntityConfiguration) info;
                    menuMgr.add(new Action() {

                        @Override
                        public void run() {
                            if (MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), "Delete Entity",
                                    "Are you sure you want to delete(" + tableConfiguration.getEntityName()
                                    + ") and related dependencies?")) {
                                TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
                                        .getEditingDomain();
                                // Deleting the root configuration clears the whole entity from the
                                // Selector and resets allowKeys to true. Deleting a nested
                                // configuration detaches it from the tree below the root. Both
                                // paths first remove the affected entity names from the main
                                // page's set.
                                RecordingCommand cmd = new RecordingCommand(ed) {
                                    @Override
                                    protected void doExecute() {
                                        if (((Selector) modelObject).getEntity()
                                                .getEntityConfiguration()
                                                .equals(tableConfiguration)) { // remove
                                            // table
                                            removeTables();
                                            entity = null;
                                            ((Selector) modelObject).setEntity(entity);
                                            ((Selector) modelObject).setAllowKeys(true);

                                        } else { // remove child table
                                            removeChildTables(tableConfiguration);
                                            removeTblConf(((Selector) modelObject).getEntity().getEntityConfiguration());
                                        }

                                    }

                                    // Removes the target from this configuration's child list if
                                    // it is there. Otherwise it recurses into each child. A
                                    // successful removal returns only from the current level.
                                    private void removeTblConf(EntityConfiguration tableConf) {
                                        if (tableConf.getChild().remove(tableConfiguration)) {
                                            return;
                                        }

                                        for (EntityConfiguration childTableConf : tableConf.getChild()) {
                                            removeTblConf(childTableConf);
                                        }
                                    }
                                };
                                // The command runs first, so the tree render and the navigator
                                // refresh that follow see the updated model.
                                ed.getCommandStack().execute(cmd);
                                updateTreeViewer();
                                ((BigQueryConnectionSREditor) mainPage.getPage().getEditor()).refreshNavigatorTree();
                                return;
                            } else
                                return;
                        }

                        public String getText() {
                            return "Delete Entity";
                        }
                    });
                }
            }
        });

        tree.setMenu(menu);
    }

    /**
     * Re-renders from the entity field, not the model. Setting the input triggers getElements,
     * which rebuilds the combo editors. It also expands every node, updates the buttons and adds
     * every shown entity name to the main page's set, which only grows here.
     */
    private void updateTreeViewer() {
        treeViewer.setInput(entity);
        treeViewer.refresh();
        treeViewer.expandAll();
        this.refreshFetchTabBtn();
        this.mainPage.getEntities().addAll(this.getEntities());
    }

    @Override
    public void widgetDefaultSelected(SelectionEvent arg0) {
    }

    /**
     * Ends with a re-render, so the refresh path renders twice. The early returns, for an empty
     * child selection and for a failed schema read, skip the final re-render.
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        Widget activeWidget = e.widget;

        if (activeWidget instanceof Button) {
            Button activeBtn = (Button) activeWidget;

            if (activeBtn == this.addTabBtn)
            {
                try {
                    // A null AppInfo, such as when no connection exists, makes createTable return
                    // at once. The surrounding command still executes.
                    this.addElements(null, this.fetchTable(WizardType.PARENT_TABLE));
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }

            } else if (activeBtn == this.addChildTabBtn) {
                // A child table needs a selected parent. An empty selection only warns and
                // returns.
                StructuredSelection treeSelection = (StructuredSelection) this.treeViewer.getSelection();
                if (treeSelection.isEmpty()) {
                    MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Warning",
                            "Please choose the table for which you want to add child table.");
                    return;
                }
                try {
                    this.addElements(treeSelection.getFirstElement(), this.fetchTable(WizardType.CHILD_TABLE));
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }
            } else if (activeBtn == this.reFindTabBtn) {
                StructuredSelection treeSelection = (StructuredSelection) this.treeViewer.getSelection();
                // A selected column opens the column dialog. Anything else is treated as an entity
                // configuration, and an empty selection as the root configuration.
                if (!treeSelection.isEmpty() && !(treeSelection.getFirstElement() instanceof EntityConfiguration)) {
                    // Anything that is not a configuration is cast as a column. This tree's rows
                    // are only configurations and columns.
                    editRefindColumn((EntityColumn) treeSelection.getFirstElement());
                } else {
                    try {
                        // With nothing selected, the root configuration is refreshed. This relies
                        // on entity being non-null, which holds while the button is enabled,
                        // because refreshFetchTabBtn disables it when entity is null.
                        reFindSchema(treeSelection.isEmpty() ? entity.getEntityConfiguration()
                                : (EntityConfiguration) treeSelection.getFirstElement());
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        MessageDialog.openError(treeViewer.getTree().getShell(), "ERROR",
                                "Schema refresh failed: " + e1.getMessage());
                        return;
                    }
                }
                updateTreeViewer();
                if (entity != null) {
                    // Executes a command with an empty body on the entity's editing domain. It
                    // records no model change but still passes through the command stack.
                    TransactionalEditingDomain editDomain = TransactionUtil.getEditingDomain(entity);
                    editDomain.getCommandStack().execute(new RecordingCommand(editDomain) {
                        @Override
                        protected void doExecute() {
                        }
                    });
                }
            } else if (activeBtn == this.selColBtn) {
                StructuredSelection treeSelection = (StructuredSelection) this.viewer.getSelection();
                addOrderByAction = new AddTableOrderByAction(treeViewer.getTree().getShell(), workingCopy,
                        (EntityConfiguration) treeSelection.getFirstElement());
                addOrderByAction.run();
            }
        }
        updateTreeViewer();
    }

    /**
     * Runs createTable and the Selector's entity assignment as one command on the working copy's
     * domain, then refreshes the navigator outside it.
     */
    private void addElements(final Object parent, final AppInfo appInfo) {
        TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
        RecordingCommand cmd = new RecordingCommand(ed) {
            @Override
            protected void doExecute() {
                createTable(parent, appInfo);
                // The tree is re-rendered inside the command, before setEntity, because the tree
                // reads the entity field rather than the model.
                updateTreeViewer();
                ((Selector) modelObject).setEntity(entity);
            }
        };
        ed.getCommandStack().execute(cmd);
        ((BigQueryConnectionSREditor) mainPage.getPage().getEditor()).refreshNavigatorTree();
    }

    /**
     * Turns the wizard's AppInfo into model objects. Without a current entity, it creates the
     * Entity with a root configuration. Otherwise the new configuration is added as a child of the
     * selected parent. Each AppInfo entry without an "isEntity" key becomes a column.
     */
    private void createTable(Object parent, AppInfo appInfo) {
        if (appInfo == null) {
            return;
        } else {
            // The name is registered in the main page's set before validation. The column-parent
            // rejection below removes it again.
            this.mainPage.getEntities().add(appInfo.getDisplayName());
        }
        EntityConfiguration entityConfiguration = BigqueryconnectionFactory.eINSTANCE.createEntityConfiguration();
        boolean isChildTable = false;
        if (entity == null) {
            entity = BigqueryconnectionFactory.eINSTANCE.createEntity();
            entity.setEntityName(appInfo.getDisplayName());
            entity.setEntityConfiguration(entityConfiguration);
            // Unless loop detection is already on, searches the main tree's top two levels for
            // another Selector whose entity has this name, and asks whether to enable detection.
            // Yes turns it on and stops the search. No or Cancel continues to later matches.
            if (!((Selector) modelObject).isEnableLoopDetection()) {
                List<TreeItem> treeItems = new ArrayList<>();
                for (TreeItem topItem : mainPage.getTreeViewer().getTree().getItems()) {
                    treeItems.add(topItem);
                    for (TreeItem childItem : topItem.getItems()) {
                        treeItems.add(childItem);
                    }
                }
                for (TreeItem treeItem : treeItems) {
                    if (treeItem.getData() instanceof Selector
                            && ((Selector) treeItem.getData()).getEntity() != null) {
                        if (appInfo.getDisplayName()
                                .equals(((Selector) treeItem.getData()).getEntity().getEntityName())) {
                            if (SWT.YES == this.getEnLoopWarnBox(((Selector) modelObject).getName(),
                                    ((Selector) treeItem.getData()).getName()).open()) {
                                ((Selector) modelObject).setEnableLoopDetection(true);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // parent is the tree selection from widgetSelected. A column is refused with a
            // warning. Any other non-configuration value fails the cast.
            if (parent instanceof EntityColumn) {
                MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Fetch DB Object Warning",
                        "Please point parent schema which type is table");
                this.mainPage.getEntities().remove(appInfo.getDisplayName());
                return;
            }
            ((EntityConfiguration) parent).getChild().add(entityConfiguration);
            isChildTable = true;
        }
        entityConfiguration.setEntityName(appInfo.getDisplayName());

        List<AppInfo> conlumnList = appInfo.getColumnList();
        if (conlumnList != null && conlumnList.size() > 0) {
            for (AppInfo childInfo : conlumnList) {
                // Entries marked with "isEntity" are skipped, so only plain columns are copied
                // into the column list.
                Object isEntity = childInfo.getOtherMap().get("isEntity");
                if (isEntity == null) {
                    EntityColumn columnRow = BigqueryconnectionFactory.eINSTANCE.createEntityColumn();
                    columnRow.setName(childInfo.getDisplayName());
                    // The XSD type is derived from the AppInfo, and the raw data type is kept
                    // separately as the DB type shown in its own column.
                    columnRow.setXsdType(DatatypeUtil.obtainAeTypeFromAppInfo(childInfo, false));
                    columnRow.setDatatype(childInfo.getDataType());
                    // Each column stores its configuration's name as its entity name.
                    // populateComboViewer and editRefindColumn rely on this when they build and
                    // look up join strings.
                    columnRow.setEntityName(entityConfiguration.getEntityName());
                    columnRow.setUse(childInfo.isUse());
                    columnRow.setMode(childInfo.getMode());
                    entityConfiguration.getColumnList().add(columnRow);
                }
            }
        }

        // For a child, the join items come from parent columns that are both used and keys, each
        // prefixed with the new child's name. Example: child C and a parent key column with entity
        // name P give items "" and "C.P".
        if (isChildTable) {
            List<EntityColumn> parentAttrs = ((EntityConfiguration) parent).getColumnList();
            List<String> keyAttrs = new ArrayList<>();
            keyAttrs.add("");

            // build the combo items from the parent's used key columns
            for (EntityColumn pattr : parentAttrs) {
                if (pattr.isUserKey() && pattr.isUse()) {
                    String attr = entityConfiguration.getEntityName() + "." + pattr.getEntityName();
                    keyAttrs.add(attr);
                    matchfieldMap.put(attr, pattr);
                }
            }
            String[] items = keyAttrs.toArray(new String[0]);
            ComboBoxCellEditor comboBoxCellEditor = new ComboBoxCellEditor(treeViewer.getTree(), items, SWT.NONE);
            // This entry can be replaced on the next tree render, when populateComboViewer
            // rebuilds the editor for this child name from the parent's columns.
            cellEditorMap.put(entityConfiguration.getEntityName(), comboBoxCellEditor);
            return;
        }
    }

    /**
     * Builds a Yes/No/Cancel question naming both services. The caller acts only on Yes.
     */
    private MessageBox getEnLoopWarnBox(String orgService, String newService) {
        MessageBox msgbox = new MessageBox(treeViewer.getTree().getShell(), SWT.YES | SWT.NO | SWT.CANCEL | SWT.ICON_QUESTION);
        msgbox.setText("Drop Schema Warning");
        msgbox.setMessage("This service [" + orgService + "] uses the same table as another service [" + newService
                + "].\n"
                + "Do you want to enable looping detection on the publisher(s)?)");
        return msgbox;
    }

    /**
     * An entity can be added only when none exists, and a refresh is possible only when one does.
     * The child count and the input type do not change these states.
     */
    private void refreshFetchTabBtn() {
        if (entity == null) {
            this.addTabBtn.setEnabled(true);
            this.reFindTabBtn.setEnabled(false);
        } else {
            if (entity.getEntityConfiguration().getChild().size() > 0) {
                this.addTabBtn.setEnabled(false);
                this.reFindTabBtn.setEnabled(true);
            } else {
                this.addTabBtn.setEnabled(false);
                this.reFindTabBtn.setEnabled(true);
            }

            Object info = treeViewer.getInput();
            if (info instanceof Entity) { // Top select

            } else if (info instanceof EntityConfiguration) { // child select

            } else
                return;
        }
    }

    /**
     * Warns and stops when the configuration has no columns. Otherwise it fetches the live schema,
     * lets the user review it in the dialog, and on OK runs a command and re-renders.
     */
    private void reFindSchema(final EntityConfiguration orgClass) throws IOException {
        boolean isRefind = false;
        if (orgClass.getColumnList().size() == 0) {
            MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "DB Operation Error",
                    "No entity found, please make sure projectId or datasetId is input correctly.\n");
            return;
        }
        // editRefindSchema returns false for an empty list. A null list, which obtainRefindClass
        // returns when there is no client, is passed on to the dialog.
        isRefind = editRefindSchema(orgClass, obtainRefindClass(orgClass));

        if (isRefind) {
            // The command collects the configuration's column entity names into a local set.
            getEditingDomain().getCommandStack().execute(new RecordingCommand(getEditingDomain()) {
                @Override
                protected void doExecute() {
                    HashSet<String> colNameSet = new HashSet<String>();
                    for (EntityColumn childAttr : orgClass.getColumnList()) {
                        colNameSet.add(childAttr.getEntityName());
                    }
                }

            });
            updateTreeViewer();
        }
    }


    /**
     * Reads the project and dataset IDs from the connection, each passed through
     * Utils.getSRPropertyValue with its feature name, and loads the table named after the
     * configuration. Each field of the live schema becomes a new column object that is not yet
     * attached to the model.
     */
    private List<EntityColumn> obtainRefindClass(final EntityConfiguration orgClass) throws IOException {
        // get BigQuery info
        EObject configuration = ConfigurationUtil.getConfiguration(workingCopy);
        BigQuery bigquery = ConfigurationUtil.getBigQueryConnection(workingCopy);
        if (bigquery == null) {
            return null;
        }
        BigQueryConnection gbqPluginConnection = (BigQueryConnection) configuration;
        String projectId = gbqPluginConnection.getProjectID();
        projectId = Utils.getSRPropertyValue(gbqPluginConnection,
                BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__PROJECT_ID.getName(), projectId);
        String datasetId = gbqPluginConnection.getDatasetName();
        datasetId = Utils.getSRPropertyValue(gbqPluginConnection,
                BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__DATASET_NAME.getName(), datasetId);
        String tableName = orgClass.getEntityName();

        // get info
        List<EntityColumn> tableColumnRows = new ArrayList<>();
        TableId tableId = TableId.of(projectId, datasetId, tableName);
        Table table = bigquery.getTable(tableId);

        // A missing table clears the entity field and returns an empty list, so no dialog opens.
        // The next updateTreeViewer shows an empty tree with Add Entity enabled, while the
        // Selector's model entity is left as it is.
        if (table == null) {
            entity = null;
            return tableColumnRows;
        }

        Schema schema = table.getDefinition().getSchema();
        ListIterator<Field> fieldIterator = schema.getFields().listIterator();

        while (fieldIterator.hasNext()) {
            Field tableFieldSchema = fieldIterator.next();

            EntityColumn columnRow = BigqueryconnectionFactory.eINSTANCE.createEntityColumn();
            columnRow.setName(tableFieldSchema.getName());
            // The type's enum name, for example STRING, is kept as the DB type and also mapped to
            // an XSD type.
            columnRow.setXsdType(DatatypeUtil.getXSDType(tableFieldSchema.getType().name(), false));
            columnRow.setDatatype(tableFieldSchema.getType().name());
            columnRow.setEntityName(orgClass.getEntityName());
            // Every fetched field starts as used. The key flag is copied from a used existing
            // column whose name matches ignoring case, and once set it is not cleared by later
            // matches. Example: an old used key column "Id" and a fetched "id" give a key column,
            // while an unused old "Id" gives none.
            columnRow.setUse(true);
            // The mode may be missing from a field's schema, in which case null is stored.
            columnRow.setMode((tableFieldSchema.getMode() != null ? tableFieldSchema.getMode().name() : null));
            for (EntityColumn tableColumnRow : orgClass.getColumnList()) {
                if (tableFieldSchema.getName().equalsIgnoreCase(tableColumnRow.getName()) && tableColumnRow.isUse()) {
                    if (!columnRow.isUserKey()) {
                        columnRow.setUserKey(tableColumnRow.isUserKey());
                    }
                }
            }
            tableColumnRows.add(columnRow);
        }
        return tableColumnRows;
    }

    /**
     * Because && binds tighter than ||, the guard reads as: the configuration is null, or the list
     * is non-null and empty. Dialog code 0 is Window.OK, so only OK reports a change.
     */
    private boolean editRefindSchema(EntityConfiguration reFindClass, List<EntityColumn> newRows) {
        if (reFindClass == null || newRows != null && newRows.size() == 0) {
            return false;
        }

        EditRefindEntityDialog editTableDialog = new EditRefindEntityDialog(
                Display.getCurrent().getActiveShell(), reFindClass, getEditingDomain(),
                toolkit, newRows);
        editTableDialog.setHelpAvailable(false);
        if (editTableDialog.open() == 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Looks up the combo editor by the column's entity name, which is its configuration's name.
     * This gives the join editor built for that configuration, or null if none was built.
     */
    private boolean editRefindColumn(EntityColumn reFindClass) {
        if (reFindClass == null) {
            return false;
        }
        ComboBoxCellEditor cellEditor = cellEditorMap.get(reFindClass.getEntityName());

        EditRefindColumnDialog editTableDialog = new EditRefindColumnDialog(
                Display.getCurrent().getActiveShell(), reFindClass, getEditingDomain(), cellEditor);
        editTableDialog.setHelpAvailable(false);
        if (editTableDialog.open() == 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Top-level names come from the tree items, while descendant names come from the model. Child
     * configurations therefore count whether or not their rows are expanded.
     */
    private Set<String> getEntities() {
        Set<String> entities = new HashSet<>();
        TreeItem[] treeItems = treeViewer.getTree().getItems();

        for (TreeItem treeItem : treeItems) {
            if (treeItem.getData() instanceof EntityConfiguration) {
                EntityConfiguration tableConf = (EntityConfiguration) treeItem.getData();
                entities.add(tableConf.getEntityName());
                getChildTables(entities, tableConf);
            }
        }
        return entities;
    }

    /**
     * Adds every descendant's name, depth first. The size check only skips a call that would find
     * no children anyway.
     */
    private void getChildTables(Set<String> tables, EntityConfiguration tableConf) {
        for (EntityConfiguration childTableConf : tableConf.getChild()) {
            tables.add(childTableConf.getEntityName());
            if (childTableConf.getChild().size() > 0) {
                getChildTables(tables, childTableConf);
            }
        }
    }

    /**
     * Removes from the main page's set the names of each top-level configuration and all their
     * descendants. The model objects are not changed here.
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
        this.mainPage.getEntities().remove(tableConfiguration.getEntityName());
        for (EntityConfiguration childTableConf : tableConfiguration.getChild()) {
            removeChildTables(childTableConf);
        }
    }

    /**
     * Two-column labels for a reference table: a column's entity name, then its DB type. Other
     * column indexes get an empty string.
     */
    class RefObjectLabelProvider implements ITableLabelProvider {

        @Override
        public void addListener(ILabelProviderListener listener) {
            viewerRefObj.refresh();
        }

        @Override
        public void dispose() {

        }

        @Override
        public boolean isLabelProperty(Object element, String property) {
            return false;
        }

        @Override
        public void removeListener(ILabelProviderListener listener) {

        }

        @Override
        public Image getColumnImage(Object arg0, int arg1) {
            return null;
        }

        @Override
        public String getColumnText(Object element, int columnindex) {
            EntityColumn detail = (EntityColumn) element;
            switch (columnindex) {
            case 0:
                return detail.getEntityName();
            case 1:
                return detail.getDatatype();
            default:
                return "";
            }
        }
    }

    /**
     * Lists the root configuration's columns for an Entity input, unused ones included. A null
     * input gives an empty array.
     */
    class RefObjContentProvider implements IStructuredContentProvider {

        @Override
        public void dispose() {
        }

        @Override
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

        }

        @Override
        public Object[] getElements(Object inputElement) {
            List<EntityColumn> tblNames = new ArrayList<>();
            if (inputElement != null) {
                tblNames = ((Entity) inputElement).getEntityConfiguration().getColumnList();
            }
            return tblNames.toArray();
        }

    }

    /**
     * Single-column labels for child configurations, showing each entity name.
     */
    class ChildOptionLabelProvider implements ITableLabelProvider {
        @Override
        public String getColumnText(Object obj, int columnIndex) {
            EntityConfiguration entityConfiguration = (EntityConfiguration) obj;
            switch (columnIndex) {
            case 0:
                return entityConfiguration.getEntityName();
            default:
                return "";
            }
        }

        @Override
        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }

        @Override
        public void addListener(ILabelProviderListener listener) {
            viewer.refresh();
        }

        @Override
        public void dispose() {
        }

        @Override
        public boolean isLabelProperty(Object element, String property) {
            return false;
        }

        @Override
        public void removeListener(ILabelProviderListener listener) {
        }
    }

    /**
     * Flattens every descendant configuration of the root, pre-order, excluding the root itself.
     * Example: a root with children A and B, where A has A1, yields A, A1, B.
     */
    class ChildOptionContentProvider implements IStructuredContentProvider {

        @Override
        public void dispose() {
        }

        @Override
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }

        @Override
        public Object[] getElements(Object inputElement) {
            List<EntityConfiguration> tblNames = new ArrayList<>();
            if (inputElement != null) {
                tblNames = getChildTables(((Entity) inputElement).getEntityConfiguration().getChild());
            }
            return tblNames.toArray();
        }

        private List<EntityConfiguration> getChildTables(List<EntityConfiguration> tblConfigurations) {
            List<EntityConfiguration> tblNames = new ArrayList<>();
            for (EntityConfiguration tblConfiguration : tblConfigurations) {
                tblNames.add(tblConfiguration);
                tblNames.addAll(getChildTables(tblConfiguration.getChild()));
            }
            return tblNames;
        }
    }
}
