/*
 * Resolves Eclipse workspace projects and files behind EMF resources, and opens the Salesforce
 * WSDL that a design-time configuration points at. The project lookups go from a configuration or
 * model object to the IFile of its EMF resource. The WSDL readers search the project and then its
 * referenced projects, or search the workspace element tree directly, and return an open stream
 * that the caller must close. getServerURLFromWsdl builds on getWsdlInputStream to read the
 * endpoint address of the first service's first port, and returns an empty string on any failure.
 */
package com.tibco.bw.sharedresource.salesforce.design.util;

import com.ibm.wsdl.xml.WSDLReaderImpl;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.model.activityconfig.Configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Service;

import org.apache.axis2.util.XMLUtils;
import org.eclipse.core.internal.resources.ResourceInfo;
import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.internal.watson.ElementTree;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DtResourcesHelper {

	
	/**
	 * Takes the project from the default EMF model object of the configuration, so it fails the
	 * same way as the EObject overload when that object's resource has no workspace file.
	 */
	public static IProject getCurrentProject(Configuration config) {
		// get the root model object
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		return getCurrentProject(object);
	}

	/**
	 * Throws IllegalStateException rather than returning null when the resource does not map to an
	 * IFile, so callers get either a project or an exception.
	 */
	public static IProject getCurrentProject(EObject object) {
		// get the project where current model is stored
		IFile file = BWResourceUtil.getIFile(object.eResource());
		if (null != file) {
			return file.getProject();
		}
		throw new IllegalStateException("Can't get IProject from resource: "
				+ object.eResource().toString());
	}
	
	
	/**
	 * Maps a resource URI to a workspace file by dropping every segment before the first one that
	 * names a workspace project; returns null for a null resource or a URI that fails the scheme
	 * test.
	 */
	public static IFile getNormalIFile(Resource resource) {
		if (resource != null) {
			IFile iFile = null;
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			URI fileUri = resource.getURI();
			fileUri = resource.getResourceSet().getURIConverter().normalize(fileUri);
			String scheme = fileUri.scheme();
			// Because && binds tighter than ||, a URI whose first segment is "resource" passes
			// whatever its scheme or length, while the others need scheme platform or file and
			// more than one segment.
			if (("platform".equals(scheme) || "file".equals(scheme))
					&& fileUri.segmentCount() > 1 || "resource".equals(fileUri.segment(0))) {
				// For platform:/resource/proj/dir/a.wsdl the segments are resource, proj, dir,
				// a.wsdl; proj is a project, so boo becomes 1 and the path is /proj/dir/a.wsdl. If
				// no segment names a project, boo stays 0 and the whole segment path is used.
				int boo=0;
				StringBuffer platformResourcePath = new StringBuffer();
				int size=fileUri.segmentCount();
				//process the platfrom segment
				for(int i=0;i<size;i++){
					if(hasThisProject(fileUri.segment(i))){
						boo=i;
						break;
					}
				}
				int size1=fileUri.segmentCount();
				for (int j = boo; j < size1; j++) {
					platformResourcePath.append('/');
					platformResourcePath.append(fileUri.segment(j));
				}
				iFile = workspaceRoot.getFile(new Path(URI.decode(platformResourcePath.toString())));
				return iFile;
			}
		}
		return null;

	}
	

	
	/**
	 * Compares exactly and case-sensitively against the name of every project in the workspace
	 * root; each call asks the workspace again, so getNormalIFile pays one scan per segment until
	 * a match.
	 */
	private static boolean hasThisProject(String proName){
		 boolean boo =false;
		 IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		 IProject[] pros=workspaceRoot.getProjects();
		 for(int i=0;i<pros.length;i++){
	   	  String name=pros[i].getName();
	    if(proName.equals(name)){
	    	boo=true;
	     	break;
	    }
	   }
		 return boo;

	}
	
	/**
	 * Builds candidate paths from the tail of a file URI, starting with the last segment alone and
	 * adding one earlier segment per pass until findRightPath accepts the path; for segments a, b,
	 * c it tries /c, then /b/c, then /a/b/c.
	 */
	private static IFile getOutsideIFileFromLastSegment(Resource resource) {
		
		if (resource != null) {
			URI fileUri = resource.getURI();
			fileUri = resource.getResourceSet().getURIConverter().normalize(fileUri);
			String scheme = fileUri.scheme();
			IFile iFile = null;
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			if ("file".equals(scheme)
					&& fileUri.segmentCount() > 1) {
		
					int boo;
			
					String tuzi = null;
					StringBuilder platformResourcePath;
					int size=fileUri.segmentCount();
					
					boo=size-1;
					
					while(true){
						platformResourcePath=new StringBuilder();
					for (int j = boo; j < size; j++) {
						platformResourcePath.append('/');
						platformResourcePath.append(fileUri.segment(j));
					}
					tuzi=platformResourcePath.toString();
					
					if(findRightPath(workspaceRoot,tuzi)){
						break;
					}
					
					boo--;
					}
				;
				if (StringUtil.isNotEmpty(tuzi)) {
					iFile = workspaceRoot.getFile(new Path(URI.decode(tuzi)));
				}
				return iFile;
			
				
		
			}

		}
		return null;

	}
	
	/**
	 * Runs the same search as the tail variant but from the front: it starts with the full segment
	 * path and drops one leading segment per pass, stopping at the first path for which getFile
	 * returns a non-null handle.
	 */
	private static IFile getOutsideIFileFromFirstSegment(Resource resource) {
		
		if (resource != null) {
			URI fileUri = resource.getURI();
			fileUri = resource.getResourceSet().getURIConverter().normalize(fileUri);
			String scheme = fileUri.scheme();
			IFile iFile = null;
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			if ("file".equals(scheme)
					&& fileUri.segmentCount() > 1) {
			
					int boo;
			
					String tuzi = null;
					StringBuilder platformResourcePath;
					int size=fileUri.segmentCount();
					
					boo=0;
					
					while(true){
						platformResourcePath=new StringBuilder();
					for (int j = boo; j < size; j++) {
						platformResourcePath.append('/');
						platformResourcePath.append(fileUri.segment(j));
					}
					tuzi=platformResourcePath.toString();
					if(workspaceRoot.getFile(new Path(tuzi))!=null){
						break;
					}
					boo++;
					}
				;
				if (StringUtil.isNotEmpty(tuzi)) {
					iFile = workspaceRoot.getFile(new Path(URI.decode(tuzi)));
				}
				return iFile;
				
		
			}

		}
		return null;

	}
	
	/**
	 * Accepts a path when getFile creates a handle for it without throwing; the file itself need
	 * not exist, and any exception counts as a rejection.
	 */
	private static boolean findRightPath(IWorkspaceRoot workspaceRoot,String tuzi){
		
		
		try {
			 workspaceRoot.getFile(new Path(tuzi));
			System.out.println("------the right path in workspace -----------"+tuzi);
			return true;
		} catch (Exception e) {
		
			return false;
		}
		
	}
	

	/**
	 * Locates the WSDL through the workspace element tree by case-insensitive matching on
	 * /project/relativePath, then opens the backing local file directly instead of using
	 * IFile.getContents; the caller must close the stream.
	 */
	public static InputStream getOutsideWsdlInputStream(IProject dtpROject,Configuration activityconfig,String wsdlRelitivePath) throws Exception {
		boolean include = false;
		IResource resource=null;
		java.net.URI iu=null;
		Workspace space = (Workspace) dtpROject.getWorkspace();
		ElementTree eleTree = space.getElementTree();
		StringBuilder sb = new StringBuilder();
		sb.append("/").append(dtpROject.getName()).append("/").append(wsdlRelitivePath);
		IPath fullP = new Path(sb.toString());
		include = eleTree.includesIgnoreCase(fullP);

		if (include) {
			ResourceInfo info = (ResourceInfo) eleTree.getElementDataIgnoreCase(fullP);
			// The URI comes from the file store root of the stored resource info, so it points at
			// the file's location on disk rather than at a workspace path.
			iu=info.getFileStoreRoot().computeURI(fullP);
			org.eclipse.core.internal.resources.Resource resource1 = space.newResource(fullP, info.getType());
			if (resource1 == null || !(resource1 instanceof IFile)) {
				throw new IllegalArgumentException("Not set WSDL,please use Salesforce WSDL tool to set it.");
			}
		}
	
		// A path missing from the tree leaves iu null and ends here, with the same message as a
		// resource that is not a file.
		if (iu == null) {
			throw new IllegalArgumentException("Not set WSDL,please use Salesforce WSDL tool to set it.");
		}
		File iF=new File(iu);
		FileInputStream inputSteam = new FileInputStream(iF);
		return inputSteam;
 
	}
	
	/**
	 * Returns null only for a null path; otherwise it returns the contents of an IFile or throws
	 * IllegalArgumentException. When referenced projects are searched, the path is expected to
	 * begin with the project segment.
	 */
	public static InputStream getWsdlInputStream(IProject dtpROject,String wsdlRelitivePath) throws Exception {
		if(wsdlRelitivePath==null){
			return null;
		}
		
		IResource resource=dtpROject.findMember(wsdlRelitivePath,true);
		if(resource==null || !(resource instanceof IFile)){
			IProject[] ps=dtpROject.getReferencedProjects();
			String referencedPath=null;
			for(IProject p:ps){
				// drop the leading project segment to get a path relative to the referenced project
				if(referencedPath==null){
					// For /proj/dir/a.wsdl this gives proj/dir/a.wsdl and then /dir/a.wsdl; it is
					// computed once and reused for every referenced project, and the loop stops at
					// the first project that holds it as a file.
					referencedPath=wsdlRelitivePath.substring(1);
					referencedPath=referencedPath.substring(referencedPath.indexOf("/"));
				}
				resource=p.findMember(referencedPath,true);
				if(resource instanceof IFile){
					break;
				}
			}
		}
		IFile iFile;
		InputStream inputSteam;
		if (resource != null && resource instanceof IFile) {
			iFile = (IFile) resource;
		} else {
            throw new IllegalArgumentException("Not set WSDL,please use Salesforce WSDL tool to set it.");
		}
		inputSteam = iFile.getContents();
		return inputSteam;
	}

	/**
	 * Returns the location attribute of the address element in the first port of the first
	 * service; any exception, including one caused by a null stream from a null path, is printed
	 * and the empty default is returned.
	 */
	public static String getServerURLFromWsdl(IProject bwProject, String wsdlPath) {
		String serviceEntryUrl = "";
		try (InputStream is = getWsdlInputStream(bwProject, wsdlPath)) {
			WSDLReaderImpl reader = new WSDLReaderImpl();

			Document wsdlDoc = XMLUtils.newDocument(is);
			// The stream's class name serves only as the document's base URI string; the
			// definition is read from the already parsed DOM.
			Definition wsdlDefinition = reader.readWSDL(is.getClass().getName(), wsdlDoc);

			Map servicemap = wsdlDefinition.getServices();
			// Only one service is taken, whichever the services map yields first; an empty map
			// throws and ends in the catch.
			Service wsdlService = (Service) servicemap.values().iterator().next();

			// The parent of the service's documentation element is the service element itself, so
			// this walks the service's children to find its ports.
			NodeList list = wsdlService.getDocumentationElement().getParentNode().getChildNodes();

			synchronized (list) {
				for (int i = 0; i < list.getLength(); i++) {
					Node node = list.item(i);
					// Only an element named "port", with or without a prefix, matches, and only the
					// first one is examined.
					if ("port".equals(node.getNodeName()) || node.getNodeName().endsWith(":port")) {

						NodeList addList = node.getChildNodes();
						for (int j = 0; j < addList.getLength(); j++) {
							Node addressNode = addList.item(j);
							// This is a substring match, so soap:address, soap12:address or any
							// other prefixed address element is taken; a port with no such child
							// leaves the URL empty.
							if (addressNode.getNodeName() != null && addressNode.getNodeName().indexOf("address") != -1) {
								Node valueNode = addressNode.getAttributes().getNamedItem("location");
								serviceEntryUrl = (valueNode == null) ? "" : valueNode.getNodeValue();
								break;
							}
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return serviceEntryUrl;
	}


}
