package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.migration.BW6CoercionInfo;
import com.tibco.bw.migration.IActivityInputMappingData;
import com.tibco.bw.migration.IBw6xActivityMigrationContext;
import com.tibco.bw.migration.impl.ActivityInputMappingData;
import com.tibco.bw.migration.util.ActivityUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IActivityInputXslMappingConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.nsutils.NamespaceManipulationUtils;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.CommentBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import com.tibco.xml.xdata.bind.SetVariableBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.xpath.Coercion;
import com.tibco.xml.xdata.xpath.CoercionSet;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.bpel.model.Activity;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Converts activity input bindings into a BW6 stylesheet. It qualifies element names against the
 * target schema, registers typed XSL variables, and writes coercions as comments.
 */
public class ActivityInputXslMappingConverter implements IActivityInputXslMappingConverter {
	
	/**
	 * Names accumulate across calls on the same converter instance. Nothing shown here clears
	 * them.
	 */
	protected Set<String> variableNames = new HashSet<String>();
    
    /**
     * Registers an XSL variable as a typed element declaration in the activity input mapping data.
     * The binding must be a SetVariableBinding or the cast fails.
     */
    private void addXslVariableToActivityContext (IBw6MigrationContext context, StylesheetBinding stylesheetBinding, Object activityInput,  Binding binding) {
		SetVariableBinding setVarBinding = (SetVariableBinding) binding;
		String variableName = setVarBinding.getVariableName();
		String formula = binding.getFormula();
		if (variableName != null && !variableName.equals("") && 
				formula != null && !formula.equals("")) {   //NON-NLS-1
			// Only variables with a non-empty name and formula are collected here. The rest are
			// still parsed and may be registered below.
			variableNames.add(variableName);
		}
		formula = replaceXSLTComment(binding, formula);
        Expr expr = Parser.parse(formula);        
        XSDElementDeclaration elemDecl = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        elemDecl.setName(variableName);
        
        // A null parse result leaves the declaration untyped, so the variable is never registered.
        if (expr != null) {
            int exprTypeCode = expr.getExprTypeCode();
            // Derive the variable's type from the expression type code
            switch (exprTypeCode) {
                case 203: {
                	String activityOutputName = Bw6MigratorUtils.extractActivityOutputName(context, expr);
        			IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        			Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();

                	// Pipeline data is looked up first by activity output name and then by
                	// variable name. A miss at either level leaves the type unset.
                	Map<String, IProcessPipeLineData>  processPipeLineData = processPipeLineDataMap.get(activityOutputName);
                	if (processPipeLineData != null) {
                		IProcessPipeLineData data = processPipeLineData.get(variableName);
                		if (data != null) {
                			EObject pipeLineData = data.getData();
                			if (pipeLineData != null) {
                				XSDElementDeclaration leafElemDecl;
                				
                				NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(binding);
                				String leafElementName = Bw6MigratorUtils.extractActivityOutputName(context, expr);
                				String leafElementNsPrefix = Bw6MigratorUtils.extractLeafElementNsPrefix(context, expr);
                				String leafElementNs = null;
                				if (leafElementNsPrefix != null) {
                					// Any failure here, for example an unbound prefix, is logged
                					// and leaves the variable untyped instead of aborting the
                					// conversion.
                					try {
	                					leafElementNs = namespaceImporter.getNamespaceURIForPrefix(leafElementNsPrefix);
		    							XSDSchema schema = null;
		                				if (pipeLineData instanceof Message) {
		                    				Message message = (Message) activityInput;
		                        	        Map parts = message.getParts();
		                        	        Set partNames = parts.keySet();
		                        	        Iterator iter = partNames.iterator();
		                        	        while (iter.hasNext()) {
		                        	            String partName = (String) iter.next();
		                        	            Part part = (Part) parts.get(partName);
		                        				XSDElementDeclaration pElemDecl = part.getElementDeclaration();
		                        				// Only parts declared by type, not by element,
		                        				// supply the schema. If several do, the last one in
		                        				// map iteration order wins.
		                        				if (pElemDecl == null) {
		                        					XSDTypeDefinition typeDef = part.getTypeDefinition();
		                        					if (typeDef != null) {
		                        						schema = typeDef.getSchema();
		                        					}
		                        				}
		                        	        }
		                				} else if (pipeLineData instanceof XSDElementDeclaration) {
		                					XSDElementDeclaration pElemDecl = (XSDElementDeclaration) activityInput;
		                					schema = pElemDecl.getSchema();
		                				}
		                				if (schema != null) {
		                	        	    leafElemDecl = schema.resolveElementDeclaration(leafElementNs, leafElementName);
		                	        	    if (leafElemDecl != null) {
		                	        	    	XSDTypeDefinition typeDef = leafElemDecl.getType();
		                	        	    	if (typeDef != null) {
		                	        	    		// A copy is set so the new declaration does not
		                	        	    		// share the type object held by the schema.
		                	        	    		elemDecl.setTypeDefinition((XSDTypeDefinition) EcoreUtil.copy(typeDef));
		                	        	    	}
		                	        	    }
		                				}
                					} catch (Exception ex) {
                        				context.getLogger().error(ex.getMessage(), ex);
                        			}
                				}
                			}
                		}
                	}
                    
                    break;
                }
                	
                // Each listed code maps to a fixed simple type: 220 to string, the next group to
                // double, and the last group to boolean. Any other code leaves the declaration
                // untyped.
                case 220: {
                	elemDecl.setTypeDefinition(MigrationUtils.getXSDSimpleTypeDefinition("string"));    //NON-NLS-1
                	break;
                }
                	
                case 201:
                case 10:
                case 13:
                case 12:
                case 15:
                case 221:
                case 11: {
                	elemDecl.setTypeDefinition(MigrationUtils.getXSDSimpleTypeDefinition("double"));    //NON-NLS-1
                	break;
                }
                	
                case 20:
                case 21:
                case 22:
                case 24:
                case 25:
                case 30: {
                	elemDecl.setTypeDefinition(MigrationUtils.getXSDSimpleTypeDefinition("boolean"));   //NON-NLS-1
                	break;
                }
                
                default: {
                	break;
                }
            }
            
            // ADD the variable to the activity context.
            if (elemDecl.getTypeDefinition() != null) {
    			IBw6xActivityMigrationContext activityMigrationCtx = context.get6xActivityMigrationContext();
    			Map<String, Map<String, IActivityInputMappingData>> activityInputMappingDataMap = activityMigrationCtx.getActivityInputMappingData();
            	IActivityInputMappingData activityInputMappingData = new ActivityInputMappingData();
            	
            	activityInputMappingData.setData(elemDecl);
            	Map<String, IActivityInputMappingData> dataMap = new HashMap<String, IActivityInputMappingData>();

            	dataMap.put(variableName, activityInputMappingData);
            	activityInputMappingDataMap.put(variableName, dataMap);
            }
        }
	}
    
