/*
 * Serves four string settings read from an XML configuration node supplied at construction,
 * through the generic byte-keyed property interface. Each string lookup reads one named child of
 * that node when it is called, and nothing is cached, so later changes to the node show up in
 * later reads. Ids 11 to 14 are the only ones the string getter accepts, and the iterator reports
 * exactly those. A caller that walks the iterator and asks for strings therefore never reaches the
 * exception path. Every other typed getter rejects all ids.
 */
package com.tibco.bw.plugin.config.impl.bc;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.bc.BcSchemaInfoConfigProps;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BcSchemaInfoConfigPropsProvider implements ConfigProps,
BcSchemaInfoConfigProps, CommonConstants {

	private static final String ROOT_ELEMENT_NAME = "rootElementName";
	private static final String SCHEMA_NAME = "schemaName";
	private static final String SCHEMA_NAMESPACE = "schemaNamespace";
	private static final String VALIDATION_TYPE = "validationType";

	/**
	 * Node that every string lookup reads from; it is set once by the constructor.
	 */
	private XiNode configNode ;

	public BcSchemaInfoConfigPropsProvider(final XiNode configNode) {
		this.configNode = configNode;
	}

	@Override
	public String getPropertyValueAsString(final byte propertyId) {
		// Ids map to child names: 11 is the root element, 12 the schema name, 13 the namespace and
		// 14 the validation type. Any other id, e.g. 15, throws IllegalArgumentException.
		switch (propertyId) {
		case 11:
			return XiChild.getString(configNode, ExpandedName
					.makeName(ROOT_ELEMENT_NAME));
		case 12:
			return XiChild.getString(configNode, ExpandedName
					.makeName(SCHEMA_NAME));

		case 13:
			return XiChild.getString(configNode, ExpandedName
					.makeName(SCHEMA_NAMESPACE));
		case 14:
			return XiChild.getString(configNode, ExpandedName
					.makeName(VALIDATION_TYPE));

		default:
			throw new IllegalArgumentException("The property[" + propertyId
					+ "] is not defined for type String");
		}
	}

	@Override
	public boolean getPropertyValueAsBoolean(final byte propertyId) {
		throw new IllegalArgumentException("The property[" + propertyId
				+ "] is not defined for type boolean");
	}

	@Override
	public ConfigProps getPropertyValueAsConfigProps(final byte propertyId) {
		throw new IllegalArgumentException("The property[" + propertyId
				+ "] is not defined for type ConfigProps");
	}

	@Override
	public List<ConfigProps> getPropertyValueAsConfigPropsList(
			final byte propertyId) {
		throw new IllegalArgumentException("The property[" + propertyId
				+ "] is not defined for type List<ConfigProps>");
	}

	@Override
	public List<Param> getPropertyValueAsParamList(final byte propertyId) {
		throw new IllegalArgumentException("The property[" + propertyId
				+ "] is not defined for type List<Param>");
	}

	@Override
	public Iterator<Byte> iterator() {
		// Must stay in step with the cases in getPropertyValueAsString. An id added there but not
		// listed here is never reported by iteration.
		return Arrays.asList((byte) 11, (byte) 12,
				(byte) 13, (byte) 14).iterator();
	}
}
