package com.tibco.bw.plugin.config.impl.smartmapper;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.smartmapper.CreateMappingConfigProps;
import com.tibco.bw.plugin.config.smartmapper.util.SMExpandedNameConstants;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * The CreateMappingActivityConfigPropsProvider class is responsible for
 * providing the Create Mapping activity configuration property
 * values to the artifact's configuration.
 *
 */
public class CreateMappingActivityConfigPropsProvider extends
		DefaultConfigPropsProvider implements CreateMappingConfigProps ,SMExpandedNameConstants{
    /**
     * Constructor
     * @param activityDescriptor the ActivityDescriptor to be used
     */
	public CreateMappingActivityConfigPropsProvider(
			ActivityDescriptor activityDescriptor) {
		// The descriptor goes to the base class, which supplies the inherited actReport field.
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
		// Id 11 maps to show-non-keys and id 12 to the relationship reference. Other ids return
		// null.
		if (propertyId == 11)
		{
			// null is passed as the fallback, so a missing element yields null.
			propValue = XiChild.getString(configParmsNode, SHOWNONKEYS_EN,null);
		}
		else if(propertyId == 12)
		{
			propValue = XiChild.getString(configParmsNode, RELATIONSHIPREF_EN,null);
		}
		return propValue;
	}
	
	
	
}