    /**
     * Makes sure a prefix is declared for the BW6 input target namespace, using "ansbw6" only if
     * none exists yet. Each template child starts with its own empty set of names already
     * qualified.
     */
    private void makeActivityInputQualified(IBw6MigrationContext context, SmParticleTerm bw5InputType, XSDSchema bw6xSchema, StylesheetBinding stylesheetBinding) {
    	String bw6InputTargetNs = bw6xSchema.getTargetNamespace();
    	NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
    	namespaceImporter.getOrAddPrefixForNamespaceURI(bw6InputTargetNs, "ansbw6"); //NON-NLS-1
    	
		Binding[] bindings = stylesheetBinding.getChildren();
		for (int i = 0; i < bindings.length; i++) {
			if (bindings[i] instanceof TemplateBinding) {
    			TemplateBinding templateBinding = (TemplateBinding) bindings[i];
    			Binding[] childBindings = templateBinding.getChildren();
    			makeActivityInputQualified(context, bw5InputType, bw6xSchema, bw6InputTargetNs, childBindings, new HashSet<ExpandedName>());
			}
		}
    }

    /**
     * Every ElementBinding at this level gets the BW6 input target namespace without checking the
     * schema. Non-element bindings are only walked through, so their descendants get the same
     * treatment. Below an element, renaming switches to the schema-driven overload. With no
     * schema, the element is renamed but its children are not visited.
     */
    private void makeActivityInputQualified(IBw6MigrationContext context, SmParticleTerm bw5InputType, XSDSchema bw6xSchema, String bw6InputTargetNs, Binding[] bindings, HashSet<ExpandedName> elementBindingAlreadyQualified) {
		XSDElementDeclaration relemDecl;
    	if (bindings == null || bindings.length <= 0) {
    		return;
    	}

    	for (int i = 0; i < bindings.length; i++) {
    		if (bindings[i] instanceof ElementBinding) {
            	ElementBinding elementBinding = (ElementBinding) bindings[i];
            	// The same expanded name is used as the literal name and recorded as already
            	// qualified.
            	ExpandedName qualifiedName = ExpandedName.makeName(bw6InputTargetNs, elementBinding.getName().getLocalName());
            	elementBinding.setLiteralName(ExpandedName.makeName(bw6InputTargetNs, elementBinding.getName().getLocalName()));
            	if (bw6xSchema != null ) {
            		elementBindingAlreadyQualified.add(qualifiedName);
            		
            		// get element declaration here
            		relemDecl = Bw6MigratorUtils.getXSDElementDeclaration(context, bw6xSchema, elementBinding);
            		// Now we know we need only to take the child bindings of the element
            		makeActivityInputQualified(context, relemDecl, bw6xSchema, elementBinding.getChildren(), elementBindingAlreadyQualified, false);
            	}
    		} else {
            	makeActivityInputQualified(context, bw5InputType, bw6xSchema, bw6InputTargetNs, bindings[i].getChildren(), elementBindingAlreadyQualified);
    		}
        }
    }
    
