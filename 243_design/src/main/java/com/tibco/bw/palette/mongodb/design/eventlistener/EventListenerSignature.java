/*
 * Describes what the event listener event source emits: it is confirmable and has output, and it
 * declares no fault list. Its output type is a schema whose root element holds three optional
 * strings: NameSpace, OperationType and ResultDocument. getOutputType builds and compiles that
 * schema anew on each call.
 */
package com.tibco.bw.palette.mongodb.design.eventlistener;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mongodb.model.utils.MongoDBConstants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class EventListenerSignature extends BWEventSourceSignature implements MongoDBConstants {
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/eventlistener";

	@Override
	public boolean isConfirmable() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;

		// The namespace is built from TARGET_NS, the configuration and an Output suffix. The root
		// element and its complex type share the name from getOutputTypeRootName.
		String namespace = createNamespace(TARGET_NS, config, "Output");
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema, this.getOutputTypeRootName(),
				this.getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		
		XSDUtility.addSimpleTypeElement(rootOutPut, "NameSpace", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootOutPut, "OperationType", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootOutPut, "ResultDocument", "string", 0, 1);

		outPutSchema = this.compileSchema(outPutSchema);
		// The lookup uses the same root name as the element added above, so the two must stay in
		// step.
		outPutType = outPutSchema.resolveElementDeclaration(this.getOutputTypeRootName());
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		return faultType;
	}

	public String getOutputTypeRootName() {
		return "EventListenerActivityResult";
	}

}
