package com.tibco.bw.sharedresource.mqconnection.model.mqcon;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Message Compression</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMessageCompression()
 * @model
 * @generated
 */
public enum MessageCompression implements Enumerator
{
  /**
   * The '<em><b>None</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #NONE_VALUE
   * @generated
   * @ordered
   */
  NONE(0, "None", "None"),

  /**
   * The '<em><b>RLE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #RLE_VALUE
   * @generated
   * @ordered
   */
  RLE(1, "RLE", "RLE"),

  /**
   * The '<em><b>Zlib Fast</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #ZLIB_FAST_VALUE
   * @generated
   * @ordered
   */
  ZLIB_FAST(2, "ZlibFast", "ZlibFast"),

  /**
   * The '<em><b>Zlib High</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #ZLIB_HIGH_VALUE
   * @generated
   * @ordered
   */
  ZLIB_HIGH(3, "ZlibHigh", "ZlibHigh");

  /**
   * The '<em><b>None</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #NONE
   * @model name="None"
   * @generated
   * @ordered
   */
  public static final int NONE_VALUE = 0;

  /**
   * The '<em><b>RLE</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #RLE
   * @model name="RLE"
   * @generated
   * @ordered
   */
  public static final int RLE_VALUE = 1;

  /**
   * The '<em><b>Zlib Fast</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #ZLIB_FAST
   * @model name="ZlibFast"
   * @generated
   * @ordered
   */
  public static final int ZLIB_FAST_VALUE = 2;

  /**
   * The '<em><b>Zlib High</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #ZLIB_HIGH
   * @model name="ZlibHigh"
   * @generated
   * @ordered
   */
  public static final int ZLIB_HIGH_VALUE = 3;

  /**
   * An array of all the '<em><b>Message Compression</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private static final MessageCompression[] VALUES_ARRAY =
    new MessageCompression[]
    {
      NONE,
      RLE,
      ZLIB_FAST,
      ZLIB_HIGH,
    };

  /**
   * A public read-only list of all the '<em><b>Message Compression</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final List<MessageCompression> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>Message Compression</b></em>' literal with the specified literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static MessageCompression get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MessageCompression result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Message Compression</b></em>' literal with the specified name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static MessageCompression getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MessageCompression result = VALUES_ARRAY[i];
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Message Compression</b></em>' literal with the specified integer value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static MessageCompression get(int value)
  {
    switch (value)
    {
      case NONE_VALUE: return NONE;
      case RLE_VALUE: return RLE;
      case ZLIB_FAST_VALUE: return ZLIB_FAST;
      case ZLIB_HIGH_VALUE: return ZLIB_HIGH;
    }
    return null;
  }

  /**
   * The integer value of the enumerator.
   * @generated
   */
  private final int value;

  /**
   * The name of the enumerator.
   * @generated
   */
  private final String name;

  /**
   * The literal of the enumerator.
   * @generated
   */
  private final String literal;

  /**
   * Creates an enumerator with the given value, name and literal.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private MessageCompression(int value, String name, String literal)
  {
    this.value = value;
    this.name = name;
    this.literal = literal;
  }

  /**
   * Returns the literal value of the enumerator, which is its string representation.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String toString()
  {
    return literal;
  }
  
  /**
   * Returns the integer value of the enumerator.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public int getValue()
  {
    return value;
  }

  /**
   * Returns the name of the enumerator.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getName()
  {
    return name;
  }

  /**
   * Returns the literal value of the enumerator, which is its string representation.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getLiteral()
  {
    return literal;
  }
  
} //MessageCompression
