/*
 * Runs a delete as an asynchronous activity: initialization reads the connection and delete
 * settings once into a DeleteReadUI, and each evalOutput call creates a new DeleteOperation over
 * those shared settings to produce the output XML. customizeRun hands both the result and any
 * exception to the completion notifier instead of throwing. Failures become activity faults:
 * errors during init become lifecycle faults, database-side errors during a run become SQL faults,
 * and plugin-side or unexpected errors become plugin faults.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.delete;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbDelete;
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

public class DeleteActivity<N> extends BaseAsyncActivity<N> {

	/**
	 * Delete configuration supplied through the Property annotation; customizeInit reads it, so it
	 * must be set before init runs.
	 */
	@Property
	public SapHanaDbDelete activityConfig;

	@Property(name = "connectionReference")
	public JdbcResource connResource;

	/**
	 * Created once in customizeInit and passed to every DeleteOperation built in evalOutput, so
	 * all runs use the same settings.
	 */
	private DeleteReadUI<N> deleteReadUI;

	@Override
	protected void customizeInit() {
		try {
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] {
					new StringBuilder().append("Initializing activity : ").append(activityContext.getActivityName()).toString() });

			// The thread pool is taken from the shared connection resource.
			threadPool = connResource.getThreadPool();
			activityType = "Delete";
			deleteReadUI = new DeleteReadUI<N>(connResource, activityConfig, activityContext, "Delete");
			deleteReadUI.readUIFields();

			JdbcLoggingHelper.activityLogger
					.trace(RuntimeMessageBundle.JDBC_EVENTS,
							new Object[] { new StringBuilder().append("Initialization of activity [")
									.append(activityContext.getActivityName()).append("] is successful").toString() });
		} catch (SapHanaDatabaseJdbcPluginException e) {
			// Plugin exceptions keep their own error code and message; any other exception falls
			// through to the generic init-failure message below.
			throw new SapHanaDatabaseJdbcLifecycleFault(e.getErrorCode(), e.getMessage(), null);
		} catch (Exception ex) {
			// A null message contributes an empty string; otherwise a message "x" becomes "\nError
			// Message: x", so it appears on its own line in the formatted text, followed by the
			// activity, process, module and deployment unit details.
			String errorMessage = ((ex.getMessage() == null) ? "" : new StringBuilder().append("\nError Message: ").append(ex.getMessage()).toString());
			Object[] largs = { errorMessage, activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
			String messageCode = String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
			String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
			throw new SapHanaDatabaseJdbcLifecycleFault(messageCode, message, null);
		}
	}
	
	@Override
	protected void customizeExecute() {
	}
	
	@Override
	protected void customizePostExecute(Serializable dbObject, ProcessContext<N> context) {

	}
	
	@Override
	protected void customizeCancel() {
		
	}
	
	@Override
	protected void customizeRun(final N inputData, final ProcessContext<N> processContext, final AsyncActivityCompletionNotifier notifier, final ResultSetActivityResource res) {
		try {
			// Any exception here, including the faults that evalOutput throws, goes to
			// notifier.setReady instead of propagating, so the failure reaches the caller through
			// the notifier.
			final N output = evalOutput(inputData, processContext.getXMLProcessingContext());
			// The output is wrapped together with its processing context before it is handed to
			// the notifier.
			final SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
			notifier.setReady(wrapper);
		}catch(Exception ex) {
			notifier.setReady(ex);
		}
		
	}
	

	@Override
	protected N evalOutput(N inputData, ProcessingContext<N> processContext) throws SapHanaDatabaseJdbcSQLFault, SapHanaDatabaseJdbcPluginFault {
		try {
			// A new operation is created for each call, built over the settings that were read at
			// init.
			DeleteOperation<N> deleteOperation = new DeleteOperation<N>(deleteReadUI, activityContext);
			return deleteOperation.executeOperation(inputData, processContext);
		} catch (SapHanaDatabaseJdbcPluginException e) {
			// isPluginException picks the fault type: true gives a plugin fault and false an SQL
			// fault, each carrying the original error code and message in the activity's fault
			// namespace.
			if (e.isPluginException()) {
				throw new SapHanaDatabaseJdbcPluginFault(activityContext, e.getErrorCode(), e.getMessage(), "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
			} else {
				throw new SapHanaDatabaseJdbcSQLFault(activityContext, e.getErrorCode(), e.getMessage(), "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
			}
		} catch (Exception e) {
			// Any other exception is logged and reported as a plugin fault with the
			// UNEXPECTED_ERROR code, using the same null-safe message prefix as init.
			String errorMessage = ((e.getMessage() == null) ? "" : new StringBuilder().append("\nError Message: ").append(e.getMessage()).toString());

			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
			throw new SapHanaDatabaseJdbcPluginFault(activityContext, String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()), RuntimeMessageBundle.UNEXPECTED_ERROR.format(param), "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
		}
	}
}
