/*
 * Publishes input messages to a Pulsar topic as an asynchronous activity, finishing each execution
 * on a worker thread. init registers module properties named in the advanced tab, takes the
 * PulsarClient from the shared resource and creates the thread pool that execute later uses.
 * execute marks the activity pending and queues a PulsarProducerExecutor; the worker builds a
 * producer for the configured message format, sends every message, builds the output document with
 * evalOutput and passes either that document or a fault to the notifier. postExecute then receives
 * that value and either throws it or returns the unwrapped document. The client, thread pool and
 * the executingTasks map are shared by all executions of one activity instance, while
 * per-execution values live in the executor object.
 */
package com.tibco.bw.palette.pulsar.runtime;

import com.tibco.bw.palette.pulsar.model.pulsar.KeyValueProperty;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;
import com.tibco.bw.palette.pulsar.runtime.fault.PulsarCreatedProducerOrConsumerException;
import com.tibco.bw.palette.pulsar.runtime.fault.PulsarPluginException;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ModulePropertyNotFoundException;
import com.tibco.bw.runtime.ModulePropertyNotRegisteredException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.pulsar.runtime.PulsarSharedResourceResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.apache.pulsar.client.api.CompressionType;
import org.apache.pulsar.client.api.MessageId;
import org.apache.pulsar.client.api.Producer;
import org.apache.pulsar.client.api.ProducerAccessMode;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.PulsarClientException;
import org.apache.pulsar.client.api.Schema;
import org.apache.pulsar.client.api.schema.GenericRecord;
import org.apache.pulsar.client.api.schema.GenericRecordBuilder;
import org.apache.pulsar.client.api.schema.RecordSchemaBuilder;
import org.apache.pulsar.client.api.schema.SchemaBuilder;
import org.apache.pulsar.client.impl.schema.generic.GenericAvroSchema;
import org.apache.pulsar.client.impl.schema.generic.GenericSchemaImpl;
import org.apache.pulsar.common.schema.SchemaInfo;
import org.apache.pulsar.common.schema.SchemaType;
import org.eclipse.emf.common.util.EList;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.content.TypedContentHelper;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.io.SequenceBuilder;
import org.genxdm.typed.types.AtomBridge;
import org.json.JSONArray;
import org.json.JSONObject;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.wiring.BundleWire;
import org.osgi.framework.wiring.BundleWiring;

/**
 * One instance serves many concurrent executions, so anything specific to a single send is kept in
 * PulsarProducerExecutor rather than in fields here; only client, threadPool and executingTasks
 * are shared, and they are set once by init or are thread-safe.
 */
@SuppressWarnings("unused")
public class PulsarProducerActivity<N> extends AsyncActivity<N> {

	/**
	 * This annotation is for declaration Activity Configurations
	 */
	@Property
	public PulsarProducer activityConfig;

	/**
	 * This constant represents Target Namespace
	 */
	private static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/Pulsar/PulsarProducer";

	/**
	 * This annotation is for declaration Shared Resource
	 */

	@Property(name = "pulsarConnection")
	public PulsarSharedResourceResource sharedResource;

	/**
	 * Prefix that marks an advanced-tab value as the name of a module property; its five
	 * characters are why the lookups cut the value at the prefix position plus 5.
	 */
	private final String prop = "ppty_";

	/**
	 * Set once in init from the shared resource; it stays null if getClient threw, and each run
	 * then reports the invalid-shared-resource fault instead of sending.
	 */
	PulsarClient client = null;

	/**
	 * ExecutorService used for initiation of threads required and also
	 * reusability of threads
	 */
	private ExecutorService threadPool = null;

