/*
 * Bulk load activity for Amazon Redshift, built on the asynchronous base activity. customizeInit
 * reads and checks the configuration once, sets the default timeout and creates the worker pool.
 * Each execution then runs on that pool, where customizeRun calls evalOutput to perform the load
 * through a new BulkLoadOperation. It then hands either the output document or the exception to
 * the notifier. The cancel, execute and post-execute hooks add nothing to the base behaviour.
 */
package com.tibco.bw.palette.amazonredshift.runtime.bulkload;

import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftBulkLoad;
import com.tibco.bw.palette.amazonredshift.runtime.BaseActivity;
import com.tibco.bw.palette.amazonredshift.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amazonredshift.runtime.common.JdbcLoggingHelper;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftLifeCycleFault;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPluginException;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPluginFault;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftSQLFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.amazonredshift.runtime.RedshiftConnectionResource;

import java.io.Serializable;
import java.util.concurrent.Executors;

import org.genxdm.ProcessingContext;

public class RedshiftBulkLoadActivity<N> extends BaseActivity<N> {

	@Property
	public AmazonRedshiftBulkLoad activityConfig;
		
	@Property(name = "connectionReference")
	public RedshiftConnectionResource connResource;
	
	private BulkLoadReadUI<N> bulkLoadReadUI;

	@Override
	public void customizeInit() {
		try {
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					new Object[] { "customizeInit()", activityContext.getActivityName(),
							activityContext.getProcessName(), activityContext.getDeploymentUnitName(),
							activityContext.getDeploymentUnitVersion() });
			//Create instance of ReadUI and set operation name as "BulkLoad"
			bulkLoadReadUI = new BulkLoadReadUI<N>(this.connResource, activityConfig, activityContext, "BulkLoad");
			// The returned fields are not kept. Reading them here makes configuration errors
			// surface as lifecycle faults at init instead of during an execution.
			bulkLoadReadUI.readUIFields();
			// The configured value is multiplied by 1000, so 30 becomes 30000, and that product is
			// the default that the base class passes to setPending.
			timeOut = activityConfig.getTimeout_ms() * 1000;

			// A cached pool starts new threads as needed, so concurrent executions do not wait for
			// one another.
			threadPool = Executors.newCachedThreadPool();
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
					new Object[] { "Initialization of activity [" + activityContext.getActivityName()
							+ "] is successful" });
		} catch (AmazonRedshiftPluginException apEx) {				
			// A plugin exception keeps its own code and message; any other failure is reported
			// with the ACTIVITY_INIT_FAILED code and the activity's context.
			throw new AmazonRedshiftLifeCycleFault(apEx.getErrorCode(), apEx.getMessage(), null);
		} catch (Exception ex) {
			String errorMessage = (ex.getMessage() == null) ? "" : "\nError Message: " + ex.getMessage();
			Object[] largs = new Object[] { errorMessage, activityContext.getActivityName(),
					activityContext.getProcessName(), activityContext.getModuleName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
			String messageCode = String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
			String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
			throw new AmazonRedshiftLifeCycleFault(messageCode, message, null);
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void customizeRun(N inputData, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) {		
		try {
			N output = evalOutput(inputData, processContext.getXMLProcessingContext());
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.
					getXMLProcessingContext(), output);
			// Wrapped in a SerializableXMLDocument, which postExecute unwraps; on failure the
			// exception itself goes to the notifier instead.
			notifier.setReady(wrapper);

		} catch (Exception ex) {
			notifier.setReady(ex);
		}		
	}	
	
	@Override
	/**
	 * Create instance of BulkLoadOperation where execution of the activity logic takes place.
	 * Various exceptions that can occur while execution are handled here.
	 */
	protected N evalOutput(N inputData, ProcessingContext<N> processContext)
			throws AmazonRedshiftSQLFault, AmazonRedshiftPluginFault {
		// A new operation is built for each call, so executions share only the ReadUI built at
		// init. A plugin exception becomes a plugin fault when isPluginException is true and an
		// SQL fault otherwise, each keeping its code and message. Anything else is logged and
		// raised as UNEXPECTED_ERROR.
		try {
			BulkLoadOperation<N> bulkloadOperation = new BulkLoadOperation<N>(bulkLoadReadUI, activityContext);
			return bulkloadOperation.executeOperation(inputData, processContext);			
		} catch (AmazonRedshiftPluginException ampEx) {			
			if (ampEx.isPluginException()) {
				throw new AmazonRedshiftPluginFault(activityContext, ampEx.getErrorCode(),
						ampEx.getMessage());
			} else {
				throw new AmazonRedshiftSQLFault(activityContext, ampEx.getErrorCode(),
						ampEx.getMessage());
			}
		} catch (Exception ex) {			
			String errorMessage = (ex.getMessage() == null) ? "" : "\nError Message: " + ex.getMessage();
			Object[] param = new Object[] { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
			throw new AmazonRedshiftPluginFault(activityContext,
					String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()),
					RuntimeMessageBundle.UNEXPECTED_ERROR.format(param));
		}
	}

	@Override
	protected void customizeCancel() {
	}

	@Override
	protected void customizeExecute() {
	}

	@Override
	protected void customizePostExecute(Serializable value, ProcessContext<N> processContext) {
	}

	
}
