package com.tibco.bw.palette.tcp.model.tcpPalette.util;

import com.tibco.bw.palette.tcp.model.tcpPalette.ReadTCPData;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPCloseConnection;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPConnectionProps;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPData;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPEventSource;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPOpenConnection;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPReceiver;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;
import com.tibco.bw.palette.tcp.model.tcpPalette.WaitforTCPRequest;
import com.tibco.bw.palette.tcp.model.tcpPalette.WriteTCPData;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage
 */
public class TcpPaletteSwitch<T> {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected static TcpPalettePackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public TcpPaletteSwitch() {
		// The model package is cached statically and shared by all switches. Only the first
		// constructor call reads eINSTANCE.
		if (modelPackage == null) {
			modelPackage = TcpPalettePackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public T doSwitch(EObject theEObject) {
		// A null object throws NullPointerException here. The dispatch starts from the object's
		// own runtime class.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Classes defined directly in this package dispatch by classifier ID. Any other class
		// climbs toward one that is.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed, so other supertypes of a multiply inherited
			// foreign class are never tried. A foreign class with no supertypes goes straight to
			// defaultCase.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		// These IDs must match the classifier IDs TcpPalettePackage gives each class. If the
		// package renumbers its classes, every case here has to move with it. An unknown ID falls
		// to defaultCase.
		switch (classifierID) {
			// Cases run from the most specific class up its supertypes, and the first non-null
			// result wins. ReadTCPData tries its own case, then TCPData, then the default.
			case 0: {
				// This cast holds only while the classifier ID matches theEObject's actual class.
				// A subclass passing a mismatched ID gets a ClassCastException.
				ReadTCPData readTCPData = (ReadTCPData)theEObject;
				T result = caseReadTCPData(readTCPData);
				if (result == null) result = caseTCPData(readTCPData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				WriteTCPData writeTCPData = (WriteTCPData)theEObject;
				T result = caseWriteTCPData(writeTCPData);
				if (result == null) result = caseTCPData(writeTCPData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// TCPReceiver reaches TCPConnectionProps only through TCPEventSource. A non-null
			// caseTCPEventSource therefore hides caseTCPConnectionProps for receivers.
			case 2: {
				TCPReceiver tcpReceiver = (TCPReceiver)theEObject;
				T result = caseTCPReceiver(tcpReceiver);
				if (result == null) result = caseTCPEventSource(tcpReceiver);
				if (result == null) result = caseTCPConnectionProps(tcpReceiver);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// WaitforTCPRequest follows the same chain as TCPReceiver: its own case, then event
			// source, then connection props.
			case 3: {
				WaitforTCPRequest waitforTCPRequest = (WaitforTCPRequest)theEObject;
				T result = caseWaitforTCPRequest(waitforTCPRequest);
				if (result == null) result = caseTCPEventSource(waitforTCPRequest);
				if (result == null) result = caseTCPConnectionProps(waitforTCPRequest);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Open and close connection have no model supertypes, so only their own case runs
			// before the default.
			case 4: {
				TCPOpenConnection tcpOpenConnection = (TCPOpenConnection)theEObject;
				T result = caseTCPOpenConnection(tcpOpenConnection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				TCPCloseConnection tcpCloseConnection = (TCPCloseConnection)theEObject;
				T result = caseTCPCloseConnection(tcpCloseConnection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				TCPData tcpData = (TCPData)theEObject;
				T result = caseTCPData(tcpData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				TCPConnectionProps tcpConnectionProps = (TCPConnectionProps)theEObject;
				T result = caseTCPConnectionProps(tcpConnectionProps);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// TCPEventSource itself extends TCPConnectionProps. That is why its subclasses above
			// end with caseTCPConnectionProps.
			case 8: {
				TCPEventSource tcpEventSource = (TCPEventSource)theEObject;
				T result = caseTCPEventSource(tcpEventSource);
				if (result == null) result = caseTCPConnectionProps(tcpEventSource);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// IDs outside 0 to 8 skip every typed case.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Read TCP Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Read TCP Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseReadTCPData(ReadTCPData object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Write TCP Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Write TCP Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseWriteTCPData(WriteTCPData object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>TCP Receiver</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>TCP Receiver</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTCPReceiver(TCPReceiver object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Waitfor TCP Request</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Waitfor TCP Request</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseWaitforTCPRequest(WaitforTCPRequest object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>TCP Open Connection</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>TCP Open Connection</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTCPOpenConnection(TCPOpenConnection object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>TCP Close Connection</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>TCP Close Connection</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTCPCloseConnection(TCPCloseConnection object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>TCP Data</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>TCP Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTCPData(TCPData object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>TCP Connection Props</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>TCP Connection Props</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTCPConnectionProps(TCPConnectionProps object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>TCP Event Source</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>TCP Event Source</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTCPEventSource(TCPEventSource object) {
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
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public T defaultCase(EObject object) {
		// This runs last in every chain. Its null becomes the result of doSwitch, so callers of
		// the base switch must handle null.
		return null;
	}

} //TcpPaletteSwitch
