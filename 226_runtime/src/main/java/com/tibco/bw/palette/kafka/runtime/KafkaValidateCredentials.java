/*
 * Checks Kafka connection settings by creating an admin client and waiting for a topic listing.
 * Success simply means the method returns. Every caught failure is rethrown as an
 * ActivityLifecycleFault with the original exception as its cause, and the failure's message text
 * only selects which debug line is logged.
 */
package com.tibco.bw.palette.kafka.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.Collection;
import java.util.Properties;
import java.util.concurrent.ExecutionException;

import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.ListTopicsResult;
import org.apache.kafka.clients.admin.TopicListing;
import org.apache.kafka.common.KafkaException;
import org.apache.kafka.common.KafkaFuture;
import org.apache.kafka.common.errors.TimeoutException;

public class KafkaValidateCredentials implements KafkaContants {
	/**
	 * Validates the connection credentials by listing the topics through the Kafka admin API.
	 * @param props admin client properties
	 * @param activitylogger logger for debug output
	 * @throws Exception an ActivityLifecycleFault when the topics cannot be fetched
	 */
	public void validateKafkaSharedResourceCredentials(Properties props, ActivityLogger activitylogger) throws Exception {
		// The context class loader is switched to this class's loader while the admin client is
		// created and used; the finally block restores the saved loader on every exit path,
		// including thrown faults.
		ClassLoader classload = Thread.currentThread().getContextClassLoader(); 
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader()); 
			// try-with-resources closes the admin client before any catch branch runs.
			try(AdminClient adminClient = AdminClient.create(props)) {
				ListTopicsResult topicsResult = adminClient.listTopics();
				KafkaFuture<Collection<TopicListing>> topicListingFuture = topicsResult.listings();
				activitylogger.debug("==============" + "Before kafka admin api process started to fetch list of topics..");
				// get() blocks until the listing completes; a failure inside the admin request
				// arrives wrapped in an ExecutionException.
				Collection<TopicListing> topicListings = topicListingFuture.get();
				activitylogger.debug("==============" + "After kafka admin api process started to fetch list of topics..");				
			} catch (InterruptedException | ExecutionException | KafkaException ex) {
				// String.valueOf turns a null message into the text "null", so the contains checks
				// never throw; a timeout is recognised either by exception type or by message
				// text.
				if (ex instanceof TimeoutException || String.valueOf(ex.getMessage()).contains("Timed out waiting for a node assignment")) {
					activitylogger.debug("=============" + "Timeout exception occured to fetch list of topics using kafka admin api..");
					throw new ActivityLifecycleFault(ex.getMessage(), ex);
				} else if (String.valueOf(ex.getMessage()).contains("Failed to create new KafkaAdminClient")) {
					activitylogger.debug("=============" + "Failed to connect to broker due to network outage, Exception occured to create kafkaAdmin client object..");
					throw new ActivityLifecycleFault(ex.getMessage(), ex);
				} else if (String.valueOf(ex.getMessage()).contains("Authentication failed: Invalid username or password")){
					activitylogger.debug("=============" + "Authentication Exception occured to fetch list of topics using kafka admin api..");
					throw new ActivityLifecycleFault(ex.getMessage(), ex);
				} else {
					activitylogger.debug("=============" + "Authentication Exception occured to fetch list of topics using kafka admin api..");
					throw new ActivityLifecycleFault(ex.getMessage(), ex);
				}
			} finally {
				Thread.currentThread().setContextClassLoader(classload); 
			}
	}
}
