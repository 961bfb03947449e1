/*
 * Byte codes for the EJB configuration settings, from context factory through test connection,
 * numbered 0x01 to 0x07 in declaration order.
 */
package com.tibco.bw.sharedresource.ejb.config;

public interface EJBConfigurationIDs {
    public static final byte CONTEXTFACTORY = 0x01;

    public static final byte CONTEXTURL = 0x02;

    public static final byte USERNAME = 0x03;

    public static final byte PASSWORD = 0x04;

    public static final byte MAXCONNECTION = 0x05;

    public static final byte CONNRETRIES = 0x06;

    public static final byte TESTCONNECTION = 0x07;

}
