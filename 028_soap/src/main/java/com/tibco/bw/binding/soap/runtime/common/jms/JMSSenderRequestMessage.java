/*
 * Adapts an outgoing Axis2 SOAP message context into the request-message view that a JMS sender
 * reads. For replies, the destination, reply-to, priority and expiration come from the sender
 * configuration or the caller's default. For requests, each is first looked up in a
 * JMSReferenceHeaders element of the override data stored on the context, with the same fallbacks
 * when it is absent. Serializing the body records an output format whose content type
 * getUserProperties reports, so the body must be read before the user properties for a
 * content-type property to appear. Application properties in an OtherProperties element are
 * schema-validated and flattened into typed JMS user properties, using validator factories cached
 * in a static map shared by all instances.
 */
package com.tibco.bw.binding.soap.runtime.common.jms;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.soap.BWSOAPBindingCoreException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.palette.jms.runtime.util.PropertyTypeQnameConstants;
import com.tibco.bw.binding.soap.runtime.context.AxisContext;
import com.tibco.bw.binding.soap.runtime.context.MimeMessageFormatter;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageConverter;
import com.tibco.bw.jms.shared.api.config.JMSDynamicProperty;
import com.tibco.bw.jms.shared.api.config.JMSUserProperty;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.xml.namespace.QName;

import org.apache.axiom.om.OMDocument;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMOutputFormat;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.transport.MessageFormatter;
import org.apache.axis2.transport.TransportUtils;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.processor.w3c.xs.validation.ValidatorFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.ValidationHandler;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.exceptions.SchemaExceptionCatcher;

/**
 * N is the node type of the processing context's model; inputData and every getElement result are
 * nodes of this type.
 */
public class JMSSenderRequestMessage<N> implements SenderRequestMessage {



	public static final String MULTIPART_RELATED = "multipart/related";
	public static final String MIME_VERSION = "mime-version";
	public static final String CONTENT_TYPE = "content-type";

	public static final String SOAP_11_CONTENT_TYPE = "text/xml";
	public static final String SOAP_12_CONTENT_TYPE = "application/soap+xml";
	public static final String SOAP_11 = "1.1";
	public static final String SOAP_12 = "1.2";

	private static final String PARAMETER_LIST_SEPARATOR = "; ";
	public static final String PARAMETER_BOUNDARY = "boundary";
	private static final String PARAMETER_START = "start";
	private static final String PARAMETER_CHARSET = "charset";
	private static final String UTF_8 = "utf-8";
	public static String SOAP_ACTION = "SoapAction";

	/**
	 * Shared by every instance and keyed by the TypedContext hash code; entries are only added, by
	 * createValidatorFactory.
	 */
	private static Map<Integer,ValidatorFactory> mValidatorFactoryMap =  Collections.synchronizedMap(new HashMap<Integer, ValidatorFactory>());
	public static final String XML_SCHEMA_INS_NS = "http://www.w3.org/2001/XMLSchema-instance";

	private MessageContext inMsgContext;
	private MessageContext outMsgContext;
	private SenderConfiguration senderConfig;
	private boolean isReplyMessage;
	/**
	 * Null until getBytes runs; getUserProperties adds content-type only once it is set.
	 */
	private OMOutputFormat format;
	/**
	 * Node taken from the "overrideJMSTransportConfig" property; when it is null, getElement
	 * returns null for every lookup and each header read falls back to configuration or the
	 * default.
	 */
	private N inputData = null;
	private ProcessingContext<N> pcx = null;
	private BindingContext bindingContext;
	private QName appPropsQName;
	/**
	 * Transient, so the span is left out of any Java serialization of this object.
	 */
	private transient Span span;
	private String tracerName;
	
