/*
 * Runs one Siebel business-service call for each activity execution. It opens a connection from
 * the shared configuration and loads the runtime schema for the configured service.
 * GenericBusServiceOperator then writes the call's results into a fresh output root, and that node
 * is handed to the completion notifier. Failures are logged and rethrown: at debug level with the
 * full stack trace, otherwise with code and message, and any unexpected throwable is wrapped in
 * SiebelPluginException. The finally block releases the call context, switches trace off,
 * disconnects and logs the elapsed time.
 */
package com.tibco.bw.palette.siebel.runtime;

import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.runtime.fault.FaultHelper;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.operation.BusServiceContext;
import com.tibco.bw.palette.siebel.runtime.operation.GenericBusServiceOperator;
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
 * The <code>InvokeBSActivity</code> class is the activity class for invoking
 * Siebel Business Service 
 * 
 *
 */
public class InvokeBSActivity<N> extends SblBaseAsyncActivity<N> {

	//activity configuration
	@Property
	public InvokeBusinessService activityCfg;

	//connection resource
	@Property(name="sblConn")
	public SiebelSharedConfig connection;
	
	/**
	 * Results reach the engine only through completionNotifier.setReady, and every failure leaves
	 * this method as a thrown exception instead.
	 */
	@Override
	protected void customizeRun(N inputData, ProcessContext<N> ctx,AsyncActivityCompletionNotifier completionNotifier)
			throws ActivityFault{
		
		// Taken before connecting, so the logged total includes connection time and also covers
		// runs that fail.
		Long startTime = System.currentTimeMillis();
		// Outside the try, so if connecting throws, the exception escapes without the logging,
		// wrapping or cleanup below.
		JDBHolder jdbHolder = this.makeSiebelConnection(connection);
		// Stays null until it is built, so the finally block can tell whether there is a context
		// to destroy.
		BusServiceContext<N> busServiceContext = null;
		
		try {
			
			ProcessingContext<N> pcx = ctx.getXMLProcessingContext();
			N outputData = this.getRootOutputNode(pcx);
			busServiceContext = new BusServiceContext<N>(ctx,
					this.activityContext, this.getSiebelLogger(), jdbHolder.get());
			
			// --- parse the xsd runtime XML schema
			FileReader runtimeXsdReader  = new FileReader();
			// The configured object is cast to SblIntComp without a check; a ClassCastException
			// here falls into the Throwable branch and is wrapped.
			runtimeXsdReader.readXsdFileBS((SblIntComp)this.activityCfg.getObject(),this.activityCfg, this.activityContext, this.getSiebelLogger());
			
			// The operator gets the same outputData node that is serialized afterwards, so
			// whatever it writes there becomes the activity output.
			GenericBusServiceOperator<N> busObjOperator = new GenericBusServiceOperator<N>(busServiceContext, this.activityCfg, inputData, outputData);
			busObjOperator.invokeMethod();
			
			// --- hand the output document to the notifier ---
			SerializableXMLDocument<N> sxd = new SerializableXMLDocument<N>(ctx
					.getXMLProcessingContext(), outputData);
			
			// Reached only after invokeMethod returns normally.
			completionNotifier.setReady(sxd);
			
		} catch (SiebelPluginException sblPlgEx) {
			
			// print full stack trace for debug purpose
			if (this.getSiebelLogger().isDebugEnabled())
				this.getSiebelLogger()
						.debug(SiebelResourceMsg.DEBUG_BLANK2, new Object[] {
								FaultHelper.getStackTrace(sblPlgEx) });
			else
				this.getSiebelLogger().error(SiebelResourceMsg.DEBUG_BLANK2,
						new Object[] { sblPlgEx.getCode(),
								sblPlgEx.getMessage() });
			
			// Rethrown unchanged so its own code survives; only unlisted throwables are wrapped.
			throw sblPlgEx;
			
		} catch (SiebelJDBException jdbEx) {

			// print full stack trace for debug purpose
			if (this.getSiebelLogger().isDebugEnabled())
				this.getSiebelLogger()
						.debug(SiebelResourceMsg.DEBUG_BLANK2, new Object[] { FaultHelper
								.getStackTrace(jdbEx) });
			else
				this.getSiebelLogger().error(SiebelResourceMsg.DEBUG_BLANK2, new Object[] {
						jdbEx.getCode(), jdbEx.getMessage() });

			throw jdbEx;
		
		} catch (Throwable th) {
			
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
			
			// The context is destroyed first, then trace is switched off while the connection is
			// still open, then the connection is closed; each connection step checks isAlive, so a
			// dead link is skipped.
			if (busServiceContext != null)
				busServiceContext.destroy();

			// switch trace mode off
			if (jdbHolder != null && jdbHolder.isAlive()
					&& this.connection.isTrace())
				jdbHolder.traceOff();

			// disconnect the connection
			if (jdbHolder != null && jdbHolder.isAlive())
				jdbHolder.disconnect();

			// Runs on both success and failure, logging the milliseconds since startTime.
			if (this.getSiebelLogger().isInfoEnabled())
				this.getSiebelLogger().info(
					SiebelResourceMsg.TRACE_TOTAL_ACTIVITY_TIME_INVOKE_BS,
					new Object[] { System.currentTimeMillis() - startTime });

		}
	}
}
