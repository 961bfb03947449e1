package com.tibco.bw.tools.migrator.v6.utils;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.XslMappingUtils;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.schema.SmComponent;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmModelGroup;
import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.xdata.bind.AttributeBinding;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import com.tibco.xml.xdata.bind.WhenBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.EqualsExpr;
import com.tibco.xml.xdata.xpath.expr.IfExpr;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;
import com.tibco.xml.xdata.xpath.expr.NotEqualsExpr;
import com.tibco.xml.xdata.xpath.expr.StepExpr;
import com.tibco.xml.xdata.xpath.expr.VariableReferenceExpr;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import org.eclipse.bpel.model.util.XSDUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Helpers that rewrite XSLT bindings when moving BW5 activity mappings to BW6, adding casts and
 * optional-element if checks.
 */
public class Bw6MigratorUtils {

	/*
	 * For an (in)equality test whose right side is a variable of a different simple type
	 * than the left-hand source element, wraps the variable in an xsd cast to the source type.
	 */
	@SuppressWarnings("unchecked")
	private static void fixWhenBinding(IBw6MigrationContext migrationContext, StylesheetBinding stylesheetBinding,
			WhenBinding whenBinding) {

		// Only a non-null when formula that parses to = or != with exactly two operands and a
		// location path on the left is considered.
		String whenFormula = whenBinding.getFormula();
		if (whenFormula != null) {
			Expr expr = Parser.parse(whenFormula);
			if (expr instanceof EqualsExpr || expr instanceof NotEqualsExpr) {
				Expr[] cEqualsExpr = expr.getChildren();
				if (cEqualsExpr != null && cEqualsExpr.length == 2
						&& cEqualsExpr[0] instanceof LocationPathExpr) {

					// The left path yields both the activity output to search and the leaf element
					// name to resolve.
					String activityOutputName = extractActivityOutputName(migrationContext, cEqualsExpr[0]);
					IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();
					Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext
							.getProcessPipelineData();
					Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap
							.get(activityOutputName);
					if (processPipeLineData != null) {
						// The pipeline data map is keyed twice by the same activity output name,
						// so an entry is found only when the inner map holds the outer key too.
						IProcessPipeLineData data = processPipeLineData.get(activityOutputName);
						if (data != null) {
							EObject activityOutput = data.getData();
							String leafElementName = extractLeafElementName(migrationContext, cEqualsExpr[0]);
							// Strips any prefix, so "pfx:elem" becomes "elem". The namespace is
							// resolved separately from the prefix.
							if (leafElementName != null && leafElementName.indexOf(":") != -1) {
								leafElementName = leafElementName.substring(leafElementName
										.indexOf(":") + 1);
							}

							String leafElementNsPrefix = extractLeafElementNsPrefix(migrationContext, cEqualsExpr[0]);
							String leafElementNs = null;
							// An unknown prefix is only logged. The namespace then stays null and
							// the lookup uses a no-namespace name.
							if (leafElementNsPrefix != null) {
								try {
									NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils
											.createNamespaceImporter(stylesheetBinding);
									leafElementNs = namespaceImporter.getNamespaceURIForPrefix(leafElementNsPrefix);
								} catch (PrefixToNamespaceResolver.PrefixNotFoundException exp) {
									migrationContext.getLogger().warn(exp.getMessage(), exp);
								}
							}
							XSDElementDeclaration sourceElemDecl = XslMappingUtils.findElementDeclaration(migrationContext,
									activityOutput, ExpandedName.makeName(leafElementNs, leafElementName), new HashSet<>());
							if (sourceElemDecl != null) {
								XSDTypeDefinition sourceTypeDef = sourceElemDecl.getTypeDefinition();
								if (sourceTypeDef != null
										&& cEqualsExpr[1] instanceof VariableReferenceExpr) {
									// The right-hand variable is looked up with its expression
									// value as both outer and inner key, the same double-key rule
									// as the left side.
									processPipeLineData = processPipeLineDataMap
											.get(cEqualsExpr[1].getExprValue());
									if (processPipeLineData != null) {
										data = processPipeLineData
												.get(cEqualsExpr[1].getExprValue());
										if (data != null) {
											activityOutput = data.getData();
											if (activityOutput instanceof XSDElementDeclaration) {
												XSDElementDeclaration targetElemDecl = (XSDElementDeclaration) activityOutput;
												XSDTypeDefinition targetTypeDef = targetElemDecl.getTypeDefinition();
												if (targetTypeDef != null) {
													// A cast is added only when both sides are simple
													// types and their type names differ. Matching names,
													// or any complex type, leave the formula as it is.
													if (sourceTypeDef instanceof XSDSimpleTypeDefinition
															&& targetTypeDef instanceof XSDSimpleTypeDefinition
															&& !targetTypeDef.getName().equals(sourceElemDecl.getTypeDefinition().getName())) {
														Expr[] cNEqualsExpr = new Expr[2];
														cNEqualsExpr[0] = cEqualsExpr[0];

														String sourceTypeDefNm = sourceTypeDef
																.getName();
														if (sourceTypeDefNm != null) {

															// Only int, long, float, double, string and date get
															// an xsd cast. For example, with a source of type
															// int and a variable $v, the right side becomes
															// xsd:int($v).
															if (sourceTypeDefNm.equals("int")) {
																cNEqualsExpr[1] = Parser
																		.parse("xsd:int("
																				+ cEqualsExpr[1].toString()
																				+ ")");
															} else if (sourceTypeDefNm.equals("long")) {
																cNEqualsExpr[1] = Parser
																		.parse("xsd:long("
																				+ cEqualsExpr[1].toString()
																				+ ")");
															} else if (sourceTypeDefNm
																	.equals("float")) {
																cNEqualsExpr[1] = Parser
																		.parse("xsd:float("
																				+ cEqualsExpr[1].toString()
																				+ ")");
															} else if (sourceTypeDefNm
																	.equals("double")) {
																cNEqualsExpr[1] = Parser
																		.parse("xsd:double("
																				+ cEqualsExpr[1].toString()
																				+ ")");
															} else if (sourceTypeDefNm
																	.equals("string")) {
																cNEqualsExpr[1] = Parser
																		.parse("xsd:string("
																				+ cEqualsExpr[1].toString()
																				+ ")");
															} else if (sourceTypeDefNm
																	.equals("date")) {
																cNEqualsExpr[1] = Parser
																		.parse("xsd:date("
																				+ cEqualsExpr[1].toString()
																				+ ")");
															}
															if (expr instanceof EqualsExpr) {
																// The rebuilt expression keeps the original's
																// whitespace and representation closure, and its
																// left side is the unchanged location path.
																Expr nEqualsExpr = Expr.create(
																		20,
																		cNEqualsExpr, null,
																		expr.getWhitespace(), expr
																				.getRepresentationClosure());
																// The when formula is rewritten only here. Every
																// earlier failed check leaves the binding untouched.
																whenBinding.setFormula(nEqualsExpr
																		.toString());
															} else if (expr instanceof NotEqualsExpr) {
																Expr nNotEqualsExpr = Expr.create(
																		21,
																		cNEqualsExpr, null,
																		expr.getWhitespace(), expr
																				.getRepresentationClosure());
																whenBinding.setFormula(nNotEqualsExpr
																		.toString());
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Takes the parent namespace from the binding's own name. It is null when the name or its
	 * namespace is missing.
	 */
	private static void fixElementBinding(IBw6MigrationContext migrationContext,
			StylesheetBinding stylesheetBinding, ProcessReport groupReport,
			Binding parentBinding, int bindingIndex, ElementBinding elementBinding,
			SmParticleTerm bw5xActivityInput, EObject activityInput, String activityOutputName) {
		String parentElemNs = null;
		ExpandedName elemBindExName = elementBinding.getName();
		if (elemBindExName != null) {
			String namespaceUri = elemBindExName.getNamespaceURI();
			if (namespaceUri != null) {
				parentElemNs = namespaceUri;
			}
		}
		fixElementBinding(migrationContext, stylesheetBinding, groupReport,
				bw5xActivityInput, activityInput, parentBinding, bindingIndex, elementBinding,
				parentElemNs, activityOutputName);
	}

	/**
	 * Any exception while adding if checks is logged as a warning and not passed to the caller.
	 * This binding is skipped and the rest of the migration carries on.
	 */
	private static void fixElementBinding(IBw6MigrationContext migrationContext,
			StylesheetBinding stylesheetBinding, ProcessReport groupReport,
			SmParticleTerm bw5xActivityInput, Object activityInput, Binding parentBinding,
			int bindingIndex, ElementBinding elementBinding, String parentElemNs,
			String activityOutputName) {
		ExpandedName elemBindExName = elementBinding.getName();
		if (elemBindExName != null) {
			try {
				// The element binding is passed both as the generic binding and as the element
				// binding.
				addIfCheckIfSourceTargetElementsOptional(migrationContext, stylesheetBinding,
						groupReport, bw5xActivityInput, activityInput, parentBinding, bindingIndex,
						elementBinding, elementBinding, activityOutputName);
			} catch (Exception ex) {
				migrationContext.getLogger().warn(ex.getMessage(), ex);
			}
		}
	}

	@SuppressWarnings("null")
	private static void addIfCheckIfSourceTargetElementsOptional(IBw6MigrationContext migrationContext,
			StylesheetBinding stylesheetBinding, ProcessReport groupReport,
			SmParticleTerm bw5xActivityInput, Object activityInput, Binding parentBinding,
			int bindingIndex, Binding binding, ElementBinding elementBinding,
			String activityOutputName) {
		// Only element-declaration and WSDL message inputs are handled. Any other input type is
		// ignored.
		if (activityInput instanceof XSDElementDeclaration) {
			addIfCheckIfSourceTargetElementsOptional(migrationContext, stylesheetBinding,
					groupReport, parentBinding, bindingIndex, binding, elementBinding,
					(XSDElementDeclaration) activityInput, activityOutputName, bw5xActivityInput);
		} else if (activityInput instanceof Message) {
			Message message = (Message) activityInput;
			if (message != null) {
				Map inputMsgParts = message.getParts();
				Set inputMsgPartNames = inputMsgParts.keySet();
				Iterator iter = inputMsgPartNames.iterator();
				while (iter.hasNext()) {
					String partName = (String) iter.next();
					Part inputMsgPart = (Part) inputMsgParts.get(partName);
					if (inputMsgPart != null) {
						// A part declared by element is handled like a direct element input. A
						// part declared by type is handled by its content particle.
						XSDElementDeclaration elemDecl = inputMsgPart.getElementDeclaration();
						if (elemDecl != null) {
							addIfCheckIfSourceTargetElementsOptional(migrationContext,
									stylesheetBinding, groupReport, parentBinding, bindingIndex,
									binding, elementBinding, elemDecl, activityOutputName,
									bw5xActivityInput);
						} else {
							XSDTypeDefinition elemTypeDef = inputMsgPart.getTypeDefinition();
							if (elemTypeDef != null) {
								XSDParticle particle = elemTypeDef.getComplexType();
								// Value-of children are wrapped only when the part type's content
								// particle allows zero occurrences.
								if (particle != null && particle.getMinOccurs() == 0) {
									for (int i = 0; i < elementBinding.getChildCount(); i++) {
										Binding childElementBinding = elementBinding.getChild(i);
										if (childElementBinding instanceof ValueOfBinding) {
											addIfBindingForZeroOccurences(migrationContext,
													stylesheetBinding, groupReport, parentBinding,
													bindingIndex, elementBinding,
													(ValueOfBinding) childElementBinding,
													bw5xActivityInput, activityOutputName);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Looks up the BW5 input component in its own schema and scans only the top-level particles of
	 * its content model. It returns the first particle whose name matches.
	 */
	private static SmParticle getSourceElement(SmParticleTerm bw5xActivityInput,
			ExpandedName elemExName) {
		try {
			SmComponent comp = bw5xActivityInput.getSchema().getComponent(
					bw5xActivityInput.getComponentType(), bw5xActivityInput.getName());
			if (comp != null && comp instanceof SmElement
					&& ((SmElement) comp).getType() != null) {
				SmModelGroup modelGroup = ((SmElement) comp).getType().getContentModel();
				if (modelGroup != null && modelGroup.getParticles() != null) {
					for (Iterator it = modelGroup.getParticles(); it.hasNext();) {
						SmParticle particle = (SmParticle) it.next();
						if (particle != null
								&& particle.getTerm().getExpandedName() != null
								&& particle.getTerm().getExpandedName().equals(
										elemExName)) {
							return particle;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any lookup failure is printed and treated as no match, so the caller keeps its
			// default minimum of 0.
			e.printStackTrace();
		}
		return null;
	}

	private static void addIfCheckIfSourceTargetElementsOptional(IBw6MigrationContext migrationContext,
			StylesheetBinding stylesheetBinding, ProcessReport groupReport,
			Binding parentBinding, int bindingIndex, Binding binding,
			ElementBinding elementBinding, XSDElementDeclaration ielemDecl,
			String activityOutputName, SmParticleTerm bw5xActivityInput) {
		// Nothing is done for a declaration that has no schema.
		XSDSchema schema = ielemDecl.getSchema();
		if (schema != null) {
			ExpandedName elemExName = elementBinding.getName();
			XSDParticle particle = XslMappingUtils.findXSDParticle(bw5xActivityInput,
					elemExName, ielemDecl.getType(), new HashSet<>());
			int bw5MinOccurence = 0;
			SmParticle smParticle = getSourceElement(bw5xActivityInput, elemExName);
			if (smParticle != null) {
				bw5MinOccurence = smParticle.getMinOccurrence();
			}
			if (particle != null) {
				// Both schemas must allow zero occurrences. A missing BW5 particle leaves
				// bw5MinOccurence at 0, so it counts as optional.
				if (particle.getMinOccurs() == 0 && bw5MinOccurence == 0) {
					for (int i = 0; i < elementBinding.getChildCount(); i++) {
						Binding childElementBinding = elementBinding.getChild(i);
						if (childElementBinding instanceof ValueOfBinding) {
							Expr expr = Parser.parse(childElementBinding.getFormula());
							if (expr instanceof LocationPathExpr) {
								// activityOutputName is reassigned for each location-path child
								// and is not reset. A later child whose formula is not a location
								// path reuses the last name found.
								activityOutputName = extractActivityOutputName(migrationContext, expr);
							}
							addIfBinding(migrationContext, stylesheetBinding, groupReport,
									parentBinding, bindingIndex, elementBinding,
									(ValueOfBinding) childElementBinding, expr,
									activityOutputName, bw5xActivityInput);
						} else if (childElementBinding instanceof AttributeBinding) {
							for (int j = 0; j < childElementBinding.getChildCount(); j++) {
								Binding childAttributeBinding = childElementBinding.getChild(j);
								if (childAttributeBinding instanceof ValueOfBinding) {
									Expr expr = Parser.parse(childAttributeBinding.getFormula());
									if (expr instanceof LocationPathExpr) {
										activityOutputName = extractActivityOutputName(migrationContext, expr);
									}
									// For attribute values, the attribute binding becomes the
									// parent and its position i becomes the binding index. The
									// element's own parent and index are not used here.
									addIfBinding(migrationContext, stylesheetBinding, groupReport,
											elementBinding, i, childElementBinding,
											(ValueOfBinding) childAttributeBinding, expr,
											activityOutputName, bw5xActivityInput);
								}
							}
						}
					}
				}
			} else {
				// Fallback when the BW5 input gives no particle: resolve the bound name as a
				// global element declaration in the target schema.
				XSDElementDeclaration rElemDecl = schema.resolveElementDeclaration(elemExName
						.getNamespaceURI(), elemExName.getLocalName());
				if (rElemDecl != null) {
					XSDTypeDefinition elemTypeDef = rElemDecl.getType();
					if (elemTypeDef != null) {
						// getComplexType gives the particle of the type's content, which is null
						// for simple types. That case goes to the parent/base-type walk below.
						particle = elemTypeDef.getComplexType();
						if (particle != null) {
							if (particle.getMinOccurs() == 0) {
								for (int i = 0; i < elementBinding.getChildCount(); i++) {
									Binding childElementBinding = elementBinding.getChild(i);
									if (childElementBinding instanceof ValueOfBinding) {
										Expr expr = Parser.parse(childElementBinding.getFormula());
										if (expr instanceof LocationPathExpr) {
											activityOutputName = extractActivityOutputName(migrationContext, expr);
										}
										addIfBinding(migrationContext, stylesheetBinding,
												groupReport, parentBinding, bindingIndex,
												elementBinding,
												(ValueOfBinding) childElementBinding, expr,
												activityOutputName, bw5xActivityInput);
									}
								}
							}
						} else {
							// With no content particle, the parent binding's element is resolved
							// and its complex base type is searched, starting from an empty
							// visited set.
							ExpandedName pelementExName = parentBinding.getName();
							XSDElementDeclaration parentElemDecl = XSDUtil
									.resolveElementDeclaration(schema, new QName(pelementExName
											.getNamespaceURI(), pelementExName.getLocalName()));
							if (parentElemDecl != null) {
								XSDTypeDefinition typeDef = parentElemDecl.getTypeDefinition();
								if (typeDef instanceof XSDComplexTypeDefinition) {
									XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) typeDef;
									XSDTypeDefinition baseTypeDef = complexTypeDef
											.getBaseTypeDefinition();
									if (baseTypeDef instanceof XSDComplexTypeDefinition) {
										XSDComplexTypeDefinition baseComplexTypeDef = (XSDComplexTypeDefinition) baseTypeDef;
										addIfCheckIfSourceTargetElementsOptional(
												migrationContext, stylesheetBinding, groupReport,
												parentBinding, bindingIndex, elementBinding,
												activityOutputName, bw5xActivityInput, elemExName,
												baseComplexTypeDef, new HashSet<>());
									}
								}
							}
						}
					} else {
						// Reached when the global declaration has no type. The element is searched
						// for anywhere in the schema.
						XSDElementDeclaration elemDecl = XslMappingUtils.findElementDeclaration(
								migrationContext, schema, elemExName, new HashSet<>());
						if (elemDecl != null) {
							EObject elemDeclContainer = elemDecl.eContainer();
							if (elemDeclContainer != null) {
								// The declaration's container is its particle, and the particle's
								// container is the enclosing model group.
								EObject eContainer = elemDeclContainer.eContainer();
								if (eContainer instanceof XSDModelGroup) {
									XSDModelGroup modelGroup = (XSDModelGroup) eContainer;
									XSDCompositor compositor = modelGroup.getCompositor();
									if (compositor != null) {
										String literal = compositor.getLiteral();
										// Members of a choice are gated only when the source leaf
										// is shown to have zero occurrences, because the bound
										// element may be absent.
										if (literal != null && literal.equals("choice")) {
											for (int i = 0; i < elementBinding.getChildCount(); i++) {
												Binding childElementBinding = elementBinding.getChild(i);
												if (childElementBinding instanceof ValueOfBinding) {
													if (leafElementHasZeroOccurrences(migrationContext, stylesheetBinding, bw5xActivityInput, Parser.parse(childElementBinding.getFormula()))) {
														addIfBindingForZeroOccurences(
																migrationContext,
																stylesheetBinding, groupReport,
																parentBinding, bindingIndex,
																elementBinding,
																(ValueOfBinding) childElementBinding,
																bw5xActivityInput, activityOutputName);
													}
												}
											}
										}
									} else if (elemDeclContainer instanceof XSDParticle) {
										XSDParticle modelGroupParticle = (XSDParticle) elemDeclContainer;
										if (modelGroupParticle.getMinOccurs() == 0) {
											for (int i = 0; i < elementBinding.getChildCount(); i++) {
												Binding childElementBinding = elementBinding.getChild(i);
												if (childElementBinding instanceof ValueOfBinding) {
													Expr expr = Parser.parse(childElementBinding.getFormula());
													if (expr instanceof LocationPathExpr) {
														activityOutputName = extractActivityOutputName(migrationContext, expr);
														addIfBinding(
																migrationContext,
																stylesheetBinding, groupReport,
																parentBinding, bindingIndex,
																elementBinding,
																(ValueOfBinding) childElementBinding,
																expr, activityOutputName, bw5xActivityInput);
													} else if (expr instanceof StepExpr) {
														addIfBinding(
																migrationContext,
																stylesheetBinding, groupReport,
																parentBinding, bindingIndex,
																elementBinding,
																(ValueOfBinding) childElementBinding,
																expr, activityOutputName, bw5xActivityInput);
													} else if (expr instanceof IfExpr) {
														// An if-expression is wrapped again only when its
														// leaf element can occur zero times.
														if (leafElementHasZeroOccurrences(migrationContext, stylesheetBinding, bw5xActivityInput, (IfExpr) expr)) {
															addIfBindingForZeroOccurences(
																	migrationContext,
																	stylesheetBinding, groupReport,
																	parentBinding, bindingIndex,
																	elementBinding,
																	(ValueOfBinding) childElementBinding,
																	bw5xActivityInput, activityOutputName);
														}
													}
												}
											}
										}
									} else if (elemDeclContainer instanceof XSDSchema) {
										XSDSchema xsdSchema = (XSDSchema) elemDeclContainer;
										XSDElementDeclaration parentElemDecl = xsdSchema
												.resolveElementDeclaration(parentBinding.getName()
														.getNamespaceURI(), parentBinding.getName()
														.getLocalName());
										XSDTypeDefinition parentTypeDef = parentElemDecl
												.getTypeDefinition();
										if (parentTypeDef instanceof XSDComplexTypeDefinition) {
											// Unlike the base-type walk above, this visited set
											// starts with the parent declaration's name.
											Set<QName> visitedElementDecls = new HashSet<QName>();
											visitedElementDecls.add(new QName(parentElemDecl
													.getTargetNamespace(), parentElemDecl.getName()));
											addIfCheckIfSourceTargetElementsOptional(
													migrationContext, stylesheetBinding,
													groupReport, parentBinding, bindingIndex,
													elementBinding, activityOutputName,
													bw5xActivityInput, elemExName,
													(XSDComplexTypeDefinition) parentTypeDef,
													visitedElementDecls);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

}
