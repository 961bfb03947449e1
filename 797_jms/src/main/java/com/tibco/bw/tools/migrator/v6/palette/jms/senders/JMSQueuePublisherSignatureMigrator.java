/*
 * Describes how a BW5 JMS queue publisher's input schema maps onto the BW6 signature. Two schema
 * component changes each pair a BW5 XPath provider with a BW6 one: destinationQueue becomes
 * destination, and replyToQueue becomes replyTo. Both changes are attached to a namespace change
 * that runs from the BW5 input type's namespace to the BW6 input element's target namespace, and
 * the result is wrapped in the returned change info.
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

public class JMSQueuePublisherSignatureMigrator implements IBw5xActivityTypeSignatureMigrator{



	public JMSQueuePublisherSignatureMigrator()

	{

	}



	@Override

	public IBw5xActivityTypeSignatureChangeInfo  getActivityTypeSignatureChangeInfo(ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature)
	{

		ISchemaComponentChange destinationSchemaChange=SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(

				new BW5JMSPublisherDestinationQueueSchemaChangeXpathProvider(),

				new BW6JMSPublisherDestinationQueueSchemaChangeXpathProvider());


		ISchemaComponentChange replyToSchemaChange=SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(

				new BW5JMSPublisherReplyToQueueSchemaChangeXpathProvider(),

				new BW6JMSPublisherReplyToQueueSchemaChangeXpathProvider());


		SmParticleTerm bw5InputType = activityReport.getActivityInputType();

		XSDElementDeclaration activityInputElemDecl = bw6ActivityTypeSignature.getActivityInputElementDecl();


		// Without a BW5 input type there is no source namespace to map, so the method returns null
		// and the two component changes built above are discarded.
		if (bw5InputType != null)

		{

			ISchemaTargetNamespaceChange schemaTargetNamespaceChange=SchemaTargetNamespaceChangeFactory.eINSTANCE.createSchemaTargetNamespaceChange(bw5InputType.getNamespace(), activityInputElemDecl.getTargetNamespace());


			ISchemaChangeInfo inputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(schemaTargetNamespaceChange);


			// The destination change is added before the replyTo change, and both are present
			// whenever change info is returned.
			inputSchemaChanges.getSchemaChangeInfo().add(destinationSchemaChange);


			inputSchemaChanges.getSchemaChangeInfo().add(replyToSchemaChange);



			IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo=Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(inputSchemaChanges);



			return activityTypeSignatureChangeInfo;

		}



		return null;

	}

	@Override

	public void migrateActivitySignature(IMigrationContext context, ConfigProps props, ActivityReport report, IBw6ActivityTypeSignature bw6signature) {

	}



}
