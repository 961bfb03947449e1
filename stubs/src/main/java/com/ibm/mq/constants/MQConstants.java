// Stand-in for the MQ client's constants: only what the project calls (values are the stand-in's own, except where the callers name a number).
package com.ibm.mq.constants;

import java.lang.reflect.Field;

/** Options, message descriptor values, reason codes and connection property names. */
public interface MQConstants extends CMQC {

	int MQCC_OK = 0;
	int MQCC_WARNING = 1;
	int MQCC_FAILED = 2;

	// reason codes: the ones the callers compare with keep their numbers
	int MQRC_NONE = 0;
	int MQRC_CONNECTION_BROKEN = 2009;
	int MQRC_MAX_CONNS_LIMIT_REACHED = 2025;
	int MQRC_NO_MSG_AVAILABLE = 2033;
	int MQRC_NOT_AUTHORIZED = 2035;
	int MQRC_NOT_OPEN_FOR_INPUT = 2037;
	int MQRC_NOT_OPEN_FOR_OUTPUT = 2039;
	int MQRC_Q_MGR_NAME_ERROR = 2058;
	int MQRC_Q_MGR_NOT_AVAILABLE = 2059;
	int MQRC_UNKNOWN_OBJECT_NAME = 2085;
	int MQRC_HCONN_ERROR = 2018;
	int MQRC_HOBJ_ERROR = 2019;
	int MQRC_OPTION_NOT_VALID_FOR_TYPE = 2045;
	int MQRC_UNKNOWN_CHANNEL_NAME = 2540;
	int MQRC_INDEX_ERROR = 2393;
	int MQRC_Q_INDEX_TYPE_ERROR = 2394;
	int MQRC_PROPERTY_NOT_AVAILABLE = 2471;
	int MQRC_PROPERTY_TYPE_ERROR = 2473;

	int MQCNO_NONE = 0;
	int MQCO_NONE = 0;
	int MQCO_DELETE = 1;
	int MQCO_DELETE_PURGE = 2;

	int MQGMO_NO_WAIT = 0;
	int MQGMO_WAIT = 1;
	int MQGMO_SYNCPOINT = 2;
	int MQGMO_NO_SYNCPOINT = 4;
	int MQGMO_BROWSE_FIRST = 16;
	int MQGMO_BROWSE_NEXT = 32;
	int MQGMO_FAIL_IF_QUIESCING = 8192;
	int MQGMO_CONVERT = 16384;
	int MQGMO_LOGICAL_ORDER = 32768;
	int MQGMO_COMPLETE_MSG = 65536;
	int MQGMO_ALL_MSGS_AVAILABLE = 131072;
	int MQGMO_PROPERTIES_AS_Q_DEF = 1 << 20;
	int MQGMO_PROPERTIES_IN_HANDLE = 1 << 21;
	int MQGMO_PROPERTIES_FORCE_MQRFH2 = 1 << 22;
	int MQGMO_PROPERTIES_COMPATIBILITY = 1 << 23;

	int MQMO_NONE = 0;
	int MQMO_MATCH_MSG_ID = 1;
	int MQMO_MATCH_CORREL_ID = 2;
	int MQMO_MATCH_GROUP_ID = 4;

	int MQPMO_SYNCPOINT = 2;
	int MQPMO_NO_SYNCPOINT = 4;
	int MQPMO_DEFAULT_CONTEXT = 32;
	int MQPMO_NEW_MSG_ID = 64;
	int MQPMO_NEW_CORREL_ID = 128;
	int MQPMO_SET_IDENTITY_CONTEXT = 1024;
	int MQPMO_SET_ALL_CONTEXT = 2048;
	int MQPMO_FAIL_IF_QUIESCING = 8192;
	int MQPMO_LOGICAL_ORDER = 32768;
	int MQPMO_ASYNC_RESPONSE = 65536;
	int MQPMO_RETAIN = 2097152;

	int MQSO_CREATE = 2;
	int MQSO_RESUME = 4;
	int MQSO_DURABLE = 8;
	int MQSO_MANAGED = 32;
	int MQSO_NEW_PUBLICATIONS_ONLY = 262144;
	int MQSO_WILDCARD_CHAR = 1048576;
	int MQSO_WILDCARD_TOPIC = 2097152;
	int MQTOPIC_OPEN_AS_SUBSCRIPTION = 1;
	int MQTOPIC_OPEN_AS_PUBLICATION = 2;

	int MQMT_REQUEST = 1;
	int MQMT_REPLY = 2;
	int MQMT_REPORT = 4;
	int MQMT_DATAGRAM = 8;

	int MQPER_NOT_PERSISTENT = 0;
	int MQPER_PERSISTENT = 1;
	int MQPER_PERSISTENCE_AS_Q_DEF = 2;
	int MQPRI_PRIORITY_AS_Q_DEF = -1;
	int MQEI_UNLIMITED = -1;
	int MQWI_UNLIMITED = -1;

