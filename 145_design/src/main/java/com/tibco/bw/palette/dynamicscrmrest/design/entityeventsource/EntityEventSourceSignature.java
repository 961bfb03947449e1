/*
 * Describes the entity event source's data shapes as XSD: there is no input, the fault schema is
 * fixed and the output schema is built from the activity configuration. getOutputType calls
 * buildXSDElementDeclaration with the name "output". Depending on the context flag, that method
 * picks either an Event root holding a Context block and nested Entities, or a bare Entities root.
 * It lets the superclass add entity attributes unless the configuration is initializing or
 * requests a schema refresh. Each schema is compiled before its root element is resolved.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.entityeventsource;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestActivitySignature;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * Signature for EventSource logic
 *
 */

public class EntityEventSourceSignature extends DynamicsCRMRestActivitySignature {
	/**
	 * @see com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestActivitySignature#hasInput()
	 */
	public boolean hasInput() {
		// Returning false means no input schema is offered for this activity.
		return false;
	}
	
	/*
	 * Builds the Event Source's own fault structure
	 */
	public synchronized List<XSDElementDeclaration> getFaultTypes(Configuration config){
		List<XSDElementDeclaration> XSDElementDeclarationList = new ArrayList<XSDElementDeclaration>();
		XSDElementDeclaration xSDElementDeclaration = null;
		// The fault namespace is fixed and does not depend on config.
		XSDSchema xSDSchema = XSDUtility.createSchema(createNamespace(new Object[] {"http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/fault"}));
		XSDModelGroup activityFaultDataXSDModelGroup = XSDUtility.addComplexTypeElement(xSDSchema, "ActivityFaultData", "ActivityFaultData", XSDCompositor.SEQUENCE_LITERAL);
		// Nested under ActivityFaultData with the bounds 0 and -1 as passed. Its message and
		// messageCode are optional strings.
		XSDModelGroup dynamicsCRMEventSourceActivityFault = XSDUtility.addComplexTypeElement(activityFaultDataXSDModelGroup, "DynamicsCRMRESTEventSourceFaultException", "DynamicsCRMRESTEventSourceFaultExceptionType", 0, -1,XSDCompositor.SEQUENCE_LITERAL);
		 XSDUtility.addSimpleTypeElement(dynamicsCRMEventSourceActivityFault,"message","string",0, 1);
		 XSDUtility.addSimpleTypeElement(dynamicsCRMEventSourceActivityFault,"messageCode","string",0, 1);
		xSDSchema = compileSchema(xSDSchema);		
		// Only the compiled schema is queried for the ActivityFaultData element.
		xSDElementDeclaration = xSDSchema.resolveElementDeclaration("ActivityFaultData");
		XSDElementDeclarationList.add(xSDElementDeclaration);			
		return XSDElementDeclarationList;
	}
	
	/**
	 * @see com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestActivitySignature#getOutputType(com.tibco.bw.model.activityconfig.Configuration)
	 */
	public synchronized XSDElementDeclaration getOutputType(Configuration config) {
	    // The initialize state comes from the superclass's isInitilize for this config.
	    return buildXSDElementDeclaration(config, "output", isInitilize(config));
	}
	
	@Override
	protected synchronized XSDElementDeclaration buildXSDElementDeclaration(Configuration config, String name, boolean isInitilize) {
		
		EntityEventSource EntityEventSourceIns = (EntityEventSource) getDefaultEMFConfigObject(config);
		XSDElementDeclaration xSDElementDeclaration = null;		
		XSDModelGroup listXSDModelGroup = null;
		
		// The namespace is built from the prefix, the config and the element name passed in.
		String namespace = createNamespace(new Object[] {getNamespcePrefix(), config,name});
			 XSDSchema xSDSchema = XSDUtility.createSchema(namespace);
			 
			 // Context wrapping applies only to output. With the flag on, output resolves to
			 // Event, which holds Context and then Entities.
			 if (EntityEventSourceIns.isContextFlag() && "output".equals(name) ){
				
				XSDModelGroup eventXSDModelGroup = XSDUtility.addComplexTypeElement(xSDSchema, "Event", "Event", XSDCompositor.SEQUENCE_LITERAL);
				
				// ---Context
				XSDModelGroup contextElement = XSDUtility.addComplexTypeElement(eventXSDModelGroup, "Context", "Context", 1, 1, XSDCompositor.SEQUENCE_LITERAL);
				XSDUtility.addSimpleTypeElement(contextElement, "MessageName", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(contextElement, "PrimaryEntityName", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(contextElement, "PrimaryEntityId", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(contextElement, "OrganizationId", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(contextElement, "OrganizationName", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(contextElement, "BusinessUnitId", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(contextElement, "CorrelationId", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(contextElement, "InitiatingUserId", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(contextElement, "OperationId", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(contextElement, "UserId", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(contextElement, "OperationCreatedOn", "string", 0, 1);
				
				// --Entity
				
				listXSDModelGroup = XSDUtility.addComplexTypeElement(eventXSDModelGroup, "Entities", "Entities",1,1, XSDCompositor.SEQUENCE_LITERAL);
				
			 }else{
				 listXSDModelGroup = XSDUtility.addComplexTypeElement(xSDSchema, "Entities", "Entities", XSDCompositor.SEQUENCE_LITERAL);
			 }
			
			 AbstractDynamicsCRMRestObject model = (AbstractDynamicsCRMRestObject)getDefaultEMFConfigObject(config);		
			 
		     // While initializing, or when a refresh is requested, Entities is left empty. Only a
		     // settled configuration gets its fields.
		     if (!(isInitilize || model.isRefreshSchema())) {
		    	 
		    	 //Add Event Source Operation -- create/update/delete
		    	 if ("output".equals(name) && !EntityEventSourceIns.isContextFlag()){
		    		 addEventSourceInfo(listXSDModelGroup);
		    	 }
		    	 buildAttributeXSDElementDeclaration(model, name, listXSDModelGroup);
		     }

		     
		     xSDSchema = compileSchema(xSDSchema);
		     // The root picked here has to match the branch above: Event with the context flag,
		     // Entities without it.
		     if (EntityEventSourceIns.isContextFlag()){
		    	 xSDElementDeclaration = xSDSchema.resolveElementDeclaration("Event");
		    	 
		     }else{
		    	 xSDElementDeclaration = xSDSchema.resolveElementDeclaration("Entities");
		     }

		return xSDElementDeclaration;
	}
	
	/**
	 * Passes the model, name and group through to the superclass unchanged.
	 */
	protected synchronized void buildAttributeXSDElementDeclaration(AbstractDynamicsCRMRestObject model, String name, XSDModelGroup listXSDModelGroup) {
		if ("output".equals(name)){
		}
		super.buildAttributeXSDElementDeclaration(model, name, listXSDModelGroup);
	}
	
	private synchronized void addEventSourceInfo( XSDModelGroup listXSDModelGroup){
		 // A required string that appears exactly once.
		 XSDUtility.addSimpleTypeElement(listXSDModelGroup, "OperationName", "string", 1, 1);
	}
	
	protected String getNamespcePrefix() {
		// Prefix that getNamespcePrefix supplies to every output namespace this class builds.
		return "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/eventsource";
	}
}
