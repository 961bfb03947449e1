/*
 * Describes the activity's signature to the designer. It always reports output and faults, takes
 * the fault elements from the bundled fault schema, and derives the output element from the event
 * schema file chosen in the model. getOutputType builds a workspace path to that file from the
 * project name, makes it relative to the configuration's resource, and resolves the
 * ReceiveNotificationRequest element from the loaded schema. It returns null whenever any of these
 * steps yields nothing.
 */
package com.tibco.bw.palette.tux.design.receivenotification;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.tux.model.tux.ReceiveNotification;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ReceiveNotificationSignature extends BWEventSourceSignature {

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration anobject) {
		List<XSDElementDeclaration> x = ReceiveNotificationFaultSchema.INSTANCE.getFaultTypes();
		return x;

	}

	public XSDElementDeclaration getOutputType(Configuration configuration) throws BWActivitySignatureUnknown {
		XSDElementDeclaration xsdDec = null;

		EObject obiekt = getDefaultEMFConfigObject(configuration);

		if (obiekt instanceof ReceiveNotification) {
			ReceiveNotification rn = (ReceiveNotification) obiekt;
			if (rn.getEventSchema() != null) {
				URI anURI = EcoreUtil.getURI(rn);
				if (anURI != null) {
					String projectName = getProjectName(anURI);
					String eventSchemaFileName = rn.getEventSchema();

					// Example: project P with schema file ev.xsd gives
					// /P/Schemas/Tuxedo/ReceiveNotification/ev.xsd.
					String location = "/" + projectName + "/Schemas/Tuxedo/ReceiveNotification/" + eventSchemaFileName;

					Resource declResource = configuration.eResource();
					if (declResource != null && location != null) {
						URI targetURI = declResource.getURI();
						URI schemaURI = URI.createPlatformResourceURI(location, true);
						if (targetURI != null && schemaURI != null) {
							// Deresolving against the configuration's resource URI yields a
							// relative path, which is the form passed to getSchema together with
							// that resource.
							URI deresolvedSchemaURI = schemaURI.deresolve(targetURI, true, true, false);
							if (deresolvedSchemaURI != null) {
								location = deresolvedSchemaURI.toString();
							} else {
								location = null;
							}
						} else {
							location = null;
						}
						if (location != null) {
							XSDSchema schema = ModelHelper.INSTANCE.getSchema(declResource, location);
							if (schema != null) {
								XSDElementDeclaration item = schema
										.resolveElementDeclaration("ReceiveNotificationRequest");
								if (item != null) {
									xsdDec = item;
								}
							}
						}
					}
				}
			}
		}

		return xsdDec;
	}

	public boolean hasOutput() {
		return true;
	}

	public String getProjectName(URI uri) {
		String result = null;
		// For platform:/resource/P/... URIs, segment 0 is "resource" and segment 1 is the project
		// name.
		if (uri.isPlatformResource()) {
			result = uri.segment(1);
		} else {
			String workspacePath = ResourcesPlugin.getWorkspace().getRoot().getLocation()
					.toString();
			String projectfile = uri.toFileString();
			// For file URIs, this strips the workspace root and the separator after it, leaving
			// the project as the first path element.
			projectfile = projectfile.substring(workspacePath.length() + 1);
			if (isUnixBasedPlatform()) {
				result = projectfile.split(File.separator)[0];
			} else {
				// On other platforms the separator is a backslash, and split takes a regex, so the
				// separator is doubled to match one literal backslash.
				result = projectfile.split(File.separator + File.separator)[0];
			}
		}
		return result;
	}

	public boolean isUnixBasedPlatform() {
		// Matches case-insensitive substrings of the os.name system property.
		if (System.getProperty("os.name").toLowerCase().contains("linux")
				|| System.getProperty("os.name").toLowerCase().contains("unix")
				|| System.getProperty("os.name").toLowerCase().contains("aix")
				|| System.getProperty("os.name").toLowerCase().contains("mac")
				|| System.getProperty("os.name").toLowerCase().contains("sunos")) {
			return true;
		} else {
			return false;
		}

	}
	
	@Override
	public boolean hasFault() {
		return true;
	}
}
