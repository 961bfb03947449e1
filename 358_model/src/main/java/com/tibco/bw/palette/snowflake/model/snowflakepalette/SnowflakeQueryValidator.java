/*
 * Checks the query activity's configuration in three independent steps. The connection reference
 * and the entity must each be bound to a module property or set on the model. When the entity has
 * columns, at least one of them must be selected. Each failed step adds one error, so a single run
 * can report up to three.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import com.tibco.bw.palette.snowflake.model.helper.MessageCode;
import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.helper.Utils;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.emf.common.util.EList;
import org.eclipse.osgi.util.NLS;

public class SnowflakeQueryValidator implements ActivityConfigurationValidator{

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
		SnowflakeQuery model = (SnowflakeQuery) context
				.getActivityConfigurationModel();

		String activityName = context.getActivityName();
		// get 'connectionReference' module property
		String connReferenceModule = context.getAttributeBindingPropertyName("connectionReference");
		// An empty binding name means no module property supplies the value, so the literal on the
		// model must be non-empty.
		if (Utils.isEmpty(connReferenceModule)) {
			String connectionReference = model.getConnectionReference();
			if (Utils.isEmpty(connectionReference)) {

				String message = NLS.bind(Messages.EMPTY_VALUE, new String[] {
						Messages.JDBC_CONNECTION, activityName });
				context.createError(message, null, MessageCode.EMPTY_VALUE,SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE
						);
			}
		}
		
		// get 'entity' module property
		String entityModule = context.getAttributeBindingPropertyName("entity");
		if (Utils.isEmpty(entityModule)) {
			String entityName = model.getEntity();
			if (Utils.isEmpty(entityName)) {

				String message = NLS.bind(Messages.EMPTY_VALUE, new String[] {
						Messages.ENTITY, activityName });
				context.createError(message, null, MessageCode.EMPTY_VALUE,SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__ENTITY );
			}
		}
		
		// This check runs even when the entity itself is missing.
		EList<EntityColumn> entityColumn = model.getColumnList();
		boolean selected = false;
		// The loop stops at the first selected column, since one is enough.
		for(EntityColumn column : entityColumn){
			if(column.isSelected()){
				selected = true;
				break;
			}
		}
		// An empty list gives no error. For example, three columns that are all unselected give
		// one NO_SELECTED_COLUMN error, while one selected column out of three passes.
		if(!selected && entityColumn.size()>0){
			String message = NLS.bind(Messages.NO_SELECTED_COLUMN, new String[] {
					activityName});
			// Unlike the two earlier errors, this one is not attached to a model attribute.
			context.createError(message, null, MessageCode.NO_SELECTED_COLUMN);
		}
	}

}
