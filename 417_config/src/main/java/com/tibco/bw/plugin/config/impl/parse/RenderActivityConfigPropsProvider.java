package com.tibco.bw.plugin.config.impl.parse;

import com.tibco.bw.palette.parse.model.parse.ParsePackage;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.parse.RenderDataConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Render Data activity, under the names of the parse palette's
 * model: 11 its data format (the data format resource).
 */
public class RenderActivityConfigPropsProvider extends DefaultConfigPropsProvider implements RenderDataConfigProps {

	public RenderActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId == DATAFORMAT) {
			return XiChild.getString(actReport.getActivity().getConfigParms(),
					ExpandedName.makeName(ParsePackage.eINSTANCE.getRenderData_DataFormat().getName()));
		}
		return super.getPropertyValueAsString(propertyId);
	}
}
