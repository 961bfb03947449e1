/*
 * Holds a participant's name, cardinality flag and entity name, plus a bound RelationshipResource
 * through which the ER model is reached.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

public class ParticipantResource {
    private String name;
    private Boolean Cardinality_is_many;
    private String Entity;

    public void setName(String name) {
        this.name = name;
    }

    public void setCardinality_is_many(Boolean Cardinality_is_many) {
        this.Cardinality_is_many = Cardinality_is_many;
    }

    public void setEntity(String Entity) {
        this.Entity = Entity;
    }

    public String getName() {
        return name;
    }

    public Boolean getCardinality_is_many() {
        return Cardinality_is_many;
    }

    public String getEntity() {
        return Entity;
    }
    
    /**
     * Method names that the participant factory passes as the bind and unbind callbacks for the
     * relationship dependency.
     */
    public static final String SET_RELATIONSHIPRESOURCE = "setRelationshipResource";
    public static final String UNSET_RELATIONSHIPRESOURCE = "unsetRelationshipResource";

    private RelationshipResource relationshipResource;

    public void setRelationshipResource(RelationshipResource relationshipResource) {
        this.relationshipResource = relationshipResource;
    }

    public void unsetRelationshipResource() {
        relationshipResource = null;
    }

    public RelationshipResource getRelationshipResource() {
        return relationshipResource;
    }

    /**
     * Delegates to the bound relationship, so it throws NullPointerException while no relationship
     * is bound.
     */
    public ERModelResource getERModelResource() {
        return relationshipResource.getERModelResource();
    }
}
