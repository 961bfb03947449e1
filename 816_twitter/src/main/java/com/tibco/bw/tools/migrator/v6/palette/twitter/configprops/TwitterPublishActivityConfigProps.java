/*
 * Byte keys, numbered from 11, for a publish activity's configuration: its publish type and OAuth
 * shared resource.
 */
package com.tibco.bw.tools.migrator.v6.palette.twitter.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface TwitterPublishActivityConfigProps
  extends CommonProps
{
  public static final byte PUBLISHTYPE = 11;
  public static final byte OAUTH_SHAREDRESOURCE = 12;
}
