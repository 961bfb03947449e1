package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.XslMappingUtils;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.xdata.bind.AttributeBinding;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.ChildAxisExpr;
import com.tibco.xml.xdata.xpath.expr.IfExpr;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;
import com.tibco.xml.xdata.xpath.expr.NameTestExpr;
import com.tibco.xml.xdata.xpath.expr.NumberExpr;
import com.tibco.xml.xdata.xpath.expr.PredicateExpr;
import com.tibco.xml.xdata.xpath.expr.StepExpr;
import com.tibco.xml.xdata.xpath.expr.VariableReferenceExpr;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Static helpers that wrap mapped elements in if bindings when the source data may be missing or
 * nil, so the generated mapping only emits the element when the source exists.
 */
public class Bw6MigratorUtils {
	
	private static void addIfCheckIfSourceTargetElementsOptional(IBw6MigrationContext migrationContext, 
			StylesheetBinding stylesheetBinding, ProcessReport groupReport, 
			Binding parentBinding, int bindingIndex,
			ElementBinding elementBinding, String activityOutputName,SmParticleTerm bw5xActivityInput,
			ExpandedName elementExName, XSDComplexTypeDefinition complexTypeDef, Set<QName> visitedElementDecls) {
		
		// Iterate over the content and check for model groups
		XSDComplexTypeContent complexTypeContent = complexTypeDef.getContent();
		
		if (complexTypeContent instanceof XSDParticle) {
			XSDParticle complexTypeParticle = (XSDParticle)complexTypeContent;
			
			XSDTerm term = complexTypeParticle.getTerm();
			
			if (term instanceof XSDModelGroup) {
				XSDModelGroup modelGroup = (XSDModelGroup)term;
				
				EList<XSDParticle> particles = modelGroup.getParticles();
				
				for (XSDParticle mparticle : particles) {
					XSDParticleContent modelGroupParticleContent = mparticle.getContent();
					
					if (modelGroupParticleContent instanceof XSDElementDeclaration) {
						XSDElementDeclaration modelGroupElemDecl = (XSDElementDeclaration)modelGroupParticleContent;
						
						if (modelGroupElemDecl != null) {
							XSDElementDeclaration rModelGroupElemDecl = modelGroupElemDecl.getResolvedElementDeclaration();
							
							// A declaration already visited ends the whole walk, including the
							// base-type step below; this stops cycles through recursive or shared
							// types.
							if (visitedElementDecls.contains(new QName(rModelGroupElemDecl.getTargetNamespace(), rModelGroupElemDecl.getName()))) {
								return;
							}
							
							visitedElementDecls.add(new QName(rModelGroupElemDecl.getTargetNamespace(), rModelGroupElemDecl.getName()));
							
							String elemName = elementExName.getLocalName();
							String elemNs = elementExName.getNamespaceURI();
							
							// Matches on local name first; a null namespace on the element name
							// accepts any target namespace.
							if (elemName != null && elemName.equals(rModelGroupElemDecl.getName()) && 
									(elemNs == null || (elemNs != null && elemNs.equals(rModelGroupElemDecl.getTargetNamespace())))) {
								// Now we add on just the particle terms min occurences
								if (mparticle.getMinOccurs() == 0) {
									for (int i=0;i<elementBinding.getChildCount();i++) {
										Binding childElementBinding = elementBinding.getChild(i);
										
										if (childElementBinding instanceof ValueOfBinding) {
											Expr expr = Parser.parse(childElementBinding.getFormula());
											
											if ((Object) expr instanceof LocationPathExpr) {
												activityOutputName = extractActivityOutputName(migrationContext, expr);
											}
											
											addIfBinding(migrationContext, stylesheetBinding, groupReport, parentBinding, bindingIndex, elementBinding, (ValueOfBinding)childElementBinding, expr, activityOutputName,bw5xActivityInput);
										}
									}
								}
							} else {
								// Not the element we want, so search inside its complex type with
								// the same visited set.
								XSDTypeDefinition typeDef = rModelGroupElemDecl.getTypeDefinition();
								if (typeDef instanceof XSDComplexTypeDefinition) {
									addIfCheckIfSourceTargetElementsOptional(migrationContext, stylesheetBinding, groupReport, 
											parentBinding, bindingIndex, elementBinding, activityOutputName, 
											bw5xActivityInput, elementExName, (XSDComplexTypeDefinition)typeDef, 
											visitedElementDecls);
								}
							}
						}
					}
				}
			}
		}
		
		// Inherited content is searched after the type's own particles, unless the early return
		// above fired.
		XSDTypeDefinition baseTypeDef = complexTypeDef.getBaseTypeDefinition();
		if (baseTypeDef instanceof XSDComplexTypeDefinition) {
			// Careful of infinite recursion here
			if (!baseTypeDef.getName().equals(complexTypeDef.getName())) {
				addIfCheckIfSourceTargetElementsOptional(migrationContext, stylesheetBinding, groupReport, 
						parentBinding, bindingIndex, elementBinding, activityOutputName, 
						bw5xActivityInput, elementExName, (XSDComplexTypeDefinition)baseTypeDef, 
						visitedElementDecls);
			}
		}
	}
	
