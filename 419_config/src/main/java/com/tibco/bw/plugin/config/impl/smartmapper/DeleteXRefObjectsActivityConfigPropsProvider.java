package com.tibco.bw.plugin.config.impl.smartmapper;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.smartmapper.DeleteXRefObjectsConfigProps;
import com.tibco.bw.plugin.config.smartmapper.util.SMExpandedNameConstants;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * The DeleteXRefObjectsActivityConfigPropsProvider class is responsible for
 * providing the Delete XRef Objects activity configuration property
 * values to the artifact's configuration.
 *
 */
public class DeleteXRefObjectsActivityConfigPropsProvider extends
		DefaultConfigPropsProvider implements DeleteXRefObjectsConfigProps,SMExpandedNameConstants {
	
	/**
	 * Constructor
	 * @param activityDescriptor the ActivityDescriptor to be used
	 */
	public DeleteXRefObjectsActivityConfigPropsProvider(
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
		// Only id 11, the entity reference, is served. Every other id returns null.
		if (propertyId == 11)
		{
			// null is passed as the fallback, so an absent element also yields null.
			propValue = XiChild.getString(configParmsNode, ENTITYREF_EN,null);
		}
		return propValue;
	}

}
