/*
 * Reports a failed SOAP method call under code BW-Salesforce-100026 with the cause attached;
 * details use the cause's message, or its toString when that is null, in both the message
 * parameters and the XML payload.
 */
package com.tibco.plugin.salesforce.exception;

public class SalesforceExecuteSOAPMethodException extends SalesforceException {
    public SalesforceExecuteSOAPMethodException(String methodName, Throwable th) {
        super(th, "BW-Salesforce-100026", methodName, th.getMessage() != null ? th.getMessage() : th.toString(),
        SalesforcePluginExceptionsLoader.getInstance().getSfdcExecuteSOAPMethodException());
        setData(createErrorMessage(new String[]{"methodName", "details"}, new String[]{methodName, th.getMessage()!=null ? th.getMessage() : th.toString()}));
    }
}
