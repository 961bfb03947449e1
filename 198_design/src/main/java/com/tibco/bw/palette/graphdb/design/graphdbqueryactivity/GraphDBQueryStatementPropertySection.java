/*
 * Builds the property-page section where a designer edits a GraphDB query activity's Cypher text
 * and its ordered list of prepared parameters. From the same section the designer can also run the
 * query or derive output columns against a live database. doCreateControl lays out the Cypher
 * source viewer, the two action buttons and the parameter table, and initBindings then binds the
 * viewer to the activity's statement and the table to its prepared parameters, so the controls
 * must exist before binding. Both buttons read the statement and shared connection resource from
 * the activity, open a JDBC connection through ConnectionTester and close it before returning.
 * Every model change, whether from cell edits, table actions or schema generation, runs as a
 * RecordingCommand through the section's editing domain.
 */
package com.tibco.bw.palette.graphdb.design.graphdbqueryactivity;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.bw.core.design.common.widgets.CustomComboCellEditor;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.graphdb.design.other.BWSQLSourceViewer;
import com.tibco.bw.palette.graphdb.design.other.EmbeddedSQLBuilderEditorInput;
import com.tibco.bw.palette.graphdb.design.other.MySQLBuilder;
import com.tibco.bw.palette.graphdb.design.utils.CypherUtils;
import com.tibco.bw.palette.graphdb.design.utils.GraphDBCommon;
import com.tibco.bw.palette.graphdb.design.utils.GraphDBUtil;
import com.tibco.bw.palette.graphdb.design.utils.Neo4jPreparedStatementCreator;
import com.tibco.bw.palette.graphdb.design.utils.SharedResourceUtils;
import com.tibco.bw.palette.graphdb.design.viewer.IResultSetObject;
import com.tibco.bw.palette.graphdb.design.viewer.ResultDialog;
import com.tibco.bw.palette.graphdb.design.viewer.ResultSetObject;
import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnInfo;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBQueryActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbFactory;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;
import com.tibco.bw.palette.graphdb.model.graphdb.PreparedParameterType;
import com.tibco.bw.sharedresource.graphdb.design.tester.ConnectionTester;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.datatools.sqltools.sqlbuilder.IContentChangeListener;
import org.eclipse.datatools.sqltools.sqlbuilder.SQLBuilderPlugin;
import org.eclipse.datatools.sqltools.sqlbuilder.model.SQLDomainModel;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * The section's input is expected to be a GraphDBQueryActivity, as getModelClass reports, and the
 * handlers below cast getInput() to that type.
 */
public class GraphDBQueryStatementPropertySection extends AbstractBWTransactionalSection {
    /**
     * Created in doCreateControl2 and bound in initBindings, so it is null until the controls are
     * built.
     */
    private BWSQLSourceViewer sourceViewer = null;
    private MySQLBuilder sqlbuilder;
    /**
     * Shared between the source viewer, which is constructed over it, and initBindings, which
     * gives it an editing domain and feeds its SQL statement to the viewer as input.
     */
    SQLDomainModel domainModel = new SQLDomainModel();
    TableField tableField = null;
    EmbeddedSQLBuilderEditorInput input = null;
    Button queryButton = null;
    Button generateButton = null;
    /**
     * Maps the text form of each type code from GraphDBCommon.cypherTypeFromString to its type
     * name. It is filled on each doCreateControl call, and its values become the choices in the
     * data-type combo.
     */
    private final Map<String,String> map = new HashMap<String,String>();
    /**
     * Column headers of the parameter table: column 0 edits the parameter name and column 1 edits
     * the data type.
     */
    String[] paramFieldLabels = {"Parameter Name", "Data Type"};
    /**
     * Type names offered for parameters; initParameterValueTypes turns each one into a code for
     * the map key.
     */
    String[] allTypes = {"STRING", "DOUBLE", "FLOAT", "INTEGER", "ARRAY", "NULL"};

