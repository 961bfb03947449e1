/*
 * Describes the Delete activity's input, output and faults. The input element is built afresh from
 * the Delete's attribute list on each call, while output and faults come unchanged from the fixed
 * DeleteSchema.
 */
package com.tibco.bw.palette.dynamodb.design.delete;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.ActivityDynamicElementsGenrate;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Delete;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class DeleteSignature extends BWActivitySignature {
	public static final String TARGET_NS    = "http://www.tibco.com/namespaces/tnt/plugins/deleteActivity";
	 public static final String INPUT        = "Input";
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
	  Delete deleteParams = (Delete) getDefaultEMFConfigObject(config);

	  // The namespace is built from the target namespace, the configuration and the Input suffix.
	  final String namespace = createNamespace(new Object[] {
	    TARGET_NS, config, INPUT });
	  XSDSchema inputSchema = XSDUtility.createSchema(namespace);

	  XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, getInputTypeRootName(), getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
	  // TableName and ConditionExpression are optional strings, with a minimum of 0 and a maximum
	  // of 1 occurrence.
	  XSDUtility.addSimpleTypeElement(rootInput,"TableName", "string", 0, 1);
	  XSDUtility.addSimpleTypeElement(rootInput,"ConditionExpression", "string", 0, 1);
	  
	  EList<AttributeProperties> inputParameters = deleteParams.getAttributes();
	  // InputParameters is added only when the Delete has at least one attribute; with none, the
	  // root holds just TableName and ConditionExpression. With two attributes, the optional
	  // InputParameters sequence is created and the generator adds their elements inside it.
	  if(inputParameters != null && inputParameters.size() != 0)
		{   
				XSDModelGroup inputParametersElement = XSDUtility.addComplexTypeElement(rootInput, "InputParameters","InputParameters", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
			    ActivityDynamicElementsGenrate.gendrateDynamicElements(inputParameters, inputParametersElement);		    
		  }
 
	  // The schema is compiled first, then the root is found by the same name given to
	  // addComplexTypeElement above.
	  inputSchema = compileSchema(inputSchema);
	  inputType = inputSchema.resolveElementDeclaration(getInputTypeRootName());
	  return inputType;
     }

     @Override
     public XSDElementDeclaration getOutputType(Configuration config) {
	  XSDElementDeclaration outPutType = null;
	  outPutType = DeleteSchema.getOutputType();
	  return outPutType;
     }
     
     @Override
     public List<XSDElementDeclaration> getFaultTypes(Configuration config){
	  List<XSDElementDeclaration> faultType = null;
	  faultType = DeleteSchema.getFaultElements();
	  return faultType;
     }
}
