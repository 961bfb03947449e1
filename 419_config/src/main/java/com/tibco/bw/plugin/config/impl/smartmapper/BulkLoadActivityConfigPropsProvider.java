package com.tibco.bw.plugin.config.impl.smartmapper;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.smartmapper.BulkLoadConfigProps;
import com.tibco.bw.plugin.config.smartmapper.util.SMExpandedNameConstants;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * The BulkLoadActivityConfigPropsProvider class is responsible for
 * providing the Bulk Load activity configuration property
 * values to the artifact's configuration.
 *
 */
public class BulkLoadActivityConfigPropsProvider extends
		DefaultConfigPropsProvider implements BulkLoadConfigProps ,SMExpandedNameConstants{

	
	/**
	 * Passes the activity descriptor unchanged to the base class. The actReport field read below
	 * is inherited.
	 */
	public BulkLoadActivityConfigPropsProvider(
			ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	/**
	 * This method returns the property value for a specific property id as a String
	 * @param propertyId the id of the property for which we want the value as String
	 * @return a String representation of the value of the property with identifier propertyId
	 */
	public String getPropertyValueAsString(byte propertyId) {
		String propValue = null;
		XiNode configParmsNode = actReport.getActivity().getConfigParms();
		// Ids 11 to 15 map, in order, to input format, verbose, criteria, mode and the ER model
		// reference. Any other id returns null.
		if (propertyId == 11)
		{
			// null is passed as the fallback for an absent element.
			propValue = XiChild.getString(configParmsNode, INPUTFORMAT_EN,null);
		}
		else if(propertyId == 12)
		{
			propValue = XiChild.getString(configParmsNode, VERBOSE_EN,null);
		}
		else if(propertyId == 13)
		{
			propValue = XiChild.getString(configParmsNode, CRITERIA_EN,null);
		}
		else if(propertyId == 14)
		{
			propValue = XiChild.getString(configParmsNode, MODE_EN,null);
		}
		else if(propertyId == 15)
		{
			propValue = XiChild.getString(configParmsNode, ERMODELREF_EN,null);
		}
		return propValue;
	}   

}
