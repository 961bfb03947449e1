package com.tibco.bw.tools.migrator.v6.palette.java;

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
 * The Class BW5JavacodeSignatureMigrator computes schema change info for the BW5.x Java Code activity.
 */
public class BW5JavacodeSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {

    
    public BW5JavacodeSignatureMigrator() {
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator#migrateActivitySignature(com.tibco.bw.migration
     * .IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport,
     * com.tibco.bw.migration.IBw6ActivityTypeSignature)
     */
    @Override
    public void migrateActivitySignature(IMigrationContext migrationContext,
                                         ConfigProps configProps,
                                         ActivityReport activityReport,
                                         IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
        // nothing to migrate here

    }

   
    /**
     * Builds the input schema change for this activity. The BW5.x input root element is renamed to
     * the BW6 one, and its namespace is mapped to the target namespace of the BW6 input element.
     * Returns null when the BW5.x report has no input type.
     */
    @Override
    public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport activityReport,
                                                                                   IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
        // Create schema change check using the Java Code activity input XPaths of BW5.x and BW6
        ISchemaComponentChange change =
                                      SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new BW5JavacodeSchemaChangeXpathProvider(),
                                                                                                         new BW6JavacodeSchemaChangeXpathProvider());
        // create a target namespace check based on the namespace of the BW5.x Java code's
        // activity input type.
        SmParticleTerm bw5InputType = activityReport.getActivityInputType();
        XSDElementDeclaration activityInputElemDecl = bw6ActivityTypeSignature.getActivityInputElementDecl();
        // The namespace change needs the BW5.x input type's namespace as its source, so without an
        // input type nothing is mapped.
        if (bw5InputType != null) {
            ISchemaTargetNamespaceChange schemaTargetNamespaceChange =
                                                                     SchemaTargetNamespaceChangeFactory.eINSTANCE.createSchemaTargetNamespaceChange(bw5InputType.getNamespace(),
                                                                                                                                                    activityInputElemDecl.getTargetNamespace());
            // create target namespace changes with the previously created schema components changes.
            ISchemaChangeInfo inputSchemaChanges =
                                                 SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(schemaTargetNamespaceChange);
            // The element rename is attached to the namespace change so both apply to the same
            // input schema.
            inputSchemaChanges.getSchemaChangeInfo().add(change);
            // create the signature change wrt the Java Code activity input schema
            IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(inputSchemaChanges);
            return activityTypeSignatureChangeInfo;
        }
        // No BW5.x input type, so no signature change is reported.
        return null;
    }

}
