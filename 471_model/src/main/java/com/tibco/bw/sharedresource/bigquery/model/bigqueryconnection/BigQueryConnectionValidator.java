/*
 * Checks a BigQuery connection shared-resource model and reports problems to the validation
 * context as errors, all with code "BW-GBQPlugin-100001" and tied to the offending feature. Every
 * check runs even after an error, so one pass can report several problems. The top-level checks
 * cover the project ID, the dataset name and, for one auth type, the JSON file path. Then each
 * non-dummy Selector and Updator is checked for a name and an entity.
 */
package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection;

import com.tibco.bw.sharedresource.bigquery.model.helper.Messages;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.ModelUtils;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import java.text.MessageFormat;

import org.apache.commons.lang.StringUtils;
import org.eclipse.emf.common.util.EList;

public class BigQueryConnectionValidator implements SharedResourceConfigurationValidator {

	@Override
	public void validateSharedResourceConfiguration(SharedResourceValidationContext context) {
		final BigQueryConnection sharedResourceModel = (BigQueryConnection) context
				.getSharedResourceModel();

		// valid shared resource?
		if (ModelUtils.isEmpty(sharedResourceModel.getProjectID())
				&& ModelUtils.isEmpty(context,
						BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__PROJECT_ID)) {
			context.createError(Messages.BIGQUERY_PROJECT_ID_EMPTY.toString(), null,
					"BW-GBQPlugin-100001",
					BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__PROJECT_ID);
		}
		if (ModelUtils.isEmpty(sharedResourceModel.getDatasetName())
				&& ModelUtils.isEmpty(context,
						BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__DATASET_NAME)) {
			context.createError(Messages.BIGQUERY_DATASET_NAME_EMPTY.toString(), null,
					"BW-GBQPlugin-100001",
					BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__DATASET_NAME);
		}
		// The JSON file path is required only when the auth type equals "Service Account Key"
		// exactly, since equals is case-sensitive.
		if (sharedResourceModel.getAuthType().equals("Service Account Key") && ModelUtils.isEmpty(sharedResourceModel.getJsonfilepath()) && ModelUtils.isEmpty(context, BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__JSONFILEPATH))
			context.createError(Messages.BIGQUERY_JSON_FILE_PATH_EMPTY.toString(), null,	"BW-GBQPlugin-100001", BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__JSONFILEPATH);
		
		// The checks form an else-if chain, so each selector gets at most one error: a missing
		// name first, then a missing entity, whose message is formatted with the selector's name.
		for (Selector selector : sharedResourceModel.getSelector()) {
			if (!selector.isDummyNode()) {
				if (StringUtils.isEmpty(selector.getName()))
					context.createError(Messages.GBQPLUGIN_SCHEMA_NAME_NOT_SPECIFIED, null,
							"BW-GBQPlugin-100001", BigqueryconnectionPackage.Literals.SELECTOR__NAME);
				else if (selector.getEntity() == null)
					context.createError(MessageFormat.format(Messages.GBQPLUGIN_SCHEMA_ENTITY_NOT_SPECIFIED,selector.getName()), null,
							"BW-GBQPlugin-100001", BigqueryconnectionPackage.Literals.SELECTOR__ENTITY);
				else if (hasUsedKeyColumn(selector.getEntity().getEntityConfiguration().getColumnList())) {
					EList<EntityColumn> list = selector.getEntity().getEntityConfiguration().getColumnList();
					for (EntityColumn pkc : list) {
						if (pkc.isPrimaryKey())
							;
					}
				} 
			}
		}
		// Updators get the same name-then-entity checks as selectors, without the key-column
		// branch.
		for (Updator updator : sharedResourceModel.getUpdator()) {
			if (!updator.isDummyNode()) {
				if (StringUtils.isEmpty(updator.getName()))
					context.createError(Messages.GBQPLUGIN_SCHEMA_NAME_NOT_SPECIFIED, null,
							"BW-GBQPlugin-100001", BigqueryconnectionPackage.Literals.UPDATOR__NAME);
				else if (updator.getEntity() == null)
					context.createError(MessageFormat.format(Messages.GBQPLUGIN_SCHEMA_ENTITY_NOT_SPECIFIED,updator.getName()), null,
							"BW-GBQPlugin-100001", BigqueryconnectionPackage.Literals.UPDATOR__ENTITY);
			}
		}
	}

	/**
	 * Returns true at the first column that is in use and is a primary or user key, and false for
	 * an empty list; for columns {use=false, primaryKey=true} and {use=true, userKey=true}, it
	 * returns true on the second.
	 */
	private boolean hasUsedKeyColumn(EList<EntityColumn> list) {
		for (EntityColumn pkc : list) {
			if ((pkc.isUse() && pkc.isPrimaryKey()) || (pkc.isUse() && pkc.isUserKey()))
				return true;
		}
		return false;
	}

}
