/*
 * Runs a configured database query as an asynchronous activity. Initialisation takes the thread
 * pool from the shared connection resource and reads the configuration once into a QueryReadUI.
 * Each run builds a new QueryOperation from it; in subset mode ProcessQueryInSubsets pages through
 * the rows and signals the notifier itself, otherwise the three-argument evalOutput returns the
 * whole result, which is wrapped and sent to the notifier.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.query;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbQuery;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.BaseAsyncActivity;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ResultSetActivityResource;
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

public class QueryActivity<N> extends BaseAsyncActivity<N> {
    
    /**
     * Bound through the connectionReference property; it supplies the thread pool and the
     * connection settings given to QueryReadUI.
     */
    @Property(name="connectionReference")
    public JdbcResource connResource;

    @Property
    public SapHanaDbQuery activityConfig;

    /**
     * Set in customizeInit and shared by every run; each QueryOperation is built from it.
     */
    private QueryReadUI<N> queryReadUI;

    @Override
    protected void customizePostExecute(Serializable value,
            ProcessContext<N> processContext) {
        
    }

    @Override
    protected void customizeRun(N inputData, ProcessContext<N> processContext,
            AsyncActivityCompletionNotifier notifier, ResultSetActivityResource res) {
        try {
            QueryOperation<N> queryOperation = new QueryOperation<N> (queryReadUI, activityContext);
            // res is passed on only in subset mode, where it may carry a cursor left open by the
            // previous page.
            if(queryOperation.getProcessInSubsetsValue()) {
               ProcessQueryInSubsets<N> psubset =  new ProcessQueryInSubsets<N>(activityContext,
                       queryOperation, res, notifier);
               // No return value: this call reports success or failure to the notifier on its own,
               // including after closing its resources.
               psubset.processInSubsets(inputData, processContext);
            } else {
                final N output = evalOutput(inputData, processContext.getXMLProcessingContext(), queryOperation);
                SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(),output);
                notifier.setReady(wrapper);
             } 
        }catch (Exception ex) {
            // Exceptions from the non-subset path, including the faults thrown by evalOutput,
            // become the notifier's result.
            notifier.setReady(ex);
        }

    }

    /**
     * Maps errors from the operation: plugin exceptions become a plugin or SQL fault according to
     * isPluginException, and anything else is logged and raised as an UNEXPECTED_ERROR plugin
     * fault.
     */
    protected N evalOutput(N inputData,  ProcessingContext<N> processContext, QueryOperation<N> queryOperation)
            throws SapHanaDatabaseJdbcSQLFault, SapHanaDatabaseJdbcPluginFault {
        try {
            return queryOperation.executeOperation(inputData, processContext);
        } catch(SapHanaDatabaseJdbcPluginException e) {
            if(e.isPluginException()) {
                throw new SapHanaDatabaseJdbcPluginFault(this.activityContext, e.getErrorCode(), e.getMessage(), 
                        "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
            } else {
                throw new SapHanaDatabaseJdbcSQLFault(this.activityContext, e.getErrorCode(), e.getMessage(), 
                        "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
            }
        } catch(Exception e) {
            //Unexpected error from BW
            String errorMessage = ((e.getMessage() == null) ? "" : ("\nError Message: "+e.getMessage()));
            // A null exception message is replaced by an empty string so the log and fault text
            // show nothing rather than null.
            Object[] param = {errorMessage};
            JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
            throw new SapHanaDatabaseJdbcPluginFault(this.activityContext, 
                    String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()),
                    RuntimeMessageBundle.UNEXPECTED_ERROR.format(param), 
                    "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
        }
    }

    @Override
    protected void customizeInit() {
       try {
            JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] {"Initializing activity : " + activityContext.getActivityName()});
            threadPool = connResource.getThreadPool();
            // activityType is set before the reader is constructed because it is passed to it.
            activityType = "Query";
            queryReadUI = new QueryReadUI<N>(connResource, activityConfig, activityContext, activityType);
            queryReadUI.readUIFields();
            JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, 
                    new Object[] { "Initialization of activity [" + activityContext.getActivityName() + "] is successful"});
        } catch(SapHanaDatabaseJdbcPluginException e) {
            // Plugin exceptions keep their error code and message in the lifecycle fault; other
            // exceptions get the ACTIVITY_INIT_FAILED code and a message naming the activity,
            // process, module and deployment unit.
            throw new SapHanaDatabaseJdbcLifecycleFault(e.getErrorCode(), e.getMessage(), 
                    null);
        } catch(Exception ex) {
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
    protected void customizeCancel() {
        
    }

    @Override
    protected void customizeExecute() {
        
    }

    /**
     * The query result is produced by the three-argument overload, so this inherited form is not
     * used by customizeRun.
     */
    @Override
    protected N evalOutput(N input, ProcessingContext<N> processContext)
            throws Exception {
        // No-op
        return null;
    }

}
