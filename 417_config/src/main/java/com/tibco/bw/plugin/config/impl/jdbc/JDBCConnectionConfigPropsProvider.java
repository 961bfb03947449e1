/*
 * Reads a JDBC connection shared resource's settings: each property id maps to an element name
 * under the resource's config child, and the text of that element is returned. Only string values
 * are served; every other value type throws IllegalArgumentException for any id. The name lookup
 * serves both the validity check and the read, so adding an id needs only a new case there.
 */
package com.tibco.bw.plugin.config.impl.jdbc;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.jdbc.JDBCConnectionConfigProps;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.List;

/**
 * Provides the values of configuration properties of a JDBC Connection shared resource (JDBCConnectionConfigProps'
 * ids 11 to 17), read from its configuration under the names of the JDBC shared resource's model (jdbcDriver, dbURL,
 * maxConnections, username, password, loginTimeout), its connection type under its id's name (jdbcConnectionType).
 */
public class JDBCConnectionConfigPropsProvider implements ConfigPropsProvider, CommonConstants, JDBCConnectionConfigProps {

	/**
	 * The model package supplies the attribute names, so element names follow the JDBC model
	 * instead of literals.
	 */
	private static final JdbcPackage JDBC = JdbcPackage.eINSTANCE;

	private final XiNode config;

	public JDBCConnectionConfigPropsProvider(XiNode sharedConfig) {
		// Resolved once here; every later read goes against this child, not the resource root.
		this.config = XiChild.getChild(sharedConfig, CONFIG_EN);
	}

	/**
	 * Returns null for any id outside the seven cases, which callers treat as undefined for
	 * strings.
	 */
	private static String name(byte propId) {
		switch (propId) {
		// The connection type has no model attribute, so its element name is spelled out.
		case JDBC_CONNECTION_TYPE: return "jdbcConnectionType"; //$NON-NLS-1$
		case JDBC_DRIVER: return JDBC.getNonXaConnection_JdbcDriver().getName();
		case DATABASE_URL: return JDBC.getNonXaConnection_DbURL().getName();
		case MAXIMUM_CONNECTIONS: return JDBC.getJdbcDataSource_MaxConnections().getName();
		case USERNAME: return JDBC.getJdbcDataSource_Username().getName();
		case PASSWORD: return JDBC.getJdbcDataSource_Password().getName();
		case LOGIN_TIMEOUT: return JDBC.getNonXaConnection_LoginTimeout().getName();
		default: return null;
		}
	}

	public String getPropertyValueAsString(byte propId) {
		if (name(propId) == null) {
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type string");
		}
		// Numeric settings such as maxConnections or loginTimeout come back as raw text; parsing
		// is left to the caller.
		return XiChild.getString(config, ExpandedName.makeName(name(propId)));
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
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<Param>");
	}
}
