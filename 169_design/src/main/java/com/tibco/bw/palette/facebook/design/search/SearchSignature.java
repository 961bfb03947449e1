/*
 * Describes the Search activity's input, output and fault schemas, derived from the configured
 * object type. getInputType builds and compiles a schema whose root element is named after that
 * type. getOutputType delegates to FacebookReadSchema with the same type. Faults come from a
 * shared exception schema and do not depend on the configuration.
 */
package com.tibco.bw.palette.facebook.design.search;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.facebook.design.FacebookExceptionSchema;
import com.tibco.bw.palette.facebook.design.FacebookReadSchema;
import com.tibco.bw.palette.facebook.model.facebook.Search;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class SearchSignature extends BWActivitySignature {
	
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/search";
	
	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		
		Search search = (Search)getDefaultEMFConfigObject(config);
		String type = search.getObjectType();
		
		// The "Input" suffix keeps this schema's namespace apart from the output namespace built
		// from the same base.
		String namespace = createNamespace(TARGET_NS, config, "Input");
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		// The root element takes the object type as its name, so resolving it later must use that
		// same name.
		XSDModelGroup  rootInput = XSDUtility.addComplexTypeElement(inputSchema, type, "ActivityInputType", XSDCompositor.SEQUENCE_LITERAL);
		
		// Only searchText and token are required (1..1); every other field is optional (0..1). For
		// "Place" the sequence has seven fields, and for other types it has five.
		XSDUtility.addSimpleTypeElement(rootInput, "searchText", "string", 1, 1);		
		//Only Place may have center and distance
		if("Place".equals(type)) {
			XSDUtility.addSimpleTypeElement(rootInput, "center", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(rootInput, "distance", "string", 0, 1);
		}
		XSDUtility.addSimpleTypeElement(rootInput, "maxNumOfPages", "integer", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "pageSize", "integer", 0, 1);	
		XSDUtility.addSimpleTypeElement(rootInput, "additionalParams", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "token", "string", 1, 1);
		
		inputSchema = compileSchema(inputSchema);
		// The element is looked up in the compiled schema by the type name it was declared with.
		inputType = inputSchema.resolveElementDeclaration(type);
		
		return inputType;
	
	}

	@Override	
	public XSDElementDeclaration getOutputType(Configuration config) {
		String namespace = createNamespace(TARGET_NS, config, "Output");
		Search search = (Search)getDefaultEMFConfigObject(config);
		String type = search.getObjectType();
		// The output schema also depends on the object type, so changing the type changes both
		// input and output.
		return FacebookReadSchema.getSearchOutputSchema(type,namespace);		
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// Fault types are the same for every configuration.
		return FacebookExceptionSchema.INSTANCE.getFaultTypes();
	}

}
