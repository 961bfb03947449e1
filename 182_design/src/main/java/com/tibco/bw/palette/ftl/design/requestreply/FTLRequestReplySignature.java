/*
 * Describes the request-reply activity's interface to the designer. It has input and output and is
 * not synchronous, and its fault types come from FTLRequestReplyFaultSchema. getInputType draws
 * elements from FTLRequestSchema and getOutputType from FTLRequestReplySchema. Each picks an
 * element by the configured format string. "custom" retypes the Message child with a user-chosen
 * type. "predefined" first tries to reuse an earlier generated element whose stored hash matches
 * the configuration. Otherwise it builds the message type from the realm connection and compiles a
 * fresh schema.
 */
package com.tibco.bw.palette.ftl.design.requestreply;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

public class FTLRequestReplySignature extends BWActivitySignature {

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration aConfiguration) {
		// The same fault list is returned whatever the configuration.
		return FTLRequestReplyFaultSchema.INSTANCE.getFaultTypes();
	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}
	
	@Override
	public boolean isSynchronous() {
		return false;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration aConfiguration) {
		XSDElementDeclaration fElement = null;
		// Returns null when the configuration object isn't a FTLRequestReply, or when the request
		// format is null or matches none of the four strings.
		if (getDefaultEMFConfigObject(aConfiguration) instanceof FTLRequestReply) {
			FTLRequestReply fActivity = (FTLRequestReply) getDefaultEMFConfigObject(aConfiguration);
			String fFormat = fActivity.getRequestFormat();
			if (fFormat != null) {
				if (fFormat.equals("opaque")) {
					fElement = FTLRequestSchema.INSTANCE.getOpaqueMessageElement();
				} else if (fFormat.equals("keyed_opaque")) {
					fElement = FTLRequestSchema.INSTANCE.getKeyedOpaqueMessageElement();
				} else if (fFormat.equals("custom")) {
					// The element's namespace is rewritten per configuration before typing, so
					// each activity gets its own namespace. If the input QName resolves to no
					// type, Message keeps the type declared in the XSD.
					fElement = FTLRequestSchema.INSTANCE.getCustomMessageElement();
					String fNamespace = createNamespace(fElement.getSchema(), aConfiguration);
					updateNamespace(fElement, fNamespace);
					XSDTypeDefinition fType = ModelHelper.INSTANCE.getXSDTypeByQName(fActivity, fActivity.getInputElementQName());
					if (fType != null) {
						// The user type's schema is imported so the retyped Message child can
						// reference it.
						createImport(aConfiguration, fElement.getSchema(), fType.getSchema());
						XSDElementDeclaration fParticle = getChildElement(fElement, "Message", false);
						fParticle.setTypeDefinition(fType);
					}
				} else if (fFormat.equals("predefined")) {
					fElement = FTLRequestSchema.INSTANCE.getPredefinedMessageElement();
					String fNamespace = createNamespace(fElement.getSchema(), aConfiguration);
					//
					// Attempt to resolve the predefined message element
					//
					boolean proceed = true;
					try {
						// Looks up an element with the same qualified name that the activity's
						// context can already see, for example one generated by an earlier call.
						QName fQName = new QName(fNamespace, fElement.getName());
						XSDElementDeclaration fChoiceElement = ModelHelper.INSTANCE.getXSDElementByQName(fActivity,
								fQName);
						// Validate the element using the hash value if one is available
						Element fDomElement = fChoiceElement.getElement();
						// The hash comes from the DOM attribute when the element has a DOM node;
						// for a proxy it comes from the resolved attribute declaration's value.
						// Otherwise it stays null, which forces a rebuild.
						String hashValue = null;
						if (fDomElement != null) {
							hashValue = fDomElement.getAttributeNS(fNamespace, "hash");
						} else if (fChoiceElement.eIsProxy()) {
							// Possibly an imported element
							XSDAttributeDeclaration fHashAttr = fChoiceElement.resolveAttributeDeclaration(fNamespace,
									"hash");
							hashValue = (String) fHashAttr.getValue();
						}
						String fChoiceHash = fActivity.getRequestFormatHashValue();
						// Reuse happens only when both hashes are present and equal. For example,
						// a stored "a1" with a configured "a1" reuses the element, while a stored
						// "a1" with a configured "b2", or no configured hash, rebuilds it. Any
						// exception in this lookup also leaves proceed true.
						if ((hashValue != null) && (fChoiceHash != null)) {
							if (hashValue.equals(fChoiceHash)) { // Matched
								fElement = fChoiceElement;
								proceed = false;
							}
						}
					} catch (Throwable t) {
						//
						// Fall through to create the message type from scratch instead of using the
						// copy if available
						//
					}

					// The rebuild needs three things: a connection reference, the process property
					// it names, and a format name. If any is missing, the base PredefinedMessage
					// element is returned, with only its namespace updated.
					if (proceed) {
						updateNamespace(fElement, fNamespace);
						String fSharedResourceRef = fActivity.getFtlRealmServerConnection();
						if (fSharedResourceRef != null) {
							ProcessProperty fProperty = ModelHelper.INSTANCE.getProperty(fActivity,
									fSharedResourceRef);
							if (fProperty != null) {
								String fQualifiedName = fActivity.getRequestFormatName();
								if (fQualifiedName != null) {
									FTLRealmServerConnection fRealmConnection = (FTLRealmServerConnection) ModelHelper.INSTANCE
											.getSharedResourceConfiguration(fActivity, fProperty.getDefaultValue());
									FTLRealmConnectionInfo fRealmConnectionInfo = new FTLRealmConnectionInfo();
									// Property references in the connection settings are
									// substituted into the info object before the realm is
									// queried.
									fRealmConnectionInfo.substituteProperties(fRealmConnection);
									// The schema's ftlInbox simple type is passed to the realm
									// lookup together with the schema that will hold the generated
									// type.
									XSDSimpleTypeDefinition fCustomType = fElement.getSchema()
											.resolveSimpleTypeDefinition("ftlInbox");
									XSDTypeDefinition fContentType = null;
									try {
										fContentType = FTLRealmConfig.INSTANCE.getPredefinedMessageType(
												fRealmConnectionInfo, fQualifiedName, fElement.getSchema(),
												fCustomType);
									} catch (Throwable t) {
										// If the realm lookup fails, fContentType stays null. The
										// element is then returned without a message type, and no
										// hash is stamped on it.
										t.printStackTrace();
									}

									if (fContentType != null) {
										XSDElementDeclaration fParticle = getChildElement(fElement, "Message",
												false);
										fParticle.setTypeDefinition(fContentType);
										
										// Stamping the configured hash on the DOM element is what
										// lets a later call match it in the reuse check above.
										if(fActivity.getRequestFormatHashValue() != null){
											fElement.getElement().setAttributeNS(fNamespace, "hash", fActivity.getRequestFormatHashValue());
										}
										
										// The element is re-resolved by name from the compiled
										// schema, so the caller gets the declaration that belongs
										// to that schema.
										XSDSchema fSchema = compileSchema(fElement.getSchema());
										fElement = fSchema.resolveElementDeclaration(fElement.getName());
									}
								}
							}
						}
					}
				}
			}
		}
		return fElement;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration aConfiguration) {
		XSDElementDeclaration fElement = null;
		if (getDefaultEMFConfigObject(aConfiguration) instanceof FTLRequestReply) {
			FTLRequestReply fActivity = (FTLRequestReply) getDefaultEMFConfigObject(aConfiguration);
			String fFormat = fActivity.getReplyFormat();
			if (fFormat != null) {
				if (fFormat.equals("opaque")) {
					fElement = FTLRequestReplySchema.INSTANCE.getOpaqueMessageElement();
				} else if (fFormat.equals("keyed_opaque")) {
					fElement = FTLRequestReplySchema.INSTANCE.getKeyedOpaqueMessageElement();
				} else if (fFormat.equals("custom")) {
					fElement = FTLRequestReplySchema.INSTANCE.getCustomMessageElement();
					String fNamespace = createNamespace(fElement.getSchema(), aConfiguration);
					updateNamespace(fElement, fNamespace);
					XSDTypeDefinition fType = ModelHelper.INSTANCE.getXSDTypeByQName(fActivity, fActivity.getOutputElementQName());
					if (fType != null) {
						createImport(aConfiguration, fElement.getSchema(), fType.getSchema());
						XSDElementDeclaration fParticle = getChildElement(fElement, "Message", false);
						fParticle.setTypeDefinition(fType);
					}
				} else if (fFormat.equals("predefined")) {
					fElement = FTLRequestReplySchema.INSTANCE.getPredefinedMessageElement();
					String fNamespace = createNamespace(fElement.getSchema(), aConfiguration);
					//
					// Attempt to resolve the predefined message element
					//
					boolean proceed = true;
					try {
						QName fQName = new QName(fNamespace, fElement.getName());
						XSDElementDeclaration fChoiceElement = ModelHelper.INSTANCE.getXSDElementByQName(fActivity,
								fQName);
						// Validate the element using the hash value if one is available
						Element fDomElement = fChoiceElement.getElement();
						String hashValue = null;
						if (fDomElement != null) {
							hashValue = fDomElement.getAttributeNS(fNamespace, "hash");
						} else if (fChoiceElement.eIsProxy()) {
							// Possibly an imported element
							XSDAttributeDeclaration fHashAttr = fChoiceElement.resolveAttributeDeclaration(fNamespace,
									"hash");
							hashValue = (String) fHashAttr.getValue();
						}
						// The reply hash is compared here, so request and reply elements are
						// reused independently of each other.
						String fChoiceHash = fActivity.getReplyFormatHashValue();
						if ((hashValue != null) && (fChoiceHash != null)) {
							if (hashValue.equals(fChoiceHash)) { // Matched
								fElement = fChoiceElement;
								proceed = false;
							}
						}
					} catch (Throwable t) {
						//
						// Fall through to create the message type from scratch instead of using the
						// copy if available
						//
					}

					if (proceed) {
						updateNamespace(fElement, fNamespace);
						String fSharedResourceRef = fActivity.getFtlRealmServerConnection();
						if (fSharedResourceRef != null) {
							ProcessProperty fProperty = ModelHelper.INSTANCE.getProperty(fActivity,
									fSharedResourceRef);
							if (fProperty != null) {
								String fQualifiedName = fActivity.getReplyFormatName();
								if (fQualifiedName != null) {
									FTLRealmServerConnection fRealmConnection = (FTLRealmServerConnection) ModelHelper.INSTANCE
											.getSharedResourceConfiguration(fActivity, fProperty.getDefaultValue());
									FTLRealmConnectionInfo fRealmConnectionInfo = new FTLRealmConnectionInfo();
									fRealmConnectionInfo.substituteProperties(fRealmConnection);
									XSDSimpleTypeDefinition fCustomType = fElement.getSchema()
											.resolveSimpleTypeDefinition("ftlInbox");
									XSDTypeDefinition fContentType = null;
									try {
										fContentType = FTLRealmConfig.INSTANCE.getPredefinedMessageType(
												fRealmConnectionInfo, fQualifiedName, fElement.getSchema(),
												fCustomType);
									} catch (Throwable t) {
										t.printStackTrace();
									}

									if (fContentType != null) {
										XSDElementDeclaration fParticle = getChildElement(fElement, "Message",
												false);
										fParticle.setTypeDefinition(fContentType);
										
										// Records the reply hash on the generated element for the
										// next reuse check.
										if(fActivity.getReplyFormatHashValue() != null){
											fElement.getElement().setAttributeNS(fNamespace, "hash", fActivity.getReplyFormatHashValue());
										}
										
										XSDSchema fSchema = compileSchema(fElement.getSchema());
										fElement = fSchema.resolveElementDeclaration(fElement.getName());
										
									}
								}
							}
						}
					}
				}
			}
		}
		return fElement;
	}


}
