/*
 * Declares the EMF model of a timer event source: whether it starts immediately or at a start
 * time, whether it runs once, the interval as a count with an IntervalUnit, an occurrence count,
 * an end time, and an end policy from TimerEndPolicy. TimerValidator reads runOnce, endPolicy,
 * startTime and endTime to check the end against the start.
 */
package com.tibco.bw.palette.generalactivities.model;

import java.util.Date;

import org.eclipse.emf.ecore.EObject;

public interface Timer
  extends EObject
{
  public static final String copyright = "(c) Copyright 2008, Example Vendor Corp.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from Example Vendor\r\nCorp.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nExample Vendor Corp.\r\n";
  
  public abstract boolean isStartImmediately();
  
  public abstract void setStartImmediately(boolean value);
  
  public abstract Date getStartTime();
  
  public abstract void setStartTime(Date value);
  
  public abstract boolean isRunOnce();
  
  public abstract void setRunOnce(boolean value);
  
  public abstract int getTimeInterval();
  
  public abstract void setTimeInterval(int value);
  
  public abstract IntervalUnit getIntervalUnit();
  
  public abstract void setIntervalUnit(IntervalUnit value);
  
  public abstract int getOccurrences();
  
  public abstract void setOccurrences(int value);
  
  /**
   * The end time is compared with the start time by TimerValidator only when runOnce is false and
   * the end policy is END_TIME.
   */
  public abstract Date getEndTime();
  
  public abstract void setEndTime(Date value);
  
  public abstract TimerEndPolicy getEndPolicy();
  
  public abstract void setEndPolicy(TimerEndPolicy value);
}
