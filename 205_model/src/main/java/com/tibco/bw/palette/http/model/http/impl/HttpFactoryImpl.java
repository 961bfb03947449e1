/*
 * Builds the HTTP palette's model objects and converts its one enumerated data type to and from
 * text. Callers normally get the factory through init, which reuses a factory already registered
 * under the palette's namespace URI and otherwise builds a new one. The create method maps a
 * class's classifier ID to the matching implementation's constructor, while createFromString and
 * convertToString handle only the AuthScheme data type. Every ID in these switches has to agree
 * with the IDs that HttpPackage assigns, or objects of the wrong class are built.
 */
package com.tibco.bw.palette.http.model.http.impl;

import com.tibco.bw.palette.http.model.http.AuthScheme;
import com.tibco.bw.palette.http.model.http.HTTPAuthScheme;
import com.tibco.bw.palette.http.model.http.HTTPCommonConfig;
import com.tibco.bw.palette.http.model.http.HTTPEventSource;
import com.tibco.bw.palette.http.model.http.HTTPParameter;
import com.tibco.bw.palette.http.model.http.HTTPReceiver;
import com.tibco.bw.palette.http.model.http.HttpFactory;
import com.tibco.bw.palette.http.model.http.HttpPackage;
import com.tibco.bw.palette.http.model.http.SendHTTPRequest;
import com.tibco.bw.palette.http.model.http.SendHTTPResponse;
import com.tibco.bw.palette.http.model.http.WaitForHTTPRequest;
import com.tibco.bw.palette.http.model.http.WriteToFilePolicy;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class HttpFactoryImpl extends EFactoryImpl implements HttpFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static HttpFactory init() {
		// A failure during the registry lookup is logged, not thrown, and so is a cast failure
		// when the registered factory is not an HttpFactory. A null result also falls through, so
		// init always returns a usable factory.
		try {
			HttpFactory theHttpFactory = (HttpFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/http");
			if (theHttpFactory != null) {
				return theHttpFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new HttpFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public HttpFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Classifier IDs 0 to 8 are the model classes; for example, an EClass with ID 3 yields a
		// new HTTPReceiverImpl. Any other ID, including 9 (a data type, not a class), throws
		// IllegalArgumentException.
		switch (eClass.getClassifierID()) {
			case 0: return createHTTPCommonConfig();
			case 1: return createSendHTTPRequest();
			case 2: return createHTTPEventSource();
			case 3: return createHTTPReceiver();
			case 4: return createWaitForHTTPRequest();
			case 5: return createSendHTTPResponse();
			case 6: return createHTTPParameter();
			case 7: return createHTTPAuthScheme();
			case 8: return createWriteToFilePolicy();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			// Only data type ID 9, AuthScheme, can be parsed here; every other data type throws.
			case 9:
				return createAuthSchemeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 9:
				return convertAuthSchemeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public HTTPCommonConfig createHTTPCommonConfig() {
		HTTPCommonConfigImpl httpCommonConfig = new HTTPCommonConfigImpl();
		return httpCommonConfig;
	}

	@Override
	public SendHTTPRequest createSendHTTPRequest() {
		SendHTTPRequestImpl sendHTTPRequest = new SendHTTPRequestImpl();
		return sendHTTPRequest;
	}

	@Override
	public HTTPEventSource createHTTPEventSource() {
		HTTPEventSourceImpl httpEventSource = new HTTPEventSourceImpl();
		return httpEventSource;
	}

	@Override
	public HTTPReceiver createHTTPReceiver() {
		HTTPReceiverImpl httpReceiver = new HTTPReceiverImpl();
		return httpReceiver;
	}

	@Override
	public WaitForHTTPRequest createWaitForHTTPRequest() {
		WaitForHTTPRequestImpl waitForHTTPRequest = new WaitForHTTPRequestImpl();
		return waitForHTTPRequest;
	}

	@Override
	public SendHTTPResponse createSendHTTPResponse() {
		SendHTTPResponseImpl sendHTTPResponse = new SendHTTPResponseImpl();
		return sendHTTPResponse;
	}

	@Override
	public HTTPParameter createHTTPParameter() {
		HTTPParameterImpl httpParameter = new HTTPParameterImpl();
		return httpParameter;
	}

	@Override
	public HTTPAuthScheme createHTTPAuthScheme() {
		HTTPAuthSchemeImpl httpAuthScheme = new HTTPAuthSchemeImpl();
		return httpAuthScheme;
	}

	@Override
	public WriteToFilePolicy createWriteToFilePolicy() {
		WriteToFilePolicyImpl writeToFilePolicy = new WriteToFilePolicyImpl();
		return writeToFilePolicy;
	}

	public AuthScheme createAuthSchemeFromString(EDataType eDataType, String initialValue) {
		// When AuthScheme.get returns null for the given text, the method throws an
		// IllegalArgumentException that names the text and the data type, so a null AuthScheme is
		// never returned.
		AuthScheme result = AuthScheme.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertAuthSchemeToString(EDataType eDataType, Object instanceValue) {
		// A null value stays null; any other value is written out with its toString.
		return instanceValue == null ? null : instanceValue.toString();
	}

	@Override
	public HttpPackage getHttpPackage() {
		// The cast relies on this factory being attached to an HttpPackage; if it is attached to
		// another package, a ClassCastException is thrown.
		return (HttpPackage)getEPackage();
	}

	@Deprecated
	public static HttpPackage getPackage() {
		// Returns the static eINSTANCE singleton, whereas getHttpPackage reads the package this
		// factory instance is attached to.
		return HttpPackage.eINSTANCE;
	}

} //HttpFactoryImpl
