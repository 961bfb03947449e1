/*
 * Describes how the input schema of a BW5 JMS queue request-reply activity changes in BW6. When
 * the BW5 activity has an input type, it pairs a target-namespace change with two component
 * changes. The namespace change goes from the BW5 input namespace to the namespace of the BW6
 * input element. The two component changes are built from BW5/BW6 XPath provider pairs, one for
 * the destination queue and one for the reply-to queue, and all three are wrapped in one signature
 * change info. Without a BW5 input type it returns null.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.senders;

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

public class JMSQueueRequestReplySignatureMigrator implements IBw5xActivityTypeSignatureMigrator{
	
	
	/**
	 * The BW6 signature is read before the null check below, so it must be non-null even when the
	 * BW5 activity has no input type.
	 */
	public IBw5xActivityTypeSignatureChangeInfo  getActivityTypeSignatureChangeInfo(
			 ActivityReport activityReport	 , IBw6ActivityTypeSignature bw6ActivityTypeSignature) {

		//The change to associate
		ISchemaComponentChange destinationChange = SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new  BW5JMSPublisherDestinationQueueSchemaChangeXpathProvider() , new BW6JMSPublisherDestinationQueueSchemaChangeXpathProvider());
		// Both component changes are created on every call but are used only when an input type
		// exists.
		ISchemaComponentChange replyToChange = SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new  BW5JMSPublisherReplyToQueueSchemaChangeXpathProvider() , new BW6JMSPublisherReplyToQueueSchemaChangeXpathProvider());

		SmParticleTerm bw5InputType = activityReport.getActivityInputType();
		XSDElementDeclaration activityInputElemDecl = bw6ActivityTypeSignature.getActivityInputElementDecl();

		//Only when the BW5 activity has an input type.
		if(bw5InputType !=null){
			//Add the schema target namespace change.
			ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE.createSchemaTargetNamespaceChange(bw5InputType.getNamespace(),activityInputElemDecl.getTargetNamespace());

			// The namespace change seeds the change info, and the component changes are appended
			// to its list after it, destination before reply-to.
			ISchemaChangeInfo inputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(schemaTargetNamespaceChange);

			inputSchemaChanges.getSchemaChangeInfo().add(destinationChange);
	    	inputSchemaChanges.getSchemaChangeInfo().add(replyToChange);
	    	IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo  = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(inputSchemaChanges);
	    	return activityTypeSignatureChangeInfo;
		}

		// Null tells the caller that no input schema changes apply, as for an activity with no
		// input.
		return null;
	}
	
	

	public void migrateActivitySignature(IMigrationContext context,
			ConfigProps props, ActivityReport report,
			IBw6ActivityTypeSignature bw6signature) {
	}
}
