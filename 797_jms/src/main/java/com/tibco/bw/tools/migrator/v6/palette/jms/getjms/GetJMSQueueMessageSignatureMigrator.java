/*
 * Describes the input schema change for a BW5 Get JMS Queue Message activity moving to BW6. The
 * component change pairs the queue-message XPath providers, which map /ns:ActivityInput in the JMS
 * plugin namespace to the unprefixed /GetJMSActivityInput. It is attached to a target-namespace
 * change built from the BW5 input type and the BW6 input element declaration.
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
 * Get JMS Queue Message Signature Migrator
 */
public class GetJMSQueueMessageSignatureMigrator implements
		IBw5xActivityTypeSignatureMigrator {

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {

	    ISchemaComponentChange activityInputNameChange = SchemaComponentChangeFactory.eINSTANCE
	            .createSchemaComponentChange(new BW5GetJMSQueueMessageSchemaChangeXpathProvider(), new BW6GetJMSQueueMessageSchemaChangeXpathProvider());

	    SmParticleTerm bw5InputType = activityReport.getActivityInputType();

	    XSDElementDeclaration activityInputElemDecl = bw6ActivityTypeSignature
	            .getActivityInputElementDecl();

	    // Null is returned when the BW5 report has no input type, so no input change is recorded;
	    // otherwise the BW6 signature must supply an input element declaration, whose target
	    // namespace is read.
	    if (bw5InputType != null) {
	        ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE
	                .createSchemaTargetNamespaceChange(bw5InputType
	                        .getNamespace(), activityInputElemDecl
	                        .getTargetNamespace());

	        ISchemaChangeInfo inputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE
	                .createSchemaChangeInfo(schemaTargetNamespaceChange);
	        // The namespace change seeds the change info and the XPath change is appended to its
	        // list; the result is then wrapped as the activity signature change.
	        inputSchemaChanges.getSchemaChangeInfo().add(activityInputNameChange);

	        IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE
	                .createBw5ActivityTypeSignatureChangeInfo(inputSchemaChanges);
	        return activityTypeSignatureChangeInfo;
	    }
	    return null;
		
	}


	public void migrateActivitySignature(IMigrationContext context,
			final ConfigProps props, final ActivityReport report,
			IBw6ActivityTypeSignature bw6signature) {
		
	}

}
