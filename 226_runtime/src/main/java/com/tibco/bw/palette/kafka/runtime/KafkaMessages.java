package com.tibco.bw.palette.kafka.runtime;

import org.apache.kafka.common.header.Headers;

/** One message of the Send activity's input: its key, value and headers. */
public class KafkaMessages<K, V> {

	private K key;
	private V value;
	private Headers headers;

	public K getKey() {
		return key;
	}

	public void setKey(K key) {
		this.key = key;
	}

	public V getValue() {
		return value;
	}

	public void setValue(V value) {
		this.value = value;
	}

	public Headers getHeaders() {
		return headers;
	}

	public void setHeaders(Headers headers) {
		this.headers = headers;
	}
}