	public JMSSenderRequestMessage(
			SenderConfiguration senderConfig,
			MessageContext msgContext,BindingContext bindingContext, QName appPropsQName, boolean isReplyMessage) 
	{
		this.outMsgContext= msgContext;
		// The paired inbound context may be null, and getCorelationId then treats it like missing
		// transport headers.
		this.inMsgContext = (MessageContext)msgContext.getProperty("axis2.inMsgContext");
		this.senderConfig = senderConfig;
		this.isReplyMessage=isReplyMessage;
		this.inputData = (N) msgContext.getProperty("overrideJMSTransportConfig");
		this.pcx = (ProcessingContext<N>) AxisContext.INSTANCE.getProcessingContext();
		this.bindingContext = bindingContext;
		this.appPropsQName = appPropsQName;
	}

	/**
	 * For requests, a JMSReplyDestination element that is present wins even when its text is
	 * empty, and that text is returned as it is; the configured name is used only when the element
	 * or its parent is missing.
	 */
	public String getReplyToName() {
		if (isReplyMessage) {
			return senderConfig.getReplyToDestinationName();
		} else {
			OMElement jmsRefereceHeaders = (OMElement) this.getElement(
					"http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest", "JMSReferenceHeaders");
			if (jmsRefereceHeaders != null && jmsRefereceHeaders.getFirstChildWithName(new QName("JMSReplyDestination")) != null) {
				String jmsReplyDestination = jmsRefereceHeaders.getFirstChildWithName(new QName("JMSReplyDestination")).getText();
				if (jmsReplyDestination == null || jmsReplyDestination.isEmpty()) {
				} 
				return jmsReplyDestination;
			} else {
				return senderConfig.getReplyToDestinationName();
			}
		}
	}

	public String getType() {
		return senderConfig.getTypeHeader();     
	}

	/**
	 * Uses two sources: inbound transport headers when they exist, otherwise the JMSCorrelationID
	 * reference header, where empty text is returned as null.
	 */
	public String getCorelationId() throws JMSException {
		if (inMsgContext==null || inMsgContext.getProperty("TRANSPORT_HEADERS") == null) {

			//read correlation id from ReferenceRequest soap header
			OMElement jmsRefereceHeaders = (OMElement) this.getElement(
					"http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest", "JMSReferenceHeaders");

			if(jmsRefereceHeaders!=null&&jmsRefereceHeaders.getFirstChildWithName(new QName("JMSCorrelationID"))!=null)
			{
				String JMSCorrelationID = jmsRefereceHeaders.getFirstChildWithName(new QName("JMSCorrelationID")).getText();
				if (JMSCorrelationID == null || JMSCorrelationID.isEmpty()) {
					return null;
				} else {
					return JMSCorrelationID;
				}

			} else {
				return null;
			} 


		} else {
			Map<String, Object> headers = (Map<String, Object>) inMsgContext.getProperty("TRANSPORT_HEADERS");
			String id = (String) headers.get("JMSCorrelationID");
			// Example: for a reply whose inbound headers hold JMSMessageID "ID:7" but no
			// JMSCorrelationID, "ID:7" is returned so the reply correlates to the request's
			// message id; a non-reply returns null on this path.
			if(id == null && isReplyMessage) {
				return (String) headers.get("JMSMessageID");
			}else if(id != null && isReplyMessage) {
				return id;
			}
			return null;
		}

	}

	/**
	 * @return destination
	 */
	public String getDestinationName() {
		// Replies always go to the configured destination; requests prefer a present
		// JMSTargetDestination element, even one with empty text.
		if (isReplyMessage) {
			return senderConfig.getDestination();
		} else {

			// read destination from ReferenceRequest soap header
			OMElement jmsRefereceHeaders = (OMElement) this.getElement(
					"http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest", "JMSReferenceHeaders");
			if(jmsRefereceHeaders!=null&&jmsRefereceHeaders.getFirstChildWithName(new QName("JMSTargetDestination"))!=null)
			{
				String jmsTargetDestination = jmsRefereceHeaders.getFirstChildWithName(new QName("JMSTargetDestination")).getText();
				if (jmsTargetDestination == null || jmsTargetDestination.isEmpty()) {
				} 
				return jmsTargetDestination;
			} else
				return senderConfig.getDestination();				

		}

	}
	
