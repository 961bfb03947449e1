/*
 * Declares the input schema changes from BW5 to BW6 for an MQ Put activity and logs during
 * signature migration. Besides the dynamic-properties and properties-destination pairs, it adds a
 * third change that renames the property element under the batch input's dynamic properties.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.Bw5ActivityTypeSignatureChangeInfoFactory;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.ISchemaComponentChange;
import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;
import com.tibco.bw.migration.SchemaChangeInfoFactory;
import com.tibco.bw.migration.SchemaComponentChangeFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.util.Map;

public class PutSignatureMigrator implements IBw5xActivityTypeSignatureMigrator{
	ILogger logger;

	@Override
	public void migrateActivitySignature(IMigrationContext context,ConfigProps bw5ActivConfProps, ActivityReport report,IBw6ActivityTypeSignature bw6ActivTypeSignature) {
		// Stores the context logger in the field; nothing here changes the BW6 signature.
		logger = context.getLogger();
		logger.info("MqSignatureMigrator migrating signature info for " + report.getName());
	}

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivTypeSignature) {

		ISchemaComponentChange reqchange1 = SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new BW5MqDynamicPropertiesChangeXpathProvider(), new BW6MqDynamicPropertiesSchemaChangeXpathProvider());

		ISchemaComponentChange reqchange2 = SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new BW5MqPropertiesDestinationSchemaChangeXpathProvider(), new BW6MqPropertiesDestinationSchemaChangeXpathProvider() );
		// Batch input: dynamic "property" elements become "dynamicProperty"
		ISchemaComponentChange reqchange3 = SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new ISchemaComponentLocationXPathExpr() {
			// The path below uses no prefixes, and no prefix map is supplied.
			public Map<String, String> getPrefixToNamespaceMap() {
				return null;
			}
			public String getXPathExpression() {
				return "/Batch/InteractionInput/dynamicProperties/property";
			}
		}, new ISchemaComponentLocationXPathExpr() {
			public Map<String, String> getPrefixToNamespaceMap() {
				return null;
			}
			public String getXPathExpression() {
				return "/Batch/InteractionInput/dynamicProperties/dynamicProperty";
			}
		});
		// All three changes are built on each call but returned only when the activity has an
		// input type; otherwise the method returns null.
		if (activityReport.getActivityInputType() != null) {

			ISchemaChangeInfo requestschemachange = SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(null);
			// Order of addition: dynamic properties, properties destination, then the batch
			// element rename.
			requestschemachange.getSchemaChangeInfo().add(reqchange1);
			requestschemachange.getSchemaChangeInfo().add(reqchange2);
			requestschemachange.getSchemaChangeInfo().add(reqchange3);

			return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(requestschemachange);
		}
		return null;
	}
}
