/*
 * Numbers the shared JMS connection settings with consecutive byte codes from 0x0B (11) through
 * 0x24 (36). They form groups in order: credentials and client identity, SSL options, JNDI lookup,
 * and connection factory choices. A separate set of value-type tags from 0x0 to 0x8 follows, with
 * the same values as those in JMSAppPropConfigProps.
 */
package com.tibco.bw.plugin.config.jms;

import com.tibco.bw.plugin.config.CommonProps;

public interface JMSSharedConnectionConfigProps extends CommonProps{
  public static final byte USER_NAME =0x0B;

  public static final byte PASSWORD = 0x0C;

  public static final byte CLIENT_ID = 0x0D;

  public static final byte AUTO_GENERATE_CLIENT_ID  =0x0E;;

  /**
   * The SSL settings fill 0x0F (15) through 0x17 (23) with no gaps.
   */
  public static final byte USE_SSL= 0x0F;

  public static final byte CONNECTION_FACTORY_SSL_PASSWORD = 0x10;

  public static final byte SSL_TRACE = 0x11;

  public static final byte SSL_DEBUG_TRACE =0x12;

  public static final byte SSL_VERIFY_HOST_NAME =0x13;

  public static final byte SSL_STRONG_CIPHER_SUITES_ONLY = 0x14;
  public static final byte SSL_CERT = 0x15;
  public static final byte SSL_IDENTITY = 0x16;
  public static final byte SSL_EXPECTED_HOST_NAME = 0x17;
  
  /**
   * The JNDI settings continue the run at 0x18 (24) and end at 0x22 (34). The doubled semicolon
   * after TOPIC_FACTORY_NAME leaves its value at 0x1C (28).
   */
  public static final byte USE_JNDI = 0x18; 
  public static final byte PROVIDER_URL = 0x19;
  public static final byte JNDI_CONTEXT_URL = 0x1A;
  public static final byte JNDI_CONTEXT_FACTORY = 0x1B;
  public static final byte TOPIC_FACTORY_NAME = 0x1C;; 
  public static final byte QUEUE_FACTORY_NAME = 0x1D;
  public static final byte JNDI_USER_NAME = 0x1E;
  public static final byte JNDI_PASSWORD = 0x1F; 
  public static final byte JNDI_PROPERTIES = 0x20; 
  public static final byte USE_SHARED_JNDI_CONFIG = 0x21;
  public static final byte JNDI_CONFIGURATION = 0x22; 
  
  /**
   * The two factory flags take 0x23 (35) and 0x24 (36), the highest codes here, well under the
   * signed byte limit of 127.
   */
  public static final byte USE_XA_CF = 0x23;
  public static final byte USE_UFO_CF = 0x24;
  
  /**
   * These tags sit below the first setting code, 0x0B, so no tag shares a value with a setting
   * code in this interface.
   */
  public static final byte BOOLEAN = 0x0;
  public static final byte BYTE = 0x1;
  public static final byte SHORT = 0x2;
  public static final byte CHAR = 0x3;
  public static final byte INT = 0x4;
  public static final byte LONG = 0x5;
  public static final byte FLOAT = 0x6;
  public static final byte DOUBLE = 0x7;
  public static final byte STRING = 0x8;
  
  
}
