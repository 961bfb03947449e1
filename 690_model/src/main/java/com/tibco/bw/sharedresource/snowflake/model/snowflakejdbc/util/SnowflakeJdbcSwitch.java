/*
 * Dispatches on an EObject's classifier ID within the Snowflake JDBC package, trying the most
 * specific case method first and more general ones after it. For each of the three model classes
 * the order is its own case, then caseSubstitutableObject, then defaultCase, and the first
 * non-null result is returned. Any other ID goes straight to defaultCase. All case methods return
 * null here, so a subclass overrides the ones it needs; if none is overridden, the switch returns
 * null.
 */
package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.util;

import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class SnowflakeJdbcSwitch<T> extends Switch<T> {
    /**
     * The cached model package
     */
    protected static SnowflakeJdbcPackage modelPackage;

    /**
     * Creates an instance of the switch.
     */
    public SnowflakeJdbcSwitch() {
        // The package reference is static, so it is set once and shared by all switch instances.
        if (modelPackage == null) {
            modelPackage = SnowflakeJdbcPackage.eINSTANCE;
        }
    }

    /**
     * This is an identity check, so only the cached package singleton counts; the inherited
     * doSwitch uses it to decide whether the classifier IDs below apply.
     */
    protected boolean isSwitchFor(EPackage ePackage) {
        if (ePackage == modelPackage)
            return true;
        else
            return false;
    }

    protected T doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
            // Example: for a Column whose caseColumn returns null, caseSubstitutableObject runs
            // next, and defaultCase runs if that also returns null.
            case SnowflakeJdbcPackage.SNOWFLAKE_JDBC: {
                SnowflakeJdbc snowflakeJdbc = (SnowflakeJdbc) theEObject;
                T result = caseSnowflakeJdbc(snowflakeJdbc);
                if (result == null)
                    result = caseSubstitutableObject(snowflakeJdbc);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case SnowflakeJdbcPackage.ENTITY: {
                Entity entity = (Entity) theEObject;
                T result = caseEntity(entity);
                if (result == null)
                    result = caseSubstitutableObject(entity);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case SnowflakeJdbcPackage.COLUMN: {
                Column column = (Column) theEObject;
                T result = caseColumn(column);
                if (result == null)
                    result = caseSubstitutableObject(column);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            default:
                // IDs other than the three model classes get no specific case.
                return defaultCase(theEObject);
        }
    }

    public T caseSnowflakeJdbc(SnowflakeJdbc object) {
        return null;
    }

    public T caseEntity(Entity object) {
        return null;
    }

    public T caseColumn(Column object) {
        return null;
    }

    /**
     * All three model classes fall back to this method, so one override here covers every one of
     * them.
     */
    public T caseSubstitutableObject(SubstitutableObject object) {
        return null;
    }

    public T defaultCase(EObject object) {
        return null;
    }

}
