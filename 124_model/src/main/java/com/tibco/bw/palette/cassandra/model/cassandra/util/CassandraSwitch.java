package com.tibco.bw.palette.cassandra.model.cassandra.util;

import com.tibco.bw.palette.cassandra.model.cassandra.AdvanceConfigBaseClass;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.ConnectionBaseClass;
import com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass;
import com.tibco.bw.palette.cassandra.model.cassandra.GetCassandraConnection;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Query;
import com.tibco.bw.palette.cassandra.model.cassandra.Update;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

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
 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage
 * @generated
 */
public class CassandraSwitch<T>
{
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static CassandraPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CassandraSwitch()
	{
		if (modelPackage == null)
		{
			modelPackage = CassandraPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(int classifierID, EObject theEObject)
	{
		switch (classifierID)
		{
			case 0:
			{
				Update update = (Update)theEObject;
				T result = caseUpdate(update);
				if (result == null) result = caseAdvanceConfigBaseClass(update);
				if (result == null) result = caseGeneralConfigBaseClass(update);
				if (result == null) result = caseConnectionBaseClass(update);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1:
			{
				Query query = (Query)theEObject;
				T result = caseQuery(query);
				if (result == null) result = caseAdvanceConfigBaseClass(query);
				if (result == null) result = caseGeneralConfigBaseClass(query);
				if (result == null) result = caseConnectionBaseClass(query);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2:
			{
				ConnectionBaseClass connectionBaseClass = (ConnectionBaseClass)theEObject;
				T result = caseConnectionBaseClass(connectionBaseClass);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3:
			{
				GeneralConfigBaseClass generalConfigBaseClass = (GeneralConfigBaseClass)theEObject;
				T result = caseGeneralConfigBaseClass(generalConfigBaseClass);
				if (result == null) result = caseConnectionBaseClass(generalConfigBaseClass);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4:
			{
				AdvanceConfigBaseClass advanceConfigBaseClass = (AdvanceConfigBaseClass)theEObject;
				T result = caseAdvanceConfigBaseClass(advanceConfigBaseClass);
				if (result == null) result = caseGeneralConfigBaseClass(advanceConfigBaseClass);
				if (result == null) result = caseConnectionBaseClass(advanceConfigBaseClass);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5:
			{
				ParameterProperties parameterProperties = (ParameterProperties)theEObject;
				T result = caseParameterProperties(parameterProperties);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6:
			{
				GetCassandraConnection getCassandraConnection = (GetCassandraConnection)theEObject;
				T result = caseGetCassandraConnection(getCassandraConnection);
				if (result == null) result = caseConnectionBaseClass(getCassandraConnection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7:
			{
				@SuppressWarnings("unchecked") Map.Entry<String, String> pUDTMap = (Map.Entry<String, String>)theEObject;
				T result = caseUDTMap(pUDTMap);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8:
			{
				@SuppressWarnings("unchecked") Map.Entry<String, String> nestedCollectionColumnsMap = (Map.Entry<String, String>)theEObject;
				T result = caseNestedCollectionColumnsMap(nestedCollectionColumnsMap);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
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
	public T caseUpdate(Update object)
	{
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
	public T caseQuery(Query object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Connection Base Class</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Connection Base Class</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseConnectionBaseClass(ConnectionBaseClass object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>General Config Base Class</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>General Config Base Class</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseGeneralConfigBaseClass(GeneralConfigBaseClass object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Advance Config Base Class</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Advance Config Base Class</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAdvanceConfigBaseClass(AdvanceConfigBaseClass object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Parameter Properties</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Parameter Properties</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseParameterProperties(ParameterProperties object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Get Cassandra Connection</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Get Cassandra Connection</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseGetCassandraConnection(GetCassandraConnection object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>UDT Map</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>UDT Map</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseUDTMap(Map.Entry<String, String> object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Nested Collection Columns Map</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Nested Collection Columns Map</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseNestedCollectionColumnsMap(Map.Entry<String, String> object)
	{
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
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T defaultCase(EObject object)
	{
		return null;
	}

} //CassandraSwitch
