/*
 * Designer UI for an SFTP remove-remote-directory activity. SFTPCommandUI supplies the form
 * behavior, and this class only fixes the resource type and turns off the output view.
 */
package com.tibco.plugin.sp.ui;

import com.tibco.ae.designerapi.forms.FieldChangeListener;

public class SFTPRemoveRemoteDirActivityUI extends SFTPCommandUI implements FieldChangeListener {
	
	public static final String TYPE = "ae.activities.SFTPRemoveRemoteDirActivityUI";

	public SFTPRemoveRemoteDirActivityUI() {
		// Delegates so that setResourceType runs whichever constructor is used.
		this(true);
	}	
	
	public SFTPRemoveRemoteDirActivityUI(boolean tf) {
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
