/*
 * Sends one AMQP message per execution asynchronously. execute marks the activity pending and
 * reads message properties and user headers from the input. It then builds a sender for the broker
 * type of the connection resource and submits it to a thread pool. The sender later completes the
 * activity through the notifier, and postExecute turns its result into the output or rethrows a
 * plugin exception. Running tasks and senders are tracked under execution id plus activity name,
 * so cancel can destroy the sender and interrupt its task. init must run first because it creates
 * the pool.
 */
package com.tibco.bw.palette.amqp.runtime.send;

import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amqp.runtime.common.ExceptionUtil;
import com.tibco.bw.palette.amqp.runtime.common.LoggerUtil;
import com.tibco.bw.palette.amqp.runtime.common.XMLUtil;
import com.tibco.bw.palette.amqp.runtime.fault.AmqpPluginException;
import com.tibco.bw.palette.amqp.runtime.send.qpid.QpidSender;
import com.tibco.bw.palette.amqp.runtime.send.rabbitmq.RabbitMQSender;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.amqp.model.helper.AmqpConstants;
import com.tibco.bw.sharedresource.amqp.runtime.AmqpConnectionResource;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * The AmqpSendActivity Activity class.
 * Sends a message asynchronously through the broker chosen by the connection resource.
 */
public class AmqpSendActivity<N> extends AsyncActivity<N> {

	@Property
	public AmqpSender activityConfig;

	@Property(name = "amqpConnection")
	public AmqpConnectionResource sharedResource;

	/**
	 * Created in init and shut down in destroy.
	 */
	private ExecutorService executor;

