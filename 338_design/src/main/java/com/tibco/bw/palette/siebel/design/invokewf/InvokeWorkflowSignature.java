/*
 * Builds the input and output schema element declarations for a workflow-invoking activity's
 * design-time configuration by loading an XSD from the workspace and resolving its ActivityInput
 * or ActivityOutput element. When the configuration's integration-object choice is "Yes", the XSD
 * sits under the project's Schemas/.Siebel/<unique id>/IO folder, and its name comes from the part
 * after '#' in the object reference display string. Otherwise createSchemaFolderFiles prepares
 * Schemas/.Siebel/InvokeWorkFlow, copies one of two fixed XSD files into it and returns that
 * file's path. In both branches the platform path is made relative to the configuration's own
 * resource before ModelHelper loads it, and a missing setting or unresolved step yields null.
 */
package com.tibco.bw.palette.siebel.design.invokewf;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.design.crud.CrudSignature;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class InvokeWorkflowSignature extends CrudSignature {

	public final static String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/invokeworkflow";

	/**
	 * Each schema has a source path, which is handed to copyXSDFile, and a file name, which names
	 * the copy inside the InvokeWorkFlow folder and ends the returned workspace path.
	 */
	public static String NON_SIEBEL_INTEGRATION_OBJECT_INPUT_SCHEMA_FILE_PATH = "/schema/WorkFlow/NonSiebelIntegrationObjectInput.xsd";
	public static String NON_SIEBEL_INTEGRATION_OBJECT_INPUT_SCHEMA_FILE_NAME = "NonSiebelIntegrationObjectInput.xsd";

	public static String NON_SIEBEL_INTEGRATION_OBJECT_OUTPUT_SCHEMA_FILE_PATH = "/schema/WorkFlow/NonSiebelIntegrationObjectOutput.xsd";
	public static String NON_SIEBEL_INTEGRATION_OBJECT_OUTPUT_SCHEMA_FILE_NAME = "NonSiebelIntegrationObjectOutput.xsd";

	/**
	 * The base class receives the full namespace URI through this method.
	 */
	@Override
	protected String getTargetNamespacePrefix() {
		return TARGET_NS;
	}


	/**
	 * The single fault element name reported for this activity.
	 */
	private static final String[] FAULT_TYPE_ELEMENT_NAMES = new String[] { "SiebelJDBException" };

	@Override
	protected String[] getFautTypeNames() {
		return FAULT_TYPE_ELEMENT_NAMES;
	}
	
	@Override
	protected XSDElementDeclaration generateOutputType(Configuration config) throws Exception {
		 
		// A null configuration object means there is nothing to describe, so no output type is
		// produced.
		InvokeWorkflow configuration = (InvokeWorkflow) CrudSignature.getDefaultEMFConfigObject(config);
		
		if(configuration==null)
			return null;
		
		// The comparison ignores case, so "yes" also matches; any other value takes the
		// fixed-schema branch below.
		if(configuration.getIntegrationObjectChoice().equalsIgnoreCase("Yes")) {
			
			if (configuration.getObjectRef()==null)
				return null;
			
			if (configuration.getObjectRefDisplay()==null || configuration.getObjectRefDisplay().trim().equalsIgnoreCase(""))
				return null;
			
			//Validation for unique id comes here
			if (configuration.getUniqueId()==null || configuration.getUniqueId().isEmpty())
				return null;
			// For example, "Account#AccountIO" gives object "Account" and schema "AccountIO"; a
			// value without '#', or with more than one, splits into some other number of parts,
			// and the method returns null.
			String objectRef[] = configuration.getObjectRefDisplay().split("#");
			String inputObject = null, inputSchema = null;
			if (objectRef.length == 2) {
				inputObject = objectRef[0];
				inputSchema = objectRef[1];
			}
			
			if (inputSchema == null || inputObject == null)
				return null;
			// The output XSD is named after the input schema with a suffix, for example AccountIO
			// becomes AccountIOOutputWorkflow.
			String outputSchemaFileName = inputSchema + "OutputWorkflow";
			URI uri = EcoreUtil.getURI(config);
			String curProjectName = getProjectName(uri);
			Resource baseResource = config.eResource();
			
			// For project P and unique id U this is
			// /P/Schemas/.Siebel/U/IO/AccountIOOutputWorkflow.xsd.
			String schemaPath = "/" + curProjectName + "/Schemas/.Siebel/" + configuration.getUniqueId() +"/IO/"+outputSchemaFileName+".xsd";
			if (baseResource != null && schemaPath != null) {
				URI baseURI = baseResource.getURI();
				URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
				String relativeLocation = null;
				if (baseURI != null && schemaURI != null) {
					// The workspace path is deresolved against the configuration resource's URI
					// because ModelHelper.getSchema takes a location relative to baseResource;
					// with anyRelPath set, the result may climb out of the resource's folder with
					// ../ segments.
					URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
					if (relativeURI != null) {
						relativeLocation = relativeURI.toString();
					}
				}
				if (relativeLocation != null) {
					XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
					if (xsdSchema != null) {
						// The loaded schema is expected to declare a global element named
						// ActivityOutput, and that declaration is the activity's output type.
						XSDElementDeclaration outputXsdElement = xsdSchema
								.resolveElementDeclaration("ActivityOutput");
						return outputXsdElement;
					}
				}
			}
			
		}else {
			
			// createSchemaFolderFiles returns null when the project or either folder cannot be
			// obtained, and no type is produced then.
			String schemaPath = createSchemaFolderFiles(config, "Output");
			if(schemaPath==null)
				return null;
			Resource baseResource = config.eResource();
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
						XSDElementDeclaration outputXsdElement = xsdSchema
								.resolveElementDeclaration("ActivityOutput");
						return outputXsdElement;
					}
				}
			}
		}
        
		
		
		// Reached when the resource, the relative location or the schema could not be obtained.
		return null;
	}
	
	/**
	 * Follows the same checks and path steps as generateOutputType, but the XSD is named exactly
	 * by the part after '#', and the element resolved is ActivityInput.
	 */
	@Override
	public XSDElementDeclaration generateInputType(Configuration config) throws Exception {
		
		XSDElementDeclaration inputType = null;
		
		InvokeWorkflow configuration = (InvokeWorkflow) CrudSignature.getDefaultEMFConfigObject(config);
		
		if(configuration==null)
			return null;
		
		if(configuration.getIntegrationObjectChoice().equalsIgnoreCase("Yes")) {
			if (configuration.getObjectRef()==null)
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

			URI uri = EcoreUtil.getURI(config);
			String curProjectName = getProjectName(uri);
			Resource baseResource = config.eResource();
			
			// Unlike the output path, no suffix is added: for project P and unique id U this is
			// /P/Schemas/.Siebel/U/IO/AccountIO.xsd.
			String schemaPath = "/" + curProjectName + "/Schemas/.Siebel/" + configuration.getUniqueId() +"/IO/"+inputSchema+".xsd";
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
						inputType = xsdSchema.resolveElementDeclaration("ActivityInput");
				    return inputType;
				}
					}}
			
			
		}else {
			
			// "Input" makes createSchemaFolderFiles copy and point to the input schema file rather
			// than the output one.
			String schemaPath = createSchemaFolderFiles(config, "Input");
			if(schemaPath==null)
				return null;
			Resource baseResource = config.eResource();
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
						inputType = xsdSchema.resolveElementDeclaration("ActivityInput");
				    return inputType;
				}
				}}
		}
		
		
		
		return null;
	}

	/**
	 * Ensures Schemas/.Siebel/InvokeWorkFlow exists in the configuration's project through
	 * createFolder, calls copyXSDFile for the bundled input or output schema, and returns that
	 * file's workspace path. xsdType is compared ignoring case: "Input" selects the input file,
	 * and any other value selects the output file. Returns null if the project handle or either
	 * folder is null.
	 */
	private String createSchemaFolderFiles(Configuration config, String xsdType) {

		URI uri = EcoreUtil.getURI(config);
		String curProjectName = getProjectName(uri);

		// create input and output schema files
		String targetSchemaPath = "/" + curProjectName + "/Schemas/.Siebel/InvokeWorkFlow";
		
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject curProject = workspaceRoot.getProject(curProjectName);
		if (curProject != null) {

			IFolder schemaFolder = curProject.getFolder("Schemas");

			IFolder siebelFolder = createFolder(schemaFolder, ".Siebel");
			if (siebelFolder != null) {
				IFolder resourceFolder = createFolder(siebelFolder, "InvokeWorkFlow");
				if (resourceFolder != null) {

					if (xsdType.equalsIgnoreCase("Input")) {
						copyXSDFile(resourceFolder, NON_SIEBEL_INTEGRATION_OBJECT_INPUT_SCHEMA_FILE_NAME,
								NON_SIEBEL_INTEGRATION_OBJECT_INPUT_SCHEMA_FILE_PATH);

						// For project P:
						// /P/Schemas/.Siebel/InvokeWorkFlow/NonSiebelIntegrationObjectInput.xsd.
						targetSchemaPath = targetSchemaPath + "/" + NON_SIEBEL_INTEGRATION_OBJECT_INPUT_SCHEMA_FILE_NAME;
					} else {
						copyXSDFile(resourceFolder, NON_SIEBEL_INTEGRATION_OBJECT_OUTPUT_SCHEMA_FILE_NAME,
								NON_SIEBEL_INTEGRATION_OBJECT_OUTPUT_SCHEMA_FILE_PATH);

						targetSchemaPath = targetSchemaPath + "/" + NON_SIEBEL_INTEGRATION_OBJECT_OUTPUT_SCHEMA_FILE_NAME;
					}
					// The path is only returned after the copy call, so callers always get the
					// path of the file just handled for this xsdType.
					return targetSchemaPath;
				}
			}

		}

		return null;
	}
}
