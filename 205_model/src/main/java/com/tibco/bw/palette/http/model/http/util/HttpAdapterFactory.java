/*
 * Builds EMF adapters for objects of the HTTP model by passing each target to an HttpSwitch whose
 * cases call one create method per model type. Every create method here returns null, so a
 * subclass overrides only the ones it needs. A null result makes the switch fall back to the
 * creator for the next supertype and finally to createEObjectAdapter. isFactoryForType limits the
 * factory to the HTTP package and its objects.
 */
package com.tibco.bw.palette.http.model.http.util;

import com.tibco.bw.model.bwproperty.ModulePropertyBindable;
import com.tibco.bw.palette.http.model.http.HTTPAuthScheme;
import com.tibco.bw.palette.http.model.http.HTTPCommonConfig;
import com.tibco.bw.palette.http.model.http.HTTPEventSource;
import com.tibco.bw.palette.http.model.http.HTTPParameter;
import com.tibco.bw.palette.http.model.http.HTTPReceiver;
import com.tibco.bw.palette.http.model.http.HttpPackage;
import com.tibco.bw.palette.http.model.http.SendHTTPRequest;
import com.tibco.bw.palette.http.model.http.SendHTTPResponse;
import com.tibco.bw.palette.http.model.http.WaitForHTTPRequest;
import com.tibco.bw.palette.http.model.http.WriteToFilePolicy;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class HttpAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Shared by every instance and filled lazily from HttpPackage.eINSTANCE on the first
	 * construction.
	 */
	protected static HttpPackage modelPackage;

	public HttpAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = HttpPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type, as does any EObject whose class
		// belongs to that package.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Each case ignores its argument and delegates to the matching overridable create method, so
	 * overriding one createX method is enough to customize adapters for that type.
	 */
	protected HttpSwitch<Adapter> modelSwitch =
		new HttpSwitch<Adapter>() {
			@Override
			public Adapter caseHTTPCommonConfig(HTTPCommonConfig object) {
				return createHTTPCommonConfigAdapter();
			}
			@Override
			public Adapter caseSendHTTPRequest(SendHTTPRequest object) {
				return createSendHTTPRequestAdapter();
			}
			@Override
			public Adapter caseHTTPEventSource(HTTPEventSource object) {
				return createHTTPEventSourceAdapter();
			}
			@Override
			public Adapter caseHTTPReceiver(HTTPReceiver object) {
				return createHTTPReceiverAdapter();
			}
			@Override
			public Adapter caseWaitForHTTPRequest(WaitForHTTPRequest object) {
				return createWaitForHTTPRequestAdapter();
			}
			@Override
			public Adapter caseSendHTTPResponse(SendHTTPResponse object) {
				return createSendHTTPResponseAdapter();
			}
			@Override
			public Adapter caseHTTPParameter(HTTPParameter object) {
				return createHTTPParameterAdapter();
			}
			@Override
			public Adapter caseHTTPAuthScheme(HTTPAuthScheme object) {
				return createHTTPAuthSchemeAdapter();
			}
			@Override
			public Adapter caseWriteToFilePolicy(WriteToFilePolicy object) {
				return createWriteToFilePolicyAdapter();
			}
			@Override
			public Adapter caseModulePropertyBindable(ModulePropertyBindable object) {
				return createModulePropertyBindableAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast assumes an EObject target, and any other Notifier throws ClassCastException.
		// For example, a SendHTTPRequest tries createSendHTTPRequestAdapter, then
		// createHTTPCommonConfigAdapter, then createEObjectAdapter, and stops at the first
		// non-null result.
		return modelSwitch.doSwitch((EObject)target);
	}
	public Adapter createHTTPCommonConfigAdapter() {
		return null;
	}
	public Adapter createSendHTTPRequestAdapter() {
		return null;
	}
	public Adapter createHTTPEventSourceAdapter() {
		return null;
	}
	public Adapter createHTTPReceiverAdapter() {
		return null;
	}
	public Adapter createWaitForHTTPRequestAdapter() {
		return null;
	}
	public Adapter createSendHTTPResponseAdapter() {
		return null;
	}
	public Adapter createHTTPParameterAdapter() {
		return null;
	}
	public Adapter createHTTPAuthSchemeAdapter() {
		return null;
	}
	public Adapter createWriteToFilePolicyAdapter() {
		return null;
	}
	public Adapter createModulePropertyBindableAdapter() {
		return null;
	}
	/**
	 * Last fallback, reached through defaultCase when every more specific creator returned null.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}
}