	/**
	 * Maps to store Pending execution and it's corresponding future object, So that it can be cancelled
	 */
	@SuppressWarnings("rawtypes")
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.runtime.Activity#init()
	 */
	@Override
	public void init() throws ActivityLifecycleFault {

		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, new Object[] { "init()",
					activityContext.getActivityName(), activityContext.getProcessName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() });
		}

		// Registering here lets setConfigByAdvanceTab later read these module properties; any
		// exception from either call is only logged, so init still completes and the thread pool
		// is still created.
		try {
			registerModuleProperties();
			client = this.sharedResource.getClient();
		} catch (Exception ex) {
			activityLogger.error(RuntimeMessageBundle.ERROR_PULSAR_CONNECTION_ESTABLISH, null);
		}
		super.init();

		// A cached pool gives each concurrent execution its own thread and reuses idle ones, so a
		// slow send never blocks another execution.
		threadPool = Executors.newCachedThreadPool();

	}

	/**
	 * The key is built exactly as in execute, execution id followed by activity name; removing it
	 * first means a second cancel finds nothing. cancel(true) interrupts the worker thread if it
	 * is running. After a run has finished, its finally block has already removed the key, so this
	 * does nothing.
	 */
	public void cancel(ProcessContext<N> processContext) {
		Future future = this.executingTasks
				.remove(processContext.getActivityExecutionId() + this.activityContext.getActivityName());
		if (future != null) {
			future.cancel(true);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.runtime.AsyncActivity#execute(java.lang.Object,
	 * com.tibco.bw.runtime.ProcessContext,
	 * com.tibco.bw.runtime.AsyncActivityController)
	 */
	@Override
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
			throws ActivityFault {

		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, new Object[] { "execute()",
					activityContext.getActivityName(), activityContext.getProcessName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() });
		}

		// The returned notifier is how the worker thread finishes the execution later; whatever it
		// passes to setReady is delivered to postExecute.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);

		// Wrapping the runnable in a FutureTask gives a Future that cancel can interrupt; the task
		// result is null because the outcome travels through the notifier instead.
		FutureTask<Object> task = new FutureTask<Object>(new PulsarProducerExecutor(notifier, input, processContext), null);
		// For example execution id "42" and activity "SendOrder" give the key "42SendOrder"; run's
		// finally and cancel rebuild the same string.
		String taskId = processContext.getActivityExecutionId() + this.getActivityContext().getActivityName();
		// The task is registered before it is handed to the pool, so the worker's removal in its
		// finally block always comes after this put.
		executingTasks.put(taskId, task);
		threadPool.execute(task);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tibco.bw.runtime.AsyncActivity#postExecute(java.io.Serializable,
	 * com.tibco.bw.runtime.ProcessContext)
	 */
	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		N output;
		// run hands faults to setReady as values; they are thrown here so the engine sees the
		// activity fail, and any other value is expected to be the wrapped output document.
		if (value instanceof PulsarCreatedProducerOrConsumerException) {
			throw (PulsarCreatedProducerOrConsumerException) value;
		} else if (value instanceof PulsarPluginException) {
			throw (PulsarPluginException) value;
		}

		try {

			// A value that is neither a handled fault nor a SerializableXMLDocument fails this
			// cast, and that exception is not caught here.
			SerializableXMLDocument serializableDocument = (SerializableXMLDocument) value;

			output = (N) serializableDocument.getXMLDocument(processContext.getXMLProcessingContext());

			String serializedNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
			String logMessage = "\nActivity " + activityContext.getActivityName() + " Output data: " + "\n"
					+ serializedNode + "\n" + "Exit of Activity " + activityContext.getActivityName();
			activityLogger.debug(logMessage);

			return output;
		} catch (IOException e) {
			throw new PulsarPluginException(activityContext,
					RuntimeMessageBundle.PRODUCER_MESSAGE_EXCEPTION.getErrorCode(),
					RuntimeMessageBundle.PRODUCER_MESSAGE_EXCEPTION.format(e.getMessage()), e);
		}
	}

	/**
	 * For every advanced property whose value contains "ppty_", this registers the name that
	 * follows the prefix. A ModulePropertyNotFoundException skips only that entry, so later
	 * entries are still registered.
	 */
	private void registerModuleProperties() {

		EList<KeyValueProperty> params = activityConfig.getAdditonalProperties();
		for (KeyValueProperty initParam : params) {
			String val = initParam.getValue();
			if (val.indexOf(prop) > -1) {
				try {
					// For example a value "#ppty_port" has the prefix at index 1, so the
					// registered name is the text from index 6, "port".
					activityContext.registerModuleProperty(val.substring(val.indexOf(prop) + 5));
				} catch (ModulePropertyNotFoundException e) {
				}
			}
		}
	}

	/**
	 * One instance is created per execute call and runs on a pool thread; it owns that execution's
	 * input, context and notifier, and its fields carry settings from run into the format-specific
	 * send methods.
	 */
	class PulsarProducerExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		/**
		 * sendMode, accessMode and compressionType are copied from the activity configuration at
		 * the start of run and read by every producer builder and send loop, including those in
		 * processJSONRequest, processAvroRequest and processStringRequest.
		 */
		@SuppressWarnings("unused")
		private String sendMode;
		@SuppressWarnings("unused")
		private String accessMode;
		@SuppressWarnings("unused")
		private String compressionType;
		@SuppressWarnings("unused")
		private String timeout;
		/**
		 * Batch limits are worked out in run and read by all three format branches when batching
		 * is enabled.
		 */
		private int batchMaxMessages;
		private int batchingMaxPublishDelay;
		/**
		 * msgId, asyncMssg and topicName belong to this execution; evalOutput reads them when the
		 * sends are done.
		 */
		MessageId msgId;
		CompletableFuture<MessageId> asyncMssg;
		String topicName = "";

		public PulsarProducerExecutor(AsyncActivityCompletionNotifier notifier, N inputData,
				ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = inputData;
			this.processContext = processContext;
		}

		public void run() {

			// The input is serialized and logged before any work, so a failing execution still
			// shows what it received in the debug log.
			String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
			String logMessage = "\nStart of the Activity " + activityContext.getActivityName() + "\nInput received: "
					+ "\n" + serializedNode + "\n";
			activityLogger.debug(logMessage);

			Producer producer = null;
			// Default send timeout used when neither the input nor the configuration supplies one;
			// it is passed to the builders in seconds.
			long operationTimeout = 30;

			batchMaxMessages = 1;
			batchingMaxPublishDelay = 1;
			N output = null;

			// Advance Tab Configuration
			Map<String, Object> additionaProperties = null;
			Properties props = null;

			try {
				// Returning inside the try still runs the finally block, so the task key is
				// removed even though no producer was created.
				if (client == null) {
					notifier.setReady(new PulsarPluginException(activityContext,
							RuntimeMessageBundle.ERROR_OCCURED_INVALIDSHAREDRESOURCE.getErrorCode(),
							RuntimeMessageBundle.ERROR_OCCURED_INVALIDSHAREDRESOURCE.toString(), null));
					return;
				}

				// A topicName element under ProducerConfig in the input overrides the configured
				// topic for this execution only.
				if (getPayloadFromInput(inputData, processContext.getXMLProcessingContext(), "topicName") != null) {
					topicName = getPayloadFromInput(inputData, processContext.getXMLProcessingContext(), "topicName");
				} else {
					topicName = activityConfig.getTopicName();
				}

				sendMode = activityConfig.getSendMode();
				this.accessMode = activityConfig.getAccessMode();
				this.compressionType = activityConfig.getCompressionType();

				// Only the None format reads message bytes here; the JSON, Avro and String methods
				// read the messages as strings themselves.
				List<byte[]> payload = null;
				if (activityConfig.getMessageFormat().equals("None")) {
					payload = getPayloadByteMessageFromInput(inputData, processContext.getXMLProcessingContext(),
							"message");
				}

				// A send.timeout value in the input takes precedence; text that is not a number
				// throws NumberFormatException, which ends up in the generic catch below.
				String timeout = getPayloadFromInput(inputData, processContext.getXMLProcessingContext(),
						"send.timeout");

				additionaProperties = getAdditionalPropertiesFromInput(inputData,
						processContext.getXMLProcessingContext());
				props = new Properties();
				// The merged map starts with the advanced-tab entries, then input properties with
				// the same key replace them; an empty result means loadConf is skipped when the
				// producer is built.
				Map<String, Object> addProperty = setConfigByActivity(props);
				if (!additionaProperties.isEmpty()) {
					addProperty.putAll(additionaProperties);
				}

				// For example input "10" gives 10; without it a configured value of 5 gives 5, and
				// a configured 0 keeps the default 30. The builders convert the long through a
				// String to Integer, so a value above Integer.MAX_VALUE throws
				// NumberFormatException.
				if (timeout != null) {
					operationTimeout = Long.parseLong(timeout);
				} else if (activityConfig.getSendTimeoutMs() != 0) {
					operationTimeout = activityConfig.getSendTimeoutMs();
				}

				// Zero means unset: a max-messages setting of 0 becomes 1 and a publish-delay
				// setting of 0 becomes 2, and the delay is later given to the builder in seconds.
				if (activityConfig.isBatching()) {
					if (activityConfig.getBatchingMaxMessages() == 0) {
						batchMaxMessages = 1;
					} else {
						batchMaxMessages = activityConfig.getBatchingMaxMessages();
					}
					if (activityConfig.getBatchingMaxPublishDelayMicros() == 0) {
						batchingMaxPublishDelay = 2;
					} else {
						batchingMaxPublishDelay = activityConfig.getBatchingMaxPublishDelayMicros();
					}
				}
				// Both flags together raise an ActivityLifecycleFault before any producer exists;
				// it is caught by the generic catch and reported as a producer-creation fault.
				if (activityConfig.isBatching() && activityConfig.isChunking()) {
					throw new ActivityLifecycleFault(RuntimeMessageBundle.ERROR_OCCURED_FOR_BATCHING_CHUNKING
							+ "please provide valid detail, Pulsar donot support both Batching and Chunking simultaneously. Please select one!");
				}

				// For raw bytes the producer is built in one of three shapes, plain, batching or
				// chunking, each with or without loadConf of the merged properties; the chunking
				// shape turns batching off explicitly.
				if (activityConfig.getMessageFormat().equals("None")) {

					if (!activityConfig.isBatching() && !activityConfig.isChunking()) {
						if (addProperty.isEmpty()) {
							/* Not a schema base */
							producer = (Producer) client.newProducer().topic(topicName)
									.accessMode(getAccessMode(accessMode))
									.compressionType(getCompresstiontype(compressionType))
									.sendTimeout(Integer.valueOf(String.valueOf(operationTimeout)), TimeUnit.SECONDS)
									.create();
						} else {
							producer = (Producer) client.newProducer().topic(topicName).loadConf(addProperty)
									.accessMode(getAccessMode(accessMode))
									.compressionType(getCompresstiontype(compressionType))
									.sendTimeout(Integer.valueOf(String.valueOf(operationTimeout)), TimeUnit.SECONDS)
									.create();
						}
					} else if (activityConfig.isBatching()) {
						if (addProperty.isEmpty()) {
							/* Not a schema base */
							producer = (Producer) client.newProducer().topic(topicName)
									.accessMode(getAccessMode(accessMode))
									.compressionType(getCompresstiontype(compressionType))
									.sendTimeout(Integer.valueOf(String.valueOf(operationTimeout)), TimeUnit.SECONDS)
									.enableBatching(true).batchingMaxMessages(batchMaxMessages)
									.batchingMaxPublishDelay(batchingMaxPublishDelay, TimeUnit.SECONDS).create();
						} else {
							producer = (Producer) client.newProducer().topic(topicName).loadConf(addProperty)
									.accessMode(getAccessMode(accessMode))
									.compressionType(getCompresstiontype(compressionType))
									.sendTimeout(Integer.valueOf(String.valueOf(operationTimeout)), TimeUnit.SECONDS)
									.enableBatching(true).batchingMaxMessages(batchMaxMessages)
									.batchingMaxPublishDelay(batchingMaxPublishDelay, TimeUnit.SECONDS).create();
						}
					} else if (activityConfig.isChunking()) {
						if (addProperty.isEmpty()) {
							/* Not a schema base */
							producer = (Producer) client.newProducer().topic(topicName)
									.accessMode(getAccessMode(accessMode))
									.compressionType(getCompresstiontype(compressionType))
									.sendTimeout(Integer.valueOf(String.valueOf(operationTimeout)), TimeUnit.SECONDS)
									.enableBatching(false).enableChunking(true).create();
						} else {
							producer = (Producer) client.newProducer().topic(topicName).loadConf(addProperty)
									.accessMode(getAccessMode(accessMode))
									.compressionType(getCompresstiontype(compressionType))
									.sendTimeout(Integer.valueOf(String.valueOf(operationTimeout)), TimeUnit.SECONDS)
									.enableBatching(false).enableChunking(true).create();
						}
					}
					if (payload == null) {
						throw new ActivityLifecycleFault(RuntimeMessageBundle.PRODUCER_PAYLOAD_EXCEPTION
								+ "please provide valid detail, Payload is not a valid!");
					}
					if (activityConfig.getMessageFormat().equals("None")) {
						/* Not a schema base */
						for (final byte[] message : payload) {
							if (sendMode.equalsIgnoreCase("Async")) {
								asyncMssg = producer.sendAsync(message);
							} else {
								msgId = producer.send(message);
							}
						}

					}
				} else {
					// Each schema-based format creates, uses and closes its own producer; a format
					// name matching none of these cases sends nothing before evalOutput runs.
					switch (activityConfig.getMessageFormat()) {
					case "JSON":
						processJSONRequest();
						break;
					case "Avro":
						processAvroRequest();
						break;
					case "String":
						processStringRequest();
						break;
					default:
						break;
					}
				}
				// Reads the msgId or asyncMssg fields that the send loops left behind, so it must
				// run after the sends.
				output = evalOutput(inputData, processContext, topicName, msgId, asyncMssg);
			} catch (PulsarClientException exc) {
				notifier.setReady(new PulsarPluginException(activityContext,
						RuntimeMessageBundle.PRODUCER_MESSAGE_EXCEPTION.getErrorCode(),
						RuntimeMessageBundle.PRODUCER_MESSAGE_EXCEPTION.format(exc.getMessage()), exc));
				return;
			} catch (PulsarPluginException exc) {
				notifier.setReady(exc);
				return;
			} catch (Exception e) {
				notifier.setReady(new PulsarCreatedProducerOrConsumerException(activityContext,
						RuntimeMessageBundle.PRODUCER_MESSAGE_EXCEPTION.getErrorCode(),
						RuntimeMessageBundle.PRODUCER_MESSAGE_EXCEPTION.format(e.getMessage()), e));
				return;
			} finally {

				// Only the None-format producer is held in this local; the other formats close
				// theirs in their own methods. A close failure is printed and ignored so the task
				// key is still removed, which makes a later cancel for this execution a no-op.
				if (producer != null) {
					activityLogger
							.debug("Closing the Producer object for None format and cleaning the resources");
					try {
						producer.close();
					} catch (PulsarClientException e) {
						e.printStackTrace();
					}
					producer = null;
				}
				additionaProperties = null;
				props = null;
				executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
			}
			// This runs only when the sends completed without an exception.
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
					processContext.getXMLProcessingContext(), output);
			notifier.setReady(wrapper);
		}

		/**
		 * Builds a record schema from the schema file and sends one GenericRecord per message. The
		 * schema type comes from the upper-cased format name, so "JSON" gives SchemaType.JSON.
		 * Each top-level value of a message is set as is on the record field of the same name.
		 */
		private void processJSONRequest() throws Exception {
			// The schema file is read before any producer is built, so a missing or unreadable
			// file fails the execution without connecting to the topic.
			String schemaDef = getSchemaDefFromFile(activityConfig.getSchemaDefinition());

			List<String> payload = getPayloadMessageFromInput(inputData, processContext.getXMLProcessingContext(),
					"message");

			String timeout = getPayloadFromInput(inputData, processContext.getXMLProcessingContext(), "send.timeout");

			Map<String, Object> additionaProperties = getAdditionalPropertiesFromInput(inputData,
					processContext.getXMLProcessingContext());
			Properties props = new Properties();
			Map<String, Object> addProperty = setConfigByActivity(props);
			if (!additionaProperties.isEmpty()) {
				addProperty.putAll(additionaProperties);
			}

			long sendTimeout = 30;
			if (timeout != null) {
				sendTimeout = Long.parseLong(timeout);
			} else if (activityConfig.getSendTimeoutMs() != 0) {
				sendTimeout = activityConfig.getSendTimeoutMs();
			}

			String schemaName = "";
			String type = "";
			JSONArray fieldArray = null;
			Producer<GenericRecord> producerAvro = null;
			try {
				JSONObject scDefObj = new JSONObject(schemaDef);

				// Only the top-level name, fields and type keys of the schema definition are
				// looked at; other keys are ignored.
				Set<String> scKeyset = scDefObj.keySet();
				for (String key : scKeyset) {
					if (key.equals("name")) {
						schemaName = scDefObj.getString(key);

					} else if (key.equals("fields")) {
						fieldArray = scDefObj.getJSONArray(key);
					} else if (key.equals("type")) {
						type = scDefObj.getString(key);
					}
				}

				// Each field entry needs a name and a type string; for example
				// {"name":"age","type":"int"} adds a field age of type INT32.
				RecordSchemaBuilder recordSchemaBuilder = SchemaBuilder.record(schemaName);
				if (fieldArray != null) {
					for (int i = 0; i < fieldArray.length(); i++) {
						JSONObject fieldObj = fieldArray.getJSONObject(i);
						recordSchemaBuilder.field(fieldObj.getString("name"))
								.type(getTypefromAvro(fieldObj.getString("type")));
					}
				}
				SchemaInfo schemaInfo = recordSchemaBuilder
						.build(SchemaType.valueOf(activityConfig.getMessageFormat().toUpperCase()));

				if (!activityConfig.isBatching() && !activityConfig.isChunking()) {
					if (addProperty.isEmpty()) {
						producerAvro = client.newProducer(Schema.generic(schemaInfo)).topic(topicName)
								.accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS).create();
					} else {
						producerAvro = client.newProducer(Schema.generic(schemaInfo)).topic(topicName)
								.loadConf(addProperty).accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS).create();
					}
				} else if (activityConfig.isBatching()) {
					if (addProperty.isEmpty()) {
						producerAvro = client.newProducer(Schema.generic(schemaInfo)).topic(topicName)
								.accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS)
								.enableBatching(true).batchingMaxMessages(batchMaxMessages)
								.batchingMaxPublishDelay(batchingMaxPublishDelay, TimeUnit.SECONDS).create();
					} else {
						producerAvro = client.newProducer(Schema.generic(schemaInfo)).topic(topicName)
								.loadConf(addProperty).accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS)
								.enableBatching(true).batchingMaxMessages(batchMaxMessages)
								.batchingMaxPublishDelay(batchingMaxPublishDelay, TimeUnit.SECONDS).create();
					}
				} else if (activityConfig.isChunking()) {
					if (addProperty.isEmpty()) {
						producerAvro = client.newProducer(Schema.generic(schemaInfo)).topic(topicName)
								.accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS)
								.enableBatching(false).enableChunking(true).create();
					} else {
						producerAvro = client.newProducer(Schema.generic(schemaInfo)).topic(topicName)
								.loadConf(addProperty).accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS)
								.enableBatching(false).enableChunking(true).create();
					}
				}

				for (String message : payload) {

					// The records are built with a generic Avro schema made from the same
					// SchemaInfo that the producer was created with.
					GenericSchemaImpl schema = GenericAvroSchema.of(schemaInfo);

					GenericRecordBuilder rcbuilder = schema.newRecordBuilder();
					JSONObject payloadObj = new JSONObject(message);

					Set<String> fieldSet = payloadObj.keySet();

					for (String key : fieldSet) {
						rcbuilder.set(key, payloadObj.get(key));
					}

					GenericRecord fieldrecord = rcbuilder.build();

					// The mode is compared ignoring case, so "async" and "ASYNC" both send
					// asynchronously; any other value sends synchronously.
					if (sendMode.equalsIgnoreCase("Async")) {
						asyncMssg = producerAvro.newMessage().value(fieldrecord).sendAsync();
					} else {
						msgId = producerAvro.newMessage().value(fieldrecord).send();
					}
				}

			} catch (Exception ex) {
				throw ex;

			} finally {
				activityLogger.debug("Closing the Producer object for JSON format and cleaning the resources");

				// Closing here ends the producer whether the sends succeeded or not; if close
				// itself throws, that exception replaces any exception already being thrown.
				if (producerAvro != null) {
					producerAvro.close();
					producerAvro = null;
				}
				additionaProperties = null;
				props = null;

			}

		}

		/**
		 * Sends each message string unchanged on a producer typed with Schema.STRING, using the
		 * same timeout precedence, property merge and batching or chunking choice as the other
		 * formats.
		 */
		private void processStringRequest() throws Exception {
			@SuppressWarnings("unchecked")
			Producer<String> producer = null;

			List<String> payload = getPayloadMessageFromInput(inputData, processContext.getXMLProcessingContext(),
					"message");

			String timeout = getPayloadFromInput(inputData, processContext.getXMLProcessingContext(), "send.timeout");

			Map<String, Object> additionaProperties = getAdditionalPropertiesFromInput(inputData,
					processContext.getXMLProcessingContext());
			Properties props = new Properties();
			Map<String, Object> addProperty = setConfigByActivity(props);
			if (!additionaProperties.isEmpty()) {
				addProperty.putAll(additionaProperties);
			}

			long sendTimeout = 30;
			try {
				if (timeout != null) {
					sendTimeout = Long.parseLong(timeout);
				} else if (activityConfig.getSendTimeoutMs() != 0) {
					sendTimeout = activityConfig.getSendTimeoutMs();
				}
				if (!activityConfig.isBatching() && !activityConfig.isChunking()) {
					if (addProperty.isEmpty()) {

						producer = client.newProducer(Schema.STRING).topic(topicName)
								.accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS).create();
					} else {
						producer = client.newProducer(Schema.STRING).topic(topicName)
								.loadConf(addProperty).accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS).create();
					}
				} else if (activityConfig.isBatching()) {
					if (addProperty.isEmpty()) {

						producer = client.newProducer(Schema.STRING).topic(topicName)
								.accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS)
								.enableBatching(true).batchingMaxMessages(batchMaxMessages)
								.batchingMaxPublishDelay(batchingMaxPublishDelay, TimeUnit.SECONDS).create();
					} else {
						producer = client.newProducer(Schema.STRING).topic(topicName)
								.loadConf(addProperty).accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS)
								.enableBatching(true).batchingMaxMessages(batchMaxMessages)
								.batchingMaxPublishDelay(batchingMaxPublishDelay, TimeUnit.SECONDS).create();
					}
				} else if (activityConfig.isChunking()) {
					if (addProperty.isEmpty()) {

						producer = client.newProducer(Schema.STRING).topic(topicName)
								.accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS)
								.enableBatching(false).enableChunking(true).create();
					} else {
						producer = client.newProducer(Schema.STRING).topic(topicName)
								.loadConf(addProperty).accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS)
								.enableBatching(false).enableChunking(true).create();
					}
				}

				// As in the other formats, only the last send's MessageId or future is kept for
				// evalOutput.
				for (final String message : payload) {
					if (sendMode.equalsIgnoreCase("Async")) {
						asyncMssg = producer.sendAsync(message);
					} else {
						msgId = producer.send(message);
					}
				}

			} catch (Exception ex) {
				throw ex;
			} finally {
				activityLogger.debug("Closing the Producer object for String format and cleaning the resources");
				if (producer != null) {
					producer.close();
					producer = null;
				}
				additionaProperties = null;
				props = null;
			}

		}

		/**
		 * Maps an Avro primitive name to a Pulsar SchemaType: "int" gives INT32, "long" gives
		 * INT64, and any other name is upper-cased and looked up, so "string" gives STRING. A name
		 * with no matching constant throws IllegalArgumentException from valueOf, and an empty
		 * name gives null.
		 */
		private SchemaType getTypefromAvro(String type) {

			if (!type.isEmpty() && type != null) {
				if (type.equals("int")) {
					return SchemaType.INT32;
				} else if (type.equals("long")) {
					return SchemaType.INT64;
				} else {
					return SchemaType.valueOf(type.toUpperCase());
				}
			}
			return null;
		}

		/**
		 * Resolves the path in three ways tried in order: a resource of the current module, then a
		 * "{module}path" reference into a shared module, then a plain file system path. Any
		 * failure, including a resource that cannot be found, is reported as the schema-read
		 * fault.
		 */
		private String getSchemaDefFromFile(String filePath) throws PulsarPluginException {
			StringBuilder textBuilder = new StringBuilder();
			InputStream returnedInputStream = null;

			try {
				URL fileUrl = activityContext.getModuleResource().getResourceURL(filePath);
				if (fileUrl != null) {
					returnedInputStream = fileUrl.openStream();
				} else if (filePath.contains("{")) {
					/* resource outside bw module */
					String tempFilePath = filePath.substring(1);
					String sharedModuleName = tempFilePath.substring(0, tempFilePath.indexOf("}"));
					String SharedModFilePath = filePath.substring(filePath.indexOf("}") + 1);

					BundleContext bundleContext = FrameworkUtil.getBundle(this.getClass()).getBundleContext();

					Bundle appBundle = null;
					// The application bundle is found by matching both symbolic name and version
					// against this module; if none matches, appBundle stays null and the next call
					// fails into the catch below.
					Bundle[] bundleList = bundleContext.getBundles();
					for (int i = 0; i < bundleList.length; i++) {
						if (bundleList[i].getSymbolicName().equals(activityContext.getModuleName())) {
							if (bundleList[i].getVersion().toString()
									.equals(activityContext.getModuleVersion())) {
								appBundle = bundleList[i];
								break;
							}
						}
					}

					Bundle sharedModBundle = null;

					BundleWiring bundleWiring = appBundle.adapt(BundleWiring.class);
					// Shared modules are reached through the application bundle's required wires
					// in the com.tibco.bw.module namespace, and the first provider whose symbolic
					// name equals the name in braces is used.
					List<BundleWire> bundleWires = bundleWiring.getRequiredWires("com.tibco.bw.module");
					for (int i = 0; i < bundleWires.toArray().length; i++) {
						if (bundleWires.get(i).getProvider().getBundle().getSymbolicName()
								.equals(sharedModuleName)) {
							sharedModBundle = bundleWires.get(i).getProvider().getBundle();
							break;
						}
					}

					URL url = null;
					if (sharedModBundle != null) {
						url = sharedModBundle.getResource(SharedModFilePath);
					}
					// When the shared resource is not found the stream stays null, and opening the
					// reader on it throws, which becomes the schema-read fault.
					if (url != null) {
						returnedInputStream = url.openStream();
					}

				} else {
					returnedInputStream = new FileInputStream(new File(filePath));
				}
				
				
				// The file is decoded as UTF-8 and copied one character at a time into the builder
				// that is returned.
				try (Reader reader = new BufferedReader(new InputStreamReader(returnedInputStream,
						Charset.forName(StandardCharsets.UTF_8.name())))) {
					int c = 0;
					while ((c = reader.read()) != -1) {
						textBuilder.append((char) c);
					}
				}
			}

			catch (Exception fault) {
				// On failure the schema read fault is thrown to the caller, which reports it once.
				throw new PulsarPluginException(activityContext,
						RuntimeMessageBundle.CONSUMER_SCHEMAREAD_EXCEPTION.getErrorCode(),
						RuntimeMessageBundle.CONSUMER_SCHEMAREAD_EXCEPTION.format(fault.getMessage()), fault);
			} finally {
				// An error while closing is ignored so that a successfully read schema is still
				// returned.
				try {
					if (returnedInputStream != null) {
						returnedInputStream.close();
					}
				} catch (IOException e) {
				}
			}
			return textBuilder.toString();
		}

		/**
		 * Same flow as processJSONRequest except that the format name "Avro" upper-cased gives
		 * SchemaType.AVRO for the record schema; the field mapping, producer shapes and send loop
		 * match.
		 */
		private void processAvroRequest() throws Exception {
			String schemaDef = getSchemaDefFromFile(activityConfig.getSchemaDefinition());

			List<String> payload = getPayloadMessageFromInput(inputData, processContext.getXMLProcessingContext(),
					"message");

			String timeout = getPayloadFromInput(inputData, processContext.getXMLProcessingContext(), "send.timeout");

			Map<String, Object> additionaProperties = getAdditionalPropertiesFromInput(inputData,
					processContext.getXMLProcessingContext());
			Properties props = new Properties();
			Map<String, Object> addProperty = setConfigByActivity(props);
			if (!additionaProperties.isEmpty()) {
				addProperty.putAll(additionaProperties);
			}

			long sendTimeout = 30;
			if (timeout != null) {
				sendTimeout = Long.parseLong(timeout);
			} else if (activityConfig.getSendTimeoutMs() != 0) {
				sendTimeout = activityConfig.getSendTimeoutMs();
			}

			String schemaName = "";
			String type = "";
			JSONArray fieldArray = null;
			Producer<GenericRecord> producerAvro = null;

			try {
				JSONObject scDefObj = new JSONObject(schemaDef);

				Set<String> scKeyset = scDefObj.keySet();
				for (String key : scKeyset) {
					if (key.equals("name")) {
						schemaName = scDefObj.getString(key);

					} else if (key.equals("fields")) {
						fieldArray = scDefObj.getJSONArray(key);
					} else if (key.equals("type")) {
						type = scDefObj.getString(key);
					}
				}

				RecordSchemaBuilder recordSchemaBuilder = SchemaBuilder.record(schemaName);
				if (fieldArray != null) {
					for (int i = 0; i < fieldArray.length(); i++) {
						JSONObject fieldObj = fieldArray.getJSONObject(i);
						recordSchemaBuilder.field(fieldObj.getString("name"))
								.type(getTypefromAvro(fieldObj.getString("type")));
					}
				}
				SchemaInfo schemaInfo = recordSchemaBuilder
						.build(SchemaType.valueOf(activityConfig.getMessageFormat().toUpperCase()));

				if (!activityConfig.isBatching() && !activityConfig.isChunking()) {
					if (addProperty.isEmpty()) {
						producerAvro = client.newProducer(Schema.generic(schemaInfo)).topic(topicName)
								.accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS).create();
					} else {
						producerAvro = client.newProducer(Schema.generic(schemaInfo)).topic(topicName)
								.loadConf(addProperty).accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS).create();
					}
				} else if (activityConfig.isBatching()) {
					if (addProperty.isEmpty()) {
						producerAvro = client.newProducer(Schema.generic(schemaInfo)).topic(topicName)
								.accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS)
								.enableBatching(true).batchingMaxMessages(batchMaxMessages)
								.batchingMaxPublishDelay(batchingMaxPublishDelay, TimeUnit.SECONDS).create();
					} else {
						producerAvro = client.newProducer(Schema.generic(schemaInfo)).topic(topicName)
								.loadConf(addProperty).accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS)
								.enableBatching(true).batchingMaxMessages(batchMaxMessages)
								.batchingMaxPublishDelay(batchingMaxPublishDelay, TimeUnit.SECONDS).create();
					}
				} else if (activityConfig.isChunking()) {
					if (addProperty.isEmpty()) {
						producerAvro = client.newProducer(Schema.generic(schemaInfo)).topic(topicName)
								.accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS)
								.enableBatching(false).enableChunking(true).create();
					} else {
						producerAvro = client.newProducer(Schema.generic(schemaInfo)).topic(topicName)
								.loadConf(addProperty).accessMode(getAccessMode(accessMode))
								.compressionType(getCompresstiontype(compressionType))
								.sendTimeout(Integer.valueOf(String.valueOf(sendTimeout)), TimeUnit.SECONDS)
								.enableBatching(false).enableChunking(true).create();
					}
				}

				for (String message : payload) {

					GenericSchemaImpl schema = GenericAvroSchema.of(schemaInfo);

					GenericRecordBuilder rcbuilder = schema.newRecordBuilder();
					JSONObject payloadObj = new JSONObject(message);

					Set<String> fieldSet = payloadObj.keySet();

					for (String key : fieldSet) {
						rcbuilder.set(key, payloadObj.get(key));
					}

					GenericRecord fieldrecord = rcbuilder.build();

					if (sendMode.equalsIgnoreCase("Async")) {
						asyncMssg = producerAvro.newMessage().value(fieldrecord).sendAsync();
					} else {
						msgId = producerAvro.newMessage().value(fieldrecord).send();
					}
				}

			} catch (Exception ex) {
				throw ex;

			} finally {
				activityLogger.debug("Closing the Producer object for Avro format and cleaning the resources");
				if (producerAvro != null) {
					producerAvro.close();

					producerAvro = null;
				}
				additionaProperties = null;
				props = null;
			}

		}

		/**
		 * Returns the text of ProducerConfig/<headerString> under the input, both in the empty
		 * namespace, or null when the input or either element is missing; for example
		 * "send.timeout" reads the per-execution timeout.
		 */
		public String getPayloadFromInput(N input, ProcessingContext<N> pc, String headerString) {
			Model<N> model = pc.getMutableContext().getModel();
			pc.getMutableContext().getModel();
			if (input != null) {
				N headerElement = model.getFirstChildElementByName(input, "", "ProducerConfig");
				if (headerElement != null) {
					N topicNode = model.getFirstChildElementByName(headerElement, "", headerString);
					if (topicNode != null) {
						String topic = model.getStringValue(topicNode);
						if (topic != null) {
							return topic;
						}
					}
				}
			}
			return null;
		}

		public <N, A> byte[] getInputParameterAsBytes(N inputData, ProcessingContext<N> pc, String parameterName)
				throws IOException, Exception {
			TypedContext<N, A> tc = pc.getTypedContext(null);
			TypedModel<N, A> model = tc.getModel();
			AtomBridge<A> bridge = tc.getAtomBridge();
			N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
			if (parameter == null)
				return null;
			else {
				try {
					A atom = bridge.unwrapAtom(model.getValue(parameter));
					return bridge.getBase64Binary(atom);
				} catch (AtomCastException e) {
					throw e;
				}
			}
		}

		/**
		 * Collects the text of the first child node of each Messages/message element of this
		 * execution's input, in document order. A message element with no child adds null so list
		 * positions still match the elements, and a missing Messages element gives an empty list
		 * rather than null.
		 */
		public List<String> getPayloadMessageFromInput(N input, ProcessingContext<N> pc, String headerString) {
			Model<N> model = pc.getMutableContext().getModel();
			List<String> TypeData = new ArrayList<>();
			if (inputData != null) {
				N messages = model.getFirstChildElementByName(inputData, "", "Messages");

				if (messages != null) {
					Iterable<N> messageListElement = model.getChildElementsByName(messages, "", "message");

					for (N header : messageListElement) {

						N messageNode = model.getFirstChild(header);
						String messageValue = null;
						if (messageNode != null) {
							messageValue = model.getStringValue(messageNode);
						}
						TypeData.add(messageValue);
					}
					return TypeData;

				}
			}
			return TypeData;

		}

		/**
		 * Byte form of the message list: each text is encoded with the platform default charset,
		 * so "hi" gives two bytes, and a message with no text becomes an empty array.
		 */
		public List<byte[]> getPayloadByteMessageFromInput(N input, ProcessingContext<N> pc, String headerString) {
			Model<N> model = pc.getMutableContext().getModel();
			List<byte[]> TypeData = new ArrayList<>();
			if (inputData != null) {
				N messages = model.getFirstChildElementByName(inputData, "", "Messages");

				if (messages != null) {
					Iterable<N> messageListElement = model.getChildElementsByName(messages, "", "message");

					for (N header : messageListElement) {

						N messageNode = model.getFirstChild(header);
						String messageValue = null;
						if (messageNode != null) {
							messageValue = model.getStringValue(messageNode);
						}
						TypeData.add(messageValue == null ? new byte[0] : messageValue.getBytes());
					}
					return TypeData;

				}
			}
			return TypeData;

		}
		
		
	}

	/**
	 * Builds a document holding one empty ActivityOutputType element in the activity's output
	 * namespace and returns that element.
	 */
	@SuppressWarnings({ "unused"})
	protected <N> N getOutputSchema(ProcessingContext<N> processContext) {
		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		Model<N> model = processContext.getModel();

		builder.startDocument(null, "xml");

		try {
			String targetName = this.activityContext.getActivityOutputType().getTargetNamespace();
			String localpart = "ActivityOutputType";
			String prefix = "ns0";

			builder.startElement(targetName, localpart, prefix);
			builder.endElement();
		} finally {
			// Ending the document in finally keeps the builder balanced even if reading the output
			// type's namespace throws.
			builder.endDocument();
		}

		N output = builder.getNode();

		N resultList = model.getFirstChild(output);
		return resultList;
	}

	/**
	 * Builds PulsarProducerOutput containing result with status and sendSuccess, which holds topic
	 * and messageId. status is "true" only when a sync send left a MessageId; for async sends it
	 * stays "false" and the id comes from waiting on the last future, so this call blocks until
	 * that send completes and a failed send throws here.
	 */
	private <N, A> N evalOutput(N inputData, ProcessContext<N> processContext, String topicName, MessageId msgId,
			CompletableFuture<MessageId> asyncMssg) throws Exception {

		String status = "false";

		if (msgId != null && msgId.toString() != null) {
			status = "true";
		}

		@SuppressWarnings("unchecked")
		TypedContext<N, A> tcx = (TypedContext<N, A>) processContext.getXMLTypedContext();
		Map<String, String> nsBindings = new HashMap<String, String>();
		nsBindings.put("ns0", TARGET_NS);

		@SuppressWarnings("unchecked")
		SequenceBuilder<N, A> nodeSource = tcx.newSequenceBuilder();
		TypedContentHelper<A> helper = new TypedContentHelper<A>(nodeSource,
				tcx.getSchema().getComponentProvider(), tcx.getAtomBridge());

		// Every startComplex must be matched by an endComplex in reverse order; the three
		// endComplex calls below close sendSuccess, result and PulsarProducerOutput.
		helper.start();
		helper.startComplex(TARGET_NS, "PulsarProducerOutput", nsBindings, null);
		helper.startComplex(TARGET_NS, "result", nsBindings, null);
		helper.simpleElement(TARGET_NS, "status", status);
		helper.startComplex(TARGET_NS, "sendSuccess", nsBindings, null);
		helper.simpleElement(TARGET_NS, "topic", topicName);
		if (msgId != null && msgId.toString() != null) {
			helper.simpleElement(TARGET_NS, "messageId", msgId.toString());
		} else {
			helper.simpleElement(TARGET_NS, "messageId", asyncMssg.get().toString());
		}
		helper.endComplex();
		helper.endComplex();
		helper.endComplex();
		helper.end();
		// The first child element of the built sequence is the PulsarProducerOutput element
		// returned to the engine.
		Object node = tcx.getModel().getFirstChildElement(nodeSource.getNode());

		return (N) node;
	}

	/**
	 * Matches the configured name against the enum names ignoring case, so "lz4" gives LZ4; null
	 * or any other text gives NONE.
	 */
	private CompressionType getCompresstiontype(String compressionType) {

		if (compressionType != null) {
			if (compressionType.equalsIgnoreCase(String.valueOf(CompressionType.LZ4))) {
				return CompressionType.LZ4;
			} else if (compressionType.equalsIgnoreCase(String.valueOf(CompressionType.SNAPPY))) {
				return CompressionType.SNAPPY;
			} else if (compressionType.equalsIgnoreCase(String.valueOf(CompressionType.ZLIB))) {
				return CompressionType.ZLIB;
			} else if (compressionType.equalsIgnoreCase(String.valueOf(CompressionType.ZSTD))) {
				return CompressionType.ZSTD;
			}
		}
		return CompressionType.NONE;
	}

	/**
	 * "exclusive" gives Exclusive and "waitforexclusive" gives WaitForExclusive, ignoring case;
	 * null or any other text gives Shared.
	 */
	private ProducerAccessMode getAccessMode(String accessMode) {

		if (accessMode != null) {
			if (accessMode.equalsIgnoreCase(String.valueOf(ProducerAccessMode.Exclusive))) {
				return ProducerAccessMode.Exclusive;
			} else if (accessMode.equalsIgnoreCase(String.valueOf(ProducerAccessMode.WaitForExclusive))) {
				return ProducerAccessMode.WaitForExclusive;
			}
		}

		return ProducerAccessMode.Shared;
	}

	/**
	 * Reads ProducerConfig/additonalProperties/property entries from the input into a key to value
	 * map; a property element in any namespace is accepted. A later entry with the same key
	 * replaces an earlier one, and a missing path yields an empty map so callers skip the merge.
	 */
	private Map<String, Object> getAdditionalPropertiesFromInput(N input, ProcessingContext<N> pc) {
		Map<String, Object> additionalProps = new HashMap<String, Object>();
		Model<N> model = pc.getMutableContext().getModel();
		pc.getMutableContext().getModel();
		if (input != null) {
			N headerElement = model.getFirstChildElementByName(input, "", "ProducerConfig");
			if (headerElement != null) {
				N additionalPropertiesNode = model.getFirstChildElementByName(headerElement, "",
						"additonalProperties");
				if (additionalPropertiesNode != null) {
					Iterable<N> propertyIterNode = model.getChildElementsByName(additionalPropertiesNode, null,
							"property");
					if (propertyIterNode != null && propertyIterNode.iterator() != null) {
						Iterator<N> iter = propertyIterNode.iterator();
						while (iter.hasNext()) {
							N propertySingleNode = iter.next();
							String key = getInputValueByName(propertySingleNode, model, "key");
							String value = getInputValueByName(propertySingleNode, model, "value");
							additionalProps.put(key, value);
						}
						return additionalProps;
					}
				}
			}
		}
		return additionalProps;
	}

	/**
	 * Returns "" rather than null when the child is missing, so a property without a key or value
	 * is stored with an empty string.
	 */
	public <N> String getInputValueByName(N inputData, Model<N> model1, String parameterName) {
		N parameter = model1.getFirstChildElementByName(inputData, null, parameterName);
		if (parameter == null)
			return "";

		return model1.getStringValue(parameter);
	}

	private Map<String, Object> setConfigByActivity(Properties props) throws PulsarPluginException {

		Map<String, Object> addProperty = setConfigByAdvanceTab(props);
		return addProperty;
	}

	/**
	 * Turns each advanced-tab entry into a builder property under its configured key. For a value
	 * "#ppty_host" the prefix is at index 1, so "host" is looked up as a module property and its
	 * value is stored; if the lookup throws either exception, the bare name "host" is stored
	 * instead. For "nrml_100" the six-character prefix is cut off and "100" is stored as is.
	 */
	private Map<String, Object> setConfigByAdvanceTab(Properties props) {

		List<KeyValueProperty> properties = activityConfig.getAdditonalProperties();
		String paramValue = null;
		Map<String, Object> addProperty = new HashMap<>();
		for (KeyValueProperty property : properties) {
			int index;
			String prmValue = property.getValue();
			if (prmValue.indexOf("nrml_") == -1) {
				index = (prmValue.indexOf(this.prop) == -1) ? -1
						: prmValue.indexOf(this.prop);
			} else {
				index = prmValue.indexOf(this.prop);
			}
			if (prmValue.contains("nrml_")) {
				paramValue = (index >= -1) ? prmValue.substring(index + 6)
						: prmValue;
			} else {
				paramValue = (index >= -1) ? prmValue.substring(index + 5)
						: prmValue;
			}
			String pValue = paramValue;
			try {
				if (prmValue.indexOf(this.prop) > -1) {
					pValue = activityContext.getModuleProperty(paramValue);
				}
			} catch (ModulePropertyNotFoundException e) {
			} catch (ModulePropertyNotRegisteredException e) {
			}
			addProperty.put(property.getKey(), pValue);
		}

		return addProperty;
	}
}
