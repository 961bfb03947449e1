/*
 * Handles signature migration for SAP request-response invoke activities, where the only change
 * reported is to the input schema's target namespace. migrateActivitySignature does nothing.
 * getActivityTypeSignatureChangeInfo compares the namespace of the old activity input type with
 * the target namespace of the new input element declaration, then wraps that pair through three
 * factories into a change info object.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.signaturemigrators;

import com.tibco.bw.migration.Bw5ActivityTypeSignatureChangeInfoFactory;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.ISchemaTargetNamespaceChange;
import com.tibco.bw.migration.SchemaChangeInfoFactory;
import com.tibco.bw.migration.SchemaTargetNamespaceChangeFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.signature.AdpInvAdpReqResSigService;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.schema.SmParticleTerm;

import org.eclipse.xsd.XSDElementDeclaration;

public class InvokeReqRespSignatureMigrator implements AdpInvAdpReqResSigService {

	public void migrateActivitySignature(IMigrationContext migrationContext,
			ConfigProps configProps, final ActivityReport activityReport,
			final IBw6ActivityTypeSignature iBw6ActivitySignature) {

		// No change enum/migration needed for any ResponseRequest activities as of now .
	}

	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			final ActivityReport activityReport,
			final IBw6ActivityTypeSignature iBw6ActivitySignature) {

		SmParticleTerm iActivityInputType= activityReport.getActivityInputType();
		XSDElementDeclaration newInputElementDecl = iBw6ActivitySignature.getActivityInputElementDecl();
		
		// Both the old input type and the new element declaration must exist; if either is null,
		// an empty change info is returned instead of a namespace change.
		if(iActivityInputType != null && newInputElementDecl != null)
		{
			String oldInputNameSpace = iActivityInputType.getNamespace();
			String newInputNameSpace = newInputElementDecl.getTargetNamespace();
			
			// The old and new namespaces are recorded as given, even when they are equal. The
			// change is nested three levels deep: namespace change, then schema change info, then
			// activity signature change info.
			ISchemaTargetNamespaceChange isInputSpaceChange =SchemaTargetNamespaceChangeFactory.eINSTANCE.createSchemaTargetNamespaceChange(oldInputNameSpace, newInputNameSpace);
			ISchemaChangeInfo schemaChangeInfo = SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(isInputSpaceChange);
			IBw5xActivityTypeSignatureChangeInfo bw5Info = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(schemaChangeInfo);
			return bw5Info;
		}
		return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(); //empty change
	}

	
}
