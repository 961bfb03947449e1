package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.fault.ADBDataMergerException;
import com.tibco.bw.palette.adbplugin.fault.ADBMergerSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.ADBMergerValidationExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.InputData;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.ReadInputData;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.TableInputNode;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBDatabaseUtil;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBMergerOutputUtil;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.palette.adbplugin.runtime.util.BaseAsyncActivity;
import com.tibco.bw.palette.adbplugin.runtime.util.ExecuteContext;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;
import com.tibco.bw.sharedresource.adbplugin.runtime.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.runtime.Row;
import com.tibco.bw.sharedresource.adbplugin.runtime.TableConfiguration;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * DataMerger Data merger activity.
 * 
 * For each execution this class splits the input into batches and runs an ADBMergerHandler instance per batch.
 * 
 * Upon successful initialization of the activity, this class creates a ADBMergerCatalog instance for the DataMerger service configured to this activity.
 * 
 * @param <N>
 *            xml type
 */
public class DataMergerActivity<N> extends BaseAsyncActivity<N> {

    @Property
    public DataMerger activityConfig;
    @Property(name = "adbpluginResource")
    public ADBPluginConnectionResource sharedResourceobject;
    private DBMerger dbMerger;
    private Map<String, String> runtimeSchemaMapping = new HashMap<String, String>();
    /**
     * DataMerger Catalog info
     */
    private ADBMergerCatalog mergerCatalog;

