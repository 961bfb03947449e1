/*
 * Registers the Kafka palette's monitoring pieces with the montr extension framework through the
 * inherited addExtension. addExtensions calls seven helper methods. Each helper builds one or two
 * Extension records, each keyed by an extension-point string and an id and carrying named
 * properties. Each record gets an InterfaceRef that binds a montr interface to its Kafka
 * implementation class. The class keeps no fields, so all registration state lives in
 * AbstractExtensions.
 */
package com.tibco.bw.palette.kafka.runtime.montr;

import com.tibco.bw.montr.action.IAction;
import com.tibco.bw.montr.condition.ICondition;
import com.tibco.bw.montr.datahandler.IDataHandler;
import com.tibco.bw.montr.dataprovider.IDataProvider;
import com.tibco.bw.montr.extension.AbstractExtensions;
import com.tibco.bw.montr.extension.Extension;
import com.tibco.bw.montr.extension.InterfaceRef;
import com.tibco.bw.montr.log.ILoggerProvider;
import com.tibco.bw.montr.recommendation.IRecommendationProvider;
import com.tibco.bw.montr.service.WSService;
import com.tibco.bw.palette.kafka.runtime.montr.action.BatchSizeTriggerAction;
import com.tibco.bw.palette.kafka.runtime.montr.action.TopicPartitionTriggerAction;
import com.tibco.bw.palette.kafka.runtime.montr.condition.BatchSizeCondition;
import com.tibco.bw.palette.kafka.runtime.montr.condition.TopicPartitionCondition;
import com.tibco.bw.palette.kafka.runtime.montr.datahandler.DataHandlerKafkaImpl;
import com.tibco.bw.palette.kafka.runtime.montr.dataprovider.DataProviderKafkaImpl;
import com.tibco.bw.palette.kafka.runtime.montr.log.LoggerProviderAppsKafkaStatsImpl;
import com.tibco.bw.palette.kafka.runtime.montr.recommendation.RecommendationProviderForBatchSize;
import com.tibco.bw.palette.kafka.runtime.montr.recommendation.RecommendationProviderForTopicPartition;
import com.tibco.bw.palette.kafka.runtime.montr.service.KafkaStatsServiceImpl;

public class Extensions extends AbstractExtensions {
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.montr.extension.AbstractExtensions#addExtensions()
	 */
	public void addExtensions() {
		// Actions point to their conditions only by id string, so actions can be added here before
		// the conditions in the next call.
		addExtensions_WSServices();
		addExtensions_Actions();
		addExtensions_Conditions();
		addExtensions_DataProviders();
		addExtensions_DataHandlers();
		addExtensions_LoggerProviders();
		addExtensions_RecommendationProviders();
    }




	/**
	 * Web service service implementation
	 */
	protected void addExtensions_WSServices() {
	
		{
			// Every helper uses an extension-point string of the form bw.montr.<Interface>, and
			// that string matches the interface class given to its InterfaceRef.
			String xpt = "bw.montr.WSService";
			
			Extension gen_Ext = new Extension(xpt, KafkaStatsServiceImpl.EXTENSION_ID);
			gen_Ext.setProperty("serviceId", KafkaStatsServiceImpl.ID);
	
			InterfaceRef inf_Ref = new InterfaceRef(WSService.class, KafkaStatsServiceImpl.class);
			// The singleton and auto-start flags are set the same way on the data provider and
			// data handler. They are not set on the actions, logger provider or recommendation
			// providers.
			inf_Ref.setSingleton(true);
			inf_Ref.setAutoStart(true);
			gen_Ext.addInterface(inf_Ref);
			
			addExtension(gen_Ext);
		}
	
	}

