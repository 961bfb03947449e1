/*
 * Signals that no WSDL has been set, under code BW-Salesforce-100027; its payload carries
 * methodName and details elements, both empty because setParam writes null as an empty string.
 */
package com.tibco.plugin.salesforce.exception;

public class SalesforceNotSetWSDLException extends SalesforceException {
    public SalesforceNotSetWSDLException() {
        super("BW-Salesforce-100027",SalesforcePluginExceptionsLoader.getInstance().getSfdcExecuteSOAPMethodException());
        setData(createErrorMessage(new String[] {"methodName","details"},new String[] {null,null}));
    }
}
