package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

/**
 * This is exception class for HTTP communication errors.
 *
 */
public class HttpCommunicationException extends HTTPException {


    /**
     * Adds nothing to the base fault element. Unlike HttpResponseException, no status line or
     * message content is written.
     */
    private <N> N createHttpCommunicationErrorMessageElement(final ProcessingContext<N> xmlProcessingContext) {
        N exceptionData =  super.createFaultMessageElement(xmlProcessingContext);
        return exceptionData;
    }

    private <N> N createErrorMessage(final ProcessingContext<N> processingContext) {
        N exceptionData = createHttpCommunicationErrorMessageElement(processingContext);
        return exceptionData;
    }

    /**
     * setData runs after super so the data is built with this activity's XML processing context.
     */
    public <N> HttpCommunicationException(ActivityContext<N> activityContext, LocalizedMessage localizedMessage,
                                          Throwable eio) {
        super(activityContext, localizedMessage, eio);
        setData(createErrorMessage(activityContext.getXMLProcessingContext()));
    }

    public  <N> HttpCommunicationException(ActivityContext<N> activityContext, String ErrMsg, String msgCode) {
        super(activityContext, ErrMsg, msgCode);
        setData(createErrorMessage(activityContext.getXMLProcessingContext()));
    }

    /**
     * <p>
     * Returns the fault element {@link QName} for this activity fault,
     * i.e a qualified name representation for the type of fault.
     * </p>
     * 
     * @return the {@link QName} of the schema element for the HttpCommunicationException
     */
    @Override
    public QName getFaultElementQName() {
     // HttpCommunicationReplyException returns this same QName, so both faults report as
     // HttpCommunicationException.
     return new QName("http://schemas.tibco.com/bw/plugins/http/5.0/httpExceptions", "HttpCommunicationException"); //$NON-NLS-1$
    }

}
