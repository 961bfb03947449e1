/*
 * Creates schema model objects and converts the schema type enumeration to and from strings for
 * EMF. The shared instance comes from init, which reuses a factory registered under the namespace
 * URI and otherwise builds a new one. Dispatch is by classifier ID from the package. Any unknown
 * ID throws IllegalArgumentException naming the class or data type.
 */
package com.tibco.bw.sharedresource.tuxschema.model.tuxschema.impl;

import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchema;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchemaType;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaFactory;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class TuxschemaFactoryImpl
extends EFactoryImpl
implements TuxschemaFactory {
    public static TuxschemaFactory init() {
        try {
            // A failed registry lookup is logged rather than thrown, leaving a fresh factory as
            // the fallback.
            TuxschemaFactory theTuxschemaFactory = (TuxschemaFactory) EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/sharedresource/tuxschema"); 
            if (theTuxschemaFactory != null) {
                return theTuxschemaFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new TuxschemaFactoryImpl();
    }

    public TuxschemaFactoryImpl() {
        super();
    }

    /**
     * Only classifier ID 0, the schema class, can be instantiated.
     */
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case TuxschemaPackage.TUX_SCHEMA : return this.createTuxSchema();
            default :
                throw new IllegalArgumentException(new StringBuilder("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
        }
    }

    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
            case TuxschemaPackage.TUX_SCHEMA_TYPE :
                return this.createTuxSchemaTypeFromString(eDataType, initialValue);
            default :
                throw new IllegalArgumentException(new StringBuilder("The datatype '").append(eDataType.getName()).append("' is not a valid classifier").toString());
        }
    }

    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
            case TuxschemaPackage.TUX_SCHEMA_TYPE :
                return this.convertTuxSchemaTypeToString(eDataType, instanceValue);
            default :
                throw new IllegalArgumentException(new StringBuilder("The datatype '").append(eDataType.getName()).append("' is not a valid classifier").toString());
        }
    }

    /**
     * Returns a new instance with null header paths and INVOKE_SERVICE as its type.
     */
    public TuxSchema createTuxSchema() {
        final TuxSchemaImpl tuxSchema = new TuxSchemaImpl();
        
        return tuxSchema;
    }

    /**
     * Parses by display literal: "Receive Notification" returns RECEIVE_NOTIFICATION, while the
     * name "RECEIVE_NOTIFICATION" or any unmatched text throws IllegalArgumentException.
     */
    public TuxSchemaType createTuxSchemaTypeFromString(EDataType eDataType, String initialValue) {
        final TuxSchemaType result = TuxSchemaType.get(initialValue);
        if (result == null)
            throw new IllegalArgumentException(new StringBuilder("The value '").append(initialValue).append("' is not a valid enumerator of '").append(eDataType.getName()).append("'").toString());
        return result;
    }

    /**
     * Writes the literal from toString, the same form createTuxSchemaTypeFromString parses, so
     * stored values round-trip; null stays null.
     */
    public String convertTuxSchemaTypeToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    /**
     * The cast assumes this factory is attached to the schema package.
     */
    public TuxschemaPackage getTuxschemaPackage() {
        return (TuxschemaPackage) this.getEPackage();
    }

    /**
     * Static shortcut to the package singleton.
     */
    @Deprecated
    public static TuxschemaPackage getPackage() {
        return TuxschemaPackage.eINSTANCE;
    }

}
