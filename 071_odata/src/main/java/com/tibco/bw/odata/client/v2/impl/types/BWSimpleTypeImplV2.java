/*
 * Base of the V2 simple-type wrappers. A subclass passes an Olingo EdmSimpleType to the
 * constructor, which caches that type's name and namespace. The methods here answer questions
 * about kind, URI literals and compatibility by delegating to that wrapped model.
 */
package com.tibco.bw.odata.client.v2.impl.types;

import com.tibco.bw.odata.client.bw.BWEdmSimpleType;
import com.tibco.bw.odata.client.bw.BWEdmSimpleTypeImpl;
import com.tibco.bw.odata.client.bw.BWEdmTypeKind;
import com.tibco.bw.odata.client.bw.BWFullQualifiedName;
import com.tibco.bw.odata.client.v2.impl.BWTypeKindProviderV2;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.api.edm.EdmSimpleTypeException;
import org.apache.olingo.odata2.api.edm.EdmTypeKind;

public abstract class BWSimpleTypeImplV2 extends BWEdmSimpleTypeImpl {

    protected EdmSimpleType model;

    protected static BWEdmSimpleType instance;

    /**
     * If the model throws EdmException, it propagates to the subclass getInstance, which prints it
     * and returns null.
     */
    protected BWSimpleTypeImplV2(EdmSimpleType type) throws EdmException {
        this.name = type.getName();
        this.namespace = type.getNamespace();
        this.model = type;
    }

    @Override
    public BWFullQualifiedName getFullQualifiedName() {
        // No qualified name is built for these types, so callers always get null.
        return null;
    }

    @Override
    public String getNamespace() {
        // The model is consulted only if the constructor left the namespace null. A failure there
        // is printed and null is returned.
        if (this.namespace == null) {
            try {
                this.namespace = getModel().getNamespace();
            } catch (EdmException e) {
                e.printStackTrace();
            }
        }
        return this.namespace;
    }

    @Override
    public BWEdmTypeKind getKind() {
        if (this.kind == null) {
            EdmTypeKind edmKind = this.getModel().getKind();
            // The kind is resolved once and then cached: the name of the Olingo kind, such as
            // SIMPLE, is looked up in the V2 kind provider.
            this.kind = BWTypeKindProviderV2.INSTANCE.valueOf(edmKind.toString());
        }
        return this.kind;
    }

    @Override
    public String getName() {
        if (this.name == null) {
            try {
                this.name = getModel().getName();
            } catch (EdmException e) {
                e.printStackTrace();
            }
        }
        return this.name;
    }

    @Override
    public String toUriLiteral(String literal) {
        String value;
        try {
            value = getModel().toUriLiteral(literal);
        } catch (EdmSimpleTypeException e) {
            e.printStackTrace();
            // A rejected literal is printed and rethrown as an IllegalArgumentException that
            // carries the original message and cause.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return value;
    }

    @Override
    public boolean isCompatible(BWEdmSimpleType type) {
        boolean isCompatible = false;
        // Only other V2 wrappers are compared, using Olingo's rule applied to the two models.
        // Anything else, including null, is incompatible.
        if (type instanceof BWSimpleTypeImplV2) {
            EdmSimpleType typeModel = ((BWSimpleTypeImplV2) type).getModel();
            isCompatible = this.getModel().isCompatible(typeModel);
            return isCompatible;
        }
        return false;

    }

    /**
     * @return the model
     */
    public EdmSimpleType getModel() {
        return model;
    }

}