	/**
	 * All action implementations
	 */
	protected void addExtensions_Actions() {
	
		{
			String xpt = "bw.montr.IAction";
			
			Extension gen_Ext = new Extension(xpt, TopicPartitionTriggerAction.EXTENSION_ID);
			gen_Ext.setName("Topic Partition Trigger Action");
			gen_Ext.setProperty("actionId", TopicPartitionTriggerAction.ID);
			// Both trigger actions read generateReport and generateEngineData by name in run. Here
			// engine data is false, so run copies args into the report command without adding the
			// generateEngineData flag.
			gen_Ext.setProperty("bw.monitor.triggerAction", true);
			gen_Ext.setProperty("generateReport", true);
			gen_Ext.setProperty("generateEngineData", false);
			
	
			InterfaceRef inf_Ref = new InterfaceRef(IAction.class, TopicPartitionTriggerAction.class);
			// Links this action to the topic-partition condition through that condition's
			// EXTENSION_ID, which is registered in addExtensions_Conditions.
			inf_Ref.setTriggerConditionId(TopicPartitionCondition.EXTENSION_ID);
			gen_Ext.addInterface(inf_Ref);
			
			addExtension(gen_Ext);
		}

		{
			String xpt = "bw.montr.IAction";
			
			Extension gen_Ext = new Extension(xpt, BatchSizeTriggerAction.EXTENSION_ID);
			gen_Ext.setName("Batch Size Trigger Action");
			gen_Ext.setProperty("actionId", BatchSizeTriggerAction.ID);
			gen_Ext.setProperty("bw.monitor.triggerAction", true);
			gen_Ext.setProperty("generateReport", true);
			// Engine data is true here, so BatchSizeTriggerAction.run also puts
			// generateEngineData=TRUE into the report command's arguments.
			gen_Ext.setProperty("generateEngineData", true);
		
			
			InterfaceRef inf_Ref = new InterfaceRef(IAction.class, BatchSizeTriggerAction.class);
			// Links this action to the batch-size condition, following the same pattern as the
			// topic-partition action.
			inf_Ref.setTriggerConditionId(BatchSizeCondition.EXTENSION_ID);
			gen_Ext.addInterface(inf_Ref);
			
			addExtension(gen_Ext);
		}
	
	}

	/**
	 * All condition implementations.
	 */
	protected void addExtensions_Conditions() {
	
		{
			String xpt = "bw.montr.ICondition";
			
			{
				Extension gen_Ext = new Extension(xpt, TopicPartitionCondition.EXTENSION_ID);
				gen_Ext.setProperty("bw.monitor.triggerCondition", true);
				// Default property values of partitionCount 1 and consumerCount 0. These key names
				// equal BWKAFKA__TOPIC_PARTITION_COUNT and BWKAFKA__CONSUMER_COUNT in
				// MonitorConstants, so renaming one side breaks the match.
				gen_Ext.setProperty("partitionCount", 1);
				gen_Ext.setProperty("consumerCount", 0);
				
	
				InterfaceRef inf_Ref = new InterfaceRef(ICondition.class, TopicPartitionCondition.class);
				inf_Ref.setSingleton(true);
				gen_Ext.addInterface(inf_Ref);
				
				addExtension(gen_Ext);
			}
			{
				Extension gen_Ext = new Extension(xpt, BatchSizeCondition.EXTENSION_ID);
				gen_Ext.setProperty("bw.monitor.triggerCondition", true);
				// Default batchSizeData of 16384, under the same key as BWKAFKA__BATCH_SIZE_DATA
				// in MonitorConstants.
				gen_Ext.setProperty("batchSizeData", 16384);
				
	
				InterfaceRef inf_Ref = new InterfaceRef(ICondition.class, BatchSizeCondition.class);
				inf_Ref.setSingleton(true);
				gen_Ext.addInterface(inf_Ref);
				
				addExtension(gen_Ext);
			}
			
		}
	
	}

