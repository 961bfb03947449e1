/*
 * Migrates the signature of the HTTP send-request activity from BW5 to BW6.
 * migrateActivitySignature walks the child sequence of the BW6 input and output element
 * declarations. When it finds the child named Headers, it copies in the Headers element found
 * under the BW5 RequestActivityInput or RequestActivityOutput root.
 * getActivityTypeSignatureChangeInfo records, for each side the BW5 activity has, the target
 * namespace mapping from the BW5 type to the BW6 element, plus an HTTP version XPath mapping on
 * the input side. It wraps whichever sides exist in one change-info object.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.activities;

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

/**
 * Holds no state of its own; every value it works on comes from the report, the BW6 signature and
 * the context passed to each call.
 */
public class SendHTTPRequestActivityTypeSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {
	
	/**element name constant for input**/
    private static final String REQUEST_ACTIVITY_INPUT="RequestActivityInput";
    
    /**element name constant for output**/
    private static final String REQUEST_ACTIVITY_OUTPUT="RequestActivityOutput";
    
    /**
     * Local name used twice on each side: to find the child in the BW6 sequence and to look up the
     * matching element inside the BW5 root element's type.
     */
    private static final String HEADERS = "Headers";
    
	/**
	 * Copies the BW5 Headers element definition onto the Headers element
	 * of the BW6 input and output signatures.
	 * 
	 * @param context
	 * @param configProps
	 * @param activityReport
	 * @param bw6ActivityTypeSignature
	 */
	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		
		ILogger logger = context.getLogger();
		logger.debug("Migrating activity signature...");
		
		// Holds the BW5 input root element; the output side uses its own variable, smElementO.
		SmElement smElement = null;
		
		//Migrate Activity Input Type
        
        //check request
        SmParticleTerm bw5InputType= activityReport.getActivityInputType(); 
        SmSchema smSchema= bw5InputType.getSchema();
        // Finds the global RequestActivityInput element in the BW5 input schema; its type holds
        // the Headers element copied below.
        smElement= SmSupport.getElement(smSchema, REQUEST_ACTIVITY_INPUT);
        
        XSDElementDeclaration bw6ElemDecl = bw6ActivityTypeSignature.getActivityInputElementDecl();
        // When the BW6 input element or its type is missing, the input side is skipped and control
        // falls through to the output side.
        if(bw6ElemDecl!=null){
            XSDTypeDefinition typeDef = bw6ElemDecl.getType();
            if(typeDef!=null){
                XSDParticle sequenceParticle =typeDef.getComplexType();
                // The complex type's content particle is taken to be a model group, whose
                // particles are the element's direct children in order.
                XSDModelGroup seqeuence = (XSDModelGroup) sequenceParticle.getContent();
                EList<XSDParticle> xsdParticles=seqeuence.getContents();
                for(XSDParticle xsdPaticle : xsdParticles){
                    XSDParticleContent content = xsdPaticle.getContent();
                    // Particles that are not element declarations, such as nested groups, are
                    // passed over, so only direct children are examined.
                    if(content instanceof XSDElementDeclaration){
                        XSDElementDeclaration elementDecl = (XSDElementDeclaration)content;
                        if(elementDecl!=null){
                            String elemName = elementDecl.getName();
                            if((elemName!=null)&&(elemName.equals(HEADERS))){
                                // Resolves Headers by local name with a null namespace inside the
                                // BW5 root element's type; when it is absent, the BW6 declaration
                                // is left unchanged.
                                SmElement headersSmElem = SmSupport.getElementInContext(smElement.getType(), null, HEADERS);
                                if(headersSmElem!=null){
                                    // Copies the BW5 definition onto the BW6 Headers declaration
                                    // in place, so the signature object passed in is modified.
                                    MigrationUtils.copySmElementToXSDElemDecl(context, SmSupport.getElementInContext(smElement.getType(), null, HEADERS), elementDecl);
                                }
                            }
                        }
                    }
                }
            }
        }
        
        //Migrating Activity Output Type
        //check output
        SmParticleTerm bw5OutputType= activityReport.getActivityOutputType();
        // An activity may have no BW5 output type; returning here keeps the input migration
        // already done above.
        if (bw5OutputType == null) {
            return;
        }
        SmSchema smSchemaO= bw5OutputType.getSchema();
        // Same lookup as on the input side, against the RequestActivityOutput element of the
        // output schema.
        SmElement smElementO= SmSupport.getElement(smSchemaO, REQUEST_ACTIVITY_OUTPUT);
        
