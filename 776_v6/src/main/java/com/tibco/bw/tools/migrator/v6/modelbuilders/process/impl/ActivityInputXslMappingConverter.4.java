package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.core.design.resource.nsregistry.NamespaceRegistryHelper;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IActivityInputXslMappingConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.NamespaceRegistry;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.SetVariableBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.TextBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.EqualsExpr;
import com.tibco.xml.xdata.xpath.expr.FunctionCallExpr;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;
import com.tibco.xml.xdata.xpath.expr.OrExpr;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.bpel.model.Activity;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * 
 * Converter for the input mappings of an Activity.
 *
 */
@SuppressWarnings("deprecation")
public class ActivityInputXslMappingConverter implements IActivityInputXslMappingConverter {

	/**
	 * Parameter and variable names build up across every conversion done by this instance, and are
	 * shared with the XPath converter and addParamBinding.
	 */
	protected List<String> paramNames = new LinkedList<String>();
	protected Set<String> variableNames = new HashSet<String>();

	
	/**
	 * Converts the input mappings of a Render XML activity.
	 *
	 */
	private void convertRenderXmlActivityInputMappings(IBw6MigrationContext context, IBw6ActivityTypeSignature activitySignature,
			TemplateBinding templateBinding) {
		// Only the first template child is treated as the activity input, and only when it is an
		// ElementBinding and the signature supplies an input element declaration.
		Binding[] childTemplateBindings = templateBinding.getChildren();
		XSDElementDeclaration signatureActivityInputElement = null;
		if (childTemplateBindings != null && childTemplateBindings.length > 0) {
			Binding activityInputBinding = templateBinding.getChild(0);
			if (activityInputBinding != null && activityInputBinding instanceof ElementBinding) {
				NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils
						.createNamespaceImporter(templateBinding);
				BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
				signatureActivityInputElement = activitySignature
						.getActivityInputElementDecl();
				XSDElementDeclaration activityInputElement = signatureActivityInputElement;
				if(activityInputElement != null) {
					ExpandedName activityInputElemName = activityInputBinding.getName();
					if (activityInputElemName != null) {
						String activityInputElemNs = activityInputElemName.getNamespaceURI();
						if (activityInputElemNs != null) {
							
							XSDTypeDefinition typeDef = activityInputElement.getType();
							if(typeDef instanceof XSDComplexTypeDefinition){
								XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) typeDef;

								
									XSDComplexTypeContent complexTypeContent = complexTypeDefinition
											.getContent();

									if (complexTypeContent instanceof XSDParticle) {
										XSDParticle complexTypeParticle = (XSDParticle) complexTypeContent;

										XSDParticleContent particleContent = complexTypeParticle
												.getContent();

										if (particleContent instanceof XSDModelGroup) {
											XSDModelGroup modelGroup = (XSDModelGroup) particleContent;

											EList<XSDParticle> particles = modelGroup
													.getContents();
											for (XSDParticle particle : particles) {

												XSDParticleContent modelGroupParticleContent = particle
														.getContent();
												if (modelGroupParticleContent instanceof XSDElementDeclaration) {

													activityInputElement = ((XSDElementDeclaration) modelGroupParticleContent)
															.getResolvedElementDeclaration();

													if ("byteEncoding"
															.equals(activityInputElement
																	.getName())) {

													}

												}

											}

										}

									}
								}

							
							
							try {
								Binding[] childActivityInputBindings = activityInputBinding.getChildren();
								// All children are detached and then re-added in their original
								// order, so children that are not rebuilt keep their relative
								// position.
								activityInputBinding.removeAllChildren();
								for (Binding childActivityInputBinding : childActivityInputBindings) {
									if (childActivityInputBinding instanceof ElementBinding) {
										ExpandedName exNm = childActivityInputBinding.getName();
										String exNmNs = exNm.getNamespaceURI();
										if(exNmNs == null){
											XSDElementDeclaration elemDecl = XslMappingUtils.findElementDeclaration(context, signatureActivityInputElement, exNm, new HashSet<>() );
											
											// A namespace-less child is rebuilt under a new
											// element only when its declaration has no schema, or
											// is element-form qualified, or is global. Any other
											// child is re-added as is.
											if(elemDecl.getSchema() == null ||  (   Bw6MigratorUtils.isElementFormDefaultQualified(elemDecl, exNm.getLocalName()) || elemDecl.isGlobal() )){
											
												// activityInputElement now holds the resolved
												// declaration of the last element particle found in
												// the input type's model group. It falls back to the
												// signature's input element when there is none.
												ExpandedName activityInputExName = ExpandedName.makeName(activityInputElement.getTargetNamespace(), activityInputElement.getName());
												ElementBinding activityInputElementBinding = new ElementBinding(bindingElemInfo, activityInputExName);
												activityInputElementBinding.setLiteralName(activityInputExName);
												Binding cChildActivityInputBindings[] = childActivityInputBinding.getChildren();
												// Grandchildren are detached from the old child
												// before being converted into the new element.
												childActivityInputBinding.removeAllChildren();
												for (Binding cChildActivityInputBinding : cChildActivityInputBindings) {
													convertInputMappingForActivityInput(context, activitySignature, activityInputElementBinding, cChildActivityInputBinding,namespaceImporter,activityInputElement);
												}
												
												activityInputBinding.addChild(activityInputElementBinding);
											} else {
												
												activityInputBinding.addChild(childActivityInputBinding);
											}
										} else {
											
											activityInputBinding.addChild(childActivityInputBinding);
										}
									} else {
										
										activityInputBinding.addChild(childActivityInputBinding);
									}
								}
							} catch (Exception ex) {
								context.getLogger().error(ex.getMessage(), ex);
							}
						} else {
							
							try {
								ExpandedName activityInputExName = ExpandedName.makeName(activityInputElement.getTargetNamespace(), activityInputElement.getName());
								ElementBinding activityInputElementBinding = new ElementBinding(bindingElemInfo, activityInputExName);
								activityInputElementBinding.setLiteralName(activityInputExName);
								// The original input binding is removed from index 0, and its
								// replacement is appended after any remaining template children.
								templateBinding.removeChild(0);								
								Binding[] childActivityInputBinding = activityInputBinding.getChildren();
								activityInputBinding.removeAllChildren();
								for(Binding cactInBinding : childActivityInputBinding){
									
									convertInputMappingForActivityInput(context, activitySignature, activityInputElementBinding, cactInBinding,namespaceImporter,activityInputElement);
									
								}
								
								templateBinding.addChild(activityInputElementBinding);
							} catch (Exception ex) {
								context.getLogger().error(ex.getMessage(), ex);
							}
						}
					}
				}
			}
		}
	}
	
	protected void convertBindingFormula(IBw6MigrationContext context,StylesheetBinding stylesheetBinding,  ProcessReport groupReport,Activity activity,  SmParticleTerm bw5xActivityInput, 
			Object activityInput, Binding parentBinding, int bindingIndex, Binding binding, String parentElemNs,String activityOutputName) {
		if(binding instanceof SetVariableBinding){
			addXslVariableToActivityContext(context, stylesheetBinding, activityInput, binding);
		} else if(binding instanceof CopyOfBinding){
			String formula = binding.getFormula();
			if(formula != null){
				formula = replaceXSLTComment(binding, formula);
				Expr expr = Parser.parse(formula);
				if(expr instanceof LocationPathExpr){
					activityOutputName = Bw6MigratorUtils.extractActivityOutputName(context, expr);
				}
				
				ExpandedName exNm = bw5xActivityInput.getExpandedName();
				Expr stepExpr = Bw6MigratorUtils.getStepExpr(expr);
				String stepExprStr = stepExpr.toString();
				// The copy-of is converted only when the input name has no namespace and its last
				// step is neither @xsi:nil nor namespace::node(). That step must either equal the
				// input's local name or resolve to an element declared under the activity input.
				if(!stepExprStr.equalsIgnoreCase("@xsi:nil") && !stepExprStr.equalsIgnoreCase("namespace::node()")){
					if(exNm != null && exNm.getNamespaceURI() == null){
						if(exNm.getLocalName().equals(stepExpr.toString())){
							convertCopyOfBinding(context, stylesheetBinding, activityInput, parentBinding, binding,activityOutputName, groupReport);
						} else {
							if(activityInput != null && activityInput instanceof XSDElementDeclaration){
								XSDElementDeclaration targetElemDecl = XslMappingUtils.findElementDeclaration(context,(EObject) activityInput,  ExpandedName.makeName(stepExpr.toString()), new HashSet<>() );
								if(targetElemDecl != null){
									convertCopyOfBinding(context, stylesheetBinding, activityInput, parentBinding, binding,activityOutputName, groupReport);
								}
							}
						}
					}
				}
			}
		} else if(binding instanceof ForEachBinding){
			String formula = binding.getFormula();
			if(formula != null){
				formula = replaceXSLTComment(binding, formula);
				Expr expr = Parser.parse(formula);
				if(expr instanceof LocationPathExpr){
					activityOutputName = Bw6MigratorUtils.extractActivityOutputName(context, expr);
				}
			}
		}
		String formula = binding.getFormula();
		if (formula != null) {
			formula = preprocessFormula(context, binding, formula,  stylesheetBinding);

			NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils
					.createNamespaceImporter(stylesheetBinding);
			
			Expr formulaExpr = Parser.parse(formula);
			
			// Register the namespace of a prefixed (custom Java) function in the process namespace registry
			if(formulaExpr instanceof FunctionCallExpr){
				String  customJavaFunctionNamespace =null;
				if( formulaExpr.getExprValue().indexOf(":")!=-1){
					// The prefix is the text before the first ":", so "tib:foo($x)" gives "tib". A
					// name without ":" registers nothing.
					String customJavaFunctionPrefix = (String) formulaExpr.getExprValue().substring(0,formulaExpr.getExprValue().indexOf(":"));
					
					if(customJavaFunctionPrefix!=null && !customJavaFunctionPrefix.equalsIgnoreCase("")){
						try{
						customJavaFunctionNamespace = namespaceImporter.getNamespaceURIForPrefix(customJavaFunctionPrefix);
						}catch(PrefixToNamespaceResolver.PrefixNotFoundException e){
							context.getLogger().error(e.getMessage());
						}
						
						NamespaceRegistryHelper namespaceRegistryHelper = NamespaceRegistryHelper.getInstance();
						NamespaceRegistry nameSpaceRegistry = namespaceRegistryHelper
							.getNamespaceRegistry(context.get6xProcess());
						// The process namespace registry is created on first use and enabled if it
						// is not already.
						if (nameSpaceRegistry == null) {
							nameSpaceRegistry = namespaceRegistryHelper.createNamespaceRegistry(context
								.get6xProcess());
						}
						namespaceRegistryHelper.addNamespaceItem(nameSpaceRegistry,
							customJavaFunctionNamespace, customJavaFunctionPrefix);
						if (!namespaceRegistryHelper.isProcessNamespaceRegistryEnabled(context.get6xProcess()))
							namespaceRegistryHelper.enableNamespaceRegistry(context.get6xProcess(),
								true);
					}
				}
			}
			
			// The output-schema fix runs first, then the repeating-to-non-repeating fix, and the
			// XPath conversion last, so each works on the previous result.
			Expr expr = XslMappingUtils.fixExprForActivityOutputSchemaChange( context,namespaceImporter, binding,
					formulaExpr, groupReport);
			expr = fixExprForRepeatingToNonRepeating(context, namespaceImporter, binding, expr,groupReport);
			
			IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
			Expr nexpr = expressionConverter.convert(context, stylesheetBinding, groupReport,
					expr, activityOutputName,paramNames);

			if (nexpr != null) {
				Bw6MigratorUtils.addParamBinding(context,groupReport, stylesheetBinding, nexpr,paramNames,variableNames);
				
				// The exact string is used only when the converted expression has an explicit
				// child:: axis; otherwise the abbreviated form is written back.
				if( nexpr.toExactString().indexOf("child::") >=0){
					binding.setFormula(nexpr.toExactString());
				} else {
					binding.setFormula(nexpr.toString());
				}
				
			}
			
			if(expr instanceof LocationPathExpr){
				activityOutputName = Bw6MigratorUtils.extractActivityOutputName(context, expr);
			}
			
		}
		
		if(binding instanceof ElementBinding){
			// A single text child is replaced by an equivalent value-of binding
			if(binding.getChildCount() == 1){
				 
				 Binding abinding = binding.getChild(0);
				
				if(abinding != null && abinding instanceof TextBinding){
					TextBinding tbinding = (TextBinding) abinding;
					String constValue = tbinding.getFormula();
					if(constValue != null){
						// The text's formula becomes a value-of formula, so the element keeps the
						// same constant content.
						ValueOfBinding constantBinding = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
						constantBinding.setFormula(constValue);
						binding.removeAllChildren();
						binding.addChild(constantBinding);
					}
				}
			}
			
			ElementBinding elementBinding = (ElementBinding) binding;
			ExpandedName elemBindExName = elementBinding.getName();
			
			if(elemBindExName != null){
				String namespaceUri = elemBindExName.getNamespaceURI();
				if(namespaceUri != null){
					parentElemNs = namespaceUri;
				}
			}

		} else if(binding instanceof ValueOfBinding){
			// formula here is the preprocessed formula read before conversion, not the converted
			// formula set on the binding.
			if(parentBinding instanceof ElementBinding){
				fixUseofPrimitiveTypeValueForSimpleTypelement(
						context, bw5xActivityInput, activityInput, parentBinding, binding,
						formula);
			}
		} else if(binding instanceof CopyOfBinding){
			convertCopyOfBindingForRepeatingElemBinding(context, stylesheetBinding, 
					activityInput, parentBinding, binding, activityOutputName);
		}

		// Children are read after the text-to-value-of swap above, so the recursion visits the new
		// ValueOfBinding with this element as its parent.
		Binding[] cbindings = binding.getChildren();
		for (int i = 0; i < cbindings.length; i++) {
			Binding cbinding = cbindings[i];
			// parentElemNs and activityOutputName are plain parameters, so values reassigned in
			// this call reach only this binding's descendants, never its siblings.
			convertBindingFormula(context,stylesheetBinding,  groupReport,activity,  bw5xActivityInput, activityInput,
					binding, i, cbinding, parentElemNs,activityOutputName);
		}
	}
	
	/**
	 * Returns false only for an OrExpr with a direct child that is a function call or an equality.
	 * Every other expression, including non-Or ones, gives true.
	 */
	private boolean overrideLogicalOrWithPipeSymbol(IBw6MigrationContext context, Expr nexpr) {
		if(nexpr instanceof OrExpr){
			Expr[] cstepExprs = nexpr.getChildren();
			for(Expr cstepExpr : cstepExprs){
				if( (cstepExpr instanceof FunctionCallExpr )
						|| cstepExpr instanceof EqualsExpr){
					return false;
				}
			}
			return true;
		}
		return true;
	}
	
	private String preprocessFormula(IBw6MigrationContext context, Binding binding,String formula,  StylesheetBinding stylesheetBinding) {
		formula = replaceXSLTComment(binding, formula);
		// Only error paths whose step after ActivityErrors/ is not "*" are rewritten. An element
		// that is already prefixed, or is not followed by another "/", leaves the formula as it
		// is.
		if(formula.matches("\\$_error_.*/ActivityErrors/[^\\*].*")){
			int startPos = formula.indexOf("ActivityErrors/");
			if(startPos >= 0){
				// skip past "ActivityErrors/"
				startPos += 15;
				int endPos = formula.indexOf("/", startPos);
				if(endPos >= 0){
					String nextElem = formula.substring(startPos, endPos);
					if(nextElem.indexOf(":") < 0){
						Expr expr = Parser.parse(formula);
						String activityOutputNs = Bw6MigratorUtils.extractActivityOutputNsUri(context, expr,nextElem);
						NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils
								.createNamespaceImporter(stylesheetBinding);
						String prefix = namespaceImporter.getOrAddPrefixForNamespaceURI(activityOutputNs);
						if(prefix != null){
							// Every occurrence of "ActivityErrors/" is replaced, not only the
							// first. With prefix "p", "$_error_X/ActivityErrors/Err/msg" becomes
							// "$_error_X/p:Err/msg".
							formula = formula.replace("ActivityErrors/", prefix+":");
						}
					}
				}
			}
		}
		formula = preprocessTokenizeFunction( context,  binding,  formula);
		return formula;
	}

	
	/**
	 * Regex pattern to find a tib:tokenize call inside count().
	 */
	public  static String countTokenizePattern = "(?<=count)\\(tib:tokenize\\(.*?\\)";
    public  static Pattern compiledCountTokenizePattern = Pattern.compile(countTokenizePattern);

	public  static String tokenizeWorkaround = "[string-length(.)>0]";

    /**
     * Appends a filter for empty tokens to a tib:tokenize call counted with count().
     */
    private String preprocessTokenizeFunction(IBw6MigrationContext context, Binding binding,
            String formula) {
        // Any failure here returns the formula unchanged.
        try {
            // The lazy match ends at the first ")" after "tib:tokenize(", and only the first
            // count(tib:tokenize(...)) in the formula is changed. Example: "count(tib:tokenize($s,
            // ','))" becomes "count(tib:tokenize($s, ',')[string-length(.)>0])".
            Matcher m = compiledCountTokenizePattern.matcher(formula);
            if (m.find()) {
                formula = formula.substring(0, m.end()) + tokenizeWorkaround
                        + formula.substring(m.end());
            }
        } catch (Throwable t) {

        }
        return formula;
    }
	
	/**
	 * Matches strings ending in a numeric index, for example "a/b[2]", but not "a/b[last()]".
	 */
	public  static String arrayIndexPattern = ".*\\[[0-9]+\\]$";
    public  static Pattern compiledArrayIndexPattern = Pattern.compile(arrayIndexPattern);
}
