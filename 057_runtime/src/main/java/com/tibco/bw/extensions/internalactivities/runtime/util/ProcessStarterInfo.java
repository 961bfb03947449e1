/*
 * Holds the statistics of one process starter, filled through setters and read by the
 * starter-stats builder in EngineCommandHelper, with JAXB annotations on most getters for XML
 * binding. The builder writes numeric fields only when they are non-negative, and the start time
 * only when it is positive.
 */
package com.tibco.bw.extensions.internalactivities.runtime.util;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ProcessStarterInfo {

	private String processName;
	/**
	 * Counters start at 0, which the builder still writes; a negative value set here makes the
	 * builder omit the element.
	 */
	private long created = 0;
	private long completed = 0;
	private String status;
	/**
	 * Epoch milliseconds; the default of 0 means unset, and the builder formats the value only
	 * when it is above 0.
	 */
	private long startTime;
	/**
	 * Defaults to 0, which the builder writes as ElapsedTimeSinceStarted because it tests >= 0.
	 */
	private long elapsedTime;
	private long running = 0;
	private String processStarterName;
	/**
	 * Stored as an int but widened to long when the builder writes it.
	 */
	private int numberCreatedPerHour = 0;
	private Boolean restartedFromCheckpoint;

	public ProcessStarterInfo(){
		
	}
	
	
	@XmlElement
	public String getProcessName() {
		return processName;
	}
	public void setProcessName(String processName) {
		this.processName = processName;
	}
	
	@XmlElement
	public long getCreated() {
		return created;
	}
	public void setCreated(long created) {
		this.created = created;
	}

	@XmlElement
	public long getCompleted() {
		return completed;
	}
	public void setCompleted(long completed) {
		this.completed = completed;
	}

	@XmlElement
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	@XmlElement
	public long getStartTime() {
		return startTime;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	@XmlElement
	public long getElapsedTime() {
		return elapsedTime;
	}
	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}
	
	@XmlElement
	public int getNumberCreatedPerHour() {
		return numberCreatedPerHour;
	}
	public void setNumberCreatedPerHour(int numberCreatedPerHour) {
		this.numberCreatedPerHour = numberCreatedPerHour;
	}

	@XmlElement
	public long getRunning() {
		return running;
	}
	public void setRunning(long running) {
		this.running = running;
	}

	@XmlElement
	public String getProcessStarterName() {
		return processStarterName;
	}
	public void setProcessStarterName(String processStarterName) {
		this.processStarterName = processStarterName;
	}
	
	
	/**
	 * Maps an unset (null) flag to false, so readers never see null.
	 */
	public Boolean getRestartedFromCheckpoint() {
		if(restartedFromCheckpoint == null){
			return Boolean.FALSE;
		}
		return restartedFromCheckpoint;
	}


	public void setRestartedFromCheckpoint(Boolean restartedFromCheckpoint) {
		this.restartedFromCheckpoint = restartedFromCheckpoint;
	}


	/**
	 * Prints the raw fields, so an unset flag appears as null here even though the getter returns
	 * false.
	 */
	@Override
	public String toString() {
		return "ProcessStarterInfo [processName=" + processName + ", created="
				+ created + ", completed=" + completed + ", Status=" + status
				+ ", startTime=" + startTime + ", elapsedTime=" + elapsedTime
				+ ", running=" + running + ", processStarterName="
				+ processStarterName + ", numberCreatedPerHour="
				+ numberCreatedPerHour + ", restartedFromCheckpoint="
				+ restartedFromCheckpoint + "]";
	}

}
