/*
 * Performs one business-component operation per activity execution: insert, upsert, delete or
 * query, as chosen in the configuration. It opens a connection, builds an output root and a
 * component context around that connection, and loads the component's runtime schema.
 * BusCompOperator carries out the chosen operation, writing any result into the output root, which
 * is then handed to the completion notifier. Siebel, connection and input-parsing faults are
 * logged and rethrown; anything else is wrapped in SiebelPluginException. The finally block always
 * destroys the context, switches trace off, disconnects and logs the time.
 */
package com.tibco.bw.palette.siebel.runtime;

import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.runtime.fault.FaultHelper;
import com.tibco.bw.palette.siebel.runtime.fault.ParseInputDataException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.operation.BusCompContext;
import com.tibco.bw.palette.siebel.runtime.operation.BusCompOperator;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.FileReader;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;

import org.genxdm.ProcessingContext;

/**
 * The <code>ManipulateBOActivity</code> class is the activity class for
 * manipulating business component, 
 * The supported operations exposed by ManipulateBO activity are listed below:
 * <ul>
 * <li> Insert </li>
 * <li> Delete </li>
 * <li> Query </li>
 * <li> Upsert </li>
 * </ul>
 * 
 *
 */
public class ManipulateBOActivity<N> extends SblBaseAsyncActivity<N> {

	//activity configuration
	@Property
	public ManipulateBO activityCfg;

	//connection resource
	@Property(name="sblConn")
	public SiebelSharedConfig connection;
	
	/**
	 * The output is delivered only through completionNotifier; all failures surface as thrown
	 * exceptions.
	 */
	@Override
	protected void customizeRun(N inputData, ProcessContext<N> ctx,
			AsyncActivityCompletionNotifier completionNotifier)
			throws ActivityFault {

		// Captured before connecting, so the reported duration includes connection setup and
		// failed runs.
		Long startTime = System.currentTimeMillis();
		// Placed before the try, so a connection error escapes without the logging, wrapping or
		// cleanup below.
		JDBHolder jdbHolder = this.makeSiebelConnection(connection);
		// Null until constructed, so the finally block destroys only a context that exists.
		BusCompContext<N> busCompContext = null;
		
		// Every step from here on is covered by the handlers and the cleanup in finally.
		try {
			
			// The processing context used here is also used to serialize the output at the end.
			ProcessingContext<N> pcx = ctx.getXMLProcessingContext();
			// The operator receives this node, and the same node becomes the output document.
			N outputData = this.getRootOutputNode(pcx);
			// Built on the raw connection from jdbHolder.get(); it is destroyed in finally.
			busCompContext = new BusCompContext<N>(ctx,
					this.activityContext, this.getSiebelLogger(), jdbHolder.get());
			
			// Schema loading must come before the operator runs; the cast to SblBusComp is
			// unchecked, and a failure there falls into the Throwable branch.
			FileReader fileReader = new FileReader();
			// The configured object is cast to SblBusComp here and again when the operator is
			// built.
			fileReader.readXsdFileBO((SblBusComp)this.activityCfg.getObject(),this.activityCfg, this.activityContext, this.getSiebelLogger());
		
			//new BusObj BusComp Supertype operator
			BusCompOperator<N> busCompOperator = new BusCompOperator<N>(busCompContext,
					this.activityCfg, inputData, outputData, (SblBusComp)this.activityCfg.getObject());
			
			// All write operations below start at the parent level.
			boolean isParentNode = true;
			
			// --- Call the insert/upsert/delete/query ---
			switch (this.activityCfg.getOperation()) {

			// Insert at the parent level, with no parent passed in.
			case INSERT:
				busCompOperator.insert(isParentNode, null);
				break;
			// Upsert uses the same parent flag and null argument as insert.
			case UPSERT:
				busCompOperator.upsert(isParentNode, null);
				break;
			// Delete also starts at the parent level with a null parent.
			case DELETE:
				busCompOperator.delete(isParentNode, null);
				break;
			// Query is the only operation with extra flags; inclusive and append are both false
			// here.
			case QUERY:
				boolean inclusive = false;
				boolean isAppend = false;
				// Called with null for the two object arguments and 0 for the last one.
				busCompOperator.query(inclusive, isAppend, null, null, 0);
				break;
			// Any other operation value calls nothing, yet the untouched output root is still
			// handed to the notifier below.
			default:
				break;
			}
			
			// --- hand the output document to the notifier ---
			SerializableXMLDocument<N> sxd = new SerializableXMLDocument<N>(ctx
					.getXMLProcessingContext(), outputData);
			
			// Reached only when the chosen operation returns without throwing.
			completionNotifier.setReady(sxd);

		} catch (SiebelJDBException jdbEx) {

			// print full stack trace for debug purpose
			if (this.getSiebelLogger().isDebugEnabled())
				this.getSiebelLogger().debug(SiebelResourceMsg.DEBUG_BLANK1,
						new Object[] { FaultHelper.getStackTrace(jdbEx) });
			else
				this.getSiebelLogger().error(SiebelResourceMsg.DEBUG_BLANK1, new Object[] {
						jdbEx.getCode(), jdbEx.getMessage() });

			// Logged and rethrown unchanged, keeping the fault's code.
			throw jdbEx;

		} catch (SiebelPluginException sblEx) {
			
			// print full stack trace for debug purpose
			if (this.getSiebelLogger().isDebugEnabled())
				this.getSiebelLogger().debug(SiebelResourceMsg.DEBUG_BLANK1, new Object[] {
						FaultHelper.getStackTrace(sblEx) });
			else
				this.getSiebelLogger().error(SiebelResourceMsg.DEBUG_BLANK1, new Object[] {
						sblEx.getCode(), sblEx.getMessage() });

			// Same logging as the connection fault, then rethrown as is.
			throw sblEx;
			
		} catch (ParseInputDataException inputDataEx) {
			
			// print full stack trace for debug purpose
			if (this.getSiebelLogger().isDebugEnabled())
				this.getSiebelLogger().debug(SiebelResourceMsg.DEBUG_BLANK1, new Object[] {
						FaultHelper.getStackTrace(inputDataEx) });
			else
				this.getSiebelLogger().error(SiebelResourceMsg.DEBUG_BLANK1, new Object[] {
						inputDataEx.getCode(), inputDataEx.getMessage() });

			// ParseInputDataException has its own branch so its code is logged and it is rethrown
			// unchanged, not wrapped as a connection error.
			throw inputDataEx;	
			
		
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
			
			// Cleanup order is context, then trace off, then disconnect; both connection steps
			// require isAlive, so a dropped connection is left alone.
			if (busCompContext != null)
				busCompContext.destroy();

			// switch trace mode off
			if (jdbHolder != null && jdbHolder.isAlive()
					&& this.connection.isTrace())
				jdbHolder.traceOff();

			// disconnect the connection
			if (jdbHolder != null && jdbHolder.isAlive())
				jdbHolder.disconnect();

			// Logs total milliseconds whether the operation succeeded or failed.
			if (this.getSiebelLogger().isInfoEnabled())
				this.getSiebelLogger().info(
					SiebelResourceMsg.TRACE_TOTAL_ACTIVITY_TIME_INVOKE_BO,
					new Object[] { System.currentTimeMillis() - startTime });

		}
	}
}