	public int getDeliveryMode(int defaultValue) {
		// Delivery mode always comes from the sender configuration, for requests and replies
		// alike.
		return senderConfig.getDeliveryMode();
	}

	/**
	 * If it is a reply message, it should read value from configuration. 
	 * Otherwise, it first read from ReferenceRequest header ;If it doesn't exist, read from configuration.
	 */
	public int getPriority(int defaultValue) {

		if (isReplyMessage) {
			return defaultValue;

		} else {
			// read priority from ReferenceRequest soap header
			OMElement jmsRefereceHeaders = (OMElement) this.getElement(
					"http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest", "JMSReferenceHeaders");

			if(jmsRefereceHeaders!=null&&jmsRefereceHeaders.getFirstChildWithName(new QName("JMSPriority"))!=null){
				// Integer.valueOf throws NumberFormatException for non-numeric or empty text such
				// as "high", so a malformed header does not fall back to defaultValue.
				int jmsPriority = Integer.valueOf(jmsRefereceHeaders.getFirstChildWithName(new QName("JMSPriority")).getText());

				return jmsPriority;
			}
			else 
				return defaultValue;
		}
	}

	/**
	 * If it is a reply message, it should read value from configuration. 
	 * Otherwise, it first read from ReferenceRequest header ;If it doesn't exist, read from configuration.
	 */
	public long getJMSExpiration(long defaultValue) {
		if (isReplyMessage) {
			return defaultValue;

		} else {

			// read timeToLive from ReferenceRequest soap header
			OMElement jmsRefereceHeaders = (OMElement) this.getElement(
					"http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest", "JMSReferenceHeaders");

			// Long.parseLong throws NumberFormatException for empty or non-numeric text instead of
			// falling back to defaultValue.
			if(jmsRefereceHeaders!=null&&jmsRefereceHeaders.getFirstChildWithName(new QName("JMSExpiration"))!=null)
			{
				// Parsed as a long, so values beyond the int range, such as 3000000000, are kept.
				long jmsExpiration = Long.parseLong(jmsRefereceHeaders.getFirstChildWithName(new QName("JMSExpiration")).getText());
				return jmsExpiration;
			}
			else
				return defaultValue;
		}


	}

	/**
	 * Always returns null; the body is offered only through the bytes and string getters.
	 */
	public <N> N getMessageBody() {
		return null;
	}

	public String getMessageBodyAsString() {
		try {
			// Each call serializes the whole message again through getBytes, which also replaces
			// the stored format.
			return new String(getBytes(), UTF_8);
		} catch (AxisFault | UnsupportedEncodingException e) {
			// The exception class name is the sole message argument, and the original exception is
			// kept as the cause.
			Object[] largs = { e.getClass().getName() };
			LocalizedMessage locMsg = null;
			locMsg = new LocalizedMessage(ImplMessageBundle.BW_REFERENCE_BINDING_JMS_MESSAGE_TO_STRING_EXCEPTION, largs);
			throw new BWSOAPBindingCoreException(locMsg,e);
		}
	}

	public byte[] getMessageBodyAsBytes() throws IOException {
		return getBytes();
	}

