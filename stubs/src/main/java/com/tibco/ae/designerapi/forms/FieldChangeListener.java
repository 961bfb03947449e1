// Stand-in for the older designer's listener of a form field's changes.
package com.tibco.ae.designerapi.forms;

public interface FieldChangeListener {

	void fieldChanged(FieldChangeEvent event);
}
