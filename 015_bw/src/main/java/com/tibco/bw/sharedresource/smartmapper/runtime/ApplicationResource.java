/*
 * Holds one application's description, name and id, its links to a parent folder or the
 * applications root, and the list of entities bound under it. The framework sets these links
 * through the methods that the public string constants name. getApplicationsResource and
 * getERModelResource look first at this application's own root binding and otherwise go through
 * the parent folder, whose lookup walks further up the folder chain.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime resource for an application. Holds the application's attributes,
 * its parent folder or applications resource, and the entities bound to it.
 */
public class ApplicationResource {

	private String Description;
	private String name;
	/**
	 * Filled by the factory from the "Id" configuration key.
	 */
	private String id;
	public String getId() {
		return id;
	}

	public void setId(String value){
		this.id=value;
	}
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
     * These constants must equal the method names, because the factory passes them as bind and
     * unbind names.
     */
    public static final String SET_APPLICATIONFOLDERRESOURCE = "setApplicationFolderResource";
    public static final String UNSET_APPLICATIONFOLDERRESOURCE = "unsetApplicationFolderResource";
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
    
    
    /**
     * Example: an application under folder F, whose ancestor is bound to root R, has no root of
     * its own. F.getApplicationsResource() walks up and returns R. The result is null when neither
     * link is bound.
     */
    public ApplicationsResource getApplicationsResource(){
    	if(this.applicationsResource != null){
    		return this.applicationsResource;
    	}else{
    		return this.applicationFolderResource == null ? null : this.applicationFolderResource.getApplicationsResource();
    	}
    }
    
    /**
     * Entities bound under this application. The getter returns the live list, and duplicates are
     * kept.
     */
    private List<EntityResource> entityResources = new ArrayList<EntityResource>();
    public static final String ADD_ENTITYRESOURCE = "addEntityResource";
    public static final String REMOVE_ENTITYRESOURCE = "removeEntityResource";
    
    public void addEntityResource(EntityResource ref){
        this.entityResources.add(ref);
    }
    
    public void removeEntityResource(EntityResource ref){
        this.entityResources.remove(ref);
    }
    
    
    public List<EntityResource> getEntityResources(){
        return this.entityResources;
    }
    
    /**
     * Reads the ER model from the root: this application's own root if bound, otherwise the root
     * that the parent folder resolves. It returns null when neither link is bound.
     */
    public ERModelResource getERModelResource(){
    	
    	if(this.applicationsResource != null){
    		return this.applicationsResource.getERModelResource();
    	}else{
    		return this.applicationFolderResource == null ? null : this.applicationFolderResource.getApplicationsResource().getERModelResource();
    	}
     }
}
