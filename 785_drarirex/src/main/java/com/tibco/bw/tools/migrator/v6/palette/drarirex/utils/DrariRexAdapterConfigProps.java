/*
 * Defines byte keys 11 to 19 for adapter connection settings. They extend the keys of CommonProps
 * and are used to look up values in a ConfigProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.utils;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * MigrationHelper.getSrFromAdpterService reads key 11 by its literal value, (byte) 11, and not
 * through the constant below, so renumbering these keys would break that lookup.
 */
public interface DrariRexAdapterConfigProps extends CommonProps{
	   //-----------------------------------------------  
    //  Adapter connection information  
    //-----------------------------------------------  
    
   public static final byte DRARIREX_CONFIG_APP_SERVER_NAME = 11;
         
    // PORT -.INT   
  public static final byte DRARIREX_CONFIG_PORT = 12;

   public static final byte DRARIREX_CONFIG_LOGIN = 13;

   // password -. password   
    public static final byte DRARIREX_CONFIG_PASSWORD = 14;
     
    public static final byte DRARIREX_CONFIG_USE_DOMAIN_CONNECT_PASSWORD = 15;
    // password   
    public static final byte DRARIREX_CONFIG_DOMAIN_CONNECT_PASSWORD = 16;
         
    // Reconnect attempts.INT   
    public static final byte DRARIREX_CONFIG_RECONNECT_ATTEMPTS = 17;
         
    // Time to sleep between reconnect attempts.INT   
    public static final byte DRARIREX_CONFIG_SLEEP_BETWEEN_RECONNECT_ATTEMPTS = 18;
         
   public static final byte DRARIREX_OUTBOUND_POLLING_INTERVAL = 19;

}
