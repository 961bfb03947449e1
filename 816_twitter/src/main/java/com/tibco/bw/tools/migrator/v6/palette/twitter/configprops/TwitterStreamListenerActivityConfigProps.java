/*
 * Byte keys, numbered 11 to 18, for a stream listener activity's configuration: type, subtype,
 * OAuth shared resource, then closing limit, track, follow, location and replies.
 */
package com.tibco.bw.tools.migrator.v6.palette.twitter.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface TwitterStreamListenerActivityConfigProps
  extends CommonProps
{
  public static final byte STREAMTYPE = 11;
  public static final byte STREAMSUBTYPE = 12;
  public static final byte OAUTH_SHAREDRESOURCE = 13;
  public static final byte STREAMCLOSINGLIMIT = 14;
  public static final byte TRACK = 15;
  public static final byte FOLLOW = 16;
  public static final byte LOCATION = 17;
  public static final byte REPLIES = 18;
}
