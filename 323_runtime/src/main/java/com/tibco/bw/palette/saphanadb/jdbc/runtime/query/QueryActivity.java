/*
 * Runs an SAP HANA query as an asynchronous activity, following the same lifecycle as the insert
 * activity. customizeInit reads the query settings through a QueryReadUI. Each run then executes a
 * new QueryOperation on the input and passes the wrapped result node, or the failure, to the
 * notifier. Unlike the insert activity, errors are mapped to only two fault kinds, a plugin fault
 * and an SQL fault, both under the query activity's namespace.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.query;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbQuery;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.BaseAsyncActivity;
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
     * Injected connection resource, bound to the "connectionReference" property, which supplies
     * the thread pool.
     */
    @Property(name = "connectionReference")
    public JdbcResource connResource;
    @Property
    public SapHanaDbQuery activityConfig;

    /**
     * Set in customizeInit; evalOutput uses it on every run, so init must come first.
     */
    private QueryReadUI<N> queryReadUI;

    @Override
    protected void customizeCancel() {
    }

    @Override
    protected void customizeExecute() {
    }

    @Override
    protected void customizeRun(N inputData, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier) {
        try {
            // evalOutput returns the query output node, which replaces the input before it is
            // wrapped.
            inputData = evalOutput(inputData, processContext.getXMLProcessingContext());
            SerializableXMLDocument<N> outputData = new SerializableXMLDocument<>(processContext.getXMLProcessingContext(), inputData);
            notifier.setReady(outputData);
        } catch (Exception runtimeException) {
            // Faults thrown by evalOutput are delivered through the notifier rather than thrown.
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
            threadPool = connResource.getThreadPool();
            // This operation name is passed to the reader along with the resource and
            // configuration.
            activityType = "Query";
            queryReadUI = new QueryReadUI<>(connResource, activityConfig, activityContext, activityType);
            // Called for its checks: an invalid setting throws, and the catches below turn it into
            // a lifecycle fault.
            queryReadUI.readUIFields();

            JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { "Initialization of activity [" + activityContext.getActivityName() + "] is successful" });
        } catch (SapHanaDatabaseJdbcPluginException e) {
            // Plugin exceptions keep their own code and message in the lifecycle fault.
            throw new SapHanaDatabaseJdbcLifecycleFault(e.getErrorCode(), e.getMessage(), null);
        } catch (Exception ex) {
            // Stays empty when the cause has no message, so the formatted init-failure text gets
            // no stray error line.
            String exceptionString = ex.getMessage() == null ? "" : "\nError Message: " + ex.getMessage();
            // The argument order must match the placeholders of ACTIVITY_INIT_FAILED: the error
            // text first, then activity, process, module, deployment unit and its version.
            Object[] largs = new Object[] { exceptionString, activityContext.getActivityName(), activityContext.getProcessName(),
                    activityContext.getModuleName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
            String errorCode = String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
            String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
            throw new SapHanaDatabaseJdbcLifecycleFault(errorCode, message, null);
        }
    }

    // Returns the SQL query output
    @Override
    protected N evalOutput(N input, ProcessingContext<N> xmlProcessingContext) throws SapHanaDatabaseJdbcSQLFault, SapHanaDatabaseJdbcPluginFault {
        try {
            // A fresh operation is created per call, so no query state survives between runs.
            QueryOperation<N> queryOp = new QueryOperation<>(queryReadUI, activityContext);
            return queryOp.executeOperation(input, xmlProcessingContext);
        } catch (SapHanaDatabaseJdbcPluginException e) {
            // There is no separate insert-style case here; the exception's flag alone decides
            // between a plugin fault and an SQL fault.
            if (e.isPluginException()) {
                throw new SapHanaDatabaseJdbcPluginFault(activityContext, e.getErrorCode(), e.getMessage(), "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
            } else {
                throw new SapHanaDatabaseJdbcSQLFault(activityContext, e.getErrorCode(), e.getMessage(), "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
            }
        } catch (Exception e) {
            // Unhandled Exception
            String exceptionString = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
            Object[] param = new Object[] { exceptionString };
            // Exceptions of any other type are logged first and then reported as a plugin fault
            // with the unexpected-error code.
            JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
            throw new SapHanaDatabaseJdbcPluginFault(activityContext, String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()), RuntimeMessageBundle.UNEXPECTED_ERROR.format(param),
                    "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
        }
    }

}