    @Override
    protected void initBindings() {
        // Private command stack for the SQL domain model. Its listener is empty, so changes on
        // this stack raise no work in the section.
        final BasicCommandStack basicCommandStack = new BasicCommandStack();
        basicCommandStack.addCommandStackListener(new CommandStackListener() {
            @Override
            public void commandStackChanged(EventObject event) {

            }
        });
        AdapterFactoryEditingDomain adapterFactoryEditingDomain = new AdapterFactoryEditingDomain(
                SQLBuilderPlugin.getAdapterFactory(), basicCommandStack);
        domainModel.setEditingDomain(adapterFactoryEditingDomain);
        // sourceViewer and tableField are created in doCreateControl, so this method depends on
        // that having run first; before then both fields are null.
        sourceViewer.initDBContext();
        sourceViewer.setContentProvider(domainModel.createContentProvider());
        sourceViewer.setInput(domainModel.getSQLStatement());
        // Binds the viewer to the activity's SQL statement attribute so that text typed in the
        // viewer flows into the model.
        getBindingManager().bindCustomViewer(sourceViewer, this.getInput(),
                GraphdbPackage.Literals.GRAPH_DB_STATEMENT_ACTIVITY__SQL_STATEMENT );
        // The providers are set before the list binding so that the table shows parameter names
        // and display types as soon as the binding fills it.
        tableField.setContentProvider(new TableContentProvider());
        tableField.setLableProvider(new TableLabelProvider());
        getBindingManager().bindListViewerControl(tableField, this.getInput(), GraphdbPackage.Literals.GRAPH_DB_STATEMENT_ACTIVITY__PREPARED_PARAMETERS);
    }

    private void initParameterValueTypes() {
        // Example: for "STRING", the code returned by cypherTypeFromString is turned into text and
        // stored as the key, with "STRING" as the value. If two names gave the same code, the
        // later name would replace the earlier one and the combo would offer one fewer choice.
        for (int i = 0; i < allTypes.length; i++) {
            map.put(String.valueOf(GraphDBCommon.cypherTypeFromString(allTypes[i])), allTypes[i]);
        }
    }

    @Override
    protected Composite doCreateControl(Composite parent) {
        // The map must be filled before any data-type cell editor opens, because
        // ParameterDataTypeCellEditingSupport reads its values.
        this.initParameterValueTypes();
        Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
        BWFieldFactory.getInstance().createLabel(composite, "Cypher Statements", true);

        Composite sourceComposite = BWFieldFactory.getInstance().createComposite(composite, 2);
        GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
        gd1.grabExcessVerticalSpace = true;
        gd1.horizontalAlignment = GridData.BEGINNING;
        sourceComposite.setLayoutData(gd1);

        // The source viewer and both buttons go into sourceComposite; doCreateControl2 does not
        // use the label argument.
        this.doCreateControl2(sourceComposite, null);

        BWFieldFactory.getInstance().createLabel(composite, "Input Parameters", true);

        // The table is built with the two headers; the editing supports and actions are attached
        // to its columns and viewer below.
        tableField = BWFieldFactory.getInstance().createTableField(composite, paramFieldLabels);
        // Editing supports are set per column: column 0 gets a text editor and column 1 a
        // read-only combo.
        tableField.getColumns().get(0).setEditingSupport(new ParameterNameCellEditingSupport(
                tableField.getViewer()));
        tableField.getColumns().get(1).setEditingSupport(new ParameterDataTypeCellEditingSupport(
                tableField.getViewer()));

        // The order of this array sets the order of the table's action buttons: add, delete, up,
        // down.
        final ViewerAction[] viewerActions = new ViewerAction[] { addAction(), deleteAction(),  moveupAction(),  movedownAction()};
        tableField.addViewerAction(viewerActions);

        GridData gd2 = new GridData(GridData.FILL_BOTH);
        gd2.grabExcessHorizontalSpace=true;
        gd2.grabExcessVerticalSpace=true;
        // A height hint of 300 gives the table a starting height, while FILL_BOTH lets it grow
        // with the page.
        gd2.heightHint=300;
        tableField.setLayoutData(gd2);

        return parent;
    }

