/*
 * Runs one Siebel integration-object operation for a process instance and completes
 * asynchronously. customizeInit stores the connection's thread pool and builds the JDBHolder;
 * customizeRun depends on both. customizeRun borrows a SiebelDataBean and sets the runtime schema
 * paths. It rejects input with no non-empty value, then lets EAISiebelAdapterOperator fill the
 * output node, which goes to the notifier. Whether the run succeeds or fails, the finally block
 * destroys the service context, turns trace off, returns the bean to the inbound pool and logs the
 * elapsed time.
 */
package com.tibco.bw.palette.siebel.runtime;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.runtime.fault.FaultHelper;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.operation.BusServiceContext;
import com.tibco.bw.palette.siebel.runtime.operation.EAISiebelAdapterOperator;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.FileReader;
import com.tibco.bw.palette.siebel.runtime.utils.JDBHolder;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;

import java.util.Iterator;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * 
 * A BWActivity implementation class for Manipulate IO.
 * 
 * Used to manipulate an instance of Siebel Business Object Integration Object .
 * It lets the user create/Insert objects in Siebel by invoking the runtime
 * business service EAI Siebel Adapter.
 * 
 * This activity exposes the input and output arguments of EAI Siebel Adapter as
 * the input and output schema of the activity.
 * 
 */
@SuppressWarnings("rawtypes")
public class ManipulateIOActivity<N> extends SblBaseAsyncActivity<N> {

	@Property
	public ManipulateIO activityCfg;

	/**
	 * Set in customizeInit; while it is null, the finally block in customizeRun skips both
	 * trace-off and the return of the bean to the pool.
	 */
	private JDBHolder jdbHolder;

	/** connection object */
	@Property(name = "sblConn")
	public SiebelSharedConfig connection;

	/**
	 * This method overrides the customizeRun() method of Activity class. This
	 * method takes care of the business logic of invoke of EAI Siebel Adapter.
	 * 
	 * @param processContext
	 *            - a ProcessContext object
	 */
	protected void customizeRun(N inputData, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) throws ActivityFault

