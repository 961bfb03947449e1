/*
 * Adapts an Olingo OData V2 association to the BW association model. The name and namespace are
 * read in the constructor, so an EdmException there propagates to the caller. Both ends, the
 * referential constraint and the type kind are converted lazily and cached in inherited fields.
 * getEnd(role) converts anew on every call. Conversions go through EdmV2ToBWEdmUtil, except the
 * kind, which is looked up through BWTypeKindProviderV2.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmAssociationEnd;
import com.tibco.bw.odata.client.bw.BWEdmAssociationImpl;
import com.tibco.bw.odata.client.bw.BWEdmReferentialConstraint;
import com.tibco.bw.odata.client.bw.BWEdmTypeKind;
import com.tibco.bw.odata.client.bw.BWFullQualifiedName;
import com.tibco.bw.odata.client.v2.EdmV2ToBWEdmUtil;

import org.apache.olingo.odata2.api.edm.EdmAssociation;
import org.apache.olingo.odata2.api.edm.EdmAssociationEnd;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmReferentialConstraint;
import org.apache.olingo.odata2.api.edm.EdmTypeKind;

/**
 * Extends {@link BWEdmAssociationImpl} by using {@link org.apache.olingo.odata2.api.edm.EdmAssociation}
 */
public class BWAssociationImplV2 extends BWEdmAssociationImpl
{

    protected EdmAssociation model;

    /**
     * getName and getNamespace may throw EdmException. That is why this constructor declares it
     * instead of catching it.
     */
    public BWAssociationImplV2(EdmAssociation model) throws EdmException {
        super();
        this.model = model;
        this.name = this.model.getName();
        this.namespace = this.model.getNamespace();
    }

    /**
     * The end for this role is not cached, so each call builds a fresh BW end. On EdmException the
     * trace is printed and null is returned.
     */
    @Override
    public BWEdmAssociationEnd getEnd(String role) {
        try {
            EdmAssociationEnd model = this.model.getEnd(role);
            BWEdmAssociationEnd end = EdmV2ToBWEdmUtil.INSTANCE.parseEdmAssociationEndToBWAssociationEnd(model);
            return end;
        } catch (EdmException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public BWEdmAssociationEnd getEnd1() {
        // The first end is converted only once. If conversion fails, end1 stays null and a later
        // call retries.
        if(this.end1 == null){
            try {
                EdmAssociationEnd model = this.model.getEnd1();
                this.end1 =EdmV2ToBWEdmUtil.INSTANCE.parseEdmAssociationEndToBWAssociationEnd(model);
            } catch (EdmException e) {
                e.printStackTrace();
            }
        }
        return this.end1;
    }

    @Override
    public BWEdmAssociationEnd getEnd2() {
        // This follows the same lazy, retrying pattern as getEnd1, but for the second end.
        if(this.end2 == null){
            try {
                EdmAssociationEnd model = this.model.getEnd2();
                this.end2 = EdmV2ToBWEdmUtil.INSTANCE.parseEdmAssociationEndToBWAssociationEnd(model);
            } catch (EdmException e) {
                e.printStackTrace();
            }
        }
        return this.end2;
    }

    @Override
    public BWEdmReferentialConstraint getReferentialConstraint() {
        // Unlike the end getters, a failure here is rethrown as an unchecked IllegalStateException
        // instead of yielding null.
        if(this.referentialConstraint == null)
        {
            try {
                EdmReferentialConstraint model = this.model.getReferentialConstraint();
                this.referentialConstraint = EdmV2ToBWEdmUtil.INSTANCE.parseEdmReferentialConstraintToBWReferentialConstraint(model);
            } catch (EdmException e) {
                throw new IllegalStateException(e);
            }
        }
        return this.referentialConstraint;
    }

    @Override
    public BWFullQualifiedName getFullQualifiedName() {
        return null;
    }

    @Override
    public BWEdmTypeKind getKind() {

        // The V2 kind is mapped by the string form of its constant. The cached BW kind is
        // therefore the entry that BWTypeKindProviderV2 holds under that same name.
        if(this.kind == null)
        {
            EdmTypeKind modelKind = this.model.getKind();
            this.kind = BWTypeKindProviderV2.INSTANCE.valueOf(modelKind.toString());
        }
        return this.kind;
    }

}
