/*
 * Reports how the input and output schemas of a call process activity change namespace from 5.x to
 * 6.x. migrateActivitySignature changes nothing. getActivityTypeSignatureChangeInfo builds a
 * namespace change for input and for output separately, but only when the 5.x type and the 6.x
 * element declaration are both present on that side. It then wraps whichever changes exist in one
 * change-info object, and it never returns null.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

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

/**
 * Signature migrator for the BW 5.x call process activity
 *
 */
public class CallProcessActivityTypeSignatureMigrator implements
		IBw5xActivityTypeSignatureMigrator {

	/**
	 * This method deliberately does nothing. All signature information for this activity comes
	 * from getActivityTypeSignatureChangeInfo.
	 */
	@Override
	public void migrateActivitySignature(IMigrationContext migrationcontext,
			ConfigProps cfgProps, ActivityReport bw5xActivityReport,
			IBw6ActivityTypeSignature bw6ActivitTypeSignature) {

		// Do nothing
		return;
	}

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {

		ISchemaChangeInfo inputSchemaChangeInfo = null;
		ISchemaChangeInfo outputSchemaChangeInfo = null;

		SmParticleTerm bw5InputType = activityReport.getActivityInputType();

		XSDElementDeclaration bw6InputType = bw6ActivityTypeSignature.getActivityInputElementDecl();
		// An input mapping is made only when both sides are present. It maps the 5.x type's
		// namespace to the target namespace of the 6.x element declaration.
		if ( (bw5InputType != null) && (bw6InputType != null) ) {
			// Map the BW5 input namespace to the BW6 target namespace
			ISchemaTargetNamespaceChange takesItemNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE
					.createSchemaTargetNamespaceChange(bw5InputType.getNamespace(), bw6InputType.getTargetNamespace());
			inputSchemaChangeInfo = SchemaChangeInfoFactory.eINSTANCE
					.createSchemaChangeInfo(takesItemNamespaceChange);
		}

		SmParticleTerm bw5OutputType = activityReport.getActivityOutputType();
		XSDElementDeclaration bw6OutputType = bw6ActivityTypeSignature.getActivityOutputElementDecl();
		// The output mapping follows the same rule as the input: both the 5.x type and the 6.x
		// element declaration must be present.
		if ( (bw5OutputType != null) && (bw6OutputType != null) ) {

			// Map the BW5 output namespace to the BW6 target namespace
			ISchemaTargetNamespaceChange takeItemNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE
					.createSchemaTargetNamespaceChange(bw5OutputType.getNamespace(), bw6OutputType.getTargetNamespace());
			outputSchemaChangeInfo = SchemaChangeInfoFactory.eINSTANCE
					.createSchemaChangeInfo(takeItemNamespaceChange);
		}
		// The factory overload depends on which changes exist. If both exist, the two-argument
		// form is used; if only input exists, the one-argument form is used. When only output
		// exists, or neither does, the no-argument form is used.
		IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo = null;
		if (inputSchemaChangeInfo != null && outputSchemaChangeInfo != null) {
			activityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE
					.createBw5ActivityTypeSignatureChangeInfo(
							inputSchemaChangeInfo, outputSchemaChangeInfo);
		} else if (inputSchemaChangeInfo != null) {
			activityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE
					.createBw5ActivityTypeSignatureChangeInfo(inputSchemaChangeInfo);
		} else {
			activityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE
					.createBw5ActivityTypeSignatureChangeInfo();
		}
		return activityTypeSignatureChangeInfo;
	}

}
