/*
 * Maps a workbook metadata action and the accept-process-data flag to the XSD element declarations
 * that form the activity's input and output. The static getInputType and getOutputType match the
 * action against the Set and Get operation names ignoring case. They load the matching bundled
 * schema file through a shared instance and pick an element by name. loadSchema parses the file
 * anew on every call and forces its imports to resolve. A null or unknown action, a schema that
 * fails to load, or a missing element all yield null.
 */
package com.tibco.bw.palette.excel.design.workbookmetadata;

import com.tibco.bw.palette.excel.model.constants.WorkbookMetaDataOperations;

import java.util.HashMap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class WorkbookMetaDataSchema {
	
    private static final String SET_METADATA = WorkbookMetaDataOperations.Set.name();
    private static final String GET_METADATA = WorkbookMetaDataOperations.Get.name();
   /**
    * Shared instance whose class is used to find the schema files on the classpath.
    */
   private static  WorkbookMetaDataSchema INSTANCE = new WorkbookMetaDataSchema(); 
    private static final String SET_SCHEMA_FILE_PATH = "/schema/SetExcelMetaData.xsd";
    private static final String GET_SCHEMA_FILE_PATH = "/schema/GetExcelMetaData.xsd";
    private static final String SET_INPUT_TYPE_ELEMENT_NAME = "WorkbookMetaDataSetInput";
    private static final String SET_PROCESS_INPUT_TYPE_ELEMENT_NAME = "WorkbookMetaDataSetProcessInput";
    private static final String GET_INPUT_TYPE_ELEMENT_NAME = "WorkbookMetaDataGetInput";
    private static final String GET_PROCESS_INPUT_TYPE_ELEMENT_NAME = "WorkbookMetaDataGetProcessInput";
    private static final String SET_OUTPUT_TYPE_ELEMENT_NAME = "WorkbookMetaDataSetOutput";
    private static final String SET_PROCESS_OUTPUT_TYPE_ELEMENT_NAME = "WorkbookMetaDataSetProcessOutput";
    private static final String GET_OUTPUT_TYPE_ELEMENT_NAME = "WorkbookMetaDataGetOutput";
    
    public static XSDElementDeclaration getInputType(String input,boolean isAcceptProcessData){
    	XSDElementDeclaration activityInputType = null;
        XSDSchema activitySignatureSchema = null;
        // A null action returns null; the two checks below are independent, so an action matching
        // neither name also returns null.
        if(input != null){
	        if(SET_METADATA.equalsIgnoreCase(input)){
	        activitySignatureSchema = INSTANCE.loadSchema(SET_SCHEMA_FILE_PATH);
	        if (activitySignatureSchema != null) {
	            // With process data accepted, Set uses the WorkbookMetaDataSetProcessInput
	            // element, otherwise WorkbookMetaDataSetInput; action "set" with false yields
	            // WorkbookMetaDataSetInput.
	            if(isAcceptProcessData){
	            	activityInputType = INSTANCE.getElementByName(activitySignatureSchema,
	            			SET_PROCESS_INPUT_TYPE_ELEMENT_NAME);
	            }else{
	            	activityInputType = INSTANCE.getElementByName(activitySignatureSchema,
	            			SET_INPUT_TYPE_ELEMENT_NAME);
	            }
	         }
	     }
       	 if(GET_METADATA.equalsIgnoreCase(input)){
            activitySignatureSchema = INSTANCE.loadSchema(GET_SCHEMA_FILE_PATH);
	        if (activitySignatureSchema != null) {
	        	if(isAcceptProcessData){
	            	activityInputType = INSTANCE.getElementByName(activitySignatureSchema,
	            			GET_PROCESS_INPUT_TYPE_ELEMENT_NAME);
	            }else{
	            	activityInputType = INSTANCE.getElementByName(activitySignatureSchema,
	            			GET_INPUT_TYPE_ELEMENT_NAME);
	            }
	         }
         }
        }
        	return activityInputType;
    }
    
    public static XSDElementDeclaration getOutputType(String input,boolean isAcceptProcessData){
    	 XSDSchema activitySignatureSchema = null;
    	 XSDElementDeclaration activityOutputType = null;
         if(input != null){
        	 if(SET_METADATA.equalsIgnoreCase(input)){
             activitySignatureSchema = INSTANCE.loadSchema(SET_SCHEMA_FILE_PATH);
             if (activitySignatureSchema != null) {
            	 if(isAcceptProcessData){
            		 activityOutputType = INSTANCE.getElementByName(activitySignatureSchema,
            			SET_PROCESS_OUTPUT_TYPE_ELEMENT_NAME);
	            }else{
	            	activityOutputType = INSTANCE.getElementByName(activitySignatureSchema,
	            			SET_OUTPUT_TYPE_ELEMENT_NAME);
	            }
             }
        	 }
        	 // For Get the flag is not consulted: both cases return WorkbookMetaDataGetOutput,
        	 // unlike Set, which has a separate process output element.
        	 if(GET_METADATA.equalsIgnoreCase(input)){
        		 activitySignatureSchema = INSTANCE.loadSchema(GET_SCHEMA_FILE_PATH);
        		 if (activitySignatureSchema != null) {
        			 activityOutputType = INSTANCE.getElementByName(activitySignatureSchema,
                 			GET_OUTPUT_TYPE_ELEMENT_NAME);
             }
        	 }
          }

         return activityOutputType;
    }
    
    /**
     * Scans the schema's top-level element declarations and returns the first whose name equals
     * elementName exactly, or null; elementName must not be null.
     */
    public XSDElementDeclaration getElementByName(XSDSchema schema,String elementName){
    	EList<XSDElementDeclaration> els = schema.getElementDeclarations();
        for(XSDElementDeclaration xsdElementDeclaration:els){
        	if(elementName.equals(xsdElementDeclaration.getName())){
        		return xsdElementDeclaration;
        	}
        }
		return null;
    }

    private XSDSchema loadSchema(String schemaFilePath) {
        XSDSchema schema = null;
        try {
            ResourceSet resourceSet = new ResourceSetImpl();
            // If the file is not on the classpath, getResource gives null and the resulting
            // exception is caught below, leaving schema null.
            XSDResourceImpl xsdMainResource = (XSDResourceImpl)resourceSet
                    .createResource(URI.createURI(getClass()
                            .getResource(schemaFilePath).toString()));
            HashMap<String, String> loadOptions = new HashMap<String, String>();
            xsdMainResource.load(loadOptions);
            // The first content of the loaded XSD resource is taken as the schema root.
            schema = (XSDSchema) xsdMainResource.getContents().get(0);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (schema == null) {
            return null;
        }

        // Resolving a type through each import makes the imported schemas load now, so element
        // types that refer to them are available to callers.
        for (Object content : schema.getContents()) {
            if (content instanceof XSDImport) {
                XSDImport xsdImport = (XSDImport) content;
                // force to resolve imports
                xsdImport.resolveTypeDefinition(xsdImport.getNamespace(), "");
            }
        }

        return schema;
    }
}
