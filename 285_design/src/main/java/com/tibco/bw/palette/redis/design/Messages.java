/*
 * Supplies localized UI strings for the Redis design plug-in. When the class loads, the static
 * block has NLS fill each public static String field from the messages bundle, matching field
 * names to keys. getBundle gives direct access to the same bundle for lookups by key.
 */
package com.tibco.bw.palette.redis.design;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  private static final String BUNDLE_NAME = "com.tibco.bw.palette.redis.design.messages";

  /**
   * Looks the bundle up on each call rather than caching it.
   */
  public static ResourceBundle getBundle() {
    return ResourceBundle.getBundle(BUNDLE_NAME);
  }

  public static String REDISCOMMAND_CONNECTION;
  
  public static String REDISCOMMAND_DATATYPE;
  
  public static String REDISCOMMAND_COMMAND;
  
  public static String REDISCOMMAND_OPERATIONTYPE;
  
  public static String REDISCOMMAND_GENOPERATION;
  
  public static String REDISCOMMAND_PARAMETER4;
  
  public static String REDISCOMMAND_PARAMETER5;
  
  public static String REDISCOMMAND_PARAMETER6;
  
  public static String RedisModelHelper_DATATYPE_SET_KEYS_DISPLAY_label;
  
  public static String RedisModelHelper_DATATYPE_LIST_KEYS_DISPlAY_label;
  
  public static String RedisModelHelper_DATATYPE_SET_EXPIRY_DISPlAY_label;
  
  public static String RedisModelHelper_DATATYPE_GET_KEYS_DISPLAY_label;

  static {
    // Runs once at class load, so the fields hold their texts before any caller reads them.
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }
}
