package com.tibco.bw.plugin.config.impl.smartmapper;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.smartmapper.DynamicLookupConfigProps;
import com.tibco.bw.plugin.config.smartmapper.util.SMExpandedNameConstants;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * The DynamicLookupActivityConfigPropsProvider class is responsible for
 * providing the Dynamic Lookup activity configuration property
 * values to the artifact's configuration.
 *
 */
public class DynamicLookupActivityConfigPropsProvider extends
		DefaultConfigPropsProvider implements DynamicLookupConfigProps ,SMExpandedNameConstants{
	
	/**
	 * Constructor
	 * @param activityDescriptor the ActivityDescriptor to be used
	 */
	public DynamicLookupActivityConfigPropsProvider(
			ActivityDescriptor activityDescriptor) {
		// The descriptor goes to the base class, and actReport is inherited from it.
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
		// Ids 11 to 14 map to input format, show-timestamp, criteria and the ER model reference.
		// This is the same layout as Dynamic Delete. Other ids return null.
		if (propertyId == 11)
		{
			// null is passed as the fallback for an absent element.
			propValue = XiChild.getString(configParmsNode, INPUTFORMAT_EN,null);
		}
		else if(propertyId == 12)
		{
			propValue = XiChild.getString(configParmsNode, SHOWTIMESTAMP_EN,null);
		}
		else if(propertyId == 13)
		{
			propValue = XiChild.getString(configParmsNode, CRITERIA_EN,null);
		}
		else if(propertyId == 14)
		{
			propValue = XiChild.getString(configParmsNode, ERMODELREF_EN,null);
		}
		return propValue;
	}
		
}
