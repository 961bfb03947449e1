package com.tibco.bw.palette.jdbc.model.jdbcPalette.util;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.CallProcedurePreparedParameter;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCDalriRel;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCUpdateActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Dispatches on an object's model class: the most specific caseXXX runs first, then the case for
 * its model supertype, then defaultCase; the first non-null result wins and becomes the T
 * returned.
 */
public class JdbcPaletteSwitch<T>
{

	/**
	 * The model package.
	 */
	protected static JdbcPalettePackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public JdbcPaletteSwitch()
	{
		// Static cache of the package singleton, filled by the first constructor call and shared
		// by every switch.
		if (modelPackage == null)
		{
			modelPackage = JdbcPalettePackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public T doSwitch(EObject theEObject)
	{
		// theEObject must not be null; its eClass() call throws NullPointerException.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject)
	{
		// Classes of this package dispatch by classifier ID. A class from another package climbs
		// its first-supertype chain until it reaches one of this package, so an extension of
		// StructDescriptor defined elsewhere still reaches caseStructDescriptor.
		if (theEClass.eContainer() == modelPackage)
		{
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else
		{
			// Only the first supertype is followed at each level; if that chain ends outside this
			// package, defaultCase runs even when a later supertype belongs to it.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(int classifierID, EObject theEObject)
	{
		// Each cast holds because the ID was taken from the object's class or an ancestor of it. A
		// new model class needs its own case here, otherwise it reaches only defaultCase.
		switch (classifierID)
		{
			case JdbcPalettePackage.JDBC_CALL_PROCEDURE_ACTIVITY:
			{
				JDBCCallProcedureActivity jdbcCallProcedureActivity = (JDBCCallProcedureActivity)theEObject;
				T result = caseJDBCCallProcedureActivity(jdbcCallProcedureActivity);
				// Classes with no model supertype case go from their own case directly to
				// defaultCase.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case JdbcPalettePackage.CALL_PROCEDURE_PREPARED_PARAMETER:
			{
				CallProcedurePreparedParameter callProcedurePreparedParameter = (CallProcedurePreparedParameter)theEObject;
				T result = caseCallProcedurePreparedParameter(callProcedurePreparedParameter);
				// A call-procedure parameter is also a prepared parameter type, so a null from its
				// own case tries that one before defaultCase.
				if (result == null) result = casePreparedParameterType(callProcedurePreparedParameter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case JdbcPalettePackage.PREPARED_PARAMETER_TYPE:
			{
				PreparedParameterType preparedParameterType = (PreparedParameterType)theEObject;
				T result = casePreparedParameterType(preparedParameterType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case JdbcPalettePackage.JDBC_STATEMENT_ACTIVITY:
			{
				JDBCStatementActivity jdbcStatementActivity = (JDBCStatementActivity)theEObject;
				T result = caseJDBCStatementActivity(jdbcStatementActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case JdbcPalettePackage.JDBC_QUERY_ACTIVITY:
			{
				JDBCQueryActivity jdbcQueryActivity = (JDBCQueryActivity)theEObject;
				T result = caseJDBCQueryActivity(jdbcQueryActivity);
				// Query and update activities fall back to caseJDBCStatementActivity; a switch
				// overriding only that case returns its result for all three activity kinds.
				if (result == null) result = caseJDBCStatementActivity(jdbcQueryActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case JdbcPalettePackage.JDBC_UPDATE_ACTIVITY:
			{
				JDBCUpdateActivity jdbcUpdateActivity = (JDBCUpdateActivity)theEObject;
				T result = caseJDBCUpdateActivity(jdbcUpdateActivity);
				if (result == null) result = caseJDBCStatementActivity(jdbcUpdateActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case JdbcPalettePackage.JDBC_GET_CONNECTION_ACTIVITY:
			{
				JDBCDalriRel jdbcDalriRel = (JDBCDalriRel)theEObject;
				T result = caseJDBCDalriRel(jdbcDalriRel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case JdbcPalettePackage.SQL_DIRECT_ACTIVITY:
			{
				SQLDirectActivity sqlDirectActivity = (SQLDirectActivity)theEObject;
				T result = caseSQLDirectActivity(sqlDirectActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case JdbcPalettePackage.DATABASE_COLUMN_INFO:
			{
				DatabaseColumnInfo databaseColumnInfo = (DatabaseColumnInfo)theEObject;
				T result = caseDatabaseColumnInfo(databaseColumnInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case JdbcPalettePackage.STRUCT_DESCRIPTOR:
			{
				StructDescriptor structDescriptor = (StructDescriptor)theEObject;
				T result = caseStructDescriptor(structDescriptor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case JdbcPalettePackage.ARRAYDESCRIPTOR: {
					Arraydescriptor arraydescriptor = (Arraydescriptor)theEObject;
					T result = caseArraydescriptor(arraydescriptor);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
			case JdbcPalettePackage.RESULT_SET:
			{
				ResultSet resultSet = (ResultSet)theEObject;
				T result = caseResultSet(resultSet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any other classifier ID goes to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>JDBC Call Procedure Activity</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>JDBC Call Procedure Activity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseJDBCCallProcedureActivity(JDBCCallProcedureActivity object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Call Procedure Prepared Parameter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Call Procedure Prepared Parameter</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseCallProcedurePreparedParameter(CallProcedurePreparedParameter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Prepared Parameter Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Prepared Parameter Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePreparedParameterType(PreparedParameterType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>JDBC Statement Activity</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>JDBC Statement Activity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseJDBCStatementActivity(JDBCStatementActivity object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>JDBC Query Activity</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>JDBC Query Activity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseJDBCQueryActivity(JDBCQueryActivity object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>JDBC Update Activity</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>JDBC Update Activity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseJDBCUpdateActivity(JDBCUpdateActivity object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>JDBC Get Connection Activity</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>JDBC Get Connection Activity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseJDBCDalriRel(JDBCDalriRel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SQL Direct Activity</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>SQL Direct Activity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSQLDirectActivity(SQLDirectActivity object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Database Column Info</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Database Column Info</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDatabaseColumnInfo(DatabaseColumnInfo object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Struct Descriptor</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Struct Descriptor</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseStructDescriptor(StructDescriptor object)
	{
		return null;
	}
	
	/**
	 * Returns null; an Arraydescriptor has no supertype case, so a null here goes straight to
	 * defaultCase. Overriding it ends the switch with the returned value.
	 */
	public T caseArraydescriptor(Arraydescriptor arraydescriptor) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Result Set</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Result Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseResultSet(ResultSet object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public T defaultCase(EObject object)
	{
		// Last resort for every dispatch; a null here makes doSwitch return null.
		return null;
	}

} //JdbcPaletteSwitch
