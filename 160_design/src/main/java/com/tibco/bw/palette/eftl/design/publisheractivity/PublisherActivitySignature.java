/*
 * Describes the publisher activity's data contract to the designer: it has input but no output,
 * and its faults come from EFTLPublisherFaultSchema. The input is the EFTLMessage element, and its
 * Message child takes the type chosen in the input editor. getInputType gives the loaded element a
 * namespace built for the configuration and imports the designed type's schema before retyping the
 * child.
 */
package com.tibco.bw.palette.eftl.design.publisheractivity;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.eftl.model.eftl.PublisherActivity;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class PublisherActivitySignature extends BWActivitySignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/publisheractivity";

	@Override
	public boolean hasInput() {

		return true;
	}

	@Override
	public boolean hasOutput() {

		return false;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		// The cast assumes the configuration's EMF object is a PublisherActivity. Any other object
		// throws ClassCastException.
		PublisherActivity publisher = (PublisherActivity) getDefaultEMFConfigObject(config);		    
		XSDElementDeclaration element = EFTLPublisherSchema.INSTANCE.getInputType();
		// Builds the namespace from the element's schema and this configuration, then applies it
		// to the element before the child is retyped.
		String namespace = createNamespace(new Object[] {element.getSchema(),config});
		updateNamespace(element, namespace);
		// Replace the message content with the content in the design. 
		XSDTypeDefinition type = ModelHelper.INSTANCE.getXSDTypeByQName(publisher, publisher.getInputElementQName());
		// If no type is chosen, or the QName does not resolve, the element is returned with the
		// Message child as the base schema defines it.
		if (type != null ) {
			// Add import to the schema. 
			XSDSchema schema = element.getSchema();
			// The import is added before the child is retyped, so the input schema can refer to a
			// type held in another schema.
			createImport(config, schema, type.getSchema());
			XSDElementDeclaration messageElement = getChildElement(element, EFTLPublisherSchema.CHILD_MESSAGE_ELEMENT, false);
			messageElement.setTypeDefinition(type);
		}
		return element;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outputType = null;
	    // hasOutput reports false, yet this method still builds a schema with an
	    // ActivityOutputType element holding one string element named output.
	    String namespace = createNamespace(new Object[] {
	      TARGET_NS, "Output"
	    });
	    XSDSchema outputSchema = XSDUtility.createSchema(namespace);
	    XSDModelGroup rootOutput = XSDUtility.addComplexTypeElement(outputSchema, "ActivityOutputType", "ActivityOutputType", XSDCompositor.SEQUENCE_LITERAL);
	    XSDUtility.addSimpleTypeElement(rootOutput, "output", "string", 1, 1);
	    outputSchema = compileSchema(outputSchema);
	    outputType = outputSchema.resolveElementDeclaration(getOutputTypeRootName());

	    return outputType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// Ignores the configuration, so every publisher activity gets the same fault list.
		return EFTLPublisherFaultSchema.INSTANCE.getFaultTypes();
	}

}
