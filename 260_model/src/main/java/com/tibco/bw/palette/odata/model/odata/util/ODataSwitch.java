package com.tibco.bw.palette.odata.model.odata.util;

import com.tibco.bw.palette.odata.model.odata.Modification;
import com.tibco.bw.palette.odata.model.odata.ODataAbstractObject;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.Operations;
import com.tibco.bw.palette.odata.model.odata.Query;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.palette.odata.model.odata.ServerResponse;
import com.tibco.bw.palette.odata.model.odata.URLProperties;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage
 */
public class ODataSwitch<T> {
    /**
     * The cached model package
     */
    protected static ODataPackage modelPackage;

    /**
     * Creates an instance of the switch.
     */
    public ODataSwitch() {
		// Static and shared with every switch instance. It is set once, on the first construction.
		if (modelPackage == null) {
			modelPackage = ODataPackage.eINSTANCE;
		}
	}

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    public T doSwitch(EObject theEObject) {
		// Dispatch starts at the object's own class, so the most specific case is tried first.
		return doSwitch(theEObject.eClass(), theEObject);
	}

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    protected T doSwitch(EClass theEClass, EObject theEObject) {
		// A class contained directly in this package is dispatched by classifier ID. A class from
		// another package climbs only through its first supertype, so later supertypes are never
		// tried. When no supertype is left, defaultCase answers.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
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
		// Classifier IDs must match the class order in ODataPackage: 0 Query, 1
		// ODataAbstractObject, 2 Modification, 3 Operations, 4 ServerListener, 5 ServerResponse, 6
		// URLProperties. A mismatch would cast the object to the wrong type.
		switch (classifierID) {
			case 0: {
				Query query = (Query)theEObject;
				T result = caseQuery(query);
				// Query, Modification and Operations fall back to their shared supertype
				// ODataAbstractObject before defaultCase. ServerListener, ServerResponse and
				// URLProperties go straight to defaultCase.
				if (result == null) result = caseODataAbstractObject(query);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				ODataAbstractObject oDataAbstractObject = (ODataAbstractObject)theEObject;
				T result = caseODataAbstractObject(oDataAbstractObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				Modification modification = (Modification)theEObject;
				T result = caseModification(modification);
				if (result == null) result = caseODataAbstractObject(modification);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				Operations operations = (Operations)theEObject;
				T result = caseOperations(operations);
				if (result == null) result = caseODataAbstractObject(operations);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				ServerListener serverListener = (ServerListener)theEObject;
				T result = caseServerListener(serverListener);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				ServerResponse serverResponse = (ServerResponse)theEObject;
				T result = caseServerResponse(serverResponse);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				URLProperties urlProperties = (URLProperties)theEObject;
				T result = caseURLProperties(urlProperties);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// An ID outside 0 to 6 gets only defaultCase.
			default: return defaultCase(theEObject);
		}
	}

    /**
     * Returns the result of interpreting the object as an instance of '<em>Query</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Query</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseQuery(Query object) {
		// Returning null, as this default does, lets the switch continue to the next case. An
		// override that returns a non-null value ends the switch.
		return null;
	}

    /**
     * Returns the result of interpreting the object as an instance of '<em>Abstract Object</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Abstract Object</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseODataAbstractObject(ODataAbstractObject object) {
		return null;
	}

    /**
     * Returns the result of interpreting the object as an instance of '<em>Modification</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Modification</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseModification(Modification object) {
		return null;
	}

    /**
     * Returns the result of interpreting the object as an instance of '<em>Operations</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Operations</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseOperations(Operations object) {
		return null;
	}

    /**
     * Returns the result of interpreting the object as an instance of '<em>Server Listener</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Server Listener</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseServerListener(ServerListener object) {
		return null;
	}

    /**
     * Returns the result of interpreting the object as an instance of '<em>Server Response</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Server Response</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseServerResponse(ServerResponse object) {
		return null;
	}

    /**
     * Returns the result of interpreting the object as an instance of '<em>URL Properties</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>URL Properties</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseURLProperties(URLProperties object) {
		return null;
	}

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T defaultCase(EObject object) {
		// This is the last step on every path, so its result, null by default, becomes the result
		// of doSwitch.
		return null;
	}

} //ODataSwitch
