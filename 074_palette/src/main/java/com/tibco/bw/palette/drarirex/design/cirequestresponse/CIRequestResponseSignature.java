/*
 * Derives the CI Request/Response activity's input and output XML elements from a per-connection
 * CI schema XSD kept in the workspace project. Both type methods follow the same path. The
 * activity's connection property leads to a shared DrariRex connection resource, whose uid selects
 * the folder Schemas/.PS/CI/<uid>, and getProjectName finds the owning project from the
 * configuration's EMF URI. The XSD is then loaded relative to the configuration's resource, and
 * ActivityInput or ActivityOutput is resolved from it. When the connection or the file cannot be
 * found, the stored schema name is cleared.
 */
package com.tibco.bw.palette.drarirex.design.cirequestresponse;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.drarirex.design.exception.DrarirexExceptionsSchema;
import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class CIRequestResponseSignature extends BWActivitySignature 
{
/**
 * Returns the shared DrariRex plugin fault list and does not read the configuration argument.
 */
public List<XSDElementDeclaration> getFaultTypes(
		Configuration drarirexInputActivityConfig) {
	List<XSDElementDeclaration> faultType = null;
	faultType = DrarirexExceptionsSchema.getDrarirexPluginFaultTypes();
	return faultType;
}


/**
 * Returns null instead of throwing whenever a lookup fails. It can also clear the configured
 * schema name, so calling it may change the model.
 */
public XSDElementDeclaration getInputType(Configuration config)throws BWActivitySignatureUnknown
{
	Drarirex configuration = (Drarirex) getDefaultEMFConfigObject(config);
    // A null or empty schema name means no CI is selected yet, so there is no input type to
    // report.
    if ((configuration != null) && (configuration.getSchema() != null) && (!configuration.getSchema().isEmpty())) 
    {
    	String connValue = configuration.getConnection();
    	if(connValue != null)
    	{
    		// The connection value is the name of a process property, and the default value of
    		// that property names the shared resource.
    		ProcessProperty property = ModelHelper.INSTANCE.getProperty(configuration, connValue);
    		if(property == null)
    		{
    			return null;
    		}

    		NamedResource nr = (NamedResource) ModelHelper.INSTANCE.getNamedResource(configuration, property.getDefaultValue());
    		// Without the shared resource the stored schema name is stale, so it is reset to an
    		// empty string; any failure from the setter is ignored.
    		if(nr == null)
    		{
    			try {
					configuration.setSchema("");
				} catch (Throwable e) {
				
				}
    			return null;
    		}
    		DrariRexConfiguration connObject = (DrariRexConfiguration)nr.getConfiguration();

    		URI uri = EcoreUtil.getURI(configuration);
    		// The project name comes from the configuration's EMF URI because the schema folder
    		// lives in that same project.
    		String curProjectName = getProjectName(uri);
    			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    			IProject curProject = workspaceRoot.getProject(curProjectName);
    			IFolder schemaFolder = curProject.getFolder("Schemas/.PS/CI/" + connObject.getUid());
    			IFile schemaFile = schemaFolder.getFile(configuration.getSchema() + ".xsd");
    			// The workspace file is checked first, so a deleted XSD also clears the selection
    			// before any load is attempted.
    			if(!schemaFile.exists())
    			{
    				try {
						configuration.setSchema("");
					} catch (Exception e) {
						e.printStackTrace();
					}
    				return null;
    			}
    			
    			
    			//Get resource where configuration is present.
    			Resource baseResource = config.eResource();
    			// Workspace path of the same file. For example, project P, uid U and schema S give
    			// /P/Schemas/.PS/CI/U/S.xsd.
    			String schemaPath = "/" + curProjectName+ "/Schemas/.PS/CI/" + connObject.getUid()  + "/" + configuration.getSchema() + ".xsd";
    			if (baseResource != null && schemaPath != null) 
    			{
    				//Create absolute URI
    				URI baseURI = baseResource.getURI();
    				URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);

    				String relativeLocation = null;
    				if (baseURI != null && schemaURI != null) {
    					// Makes the schema location relative to the configuration's resource. With
    					// base platform:/resource/P/Processes/a.bwp and the path above, the result
    					// is ../Schemas/.PS/CI/U/S.xsd, which getSchema then loads against
    					// baseResource.
    					URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
    					if (relativeURI != null) {
    						relativeLocation = relativeURI.toString();
    					}
    				}
    				if (relativeLocation != null) {
    					XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
    					if (xsdSchema != null) {
    						XSDElementDeclaration inputXsdElement = xsdSchema.resolveElementDeclaration("ActivityInput");
    						return inputXsdElement;

    					}
    				}
    			}
    	}
    }
	return null;
	
}

/**
 * Performs the same lookup as getInputType, including clearing the schema name when the connection
 * or the file is missing; only the resolved element, ActivityOutput, differs.
 */
