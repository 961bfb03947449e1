/*
 * Gives each connection setting a distinct byte identifier. The twenty values run from 1 to 20 in
 * declaration order, with no gaps or repeats.
 */
package com.tibco.bw.sharedresource.mongodb.config;

public interface MongoDBConfigurationIDs{

	/**
	 * Interface fields are implicitly static and final compile-time constants. Values stay unique
	 * only if a new setting takes the next free number, 21.
	 */
	public static final byte PLAINURL = 1;
	public static final byte HOSTPORT = 2;
	public static final byte CONNECTIONURL = 3;	 
	public static final byte DATABASENAME = 4;		
	public static final byte CONNECTTIMEOUT = 5;		
	public static final byte SOCKETTIMEOUT = 6;		
	public static final byte MAXWAITTIME = 7;	
	public static final byte MAXPOOLSIZE = 8;		
	public static final byte CRCREDENTIAL = 9;				
	public static final byte USERNAME = 10;
	public static final byte PASSWORD = 11;	
	public static final byte SSL = 12;
	public static final byte TRUSTSTORE = 13;
	public static final byte TRUSTSTOREPASSWORD = 14;
	public static final byte KEYSTORE = 15;
	public static final byte KEYSTOREPASSWORD = 16;
	public static final byte X509CREDENTIAL = 17;
	public static final byte CLIENTCERTALIAS = 18;
	public static final byte KERBEROS= 19;
	public static final byte KERBEROSUSERNAME = 20;
}
