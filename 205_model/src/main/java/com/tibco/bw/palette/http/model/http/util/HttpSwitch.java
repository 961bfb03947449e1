/*
 * Dispatches an EObject to a type-specific case method based on its EClass and returns the first
 * non-null result found while walking from the most specific type up through its supertypes to
 * defaultCase. Classes of the HTTP package are routed by classifier ID. Classes from other
 * packages are climbed through their first supertype until an HTTP class or a class with no
 * supertypes is reached. Every case method returns null here, so subclasses override only the
 * cases they need and inherit the fallback chain.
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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class HttpSwitch<T> {
	/**
	 * Static and shared by all switches, set once from HttpPackage.eINSTANCE by the first
	 * constructor call.
	 */
	protected static HttpPackage modelPackage;

	public HttpSwitch() {
		if (modelPackage == null) {
			modelPackage = HttpPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Identity check: only classes contained directly in this package may use the
		// classifier-ID table below.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Classes from other packages are dispatched through their first supertype.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			// Along this path no case is tried for any other supertype of a foreign class, and a
			// class with no supertypes yields defaultCase.
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * The casts rely on classifier IDs matching the model: IDs 0 to 8 each cast to one interface,
	 * so a mismatched ID would throw ClassCastException. Any other ID goes straight to
	 * defaultCase.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0: {
				HTTPCommonConfig hTTPCommonConfig = (HTTPCommonConfig)theEObject;
				T result = caseHTTPCommonConfig(hTTPCommonConfig);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				SendHTTPRequest sendHTTPRequest = (SendHTTPRequest)theEObject;
				T result = caseSendHTTPRequest(sendHTTPRequest);
				if (result == null) result = caseHTTPCommonConfig(sendHTTPRequest);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				HTTPEventSource hTTPEventSource = (HTTPEventSource)theEObject;
				T result = caseHTTPEventSource(hTTPEventSource);
				if (result == null) result = caseHTTPCommonConfig(hTTPEventSource);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// For example, an HTTPReceiver tries caseHTTPReceiver, then caseHTTPEventSource, then
			// caseHTTPCommonConfig, then defaultCase, and returns the first non-null result.
			case 3: {
				HTTPReceiver hTTPReceiver = (HTTPReceiver)theEObject;
				T result = caseHTTPReceiver(hTTPReceiver);
				if (result == null) result = caseHTTPEventSource(hTTPReceiver);
				if (result == null) result = caseHTTPCommonConfig(hTTPReceiver);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				WaitForHTTPRequest waitForHTTPRequest = (WaitForHTTPRequest)theEObject;
				T result = caseWaitForHTTPRequest(waitForHTTPRequest);
				if (result == null) result = caseHTTPEventSource(waitForHTTPRequest);
				if (result == null) result = caseHTTPCommonConfig(waitForHTTPRequest);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// IDs 5 to 7 have no supertype case, so a null from the specific case goes straight to
			// defaultCase.
			case 5: {
				SendHTTPResponse sendHTTPResponse = (SendHTTPResponse)theEObject;
				T result = caseSendHTTPResponse(sendHTTPResponse);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				HTTPParameter hTTPParameter = (HTTPParameter)theEObject;
				T result = caseHTTPParameter(hTTPParameter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				HTTPAuthScheme hTTPAuthScheme = (HTTPAuthScheme)theEObject;
				T result = caseHTTPAuthScheme(hTTPAuthScheme);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				WriteToFilePolicy writeToFilePolicy = (WriteToFilePolicy)theEObject;
				T result = caseWriteToFilePolicy(writeToFilePolicy);
				// The supertype tried here is ModulePropertyBindable from the bwproperty model,
				// not HTTPCommonConfig.
				if (result == null) result = caseModulePropertyBindable(writeToFilePolicy);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	public T caseHTTPCommonConfig(HTTPCommonConfig object) {
		return null;
	}
	public T caseSendHTTPRequest(SendHTTPRequest object) {
		return null;
	}
	public T caseHTTPEventSource(HTTPEventSource object) {
		return null;
	}
	public T caseHTTPReceiver(HTTPReceiver object) {
		return null;
	}
	public T caseWaitForHTTPRequest(WaitForHTTPRequest object) {
		return null;
	}
	public T caseSendHTTPResponse(SendHTTPResponse object) {
		return null;
	}
	public T caseHTTPParameter(HTTPParameter object) {
		return null;
	}
	public T caseHTTPAuthScheme(HTTPAuthScheme object) {
		return null;
	}
	public T caseWriteToFilePolicy(WriteToFilePolicy object) {
		return null;
	}
	public T caseModulePropertyBindable(ModulePropertyBindable object) {
		return null;
	}
	/**
	 * Final fallback for every path, so leaving this null makes doSwitch return null.
	 */
	public T defaultCase(EObject object) {
		return null;
	}
}
