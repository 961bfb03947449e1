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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The Adapter Factory for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage
 */
public class TcpPaletteAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected static TcpPalettePackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public TcpPaletteAdapterFactory() {
		// The package reference is static, so every factory shares it. The first constructor call
		// fills it from eINSTANCE, and later calls keep the value they find.
		if (modelPackage == null) {
			modelPackage = TcpPalettePackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// This is an identity check: the package object itself counts as a type this factory
		// serves.
		if (object == modelPackage) {
			return true;
		}
		// An EObject qualifies only if its EClass sits directly in this package. An instance of a
		// class from another package returns false here even if that class extends a model class.
		// Any object that is not an EObject returns false.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected TcpPaletteSwitch<Adapter> modelSwitch =
		new TcpPaletteSwitch<Adapter>() {
			// Each case ignores its argument and just calls the matching createXXX method. A null
			// from that method makes the switch try the next supertype, then defaultCase. For
			// example, ReadTCPData tries createReadTCPDataAdapter, then createTCPDataAdapter, then
			// createEObjectAdapter.
			@Override
			public Adapter caseReadTCPData(ReadTCPData object) {
				return createReadTCPDataAdapter();
			}
			@Override
			public Adapter caseWriteTCPData(WriteTCPData object) {
				return createWriteTCPDataAdapter();
			}
			@Override
			public Adapter caseTCPReceiver(TCPReceiver object) {
				return createTCPReceiverAdapter();
			}
			@Override
			public Adapter caseWaitforTCPRequest(WaitforTCPRequest object) {
				return createWaitforTCPRequestAdapter();
			}
			@Override
			public Adapter caseTCPOpenConnection(TCPOpenConnection object) {
				return createTCPOpenConnectionAdapter();
			}
			@Override
			public Adapter caseTCPCloseConnection(TCPCloseConnection object) {
				return createTCPCloseConnectionAdapter();
			}
			@Override
			public Adapter caseTCPData(TCPData object) {
				return createTCPDataAdapter();
			}
			@Override
			public Adapter caseTCPConnectionProps(TCPConnectionProps object) {
				return createTCPConnectionPropsAdapter();
			}
			@Override
			public Adapter caseTCPEventSource(TCPEventSource object) {
				return createTCPEventSourceAdapter();
			}
			// This is reached when every more specific case gave null, or when the target's class
			// has no path into this package.
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, or this cast throws ClassCastException. A null target
		// passes the cast but fails inside doSwitch when it reads eClass().
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.tcp.model.tcpPalette.ReadTCPData <em>Read TCP Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.tcp.model.tcpPalette.ReadTCPData
	 */
	public Adapter createReadTCPDataAdapter() {
		// Returning null here defers to the supertype's adapter, TCPData. Override this to give
		// Read TCP Data objects their own adapter.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.tcp.model.tcpPalette.WriteTCPData <em>Write TCP Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.tcp.model.tcpPalette.WriteTCPData
	 */
	public Adapter createWriteTCPDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.tcp.model.tcpPalette.TCPReceiver <em>TCP Receiver</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.tcp.model.tcpPalette.TCPReceiver
	 */
	public Adapter createTCPReceiverAdapter() {
		// If this returns null, a TCPReceiver falls back to the TCPEventSource adapter, then the
		// TCPConnectionProps adapter, then the default.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.tcp.model.tcpPalette.WaitforTCPRequest <em>Wait for TCP Request</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.tcp.model.tcpPalette.WaitforTCPRequest
	 */
	public Adapter createWaitforTCPRequestAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.tcp.model.tcpPalette.TCPOpenConnection <em>TCP Open Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.tcp.model.tcpPalette.TCPOpenConnection
	 */
	public Adapter createTCPOpenConnectionAdapter() {
		// TCPOpenConnection has no model supertype, so a null here goes straight to
		// createEObjectAdapter.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.tcp.model.tcpPalette.TCPCloseConnection <em>TCP Close Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.tcp.model.tcpPalette.TCPCloseConnection
	 */
	public Adapter createTCPCloseConnectionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.tcp.model.tcpPalette.TCPData <em>TCP Data</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.tcp.model.tcpPalette.TCPData
	 */
	public Adapter createTCPDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.tcp.model.tcpPalette.TCPConnectionProps <em>TCP Connection Props</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.tcp.model.tcpPalette.TCPConnectionProps
	 */
	public Adapter createTCPConnectionPropsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.tcp.model.tcpPalette.TCPEventSource <em>TCP Event Source</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.tcp.model.tcpPalette.TCPEventSource
	 */
	public Adapter createTCPEventSourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// This is the last fallback. With every method left as shown, createAdapter returns null
		// for every target.
		return null;
	}

} //TcpPaletteAdapterFactory
