/*
 * Loads every model file under a workspace folder into one EMF resource set. loadResources walks
 * the folder tree with a visitor and loads each file whose extension has a factory in the global
 * registry. The resource set is created on first use, can be swapped in with setResourceSet, and
 * is emptied and dropped by cleanup.
 */
package com.tibco.bw.sharedresource.siebel.design.util;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class ResourceUtil {
	private ResourceSet resourceSet;
	
	
	
	/**
	 * The set is created lazily, so a call after cleanup starts with a new, empty set.
	 */
	public ResourceSet getResourceSet() {
		if (resourceSet == null) {
			resourceSet = newResourceSet();
		}
		return resourceSet;
	}
	
	private ResourceSet newResourceSet() {
		ResourceSet returnValue = new ResourceSetImpl();
		return returnValue;
	}

	public void setResourceSet(ResourceSet resourceSet) {
		this.resourceSet = resourceSet;
	}

	public ResourceUtil() {
	}
	
	public void loadResources(IPath path){
		try {
			// Any exception raised while visiting a resource makes the visitor return false, which
			// stops descent into that resource's children but lets the walk continue.
			getSourceFolder(path).accept(new IResourceVisitor() {
				@Override
				public boolean visit(IResource resource) throws CoreException {
					try {
						return visitResource(resource);
					} catch (Exception e) {
						return false;
					}
				}
			});
		} catch (CoreException e) {
			// Core exceptions from the walk are printed and not rethrown, so callers cannot tell
			// whether loading was partial.
			e.printStackTrace();
		}     
	}
	
	/**
	 * Get folder at which all resources can be found
	 */
	public IContainer getSourceFolder(IPath path) {
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IPath sourcePath = path;
		IResource member = workspaceRoot.findMember(sourcePath);
		// The path is resolved to a workspace member and then mapped back to a container through
		// its file system location.
		return workspaceRoot.getContainerForLocation(member.getLocation());
	}
	
	private boolean visitResource(IResource resource) throws Exception {
		switch (resource.getType()) {
		case IResource.FILE:
			return visitFile((IFile) resource);
		case IResource.FOLDER:
			return visitFolder((IFolder) resource);
		default:
			return true;
		}
	}
	
	/** return true to load child resources, false to NOT load child resources  */
	private boolean visitFolder(IFolder resource) throws Exception  {
		return true;
	}
	
	/** return true to continue loading resources, false to stop loading resources */
	private boolean visitFile(IFile file) throws Exception  {
		String extension = file.getFileExtension();
				
		// Only the global extension registry is consulted, so files with other extensions are
		// skipped and the walk carries on.
		if (Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().get(extension) == null)
			return true;
		
		URI resourceURI = 
			URI.createPlatformResourceURI(file.getFullPath().toString());

		// Passing true loads the file now; a URI already present in the set returns the existing
		// resource.
		getResourceSet().getResource(resourceURI, true);
		return true;
	}
	
	public void cleanup() {
		// Clearing the list unloads every resource from this set, including a set supplied through
		// setResourceSet.
		if(resourceSet!=null){
			resourceSet.getResources().clear();
			resourceSet = null;
		}
	}

}
