// Stand-in for the older SOAP palette's form helpers: sets a resource's form field and stored property.
package com.tibco.plugin.soap.ui;

import com.tibco.ae.designerapi.AEResource;
import com.tibco.ae.designerapi.PaletteHelper;
import com.tibco.ae.designerapi.forms.ConfigFormField;

public final class UIUtils {

	private UIUtils() {
	}

	/** Shows the value in the resource's configuration field of that property, when its form is built. */
	public static void setFieldValue(AEResource resource, String property, String value, boolean fireChange) {
		ConfigFormField field = PaletteHelper.getFormField("Configuration", property, resource);
		if (field != null) {
			field.setValue(value);
		}
	}

	public static void setPropertyValue(AEResource resource, String property, String value) {
		resource.setValue(property, value);
	}
}
