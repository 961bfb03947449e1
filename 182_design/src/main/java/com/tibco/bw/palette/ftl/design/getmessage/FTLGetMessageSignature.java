/*
 * Describes the get-message activity's signature to the designer: it always has input and output,
 * is always confirmable, and takes its fault types from a separate fault schema. The output
 * element is chosen by the configured message format. For the custom and predefined formats, its
 * Message child is retyped from the user's chosen type or from a format fetched through the realm
 * server connection. The input is a small schema, built afresh on each call, with one optional
 * Timeout field.
 */
package com.tibco.bw.palette.ftl.design.getmessage;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ftl.model.ftl.FTLGetMessage;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

public class FTLGetMessageSignature extends BWActivitySignature {

	private static final String INPUT_NAMESPACE = "activity.getmessage.input";//$NON-NLS-1$
	private static final String ACTIVITY_INPUT_CLASS_NAME = "ActivityInputClass";//$NON-NLS-1$

	public boolean hasOutput() {
		return true;
	}

	public boolean hasInput() {
		return true;
	}
	
	/**
	 * The configuration is ignored, so every activity instance gets the same fault list.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		return FTLGetMessageFaultSchema.INSTANCE.getFaultTypes();
	}

	public XSDElementDeclaration getOutputType(Configuration configuration) {
		XSDElementDeclaration result = null;
		// Any other config object, a null format, or a format outside the four handled strings
		// leaves result null.
		if(getDefaultEMFConfigObject(configuration) instanceof FTLGetMessage){
			FTLGetMessage getMessage = (FTLGetMessage)getDefaultEMFConfigObject(configuration);
			String format = getMessage.getFormat();
			if(format != null){
				if(format.equals("opaque")){
					result = FTLGetMessageSchema.INSTANCE.getOpaqueMessageElement();
				}
				else if(format.equals("keyed_opaque")){
					result = FTLGetMessageSchema.INSTANCE.getKeyedOpaqueMessageElement();
				}
				else if(format.equals("custom")){
					result = FTLGetMessageSchema.INSTANCE.getCustomMessageElement();
					// The namespace is made from the schema and this configuration, so each
					// activity gets its own copy of the custom element before its Message child is
					// retyped.
					updateNamespace(result, createNamespace(new Object[]{result.getSchema(), configuration}));
					XSDTypeDefinition type = ModelHelper.INSTANCE.getXSDTypeByQName(getMessage, getMessage.getOutputElementQName());
					// If the output QName does not resolve to a type, the element keeps the
					// Message type it has in the shipped schema.
					if(type != null){
						createImport(configuration, result.getSchema(), type.getSchema());
						getChildElement(result, "Message", false).setTypeDefinition(type);
					}
				}
				else if(format.equals("predefined")){
					result = FTLGetMessageSchema.INSTANCE.getPredefinedMessageElement();
					String targetNamespace = createNamespace(new Object[]{result.getSchema(), configuration});
					//first check if an existing element carries the same format hash as getMessage; if so it can be reused as is
					boolean needsUpdate = true; 
					// Any exception thrown while finding the existing element or reading its hash
					// is swallowed and leaves needsUpdate true, so the element is rebuilt below.
					try{
						QName elementQName =  new QName(targetNamespace, result.getName());
						XSDElementDeclaration existingElement = ModelHelper.INSTANCE.getXSDElementByQName(getMessage, elementQName);
						Element element = existingElement.getElement();
						String hash = null;
						// An element backed by DOM carries the hash as an attribute; a proxy is
						// read through its attribute declaration instead.
						if(element != null){
							hash = element.getAttributeNS(targetNamespace, "hash");
						}
						else if(existingElement.eIsProxy()){
							hash = (String)existingElement.resolveAttributeDeclaration(targetNamespace, "hash").getValue();
						}
						String getMessageHash = getMessage.getFormatHashValue();
						// Reuse needs both hashes present and equal; a stored hash that differs
						// from the current one, for example after the format changes, forces a
						// rebuild.
						if(hash != null && getMessageHash != null && hash.equals(getMessageHash)){
							needsUpdate = false;
							result = existingElement;
						}
					}
					catch(Throwable t){}
					if(needsUpdate){
						updateNamespace(result, targetNamespace);
						String realmServerConnection = getMessage.getFtlRealmServerConnection();
						// Rebuilding needs a realm connection property, a matching process
						// property and a format name; if any is missing, the namespace-updated
						// element is returned with its shipped Message type.
						if(realmServerConnection != null){
							ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(getMessage, realmServerConnection);
							if(processProperty != null){
								String formatName =getMessage.getFormatName();
								if(formatName != null) {
									FTLRealmServerConnection rsc = (FTLRealmServerConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(getMessage,
											processProperty.getDefaultValue());
									FTLRealmConnectionInfo connectionInfo = new FTLRealmConnectionInfo();
									connectionInfo.substituteProperties(rsc);
									XSDSimpleTypeDefinition formatNameType = result.getSchema().resolveSimpleTypeDefinition("ftlInbox");//$NON-NLS-1$
									XSDTypeDefinition xsdTypeDefinition = null;
									try {
										xsdTypeDefinition = FTLRealmConfig.INSTANCE.getPredefinedMessageType(connectionInfo, formatName, result.getSchema(),formatNameType );
									}
									catch (Throwable t) {
										t.printStackTrace();
									}
									if (xsdTypeDefinition != null) {
										getChildElement(result, "Message", false).setTypeDefinition(xsdTypeDefinition);
										// Stamping the hash lets a later call with the same hash
										// reuse this element through the check above.
										if(getMessage.getFormatHashValue() != null){
											result.getElement().setAttributeNS(targetNamespace, "hash", getMessage.getFormatHashValue());
										}
										// The schema is compiled and the element re-resolved by
										// name, so the returned declaration belongs to the
										// compiled schema.
										XSDSchema schema = compileSchema(result.getSchema());
										result = schema.resolveElementDeclaration(result.getName());
									}
								}
							}
						}
					}
				}
			}
		}
		return result;
	}

	public boolean isConfirmable(Configuration configuration) {
		return true;
	}

	public XSDElementDeclaration getInputType(Configuration configuration) {
		// The namespace combines the fixed input prefix, this configuration and the root name, so
		// each activity gets its own input schema.
		String namespace = createNamespace(new Object[] { INPUT_NAMESPACE, configuration, getInputTypeRootName() });
		@SuppressWarnings("unused")
		FTLGetMessage getMessage = (FTLGetMessage) getDefaultEMFConfigObject(configuration);
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		// This yields element ActivityInputClass of type ActivityInputClassType: a sequence
		// holding Timeout as a string with minOccurs 0 and maxOccurs 1.
		XSDUtility.addSimpleTypeElement(XSDUtility.addComplexTypeElement(inputSchema, ACTIVITY_INPUT_CLASS_NAME,
				ACTIVITY_INPUT_CLASS_NAME + "Type", XSDCompositor.SEQUENCE_LITERAL), "Timeout", "string", 0, 1);
		compileSchema(inputSchema);
		return inputSchema.resolveElementDeclaration(ACTIVITY_INPUT_CLASS_NAME);
	}

}
