/*
 * Byte keys, numbered 11 to 13, for a query activity's configuration: query type, subtype and
 * OAuth shared resource.
 */
package com.tibco.bw.tools.migrator.v6.palette.twitter.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface TwitterQueryActivityConfigProps
  extends CommonProps
{
  public static final byte QUERYTYPE = 11;
  public static final byte QUERYSUBTYPE = 12;
  public static final byte OAUTH_SHAREDRESOURCE = 13;
}
