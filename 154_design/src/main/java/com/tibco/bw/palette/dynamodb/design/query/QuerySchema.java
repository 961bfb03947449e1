/*
 * Loads the activity's fixed XSD from the classpath and resolves its input, output and fault
 * element declarations by name. Each static getter goes through the one shared instance and calls
 * loadSchema before it resolves anything.
 */
package com.tibco.bw.palette.dynamodb.design.query;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class QuerySchema extends BWExtensionActivitySchema
{
  
  private static QuerySchema INSTANCE = new QuerySchema();
  

  /**
   * The leading slash makes getResourceAsStream look up the path from the classpath root, not from
   * this class's package.
   */
  private static final String SCHEMA_FILE_PATH = "/schema/QuerySchema.xsd";

  private static final String INPUT_TYPE_ELEMENT_NAME = "QueryInput";

  private static final String OUTPUT_TYPE_ELEMENT_NAME = "QueryOutput";

  private static final String[] DYNAMODB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = {"QueryFault"};
  
  
  
  public static XSDElementDeclaration getInputType()
  {
    XSDSchema activitySignatureSchema = INSTANCE.loadSchema();

    XSDElementDeclaration activityInputType = null;
    // When loadSchema returns null, the method returns null.
    if (activitySignatureSchema != null)
    {
      activityInputType = activitySignatureSchema
          .resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
    }
    return activityInputType;
  }
  
  public static XSDElementDeclaration getOutputType()
  {
    XSDSchema activitySignatureSchema = INSTANCE.loadSchema();

    XSDElementDeclaration activityOutputType = null;
    if (activitySignatureSchema != null)
    {
      activityOutputType = activitySignatureSchema
          .resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
    }
    return activityOutputType;
  }

  /**
   * Returns a list, never null. The list is empty when no schema loads, and null resolutions are
   * skipped, so with the single name QueryFault it holds at most one element.
   */
  public static List<XSDElementDeclaration> getFaultElements()
  {
    List<XSDElementDeclaration> faultTypeElements =
        new ArrayList<XSDElementDeclaration>();
    XSDElementDeclaration faultTypesElement = null;

    XSDSchema faultSchema = INSTANCE.loadSchema();
    if (faultSchema != null)
    {
      for (String faultElementName : DYNAMODB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES)
      {
        faultTypesElement =
            faultSchema.resolveElementDeclaration(faultElementName);
        if (faultTypesElement != null)
        {
          faultTypeElements.add(faultTypesElement);
        }
      }
    }
    return faultTypeElements;
  }

  @Override
  protected InputStream getSchemaAsInputStream()
  {
    return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
  }

}
