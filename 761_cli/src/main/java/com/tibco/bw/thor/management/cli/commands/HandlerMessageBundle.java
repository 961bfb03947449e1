/*
 * Holds the localized message constants that this package's handlers log with, backed by the named
 * resource bundle.
 */
package com.tibco.bw.thor.management.cli.commands;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class HandlerMessageBundle extends MessageBundle
{
  public static final String BUNDLE_NAME = "com.tibco.bw.thor.management.cli.commands.Resources";

  static {
    // Runs once at class load and hands this class to the base class's initializer, before any
    // code reads the constants below.
    initializeMessages(HandlerMessageBundle.class);
  }

  public static BundleMessage BW6_INFR_DEBUG_FORMAT1, BW6_INFR_ERROR_FORMAT, BW6_INFR_EXCP_FORMAT,  BW6_INFR_TRACE_FORMAT1;
  public static BundleMessage BW6_INFR_UNEXP_EXCP_FORMAT, BW6_INFR_WARN_FORMAT;
  
  public static BundleMessage BW6_INFR_READ_CFG, BW6_INFR_FILE_NOT_FOUND, BW6_INFR_LOG_CFG_ERROR;
  
  
  }
