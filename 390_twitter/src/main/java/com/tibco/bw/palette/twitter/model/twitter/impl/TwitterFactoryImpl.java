/*
 * Creates the model's objects. init returns the factory registered for the package namespace URI
 * or, failing that, a new instance. create maps an EClass to the matching Impl constructor by its
 * classifier ID, and each createX method builds one implementation object with all its attributes
 * at their null defaults. getTwitterPackage reaches the package through the factory's own EPackage
 * link, while getPackage reads the static package instance.
 */
package com.tibco.bw.palette.twitter.model.twitter.impl;

import com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity;
import com.tibco.bw.palette.twitter.model.twitter.TwitterFactory;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;
import com.tibco.bw.palette.twitter.model.twitter.TwitterQuery;
import com.tibco.bw.palette.twitter.model.twitter.TwitterSearch;
import com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class TwitterFactoryImpl extends EFactoryImpl implements TwitterFactory {
	/**
	 * Creates the default factory implementation.
	 */
    public static TwitterFactory init() {
        try {
            // Any exception from the registry lookup or the cast is logged rather than propagated,
            // and the method then falls back to constructing a new factory.
            TwitterFactory theTwitterFactory = (TwitterFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/twitter"); 
            if (theTwitterFactory != null) {
                return theTwitterFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new TwitterFactoryImpl();
    }

    /**
	 * Creates an instance of the factory.
	 */
    public TwitterFactoryImpl() {
        super();
    }

    public EObject create(EClass eClass) {
        // Only the classifier ID is compared, not the package the EClass belongs to. An ID that is
        // none of the five listed raises IllegalArgumentException naming the class.
        // OAuthAbstractActivity is included because the package declares it non-abstract.
        switch (eClass.getClassifierID()) {
            case TwitterPackage.OAUTH_ABSTRACT_ACTIVITY: return createOAuthAbstractActivity();
            case TwitterPackage.TWITTER_PUBLISH: return createTwitterPublish();
            case TwitterPackage.TWITTER_QUERY: return createTwitterQuery();
            case TwitterPackage.TWITTER_SEARCH: return createTwitterSearch();
            case TwitterPackage.TWITTER_STREAM_LISTENER: return createTwitterStreamListener();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    public OAuthAbstractActivity createOAuthAbstractActivity() {
        OAuthAbstractActivityImpl oAuthAbstractActivity = new OAuthAbstractActivityImpl();
        return oAuthAbstractActivity;
    }

    public TwitterPublish createTwitterPublish() {
        TwitterPublishImpl twitterPublish = new TwitterPublishImpl();
        return twitterPublish;
    }

    public TwitterQuery createTwitterQuery() {
        TwitterQueryImpl twitterQuery = new TwitterQueryImpl();
        return twitterQuery;
    }

    public TwitterSearch createTwitterSearch() {
        TwitterSearchImpl twitterSearch = new TwitterSearchImpl();
        return twitterSearch;
    }

    public TwitterStreamListener createTwitterStreamListener() {
        TwitterStreamListenerImpl twitterStreamListener = new TwitterStreamListenerImpl();
        return twitterStreamListener;
    }

    public TwitterPackage getTwitterPackage() {
        // Casts the factory's EPackage to TwitterPackage; a ClassCastException follows if the
        // factory is linked to some other package.
        return (TwitterPackage)getEPackage();
    }

    @Deprecated
    public static TwitterPackage getPackage() {
        return TwitterPackage.eINSTANCE;
    }

} //TwitterFactoryImpl
