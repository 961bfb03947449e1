/*
 * Builds one monitoring recommendation that advises lowering the Kafka Send batch size, using the
 * data a batch-size condition stored under its ID in the argument map. The message lists each
 * resource symptom whose trigger flag and state flag are both true, then every affected activity
 * with its current batch size, as text joined by <br>. A recommendation is added only when the
 * condition's isTriggered flag is set and its activity map is non-empty. In other cases the list
 * is empty, or null when no condition data is found or a flag cannot be read.
 */
package com.tibco.bw.palette.kafka.runtime.montr.recommendation;

import com.tibco.bw.montr.model.Recommendation;
import com.tibco.bw.montr.model.impl.RecommendationImpl;
import com.tibco.bw.montr.recommendation.AbstractRecommendationProvider;
import com.tibco.bw.palette.kafka.model.utils.ActivityData;
import com.tibco.bw.palette.kafka.runtime.montr.condition.BatchSizeCondition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecommendationProviderForBatchSize extends AbstractRecommendationProvider {

	public static String EXTENSION_ID = "bw.palette.recommendationProvider.RecommendationProviderForBatchSize";
    public static String ID = "RecommendationProviderForBatchSize";
	
    /**
     * The base class is given ID, the same string used as this provider's identifier.
     */
    public RecommendationProviderForBatchSize() {
        super(ID);
    }

	@Override
	public List<Recommendation> getRecommendations(Map<String, Object> args) {
		
		List<Recommendation> recommendations = null;
		String activitiesString = "";
		
        Map<String, Object> allData = getAllData(args);
        Map<String, Object> batchSizeConditionData = null;
        
        // getAllData may return null. The entry under BatchSizeCondition.ID is used only when it
        // is a Map; anything else leaves the data null, and the method returns null.
        if (allData != null) {
            Object obj = allData.get(BatchSizeCondition.ID);
            if (obj instanceof Map<?, ?>) {
            	batchSizeConditionData = (Map<String, Object>)obj;
            }
        }
        
        if (batchSizeConditionData != null) {
			try {
				String message = "";

				// Each flag is unboxed from a Boolean, so a missing key throws
				// NullPointerException. The catch below prints it, and null is returned because
				// the list has not been created yet.
				boolean isTriggered = (Boolean)batchSizeConditionData.get("isTriggered");
				boolean isCPUTriggered = (Boolean)batchSizeConditionData.get("isTriggeredHighCPU");
				boolean isHighCpu = (Boolean)batchSizeConditionData.get("isHighCpu");
				boolean isHighMemoryTriggered = (Boolean)batchSizeConditionData.get("isTriggeredHighMemory");
				boolean isHighMemory = (Boolean)batchSizeConditionData.get("isHighMemory");
				boolean isOutOfMemoryTriggered = (Boolean)batchSizeConditionData.get("isTriggeredOutOfMemory");
				boolean isOutOfMemory = (Boolean)batchSizeConditionData.get("isOutOfMemory");
				boolean isHighLiveThreads = (Boolean)batchSizeConditionData.get("isHighLiveThreads");
				boolean isLiveThreadsTriggered = (Boolean)batchSizeConditionData.get("isTriggeredHighLiveThreadCount");
				boolean isBlockedThreadsTriggered = (Boolean)batchSizeConditionData.get("isTriggeredHighBlockedLiveThreadCount");
				boolean isHighBlockedThreads = (Boolean)batchSizeConditionData.get("isHighBlockedThreads");

				// The list is created before any trigger check, so a condition that is present but
				// not triggered yields an empty list rather than null.
				if (recommendations == null) {
					recommendations = new ArrayList<Recommendation>();
				}
				
				// The header always comes first. Each symptom line follows only when both of its
				// flags hold; for example, isTriggeredHighCPU true with isHighCpu false adds no
				// CPU line.
				message += "<br>In Kafka Send activity's advanced properties, reduce batch size to :";
				
				if (isCPUTriggered && isHighCpu) {
					message += "<br>reduce CPU utilization. ";
				}
				
				if (isOutOfMemoryTriggered && isOutOfMemory) {
					message += "<br>help resolve Out of Memory Situation. ";
				}				
				
				if ((isHighMemoryTriggered && isHighMemory)) {
					message += "<br>reduce Memory utilization. ";
				}				
				
				if ((isLiveThreadsTriggered && isHighLiveThreads)) {
					message += "<br>reduce Live Threads Count. ";
				}				
				
				if ((isBlockedThreadsTriggered && isHighBlockedThreads)) {
					message += "<br>reduce Blocked Threads Count. ";
				}				
				
				Map<String, ActivityData> batchSizeMap = (Map<String, ActivityData>)batchSizeConditionData.get("batchSize");
				
				// Symptoms alone never produce a recommendation: without isTriggered and at least
				// one activity, the message built so far is dropped.
				if (batchSizeMap != null && !batchSizeMap.isEmpty() && isTriggered) {
					
					Iterator<String> itor = batchSizeMap.keySet().iterator();
					while (itor.hasNext()) {
						
						String activityFullName = itor.next();
						// Activity "P.A" with batch size 100 appends "P.A :\t [100]<br>".
						activitiesString += activityFullName + " :\t [" + batchSizeMap.get(activityFullName).getbatchSize() + "]<br>";
					}
					
					message += "In the following Activities with current batch size:<br>";
					
					message += activitiesString;

					// All activities share a single recommendation instead of one recommendation
					// per activity.
					recommendations.add(new RecommendationImpl(message));
					
					return recommendations;
				}
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
        }

		return recommendations;
	}

}
