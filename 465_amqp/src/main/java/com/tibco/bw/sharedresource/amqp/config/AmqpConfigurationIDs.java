/*
 * Gives the connection URL, host, user name and password configuration fields distinct byte
 * identifiers, 1 through 4.
 */
package com.tibco.bw.sharedresource.amqp.config;

public interface AmqpConfigurationIDs {

    public final static byte CONNECTIONURL = 1;
    
    public final static byte HOST = 2;
    
    public final static byte USERNAME = 3;
    
    public final static byte PASSWORD = 4;
}
