/*
 * Translates search object types between lowercase values such as place and capitalised display
 * labels such as Place, through the shared INSTANCE, and lists the labels offered for selection.
 */
package com.tibco.bw.palette.facebook.model.helper;

public class SearchModelConstant {
	public static final SearchModelConstant INSTANCE = new SearchModelConstant();

	/**
	 * Returns the label for the five known types. Any other input, including feed, post and null,
	 * comes back unchanged, because each test calls equals on the constant.
	 */
	public String getDisplayValue(String elementValue) {
		if (PLACE.equals(elementValue)) {
			return PLACE_DISPLAY;
		} else if (GROUP.equals(elementValue)) {
			return GROUP_DISPLAY;
		} else if (EVENT.equals(elementValue)) {
			return EVENT_DISPLAY;
		} else if (PAGE.equals(elementValue)) {
			return PAGE_DISPLAY;
		} else if (USER.equals(elementValue)) {
			return USER_DISPLAY;
		}
		return elementValue;
	}

	/**
	 * Reverses getDisplayValue for the five types, so getValue(getDisplayValue("group")) gives
	 * group back; unmatched text passes through.
	 */
	public String getValue(String elementDisplayValue) {
		if (PLACE_DISPLAY.equals(elementDisplayValue)) {
			return PLACE;
		} else if (GROUP_DISPLAY.equals(elementDisplayValue)) {
			return GROUP;
		} else if (EVENT_DISPLAY.equals(elementDisplayValue)) {
			return EVENT;
		} else if (PAGE_DISPLAY.equals(elementDisplayValue)) {
			return PAGE;
		} else if (USER_DISPLAY.equals(elementDisplayValue)) {
			return USER;
		}
		return elementDisplayValue;
	}

	public static final String FEED = "feed";
	public static final String PLACE = "place";
	public static final String GROUP = "group";
	public static final String EVENT = "event";
	public static final String PAGE = "page";
	public static final String USER = "user";
	public static final String POST = "post";

	public static final String PLACE_DISPLAY = "Place";
	public static final String GROUP_DISPLAY = "Group";
	public static final String EVENT_DISPLAY = "Event";
	public static final String PAGE_DISPLAY = "Page";
	public static final String USER_DISPLAY = "User";
	public static final String SEARCH_TEXT = "searchText";
	public static final String ADDITIONAL_PARAM = "additionalParams";
	public static final String CENTER = "center";
	public static final String DISTANCE = "distance";

	/**
	 * Each of these equals the matching value name, and neither method maps them, so they pass
	 * through both methods unchanged.
	 */
	public static final String SEARCH_TEXT_DISPLAY = "searchText";
	public static final String ADDITIONAL_PARAM_DISPLAY = "additionalParams";
	public static final String CENTER_DISPLAY = "center";
	public static final String DISTANCE_DISPLAY = "distance";

	/**
	 * Selection labels in the order User, Event, Group, Page, Place; getValue turns a chosen label
	 * back into its lowercase value.
	 */
	public static final String[] SELECTOBECT = { USER_DISPLAY, EVENT_DISPLAY, GROUP_DISPLAY,
			PAGE_DISPLAY, PLACE_DISPLAY };
}
