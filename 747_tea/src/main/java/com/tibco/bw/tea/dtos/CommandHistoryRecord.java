/*
 * Carries one command history entry as Jackson maps it, with each field bound to the JSON key in
 * its annotation. All five values are strings, including the timestamp and the command's
 * parameters, so none of them is parsed or checked here.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A command run on an entity, as its history lists it.
 */
public class CommandHistoryRecord {

	@JsonProperty("commandName")
	private String commandName;

	@JsonProperty("commandParams")
	private String commandParams;

	@JsonProperty("executionStatus")
	private String executionStatus;

	/**
	 * Kept as text; no time format is parsed or enforced.
	 */
	@JsonProperty("timestamp")
	private String timestamp;

	@JsonProperty("username")
	private String username;

	public String getCommandName() {
		return commandName;
	}

	public void setCommandName(String commandName) {
		this.commandName = commandName;
	}

	public String getCommandParams() {
		return commandParams;
	}

	public void setCommandParams(String commandParams) {
		this.commandParams = commandParams;
	}

	public String getExecutionStatus() {
		return executionStatus;
	}

	public void setExecutionStatus(String executionStatus) {
		this.executionStatus = executionStatus;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
