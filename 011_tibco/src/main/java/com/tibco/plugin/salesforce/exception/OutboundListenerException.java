/*
 * Builds the error raised for an outbound listener failure. The constructor passes code
 * BW-Salesforce-100034 and the details text to the base exception, then attaches an XML payload
 * that holds one details element. The schema element describing that payload comes from the shared
 * loader singleton, and getExceptionElement forwards to getExceptionType.
 */
package com.tibco.plugin.salesforce.exception;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;

public class OutboundListenerException extends SalesforceException {
    private static ExpandedName QN_Salesforce_OUTBOUNDERROR_DETAILS = ExpandedName.makeName("details");

    public OutboundListenerException(String details) {
        super("BW-Salesforce-100034",details);
        // A null details value still yields a details element, set to an empty string by setParam.
        setData(createErrorMessage(details));
    }

    private XiNode createErrorMessage(String details) {
        XiNode exceptionData = createErrorMessageElement(details);
        XiNode exceptionDocument = wrappInADocument(exceptionData);
        return exceptionDocument;
    }

    private XiNode createErrorMessageElement(String details) {
        XiNode exceptionData = super.createErrorMessageElement();
        setParam(exceptionData, QN_Salesforce_OUTBOUNDERROR_DETAILS, details);
        return exceptionData;
    }

    @Override
    public SmElement getExceptionType() {
        return SalesforcePluginExceptionsLoader.getInstance().getOutboundListenerException();
    }

    @Override
    protected SmElement getExceptionElement() {
        return getExceptionType();
    }
}
