/*
 * Holds two string constants with OAuth error text, collected in one place so other code can
 * compare against them.
 */
package com.tibco.bw.palette.salesforce.rest.exception;

public class OAuthExceptionCode {
    public static final String INVALID_GRANT = "invalid_grant";
    public static final String EXPIRED_JWT = "expired authorization code";
}
