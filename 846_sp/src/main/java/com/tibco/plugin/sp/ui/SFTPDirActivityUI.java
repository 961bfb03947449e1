package com.tibco.plugin.sp.ui;

import com.tibco.ae.designerapi.AEResourceUtils;
import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.forms.CheckBoxFormField;
import com.tibco.ae.designerapi.forms.ConfigForm;
import com.tibco.ae.designerapi.forms.FieldChangeListener;
import com.tibco.ae.designerapi.forms.SeparatorFormField;

/**
 * This class implements the ccf for the dir activity
 *
 *
 */
public class SFTPDirActivityUI extends SFTPCommandUI
		implements FieldChangeListener {

	static public final String TYPE = "ae.activities.SFTPDirActivityUI";

	public SFTPDirActivityUI() {
		this(true);
	}

	public SFTPDirActivityUI(boolean newObj) {
		super(newObj);
		setResourceType(TYPE);
	}

	/**
	 * Returns the resource type constant of this activity.
	 */
	public String getResourceType() {
		return TYPE;
	}

	// Adds the NLST option to the common command fields
	public void buildConfigurationForm(ConfigForm form, DesignerDocument doc) {
		// Inside this class TYPE is the static field, so the key is always
		// "ae.activities.SFTPDirActivityUI.NLST", whichever constructor ran.
		String NLST = AEResourceUtils.getDisplayNameForProperty(TYPE + "."
				+ "NLST");
		super.buildConfigurationForm(form, doc);


		// put a separator.
		SeparatorFormField separator = new SeparatorFormField("");
		// The separator and NLST checkbox follow the shared connection and logout fields.
		form.addField(separator);
		
		//then nlst
		form.addField(new CheckBoxFormField("NLST", NLST));
	}

}
