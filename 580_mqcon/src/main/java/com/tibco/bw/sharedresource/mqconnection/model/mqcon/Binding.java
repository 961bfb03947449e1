package com.tibco.bw.sharedresource.mqconnection.model.mqcon;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Binding</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getBinding()
 * @model
 * @generated
 */
public enum Binding implements Enumerator
{
  /**
   * The '<em><b>Local</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #LOCAL_VALUE
   * @generated
   * @ordered
   */
  LOCAL(0, "Local", "Local"),

  /**
   * The '<em><b>Remote</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #REMOTE_VALUE
   * @generated
   * @ordered
   */
  REMOTE(1, "Remote", "Remote"),

  /**
   * The '<em><b>CCT</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #CCT_VALUE
   * @generated
   * @ordered
   */
  CCT(2, "CCT", "Client Connection Table");

  /**
   * The '<em><b>Local</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #LOCAL
   * @model name="Local"
   * @generated
   * @ordered
   */
  public static final int LOCAL_VALUE = 0;

  /**
   * The '<em><b>Remote</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #REMOTE
   * @model name="Remote"
   * @generated
   * @ordered
   */
  public static final int REMOTE_VALUE = 1;

  /**
   * The '<em><b>CCT</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #CCT
   * @model name="CCT" literal="Client Connection Table"
   * @generated
   * @ordered
   */
  public static final int CCT_VALUE = 2;

  /**
   * An array of all the '<em><b>Binding</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private static final Binding[] VALUES_ARRAY =
    new Binding[]
    {
      LOCAL,
      REMOTE,
      CCT,
    };

  /**
   * A public read-only list of all the '<em><b>Binding</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final List<Binding> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>Binding</b></em>' literal with the specified literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static Binding get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      Binding result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Binding</b></em>' literal with the specified name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static Binding getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      Binding result = VALUES_ARRAY[i];
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Binding</b></em>' literal with the specified integer value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static Binding get(int value)
  {
    switch (value)
    {
      case LOCAL_VALUE: return LOCAL;
      case REMOTE_VALUE: return REMOTE;
      case CCT_VALUE: return CCT;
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
  private Binding(int value, String name, String literal)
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
  
} //Binding
