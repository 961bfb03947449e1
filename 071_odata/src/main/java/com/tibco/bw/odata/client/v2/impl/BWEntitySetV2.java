/*
 * Adapts an Olingo OData V2 entity set to BWEdmEntitySet. The name is read eagerly. The owning
 * container and the entity type can either be supplied by the creator or converted from the model
 * on first request and then cached. The one- and two-argument constructors delegate to the
 * three-argument one with nulls for what they lack.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmEntityContainer;
import com.tibco.bw.odata.client.bw.BWEdmEntitySet;
import com.tibco.bw.odata.client.bw.BWEdmEntityType;
import com.tibco.bw.odata.client.bw.BWEdmNavigationProperty;
import com.tibco.bw.odata.client.v2.EdmV2ToBWEdmUtil;

import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmException;

/**
 * Implement {@link BWEdmEntitySet} by using {@link org.apache.olingo.odata2.api.edm.EdmEntitySet}
 */
public class BWEntitySetV2 implements BWEdmEntitySet
{

    protected EdmEntitySet model;

    protected String name;

    protected BWEdmEntityContainer entityContainer;

    protected BWEdmEntityType entityType;

    /**
     * This chains to the two-argument constructor with no container. The container will then be
     * derived lazily.
     */
    public BWEntitySetV2(EdmEntitySet model) throws EdmException {
        this(null,model);
    }

    public BWEntitySetV2(BWEdmEntityContainer entityContainer,EdmEntitySet model) throws EdmException {
        this(entityContainer,null,model);
    }

    /**
     * This is the constructor that actually stores the fields. A null container or entity type
     * means that value is converted from the model on first access. getName may throw
     * EdmException, which propagates.
     */
    public BWEntitySetV2(BWEdmEntityContainer entityContainer,BWEdmEntityType entityType,EdmEntitySet model) throws EdmException {
        super();
        this.model = model;
        this.name = this.model.getName();
        this.entityContainer = entityContainer;
        this.entityType = entityType;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public BWEdmEntityContainer getEntityContainer() {
        // When no container was supplied, the model's container is converted through
        // EdmV2ToBWEdmUtil and cached. On EdmException it stays null and the next call retries.
        if(this.entityContainer == null){
            try {
                this.entityContainer = EdmV2ToBWEdmUtil.INSTANCE.parseEdmEntityContainerToBWEntityContainer(this.model.getEntityContainer());
            } catch (EdmException e) {
                e.printStackTrace();
            }
        }
        return this.entityContainer;
    }

    @Override
    public BWEdmEntityType getEntityType() {
        // When no entity type was supplied, it is converted from the model once and cached. A
        // failure prints the trace and leaves the field null for a retry.
        if(this.entityType == null)
        {
            try {
                this.entityType = EdmV2ToBWEdmUtil.INSTANCE.parseEdmEntityTypeToBWEntityType(this.model.getEntityType());
            } catch (EdmException e) {
                e.printStackTrace();
            }
        }
        return this.entityType;
    }

    @Override
    public BWEdmEntitySet getRelatedEntitySet(BWEdmNavigationProperty navigationProperty) {
        return null;
    }

}
