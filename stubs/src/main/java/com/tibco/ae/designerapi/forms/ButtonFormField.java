// Stand-in for the older designer's button field: its text, a label, and the command it sends the form's button listeners.
package com.tibco.ae.designerapi.forms;

public class ButtonFormField extends ConfigFormField {

	private final String text;

	public ButtonFormField(String text, boolean bordered, String label, String command) {
		super(command, label);
		this.text = text;
	}
}
