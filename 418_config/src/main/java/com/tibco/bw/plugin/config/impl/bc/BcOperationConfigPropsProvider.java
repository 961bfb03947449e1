/*
 * Wraps one line of the connection's installedops text as a read-only property set. Key 11 returns
 * that line exactly as split, with no trimming or parsing, and iteration advertises only that key.
 * Every other getter rejects all keys with IllegalArgumentException, since an installed operation
 * has no boolean, nested or list values.
 */
package com.tibco.bw.plugin.config.impl.bc;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.bc.BcOperationConfigProps;
import com.tibco.bw.plugin.config.impl.CommonConstants;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BcOperationConfigPropsProvider implements ConfigProps, BcOperationConfigProps, CommonConstants {

	/**
	 * The raw line as produced by the connection's split; it may be empty when installedops was
	 * empty.
	 */
	private String operationSpec;

	public BcOperationConfigPropsProvider(String operationSpec) {
		this.operationSpec = operationSpec;
	}

	@Override
	public String getPropertyValueAsString(byte key) {
		// Only key 11 is defined; any other key throws, naming the key and String.
		switch (key) {
		case 11:
			return operationSpec;
		default:
			throw new IllegalArgumentException(
					"The property[" + key + "] is not defined for type " + String.class.getSimpleName());
		}
	}

	@Override
	public boolean getPropertyValueAsBoolean(byte key) {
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
		// Callers that walk the keys and query each one see only key 11, which
		// getPropertyValueAsString accepts.
		return Arrays.asList(new Byte[] { (byte) 11 }).iterator();
	}
}
