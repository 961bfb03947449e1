/*
 * Supplies the design-time fault list and output schema element for the IB event invocation
 * activity. getOutputType follows the activity's connection property to a shared resource,
 * combines that resource's uid with the chosen schema name to find an XSD in the owning project,
 * and resolves the output element from it. getProjectName, helped by isUnixBasedPlatform, works
 * out which project owns the configuration so that path can be built.
 */
package com.tibco.bw.palette.drarirex.design.ibeventinvocation;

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

/**
 * Design-time signature for the IB event invocation activity. Fault types come from the shared
 * DrariRex fault schema, and the output type is read from an XSD kept in the project.
 */
public class IBEventInvocationSignature extends BWEventSourceSignature{
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		List<XSDElementDeclaration> faultType = null;
		faultType = DrarirexExceptionsSchema.getDrarirexPluginFaultTypes();
		return faultType;
	}
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		Drarirex configuration = (Drarirex) getDefaultEMFConfigObject(config);
				
		// A null or empty schema name ends the lookup with null. This is also the state the two
		// failure branches below leave behind when they clear the schema.
		if (configuration !=null && configuration.getSchema()!=null && (!configuration.getSchema().isEmpty())){
			String connValue = configuration.getConnection();
			if(connValue != null){
				// The connection field holds a process property name. It is that property's
				// default value, not the name itself, that identifies the shared resource.
				ProcessProperty property = ModelHelper.INSTANCE.getProperty(configuration, connValue);
				if(property == null){
					return null;
				}
				NamedResource nr = (NamedResource) ModelHelper.INSTANCE.getNamedResource(configuration,property.getDefaultValue());
				if(nr==null){
					try {
						// Clearing the schema name when the shared resource is missing makes the
						// next call stop at the empty-schema check. Any error from the setter is
						// ignored.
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
				// The XSD is expected at Schemas/.PS/IB/<uid>/<schema>.xsd in the owning project,
				// for example Schemas/.PS/IB/U1/Order.xsd for uid U1 and schema Order.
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
				// The absolute platform URI becomes a path relative to the process resource. For
				// example, base platform:/resource/Proj/Processes/p.bwp and schema
				// platform:/resource/Proj/Schemas/.PS/IB/U1/Order.xsd give
				// ../Schemas/.PS/IB/U1/Order.xsd, which getSchema then loads against baseResource.
				URI relativeURI=schemaURI.deresolve(baseURI, true, true, false);					
					if(relativeURI!=null){
						relativeLocation = relativeURI.toString();
					}
			}
			if (relativeLocation != null) {
				XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
				if (xsdSchema != null) {
					// The output is the element with the fixed local name
					// ActivityOutput-Invocation.
					XSDElementDeclaration inputXsdElement = xsdSchema.resolveElementDeclaration("ActivityOutput-Invocation");
					return inputXsdElement;
				}
			}
		}
		
	}return null;
	}return null;
}
	

  public boolean isUnixBasedPlatform()	{		
		// Lower-cases os.name and matches substrings, so Mac OS X and Linux count as Unix-like
		// while Windows 10 does not. getProjectName uses the result to choose how to split paths.
		if(System.getProperty("os.name").toLowerCase().contains("linux")||System.getProperty("os.name").toLowerCase().contains("unix")||System.getProperty("os.name").toLowerCase().contains("aix")||System.getProperty("os.name").toLowerCase().contains("mac")||System.getProperty("os.name").toLowerCase().contains("sunos")){
			return true;
		}else{
			return false;
		}		
	}
	
	public String getProjectName(URI uri){
		String curProjectName = null;
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			
			if(uri.scheme().equalsIgnoreCase("platform")){
				IProject curProject = workspaceRoot.getProject(uri.segment(1));
				// For platform:/resource/Proj/... segment 1 is Proj. If no such project exists,
				// the name is taken from the path text after the workspace location instead,
				// falling back to segment 1 when that location is absent.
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
				// Non-platform URIs are treated as files under the workspace, and the workspace
				// prefix plus one separator is cut off by length. For example,
				// /home/u/ws/Proj/a.bwp with workspace /home/u/ws leaves Proj/a.bwp, whose first
				// piece, Proj, is the project. On Windows the doubled separator is the regex for
				// one backslash.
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
