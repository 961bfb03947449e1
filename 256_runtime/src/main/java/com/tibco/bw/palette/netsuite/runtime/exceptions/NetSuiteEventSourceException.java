/*
 * Fault raised by the NetSuite event source. Its message is built from a localized bundle entry
 * and its parameters, and one constructor also keeps an underlying cause. buildFault creates the
 * fault message element, passes it to the private overload, and then stores it as the fault data.
 * The element is identified by the QName from getFaultElementQName in the NetSuite exceptions
 * namespace.
 */
package com.tibco.bw.palette.netsuite.runtime.exceptions;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class NetSuiteEventSourceException extends EventSourceFault {

    private static final long serialVersionUID = 2539124407659683070L;
    

    public <N> NetSuiteEventSourceException(EventSourceContext<N> acontext, BundleMessage bundleMessageId, Object... params) {
        super(acontext, createLocalizedMessage(bundleMessageId, params));
        
    }
    
    public NetSuiteEventSourceException(EventSourceContext<?> activityContext, Throwable cause, BundleMessage bundleMessageId, Object... params) {
		super(activityContext, createLocalizedMessage(bundleMessageId, params), cause);
	}

	@Override
    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/plugins/netsuite/5.0/netsuiteExceptions", "NetSuiteEventSourceException");
    }

    
    public <N> void buildFault(ProcessingContext<N> processingContext) {
        N faultElement = createFaultMessageElement(processingContext);

        buildFault(processingContext, faultElement);
        
        setData(faultElement);
    }
    
    private <N> void buildFault(ProcessingContext<N> processingContext, N parent) {
       
    }

}
