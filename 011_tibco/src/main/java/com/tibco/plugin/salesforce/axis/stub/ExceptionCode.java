package com.tibco.plugin.salesforce.axis.stub;

/**
 * The fault codes of the Salesforce API, which the classes that react to faults implement; no code
 * is named by its constant here.
 */
public interface ExceptionCode {
}
