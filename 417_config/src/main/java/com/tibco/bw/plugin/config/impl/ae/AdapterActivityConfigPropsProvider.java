package com.tibco.bw.plugin.config.impl.ae;

import com.tibco.bw.plugin.config.ae.AECommonConfigProps;
import com.tibco.bw.plugin.config.ae.InvokeAdapterRequestResponseConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the generic adapter activities (publish to an adapter, adapter
 * subscriber, invoke an adapter request-response service, adapter request-response server): 11 the adapter service
 * that the activity's configuration names, which the adapter palettes' migrators read.
 */
public class AdapterActivityConfigPropsProvider extends DefaultConfigPropsProvider implements AECommonConfigProps {

	public AdapterActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId == ADAPTER_SERVICE) {
			return XiChild.getString(actReport.getActivity().getConfigParms(),
					ExpandedName.makeName("ae.aepalette.sharedProperties.adapterService"));
		}
		// 46: the operation that an invoke calls
		String operation = XiChild.getString(actReport.getActivity().getConfigParms(),
				ExpandedName.makeName("ae.aepalette.aeOpClientReqActivity.ops"));
		if (propertyId == InvokeAdapterRequestResponseConfigProps.OPERATION && operation != null) {
			return operation;
		}
		return super.getPropertyValueAsString(propertyId);
	}
}
