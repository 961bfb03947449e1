/*
 * Adds listener keys, numbered from 31 upward, for event type, host, port, listener credentials,
 * SSL use and keystore. These sit on top of the activity keys it extends.
 */
package com.tibco.bw.plugin.v5.netsuite.config;

public interface RecordListenerActivityConfigProps extends NetsuiteConfigProps {
	
    byte EVENT_TYPE = (byte) 31;
    byte HOST_NAME = (byte) 32;
    byte LISTENER_PORT = (byte) 33;
    byte LISTENER_USER_NAME = (byte) 34;
    byte LISTENER_USER_PWD = (byte) 35;
    byte USE_SSL = (byte) 36;
    byte KEY_STORE_FILE = (byte) 37;
    byte KEY_STORE_PWD = (byte) 38;
    
}
