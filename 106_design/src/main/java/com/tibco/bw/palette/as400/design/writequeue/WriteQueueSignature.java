/*
 * Builds the XML schemas for the Write Queue activity's input and output. The input always holds a
 * dataqueue string element. A BINARY input source adds key and base64 bytes elements, and any
 * other source generates elements from the model's schema list. The output is a single
 * Activity_Output element holding a boolean Success.
 */
package com.tibco.bw.palette.as400.design.writequeue;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.as400.design.section.AbstractAS400Signature;
import com.tibco.bw.palette.as400.design.util.AS400XSDUtility;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class WriteQueueSignature extends AbstractAS400Signature
{
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/writequeue";
	@Override
	public boolean hasInput()
	{
		return true;
	}
	
	@Override
	public boolean hasOutput()
	{
		return true;
	}
	@Override
	public String getSpaceName() {
		return "writequeue";
	}
	
	/**
	 * Left empty because getOutputType builds the whole output schema itself.
	 */
	@Override
	public void createSchemaOutType(Configuration config,
			XSDModelGroup resultsOutPut) {
	}
	
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
	    XSDElementDeclaration outType = null;
	    // The base class derives the output namespace from TARGET_NS, the configuration and the
	    // "output" marker.
	    String namespace = createNamespace(TARGET_NS,
	                                       config,
	                                       "output");
	    
	    XSDSchema outputSchema = XSDUtility.createSchema(namespace);
	    XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(outputSchema,
	                                                               "Activity_Output",
	                                                               "Activity_Output_Type",
	                                                               XSDCompositor.SEQUENCE_LITERAL);
	    // Bounds of 0 and 1 make Success an optional single element.
	    XSDUtility.addSimpleTypeElement(rootInput,
	                                    "Success",
	                                    "boolean",
	                                    0,
	                                    1);
	    outputSchema = compileSchema(outputSchema);
	    // The name looked up here must match the element added above.
	    outType = outputSchema.resolveElementDeclaration("Activity_Output");
	    return outType;
		
	}

	@Override
	public void createSchemaInputType(Configuration config,
			XSDModelGroup rootInput) {

		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		AS400XSDUtility.addSimpleTypeElement(rootInput,"dataqueue","string",0,1);
		// New models start as DEDICATED_SCHEMA, so this branch applies only once the input source
		// is set to BINARY. With bounds of 1 and 1, bytes is mandatory, while key stays optional.
		if(model.getInputSource().equals(InputSourceEnum.BINARY)){
			AS400XSDUtility.addSimpleTypeElement(rootInput,"key","string",0,1);
			AS400XSDUtility.addSimpleTypeElement(rootInput,"bytes","base64Binary",1,1);
		}else{
			// Any non-binary source takes its input elements from the schema list the user
			// configured.
			generateSchema(model.getSchemaList(),rootInput,true);
		}
	
	}
	
 
}
