package com.tibco.bw.palette.sap.model.sap.util;

import com.tibco.bw.palette.sap.model.sap.DynamicConnection;
import com.tibco.bw.palette.sap.model.sap.IDoc;
import com.tibco.bw.palette.sap.model.sap.IDocAcknowledgment;
import com.tibco.bw.palette.sap.model.sap.IDocConfirmation;
import com.tibco.bw.palette.sap.model.sap.IDocConverter;
import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.model.sap.IDocParser;
import com.tibco.bw.palette.sap.model.sap.IDocReader;
import com.tibco.bw.palette.sap.model.sap.IDocRenderer;
import com.tibco.bw.palette.sap.model.sap.IDocSegment;
import com.tibco.bw.palette.sap.model.sap.IDocSegmentField;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.PostIDoc;
import com.tibco.bw.palette.sap.model.sap.RFCException;
import com.tibco.bw.palette.sap.model.sap.RFCFunction;
import com.tibco.bw.palette.sap.model.sap.RFCNode;
import com.tibco.bw.palette.sap.model.sap.RFCParameter;
import com.tibco.bw.palette.sap.model.sap.RFCStructure;
import com.tibco.bw.palette.sap.model.sap.RFCStructureField;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.Respond2Request;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the
 * result of the switch. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.sap.model.sap.SapPackage
 */
