package com.tibco.bw.palette.twitter.model.twitter.util;

import com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;
import com.tibco.bw.palette.twitter.model.twitter.TwitterQuery;
import com.tibco.bw.palette.twitter.model.twitter.TwitterSearch;
import com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Builds adapters for objects of this model by dispatching on their class through TwitterSwitch.
 * Every create method returns null here, so no adapter is produced unless a subclass overrides the
 * matching method.
 */
public class TwitterAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static TwitterPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public TwitterAdapterFactory() {
		// The package is kept in a static field, so every factory and switch instance shares the
		// first value read from TwitterPackage.eINSTANCE.
		if (modelPackage == null) {
			modelPackage = TwitterPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		// The package object itself is accepted as a type key.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Only objects whose class belongs to this exact package instance qualify. An object
			// from any other package returns false even if it is an EObject.
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		// Anything that is neither the package nor an EObject, including null, is rejected.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected TwitterSwitch<Adapter> modelSwitch =
		new TwitterSwitch<Adapter>() {
			// Each case maps one model class to its create method. A null return lets the switch
			// fall through to the next, more general case.
			@Override
			public Adapter caseOAuthAbstractActivity(OAuthAbstractActivity object) {
				return createOAuthAbstractActivityAdapter();
			}
			@Override
			public Adapter caseTwitterPublish(TwitterPublish object) {
				return createTwitterPublishAdapter();
			}
			@Override
			public Adapter caseTwitterQuery(TwitterQuery object) {
				return createTwitterQueryAdapter();
			}
			@Override
			public Adapter caseTwitterSearch(TwitterSearch object) {
				return createTwitterSearchAdapter();
			}
			@Override
			public Adapter caseTwitterStreamListener(TwitterStreamListener object) {
				return createTwitterStreamListenerAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// A target that is not an EObject throws ClassCastException. A null result means no
		// adapter is created for the target.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity
	 */
	public Adapter createOAuthAbstractActivityAdapter() {
		return null;
	}

	/**
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPublish
	 */
	public Adapter createTwitterPublishAdapter() {
		return null;
	}

	/**
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterQuery
	 */
	public Adapter createTwitterQueryAdapter() {
		return null;
	}

	/**
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterSearch
	 */
	public Adapter createTwitterSearchAdapter() {
		return null;
	}

	/**
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener
	 */
	public Adapter createTwitterStreamListenerAdapter() {
		return null;
	}

	/**
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //TwitterAdapterFactory
