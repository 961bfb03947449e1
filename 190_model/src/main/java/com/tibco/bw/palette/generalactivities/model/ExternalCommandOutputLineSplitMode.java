package com.tibco.bw.palette.generalactivities.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * How the output of an external command is split into lines.
 */
public enum ExternalCommandOutputLineSplitMode implements Enumerator{
	
/**
 * Each mode carries a number, a name and a literal. Name and literal are equal for every mode
 * here, so get(String) and getByName accept the same text.
 */
NONE(1, "None", "None"), 

OS_DEFAULT(3, "OSDefault", "OSDefault"), 

USER_SPECIFIED(2, "UserSpecified", "UserSpecified");

	 public final static String copyright="(c) Copyright 2008, Sample Vendor Corp.  All rights reserved.\r\n"+
	"\r\n"+
	"LEGAL NOTICE:  This source code is provided to specific authorized end\r\n"+
	"users pursuant to a separate license agreement.  You MAY NOT use this\r\n"+
	"source code if you do not have a separate license from Sample Vendor\r\n"+
	"Corp.  Except as expressly set forth in such license agreement, this\r\n"+
	"source code, or any portion thereof, may not be used, modified,\r\n"+
	"reproduced, transmitted, or distributed in any form or by any means,\r\n"+
	"electronic or mechanical, without written permission from\r\n"+
	"Sample Vendor Corp.\r\n";

/**
 *	The 'NONE' literal VALUE
 */
public static final int NONE_VALUE = 1;

/**
 *	The 'OSDEFAULT' literal VALUE
 */
public static final int OS_DEFAULT_VALUE = 3;

/**
 *	The 'USERSPECIFIED' literal VALUE
 */
public static final int USER_SPECIFIED_VALUE = 2;

/**
 * An array of literal instances of the enumeration
 */
private static final ExternalCommandOutputLineSplitMode[] VALUES_ARRAY = new ExternalCommandOutputLineSplitMode[] { NONE, OS_DEFAULT, USER_SPECIFIED, };

/**
 * An immutable list of literal instances of the enumeration
 */
public static final List<ExternalCommandOutputLineSplitMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));



/**
 * Enum constructors are implicitly private; the three final fields are set only here.
 */
private ExternalCommandOutputLineSplitMode(int value,String name,String literal) {
	this.value = value;
	this.name = name;
	this.literal = literal;
}


/**
 * Returns the mode whose literal equals the given string, or null.
 */

public static ExternalCommandOutputLineSplitMode get(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
     ExternalCommandOutputLineSplitMode value = VALUES_ARRAY[i];
     // Matching goes through toString, which returns the literal. A null or unmatched argument
     // makes equals return false, so the loop ends at null rather than throwing.
     if (value.toString().equals(name)) {
      return value;
    }
   }
   return null;
}

/**
 * Returns the mode with the given name, or null.
 */

public static ExternalCommandOutputLineSplitMode getByName(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
     ExternalCommandOutputLineSplitMode value = VALUES_ARRAY[i];
     // The comparison is case-sensitive: "none" does not find NONE.
     if (value.getName().equals(name)) {
      return value;
    }
   }
   return null;
}

/**
 * Returns the mode with the given numeric value, or null.
 */

public static ExternalCommandOutputLineSplitMode get(int value) {
	// Case labels must be compile-time constants, which is why the *_VALUE fields are static final
	// ints rather than calls to getValue().
	switch (value) {
	case NONE_VALUE:
		return NONE;
	case OS_DEFAULT_VALUE:
		return OS_DEFAULT;
	case USER_SPECIFIED_VALUE:
		return USER_SPECIFIED;
	}
	// Any number without a case above yields null, so callers must check the result.
	return null;
}

private final int value;

private final String name;

private final String literal;

public int getValue(){
	return this.value;
}

public String getName(){
	return this.name;
}

public String getLiteral(){
	return this.literal;
}

/**
 * @return the literal of this mode
 */
public String toString()
{
  // Because toString returns the literal, get(m.toString()) returns m for every mode; the three
  // literals are distinct.
  return literal;
}

}
