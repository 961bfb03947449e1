package com.tibco.bw.palette.kafka.runtime.montr;

import com.tibco.bw.palette.kafka.model.utils.ActivityData;

import java.util.Map;

/**
 * Tracks running Kafka activities in two separate maps, one for consumer and partition counts and
 * one for batch size. The remove methods take the map key, not the ActivityData.
 */
public interface KafkaStatsService {
	/**
	 * @return All the Consumer Activity running from map
	 */
	public Map<String, ActivityData> getConsumerCountActivities();
	/**
	 * @return All the Batch Activity running from map
	 */
	public Map<String, ActivityData> getBatchSizeActivities();
	/**
	 * Add the Consumer Activity to the map
	 */
	public void addConsumerCountActivityToMap(ActivityData activityData);
	/**
	 * Remove the Consumer Activity from the map
	 */
	public void removeConsumerCountActivityFromMap(String key);
	/**
	 * Add the Batch Activity to the map
	 */
	public void addBatchSizeActivityToMap(ActivityData activityData);
	/**
	 * Remove the Batch Activity from the map
	 */
	public void removeBatchSizeActivityFromMap(String key);
	/**
	 * Destroy this service object.
	 */
	public void destroy();

}
