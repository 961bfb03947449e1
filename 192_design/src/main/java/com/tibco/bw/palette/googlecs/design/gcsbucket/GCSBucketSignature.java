/*
 * Describes the bucket activity's input, output and fault schemas. Faults come from the shared
 * exceptions schema. Input and output are built per call: createSchemaFolderFiles chooses the XSD
 * pair for the configured operation and copies it into the project under
 * Schemas/.Googlecs/GCSBucket. The resulting workspace path is then made relative to the
 * configuration's resource, loaded through ModelHelper, and the ActivityInput or ActivityOutput
 * element is resolved from it. Any missing piece along that path yields null.
 */
package com.tibco.bw.palette.googlecs.design.gcsbucket;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.googlecs.design.common.CommonGCSSignature;
import com.tibco.bw.palette.googlecs.design.exception.GooglecsPluginException;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket;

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

public class GCSBucketSignature extends CommonGCSSignature {
	
	/**
	 * Each operation has an input and an output schema, each given as a classpath path for reading
	 * the bundled file and a bare file name for the workspace copy.
	 */
	protected static final String GCS_UPSERT_BUCKET_INPUT_SCHEMA_FILE_PATH = "/schema/UpsertInputBucket.xsd";
	protected static final String GCS_UPSERT_BUCKET_INPUT_SCHEMA_FILE_NAME = "UpsertInputBucket.xsd";

	protected static final String GCS_UPSERT_BUCKET_OUTPUT_SCHEMA_FILE_PATH = "/schema/UpsertOutputBucket.xsd";
	protected static final String GCS_UPSERT_BUCKET_OUTPUT_SCHEMA_FILE_NAME = "UpsertOutputBucket.xsd";

	protected static final String GCS_READ_BUCKET_INPUT_SCHEMA_FILE_PATH = "/schema/ReadInputBucket.xsd";
	protected static final String GCS_READ_BUCKET_INPUT_SCHEMA_FILE_NAME = "ReadInputBucket.xsd";

	protected static final String GCS_READ_BUCKET_OUTPUT_SCHEMA_FILE_PATH = "/schema/ReadOutputBucket.xsd";
	protected static final String GCS_READ_BUCKET_OUTPUT_SCHEMA_FILE_NAME = "ReadOutputBucket.xsd";
	
	protected static final String GCS_DELETE_BUCKET_INPUT_SCHEMA_FILE_PATH = "/schema/DeleteInputBucket.xsd";
	protected static final String GCS_DELETE_BUCKET_INPUT_SCHEMA_FILE_NAME = "DeleteInputBucket.xsd";

	protected static final String GCS_DELETE_BUCKET_OUTPUT_SCHEMA_FILE_PATH = "/schema/DeleteOutputBucket.xsd";
	protected static final String GCS_DELETE_BUCKET_OUTPUT_SCHEMA_FILE_NAME = "DeleteOutputBucket.xsd";
	