	/**
	 * Builds an output format that mirrors the outbound context's SOAP version, MTOM, SwA and
	 * charset settings, then writes the full message into memory through the shared BW SOAP
	 * formatter.
	 */
	private byte[] getBytes() throws AxisFault {

		OMOutputFormat format = new OMOutputFormat();

		format.setSOAP11(outMsgContext.isSOAP11());
		format.setDoOptimize(outMsgContext.isDoingMTOM());
		format.setDoingSWA(outMsgContext.isDoingSwA());
		format.setCharSetEncoding(TransportUtils.getCharSetEncoding(outMsgContext));

		// A boundary already recorded on the context is reused, so the format does not pick a
		// different one.
		Object mimeBoundaryProperty = outMsgContext.getProperty(org.apache.axis2.Constants.Configuration.MIME_BOUNDARY);
		if (mimeBoundaryProperty != null) {
			format.setMimeBoundary((String) mimeBoundaryProperty);
		}

		format.setAutoCloseWriter(true);
		//set here and use later
		this.format = format;

		MessageFormatter messageFormatter = MimeMessageFormatter.MIME_MESSAGE_FORMATTER_INST.getBWSoapMessageFormatter();
		if (messageFormatter == null) {
			throw new AxisFault("No MessageFormatter in MessageContext");
		} else {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			messageFormatter.writeTo(outMsgContext, format, output, false);
			return output.toByteArray();
		}
	
	}
	
	public boolean isEmpty() {
		return false;
	}


	public String getStringPropertyValue(String propertyName) {
		return null;

	}

	public int getIntPropertyValue(String propertyName, int defaultValue) {
		return 0;
	}

	/**
	 * Builds the properties in a fixed order: mime-version, content-type once the body is
	 * serialized, SoapAction for requests only, then one property per element found under
	 * OtherProperties.
	 */
	public List<JMSUserProperty> getUserProperties() {


		List<JMSUserProperty> userProperties = new ArrayList<JMSUserProperty>();

		// String.valueOf(1.0) yields "1.0", so mime-version is always the string "1.0".
		userProperties.add(new JMSUserProperty(MIME_VERSION, PropertyTypeQnameConstants.STRING_PRIMITIVE, String.valueOf(1.0)));

		if (format != null){
			userProperties.add(new JMSUserProperty(CONTENT_TYPE, PropertyTypeQnameConstants.STRING_PRIMITIVE, format.getContentType()));
		}

		if (!isReplyMessage) {

			String soapaction = null;
			OMElement jmsRefereceHeaders = (OMElement) this.getElement(	"http://www.tibco.com/namespaces/tnt/binding/soap/referencerequest", "JMSReferenceHeaders");
			if(jmsRefereceHeaders!=null&&jmsRefereceHeaders.getFirstChildWithName(new QName("soapaction"))!=null )
			{
				soapaction = jmsRefereceHeaders.getFirstChildWithName(new QName("soapaction")).getText();

			}
			// Only a missing soapaction element triggers the fallback to the action in the
			// outbound options; an element with empty text keeps its empty value.
			if (soapaction == null) {
				soapaction = outMsgContext.getOptions().getAction();
			}

			userProperties.add(new JMSUserProperty(SOAP_ACTION, PropertyTypeQnameConstants.STRING_PRIMITIVE, soapaction));

		}

		// A null namespace matches only an OtherProperties element that has no namespace.
		N customuserProperties = this.getElement(null, "OtherProperties");
		if (customuserProperties != null) {
			// OTHERPROPS: xsd:any type properties

			OMElement clone = ((OMElement) customuserProperties).cloneOMElement();
			OMNamespace xmlSchemaInsNS = SoapMessageConverter.getOMFactory().createOMNamespace(XML_SCHEMA_INS_NS, "xsi");
			OMNamespace typeNamespace = SoapMessageConverter.getOMFactory().createOMNamespace(appPropsQName.getNamespaceURI(), "bwns");
			// Example: with appPropsQName {urn:app}AppProps, the clone gets
			// xsi:type="bwns:AppProps" and bwns is bound to urn:app, so it is validated as that
			// type.
			final String attributeValue =  new StringBuilder().append("bwns:").append(appPropsQName.getLocalPart()).toString();

			AxisContext.INSTANCE.getTypedContext();

			//get the Schema from runtime module resolver
			SchemaComponentCache schemaComponentCache = this.bindingContext
					.getBwModuleSchemaWsdlResolver().resolveSchema(appPropsQName.getNamespaceURI(), null, null);
			final TypedContext newTypedContext = AxisContext.INSTANCE.getTypedContext(schemaComponentCache);		

			final ValidatorFactory validatorFactory = getValidatorFactory(newTypedContext);


			N validatedData = null;

			OMDocument doc = SoapMessageConverter.getOMFactory().createOMDocument();
			final OMElement partRef = clone;
			partRef.addAttribute("type", attributeValue, xmlSchemaInsNS);
			partRef.declareNamespace(typeNamespace);

			partRef.build();
			doc.addChild(partRef);

			ValidationHandler validator = validatorFactory.newXdmContentValidator();
			SchemaExceptionCatcher errors = new SchemaExceptionCatcher();
			validator.setSchemaExceptionHandler(errors);
			validator.setSchema(schemaComponentCache);



			// validate returns the typed document, whose first child element is the validated
			// OtherProperties clone.
			validatedData = (N) newTypedContext.validate(doc, validator, null);



			final TypedModel typedModel = newTypedContext.getModel();
			// The descendant axis covers every level below the root, so nested elements each
			// become properties too; text nodes have no local name and are skipped. Example: a
			// count element typed as xsd:int with text 5 yields a property named count of that
			// type with value "5".
			Iterable desendentsAxis = typedModel.getDescendantAxis(typedModel.getFirstChildElement(validatedData));
			
			final Iterator<N> childItr = desendentsAxis.iterator();
			while (childItr.hasNext()) {
				N node = childItr.next();
				//TODO: populate QName for xsi:type
				QName name =	typedModel.getTypeName(node);			

				if((typedModel.getLocalName(node)) != null) {

					userProperties.add(new JMSUserProperty(typedModel.getLocalName(node),name , typedModel.getStringValue(node)));
				}
			}


			return userProperties;
		}
		return userProperties;
	}




