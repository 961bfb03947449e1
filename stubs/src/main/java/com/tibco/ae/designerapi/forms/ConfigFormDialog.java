// Stand-in for the older designer's form dialog: a Swing dialog that holds a configuration form (the designer draws the form; not here).
package com.tibco.ae.designerapi.forms;

import java.awt.Frame;

import javax.swing.JDialog;

public class ConfigFormDialog extends JDialog {

	private final ConfigForm form;

	public ConfigFormDialog(ConfigForm form, Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		this.form = form;
	}

	public ConfigForm getForm() {
		return form;
	}
}
