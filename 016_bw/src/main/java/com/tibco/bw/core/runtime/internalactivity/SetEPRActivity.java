/*
 * Records an endpoint reference for the running process and returns it as XML. execute reads the
 * text of the input's Address child and stores that address with the configured reference name on
 * the process context. It then builds an EndpointReference element with an Address child, plus an
 * Interface child when a reference name is set. Any throwable becomes an ActivityFault.
 */
package com.tibco.bw.core.runtime.internalactivity;

import com.tibco.bw.core.model.internalactivities.SetEPR;
import com.tibco.bw.core.runtime.api.InternalSyncActivity;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.impl.ProcessContextImpl;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public class SetEPRActivity<N> extends InternalSyncActivity<N> {

	/**
	 * Configured model object; execute reads only its reference name, and a null name leaves out
	 * the Interface element.
	 */
	@Property
	public SetEPR eprConfig;

	public void init() throws ActivityLifecycleFault {
		
	}

	@Override
	public N execute(N activityInput,ProcessContext<N> processContext) throws ActivityFault {
		try {
			// The cast needs the runtime's ProcessContextImpl; any other context type throws
			// ClassCastException, which the catch below turns into an ActivityFault.
			ProcessContextImpl<N> processContextImpl = (ProcessContextImpl<N>) processContext;
			ActivityLogger activityLogger = activityContext.getActivityLogger(this.getClass());
			
			
			String referenceName = eprConfig.getReferenceName();
			
			String address = getAddress(activityInput,processContext.getXMLProcessingContext());
			
			activityLogger.isDebugEnabled();
			
			processContextImpl.setEndpointReference(address, referenceName);

			return constructEndpointReferenceElement(processContext.getXMLProcessingContext(), address, referenceName);
		} catch (Throwable t) {
			throw new ActivityFault(activityContext,t);
		}
	}

	/**
	 * Returns null when the input is null or has no child element with local name Address, looked
	 * up with a null namespace argument.
	 */
	private String getAddress(N activityInput, ProcessingContext<N> pcx) {
		String uriString = null;
		Model<N> model = pcx.getModel();
		if(activityInput != null){
			N uriNode = model.getFirstChildElementByName(activityInput, null, "Address");
			if(uriNode != null){
				uriString = model.getStringValue(uriNode);
			}
		}
		return uriString;
	}
	
	private N constructEndpointReferenceElement(ProcessingContext<N> pcx,String address, String referenceName) {
		FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();
		fragBuilder.startDocument(null, null);
		try {
			// Each startElement has its own try/finally, so the matching endElement and
			// endDocument still run if text throws, keeping the builder's nesting balanced.
			fragBuilder.startElement("http://tns.tibco.com/bw/model/addressing", "EndpointReference", "");
			try {
				fragBuilder.startElement("http://tns.tibco.com/bw/model/addressing", "Address", "");
				try {
					fragBuilder.text(address);
				} finally {
					fragBuilder.endElement();
				}
				
				if (referenceName != null) {
					fragBuilder.startElement("http://tns.tibco.com/bw/model/addressing", "Interface", "");
					try {
						fragBuilder.text(referenceName);
					} finally {
						fragBuilder.endElement();
					}
				}
			} finally {
				fragBuilder.endElement();
			}	
		} finally {
			fragBuilder.endDocument();
		}
		
		N endpointReferenceDoc = fragBuilder.getNode();
		// The builder yields a document node; its first child element is the EndpointReference
		// element, which is what execute returns.
		N endpointReferenceElement = pcx.getModel().getFirstChildElement(endpointReferenceDoc);
		return endpointReferenceElement;
	}
	
}
