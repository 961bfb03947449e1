/*
 * Creates EMF adapters for objects of the Snowflake JDBC model package. isFactoryForType accepts
 * that package or any EObject whose class belongs to it, and createAdapter passes the target to a
 * switch that maps each model class to its create method. All create methods here return null, so
 * subclasses override the ones they need; when a specific method returns null, the switch tries
 * createSubstitutableObjectAdapter and then createEObjectAdapter.
 */
package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.util;

import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class SnowflakeJdbcAdapterFactory extends AdapterFactoryImpl {

    /**
     * Static and shared by every factory instance; the first constructor call fills it from the
     * package singleton.
     */
    protected static SnowflakeJdbcPackage modelPackage;

    public SnowflakeJdbcAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = SnowflakeJdbcPackage.eINSTANCE;
        }
    }

    public boolean isFactoryForType(Object object) {
        if (object == modelPackage)
            return true;

        // An EObject qualifies only when its class comes from this exact package instance; other
        // packages and non-EObject values give false.
        if (object instanceof EObject)
            if (((EObject) object).eClass().getEPackage() == modelPackage)
                return true;
            else
                return false;

        return false;
    }

    /**
     * Each case calls one of this factory's create methods, so overriding a create method in a
     * subclass changes what the switch returns.
     */
    protected SnowflakeJdbcSwitch<Adapter> modelSwitch = new SnowflakeJdbcSwitch<Adapter>() {
        public Adapter caseSnowflakeJdbc(SnowflakeJdbc object) {
            return createSnowflakeJdbcAdapter();
        }

        public Adapter caseEntity(Entity object) {
            return createEntityAdapter();
        }

        public Adapter caseColumn(Column object) {
            return createColumnAdapter();
        }

        public Adapter caseSubstitutableObject(SubstitutableObject object) {
            return createSubstitutableObjectAdapter();
        }

        public Adapter defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * The cast means a Notifier that is not an EObject fails with a ClassCastException.
     */
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Returning null makes the switch fall through to the SubstitutableObject case.
     */
    public Adapter createSnowflakeJdbcAdapter() {
        return null;
    }

    public Adapter createEntityAdapter() {
        return null;
    }

    public Adapter createColumnAdapter() {
        return null;
    }

    public Adapter createSubstitutableObjectAdapter() {
        return null;
    }

    public Adapter createEObjectAdapter() {
        return null;
    }

}