    /**
     * Only renames element bindings whose schema declaration is qualified, and uses the
     * declaration's own target namespace. Stops as soon as no declaration is known for the current
     * level.
     */
    private void makeActivityInputQualified(IBw6MigrationContext context, XSDElementDeclaration elemDecl, XSDSchema bw6xSchema, Binding[] bindings, HashSet<ExpandedName> elementBindingAlreadyQualified, boolean isParentRepeating) {
    	if (elemDecl == null) {
    		return;
    	}
    	
    	XSDElementDeclaration relemDecl = null;
    	
    	if (bindings == null || bindings.length <= 0) {
    		return;
    	}
    	
    	for (int i = 0; i < bindings.length; i++) {
    		if (bindings[i] instanceof ElementBinding) {
            	ElementBinding elementBinding = (ElementBinding) bindings[i];
            	// get element declaration here
            	relemDecl = XslMappingUtils.findElementDeclaration(context, elemDecl, elementBinding.getName(), new HashSet(), false, bw6xSchema, true);
            	if (relemDecl != null) {
                    relemDecl = relemDecl.getResolvedElementDeclaration();
                    if (Bw6MigratorUtils.isElementFormDefaultQualified(relemDecl, elementBinding.getName().getLocalName())) {

				    	ExpandedName qualifiedName = ExpandedName.makeName(relemDecl.getTargetNamespace(), elementBinding.getName().getLocalName());
				    	// A name already in the set is left as it is; the first binding that
				    	// resolves to that name is the one that gets renamed.
				    	if (!elementBindingAlreadyQualified.contains(qualifiedName)) {
		                    elementBinding.setLiteralName(qualifiedName);
		                    // A maxOccurs of -1 means unbounded, so -1 or any value above 1 marks
		                    // a repeating element. Once set, isParentRepeating stays true for the
		                    // later siblings in this loop and for every level below.
		                    if (relemDecl.getContainer() != null && relemDecl.getContainer() instanceof XSDParticle
		                            && (((XSDParticle) relemDecl.getContainer()).getMaxOccurs() == -1 || 
		                                ((XSDParticle) relemDecl.getContainer()).getMaxOccurs() > 1)) {
		                        isParentRepeating = true;
		                    } else {
		                        // Record it as already qualified only when the parent element is not repeatable
		                        // If the parent element is repeatable, different elements(corresponding to 
		                        // different instance of the array) of the array should be accessed. This accessing 
		                        // of different array elements is possible when the elements of the array is 
		                        // present in the stylesheet.
		                        if (!isParentRepeating) {
		                            elementBindingAlreadyQualified.add(qualifiedName);
		                        }
		                    }
				    	}
                    }
            	}
            }
    		
    		// Descent uses the declaration found for the latest element binding at this level.
    		// Before any is found, it uses the parent's declaration.
    		if (relemDecl != null) {
    			makeActivityInputQualified(context, relemDecl, bw6xSchema, bindings[i].getChildren(), elementBindingAlreadyQualified, isParentRepeating);
    		} else {
    			makeActivityInputQualified(context, elemDecl, bw6xSchema, bindings[i].getChildren(), elementBindingAlreadyQualified, isParentRepeating);
    		}
        }
    }
    
