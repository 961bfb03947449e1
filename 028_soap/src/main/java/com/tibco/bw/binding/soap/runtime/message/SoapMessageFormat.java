/*
 * Builds, in the constructor, a description of one SOAP operation message for one direction, from
 * the binding model and WSDL definitions loaded through CacheUtils.getWsdlCache. The description
 * covers style, use, attachment style and the message's parts, split into body, header and MIME
 * attachment lists, plus context-header lists for unbound and undescribed headers. On the service
 * side, parts are sorted by the message part configurations. On the reference side, the WSDL
 * binding's extensions for the operation are walked instead. For fault messages, the fault name,
 * element and type are also resolved. Every field is filled in the constructor, and getters only
 * read it afterward.
 */
package com.tibco.bw.binding.soap.runtime.message;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.EndpointConfiguration;
import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.BodyPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MIMEPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration;
import com.tibco.bw.binding.soap.runtime.common.utils.CacheUtils;
import com.tibco.bw.binding.soap.runtime.context.ContextHeader;
import com.tibco.bw.cache.runtime.loc.LocCacheService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.genxdm.wsdl.Contained;
import org.genxdm.wsdl.components.Binding;
import org.genxdm.wsdl.components.BindingMessageReference;
import org.genxdm.wsdl.components.BindingOperation;
import org.genxdm.wsdl.components.Interface;
import org.genxdm.wsdl.components.Operation;
import org.genxdm.wsdl.extension.Extension;
import org.genxdm.wsdl.patterns.Direction;
import org.genxdm.wsdl.v11.Definitions;
import org.genxdm.wsdl.v11.MessageDefinition;
import org.genxdm.wsdl.v11.MessageDefinition.Part;
import org.genxdm.wsdl.v11.MessageReference;
import org.genxdm.wsdl.v11.mime.MimeContainer;
import org.genxdm.wsdl.v11.mime.MimeContent;
import org.genxdm.wsdl.v11.soap.SoapBody;

/**
 * Built once per operation message; apart from setSoapVersion, nothing changes its state after
 * construction.
 */
@SuppressWarnings("deprecation")
public class SoapMessageFormat {

	private SOAPOperationConfiguration operationConfiguration;

	private MessageDirection messageDirection;
	private SOAPMessageConfiguration soapMessageConfiguration;
	private BindingType bindingType;
	private String use;
	private String style;
	/**
	 * Starts empty and is replaced only by a non-blank encodingStyle attribute, so a later
	 * extension without one keeps the value from an earlier one.
	 */
	private String encodingStyle = "";
	private final BindingConfiguration bindingConfiguration;
	private QName operationName;
	private String soapVersion;

	/**
	 * Every part of the configured WSDL message in declaration order, filled by setParts.
	 */
	private List<Part> parts;
	/**
	 * The body, header and attachment lists are each recreated by setBodyAndHeaderParts (service)
	 * or setPartsForReference (reference), and are exposed directly by their getters.
	 */
	private ArrayList<Part> bodyPartconfigurations;
	private ArrayList<Part> headerPartconfigurations;
	private ArrayList<Part> mimeAttachmentConfigurations;

	private LocCacheService moduleCache;

	private QName faultElementName;
	private QName faultTypeName;

	public QName getFaultTypeName() {
		return faultTypeName;
	}

	public QName getFaultElementName() {
		return faultElementName;
	}

	private boolean isFault;
	private QName faultQName;

	public QName getFaultQName() {
		return faultQName;
	}

	private String wsdlNameSpace;
	/**
	 * True when the message's first part has no element, meaning it is declared by type; it drives
	 * how setFaultName builds the fault element name.
	 */
	private boolean isTyped;

	private List<ContextHeader> unboundHeaderConfigs;

	private List<ContextHeader> undescribeHeaderConfigs;

	private boolean isMTOM;

	private BindingContext bindingContext;

