/*
 * Supplies activity labels to the design framework by pointing the base label provider at the
 * palette's localized message bundle, shared through one static instance.
 */
package com.tibco.bw.palette.eftl.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;

import java.util.ResourceBundle;

public class EFTLActivitiesLabelProvider extends BWAbstractActivityLabelProvider
{
	public static final EFTLActivitiesLabelProvider INSTANCE = new EFTLActivitiesLabelProvider();
	@Override
	protected ResourceBundle getResourceBundle()
	{
		return Messages.getBundle();
	}
}
