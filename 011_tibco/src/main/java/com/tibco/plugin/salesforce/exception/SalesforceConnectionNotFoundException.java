/*
 * Builds the error raised when a named Salesforce connection cannot be found, using code
 * BW-Salesforce-100001 with the connection name as the message parameter. The same name is written
 * into a salesforceConnection element of the XML payload, which is passed through wrappInADocument
 * and attached with setData. The payload's schema element comes from the loader singleton.
 */
package com.tibco.plugin.salesforce.exception;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;

/**
 * Thrown when salesforce Connection not found
 */
public class SalesforceConnectionNotFoundException extends SalesforceException {
    private static ExpandedName QN_Salesforce_CONNECTION_NAME = ExpandedName.makeName("salesforceConnection");

    public SalesforceConnectionNotFoundException(String salesforceConnection) {
        super("BW-Salesforce-100001",salesforceConnection);
        setData(createErrorMessage(salesforceConnection));
    }

    private XiNode createErrorMessage(String salesforceConnection) {
        XiNode exceptionData = createErrorMessageElement(salesforceConnection);
        XiNode exceptionDocument = wrappInADocument(exceptionData);
        return exceptionDocument;
    }

    private XiNode createErrorMessageElement(String salesforceConnection) {
        XiNode exceptionData = super.createErrorMessageElement();
        // A null name is stored as an empty string rather than being left out.
        setParam(exceptionData, QN_Salesforce_CONNECTION_NAME, salesforceConnection);
        return exceptionData;
    }

    public SmElement getExceptionType() {
        return SalesforcePluginExceptionsLoader.getInstance().getSfdcConnectionNotFoundException();
    }

    protected SmElement getExceptionElement() {
        return getExceptionType();
    }
}
