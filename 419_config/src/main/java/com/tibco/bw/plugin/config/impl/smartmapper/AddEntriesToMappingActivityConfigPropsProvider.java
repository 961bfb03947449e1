package com.tibco.bw.plugin.config.impl.smartmapper;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.smartmapper.AddEntriesToMappingConfigProps;
import com.tibco.bw.plugin.config.smartmapper.util.SMExpandedNameConstants;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * The AddEntriesToMappingActivityConfigPropsProvider class is responsible for
 * providing the Add Entries To Mapping activity configuration property
 * values to the artifact's configuration.
 *
 */
public class AddEntriesToMappingActivityConfigPropsProvider extends DefaultConfigPropsProvider implements AddEntriesToMappingConfigProps ,SMExpandedNameConstants {

	/**
	 * Constructor
	 * @param activityDescriptor the ActivityDescriptor to be used
	 */
	public AddEntriesToMappingActivityConfigPropsProvider(
			ActivityDescriptor activityDescriptor) {
		// The descriptor goes to the base class. This class keeps no state of its own and reads
		// the actReport field it inherits.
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
		// Id 11 maps to the show-non-keys element and id 12 to the participant reference. Any
		// other id falls through and returns null.
		if (propertyId == 11)
		{
			// null is passed as the fallback, so an absent element also yields null.
			propValue = XiChild.getString(configParmsNode, SHOWNONKEYS_EN,null);
		}
		else if(propertyId == 12)
		{
			propValue = XiChild.getString(configParmsNode, PARTICIPANTREF_EN,null);
		}
		return propValue;
	}
	
	
}
