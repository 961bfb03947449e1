package com.tibco.bw.palette.pdf.model.comm.utils;

import com.tibco.bw.palette.pdf.model.constants.PdfActivityConstants;

public class CommonUtils {

	/**
	 * The element name of a form field: each character that an XML name cannot hold becomes "_",
	 * a name that cannot start an XML name gets a leading "_", and a field without a name gets
	 * the no-name child's name. "Zip Code" gives "Zip_Code", "1st" gives "_1st".
	 */
	public static String fromPdfNameToSchemaName(String pdfName) {
		if (StringUtils.IsNullOrEmpty(pdfName)) {
			return PdfActivityConstants.PDELEM_NONAME_FIELD_NAME;
		}
		StringBuilder name = new StringBuilder(pdfName.length() + 1);
		for (int i = 0; i < pdfName.length(); i++) {
			char c = pdfName.charAt(i);
			name.append(Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' ? c : '_');
		}
		char first = name.charAt(0);
		if (!Character.isLetter(first) && first != '_') {
			name.insert(0, '_');
		}
		return name.toString();
	}
}
