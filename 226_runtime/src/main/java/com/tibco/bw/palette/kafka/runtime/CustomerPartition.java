package com.tibco.bw.palette.kafka.runtime;

import java.util.Map;

import org.apache.kafka.clients.producer.Partitioner;
import org.apache.kafka.common.Cluster;

/**
 * The Send activity's custom partitioner: the record goes to the partition whose number is handed in the key
 * position.
 */
public class CustomerPartition implements Partitioner {

	@Override
	public int partition(String topic, Object key, byte[] keyBytes, Object value, byte[] valueBytes, Cluster cluster) {
		return key instanceof Number ? ((Number) key).intValue() : Integer.parseInt(String.valueOf(key).trim());
	}

	@Override
	public void close() {
	}

	@Override
	public void configure(Map<String, ?> configs) {
	}
}