	public SoapMessageFormat(SOAPOperationConfiguration opconfig,
			SOAPMessageConfiguration soapMessageConfiguration,
			MessageDirection direction, BindingConfiguration bindingConfiguration,
			BindingContext bindingContext, QName operationName,
			LocCacheService moduleCache, boolean isService) {

		// The binding model must be a SOAPBinding, or this cast throws ClassCastException.
		SOAPBinding binding = (SOAPBinding) bindingConfiguration.getBindingModel();
		this.soapVersion = binding.getSoapVersion();
		this.operationName = operationName;
		this.bindingConfiguration = bindingConfiguration;
		this.operationConfiguration = opconfig;
		String oprAttachStyle = operationConfiguration.getAttachmentStyle();
		this.bindingContext = bindingContext;
		String bindingAttachStyle = binding.getAttachmentStyle();
		// The operation's attachment style wins; the binding-level value is consulted only when
		// the operation's value is neither MTOM nor SwA.
		setAttchmentStyle(oprAttachStyle, bindingAttachStyle);
		// The port type comes from the EMF container of the operation configuration, and its WSDL
		// is loaded only to find the operation for fault lookup.
		QName portTypeQName = ((SOAPBinding) operationConfiguration.eContainer()).getPortTypeQName();
		
		String locationURI =  binding.getPortTypeWSDLLocation();
		Definitions module = CacheUtils.getWsdlCache(bindingContext, portTypeQName.getNamespaceURI(), null, locationURI);		
		Interface portType = module.getInterface(portTypeQName);
		Operation operation = portType.getOperation(operationName.getLocalPart());

		this.moduleCache = moduleCache;
		this.messageDirection = direction;
		this.soapMessageConfiguration = soapMessageConfiguration;
		// When the operation's binding type has a style, its encoding is used as well, and the
		// binding-level type is ignored entirely.
		this.bindingType = opconfig.getBindingType();
		// fall back to the binding-level style and use when the operation has none
		if (bindingType == null || bindingType.getStyle() == null)
		{
			bindingType = binding.getBindingType();
			use = bindingType.getEncoding();
			if (bindingType.getStyle() != null) {
				style = bindingType.getStyle();
			} else {
				// With no style at either level, for example a binding type whose style is null,
				// the style defaults to "Document".
				style = "Document";
			}
		} else {
			use = bindingType.getEncoding();
			style = bindingType.getStyle();
		}
		wsdlNameSpace = soapMessageConfiguration.getMessageQName()
		.getNamespaceURI();
		// setParts must run before setFaultName, because setFaultName reads isTyped, which
		// setParts computes.
		parts = new ArrayList<Part>();
		setParts(moduleCache);
		// Service and reference sides fill the body, header and attachment lists by different
		// rules; both return the unbound context headers.
		if (isService) {
			setBodyAndHeaderParts(moduleCache);
			unboundHeaderConfigs = setUnboundHeadersForService(soapMessageConfiguration
					.getUnboundHeaderConfigurations(),binding,moduleCache);

		} else {
			unboundHeaderConfigs = setPartsForReference(
					(SOAPReferenceBinding) binding, moduleCache);

		}// end of else
		if (messageDirection.equals(MessageDirection.FAULT_LITERAL)) {
			this.isFault = true;
			setFaultName(operation,moduleCache);
		}
		undescribeHeaderConfigs = setundescribedHeaders(soapMessageConfiguration
				.getUndescribedHeaderConfigurations(),moduleCache);
	}

	public LocCacheService getModuleCache() {
		return moduleCache;
	}

	/**
	 * oprAttachStyle must be non-null, since a switch on a null String throws
	 * NullPointerException. Any other value recurses once with the binding's value and null; for
	 * example, operation "None" with binding "MTOM" gives isMTOM true.
	 */
	private void setAttchmentStyle(String oprAttachStyle,
			String bindingAttachStyle) {
		switch (oprAttachStyle) {
		case "MTOM":
			isMTOM = true;
			break;
		case "SwA":
			isMTOM = false;
			break;
		default:
			if (bindingAttachStyle == null) {
				isMTOM = false;
			} else {
				setAttchmentStyle(bindingAttachStyle, null);
			}
		}
	}

	public boolean isMTOM() {
		return isMTOM;
	}

