// Stand-in for the older designer's named view (a tab) of a resource, here the form it shows.
package com.tibco.ae.designerapi.ui;

import com.tibco.ae.designerapi.forms.ConfigForm;

public class NamedView {

	private final String name;

	private final ConfigForm form;

	public NamedView(String name, ConfigForm form) {
		this.name = name;
		this.form = form;
	}

	public String getName() {
		return name;
	}

	public ConfigForm getForm() {
		return form;
	}
}
