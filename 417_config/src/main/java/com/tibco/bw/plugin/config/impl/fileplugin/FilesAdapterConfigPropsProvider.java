package com.tibco.bw.plugin.config.impl.fileplugin;

import com.tibco.bw.plugin.config.CommonProps;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.List;

/**
 * Reads a file adapter configuration (.adfiles) for its migrator. The file adapter's migrators read the adapter's
 * services and schemas from the configuration file itself, so only the common description is served; every other
 * property is unknown here and gives null (or false).
 */
public class FilesAdapterConfigPropsProvider implements ConfigPropsProvider, CommonProps {

	private final XiNode repoNode;

	public FilesAdapterConfigPropsProvider(XiNode repoNode) {
		this.repoNode = repoNode;
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId == DESCRIPTION) {
			return XiChild.getString(repoNode, ExpandedName.makeName("description"));
		}
		return null;
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		return false;
	}

	public ConfigProps getPropertyValueAsConfigProps(byte propertyId) {
		return null;
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propertyId) {
		return null;
	}

	public List<Param> getPropertyValueAsParamList(byte propertyId) {
		return null;
	}
}
