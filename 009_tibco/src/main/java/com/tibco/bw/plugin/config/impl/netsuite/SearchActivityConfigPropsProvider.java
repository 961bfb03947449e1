/*
 * Reads a search activity's string settings by property id from the activity's config parameters
 * node. Unlike the saved search provider, it has no id 25 and adds id 26 for the record type. Id
 * 23 reads the search record element.
 */
package com.tibco.bw.plugin.config.impl.netsuite;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.v5.netsuite.config.NetsuiteConfigProps;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class SearchActivityConfigPropsProvider extends
		DefaultConfigPropsProvider implements NetsuiteConfigProps {

	public static final String PRO_Field_Category = "PRO_Field_RecordCategory";
	public static final String PRO_Field_SubCategory = "PRO_Field_RecordSubCategory";
	/**
	 * The two record names are read by different ids: PRO_Field_SearchRecord by id 23 and
	 * PRO_Field_RecordType by id 26.
	 */
	public static final String PRO_Field_SearchRecord = "PRO_Field_SearchRecord";
	public static final String PRO_Field_RecordType = "PRO_Field_RecordType";
	public static final String PRO_Field_PageSize = "PRO_Field_PageSize";

	public SearchActivityConfigPropsProvider(ActivityDescriptor report) {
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
					ExpandedName.makeName(PRO_Field_SearchRecord));
			break;
		// Case order does not matter in a switch, so 26 sits before 24 and still matches only its
		// own id.
		case 26:
			result = XiChild.getString(configParams,
					ExpandedName.makeName(PRO_Field_RecordType));
			break;	
		case 24:
			result = XiChild.getString(configParams,
					ExpandedName.makeName(PRO_Field_PageSize));
			break;

		// Id 25 has no case here and reaches the parent, unlike in the saved search provider.
		default:
			result = super.getPropertyValueAsString(prop);
			break;
		}
		return result;
	}

}
