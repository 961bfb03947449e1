/*
 * Routes incoming merger input to one of three write paths and decides when work is committed.
 * processDataEvent is the entry point. Group messages go through processGroupMsg, which first
 * settles earlier batched data through processBatchData, then writes every table node and commits.
 * Single messages go straight to processSingleMsg. For each node, the code uses bulk insert when
 * the node has no child data and the bulk insert size exceeds one, parent-child handling when the
 * destination table is in the parent-child map, and a single database operation otherwise. The
 * inherited subscription cache, catalog, counters and batch lists are shared state that these
 * methods read and rewrite in place.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.fault.ADBMergerSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.InputData;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.TableInputNode;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;

import java.util.ArrayList;
import java.util.List;

public class ADBMergerDataProcess<N> extends AbstractDataMergerHandler<N>{
    
    public ADBMergerProcedure<N> mProcedure;
    public ADBMergerBulkProcess<N> mBulk;
    public ADBMergerParentChild<N> mParChild;
    
    
    public ADBMergerDataProcess(ADBMergerStates<N> mStatesObj, 
                                ADBMergerProcedure<N> mProcedureObj,
                                ADBMergerBulkProcess<N> mBulkObj){
        super(mStatesObj);
        mProcedure = mProcedureObj;
        mBulk = mBulkObj;
        // mParChild is created only for tables with a parent-child mapping and stays null
        // otherwise, so every use of it below sits behind this same map lookup.
        if(mergerCatalog.getPa_childMap().get(mergerCatalog.getAedestinationTable()) != null){
            mParChild = new ADBMergerParentChild<N>(mStatesObj); 
        }     
    }
    
    /**
     * deal with group message: handles pending batch data, processes the group and commits
     * @param data
     * @throws ADBMergerSQLExceptionFault
     * @throws DBSQLException
     */
    
    public void processGroupMsg(InputData data) throws ADBMergerSQLExceptionFault, DBSQLException{
        // Runs first so that rows batched from earlier messages are flushed and committed before
        // this group's rows are written and committed.
        processBatchData(data);
        processGroupMsgOnly(data);
        commitTransaction(subCache);
        // processBatchData sets this counter to one when it keeps the current message pending;
        // after the group commit it drops to zero.
        defaultSessionBatchCommitCount=0;
    }
    
    /**
     * handle group message, the logic is: 
     * step one: if the current data contains no child data and bulk is enabled, do Bulk operation
     * step two: else if the destination table has parent child mapping, do parent child operation else do single DB operation
     * @param data
     * @throws ADBMergerSQLExceptionFault
     * @throws DBSQLException
     */
    public void processGroupMsgOnly(InputData data) throws ADBMergerSQLExceptionFault, DBSQLException{
        List<TableInputNode> groupMessageSequence = data.getTableInputNodesList();
        try {
            if(groupMessageSequence != null) {
                // The index is 1-based and feeds the trace log; for a three-item group it reads 1,
                // 2, 3 as each item starts.
                groupRowIndex = 1;
                int groupMessageCount = groupMessageSequence.size();
                for(int i = 0 ; i < groupMessageCount ; i++) {
                    // Stays null when the list entry is null, and that null is still passed into
                    // the routing below.
                    TableInputNode dbOperationInstance = null;
                    Object dbOperationObj = groupMessageSequence.get(i);
                    if(dbOperationObj != null)
                        if(dbOperationObj instanceof TableInputNode)
                            dbOperationInstance = (TableInputNode)dbOperationObj;
                    if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
                        Object[] parameter = new Object[]{mergerCatalog.getServiceName(),groupRowIndex};
                        ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_START_TO_HANDLE_ONE_MSG_ITEM, parameter);
                    }
    
                    // The cache keeps its own row counter next to groupRowIndex and advances it
                    // once per item before the item is written.
                    subCache.increaseGroupRowIndex();
                    // Bulk insert applies only to nodes without child data, and only when the bulk
                    // size is above one; a size of one falls through to the per-row paths.
                    if(threadAssistant.getChildDataSequenceList(dbOperationInstance).size() == 0 && batchAndBulkCatalog.getBulkInsertSize() > 1){
                        mBulk.processDataWithBulkInsertEnable(dbOperationInstance);
                    }
                    else if (mergerCatalog.getPa_childMap().get(mergerCatalog.getAedestinationTable()) != null) {
                        mParChild.doParentChildOperation(dbOperationInstance);
                    }
                    else{
                        doSingleDBOperation(dbOperationInstance);
                    }
                    groupRowIndex ++ ;
                }
            }
            // Runs even when the sequence is null, pushing out rows the bulk path queued for this
            // cache before processGroupMsg issues its commit.
            mBulk.flushBulkInsert(subCache);
        } catch (DBSQLException groupExp) {
            Object[] parameter = new Object[]{mergerCatalog.getServiceName(), groupExp.toString(),data.getTableInputNodesList().size()};
            if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled())
                ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_PROCESS_GROUPMSG_FAILED, parameter);
            throw groupExp;
        }
    }
    
    /**
     * Process single message using three different way
     * First way : using bulk operation, this type is used to handle the message not contain children and the bulk is enable
     * Second way : using parent : child operation, this way is used to update all the parent : child rows
     * Third way : using single operation, the normal sql or stored procedure operation
     * @param data
     * @throws ADBMergerSQLExceptionFault
     * @throws DBSQLException
     */
    public void processSingleMsg(InputData data) throws ADBMergerSQLExceptionFault, DBSQLException{
        List<TableInputNode> tblInputList = data.getTableInputNodesList();
        // Unlike the group path, nothing is flushed or committed here. Successes are counted in
        // the cache's batch counter, which the bulk path does not increment.
        for(TableInputNode tableInputNode : tblInputList) {
            if(threadAssistant.getChildDataSequenceList(tableInputNode).size() == 0 && batchAndBulkCatalog.getBulkInsertSize() > 1){
                mBulk.processDataWithBulkInsertEnable(tableInputNode);
            }else if(mergerCatalog.getPa_childMap().get(mergerCatalog.getAedestinationTable()) != null){
                try{
                    mParChild.doParentChildOperation(tableInputNode);
                    subCache.setProcessMsgSuccessfulCountInBatch(subCache.getProcessMsgSuccessfulCountInBatch()+1);
                } catch(DBSQLException | ADBMergerSQLExceptionFault e) {
                    // Records that the failure came from parent-child handling; a failure from
                    // doSingleDBOperation propagates without setting this flag.
                    isThrownBydoParentChildOperation = true;
                    throw e;
                }
            }else{
                doSingleDBOperation(tableInputNode);
                subCache.setProcessMsgSuccessfulCountInBatch(subCache.getProcessMsgSuccessfulCountInBatch()+1);
            }
        }
    }
    
    /*
     * this is used to handle the batchCommitCount > 1 case: pending bulk inserts are flushed and committed, keeping only the current message in the batch list
     */
    public void processBatchData(InputData data) throws ADBMergerSQLExceptionFault, DBSQLException{
        // The default session commits every subscription cache in subCacheMap at once, not only
        // the current one.
        if(isForDefaultSession) {
            if(getBatchCommitCount()>1){
                // The current cache and catalog are saved here and assigned back after the flush
                // and commit over all caches, so the handler ends on the cache it started with.
                ADBSubscriptionCache currentSubCache = subCache;
                ADBMergerCatalog currentSubCatalog = subCache.getAdbSubCatalog();
                
                if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
                    Object[] parameter = new Object[]{mergerCatalog.getServiceName()};
                    ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_BATCH_DATA, parameter);
                }
                
                // The last entry is the message being processed now. It is held out of the list
                // during the flush and commit and appended back on every outcome. The list must
                // not be empty, or get(size - 1) fails.
                TableInputNode currentData = subCache.getBatchCommitDataList().get(subCache.getBatchCommitDataList().size() - 1);
                subCache.getBatchCommitDataList().remove(subCache.getBatchCommitDataList().size() - 1);
                
                try{
                    mBulk.flushBulkInserts();
                    this.commitTransaction(subCacheMap.values());
                }
                catch(DBSQLException e){
                    Object[] parameter = new Object[]{mergerCatalog.getServiceName(),e.getMessage()};
                    if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled())
                        ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_FINISH_BULK_TRANSACTION_FAILED, parameter);
                    // Restoring the held entry before rethrowing leaves the batch list as it was
                    // on entry.
                    currentSubCache.getBatchCommitDataList().add(currentData);
                    throw e;
                }
                catch(Exception e){
                    // Any other exception gets the same logging and restore, then is rethrown
                    // unchanged.
                    Object[] parameter = new Object[]{mergerCatalog.getServiceName(),e.getMessage()};
                    if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled())
                        ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_FINISH_BULK_TRANSACTION_FAILED, parameter);
                    currentSubCache.getBatchCommitDataList().add(currentData);
                    throw e;
                }
                subCache = currentSubCache;
                mergerCatalog = currentSubCatalog;
                currentSubCache.getBatchCommitDataList().add(currentData);
                // One pending message remains after the commit, so the counter restarts at one
                // rather than zero.
                defaultSessionBatchCommitCount=1;
            }
            // The default session never reaches the per-table logic below, whether or not its
            // batch count exceeded one.
            return;
        }
        
        // The non-default branch works only on this subscription's destination table and its
        // cached insert statement.
        String tableName = subCache.getAdbSubCatalog().getAedestinationTable();
        DBPreparedStatement bulkInsertStmt = stmtStore.getInsertDic().get(tableName);
        
        if(subCache.getBatchCommitCount()>1){
            if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
                Object[] parameter = new Object[]{mergerCatalog.getServiceName()};
                ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_BATCH_DATA, parameter);
            }
            // The flush is skipped when no insert statement is cached for the table or the
            // statement holds no queued rows.
            if(bulkInsertStmt!=null && bulkInsertStmt.getBatchCount()>0)
                mBulk.flushBulkInsert(subCache);
            boolean isConfirm = mProcedure.doCommitWithCheckPrecommitPrced(subCache);
            if(isConfirm && ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
                // size - 1 leaves out the current message, which is not yet committed; with five
                // entries the trace reports four.
                Object[] parameter = new Object[]{mergerCatalog.getServiceName(),subCache.getBatchCommitDataList().size()-1};
                ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_BULKINSERT_CONFIRMING_MESSAGE_SUCCESS, parameter);
            }
            // clear() resets the cache, so the current message is read first and re-added
            // afterwards as the only entry. The list must not be empty here either.
            TableInputNode currentData = subCache.getBatchCommitDataList().get(subCache.getBatchCommitDataList().size() - 1);
            subCache.clear();
            subCache.getBatchCommitDataList().add(currentData);
        }
    }
    
    /**
     * handle data for bulk insert error handling
     * @param eData
     * @throws DBSQLException 
     * @throws ADBMergerSQLExceptionFault 
     */
    
    public void processDataForBulkInsertErrorHandling(TableInputNode eData) throws DBSQLException, ADBMergerSQLExceptionFault{
        if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
            Object[] parameter = new Object[]{mergerCatalog.getServiceName()};
            ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_CONTINUE_HANDLE_DATA, parameter);
        }
        // The failed node is wrapped in its own InputData and reprocessed through the normal
        // dispatch. On the group path this also runs processBatchData and a commit for just this
        // node.
        List<TableInputNode> tblInputList = new ArrayList<TableInputNode>();
        tblInputList.add(eData);
        InputData mInstance = new InputData(tblInputList);
        if(threadAssistant.isGroupMessage(mInstance)) {
            processGroupMsg(mInstance);
        }
        else {
            processSingleMsg(mInstance);
        }
    }
    
    /**
     * This method will commit transaction
     * If the transaction is successful, commit with the precommit procedure check,
     * otherwise commit the transaction and mark it as successful.
     * @param subCache
     * @throws DBSQLException
     * @throws ADBMergerSQLExceptionFault
     */
    
    public void commitTransaction(ADBSubscriptionCache subCache) throws DBSQLException, ADBMergerSQLExceptionFault{
        // The parameter hides the field of the same name, so the check and the flag apply to the
        // cache passed in, which need not be the current one.
        if(subCache.isASuccessfulTransaction()){
            mProcedure.doCommitWithCheckPrecommitPrced(subCache);
        }
        else{
            // A transaction marked unsuccessful is committed through the inherited no-argument
            // overload, without the precommit procedure check. The flag is then set back to true,
            // so the next commit on this cache takes the checked path.
            commitTransaction();
            subCache.setASuccessfulTransaction(true);
        }
    }

    /**
     * Handles one input event; threadAssistant decides group or single from the whole InputData.
     */
    public void processDataEvent(InputData eData) throws ADBMergerSQLExceptionFault, DBSQLException {
        
        if(threadAssistant.isGroupMessage(eData)){
            if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
                Object[] parameter=new Object[]{mergerCatalog.getServiceName(),eData.getTableInputNodesList().size()};
                ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_RECEIVE_GROUPMSG, parameter);
            }
            try {
                processGroupMsg(eData);
            } catch (ADBMergerSQLExceptionFault | DBSQLException e) {
                // The state flag marks the failure as coming from group processing before the
                // exception is rethrown. A DBSQLException from the group loop was already warned
                // about there, so it is logged twice.
                mStates.setThrownBydoGroupMess(true);
                Object[] parameter = new Object[]{mergerCatalog.getServiceName(), e.toString(),eData.getTableInputNodesList().size()};
                if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled())
                    ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_PROCESS_GROUPMSG_FAILED, parameter);
                throw e;
            }
        }
        else{
            if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
                Object[] parameter=new Object[]{mergerCatalog.getServiceName(),eData.getTableInputNodesList().size()};
                ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_RECEIVE_SINGLEMSG, parameter);
            }
            // Single-message failures are rethrown here without logging or a state flag;
            // parent-child failures set their own flag inside processSingleMsg.
            processSingleMsg(eData);
        }
    }
}
