package com.tibco.bw.sharedresource.odata.design.metadatapage;

import org.eclipse.swt.graphics.RGB;

/**
 * The colours of the metadata page's XML.
 */
public interface IXMLColorConstants {
	RGB XML_COMMENT = new RGB(128, 0, 0);
	RGB PROC_INSTR = new RGB(128, 128, 128);
	RGB STRING = new RGB(0, 128, 0);
	RGB DEFAULT = new RGB(0, 0, 0);
	RGB TAG = new RGB(0, 0, 128);
}
