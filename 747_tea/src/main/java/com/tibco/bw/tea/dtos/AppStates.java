/*
 * A Jackson-mapped holder for application state tallies: nine String fields, each bound to the
 * JSON key in its annotation and exposed through a plain getter and setter. It has no logic of its
 * own and does not extend SummaryRecord, so it offers no sorting. Values are kept as text exactly
 * as given.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 
 * The Class AppStates.
 */
public class AppStates {

	/**
	 * Nothing here checks that total matches the sum of the other tallies, or that any value is
	 * numeric.
	 */
	@JsonProperty("total")
	private String	total;

	@JsonProperty("running")
	private String	running;

	@JsonProperty("stopped")
	private String	stopped;

	@JsonProperty("impaired")
	private String	impaired;

	@JsonProperty("flowControlled")
	private String	flowControlled;

	@JsonProperty("startFailed")
	private String	startFailed;

	@JsonProperty("paused")
	private String	paused;

	/**
	 * Kept apart from startFailed and deployFailed. Each has its own JSON key.
	 */
	@JsonProperty("appError")
	private String	appError;

	@JsonProperty("deployFailed")
	private String	deployFailed;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getRunning() {
		return running;
	}

	public void setRunning(String running) {
		this.running = running;
	}

	public String getStopped() {
		return stopped;
	}

	public void setStopped(String stopped) {
		this.stopped = stopped;
	}

	public String getImpaired() {
		return impaired;
	}

	public void setImpaired(String impaired) {
		this.impaired = impaired;
	}

	public String getFlowControlled() {
		return flowControlled;
	}

	public void setFlowControlled(String flowControlled) {
		this.flowControlled = flowControlled;
	}

	public String getStartFailed() {
		return startFailed;
	}

	public void setStartFailed(String startFailed) {
		this.startFailed = startFailed;
	}

	public String getPaused() {
		return paused;
	}

	public void setPaused(String paused) {
		this.paused = paused;
	}

	public String getAppError() {
		return appError;
	}

	public void setAppError(String appError) {
		this.appError = appError;
	}

	public String getDeployFailed() {
		return deployFailed;
	}

	public void setDeployFailed(String deployFailed) {
		this.deployFailed = deployFailed;
	}

}
