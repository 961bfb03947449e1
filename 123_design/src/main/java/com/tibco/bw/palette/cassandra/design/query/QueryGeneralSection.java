/*
 * Builds the property page for a Cassandra Query activity and binds its controls to the Query
 * model object. doCreateControl creates the connection field, the statement area with a Fetch
 * Output Schema button, a Fetch UserTypes button, a nested-collection table lookup and the input
 * and output parameter tables. initBindings then connects those controls to the model, so it needs
 * doCreateControl to have run first. Each fetch button opens a driver Session through SessionUtil
 * and rewrites part of the Query (the UDT mapper, the nested collection mapper or the output
 * parameters) inside RecordingCommands on the editing domain's command stack. The data type
 * editors read those two mappers to build their type choices.
 */
package com.tibco.bw.palette.cassandra.design.query;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.ColumnDefinitions;
import com.datastax.driver.core.DataType;
import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Session;
import com.datastax.driver.core.UserType;
import com.datastax.driver.core.exceptions.DriverException;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.cassandra.design.tableview.util.ParameterCardinalityCellEditingSupport;
import com.tibco.bw.palette.cassandra.design.tableview.util.ParameterCommonDataTypeCellEditor;
import com.tibco.bw.palette.cassandra.design.tableview.util.ParameterNameCellEditingSupport;
import com.tibco.bw.palette.cassandra.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.cassandra.design.utils.SessionUtil;
import com.tibco.bw.palette.cassandra.design.utils.StatementControlUtil;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraFactory;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Query;
import com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraFactoryImpl;
import com.tibco.bw.palette.cassandra.model.cassandra.impl.NestedCollectionColumnsMapImpl;
import com.tibco.bw.palette.cassandra.model.cassandra.impl.UDTMapImpl;
import com.tibco.bw.palette.cassandra.model.utils.CassandraConstants;
import com.tibco.bw.palette.cassandra.model.utils.Messages;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The fields below hold controls built in doCreateControl and later used by initBindings and the
 * button listeners; modelObjectProvider is shared by every table editor and every command this
 * section executes.
 */
public class QueryGeneralSection extends AbstractBWTransactionalSection {

    /**
     * Text control for statement property
     */
    private Text statement;

    /**
     * TableFields for parameters properties
     */
    private TableField inputParameters;
    /**
     * Filled either through the output table actions or by Fetch Output Schema, which replaces all
     * of its rows.
     */
    private TableField outputParameters;

    /**
     * Shared resource property for cassadnra connection
     */
    private PropertyField cassandraConnection;

    /**
     * Label for statement.
     */
    private Label statementLabel;

    /**
     * Table view actions
     */
    private QueryInputTableActions inputTableActions;
    /**
     * Both action objects get their viewer and provider in doCreateControl and their Query only
     * later, through setConfig in initBindings.
     */
    private QueryOutputTableActions outputTableActions;

    /**
     * Model object provider
     */
    private SelectionModelObjectProvider modelObjectProvider;

    /**
     * Qualified name for cassandra connection
     */
    protected static final QName CASSANDRACONNECTION_INSTANCE_QNAME = new QName(
            "http://ns.tibco.com/bw/sharedresource/cassandra", "CassandraConnection");
    /**
     * Holds the table name for Fetch Columns, which builds "Select * from <name>;" from it; bound
     * to the TABLE_NAME feature and visible only while chkColumnNames is checked.
     */
    private Text txtTableName;
    /**
     * Shown and hidden together with txtTableName by updateUIForColumnNames.
     */
    private Button btnFetchColumnNames;
    /**
     * Bound to the CHECK_BOX_COLUMN_NAMES feature; its selection listener toggles the table name
     * and fetch controls.
     */
    private Button chkColumnNames;
    /**
     * Three-column group holding the checkbox, the table name text and the Fetch Columns button in
     * that order.
     */
    private Group groupNested;

    /**
     * Get the model class to bind to
     *
     * @return the class of the model
     */
    @Override
    protected Class<?> getModelClass() {
        // Every getInput() cast to Query in this section relies on this binding class.
        return Query.class;
    }

    /**
     * 
     *         Cell editor defined for a custom data type edit Field
     *
     */
    public abstract class CustomerDataTypeCellEditor extends CellEditor {
        /**
         * Passed to the CellEditor constructor and read back through getStyle() in
         * createTextWidget, so the text field is single-line.
         */
        protected final static int defaultStyle = SWT.SINGLE;
        protected EObject modelObject;
        protected XpdFormToolkit xpdFormToolkit;
        protected Composite editor;
        protected Text text;
        protected Button button;
        /**
         * Replaced on each openDialogBox call; the dialog's updateUI closes itself through this
         * field when both types are chosen.
         */
        protected Dialog dialog;
        protected TableWithButtons fieldPropertytable;

        /**
         * Default constructor
         * 
         * @param parent
         */
        public CustomerDataTypeCellEditor(Composite parent, XpdFormToolkit xpdFormToolkit) {
            super(parent, defaultStyle);
            this.xpdFormToolkit = xpdFormToolkit;
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.CellEditor#createControl(org.eclipse.swt.widgets.Composite)
         */
        @Override
        protected Control createControl(Composite parent) {

            // This composite is the control the cell editor returns, and the button listener
            // passes it to openDialogBox so the dialog gets the right parent shell.
            editor = new Composite(parent, SWT.NONE);
            editor.setFont(parent.getFont());
            editor.setBackground(parent.getBackground());

            // Two columns put the text on the left and the button on the right; zero margins keep
            // both inside the table cell bounds.
            GridLayout layout = new GridLayout(2, false);
            layout.marginHeight = 0;
            layout.marginWidth = 0;

            editor.setLayout(layout);

            text = createTextWidget(editor);
            // FILL_BOTH with horizontal grab lets the text take all width the button does not use.
            GridData textGD = new GridData(GridData.FILL_BOTH);
            textGD.grabExcessHorizontalSpace = true;
            text.setLayoutData(textGD);

            // The button keeps its own preferred width and only fills vertically.
            button = createButtonWidget(editor);
            GridData buttonGD = new GridData(GridData.FILL_VERTICAL);
            textGD.grabExcessVerticalSpace = true;
            button.setLayoutData(buttonGD);

            return editor;
        }

        /**
         * Create new text widget
         * 
         * @param parent
         * @return
         */
        protected Text createTextWidget(Composite parent) {

            // getStyle() returns the style given to the constructor, SWT.SINGLE here.
            Text text = new Text(parent, getStyle());
            text.setFont(parent.getFont());
            text.setBackground(parent.getBackground());

            return text;
        }

        /**
         * Create new button widget
         * 
         * @param parent
         * @return
         */
        protected Button createButtonWidget(Composite parent) {
            Button button = new Button(parent, SWT.PUSH);
            button.setText("..");

            // Each click opens the type dialog; the returned value is not used by this listener.
            button.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent event) {
                    openDialogBox(editor);
                }
            });

