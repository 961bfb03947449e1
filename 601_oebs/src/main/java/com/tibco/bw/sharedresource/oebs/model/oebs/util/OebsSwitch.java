/*
 * Dispatches an EObject to a typed case method and returns that method's result, with null meaning
 * not handled. Classes of this package go by classifier ID; other classes climb their first
 * supertype until a class of this package is found or the chain ends in defaultCase. Subclasses
 * override only the cases they need, as the adapter factory does.
 */
package com.tibco.bw.sharedresource.oebs.model.oebs.util;

import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class OebsSwitch<T> 
{
	/**
	 * The cached model package
	 */
	protected static OebsPackage modelPackage;

	public OebsSwitch() 
	{
		if (modelPackage == null) 
		{
			modelPackage = OebsPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) 
	{
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**   
	 * Dispatches by classifier ID for classes of this package, otherwise walks up the first supertype.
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
			// Only the first supertype is followed, so a class linked to this package solely
			// through a later supertype falls to defaultCase.
			return
				eSuperTypes.isEmpty() ?
						defaultCase(theEObject) :
							doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	protected T doSwitch(int classifierID, EObject theEObject) 
	{
		switch (classifierID) 
		{
			// OEBSConnection
			case 0:
			{
				OEBSConnection oebsConnection = (OEBSConnection)theEObject;
				T result = caseOEBSConnection(oebsConnection);
				// A null result falls back from the most specific case to the supertype case and
				// finally to defaultCase.
				if (result == null) result = caseSubstitutableObject(oebsConnection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	public T caseOEBSConnection(OEBSConnection object) 
	{
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) 
	{
		return null;
	}

	public T defaultCase(EObject object) 
	{
		return null;
	}

} //OebsSwitch
