/*
 * Enumerates how a repeating timer stops: never, after a number of occurrences, or at an end time.
 * Each constant is an EMF Enumerator whose name and literal are the same uppercase text, plus an
 * integer value. Lookup works by literal, by name or by integer, each returning null on no match.
 */
package com.tibco.bw.palette.generalactivities.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum TimerEndPolicy implements Enumerator
{
  NEVER(0, "NEVER", "NEVER"),
  
  OCCURRENCES(1, "OCCURRENCES", "OCCURRENCES"),
  
  END_TIME(3, "END_TIME", "END_TIME");
  
  public static final String copyright = "(c) Copyright 2008, Example Vendor Corp.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from Example Vendor\r\nCorp.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nExample Vendor Corp.\r\n";
  
  public static final int NEVER_VALUE = 0;
  
  public static final int OCCURRENCES_VALUE = 1;
  
  /**
   * The integer codes skip 2: END_TIME is 3, and get(int) maps only 0, 1 and 3, so get(2) returns
   * null; keep this constant, the constructor argument and the switch in agreement when adding
   * values.
   */
  public static final int END_TIME_VALUE = 3;
  
  private static final TimerEndPolicy[] VALUES_ARRAY = { NEVER, OCCURRENCES, END_TIME };
  
  public static final List<TimerEndPolicy> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
  
  /**
   * Because name and literal hold the same text, this and getByName return the same constant for
   * any input; matching is case-sensitive, so "never" yields null.
   */
  public static TimerEndPolicy get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; i++) {
      TimerEndPolicy result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }
  
  public static TimerEndPolicy getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; i++) {
      TimerEndPolicy result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }
  
  public static TimerEndPolicy get(int value)
  {
    switch (value) {
    case 0:  return NEVER;
    case 1:  return OCCURRENCES;
    case 3:  return END_TIME;
    }
    return null;
  }
  
  private final int value;
  
  private final String name;
  
  private final String literal;
  
  private TimerEndPolicy(int value, String name, String literal)
  {
    this.value = value;
    this.name = name;
    this.literal = literal;
  }
  

  public int getValue()
  {
    return value;
  }
  

  public String getName()
  {
    return name;
  }
  

  public String getLiteral()
  {
    return literal;
  }
  
  public String toString()
  {
    return literal;
  }
}
