package com.tibco.bw.palette.tcp.model.tcpPalette.impl;

import com.tibco.bw.palette.tcp.model.tcpPalette.ReadTCPData;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPCloseConnection;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPConnectionProps;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPData;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPEventSource;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPOpenConnection;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPReceiver;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPaletteFactory;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;
import com.tibco.bw.palette.tcp.model.tcpPalette.WaitforTCPRequest;
import com.tibco.bw.palette.tcp.model.tcpPalette.WriteTCPData;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * 
 * @generated NOT
 */
public class TcpPaletteFactoryImpl extends EFactoryImpl implements TcpPaletteFactory {
	/**
	 * Creates the default factory implementation.
	 * 
	 * 
	 * @generated NOT
	 */
	public static TcpPaletteFactory init() {
		try {
			TcpPaletteFactory theTcpPaletteFactory = (TcpPaletteFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/tcp"); 
			if (theTcpPaletteFactory != null) {
				return theTcpPaletteFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new TcpPaletteFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * 
	 * 
	 * @generated
	 */
	public TcpPaletteFactoryImpl() {
		super();
	}

	/**
	 * Creates an instance of the class
	 * 
	 * 
	 * @generated
	 */
	public EObject create(EClass eClass) {
		// classifier IDs as assigned in TcpPalettePackageImpl.createPackageContents()
		switch (eClass.getClassifierID()) {
			case 0: return createReadTCPData();
			case 1: return createWriteTCPData();
			case 2: return createTCPReceiver();
			case 3: return createWaitforTCPRequest();
			case 4: return createTCPOpenConnection();
			case 5: return createTCPCloseConnection();
			case 6: return createTCPData();
			case 7: return createTCPConnectionProps();
			case 8: return createTCPEventSource();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated NOT
	 */
	public ReadTCPData createReadTCPData() {
		ReadTCPDataImpl readTCPData = new ReadTCPDataImpl();
		return readTCPData;
	}

	/**
	 * @generated NOT
	 */
	public WriteTCPData createWriteTCPData() {
		WriteTCPDataImpl writeTCPData = new WriteTCPDataImpl();
		return writeTCPData;
	}

	/**
	 * @generated NOT
	 */
	public TCPReceiver createTCPReceiver() {
		TCPReceiverImpl tcpReceiver = new TCPReceiverImpl();
		return tcpReceiver;
	}

	/**
	 * @generated NOT
	 */
	public WaitforTCPRequest createWaitforTCPRequest() {
		WaitforTCPRequestImpl waitforTCPRequest = new WaitforTCPRequestImpl();
		return waitforTCPRequest;
	}

	/**
	 * @generated NOT
	 */
	public TCPOpenConnection createTCPOpenConnection() {
		TCPOpenConnectionImpl tcpOpenConnection = new TCPOpenConnectionImpl();
		return tcpOpenConnection;
	}

	/**
	 * @generated NOT
	 */
	public TCPCloseConnection createTCPCloseConnection() {
		TCPCloseConnectionImpl tcpCloseConnection = new TCPCloseConnectionImpl();
		return tcpCloseConnection;
	}

	/**
	 * @generated NOT
	 */
	public TCPData createTCPData() {
		TCPDataImpl tcpData = new TCPDataImpl();
		return tcpData;
	}

	/**
	 * @generated
	 */
	public TCPConnectionProps createTCPConnectionProps() {
		TCPConnectionPropsImpl tcpConnectionProps = new TCPConnectionPropsImpl();
		return tcpConnectionProps;
	}

	/**
	 * @generated
	 */
	public TCPEventSource createTCPEventSource() {
		TCPEventSourceImpl tcpEventSource = new TCPEventSourceImpl();
		return tcpEventSource;
	}

	/**
	 * Returns the package supported by this factory.
	 * 
	 * 
	 * @generated
	 */
	public TcpPalettePackage getTcpPalettePackage() {
		return (TcpPalettePackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static TcpPalettePackage getPackage() {
		return TcpPalettePackage.eINSTANCE;
	}

} //TcpPaletteFactoryImpl
