// Stand-in for the designer's activity label provider base: labels the features of a palette's
// activities from the palette's message bundle.
package com.tibco.bw.design.api;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.LabelProvider;

public abstract class BWAbstractActivityLabelProvider extends LabelProvider {

	protected abstract ResourceBundle getResourceBundle();

	/**
	 * A feature's label is the bundle's text under CLASS_FEATURE in capitals (REDISCOMMAND_CONNECTION),
	 * any other named element's under its name in capitals; without a text, the name itself.
	 */
	@Override
	public String getText(Object element) {
		if (!(element instanceof ENamedElement)) {
			return super.getText(element);
		}
		String name = ((ENamedElement) element).getName();
		String key = element instanceof EStructuralFeature
				? ((EStructuralFeature) element).getEContainingClass().getName() + "_" + name
				: name;
		try {
			return getResourceBundle().getString(key.toUpperCase());
		} catch (MissingResourceException | NullPointerException e) {
			return name;
		}
	}
}