    /**
     * Set default time out. Validate if shared resource, shared JDBC configuration and data merger service
     * are configured properly and other activity property validations. Get DataMerger service configuration.
     * Get configured thread pool.
     * Throw ActivityLifecycleFault if validations fail.
     * 
     * 
     * @throws ActivityLifecycleFault
     */
    public void init() throws ActivityLifecycleFault {

        try {

        	// set activity logger
            ADBPluginLoggingHelper.setActivityLogger(getActivityLogger());

            // The logger must be set on the line above before this trace, because activityLogger
            // is static and shared.
            ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_EVENTS_MSG, "Initializing activity");

            // validate shared resource and find DataMerger node
            validateAndSetDataMerger();

            // parse DataMerger node
            mergerCatalog = parseMergerNode();

            // fetch thread pool
            threadPool = sharedResourceobject.getThreadPool();

            ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_EVENTS_MSG, "Initialization of activity is successful");
        }
        catch (ADBMergerValidationExceptionFault fse) {
            // throw ActivityLifecycleFault when initialization fails
            throw new ActivityLifecycleFault(fse.getCode(), fse.getMessage());
        }
    }

    /**
     * Get configured timeout value.
     * Calculate timeout value in milli seconds (configured value * 1000).
     * 
     * @return timeout
     */
    @Override
    public long getTimeout() {
        // return timeout
        return activityConfig.getTimeout() * 1000;
    }

    /**
     * Get configuration properties and input data from activity execution request.
     * Create ADBMergerHandler instance.
     * Set required properties to ADBMergerHandler instance.
     * Return output message to process context.
     * 
     * @param input
     *            input data
     * @param processContext
     *            ProcessContext
     * @param asyncActivityController
     *            AsyncActivityController
     * @return output data
     * @throws ActivityFault
     *             on failure
     */
    @Override
    public N custExecute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
            throws ActivityFault {
        try {
            // The input is pretty-printed only when debug logging is on, which avoids serialising
            // it on every execution.
            if (ADBPluginLoggingHelper.activityLogger.isDebugEnabled()) {
                ADBPluginLoggingHelper.activityLogger.debug(ADBPluginMessageBundle.DEBUG_INPUT_MESSAGE, activityContext.getActivityName(),
                        XMLUtils.prettyPrintXml(input, activityContext.getXMLProcessingContext()));
            }

            ReadInputData<N> readInputData = new ReadInputData<N>(input,processContext, activityConfig.isUpsert(),activityConfig.isEmptyStringAsNULL());
            // Input is read against the root table configuration, with the upsert and
            // empty-string-as-NULL settings applied.
            InputData inputData = new InputData(readInputData.readInputData(mergerCatalog.getDbMerger().getTable().getTableConfiguration()));

            List<InputData> inputDataList= new ArrayList<InputData>();
            inputDataList.add(inputData);
            // Input is split only when it has more table nodes than the batch commit size and no
            // node has child tables. Otherwise everything runs as one batch, even if it is larger
            // than the batch commit size.
            if(inputData.getTableInputNodesList().size()>activityConfig.getBatchCommitSize() && canCreateChunk(inputData)){
                inputDataList=getInputData(inputData);
            }

            // One connection is opened per execution and shared by every batch handler. It is
            // closed in the finally block whether the batches succeed or fail.
            DBConnection dbCon = new DBConnection(createConnection(),getDBType(),sharedResourceobject.getDb2Type());

            try {
                for(InputData batchInputData : inputDataList){
                    BatchAndBulkCatalog batchAndBulkCatalog=new BatchAndBulkCatalog();
                    batchAndBulkCatalog.setBatchCommitSize(activityConfig.getBatchCommitSize());
                    // The bulk insert size is capped at the batch commit size. With commit 100 and
                    // bulk 500, bulk becomes 100.
                    if(activityConfig.getBatchCommitSize()<activityConfig.getBulkInsertSize()){
                        batchAndBulkCatalog.setBulkInsertSize(activityConfig.getBatchCommitSize());
                    }else{
                        batchAndBulkCatalog.setBulkInsertSize(activityConfig.getBulkInsertSize());
                    }
                    // A batch smaller than the commit size shrinks both sizes to its node count.
                    // For a final batch of 50 with commit 100 and bulk 100, both become 50. A
                    // batch of 0 nodes gives sizes of 0.
                    if(batchInputData.getTableInputNodesList().size()<activityConfig.getBatchCommitSize()){
                        batchAndBulkCatalog.setBatchCommitSize(batchInputData.getTableInputNodesList().size());
                        if(batchAndBulkCatalog.getBatchCommitSize()<batchAndBulkCatalog.getBulkInsertSize()){
                            batchAndBulkCatalog.setBulkInsertSize(batchAndBulkCatalog.getBatchCommitSize());
                        }
                    }

                	// create ADBMergerHandler instance
                	ADBMergerHandler<N> adbMergerHandler = new ADBMergerHandler<N>();

                	// set required properties to ADBMergerHandler
                	adbMergerHandler.setADBMergerCatalog(mergerCatalog);
                	adbMergerHandler.setSharedResourceobject(sharedResourceobject);
                	adbMergerHandler.setActivityContext(activityContext);
                	adbMergerHandler.setDbConnection(dbCon);
                    // The connection was already opened above, so the handler is told it is
                    // connected.
                    adbMergerHandler.setConnected(true);
                    adbMergerHandler.setBatchAndBulkCatalog(batchAndBulkCatalog);
                	adbMergerHandler.run(batchInputData);

                }
            } finally {
                try{
                    dbCon.close();
                }catch (DBSQLException e) {
                    // A close failure becomes an ADBMergerSQLExceptionFault. Because it is thrown
                    // from finally, it replaces any exception the batches raised.
                    throw new ADBMergerSQLExceptionFault(activityContext,
                              String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()),
                              ADBPluginMessageBundle.ADB_SQL_ERROR.format(e.toString()), e );

                }

            }

            // Output is built from the whole unsplit input, not from the individual batches, so it
            // covers every table node.
            N outputData=generateOutput(activityContext,inputData);
            // return output message
            return outputData;

        } catch (ADBDataMergerException e) {
            // handle exception
            throw new ADBMergerValidationExceptionFault(getActivityContext(),e.getErrorCode(), e.getMessage());
        }

    }

    // input can only be split into batches when no table node has child tables
    private boolean canCreateChunk(InputData inputData){
        // An empty node list has no children and returns true.
        for(TableInputNode tblNode : inputData.getTableInputNodesList()){
            if(tblNode.getChildTableList().size()>0){
                return false;
            }
        }
        return true;
    }

    public N generateOutput(ActivityContext<N> activityContext,InputData data){
        ADBMergerOutputUtil<N> adbOutputUtil = new ADBMergerOutputUtil<N>();
        adbOutputUtil.init(mergerCatalog, activityContext);
        adbOutputUtil.addbody();
        N output = adbOutputUtil.addParent(data);
        return output;
    }

    // split table nodes into batches of batch commit size
    private List<InputData> getInputData(InputData inputData){
        List<InputData> batchData= new ArrayList<InputData>();
        List<TableInputNode> batchTblData= new ArrayList<TableInputNode>();
        for(int i=0;i<inputData.getTableInputNodesList().size();i++){
            batchTblData.add(inputData.getTableInputNodesList().get(i));
            // A batch closes after every batch-commit-size nodes. With 250 nodes and a size of
            // 100, batches close at i = 99 and i = 199.
            if((i+1)%activityConfig.getBatchCommitSize()==0){
                batchData.add(new InputData(batchTblData));
                batchTblData= new ArrayList<TableInputNode>();
            }
        }
        // This adds the remaining partial batch, 50 nodes in the 250/100 example. It is skipped
        // when the count divides evenly, so no empty batch is created.
        if(batchTblData.size()>0){
            batchData.add(new InputData(batchTblData));
        }
        return batchData;

    }

    /**
     * Get output of DataMergerActivity.
     * Remove activity task id from list of executing tasks.
     * Throw activity fault if present.
     * 
     * @param value
     * @param processContext
     *            ProcessContext
     * @return N Output data
     * @throws ActivityFault
     *             fault stored in the execute context
     */
    public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
        // remove activity task id from executing tasks list
        executingTasks.remove(createTaskID(processContext));

        // cast to ExecuteContext
        ExecuteContext<N> context = (ExecuteContext<N>) value;

        // get output
        N output = context.getOutput();

        // Output is logged before a stored fault is rethrown, so partial output is still visible
        // in debug logs.
        if (ADBPluginLoggingHelper.activityLogger.isDebugEnabled() && output != null) {
            ADBPluginLoggingHelper.activityLogger.debug(ADBPluginMessageBundle.DEBUG_OUTPUT_MESSAGE, activityContext.getActivityName(),
                    XMLUtils.prettyPrintXml(output, activityContext.getXMLProcessingContext()));
        }

        // throw fault if present
        if (context.getActivityFault() != null) {
            // A stored fault takes precedence over any output in the context.
            throw context.getActivityFault();
        }

        return context.getOutput();
    }

	/**
	 * Validates if shared resource, shared JDBC configuration and data merger service configurations.
	 * Looks for the data merger service configured, in the list of data merger nodes configured to shared resource.
	 * 
	 * @throws ADBMergerValidationExceptionFault
	 *             validation exception
	 */
    public void validateAndSetDataMerger() throws ADBMergerValidationExceptionFault {
        // check if shared resource configured
        if (sharedResourceobject == null) {
        	throw new ADBMergerValidationExceptionFault(getActivityContext(),
                    String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.getErrorCode()), 
                    ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.format("Shared Resource not found.")); 
        }

        // check if shared JDBC configuration configured
        if (sharedResourceobject.getJdbcconnection() == null) {
        	throw new ADBMergerValidationExceptionFault(getActivityContext(),
                    String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.getErrorCode()), 
                    ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.format("Please check JDBC Connection."));
        }
        if (sharedResourceobject.getJDBCResource() == null) {
        	throw new ADBMergerValidationExceptionFault(getActivityContext(),
                    String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.getErrorCode()), 
                    ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.format("Please check JDBC Connection."));
        }
        if (sharedResourceobject.getJdbcconnection().getResource() == null) {
        	throw new ADBMergerValidationExceptionFault(getActivityContext(),
                    String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.getErrorCode()), 
                    ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.format("Please check JDBC Connection."));
        }

        // check if DBType matches with JDBC configuration
        DBMSType JdbcVendorType = getDBTypeInJDBCConnection(sharedResourceobject.getJDBCResource().getDriver());
        DBMSType SharedResouceVendorType = getDBType();
        // The vendor derived from the JDBC driver must equal the vendor named on the shared
        // resource.
        if (JdbcVendorType.equals(SharedResouceVendorType)) {
        } else {
        	throw new ADBMergerValidationExceptionFault(getActivityContext(),
                    String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.getErrorCode()), 
                    ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.format("DB Type in JDBC Connection and shared schema do not match."));
        }

        // check if data merger nodes exists in shared resource
        if (sharedResourceobject.getDBMerger() == null || sharedResourceobject.getDBMerger().size() == 0) {
        	throw new ADBMergerValidationExceptionFault(getActivityContext(),
                    String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.getErrorCode()), 
                    ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.format("Data Merger service not found."));
        }

        // look for data merger service in configured data merger nodes
        for (DBMerger dbMerger : sharedResourceobject.getDBMerger()) {
            // The first merger whose name equals the configured object picker is used, and later
            // duplicates are ignored.
            if (dbMerger.getName().equals(activityConfig.getObjectPicker())) {
                this.dbMerger = dbMerger;
                break;
            }
        }

        // if data merger service is not found, throw validation fault
        if (this.dbMerger == null) {
        	throw new ADBMergerValidationExceptionFault(getActivityContext(),
                    String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.getErrorCode()), 
                    ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.format("Data Merger service not found."));
        }

        // if DataMerger Table is not found, throw validation fault
        if (this.dbMerger.getTable() == null) {
        	throw new ADBMergerValidationExceptionFault(getActivityContext(),
                    String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.getErrorCode()), 
                    ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.format("Data Merger table not found."));
        }
        // if DataMerger Table configuration is not found, throw validation fault
        if (this.dbMerger.getTable().getTableConfiguration() == null) {
        	throw new ADBMergerValidationExceptionFault(getActivityContext(),
                    String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.getErrorCode()), 
                    ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.format("Data Merger table configuration not found."));
        }
        // if database type is not supported, throw validation fault
        if (DBMSType.TIB_UNKNOWN_DBMS.equals(getDBType())) {
            // Unknown vendors are rejected here, after the match check, so two equally unknown
            // types pass that check and fail at this point.
            throw new ADBMergerValidationExceptionFault(getActivityContext(),
                    String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.getErrorCode()),
                    ADBPluginMessageBundle.ADB_DATA_MERGER_VALIDATION_ERROR.format("DB type not supported."));
        }

        List<String> designOtherSchemas = ADBUtil.convertStringToList(activityConfig.getDesigntimeOtherSchema());
        List<String> runtimeOtherSchemas = ADBUtil.convertStringToList(activityConfig.getRuntimeOtherSchema());

        // Design-time and runtime other schemas are paired by position, so the two lists must be
        // the same length. Design entries [A, B] with runtime entries [X, Y] map A to X and B to
        // Y.
        if (designOtherSchemas.size() != runtimeOtherSchemas.size()) {
            throw new ADBMergerValidationExceptionFault(getActivityContext(),
                    String.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR.getErrorCode()),
                    ADBPluginMessageBundle.ADB_VALIDATION_ERROR
                            .format("Designtime other schemas should equal to the runtime other schema"));
        }

        for (int i = 0; i < designOtherSchemas.size(); i++) {
            // Only design-time entries are checked for blanks, so a blank runtime entry is
            // accepted as a mapping target.
            if (StringUtils.isEmpty(designOtherSchemas.get(i))) {
                throw new ADBMergerValidationExceptionFault(getActivityContext(),
                        String.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR.getErrorCode()),
                        ADBPluginMessageBundle.ADB_VALIDATION_ERROR
                                .format("Designtime other schemas should not contain blank schema"));
            }
            // A repeated design schema keeps the last runtime value. This map is read by
            // parseMergerNode, so this method must run first, as init does.
            runtimeSchemaMapping.put(designOtherSchemas.get(i), runtimeOtherSchemas.get(i));
        }

    }

    /**
     * Get database type from JDBC driver name.
     * 
     * @param driver
     *            JDBC driver name
     * @return DBMSType
     */
    private DBMSType getDBTypeInJDBCConnection(String driver) {
        return ADBDatabaseUtil.getDBTypeInJDBCConnection(driver, sharedResourceobject);
    }

    /**
     * Get database type from shared resource vendor name.
     * 
     * @return DBMSType
     */
    private DBMSType getDBType() {
        // The vendor name is uppercased before it is mapped to a DBMSType.
        return ADBDatabaseUtil.getDBType(sharedResourceobject.getVendor().toUpperCase());
    }

    /**
     * Create ADBMergerCatalog instance.
     * Set parameters coming from activity configuration and data merger shared configuration.
     * A warning is logged when the configured timeout is below the default.
     * 
     * @return ADBMergerCatalog
     */
    private ADBMergerCatalog parseMergerNode() {
    	// set activity logger
        ADBPluginLoggingHelper.setActivityLogger(getActivityLogger());

        // create ADBMergerCatalog instance
        ADBMergerCatalog subCatalog = new ADBMergerCatalog(activityConfig.getObjectPicker(), dbMerger);

        // update ADBMergerCatalog instance with data coming from activity configuration
        subCatalog.setObjectPicker(activityConfig.getObjectPicker());
        subCatalog.setPreComitStodPrcdName(activityConfig.getPreCommitStoredProcedure());
        // The pre-commit flag is set only for a non-empty procedure name. An empty name is still
        // stored.
        if (!StringUtils.isEmpty(activityConfig.getPreCommitStoredProcedure())) {
            subCatalog.setUsingPreCommitStPrcd(true);
        }

        if (activityConfig != null) {
            int timeout = activityConfig.getTimeout();
            // Timeouts under 180 seconds are raised to 180 in the catalog only. getTimeout still
            // reads the configured value, so a configured 60 gives the catalog 180 but a
            // getTimeout of 60000 ms.
            if (timeout < 180) {
                subCatalog.setTimeout(180); // default timeout value is set  to 180 sec
                if((ADBPluginLoggingHelper.activityLogger.isWarnEnabled())){
                	// Warning parameters are service name, configured timeout and applied timeout,
                	// for example (service, 60, 180).
                	Object[] parameter = new Object[3];
                	parameter[0] = activityConfig.getObjectPicker();
                	parameter[1] = timeout;
                	parameter[2] = 180;
                	
                	ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_SET_DEFAULT_TIMEOUT, parameter);
                }
            } else {
                subCatalog.setTimeout(activityConfig.getTimeout());
            }
        }

        subCatalog.setHandleBulkInsertEx(activityConfig.isHandleBulkInsertEx());

        subCatalog.setUpsert(activityConfig.isUpsert());

        // update ADBMergerCatalog instance with data coming from data merger shared configuration
        subCatalog.setDbMerger(dbMerger);
        // The source and destination table are both the root table's name.
        subCatalog.setSourceTableName(dbMerger.getTable().getName());
        subCatalog.setExceptionTableName(dbMerger.getExceptionTableName());

        // The exception table is used only when its name is non-empty.
        subCatalog.setUsingExceptionTable(StringUtils.isNotEmpty(dbMerger.getExceptionTableName()));
        subCatalog.setAedestinationTable(dbMerger.getTable().getName());
        subCatalog.setSetEmptyStringToDefault(activityConfig.isEmptyStringToDefault());

        subCatalog.setDatePattern(activityConfig.getDatePattern());
        subCatalog.setTimePattern(activityConfig.getTimePattern());
        subCatalog.setTimestampPattern(activityConfig.getTimestampPattern());
        subCatalog.setRuntimeSchemaMapping(runtimeSchemaMapping);
        subCatalog.setSetEmptyStringAsNULL(activityConfig.isEmptyStringAsNULL());
        
        // The opaque exception table is used only when its name is non-empty. The flag is
        // otherwise left at its default.
        if (!StringUtils.isEmpty(subCatalog.getDbMerger().getOpaqueExceptionTableName())) {
            subCatalog.setUsingOpExcpTable(true);
        }

        // create Other data structures in ADBMergerCatalog
        createParentChildMap(subCatalog);
        createExceptionTableMap(subCatalog);

        // return instance of ADBMergerCatalog
        return subCatalog;
    }

    /**
     * Create parent-child relationships including association (join on ) information as data structures in subcatalog.
     * @param subCatalog ADBMergerCatalog
     */
    private void createParentChildMap(ADBMergerCatalog subCatalog) {
        String parentTable = dbMerger.getTable().getName();
        Map<String, String> tableMap = new HashMap<String, String>();
        Map<String, ArrayList<String>> pa_childMap = new HashMap<String, ArrayList<String>>();
        Map<String, Map<String, String>> associaMap = new HashMap<String, Map<String, String>>();

        // Load parent-child and association data from the child table configurations
        if (dbMerger.getTable().getTableConfiguration().getChild() != null) {
            for (TableConfiguration childtTableConfiguration : dbMerger.getTable().getTableConfiguration().getChild()) {
                processConfiguration(childtTableConfiguration, pa_childMap, associaMap, parentTable);
            }

            // Load the tables taking part in associations, plus the parent table, into tableMap
            if (associaMap.size() > 0) {
                Iterator<String> childTabItert = associaMap.keySet().iterator();
                while (childTabItert.hasNext()) {
                    String childTable = childTabItert.next();
                    tableMap.put(childTable, childTable);
                }
                tableMap.put(parentTable, parentTable);
            }
            subCatalog.setTableMap(tableMap);
            subCatalog.setPa_childMap(pa_childMap);
            subCatalog.setAssociaMap(associaMap);
        }
    }

    /**
     * For parentTable, get the child tables and for each child tables its predecessor and subsequent childs are added
     * to parent child map and associaMap(association map).
     * 
     */
    private void processConfiguration(TableConfiguration configuration, Map<String, ArrayList<String>> pa_childMap,
            Map<String, Map<String, String>> associaMap, String parentTable) {
        ArrayList<String> childTableNames = new ArrayList<String>();

        String childTableName = configuration.getName();
        // Each parent keeps a list of unique child names. The new list is stored only when the
        // parent has no entry yet.
        if (pa_childMap.containsKey(parentTable)) {
            if (!pa_childMap.get(parentTable).contains(childTableName)) {
                pa_childMap.get(parentTable).add(childTableName);// child list only contains unique table names.
            }
        } else {
            childTableNames.add(childTableName);
            pa_childMap.put(parentTable, childTableNames);
        }

        List<Row> rowList = configuration.getRows();
        for (Row row : rowList) {
            String joinList = row.getJoinTo();
            if (!StringUtils.isEmpty(joinList)) {

                // Only the text after the last dot of joinTo is kept as the parent key.
                // "ORDERS.ID" gives "ID". With no dot, lastIndexOf returns -1 and the whole string
                // is kept.
                int index = joinList.lastIndexOf('.');
                String parentKey = joinList.substring(index + 1, joinList.length());

                if (associaMap.containsKey(childTableName)) {
                    // associaMap maps each child table to its own column name and the parent
                    // column it joins. A repeated column name in one child table keeps the last
                    // parent key.
                    associaMap.get(childTableName).put(row.getName(), parentKey);
                } else {
                    Map<String, String> keyList = new HashMap<String, String>();
                    keyList.put(row.getName(), parentKey);
                    associaMap.put(childTableName, keyList);
                }
            }

        }

        if (configuration.getChild() != null) {
            for (TableConfiguration childConfiguration : configuration.getChild()) {
                // The recursion passes this child as the parent, so nested tables record their
                // direct parent rather than the root.
                processConfiguration(childConfiguration, pa_childMap, associaMap, childTableName);
            }
        }

    }

    /**
     * 
     * Process exception table for table node.
     * 
     * @param subCatalog
     *            ADBMergerCatalog
     */
    private void createExceptionTableMap(ADBMergerCatalog subCatalog) {
        String parentTable = dbMerger.getTable().getName();
        String exceptionTable = dbMerger.getExceptionTableName();
        Map<String, String> excpTableMap = new HashMap<String, String>();
        Map<String, String> dbexcpTableMap = new HashMap<String, String>();
        // Load exception tables only when an exception table is configured for the parent table
        if (StringUtils.isNotEmpty(exceptionTable)) {
            if (dbMerger.getTable().getTableConfiguration().getChild() != null) {
                for (TableConfiguration exceptionTableConfiguration : dbMerger.getTable().getTableConfiguration()
                        .getChild()) {
                    processExceptionConfiguration(exceptionTableConfiguration, excpTableMap, dbexcpTableMap, parentTable);
                }
            }
            // The root entry is written after the children, so it wins if a child table has the
            // same name as the root.
            excpTableMap.put(parentTable, exceptionTable);
            // Both maps are filled with identical entries.
            dbexcpTableMap.put(parentTable, exceptionTable);// database table name
        }

        // cache excpTableMap in subCatalog for later use

        subCatalog.setExcpTableMap(excpTableMap);
        subCatalog.setDbexcpTableMap(dbexcpTableMap);
    }

    /**
     * For parentTable, get the child tables and for each child tables its predecessor and subsequent childs are added
     * to exception table map and db exception table map.
     * 
     */
    private void processExceptionConfiguration(TableConfiguration configuration,
            Map<String, String> excpTableMap, Map<String, String> dbexcpTableMap, String parentTable) {
        String childTableName = configuration.getName();
        String childExceptionTableName = configuration.getChildExceptionTableName();
        // Child tables with a null exception table name are skipped. For a repeated child table
        // name, the first exception table name seen is kept.
        if ((childExceptionTableName != null) && (!excpTableMap.containsKey(childTableName))) {

            excpTableMap.put(childTableName, childExceptionTableName);
            dbexcpTableMap.put(childTableName, childExceptionTableName);
        }
        if (configuration.getChild() != null) {
            for (TableConfiguration childConfiguration : configuration.getChild()) {
                processExceptionConfiguration(childConfiguration, excpTableMap, dbexcpTableMap, childTableName);
            }
        }
    }

    /**
     * Create new connection.
     * 
     * @return Connection
     * @throws ADBMergerSQLExceptionFault
     */
    private Connection createConnection() throws ADBMergerSQLExceptionFault {
        // create connection object to null
        Connection conn = null;

        try {
            // create connection from shared resource
            conn = ADBUtil.createConnection(sharedResourceobject);
        } catch (SQLException e) {
        	// The service name comes from mergerCatalog, so this method must only be called after
        	// init has built the catalog.
        	Object[] parameter = new Object[2];
        	parameter[0] = mergerCatalog.getServiceName();
        	parameter[1] = e.toString();

            // The warning is logged before the fault is raised, so the failure is logged even if
            // the fault is handled upstream.
            if((ADBPluginLoggingHelper.activityLogger.isWarnEnabled())){
                ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_CREATE_CONNECTION_FAILED, parameter);
            }

            // throw ADBMergerSQLExceptionFault when new connection fails
            throw new ADBMergerSQLExceptionFault(getActivityContext(),String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()),
            		ADBPluginMessageBundle.ADB_SQL_ERROR.format(e.getMessage()), e );
        }

        // return connection
        return conn;
    }
}