	/**
	 * The activity always declares input, output and faults, whatever the operation.
	 */
	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	/**
	 * The configuration is not consulted; every bucket operation shares the same two fault
	 * elements.
	 */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		return GooglecsPluginException.getFaultTypes();
	}

	/**
	 * A configuration with no GCSBucket object gives null instead of a schema.
	 */
	@Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		GCSBucket configuration = (GCSBucket) getDefaultEMFConfigObject(config);
		if (configuration != null) {
			return getInputTypeSchema(config);		
		}
		return null;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		GCSBucket configuration = (GCSBucket) getDefaultEMFConfigObject(config);
		if (configuration != null) {
			return getOutputTypeSchema(config);
		}
		return null;
	}

	/**
	 * For example, with the configuration in platform:/resource/MyProject/Processes/p.bwp and the
	 * schema path /MyProject/Schemas/.Googlecs/GCSBucket/ReadInputBucket.xsd, the relative
	 * location is ../Schemas/.Googlecs/GCSBucket/ReadInputBucket.xsd.
	 */
	public XSDElementDeclaration getInputTypeSchema(Configuration config) {
		String schemaPath = createSchemaFolderFiles(config, true);
		Resource baseResource = config.eResource();

		if (baseResource != null && schemaPath != null) {
			URI baseURI = baseResource.getURI();
			URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
			String relativeLocation = null;

			if (baseURI != null && schemaURI != null) {
				// Passing true for anyRelPath allows a relative path that climbs with .. segments,
				// which is needed because the schema folder is not beneath the configuration's
				// folder.
				URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);

				if (relativeURI != null) {
					relativeLocation = relativeURI.toString();
				}
			}

			if (relativeLocation != null) {
				XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);

				if (xsdSchema != null) {
					XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration(INPUT_ELEMENT_NAME);
					return outputXsdElement;
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Works like getInputTypeSchema, but with the output file of the operation's pair and the
	 * ActivityOutput element.
	 */
	public XSDElementDeclaration getOutputTypeSchema(Configuration config) {
		String schemaPath = createSchemaFolderFiles(config, false);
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
					XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration(OUTPUT_ELEMENT_NAME);
					return outputXsdElement;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the workspace path of the copied schema, or null when the URI is not a platform
	 * resource or a folder cannot be made. Calling it again does not overwrite a file that already
	 * exists.
	 */
	private String createSchemaFolderFiles(Configuration config, boolean isInputTab) {
		GCSBucket bucketActivity = (GCSBucket) getDefaultEMFConfigObject(config);
		
		String schemaFileName;
		String schemaFilePath;
		
		// operation value 1 is upsert, 2 is delete, anything else is read
		if (bucketActivity.getOperation().getValue() == 1) {
			if (isInputTab) {
				schemaFileName = GCS_UPSERT_BUCKET_INPUT_SCHEMA_FILE_NAME;
				schemaFilePath = GCS_UPSERT_BUCKET_INPUT_SCHEMA_FILE_PATH;
			} else {
				schemaFileName = GCS_UPSERT_BUCKET_OUTPUT_SCHEMA_FILE_NAME;
				schemaFilePath = GCS_UPSERT_BUCKET_OUTPUT_SCHEMA_FILE_PATH;		}
		} else if (bucketActivity.getOperation().getValue() == 2) {
			if (isInputTab) {
				schemaFileName = GCS_DELETE_BUCKET_INPUT_SCHEMA_FILE_NAME;
				schemaFilePath = GCS_DELETE_BUCKET_INPUT_SCHEMA_FILE_PATH;
			} else {
				schemaFileName = GCS_DELETE_BUCKET_OUTPUT_SCHEMA_FILE_NAME;
				schemaFilePath = GCS_DELETE_BUCKET_OUTPUT_SCHEMA_FILE_PATH;		}
		} else {
			if (isInputTab) {
				schemaFileName = GCS_READ_BUCKET_INPUT_SCHEMA_FILE_NAME;
				schemaFilePath = GCS_READ_BUCKET_INPUT_SCHEMA_FILE_PATH;
			} else {
				schemaFileName = GCS_READ_BUCKET_OUTPUT_SCHEMA_FILE_NAME;
				schemaFilePath = GCS_READ_BUCKET_OUTPUT_SCHEMA_FILE_PATH;		}

		}
		
		URI uri = EcoreUtil.getURI(config);
		// A platform resource URI has resource as its first segment, so segment 1 is the project
		// name: platform:/resource/MyProject/... gives MyProject.
		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			String curProjectName = uri.segment(1);

			String targetSchemaPath = "/" + curProjectName + "/" + BASE_SCHEMA_LOCATION + GCSBucket.class.getSimpleName();
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IProject curProject = workspaceRoot.getProject(curProjectName);
			if (curProject != null) {
				// Schemas must already exist, because createFolder returns null under a missing
				// parent. Only .Googlecs and GCSBucket are created when absent.
				IFolder schemaFolder = curProject.getFolder("Schemas");
				IFolder siebelFolder = createFolder(schemaFolder, ".Googlecs");
				if (siebelFolder != null) {
					IFolder resourceFolder = createFolder(siebelFolder, GCSBucket.class.getSimpleName());
					if (resourceFolder != null) {
						copyXSDFile(resourceFolder, schemaFileName, schemaFilePath);
						// The result matches the folders just created, for example
						// /MyProject/Schemas/.Googlecs/GCSBucket/UpsertInputBucket.xsd for upsert
						// input.
						targetSchemaPath += ("/" + schemaFileName);
						return targetSchemaPath;
					}
				}
			}
		}
		return null;
	}


}