	int MQMF_NONE = 0;
	int MQMF_SEGMENTATION_ALLOWED = 1;
	int MQMF_SEGMENT = 2;
	int MQMF_LAST_SEGMENT = 4;
	int MQMF_MSG_IN_GROUP = 8;
	int MQMF_LAST_MSG_IN_GROUP = 16;
	char MQGS_NOT_IN_GROUP = ' ';
	char MQGS_MSG_IN_GROUP = 'G';
	char MQGS_LAST_MSG_IN_GROUP = 'L';
	char MQSS_NOT_A_SEGMENT = ' ';
	char MQSS_SEGMENT = 'S';
	char MQSS_LAST_SEGMENT = 'L';
	char MQSEG_INHIBITED = ' ';
	char MQSEG_ALLOWED = 'A';

	int MQRO_NONE = 0;
	int MQRO_PAN = 1;
	int MQRO_NAN = 2;
	int MQRO_PASS_CORREL_ID = 64;
	int MQRO_NEW_MSG_ID = 0;
	int MQRO_COA = 256;
	int MQRO_COA_WITH_DATA = 256 | 512;
	int MQRO_COA_WITH_FULL_DATA = 256 | 1024;
	int MQRO_COD = 2048;
	int MQRO_COD_WITH_DATA = 2048 | 4096;
	int MQRO_COD_WITH_FULL_DATA = 2048 | 8192;
	int MQRO_EXPIRATION = 16384;
	int MQRO_EXPIRATION_WITH_DATA = 16384 | 32768;
	int MQRO_EXPIRATION_WITH_FULL_DATA = 16384 | 65536;
	int MQRO_EXCEPTION = 131072;
	int MQRO_EXCEPTION_WITH_DATA = 131072 | 262144;
	int MQRO_EXCEPTION_WITH_FULL_DATA = 131072 | 524288;

	String MQFMT_NONE = "        ";
	String MQFMT_STRING = "MQSTR   ";
	String MQFMT_CICS = "MQCICS  ";

	int MQ_PROGRAM_NAME_LENGTH = 8;
	byte[] MQCI_NEW_SESSION = "AMQ!NEW_SESSION_CORRELID".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	byte[] MQCFAC_NONE = new byte[8];
	int MQCLT_PROGRAM = 1;
	int MQCODL_AS_INPUT = -1;
	int MQCUOWC_ONLY = 0x111;
	int MQCOMPHDR_SYSTEM = 8;
	int MQCOMPMSG_RLE = 1;
	int MQCOMPMSG_ZLIBFAST = 2;
	int MQCOMPMSG_ZLIBHIGH = 4;

	int MQIA_PLATFORM = 32;
	int MQIA_Q_TYPE = 20;
	int MQPL_ZOS = 1;
	int MQPL_UNIX = 3;
	int MQCA_Q_NAME = 2016;
	int MQCA_Q_MGR_NAME = 2015;
	int MQCA_DEAD_LETTER_Q_NAME = 2006;
	int MQCACF_Q_NAMES = 3011;
	int MQCMD_INQUIRE_Q_NAMES = 18;

	String HOST_NAME_PROPERTY = "hostname";
	String PORT_PROPERTY = "port";
	String CHANNEL_PROPERTY = "channel";
	String USER_ID_PROPERTY = "userID";
	String PASSWORD_PROPERTY = "password";
	String SSL_SOCKET_FACTORY_PROPERTY = "SSL Socket Factory";
	String SSL_CIPHER_SUITE_PROPERTY = "SSL Cipher Suite";
	String USE_MQCSP_AUTHENTICATION_PROPERTY = "Use MQCSP authentication";
	String USE_CSP_AUTHENTICATION_PROPERTY = "Use CSP authentication";
	String HEADER_COMPRESSION_PROPERTY = "Header Compression";
	String MESSAGE_COMPRESSION_PROPERTY = "Message Compression";

	/** The name of a reason code (MQRC_...), or its number when it has none here. */
	static String lookupReasonCode(int reason) {
		// Only the MQRC_ constants declared in this stub are searched, and the MQ client knows
		// many more reason codes by name. A reason not declared here comes back as its decimal
		// number: 2033 gives "MQRC_NO_MSG_AVAILABLE", but 2067 gives "2067". The queue manager
		// stub raises 2067 when an inquire selector is not known.
		for (Field field : MQConstants.class.getFields()) {
			try {
				if (field.getName().startsWith("MQRC_") && field.getInt(null) == reason) {
					return field.getName();
				}
			} catch (IllegalAccessException e) {
				break;
			}
		}
		return Integer.toString(reason);
	}
}
