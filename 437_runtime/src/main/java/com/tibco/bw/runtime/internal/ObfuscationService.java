package com.tibco.bw.runtime.internal;

public interface ObfuscationService {
	/**
	 * The shown interface states no contract for null or unreadable input.
	 */
	public String deObfuscate(String input);
}
