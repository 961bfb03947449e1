/*
 * Wraps one schemaList element of a connection's protocolInfo and reads its values from the node
 * on every call, holding no other state. Keys 11 and 12 return the name and content text through
 * the string getter. Keys 13 and 14 return the isCompressed and parseSchema flags through the
 * boolean getter. Iteration advertises all four keys; the other getters reject every key.
 */
package com.tibco.bw.plugin.config.impl.bc;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.bc.BcSchemaConfigProps;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValueCastException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BcSchemaConfigPropsProvider implements ConfigProps, BcSchemaConfigProps, CommonConstants {
	private static final String NAME_KEY = "name";
	private static final String CONTENT_KEY = "content";
	private static final String IS_COMPRESSED_KEY = "isCompressed";
	private static final String PARSE_SCHEMA_KEY = "parseSchema";

	/**
	 * The element's children are never copied, so each lookup reflects the node's current content.
	 */
	private XiNode schemaNode;

	public BcSchemaConfigPropsProvider(XiNode schemaNode) {
		this.schemaNode = schemaNode;
	}

	@Override
	public String getPropertyValueAsString(byte key) {
		// Key 11 reads the name child and key 12 the content child; other keys throw
		// IllegalArgumentException naming the key and String.
		switch (key) {
		case 11:
			return XiChild.getString(schemaNode, ExpandedName.makeName(NAME_KEY));
		case 12:
			return XiChild.getString(schemaNode, ExpandedName.makeName(CONTENT_KEY));
		default:
			throw new IllegalArgumentException(
					"The property[" + key + "] is not defined for type " + String.class.getSimpleName());
		}
	}

	@Override
	public boolean getPropertyValueAsBoolean(byte key) {
		try {
			// Keys 13 and 14 read isCompressed and parseSchema; any other key skips the switch and
			// reaches the final throw.
			switch (key) {
			case 13:
				return XiChild.getBoolean(schemaNode, ExpandedName.makeName(IS_COMPRESSED_KEY));
			case 14:
				return XiChild.getBoolean(schemaNode, ExpandedName.makeName(PARSE_SCHEMA_KEY));
			}
		} catch (XmlAtomicValueCastException e) {
			// A flag whose text cannot be cast to boolean is rethrown as IllegalArgumentException
			// with the cast exception as cause.
			throw new IllegalArgumentException("The property[" + key + "] is not defined for type "
					+ boolean.class.getSimpleName(), e);
		}
		throw new IllegalArgumentException(
				"The property[" + key + "] is not defined for type " + boolean.class.getSimpleName());
	}

	@Override
	public ConfigProps getPropertyValueAsConfigProps(byte key) {
		throw new IllegalArgumentException(
				"The property[" + key + "] is not defined for type " + ConfigProps.class.getSimpleName());
	}

	@Override
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte key) {
		throw new IllegalArgumentException(
				"The property[" + key + "] is not defined for type " + List.class.getSimpleName() + "<"
						+ ConfigProps.class.getSimpleName() + ">");
	}

	@Override
	public List<Param> getPropertyValueAsParamList(byte key) {
		throw new IllegalArgumentException(
				"The property[" + key + "] is not defined for type " + List.class.getSimpleName() + "<"
						+ Param.class.getSimpleName() + ">");
	}

	@Override
	public Iterator<Byte> iterator() {
		// Keys 11 and 12 must be read as strings and 13 and 14 as booleans; using the other getter
		// for any of them throws.
		return Arrays.asList(
				new Byte[] { (byte) 11, (byte) 12, (byte) 13, (byte) 14 }).iterator();
	}

}
