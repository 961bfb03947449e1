/*
 * Tally of app node states (total, running, stopped, impaired, unreachable, start failed)
 * serialized under the JSON keys given on each field. Every count is held as a string, so the
 * class does no arithmetic and no check that the parts add up to total; callers set each value
 * separately.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NodeStates {

	/**
	 * total is stored independently of the other five counts.
	 */
	@JsonProperty("total")
	private String total;

	@JsonProperty("running")
	private String running;
	
	@JsonProperty("stopped")
	private String stopped;
	
	@JsonProperty("impaired")
	private String impaired;
	
	@JsonProperty("unreachable")
	private String unreachable;
	
	@JsonProperty("startFailed")
	private String startFailed;
	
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

	public String getUnreachable() {
		return unreachable;
	}
	
	public void setUnreachable(String unreachable) {
		this.unreachable = unreachable;
	}
	
	public String getStartFailed() {
		return startFailed;
	}
	
	public void setStartFailed(String startFailed) {
		this.startFailed = startFailed;
	}
}
