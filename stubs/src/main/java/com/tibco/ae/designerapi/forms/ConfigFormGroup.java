// Stand-in for the older designer's group of a resource's forms: the buttons under them, by command.
package com.tibco.ae.designerapi.forms;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigFormGroup {

	private final Map<String, String> buttons = new LinkedHashMap<String, String>();

	public void addLeftButton(String label, String command) {
		buttons.put(command, label);
	}

	public void removeButton(String command) {
		buttons.remove(command);
	}
}
