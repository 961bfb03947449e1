/*
 * Supplies the palette's XSD from the class path and resolves element declarations in it by name.
 * One shared INSTANCE gives the inherited loadSchema its input stream, and every static lookup
 * calls loadSchema before resolving a name. When loadSchema returns null, a lookup returns null
 * instead of throwing.
 */
package com.tibco.bw.palette.pi.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Hold schema type from the xsd file/plugins
 *
 */

public class PISchemaHandler extends BWExtensionActivitySchema {
   /**
    * Shared instance through which all the static lookups reach the inherited loadSchema.
    */
   protected static PISchemaHandler INSTANCE = new PISchemaHandler();
   protected static String SCHEMA_NAME = "/schema/adpi.xsd";

   /**
    * The leading slash makes the path absolute from the class path root. getResourceAsStream
    * returns null if the file is absent.
    */
   protected InputStream getSchemaAsInputStream() {
      return PISchemaHandler.class.getResourceAsStream(SCHEMA_NAME);
   }

   /**
    * Resolves a name against the loaded schema. getOutput does exactly the same work, so the
    * choice between them only affects readability.
    */
   public static XSDElementDeclaration getInput(String schemaType) {
      XSDElementDeclaration input = null;
      XSDSchema piSchema = INSTANCE.loadSchema();
      if (piSchema != null) {
         input = piSchema.resolveElementDeclaration(schemaType);
      }
      return input;
   }

   public static XSDElementDeclaration getOutput(String schameType) {
      XSDElementDeclaration output = null;
      XSDSchema piSchema = INSTANCE.loadSchema();
      if (piSchema != null) {
         output = piSchema.resolveElementDeclaration(schameType);
      }
      return output;
   }
   /**
    * Resolves the fixed element for tag change events, independent of any activity configuration.
    */
   public static XSDElementDeclaration getTagEventChangesOutput() {
      XSDElementDeclaration output = null;
      XSDSchema piSchema = INSTANCE.loadSchema();
      if (piSchema != null) {
         output = piSchema.resolveElementDeclaration(Constants.ADPI_PUB_TAGS_CHANGES);
      }
      return output;
   }
   /**
    * Resolves the fixed element for attribute change events.
    */
   public static XSDElementDeclaration getAttributeEventChangesOutput() {
      XSDElementDeclaration output = null;
      XSDSchema piSchema = INSTANCE.loadSchema();
      if (piSchema != null) {
         output = piSchema.resolveElementDeclaration(Constants.ADPI_PUB_ATTRIBUTES_CHANGES);
      }
      return output;
   }
}
