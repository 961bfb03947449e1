package com.tibco.bw.palette.snowflake.model.snowflakepalette.util;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage
 * @generated
 */
public class SnowflakepaletteSwitch<T> extends Switch<T> {
    /**
     * The cached model package
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static SnowflakepalettePackage modelPackage;

    /**
     * Creates an instance of the switch.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SnowflakepaletteSwitch() {
        if (modelPackage == null) {
            modelPackage = SnowflakepalettePackage.eINSTANCE;
        }
    }

    /**
     * Checks whether this is a switch for the given package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param ePackage the package in question.
     * @return whether this is a switch for the given package.
     * @generated
     */
    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        return ePackage == modelPackage;
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    @Override
    protected T doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
            case 0: {
                SnowflakePalette snowflakePalette = (SnowflakePalette)theEObject;
                T result = caseSnowflakePalette(snowflakePalette);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 1: {
                SnowflakeQuery snowflakeQuery = (SnowflakeQuery)theEObject;
                T result = caseSnowflakeQuery(snowflakeQuery);
                if (result == null) result = caseSnowflakePalette(snowflakeQuery);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 2: {
                SnowflakeDelete snowflakeDelete = (SnowflakeDelete)theEObject;
                T result = caseSnowflakeDelete(snowflakeDelete);
                if (result == null) result = caseSnowflakePalette(snowflakeDelete);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 3: {
                PreparedParameterType preparedParameterType = (PreparedParameterType)theEObject;
                T result = casePreparedParameterType(preparedParameterType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 4: {
                EntityColumn entityColumn = (EntityColumn)theEObject;
                T result = caseEntityColumn(entityColumn);
                if (result == null) result = caseSubstitutableObject(entityColumn);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 5: {
                SnowflakeUpdate snowflakeUpdate = (SnowflakeUpdate)theEObject;
                T result = caseSnowflakeUpdate(snowflakeUpdate);
                if (result == null) result = caseSnowflakePalette(snowflakeUpdate);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 6: {
                SnowflakeInsert snowflakeInsert = (SnowflakeInsert)theEObject;
                T result = caseSnowflakeInsert(snowflakeInsert);
                if (result == null) result = caseSnowflakePalette(snowflakeInsert);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 7: {
                SnowflakeBulkLoad snowflakeBulkLoad = (SnowflakeBulkLoad)theEObject;
                T result = caseSnowflakeBulkLoad(snowflakeBulkLoad);
                if (result == null) result = caseSnowflakePalette(snowflakeBulkLoad);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Palette</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Palette</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSnowflakePalette(SnowflakePalette object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Query</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Query</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSnowflakeQuery(SnowflakeQuery object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Delete</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Delete</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSnowflakeDelete(SnowflakeDelete object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Prepared Parameter Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Prepared Parameter Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T casePreparedParameterType(PreparedParameterType object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Entity Column</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Entity Column</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseEntityColumn(EntityColumn object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Update</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Update</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSnowflakeUpdate(SnowflakeUpdate object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Insert</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Insert</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSnowflakeInsert(SnowflakeInsert object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Bulk Load</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Bulk Load</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSnowflakeBulkLoad(SnowflakeBulkLoad object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Substitutable Object</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Substitutable Object</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSubstitutableObject(SubstitutableObject object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    @Override
    public T defaultCase(EObject object) {
        return null;
    }

} //SnowflakepaletteSwitch
