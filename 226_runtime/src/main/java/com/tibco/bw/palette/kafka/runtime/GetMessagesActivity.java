/*
 * Reads records from Kafka as an asynchronous process activity. init turns the shared connection
 * resource and the activity configuration into one consumer Properties set covering brokers, SSL
 * and SASL settings, schema registry access, key and value deserializers and extra properties, and
 * then starts a cached thread pool. Each execute call submits a GetMessagesActivityExecutor to
 * that pool. The executor adds per-call input properties to a copy of that set, creates its own
 * consumer, assigns partitions, applies any requested seeks, polls a configured number of times
 * and builds the XML output. The result reaches postExecute through the completion notifier, and
 * the executingTasks map, keyed by execution id plus activity name, ties execute to cancel and
 * postExecute.
 */
package com.tibco.bw.palette.kafka.runtime;

import com.tibco.bw.palette.kafka.model.kafka.GetMessages;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.bw.palette.kafka.runtime.fault.KafkaCreatedProducerOrConsumerException;
import com.tibco.bw.palette.kafka.runtime.fault.KafkaPluginException;
import com.tibco.bw.palette.kafka.runtime.serdes.AvroJsonEncodingDeserializer;
import com.tibco.bw.palette.kafka.runtime.serdes.AvroSingleObjectEncodingDeserializer;
import com.tibco.bw.palette.kafka.runtime.serdes.AvroWithoutRegistryDeserializer;
import com.tibco.bw.palette.kafka.runtime.serdes.ExceptionHandlerDeserializer;
import com.tibco.bw.palette.kafka.runtime.untils.Logger;
import com.tibco.bw.palette.kafka.runtime.untils.SchemaRegistryMap;
import com.tibco.bw.palette.kafka.runtime.untils.SchemaRepoSSLHelper;
import com.tibco.bw.palette.kafka.runtime.untils.SeekOffset;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ModulePropertyNotFoundException;
import com.tibco.bw.runtime.ModulePropertyNotRegisteredException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.kafka.runtime.KafkaConnectionResource;
import com.tibco.bw.sharedresource.kafka.runtime.Utils;
import com.tibco.bw.tpcl.opentelemetry.TelemetryHelper;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanBuilder;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.net.ssl.SSLContext;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.common.PartitionInfo;
import org.apache.kafka.common.TopicPartition;
import org.eclipse.emf.common.util.EList;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.wiring.BundleWire;
import org.osgi.framework.wiring.BundleWiring;

/**
 * N is the process's XML node type and K the record key type used when iterating polled records.
 * The fields filled by init are read by every executor thread, and the methods shown write them
 * only during init, before the pool exists.
 */
public class GetMessagesActivity<N, K> extends AsyncActivity<N> implements com.tibco.bw.palette.kafka.runtime.KafkaContants {
	
	//variables for supporting thread pool
	private ExecutorService threadPool = null;
	/**
	 * Holds the running Future of each invocation under the key execution id + activity name, so
	 * "7" and "GetMsgs" give "7GetMsgs". execute adds the entry after submitting the task, and
	 * cancel or postExecute removes it; cancel also interrupts the task.
	 */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();



	// Activity config and shared resource config
	@Property
	public GetMessages activityConfig;

	/**
	 * Connection settings injected by the runtime under the property name kafkaConnection. init
	 * reads them to build props, and execute reads them for telemetry attributes.
	 */
	@Property(name = "kafkaConnection")
	public KafkaConnectionResource sharedResource;

	/**
	 * Prefix that marks an additional-property value as a literal; the text after it is used as
	 * the value, so "nrml_500" gives "500".
	 */
	private final String normal = "nrml_";
	/**
	 * Prefix that marks an additional-property value as a module property reference, so
	 * "ppty_poll.size" is resolved through the module property poll.size. Both prefixes are five
	 * characters long, and getConfigByAdvanceTab relies on that.
	 */
	private final String prop = "ppty_";
	/**
	 * Caches schema text by its configured path. It is created in init before the deserializer
	 * setup reads any schema, so a path used for both key and value is read only once.
	 */
	SchemaRegistryMap schemaRegsitryMap = null;

	/**
	 * Base consumer configuration, built once in init. Each run copies it into a new Properties
	 * before adding input values, so per-call properties do not carry over to later calls.
	 */
	Properties props = new Properties();
	/**
	 * Holds only the resolved additional properties from the configuration, kept apart so they can
	 * be reported as the telemetry attribute "Properties".
	 */
	Properties additionalProps = new Properties();
	/**
	 * Separates topic names and, in the same positional order, the per-topic partition specs.
	 */
	private String TOPIC_SEPRATOR = ";";
	/**
	 * Separates the individual partition ids inside one topic's spec, as in "0,2,5".
	 */
	private String PARTITION_SEPRATOR = ",";
	protected static SpanBuilder spanBuilder = null;
	protected Map<String, String> otelMsg = new HashMap<String, String>();
	
	KafkaValidateCredentials kafkaValidatation = new KafkaValidateCredentials();

	/**
	 * Output validation flag; it stays true unless the system property read below says otherwise.
	 */
	private static boolean opValidationThruSysProp = true;	
	
	static {
		// Read once when the class loads. Boolean.parseBoolean gives true only for "true" in any
		// letter case, so a value such as "yes" turns validation off, while an absent property
		// keeps the default of true.
		String propertyStr = System.getProperty("com.tibco.bw.palette.kafka.enableOutputValidation");

		if (propertyStr != null) {
			opValidationThruSysProp = Boolean.parseBoolean(propertyStr);
		}
	}	
	
	/**
	 * Reports the class-wide flag set in the static block, so every instance gives the same
	 * answer.
	 */
	public boolean isActivityOutputValidationRequired() {
		if(opValidationThruSysProp) {
			return true;
		}
		return false;
	}
	

	/**
	 * One instance is created per execute call. It captures that call's notifier, input and
	 * process context, runs once on a pool thread, and reports a result or an error through the
	 * notifier. Its helper methods parse the ConsumerConfig element of the input.
	 */
	class GetMessagesActivityExecutor<A> implements Runnable {
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		private Span activitySpan = null;

		GetMessagesOutputConstructor<N, A> outputConstructor;

		public GetMessagesActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext) {
			this.notifier = notifier;

			this.inputData = input;
			this.processContext = processContext;
			if (TelemetryHelper.isOpenTelemetryEnabled()) {
				// The span is fetched only when telemetry is enabled; the failure path in run
				// records errors on it only when it is non-null.
				this.activitySpan = processContext.getOtlpActivitySpan();
			}

			// The output builder receives the process XML context and the activity configuration
			// here; evalOutput later uses it to turn the polled batches into the output node.
			this.outputConstructor = new GetMessagesOutputConstructor(processContext.getXMLProcessingContext(),
					activityContext, activityConfig);

		}

