/*
 * Holds six counters as long values, each read and written by Jackson under a JSON key equal to
 * its field name. The class only stores and returns them, with no checks, so any counter that is
 * never set stays 0.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AppMetrics {

	@JsonProperty("running")
	private long		running;
	
	@JsonProperty("created")
	private long		created;
	
	@JsonProperty("faulted")
	private long		faulted;
	
	@JsonProperty("cancelled")
	private long		cancelled;
	
	@JsonProperty("scheduled")
	private long		scheduled;
	
	/**
	 * The key is all lower case, which matches the getPagedout and setPagedout accessor names.
	 */
	@JsonProperty("pagedout")
	private long		pagedout;

	public void setRunning(long running) {
		this.running = running;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setFaulted(long faulted) {
		this.faulted = faulted;
	}

	public long getRunning() {
		return running;
	}

	public long getCreated() {
		return created;
	}

	public long getFaulted() {
		return faulted;
	}

	public long getCancelled() {
		return cancelled;
	}

	public void setCancelled(long cancelled) {
		this.cancelled = cancelled;
	}

	public long getScheduled() {
		return scheduled;
	}

	public void setScheduled(long scheduled) {
		this.scheduled = scheduled;
	}

	public long getPagedout() {
		return pagedout;
	}

	public void setPagedout(long pagedout) {
		this.pagedout = pagedout;
	}
	
}
