/*
 * Describes the subscriber event source to the process: it always has output, reports no fault
 * types, and is confirmable only with explicit acknowledgement. The output element comes from
 * EFTLSubscriberSchema and is moved into a namespace created from the configuration. Its Message
 * child is then retyped to the XSD type chosen in the output editor.
 */
package com.tibco.bw.palette.eftl.design.subscribereventsource;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.eftl.model.eftl.SubscriberEventSource;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class SubscriberEventSourceSignature extends BWEventSourceSignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/subscribereventsource";

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		SubscriberEventSource eftlSubscriber = (SubscriberEventSource) getDefaultEMFConfigObject(config);
		
		XSDElementDeclaration element = EFTLSubscriberSchema.INSTANCE.getInputType();
		String namespace = createNamespace(element.getSchema(), config);
		updateNamespace(element, namespace);
		
		// If no type has been chosen, or the QName does not resolve, the Message child keeps the
		// type declared in the bundled schema.
		XSDTypeDefinition type = ModelHelper.INSTANCE.getXSDTypeByQName(
				eftlSubscriber, eftlSubscriber.getOutputElementQName());
		if (type != null) {
			final XSDSchema schema = element.getSchema();
			// The import is added before retyping so that the output schema can refer to the
			// chosen type's own schema.
			createImport(config, schema, type.getSchema());
			XSDElementDeclaration messageElement = getChildElement(element, EFTLSubscriberSchema.CHILD_MESSAGE_ELEMENT, false);
			messageElement.setTypeDefinition(type);
		}
		return element;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return null;
	}
	
	@Override
	public boolean isConfirmable(Configuration config) {
		boolean isConfirmable = false;
		if (getDefaultEMFConfigObject(config) instanceof SubscriberEventSource) {
			SubscriberEventSource ftlSubscriber = (SubscriberEventSource) getDefaultEMFConfigObject(config);
			// The comparison ignores case, so "explicit" and "EXPLICIT" both make the source
			// confirmable, while "auto" does not.
			if(ftlSubscriber.getAckMode().equalsIgnoreCase("explicit")){
				isConfirmable = true;
			}
		}
	
		return isConfirmable;
	}
}
