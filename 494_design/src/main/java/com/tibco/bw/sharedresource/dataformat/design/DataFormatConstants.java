package com.tibco.bw.sharedresource.dataformat.design;

import javax.xml.namespace.QName;

public class DataFormatConstants {

	/** The type of the data format shared resource. */
	public static final QName SharedResourceQName = com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatConstants.DATA_FORMAT_QNAME;
}
