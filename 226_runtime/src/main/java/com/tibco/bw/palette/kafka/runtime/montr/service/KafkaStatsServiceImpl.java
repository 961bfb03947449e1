/*
 * Runs as a monitoring web service and as an OSGi service that keeps two registries of Kafka
 * activity data: one for consumer count and one for batch size. Each registry is an outer map that
 * holds a single inner map under a fixed key, and the inner map's entries are keyed by
 * "processName.activityName". The add methods create the inner map when it is missing or empty,
 * and the remove methods expect that same full name. The getters return the inner map itself, so
 * callers see later changes and get null before the first add.
 */
package com.tibco.bw.palette.kafka.runtime.montr.service;

import com.tibco.bw.montr.service.AbstractWSService;
import com.tibco.bw.palette.kafka.model.utils.ActivityData;
import com.tibco.bw.palette.kafka.runtime.montr.KafkaStatsService;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KafkaStatsServiceImpl extends AbstractWSService implements KafkaStatsService {

	protected Logger logger = LoggerFactory.getLogger(KafkaStatsServiceImpl.class);
	
	public static String EXTENSION_ID = "bw.palette.service.KafkaStatsService";
    public static String ID = "KafkaStatsService";

    /**
     * The registration handle is kept so stop can unregister it; it is null before start and after
     * stop.
     */
    protected ServiceRegistration<?> iServiceRegistry;
    
    /**
     * Only the key "ConsumerCountMap" is ever used, and batchSizeMap likewise uses only
     * "BatchSizeMap".
     */
    protected Map<String, Map<String, ActivityData>> consumerCountMap = new HashMap<String, Map<String, ActivityData>>();
    protected Map<String, Map<String, ActivityData>> batchSizeMap = new HashMap<String, Map<String, ActivityData>>();
    
    /**
     * This static flag is shared by all instances. RecommendationProviderForTopicPartition sets it
     * to true, and nothing in this class resets it.
     */
    public static boolean isTopicPartitionReportGenerated = false;
    
    public KafkaStatsServiceImpl() {
    	// The id, display name and context root go into the inherited serviceMetadata when the
    	// service is constructed.
    	this.serviceMetadata.put("id", ID);
        this.serviceMetadata.put("name", "BW Kafka Stats Service");
        this.serviceMetadata.put("context_root", "/monitor/bw/kafka");
    }
        
    @Override
    public synchronized void start(BundleContext bundleContext) throws Exception {
        Hashtable<String, Object> props = new Hashtable<String, Object>();
        // The service is registered under the KafkaStatsService interface with no properties,
        // before the base web service starts.
        iServiceRegistry = bundleContext.registerService(KafkaStatsService.class, this, props);
        super.start(bundleContext);
    }

    @Override
    public synchronized void stop(BundleContext bundleContext) throws Exception {
        // The base service stops first. Nulling the handle afterwards makes a repeated stop skip
        // unregister.
        super.stop(bundleContext);
        if (iServiceRegistry != null) {
            iServiceRegistry.unregister();
            iServiceRegistry = null;
        }
    }
  
    @Override
    public Map<String, ActivityData> getConsumerCountActivities() {
    	// This returns the stored map itself, not a copy, or null if no activity was ever added.
    	return consumerCountMap.get("ConsumerCountMap");
    }
    
    @Override
    public void addConsumerCountActivityToMap(ActivityData consumerCountActivity) {
    	
    	Map<String, ActivityData> ccActivityMap = consumerCountMap.get("ConsumerCountMap");
		// Process "orders" with activity "Send" gives the key "orders.Send"; adding the same name
		// again replaces the earlier ActivityData.
		String fullActivityName = consumerCountActivity.getProcessName() + "." + consumerCountActivity.getActivityName();
		
		// An inner map that exists but has been emptied by removes is replaced by a new map. A map
		// obtained earlier from the getter then stops receiving adds.
		if (ccActivityMap != null && !ccActivityMap.isEmpty()) {
			ccActivityMap.put(fullActivityName, consumerCountActivity);
		}
		else {
			Map<String, ActivityData> activityMap = new HashMap<String, ActivityData>();
			activityMap.put(fullActivityName, consumerCountActivity);
			consumerCountMap.put("ConsumerCountMap", activityMap);
		}
    }    
    
    @Override
    public void removeConsumerCountActivityFromMap(String consumerCountActivity) {
    	
		Map<String, ActivityData> ccActivityMap = consumerCountMap.get("ConsumerCountMap");

    	// A missing or empty map, or an unknown name, only logs at debug level and throws nothing.
    	if (ccActivityMap == null || ccActivityMap.isEmpty()) {
    		logger.debug("The Activity Map in ConsumerCountMap is empty...so cannot remove anything from the List");
    	} else {
    		// The name must be the "process.activity" form that the add method built.
    		if (ccActivityMap.containsKey(consumerCountActivity)) { 
    			ccActivityMap.remove(consumerCountActivity);
    		} else {
    			logger.debug("The Activity [" + consumerCountActivity + "] is not present in the Map in ConsumerCountMap"); 
    		}
    	}
    }    
    
    @Override
    public Map<String, ActivityData> getBatchSizeActivities() {
    	return batchSizeMap.get("BatchSizeMap");
    }
    
    @Override
    public void addBatchSizeActivityToMap(ActivityData bsActivity) {

    	Map<String, ActivityData> bsActivityMap = batchSizeMap.get("BatchSizeMap");
		// Keys follow the same "process.activity" rule as the consumer-count registry.
		String fullActivityName = bsActivity.getProcessName() + "." + bsActivity.getActivityName();
		
		if (bsActivityMap != null && !bsActivityMap.isEmpty()) {
			bsActivityMap.put(fullActivityName, bsActivity);
		}
		else {
			Map<String, ActivityData> activityMap = new HashMap<String, ActivityData>();
			activityMap.put(fullActivityName, bsActivity);
			batchSizeMap.put("BatchSizeMap", activityMap);
		}
    }    
    
    @Override
    public void removeBatchSizeActivityFromMap(String batchSizeActivity) {
    	
    	Map<String, ActivityData> bsActivityMap = batchSizeMap.get("BatchSizeMap");

    	if (bsActivityMap == null || bsActivityMap.isEmpty()) {
    		logger.debug("The Activity Map in BatchSizeMap is empty...so cannot remove anything from the List");
    	} else {
        	
    		if (bsActivityMap.containsKey(batchSizeActivity)) { 
    			bsActivityMap.remove(batchSizeActivity);
    		} else {
    			logger.debug("The Activity [" + batchSizeActivity + "] is not present in the Map in BatchSizeMap"); 
    		}
    	}
    }    
    
    @Override
    public void destroy() {
    	// Inner maps are cleared before the outer maps, so any map a getter already returned is
    	// emptied as well as detached.
    	Map<String, ActivityData> ccActivityMap = consumerCountMap.get("ConsumerCountMap");
    	if (ccActivityMap != null) {
    		ccActivityMap.clear();
    	}
    	consumerCountMap.clear();
    	Map<String, ActivityData> bsActivityMap = batchSizeMap.get("BatchSizeMap");
    	if (bsActivityMap != null) {
    		bsActivityMap.clear();
    	}
    	batchSizeMap.clear();
    }

}
