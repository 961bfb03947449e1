/*
 * Byte keys under which the OAuth shared resource migrator reads the four credential values from a
 * resource's configuration props.
 */
package com.tibco.bw.tools.migrator.v6.palette.twitter.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface OAuthConfigProps
  extends CommonProps
{
  public static final byte CONSUMER_KEY = 11;
  public static final byte CONSUMER_KEY_SECRET = 12;
  public static final byte ACCESS_TOKEN = 13;
  public static final byte ACCESS_TOKEN_SECRET = 14;
}
