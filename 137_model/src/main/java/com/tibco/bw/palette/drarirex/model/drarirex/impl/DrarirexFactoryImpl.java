/*
 * Builds the ten model objects of the drarirex package. init returns the factory that the global
 * EPackage registry holds for the package's namespace URI, and falls back to a new instance if
 * none is registered or the lookup fails. create maps an EClass's classifier ID to one typed
 * create method per class, and each of those returns a new object with its attribute defaults.
 * getDrarirexPackage gives the package this factory is attached to.
 */
package com.tibco.bw.palette.drarirex.model.drarirex.impl;

import com.tibco.bw.palette.drarirex.model.drarirex.CIEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequestResponse;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.IBOutboundFields;
import com.tibco.bw.palette.drarirex.model.drarirex.IBRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;
import com.tibco.bw.palette.drarirex.model.drarirex.ReplyToIBEvent;
import com.tibco.bw.palette.drarirex.model.drarirex.Request;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class DrarirexFactoryImpl extends EFactoryImpl implements DrarirexFactory {
	/**
	 * Returns the registered factory, or creates the default factory implementation.
	 */
	public static DrarirexFactory init() {
		// Any exception from the lookup or the cast, such as a ClassCastException when the URI
		// maps to a factory of another type, lands in the catch below instead of propagating.
		try {
			DrarirexFactory theDrarirexFactory = (DrarirexFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/drarirex"); 
			// A null result means nothing is registered under the URI, so control falls through to
			// building a new factory.
			if (theDrarirexFactory != null) {
				return theDrarirexFactory;
			}
		}
		catch (Exception exception) {
			// Logging instead of rethrowing lets init still hand back a usable factory after a
			// failed lookup.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached both when the registry has no factory for the URI and when the lookup threw.
		return new DrarirexFactoryImpl();
	}

	// Classifier IDs 0 to 9 of the drarirex package.
	@Override
	public EObject create(EClass eClass) {
		// These cases must match the classifier IDs of the drarirex package, and each ID builds
		// the class listed beside it. Any other ID throws IllegalArgumentException naming the
		// class.
		switch (eClass.getClassifierID()) {
			case 0: return createDrarirex();
			case 1: return createCIRequestResponse();
			case 2: return createCIRequest();
			case 3: return createRequest();
			case 4: return createIBRequest();
			case 5: return createIBOutboundFields();
			case 6: return createIBEventReceiver();
			case 7: return createCIEventReceiver();
			case 8: return createIBEventInvocation();
			case 9: return createReplyToIBEvent();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Drarirex createDrarirex() {
		DrarirexImpl drarirex = new DrarirexImpl();
		return drarirex;
	}

	@Override
	public CIRequestResponse createCIRequestResponse() {
		CIRequestResponseImpl ciRequestResponse = new CIRequestResponseImpl();
		return ciRequestResponse;
	}

	@Override
	public CIRequest createCIRequest() {
		CIRequestImpl ciRequest = new CIRequestImpl();
		return ciRequest;
	}

	@Override
	public Request createRequest() {
		RequestImpl request = new RequestImpl();
		return request;
	}

	@Override
	public IBRequest createIBRequest() {
		IBRequestImpl ibRequest = new IBRequestImpl();
		return ibRequest;
	}

	@Override
	public IBOutboundFields createIBOutboundFields() {
		// The new object starts with its field defaults, for example transport "HTTP", port 0 and
		// publishing of the current record off.
		IBOutboundFieldsImpl ibOutboundFields = new IBOutboundFieldsImpl();
		return ibOutboundFields;
	}

	@Override
	public IBEventReceiver createIBEventReceiver() {
		IBEventReceiverImpl ibEventReceiver = new IBEventReceiverImpl();
		return ibEventReceiver;
	}

	@Override
	public CIEventReceiver createCIEventReceiver() {
		CIEventReceiverImpl ciEventReceiver = new CIEventReceiverImpl();
		return ciEventReceiver;
	}

	@Override
	public IBEventInvocation createIBEventInvocation() {
		IBEventInvocationImpl ibEventInvocation = new IBEventInvocationImpl();
		return ibEventInvocation;
	}

	@Override
	public ReplyToIBEvent createReplyToIBEvent() {
		ReplyToIBEventImpl replyToIBEvent = new ReplyToIBEventImpl();
		return replyToIBEvent;
	}

	@Override
	public DrarirexPackage getDrarirexPackage() {
		// A null from getEPackage passes the cast and is returned as null, while a package of
		// another type throws ClassCastException.
		return (DrarirexPackage)getEPackage();
	}

	@Deprecated
	public static DrarirexPackage getPackage() {
		// Reads the static package instance directly, whatever package this factory is attached
		// to.
		return DrarirexPackage.eINSTANCE;
	}

} //DrarirexFactoryImpl
