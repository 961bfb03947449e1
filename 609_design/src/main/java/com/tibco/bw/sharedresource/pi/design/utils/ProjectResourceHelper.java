/*
 * Maps an EMF model object's resource to the workspace file and project that hold it, and opens a
 * project member's contents as a stream. getCurrentProject first tries getNormalIFile, which
 * rebuilds a workspace path from the first URI segment that names an existing project. If that
 * gives nothing, it tries getOutsideIFileFromLastSegment, which grows a path backwards from the
 * URI's last segment. Both lookups first normalize the URI through the resource set's URI
 * converter.
 */
package com.tibco.bw.sharedresource.pi.design.utils;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class ProjectResourceHelper {
	

	/**
	 * When the object has no resource, both lookups return null and IllegalStateException is
	 * thrown.
	 */
	public static IProject getCurrentProject(EObject object) {
		IFile file = getNormalIFile(object.eResource());

	    if (file == null) {

	      file = getOutsideIFileFromLastSegment(object.eResource());
	    }
	    if (file == null) {
	      throw new IllegalStateException(XSD_RESOURCE_INVALID_MSG
	        + object.eResource());
	    }
	    return file.getProject();
	  }

	public static IFile getNormalIFile(Resource eResource) {
	    if (eResource != null) {
	      IFile iFile = null;
	      IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
	      URI uri = eResource.getURI();
	      uri = eResource.getResourceSet().getURIConverter().normalize(uri);

	      String scheme = uri.scheme();

	      // && binds tighter than ||, so a URI qualifies with a platform or file scheme and more
	      // than one segment, or when its first segment is "resource";
	      // platform:/resource/Proj/a.xsd has segments resource, Proj, a.xsd and qualifies.
	      if ((("platform".equals(scheme)) || ("file".equals(scheme))) && (uri.segmentCount() > 1)
	        || ("resource".equals(uri.segment(0)))) {

	        StringBuffer platformResourcePath = new StringBuffer();
	        // If no segment names a project, rotation stays 0 and every segment is used; for
	        // platform:/resource/Proj/a.xsd with project Proj, rotation is 1 and the path is
	        // /Proj/a.xsd.
	        int rotation = 0;
	        int j = uri.segmentCount();
	        // start the path at the first segment naming a workspace project
	        for (int i = 0; i < j; i++) {
	          if (hasThisProject(uri.segment(i))) {
	            rotation = i;
	            break;
	          }
	        }
	        for (int i = rotation, size = uri.segmentCount(); i < size; ++i) {
	          platformResourcePath.append('/');
	          platformResourcePath.append(uri.segment(i));
	        }
	        // URI.decode turns percent-escapes such as %20 back into characters, and getFile
	        // returns a handle whether or not the file exists.
	        iFile = workspaceRoot.getFile(new Path(URI.decode(platformResourcePath.toString())));
	        
	        return iFile;
	      }
	    }
	    return null;
	  }
	private static IFile getOutsideIFileFromLastSegment(Resource eResource) {

	    if (eResource != null) {
	      URI uri = eResource.getURI();
	      uri = eResource.getResourceSet().getURIConverter().normalize(uri);
	      String externalIFileRealPath = null;
	      String scheme = uri.scheme();
	      IFile iFile = null;
	      IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

	      // Only file URIs with more than one segment are handled here; anything else gives null.
	      if (("file".equals(scheme)) && (uri.segmentCount() > 1)) {
	        int size = uri.segmentCount();
	        // For file:/home/ws/Proj/a.xsd the first try is /a.xsd, which the workspace rejects
	        // for lacking a project segment, and the next is /Proj/a.xsd, which is accepted.
	        int rotation = size - 1;
	        boolean rightPath = false;
	        // grow the path from the last segment backwards until it is accepted by the workspace
	        do {
	          StringBuilder platformResourcePath = new StringBuilder();
	          for (int i = rotation; i < size; ++i) {
	            platformResourcePath.append('/');
	            platformResourcePath.append(uri.segment(i));
	          }
	          externalIFileRealPath = platformResourcePath.toString();
	          rightPath = findRightPath(workspaceRoot, externalIFileRealPath);

	          rotation--;
	        } while (!rightPath);
	        if ((externalIFileRealPath != null) && (!"".equals(externalIFileRealPath))) {
	          iFile = workspaceRoot.getFile(new Path(URI.decode(externalIFileRealPath)));
	        }
	        return iFile;
	      }

	    }

	    return null;
	  }

	 /**
	  * A path counts as right when the workspace can make a file handle from it without throwing;
	  * this does not check that the file exists.
	  */
	 private static boolean findRightPath(IWorkspaceRoot workspaceRoot, String externalIFileRealPath) {
	    try {
	      workspaceRoot.getFile(new Path(externalIFileRealPath));
	      System.out.println("------the right path in workspace -----------"+externalIFileRealPath);
	      return true;
	    } catch (Exception e) {
	      return false;
	    }
	  }

	  /**
	   * Matches the segment exactly, including case, against every project name in the workspace.
	   */
	  private static boolean hasThisProject(String newSegment) {
	    boolean hasProject = false;
	    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
	    IProject[] iProjects = workspaceRoot.getProjects();
	    for (int i = 0; i < iProjects.length; i++) {
	      String projectName = iProjects[i].getName();
	      if (newSegment.equals(projectName)) {
	        hasProject = true;
	        break;
	      }
	    }
	    return hasProject;
	  }

	  public static final String XSD_RESOURCE_INVALID_MSG = "Can't get IProject from resource: "; //$NON-NLS-1$

	  /**
	   * The path is relative to the project, a null path gives null, and the caller must close the
	   * returned stream.
	   */
	  public static InputStream getWsdlInputStream(IProject project, String wsdlRelitivePath) throws Exception
	  	{
	  		if (wsdlRelitivePath == null) {
	  			return null;
	  		}
	  		IResource wsdlResource = null;
	  		wsdlResource = project.findMember(wsdlRelitivePath, true);
	  		IFile wsdlFile = (IFile) wsdlResource;
	  		return wsdlFile.getContents();
	  	}

}
