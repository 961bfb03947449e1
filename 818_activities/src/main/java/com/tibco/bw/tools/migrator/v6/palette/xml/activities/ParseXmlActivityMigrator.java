package com.tibco.bw.tools.migrator.v6.palette.xml.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.XSDUtils;
import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPaletteFactory;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.plugin.xml.XMLParseActivity;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Migrates a BW5.x Parse XML activity to a BW6 ParseXml. It carries over the input style, output
 * validation and output element, then rewrites the input bindings when the output element is an
 * xsd:any.
 */
public class ParseXmlActivityMigrator implements
		IBw5xActivityTypeMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		
		ParseXml parseXml = createParseXmlActivity(migrationContext.getLogger());
		
		// Set input XML style
		String inputType = configProps.getPropertyValueAsString((byte) 11);
		parseXml.setInputStyle(inputType);
		
		// Validate Out
		boolean validateOutput = configProps.getPropertyValueAsBoolean((byte) 12);
		
		parseXml.setValidateOutput(validateOutput);
		
		// Output element QName ...
		XMLParseActivity parseActivity = (XMLParseActivity) activityReport.getActivity();
		SmParticleTerm outputSmPartTerm = parseActivity.getOutputTerm();
		XSDElementDeclaration outputElemDecl = null;
		
		// Without an output term or schema, no output element QName is set and outputElemDecl is
		// passed on as null.
		if(outputSmPartTerm!= null){
			
			SmSchema smSchema = outputSmPartTerm.getSchema();
			if(smSchema!=null){
				// The declaration is kept even when it has no name, so the xsd:any check below
				// still sees it.
				outputElemDecl = MigrationUtils.convertSmParticleTermAsActivityOutputToXSDElemDeclAndWrite(migrationContext,activityReport, outputSmPartTerm, true);
				if(outputElemDecl!=null){
					String outputElemDeclNm = outputElemDecl.getName();
					if(outputElemDeclNm != null){
						parseXml.setOutputElementQName(MigrationUtils.getQName(outputElemDecl.getTargetNamespace(), outputElemDeclNm));
					}
				}

			}

		}		
		
		
		// This must run after the output QName is set, because the xsd:any case reads that QName
		// back from parseXml.
		doSpecialCaseConversions(migrationContext,activityReport,inputType,parseXml,outputElemDecl);
		
		
		return parseXml;
	}	
	
	/**
	 * Creates a valid {@link ParseXml} in an extension-specific way.
	 * 
	 * @param logger The {@link ILogger} to be used for any logging.
	 * 
	 * @return The created {@link ParseXml}.
	 */
	private ParseXml createParseXmlActivity(ILogger logger) {
		logger.debug("Creating parse XML activity");
		// The model helper registered for the ParseXml type is preferred; the plain factory is
		// used only when the extension supplies no helper.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(XmlPalettePackage.eINSTANCE.getParseXml());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		ParseXml parseXml = null;
		if (activityModelHelper != null) {
			parseXml = (ParseXml) activityModelHelper.createInstance();
		} else {
			parseXml = XmlPaletteFactory.eINSTANCE.createParseXml();
		} 
		return parseXml;
	}
	
	/**
	 * Apply all special-case conversions to the given {@link ParseXml},
	 * based on the supplied activity schemas and binding configuration.
	 * 
	 * @param context The context under which this migration operates.
	 * @param activityReport The activity report for the original BW5.x activity.
	 * @param inputType The input style.
	 * @param parseXml The new BW6.x equivalent activity instance.
	 * @param outputElemDecl The output XSD element declaration.
	 */
	private void doSpecialCaseConversions(IMigrationContext context, ActivityReport activityReport, String inputType, 
			ParseXml parseXml, XSDElementDeclaration outputElemDecl) {
		doSpecialCaseXsdAny(context, activityReport, inputType, parseXml, outputElemDecl);
	
	}
	
	/**
	 * Apply the conversion for an output element that is an xsd:any element.
	 * 
	 * <p>We insert an artificial root wrapper, named after the output element, around 
	 * each value-of binding below the element input bindings.  For example, an output 
	 * element named 'MyDefineElement' would translate to a binding expression like this:
	 * 
	 * <pre> 
	 * concat('&#60;bgs:MyDefineElement xmlns:bgs="<em>namespace</em>">',xml-data-1, '&#60;/bgs:MyDefineElement>')
	 * </pre></p>
	 * 
	 * <p>Nothing is done unless the output element is an xsd:any element with a 
	 * namespace and the activity has input bindings.</p>
	 * 
	 * @param context The context under which this migration operates.
	 * @param activityReport The activity report for the original BW5.x activity.
	 * @param inputType The input style.
	 * @param parseXml The new BW6.x equivalent activity instance.
	 * @param outputElemDecl The output XSD element declaration.
	 */
	private void doSpecialCaseXsdAny(IMigrationContext context, ActivityReport activityReport, String inputType, 
			ParseXml parseXml, XSDElementDeclaration outputElemDecl) {
		
		if(!XSDUtils.isAnyElement(outputElemDecl)) { 
			return;
		}
		
		// An xsd:any output without a set QName or namespace leaves every binding untouched.
		QName qName = parseXml.getOutputElementQName();
		if((qName==null)||(qName.getNamespaceURI()==null)||qName.getNamespaceURI().isEmpty()) { 
			return;
		}
		
		ActivityDefinition actDef = activityReport.getActivityDefinition();
		if(actDef==null){
			return;
		}
		
		TemplateBinding tb = actDef.getInputBinds(); 
		if(tb!=null){
			
			Binding[] inputBindings = tb.getChildren();
			if((inputBindings!=null)&&(inputBindings.length>0)){
				for(Binding inputBinding: inputBindings) {
					if(inputBinding instanceof ElementBinding) {
						// Only value-of bindings directly under a top-level element binding are
						// wrapped; other kinds and deeper bindings keep their formula.
						for(Binding valueBinding: inputBinding.getChildren()) { 
							if(valueBinding instanceof ValueOfBinding) {
								ValueOfBinding valueOfBinding = (ValueOfBinding)valueBinding; 
								String newFormula = buildXsdAnyWrapperExpression(context,
										qName, valueOfBinding); 
								// The formula is replaced in place on the BW5.x input bindings,
								// and each call wraps it again, so this must run only once per
								// activity.
								valueBinding.setFormula(newFormula);
							}

						}
					}
				}
			}
		}

	}
	
	/**
	 * Builds a new artificial wrapping expression around the original binding formula.  
	 * See {@link #doSpecialCaseXsdAny(IMigrationContext, ActivityReport, String, ParseXml, XSDElementDeclaration)} 
	 * for more details.
	 * 
	 * @param context The migration context.
	 * @param qName The output element.
	 * @param valueOfBinding The binding to the original value.
	 * @return The completed wrapping expressions.
	 */
	private String buildXsdAnyWrapperExpression(IMigrationContext context, QName qName,
			ValueOfBinding valueOfBinding) {
		
		// For a QName {urn:a}Doc and formula $x the result is concat('<bgs:Doc
		// xmlns:bgs="urn:a">',$x, '</bgs:Doc>'). The prefix is always 'bgs', whatever prefix the
		// namespace has elsewhere.
		String bgsNs = "bgs";
		String tns = qName.getNamespaceURI();
		String localname = qName.getLocalPart();
		
		StringBuilder sb = new StringBuilder();
		sb.append("concat('<");
		sb.append(bgsNs);
		sb.append(":");
	
		sb.append(localname);
		sb.append(" ");
		sb.append("xmlns:");
		sb.append(bgsNs);
		sb.append("=\"");
		sb.append(tns);		
		sb.append("\">',");
		
		
		// The original formula becomes the middle argument of concat, so it must be a complete
		// expression on its own.
		sb.append(valueOfBinding.getFormula());
		
		sb.append(", '</");
		sb.append(bgsNs);
		sb.append(":");
	
		sb.append(localname);
		sb.append(">')");
		
		return sb.toString();
	}
}
