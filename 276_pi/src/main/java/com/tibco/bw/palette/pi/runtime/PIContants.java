package com.tibco.bw.palette.pi.runtime;

/**
 * This interface defines constants used in the module.
 */
public interface PIContants {

	/*
	 * XML tag names of the definition of an activity's output element
	 * Used to get activity's output contest definition 
	 */ 
	static final String ACTIVITY_OUTPUT_ROOT_ELEMENT_NAME = "ActivityOutputType";
	/**
	 * These names are matched against schema local names, so they must stay identical to the
	 * element names in the activity schemas.
	 */
	static final String ACTIVITY_OUTPUT_ELEMENT_NAME = "output";
	static final String ACTIVITY_INPUT_OPTIONAL_ELEMENT_NAME = "optional";
	/**
	 * This is the name passed when looking up the complex response header element in the output
	 * schema.
	 */
	static final String ACTIVITY_RESPONSE_HEADER = "responseHeader";
	
	/*
     * XML element name of the start output.
     */
	static final String START_RUN_SUCCESSFULLY = "Succeed";
	static final String START_RUN_STATUS = "Status";
	static final String START_RUN_SLEEP_TIME = "SleepTime";
	
	/**
	 * Each entry here equals one of the single-string constants below, for example index 0 equals
	 * GET_TAG_VALUES. Keep the arrays and the constants in step when renaming either.
	 */
	static final String[] TAG_VALUES_OPERATION_MODE = new String[] {"getTagValues","setTagValues"};
	/**
	 * Interface fields are implicitly public static final, but array contents can still be changed
	 * by any caller.
	 */
	static final String[] METHOD_TYPE = new String[] {"Snapshot","ValueHistory","ArcValue","ValueHistoryByCount"};
	
	static final String SET_TAG_VALUES = "setTagValues";
	static final String GET_TAG_VALUES = "getTagValues";
	static final String SNAPSHOT = "Snapshot";
	/**
	 * Tag history mode strings double as method type names and must match the entries in
	 * METHOD_TYPE exactly.
	 */
	static final String GET_TAG_HISTORY = "ValueHistory";
	static final String GET_TAG_HISTORY_BY_COUNT = "ValueHistoryByCount";
	static final String GET_TAG_ARC_VALUE = "ArcValue";
	/*
     * XML element name of the inputs(related to the activity type)
     */
	static final String ADPI_GET_TAG_VALUES_INPUT = "adpiGetValues_input";
	static final String ADPI_SET_TAG_VALUES_INPUT = "adpiSetValues_input";
	static final String ADPI_GET_TAG_HISTORY_BY_COUNT_INPUT = "adpiGetTagHistoryByCount_input";
	static final String ADPI_GET_TAG_HISTORY_INPUT = "adpiGetTagHistory_input";
	static final String ADPI_GET_TAG_ARC_VALUE_INPUT = "adpiGetTagArcValue_input";
	/*
     * XML element name of the outputs(related to the activity type)
     */
	static final String ADPI_GET_TAG_VALUES_OUTPUT = "adpiGetValues_output";
	static final String ADPI_SET_TAG_VALUES_OUTPUT = "adpiSetValues_output";
	static final String ADPI_GET_TAG_HISTORY_BY_COUNT_OUTPUT = "adpiGetTagHistoryByCount_output";
	static final String ADPI_GET_TAG_HISTORY_OUTPUT = "adpiGetTagHistory_output";
	static final String ADPI_GET_TAG_ARC_VALUE_OUTPUT = "adpiGetTagArcValue_output";

