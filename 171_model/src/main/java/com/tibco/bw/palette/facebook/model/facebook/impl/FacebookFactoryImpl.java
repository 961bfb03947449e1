/*
 * Creates the facebook model's objects: init looks up the factory registered under the package
 * namespace URI and builds a fresh one only when none is registered or the lookup throws, and
 * create maps a class's classifier ID to the matching typed create method.
 */
package com.tibco.bw.palette.facebook.model.facebook.impl;

import com.tibco.bw.palette.facebook.model.facebook.Delete;
import com.tibco.bw.palette.facebook.model.facebook.FQLQuery;
import com.tibco.bw.palette.facebook.model.facebook.FacebookFactory;
import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;
import com.tibco.bw.palette.facebook.model.facebook.GraphQuery;
import com.tibco.bw.palette.facebook.model.facebook.Publish;
import com.tibco.bw.palette.facebook.model.facebook.RealTimeListener;
import com.tibco.bw.palette.facebook.model.facebook.Search;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/** Creates the objects of the facebook model. */
public class FacebookFactoryImpl extends EFactoryImpl implements FacebookFactory {
	/** Returns the factory registered for the package, or a new one. */
	public static FacebookFactory init() {
		// A lookup failure is logged and swallowed, so the caller still gets a usable,
		// unregistered factory.
		try {
			FacebookFactory theFacebookFactory = (FacebookFactory) EPackage.Registry.INSTANCE.getEFactory(FacebookPackage.eNS_URI);
			// A null result means no factory is registered for the namespace yet; control falls
			// through to construct one.
			if (theFacebookFactory != null) {
				return theFacebookFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new FacebookFactoryImpl();
	}

	public FacebookFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Six classifier IDs are handled; any other, such as the ID of a class from a different
		// package, ends in the IllegalArgumentException below.
		switch (eClass.getClassifierID()) {
			case FacebookPackage.PUBLISH: return createPublish();
			case FacebookPackage.DELETE: return createDelete();
			case FacebookPackage.SEARCH: return createSearch();
			case FacebookPackage.GRAPH_QUERY: return createGraphQuery();
			case FacebookPackage.FQL_QUERY: return createFQLQuery();
			case FacebookPackage.REAL_TIME_LISTENER: return createRealTimeListener();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Publish createPublish() {
		PublishImpl publish = new PublishImpl();
		return publish;
	}

	public Delete createDelete() {
		DeleteImpl delete = new DeleteImpl();
		return delete;
	}

	public Search createSearch() {
		SearchImpl search = new SearchImpl();
		return search;
	}

	public GraphQuery createGraphQuery() {
		GraphQueryImpl graphQuery = new GraphQueryImpl();
		return graphQuery;
	}

	public FQLQuery createFQLQuery() {
		FQLQueryImpl fQLQuery = new FQLQueryImpl();
		return fQLQuery;
	}

	public RealTimeListener createRealTimeListener() {
		RealTimeListenerImpl realTimeListener = new RealTimeListenerImpl();
		return realTimeListener;
	}

	public FacebookPackage getFacebookPackage() {
		return (FacebookPackage) getEPackage();
	}

	@Deprecated
	public static FacebookPackage getPackage() {
		// Reads the package's static instance directly, without going through a factory instance.
		return FacebookPackage.eINSTANCE;
	}
}
