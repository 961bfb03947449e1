/*
 * Moves SOAP attachments between Axiom message trees and the Axis2 message context, in both
 * directions, through static helpers that keep no per-call state. On the way out,
 * handleOutgoingAttachmentsOnMsg works in one of two modes. Without MTOM it turns configured
 * base64 parts into SwA attachments. With MTOM it validates each part against the WSDL schema and
 * marks base64Binary text as optimized. Either way it switches the chosen mode on through the
 * client Options or the service message context. On the way in, processInComingAttachmentsOnMsg
 * either sorts each MIME stream into one of two envelope elements stored as context properties,
 * or, for MTOM, hands optimized binary text to a persistence manager.
 */
package com.tibco.bw.binding.soap.runtime.context;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPBinding;
import com.tibco.bw.binding.soap.runtime.api.PersistenceManager;
import com.tibco.bw.binding.soap.runtime.common.AttachmentPersistenceConfigurationFactory;
import com.tibco.bw.binding.soap.runtime.common.utils.CacheUtils;
import com.tibco.bw.binding.soap.runtime.common.utils.MimePartUtils;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageConverter;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageFormat;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;

import org.apache.axiom.attachments.Attachments;
import org.apache.axiom.attachments.ByteArrayDataSource;
import org.apache.axiom.attachments.IncomingAttachmentInputStream;
import org.apache.axiom.attachments.IncomingAttachmentStreams;
import org.apache.axiom.om.OMDocument;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNode;
import org.apache.axiom.om.OMText;
import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.util.UIDGenerator;
import org.apache.axiom.util.base64.Base64Utils;
import org.apache.axis2.client.Options;
import org.apache.axis2.context.MessageContext;
import org.genxdm.processor.w3c.xs.validation.ValidatorFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.ValidationHandler;
import org.genxdm.wsdl.v11.MessageDefinition.Part;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.exceptions.SchemaExceptionCatcher;
import org.genxdm.xs.types.Type;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttachmentHelper {
	
	/**
	 * Caches one ValidatorFactory per typed context, keyed by that context's hashCode rather than
	 * by the context itself; the synchronized wrapper lets getValidatorFactory read it without
	 * holding the class lock.
	 */
	private static Map<Integer, ValidatorFactory> mValidatorFactoryMap = Collections.synchronizedMap(new HashMap<Integer, ValidatorFactory>());
	private static final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");
    
	/**
	 *  Handles outgoing attachments. Without MTOM, parts configured as MIME
	 *  attachments are decoded and added as SwA attachments; with MTOM,
	 *  base64Binary content is marked as optimized.
	 *
	 * @param message the <code>Nodes</code>
	 * @param messageFormat the <code>SoapMessageFormat</code>
	 */
    public static <N> void handleOutgoingAttachmentsOnMsg(MessageContext outMessageContext, SoapMessageFormat messageFormat,
    			N message[], boolean isService, String wsdlLocation, BindingContext bindingCtx) 
    {
    	List<Part> inlineAttachments = null;
		// Becomes true once any configured part has matched an element, and only then is SwA
		// switched on below.
		boolean hasAttachment = false;

		// SwA and MTOM are exclusive: this branch always returns, so the schema validation below
		// runs only for MTOM formats.
		if( !messageFormat.isMTOM() ) {

			Options options = null;
			// The list is iterated without a null check, so a non-MTOM format must return a list;
			// an empty one adds no attachments and leaves SwA off.
			inlineAttachments = messageFormat.getMimeAttachmentConfigurations();
			Iterator iterator = inlineAttachments.iterator();
			while(iterator.hasNext()){
				Part part = (Part)iterator.next();
				// Matching is by element local name, with each configured part checked against
				// every message part; two elements with the same name would each become a separate
				// attachment with its own content ID.
				for( N msgPart : message){
					OMElement element = (OMElement) msgPart;
					if (part.getName().equals(element.getLocalName())) {
						// The matched element's first child must be the text node holding base64
						// data; the decoded bytes travel as the attachment, while the element
						// itself stays in the body.
						OMText content = (OMText) element.getFirstOMChild(); 
						byte [] byteArr = Base64Utils.decode(content.getText());
						ByteArrayDataSource dataSource = new ByteArrayDataSource(byteArr);
						DataHandler dataHandler = new DataHandler(dataSource);
						
						// Generating the content ID 
	            		String contentId = createContentId(part.getName()); 
	            		//Add attachment
	            		outMessageContext.addAttachment(contentId, dataHandler);
	            		hasAttachment = true;
					}
				}
			}

			// A client turns SwA on in its Options, forces the SOAP 1.1 envelope namespace and
			// returns at once; a service instead sets the property on the outgoing message context
			// below.
			if (!isService && hasAttachment) {
				options = outMessageContext.getOptions();
				options.setProperty("enableSwA", "true");
				options.setSoapVersionURI("http://schemas.xmlsoap.org/soap/envelope/");
				return;
			}

			if (hasAttachment)
				outMessageContext.setProperty("enableSwA", "true");

			return;
		}

		// validateNode uses this schema cache for the WSDL namespace and location to resolve part
		// types and to follow type derivation.
		SchemaComponentCache xsdCache = CacheUtils.getSchemaCache(messageFormat.getModuleCache(),
				messageFormat.getWsdlNameSpace(), wsdlLocation, bindingCtx);
		// Validate the return node for MTOM
		validateNode(message, messageFormat, xsdCache);

		Options options = null;
		// Same client and service split as for SwA, but here MTOM is enabled even when no part was
		// optimized.
		if (!isService) {
			// Enable MTOM on the client options
			options = outMessageContext.getOptions();
			options.setProperty("enableMTOM", "true");
		} else {
			// Enable MTOM on the message context
		outMessageContext.setProperty("enableMTOM", "true");
		}	
    }
    
    /**
	 * Validates the element with base64Binary
	 */
	private static <N> void validateNode(N [] message, SoapMessageFormat messageFormat, SchemaComponentCache scc) 
	{	
		AxisContext.INSTANCE.getTypedContext();
		// Binding the typed context to the schema cache lets validation give the part's nodes
		// schema type names.
		TypedContext newTypedContext = AxisContext.INSTANCE.getTypedContext(scc);
		boolean isTyped = messageFormat.isTyped();

		QName base64Binary = new QName("http://www.w3.org/2001/XMLSchema", "base64Binary");
		ValidatorFactory validatorFactory = getValidatorFactory(newTypedContext);
		for( N part : message){
			OMElement partRef = (OMElement) part;

			// For a typed format, the part's declared type is found by matching the part name to
			// the element's local name. For example, part "photo" of type xs:base64Binary, or of a
			// type restricting it, has its first text child optimized and skips validation, though
			// without the content ID that setNodeAsOptimized assigns. Any other type falls through
			// to validation.
			if( isTyped ) {
				QName partTypeName = null;
				Type baseType = null;
				for( Part partDef : messageFormat.getParts() ){
					if( partDef.getName().equals(partRef.getLocalName()) ) {
						partTypeName = partDef.getType();
						break;
					}
				}

				if( partTypeName != null ) {
					baseType = scc.getComponentProvider().getTypeDefinition(partTypeName);
				}

				if( baseType != null && isBaseTypeBase64Binary(baseType) ) {
					((OMText)partRef.getFirstOMChild()).setOptimize(true); 
					continue;
				}
			}

			// build() reads the whole subtree in before the part is placed under a fresh document,
			// which the typed context then validates.
			N validatedData = null;
			OMDocument doc = SoapMessageConverter.getOMFactory().createOMDocument(); 
			partRef.build();
			doc.addChild(partRef);

			// A new validator and a new error catcher are made for each part, against the same
			// schema cache.
			ValidationHandler validator = validatorFactory.newXdmContentValidator();
			SchemaExceptionCatcher errors = new SchemaExceptionCatcher();
			validator.setSchemaExceptionHandler(errors);
			validator.setSchema(scc);           
			validatedData = (N)newTypedContext.validate(doc, validator, null);

			// create the iterator for the validated data
			// to make the xop enabled only for the base64Binary
			// parts. 
			TypedModel typedModel = newTypedContext.getModel();
			// The validated tree, starting at its first child element, and the original part are
			// walked in document order side by side. Nodes are paired by position, and each
			// decision made from a validated node's type name is applied to its paired original
			// node.
			Iterable desendentsAxis = typedModel.getDescendantOrSelfAxis(typedModel.getFirstChildElement(validatedData));
			Iterator<N> childItr = desendentsAxis.iterator();
			Iterable desendentsAxisOrig = typedModel.getDescendantOrSelfAxis(part);
			Iterator<N> childItrOrig = desendentsAxisOrig.iterator();

			while (childItr.hasNext() && childItrOrig.hasNext()) {
				N node = childItr.next();

				Object firstChild = typedModel.getFirstChild(node);
				Object lastChild = typedModel.getLastChild(node);

				N nodeOrig = childItrOrig.next();

				Object firstChildOrig = typedModel.getFirstChild(nodeOrig);
				Object lastChildOrig = typedModel.getLastChild(nodeOrig);

				// When an original node has no children but its validated counterpart has text as
				// both first and last child, the validated walk is advanced one extra step. This
				// keeps the pairs aligned, for example empty <a/> against validated <a>text</a>.
				if (firstChildOrig == null && lastChildOrig == null) {
					if (firstChild!=null && lastChild!=null && (firstChild instanceof OMText) && (lastChild instanceof OMText)){
						firstChild = childItr.next();
					}
				}
				// A node typed exactly xs:base64Binary, or by a schema type derived from it, has
				// its paired original node optimized.
				QName name = typedModel.getTypeName(node);
				if (name.equals(base64Binary)) {
					// Optimize the node
					setNodeAsOptimized(nodeOrig);
				} else {
					Type baseType = scc.getComponentProvider().getTypeDefinition(name);
					if (isBaseTypeBase64Binary(baseType)) {
						setNodeAsOptimized(nodeOrig);
					}
				}
			}

		}

	}    
  
	/**
	 * The element's first child must be a text node. Marking it optimized lets MTOM send it as a
	 * binary attachment, and it gets a fresh content ID built from the element's local name.
	 */
	private static <N> void setNodeAsOptimized(N nodeOrig) {
		
		OMElement axiomNode = (OMElement)nodeOrig;
		((OMText)axiomNode.getFirstOMChild()).setOptimize(true); 
		((OMText)axiomNode.getFirstOMChild()).setContentID(createContentId(axiomNode.getLocalName()));
	}    
	
	/**
	 * Walks the base-type chain until it reaches null and returns true if any type on it is
	 * xs:base64Binary. For example, a simple type restricting base64Binary matches on the second
	 * step, and a null argument returns false.
	 */
	private static boolean isBaseTypeBase64Binary(Type baseType) {
		
		while (baseType != null) {
			final String namespaceQ = baseType.getTargetNamespace();
			final String localName = baseType.getLocalName();
			if (namespaceQ.equals("http://www.w3.org/2001/XMLSchema") && localName.equals("base64Binary")) {
				return true;
			}
			baseType = baseType.getBaseType();
		}
		return false;
	}
		
	/**
	 * Reads the map without the class lock and calls the synchronized createValidatorFactory only
	 * on a miss; that method checks the map again, so concurrent first callers for one key share a
	 * single factory.
	 */
	private static ValidatorFactory getValidatorFactory(TypedContext typedContext){
         ValidatorFactory validatorFactory = mValidatorFactoryMap.get(typedContext.hashCode());
         if( validatorFactory == null )
             validatorFactory = createValidatorFactory(typedContext);
         
         return validatorFactory;
     }
     
 	
	private synchronized static ValidatorFactory createValidatorFactory(TypedContext typedContext) {
		ValidatorFactory validatorFactory = mValidatorFactoryMap.get(typedContext.hashCode());
		 if( validatorFactory == null ) {
			 validatorFactory = new ValidatorFactory(typedContext);
			 mValidatorFactoryMap.put(typedContext.hashCode(), validatorFactory);
		 }
		return validatorFactory;
	}
    
    /**
     * Create a ContentId for the AXIS2 Attachments
     * 
     * @param partName
     * @return
     */
    private static String createContentId(String partName){
    	
		// Builds the part name, "=", a generated UID and a fixed domain suffix, for example
		// "photo=" followed by the UID. The "=" is one of the separators the inbound matching
		// accepts after a part name.
		String uid = UIDGenerator.generateUID();
		StringBuffer sb = new StringBuffer();
		sb = sb.append(partName).append("=").append(uid).append("@tibco.com");
	    return sb.toString();
    }
    
    /**
     * Collects the incoming attachments into MIME envelope elements
     * and stores them on the message context.
     */
    
public static <N> void processInComingAttachmentsOnMsg( 
			MessageContext inMessageCtx, 
			SoapMessageFormat msgFormat, 
			boolean isService,
			Map<String, Object> properties, QName operationName, String bindingName,
			BindingContext bindingCtx) throws IOException, InterruptedException {

		boolean isMTOM = msgFormat.isMTOM();
		// May be null, which turns off MTOM persistence further down.
		AttachmentPersistenceConfiguration attachmentPersistenceConfiguration = getAttachmentPersistenceConfiguration(msgFormat);
		List<Part> inlineAttachments = msgFormat.getMimeAttachmentConfigurations();
		// Two envelopes are built: this one ends up under "contextMimeEnvelope", and the one below
		// under "InputAttachments" with the parts that match configured inline attachments.
		OMElement mimeEnvelopeElement = SoapMessageConverter.getOMFactory().createOMElement(new QName("MimeEnvelopeElement"));
		OMElement inlineAttachmentsMimeEnvelopeElement = SoapMessageConverter.getOMFactory()
				.createOMElement(new QName("MimeEnvelopeElement"));

		Attachments attachments = inMessageCtx.getAttachmentMap();

		if( !isMTOM ) {

			// Without attachments, both properties are still set below, each holding an empty
			// envelope element.
			if( attachments != null && attachments.getContentIDList().size() != 0 ) {

				IncomingAttachmentStreams inStreams = attachments.getIncomingAttachmentStreams();
				// Streams are read in order. A failure fetching the next one logs a localized
				// malformed-MIME error naming the operation, binding and application, then stops
				// and keeps the parts already collected.
				while(inStreams.isReadyToGetNextStream()) {
					IncomingAttachmentInputStream stream = null;
					   
					try {

						stream = inStreams.getNextStream();
					}catch(Exception e) {
						if (logger.isErrorEnabled()) {
							Object[] largs = { operationName, bindingName, bindingCtx.getApplicationName(), bindingCtx.getApplicationVersion()};
							LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_SOAP_BINDING_MALFORMED_MIME_MESSAGE_EXCP, largs);
							logger.error(locMsg.getLocalizedMessage());
						}
						break;
					}

					if( stream == null )
						break;

					String contentIdValue = stream.getContentId();
					OMElement mimePart = null;
					// A null result from getMimePart means this attachment is left out of both
					// envelopes.
					mimePart = MimePartUtils.getMimePart(stream, attachmentPersistenceConfiguration, isMTOM, properties);
					boolean candidateForInline = false;
					if (inlineAttachments != null && inlineAttachments.size() > 0) {
						Iterator iterator = inlineAttachments.iterator();
						while (iterator.hasNext()) {
							Part part = (Part)iterator.next();
							// A part counts as inline when its content ID, including the leading
							// "<", starts with a configured part name followed by "=", "@" or ">".
							// For example, "<photo=…>" and "<photo@host>" match part "photo".
							String prefix = "<" + part.getName();
							// The length check guards charAt, and the separator test keeps longer
							// names from matching. For example, with part "photo", content ID
							// "<photos=x>" yields 's', which is not in "=@>", so that attachment
							// is not inline.
							if ( contentIdValue.startsWith(prefix) && contentIdValue.length() > prefix.length()
									&& "=@>".indexOf(contentIdValue.charAt(prefix.length())) >= 0 ) {
								candidateForInline = true;
								break;
							}
						} 

					}

					// Inline parts go to the InputAttachments envelope. One that also has a
					// fileName child is copied into the context envelope as a clone, so that no
					// element sits under two parents.
					if (candidateForInline && mimePart != null) {
						inlineAttachmentsMimeEnvelopeElement.addChild(mimePart);
						if( mimePart.getFirstChildWithName(new QName("fileName")) != null) 
							mimeEnvelopeElement.addChild( mimePart.cloneOMElement() );
					} else {
						if( mimePart != null )
							mimeEnvelopeElement.addChild(mimePart);
					}

				}

			    inMessageCtx.setProperty("InputAttachments", inlineAttachmentsMimeEnvelopeElement);
				inMessageCtx.setProperty("contextMimeEnvelope", mimeEnvelopeElement);
				return;
			}

			inMessageCtx.setProperty("contextMimeEnvelope", mimeEnvelopeElement);
			inMessageCtx.setProperty("InputAttachments", inlineAttachmentsMimeEnvelopeElement);
			return;
		}

		// With MTOM, nothing happens without a persistence configuration, and this path never sets
		// InputAttachments.
		if( attachmentPersistenceConfiguration != null ) {

			PersistenceManager persistenceManager = AttachmentPersistenceConfigurationFactory.getPresistenceManager(attachmentPersistenceConfiguration);
			
			SOAPBody body = inMessageCtx.getEnvelope().getBody();

			//construct the iterator for the OM tree
			Iterator itr = body.getDescendants(false);
			while(itr.hasNext()) {

				OMNode node = (OMNode)itr.next();
				if (node.getType() != OMNode.TEXT_NODE) {
					continue;
				}
				OMText textNode = (OMText) node;
				// Only text nodes that are both optimized and binary, that is MTOM attachments,
				// are persisted; all other text stays as it is.
				if (!textNode.isOptimized() || !textNode.isBinary())
					continue;

				DataHandler dataHandler = (DataHandler)textNode.getDataHandler();
				// The persistence manager stores the attachment and returns an element describing
				// it; a null result leaves the text node in the body.
				OMElement fileElement = persistenceManager.persistMTOMAttachment(attachmentPersistenceConfiguration, dataHandler, properties);

				if( fileElement != null ) {

					// Removing through the iterator drops the binary text from the body while
					// keeping the walk valid.
					itr.remove();

					mimeEnvelopeElement.addChild( fileElement );
					// Set again on each persisted attachment, always with the same envelope
					// element.
					inMessageCtx.setProperty("contextMimeEnvelope", mimeEnvelopeElement);
				}
			}

		}
	}
    
    /**
     * Get attachmentPersistenceConfiguration based on model
     * 
     * @param msgFormat
     * @return
     */
    private static AttachmentPersistenceConfiguration getAttachmentPersistenceConfiguration( SoapMessageFormat msgFormat) {

    	// Uses the operation's persistence configuration when present; otherwise the binding
    	// model, which must be a SOAPBinding, supplies one.
    	AttachmentPersistenceConfiguration pc = msgFormat.getOperationConfiguration().getPersistenceConfiguration();
    	if (pc == null || pc.equals("")) {
    		SOAPBinding model = (SOAPBinding) msgFormat.getBindingConfiguration().getBindingModel();
    		pc = model.getPersistenceConfiguration(); 
    	}
    	return pc;
    	
    }
    

}
