package com.tibco.bw.plugin.config.impl.smartmapper;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.smartmapper.BulkExtractConfigProps;
import com.tibco.bw.plugin.config.smartmapper.util.SMExpandedNameConstants;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * The BulkExtractActivityConfigPropsProvider class is responsible for
 * providing the Bulk Extract activity configuration property
 * values to the artifact's configuration.
 *
 */
public class BulkExtractActivityConfigPropsProvider extends
		DefaultConfigPropsProvider implements BulkExtractConfigProps, SMExpandedNameConstants {	
	
	/**
	 * Constructor
	 * @param activityDescriptor the ActivityDescriptor to be used
	 */
	public BulkExtractActivityConfigPropsProvider(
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
		// Ids 11 to 14 map, in order, to output format, process-in-subsets, show-timestamp and the
		// ER model reference. Any other id returns null.
		if (propertyId == 11)
		{
			// null is passed as the fallback, so a missing element gives null rather than an empty
			// value.
			propValue = XiChild.getString(configParmsNode, OUTPUTFORMAT_EN,null);
		}
		else if(propertyId == 12)
		{
			propValue = XiChild.getString(configParmsNode, PROCESSINSUBSETS_EN,null);
		}
		else if(propertyId == 13)
		{
			propValue = XiChild.getString(configParmsNode, SHOWTIMESTAMP_EN,null);
		}
		else if(propertyId == 14)
		{
			propValue = XiChild.getString(configParmsNode, ERMODELREF_EN,null);
		}
		return propValue;
	}

}
