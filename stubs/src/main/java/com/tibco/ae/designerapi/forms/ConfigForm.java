// Stand-in for the older designer's configuration form: fields by property and the listeners of their changes (the designer is not here).
package com.tibco.ae.designerapi.forms;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigForm {

	private final Map<String, ConfigFormField> fields = new LinkedHashMap<String, ConfigFormField>();

	private final List<ActionListener> buttonListeners = new ArrayList<ActionListener>();

	private final List<FieldChangeListener> listeners = new ArrayList<FieldChangeListener>();

	public void addField(ConfigFormField field) {
		field.setForm(this);
		fields.put(field.getPropertyName(), field);
	}

	/** The field of that property, or null. */
	public ConfigFormField getFieldForProperty(String propertyName) {
		return fields.get(propertyName);
	}

	/** The listener hears the form's buttons by their commands. */
	public void addFormButtonListener(ActionListener listener) {
		buttonListeners.add(listener);
	}

	public void addFieldChangeListener(FieldChangeListener listener) {
		listeners.add(listener);
	}

	public void removeFieldChangeListener(FieldChangeListener listener) {
		listeners.remove(listener);
	}

	void fireFieldChanged(FieldChangeEvent event) {
		for (FieldChangeListener l : new ArrayList<FieldChangeListener>(listeners)) {
			l.fieldChanged(event);
		}
	}
}
