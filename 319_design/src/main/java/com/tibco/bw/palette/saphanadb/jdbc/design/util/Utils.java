package com.tibco.bw.palette.saphanadb.jdbc.design.util;

import com.tibco.bw.design.util.BWResourceUtil;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;

/**
 * The project resources of the SAP HANA Database palette's design part: the project of an activity
 * (or of its configuration), and the schema folders and files that the palette writes into it.
 */
public class Utils {

	/** The project that holds the model object; null when it lies in none. */
	public static IProject getCurrentProject(EObject model) {
		return BWResourceUtil.getProject(model);
	}

	/** The folder of that name in the parent, created when it is not there yet; null when it cannot be. */
	public static IFolder createFolder(IFolder parent, String name) {
		IFolder folder = parent.getFolder(name);
		try {
			if (!folder.exists()) {
				folder.create(true, true, null);
			}
			return folder;
		} catch (CoreException e) {
			return null;
		}
	}

	/**
	 * Replaces the folder's file of that name with the schema that the palette ships at the class
	 * path resource; the file is left out when the palette does not ship it.
	 */
	public static void deleteAndCopyXSDFile(IFolder folder, String fileName, String resourcePath) {
		IFile file = folder.getFile(fileName);
		try (InputStream schema = Utils.class.getResourceAsStream(resourcePath)) {
			if (file.exists()) {
				file.delete(true, null);
			}
			if (schema != null) {
				file.create(schema, true, null);
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot write " + fileName + " into " + folder.getFullPath(), e);
		}
	}
}
