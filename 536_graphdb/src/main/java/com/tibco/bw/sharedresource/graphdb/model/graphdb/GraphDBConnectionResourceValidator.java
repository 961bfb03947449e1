/*
 * Validates a GraphDB connection shared resource by taking its model from the validation context
 * and inspecting four properties in turn: transactional, loginTimeout, dbURL and jdbcDriver. Each
 * property is inspected only when it has no substitution binding. A null or empty DB URL or JDBC
 * driver is reported through the context as error BW-GRAPHDB-100001, attached to that model
 * feature.
 */
package com.tibco.bw.sharedresource.graphdb.model.graphdb;

import com.tibco.bw.sharedresource.graphdb.model.helper.Messages;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class GraphDBConnectionResourceValidator implements SharedResourceConfigurationValidator {

	@Override
	public void validateSharedResourceConfiguration(SharedResourceValidationContext context) {
		final GraphDBConnectionResource model = (GraphDBConnectionResource) context.getSharedResourceModel();

		// A non-empty binding name means the value is supplied through substitution, so the
		// literal model value is inspected only when the name is null or "".
		String transactionalModul = context.getSubstitutionBindingPropertyName("transactional");
		if (transactionalModul == null || "".equals(transactionalModul)) {
			final Boolean transactional = model.isTransactional();
			if ("".equals(transactional)) {
				String message = "";
				message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
						new String[] { "Transactional" });
				context.createError(message, null, "BW-GRAPHDB-100001",
						GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__TRANSACTIONAL);
			}
		}

		String loginTimeoutModul = context.getSubstitutionBindingPropertyName("loginTimeout");
		if (loginTimeoutModul == null || "".equals(loginTimeoutModul)) {
			final Integer loginTimeout = model.getLoginTimeout();
			if ("".equals(loginTimeout)) {
				String message = "";
				message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
						new String[] { "LoginTimeout" });
				context.createError(message, null, "BW-GRAPHDB-100001",
						GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__LOGIN_TIMEOUT);
			}
		}

		String dbURLModul = context.getSubstitutionBindingPropertyName("dbURL");
		if (dbURLModul == null || "".equals(dbURLModul)) {
			final String dbURL = model.getDbURL();
			// Both null and "" count as missing, so a URL of only spaces passes this check.
			if (dbURL == null || "".equals(dbURL)) {
				String message = "";
				message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
						new String[] { "DbURL" });
				// The error is attached to the DB URL feature so it is reported against that
				// field; all four checks share one error code and message template, with only the
				// field name varying.
				context.createError(message, null, "BW-GRAPHDB-100001",
						GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__DB_URL);
			}
		}
		
		String jdbcDriverModul = context.getSubstitutionBindingPropertyName("jdbcDriver");
		if (jdbcDriverModul == null || "".equals(jdbcDriverModul)) {
			final String jdbcDriver = model.getJdbcDriver();
			// The same rule applies to the driver class name: null or "" raises the error, and any
			// other string passes.
			if (jdbcDriver == null || "".equals(jdbcDriver)) {
				String message = "";
				message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
						new String[] { "JdbcDriver" });
				context.createError(message, null, "BW-GRAPHDB-100001",
						GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__JDBC_DRIVER);
			}
		}
	}
}
