/*
 * Base keys 11 to 42 for the adapter activity interfaces; AEPublisherCommonConfigProps and
 * AEReceiverCommonConfigProps both continue from 43 on top of this, so their keys overlap each
 * other but not these.
 */
package com.tibco.bw.plugin.config.ae;

import com.tibco.bw.plugin.config.CommonProps;

public interface AECommonConfigProps  extends CommonProps{
	
	public static final byte  ADAPTER_SERVICE=(byte)11;
	public static final byte  TRANSPORT_TYPE=(byte)12;
	public static final byte  SUBJECT=(byte)13;
	

	//Tibrv Common
	public static final byte  SERVICE=(byte)14;
	public static final byte  NETWORK=(byte)15;
	public static final byte  DAEMON=(byte)16;
	
	
	//Generic Tibrv
	public static final byte  USE_SSL=(byte)17;
	public static final byte  CM_NAME=(byte)18;
	/**
	 * Values here differ from keys with the same name in GenericSessionConfigProps, for example
	 * DEFAULT_TIME_LIMIT is 23 here and 20 there, so each set needs its own constants.
	 */
	public static final byte  PREREGISTER_LISTENERS=(byte)19;
	public static final byte  RELAY_AGENT=(byte)20;
	public static final byte  LEDGER_FILE=(byte)21;
	public static final byte  SYNC_LEDGER=(byte)22;
	
	//EMS Common
	public static final byte  DEFAULT_TIME_LIMIT=(byte)23;
	public static final byte  REQUIRE_OLD_MESSAGES=(byte)24;
	public static final byte  QUEUE=(byte)25;
	public static final byte  TOPIC=(byte)26;
	public static final byte  AUTO_AGENT_CLIENT_ID=(byte)27;
	public static final byte  CLIENT_ID=(byte)28;
	
	//Generic EMS
	public static final byte  JNDI_LOOKUPS=(byte)29;
	public static final byte  QUEUE_CONNECTION_FACTORY_NAME=(byte)30;
	public static final byte  TOPIC_CONNECTION_FACTORY_NAME=(byte)31;
	public static final byte  CONNECTION_USER_NAME=(byte)32;
	public static final byte  CONNECTION_PASSWORD=(byte)33;
	public static final byte  PROVIDER_URL=(byte)34;	
	public static final byte  JMS_APPLICATION_PROPERTIES=(byte)35;
		
	/**
	 * The SSL keys continue the same sequence after the EMS group; 42 is the last, and both
	 * subinterfaces rely on this by starting at 43.
	 */
	public static final byte  SSL_TRUSTED_CERT=(byte)36;
	public static final byte  SSL_IDENTITY=(byte)37;
	public static final byte  SSL_TRACE=(byte)38;
	public static final byte  SSL_DEBUG_TRACE=(byte)39;
	public static final byte  SSL_VERIFY_HOST_NAME=(byte)40;
	public static final byte  SSL_STRONG_CIPHER_SUITES_ONLY=(byte)41;
	public static final byte  SSL_EXPECTED_HOST_NAME=(byte)42;

}
