/*
 * Adapts the output signature of the Receive Mail activity during migration.
 * migrateActivitySignature copies the BW5 Headers element, found under the outputClass element of
 * the BW5 output schema, onto the Headers declaration in the BW6 output type.
 * getActivityTypeSignatureChangeInfo describes how BW5 output references are rewritten, as a
 * target-namespace change plus a move of the MIME envelope location between the receive-mail XPath
 * providers. The two methods work independently and share only the name constants.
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

public class ReceiveMailActivityTypeSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {
	/**
	 * Element name looked up on both sides: in the BW5 outputClass type and among the BW6 output
	 * sequence.
	 */
	private static final String HEADERS = "Headers";

	/**
	 * Root element name in the BW5 output schema; it matches the first step of the path in
	 * BW5ReceiveMailSchemaChangeXpathProvider.
	 */
	private static final String MAIL_ACTIVITY_OUTPUT = "outputClass";

	@Override
	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivitTypeSignature) {
		ILogger logger = context.getLogger();
		logger.debug("Migrating activity signature...");
		SmParticleTerm bw5OutputType = activityReport.getActivityOutputType();
		// Without a BW5 output type there is nothing to copy, so the BW6 signature is left as it
		// is.
		if (bw5OutputType == null) {
			return;
		}
		SmSchema smSchema = bw5OutputType.getSchema();
		SmElement smElement = SmSupport.getElement(smSchema, MAIL_ACTIVITY_OUTPUT);
		XSDElementDeclaration bw6ElemDecl = bw6ActivitTypeSignature.getActivityOutputElementDecl();
		if (bw6ElemDecl != null) {
			XSDTypeDefinition typeDef = bw6ElemDecl.getType();
			if (typeDef != null) {
				// The content of the BW6 output type is cast to a model group, and its particles
				// are scanned in order for an element declaration named Headers.
				XSDParticle sequenceParticle = typeDef.getComplexType();
				XSDModelGroup seqeuence = (XSDModelGroup) sequenceParticle.getContent();
				EList<XSDParticle> xsdParticles = seqeuence.getContents();
				for (XSDParticle xsdPaticle : xsdParticles) {
					XSDParticleContent content = xsdPaticle.getContent();
					if (content instanceof XSDElementDeclaration) {
						XSDElementDeclaration elementDecl = (XSDElementDeclaration) content;
						// Only the first Headers declaration is considered, because the loop
						// breaks after it whether or not a copy happened. A missing BW5 Headers
						// element leaves the BW6 declaration unchanged.
						if (elementDecl != null && elementDecl.getName().equals(HEADERS)) {
							SmElement headersSmElem = SmSupport.getElementInContext(smElement.getType(),
									null, HEADERS);
							if (headersSmElem != null) {
								MigrationUtils.copySmElementToXSDElemDecl(context, SmSupport.getElementInContext(
										smElement.getType(), null, HEADERS), elementDecl);
							}
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		SmParticleTerm bw5OutputType = activityReport.getActivityOutputType();
		XSDElementDeclaration activityOutputElemDecl = bw6ActivityTypeSignature.getActivityOutputElementDecl();
		// With a BW5 output type, the result maps its namespace to the target namespace of the BW6
		// output element. It also adds one component change from the BW5 to the BW6 receive-mail
		// envelope path. Without an output type, an empty change info is returned.
		if (bw5OutputType != null) {
			ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE
					.createSchemaTargetNamespaceChange(bw5OutputType.getNamespace(),
							activityOutputElemDecl.getTargetNamespace());
			ISchemaChangeInfo inputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE
					.createSchemaChangeInfo(schemaTargetNamespaceChange);
			ISchemaComponentChange change = SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(
					new BW5ReceiveMailSchemaChangeXpathProvider(), new BW6ReceiveMailSchemaChangeXpathProvider());
			inputSchemaChanges.getSchemaChangeInfo().add(change);
			IBw5xActivityTypeSignatureChangeInfo activityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE
					.createBw5ActivityTypeSignatureChangeInfo(inputSchemaChanges);
			return activityTypeSignatureChangeInfo;
		}
		return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo();
	}

}
