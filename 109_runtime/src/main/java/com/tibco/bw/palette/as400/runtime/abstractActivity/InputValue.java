package com.tibco.bw.palette.as400.runtime.abstractActivity;

/**
 * One leaf value of an activity's input: its path (element names joined by "/") and its text. A
 * value is used once when the parameters are filled.
 */
public class InputValue {

	private final String inputPath;

	private final String value;

	private boolean used;

	public InputValue(String inputPath, String value) {
		this.inputPath = inputPath;
		this.value = value;
	}

	public String getInputPath() {
		return inputPath;
	}

	public String getValue() {
		return value;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}
}
