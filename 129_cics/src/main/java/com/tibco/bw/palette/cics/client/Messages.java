/*
 * Localized message catalogue for the CICS client. Each BundleMessage field has no initializer;
 * the static block fills them by calling MessageBundle.initializeMessages on this class, and the
 * bundle is found under BUNDLE_NAME, which is the package name plus ".messages". Most messages
 * have a companion String ending in _ERROR_CODE that holds the code reported with it. The
 * non-final codes are assigned in the same static block right after that call, while four codes
 * are compile-time constants declared inline.
 */
package com.tibco.bw.palette.cics.client;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * @description Resource bundle containing messages and resource keys.
 */
public class Messages extends MessageBundle {

	//******************* Message Codes ********************************* 
	static final public String BUNDLE_NAME = Messages.class.getPackage().getName() + ".messages";
	/**
	 * Fields come in pairs, a message and a code named with the _ERROR_CODE suffix; every
	 * non-final code stays null until the static block has run.
	 */
	static public BundleMessage INVALID_MESSAGE_IDENTIFIER;
	static public String INVALID_MESSAGE_IDENTIFIER_ERROR_CODE;
	static public BundleMessage INVALID_ENCODING;
	static public String INVALID_ENCODING_ERROR_CODE;
	static public BundleMessage TRACE_GENERIC;
	static public String TRACE_GENERIC_ERROR_CODE ;

	static public BundleMessage ERROR_VERSION_MISMATCH;
	static public String ERROR_VERSION_MISMATCH_ERROR_CODE;
	static public BundleMessage ERROR_CICS_ENCODING;
	static public String ERROR_CICS_ENCODING_ERROR_CODE;
	static public BundleMessage ABEND_RUNNING_CICS_PROGRAM;
	static public String ABEND_RUNNING_CICS_PROGRAM_ERROR_CODE;
	static public BundleMessage ERROR_RUNNING_CICS_PROGRAM;
	static public String ERROR_RUNNING_CICS_PROGRAM_ERROR_CODE;
	static public BundleMessage ERROR_POOL_TIMEOUT;
	static public String ERROR_POOL_TIMEOUT_ERROR_CODE;
	static public BundleMessage ERROR_REGION_USAGE;
	static public String ERROR_REGION_USAGE_ERROR_CODE ;
	static public BundleMessage ERROR_REGION_USAGE1;
	static public String ERROR_REGION_USAGE1_ERROR_CODE;
	static public BundleMessage ERROR_FREE_CONNECTION;
	static public String ERROR_FREE_CONNECTION_ERROR_CODE;
	static public BundleMessage ERROR_CICS_EXEC;
	static public String ERROR_CICS_EXEC_ERROR_CODE;
	static public BundleMessage INFO_CICSTRAN_NOT_AUTH;
	static public String INFO_CICSTRAN_NOT_AUTH_ERROR_CODE ;
	/**
	 * This tester variant has no code field of its own.
	 */
	static public BundleMessage TESTER_INFO_CICSTRAN_NOT_AUTH;
	static public BundleMessage INFO_CICSTRAN_NOT_AVAIL;
	static public String INFO_CICSTRAN_NOT_AVAIL_ERROR_CODE;
	static public BundleMessage CONNECTION_ACQUIRED;
	/**
	 * Because these four codes are final compile-time constants, the compiler copies their values
	 * into the classes that use them, so a change here takes effect only after those classes are
	 * recompiled.
	 */
	static public final String CONNECTION_ACQUIRED_ERROR_CODE = "CICSPI-200200";
	static public BundleMessage CONNECTION_RETURNED;
	static public final String CONNECTION_RETURNED_ERROR_CODE = "CICSPI-200201";
	static public BundleMessage TRACE_SOCKET_WRITE;
	static public final String TRACE_SOCKET_WRITE_ERROR_CODE = "CICSPI-200010";
	static public BundleMessage TRACE_SOCKET_READ;
	static public final String TRACE_SOCKET_READ_ERROR_CODE = "CICSPI-200009";
	static public BundleMessage WARNING_POOLMANAGER;
	static public String WARNING_POOLMANAGER_ERROR_CODE ;
	static public BundleMessage ERROR_BUFFER_OVERRUN;
	static public String ERROR_BUFFER_OVERRUN_ERROR_CODE ;
	static public BundleMessage ERROR_INTERNAL;
	static public String ERROR_INTERNAL_ERROR_CODE ;

	//******************* Message Bundle Object Definitions ********************************* 

	static public BundleMessage DEBUG_MSG;
	static public BundleMessage TRACE_ERROR;
	static public BundleMessage TRACE_REMOTE;
	static public BundleMessage TRACE_SOCKET;
	static public BundleMessage TRACE_STATUS;
	static public BundleMessage TRACE_STATUS1;	
	static public BundleMessage TRACE_STATUS2;		

	/* declare all MessageBundle instances */
	static {
		/*
		 * The following method call initializes the public constants
		 */
		MessageBundle.initializeMessages(Messages.class);
		// Assigned after initializeMessages so that the bundle setup runs first; any new non-final
		// code must also be set in this block, or it stays null.
		INVALID_MESSAGE_IDENTIFIER_ERROR_CODE = "CICSPI-100002";
		INVALID_ENCODING_ERROR_CODE = "CICSPI-100100";	
		TRACE_GENERIC_ERROR_CODE = "CICSPI-200000";
		ERROR_VERSION_MISMATCH_ERROR_CODE = "CICSPI-100305";
		ERROR_CICS_ENCODING_ERROR_CODE= "CICSPI-100100";
		ABEND_RUNNING_CICS_PROGRAM_ERROR_CODE = "CICSPI-100001";
		ERROR_RUNNING_CICS_PROGRAM_ERROR_CODE = "CICSPI-100000";
		ERROR_POOL_TIMEOUT_ERROR_CODE= "CICSPI-100203";
		ERROR_REGION_USAGE_ERROR_CODE= "CICSPI-100306";
		ERROR_REGION_USAGE1_ERROR_CODE= "CICSPI-100307";
		ERROR_FREE_CONNECTION_ERROR_CODE = "CICSPI-100308";
		ERROR_CICS_EXEC_ERROR_CODE = "CICSPI-100201";
		INFO_CICSTRAN_NOT_AUTH_ERROR_CODE = "CICSPI-200019";
		INFO_CICSTRAN_NOT_AVAIL_ERROR_CODE = "CICSPI-200020";
		// Among the codes shown, error codes begin with CICSPI-1, info and trace codes with
		// CICSPI-2, and the pool manager warning with CICSPI-5.
		WARNING_POOLMANAGER_ERROR_CODE = "CICSPI-500001";
		ERROR_BUFFER_OVERRUN_ERROR_CODE = "CICSPI-100205";
		ERROR_INTERNAL_ERROR_CODE  = "CICSPI-100304";

	}



}
