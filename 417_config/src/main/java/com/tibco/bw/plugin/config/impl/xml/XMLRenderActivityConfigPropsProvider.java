package com.tibco.bw.plugin.config.impl.xml;

import com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Provides the values of configuration properties of the Render XML activity (RenderXmlConfigProps), under the names
 * of the XML palette's model: 11 its output style (text or binary), 12 whether it validates its input, 13 whether it
 * formats with the default namespace prefix and 15 its encoding.
 */
public class XMLRenderActivityConfigPropsProvider extends DefaultConfigPropsProvider {

	private static final XmlPalettePackage XML = XmlPalettePackage.eINSTANCE;

	public XMLRenderActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	private ExpandedName name(EAttribute attribute) {
		return ExpandedName.makeName(attribute.getName());
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId != 11 && propertyId != 15) {
			return super.getPropertyValueAsString(propertyId);
		}
		return XiChild.getString(actReport.getActivity().getConfigParms(),
				name(propertyId == 11 ? XML.getRenderXml_OutputStyle() : XML.getRenderXml_Encoding()));
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		if (propertyId != 12 && propertyId != 13) {
			return super.getPropertyValueAsBoolean(propertyId);
		}
		return XiChild.getBoolean(actReport.getActivity().getConfigParms(),
				name(propertyId == 12 ? XML.getRenderXml_ValidateInput() : XML.getRenderXml_FormatUsingDefaultNSPrefix()), false);
	}
}
