/*
 * Dispatches a model object on its classifier id to the typed case method for its class, and falls
 * back to defaultCase when that method returns null. Subclasses override the cases they need; each
 * case method here returns null, so an unchanged switch returns null for every object. The
 * inherited Switch logic calls doSwitch when isSwitchFor accepts the object's package.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb.util;

import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.CreateTable;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Delete;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.dynamodb.EventTrigger;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Put;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Query;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Update;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/** Calls the case method of an object's class, then of its supertypes, until one answers non-null. */
public class DynamodbSwitch<T> extends Switch<T> {
	/**
	 * Shared by all instances: the first constructor sets it from the package singleton, and later
	 * constructors keep that value.
	 */
	protected static DynamodbPackage modelPackage;

	public DynamodbSwitch() {
		if (modelPackage == null) {
			modelPackage = DynamodbPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// Compares identity, so only that exact package instance is accepted.
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		// No case tries a supertype's case: each class goes to its own case method and then
		// straight to defaultCase. For example, an Update whose caseUpdate returns null ends in
		// defaultCase.
		switch (classifierID) {
			case DynamodbPackage.CREATE_TABLE: {
				CreateTable createTable = (CreateTable) theEObject;
				T result = caseCreateTable(createTable);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DynamodbPackage.PUT: {
				Put put = (Put) theEObject;
				T result = casePut(put);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DynamodbPackage.UPDATE: {
				Update update = (Update) theEObject;
				T result = caseUpdate(update);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DynamodbPackage.QUERY: {
				Query query = (Query) theEObject;
				T result = caseQuery(query);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DynamodbPackage.DELETE: {
				Delete delete = (Delete) theEObject;
				T result = caseDelete(delete);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DynamodbPackage.EVENT_TRIGGER: {
				EventTrigger eventTrigger = (EventTrigger) theEObject;
				T result = caseEventTrigger(eventTrigger);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case DynamodbPackage.ATTRIBUTE_PROPERTIES: {
				AttributeProperties attributeProperties = (AttributeProperties) theEObject;
				T result = caseAttributeProperties(attributeProperties);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any classifier id other than the seven listed goes directly to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Override to return a non-null result, which ends the switch; null passes the object on to
	 * defaultCase.
	 */
	public T caseCreateTable(CreateTable object) {
		return null;
	}

	public T casePut(Put object) {
		return null;
	}

	public T caseUpdate(Update object) {
		return null;
	}

	public T caseQuery(Query object) {
		return null;
	}

	public T caseDelete(Delete object) {
		return null;
	}

	public T caseEventTrigger(EventTrigger object) {
		return null;
	}

	public T caseAttributeProperties(AttributeProperties object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		// The last fallback; a null here makes doSwitch return null.
		return null;
	}
}
