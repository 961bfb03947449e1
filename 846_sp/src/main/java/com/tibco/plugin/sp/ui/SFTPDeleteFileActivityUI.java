package com.tibco.plugin.sp.ui;

import com.tibco.ae.designerapi.forms.FieldChangeListener;

/**
 * This class implements the ccf for the delete file activity
 *
 *
 */
public class SFTPDeleteFileActivityUI extends SFTPCommandUI
		implements FieldChangeListener {

	static public final String TYPE = "ae.activities.SFTPDeleteFileActivityUI";

	public SFTPDeleteFileActivityUI() {
		this(true);
	}

	public SFTPDeleteFileActivityUI(boolean newObj) {
		super(newObj);
		// Switches the base label prefix from the SFTPCommandUI key to this activity's key.
		setResourceType(TYPE);
	}

	/**
	 * Returns the resource type constant of this activity.
	 */
	public String getResourceType() {
		return TYPE;
	}

	/**
	 * There are no output views for this activity.
	 */
	public boolean wantsOutputView() {
		return false;
	}

}
