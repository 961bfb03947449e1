/*
 * Holds a user name, a password as bytes, and an auth scheme name that stays BASIC when null is
 * passed. The String constructor encodes the password as ISO-8859-1, where unmappable characters
 * become '?' bytes. The byte-array constructor keeps the caller's array, and getPassword returns
 * that same array.
 */
package com.tibco.bw.thor.management.client;

import java.nio.charset.Charset;

public final class Credentials
{
  private static final Charset charset = Charset.forName("iso-8859-1");
  private final String user;
  private final byte[] password;
  private String auth = "BASIC";

  public Credentials(String user, byte[] password, String auths)
  {
    this.user = user;
    this.password = password;
    if (auths != null)
    {
      this.auth = auths;
    }
  }

  public Credentials(String user, String password, String auths) {
    this.user = user;
    this.password = (password != null ? password.getBytes(charset) : null);
    if (auths != null)
    {
      this.auth = auths;
    }
  }

  public byte[] getPassword() {
    return this.password;
  }

  public String getUser() {
    return this.user;
  }

  public String getAuth() {
    return this.auth;
  }

}
