/*
 * Loads the palette's fault schema from a classpath resource and looks its fault elements up by
 * name. getPDFPluginFaultTypes calls loadSchema on one shared instance each time it runs.
 */
package com.tibco.bw.palette.pdf.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.pdf.model.constants.PdfActivityConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class PDFExceptionsSchema extends BWExtensionActivitySchema {

	private static final String SCHEMA_FILE_PATH = "/schema/PDFExceptions.xsd";

	/**
	 * This order sets the order of the returned list.
	 */
	private static final String[] PDF_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = { PdfActivityConstants.EXCEPTION_PDFACTIVITY,
			PdfActivityConstants.EXCEPTION_GENERIC };

	private static final PDFExceptionsSchema INSTANCE = new PDFExceptionsSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path absolute on the classpath instead of relative to this
		// class's package.
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	/** The palette's fault elements; names the schema does not declare are skipped. */
	public static List<XSDElementDeclaration> getPDFPluginFaultTypes() {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema schema = INSTANCE.loadSchema();
		// A schema that fails to load gives an empty list rather than an exception.
		if (schema != null) {
			for (String faultElementName : PDF_PLUGIN_FAULT_TYPE_ELEMENT_NAMES) {
				XSDElementDeclaration faultTypesElement = schema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
		}
		return faultTypeElements;
	}
}
