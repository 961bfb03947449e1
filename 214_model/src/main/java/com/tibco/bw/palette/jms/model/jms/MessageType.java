package com.tibco.bw.palette.jms.model.jms;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Message Type</b></em>',
 * and utility methods for working with them.
 */
public enum MessageType implements Enumerator
{
  /**
   * The '<em><b>Text</b></em>' literal object.
   * @see #TEXT_VALUE
   */
  TEXT(0, "Text", "Text"),

  /**
   * The '<em><b>Bytes</b></em>' literal object.
   * @see #BYTES_VALUE
   */
  BYTES(1, "Bytes", "Bytes"),

  /**
   * The '<em><b>Map</b></em>' literal object.
   * @see #MAP_VALUE
   */
  MAP(2, "Map", "Map"),

  /**
   * The '<em><b>Object</b></em>' literal object.
   * @see #OBJECT_VALUE
   */
  OBJECT(3, "Object", "Object"),

  /**
   * The '<em><b>Object Ref</b></em>' literal object.
   * @see #OBJECT_REF_VALUE
   */
  OBJECT_REF(4, "ObjectRef", "Object Ref"),

  /**
   * The '<em><b>Simple</b></em>' literal object.
   * @see #SIMPLE_VALUE
   */
  SIMPLE(5, "Simple", "Simple"),

  /**
   * The '<em><b>Stream</b></em>' literal object.
   * @see #STREAM_VALUE
   */
  STREAM(6, "Stream", "Stream"),

  /**
   * The '<em><b>XML Text</b></em>' literal object.
   * @see #XML_TEXT_VALUE
   */
  XML_TEXT(7, "XMLText", "XML Text");

  /**
   * The '<em><b>Text</b></em>' literal value.
   * @see #TEXT
   */
  public static final int TEXT_VALUE = 0;

  /**
   * The '<em><b>Bytes</b></em>' literal value.
   * @see #BYTES
   */
  public static final int BYTES_VALUE = 1;

  /**
   * The '<em><b>Map</b></em>' literal value.
   * @see #MAP
   */
  public static final int MAP_VALUE = 2;

  /**
   * The '<em><b>Object</b></em>' literal value.
   * @see #OBJECT
   */
  public static final int OBJECT_VALUE = 3;

  /**
   * The '<em><b>Object Ref</b></em>' literal value.
   * @see #OBJECT_REF
   */
  public static final int OBJECT_REF_VALUE = 4;

  /**
   * The '<em><b>Simple</b></em>' literal value.
   * @see #SIMPLE
   */
  public static final int SIMPLE_VALUE = 5;

  /**
   * The '<em><b>Stream</b></em>' literal value.
   * @see #STREAM
   */
  public static final int STREAM_VALUE = 6;

  /**
   * The '<em><b>XML Text</b></em>' literal value.
   * @see #XML_TEXT
   */
  public static final int XML_TEXT_VALUE = 7;

  /**
   * An array of all the '<em><b>Message Type</b></em>' enumerators.
   */
  private static final MessageType[] VALUES_ARRAY =
    new MessageType[]
    {
      TEXT,
      BYTES,
      MAP,
      OBJECT,
      OBJECT_REF,
      SIMPLE,
      STREAM,
      XML_TEXT,
    };

  /**
   * A public read-only list of all the '<em><b>Message Type</b></em>' enumerators.
   */
  public static final List<MessageType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>Message Type</b></em>' literal with the specified literal value.
   * @param literal the literal.
   * @return the matching enumerator or <code>null</code>.
   */
  public static MessageType get(String literal)
  {
    // Matches on the display literal returned by toString(), not the name, so "Object Ref" finds
    // OBJECT_REF while "ObjectRef" does not. The scan covers all eight entries in order.
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MessageType result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    // Reached for an unknown literal and also for null, because equals(null) is always false, so
    // callers must handle null.
    return null;
  }

  /**
   * Returns the '<em><b>Message Type</b></em>' literal with the specified name.
   * @param name the name.
   * @return the matching enumerator or <code>null</code>.
   */
  public static MessageType getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MessageType result = VALUES_ARRAY[i];
      // Matches on getName(), so "XMLText" finds XML_TEXT and "XML Text" returns null. This
      // differs from Enum.valueOf, which expects the Java constant name "XML_TEXT".
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Message Type</b></em>' literal with the specified integer value.
   * @param value the integer value.
   * @return the matching enumerator or <code>null</code>.
   */
  public static MessageType get(int value)
  {
    // Each case label must equal the first constructor argument of its constant. For example,
    // get(7) returns XML_TEXT, while get(8) or get(-1) falls through to null.
    switch (value)
    {
      case TEXT_VALUE: return TEXT;
      case BYTES_VALUE: return BYTES;
      case MAP_VALUE: return MAP;
      case OBJECT_VALUE: return OBJECT;
      case OBJECT_REF_VALUE: return OBJECT_REF;
      case SIMPLE_VALUE: return SIMPLE;
      case STREAM_VALUE: return STREAM;
      case XML_TEXT_VALUE: return XML_TEXT;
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
  private MessageType(int value, String name, String literal)
  {
    // The value argument is also the case label in get(int), and the literal is the key for
    // get(String). Changing either one breaks the matching lookup.
    this.value = value;
    this.name = name;
    this.literal = literal;
  }

  /**
   * Returns the literal value of the enumerator, which is its string representation.
   */
  public String toString()
  {
    // This returns the literal with its spaces, such as "Object Ref", and not the Java constant
    // name. Both get(String) and string concatenation depend on this.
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
  
} //MessageType
