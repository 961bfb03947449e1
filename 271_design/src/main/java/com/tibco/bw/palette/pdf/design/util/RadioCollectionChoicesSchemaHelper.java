package com.tibco.bw.palette.pdf.design.util;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.pdf.model.comm.utils.CommonUtils;

import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDRadioButton;
import org.eclipse.xsd.XSDModelGroup;

public class RadioCollectionChoicesSchemaHelper {

	/**
	 * A radio button collection becomes one optional string element, which holds the export
	 * value of the chosen button. Returns whether the collection's buttons were handled, so its
	 * caller adds none of their own.
	 */
	public static boolean handleRadioCollections(PDField field, XSDModelGroup group) {
		if (!(field instanceof PDRadioButton)) {
			return false;
		}
		XSDUtility.addSimpleTypeElement(group, CommonUtils.fromPdfNameToSchemaName(field.getPartialName()), "string",
				0, 1);
		return true;
	}
}
