/*
 * Writes input data to an IBM i data queue and reports success. executeCustProgram picks a path by
 * its list argument. With an InputValue list it writes through the configured schema list;
 * otherwise it takes raw bytes and an optional key from the input XML. Both paths borrow a
 * connection from the factory set up in initInputMessage, destroy it on failure, free it on
 * success, and return null. evalOutput ignores that result and adds a Success element.
 */
package com.tibco.bw.palette.as400.runtime;

import com.ibm.as400.access.AS400;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.WriteQueue;
import com.tibco.bw.palette.as400.runtime.abstractActivity.AS400AbstractActivity;
import com.tibco.bw.palette.as400.runtime.abstractActivity.InputValue;
import com.tibco.bw.palette.as400.runtime.exception.AS400ExceptionFactory;
import com.tibco.bw.palette.as400.runtime.exception.AS400PluginAbstractException;
import com.tibco.bw.palette.as400.runtime.util.AS400DataQueueHelp;
import com.tibco.bw.palette.as400.runtime.util.AS400Factory;
import com.tibco.bw.palette.as400.runtime.util.AS400ShareResourceFactory;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.as400.runtime.AS400Resource;

import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * 
 *         Activity that writes the input data to a data queue.
 */
public class WriteQueueActivity<N> extends AS400AbstractActivity<N> {

	@Property
	public WriteQueue activityConfig;

	/**
	 * Supplies the connection factory and the library list passed to every queue write.
	 */
	@Property(name = "parameter")
	public AS400Resource sharedResource;

	@Override
	protected <N, A> N evalOutput(Object results, N inputData,
			ProcessingContext<N> processContext) throws Exception {
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.INFO_WRITEQUEUE_BEGINGENERATE_OUTPUT);
		}

		N outputType = getOutputSchema(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();

		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		// Success has an empty namespace and no prefix. Its text is always true, because failures
		// surface as exceptions from executeCustProgram instead.
		N childNode = noteFactory.createElement("", "Success", "");
		boolean success = true;
		N valueNode = noteFactory.createText(String.valueOf(success));

		mutableModel.appendChild(childNode, valueNode);
		mutableModel.appendChild(outputType, childNode);
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(
					RuntimeMessageBundle.INFO_COMMON_ACTIVITY_OUTPUTDATA,
					new String[] { activityContext.getActivityName() });
			// The output is serialized only when debug logging is on, since the text is used only
			// for the log.
			String xmlNode = XMLUtils.serializeNode(outputType,
					processContext);
			activityLogger.debug(xmlNode);
			activityLogger.debug(RuntimeMessageBundle.INFO_WRITEQUEUE_ENDGENERATE_OUTPUT);
		}
		return outputType;
	}

	@Override
	protected Object executeCustProgram(List<InputValue> inputList,
			N input) throws AS400PluginAbstractException {
		// A null list selects the XML-node path; any non-null list, even an empty one, selects the
		// list path.
		if(inputList==null){
				return executeCustProgram(input);
				}
				else{
				return executeCustProgram(inputList);
				}
		}
	
	private Object executeCustProgram(List<InputValue> inputList)throws AS400PluginAbstractException {
		String queueName = null;
		String libraryList = sharedResource.getLibraryList();
		AS400ExceptionFactory<N> factory = new AS400ExceptionFactory<N>(activityContext);
		AS400 as400 = null;
		boolean interrupted = false;
		try {
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger
						.debug(RuntimeMessageBundle.DEBUG_COMMON_GETCONNECT);
			}
			as400 = as400factory.getConnection(activityLogger);

			// getQueueName is given the input values and the configured data queue to settle which
			// queue is written.
			queueName = getQueueName(inputList,activityConfig.getDataQueue(),help);
			// Unlike the raw-bytes write in the XML path, this overload also receives the schema
			// list, the input values and the activity name.
			help.HandleQueueWrite(queueName,
					activityConfig.getSchemaList(),
					as400, libraryList, inputList, activityLogger,activityContext.getActivityName());
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger
						.debug(RuntimeMessageBundle.INFO_WRITEQUEUE_FINISH_WRITEQUEUE);
			}
		} catch (Exception e) {
			// Same connection handling as the other path: destroy on failure, then null the
			// reference so finally does not free it.
			if (as400 != null) {
				 if (e instanceof InterruptedException){
					 interrupted = true;
				 }
				 as400factory.destroy(activityLogger, as400, interrupted);
				as400 = null;
			}
			throw factory.getPluginException(
					e,activityContext.getProcessName() + "/" + activityContext.getActivityName());
		} finally {
			if (as400 != null ) {
				as400factory.free(activityLogger, as400);
				as400 = null;
			}
		}
		return null;
	}

	private Object executeCustProgram(N input)throws AS400PluginAbstractException {
		String queueName = null;
		String libraryList = sharedResource.getLibraryList();
		AS400ExceptionFactory<N> factory = new AS400ExceptionFactory<N>(activityContext);
		AS400 as400 = null;
		boolean interrupted = false;
		// The payload is converted before a connection is borrowed, so a failure here never leaves
		// a connection to release.
		byte[] bytesIn = getBytesFromInput(input, activityContext.getXMLProcessingContext());

		try {
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger
						.debug(RuntimeMessageBundle.DEBUG_COMMON_GETCONNECT);
			}
			as400 = as400factory.getConnection(activityLogger);

			// put data on queue
			queueName = getQueueName(input, activityConfig.getDataQueue(),help);
			// The key comes from the input element named key and is passed to HandleQueueWrite
			// with the bytes.
			String keyString = getKeyValue(input,activityContext.getXMLProcessingContext(), "key");
			help.HandleQueueWrite(queueName, as400, libraryList,keyString, bytesIn, activityLogger);
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger
						.debug(RuntimeMessageBundle.INFO_WRITEQUEUE_FINISH_WRITEQUEUE);
			}
		} catch (Exception e) {
			if (as400 != null) {
				 if (e instanceof InterruptedException){
					 interrupted = true;
				 }
				 as400factory.destroy(activityLogger, as400, interrupted);
				as400 = null;
			}
			throw factory.getPluginException(
					e,activityContext.getProcessName() + "/" + activityContext.getActivityName());
		} finally {
			if (as400 != null) {
				as400factory.free(activityLogger, as400);
				as400 = null;
			}
		}
		return null;
	}

	AS400DataQueueHelp help = new AS400DataQueueHelp();
	/**
	 * Null until initInputMessage sets it from the shared resource.
	 */
	private AS400Factory as400factory;

	@Override
	protected void initInputMessage() throws ActivityLifecycleFault {
		as400factory = AS400ShareResourceFactory.getInstance().getAS400ConnectionFactory(sharedResource, activityLogger);
	}

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	protected AbstractObject getActivityConfig() {
		return activityConfig;
	}

}
