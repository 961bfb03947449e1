package com.tibco.bw.palette.pdf.design.util;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.pdf.model.comm.utils.CommonUtils;

import org.apache.pdfbox.pdmodel.interactive.form.PDChoice;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.eclipse.xsd.XSDModelGroup;

public class ChoiceFieldsHelper {

	/**
	 * A list or combo box becomes a string element: optional, repeated when the box lets more
	 * than one option be chosen.
	 */
	public static void createSchemaElementForChoice(PDField field, XSDModelGroup group) {
		int maxOccurs = ((PDChoice) field).isMultiSelect() ? -1 : 1;
		XSDUtility.addSimpleTypeElement(group, CommonUtils.fromPdfNameToSchemaName(field.getPartialName()), "string",
				0, maxOccurs);
	}
}
