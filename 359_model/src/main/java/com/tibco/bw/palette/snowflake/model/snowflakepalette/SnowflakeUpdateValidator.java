/*
 * Checks an update activity's settings and reports each gap via ctx.createError rather than by
 * throwing. The connection reference and entity are always required, and merge-on columns are
 * required only when merge is enabled. An attribute bound to a property name skips its literal
 * check, and all errors use the EMPTY_VALUE template and code BW-SNOWFLAKE-PALETTE-100001.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.helper.Utils;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class SnowflakeUpdateValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext ctx)
			throws ValidationException {
		
		// The cast assumes ctx holds an update model; another type fails with ClassCastException.
		SnowflakeUpdate model = (SnowflakeUpdate) ctx.getActivityConfigurationModel();
		String activityName = ctx.getActivityName();
		
		// Validate Connection Reference
		String connReferenceModule = ctx.getAttributeBindingPropertyName("connectionReference");
        if(Utils.isEmpty(connReferenceModule)) {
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
		// The entity has no create-table exception here, so an unbound, empty entity always
		// reports an error.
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
		// The merge-on columns matter only with merge on; e.g. merge true and columns null gives
		// one error.
		if(enableMerge){
			String mergeOnColumnsModule = ctx.getAttributeBindingPropertyName("mergeOnColumns");
			// In this test only null or "" counts as unbound.
			if(mergeOnColumnsModule == null || "".equals(mergeOnColumnsModule)){
				String mergeOnColumns = model.getMergeOnColumns();
				if(Utils.isEmpty(mergeOnColumns)){
					String message = NLS.bind(Messages.EMPTY_VALUE,
							new java.lang.String[] { Messages.MERGE_ON_COLUMNS,
									activityName });
					// The error points at the update class's own merge-on-columns feature.
					ctx.createError(message, null,
							"BW-SNOWFLAKE-PALETTE-100001",
							SnowflakepalettePackage.Literals.SNOWFLAKE_UPDATE__MERGE_ON_COLUMNS);
				}
			}
		}
	}

}
