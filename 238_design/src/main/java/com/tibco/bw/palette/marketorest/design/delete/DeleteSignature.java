/*
 * Describes the delete activity's input, output and fault types as XSD element declarations,
 * shaped by the user's configuration. selectEndPoint reads the Delete model and picks a helper by
 * the selected object kind. Each helper builds an input element from the checked table fields, or
 * resolves a fixed response element for output. buildFieldsEndpoint rewrites the "InputObject"
 * complex type in the schema it is given and recompiles it, so each input build replaces the field
 * list from the previous one. Fault types are the same for every configuration and come from the
 * shared Marketo exceptions schema.
 */
package com.tibco.bw.palette.marketorest.design.delete;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.marketorest.design.UpsertActivityConstants;
import com.tibco.bw.palette.marketorest.design.exception.MarketoActivitiesExceptionsSchema;
import com.tibco.bw.palette.marketorest.model.marketorest.Delete;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

public class DeleteSignature extends BWActivitySignature {

	
	/**
	 * Base namespace that selectEndPoint combines with the configuration and the "input" or
	 * "output" type before applying it to the resolved element.
	 */
	protected static final String TARGET_NS = "http://tns.tibco.com/bw/activity/plugin/delete";
    /**
     * These values match the "input"/"output" literals that the getters pass and the helpers test.
     */
    public static final String INPUT = "input";
    public static final String OUTPUT = "output";
 
	/**
     * Whether this activity has input parameters.
     * 
     * @return Whether this activity has input parameters.
     */
    public boolean hasInput() {
        return true;
    }

    /**
     * Whether this activity has output parameters.
     * 
     * @return Whether this activity has output parameters.
     */
    public boolean hasOutput() {
        return true;
    }

    /**
     * Returns the runtime input type.
     * 
     * @param config
     *            The activity configuration defined by user.
     * @return The runtime input type.
     */
    public XSDElementDeclaration getInputType(Configuration config) {
    	
    	// Is null when the configured object kind is none of the five kinds selectEndPoint
    	// handles.
    	return selectEndPoint(DeleteSchema.getSchema(), "input", config);
        
    }

    /**
     * Returns the runtime output type.
     * 
     * @param config
     *            The activity configuration defined by user.
     * @return The runtime output type.
     */
    public XSDElementDeclaration getOutputType(Configuration config) {
    	XSDElementDeclaration output = selectEndPoint(DeleteSchema.getSchema(), "output", config);
        return output;
    }
	
