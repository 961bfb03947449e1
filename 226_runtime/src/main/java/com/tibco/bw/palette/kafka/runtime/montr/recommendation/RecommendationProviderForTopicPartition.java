/*
 * Builds a monitoring recommendation to raise the consumer count of Kafka receiver activities to
 * match their partitions, using the data a topic-partition condition stored under its ID. When the
 * condition's isTriggered flag is set, it sets the shared static flag on KafkaStatsServiceImpl and
 * lists every activity name from the condition's consumerCount map in one message. It returns null
 * when there is no condition data, the flag is false, or the flag cannot be read. When triggered
 * with no activities, it returns an empty list.
 */
package com.tibco.bw.palette.kafka.runtime.montr.recommendation;

import com.tibco.bw.montr.model.Recommendation;
import com.tibco.bw.montr.model.impl.RecommendationImpl;
import com.tibco.bw.montr.recommendation.AbstractRecommendationProvider;
import com.tibco.bw.palette.kafka.model.utils.ActivityData;
import com.tibco.bw.palette.kafka.runtime.montr.condition.TopicPartitionCondition;
import com.tibco.bw.palette.kafka.runtime.montr.service.KafkaStatsServiceImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecommendationProviderForTopicPartition extends AbstractRecommendationProvider {

	public static String EXTENSION_ID = "bw.palette.recommendationProvider.RecommendationProviderForTopicPartition";
    public static String ID = "RecommendationProviderForTopicPartition";
	
    public RecommendationProviderForTopicPartition() {
        super(ID);
    }

	@Override
	public List<Recommendation> getRecommendations(Map<String, Object> args) {
		
		List<Recommendation> recommendations = null;
		
        Map<String, Object> allData = getAllData(args);
        Map<String, Object> topicPartitionConditionData = null;
		String activitiesString = "";
        
        if (allData != null) {
            // The entry is used only when it is a Map; otherwise the method returns null.
            Object obj = allData.get(TopicPartitionCondition.ID);
            if (obj instanceof Map<?, ?>) {
            	topicPartitionConditionData = (Map<String, Object>)obj;
            }
        }
        
        if (topicPartitionConditionData != null) {
			try {
		
				// If the key is missing, unboxing throws NullPointerException, which is caught
				// below, leaving the result null.
				boolean isTriggered = (Boolean)topicPartitionConditionData.get("isTriggered");
				String message = "";
				
				if (isTriggered) {
					
					// The flag is set before the activity map is checked, so it becomes true even
					// when no recommendation is added.
					KafkaStatsServiceImpl.isTopicPartitionReportGenerated = true;
					
					if (recommendations == null) {
						recommendations = new ArrayList<Recommendation>();
					}
					
					// Only the keys, which are full activity names, are used; the ActivityData
					// values are ignored.
					Map<String, ActivityData> consumerCountMap = (Map<String, ActivityData>)topicPartitionConditionData.get("consumerCount");
					
					if (consumerCountMap != null && !consumerCountMap.isEmpty()) { 
					
						Iterator<String> itor = consumerCountMap.keySet().iterator();
						while (itor.hasNext()) {
							
							String activityFullName = itor.next();
							// Key "P.A" appends "P.A<br>", so each activity appears on its own
							// line.
							activitiesString += activityFullName + "<br>";
						}
						
						message = "<br>In Kafka Reciever activity's General section, please increase the consumer count to match the number of partitions. ";
						
						message += "In the following Activities :<br>";
						
						message += activitiesString;
	                
						recommendations.add(new RecommendationImpl(message));
						
						return recommendations;
					}
				}
			
			}
			catch (Exception e) {
				e.printStackTrace();
			}
        }
		
		return recommendations;
	}

}
