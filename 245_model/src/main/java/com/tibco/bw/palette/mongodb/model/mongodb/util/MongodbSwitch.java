/*
 * Dispatches on the type of an object in the MongoDB model package, calling a type-specific case
 * method that subclasses override to return a result of type T. The public doSwitch reads the
 * object's EClass. A class from this package is handled by its classifier ID, while a class from
 * another package is walked up its first supertype until one belongs here or none remain. For a
 * known ID the case methods are tried from the most specific type up through its supertypes, and
 * the first non-null result wins, with defaultCase as the last resort. Every case method returns
 * null here, so a subclass overrides only the types it cares about.
 */
package com.tibco.bw.palette.mongodb.model.mongodb.util;

import com.tibco.bw.palette.mongodb.model.mongodb.ConnectionBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.DataBaseCommand;
import com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.EventListener;
import com.tibco.bw.palette.mongodb.model.mongodb.GetMongoDBConnection;
import com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.MapReduce;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.ReadBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.RemoveDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.UpdateDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.WaitForEvent;
import com.tibco.bw.palette.mongodb.model.mongodb.WriteBaseClass;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class MongodbSwitch<T> {
	/**
	 * Static and shared by all instances; it is filled on first construction so the package check
	 * in doSwitch has something to compare against.
	 */
	protected static MongodbPackage modelPackage;

	public MongodbSwitch()
	{
		if (modelPackage == null)
			modelPackage = MongodbPackage.eINSTANCE;
	}

	/**
	 * Entry point; a null object throws NullPointerException when its class is read.
	 */
	public T doSwitch(EObject theEObject)
	{
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Only the first listed supertype is followed, so a model class reachable only through another
	 * supertype is not found. A class with no supertypes goes straight to defaultCase.
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject)
	{
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		List<EClass> eSuperTypes = theEClass.getESuperTypes();
		return 
				eSuperTypes.isEmpty() ? 
						defaultCase(theEObject) : 
							doSwitch(eSuperTypes.get(0), theEObject);
	}

	/**
	 * Each case casts the object to the type its ID names, then asks the case methods in order
	 * from that type up to its ancestors.
	 */
	@SuppressWarnings("unchecked")
	protected T doSwitch(int classifierID, EObject theEObject)
	{
		switch (classifierID) {
		case 0: {
			ConnectionBaseClass connectionBaseClass = (ConnectionBaseClass)theEObject;
			T result = caseConnectionBaseClass(connectionBaseClass);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		// For example, with ID 1 the WriteBaseClass case is tried first, then ConnectionBaseClass,
		// then defaultCase.
		case 1: {
			WriteBaseClass writeBaseClass = (WriteBaseClass)theEObject;
			T result = caseWriteBaseClass(writeBaseClass);
			if (result == null) result = caseConnectionBaseClass(writeBaseClass);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			ReadBaseClass readBaseClass = (ReadBaseClass)theEObject;
			T result = caseReadBaseClass(readBaseClass);
			if (result == null) result = caseConnectionBaseClass(readBaseClass);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		// InsertDocument, RemoveDocument and UpdateDocument (IDs 3 to 5) fall back through
		// WriteBaseClass and then ConnectionBaseClass.
		case 3: {
			InsertDocument insertDocument = (InsertDocument)theEObject;
			T result = caseInsertDocument(insertDocument);
			if (result == null) result = caseWriteBaseClass(insertDocument);
			if (result == null) result = caseConnectionBaseClass(insertDocument);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case 4: {
			RemoveDocument removeDocument = (RemoveDocument)theEObject;
			T result = caseRemoveDocument(removeDocument);
			if (result == null) result = caseWriteBaseClass(removeDocument);
			if (result == null) result = caseConnectionBaseClass(removeDocument);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case 5: {
			UpdateDocument updateDocument = (UpdateDocument)theEObject;
			T result = caseUpdateDocument(updateDocument);
			if (result == null) result = caseWriteBaseClass(updateDocument);
			if (result == null) result = caseConnectionBaseClass(updateDocument);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		// QueryDocument here and MapReduce under ID 8 fall back through ReadBaseClass before
		// ConnectionBaseClass.
		case 6: {
			QueryDocument queryDocument = (QueryDocument)theEObject;
			T result = caseQueryDocument(queryDocument);
			if (result == null) result = caseReadBaseClass(queryDocument);
			if (result == null) result = caseConnectionBaseClass(queryDocument);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		// Types whose direct parent is ConnectionBaseClass, as here and under IDs 9 and 10, go
		// straight to that case.
		case 7: {
			GetMongoDBConnection getMongoDBConnection = (GetMongoDBConnection)theEObject;
			T result = caseGetMongoDBConnection(getMongoDBConnection);
			if (result == null) result = caseConnectionBaseClass(getMongoDBConnection);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case 8: {
			MapReduce mapReduce = (MapReduce)theEObject;
			T result = caseMapReduce(mapReduce);
			if (result == null) result = caseReadBaseClass(mapReduce);
			if (result == null) result = caseConnectionBaseClass(mapReduce);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case 9: {
			DataBaseCommand dataBaseCommand = (DataBaseCommand)theEObject;
			T result = caseDataBaseCommand(dataBaseCommand);
			if (result == null) result = caseConnectionBaseClass(dataBaseCommand);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case 10: {
			EventBaseClass eventBaseClass = (EventBaseClass)theEObject;
			T result = caseEventBaseClass(eventBaseClass);
			if (result == null) result = caseConnectionBaseClass(eventBaseClass);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		// EventListener here and WaitForEvent under ID 12 fall back through EventBaseClass before
		// ConnectionBaseClass.
		case 11: {
			EventListener eventListener = (EventListener)theEObject;
			T result = caseEventListener(eventListener);
			if (result == null) result = caseEventBaseClass(eventListener);
			if (result == null) result = caseConnectionBaseClass(eventListener);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case 12: {
			WaitForEvent waitForEvent = (WaitForEvent)theEObject;
			T result = caseWaitForEvent(waitForEvent);
			if (result == null) result = caseEventBaseClass(waitForEvent);
			if (result == null) result = caseConnectionBaseClass(waitForEvent);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		}
		// Any ID outside 0 to 12 goes directly to defaultCase.
		return defaultCase(theEObject);
	}

	/**
	 * Returning null signals no match, so dispatch moves on to the next supertype case; a subclass
	 * that returns non-null stops the search there.
	 */
	public T caseConnectionBaseClass(ConnectionBaseClass object)
	{
		return null;
	}

	public T caseWriteBaseClass(WriteBaseClass object)
	{
		return null;
	}

	public T caseReadBaseClass(ReadBaseClass object)
	{
		return null;
	}

	public T caseInsertDocument(InsertDocument object)
	{
		return null;
	}

	public T caseRemoveDocument(RemoveDocument object)
	{
		return null;
	}

	public T caseUpdateDocument(UpdateDocument object)
	{
		return null;
	}

	public T caseQueryDocument(QueryDocument object)
	{
		return null;
	}

	public T caseGetMongoDBConnection(GetMongoDBConnection object)
	{
		return null;
	}

	public T caseMapReduce(MapReduce object)
	{
		return null;
	}

	public T caseDataBaseCommand(DataBaseCommand object)
	{
		return null;
	}

	public T caseEventBaseClass(EventBaseClass object)
	{
		return null;
	}
	
	public T caseEventListener(EventListener object)
	{
		return null;
	}
	public T caseWaitForEvent(WaitForEvent object)
	{
		return null;
	}
	
	/**
	 * Last resort on every path; unless it is overridden, its null becomes the result of doSwitch.
	 */
	public T defaultCase(EObject object)
	{
		return null;
	}
}
