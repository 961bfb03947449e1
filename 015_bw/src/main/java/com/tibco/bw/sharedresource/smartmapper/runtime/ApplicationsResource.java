/*
 * Root of the application tree: holds the bound ER model and the applications and folders directly
 * under it. The framework fills each link through the methods that the public string constants
 * name. Folders and applications reach this object through their own root link, and read the ER
 * model from it with getERModelResource.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime resource for the applications root. Holds the bound ER model and
 * the applications and application folders directly below it.
 */
public class ApplicationsResource {



    /**
     * These constants must match the method names. The ER model stays null until it is bound and
     * again after it is unbound.
     */
    public static final String SET_ERMODELRESOURCE = "setERModelResource";
    public static final String UNSET_ERMODELRESOURCE = "unsetERModelResource";
    private ERModelResource eRModelResource;
    
    public void setERModelResource(ERModelResource ref){
        this.eRModelResource = ref;
    }
    
    public void unsetERModelResource(){
        this.eRModelResource = null;
    }
    
    
    public ERModelResource getERModelResource(){
        return eRModelResource;
    }
    /**
     * Applications directly under the root. The getter returns the live list, duplicates are kept,
     * and remove drops the first equal entry.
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
    
    
    public List<ApplicationResource> getApplicationResources(){
        return this.applicationResources;
    }
    /**
     * Folders directly under the root; these follow the same list rules as the applications.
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
