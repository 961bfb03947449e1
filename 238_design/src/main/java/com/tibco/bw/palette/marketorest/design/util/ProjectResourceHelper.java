/*
 * Maps an EMF object's resource URI to a workspace file so that its project can be found.
 * getCurrentProject first tries getNormalIFile, which builds a path from the first URI segment
 * that names a workspace project. If that gives null, it tries a file-URI search that widens
 * trailing segments until the workspace accepts the path. Nothing is cached, and the project list
 * is scanned again for each segment.
 */
package com.tibco.bw.palette.marketorest.design.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class ProjectResourceHelper {

    public static IProject getCurrentProject(EObject object) {
    	IFile file=getNormalIFile(object.eResource());
    	if(file==null){
    		file=getOutsideIFileFromLastSegment(object.eResource());
    	}

		if (file == null) {
			throw new IllegalStateException("Can't get IProject from resource: "
					+ object.eResource());
		}
		return file.getProject();
	}
    /**
     * The condition groups as (platform or file scheme with more than one segment) or a first
     * segment of "resource". For platform:/resource/P/Processes/a.bwp with a project P, index is 1
     * and the path is /P/Processes/a.bwp. When no segment names a project, index stays 0 and every
     * segment is used.
     */
    public static IFile getNormalIFile(Resource resource) {
		if (resource != null) {
			IFile file = null;
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

			URI uri = resource.getURI();
			uri = resource.getResourceSet().getURIConverter().normalize(uri);
			String scheme = uri.scheme();
			if (("platform".equals(scheme) || "file".equals(scheme))
					&& uri.segmentCount() > 1 || "resource".equals(uri.segment(0))) {

				int index = 0;
				StringBuffer platformResourcePath = new StringBuffer();

				for (int j = 0, size = uri.segmentCount(); j < size; ++j) {
					if (hasThisProject(uri.segment(j))) {
						index = j;
						break;
					}
				}

				for (int j = index, size = uri.segmentCount(); j < size; ++j) {
					platformResourcePath.append('/');
					platformResourcePath.append(uri.segment(j));
				}
				file = root.getFile(new Path(URI.decode(platformResourcePath
						.toString())));
				return file;
			}
		}
		return null;
	}
    private static IFile getOutsideIFileFromLastSegment(Resource resource) {

		if (resource != null) {
		
			URI uri = resource.getURI();
			uri = resource.getResourceSet().getURIConverter().normalize(uri);
			String scheme = uri.scheme();
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			// The workspace rejects file paths with fewer than two segments, so the first
			// one-segment attempt fails. For file:/ws/P/a.bwp the loop then stops at /P/a.bwp.
			if ("file".equals(scheme) && uri.segmentCount() > 1) {
				StringBuilder platformResourcePath = null;
				String realPath = null;
				int size = uri.segmentCount();
				int index = size - 1;

				// widen the trailing segments until the workspace accepts the path
				do {
					platformResourcePath = new StringBuilder();
					for (int k = index; k < size; ++k) {
						platformResourcePath.append('/');
						platformResourcePath.append(uri.segment(k));
					}
					realPath = platformResourcePath.toString();
					index--;
				} while (!findRightPath(root,realPath));

				if (StringUtil.isNotEmpty(realPath)) {
					return root.getFile(new Path(URI.decode(realPath)));
				}
				
			}
		}
		return null;
	}
    /**
     * Only checks that a file handle can be formed, not that the file exists; each success is
     * printed to standard output.
     */
    private static boolean findRightPath(IWorkspaceRoot root, String path){
    	try {
			root.getFile(new Path(path));
			System.out.println("------the right path in workspace -----------"+path);
			return true;
			
		} catch (Exception e) {
			
			return false;
		}
    }
    /**
     * Linear scan of all workspace projects by exact, case-sensitive name.
     */
    private static boolean hasThisProject(String proName) {
		boolean flag = false;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject[] projects = root.getProjects();
		for (int i = 0; i < projects.length; i++) {
			String name = projects[i].getName();
			if (proName.equals(name)) {
				flag = true;
				break;
			}
		}
		return flag;
	}
}
