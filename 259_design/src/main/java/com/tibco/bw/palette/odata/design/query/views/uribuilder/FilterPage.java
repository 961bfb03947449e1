/*
 * Builds the filter tab of a URI builder. It shows a row of drop-downs (a property path, then an
 * operation, then a value field), an Add button, and a text viewer that holds the filter
 * expression built so far. Selection listeners grow and shrink the row from left to right. Each
 * control placed directly in the row carries an integer "mark", the shared counter index holds the
 * highest mark given out, and the grid's column count is kept at index + 1. The row's choices go
 * into one shared FilterConfig. Add reads the live value widget, turns the config into an
 * expression, and appends it to filterBuffer with " and ". The viewer's text listeners then pass
 * the result on to the URI builder.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.odata.client.EdmPropertyWrapper;
import com.tibco.bw.palette.odata.design.actions.NewViewerAction;
import com.tibco.bw.palette.odata.design.exception.FilterConfigException;
import com.tibco.bw.palette.odata.design.util.OperationUtil;
import com.tibco.bw.palette.odata.design.util.PropertyType;
import com.tibco.bw.palette.odata.design.verify.DatetimeFieldVerifyListener;
import com.tibco.bw.palette.odata.design.verify.EnumFieldVerifyListener;
import com.tibco.bw.palette.odata.design.verify.SelectFieldVerifyListener;
import com.tibco.bw.palette.odata.design.verify.VariableFieldVerifyListener;
import com.tibco.bw.palette.odata.design.views.EdmEnumComboViewer;
import com.tibco.bw.palette.odata.design.views.EdmPropertiesComboViewer;
import com.tibco.bw.palette.odata.design.views.ODataComboViewer;
import com.tibco.bw.palette.odata.design.views.ODataOperationField;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.commons.api.edm.EdmMember;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;

public class FilterPage extends TabPage{

    /**
     * Mark of the master property combo. Every control added later in the row gets a larger mark,
     * so removePropFieldsAfter(panel, MASTERMARK) clears everything except the master combo.
     */
    private static final int MASTERMARK = 0;

    private EdmPropertiesComboViewer masterPropertyField;
    private ODataOperationField operationField;
    private ODataComboViewer booleanPickField;
    private Text variableField;
    /**
     * The value widgets below each hold the last one created. generateURI checks them in a fixed
     * order and uses the first that is not disposed, which is why removed widgets must be disposed
     * rather than hidden.
     */
    private DateTimeField dateTimePickField;
    private DateTime datePickField;
    private DateTime timePickField;
    private ODataComboViewer dayPickField;
    private EdmEnumComboViewer enumPickField;
    private Label warningBanner;

    private Button applyBtn;
    private TextViewer filterViewer;
    /**
     * Mirrors the text in filterViewer. The Modify listener rewrites it after every text change,
     * and handleOpertionChanged appends new expressions to it before they are written back to the
     * viewer.
     */
    private StringBuffer filterBuffer = new StringBuffer();

    private GridLayout configLayout;

    /**
     * Highest mark handed out in the config row. New fields take ++index, removePropFieldsAfter
     * resets it to its mark argument, and configLayout.numColumns is set to index + 1 after each
     * change.
     */
    private int index;

    public FilterPage(URIBuilder uriBuilder, CTabFolder ctabFolder, String title, int index) {
        super(uriBuilder, ctabFolder, title, index);
        createFilterEditor();
    }

    private void createFilterEditor() {
        GridLayout layout = new GridLayout(1, false);
        layout.marginLeft = 10;
        layout.marginRight = 10;
        layout.marginHeight = 10;
        this.setLayout(layout);

        // Two columns: the config row on the left and the Add button, which is also created in
        // this container, on the right.
        GridLayout filterLayout = new GridLayout(2, false);
        filterLayout.marginWidth = 0;
        filterLayout.marginBottom = 10;
        GridData filterGd = new GridData(SWT.FILL, SWT.FILL, true, false);
        filterGd.heightHint = 40;
        Composite filterConfigContainer = new Composite(this, SWT.TRANSPARENT);
        filterConfigContainer.setLayout(filterLayout);
        filterConfigContainer.setLayoutData(filterGd);
        filterConfigContainer.setBackground(this.getBackground());

        createFilterConfigComponents(filterConfigContainer);

        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, false);
        gd.heightHint = 150;
        this.filterViewer = new TextViewer(this, 2656);
        this.filterViewer.getControl().setLayoutData(gd);
        // Keeps filterBuffer equal to the widget text after every change, so that user edits,
        // Clear and setText all show up before the next Add appends. The listener is added before
        // the uriBuilder listener, so that listener sees event.data and event.detail as set here.
        this.filterViewer.getTextWidget().addListener(SWT.Modify, new Listener() {
            @Override
            public void handleEvent(Event event) {
                if (StringUtils.isNotEmpty(filterViewer.getTextWidget().getText())) {
                    event.detail = 1;
                    event.data = filterViewer.getTextWidget().getText();
                    filterBuffer.delete(0, filterBuffer.length());
                    filterBuffer.append(filterViewer.getTextWidget().getText());
                } else if (StringUtils.isNotEmpty(event.text)) {
                    event.data = event.text;
                    filterBuffer.delete(0, filterBuffer.length());
                    filterBuffer.append(event.text);
                } else {
                    // Neither the widget text nor event.text has content, so the buffer is
                    // emptied; this is the path taken after Clear or after any other setText("").
                    filterBuffer.delete(0, filterBuffer.length());
                }
            }
        });
        // Tags the widget with type "filter"; the uriBuilder listener added on the next line
        // receives this widget's Modify events.
        this.filterViewer.getTextWidget().setData("type", "filter");
        this.filterViewer.getTextWidget().addListener(SWT.Modify, uriBuilder);

        // Context menu with a single Clear action. menuAboutToShow enables it only while the
        // viewer holds text.
        MenuManager popManager = new MenuManager();
        popManager.add(new NewViewerAction(this.filterViewer) {
            @Override
            public String getText() {
                return "Clear";
            }

            @Override
            public void run() {
                // Setting empty text fires Modify, which empties filterBuffer and passes the
                // change on to uriBuilder.
                filterViewer.getTextWidget().setText("");
            }
        });
        Menu menu = popManager.createContextMenu(filterViewer.getControl());
        filterViewer.getControl().setMenu(menu);
        popManager.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager manager) {
                for (IContributionItem item : manager.getItems()) {
                    if (item instanceof ActionContributionItem) {
                        ActionContributionItem actionItem = (ActionContributionItem) item;
                        if (StringUtils.isEmpty(filterViewer.getTextWidget().getText())) {
                            actionItem.getAction().setEnabled(false);
                        } else {
                            actionItem.getAction().setEnabled(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Creates the master property combo in a three-column row and the Add button in the outer
     * container. It also creates the one FilterConfig that every listener on this page, including
     * those made later for slave, operation and value fields, reads and writes.
     */
    private void createFilterConfigComponents(final Composite parent) {
        configLayout = new GridLayout(3, false);
        configLayout.marginWidth = 0;
        GridData configGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
        final Composite configPanel = new Composite(parent, SWT.TRANSPARENT);
        configPanel.setLayout(configLayout);
        configPanel.setLayoutData(configGd);
        configPanel.setBackground(parent.getBackground());

        GridData propNameGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
        propNameGd.widthHint = 165;
        propNameGd.heightHint = 25;
        this.masterPropertyField = new EdmPropertiesComboViewer(configPanel, SWT.READ_ONLY | SWT.BORDER);
        this.masterPropertyField.setLayoutData(propNameGd);
        this.masterPropertyField.getControl().setData("mark", MASTERMARK);
        final Cursor handCursor = parent.getDisplay().getSystemCursor(SWT.CURSOR_HAND);

        GridData actionGd = new GridData(GridData.HORIZONTAL_ALIGN_END);
        actionGd.widthHint = 60;
        actionGd.heightHint = 30;
        this.applyBtn = new Button(parent, SWT.PUSH);
        this.applyBtn.setText("Add");
        this.applyBtn.setCursor(handCursor);
        this.applyBtn.setLayoutData(actionGd);

        final FilterConfig observableObj = new FilterConfig();
        // A new master choice restarts the whole path. It clears the stored properties and drops
        // every field right of the master combo. It then shows either the operations for a
        // primitive property or a further property combo for a navigation or complex property.
        this.masterPropertyField.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                if (selection != null && !selection.isEmpty()) {
                    Object selected = selection.getFirstElement();
                    EdmPropertyWrapper masterProperty = (EdmPropertyWrapper) selected;
                    // The path is cleared before position 0 is set, so properties left from an
                    // earlier, deeper path cannot stay behind the new master.
                    observableObj.emptyProperties();
                    try {
                        observableObj.setProperty(MASTERMARK, masterProperty);
                    } catch (FilterConfigException e) {
                        // A rejected master property puts a warning banner in place of the later
                        // fields instead of opening a dialog.
                        FilterPage.this.showWarning(configPanel, MASTERMARK);
                        return;
                    }
                    removePropFieldsAfter(configPanel, MASTERMARK );
                    if (!masterProperty.isNvProperty() && !masterProperty.isComplexType())
                        handlePropertyChanged(masterProperty, configPanel, MASTERMARK, observableObj);
                    else {
                        // Example: a navigation property here gives a slave combo with mark 1, and
                        // columns become 2. Picking a primitive in that slave adds the operation
                        // combo with mark 2 (3 columns). Picking an operation adds the value
                        // container with mark 3 (4 columns).
                        createSlavePropField(masterProperty, configPanel, propNameGd, observableObj);
                        configLayout.numColumns = index + 1;
                        configPanel.layout();
                    }
                }
            }

        });

        // Add builds the expression from the shared FilterConfig and whichever value widget is
        // live.
        this.applyBtn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                generateURI(observableObj);
            }
        });
    }

    /**
     * Appends a property combo for the members of a navigation or complex property. Its listener
     * keeps the mark it was given as own_index, so a later choice in this combo writes to its own
     * path position and clears only the fields to its right, even after index has moved on.
     */
    private void createSlavePropField(final EdmPropertyWrapper property, final Composite configPanel, final GridData propNameGd,
            final FilterConfig observableObj) {
        EdmPropertiesComboViewer slavePropertyField = new EdmPropertiesComboViewer(configPanel, SWT.READ_ONLY | SWT.BORDER);
        slavePropertyField.setLayoutData(propNameGd);
        // Marks the combo first and then passes the updated index to the listener, so the
        // listener's own_index equals this combo's mark.
        slavePropertyField.getControl().setData("mark", ++index);
        slavePropertyField.addSelectionChangedListener(new PropertySelectionChangedListener(index) {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                if (selection != null && !selection.isEmpty()) {
                    Object selected = selection.getFirstElement();
                    EdmPropertyWrapper innerProperty = (EdmPropertyWrapper) selected;
                    try {
                        observableObj.setProperty(own_index, innerProperty);
                    } catch (FilterConfigException e) {
                        // Unlike the master combo, a rejected slave property opens an error dialog
                        // and leaves the row as it is.
                        FilterPage.this.showErrorDialog("Filter Configuration", e.getMessage());
                        return;
                    }
                    if(!innerProperty.isNvProperty() && !innerProperty.isComplexType())
                        FilterPage.this.handlePropertyChanged(innerProperty, configPanel, own_index, observableObj);
                    else {
                        // collapse all the property fields behind property field with specific index
                        removePropFieldsAfter(configPanel, own_index);
                        createSlavePropField(innerProperty, configPanel, propNameGd, observableObj);
                    }
                }
            }
        });
        // From depth 3 on (index 3 or more) the items come from getProperties; shallower combos
        // use getAllKindProperties.
        if (index >= 3) {
            slavePropertyField.setItems(uriBuilder.getReader().getProperties(property.getType()));
        } else {
            slavePropertyField.setItems(uriBuilder.getReader().getAllKindProperties(property.getType()));
        }
        slavePropertyField.select(0);
    }

    /**
     * Replaces everything right of mark with an operation combo that takes the next mark. Choosing
     * an operation enables Add, which showWarning may have disabled, stores the operation, and
     * then builds the value field for it after the operation's own mark.
     */
    protected void createOperationField(final PropertyType ptype, final EdmPropertyWrapper property, final Composite configPanel,
            final int mark, final FilterConfig observableObj) {
        removePropFieldsAfter(configPanel, mark);

        GridData operationGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
        operationGd.widthHint = 165;
        operationGd.heightHint = 25;
        operationField = new ODataOperationField(configPanel, SWT.READ_ONLY | SWT.BORDER);
        // The mark is set before the listener is made, so own_index in the listener is this
        // combo's mark and createVariableField clears only the value fields after it.
        operationField.getControl().setData("mark", ++index);
        operationField.getControl().setLayoutData(operationGd);
        operationField.addSelectionChangedListener(new PropertySelectionChangedListener(index) {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                if (!applyBtn.isEnabled()) {
                    applyBtn.setEnabled(true);
                }
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                if (selection != null && !selection.isEmpty()) {
                    Object selected = selection.getFirstElement();
                    ODataOperations.FilterOperation currentOperation = (ODataOperations.FilterOperation) selected;
                    try {
                        observableObj.setOperation(currentOperation);
                    } catch (FilterConfigException e) {
                        FilterPage.this.showErrorDialog("Filter Configuration", e.getMessage());
                        return;
                    }
                    FilterPage.this.createVariableField(ptype, property, configPanel, currentOperation, own_index);
                }
            }
        });

        configLayout.numColumns = index + 1;
        configPanel.layout();
    }

    /**
     * Disposes every direct child of parent whose mark is greater than mark, then resets index to
     * mark so the next field continues the sequence. Every direct child must carry an integer
     * "mark"; the value is turned into a string and parsed back. Controls inside a value container
     * are not checked, because disposing the container disposes them too.
     */
    protected void removePropFieldsAfter(Composite parent, int mark) {
        for (Control sib : parent.getChildren()) {
            Integer marker = Integer.valueOf(sib.getData("mark") + "");
            if (marker > mark) {
                sib.dispose();
            }
        }
        this.index = mark;
        parent.layout();
    }

    /**
     * Replaces the fields right of mark with a one-line warning that takes the next mark. Add is
     * disabled only when no live operation combo exists.
     */
    protected void showWarning(Composite configPanel, int mark) {
        removePropFieldsAfter(configPanel, mark);
        GridData warningGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
        warningGd.widthHint = 300;
        warningGd.heightHint = 25;
        warningBanner = new Label(configPanel, 1098907648);
        warningBanner.setText("You are not able to query on this property.");
        warningBanner.setBackground(configPanel.getBackground());
        warningBanner.setLayoutData(warningGd);
        warningBanner.setData("mark", ++index);
        if (this.operationField == null || this.operationField.getControl().isDisposed())
            this.applyBtn.setEnabled(false);
        configLayout.numColumns = index + 1;
        configPanel.layout();
    }

    /**
     * Looks up the property's PropertyType by its type name. Binary, stream, duration,
     * time-of-day, time and date types get the warning banner instead of operations. Every other
     * type gets an operation combo filled with the operations that type offers for the
     * connection's protocol version, with the first one selected.
     */
    private void handlePropertyChanged(EdmPropertyWrapper property, final Composite configPanel, int mark, FilterConfig observableObj) {
        PropertyType ptype = OperationUtil.PRIMITIVE_MAP.get(property.getTypeName());

        boolean donSupportType = ptype == PropertyType.BINARY || ptype == PropertyType.STREAM
                || ptype == PropertyType.DURATION || ptype == PropertyType.TIMEOFDAY
                || ptype == PropertyType.TIME || ptype == PropertyType.DATE;
        if (donSupportType) {
            this.showWarning(configPanel, mark);
            return;
        }
        this.createOperationField(ptype, property, configPanel, mark, observableObj);

        // Stores the type under "category" on the operation combo.
        this.operationField.setData("category", ptype);
        if (this.operationField.getControl().isVisible()) {
            if (donSupportType)
                this.setVisible(this.operationField.getControl(), false);
        } else {
            if (!donSupportType)
                this.setVisible(this.operationField.getControl(), true);
        }
        // The available operations depend on both the property type and the version reported by
        // the URI builder's connection.
        ODataOperations.FilterOperation[] list  = ptype.getOperations(uriBuilder.getConnection().getVersion());
        this.operationField.setInput(list);
        this.operationField.select(0);
    }

    /**
     * Clears the fields right of the operation's mark, then builds the input that fits the
     * property type and, for date and date-time types, the operation's input type. Each created
     * control takes the next mark, and the column count is updated to fit. Binary, duration and
     * stream add nothing.
     */
    protected void createVariableField(PropertyType ptype, EdmPropertyWrapper property, final Composite configPanel,
            final ODataOperations.FilterOperation currentOperation, int mark) {
        removePropFieldsAfter(configPanel, mark);
        switch (ptype) {
        case BINARY:
        case DURATION:
        case STREAM:
            break;
        // Boolean values are chosen from the fixed pair "true" and "false", which also serve as
        // the values that the verify listener accepts.
        case BOOLEAN:
            this.booleanPickField = createSelectField(configPanel, currentOperation.getInputTypeName(ptype), currentOperation.getInputType(),
                    new String[] { "true", "false" });
            break;
        case TIME:
        case TIMEOFDAY:
            GridData timeGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
            timeGd.widthHint = 80;
            timeGd.heightHint = 29;
            this.timePickField = new DateTime(configPanel, SWT.DROP_DOWN | SWT.TIME | SWT.MEDIUM);
            this.timePickField.setLayoutData(timeGd);
            this.timePickField.setData("mark", ++index);
            break;
        case DATE:
            // Input type -1 gives a pick list of OperationUtil.DAYS, 3 a text box, and 5 a date
            // picker followed by a text box; any other input type adds no field.
            switch (currentOperation.getInputType()) {
            case -1:
                this.dayPickField = createSelectField(configPanel, currentOperation.getInputTypeName(ptype), currentOperation.getInputType(),
                        OperationUtil.DAYS);
                break;
            case 3:
                createTextBox(configPanel, ptype, currentOperation.getInputTypeName(ptype), currentOperation.getInputType(),
                        currentOperation.getDisplayName());
                break;
            case 5:
                GridData dateGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
                dateGd.widthHint = 180;
                dateGd.heightHint = 29;
                this.datePickField = new DateTime(configPanel, (SWT.DROP_DOWN | SWT.DATE) | SWT.LONG);
                this.datePickField.setLayoutData(dateGd);
                this.datePickField.setData("mark", ++index);
                createTextBox(configPanel, ptype, currentOperation.getInputTypeName(ptype), currentOperation.getInputType(),
                        currentOperation.getDisplayName());
                break;
            }
            break;
        case DATETIME:
        case DATETIMEOFFSET:
            // Same choice as for DATE, except that input type 5 uses the combined DateTimeField
            // instead of a date picker and a text box.
            switch (currentOperation.getInputType()) {
            case -1:
                this.dayPickField = createSelectField(configPanel, currentOperation.getInputTypeName(ptype), currentOperation.getInputType(),
                        OperationUtil.DAYS);
                break;
            case 5:
                this.createDateTimePickField(configPanel, ptype.getType());
                break;
            case 3:
                createTextBox(configPanel, ptype, currentOperation.getInputTypeName(ptype), currentOperation.getInputType(),
                        currentOperation.getDisplayName());
                break;
            }
            break;
        case ENUM:
            this.createEnumPickField(configPanel, property, ptype.getType());
            break;
        default:
            createTextBox(configPanel, ptype, currentOperation.getInputTypeName(ptype), currentOperation.getInputType(),
                    currentOperation.getDisplayName());
            break;
        }
        configLayout.numColumns = index + 1;
        configPanel.layout();
    }

    /**
     * Builds an editable combo inside its own marked container, using the given choices as both
     * labels and values, and preselects the first one. The verify listener receives an error
     * decoration made with op 1, so its hint reads "select ... or input parameter name".
     */
    private ODataComboViewer createSelectField(final Composite configPanel, final String validateType, final int inputType,
            final String[] choices) {
        Composite container = creatContainer(configPanel);
        GridData fieldGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
        fieldGd.widthHint = 105;
        fieldGd.heightHint = 25;
        ODataComboViewer pickerField = new ODataComboViewer(container, SWT.BORDER);
        pickerField.setChoicesAndValues(choices, choices);
        pickerField.getControl().setLayoutData(fieldGd);
        pickerField.getControl().select(0);
        pickerField.getControl().addVerifyListener(
                new SelectFieldVerifyListener(createDecoration(container, pickerField.getControl(), validateType,
                        1), choices));
        return pickerField;
    }

    /**
     * Wraps each value field in a two-column container that takes the next mark.
     * removePropFieldsAfter only looks at direct children of the row, so the wrapper is what gets
     * disposed together with the field and its decoration.
     */
    private Composite creatContainer(final Composite configPanel) {
        Composite container = new Composite(configPanel, SWT.TRANSPARENT);
        container.setBackground(configPanel.getBackground());
        GridLayout gridLayout = new GridLayout(2, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        gridLayout.marginRight = 5;
        container.setLayout(gridLayout);
        container.setData("mark", ++index);
        return container;
    }

    // op 0: free text input, otherwise: selection field
    private ControlDecoration createDecoration(final Composite container, Control field, String type, int op) {
        ControlDecoration txtDecorator = new ControlDecoration(field, SWT.RIGHT | SWT.TOP , container);
        FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration(
                FieldDecorationRegistry.DEC_ERROR);
        Image img = fieldDecoration.getImage();
        txtDecorator.setImage(img);
        String first = type.substring(0, 1);
        if ("e".equalsIgnoreCase(first) || "i".equalsIgnoreCase(first))
            type = "an " + type;
        else
            type = "a " + type;
        if (op == 0)
            txtDecorator.setDescriptionText("Please input " + type + " value or parameter name");
        else
            txtDecorator.setDescriptionText("Please select " + type + " value or input parameter name");
        txtDecorator.hide();
        return txtDecorator;
    }

    /**
     * Lists the property's enum options and preselects the first, so the option list must not be
     * empty. The verify listener is given the same options as an array.
     */
    private void createEnumPickField(final Composite configPanel, EdmPropertyWrapper property, String type) {
        Composite container = creatContainer(configPanel);
        GridData enumGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
        enumGd.widthHint = 180;
        enumGd.heightHint = 25;
        enumPickField = new EdmEnumComboViewer(container, SWT.BORDER);
        enumPickField.getControl().setLayoutData(enumGd);
        enumPickField.setInput(property.getEnumOptions());
        enumPickField.setSelection(new StructuredSelection(property.getEnumOptions().get(0)));
        enumPickField.getControl().addVerifyListener(
                new EnumFieldVerifyListener(createDecoration(container, enumPickField.getControl(), type, 1),
                        property.getEnumOptions().toArray()));
    }

    /**
     * Wraps a DateTimeField in a marked container and attaches a verify listener that controls the
     * select-style error decoration.
     */
    private void createDateTimePickField(final Composite configPanel, String type) {
        Composite container = creatContainer(configPanel);
        dateTimePickField = new DateTimeField(container);
        GridData dateTimeGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
        dateTimeGd.widthHint = 216;
        dateTimeGd.heightHint = 25;
        dateTimePickField.setLayoutData(dateTimeGd);
        dateTimePickField.addVerifyListener(new DatetimeFieldVerifyListener(createDecoration(container, dateTimePickField,
                type, 1)));
    }

    /**
     * Builds a free-text value box that starts with "@". Only the operation whose display name is
     * exactly "in ( separated by ; )" sets the IN flag for the verify listener, which also
     * receives the property type and the input type.
     */
    private void createTextBox(final Composite configPanel, PropertyType ptype, String validateType, int inputType, String operationDisplayName) {
        Composite container = creatContainer(configPanel);
        variableField = new Text(container, SWT.BORDER);
        variableField.setBackground(configPanel.getBackground());
        GridData variableGd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
        variableGd.widthHint = 180;
        variableGd.heightHint = 23;
        variableField.setLayoutData(variableGd);
        variableField.setText("@");
        // suppress traversal so the field keeps focus
        variableField.addListener(SWT.Traverse, new Listener() {
            @Override
            public void handleEvent(Event event) {
                event.doit = false;
            }
        });
        boolean isINType = false;
        if("in ( separated by ; )".equals(operationDisplayName)){
        	isINType = true;
        }
        variableField.addVerifyListener(new VariableFieldVerifyListener(createDecoration(container, variableField, validateType, 0), ptype, inputType, isINType));
    }

    /**
     * Sets GridData.exclude together with visibility, so a hidden control takes no space in the
     * grid; the control's layout data must be a GridData.
     */
    private void setVisible(Control control, Boolean isVisible) {
        GridData gridData = (GridData) control.getLayoutData();
        if (isVisible) {
            gridData.exclude = false;
            control.setVisible(true);
        } else if (!isVisible) {
            gridData.exclude = true;
            control.setVisible(false);
        }
    }

    /**
     * Checks that a property and an operation are chosen, reads the value from the first live
     * value widget, stores it, and appends the resulting expression. Writing the buffer back to
     * the viewer fires Modify, which syncs the buffer and notifies uriBuilder. The master combo is
     * then reset to its first item.
     */
    private void generateURI( FilterConfig observableObj) {
        if (observableObj.getProperties().get(0) == null) {
            showInfoDialog("Filter Configuration", "Please choose a Property");
            return;
        }
        // A selection index of -1 means no operation is selected in the combo.
        if (operationField.getControl().getSelectionIndex() == -1) {
            showInfoDialog("Filter Configuration", "Please choose an Operation");
            return;
        }
        Object variable = null;

        // Only the text box also has to be visible; the other widgets only have to be undisposed.
        if (variableField != null && !variableField.isDisposed() && variableField.isVisible()) {
            variable = variableField.getText();
        } else if (dateTimePickField != null && !dateTimePickField.isDisposed()) {
            // A parsed calendar gives a Date. Otherwise the raw text is used, which lets the field
            // hold a parameter name instead of a date.
            Calendar datetime = dateTimePickField.getCalendar();
            if (datetime != null)
                variable = datetime.getTime();
            else {
                variable = dateTimePickField.getTextContent();
            }
        } else if (datePickField != null && !datePickField.isDisposed()) {
            // clear() zeroes all fields first, so the Date is midnight of the picked day. SWT and
            // Calendar both count months from 0, so the month is passed through unchanged.
            Calendar datetime = Calendar.getInstance();
            datetime.clear();
            datetime.set(datePickField.getYear(), datePickField.getMonth(), datePickField.getDay());
            variable = datetime.getTime();
        } else if (timePickField != null && !timePickField.isDisposed()) {
            // With the date fields cleared, only hour, minute and second come from the picker, so
            // the Date falls on the calendar's epoch day.
            Calendar datetime = Calendar.getInstance();
            datetime.clear();
            datetime.set(Calendar.HOUR_OF_DAY, timePickField.getHours());
            datetime.set(Calendar.MINUTE, timePickField.getMinutes());
            datetime.set(Calendar.SECOND, timePickField.getSeconds());
            variable = datetime.getTime();
        } else if (dayPickField != null && !dayPickField.getControl().isDisposed()) {
            // An empty selection ends Add without changing the filter.
            if (dayPickField.getSelection().isEmpty())
                return;
            IStructuredSelection selection = (IStructuredSelection) dayPickField.getSelection();
            variable = selection.getFirstElement().toString();
        } else if (enumPickField != null && !enumPickField.getControl().isDisposed()) {
            if (enumPickField.getSelection().isEmpty())
                return;
            IStructuredSelection selection = (IStructuredSelection) enumPickField.getSelection();
            Object obj = selection.getFirstElement();
            if (obj instanceof EdmMember) {
                EdmMember member = (EdmMember) obj;
                // An enum member is rendered as its enum type's qualified name followed by its
                // quoted name. The compared property is the last one of the path.
                EdmPropertyWrapper property = observableObj.getProperties().get(observableObj.getProperties().size() - 1);
                // Example: an enum type NS.Color and member Red give NS.Color'Red'.
                variable = property.getFullQualifiedTypeName() + "'" + member.getName() + "'";
            } else
                variable = obj;
        } else if (booleanPickField != null && !booleanPickField.getControl().isDisposed()) {
            if (booleanPickField.getSelection().isEmpty())
                return;
            IStructuredSelection selection = (IStructuredSelection) booleanPickField.getSelection();
            variable = selection.getFirstElement().toString();
        }
        // A null variable (no live value widget) skips setVariable, and the expression is still
        // built from the stored property and operation.
        if (variable != null) {
            try {
                observableObj.setVariable(variable);
            } catch (FilterConfigException e) {
                this.showErrorDialog("Filter Configuration", e.getMessage());
                return;
            }
        }
        this.handleOpertionChanged(observableObj);
        this.filterViewer.getTextWidget().setText(this.filterBuffer.toString());
        masterPropertyField.select(0);
    }

    private void handleOpertionChanged(FilterConfig observableObj) {
        if( observableObj.getVariable() instanceof String )
        {
        	String variableStr = observableObj.getVariable().toString();
        	String filterValue = this.filterBuffer.toString();
        	if(isContainsParameter(filterValue, variableStr))
        	{
                this.showErrorDialog("Filter Configuration", "Cannot add repeated parameter : " + variableStr + ".");
                return;
        	}
        
        }
        if (this.filterBuffer.length() > 0)
            this.filterBuffer.append(" and ");
        this.filterBuffer.append(observableObj.getOperation().getFilter(observableObj));
    }

    // checks whether the "@" parameter already occurs in the filter as a space-delimited token
    private boolean isContainsParameter(String filterValue, String variableStr) {
    	if (variableStr.startsWith("@") &&
    			filterValue.indexOf(variableStr) != -1){
    		boolean flag = true;
    		int startIndex = filterValue.indexOf(variableStr);
    		if(startIndex != 0){
    	    	char patameterPrefix = filterValue.charAt(startIndex-1);
    	    	flag = flag && (patameterPrefix == ' ');
    		}
    		int endIndex = startIndex + variableStr.length();
    		if(endIndex != filterValue.length()){
    	    	char parametersuffix = filterValue.charAt(endIndex);
    	    	flag = flag && (parametersuffix == ' ');
    		}
    		// Example: "@p1" in "Price gt @p10" is found at 9, but the next character is "0", so
    		// the search continues in "0" and returns false. In "Price gt @p1" the match ends the
    		// string, so the result is true.
    		return flag ? true:isContainsParameter(filterValue.substring(endIndex), variableStr);
    	}
    	return false;
	}
    
    /**
     * Loads a new property list into the master combo and selects its first entry. It also empties
     * the filter text and the buffer, because an expression built for the earlier properties no
     * longer fits.
     */
    @Override
	public void updateProperties(List<EdmPropertyWrapper> items) {
        masterPropertyField.setItems(items);
        masterPropertyField.select(0);
        this.filterViewer.getTextWidget().setText("");
        this.filterBuffer.delete(0, filterBuffer.length());
    }

    /**
     * Stores the mark of the field it listens to, since the shared index changes after the
     * listener is created.
     */
    abstract class PropertySelectionChangedListener implements ISelectionChangedListener {
        protected int own_index;

        public PropertySelectionChangedListener(int index) {
            this.own_index = index;
        }
    }

    /**
     * syncExec opens the dialog on the UI thread and waits until that run finishes.
     */
    protected void showInfoDialog(final String title, final String message) {
        Display.getDefault().syncExec(new Runnable() {

            @Override
            public void run() {
                MessageDialog.openInformation(getShell(), title, message);
            }
        });
    }

    protected void showErrorDialog(final String title, final String message) {
        Display.getDefault().syncExec(new Runnable() {

            @Override
            public void run() {
                MessageDialog.openError(getShell(), title, message);
            }
        });
    }

    /**
     * Restores a saved filter into the viewer. The Modify listeners then copy it into filterBuffer
     * and pass it to uriBuilder. An empty or null string leaves the viewer as it is.
     */
    public void initValues(String uriString) {
        if (StringUtils.isNotEmpty(uriString)) {
            this.filterViewer.getTextWidget().setText(uriString);
        }
    }

}