	/**
	 * Each undescribed header configuration is resolved against its own WSDL location into a
	 * ContextHeader carrying part name, element, type and message QName, in configuration order.
	 */
	private List<ContextHeader> setundescribedHeaders(
			List<UndescribedHeaderConfiguration> undescribedHeaderConfigurations,
			LocCacheService moduleCache) {
		ArrayList<ContextHeader> undescribedHeaders = new ArrayList<ContextHeader>();
		for (UndescribedHeaderConfiguration undescribedHeaderConfiguration : undescribedHeaderConfigurations) {
			HeaderPartConfiguration undescribedHeaderPartConfig = undescribedHeaderConfiguration
					.getHeaderPartConfig();
			QName messageQName = undescribedHeaderPartConfig.getMessageQName();
			String headerPartName = undescribedHeaderPartConfig
					.getPartName();
			
			undescribedHeaderConfiguration
					.getCardinality();
				String locationURI = undescribedHeaderPartConfig.getWsdlLocation();
				
				final MessageDefinition wsdlMsg = getMessage(messageQName,
						null, locationURI, moduleCache);
				// The named part must exist in the message, or the following getName call fails.
				final Part headerPart = wsdlMsg.getPart(headerPartName);
				final String partName = headerPart.getName();
				final QName elementName = headerPart.getElement();
				 final QName  wsdlMsgName = wsdlMsg.getQName();
				 final QName typeName = headerPart.getType();
		        undescribedHeaders.add(new ContextHeader(partName, elementName,
		        		 typeName,wsdlMsgName));
		}
		return undescribedHeaders;

	}

