package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

/**
 * This is exception class for an open Hystrix circuit breaker.
 *
 */
public class BWHystrixException extends HTTPException {


    /**
     * Wraps the base fault element without adding children, so a Hystrix fault carries no status
     * line and no HTTP message content.
     */
    private <N> N createHystrixErrorMessageElement(final ProcessingContext<N> xmlProcessingContext) {
        N exceptionData =  super.createFaultMessageElement(xmlProcessingContext);
        return exceptionData;
    }

    private <N> N createErrorMessage(final ProcessingContext<N> processingContext) {
        N exceptionData = createHystrixErrorMessageElement(processingContext);
        return exceptionData;
    }

    /**
     * setData runs only after super returns, and the fault data is built from this same activity
     * context's XML processing context.
     */
    public <N> BWHystrixException(ActivityContext<N> activityContext, LocalizedMessage localizedMessage,
                                  Throwable eio) {
        super(activityContext, localizedMessage, eio);
        setData(createErrorMessage(activityContext.getXMLProcessingContext()));
    }

    public  <N> BWHystrixException(ActivityContext<N> activityContext, String ErrMsg, String msgCode) {
        super(activityContext, ErrMsg, msgCode);
        setData(createErrorMessage(activityContext.getXMLProcessingContext()));
    }

    /**
     * <p>
     * Returns the fault element {@link QName} for this activity fault,
     * i.e a qualified name representation for the type of fault.
     * </p>
     * 
     * @return the {@link QName} of the schema element for the HystrixCircuitBreakerOpenException
     */
    @Override
    public QName getFaultElementQName() {
     // Shares the httpExceptions namespace with the other HTTP faults; only the local name tells
     // them apart.
     return new QName("http://schemas.tibco.com/bw/plugins/http/5.0/httpExceptions", "HystrixCircuitBreakerOpenException"); //$NON-NLS-1$
    }

}
