package com.tibco.bw.palette.parse.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

/**
 * <code>BadDataFormatException</code> Thrown when parsing input data doesn't match expected data format.
 * This Error Exception Scenario will be occurred during Runtime of Parser
 * Plug-in, caused due to Invalid Input Data Buffer Data Structure not conforming to expected Data Config File.
 */
public class BadDataFormatException extends ParsePluginException {

    /**
     * Returns only the base fault element, with no extra children.
     */
    private <N> N createConnectionErrorMessageElement(ProcessingContext<N> xmlProcessingContext) {
        final N exceptionData = super.createFaultMessageElement(xmlProcessingContext);
        return exceptionData;
    }

    private <N> N createErrorMessage(ProcessingContext<N> processingContext) {
        N exceptionData = createConnectionErrorMessageElement(processingContext);
        return exceptionData;
    }


    /**
     * The numeric code is sent as text, and the message has no arguments.
     */
    public BadDataFormatException(ActivityContext aci, int code, BundleMessage bundleMessageId) {
        super(aci, String.valueOf(code), ActivityFault.createLocalizedMessage(bundleMessageId, new Object[0]).toString());
        this.setData(this.createErrorMessage(aci.getXMLProcessingContext()));
    }

    /**
     * obj fills the placeholders of the bundle message.
     */
    public BadDataFormatException(ActivityContext aci, Throwable t, String code, BundleMessage bundleMessageId, Object obj[]) {
        super(aci, code, ActivityFault.createLocalizedMessage(bundleMessageId, obj).toString());
        this.setData(this.createErrorMessage(aci.getXMLProcessingContext()));
    }

    /**
     * Identifies this fault in the parseexceptions namespace.
     */
    public QName getFaultElementQName() {
        return new QName("http://tns.tibco.com/bw/activity/parseexceptions/xsd", "BadDataFormatException");
    }
}
