/*
 * Reads an activity's string settings by numeric property id. Each value is the string value of a
 * named child of the activity's config parameters node, which is fetched from the inherited
 * actReport on every call. Ids 20 to 25 map to fixed element names. Any other id is handed to the
 * superclass, so this class only adds to or overrides the ids the parent resolves.
 */
package com.tibco.bw.plugin.config.impl.netsuite;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.v5.netsuite.config.NetsuiteConfigProps;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class CommonActivityConfigPropsProvider extends DefaultConfigPropsProvider implements
		NetsuiteConfigProps {

	/**
	 * Element names read by ids 21 to 25, in the order declared here; id 20 uses a literal name
	 * instead.
	 */
	public static final String PRO_Field_Category = "PRO_Field_Category";
	public static final String PRO_Field_SubCategory = "PRO_Field_SubCategory";
	public static final String PRO_Field_RecordType = "PRO_Field_RecordType";
	public static final String PRO_Field_PageSize = "PRO_Field_PageSize";
	public static final String PRO_Field_SavedSearch = "PRO_Field_SavedSearch";

	public CommonActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte proId) {

		String proValue = null;
		XiNode configParmsNode = actReport.getActivity().getConfigParms();

		// Example: id 24 returns the value of the PRO_Field_PageSize child, while id 26 matches no
		// case and is answered by super.
		switch (proId) {

		case 20:
			proValue = XiChild.getString(configParmsNode,
					ExpandedName.makeName("Pro_Field_NSConnection"));
			break;

		case 21:
			proValue = XiChild.getString(configParmsNode,
					ExpandedName.makeName(PRO_Field_Category));
			break;
		case 22:
			proValue = XiChild.getString(configParmsNode,
					ExpandedName.makeName(PRO_Field_SubCategory));
			break;
		case 23:
			proValue = XiChild.getString(configParmsNode,
					ExpandedName.makeName(PRO_Field_RecordType));
			break;
		case 24:
			proValue = XiChild.getString(configParmsNode,
					ExpandedName.makeName(PRO_Field_PageSize));
			break;

		case 25:
			proValue = XiChild.getString(configParmsNode,
					ExpandedName.makeName(PRO_Field_SavedSearch));
			break;
			
		default:
			proValue = super.getPropertyValueAsString(proId);
			break;
		}

		return proValue;
	}

}
