/*
 * Runs in the send-ending phase, just before CXF's message sender ending interceptor, and does
 * nothing to normal messages. When an outbound message faults, handleFault replaces a Fault that
 * wraps an HTTPException with the HTTPException itself. The exception stored on the message is
 * then the transport error and not its wrapper.
 */
package com.tibco.bw.sharedresource.xrm.ntlm;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.binding.soap.interceptor.SoapInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.MessageSenderInterceptor;
import org.apache.cxf.message.Exchange;
import org.apache.cxf.phase.PhaseInterceptor;
import org.apache.cxf.transport.http.HTTPException;

public class NTLMAuthFaultInterceptor extends AbstractSoapInterceptor implements SoapInterceptor, PhaseInterceptor<SoapMessage> {

	public NTLMAuthFaultInterceptor() {
		super("send-ending");
		this.addBefore(MessageSenderInterceptor.MessageSenderEndingInterceptor.class.getName());
	}

	@Override
	public void handleMessage(SoapMessage message) throws Fault {
	
	}

	@Override
	public void handleFault(SoapMessage message) {
		if (isOutbound(message)) {
			Exception ex = message.getContent(Exception.class);
			// unwrap the HTTP error so callers see the transport failure directly
			if (ex != null && ex instanceof Fault && ex.getCause() instanceof HTTPException) {
					Exception e = (Exception)ex.getCause();
					message.setContent(Exception.class, e);
				
			} 
		}
	}
	
	public static boolean isOutbound(SoapMessage message) {
		Exchange exchange = message.getExchange();
		if (message != null && exchange != null && 
				(message == exchange.getOutMessage() || message == exchange.getOutFaultMessage())) {
			return true;
		}
		return false;
	}
}
