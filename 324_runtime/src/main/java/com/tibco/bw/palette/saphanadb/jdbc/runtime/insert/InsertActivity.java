/*
 * Runs a database insert as an asynchronous activity. At initialisation it takes the thread pool
 * from the shared connection resource and reads the configured fields once into an InsertReadUI,
 * which every later run reuses. Each run builds a fresh InsertOperation from that object, executes
 * it against the input XML, and hands either the output document or the failure to the completion
 * notifier. Errors become lifecycle faults during initialisation and typed activity faults during
 * execution.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.insert;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.BaseAsyncActivity;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ResultSetActivityResource;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcInsertSQLException;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcInsertSQLFault;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcLifecycleFault;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginException;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginFault;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcSQLFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.saphanadb.jdbc.runtime.JdbcResource;

import java.io.Serializable;

import org.genxdm.ProcessingContext;

public class InsertActivity<N> extends BaseAsyncActivity<N>{

    /**
     * Holds the configuration read in customizeInit; it must be set before evalOutput runs, since
     * each InsertOperation is built from it.
     */
    private InsertReadUI<N> insertReadUI;
    
    /**
     * Bound through the connectionReference property; supplies the thread pool and the connection
     * settings given to InsertReadUI.
     */
    @Property(name="connectionReference")
    public JdbcResource connResource;

    @Property
    public SapHanaDbInsert activityConfig;

    @Override
    protected void customizeInit() {
        try {
            JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] {"Initializing activity : " + activityContext.getActivityName()});
            threadPool = connResource.getThreadPool();
            activityType="Insert";
            // activityType must be assigned before this line, because the reader is constructed
            // with it.
            insertReadUI = new InsertReadUI<N>(connResource, activityConfig, activityContext, activityType);
            insertReadUI.readUIFields();
            JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, 
                    new Object[] { "Initialization of activity [" + activityContext.getActivityName() + "] is successful"});
        } catch(SapHanaDatabaseJdbcPluginException e) {
            // Plugin exceptions keep their own error code and message when turned into a lifecycle
            // fault.
            throw new SapHanaDatabaseJdbcLifecycleFault(e.getErrorCode(), e.getMessage(), 
                    null);
        } catch(Exception ex) {
            // A null exception message becomes an empty string so the formatted text does not
            // contain the word null; the remaining arguments locate the failing activity by
            // process, module and deployment unit.
            String errorMessage = ((ex.getMessage() == null) ? "" : ("\nError Message: "+ex.getMessage()));
            Object[] largs = {
                    errorMessage,activityContext.getActivityName(),activityContext.getProcessName(),
                    activityContext.getModuleName(),
                    activityContext.getDeploymentUnitName(),
                    activityContext.getDeploymentUnitVersion()};
            String messageCode = String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
            String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
            throw new SapHanaDatabaseJdbcLifecycleFault(messageCode, message,  null);
        }
        
    }
    
    

    @Override
    protected void customizePostExecute(Serializable value,
            ProcessContext<N> processContext) {
        
    }

    @Override
    protected void customizeRun(N inputData, ProcessContext<N> processContext,
            AsyncActivityCompletionNotifier notifier, ResultSetActivityResource res) {
        try {
            final N output = evalOutput(inputData, processContext.getXMLProcessingContext());
            SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(),output);
            notifier.setReady(wrapper);
            
        }catch (Exception ex) {
            // Any failure, including the faults raised by evalOutput, is handed to the notifier as
            // the result rather than thrown from this method.
            notifier.setReady(ex);
        }
        
    }

    @Override
    protected void customizeCancel() {
        
    }

    @Override
    protected void customizeExecute() {
        
    }
    
    @Override
    protected N evalOutput(N inputData,
            ProcessingContext<N> processContext)
            throws SapHanaDatabaseJdbcSQLFault,
            SapHanaDatabaseJdbcPluginFault, SapHanaDatabaseJdbcInsertSQLFault {
        try {
            // A new operation per call keeps execution state out of the activity, while the
            // configuration object is shared across runs.
            InsertOperation<N> insertOperation = new InsertOperation<N>(insertReadUI, activityContext);
            return insertOperation.executeOperation(inputData, processContext);
        } catch(SapHanaDatabaseJdbcInsertSQLException e) {
            // Checked before the general plugin exception so the entity name, rows affected and
            // error records reach the insert-specific fault.
            throw new SapHanaDatabaseJdbcInsertSQLFault(this.activityContext, e.getErrorCode(), e.getMessage(),
                    e.getEntityName(), e.getRowsAffected(), e.getErrorRecords());
        } catch(SapHanaDatabaseJdbcPluginException e) {
            // This flag decides between a plugin fault and an SQL fault; both carry the insert
            // activity's fault namespace.
            if(e.isPluginException()) {
                throw new SapHanaDatabaseJdbcPluginFault(this.activityContext, e.getErrorCode(), e.getMessage(), 
                        "http://www.tibco.com/xmlns/saphanadatabaseinsertjdbcactivity");
            } else {
                throw new SapHanaDatabaseJdbcSQLFault(this.activityContext, e.getErrorCode(), e.getMessage(), 
                        "http://www.tibco.com/xmlns/saphanadatabaseinsertjdbcactivity");
            }
        } catch(Exception e) {
            //Unexpected error from BW
            String errorMessage = ((e.getMessage() == null) ? "" : ("\nError Message: "+e.getMessage()));
            // Any other exception is logged and reported as the UNEXPECTED_ERROR plugin fault,
            // with its message prepared the same way as in customizeInit.
            Object[] param = {errorMessage};
            JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
            throw new SapHanaDatabaseJdbcPluginFault(this.activityContext, 
                    String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()),
                    RuntimeMessageBundle.UNEXPECTED_ERROR.format(param), 
                    "http://www.tibco.com/xmlns/saphanadatabaseinsertjdbcactivity");
        }
    }
    
  

}
