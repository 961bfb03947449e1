/*
 * Describes the TCP palette's EMF metamodel: namespace constants, integer class IDs, per-class
 * feature IDs, accessors for EClass and EAttribute metadata, and a Literals interface caching
 * those objects. eINSTANCE is built by TcpPalettePackageImpl.init(), and every Literals field
 * reads from it, so the package is initialized before any literal is used. The validators in this
 * package use Literals attributes as keys for binding lookups. A subtype's feature IDs repeat its
 * supertype's IDs first and then append its own, and each feature count equals the number of IDs
 * declared for that class.
 */
package com.tibco.bw.palette.tcp.model.tcpPalette;

import com.tibco.bw.palette.tcp.model.tcpPalette.impl.TcpPalettePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * Package shared by all models in the TcpPalette model namespace
 */
public interface TcpPalettePackage extends EPackage {
	String eNAME = "tcpPalette"; 

	/**
	 * Namespace URI under which EMF identifies this package.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/tcp"; 
	
	String eNS_PREFIX = "tcpPalette"; 

	/**
	 * Calling init() in this initializer means the first access to the interface triggers package
	 * construction.
	 */
	TcpPalettePackage eINSTANCE = TcpPalettePackageImpl.init();

	// Class identifiers
	int READ_TCP_DATA = 0;

	int WRITE_TCP_DATA = 1;

	int TCP_RECEIVER = 2;

	int WAITFOR_TCP_REQUEST = 3;
	
	int TCP_OPEN_CONNECTION = 4;

	int TCP_CLOSE_CONNECTION = 5;

	/**
	 * TCP_DATA, TCP_CONNECTION_PROPS and TCP_EVENT_SOURCE are supertypes of other classes here and
	 * are numbered after the other six.
	 */
	int TCP_DATA = 6;
	
	int TCP_CONNECTION_PROPS = 7;
	
	int TCP_EVENT_SOURCE = 8;

	// Attribute identifiers for TCPData
	int TCP_DATA__TYPE = 0;

	int TCP_DATA__SEPARATOR = 1;

	int TCP_DATA__USER_DEFINED_SEPARATOR = 2;

	int TCP_DATA__ENCODING = 3;

	/**
	 * Four features, 0 to 3, which ReadTCPData and WriteTCPData reuse as their first IDs.
	 */
	int TCP_DATA_FEATURE_COUNT = 4;

	// Attribute identifiers for ReadTCPData
	int READ_TCP_DATA__TYPE = 0;

	int READ_TCP_DATA__SEPARATOR = 1;

	int READ_TCP_DATA__USER_DEFINED_SEPARATOR = 2;

	int READ_TCP_DATA__ENCODING = 3;

	/**
	 * ReadTCPData's own attributes start right after the four inherited TCPData IDs: BYTES_TO_READ
	 * is 4, TIMEOUT is 5, and the count is 6.
	 */
	int READ_TCP_DATA__BYTES_TO_READ = 4;

	int READ_TCP_DATA__TIMEOUT = 5;

	int READ_TCP_DATA_FEATURE_COUNT = 6;

	// Attribute identifiers for WriteTCPData
	int WRITE_TCP_DATA__TYPE = 0;

	int WRITE_TCP_DATA__SEPARATOR = 1;

	int WRITE_TCP_DATA__USER_DEFINED_SEPARATOR = 2;

	int WRITE_TCP_DATA__ENCODING = 3;

	/**
	 * WriteTCPData adds no attribute, so its count equals TCP_DATA_FEATURE_COUNT.
	 */
	int WRITE_TCP_DATA_FEATURE_COUNT = 4;
	
	// Attribute identifiers for TCPConnectionProps
	int TCP_CONNECTION_PROPS__HOST = 0;

	int TCP_CONNECTION_PROPS__PORT = 1;

	int TCP_CONNECTION_PROPS__ENABLE_DNS_LOOKUP = 2;

	int TCP_CONNECTION_PROPS__KEEP_ALIVE = 3;

	int TCP_CONNECTION_PROPS__SECURITY = 4;
	
	/**
	 * Five connection features that TCPEventSource, TCPReceiver and WaitforTCPRequest all keep as
	 * IDs 0 to 4.
	 */
	int TCP_CONNECTION_PROPS_FEATURE_COUNT = 5;
	
	// Attribute identifiers for TCPEventSource
	int TCP_EVENT_SOURCE__HOST = 0;

	int TCP_EVENT_SOURCE__PORT = 1;

	int TCP_EVENT_SOURCE__ENABLE_DNS_LOOKUP = 2;

	int TCP_EVENT_SOURCE__KEEP_ALIVE = 3;

