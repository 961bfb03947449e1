/*
 * Byte keys, numbered 11 to 13, for a search activity's configuration: search type, subtype and
 * OAuth shared resource.
 */
package com.tibco.bw.tools.migrator.v6.palette.twitter.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface TwitterSearchActivityConfigProps
  extends CommonProps
{
  public static final byte SEARCHTYPE = 11;
  public static final byte SEARCHSUBTYPE = 12;
  public static final byte OAUTH_SHAREDRESOURCE = 13;
}
