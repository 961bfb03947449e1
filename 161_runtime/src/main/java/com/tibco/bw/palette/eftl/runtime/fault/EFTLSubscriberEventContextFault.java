/*
 * An event context fault that hands a LocalizedMessage and a Throwable cause, despite the
 * parameter names, unchanged to EventContextFault.
 */
package com.tibco.bw.palette.eftl.runtime.fault;

import com.tibco.bw.runtime.EventContextFault;
import com.tibco.neo.localized.LocalizedMessage;

public class EFTLSubscriberEventContextFault extends EventContextFault {
    private static final long serialVersionUID = 620L;

    public EFTLSubscriberEventContextFault(LocalizedMessage messageCode, Throwable detailedMessage)
    {
        super(messageCode, detailedMessage);
    }
}
