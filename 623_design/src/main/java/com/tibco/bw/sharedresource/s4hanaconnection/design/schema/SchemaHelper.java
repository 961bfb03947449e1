/*
 * Downloads an API's schema into the connection's project and stores it as an XSD under
 * Schemas/.S4hana. downloadAPI resolves the project from the model's platform URI and creates the
 * hidden folder plus either a per-connection subfolder or a shared "Repo" subfolder. It copies a
 * bundled base schema into that subfolder once, then asks the user before replacing an existing
 * schema. The fetch itself is delegated to the RestfulApiManager, whose current system type picks
 * the metadata source. Afterwards a background job refreshes the workspace copy of the written
 * file.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.schema;

import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;

import java.io.File;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class SchemaHelper implements S4Constants{
    
    /**
     * Supplies the current system type and performs the download; assigned once by the
     * constructor.
     */
    private RestfulApiManager restApiManager = null;
    /**
     * Holds the latest target file so that the refresh job scheduled at the end can reach it.
     */
    private IFile schemaIFile = null;
    
    public SchemaHelper(RestfulApiManager manager) {
        restApiManager = manager;
    }
    
    public void downloadAPI(S4Connection model, Shell shell, String serviceName, String fileName, String basePath, String serviceVersion, String privateMetadataUrl) {
    	File rawFile = null;
    	URI uri = EcoreUtil.getURI(model);
		// A platform resource URI has the form /resource/<project>/..., so segment 1 is the
		// project name.
		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			String currProjectName = uri.segment(1);
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject proj = root.getProject(currProjectName);
			IFolder schemaFolder = proj.getFolder("Schemas");
			IFolder sapFolder = null;
			// When the project has no Schemas folder, nothing is created or downloaded.
			if (schemaFolder.exists()) {
				sapFolder = schemaFolder.getFolder(".S4hana");
				if (!sapFolder.exists()) {
					try {
						// A creation failure is only printed, and the method carries on with the
						// folder handle.
						sapFolder.create(false, true, null);
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
				// False only when the model has no connection id; the value is passed through to
				// the manager's download call.
				boolean addModelName = true;
				String connectionId = model.getConnectionId();
				if (connectionId == null) {
					addModelName = false;
				}
				
				IFolder targetFolder = null;
				// The public system type, or a connection without an id, shares the Repo folder;
				// otherwise each connection id gets its own folder.
				if (model.getSystemType().equals("Public") || connectionId == null) {
					 targetFolder = sapFolder.getFolder("Repo");
				} else {
					targetFolder = sapFolder.getFolder(connectionId);
				}
				if (!targetFolder.exists()) {
					try {
						targetFolder.create(false, true, null);
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
				
				// Copied from the plugin's classpath only when missing, so an existing copy is
				// never overwritten.
				IFile scalarFile = targetFolder.getFile("S4hanaSchema.xsd");
				if (!scalarFile.exists()) {
					InputStream is = getClass().getResourceAsStream("/schema/S4hanaSchema.xsd");
					try {
						scalarFile.create(is, false, null);
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
				
				// For example, a fileName of Orders yields Orders.xsd in the target folder.
				schemaIFile = targetFolder.getFile(fileName+".xsd");
				IPath ipath = schemaIFile.getLocation();
				if (ipath != null) {
					rawFile = ipath.toFile();
				}
				boolean isRefreshed = false;
				// Answering no leaves the existing file untouched and skips the download;
				// answering yes deletes the file so the manager writes a fresh one.
				if (rawFile.exists()) {
					String message = "The schema " + serviceName + " already exists. Do you want to refresh it?";
					isRefreshed = MessageDialog.openQuestion(shell, "Download API", message);
					if (!isRefreshed) {
						return;
					}
					rawFile.delete();
				}
				String serviceMetadataUrl = "";
				// For the public type the metadata URL is built from the service name. For the
				// private type the caller's URL is used and the target file is handed to the
				// manager first. Any other type returns without downloading.
				final SystemType currentSystemType = restApiManager.getCurrentSystemType();
				if (currentSystemType == SystemType.PUBLIC) {
					serviceMetadataUrl = "https://api.sap.com/odata/1.0/catalog.svc/APIContent.APIs('"+ serviceName + "')/$value?type=json";
				} else if (currentSystemType == SystemType.PRIVATE) {
					restApiManager.setIntermediateFile(rawFile);
					serviceMetadataUrl = privateMetadataUrl;
				} else {
					return;
				}
				restApiManager.downloadAPI(serviceMetadataUrl, serviceName, rawFile, basePath, serviceVersion, addModelName);
				String msg = "The schema " + serviceName + " has been ";
				// isRefreshed is true only when an existing file was replaced, which picks the
				// wording of the message.
				if (isRefreshed) {
					msg += "refreshed.";
				} else {
					msg += "created.";
				}
				MessageDialog.openInformation(shell, "Download API", msg);
				// The file is written outside the workspace API, so the resource is refreshed at
				// depth zero so that the workspace picks up the change; this runs as a job.
				Job job = new Job("Refresh the schema file") {
					protected IStatus run(IProgressMonitor monitor) {
						try {
							schemaIFile.refreshLocal(IResource.DEPTH_ZERO, null);
						} catch (CoreException e) {
							e.printStackTrace();
						}
						return Status.OK_STATUS;
					}
				};
				job.schedule();
			}
		
		}
	}

	/**
	 * Loads the XSD through a fresh EMF resource set using its workspace path; returns null if
	 * loading or the cast throws.
	 */
	private XSDSchema getXsdSchema(IFile xsdFile) {
		try {
			ResourceSet resourceSet = new ResourceSetImpl();
			XSDResourceImpl xsdResource = (XSDResourceImpl) resourceSet.getResource(
					URI.createURI("platform:/resource" + xsdFile.getFullPath()), true);
			XSDSchema xsdSchema = xsdResource.getSchema();
			return xsdSchema;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
