/*
 * Declares the EMF model of a logging activity's settings: whether to suppress job information, a
 * role, a logger name, and an enhanced log control switch with a control-by string and a
 * control-by-event-type flag. Each property is a plain getter and setter pair, with no logic or
 * defaults here.
 */
package com.tibco.bw.palette.generalactivities.model;

import org.eclipse.emf.ecore.EObject;

public interface Log
  extends EObject
{
  public static final String copyright = "(c) Copyright 2008, Example Vendor Corp.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from Example Vendor\r\nCorp.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nExample Vendor Corp.\r\n";
  
  public abstract boolean isSuppressJobInfo();
  
  public abstract void setSuppressJobInfo(boolean value);
  
  public abstract String getRole();
  
  public abstract void setRole(String value);
  
  public abstract String getLoggerName();
  
  public abstract void setLoggerName(String value);
  
  public abstract boolean isEnhanceLogControl();
  
  public abstract void setEnhanceLogControl(boolean value);
  
  /**
   * The control-by string and the event-type flag sit beside the enhanced log control switch, but
   * the interface sets no rule linking them, so callers must decide when each applies.
   */
  public abstract String getControlBy();
  
  public abstract void setControlBy(String value);
  
  public abstract boolean isControlByEventType();
  
  public abstract void setControlByEventType(boolean value);
}
