/*
 * Declares that Dynamics CRM REST activities have input, output and a fault, and builds the one
 * fault schema they share. That schema is an "ActivityFaultData" root holding repeatable
 * "DynamicsCRMRESTActivityFaultException" entries, each with optional message and messageCode
 * strings.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.activity;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public abstract class DynamicsCRMRestBaseSignature extends BWActivitySignature {

	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return true;
	}
	
	@Override
	  public boolean hasFault(){
		  return true;
	  }
    
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration){
    	
    	List<XSDElementDeclaration> XSDElementDeclarationList = new ArrayList<XSDElementDeclaration>();
		XSDElementDeclaration xSDElementDeclaration = null ;
		
		// The fault namespace is a fixed string that ignores the configuration, so every activity
		// receives the same fault type.
		String namespace = createNamespace(new Object[] { "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/fault"});
		XSDSchema xSDSchema = XSDUtility.createSchema(namespace);
		
		 XSDModelGroup activityFaultDataXSDModelGroup = XSDUtility.addComplexTypeElement(xSDSchema, "ActivityFaultData",
				"ActivityFaultData", XSDCompositor.SEQUENCE_LITERAL);
		 
		 // The exception element is added with bounds 0 and -1 under the ActivityFaultData
		 // sequence.
		 XSDModelGroup dynamicsCRMActivityFault = XSDUtility.addComplexTypeElement(activityFaultDataXSDModelGroup,
				 "DynamicsCRMRESTActivityFaultException",
				 "DynamicsCRMRESTActivityFaultException", 0, -1,
				 XSDCompositor.SEQUENCE_LITERAL);
		 
		 XSDUtility.addSimpleTypeElement(dynamicsCRMActivityFault, "message", "string", 0, 1);
		 XSDUtility.addSimpleTypeElement(dynamicsCRMActivityFault, "messageCode", "string", 0, 1);
		 
		 // The schema is compiled before the root declaration is resolved, and that declaration is
		 // the only entry in the returned list.
		 xSDSchema = compileSchema(xSDSchema);
		 xSDElementDeclaration = xSDSchema.resolveElementDeclaration("ActivityFaultData");
		 XSDElementDeclarationList.add(xSDElementDeclaration);
		
		return XSDElementDeclarationList;
    	
    }

}
