package com.tibco.bw.plugin.config.impl.ae;

import com.tibco.bw.plugin.config.ae.AECommonConfigProps;
import com.tibco.bw.plugin.config.ae.AEPublisherCommonConfigProps;
import com.tibco.bw.plugin.config.ae.AdapterSubscriberConfigProps;
import com.tibco.bw.plugin.config.ae.InvokeAdapterRequestResponseConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the generic adapter activities (publish to an adapter, adapter
 * subscriber, invoke an adapter request-response service, adapter request-response server): 11 the adapter service
 * that the activity's configuration names, which the adapter palettes' migrators read; a subscriber's 60 sequencing key
 * and 61 custom job id, which its configuration holds as a process starter's; a publisher's 43 delivery mode, 44 time to
 * live and 35 JMS application properties, which its transport holds under the adapter palette's model names.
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
		if ("ae.aepalette.aeSubscription".equals(activityDescriptor.getType())
				&& (propertyId == AdapterSubscriberConfigProps.SEQUENCING_KEY || propertyId == AdapterSubscriberConfigProps.CUSTOM_ID)) {
			return XiChild.getString(actReport.getActivity().getConfigParms(),
					ExpandedName.makeName(propertyId == AdapterSubscriberConfigProps.CUSTOM_ID ? "customId" : "sequencingKey"));
		}
		if (propertyId == AEPublisherCommonConfigProps.DELIVERY_MODE || propertyId == AEPublisherCommonConfigProps.TIME_TO_LIVE
				|| propertyId == AECommonConfigProps.JMS_APPLICATION_PROPERTIES) {
			return XiChild.getString(XiChild.getChild(actReport.getActivity().getConfigParms(), ExpandedName.makeName(SAPMigrationConstants.TRANSPORT)),
					ExpandedName.makeName(propertyId == AEPublisherCommonConfigProps.DELIVERY_MODE ? SAPMigrationConstants.DELIVERY_MODE
							: propertyId == AEPublisherCommonConfigProps.TIME_TO_LIVE ? SAPMigrationConstants.TIME_TO_LIVE : SAPMigrationConstants.JMS_APPLICATION_PROPERTIES));
		}
		return super.getPropertyValueAsString(propertyId);
	}
}