	{
		// Read before any work so the total time logged in the finally block also covers failed
		// runs.
		Long startTime = System.currentTimeMillis();
		
		/* Generating an instance of SiebelDataBean from ThreadPool */		
		SiebelDataBean sdb = createSiebelConnection(connection, jdbHolder, true);

		// Declared outside the try so the finally block can destroy it; it stays null if a failure
		// comes before construction, and destroy is then skipped.
		BusServiceContext<N> context = null;
		try {
			ProcessingContext<N> xmlPcx = processContext.getXMLProcessingContext();
			N outputData = getRootOutputNode(xmlPcx);
			context = new BusServiceContext<N>(processContext, activityContext, getSiebelLogger(), sdb);

			// Set the schema paths on runtime
			FileReader runtimeXsdReader = new FileReader();
			runtimeXsdReader.readXsdFileIO((SblIntComp) activityCfg.getObject(), activityCfg, activityContext,
					getSiebelLogger());

			// Create the operator
			EAISiebelAdapterOperator<N> operator = new EAISiebelAdapterOperator<N>(context, inputData,
					outputData, activityCfg);

			Model<N> iModel = context.getProcessCtx().getXMLProcessingContext().getMutableContext().getModel();
			// Validation runs before invoke, so input with no usable value raises
			// ERROR_BLANK_ACTIVITY_INPUT and never reaches Siebel.
			boolean isValidInput = validateInput(inputData, iModel);

			if (!(isValidInput)) {
				getSiebelLogger().error(SiebelResourceMsg.ERROR_BLANK_ACTIVITY_INPUT,
						new Object[] { activityContext.getActivityName() });
				throw new SiebelPluginException(context.getActivityCtx(),
						String.valueOf(SiebelResourceMsg.ERROR_BLANK_ACTIVITY_INPUT.getErrorCode()),
						SiebelResourceMsg.ERROR_BLANK_ACTIVITY_INPUT.format(activityContext.getActivityName()));
			}

			// The operator writes its result into outputData, which is then wrapped and handed to
			// the notifier.
			operator.invoke();
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
					processContext.getXMLProcessingContext(), outputData);
			notifier.setReady(wrapper);
		} catch (SiebelJDBException ex) {
			// Plugin, JDB and activity faults pass through unchanged and keep their own error
			// codes; only other throwables are wrapped below.
			throw ex;
		} catch (SiebelPluginException ex) {
			throw ex;
		} catch (ActivityFault e) {
			throw e;
		} catch (Throwable throwable) {
			// With debug on, the full stack trace is logged at debug level; otherwise only the
			// message is logged, at error level.
			if (getSiebelLogger().isDebugEnabled()) {
				getSiebelLogger().debug(SiebelResourceMsg.DEBUG_BLANK1,
						new Object[] { FaultHelper.getStackTrace(throwable) });
			} else {
				getSiebelLogger().error(SiebelResourceMsg.DEBUG_BLANK1, new Object[] { throwable.getMessage() });
			}
			// Every other throwable is reported under the ERROR_MAKE_CONNECION code, whatever its
			// real cause.
			throw new SiebelPluginException(activityContext, throwable, SiebelResourceMsg.ERROR_MAKE_CONNECION, connection, throwable.getLocalizedMessage());
		} finally {
			/* Destroying the service context */
			if (context != null) {
				context.destroy();
			}
			
			if (jdbHolder != null && connection.isTrace()) {
				jdbHolder.traceOff(sdb);
			}
			
			if (jdbHolder != null) {
				try {
					String poolName = jdbHolder.computeInboundPoolName();
					// Runs after trace-off; a SiebelException here is thrown from the finally
					// block and replaces any fault already on its way out.
					jdbHolder.disconnect(poolName, sdb);
				} catch (SiebelException e) {
					throw new SiebelPluginException(activityContext, e, SiebelResourceMsg.ERROR_CONN_RETURN_TO_POOL, connection, e.getLocalizedMessage());
				}
			}
			
			if (getSiebelLogger().isInfoEnabled()) {
				getSiebelLogger().info(SiebelResourceMsg.TRACE_TOTAL_ACTIVITY_TIME_INVOKE_IO, new Object[] {
						(System.currentTimeMillis() - startTime) });
			}
		}
	}

	/**
	 * This Method will validate the input XML of Manipualte IO Activity
	 * 
	 * @param inputData
	 * @param iModel
	 * @return boolean value
	 */
	protected boolean validateInput(N inputData, Model<N> iModel) {

		// Walks SiebelMessage, then ListOf plus the integration object name, then the component
		// name, then item. Each name is escaped with NCNameUtils before lookup, and a missing
		// level at any point returns false.
		N siebelNode = iModel.getFirstChildElementByName(inputData, null, NCNameUtils.escapeXMLName("SiebelMessage"));
		SblIntComp intComp = (SblIntComp) activityCfg.getObject();

		if (siebelNode != null) {
			// An integration object named Account gives the element name ListOfAccount.
			String listofName = new StringBuilder("ListOf").append(intComp.getIntObjName()).toString();
			N listOfNode = iModel.getFirstChildElementByName(siebelNode, null, NCNameUtils.escapeXMLName(listofName));

			if (listOfNode != null) {
				N objectNode = iModel.getFirstChildElementByName(listOfNode, null,
						NCNameUtils.escapeXMLName(intComp.getName()));

				if (objectNode != null) {
					N itemNode = iModel.getFirstChildElementByName(objectNode, null,
							NCNameUtils.escapeXMLName("item"));

					if (itemNode != null) {
						// Only the first item element is examined; the result is true as soon as
						// one of its child elements has a non-null, non-empty string value.
						Iterator<N> itemNodeIterator = iModel.getChildElements(itemNode).iterator();
						N itemNodeElement;
						String childNodeValue;
						while (itemNodeIterator.hasNext()) {
							itemNodeElement = itemNodeIterator.next();
							childNodeValue = iModel.getStringValue(itemNodeElement);
							if ((iModel.isElement(itemNodeElement)) && (childNodeValue != null)
									&& (!(childNodeValue.equals("")))) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	protected void customizeInit() {
		getSiebelLogger().debug(SiebelResourceMsg.DEBUG_GETTING_THREAD_POOL_OBJECT_FOR_ACTIVITY,
				new Object[] { activityContext.getActivityName() });
		// The cast assumes the injected shared configuration is a SiebelConnectionResource; a
		// different type fails here with ClassCastException.
		SiebelConnectionResource sharedResource = (SiebelConnectionResource) connection;
		this.threadPool = sharedResource.getThreadPool();
		// The holder created here is the one customizeRun uses to trace and to return beans to the
		// pool.
		jdbHolder = this.makeSiebelConnection(connection, activityContext.getModuleName());
	}

}
