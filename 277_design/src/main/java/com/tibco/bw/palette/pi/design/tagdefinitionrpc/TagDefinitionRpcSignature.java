/*
 * Declares the input, output and fault schemas of the tag definition activity. Input and output
 * are worked out again on each call from the configured operation through PIOperationHandler, so
 * changing the operation changes both schemas together.
 */
package com.tibco.bw.palette.pi.design.tagdefinitionrpc;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pi.design.PIExceptionsSchema;
import com.tibco.bw.palette.pi.design.schema.PIOperationHandler;
import com.tibco.bw.palette.pi.model.pi.TagDefinition;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class TagDefinitionRpcSignature extends BWActivitySignature {
   public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/tagdefinitionrpc";

   public boolean hasInput() {
      return true;
   }
   public boolean hasOutput() {
      return true;
   }

   /**
    * Extracts the TagDefinition model from the configuration. The result is null when the
    * operation matches no branch in PIOperationHandler.
    */
   public XSDElementDeclaration getInputType(Configuration config) {
      TagDefinition tagDefinitionRpcModel = (TagDefinition) getDefaultEMFConfigObject(config);
      return PIOperationHandler.getTagDefinitionInputClass(tagDefinitionRpcModel);
   }

   public XSDElementDeclaration getOutputType(Configuration config) {
      TagDefinition tagDefinitionRpcModel = (TagDefinition) getDefaultEMFConfigObject(config);
      return PIOperationHandler.getTagDefinitionOutputClass(tagDefinitionRpcModel);
   }

   /**
    * Returns the palette-wide fault types, which are the same for every operation.
    */
   public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
      List<XSDElementDeclaration>	faultType = null;
      faultType = PIExceptionsSchema.getPIPluginFaultTypes();
      
      return faultType;
   }
}
