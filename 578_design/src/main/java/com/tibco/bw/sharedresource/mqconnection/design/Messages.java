/*
 * Holds the display texts for the MQ connection editor as public static fields. The static
 * initializer has Eclipse NLS load a properties bundle named after this package and fill in each
 * field whose name matches a key. Renaming a field therefore also means renaming its key in the
 * bundle.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

  /**
   * For this package the name resolves to
   * com.tibco.bw.sharedresource.mqconnection.design.messages, which is a messages bundle that sits
   * in the same package.
   */
  private static final String bundleName =  new StringBuilder(Messages.class.getPackage().getName())
  .append(".messages").toString();

  // Shared Resource fields
  public static String pluginBwmqHost;
  public static String pluginBwmqPort;

  public static String pluginBwmqUserid;
  public static String pluginBwmqPassword;

  public static String pluginBwmqPoolEnabled;
  public static String pluginBwmqPoolMax;
  public static String pluginBwmqPoolMaxUnused;
  public static String pluginBwmqPoolTimeout;
  public static String pluginBwmqPoolNoVerify;

  /**
   * Checkbox label for enabling TLS in the TLS section.
   */
  public static String pluginBwmqTLS;
  /**
   * Label for the SSL client configuration picker.
   */
  public static String pluginBwmqTLSConfiguration;
  public static String pluginBwmqBinding;
  public static String pluginBwmqQueueManagerName;
  public static String pluginBwmqServerChannelName;
  public static String pluginBwmqCctUrl;
  public static String pluginBwmqTestConnectionButton;

  public static String pluginBwmqHdrComp;
  public static String pluginBwmqMsgComp;

  /**
   * Label for the cipher text box in the TLS section.
   */
  public static String pluginBwmqCipher;
  public static String pluginBwmqHostTooltip;
  public static String pluginBwmqPortTooltip;

  public static String pluginBwmqUseridTooltip;
  public static String pluginBwmqPasswordTooltip;

  public static String pluginBwmqPoolEnabledTooltip;
  public static String pluginBwmqPoolMaxTooltip;
  public static String pluginBwmqPoolMaxUnusedTooltip;
  public static String pluginBwmqPoolTimeoutTooltip;
  public static String pluginBwmqPoolNoVerifyTooltip;

  /**
   * Each tooltip key is its label key with Tooltip added to the end.
   */
  public static String pluginBwmqTLSTooltip;
  public static String pluginBwmqTLSConfigurationTooltip;
  public static String pluginBwmqBindingTooltip;
  public static String pluginBwmqQueueManagerNameTooltip;
  public static String pluginBwmqServerChannelNameTooltip;
  public static String pluginBwmqCctUrlTooltip;
  public static String pluginBwmqTestConnectionButtonTooltip;
  public static String pluginBwmqHdrCompTooltip;
  public static String pluginBwmqMsgCompTooltip;

  public static String pluginBwmqCipherTooltip;

  /**
   * Display texts for the binding choices.
   */
  public static String pluginBwmqBindingLocal;
  public static String pluginBwmqBindingRemote;
  public static String pluginBwmqBindingCCT;

  static {
    // initialize resource bundle
    NLS.initializeMessages(bundleName, Messages.class);
  }

}
