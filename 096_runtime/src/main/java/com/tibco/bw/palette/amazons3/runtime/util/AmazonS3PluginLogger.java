/*
 * Wraps an ActivityLogger and checks each level's enabled flag before logging, so a disabled level
 * never reaches the underlying log call.
 */
package com.tibco.bw.palette.amazons3.runtime.util;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

public class AmazonS3PluginLogger
{
	  private ActivityLogger logger;
	  public AmazonS3PluginLogger(ActivityLogger logger) {
	    this.logger = logger;
	  }

	  /**
	   * params are passed unchanged to the logger for substitution into the bundle message.
	   */
	  public void trace(BundleMessage msg, Object... params) {
	    if (this.logger.isTraceEnabled())
	      this.logger.trace(msg, params);
	  }

	  public void debug(BundleMessage msg, Object... params)
	  {
	    if (this.logger.isDebugEnabled())
	    {
	      this.logger.debug(msg, params);
	    }
	  }

	  public void info(BundleMessage msg, Object... params) {
	    if (this.logger.isInfoEnabled())
	      this.logger.info(msg, params);
	  }

	  public void warn(BundleMessage msg, Object... params)
	  {
	    if (this.logger.isWarnEnabled())
	      this.logger.warn(msg, params);
	  }

	  public void error(BundleMessage msg, Object... params)
	  {
	    if (this.logger.isErrorEnabled())
	      this.logger.error(msg, params);
	  }
}
