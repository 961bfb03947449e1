/*
 * Byte keys for activity-level settings, layered on the common props. Also holds the property name
 * under which an activity stores its connection reference. Key values do not follow declaration
 * order: record type is 26.
 */
package com.tibco.bw.plugin.v5.netsuite.config;

import com.tibco.bw.plugin.config.CommonProps;

public interface NetsuiteConfigProps extends CommonProps {
	
    byte NETSUITE_CONNECTION = (byte) 20;
    byte NETSUITE_RECORD_CATEGORY = (byte) 21;
    byte NETSUITE_RECORD_SUBCATEGORY = (byte) 22;
    byte NETSUITE_RECORD = (byte) 23;
    byte NETSUITE_RECORD_TYPE = (byte) 26;
    byte NETSUITE_SEARCH_RECORD_PAGE_SIZE = (byte) 24;
    byte NETSUITE_SAVED_SEARCH_SAVED_SEARCHS = (byte) 25;
    String SHAREDRESOURCE_REFERENCE_NAME = "Pro_Field_NSConnection";
}
