package com.tibco.bw.plugin.config.impl.general;

import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Write to Log activity, under the names of the general
 * palette's model: 11 its role (the level it logs at) and 12 whether it leaves the job's information out.
 */
public class LogActivityConfigPropsProvider extends DefaultConfigPropsProvider {

	public LogActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId == 11) {
			return XiChild.getString(actReport.getActivity().getConfigParms(),
					ExpandedName.makeName(GeneralActivitiesPackage.eINSTANCE.getLog_Role().getName()));
		}
		return super.getPropertyValueAsString(propertyId);
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		if (propertyId == 12) {
			return XiChild.getBoolean(actReport.getActivity().getConfigParms(),
					ExpandedName.makeName(GeneralActivitiesPackage.eINSTANCE.getLog_SuppressJobInfo().getName()), false);
		}
		return super.getPropertyValueAsBoolean(propertyId);
	}
}
