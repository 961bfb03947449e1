/*
 * Declares 24 byte-valued configuration keys, numbered 11 through 34 with no gaps, one for each
 * Siebel adapter setting: host, enterprise server, object manager, transport, login and passwords,
 * retries, tracing, HTTP and HTTPS ports and encodings, SSL certificate and key store, and JMS
 * queues. Any type implementing it also inherits the members of CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.utils;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface SiebelAdapterConfigProps
  extends CommonProps
{
  /**
   * As byte constants, these keys are limited to the range -128 to 127. The next unused value in
   * this sequence is 35.
   */
  public static final byte SBL_CONFIG_HOST = 11;
  public static final byte SBL_CONFIG_ENT_SERVER = 12;
  public static final byte SBL_CONFIG_OBJ_MANAGER = 13;
  public static final byte SBL_CONFIG_TRANSPORT = 14;
  public static final byte SBL_CONFIG_ENCRYPTION = 15;
  public static final byte SBL_CONFIG_COMPRESSION = 16;
  public static final byte SBL_CONFIG_LOGIN = 17;
  public static final byte SBL_CONFIG_PWD = 18;
  public static final byte SBL_CONFIG_RETRYTOTAL = 19;
  public static final byte SBL_CONFIG_SLEEP_BTWN_RETRIES = 20;
  public static final byte SBL_CONFIG_TRACEON = 21;
  public static final byte SBL_CONFIG_TRACEFILE = 22;
  public static final byte SBL_CONFIG_HTTP_PORT = 23;
  public static final byte SBL_CONFIG_LANG_ENCODING = 24;
  public static final byte SBL_CONFIG_USE_SSL = 25;
  public static final byte SBL_CONFIG_HTTPS_PORT = 26;
  public static final byte SBL_CONFIG_HTTPS_LANG_ENCODING = 27;
  public static final byte SBL_CONFIG_CERT_PATH = 28;
  public static final byte SBL_CONFIG_KEY_PWD = 29;
  public static final byte SBL_CONFIG_KEYSTORE_PWD = 30;
  public static final byte SBL_CONFIG_USE_JMS_INT = 31;
  public static final byte SBL_CONFIG_QUEUELISTEN = 32;
  public static final byte SBL_CONFIG_QUEUEREPLY = 33;
  public static final byte SBL_CONFIG_ENCODING = 34;
}
