package com.tibco.bw.tools.migrator.v6.palette.mongodb;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *
 * Provides the externalized string loaded from 'messages'
 *
 */
public class Messages {

  /**
   * Fully qualified name of the properties bundle, resolved through the class loader.
   */
  private static final String BUNDLE_NAME =
    "com.tibco.bw.tools.migrator.v6.palette.mongodb.messages"; //$NON-NLS-1$

  /**
   * Loaded once when the class initialises; if the bundle is missing, initialisation fails and so
   * does every later getString call.
   */
  private static final ResourceBundle RESOURCE_BUNDLE =
    ResourceBundle.getBundle(BUNDLE_NAME);

  private Messages() {
  }

  /**
   * 
   * @param key a resource statement (i.e., a key) for which a string is being sought.
   * @return The value of the resource identified by above key.
   */
  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      // A missing key yields "!key!" instead of an exception, so an absent message shows up as
      // visible text in the migration log.
      return '!' + key + '!';
    }
  }
}
