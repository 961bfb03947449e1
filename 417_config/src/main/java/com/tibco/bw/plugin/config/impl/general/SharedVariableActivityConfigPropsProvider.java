package com.tibco.bw.plugin.config.impl.general;

import com.tibco.bw.plugin.config.generalactivities.SetSharedVariableConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Get and Set Shared Variable activities, under their ids'
 * names: the project path of the shared variable (a module's or a job's) that they read or write
 * (VARIABLE_CONFIGURATION).
 */
public class SharedVariableActivityConfigPropsProvider extends DefaultConfigPropsProvider implements SetSharedVariableConfigProps {

	public SharedVariableActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId == VARIABLE_CONFIGURATION) {
			return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName("variableConfiguration")); //$NON-NLS-1$
		}
		return super.getPropertyValueAsString(propertyId);
	}
}
