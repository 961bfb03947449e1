/*
 * Describes the IB Request activity's data contract for the designer: it has input but no output,
 * and its faults come from the plugin's fault schema. getInputType follows a chain from the
 * configuration to its connection property, then the named shared resource and its uid, then a
 * schema file in the project, and returns that schema's ActivityInput element. getProjectName and
 * isUnixBasedPlatform work out which workspace project the configuration's URI belongs to. When
 * any link is missing the result is null, and a missing resource or schema file also clears the
 * stored schema name.
 */
package com.tibco.bw.palette.drarirex.design.ibrequest;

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

public class IBRequestSignature extends BWActivitySignature{
	public IBRequestSignature() {
	}

	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return false;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(
			final Configuration config) {
		List<XSDElementDeclaration> faultType = null;

		faultType = DrarirexExceptionsSchema.getDrarirexPluginFaultTypes();
		
		return faultType;
	}
	
	@SuppressWarnings("resource")
	@Override
	public XSDElementDeclaration getInputType(final Configuration config)
			throws BWActivitySignatureUnknown {
		Drarirex configuration = (Drarirex) this
				.getDefaultEMFConfigObject(config);
		
		// An empty schema name means nothing has been selected yet, so there is no input type.
		if(configuration == null || configuration.getSchema() == null || configuration.getSchema().isEmpty()) {
			return null;
		}
		
		// A null connection skips the whole lookup and falls through to the final return of null.
		String connValue = configuration.getConnection();

		if (connValue != null) {
			ProcessProperty property = ModelHelper.INSTANCE
					.getProperty(configuration, connValue);
			if (property == null) {
				return null;
			}
			NamedResource nr = (NamedResource) ModelHelper.INSTANCE
					.getNamedResource(configuration, property.getDefaultValue());
			
			// Clearing the schema stops the configuration from naming a schema whose connection
			// resource cannot be found; any error from the setter is ignored and null is returned
			// either way.
			if(nr == null) {
				try {
					configuration.setSchema("");
				} catch (Throwable e) {
					
				}
				
				return null;
			}
			
			DrariRexConfiguration connObject = (DrariRexConfiguration) nr
					.getConfiguration();

			URI uri = EcoreUtil.getURI(configuration);
			/**
			 * Resolves the project name even if the file is outside the Eclipse workspace.
			 */
			String curProjectName = getProjectName(uri);
			
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IProject curProject = workspaceRoot.getProject(curProjectName);
			
			// Schemas are kept in a folder keyed by the connection's uid; for example, uid U and
			// schema Msg give Schemas/.PS/IB/U/Msg.xsd inside the current project.
			IFolder schemaFolder = curProject
					.getFolder("Schemas/.PS/IB/" + connObject.getUid());
			
			IFile schemaFile = schemaFolder.getFile(configuration
					.getSchema() + ".xsd");
			if (!schemaFile.exists()) {
				try {
					configuration.setSchema("");
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			Resource baseResource = config.eResource();

			// The same location is rebuilt as a platform path, for example
			// /P/Schemas/.PS/IB/U/Msg.xsd for project P. It is then deresolved against the
			// configuration resource's URI so that ModelHelper can load the schema by a relative
			// location.
			String schemaPath = "/" + curProjectName + "/Schemas/.PS/IB/"
					+ connObject.getUid() + "/"
					+ configuration.getSchema() + ".xsd";
			if (baseResource != null && schemaPath != null) {
				URI baseURI = baseResource.getURI();
				URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
				String relativeLocation = null;
				if (baseURI != null && schemaURI != null) {
					URI relativeURI = schemaURI.deresolve(baseURI, true, true,
							false);
					
					if (relativeURI != null)
						relativeLocation = relativeURI.toString();
				}

				if (relativeLocation != null) {
					XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(
							baseResource, relativeLocation);
					if (xsdSchema != null) {
						XSDElementDeclaration inputXsdElement = xsdSchema
								.resolveElementDeclaration("ActivityInput");
						return inputXsdElement;
					}
				}
			}
		}

		return null;
	}

	@Override
	public XSDElementDeclaration getOutputType(final Configuration config)
			throws BWActivitySignatureUnknown {
		return null;
	}
	
	/**
	 * Returns true when the lowercased os.name contains linux, unix, aix, mac or sunos; for
	 * example, Mac OS X becomes mac os x and matches.
	 */
	public boolean isUnixBasedPlatform()
	{
		if (System.getProperty("os.name").toLowerCase().contains("linux")||System.getProperty("os.name").toLowerCase().contains("unix")||System.getProperty("os.name").toLowerCase().contains("aix")||System.getProperty("os.name").toLowerCase().contains("mac")||System.getProperty("os.name").toLowerCase().contains("sunos"))
			return true;
		else 
			return false;
		
	}
	// To get the project name if EMF model is out of Eclipse workspace.
	public String getProjectName(URI uri) 
	{
		String curProjectName = null;
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		
		// In a platform URI such as platform:/resource/P/x.bwp the segments are resource, P and
		// x.bwp, so segment 1 is taken as the project name when that project exists in the
		// workspace.
		if(uri.scheme().equalsIgnoreCase("platform"))
		{
			if (!(workspaceRoot.getProject(uri.segment(1))).exists())
			{
				String BWidentifier = workspaceRoot.getLocation().toString();
				
				String fullPath = uri.path();
				// The project name is the first path segment after the workspace location, or segment 1
				// when the path does not hold that location.
				int endIndex = fullPath.lastIndexOf(BWidentifier);
				
				String temp = endIndex < 0 ? uri.segment(1) : fullPath.substring(endIndex+BWidentifier.length()+1);
				if(isUnixBasedPlatform())
					curProjectName = temp.split(File.separator)[0];
				else
					curProjectName = temp.split("/")[0];
			}
			else
				curProjectName = uri.segment(1);
		}
		else
		{
			// The file path must begin with the workspace location, because the substring drops
			// that many characters plus one separator; for example, location /ws and path
			// /ws/P/a.bwp leave P/a.bwp, and the first segment P is the project.
			String BWidentifier = workspaceRoot.getLocation().toString();
			
			String fullPath = uri.toFileString();
			String temp = fullPath.substring(BWidentifier.length()+1);
			
			if(isUnixBasedPlatform())
				curProjectName = temp.split(File.separator)[0];
			else
				curProjectName = temp.split(File.separator+File.separator)[0];
		}
		return curProjectName;
	}
}
