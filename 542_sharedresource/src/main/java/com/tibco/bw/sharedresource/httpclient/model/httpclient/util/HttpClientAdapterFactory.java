/*
 * Builds EMF adapters for objects of the HTTP client model by routing each target through an
 * HttpClientSwitch. isFactoryForType accepts the package or its objects, and createAdapter
 * dispatches on the target's class. Whenever a step yields null, the switch falls back from the
 * configuration case to the SubstitutableObject case and then to the default case.
 */
package com.tibco.bw.sharedresource.httpclient.model.httpclient.util;

import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class HttpClientAdapterFactory extends AdapterFactoryImpl {

	/**
	 * Shared by all instances and set from the package singleton on the first construction.
	 */
	protected static HttpClientPackage modelPackage;

	public HttpClientAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = HttpClientPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		} else if (object instanceof EObject) {
			EObject eObject = (EObject) object;
			if (eObject.eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Each case forwards to an overridable create method, and all three shown return null, so a
	 * subclass must override one for any adapter to be produced.
	 */
	protected HttpClientSwitch<Adapter> modelSwitch = new HttpClientSwitch<Adapter>() {
		@Override
		public Adapter caseHttpClientConfiguration(HttpClientConfiguration object) {
			return createHttpClientConfigurationAdapter();
		}

		@Override
		public Adapter caseSubstitutableObject(SubstitutableObject object) {
			return createSubstitutableObjectAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, or the cast throws.
		return modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createHttpClientConfigurationAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

}