        XSDElementDeclaration bw6ElemDeclO = bw6ActivityTypeSignature.getActivityOutputElementDecl();
        if(bw6ElemDeclO!=null){
            XSDTypeDefinition typeDef = bw6ElemDeclO.getType();
            if(typeDef!=null){
                XSDParticle sequenceParticle =typeDef.getComplexType();
                XSDModelGroup seqeuence = (XSDModelGroup) sequenceParticle.getContent();
                EList<XSDParticle> xsdParticles=seqeuence.getContents();
                for(XSDParticle xsdPaticle : xsdParticles){
                    XSDParticleContent content = xsdPaticle.getContent();
                    if(content instanceof XSDElementDeclaration){
                        XSDElementDeclaration elementDecl = (XSDElementDeclaration)content;
                        if(elementDecl!=null){
                            String elemName = elementDecl.getName();
                            if((elemName!=null)&&(elemName.equals(HEADERS))){
                                // Resolved against the output root's type, so the request and
                                // response headers each come from their own side.
                                SmElement headersSmElem = SmSupport.getElementInContext(smElementO.getType(), null, HEADERS);
                                if(headersSmElem!=null){
                                    MigrationUtils.copySmElementToXSDElemDecl(context, SmSupport.getElementInContext(smElementO.getType(), null, HEADERS), elementDecl);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
	
	/**
	 * This method will populate schema transformation details related to schema target namespace change 
	 * and a collection of schema component change. one schema component change entry in collection 
	 * will describe how one xpath changes from bw5 to bw6 schema of an input or output schema.
	 * 
	 * @param activityReport
	 * @param bw6ActivityTypeSignature
	 * @return the signature change info for the available input and output schema changes
	 */
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		
		// Each stays null unless the matching BW5 type exists; together they decide which factory
		// overload is used at the end.
		ISchemaChangeInfo inputSchemaChanges=null, outputSchemaChanges=null; // to be populated
		
		// Handing input migration cases
		
		SmParticleTerm bw5InputType= activityReport.getActivityInputType();//Input
		XSDElementDeclaration activityInputElemDecl =  bw6ActivityTypeSignature.getActivityInputElementDecl();
		
		// Without a BW5 input type no input change is built, and the BW6 input declaration is
		// never read.
		if (bw5InputType!=null) {

			/* setting target namespace change in schema transformations 
			 * with bw5 and bw6 namespace details */
			ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE.createSchemaTargetNamespaceChange(bw5InputType.getNamespace(), activityInputElemDecl.getTargetNamespace());
			// The namespace change seeds the change info; component changes for individual XPaths
			// go into its list.
			inputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(schemaTargetNamespaceChange);

            SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new BW5SendRequestActivityHeaderXPathExpr(), new BW6SendRequestActivityHeaderXPathExpr());
            // Maps the BW5 HTTP version XPath to its BW6 form; this is the one component change
            // added to the input list.
            ISchemaComponentChange httpVersionSchemaComponentChange =SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new BW5SendRequestActivityHTTPVersionXPathExpr(), new BW6SendRequestActivityHTTPVersionXPathExpr());   
            inputSchemaChanges.getSchemaChangeInfo().add(httpVersionSchemaComponentChange);
            SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new BW5SendRequestActivityCommandXPathExpr(), new BW6SendRequestActivityCommandXPathExpr());
        }		
		SmParticleTerm bw5OutputType= activityReport.getActivityOutputType();//Output
		XSDElementDeclaration activityOutputElemDecl =bw6ActivityTypeSignature.getActivityOutputElementDecl();
		
		// Mirrors the input side but records only the namespace change, with no XPath mappings.
		if (bw5OutputType!=null) {

			/* setting target namespace change in schema transformations 
			 * with bw5 and bw6 namespace details */
			ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE.createSchemaTargetNamespaceChange(bw5OutputType.getNamespace(), activityOutputElemDecl.getTargetNamespace());
			outputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(schemaTargetNamespaceChange);
		}

		// When both sides were built, the two-argument form is used. When one side was built, it
		// is passed alone. When neither was built, an empty change info is returned.
		if (inputSchemaChanges != null && outputSchemaChanges != null) {
			return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(inputSchemaChanges, outputSchemaChanges);
		} else if (inputSchemaChanges != null && outputSchemaChanges == null) {
			return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(inputSchemaChanges);
		} else if (inputSchemaChanges == null && outputSchemaChanges != null) {
			return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(outputSchemaChanges);
		} else {
     			 return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo();
		}
	}

}
