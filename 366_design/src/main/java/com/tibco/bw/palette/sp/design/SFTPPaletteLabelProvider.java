/*
 * Supplies activity labels from the bundle returned by Messages.getBundle, through one shared
 * instance that the model helpers return as their label provider.
 */
package com.tibco.bw.palette.sp.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;
import com.tibco.bw.palette.sp.model.helper.Messages;

import java.util.ResourceBundle;

public class SFTPPaletteLabelProvider extends BWAbstractActivityLabelProvider {
	
	public static final SFTPPaletteLabelProvider INSTANCE = new SFTPPaletteLabelProvider();
	
	@Override
	protected ResourceBundle getResourceBundle() {
		return Messages.getBundle();
	}

}
