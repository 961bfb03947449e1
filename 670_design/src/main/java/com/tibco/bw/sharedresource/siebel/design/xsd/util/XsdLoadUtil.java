/*
 * Copies a user-chosen XSD file into the workspace project that holds a shared resource, saving it
 * as Schemas/.<name>/<name>.xsd. <name> is the resource file name up to its first dot. Schemas is
 * then refreshed so the workspace sees the copy. Nothing is copied when the project has no Schemas
 * folder.
 */
package com.tibco.bw.sharedresource.siebel.design.xsd.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class XsdLoadUtil {
	public  static void loadXSD(String fileNamePath, EObject object) {

	Paths.get(fileNamePath);
	new File(fileNamePath);
	
	URI uri = EcoreUtil.getURI(object);
	// The last URI segment is the resource file. Example: "Conn.siebelconnectionResource" gives
	// folder .Conn and target Conn.xsd.
	String sharedResource = uri.segment(uri.segmentCount() - 1);
	String sharedResourceName = sharedResource.split("\\.")[0];
	// Segment 1 of a platform:/resource URI is the project name.
	String curProjectName = uri.segment(1);
	IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
	IProject curProject = workspaceRoot.getProject(curProjectName);
	if (curProject != null) {
		IFolder schemaFolder = curProject.getFolder("Schemas");
		IFolder xsdFolder = null;
		
	    if (schemaFolder.exists()) {

			xsdFolder = schemaFolder.getFolder("."+sharedResourceName);
			if(!xsdFolder.exists()){
	    		try {
	    			// A failed create is only printed; the copy below then surfaces the missing
	    			// folder as an IOException.
	    			xsdFolder.create(false, true, null);
				} catch (CoreException ex) {
					ex.printStackTrace();
				}

			}
			IFile file = xsdFolder.getFile(sharedResourceName+".xsd");
			IPath path1 = file.getLocation();
		    Path sourcePath = Paths.get(fileNamePath);
		    Path targetPath = Paths.get(path1.toString());
		    try {
		    	// REPLACE_EXISTING lets a later load overwrite the earlier copy instead of failing
		    	// with FileAlreadyExistsException.
		    	Files.copy(sourcePath, targetPath, StandardCopyOption.REPLACE_EXISTING);
		    	// Depth 2 (infinite) refresh of Schemas registers both the new folder and the
		    	// copied file.
		    	schemaFolder.refreshLocal(2, null);
		        
		    } catch (IOException e) {
		        // Copy failures propagate unchecked, since the method declares no exceptions;
		        // refresh failures are only printed.
		        throw new UncheckedIOException(e);
		    } catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}
	}
}
