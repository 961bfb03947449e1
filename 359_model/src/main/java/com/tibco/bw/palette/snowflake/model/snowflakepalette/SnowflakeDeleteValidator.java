/*
 * Checks a delete activity's settings and records each gap via ctx.createError instead of
 * throwing. The connection reference and entity are always required unless bound to a property
 * name, and merge-on columns are required only when merge is on. Every error uses the EMPTY_VALUE
 * template with code BW-SNOWFLAKE-PALETTE-100001.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.helper.Utils;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class SnowflakeDeleteValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext ctx)
			throws ValidationException {
		
		// The cast assumes a delete model; another model type fails with ClassCastException.
		SnowflakeDelete model = (SnowflakeDelete) ctx.getActivityConfigurationModel();
		String activityName = ctx.getActivityName();
		// A non-empty binding name means the value comes from a property, so the literal
		// connection reference is not checked.
		String connectionReferenceModule = ctx.getAttributeBindingPropertyName("connectionReference");
		
		// Validate Connection Reference
		if(Utils.isEmpty(connectionReferenceModule)) {
	        String connectionReference = model.getConnectionReference();
			if (Utils.isEmpty(connectionReference)) {
				String message = NLS.bind(Messages.EMPTY_VALUE,
						new java.lang.String[] { Messages.JDBC_CONNECTION,
								activityName });
				ctx.createError(message, null,
						"BW-SNOWFLAKE-PALETTE-100001",
						SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE);
			}
		}
		
		// Validate entity
		String entityModule = ctx.getAttributeBindingPropertyName("entity");
		// Here the entity is required with no create-table exception, unlike the bulk-load and
		// insert checks.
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
		
		// Validate mergeOnColumns
		boolean enableMerge = model.isMerge();
		// With merge off, the columns are ignored; merge on, no binding and columns "" gives one
		// error.
		if(enableMerge){
			String mergeOnColumnsModule = ctx.getAttributeBindingPropertyName("mergeOnColumns");
			// In this test only null or "" counts as unbound.
			if(mergeOnColumnsModule == null || "".equals(mergeOnColumnsModule)){
				String mergeOnColumns = model.getMergeOnColumns();
				if(Utils.isEmpty(mergeOnColumns)){
					String message = NLS.bind(Messages.EMPTY_VALUE,
							new java.lang.String[] { Messages.MERGE_ON_COLUMNS,
									activityName });
					// The error targets the delete class's own merge-on-columns feature, not a
					// shared palette feature.
					ctx.createError(message, null,
							"BW-SNOWFLAKE-PALETTE-100001",
							SnowflakepalettePackage.Literals.SNOWFLAKE_DELETE__MERGE_ON_COLUMNS);
				}
			}
		}
	}

}
