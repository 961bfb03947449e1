package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IActivityInputXslMappingConverter;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.LiteralStringExpr;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Rewrites activity-input XSL bindings during migration: repeating elements become copy-of
 * triples, and literal formulas on built-in simple types are adjusted.
 */
public class ActivityInputXslMappingConverter implements
		IActivityInputXslMappingConverter {

	/**
	 * The pipeline data is looked up twice with the same key, first in the outer map and then in
	 * the inner map. A null at any level leaves the binding untouched.
	 */
	private void convertCopyOfBindingForRepeatingElemBinding(
			IBw6MigrationContext context, StylesheetBinding stylesheetBinding,
			Object activityInput, Binding parentBinding, Binding binding,
			String activityOutputName) {

	
		IProcessMigrationContext processMigrationContext = context
				.getProcessMigrationContext();

		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext
				.getProcessPipelineData();

		Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap
				.get(activityOutputName);

		if (processPipeLineData != null) {
			IProcessPipeLineData data = processPipeLineData
					.get(activityOutputName);
			if (data != null) {
				EObject pipeLineData = data.getData();
				
				if (pipeLineData != null) {
					if (activityInput instanceof XSDElementDeclaration) {
						String nformula = binding.getFormula();
				
						if (nformula != null) {
							nformula = replaceXSLTComment(binding, nformula);
							// Keeps the path after the first "/" and removes the Output/Rows/ or
							// Output/ prefix. For example, "$Query/Output/Rows/Record" becomes
							// "Record". Only a single step with no further "/" is handled.
							if (nformula.indexOf("/") != -1) {
								String sourceElem = nformula.substring(nformula
										.indexOf("/") + 1);
								if (sourceElem.startsWith("Output/Rows/")) {
									sourceElem = sourceElem.replace(
											"Output/Rows/", "");
								}
								if (sourceElem.startsWith("Output/")) {
									sourceElem = sourceElem.replace("Output/",
											"");
								}
								if (sourceElem.indexOf("/") == -1) {
									// Both declarations are searched by the same local name with
									// no namespace, so source and target must share the element
									// name.
									XSDElementDeclaration sourceElemDecl = XslMappingUtils
											.findElementDeclaration(
													context,
													pipeLineData,
													ExpandedName
															.makeName(sourceElem),
													new HashSet());
									XSDElementDeclaration targetElemDecl = XslMappingUtils
											.findElementDeclaration(
													context,
													(EObject) activityInput,
													ExpandedName
															.makeName(sourceElem),
													new HashSet());
									if (sourceElemDecl != null
											&& targetElemDecl != null) {

										XSDTypeDefinition sourceTypeDef = sourceElemDecl
												.getType();
										XSDTypeDefinition targetTypeDef = targetElemDecl
												.getType();

										// An empty type prompts a second lookup that is scoped to
										// the owning schema. This casts the pipeline data to an
										// element declaration.
										if (sourceTypeDef == null && ((XSDElementDeclaration)pipeLineData).getSchema() != null) {
											sourceElemDecl = XslMappingUtils
													.findElementDeclaration(
															context,
															pipeLineData,
															ExpandedName
																	.makeName(sourceElem),
															new HashSet(),
															true,
															((XSDElementDeclaration)pipeLineData).getSchema(), 
															false);
											sourceTypeDef = sourceElemDecl
													.getType();
										}
										if (targetTypeDef == null && ((XSDElementDeclaration)activityInput).getSchema() != null) {
											targetElemDecl = XslMappingUtils
													.findElementDeclaration(
															context,
															(EObject) activityInput,
															ExpandedName
																	.makeName(sourceElem),
															new HashSet(),
															true,
															((XSDElementDeclaration)activityInput).getSchema(), 
															false);
											targetTypeDef = targetElemDecl
													.getType();
										}

										if (sourceTypeDef instanceof XSDComplexTypeDefinition
												&& targetTypeDef instanceof XSDComplexTypeDefinition) {
											XSDComplexTypeDefinition sourceComplexTypeDef = (XSDComplexTypeDefinition) sourceTypeDef;
											XSDComplexTypeContent sourceComplexTypeContent = sourceComplexTypeDef
													.getContent();
											XSDComplexTypeDefinition targetComplexTypeDef = (XSDComplexTypeDefinition) targetTypeDef;
											XSDComplexTypeContent targetComplexTypeContent = targetComplexTypeDef
													.getContent();

											if (sourceComplexTypeContent instanceof XSDParticle
													&& targetComplexTypeContent instanceof XSDParticle) {

												XSDParticle sourceComplexTypeParticle = (XSDParticle) sourceComplexTypeContent;
												XSDParticleContent sourceParticleContent = sourceComplexTypeParticle
														.getContent();
												XSDParticle targetComplexTypeParticle = (XSDParticle) targetComplexTypeContent;
												XSDParticleContent targetParticleContent = targetComplexTypeParticle
														.getContent();
												if (sourceParticleContent instanceof XSDModelGroup
														&& targetParticleContent instanceof XSDModelGroup) {
													XSDModelGroup sourceModelGroup = (XSDModelGroup) sourceParticleContent;
													EList<XSDParticle> sourceParticles = sourceModelGroup
															.getContents();
													XSDModelGroup targetModelGroup = (XSDModelGroup) targetParticleContent;
													EList<XSDParticle> targetParticles = targetModelGroup
															.getContents();

													if (sourceParticles.size() == 1
															&& targetParticles
																	.size() == 1) {
														XSDParticle sourceParticle = sourceParticles
																.get(0);
														XSDParticle targetParticle = targetParticles
																.get(0);

														XSDParticleContent sourceModelGroupParticleContent = sourceParticle
																.getContent();
														XSDParticleContent targetModelGroupParticleContent = targetParticle
																.getContent();
														// This applies only when each side wraps exactly one
														// unbounded (maxOccurs -1) element in a single model
														// group.
														if (sourceModelGroupParticleContent instanceof XSDElementDeclaration
																&& targetModelGroupParticleContent instanceof XSDElementDeclaration
																&& sourceParticle
																		.getMaxOccurs() == -1
																&& targetParticle
																		.getMaxOccurs() == -1) {

															NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils
																	.createNamespaceImporter(stylesheetBinding);
															BindingElementInfo bindingElemInfo = new BindingElementInfo(
																	namespaceImporter);

															// Existing children are discarded, so the original
															// mapping under the parent is replaced entirely by
															// the element built below.
															parentBinding
																	.removeAllChildren();

															ElementBinding bw6xElemBinding = new ElementBinding(
																	bindingElemInfo,
																	ExpandedName
																			.makeName(targetElemDecl
																					.getTargetNamespace(),
																					targetElemDecl
																							.getName()));

															// The three copy-of children add namespaces, then
															// attributes, then child nodes. XSLT requires
															// attributes to be written before any child content.
															parentBinding
																	.addChild(bw6xElemBinding);

															// <xsl:copy-of
															// select="LocationID/ancestor-or-self::*/namespace::node()"/>
															bw6xElemBinding
																	.addChild(new CopyOfBinding(
																			bindingElemInfo,
																			nformula
																					+ "/ancestor-or-self::*/namespace::node()"));

															// <xsl:copy-of
															// select="LocationID/@*"/>
															bw6xElemBinding
																	.addChild(new CopyOfBinding(
																			bindingElemInfo,
																			nformula
																					+ "/@*"));

															// <xsl:copy-of
															// select="LocationID/node()"/>
															bw6xElemBinding
																	.addChild(new CopyOfBinding(
																			bindingElemInfo,
																			nformula
																					+ "/node()"));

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
	 * For a WSDL message, the fix is applied once per part that has an element declaration. Parts
	 * typed without an element are skipped.
	 */
	private void fixUseofPrimitiveTypeValueForSimpleTypelement(
			IBw6MigrationContext context, SmParticleTerm bw5xActivityInput,
			Object activityInput, Binding parentBinding, Binding binding,
			String formula) {
		if (activityInput instanceof XSDElementDeclaration) {
			XSDElementDeclaration activityInputElemDecl = (XSDElementDeclaration) activityInput;
			fixUseofPrimitiveTypeValueForSimpleTypelement(context, binding,
					formula, parentBinding, bw5xActivityInput,
					activityInputElemDecl);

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
						XSDElementDeclaration activityInputElemDecl = inputMsgPart
								.getElementDeclaration();
						if (activityInputElemDecl != null) {
							fixUseofPrimitiveTypeValueForSimpleTypelement(
									context, binding, formula, parentBinding,
									bw5xActivityInput, activityInputElemDecl);
						}
					}
				}
			}
		}
	}

	private void fixUseofPrimitiveTypeValueForSimpleTypelement(
			IBw6MigrationContext context, Binding binding, String formula,
			Binding parentBinding, SmParticleTerm bw5xActivityInput,
			XSDElementDeclaration activityInputElemDecl) {
		ExpandedName parentBindExNm = parentBinding.getName();
		String bw5xNs = bw5xActivityInput.getNamespace();
		XSDElementDeclaration rlemDecl = null;
		// If the parent binding still uses the old activity namespace, the element is resolved in
		// the target namespace of the input's schema instead.
		if (bw5xNs != null && bw5xNs.equals(parentBindExNm.getNamespaceURI())) {

			XSDSchema schema = activityInputElemDecl.getSchema();
			if (schema != null) {
				rlemDecl = activityInputElemDecl.resolveElementDeclaration(
						schema.getTargetNamespace(),
						parentBindExNm.getLocalName());
				if (rlemDecl != null) {
					XSDTypeDefinition typeDef = rlemDecl.getType();
					if (typeDef == null) {
						rlemDecl = XslMappingUtils.findElementDeclaration(
								context, activityInputElemDecl,
								ExpandedName.makeName(
										schema.getTargetNamespace(),
										parentBindExNm.getLocalName()),
								new HashSet());
					}
				}
			}
		} else {
			// An unqualified parent takes the nearest namespace found up the binding tree. The
			// rewritten name is also reused for the lookup further down.
			String namespaceURI = getElementNamespaceURI(parentBinding);
			parentBindExNm = ExpandedName.makeName(namespaceURI,
					parentBindExNm.getLocalName());
			rlemDecl = activityInputElemDecl.resolveElementDeclaration(
					namespaceURI, parentBindExNm.getLocalName());
		}

		if (rlemDecl != null) {
			XSDTypeDefinition typeDef = rlemDecl.getType();
			// The type may be unresolved because an AE import has no schemaLocation, so the
			// location is filled in before searching again.
			if (typeDef == null) {
				addAESchemaLocationToImportIfMissing(context,
						activityInputElemDecl);
				XSDElementDeclaration elemDecl = XslMappingUtils
						.findElementDeclaration(context,
								activityInputElemDecl, parentBindExNm,
								new HashSet());
				if (elemDecl != null) {
					typeDef = elemDecl.getType();
				}
			}
			if (typeDef != null) {
				if (typeDef instanceof XSDSimpleTypeDefinition) {
					XSDSimpleTypeDefinition simpleTypeDef = (XSDSimpleTypeDefinition) typeDef;
					// Only built-in XML Schema types are handled. User-defined simple types keep
					// their formula.
					if ("http://www.w3.org/2001/XMLSchema"
							.equals(simpleTypeDef.getTargetNamespace())) {
						if ("base64Binary".equals(simpleTypeDef.getName())) {
							// A formula is written back only if it parses as an int or as a string
							// literal. For example, "12" passes, while "99999999999" overflows int
							// and then goes through the XPath parser.
							try {
								Integer.parseInt(formula);
								binding.setFormula(formula);
							} catch (NumberFormatException e) {
								Expr expr = Parser.parse(formula);
								if (expr instanceof LiteralStringExpr) {
									binding.setFormula(formula);
								}
							}
						} else if ("string".equals(simpleTypeDef.getName())) {
							// string values are left unchanged
						} else if ("boolean".equals(simpleTypeDef.getName())) {
							// For boolean, only int text such as "0" or "1" is written back. Text
							// like "true" fails the parse and is left as is.
							try {
								Integer.parseInt(formula);
								binding.setFormula(formula);
							} catch (NumberFormatException e) {
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Walks up the parents until a non-null namespace is found, and returns null at the root. A
	 * binding with a null name stops the walk.
	 */
	private String getElementNamespaceURI(Binding parentBinding) {
		if (parentBinding != null) {
			ExpandedName parentBindExNm = parentBinding.getName();
			if (parentBindExNm != null) {
				String namespaceURI = parentBindExNm.getNamespaceURI();
				if (namespaceURI != null) {
					return namespaceURI;
				}
				namespaceURI = getElementNamespaceURI(parentBinding.getParent());
				if (namespaceURI != null) {
					return namespaceURI;
				}
			}
		}
		return null;
	}

	private void addAESchemaLocationToImportIfMissing(
			IMigrationContext migrationContext, XSDElementDeclaration elemDecl) {
		if (elemDecl != null) {
			XSDSchema schema = elemDecl.getSchema();
			if (schema != null) {
				EList<XSDSchemaContent> schemaContents = schema.getContents();
				for (XSDSchemaContent schemaContent : schemaContents) {
					if (schemaContent instanceof XSDImport) {
						XSDImport imp = (XSDImport) schemaContent;
						String ns = imp.getNamespace();
						String loc = imp.getSchemaLocation();
						// Only imports that declare a namespace but no location are changed, and
						// only for the two namespaces listed. Any other import keeps its null
						// location.
						if (ns != null && loc == null) {
							if (ns.equals("http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/700/basic/functionModules")) {
								loc = "Schemas/ae/700/basic/functionModules.xsd";
							} else if (ns.equals("http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/700/basic/structures")) {
								loc = "Schemas/ae/700/basic/structures.xsd";
							}
							if (loc != null) {
								Resource schemaResource = schema.eResource();
								if (schemaResource != null) {
									URI schemaResourceURI = schemaResource.getURI();
									if (schemaResourceURI != null) {
										// Backslashes are normalised so the file URI is valid for
										// Windows project paths. The absolute URI is then made
										// relative to the importing schema. For example, a project
										// at C:/p with a schema at C:/p/Schemas/a.xsd yields
										// "ae/700/basic/structures.xsd".
										URI refSchemaResourceURI = URI.createFileURI(migrationContext.getTargetProjectDir()
														.replace("\\", "/")
														+ "/" + loc);
										URI relURI = refSchemaResourceURI
												.deresolve(schemaResourceURI);
										imp.setSchemaLocation(relURI.toString());
									}
								}
							}
						}
					}
				}
				// This runs after the loop, even when no import changed, so the schema and
				// declaration are updated once per call.
				schema.updateElement(true);
				elemDecl.updateElement(true);
			}
		}
	}

}
