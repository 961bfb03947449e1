package com.tibco.bw.plugin.config.impl.service;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.service.GetContextConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Get and Set Context activities, under their ids' names: the
 * project path of the context resource that they read or write (CONTEXT_CONFIGURATION).
 */
public class ContextActivityConfigPropsProvider extends DefaultConfigPropsProvider implements GetContextConfigProps {

	public ContextActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId == CONTEXT_CONFIGURATION) {
			return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName("contextConfiguration")); //$NON-NLS-1$
		}
		return super.getPropertyValueAsString(propertyId);
	}
}
