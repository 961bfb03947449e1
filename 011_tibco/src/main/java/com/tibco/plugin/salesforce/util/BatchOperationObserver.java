package com.tibco.plugin.salesforce.util;

/**
 * Implementations return one String from observe; no arguments are passed in.
 */
public interface BatchOperationObserver {
	String observe();
}
