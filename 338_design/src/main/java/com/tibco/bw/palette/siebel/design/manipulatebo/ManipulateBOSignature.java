/*
 * Produces input and output schema element declarations for a business-object manipulation
 * activity from XSDs kept under the project's Schemas/.Siebel/<unique id>/BO folder. Both methods
 * check the configuration the same way: an object reference, a non-blank display string of the
 * form object#schema and a non-empty unique id, returning null when any check fails. The input XSD
 * is named by the part after '#'. The output XSD adds "OutputQuery" when the operation is named
 * Query, and "Output" otherwise. Each path is made relative to the configuration's resource,
 * loaded through ModelHelper, and its ActivityInput or ActivityOutput element is returned.
 */
package com.tibco.bw.palette.siebel.design.manipulatebo;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.design.crud.CrudSignature;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ManipulateBOSignature extends  CrudSignature {

    /**
     * Returned to the base class as the full namespace URI for this activity's types.
     */
    public final static String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/manipulatebo";

	@Override
    protected String getTargetNamespacePrefix() {
        return TARGET_NS;
    }


    private static final String[] FAULT_TYPE_ELEMENT_NAMES = new String[] { "SiebelJDBException" };
	@Override
	protected String[] getFautTypeNames() {
		return FAULT_TYPE_ELEMENT_NAMES;
	}



	@Override
	public XSDElementDeclaration generateInputType(Configuration config) throws Exception {
		ManipulateBO configuration = (ManipulateBO) CrudSignature.getDefaultEMFConfigObject(config);
	    // Without a configuration or an object reference there is no business object whose schema
	    // could be located.
	    if(configuration == null || configuration.getObjectRef() == null)
	        return null;
		
		if (configuration.getObjectRefDisplay()==null || configuration.getObjectRefDisplay().trim().equalsIgnoreCase(""))
			return null;
		
		//Validation for unique id comes here
		if (configuration.getUniqueId()==null || configuration.getUniqueId().isEmpty())
			return null;
		
		// For example, "Contact#ContactBO" gives object "Contact" and schema "ContactBO"; any
		// other number of '#'-separated parts returns null.
		String objectRef[] = configuration.getObjectRefDisplay().split("#");
		String inputObject = null, inputSchema = null;
		if (objectRef.length == 2) {
			inputObject = objectRef[0];
			inputSchema = objectRef[1];
		}
		
		if (inputSchema == null || inputObject == null)
			return null;

		
		URI uri = EcoreUtil.getURI(config);
		String curProjectName = getProjectName(uri);
		Resource baseResource = config.eResource();
		XSDElementDeclaration inputType = null;
		// For project P and unique id U: /P/Schemas/.Siebel/U/BO/ContactBO.xsd.
		String schemaPath = "/" + curProjectName + "/Schemas/.Siebel/" + configuration.getUniqueId() +"/BO/"+inputSchema+".xsd";
		if (baseResource != null && schemaPath != null) {
			URI baseURI = baseResource.getURI();
			URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
			String relativeLocation = null;
			if (baseURI != null && schemaURI != null) {
				// ModelHelper.getSchema expects a location relative to baseResource, so the
				// platform URI is deresolved against the resource's own URI.
				URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
				if (relativeURI != null) {
					relativeLocation = relativeURI.toString();
				}
			}
			if (relativeLocation != null) {
				XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
				if (xsdSchema != null) {
					inputType = xsdSchema.resolveElementDeclaration("ActivityInput");
			    return inputType;
			}
				}}
        
            
                // Reached when the resource, relative location or schema is unavailable.
                return null;
        	}




	@Override
	public XSDElementDeclaration generateOutputType(Configuration config) {
		 ManipulateBO configuration = (ManipulateBO) CrudSignature.getDefaultEMFConfigObject(config);
		    if(configuration == null || configuration.getObjectRef() == null)
		        return null;
			
			if (configuration.getObjectRefDisplay()==null || configuration.getObjectRefDisplay().trim().equalsIgnoreCase(""))
				return null;
			
			//Validation for unique id comes here
			if (configuration.getUniqueId()==null || configuration.getUniqueId().isEmpty())
				return null;
			
			String objectRef[] = configuration.getObjectRefDisplay().split("#");
			String inputObject = null, inputSchema = null;
			if (objectRef.length == 2) {
				inputObject = objectRef[0];
				inputSchema = objectRef[1];
			}
			
			if (inputSchema == null || inputObject == null)
				return null;
			
		    String outputSchemaFileName=null;
		    
		    // The operation name is compared ignoring case: a Query operation has its own output
		    // file, for example ContactBOOutputQuery, while every other operation uses
		    // ContactBOOutput.
		    if(configuration.getOperation().getName().equalsIgnoreCase("Query")) {
				 outputSchemaFileName = inputSchema + "OutputQuery";
			}else {
				 outputSchemaFileName = inputSchema + "Output";
			}
		    	
			URI uri = EcoreUtil.getURI(config);
			String curProjectName = getProjectName(uri);
			Resource baseResource = config.eResource();
			
			// For project P and unique id U with a Query operation:
			// /P/Schemas/.Siebel/U/BO/ContactBOOutputQuery.xsd.
			String schemaPath = "/" + curProjectName + "/Schemas/.Siebel/" + configuration.getUniqueId() +"/BO/"+outputSchemaFileName+".xsd";
			if (baseResource != null && schemaPath != null) {
				URI baseURI = baseResource.getURI();
				URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
				String relativeLocation = null;
				if (baseURI != null && schemaURI != null) {
					URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
					if (relativeURI != null) {
						relativeLocation = relativeURI.toString();
					}
				}
				if (relativeLocation != null) {
					XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
					if (xsdSchema != null) {
						// The output type is the schema's global ActivityOutput element.
						XSDElementDeclaration outputXsdElement = xsdSchema
								.resolveElementDeclaration("ActivityOutput");
						return outputXsdElement;
					}
				}
			}
				
		    // Reached when the resource, relative location or schema could not be obtained.
		    return null;
		}


}
