/*
 * Turns one activity input into either a batched JDBC INSERT or a single SAP HANA IMPORT FROM
 * statement, and returns an XML output element that describes the result. executeOperation chooses
 * the path from the UI flag isUseImportFromStmt. Each path first extracts the input, then builds
 * the query text in the inherited query field, opens a connection and runs the query. The insert
 * path adds rows to a prepared statement in chunks of the configured batch size, keeps
 * rowsAttempted and rowsAffected in fields, and collects the rows of failed batches for logging
 * and an optional fault. The import path builds the file type, the quoted file path and a WITH
 * option list from a map, and keeps any error log path for the output.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.insert;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ActivityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ErrorRecords;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.Operation;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.Utils;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcInsertSQLException;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginException;
import com.tibco.bw.runtime.ActivityContext;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * This class performs Insert and Import From operations
 * 
 */
public class InsertOperation<N> extends Operation<N> {

    /**
     * Number of input rows the last executeQuery call tried to insert. It is reset to 0 at the
     * start of that call and written to the rowsAttempted output element.
     */
    private int rowsAttempted;

    /**
     * Rows counted as inserted by the last executeQuery call. Whole batches add their array
     * length, and failed batches add only their successful entries (see addErrorRecords). Written
     * to the rowsAffected output element.
     */
    private int rowsAffected;

    /**
     * Set by generateQuery in import mode from the ERROR_LOG_FILE_PATH option, and null when that
     * option is absent or null. Passed to generateImportFromOutput after execution.
     */
    private String errorLogFilePath = null;

    /**
     * @param insertReadUI
     * @param activityContext
     */
    public InsertOperation(final InsertReadUI<N> insertReadUI, final ActivityContext<N> activityContext) {
        // Later methods cast readUI.getUiFields() to InsertUIFields, so the UI given here must
        // yield that type, or those casts throw ClassCastException.
        super(insertReadUI, activityContext);
    }

    /**
     * Dispatches on the same isUseImportFromStmt flag that generateQuery checks, so the query that
     * gets built always matches the path that runs it.
     */
    @Override
    public N executeOperation(final N inputData, final ProcessingContext<N> processContext)
            throws SapHanaDatabaseJdbcPluginException {
        N rootOutputElement = null;
        if (((InsertUIFields) readUI.getUiFields()).isUseImportFromStmt()) {
            rootOutputElement = performImportFromOperation(inputData, processContext);
        } else {
            rootOutputElement = performInsertOperation(inputData, processContext);
        }
        return rootOutputElement;
    }