            return button;
        }

        /**
         * Open CellEditor Dialog Box
         * 
         * @param cellEditorWindow
         * @return
         */
        protected Object openDialogBox(Control cellEditorWindow) {
            // A fresh dialog is created for every click; open() blocks until the dialog is closed.
            dialog = new FieldNameSelectionDialog(cellEditorWindow.getShell());
            int i = dialog.open();
            // Only an OK result refreshes the text; Cancel leaves both the text and the model as
            // they were.
            if (i == Dialog.OK) {
                updateTextContextWhenCloseDialog();
            }
            return null;
        }

        /**
         * When you open the dialog, the default context for the value
         * 
         * @param text
         */
        protected abstract void initTextContext(Text text);

        /**
         * when you close the dialog, update text context
         */
        protected abstract void updateTextContextWhenCloseDialog();

        /**
         * Update all the changes to the model
         */
        protected abstract void updateChanges(String theValue);

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
         */
        @Override
        protected Object doGetValue() {
            // Whatever the text shows is what the viewer passes on to the EditingSupport's
            // setValue when the edit is applied.
            return text.getText();
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.CellEditor#doSetFocus()
         */
        @Override
        protected void doSetFocus() {
            // The text is null until createControl has run, so focus requests before that are
            // ignored.
            if (text != null) {
                text
                        .selectAll();
                text.setFocus();
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.CellEditor#doSetValue(java.lang.Object)
         */
        @Override
        protected void doSetValue(Object value) {
            // A null value leaves the previous text in place rather than clearing it.
            if (text != null && value != null) {
                text.setText(value.toString());
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.CellEditor#getLayoutData()
         */
        @Override
        public LayoutData getLayoutData() {
            // A minimum width of zero lets the editor take whatever width the table cell has.
            LayoutData data = new LayoutData();
            data.minimumWidth = 0;
            return data;
        }

        /**
         * 
         *         Extended Field Type Dialog Box
         *
         */
        class FieldNameSelectionDialog extends TrayDialog {

            /**
             * Created hidden in createDialogArea and made visible by updateUI when a type is
             * missing.
             */
            private Label toolTipLabel = null;
            private ComboViewer keyViewer;
            private ComboViewer valueViewer;

            /*
             * (non-Javadoc)
             * 
             * @param parentShell
             */
            public FieldNameSelectionDialog(Shell parentShell) {
                super(parentShell);
            }

            /*
             * (non-Javadoc)
             * 
             * @see org.eclipse.jface.dialogs.TrayDialog#getInitialSize()
             */
            @Override
            protected Point getInitialSize() {
                // Same size as the minimum set in configureShell, so the dialog opens at its
                // smallest allowed size.
                return new Point(550, 250);
            }

            /*
             * (non-Javadoc)
             * 
             * @see org.eclipse.jface.window.Window#isResizable()
             */
            @Override
            protected boolean isResizable() {
                return true;
            }

            /*
             * (non-Javadoc)
             * 
             * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
             */
            @Override
            protected void configureShell(Shell newShell) {
                super.configureShell(newShell);
                newShell.setText("Data Type");
                newShell.setMinimumSize(new Point(550, 250));
            }

            /*
             * (non-Javadoc)
             * 
             * @see org.eclipse.jface.dialogs.Dialog#isHelpAvailable()
             */
            @Override
            public boolean isHelpAvailable() {
                return false;
            }

            /*
             * (non-Javadoc)
             * 
             * @see org.eclipse.jface.dialogs.TrayDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
             */
            @Override
            protected Control createDialogArea(Composite parent) {

                Composite composite = (Composite) super.createDialogArea(parent);

                // FillLayout makes the single grid composite take the whole dialog area.
                composite.setLayout(new FillLayout());
                Composite searchComposite = new Composite(composite, SWT.NONE);
                GridLayout layout = new GridLayout(2, false);
                searchComposite.setLayout(layout);
                layout.marginWidth = 10;

                Label keyLabel = new Label(searchComposite, SWT.NONE);
                keyLabel.setText("Key Type : ");
                GridData data = new GridData(SWT.FILL, SWT.CENTER, true, true);
                // Types are keyed by name so duplicates collapse; common types go in first, then
                // UDT and nested-collection entries, and a later entry with the same key replaces
                // the earlier value.
                Map<String, String> allDataTypes = new HashMap<String, String>();

                String[] allTypes = CassandraConstants.COMMON_DATA_TYPE;
                for (int i = 0; i < allTypes.length; i++) {
                    allDataTypes.put(allTypes[i], allTypes[i]);
                }

                // getInput() here is the enclosing section's input, reached through the outer
                // instance, so the lists reflect what the fetch buttons last stored.
                EMap<String, String> eMapUDT = ((Query) getInput()).getUDTMapper();

                if (eMapUDT != null) {
                    allDataTypes.putAll(eMapUDT.map());
                }

                EMap<String, String> eMapNestedCollectionColumns = ((Query) getInput())
                        .getNestedCollectionColumnsMapper();

                if (eMapNestedCollectionColumns != null) {
                    allDataTypes.putAll(eMapNestedCollectionColumns.map());
                }
                // Only the values are offered, sorted by String natural order, which puts
                // upper-case names before lower-case ones (for example "TEXT" before "address").
                final String[] items = allDataTypes.values().toArray(new String[0]);
                Arrays.sort(items);

                keyViewer = new ComboViewer(searchComposite, SWT.NONE);
                keyViewer.add(items);
                keyViewer.getCombo().setLayoutData(data);
                // Preselects the item at that index; SWT's Combo.select ignores an index outside
                // the list.
                keyViewer.getCombo().select(10);

                Label valueLabel = new Label(searchComposite, SWT.NONE);
                valueLabel.setText("Value Type : ");
                data = new GridData(SWT.FILL, SWT.CENTER, true, true);

                valueViewer = new ComboViewer(searchComposite, SWT.NONE);
                valueViewer.add(items);
                valueViewer.getCombo().setLayoutData(data);
                valueViewer.getCombo().select(10);

                toolTipLabel = new Label(searchComposite, SWT.NONE);
                toolTipLabel.setText("Select both a key type and a value type.");
                // Spans both grid columns so the hint sits below the two combos.
                toolTipLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
                toolTipLabel.setVisible(false);

                return composite;
            }

            @Override
            protected void okPressed() {
                updateUI(keyViewer, valueViewer, toolTipLabel);
            }

            private void updateUI(ComboViewer keyViewer, ComboViewer valueViewer, Label toolTipLabel) {
                // StructuredSelection prints as a bracketed list such as "[TEXT]", so stripping
                // the brackets leaves "TEXT"; an empty selection prints as the default string
                // compared below.
                String keyType = keyViewer.getSelection().toString().replace("[", "").replace("]", "");
                String valueType = valueViewer.getSelection().toString().replace("[", "").replace("]", "");
                String defalult = "<empty selection>";
                if (keyType.equals(defalult) || valueType.equals(defalult)) {
                    toolTipLabel.setVisible(true);
                } else {
                    // Example: key "TEXT" and value "INT" give "TEXT;INT", the same "key;value"
                    // form populateOutputSchema writes for map columns.
                    String theValue = keyType + ";" + valueType;
                    // The model is written before the dialog closes, so
                    // updateTextContextWhenCloseDialog can read the new value back once open()
                    // returns.
                    updateChanges(theValue);
                    dialog.close();
                }
            }
        }

    }

    /**
     * 
     *         Cell editor defined for the data type of a MAP parameter
     *
     */
    public class ParameterDataTypeCellEditor extends CustomerDataTypeCellEditor {

        private TableViewer tableViewer;
        /**
         * Distinct from the section's field of the same name; it holds whatever provider the
         * constructor was given.
         */
        private SelectionModelObjectProvider modelObjectProvider;

        /**
         * Default constructor
         * 
         * @param tableViewer
         * @param xpdFormToolkit
         * @param modelObjectProvider
         */
        public ParameterDataTypeCellEditor(TableViewer tableViewer, XpdFormToolkit xpdFormToolkit,
                SelectionModelObjectProvider modelObjectProvider) {
            super(tableViewer.getTable(), xpdFormToolkit);
            this.tableViewer = tableViewer;
            this.modelObjectProvider = modelObjectProvider;
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.tibco.bw.palette.cassandra.design.query.QueryGeneralSection.CustomerDataTypeCellEditor
         * #initTextContext(org.eclipse.swt.widgets.Text)
         */
        @Override
        protected void initTextContext(Text text) {
            // nothing
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * com.tibco.bw.palette.cassandra.design.query.QueryGeneralSection.CustomerDataTypeCellEditor#updateTextContextWhenCloseDialog()
         */
        @Override
        protected void updateTextContextWhenCloseDialog() {
            // Runs after OK: copies the data type of each selected ParameterProperties into the
            // text, so the cell shows what updateChanges just stored; with several rows selected
            // the last one wins.
            ISelection selection = tableViewer.getSelection();
            if (selection instanceof IStructuredSelection) {
                IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                for (Iterator<?> iterator = structuredSelection.iterator(); iterator.hasNext();) {
                    Object obj = iterator.next();
                    if (obj instanceof ParameterProperties) {
                        ParameterProperties properties = (ParameterProperties) obj;
                        doSetValue(properties.getDataType());
                    }
                }
            }
            tableViewer.refresh();
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * com.tibco.bw.palette.cassandra.design.query.QueryGeneralSection.CustomerDataTypeCellEditor#updateChanges(java.lang.String)
         */
        @Override
        protected void updateChanges(final String theValue) {

            // create the change command, the execute it
            Command cmd = new RecordingCommand(modelObjectProvider.getEditingDomain(), "update text content") {
                @Override
                protected void doExecute() {
                    ISelection selection = tableViewer.getSelection();
                    if (selection instanceof IStructuredSelection) {
                        IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                        for (Iterator<?> iterator = structuredSelection.iterator(); iterator.hasNext();) {
                            Object obj = iterator.next();
                            if (obj instanceof ParameterProperties) {
                                ParameterProperties properties = (ParameterProperties) obj;
                                // Every selected row receives the same "key;value" string.
                                properties.setDataType(theValue);
                            }
                        }
                    }
                }
            };
            // write the command to the command stack
            TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
            ed.getCommandStack().execute(cmd);
            // Refreshes the viewer so the table shows the new data type before the cell editor
            // closes.
            tableViewer.refresh();

            ModelHelper.INSTANCE.updateActivityReport(modelObjectProvider.getModelObject());
        }
    }

    /**
     * 
     * Extended cell edit field for Type of parameter
     *
     */
    public class ParameterDataTypeCellEditingSupport extends EditingSupport {
        private final TableViewer viewer;
        /**
         * Only one editor is kept; the previous one is disposed each time getCellEditor builds a
         * new one.
         */
        private CellEditor cellEditor;

        /**
         * The provider argument is not stored; uses of modelObjectProvider inside this class
         * resolve to the section's field.
         */
        public ParameterDataTypeCellEditingSupport(TableViewer viewer, SelectionModelObjectProvider modelObjectProvider) {
            super(viewer);
            this.viewer = viewer;
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.EditingSupport#getCellEditor(java.lang.Object)
         */
        @Override
        protected CellEditor getCellEditor(Object element) {

            // Same type list construction as the dialog: common types, then UDT and
            // nested-collection values, deduplicated by key and sorted.
            Map<String, String> allDataTypes = new HashMap<String, String>();

            String[] allTypes = CassandraConstants.COMMON_DATA_TYPE;
            for (int i = 0; i < allTypes.length; i++) {
                allDataTypes.put(allTypes[i], allTypes[i]);
            }

            EMap<String, String> eMapUDT = ((Query) getInput()).getUDTMapper();

            if (eMapUDT != null) {
                allDataTypes.putAll(eMapUDT.map());
            }

            EMap<String, String> eMapNestedCollectionColumns = ((Query) getInput())
                    .getNestedCollectionColumnsMapper();

            if (eMapNestedCollectionColumns != null) {
                allDataTypes.putAll(eMapNestedCollectionColumns.map());
            }
            final String[] items = allDataTypes.values().toArray(new String[0]);
            Arrays.sort(items);

            // Assumes the element is a ParameterProperties row; the cardinality read here decides
            // which editor is built.
            String cardinalityType = ((ParameterProperties) element).getParameterCardinality();
            if (cellEditor != null) {
                cellEditor.dispose();
            }
            if ("MAP".equals(cardinalityType)) {

                // A null toolkit is passed, and modelObjectProvider here is the section's field.
                cellEditor = new ParameterDataTypeCellEditor(viewer, null, modelObjectProvider);

            } else {
                // For non-MAP rows the editor gets the sorted item array built above.
                cellEditor = new ParameterCommonDataTypeCellEditor(viewer.getTable(), items);
            }
            return cellEditor;
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.EditingSupport#canEdit(java.lang.Object)
         */
        @Override
        protected boolean canEdit(Object element) {
            // Every row is editable, whatever its cardinality.
            return true;
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.EditingSupport#getValue(java.lang.Object)
         */
        @Override
        protected Object getValue(Object element) {
            return ((ParameterProperties) element).getDataType();
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.EditingSupport#setValue(java.lang.Object, java.lang.Object)
         */
        @Override
        protected void setValue(final Object element, final Object value) {

            // The value is cast to String and written inside a RecordingCommand so it joins the
            // undo history.
            RecordingCommand recordingCommand = new RecordingCommand(modelObjectProvider.getEditingDomain()) {
                @Override
                protected void doExecute() {
                    if (element instanceof ParameterProperties) {
                        ((ParameterProperties) element).setDataType((String) value);
                    }
                }
            };

            TransactionalEditingDomain ed = modelObjectProvider.getEditingDomain();
            ed.getCommandStack().execute(recordingCommand);

            ModelHelper.INSTANCE.updateActivityReport(modelObjectProvider.getModelObject());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.design.propertysection.AbstractBWTransactionalSection#initBindings()
     */
    @Override
    protected void initBindings() {

        // The provider must hold the Query before the table actions and editors start running
        // commands against it.
        modelObjectProvider.updateModelObject((Query) getInput());
        this.inputTableActions.setConfig((Query) getInput());
        this.outputTableActions.setConfig((Query) getInput());

        // The connection field uses the property target-to-model strategy from BWFieldFactory
        // instead of the default binding.
        getBindingManager().bind(cassandraConnection, CassandraPackage.Literals.CONNECTION_BASE_CLASS__CASSANDRA_CONNECTION, getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        getBindingManager().bind(statement, getInput(), CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__STATEMENT);

        getBindingManager().bind(txtTableName, getInput(), CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__TABLE_NAME);

        getBindingManager().bind(chkColumnNames, getInput(),
                CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__CHECK_BOX_COLUMN_NAMES);

        // Content and label providers are set before bindListViewerControl so the bound list
        // renders through them.
        inputParameters.setContentProvider(new QueryInputParameterTableContentProvider());
        inputParameters.setLableProvider(new InputTableLabelProvider());
        getBindingManager().bindListViewerControl(inputParameters, getInput(),
                CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS);

        outputParameters.setContentProvider(new QueryOutputParameterTableContentProvider());
        outputParameters.setLableProvider(new OutputTableLabelProvider());
        getBindingManager().bindListViewerControl(outputParameters, getInput(),
                CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__OUTPUT_PARAMETERS);
        // Called last so the table name and fetch controls match the checkbox state the binding
        // just loaded from the model.
        updateUIForColumnNames();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.design.propertysection.AbstractBWTransactionalSection#doCreateControl(org.eclipse .swt.widgets.Composite)
     */
    @Override
    protected Composite doCreateControl(Composite root) {

        // Two-column grid: labels in the left column, controls in the right.
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

        BWFieldFactory.getInstance().createLabel(parent, Messages.CONNECTIONBASECLASS_CASSANDRACONNECTION, true);

        this.cassandraConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property",
                CASSANDRACONNECTION_INSTANCE_QNAME);
        // Prefix handed to the property field for connection property names it proposes.
        this.cassandraConnection.setDefaultPropertyPrefix("CassandraConnection");

        this.statementLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.GENERALCONFIGBASECLASS_STATEMENT, false);

        // Groups the statement text area and the Fetch Output Schema button into one right-hand
        // cell.
        Group group = new Group(parent, SWT.TRANSPARENT);
        GridLayout groupLayout = new GridLayout(2, false);
        group.setBackground(parent.getBackground());
        group.setLayout(groupLayout);

        StatementControlUtil.setLabelOnTop(this.statementLabel);

        this.statement = StatementControlUtil.createTextArea(group);

        Button btnFetchOutPutSchema = new Button(group, SWT.PUSH);
        btnFetchOutPutSchema.setText("Fetch Output Schema");
        btnFetchOutPutSchema.setToolTipText("Fetch Output Schema");

        // The statement must be non-empty and its first word must be "select" in any case. The
        // WHERE clause is dropped, and the rest runs as written. For example,
        // "SELECT a FROM t WHERE id = ?" runs as "SELECT a FROM t ".
        btnFetchOutPutSchema.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent selectionevent) {
                try {
                    // The statement is read from the model, which the binding keeps in step with
                    // the text area.
                    final Query configuredtQueryObject = ((Query) getInput());
                    String queryStatementFromGeneralTab = configuredtQueryObject.getStatement();
                    String firstword = "";
                    // Null and empty statements are rejected before any connection is attempted.
                    if (queryStatementFromGeneralTab == null || "".equals(queryStatementFromGeneralTab)) {
                        MessageDialog.openError(btnFetchOutPutSchema.getShell(), "Invalid SQL Statement",
                                "Invalid SQL Statement. Only SQL 'SELECT' queries are permitted in Cassandra Query Activity");
                        return;
                    } else {

                        // Trimmed so leading spaces do not make the first-word check fail.
                        queryStatementFromGeneralTab = queryStatementFromGeneralTab.trim();

                        try {
                            // The first word runs up to the first space; with no space the whole
                            // statement counts. Example: "SELECT\ta FROM t" yields "SELECT\ta" and
                            // is rejected, while "select * from t" yields "select".
                            if (queryStatementFromGeneralTab.indexOf(' ') > 0) {

                                firstword = queryStatementFromGeneralTab.substring(0,
                                        queryStatementFromGeneralTab.indexOf(' '));
                            } else {
                                firstword = queryStatementFromGeneralTab;
                            }
                        } catch (Exception e) {

                        }

                        // Compared in lower case, so "Select" and "SELECT" both pass.
                        if (!firstword.toLowerCase().equals("select")) {

                            MessageDialog.openError(btnFetchOutPutSchema.getShell(), "Invalid SQL Statement",
                                    "Invalid SQL Statement. Only SQL 'SELECT' queries are permitted in Cassandra Query Activity");

                            return;
                        }

                        // cut off the where clause, whatever its case
                        Matcher whereMatcher = Pattern.compile("(?i)\\bwhere\\b").matcher(queryStatementFromGeneralTab);
                        // The \b boundaries stop words such as "somewhere" or "where_x" from
                        // matching; only the first whole-word match is cut.
                        if (whereMatcher.find()) {
                            queryStatementFromGeneralTab = queryStatementFromGeneralTab.substring(0,
                                    whereMatcher.start());
                        }
                        try {

                            // populateOutputSchema shows its own error dialogs, so this catch sees
                            // only failures that escape it.
                            populateOutputSchema(btnFetchOutPutSchema.getShell(), queryStatementFromGeneralTab,
                                    configuredtQueryObject);
                        } catch (Exception e) {
                            MessageDialog.openError(btnFetchOutPutSchema.getShell(),
                                    "Error occured during fetching output schema", e.getMessage());
                            return;
                        }

                    }
                } catch (Exception e) {
                }

            }
        });
        // Row for the Fetch UserTypes button.
        BWFieldFactory.getInstance().createLabel(parent, "Fetch UserTypes: ", false);
        Button btnFetchUserTypes = new Button(parent, SWT.PUSH);
        btnFetchUserTypes.setText("Fetch");
        btnFetchUserTypes.setToolTipText("Fetch Usertypes for given KeySpace");

        btnFetchUserTypes.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent selectionevent) {
                Collection<UserType> lstUserTypes = null;
                try {
                    Session session = null;
                    try {
                        final Query config = ((Query) getInput());
                        String name = config.getCassandraConnection();
                        SessionUtil sessionUtil = new SessionUtil();
                        // A null session leads to the connection error dialog below; an exception
                        // leads to the catch that clears the UDT mapper.
                        session = sessionUtil.getSession(config, name);
                        if (session != null) {
                            try {
                                // User types come from the keyspace the session is logged into,
                                // not from the statement.
                                lstUserTypes = session.getCluster().getMetadata().getKeyspace(session.getLoggedKeyspace())
                                        .getUserTypes();

                                if (lstUserTypes != null) {
                                    final Collection<UserType> lstUserType = lstUserTypes;
                                    RecordingCommand cmd = new RecordingCommand(modelObjectProvider.getEditingDomain(),
                                            "Add Entries") {
                                        @Override
                                        protected void doExecute() {

                                            final Query config = ((Query) getInput());

                                            if (modelObjectProvider.getModelObject() != null) {

                                                // The mapper is cleared first, so it ends up holding
                                                // exactly the fetched types.
                                                config.getUDTMapper().clear();
                                                for (UserType usertype : lstUserType) {
                                                    UDTMapImpl mapping = (UDTMapImpl) ((CassandraFactoryImpl) CassandraFactory.eINSTANCE)
                                                            .createUDTMap();
                                                    // Key and value are both the type name; the data
                                                    // type editors offer the values, so each UDT appears
                                                    // under its own name.
                                                    mapping.setKey(usertype.getTypeName());
                                                    mapping.setValue(usertype.getTypeName());
                                                    config.getUDTMapper().add(mapping);
                                                }
                                            }
                                        }
                                    };

                                    modelObjectProvider.getEditingDomain().getCommandStack().execute(cmd);
                                }
                            } catch (Exception e) {
                                throw e;
                            } finally {
                                // The session and its cluster are closed whether or not reading
                                // the metadata succeeded.
                                Cluster cluster = session.getCluster();
                                session.close();
                                cluster.close();
                            }
                        } else {

                            MessageDialog.openError(btnFetchUserTypes.getShell(), "Failed to create Connection to Database",
                                    "Failed to connect to database. Please test the connection");
                        }
                    } catch (Exception e) {
                        // On any failure the error is shown and the UDT mapper is cleared, so the
                        // type lists stop offering types that could not be confirmed.
                        MessageDialog.openError(btnFetchUserTypes.getShell(), "Failed to create Connection to Database",
                                e.getMessage());
                        RecordingCommand cmd = new RecordingCommand(modelObjectProvider.getEditingDomain(),
                                "Add Entries") {
                            @Override
                            protected void doExecute() {

                                final Query config = ((Query) getInput());

                                if (modelObjectProvider.getModelObject() != null) {

                                    config.getUDTMapper().clear();
                                }
                            }
                        };

                        modelObjectProvider.getEditingDomain().getCommandStack().execute(cmd);
                    }
                } catch (Exception e) {
                }

            }
        });
        // new group for nested collection columns

        // create a check box for nested collection columns
        Label nestedCollection = BWFieldFactory.getInstance().createLabel(parent, Messages.GENERALCONFIGBASECLASS_NESTEDCOLUMNS,
                false);
        // Label placed at the top of its cell to line up with the group beside it.
        StatementControlUtil.setLabelOnTop(nestedCollection);

        groupNested = new Group(parent, SWT.TRANSPARENT);
        // Three columns: checkbox, table name text, fetch button.
        GridLayout groupLayoutNested = new GridLayout(3, false);
        groupNested.setBackground(parent.getBackground());
        groupNested.setLayout(groupLayoutNested);

        this.chkColumnNames = BWFieldFactory.getInstance().createCheckBox(groupNested);
        this.chkColumnNames.setToolTipText("Check to fetch nested collection column names in given table.");
        this.chkColumnNames.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Only visibility changes here; the checkbox value itself reaches the model
                // through the binding made in initBindings.
                updateUIForColumnNames();

            }
        });
        this.txtTableName = BWFieldFactory.getInstance().createTextBox(groupNested);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.widthHint = 400;
        // Placeholder text shown while the field is empty.
        this.txtTableName.setMessage("<<table name>>");
        this.txtTableName.setLayoutData(gridData);

        this.btnFetchColumnNames = new Button(groupNested, SWT.PUSH);
        this.btnFetchColumnNames.setText("Fetch Columns");
        this.btnFetchColumnNames.setToolTipText("Fetch nested collection column names in given table");

        this.btnFetchColumnNames.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent selectionevent) {
                try {
                    // The table name is used as typed; for example "users" gives "Select * from
                    // users;".
                    String query = new StringBuilder().append("Select * from ").append(txtTableName.getText()).append(";")
                            .toString();
                    Session session = null;
                    try {
                        final Query config = ((Query) getInput());
                        String name = config.getCassandraConnection();
                        SessionUtil sessionUtil = new SessionUtil();
                        session = sessionUtil.getSession(config, name);
                        if (session != null) {
                            // populateNestedCollectionColumnNames closes the session and its
                            // cluster when it finishes.
                            populateNestedCollectionColumnNames(btnFetchColumnNames.getShell(), query, session);

                        } else {
                            MessageDialog.openError(btnFetchUserTypes.getShell(), "Failed to create Connection to Database",
                                    "Failed to connect to database. Please check the shared connection resource");
                        }
                    } catch (Exception e) {
                        // On failure the nested collection mapper is cleared before the error is
                        // shown, so stale column names leave the type lists.
                        RecordingCommand cmd = new RecordingCommand(modelObjectProvider.getEditingDomain(),
                                "Add Entries") {
                            @Override
                            protected void doExecute() {

                                final Query config = ((Query) getInput());

                                if (modelObjectProvider.getModelObject() != null) {

                                    config.getNestedCollectionColumnsMapper().clear();
                                }
                            }
                        };

                        modelObjectProvider.getEditingDomain().getCommandStack().execute(cmd);
                        MessageDialog.openError(btnFetchUserTypes.getShell(), "Failed to create Connection to Database",
                                e.getMessage());
                    }
                } catch (Exception e) {
                }

            }
        });

        // One layout data object is shared by both parameter tables, giving each a height hint of
        // 150.
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        gd.heightHint = 150;

        BWFieldFactory.getInstance().createLabel(parent, Messages.GENERALCONFIGBASECLASS_INPUTPARAMETERS, false);

        /**
         * Create model object provider for model update actions
         */
        this.modelObjectProvider = SelectionModelObjectProvider.INSTANCE;

        /*
         * Create input table
         */
        inputParameters = this.createTableColumns(this.inputParameters, parent, true);

        /*
         * Create input table actions
         */
        this.inputTableActions = new QueryInputTableActions();
        // Provider and viewer are set here; the Query arrives later through setConfig in
        // initBindings.
        this.inputTableActions.setModelObjectProvider(modelObjectProvider);
        this.inputTableActions.setTableViewer(inputParameters.getViewer());
        ViewerAction[] actionsInput = { this.inputTableActions.getAddAction(), this.inputTableActions.getDeleteAction(),
                this.inputTableActions.getUpAction(), this.inputTableActions.getDownAction() };

        // Adds the add, delete, up and down actions to the input table.
        this.inputParameters.addViewerAction(actionsInput);
        this.inputParameters.setLayoutData(gd);

        BWFieldFactory.getInstance().createLabel(parent, Messages.GENERALCONFIGBASECLASS_OUTPUTPARAMETERS, false);

        /*
         * Create output table
         */
        outputParameters = this.createTableColumns(this.outputParameters, parent, false);

        /*
         * Create output table actions
         */
        this.outputTableActions = new QueryOutputTableActions();
        this.outputTableActions.setModelObjectProvider(modelObjectProvider);
        this.outputTableActions.setTableViewer(outputParameters.getViewer());
        ViewerAction[] actionsOutput = { this.outputTableActions.getAddAction(), this.outputTableActions.getDeleteAction(),
                this.outputTableActions.getUpAction(), this.outputTableActions.getDownAction() };

        this.outputParameters.addViewerAction(actionsOutput);
        this.outputParameters.setLayoutData(gd);

        return parent;
    }

    private void updateUIForColumnNames() {
        // Hiding the controls keeps their contents; a stored table name stays in the model while
        // unchecked.
        boolean isChecked = chkColumnNames.getSelection();
        txtTableName.setVisible(isChecked);
        btnFetchColumnNames.setVisible(isChecked);
    }

    /***
     * 
     * Create different columns for Table Field.
     * 
     * @param tableField
     * @param parent
     * @param isQueryInput
     * @return
     */
    private TableField createTableColumns(TableField tableField, Composite parent, boolean isQueryInput) {

        // The incoming tableField argument is replaced; callers must use the return value. Columns
        // 0, 1 and 2 hold name, cardinality and data type.
        tableField = BWFieldFactory.getInstance().createTableField(parent, CassandraConstants.TABLE_LAB_NAMES);

        /*
         * Restrict name column
         */
        tableField.getColumns().get(0).setEditingSupport(new ParameterNameCellEditingSupport(tableField
                .getViewer(), modelObjectProvider));
        /*
         * Restrict cardinality column
         */
        tableField.getColumns().get(1).setEditingSupport(new ParameterCardinalityCellEditingSupport(
                tableField.getViewer(), isQueryInput, modelObjectProvider));
        /*
         * Data type column offers a list of data types
         */
        tableField.getColumns().get(2).setEditingSupport(new ParameterDataTypeCellEditingSupport(tableField
                .getViewer(), modelObjectProvider));

        return tableField;
    }

    /**
     * Populate output schema metadata for all output columnns
     * 
     * @param shell
     * @param queryStatement
     * @param config
     * @throws Exception
     */
    private void populateOutputSchema(final Shell shell, final String queryStatement, final Query config) throws Exception {

        // Every exception, driver or other, ends in an error dialog from the catches at the end of
        // this method.
        try {

            Session session = null;
            try {
                String name = config.getCassandraConnection();

                SessionUtil sessionUtil = new SessionUtil();
                // If getSession throws, the catch below clears the UDT mapper and rethrows to the
                // outer catch, which shows the error.
                session = sessionUtil.getSession(config, name);

            } catch (Exception e) {
                RecordingCommand cmd = new RecordingCommand(modelObjectProvider.getEditingDomain(), "Add Entries") {
                    @Override
                    protected void doExecute() {

                        final Query config = ((Query) getInput());

                        if (modelObjectProvider.getModelObject() != null) {

                            config.getUDTMapper().clear();
                        }
                    }
                };

                modelObjectProvider.getEditingDomain().getCommandStack().execute(cmd);
                throw e;
            }

            if (session != null) {
                try {
                    // UDT names are stored as asFunctionParameterString output so they can be
                    // compared with the same form of the column types below.
                    Collection<UserType> lstUserTypes = session.getCluster().getMetadata()
                            .getKeyspace(session.getLoggedKeyspace()).getUserTypes();
                    List<String> lstUDTNames = new ArrayList<String>();

                    if (lstUserTypes != null) {

                        for (UserType udt : lstUserTypes) {
                            lstUDTNames.add(udt.asFunctionParameterString());
                        }

                    }

                    // Built before the query runs but executed only after it succeeds.
                    final RecordingCommand clearOutPutParamsCmd = new RecordingCommand(modelObjectProvider.getEditingDomain(),
                            "Clear output params") {
                        @Override
                        protected void doExecute() {
                            config.getOutputParameters().clear();
                        }
                    };

                    // The statement runs with its WHERE clause already removed by the caller; only
                    // the column definitions are used.
                    ResultSet resultSet = session.execute(queryStatement);
                    final int numberOfColumns = resultSet.getColumnDefinitions().size();

                    // Clearing after a successful query means a failing statement leaves the
                    // existing output parameters in place.
                    modelObjectProvider.getEditingDomain().getCommandStack().execute(clearOutPutParamsCmd);

                    final RecordingCommand cmd = new RecordingCommand(modelObjectProvider.getEditingDomain(),
                            "Add output params") {
                        @Override
                        protected void doExecute() {

                            // The loop variable is a column index; each result column becomes one
                            // output parameter.
                            if (modelObjectProvider.getModelObject() != null) {

                                for (int rowNum = 0; rowNum < numberOfColumns; rowNum++) {

                                    String key = resultSet.getColumnDefinitions().getName(rowNum);
                                    ParameterProperties param = CassandraFactory.eINSTANCE.createParameterProperties();
                                    // The column name and the current output list go to
                                    // NameGenerator.createName, and each new parameter is added to
                                    // that list before the next column is named.
                                    param.setParameterName(NameGenerator.createName(key, config.getOutputParameters(),
                                            CassandraPackage.Literals.PARAMETER_PROPERTIES__PARAMETER_NAME));
                                    DataType dataType = resultSet.getColumnDefinitions().getType(rowNum);

                                    // typeName is the upper-cased toString form used for the
                                    // prefix tests; columnName is the upper-cased type string, not
                                    // the column's name.
                                    String typeName = dataType.toString().toUpperCase();
                                    String columnName = dataType.asFunctionParameterString().toUpperCase();

                                    if (dataType.isCollection()) {

                                        // LIST and SET are handled together because each has one
                                        // type argument; only LIST, SET and MAP prefixes set a
                                        // type here.
                                        if (typeName.startsWith("LIST")
                                                || typeName.startsWith("SET")) {

                                            DataType dataTypeNested = dataType.getTypeArguments().get(0);
                                            String collectionArguemntName = "";
                                            if (dataTypeNested.isCollection()) {

                                                // A nested element type stores the column's own name
                                                // as the data type, matching the key and value that
                                                // Fetch Columns stores in the nested collection
                                                // mapper.
                                                param.setDataType(key);

                                            } else {

                                                collectionArguemntName = dataType.getTypeArguments().get(0)
                                                        .asFunctionParameterString();
                                                // UDT element names keep their case and other
                                                // element types are upper-cased. Example: list<text>
                                                // gives "TEXT" with cardinality LIST.
                                                if (!lstUDTNames.isEmpty()) {

                                                    if (lstUDTNames.contains(collectionArguemntName)) {
                                                        param.setDataType(collectionArguemntName);

                                                    } else {
                                                        param.setDataType(collectionArguemntName.toUpperCase());
                                                    }
                                                } else {
                                                    param.setDataType(collectionArguemntName.toUpperCase());
                                                }
                                            }

                                            if (typeName.startsWith("SET")) {
                                                param.setParameterCardinality("SET");
                                            } else if (typeName.startsWith("LIST")) {
                                                param.setParameterCardinality("LIST");
                                            }
                                        } else if (typeName.startsWith("MAP")) {

                                            // A map is nested if either its key or its value is a
                                            // collection; the flag covers both checks.
                                            DataType dataTypeNestedKey = dataType.getTypeArguments().get(0);
                                            String mapKeyName = "";
                                            boolean isNestedKeyOrValue = false;
                                            if (dataTypeNestedKey.isCollection()) {

                                                isNestedKeyOrValue = true;
                                            } else {

                                                mapKeyName = dataType.getTypeArguments().get(0).asFunctionParameterString();

                                            }

                                            DataType dataTypeNestedValue = dataType.getTypeArguments().get(1);
                                            String mapValueName = "";
                                            if (dataTypeNestedValue.isCollection()) {

                                                isNestedKeyOrValue = true;
                                            } else {
                                                mapValueName = dataType.getTypeArguments().get(1).asFunctionParameterString();
                                            }

                                            // Example: column "scores" of type map<text,
                                            // list<int>> gets data type "scores", while map<text,
                                            // int> gets "TEXT;INT".
                                            if (isNestedKeyOrValue) {
                                                param.setDataType(key);
                                            } else {

                                                if (!lstUDTNames.isEmpty()) {

                                                    if (!lstUDTNames.contains(mapKeyName)) {
                                                        mapKeyName = mapKeyName.toUpperCase();
                                                    }
                                                } else {
                                                    mapKeyName = mapKeyName.toUpperCase();
                                                }

                                                if (!lstUDTNames.isEmpty()) {

                                                    if (!lstUDTNames.contains(mapValueName)) {
                                                        mapValueName = mapValueName.toUpperCase();
                                                    }
                                                } else {
                                                    mapValueName = mapValueName.toUpperCase();
                                                }

                                                // Same "key;value" separator the MAP dialog writes,
                                                // so these rows can be edited with that dialog.
                                                param.setDataType(mapKeyName + ';' + mapValueName);
                                            }

                                            param.setParameterCardinality("MAP");

                                        }

                                    } else {

                                        // Scalar columns keep UDT names as written and upper-case
                                        // the rest. Example: an int column gets "INT" with
                                        // cardinality OPTIONAL.
                                        if (!lstUDTNames.isEmpty()) {

                                            if (lstUDTNames.contains((dataType.asFunctionParameterString()))) {
                                                param.setDataType(dataType.asFunctionParameterString());
                                            } else {
                                                param.setDataType(columnName);
                                            }
                                        } else {
                                            param.setDataType(columnName);
                                        }
                                        param.setParameterCardinality("OPTIONAL");
                                    }

                                    // Added inside the loop so the next NameGenerator call sees
                                    // this parameter.
                                    config.getOutputParameters().add(param);
                                }

                                final QueryOutputTableActions outputTableActions = new QueryOutputTableActions();
                                outputTableActions.setConfig(config);
                            }
                        }
                    };

                    // Adding the parameters is a separate command from the clear, so each step
                    // lands on the command stack on its own.
                    modelObjectProvider.getEditingDomain().getCommandStack().execute(cmd);

                } catch (Exception e) {
                    throw e;
                } finally {
                    // Closes the session and its cluster after success or failure; the session is
                    // not reused.
                    Cluster cluster = session.getCluster();
                    session.close();
                    cluster.close();
                }

            } else {
                // A null session means no connection, reported here without touching the model.
                MessageDialog.openError(shell, "Failed to create Connection to Database",
                        "Failed to connect to database. Please test the connection");
            }
        }

        catch (DriverException e) {
            MessageDialog.openError(shell, "Exception Occured: ", e.getMessage());
        } catch (Exception e) {
            MessageDialog.openError(shell, "Exception Occured: ", e.getMessage());

        }

    }

    /**
     * Rewrites the nested collection mapper from the column types the query returns, then closes
     * the session.
     */
    private void populateNestedCollectionColumnNames(final Shell shell, final String query, Session session) {
        try {

            // A closed session is replaced by a new one from the same cluster, connected to the
            // same keyspace.
            if (session.isClosed()) {

                session = session.getCluster().connect(session.getLoggedKeyspace());
            }

            // Only the column definitions are read; the rows themselves are ignored.
            ResultSet resultSet = session.execute(query);

            final ColumnDefinitions columnDefinitions = resultSet.getColumnDefinitions();

            final RecordingCommand cmdNestedCollection = new RecordingCommand(modelObjectProvider.getEditingDomain(),
                    "Add Nested Collection Entries") {
                @Override
                protected void doExecute() {

                    final Query config = ((Query) getInput());

                    if (modelObjectProvider.getModelObject() != null) {

                        // Cleared before the loop, so the mapper ends up holding only columns from
                        // this fetch.
                        config.getNestedCollectionColumnsMapper().clear();

                        for (ColumnDefinitions.Definition columnDefinition : columnDefinitions) {

                            if (columnDefinition.getType().isCollection()) {
                                // The type name enum is compared ignoring case, so MAP columns
                                // take the two-argument branch and lists and sets the one-argument
                                // branch.
                                if (columnDefinition.getType().getName().name().equalsIgnoreCase("MAP")) {
                                    // A map counts as nested when its key or its value is itself a
                                    // collection, e.g. map<text, list<int>>.
                                    if (columnDefinition.getType().getTypeArguments().get(0).isCollection()
                                            || columnDefinition.getType().getTypeArguments().get(1).isCollection()) {

                                        NestedCollectionColumnsMapImpl mapping = (NestedCollectionColumnsMapImpl) ((CassandraFactoryImpl) CassandraFactory.eINSTANCE)
                                                .createNestedCollectionColumnsMap();
                                        // Key and value are both the column name, which the data
                                        // type editors then offer as a type choice.
                                        mapping.setKey(columnDefinition.getName());
                                        mapping.setValue(columnDefinition.getName());
                                        config.getNestedCollectionColumnsMapper().add(mapping);

                                    }
                                } else {
                                    // A list or set counts as nested when its element type is a
                                    // collection, e.g. list<set<int>>; list<int> is skipped.
                                    if (columnDefinition.getType().getTypeArguments().get(0).isCollection()) {
                                        NestedCollectionColumnsMapImpl mapping = (NestedCollectionColumnsMapImpl) ((CassandraFactoryImpl) CassandraFactory.eINSTANCE)
                                                .createNestedCollectionColumnsMap();
                                        mapping.setKey(columnDefinition.getName());
                                        mapping.setValue(columnDefinition.getName());
                                        config.getNestedCollectionColumnsMapper().add(mapping);
                                    }

                                }
                            }

                        }
                    }

                }
            };

            modelObjectProvider.getEditingDomain().getCommandStack().execute(cmdNestedCollection);

        } catch (DriverException e) {
            MessageDialog.openError(shell, "Exception Occured: ", e.getMessage());
        } catch (Exception e) {

            MessageDialog.openError(shell, "Exception Occured: ", e.getMessage());
        } finally {
            // Always closes the session in use, including one opened by the reconnect above, and
            // its cluster.
            Cluster cluster = session.getCluster();
            session.close();
            cluster.close();
        }

    }

}