	/**
	 * Finds the WSDL binding matching this reference, then walks the soap:header, soap:body and
	 * mime:multipartRelated extensions of the matching operation message to fill the three part
	 * lists. It returns headers whose message differs from the configured interface message.
	 */
	private ArrayList<ContextHeader> setPartsForReference(
			SOAPReferenceBinding binding, LocCacheService moduleCache) {

		final ArrayList<ContextHeader> unboundHeaderconfigurations = new ArrayList<ContextHeader>();
		bodyPartconfigurations = new ArrayList<Part>();
		headerPartconfigurations = new ArrayList<Part>();
		mimeAttachmentConfigurations = new ArrayList<Part>();
		
		String locationURI =  binding.getWsdlLocation();
		// The WSDL is looked up by the service's namespace at the reference binding's WSDL
		// location.
		Definitions module = CacheUtils.getWsdlCache(bindingContext, binding.getServiceQName().getNamespaceURI(), null, locationURI);
		
		for (Binding wsdlBinding : module.getBindings(false)) {
			boolean isBindingSame = true;
			// Without a service binding QName, any binding with the right namespace and interface
			// qualifies.
			if (binding.getServiceBindingQName() != null) {
				isBindingSame = wsdlBinding.getQName().getLocalPart()
						.equals(binding.getServiceBindingQName().getLocalPart());
			}

			if (isBindingSame
					&& wsdlBinding.getQName().getNamespaceURI()
							.equals(binding.getServiceQName().getNamespaceURI())
					&& wsdlBinding.getInterfaceName().equals( binding.getPortTypeQName())) {
				for (BindingOperation bindingOperation : wsdlBinding
						.getOperations()) {
					if (bindingOperation.getQName().getLocalPart()
							.equals(operationName.getLocalPart())) {
						for (BindingMessageReference bindingMessageReference : bindingOperation
								.getMessages()) {
							Direction direction = bindingMessageReference
									.getDirection();
							// A substring test: a message reference matches when its direction's
							// text appears inside this message direction's literal.
							if (direction != null
									&& messageDirection.getLiteral().contains(
											direction.toString())) {
								for (Extension ext : bindingMessageReference
										.getExtensions()) {
									if (ext.getElementQName().getLocalPart()
											.equals("header")) {

										// Stays null when the header has no message attribute,
										// which routes the header into the interface message's
										// header parts below.
										MessageDefinition msgDefination = null;
										final QName interfaceMsgQName = soapMessageConfiguration.getMessageQName();
										locationURI = soapMessageConfiguration.getWsdlLocation();
										final MessageDefinition intfMsgDefination = getMessage(interfaceMsgQName,
												null, locationURI, moduleCache);
										final String msg = ext
												.getAttributeValue(new QName(
														"message"));
										if (msg != null) {
											// The message attribute is read as prefix:localName,
											// and the prefix is resolved against the definitions'
											// namespace declarations.
											final String[] splitarrr = msg
													.split(":");
											final String namespace = module
													.getNamespaceForPrefix(splitarrr[0]);
											final String localName = splitarrr[1];
											if (namespace != null
													&& localName != null
													&& namespace
															.equals(soapMessageConfiguration
																	.getMessageQName()
																	.getNamespaceURI())
													&& localName
															.equals(soapMessageConfiguration
																	.getMessageQName()
																	.getLocalPart())) 
											{
												locationURI = soapMessageConfiguration.getWsdlLocation();
												msgDefination = getMessage(
														soapMessageConfiguration
																.getMessageQName(),
														null, locationURI, moduleCache);
											} else {
												
												// A header message other than the interface message
												// takes its WSDL location from the unbound header
												// configuration with the same QName.
												locationURI = findSOAPHeaderLocation(namespace,localName,module);
												msgDefination = getMessage(
														new QName(namespace,localName),
														null, locationURI, moduleCache);
											}
										}
										// A header whose message is not the interface message
										// becomes an unbound ContextHeader; otherwise its part is
										// a described header of the interface message.
										if(msgDefination!=null && !msgDefination.getQName().equals(interfaceMsgQName))
										{
											encodingStyle= getMessageEncodingStyleNSURI(ext);
											// Use is overridden from the extension only for rpc
											// style with a non-blank encoding style;
											// getMessageEncodingFormat then falls back to
											// "literal".
											if("rpc".equalsIgnoreCase(style) && (encodingStyle!=null && !encodingStyle.isEmpty())){
												use=getMessageEncodingFormat(ext);
											}


											final String partName = ext
													.getAttributeValue(new QName(
													"part"));
											final Part part=msgDefination.getPart(partName);
											unboundHeaderconfigurations.add(new ContextHeader(partName, part.getElement(),
													part.getType(),msgDefination.getQName()));

										}else{
											encodingStyle= getMessageEncodingStyleNSURI(ext);
											if("rpc".equalsIgnoreCase(style) && (encodingStyle!=null && !encodingStyle.isEmpty())){
												use=getMessageEncodingFormat(ext);
											}

											final String part = ext
													.getAttributeValue(new QName(
													"part"));
											headerPartconfigurations.add(intfMsgDefination.getPart(part));

										}

									} else if (ext.getElementQName()
											.getLocalPart().equals("body")) {
										
										// Only a soap:body without a message attribute contributes
										// body parts.
										String msg = ext.getAttributeValue(new QName("message"));
										if(msg==null)
										{
											
											final QName interfaceMsgQName = soapMessageConfiguration.getMessageQName();
											locationURI = soapMessageConfiguration.getWsdlLocation();
											final MessageDefinition msgDefination = getMessage(interfaceMsgQName, null, locationURI, moduleCache);
											encodingStyle = getMessageEncodingStyleNSURI(ext);
											
											boolean isRPCBinding = (style != null && style.equalsIgnoreCase("rpc"));
											
											if(isRPCBinding && (encodingStyle != null && !encodingStyle.isEmpty()))
											{
													use = getMessageEncodingFormat(ext);
											}
											final String parts = ext
													.getAttributeValue(new QName(
													"parts"));
											// A parts attribute such as "a b" adds parts a then b
											// in that order. Without one, every message part is
											// added in declaration order.
											if (parts != null && !parts.isEmpty()) {

												final String[] partArr = parts
														.split(" ");
												for (final String part : partArr) {
													final Part body = msgDefination
															.getPart(part);
													bodyPartconfigurations
															.add(body);
												}
											} else {

												for (final Part part : msgDefination
														.getParts()) {
													bodyPartconfigurations
															.add(part);

												}

											}
										}
									} else if (ext.getElementQName()
											.getLocalPart()
											.equals("multipartRelated")
											&& MimeContainer.class
													.isAssignableFrom(ext
															.getClass())) {
										final QName interfaceMsgQName = soapMessageConfiguration.getMessageQName();
										locationURI = soapMessageConfiguration.getWsdlLocation();
										final MessageDefinition msgDefination = getMessage(
												interfaceMsgQName, null, locationURI,
												moduleCache);

										MimeContainer mimeContainer = (MimeContainer) ext;
										for (Contained childPart : mimeContainer
												.getContents()) {
											if (MimeContainer.class
													.isAssignableFrom(childPart
															.getClass())) {
												MimeContainer childPartContainer = (MimeContainer) childPart;
												for (Contained actualPart : childPartContainer
														.getContents()) {
													if (SoapBody.class
															.isAssignableFrom(actualPart
																	.getClass())) {
														SoapBody body = (SoapBody) actualPart;
														for (final String partName : body
																.getParts()) {
															bodyPartconfigurations
																	.add(msgDefination
																			.getPart(partName));
														}
													}
													else if (MimeContent.class
															.isAssignableFrom(actualPart
																	.getClass())) {
														MimeContent mimeContent = (MimeContent) actualPart;
														mimeAttachmentConfigurations
																.add(msgDefination
																		.getPart(mimeContent
																				.getPart()));
													}

												}
											}

										}
									}

								}

							}
						}
					}
				}
			}
		}
		return unboundHeaderconfigurations;
	}
	/**
	 * Returns the WSDL location of the first unbound header configuration whose message QName
	 * matches, or null when none does.
	 */
	private String findSOAPHeaderLocation(String namespace, String localName, Definitions module) {
		EList<HeaderPartConfiguration> unboundConfigs = soapMessageConfiguration
				.getUnboundHeaderConfigurations();
		for(HeaderPartConfiguration headerPartConfiguration : unboundConfigs)
		{
			if(namespace.equals(headerPartConfiguration.getMessageQName().getNamespaceURI()) && 
					localName.equals(headerPartConfiguration.getMessageQName().getLocalPart()))
			{
				return headerPartConfiguration.getWsdlLocation();
			}
		}
		return null;
	}

