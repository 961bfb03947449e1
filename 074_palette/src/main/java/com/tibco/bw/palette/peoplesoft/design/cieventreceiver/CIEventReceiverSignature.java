/*
 * Computes the event source's signature. Fault types come from a fixed plugin list, and the output
 * type is the "ActivityOutput" element of a generated XSD. getOutputType follows the connection
 * property to a named shared resource and gets the project name from getProjectName. It then
 * checks for <schema>_EVENT_RECEIVER.xsd under Schemas/.PS/CI/<uid>. When the resource or file is
 * missing it clears the schema in the model and returns null; otherwise it loads the XSD by a
 * location relative to the configuration's resource.
 */
package com.tibco.bw.palette.peoplesoft.design.cieventreceiver;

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

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class CIEventReceiverSignature extends BWEventSourceSignature {

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		List<XSDElementDeclaration> faultType = null;
		// The same fault list is returned whatever the configuration holds.
		faultType = DrarirexExceptionsSchema.getDrarirexPluginFaultTypes();
		return faultType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config)
			throws BWActivitySignatureUnknown {
		// Each null or empty value along the chain below ends in a null result, meaning no output
		// element.
		Drarirex configuration = (Drarirex)getDefaultEMFConfigObject(config);
		if(configuration!=null){
			if (null != configuration.getSchema()   ) {
				if (!configuration.getSchema().isEmpty()) {
					String connValue = configuration.getConnection();
					if (connValue != null) {
						final ProcessProperty property = ModelHelper.INSTANCE.getProperty(configuration,connValue);
						if (property == null) {
							return null;
						}
						final NamedResource namedResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(configuration, property.getDefaultValue());
						if(null ==namedResource){
							try {
								// Clearing the schema means a later call stops at the empty-schema
								// check; any error from the set is ignored.
								configuration.setSchema("");
							}
							catch (Throwable e) {
							}
							return null;
						}
	
						final DrariRexConfiguration connObject = (DrariRexConfiguration) namedResource.getConfiguration();
						URI uri=EcoreUtil.getURI(configuration);
						String curProjectName = getProjectName(uri);
						IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
	                	IProject curProject = workspaceRoot.getProject(curProjectName);
	                	// Returns a folder handle
	    	    		final IFolder schemaFolder = curProject.getFolder("Schemas/.PS/CI/" + connObject.getUid());
	                	// Returns a file handle
	                	if (!(schemaFolder.getFile(configuration.getSchema() + "_EVENT_RECEIVER.xsd").exists())) {
	                		try
	                		{
	                		configuration.setSchema("");
	                		}	catch (Exception e) {
								e.printStackTrace();
							}
	                		return null;
	    				}
						final Resource baseResource = config.eResource();
						// Same file as checked above, now written as a workspace path that starts
						// with the project name.
						final String schemaPath = "/" + curProjectName +"/Schemas/.PS/CI/" + connObject.getUid() + "/" + configuration.getSchema() + "_EVENT_RECEIVER.xsd";
	
						if (baseResource != null && schemaPath != null) {
							URI baseURI = baseResource.getURI();
							URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
							String relativeLocation = null;
	
							if (baseURI != null && schemaURI != null) {
								// Turns the schema URI into a location relative to the
								// configuration's resource, which ModelHelper.getSchema takes
								// together with that resource.
								URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
								if (relativeURI != null) {
									relativeLocation = relativeURI.toString();
								}
							}
	
							if (relativeLocation != null) {
	
								final XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
								if (xsdSchema != null) {
	
									XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration("ActivityOutput");
									return outputXsdElement;
								}
							}

						}
					}else{
					return null;
				}

			}
		}

		}
		return null;
	}

	public boolean isUnixBasedPlatform(){
     	// Matches substrings of the lower-cased os.name; a name containing any of the five markers
     	// counts as Unix-based, so a name such as "windows 10" returns false.
     	if(   !System.getProperty("os.name").toLowerCase().contains("linux") 
    	    && !System.getProperty("os.name").toLowerCase().contains("unix")
    	    && !System.getProperty("os.name").toLowerCase().contains("aix")
    	    && !System.getProperty("os.name").toLowerCase().contains("mac")
    	    && !System.getProperty("os.name").toLowerCase().contains("sunos")){
     		
     		return false;
     	}
     	return true;
     }
	public String getProjectName(URI uri)
    {
		String curProjectName = null;
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		// A platform URI such as platform:/resource/P/Processes/a.bwp has "resource" as segment 0
		// and the project name P as segment 1.
		if (uri.scheme().equalsIgnoreCase("platform") ) {
			// When no workspace project has that name, the name is taken from the path that
			// follows the workspace location instead.
			if (!(workspaceRoot.getProject(uri.segment(1)).exists())) {
				String workspaceLocation = workspaceRoot.getLocation().toString();
				String fileLocation = uri.path();
				int workspaceIndex = fileLocation.lastIndexOf(workspaceLocation);
     	 		// lastIndexOf finds the workspace prefix inside the URI path, and the +1 skips the
     	 		// separator that follows it. Without that prefix, segment 1 is used.
     	 		String subString = workspaceIndex < 0 ? uri.segment(1) : fileLocation.substring(workspaceIndex+(workspaceLocation.length())+1);
				if(isUnixBasedPlatform()){									// Unix Platform
					// The first element of the remaining path is taken as the project name.
					curProjectName = subString.split(File.separator)[0];
				}else{
					 // Windows Platform
					curProjectName = subString.split("/")[0];
				}
		     }else{
		    	 curProjectName = uri.segment(1);
		     }
		}else{
			 String workspaceLocation = workspaceRoot.getLocation().toString();
			 String fileLocation = uri.toFileString();
     	 	 // Cuts off the workspace location and one separator, so this expects the file to lie
     	 	 // under the workspace; workspace /ws and file /ws/P/a.bwp leave "P/a.bwp", giving
     	 	 // project P.
     	 	 String subString =fileLocation.substring((workspaceLocation.length())+1);
			 if(isUnixBasedPlatform()){									// Unix Platform
				 curProjectName = subString.split(File.separator)[0];
			 }else{
				 // Windows Platform
				 curProjectName = subString.split(File.separator +File.separator)[0];
			 }
		}
		return curProjectName;
    }

}
