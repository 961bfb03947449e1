/*
 * Models a folder in a relationship hierarchy: a name and description, an optional parent folder,
 * an optional directly bound RelationshipsResource, and lists of child relationships and
 * subfolders. The set/unset and add/remove method names are exposed as constants to serve as
 * dependency bind callbacks. getRelationshipsResource climbs the chain of parent folders until one
 * holds a bound RelationshipsResource.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import java.util.ArrayList;
import java.util.List;

public class RelationshipFolderResource {
    private String Description;
    private String name;
    public void setDescription(String Description) {
        this.Description = Description;
    }
    public void setName(String name) {
        this.name = name;
    }
    
    public String getDescription() {
        return Description;
    }
    public String getName() {
        return name;
    }

    public static final String SET_RELATIONSHIPFOLDERRESOURCE = "setRelationshipFolderResource";
    public static final String UNSET_RELATIONSHIPFOLDERRESOURCE = "unsetRelationshipFolderResource";

    /**
     * Parent folder; it is followed upward when this folder has no RelationshipsResource of its
     * own.
     */
    private RelationshipFolderResource relationshipFolderResource;

    public void setRelationshipFolderResource(RelationshipFolderResource relationshipFolderResource) {
        this.relationshipFolderResource = relationshipFolderResource;
    }


    public void unsetRelationshipFolderResource() {
        relationshipFolderResource = null;
    }



    public RelationshipFolderResource getRelationshipFolderResource() {
        return relationshipFolderResource;
    }
    public static final String SET_RELATIONSHIPSRESOURCE = "setRelationshipsResource";
    public static final String UNSET_RELATIONSHIPSRESOURCE = "unsetRelationshipsResource";

    private RelationshipsResource relationshipsResource;

    public void setRelationshipsResource(RelationshipsResource relationshipsResource) {
        this.relationshipsResource = relationshipsResource;
    }


    public void unsetRelationshipsResource() {
        relationshipsResource = null;
    }



    /**
     * Returns this folder's own RelationshipsResource when it is bound; otherwise it asks the
     * parent folder, which applies the same rule, so the lookup walks up the chain of parents. It
     * throws NullPointerException when it reaches a folder with neither a RelationshipsResource
     * nor a parent.
     */
    public RelationshipsResource getRelationshipsResource() {
        if (relationshipsResource != null) {
            return relationshipsResource;
        }
        else {
            if (relationshipFolderResource.getRelationshipResources() != null) {
                return relationshipFolderResource.getRelationshipsResource();
            }
            else {
                return getRelationshipsResource_iterator(relationshipFolderResource.getRelationshipFolderResource());
            }
        }
    }

    /**
     * Walks parent links recursively and stops at the first folder whose RelationshipsResource is
     * bound; a null folder in the chain throws NullPointerException.
     */
    private RelationshipsResource getRelationshipsResource_iterator(RelationshipFolderResource relationshipFolderResource) {
        if (relationshipFolderResource.getRelationshipsResource() != null) {
            return relationshipFolderResource.getRelationshipsResource();
        }
        else {
            return getRelationshipsResource_iterator(relationshipFolderResource.getRelationshipFolderResource());
        }
    }


    /**
     * Child relationships; the getter returns this live list, not a copy, so callers' changes
     * affect it.
     */
    private List<RelationshipResource> relationshipResources = new ArrayList<RelationshipResource>();
    public static final String ADD_RELATIONSHIPRESOURCE = "addRelationshipResource";
    public static final String REMOVE_RELATIONSHIPRESOURCE = "removeRelationshipResource";

    /**
     * Duplicates are kept, and remove drops only the first equal element.
     */
    public void addRelationshipResource(RelationshipResource relationshipResource) {
        this.relationshipResources.add(relationshipResource);
    }

    public void removeRelationshipResource(RelationshipResource relationshipResource) {
        this.relationshipResources.remove(relationshipResource);
    }

    public List<RelationshipResource> getRelationshipResources() {
        return this.relationshipResources;
    }

    /**
     * Subfolders; the getter returns the live list, and these entries are separate from the parent
     * link used by the lookup above.
     */
    private List<RelationshipFolderResource> relationshipFolderResources = new ArrayList<RelationshipFolderResource>();
    public static final String ADD_RELATIONSHIPFOLDERRESOURCE = "addRelationshipFolderResource";
    public static final String REMOVE_RELATIONSHIPFOLDERRESOURCE = "removeRelationshipFolderResource";

    public void addRelationshipFolderResource(RelationshipFolderResource relationshipFolderResource) {
        this.relationshipFolderResources.add(relationshipFolderResource);
    }

    public void removeRelationshipFolderResource(RelationshipFolderResource relationshipFolderResource) {
        this.relationshipFolderResources.remove(relationshipFolderResource);
    }

    public List<RelationshipFolderResource> getRelationshipFolderResources() {
        return this.relationshipFolderResources;
    }

}
