/*
 * Wraps one opInfoList element of a connection's protocolInfo. The name and notify flag are read
 * from the node on each call. The input and output schema children are turned into providers once,
 * in the constructor. Iteration advertises keys 11 to 14: key 11 is served by the string getter,
 * key 12 by the boolean getter, and keys 13 and 14 by the list getter, so a caller must pick the
 * getter matching each key.
 */
package com.tibco.bw.plugin.config.impl.bc;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.bc.BcOperationInfoConfigProps;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValueCastException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BcOperationInfoConfigPropsProvider implements ConfigProps, BcOperationInfoConfigProps, CommonConstants {
	private static final String NAME_KEY = "name";
	private static final String IS_NOTIFY_KEY = "isNotify";
	private static final String INPUT_SCHEMA_LIST_KEY = "inputSchemaList";
	private static final String OUTPUT_SCHEMA_LIST_KEY = "outputSchemaList";

	/**
	 * Built once by loadSchemas and returned as the same instances, so later changes to the node
	 * are not reflected and caller edits persist.
	 */
	private List<ConfigProps> inputSchemas = new ArrayList<ConfigProps>();
	private List<ConfigProps> outputSchemas = new ArrayList<ConfigProps>();
	private XiNode operationInfoNode;

	public BcOperationInfoConfigPropsProvider(XiNode operationInfoNode) {
		this.operationInfoNode = operationInfoNode;
		// Schemas are loaded after the node is stored but the loader uses its argument, so both
		// refer to the same element.
		loadSchemas(this.operationInfoNode);
	}

	@Override
	public String getPropertyValueAsString(byte key) {
		switch (key) {
		case 11:
			return XiChild.getString(operationInfoNode, ExpandedName.makeName(NAME_KEY));
		default:
			throw new IllegalArgumentException(
					"The property[" + key + "] is not defined for type " + String.class.getSimpleName());
		}
	}

	@Override
	public boolean getPropertyValueAsBoolean(byte key) {
		try {
			// Key 12 reads isNotify as a boolean; any other key skips the switch and reaches the
			// final throw.
			switch (key) {
			case 12:
				return XiChild.getBoolean(operationInfoNode, ExpandedName.makeName(IS_NOTIFY_KEY));
			}
		} catch (XmlAtomicValueCastException e) {
			// A value that cannot be cast to boolean is reported as IllegalArgumentException with
			// the cast exception kept as its cause, so callers handle one exception type for bad
			// keys and bad values.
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
		// Key 13 gives input schemas and key 14 output schemas; an operation without such children
		// yields an empty list.
		switch (key) {
		case 13:
			return inputSchemas;
		case 14:
			return outputSchemas;
		default:
			throw new IllegalArgumentException(
					"The property[" + key + "] is not defined for type " + List.class.getSimpleName() + "<"
							+ ConfigProps.class.getSimpleName() + ">");
		}
	}

	@Override
	public List<Param> getPropertyValueAsParamList(byte key) {
		throw new IllegalArgumentException(
				"The property[" + key + "] is not defined for type " + List.class.getSimpleName() + "<"
						+ Param.class.getSimpleName() + ">");
	}

	@Override
	public Iterator<Byte> iterator() {
		// Keys 11 to 14 are spread across three getters; querying a key with the wrong getter
		// throws.
		return Arrays.asList(
				new Byte[] { (byte) 11, (byte) 12, (byte) 13, (byte) 14 }).iterator();
	}

	private void loadSchemas(XiNode configNode) {
		Iterator<XiNode> navigator = configNode.getChildren();
		while (navigator.hasNext()) {
			XiNode child = navigator.next();
			// Children are matched by local name only; each inputSchemaList element becomes its
			// own entry, in document order.
			if (INPUT_SCHEMA_LIST_KEY.equals(child.getName().localName)) {
				inputSchemas.add(new BcSchemaInfoConfigPropsProvider(child));
			}
			// A separate if rather than else-if is harmless because one name cannot equal both
			// constants; unmatched children are ignored.
			if (OUTPUT_SCHEMA_LIST_KEY.equals(child.getName().localName)) {
				outputSchemas.add(new BcSchemaInfoConfigPropsProvider(child));
			}
		}
	}

}
