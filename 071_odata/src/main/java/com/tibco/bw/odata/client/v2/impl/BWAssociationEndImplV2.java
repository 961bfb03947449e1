/*
 * Adapts an Olingo OData V2 association end to the BW association end model. The role is copied
 * when the object is built. The entity type and multiplicity are converted on first request and
 * cached in inherited fields, so later calls return the same objects.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmAssociationEndImpl;
import com.tibco.bw.odata.client.bw.BWEdmEntityType;
import com.tibco.bw.odata.client.bw.BWEdmMultiplicity;
import com.tibco.bw.odata.client.v2.EdmV2ToBWEdmUtil;

import org.apache.olingo.odata2.api.edm.EdmAssociationEnd;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmMultiplicity;

/**
 * Extends {@link BWEdmAssociationEndImpl} by using {@link org.apache.olingo.odata2.api.edm.EdmAssociationEnd}
 */
public class BWAssociationEndImplV2 extends BWEdmAssociationEndImpl
{

    protected EdmAssociationEnd model;

    /**
     * The role is read eagerly here, so the wrapped end must be non-null when the object is built.
     */
    public BWAssociationEndImplV2(EdmAssociationEnd model) {
        this.model = model;
        this.role = model.getRole();
    }

    @Override
    public BWEdmEntityType getEntityType() {
        // The type is converted through EdmV2ToBWEdmUtil. On EdmException the trace is printed and
        // null is returned. The field stays null, so the next call tries again.
        if(entityType == null){
            try {
                EdmEntityType model = this.model.getEntityType();
                entityType = EdmV2ToBWEdmUtil.INSTANCE.parseEdmEntityTypeToBWEntityType(model);
            } catch (EdmException e) {
                e.printStackTrace();
            }
        }
        return entityType;
    }

    @Override
    public BWEdmMultiplicity getMultiplicity() {
        // Each V2 multiplicity constant maps to the BW constant of the same name, for example MANY
        // to BWEdmMultiplicity.MANY. The result is cached after the first call.
        if(multiplicity == null)
        {
            switch(this.model.getMultiplicity())
            {
            case ZERO_TO_ONE:
                multiplicity = BWEdmMultiplicity.ZERO_TO_ONE;
                break;
            case MANY:
                multiplicity = BWEdmMultiplicity.MANY;
                break;
            case ONE:
                multiplicity = BWEdmMultiplicity.ONE;
                break;

            }
        }
        return multiplicity;
    }

}
