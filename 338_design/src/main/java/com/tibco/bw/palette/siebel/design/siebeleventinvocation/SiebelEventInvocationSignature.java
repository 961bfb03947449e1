/*
 * Resolves the XSD element that types this activity's output, based on the Siebel object type
 * stored in its configuration. getOutputType chooses a workspace schema path. For "Query Non
 * Siebel Business Component", or "Send Receive Integration Object" with publish-as-XML set, it
 * calls createSchemaFolderFiles, which creates Schemas/.Siebel/SiebelEventInvocation in the
 * activity's project, copies a bundled XSD into it and returns that file's path. For the other
 * query types the path is built under Schemas/.Siebel/<uniqueId>/BO or /IO from the object
 * reference. The chosen path goes to the inherited resolveXsdElement, and the two overrides give
 * the base class its namespace and fault element names.
 */
package com.tibco.bw.palette.siebel.design.siebeleventinvocation;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.design.comm.SiebelEventSourceSignature;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;

public class SiebelEventInvocationSignature extends SiebelEventSourceSignature implements SiebelConstants {

	/**
	 * Target Namespace for XML.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/siebeleventinvocation";
	/**
	 * The single fault element name reported through getFautTypeNames.
	 */
	private static final String[] FAULT_TYPE_ELEMENT_NAMES = { "SiebelJDBException" };
	/**
	 * Each PATH/NAME pair is passed to copyXSDFile: the PATH is where the bundled schema is read
	 * from, and the NAME is the file written into the target folder and appended to the returned
	 * workspace path.
	 */
	public static String NON_SIEBEL_BUSINESS_COMPONENT_OUTPUT_SCHEMA_FILE_PATH = "/schema/CommonSchema/QueryNonSiebelBusinessComponent.xsd";
	public static String NON_SIEBEL_BUSINESS_COMPONENT_OUTPUT_SCHEMA_FILE_NAME = "QueryNonSiebelBusinessComponent.xsd";
	public static String SIEBEL_EVENT_INVOCATION_SEND_RECIEVE_INT_OBJ_XML_OUTPUT_SCHEMA_FILE_PATH = "/schema/CommonSchema/QueryIntegrationObjectPublishAsXML.xsd";
	public static String SEND_RECIEVE_INT_OBJECT_XML_OUTPUT_SCHEMA_FILE_NAME = "QueryIntegrationObjectPublishAsXML.xsd";

	@Override
	protected String getTargetNamespacePrefix() {
		return TARGET_NS;
	}

	@Override
	protected String[] getFautTypeNames() {
		return FAULT_TYPE_ELEMENT_NAMES;
	}

	/**
	 * Returns the workspace path of the copied schema, or null when the configuration is not
	 * stored as a platform resource or a folder cannot be created. The folders are created in
	 * order, so .Siebel exists before SiebelEventInvocation is made inside it.
	 */
	private String createSchemaFolderFiles(Configuration config) {
		SiebelEventInvocation siebelEventInvocation = (SiebelEventInvocation) getDefaultEMFConfigObject(config);
		// URI of the activity
		URI uri = EcoreUtil.getURI(config);
		// If not a Platform Resource, no eclipse folder to be checked!
		if (!uri.isPlatformResource() || uri.segmentCount() <= 0) {
			return null;
		}
		// In a platform resource URI the first segment is "resource" and the second is the
		// project, so platform:/resource/MyProj/Processes/a.bwp yields "MyProj".
		String curProjectName = uri.segment(1);
		String targetSchemaPath = "/" + curProjectName + "/Schemas/.Siebel/SiebelEventInvocation";

		IProject curProject;
		IWorkspaceRoot workspaceRoot;

		workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

		curProject = workspaceRoot.getProject(curProjectName);
		if (curProject != null) {
			IFolder schemaFolder = curProject.getFolder("Schemas");
			// createFolder may return null, in which case the method falls through to the final
			// return null.
			IFolder siebelFolder = createFolder(schemaFolder, ".Siebel");
			if(siebelFolder !=null)
			{
		   	  IFolder resourceFolder = createFolder(siebelFolder, "SiebelEventInvocation");
		   	  if(resourceFolder !=null)
		   	  {
		         // If the type matches neither case, nothing is copied and the folder path itself
		         // is returned; getOutputType only calls this for the two handled types.
		         if ("Send Receive Integration Object".equalsIgnoreCase(siebelEventInvocation.getSiebelObjectType())) {
			             copyXSDFile(resourceFolder, SEND_RECIEVE_INT_OBJECT_XML_OUTPUT_SCHEMA_FILE_NAME, SIEBEL_EVENT_INVOCATION_SEND_RECIEVE_INT_OBJ_XML_OUTPUT_SCHEMA_FILE_PATH);
						 targetSchemaPath += "/"+SEND_RECIEVE_INT_OBJECT_XML_OUTPUT_SCHEMA_FILE_NAME;
					} else if ("Query Non Siebel Business Component".equalsIgnoreCase(siebelEventInvocation.getSiebelObjectType())) {
							 copyXSDFile(resourceFolder, NON_SIEBEL_BUSINESS_COMPONENT_OUTPUT_SCHEMA_FILE_NAME, NON_SIEBEL_BUSINESS_COMPONENT_OUTPUT_SCHEMA_FILE_PATH);
							 targetSchemaPath += "/" + NON_SIEBEL_BUSINESS_COMPONENT_OUTPUT_SCHEMA_FILE_NAME;
						}
		      return targetSchemaPath;
		   	  }
			}
		}
		return null;
	}
	
