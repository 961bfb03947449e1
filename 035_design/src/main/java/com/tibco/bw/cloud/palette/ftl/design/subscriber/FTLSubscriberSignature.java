/*
 * Describes an FTL subscriber event source to the designer: its output schema, whether its
 * messages can be confirmed, and that it declares no faults. getOutputType picks a message element
 * from FTLSubscriberSchema by the configured format. For "custom" and "predefined" it moves that
 * element into a namespace unique to the configuration and types its Message child. For
 * "predefined", an element already registered under that namespace is reused when its stored hash
 * matches the configuration's format hash value; otherwise the type is fetched from the realm
 * server through the configured shared resource and the schema is recompiled.
 */
package com.tibco.bw.cloud.palette.ftl.design.subscriber;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

public class FTLSubscriberSignature extends BWEventSourceSignature {

	public boolean hasOutput() {
		return true;
	}

	/**
	 * Gives true only when the configuration object is an FTLSubscriber whose acknowledgement mode
	 * is exactly "explicit"; any other mode or configuration type gives false.
	 */
	public boolean isConfirmable(Configuration configuration) {
	    boolean result = false;
		if ((getDefaultEMFConfigObject(configuration) instanceof FTLSubscriber)) {
			FTLSubscriber ftlSubscriber = (FTLSubscriber) getDefaultEMFConfigObject(configuration);
			if (ftlSubscriber.getAcknowledgementMode().equals("explicit")) {
	            result = true;
	        }
	    }
	    return result;
	}

	/**
	 * Returns null when the configuration object is not an FTLSubscriber, when its format is null,
	 * or when the format matches none of the four names checked below.
	 */
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		XSDElementDeclaration element = null;
		if(getDefaultEMFConfigObject(configuration) instanceof FTLSubscriber) {
			FTLSubscriber ftlInbox = (FTLSubscriber) getDefaultEMFConfigObject(configuration);
			String format = ftlInbox.getFormat();
			if (format == null) {
			} else {
				if (format.equals("opaque")) {
					element = FTLSubscriberSchema.INSTANCE.getOpaqueMessageElement();
				} else if (format.equals("keyed_opaque")) {
			    	element = FTLSubscriberSchema.INSTANCE.getKeyedOpaqueMessageElement();
				} else if (format.equals("custom")) {
					element = FTLSubscriberSchema.INSTANCE.getCustomMessageElement();
					// set target namespace to configuration namespace to make it unique
					String targetNamespace = createNamespace(new Object[] { element.getSchema(), configuration });
					updateNamespace(element, targetNamespace);
					
					QName qname = ftlInbox.getOutputElementQName();
					// If the configured QName resolves to no type, the Message child keeps the
					// default type from FTLSubscriberSchema.
					XSDTypeDefinition complexType = ModelHelper.INSTANCE.getXSDTypeByQName(ftlInbox, qname);
					if (complexType != null) {
						XSDSchema elementSchema = element.getSchema();
						// The import lets the now uniquely namespaced element schema refer to the
						// user type, which lives in another schema.
						createImport(configuration, elementSchema,
								complexType.getSchema());
						getChildElement(element, "Message", false).setTypeDefinition(
								complexType);
					}
				} else if (format.equals("predefined")) {
					element = FTLSubscriberSchema.INSTANCE.getPredefinedMessageElement();
					// set target namespace to configuration namespace to make it unique
					String namespace = createNamespace(new Object[] { element.getSchema(), configuration });
					
					// if the predefined format is already in the schema resource then just use it
					boolean createNewElement = true;
					// Any exception or error in this lookup, such as no element being registered
					// under the QName, falls back to building a new element below.
					try {
						// if the target namespace is set, then schema is setup
						QName qname = new QName(namespace, element.getName());
						XSDElementDeclaration e = ModelHelper.INSTANCE.getXSDElementByQName(ftlInbox, qname);
						Element ee = e.getElement();
						String value = null;
						// The hash is read from the DOM attribute when the element has one; an
						// unresolved proxy has no DOM, so its attribute declaration is asked
						// instead.
						if (ee != null) {
							value = ee.getAttributeNS(namespace, "hash");
						} else
						if (e.eIsProxy()) {
							XSDAttributeDeclaration a = e.resolveAttributeDeclaration(namespace, "hash");
							value = (String) a.getValue();
						}
						String hashValueUsed = ftlInbox.getFormatHashValue();
						// Reuse requires both hashes to be non-null and equal; a stored hash that
						// differs from the configuration's means the format changed, so the
						// element is rebuilt.
						if (value != null && hashValueUsed != null && value.equals(hashValueUsed)) {
							createNewElement = false;
							element = e;
						}
					} catch (Throwable e) {
						createNewElement = true;
					}
					
					// Building the type needs a shared resource name, a matching process property
					// and a format name; if any is missing, the element is returned with its new
					// namespace but an untyped Message child.
					if (createNewElement) {
						updateNamespace(element, namespace);
						String sharedResourceName = ftlInbox.getFtlRealmServerConnection();
						if (sharedResourceName != null) {
							ProcessProperty property = ModelHelper.INSTANCE.getProperty(ftlInbox, sharedResourceName);
							if (property != null) {
								String formatName = ftlInbox.getFormatName();
								if (formatName != null) {
									FTLRealmServerConnection model = null;
									// The property's default value holds the path of the realm
									// server connection shared resource.
									String sharedResourcePath = property.getDefaultValue();
									model = (FTLRealmServerConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(ftlInbox, sharedResourcePath);
									
									FTLRealmConnectionInfo connectionInfo = new FTLRealmConnectionInfo();
									connectionInfo.substituteProperties(model);
									XSDSimpleTypeDefinition time = element.getSchema().resolveSimpleTypeDefinition("ftlInbox");
									XSDTypeDefinition formatType = null;
									try {
										// A failure here is only printed, leaving formatType null
										// so the element keeps its new namespace but gets no
										// Message type.
										formatType = FTLRealmConfig.INSTANCE.getPredefinedMessageType(connectionInfo, formatName, element.getSchema(), time);
									} catch (Throwable e) {
										e.printStackTrace();
									}
									if (formatType != null) {
										getChildElement(element, "Message", false).setTypeDefinition(
												formatType);
										if (ftlInbox.getFormatHashValue() != null) {
											// Stores the hash on the element so that a later call
											// can find it and skip rebuilding.
											element.getElement().setAttributeNS(namespace, "hash", ftlInbox.getFormatHashValue());
										}
										XSDSchema schema = element.getSchema();
										// The returned declaration is looked up again by name in
										// the compiled schema, so callers get the compiled element
										// and not the one edited above.
										schema = compileSchema(schema);
										String elementName = element.getName();
										element = schema.resolveElementDeclaration(elementName);
									}
								}
							}
						}
					}
				}
			}
		}
		return element;
	}

	/**
	 * No fault types are declared; callers receive null rather than an empty list.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		return null;
	}

}
