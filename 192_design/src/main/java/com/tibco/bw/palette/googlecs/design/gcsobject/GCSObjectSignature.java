/*
 * Supplies the design-time signature of an object activity: it reports that the activity has
 * input, output and faults, and builds the XSD element declarations for them from the activity's
 * EMF configuration. getInputTypeSchema and getOutputTypeSchema find the owning workspace project
 * from the configuration URI, check whether it is an executable module, and branch on the
 * operation value: 2 goes to the delete helpers, 0 to read and 1 to upsert. Input schemas for
 * those three values are generated in memory and compiled. Output schemas are generated in memory
 * only for delete; other operations copy a bundled XSD into the project's
 * Schemas/.Googlecs/GCSObject folder and load it from there.
 */
package com.tibco.bw.palette.googlecs.design.gcsobject;

import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.googlecs.design.common.CommonGCSSignature;
import com.tibco.bw.palette.googlecs.design.exception.GooglecsPluginException;
import com.tibco.bw.palette.googlecs.design.schema.DeleteObjectSchemaHelper;
import com.tibco.bw.palette.googlecs.design.schema.ReadObjectSchemaHelper;
import com.tibco.bw.palette.googlecs.design.schema.UpsertObjectSchemaHelper;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSObject;

import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class GCSObjectSignature extends CommonGCSSignature {
	/**
	 * Bundled location and target file name of the upsert output schema; createSchemaFolderFiles
	 * passes both to copyXSDFile, and the name also ends the workspace path that
	 * getOutputTypeSchema loads.
	 */
	protected static final String GCS_UPSERT_OBJECT_OUTPUT_SCHEMA_FILE_PATH = "/schema/UpsertOutputObject.xsd";
	protected static final String GCS_UPSERT_OBJECT_OUTPUT_SCHEMA_FILE_NAME = "UpsertOutputObject.xsd";
	
	
	/**
	 * Read output schema pair, used by createSchemaFolderFiles for every operation value other
	 * than 1; delete never reaches it because getOutputTypeSchema returns earlier for value 2.
	 */
	protected static final String GCS_READ_OBJECT_OUTPUT_SCHEMA_FILE_PATH = "/schema/ReadOutputObject.xsd";
	protected static final String GCS_READ_OBJECT_OUTPUT_SCHEMA_FILE_NAME = "ReadOutputObject.xsd";

	@Override
	/**
	 * Returns true
	 */
	public boolean hasInput() {
		return true;
	}

	@Override
	/**
	 * Returns true
	 */
	public boolean hasOutput() {
		return true;
	}

	@Override
	/**
	 * Returns true
	 */
	public boolean hasFault() {
		return true;
	}

	@Override
	/**
	 * Returns a list of fault types
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		// Faults do not depend on the configuration; the same list comes from the plug-in
		// exception class for every operation.
		return GooglecsPluginException.getFaultTypes();
	}

	@Override
	/**
	 * Returns input type schema
	 */
	public XSDElementDeclaration getInputType(Configuration config)
			throws BWActivitySignatureUnknown {
		GCSObject configuration = (GCSObject) getDefaultEMFConfigObject(config);
		// A null configuration object yields null instead of a schema; getInputTypeSchema fetches
		// the configuration object again itself rather than taking this one.
		if (configuration != null) {
			return getInputTypeSchema(config);
		}
		return null;
	}

	@Override
	/**
	 * Returns Output type schema
	 */
	public XSDElementDeclaration getOutputType(Configuration config) {
		GCSObject configuration = (GCSObject) getDefaultEMFConfigObject(config);
		// Same null guard as getInputType; the cast result is only tested, not passed on.
		if (configuration != null) {
			return getOutputTypeSchema(config);
		}
		return null;
	}
	
	/**
	 * Returns Input type schema based on conditional parameters.
	 * @param config
	 * @return {@link XSDElementDeclaration}
	 */
	public XSDElementDeclaration getInputTypeSchema(Configuration config){
		// For a platform resource URI such as platform:/resource/MyProj/Processes/a.bwp the
		// segments are resource, MyProj, Processes and a.bwp, so segment 1 is the project name.
		URI projURI = EcoreUtil.getURI(getDefaultEMFConfigObject(config));
		String curProjectName = projURI.segment(1);
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject curProject = workspaceRoot.getProject(curProjectName);
		boolean isExecutableProj = false;
		// Executable modules and other projects get different namespace URLs in the helpers below,
		// the latter with an extra SM segment.
		if(BWCompositeHelper.INSTANCE.isExecutableModule(curProject)){ 
			isExecutableProj=true;
		}
		
		GCSObject objectActivity = (GCSObject) getDefaultEMFConfigObject(config);
		// Operation value 2 builds the delete input from the batch flag, 0 the read input from the
		// process-data flag, and 1 the upsert input from the process-data flag and upload type.
		if(objectActivity.getOperation().getValue() == 2){
			XSDElementDeclaration xsdElementDeclaration = getInputSchemaForDelete(objectActivity.isBatchRequest(),config,isExecutableProj);
			return xsdElementDeclaration;
		} else if(objectActivity.getOperation().getValue() == 0){
			XSDElementDeclaration xsdElementDeclaration = getInputSchemaForRead(objectActivity.isUseProcessData(),config,isExecutableProj);
			return xsdElementDeclaration;
		} else if(objectActivity.getOperation().getValue() == 1){
			XSDElementDeclaration xsdElementDeclaration = getInputSchemaForUpsert(objectActivity.isUseProcessData(),objectActivity.getUploadType(),config,isExecutableProj);
			return xsdElementDeclaration;
		}
		// Any other operation value leaves the activity without an input schema.
		return null;
		
	}
	
	
	/**
	 * Returns Input Schema For ReadObject depending on UseProcessData
	 * @param isUseProcessData
	 * @param config
	 * @param isExecutableProj
	 * @return
	 */
	private XSDElementDeclaration getInputSchemaForRead(boolean isUseProcessData,Configuration config, boolean isExecutableProj){
		// With isExecutableProj false the URL gains an SM segment before the schema name; the URL,
		// root element name and configuration go to createNamespace to form the target namespace.
		String urlNameSpace = isExecutableProj ? "http://schemas.tibco.com/bw/plugins/googlecs/6.0.0/ReadInputObject" : "http://schemas.tibco.com/bw/plugins/googlecs/6.0.0/SM/ReadInputObject";
		String namespace = createNamespace(new Object[] { urlNameSpace,"ActivityInput", config });
		XSDSchema inputSchema = ReadObjectSchemaHelper.getInputSchemaForRead(isUseProcessData, config, namespace);
		// The helper's schema is compiled before lookup; resolveElementDeclaration uses the
		// ActivityInput name that ReadObjectSchemaHelper gives its root element, so both must
		// change together.
		inputSchema = compileSchema(inputSchema);
		return inputSchema.resolveElementDeclaration("ActivityInput");
		
	}
	
	/**
	 * Returns Input Schema For UpsertObject depending on UseProcessData and upload type
	 * @param isUseProcessData
	 * @param uploadType
	 * @param config
	 * @param isExecutableProj
	 * @return
	 */
	private XSDElementDeclaration getInputSchemaForUpsert(boolean isUseProcessData,String uploadType,Configuration config, boolean isExecutableProj){
		// Same namespace choice and compile-then-resolve sequence as the read input, with the
		// upload type passed through to the upsert helper.
		String urlNameSpace = isExecutableProj ? "http://schemas.tibco.com/bw/plugins/googlecs/6.0.0/UpsertInputObject" : "http://schemas.tibco.com/bw/plugins/googlecs/6.0.0/SM/UpsertInputObject";
		String namespace = createNamespace(new Object[] { urlNameSpace,"ActivityInput", config });
		XSDSchema inputSchema = UpsertObjectSchemaHelper.getInputSchemaForUpsert(isUseProcessData,uploadType,config,namespace);
		inputSchema = compileSchema(inputSchema);
		return inputSchema.resolveElementDeclaration("ActivityInput");
		
	}
	
	/**
	 * Returns Input Schema For DeleteObject depending on BatchRequest
	 * @param isBatchRequest
	 * @param config
	 * @param isExecutableProj
	 * @return
	 */
	private XSDElementDeclaration getInputSchemaForDelete(boolean isBatchRequest,Configuration config, boolean isExecutableProj){
		// Delete input follows the same pattern; the batch flag decides in
		// DeleteObjectSchemaHelper between one bucket with a list of names and a nested list of
		// objects.
		String urlNameSpace = isExecutableProj ? "http://schemas.tibco.com/bw/plugins/googlecs/6.0.0/DeleteInputObject" : "http://schemas.tibco.com/bw/plugins/googlecs/6.0.0/SM/DeleteInputObject";
		String namespace = createNamespace(new Object[] { urlNameSpace,"ActivityInput", config });
		XSDSchema inputSchema = DeleteObjectSchemaHelper.getInputSchemaForDelete(isBatchRequest,config,namespace);
		inputSchema = compileSchema(inputSchema);
		return inputSchema.resolveElementDeclaration("ActivityInput");
		
	}
	
	/**
	 * Returns Output Schema For DeleteObject depending on BatchRequest
	 * @param isBatchRequest
	 * @param config
	 * @param isExecutableProj
	 * @return
	 */
	private XSDElementDeclaration getOutputSchemaForDelete(boolean isBatchRequest,Configuration config, boolean isExecutableProj){
		// Output side of delete: the root element is ActivityOutput, matching what
		// DeleteObjectSchemaHelper declares, and the schema is compiled before it is resolved.
		String urlNameSpace = isExecutableProj ? "http://schemas.tibco.com/bw/plugins/googlecs/6.0.0/DeleteOutputObject" : "http://schemas.tibco.com/bw/plugins/googlecs/6.0.0/SM/DeleteOutputObject";
		String namespace = createNamespace(new Object[] { urlNameSpace,"ActivityOutput", config });
		XSDSchema outputSchema = DeleteObjectSchemaHelper.getOutputSchemaForDelete(isBatchRequest,config,namespace);
		outputSchema = compileSchema(outputSchema);
		return outputSchema.resolveElementDeclaration("ActivityOutput");
		
	}
	
	
	/**
	 * Returns Output type schema for different operation
	 * @param config
	 * @return {@link XSDElementDeclaration}
	 */
	public XSDElementDeclaration getOutputTypeSchema(Configuration config) {
		URI projURI = EcoreUtil.getURI(getDefaultEMFConfigObject(config));
		String curProjectName = projURI.segment(1);
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject curProject = workspaceRoot.getProject(curProjectName);
		boolean isExecutableProj = false;
		if(BWCompositeHelper.INSTANCE.isExecutableModule(curProject)){ 
			isExecutableProj=true;
		}
		GCSObject objectActivity = (GCSObject) getDefaultEMFConfigObject(config);
		// Delete output depends on the batch flag, so it is built in memory and returns before any
		// file is copied; every other operation uses a fixed XSD file.
		if(objectActivity.getOperation().getValue() == 2){
			XSDElementDeclaration xsdElementDeclaration = getOutputSchemaForDelete(objectActivity.isBatchRequest(),config,isExecutableProj);
			return xsdElementDeclaration;
		
		} 
		// Passing false selects the output file names; the result is a workspace path such as
		// /MyProj/Schemas/.Googlecs/GCSObject/ReadOutputObject.xsd, or null when the URI is not a
		// platform resource or a folder cannot be obtained.
		String schemaPath = createSchemaFolderFiles(config,false);
		Resource baseResource = config.eResource();
		if (baseResource != null && schemaPath != null) {
			URI baseURI = baseResource.getURI();
			// The workspace path becomes a platform resource URI and is then expressed relative to
			// the configuration's resource, so the location handed to ModelHelper is relative to
			// baseResource.
			URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
			String relativeLocation = null;
			if (baseURI != null && schemaURI != null) {
				// With a base of platform:/resource/MyProj/Processes/a.bwp, the schema URI above
				// deresolves to ../Schemas/.Googlecs/GCSObject/ReadOutputObject.xsd; the true
				// arguments allow parent steps in the relative path.
				URI relativeURI = schemaURI.deresolve(baseURI, true, true,
						false);
				if (relativeURI!= null) 
					relativeLocation = (relativeURI).toString();
			}
			if (relativeLocation != null) {
				XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource,
						relativeLocation);
				if (xsdSchema != null){
					// Looks up the top-level ActivityOutput element of the loaded file, the same
					// root name the generated delete schema uses.
					XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration("ActivityOutput");
					return outputXsdElement;
				}
			}
		}
		// Reached when the resource, path, relative location or loaded schema is missing; the
		// caller then gets no output type.
		return null;
	}
	
	/**
	 * Create schema folder .Googlecs/GCSObject
	 * @param config
	 * @param isInputTab
	 * @return
	 */
	
	private String createSchemaFolderFiles(Configuration config,
			boolean isInputTab) {

		// Only output files are mapped, and only when isInputTab is false; getOutputTypeSchema,
		// the caller here, passes false.
		String schemaFileName = null;
		String schemaFilePath = null;
		GCSObject objectActivity = (GCSObject) getDefaultEMFConfigObject(config);
		// Operation 1 maps to the upsert output file; any other value falls to the read output
		// file.
		if(objectActivity.getOperation().getValue() == 1){
			if(!isInputTab){
				schemaFileName = GCS_UPSERT_OBJECT_OUTPUT_SCHEMA_FILE_NAME;
				schemaFilePath = GCS_UPSERT_OBJECT_OUTPUT_SCHEMA_FILE_PATH;
			}
		} else {
			if(!isInputTab){
				schemaFileName = GCS_READ_OBJECT_OUTPUT_SCHEMA_FILE_NAME;
				schemaFilePath = GCS_READ_OBJECT_OUTPUT_SCHEMA_FILE_PATH;
			}
			
		}
		
		URI uri = EcoreUtil.getURI(config);
		// A configuration not stored as a platform resource, or with an empty path, skips folder
		// creation and yields null.
		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			String curProjectName = uri.segment(1);
			// The path is workspace-relative, starting with the project name, which is the form
			// URI.createPlatformResourceURI takes in getOutputTypeSchema.
			String targetSchemaPath = new StringBuilder("/")
					.append(curProjectName)
					.append("/Schemas/.Googlecs/GCSObject").toString();
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
					.getRoot();
			IProject curProject = workspaceRoot.getProject(curProjectName);
			if (curProject != null) {
				// Folders are obtained level by level, Schemas then .Googlecs then GCSObject, each
				// through createFolder with a null check before going deeper.
				IFolder schemaFolder = curProject.getFolder("Schemas");
				IFolder siebelFolder = createFolder(schemaFolder,
						".Googlecs");
				if (siebelFolder != null) {
					IFolder resourceFolder = createFolder(siebelFolder,
							"GCSObject");
					if (resourceFolder != null) {
						// The XSD is copied into the folder before the path is returned, so the
						// caller can load it by that path straight after.
						copyXSDFile(resourceFolder,schemaFileName,schemaFilePath);
						targetSchemaPath = new StringBuilder(
								targetSchemaPath).append("/")
								.append(schemaFileName).toString();
						return targetSchemaPath;
					}

				}

			}

		}
		// Null tells getOutputTypeSchema that no schema file is available.
		return null;
	}

}
