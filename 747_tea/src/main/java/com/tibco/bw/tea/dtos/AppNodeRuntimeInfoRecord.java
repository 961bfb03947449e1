/*
 * Snapshot of one node's runtime figures (process id, thread count, memory, CPU share, start value
 * and heap sizes), bound field by field to JSON keys for Jackson. It does no arithmetic: every
 * figure, including the used and percent values, is stored exactly as the caller sets it. Keeping
 * the figures consistent with one another is the caller's job.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Jackson leaves nodeName or systemProcessId out of the written JSON when it is null or an empty
 * string, so readers must treat those keys as optional.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class AppNodeRuntimeInfoRecord {

	@JsonProperty("nodeName")
	private String nodeName;
	
	@JsonProperty("systemProcessId")
	private String systemProcessId;

	@JsonProperty("activeThreadCount")
	private int activeThreadCount;

	@JsonProperty("totalMemoryInBytes")
	private long totalMemoryInBytes;

	@JsonProperty("freeMemoryInBytes")
	private long freeMemoryInBytes;

	@JsonProperty("usedMemoryInBytes")
	private long usedMemoryInBytes;

	/**
	 * Percentages are doubles set directly; the class does not derive them from the used and total
	 * fields. For example, 512 used of 1024 total reads 50.0 only if the caller sets 50.0.
	 */
	@JsonProperty("percentMemoryUsed")
	private double percentMemoryUsed;
	
	@JsonProperty("percentCpuUsed")
	private double percentCpuUsed;

	/**
	 * Stored as a plain long with no unit conversion, so whatever epoch or unit the producer uses
	 * passes through unchanged.
	 */
	@JsonProperty("upSince")
	private long upSince;
	
	/**
	 * The three heap sizes here are doubles while maxHeapMemoryInBytes is a long, so code moving
	 * values between them needs a cast or conversion.
	 */
	@JsonProperty("totalHeapMemoryInBytes")
	private double totalHeapMemoryInBytes;

	@JsonProperty("freeHeapMemoryInBytes")
	private double freeHeapMemoryInBytes;
	
	@JsonProperty("usedHeapMemoryInBytes")
	private double usedHeapMemoryInBytes;
	
	@JsonProperty("maxHeapMemoryInBytes")
	private long maxHeapMemoryInBytes;

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getSystemProcessId() {
		return systemProcessId;
	}

	public void setSystemProcessId(String systemProcessId) {
		this.systemProcessId = systemProcessId;
	}

	public int getActiveThreadCount() {
		return activeThreadCount;
	}

	public void setActiveThreadCount(int activeThreadCount) {
		this.activeThreadCount = activeThreadCount;
	}

	public long getTotalMemoryInBytes() {
		return totalMemoryInBytes;
	}

	public void setTotalMemoryInBytes(long totalMemoryInBytes) {
		this.totalMemoryInBytes = totalMemoryInBytes;
	}

	public long getFreeMemoryInBytes() {
		return freeMemoryInBytes;
	}

	public void setFreeMemoryInBytes(long freeMemoryInBytes) {
		this.freeMemoryInBytes = freeMemoryInBytes;
	}

	public long getUsedMemoryInBytes() {
		return usedMemoryInBytes;
	}

	public void setUsedMemoryInBytes(long usedMemoryInBytes) {
		this.usedMemoryInBytes = usedMemoryInBytes;
	}

	public double getPercentMemoryUsed() {
		return percentMemoryUsed;
	}

	public void setPercentMemoryUsed(double percentMemoryUsed) {
		this.percentMemoryUsed = percentMemoryUsed;
	}

	public double getPercentCpuUsed() {
		return percentCpuUsed;
	}

	public void setPercentCpuUsed(double percentCpuUsed) {
		this.percentCpuUsed = percentCpuUsed;
	}
	
	public long getUpSince() {
		return upSince;
	}

	public void setUpSince(long upSince) {
		this.upSince = upSince;
	}

	public double getFreeHeapMemoryInBytes() {
		return freeHeapMemoryInBytes;
	}

	public void setFreeHeapMemoryInBytes(double freeHeapMemoryInBytes) {
		this.freeHeapMemoryInBytes = freeHeapMemoryInBytes;
	}

	public double getUsedHeapMemoryInBytes() {
		return usedHeapMemoryInBytes;
	}

	public void setUsedHeapMemoryInBytes(double usedHeapMemoryInBytes) {
		this.usedHeapMemoryInBytes = usedHeapMemoryInBytes;
	}

	public long getMaxHeapMemoryInBytes() {
		return maxHeapMemoryInBytes;
	}

	public void setMaxHeapMemoryInBytes(long maxHeapMemoryInBytes) {
		this.maxHeapMemoryInBytes = maxHeapMemoryInBytes;
	}

	public double getTotalHeapMemoryInBytes() {
		return totalHeapMemoryInBytes;
	}

	public void setTotalHeapMemoryInBytes(double totalHeapMemoryInBytes) {
		this.totalHeapMemoryInBytes = totalHeapMemoryInBytes;
	}

}