	/**
	 * Picks the wrapping for one value-of. The order matters: an "_error" output is always treated
	 * as optional, then nillable wins over 0..1, then each path step is tried.
	 */
	private static void addIfBinding(IBw6MigrationContext migrationContext, 
			StylesheetBinding stylesheetBinding, 
			ProcessReport groupReport, Binding parentBinding, int bindingIndex,
			Binding elementOrAtrribute,
			ValueOfBinding valueOfBinding, Expr expr, String activityOutputName, SmParticleTerm bw5xActivityInput) {
		
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
		String leafElementName = extractLeafElementName(migrationContext, expr);
		
		// Drops any prefix from the leaf name, e.g. "ns1:Account" becomes "Account".
		if (leafElementName != null && leafElementName.indexOf(":") != -1) {
			leafElementName = leafElementName.substring(leafElementName.indexOf(":") + 1);
		}
		
		String leafElementNsPrefix = extractLeafElementNsPrefix(migrationContext, expr);
		
		String leafElementNs = null; 
		if (leafElementNsPrefix != null) {
			try {
				leafElementNs = namespaceImporter.getNamespaceURIForPrefix(leafElementNsPrefix);
			} catch (PrefixToNamespaceResolver.PrefixNotFoundException exp) {
				migrationContext.getLogger().warn(exp.getMessage(),exp);
			}
		} else {
			leafElementNs = extractActivityOutputNsUri(migrationContext, expr, "");
		}
		
		if (activityOutputName != null) {
			if (activityOutputName.startsWith("_error")) {
				addIfBindingForZeroOccurences(migrationContext, stylesheetBinding, 
						groupReport, parentBinding, bindingIndex, elementOrAtrribute, valueOfBinding, 
						bw5xActivityInput, activityOutputName);
			} else {
				if (leafElementIsNillable(migrationContext, activityOutputName, leafElementName, leafElementNs, bw5xActivityInput)) {
					addIfBindingForNillableElement(migrationContext, stylesheetBinding, 
							groupReport, parentBinding, bindingIndex, elementOrAtrribute, valueOfBinding, 
							bw5xActivityInput, activityOutputName);
				} else {
					// Check for a 0..1 element
					if (leafElementHasZeroOccurrences(migrationContext, 
							bw5xActivityInput, activityOutputName, leafElementName, leafElementNs)) {
						addIfBindingForZeroOccurences(migrationContext, stylesheetBinding, 
								groupReport, parentBinding, bindingIndex, elementOrAtrribute, valueOfBinding, 
								bw5xActivityInput, activityOutputName);
					} else {
						// We have to make sure we don't have an expression of the form
						// ./AccountHolder; AccountHolder is Mandatory, but ./ is 0..1
						Expr cexpr = expr;
						boolean hasZeroOccurs = false;
						
						while (!hasZeroOccurs) {
							if (cexpr.getChildren() == null || cexpr.getChildren().length < 1) {
								break; // while !hasZeroOccurs
							}
							
							// Walk down the first child of each step in the xpath
							cexpr = cexpr.getChildren()[0];
							if ((cexpr.getChildren().length > 1) && (cexpr.getChildren()[1] != null)) {
								if ((Object) cexpr instanceof LocationPathExpr) {
									hasZeroOccurs = leafElementHasZeroOccurences(migrationContext,bw5xActivityInput,namespaceImporter,cexpr);
								}
							}
							if (hasZeroOccurs) {
								// Wrap the whole binding in a zero-occurrence check
								addIfBindingForZeroOccurences(migrationContext, stylesheetBinding, 
										groupReport, parentBinding, bindingIndex, elementOrAtrribute, valueOfBinding, 
										bw5xActivityInput, activityOutputName);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Attribute children are handled first, with this element as their parent and i as their
	 * index, so their if bindings sit inside the element before the element itself is wrapped.
	 */
	private static void addIfBindingForZeroOccurences(IBw6MigrationContext migrationContext, 
			StylesheetBinding stylesheetBinding, 
			ProcessReport groupReport,					Binding parentBinding, int bindingIndex,
			Binding elementOrAtrribute,
			ValueOfBinding valueOfBinding,SmParticleTerm bw5xActivityInput, String activityOutputName) {
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
		BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
		for (int i=0;i<elementOrAtrribute.getChildCount();i++) {
			Binding attributeBinding = elementOrAtrribute.getChild(i);
			
			if (attributeBinding instanceof AttributeBinding) {
				for (int j=0;j<attributeBinding.getChildCount();j++) {
					Binding childAttributeBinding = attributeBinding.getChild(j);
					
					if (childAttributeBinding instanceof ValueOfBinding) {
						Expr expr = Parser.parse(childAttributeBinding.getFormula());
						
						if ((Object) expr instanceof LocationPathExpr) {
							activityOutputName = extractActivityOutputName(migrationContext, expr);
						}
						
						addIfBinding(migrationContext, stylesheetBinding, groupReport, elementOrAtrribute, i, attributeBinding, (ValueOfBinding)childAttributeBinding, expr, activityOutputName,bw5xActivityInput);
					}
				}
			}
		}
		
		// The new if binding is used only when the parent is not already an if; otherwise the
		// element is left as it is.
		IfBinding ifBinding = new IfBinding(bindingElemInfo);
		
		// Only wrap when the parent is not already an if binding
		
		if (!(parentBinding instanceof IfBinding)) {
			// Removing and re-adding at bindingIndex keeps sibling order, so bindingIndex must be
			// the element's current position in parentBinding.
			parentBinding.removeChild(bindingIndex);
			ifBinding.addChild(elementOrAtrribute);
			parentBinding.addChild(bindingIndex, ifBinding);
			// The if tests the same path the value-of reads, so the element is only written when
			// that source exists.
			ifBinding.setFormula(valueOfBinding.getFormula());
		} 
	}
	
	/**
	 * Guards a nillable source with an xsi:nil test. An enclosing if binding is reused instead of
	 * nesting a second one.
	 */
	private static void addIfBindingForNillableElement(IBw6MigrationContext migrationContext, 
			StylesheetBinding stylesheetBinding, 
			ProcessReport groupReport, Binding parentBinding, int bindingIndex,
			Binding elementOrAtrribute,
			ValueOfBinding valueOfBinding,SmParticleTerm bw5xActivityInput, String activityOutputName) {
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
		BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
		// The test uses the formula adjusted for the output schema change, while the shape check
		// below reads the unadjusted formula.
		Expr expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(migrationContext, groupReport.getNamespaceMapper(), Parser.parse(valueOfBinding.getFormula()), groupReport);
		
		IfBinding ifBindingForNilElem = new IfBinding(bindingElemInfo);
		if (parentBinding instanceof IfBinding){
			ifBindingForNilElem = (IfBinding)parentBinding;
		} else {
			parentBinding.removeChild(bindingIndex);
			ifBindingForNilElem.addChild(elementOrAtrribute);
			parentBinding.addChild(bindingIndex, ifBindingForNilElem);
		}
		
		String formula = ifBindingForNilElem.getFormula();
		
		// An existing formula is replaced only when the value-of is a single child step such as
		// "Name".
		if(formula != null){
			Expr ifExpr = Parser.parse(valueOfBinding.getFormula());
			if(ifExpr instanceof StepExpr){
				Expr[] cIfExpr = ((StepExpr)ifExpr).getChildren();
				if(cIfExpr != null && cIfExpr.length == 2){
					if((Object) cIfExpr[0] instanceof ChildAxisExpr){
						if(cIfExpr[1] instanceof NameTestExpr){
							namespaceImporter.getOrAddPrefixForNamespaceURI("http://www.w3.org/2001/XMLSchema-instance", "xsi");
							// For a path "$A/Name" this yields not(($A/Name/@xsi:nil=("true")) or
							// ($A/Name/@xsi:nil=("1"))), covering both boolean spellings. The xsi
							// prefix is registered first so the formula resolves.
							ifBindingForNilElem.setFormula("not((" + expr.toString() + "/@xsi:nil=(\"true\")) or (" + expr.toString() + "/@xsi:nil=(\"1\")))");
						}
					}
				}
			}
			
		} else {
			namespaceImporter.getOrAddPrefixForNamespaceURI("http://www.w3.org/2001/XMLSchema-instance", "xsi");
			ifBindingForNilElem.setFormula("not((" + expr.toString() + "/@xsi:nil=(\"true\")) or (" + expr.toString() + "/@xsi:nil=(\"1\")))");
		}
	}
	
	/**
	 * True only when the pipeline data for the output is found and the leaf's particle has
	 * minOccurs 0. The output name is used as both the outer and the inner map key.
	 */
	private static boolean leafElementHasZeroOccurrences(IBw6MigrationContext migrationContext, 
			SmParticleTerm bw5xActivityInput, String activityOutputName, String leafElementName, String leafElementNs) {
		
		Map<String, Map<String, IProcessPipeLineData>> processPipelineData = migrationContext.getProcessMigrationContext().getProcessPipelineData();
		Map<String, IProcessPipeLineData> processPipeLineData = processPipelineData.get(activityOutputName);
		
		if (processPipeLineData != null) {
			IProcessPipeLineData data = processPipeLineData.get(activityOutputName);
			
			if (data != null) {
				EObject activityOutput = data.getData();
				
				XSDParticle particle = XslMappingUtils.findXSDParticle(migrationContext,
						bw5xActivityInput, 
						activityOutput, 
						ExpandedName.makeName(leafElementNs, leafElementName),
						new HashSet());
				
				if (particle != null) {
					if (particle.getMinOccurs() == 0) {
						return true;
					}
				}
			}
		}

		return false;
	}
	
	/**
	 * For an if expression only the condition (child 0) and the else branch (child 2) are checked.
	 * A path with a numeric predicate is treated as possibly absent.
	 */
	private static boolean leafElementHasZeroOccurrences(IBw6MigrationContext migrationContext,
			StylesheetBinding stylesheetBinding, SmParticleTerm bw5xActivityInput, Expr expr) {
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
		
		if(expr instanceof IfExpr){
			Expr[] cIfExpr = ((IfExpr)expr).getChildren();
			if(cIfExpr != null && cIfExpr.length == 3){
				if(leafElementHasZeroOccurences(migrationContext, bw5xActivityInput, namespaceImporter, cIfExpr[0])){
					return true;
				}else{
					return leafElementHasZeroOccurences(migrationContext, bw5xActivityInput, namespaceImporter, cIfExpr[2]);
				}
			}
		}else{
			if((Object) expr instanceof LocationPathExpr){
				if(hasLitralPredicateExpr(expr))
					return true;
			} else if((Object) expr instanceof VariableReferenceExpr){
				return leafElementHasZeroOccurences(migrationContext, bw5xActivityInput, namespaceImporter, expr);
			}
		}
		return false;
	}

	/**
	 * True when any predicate anywhere in the tree holds a number directly, e.g. "item[2]".
	 * Nothing inside a predicate is searched further.
	 */
	private static boolean hasLitralPredicateExpr(Expr expr) {
		Expr[] cexprs = expr.getChildren();
		for (Expr cexpr : cexprs) {
			if ((Object) cexpr instanceof PredicateExpr) {
				Expr[] cpexprs = cexpr.getChildren();
				for (Expr cpexpr : cpexprs) {
					if ((Object) cpexpr instanceof NumberExpr) {
						return true;
					}
				}
			} else {
				if (hasLitralPredicateExpr(cexpr))
					return true;
			}
		}

		return false;
	}

	/**
	 * Only a location path can yield true. The path's own prefix is resolved through
	 * namespaceImporter, with no fallback when the path has no prefix.
	 */
	private static boolean leafElementHasZeroOccurences(IBw6MigrationContext migrationContext,SmParticleTerm bw5xActivityInput, NamespaceImporter namespaceImporter, Expr expr){
		
		if(!((Object) expr instanceof LocationPathExpr)){
			
			Expr[] cexpr = expr.getChildren();
			for(int i =0 ; i < cexpr.length ; i++){
				boolean hasZeroOccurs = leafElementHasZeroOccurences(migrationContext, bw5xActivityInput, namespaceImporter, cexpr[i]);
				if(!hasZeroOccurs){
					return false;
				}
			}
			return false;
		}else{
			Map<String, Map<String, IProcessPipeLineData>> processPipelineData = migrationContext.getProcessMigrationContext().getProcessPipelineData();
			String activityOutputName = extractActivityOutputName(migrationContext, expr);
			Map<String, IProcessPipeLineData> processPipeLineData = processPipelineData.get(activityOutputName);
			if(processPipeLineData == null){
				return false;
			}
			IProcessPipeLineData data = processPipeLineData.get(activityOutputName);
			if (data != null) {
				EObject activityOutput = data.getData();
				String leafElementName = extractLeafElementName(migrationContext, expr);
				
				if (leafElementName != null && leafElementName.indexOf(":") != -1) {
					leafElementName = leafElementName.substring(leafElementName.indexOf(":") + 1);
				}
				
				String leafElementNsPrefix = extractLeafElementNsPrefix(migrationContext, expr);
				
				String leafElementNs = null; 
				
				if (leafElementNsPrefix != null) {
					try {
						leafElementNs = namespaceImporter.getNamespaceURIForPrefix(leafElementNsPrefix);
					} catch (PrefixToNamespaceResolver.PrefixNotFoundException exp) {
						migrationContext.getLogger().warn(exp.getMessage(),exp);
					}
				}
				
				if (leafElementHasZeroOccurrences(migrationContext, bw5xActivityInput, activityOutputName, leafElementName, leafElementNs)) {
					XSDParticle particle = XslMappingUtils.findXSDParticle(migrationContext, bw5xActivityInput, 
							activityOutput, 
							ExpandedName.makeName(leafElementNs, leafElementName), 
							new HashSet());
					// The particle is looked up again here, and a missing particle counts as
					// required.
					if(particle != null){
						if (particle.getMinOccurs() == 0) { 
							return true;
						} else {
							return false;
						}
					}else {
						return false;
					}
				}
			}
		}
		
		return false;
							
	}
	
	/**
	 * True only when the output's element declaration for the leaf is found and declared nillable.
	 */
	private static boolean leafElementIsNillable(IBw6MigrationContext migrationContext, String activityOutputName, String leafElementName, String leafElementNs, SmParticleTerm bw5xActivityInput) {
		Map<String, Map<String, IProcessPipeLineData>> processPipelineData = migrationContext.getProcessMigrationContext().getProcessPipelineData();
		Map<String, IProcessPipeLineData> processPipeLineData = processPipelineData.get(activityOutputName);
		
		if (processPipeLineData != null) {
			IProcessPipeLineData data = processPipeLineData.get(activityOutputName);
			
			if (data != null) {
				EObject activityOutput = data.getData();
				
				XSDElementDeclaration foundElemDecl = XslMappingUtils.findElementDeclaration(migrationContext, activityOutput, 
						ExpandedName.makeName(leafElementNs, leafElementName), new HashSet());
				
				if (foundElemDecl != null) {
					if (foundElemDecl.isNillable()) {
						return true;
					}
				}
			}
		}

		return false;
	}
	
	
	// Looks for
	// <ns8:if formula=".">
	// 		<ns8:element name="AccountHolder">
	//			<ns8:value-of formula="."/>
	//		</ns8:element>
	// 	</ns8:if>
	private static Binding fixIfBinding(Binding parentBinding, int bindingIndex, IfBinding ifBinding) {
		// Change to child of ElementBinding
		String ifVal = ifBinding.getFormula();
		
		if (ifVal != null && ifVal.equals(".")) {
			Binding[] children = ifBinding.getChildren();
			
			// Children are of ElementBinding, and they contain ValueOfBinding of .
			if (children != null){
				if (children.length == 1 && children[0] instanceof ElementBinding) {
					ElementBinding elementBinding = (ElementBinding)children[0];
					Binding[] cElementBinding = elementBinding.getChildren();
					if (cElementBinding != null) {
						if (cElementBinding.length == 1 && cElementBinding[0] instanceof ValueOfBinding) {
							ValueOfBinding valueOfBinding = (ValueOfBinding)cElementBinding[0];
							String valueOfBindingVal = valueOfBinding.getFormula();
							
							if (valueOfBindingVal != null && valueOfBindingVal.equals(".")) {
								parentBinding.removeChild(bindingIndex);
								// The element is detached from the if before it is re-added, so it
								// has a single parent.
								ifBinding.removeAllChildren();
								parentBinding.addChild(bindingIndex, elementBinding);
								return elementBinding;
							}
						}
					}
				}
			}
		}
		
		return ifBinding;
	}
	
}