	/**
	 * Holds the sender built by the latest execute; execute is synchronized because this shared
	 * field is replaced on each call.
	 */
	public ISender senderInstance;
	/**
	 * Running tasks, keyed like executingSenders; entries are removed by postExecute or cancel.
	 */
	private ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();
	private ConcurrentHashMap<String, ISender> executingSenders = new ConcurrentHashMap<String, ISender>();

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// With core size 0 and an unbounded queue, submitted senders wait in the queue and run on
		// one worker thread at a time. That thread ends after the keep-alive time, in minutes,
		// with no work.
		this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, AmqpConstants.getThreadPoolKeepLiveTime(), TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>(),
				new ThreadFactory() {
					final AtomicInteger threadNumber = new AtomicInteger(1);

					@Override
					public Thread newThread(Runnable r) {
						// Thread numbers start at 1 and rise with each thread this pool creates.
						return new Thread(r, "Thread No : " + threadNumber.getAndIncrement() + " for AmqpSendActivity.");
					}
				});
		if (sharedResource == null) {
			throw new ActivityLifecycleFault("The AMQP Connection Resource is null, please confirm it.");
		}
	}

	@Override
	public synchronized void execute(N input, ProcessContext<N> processContext,
			AsyncActivityController asyncActivityController)
			throws ActivityFault {

		
		// The notifier is handed to the sender, which uses it to complete the activity after
		// execute has returned.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0L);
		chooseOneBroker(input, processContext, notifier);
		// init runs on the calling thread, before the sender is queued on the pool.
		senderInstance.init();
		Future<?> task = executor.submit(senderInstance);
		// The key is execution id plus activity name. cancel and postExecute remove the task and
		// sender under the same key.
		String taskKey = processContext.getActivityExecutionId()+ getActivityContext().getActivityName();
		executingSenders.put(taskKey, senderInstance);
		executingTasks.put(taskKey, task);

	}
	
	
	/**
	 * Choose different broker by brokerType.
	 * 
	 * @param input
	 * @param processContext 
	 * @param notifier 
	 * @throws ActivityFault
	 */
	private void chooseOneBroker(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) throws ActivityFault {
		String brokerType =
				sharedResource.getAmqpConfiguration().getAmqpBasicConfiguration().getBrokerType();
        
		LoggerUtil.onDebug(activityLogger,
				RuntimeMessageBundle.AMQP_DEBUG_INFORMATION,
				"The brokerType is :"+brokerType);

		// Both maps are read before the broker is chosen, so either sender gets the same
		// properties and headers.
		Map<String,Object>inputParamsMap =
				getInputValue(input,processContext.getXMLProcessingContext());

		Map<String,Object>headerProperties =
				getHeadersProperties(input,processContext.getXMLProcessingContext());
		
		// Example: "RabbitMQ-0-9" builds a RabbitMQSender; "Qpid-1-0" and "ActiveMQ-1-0" both
		// build a QpidSender.
		switch (brokerType) {
		case "RabbitMQ-0-9":
			this.senderInstance = new RabbitMQSender<N> (notifier,activityContext,processContext,activityConfig,sharedResource, inputParamsMap,headerProperties, activityLogger,input);
			break;

		case "Qpid-1-0":
		case "ActiveMQ-1-0":	
			this.senderInstance = new QpidSender<N> (notifier,activityContext,processContext,activityConfig,sharedResource, inputParamsMap,headerProperties, activityLogger,input);
			break;

		default:
			break;
		}
	}


	/**
	 * Looks the parameter up under a MessageProperties child when one exists, else directly under
	 * the input. An absent element gives "", which callers treat as "not given".
	 */
	public <N>String getInputParameterStringValueByName(final N inputData,final ProcessingContext<N> pc,final String parameterName) {
		N         parameter = null;
		final Model<N> model = pc.getMutableContext().getModel();
		N MessagePropertiesElement = model.getFirstChildElementByName(inputData, "", "MessageProperties");
		if (MessagePropertiesElement !=null) {
			parameter = model.getFirstChildElementByName(MessagePropertiesElement, null, parameterName);
		}else {
			parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		}
		if (parameter == null) {
			return "";
		}

		return model.getStringValue(parameter);
	}

	
	public Map<String,Object> getInputValue(final N inputData,
			final ProcessingContext<N> pc) throws AmqpPluginException 
	{
		// Values taken from the input stay strings, except deliveryMode, while the advanced values
		// are numbers; so a sender may see priority as a String or an Integer, and expiration as a
		// String or a Long.
		Map<String,Object> inputParams = new  HashMap<String,Object>();
		String expiration = getInputParameterStringValueByName(inputData, pc, "expiration");
		String priority = getInputParameterStringValueByName(inputData, pc, "priority");
		String deliveryMode = getInputParameterStringValueByName(inputData, pc, "deliveryMode");
		String messageID = getInputParameterStringValueByName(inputData, pc, "messageID");
		String type = getInputParameterStringValueByName(inputData, pc, "type");


		if (!expiration.equals("")) {
			inputParams.put("expiration", expiration);
		}

		if (!priority.equals("")) {
			// A non-numeric priority raises the priority fault. Only 0 to 9 is kept, as the
			// original string; "12" raises the priority fault.
			int priorityNumber = -1;
			try {
				priorityNumber = Integer.parseInt(priority);
			} catch (NumberFormatException nfe) {
				// stays -1, so the priority fault is raised below
			}
			if (priorityNumber <= 9 && priorityNumber >= 0) {
				inputParams.put("priority", priority);
			}
			else {
				ExceptionUtil.throwAmqpPluginException(
						activityLogger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_PRIORITY,
						priority);

			}
		}

		if (!deliveryMode.equals("")) {
			// Matched ignoring case: "persistent" gives 2, "NON-PERSISTENT" gives 1, and any other
			// text raises the delivery-mode fault.
			if ("Persistent".equalsIgnoreCase(deliveryMode)) {
				inputParams.put("deliveryMode", 2);
			}else if("Non-Persistent".equalsIgnoreCase(deliveryMode)) {
				inputParams.put("deliveryMode", 1);
			}
			else {
				ExceptionUtil.throwAmqpPluginException(
						activityLogger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_DELIVERY_MODE_INVALID,
						deliveryMode);

			}
		}
		if (!messageID.equals("")) {
			inputParams.put("messageID", messageID);
		}
		if (!type.equals("")) {
			inputParams.put("type", type);
		}

		// Advanced-tab values fill only the keys the input left out.
		Map<String, Object> result = getpriorityValueOnInput(getAdvancedValue(), inputParams);
		return result;
	}

	/**
	 * The Advanced configuration is used when the user does not provide the input values.
	 * @return Get the Advance tab values
	 */
	public Map<String,Object> getAdvancedValue() {
		Map<String, Object> advancedValue = new HashMap<String, Object>();

		String deliveryMode = activityConfig.getDeliveryMode();
		if (deliveryMode.equals("Persistent")) {
			advancedValue.put("deliveryMode", 2);
		}else {
			advancedValue.put("deliveryMode", 1);
		}
		// Set expiration
		long expiration = activityConfig.getExpiration();
		advancedValue.put("expiration", expiration);
		int priority = activityConfig.getPriority();
		advancedValue.put("priority", priority);
		if (activityConfig.getType() != null) {
			String type = activityConfig.getType();
			advancedValue.put("type", type);
		}
		return advancedValue;
	}
	/**
	 * Adds each advanced entry whose key is absent and returns inputParams itself, changed.
	 * Example: input {priority:"5"} with advanced {deliveryMode:1, expiration:0, priority:3} gives
	 * {priority:"5", deliveryMode:1, expiration:0}.
	 */
	public Map<String,Object> getpriorityValueOnInput(Map<String,Object>advancedValue, Map<String,Object>inputParams){
		for (int i2 = 0; i2 <advancedValue.size(); i2++) {
			for (java.util.Map.Entry<String,Object> entry : advancedValue.entrySet()) {
				if (!(inputParams.containsKey(entry.getKey()))) {
					inputParams.put(entry.getKey(), entry.getValue());
				}
			}
		}
		return inputParams;
	}


	protected  Map<String,Object> getHeadersProperties(final N input,final ProcessingContext<N> pc) {
		
		final Model<N> model = pc.getMutableContext().getModel();
		final Model<N> data = pc.getMutableContext().getModel();
		// The whole input is serialized on each call, before the debug log call.
		String inputModelString = XMLUtil.serializeNodeWithPrettyFormat(input, pc,
				Thread.currentThread().getContextClassLoader());
		LoggerUtil.onDebug(activityLogger,
				RuntimeMessageBundle.AMQP_DEBUG_INFORMATION,
				inputModelString);
		Map<String,Object> queryheaders = new HashMap<String, Object>();
		if (input != null) {
			// Each UserProperties child holds name, type and value. Example: name "region", type
			// "String", value "eu" maps "region" to {"String":"eu"}. A repeated name keeps the
			// last one.
			N headerElement = model.getFirstChildElementByName(input, "", "UserProperties");
			if (headerElement != null) {
				Iterable<N> allDynamicHeaders = model.getChildElements(headerElement);
				for (N header : allDynamicHeaders) {		
					N nameNode = model.getFirstChildElementByName(header, "", "name");
					N typeNode = model.getFirstChildElementByName(header, "", "type");
					N valueNode = model.getFirstChildElementByName(header, "", "value");						
					if (nameNode != null && typeNode != null && valueNode !=null) {
						String headerName = data.getStringValue(nameNode);
						String headerType = data.getStringValue(typeNode);
						String headerValue = data.getStringValue(valueNode);
						if (headerName != null && headerType !=null && headerValue != null) {
							Map<String, Object> TypeData = new HashMap<String, Object>();
							TypeData.put(headerType, headerValue);
							queryheaders.put(headerName, TypeData);
						}
					}else {
						// A child lacking name, type or value empties the headers gathered so far;
						// later complete children are still added.
						queryheaders.clear();
					}
				}
				return queryheaders;
			}
		}
		return queryheaders;
	}

	public N postExecute(Serializable renderedObject,
			ProcessContext<N> processContext) throws ActivityFault {

		// Synchronized with execute, so its entries are in place before they are removed.
		synchronized (this) {
			String taskKey = processContext.getActivityExecutionId()+ getActivityContext().getActivityName();
			executingTasks.remove(taskKey);
			executingSenders.remove(taskKey);
		}
		// A sender that failed hands its AmqpPluginException over as the rendered object, and it
		// is thrown here as the activity fault.
		if (renderedObject instanceof AmqpPluginException) {
			throw (AmqpPluginException) renderedObject;
		}
		N output = null;
		
		try {
			// Any other result must be a SerializableXMLDocument, rebuilt here as the output node.
			output = (N) ((SerializableXMLDocument) renderedObject)
					.getXMLDocument(processContext.getXMLProcessingContext());

			if (this.getActivityLogger().isDebugEnabled()) {
				String serializedOutputNode = XMLUtils.serializeNode(output,
						processContext.getXMLProcessingContext());
				activityLogger.debug(
						RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
						new Object[] { activityContext.getActivityName(),
								serializedOutputNode,
								"AMQPSendMessage Activity" });
			}
		} catch (IOException ie) {
			// An IOException while rebuilding the document is reported as a connection exception.
			ExceptionUtil.throwAmqpConnectionException(activityLogger,
					activityContext, RuntimeMessageBundle.ERROR_OCCURED_GET_XML_FROM_SERIALIZED_OBJECT, ie);
		}
		return output;
	}

	@Override
	public void destroy() {
		if (this.executor !=null){
			// shutdown starts no new tasks but does not interrupt running or queued senders.
			executor.shutdown();
		}
		super.destroy();
	}

	@Override
	public void cancel(ProcessContext<N> processContext) {
		try {
			// Destroys the sender of this execution, then this execution's task is cancelled
			// with interruption.
			ISender sender = executingSenders.remove(processContext.getActivityExecutionId()+activityContext.getActivityName());
			if (sender != null) {
				sender.destroy();
			}
		} catch (ActivityFault af) {
			// A failed destroy is only logged, so the task is still cancelled below.
			LoggerUtil.onError(activityLogger, RuntimeMessageBundle.ERROR_OCCURED_RELEASE_CONNECTION, this.activityContext.getActivityName());
		}

		// cancel the executing task of this activity execution
		Future<?> future = executingTasks.remove(processContext.getActivityExecutionId()+activityContext.getActivityName());
		if (future !=null) {
			// cancel(true) interrupts the worker if the sender is running; a sender still queued
			// is never run.
			future.cancel(true);
		}
	}
}
