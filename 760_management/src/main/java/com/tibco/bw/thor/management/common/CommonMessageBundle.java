/*
 * Holds the localized messages for this package as public static BundleMessage fields with no
 * initializer. The static block passes the class to MessageBundle.initializeMessages when the
 * class is initialized. That happens before any field, such as EAR_NOT_FOUND in BW6Module, is
 * first read by a caller.
 */
package com.tibco.bw.thor.management.common;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class CommonMessageBundle extends MessageBundle {

	  public static final String BUNDLE_NAME = "com.tibco.bw.thor.management.common.Resources";//$NON-NLS-1$

	  public static BundleMessage MOD_PROFILE_NOT_FOUND;
	  public static BundleMessage FU_NORM_ERROR;
	  public static BundleMessage FU_LOAD_PROP;
	  public static BundleMessage EAR_NOT_FOUND;
	  public static BundleMessage EAR_NOT_VALID;
	  public static BundleMessage EAR_FORMAT_NOT_VALID;
	  public static BundleMessage PROFILE_NOT_VALID;
	  public static BundleMessage UNKMOWN_PROFILE_PROPERTY;
	  public static BundleMessage BW6_INFR_INSTALL_BNDL_ERROR;
	  public static BundleMessage BW6_INFR_ERROR_FORMAT;
	  public static BundleMessage CONFIG_JSON_FILE_INVALID;
	  public static BundleMessage CONFIG_INI_FILE_INVALID;


	  static
	  {
	    MessageBundle.initializeMessages(CommonMessageBundle.class);
	  }
	}
