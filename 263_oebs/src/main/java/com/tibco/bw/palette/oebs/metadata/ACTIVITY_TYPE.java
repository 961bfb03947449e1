package com.tibco.bw.palette.oebs.metadata;

///////////////////////////////////////////////////////////////////////////////
//
// Activity Type Enum Class
//
//
////////////////////////////////////////////////////////////////////////////////
/**
 * Enum class shows types of activities.
 */
public enum ACTIVITY_TYPE {
	/** Activity of oracle API call from a multiple type Activities. */
	ORACLE_API, 
	/** Activity of custom API call from a oracle API Activity. */
	CUSTOM_API, 
	/** Activity of oracle concurrent program submit from a multiple type Activities. */
	ORACLE_CP, 
	/** Activity of custom concurrent program submit from a oracle concurrent program submit Activity. */
	CUSTOM_CP, 
	/** Activity of event listener from a multiple type Activities. */
	EVENT,
	/**
	 * This constant has no description, unlike the others. Add new constants after it so the
	 * ordinals of existing constants stay unchanged.
	 */
	BACK
}
