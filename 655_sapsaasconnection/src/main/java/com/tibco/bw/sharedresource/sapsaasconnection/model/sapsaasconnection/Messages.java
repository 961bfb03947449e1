package com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * This class contains the messages used in the <code>sapsaasconnection</code>
 * model.
 *
 * @generated
 */
public class Messages extends NLS {

  /**
   * The bundle name.
   *
   * @generated
   */
  private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.messages"; //$NON-NLS-1$

  /**
   * The message for an empty required value.
   *
   * @generated
   */
  public static String EMPTY_VALUE;

  static {
    // Initialize the message resource bundle.
    NLS.initializeMessages( BUNDLE_NAME, Messages.class );
  }

  public static ResourceBundle getBundle() {
    return ResourceBundle.getBundle( BUNDLE_NAME );
  }
}
