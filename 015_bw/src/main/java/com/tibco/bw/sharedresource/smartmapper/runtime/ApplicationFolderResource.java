/*
 * Holds one application folder's description and name, and its place in a tree: an optional parent
 * folder, an optional applications root, and lists of child applications and child folders. The
 * factory passes the public string constants to the framework as bind and unbind method names, and
 * the framework fills these links through the matching setter, unsetter, add and remove methods.
 * getApplicationsResource finds the root by checking this folder's own binding first and then
 * asking each parent folder in turn.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime resource for an application folder. Holds the folder's attributes,
 * its parent folder or applications resource, and the applications and
 * sub-folders bound to it.
 */
public class ApplicationFolderResource {

	/**
	 * Filled by the factory from the configuration key "Description"; null when that key is
	 * absent.
	 */
	private String Description;
	private String name;
	
	public void setDescription(String Description) {
		this.Description = Description;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getDescription() {
		return this.Description;
	}
	public String getName() {
		return this.name;
	}



    /**
     * These strings must equal the method names below, because the factory hands them over as bind
     * and unbind names. Renaming a method without its constant breaks that link.
     */
    public static final String SET_APPLICATIONFOLDERRESOURCE = "setApplicationFolderResource";
    public static final String UNSET_APPLICATIONFOLDERRESOURCE = "unsetApplicationFolderResource";
    /**
     * Parent folder; null while no folder whose name matches this folder's parent name is bound.
     */
    private ApplicationFolderResource applicationFolderResource;
    
    public void setApplicationFolderResource(ApplicationFolderResource ref){
        this.applicationFolderResource = ref;
    }
    
    public void unsetApplicationFolderResource(){
        this.applicationFolderResource = null;
    }
    
    
    public ApplicationFolderResource getApplicationFolderResource(){
        return applicationFolderResource;
    }
    public static final String SET_APPLICATIONSRESOURCE = "setApplicationsResource";
    public static final String UNSET_APPLICATIONSRESOURCE = "unsetApplicationsResource";
    private ApplicationsResource applicationsResource;
    
    public void setApplicationsResource(ApplicationsResource ref){
        this.applicationsResource = ref;
    }
    
    public void unsetApplicationsResource(){
        this.applicationsResource = null;
    }
    
    
    // Walks up the parent folders until one is bound to an applications resource.
    private ApplicationsResource getApplicationsResource_iterator(ApplicationFolderResource applicationFolderResource){
        if(applicationFolderResource == null){
        	return null;
        }
        if(applicationFolderResource.getApplicationsResource() != null){
        	return applicationFolderResource.getApplicationsResource();
        }else{
        	return getApplicationsResource_iterator(applicationFolderResource.getApplicationFolderResource());
        }
    }
    
    /**
     * Example: folder C has parent B, and B has parent A, which is bound to root R. C has no root
     * of its own, so it asks B, and B's getApplicationsResource asks A, which returns R.
     */
    public ApplicationsResource getApplicationsResource(){
    	if(this.applicationsResource != null){
    		return this.applicationsResource;
    	}else{
    		if(this.applicationFolderResource == null){
    			return null;
    		}
    		if(this.applicationFolderResource.getApplicationsResource() != null){
    			return this.applicationFolderResource.getApplicationsResource();
    		}else{
    			return getApplicationsResource_iterator(this.applicationFolderResource.getApplicationFolderResource());
    		}
    	}
    }
    
    /**
     * Child applications bound by the framework. Adding keeps duplicates, and remove drops only
     * the first equal entry.
     */
    private List<ApplicationResource> applicationResources = new ArrayList<ApplicationResource>();
    public static final String ADD_APPLICATIONRESOURCE = "addApplicationResource";
    public static final String REMOVE_APPLICATIONRESOURCE = "removeApplicationResource";
    
    public void addApplicationResource(ApplicationResource ref){
        this.applicationResources.add(ref);
    }
    
    public void removeApplicationResource(ApplicationResource ref){
        this.applicationResources.remove(ref);
    }
    
    
    /**
     * Returns the live list, not a copy, so changes made by a caller change this folder's
     * children.
     */
    public List<ApplicationResource> getApplicationResources(){
        return this.applicationResources;
    }
    /**
     * Child folders; these follow the same list rules as the applications above.
     */
    private List<ApplicationFolderResource> applicationFolderResources = new ArrayList<ApplicationFolderResource>();
    public static final String ADD_APPLICATIONFOLDERRESOURCE = "addApplicationFolderResource";
    public static final String REMOVE_APPLICATIONFOLDERRESOURCE = "removeApplicationFolderResource";
    
    public void addApplicationFolderResource(ApplicationFolderResource ref){
        this.applicationFolderResources.add(ref);
    }
    
    public void removeApplicationFolderResource(ApplicationFolderResource ref){
        this.applicationFolderResources.remove(ref);
    }
    
    
    public List<ApplicationFolderResource> getApplicationFolderResources(){
        return this.applicationFolderResources;
    }
}
