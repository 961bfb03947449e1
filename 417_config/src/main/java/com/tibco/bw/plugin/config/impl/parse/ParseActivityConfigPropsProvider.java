package com.tibco.bw.plugin.config.impl.parse;

import com.tibco.bw.palette.parse.model.parse.ParsePackage;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Provides the values of configuration properties of the Parse Data activity, under the names of the parse palette's
 * model: 11 its data format (the data format resource), 12 its input type (text or file), 13 its encoding, 14 whether
 * it skips blank spaces, 15 whether its start record is given, 16 whether it validates strictly and 17 whether it
 * goes on after a record that it cannot parse.
 */
public class ParseActivityConfigPropsProvider extends DefaultConfigPropsProvider {

	private static final ParsePackage PARSE = ParsePackage.eINSTANCE;

	public ParseActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	private XiNode getConfig() {
		return actReport.getActivity().getConfigParms();
	}

	private static ExpandedName name(EAttribute attribute) {
		return ExpandedName.makeName(attribute.getName());
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case 11:
			return XiChild.getString(getConfig(), name(PARSE.getParseData_DataFormat()));
		case 12:
			return XiChild.getString(getConfig(), name(PARSE.getParseData_InputType()));
		case 13:
			return XiChild.getString(getConfig(), name(PARSE.getParseData_Encoding()));
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		switch (propertyId) {
		case 14:
			return XiChild.getBoolean(getConfig(), name(PARSE.getParseData_SkipBlankSpaces()), false);
		case 15:
			return XiChild.getBoolean(getConfig(), name(PARSE.getParseData_ManuallySpecifiedStartRecord()), false);
		case 16:
			return XiChild.getBoolean(getConfig(), name(PARSE.getParseData_StrictValidation()), false);
		case 17:
			return XiChild.getBoolean(getConfig(), name(PARSE.getParseData_ContinueOnError()), false);
		default:
			return super.getPropertyValueAsBoolean(propertyId);
		}
	}
}
