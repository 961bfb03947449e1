/*
 * Builds the input and output XML element types of the invoke-business-service activity from its
 * configuration. Each type is found by turning a schema location into a path under the activity's
 * project and making it relative to the activity's own resource. That schema is then loaded and
 * the element named ActivityInput or ActivityOutput is resolved from it. A request or reply schema
 * reference chosen by the user takes precedence; otherwise the schema name comes from an
 * Object#Schema display value and a unique id under Schemas/.Siebel. When only a request schema is
 * set, a bundled default output schema is copied into the project and used, and any missing piece
 * yields null.
 */
package com.tibco.bw.palette.siebel.design.invokebs;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.design.comm.SiebelSignature;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class InvokeBusServiceSignature extends SiebelSignature implements SiebelConstants {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/invokebusservice";
	
	/**
	 * Source path of the bundled default output schema passed to copyXSDFile; the next constant is
	 * the file name it gets in the project.
	 */
	public static String INVOKE_BS_DEFAULT_OUTPUT_SCHEMA_FILE_PATH = "/schema/InvokeBS/InvokeBusinessServiceDefaultOutput.xsd";
	public static String INVOKE_BS_DEFAULT_OUTPUT_SCHEMA_FILE_NAME = "InvokeBusinessServiceDefaultOutput.xsd";
	
	
	private static final String[] FAULT_TYPE_ELEMENT_NAMES = { "SiebelJDBException" };

	@Override
	protected String[] getFautTypeNames() {
		return FAULT_TYPE_ELEMENT_NAMES;
	}

	@Override
	protected String getTargetNamespacePrefix() {
		return TARGET_NS;
	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration generateInputType(final Configuration config) throws Exception {	
		
		InvokeBusinessService configuration = (InvokeBusinessService) getDefaultEMFConfigObject(config);
		
		if (configuration == null) {
			return null;
		}
		
		
		// A blank request ref such as "   " counts as unset and falls through to the object-ref
		// branch.
		if ((configuration.getRequestSchemaRef() != null ) && !(configuration.getRequestSchemaRef().trim().equals(""))) { 
			URI uri=null;
			String curProjectName=null;
			Resource baseResource=null;
			String relativeLocation="";
			
			uri=EcoreUtil.getURI(config);
			curProjectName = getProjectName(uri);

			baseResource = config.eResource();

			
			// The ref is project-relative, so "Schemas/Req.xsd" in project P becomes a path rooted
			// at P.
			String schemaPath = File.separator+ curProjectName+ File.separator + configuration.getRequestSchemaRef();
			
			if(baseResource != null)
			{
				URI baseURI = baseResource.getURI();
				URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
	
				if (baseURI != null && schemaURI != null) {
					// Deresolving gives the schema location relative to the activity's file: base
					// platform:/resource/P/Processes/a.bwp and schema
					// platform:/resource/P/Schemas/Req.xsd give ../Schemas/Req.xsd, which is
					// passed with the base resource to ModelHelper.getSchema.
					URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);

					if (relativeURI != null) {
						relativeLocation = relativeURI.toString();
					}
				}
				
				if(relativeLocation!=null)
				{
					XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource,relativeLocation);

					if (xsdSchema != null) 
					{
						XSDElementDeclaration inputType = xsdSchema.resolveElementDeclaration("ActivityInput");
						return inputType;
					}
				}
			}
		} else {
			
			// The object ref, the display value and the unique id must all be set, and a blank
			// display value counts as missing.
			if(configuration.getObjectRef() == null) 
				return null;
			else if ((configuration.getObjectRefDisplay() == null ) || (configuration.getObjectRefDisplay().trim().equalsIgnoreCase(""))) 
				return null;
			else if (configuration.getUniqueId()==null || configuration.getUniqueId().isEmpty())
				return null;
				
			
			String objectRef = configuration.getObjectRefDisplay();
			String inputObject = null, inputSchema = null;
			// The display value must be exactly Object#Schema, so "Account#AccountIO" gives
			// AccountIO. "Account#A#B" splits into three parts, and "Account#" into one because
			// split drops trailing empty strings, so both leave the names null and the method
			// returns null.
			String[] strArray =  objectRef.split("#");
			if(strArray.length == 2) { 
				inputObject = strArray[0];
				inputSchema = strArray[1];
			}
			
			if (inputSchema != null && inputObject != null) {
				
				URI uri=EcoreUtil.getURI(config);
				String curProjectName = getProjectName(uri);
				
				Resource baseResource = config.eResource();
				
				// With unique id u1 and schema AccountIO in project P, this gives
				// /P/Schemas/.Siebel/u1/IO/AccountIO.xsd.
				String schemaPath = "/"+curProjectName+"/Schemas/.Siebel/"+configuration.getUniqueId()+"/IO/"+inputSchema+".xsd";
				
				if( baseResource != null && schemaPath != null)
				{
					URI baseURI = baseResource.getURI();
					URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
					
					String relativeLocation=null;
	
					if (baseURI != null && schemaURI != null) {
						URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
						if (relativeURI != null) {
							relativeLocation = relativeURI.toString();
						}
					}
				
					if(relativeLocation!=null)
					{
						XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource,relativeLocation);
						if (xsdSchema != null) 
						{
							XSDElementDeclaration inputType = xsdSchema.resolveElementDeclaration("ActivityInput");
							return inputType;
						}
					}
				}
				
			}
		}
		
		return null;
	}

	@Override
	protected XSDElementDeclaration generateOutputType(Configuration config) throws Exception {

		InvokeBusinessService configuration = (InvokeBusinessService) getDefaultEMFConfigObject(config);
		
		if (configuration == null) {
			return null;
		}
		
		// Three cases: a reply ref wins, a request ref alone selects the bundled default output,
		// and neither falls back to the object-ref schemas.
		if ((configuration.getReplySchemaRef() != null && !configuration.getReplySchemaRef().trim().equals(""))
				|| ((configuration.getRequestSchemaRef() != null && !configuration.getRequestSchemaRef().trim().equals("")))) {
			
			if ((configuration.getReplySchemaRef() != null ) && !(configuration.getReplySchemaRef().trim().equals(""))) 
			{ 
				URI uri=EcoreUtil.getURI(config);
				Resource baseResource = config.eResource();
				
				// The reply ref is project-relative. It is loaded relative to the activity's own
				// resource, wherever that sits below the project root.
				String relativeLocation=null;
				if (baseResource != null && baseResource.getURI() != null) {
					URI schemaURI = URI.createPlatformResourceURI("/"+getProjectName(uri)+"/"+configuration.getReplySchemaRef(), true);
					relativeLocation = schemaURI.deresolve(baseResource.getURI(), true, true, false).toString();
				}
				if(relativeLocation!=null){
				XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource,relativeLocation);
			
						if (xsdSchema != null) 
						{
							XSDElementDeclaration outputType = xsdSchema.resolveElementDeclaration("ActivityOutput");
							return outputType;
						}	
					}
			} else{
	
					// This is reached only when a request schema is set but no reply schema. The
					// default file is placed in the project before its element is resolved.
					String schemaPath = createSchemaFolderFiles(config);
				
					if (schemaPath != null) {
						return resolveXsdElement(config, schemaPath);
					} 
			}
		} else {
			if(configuration.getObjectRef() == null)  
				return null;
			else if ((configuration.getObjectRefDisplay() == null ) || (configuration.getObjectRefDisplay().trim().equalsIgnoreCase(""))) 
				return null;
			else if (configuration.getUniqueId()==null || configuration.getUniqueId().isEmpty()) 
				return null;
				
			
			String objectRef = configuration.getObjectRefDisplay();
			String inputObject = null, inputSchema = null;
			String[] strArray =  objectRef.split("#");
			if(strArray.length == 2) { 
				inputObject = strArray[0];
				inputSchema = strArray[1];
			}
			if (inputSchema != null && inputObject != null) {
	
				// The output schema name is the input schema name plus Output, so AccountIO gives
				// /P/Schemas/.Siebel/u1/IO/AccountIOOutput.xsd.
				String outputSchemaFileName = inputSchema + "Output";
				
				URI uri = EcoreUtil.getURI(config);
	
				String curProjectName = getProjectName(uri);
	
				Resource baseResource = config.eResource();
				
				String schemaPath = "/"+curProjectName+"/Schemas/.Siebel/"+configuration.getUniqueId()+"/IO/"+outputSchemaFileName+".xsd";
				
				if( baseResource != null && schemaPath != null)
				{
					URI baseURI = baseResource.getURI();
					URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
					
					String relativeLocation=null;
	
					if (baseURI != null && schemaURI != null) {
						URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
						if (relativeURI != null) {
							relativeLocation = relativeURI.toString();
						}
					}
	
					if(relativeLocation!=null)
					{
						XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource,relativeLocation);
	
						if (xsdSchema != null) 
						{
							XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration("ActivityOutput");
							return outputXsdElement;
						}
					}	
				}
			}
		}
		return null;
	}	
	
	
	/**
	 * Passes Schemas, then .Siebel, then SiebelInvokeBS to createFolder in turn, and gives the
	 * last folder to copyXSDFile with the bundled default schema. It returns the platform path
	 * /P/Schemas/.Siebel/SiebelInvokeBS/InvokeBusinessServiceDefaultOutput.xsd, or null if either
	 * createFolder call returns null.
	 */
	private String createSchemaFolderFiles(Configuration config) {
		URI uri=EcoreUtil.getURI(config);
		String targetSchemaPath = null;
		
		String curProjectName = getProjectName(uri);
		targetSchemaPath =  "/" + curProjectName + "/Schemas/.Siebel/SiebelInvokeBS";
		
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject curProject = workspaceRoot.getProject(curProjectName);

		if(curProject != null) { 
			
			IFolder schemaFolder =  curProject.getFolder("Schemas");
			IFolder siebelFolder = createFolder(schemaFolder, ".Siebel");
		
			if(siebelFolder != null) { 
				IFolder siebelInvokeBSFolder = createFolder(siebelFolder, "SiebelInvokeBS");
				
				if(siebelInvokeBSFolder != null) { 
					copyXSDFile(siebelInvokeBSFolder, INVOKE_BS_DEFAULT_OUTPUT_SCHEMA_FILE_NAME, INVOKE_BS_DEFAULT_OUTPUT_SCHEMA_FILE_PATH);
					// The returned path does not depend on any result of copyXSDFile, since none
					// is read.
					targetSchemaPath +=  "/" + INVOKE_BS_DEFAULT_OUTPUT_SCHEMA_FILE_NAME; 
					
					return targetSchemaPath;
				}
			}
		}
		return null;
	}
	
}
