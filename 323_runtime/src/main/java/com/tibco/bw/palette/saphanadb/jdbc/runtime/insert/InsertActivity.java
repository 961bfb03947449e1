/*
 * Runs an SAP HANA insert as an asynchronous activity. customizeInit takes the thread pool from
 * the connection resource and builds an InsertReadUI, which checks the configured settings. For
 * each run, customizeRun calls evalOutput, which executes a new InsertOperation on the input and
 * wraps the resulting node for the notifier. evalOutput depends on insertReadUI, which is only
 * assigned in customizeInit, so init must complete before any run. Each failure is turned into a
 * fault type that matches its cause.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.insert;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.BaseAsyncActivity;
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

public class InsertActivity<N> extends BaseAsyncActivity<N> {

    /**
     * Injected connection resource, bound to the "connectionReference" property, which supplies
     * the thread pool and is passed on to the reader.
     */
    @Property(name = "connectionReference")
    public JdbcResource connResource;
    @Property
    public SapHanaDbInsert activityConfig;

    /**
     * Assigned once in customizeInit and shared by every later evalOutput call.
     */
    private InsertReadUI<N> insertReadUI;

    @Override
    protected void customizeCancel() {
    }

    @Override
    protected void customizeExecute() {
    }

    @Override
    protected void customizeRun(N inputData, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier) {
        try {
            // The input variable is reused to hold the insert result node that the next line
            // wraps.
            inputData = evalOutput(inputData, processContext.getXMLProcessingContext());
            SerializableXMLDocument<N> outputData = new SerializableXMLDocument<>(processContext.getXMLProcessingContext(), inputData);
            notifier.setReady(outputData);
        } catch (Exception runtimeException) {
            // Every exception, including the faults thrown by evalOutput, goes to the notifier
            // instead of propagating, so the engine receives the failure through the same channel
            // as a result.
            notifier.setReady(runtimeException);
        }
    }

    @Override
    protected void customizePostExecute(Serializable returnValue, ProcessContext<N> processContext) {
    }

    @Override
    protected void customizeInit() {
        try {
            JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { "Initializing activity : " + activityContext.getActivityName() });
            // threadPool and activityType are inherited fields that are set here for the base
            // class to use.
            threadPool = connResource.getThreadPool();
            activityType = "Insert";
            insertReadUI = new InsertReadUI<>(connResource, activityConfig, activityContext, activityType);
            // The returned fields are not kept here; the call also validates, so a bad setting
            // such as a batch size of 0 fails init.
            insertReadUI.readUIFields();

            JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { "Initialization of activity [" + activityContext.getActivityName() + "] is successful" });
        } catch (SapHanaDatabaseJdbcPluginException e) {
            // Plugin exceptions from reading the settings keep their own code and message.
            throw new SapHanaDatabaseJdbcLifecycleFault(e.getErrorCode(), e.getMessage(), null);
        } catch (Exception ex) {
            // An empty string when the cause has no message, so the formatted text adds no blank
            // error line.
            String exceptionString = ex.getMessage() == null ? "" : "\nError Message: " + ex.getMessage();
            Object[] largs = new Object[] { exceptionString, activityContext.getActivityName(), activityContext.getProcessName(),
                    activityContext.getModuleName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
            String errorCode = String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
            String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
            throw new SapHanaDatabaseJdbcLifecycleFault(errorCode, message, null);
        }
    }

    @Override
    protected N evalOutput(N input, ProcessingContext<N> xmlProcessingContext) throws SapHanaDatabaseJdbcSQLFault, SapHanaDatabaseJdbcPluginFault, SapHanaDatabaseJdbcInsertSQLFault {
        try {
            // A new operation is built for every call, so this class carries no per-run state
            // between inserts.
            InsertOperation<N> insertOP = new InsertOperation<>(insertReadUI, activityContext);
            return insertOP.executeOperation(input, xmlProcessingContext);
        } catch (SapHanaDatabaseJdbcInsertSQLException e) {
            throw new SapHanaDatabaseJdbcInsertSQLFault(activityContext, e.getErrorCode(), e.getMessage(), e.getEntityName(), e.getRowsAffected(), e.getErrorRecords());
        } catch (SapHanaDatabaseJdbcPluginException e) {
            // The flag chooses between a plugin fault and an SQL fault; both carry the same code,
            // message and insert namespace.
            if (e.isPluginException()) {
                throw new SapHanaDatabaseJdbcPluginFault(activityContext, e.getErrorCode(), e.getMessage(),
                        "http://www.tibco.com/xmlns/saphanadatabaseinsertjdbcactivity");
            } else {
                throw new SapHanaDatabaseJdbcSQLFault(activityContext, e.getErrorCode(), e.getMessage(), "http://www.tibco.com/xmlns/saphanadatabaseinsertjdbcactivity");
            }
        } catch (Exception e) {
            // Unhandled Exception
            String exceptionString = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
            Object[] param = new Object[] { exceptionString };
            // Any other exception is logged and then reported under the generic unexpected-error
            // code.
            JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
            throw new SapHanaDatabaseJdbcPluginFault(activityContext, String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()), RuntimeMessageBundle.UNEXPECTED_ERROR.format(param),
                    "http://www.tibco.com/xmlns/saphanadatabaseinsertjdbcactivity");
        }
    }

}
