/*
 * Runs a configured SQL DELETE as an asynchronous process activity. Initialization takes the
 * thread pool from the connection resource and reads the design-time fields once into a
 * DeleteReadUI, which every evalOutput call then reuses. Each evalOutput call builds a fresh
 * DeleteOperation from that reader, so query text and row counts are never shared between runs.
 * customizeRun hands either the XML result or the exception to the completion notifier. evalOutput
 * turns plugin exceptions into plugin or SQL faults, and any other exception into a generic plugin
 * fault.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.delete;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbDelete;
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

public class DeleteActivity<N> extends BaseAsyncActivity<N>  {

	/**
	 * Connection resource bound through the "connectionReference" property; customizeInit reads
	 * its thread pool and passes it to the UI reader, so it must be set before initialization.
	 */
	@Property(name = "connectionReference")
	public JdbcResource connResource;
	
	@Property
	public SapHanaDbDelete activityConfig;
	
	/**
	 * Built in customizeInit and read by every evalOutput call; it stays null if initialization
	 * fails.
	 */
	private DeleteReadUI<N> deleteReadUI;
	
	@Override
	protected void customizeInit() {
		try {
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { "Initializing activity : "+activityContext.getActivityName() });
			// These are inherited fields and are set before the configuration is read.
			this.threadPool = connResource.getThreadPool();
			this.activityType = "Delete";
			deleteReadUI = new DeleteReadUI<N>(connResource, activityConfig, activityContext, "Delete");
			// Configuration is read here, so a bad setting fails as a lifecycle fault during
			// initialization rather than during a run.
			deleteReadUI.readUIFields();
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { "Initialization of activity ["+activityContext.getActivityName()+"] is successful" });
		}catch(SapHanaDatabaseJdbcPluginException e){
			// Plugin exceptions keep their own error code and message; no activity details are
			// added.
			throw new SapHanaDatabaseJdbcLifecycleFault(e.getErrorCode(), e.getMessage(), null);
		}
		catch (Exception ex) {
			// A null message becomes an empty string; otherwise it gets a newline label. It is
			// then formatted into ACTIVITY_INIT_FAILED together with the activity, process,
			// module, deployment unit name and version.
			String errorMessage = ex.getMessage() == null ? "" : "\nError Message: " + ex.getMessage();
			Object[] largs = { errorMessage, activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
			String messageCode = String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
			String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
			throw new SapHanaDatabaseJdbcLifecycleFault(messageCode, message, null);
		}

	}

	/**
	 * These hooks do no work; the delete itself runs through customizeRun and evalOutput.
	 */
	@Override
	protected void customizeCancel() {
		
	}

	@Override
	protected void customizeExecute() {
		
	}

	@Override
	protected void customizePostExecute(Serializable value, ProcessContext<N> processContext) {
		
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void customizeRun(N inputData, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier) {
		try {
			N output = evalOutput(inputData, processContext.getXMLProcessingContext());
			// The output node is wrapped with the same XML processing context that produced it, so
			// the notifier receives a serializable document.
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
			notifier.setReady(wrapper);
		}catch (Exception ex) {
			// Any exception, including the faults thrown by evalOutput, is passed to the notifier
			// rather than thrown, so it does not escape this method.
			notifier.setReady(ex);
		}

	}
	
	@Override
	protected N evalOutput(N inputData, ProcessingContext<N> processContext) throws SapHanaDatabaseJdbcSQLFault, SapHanaDatabaseJdbcPluginFault {
		try {
			// A new operation per call keeps its query and rowsAffected local to this invocation.
			DeleteOperation<N> deleteOperation = new DeleteOperation<>(deleteReadUI, activityContext);
			return deleteOperation.executeOperation(inputData, processContext);
		} catch (SapHanaDatabaseJdbcPluginException e) {
			// DeleteOperation.executeQuery throws with the plugin flag false on SQLException, so
			// database errors end up here as SapHanaDatabaseJdbcSQLFault.
			if (e.isPluginException())
				throw new SapHanaDatabaseJdbcPluginFault(activityContext, e.getErrorCode(), e.getMessage(), "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
			else
				throw new SapHanaDatabaseJdbcSQLFault(activityContext, e.getErrorCode(), e.getMessage(), "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
		} catch (Exception e) {
			// Anything else is logged and reported as an UNEXPECTED_ERROR plugin fault, with the
			// message prefixed as in customizeInit.
			String errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
			throw new SapHanaDatabaseJdbcPluginFault(activityContext, String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()),
					RuntimeMessageBundle.UNEXPECTED_ERROR.format(param), "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity");
		}
	}

}
