/*
 * Describes the reply activity's design-time schema contract: it takes input, has no output, and
 * its faults come from the shared reply fault schema. getInputType reads the FTLReply config and
 * picks a template element from FTLReplySchema by the format string. For "custom", the template's
 * Message child is given the user-chosen XSD type. For "predefined", it first tries to reuse an
 * earlier generated declaration whose stored hash matches the model's format hash. Otherwise it
 * builds the message type through the realm connection of the subscriber this reply answers,
 * stamps the hash and recompiles the schema.
 */
package com.tibco.bw.palette.ftl.design.reply;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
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

public class FTLReplySignature extends BWActivitySignature {

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return false;
	}

	/**
	 * Gets the list of Faults
	 * 
	 * @param config
	 *            The Activity configuration
	 * @return List of Faults
	 */

	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// The config is ignored, so every reply activity gets the same fault list from the
		// singleton.
		return FTLReplyFaultSchema.INSTANCE.getFaultTypes();
	}

	/**
	 * Gets inputs type of the Activity
	 * 
	 * @param config
	 *            The Activity configuration
	 * @return XSDElementDeclaration inputElementDeclaration
	 */

	public XSDElementDeclaration getInputType(Configuration config) {

		// This stays null when the config object is not an FTLReply, the format is null, or the
		// format string matches none of the four branches, so callers must handle a null input
		// type.
		XSDElementDeclaration inputElementDeclaration = null;
		Object inputObject = getDefaultEMFConfigObject(config);
		if (inputObject instanceof FTLReply) {

			FTLReply ftlReply = (FTLReply) getDefaultEMFConfigObject(config);

			if (ftlReply.getFormat() == null) {

			} else if (ftlReply.getFormat().equals("opaque")) {
				inputElementDeclaration = FTLReplySchema.INSTANCE
						.getOpaqueMessageElement();

			} else if (ftlReply.getFormat().equals("keyed_opaque")) {
				inputElementDeclaration = FTLReplySchema.INSTANCE
						.getKeyedOpaqueMessageElement();

			} else if (ftlReply.getFormat().equals("custom")) {
				inputElementDeclaration = FTLReplySchema.INSTANCE
						.getCustomMessageElement();
				// The computed namespace is applied to the template element before any type is
				// attached, so the type and import below work against that namespace.
				String tns = createNamespace(new Object[] {
						inputElementDeclaration.getSchema(), config });
				updateNamespace(inputElementDeclaration, tns);
				QName inputElement = ftlReply.getInputElementQName();
				XSDTypeDefinition typeDef = ModelHelper.INSTANCE
						.getXSDTypeByQName(ftlReply, inputElement);
				// If the chosen QName does not resolve, for example before a type is picked, no
				// import is added and Message keeps its template type.
				if (typeDef != null) {
					createImport(config, inputElementDeclaration.getSchema(),
							typeDef.getSchema());
					XSDElementDeclaration messageElement = getChildElement(
							inputElementDeclaration, "Message", false); //$NON-NLS-1$
					messageElement.setTypeDefinition(typeDef);

				}

			} else if (ftlReply.getFormat().equals("predefined")) {
				inputElementDeclaration = FTLReplySchema.INSTANCE
						.getPredefinedMessageElement();
				String tns = createNamespace(new Object[] {
						inputElementDeclaration.getSchema(), config });

				// Reuse the stored declaration when its hash matches the model's format hash
				boolean refresh = true;
				// Any failure here, such as no stored declaration (dec null) or a missing hash
				// attribute, is swallowed and leaves refresh true. Example: a stored hash of "h1"
				// and a model hash of "h1" reuse dec and skip the realm call, while a null model
				// hash always forces regeneration.
				try {
					QName n = new QName(tns,
							inputElementDeclaration.getName());
					XSDElementDeclaration dec = ModelHelper.INSTANCE
							.getXSDElementByQName(ftlReply, n);
					Element e = dec.getElement();
					String modelHash = null;
					// A declaration backed by a DOM element has the hash read as a namespaced
					// attribute. An unresolved proxy instead resolves the attribute declaration
					// and takes its value.
					if (e != null) {
						modelHash = e.getAttributeNS(tns, "hash");
					} else if (dec.eIsProxy()) {
						XSDAttributeDeclaration xa = dec
								.resolveAttributeDeclaration(tns, "hash");
						modelHash = (String) xa.getValue();
					}
					String otherHash = ftlReply.getFormatHashValue();
					if (modelHash != null && otherHash != null
							&& modelHash.equals(otherHash)) {
						refresh = false;
						inputElementDeclaration = dec;
					}
				} catch (Throwable t) {

				}

				// Regeneration needs all of the following: a subscriber matched through replyFor,
				// its realm connection property, that property resolved, and a format name. If any
				// one is missing, the unmodified predefined template is returned.
				if (refresh) {
					updateNamespace(inputElementDeclaration, tns);
					FTLSubscriber ftlSubscriber = FTLReplyUtil
							.getFTLSubscriberModel(ftlReply);
					String realmProperty = null;
					if (ftlSubscriber != null) {
						realmProperty = ftlSubscriber
								.getFtlRealmServerConnection();
					}
					if (realmProperty != null) {
						ProcessProperty prop = ModelHelper.INSTANCE.getProperty(
								ftlReply, realmProperty);
						if (prop != null) {
							String coreFormatName = ftlReply.getFormatName();
							if (coreFormatName != null) {
								FTLRealmServerConnection fsrc = (FTLRealmServerConnection) ModelHelper.INSTANCE
										.getSharedResourceConfiguration(ftlReply,
												prop.getDefaultValue());
								FTLRealmConnectionInfo info = new FTLRealmConnectionInfo();
								info.substituteProperties(fsrc);

								XSDSchema xml = inputElementDeclaration
										.getSchema();
								XSDSimpleTypeDefinition inbox = xml
										.resolveSimpleTypeDefinition("ftlInbox");
								XSDTypeDefinition result = null;
								// A realm or format failure is only printed, so result stays null
								// and the template Message type is left untouched.
								try {
									result = FTLRealmConfig.INSTANCE
											.getPredefinedMessageType(info,
													coreFormatName, xml, inbox);
								} catch (Throwable t) {
									t.printStackTrace();
								}
								if (result != null) {
									XSDElementDeclaration messageElement = getChildElement(
											inputElementDeclaration, "Message",
											false); //$NON-NLS-1$
									messageElement.setTypeDefinition(result);

									// Stamping the hash into the DOM lets the next call find it at
									// the lookup above and skip this regeneration.
									if (ftlReply.getFormatHashValue() != null) {
										Element e = inputElementDeclaration
												.getElement();
										e.setAttributeNS(tns, "hash",
												ftlReply.getFormatHashValue());
									}

									XSDSchema ox = inputElementDeclaration
											.getSchema();
									// The modified schema is compiled and the element is
									// re-resolved by name, so the returned declaration belongs to
									// the compiled schema.
									XSDSchema newXml = this.compileSchema(ox);
									XSDElementDeclaration newDec = newXml
											.resolveElementDeclaration(inputElementDeclaration
													.getName());
									inputElementDeclaration = newDec;
								}
							}
						}
					}
				}
			}
		}
		return inputElementDeclaration;
	}

	// FTL Reply does not Has Output
	public XSDElementDeclaration getOutputType(Configuration config) {
		return null;
	}

}
