package com.tibco.bw.palette.snowflake.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The faults of the Snowflake activities (a SQL failure, a failure of the palette itself), read from
 * the palette's fault schema; the runtime raises them under the same names.
 */
public class SnowflakeJdbcException extends BWExtensionActivitySchema {

	public static final SnowflakeJdbcException INSTANCE = new SnowflakeJdbcException();

	private static final String[] FAULT_SCHEMA = { "SnowflakeSQLException", "SnowflakePluginException" };

	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream("/schema/SnowflakeJdbcException.xsd");
	}

	public List<XSDElementDeclaration> getFaultTypes() {
		List<XSDElementDeclaration> faultTypes = new ArrayList<XSDElementDeclaration>();
		for (String name : FAULT_SCHEMA) {
			XSDElementDeclaration element = INSTANCE.loadSchema().resolveElementDeclaration(name);
			if (element != null) {
				faultTypes.add(element);
			}
		}
		return faultTypes;
	}
}
