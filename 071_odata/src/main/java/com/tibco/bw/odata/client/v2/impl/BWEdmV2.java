/*
 * Presents an Olingo OData V2 Edm through the BWEdm interface. The lookups that take plain
 * namespace and name strings are forwarded to the wrapped Edm. Their results are wrapped as BW
 * objects on every call, with no caching, and any EdmException is rethrown as
 * IllegalStateException. The default entity container and the list of entity sets are not derived
 * from the Edm at all. They are held only as the values callers store through the setters, so they
 * read as null until set. getModel exposes the wrapped Edm for direct V2 access.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdm;
import com.tibco.bw.odata.client.bw.BWEdmAction;
import com.tibco.bw.odata.client.bw.BWEdmAnnotation;
import com.tibco.bw.odata.client.bw.BWEdmAnnotations;
import com.tibco.bw.odata.client.bw.BWEdmComplexType;
import com.tibco.bw.odata.client.bw.BWEdmEntityContainer;
import com.tibco.bw.odata.client.bw.BWEdmEntitySet;
import com.tibco.bw.odata.client.bw.BWEdmEntityType;
import com.tibco.bw.odata.client.bw.BWEdmFunction;
import com.tibco.bw.odata.client.bw.BWEdmSchema;
import com.tibco.bw.odata.client.bw.BWEdmTerm;
import com.tibco.bw.odata.client.bw.BWEdmTypeDefinition;
import com.tibco.bw.odata.client.bw.BWFullQualifiedName;
import com.tibco.bw.odata.client.v2.EdmV2ToBWEdmUtil;

import java.util.List;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmComplexType;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;

public class BWEdmV2 implements BWEdm
{

    protected Edm edm;

    /**
     * This is filled only by setEntitySets and stays null until a non-null list is stored.
     */
    protected List<BWEdmEntitySet> entitySets;

    /**
     * This is supplied by callers through setDefaultEntityContainer and is not looked up from the
     * wrapped Edm.
     */
    protected BWEdmEntityContainer defaultEntityContainer;

    public BWEdmV2(Edm edm) {
        this.edm = edm;
    }

    @Override
    public BWEdmAnnotation getEdmAnnotation(BWFullQualifiedName typeName, BWEdmTerm term) {
        return null;
    }

    @Override
    public BWEdmAnnotations getAnnotationGroup(BWFullQualifiedName typeName) {
        return null;
    }

    @Override
    public List<BWEdmAnnotation> getAnnotations(BWFullQualifiedName targetName) {
        return null;
    }

    @Override
    public BWEdmAction getBoundAction(BWFullQualifiedName actionName, BWFullQualifiedName bindingTypeName, boolean isBindingParameterCollection) {
        return null;
    }

    @Override
    public BWEdmFunction getBoundFunction(BWFullQualifiedName functionName, BWFullQualifiedName bindingTypeName, boolean isBindingParameterCollection, List<String> parameterNames) {
        return null;
    }

    @Override
    public BWEdmComplexType getComplexType(BWFullQualifiedName complexTypeName) {
        return null;
    }

    @Override
    public BWEdmComplexType getComplexType(String namespace, String name) {
        // The V2 complex type is fetched by namespace and name and converted through
        // EdmV2ToBWEdmUtil. Each call yields a new BW wrapper.
        try {
            EdmComplexType model = this.edm.getComplexType(namespace, name);
            BWEdmComplexType complexType = EdmV2ToBWEdmUtil.INSTANCE.parseEdmComplexTypeToBWComplexType(model);
            return complexType;
        } catch (EdmException e) {
            // The checked EdmException is wrapped unchecked, so callers of the BW interface need
            // not handle it.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public BWEdmEntityContainer getDefaultEntityContainer() {
        return this.defaultEntityContainer;
    }

    @Override
    public void setDefaultEntityContainer(BWEdmEntityContainer container) {
        this.defaultEntityContainer = container;

    }

    @Override
    public BWEdmEntityContainer getEntityContainer(BWFullQualifiedName containerName) {
        return null;
    }

    @Override
    public BWEdmEntityContainer getEntityContainer(String containerName) {
        // The container is looked up by its plain name and converted anew on each call. A lookup
        // failure surfaces as IllegalStateException.
        try {
            EdmEntityContainer model = this.edm.getEntityContainer(containerName);
            BWEdmEntityContainer container = EdmV2ToBWEdmUtil.INSTANCE.parseEdmEntityContainerToBWEntityContainer(model);
            return container;
        } catch (EdmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public BWEdmEntityType getEntityType(BWFullQualifiedName entityTypeName) {
        return null;
    }

    @Override
    public BWEdmEntityType getEntityType(String namespace, String entityTypeName) {
        try {
            EdmEntityType model = this.edm.getEntityType(namespace, entityTypeName);
            // Here a BWEntityTypeV2 is constructed directly, rather than through EdmV2ToBWEdmUtil
            // as the other lookups are.
            BWEdmEntityType entityType = new BWEntityTypeV2(model);
            return entityType;
        } catch (EdmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public BWEdmSchema getSchema(String schemaName) {
        return null;
    }

    @Override
    public List<BWEdmSchema> getSchemas() {
        return null;
    }

    @Override
    public BWEdmTerm getTerm(BWFullQualifiedName termName) {
        return null;
    }

    @Override
    public BWEdmTypeDefinition getTypeDefinition(BWFullQualifiedName typeDefinitionName) {
        return null;
    }

    @Override
    public BWEdmAction getUnboundAction(BWFullQualifiedName actionName) {
        return null;
    }

    @Override
    public BWEdmFunction getUnboundFunction(BWFullQualifiedName functionName, List<String> parameterNames) {
        return null;
    }

    @Override
    public List<BWEdmFunction> getUnboundFunctions(BWFullQualifiedName functionName) {
        return null;
    }

    @Override
    public List<BWEdmEntitySet> getEntitySets() {
        return this.entitySets;
    }

    @Override
    public void setEntitySets(List<BWEdmEntitySet> entitySets) {
        // A null argument is ignored, so once a list is stored it cannot be reset to null through
        // this setter. The caller's list reference itself is kept, so later changes the caller
        // makes to it are visible here.
        if(entitySets != null)
        {
            this.entitySets = entitySets;
        }

    }

    @Override
    public Edm getModel() {
        // Callers needing V2-specific features can reach the raw Olingo model through this.
        return this.edm;
    }

}
