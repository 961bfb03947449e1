/*
 * Session property keys 11 to 57 in one flat sequence; the Tibrv and EMS group comments only mark
 * ranges and do not start separate numberings, so every value must stay unique across the whole
 * interface.
 */
package com.tibco.bw.plugin.config.adapterresources;

import com.tibco.bw.plugin.config.CommonProps;

public interface GenericSessionConfigProps extends CommonProps{
	public static final byte SESSION_TYPE=(byte)11;
	
	//Tibrv
	public static final byte SERVICE=(byte)12;
	public static final byte NETWORK=(byte)13;
	public static final byte DAEMON=(byte)14;

	//Generic Tibrv
	public static final byte USE_SSL=(byte)15;
	public static final byte CM_NAME=(byte)16;
	public static final byte RELAY_AGENT=(byte)17;
	public static final byte LEDGER_FILE=(byte)18;
	public static final byte SYNCHRONOUS_LEDGER_WRITES=(byte)19;
	
	//EMS
	public static final byte DEFAULT_TIME_LIMIT=(byte)20;
	public static final byte REQUIRE_OLD_MESSAGES=(byte)21;
	public static final byte CLIENT_ID=(byte)22;

	//Generic EMS
	public static final byte JNDI_LOOKUPS=(byte)23;
	public static final byte CONNECTION_FACTORY_NAME=	(byte)24;
	/**
	 * Same name as AdapterServicesCommonConfigProps.CONNECTION_FACTORY_TYPE but value 25 rather
	 * than 18; the two are separate constants and cannot stand in for each other.
	 */
	public static final byte CONNECTION_FACTORY_TYPE=(byte)25;
	public static final byte CONNECTION_USER_NAME=(byte)26;
	public static final byte CONNECTION_PASSWORD=(byte)27;
	public static final byte PROVIDER_URL=(byte)28;
	public static final byte PROVIDER_CONTEXT_FACTORY=(byte)29;

	public static final byte SSL_TRUSTED_CERT=(byte)30;
	public static final byte SSL_IDENTITY=(byte)31;
	public static final byte SSL_TRACE=(byte)32;
	public static final byte SSL_DEBUG_TRACE=(byte)33;
	public static final byte SSL_VERIFY_HOST=(byte)34;
	public static final byte SSL_VERIFY_HOST_NAME=(byte)35;
	public static final byte SSL_EXPECTED_HOST_NAME=(byte)36;

	public static final byte SSL_PASSWORD=(byte)37;
	public static final byte SSL_CONNECTION_PASSWORD=(byte)38;
	
	public static final byte SSL_VENDOR=(byte)39;
	public static final byte SSL_TRUSTED=(byte)40;
	public static final byte SSL_ISSUER=(byte)41;
	public static final byte SSL_PRIVATE_KEY=(byte)42;
	
	public static final byte SSL_RENEGOTIATE_SIZE=(byte)43;
	public static final byte SSL_RENEGOTIATE_INTERVAL=(byte)44;
	public static final byte SSL_CIPHER_SUITES=(byte)45;
    /**
     * The keys from here on have no group heading but continue the same sequence.
     */
    public static final byte HOST = (byte)46;
    public static final byte PORT = (byte)47;
    public static final byte ENABLE_HTTP = (byte)48;
    /**
     * CMQ_NAME and the scheduler and worker keys repeat names from AEReceiverCommonConfigProps
     * with values one lower (49 to 55 here, 50 to 56 there), so these keys cannot be shared
     * between the two interfaces.
     */
    public static final byte CMQ_NAME = (byte)49;
    public static final byte COMPLETE_TIME = (byte)50;
    public static final byte SCHEDULER_WEIGHT = (byte)51;
    public static final byte SCHEDULER_HEART_BEAT = (byte)52;
    public static final byte SCHEDULER_ACTIVATION = (byte)53;
    public static final byte WORKER_WEIGHT = (byte)54;
    public static final byte WORKER_TASK = (byte)55;
    public static final  byte TRANSACTIONAL_NAME = (byte)56;
    /**
     * Highest key, 57; a byte holds at most 127, and a cast such as (byte)128 would wrap to -128.
     */
    public static final  byte OPERATION_TIMEOUT = (byte)57;
}
