// Stand-in for the older designer's separator line between a form's fields, with its title.
package com.tibco.ae.designerapi.forms;

public class SeparatorFormField extends ConfigFormField {

	public SeparatorFormField(String title) {
		super("separator:" + title, title);
	}
}