public class SapSwitch<T> {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected static SapPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public SapSwitch() {
		// The package is cached in a static field on first construction, so every later instance
		// reuses it. Concurrent first constructions all assign the same SapPackage.eINSTANCE
		// value.
		if (modelPackage == null) {
			modelPackage = SapPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public T doSwitch(EObject theEObject) {
		// A null object throws NullPointerException here, because eClass() is called on it before
		// any case runs.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// This is an identity check, so only classes declared directly in this model package
		// dispatch by classifier ID. A class from any other package climbs its supertypes until it
		// reaches one declared here.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed. Cases for any further supertypes are never
			// reached on this path. A class with no supertypes, or a chain that never enters this
			// package, ends in defaultCase.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	@SuppressWarnings("unchecked")
	protected T doSwitch(int classifierID, EObject theEObject) {
		// Classifier IDs 0 to 21 must match the order of the classes in SapPackage. Each cast
		// below trusts that match, so a mismatch throws ClassCastException rather than falling to
		// defaultCase.
		switch (classifierID) {
			case 0: {
				// The lookup runs from the most specific case to the least. For example, a
				// subclass that overrides only caseSAPActivity still gets its own result for an
				// InvokeRequestResponse, because caseInvokeRequestResponse returns null first.
				InvokeRequestResponse invokeRequestResponse = (InvokeRequestResponse)theEObject;
				T result = caseInvokeRequestResponse(invokeRequestResponse);
				if (result == null) result = caseSAPActivity(invokeRequestResponse);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				// This branch handles objects whose own class is SAPActivity. Subclasses reach
				// caseSAPActivity through their own branch instead.
				SAPActivity sapActivity = (SAPActivity)theEObject;
				T result = caseSAPActivity(sapActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				RequestResponseServer requestResponseServer = (RequestResponseServer)theEObject;
				T result = caseRequestResponseServer(requestResponseServer);
				if (result == null) result = caseSAPActivity(requestResponseServer);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				Respond2Request respond2Request = (Respond2Request)theEObject;
				T result = caseRespond2Request(respond2Request);
				if (result == null) result = caseSAPActivity(respond2Request);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				// RFCStructureField falls back to caseRFCNode, not caseSAPActivity. An override of
				// caseSAPActivity never sees RFC tree nodes.
				RFCStructureField rfcStructureField = (RFCStructureField)theEObject;
				T result = caseRFCStructureField(rfcStructureField);
				if (result == null) result = caseRFCNode(rfcStructureField);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				// RFCStructure has no intermediate supertype case, so a null from caseRFCStructure
				// goes straight to defaultCase. The same holds for RFCFunction, RFCException,
				// IDocSegment, IDoc and IDocSegmentField.
				RFCStructure rfcStructure = (RFCStructure)theEObject;
				T result = caseRFCStructure(rfcStructure);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				// RFCParameter shares the caseRFCNode fallback with RFCStructureField. One
				// caseRFCNode override therefore covers both.
				RFCParameter rfcParameter = (RFCParameter)theEObject;
				T result = caseRFCParameter(rfcParameter);
				if (result == null) result = caseRFCNode(rfcParameter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				RFCFunction rfcFunction = (RFCFunction)theEObject;
				T result = caseRFCFunction(rfcFunction);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				// This branch is reached only when the object's own class is RFCNode. RFCParameter
				// and RFCStructureField call caseRFCNode from their own branches.
				RFCNode rfcNode = (RFCNode)theEObject;
				T result = caseRFCNode(rfcNode);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				// The listener, parser, acknowledgment, confirmation, reader, connection, post,
				// renderer and converter branches all share this order: own case, then
				// caseSAPActivity, then defaultCase.
				IDocListener iDocListener = (IDocListener)theEObject;
				T result = caseIDocListener(iDocListener);
				if (result == null) result = caseSAPActivity(iDocListener);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				RFCException rfcException = (RFCException)theEObject;
				T result = caseRFCException(rfcException);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				IDocSegment iDocSegment = (IDocSegment)theEObject;
				T result = caseIDocSegment(iDocSegment);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				IDoc iDoc = (IDoc)theEObject;
				T result = caseIDoc(iDoc);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				IDocSegmentField iDocSegmentField = (IDocSegmentField)theEObject;
				T result = caseIDocSegmentField(iDocSegmentField);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				IDocParser iDocParser = (IDocParser)theEObject;
				T result = caseIDocParser(iDocParser);
				if (result == null) result = caseSAPActivity(iDocParser);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				IDocAcknowledgment iDocAcknowledgment = (IDocAcknowledgment)theEObject;
				T result = caseIDocAcknowledgment(iDocAcknowledgment);
				if (result == null) result = caseSAPActivity(iDocAcknowledgment);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				IDocConfirmation iDocConfirmation = (IDocConfirmation)theEObject;
				T result = caseIDocConfirmation(iDocConfirmation);
				if (result == null) result = caseSAPActivity(iDocConfirmation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17: {
				IDocReader iDocReader = (IDocReader)theEObject;
				T result = caseIDocReader(iDocReader);
				if (result == null) result = caseSAPActivity(iDocReader);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18: {
				DynamicConnection dynamicConnection = (DynamicConnection)theEObject;
				T result = caseDynamicConnection(dynamicConnection);
				if (result == null) result = caseSAPActivity(dynamicConnection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 19: {
				PostIDoc postIDoc = (PostIDoc)theEObject;
				T result = casePostIDoc(postIDoc);
				if (result == null) result = caseSAPActivity(postIDoc);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 20: {
				IDocRenderer iDocRenderer = (IDocRenderer)theEObject;
				T result = caseIDocRenderer(iDocRenderer);
				if (result == null) result = caseSAPActivity(iDocRenderer);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 21: {
				IDocConverter iDocConverter = (IDocConverter)theEObject;
				T result = caseIDocConverter(iDocConverter);
				if (result == null) result = caseSAPActivity(iDocConverter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any ID outside 0 to 21 goes directly to defaultCase without a cast.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Invoke Request Response</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Invoke Request Response</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseInvokeRequestResponse(InvokeRequestResponse object) {
		// Returning null means "not handled" and passes control to the next case. A handler
		// therefore cannot make null the final answer except by letting defaultCase return it.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SAP Activity</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>SAP Activity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSAPActivity(SAPActivity object) {
		// This is the shared fallback for every activity class. It runs only after the more
		// specific case has returned null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Request Response Server</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Request Response Server</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRequestResponseServer(RequestResponseServer object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Respond2 Request</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Respond2 Request</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRespond2Request(Respond2Request object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RFC Structure Field</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RFC Structure Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRFCStructureField(RFCStructureField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RFC Structure</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RFC Structure</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRFCStructure(RFCStructure object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RFC Parameter</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RFC Parameter</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRFCParameter(RFCParameter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RFC Function</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RFC Function</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRFCFunction(RFCFunction object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RFC Node</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RFC Node</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRFCNode(RFCNode object) {
		// This is the shared fallback for RFCParameter and RFCStructureField. It also runs first
		// for plain RFCNode objects.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDoc Listener</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDoc Listener</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseIDocListener(IDocListener object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RFC Exception</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RFC Exception</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRFCException(RFCException object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDoc Segment</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDoc Segment</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseIDocSegment(IDocSegment object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDoc</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDoc</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseIDoc(IDoc object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDoc Segment Field</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDoc Segment Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseIDocSegmentField(IDocSegmentField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDoc Parser</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDoc Parser</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseIDocParser(IDocParser object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDoc Acknowledgment</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDoc Acknowledgment</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseIDocAcknowledgment(IDocAcknowledgment object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDoc Confirmation</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDoc Confirmation</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseIDocConfirmation(IDocConfirmation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDoc Reader</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDoc Reader</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseIDocReader(IDocReader object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Dynamic Connection</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Dynamic Connection</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDynamicConnection(DynamicConnection object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Post IDoc</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Post IDoc</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePostIDoc(PostIDoc object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDoc Renderer</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDoc Renderer</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseIDocRenderer(IDocRenderer object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDoc Converter</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDoc Converter</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseIDocConverter(IDocConverter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T defaultCase(EObject object) {
		// This case is reached last on every path. Whatever it returns, null included, becomes the
		// result of doSwitch.
		return null;
	}
} //SapSwitch
