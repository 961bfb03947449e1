/*
 * Defines the fault thrown by Dynamics CRM REST activities, carrying a string code and localized
 * text. Constructors take either an ActivityContext or an EventSourceContext, and either a
 * BundleMessage with optional parameters or a Throwable, and pass a code and text up to
 * ActivityFault. buildFault asks createFaultMessageElement for an empty ActivityFaultData element.
 * It then adds a DynamicsCRMRESTActivityFaultException child with message and messageCode elements
 * and stores that tree with setData.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime.fault;

import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * @Filename DynamicsCRMRestActivityFaultException.java
 */
public class DynamicsCRMRestActivityFaultException extends ActivityFault {

	private static final long serialVersionUID = 129377647378962957L;
	private static final String NS = "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/fault";
	
    /**
     * The Integer code becomes the fault code string, so 500 becomes "500", and a null code throws
     * NullPointerException.
     */
    public <N> DynamicsCRMRestActivityFaultException(ActivityContext<N> activityContext,
                                           Integer errorcode, BundleMessage message) 
    {
        super(activityContext, errorcode.toString(), ActivityFault.createLocalizedMessage(message, new Object[0]).toString());
    }
    
    public <N> DynamicsCRMRestActivityFaultException(ActivityContext<N> activityContext,
            Integer errorcode, BundleMessage message, Object... msgParams) 
	{
        super(activityContext, errorcode.toString(), ActivityFault.createLocalizedMessage(message, msgParams).toString());
	}
	
    /**
     * These two constructors let the same activity fault be raised with an event source context.
     */
    public <N> DynamicsCRMRestActivityFaultException(EventSourceContext<N> eventSourceContext, Integer errorCode, BundleMessage message)
    {
    	super(eventSourceContext, errorCode.toString(), ActivityFault.createLocalizedMessage(message, new Object[0]).toString());
    }
    
    public <N> DynamicsCRMRestActivityFaultException(EventSourceContext<N> eventSourceContext, Integer errorCode, BundleMessage message, Object[] msgParams)
    {
    	super(eventSourceContext, errorCode.toString(),  ActivityFault.createLocalizedMessage(message, msgParams).toString());
    }


	/**
	 * Wraps any throwable: the code comes from ERROR_OTHER_ERROR, turned into text by
	 * concatenating it with an empty string. The text is the throwable's own message, which can be
	 * null, and the throwable itself is not passed on.
	 */
	public <N> DynamicsCRMRestActivityFaultException(final ActivityContext<N> activitycontext, final Throwable throwable) {
        super(activitycontext, DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_OTHER_ERROR.getErrorCode()+ "", throwable.getMessage());
    }
	
	public QName getFaultElementQName() {
        return new QName(NS, "DynamicsCRMRESTActivityFaultException");
    }

	@Override
	public <N> N createFaultMessageElement(ProcessingContext<N> processingContext) {
		// getNode returns only the document node, so getFirstChild is needed to reach the
		// ActivityFaultData element. That element starts empty and lives in the getQName()
		// namespace under prefix ns0.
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
        // The child element and its two leaves are created with an empty namespace and prefix, so
        // only the ActivityFaultData wrapper is namespaced.
        N nException = f.createElement("", "DynamicsCRMRESTActivityFaultException", "");
        model.appendChild(fault, nException);
        
        nMessage = f.createElement("", "message", "");
        nMessageText = f.createText(this.getLocalizedMessage());
        
        nMessageCode = f.createElement("", "messageCode", "");
        nMessageCodeText = f.createText(this.code);
        
        model.appendChild(nMessage, nMessageText);
        model.appendChild(nMessageCode, nMessageCodeText);
        
        model.appendChild(nException, nMessage);
        model.appendChild(nException, nMessageCode);
        
        // The stored node is the ActivityFaultData wrapper, not the exception element appended to
        // it.
        this.setData(fault);
	}

}
