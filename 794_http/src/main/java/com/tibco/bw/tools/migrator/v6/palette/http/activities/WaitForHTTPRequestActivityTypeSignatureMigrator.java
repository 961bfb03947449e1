/*
 * Migrates the WaitForHTTPRequest output signature from BW5 to BW6. migrateActivitySignature looks
 * up the ProcessStarterOutput element in the BW5 output schema. It then copies its Headers child
 * definition into each element declaration named Headers found in the sequence of the BW6 output
 * type. getActivityTypeSignatureChangeInfo separately records the namespace change from the BW5
 * output type to the BW6 output element's target namespace.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.activities;

import com.tibco.bw.migration.Bw5ActivityTypeSignatureChangeInfoFactory;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.ISchemaTargetNamespaceChange;
import com.tibco.bw.migration.SchemaChangeInfoFactory;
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

public class WaitForHTTPRequestActivityTypeSignatureMigrator implements
		IBw5xActivityTypeSignatureMigrator {

	private static final String HEADERS = "Headers";
	/**
	 * This is the name of the root output element looked up in the BW5 schema; its type holds the
	 * Headers definition that is copied.
	 */
	private static final String PROCESS_STARTER_OUTPUT = "ProcessStarterOutput";
	
	/**
	 * {@inheritDoc}
	 * <p>Migrates BW5.x WaitForHTTPRequest activity signature to the corresponding
	 * signature BW6.x activities.</p>
	 * 
	 */
	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps,
			ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		// 1. Get the logger
		ILogger logger = context.getLogger();
		logger.debug("Migrating activity signature...");
		
		
		SmParticleTerm bw5OutputType = activityReport.getActivityOutputType();
		SmSchema smSchemaO =  bw5OutputType.getSchema();
		// Unlike getActivityTypeSignatureChangeInfo, this path needs a non-null BW5 output type.
		// Its schema must also contain ProcessStarterOutput, because smElementO is dereferenced
		// below without a check.
		SmElement smElementO = SmSupport.getElement(smSchemaO, PROCESS_STARTER_OUTPUT);
		
		XSDElementDeclaration bw6ElemDeclO = bw6ActivityTypeSignature.getActivityOutputElementDecl();
		if (bw6ElemDeclO != null){
			XSDTypeDefinition typeDef = bw6ElemDeclO.getType();
			if (typeDef != null){
				XSDParticle sequenceParticle = typeDef.getComplexType();	
				// The BW6 output type is expected to be a complex type whose content is a model
				// group; the particle is cast without a type check.
				XSDModelGroup sequence = (XSDModelGroup) sequenceParticle.getContent();
				EList<XSDParticle> xsdParticles = sequence.getContents();
				// Only element declarations are inspected; wildcards and nested groups are
				// skipped. If several elements are named Headers, each one receives the copy.
				for (XSDParticle xsdParticle : xsdParticles) {
					XSDParticleContent content = xsdParticle.getContent();
					if ( content instanceof XSDElementDeclaration){
						XSDElementDeclaration elementDecl = (XSDElementDeclaration) content;
						if (elementDecl != null){
							String elemName = elementDecl.getName();
							if ((elemName != null) && (elemName.equals(HEADERS))){
								// Headers is looked up in the ProcessStarterOutput type with a
								// null namespace. When it is absent, the BW6 declaration is left
								// as it was.
								SmElement headersSmElem = SmSupport.getElementInContext(smElementO.getType(), null, HEADERS);
								if (headersSmElem != null)
									MigrationUtils.copySmElementToXSDElemDecl(context, SmSupport.getElementInContext(smElementO.getType(), null, HEADERS), elementDecl);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 * <p>set BW5.x and BW6.x schema namespace to output elements.</p>
	 * 
	 */
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		// 1. get output type from activity report
		SmParticleTerm bw5OutputType = activityReport.getActivityOutputType();

		// 2. get activity output element decl from bw6 activity type signature
		XSDElementDeclaration activityOutputElemDecl = bw6ActivityTypeSignature.getActivityOutputElementDecl();

		// 3. migrate output type
		// 3.1 compare bw5 output type namespace with bw6 output element decl namespace
		ISchemaTargetNamespaceChange schemaTargetNamespaceChange = null;
		ISchemaChangeInfo outputSchemaChanges = null;
		if (bw5OutputType != null) {
			// The namespace change maps the BW5 namespace to the BW6 one. For example, if the BW5
			// output type is in namespace A and the BW6 element targets B, the change records A to
			// B.
			schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE.createSchemaTargetNamespaceChange(bw5OutputType.getNamespace(), activityOutputElemDecl.getTargetNamespace());
			outputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(schemaTargetNamespaceChange);
			return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(outputSchemaChanges);
		}
		
		// Without a BW5 output type, the change info carries no schema changes.
		return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo();
	}
}
