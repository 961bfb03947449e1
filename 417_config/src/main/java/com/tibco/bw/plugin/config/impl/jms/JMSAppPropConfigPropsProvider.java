package com.tibco.bw.plugin.config.impl.jms;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ParamImpl;
import com.tibco.bw.plugin.config.jms.JMSAppPropConfigProps;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Provides the values of configuration properties of a JMS Application Properties shared resource
 * (JMSAppPropConfigProps): 0 its name, and 11 its properties, each an AppProps row of a name, a type (its type code,
 * from boolean 0 to string 8, as JMSAppPropConfigProps numbers them) and whether it is required (Cardinality).
 */
public class JMSAppPropConfigPropsProvider implements ConfigPropsProvider, CommonConstants, JMSAppPropConfigProps {

	/** The properties' type names, in the order of their codes. */
	private static final List<String> TYPES = List.of("boolean", "byte", "short", "char", "int", "long", "float", "double", "string"); //$NON-NLS-1$

	private final XiNode sharedConfig;

	public JMSAppPropConfigPropsProvider(XiNode sharedConfig) {
		this.sharedConfig = sharedConfig;
	}

	public String getPropertyValueAsString(byte propId) {
		if (propId != NAME) {
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type string");
		}
		return XiChild.getString(sharedConfig, NAME_EN);
	}

	public boolean getPropertyValueAsBoolean(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type boolean");
	}

	public ConfigProps getPropertyValueAsConfigProps(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type ConfigProps");
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<ConfigProps>");
	}

	public List<Param> getPropertyValueAsParamList(byte propId) {
		if (propId != PROPERTIES) {
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<Param>");
		}
		List<Param> properties = new ArrayList<Param>();
		XiNode rows = XiChild.getChild(XiChild.getChild(sharedConfig, CONFIG_EN), JMSDataConstants.APP_PROPS_EN);
		for (Iterator<XiNode> it = XiChild.getIterator(rows); it.hasNext();) {
			XiNode row = it.next();
			ParamImpl property = new ParamImpl(XiChild.getString(row, JMSDataConstants.PROPERTY_NAME_EN),
					TYPES.indexOf(XiChild.getString(row, JMSDataConstants.PROPERTY_TYPE_EN)), null);
			property.setRequired("required".equals(XiChild.getString(row, JMSDataConstants.CARDINALITY_EN))); //$NON-NLS-1$
			properties.add(property);
		}
		return properties;
	}
}
