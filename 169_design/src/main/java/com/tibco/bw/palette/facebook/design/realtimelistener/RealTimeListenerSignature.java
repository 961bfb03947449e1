/*
 * Describes the listener's output as XSD. With JSON output enabled, the "Output" root holds one
 * required "jsonString". Otherwise it holds any number of "entry" elements, each with id, uid,
 * time and a repeating change list, followed by a required "object" string. The object type
 * decides the change list's name: "changed_fields" for "User" (case-insensitive) and "changes" for
 * anything else.
 */
package com.tibco.bw.palette.facebook.design.realtimelistener;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.facebook.design.FacebookExceptionSchema;
import com.tibco.bw.palette.facebook.model.facebook.RealTimeListener;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class RealTimeListenerSignature extends BWEventSourceSignature {

	
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/realtimelistener";
	
	@Override
	public boolean hasOutput() {

		return true;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		RealTimeListener realTimeListener = (RealTimeListener) getDefaultEMFConfigObject(config);
		String objectName = realTimeListener.getObjectType();
		boolean jsonOutput = realTimeListener.isJsonOutput();
		
		String namespace = createNamespace(new Object[]{TARGET_NS, config, "Output"});
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema,
				"Output", "outputType", XSDCompositor.SEQUENCE_LITERAL);

		// The JSON form replaces the structured form entirely; the two shapes never appear in the
		// same schema.
		if (jsonOutput) {
			XSDUtility.addSimpleTypeElement(rootOutPut, "jsonString", "string", 1, 1);
		} else {
			XSDModelGroup entry = XSDUtility.addComplexTypeElement(rootOutPut,
					"entry", "entryType", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(entry, "id", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(entry, "uid", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(entry, "time", "string", 0, 1);
			// changed_fields or changes
			if (objectName.equalsIgnoreCase("User")) {
				// If the object is User, the Changed_fields can appear more than once.
				XSDUtility.addSimpleTypeElement(entry, "changed_fields", "string", 0, -1);
			} else {
				// Used for "Page" and for any object type other than "User".
				XSDUtility.addSimpleTypeElement(entry, "changes", "string", 0, -1);
			}
			// "object" is added to the root after the entry sequence, not inside entry.
			XSDUtility.addSimpleTypeElement(rootOutPut, "object", "string", 1, 1);
		}
		
		// The schema must be compiled before "Output" can be resolved from the returned schema.
		outPutSchema=compileSchema(outPutSchema);
		outPutType = outPutSchema.resolveElementDeclaration("Output");
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {

		return FacebookExceptionSchema.INSTANCE.getFaultTypes();
	}

}