		/**
		 * Works in this order: merge properties and create a consumer, resolve the topics, and
		 * assign partitions from custom specs or from every partition in the metadata. It then
		 * applies input seeks and commits the new positions, polls, and records the next offsets
		 * to commit. Finally it either commits and closes, or hands the consumer and offsets on
		 * for manual commit. Any exception after the consumer exists closes it and is reported as
		 * an ActivityFault through the notifier.
		 */
		@Override
		public void run() {
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
						new Object[] { "Executor run()", activityContext.getActivityName(),
								activityContext.getProcessName(), activityContext.getDeploymentUnitName(),
								activityContext.getDeploymentUnitVersion() });
				// The input is serialized only under debug, because doing so costs a full XML
				// serialization.
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());

				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
						new Object[] { activityContext.getActivityName(), serializedNode });
			}
                        // The consumer creates its deserializer and interceptor classes from class
                        // names. A loader combining the plugin's loader and the activity's loader
                        // is installed as the pool thread's context loader before createConsumer,
                        // so those names are resolved through it.
                        ClassLoader bundleClassLoader = getClass().getClassLoader();
			CombineClassLoader combineClassLoader = new CombineClassLoader(bundleClassLoader, activityContext.getClassLoader());
			Thread.currentThread().setContextClassLoader(combineClassLoader);

			KafkaConsumer kafkaConsumer = null;

			Properties finalProps = new Properties();
			Properties additionaProperties = getAdditionalPropertiesFromInput(inputData,
					processContext.getXMLProcessingContext());
			List<TopicPartition> allPartitionList = new ArrayList<TopicPartition>();

			// Input properties are added after the init set, so the input wins on a shared key:
			// init max.poll.records 500 and input max.poll.records 10 give 10.
			finalProps.putAll(props);
			finalProps.putAll(additionaProperties);

			try {
				// If creation fails, the exception itself rather than an ActivityFault goes to the
				// notifier, and run ends before any topic is touched.
				kafkaConsumer = createConsumer(finalProps);
			} catch (KafkaCreatedProducerOrConsumerException e) {
				e.printStackTrace();
				Logger.onError(RuntimeMessageBundle.GET_MESSAGES_CONSUMER_CREATED_EXCEPTION,
						new Object[] { e.getMessage() }, activityLogger);

				notifier.setReady(e);
				return;
			}
			activityLogger.debug("Created Consumer - " + kafkaConsumer);

			try {

				String topicNames = activityConfig.getTopicNames();

				String inputTopicNames = getTopicNamesFromInput(inputData, processContext.getXMLProcessingContext());

				// The input topic list replaces the configured one only when it is non-empty; the
				// helper already returns null for an empty element.
				if (inputTopicNames != null && inputTopicNames.length() > 0) {
					topicNames = inputTopicNames;
				}

				// "orders;payments" splits into two topics. String.split drops trailing empty
				// entries, so "orders;" yields only one.
				String[] topicNamesArray = topicNames.split(TOPIC_SEPRATOR);
				List<String> topicNameList = new ArrayList(Arrays.asList(topicNamesArray));

				ConcurrentMap<String, List<PartitionInfo>> partitionInfos = new ConcurrentHashMap<String, List<PartitionInfo>>();

				for (int i = 0; i < topicNamesArray.length; i++) {
					// Metadata is fetched for every topic up front. The list sizes are the
					// partition counts used to check custom ids below, and the lists also drive
					// the all-partitions assignment.
					partitionInfos.put(topicNamesArray[i], kafkaConsumer.partitionsFor(topicNamesArray[i]));
				}

				// In custom partition mode each topic takes the partition spec at the same
				// position. Topics "a;b" with specs "0-2;1,3" assign a-0, a-1, a-2, b-1 and b-3.
				if (activityConfig.isIsCustomerPartition()) {

					List<TopicPartition> partitionList = new ArrayList<TopicPartition>();

					// Get partition ids from input. 
					String customPartition = activityConfig.getCustomerPartitioner();
					String customPartitionInput = getPartitionIdsFromInput(inputData,
							processContext.getXMLProcessingContext());

					if (customPartitionInput != null && customPartitionInput.length() > 0) {
						customPartition = customPartitionInput;
					}

					// As with the topics, trailing empty specs vanish in the split. With two
					// topics, "1;" counts as one spec and fails the count check below, while
					// "1;;2" keeps an empty middle spec.
					String[] customPartitions = customPartition.split(TOPIC_SEPRATOR);
					
					if(customPartitions.length != topicNamesArray.length) {
						throw new KafkaPluginException(getActivityContext(), "Number of custom Partition configuration provided does not match number of topic names. Partitions IDs - "+customPartition);
					}
					
					for (int j = 0; j < customPartitions.length; j++) {
						List<Integer> partitionIds = new ArrayList<Integer>();
						
						// Holds the highest partition id in the spec; only that id is checked
						// against the topic's partition count.
						int partition = 0;
						
						// Check for range of partitions
						if (!isEmpty(customPartitions[j]) && customPartitions[j].contains("-")) {

							// A range "2-4" gives ids 2, 3 and 4, with 4 as the highest. "-1"
							// splits into an empty min and "1", and is rejected as a malformed
							// range.
							String[] tokens = customPartitions[j].split("-");
							if (isEmpty(tokens[0]) || isEmpty(tokens[1])) {
								throw new KafkaPluginException(getActivityContext(),
										"Partition range not given correctly. Min or Max partition not given");
							} else {
								try {
									int min = Integer.valueOf(tokens[0].trim()).intValue();
									int max = Integer.valueOf(tokens[1].trim()).intValue();
									partition = max;
									
									// This exception is not a NumberFormatException, so it passes
									// through the catch below unchanged.
									if (max < min) {
										throw new KafkaPluginException(getActivityContext(),
												"Partition range not given correctly. Min partition is greater than Max partition");
									}

									for (int i = min; i <= max; i++) {
										partitionIds.add(i);
									}
								} catch (NumberFormatException nfe) {
									throw new KafkaPluginException(getActivityContext(),
											"Custom partition number format not correct");
								}

							}
						}else if(!isEmpty(customPartitions[j]) && customPartitions[j].contains(PARTITION_SEPRATOR)){
							// A list "3,1,2" adds 3, 1 and 2 in that order and keeps 3 as the
							// highest. Entries are not trimmed, so " 1" raises a
							// NumberFormatException that is not caught here and ends as a fault in
							// run's general handler.
							String[] SpecificPartititions = customPartitions[j].split(PARTITION_SEPRATOR);
							for(int k = 0 ; k < SpecificPartititions.length; k++ ) {
								Integer partitionID = Integer.valueOf(SpecificPartititions[k]).intValue();
								if(partitionID > partition) {
									partition = partitionID;
								}
								partitionIds.add(partitionID);
							}
						}else if (!isEmpty(customPartitions[j])) {

							try {
								// A single id such as "4" is both the only id and the highest.
								Integer partitionID = Integer.valueOf(customPartitions[j]).intValue();
								partition = partitionID;
								partitionIds.add(partitionID);
							} catch (NumberFormatException nfe) {
								throw new KafkaPluginException(getActivityContext(),
										"Custom partition number format not correct");
							}

						}else  if(isEmpty(customPartitions[j])) {
							// An empty spec, such as the middle one in "1;;2", means partition 0
							// for that topic.
							Integer partitionID = 0;
							partition = partitionID;
							partitionIds.add(partitionID);
						}

						TopicPartition specificPartition = new TopicPartition(topicNamesArray[j], partition);

						// Partition ids run from 0 to count minus one, so a topic with 3
						// partitions accepts a highest id of 2. A spec of "1-3" fails here with
						// highest id 3, and since assign is called only after the loop, nothing
						// has been assigned yet.
						if (specificPartition.partition() >= partitionInfos.get(topicNamesArray[j]).size()) {
							throw new KafkaPluginException(getActivityContext(),
									"Partition " + partition + " not available on Kafka Broker for topic "
											+ specificPartition.topic());
						}

						// Each id goes into the assignment list and also into allPartitionList,
						// which the LastOffset seek later passes to endOffsets.
						for(int k = 0 ; k < partitionIds.toArray().length ; k++ ) {
							partitionList.add(new TopicPartition(topicNamesArray[j], partitionIds.get(k)));
							allPartitionList.add(new TopicPartition(topicNamesArray[j], partitionIds.get(k)));
						}
					}
					// assign fixes the partitions without group rebalancing. group.id still names
					// the group whose committed offsets set the starting positions and receive the
					// commits below.
					kafkaConsumer.assign(partitionList);
					activityLogger.debug("Assigned specific partitions - " + kafkaConsumer.assignment());
				} else {
					// Without custom partitions, every partition that metadata reports for every
					// topic is assigned, and the same pairs are kept in allPartitionList.
					List<TopicPartition> allPartitionsList = new ArrayList<TopicPartition>();
					for (String topic : partitionInfos.keySet()) {
						for (PartitionInfo partitionInfo : partitionInfos.get(topic)) {
							allPartitionsList.add(new TopicPartition(topic, partitionInfo.partition()));
							allPartitionList.add(new TopicPartition(topic, partitionInfo.partition()));
						}
					}

					kafkaConsumer.assign(allPartitionsList);
					activityLogger.debug("Assigned All partitions - " + kafkaConsumer.assignment());
				}

				//Check if seekoffset is provided at runtime
				synchronized (this) {
					// The enclosing lock is on this executor object, which is created once per
					// execute call. The list is null when the input has no ConsumerConfig. Entries
					// are applied in input order, so a later entry can override an earlier seek on
					// the same partition.
					List<SeekOffset> seekOffsetList = getSeekOffsetsFromInput(inputData,
							processContext.getXMLProcessingContext());

					if (seekOffsetList != null && !seekOffsetList.isEmpty()) {

						for (SeekOffset seekOffset : seekOffsetList) {

							if (seekOffset.getSeekTo().equalsIgnoreCase("Offset")) {
								activityLogger.debug("Seeking offset for topic - " + seekOffset.getTopic()
										+ ", partition - " + seekOffset.getPartition() + ", SeekTo - "
										+ seekOffset.getSeekTo() + ", offset - " + seekOffset.getOffset());

							} else if (seekOffset.getPartition() > -1) {

								activityLogger.debug("Seeking offset for topic - " + seekOffset.getTopic()
										+ ", partition - " + seekOffset.getPartition() + ", SeekTo - "
										+ seekOffset.getSeekTo());

							} else {
								activityLogger
										.debug("Seeking all assigned partitions. SeekTo - " + seekOffset.getSeekTo());

							}

							// A partition id of 0 or more narrows the seek to that one topic
							// partition, which then requires a topic name; -1 means every assigned
							// partition.
							List<TopicPartition> seekPartitionList = new ArrayList<TopicPartition>();

							if (seekOffset.getPartition() > -1) {

								if (seekOffset.getTopic() == null || seekOffset.getTopic().trim().length() == 0)
									throw new KafkaPluginException(getActivityContext(),
											"Topic name should not be empty!");

								seekPartitionList
										.add(new TopicPartition(seekOffset.getTopic(), seekOffset.getPartition()));
							}

							// position() may block while it looks up the committed or reset
							// position that is logged before the seek.
							if (seekPartitionList.isEmpty()) {
								Iterator<TopicPartition> i = kafkaConsumer.assignment().iterator();
								while (i.hasNext()) {

									TopicPartition tp = i.next();

									activityLogger.debug("Offset before seek - partition : " + tp + ", offset : "
											+ kafkaConsumer.position(tp));
								}
							} else {
								activityLogger
										.debug("Offset before seek - partition : " + seekPartitionList.get(0)
												+ ", offset : " + kafkaConsumer.position(seekPartitionList.get(0)));
							}

							// An empty list here makes seekToBeginning and seekToEnd act on every
							// assigned partition. Both seeks are lazy and take effect at the next
							// position or poll call.
							if (seekOffset.getSeekTo().equalsIgnoreCase("Beginning")) {
								kafkaConsumer.seekToBeginning(seekPartitionList);
							} else if (seekOffset.getSeekTo().equalsIgnoreCase("End")) {
								kafkaConsumer.seekToEnd(seekPartitionList);
							} else if (seekOffset.getSeekTo().equalsIgnoreCase("Offset")) {
								// Offset mode needs both a partition id and an offset of 0 or
								// more. The topic was already checked above, because the partition
								// id is set.
								if (seekOffset.getPartition() <= -1 || seekOffset.getOffset() <= -1)
									throw new KafkaPluginException(getActivityContext(),
											"Invalid Partition ID or Offset.");
								kafkaConsumer.seek(
										new TopicPartition(seekOffset.getTopic(), seekOffset.getPartition()),
										seekOffset.getOffset());
								
							} else if (seekOffset.getSeekTo().equalsIgnoreCase("LastOffset")) {

								// LastOffset seeks to the end offset minus one, so the next poll
								// returns the newest existing record: an end offset of 10 seeks to
								// 9. Math.max keeps an empty partition, with end offset 0, at 0.
								String topicName = seekOffset.getTopic();
								int partitionID = seekOffset.getPartition();

								// Without a topic, the partitions of each configured topic are
								// sought. Only those found in the endOffsets answer for
								// allPartitionList, meaning the assigned ones, actually move, and
								// the end offsets are fetched again for each topic.
								if (topicName == null || topicName.isEmpty()) {
									for (String multipleTopics : topicNamesArray) {
										List<PartitionInfo> multiPartitions = kafkaConsumer.partitionsFor(multipleTopics);
										Map<TopicPartition, Long> endOffsetMultiTopics = kafkaConsumer.endOffsets(allPartitionList);
										if(endOffsetMultiTopics != null) {
											for(PartitionInfo partitionInfo:multiPartitions) {
												TopicPartition topicPartition = new TopicPartition(partitionInfo.topic(),partitionInfo.partition()); 
												if(endOffsetMultiTopics.containsKey(topicPartition)) {
													long endOffset = endOffsetMultiTopics.get(topicPartition);
													kafkaConsumer.seek(topicPartition, Math.max(endOffset - 1, 0));	
												}
											}
										}
									}
								}else if (partitionID >= 0) {
									// With a topic and a partition, only that partition moves, and
									// only if endOffsets returns an entry for it.
									TopicPartition topicPartition = new TopicPartition(topicName, partitionID);
									List<TopicPartition> partitionIDList = new ArrayList<TopicPartition>();
									partitionIDList.add(topicPartition);
									Map<TopicPartition, Long> endOffsetMapsinglePartition = kafkaConsumer.endOffsets(partitionIDList);
									if (endOffsetMapsinglePartition.containsKey(topicPartition)) {
										long endOffsetPosition = endOffsetMapsinglePartition.get(topicPartition);
										kafkaConsumer.seek(topicPartition, Math.max(endOffsetPosition - 1, 0));
									}

								} else {
									 // With a topic but no partition, every assigned partition of
									 // that topic moves to its last record.
									 List<PartitionInfo> partitions = kafkaConsumer.partitionsFor(topicName);
									 Map<TopicPartition, Long> endOffsetMap = kafkaConsumer.endOffsets(allPartitionList);
									 if(endOffsetMap != null) {
										for(PartitionInfo partitionInfo:partitions) {
											TopicPartition topicPartition = new TopicPartition(partitionInfo.topic(),partitionInfo.partition()); 
											if(endOffsetMap.containsKey(topicPartition)) {
												long endOffset = endOffsetMap.get(topicPartition);
												kafkaConsumer.seek(topicPartition, Math.max(endOffset - 1, 0));	
											}
										}
									 }
								}
							} else {
								// Any other seekTo value, including the empty string returned when
								// the element is missing, ends the run with this error.
								throw new KafkaPluginException(getActivityContext(), "Invalid SeekTo value - "
										+ seekOffset.getSeekTo() + ", valid values are - Beginning, End, Offset ");
							}

							// The position after the seek is committed synchronously for the
							// group, so later consumers in the same group also start there.
							// Calling position() is what turns a lazy beginning or end seek into a
							// concrete offset.
							Map<TopicPartition, OffsetAndMetadata> offsetMap = new HashMap<TopicPartition, OffsetAndMetadata>();
							Set<TopicPartition> partitionSet = new HashSet<TopicPartition>();
							// With a specific partition only that one is committed. Otherwise,
							// including LastOffset with only a topic, the positions of every
							// assigned partition are committed together.
							if (!seekPartitionList.isEmpty()) {
								long offset = kafkaConsumer.position(seekPartitionList.get(0));
								activityLogger.debug("Offset after seek - partition : " + seekPartitionList.get(0)
										+ ", offset : " + offset);
								OffsetAndMetadata om = new OffsetAndMetadata(offset);
								offsetMap.put(seekPartitionList.get(0), om);
								kafkaConsumer.commitSync(offsetMap);

								partitionSet.add(seekPartitionList.get(0));
								activityLogger.debug(
										"Committing offset after seek - " + kafkaConsumer.committed(partitionSet));
							} else {
								Iterator<TopicPartition> i = kafkaConsumer.assignment().iterator();
								while (i.hasNext()) {

									TopicPartition tp = i.next();
									long offset = kafkaConsumer.position(tp);
									activityLogger.debug("Offset after seek - partition : " + tp + ", offset : "
											+ offset);
									OffsetAndMetadata om = new OffsetAndMetadata(offset);
									offsetMap.put(tp, om);
									partitionSet.add(tp);
								}
								kafkaConsumer.commitSync(offsetMap);
								activityLogger.debug(
										"Committing offset after seek - " + kafkaConsumer.committed(partitionSet));
							}

						}
					}
				}

				


				
				// Settings of zero or less fall back to 1000 ms per poll and 3 polls, so an idle
				// topic keeps the activity waiting about 3 × 1000 ms = 3 s. At most polls ×
				// max.poll.records records come back, for example 3 × 500 = 1500.
				long fetchTimeout = activityConfig.getFetchTimeout();
				if(fetchTimeout <=0)
					fetchTimeout = 1000;
				
				int pollIterations = activityConfig.getPollIterations();
				if(pollIterations <=0)
					pollIterations = 3;
				
				activityLogger.debug("Poll Iterations : " + pollIterations + ", Fetch Timeout : " + fetchTimeout);

				Map<TopicPartition, OffsetAndMetadata> offsetMap = new HashMap<TopicPartition, OffsetAndMetadata>();
				// Every batch is kept, empty ones included, and all are handed together to the
				// output builder.
				List<ConsumerRecords<?, Object> > recordsList = new ArrayList<ConsumerRecords<?, Object>>();

				for (int i = 0; i < pollIterations; i++) {
					ConsumerRecords<?, Object> records = kafkaConsumer
							.poll(Duration.ofMillis(fetchTimeout));

					
					activityLogger.debug(
							"Poll Iteration : " + (i + 1) + ", Received " + records.count() + " records..");

					recordsList.add(records);
					//Handling of non committed records in polling
					synchronized (this) {
						// Kafka commits the offset of the next record to read, so each partition
						// keeps its last offset + 1. Records arrive in increasing offset order per
						// partition, so records at 5, 6 and 7 leave 8. Partitions with no new
						// records get no entry and keep whatever was committed before.
						for (Iterator iterator = records.iterator(); iterator.hasNext();) {
							ConsumerRecord<K, Object> record = (ConsumerRecord<K, Object>) iterator.next();

							activityLogger.debug("Record Size= " + records.count() + "   Input Record ="
									+ record.toString() + "   Thread Details= " + Thread.currentThread().getName());

							TopicPartition tp = new TopicPartition(record.topic(), record.partition());
							OffsetAndMetadata om = new OffsetAndMetadata(record.offset() + 1);

							offsetMap.put(tp, om);

						}
					}
				}
				
				// init sets enable.auto.commit to false unless an additional or input property
				// replaces it. In that case the commitSync calls here and in the event context are
				// what move the group's offsets.
				if (!activityConfig.isEnableManualCommit()) {

					// In automatic mode the output goes to the notifier first, and only then are
					// the offsets committed and the consumer closed on this pool thread. An
					// exception in those later steps goes to the catch below.
					synchronized (this) {
						// Get the output node to send response
						N output = (N) evalOutput(recordsList, kafkaConsumer, null);

						SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
								processContext.getXMLProcessingContext(), output);
						notifier.setReady(wrapper);
						activityLogger.debug("Not manual commit. Invoking commitSync()..");
						kafkaConsumer.commitSync(offsetMap);

						activityLogger.debug("Invoking consumer unsubscribe() & close()..");
						kafkaConsumer.unsubscribe();
						kafkaConsumer.close();
						return;

					}

				} else {
					synchronized (this) {
						// In manual commit mode the consumer is not closed; it travels with the
						// offsets and the output inside the event context. postExecute registers a
						// resource wrapping that context under the activity name plus
						// "EventContext".
						N activityOutput = (N) evalOutput(recordsList, kafkaConsumer, offsetMap);
						GetMessagesEventContext<N> eventContext = new GetMessagesEventContext<N>(kafkaConsumer, offsetMap, activityOutput, activityLogger);
						notifier.setReady(eventContext);

					}

				}
				// Reached only in manual commit mode, because the automatic branch returns above.
				// The consumer is unsubscribed here but not closed.
				activityLogger.debug("Invoking consumer unsubscribe()..");
				kafkaConsumer.unsubscribe();

				
			} catch (Exception e) {
				// The consumer is closed with any close error ignored, so the exception that is
				// reported is the original one.
				e.printStackTrace();
				if (kafkaConsumer != null) {
					try {
						kafkaConsumer.close();
					} catch (Exception ce) {
						// ignored
					}
				}
				// On failure the span records the exception and an error message and is ended
				// here.
				if (TelemetryHelper.isOpenTelemetryEnabled() && activitySpan!=null) {
					activitySpan.recordException(e);
					activitySpan.setAttribute("error", true);
					LocalizedMessage lmsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_DURING_GET_MESSAGE, new Object[] { e.getMessage() });
					activitySpan.setAttribute("Error Message", lmsg.toString());
					activitySpan.end();
					}
				
				Logger.onError(RuntimeMessageBundle.ERROR_OCCURED_DURING_GET_MESSAGE,
						new Object[] { e.getMessage() }, activityLogger);
				
				// The ActivityFault travels through the notifier, and postExecute rethrows it to
				// the process.
				notifier.setReady(new ActivityFault(activityContext,
						new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_DURING_GET_MESSAGE,
								new Object[] { e.getMessage() })));

			}

		}

		/**
		 * Builds the output from all polled batches. The XML is serialized for the log only when
		 * debug is on. An IOException from either step goes to the caller, and run turns it into a
		 * fault.
		 */
		N evalOutput(List<ConsumerRecords<?, Object>> recordsList, KafkaConsumer<?, Object> kafkaConsumer,
				Map<TopicPartition, OffsetAndMetadata> offsetMap) throws IOException {

			N outputInfo = null;

			outputInfo = outputConstructor.buildStructuredOutput(recordsList);

			if (activityLogger.isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(outputInfo, activityContext.getXMLProcessingContext());

				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
						new Object[] { getActivityContext().getActivityName(), serializedNode,
								getActivityContext().getActivityName() });
			}

			return outputInfo;
		}
		/**
		 * Null, empty and whitespace-only strings all count as empty.
		 */
		private boolean isEmpty(String string) {

			if (string == null || string.trim().isEmpty()) {
				return true;
			}

			return false;
		}
		
		// Reads the ConsumerConfig/additonalProperties/property key-value pairs from the input
		@SuppressWarnings({ "unchecked", "unused", "rawtypes" })
		private Properties getAdditionalPropertiesFromInput(N input, ProcessingContext<N> pc) {
			// Returns an empty Properties when the ConsumerConfig or additonalProperties element
			// is absent. A property with no key or no value gets "" from getInputValueByName, and
			// a repeated key keeps its last value.
			Properties additionalProps = new Properties();

			Model<N> model = pc.getMutableContext().getModel();

			pc.getMutableContext().getModel();
			if (input != null) {
				N headerElement = model.getFirstChildElementByName(input, "", "ConsumerConfig");
				if (headerElement != null) {

					N additionalPropertiesNode = model.getFirstChildElementByName(headerElement, "", "additonalProperties");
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
		 * Returns "" rather than null when the child element is missing, so callers test the
		 * length instead of null. This method's own type parameter N hides the class's N.
		 */
		public <N> String getInputValueByName(N inputData, Model<N> model, String parameterName) {
			N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
			if (parameter == null) {
				return ("");
			}
			return (model.getStringValue(parameter));

		}

		/**
		 * Returns null both when the element is absent and when its text is empty, so run keeps
		 * the configured topics in either case.
		 */
		public String getTopicNamesFromInput(N input, ProcessingContext<N> pc) {
			Model<N> model = pc.getMutableContext().getModel();

			pc.getMutableContext().getModel();
			if (input != null) {
				N headerElement = model.getFirstChildElementByName(input, "", "ConsumerConfig");
				if (headerElement != null) {

					N topicNode = model.getFirstChildElementByName(headerElement, "", "topicNames");
					if (topicNode != null) {
						String topic = model.getStringValue(topicNode);
						if (!"".equals(topic)) {
							return topic;
						}

					}
				}
			}
			return null;
		}
		
		/**
		 * Follows the same rule as the topic lookup: null for a missing or empty partitionIDs
		 * element, so the configured partition spec is used.
		 */
		public String getPartitionIdsFromInput(N input, ProcessingContext<N> pc) {
			Model<N> model = pc.getMutableContext().getModel();

			pc.getMutableContext().getModel();
			if (input != null) {
				N headerElement = model.getFirstChildElementByName(input, "", "ConsumerConfig");
				if (headerElement != null) {

					N partitionIDsNode = model.getFirstChildElementByName(headerElement, "", "partitionIDs");
					if (partitionIDsNode != null) {
						String partitionIDs = model.getStringValue(partitionIDsNode);
						if (!"".equals(partitionIDs)) {
							return partitionIDs;
						}

					}
				}
			}
			return null;
		}
		
		public List<SeekOffset> getSeekOffsetsFromInput(N input, ProcessingContext<N> pc) {
			// A missing partitionID or offset stays at -1, which run reads as "all partitions" or
			// "no offset". A non-numeric value throws NumberFormatException, which run turns into
			// a fault. Without ConsumerConfig the method returns null; otherwise it returns the
			// parsed entries.
			List<SeekOffset> seekOffsetList = new ArrayList<SeekOffset>();

			/*
			 * Reads the ConsumerConfig/SeekOffset elements from the input:
			 * <SeekOffset> <topic>?</topic>
			 * <partitionID>?</partitionID>
			 * <seekTo>?</seekTo> <offset>?</offset> </SeekOffset>
			 *
			 */

			Model<N> model = pc.getMutableContext().getModel();

			pc.getMutableContext().getModel();
			if (input != null) {
				N headerElement = model.getFirstChildElementByName(input, "", "ConsumerConfig");
				if (headerElement != null) {

					Iterable<N> offsetNode = model.getChildElementsByName(headerElement, "", "SeekOffset");

					if (offsetNode != null && offsetNode.iterator() != null) {

						Iterator<N> iter = offsetNode.iterator();

						while (iter.hasNext()) {
							N offsetSingleNode = iter.next();

							String topic = getInputValueByName(offsetSingleNode, model, "topic");
							String seekTo = getInputValueByName(offsetSingleNode, model, "seekTo");
							int partitionId = -1;
							String partitionIdVal = getInputValueByName(offsetSingleNode, model, "partitionID");
							if (partitionIdVal != null && partitionIdVal.length() > 0) {
								partitionId = Integer.parseInt(partitionIdVal);
							}

							long offset = -1;
							String offsetVal = getInputValueByName(offsetSingleNode, model, "offset");
							if (offsetVal != null && offsetVal.length() > 0) {
								offset = Long.parseLong(offsetVal);
							}

							SeekOffset seekOffset = new SeekOffset(topic, partitionId, seekTo, offset);

							seekOffsetList.add(seekOffset);
						}
						return seekOffsetList;
					}
				}
			}
			return null;
		}
		
	}

	/**
	 * Builds the shared configuration in a fixed order. Module properties are registered before
	 * getConfigByAdvanceTab resolves them, and the schema cache exists before the deserializer
	 * setup reads schema files. Interceptors are set after the additional properties, so a
	 * non-empty interceptor list replaces any interceptor.classes entry given there. Any failure
	 * becomes an ActivityLifecycleFault, and the thread pool is then never created.
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					new Object[] { "init()", activityContext.getActivityName(), activityContext.getProcessName(),
							activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() });
		}
		super.init();
		
		registerModuleProperties();
		
		schemaRegsitryMap = new SchemaRegistryMap();
		try {
			validateAvroSchemaOptions();
			setConfigBySharedresource();
			setConfigByActivity();
			setInterceptorClassList();

			// Validate the credentials
			final String	validateCredentials = "com.tibco.bw.palette.kafka.runtime.validateCredentials";
			
			// Credential validation runs only when this system property is "true" in any letter
			// case; Boolean.valueOf of a missing property gives false.
			if(Boolean.valueOf(System.getProperty(validateCredentials))) {
				kafkaValidatation.validateKafkaSharedResourceCredentials(props, activityLogger );
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			throw new ActivityLifecycleFault(e1);
		}
		// A cached pool adds a thread for each concurrent invocation and reuses idle ones, so each
		// concurrent execution holds its own thread and its own consumer.
		threadPool = Executors.newCachedThreadPool();
		

	}
	
	/**
	 * Registers the module property names referenced by "ppty_" values so that getModuleProperty
	 * can resolve them later. A missing property skips only its own entry.
	 */
	private void registerModuleProperties() {
		
		EList<KeyValueProperty> params = activityConfig.getAdditonalProperties();
		for (KeyValueProperty initParam : params) {

			String val = initParam.getValue();

			// indexOf finds the prefix anywhere in the value, and the name is everything after it,
			// so "ppty_kafka.group" registers kafka.group.
			if (val.indexOf(prop) > -1) {

				try {
				getActivityContext().registerModuleProperty(val.substring(val.indexOf(prop) + prop.length()));
				}catch(ModulePropertyNotFoundException mpnfe) {
					// ignored
				}

			}

		}
		
	}
	
	/**
	 * The registry vendor counts as absent when it is null, blank or "None" in any case. In that
	 * case an Avro Schema deserializer that uses a registry is rejected, checking the value side
	 * before the key side. Without registry use, each side set to Avro Schema needs its own schema
	 * path, because setConfigByActivity reads it through getAvroSchemaFromFile.
	 */
	private void validateAvroSchemaOptions() throws KafkaPluginException {
		if(sharedResource.getSchemaRegistryVendor() == null || sharedResource.getSchemaRegistryVendor().trim().isEmpty() || "None".equalsIgnoreCase(sharedResource.getSchemaRegistryVendor())) {
			if(("Avro Schema".equalsIgnoreCase(activityConfig.getValueDeserializer()) && activityConfig.isUseRegistry())) {
				throw new KafkaPluginException(activityContext, 500015,
						RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format("Avro Schema selected for Value Serializer and no Schema Registry details provided"),
						new Exception());
			}else if(("Avro Schema".equalsIgnoreCase(activityConfig.getKeyDeserializer()) && activityConfig.isUseRegistry())) {
				throw new KafkaPluginException(activityContext, 500015,
						RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format("Avro Schema selected for Key Serializer and no Schema Registry details provided"),
						new Exception());
			}
		}
		
		if("Avro Schema".equalsIgnoreCase(activityConfig.getValueDeserializer()) && activityConfig.isUseRegistry() == false) {
			if(activityConfig.getAvroSchemaString() == null || activityConfig.getAvroSchemaString().trim().isEmpty()) {
				throw new KafkaPluginException(activityContext, 500015,
						RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format("Schema Registry not selected and Avro Schema not provided. Provide the schema string if schema registry is not used"),
						new Exception());
			}
		}
		if("Avro Schema".equalsIgnoreCase(activityConfig.getKeyDeserializer()) && activityConfig.isUseRegistry() == false) {
			if(activityConfig.getKeyAvroSchemaString() == null || activityConfig.getKeyAvroSchemaString().trim().isEmpty()) {
				throw new KafkaPluginException(activityContext, 500015,
						RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format("Schema Registry not selected and Avro Schema not provided. Provide the schema string if schema registry is not used"),
						new Exception());
			}
		}
	}
	
	/**
	 * Joins the interceptor class names with commas and drops the final comma, so ["a.X", "b.Y"]
	 * gives "a.X,b.Y". An empty list leaves props untouched.
	 */
	private void setInterceptorClassList() {

		List<String> interceptorClasses = activityConfig.getInterceptorsClasses();
		StringBuffer classList = new StringBuffer();
		for (int i = 0; i < interceptorClasses.size(); i++) {
			classList.append(interceptorClasses.get(i));
			classList.append(",");
		}
		if (!classList.toString().isEmpty()) {
			String classStringProps = classList.substring(0, classList.length() - 1);
			props.put("interceptor.classes", classStringProps);
		}
		
	}
	
	/**
	   * this method update configuration details by sharedresource config
	   * 
	   * @throws Exception
	   */
	  private void setConfigBySharedresource() throws Exception {

		// Empty bootstrap servers are skipped, which leaves the key unset unless an additional or
		// input property supplies it.
		if (sharedResource.getBootstrapServers() != null && !sharedResource.getBootstrapServers().equals("")) {
			props.put("bootstrap.servers", sharedResource.getBootstrapServers());
		}
		if (sharedResource.getReconnectBackoffMs() != null) {
			props.put("reconnect.backoff.ms", sharedResource.getReconnectBackoffMs());
		}
		if (sharedResource.getRetryBackoffMs() != null) {
			props.put("retry.backoff.ms", sharedResource.getRetryBackoffMs());
		}
		// Request timeout is set unconditionally, unlike the two backoff settings above.
		props.put("request.timeout.ms", sharedResource.getRequestTimeout());
		// Set SSL if required
	    boolean isSSL = sharedResource.isUseSSL();
	    boolean isClientAuth = sharedResource.isClientAuth();
	    // With SSL the trust store is always set; the key store and key password are added only
	    // when client authentication is on.
	    if (isSSL) {
	      props.put("security.protocol", "SSL");
	      props.put("ssl.truststore.location", sharedResource.getTrustStore());
	      props.put("ssl.truststore.password", sharedResource.getTrustStorePassword());
	      // add client certificate only if it is asked for
	      
	      if (isClientAuth) {
	        props.put("ssl.keystore.location", sharedResource.getKeyStore());
	        props.put("ssl.keystore.password", sharedResource.getKeyStorePassword());
	        props.put("ssl.key.password", sharedResource.getKeyPassowrd());
	       
	      }
	    }

	    // Set Authentication settings if required
	    boolean isAuth = sharedResource.isAuthentication();
	    // Authentication replaces the protocol chosen above: SSL plus authentication becomes
	    // SASL_SSL, and authentication alone becomes SASL_PLAINTEXT.
	    if (isAuth) {
	      String authType = sharedResource.getAuthenticationType();
	      if (!isSSL) {
	        props.put("security.protocol", "SASL_PLAINTEXT");

	      } else {
	        props.put("security.protocol", "SASL_SSL");

	      }

	      // Authentication type strings are compared exactly, and a type that matches none of them
	      // leaves only security.protocol set. The username and password are placed in the JAAS
	      // line as plain text and are masked only when printed.
	      if (authType.equals("Simple Username & Password (PLAIN)")) {
	        String jaasConfig =
	            "org.apache.kafka.common.security.plain.PlainLoginModule required username=\""
	                + sharedResource.getAuthUsername() + "\" password=\""
	                + sharedResource.getAuthPassword() + "\";";
	        props.put("sasl.jaas.config", jaasConfig);
	        props.put("sasl.mechanism", "PLAIN");
	        

	      }
	      // Both challenge variants share one JAAS login module line and differ only in
	      // sasl.mechanism.
	      if (authType.equals("Modern Username & Password with Challenge (SCRAM-SHA-256)") || authType.equals("Modern Username & Password with Challenge (SCRAM-SHA-512)")) {
		        String jaasConfig =
		            "org.apache.kafka.common.security.scram.ScramLoginModule required username=\""
		                + sharedResource.getAuthUsername() + "\" password=\""
		                + sharedResource.getAuthPassword() + "\";";
		        props.put("sasl.jaas.config", jaasConfig);
		        if (authType.equals("Modern Username & Password with Challenge (SCRAM-SHA-256)")) {
		        	props.put("sasl.mechanism", "SCRAM-SHA-256");
		        } else {
		        	props.put("sasl.mechanism", "SCRAM-SHA-512");
		        }
		        
		      }
	      // With a ticket cache no credentials go into the JAAS line. Otherwise backslashes in the
	      // keytab path become forward slashes, so C:\keys\svc.keytab becomes C:/keys/svc.keytab.
	      // The service name is fixed to kafka.
	      if (authType.equals("Kerberos (GSSAPI)")) {
	        if (sharedResource.isUseTicketCache()) {
	          String jaasConfig =
	              "com.sun.security.auth.module.Krb5LoginModule required useTicketCache=true;";
	          props.put("sasl.jaas.config", jaasConfig);

	        } else {

	          String jaasConfig =
	              "com.sun.security.auth.module.Krb5LoginModule required useKeyTab=true storeKey=true keyTab=\""
	                  + sharedResource.getKeytabFile().replace('\\', '/') + "\" principal=\""
	                  + sharedResource.getPrincipalName() + "\";";
	          props.put("sasl.jaas.config", jaasConfig);

	        }
	        props.put("sasl.mechanism", "GSSAPI");
	        props.put("sasl.kerberos.service.name", "kafka");
	      }
	      // The resource value is used as the whole sasl.jaas.config text, and a login callback
	      // handler class is added only when one is named.
	      if (authType.equals("OAuthBearer")) {
	        props.put("sasl.jaas.config", sharedResource.getJaasConfigFile());
	        if (sharedResource.getSaslLoginCallBackHandlerClass() != null
	            && sharedResource.getSaslLoginCallBackHandlerClass().length() > 0)
	          props.put("sasl.login.callback.handler.class",
	              sharedResource.getSaslLoginCallBackHandlerClass());
				props.put("sasl.mechanism", "OAUTHBEARER");
			}
		}
		// Vendor names are compared exactly here, so a value that differs only in letter case adds
		// no registry settings.
		String schemaRegistry = sharedResource.getSchemaRegistryVendor();
	    if ("TIBCO Schema Registry".equals(schemaRegistry)) {
	        // First vendor branch: it sets the registry URL, adds credentials only when both
	        // username and password are non-empty, and with registry SSL converts the trust store
	        // to PEM text that is passed inline.
	        props.put("ftl.realmservers", sharedResource.getSchemaRegistryURL());

	        // Set Security Details if provided            
	        if ((!Utils.isStringEmpty(sharedResource.getSchemaRegistryUsername()))
	            && (!Utils.isStringEmpty(sharedResource.getSchemaRegistryPassword()))) {
	          props.put("ftl.username",
	              sharedResource.getSchemaRegistryUsername());
	          props.put("ftl.password",
	              sharedResource.getSchemaRegistryPassword());
	        }

	        // Set SSL if required
	        if(sharedResource.isSchemaRegistrySSL()) {
	        	props.put("ftl.trust.type", "string");
	            props.put("ftl.trust.string", SchemaRepoSSLHelper.getPEMFileFromTrustStore(sharedResource.getTrustStoreObject(), activityLogger));
	        }
	        

	      } else if ("Confluent Schema Registry".equals(schemaRegistry)) {
	        // Second vendor branch: basic authentication is turned on whenever both values are
	        // non-null, even if they are empty, with the user info written as "user:password".
	        props.put("schema.registry.url",
	            sharedResource.getSchemaRegistryURL());
	        String username = sharedResource.getSchemaRegistryUsername();
	        String password = sharedResource.getSchemaRegistryPassword();
	        if (username != null && password != null) {
	          props.put("basic.auth.credentials.source", "USER_INFO");
	          props.put("basic.auth.user.info",
	              (username + ":" + password));

	        }

	        if(sharedResource.isSchemaRegistrySSL()) {
	 	       SSLContext sslContext = sharedResource.getSSLContext();   
	 	       // SSLContext.setDefault replaces the JVM-wide default context, so every later user
	 	       // of the default context in this JVM gets the resource's SSL settings.
	 	       SSLContext.setDefault(sslContext);  
	 	    }

	      }
	      

	  }

	/**
	 * This Method will update the config by activity
	 * @throws KafkaPluginException 
	 * @throws ClassNotFoundException 
	 * 
	 */
	private void setConfigByActivity() throws KafkaPluginException, ClassNotFoundException {

		// The deserializer setup reads schema files and can throw, so a bad schema path stops init
		// before max.poll.records and the advanced settings are added.
		props.put("group.id", activityConfig.getGroupId());
		
		getKeyValueSerializer(activityConfig.getKeyDeserializer(), "key.deserializer");
		getValueSerializer(activityConfig.getValueDeserializer(), "value.deserializer");
		props.put("max.poll.records", activityConfig.getMaxPollRecords());
		
		getConfigByAdvanceTab();
			
	}
	
	private void getConfigByAdvanceTab() {
		
			// Auto commit is set off first; an additional property with the same key, written
			// later in this method, would replace it.
			props.put("enable.auto.commit", false);
			props.put("auto.offset.reset", activityConfig.getAutoOffsetReset());
			if (activityConfig.getIsolationLevel() != null && !"".equals(activityConfig.getIsolationLevel())) {
				props.put("isolation.level", activityConfig.getIsolationLevel());
			}
			List<KeyValueProperty> properties = activityConfig.getAdditonalProperties();
			for (KeyValueProperty property : properties) {
				String prmValue = property.getValue();
				// Takes the position of "nrml_" if present, otherwise that of "ppty_", otherwise
				// -1. Because both prefixes are five characters, adding normal.length() works for
				// either. So "ppty_x.y" yields "x.y" to resolve as a module property, "nrml_100"
				// yields "100", and "100" stays as it is.
				int index = prmValue.indexOf(normal) == -1
						? (prmValue.indexOf(prop) == -1 ? -1 : prmValue.indexOf(prop)) : prmValue.indexOf(normal);
				String paramValue = (index > -1) ? prmValue.substring(index + normal.length()) : prmValue;
				String pValue = paramValue;
				// If the lookup fails, the property name itself stays as the value, for example
				// "x.y" instead of its resolved value.
				try {
					if (prmValue.indexOf(prop) > -1) {
						pValue = getActivityContext().getModuleProperty(paramValue);
					}
				} catch (ModulePropertyNotFoundException e) {
					// keep the unresolved value
				} catch (ModulePropertyNotRegisteredException e) {
					// keep the unresolved value
				}
				// Additional properties are written after the settings above, so a key such as
				// group.id or auto.offset.reset given here replaces the configured one.
				props.put(property.getKey(), pValue);
				additionalProps.put(property.getKey(), pValue);

			}
	}
		/**
		 * Maps the configured key deserializer name to a class name in props. String, Integer and
		 * Bytes match in any case, "Avro Schema" matches only exactly, and anything else gets the
		 * Long deserializer. Avro with a registry picks the class by vendor;
		 * validateAvroSchemaOptions has already rejected registry use without a vendor, so the
		 * vendor is non-null here. Without a registry, the reader schema text and an optional
		 * writer schema are stored for the plugin's deserializers.
		 */
		private void getKeyValueSerializer(String keySerializer, String parameterName) throws KafkaPluginException, ClassNotFoundException {
		
		if("String".equalsIgnoreCase(keySerializer)) {
			props.put(parameterName, "org.apache.kafka.common.serialization.StringDeserializer");
		}
		else if("Integer".equalsIgnoreCase(keySerializer)) {
			props.put(parameterName, "org.apache.kafka.common.serialization.IntegerDeserializer");
		}
		else if("Bytes".equalsIgnoreCase(keySerializer)) {
			props.put(parameterName, "org.apache.kafka.common.serialization.ByteArrayDeserializer");
		}
		else if ("Avro Schema".equals(keySerializer) && activityConfig.isUseRegistry()) {
		    if (sharedResource.getSchemaRegistryVendor().equals("TIBCO Schema Registry")) {
		    	props.put(parameterName, "com.tibco.messaging.kafka.avro.AvroDeserializer");
		    } else {
		    	props.put(parameterName, "io.confluent.kafka.serializers.KafkaAvroDeserializer");
		      }
			
		}
		else if ("Avro Schema".equals(keySerializer) && activityConfig.isUseRegistry() == false) {
			
			props.put("key.avro.schema.string", getAvroSchemaFromFile(activityConfig.getKeyAvroSchemaString()));
			
			if (activityConfig.getKeyWriterAvroSchema() != null && !activityConfig.getKeyWriterAvroSchema().isEmpty())
				props.put("key.writer.avro.schema.string", getAvroSchemaFromFile(activityConfig.getKeyWriterAvroSchema()));
			
			// A null encoding type or "Binary Encoding" selects the plain deserializer.
			// Single-object and JSON encodings each have their own class, and any other name stops
			// init.
			if(activityConfig.getEncodingType() != null && !activityConfig.getEncodingType().equals("Binary Encoding")) {
					if (activityConfig.getEncodingType().equals("Single Object Encoding")) {
						props.put(parameterName, AvroSingleObjectEncodingDeserializer.class.getCanonicalName());
					} else if (activityConfig.getEncodingType().equals("JSON Encoding")) {
						props.put(parameterName, AvroJsonEncodingDeserializer.class.getCanonicalName());
					} else {
						throw new KafkaPluginException(getActivityContext(), "Invalid Avro Encoding type - " + activityConfig.getEncodingType());
					}
			}else {
				props.put(parameterName, AvroWithoutRegistryDeserializer.class.getCanonicalName());
			}
		}
		else {
			props.put(parameterName, "org.apache.kafka.common.serialization.LongDeserializer");
		}
		
		// The chosen class becomes the delegate, and the exception-handling deserializer takes its
		// place. For example, key.deserializer becomes ExceptionHandlerDeserializer and
		// key.deserializer.delegate.class becomes StringDeserializer.
		if(activityConfig.isUseExceptionHandlingDeserializer()) {
			props.put("key.deserializer.delegate.class", props.get(parameterName));
			props.put(parameterName, ExceptionHandlerDeserializer.class.getCanonicalName());
		}

	}
			
	/**
	 * Follows the same selection and wrapping steps as the key method but writes value.* keys. The
	 * single encoding type setting applies to both key and value.
	 */
	private void getValueSerializer(String valueSerializer, String parameterName) throws KafkaPluginException , ClassNotFoundException{
		
		if("String".equalsIgnoreCase(valueSerializer)) {
			props.put(parameterName, "org.apache.kafka.common.serialization.StringDeserializer");
		}
		else if("Integer".equalsIgnoreCase(valueSerializer)) {
			props.put(parameterName, "org.apache.kafka.common.serialization.StringDeserializer");
		}
		else if("Bytes".equalsIgnoreCase(valueSerializer)) {
			props.put(parameterName, "org.apache.kafka.common.serialization.ByteArrayDeserializer");
		}
		else if ("Avro Schema".equals(valueSerializer) && activityConfig.isUseRegistry()) {
		    if (sharedResource.getSchemaRegistryVendor().equals("TIBCO Schema Registry")) {
		    	props.put(parameterName, "com.tibco.messaging.kafka.avro.AvroDeserializer");
		    } else {
		    	props.put(parameterName, "io.confluent.kafka.serializers.KafkaAvroDeserializer");
		      }
			
	 }else if ("Avro Schema".equals(valueSerializer) && activityConfig.isUseRegistry() == false) {
			
			props.put("value.avro.schema.string", getAvroSchemaFromFile(activityConfig.getAvroSchemaString()));
			
		  if (activityConfig.getWriterAvroSchema() != null && !activityConfig.getWriterAvroSchema().isEmpty() )
			props.put("value.writer.avro.schema.string", getAvroSchemaFromFile(activityConfig.getWriterAvroSchema()));
			
			if(activityConfig.getEncodingType() != null && !activityConfig.getEncodingType().equals("Binary Encoding")) {
					if (activityConfig.getEncodingType().equals("Single Object Encoding")) {
						props.put(parameterName, AvroSingleObjectEncodingDeserializer.class.getCanonicalName());
					} else if (activityConfig.getEncodingType().equals("JSON Encoding")) {
						props.put(parameterName, AvroJsonEncodingDeserializer.class.getCanonicalName());
					} else {
						throw new KafkaPluginException(getActivityContext(), "Invalid Avro Encoding type - " + activityConfig.getEncodingType());
					}
			}else {
				props.put(parameterName, AvroWithoutRegistryDeserializer.class.getCanonicalName());
			}
	 }
		else {
			props.put(parameterName, "org.apache.kafka.common.serialization.LongDeserializer");
		}
		if(activityConfig.isUseExceptionHandlingDeserializer()) {
			props.put("value.deserializer.delegate.class", props.get(parameterName));
			props.put(parameterName, ExceptionHandlerDeserializer.class.getCanonicalName());
		}

	}
			
	/**
	 * Returns the schema text for a path, reading it once and then caching it. The path is tried
	 * first as a module resource, then as "{SharedModule}path" when it contains a brace, and
	 * finally as a local file. For example, "{common.schemas}/Schemas/order.avsc" gives module
	 * common.schemas and path /Schemas/order.avsc. Any failure becomes a KafkaPluginException with
	 * code 500015 and a generic message.
	 */
	private String getAvroSchemaFromFile(String filePath) throws KafkaPluginException {
		
		String schema = null;
		schema = schemaRegsitryMap.getSchema(filePath);
		if(schema != null) {
			Logger.onDebug(new String[] {"Schema found in cache, schema cache key name - " + filePath}, activityLogger);
			return schema;
		}else {
			StringBuilder textBuilder = new StringBuilder();
			InputStream returnedInputStream = null;
			try {

				URL fileUrl = getActivityContext().getModuleResource().getResourceURL(filePath);
				if (fileUrl != null) {
					returnedInputStream = fileUrl.openStream();
				} else if (filePath.contains("{")) {
					// substring(1) drops the opening brace; the module name then runs up to the
					// closing brace, and the file path starts right after it.
					String tempFilePath = filePath.substring(1);
					String sharedModuleName = tempFilePath.substring(0, tempFilePath.indexOf("}"));
					String SharedModFilePath = filePath.substring(filePath.indexOf("}")+1);
					
					Logger.onDebug(
							new String[] { "Shared Module Name : " + sharedModuleName + ", Shared Module File Path : "+ SharedModFilePath},
							activityLogger);

					// The application bundle is the one whose symbolic name and version equal the
					// module's. The shared module is found among that bundle's required wires in
					// the com.tibco.bw.module namespace. If either search fails, no stream is
					// opened, and building the reader then fails into the catch below.
					BundleContext bundleContext = FrameworkUtil.getBundle(getClass()).getBundleContext();
					Bundle appBundle = null;
					Bundle[] bundleList = bundleContext.getBundles();
					for (int i = 0; i < bundleList.length; i++) {
						if (bundleList[i].getSymbolicName().equals(getActivityContext().getModuleName())
								&& bundleList[i].getVersion().toString()
										.equals(getActivityContext().getModuleVersion())) {
							appBundle = bundleList[i];
							break;
						}
					}
					Bundle sharedModBundle = null;
					BundleWiring bundleWiring =  appBundle.adapt(BundleWiring.class);
					List<BundleWire> bundleWires = bundleWiring.getRequiredWires("com.tibco.bw.module");
					for (int i = 0; i < bundleWires.toArray().length; i++) {

						if (bundleWires.get(i).getProvider().getBundle().getSymbolicName()
								.equals(sharedModuleName)) {
							sharedModBundle = bundleWires.get(i).getProvider().getBundle();
							break;
						}
					}
					URL url = null;
					if (sharedModBundle != null)
						url = sharedModBundle.getResource(SharedModFilePath);

					if (url != null) {
						returnedInputStream = url.openStream();
					}
				} else {
					returnedInputStream = new FileInputStream(new File(filePath));
				}

				// The text is decoded as UTF-8 and copied one character at a time. Only a
				// successful read is cached, so a failed path is read again if it is requested
				// again.
				try (Reader reader = new BufferedReader(new InputStreamReader(returnedInputStream,
						Charset.forName(StandardCharsets.UTF_8.name())))) {
					int c = 0;
					while ((c = reader.read()) != -1) {
						textBuilder.append((char) c);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				throw new KafkaPluginException(getActivityContext(), 500015,
						RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format(
							"Cannot access the avsc resource file provided. File corrupt or incorrect"),
						new Exception());

			} finally {
				if (returnedInputStream != null) {
					try {
						returnedInputStream.close();
					} catch (IOException e) {
						// ignored
					}
				}
			}
			Logger.onDebug(new String[] {"Schema not found in cache, adding schema to cache with key name - " + filePath}, activityLogger);
			schemaRegsitryMap.putSchema(filePath, textBuilder.toString());
			return textBuilder.toString();
		}
		
	}
	
	/**
	 * Every branch builds the consumer from props in the same way, since init already chose the
	 * deserializer classes. A failure is logged with the cause's message when there is one, and is
	 * rethrown as KafkaCreatedProducerOrConsumerException, which run passes to the notifier.
	 */
	private KafkaConsumer<?, Object> createConsumer(Properties props)
			throws KafkaCreatedProducerOrConsumerException {
		KafkaConsumer consumer = null;
		String valueDeserializer = activityConfig.getValueDeserializer();
		try {
			if ("String".equalsIgnoreCase(valueDeserializer)) {
				consumer = new KafkaConsumer<>(props);
			} else if ("Integer".equalsIgnoreCase(valueDeserializer)) {
				consumer = new KafkaConsumer<>(props);
			} else if ("Bytes".equalsIgnoreCase(valueDeserializer)) {
				consumer = new KafkaConsumer<>(props);
			} else if ("Avro Schema".equals(valueDeserializer)) {
				consumer = new KafkaConsumer<>(props);
			} else {
				consumer = new KafkaConsumer<>(props);
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (e.getCause() != null && e.getCause().getMessage() != null)
				Logger.onError(RuntimeMessageBundle.GET_MESSAGES_CONSUMER_CREATED_EXCEPTION,
					new Object[] { e.getCause().getMessage() }, activityLogger);
			else
				Logger.onError(RuntimeMessageBundle.GET_MESSAGES_CONSUMER_CREATED_EXCEPTION,
					new Object[] { e.getMessage() }, activityLogger);
			
			throw new KafkaCreatedProducerOrConsumerException(activityContext,
					RuntimeMessageBundle.GET_MESSAGES_CONSUMER_CREATED_EXCEPTION.getErrorCode(),
					RuntimeMessageBundle.GET_MESSAGES_CONSUMER_CREATED_EXCEPTION.format(e.getMessage()), e);
		}
		if (activityLogger.isDebugEnabled()) {
			// The configuration is printed only under debug, and only through a masked copy.
			printProperties(props);
		}

		return consumer;
	}
	
	/**
	 * Works on a copy, so the consumer configuration keeps its real values. replaceAll(".", "*")
	 * uses the dot as a regex for any character, so "secret" prints as "******" with its length
	 * kept. The inline PEM text is replaced by a fixed placeholder.
	 */
	private void printProperties(Properties props) {
		Properties maskedProps = new Properties();
		maskedProps.putAll(props);
		if (maskedProps.containsKey("ssl.truststore.password")) {
			maskedProps.setProperty("ssl.truststore.password", maskedProps
					.getProperty("ssl.truststore.password").replaceAll(".", "*"));
		}
		if (maskedProps.containsKey("ssl.key.password")) {
			maskedProps.setProperty("ssl.key.password",
					maskedProps.getProperty("ssl.key.password").replaceAll(".", "*"));
		}
		if (maskedProps.containsKey("ssl.keystore.password")) {
			maskedProps.setProperty("ssl.keystore.password", maskedProps
					.getProperty("ssl.keystore.password").replaceAll(".", "*"));
		}
		if (maskedProps.containsKey("sasl.jaas.config")) {
			maskedProps.setProperty("sasl.jaas.config",
					maskedProps.getProperty("sasl.jaas.config").replaceAll(".", "*"));
		}
		if (maskedProps.containsKey("ftl.password")) {
			maskedProps.setProperty("ftl.password",
					maskedProps.getProperty("ftl.password").replaceAll(".", "*"));
		}
		if (maskedProps.containsKey("basic.auth.user.info")) {
			maskedProps.setProperty("basic.auth.user.info",
					maskedProps.getProperty("basic.auth.user.info").replaceAll(".", "*"));
		}
		if (maskedProps.containsKey("ftl.trust.string")) {
			maskedProps.setProperty("ftl.trust.string","<pem_file_content_hidden>");
		}
		activityLogger.debug("Created Consumer(Get Messages) Details: " + " Properties Details = "+ maskedProps);
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.runtime.AsyncActivity#destroy()
	 */
	@Override
	public void destroy() {
		// shutdown stops new submissions but lets running executors finish without interrupting
		// them.
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					new Object[] { "destroy()", activityContext.getActivityName(), activityContext.getProcessName(),
							activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() });
		}
		if (threadPool != null) {
			threadPool.shutdown();
		}
		super.destroy();
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.runtime.AsyncActivity#cancel(com.tibco.bw.runtime.ProcessContext)
	 */
	@Override
	public void cancel(ProcessContext<N> processContext) {
		// Uses the same key as execute. cancel(true) interrupts the pool thread if the task is
		// still running, and nothing happens when the entry is already gone, for example after
		// postExecute.
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					new Object[] { "cancel()", activityContext.getActivityName(), activityContext.getProcessName(),
							activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() });
		}
		final Future<?> future = this.executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
	    if (future != null) {
	      future.cancel(true);
	    }
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.runtime.AsyncActivity#execute(java.lang.Object, com.tibco.bw.runtime.ProcessContext, com.tibco.bw.runtime.AsyncActivityController)
	 */
	@Override
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
			throws ActivityFault, ActivityRetryableFault {
		
		// Telemetry attributes are set inside a try, so an exception while reading the
		// configuration for them only marks and ends the span, and the invocation still goes
		// ahead.
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					new Object[] { "execute()", activityContext.getActivityName(), activityContext.getProcessName(),
							activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() });
			
		}
		
		//Start of Opentelemetry tags
		Span activitySpan = null;
		try{
		
		if (TelemetryHelper.isOpenTelemetryEnabled()) {
			activitySpan =  processContext.getOtlpActivitySpan();			
		}
		if (activitySpan!=null) {
			activitySpan.setAttribute("Process name", activityContext.getProcessName());
			activitySpan.setAttribute("Bootstrap servers", sharedResource.getBootstrapServers());
			if (sharedResource.getReconnectBackoffMs() != null) {
				activitySpan.setAttribute("Reconnect Backoff(msec)", sharedResource.getReconnectBackoffMs().longValue());
			}
			if (sharedResource.getRetryBackoffMs() != null) {
				activitySpan.setAttribute("Retry Backoff(msec)", sharedResource.getRetryBackoffMs().longValue());
			}
			activitySpan.setAttribute("Request Timeout(msec)",sharedResource.getRequestTimeout());
			activitySpan.setAttribute("Topic name",activityConfig.getTopicNames());
			activitySpan.setAttribute("Group ID", activityConfig.getGroupId());
			activitySpan.setAttribute("Assign Custom Partition",activityConfig.isIsCustomerPartition());
			activitySpan.setAttribute("Partition ID", activityConfig.getCustomerPartitioner());
			activitySpan.setAttribute("Key Serializer", activityConfig.getKeyDeserializer());
			activitySpan.setAttribute("Avro Encoding Type", activityConfig.getEncodingType());
			if (activityConfig.getKeyDeserializer().equals("Avro Schema")) {
			activitySpan.setAttribute("Key Reader Avro Schema", activityConfig.getKeyAvroSchemaString());
			activitySpan.setAttribute("Key Writer Avro Schema", activityConfig.getKeyWriterAvroSchema());
			}
			activitySpan.setAttribute("Value Serializer", activityConfig.getValueDeserializer());
			if (activityConfig.getValueDeserializer().equals("Avro Schema")) {
			activitySpan.setAttribute("Value Reader Avro Schema", activityConfig.getAvroSchemaString());
			activitySpan.setAttribute("Value Writer Avro Schema", activityConfig.getWriterAvroSchema());
			}
			activitySpan.setAttribute("Use Registry", activityConfig.isUseRegistry());
			activitySpan.setAttribute("Poll Iterations", activityConfig.getPollIterations());
			activitySpan.setAttribute("Fetch Timeout (msec)", activityConfig.getFetchTimeout());
			activitySpan.setAttribute("Max Poll Records", activityConfig.getMaxPollRecords());
			activitySpan.setAttribute("Manual Commit", activityConfig.isEnableManualCommit());
			activitySpan.setAttribute("Max Poll Records", activityConfig.getMaxPollRecords());
			activitySpan.setAttribute("AutoOffset Reset", activityConfig.getAutoOffsetReset());
			activitySpan.setAttribute("Isolation Level", activityConfig.getIsolationLevel());
			// A null isolation level is reported as "None", replacing the attribute set just
			// above.
			if(activityConfig.getIsolationLevel() == null) {
				activitySpan.setAttribute("Isolation Level", "None");
			}
			activitySpan.setAttribute("Continue on Serialization", activityConfig.isUseExceptionHandlingDeserializer());
			activitySpan.setAttribute("Interceptors", activityConfig.getInterceptorsClasses().toString());
			activitySpan.setAttribute("Properties", additionalProps.toString());
			// The vendor label and the registry URL and username are added only for the two known
			// vendors.
			if (sharedResource.getSchemaRegistryVendor() == null || sharedResource.getSchemaRegistryVendor().equals("None")) {
				activitySpan.setAttribute("Schema Registry Vendor", "None");
			}else if (sharedResource.getSchemaRegistryVendor().equals("TIBCO Schema Registry")) {
				activitySpan.setAttribute("Schema Registry Vendor", "Tibco Schema Registry");
				activitySpan.setAttribute("Schema Registry URL", sharedResource.getSchemaRegistryURL());
				activitySpan.setAttribute("Schema Registry Username", sharedResource.getSchemaRegistryUsername());
				
			}else if (sharedResource.getSchemaRegistryVendor().equals("Confluent Schema Registry")) {
				activitySpan.setAttribute("Schema Registry Vendor", "Confluent Schema Registry");
				activitySpan.setAttribute("Schema Registry URL", sharedResource.getSchemaRegistryURL());
				activitySpan.setAttribute("Schema Registry Username", sharedResource.getSchemaRegistryUsername());

			}
			
		
		}
		}catch(Exception e) {
			if (TelemetryHelper.isOpenTelemetryEnabled() && activitySpan != null) {
				activitySpan.recordException(e);
				activitySpan.setAttribute("error", true);
				LocalizedMessage lmsg = new LocalizedMessage(
						RuntimeMessageBundle.ERROR_OCCURED_DURING_GET_MESSAGE,
						new Object[] { e.getMessage() });
				activitySpan.setAttribute("Error Message", lmsg.toString());
				activitySpan.end();
				}
       
		}
		
		//end of Opentelemetry tags
		
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
		// setPending supplies the notifier that the executor uses to deliver its result. The task
		// is then submitted and recorded under execution id plus activity name so that cancel can
		// find it.
		Runnable runnable = new GetMessagesActivityExecutor<>(notifier, input, processContext);

	    final Future<?> task = this.threadPool.submit(runnable);
	   
	    final String taskId = processContext.getActivityExecutionId() + getActivityContext().getActivityName();
	    this.executingTasks.put(taskId, task);
		
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.runtime.AsyncActivity#postExecute(java.io.Serializable, com.tibco.bw.runtime.ProcessContext)
	 */
	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		// The span is fetched only when telemetry is enabled, for use on the error path below.
		Span activitySpan = TelemetryHelper.isOpenTelemetryEnabled() ? processContext.getOtlpActivitySpan() : null;
		
		// The task entry is removed first, so a later cancel for this execution finds nothing.
		executingTasks.remove(processContext.getActivityExecutionId() + getActivityContext().getActivityName());
		
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					new Object[] { "postExecute()", activityContext.getActivityName(), activityContext.getProcessName(),
							activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() });
		}
		
		// A fault produced by run is rethrown here to the process.
		if (value instanceof ActivityFault) {
			throw (ActivityFault) value;
		}
		
		try {
			N output = null;
			// For a manual commit result, the output is taken from the event context, and a
			// resource wrapping it is registered under the activity name plus "EventContext", so
			// an activity named GetMessages uses "GetMessagesEventContext".
			if(value instanceof GetMessagesEventContext)
			{
				
				GetMessagesEventContext<N> gmcontext = (GetMessagesEventContext<N>)value;
				output = gmcontext.getOutput();
				// This local activityContext exists only inside the if block; the debug code below
				// uses the activity's field of the same name.
				GetMessagesActivityResource activityContext = new GetMessagesActivityResource(gmcontext);
				processContext.setProcessResource(getActivityContext().getActivityName()+"EventContext", activityContext);
				
				
			}else {
				// Otherwise the value is the serialized output document, which is rebuilt in the
				// process's XML context.
				SerializableXMLDocument<N> wrapper = (SerializableXMLDocument<N>) value;
				output = wrapper.getXMLDocument(processContext.getXMLProcessingContext());
			}
			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(output, activityContext.getXMLProcessingContext());

				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
						new Object[] { activityContext.getActivityName(), serializedNode,
								activityContext.getActivityName() });
			}
			return output;
		} catch (IOException e) {
			// An IOException while rebuilding or logging the output ends the span and becomes an
			// ActivityFault naming the activity.
			if (TelemetryHelper.isOpenTelemetryEnabled() && activitySpan != null) {
				activitySpan.recordException(e);
				activitySpan.setAttribute("error", true);
				LocalizedMessage lmsg = new LocalizedMessage(
						RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
						new Object[] { e.getMessage() });
				activitySpan.setAttribute("Error Message", lmsg.toString());
				activitySpan.end();
				}
			
			throw new ActivityFault(
					activityContext,
					new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
							new Object[] { getActivityContext().getActivityName() }));
		}
		
	}

}
