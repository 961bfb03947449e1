package com.tibco.bw.palette.drarirex.design.cirequest;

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

/**
 * Signature of the CI Request activity: it has input only, no output, and the shared DrariRex
 * fault types.
 */
public class CIRequestSignature extends BWActivitySignature 
{
	public CIRequestSignature() {
		
	}



	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return false;
	}

	public List<XSDElementDeclaration> getFaultTypes(
			Configuration drarirexInputActivityConfig) {
		List<XSDElementDeclaration> faultType = null;
		faultType = DrarirexExceptionsSchema.getDrarirexPluginFaultTypes();
		return faultType;
	}

	  public XSDElementDeclaration getInputType(Configuration config)
	    throws BWActivitySignatureUnknown
	  {  
		  	/*Resolves the ActivityInput element from the selected CI schema XSD, which is stored
			in the project under Schemas/.PS/CI/<connection uid>. If the connection or the XSD
			cannot be found, the selected schema is cleared and null is returned.*/
		 
		    Drarirex configuration = (Drarirex) getDefaultEMFConfigObject(config);
		    // Until a schema name is chosen, nothing is looked up. A null or empty name returns
		    // null.
		    if ((configuration != null) && (configuration.getSchema() != null) && (!configuration.getSchema().isEmpty())) 
		    {
		    	// The connection holds a process property name. That property's default value
		    	// names the shared resource.
		    	String connValue = configuration.getConnection();
		    	if(connValue != null)
		    	{
		    		ProcessProperty property = ModelHelper.INSTANCE.getProperty(configuration, connValue);
		    		if(property == null)
		    		{
		    			return null;
		    		}

		    		NamedResource nr = (NamedResource) ModelHelper.INSTANCE.getNamedResource(configuration, property.getDefaultValue());
		    		if(nr == null)
		    		{
		    			// A failure while clearing is swallowed, so the method still returns null.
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
		    			// Schemas are kept per connection uid. For example, uid u1 and schema Foo
		    			// give Schemas/.PS/CI/u1/Foo.xsd in the current project.
		    			IFolder schemaFolder = curProject.getFolder("Schemas/.PS/CI/" + connObject.getUid());
		    			IFile schemaFile = schemaFolder.getFile(configuration.getSchema() + ".xsd");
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
		    			// This is the same file as schemaFile, written as a workspace path that
		    			// starts with the project name so it can become a platform resource URI.
		    			String schemaPath = "/" + curProjectName+ "/Schemas/.PS/CI/" + connObject.getUid()  + "/" + configuration.getSchema() + ".xsd";
		    			if (baseResource != null && schemaPath != null) 
		    			{
		    				//Create absolute URI
		    				URI baseURI = baseResource.getURI();
		    				URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
	
		    				String relativeLocation = null;
		    				if (baseURI != null && schemaURI != null) {
		    					// getSchema takes a location relative to baseResource, so the
		    					// absolute schema URI is deresolved against the URI of the
		    					// configuration's resource.
		    					URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
		    					if (relativeURI != null) {
		    						relativeLocation = relativeURI.toString();
		    					}
		    				}
		    				if (relativeLocation != null) {
		    					XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
		    					if (xsdSchema != null) {
		    						// Only the global element named ActivityInput is used as the
		    						// input type.
		    						XSDElementDeclaration inputXsdElement = xsdSchema.resolveElementDeclaration("ActivityInput");
		    						return inputXsdElement;

		    					}
		    				}
		    			}
		    	
		    		
		    	}
		    }
		    return null;
		  }

	public XSDElementDeclaration getOutputType(Configuration drarirexActivityConfig) throws BWActivitySignatureUnknown {
		return null;
	}
	
	
	/**
	 * This method tells if the current platform is Unix based or not
	 * @return boolean
	 */
	public boolean isUnixBasedPlatform(){
		boolean isUnixOS = true;

		// os.name is matched case-insensitively against these substrings. Any other name, such as
		// a Windows one, counts as non-Unix.
		if ( (System.getProperty("os.name").toLowerCase().contains("linux"))
		|| (System.getProperty("os.name").toLowerCase().contains("unix"))
		|| (System.getProperty("os.name").toLowerCase().contains("aix"))
		|| (System.getProperty("os.name").toLowerCase().contains("mac"))
		|| (System.getProperty("os.name").toLowerCase().contains("sunos")) )
	    {
			isUnixOS = true;
	    }
		else{
			isUnixOS = false;
		}
		
		return isUnixOS;
	}
	
	public String getProjectName(URI uri){
		String curProjectName  = null;

		//Get Workspace root
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			// In platform URIs, segment 1 is the project. For example,
			// platform:/resource/proj/a.bwp gives proj.
			if(uri.scheme().equalsIgnoreCase("platform"))
			{
				// When no project has that name, the path is read as an absolute file path under
				// the workspace location, and the segment after it is taken.
				if(workspaceRoot.getProject(uri.segment(1)).exists() == false)
				{
					//E.g. /tmp/workspace/xyz/proj
					String workspaceLocation = workspaceRoot.getLocation().toString();
					//E.g. /tmp/workspace/xyz/proj/BWEEndpoints/Settings/xyz.bwSettings
					String fileLocation = uri.path();//This path gives Absoulute path
					// This cuts after the last occurrence of the workspace location, and the +1
					// drops the separator. For example, /tmp/ws with /tmp/ws/proj/a.bwp gives
					// proj/a.bwp. Without that location in the path, segment 1 is used.
					int workspaceIndex = fileLocation.lastIndexOf(workspaceLocation);
					String subString = workspaceIndex < 0 ? uri.segment(1) : fileLocation.substring(workspaceIndex+workspaceLocation.length() + 1);
					
					if(isUnixBasedPlatform())
					{
						// split takes a regex, and "/" has no special meaning in one.
						curProjectName = subString.split(File.separator)[0];
					}
					else
					{
						curProjectName=subString.split("/")[0];
					}
					
				}
				else
				{
					curProjectName = uri.segment(1);
				}
			}
			else
			{
				//E.g. /tmp/workspace/xyz/proj
				String workspaceLocation = workspaceRoot.getLocation().toString();
				//E.g. /tmp/workspace/xyz/proj/BWEEndpoints/Settings/xyz.bwSettings
				String fileLocation = uri.toFileString();
				// The file is taken to lie under the workspace location; the prefix is removed by
				// its length alone.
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