	/**
	 * Resolves each unbound header configuration against its own WSDL location, keeping
	 * configuration order; the named part must exist in the message.
	 */
	private ArrayList<ContextHeader> setUnboundHeadersForService(
			EList<HeaderPartConfiguration> unboundHeaderConfigs, SOAPBinding binding, LocCacheService moduleCache) {
		ArrayList<ContextHeader> unboundHeaderconfigurations = new ArrayList<ContextHeader>();
		
		for (HeaderPartConfiguration unboundHeaderConfig : unboundHeaderConfigs) {
			String locationURI = unboundHeaderConfig.getWsdlLocation();
			QName messageQName = unboundHeaderConfig.getMessageQName();
			String headerPartName = unboundHeaderConfig.getPartName();
			MessageDefinition msgDefination = getMessage(messageQName, null, locationURI, moduleCache);
			Part part =msgDefination.getPart(headerPartName);
			unboundHeaderconfigurations.add(
					new ContextHeader(headerPartName, part.getElement(),
							part.getType(),msgDefination.getQName()));
		}

		return unboundHeaderconfigurations;
	}

	/**
	 * Sets faultQName from the first fault whose definition equals the configured message; it
	 * stays null if none match. Because the faults come from a HashMap, the choice among several
	 * matching faults is unspecified.
	 */
	private void setFaultName(Operation operation, LocCacheService moduleCache) {
		Map<String, MessageReference> faults = getFaults(operation);
		QName messageQName = soapMessageConfiguration.getMessageQName();

		String faultName = null;;
		Set keys = faults.keySet();
		for (Iterator itr = keys.iterator(); itr.hasNext();) {
			faultName = (String) itr.next();

			if (operation.getFault(faultName).getFaultDefinition().equals(messageQName)) {
				// The fault QName pairs the message's namespace with the operation's fault name,
				// not the message's local name.
				faultQName = new QName(messageQName.getNamespaceURI(), faultName);
				break;
			}

		}

		String locationURI = soapMessageConfiguration.getWsdlLocation();
		MessageDefinition message= getMessage(messageQName, null, locationURI, moduleCache);
		final Iterable<Part> msgPart = message.getParts();
		// Only the first part matters; the message must have at least one part, or next() throws
		// NoSuchElementException.
		Part part = msgPart.iterator().next();
		if (part != null) {
			// For a typed part, such as part "detail" with type xsd:string, the element name is
			// built from the message namespace plus "detail", and the type is kept as well.
			if (isTyped) {
				faultElementName = new QName(messageQName.getNamespaceURI(),
						part.getName());
				faultTypeName = part.getType();
			} else {
				faultElementName = part.getElement();
			}
		}
	}