    /**
     * Perform Import From operation
     * 
     * @param inputData
     * @param processContext
     * @return rootOutputElement
     * @throws SapHanaDatabaseJdbcPluginException
     */
    private N performImportFromOperation(final N inputData, final ProcessingContext<N> processContext)
            throws SapHanaDatabaseJdbcPluginException {
        // Stays null only if an exception is thrown. Otherwise it is replaced by the import output
        // element.
        N rootOutputElement = null;
        // Trace and debug logging only. The file type is logged as configured, before any input is
        // read.
        JdbcLoggingHelper.activityLogger.trace(
                RuntimeMessageBundle.JDBC_EVENTS,
                new Object[] { new StringBuilder("Starting Import From operation for activity : ")
                        .append(activityContext.getActivityName()).toString() });
        JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.IMPORT_FILE_TYPE,
                new Object[] { ((InsertUIFields) readUI.getUiFields()).getImportFileType() });
        // Extract data from Input parameter.
        getInputData(inputData, processContext);
        // Holds the result of the inherited execute() call, which becomes the SUCCESS element of
        // the output.
        boolean success = false;
        // The import runs only when the input carries an import block with a non-blank file path.
        // Whitespace-only paths are rejected just like null ones.
        if ((activityInput.getImportInput() != null) && (activityInput.getImportInput().getFilePath() != null)
                && (!activityInput.getImportInput().getFilePath().trim().isEmpty())) {
            // getInputData must run before this, because the query reads the file path and option
            // list from activityInput. Building the query also sets errorLogFilePath, which the
            // output step below reads.
            generateQuery();
            // Open database connection.
            getConnection();
            // Execute Query.
            success = execute();
            // Generate Output.
            rootOutputElement = generateImportFromOutput(processContext, success, errorLogFilePath);
        } else {
            // No connection has been opened at this point, so failing here leaves nothing to
            // close.
            JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.INVALID_IMPORT_FILE_PATH);
            throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.INVALID_IMPORT_FILE_PATH.getErrorCode(),
                    RuntimeMessageBundle.INVALID_IMPORT_FILE_PATH.format(), true);
        }
        // Reached only on the success path, because the else branch above always throws.
        JdbcLoggingHelper.activityLogger.trace(
                RuntimeMessageBundle.JDBC_EVENTS,
                new Object[] { new StringBuilder("Finished Import From operation for activity : ")
                        .append(activityContext.getActivityName()).toString() });
        // The element holds SUCCESS and ERROR_LOG_FILE_PATH children.
        return rootOutputElement;
    }

    /**
     * Perform Insert operation
     * 
     * @param inputData
     * @param processContext
     * @return rootOutputElement
     * @throws SapHanaDatabaseJdbcPluginException
     */
    private N performInsertOperation(final N inputData, final ProcessingContext<N> processContext)
            throws SapHanaDatabaseJdbcPluginException {
        // Always replaced by generateOutput below, even when no rows were given.
        N rootOutputElement = null;
        JdbcLoggingHelper.activityLogger.trace(
                RuntimeMessageBundle.JDBC_EVENTS,
                new Object[] { new StringBuilder("Starting Insert operation for activity : ")
                        .append(activityContext.getActivityName()).toString() });
        // Logs the configured batch size before the input is read, so the value shows up even when
        // the input turns out to be empty.
        JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.BATCH_SIZE_INPUT,
                new Object[] { ((InsertUIFields) readUI.getUiFields()).getBatchSize() });
        // Extract data from Input parameter.
        getInputData(inputData, processContext);
        // With no rows, the query, connection and execution are all skipped and only a warning is
        // logged. Output is still produced, using the counters as executeQuery last set them.
        if ((activityInput.getValues() != null) && (activityInput.getValues().size() > 0)) {
            // Order matters: getInputData fills activityInput, generateQuery uses its first row
            // for the column list, and getConnection must come before executeQuery creates the
            // prepared statement.
            generateQuery();
            // Open database connection.
            getConnection();
            // Execute Query.
            executeQuery();
        } else {
            // An empty input is not a fault. The activity completes with a warning.
            JdbcLoggingHelper.activityLogger.warn(RuntimeMessageBundle.NO_INPUT_RECEIVED,
                    new Object[] { activityContext.getActivityName() });
        }
        // Generate Output.
        rootOutputElement = generateOutput(processContext);
        // Logged after output generation on both the with-rows and empty-input branches.
        JdbcLoggingHelper.activityLogger.trace(
                RuntimeMessageBundle.JDBC_EVENTS,
                new Object[] { new StringBuilder("Finished Insert operation for activity : ")
                        .append(activityContext.getActivityName()).toString() });
        // The element holds rowsAttempted and rowsAffected children.
        return rootOutputElement;
    }

    /**
     * Generate Insert or Import From Query
     */
    @Override
    public void generateQuery() {
        // Clears any query text from an earlier call, since every add* helper appends to query
        // with +=.
        query = "";
        if (((InsertUIFields) readUI.getUiFields()).isUseImportFromStmt()) {
            // Gives, for example, "IMPORT FROM CSV FILE '/data/a.csv' INTO CAT.TAB WITH TABLE
            // LOCK".
            addImportFromClause();
            addImportFromFileType();
            // The returned path is stored in the field so performImportFromOperation can report it
            // after execution.
            errorLogFilePath = addImportFromOptionList();
        } else {
            // Gives, for example, "INSERT INTO " + table + " (ID, NAME) VALUES (?, ?)". The table
            // text comes from the inherited addTableName.
            addInsertClause();
            addTableName();
            addValuesClause();
        }
        JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.QUERY, new Object[] { query });
    }

    /**
     * Add Insert clause in query
     */
    private void addInsertClause() {
        // The trailing space separates the keyword from the table name that addTableName appends
        // next.
        query += "INSERT INTO ";
    }

    /**
     * Add Values clause in query
     */
    private void addValuesClause() {
        // Both lists are built in step from the same columns, so each column name gets exactly one
        // ? placeholder.
        String valuesString = "";
        String columnNamesString = "";
        // With no rows nothing is appended, leaving only the INSERT INTO clause and the table
        // name.
        if ((activityInput.getValues() != null) && (activityInput.getValues().size() > 0)) {
            columnNamesString += "(";
            valuesString += "(";
            // Only the first row's columns shape the statement. For columns ID and NAME the loop
            // builds "(ID, NAME, " and "(?, ?, ", and the trailing ", " is then removed before the
            // closing parentheses.
            for (ActivityColumn activityColumn : activityInput.getValues().get(0)) {
                // String.valueOf turns a null column name into the text "null" rather than
                // throwing.
                columnNamesString += new StringBuilder(String.valueOf(activityColumn.getName())).append(", ").toString();
                valuesString += "?, ";
            }
            columnNamesString = Utils.removeLastSubstring(columnNamesString, ", ");
            valuesString = Utils.removeLastSubstring(valuesString, ", ");
            columnNamesString += ")";
            valuesString += ")";
            // The result has the form " (ID, NAME) VALUES (?, ?)", placed right after the table
            // name.
            query += new StringBuilder(" ").append(columnNamesString).append(" VALUES ").append(valuesString)
                    .toString();
        }
    }

    /**
     * Execute Insert query
     * 
     * @throws SapHanaDatabaseJdbcPluginException
     */
    @Override
    public void executeQuery() throws SapHanaDatabaseJdbcPluginException {
        // Every exit path, including the batch fault thrown below, passes through the outer
        // finally, which closes the prepared statement and then the connection.
        try {
            // Initializing variables needed for batch processing feature.
            rowsAttempted = 0;
            rowsAffected = 0;
            List<ErrorRecords> errorRecords = new ArrayList<>();
            int index = 0;
            // Trace with batchSize 2 and 5 rows: batches run after rows 2 and 4 (loopCount 0 and
            // 1), and the remaining row runs after the loop with loopCount 2.
            final int batchSize = ((InsertUIFields) readUI.getUiFields()).getBatchSize();
            // When false, failed batches are only logged and the activity still returns counts.
            // When true, the insert fault below is thrown after all batches have been tried.
            final boolean faultOnBatchFailure = ((InsertUIFields) readUI.getUiFields()).isFaultOnBatchFailure();
            int[] affectedRecords = null;
            int loopCount = 0;
            // The statement is created from the query built by generateQuery, which is why
            // generateQuery must run before this call.
            createPreparedStmt();
            if ((activityInput.getValues() != null) && (activityInput.getValues().size() > 0)) {
                // Counts every input row, whether or not its batch later succeeds.
                rowsAttempted = activityInput.getValues().size();

                for (List<ActivityColumn> activityColumns : activityInput.getValues()) {
                    // Binds this row's columns to the placeholders through the inherited helper,
                    // which is passed offset 0.
                    setPreparedStatementParameters(activityColumns, 0);
                    pstmt.addBatch();
                    index++;
                    // The batch runs as soon as batchSize rows have been queued. A batch size of 1
                    // or less therefore sends each row on its own.
                    if ((index >= batchSize)) {
                        try {
                            affectedRecords = pstmt.executeBatch();
                            // Adds one per entry in the returned array, meaning one per statement
                            // in the batch, rather than summing the update counts.
                            rowsAffected += affectedRecords.length;
                        } catch (BatchUpdateException be) {
                            // A failed batch does not stop the loop. Its successful and failed
                            // entries are sorted out in addErrorRecords, and later batches still
                            // run.
                            addErrorRecords(errorRecords, loopCount, batchSize, be);
                        } finally {
                            // Runs on success and failure alike, so the next batch starts empty
                            // and loopCount stays equal to the number of full batches already
                            // sent.
                            index = 0; // reset the counter for the next batch
                            loopCount++;
                        }
                    }
                }
                // Sends the final partial batch. loopCount is not advanced here because no batch
                // follows it.
                if (index > 0) {
                    try {
                        affectedRecords = pstmt.executeBatch();
                        rowsAffected += affectedRecords.length;
                    } catch (BatchUpdateException be) {
                        addErrorRecords(errorRecords, loopCount, batchSize, be);
                    } finally {
                        index = 0;
                    }
                }
                // Failures are collected across all batches first, so the log and the fault list
                // every failed batch together.
                if ((errorRecords != null) && (errorRecords.size() > 0)) {
                    displayErrorRecords(errorRecords);
                    if (faultOnBatchFailure) {
                        Object[] param = new Object[] { "Failed to insert one or more records." };
                        // Carries the entity name, the rows counted so far and the collected error
                        // records, so the caller can see partial progress.
                        throw new SapHanaDatabaseJdbcInsertSQLException(
                                RuntimeMessageBundle.BATCH_INSERT_FAILED.getErrorCode(),
                                RuntimeMessageBundle.BATCH_INSERT_FAILED.format(param), false, readUI.getUiFields()
                                        .getEntity(), rowsAffected, errorRecords);
                    }
                }
            }
        } catch (SQLException e) {
            // A null driver message becomes an empty string, so the formatted error never contains
            // the text "null" for it.
            String errorMessage = ((e.getMessage() == null) ? "" : e.getMessage());
            Object[] param = new Object[] { query, errorMessage };
            JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.QUERY_EXECUTION_FAILED, param);
            // Covers SQL errors outside the per-batch catches, such as failures while creating the
            // statement or binding parameters.
            throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.QUERY_EXECUTION_FAILED.getErrorCode(),
                    RuntimeMessageBundle.QUERY_EXECUTION_FAILED.format(param), false);
        } finally {
            // The nested try/finally makes sure closeConnection still runs if closing the
            // statement throws.
            try {
                closePreparedStatement();
            } finally {
                closeConnection();
            }
        }
    }

    /**
     * Builds one log message for all failed batches. Example: "Failed to insert one or more
     * records.\n Batch: 2\n Error Message: msg\n Failed records: \n { ID: 5, NAME: x }\n".
     */
    private void displayErrorRecords(final List<ErrorRecords> errorRecords) {
        String batchInsertFailedMsg = "Failed to insert one or more records.";

        for (ErrorRecords errorRecord : errorRecords) {
            String failedRecordsString = "";
            // Each failed row becomes " { name: value, name: value }" on its own line, and the
            // trailing ", " is removed after the last field.
            for (List<ActivityColumn> record : errorRecord.getFailedRecords()) {
                failedRecordsString += "\n { ";
                for (ActivityColumn field : record) {
                    failedRecordsString += field.getName() + ": " + field.getValue();
                    failedRecordsString += ", ";
                }
                failedRecordsString = Utils.removeLastSubstring(failedRecordsString, ", ");
                failedRecordsString += " }";
            }
            // The batch index is the 1-based number set in addErrorRecords.
            batchInsertFailedMsg += "\n Batch: " + errorRecord.getBatchIndex();
            batchInsertFailedMsg += "\n Error Message: " + errorRecord.getErrorMessage();
            batchInsertFailedMsg += "\n Failed records: " + failedRecordsString + "\n";
        }

        Object[] param = new Object[] { batchInsertFailedMsg };
        // Logged as a single error entry, whether or not the fault is thrown afterwards.
        JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.BATCH_INSERT_FAILED, param);
    }

    /**
     * Sorts one failed batch by its update counts. Entries above 0 or equal to SUCCESS_NO_INFO
     * count as affected rows, and all others map back to their input row.
     */
    private void addErrorRecords(final List<ErrorRecords> errorRecords, final int loopCount, final int batchSize,
            final BatchUpdateException be) {
        String errorMessage = ((be.getMessage() == null) ? "" : be.getMessage());
        List<List<ActivityColumn>> failedRecords = new ArrayList<>();
        // Entry i of the array is taken to match the i-th row of this batch. If the array is
        // shorter than the batch, the rows past its end are neither counted nor listed.
        int[] insCnts = be.getUpdateCounts();
        for (int i = 0; i < insCnts.length; i++) {
            if ((insCnts[i] > 0) || (insCnts[i] == Statement.SUCCESS_NO_INFO)) {
                rowsAffected++;
            } else {
                // Maps the batch position back to the input list. With batchSize 3, loopCount 1
                // and i = 2, this picks row 5.
                List<ActivityColumn> record = activityInput.getValues().get((loopCount * batchSize) + i);
                failedRecords.add(record);
            }
        }
        // Stores a 1-based batch number, so the first batch (loopCount 0) is reported as Batch 1.
        errorRecords.add(new ErrorRecords((loopCount + 1), errorMessage, failedRecords));
    }

    /**
     * Generate Insert output data
     * 
     * @param processContext
     * @return outputRootElement
     */
    @Override
    public N generateOutput(final ProcessingContext<N> processContext) {
        // The root element comes from the inherited getOutputRootElement. Both child elements are
        // created with an empty namespace and prefix.
        N rootElement = getOutputRootElement(processContext);
        final MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
        final NodeFactory<N> factory = mutableModel.getFactory(rootElement);
        // Each child is filled with its text node before being attached to the root, and
        // rowsAttempted comes before rowsAffected.
        N rowsAttemptedNode = factory.createElement("", "rowsAttempted", "");
        // The counters are written as decimal text, for example "5".
        N rowsAttemptedVal = factory.createText(String.valueOf(rowsAttempted));
        mutableModel.appendChild(rowsAttemptedNode, rowsAttemptedVal);
        mutableModel.appendChild(rootElement, rowsAttemptedNode);
        N rowsAffectedNode = factory.createElement("", "rowsAffected", "");
        N rowsAffectedVal = factory.createText(String.valueOf(rowsAffected));
        mutableModel.appendChild(rowsAffectedNode, rowsAffectedVal);
        mutableModel.appendChild(rootElement, rowsAffectedNode);
        return rootElement;
    }

    /**
     * Add Import From clause in query
     */
    private void addImportFromClause() {
        // The file type and the quoted path come next, from addImportFromFileType.
        query += "IMPORT FROM ";
    }

    /**
     * Add ImportFrom file type clause in query
     */
    private void addImportFromFileType() {
        // The configured type text goes into the statement as is, followed by the path as a
        // single-quoted literal.
        String importFileType = ((InsertUIFields) readUI.getUiFields()).getImportFileType();
        query += importFileType;
        // Single quotes in the path are doubled, so "/d/o'k.csv" becomes '/d/o''k.csv'.
        query += new StringBuilder(" '").append(escapeLiteral(activityInput.getImportInput().getFilePath()))
                .append("'").toString();
        // Only the exact type "CSV FILE" gets an INTO catalog.entity target. Every other type ends
        // after the path.
        if ("CSV FILE".equals(importFileType)) {
            query += new StringBuilder(" INTO ").append(readUI.getUiFields().getCatalog()).append(".")
                    .append(readUI.getUiFields().getEntity()).toString();
        }
    }

    /**
     * Add Import From Option List clause in query
     * 
     * @return error log file path, or null if none was given
     */
    private String addImportFromOptionList() {
        // Stays null unless an ERROR_LOG_FILE_PATH entry with a non-null value is found. It is
        // then returned and becomes the output field.
        String errorLogFilePath = null;
        // Set from a pre-scan before the main loop. Map iteration order is not fixed, so the
        // COLUMN_LIST_IN_FIRST_ROW case has to know this flag no matter where its own entry falls.
        boolean colListFirstRowWithSchemaFlex = false;
        String colNameListWithSchemaFlex = null;
        // With no options, or an empty map, no WITH clause is added and null is returned.
        if ((activityInput.getImportInput().getOptionList() != null)
                && (activityInput.getImportInput().getOptionList().size() > 0)) {
            String importOptionListQuery = "";
            if (activityInput
                    .getImportInput()
                    .getOptionList()
                    .containsKey("COLUMN_LIST_IN_FIRST_ROW_WITH_SCHEMA_FLEXIBILITY")) {
                // Any non-null value is turned to text, and Boolean.valueOf treats everything
                // except a case-insensitive "true" as false.
                String value = Objects.toString(activityInput
                        .getImportInput()
                        .getOptionList()
                        .get("COLUMN_LIST_IN_FIRST_ROW_WITH_SCHEMA_FLEXIBILITY"), null);
                if (value != null) {
                    colListFirstRowWithSchemaFlex = Boolean.valueOf(value);
                }
            }
            if (activityInput
                    .getImportInput()
                    .getOptionList()
                    .containsKey("COLUMN_NAME_LIST_WITH_SCHEMA_FLEXIBILITY")) {
                // A non-null value here suppresses the plain COLUMN_NAME_LIST option, so only the
                // schema-flexible column list gets emitted.
                String value = Objects.toString(activityInput
                        .getImportInput()
                        .getOptionList()
                        .get("COLUMN_NAME_LIST_WITH_SCHEMA_FLEXIBILITY"), null);
                if (value != null) {
                    colNameListWithSchemaFlex = value;
                }
            }
            // Options are appended in map iteration order. Entries with null values are skipped,
            // and unknown keys hit the default case and add nothing.
            for (Map.Entry<String, Object> entry : activityInput.getImportInput().getOptionList().entrySet()) {
                String optionName = entry.getKey();
                String value = (entry.getValue() == null) ? null : String.valueOf(entry.getValue());
                if (value == null) {
                    continue;
                }
                // Boolean options add their keyword only when the value is "true". Text options
                // are single-quoted with quotes doubled, and numeric options go through
                // Integer.valueOf.
                switch (optionName) {
                case "TABLE_LOCK":
                    if (Boolean.valueOf(value)) {
                        importOptionListQuery += " TABLE LOCK";
                    }
                    break;
                case "FAIL_ON_INVALID_DATA":
                    if (Boolean.valueOf(value)) {
                        importOptionListQuery += " FAIL ON INVALID DATA";
                    }
                    break;
                case "ERROR_LOG_FILE_PATH":
                    // The raw value is kept for the output, while the escaped value goes into the
                    // query.
                    errorLogFilePath = value;
                    importOptionListQuery += new StringBuilder(" ERROR LOG '").append(escapeLiteral(errorLogFilePath))
                            .append("'").toString();
                    break;
                case "FIELD_DELIMITED_BY":
                    importOptionListQuery += new StringBuilder(" FIELD DELIMITED BY '").append(escapeLiteral(value))
                            .append("'").toString();
                    break;
                case "OPTIONALLY_ENCLOSED_BY":
                    importOptionListQuery += new StringBuilder(" OPTIONALLY ENCLOSED BY '").append(escapeLiteral(value))
                            .append("'").toString();
                    break;
                case "ESCAPE_CHARACTER":
                    importOptionListQuery += new StringBuilder(" ESCAPE '").append(escapeLiteral(value)).append("'")
                            .toString();
                    break;
                case "RECORD_DELIMITED_BY":
                    importOptionListQuery += new StringBuilder(" RECORD DELIMITED BY '").append(escapeLiteral(value))
                            .append("'").toString();
                    break;
                case "TIMESTAMP_FORMAT":
                    importOptionListQuery += new StringBuilder(" TIMESTAMP FORMAT '").append(escapeLiteral(value))
                            .append("'").toString();
                    break;
                case "TIME_FORMAT":
                    importOptionListQuery += new StringBuilder(" TIME FORMAT '").append(escapeLiteral(value))
                            .append("'").toString();
                    break;
                case "DATE_FORMAT":
                    importOptionListQuery += new StringBuilder(" DATE FORMAT '").append(escapeLiteral(value))
                            .append("'").toString();
                    break;
                case "NO_TYPE_CHECK":
                    if (Boolean.valueOf(value)) {
                        importOptionListQuery += " NO TYPE CHECK";
                    }
                    break;
                case "SKIP_FIRST_N_ROW":
                    // A non-numeric value makes Integer.valueOf throw NumberFormatException, which
                    // this method does not catch. The same applies to BATCH_SIZE and
                    // NUMBER_OF_THREADS.
                    importOptionListQuery += new StringBuilder(" SKIP FIRST ").append(Integer.valueOf(value))
                            .append(" ROW").toString();
                    break;
                case "BATCH_SIZE":
                    importOptionListQuery += new StringBuilder(" BATCH ").append(Integer.valueOf(value)).toString();
                    break;
                case "NUMBER_OF_THREADS":
                    importOptionListQuery += new StringBuilder(" THREADS ").append(Integer.valueOf(value)).toString();
                    break;
                case "COLUMN_LIST_IN_FIRST_ROW":
                    // Skipped when the schema-flexible variant was set to true, so the two
                    // first-row column list clauses are never emitted together.
                    if (!colListFirstRowWithSchemaFlex && Boolean.valueOf(value)) {
                        importOptionListQuery += " COLUMN LIST IN FIRST ROW";
                    }
                    break;
                case "COLUMN_NAME_LIST":
                    // Example: "a, b" gives " COLUMN LIST ("a", "b")". Each name is trimmed,
                    // wrapped in double quotes, and has any double quotes inside it doubled.
                    if (colNameListWithSchemaFlex == null) {
                        String colList = "";
                        colList += "(";
                        // A value without a comma is treated as a single column name, for example
                        // "a" gives ("a").
                        if (value.contains(",")) {
                            final String[] columnNames = value.split(",");
                            for (String col : columnNames) {
                                col = col.trim();
                                colList = new StringBuilder(String.valueOf(colList)).append("\"")
                                        .append(escapeIdentifier(col)).append("\"").append(", ").toString();
                            }
                            colList = Utils.removeLastSubstring(colList, ", ");
                        } else {
                            value = value.trim();
                            colList = new StringBuilder(String.valueOf(colList)).append("\"")
                                    .append(escapeIdentifier(value)).append("\"").toString();
                        }
                        colList += ")";
                        importOptionListQuery += new StringBuilder(" COLUMN LIST ").append(colList).toString();
                    }
                    break;
                case "COLUMN_LIST_IN_FIRST_ROW_WITH_SCHEMA_FLEXIBILITY":
                    // Emitted independently of COLUMN_LIST_IN_FIRST_ROW, which is what yields to
                    // this option.
                    if (Boolean.valueOf(value)) {
                        importOptionListQuery += " COLUMN LIST IN FIRST ROW WITH SCHEMA FLEXIBILITY";
                    }
                    break;
                case "COLUMN_NAME_LIST_WITH_SCHEMA_FLEXIBILITY":
                    // The pre-scan gave the same non-null value, so this check passes whenever
                    // this entry is reached with a value.
                    if (colNameListWithSchemaFlex != null) {
                        String colList = "";
                        colList += "(";
                        if (value.contains(",")) {
                            final String[] columnNames = value.split(",");
                            for (String col : columnNames) {
                                col = col.trim();
                                colList = new StringBuilder(String.valueOf(colList)).append("\"")
                                        .append(escapeIdentifier(col)).append("\"").append(", ").toString();
                            }
                            colList = Utils.removeLastSubstring(colList, ", ");
                        } else {
                            value = value.trim();
                            colList = new StringBuilder(String.valueOf(colList)).append("\"")
                                    .append(escapeIdentifier(value)).append("\"").toString();
                        }
                        colList += ")";
                        // Produces, for example, " COLUMN LIST ("a", "b") WITH SCHEMA
                        // FLEXIBILITY".
                        importOptionListQuery += new StringBuilder(" COLUMN LIST ").append(colList)
                                .append(" WITH SCHEMA FLEXIBILITY").toString();
                    }
                    break;
                default:
                    break;
                }
            }
            // The WITH keyword is prefixed only when some option added text. Example: " WITH TABLE
            // LOCK SKIP FIRST 1 ROW".
            if (importOptionListQuery != "") {
                query += new StringBuilder(" WITH").append(importOptionListQuery).toString();
            }
        }
        return errorLogFilePath;
    }

    /**
     * Generate Output message for the Import From Operation
     * 
     * @param processContext
     * @param success
     * @param errorLogFilePath
     * @return outputRootElement
     */
    private N generateImportFromOutput(final ProcessingContext<N> processContext, final boolean success,
            final String errorLogFilePath) {
        // SUCCESS and ERROR_LOG_FILE_PATH are both filled before being appended to the root, in
        // that order.
        N rootElement = getOutputRootElement(processContext);
        final MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
        final NodeFactory<N> factory = mutableModel.getFactory(rootElement);
        N statusNode = factory.createElement("", "SUCCESS", "");
        // Written as "true" or "false", taken from the result of execute().
        N statusVal = factory.createText(String.valueOf(success));
        mutableModel.appendChild(statusNode, statusVal);
        N errorLogFilePathNode = factory.createElement("", "ERROR_LOG_FILE_PATH", "");
        // Without a path, the element is left empty and marked nil. It still appears in the output
        // instead of being left out.
        if (errorLogFilePath != null) {
            N errorLogFilePathVal = factory.createText(errorLogFilePath);
            mutableModel.appendChild(errorLogFilePathNode, errorLogFilePathVal);
        } else {
            // The xsi prefix is declared on the element itself so that the nil attribute below
            // resolves.
            mutableModel.insertNamespace(errorLogFilePathNode, "xsi",
                    "http://www.w3.org/2001/XMLSchema-instance");
            N nillableAttribute = factory.createAttribute("http://www.w3.org/2001/XMLSchema-instance",
                    "nil", "xsi", "true");
            mutableModel.insertAttribute(errorLogFilePathNode, nillableAttribute);
        }
        mutableModel.appendChild(rootElement, statusNode);
        mutableModel.appendChild(rootElement, errorLogFilePathNode);
        return rootElement;
    }

    /**
     * Escape a value for use inside a single-quoted SQL string literal
     */
    private static String escapeLiteral(final String value) {
        // Doubling a single quote keeps it inside an SQL string literal, so O'Brien becomes
        // O''Brien. A null input returns null.
        return (value == null) ? null : value.replace("'", "''");
    }

    /**
     * Escape a value for use inside a double-quoted SQL identifier
     */
    private static String escapeIdentifier(final String value) {
        // Doubling a double quote keeps it inside a quoted identifier, so a"b becomes a""b. A null
        // input returns null.
        return (value == null) ? null : value.replace("\"", "\"\"");
    }
}
