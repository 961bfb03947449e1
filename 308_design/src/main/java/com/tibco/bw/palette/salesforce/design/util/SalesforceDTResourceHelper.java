/*
 * Design-time helpers that locate workspace resources for Salesforce activities. getCurrentProject
 * finds the project that owns an activity's EMF model, falling back to getMigratedIFile when the
 * model's resource does not map to a workspace file directly. lookforFile and getFileByFolder walk
 * a project tree recursively to collect connection files, and getWsdlInputStream opens a WSDL file
 * from the project's Salesforce resource folder.
 */
package com.tibco.bw.palette.salesforce.design.util;

import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.design.tools.ConstantsStore;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
* <p>
* sharedresource util
*/
public class SalesforceDTResourceHelper {

	/**
	 * Returns null when neither BWResourceUtil nor the file-URI fallback yields a file.
	 */
	public static IProject getCurrentProject(Configuration config) {
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);

		IFile file=BWResourceUtil.getIFile(object.eResource());
		if(file==null)
		{
			file = getMigratedIFile(object.eResource());
		}
		IProject project = file != null ? file.getProject() : null;
		return project;
	}

	/**
	 * Collects matches from this folder and all of its subfolders. A file counts when its name
	 * equals fileName or its extension is "salesforceconn", and a file meeting both tests, such as
	 * fileName "a.salesforceconn", is added twice.
	 */
	public List<IFile> getFileByFolder(IFolder folder, String fileName) {
		List<IFile> files = new ArrayList<IFile>();
		try {
			for (IResource r : folder.members()) {
				if (r instanceof IFile) {
					IFile file = (IFile) r;
					if (file.getName().equals(fileName)) {
						files.add(file);
					}
					if ("salesforceconn".equals(file.getFileExtension())) {
						files.add(file);
					}
				}

				if (r instanceof IFolder) {
					IFolder fold = (IFolder) r;
					files.addAll(getFileByFolder(fold, fileName));
				}
			}

		} catch (CoreException e) {
			// On a listing failure the trace is printed and whatever was gathered so far is
			// returned.
			e.printStackTrace();
		}
		return files;
	}

	/**
	 * Applies the same two tests to the project's top-level files and hands each subfolder to
	 * getFileByFolder. As a result, every salesforceconn file is returned whatever connectionName
	 * is.
	 */
	public List<IFile> lookforFile(String connectionName, IProject project) {
		List<IFile> files = new ArrayList<IFile>();
		try {
			for (IResource ir : project.members()) {
				if (ir instanceof IFile) {
					IFile fi = (IFile) ir;
					if (fi.getName().equals(connectionName)) {
						files.add(fi);
					}
					if ("salesforceconn".equals(fi.getFileExtension())) {
						files.add(fi);
					}
				}

				if (ir instanceof IFolder) {
					files.addAll(getFileByFolder((IFolder) ir, connectionName));
				}
			}

		} catch (CoreException e) {
			e.printStackTrace();
		}
		return files;
	}

	/**
	 * get the current project's WSDL input stream
	 */
	public static InputStream getWsdlInputStream(IProject currentProject,
			String wsdlRelitivePath) throws Exception {
		// Only direct members of this folder are compared, and each is compared by its full
		// workspace path string, which begins with the project name.
		IFolder folder = currentProject.getFolder(
				ConstantsStore.SFDC_RESOURCE_FOLDER);
		if (!folder.exists()) {
			throw new IllegalArgumentException(ConstantsStore.NOT_SET_WSDL_CONTENT);
		} else {
			boolean wsdlexit = false;
			IFile wsdlFile = null;
			if (wsdlRelitivePath != null) {
				try {
					for (IResource ir : folder.members()) {
						if (ir.getFullPath().toString().equals(wsdlRelitivePath)) {
							wsdlexit = true;
							wsdlFile = (IFile) ir;
							break;
						}
					}
				} catch (CoreException e) {
				}

			}
			// A null path, no match, or a CoreException while listing all end in the same
			// IllegalArgumentException.
			if (wsdlexit) {
				// The returned stream is open, and closing it is left to the caller.
				return wsdlFile.getContents();
			} else {
				throw new IllegalArgumentException(ConstantsStore.NOT_SET_WSDL_CONTENT);
			}
		}
	}

	// maps a file: URI onto a workspace file, dropping its first segment
	private static IFile getMigratedIFile(Resource resource) {
		if (resource != null) {
			URI uri = resource.getURI();

			// use the normalized URI
			uri = resource.getResourceSet().getURIConverter().normalize(uri);

			String scheme = uri.scheme();

			// Other schemes fall through and return null.
			if ("file".equals(scheme)) {
				if (uri.segmentCount() > 1) {

					StringBuffer platformResourcePath = new StringBuffer();
					// For example, segments [ws, Proj, a.bwp] become "/Proj/a.bwp", which is then
					// resolved against the workspace root.
					for (int j = 1, size = uri.segmentCount(); j < size; ++j) {
						platformResourcePath.append('/');
						platformResourcePath.append(uri.segment(j));
					}
					// URI.decode turns escapes such as %20 back into characters. getFile returns a
					// handle even when no file exists at that path.
					return ResourcesPlugin.getWorkspace().getRoot()
							.getFile(new Path(URI.decode(platformResourcePath.toString())));
				}
			}
		}
		return null;
	}
}
