package com.tibco.bw.palette.pdf.design.util;

import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.eclipse.xsd.XSDModelGroup;

/**
 * A form field waiting on the schema generator's stack, with the model group its element goes
 * into.
 */
public class PDFElement {

	private final XSDModelGroup modelGroup;
	private final PDField pdField;

	public PDFElement(XSDModelGroup modelGroup, PDField pdField) {
		this.modelGroup = modelGroup;
		this.pdField = pdField;
	}

	public PDField getPdField() {
		return pdField;
	}
}
