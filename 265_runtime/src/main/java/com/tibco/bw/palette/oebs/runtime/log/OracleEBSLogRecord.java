/*
 * Holds one log row as a mutable bean that callers fill through setters and read through getters,
 * with the status and type columns drawn from the string constants below. The request id is kept
 * as a primitive long, so an absent id reads as 0 rather than null.
 */
package com.tibco.bw.palette.oebs.runtime.log;

import java.util.Date;

/**
 * One row of TIB_BW_EBS_LOG: the call (name, type), its job, request, time, status and, for a
 * business event, its queue, agent, subscriber and data.
 */
public class OracleEBSLogRecord {

	/**
	 * Values for the status column; setStatus stores any string without checking it against these.
	 */
	public static final String STATUS_SUCCESS = "SUCCESS";
	public static final String STATUS_ERROR = "ERROR";

	/**
	 * Values for the type column; setType likewise accepts any string.
	 */
	public static final String TYPE_PLSQLAPI = "PLSQLAPI";
	public static final String TYPE_CUSTOM_PLSQLAPI = "CUSTOM_PLSQLAPI";
	public static final String TYPE_CP = "CP";
	public static final String TYPE_CUSTOM_CP = "CUSTOM_CP";

	private long processId;
	private String name;
	private String type;
	/**
	 * Zero when no request id was given, whether it was never set or set to null.
	 */
	private long requestId;
	private Date logTime;
	private String status;
	private String eventQueue;
	private String eventAgent;
	private String eventSubscriber;
	private Object eventData;
	private String description;

	public long getProcessId() {
		return processId;
	}

	public void setProcessId(long processId) {
		this.processId = processId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getRequestId() {
		return requestId;
	}

	/**
	 * Takes a boxed Long so that a null maps to 0 instead of failing when unboxed; for example,
	 * null gives 0 and 42 gives 42.
	 */
	public void setRequestId(Long requestId) {
		this.requestId = requestId == null ? 0 : requestId;
	}

	public Date getLogTime() {
		return logTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEventQueue() {
		return eventQueue;
	}

	public String getEventAgent() {
		return eventAgent;
	}

	public String getEventSubscriber() {
		return eventSubscriber;
	}

	public Object getEventData() {
		return eventData;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
