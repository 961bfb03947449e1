/*
 * Describes the reply activity's ports: it has an input, no output, and the fault elements from
 * FTLReplyFaultSchema. getInputType chooses the input element from the model's format. The opaque
 * and keyed formats use fixed elements from FTLReplySchema. Custom plugs the user-chosen XSD type
 * into the Message child. Predefined fetches the type from the realm through the connection of the
 * subscriber named by replyFor. For predefined, a hash attribute on the generated element is
 * compared with the model's format hash, so an unchanged schema is reused instead of being built
 * again.
 */
package com.tibco.bw.cloud.palette.ftl.design.reply;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.design.api.BWActivitySignature;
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

public class FTLReplySignature extends BWActivitySignature {
    @Override
    public boolean hasInput() {
        return true;
    }

    @Override
    public boolean hasOutput() {
        // we have no output, and we use fault port to send out message when error occurs.
        return false;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        // The configuration is not consulted; every reply reports the same fault elements.
        return FTLReplyFaultSchema.INSTANCE.getFaultTypes();
    }

    @Override
    public XSDElementDeclaration getInputType(Configuration config) {
        // Stays null when the configuration holds no FTLReply, when the format is null, or when
        // the format matches none of the four keys.
        XSDElementDeclaration xsdElementDeclaration = null;

        Object defaultConfig = this.getDefaultEMFConfigObject(config);
        if (defaultConfig instanceof FTLReply) {
            FTLReply model = (FTLReply) this.getDefaultEMFConfigObject(config);
            String format = model.getFormat();
            if (format != null) {
                if (format.equals("opaque")) {
                    xsdElementDeclaration = FTLReplySchema.INSTANCE.getOpaqueMessageElement();
                } else if (format.equals("keyed_opaque")) {
                    xsdElementDeclaration = FTLReplySchema.INSTANCE.getKeyedOpaqueMessageElement();
                } else if (format.equals("custom")) {
                    xsdElementDeclaration = FTLReplySchema.INSTANCE.getCustomMessageElement();
                    // createNamespace builds a namespace from the base schema and the
                    // configuration, and updateNamespace moves the element into it before the
                    // Message child's type is replaced.
                    String namespace = createNamespace(new Object[] { xsdElementDeclaration.getSchema(), config });
                    updateNamespace(xsdElementDeclaration, namespace);
                    XSDTypeDefinition typeDefiniton = ModelHelper.INSTANCE.getXSDTypeByQName(model,
                            model.getInputElementQName());
                    // If the stored QName does not resolve, for example before the user picks a
                    // type, the element keeps its default Message type. Otherwise the type's
                    // schema is imported first, so the Message child can refer to it.
                    if (typeDefiniton != null) {
                        createImport(config, xsdElementDeclaration.getSchema(), typeDefiniton.getSchema());
                        XSDElementDeclaration childElementDeclaration = getChildElement(xsdElementDeclaration,
                                "Message", false);
                        childElementDeclaration.setTypeDefinition(typeDefiniton);
                    }

                } else if (format.equals("predefined")) {
                    xsdElementDeclaration = FTLReplySchema.INSTANCE.getPredefinedMessageElement();

                    // Should we regenerate schema, we load the schema
                    // or resolve the element declaration if its type content has
                    // been changed
                    boolean shouldRegenerate = true;
                    String namespace = createNamespace(new Object[] { xsdElementDeclaration.getSchema(), config });
                    try {
                        // Any throwable in this block, such as a null resolved element, leaves
                        // shouldRegenerate true, so the code falls through to regeneration.
                        QName elementQName = new QName(namespace, xsdElementDeclaration.getName());
                        XSDElementDeclaration resolvedXSDElement = ModelHelper.INSTANCE.getXSDElementByQName(model,
                                elementQName);

                        // The hash is read from the element's DOM node when it has one; for an
                        // unresolved proxy it is read from an attribute declaration. Reuse needs
                        // both this hash and the model's format hash to be non-null and equal.
                        String hashAttribValue = null;
                        Element element = resolvedXSDElement.getElement();
                        if (element != null) {
                            hashAttribValue = element.getAttributeNS(namespace, "hash");
                        } else if (resolvedXSDElement.eIsProxy()) {
                            XSDAttributeDeclaration attribDec = resolvedXSDElement.resolveAttributeDeclaration(namespace,
                                    "hash");
                            hashAttribValue = (String) attribDec.getValue();
                        }
                        String formatHashValue = model.getFormatHashValue();

                        // Check staleness
                        if (hashAttribValue != null && formatHashValue != null && hashAttribValue.equals(formatHashValue)) {
                            shouldRegenerate = false;
                            // Don't regenerate the schema, instead use it
                            xsdElementDeclaration = resolvedXSDElement;
                        }

                    } catch (Throwable t) {
                    }

                    // Regeneration needs an unbroken chain: a subscriber found through replyFor,
                    // its realm server connection name, a process property with that name, and a
                    // format name. If any link is missing, the PredefinedMessage element is
                    // returned in its new namespace with its default Message type.
                    if (shouldRegenerate) {
                        updateNamespace(xsdElementDeclaration, namespace);

                        String connectionName = null;
                        FTLSubscriber ftlSubscriberModel = FTLReplyUtil.getFTLSubscriberModel(model);
                        if (ftlSubscriberModel != null) {
                            connectionName = ftlSubscriberModel.getFtlRealmServerConnection();
                        }
                        if (connectionName != null) {
                            ProcessProperty property = ModelHelper.INSTANCE.getProperty(model, connectionName);
                            if (property != null) {
                                String formatName = model.getFormatName();
                                if (formatName != null) {
                                    // The property's default value names the shared resource. Its
                                    // configuration is resolved and then substituted into a new
                                    // connection info for the realm lookup.
                                    FTLRealmServerConnection sr = (FTLRealmServerConnection) ModelHelper.INSTANCE
                                            .getSharedResourceConfiguration(model, property.getDefaultValue());

                                    FTLRealmConnectionInfo connInfo = new FTLRealmConnectionInfo();
                                    connInfo.substituteProperties(sr);

                                    XSDSchema srcSchema = xsdElementDeclaration.getSchema();
                                    // The ftlInbox simple type from the reply schema is passed to
                                    // getPredefinedMessageType together with the format name and
                                    // the target schema.
                                    XSDSimpleTypeDefinition inboxType = srcSchema
                                            .resolveSimpleTypeDefinition("ftlInbox");

                                    XSDTypeDefinition typeDefinition = null;
                                    // If fetching the type fails, the error is printed and
                                    // typeDefinition stays null, so the element is left without a
                                    // new Message type.
                                    try {
                                        typeDefinition = FTLRealmConfig.INSTANCE.getPredefinedMessageType(connInfo,
                                                formatName, xsdElementDeclaration.getSchema(), inboxType);
                                    } catch (Throwable ex) {
                                        ex.printStackTrace();
                                    }

                                    if (typeDefinition != null) {
                                        XSDElementDeclaration childElementDeclaration = getChildElement(
                                                xsdElementDeclaration, "Message", false);
                                        childElementDeclaration.setTypeDefinition(typeDefinition);

                                        // Writing the model's hash onto the generated element is
                                        // what lets the next call take the reuse path above.
                                        if (model.getFormatHashValue() != null) {
                                            Element element = xsdElementDeclaration.getElement();
                                            element.setAttributeNS(namespace, "hash", model.getFormatHashValue());

                                        }
                                        // The edited schema is compiled and the element is
                                        // resolved again by name, so the declaration returned
                                        // comes from the compiled schema.
                                        xsdElementDeclaration = compileSchema(xsdElementDeclaration.getSchema())
                                                .resolveElementDeclaration(xsdElementDeclaration.getName());
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        return xsdElementDeclaration;
    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration config) {

        return null;
    }

}
