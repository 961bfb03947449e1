/*
 * Describes the TagEventChanges event source to the designer: it always has output, its output
 * element comes from PISchemaHandler, and its faults are the PI plugin's shared fault list.
 */
package com.tibco.bw.palette.pi.design.tageventchanges;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pi.design.PIExceptionsSchema;
import com.tibco.bw.palette.pi.design.schema.PISchemaHandler;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The signature of the TagEventChanges event source: declares its output and fault types.
 */
public class TagEventChangesSignature extends BWEventSourceSignature
{
	/**
	 * Predefined Target Namespace Declared for PI Plugin.
	 */
	 public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/tageventchanges";
	     
	 @Override 
	 public boolean hasOutput()
	 {
		 return true;
	 }

	 @Override
	 public XSDElementDeclaration getOutputType(Configuration bwModel)
	 {
		 // The output element is independent of the configuration passed in.
		 return PISchemaHandler.getTagEventChangesOutput();
	 }
	 
	 @Override
	 public List<XSDElementDeclaration> getFaultTypes(Configuration bwModel)
	 {
		
		List<XSDElementDeclaration> faultType;
		// Every PI plugin activity using this list reports the same fault types.
		faultType =PIExceptionsSchema.getPIPluginFaultTypes();
		return faultType;
	 }
    

}
