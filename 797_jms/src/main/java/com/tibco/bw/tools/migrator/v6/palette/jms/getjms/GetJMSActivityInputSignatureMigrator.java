/*
 * Describes how a BW5 Get JMS activity's input schema maps onto its BW6 signature, for the
 * migration framework to apply. getActivityTypeSignatureChangeInfo pairs the BW5 root XPath with
 * the BW6 one, adds that pair to a target-namespace change from the BW5 input type's namespace to
 * the BW6 input element's namespace, and wraps both in a signature change info. When the BW5
 * report has no input type it returns null, so no input change is recorded.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.getjms;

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
 * GetJMS Activity Signature Migrator
 */
public class GetJMSActivityInputSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		// Built before the null check but used only when an input type exists; it maps
		// /ns:ActivityInput to /GetJMSActivityInput.
		ISchemaComponentChange inputChange = SchemaComponentChangeFactory.eINSTANCE
                .createSchemaComponentChange(new BW5GetJMSMessageInputSchemaChangeXpathProvider(),
                         new BW6GetJMSMessageInputSchemaChangeXpathProvider());

		 SmParticleTerm bw5InputType = activityReport.getActivityInputType();

         XSDElementDeclaration activityInputElemDecl = bw6ActivityTypeSignature
                         .getActivityInputElementDecl();

            // A missing BW5 input type means there is no input to remap, and the method returns
            // null; otherwise activityInputElemDecl must be non-null, since its target namespace
            // is read.
            if (bw5InputType != null) {
                ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE
                     .createSchemaTargetNamespaceChange(bw5InputType
                                                     .getNamespace(), activityInputElemDecl
                                                     .getTargetNamespace());

            ISchemaChangeInfo inputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE
                    .createSchemaChangeInfo(schemaTargetNamespaceChange);

            inputSchemaChanges.getSchemaChangeInfo().add(inputChange);

            IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE
                    .createBw5ActivityTypeSignatureChangeInfo(inputSchemaChanges);

            return activityTypeSignatureChangeInfo;
            }
            return null;

	}

	@Override
	public void migrateActivitySignature(IMigrationContext context, ConfigProps props, ActivityReport report,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
	}

}
