/*
 * Gives the IB event receiver activity its design-time fault declarations and output type. The
 * output element is found by resolving the connection property to a shared resource and building
 * an XSD path from its uid and the selected schema name. The XSD is loaded relative to the process
 * resource, and ActivityOutput is resolved from it. Helper methods derive the owning project's
 * name from the configuration URI.
 */
package com.tibco.bw.palette.drarirex.design.ibeventreceiver;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.api.BWEventSourceSignature;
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

public class IBEventReceiverSignature extends BWEventSourceSignature{
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		List<XSDElementDeclaration> faultType = null;
		// Every configuration gets the same plugin-wide fault declarations, whatever config holds.
		faultType = DrarirexExceptionsSchema.getDrarirexPluginFaultTypes();
		return faultType;
	}
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		Drarirex configuration = (Drarirex) getDefaultEMFConfigObject(config);
				
		// Returns null unless a non-empty schema name is set. The failure paths below clear the
		// name, so later calls end here.
		if (configuration !=null && configuration.getSchema()!=null && (!configuration.getSchema().isEmpty())){
			String connValue = configuration.getConnection();
			if(connValue != null){
				ProcessProperty property = ModelHelper.INSTANCE.getProperty(configuration, connValue);
				if(property == null){
					return null;
				}
				// The property's default value, not the connection name, names the shared
				// resource. If it cannot be found, the schema selection is reset.
				NamedResource nr = (NamedResource) ModelHelper.INSTANCE.getNamedResource(configuration,property.getDefaultValue());
				if(nr==null){
					try {
						configuration.setSchema("");				
					} catch (Throwable e) {
						/**
						 * No action to be taken here.
						 */
					}
					return null;
				}
				DrariRexConfiguration connObject = (DrariRexConfiguration)nr.getConfiguration();
				
				URI uri = EcoreUtil.getURI(configuration);		
				
				String curProjectName = getProjectName(uri);
				IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
				IProject curProject = workspaceRoot.getProject(curProjectName);
				IFolder schemaFolder=curProject.getFolder("Schemas/.PS/IB/"+ connObject.getUid());
				IFile schemaFile = schemaFolder.getFile(configuration.getSchema()+".xsd");
				if(! schemaFile.exists()){				
				try {
					configuration.setSchema("");
				} catch (Exception e) {
					e.printStackTrace();
				}
				 return null;}		
			
	     	Resource baseResource = config.eResource();
			String schemaPath = "/"+curProjectName+"/Schemas/.PS/IB/"+ connObject.getUid()+"/"+configuration.getSchema()+".xsd"; 
			if (baseResource != null && schemaPath != null) {
			URI baseURI = baseResource.getURI();
			URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
			String relativeLocation = null;	
			if (baseURI != null && schemaURI != null) {
				// Deresolving against the process file's URI gives a relative path. For example,
				// base platform:/resource/P/Processes/r.bwp yields ../Schemas/.PS/IB/U7/Person.xsd
				// for that schema. getSchema resolves this path from baseResource.
				URI relativeURI=schemaURI.deresolve(baseURI, true, true, false);					
					if(relativeURI!=null){
						relativeLocation = relativeURI.toString();
					}
			}
			if (relativeLocation != null) {
				XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
				if (xsdSchema != null) {
					// The output element is looked up by the fixed local name ActivityOutput.
					XSDElementDeclaration inputXsdElement = xsdSchema.resolveElementDeclaration("ActivityOutput");
					return inputXsdElement;
				}
			}
		}
		
	}return null;
	}return null;
}
	

  public boolean isUnixBasedPlatform()	{		
		// Any os.name containing linux, unix, aix, mac or sunos, in any case, counts as Unix-like.
		// This decides the split pattern in getProjectName.
		if(System.getProperty("os.name").toLowerCase().contains("linux")||System.getProperty("os.name").toLowerCase().contains("unix")||System.getProperty("os.name").toLowerCase().contains("aix")||System.getProperty("os.name").toLowerCase().contains("mac")||System.getProperty("os.name").toLowerCase().contains("sunos")){
			return true;
		}else{
			return false;
		}		
	}
	
	public String getProjectName(URI uri){
		String curProjectName = null;
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			
			// For platform URIs the project is segment 1, after the resource segment. If that
			// project does not exist, the name comes from the path text following the workspace
			// location, or stays segment 1 when that location is not found.
			if(uri.scheme().equalsIgnoreCase("platform")){
				IProject curProject = workspaceRoot.getProject(uri.segment(1));
				if (!(curProject.exists())){
					String workspaceLocation = workspaceRoot.getLocation().toString();				
				  	String fileLocation = uri.path();
				  	int locationIndex = fileLocation.lastIndexOf(workspaceLocation);
				  	if (locationIndex < 0)
				  		return uri.segment(1);
				  	String subString = fileLocation.substring(locationIndex+workspaceLocation.length()+1);
					if(isUnixBasedPlatform())
						curProjectName= subString.split(File.separator)[0];
					else
						curProjectName= subString.split("/")[0];
					
				}
				else
					curProjectName=uri.segment(1);
			}else{
				// Assumes the file lies under the workspace, because the prefix is removed by
				// length alone. For example, workspace C:\ws and file C:\ws\P\r.bwp leave P\r.bwp,
				// and splitting on the doubled separator regex, which matches one backslash, gives
				// P.
				String workspaceLocation = workspaceRoot.getLocation().toString();
			  	String fileLocation = uri.toFileString();
			  	String subString = fileLocation.substring(workspaceLocation.length()+1);
				if(isUnixBasedPlatform())
					curProjectName= subString.split(File.separator)[0];
				else
					curProjectName= subString.split(File.separator+File.separator)[0];
			  	
			}
		
		return curProjectName;
	}
	
}
