/*
 * Checks a Snowflake JDBC shared resource before use: account, username, password and warehouse
 * must be non-empty, and the minimum pool size must not exceed the maximum. Each check is skipped
 * when the context reports a substitution binding for the field. Every failure adds an error
 * through context.createError with a message code and the model attribute, and checking then
 * continues, so several errors can be reported at once.
 */
package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc;

import com.tibco.bw.sharedresource.snowflake.model.helper.MessageCode;
import com.tibco.bw.sharedresource.snowflake.model.helper.Messages;
import com.tibco.bw.sharedresource.snowflake.model.helper.Utils;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.osgi.util.NLS;

public class SnowflakeJdbcValidator implements SharedResourceConfigurationValidator {

	@Override
	public void validateSharedResourceConfiguration(SharedResourceValidationContext context) throws ValidationException {
		
		// The cast throws ClassCastException if the context holds a different model type.
		SnowflakeJdbc sharedResourceModel = (SnowflakeJdbc) context.getSharedResourceModel();
		
		// An error is raised only when both the binding name and the stored value are empty; for
		// example, an empty account that is bound to a substitution property passes.
		if (Utils.isEmpty(context.getSubstitutionBindingPropertyName("account"))
				&& Utils.isEmpty(sharedResourceModel.getAccount())) {
			context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[]{Messages.ACCOUNT, Messages.CONNECTION_SECTION, context.getSharedResourceName()}),
					null, MessageCode.EMPTY_VALUE, SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__ACCOUNT);
		}
		
		if (Utils.isEmpty(context.getSubstitutionBindingPropertyName("username"))
				&& Utils.isEmpty(sharedResourceModel.getUsername())) {
			context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[]{Messages.USERNAME, Messages.CONNECTION_SECTION, context.getSharedResourceName()}),
					null, MessageCode.EMPTY_VALUE, SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__USERNAME);
		}
		
		// The password is checked after decryption. If decrypt throws AXSecurityException, the
		// stored text is checked as it is, so an empty plain value still fails.
		if (Utils.isEmpty(context.getSubstitutionBindingPropertyName("password"))) {
			String pass = null;
			try {
				pass = new String(ObfuscationEngine.decrypt(sharedResourceModel.getPassword()));
			} catch (AXSecurityException e) {
				pass = sharedResourceModel.getPassword();
			}
			if (Utils.isEmpty(pass)) {
				context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[]{Messages.PASSWORD, Messages.CONNECTION_SECTION, context.getSharedResourceName()}),
						null, MessageCode.EMPTY_VALUE, SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__PASSWORD);
			}
		}
		
		if (Utils.isEmpty(context.getSubstitutionBindingPropertyName("warehouse"))
				&& Utils.isEmpty(sharedResourceModel.getWarehouse())) {
			context.createError(NLS.bind(Messages.EMPTY_VALUE, new String[]{Messages.WAREHOUSE, Messages.CONNECTION_SECTION, context.getSharedResourceName()}),
					null, MessageCode.EMPTY_VALUE, SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__WAREHOUSE);
		}
		
		String minConnectionsSubstitutionName = context.getSubstitutionBindingPropertyName("minConnections");
		String maxConnectionsSubstitutionName = context.getSubstitutionBindingPropertyName("maxConnections");

		// The bounds are compared only when neither one is substituted. With min 8 and max 2 an
		// error is added, while equal bounds such as 4 and 4 pass.
		if (Utils.isEmpty(minConnectionsSubstitutionName) && Utils.isEmpty(maxConnectionsSubstitutionName)) {
			if (sharedResourceModel.getMinConnections() > sharedResourceModel.getMaxConnections()) {
				// The error is tagged on the min attribute only.
				context.createError(NLS.bind(Messages.POOL_SIZE_VALIDATION, new String[]{Messages.MIN_CONNECTIONS, Messages.MAX_CONNECTIONS, Messages.CONNECTION_POOL_SECTION, context.getSharedResourceName()}),
						null, MessageCode.POOL_SIZE_VALIDATION, SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__MIN_CONNECTIONS);
			}
		}
		
	}
	
	
}
