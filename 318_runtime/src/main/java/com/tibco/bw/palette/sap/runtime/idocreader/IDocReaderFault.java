/*
 * Fault that the IDoc reader event source posts for attribute-read and reconnect failures. It
 * carries the event source context and a localized message, and names its fault element
 * IDocReaderFault in a fixed namespace.
 */
package com.tibco.bw.palette.sap.runtime.idocreader;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class IDocReaderFault extends EventSourceFault {

	private static final long serialVersionUID = 4995434888690321626L;
	private static final String NS_FAULT = "http://www.tibco.com/xmlns/sapscalar/2015/05";
    
    public <N> IDocReaderFault(
    		  EventSourceContext<N> eventSourceContext, 
    		  LocalizedMessage message)
    {
        super(eventSourceContext, message);
    }
    
    @Override
    public QName getFaultElementQName() {
        return new QName(NS_FAULT, "IDocReaderFault");
    }

}
