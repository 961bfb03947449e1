/*
 * Describes a data-selector activity that has input, output and fault types. Faults come from
 * BigQueryPluginException. Input and output are elements ActivityInput and ActivityOutput of a
 * DataSelector.xsd. That file is copied from the plugin classpath into the activity's project
 * under Schemas/.BigQuery/DataSelector the first time it is missing, then loaded relative to the
 * configuration's resource. Both types stay null until the configuration has an objectPicker
 * value.
 */
package com.tibco.bw.palette.bigquery.design.dataselector;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bigquery.design.exception.BigQueryPluginException;
import com.tibco.bw.palette.bigquery.model.bigquery.DataSelector;

import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class DataSelectorSignature extends BWActivitySignature {
    public static final String BASE_SCHEMA_LOCATION = "Schemas/.BigQuery/";
    /**
     * Classpath location and workspace file name of the schema; createSchemaFolderFiles writes the
     * same values as literals.
     */
    protected static final String SCHEMA_FILE_PATH = "/schema/DataSelector.xsd";
    protected static final String SCHEMA_FILE_NAME = "DataSelector.xsd";
    /**
     * Element names looked up in the loaded schema for the input and output types.
     */
    protected static final String INPUT_ELEMENT_NAME = "ActivityInput";
    protected static final String OUTPUT_ELEMENT_NAME = "ActivityOutput";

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

    protected InputStream getSchemaAsInputStream() {
        // The leading slash makes the path absolute to the class loader root; a missing resource
        // gives null.
        return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config)
            throws BWActivitySignatureUnknown {
        return BigQueryPluginException.getFaultTypes();
    }

	@Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {

		final DataSelector configuration = (DataSelector) getDefaultEMFConfigObject(config);

		// An empty but non-null objectPicker still counts as chosen, so only a null value gives no
		// input type.
		if (configuration != null && configuration.getObjectPicker() != null) {

			return getInputTypeSchema(config);
		}

		return null;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config)
			throws BWActivitySignatureUnknown {

		final DataSelector configuration = (DataSelector) getDefaultEMFConfigObject(config);

		if (configuration != null && configuration.getObjectPicker() != null) {
			return getOutputTypeSchema(config);
		}
		return null;
	}

    /**
     * Makes sure the schema copy exists, turns its workspace path into a platform URI and
     * deresolves it against the configuration's resource URI. The relative path is then loaded
     * through ModelHelper and ActivityInput is resolved. Example: base
     * platform:/resource/P/Processes/a.bwp and schema
     * /P/Schemas/.BigQuery/DataSelector/DataSelector.xsd give
     * ../Schemas/.BigQuery/DataSelector/DataSelector.xsd. Any failed step returns null.
     */
    public XSDElementDeclaration getInputTypeSchema(Configuration config ) {
        // Path of created schema file
        final String schemaPath = this.createSchemaFolderFiles( config );

        // Current resource of configuration
        final Resource baseResource = config.eResource();

        // without a resource or a created schema file the element cannot be resolved
        if (baseResource != null && schemaPath != null) {

           // represents the current file URI
           final URI baseURI = baseResource.getURI();

           // create URI of actual schema file
           final URI schemaURI = URI.createPlatformResourceURI(schemaPath,
                 true);

           String relativeLocation = null;

           if (baseURI != null && schemaURI != null) {
              final URI relativeURI = schemaURI.deresolve(baseURI, true, true,
                    false);
              if (relativeURI != null) {
                 relativeLocation = relativeURI.toString();
              }
           }

           if (relativeLocation != null) {

              final XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(
                    baseResource, relativeLocation);

              if (xsdSchema != null) {
                 final XSDElementDeclaration outputXsdElement = xsdSchema
                       .resolveElementDeclaration(INPUT_ELEMENT_NAME);
                 return outputXsdElement;
              }
           }
        }
        return null;
     }

     /**
      * Same resolution path as getInputTypeSchema, but looks up ActivityOutput.
      */
     public XSDElementDeclaration getOutputTypeSchema(Configuration config ) {
        // Path of created schema file
        final String schemaPath = this.createSchemaFolderFiles(config);

        // Current resource of configuration
        final Resource baseResource = config.eResource();

        // without a resource or a created schema file the element cannot be resolved
        if (baseResource != null && schemaPath != null) {

           // represents the current file URI
           final URI baseURI = baseResource.getURI();

           // create URI of actual schema file
           final URI schemaURI = URI.createPlatformResourceURI(schemaPath,
                 true);

           String relativeLocation = null;

           if (baseURI != null && schemaURI != null) {
              final URI relativeURI = schemaURI.deresolve(baseURI, true, true,
                    false);
              if (relativeURI != null) {
                 relativeLocation = relativeURI.toString();
              }
           }

           if (relativeLocation != null) {

              final XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(
                    baseResource, relativeLocation);

              if (xsdSchema != null) {
                 final XSDElementDeclaration outputXsdElement = xsdSchema
                       .resolveElementDeclaration(OUTPUT_ELEMENT_NAME);
                 return outputXsdElement;
              }
           }
        }
        return null;
     }
    
    /**
     * Returns null when the parent folder does not exist or the name is null or empty; it never
     * creates the parent. A missing target is created with force and local both true. If creation
     * throws, the trace is printed and the handle is still returned.
     */
    protected IFolder createFolder(IFolder parentFolder, String targetFolderName){		
		if(parentFolder.exists()){
			if(targetFolderName!=null && !"".equalsIgnoreCase(targetFolderName)){
				IFolder targetFolder = parentFolder.getFolder(targetFolderName);
				if(!targetFolder.exists()){
		    		try {
		    			targetFolder.create(true, true, null);
		    		} catch (CoreException e) {
		    			e.printStackTrace();
		    		}
		    		
		    	} 
				return targetFolder;
			}
		}
		return null;
	}
	
	protected void copyXSDFile(IFolder destiFolder, String srcFileName, String srcFilePath){
		IFile xsdFile = destiFolder.getFile(srcFileName);
		// Existing files are left untouched, so a schema already in the project is never
		// overwritten by the bundled copy.
		if(!xsdFile.exists()){
			InputStream is = this.getClass().getResourceAsStream(srcFilePath);  
    		try {
				xsdFile.create(is, true, null);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Needs a platform resource URI and an existing Schemas folder in the project, since
	 * createFolder does not create missing parents. On success it returns
	 * /P/Schemas/.BigQuery/DataSelector/DataSelector.xsd for project P; otherwise it returns null,
	 * which makes both type lookups return null.
	 */
	private String createSchemaFolderFiles(Configuration config ) {
		// Copy the schema file into the current module
    	URI uri = EcoreUtil.getURI(config);
    	if(uri.isPlatformResource() && uri.segmentCount()>0){
    		String curProjectName  = uri.segment(1);
    		String targetSchemaPath = "/"+curProjectName+"/Schemas/.BigQuery/DataSelector";
    		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    		IProject curProject = workspaceRoot.getProject(curProjectName);
    		if(curProject!=null){
    			IFolder schemaFolder = curProject.getFolder("Schemas");
    			IFolder siebelFolder = createFolder(schemaFolder, ".BigQuery");
    			
    			if(siebelFolder!=null){
    				IFolder resourceFolder = createFolder(siebelFolder, "DataSelector");
    				if(resourceFolder!=null){
    					copyXSDFile(resourceFolder,"DataSelector.xsd", "/schema/DataSelector.xsd");
    					// The returned path is workspace-relative with a leading project segment,
    					// the form createPlatformResourceURI expects.
    					targetSchemaPath +="/"+"DataSelector.xsd";   
    					return targetSchemaPath;
    				}
    				
    			}
    		}
        	
    	}
	   return null;
    	
    }

}
