/*
 * Supplies activity labels from the resource bundle that Messages.getBundle returns, through one
 * shared INSTANCE that CIEventReceiverModelHelper hands out as its label provider.
 */
package com.tibco.bw.palette.peoplesoft.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;
import com.tibco.bw.palette.drarirex.model.utils.Messages;

import java.util.ResourceBundle;

public class DrarirexPaletteLabelProvider extends BWAbstractActivityLabelProvider {

	public static final DrarirexPaletteLabelProvider INSTANCE = new DrarirexPaletteLabelProvider();

	@Override
	protected ResourceBundle getResourceBundle() {
		return Messages.getBundle();
	}

}