	/**
	 * Data provider implementations
	 */
	protected void addExtensions_DataProviders() {
		{
			String xpt = "bw.montr.IDataProvider";
			
			Extension gen_Ext = new Extension(xpt, DataProviderKafkaImpl.EXTENSION_ID);
			// The provider's ID is not shown here, but MonitorConstants defines
			// DataProviderKafkaImpl_ID as BWKafka, which both trigger actions list in their data
			// scope.
			gen_Ext.setProperty("dataProviderId", DataProviderKafkaImpl.ID);
	
			InterfaceRef inf_Ref = new InterfaceRef(IDataProvider.class, DataProviderKafkaImpl.class);
			inf_Ref.setSingleton(true);
			inf_Ref.setAutoStart(true);
			gen_Ext.addInterface(inf_Ref);
			
			addExtension(gen_Ext);
		}
	}
	

	/**
	 * Registers DataHandlerKafkaImpl under bw.montr.IDataHandler. Its bw.monitor.dataHandler flag
	 * follows the same bw.monitor.* pattern used on the actions, conditions and logger provider.
	 */
	protected void addExtensions_DataHandlers() {
		{
			String xpt = "bw.montr.IDataHandler";
			
			Extension gen_Ext = new Extension(xpt, DataHandlerKafkaImpl.EXTENSION_ID);
			gen_Ext.setProperty("dataHandlerId", DataHandlerKafkaImpl.ID);
			gen_Ext.setProperty("bw.monitor.dataHandler", true);
	
			InterfaceRef inf_Ref = new InterfaceRef(IDataHandler.class, DataHandlerKafkaImpl.class);
			inf_Ref.setSingleton(true);
			inf_Ref.setAutoStart(true);
			gen_Ext.addInterface(inf_Ref);
			
			addExtension(gen_Ext);
		}		
	}
	/**
	 * Logger provider implementations which extends from ILoggerProvider
	 */
	protected void addExtensions_LoggerProviders() {
		{
			String xpt = "bw.montr.ILoggerProvider";
			
			Extension gen_Ext = new Extension(xpt, LoggerProviderAppsKafkaStatsImpl.EXTENSION_ID);
			gen_Ext.setProperty("bw.monitor.loggerProvider", true);
			gen_Ext.setProperty("loggerName", LoggerProviderAppsKafkaStatsImpl.LOGGER_NAME);
			// Archive settings stored as properties: maxArchiveNumber 7 with archiveRolling byDay.
			gen_Ext.setProperty("maxArchiveNumber", 7);
			gen_Ext.setProperty("archiveRolling", "byDay");
	
			// The logger provider's InterfaceRef gets no singleton or auto-start flag.
			InterfaceRef inf_Ref = new InterfaceRef(ILoggerProvider.class, LoggerProviderAppsKafkaStatsImpl.class);
			gen_Ext.addInterface(inf_Ref);
			
			addExtension(gen_Ext);
		}
	}

	/**
	 * Implementations of IRecommendationProvider
	 */
	protected void addExtensions_RecommendationProviders() {
	
		{
			String xpt = "bw.montr.IRecommendationProvider";
			
			{
				// One recommendation provider per condition type, topic partition here and batch
				// size below. Each carries only its recommendationProviderId property.
				Extension gen_Ext = new Extension(xpt, RecommendationProviderForTopicPartition.EXTENSION_ID);
				gen_Ext.setProperty("recommendationProviderId", RecommendationProviderForTopicPartition.ID);
	
				InterfaceRef inf_Ref = new InterfaceRef(IRecommendationProvider.class, RecommendationProviderForTopicPartition.class);
				gen_Ext.addInterface(inf_Ref);
				
				addExtension(gen_Ext);
			}
			{
				Extension gen_Ext = new Extension(xpt, RecommendationProviderForBatchSize.EXTENSION_ID);
				gen_Ext.setProperty("recommendationProviderId", RecommendationProviderForBatchSize.ID);
	
				InterfaceRef inf_Ref = new InterfaceRef(IRecommendationProvider.class, RecommendationProviderForBatchSize.class);
				gen_Ext.addInterface(inf_Ref);
				
				addExtension(gen_Ext);
			}
			
			
		}
	
	}
}
