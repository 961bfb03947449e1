/*
 * Describes how the BW5 Timer output schema maps to the BW6 Timer output, with no change to the
 * activity signature itself. getActivityTypeSignatureChangeInfo pairs a component change between
 * the BW5 and BW6 timer output schema descriptions with a target namespace change. That namespace
 * change runs from the BW5 output type's namespace to the namespace of the BW6 output element
 * declaration. The two changes are wrapped in one output-only change info. When the BW5 report has
 * no output type, it returns null instead.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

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

/**
 * Describes the output signature changes of the Timer activity.
 */
public class TimerEventSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {
	
	
	/**
     * No signature migration is needed.
     */
	@Override
	public void migrateActivitySignature(final IMigrationContext context, final ConfigProps configProps,
            final ActivityReport activityReport, final IBw6ActivityTypeSignature bw6ActivitTypeSignature) {
			
	}

	/**
     * 
     * @param activityReport : The {@link ActivityReport}
     * @param bw6ActivityTypeSignature : The {@link IBw6ActivityTypeSignature}
     */
	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(final ActivityReport activityReport,
			final IBw6ActivityTypeSignature bw6ActivityTypeSignature) {

		/* Schema Component change info */
        final ISchemaComponentChange changeActivityOutput = SchemaComponentChangeFactory.eINSTANCE
                .createSchemaComponentChange(new BW5TimerEventOutputSchemaChange(),
                        new BW6TimerEventOutputSchemaChange());

        /* BW5.x output */
        final SmParticleTerm bw5OutputType = activityReport.getActivityOutputType();

        // Only used inside the branch below; the BW6 signature must supply an output element
        // declaration, because its target namespace is read without a null check.
        final XSDElementDeclaration activityOutputElemDecl = bw6ActivityTypeSignature
                .getActivityOutputElementDecl();
        /* Schema Target namespace change info */
        if (bw5OutputType != null) {
            // The old namespace comes from the BW5 output type and the new one from the BW6
            // element, so references in the BW5 namespace can be moved to the BW6 namespace.
            final ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE
                    .createSchemaTargetNamespaceChange(bw5OutputType.getNamespace(),
                            activityOutputElemDecl.getTargetNamespace());

            // The namespace change seeds the change info, and the component change built above is
            // then appended to its list.
            final ISchemaChangeInfo outputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE
                    .createSchemaChangeInfo(schemaTargetNamespaceChange);
            outputSchemaChanges.getSchemaChangeInfo().add(changeActivityOutput);

            // The first argument, which is null here, leaves no input-side change info; only the
            // output schema changes are carried.
            final IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE
                    .createBw5ActivityTypeSignatureChangeInfo(null, outputSchemaChanges);

            // A fresh change info is built on every call; nothing is cached between activities.
            return activityTypeSignatureChangeInfo;
        } else {
			// With no BW5 output type there is no source namespace to map from, so no change info
			// is reported.
			return null;
		}
	}

}
