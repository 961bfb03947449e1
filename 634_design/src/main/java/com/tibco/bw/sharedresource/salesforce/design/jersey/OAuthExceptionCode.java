package com.tibco.bw.sharedresource.salesforce.design.jersey;

public interface OAuthExceptionCode {

  /**
   * We don't have valid authorization code
   */
  public static final String INVALID_GRANT = "invalid_grant";

  /**
   * The authorization code is expired
   */
  public static final String EXPIRED_JWT = "expired authorization code";
}
