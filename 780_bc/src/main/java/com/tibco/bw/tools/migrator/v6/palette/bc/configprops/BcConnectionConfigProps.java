/*
 * Lists the byte property ids of a connection configuration, numbered from 11 to 65 in declaration
 * order with no gaps. Blank lines split them into groups: general settings first, then the JDBC,
 * RV and JMS groups, each named by its prefix. All values are compile-time constants copied into
 * the classes that use them, so renumbering means recompiling each of those classes.
 */
package com.tibco.bw.tools.migrator.v6.palette.bc.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface BcConnectionConfigProps extends CommonProps {

	/**
	 * An id is unique only inside this type; the other property types in this package also start
	 * at 11 with different meanings, so an id only makes sense together with its type.
	 */
	public static final byte	INSTALLATION_NAME					= 11;
	public static final byte	PP_TRANSPORT						= 12;
	public static final byte	UPDATE_PP_TRANSPORT					= 13;
	public static final byte	PROTOCOL							= 14;
	public static final byte	IMPORTED_OPERATIONS					= 15;
	public static final byte	USE_SMART_ID						= 16;
	public static final byte	SMART_ID							= 17;
	public static final byte	SUPPORTS_TID						= 18;
	public static final byte	OP_INFO_LIST						= 19;
	public static final byte	SCHEMA_LIST							= 20;
	public static final byte	AE_INFO_LIST						= 21;

	/**
	 * The JDBC group uses 22 to 26, so a new general id cannot take any of those numbers without
	 * renumbering the groups that follow.
	 */
	public static final byte	JDBC_TYPE							= 22;
	public static final byte	JDBC_DRIVER							= 23;
	public static final byte	JDBC_URL							= 24;
	public static final byte	JDBC_USERNAME						= 25;
	public static final byte	JDBC_PASSWORD						= 26;

	/**
	 * The RV group covers 27 through 45, the largest block in this interface.
	 */
	public static final byte	RV_INSTALLATION_NAME				= 27;
	public static final byte	RV_SUBJECT_PREFIX					= 28;
	public static final byte	RV_SERVICE							= 29;
	public static final byte	RV_NETWORK							= 30;
	public static final byte	RV_DAEMON							= 31;
	public static final byte	RV_QUALITY_SERVICE					= 32;
	public static final byte	RV_AUTO_CONFIRM						= 33;
	public static final byte	RV_LOCAL_CM_NAME					= 34;
	public static final byte	RV_PREREGISTERED_BC_QUEUE_NAME		= 35;
	public static final byte	RV_USE_PROCESS_BASED_LEDGER			= 36;
	public static final byte	RV_FILE_BASED_LEDGER				= 37;
	public static final byte	RV_LOCAL_DISTRIBUTED_QUEUE_NAME		= 38;
	public static final byte	RV_QUEUE_SETTINGS					= 39;
	public static final byte	RV_WORKER_WEIGHT					= 40;
	public static final byte	RV_WORKER_TASKS						= 41;
	public static final byte	RV_SCHEDULER_WEIGHT					= 42;
	public static final byte	RV_SCHEDULER_HEARTBEAT				= 43;
	public static final byte	RV_SCHEDULER_ACTIVATION				= 44;
	public static final byte	RV_WORKER_COMPLETE_TIME				= 45;

	/**
	 * The JMS group runs from 46 to the last id, 65. A new id added at the end would be 66, still
	 * well under the byte maximum of 127.
	 */
	public static final byte	JMS_INSTALLATION_NAME				= 46;
	public static final byte	JMS_INSTALLATION_PREFIX				= 47;
	public static final byte	JMS_JMS_USERNAME					= 48;
	public static final byte	JMS_JMS_PASSWORD					= 49;
	public static final byte	JMS_JNDI_CONTEXT_FACTORY			= 50;
	public static final byte	JMS_JNDI_CONTEXT_URL				= 51;
	public static final byte	JMS_JNDI_USERNAME					= 52;
	public static final byte	JMS_JNDI_PASSWORD					= 53;
	public static final byte	JMS_TOPIC_CONNECTION_FACTORY		= 54;
	public static final byte	JMS_QUEUE_CONNECTION_FACTORY		= 55;
	public static final byte	JMS_AUTO_CONFIRM					= 56;
	public static final byte	JMS_AUTO_CREATE_DESTINATIONS		= 57;
	public static final byte	JMS_RECONNECT						= 58;
	public static final byte	JMS_RECONNECT_MAX_DURATION			= 59;
	public static final byte	JMS_SECURED							= 60;
	public static final byte	JMS_VERIFY_JMS_SERVER				= 61;
	public static final byte	JMS_TRUSTED_JMS_SERVER_CERTIFICATES	= 62;
	public static final byte	JMS_EXPECTED_JMS_SERVER_HOST_NAME	= 63;
	public static final byte	JMS_STRONG_CIPHERS_ONLY				= 64;
	public static final byte	JMS_USE_TRACE						= 65;

}
