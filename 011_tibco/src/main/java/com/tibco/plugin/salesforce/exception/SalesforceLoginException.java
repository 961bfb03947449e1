/*
 * Builds the error raised when logging in to Salesforce fails: code BW-Salesforce-100002 with the
 * details text as the message parameter, plus an XML payload holding that text in a details
 * element, passed through wrappInADocument and attached with setData. Its schema element is read
 * from the loader singleton rather than stored in the base class field.
 */
package com.tibco.plugin.salesforce.exception;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;

public class SalesforceLoginException extends SalesforceException {
    private static ExpandedName QN_Salesforce_LOGINERROR_DETAILS = ExpandedName.makeName("details");

    public SalesforceLoginException(String details) {
        super("BW-Salesforce-100002", details);
        setData(createErrorMessage(details));
    }

    private XiNode createErrorMessage(String details) {
        XiNode exceptionData = createErrorMessageElement(details);
        XiNode exceptionDocument = wrappInADocument(exceptionData);
        return exceptionDocument;
    }

    private XiNode createErrorMessageElement(String details) {
        XiNode exceptionData = super.createErrorMessageElement();
        setParam(exceptionData, QN_Salesforce_LOGINERROR_DETAILS, details);
        return exceptionData;
    }

    @Override
    public SmElement getExceptionType() {
        return SalesforcePluginExceptionsLoader.getInstance().getSfdcLoginException();
    }

    @Override
    protected SmElement getExceptionElement() {
        return getExceptionType();
    }
}
