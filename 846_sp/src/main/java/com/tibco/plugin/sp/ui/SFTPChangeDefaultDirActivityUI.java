package com.tibco.plugin.sp.ui;

import com.tibco.ae.designerapi.forms.FieldChangeListener;

/**
 * This class implements the ccf for the change default dir activity
 *
 *
 */
public class SFTPChangeDefaultDirActivityUI extends SFTPCommandUI
		implements FieldChangeListener {

	/**
	 * Hides the base class's instance TYPE field rather than replacing it; both exist on every
	 * instance.
	 */
	static public final String TYPE = "ae.activities.SFTPChangeDefaultDirActivityUI";

	public SFTPChangeDefaultDirActivityUI() {
		this(true);
	}

	public SFTPChangeDefaultDirActivityUI(boolean newObj) {
		super(newObj);
		// Makes the base class look up form labels under this activity's key instead of the shared
		// SFTPCommandUI one.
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
