/*
 * Holds localized messages for this model, read from the bundle named by BUNDLE_NAME; the static
 * block fills the message fields when the class loads.
 */
package com.tibco.bw.palette.generalactivities.model;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ModelMessageBundle
  extends MessageBundle
{
  public static final String BUNDLE_NAME = "com.tibco.bw.palette.generalactivities.model.Resources";
  public static BundleMessage TIMER_ACTIVITY_ENDTIME_LESS_THAN_STARTTIME;
  
  static
  {
    initializeMessages(ModelMessageBundle.class);
  }
}
