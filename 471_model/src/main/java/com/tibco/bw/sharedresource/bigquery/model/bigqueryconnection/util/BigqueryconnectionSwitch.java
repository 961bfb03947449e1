package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.util;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the inheritance
 * hierarchy until a non-null result is returned, which is the result of the
 * switch.
 * 
 */
public class BigqueryconnectionSwitch<T> extends Switch<T> {

	/**
	 * The cached model package
	 */
	protected static BigqueryconnectionPackage modelPackage;

	/**
	 * The static field is shared across all instances and parameterisations, so the package
	 * singleton is looked up only once.
	 */
	public BigqueryconnectionSwitch() {
		if (modelPackage == null) {
			modelPackage = BigqueryconnectionPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * 
	 * @parameter ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// This is an identity check. When it is false, the inherited Switch logic walks supertypes
		// instead of using the classifier-ID dispatch below.
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result.
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		T result;

		// These IDs must match the classifier IDs in the package. Note that 2 is
		// EntityConfiguration and 3 is EntityColumn. If the IDs and cases drift apart, the casts
		// throw ClassCastException or the wrong case runs.
		switch (classifierID) {
		case BigqueryconnectionPackage.BIG_QUERY_CONNECTION: {
			BigQueryConnection theBigQueryConnection = (BigQueryConnection) theEObject;
			// The first non-null result wins, checked in this order: the specific case, then
			// SubstitutableObject, then defaultCase. For example, if caseBigQueryConnection
			// returns null and caseSubstitutableObject returns X, the result is X and defaultCase
			// is never called.
			result = caseBigQueryConnection(theBigQueryConnection);
			if (result == null)
				result = caseSubstitutableObject(theBigQueryConnection);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case BigqueryconnectionPackage.ENTITY: {
			Entity theEntity = (Entity) theEObject;
			result = caseEntity(theEntity);
			if (result == null)
				result = caseSubstitutableObject(theEntity);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION: {
			EntityConfiguration theEntityConfiguration = (EntityConfiguration) theEObject;
			result = caseEntityConfiguration(theEntityConfiguration);
			if (result == null)
				result = caseSubstitutableObject(theEntityConfiguration);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case BigqueryconnectionPackage.ENTITY_COLUMN: {
			EntityColumn theEntityColumn = (EntityColumn) theEObject;
			result = caseEntityColumn(theEntityColumn);
			if (result == null)
				result = caseSubstitutableObject(theEntityColumn);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case BigqueryconnectionPackage.SELECTOR: {
			Selector theSelector = (Selector) theEObject;
			result = caseSelector(theSelector);
			if (result == null)
				result = caseSubstitutableObject(theSelector);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case BigqueryconnectionPackage.UPDATOR: {
			Updator theUpdator = (Updator) theEObject;
			result = caseUpdator(theUpdator);
			if (result == null)
				result = caseSubstitutableObject(theUpdator);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			// An unknown ID skips both the specific case and the SubstitutableObject case.
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Big
	 * Query Connection</em>'. This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Big
	 *         Query Connection</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseBigQueryConnection(BigQueryConnection object) {
		// Returning null here only passes control to caseSubstitutableObject. It does not end the
		// switch.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Entity</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Entity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseEntity(Entity object) {
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Entity Column</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Entity Column</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseEntityColumn(EntityColumn object) {
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Selector</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Selector</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSelector(Selector object) {
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Updator</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Updator</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseUpdator(Updator object) {
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Entity Configuration</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Entity Configuration</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseEntityConfiguration(EntityConfiguration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Substitutable
	 * Object</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Substitutable Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSubstitutableObject(SubstitutableObject object) {
		// Every model class in this switch falls back to this case, so one override here covers
		// all six types.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null; returning a
	 * non-null result will terminate the switch, but this is the last case
	 * anyway.
	 * 
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public T defaultCase(EObject object) {
		// If this also returns null, doSwitch itself returns null.
		return null;
	}

}
