/*
 * Runs a data selector SELECT against BigQuery. doSelectOperation first reads the reconnect
 * settings from the shared resource. It then calls generateQuery, which validates the first input
 * statement against the object-picker table and builds updatedQuery. Next it opens a BigQuery
 * client for the configured authentication type and calls processData, which runs updatedQuery
 * through executeQuery once per input statement. Last, generateOutput converts the collected
 * results to an output node. executeQuery and pollToReconnect share the bigquery client and the
 * retry fields, so generateQuery and the client setup must run before processData.
 */
package com.tibco.bw.palette.bigquery.runtime.dataselector;

import com.google.api.gax.paging.Page;
import com.google.cloud.bigquery.BigQuery;
import com.google.cloud.bigquery.BigQueryException;
import com.google.cloud.bigquery.DatasetId;
import com.google.cloud.bigquery.JobException;
import com.google.cloud.bigquery.QueryJobConfiguration;
import com.google.cloud.bigquery.Table;
import com.google.cloud.bigquery.TableResult;
import com.tibco.bw.palette.bigquery.runtime.BigQueryLoggingHelper;
import com.tibco.bw.palette.bigquery.runtime.BigQueryMessageBundle;
import com.tibco.bw.palette.bigquery.runtime.common.ConnectionUtil;
import com.tibco.bw.palette.bigquery.runtime.dataselector.input.ReadDataSelectorInputData;
import com.tibco.bw.palette.bigquery.runtime.dataselector.input.SqlRequestInputField;
import com.tibco.bw.palette.bigquery.runtime.dataselector.input.StatementFields;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryPluginException;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryPluginValidationFault;
import com.tibco.bw.palette.bigquery.runtime.util.BigQueryUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.bigquery.runtime.BigQueryConnectionResource;
import com.tibco.bw.sharedresource.bigquery.runtime.DBSelector;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

/**
 * This class contains helper methods invoked by data selector activity
 */
public class DataSelectorHelper<N> {
    protected ActivityContext<N> activityContext;
    /**
     * Holds the first statement's SQL, rewritten to the override dataset when one is set;
     * processData copies it into the output as the SQL string.
     */
    protected String query = "";
    /**
     * The text actually sent to BigQuery, with the table name quoted for the chosen SQL dialect
     * and an optional LIMIT clause; generateQuery sets it.
     */
    protected String updatedQuery = "";

    protected PreparedStatement pstmt;
    private BigQueryConnectionResource sharedResourceobject;
    private DataSelectorCatalog dataCatalog;
    private BigQuery bigquery;
    private DataSelectorOutputData outputData;
    private SqlRequestInputField sqlRequestInputFields;

    /**
     * Remaining reconnect attempts; -1 means poll without limit. pollToReconnect decrements it in
     * place, and only doSelectOperation resets it.
     */
    private long max_conn_retry = -1;
    /**
     * Sleep in milliseconds between reconnect probes.
     */
    private long polling_interval = -1;

    public DataSelectorHelper() {
    }

    public DataSelectorHelper(DataSelectorCatalog catalog, BigQueryConnectionResource sharedResObj,
                              ActivityContext<N> actContext) {
        this.dataCatalog = catalog;
        this.sharedResourceobject = sharedResObj;
        this.activityContext = actContext;
    }

    /**
     * This method is to perform a Select Operation for given SQL query
     *
     * @param inputData parsed input message data
     * @param processingContext parent processing context
     * @return selected data in the form of a document node
     */
    public N doSelectOperation(N inputData, ProcessingContext<N> processingContext)
            throws IOException, BigQueryPluginException, BigQueryPluginValidationFault, JobException, InterruptedException {
        BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG,
                new Object[]{new StringBuilder().append("Starting Select operation for activity : ").
                append(activityContext.getActivityName()).toString()});

         String pollInt = sharedResourceobject.getReconnectInterval();
         String maxRetry = sharedResourceobject.getMaxReconnectAttempts();

         // Blank settings fall back to 15000 ms and 12 attempts; a non-numeric value makes
         // Long.parseLong throw NumberFormatException.
         polling_interval = BigQueryUtil.checkStringIsNullorEmpty(pollInt) ? 15000L: Long.parseLong(pollInt);
         max_conn_retry   = BigQueryUtil.checkStringIsNullorEmpty(maxRetry) ? 12L  : Long.parseLong(maxRetry);