	/**
	 * @return the operationConfiguration
	 */
	public SOAPOperationConfiguration getOperationConfiguration() {
		return operationConfiguration;
	}

	/**
	 * @return the messageDirection
	 */
	public MessageDirection getMessageDirection() {
		return messageDirection;
	}

	/**
	 * @return the soapMessageConfiguration
	 */
	public SOAPMessageConfiguration getSoapMessageConfiguration() {
		return soapMessageConfiguration;
	}

	public BindingType getBindingType() {
		return bindingType;
	}

	public String getUse() {
		return use;
	}

	public String getEncodingStyle() {
		return encodingStyle;
	}

	/**
	 * Updates the encodingStyle field as a side effect and returns the field, so a blank or absent
	 * attribute returns whatever value was set earlier.
	 */
	private String getMessageEncodingStyleNSURI(Extension ext) {

		if ((ext
				.getAttributeValue(new QName("", "encodingStyle")) != null)
				&& !ext
						.getAttributeValue(new QName("", "encodingStyle"))
						.trim().isEmpty()) {

			encodingStyle = ext.getAttributeValue(new QName("", "encodingStyle"));
		}

		return encodingStyle;
	}

	/**
	 * Returns the extension's use attribute when it is present and non-blank, otherwise "literal";
	 * the returned value is not trimmed.
	 */
	private String getMessageEncodingFormat(Extension ext) {

		String encodingFormat = "literal";

		if ((ext.getAttributeValue(new QName("", "use")) != null)
				&& !ext.getAttributeValue(new QName("", "use")).trim()
						.isEmpty())
			encodingFormat = ext.getAttributeValue(new QName("", "use"));

		return encodingFormat;
	}

	/**
	 * @return the style
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * @return the endpointContext
	 */
	public EndpointConfiguration getEndpointContext() {
		// Read from the binding configuration on each call rather than stored.
		return bindingConfiguration.getEndpointConfiguration();
	}

	/**
	 * @return the bindingConfiguration
	 */
	public BindingConfiguration getBindingConfiguration() {
		return bindingConfiguration;
	}

	public QName getOperationName() {
		return operationName;
	}

	/**
	 * @return the soapVersion
	 */
	public String getSoapVersion() {
		return soapVersion;
	}

	/**
	 * @param soapVersion
	 */
	public void setSoapVersion(String soapVersion) {
		// Replaces the version read from the SOAPBinding in the constructor.
		this.soapVersion = soapVersion;
	}

	public List<Part> getParts() {
		return parts;
	}

