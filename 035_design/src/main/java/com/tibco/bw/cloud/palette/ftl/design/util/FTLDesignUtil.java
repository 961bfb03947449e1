/*
 * Shared helpers for FTL design work, reached through the single INSTANCE. getHashValue makes a
 * SHA-256 hex digest of a predefined format name. createFTLRealmSR writes the default realm server
 * connection shared resource into a project's CloudResources folder unless that file already
 * exists. getProject finds the project behind the current editor selection by mapping the selected
 * edit part's EMF resource to a workspace file. getCloudFolder creates the folder when it is
 * missing, so both the existence check and the creation path may create it as a side effect.
 */
package com.tibco.bw.cloud.palette.ftl.design.util;

import com.tibco.bw.sharedresource.ftl.model.FTLConstants;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.xml.bind.DatatypeConverter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class FTLDesignUtil {
	
	public static final String CLOUD_RESOURCES_FOLDER = "/.CloudResources/";
	public static final String CLOUD_RESOURCES_FOLDER_NAME = "CloudResources";
	public static final String FTL_SR_NAME = "FTLRealmServerConnection";
	public static final String FTL_SR_EXTENSION = "ftlResource";
	
	public static final String FTL_SUBSCRIBER_VALUE_ENDPOINT = "subscriber";
	public static final String FTL_PUBLISHER_VALUE_ENDPOINT = "publisher";

	public static final FTLDesignUtil INSTANCE = new FTLDesignUtil();
	
	/**
	 * The name is encoded with the platform's default charset, and the 32-byte digest becomes 64
	 * uppercase hex characters; null is returned if SHA-256 is unavailable.
	 */
	public String getHashValue(String predefinedFormatName) {
		String text = null;
		try {
		    MessageDigest digest = MessageDigest.getInstance("SHA-256");
		    byte[] encodedhash = digest.digest(predefinedFormatName.getBytes());
		    text = DatatypeConverter.printHexBinary(encodedhash);
		} catch (NoSuchAlgorithmException e) {}
		return text;
	}

	/**
	 * Does nothing for a null project or when FTLRealmServerConnection.ftlResource already exists
	 * in the cloud folder.
	 */
	public void createFTLRealmSR(IProject project) {
		if (project != null) {
			if (!isFTLRealmSRCreated(project)) {
				IPath path = this.getCloudFolder(project).getFullPath();
				if (path != null) {
					path = path.append(FTL_SR_NAME + "." + FTL_SR_EXTENSION);
				}
				CreateFTLRealmServerConnectionSharedResource createSR = 
					new CreateFTLRealmServerConnectionSharedResource(FTL_SR_NAME, FTLConstants.FTLREALMSERVERCONNECTION_QNAME, path);
				try {
					// The creation runs as a workspace operation; a CoreException, including a
					// failed save, is only printed.
					ResourcesPlugin.getWorkspace().run(createSR, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Maps a platform resource URI to a workspace file, e.g. platform:/resource/P/Processes/a.bwp
	 * has segments resource, P, Processes, a.bwp and yields /P/Processes/a.bwp. Other schemes give
	 * null.
	 */
	protected IFile getIFile(Resource emfResource) {
		Assert.isNotNull(emfResource);
		URI uri = emfResource.getURI();
		Assert.isNotNull(uri);
		URIConverter uriConverter = emfResource.getResourceSet()
				.getURIConverter();
		URI normalizedURI = uriConverter.normalize(uri);
		// More than one segment ensures at least a project name follows "resource".
		if ("platform".equals(normalizedURI.scheme())
				&& normalizedURI.segmentCount() > 1
				&& "resource".equals(normalizedURI.segment(0))) {
			StringBuffer platformResourcePath = new StringBuffer();
			for (int j = 1, size = normalizedURI.segmentCount(); j < size; j++) {
				platformResourcePath.append('/').append(
						normalizedURI.segment(j));
			}
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			// Segments are still URI-encoded, so the joined path is decoded first, e.g. %20 back
			// to a space.
			IFile file = root.getFile(new Path(URI.decode(platformResourcePath
					.toString())));
			return file;
		}
		return null;
	}
	
	/**
	 * Resolves the file relative to the project using the cloud folder's project-relative path
	 * plus the fixed file name.
	 */
	protected boolean isFTLRealmSRCreated(IProject project) {
		// the file handle is resolved relative to the project
		IFile ftlRealmFile = project.getFile(this.getCloudFolder(project).getProjectRelativePath().append(FTL_SR_NAME + "." + FTL_SR_EXTENSION));
		if (ftlRealmFile.exists()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The folder is created with force and local set when it is missing; any exception is printed
	 * and null is returned.
	 */
	protected IFolder getCloudFolder(IProject project) {
		try {
			IFolder cloudResourcesFolder = project.getFolder(CLOUD_RESOURCES_FOLDER);
			if (!cloudResourcesFolder.exists()) {
				cloudResourcesFolder.create(true, true, null);
			}
			return cloudResourcesFolder;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Each missing step (workbench, window, selection service, selection) gives null. Only the
	 * first selected element is used, and only when it is an EditPart whose model is an EObject.
	 */
	public IProject getProject() {
		IProject project = null;
		IWorkbench wb = PlatformUI.getWorkbench();
		// no workbench? nothing much to do
        if (wb == null) {
            return null;
        }

		IWorkbenchWindow win = wb.getActiveWorkbenchWindow();
		// no active workbench window? nothing much to do
        if (win == null) {
            return null;
        }

		ISelectionService selectionService = win.getSelectionService();
		// no selection service? nothing to do
        if (selectionService == null) {
            return null;
        }

        ISelection selection = selectionService.getSelection();
        // no selection? nothing to do
        if (selection == null) {
            return null;
        }
        if (selection instanceof IStructuredSelection) {
        	IStructuredSelection currentSelection = (IStructuredSelection) selection;
            Object selectedElement = currentSelection.getFirstElement();
            if (selectedElement instanceof EditPart) {
                EditPart editPart = (EditPart) selectedElement;
                Object modelObj = editPart.getModel();
                if (modelObj instanceof EObject) {
                    EObject object = (EObject) modelObj;
                    Resource resource = object.eResource();
                    IFile file = getIFile(resource);
                    // The file must exist in the workspace; a resource that does not map to an
                    // existing file gives null.
                    if (file != null && file.exists()) {
                    	project = file.getProject();
                    } else {
                    	project = null;
                    }
                }
            }
        }  
        return project;
	}

}
