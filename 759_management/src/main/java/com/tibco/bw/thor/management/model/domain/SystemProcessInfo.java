package com.tibco.bw.thor.management.model.domain;

/**
 * Process and machine figures of a running agent or AppNode JVM.
 */
public class SystemProcessInfo {

	private Long systemProcessId;
	private Long activeThreadCount;
	private Long totalMemoryInBytes;
	private Long freeMemoryInBytes;
	private Long usedMemoryInBytes;
	private double percentMemoryUsed;
	private double percentCpuUsed;
	private Long upSince;
	private Long totalHeapMemoryInBytes;
	private Long freeHeapMemoryInBytes;
	private Long usedHeapMemoryInBytes;
	private Long maxHeapMemoryInBytes;

	public Long getSystemProcessId() {
		return systemProcessId;
	}

	public void setSystemProcessId(Long systemProcessId) {
		this.systemProcessId = systemProcessId;
	}

	public Long getActiveThreadCount() {
		return activeThreadCount;
	}

	public void setActiveThreadCount(Long activeThreadCount) {
		this.activeThreadCount = activeThreadCount;
	}

	public Long getTotalMemoryInBytes() {
		return totalMemoryInBytes;
	}

	public void setTotalMemoryInBytes(Long totalMemoryInBytes) {
		this.totalMemoryInBytes = totalMemoryInBytes;
	}

	public Long getFreeMemoryInBytes() {
		return freeMemoryInBytes;
	}

	public void setFreeMemoryInBytes(Long freeMemoryInBytes) {
		this.freeMemoryInBytes = freeMemoryInBytes;
	}

	public Long getUsedMemoryInBytes() {
		return usedMemoryInBytes;
	}

	public void setUsedMemoryInBytes(Long usedMemoryInBytes) {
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

	public Long getUpSince() {
		return upSince;
	}

	public void setUpSince(Long upSince) {
		this.upSince = upSince;
	}

	public Long getTotalHeapMemoryInBytes() {
		return totalHeapMemoryInBytes;
	}

	public void setTotalHeapMemoryInBytes(Long totalHeapMemoryInBytes) {
		this.totalHeapMemoryInBytes = totalHeapMemoryInBytes;
	}

	public Long getFreeHeapMemoryInBytes() {
		return freeHeapMemoryInBytes;
	}

	public void setFreeHeapMemoryInBytes(Long freeHeapMemoryInBytes) {
		this.freeHeapMemoryInBytes = freeHeapMemoryInBytes;
	}

	public Long getUsedHeapMemoryInBytes() {
		return usedHeapMemoryInBytes;
	}

	public void setUsedHeapMemoryInBytes(Long usedHeapMemoryInBytes) {
		this.usedHeapMemoryInBytes = usedHeapMemoryInBytes;
	}

	public Long getMaxHeapMemoryInBytes() {
		return maxHeapMemoryInBytes;
	}

	public void setMaxHeapMemoryInBytes(Long maxHeapMemoryInBytes) {
		this.maxHeapMemoryInBytes = maxHeapMemoryInBytes;
	}
}
