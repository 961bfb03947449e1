/*
 * Defines an event-source fault for file parsing that keeps an error message text. When buildFault
 * runs, it writes that text as an errorMessage child of a fault element named FileParserException
 * in the file parser exceptions namespace.
 */
package com.tibco.bw.palette.fileplugin.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class FileParserExceptionFault extends EventSourceFault{
	private static final long serialVersionUID = -78420920831648789L;
	private LocalizedMessage lmsg;
	public void setLocalisedMessage(LocalizedMessage p_LocalizedMessage){
		lmsg=p_LocalizedMessage;
	}
	
	public LocalizedMessage getLocalisedMessage(){
		return lmsg;
	}
	private static final String NS_FAULT = "http://schemas.tibco.com/bw/plugins/fileparser/"+ "8.0" +"/FileParserExceptions";
	/**
	 * Starts empty, but both constructors overwrite it with the caller's error message, which may
	 * be null.
	 */
	private String errorMessgage = "";
	public <N> FileParserExceptionFault(
			EventSourceContext<N> eventSourceContext,
			LocalizedMessage localizedMessage, Throwable cause,
			String errorMessage) {
		// The bundle message's error code, turned into text, becomes the fault message. The bundle
		// message formatted with errorMessage becomes the fault's error message, while the raw
		// errorMessage is kept for the fault data.
		this(eventSourceContext,	
			localizedMessage.getBundleMessage().getErrorCode() + "",
			localizedMessage.getBundleMessage().format(errorMessage));
		
		 errorMessgage = errorMessage;
		
	}
	public <N> FileParserExceptionFault(EventSourceContext<N> eventSourceContext,String message, String errorMessage) {
		super(eventSourceContext, message, errorMessage);
		errorMessgage = errorMessage;
	}
	
	@SuppressWarnings("unchecked")
	public <N> void buildFault(ProcessingContext<N> pcx) {
		 N faultData = createFaultMessageElement(pcx); 
         MutableModel<N> model = pcx.getMutableContext().getModel();  
         NodeFactory<N> factory = model.getFactory(faultData);   
         N errorMessage = factory.createElement("", "errorMessage", "");  
         // A null message leaves the errorMessage element unattached, so the fault data gets no
         // child. An empty string still yields an empty element.
         if(errorMessgage != null){
             N errorMessageText = factory.createText(errorMessgage);  
             model.appendChild(errorMessage, errorMessageText);        
             model.appendChild(faultData, errorMessage);
         }
         // Attach the built fault data to this fault
         setData(faultData);
		
	}

	@Override
	public QName getFaultElementQName() {
		return new QName(NS_FAULT,
                "FileParserException");
	}
}
