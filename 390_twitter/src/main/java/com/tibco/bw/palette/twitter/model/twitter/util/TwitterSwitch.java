package com.tibco.bw.palette.twitter.model.twitter.util;

import com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;
import com.tibco.bw.palette.twitter.model.twitter.TwitterQuery;
import com.tibco.bw.palette.twitter.model.twitter.TwitterSearch;
import com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Dispatches on an object's model class. Each case method returns null to pass the object on, and
 * the first non-null result ends the dispatch.
 */
public class TwitterSwitch<T> {
	/**
	 * The cached model package
	 */
	protected static TwitterPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public TwitterSwitch() {
		// The static package cache is shared with every other switch instance. Only the first
		// constructor call reads TwitterPackage.eINSTANCE.
		if (modelPackage == null) {
			modelPackage = TwitterPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Classes of this package dispatch directly by classifier ID. A class from another package
		// is walked up through its supertypes until one belongs here. For example, a foreign
		// subclass of TwitterSearch reaches ID 3.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			// Only the first supertype is followed and later ones are ignored. A class with no
			// supertypes ends at defaultCase.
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
	protected T doSwitch(int classifierID, EObject theEObject) {
		// IDs 0 to 4 must equal the classifier IDs in TwitterPackage. Any other ID goes straight
		// to defaultCase.
		switch (classifierID) {
			case 0: {
				OAuthAbstractActivity oAuthAbstractActivity = (OAuthAbstractActivity)theEObject;
				T result = caseOAuthAbstractActivity(oAuthAbstractActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				TwitterPublish twitterPublish = (TwitterPublish)theEObject;
				T result = caseTwitterPublish(twitterPublish);
				// Cases run from the most specific to the most general: Publish, then
				// OAuthAbstractActivity, then defaultCase. If caseTwitterPublish returns null and
				// caseOAuthAbstractActivity returns X, then X is the result.
				if (result == null) result = caseOAuthAbstractActivity(twitterPublish);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				TwitterQuery twitterQuery = (TwitterQuery)theEObject;
				T result = caseTwitterQuery(twitterQuery);
				if (result == null) result = caseOAuthAbstractActivity(twitterQuery);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				TwitterSearch twitterSearch = (TwitterSearch)theEObject;
				T result = caseTwitterSearch(twitterSearch);
				if (result == null) result = caseOAuthAbstractActivity(twitterSearch);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				TwitterStreamListener twitterStreamListener = (TwitterStreamListener)theEObject;
				T result = caseTwitterStreamListener(twitterStreamListener);
				if (result == null) result = caseOAuthAbstractActivity(twitterStreamListener);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// An unknown ID gets no specific case, so only defaultCase can answer.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>OAuth Abstract Activity</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>OAuth Abstract Activity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseOAuthAbstractActivity(OAuthAbstractActivity object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Publish</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Publish</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTwitterPublish(TwitterPublish object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Query</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Query</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTwitterQuery(TwitterQuery object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Search</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Search</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTwitterSearch(TwitterSearch object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Stream Listener</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Stream Listener</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTwitterStreamListener(TwitterStreamListener object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T defaultCase(EObject object) {
		// Returning null here makes the whole switch yield null for objects that no earlier case
		// handled.
		return null;
	}

} //TwitterSwitch