	/**
	 * Method which gets the Output Type(XSD).
	 */

	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		SiebelEventInvocation siebelEventInvocation = (SiebelEventInvocation) getDefaultEMFConfigObject(config);
		if (siebelEventInvocation == null) {
			return null;
		}
		String schemaPath = null;	
		 // "Send Receive Integration Object" uses the bundled schema only when publish-as-XML is
		 // set. Otherwise it falls through to the generated IO schema.
		 if ("Query Non Siebel Business Component".equalsIgnoreCase(siebelEventInvocation.getSiebelObjectType())|| 
			 ("Send Receive Integration Object".equalsIgnoreCase(siebelEventInvocation.getSiebelObjectType()) && siebelEventInvocation.isPublishAsXML())) {
			 schemaPath = createSchemaFolderFiles(config);
		 } else if (siebelEventInvocation.getObjectRef() == null || siebelEventInvocation.getObjectRef().trim().isEmpty() || siebelEventInvocation.getObjectRefDisplay() == null || siebelEventInvocation.getObjectRefDisplay().trim().isEmpty() || siebelEventInvocation.getUniqueId() == null
				|| siebelEventInvocation.getUniqueId().trim().isEmpty()) {
			return null;
		} else {
			// The display string must split into exactly two parts on "#". For example,
			// "/Obj/Account.sblobj#Account" gives "Account", which becomes
			// "AccountSiebelEventInvocation"; for a business component query the path is then
			// /MyProj/Schemas/.Siebel/<uniqueId>/BO/AccountSiebelEventInvocation.xsd. Any other
			// part count leaves inputSchema null, so the result is null.
			String[] objectRef = siebelEventInvocation.getObjectRefDisplay().split("#");
			String inputSchema = null;
			if (objectRef.length == 2) {
				inputSchema = objectRef[1];
			}
			URI uri = EcoreUtil.getURI(config);
			// Segment 1 is taken as the project name, as in createSchemaFolderFiles.
			String curProjectName = uri.segment(1);

			if (inputSchema != null) {
				inputSchema = inputSchema + "SiebelEventInvocation";
				if ("Query Siebel Business Component".equalsIgnoreCase(siebelEventInvocation.getSiebelObjectType())) {
					schemaPath = "/" + curProjectName + "/Schemas/.Siebel/" + siebelEventInvocation.getUniqueId() + "/BO/" + inputSchema + ".xsd";
				} else if ("Query Siebel Integration Component".equalsIgnoreCase(siebelEventInvocation.getSiebelObjectType())||"Send Receive Integration Object".equalsIgnoreCase(siebelEventInvocation.getSiebelObjectType())) {
					schemaPath = "/" + curProjectName + "/Schemas/.Siebel/" + siebelEventInvocation.getUniqueId() + "/IO/" + inputSchema + ".xsd";
				}
			}
		}
		// Still null for an unmatched type, a display string without exactly one "#", or when the
		// schema folders could not be created.
		if (schemaPath == null) {
			return null;
		}
		return resolveXsdElement(config, schemaPath);
	}
}
