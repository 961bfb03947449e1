/*
 * Loads the document splitter XSD from the classpath through one shared instance and resolves its
 * input, output and fault element declarations by name for DocumentSplitterSignature. Each static
 * getter calls loadSchema on that instance. When no schema comes back, the input and output
 * getters return null and the fault getter returns an empty list.
 */
package com.tibco.bw.palette.edi.design.documentsplitter;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class DocumentSplitterSchema extends BWExtensionActivitySchema {

    /**
     * Shared instance whose inherited loadSchema reads the stream supplied by
     * getSchemaAsInputStream.
     */
    private static DocumentSplitterSchema INSTANCE = new DocumentSplitterSchema();
    private static final String SCHEMA_FILE_PATH = "/schema/documentSplitterSchema.xsd";
    private static final String INPUT_TYPE_ELEMENT_NAME = "documentSplitterInput";
    private static final String OUTPUT_TYPE_ELEMENT_NAME = "documentSplitterOutput";
	/**
	 * Holds one name, so getFaultElements returns at most one declaration.
	 */
	private static final String[] EDI_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = {
			"documentSplitterFault" };

	public static XSDElementDeclaration getInputType() {
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityInputType = null;

		if (activitySignatureSchema != null) {
			activityInputType = activitySignatureSchema
					.resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
		}
		return activityInputType;
	}

	public static XSDElementDeclaration getOutputType() {
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityOutputType = null;
		
		if (activitySignatureSchema != null) {
			activityOutputType = activitySignatureSchema
					.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
		}

		return activityOutputType;
	}

	public static List<XSDElementDeclaration> getFaultElements() {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		
		XSDSchema faultSchema = INSTANCE.loadSchema();
		if (faultSchema != null) {
			String[] faultElementNames;
			// Walks the names in array order; a name that resolves to null is skipped rather than
			// added.
			int length = (faultElementNames = EDI_PLUGIN_FAULT_TYPE_ELEMENT_NAMES).length;
			for (int i = 0; i < length; i++) {
				String faultElementName = faultElementNames[i];
				XSDElementDeclaration faultTypesElement = faultSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
			return faultTypeElements;
		}
		// Without a schema the caller still gets an empty list, never null.
		return faultTypeElements;
	}

    @Override
    protected InputStream getSchemaAsInputStream() {
        // The leading slash makes the lookup start at the classpath root rather than this class's
        // package; getResourceAsStream returns null when the file is absent.
        return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }

}
