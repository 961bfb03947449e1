/*
 * Describes the schema of a TagValues activity: it always has both an input and an output, whose
 * element declarations PIOperationHandler derives from the activity's TagValues configuration, and
 * its faults are the PI plugin fault types from PIExceptionsSchema.
 */
package com.tibco.bw.palette.pi.design.tagvaluesrpc;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pi.design.PIExceptionsSchema;
import com.tibco.bw.palette.pi.design.schema.PIOperationHandler;
import com.tibco.bw.palette.pi.model.pi.TagValues;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class TagValuesRpcSignature extends BWActivitySignature{
	 public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/tagvaluesrpc";
	 
	  public boolean hasInput()
	  {
	    return true;
	  }
	
	  public boolean hasOutput()
	  {
	    return true;
	  }

	  public XSDElementDeclaration getInputType(Configuration config)
	  {
		  // Reads the TagValues model from the configuration so the input element follows the
		  // current settings; getOutputType does the same for the output.
		  TagValues tagValueModel = (TagValues) getDefaultEMFConfigObject(config);
	      XSDElementDeclaration element = PIOperationHandler.getTagValueInputClass(tagValueModel);

	    return element;
	  }

	  public XSDElementDeclaration getOutputType(Configuration config)
	  {
		  TagValues tagValueModel = (TagValues) getDefaultEMFConfigObject(config);
	      XSDElementDeclaration element = PIOperationHandler.getTagValueOutputClass(tagValueModel);

	      return element;
	  }

	  public List<XSDElementDeclaration> getFaultTypes(Configuration config)
	  {
		  
		  List<XSDElementDeclaration> faultType = null;
	      faultType = PIExceptionsSchema.getPIPluginFaultTypes();

	    return faultType;
	  }

}