        /**
         * Validating the input info necessary for performing the SELECT operation
         */
        generateQuery(inputData, processingContext);

        /**
        * Service account key authentication
        */
        if (sharedResourceobject.getAuthenticationType().equalsIgnoreCase("Service Account Key")) {
            /**
            * Initializing Bigquery object to execute queries
            */
            bigquery = new ConnectionUtil().getAuthorizationUsingServiceAccountKey(
                    sharedResourceobject.getJsonFileArray(), sharedResourceobject.getProjectID());
        } else if (sharedResourceobject.getAuthenticationType().equalsIgnoreCase("OAuth 2.0")) {
            /**
             * Initiating the OAuth connection credential
             */
            bigquery = new ConnectionUtil()
                    .getAuthorizationUsingOAuth(sharedResourceobject.getApiKey(), sharedResourceobject.getProjectID(),
                            sharedResourceobject.getSecretFileUrl(), sharedResourceobject.getRefreshToken());
        }

        // A fresh output holder per call, so results from an earlier invocation of this helper are
        // not carried over.
        outputData = new DataSelectorOutputData();
        /**
         * Executing queries to process data
         */
        processData();

        /**
         * Creating output
         */
        N rootOutputElement = generateOutput(outputData);
        BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG,
                new Object[]{new StringBuilder().append("Finished Select operation for activity : ").
                        append(activityContext.getActivityName()).toString()});

        return rootOutputElement;
    }

    /**
     * This method runs the given SQL query
     */
    private void processData() throws IOException, JobException, InterruptedException {
        /**
         * Executing the query once per input statement
         */
        TableResult responseData = null;
        // Each statement triggers one execution of updatedQuery, which generateQuery built from
        // the first statement's SQL only.
        List<StatementFields> stmtSequence = sqlRequestInputFields.getStatementfieldsList();
        Integer count = 0;
        // Linked maps keep results in statement order. Every count key (1, 2, ...) refers to the
        // same staMap instance, which collects the result of each statement.
        Map<Integer, Map<StatementFields, TableResult>> complexOutMap = new LinkedHashMap<>();
        Map<StatementFields, TableResult> staMap = new LinkedHashMap<>();
        for (StatementFields stmtInstance : stmtSequence) {
            count += 1;
            responseData = executeQuery();
            staMap.put(stmtInstance, responseData);
            complexOutMap.put(count, staMap);
            outputData.setSqlString(this.query);
        }

        // Logs the row count of the result from the last loop iteration.
        BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BQ_DATASELECTOR_TOTAL_ROWS_SELECTED,
                new Object[]{responseData.getTotalRows()});

        /**
         * Setting output data
         */
        outputData.setComplexOutMap(complexOutMap);
        // Marks this as a successful run for the output builder.
        outputData.setIsException(false);
    }

    /**
     * This method generates the SQL query from fields of input message
     */
    public void generateQuery(N input, ProcessingContext<N> processingContext)
            throws BigQueryPluginException, BigQueryPluginValidationFault {
        // Reset so that a failure in readInput leaves no SQL from a previous call in this.query.
        this.query = "";
        ReadDataSelectorInputData<N> readInputData = new ReadDataSelectorInputData<N>(input, processingContext);
        sqlRequestInputFields = readInputData.readInput();
        // Only the first statement's SQL is validated and turned into the query.
        this.query = sqlRequestInputFields.getStatementfieldsList().get(0).getSqlString();
        boolean legacySQL = dataCatalog.isLegacySQL();
        int maxRows;

        // The check is case-insensitive but does not trim, so SQL with leading whitespace or SQL
        // that does not begin with the word SELECT is rejected with a validation fault.
        if (!this.query
                .toLowerCase().startsWith("select")) {
            Object[] param = new Object[]{this.query};
            BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_SELECTOR_INVALID_QUERY_ERROR,
                    param);
            throw new BigQueryPluginValidationFault(activityContext,
                    String.valueOf(BigQueryMessageBundle.BQ_DATA_SELECTOR_INVALID_QUERY_ERROR.getErrorCode()),
                    BigQueryMessageBundle.BQ_DATA_SELECTOR_INVALID_QUERY_ERROR.format(param));
        }

        String qualifiedTableNameFromInput = "";
        String tableNameFromSchema = "";
        String updatedTableName = "";
        /**
         * Get qualified table name from input query and check with table in schema
         */
        Pattern p = Pattern.compile("\\bFROM\\s+([^\\s()]+)(?![^(]*\\))", Pattern.CASE_INSENSITIVE);
        // The regex captures the token after the first FROM that is not followed by a ')' without
        // an intervening '('. That skips FROM clauses inside parenthesised subqueries: in "SELECT
        // * FROM ds.t WHERE x IN (SELECT y FROM ds.u)" it yields "ds.t".
        Matcher result = p.matcher(this.query);
        while (result.find()) {
            qualifiedTableNameFromInput = result.group(1);
            break; // taking the first table that a FROM outside parentheses names
        }

        // Finds the first selector whose name equals the object picker and builds "dataset.table"
        // from it; if none matches, tableNameFromSchema stays empty.
        for (DBSelector selector : sharedResourceobject.getDbSelectorList()) {
            if (selector.getName().equals(dataCatalog.getObjectPicker())) {
                // is dataset over ridden ?
                if (StringUtils.isNotEmpty(dataCatalog.getOverrideDataSetName())) {
                    String oldDataSetName = sharedResourceobject.getDatasetName();
                    tableNameFromSchema = dataCatalog.getOverrideDataSetName() + "." + selector.getEntity().getName();
                    // Rewrites the query to use the override dataset. The schema name and the input
                    // table name use the override dataset too, so both sides of the later comparison agree.
                    this.query = BigQueryUtil.reformQuery(oldDataSetName, dataCatalog.getOverrideDataSetName(), this.query);
                    qualifiedTableNameFromInput = BigQueryUtil.reformQuery(oldDataSetName, dataCatalog.getOverrideDataSetName(), qualifiedTableNameFromInput);
                } else {
                    tableNameFromSchema = sharedResourceobject.getDatasetName() + "." + selector.getEntity().getName();
                }
                break; // taking first match with Object Picker
            }
        }

        /**
         * If SQL query is valid, maxRows should be checked
         */
        maxRows = dataCatalog.getMaxRows();
        // Zero passes this check and means no LIMIT is added; a positive value is appended later
        // as " LIMIT n".
        if (maxRows < 0) {
            Object[] param = new Object[]{dataCatalog.getSelectorName(), maxRows};
            if (BigQueryLoggingHelper.activityLogger.isErrorEnabled()) {
                BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_SELECTOR_NEGATIVE_MAXROW_SIZE_MSG,
                        param);
            }
            throw new BigQueryPluginValidationFault(activityContext,
                    String.valueOf(BigQueryMessageBundle.BQ_DATA_SELECTOR_NEGATIVE_MAXROW_SIZE_MSG.getErrorCode()),
                    BigQueryMessageBundle.BQ_DATA_SELECTOR_NEGATIVE_MAXROW_SIZE_MSG.format(param));
        } else {
            BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BQ_DATASELECTOR_MAXROWS,
                    new Object[]{dataCatalog.getMaxRows()});
        }

        // Must run before the charAt(0) calls below, which would throw
        // StringIndexOutOfBoundsException on an empty name.
        if (qualifiedTableNameFromInput.isEmpty()) {
            Object[] param = new Object[]{this.query};
            BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_SELECTOR_ENTITY_MISMATCH_ERROR,
                    param);
            throw new BigQueryPluginValidationFault(activityContext,
                    String.valueOf(BigQueryMessageBundle.BQ_DATA_SELECTOR_ENTITY_MISMATCH_ERROR.getErrorCode()),
                    BigQueryMessageBundle.BQ_DATA_SELECTOR_ENTITY_MISMATCH_ERROR.format(param));
        }

        // For legacy SQL, both names are put in square brackets. For example, "`ds.tbl`" from the
        // query becomes "[ds.tbl]", and schema name "ds.tbl" also becomes "[ds.tbl]", so the two
        // match.
        if (legacySQL && qualifiedTableNameFromInput.startsWith("`")) {
            // format is `datasetname.tablename` e.g. `baseTestDataset.TaskDetail`
            updatedTableName = qualifiedTableNameFromInput.substring(1, qualifiedTableNameFromInput.length() - 1);
            updatedTableName = "[" + updatedTableName + "]";
        } else if (legacySQL && (Character.isDigit(qualifiedTableNameFromInput.charAt(0))
                || Character.isAlphabetic(qualifiedTableNameFromInput.charAt(0)))) {
            updatedTableName = "[" + qualifiedTableNameFromInput + "]";
        }

        // Brackets the schema name under the same first-character conditions as the input name, so
        // both sides of the comparison have the same form.
        if (legacySQL && (qualifiedTableNameFromInput.startsWith("`") || Character.isDigit(qualifiedTableNameFromInput.charAt(0))
                || Character.isAlphabetic(qualifiedTableNameFromInput.charAt(0)))) {
            tableNameFromSchema = "[" + tableNameFromSchema + "]";
        }

        // For standard SQL with a backtick-quoted input, the schema name is given backticks too.
        // For example, "`ds.tbl`" is compared with "`ds.tbl`".
        if (!legacySQL && qualifiedTableNameFromInput.startsWith("`") && !tableNameFromSchema.startsWith("`")) {
            tableNameFromSchema = "`" + tableNameFromSchema + "`";
            updatedTableName = qualifiedTableNameFromInput;
        } else if (!legacySQL && Character.isDigit(qualifiedTableNameFromInput.charAt(0))) {
            // An input name starting with a digit is backtick-quoted, and the schema name is set
            // to that same quoted value.
            updatedTableName = "`" + qualifiedTableNameFromInput + "`";
            tableNameFromSchema = updatedTableName;
        } else if ((!legacySQL && qualifiedTableNameFromInput.startsWith("`"))
                || (!legacySQL && Character.isAlphabetic(qualifiedTableNameFromInput.charAt(0)))) {
            // An unquoted name starting with a letter is used as is, so it must equal
            // "dataset.table" exactly.
            updatedTableName = qualifiedTableNameFromInput;
        }

        // Any other first character leaves updatedTableName empty, which reaches the mismatch
        // fault unless the schema name is also empty.
        if (updatedTableName.equals(tableNameFromSchema)) {
            // String.replace swaps every literal occurrence of the input table name, not only the
            // one after FROM.
            this.updatedQuery = this.query.replace(qualifiedTableNameFromInput, updatedTableName);
            // For example, maxRows 10 turns "SELECT * FROM ds.tbl" into "SELECT * FROM ds.tbl
            // LIMIT 10".
            if (maxRows > 0) {
                this.updatedQuery = this.updatedQuery + " LIMIT " + maxRows;
            }
            BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BQ_QUERY, new Object[]{this.updatedQuery});
        } else { // Mismatched with Object picker
            //throw exception
            Object[] param = new Object[]{this.query};
            BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_SELECTOR_ENTITY_MISMATCH_ERROR,
                    param);
            throw new BigQueryPluginValidationFault(activityContext,
                    String.valueOf(BigQueryMessageBundle.BQ_DATA_SELECTOR_ENTITY_MISMATCH_ERROR.getErrorCode()),
                    BigQueryMessageBundle.BQ_DATA_SELECTOR_ENTITY_MISMATCH_ERROR.format(param));
        }
    }

    /**
     * This method generates output from parsed response data and returns generated output in the form of node type
     *
     * @param outputData data to be transformed to XML node
     * @return N
     */
    public N generateOutput(DataSelectorOutputData outputData) {
        // Call order matters: init binds the activity context, addbody prepares the body, and
        // addParent fills in the results, applying the empty-string-as-null setting.
        DataSelectorOutputUtil<N> selectorOutputUtil = new DataSelectorOutputUtil<N>();
        selectorOutputUtil.init(activityContext);
        selectorOutputUtil.addbody();
        N output = selectorOutputUtil.addParent(outputData, dataCatalog.isEmptyStringAsNull());
        return output;
    }

    /**
     * This method generates output root element for the message to be sent
     */
    protected N getOutputRootElement(ProcessingContext<N> processingContext) {

        // Builds a one-element document: an empty ActivityOutput element in the activity output
        // type's namespace, with prefix ns0.
        FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
        Model<N> model = processingContext.getModel();

        builder.startDocument(null, "xml");
        try {

            builder.startElement(activityContext.getActivityOutputType()
                    .getTargetNamespace(), "ActivityOutput", "ns0");
            builder.endElement();
        } finally {
            // Closes the document even if building the element throws, so the builder is not left
            // mid-document.
            builder.endDocument();
        }

        N output = builder.getNode();
        // Returns the ActivityOutput element rather than the document node that wraps it.
        return model.getFirstChild(output);
    }

    /**
     * This is to execute query
     *
     * @return {@link TableResult}
     * @throws IOException
     */
    private TableResult executeQuery() throws IOException, JobException, InterruptedException {
        QueryJobConfiguration queryConfig = null;
        TableResult result = null;
        String reconnectStatus = "";

        try {
            // The configuration is built before the query call so that the single retry after a
            // reconnect reuses it.
            QueryJobConfiguration.Builder builder = QueryJobConfiguration.newBuilder(updatedQuery);
            // Legacy SQL ignores the query timeout; standard SQL sets a job timeout only when it
            // is positive.
            if (dataCatalog.isLegacySQL()) {
                builder = builder.setUseLegacySql(true);
            } else {
                if (dataCatalog.getQueryTimeout() > 0) {
                    builder = builder.setJobTimeoutMs(Long.valueOf(dataCatalog.getQueryTimeout()));
                }
            }
            queryConfig = builder.build();
            result = bigquery.query(queryConfig);
        } catch(BigQueryException be) {
            String errorMessage = be.getMessage();

            // Only errors whose message contains "googleapis.com" are treated as a lost
            // connection; any other BigQueryException is rethrown unchanged.
            if(!errorMessage.contains("googleapis.com")){
                throw be;
            }

            // Connection broken, polling to reconnect
            reconnectStatus = pollToReconnect();

            // When polling fails, the original exception is thrown rather than a polling error.
            if("Success".equals(reconnectStatus)){
                BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BIGQUERY_RECONNECTED_SUCCESSFULLY_MESSAGE);
            }else{
                throw be;
            }

            try{
                // After a successful reconnect, the query is retried once; a second failure goes
                // to the caller.
                result = bigquery.query(queryConfig);
            }catch(Exception cEx1){
               throw cEx1;
           }
        }
        return result;
    }

    /**
     * This function will attempt connection with BigQuery and loop depending on max attempt value.
     *
     * @return String
     */
    private String pollToReconnect(){
        long counter = 0L;

        // Zero configured attempts means the first lost connection is reported as Failure without
        // probing.
        if(max_conn_retry == 0L){
            return "Failure";
        }

        while(true){
            try{
                // A probe counts as success when listing the tables of the configured project and
                // dataset returns a page.
                if(bigquery != null){
                    DatasetId datasetId = DatasetId.of(sharedResourceobject.getProjectID(), sharedResourceobject.getDatasetName());
                    Page<Table> tableRef = bigquery.listTables(datasetId);
                    if(tableRef != null) {
                        return "Success";
                    }
                }
                // not reachable yet, try again right away
                continue;
          }catch(Exception ex){
                String errorMessage = null;

                if (ex.getMessage() == null) {
                    errorMessage = "";
                } else {
                    errorMessage = new StringBuilder().append("\n ").append(ex.getMessage()).toString();
                }

                Object[] param = new Object[] {this.max_conn_retry, counter};

                // Only connection-type errors count against the retry budget. Any other exception
                // leaves the catch block and reaches the Success return below.
                if(errorMessage.contains("googleapis.com")){
                    BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BIGQUERY_CONNECTION_LOST_MESSAGE.format(param));

                    // max_conn_retry = -1, polling continues indefinitely
                    if(max_conn_retry == -1){
                        // With -1 the counter is never decremented, so polling repeats without
                        // sleeping until a probe succeeds.
                        continue;
                    }else{
                        // For example, with max_conn_retry 2, the first two failures drop it to 1
                        // and then 0 and each sleeps; the third drops it to -1 and returns
                        // Failure.
                        max_conn_retry -= 1;   // decrement retry count
                        counter += 1;          //increment counter for reporting to user
                    }

                    if(max_conn_retry >= 0){ // if retry_count > 0  continue polling
                        try {
                            Thread.sleep(this.polling_interval); // polling interval to reconnect
                            continue;
                        }catch(InterruptedException ie) {
                            // Restores the interrupt flag so callers can still see the
                            // interruption, then gives up.
                            Thread.currentThread().interrupt();
                            return "Failure";
                        }
                    }else{
                        return "Failure";
                    }
                }

            }
            // Reached when a caught exception's message lacks "googleapis.com".
            return "Success";
        }
    }

}
