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
 * Migrates the BW5 Send HTTP Response signature. Only the input side is handled: the Headers
 * definition is copied and namespace changes are reported.
 */
public class SendHTTPResponseActivityTypeSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {
	
	/**element name constant for input**/
    private static final String RESPONSE_ACTIVITY_INPUT="ResponseActivityInput";
    
    private static final String HEADERS = "Headers";

    
	/**
	 * Copies the BW5 Headers element definition onto the Headers element
	 * of the BW6 input signature.
	 * 
	 * @param context
	 * @param configProps
	 * @param activityReport
	 * @param bw6ActivityTypeSignature
	 */
	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		
		ILogger logger = context.getLogger();
		logger.debug("Migrating activity signature...");
		
		SmElement smElement = null;
		
		//Migrate Activity Input Type
        
        //check request
        SmParticleTerm bw5InputType= activityReport.getActivityInputType(); 
        SmSchema smSchema= bw5InputType.getSchema();
        // The BW5 root is looked up by the element name ResponseActivityInput. The Headers child
        // is read from its type.
        smElement= SmSupport.getElement(smSchema, RESPONSE_ACTIVITY_INPUT);
        
        XSDElementDeclaration bw6ElemDecl = bw6ActivityTypeSignature.getActivityInputElementDecl();
        if(bw6ElemDecl!=null){
            XSDTypeDefinition typeDef = bw6ElemDecl.getType();
            if(typeDef!=null){
                // This expects the BW6 input type content to be a particle holding a model group.
                // Only its direct children are scanned.
                XSDParticle sequenceParticle =typeDef.getComplexType();
                XSDModelGroup seqeuence = (XSDModelGroup) sequenceParticle.getContent();
                EList<XSDParticle> xsdParticles=seqeuence.getContents();
                for(XSDParticle xsdPaticle : xsdParticles){
                    XSDParticleContent content = xsdPaticle.getContent();
                    if(content instanceof XSDElementDeclaration){
                        XSDElementDeclaration elementDecl = (XSDElementDeclaration)content;
                        if(elementDecl!=null){
                            String elemName = elementDecl.getName();
                            // Only the child named exactly Headers takes the BW5 definition. Other
                            // children keep their BW6 definitions.
                            if((elemName!=null)&&(elemName.equals(HEADERS))){
                                SmElement headersSmElem = SmSupport.getElementInContext(smElement.getType(), null, HEADERS);
                                // When the BW5 type lacks Headers, the BW6 declaration stays as it
                                // is.
                                if(headersSmElem!=null){
                                    MigrationUtils.copySmElementToXSDElemDecl(context, SmSupport.getElementInContext(smElement.getType(), null, HEADERS), elementDecl);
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
	 * @return the signature change info for the input schema changes, if any
	 */
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		
		ISchemaChangeInfo inputSchemaChanges=null; // to be populated
		System.out.println(" migrating signature info");
		
		
		// Handing input migration cases
		
		SmParticleTerm bw5InputType = activityReport.getActivityInputType();
		XSDElementDeclaration activityInputElemDecl =  bw6ActivityTypeSignature.getActivityInputElementDecl();
		
		// Changes exist only when the BW5 activity has an input type. The BW5 type namespace is
		// mapped to the BW6 input element's target namespace.
		if (bw5InputType!=null) {

			/* setting target namespace change in schema transformations 
			 * with bw5 and bw6 namespace details */
			ISchemaTargetNamespaceChange schemaTargetNamespaceChange = SchemaTargetNamespaceChangeFactory.eINSTANCE.createSchemaTargetNamespaceChange(bw5InputType.getNamespace(), activityInputElemDecl.getTargetNamespace());
			inputSchemaChanges = SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(schemaTargetNamespaceChange);
			SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new BW5SendResponseActivityHeaderXPathExpr(), new BW6SendResponseActivityHeaderXPathExpr());
			SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new BW5SendResponseActivityHeadersContentLengthXPathExpr(), new BW6SendResponseActivityHeadersContentLengthXPathExpr());
			// Only the input change info is returned. No output schema change is reported for this
			// activity.
			return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(inputSchemaChanges);
			}
	 // Without a BW5 input type, an empty change info is returned rather than null.
	 return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo();
	     }
 }