	int TCP_EVENT_SOURCE__SECURITY = 4;
	
	/**
	 * TCPEventSource declares nothing new, so its IDs mirror TCPConnectionProps exactly.
	 */
	int TCP_EVENT_SOURCE_FEATURE_COUNT = 5;

	// Attribute identifiers for TCPReceiver
	int TCP_RECEIVER__HOST = 0;

	int TCP_RECEIVER__PORT = 1;

	int TCP_RECEIVER__ENABLE_DNS_LOOKUP = 2;

	int TCP_RECEIVER__KEEP_ALIVE = 3;

	int TCP_RECEIVER__SECURITY = 4;

	/**
	 * Receiver-specific features follow the five inherited ones, giving 5 and 6 and a count of 7.
	 */
	int TCP_RECEIVER__SEQUENCING_KEY = 5;

	int TCP_RECEIVER__CUSTOM_ID = 6;

	int TCP_RECEIVER_FEATURE_COUNT = 7;

	// Attribute identifiers for WaitforTCPRequest
	int WAITFOR_TCP_REQUEST__HOST = 0;

	int WAITFOR_TCP_REQUEST__PORT = 1;

	int WAITFOR_TCP_REQUEST__ENABLE_DNS_LOOKUP = 2;

	int WAITFOR_TCP_REQUEST__KEEP_ALIVE = 3;

	int WAITFOR_TCP_REQUEST__SECURITY = 4;

	/**
	 * IDs are scoped to their class, so sharing 5 and 6 with TCP_RECEIVER does not collide.
	 */
	int WAITFOR_TCP_REQUEST__CANDIDATE_EVENT_KEY = 5;

	int WAITFOR_TCP_REQUEST__EVENT_TIMEOUT = 6;

	int WAITFOR_TCP_REQUEST_FEATURE_COUNT = 7;

	// Attribute identifiers for TCPOpenConnection
	int TCP_OPEN_CONNECTION__LOCAL_HOST = 0;

	int TCP_OPEN_CONNECTION__TCP_CONNECTION = 1;

	int TCP_OPEN_CONNECTION__TIMEOUT = 2;

	/**
	 * TCPOpenConnection extends EObject directly, so its IDs start at 0 with nothing inherited.
	 */
	int TCP_OPEN_CONNECTION_FEATURE_COUNT = 3;

	/**
	 * Close connection declares no attributes, so its count is 0.
	 */
	int TCP_CLOSE_CONNECTION_FEATURE_COUNT = 0;

	// EClass and EAttribute references
	EClass getReadTCPData();

	/**
	 * Only attributes declared on a class get an accessor here; inherited ones are reached through
	 * the supertype, for example a receiver's host through getTCPConnectionProps_Host.
	 */
	EAttribute getReadTCPData_BytesToRead();

	EAttribute getReadTCPData_Timeout();

	/**
	 * No attribute accessors follow because WriteTCPData declares none of its own.
	 */
	EClass getWriteTCPData();

	EClass getTCPReceiver();

	EAttribute getTCPReceiver_SequencingKey();

	EAttribute getTCPReceiver_CustomId();

	EClass getWaitforTCPRequest();

	EAttribute getWaitforTCPRequest_CandidateEventKey();

	/**
	 * Event timeout is a String on the model, unlike the int timeouts of ReadTCPData and
	 * TCPOpenConnection.
	 */
	EAttribute getWaitforTCPRequest_EventTimeout();

	EClass getTCPOpenConnection();

	EAttribute getTCPOpenConnection_LocalHost();

	EAttribute getTCPOpenConnection_TcpConnection();

	EAttribute getTCPOpenConnection_Timeout();

	EClass getTCPCloseConnection();

	EClass getTCPData();

	EAttribute getTCPData_Type();
	
	EAttribute getTCPData_Separator();
	
	EAttribute getTCPData_UserDefinedSeparator();
	
	EAttribute getTCPData_Encoding();
	
	EClass getTCPConnectionProps();

	EAttribute getTCPConnectionProps_Host();

	EAttribute getTCPConnectionProps_Port();

	EAttribute getTCPConnectionProps_EnableDNSLookup();

	EAttribute getTCPConnectionProps_KeepAlive();

	EAttribute getTCPConnectionProps_Security();

	EClass getTCPEventSource();
	
	// Factory for the model associated with the package
	TcpPaletteFactory getTcpPaletteFactory();

	/**
	 * Meta objects for each class and attribute of the package.
	 */
	interface Literals {
		/**
		 * Each constant is evaluated once, when Literals is first initialized, by calling the
		 * matching accessor on eINSTANCE; every user then shares the same object.
		 */
		EClass READ_TCP_DATA = TcpPalettePackage.eINSTANCE.getReadTCPData();