	/*
	 * XML Tag name for the tag operation activity
	 */
	static final String[] TAG_DEFINITION_OPERATION_MODE = new String[] {"getTagDefinitions","modifyTags"};
	/*
	 * Tag related Operation Types
	 */
	static final String GET_TAG_DEFINITIONS = "getTagDefinitions";
	/**
	 * CREATE_TAGS and MODIFY_TAGS hold the same string, so a comparison against either one matches
	 * both operations.
	 */
	static final String CREATE_TAGS = "modifyTags";
	static final String MODIFY_TAGS = "modifyTags";
	/*
     * XML element name of the tag operation activity input
     */
	static final String ADPI_CREATE_TAGS_INPUT = "adpiUpsertTags_input";
	static final String ADPI_GET_TAG_DEFINITIONS_INPUT = "adpiGetTagDefinitions_input";
	static final String ADPI_MODIFY_TAGS_INPUT = "adpiModifyTags_input";
	/*
     * XML element name of the tag operation activity output
     */
	static final String ADPI_CREATE_TAGS_OUTPUT = "adpiUpsertTags_output";
	static final String ADPI_GET_TAG_DEFINITIONS_OUTPUT = "adpiGetTagDefinitions_output";
	static final String ADPI_MODIFY_TAGS_OUTPUT = "adpiModifyTags_output";
	
	/*
     * Tag subscription event source
     */
	static final String ADPI_PUB_TAGS_CHANGES = "adpiPubTagsChanges";

	/*
     * Title of the file dialog used for choosing the PI group configuration file.
     */
	static final String GROOUP_DIALOG_TITLE = "Select PI Group Configuration File...";	
	
	/*
     * XML Tag name for the element and attribute related operations
     */
	static final String[] AF_META_DATA_SEARCH_OPERATION_MODE = new String[] {"searchElements","searchAttributes"};
	/**
	 * Each of these equals an entry of AF_META_DATA_SEARCH_OPERATION_MODE, in the same order.
	 */
	static final String SEARCH_ELEMENT = "searchElements";
	static final String SEARCH_ATTRIBUTES = "searchAttributes";
	/* XML element name of the search element and attribute activity input */
	static final String ADPI_SEARCH_ELEMENTS_INPUT = "adpiSearchElements_input";
	static final String ADPI_SEARCH_ATTRIBUTES_INPUT = "adpiSearchAttributes_input";
	static final String ADPI_SEARCH_ELEMENTS_WITH_ATTRIBUTES_INPUT = "adpiSearchElementsWithAttributes_input";
	/* XML element name of the search element and attribute activity output */
	static final String ADPI_SEARCH_ELEMENTS_OUTPUT = "adpiSearchElements_output";
	static final String ADPI_SEARCH_ATTRIBUTES_OUTPUT = "adpiSearchAttributes_output";
	static final String ADPI_SEARCH_ELEMENTS_WITH_ATTRIBUTES_OUTPUT = "adpiSearchElementsWithAttributes_output";
	
	/*
	 * XML tag name for the Get AF Attribute activity
	 */
	static final String[] AFATTRIBUTE_VALUES_OPERATION_MODE = new String[] {"getAttributeValues"};
	/**
	 * Only the two history modes are listed here; snapshot and arc-value modes are not offered for
	 * attributes.
	 */
	static final String[] AF_METHOD_TYPE = new String[] {"ValueHistory","ValueHistoryByCount"};
	static final String GET_AFATTRIBUTE_VALUES = "getAttributeValues";
	
	static final String GET_AFATTRIBUTE_VALUE_HISTORY = "ValueHistory";
	/**
	 * This value differs from the "ValueHistoryByCount" entry in AF_METHOD_TYPE, so the two do not
	 * compare equal.
	 */
	static final String GET_AFATTRIBUTE_VALUE_HISTORY_BY_COUNT = "AFAttributeValueHistoryByCount";
	/* XML element name of the get AF attribute values activity input */
	static final String ADPI_GET_AFATTRIBUTE_VALUES_INPUT = "adpiGetAfAttributeValues_input";
	/* XML element name of the get AF attribute values activity output */
	static final String ADPI_GET_AFATTRIBUTE_VALUES_OUTPUT = "adpiGetAfAttributeValues_output";
	
	/* XML element name of the get AF attribute values history */
	static final String ADPI_GET_AFATTRIBUTE_HISTORY_INPUT = "adpiGetAfAttributeHistory_input";
	static final String ADPI_GET_AFATTRIBUTE_HISTORY_OUTPUT = "adpiGetAfAttributeHistory_output";
	
	static final String[] AF_EVENT_FRAME_SEARCH_OPERATION_MODE = new String[] {"searchEventFrames"};
	static final String SEARCH_EVENT_FRAME = "searchEventFrames";	
}
