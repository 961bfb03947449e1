/*
 * Singleton that gives the IDoc renderer's input, output and fault elements from one XSD.
 * getSchemaAsInputStream reads the file at schemaPath when one has been set, and otherwise reads
 * the bundled SAPSchema.xsd resource. The static getters go through INSTANCE, so all of them see
 * the same schemaPath.
 */
package com.tibco.bw.palette.sap.design.idocrenderer;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class IDocRendererSchema extends BWExtensionActivitySchema {


  private String schemaPath = null;
  private String basicType = null;

  private static final String SCHEMA_PATH = "/schema/SAPSchema.xsd";
  private static final String [] FAULT_NAMES = { "SAPPluginException" };
  public final static IDocRendererSchema INSTANCE = new IDocRendererSchema();


  private IDocRendererSchema() {}

 
  public void setBasicType(String basicType)
  {
    this.basicType = basicType;
  }

  public void setSchemaPath(String schemaPath)
  {
    this.schemaPath = schemaPath;
  }

  public static  XSDElementDeclaration getInputMessageElement()
  {
      XSDSchema schema = INSTANCE.loadSchema();
      // Returns null instead of failing when the schema could not be loaded.
      return schema != null ? schema.resolveElementDeclaration("ProcessInput") : null;
  }

  public XSDElementDeclaration getOutputMessageElement()
  {
    XSDSchema schema = INSTANCE.loadSchema();
    return schema.resolveElementDeclaration("IDocRendererOutput");

    
 
  }
  
  /**
   * Collects each name in FAULT_NAMES that resolves in the schema and skips those that do not. An
   * unloadable schema yields an empty list, never null.
   */
  public static List<XSDElementDeclaration>  getSAPPluginFaultTypes(){
    List<XSDElementDeclaration> faultTypes= new ArrayList<XSDElementDeclaration>();
    XSDSchema schema = IDocRendererSchema.INSTANCE.loadSchema();
    if (schema != null) {
      for (String faultName : FAULT_NAMES) {
        XSDElementDeclaration fault = schema.resolveElementDeclaration(faultName);
        if (fault != null)
          faultTypes.add(fault);
      }
    }
    return faultTypes;
  }
 
  protected InputStream getSchemaAsInputStream()
  {
    // use the bundled schema unless a schema file path has been set
    if(schemaPath==null){
      return getClass().getResourceAsStream(SCHEMA_PATH);
    }else{
       InputStream inStream= null;
       try {
          // If the file is missing, the exception is printed and null is returned in place of a
          // stream.
          File file= new File(schemaPath);
          inStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
           e.printStackTrace();
        }
       return inStream;
    }
  }
}
