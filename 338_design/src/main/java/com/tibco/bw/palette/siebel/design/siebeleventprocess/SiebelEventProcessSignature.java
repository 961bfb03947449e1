/*
 * Works out the output element of the Siebel event process activity at design time from its EMF
 * configuration, and reports that the activity always has output and is confirmable, with its own
 * namespace and fault list. getOutputType picks a schema path by Siebel object type. Non Siebel
 * Business Component, and Send Complete Integration Object when published as XML, use a bundled
 * common schema that createSchemaFolderFiles copies into the project. Every other case builds a
 * path into a folder keyed by the configuration's unique id. The resulting path goes to
 * resolveXsdElement.
 */
package com.tibco.bw.palette.siebel.design.siebeleventprocess;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.design.comm.SiebelEventSourceSignature;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;

public class SiebelEventProcessSignature extends SiebelEventSourceSignature
		implements SiebelConstants {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/siebeleventprocess";

	/**
	 * Returned by getFautTypeNames; it has a single fault element name.
	 */
	private static final String[] FAULT_TYPE_ELEMENT_NAMES = {"SiebelJDBException"};
	
	/**
	 * Bundled source path that copyXSDFile reads for the Non Siebel Business Component type; the
	 * matching file name constant names the copy in the project.
	 */
	public static String NON_SIEBEL_BUSINESS_COMPONENT_OUTPUT_SCHEMA_FILE_PATH =
			"/schema/CommonSchema/NonSiebelBusinessComponent.xsd";
	public static String NON_SIEBEL_BUSINESS_COMPONENT_OUTPUT_SCHEMA_FILE_NAME =
			"NonSiebelBusinessComponent.xsd";
	
	/**
	 * Source path and copy name used the same way for Send Complete Integration Object published
	 * as XML.
	 */
	public static String SEND_COMPLETE_INT_OBJECT_XML_OUTPUT_SCHEMA_FILE_PATH =
			"/schema/CommonSchema/IntegrationObjectPublishAsXML.xsd";
	public static String SEND_COMPLETE_INT_OBJECT_XML_OUTPUT_SCHEMA_FILE_NAME =
			"IntegrationObjectPublishAsXML.xsd";

	public SiebelEventProcessSignature() {
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	protected String getTargetNamespacePrefix() {
		return TARGET_NS;
	}

	@Override
	protected String[] getFautTypeNames() {
		return FAULT_TYPE_ELEMENT_NAMES;
	}

	/*
	 * Copies the common output schema for the selected object type into
	 * the project's Schemas/.Siebel/SiebelEventProcess folder and returns
	 * its workspace path, or null if the folders could not be created.
	 */
	private String createSchemaFolderFiles(Configuration config) {
		String schemaPath = null;
		
		SiebelEventProcess siebelEventProcess = (SiebelEventProcess)getDefaultEMFConfigObject(config);
	    // For a platform resource URI such as platform:/resource/Proj/x.bwp, segment 1 is the
	    // project name, here Proj.
	    URI uri = EcoreUtil.getURI(config);
	    
	    if (uri.isPlatformResource() && uri.segmentCount() > 0) 
		{
		    String curProjectName = uri.segment(1);
		    schemaPath = new StringBuilder("/").append(curProjectName).
		    		append("/Schemas/.Siebel/SiebelEventProcess").toString();
		    
		    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		    IProject curProject = workspaceRoot.getProject(curProjectName);
			
		    if(curProject != null) 
			{
				IFolder schemaFolder = curProject.getFolder("Schemas");
				// Each folder level is made through createFolder, and a null at any level ends
				// with a null result.
				IFolder siebelFolder = createFolder(schemaFolder, ".Siebel");
	
				if(siebelFolder != null) 
				{
					IFolder resourceFolder = createFolder(
							siebelFolder, "SiebelEventProcess");
					
					if(resourceFolder != null) 
					{
						if("Send Complete Integration Object".
								equalsIgnoreCase(siebelEventProcess.getSiebelObjectType()))
						{
							copyXSDFile(resourceFolder, 
									SEND_COMPLETE_INT_OBJECT_XML_OUTPUT_SCHEMA_FILE_NAME, 
									SEND_COMPLETE_INT_OBJECT_XML_OUTPUT_SCHEMA_FILE_PATH);
							schemaPath = new StringBuilder(schemaPath).append("/").
									append(SEND_COMPLETE_INT_OBJECT_XML_OUTPUT_SCHEMA_FILE_NAME).toString();
						}
						else if("Non Siebel Business Component".
								equalsIgnoreCase(siebelEventProcess.getSiebelObjectType()))
						{
							copyXSDFile(resourceFolder, 
									NON_SIEBEL_BUSINESS_COMPONENT_OUTPUT_SCHEMA_FILE_NAME, 
									NON_SIEBEL_BUSINESS_COMPONENT_OUTPUT_SCHEMA_FILE_PATH);
							schemaPath = new StringBuilder(schemaPath).append("/").
									append(NON_SIEBEL_BUSINESS_COMPONENT_OUTPUT_SCHEMA_FILE_NAME).toString();
						}
						// If the object type matches neither case, no file is copied and the
						// folder path itself, without a file name, is returned.
						return schemaPath;
					}
				}
			}
	    }
	    
		return null;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		
		SiebelEventProcess siebelEventProcess = (SiebelEventProcess)getDefaultEMFConfigObject(config);
		
	    // With no configuration object there is no output type.
	    if(siebelEventProcess == null) 
	    {
	    	return null;
	    }
	    
	    String schemaPath = null;
	    
	    // The common-schema branch covers Non Siebel Business Component always, but Send Complete
	    // Integration Object only with isPublishAsXML; otherwise that type goes through the
	    // unique-id branch below.
	    if("Non Siebel Business Component".
				equalsIgnoreCase(siebelEventProcess.getSiebelObjectType()) ||
	    		("Send Complete Integration Object".	
	    				equalsIgnoreCase(siebelEventProcess.getSiebelObjectType()) &&
	    				siebelEventProcess.isPublishAsXML()))
	    {
	    	schemaPath = createSchemaFolderFiles(config);
	    }
	    else
	    {
		    // The object reference, its display form and the unique id must all be non-blank, or
		    // there is no output type.
		    if(siebelEventProcess.getObjectRef() == null 
		    		|| siebelEventProcess.getObjectRef().trim().isEmpty()
		    		|| siebelEventProcess.getObjectRefDisplay() == null
		    		|| siebelEventProcess.getObjectRefDisplay().trim().isEmpty() 
		    		|| siebelEventProcess.getUniqueId() == null 
		    		|| siebelEventProcess.getUniqueId().trim().isEmpty())
			{ 
		    	return null;
			}
	
		    // Only a display value with exactly one '#' yields a schema name. For example,
		    // "Accounts#Account" gives "Account", which becomes "AccountSiebelEventProcess". Any
		    // other shape leaves schemaPath null.
		    String[] objectRef = siebelEventProcess.getObjectRefDisplay().split("#");
		    
		    String inputSchema = null;
		    
		    if(objectRef.length == 2)
		    {
		    	inputSchema = objectRef[1];
		    }
		    
		    URI uri = EcoreUtil.getURI(config);
		    String curProjectName = uri.segment(1);		    
		    
		    if(inputSchema != null) 
			{
		    	inputSchema = new StringBuilder(inputSchema).append(
		    				"SiebelEventProcess").toString();
		    	
	    		// Business components resolve under BO and integration components or objects under
	    		// IO, e.g. /Proj/Schemas/.Siebel/u1/BO/AccountSiebelEventProcess.xsd; any other
	    		// object type leaves schemaPath null.
	    		if("Siebel Business Component".
						equalsIgnoreCase(siebelEventProcess.getSiebelObjectType()))
	    		{
	    			schemaPath = new StringBuilder("/").append(curProjectName).
		    				append("/Schemas/.Siebel/").append(siebelEventProcess.getUniqueId()).
		    				append("/BO/").append(inputSchema).append(".xsd").toString();
	    		}
	    		else if("Siebel Integration Component".
						equalsIgnoreCase(siebelEventProcess.getSiebelObjectType())
						|| "Send Complete Integration Object".
						equalsIgnoreCase(siebelEventProcess.getSiebelObjectType()))
	    		{
	    			schemaPath = new StringBuilder("/").append(curProjectName).
		    				append("/Schemas/.Siebel/").append(siebelEventProcess.getUniqueId()).
		    				append("/IO/").append(inputSchema).append(".xsd").toString();
	    		}
			}
	    }
	    
	    // A null path from either branch means no element is resolved.
	    if(schemaPath == null)
	    {
	    	return null;
	    }

		return resolveXsdElement(config, schemaPath);
	}
	
	@Override
	public boolean isConfirmable()
	{
		return true;
	}
}
