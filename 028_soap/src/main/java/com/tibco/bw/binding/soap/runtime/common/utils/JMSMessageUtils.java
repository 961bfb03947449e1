/*
 * Reads JMS settings for a SOAP reference binding from its WSDL, and maps JMS property names to
 * MIME header names. Each WSDL reader looks up the definitions through CacheUtils.getWsdlCache,
 * passing the binding model's WSDL location as the base resource location. It then walks from
 * service to endpoint (and, for the message type, on to the binding) to find a JMS extension
 * element and read an attribute or its text. When a value is not found, the readers fall back to
 * defaults: the unified domain, the text message type, or a null destination.
 */
package com.tibco.bw.binding.soap.runtime.common.utils;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.soap.model.axis2.JMSMessageType;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.runtime.common.SOAPJMSConstants;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.jms.shared.api.config.ConnectionDomain;

import javax.xml.namespace.QName;

import org.genxdm.wsdl.TextContainer;
import org.genxdm.wsdl.components.Binding;
import org.genxdm.wsdl.components.Endpoint;
import org.genxdm.wsdl.components.Service;
import org.genxdm.wsdl.extension.Extension;
import org.genxdm.wsdl.extension.UnrecognizedExtension;
import org.genxdm.wsdl.v11.Definitions;

public class JMSMessageUtils {



	/**
	 * Scans the name pairs in SOAPJMSConstants.JMS_TO_MIME_HEADERS, where column 0 is the JMS name
	 * and column 1 its replacement. A name with no pair comes back unchanged, and if a JMS name
	 * appears more than once, the last pair wins. propertyName must not be null.
	 */
	public static String jmsToMimeHeader(final String propertyName){
		String retPropertyName = propertyName;
		for(int i = 0; i < SOAPJMSConstants.JMS_TO_MIME_HEADERS.length; i++){
			if (propertyName.equals(SOAPJMSConstants.JMS_TO_MIME_HEADERS[i][0]))
				retPropertyName = SOAPJMSConstants.JMS_TO_MIME_HEADERS[i][1];
		}
		return retPropertyName;
	}

	/**
	 * Extension element matched on the port, used both for its destination attribute and for its
	 * text content.
	 */
	static final QName jmstargetAddressQName = new QName("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS","targetAddress");
	/**
	 * Extension element matched on the WSDL binding, used to read the message format.
	 */
	static final QName bindingQName = new QName("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS","binding");
	/**
	 * Attribute names with no namespace, read from the matched extension elements.
	 */
	static final QName jmsDestinationAtt = new QName("","destination");
	static final QName mesageFormatAtt = new QName("","messageFormat");

	/**
	 * Get the JMS messaging Style from the WSDL
	 * @param bindingCtx
	 * @param bindingModel
	 * @param moduleCache
	 * @param jmstype
	 * @return
	 */
	public static ConnectionDomain getMessagingStyleFromWSDL(final BindingContext bindingCtx, final SOAPReferenceBinding bindingModel, final LocCacheService moduleCache, final String jmstype){

		final String portName = bindingModel.getPortName();
		QName serviceQName = bindingModel.getServiceQName();
		final String locationURI = bindingModel.getWsdlLocation();
		// getWsdlCache throws BWSOAPBindingCoreException if no WSDL resolves for the service
		// namespace. The service and port named in the binding model must exist in the resolved
		// WSDL.
		final Definitions module = CacheUtils.getWsdlCache(bindingCtx , serviceQName.getNamespaceURI(),null, locationURI);
		final Service service = module.getService(serviceQName);

		final Endpoint port = service.getEndpoint(portName);
		port.getExtensions();

		String messageStyle = null;

		// If several targetAddress extensions are present, the destination attribute of the last
		// one is used.
		for(final Extension extension : port.getExtensions()){
			if(extension.getElementQName().equals(jmstargetAddressQName) && extension instanceof UnrecognizedExtension){
				final UnrecognizedExtension jmsExt = (UnrecognizedExtension)extension;
				messageStyle = jmsExt.getAttributeValue(jmsDestinationAtt);
			}
		}
		// Compared case-insensitively with the enum's string form. A missing attribute (null) or
		// any other value falls through to UNIFIED.
		if(ConnectionDomain.QUEUE.toString().equalsIgnoreCase(messageStyle)){
			return ConnectionDomain.QUEUE;
		} else if(ConnectionDomain.TOPIC.toString().equalsIgnoreCase(messageStyle)){
			return ConnectionDomain.TOPIC;
		} else{
			return ConnectionDomain.UNIFIED;
		}
	}

	/**
	 * Get the JMS message type form the WSDL
	 * @param bindingModel
	 * @param moduleCache
	 * @param jmstype
	 * @param bindingCtx
	 * @return
	 */
	public static String getMessageTypeFromWSDL(final SOAPReferenceBinding bindingModel,final LocCacheService moduleCache,final String jmstype, final BindingContext bindingCtx){
		final String portName = bindingModel.getPortName();
		final QName serviceQName = bindingModel.getServiceQName();
		final String locationURI = bindingModel.getWsdlLocation();
		final Definitions module = CacheUtils.getWsdlCache(bindingCtx, serviceQName.getNamespaceURI(), null, locationURI);
		final Service service = module.getService(serviceQName);

		String attValue = null;
		final Endpoint port = service.getEndpoint(portName);
		// The message format is read from the binding the port refers to, not from the port
		// itself.
		final Binding binding = module.getBinding(port.getBindingName());
		for(final Extension extension : binding.getExtensions()){
			if(extension.getElementQName().equals(bindingQName) && extension instanceof UnrecognizedExtension){
				final UnrecognizedExtension jmsExt = (UnrecognizedExtension)extension;
				attValue = jmsExt.getAttributeValue(mesageFormatAtt);
			}
		}
		// Only a case-insensitive match of the bytes literal gives BYTES. A missing or unknown
		// format yields the text literal.
		if(JMSMessageType.BYTES.getLiteral().equalsIgnoreCase(attValue)){ 			// Bytes
			return JMSMessageType.BYTES.getLiteral();
		} else if( JMSMessageType.TEXT.getLiteral().equalsIgnoreCase(attValue)){	// Text
			return JMSMessageType.TEXT.getLiteral();
		} else {																					// Default value is Text
			return JMSMessageType.TEXT.getLiteral();
		}
	}

	/**
	 * Get the JMS Destinations form the WSDL
	 * @param bindingModel
	 * @param bindingContext
	 * @param moduleCache
	 * @param jmstype
	 * @return
	 */
	public static String getDestinationFromWSDL(final SOAPReferenceBinding bindingModel, final BindingContext bindingContext,final LocCacheService moduleCache, final String jmstype){
		final String portName = bindingModel.getPortName();
		final QName serviceQName = bindingModel.getServiceQName();
		final String locationURI = bindingModel.getWsdlLocation();
		final Definitions module = CacheUtils.getWsdlCache(bindingContext, serviceQName.getNamespaceURI(), null, locationURI);
		final Service service = module.getService(serviceQName);
		final Endpoint port = service.getEndpoint(portName);
		final Iterable<Extension> contents = port.getExtensions();
		contents.iterator();

		String value = null;

		for(final Extension extension : port.getExtensions()){
			// Matches the same element as the messaging style, but reads its text content rather
			// than its destination attribute. The method returns null when no such element is a
			// TextContainer.
			if(extension.getElementQName().equals(jmstargetAddressQName) && extension instanceof TextContainer){
				final TextContainer jmsExt = (TextContainer)extension;
				value = jmsExt.getContent();
			}
		}
		return value;
	}

}
