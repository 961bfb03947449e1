/*
 * Designer UI for an SFTP rename activity. SFTPCommandUI supplies the form behavior, and this
 * class only sets its resource type and declines an output view.
 */
package com.tibco.plugin.sp.ui;

import com.tibco.ae.designerapi.forms.FieldChangeListener;

public class SFTPRenameActivityUI extends SFTPCommandUI implements FieldChangeListener {
	
	public static final String TYPE = "ae.activities.SFTPRenameActivityUI";

	public SFTPRenameActivityUI() {
		// Routes through the boolean constructor so that setResourceType always runs.
		this(true);
	}	
	
	public SFTPRenameActivityUI(boolean tf) {
		super(tf);
		setResourceType(TYPE);
	}

	public String getResourceType() {
		return TYPE;
	}
	
	// this activity has no output view
	public boolean wantsOutputView() {
		return false;
	}

}
