package com.tibco.plugin.salesforce.axis.stub;

/**
 * The status codes of a Salesforce operation's result, which the result scanner implements; the
 * codes are compared as text.
 */
public interface StatusCode {
}
