/*
 * Loads the bundled Redis exceptions XSD through the base activity schema class and returns the
 * element declarations the plug-in uses as its fault types. The static list method goes through
 * one shared instance to load the schema, then resolves each configured name against it.
 */
package com.tibco.bw.palette.redis.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class RedisExceptionsSchema
  extends BWExtensionActivitySchema
{
  /**
   * The leading slash makes getResourceAsStream resolve from the classpath root, not from this
   * class's package.
   */
  private static String SCHEMA_PATH = "/schema/RedisExceptions.xsd";


  private static final String[] FAULT_ELEMENT_NAMES = { "RedisDataException","RedisPluginException", "RedisDataException" };
  
  /**
   * Static methods cannot call the inherited instance method loadSchema, so they use this single
   * instance.
   */
  private static RedisExceptionsSchema INSTANCE = new RedisExceptionsSchema();


  protected InputStream getSchemaAsInputStream()
  {
    return getClass().getResourceAsStream(SCHEMA_PATH);
  }
             
  public static List<XSDElementDeclaration> getRedisPluginFaultTypes()
  {
    return resolveDeclarations(FAULT_ELEMENT_NAMES);
  }

  /**
   * Names that resolve to no declaration are skipped. A null schema yields an empty list, so
   * callers never get null.
   */
  private static List<XSDElementDeclaration> resolveDeclarations(String[] names)
  {
    List list = new ArrayList();
    XSDSchema schema = INSTANCE.loadSchema();
    if (schema != null)
    {
      for (String name : names)
      {
        XSDElementDeclaration declaration = schema.resolveElementDeclaration(name);
        if (declaration != null) {
          list.add(declaration);
        }
      }
      return list;
    }
    return list;
  }
}
