/*
 * Declares the data shape of the wait-for-event source, which reports an output and is marked
 * confirmable. Its output element holds NameSpace, OperationType and ResultDocument, all strings
 * with bounds 0 and 1. That element lives in a namespace derived from TARGET_NS, the configuration
 * and the "Output" suffix.
 */
package com.tibco.bw.palette.mongodb.design.waitforevent;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mongodb.model.utils.MongoDBConstants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class WaitForEventSignature extends BWEventSourceSignature implements MongoDBConstants{
	final public static String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/waitforevent";

	public boolean isConfirmable(){
		return true;
	}
	
	@Override
	public boolean hasOutput() {
		return true;
	}

	@SuppressWarnings("restriction")
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		String namespace = createNamespace(TARGET_NS, config, "Output");
		XSDSchema schema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootModelGroup = XSDUtility.addComplexTypeElement(schema, getOutputTypeRootName(), getOutputTypeRootName(),
				XSDCompositor.SEQUENCE_LITERAL);

		XSDUtility.addSimpleTypeElement(rootModelGroup, "NameSpace", "string",
				0, 1);
		XSDUtility.addSimpleTypeElement(rootModelGroup, "OperationType", "string",
				0, 1);
		XSDUtility.addSimpleTypeElement(rootModelGroup, "ResultDocument", "string",
				0, 1);

		// The element is resolved from the compiled schema by getOutputTypeRootName, the same name
		// it was created under, so the two stay in step.
		schema = compileSchema(schema);
		return schema.resolveElementDeclaration(getOutputTypeRootName());
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// No fault types are declared, and callers receive null rather than an empty list.
		List<XSDElementDeclaration> faultType = null;
		return faultType;
	}

	@Override
	public String getOutputTypeRootName() {
		return "WaitForEventActivityResult";
	}
}
