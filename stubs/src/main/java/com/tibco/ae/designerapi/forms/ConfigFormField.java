// Stand-in for the older designer's form field: a property of the resource shown with a label, its value, whether it is required and shown (the designer is not here).
package com.tibco.ae.designerapi.forms;

public class ConfigFormField {

	private final String propertyName;

	private final String label;

	private Object value;

	private boolean required;

	private boolean visible = true;

	private boolean enabled = true;

	private boolean ignoreWhenHidden;

	private boolean gVarModeToggleButtonVisible;

	private boolean readOnly;

	private boolean wantsGVarMode;

	private ConfigForm form;

	public ConfigFormField(String propertyName, String label) {
		this.propertyName = propertyName;
		this.label = label;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String getLabel() {
		return label;
	}

	public Object getValue() {
		return value;
	}

	/** Sets the value; the form's listeners hear of a change. */
	public void setValue(Object value) {
		Object old = this.value;
		this.value = value;
		if (form != null && (old == null ? value != null : !old.equals(value))) {
			form.fireFieldChanged(new FieldChangeEvent(this, propertyName, old, value));
		}
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Whether a hidden field's value is left out of the checks of required fields. */
	public void setIgnoreWhenHidden(boolean ignoreWhenHidden) {
		this.ignoreWhenHidden = ignoreWhenHidden;
	}

	/** Whether the field offers to switch to a global-variable reference. */
	public void setGVarModeToggleButtonVisible(boolean visible) {
		gVarModeToggleButtonVisible = visible;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/** Whether the field may hold a %%name%% global-variable reference. */
	public void setWantsGVarMode(boolean wantsGVarMode) {
		this.wantsGVarMode = wantsGVarMode;
	}

	public ConfigForm getForm() {
		return form;
	}

	void setForm(ConfigForm form) {
		this.form = form;
	}
}
