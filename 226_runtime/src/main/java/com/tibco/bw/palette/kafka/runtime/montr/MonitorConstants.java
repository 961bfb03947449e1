/*
 * Holds string keys shared across the Kafka monitoring code: property names, data-handler and map
 * keys, the logger name, and extension ids and trigger flags for JVM-level conditions.
 */
package com.tibco.bw.palette.kafka.runtime.montr;

public interface MonitorConstants {

	public static final String PROP_TOPIC_PARTITION = "topicPartition";
	public static final String PROP_BATCH_SIZE = "batchSize";
	public static final String PROP_CONSUMER_COUNT = "consumerCount";
	/**
	 * This is a String holding the text false, not a boolean, so callers must compare it as text.
	 */
	public static final String TOPIC_PARTITION_REPORT = "false";
	/**
	 * These data-handler keys are used as written, so every reader and writer must use the exact
	 * same spelling.
	 */
	public static final String BWKAFKADataHandler__TOPIC_PARTITION = "TopicPatitionCount";
	public static final String BWKAFKADataHandler__BATCH_SIZE = "BatchSize";
	public static final String BWKAFKADataHandler__CONSUMER_COUNT = "CounsumerCount";
	public static final String DATA_HANDLER__DATE = "date";
	public static final String BWKAFKADataHandler_CONSUMER_AND_PARTITION_COUNT_DATA = "KafkaDataHandler_RecieveActivities";
	public static final String BWKAFKADataHandler_BATCH_SIZE_DATA = "KafkaDataHandler_SendActivities";
	/**
	 * These values match the property names that Extensions sets on the condition extensions.
	 */
	public static final String BWKAFKA__TOPIC_PARTITION_COUNT = "partitionCount";
	/**
	 * Equals the BWKafka entry in both trigger actions' getDataScopeValue lists.
	 */
	public static final String DataProviderKafkaImpl_ID = "BWKafka";
	public static final String BWKAFKA__CONSUMER_COUNT = "consumerCount";
	public static final String BWKAFKA__BATCH_SIZE_DATA = "batchSizeData";
	public static final String BWKAFKA__ACTIVITY__MODULE_NAME = "moduleName";
	public static final String BWKAFKA__ACTIVITY__PROCESS_NAME = "processName";
	public static final String BWKAFKA__ACTIVITY__ACTIVITY_NAME = "activityName";
	public static final String LOGGER__APPS_KAFKA_STATS = "kafkaStats";
	public static final String BWKAFKA_ACTIVITIES_WITH_CONSUMER_AND_PARTITION_COUNT_DATA = "RecieveActivities";
	public static final String BWKAFKA_ACTIVITIES_WITH_BATCH_SIZE_DATA = "SendActivities";
	/**
	 * Keys for the two activity maps, consumer-count and batch-size, which KafkaStatsService keeps
	 * separately.
	 */
	public static final String CONSUMER_AND_PARTITION_COUNT_MAP_KEY = "ConsumerCountMap";
	public static final String BATCH_SIZE_MAP_KEY = "BatchSizeMap";
	
	/**
	 * Per-condition flag names, one for each of the five condition extension ids below.
	 */
	public static final String BWKAFKA_IsTRIGGERED_HIGHCPU = "isTriggeredHighCPU";
	public static final String BWKAFKA_IsTRIGGERED_HIGHMEMORY = "isTriggeredHighMemory";
	public static final String BWKAFKA_IsTRIGGERED_OOM = "isTriggeredOutOfMemory";
	public static final String BWKAFKA_IsTRIGGERED_LIVE_THREAD_COUNT = "isTriggeredHighLiveThreadCount";
	public static final String BWKAFKA_IsTRIGGERED_BLOCKED_THREAD_COUNT = "isTriggeredHighBlockedLiveThreadCount";
	
	/**
	 * These ids use the bw.montr.condition prefix, not the bw.palette.trigger prefix used by this
	 * palette's actions.
	 */
	public static final String BWKAFKA_HIGHBLOCKEDTHREADS_EXTENSIONID = "bw.montr.condition.HighBlockedThreadsCondition";
	public static final String BWKAFKA_HIGHCPU_EXTENSIONID = "bw.montr.condition.HighCPUCondition";
	public static final String BWKAFKA_HIGHMEMORY_EXTENSIONID = "bw.montr.condition.HighMemoryCondition";
	public static final String BWKAFKA_OOM_EXTENSIONID = "bw.montr.condition.OutOfMemoryCondition";
	public static final String BWKAFKA_HIGHLIVETHREADS_EXTENSIONID = "bw.montr.condition.HighLiveThreadsCondition";
	
	/**
	 * A plain id without the bw.montr.condition prefix that BWKAFKA_HIGHLIVETHREADS_EXTENSIONID
	 * carries.
	 */
	public static final String BWKAFKA_HighLiveThreadsCondition_ID = "HighLiveThreadsCondition";

}
