package com.tibco.bw.plugin.config.impl.xml;

import com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Parse XML activity, under the names of the XML palette's
 * model: 11 its input style (text, binary or dynamic) and 12 whether it validates its output.
 */
public class XMLParseActivityConfigPropsProvider extends DefaultConfigPropsProvider {

	public XMLParseActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId == 11) {
			return XiChild.getString(actReport.getActivity().getConfigParms(),
					ExpandedName.makeName(XmlPalettePackage.eINSTANCE.getParseXml_InputStyle().getName()));
		}
		return super.getPropertyValueAsString(propertyId);
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		if (propertyId == 12) {
			return XiChild.getBoolean(actReport.getActivity().getConfigParms(),
					ExpandedName.makeName(XmlPalettePackage.eINSTANCE.getParseXml_ValidateOutput().getName()), false);
		}
		return super.getPropertyValueAsBoolean(propertyId);
	}
}
