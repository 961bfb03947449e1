package com.tibco.livy.model;

import java.util.List;

/**
 * One page of a Livy Batch log: the lines from offset from, and the size that the server reports.
 */
public class BatchLogResponse {
	private int id;
	private int from;
	private int size;
	private List<String> logs;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public List<String> getLogs() {
		return logs;
	}

	public void setLogs(List<String> logs) {
		this.logs = logs;
	}


	/**
	 * Adds a newline after every line, e.g. [a, b] gives "a\nb\n". Null or empty logs give "".
	 */
	public String getLogStr() {
		StringBuilder text = new StringBuilder();
		if (logs != null) {
			for (String log : logs) {
				text.append(log).append("\n");
			}
		}
		return text.toString();
	}
}