public XSDElementDeclaration getOutputType(Configuration config)throws BWActivitySignatureUnknown {
	Drarirex configuration = (Drarirex) getDefaultEMFConfigObject(config);
    if ((configuration != null) && (configuration.getSchema() != null) && (!configuration.getSchema().isEmpty())){
    	
    	String connValue = configuration.getConnection();
    	if(connValue != null){

    		ProcessProperty property = ModelHelper.INSTANCE.getProperty(configuration, connValue);
    		if(property == null){
    			return null;
    		}
    		NamedResource nr = (NamedResource) ModelHelper.INSTANCE.getNamedResource(configuration, property.getDefaultValue());
    		if(nr == null){
    			try {
					configuration.setSchema("");
				} catch (Throwable e) {
				}
    			return null;
    		}
    		DrariRexConfiguration connObject = (DrariRexConfiguration)nr.getConfiguration();

    		URI uri = EcoreUtil.getURI(configuration);
    		String curProjectName = getProjectName(uri);
    			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    			IProject curProject = workspaceRoot.getProject(curProjectName);
    			IFolder schemaFolder = curProject.getFolder("Schemas/.PS/CI/" + connObject.getUid());
    			IFile schemaFile = schemaFolder.getFile(configuration.getSchema() + ".xsd");
    			if(!schemaFile.exists()){
    				try {
						configuration.setSchema("");
					} catch (Exception e) {
						e.printStackTrace();
					}
    				return null;
    			}
    			
    			
    			//Get resource where configuration is present.
    			Resource baseResource = config.eResource();
    			String schemaPath = "/" + curProjectName+ "/Schemas/.PS/CI/" + connObject.getUid()  + "/" + configuration.getSchema() + ".xsd";
    			if (baseResource != null && schemaPath != null) 
    			{
    				//Create absolute URI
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
    						XSDElementDeclaration inputXsdElement = xsdSchema.resolveElementDeclaration("ActivityOutput");
    						return inputXsdElement;
    					}
    				}
    			}
    	
    		
    	}
    }
	return null;
}
/**
 * Reports whether os.name names a Unix-like system; getProjectName uses the result to choose how
 * to split paths.
 */
public boolean isUnixBasedPlatform()
{
	boolean isUnixOS = true;

	// Matches lower-cased substrings of os.name. For example, "Mac OS X" contains mac and gives
	// true, while "Windows 10" matches none and gives false.
	if ( (System.getProperty("os.name").toLowerCase().contains("linux"))
	|| (System.getProperty("os.name").toLowerCase().contains("unix"))
	|| (System.getProperty("os.name").toLowerCase().contains("aix"))
	|| (System.getProperty("os.name").toLowerCase().contains("mac"))
	|| (System.getProperty("os.name").toLowerCase().contains("sunos")) )
    {
		isUnixOS = true;
    }
	else
	{
		isUnixOS = false;
	}
	
	return isUnixOS;
}

/**
 * Returns the name of the workspace project that holds the resource at uri. Platform URIs use
 * their second segment when that project exists, and other URIs are cut down from the workspace
 * location.
 */
public String getProjectName(URI uri)
{
	String curProjectName  = null;

	//Get Workspace root
	IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		// For platform:/resource/P/x.bwp, segment 0 is resource and segment 1 is the project name
		// P.
		if(uri.scheme().equalsIgnoreCase("platform"))
		{
			// If no project by that name exists, the name is recovered from the absolute path
			// instead.
			if(workspaceRoot.getProject(uri.segment(1)).exists() == false)
			{
				//E.g. /tmp/workspace/xyz/proj
				String workspaceLocation = workspaceRoot.getLocation().toString();
				//E.g. /tmp/workspace/xyz/proj/BWEEndpoints/Settings/xyz.bwSettings
				String fileLocation = uri.path();//This path gives Absoulute path
				// The +1 drops the separator. For example, workspace /tmp/ws and path
				// /tmp/ws/proj/a.bwp give proj/a.bwp. Without that location in the path, segment 1 is used.
				int workspaceIndex = fileLocation.lastIndexOf(workspaceLocation);
				String subString = workspaceIndex < 0 ? uri.segment(1) : fileLocation.substring(workspaceIndex+workspaceLocation.length() + 1);
				
				if(isUnixBasedPlatform())
				{
					// File.separator is a slash here, so proj/a.bwp splits to proj.
					curProjectName = subString.split(File.separator)[0];
				}
				else
				{
					curProjectName=subString.split("/")[0];
				}
				
			}
			else
			{
				// The project exists in the workspace, so its segment is the name.
				curProjectName = uri.segment(1);
			}
		}
		else
		{
			//E.g. /tmp/workspace/xyz/proj
			String workspaceLocation = workspaceRoot.getLocation().toString();
			//E.g. /tmp/workspace/xyz/proj/BWEEndpoints/Settings/xyz.bwSettings
			String fileLocation = uri.toFileString();
			// Expects the file path to begin with the workspace location plus one separator. For
			// example, /tmp/ws with /tmp/ws/proj/a.bwp gives proj/a.bwp, and the split then keeps
			// proj.
			String subString = fileLocation.substring(workspaceLocation.length() + 1);
			
			if(isUnixBasedPlatform())
			{
				curProjectName = subString.split(File.separator)[0];
			}
			else
			{
				//Doubled so the regex matches a single backslash
				curProjectName=subString.split(File.separator+File.separator)[0];
			}
		}


	return curProjectName;
}

}
