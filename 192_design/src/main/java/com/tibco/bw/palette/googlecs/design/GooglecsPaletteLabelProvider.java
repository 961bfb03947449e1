/*
 * Supplies activity label text from this package's message bundle through one shared instance, and
 * the base provider reads its text via getResourceBundle.
 */
package com.tibco.bw.palette.googlecs.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;

import java.util.ResourceBundle;

public class GooglecsPaletteLabelProvider extends BWAbstractActivityLabelProvider {
	
	public static final GooglecsPaletteLabelProvider INSTANCE = new GooglecsPaletteLabelProvider();
	
	@Override
	protected ResourceBundle getResourceBundle() {
		return Messages.getBundle();
	}
}
