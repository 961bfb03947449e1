/*
 * Plug-in activator for the Redis design bundle. start records the running instance after the
 * superclass has started, and stop clears it before shutdown. getDefault returns null outside that
 * window.
 */
package com.tibco.bw.palette.redis.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Redis
  extends AbstractUIPlugin
{    
  /**
   * The plug-in ID
   */
  public static final String PLUGIN_ID = "com.tibco.bw.palette.redis.design";

  private static Redis instance;


  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
   */
  public void start(BundleContext context) throws Exception
  {
    super.start(context);
    instance = this;
  }

  public void stop(BundleContext context) throws Exception
  {
    Redis.instance = null;
    super.stop(context);
  }

  public static Redis getDefault() {
    return instance;
  }
}
