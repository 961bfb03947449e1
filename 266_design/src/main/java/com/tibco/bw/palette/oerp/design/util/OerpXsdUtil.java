/*
 * Static helpers for finding XSD schemas and element declarations among Eclipse workspace
 * projects. getXSDElementByQName resolves an element by its qualified name: it maps the owning
 * model object's URI to a project-root platform URI. It then asks getIndexedSchemaElement to
 * search the XSD indexer for an element whose URI falls under that root, and
 * findXSDElementDeclaration loads the match from the shared editing-domain resource set. Other
 * helpers convert between platform and file URIs, find a project from an OS path or a model
 * object, and save working copies.
 */
package com.tibco.bw.palette.oerp.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.indexer.IndexerItemImpl;
import com.tibco.xpd.resources.indexer.IndexerService;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class OerpXsdUtil {


	/**
	 * Loads the file into a fresh resource set rather than the editing domain; any failure,
	 * including a resource that is not XSD, is printed and null is returned.
	 */
	public static XSDSchema loadXSDSchema(IFile xsdFile) {
		try {
			ResourceSet resourceSet = new ResourceSetImpl();

			XSDResourceImpl xsdResource = (XSDResourceImpl)resourceSet.getResource(URI.createURI("platform:/resource"+xsdFile.getFullPath()),true);
			XSDSchema xsdSchema = xsdResource.getSchema();

			return xsdSchema;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static XSDElementDeclaration getXSDElementByQName(EObject oerpActivity,QName qname){
		URI uri = EcoreUtil.getURI(oerpActivity);
		XSDElementDeclaration element = null;
		
		if(uri == null || qname == null){
			// Without a resource URI or a name, the lookup is left to ModelHelper.
			element = ModelHelper.INSTANCE.getXSDElementByQName(oerpActivity,qname);
		}else{
			if(uri.isPlatformResource() && uri.segmentCount() > 0){
				// Platform resource segments are "resource", then the project name; for example,
				// platform:/resource/P/a.bwp gives "/P" and then "platform:/resource/P".
				String suri = "/"+uri.segment(1);
				String projectURI = URI.createPlatformResourceURI(suri, false).toString();
				element = findXSDElementDeclaration(qname, projectURI);
			}else{
				// For a non-platform URI, the project is found by matching the OS file path
				// against project locations.
				IProject project = getProjectFromFilePath(uri.toFileString());
				if(project == null){
					return null;
				}
				URI platformURI = URI.createPlatformResourceURI(project.getFullPath().toPortableString(), true);
				element = findXSDElementDeclaration(qname,platformURI.toString());
				if(element == null){
					return null;
				}
				
				// Reloads the found element's file through a file URI in a new resource set, so
				// the returned element comes from that copy and not from the editing domain; if
				// the reloaded resource is not an XSD resource, the editing-domain element is
				// kept.
				URI pUri = element.eResource().getURI();
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(pUri.toPlatformString(false)));
				String path =  file.getLocation().toOSString();
				URI fileURI = URI.createFileURI(path);
				
				ResourceSet rs = new ResourceSetImpl();
				Resource rc = rs.getResource(fileURI, true);
				
				if(rc instanceof XSDResourceImpl){
					XSDResourceImpl xsdResource = (XSDResourceImpl)rc;
					XSDSchema schema = xsdResource.getSchema();
					element = schema.resolveElementDeclaration(element.getTargetNamespace(), element.getName());
				}
			}
		}
		return element;
	}

	public static IProject getProjectForResource(EObject object) {
		Path path = new Path(object.eResource().getURI().toPlatformString(false));
		IProject bwProject = ResourcesPlugin.getWorkspace().getRoot().getFile(path).getProject();
		return bwProject;
	}
	
	/**
	 * Returns the first editing-domain resource whose path contains the project's full path and
	 * whose root schema has exactly the given target namespace; a schema with no target namespace
	 * never matches.
	 */
	public static XSDSchema searchXsdSchema(final IProject project, final String namespace){
		//get all resourcesSet
		ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		List<Resource> rses = resourceSet.getResources();
		//only XsdFile
		for(final Resource rs : rses){
			String rsPath = rs.getURI().path();
			String projectPath = project.getFullPath().toPortableString();
			if(rs.getContents().size() > 0 && rsPath.indexOf(projectPath)>=0){
				final EObject obj = rs.getContents().get(0);
				if(obj instanceof org.eclipse.xsd.XSDSchema){
					final org.eclipse.xsd.XSDSchema schema = (org.eclipse.xsd.XSDSchema)obj;
					String targetNamespace = schema.getTargetNamespace();
					if(targetNamespace!=null && targetNamespace.equals(namespace)){
						return schema;					
					}
				}
			}
		}
		return null;
	}
	
	/*
	 * change platform resource uri to file uri
	 */
	public static URI platformURI2fileURI(URI resourceUri){
		final IPath path = new Path(resourceUri.toPlatformString(false));
		final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		// Returns null when the file's project has no file-system location.
		if(file!=null && file.getProject()!=null && file.getProject().getLocation()!=null){
			String filePath = file.getLocation().toOSString();
			URI fileUri = URI.createFileURI(filePath);
			return fileUri;
		}
		
		return null;
	}

	public static IFile getFileForEObject(EObject object) {
		// Only platform resource URIs map to workspace files; any other URI gives null.
		if (!object.eResource().getURI().isPlatformResource())
			return null;
		final Path path = new Path(object.eResource().getURI().toPlatformString(false));
		final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		return file;
	}
	
	public static XSDElementDeclaration findXSDElementDeclaration(QName qname,String projectURI){
		final IndexerItem item = getIndexedSchemaElement(qname,projectURI);
		ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		if(item != null){
			final EObject eObject = resourceSet.getEObject(URI.createURI(item.getURI()), true);
			final XSDElementDeclaration element = (XSDElementDeclaration)eObject;
			return element;
		}
		return null;
	}
	
	/**
	 * Queries the XSD indexer for all element declarations, then returns the first whose local
	 * name matches, whose URI starts with the project URI, and whose loaded object is an element
	 * in an XSD resource with the same namespace.
	 */
	public static IndexerItem getIndexedSchemaElement(final QName qname,String projectURI){
		//get indexer service
		final IndexerService service = XpdResourcesPlugin.getDefault().getIndexerService();
		final Collection<IndexerItem> items = service.query("com.tibco.zion.xsd.indexer",getIndexerCriteria());
		
		for(final IndexerItem item : items){
			if(item.getName()==null)  continue;
			String itemUri = item.getURI();
			String newProjectUri = projectURI;
			// The trailing slash keeps "platform:/resource/P" from matching items under
			// "platform:/resource/P2".
			if(!projectURI.endsWith("/")){
				newProjectUri = projectURI+"/";
			}
			if(item.getName().equals(qname.getLocalPart()) && itemUri.indexOf(newProjectUri)==0){
				ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
				final EObject eObject = resourceSet.getEObject(URI.createURI(item.getURI()), true);
				if(eObject instanceof org.eclipse.xsd.XSDElementDeclaration){
					if(eObject.eResource() instanceof org.eclipse.xsd.util.XSDResourceImpl){
						final org.eclipse.xsd.XSDElementDeclaration element = (org.eclipse.xsd.XSDElementDeclaration)eObject;
						// A null target namespace counts as "", so it matches a QName built
						// without a namespace.
						if ((element.getTargetNamespace() == null ? "" : element.getTargetNamespace()).equals(qname.getNamespaceURI())) {
							return item;
						}
					}
				}
			}
		}
		return null;
	}
	
	public static IndexerItem getIndexerCriteria(){
	    final IndexerItemImpl criteria = new IndexerItemImpl();
		criteria.setType(org.eclipse.xsd.XSDElementDeclaration.class.getName());
		return criteria;
	}
	
	/**
	 * get IProject from workspace by absolute path of the object
	 * 
	 * @param filePath
	 * @return
	 */
	public static IProject getProjectFromFilePath(String filePath){
		final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();  
        final IProject[] projects = root.getProjects();  
        
        // Adding a trailing separator to both paths makes the prefix test match whole folder
        // names: "C:\ws\P2\x.xsd\" does not start with "C:\ws\P\".
        if(!filePath.endsWith(File.separator)){
        	filePath = filePath+File.separator;
        }
        
        for (final IProject project : projects) {  
        	String projectPath = project.getLocation().toOSString();
        	if(!projectPath.endsWith(File.separator)){
        		projectPath = projectPath+File.separator;
        	}
        	//window convert the lower or upper
        	if(File.separator.equals("\\")){
        		filePath = filePath.toLowerCase();
        		projectPath = projectPath.toLowerCase();
        	}
        	if(filePath.indexOf(projectPath)==0){
        		return project;
        	}  
        }  
        return null;  
	}
	
	
	/**
	 * Returns the text before the first "##"; for example, "urn:a##Order" gives "urn:a", and a
	 * string with no "##" is returned whole.
	 */
	public static String getNamespaceURI(String xsdRef) {

		String result = null;
		if (xsdRef == null)
			return null;
		String[] parts = xsdRef.split("##");

		result = parts[0];

		return result;
	}
	
	/**
	 * Null-safe equality that returns false whenever either value is null, even when both are
	 * null.
	 */
	public static boolean isExpected(String value, String value2) {
		boolean result = false;
		if(value!=null && value2!=null){
			result = value.equals(value2);
		}
		return result;
	}
	
	/**
	 * Save the resource associated with the specified object
	 * 
	 * @param eObject
	 */
	public static void save(EObject eObject) {
		WorkingCopy workingCopy = null;
		workingCopy = getWorkingCopy(eObject);
		if (workingCopy != null) {
			try {
				workingCopy.save();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Return the working copy associated with the specified object
	 * 
	 * @param eObject
	 * @return
	 */
	private static WorkingCopy getWorkingCopy(EObject eObject) {
		if (eObject != null) {
			return RefactoringHelper.INSTANCE.getWorkingCopy(eObject);
		} else {
			return null;
		}
	}
	
	public static String replaceSlash(String strName) {
		if(strName!=null && !strName.isEmpty()) {
			// replaceAll treats "/" literally here, so "a/b" becomes "a__SLASH__b"; a null or
			// empty name is returned unchanged.
			return strName.replaceAll("/", "__SLASH__");
		}
		else {
			return strName;
		}
	}
}
