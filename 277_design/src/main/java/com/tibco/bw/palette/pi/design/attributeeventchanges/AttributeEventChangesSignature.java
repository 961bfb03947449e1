/*
 * Describes the event source's data contract to the designer. It always declares an output, takes
 * that output element from the schema handler without looking at the configuration, and reports
 * the plugin-wide fault list.
 */
package com.tibco.bw.palette.pi.design.attributeeventchanges;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pi.design.PIExceptionsSchema;
import com.tibco.bw.palette.pi.design.schema.PISchemaHandler;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class AttributeEventChangesSignature extends BWEventSourceSignature {

    public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/attributeeventchanges";



	
	@Override
	public boolean hasOutput() {
		return true;
	}
	
public XSDElementDeclaration getOutputType(Configuration config) {
		
		return PISchemaHandler.getAttributeEventChangesOutput();
	}
	
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// The null start is replaced at once; the list returned is whatever the exceptions schema
		// supplies, the same call the registration activity's signature makes.
		List<XSDElementDeclaration> faultType = null;
		faultType = PIExceptionsSchema.getPIPluginFaultTypes();
		return faultType;
	}

}
