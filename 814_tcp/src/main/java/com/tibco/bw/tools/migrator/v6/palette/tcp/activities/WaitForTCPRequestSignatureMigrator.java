/*
 * Describes how the output schema of the Wait for TCP Request activity differs between BW5 and
 * BW6. getActivityTypeSignatureChangeInfo pairs the BW5 output namespace with the target namespace
 * of the BW6 output element. It adds one component change built from the BW5 and BW6 output schema
 * change objects, and returns the result as output-only change info. When no BW6 output element
 * exists, it returns empty change info instead.
 */
package com.tibco.bw.tools.migrator.v6.palette.tcp.activities;

import com.tibco.bw.migration.Bw5ActivityTypeSignatureChangeInfoFactory;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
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

public class WaitForTCPRequestSignatureMigrator implements IBw5xActivityTypeSignatureMigrator{

	
	
	public WaitForTCPRequestSignatureMigrator() {
	
	}
	
	/**
	 * Leaves the BW6 signature untouched. This class reports output schema differences only
	 * through getActivityTypeSignatureChangeInfo.
	 */
	@Override
	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivitTypeSignature) {
	
	}

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		System.out.println(" migrating signature info");
		SmParticleTerm bw5OutputType = activityReport.getActivityOutputType();
		XSDElementDeclaration activityOutputElemDecl = bw6ActivityTypeSignature.getActivityOutputElementDecl();

		// When the activity report has no BW5 output type, the fixed TCP plugin namespace written
		// here is used as the source namespace.
		String bw5OutputTypeNamespace = ((bw5OutputType == null) ? "http://xmlns.tibco.com/2003/5/bw/plugins/tcp" : bw5OutputType.getNamespace());

		// A null BW6 output element skips this whole block, and the method falls through to change
		// info that carries no schema changes.
		if ((activityOutputElemDecl != null)) {

			ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE
					.createSchemaTargetNamespaceChange(bw5OutputTypeNamespace,
							activityOutputElemDecl.getTargetNamespace());

			ISchemaChangeInfo outputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE
					.createSchemaChangeInfo(schemaTargetNamespaceChange);

			// Besides moving the namespace, the output change info carries one component change
			// built from the BW5 and BW6 output schema change objects.
			ISchemaComponentChange changeOutput = SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(
					new BW5WaitForTCPRequestOutputSchemaChange(), new BW6WaitForTCPRequestOutputSchemaChange());
			outputSchemaChanges.getSchemaChangeInfo().add(changeOutput);

			// The input side is passed as null, so only the output schema is reported as changed.
			IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE
					.createBw5ActivityTypeSignatureChangeInfo(null, outputSchemaChanges);

			return activityTypeSignatureChangeInfo;
		}
		return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo();
	}

	

}
