/*
 * Keeps mutable state shared across one migration run, on top of MigrationState: which projects
 * have been created, the EMF ResourceSet in use, an optional zip output stream, and URIs for the
 * composite, the substitution variables and the shared resources. Values are only stored and
 * handed back; nothing here opens, saves or closes them.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.core.design.resource.util.MigrationState;
import com.tibco.bw.tools.migrator.v6.IBw6MigrationState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipOutputStream;

import org.eclipse.emf.ecore.resource.ResourceSet;

public class Bw6MigrationState extends MigrationState implements IBw6MigrationState {

    private String subsVarUri;

    private String compositeUri;
        
    private ResourceSet resourceSet;
    
    private ZipOutputStream zipOutputStream = null;
    
    private List<String> sharedResourceUris = new ArrayList<String>();
    
    /**
     * Keyed by project name. A name never recorded counts as not created, and a later
     * setProjectCreated for the same name overwrites the earlier value.
     */
    private HashMap<String, Boolean> projectCreationStatus = new HashMap<String, Boolean>();
    
    @Override
    public boolean isProjectCreated(String projectName) {
        Boolean isCreated = projectCreationStatus.get(projectName);
        if(isCreated == null ) {
            return false;
        }
        return isCreated.booleanValue();
    }
    
    @Override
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
    
    /**
     * Clears only the creation flags; the zip stream, resource set and URIs keep their values and
     * stay reachable.
     */
    public void destroy() {
        projectCreationStatus.clear();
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
     * Returns the live list, so changes made by callers affect this state. It may hold duplicates,
     * and removeSharedResourceUri drops only the first equal entry.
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
