package com.tibco.bw.palette.siebel.runtime.kafka;

import com.tibco.bw.palette.siebel.runtime.eventsource.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;
import com.tibco.bw.runtime.EventSourceContext;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Optional;
import java.util.Properties;
import java.util.concurrent.ExecutionException;

import org.apache.kafka.clients.ClientDnsLookup;
import org.apache.kafka.clients.ClientUtils;
import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.NewTopic;
import org.apache.kafka.common.config.ConfigException;
import org.apache.kafka.common.errors.TopicExistsException;

/**
 * The data listener's Kafka clients: the admin client that makes the event topics, the producer's
 * settings, and the check of the connection's bootstrap servers.
 */
public final class KafkaUtils {

	private KafkaUtils() {
	}

	/**
	 * Refuses bootstrap servers that are empty or not a comma-separated list of host:port addresses.
	 */
	public static <N> void validateBootStrapServer(String bootstrapServers, SiebelLogger logger,
			EventSourceContext<N> context) throws SiebelPluginException {
		try {
			if (bootstrapServers == null || bootstrapServers.trim().isEmpty()) {
				throw new ConfigException("No bootstrap servers");
			}
			ClientUtils.parseAndValidateAddresses(Arrays.asList(bootstrapServers.split(",")), ClientDnsLookup.USE_ALL_DNS_IPS);
		} catch (ConfigException e) {
			logger.error(SiebelResourceMsg.ERROR_INVALID_BOOTSTRAP_SERVERS, bootstrapServers, e.getMessage());
			throw new SiebelPluginException(context,
					String.valueOf(SiebelResourceMsg.ERROR_INVALID_BOOTSTRAP_SERVERS.getErrorCode()),
					SiebelResourceMsg.ERROR_INVALID_BOOTSTRAP_SERVERS.format(bootstrapServers, e.getMessage()));
		}
	}

	public static AdminClient getKafkaAdminClient(String bootstrapServers) {
		Properties properties = new Properties();
		properties.put("bootstrap.servers", bootstrapServers);
		return AdminClient.create(properties);
	}

	public static void closeAdminClient(AdminClient adminClient) {
		if (adminClient != null) {
			adminClient.close(Duration.ofSeconds(5));
		}
	}

	/** Makes the topic with that many partitions (the broker's replication) unless it is there. */
	public static void createTopicIfNotExist(AdminClient adminClient, String topic, int partitions, SiebelLogger logger)
			throws InterruptedException, ExecutionException {
		if (adminClient.listTopics().names().get().contains(topic)) {
			return;
		}
		try {
			adminClient.createTopics(Collections.singletonList(new NewTopic(topic, Optional.of(partitions), Optional.empty())))
					.all().get();
			logger.trace(SiebelResourceMsg.TRACE_SIEBEL_KAFKA_TOPIC_CREATED, topic, partitions);
		} catch (ExecutionException e) {
			// made meanwhile by another listener
			if (!(e.getCause() instanceof TopicExistsException)) {
				throw e;
			}
		}
	}

	/**
	 * The producer's settings: the bootstrap servers, and the connection's producer properties, given
	 * as key=value pairs separated by commas.
	 */
	public static Properties getKafkaProducerProperties(String bootstrapServers, String producerProperties, SiebelLogger logger) {
		Properties properties = new Properties();
		if (producerProperties != null) {
			for (String pair : producerProperties.split(",")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					properties.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
				}
			}
		}
		properties.put("bootstrap.servers", bootstrapServers);
		logger.debug("Kafka producer properties: " + properties);
		return properties;
	}
}