    @Override
    protected Class<?> getModelClass() {
        return GraphDBQueryActivity.class;
    }

    private void doCreateControl2(Composite sqlGroup, String labelString) {
        // The viewer is built over the shared domainModel, the same model that initBindings
        // configures later.
        this.sourceViewer = new BWSQLSourceViewer(this.domainModel, sqlGroup, true);
        GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
        layoutData.heightHint = 100;
        layoutData.widthHint = 800;
        this.sourceViewer.getControl().getParent().setLayoutData(layoutData);
        // A content change in the viewer only marks the viewer's text as changed; the listener
        // does no other work.
        this.sourceViewer.setContentChangeListener(new GraphDBContentChangeListener());
        this.sqlbuilder = new MySQLBuilder();
        this.sourceViewer.setSQLBuilder(this.sqlbuilder);
        Composite composite = BWFieldFactory.getInstance().createComposite(sqlGroup, 1);
        // Tries the activity's current statement against the database and shows the rows in a
        // result dialog.
        this.queryButton = BWFieldFactory.getInstance().createButton(composite, "Query First 100 Data", "Only Show First 100 Data", null);
        this.queryButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                // Stays false unless the placeholder-replaced statement contains "{1}". In that
                // case the query is not run, and a warning is shown instead.
                boolean hasPreparedStatement = false;
                final GraphDBQueryActivity graphDBQueryActivity = (GraphDBQueryActivity) GraphDBQueryStatementPropertySection.this.getInput();
                // With no activity input, the click does nothing.
                if (graphDBQueryActivity == null) return;

                final String statement = graphDBQueryActivity.getSqlStatement();
                if (statement == null || statement.isEmpty()) {
                    MessageDialog.openError(GraphDBQueryStatementPropertySection.this.queryButton.getShell(), "Invalid Cypher Language", "Invalid Cypher Language specified. The statement cannot be empty.");
                    return;
                }

                // Read before the checks so that the connection lookup below uses the resource
                // name held by the activity.
                String sharedResourceProperty = graphDBQueryActivity.getSharedResourceProperty();
                // Only Cypher queries that return results are allowed here
                String execStatement = statement;
                if (!CypherUtils.isQuery(execStatement)) {
                    MessageDialog.openError(GraphDBQueryStatementPropertySection.this.queryButton.getShell(), "Invalid Cypher Language", "Invalid Cypher Language. Only Cypher 'RETURN' queries are permitted in GraphDB Query Activity");
                    return;
                }

                // Check if this is a PreparedStatement
                execStatement = Neo4jPreparedStatementCreator.replacePlaceholders(statement);
                // The check runs on the replaced text, not on the raw statement. When "{1}" is
                // absent, that same replaced text is what gets executed.
                if (execStatement.contains("{1}"))
                    hasPreparedStatement = true;

                // Declared outside the try so that the finally block can close whatever was
                // opened, even when the failure comes partway through.
                Connection connection = null;
                ResultDialog resultDialog = null;
                ResultSet rs = null;
                Statement st = null;
                try {
                    final GraphDBConnectionResource connResource = SharedResourceUtils.getConnectionSharedResource(
                            sharedResourceProperty, graphDBQueryActivity);
                    String dbDriver = connResource.getJdbcDriver();
                    String dbURL = connResource.getDbURL();
                    String dbUser = null;
                    String dbPwd = null;
                    InlineCredentials creds = connResource.getUserCredentials();
                    if (creds != null) {
                        dbUser = creds.getUsername();
                        dbPwd = creds.getPassword();
                        try {
                            if(ObfuscationEngine.hasEncryptionPrefix(dbPwd)){
                                char[] decryptpwd = ObfuscationEngine.decrypt(dbPwd);
                                dbPwd = String.valueOf(decryptpwd);
                            }
                        } catch (AXSecurityException e1) {
                            e1.printStackTrace();
                        }
                    }

                    // ConnectionTester opens the JDBC connection from the driver, user, password
                    // and URL. Any failure there lands in the catch below and is shown in an error
                    // dialog.
                    ConnectionTester tester = new ConnectionTester(dbDriver, dbUser, dbPwd, dbURL, connResource);
                    connection = tester.getConnection();
                    // Only a plain statement is executed here. The result set stays open while the
                    // dialog is set up and opened, and is closed in the finally block afterwards.
                    if (!hasPreparedStatement) {
                        st = connection.createStatement();
                        rs = st.executeQuery(execStatement);
                        final IResultSetObject resultSetObject = new ResultSetObject(rs, 99999, 100);
                        resultDialog = new ResultDialog(GraphDBQueryStatementPropertySection.this.queryButton.getShell());
                        resultDialog.setResult(resultSetObject);
                        resultDialog.setStyle(67586);
                        resultDialog.setShowRowCount(true);
                        resultDialog.open();
                    }else{
                        MessageDialog.openWarning(GraphDBQueryStatementPropertySection.this.queryButton.getShell(), "Don't support PreparedStatement",
                                "Invalid Cypher Language. PreparedStatement function only on runtime!");
                    }
                }
                catch (final Exception ex) {
                    // Any exception, from the resource lookup through execution, is reported with
                    // its toString in the dialog text. The finally block still closes the
                    // resources.
                    MessageDialog.openError(GraphDBQueryStatementPropertySection.this.queryButton.getShell(), "Error",
                            "Query operation Error,please check you connection and Cypher Language!\r\n\r\n" + ex.toString());
                }
                finally{
                    // The result set is closed before its statement, then the connection. Each
                    // close failure is only printed, so the later closes still run.
                    if (rs != null) {
                        try {
                            rs.close();
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                        }
                    }
                    if (st != null) {
                        try {
                            st.close();
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        try {
                            connection.close();
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        });

        // Derives the output column metadata from the statement and writes it into the activity.
        this.generateButton = BWFieldFactory.getInstance().createButton(composite, "Generate Output Schema", "Generate Output Schema", null);
        this.generateButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                String oldSelect = null;
                final GraphDBQueryActivity graphDBQueryActivity = (GraphDBQueryActivity) GraphDBQueryStatementPropertySection.this.getInput();
                if (graphDBQueryActivity == null) return;
                final String statement = graphDBQueryActivity.getSqlStatement();
                if (statement == null || statement.isEmpty()) {
                    MessageDialog.openError(GraphDBQueryStatementPropertySection.this.generateButton.getShell(), "Invalid Cypher Language", "Invalid Cypher Language specified. The statement cannot be empty.");
                    return;
                }
                // Follows the same connection steps as the query button: look up the resource,
                // decrypt a prefixed password, then open the connection through ConnectionTester.
                final String sharedResourceProperty = graphDBQueryActivity.getSharedResourceProperty();
                String execStatement = statement;
                if (execStatement != null && !execStatement.isEmpty() && (oldSelect == null || !oldSelect.equals(execStatement))) {
                    if (oldSelect == null) {
                        oldSelect = execStatement;
                    }
                    try {
                        final GraphDBConnectionResource connResource = SharedResourceUtils.getConnectionSharedResource(sharedResourceProperty, graphDBQueryActivity);
                        String dbDriver = connResource.getJdbcDriver();
                        String dbURL = connResource.getDbURL();
                        String dbUser = null;
                        String dbPwd = null;
                        final InlineCredentials creds = connResource.getUserCredentials();
                        if (creds != null) {
                            dbUser = creds.getUsername();
                            dbPwd = creds.getPassword();
                            try {
                                if(ObfuscationEngine.hasEncryptionPrefix(dbPwd)){
                                    char[] decryptpwd  = ObfuscationEngine.decrypt(dbPwd);
                                    dbPwd = String.valueOf(decryptpwd);
                                }
                            } catch (AXSecurityException e1) {
                                e1.printStackTrace();
                            }
                        }
                        final ConnectionTester tester = new ConnectionTester(dbDriver, dbUser, dbPwd, dbURL,connResource);
                        // The connection is closed in the inner finally, before the model is
                        // changed, whether the metadata fetch succeeds or fails.
                        final Connection connection = tester.getConnection();
                        DatabaseColumnInfo[] allColumns = null;
                        try {
                            // Collects the data-type code of every prepared parameter in table
                            // order. For example, parameters typed STRING then INTEGER give a list
                            // of those two codes in that order, which buildQueryOutput receives
                            // alongside the statement.
                            EList<PreparedParameterType> paramList = graphDBQueryActivity.getPreparedParameters();
                            Iterator<PreparedParameterType> allParamsIT = paramList.iterator();
                            ArrayList<Integer> allParams = new ArrayList<Integer>();
                            while(allParamsIT.hasNext()){
                                PreparedParameterType param = allParamsIT.next();
                                allParams.add(param.getDataType());
                            }

                            // Placeholders are replaced before both the metadata call and the
                            // parameter count, so getNoOfParams counts on the replaced text. A
                            // count above zero tells buildQueryOutput that the statement is
                            // prepared.
                            execStatement=Neo4jPreparedStatementCreator.replacePlaceholders(execStatement);
                            allColumns = GraphDBCommon.buildQueryOutput(connection, dbDriver, execStatement,
                                    graphDBQueryActivity.isUseNil(), GraphDBUtil.getNoOfParams(execStatement) > 0,allParams ,false);
                        }
                        catch (final Exception ex2) {
                            // Returning here leaves the existing column metadata untouched when
                            // the fetch fails.
                            MessageDialog.openError(GraphDBQueryStatementPropertySection.this.generateButton.getShell(), "An Error has Occurred", "An Error has occurred while trying to fetch the Output Meta Data. Root Cause [ " + ex2.getMessage() + " ]");
                            return;
                        }
                        finally {
                            if (connection != null) {
                                try {
                                    connection.close();
                                } catch (SQLException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                        // Copied to a final local so that the anonymous command can read it.
                        final DatabaseColumnInfo[] finalAllColumns = allColumns;
                        final RecordingCommand command = new RecordingCommand(GraphDBQueryStatementPropertySection.this.getEditingDomain()) {
                            @Override
                            protected void doExecute() {
                                final GraphDBQueryActivity config = (GraphDBQueryActivity)GraphDBQueryStatementPropertySection.this.getInput();
                                // The old column metadata and objects are cleared before the new
                                // columns are added, so regenerating replaces the output schema
                                // instead of appending to it. Running this as a command lets the
                                // editing domain record the change.
                                config.getColumnMetadata().clear();
                                graphDBQueryActivity.getObjects().clear();
                                for (int i = 0; i < finalAllColumns.length; ++i) {
                                    final DatabaseColumnInfo metadata = finalAllColumns[i];
                                    config.getColumnMetadata().add(metadata);
                                }
                            }
                        };
                        GraphDBQueryStatementPropertySection.this.execute(command);
                    }
                    catch (final Exception ex) {
                        MessageDialog.openError(GraphDBQueryStatementPropertySection.this.generateButton.getShell(), "Error",
                                "Generate Output Schema Error,please check you connection and Cypher Language!\r\n\r\n" + ex.toString());
                    }
                }
            }
        });
        // Both buttons get a fixed size hint of 150 by 30.
        final GridData data1 = new GridData();
        data1.widthHint = 150;
        data1.heightHint = 30;
        this.queryButton.setLayoutData(data1);
        final GridData data2 = new GridData();
        data2.widthHint = 150;
        data2.heightHint = 30;
        this.generateButton.setLayoutData(data2);
    }

    class GraphDBContentChangeListener implements IContentChangeListener {
        public void notifyContentChange() {
            GraphDBQueryStatementPropertySection.this.sourceViewer.setTextChanged(true);
        }
    }

    /**
     * Edits the parameter name column with a plain text cell editor; every row is editable.
     */
    public class ParameterNameCellEditingSupport extends EditingSupport {
        private final TableViewer tableViewer;

        public ParameterNameCellEditingSupport(final TableViewer viewer) {
            super(viewer);
            this.tableViewer = viewer;
        }

        protected CellEditor getCellEditor(final Object element) {
            // A new editor is built on the viewer's table for each edit.
            final CellEditor editor = new TextCellEditor(this.tableViewer.getTable());
            return editor;
        }

        protected boolean canEdit(final Object element) {
            return true;
        }

        protected Object getValue(final Object element) {
            final PreparedParameterType config = (PreparedParameterType)element;
            return config.getParameterName();
        }

        /**
         * The name change is wrapped in a RecordingCommand so that it goes through the editing
         * domain. The activity report is refreshed only after the command has run.
         */
        protected void setValue(final Object element, final Object value) {
            final RecordingCommand command = new RecordingCommand(GraphDBQueryStatementPropertySection.this.getEditingDomain()) {
                @Override
                protected void doExecute() {
                    // The instanceof guard makes the command do nothing for rows that are not
                    // parameters.
                    if (element instanceof PreparedParameterType) {
                        ((PreparedParameterType)element).setParameterName((String)value);
                    }
                }
            };
            GraphDBQueryStatementPropertySection.this.execute(command);
            ModelHelper.INSTANCE.updateActivityReport(GraphDBQueryStatementPropertySection.this.getInput());
        }
    }

    /**
     * Edits the data type column with a non-editable combo listing the names held in map.
     */
    public class ParameterDataTypeCellEditingSupport extends EditingSupport {
        private final TableViewer tableViewer;

        public ParameterDataTypeCellEditingSupport(final TableViewer viewer) {
            super(viewer);
            this.tableViewer = viewer;
        }

        protected CellEditor getCellEditor(Object element) {
            // The choices are the map values sorted alphabetically; with all six names distinct,
            // the combo lists ARRAY, DOUBLE, FLOAT, INTEGER, NULL, STRING. This local array
            // shadows the allTypes field.
            String[] allTypes = GraphDBQueryStatementPropertySection.this.map.values().toArray(new String[0]);
            Arrays.sort(allTypes);
            return new ParameterDataTypeCellEditor(this.tableViewer.getTable(), allTypes);
        }

        protected boolean canEdit(Object element) {
            return true;
        }

        protected Object getValue(Object element) {
            PreparedParameterType config = (PreparedParameterType)element;
            // Shows the stored display name, which is the value the combo's doSetValue looks up
            // among its items.
            return config.getDataTypeDisplayValue();
        }

        /**
         * The display name and the numeric code are set together in one command so they stay in
         * step. For example, choosing "INTEGER" stores "INTEGER" and the code cypherTypeFromString
         * gives for it.
         */
        protected void setValue(final Object element, final Object value) {
            final RecordingCommand command = new RecordingCommand(GraphDBQueryStatementPropertySection.this.getEditingDomain()) {
                @Override
                protected void doExecute() {
                    if (element instanceof PreparedParameterType) {
                        ((PreparedParameterType)element).setDataTypeDisplayValue((String)value);
                        ((PreparedParameterType)element).setDataType(GraphDBCommon.cypherTypeFromString((String)value));
                    }
                }
            };
            GraphDBQueryStatementPropertySection.this.execute(command);
            ModelHelper.INSTANCE.updateActivityReport(GraphDBQueryStatementPropertySection.this.getInput());
        }

    }

    /**
     * Column 2 and any element that is not a parameter yield empty text, and no column has an
     * image.
     */
    public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
        public String getColumnText(final Object element, final int columnIndex) {
            if (element instanceof PreparedParameterType) {
                if (columnIndex == 0) {
                    return ((PreparedParameterType)element).getParameterName();
                }
                if (columnIndex == 1) {
                    return ((PreparedParameterType)element).getDataTypeDisplayValue();
                }
                if (columnIndex == 2) {
                    return "";
                }
            }
            return "";
        }

        public Image getColumnImage(final Object element, final int columnIndex) {
            return null;
        }
    }

    /**
     * For a GraphDBQueryActivity with a parameter list, the rows are its prepared parameters in
     * list order. Any other input falls back to ArrayContentProvider.
     */
    public class TableContentProvider extends ArrayContentProvider {
        public Object[] getElements(final Object inputElement) {
            if (inputElement instanceof GraphDBQueryActivity && ((GraphDBQueryActivity)inputElement).getPreparedParameters() != null) {
                return ((GraphDBQueryActivity)inputElement).getPreparedParameters().toArray();
            }
            return super.getElements(inputElement);
        }
    }

    /**
     * A combo editor whose text cannot be typed, so only the listed type names can be chosen; it
     * shows no browse button.
     */
    protected class ParameterDataTypeCellEditor extends CustomComboCellEditor {
        public ParameterDataTypeCellEditor(Composite parent, String[] list) {
            super(parent, list);
            this.combo.setEditable(false);
        }

        /**
         * Returns the combo's shown text, which is the chosen type name; the editing support's
         * setValue then converts it to a code.
         */
        protected Object doGetValue() {
            return this.combo.getText();
        }

        /**
         * Finds the value among the items using equals. When nothing matches, the index stays -1,
         * and SWT's Combo.select ignores an out-of-range index, so the selection is left as it
         * was.
         */
        protected void doSetValue(Object value) {
            int index = -1;
            for (int i = 0; i < this.items.length; i++) {
                if (this.items[i].equals(value)) {
                    index = i;
                    break;
                }
            }

            this.combo.select(index);
        }

        protected boolean hasBrowseButton() {
            return false;
        }

        protected void doBrowseAction() {
        }
    }

    /**
     * Adds a new parameter that shows STRING, with the code 12 set directly rather than through
     * cypherTypeFromString. Its name comes from NameGenerator, based on "Parameter" and the
     * existing parameter names, and it is appended at the end of the list.
     */
    private ViewerAction addAction() {
        ImageDescriptor addImage = PropertiesPlugin.getDefault().getImageRegistry()
                .getDescriptor("images/add.gif");
        return new ViewerAction(tableField.getViewer(), "Add Parameter", addImage) {
            public String getToolTipText() {
                return "Add Parameter";
            }

            public void run() {
                RecordingCommand command = new RecordingCommand(GraphDBQueryStatementPropertySection.this.getEditingDomain()) {
                    protected void doExecute() {
                        PreparedParameterType preparedParameterType = GraphdbFactory.eINSTANCE.createPreparedParameterType();
                        GraphDBQueryActivity graphDBQueryActivity = (GraphDBQueryActivity)GraphDBQueryStatementPropertySection.this.getInput();
                        preparedParameterType.setDataType(12);
                        preparedParameterType.setDataTypeDisplayValue("STRING");
                        preparedParameterType.setParameterName(NameGenerator.createName("Parameter",
                                graphDBQueryActivity.getPreparedParameters(), GraphdbPackage.Literals.PREPARED_PARAMETER_TYPE__PARAMETER_NAME));
                        graphDBQueryActivity.getPreparedParameters().add(preparedParameterType);
                    }
                };
                GraphDBQueryStatementPropertySection.this.execute(command);
            }
        };
    }

    /**
     * Removes the selected rows from the activity's prepared parameters in one command.
     */
    private ViewerAction deleteAction() {
        ImageDescriptor delImage = PropertiesPlugin.getDefault().getImageRegistry()
                .getDescriptor("images/delete.gif");
        return new ViewerAction(tableField.getViewer(), "Delete", delImage) {
            public String getToolTipText() {
                return "Delete Parameter";
            }

            public void run() {
                // An empty selection returns before any command is built, so nothing is recorded
                // on the stack.
                IStructuredSelection selection = (IStructuredSelection)tableField.getViewer().getSelection();
                if (selection.isEmpty()) {
                    return;
                }
                RecordingCommand command = new RecordingCommand(GraphDBQueryStatementPropertySection.this.getEditingDomain()) {
                    protected void doExecute() {
                        // Each selected element is passed to remove on the parameter list; an
                        // element that is no longer in the list leaves the list unchanged.
                        Iterator<?> iter = selection.iterator();
                        while (iter.hasNext()) {
                            GraphDBQueryActivity graphDBQueryActivity = (GraphDBQueryActivity)GraphDBQueryStatementPropertySection.this.getInput();
                            graphDBQueryActivity.getPreparedParameters().remove(iter.next());
                        }
                    }
                };
                GraphDBQueryStatementPropertySection.this.execute(command);
            }
        };
    }

    /**
     * Moves each selected parameter up by one place within a single command.
     */
    private ViewerAction moveupAction() {
        ImageDescriptor delImage = PropertiesPlugin.getDefault().getImageRegistry()
                .getDescriptor("images/up.gif");
        return new ViewerAction(tableField.getViewer(), "Move Parameter Up", delImage) {
            public String getToolTipText() {
                return "Move Parameter Up";
            }

            public void run() {
                IStructuredSelection selection = (IStructuredSelection)tableField.getViewer().getSelection();
                if (selection.isEmpty()) {
                    return;
                }
                RecordingCommand command = new RecordingCommand(GraphDBQueryStatementPropertySection.this.getEditingDomain()) {
                    protected void doExecute() {
                        // Selected rows move up one place each, in selection order, and a row
                        // already at index 0 stays where it is. Example: list A,B,C with B and C
                        // selected top to bottom. B goes to index 0, giving B,A,C; then C at index
                        // 2 goes to index 1, giving B,C,A.
                        Iterator<?> iter = selection.iterator();
                        while (iter.hasNext()) {
                            GraphDBQueryActivity graphDBQueryActivity = (GraphDBQueryActivity)GraphDBQueryStatementPropertySection.this.getInput();
                            EObject obj = (EObject)iter.next();
                            int index = graphDBQueryActivity.getPreparedParameters().indexOf(obj);
                            if(index>0)
                                graphDBQueryActivity.getPreparedParameters().move(index-1, (PreparedParameterType)obj);
                        }
                    }
                };
                GraphDBQueryStatementPropertySection.this.execute(command);
            }
        };
    }

    /**
     * Moves each selected parameter down by one place within a single command.
     */
    private ViewerAction movedownAction() {
        ImageDescriptor delImage = PropertiesPlugin.getDefault().getImageRegistry()
                .getDescriptor("images/down.gif");
        return new ViewerAction(tableField.getViewer(), "Move Parameter Down", delImage) {
            public String getToolTipText() {
                return "Move Parameter Down";
            }

            public void run() {
                IStructuredSelection selection = (IStructuredSelection)tableField.getViewer().getSelection();
                if (selection.isEmpty()) {
                    return;
                }
                RecordingCommand command = new RecordingCommand(GraphDBQueryStatementPropertySection.this.getEditingDomain()) {
                    protected void doExecute() {
                        // Walks the selection from its last element back to the first. When the
                        // rows are selected top to bottom, the lowest row moves first and does not
                        // swap with another selected row. Example: A,B,C with A and B selected. B
                        // at index 1 goes to index 2, giving A,C,B; then A at index 0 goes to
                        // index 1, giving C,A,B. The last row of the list is never moved.
                        ListIterator<?> iter = selection.toList().listIterator(selection.size());
                        while (iter.hasPrevious()) {
                            GraphDBQueryActivity graphDBQueryActivity = (GraphDBQueryActivity)GraphDBQueryStatementPropertySection.this.getInput();
                            EObject obj = (EObject)iter.previous();
                            int index = graphDBQueryActivity.getPreparedParameters().indexOf(obj);
                            if(index>=0 && index<graphDBQueryActivity.getPreparedParameters().size()-1)
                                graphDBQueryActivity.getPreparedParameters().move(index+1, (PreparedParameterType)obj);
                        }
                    }
                };
                GraphDBQueryStatementPropertySection.this.execute(command);
            }
        };
    }
}
