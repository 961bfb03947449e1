/*
 * Reports a warning for every activity in the Kafka provider's CounsumerCount map, each giving
 * that activity's consumer and partition counts, and stores the map in the monitor context under
 * ID. evaluate returns true whenever that map is non-empty and
 * KafkaStatsServiceImpl.isTopicPartitionReportGenerated is false. The class keeps no result state
 * between calls.
 */
package com.tibco.bw.palette.kafka.runtime.montr.condition;

import com.tibco.bw.montr.condition.AbstractCondition;
import com.tibco.bw.montr.misc.InputSignature;
import com.tibco.bw.montr.misc.MonitorContext;
import com.tibco.bw.montr.misc.MonitorDataHelper;
import com.tibco.bw.montr.misc.SignatureAware;
import com.tibco.bw.montr.model.validation.Message;
import com.tibco.bw.palette.kafka.model.utils.ActivityData;
import com.tibco.bw.palette.kafka.runtime.montr.datahandler.DataHandlerKafkaImpl;
import com.tibco.bw.palette.kafka.runtime.montr.service.KafkaStatsServiceImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TopicPartitionCondition extends AbstractCondition implements SignatureAware, InputSignature { 

	public static String EXTENSION_ID = "bw.palette.condition.TopicPartitionCondition";

	public static String ID = "TopicPartitionCondition";
	
	public static String DATA_TYPE = "TopicPartitionCount";
	
	protected Logger logger = LoggerFactory.getLogger(TopicPartitionCondition.class);
	
	/**
	 * When true, evaluate prints a start line to standard output.
	 */
	boolean showDebugMessage = false;
	
	public TopicPartitionCondition() {
		setInputSignature(this);
	}

	@Override
	public String getDataScopeType() {
		return "dataProviders";
	}

	@Override
	public Object getDataScopeValue() {
		String[] dataProviderIds = new String[] {"BWKafka"};
		return Arrays.asList(dataProviderIds);
	}
	

	public synchronized boolean evaluate(Object context, Object source, Object target, Map<String, Object> args) {
		if(showDebugMessage) {
			System.out.println(this.getClass().getSimpleName() + ".evaluate() starts");
		}

		boolean isTriggered = false;
		Map<String, Object> allData = getAllData(args);
		Map<String, ActivityData> ccmap = null; // the result of consumer count

		try {
			MonitorContext monitorContext = null;
			if (context instanceof MonitorContext) {
				monitorContext = (MonitorContext) context;
			}

			if (allData != null) {
				Map<String, Object> kafkaHandlerDataMap = MonitorDataHelper.INSTANCE
						.getProviderData(allData, DataHandlerKafkaImpl.ID);

				if (kafkaHandlerDataMap != null) {
					Object obj = kafkaHandlerDataMap.get("CounsumerCount");
					if (obj instanceof Map) {
						ccmap = (Map<String, ActivityData>) obj;
					}
				}

				// Returns false without touching the context when there is no consumer-count data
				// or KafkaStatsServiceImpl.isTopicPartitionReportGenerated is set.
				if (ccmap == null || ccmap.isEmpty() || KafkaStatsServiceImpl.isTopicPartitionReportGenerated) {
					return isTriggered;
				}

				// Any non-empty map triggers; the per-activity counts are used only in the
				// messages.
				isTriggered = true;
				
				setResult(monitorContext, ccmap, isTriggered);
			}

		} catch (Exception e) {
			// Failures are printed, and the current isTriggered is returned, so a failure after it
			// was set still returns true.
			e.printStackTrace();		
			
		}
	
		
		return isTriggered;
	}
	
	/**
	 * Needs a non-null context. Adds one warning per map entry, then stores the flag, DATA_TYPE
	 * and the whole map under ID.
	 */
	private void setResult(MonitorContext monitorContext, Map<String, ActivityData> ccmap, boolean isTriggered) {
		// Prepare the message for output
		Iterator<String> itor = ccmap.keySet().iterator();
		while(itor.hasNext()) {
			// for each activity
			String activityFullName = itor.next();
			ActivityData obj = ccmap.get(activityFullName);
			int consumerCount = obj.getConsumerCount();
			int partitionCount = obj.getPartitionCount();
			// For example, activity P.A with 2 consumers and 4 partitions gives "In Activity
			// :[P.A], Consumer count [2] is less than the number of partitions [4]".
			String message = new StringBuilder()
					.append("In Activity :[").append(activityFullName)
					.append("], Consumer count [").append(consumerCount)
					.append("] is less than the number of partitions [").append(partitionCount)
					.append("]")
					.toString();
			monitorContext.addValidationMessage(ID, DATA_TYPE, Message.LEVEL_WARNING, message);
		}
		
		// Put the data to monitor context
		Map<String, Object> conditionData = new HashMap<String, Object>();
		conditionData.put("isTriggered", isTriggered);
		conditionData.put("dataType", DATA_TYPE);
		conditionData.put("consumerCount", ccmap);
		monitorContext.setData(ID, conditionData);
	}
	

	@Override
	public void clear() {
	}

}
