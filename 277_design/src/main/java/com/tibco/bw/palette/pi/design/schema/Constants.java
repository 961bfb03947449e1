/*
 * Collects the string names the PI design code uses: operation names shown in combo boxes, element
 * names for each operation's input and output schemas, and namespaces. Most operation groups have
 * an array of combo choices plus single-string constants that repeat those choices, so the two
 * must be kept in step when an operation is added or renamed. Fields declared without final can be
 * reassigned by any code, which would change the name everywhere it is read.
 */
package com.tibco.bw.palette.pi.design.schema;

/**
 * Constants related to the PI Plugin.
 * 
 * 
 */
public class Constants {

	public static final String TARGET_NAME_SPACE = "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/adpi";
	
	/**
	 * These are the combo choices for the tag values activity; each entry equals GET_TAG_VALUES or
	 * SET_TAG_VALUES below.
	 */
	public static final String[] TAG_VALUES_OPERATION_MODE = { "getTagValues",
		"setTagValues" };
	/**
	 * The method choices keep the order shown. ValueHistoryByCount has its own constant below but
	 * is not one of these choices.
	 */
	public static final String[] METHOD_TYPE = { "Snapshot",
		"ValueHistory","ArcValue" };

	public static final String SET_TAG_VALUES = "setTagValues";
	public static final String GET_TAG_VALUES = "getTagValues";
	public static final String SNAPSHOT = "Snapshot";
	public static final String GET_TAG_HISTORY = "ValueHistory";
	public static final String GET_TAG_HISTORY_BY_COUNT = "ValueHistoryByCount";
	public static final String GET_TAG_ARC_VALUE = "ArcValue";

	/**
	 * Input and output element names come in pairs for each operation and differ only by the
	 * _input or _output suffix.
	 */
	public static String ADPI_GET_TAG_VALUES_INPUT = "adpiGetValues_input";
	public static String ADPI_SET_TAG_VALUES_INPUT = "adpiSetValues_input";
	public static String ADPI_GET_TAG_HISTORY_BY_COUNT_INPUT = "adpiGetTagHistoryByCount_input";
	public static String ADPI_GET_TAG_HISTORY_INPUT = "adpiGetTagHistory_input";
	public static String ADPI_GET_TAG_ARC_VALUE_INPUT = "adpiGetTagArcValue_input";

	public static String ADPI_GET_TAG_VALUES_OUTPUT = "adpiGetValues_output";
	public static String ADPI_SET_TAG_VALUES_OUTPUT = "adpiSetValues_output";
	public static String ADPI_GET_TAG_HISTORY_BY_COUNT_OUTPUT = "adpiGetTagHistoryByCount_output";
	public static String ADPI_GET_TAG_HISTORY_OUTPUT = "adpiGetTagHistory_output";
	public static String ADPI_GET_TAG_ARC_VALUE_OUTPUT = "adpiGetTagArcValue_output";
	
	// Tag Definition specific constants
	public static final String[] TAG_DEFINITION_OPERATION_MODE = { "getTagDefinitions",
		"upsertTags" };
	
	/**
	 * CREATE_TAGS and MODIFY_TAGS hold the same string, so comparing an operation name against
	 * them cannot tell the two apart; both match the single upsertTags combo entry.
	 */
	public static final String GET_TAG_DEFINITIONS = "getTagDefinitions";
	public static final String CREATE_TAGS = "upsertTags";
	public static final String MODIFY_TAGS = "upsertTags";

	public static String ADPI_CREATE_TAGS_INPUT = "adpiUpsertTags_input";
	public static String ADPI_GET_TAG_DEFINITIONS_INPUT = "adpiGetTagDefinitions_input";
	/**
	 * The modify input uses its own element name, distinct from the create input, even though both
	 * operations share the upsertTags name.
	 */
	public static String ADPI_MODIFY_TAGS_INPUT = "adpiModifyTags_input";
	
	public static String ADPI_CREATE_TAGS_OUTPUT = "adpiUpsertTags_output";
	public static String ADPI_GET_TAG_DEFINITIONS_OUTPUT = "adpiGetTagDefinitions_output";
	public static String ADPI_MODIFY_TAGS_OUTPUT = "adpiModifyTags_output";
	
	// Tag Registration specific constants
	public static final String[] TAG_REGISTRATION_OPERATION_MODE = { "registerTags",
			"unregisterTags", "getGroups" };

	public static final String REGISTER_TAGS = "registerTags";
	public static final String UNREGISTER_TAGS = "unregisterTags";
	public static final String GET_GROUPS = "getGroups";

	public static String ADPI_GET_GROUPS_INPUT = "adpiGetGroups_input";
	public static String ADPI_REGISTER_TAGS_INPUT = "adpiRegisterTags_input";
	public static String ADPI_UNREGISTER_TAGS_INPUT = "adpiUnregisterTags_input";

