/*
 * Describes, for the migrated wait-for-RV activity, how its output schema's target namespace
 * changes between BW5 and BW6. `migrateActivitySignature` returns immediately.
 * `getActivityTypeSignatureChangeInfo` pairs the BW5 output term's namespace with the BW6 output
 * element's target namespace, wraps that in a schema change, and reports it as an output-only
 * change. When there is no BW6 output element, it returns a default change info instead.
 */
package com.tibco.bw.tools.migrator.v6.palette.rv.activities;

import com.tibco.bw.migration.Bw5ActivityTypeSignatureChangeInfoFactory;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.ISchemaTargetNamespaceChange;
import com.tibco.bw.migration.SchemaChangeInfoFactory;
import com.tibco.bw.migration.SchemaTargetNamespaceChangeFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.schema.SmParticleTerm;

import org.eclipse.xsd.XSDElementDeclaration;

public class WaitRVMessageActivityTypeSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {

	@Override
	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		// Returns at once, leaving the BW6 signature as it is; all change information comes from
		// `getActivityTypeSignatureChangeInfo`.
		return;
	}
	
	
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		
		System.out.println(" migrating signature info");
		
		  SmParticleTerm bw5OutputType = activityReport.getActivityOutputType();

          XSDElementDeclaration activityOutputElemDecl = bw6ActivityTypeSignature.getActivityOutputElementDecl();
          
          // A namespace change can only be described when the BW6 side has an output element
          // declaration.
          if (activityOutputElemDecl != null) {
              // The change maps from the BW5 output term's namespace to the BW6 declaration's
              // target namespace.
              ISchemaTargetNamespaceChange schemaTargetNamespaceChange = 
                  SchemaTargetNamespaceChangeFactory.eINSTANCE.createSchemaTargetNamespaceChange(bw5OutputType.getNamespace(), activityOutputElemDecl.getTargetNamespace());
              
              ISchemaChangeInfo outputSchemaChanges = 
                  SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(schemaTargetNamespaceChange);
              
              // The first argument is null, so no input schema change is reported; only the output
              // schema changes are passed.
              IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo =
                  Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo((ISchemaChangeInfo)null, outputSchemaChanges);
              return activityTypeSignatureChangeInfo;
          }
  
		// With no BW6 output declaration, the default change info is created with no arguments.
		return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo();
	}
	

}
