/*
 * Supplies the Kafka monitoring snapshot. On each getData call it fetches KafkaStatsService and
 * returns its receive-side and send-side activity maps under the keys "RecieveActivities" and
 * "SendActivities", which DataHandlerKafkaImpl reads by those same keys. The static labels map
 * attribute keys to display names, and the two @Property fields are not read by getData.
 */
package com.tibco.bw.palette.kafka.runtime.montr.dataprovider;

import com.tibco.bw.montr.Activator;
import com.tibco.bw.montr.dataprovider.AbstractDataProvider;
import com.tibco.bw.montr.misc.ServiceHelper;
import com.tibco.bw.palette.kafka.model.utils.ActivityData;
import com.tibco.bw.palette.kafka.runtime.KafkaContants;
import com.tibco.bw.palette.kafka.runtime.montr.KafkaStatsService;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.kafka.runtime.KafkaConnectionResource;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class DataProviderKafkaImpl extends AbstractDataProvider implements KafkaContants {
	
	public static String EXTENSION_ID = "bw.palette.dataprovider.BWKakfka";
	public static String ID = "BWKafka";

	public static Map<String, Object> METADATA = new LinkedHashMap<String, Object>();
	public static Map<String, String> ATTRIBUTE_LABELS = new LinkedHashMap<String, String>();
	
	static {
		METADATA.put("Description", "Returns BW Kafka statistics data.");
		
		ATTRIBUTE_LABELS.put(ID, "BW Kafka");
		ATTRIBUTE_LABELS.put("partitionCount", "Topic Partition Count");
		ATTRIBUTE_LABELS.put("consumerCount", "Consumer Count");
		
		ATTRIBUTE_LABELS.put("moduleName", "Module Name");
		ATTRIBUTE_LABELS.put("processName", "Process Name");
		ATTRIBUTE_LABELS.put("activityName", "Activity Name");
		
	}
	
	@Property(name = "kafkaConnection")
	public KafkaConnectionResource sharedResource;

	@Property
	public ActivityData activityConfig;

	
	public DataProviderKafkaImpl() {
		
		super(ID);
		setMetadata(METADATA);
		setAttributeLabels(ATTRIBUTE_LABELS);
	}

	@Override
	public Map<String, Object> getData(Map<String, Object> args) {

		// The service is looked up on every call, not cached, so each snapshot reflects the
		// service's current maps, including removals made by the data handler.
		KafkaStatsService statService = (KafkaStatsService)ServiceHelper.getService(Activator.getBundleContext(), KafkaStatsService.class);
		
		Map<String, ActivityData> RecieveActivities = statService.getConsumerCountActivities();
		Map<String, ActivityData> SendActivities = statService.getBatchSizeActivities();
		
		// A TreeMap iterates keys in sorted order, so "RecieveActivities" precedes
		// "SendActivities", for example when the handler serializes this map to JSON.
		Map<String, Object> dataMap = new TreeMap<String, Object>();
		dataMap.put("RecieveActivities", RecieveActivities);
		dataMap.put("SendActivities", SendActivities);
		return dataMap;
	}

}