	/**
	 * Does an unsynchronized lookup first and goes through the synchronized creator only on a
	 * miss; the creator checks the map again, so concurrent misses for one key end up with a
	 * single stored factory.
	 */
	private static ValidatorFactory getValidatorFactory(
			TypedContext typedContext) {
		ValidatorFactory validatorFactory = mValidatorFactoryMap.get(typedContext.hashCode());
		if (validatorFactory == null) {
			validatorFactory = createValidatorFactory(typedContext);
		}

		return validatorFactory;
	}

	private static synchronized ValidatorFactory createValidatorFactory(
			TypedContext typedContext) {
		ValidatorFactory validatorFactory = mValidatorFactoryMap.get(typedContext.hashCode());
		if (validatorFactory == null) {
			validatorFactory = new ValidatorFactory(typedContext);
			mValidatorFactoryMap.put(typedContext.hashCode(), validatorFactory);
		}
		return validatorFactory;
	}


	/**
	 * <p>Get the element with the specified local name and namespace</p>
	 * @param namespace the namespace. Can be null to get the element with no namespace
	 * @param elementName  the local name
	 * @return the element found.
	 */
	private N getElement(String namespace, String elementName) {

		if (inputData != null) {
			Model<N> model = pcx.getModel();
			N element = model.getFirstChildElementByName(inputData, namespace, elementName);
			return (element);
		} else {
			return null;
		}
	}

	
	public Serializable getMessageBodyAsSerializableObject() {
		return null;
	}



	public List<JMSDynamicProperty> getDynamicProperties() {
		return null;
	}

	/**
	 * Holds whatever the caller set through setActivitySpan; null until then.
	 */
	public Span getActivitySpan() {
		return span;
	}

	/**
	 * Set the activity span to message as contextual data
	 * @param span
	 */
	public void setActivitySpan(Span span) {
		this.span = span;
	}

	public String getTrace() {
		return tracerName;
	}

	public void setTracerName(String tracerName) {
		this.tracerName = tracerName;
	}

}