	/**
	 * Service-side classification: each message part, in WSDL order, goes into the list matching
	 * the subclass of the first part configuration with the same name. Parts without a
	 * configuration are dropped. If the message QName or message is missing, all three lists stay
	 * empty.
	 */
	private void setBodyAndHeaderParts(LocCacheService moduleCache) {
		Iterable<Part> temp = null;
		bodyPartconfigurations = new ArrayList<Part>();
		headerPartconfigurations = new ArrayList<Part>();
		mimeAttachmentConfigurations = new ArrayList<Part>();
		if (soapMessageConfiguration.getMessageQName() != null) {
			String locationURI = soapMessageConfiguration.getWsdlLocation();
			MessageDefinition message = getMessage(soapMessageConfiguration
					.getMessageQName(), null, locationURI, moduleCache);
			if (message != null) {
				temp = message.getParts();
			}
		}
		if (temp != null) {
			for (Part part : temp) {
				String orderedPartName = part.getName();

				
				EList<MessagePartConfiguration> msgPartConfigList = soapMessageConfiguration
						.getMessagePartConfigurations();
				for (MessagePartConfiguration msgPartConfig : msgPartConfigList) {
					if (msgPartConfig.getPartName().equals(orderedPartName)) {
						if (BodyPartConfiguration.class
								.isAssignableFrom(msgPartConfig.getClass())) {
							bodyPartconfigurations.add(part);
							break;
						} else if (HeaderPartConfiguration.class
								.isAssignableFrom(msgPartConfig.getClass())) {

							headerPartconfigurations.add(part);
							break;

						} else if (MIMEPartConfiguration.class
								.isAssignableFrom(msgPartConfig.getClass())) {
							mimeAttachmentConfigurations.add(part);
							break;
						}

					}

				}

			}
			// A fault message with no configured body part falls back to the message's first part
			// as its body.
			if (messageDirection.equals(MessageDirection.FAULT_LITERAL) && (bodyPartconfigurations.isEmpty()) ) {

				bodyPartconfigurations.add(temp.iterator().next());

			}

		}
	}

	/**
	 * Copies the configured message's parts into parts; isTyped is computed only when the message
	 * was found, and otherwise keeps its default false.
	 */
	private void setParts(LocCacheService moduleCache) {
		Iterable<Part> temp = null;
		if (soapMessageConfiguration.getMessageQName() != null) {
			String locationURI = soapMessageConfiguration.getWsdlLocation();
			MessageDefinition message = getMessage(soapMessageConfiguration
					.getMessageQName(), null, locationURI, moduleCache);
			if (message != null) {
				temp = message.getParts();
			}
		}
		if (temp != null) {
			for (Part part : temp) {

				parts.add(part);

			}
			setIsTyped();
		}
	}

	/**
	 * Decided by the first part alone. For example, a first part declared with type="xsd:int" and
	 * no element makes the whole message typed.
	 */
	private void setIsTyped() {
		isTyped = false;
		if ((parts != null) && !parts.isEmpty()) {
			Part msgPart = parts.get(0);
			if ((msgPart.getElement() == null)) {
				isTyped = true;
			}

		}

	}

	public boolean isTyped() {
		return isTyped;
	}

	/**
	 * Always returns null; no operation namespace is derived here.
	 */
	public String getOperationNamespace() {
		return null;
	}

	public String getWsdlNameSpace() {
		return wsdlNameSpace;
	}

	public ArrayList<Part> getBodyPartconfigurations() {
		return bodyPartconfigurations;
	}

	public ArrayList<Part> getHeaderPartconfigurations() {
		return headerPartconfigurations;
	}

	public ArrayList<Part> getMimeAttachmentConfigurations() {
		return mimeAttachmentConfigurations;
	}
	
	/**
	 * Loads the definitions for the message's namespace through the WSDL cache and looks up the
	 * message there.
	 */
	private MessageDefinition getMessage(QName messageQname, String location, String locationURI, LocCacheService moduleCache)
	{		
        Definitions module = CacheUtils.getWsdlCache(bindingContext, messageQname.getNamespaceURI(), location, locationURI);        
        return module.getMessageDefinition(messageQname);
	}
	
	/**
	 * Maps each fault message reference of the operation by name; a later reference with the same
	 * name replaces an earlier one.
	 */
	private static Map<String, MessageReference> getFaults(Operation operation) {
		Map<String, MessageReference> faults = new HashMap<String, MessageReference>();
		for (org.genxdm.wsdl.components.MessageReference ref : operation.getMessages()) {
			if(ref.isFault()) {
				// Cast to the WSDL 1.1 MessageReference, so the operation must come from WSDL 1.1
				// definitions.
				faults.put(ref.getName(), (MessageReference)ref);
			}
		}

		return faults;
	}

	public List<ContextHeader> getUnboundHeaderConfigs() {
		return unboundHeaderConfigs;
	}

	public List<ContextHeader> getUndescribeHeaderConfigs() {
		return undescribeHeaderConfigs;
	}

}
