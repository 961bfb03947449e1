/*
 * Creates this package's model objects: init returns the factory registered under the package
 * namespace URI, or a fresh instance when none is registered or lookup fails, and create maps an
 * EClass's classifier ID to the matching concrete class.
 */
package com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl;

import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftFactory;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class RedshiftFactoryImpl extends EFactoryImpl implements RedshiftFactory {
    public static RedshiftFactory init() {
        try {
            RedshiftFactory theRedshiftFactory = (RedshiftFactory) EPackage.Registry.INSTANCE
                    .getEFactory("http://ns.tibco.com/bw/sharedresource/redshift");
            if (theRedshiftFactory != null) {
                return theRedshiftFactory;
            }
        } catch (Exception exception) {
            // The failure is logged and not rethrown, so the caller still gets a usable,
            // unregistered factory.
            EcorePlugin.INSTANCE.log(exception);
        }
        return new RedshiftFactoryImpl();
    }

    /**
     * Dispatches on classifier ID, so only the three classes of this package can be created here.
     */
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case RedshiftPackage.REDSHIFT_CONNECTION:
                return createRedshiftConnection();
            case RedshiftPackage.ENTITY:
                return createEntity();
            case RedshiftPackage.COLUMN:
                return createColumn();
            default:
                // Any other EClass, including one from another package whose ID happens to match
                // none of these cases, ends up here.
                throw new IllegalArgumentException(
                        "The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    public RedshiftConnection createRedshiftConnection() {
        RedshiftConnectionImpl redshiftConnection = new RedshiftConnectionImpl();
        return redshiftConnection;
    }

    public Entity createEntity() {
        EntityImpl entity = new EntityImpl();
        return entity;
    }

    public Column createColumn() {
        ColumnImpl column = new ColumnImpl();
        return column;
    }

    public RedshiftPackage getRedshiftPackage() {
        // Casts the EPackage this factory is attached to; the cast assumes that package is the
        // matching RedshiftPackage.
        return (RedshiftPackage) getEPackage();
    }

    public static RedshiftPackage getPackage() {
        return RedshiftPackage.eINSTANCE;
    }

}
