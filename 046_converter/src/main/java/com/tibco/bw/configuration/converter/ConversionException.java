/*
 * Exception type for the converter package; each constructor passes its arguments straight to
 * BaseException, so the message can come from a bundle entry with format arguments, a
 * LocalizableMessage, a plain string or only a cause.
 */
package com.tibco.bw.configuration.converter;

import com.tibco.neo.common.LocalizableMessage;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.BundleMessage;

public class ConversionException extends BaseException {

    /**
     * Kept fixed so that serialized instances stay compatible while this value is unchanged.
     */
    private static final long serialVersionUID = -5049424100845049598L;

    public ConversionException() {
        super();
    }

    /**
     * The cause comes before the format arguments here, but the superclass receives them as
     * (message, args, cause).
     */
    public ConversionException(BundleMessage bmsg,
                               Throwable cause,
                               Object... args) {
        super(bmsg,args,cause);
    }            
    
    /**
     * A call with a message and one Throwable binds to the two-argument constructor below, not
     * this one, because Java prefers a non-varargs match.
     */
    public ConversionException(BundleMessage bmsg,
                               Object... args) {
        super(bmsg,args);
    }   
    
    public ConversionException(BundleMessage bmsg,
                               Throwable cause) {
        super(bmsg,cause);
    }

    public ConversionException(BundleMessage bmsg) {
        super(bmsg);
    }
    
    public ConversionException(LocalizableMessage localizedMsg,
                               Throwable cause) {
        super(localizedMsg,cause);
    }
    
    public ConversionException(LocalizableMessage localizedMsg) {
        super(localizedMsg);
    }
    
    public ConversionException(String msg,Throwable cause) {
        super(msg,cause);
    }
    
    public ConversionException(String msg) {
        super(msg);
    }
    
    public ConversionException(Throwable cause) {
        super(cause);
    }
    
}
