/*
 * Checks an insert activity's settings and records each gap via ctx.createError instead of
 * throwing, so several errors can come from one pass. The connection reference is required and the
 * entity is required unless the table is created from a schema. Merge-on columns are required only
 * when merge is on. Each check is skipped when ctx reports the attribute bound to a property name.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.helper.Utils;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class SnowflakeInsertValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext ctx)
			throws ValidationException {
		
		// The cast assumes an insert model; any other type fails with ClassCastException.
		SnowflakeInsert model = (SnowflakeInsert) ctx.getActivityConfigurationModel();
		String activityName = ctx.getActivityName();
		
		// Validate Connection Reference
		String connectionReferenceModule = ctx.getAttributeBindingPropertyName("connectionReference");
		if(Utils.isEmpty(connectionReferenceModule)) {
	        String connectionReference = model.getConnectionReference();
			if (Utils.isEmpty(connectionReference)) {
				// The template gets the field label as {0} and the activity name as {1}.
				String message = NLS.bind(Messages.EMPTY_VALUE,
						new java.lang.String[] { Messages.JDBC_CONNECTION,
								activityName });
				ctx.createError(message, null,
						"BW-SNOWFLAKE-PALETTE-100001",
						SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE);
			}
		}
		
		// Validate createTableFromXSD
		boolean createTableFromXSD = model.isCreateTableFromSchema();
		// When the create-from-schema flag is true, the entity check is skipped entirely, bound or
		// not.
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
		
		// Validate mergeOnColumns
		boolean enableMerge = model.isMerge();
		// Merge false leaves the columns unchecked; merge true with an unbound, empty column list
		// reports one error.
		if(enableMerge){
			String mergeOnColumnsModule = ctx.getAttributeBindingPropertyName("mergeOnColumns");
			// In this test only null or "" counts as unbound.
			if(mergeOnColumnsModule == null || "".equals(mergeOnColumnsModule)){
				String mergeOnColumns = model.getMergeOnColumns();
				if(Utils.isEmpty(mergeOnColumns)){
					String message = NLS.bind(Messages.EMPTY_VALUE,
							new java.lang.String[] { Messages.MERGE_ON_COLUMNS,
									activityName });
					// The error names the insert class's merge-on-columns feature so the right
					// field is flagged.
					ctx.createError(message, null,
							"BW-SNOWFLAKE-PALETTE-100001",
							SnowflakepalettePackage.Literals.SNOWFLAKE_INSERT__MERGE_ON_COLUMNS);
				}
			}
		}
	}

}
