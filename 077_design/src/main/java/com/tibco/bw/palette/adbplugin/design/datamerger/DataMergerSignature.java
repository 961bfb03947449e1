/*
 * Resolves the XSD input and output element declarations of the data merger activity from a schema
 * file stored under the current project, in a folder named after the connection's uuid.
 * getInputType and getOutputType run the same steps and differ only in the element they resolve.
 * First they read the activity configuration and follow its process property to the shared
 * connection resource. Next they take the schema file name from the connection's merger entry
 * whose uuid matches the activity. Then they locate the project, check that the file exists, turn
 * its path into a location relative to the activity's own resource, and load it through
 * ModelHelper. Both methods can write the object picker back into the configuration, so calling
 * them may change the model.
 */
package com.tibco.bw.palette.adbplugin.design.datamerger;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.adbplugin.design.exception.DataMergerException;
import com.tibco.bw.palette.adbplugin.design.util.DesignUtil;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class DataMergerSignature extends BWActivitySignature {

	/**
	 * Project-relative prefix of the schema folders, with one sub-folder per connection uuid;
	 * joined with project name, uuid and picker it gives e.g. "/Proj/Schemas/.ADB/abc/Orders.xsd".
	 */
	public static final String BASE_SCHEMA_LOCATION = "/Schemas/.ADB/"; //$NON-NLS-1$
	
	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config)
			throws BWActivitySignatureUnknown {
		// With no configuration or no object picker both names stay null, and the check further
		// down returns null.
		DataMerger configuration = (DataMerger) getDefaultEMFConfigObject(config);
        String inputSchema = null;
        String inputObject = null;
        NamedResource nsrResource = null;
        ADBPluginConnection adbPluginConnection = null;
        if(configuration != null &&  configuration.getObjectPicker() != null){
        	
            inputSchema = configuration.getObjectPicker();
            String sr = configuration.getAdbpluginResource();
            // The adbpluginResource value is the name of a process property, and that property's
            // default value names the shared resource; when the property or its default is missing
            // or empty, inputObject stays null.
            ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(configuration, sr);
            if (srPropety != null && srPropety.getDefaultValue() != null && !srPropety.getDefaultValue().isEmpty()) {
                EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(configuration, srPropety.getDefaultValue());
                if (srOjbect != null) {
                    nsrResource = (NamedResource) srOjbect;
                    adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
                    // The connection uuid names the schema folder.
                    inputObject  = adbPluginConnection.getUuid();
                }
            }
            
            // The merger entry whose uuid equals the activity's uuid supplies the file name, so it
            // overrides the picker stored in the configuration; with no match the stored picker is
            // used as is.
            if(adbPluginConnection != null){
	            for (DBMerger dbMerger: adbPluginConnection.getDbMerger())
	            {
	            	if(dbMerger.getUuid() != null && dbMerger.getUuid().equals(configuration.getUuid())){
	            		setObjectPicker(dbMerger.getName(),configuration);
	            		inputSchema = configuration.getObjectPicker();
	            		break;
	            	}
	            }
            }
        }
        // Both the file name and the folder name are needed to build a path; an empty picker, such
        // as the one written below for a missing file, ends resolution here.
        if (StringUtils.isEmpty(inputSchema) || StringUtils.isEmpty(inputObject)) {
			return null;
		}
        
        URI uri = EcoreUtil.getURI(config);
        String curProjectName = null;
        // For a platform resource URI such as platform:/resource/Proj/Processes/a.bwp, segment 0
        // is "resource" and segment 1 is the project "Proj".
        if (uri.isPlatformResource()) {
        	curProjectName = uri.segment(1);
        } else {
        	IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        	String workspaceLocation = workspaceRoot.getLocation().toString();
        	String fileLocation = uri.toFileString();
        	// Otherwise the project is the first path element after the workspace location, where
        	// the +1 skips the separator that follows it.
        	String subString = fileLocation.substring(workspaceLocation.length() + 1);
        	if(DesignUtil.isUnixBasedPlatform()){
        		curProjectName = subString.split(File.separator)[0];
        	}else{
        		// String.split takes a regular expression, and a single backslash is not a valid
        		// one, so on Windows the separator is doubled to match one literal backslash.
        		curProjectName = subString.split(File.separator + File.separator)[0];
        	}
        }
        
		Resource baseResource = config.eResource();
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject curProject = workspaceRoot.getProject(curProjectName);
		IFolder schemaFolder = curProject.getFolder("Schemas/.ADB/" + inputObject); //$NON-NLS-1$
		// When the schema file is absent the picker is cleared, so later calls stop at the
		// empty-name check unless a matching merger entry sets the picker again.
		if (!schemaFolder.getFile(inputSchema + ".xsd").exists()) { //$NON-NLS-1$
			try {
				configuration.setObjectPicker("");
			} catch(Throwable e) {
				
			}
			return null;
		}
		
		final String schemaPath = '/' + curProjectName + BASE_SCHEMA_LOCATION + inputObject + '/' + inputSchema + ".xsd"; //$NON-NLS-1$
		
		if (baseResource == null || schemaPath == null) {
			return null;
		}
		URI baseURI = baseResource.getURI();
		URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);

		String relativeLocation = null;
		if (baseURI != null && schemaURI != null) {
			// For a base of platform:/resource/Proj/Processes/a.bwp this yields
			// "../Schemas/.ADB/abc/Orders.xsd", the form ModelHelper.getSchema resolves against
			// the base resource.
			URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
			if (relativeURI != null) {
				relativeLocation = relativeURI.toString();
			}
		}
		if (relativeLocation == null) {
			return null;
		}
		XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
		if (xsdSchema != null) {
			// The schema file declares the activity input under the global element name
			// "ActivityInput".
			XSDElementDeclaration inputXsdElement = xsdSchema.resolveElementDeclaration("ActivityInput"); //$NON-NLS-1$
			return inputXsdElement;
		}
		return null;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(
			Configuration config) throws BWActivitySignatureUnknown {
		// Fault types do not depend on the configuration.
		return DataMergerException.getFaultTypes();
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config)
			throws BWActivitySignatureUnknown {
		// Uses the same steps as getInputType and resolves "ActivityOutput" from the same schema
		// file.
		DataMerger configuration = (DataMerger) getDefaultEMFConfigObject(config);
        String inputSchema = null;
        String inputObject = null;
        NamedResource nsrResource = null;
        ADBPluginConnection adbPluginConnection = null;
        if(configuration != null &&  configuration.getObjectPicker() != null){
        	
            inputSchema = configuration.getObjectPicker();
            String sr = configuration.getAdbpluginResource();
            ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(configuration, sr);
            if (srPropety != null && srPropety.getDefaultValue() != null && !srPropety.getDefaultValue().isEmpty()) {
                EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(configuration, srPropety.getDefaultValue());
                if (srOjbect != null) {
                    nsrResource = (NamedResource) srOjbect;
                    adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
                    inputObject  = adbPluginConnection.getUuid();
                }
            }
            
            if(adbPluginConnection != null){
	            for (DBMerger dbMerger: adbPluginConnection.getDbMerger())
	            {
	            	if(dbMerger.getUuid() != null && dbMerger.getUuid().equals(configuration.getUuid())){
	            		setObjectPicker(dbMerger.getName(), configuration);
	            		inputSchema = configuration.getObjectPicker();
	            		break;
	            	}
	            }
            }
        }
        if (StringUtils.isEmpty(inputSchema) || StringUtils.isEmpty(inputObject)) {
			return null;
		}
        
        URI uri = EcoreUtil.getURI(config);
        String curProjectName = null;
        if (uri.isPlatformResource()) {
        	curProjectName = uri.segment(1);
        } else {
        	IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        	String workspaceLocation = workspaceRoot.getLocation().toString();
        	String fileLocation = uri.toFileString();
        	String subString = fileLocation.substring(workspaceLocation.length() + 1);
        	if(DesignUtil.isUnixBasedPlatform()){
        		curProjectName = subString.split(File.separator)[0];
        	}else{
        		curProjectName = subString.split(File.separator + File.separator)[0];
        	}
        }
		Resource baseResource = config.eResource();
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject curProject = workspaceRoot.getProject(curProjectName);
		IFolder schemaFolder = curProject.getFolder("Schemas/.ADB/" + inputObject); //$NON-NLS-1$
		if (!schemaFolder.getFile(inputSchema + ".xsd").exists()) { //$NON-NLS-1$
			try {
				configuration.setObjectPicker("");
			} catch(Throwable e) {
				
			}
			return null;
		}
		
		final String schemaPath = '/' + curProjectName + BASE_SCHEMA_LOCATION + inputObject + '/' + inputSchema + ".xsd"; //$NON-NLS-1$
		
		if (baseResource == null || schemaPath == null) {
			return null;
		}
		URI baseURI = baseResource.getURI();
		URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);

		String relativeLocation = null;
		if (baseURI != null && schemaURI != null) {
			URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
			if (relativeURI != null) {
				relativeLocation = relativeURI.toString();
			}
		}
		if (relativeLocation == null) {
			return null;
		}
		XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
		if (xsdSchema != null) {
			XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration("ActivityOutput"); //$NON-NLS-1$
			return outputXsdElement;
		}
		return null;
	}
	
    @Override
    public boolean hasFault() {
    	return true;
    }
    
    /**
     * Writes only when the name differs, so an unchanged picker makes no model change.
     */
    private void setObjectPicker(String newInputSchema, DataMerger configuration) {
		if (!newInputSchema.equals(configuration.getObjectPicker())) {
			configuration.setObjectPicker(newInputSchema);
		}
	}
}
