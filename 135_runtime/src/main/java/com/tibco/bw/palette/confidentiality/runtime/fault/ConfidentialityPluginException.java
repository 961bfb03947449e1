/*
 * A fault type built from an activity context, a numeric fault code and a bundle message, all
 * handed unchanged to the base class. It names its fault element with a fixed QName and builds the
 * fault data in two steps.
 */
package com.tibco.bw.palette.confidentiality.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class ConfidentialityPluginException extends ConfidentialityActivityBaseException
{
    private static final long serialVersionUID = 1L;
    
    public <N> ConfidentialityPluginException(ActivityContext<N> actCxt, Integer faultCode, BundleMessage errorMessage) {
        super(actCxt, faultCode, errorMessage);
    }


    @Override
    public QName getFaultElementQName() {
        // A new QName is created on every call, so callers get equal but distinct objects.
        return new QName("http://schemas.tibco.com/bw/plugins/Confidentiality/ConfidentialityExceptions", "ConfidentialityPluginException");
    }

    @Override
    public <N> void buildFault(ProcessingContext<N> pcx)
    {
        // setData takes the node created here, so the element must exist before setData is called.
        N faultNode = createFaultMessageElement(pcx);
        setData(faultNode);
        
    }
}
