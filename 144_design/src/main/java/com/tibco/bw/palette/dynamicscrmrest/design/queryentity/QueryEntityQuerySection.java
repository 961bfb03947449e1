/*
 * Builds and drives the query tab of a QueryEntity activity: filter and order-by fields, an
 * entity-to-expand picker, the expand query text, a restriction combo that switches between top
 * and page-size spinners, and a button that opens an attribute selection dialog. initBindings ties
 * the widgets made in doCreateControl to QueryEntity features, so the controls must exist first.
 * It then sets a default restriction, the button states and OData or FetchXML visibility. The
 * dialog stores its choices in QueryEntity maps keyed "entity_schema" and
 * "entity_schema_logicName", each change inside a RecordingCommand on the model's editing domain.
 * Its OK button turns those maps into the expand string, written to both the text field and the
 * model.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.queryentity;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.dynamicscrmrest.design.Logger;
import com.tibco.bw.palette.dynamicscrmrest.design.business.AssociateEntitiesAdapter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.BuildAttributesAdapterForAssocEntities;
import com.tibco.bw.palette.dynamicscrmrest.design.business.EntitySelectionDialog;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.DynamicsCRMRestConstant;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.io.FileNotFoundException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Extends the general section and fills the entity widgets, combos and labels it gets from there.
 * Dialog widgets and expand-builder results are kept in fields because nested anonymous classes
 * read and write them.
 */
public class QueryEntityQuerySection extends QueryEntityGeneralSection {
	
    boolean TestVariable = false;

    Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap;

    /**
     * Looked up by attribute logic name when the dialog restores checked rows. Its values are
     * handed to setChecked, so they must be the same element objects the attribute viewer shows.
     */
    Map<String, CRMEntityAttributesMetadata> cRMCustomizableOutput;

    /**
     * Set to this section in doCreateControl and passed to the attribute adapters that the dialog
     * creates.
     */
    private AbstractBWTransactionalSection abstractBWTransactionalSectionForAttributes;

    /**
     * Holds every widget of the tab. showOrHideOdataTabFields hides and excludes it as a whole in
     * FetchXML mode.
     */
    protected Composite queryTabComposite;

    /**
     * Records the last state the use-ref checkbox listener saw: true after ticking, false after
     * unticking.
     */
    boolean useRefVal;

    /**
     * Parent shell for the attribute dialog, its progress bar and the error popups. This class
     * reads it but does not assign it.
     */
    protected Shell parent;

    public Table inputAttributesTable;

    /**
     * Recreated each time the attribute dialog opens, so listeners that read this field work on
     * the table of the dialog currently shown.
     */
    public Table outputAttributesTable;

    public Table thirdAttributesTable;

    /**
     * Checkbox viewer over the attribute table. Its checked elements are cast to
     * CRMEntityAttributesMetadata when they are stored.
     */
    private CheckboxTableViewer outputAttributesTableViewer;

    /**
     * The single column of the schema-name table, rebuilt with each dialog.
     */
    private TableColumn tablelcolumnschema;

    private TableViewerColumn schemaTableViewerColumn_1;

    /**
     * Binding fields wrapping the filter and order-by text boxes. initBindings binds these fields,
     * not the text boxes, to FILTER_OPTION and ORDER_BY_OPTION.
     */
    private AttributeBindingField filterABF;

    private AttributeBindingField orderbyABF;

    /**
     * Labelled Reset in the dialog, not OK. Its adapter is built with the "Reset" argument.
     */
    public Button OkButton;

    public Button CancelButton;

    public EntitySelectionDialog associateEntitiesDialog;

    DynamicCRMRestConnection connection;

    /**
     * Spinners for page size and top count, each limited to 1 through Integer.MAX_VALUE and
     * wrapped in a binding field.
     */
    private Spinner pageSize;

    private Spinner topSpinner;

    /**
     * Bound to PAGE_SIZE. Shown only for restriction options other than the first two.
     */
    private AttributeBindingField pageSizeABF;

    /**
     * Bound to TOP. Shown only when the second restriction option is chosen.
     */
    private AttributeBindingField topSpinnerABF;

    /**
     * Opens the attribute selection dialog; its label is Build Multiple Entities Schema.
     */
    protected Button TestCheckBoxList;

    /**
     * Set by the OK builder for each schema name from the association metadata. When that map is
     * empty, the value left from the previous schema name, or from an earlier OK press, stays in
     * force.
     */
    boolean isCollection = false;

    /**
     * Type and navigation attribute name of the schema name the OK builder is working on.
     * attributeName becomes the head of each expand part.
     */
    String attributeType = null;

    String attributeName = null;


    /**
     * Result of the OK builder, ending with a comma. It is kept in a field so that the
     * RecordingCommand which writes it can read it.
     */
    String expandStr = null;

    Text expandQuery = null;

