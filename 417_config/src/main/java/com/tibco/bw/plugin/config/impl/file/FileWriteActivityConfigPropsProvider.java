package com.tibco.bw.plugin.config.impl.file;

import com.tibco.bw.palette.file.runtime.util.FileConstants;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Write File activity, under the names that the file
 * palette gives them: 11 whether it appends, 12 how it writes (binary, or the text's encoding), 13 whether it
 * creates missing directories and 14 its compression.
 */
public class FileWriteActivityConfigPropsProvider extends DefaultConfigPropsProvider {

	public FileWriteActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case 12:
			return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName(FileConstants.PARAM_FILE_MODE));
		case 14:
			return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName(FileConstants.PARAM_COMPRESS));
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		switch (propertyId) {
		case 11:
			return XiChild.getBoolean(actReport.getActivity().getConfigParms(), ExpandedName.makeName(FileConstants.PARAM_APPEND), false);
		case 13:
			return XiChild.getBoolean(actReport.getActivity().getConfigParms(), ExpandedName.makeName(FileConstants.PARAM_CREATE_MISSING_DIRS), false);
		default:
			return super.getPropertyValueAsBoolean(propertyId);
		}
	}
}
