/*
 * Runs a SAP HANA JDBC update as an asynchronous process activity. customizeInit reads the
 * activity and connection configuration once into an UpdateReadUI. Each run builds a fresh
 * UpdateOperation from it, and customizeRun hands either the serialized XML output or the raised
 * exception to the completion notifier. evalOutput turns plugin exceptions into plugin or SQL
 * faults, and turns anything else into a logged unexpected-error plugin fault. Because
 * updateReadUI is only assigned in customizeInit, initialization must finish before any run.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.update;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbUpdate;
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

public class UpdateActivity<N> extends BaseAsyncActivity<N> {

    /**
     * Built once during initialization and shared by every later evalOutput call; it is never
     * assigned if initialization throws first.
     */
    private UpdateReadUI<N> updateReadUI;

    /** The activity configuration. */
    @Property
    public SapHanaDbUpdate activityConfig;

    /** The resource. */
    @Property(name = "connectionReference")
    public JdbcResource connResource;


    /**
     * <p>
     * Customizes the initialization of the activity.
     */
    @Override
    protected void customizeInit() {

        try {
            JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
                    new Object[]{"Initializing activity : " + activityContext.getActivityName()});

            // The thread pool is taken from the shared connection resource rather than created
            // here, so it belongs to that resource.
            threadPool = this.connResource.getThreadPool();

            // activityType must be set before UpdateReadUI is constructed, because it is passed
            // into that constructor.
            activityType = "Update";
            updateReadUI = new UpdateReadUI<N>(connResource, activityConfig, activityContext, activityType);
            // Reading the configured fields here makes configuration errors fail at initialization
            // as a lifecycle fault, instead of on each run.
            updateReadUI.readUIFields();
            JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
                    new Object[]{"Initialization of activity [" + activityContext.getActivityName() + "] is successful"});

        } catch (com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginException ex) {
            // A plugin exception keeps its own error code and message, so it skips the generic
            // ACTIVITY_INIT_FAILED wrapping below.
            throw new SapHanaDatabaseJdbcLifecycleFault(ex.getErrorCode(), ex.getMessage(), null);
        } catch (Exception ex) {
            // Wrap into an exception with BFP fields set.
            String eMsg = (ex.getMessage() == null) ? "" : ("\nError Message: " + ex.getMessage());
            // Any other failure gets the ACTIVITY_INIT_FAILED code; eMsg is empty when the
            // exception carries no message, so the first format argument is always filled.
            String msgCode =
                    String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
            // % 1 ActivityName
            // % 2 Process Name
            // % 3 Module Name
            // % 4 Deployment Unit Name
            // % 5 Deployment Unit Version
            Object[] largs = {eMsg, activityContext.getActivityName(),
                    activityContext.getProcessName(), activityContext.getModuleName(),
                    activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()};
            String msg = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
            throw new SapHanaDatabaseJdbcLifecycleFault(msgCode, msg, null);

        }

    }

    /** {@inheritDoc} */
    @Override
    protected void customizeCancel() {
        // Intentionally Blank
    }

    /** {@inheritDoc} */
    @Override
    protected void customizeExecute() {
        // Intentionally Blank
    }

    /**
     * <p>
     * Runs the update and reports the output or the error to the notifier.
     * 
     * @param input the input.
     * @param ProcessContext the ProcessContext.
     * @param notifier the notifier.
     */
    @Override
    protected void customizeRun(N input, ProcessContext<N> ProcessContext, AsyncActivityCompletionNotifier notifier, ResultSetActivityResource res) {
        try {
            // The catch below takes every exception, including the faults evalOutput throws, and
            // reports it through the notifier, so the asynchronous call completes on both the
            // success and the error path.
            N output = evalOutput(input, ProcessContext.getXMLProcessingContext());
            SerializableXMLDocument<N> serializableXMLDocument =
                    new SerializableXMLDocument(ProcessContext.getXMLProcessingContext(), output);
            notifier.setReady(serializableXMLDocument);
        } catch (Exception ex) {
            notifier.setReady(ex);
        }
    }

    /**
     * <p>
     * Executes the update operation for the input data.
     * 
     * @param input the input.
     * @param processingContext the ProcessingContext.
     * @return the output element.
     * @throws SapHanaDatabaseJdbcSQLFault
     * @throws SapHanaDatabaseJdbcPluginFault
     */
    @Override
    protected N evalOutput(final N input, final ProcessingContext<N> processingContext) throws SapHanaDatabaseJdbcSQLFault, SapHanaDatabaseJdbcPluginFault {
		try {
			// A new operation is made per call because it keeps per-execution state such as the
			// query string and rowsAffected.
			UpdateOperation<N> updateOperation =
	            new UpdateOperation<N>(updateReadUI, activityContext);
	        return updateOperation.executeOperation(input, processingContext);
		} catch (com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginException e) {
			// UpdateOperation.executeQuery raises SQLException failures with the plugin flag
			// false, so database errors become SQL faults, while flagged plugin errors become
			// plugin faults.
			if (e.isPluginException()) {
				throw new SapHanaDatabaseJdbcPluginFault(activityContext, e.getErrorCode(), e.getMessage(), "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
			} else {
				throw new SapHanaDatabaseJdbcSQLFault(activityContext, e.getErrorCode(), e.getMessage(), "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
			}
		} catch (Exception e) {
			// Unexpected exceptions are logged here before wrapping, because the fault that
			// replaces them keeps only the formatted message.
			String eMsg = (e.getMessage() == null) ? "" : ("\nError Message: " + e.getMessage());
            Object[] param = {eMsg};

            JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
            throw new SapHanaDatabaseJdbcPluginFault(activityContext,
                    String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()),
                    RuntimeMessageBundle.UNEXPECTED_ERROR.format(param), "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
		}
	}

    /** {@inheritDoc} */
    @Override
    protected void customizePostExecute(Serializable value, ProcessContext<N> ProcessContext) {
        // Not Required
    }

}
