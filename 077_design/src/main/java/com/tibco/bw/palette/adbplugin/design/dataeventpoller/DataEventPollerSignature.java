/*
 * Describes the data event poller as an event source whose output schema is chosen by the selected
 * event poller of an ADB plugin connection. The fixed flags state that it has output and faults,
 * is confirmable and cannot start conversations, and its fault types come from ADBPluginException.
 * getOutputType finds the connection through a process property and brings the configuration up to
 * date: the poller name, the mutex name and the last publishing table. It then loads
 * Schemas/.ADB/<connection uuid>/<poller name>.xsd from the current project and returns that
 * schema's ActivityOutput element. Because of this, computing the output type can write to the
 * configuration model.
 */
package com.tibco.bw.palette.adbplugin.design.dataeventpoller;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.adbplugin.design.exception.ADBPluginException;
import com.tibco.bw.palette.adbplugin.design.util.DesignUtil;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IFile;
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

public class DataEventPollerSignature extends BWEventSourceSignature {

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	@Override
	public boolean canInitiateConverations(Configuration config) {
		return false;
	}

	@Override
	public boolean isConfirmable() {
		return true;
	}

	@Override
	public XSDSchema compileSchema(XSDSchema schema) {
		return super.compileSchema(schema);
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		List<XSDElementDeclaration> faultType = ADBPluginException.getFaultTypes();
		return faultType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		// If the configuration or its object picker is null, inputSchema and inputObject stay null
		// and the method returns null at the emptiness check below.
		DataEventPoller configuration = (DataEventPoller) super.getDefaultEMFConfigObject(config);
		String inputSchema = null;
		String inputObject = null;
		NamedResource nsrResource = null;
		ADBPluginConnection adbPluginConnection = null;
		if ((configuration != null) && (configuration.getObjectPicker() != null)) {
			inputSchema = configuration.getObjectPicker();
			String sr = configuration.getAdbpluginResource();
			// The adbpluginResource value names a process property, and that property's default
			// value names the shared resource.
			ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(configuration, sr);
			if ((srPropety != null) && (srPropety.getDefaultValue() != null) && (!srPropety.getDefaultValue().isEmpty())) {
				EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(configuration, srPropety.getDefaultValue());
				if (srOjbect != null) {
					nsrResource = (NamedResource) srOjbect;
					adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
					// The connection UUID becomes the folder name under Schemas/.ADB, so both it
					// and the poller name must be set before a schema path can be built.
					inputObject = adbPluginConnection.getUuid();
				}

			}

			if (adbPluginConnection != null) {
				// Pollers are matched by UUID, so if a poller was renamed on the connection, its
				// current name is written back into objectPicker.
				for (EventPoller eventPoller : adbPluginConnection.getEventPoller()) {
					if ((eventPoller.getUuid() != null) && (eventPoller.getUuid().equals(configuration.getUuid()))) {
						setObjectPicker(eventPoller.getName(), configuration);
						inputSchema = configuration.getObjectPicker();
						break;
					}
				}
			}
			// This second pass matches by name, using the objectPicker value the UUID pass may
			// just have corrected.
			if ((adbPluginConnection != null) && (srPropety != null) && (!StringUtils.isEmpty(srPropety.getDefaultValue()))) {
				EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(configuration, srPropety.getDefaultValue());
				if (srOjbect != null)
					for (EventPoller eventPoller : adbPluginConnection.getEventPoller()) {
						if (eventPoller.getName().equals(configuration.getObjectPicker())) {
							// Example: old table "dbo.ORDERS", new table "dbo.ITEMS" and mutex
							// "ORDERS_MUTEX". The default for the old table is "ORDERS_MUTEX",
							// which matches, so the mutex becomes "ITEMS_MUTEX". A mutex name the
							// user chose stays unchanged.
							String newMutexName = MutexNameGenerator.createMName(configuration.getOldPubTableName(), eventPoller.getPublishingTable(),
									configuration.getLoadMutexName());
							setMutexName(newMutexName, configuration);
							// Storing the current table gives the next call the right old name to
							// compare the mutex against.
							setOldPubTableName(eventPoller.getPublishingTable(), configuration);
							break;
						}
					}
			}
		}

		if ((StringUtils.isEmpty(inputSchema)) || (StringUtils.isEmpty(inputObject))) {
			return null;
		}
		URI uri = EcoreUtil.getURI(config);

		String curProjectName = null;

		// A platform resource URI has segments ["resource", project, ...], so segment 1 is the
		// project.
		if (uri.isPlatformResource()) {
			curProjectName = uri.segment(1);
		} else {
			// the project name is the first path segment below the workspace location
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			String workspaceLocation = workspaceRoot.getLocation().toString();
			String fileLocation = uri.toFileString();
			// The +1 skips the separator after the workspace path. Example: workspace "/ws" and
			// file "/ws/Proj/Processes/a.bwp" give "Proj/Processes/a.bwp", and then "Proj". The
			// file must lie under the workspace location.
			String subString = fileLocation.substring(workspaceLocation.length() + 1);
			if (DesignUtil.isUnixBasedPlatform())
				curProjectName = subString.split(File.separator)[0];
			else {
				// String.split takes a regex, so the Windows backslash separator has to be doubled
				// to match literally.
				curProjectName = subString.split(File.separator + File.separator)[0];
			}

		}

		Resource baseResource = config.eResource();

		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

		IProject curProject = workspaceRoot.getProject(curProjectName);

		IFolder schemaFolder = curProject.getFolder("Schemas/.ADB/" + inputObject);

		IFile file = schemaFolder.getFile(inputSchema + ".xsd");
		// If the schema file is missing, the object picker is cleared and no output type is
		// reported.
		if (!(file.exists())) {
			try {
				configuration.setObjectPicker("");
			} catch (Throwable t) {
			}
			return null;
		}

		// This is the same file checked above, written as a workspace-relative path for a platform
		// resource URI.
		String schemaPath = "/" + curProjectName + "/Schemas" + "/.ADB/" + inputObject + "/" + inputSchema + ".xsd";

		if ((null == baseResource) || (null == schemaPath)) {
			return null;
		}

		URI baseURI = baseResource.getURI();
		URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);

		String relativeLocation = null;

		if ((null != baseURI) && (null != schemaURI)) {
			// Deresolving against the activity's resource gives a relative location, which
			// ModelHelper.getSchema resolves from baseResource.
			URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
			if (null != relativeURI) {
				relativeLocation = relativeURI.toString();
			}
		}
		if (null != relativeLocation) {
			XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
			if (null != xsdSchema) {
				XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration("ActivityOutput");

				return outputXsdElement;
			}
		}
		return null;
	}

	/**
	 * Each of these three setters writes only when the value differs, so an unchanged value leaves
	 * the model alone. The new value must not be null, because equals is called on it.
	 */
	private void setObjectPicker(String newInputSchema, DataEventPoller configuration) {
		if (!newInputSchema.equals(configuration.getObjectPicker())) {
			configuration.setObjectPicker(newInputSchema);
		}
	}

	private void setMutexName(String newMutexName, DataEventPoller configuration) {
		if (!newMutexName.equals(configuration.getLoadMutexName())) {
			configuration.setLoadMutexName(newMutexName);
		}
	}

	private void setOldPubTableName(String newPubTableName, DataEventPoller configuration) {
		if (!newPubTableName.equals(configuration.getOldPubTableName())) {
			configuration.setOldPubTableName(newPubTableName);
		}
	}

}
