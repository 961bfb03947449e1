// Stand-in for the MQ client's PCF message: only what the project calls.
package com.ibm.mq.headers.pcf;

import java.util.LinkedHashMap;
import java.util.Map;

/** An administration command or its response: the command and its parameters by id. */
public class PCFMessage {

	private final int command;

	private final Map<Integer, Object> parameters = new LinkedHashMap<Integer, Object>();

	public PCFMessage(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}

	public void addParameter(int id, String value) {
		parameters.put(id, value);
	}

	public void addParameter(int id, int value) {
		parameters.put(id, value);
	}

	public void addParameter(int id, String[] values) {
		parameters.put(id, values);
	}

	public Object getParameterValue(int id) {
		return parameters.get(id);
	}
}
