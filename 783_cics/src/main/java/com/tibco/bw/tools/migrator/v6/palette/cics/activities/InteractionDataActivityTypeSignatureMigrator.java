/*
 * Builds the schema changes that carry a BW5 CICS interaction activity's input over to its BW6
 * input element, using the same six setting pairs as the channel data signature migrator. For MRO
 * system, MRO transaction, MRO sync, user id, password and transaction id, a BW5 XPath provider is
 * paired with its BW6 counterpart. The pairs are grouped under a namespace change from the BW5
 * input type's namespace to the BW6 element's target namespace, and the group is wrapped as
 * signature change info. migrateActivitySignature only stores the context logger and logs the
 * activity name.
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

public class InteractionDataActivityTypeSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {

	/**
	 * Assigned from the context passed to migrateActivitySignature, so it stays null before the
	 * first such call and is replaced on each later one.
	 */
	ILogger logger;
	@Override
	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		logger = context.getLogger();
		logger.info("InteractionDataActivityTypeSignatureMigrator migrating signature info for "+activityReport.getName() );
		//No need to implement.
	}

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature) {


		// Every component change pairs the BW5-side and BW6-side provider for one setting; the six
		// are created up front even if the BW5 input type later turns out to be null.
		ISchemaComponentChange mroSysChange = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(new BW5InteractionConfigMroSysSchemaChangeXpathProvider(),
											 new BW6InteractionConfigMroSysSchemaChangeXpathProvider());

		ISchemaComponentChange mroTranChange = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(new BW5InteractionConfigMroTranSchemaChangeXpathProvider(),
											 new BW6InteractionConfigMroTranSchemaChangeXpathProvider());

		ISchemaComponentChange mroSyncChange = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(new BW5InteractionConfigMroSyncSchemaChangeXpathProvider(),
											 new BW6InteractionConfigMroSyncSchemaChangeXpathProvider());
		// False is passed to the BW5 user id and password providers, as in the channel variant;
		// the legacy variant passes true.
		ISchemaComponentChange useridChange = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(new BW5InteractionConfigUseridSchemaChangeXpathProvider(false),
											 new BW6InteractionConfigUseridSchemaChangeXpathProvider());

		ISchemaComponentChange passwordChange = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(new BW5InteractionConfigPasswordSchemaChangeXpathProvider(false),
											 new BW6InteractionConfigPasswordSchemaChangeXpathProvider());

		ISchemaComponentChange tranidChange = SchemaComponentChangeFactory.eINSTANCE
				.createSchemaComponentChange(new BW5InteractionConfigTranIdSchemaChangeXpathProvider(),
											 new BW6InteractionConfigTranIdSchemaChangeXpathProvider());



		SmParticleTerm bw5InputType = activityReport.getActivityInputType();
		XSDElementDeclaration activityInputElemDecl = bw6ActivityTypeSignature.getActivityInputElementDecl();
		// A null BW5 input type means no source namespace, so the method returns null. The BW6
		// input element declaration is read only inside this branch and must then be non-null.
		if(bw5InputType != null){
			ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE
						.createSchemaTargetNamespaceChange(bw5InputType.getNamespace(),
														   activityInputElemDecl.getTargetNamespace());

			// The target namespace change is the root, and the component changes are added to the
			// list it returns.
			ISchemaChangeInfo inputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE
						.createSchemaChangeInfo(schemaTargetNamespaceChange);

			inputSchemaChanges.getSchemaChangeInfo().add(mroSysChange);
			inputSchemaChanges.getSchemaChangeInfo().add(mroTranChange);
			inputSchemaChanges.getSchemaChangeInfo().add(mroSyncChange);
			inputSchemaChanges.getSchemaChangeInfo().add(useridChange);
			inputSchemaChanges.getSchemaChangeInfo().add(passwordChange);
			inputSchemaChanges.getSchemaChangeInfo().add(tranidChange);

			// Only input schema changes are wrapped; nothing here covers the activity output.
			IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE
						.createBw5ActivityTypeSignatureChangeInfo(inputSchemaChanges);

			return activityTypeSignatureChangeInfo;

		}
		return null;
	}

}
