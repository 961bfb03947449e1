/*
 * Copies the old receiver's Headers element definition into the new activity's output schema, and
 * reports how the output namespace changed between the two versions. migrateActivitySignature
 * finds the ProcessStarterOutput element in the 5.x output schema. It then walks the top-level
 * sequence of the 6.x output element's complex type and overwrites the declaration of the particle
 * named Headers with the 5.x Headers element. getActivityTypeSignatureChangeInfo works on its own,
 * pairing the 5.x output namespace with the 6.x target namespace.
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

public class HTTPReceiverActivityTypeSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {

	/**
	 * Element name matched both in the 6.x sequence and inside the 5.x ProcessStarterOutput type.
	 */
	private static final String HEADERS = "Headers";
	private static final String PROCESS_STARTER_OUTPUT = "ProcessStarterOutput";

	@Override
	public void migrateActivitySignature(IMigrationContext context,ConfigProps configProps,
			ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		ILogger logger = context.getLogger();
		logger.debug("Migrating activity signature...");

		//migrate the activity outputs
		SmParticleTerm bw5OutputType = activityReport.getActivityOutputType();
		
	    // The ProcessStarterOutput element is looked up by name in the schema that owns the 5.x
	    // output type; its type is searched for Headers below.
	    SmSchema smSchemaO = bw5OutputType.getSchema();
		SmElement smElementO = SmSupport.getElement(smSchemaO, PROCESS_STARTER_OUTPUT);

		
		XSDElementDeclaration bw6ElemDeclO = bw6ActivityTypeSignature.getActivityOutputElementDecl();
        XSDTypeDefinition typeDef = null;
        // Without a 6.x output element there is nothing to patch, so the method returns before
        // touching any schema.
        if (bw6ElemDeclO != null)
        {
           typeDef = bw6ElemDeclO.getType();
        }
        else
        {
           return;
        }
        if(null != typeDef )
        {
           // The cast below assumes the complex type's content particle is a model group; only its
           // direct children are visited, so a Headers element nested deeper is not reached.
           XSDParticle sequenceParticle = typeDef.getComplexType();
           XSDModelGroup seqeuence = (XSDModelGroup) sequenceParticle.getContent();
           EList<XSDParticle> xsdParticles = seqeuence.getContents();
		 
           for (XSDParticle xsdPaticle : xsdParticles )
           {
              XSDParticleContent content = xsdPaticle.getContent();
              // Particles that hold wildcards or nested groups instead of element declarations are
              // skipped.
              if (content instanceof XSDElementDeclaration )
              {
                 XSDElementDeclaration elementDecl = ((XSDElementDeclaration)content);
                 if(null != elementDecl)
                 {
                 
					String elemName = elementDecl.getName();
					// Matching is exact and case-sensitive; if several direct particles are named
					// Headers, each one receives the copy.
					if(elemName != null && elemName.equals(HEADERS))
					{	
						 // Headers is searched within the ProcessStarterOutput type; if that type
						 // has no such child, the 6.x declaration stays unchanged.
						 SmElement headersSmElem = SmSupport.getElementInContext(smElementO.getType(), null, HEADERS);
						 if (headersSmElem != null) {
	                            //copy the BW5 Headers definition onto the BW6 element declaration
	                            MigrationUtils.copySmElementToXSDElemDecl(context,
	                                  SmSupport.getElementInContext(smElementO.getType(), null, HEADERS), elementDecl);
	                       }
					    
					}
                 }
                 
              }
           }
        }
   
	}
		
		
	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		SmParticleTerm bw5OutputType = activityReport.getActivityOutputType();

		XSDElementDeclaration activityOutputElemDecl = bw6ActivityTypeSignature.getActivityOutputElementDecl();

		// With no 5.x output type, an empty change info is returned, so no schema change is
		// reported.
		if(bw5OutputType != null) {
			// The old namespace comes from the 5.x output type; the new one is the target
			// namespace of the 6.x output element declaration.
			ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE.createSchemaTargetNamespaceChange(
					bw5OutputType.getNamespace(), activityOutputElemDecl.getTargetNamespace());

			ISchemaChangeInfo outputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(schemaTargetNamespaceChange);

			return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(outputSchemaChanges);
		}
	
	return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo();
	}

}