    /**
     * Returns the runtime fault types.
     * 
     * @param config
     *            The activity configuration defined by user.
     * @return The runtime fault types.
     */
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        // The configuration is ignored, so every delete configuration reports the same fault list.
        return MarketoActivitiesExceptionsSchema.getMarketoActivityFaultTypes();
    }
    
    /**
     * Object kinds are compared exactly and case-sensitively, and an unmatched kind returns null.
     * For example, "Company" with type "output" resolves DeleteCompanyObjectsResponse and then
     * receives the derived namespace.
     */
    protected XSDElementDeclaration selectEndPoint(XSDSchema rootSchema, String type, Configuration config) {
		 String namespace = null;
	     XSDElementDeclaration dynamicComplexType = null;
		
        // The cast requires the configuration's default EMF object to be a Delete model; any other
        // type throws ClassCastException.
        Delete model = (Delete) getDefaultEMFConfigObject(config);
        
        namespace = createNamespace(new Object[] {TARGET_NS, config, type});
        model.getOperations();
        
        // These tests are separate ifs rather than else-ifs, but the literals differ, so at most
        // one branch runs.
        if("Leads".equals(model.getObjects())){
        	dynamicComplexType = doWhenLeadSelected(model,rootSchema,type,namespace);
        	updateNamespace(dynamicComplexType, namespace);
        }
        	
        if("Custom Objects".equals(model.getObjects())) {
        	dynamicComplexType = doWhenCustomObjectsSelected(model,rootSchema,type); 
        	updateNamespace(dynamicComplexType, namespace);
        }
        if("Opportunity".equals(model.getObjects())) {
        	dynamicComplexType = doWhenOpportunityObjectsSelected(model,rootSchema,type); 
        	updateNamespace(dynamicComplexType, namespace);
        }
        if("Opportunity Role".equals(model.getObjects())) {  		
    		dynamicComplexType = doWhenOpportunityRoleObjectsSelected(model,rootSchema,type);
    		updateNamespace(dynamicComplexType, namespace);
    	}
    	
    	if("Company".equals(model.getObjects())) {
    		dynamicComplexType = doWhenCompanyObjectsSelected(model,rootSchema,type);
    		updateNamespace(dynamicComplexType, namespace);
    	}

        return dynamicComplexType;
    }
    /**
     * Only the lead input starts with default fields, taken from
     * UpsertActivityConstants.MULTIPLE_LEADS_DEFAULT_LIST. The other kinds pass an empty default
     * list.
     */
    private XSDElementDeclaration doWhenLeadSelected(Delete deleteModel,XSDSchema rootSchema,String type,String namespace){
    	 XSDElementDeclaration dynamicComplexType = null;
    	
    	if ("input".equals(type)){
        	dynamicComplexType =buildFieldsEndpoint(deleteModel,"InputObject","DeleteLeadRequest",UpsertActivityConstants.MULTIPLE_LEADS_DEFAULT_LIST,rootSchema);
        } else if ("output".equals(type)){
        	dynamicComplexType =rootSchema.resolveElementDeclaration("DeleteLeadResponse");
        
    	}
    	return dynamicComplexType;
    } 
    
    /**
     * Unlike the other kinds, custom objects return null for both types when the model's
     * operations value is null.
     */
    private XSDElementDeclaration doWhenCustomObjectsSelected(Delete model,XSDSchema rootSchema,String type){
    	XSDElementDeclaration dynamicComplexType = null;
    	
    	if(model.getOperations() != null){
    		 if ("input".equals(type)){
    			 
    	    	dynamicComplexType = buildFieldsEndpoint(model,"InputObject","DeleteCustomObjectsRequest",new String[]{},rootSchema);
    	       
    	    }else if ("output".equals(type)){
	    		dynamicComplexType =rootSchema.resolveElementDeclaration("DeleteCustomObjectsResponse");
	    	    
	    	}
    	}
    	
    	return dynamicComplexType;
    }
    
    /**
     * Input is built from checked fields with no defaults, and output is a fixed element from the
     * schema.
     */
    private XSDElementDeclaration doWhenOpportunityObjectsSelected(Delete model,XSDSchema rootSchema,String type){
    	XSDElementDeclaration dynamicComplexType = null;
    	 if ("input".equals(type)){
		    	dynamicComplexType = buildFieldsEndpoint(model,"InputObject","DeleteOpportunityObjectsRequest",new String[]{},rootSchema);
		       
		    }else if ("output".equals(type)){
	    		dynamicComplexType =rootSchema.resolveElementDeclaration("DeleteOpportunityObjectsResponse");
	    	  
	    	}
    	return dynamicComplexType;
    }
    
    private XSDElementDeclaration doWhenOpportunityRoleObjectsSelected(Delete model,XSDSchema rootSchema,String type){
    	
    	XSDElementDeclaration dynamicComplexType = null;
    	if ("input".equals(type)){
	    	dynamicComplexType = buildFieldsEndpoint(model,"InputObject","DeleteOpportunityRoleObjectsRequest",new String[]{},rootSchema);
	       }
	    else if ("output".equals(type)){
	    		dynamicComplexType =rootSchema.resolveElementDeclaration("DeleteOpportunityRoleObjectsResponse");
	    	    	
	    	}
    	return dynamicComplexType;
    }
    
    private XSDElementDeclaration doWhenCompanyObjectsSelected(Delete model,XSDSchema rootSchema,String type){
    	XSDElementDeclaration dynamicComplexType = null; 
    	  if ("input".equals(type)){
	    	
    		  dynamicComplexType = buildFieldsEndpoint(model,"InputObject","DeleteCompanyObjectsRequest",new String[]{},rootSchema);
	    }else if ("output".equals(type)){
		   dynamicComplexType =rootSchema.resolveElementDeclaration("DeleteCompanyObjectsResponse");
	    
} return dynamicComplexType;
    }
    
   
 /**
  * Keeps only the checked records, empties the "InputObject" sequence, adds the default fields,
  * then adds the checked fields that are not defaults. Each is added as an optional single element
  * (min 0, max 1). It then updates and compiles the schema and returns the element named
  * endpointName.
  */
 private XSDElementDeclaration buildFieldsEndpoint(Delete upsertModel, String resultNode,String endpointName,String[] defaultObjectList,XSDSchema compiledSchema) {
	    	
	    	EList<TableRecord> tableRecords = upsertModel.getTableField();	
	    	List<Map<String,String>> selectedObjList = new ArrayList<Map<String, String>>();
	    	
	    	// To Prepare List of Selected Records from TableRecords
	    	for(TableRecord record : tableRecords){
	    			    		
	    		// The check compares with the exact string "true", so any other spelling leaves
	    		// the record out.
	    		if (record.getIsChecked().equals("true"))
	    		{
	    			Map<String,String> propertyMap = new HashMap<String,String>();
	    			
	    			propertyMap.put("name", record.getObjectName());
	    			propertyMap.put("dataType", record.getDataType());
	    			
	    			if(record.getDataLength() != null) propertyMap.put("dataLength", record.getDataLength());
	    			
	    			selectedObjList.add(propertyMap);    	
	    			
	    		}
	    	
	    	}
	        // The two casts below require this complex type's content to be a particle that wraps
	        // a model group.
	        XSDComplexTypeDefinition complexType  = compiledSchema.resolveComplexTypeDefinition( resultNode );
	    	
			XSDParticle newRecordParticle = (XSDParticle) complexType.getContent();
			XSDModelGroup modelGroup = (XSDModelGroup) newRecordParticle.getContent();
		    EList<XSDParticle> contents = modelGroup.getContents();
		    // Clearing first keeps fields from an earlier build from piling up.
		    contents.clear();
		   
		  // To Prepare TableRecord with Default Fields
		    for(String fieldName : defaultObjectList){
		    	// Defaults are always typed as string, whatever the checked records say.
		    	XSDUtility.addSimpleTypeElement(modelGroup, fieldName.trim(), "string", 0, 1);	    	
		 	}
		    
		  // To Prepare TableRecord with Selected Records
		    if(selectedObjList.size() != 0){
		    
		 
		    	for (Map<String,String> propertyMap : selectedObjList){
		    	
		    		// A checked field that matches a default is skipped, so no element is added
		    		// twice. For example, default "Email" and checked " email " leave only the
		    		// default.
		    		if(!isPresent(propertyMap.get("name").trim(), defaultObjectList)){
		    				    		
		    			
		    			// Checked records with no data type add no element at all.
		    			if(propertyMap.get("dataType") != null) {
		    				    				
		    				// For example, "double" becomes "string", while "datetime" passes
		    				// through and is then changed below.
		    				String dataType = getValidDataType(propertyMap.get("dataType"));
		    				// "datetime" might cause error when loading schema file
		    				if("datetime".equals(dataType)){
		    					// The XSD built-in type name is "dateTime", so the lowercase form
		    					// is renamed before the element is added.
		    					dataType = "dateTime";		    				
		    				}
		    				
		    				XSDUtility.addSimpleTypeElement(modelGroup, propertyMap.get("name").trim(), dataType, 0, 1);
				    	}
		    		}
		    	}
		    }
	    	// The schema is updated and compiled before resolving, so the returned element
	    	// reflects the rebuilt "InputObject" content.
	    	compiledSchema.update();
	    	compileSchema(compiledSchema);
	    	
		    	
			return compiledSchema.resolveElementDeclaration(endpointName);
	
		}
 /**
  * Trims both names and ignores case. An empty default list always yields false.
  */
 private boolean isPresent(String fieldName, String[] defaultObjectList) {
	 boolean result = false;
	 for (String defaultfieldName : defaultObjectList) {
		if (fieldName.trim().equalsIgnoreCase(defaultfieldName.trim())) {
			return true;
		} 
		
	}
	return result;
}
/**
 * The whitelist is case-sensitive, so a value like "Integer" or any unknown type falls back to
 * "string".
 */
private String getValidDataType(String dataType) {
	
	
	if(dataType.equals("string")) return dataType;
	else if(dataType.equals("boolean")) return dataType;
	else if(dataType.equals("integer")) return dataType;
	else if(dataType.equals("float")) return dataType;
	else if(dataType.equals("date")) return dataType;
	else if(dataType.equals("datetime")) return dataType;
	else return "string";
}

}
