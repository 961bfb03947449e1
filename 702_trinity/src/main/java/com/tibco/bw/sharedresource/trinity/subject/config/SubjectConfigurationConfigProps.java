/*
 * Defines numeric identifiers for the configuration properties of a subject configuration shared
 * resource, adding to those inherited from CommonProps. The values run from 11 to 44 with no gaps
 * or repeats. They are grouped by prefix into user identity, SSL, Kerberos, WS-Security and key
 * settings.
 */
package com.tibco.bw.sharedresource.trinity.subject.config;

import com.tibco.bw.config.CommonProps;

/**
 * Because every identifier is a byte, a new one must fit in the range -128 to 127 and must not
 * reuse a value already taken here.
 */
public interface SubjectConfigurationConfigProps
  extends CommonProps
{
  /**
   * The two user identity ids, 11 and 12, are the only ones with the USER_IDENTITY prefix. Every
   * later id carries the SUBJECT_IDENTITY prefix.
   */
  public static final byte USER_IDENTITY_CONFIGURATION__USERNAME = 11;
  public static final byte USER_IDENTITY_CONFIGURATION__USERPASSWORD = 12;

  /**
   * SSL settings take the values 13 through 21. The next two ids, 22 and 23, continue that block.
   */
  public static final byte SUBJECT_IDENTITY_CONFIGURATION__SSL_PROTOCOL = 13;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__SSL_PROVIDER = 14;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__SSL_CIPHER_STRENGTH = 15;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__SSL_EXPLICIT_CIPHERS = 16;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__SSL_HOSTNAME = 17;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__SSL_VERIFY_HOST = 18;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__SSL_VENDOR = 19;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__SSL_CLIENT_AUTH = 20;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS = 21;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__PREFER_STREAM_CIPHERS = 22;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = 23;

  /**
   * The Kerberos service principal name sits at 24, apart from the Kerberos principal pair at 42
   * and 43.
   */
  public static final byte SUBJECT_IDENTITY_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME = 24;

  /**
   * WS-Security settings occupy 25 through 39. The SOAP actor setting is placed later, at 44.
   */
  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM = 25;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM = 26;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_BSP_COMPLIANT = 27;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_STRICT_TIMESTAMP = 28;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_TIMESTAMP_TIME_TO_LIVE = 29;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_TIMESTAMP_FUTURE_TIME_TO_LIVE = 30;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION = 31;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_KEY_TYPE = 32;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_SIGNATURE_ALGORITHM = 33;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_DIGEST_ALGORITHM = 34;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_CANON_ALGORITHM = 35;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_TIME_TO_LIVE = 36;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_CERTIFICATE_REVOCATION_URL = 37;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_CERTIFICATE_REVOCATION_RELOAD_INTERVAL = 38;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN = 39;

  /**
   * Key alias and key password are numbered 40 and 41, between the WS-Security block and the
   * Kerberos principal pair.
   */
  public static final byte SUBJECT_IDENTITY_CONFIGURATION__KEY_ALIAS = 40;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__KEY_PASSWORD = 41;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__KERBEROS_PRINCIPAL = 42;

  public static final byte SUBJECT_IDENTITY_CONFIGURATION__KERBEROS_PRINCIPAL_PASSWORD = 43;

  /**
   * At 44, this is the highest identifier in the interface.
   */
  public static final byte SUBJECT_IDENTITY_CONFIGURATION__WSS_SOAP_ACTOR = 44;
}
