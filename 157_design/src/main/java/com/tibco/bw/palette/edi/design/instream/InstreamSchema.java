/*
 * Loads the activity's XSD from the classpath and looks up its input, output and fault element
 * declarations by fixed element names. A single instance, created when the class loads, serves all
 * three static lookups through the inherited loadSchema. If the schema cannot be loaded, the input
 * and output lookups return null and the fault lookup returns an empty list.
 */
package com.tibco.bw.palette.edi.design.instream;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class InstreamSchema extends BWExtensionActivitySchema {

    private static InstreamSchema INSTANCE = new InstreamSchema();
	private static final String SCHEMA_FILE_PATH =
          "/schema/instreamSchema.xsd";

	private static final String INPUT_TYPE_ELEMENT_NAME =
          "instreamInput";

	private static final String OUTPUT_TYPE_ELEMENT_NAME =
          "instreamOutput";

	/**
	 * getFaultElements resolves every name in this array, keeping the array's order.
	 */
	private static final String[] EDI_PLUGIN_FAULT_TYPE_ELEMENT_NAMES =
          new String[] {
          "instreamFault"};

    public static XSDElementDeclaration getInputType() {
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityInputType = null;
		// If the schema fails to load, the result stays null.
		if (activitySignatureSchema != null) {
			activityInputType = activitySignatureSchema.resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
		}
		return activityInputType;
	}

    public static XSDElementDeclaration getOutputType() {
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityOutputType = null;
		if (activitySignatureSchema != null) {
			activityOutputType = activitySignatureSchema.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
		}
		return activityOutputType;
	}

    public static List<XSDElementDeclaration> getFaultElements() {
        // A new list is built on each call. Names that resolve to null are left out, so the list
        // can be shorter than the name array or empty.
        List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
        XSDSchema faultSchema = INSTANCE.loadSchema();
        if (faultSchema != null) {
          for (String faultElementName : EDI_PLUGIN_FAULT_TYPE_ELEMENT_NAMES) {
            XSDElementDeclaration faultTypesElement =
                    faultSchema.resolveElementDeclaration(faultElementName);
            if (faultTypesElement != null) {
             faultTypeElements.add(faultTypesElement);
            }
          }
          return faultTypeElements;
       }
      return faultTypeElements;
    }

	@Override
	protected InputStream getSchemaAsInputStream() {
		  // The leading slash makes the path absolute from the classpath root. The stream is null
		  // when the resource is absent.
		  return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

}
