/*
 * Describes the signature of the FTL publisher activity: it takes input, produces no output and
 * reports its faults from FTLPublisherFaultSchema. getInputType chooses the input element from the
 * publisher's format through FTLPublisherSchema. opaque and keyed_opaque use fixed elements, and
 * custom plugs the XSD type the user chose into the Message child. predefined either reuses a
 * previously generated element whose hash matches or builds the message type from the FTL realm
 * connection. Any other format, or a configuration whose default object is not an FTLPublisher,
 * yields null.
 */
package com.tibco.bw.cloud.palette.ftl.design.publisher;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher;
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
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

public class FTLPublisherSignature extends BWActivitySignature {

    @Override
    public boolean hasInput() {
        return true;
    }

    @Override
    public boolean hasOutput() {
        return false;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
    	return FTLPublisherFaultSchema.INSTANCE.getFaultTypes();
    }
    
    @Override
    public XSDElementDeclaration getInputType(Configuration configuration) {
    	
		XSDElementDeclaration inputXSDElement = null;
		
		if (getDefaultEMFConfigObject(configuration) instanceof FTLPublisher) {
		
			FTLPublisher publisher = (FTLPublisher) getDefaultEMFConfigObject(configuration);
			String format = publisher.getFormat();

			if(format != null){
				if(format.equals("opaque")){
					inputXSDElement = FTLPublisherSchema.INSTANCE.getOpaqueMessageElement();
				} else if(format.equals("keyed_opaque")){
					inputXSDElement = FTLPublisherSchema.INSTANCE.getKeyedOpaqueMessageElement();
				} else if(format.equals("custom")){
					inputXSDElement = FTLPublisherSchema.INSTANCE.getCustomMessageElement();
					// For custom, the element is moved into a namespace derived from its schema
					// and the configuration. If the input QName resolves to a type, that type's
					// schema is imported and the type is set on the Message child; otherwise the
					// element keeps its declared Message type.
					String namespace = createNamespace(new Object[]{inputXSDElement.getSchema(), configuration});
					updateNamespace(inputXSDElement, namespace);
					XSDTypeDefinition structuredType = ModelHelper.INSTANCE.getXSDTypeByQName(publisher, publisher.getInputElementQName());
					if (structuredType != null){
						createImport(configuration, inputXSDElement.getSchema(), structuredType.getSchema());
						XSDElementDeclaration messageElement = getChildElement(inputXSDElement, "Message", false);
						messageElement.setTypeDefinition(structuredType);
					} 
	            } else if(format.equals("predefined")){
					inputXSDElement = FTLPublisherSchema.INSTANCE.getPredefinedMessageElement();
		            String namespace = createNamespace(new Object[]{inputXSDElement.getSchema(), configuration});
	                // resolved ends true only when an existing element with a matching hash is
	                // reused; both the early false and the catch send every other case to the
	                // build step below.
	                boolean resolved = true;
	                String hashStr = null;
	                try {
	                	resolved = false;
	            		QName refName = new QName(namespace, inputXSDElement.getName());
			            XSDElementDeclaration refElement = ModelHelper.INSTANCE.getXSDElementByQName(publisher, refName);
			            Element element = refElement.getElement();
			            // The hash is read from the DOM attribute when the referenced element has
			            // a DOM element, or from the resolved attribute declaration when the
			            // element is an unresolved proxy.
			            if (element != null) {
			            	//get the hash value from the element of the referenced element
			                hashStr = element.getAttributeNS(namespace, "hash");
			            } else if (refElement.eIsProxy()) {
		                    XSDAttributeDeclaration attrDecl = refElement.resolveAttributeDeclaration(namespace, "hash");
	                        hashStr = (String) attrDecl.getValue();
			            }
			            //get the format hash value from the activity
			            String formatHashStr = publisher.getFormatHashValue();
			            // Example: an activity format hash h1 against a stored hash h1 reuses the
			            // existing element, while a stored h2, or either hash being null, leads to
			            // a rebuild.
			            if (hashStr != null && formatHashStr != null && hashStr.equals(formatHashStr)) {
			            	//only reuse the referenced element if the hashes are the same
				            inputXSDElement = refElement;
				            resolved = true;
			            }
	            	} catch (Throwable e) {
	            		resolved = false;
	            	}
	            	if (!resolved){
	            		updateNamespace(inputXSDElement, namespace);
    					// Building needs a connection name, a matching process property and a
    					// format name; if any of them is null, the PredefinedMessage element is
    					// returned with its adjusted namespace but no Message type set.
    					String connName = publisher.getFtlRealmServerConnection();
	            		if (connName != null) {
	            			ProcessProperty connProperty = ModelHelper.INSTANCE.getProperty(publisher, connName);
	            			if (connProperty != null) {
	                			String formatName = publisher.getFormatName();
	                			if (formatName != null) {
	                    			XSDSimpleTypeDefinition inboxType = inputXSDElement.getSchema().resolveSimpleTypeDefinition("ftlInbox");
	        			            // The shared resource is looked up by the property's default
	        			            // value, and its properties are substituted into the
	        			            // connection info passed to the realm lookup.
	        			            FTLRealmServerConnection connection = (FTLRealmServerConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(publisher, connProperty.getDefaultValue());
	        			            FTLRealmConnectionInfo info = new FTLRealmConnectionInfo();
	        			            info.substituteProperties(connection);
	                    			XSDTypeDefinition structuredType = null;
		            				try {
		            					// A failed realm lookup is printed and leaves
		            					// structuredType null, so no type is attached.
		            					structuredType = FTLRealmConfig.INSTANCE.getPredefinedMessageType(info, formatName, inputXSDElement.getSchema(), inboxType);
		            				} catch (Throwable e) {
		            					e.printStackTrace();
		            				}
		            				if (structuredType != null) {
		            					XSDElementDeclaration messageElement = getChildElement(inputXSDElement, "Message", false);
		            					messageElement.setTypeDefinition(structuredType);
		            		            if (publisher.getFormatHashValue() != null) {
		            		            	// Stamps the activity's hash onto the generated
		            		            	// element so that a later call can find it and take
		            		            	// the reuse path.
		            		            	inputXSDElement.getElement().setAttributeNS(namespace, "hash", publisher.getFormatHashValue());
		            		            }
		            		            // Recompiles the edited schema and returns the element
		            		            // resolved from it by name, rather than the edited
		            		            // declaration.
		            		            inputXSDElement = compileSchema(inputXSDElement.getSchema()).resolveElementDeclaration(inputXSDElement.getName());
		            				}
	                			}
	            			}
	            		}
	            	}
				}
			}
		}
		return inputXSDElement;
    }
    
    @Override
    public XSDElementDeclaration getOutputType(Configuration config) {
        return null;
    }
    
}