    /**
     * The input template is named from the mangled activity name plus "-Input". An existing
     * stylesheet parent is reused. Otherwise a new stylesheet wraps the template and takes over
     * all namespace declarations of the process model.
     */
    protected StylesheetBinding buildStylesheetBinding(IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport, Activity activity) {
		StylesheetBinding stylesheetBinding = null;
		ProcessModel processModel = groupReport.getProcessModel();
        ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
        /*
         * Create an XSL just for Input from InputBindings in ActivityDefinition
         */
        if (activityDefinition != null) {
            TemplateBinding inputTemplate = activityDefinition.getInputBinds();
            if (inputTemplate != null) {
                inputTemplate.setTemplateName(OutputBindingRunner.mangleActivityName(activityReport.getName()) + "-" + "Input"); //NON-NLS-1
                Binding parent = inputTemplate.getParent();
                if (parent != null && parent instanceof StylesheetBinding) {
                    stylesheetBinding = (StylesheetBinding) parent;
                } else {
                    stylesheetBinding = new StylesheetBinding(BindingElementInfo.EMPTY_INFO);
                    try {
                        stylesheetBinding.addChild(inputTemplate);
                        NamespaceManipulationUtils.addAllNamespaceDeclarations(BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding), 
                                processModel.getNamespaceMapper());
                    } catch (Exception ex) {
                        context.getLogger().error(ex.getMessage(), ex);
                    }
                }
                addCoercionInfoToTemplate(context, groupReport, activityReport, stylesheetBinding, activity);
            }
        }       
        // Ensures a prefix for the XML Schema namespace is declared, preferring "xsd".
        NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
        namespaceImporter.getOrAddPrefixForNamespaceURI("http://www.w3.org/2001/XMLSchema", "xsd"); //NON-NLS-1

