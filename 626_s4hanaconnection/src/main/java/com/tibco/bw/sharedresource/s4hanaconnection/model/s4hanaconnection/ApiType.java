/*
 * Defines three API description kinds, each with an int value, an upper-case name and a mixed-case
 * literal, as an EMF Enumerator. Each lookup walks the private VALUES_ARRAY in declaration order
 * or switches on the *_VALUE constants, and returns null when nothing matches.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ApiType implements Enumerator
{
  SWAGGER20(0, "SWAGGER20", "Swagger20"),
  
  OPENAPI30(1, "OPENAPI30", "OpenAPI30"),
  
  PRIVATE(2, "PRIVATE", "Private");

  /**
   * These constants must equal the first constructor argument of the matching constant, because
   * get(int) switches on them.
   */
  public static final int SWAGGER20_VALUE = 0;

  public static final int OPENAPI30_VALUE = 1;

  public static final int PRIVATE_VALUE = 2;

  private static final ApiType[] VALUES_ARRAY =
    new ApiType[]
    {
      SWAGGER20,
      OPENAPI30,
      PRIVATE,
    };

  public static final List<ApiType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static ApiType get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      ApiType result = VALUES_ARRAY[i];
      // toString returns the literal, so "Swagger20" matches here and "SWAGGER20" does not; a null
      // argument never matches and yields null.
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static ApiType getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      ApiType result = VALUES_ARRAY[i];
      // Matches the upper-case name, for example "OPENAPI30", not the literal.
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  public static ApiType get(int value)
  {
    switch (value)
    {
      case SWAGGER20_VALUE: return SWAGGER20;
      case OPENAPI30_VALUE: return OPENAPI30;
      case PRIVATE_VALUE: return PRIVATE;
    }
    return null;
  }

  private final int value;

  private final String name;

  private final String literal;

  private ApiType(int value, String name, String literal)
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

  @Override
  public String toString()
  {
    return literal;
  }
} //ApiType
