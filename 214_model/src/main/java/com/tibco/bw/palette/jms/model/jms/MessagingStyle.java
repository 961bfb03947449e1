package com.tibco.bw.palette.jms.model.jms;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Messaging Style</b></em>',
 * and utility methods for working with them.
 */
public enum MessagingStyle implements Enumerator
{
  /**
   * The '<em><b>Unified</b></em>' literal object.
   * @see #UNIFIED_VALUE
   */
  UNIFIED(0, "Unified", "Generic"),

  /**
   * The '<em><b>Queue</b></em>' literal object.
   * @see #QUEUE_VALUE
   */
  QUEUE(1, "Queue", "Queue"),

  /**
   * The '<em><b>Topic</b></em>' literal object.
   * @see #TOPIC_VALUE
   */
  TOPIC(2, "Topic", "Topic");

  /**
   * The '<em><b>Unified</b></em>' literal value.
   * @see #UNIFIED
   */
  public static final int UNIFIED_VALUE = 0;

  /**
   * The '<em><b>Queue</b></em>' literal value.
   * @see #QUEUE
   */
  public static final int QUEUE_VALUE = 1;

  /**
   * The '<em><b>Topic</b></em>' literal value.
   * @see #TOPIC
   */
  public static final int TOPIC_VALUE = 2;

  /**
   * An array of all the '<em><b>Messaging Style</b></em>' enumerators.
   */
  private static final MessagingStyle[] VALUES_ARRAY =
    new MessagingStyle[]
    {
      UNIFIED,
      QUEUE,
      TOPIC,
    };

  /**
   * A public read-only list of all the '<em><b>Messaging Style</b></em>' enumerators.
   */
  public static final List<MessagingStyle> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>Messaging Style</b></em>' literal with the specified literal value.
   * @param literal the literal.
   * @return the matching enumerator or <code>null</code>.
   */
  public static MessagingStyle get(String literal)
  {
    // Matching is on the literal, and for UNIFIED the literal is "Generic", not its name. So
    // get("Generic") returns UNIFIED and get("Unified") returns null.
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MessagingStyle result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    // Returns null when nothing matches and when literal is null.
    return null;
  }

  /**
   * Returns the '<em><b>Messaging Style</b></em>' literal with the specified name.
   * @param name the name.
   * @return the matching enumerator or <code>null</code>.
   */
  public static MessagingStyle getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MessagingStyle result = VALUES_ARRAY[i];
      // Matching is on the name, so getByName("Unified") returns UNIFIED while
      // getByName("Generic") returns null.
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Messaging Style</b></em>' literal with the specified integer value.
   * @param value the integer value.
   * @return the matching enumerator or <code>null</code>.
   */
  public static MessagingStyle get(int value)
  {
    // Only 0 to 2 are mapped; any other value returns null. The labels must stay equal to the
    // constructor values.
    switch (value)
    {
      case UNIFIED_VALUE: return UNIFIED;
      case QUEUE_VALUE: return QUEUE;
      case TOPIC_VALUE: return TOPIC;
    }
    return null;	
  }

  /**
   * The matching value of the enumerator.
   * @see #getValue()
   */
  private final int value;

  /**
   * The name of the enumerator.
   * @see #getName()
   */
  private final String name;

  /**
   * The literal value of the enumerator.
   * @see #getLiteral()
   */
  private final String literal;

  /**
   * Only this class can construct instances.
   */
  private MessagingStyle(int value, String name, String literal)
  {
    this.value = value;
    this.name = name;
    this.literal = literal;
  }

  /**
   * Returns the literal value of the enumerator, which is its string representation.
   */
  public String toString()
  {
    // Because toString returns the literal, UNIFIED prints as "Generic". Anything that logs or
    // concatenates it sees that text.
    return literal;
  }
  
  /**
   * Returns the integer value of the enumerator.
   */
  public int getValue()
  {
    return value;
  }

  /**
   * Returns the name of the enumerator.
   */
  public String getName()
  {
    return name;
  }

  /**
   * Returns the literal value of the enumerator, which is its string representation.
   */
  public String getLiteral()
  {
    return literal;
  }
  
} //MessagingStyle
