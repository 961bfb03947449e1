/*
 * Reads a saved search activity's string settings by property id from the activity's config
 * parameters node. It uses the same ids 20 to 25 as CommonActivityConfigPropsProvider. However,
 * ids 21, 22 and 23 read differently named elements: PRO_Field_RecordCategory,
 * PRO_Field_RecordSubCategory and PRO_Field_SearchRecord.
 */
package com.tibco.bw.plugin.config.impl.netsuite;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.v5.netsuite.config.NetsuiteConfigProps;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class SavedSearchActivityConfigPropsProvider extends
		DefaultConfigPropsProvider implements NetsuiteConfigProps {

	/**
	 * These constants share their names with those in CommonActivityConfigPropsProvider but hold
	 * different element names for the first three. The switch below resolves to these class-local
	 * values.
	 */
	public static final String PRO_Field_Category = "PRO_Field_RecordCategory";
	public static final String PRO_Field_SubCategory = "PRO_Field_RecordSubCategory";
	public static final String PRO_Field_RecordType = "PRO_Field_SearchRecord";
	public static final String PRO_Field_PageSize = "PRO_Field_PageSize";
	public static final String PRO_Field_SavedSearch = "PRO_Field_SavedSearch";

	public SavedSearchActivityConfigPropsProvider(ActivityDescriptor report) {
		super(report);
	}

	@Override
	public String getPropertyValueAsString(byte prop) {
		String result = null;
		XiNode configParams = this.actReport.getActivity().getConfigParms();
		switch (prop) {
		case 20:
			result = XiChild.getString(configParams,
					ExpandedName.makeName("Pro_Field_NSConnection"));
			break;
		case 21:
			result = XiChild.getString(configParams,
					ExpandedName.makeName(PRO_Field_Category));
			break;
		case 22:
			result = XiChild.getString(configParams,
					ExpandedName.makeName(PRO_Field_SubCategory));
			break;
		case 23:
			result = XiChild.getString(configParams,
					ExpandedName.makeName(PRO_Field_RecordType));
			break;
		case 24:
			result = XiChild.getString(configParams,
					ExpandedName.makeName(PRO_Field_PageSize));
			break;
		case 25:
			result = XiChild.getString(configParams,
					ExpandedName.makeName(PRO_Field_SavedSearch));
			break;

		// Any id other than 20 to 25 is resolved by the parent provider.
		default:
			result = super.getPropertyValueAsString(prop);
			break;
		}
		return result;
	}

}
