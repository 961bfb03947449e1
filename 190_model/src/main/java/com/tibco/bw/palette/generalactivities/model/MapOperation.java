/*
 * Enumerates the nine operations a map activity can be configured with, as an EMF Enumerator
 * carrying an integer value, a capitalized name and a lowercase-first literal for each. Lookup
 * runs three ways: by literal through get(String), by name through getByName, and by integer
 * through get(int). Each lookup returns null when nothing matches. VALUES_ARRAY fixes the order
 * the string lookups scan and that VALUES exposes.
 */
package com.tibco.bw.palette.generalactivities.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum MapOperation implements Enumerator
{
  CREATE(0, "Create", "create"),
  
  PUT(1, "Put", "put"),
  
  GET(2, "Get", "get"),
  
  CLEAR(3, "Clear", "clear"),
  
  SIZE(4, "Size", "size"),
  
  CONTAINS_KEY(5, "ContainsKey", "containsKey"),
  
  CONTAINS_VALUE(6, "ContainsValue", "containsValue"),
  
  KEY_SET_ITERATOR(7, "KeySetIterator", "keySetIterator"),
  
  VALUES_ITERATOR(8, "ValuesIterator", "valuesIterator");
  
  public static final String copyright = "(c) Copyright 2008, Example Vendor Corp.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from Example Vendor\r\nCorp.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nExample Vendor Corp.\r\n";
  
  /**
   * Each integer code mirrors the constructor's first argument for its constant, so stored ints
   * can be compared against compile-time constants; keep them in step with the constants above and
   * the switch in get(int).
   */
  public static final int CREATE_VALUE = 0;
  
  public static final int PUT_VALUE = 1;
  
  public static final int GET_VALUE = 2;
  
  public static final int CLEAR_VALUE = 3;
  
  public static final int SIZE_VALUE = 4;
  
  public static final int CONTAINS_KEY_VALUE = 5;
  
  public static final int CONTAINS_VALUE_VALUE = 6;
  
  public static final int KEY_SET_ITERATOR_VALUE = 7;
  
  public static final int VALUES_ITERATOR_VALUE = 8;
  
  /**
   * Holds the constants in declaration order; VALUES wraps it read-only, so callers cannot reorder
   * or replace entries through the list.
   */
  private static final MapOperation[] VALUES_ARRAY =
    {
    CREATE, PUT, GET, CLEAR, SIZE, CONTAINS_KEY, CONTAINS_VALUE, KEY_SET_ITERATOR, VALUES_ITERATOR };
  
  public static final List<MapOperation> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
  
  /**
   * Matches against toString(), which returns the literal, so get("put") finds PUT but get("Put")
   * returns null; a null argument also yields null, since equals on a non-null string is false.
   */
  public static MapOperation get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; i++) {
      MapOperation result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }
  
  /**
   * Case-sensitive match on the capitalized name, so "ContainsKey" gives CONTAINS_KEY and
   * "containsKey" gives null.
   */
  public static MapOperation getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; i++) {
      MapOperation result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }
  
  public static MapOperation get(int value)
  {
    switch (value) {
    case 0:  return CREATE;
    case 1:  return PUT;
    case 2:  return GET;
    case 3:  return CLEAR;
    case 4:  return SIZE;
    case 5:  return CONTAINS_KEY;
    case 6:  return CONTAINS_VALUE;
    case 7:  return KEY_SET_ITERATOR;
    case 8:  return VALUES_ITERATOR;
    }
    return null;
  }
  
  private final int value;
  
  private final String name;
  
  private final String literal;
  
  private MapOperation(int value, String name, String literal)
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
