package com.tibco.bw.palette.facebook.model.helper;

/**
 * String checks shared by the facebook palette's validators, design and runtime.
 */
public class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Drops the tag that marks a parameter as required: "pageID_**_" gives "pageID". A name
	 * without the tag is returned as it is.
	 */
	public static String removeSuffix(String name) {
		if (name != null && name.endsWith(PublishModelConstant.REQUIRED_FIELD_TAG)) {
			return name.substring(0, name.length() - PublishModelConstant.REQUIRED_FIELD_TAG.length());
		}
		return name;
	}
}