        return stylesheetBinding;
	}
    
    /**
     * Every direct child of the root whose node name ends with "template" gets match="/", whatever
     * its prefix. Direct comment children are collected first and moved afterwards, because moving
     * them inside the loop would shift the live NodeList and skip nodes.
     */
    protected String addMatchAttributeToTemplateAndCoercionInfo(String xsl, ActivityDefinition activityDefinition) {
    	Document document = MigrationUtils.stringToDOM(xsl);
    	Element documentElem = document.getDocumentElement();
    	List<Comment> comments = new LinkedList<Comment>();
    	
    	NodeList docElemChildNodes = documentElem.getChildNodes();
    	for (int i = 0; i < docElemChildNodes.getLength(); i++) {
    		Node docElemChildNode = docElemChildNodes.item(i);
    		if (docElemChildNode != null) {
    			if (docElemChildNode.getNodeName().endsWith("template")) {
    				((Element) docElemChildNode).setAttribute("match", "/");
    			} else if (docElemChildNode instanceof Comment) {
            		Comment comment = (Comment) docElemChildNode;
            		comments.add(comment);
            	}
    		}
    	}

    	// Move the collected comments in front of the document element
    	for (Comment comment : comments) {
    		// insertBefore detaches the comment from the root element and places it at document
    		// level ahead of the root, keeping the order in which the comments were collected.
    		document.insertBefore(comment, documentElem);
    	}

    	return MigrationUtils.DOMtoString(document);
    }
    
    /**
     * The end activity takes the process stop-input coercions instead of its own. The comments for
     * an activity are built once and stored in the process-wide coercion map under the activity
     * name. They are only stored when at least one comment was produced.
     */
    private void addCoercionInfoToTemplate(IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport, StylesheetBinding stylesheetBinding, Activity activity) {
        ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
        CoercionSet coercionSet = activityDefinition.getInputCoercions();
    	List<CommentBinding> commentBindings = new ArrayList<CommentBinding>();
        
        if (activityDefinition.getName().equals(groupReport.getEndActivityName())) {
            coercionSet = groupReport.getProcessModel().getStopInputCoercions();
        }

        Map<String, BW6CoercionInfo> coercionMap = context.getProcessMigrationContext().getCoercionMap();

        if (coercionSet != null && coercionSet.getCount() > 0) {
            	// Look at the already existing coercions for this activity in coercionMap first.
            	// If these exist take the comments from them and do no more processing, as the
            	// comments were formed already. If they are not present do the processing here
            	// and put the comments in coercionMap.
	    		if (!coercionMap.containsKey(activityReport.getName())) {
	            	addCoercions(context, groupReport, stylesheetBinding, coercionSet, commentBindings);
	            	if (!commentBindings.isEmpty()) {
                		context.getProcessMigrationContext().addToCoercionMap(activityReport.getName(), new BW6CoercionInfo(coercionSet, commentBindings));
	            	}
	    		} else {
	    			BW6CoercionInfo info = coercionMap.get(activityReport.getName());
	    			// pick the comment info and no processing.
	    			if (info.getCoercionComments() != null && info.getCoercionComments().size() > 0) {
	    				commentBindings.addAll(info.getCoercionComments());
	    			}
	    		}
        }
        
    	// Get the activities in the path of this activity and add the coercion info
    	// already recorded for them in coercionMap
        Set<String> activitiesInPath = ActivityUtils.getActivityInPath(groupReport, activityReport.getName());
        // For each activity on the path that has cached comments, those comments are reused.
        // Otherwise its stored coercion set is turned into comments against this stylesheet.
        for (String activityName : activitiesInPath) {
        	if (coercionMap.containsKey(activityName)) {
    			BW6CoercionInfo info = coercionMap.get(activityName);
    			if (info != null) {
        			if (info.getCoercionComments() != null && info.getCoercionComments().size() > 0) {
        				commentBindings.addAll(info.getCoercionComments());
        				continue;
        			}
        			
        			//Let us logically assume that we won't find both comment and coercion set in the coercioninfo object.
        			CoercionSet infoCoercionSet = info.getCoercionSet();
        			if (infoCoercionSet != null && infoCoercionSet.getCount() > 0) {
                    	addCoercions(context, groupReport, stylesheetBinding, infoCoercionSet, commentBindings);
        			}
    			}
        	}
        }
        
        // finally add all comments found to the XSLT with START and END boundaries 
        if (commentBindings != null && commentBindings.size() > 0) {
        	// The coercion comments are inserted from index 0 so they come before the template.
        	// For example, with two comments, START goes to index 0, the comments to 1 and 2, END
        	// to 3, and the template moves behind them.
        	int cnt = 0;
			CommentBinding commentBinding = new CommentBinding("START COERCIONS");
            stylesheetBinding.addChild(cnt++, commentBinding);
        	for (CommentBinding cb : commentBindings) {
				stylesheetBinding.addChild(cnt++, cb);
        	}
			CommentBinding endComment = new CommentBinding("END COERCIONS");
            stylesheetBinding.addChild(cnt, endComment);
        }
    }

	/**
	 * Each coercion becomes one comment of the form "xpath,kind,name". The XPath is adjusted for
	 * output schema changes and converted before it is written.
	 */
	private void addCoercions(IBw6MigrationContext context, ProcessReport groupReport, StylesheetBinding stylesheetBinding, CoercionSet coercionSet, List<CommentBinding> commentBindings) {
		ArrayList coercionList = coercionSet.getCoercionList();
        if (coercionList.size() > 0) {
            Iterator iter = coercionList.iterator();
            while (iter.hasNext()) {
                String comment;
                
                Coercion coercion = (Coercion) iter.next();
                String xpath = coercion.getXPath();
                if (xpath.endsWith("")) {
                    return;
                }
                NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
                Expr expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(context, namespaceImporter, stylesheetBinding, Parser.parse(xpath), groupReport);
                IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
                Expr nexpr = expressionConverter.convert(context, stylesheetBinding, groupReport, expr);
                String typeOrElemName = coercion.getTypeOrElementName();

                // Strip the prefix when it maps to the no-namespace schema location
                int colonIndex = typeOrElemName.indexOf(":");
                if (colonIndex > 0) {
                    typeOrElemName.substring(0, colonIndex);

                    // Look in namespace
                    String namespace = null;
                    try {
                        namespace = namespaceImporter.getNamespaceURIForPrefix("ns10");
                    } catch (PrefixToNamespaceResolver.PrefixNotFoundException prefixNotFound) {
                        // Do nothing
                    }
                    if (namespace != null &&
                        namespace.startsWith("http://www.tibco.com/ns/no_namespace_schema_location")) {
                        // Only the part after the first colon remains, for example "p:Order"
                        // becomes "Order".
                        typeOrElemName = typeOrElemName.substring(colonIndex + 1);
                    }
                }
                // This is the fallback text when the coercion type is none of 0, 1 or 2.
                comment = nexpr.toExactString() + "," + "type" + "," + typeOrElemName;
                
                // 0 = type, 1 = element, 2 = group
                int coercionType = coercion.getType();
                if (coercionType == 0) {
                    comment = nexpr.toExactString() + "," + "type" + "," + typeOrElemName;
                } else if (coercionType == 1) {
                    comment = nexpr.toExactString() + "," + "element" + "," + typeOrElemName;
                } else if (coercionType == 2) {
                    comment = nexpr.toExactString() + "," + "group" + "," + typeOrElemName;
                }
                CommentBinding coercionComment = new CommentBinding(comment);
                commentBindings.add(coercionComment);
            }
        }
	}
}
