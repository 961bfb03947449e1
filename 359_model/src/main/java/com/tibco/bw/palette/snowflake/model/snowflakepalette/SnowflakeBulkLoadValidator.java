/*
 * Checks a bulk-load activity's settings and records each gap through ctx.createError rather than
 * by throwing, so one pass can report several errors. It checks the connection reference, then the
 * entity unless the table is to be created from a schema, then the named stage only when that
 * stage type is chosen. Before each check it asks ctx whether the attribute is bound to a property
 * name, and a bound attribute skips its literal check.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.helper.Utils;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class SnowflakeBulkLoadValidator implements ActivityConfigurationValidator {

	/**
	 * Validates the specific activity's configuration.
	 * 
	 * @param ctx
	 *            The activity's validation context.
	 * @throws ValidationException
	 *             An error occurred while validating the activity's
	 *             configuration.
	 */
	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext ctx)
			throws ValidationException {

		// The cast assumes ctx supplies a bulk-load model; any other model type fails here with
		// ClassCastException.
		SnowflakeBulkLoad model = (SnowflakeBulkLoad) ctx
				.getActivityConfigurationModel();
		String activityName = ctx.getActivityName();
		
		// Validate Connection Reference
		String connReferenceModule = ctx.getAttributeBindingPropertyName("connectionReference");
        if(Utils.isEmpty(connReferenceModule)) {
	        String connectionReference = model.getConnectionReference();
			if (Utils.isEmpty(connectionReference)) {
				// NLS.bind puts the field label in the template's {0} and the activity name in
				// {1}.
				String message = NLS.bind(Messages.EMPTY_VALUE,
						new java.lang.String[] {Messages.JDBC_CONNECTION,
								activityName });
				// Every error in this validator shares the code BW-SNOWFLAKE-PALETTE-100001; the
				// model feature passed last tells the errors apart.
				ctx.createError(message, null,
						"BW-SNOWFLAKE-PALETTE-100001",
						SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE);
			}
        }
		
		// Validate createTableFromXSD
		boolean createTableFromXSD = model.isCreateTableFromSchema();
		// With the create-from-schema flag on, an empty entity is accepted: flag true and entity
		// "" gives no error.
		if(!createTableFromXSD){
			// Validate entity
			String entityModule = ctx.getAttributeBindingPropertyName("entity");
			if(Utils.isEmpty(entityModule)) {
				String entityName = model.getEntity();
				if (Utils.isEmpty(entityName)) {
					String message = NLS.bind(Messages.EMPTY_VALUE,
							new java.lang.String[] { Messages.ENTITY,
									activityName });
					ctx.createError(message, null,
							"BW-SNOWFLAKE-PALETTE-100001",
							SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__ENTITY);
				}
			}
		}
		
		// Validate Named Stage
		String stageType = model.getStageType();
		// The match is null-safe and case-sensitive, so a null stage type or "named stage" skips
		// this check.
		if (stageType != null && stageType.equals("Named Stage")) {
			String namedStageModule = ctx.getAttributeBindingPropertyName("namedStage");
			if (Utils.isEmpty(namedStageModule)) {
				String namedStage = model.getNamedStage();
				if (Utils.isEmpty(namedStage)) {
					String message = NLS.bind(Messages.EMPTY_VALUE,
							new java.lang.String[] { Messages.NAMED_STAGE,
									activityName });
					ctx.createError(message, null,
							"BW-SNOWFLAKE-PALETTE-100001",
							SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__NAMED_STAGE);
				}
			}
		}
	}
	
}
