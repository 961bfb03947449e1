// Stand-in for the older designer's configuration form: fields by property and the listeners of their changes (the designer is not here).
package com.tibco.ae.designerapi.forms;

import com.tibco.ae.designerapi.AEResource;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigForm {

	private final Map<String, ConfigFormField> fields = new LinkedHashMap<String, ConfigFormField>();

	private final List<ActionListener> buttonListeners = new ArrayList<ActionListener>();

	private final List<FieldChangeListener> listeners = new ArrayList<FieldChangeListener>();

	private final Map<String, List<FieldChangeListener>> propertyListeners = new LinkedHashMap<String, List<FieldChangeListener>>();

	private String title;

	private AEResource resource;

	private ConfigFormValidator validator;

	private boolean showOKButton;

	private String okButtonTitle;

	private boolean showResetButton = true;

	private boolean showCancelButton;

	public ConfigForm() {
	}

	public ConfigForm(String title) {
		this.title = title;
	}

	/** The resource whose values the form's fields show and edit. */
	public void setResource(AEResource resource) {
		this.resource = resource;
	}

	public AEResource getResource() {
		return resource;
	}

	/** The validator hears the form's buttons and checks its fields. */
	public void setConfigFormValidator(ConfigFormValidator validator) {
		this.validator = validator;
	}

	public void setShowOKButton(boolean show, boolean isDefault) {
		showOKButton = show;
	}

	public void setOKButtonTitle(String okButtonTitle) {
		this.okButtonTitle = okButtonTitle;
	}

	public void setShowResetButton(boolean show) {
		showResetButton = show;
	}

	public void setShowCancelButton(boolean show) {
		showCancelButton = show;
	}

	/** The listener hears the changes of that property's field only. */
	public void addFieldChangeListener(String propertyName, FieldChangeListener listener) {
		List<FieldChangeListener> l = propertyListeners.get(propertyName);
		if (l == null) {
			l = new ArrayList<FieldChangeListener>();
			propertyListeners.put(propertyName, l);
		}
		l.add(listener);
	}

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
		List<FieldChangeListener> forProperty = propertyListeners.get(event.getPropertyName());
		if (forProperty != null) {
			for (FieldChangeListener l : new ArrayList<FieldChangeListener>(forProperty)) {
				l.fieldChanged(event);
			}
		}
	}
}
