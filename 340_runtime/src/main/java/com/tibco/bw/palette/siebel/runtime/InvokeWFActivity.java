/*
 * Invokes a Siebel workflow for each activity execution. It connects using the shared
 * configuration, builds an empty output root and a call context around the live connection, and
 * loads the workflow's runtime schema. WFManagerOperator then runs the workflow with the input and
 * fills the output root, which is serialized and passed to the completion notifier. Known Siebel
 * faults are logged and rethrown, other ActivityFaults pass through untouched, and any remaining
 * throwable is logged and wrapped; cleanup and timing always run in finally.
 */
package com.tibco.bw.palette.siebel.runtime;

import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.runtime.fault.FaultHelper;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.operation.BusServiceContext;
import com.tibco.bw.palette.siebel.runtime.operation.WFManagerOperator;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.FileReader;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;

import org.genxdm.ProcessingContext;

/**
 * The <code>InvokeWFActivity</code> class is the activity class for invoking Siebel Workflow 
 * 
 *
 */
public class InvokeWFActivity<N> extends SblBaseAsyncActivity<N> {

	//activity configuration
	@Property
	public InvokeWorkflow activityCfg;

	//connection resource
	@Property(name="sblConn")
	public SiebelSharedConfig connection;
	
	/**
	 * Completion is signalled only by setReady at the end of the try; every failure path throws
	 * instead.
	 */
	@Override
	protected void customizeRun(N inputData, ProcessContext<N> ctx,AsyncActivityCompletionNotifier completionNotifier)
			throws ActivityFault{
		
		// Starts before the connection is made, so connection time counts toward the logged total.
		Long startTime = System.currentTimeMillis();
		// Not inside the try: a connection failure skips the handlers and the finally cleanup.
		JDBHolder jdbHolder = this.makeSiebelConnection(connection);
		// Null until created, which lets the finally block skip destroy when setup failed earlier.
		BusServiceContext<N> busServiceContext = null;
		
		try {
			
			//--- Create output document  ---
			ProcessingContext<N> pcx = ctx.getXMLProcessingContext();
			// This root node is both filled by the operator and later wrapped as the output
			// document.
			N outputData = this.getRootOutputNode(pcx);
			
			busServiceContext = new BusServiceContext<N>(ctx,
					this.activityContext, this.getSiebelLogger(), jdbHolder.get());

			// --- parse the xsd runtime XML schema			
			FileReader runtimeXsdReader  = new FileReader();
			// Loads the schema for the configured workflow; a failed cast to SblIntComp ends up in
			// the Throwable branch.
			runtimeXsdReader.readXsdFileWorkFlow((SblIntComp)this.activityCfg.getObject(),this.activityCfg, this.activityContext, this.getSiebelLogger());
			
			
			//---- invoke workflow
			WFManagerOperator<N> wfManagerOperator = new WFManagerOperator<N>(busServiceContext, inputData, outputData, this.activityCfg);
			// Writes its results into outputData; any exception skips setReady.
			wfManagerOperator.invoke();
			
			// --- hand the output document to the notifier ---
			SerializableXMLDocument<N> sxd = new SerializableXMLDocument<N>(ctx
					.getXMLProcessingContext(), outputData);
			
			// Reached only when the workflow invocation returns normally.
			completionNotifier.setReady(sxd);

		} catch (SiebelJDBException jdbEx) {

			// print full stack trace for debug purpose
			if (this.getSiebelLogger().isDebugEnabled())
				this.getSiebelLogger().debug(SiebelResourceMsg.DEBUG_BLANK1,
						new Object[] { FaultHelper.getStackTrace(jdbEx) });
			else
				this.getSiebelLogger().error(SiebelResourceMsg.DEBUG_BLANK1, new Object[] {
						jdbEx.getCode(), jdbEx.getMessage() });

			// Logged with the DEBUG_BLANK1 key and rethrown as is, keeping its code.
			throw jdbEx;

		} catch (SiebelPluginException sblEx) {
			
			// print full stack trace for debug purpose
			if (this.getSiebelLogger().isDebugEnabled())
				this.getSiebelLogger().debug(SiebelResourceMsg.DEBUG_BLANK1, new Object[] {
						FaultHelper.getStackTrace(sblEx) });
			else
				this.getSiebelLogger().error(SiebelResourceMsg.DEBUG_BLANK1, new Object[] {
						sblEx.getCode(), sblEx.getMessage() });

			// Same handling as the connection fault: logged, then rethrown unchanged.
			throw sblEx;
			
		}catch(ActivityFault actFault){
			// Any other ActivityFault is rethrown without logging, so it is not wrapped by the
			// catch-all below.
			throw actFault;
			
		}catch (Throwable th) {
			
			// print full stack trace for debug purpose
			if (this.getSiebelLogger().isDebugEnabled())
				this.getSiebelLogger()
						.debug(SiebelResourceMsg.DEBUG_BLANK1,
								new Object[] { FaultHelper.getStackTrace(th) });
			else
				this.getSiebelLogger().error(SiebelResourceMsg.DEBUG_BLANK1, new Object[] {
						th.getMessage() });

			// wrap up into a SiebelPluginException and throw it out to the
			// component level
			throw new SiebelPluginException(this.activityContext,
					th, SiebelResourceMsg.ERROR_MAKE_CONNECION, this.connection, th.getLocalizedMessage());
			
		} finally {
			
			// Release order matters: context first, then trace off while the connection is alive,
			// then disconnect, with each connection step guarded by isAlive.
			if (busServiceContext != null)
				busServiceContext.destroy();

			// switch trace mode off
			if (jdbHolder != null && jdbHolder.isAlive()
					&& this.connection.isTrace())
				jdbHolder.traceOff();

			// disconnect the connection
			if (jdbHolder != null && jdbHolder.isAlive())
				jdbHolder.disconnect();

			// Logs elapsed milliseconds on every path that reached the try.
			if (this.getSiebelLogger().isInfoEnabled())
				this.getSiebelLogger().info(
					SiebelResourceMsg.TRACE_TOTAL_ACTIVITY_TIME_INVOKE_WF,
					new Object[] { System.currentTimeMillis() - startTime });

		}
	}
}
