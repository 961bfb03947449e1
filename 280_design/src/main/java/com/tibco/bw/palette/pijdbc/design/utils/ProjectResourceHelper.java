package com.tibco.bw.palette.pijdbc.design.utils;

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

/**
 * Maps EMF resources to workspace files and projects.
 */
public class ProjectResourceHelper {
	
	/**
	 * Method to retrieve the project which contains the EObject.
	 * @param eobj an EObject in the project.
	 * @return the project which contains the EObject.
	 * @throws IllegalStateException if no file can be found for the resource.
	 */
	public static IProject getCurrentProject(EObject eobj)
	{
	    // Resource might not be a "normal" resource (e.g., in the eclipse folder)
	    IFile ifile = null;
	    ifile = getNormalIFile( eobj.eResource() );
	    if( ifile==null )
	    {
	      ifile = getOutsideIFileFromLastSegment( eobj.eResource() );
	    }
	    
	    if( ifile==null )
	    {
	      throw new IllegalStateException("Can't get IProject from resource: " + eobj.eResource() );
	    }
		return ifile.getProject();
	} // getCurrentProject
	  
	  
	/**
	 * Method to retrieve an IFile representing the resource. 
	 * This method is characterized by the fact that the IFile is in a workspace.
	 * Caution: it expects the resource to be in the workspace...
	 * 
	 * @param res the input Resource.
	 * @return the IFile. Null means it is NOT a "normal" resource
	 */
	static public IFile getNormalIFile(Resource res)
	{
	    if (res == null)
	    {
	      return null;
	    }

	    IFile ifile = null;
	    final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
	    URI uri = res.getURI();
	    
	    // The scheme checks below use the URI after the resource set's converter has mapped it. A
	    // resource with no resource set throws here.
	    uri = res.getResourceSet().getURIConverter().normalize(uri);
	    final String trueScheme = uri.scheme();
	    
	    boolean isNormalResource = false;
	    isNormalResource = ( ("platform".equals(trueScheme) || "file".equals(trueScheme)) && uri.segmentCount() > 1);
	    isNormalResource = isNormalResource || ("resource".equals(uri.segment(0)));

	    if (isNormalResource)
	    {
	      // start at the first segment naming a workspace project, or at the beginning if none does
	      int startIdx = 0;
	      final StringBuffer platformResourcePath = new StringBuffer();
	      
	      // Path building starts at the first segment that names a workspace project. For example,
	      // file:/ws/P/a/b.bwp with project P gives "/P/a/b.bwp". With no match, all segments are
	      // kept.
	      for (int k = 0, endIdx = uri.segmentCount(); k < endIdx; k++)
	      {
	        if (hasThisProject(uri.segment(k)))
	        {
	          startIdx = k;
	          break;
	        }
	      }
	      
	      for (int i = startIdx, size = uri.segmentCount(); i < size; i++)
	      {
		        platformResourcePath.append('/').append(uri.segment(i));
	      }
	      
	      // Decoding turns escapes such as "%20" back into characters before the workspace lookup.
	      ifile = root.getFile(new Path(URI.decode(platformResourcePath.toString())));
	    }
	    
	    return ifile; // could be null
	}
	  
	private static IFile getOutsideIFileFromLastSegment(  Resource res )
	{
	    IFile ifile = null;
	    
	    if (res != null)
	    {
	      URI uri = res.getURI();
	    
	      uri = res.getResourceSet().getURIConverter().normalize(uri);
	      final String trueScheme = uri.scheme();
	      
	      IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
	      
	      if ("file".equals(trueScheme) && uri.segmentCount() > 1)
	      {
	        // Starts with the last segment and adds one segment to the left each pass until
	        // findRightPath accepts it. For example, file:/home/u/P/a.bwp tries "/a.bwp" and then
	        // "/P/a.bwp".
	        int startIdx = uri.segmentCount() - 1;
	        int endIdx = uri.segmentCount();
	        
	        boolean bFind = false;
	        String rpfile = null;
	        while (bFind == false)
	        {
	          final StringBuilder platformResourcePath = new StringBuilder();
	          for (int i = startIdx; i < endIdx; i++)
	          {
	            platformResourcePath.append('/').append(uri.segment(i));
	          }
	          rpfile = platformResourcePath.toString();
	          bFind = findRightPath(root, rpfile);
	          startIdx--;
	        }
	        
	        if ((rpfile != null) && !"".equals(rpfile))
	        {
	          ifile = root.getFile(new Path(URI.decode(rpfile)));
	        }
	      }
	    }
	    
	    return ifile;
	}
	  
	/**
	 * Returns true when the workspace root accepts the path as a file path. Only its form is
	 * checked, not whether the file exists.
	 */
	private static boolean findRightPath(IWorkspaceRoot root, String path)
	{
	    boolean result = false;
	    
	    /**
	     * IWorkspaceRoot.getFile(IPath path) only accepts a path relative to the workspace,
	     * so suffixes of the absolute path are tried until one is accepted.
	     */
	    
	    try
	    {
	      root.getFile(new Path(path));
	      // Prints each accepted path to standard output.
	      System.out.println("------the right path in workspace -----------" + path);
	      result = true;
	    }
	    catch (Exception e)
	    {
	      // not a valid workspace file path, try a longer suffix
	    }
	    
	    return result;
	}
	    
	
	/**
	 * Exact, case-sensitive match against every project in the workspace root.
	 */
	private static boolean hasThisProject(String name)
	{
	    boolean has = false;
	    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
	    IProject[] projects = root.getProjects();
	    
	    for (int i = 0; i < projects.length; i++)
	    {
	      String existName = projects[i].getName();
	      if (name.equals(existName))
	      {
	        has = true;
	        break;
	      }
	    }
	    return has;
	}    
	  
	  
	/**
	 * Returns the contents of the file at a project-relative path, or null for a null path. The
	 * caller must close the stream.
	 */
	public static InputStream getWsdlInputStream(IProject project, String wsdlRelativePath ) throws Exception {
		if (wsdlRelativePath == null) {
			return null;
		}
		IResource resource = project.findMember(wsdlRelativePath, true);
		if (resource != null) {
			if (resource instanceof IFile == false) {
			}
		}
		IFile ifile = (IFile) resource;
		InputStream inputstream = ifile.getContents();
		return inputstream;
	}
	
}
