/*
 * Copies an external XSD file into the workspace as Schemas/.<name>/<name>.xsd in the project that
 * holds the given model object, then refreshes Schemas. Here <name> is that object's resource file
 * name up to its first dot. Nothing is copied when the project has no Schemas folder.
 */
package com.tibco.bw.sharedresource.fileplugin.design.util;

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
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class XsdLoadUtil {

	public static void loadXSD(String fileNamePath, EObject object){
		Path source = Paths.get(fileNamePath);
		File inXsdFile = new File(fileNamePath);
		URI uri = EcoreUtil.getURI(object);
		// The last URI segment is the resource file name; "Files.res" gives "Files", and "a.b.c"
		// gives "a".
		String sharedResource = uri.segment(uri.segmentCount()-1);
		String sharedResourceName = sharedResource.split("\\.")[0];
		// For a platform:/resource URI, segment 0 is "resource" and segment 1 is the project name.
		String curProjectName= uri.segment(1);
		
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject curProject = workspaceRoot.getProject(curProjectName);
		if(curProject!=null){
			IFolder schemaFolder = curProject.getFolder("Schemas");
			IFolder xsdFolder = null;
			if(schemaFolder.exists()){
				xsdFolder = schemaFolder.getFolder(".".concat(sharedResourceName));
				if(!xsdFolder.exists()){
					try {
						xsdFolder.create(false, true, null); 
					} catch (CoreException ex) {
						ex.printStackTrace();
					}
				}
				// getLocation may return null, which would make the next line throw
				// NullPointerException.
				IFile file = xsdFolder.getFile(sharedResourceName.concat(".xsd"));
				IPath path1 = file.getLocation();
				Path target = Paths.get(path1.toString());
				try {
					// An existing copy is overwritten. A copy failure is rethrown as
					// UncheckedIOException and skips the refresh; a refresh failure is only
					// printed.
					Files.copy(source, target,
							StandardCopyOption.REPLACE_EXISTING);
					schemaFolder.refreshLocal(IResource.DEPTH_INFINITE, null);

				} catch (IOException e) {
					throw new UncheckedIOException(e);
				} catch (CoreException e) {
					e.printStackTrace();
				}
				
			}
		}
	}
}
