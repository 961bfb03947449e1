/*
 * Assigns each SAP connection setting a distinct byte ID, numbered from 1 to 56 with no gaps or
 * repeats. The IDs are grouped by setting family: plain client fields, SNC client fields, the
 * MSGSERVER/LB_ group, then the C_, S_ and S_SNC_ groups, and finally the alias.
 */
package com.tibco.bw.sharedresource.sapconnection.config;

/**
 * The IDs follow the order of the SAPConnection getters up to sapConnAlias. Later attributes such
 * as languageCode, threadNum, source and the two connection strings have no ID here. A new ID must
 * stay unique and within byte range, which ends at 127.
 */
public interface SAPConnectionConfigurationIDs {

	  public static final byte CLIENTCONNNAME  = 1; 
	  public static final byte CONNTYPE = 2;
	  public static final byte CLIENT = 3;
	  public static final byte USERNAME = 4; 
	  public static final byte PASSWORD = 5; 
	  public static final byte LANGUAGE = 6; 
	  public static final byte MAXCONNECTIONS = 7; 
	  public static final byte ISCONNECTIONLESS  = 8; 
	  public static final byte MAXATTEMPTS  = 9; 
	  public static final byte RETRYINTERVAL = 10; 
	  /**
	   * The SNC IDs repeat the plain client connection fields and add mode, partnername, qop, lib,
	   * Bsso, SSOrecv and x509.
	   */
	  public static final byte RFCTRACE = 11; 
	  public static final byte USESAPGUI = 12; 
	  public static final byte CODEPAGE = 13; 
	  public static final byte APPSERVER = 14; 
	  public static final byte SYSTEMNUMBER = 15; 
	  
	  public static final byte SNC_APPSERVER = 16; 
	  public static final byte SNC_SYSTEMNUMBER = 17; 
	  public static final byte SNC_CLIENT = 18; 
	  public static final byte SNC_USERNAME = 19; 
	  public static final byte SNC_PASSWORD = 20;
	  public static final byte SNC_MODE = 21;
	  /**
	   * MSGSERVER through LB_PASSWORD form one group, whose client, user and password keep IDs
	   * separate from CLIENT, USERNAME and PASSWORD.
	   */
	  public static final byte SNC_PARTNERNAME = 22;
	  public static final byte SNC_QOP = 23;
	  public static final byte SNC_LIB = 24;
	  public static final byte SNC_BSSO = 25;
	  public static final byte SNC_SSORECV = 26;
	  public static final byte SNC_X509 = 27;
	  
	  public static final byte MSGSERVER = 28; 
	  public static final byte SYSTEMNAME = 29; 
	  public static final byte GROUPNAME = 30; 
	  public static final byte LB_CLIENT = 31;
	  public static final byte LB_USERNAME = 32; 
	  public static final byte LB_PASSWORD = 33;
	  public static final byte INBOUNDSERVICES = 34; 
	  public static final byte C_MAXCONNECTIONS = 35; 
	  public static final byte C_EXPIRATIONTIME = 36; 
	  public static final byte C_EXPIRATIONCHECKPERIOD = 37;
	  public static final byte C_SAPREPOSITORY_PROPERTY = 38;
	  public static final byte S_ENABLED = 39; 
	  public static final byte S_SERVERCONNNAME = 40;
	  public static final byte S_CONNTYPE = 41; 
	  /**
	   * The S_SNC_ IDs repeat the S_ gateway settings and add MYNAME; they have no user name or
	   * password of their own.
	   */
	  public static final byte S_BDYNAMICPOOL = 42;
	  public static final byte S_MAXCONNECTIONS = 43; 
	  public static final byte S_MAXRETRYINTERVAL = 44;
	  public static final byte S_RFCTRACE = 45; 
	  public static final byte S_PROGRAMID = 46;
	  public static final byte S_GATEWAYHOST = 47;
	  public static final byte S_GATEWAYSERVICE = 48;
	  
	  public static final byte S_SNC_PROGRAMID = 49; 
	  public static final byte S_SNC_GATEWAYHOST = 50;
	  public static final byte S_SNC_GATEWAYSERVICE = 51;
	  public static final byte S_SNC_MODE = 52;
	  public static final byte S_SNC_QOP = 53;
	  public static final byte S_SNC_MYNAME = 54;
	  public static final byte S_SNC_LIB = 55;
	  /**
	   * This is the highest ID in use, so the next setting added would take 57.
	   */
	  public static final byte SAPCONNALIAS = 56;

}
