/*
 * Builds the input-schema change description for a BW5 JMS topic request-reply activity, using the
 * same destination and reply-to xpath providers as the publisher. When the BW5 activity report has
 * an input type, a target-namespace change, from that type's namespace to the BW6 input element's
 * namespace, is combined with the two component changes into one change-info object. Otherwise the
 * result is null. migrateActivitySignature reads the BW6 input element declaration and makes no
 * other change.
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

public class JMSTopicRequestReplySignatureMigrator implements IBw5xActivityTypeSignatureMigrator{
    
    @Override
    public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
        
        // The publisher xpath providers are reused here, so the destination path for request-reply
        // is mapped exactly as for a plain publish.
        ISchemaComponentChange activityDestinationChange = SchemaComponentChangeFactory.eINSTANCE
                .createSchemaComponentChange(new BW5JMSPublisherDestinationTopicSchemaChangeXpathProvider(),
                        new BW6JMSPublisherDestinationTopicSchemaChangeXpathProvider());
        
        ISchemaComponentChange activityReplyToChange 
            = SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new BW5JMSPublisherReplyToTopicSchemaChangeXpathProvider(), new BW6JMSPublisherReplyToTopicSchemaChangeXpathProvider());
        SmParticleTerm bw5InputType = activityReport.getActivityInputType();
  
        XSDElementDeclaration activityInputElemDecl = bw6ActivityTypeSignature.getActivityInputElementDecl();
                
        // Without a BW5 input type there is nothing to map and null is returned; the BW6
        // declaration is used only on this path.
        if (bw5InputType != null) {
            /* Signature change for Input*/
            ISchemaTargetNamespaceChange activityInputChgBW6 
                = SchemaTargetNamespaceChangeFactory.eINSTANCE.createSchemaTargetNamespaceChange(bw5InputType.getNamespace(), activityInputElemDecl.getTargetNamespace());
            
            // The namespace change comes first, then the destination and reply-to component
            // changes are appended in that order.
            ISchemaChangeInfo activityInputChanges 
                = SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(activityInputChgBW6);
            activityInputChanges.getSchemaChangeInfo().add(activityDestinationChange);
            activityInputChanges.getSchemaChangeInfo().add(activityReplyToChange);            

            IBw5xActivityTypeSignatureChangeInfo changes = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(activityInputChanges);
            return changes;
        }
        
        return null;
    }

    /**
     * Leaves the BW6 signature as it is; the declaration fetched below is neither stored nor
     * altered.
     */
    @Override
    public void migrateActivitySignature(IMigrationContext context, ConfigProps props, ActivityReport report, IBw6ActivityTypeSignature bw6signature) {
        
        bw6signature.getActivityInputElementDecl();        
    }
}
