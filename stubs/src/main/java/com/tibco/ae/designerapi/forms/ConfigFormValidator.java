// Stand-in for the older designer's form validator: hears the form's buttons and checks its fields.
package com.tibco.ae.designerapi.forms;

import com.tibco.ae.designerapi.DesignerError;

public interface ConfigFormValidator {

	void buttonPressed(ConfigForm form, String buttonProperty);

	DesignerError[] checkField(ConfigFormField field);

	DesignerError[] checkForm(ConfigForm form);
}
