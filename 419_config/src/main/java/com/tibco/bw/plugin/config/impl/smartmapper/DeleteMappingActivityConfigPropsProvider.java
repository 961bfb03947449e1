package com.tibco.bw.plugin.config.impl.smartmapper;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.smartmapper.DeleteMappingConfigProps;
import com.tibco.bw.plugin.config.smartmapper.util.SMExpandedNameConstants;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * The DeleteMappingActivityConfigPropsProvider class is responsible for
 * providing the Delete Mapping activity configuration property
 * values to the artifact's configuration.
 *
 */
public class DeleteMappingActivityConfigPropsProvider extends
		DefaultConfigPropsProvider implements DeleteMappingConfigProps,SMExpandedNameConstants {    

	/**
	 * Constructor
	 * @param activityDescriptor the ActivityDescriptor to be used
	 */
	public DeleteMappingActivityConfigPropsProvider(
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
		// Only id 12 is served. Id 11 is not handled here, so it returns null like any other
		// unmatched id.
		if(propertyId == 12)
		{
			// null is passed as the fallback for an absent element.
			propValue = XiChild.getString(configParmsNode, RELATIONSHIPREF_EN,null);
		}
		return propValue;
	}

}
