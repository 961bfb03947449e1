/*
 * Axis2 configuration whose content-type lookups never return null: when nothing is registered for
 * a type, it falls back to SOAP building and formatting.
 */
package com.tibco.bw.binding.soap.runtime.axis2;

import com.tibco.bw.binding.soap.runtime.context.MimeMessageFormatter;

import org.apache.axis2.builder.Builder;
import org.apache.axis2.builder.SOAPBuilder;
import org.apache.axis2.engine.AxisConfiguration;
import org.apache.axis2.transport.MessageFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWAxisConfiguration extends AxisConfiguration{
	
	private final Logger log = LoggerFactory.getLogger("com.tibco.bw.binding.soap");
	
	@Override
	public Builder getMessageBuilder(String contentType) {
		Builder builder = super.getMessageBuilder(contentType); 
		// When super finds no builder, a new SOAPBuilder is created on each call and not stored,
		// so later lookups for that type take this path again.
		if (builder == null) {
			if (log.isDebugEnabled()) {
				log.debug("Builder not found for content-type:"
						+ contentType
						+ ". Switching to default SOAP Message Builder");
			}
			builder = new SOAPBuilder();
		}
		
		return builder;
	}
	
	@Override
	public MessageFormatter getMessageFormatter(String contentType) {
		MessageFormatter messageFormatter=super.getMessageFormatter(contentType);
		if(messageFormatter==null){
			if (log.isDebugEnabled()) {
				log.debug("MessageFormatter not found for content-type:"
						+ contentType
						+ ". Switching to default SOAP MessageFormatter");
			}
			// Falls back to the same formatter source used for the text/xml and
			// application/soap+xml registrations.
			messageFormatter=MimeMessageFormatter.MIME_MESSAGE_FORMATTER_INST.getBWSoapMessageFormatter();
		}
		return messageFormatter;
	}

}
