/*
 * Checks a Snowflake bulk-load activity's design-time settings and reports each missing required
 * value as an error on the validation context. Each check first asks whether the attribute is
 * bound to a module property; only when it is not does it read the literal value from the model.
 * Up to four errors can be raised in one pass: connection, entity, named stage and merge columns.
 * Later checks run even after earlier ones fail.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.helper.Utils;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 * Contains the validation logic for <em>Snowflake Bulk Load</em> activity design-time
 * configuration.
 */
public class SnowflakeBulkLoadValidator implements ActivityConfigurationValidator {
	/**
	 * Validates the design time activity configuration model.
	 *
	 * @param context The {@link ActivityValidationContext}.
	 * @throws ValidationException If an internal exception occurs.
	 */
	@Override
	public void validateBWActivityConfiguration(final ActivityValidationContext context)
			throws ValidationException {

		// Assumes the context's model is a bulk-load configuration; any other model type makes
		// this cast throw ClassCastException.
		SnowflakeBulkLoad snowflakeBulkLoad = (SnowflakeBulkLoad) context
				.getActivityConfigurationModel();

		String activityName = context.getActivityName();
		// A non-empty binding name means the connection comes from a module property, so the
		// literal reference is not required.
		String connReferenceModule = context.getAttributeBindingPropertyName("connectionReference");

		if (Utils.isEmpty(connReferenceModule)) {
			String connectionReference = snowflakeBulkLoad.getConnectionReference();

			if (Utils.isEmpty(connectionReference)) {
				String message = NLS.bind(Messages.EMPTY_VALUE,
						new String[] { Messages.JDBC_CONNECTION, activityName });
				context.createError(message, null, "BW-SNOWFLAKE-PALETTE-100001", //$NON-NLS-1$
						SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE);
			}
		}
		
		// With a table created from the schema, no existing entity name is required, so the entity
		// check is skipped.
		boolean createTableFromXSD = snowflakeBulkLoad.isCreateTableFromSchema();
		if (createTableFromXSD == false) {				
			String entityModule = context.getAttributeBindingPropertyName("entity");
			if (Utils.isEmpty(entityModule)) {
				String entityName = snowflakeBulkLoad.getEntity();
				if (Utils.isEmpty(entityName)) {
					String message = NLS.bind(Messages.EMPTY_VALUE,
							new String[] { Messages.ENTITY, activityName });
					context.createError(message, null, "BW-SNOWFLAKE-PALETTE-100001", //$NON-NLS-1$
							SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__ENTITY);
				}
			}
		}
		
		String stageType = snowflakeBulkLoad.getStageType();
		// A null stage type skips both the named-stage check and the merge check below.
		if( stageType != null )
		{
			// Exact, case-sensitive match, so "named stage" would not trigger this check.
			if (stageType.equals("Named Stage")) {
				String namedStageModule = context.getAttributeBindingPropertyName("namedStage");
				if (Utils.isEmpty(namedStageModule)) {
					String namedStage = snowflakeBulkLoad.getNamedStage();
					if (Utils.isEmpty(namedStage)) {
						String message = NLS.bind(Messages.EMPTY_VALUE,
								new String[] { Messages.NAMED_STAGE, activityName });
						context.createError(message, null, "BW-SNOWFLAKE-PALETTE-100001", //$NON-NLS-1$
								SnowflakepalettePackage.Literals.SNOWFLAKE_BULK_LOAD__NAMED_STAGE);
					}
				}
			}
			if(snowflakeBulkLoad.isMerge()){
				String mergeOnColumnsModule = context.getAttributeBindingPropertyName("mergeOnColumns");
				// The same binding test, written inline as null or "".
				if (mergeOnColumnsModule == null || "".equals(mergeOnColumnsModule)) {
					String mergeOnColumns = snowflakeBulkLoad.getMergeOnColumns();
					if (Utils.isEmpty(mergeOnColumns)) {
						String message = NLS.bind(Messages.EMPTY_VALUE,
								new String[] { Messages.MERGE_ON_COLUMNS, activityName });
						// All four checks share this error code; only the message and the flagged
						// feature differ.
						context.createError(message, null, "BW-SNOWFLAKE-PALETTE-100001", //$NON-NLS-1$
								SnowflakepalettePackage.Literals.SNOWFLAKE_INSERT__MERGE_ON_COLUMNS);
					}			
				}	
			}
		}
	}
}
