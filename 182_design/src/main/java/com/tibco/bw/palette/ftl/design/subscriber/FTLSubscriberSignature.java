/*
 * Builds the output schema and the confirm setting for an FTL subscriber event source from its
 * configured message format. getOutputType picks a base element from FTLSubscriberSchema by format
 * name ("opaque", "keyed_opaque", "custom" or "predefined"). For "custom" it points the element's
 * Message child at the type the user chose. For "predefined" it reuses an element generated
 * earlier when that element's stored hash equals the subscriber's format hash; otherwise it asks
 * the realm server for the format's type, writes the hash and recompiles the schema. isConfirmable
 * reports whether acknowledgement is explicit.
 */
package com.tibco.bw.palette.ftl.design.subscriber;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

public class FTLSubscriberSignature extends BWEventSourceSignature {
	/**
	 * Always true, even though getOutputType can return null when the format is missing or
	 * unknown.
	 */
	public boolean hasOutput() {
		return true;
	}

	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// No fault types are declared, and null is returned rather than an empty list.
		return null;
	}

	/**
	 * Returns null when the configuration is not an FTLSubscriber, when the format is null, or
	 * when the format matches none of the four names.
	 */
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outputType = null;
		if (getDefaultEMFConfigObject(config) instanceof FTLSubscriber) {
			FTLSubscriber subscriber = (FTLSubscriber) getDefaultEMFConfigObject(config);
			String format = subscriber.getFormat();
			if (format != null) {
				if (format.equals("opaque")) {
					outputType = FTLSubscriberSchema.INSTANCE.getOpaqueMessageElement();
				} else if (format.equals("keyed_opaque")) {
					outputType = FTLSubscriberSchema.INSTANCE.getKeyedOpaqueMessageElement();
				} else if (format.equals("custom")) {
					outputType = FTLSubscriberSchema.INSTANCE.getCustomMessageElement();
					// The element is moved into the namespace built from its schema and this
					// configuration before its Message child is retyped.
					String namespace = createNamespace(new Object[] { outputType.getSchema(), config });
					updateNamespace(outputType, namespace);
					XSDTypeDefinition typeDef = ModelHelper.INSTANCE.getXSDTypeByQName(subscriber,
							subscriber.getOutputElementQName());
					// If the chosen QName does not resolve, no import is added and Message keeps
					// the type it has in the base schema.
					if (typeDef != null) {
						createImport(config, outputType.getSchema(), typeDef.getSchema());
						getChildElement(outputType, "Message", false).setTypeDefinition(typeDef);
					}
				} else if (format.equals("predefined")) {
					outputType = FTLSubscriberSchema.INSTANCE.getPredefinedMessageElement();
					String namespace = createNamespace(new Object[] { outputType.getSchema(), config });
					// A rebuild is assumed; only a matching hash below clears this flag.
					boolean isSchemaChanged = true;
					try {
						// Looks for an element of the same name already generated in the computed
						// namespace, resolved through the subscriber's model.
						QName outputElementName = new QName(namespace, outputType.getName());
						XSDElementDeclaration tempOutputType = ModelHelper.INSTANCE.getXSDElementByQName(subscriber,
								outputElementName);
						Element tet = tempOutputType.getElement();
						String value = null;
						// The hash comes from the DOM attribute when the element has one, or from
						// the resolved attribute declaration when the element is a proxy;
						// otherwise it stays null and the schema is rebuilt.
						if (tet != null) {
							value = tet.getAttributeNS(namespace, "hash");
						} else {
							if (tempOutputType.eIsProxy()) {
								XSDAttributeDeclaration attr = tempOutputType.resolveAttributeDeclaration(namespace,
										"hash");
								value = (String) attr.getValue();
							}
						}
						String currentFormatHash = subscriber.getFormatHashValue();
						// Example: a stored hash equal to the current format hash reuses the
						// cached element and skips the realm server. A null on either side, or any
						// difference, forces a rebuild.
						if (value != null && currentFormatHash != null && value.equals(currentFormatHash)) {
							isSchemaChanged = false;
							outputType = tempOutputType;
						}
					} catch (Throwable ex) {
					}
					if (isSchemaChanged) {
						updateNamespace(outputType, namespace);
						// The connection setting names a process property, and that property's
						// default value names the realm server shared resource.
						String srName = subscriber.getFtlRealmServerConnection();
						if (srName != null) {
							ProcessProperty processProps = ModelHelper.INSTANCE.getProperty(subscriber, srName);
							if (processProps != null) {
								String formatName = subscriber.getFormatName();
								if (formatName != null) {
									FTLRealmServerConnection sr = null;
									sr = (FTLRealmServerConnection) ModelHelper.INSTANCE
											.getSharedResourceConfiguration(subscriber, processProps.getDefaultValue());
									FTLRealmConnectionInfo info = new FTLRealmConnectionInfo();
									// Connection details are taken from the shared resource with
									// its properties substituted.
									info.substituteProperties(sr);
									XSDSimpleTypeDefinition inboxDataType = outputType
											.getSchema().resolveSimpleTypeDefinition("ftlInbox");
									XSDTypeDefinition outputTypeDef = null;
									try {
										outputTypeDef = FTLRealmConfig.INSTANCE.getPredefinedMessageType(info,
												formatName, outputType.getSchema(), inboxDataType);
									} catch (Throwable t) {
										// A failure here leaves outputTypeDef null, so the element
										// is returned in its new namespace but without the
										// format's type.
										t.printStackTrace();
									}
									if (outputTypeDef != null) {
										getChildElement(outputType, "Message", false).setTypeDefinition(outputTypeDef);
										if (subscriber.getFormatHashValue() != null) {
											// Storing the hash on the element is what lets a later
											// call match it at the lookup above and reuse it.
											outputType.getElement().setAttributeNS(namespace, "hash", subscriber.getFormatHashValue());
										}
										// The schema is recompiled and the element re-resolved by
										// name, so the caller receives the declaration with the
										// new type and hash.
										outputType = this.compileSchema(outputType.getSchema())
												.resolveElementDeclaration(outputType.getName());
									}
								}
							}
						}
					}
				}
			}
		}
		return outputType;
	}

	public boolean isConfirmable(Configuration config) {
		boolean isConfirmable = false;
		if (getDefaultEMFConfigObject(config) instanceof FTLSubscriber) {
			FTLSubscriber subscriber = (FTLSubscriber) getDefaultEMFConfigObject(config);
			// Only the mode "explicit" makes the event confirmable; every other mode gives false.
			isConfirmable = subscriber.getAcknowledgementMode().equals("explicit");
		}
		return isConfirmable;
	}

}
