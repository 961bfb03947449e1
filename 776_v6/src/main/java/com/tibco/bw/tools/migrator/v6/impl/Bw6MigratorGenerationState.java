/*
 * Keeps the same per-run generation state as Bw6MigrationState: which project names have been
 * created, a ResourceSet, an optional zip stream, and composite, substitution-variable and
 * shared-resource URIs. It is a standalone class with no superclass, no interface and no destroy
 * method. Values are stored and returned as given.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipOutputStream;

import org.eclipse.emf.ecore.resource.ResourceSet;

public class Bw6MigratorGenerationState {

    private String subsVarUri;

    private String compositeUri;
        
    private ResourceSet resourceSet;
    
    private ZipOutputStream zipOutputStream = null;
    
    private List<String> sharedResourceUris = new ArrayList<String>();
    
    private HashMap<String, Boolean> projectCreationStatus = new HashMap<String,Boolean>();

    
    /**
     * Returns a Boolean but never null: an unknown name yields false through autoboxing, and
     * stored values come from a primitive boolean, so they are never null either.
     */
    public Boolean isProjectCreated(String projectName) {
        Boolean isCreated = projectCreationStatus.get(projectName);
        if(isCreated == null ) {
            return false;
        }
        return isCreated;
    }
    
    public void setProjectCreated(String projectName, boolean isCreated) {
        projectCreationStatus.put(projectName, isCreated);
    }
    
    public ZipOutputStream getZipOutputStream() {
       return zipOutputStream; 
    }
    
    public void setZipOutputStream(ZipOutputStream zipOutputStream) {
        this.zipOutputStream = zipOutputStream;
    }
    
    public ResourceSet getResourceSet() {
        return resourceSet;
    }
    
    public void setResourceSet(ResourceSet resourceSet) {
        this.resourceSet = resourceSet;
    }
    
    public String getCompositeUri() {
        return compositeUri;
    }
    
    public void setCompositeUri(String compositeUri) {
        this.compositeUri = compositeUri;
    }
    
    public String getSubsVarUri() {
        return subsVarUri;
    }
    
    public void setSubsVarUri(String subsVarUri) {
        this.subsVarUri = subsVarUri;
    }
    
    /**
     * Returns the live list, so callers can add to it without going through addSharedResourceUri;
     * removal drops only the first equal entry.
     */
    public List<String> getSharedResourceUri() {
        return sharedResourceUris;
    }
   
    public void addSharedResourceUri(String sharedResourceUri) {
        sharedResourceUris.add(sharedResourceUri);
    }
    
    public void removeSharedResourceUri(String sharedResourceUri) {
        sharedResourceUris.remove(sharedResourceUri);
    }
}
