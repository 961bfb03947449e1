package com.tibco.bw.palette.kafka.runtime.untils;

/**
 * Where the Get Messages activity moves a consumer before it polls: a topic's partition (-1 for all
 * assigned partitions), "Beginning", "End" or "Offset", and the offset (-1 when none is given).
 */
public class SeekOffset {

	private final String topic;
	private final int partition;
	private final String seekTo;
	private final long offset;

	public SeekOffset(String topic, int partition, String seekTo, long offset) {
		this.topic = topic;
		this.partition = partition;
		this.seekTo = seekTo;
		this.offset = offset;
	}

	public String getTopic() {
		return topic;
	}

	public int getPartition() {
		return partition;
	}

	public String getSeekTo() {
		return seekTo;
	}

	public long getOffset() {
		return offset;
	}
}