    /**
     * Binds each widget to its QueryEntity feature through the section's binding manager. It then
     * runs three handlers that depend on the bound input: the restriction default, button
     * enablement and mode visibility.
     */
    @Override
    protected void initBindings() {
        BWBindingManager mgr = this.getBindingManager();
        mgr.bind(this.orderbyABF, this.getInput(),
                DynamicscrmrestPackage.Literals.QUERY_ENTITY__ORDER_BY_OPTION);
        mgr.bind(this.filterABF, this.getInput(),
                DynamicscrmrestPackage.Literals.QUERY_ENTITY__FILTER_OPTION);
        mgr.bind(this.entityToExpand, this.getInput(),
                DynamicscrmrestPackage.Literals.QUERY_ENTITY__ASSOCIATED_ENTITY);

        // The restriction combo is bound as a viewer, with a property-target-to-model update
        // strategy from the field factory.
        mgr.bindCustomViewer(
                this.restrictions,
                this.getInput(),
                DynamicscrmrestPackage.Literals.QUERY_ENTITY__RESTRICTION_OPTION,
                BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

        mgr.bind(this.pageSizeABF, this.getInput(),
                DynamicscrmrestPackage.Literals.QUERY_ENTITY__PAGE_SIZE);
        mgr.bind(this.topSpinnerABF, this.getInput(),
                DynamicscrmrestPackage.Literals.QUERY_ENTITY__TOP);

        // The expand text field mirrors EXPAND_QUERY_STRING, which the dialog's OK button also
        // writes directly.
        mgr.bind(this.expandField, this.getInput(),
                DynamicscrmrestPackage.Literals.QUERY_ENTITY__EXPAND_QUERY_STRING);

        // Runs after binding, so the restriction feature it may fill in is already tied to the
        // combo.
        handleRestrictionOptions();
        handleEntityToExpand();
        // Runs last. In FetchXML mode it hides the whole tab, and in OData mode it may clear an
        // invalidated association.
        checkModeAndPrepareOdatatTab();
    }

    /**
     * Lays out the tab on a 20-column grid, wires every listener including the dialog builder, and
     * returns root rather than the new composite.
     */
    @Override
    protected Composite doCreateControl(Composite root) {
        BWFieldFactory factory = BWFieldFactory.getInstance();
        this.queryTabComposite = factory.createComposite(root, SWT.NONE);
        this.queryTabComposite.setBackground(root.getBackground());
        // Twenty columns with no side margin. The row spans below are chosen to add up to this
        // count.
        GridLayout gdLayout = new GridLayout(20, false);
        gdLayout.marginWidth = 0;
        this.queryTabComposite.setLayout(gdLayout);
        // Shared layout for a label, field and button row: 1 + 17 + 2 = 20 columns, with an
        // 800-pixel width hint.
        this.middleOfThreeWidgetsRowGridData = new GridData(GridData.FILL_HORIZONTAL);
        this.middleOfThreeWidgetsRowGridData.widthHint = 800;
        this.middleOfThreeWidgetsRowGridData.horizontalSpan = 17;
        this.middleOfThreeWidgetsRowGridData.horizontalIndent = 6;
        // Two-column filled button cell, the same settings createButtonGridData produces.
        this.buttonGridData = new GridData();
        this.buttonGridData.horizontalSpan = 2;
        this.buttonGridData.horizontalAlignment = GridData.FILL;
        // Label-plus-field layout: 1 + 19 = 20 columns. createNonelablegGridData makes a fresh
        // copy of these settings for each control.
        this.nonelablegGridData = new GridData(GridData.FILL_HORIZONTAL);
        this.nonelablegGridData.widthHint = 800;
        this.nonelablegGridData.horizontalSpan = 19;
        this.nonelablegGridData.horizontalIndent = 6;
        // filter
        GridData filterTxtGrid = new GridData();
        filterTxtGrid.horizontalSpan = 1;
        this.filterText = factory.createTextBox(queryTabComposite);
        this.filterText.setLayoutData(filterTxtGrid);
        this.filterLabel = factory.createLabel(this.queryTabComposite, "Filter", false);

        // Binding field around filterText with a string property type. Row layout comes from
        // filterABFGrid, spanning 19 columns with a 6-pixel indent.
        this.filterABF = BWFieldFactory.getInstance().createAttributeBindingField(this.queryTabComposite, 130, this.filterText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        GridData filterABFGrid = new GridData(GridData.FILL_HORIZONTAL);
        filterABFGrid.horizontalSpan = 19;
        filterABFGrid.horizontalIndent = 6;
        this.filterABF.setLayoutData(filterABFGrid);

        // order by
        GridData orderTxtGrid = new GridData();
        orderTxtGrid.horizontalSpan = 1;
        this.orderByText = factory.createTextBox(queryTabComposite);
        this.orderByText.setLayoutData(orderTxtGrid);
        this.orderByLabel = factory.createLabel(this.queryTabComposite, "Order By", false);


        // Binding field around orderByText with a string property type, laid out like the filter
        // row.
        this.orderbyABF = BWFieldFactory.getInstance().createAttributeBindingField(this.queryTabComposite, 130, this.orderByText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        GridData orderByABFGrid = new GridData(GridData.FILL_HORIZONTAL);
        orderByABFGrid.horizontalSpan = 19;
        orderByABFGrid.horizontalIndent = 6;
        this.orderbyABF.setLayoutData(orderByABFGrid);


        // entity to expand
        this.entityToExpandLbl = factory.createLabel(queryTabComposite, "Entity to Expand", false);
        this.entityToExpand = factory.createTextBox(queryTabComposite);
        // Read-only and disabled. The entity name reaches it only through the Select Entity
        // adapter and the model binding.
        this.entityToExpand.setEditable(false);
        this.entityToExpand.setEnabled(false);
        // Entity row: label 1 + text 15 + Select 2 + Clear 2 = 20 columns.
        GridData fourWidgetsRowGridDataLocal = new GridData(GridData.FILL_HORIZONTAL);
        fourWidgetsRowGridDataLocal.horizontalSpan = 15;	
        fourWidgetsRowGridDataLocal.horizontalIndent = 6;

        this.entityToExpand.setLayoutData(fourWidgetsRowGridDataLocal);
        this.entityToExpandBtn = new Button(queryTabComposite, SWT.PUSH);
        this.entityToExpandBtn.setLayoutData(createButtonGridData());
        this.entityToExpandBtn.setText("Select Entity");
        this.entityToExpandBtn.setToolTipText("Select Entity to expand");
        // Starts disabled. handleEntityToExpand enables it once the model has an entity option.
        this.entityToExpandBtn.setEnabled(false);

        // Stored for the dialog code below, which runs inside nested anonymous classes and passes
        // it to BuildAttributesAdapterForAssocEntities.
        abstractBWTransactionalSectionForAttributes = this;

        this.clearEntityToExpandBtn = new Button(queryTabComposite, SWT.PUSH);
        this.clearEntityToExpandBtn.setLayoutData(createButtonGridData());
        this.clearEntityToExpandBtn.setText("Clear Entity");
        this.clearEntityToExpandBtn.setToolTipText("Clear Entity to expand");
        // Enabled only while an associated entity is set, by handleEntityToExpand.
        // resetOdataUIField disables it again.
        this.clearEntityToExpandBtn.setEnabled(false);
        this.entityToExpandBtn.addSelectionListener(new AssociateEntitiesAdapter(
                root.getShell(), this, null, this.entityToExpand,
                this.schemaNameCombo, this.clearEntityToExpandBtn));

        // Clearing wipes the expand text, the entity text and every association map in the model;
        // see resetOdataUIField.
        this.clearEntityToExpandBtn.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                resetOdataUIField((QueryEntity) QueryEntityQuerySection.this.getInput());
            }
        });

        // layout for expand query
        GridData expandQueryRowGridDataLocal = new GridData(GridData.FILL_HORIZONTAL);
        // Full row beside its label: 19 columns, 20 pixels high, 800-pixel width hint.
        expandQueryRowGridDataLocal.horizontalSpan = 19;
        expandQueryRowGridDataLocal.horizontalIndent = 6;
        expandQueryRowGridDataLocal.heightHint = 20;
        expandQueryRowGridDataLocal.widthHint = 800;

        this.expandLbl = factory.createLabel(this.queryTabComposite, "Expand Query", false);

        this.expandField = new Text(this.queryTabComposite, 8391242);
        this.expandField.setLayoutData(expandQueryRowGridDataLocal);


        this.restrictionLbl = factory.createLabel(this.queryTabComposite, "Restriction Option", false);

        this.restrictions = factory.createComboViewer(this.queryTabComposite);
        // Gets a fresh GridData, since SWT layout data is not shared between controls.
        this.restrictions.getControl().setLayoutData(createNonelablegGridData());


        // The chosen option decides which spinner row is visible. For example, choosing the second
        // value calls showOrHideRestrictionFields(true, false), so Top Restriction shows and
        // PageSize collapses.
        this.restrictions
                .addSelectionChangedListener(new ISelectionChangedListener() {
                    public void selectionChanged(SelectionChangedEvent arg0) {
                        StructuredSelection selection = (StructuredSelection) QueryEntityQuerySection.this.restrictions.getSelection();
                        // An empty selection leaves the visible rows as they are.
                        if (selection == null
                                || selection.getFirstElement() == null) {
                            return;
                        }
                        String restirctionChosen = selection.getFirstElement()
                                .toString();
                        if (restirctionChosen
                                .equalsIgnoreCase(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[0])) {
                            showOrHideRestrictionFields(false, false);
                        } else if (restirctionChosen
                                .equalsIgnoreCase(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[1])) {
                            showOrHideRestrictionFields(true, false);
                        } else { // any other option shows the page size
                            showOrHideRestrictionFields(false, true);
                        }
                    }
                });

        // Options come from the constant array. The listener above relies on its order, because it
        // compares indexes 0 and 1 directly.
        this.restrictions.setContentProvider(new ArrayContentProvider());
        this.restrictions
                .setInput(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES);
        GridData topGrid = new GridData();
        topGrid.horizontalSpan = 1;
        this.topSpinner = BWFieldFactory.getInstance().createSpinner(queryTabComposite, 1, SWT.BORDER);
        topSpinner.setMinimum(1);
        // Accepts 1 through Integer.MAX_VALUE (2147483647, ten digits), so a zero or negative
        // count cannot be entered through the spinner.
        topSpinner.setMaximum(Integer.MAX_VALUE);
        topSpinner.setTextLimit(12);
        topSpinner.setLayoutData(topGrid);
        this.topRestrictionLbl = factory.createLabel(this.queryTabComposite, "Top Restriction", false);

        this.topSpinnerABF = BWFieldFactory.getInstance().createAttributeBindingField(this.queryTabComposite, 130, this.topSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
        GridData topSpinneABFGrid = new GridData(GridData.FILL_HORIZONTAL);
        topSpinneABFGrid.horizontalSpan = 19;
        topSpinneABFGrid.horizontalIndent = 6;
        this.topSpinnerABF.setLayoutData(topSpinneABFGrid);
        // hidden by default, shown when the top restriction option is selected
        this.topSpinnerABF.setVisible(false);
        // Only visibility is set here. exclude stays false until showOrHideRestrictionFields runs,
        // so until then the hidden rows still take grid space.
        this.topRestrictionLbl.setVisible(false);

        GridData pageSizeGrid = new GridData();
        pageSizeGrid.horizontalSpan = 1;
        this.pageSize = BWFieldFactory.getInstance().createSpinner(queryTabComposite, 1, SWT.BORDER);
        pageSize.setMinimum(1);
        pageSize.setMaximum(Integer.MAX_VALUE);
        pageSize.setTextLimit(12);
        pageSize.setLayoutData(pageSizeGrid);
        this.pagesizeRestrictionLbl = factory.createLabel(this.queryTabComposite, "PageSize", false);

        this.pageSizeABF = BWFieldFactory.getInstance().createAttributeBindingField(this.queryTabComposite, 130, this.pageSize, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
        GridData pageSizeABFGrid = new GridData(GridData.FILL_HORIZONTAL);
        pageSizeABFGrid.horizontalSpan = 19;
        pageSizeABFGrid.horizontalIndent = 6;
        this.pageSizeABF.setLayoutData(pageSizeABFGrid);
        // hidden by default, shown when the page size option is selected
        this.pageSizeABF.setVisible(false);
        this.pagesizeRestrictionLbl.setVisible(false);

        TestCheckBoxList = new Button(this.queryTabComposite, SWT.PUSH);
        TestCheckBoxList.setText("Build Multiple Entities Schema");
        TestCheckBoxList.setEnabled(true);

        GridData buildSchema = new GridData();
        // Right-aligned across two columns.
        buildSchema.horizontalAlignment = SWT.RIGHT;
        buildSchema.horizontalSpan = 2;
        TestCheckBoxList.setLayoutData(buildSchema);

        // The click starts a thread whose only work is a syncExec back onto the UI thread. The
        // whole dialog below is therefore built on the display thread while that thread waits.
        // open does not block, so the thread then ends.
        TestCheckBoxList.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                new Thread(new Runnable() {
                    public void run() {
                        Display.getDefault().syncExec(new Runnable() {
                            public void run() {
                                BWFieldFactory factory = BWFieldFactory.getInstance();

                                // Application-modal titled shell, 900 by 600 pixels. Every control
                                // in it is placed with setBounds rather than a layout.
                                Shell schemaCustomizationDialog = new Shell(parent, SWT.APPLICATION_MODAL | SWT.TITLE);

                                schemaCustomizationDialog.setEnabled(true);
                                schemaCustomizationDialog.setTouchEnabled(true);
                                schemaCustomizationDialog.setImage(null);
                                schemaCustomizationDialog.setSize(900, 600);
                                schemaCustomizationDialog.setText("Attributes Selection Dialog");

                                // The viewer and table are replaced on each opening, and the
                                // section fields point at the newest ones.
                                outputAttributesTableViewer = CheckboxTableViewer.newCheckList(schemaCustomizationDialog, SWT.BORDER | SWT.SINGLE);
                                outputAttributesTable = outputAttributesTableViewer.getTable();

                                // Final so that the listeners below can capture it. All their
                                // model writes go to this QueryEntity.
                                final QueryEntity abstractEntitiesQueryObject = (QueryEntity) QueryEntityQuerySection.this.getInput();
                                // Bounds are x, y, width, height. The entity list sits at x 10
                                // (220 wide) and the schema table at x 255 (280 wide). The use-ref
                                // label and box sit under it at y 410, and OK and Reset at x 650
                                // and 770 on y 500.
                                final Rectangle firstcolumnBounds = new Rectangle(10, 50, 220, 400);
                                final Rectangle firstcolumnHeaderBounds = new Rectangle(10, 10, 300, 40);
                                final Rectangle secondcolumnBounds = new Rectangle(255, 50, 280, 345);
                                final Rectangle thirdColumnUsefLabel = new Rectangle(270, 410, 180, 25);
                                final Rectangle thirdColumnUsef = new Rectangle(470, 413, 50, 20);
                                final Rectangle OkButtonBounds = new Rectangle(770, 500, 100, 25);
                                final Rectangle expandQueryButtonButtonBounds = new Rectangle(650, 500, 100, 25);

                                final Table tableEntities = new Table(schemaCustomizationDialog, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);

                                // Checkbox viewer for the schema names. Its checked elements
                                // become the stored schema names for the selected entity.
                                CheckboxTableViewer tableSchema = CheckboxTableViewer.newCheckList(schemaCustomizationDialog, SWT.BORDER | SWT.SINGLE);
                                final Table schemaTable = tableSchema.getTable();
                                schemaTable.setBounds(secondcolumnBounds);
                                schemaTable.setLinesVisible(true);
                                schemaTable.setHeaderVisible(true);
                                QueryEntityQuerySection.this.schemaTableViewerColumn_1 = new TableViewerColumn(tableSchema, SWT.NONE);
                                QueryEntityQuerySection.this.tablelcolumnschema = QueryEntityQuerySection.this.schemaTableViewerColumn_1.getColumn();
                                QueryEntityQuerySection.this.tablelcolumnschema.setAlignment(SWT.RIGHT);
                                QueryEntityQuerySection.this.tablelcolumnschema.setResizable(false);
                                // One fixed 260-pixel column inside the 280-pixel-wide schema
                                // table.
                                QueryEntityQuerySection.this.tablelcolumnschema.setWidth(260);
                                QueryEntityQuerySection.this.tablelcolumnschema.setText("Choose a Schema Name");

                                Label firstColumnHeader = factory.createLabel(schemaCustomizationDialog, "Configure Associated Entities", true);

                                firstColumnHeader.setBounds(firstcolumnHeaderBounds);

                                tableEntities.setBounds(firstcolumnBounds);
                                TableColumn columnEntities = new TableColumn(tableEntities, SWT.NONE);
                                // Sized after setBounds, so the single column spans the entity
                                // table's client width.
                                columnEntities.setWidth(tableEntities.getClientArea().width);

                                QueryEntityQuerySection.this.useRefLbl = factory.createLabel(schemaCustomizationDialog, "Use Ref to expand?", false);
                                QueryEntityQuerySection.this.useRefLbl.setBounds(thirdColumnUsefLabel);

                                // A new use-ref box is made with each dialog. Ticking it makes the
                                // OK builder emit a /$ref part for a single-valued pair.
                                QueryEntityQuerySection.this.useRef = factory.createCheckBox(schemaCustomizationDialog);
                                QueryEntityQuerySection.this.useRef.setBounds(thirdColumnUsef);
                                QueryEntityQuerySection.this.useRef.addSelectionListener(new SelectionAdapter() {
                                    public void widgetSelected(SelectionEvent e) {
                                        // Taken from the model object, so the change lands as one
                                        // undoable command on its editing domain's stack.
                                        final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(abstractEntitiesQueryObject);

                                        domain.getCommandStack().execute(new RecordingCommand(domain) {
                                            protected void doExecute() {
                                                // Needs a selected entity row and a selected schema
                                                // row. With none, getSelectionIndex returns -1 and
                                                // getItem throws.
                                                int selectionEntity = tableEntities.getSelectionIndex();
                                                String stringItem = tableEntities.getItem(selectionEntity).getText();
                                                int selection = schemaTable.getSelectionIndex();
                                                String schemaNameChosen = schemaTable.getItem(selection).getText();
                                                Button button = (Button) (Object) e.widget;
                                                if (button.getSelection()) {
                                                    QueryEntityQuerySection.this.useRefVal = true;
                                                    QueryEntityQuerySection.this.outputAttributesTable.setEnabled(false);
                                                    Object[] checkedElements = QueryEntityQuerySection.this.outputAttributesTableViewer.getCheckedElements();
                                                    int checkedCount = checkedElements.length;
                                                    // setChecked from code fires no selection event, so
                                                    // the attribute listener does not run. The matching
                                                    // attribute entries are therefore removed explicitly
                                                    // below.
                                                    for (int i = 0; i < checkedCount; i++) {
                                                        Object checkedElement = checkedElements[i];
                                                        QueryEntityQuerySection.this.outputAttributesTableViewer.setChecked(checkedElement, false);
                                                    }
                                                    // Use-ref flags are keyed "entity_schema" and stored
                                                    // as "true"; unticking removes the entry.
                                                    abstractEntitiesQueryObject.getListofUseRefForSchema().put(stringItem + "_" + schemaNameChosen, "true");
                                                    // This clears the attribute selections of the
                                                    // current pair only.
                                                    abstractEntitiesQueryObject.getListofattributesforSchemanames().removeIf(entry -> entry.getKey().startsWith(stringItem + "_" + schemaNameChosen + "_"));
                                                } else {
                                                    // Unticking removes only the use-ref entry.
                                                    // Attributes unchecked when it was ticked are not
                                                    // re-checked, so the table comes back empty until
                                                    // the user ticks rows again.
                                                    QueryEntityQuerySection.this.useRefVal = false;
                                                    abstractEntitiesQueryObject.getListofUseRefForSchema().remove(stringItem + "_" + schemaNameChosen);
                                                    if (schemaNameChosen != null) {
                                                        QueryEntityQuerySection.this.outputAttributesTable.setEnabled(true);
                                                    } else {
                                                        QueryEntityQuerySection.this.outputAttributesTable.setEnabled(false);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });

                                // Before the tables are filled, turns a single-association setup
                                // held in navigationPropertyName and associatedEntity into the
                                // multi-entity maps.
                                TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(abstractEntitiesQueryObject);

                                domain.getCommandStack().execute(new RecordingCommand(domain) {
                                    protected void doExecute() {
                                        // Runs only when a navigation property name is set and the
                                        // associated entity still contains parentheses. The
                                        // rewrite strips them, so on later openings the block is
                                        // normally skipped.
                                        if (abstractEntitiesQueryObject.getNavigationPropertyName() != null && !abstractEntitiesQueryObject.getNavigationPropertyName().isEmpty()
                                                && abstractEntitiesQueryObject.getAssociatedEntity().contains("(") && abstractEntitiesQueryObject.getAssociatedEntity().contains(")")) {
                                            // Keeps the text between the last '(' and the last
                                            // ')', so "a (b)" becomes "b". The last ')' must
                                            // follow the last '(', or substring throws.
                                            abstractEntitiesQueryObject.setAssociatedEntity(
                                                    abstractEntitiesQueryObject.getAssociatedEntity()
                                                            .substring(
                                                                    abstractEntitiesQueryObject.getAssociatedEntity()
                                                                            .lastIndexOf("(") + 1,
                                                                    abstractEntitiesQueryObject.getAssociatedEntity()
                                                                            .lastIndexOf(")")));

                                            String schemaName = abstractEntitiesQueryObject.getNavigationPropertyName();
                                            String assocEvent = abstractEntitiesQueryObject.getAssociatedEntity();
                                            // Maps the entity to one schema name, the navigation
                                            // property name. Later schema-table clicks append more
                                            // names with commas.
                                            abstractEntitiesQueryObject.getListofSchemaNamesforEntities().put(assocEvent, schemaName);
                                            // A set use-ref flag carries over as the pair entry
                                            // with the value "true".
                                            if (abstractEntitiesQueryObject.isUseRef()) {
                                                abstractEntitiesQueryObject.getListofUseRefForSchema().put(assocEvent + "_" + schemaName, Boolean.toString(abstractEntitiesQueryObject.isUseRef()));
                                            }
                                            if (abstractEntitiesQueryObject.getAssociatedEntitymetadatamap().entrySet().size() > 0 && abstractEntitiesQueryObject.getAssociatedEntitymetadatamap() != null) {
                                                // Attributes are copied only for a single-valued
                                                // association. Each output attribute of the
                                                // associated entity that has a logic name goes under
                                                // "entity_schema_logicName".
                                                AssociateEntitiesMetadata associateMetaData = abstractEntitiesQueryObject.getAssociateEntitiesMetadataMap().get(schemaName);
                                                if (associateMetaData != null && associateMetaData.getAttributeType().equals("Single")) {
                                                    EMap<String, CRMEntityAttributesMetadata> oldMap = abstractEntitiesQueryObject.getAssociatedEntitymetadatamap();
                                                    oldMap = abstractEntitiesQueryObject.getAssociatedEntitymetadatamap();
                                                    for (Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> itold = oldMap.iterator(); itold.hasNext(); ) {
                                                        CRMEntityAttributesMetadata currentItem = itold.next().getValue();
                                                        if ((currentItem.getEntityLogicalName().equals(assocEvent)) && (currentItem.isAsOutput()) && (currentItem.getLogicName() != null)) {
                                                            abstractEntitiesQueryObject.getListofattributesforSchemanames().put(assocEvent + "_" + schemaName + "_" + currentItem.getLogicName(), currentItem);
                                                        }
                                                    }
                                                }
                                                // Emptied once the migration has run, whether or not
                                                // anything was copied, so its contents are not
                                                // migrated twice.
                                                abstractEntitiesQueryObject.getAssociatedEntitymetadatamap().clear();
                                            }
                                        }
                                    }
                                });

                                // Runs after the migration command, so the rows use the rewritten
                                // entity names. Each comma part becomes one row, black when
                                // ValidateBuildMultipleEntitySchema accepts its stored setup and
                                // red otherwise. For example, "account,contact" gives two rows.
                                if (abstractEntitiesQueryObject.getAssociatedEntity() != null) {
                                    String associatedEmfobj = abstractEntitiesQueryObject.getAssociatedEntity();
                                    String[] assocEntities = associatedEmfobj.split(",");
                                    int entityNameCount = assocEntities.length;
                                    for (int entityIndex = 0; entityIndex < entityNameCount; entityIndex++) {
                                        String entityName = assocEntities[entityIndex];
                                        TableItem item = new TableItem(tableEntities, 0);
                                        item.setText(entityName);
                                        if (QueryEntityQuerySection.this.ValidateBuildMultipleEntitySchema(entityName)) {
                                            item.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
                                        } else {
                                            item.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_RED));
                                        }
                                    }
                                }

                                // Records each checked attribute under "entity_schema_logicName".
                                // Entries of the current pair are replaced here, so unchecking an
                                // attribute removes its earlier entry from the map.
                                QueryEntityQuerySection.this.outputAttributesTable.addListener(13, new Listener() {
                                    public void handleEvent(Event arg0) {
                                        TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(abstractEntitiesQueryObject);
                                        domain.getCommandStack().execute(new RecordingCommand(domain) {
                                            protected void doExecute() {
                                                // Same precondition as the use-ref listener: rows
                                                // must be selected in both tables, or getItem(-1)
                                                // throws.
                                                int selectionEntity = tableEntities.getSelectionIndex();
                                                String stringItem = tableEntities.getItem(selectionEntity).getText();
                                                int selection = schemaTable.getSelectionIndex();
                                                String schemaNameChosen = schemaTable.getItem(selection).getText();
                                                abstractEntitiesQueryObject.getListofattributesforSchemanames().removeIf(entry -> entry.getKey().startsWith(stringItem + "_" + schemaNameChosen + "_"));
                                                Object[] checkedOutputAttributes = QueryEntityQuerySection.this.outputAttributesTableViewer.getCheckedElements();
                                                for (int i = 0; i < checkedOutputAttributes.length; i++) {
                                                    // Each checked element must be a
                                                    // CRMEntityAttributesMetadata. Its logic name forms
                                                    // the last part of the key.
                                                    CRMEntityAttributesMetadata objectCRM = (CRMEntityAttributesMetadata) checkedOutputAttributes[i];
                                                    abstractEntitiesQueryObject.getListofattributesforSchemanames().put(stringItem + "_" + schemaNameChosen + "_" + objectCRM.getLogicName(), objectCRM);
                                                }
                                            }
                                        });
                                    }
                                });

                                // Selecting an entity is handled by the adapter with an empty mode
                                // string. The same adapter class with "Reset" serves the Reset
                                // button.
                                tableEntities.addSelectionListener(new BuildAttributesAdapterForAssocEntities(QueryEntityQuerySection.this.parent,
                                        QueryEntityQuerySection.this.abstractBWTransactionalSectionForAttributes, schemaCustomizationDialog, "",
                                        QueryEntityQuerySection.this.expandField));

                                schemaTable.addListener(13, new Listener() {
                                    public void handleEvent(Event event) {
                                        int selectionEntity = tableEntities.getSelectionIndex();
                                        // An entity row must be selected first, because every
                                        // clicked schema is stored under that entity.
                                        final String stringItem = tableEntities.getItem(selectionEntity).getText();
                                        Object[] checkedSchema = tableSchema.getCheckedElements();
                                        final List<String> schemaNameChosen = new ArrayList<String>();
                                        // Collects every checked schema. Checking them again keeps
                                        // their boxes ticked after the click.
                                        if (checkedSchema != null) {
                                            for (int i = 0; i < checkedSchema.length; i++) {
                                                schemaNameChosen.add(checkedSchema[i].toString());
                                                tableSchema.setChecked(checkedSchema[i], true);
                                            }
                                        } else {
                                            int selection = schemaTable.getSelectionIndex();
                                            schemaNameChosen.add(schemaTable.getItem(selection).getText());
                                        }
                                        final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(abstractEntitiesQueryObject);
                                        domain.getCommandStack().execute(new RecordingCommand(domain) {
                                            protected void doExecute() {
                                                EMap<String, String> listoFschemaNames = abstractEntitiesQueryObject.getListofSchemaNamesforEntities();
                                                // Each chosen schema name not yet stored is appended
                                                // after a comma to the entity's stored value. Readers
                                                // therefore split on "," and skip blank parts.
                                                for (String str : schemaNameChosen) {
                                                    // For example, stored "nav1" with nav1 and nav2
                                                    // checked becomes "nav1,nav2", and a second click
                                                    // changes nothing. Unchecking a schema does not
                                                    // remove it here.
                                                    String storedNames = listoFschemaNames.get(stringItem);
                                                    if (storedNames == null) {
                                                        listoFschemaNames.put(stringItem, str);
                                                    } else if (!Arrays.asList(storedNames.split(",")).contains(str)) {
                                                        listoFschemaNames.put(stringItem, storedNames + "," + str);
                                                    }
                                                }
                                            }
                                        });
                                        // The clicked row's text, not the checked set, picks the
                                        // association metadata that shapes the rest of the dialog.
                                        final String schemaSelected = ((TableItem) event.item).getText();
                                        AssociateEntitiesMetadata associateMetaData = abstractEntitiesQueryObject.getAssociateEntitiesMetadataMap().get(schemaSelected);
                                        // Single-valued: the user may choose between attributes
                                        // and use-ref. The box is enabled and cleared and the
                                        // attribute table shown before any stored state is
                                        // applied.
                                        if (associateMetaData != null && associateMetaData.getAttributeType().equals("Single")) {
                                            QueryEntityQuerySection.this.useRef.setEnabled(true);
                                            QueryEntityQuerySection.this.useRef.setSelection(false);
                                            QueryEntityQuerySection.this.outputAttributesTable.setVisible(true);
                                            int max = 100;
                                            // Created before the restore so that the error path
                                            // can report through it. The maximum is 100.
                                            CRMProgressBar cRMProgressBar = new CRMProgressBar(QueryEntityQuerySection.this.parent, max);
                                            try {
                                                EMap<String, CRMEntityAttributesMetadata> attributesConfig = abstractEntitiesQueryObject.getListofattributesforSchemanames();

                                                EMap<String, String> userefConfig = abstractEntitiesQueryObject.getListofUseRefForSchema();
                                                // Attribute entries win. The use-ref state is
                                                // restored only when the attribute map holds no
                                                // entries at all, for any pair. Matching keys start
                                                // with "entity_schema".
                                                if ((attributesConfig.keySet() != null) && (attributesConfig.keySet().size() > 0)) {
                                                    for (String key1 : attributesConfig.keySet()) {
                                                        if (key1.startsWith(stringItem + "_" + schemaSelected)) {
                                                            CRMEntityAttributesMetadata attributes = attributesConfig.get(key1);
                                                            // Finds the viewer element by logic name.
                                                            // cRMCustomizableOutput must already hold an element
                                                            // for that name.
                                                            QueryEntityQuerySection.this.outputAttributesTableViewer.setChecked(QueryEntityQuerySection.this.cRMCustomizableOutput.get(attributes.getLogicName()), true);
                                                        }
                                                    }
                                                } else if (userefConfig.containsKey(stringItem + "_" + schemaSelected)) {
                                                    // Restores the box from the stored "true" and
                                                    // disables the table while use-ref is on, unchecking
                                                    // any rows left over.
                                                    boolean userefValConfig = Boolean.parseBoolean(userefConfig.get(stringItem + "_" + schemaSelected));
                                                    QueryEntityQuerySection.this.useRef.setSelection(userefValConfig);
                                                    QueryEntityQuerySection.this.outputAttributesTable.setEnabled(!userefValConfig);
                                                    Object[] checkedElements = QueryEntityQuerySection.this.outputAttributesTableViewer.getCheckedElements();
                                                    int checkedCount = checkedElements.length;
                                                    for (int i = 0; i < checkedCount; i++) {
                                                        Object checkedElement = checkedElements[i];
                                                        QueryEntityQuerySection.this.outputAttributesTableViewer.setChecked(checkedElement, false);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                Logger.getInstance().error(e, e.getMessage());
                                                String message = null;
                                                if ((e instanceof FileNotFoundException))
                                                    message = e.getMessage() + " is not able to found";
                                                else if ((e instanceof UnknownHostException)) {
                                                    message = e.getMessage() + " is unknown host";
                                                } else {
                                                    message = e.getMessage();
                                                }
                                                message = message == null ? e.toString() : message;
                                                DesignUtil.popupTip(QueryEntityQuerySection.this.parent, cRMProgressBar, 100, message);
                                            }
                                        } else if ((associateMetaData != null) && (associateMetaData.getAttributeType().equals("Collection"))) {
                                            QueryEntityQuerySection.this.useRef.setEnabled(false);
                                            QueryEntityQuerySection.this.useRef.setSelection(true);
                                            if (QueryEntityQuerySection.this.outputAttributesTable != null)
                                                QueryEntityQuerySection.this.outputAttributesTable.setVisible(false);
                                        }
                                    }
                                });

                                QueryEntityQuerySection.this.OkButton = new Button(schemaCustomizationDialog, SWT.NONE);
                                // Placed at x 770 beside OK. Its adapter receives the dialog shell
                                // and the expand field together with the "Reset" mode.
                                QueryEntityQuerySection.this.OkButton.setBounds(OkButtonBounds);
                                QueryEntityQuerySection.this.OkButton.setText("Reset");
                                QueryEntityQuerySection.this.OkButton.addSelectionListener(new BuildAttributesAdapterForAssocEntities(QueryEntityQuerySection.this.parent,
                                        QueryEntityQuerySection.this.abstractBWTransactionalSectionForAttributes, schemaCustomizationDialog, "Reset",
                                        QueryEntityQuerySection.this.expandField));

                                Button formExpandQuery = new Button(schemaCustomizationDialog, SWT.NONE);
                                formExpandQuery.setBounds(expandQueryButtonButtonBounds);
                                // Labelled OK. It builds the expand query and then closes the
                                // dialog.
                                formExpandQuery.setText("OK");

                                // Builds the expand query from the stored configuration, not from
                                // the current table state. For each associated entity and each of
                                // its schema names, one part is added. A collection, or a
                                // single-valued relation with use-ref off, gives
                                // "attr($select=a,b)". A single-valued relation with use-ref
                                // on gives "attr/$ref". Parts are comma-separated. Example:
                                // "nav1($select=name,_ownerid_value),nav2/$ref".
                                formExpandQuery.addSelectionListener(new SelectionListener() {
                                    public void widgetSelected(SelectionEvent arg0) {
                                        try {
                                            StringBuilder expandBuilder = new StringBuilder("");
                                            String associatedEntities = abstractEntitiesQueryObject.getAssociatedEntity();
                                            // With no associated entity, the model and the text
                                            // field are left untouched.
                                            if (associatedEntities != null) {
                                                String[] associatedEntitiesArr = associatedEntities.split(",");
                                                EMap<String, AssociateEntitiesMetadata> associateEntitiesMetadataMap = abstractEntitiesQueryObject.getAssociateEntitiesMetadataMap();

                                                EMap<String, CRMEntityAttributesMetadata> associatedAttributesMap = abstractEntitiesQueryObject.getListofattributesforSchemanames();
                                                Set<String> associatedAttributesMapKeys = associatedAttributesMap.keySet();
                                                int associatedEntityCount = associatedEntitiesArr.length;
                                                for (int i = 0; i < associatedEntityCount; i++) {
                                                    String associatedEntity = associatedEntitiesArr[i];
                                                    // An entity with no stored schema names adds
                                                    // nothing.
                                                    String schemaNames = abstractEntitiesQueryObject.getListofSchemaNamesforEntities().get(associatedEntity);

                                                    if (schemaNames == null) {
                                                        continue;
                                                    }

                                                    String[] schemaNamesArr = schemaNames.split(",");
                                                    int schemaNameCount = schemaNamesArr.length;
                                                    for (int schemaIndex = 0; schemaIndex < schemaNameCount; schemaIndex++) {
                                                        String schemaName = schemaNamesArr[schemaIndex];
                                                        // Blank parts, such as those from a leading comma,
                                                        // are skipped.
                                                        if ((schemaName == null) || (schemaName.trim().isEmpty())) {
                                                            continue;
                                                        }
                                                        // Each stored schema name needs an entry in the
                                                        // metadata map. A missing one makes get return null
                                                        // and the following call throw, which the catch
                                                        // below reports.
                                                        if ((associateEntitiesMetadataMap != null) && (associateEntitiesMetadataMap.size() > 0)) {
                                                            QueryEntityQuerySection.this.attributeType = associateEntitiesMetadataMap.get(schemaName).getAttributeType();
                                                            QueryEntityQuerySection.this.attributeName = associateEntitiesMetadataMap.get(schemaName).getAttributeName();
                                                            if ((QueryEntityQuerySection.this.attributeType != null) && (QueryEntityQuerySection.this.attributeType.equals("Collection")))
                                                                QueryEntityQuerySection.this.isCollection = true;
                                                            else {
                                                                QueryEntityQuerySection.this.isCollection = false;
                                                            }
                                                        }
                                                        // The trailing underscore limits matches to the
                                                        // attribute keys of this entity and schema pair.
                                                        String attrKeyStarter = associatedEntity + "_" + schemaName + "_";
                                                        StringBuilder expandSelectAttr = new StringBuilder("");

                                                        // A collection adds its attribute name in every
                                                        // case. The "($select=...)" part follows only when
                                                        // attributes were chosen, so "nav1" alone expands
                                                        // with no select.
                                                        if (QueryEntityQuerySection.this.isCollection) {
                                                            expandBuilder.append(QueryEntityQuerySection.this.attributeName);
                                                            for (String key1 : associatedAttributesMapKeys) {
                                                                if (key1.startsWith(attrKeyStarter)) {
                                                                    CRMEntityAttributesMetadata crmEntityAttrMetadata =
                                                                            associatedAttributesMap.get(key1);
                                                                    expandSelectAttr.append(crmEntityAttrMetadata.getLogicName());
                                                                    expandSelectAttr.append(",");
                                                                }
                                                            }
                                                            String associatedSelect = expandSelectAttr.toString();
                                                            if ((associatedSelect != null) && (!associatedSelect.trim().isEmpty())) {
                                                                // Drops the trailing comma before recalibration.
                                                                associatedSelect = associatedSelect.substring(0, associatedSelect.length() - 1);
                                                                expandBuilder.append("(");
                                                                expandBuilder.append("$select=");

                                                                // Turns lookup, customer and owner names into
                                                                // "_name_value" and leaves out the navigation
                                                                // attribute itself.
                                                                associatedSelect = QueryEntityQuerySection.this.recaliberateSelectString(
                                                                        associatedSelect, true, abstractEntitiesQueryObject,
                                                                        QueryEntityQuerySection.this.attributeName, associatedEntity,
                                                                        schemaName);

                                                                expandBuilder.append(associatedSelect);

                                                                expandBuilder.append(")");
                                                            }
                                                        } else {
                                                            // Single-valued: use-ref is read from the stored
                                                            // map, not from the checkbox.
                                                            boolean useRef = false;
                                                            if (abstractEntitiesQueryObject.getListofUseRefForSchema().containsKey(associatedEntity + "_" + schemaName)) {
                                                                useRef = true;
                                                            }

                                                            if (!useRef) {
                                                                expandBuilder.append(QueryEntityQuerySection.this.attributeName);
                                                                for (String key1 : associatedAttributesMapKeys) {
                                                                    if (key1.startsWith(attrKeyStarter)) {
                                                                        CRMEntityAttributesMetadata crmEntityAttrMetadata =
                                                                                associatedAttributesMap.get(key1);
                                                                        expandSelectAttr.append(crmEntityAttrMetadata.getLogicName());
                                                                        expandSelectAttr.append(",");
                                                                    }
                                                                }
                                                                String associatedSelect = expandSelectAttr.toString();
                                                                // The trailing comma is not removed here.
                                                                // recaliberateSelectString splits on commas, which
                                                                // drops the empty last part, so the result matches
                                                                // the collection branch.
                                                                if ((associatedSelect != null) && (!associatedSelect.isEmpty())) {
                                                                    expandBuilder.append("(");

                                                                    expandBuilder.append("$select=");
                                                                    associatedSelect = QueryEntityQuerySection.this.recaliberateSelectString(
                                                                            associatedSelect, true, abstractEntitiesQueryObject,
                                                                            QueryEntityQuerySection.this.attributeName, associatedEntity,
                                                                            schemaName);

                                                                    expandBuilder.append(associatedSelect);

                                                                    expandBuilder.append(")");
                                                                }
                                                            } else {
                                                                // An OData "$ref" part asks only for references to
                                                                // the related record, not its columns.
                                                                expandBuilder.append(QueryEntityQuerySection.this.attributeName).append("/$ref");
                                                            }
                                                        }

                                                        // A comma follows every part, so the whole string
                                                        // ends with one, which is cut off below.
                                                        expandBuilder.append(",");
                                                    }
                                                }
                                                QueryEntityQuerySection.this.expandStr = expandBuilder.toString();
                                                TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(abstractEntitiesQueryObject);
                                                domain.getCommandStack().execute(new RecordingCommand(domain) {
                                                    protected void doExecute() {
                                                        // An empty result clears both the model and the text
                                                        // field, for example when every entity was skipped.
                                                        if ((QueryEntityQuerySection.this.expandStr == null) || (QueryEntityQuerySection.this.expandStr.isEmpty())) {
                                                            abstractEntitiesQueryObject.setExpandQueryString("");
                                                            QueryEntityQuerySection.this.expandField.setText("");
                                                            return;
                                                        }
                                                        // Drops the final comma, so
                                                        // "nav1($select=name),nav2/$ref," becomes
                                                        // "nav1($select=name),nav2/$ref".
                                                        QueryEntityQuerySection.this.expandField
                                                                .setText(QueryEntityQuerySection.this.expandStr.substring(0, QueryEntityQuerySection.this.expandStr.length() - 1));
                                                        abstractEntitiesQueryObject
                                                                .setExpandQueryString(QueryEntityQuerySection.this.expandStr.substring(0, QueryEntityQuerySection.this.expandStr.length() - 1));
                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                            // Same message rules as the schema listener, but the
                                            // message is shown in an information dialog.
                                            Logger.getInstance().error(e, e.getMessage());
                                            String message = null;
                                            if ((e instanceof FileNotFoundException))
                                                message = e.getMessage() + " is not able to found";
                                            else if ((e instanceof UnknownHostException)) {
                                                message = e.getMessage() + " is unknown host";
                                            } else {
                                                message = e.getMessage();
                                            }
                                            message = message == null ? e.toString() : message;
                                            MessageDialog.openInformation(QueryEntityQuerySection.this.parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO, message);
                                        }
                                        // The dialog closes whether or not building the expand
                                        // query succeeded. Errors are logged and shown.
                                        schemaCustomizationDialog.close();
                                    }

                                    public void widgetDefaultSelected(SelectionEvent arg0) {
                                    }
                                });
                                // open shows the shell without running an event loop, so syncExec
                                // returns and the dialog keeps running under the main loop.
                                schemaCustomizationDialog.open();
                                schemaCustomizationDialog.layout();
                            }
                        });
                    }
                }).start();
            }
        });
        this.queryTabComposite.layout();
        root.layout();
        return root;
    }


    /**
     * Show or hide the top restriction and page size fields
     * 
     * @param showTopRestriction
     * @param showPageSize
     */
    private void showOrHideRestrictionFields(boolean showTopRestriction,
            boolean showPageSize) {
        this.topRestrictionLbl.setVisible(showTopRestriction);
        ((GridData) this.topRestrictionLbl.getLayoutData()).exclude = !showTopRestriction;
        this.topSpinnerABF.setVisible(showTopRestriction);
        ((GridData) this.topSpinnerABF.getLayoutData()).exclude = !showTopRestriction;

        this.pagesizeRestrictionLbl.setVisible(showPageSize);
        ((GridData) this.pagesizeRestrictionLbl.getLayoutData()).exclude = !showPageSize;
        this.pageSizeABF.setVisible(showPageSize);
        ((GridData) this.pageSizeABF.getLayoutData()).exclude = !showPageSize;

        this.queryTabComposite.layout();
    }

    @Override
    protected Class<?> getModelClass() {
        return QueryEntity.class;
    }

    @Override
    protected boolean fillVertical() {
        return true;
    }

    /**
     * Returns a new GridData on each call, since SWT layout data must not be shared between
     * controls. It spans 2 columns, filled.
     */
    private GridData createButtonGridData() {
        GridData buttonGridDataLocal = new GridData();
        buttonGridDataLocal.horizontalSpan = 2;
        buttonGridDataLocal.horizontalAlignment = GridData.FILL;

        return buttonGridDataLocal;
    }

    /**
     * Fresh 19-column layout beside a one-column label, with an 800-pixel width hint and a 6-pixel
     * indent.
     */
    private GridData createNonelablegGridData() {
        GridData nonelablegGridDataLocal = new GridData(GridData.FILL_HORIZONTAL);
        nonelablegGridDataLocal.widthHint = 800;
        nonelablegGridDataLocal.horizontalSpan = 19;
        nonelablegGridDataLocal.horizontalIndent = 6;

        return nonelablegGridDataLocal;
    }

    /**
     * Shows the OData fields in OData mode and hides them in FetchXML mode
     */
    private void checkModeAndPrepareOdatatTab() {
        // Reads the mode only when the input is a QueryEntity. A null mode, or one other than
        // OData and FetchXML, leaves visibility as it is.
        QueryEntity queryEntityObj = null;
        String mode = null;
        Object getInputObj = getInput();
        if (getInputObj != null && getInputObj instanceof QueryEntity) {
            queryEntityObj = (QueryEntity) getInputObj;
            mode = queryEntityObj.getMode();
        }

        if (mode != null) {
            if (mode.equals("OData")) { // Show table fields
                showOrHideOdataTabFields(true);
                String associatedEntity = queryEntityObj.getAssociatedEntity();
                if (associatedEntity != null
                        && associatedEntity.equals("TIB__INVALIDATE")) {
                    // the associations are invalid, clear them
                    resetOdataUIField(queryEntityObj);
                }
            } else if (mode.equals("FetchXML")) { // Hide table fields
                showOrHideOdataTabFields(false);
            }
        }
    }

    /**
     * Clears the two text widgets directly, then wipes every association structure in one undoable
     * command. The clear button is disabled because nothing is left to clear.
     */
    private void resetOdataUIField(final QueryEntity queryEntityObj) {
        this.entityToExpand.setText("");
        this.expandField.setText("");
        TransactionalEditingDomain domain = TransactionUtil
                .getEditingDomain(queryEntityObj);
        // All eight model changes share one RecordingCommand, so a single undo restores them
        // together.
        domain.getCommandStack().execute(new RecordingCommand(domain) {
            protected void doExecute() {
                queryEntityObj.setNavigationPropertyName("");
                queryEntityObj.getSchemaNameList().clear();
                queryEntityObj.getAssociateEntitiesMetadataMap().clear();
                queryEntityObj.getListofattributesforSchemanames().clear();
                queryEntityObj.getListofSchemaNamesforEntities().clear();
                queryEntityObj.getListofUseRefForSchema().clear();
                queryEntityObj.setAssociatedEntity("");
                queryEntityObj.setExpandQueryString("");
            }
        });
        this.clearEntityToExpandBtn.setEnabled(false);
    }

    /**
     * The cast expects the composite's layout data to be a GridData. The parent is laid out so
     * that neighbours fill the freed space.
     */
    private void showOrHideOdataTabFields(boolean show) {
        if (this.queryTabComposite != null) {
            this.queryTabComposite.setVisible(show);
            ((GridData) this.queryTabComposite.getLayoutData()).exclude = !show;
            this.queryTabComposite.getParent().layout();
        }
    }

    /**
     * Enables the select button when an entity option is configured and the
     * clear button when an associated entity is set
     */
    private void handleEntityToExpand() {
        String dynamicsCRMRESTOption = null;
        String associatedEntity = null;
        QueryEntity queryEntityObj = null;
        if (this.getInput() != null) {
            queryEntityObj = (QueryEntity) this.getInput();
            dynamicsCRMRESTOption = queryEntityObj
                    .getDynamicscrmRestEntityOption();
            associatedEntity = queryEntityObj.getAssociatedEntity();
        }

        // A whitespace-only value counts as unset, like null.
        if (dynamicsCRMRESTOption != null
                && !dynamicsCRMRESTOption.trim().isEmpty()) {
            this.entityToExpandBtn.setEnabled(true);
        } else {
            this.entityToExpandBtn.setEnabled(false);
        }

        if (associatedEntity != null && !associatedEntity.trim().isEmpty()) {
            this.clearEntityToExpandBtn.setEnabled(true);
        } else {
            this.clearEntityToExpandBtn.setEnabled(false);
        }
    }

    /**
     * Tells whether an associated entity has a usable stored setup, and only the last schema name
     * in its list decides. With "nav1,nav2", nav1 set up and nav2 not, the result is false. A
     * single-valued name passes with a use-ref entry or any attribute key starting
     * "entity_schema". A collection passes only with such a key, and an unknown name fails.
     */
    private boolean ValidateBuildMultipleEntitySchema(String assocEntityname) {
        boolean result = false;

        QueryEntity queryEntityObj = (QueryEntity) this.getInput();

        if (queryEntityObj != null) {
            EMap<String, String> schemanameList = queryEntityObj.getListofSchemaNamesforEntities();
            EMap<String, CRMEntityAttributesMetadata> attributesList = queryEntityObj.getListofattributesforSchemanames();
            EMap<String, String> userefList = queryEntityObj.getListofUseRefForSchema();
            if (schemanameList.containsKey(assocEntityname)) {
                String[] schemaNameParts;
                // Trimmed before splitting, so spaces around the whole list are dropped but not
                // spaces around inner commas.
                int schemaNameCount = (schemaNameParts = schemanameList.get(assocEntityname).trim().split(",")).length;
                for (int i = 0; i < schemaNameCount; i++) {
                    String str = schemaNameParts[i];
                    result = false;
                    AssociateEntitiesMetadata associateMetaData = queryEntityObj.getAssociateEntitiesMetadataMap().get(str);
                    if ((associateMetaData != null) && (associateMetaData.getAttributeType().equals("Single"))) {
                        if (!userefList.containsKey(assocEntityname + "_" + str)) {
                            for (String key : attributesList.keySet()) {
                                if (key.startsWith(assocEntityname + "_" + str)) {
                                    result = true;
                                    break;
                                }
                                if (result) {
                                    break;
                                }
                            }
                        }
                        else
                            result = true;
                    }
                    else if ((associateMetaData != null) && (associateMetaData.getAttributeType().equals("Collection"))) {
                        for (String key : attributesList.keySet()) {
                            if (key.startsWith(assocEntityname + "_" + str)) {
                                result = true;
                                break;
                            }
                            if (result) {
                                break;
                            }
                        }
                    }
                }

                return result;
            }
        }

        return result;
    }

    /**
     *<pre>
     *   LOOKUP,OWNER,CUSTOMER are the special type of attributes.
     *   value of each of these attribute must be accessed with a
     *   prefix _ and suffix _value around the original logic name,
     *   e.g. $select=_destinationairportid_value
     * 
     *   Such logic names are replaced here; when an expand attribute
     *   name is given, the attribute with that logic name is left out.
     *   </pre>
     * @param originalString
     * @return
     */
    private String recaliberateSelectString(
            String originalString, boolean isForExpand, QueryEntity queryEntityObj,
            String expandAttributeName, String associatedEntity,
            String associatedSchemaName) {
        // A null input gives null.
        if (originalString == null) {
            return null;
        }

        String[] allSelect = originalString.split(",");
        StringBuilder recaliberatedSelectSB = new StringBuilder();

        for (String oneSelect : allSelect) {
            String crmType = null;
            CRMEntityAttributesMetadata currentItem = null;			
            // Not-for-expand lookups use bare logic names as keys. Expand lookups add the
            // "entity_schema_" prefix used by the dialog.
            if (!isForExpand) {
                currentItem = queryEntityObj.getEntitymetadatamap().get(oneSelect);				
            } else {
                String attrMDKey = associatedEntity + "_" + associatedSchemaName + "_" + oneSelect;
                currentItem = queryEntityObj.getListofattributesforSchemanames().get(attrMDKey);
            }
            crmType = currentItem.getCRMType();
            // With no expand name, every attribute is kept and only renamed where its type
            // requires.
            if (expandAttributeName != null) {
                if (!expandAttributeName.equals(currentItem.getLogicName())) {
                    if (crmType.equals(AttributeTypeCode.LOOKUP.value())
                            || crmType.equals(AttributeTypeCode.CUSTOMER
                                    .value())
                            || crmType.equals(AttributeTypeCode.OWNER.value())) {

                        oneSelect = new StringBuilder().append("_")
                                .append(oneSelect).append("_value")
                                .toString();
                    }
                    recaliberatedSelectSB.append(oneSelect);
                    recaliberatedSelectSB.append(",");
                }
            } else {
                if (crmType.equals(AttributeTypeCode.LOOKUP.value())
                        || crmType.equals(AttributeTypeCode.CUSTOMER.value())
                        || crmType.equals(AttributeTypeCode.OWNER.value())) {

                    oneSelect = new StringBuilder().append("_")
                            .append(oneSelect).append("_value").toString();
                }
                recaliberatedSelectSB.append(oneSelect);
                recaliberatedSelectSB.append(",");
            }
        }

        originalString = recaliberatedSelectSB.toString();

        // Removes the comma after the last kept name. If every name was left out, the result is an
        // empty string.
        if (originalString.endsWith(",")) {
            originalString = originalString
                    .substring(0, originalString.length() - 1);
        }

        return originalString;
    }

    /**
     * When the model has no restriction option, or only whitespace, writes the first option inside
     * a RecordingCommand. An unset option is thus treated as the first one.
     */
    private void handleRestrictionOptions() {
        Object getInputObj = getInput();
        if (getInputObj != null && getInputObj instanceof QueryEntity) {
            final QueryEntity queryEntityObj = (QueryEntity) getInputObj;
            String restriction = queryEntityObj.getRestrictionOption();
            if (restriction == null || restriction.trim().isEmpty()) {
                TransactionalEditingDomain domain = TransactionUtil
                        .getEditingDomain(queryEntityObj);
                domain.getCommandStack().execute(new RecordingCommand(domain) {
                    protected void doExecute() {
                        queryEntityObj
                                .setRestrictionOption(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[0]);
                    }
                });
            }
        }
    }

}
