/*
 * Holds the login settings for NetSuite calls: either email, account, password and role, or
 * consumer and token keys with an application id, chosen by authType, which starts as CREDENTIALS.
 * Most setters store their input as given. The key, secret and application id setters trim it, the
 * role setter strips a label prefix, and the string timeout setter ignores values that do not
 * parse. hashCode folds every field, secrets and session number included, into one space-joined
 * string, while toString shows only the non-secret fields.
 */
package com.tibco.bw.palette.netsuite.runtime.axis14;

import com.tibco.bw.palette.netsuite.model.common.NSVersion;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.Serializable;

/**
 *
 * @ClassName NSPassport
 * @Description store NetSuite auth information
 */
public class NSPassport implements Serializable {
  private String email;
  private String account;
  private String password;
  private String role;
  /**
   * Default is 20 * 60 = 1200; either setTimeout overload replaces it.
   */
  private int timeout = 20 * 60;
  private String endpointURL;
  private AuthType authType = AuthType.CREDENTIALS;
  private String applicataionId;

  private String consumerKey;
  private String consumerSecret;
  private String tokenKey;
  private String tokenSecret;


  private NSVersion version;

  /**
   * Read and written only through its accessors, but it is also part of hashCode, so two passports
   * that differ only here hash differently.
   */
  private int sessionNum;

  public int getSessionNum() {
    return sessionNum;
  }

  public void setSessionNum(int sessionNum) {
    this.sessionNum = sessionNum;
  }

  public NSVersion getVersion() {
    return version;
  }

  public void setVersion(NSVersion version) {
    this.version = version;
  }

  private static final long serialVersionUID = 4887613039092058535L;

  public String getRole() {
    return role;
  }

  public void setRole(String role) {
    // Stored after pickRoleValue, so getRole never returns null once this setter has run; a null
    // role reads back as an empty string.
    this.role = pickRoleValue(role);
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getAccount() {
    return account;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setPasswordEncrypted(String password) {
    // The raw value is stored first, so if decryption fails the field keeps the input while the
    // RuntimeException wrapping the cause propagates to the caller.
    this.password = password;
    try {
      this.password = String.valueOf(ObfuscationEngine.decrypt(password));
    } catch(AXSecurityException e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  @Override
  public String toString() {
    // Leaves out the password, both secrets and the endpoint; a null field prints as "null".
    return this.getEmail() + " " + this.getAccount() + " " + this.getRole() + " "
        + this.applicataionId + " " + this.getAuthType() + " " + this.getTokenKey() + " "
        + this.getConsumerKey();
  }

  @Override
  public int hashCode() {
    // The result is the String hash of this joined text, so the order and separators decide every
    // hash value; applicataionId is appended twice.
    StringBuffer sb = new StringBuffer();
    sb.append(this.email).append(" ").append(this.account).append("@").append(this.password)
        .append(" ").append(this.role).append(" ").append(this.sessionNum).append(" ")
        .append(this.applicataionId).append(" ").append(this.getAuthType()).append(" ")
        .append(this.getTokenKey()).append(" ").append(this.getTokenSecret()).append(" ")
        .append(this.getConsumerKey()).append(" ").append(this.getConsumerSecret()).append(" ")
        .append(this.applicataionId).append(" ").append(this.endpointURL);
    return sb.toString().hashCode();
  }
  public String getEndpointURL() {
    return endpointURL;
  }
  public void setEndpointURL(String endpointURL) {
    this.endpointURL = endpointURL;
  }
  public int getTimeout() {
    return timeout;
  }
  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }
  public void setTimeout(String timeout) {
    if (timeout != null) {
      try {
        // Accepts only integer text: "90" sets 90, while "abc" or "1.5" throws inside and the
        // previous value stays. A null argument is skipped the same way.
        this.timeout = new Integer(timeout).intValue();
      } catch (Throwable e) {
        // an unparsable value keeps the current timeout
      }
    }
  }
  /**
   * Keeps the text after the first " -- " and trims it, so "Administrator -- 3 " becomes "3"; the
   * +4 skips the separator's four characters. Without the separator the whole value is only
   * trimmed.
   */
  private String pickRoleValue(String role) {
    if (role == null) {
      return "";
    }
    if (role.indexOf(" -- ") != -1) {
      role = role.substring(role.indexOf(" -- ") + 4);
    }
    return role.trim();
  }
  /**
   * @return the authType
   */
  public AuthType getAuthType() {
    return authType;
  }
  /**
   * @param authType the authType to set
   */
  public void setAuthType(AuthType authType) {
    this.authType = authType;
  }
  /**
   * @param consumerKey the consumerKey to set
   */
  public void setConsumerKey(String consumerKey) {
    // Null is stored as null and other values lose surrounding whitespace, the same rule the
    // secret, token and application id setters follow.
    if (consumerKey != null) {
      consumerKey = consumerKey.trim();
    }
    this.consumerKey = consumerKey;
  }
  /**
   * @return the consumerSecret
   */
  public String getConsumerSecret() {
    return consumerSecret;
  }
  /**
   * @param consumerSecret the consumerSecret to set
   */
  public void setConsumerSecret(String consumerSecret) {
    if (consumerSecret != null) {
      consumerSecret = consumerSecret.trim();
    }
    this.consumerSecret = consumerSecret;
  }
  /**
   * @return the tokenKey
   */
  public String getTokenKey() {
    return tokenKey;
  }
  /**
   * @param tokenKey the tokenKey to set
   */
  public void setTokenKey(String tokenKey) {
    if (tokenKey != null) {
      tokenKey = tokenKey.trim();
    }
    this.tokenKey = tokenKey;
  }
  /**
   * @return the tokenSecret
   */
  public String getTokenSecret() {
    return tokenSecret;
  }
  /**
   * @param tokenSecret the tokenSecret to set
   */
  public void setTokenSecret(String tokenSecret) {
    if (tokenSecret != null) {
      tokenSecret = tokenSecret.trim();
    }
    this.tokenSecret = tokenSecret;
  }

  /**
   * @return the consumerKey
   */
  public String getConsumerKey() {
    return consumerKey;
  }
  /**
   * @return the applicataionId
   */
  public String getApplicataionId() {
    return applicataionId;
  }

  /**
   * @param applicataionId the applicataionId to set
   */
  public void setApplicataionId(String applicataionId) {
    if (applicataionId != null) {
      applicataionId = applicataionId.trim();
    }
    this.applicataionId = applicataionId;
  }

}