	public static String ADPI_GET_GROUPS_OUTPUT = "adpiGetGroups_output";
	public static String ADPI_REGISTER_TAGS_OUTPUT = "adpiRegisterTags_output";
	public static String ADPI_UNREGISTER_TAGS_OUTPUT = "adpiUnregisterTags_output";

	/**
	 * These are element names for the tag and attribute change events, and they have no _input or
	 * _output pair.
	 */
	public static String ADPI_PUB_TAGS_CHANGES = "adpiPubTagsChanges";
	/**
	 * Title text for the file dialog that picks a group configuration file.
	 */
	public static final String GROOUP_DIALOG_TITLE = "Select PI Group Configuration File...";

	public static String ADPI_PUB_ATTRIBUTES_CHANGES = "adpiPubAttributesChanges"; 
	/**
	 * Only the two plain searches are combo choices; the elements-with-attributes names have no
	 * combo entry of their own.
	 */
	public static final String[] AF_META_DATA_SEARCH_OPERATION_MODE = { "searchElements", "searchAttributes"};
	public static final String SEARCH_ELEMENT = "searchElements";
	public static final String SEARCH_ATTRIBUTES = "searchAttributes";
	public static String ADPI_SEARCH_ELEMENTS_INPUT = "adpiSearchElements_input";
	public static String ADPI_SEARCH_ATTRIBUTES_INPUT = "adpiSearchAttributes_input";
	public static String ADPI_SEARCH_ELEMENTS_WITH_ATTRIBUTES_INPUT = "adpiSearchElementsWithAttributes_input";
	public static String ADPI_SEARCH_ELEMENTS_OUTPUT = "adpiSearchElements_output";
	public static String ADPI_SEARCH_ATTRIBUTES_OUTPUT = "adpiSearchAttributes_output";
	public static String ADPI_SEARCH_ELEMENTS_WITH_ATTRIBUTES_OUTPUT = "adpiSearchElementsWithAttributes_output";

	/**
	 * The attribute registration section uses this array as its operation combo input.
	 */
	public static final String[] ATTRIBUTE_REGISTRATION_OPERATION_MODE = { "registerAttribute", 
		"unregisterAttribute" };

	public static final String REGISTER_ATTRIBUTE = "registerAttribute";
	public static final String UNREGISTER_ATTRIBUTE = "unregisterAttribute";

	public static String ADPI_REGISTER_ATTRIBUTES_INPUT = "adpiRegisterAttributes_input";
	public static String ADPI_UNREGISTER_ATTRIBUTES_INPUT = "adpiUnregisterAttributes_input";

	public static String ADPI_REGISTER_ATTRIBUTES_OUTPUT = "adpiRegisterAttributes_output";
	public static String ADPI_UNREGISTER_ATTRIBUTES_OUTPUT = "adpiUnregisterAttributes_output";

	/**
	 * Single-entry arrays give a combo with only one choice.
	 */
	public static final String[] AFATTRIBUTE_VALUES_OPERATION_MODE = { "getAttributeValues"};
	public static final String[] AFATTRIBUTE_METHOD_TYPE = { "ValueHistory"};

	public static final String GET_AFATTRIBUTE_VALUES = "getAttributeValues";
	public static final String GET_AFATTRIBUTE_HISTORY = "ValueHistory";

	public static String ADPI_GET_AFATTRIBUTE_VALUES_INPUT = "adpiGetAfAttributeValues_input";
	public static String ADPI_GET_AFATTRIBUTE_VALUES_OUTPUT = "adpiGetAfAttributeValues_output";
	public static String ADPI_GET_AFATTRIBUTE_HISTORY_INPUT = "adpiGetAfAttributeHistory_input";
	public static String ADPI_GET_AFATTRIBUTE_HISTORY_OUTPUT = "adpiGetAfAttributeHistory_output";
	
	/**
	 * The event frame search modes are display labels with spaces, not operation names, and they
	 * have no matching single constants or element names.
	 */
	public static final String[] SEARCH_EVENT_FRAME_MODE = { "Active Between",
		"Ending Between", "Starting Between", "Entirely Between", "Ending After",
		"Ending Before", "Starting After", "Starting Before" };
	
	public static final String[] SEARCH_EVENT_FRAME_OPERATION_MODE = { "searchEventFrames"};
	/**
	 * Unlike the other operation names, SEARCH_EVENT_FRAME is not final.
	 */
	public static String SEARCH_EVENT_FRAME =  "searchEventFrames";
	public static String ADPI_SEARCH_EVENT_FRAME_INPUT = "adpiSearchEventFrame_input";
	// implies the output of activity
	public static String ADPI_SEARCH_EVENT_FRAME_OUTPUT = "adpiSearchEventFrame_output";
}
