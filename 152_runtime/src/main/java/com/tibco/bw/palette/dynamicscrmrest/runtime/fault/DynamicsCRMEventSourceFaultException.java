/*
 * Defines the fault that the Dynamics CRM REST event source raises, carrying a string code and
 * localized text. The constructors turn a BundleMessage and optional parameters into localized
 * text for the EventSourceFault superclass. buildFault first calls createFaultMessageElement to
 * get an empty ActivityFaultData element. It then nests an exception element holding message and
 * messageCode children under that element and stores the result with setData.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * @Filename DynamicsCRMEventSourceFaultException.java
 *
 */
public class DynamicsCRMEventSourceFaultException extends EventSourceFault {

	private static final long serialVersionUID = 761003758094262211L;
	private static final String NS = "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/fault";
	
	/**
	 * No parameters are filled into the message, and a null code throws NullPointerException at
	 * code.toString().
	 */
	public <N> DynamicsCRMEventSourceFaultException(EventSourceContext<N> eventsourcecontext,
                                         Integer code, BundleMessage message) {
        super(eventsourcecontext, code.toString(), EventSourceFault.createLocalizedMessage(message, new Object[0]).toString());
    }
	
	
	public <N> DynamicsCRMEventSourceFaultException(EventSourceContext<N> eventsourcecontext,
            Integer code, BundleMessage message, Object[] msgParams) {
		super(eventsourcecontext, code.toString(), EventSourceFault.createLocalizedMessage(message, msgParams).toString());
	}

	/**
	 * Unlike the other two constructors, this one passes the localized message and the throwable
	 * to a superclass constructor that takes no code string.
	 */
	public DynamicsCRMEventSourceFaultException(final EventSourceContext<?> activitycontext, final Throwable throwable, final String dynamicsCRMEventSourceExceptionCode, final BundleMessage dynamicsCRMEventSourceException, final Object... dynamicsCRMEventSourceExceptionParams) {
        super(activitycontext, EventSourceFault.createLocalizedMessage(dynamicsCRMEventSourceException, dynamicsCRMEventSourceExceptionParams), throwable);
    }
	
	/**
	 * The name is built from NS, while createFaultMessageElement takes its namespace from
	 * getQName() instead.
	 */
	public QName getFaultElementQName() {
        return new QName(NS, "DynamicsCRMRESTEventSourceFaultException");
    }

	

	@Override
	public <N> N createFaultMessageElement(ProcessingContext<N> processingContext) {
		// Builds a document with one empty element, ActivityFaultData, in the getQName() namespace
		// with prefix ns0. The builder's node is the document, so its first child is that element,
		// and that element is what gets returned.
		FragmentBuilder fragmentBuilder = processingContext.newFragmentBuilder();
        fragmentBuilder.startDocument(null, "xml");
        fragmentBuilder.startElement(getQName().getNamespaceURI(), "ActivityFaultData", "ns0");
        fragmentBuilder.endElement();
        fragmentBuilder.endDocument();
        N fault = (N)fragmentBuilder.getNode();
        N faultlist = processingContext.getModel().getFirstChild(fault);
        return faultlist;
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> processingContext) {
		N fault = createFaultMessageElement(processingContext);
		final MutableModel<N> model = processingContext.getMutableContext().getModel();
        final NodeFactory<N> f = model.getFactory(fault);
        N nMessage,nMessageText;
        N nMessageCode,nMessageCodeText;
        N nException = f.createElement("", "DynamicsCRMRESTActivityFaultException", "");
        model.appendChild(fault, nException);
        
        nMessage = f.createElement("", "message", "");
        nMessageText = f.createText(this.getLocalizedMessage());
        
        nMessageCode = f.createElement("", "messageCode", "");
        nMessageCodeText = f.createText(this.code);
        
        // Text goes into each leaf before the leaves join the exception element, and message is
        // appended before messageCode. The result is ActivityFaultData holding
        // DynamicsCRMRESTActivityFaultException, with message and then messageCode as its
        // children.
        model.appendChild(nMessage, nMessageText);
        model.appendChild(nMessageCode, nMessageCodeText);
        
        model.appendChild(nException, nMessage);
        model.appendChild(nException, nMessageCode);
        
        this.setData(fault);
	}

}
