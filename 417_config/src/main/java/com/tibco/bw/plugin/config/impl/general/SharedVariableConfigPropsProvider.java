package com.tibco.bw.plugin.config.impl.general;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.generalactivities.JobSharedVariableConfigProps;
import com.tibco.bw.plugin.config.generalactivities.SharedVariableConfigProps;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.List;

/**
 * Provides the values of configuration properties of a Shared Variable resource (SharedVariableConfigProps' ids),
 * read from its configuration under its ids' names: whether it persists (persistent), how its initial value is given
 * (initialValue: byRef or byData), the file of a value given by reference (selectValue) and a value given as data, an
 * XML document (buildValue). Its schema (xsdString) is read by its migrator itself. A Job Shared Variable resource is read
 * the same way, under JobSharedVariableConfigProps' ids of those three values.
 */
public class SharedVariableConfigPropsProvider implements ConfigPropsProvider, CommonConstants, SharedVariableConfigProps {

	private final XiNode config;

	public SharedVariableConfigPropsProvider(XiNode sharedConfig) {
		this.config = XiChild.getChild(sharedConfig, CONFIG_EN);
	}

	private static String name(byte propId) {
		switch (propId) {
		case INITIAL_VALUE: return "initialValue"; //$NON-NLS-1$
		case SELECT_VALUE: return "selectValue"; //$NON-NLS-1$
		case BUILD_VALUE: return "buildValue"; //$NON-NLS-1$
		case JobSharedVariableConfigProps.INITIAL_VALUE: return "initialValue"; //$NON-NLS-1$
		case JobSharedVariableConfigProps.SELECT_VALUE: return "selectValue"; //$NON-NLS-1$
		case JobSharedVariableConfigProps.BUILD_VALUE: return "buildValue"; //$NON-NLS-1$
		default: return null;
		}
	}

	public String getPropertyValueAsString(byte propId) {
		if (name(propId) == null) {
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type string");
		}
		return XiChild.getString(config, ExpandedName.makeName(name(propId)));
	}

	public boolean getPropertyValueAsBoolean(byte propId) {
		if (propId == PERSISTENT) {
			return XiChild.getBoolean(config, ExpandedName.makeName("persistent"), false); //$NON-NLS-1$
		}
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type boolean");
	}

	public ConfigProps getPropertyValueAsConfigProps(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type ConfigProps");
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<ConfigProps>");
	}

	public List<Param> getPropertyValueAsParamList(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<Param>");
	}
}
