/*
 * Byte keys passed to ConfigProps.getPropertyValueAsString to read a NetSuite activity's settings,
 * plus string names of design-time fields. The record migrators read connection, category,
 * subcategory and record through these keys.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite;

import com.tibco.bw.plugin.config.CommonProps;

public interface NetsuiteConfigProps extends CommonProps {

    byte NETSUITE_CONNECTION = 20;
    byte NETSUITE_RECORD_CATEGORY = 21;
    byte NETSUITE_RECORD_SUBCATEGORY = 22;
    byte NETSUITE_RECORD = 23;
    byte NETSUITE_RECORD_TYPE = 26;
    //Search Record
    byte NETSUITE_SEARCH_RECORD_PAGE_SIZE = 24;
    // SavedSearch
    byte NETSUITE_SAVED_SEARCH_SAVED_SEARCHS = 25;

    String SHAREDRESOURCE_REFERENCE_NAME = "Pro_Field_NSConnection";

    String PRO_Field_Category = "PRO_Field_Category";
    String PRO_Field_SubCategory = "PRO_Field_SubCategory";
    String PRO_Field_RecordType = "PRO_Field_RecordType";
}
