// Stand-in for the older designer's palette helpers: a resource's forms built by name ("build" + name + "Form") and found again.
package com.tibco.ae.designerapi;

import com.tibco.ae.designerapi.forms.ConfigForm;
import com.tibco.ae.designerapi.forms.ConfigFormField;
import com.tibco.ae.designerapi.ui.NamedView;

import java.lang.reflect.InvocationTargetException;

public final class PaletteHelper {

	private PaletteHelper() {
	}

	/** Builds the resource's form of that name through its build method, and keeps it. */
	public static NamedView buildForm(DesignerDocument document, AEResource resource, String name) {
		ConfigForm form = new ConfigForm();
		try {
			resource.getClass().getMethod("build" + name + "Form", ConfigForm.class, DesignerDocument.class)
					.invoke(resource, form, document);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no form " + name + " in " + resource.getResourceType(), e);
		}
		resource.forms.put(name, form);
		return new NamedView(name, form);
	}

	/** The resource's form of that name, or null when it was not built. */
	public static ConfigForm getForm(String name, AEResource resource) {
		return resource.forms.get(name);
	}

	public static ConfigFormField getFormField(String formName, String property, AEResource resource) {
		ConfigForm form = getForm(formName, resource);
		return form == null ? null : form.getFieldForProperty(property);
	}
}
