package com.tibco.bw.palette.oebs.model.oebs.util;

import com.tibco.bw.palette.oebs.model.oebs.APIArgument;
import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.Attribute;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.ColumnModel;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramConfiguration;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter;
import com.tibco.bw.palette.oebs.model.oebs.CustomConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.CustomPrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.CustomeAPI;
import com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel;
import com.tibco.bw.palette.oebs.model.oebs.Item;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OracleAPI;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;
import com.tibco.bw.palette.oebs.model.oebs.OracleConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.OraclePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.RecordTypeAttribute;
import com.tibco.bw.palette.oebs.model.oebs.SharedResourceConfig;
import com.tibco.bw.palette.oebs.model.oebs.SimpleAttribute;
import com.tibco.bw.palette.oebs.model.oebs.TableTypeAttribute;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It supports the call
 * {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each class of the model, starting with the actual
 * class of the object and proceeding up the inheritance hierarchy until a non-null result is returned, which is the result of the switch.
 * <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.oebs.model.oebs.OebsPackage
 * @generated
 */
public class OebsSwitch<T>
{
    /**
     * The cached model package
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected static OebsPackage modelPackage;

    /**
     * Creates an instance of the switch.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    public OebsSwitch()
    {
        if (modelPackage == null)
        {
            modelPackage = OebsPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    public T doSwitch(EObject theEObject)
    {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected T doSwitch(EClass theEClass, EObject theEObject)
    {
        if (theEClass.eContainer() == modelPackage)
        {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else
        {
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected T doSwitch(int classifierID, EObject theEObject)
    {
        switch (classifierID)
        {
            case 0:
            {
                SharedResourceConfig sharedResourceConfig = (SharedResourceConfig)theEObject;
                T result = caseSharedResourceConfig(sharedResourceConfig);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 1:
            {
                BaseAPI baseAPI = (BaseAPI)theEObject;
                T result = caseBaseAPI(baseAPI);
                if (result == null)
                    result = caseSharedResourceConfig(baseAPI);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 2:
            {
                OracleAPI oracleAPI = (OracleAPI)theEObject;
                T result = caseOracleAPI(oracleAPI);
                if (result == null)
                    result = caseBaseAPI(oracleAPI);
                if (result == null)
                    result = caseSharedResourceConfig(oracleAPI);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 3:
            {
                CustomeAPI customeAPI = (CustomeAPI)theEObject;
                T result = caseCustomeAPI(customeAPI);
                if (result == null)
                    result = caseBaseAPI(customeAPI);
                if (result == null)
                    result = caseSharedResourceConfig(customeAPI);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 4:
            {
                BasePrerequisiteProcedure basePrerequisiteProcedure = (BasePrerequisiteProcedure)theEObject;
                T result = caseBasePrerequisiteProcedure(basePrerequisiteProcedure);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 5:
            {
                OraclePrerequisiteProcedure oraclePrerequisiteProcedure = (OraclePrerequisiteProcedure)theEObject;
                T result = caseOraclePrerequisiteProcedure(oraclePrerequisiteProcedure);
                if (result == null)
                    result = caseBasePrerequisiteProcedure(oraclePrerequisiteProcedure);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 6:
            {
                CustomPrerequisiteProcedure customPrerequisiteProcedure = (CustomPrerequisiteProcedure)theEObject;
                T result = caseCustomPrerequisiteProcedure(customPrerequisiteProcedure);
                if (result == null)
                    result = caseBasePrerequisiteProcedure(customPrerequisiteProcedure);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 7:
            {
                APIArguments apiArguments = (APIArguments)theEObject;
                T result = caseAPIArguments(apiArguments);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 8:
            {
                APIArgument apiArgument = (APIArgument)theEObject;
                T result = caseAPIArgument(apiArgument);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 9:
            {
                Attribute attribute = (Attribute)theEObject;
                T result = caseAttribute(attribute);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 10:
            {
                SimpleAttribute simpleAttribute = (SimpleAttribute)theEObject;
                T result = caseSimpleAttribute(simpleAttribute);
                if (result == null)
                    result = caseAttribute(simpleAttribute);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 11:
            {
                TableTypeAttribute tableTypeAttribute = (TableTypeAttribute)theEObject;
                T result = caseTableTypeAttribute(tableTypeAttribute);
                if (result == null)
                    result = caseAttribute(tableTypeAttribute);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 12:
            {
                RecordTypeAttribute recordTypeAttribute = (RecordTypeAttribute)theEObject;
                T result = caseRecordTypeAttribute(recordTypeAttribute);
                if (result == null)
                    result = caseAttribute(recordTypeAttribute);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 13:
            {
                BaseConcurrentProgram baseConcurrentProgram = (BaseConcurrentProgram)theEObject;
                T result = caseBaseConcurrentProgram(baseConcurrentProgram);
                if (result == null)
                    result = caseSharedResourceConfig(baseConcurrentProgram);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 14:
            {
                OracleConcurrentProgram oracleConcurrentProgram = (OracleConcurrentProgram)theEObject;
                T result = caseOracleConcurrentProgram(oracleConcurrentProgram);
                if (result == null)
                    result = caseBaseConcurrentProgram(oracleConcurrentProgram);
                if (result == null)
                    result = caseSharedResourceConfig(oracleConcurrentProgram);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 15:
            {
                CustomConcurrentProgram customConcurrentProgram = (CustomConcurrentProgram)theEObject;
                T result = caseCustomConcurrentProgram(customConcurrentProgram);
                if (result == null)
                    result = caseBaseConcurrentProgram(customConcurrentProgram);
                if (result == null)
                    result = caseSharedResourceConfig(customConcurrentProgram);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 16:
            {
                OracleBusinessEvent oracleBusinessEvent = (OracleBusinessEvent)theEObject;
                T result = caseOracleBusinessEvent(oracleBusinessEvent);
                if (result == null)
                    result = caseSharedResourceConfig(oracleBusinessEvent);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 17:
            {
                ConcurrentProgramDetails concurrentProgramDetails = (ConcurrentProgramDetails)theEObject;
                T result = caseConcurrentProgramDetails(concurrentProgramDetails);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 18:
            {
                InterfaceTableModel interfaceTableModel = (InterfaceTableModel)theEObject;
                T result = caseInterfaceTableModel(interfaceTableModel);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 19:
            {
                ColumnModel columnModel = (ColumnModel)theEObject;
                T result = caseColumnModel(columnModel);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 20:
            {
                ConcurrentProgramDetails_Parameters concurrentProgramDetails_Parameters = (ConcurrentProgramDetails_Parameters)theEObject;
                T result = caseConcurrentProgramDetails_Parameters(concurrentProgramDetails_Parameters);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 21:
            {
                ConcurrentProgramDetails_parameter concurrentProgramDetails_parameter = (ConcurrentProgramDetails_parameter)theEObject;
                T result = caseConcurrentProgramDetails_parameter(concurrentProgramDetails_parameter);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 22:
            {
                ConcurrentProgramConfiguration concurrentProgramConfiguration = (ConcurrentProgramConfiguration)theEObject;
                T result = caseConcurrentProgramConfiguration(concurrentProgramConfiguration);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 23:
            {
                Item item = (Item)theEObject;
                T result = caseItem(item);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            default:
                return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Shared Resource Config</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Shared Resource Config</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSharedResourceConfig(SharedResourceConfig object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Base API</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Base API</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseBaseAPI(BaseAPI object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Oracle API</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Oracle API</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseOracleAPI(OracleAPI object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Custome API</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Custome API</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseCustomeAPI(CustomeAPI object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Base Prerequisite Procedure</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Base Prerequisite Procedure</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseBasePrerequisiteProcedure(BasePrerequisiteProcedure object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Oracle Prerequisite Procedure</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Oracle Prerequisite Procedure</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseOraclePrerequisiteProcedure(OraclePrerequisiteProcedure object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Custom Prerequisite Procedure</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Custom Prerequisite Procedure</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseCustomPrerequisiteProcedure(CustomPrerequisiteProcedure object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>API Arguments</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>API Arguments</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseAPIArguments(APIArguments object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>API Argument</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>API Argument</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseAPIArgument(APIArgument object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Attribute</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Attribute</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseAttribute(Attribute object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Simple Attribute</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Simple Attribute</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSimpleAttribute(SimpleAttribute object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Table Type Attribute</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Table Type Attribute</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseTableTypeAttribute(TableTypeAttribute object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Record Type Attribute</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Record Type Attribute</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseRecordTypeAttribute(RecordTypeAttribute object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Base Concurrent Program</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Base Concurrent Program</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseBaseConcurrentProgram(BaseConcurrentProgram object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Oracle Concurrent Program</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Oracle Concurrent Program</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseOracleConcurrentProgram(OracleConcurrentProgram object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Custom Concurrent Program</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Custom Concurrent Program</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseCustomConcurrentProgram(CustomConcurrentProgram object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Oracle Business Event</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Oracle Business Event</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseOracleBusinessEvent(OracleBusinessEvent object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Concurrent Program Details</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Concurrent Program Details</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseConcurrentProgramDetails(ConcurrentProgramDetails object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Interface Table Model</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Interface Table Model</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseInterfaceTableModel(InterfaceTableModel object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Column Model</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Column Model</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseColumnModel(ColumnModel object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Parameters</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Parameters</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseConcurrentProgramDetails_Parameters(ConcurrentProgramDetails_Parameters object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>parameter</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>parameter</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseConcurrentProgramDetails_parameter(ConcurrentProgramDetails_parameter object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Concurrent Program Configuration</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Concurrent Program Configuration</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseConcurrentProgramConfiguration(ConcurrentProgramConfiguration object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Item</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Item</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseItem(Item object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public T defaultCase(EObject object)
    {
        return null;
    }

} //OebsSwitch
