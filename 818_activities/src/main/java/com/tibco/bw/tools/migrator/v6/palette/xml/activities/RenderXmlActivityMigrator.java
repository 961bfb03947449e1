package com.tibco.bw.tools.migrator.v6.palette.xml.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.xml.model.xmlPalette.RenderXml;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPaletteFactory;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.plugin.xml.XMLRendererActivity;
import com.tibco.xml.schema.SmModelGroup;
import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.SmType;
import com.tibco.xml.schema.impl.DefaultElement;
import com.tibco.xml.schema.impl.DefaultParticle;
import com.tibco.xml.schema.impl.DefaultType;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Migrates a BW5.x Render XML activity to a BW6 RenderXml. It carries over output style, encoding,
 * input validation, default prefix formatting and the input element.
 */
public class RenderXmlActivityMigrator implements IBw5xActivityTypeMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		
		RenderXml renderXml = createRenderXmlActivity(migrationContext.getLogger());
		
		// The output style is also passed to setInputElementQName, where it decides which term
		// supplies the input element.
		String outputType = configProps.getPropertyValueAsString((byte) 11);
		renderXml.setOutputStyle(outputType);
		
		String encodingStyle = configProps.getPropertyValueAsString((byte) 15);
		renderXml.setEncoding(encodingStyle);
		
		// Validate In
		boolean validateInput = configProps.getPropertyValueAsBoolean((byte) 12);
		renderXml.setValidateInput(validateInput);
		
		// External default namespace prefix
		boolean formatUsingDefaultPrefix = configProps.getPropertyValueAsBoolean((byte) 13);
		renderXml.setFormatUsingDefaultNSPrefix(formatUsingDefaultPrefix);
		
		renderXml.setValidateInput(validateInput);
		
		// Input element QName ...
		XMLRendererActivity renderActivity = (XMLRendererActivity) activityReport.getActivity();
		SmParticleTerm inputSmPartTerm = renderActivity.getInputTerm();
		
		// With no input term, the input element QName stays unset.
		if(inputSmPartTerm!= null){
			setInputElementQName(migrationContext,activityReport,renderXml,inputSmPartTerm, outputType);
		}		
		
		return renderXml;
	}
	
	

	/**
	 * "binary" is both an output style value and the name of the particle looked up in the input
	 * element's content model.
	 */
	private static final String BINARY_OUTPUT_STYLE = "binary";

	/**
	 * Creates a valid {@link RenderXml} in an extension-specific way.
	 * 
	 * @param logger The {@link ILogger} to be used for any logging.
	 * 
	 * @return The created {@link RenderXml}.
	 */
	private RenderXml createRenderXmlActivity(ILogger logger) {
		logger.debug("Creating Render XML activity");
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(XmlPalettePackage.eINSTANCE.getRenderXml());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

		RenderXml xmlRenderer = null;
		if (activityModelHelper != null) {
			xmlRenderer = (RenderXml) activityModelHelper.createInstance();
		} else {
			xmlRenderer = XmlPaletteFactory.eINSTANCE.createRenderXml();
		} 
		return xmlRenderer;
	}
	
	
	/**
	 * Take a {@link SmParticleTerm} from BW5.x and use it to properly set 
	 * the input element of the specified {@link RenderXml}.
	 * 
	 * <p>The given {@link SmParticleTerm} is used directly when it has a namespace,
	 * otherwise it is copied to an equivalent XSD element declaration and the input 
	 * element set to its QName accordingly.  A 'bogusroot' element is renamed to 
	 * 'xmlInput' and its schema written again.</p>
	 * 
	 * <p>Note that in the case of binary output style Render XML properties,
	 * this method looks at the 'binary' particle of the input element's 
	 * content model instead.</p>
	 * 
	 * @param migrationContext The current {@link IMigrationContext}.
	 * @param activityReport The activity report for the BW5.x XMLRendererActivity 
	 *                       that we are migrating.
	 * @param renderXml The equivalent BW6 Render XML component to set input element 
	 *                  for.
	 * @param inputSmPartTerm The source input {@link SmParticleTerm}.
	 * @param outputType The output style of the activity.
	 */
	private void setInputElementQName(IMigrationContext migrationContext,
			ActivityReport activityReport, RenderXml renderXml,
			SmParticleTerm inputSmPartTerm, String outputType) {
		
		// The match is exact and case-sensitive; a null style takes the non-binary path.
		if(outputType!=null && outputType.equals(BINARY_OUTPUT_STYLE)){
			
			// In binary style the input element is the term of the 'binary' child particle, not
			// the input term itself. Only a DefaultElement with a DefaultType is looked into;
			// anything else leaves the QName unset.
			if(inputSmPartTerm instanceof DefaultElement) {
				DefaultElement defaultElement = (DefaultElement)inputSmPartTerm;
				SmType smType = defaultElement.getType();
				if((smType!=null) && (smType instanceof DefaultType)) { 
					
					DefaultType defaultType = (DefaultType)smType;
					SmModelGroup smModelGroup = defaultType.getContentModel();
						
					SmParticle smParticle = null;	
					if(smModelGroup!= null){
						for(Iterator iter = smModelGroup.getParticles();iter.hasNext();){
							
							SmParticle candidate = (SmParticle)iter.next();
							String smParticleName = candidate.getName();
							if(smParticleName!=null && smParticleName.equals(BINARY_OUTPUT_STYLE)){
								smParticle = candidate;
								break;
							}							
						}
					}
					
					if((smParticle != null) && (smParticle instanceof DefaultParticle)) { 
						DefaultParticle defaultParticle = (DefaultParticle)smParticle;
						SmParticleTerm smParticleTerm = defaultParticle.getTerm();
						if(smParticleTerm!= null){
							SmSchema smSchema = smParticleTerm.getSchema();
							if(smSchema!=null){
								String targetNamespace = smParticleTerm.getNamespace();
								// A term with a namespace is referenced as it is; one without is
								// first converted and written, so the QName points at a written
								// declaration.
								if(targetNamespace!= null){
									renderXml.setInputElementQName(new QName(smParticleTerm.getNamespace(),smParticleTerm.getName()));
								}else{
									XSDElementDeclaration inputElemDecl = MigrationUtils.convertSmParticleTermAsActivityOutputToXSDElemDeclAndWrite(migrationContext,activityReport, smParticleTerm, true);
									if(inputElemDecl!=null){
										String inputElemDeclNm = inputElemDecl.getName();
										if(inputElemDeclNm != null){
											renderXml.setInputElementQName(new QName(inputElemDecl.getTargetNamespace(),inputElemDeclNm));
										}
									}									
								}

							}
							
						}
					}
				}
			}			
		}else{
			String targetNamespace = inputSmPartTerm.getNamespace();
			// Same rule as the binary path: a namespaced term is used directly, otherwise it is
			// converted and written first.
			if(targetNamespace!= null){
				renderXml.setInputElementQName(new QName(inputSmPartTerm.getNamespace(),inputSmPartTerm.getName()));
			}else{
				XSDElementDeclaration inputElemDecl = MigrationUtils.convertSmParticleTermAsActivityOutputToXSDElemDeclAndWrite(migrationContext,activityReport, inputSmPartTerm);
				if(inputElemDecl!=null){
					String inputElemDeclNm = inputElemDecl.getName();
					if(inputElemDeclNm != null){
						
						// Check if it is the expected bogusroot. If so, change the name to 'xmlInput' and save changes to the schema
						if(inputElemDeclNm.equals("bogusroot")){
							
							renderXml.setInputElementQName(new QName(inputElemDecl.getTargetNamespace(), "xmlInput"));
							inputElemDecl.setName("xmlInput");
							XSDSchema schema = inputElemDecl.getSchema();
							if(schema!=null){
								Resource schemaResource = schema.eResource();
								if(schemaResource!=null){
									MigrationUtils.write(schemaResource);
								}
							}
							
						}else{
							renderXml.setInputElementQName(new QName(inputElemDecl.getTargetNamespace(),inputElemDeclNm));
						}
						
					}
				}
			}
		}
	}

}
