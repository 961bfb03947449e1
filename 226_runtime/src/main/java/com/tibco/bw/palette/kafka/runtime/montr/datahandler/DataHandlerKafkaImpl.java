/*
 * Collects the Kafka provider's monitoring snapshot, filters its receive and send activity maps,
 * and publishes the filtered maps back into the shared data map. It also writes the provider's
 * unfiltered data as a JSON line to the "kafkaStats" logger when the log service supplies one.
 * Filtering has a side effect: each activity that fails its test is removed from
 * KafkaStatsService. Work happens only when the context is a MonitorContext and both the full data
 * and the provider's slice are non-null. Exceptions at every level go to handleException.
 */
package com.tibco.bw.palette.kafka.runtime.montr.datahandler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.montr.Activator;
import com.tibco.bw.montr.MonitorConstants;
import com.tibco.bw.montr.datahandler.AbstractDataHandler;
import com.tibco.bw.montr.misc.MonitorContext;
import com.tibco.bw.montr.misc.MonitorDataHelper;
import com.tibco.bw.montr.misc.ServiceHelper;
import com.tibco.bw.montr.service.ILogService;
import com.tibco.bw.palette.kafka.model.utils.ActivityData;
import com.tibco.bw.palette.kafka.runtime.montr.KafkaStatsService;
import com.tibco.bw.palette.kafka.runtime.montr.dataprovider.DataProviderKafkaImpl;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataHandlerKafkaImpl extends AbstractDataHandler {	
	
	public static String EXTENSION_ID = "bw.palette.datahandler.BWKafkaDataHandler";
	public static String ID = "BWKafkaDataHandler";
	
	public static Map<String,Object> METADATA = new LinkedHashMap<String,Object>();
	static {
		METADATA.put("Description", "Data handler for BW Kafka statistics data.");
	}
	
	protected Logger logger = LoggerFactory.getLogger(DataHandlerKafkaImpl.class);
	
	/**
	 * Looked up once, when the handler is constructed; both filter methods use it to remove
	 * activities that fail their test.
	 */
	KafkaStatsService statService = (KafkaStatsService)ServiceHelper.getService(Activator.getBundleContext(), KafkaStatsService.class);
	
	protected boolean showDebugMessage = false;
	
	public DataHandlerKafkaImpl(){
		super(ID);
		setMetadata(METADATA);
	}
	
	@Override
	public String getDataScopeType() {
		// Together with getDataScopeValue, this limits the handler to data from the provider whose
		// ID is DataProviderKafkaImpl.ID ("BWKafka").
		return "dataProviders";
	}

	@Override
	public Object getDataScopeValue() {
		String[] dataProviderIds = new String[] { DataProviderKafkaImpl.ID };
		return Arrays.asList(dataProviderIds);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleData(Object context, Map<String, Object> args) {
		try{
			MonitorContext monitorContext = null;
			if(context instanceof MonitorContext){
				monitorContext = (MonitorContext)context;
			}
			
			Map<String, Object> bwKafkaData = new HashMap<String, Object>();
			Map<String, Object> allData = this.getAllData(args);
			
			// Picks the "BWKafka" provider's slice out of the combined data; if either map is
			// null, the whole call does nothing.
			bwKafkaData = MonitorDataHelper.INSTANCE.getProviderData(allData, DataProviderKafkaImpl.ID);
			
			if(allData!=null && bwKafkaData!=null){
				Map<String, Object> dataMap = new LinkedHashMap<String, Object>();
				Date date = new Date();
				try{
					if (monitorContext != null) {
						try {
							
							// These keys are spelled exactly as DataProviderKafkaImpl.getData
							// writes them; a mismatch yields null, which the filters turn into
							// empty maps.
							Map<String, ActivityData> consumercountmap = (Map<String, ActivityData>)bwKafkaData.get("RecieveActivities");
							Map<String, ActivityData> batchsizemap = (Map<String, ActivityData>)bwKafkaData.get("SendActivities");
							Map partitionCount = (Map) bwKafkaData.get("partitionCount");

							Map<String, ActivityData> validRecieveActivities = this.FilterRecieveActivitiesinMap(consumercountmap);
							Map<String, ActivityData> validSendActivities = this.FilterSendActivitiesinMap(batchsizemap);
							dataMap.put("CounsumerCount", validRecieveActivities);
							dataMap.put("BatchSize", validSendActivities);
							
							// Stores the filtered maps in the shared data under
							// "BWKafkaDataHandler", so code reading allData after this handler
							// sees them; the output keys "CounsumerCount" and "BatchSize" are kept
							// as spelled.
							allData.put(ID, dataMap);
							
							Logger dataLogger = null;
							ILogService logService = Activator.getDefault().getLogService(false);
							if (logService != null) {
								dataLogger = logService.getLogger("kafkaStats");
							}
							if (dataLogger != null) {
								
								// Logs bwKafkaData, not the filtered dataMap, and logData adds a
								// "date" entry to that same map.
								this.logData(dataLogger, date, bwKafkaData);
							}
						} catch (Exception e) {
							handleException(e);
						}
					}
				}catch (Exception e) {
					handleException(e);
				}
			}
		}catch (Exception e) {
			handleException(e);
		}
	}
	
	// Keeps receive activities with fewer (but some) consumers than partitions; the rest are removed from the stats service.
	private Map<String, ActivityData> FilterRecieveActivitiesinMap(Map<String, ActivityData> RecieverActivities) {
		
			
		Map<String, ActivityData> vrActivities = new HashMap<String, ActivityData>();
		// Null input returns an empty map and removes nothing from the stats service.
		if(RecieverActivities != null){
			Iterator<String> itor=RecieverActivities.keySet().iterator();
			
			while(itor.hasNext())
			{
				String activityFullName=itor.next();
				ActivityData obj=RecieverActivities.get(activityFullName);
				int consumerCount = obj.getConsumerCount();

				int partitionCount = obj.getPartitionCount();
		    	// Example: 2 consumers on 3 partitions is kept; 3 on 3, or 0 consumers, is
		    	// removed.
		    	if(consumerCount < partitionCount && consumerCount != 0)
		    	{
		    			vrActivities.put(activityFullName, obj);
		    	}else{
		    		
		    		statService.removeConsumerCountActivityFromMap(activityFullName);
		    	}
			}
			return vrActivities;
		}
		else
		{
			
			return vrActivities;
		}
	}
	
	// Keeps send activities with a batch size above 16384; the rest are removed from the stats service.
	Map<String, ActivityData> FilterSendActivitiesinMap(Map<String, ActivityData> SendActivities) {
		
		
		
		Map<String, ActivityData> bsActivities = new HashMap<String, ActivityData>();
		if(SendActivities != null)
		{
			Iterator<String> itor=SendActivities.keySet().iterator();
			
			while(itor.hasNext())
			{
				String activityFullName=itor.next();
				ActivityData obj=SendActivities.get(activityFullName);
				int batchSize = obj.getbatchSize();
		    	// Example: a batch size of 16384 is removed, while 16385 is kept.
		    	if(batchSize>16384)
		    	{
		    			bsActivities.put(activityFullName, obj);
		    	}else{
		    		
		    		statService.removeBatchSizeActivityFromMap(activityFullName);
		    	}
			}
			return bsActivities;
		}
		else
		{
			
			return bsActivities;
		}
	}
	
	protected void logData(Logger dataLogger, Date date, Map<String, Object> bwKafkaData) {
		String dateStr = MonitorConstants.SIMPLE_DATE_FORMAT.format(date);
		
		
		try{
			// Mutates the caller's map, so the "date" entry stays in the provider data after
			// logging.
			bwKafkaData.put("date", dateStr);
			
			ObjectMapper objectMapper = new ObjectMapper();
			String jsonString = objectMapper.writeValueAsString(bwKafkaData);
			// Each record ends in a comma, so successive lines read as a comma-separated series of
			// JSON objects.
			jsonString = jsonString + ",";
			dataLogger.info(jsonString);
			
		} catch (Exception e) {
			
			// Serialization or logging failures only print a stack trace; they do not reach
			// handleException.
			e.printStackTrace();
		}
	}

	@Override
	public void clear() {

	}

}
