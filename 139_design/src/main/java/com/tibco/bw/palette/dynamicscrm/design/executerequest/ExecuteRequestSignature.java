/*
 * Generates the input and output schemas for the execute request activity, each in its own
 * namespace built from the base execute namespace, the configuration and the direction. Input is a
 * request element holding RequestName and a Parameters list of key/value pairs. Output is an
 * ExecuteResult element holding ResponseName and a Results list of the same pair shape. Both
 * methods build the types bottom-up, compile the schema, and resolve the root element by name from
 * the compiled copy. Only the output reads the configured model: its parse-result flag decides the
 * type of each pair's value.
 */
package com.tibco.bw.palette.dynamicscrm.design.executerequest;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamicscrm.design.activity.DynamicsCRMBaseSignature;
import com.tibco.bw.palette.netsuite.model.common.XSDGenUtils;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.ExecuteRequest;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ExecuteRequestSignature  extends DynamicsCRMBaseSignature{

	public XSDElementDeclaration getInputType(Configuration config) {
		String ns = createNamespace(new Object[]{"http://www.tibco.com/namespaces/tnt/plugins/dynamicscrm/execute", config, "input"});
		XSDSchema xSDSchema = XSDUtility.createSchema(ns);
	    // Types are declared before anything refers to them: the pair type comes before
	    // ParametersType, and ParametersType before RequestType.
	    XSDComplexTypeDefinition kvStringAnyType = XSDGenUtils.addComplexTypeDefinition(xSDSchema, "KeyValuePairOfstringanyTypeType");  
	    XSDGenUtils.addLocalElement(kvStringAnyType, "key", "string", 1, 1);
	    XSDGenUtils.addLocalElement(kvStringAnyType, "value", "anyType", 1, 1);
	    XSDComplexTypeDefinition parasType = XSDGenUtils.addComplexTypeDefinition(xSDSchema, "ParametersType"); 
        // The pairs element has bounds 0 and -1, so a request may carry zero parameters.
        XSDGenUtils.addLocalElement(parasType, "KeyValuePairOfstringanyType", kvStringAnyType, 0, -1);
        
        XSDComplexTypeDefinition requestType = XSDGenUtils.addComplexTypeDefinition(xSDSchema, "RequestType"); 
        XSDGenUtils.addLocalElement(requestType, "Parameters", parasType, 1, 1);   
        XSDGenUtils.addLocalElement(requestType, "RequestName", "string", 1, 1);
        
        XSDGenUtils.createXSDElementDeclaration(xSDSchema, "request", requestType);
        // The lookup runs on the compiled schema returned here, and the name must match the
        // element declared just above.
        xSDSchema = compileSchema(xSDSchema);
        XSDElementDeclaration request = xSDSchema.resolveElementDeclaration("request");
		return request;
	    
	}

	public XSDElementDeclaration getOutputType(Configuration config) {
		String ns = createNamespace(new Object[]{"http://www.tibco.com/namespaces/tnt/plugins/dynamicscrm/execute", config, "output"});
		XSDSchema xSDSchema = XSDUtility.createSchema(ns);
		String rootElementName = "ExecuteResult";
		// Casts the configuration's default model to ExecuteRequest, so the output shape follows
		// the Parse Result checkbox bound in the General section.
		boolean needParseResult = ((ExecuteRequest)getDefaultEMFConfigObject(config)).isParseResult();
		XSDComplexTypeDefinition kvStringAnyType = XSDGenUtils.addComplexTypeDefinition(xSDSchema, "KeyValuePairOfstringanyTypeType");  
		XSDGenUtils.addLocalElement(kvStringAnyType, "key", "string", 1, 1);
		// With parsing on, value is anyType. With it off, each value is a plain string; for
		// example, parse result false yields key string and value string.
		if(needParseResult){
			XSDGenUtils.addLocalElement(kvStringAnyType, "value", "anyType", 1, 1);
		} else {
			XSDGenUtils.addLocalElement(kvStringAnyType, "value", "string", 1, 1);
		}
		XSDComplexTypeDefinition resultsType = XSDGenUtils.addComplexTypeDefinition(xSDSchema, "ResultsType"); 
		XSDGenUtils.addLocalElement(resultsType, "KeyValuePairOfstringanyType", kvStringAnyType, 0, -1);
		
		XSDComplexTypeDefinition executeResultType = XSDGenUtils.addComplexTypeDefinition(xSDSchema, "ExecuteResultType"); 
		XSDGenUtils.addLocalElement(executeResultType, "ResponseName", "string", 1, 1); 
		XSDGenUtils.addLocalElement(executeResultType, "Results", resultsType, 1, 1); 
		
		// Holding the root name in one variable keeps the declaration and the lookup from drifting
		// apart.
		XSDGenUtils.createXSDElementDeclaration(xSDSchema, rootElementName, executeResultType);
		xSDSchema = compileSchema(xSDSchema);
		XSDElementDeclaration result = xSDSchema.resolveElementDeclaration(rootElementName);
		return result;
	}

}
