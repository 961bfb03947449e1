/*
 * Byte codes 11 to 19 for subscriber settings. A code means something only within its interface:
 * XML_FORMAT is 13 here but 14 in PublishRVMessageConfigProps, so read each value against the
 * interface it came from.
 */
package com.tibco.bw.plugin.config.rv;

import com.tibco.bw.plugin.config.CommonProps;

public interface RVSubscriberConfigProps extends CommonProps {

	public final static byte SUBJECT = 11;
	public final static byte RV_TRANSPORT = 12;
	public final static byte XML_FORMAT = 13;
	public final static byte NEEDS_OUTPUT_VALIDATION = 14;
	public final static byte NEEDS_OUTPUT_FILTRATION = 15;
	public final static byte XML_COMPLIANT_FIELD_NAMES = 16;
	public final static byte RAW_RV_OBJECT_MODE = 17;
	public final static byte SEQUENCING_KEY = 18;
	public final static byte CUSTOM_ID = 19;
	
}
