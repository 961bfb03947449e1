/*
 * Adjusts the BW6 Send Mail input schema and describes how BW5 input paths map to BW6 ones.
 * migrateActivitySignature looks up the BW5 mailActivityInput element and copies the definition of
 * its Headers child onto the Headers element of the BW6 input declaration, so header fields
 * defined in BW5 carry over. getActivityTypeSignatureChangeInfo reports the namespace change
 * between the two input schemas together with three component changes, each a pair of BW5 and BW6
 * XPath providers: the general input mapping, body text, and sent date.
 */
package com.tibco.bw.tools.migrator.v6.palette.mail.activities;

import com.tibco.bw.migration.Bw5ActivityTypeSignatureChangeInfoFactory;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.ISchemaComponentChange;
import com.tibco.bw.migration.ISchemaTargetNamespaceChange;
import com.tibco.bw.migration.SchemaChangeInfoFactory;
import com.tibco.bw.migration.SchemaComponentChangeFactory;
import com.tibco.bw.migration.SchemaTargetNamespaceChangeFactory;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.SmSupport;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDTypeDefinition;

public class SendMailActivityTypeSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {
	
	/**
	 * Local name searched for in both the BW6 input sequence and the BW5 input type.
	 */
	private static final String HEADERS = "Headers";
    private static final String MAIL_ACTIVITY_INPUT = "mailActivityInput";
	
		
	/**
	 * Only the first BW6 element named Headers is considered; the loop stops there whether or not
	 * BW5 defines a Headers element to copy.
	 */
	@Override
    public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps,
            ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature) {

        ILogger logger = context.getLogger();
        logger.debug("Migrating activity signature...");
        SmParticleTerm bw5InputType = activityReport.getActivityInputType();
        // Activities with no BW5 input type leave the BW6 signature untouched.
        if (bw5InputType == null) {
            return;
        }
        SmSchema smSchema = bw5InputType.getSchema();
        SmElement smElement = SmSupport.getElement(smSchema, MAIL_ACTIVITY_INPUT);
        XSDElementDeclaration bw6ElemDecl = bw6ActivityTypeSignature.getActivityInputElementDecl();

        if (bw6ElemDecl != null) {
            XSDTypeDefinition typeDef = bw6ElemDecl.getType();
            if (typeDef != null) {
                // Assumes the BW6 input type is complex with a model group as its content; the
                // top-level particles of that group are scanned for Headers.
                XSDParticle sequenceParticle = typeDef.getComplexType();
                XSDModelGroup seqeuence = (XSDModelGroup) sequenceParticle.getContent();
                EList<XSDParticle> xsdParticles = seqeuence.getContents();
                for (XSDParticle xsdPaticle : xsdParticles) {
                    XSDParticleContent content = xsdPaticle.getContent();

                    if (content instanceof XSDElementDeclaration) {
                        XSDElementDeclaration elementDecl = (XSDElementDeclaration) content;
                        if (elementDecl != null && elementDecl.getName().equals(HEADERS)) {
                            SmElement headersSmElem =
                                    SmSupport.getElementInContext(smElement.getType(), null, HEADERS);
                            // When BW5 has no Headers element, the BW6 declaration keeps its
                            // existing definition.
                            if (headersSmElem != null) {
                                MigrationUtils.copySmElementToXSDElemDecl(context,
                                    SmSupport.getElementInContext(smElement.getType(), null, HEADERS),
                                    elementDecl);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }
	
    /**
     * Builds the mapping used to rewrite BW5 input paths for the BW6 activity.
     */
    @Override
    public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
            ActivityReport activityReport,
            IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
        SmParticleTerm bw5InputType = activityReport.getActivityInputType();
        XSDElementDeclaration activityInputElemDecl =
                bw6ActivityTypeSignature.getActivityInputElementDecl();
        // Change details can only be built from a BW5 input type; the namespace change pairs its
        // namespace with the BW6 input element's target namespace.
        if (bw5InputType != null) {
            ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE.createSchemaTargetNamespaceChange(bw5InputType.getNamespace(),
                    activityInputElemDecl.getTargetNamespace());
            ISchemaChangeInfo inputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(schemaTargetNamespaceChange);

            // Each change pairs a BW5 XPath provider with its BW6 counterpart; the three changes
            // are added in order to one change-info list.
            ISchemaComponentChange change =
                    SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(
                            new BW5SendMailSchemaChangeXpathProvider(),
                            new BW6SendMailSchemaChangeXpathProvider());
            inputSchemaChanges.getSchemaChangeInfo().add(change);
            ISchemaComponentChange bodyTextChange = SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(
                    new BW5SendMailBodyTextSchemaComponentXPathExpr(),
                    new BW6SendMailBodyTextSchemaComponentXPathExpr());
            inputSchemaChanges.getSchemaChangeInfo().add(bodyTextChange);
            ISchemaComponentChange sentDateChange = SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(
                    new BW5SendMailSentDateSchemaComponentXPathExpr(),
                    new BW6SendMailSentDateSchemaComponentXPathExpr());
            inputSchemaChanges.getSchemaChangeInfo().add(sentDateChange);
            IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(inputSchemaChanges);

            return activityTypeSignatureChangeInfo;
        }
        // Without a BW5 input type, change info is returned with no schema changes.
        return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo();
    }

}