		EAttribute READ_TCP_DATA__BYTES_TO_READ = TcpPalettePackage.eINSTANCE
				.getReadTCPData_BytesToRead();

		EAttribute READ_TCP_DATA__TIMEOUT = TcpPalettePackage.eINSTANCE
				.getReadTCPData_Timeout();

		EClass WRITE_TCP_DATA = TcpPalettePackage.eINSTANCE.getWriteTCPData();

		EClass TCP_RECEIVER = TcpPalettePackage.eINSTANCE.getTCPReceiver();

		EAttribute TCP_RECEIVER__SEQUENCING_KEY = TcpPalettePackage.eINSTANCE
				.getTCPReceiver_SequencingKey();

		EAttribute TCP_RECEIVER__CUSTOM_ID = TcpPalettePackage.eINSTANCE
				.getTCPReceiver_CustomId();

		EClass WAITFOR_TCP_REQUEST = TcpPalettePackage.eINSTANCE
				.getWaitforTCPRequest();

		EAttribute WAITFOR_TCP_REQUEST__CANDIDATE_EVENT_KEY = TcpPalettePackage.eINSTANCE
				.getWaitforTCPRequest_CandidateEventKey();

		EAttribute WAITFOR_TCP_REQUEST__EVENT_TIMEOUT = TcpPalettePackage.eINSTANCE
				.getWaitforTCPRequest_EventTimeout();

		EClass TCP_OPEN_CONNECTION = TcpPalettePackage.eINSTANCE
				.getTCPOpenConnection();

		EAttribute TCP_OPEN_CONNECTION__LOCAL_HOST = TcpPalettePackage.eINSTANCE
				.getTCPOpenConnection_LocalHost();

		EAttribute TCP_OPEN_CONNECTION__TCP_CONNECTION = TcpPalettePackage.eINSTANCE
				.getTCPOpenConnection_TcpConnection();

		EAttribute TCP_OPEN_CONNECTION__TIMEOUT = TcpPalettePackage.eINSTANCE
				.getTCPOpenConnection_Timeout();

		EClass TCP_CLOSE_CONNECTION = TcpPalettePackage.eINSTANCE
				.getTCPCloseConnection();

		EClass TCP_DATA = TcpPalettePackage.eINSTANCE
				.getTCPData();

		/**
		 * CommonTCPValidator passes this to ModelUtils.isEmpty, which looks up a property binding
		 * by the attribute's name.
		 */
		EAttribute TCP_DATA__TYPE = TcpPalettePackage.eINSTANCE
				.getTCPData_Type();
		
		EAttribute TCP_DATA__SEPARATOR = TcpPalettePackage.eINSTANCE
				.getTCPData_Separator();
		
		/**
		 * Its name keys the binding lookup for the user-defined separator check.
		 */
		EAttribute TCP_DATA__USER_DEFINED_SEPARATOR = TcpPalettePackage.eINSTANCE
				.getTCPData_UserDefinedSeparator();
		
		EAttribute TCP_DATA__ENCODING = TcpPalettePackage.eINSTANCE
				.getTCPData_Encoding();
		
		EClass TCP_CONNECTION_PROPS = TcpPalettePackage.eINSTANCE
				.getTCPConnectionProps();

		/**
		 * Both event source validators use this literal and the port literal for binding checks
		 * even though their models are TCPReceiver or WaitforTCPRequest, since the lookup uses
		 * only the attribute name.
		 */
		EAttribute TCP_CONNECTION_PROPS__HOST = TcpPalettePackage.eINSTANCE
				.getTCPConnectionProps_Host();

		EAttribute TCP_CONNECTION_PROPS__PORT = TcpPalettePackage.eINSTANCE
				.getTCPConnectionProps_Port();

		EAttribute TCP_CONNECTION_PROPS__ENABLE_DNS_LOOKUP = TcpPalettePackage.eINSTANCE
				.getTCPConnectionProps_EnableDNSLookup();

		EAttribute TCP_CONNECTION_PROPS__KEEP_ALIVE = TcpPalettePackage.eINSTANCE
				.getTCPConnectionProps_KeepAlive();

		EAttribute TCP_CONNECTION_PROPS__SECURITY = TcpPalettePackage.eINSTANCE
				.getTCPConnectionProps_Security();
		
		/**
		 * There are no attribute literals for TCPEventSource because it adds no attributes.
		 */
		EClass TCP_EVENT_SOURCE = TcpPalettePackage.eINSTANCE
				.getTCPEventSource();
	}
}
