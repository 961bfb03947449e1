/*
 * Gives the designer the activity's type signature. Faults always come from the fault schema's
 * shared instance, while input and output element declarations come from schema file names stored
 * on the activity. resolveDeclaration builds a platform path into the project's Input or Output
 * schema folder, makes it relative to the configuration's resource, loads it through ModelHelper,
 * and resolves a request or response element named after the file. getProjectName works out the
 * project from a URI and uses isUnixBasedPlatform to choose how to split paths.
 */
package com.tibco.bw.palette.tux.design.requestresponse;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class RequestResponseSignature extends BWActivitySignature {

	@Override
	public boolean hasFault() {
		return true;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
	throws BWActivitySignatureUnknown {
		return RequestResponseFaultSchema.INSTANCE.getFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config)
	throws BWActivitySignatureUnknown {
		return resolveDeclaration (config, true);
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config)
	throws BWActivitySignatureUnknown {
		return resolveDeclaration (config, false);
	}

	/**
	 * Returns null whenever a step cannot resolve. Both directions require an input schema name to
	 * be set, even when resolving output.
	 */
	private XSDElementDeclaration resolveDeclaration (Configuration config, boolean input) {
		String schemaPath = null;
		String elementName = null;
		EObject configObject = getDefaultEMFConfigObject(config);
		if (configObject instanceof RequestResponse) {
			RequestResponse activity = (RequestResponse) configObject;
			if (activity.getInputSchema() != null) {
				String projectName = getProjectName(EcoreUtil.getURI(activity));
				String inputSchemaFile = null;
				String outputSchemaFile = null;
				if (input) {
					inputSchemaFile = activity.getInputSchema();
					schemaPath = "/" + projectName + "/Schemas/Tuxedo/Input/" + inputSchemaFile;
					int extLength = inputSchemaFile.indexOf(".xsd");
					// The element name is the file name cut at its first .xsd; for example,
					// Order.xsd gives RfcRequest_Order.
					elementName = "RfcRequest_" + inputSchemaFile.substring(0, extLength);
				} else {
					outputSchemaFile = activity.getOutputSchema();
					// An activity without an output schema has no output type.
					if (outputSchemaFile == null)
						return null;
					schemaPath = "/" + projectName + "/Schemas/Tuxedo/Output/" + outputSchemaFile;
					int extLength = outputSchemaFile.indexOf(".xsd");
					elementName = "RfcResponse_" + outputSchemaFile.substring(0, extLength);
				}
				Resource resource = config.eResource();
				if (resource != null && schemaPath != null) {
					URI resourceUri = resource.getURI();
					URI schemaUri = URI.createPlatformResourceURI(schemaPath, true);
					String schemaLocation = null;
					if (resourceUri != null && schemaUri != null) {
						// Makes the schema URI relative to the configuration resource; for
						// example, /P/Processes/main.bwp against /P/Schemas/…/Input/a.xsd gives
						// ../Schemas/…/Input/a.xsd, which getSchema then loads relative to that
						// resource.
						URI uri = schemaUri.deresolve(resourceUri, true, true, false);
						if (uri != null)
							schemaLocation = uri.toString();
					}
					if (schemaLocation != null) {
						XSDSchema schema = ModelHelper.INSTANCE.getSchema(resource, schemaLocation);
						if (schema != null) {
							return schema.resolveElementDeclaration(elementName);
						}
					}
				}
			}
		}
		return null;
	}

	public boolean isUnixBasedPlatform() {
		// Runs case-insensitive substring tests on os.name: "Mac OS X" matches mac and returns
		// true, while "Windows 10" matches none and returns false.
		if(!System.getProperty("os.name").toLowerCase().contains("linux") &&
				!System.getProperty("os.name").toLowerCase().contains("unix") &&
				!System.getProperty("os.name").toLowerCase().contains("aix") &&
				!System.getProperty("os.name").toLowerCase().contains("mac") &&
				!System.getProperty("os.name").toLowerCase().contains("sunos")) {
			return false;
		} else
			return true;
	}

	public String getProjectName(URI baseUri) {
		String projectName = null;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// For a platform URI whose project exists in the workspace, segment 1 is the project name.
		if(baseUri.scheme().equalsIgnoreCase("platform")) {
			// Project not in the workspace: take the first path segment below the workspace location
			if(!root.getProject(baseUri.segment(1)).exists()) {
				String workspaceLoc = root.getLocation().toString();
				String platformLoc = baseUri.path();
				// Takes the text after the last occurrence of the workspace location and one
				// separator, then keeps the part before the next separator; for example, workspace
				// /ws and path /ws/P/a/x.bwp give P. The doubled separator makes a valid split
				// regex that matches a single backslash.
				projectName = platformLoc.substring(platformLoc.lastIndexOf(workspaceLoc) + workspaceLoc.length() + 1);
				if(isUnixBasedPlatform())
					projectName = projectName.split(File.separator)[0];
				else
					projectName = projectName.split(File.separator + File.separator)[0];
			} else {
				projectName = baseUri.segment(1);
			}
			
		} else {
			// Non-platform URI: take the first segment of the file path below the workspace location
			String workspaceLoc = root.getLocation().toString();
			// Assumes the file path starts with the workspace location and drops that prefix plus
			// one separator; for example, /ws/P/x.bwp gives P.
			String fileLoc = baseUri.toFileString().substring(workspaceLoc.length()+1);
			if(isUnixBasedPlatform()) {
				projectName = fileLoc.split(File.separator)[0];
			} else {
				projectName = fileLoc.split(File.separator + File.separator)[0];
			}
		}
		return projectName;
	}


}
