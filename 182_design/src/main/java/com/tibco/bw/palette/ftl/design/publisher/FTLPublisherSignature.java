/*
 * Describes the design-time interface of an FTL publisher activity: it takes input, produces no
 * output, and takes its faults from the publisher fault schema. The input element depends on the
 * publisher's format. "opaque" and "keyed_opaque" use fixed schema elements. "custom" binds the
 * element's Message child to the type the user selected. "predefined" reuses an existing element
 * whose stored hash matches the format hash. Otherwise it asks the realm server, through the
 * configured connection, for the message type, stamps the hash and recompiles the schema.
 */
package com.tibco.bw.palette.ftl.design.publisher;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

public class FTLPublisherSignature extends BWActivitySignature {

	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return false;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration activityConfig) {
		return FTLPublisherFaultSchema.INSTANCE.getFaultTypes();
	}

	public XSDElementDeclaration getInputType(Configuration activityConfig) {
		XSDElementDeclaration inputElement = null;

		// The model object comes from the activity configuration; if it is not an FTLPublisher, no
		// input element is built and null is returned.
		EObject config = getDefaultEMFConfigObject(activityConfig);

		if (config instanceof FTLPublisher) {
			FTLPublisher publisher = (FTLPublisher) config;

			String messageFormat = publisher.getFormat();

			if (messageFormat != null) {
				// Formats are compared as exact strings, so a null or unrecognised format leaves
				// inputElement null.
				if (messageFormat.equals("opaque")) {

					inputElement = FTLPublisherSchema.INSTANCE.getOpaqueMessageElement();

				} else if (messageFormat.equals("keyed_opaque")) {

					inputElement = FTLPublisherSchema.INSTANCE.getKeyedOpaqueMessageElement();

				} else if (messageFormat.equals("custom")) {

					inputElement = FTLPublisherSchema.INSTANCE.getCustomMessageElement();

					// The namespace is built from both the element's schema and this activity's
					// configuration, then applied to the element before any type is attached.
					String schemaTargetNamespace = createNamespace(new Object[] {inputElement.getSchema(),
							activityConfig });
					updateNamespace(inputElement, schemaTargetNamespace);

					XSDTypeDefinition typeDefinition = ModelHelper.INSTANCE.getXSDTypeByQName(publisher,
							publisher.getInputElementQName());

					// If the selected QName does not resolve, Message keeps its default type; the
					// import is added before binding so the element's schema can refer to the
					// type's schema.
					if (typeDefinition != null) {
						createImport(activityConfig, inputElement.getSchema(), typeDefinition.getSchema());
						getChildElement(inputElement, "Message", false)
								.setTypeDefinition(typeDefinition);
					}

				} else if (messageFormat.equals("predefined")) {

					inputElement = FTLPublisherSchema.INSTANCE.getPredefinedMessageElement();

					String schemaTargetNamespace = createNamespace(new Object[] {inputElement.getSchema(),
							activityConfig });

					// The schema is rebuilt unless an existing element with a matching hash is found
					boolean rebuildElement = true;
					try {
						// An element with the same name in the computed namespace may already
						// exist from an earlier build of this activity's input.
						QName existingElementQName = new QName(schemaTargetNamespace, inputElement.getName());
						XSDElementDeclaration existingElement = ModelHelper.INSTANCE.getXSDElementByQName(publisher,
								existingElementQName);

						Element elemDomNode = existingElement.getElement();
						String hasExistingElementHashValue = null;

						if (elemDomNode != null) {
							// The stored hash is read from the DOM attribute when there is one; a
							// proxy element has no DOM node, so the attribute declaration is
							// resolved instead.
							hasExistingElementHashValue = elemDomNode.getAttributeNS(schemaTargetNamespace, "hash");//$NON-NLS-1$
						} else if (existingElement.eIsProxy()) {
							XSDAttributeDeclaration dec = existingElement.resolveAttributeDeclaration(
									schemaTargetNamespace, "hash");
							hasExistingElementHashValue = (String) dec.getValue();
						}

						String predefinedTypeHashValue = publisher.getFormatHashValue();

						// Reuse happens only when both hashes are present and equal; a missing
						// hash on either side forces a rebuild.
						if (hasExistingElementHashValue != null && predefinedTypeHashValue != null
								&& hasExistingElementHashValue.equals(predefinedTypeHashValue)) {
							rebuildElement = false;
							inputElement = existingElement;
						}

					} catch (Throwable e) {
						// ignore
					}
					// Any exception during the lookup above leaves rebuildElement true, so the
					// element is rebuilt from the realm server.
					if (rebuildElement) {

						updateNamespace(inputElement, schemaTargetNamespace);

						// The stored value names a process property, and that property's default
						// value names the shared realm connection resource.
						String connectionPropertyName = publisher.getFtlRealmServerConnection();

						if (connectionPropertyName != null) {

							ProcessProperty connectionProperty = ModelHelper.INSTANCE.getProperty(publisher,
									connectionPropertyName);

							if (connectionProperty != null) {

								String predefinedMessageType = publisher.getFormatName();

								if (predefinedMessageType != null) {

									XSDSimpleTypeDefinition simpleFTLInboxType = inputElement.getSchema()
											.resolveSimpleTypeDefinition("ftlInbox");

									FTLRealmServerConnection connectionProperties = (FTLRealmServerConnection) ModelHelper.INSTANCE
											.getSharedResourceConfiguration(publisher,
													connectionProperty.getDefaultValue());

									FTLRealmConnectionInfo info = new FTLRealmConnectionInfo();
									// substituteProperties fills the connection info from the
									// shared resource before the realm is queried.
									info.substituteProperties(connectionProperties);

									XSDTypeDefinition typeDefinition = null;
									// If the lookup fails, only the stack trace is printed;
									// typeDefinition stays null and the element is returned
									// without its Message type set.
									try {
										typeDefinition = FTLRealmConfig.INSTANCE.getPredefinedMessageType(info,
												predefinedMessageType, inputElement.getSchema(), simpleFTLInboxType);
									} catch (Throwable e) {
										e.printStackTrace();
									}

									if (typeDefinition != null) {
										getChildElement(inputElement, "Message", false)
												.setTypeDefinition(typeDefinition);

										// Stamping the current hash lets a later call match it
										// above and reuse this element without contacting the
										// realm.
										if (publisher.getFormatHashValue() != null) {
											inputElement.getElement().setAttributeNS(schemaTargetNamespace,
													"hash", publisher.getFormatHashValue());
										}

										// The element is resolved again by name in the compiled
										// schema, so the returned declaration belongs to that
										// compiled schema.
										XSDSchema cs = compileSchema(inputElement.getSchema());

										inputElement = cs.resolveElementDeclaration(inputElement.getName());
									}

								}

							}

						}
					}
				}

			}

		}

		return inputElement;
	}

	public XSDElementDeclaration getOutputType(Configuration config) {
		return null;

	}
}
