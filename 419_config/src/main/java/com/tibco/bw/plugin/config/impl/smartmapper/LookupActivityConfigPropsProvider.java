package com.tibco.bw.plugin.config.impl.smartmapper;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.smartmapper.LookupConfigProps;
import com.tibco.bw.plugin.config.smartmapper.util.SMExpandedNameConstants;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * The LookupActivityConfigPropsProvider class is responsible for
 * providing the Lookup activity configuration property
 * values to the artifact's configuration.
 *
 */
public class LookupActivityConfigPropsProvider extends
		DefaultConfigPropsProvider implements LookupConfigProps ,SMExpandedNameConstants{

	/**
	 * Constructor
	 * @param activityDescriptor the ActivityDescriptor to be used
	 */
	public LookupActivityConfigPropsProvider(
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
		// Ids 11 to 14 map to input format, entity reference, from-participant and to-participant
		// references. Any other id returns null.
		if (propertyId == 11)
		{
			// null is passed as the fallback, so an absent element yields null.
			propValue = XiChild.getString(configParmsNode, INPUTFORMAT_EN,null);
		}
		else if(propertyId == 12)
		{
			propValue = XiChild.getString(configParmsNode, ENTITYREF_EN,null);
		}
		else if(propertyId == 13)
		{
			propValue = XiChild.getString(configParmsNode, FROMPARTICIPANTREF_EN,null);
		}
		else if(propertyId == 14)
		{
			propValue = XiChild.getString(configParmsNode, TOPARTICIPANTREF_EN,null);
		}
		return propValue;
	}
			
}
