/*
 * Describes how a BW5 legacy CICS activity's input schema maps onto the BW6 input element.
 * getActivityTypeSignatureChangeInfo pairs BW5 and BW6 XPath providers for three settings: user
 * id, password and bytes. It places them under a namespace change from the BW5 input type's
 * namespace to the BW6 element's target namespace. migrateActivitySignature only keeps the context
 * logger and logs the activity name.
 */
package com.tibco.bw.tools.migrator.v6.palette.cics.activities;

import com.tibco.bw.migration.Bw5ActivityTypeSignatureChangeInfoFactory;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.ISchemaComponentChange;
import com.tibco.bw.migration.ISchemaTargetNamespaceChange;
import com.tibco.bw.migration.SchemaChangeInfoFactory;
import com.tibco.bw.migration.SchemaComponentChangeFactory;
import com.tibco.bw.migration.SchemaTargetNamespaceChangeFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.schema.SmParticleTerm;

import org.eclipse.xsd.XSDElementDeclaration;

public class LegacyDataActivityTypeSignatureMigrator implements
IBw5xActivityTypeSignatureMigrator {

	/**
	 * Overwritten from the context on each migrateActivitySignature call; null until the first
	 * call and unused by getActivityTypeSignatureChangeInfo.
	 */
	ILogger logger;
	@Override
	public void migrateActivitySignature(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		logger = context.getLogger();
		logger.info("LegacyDataActivityTypeSignatureMigrator migrating signature info for "+activityReport.getName() );
		//No need to implement.
	}

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {


		// True is passed to the BW5 user id and password providers here, whereas the interaction
		// and channel signature migrators pass false to the same classes.
		ISchemaComponentChange useridChange = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(new BW5InteractionConfigUseridSchemaChangeXpathProvider(true),
						new BW6InteractionConfigUseridSchemaChangeXpathProvider());

		ISchemaComponentChange passwordChange = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(new BW5InteractionConfigPasswordSchemaChangeXpathProvider(true),
						new BW6InteractionConfigPasswordSchemaChangeXpathProvider());

		// Bytes is the only setting with a legacy-specific BW5 provider, and it is paired with the
		// interaction BW6 bytes provider. The MRO and transaction id changes of the other
		// signature migrators are not part of this set.
		ISchemaComponentChange bytesChange = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(new BW5LegacyConfigBytesSchemaChangeXpathProvider(),
						new BW6InteractionConfigBytesSchemaChangeXpathProvider());
		SmParticleTerm bw5InputType = activityReport.getActivityInputType();
		XSDElementDeclaration activityInputElemDecl = bw6ActivityTypeSignature.getActivityInputElementDecl();
		// With no BW5 input type there is nothing to map, so null is returned. The BW6 element
		// declaration must be non-null whenever this branch runs.
		if(bw5InputType != null){
			ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE
					.createSchemaTargetNamespaceChange(bw5InputType.getNamespace(),
							activityInputElemDecl.getTargetNamespace());

			ISchemaChangeInfo inputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE
					.createSchemaChangeInfo(schemaTargetNamespaceChange);

			// The three changes are appended to the list owned by the namespace-rooted change
			// info.
			inputSchemaChanges.getSchemaChangeInfo().add(useridChange);
			inputSchemaChanges.getSchemaChangeInfo().add(passwordChange);
			inputSchemaChanges.getSchemaChangeInfo().add(bytesChange);

			IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE
					.createBw5ActivityTypeSignatureChangeInfo(inputSchemaChanges);

			return activityTypeSignatureChangeInfo;

		}
		return null;
	}

}
