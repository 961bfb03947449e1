package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IActivityInputXslMappingConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Turns activity input mappings into BW6 bindings, rewriting copy-of mappings as element bindings
 * that copy the source's namespaces, attributes and child nodes. Instances keep state between
 * calls, so one instance serves one conversion.
 */
public class ActivityInputXslMappingConverter implements
		IActivityInputXslMappingConverter {



	/**
	 * Filled by Bw6MigratorUtils.addParamBinding and read by the expression converter, so names
	 * collected by earlier calls stay visible to later ones.
	 */
	protected List<String> paramNames = new LinkedList<String>();
	protected  Set<String> variableNames = new HashSet<String>();
	/**
	 * Compiled once and used with find(), so an index anywhere in a step counts.
	 */
	public static Pattern compiledArrayIndexPattern = Pattern.compile(ActivityInputXslMappingConverter.arrayIndexPattern);
	


	/*
	 * Helper method to make xpath expressions that step through repeating elements
	 * without an index access the first occurrence instead.
	 * e.g. ../ActivityOutput/Rows/PurchaseOrder/purchaseOrder/poId
	 * becomes
	 * ../ActivityOutput/Rows/PurchaseOrder/purchaseOrder[1]/poId
	 * when purchaseOrder is repeating. Steps that already carry an index are left as they are.
	 */
	private Expr fixExprForRepeatingToNonRepeating(IBw6MigrationContext context, NamespaceImporter namespaceImporter, 
			Binding binding, 
			Expr expr, ProcessReport groupReport) 
	{
	
		//only location paths are handled
		if (!(expr instanceof LocationPathExpr))
			return expr;
		
		// A for-each walks every occurrence, so pinning a step to [1] would change what it
		// iterates.
		if (binding instanceof ForEachBinding)
			return expr;
		
		try {
			String formula ="";
			// Steps come from splitting the text on "/", e.g. "../ActivityOutput/Rows/x" gives 4
			// parts. With 3 or fewer, no step lies between the leading two parts and the last one.
			String [] paths = expr.toString().split("/");
			//Expression must have more than 3 steps to work
			if (paths.length <= 3)
				return expr;
			XSDElementDeclaration varXsdDecl = null;
			String nactivityOutputName = Bw6MigratorUtils.extractActivityOutputName(context,expr);
			IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
			Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
			// The pipeline data is keyed twice by the same activity output name, once per map
			// level.
			Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(nactivityOutputName);
			if(processPipeLineData != null ){
				IProcessPipeLineData data = processPipeLineData.get(nactivityOutputName);
				if (data != null){
					EObject pipeLineData = data.getData();
	                if (pipeLineData instanceof XSDElementDeclaration)
	                	varXsdDecl = (XSDElementDeclaration)pipeLineData;
				}
			}
			
            // Without a declaration for the output there is no schema to check occurrences
            // against, so the expression stays as it is.
            if ( varXsdDecl == null)
            	return expr;
            
            XSDSchema schema = varXsdDecl.getSchema();
            if (varXsdDecl.getSchema() == null)
                return expr;

            //find the common prefix first
            formula = formula + paths[0] + "/"; //something like ..
            formula = formula + paths[1] + "/"; //something like Output
            
            
            
            XSDElementDeclaration parentXsdElementDecl = varXsdDecl;
            boolean needToCorrect = false;
            // The last step is never given [1]; it is appended unchanged after the loop.
            for (int i=2; i < paths.length-1; i++) {
            	
            	String elementName = paths[i];
            	
            	
            	Matcher m = compiledArrayIndexPattern.matcher(elementName);
            	
            	XSDElementDeclaration thisElementDecl = null;
            	if(m.find()){
            		elementName = paths[i].substring(0, paths[i].indexOf("["));
            		// The index is stripped only to look up the declaration, so the walk can go on
            		// below this step.
            		thisElementDecl = XslMappingUtils.findElementDeclaration(context, parentXsdElementDecl, ExpandedName.makeName(MigrationUtils.getLocalName(elementName)), 
                            new HashSet(),true,schema,false);
            		parentXsdElementDecl = thisElementDecl;
            		continue;
            	}
            	else{
            		thisElementDecl = XslMappingUtils.findElementDeclaration(context, parentXsdElementDecl, 
                            ExpandedName.makeName(MigrationUtils.getLocalName(elementName)), 
                            new HashSet(),true,schema,false);
            		
            	}
            	
		        // Occurrence is decided on the parent's content model, so this check must run
		        // before parentXsdElementDecl moves on to this step.
		        if (isElementRepeating(context, schema, parentXsdElementDecl, MigrationUtils.getLocalName(elementName))) {
		        	formula = formula + paths[i] + "[1]" + "/";
		        	needToCorrect = true;
		        } else {
		            formula = formula + paths[i] + "/";
		        }
		        
		        // A failed lookup leaves null here, and isElementRepeating returns false for a
		        // null parent, so every later step is copied without an index.
		        parentXsdElementDecl = thisElementDecl;
            }
           
            
            // The original Expr object is returned when no step repeats, so it is not re-parsed
            // needlessly.
            if (needToCorrect == false)
            	return expr;
            
            formula = formula + paths[paths.length-1];
            Expr newFormulaExpr = Parser.parse(formula);
            return newFormulaExpr;
            
		} catch (Exception e) {
			
		}
		// Any exception while rewriting also ends here, leaving the expression unchanged.
		return expr;
		
		
	}
	
	/**
	 * True only when elementName matches an element particle directly inside the parent's top
	 * model group and that particle has maxOccurs of -1 (unbounded) or above 1. The first matching
	 * name decides. Only local names are compared, and element references are resolved first.
	 * Returns false for a null parent, a non-complex type or a name that is not found.
	 */
	public static boolean isElementRepeating(IBw6MigrationContext context, XSDSchema schema, XSDElementDeclaration parentElemDecl, String elementName) {
		if (parentElemDecl == null)
			return false;
		
		XSDTypeDefinition parentTypeDef = parentElemDecl.getType();
        if (parentTypeDef instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition parentComplexTypeDef = (XSDComplexTypeDefinition) parentTypeDef;
            XSDComplexTypeContent parentComplexTypeContent = parentComplexTypeDef.getContent();
            if (parentComplexTypeContent instanceof XSDParticle) {
                XSDParticle parentComplexTypeParticle = (XSDParticle)parentComplexTypeContent;
                XSDParticleContent parentParticleContent = parentComplexTypeParticle.getContent();
                if(parentParticleContent instanceof XSDModelGroup ) {
                    //now we presume its a sequence
                    XSDModelGroup parentModelGroup = (XSDModelGroup)parentParticleContent;
                    EList<XSDParticle> parentParticles = parentModelGroup.getContents();
                    for (XSDParticle particle : parentParticles) {

                        XSDParticleContent modelGroupParticleContent = particle.getContent();

                        if (modelGroupParticleContent instanceof XSDElementDeclaration) {
                            XSDElementDeclaration activityInputElement = ((XSDElementDeclaration)modelGroupParticleContent).getResolvedElementDeclaration();

                            if (activityInputElement.getName()
                                    .equals(elementName)) {
                                int maxOccurs = particle.getMaxOccurs();
                                if ((maxOccurs == -1) || (maxOccurs > 1)) {
                                    //multivalued elements
                                	return true;
                                    
                                }
                                //must be singlevalued element.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return false;
	}
	
	/**
	 * Replaces the copy-of mapping under parentBinding with an element binding. A WSDL Message
	 * source is matched by part element name; any other source goes through the XPath converter.
	 * Formulas without "/" are not rewritten.
	 */
	private void convertCopyOfBinding(IBw6MigrationContext context,StylesheetBinding stylesheetBinding,
							Object activityInput, Binding parentBinding,Binding binding,String activityOutputName,ProcessReport groupReport ) {
							
		
		BindingElementInfo bindingElemInfo = null;
		
		IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
		Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(activityOutputName);
		if(processPipeLineData != null ){
			IProcessPipeLineData data = processPipeLineData.get(activityOutputName);
			if (data != null){
				EObject pipeLineData = data.getData();
				
				if (pipeLineData != null) {
	
			        if (pipeLineData instanceof Message) {
						String formula = binding.getFormula();
						formula = replaceXSLTComment(binding, formula);
						if (formula != null && formula.indexOf("/") != -1) {
							// The first step is the variable and the rest is the source element,
							// e.g. "$Start/order" gives "$Start" and "order".
							String variable = formula.substring(0,formula.indexOf("/"));
							String sourceElem = formula.substring(formula.indexOf("/")+1);
							String targetNameSpace = null;
							
							String prefix = null;
							Message message = (Message)pipeLineData;
							if (message != null) {
								Map inputMsgParts = message.getParts();
                                
                                Set inputMsgPartNames = inputMsgParts.keySet();
                                
                                Iterator iter = inputMsgPartNames.iterator();
                                while(iter.hasNext()) {
                                    String partName = (String)iter.next();
                                    Part inputMsgPart = (Part)inputMsgParts.get(partName);
                                    if (inputMsgPart != null){
								        XSDElementDeclaration  activityInputElemDecl = inputMsgPart.getElementDeclaration();      
								        // If several parts match sourceElem, the last one iterated
								        // sets the namespace and prefix.
								        if (activityInputElemDecl != null && activityInputElemDecl.getName().equals(sourceElem)) {
								    	    targetNameSpace = activityInputElemDecl.getTargetNamespace();
								    	    prefix = MigrationUtils.getQNamePrefixForElement(targetNameSpace,activityInputElemDecl.getSchema().getQNamePrefixToNamespaceMap());
								        }
								    }
								}
					        }
							
							// substring(1) drops the leading "$" of the variable.
							Expr expr = Expr.create(204, null, variable.substring(1), "",null);              
							XPathExpressionConverter converter = new  XPathExpressionConverter();
						    Expr expr1 = converter.convertVariableExpression(context, null, expr, null);
						     
								 
							String exp = MigrationUtils.buildBW5xGlobalVariableName(expr1);      
						    variable  = "$"+exp+"/"+prefix+":"+sourceElem;
						   	NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
							bindingElemInfo = new BindingElementInfo(namespaceImporter);
							// Every child of parentBinding is replaced here, not only the copy-of.
							parentBinding.removeAllChildren();
							ElementBinding bw6xElemBinding = new ElementBinding(bindingElemInfo,ExpandedName.makeName(targetNameSpace, sourceElem) );
							parentBinding.addChild( bw6xElemBinding);
							// XSLT requires namespace and attribute nodes to be added before any
							// child node, so these three copy-ofs must stay in this order.
							bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo, variable  +"/ancestor-or-self::*/namespace::node()"));
							bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo, variable  +"/@*"));
							bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo, variable  +"/node()" ));
						
						}
			
			
			
			
					} else {
	    	   
	    	
	            String formula = binding.getFormula();
		        if (formula != null) {
		             formula = replaceXSLTComment(binding,formula);
					 if (formula.indexOf("/") != -1) {
						 String variable = formula.substring(0,formula.indexOf("/"));
						
						
						 NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
						 Expr formulaExpr=Parser.parse(formula);
						 // The output schema fix must come before addParamBinding and convert,
						 // which both work on its result. nexpr is used only when either type is
						 // not complex.
						 Expr expr  = XslMappingUtils.fixExprForActivityOutputSchemaChange( context, namespaceImporter,  binding, formulaExpr,groupReport);
						 Bw6MigratorUtils.addParamBinding(context, groupReport, stylesheetBinding, expr, paramNames, variableNames);
						 IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
						 Expr nexpr = expressionConverter.convert( context, stylesheetBinding, groupReport, expr,activityOutputName,paramNames);
						 String sourceElem = formula.substring(formula.indexOf("/")+1);
						 // The longer "Rows/" forms are tried before their shorter prefixes;
						 // otherwise "ActivityOutput/Rows/row" would keep "Rows/".
						 if (sourceElem.startsWith("ActivityOutput/Rows/"))
							 sourceElem = sourceElem.replace("ActivityOutput/Rows/", "");
						 
						 if (sourceElem.startsWith("Output/Rows/"))
							 sourceElem = sourceElem.replace("Output/Rows/", "");
						 
						 if (sourceElem.startsWith("Output/"))
							 sourceElem = sourceElem.replace("Output/", "");

						 if (sourceElem.startsWith("ActivityOutput/"))
							 sourceElem = sourceElem.replace("ActivityOutput/", "");
						 
						 //only a single remaining step is handled
						 if (sourceElem.indexOf("/") == -1) {
						 ExpandedName sourceElemQName = null;
						 if (sourceElem.indexOf(":") != -1) {
							 try {
								 String sourceElemPrefix = sourceElem.substring(0, sourceElem.indexOf(":"));
								 // The prefix is resolved against the stylesheet's namespace
								 // declarations.
								 String sourceElemNs = namespaceImporter.getNamespaceURIForPrefix(sourceElemPrefix);
								 String sourceElemName = sourceElem.substring(sourceElem.indexOf(":")+1);
								 sourceElemQName = ExpandedName.makeName(sourceElemNs, sourceElemName);
							 } catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
								 // If this occurs, probably the target DB Column contains ":" in it.. Use this : as part of the column name
								 sourceElemQName = ExpandedName.makeName(sourceElem);
							 }
						 } else {
							 sourceElemQName = ExpandedName.makeName(sourceElem);
						 }	
								 
						 // The same name is looked up in both the output and the activity input.
						 // The rewrite happens only when both declare it.
						 XSDElementDeclaration sourceElemDecl = XslMappingUtils.findElementDeclaration(context, pipeLineData, sourceElemQName, new HashSet());
						 XSDElementDeclaration targetElemDecl = XslMappingUtils.findElementDeclaration(context,(EObject)activityInput, sourceElemQName, new HashSet());
						 
						 if (sourceElemDecl != null && targetElemDecl != null) {
							 XSDTypeDefinition sourceTypeDef = sourceElemDecl.getType();
							 XSDTypeDefinition targetTypeDef = targetElemDecl.getType();
							 // If the qualified lookup gave no type, a retry by local name against
							 // the declaration's schema is made.
							 if (sourceTypeDef == null && ((XSDElementDeclaration)pipeLineData).getSchema() != null) {
								 sourceElemDecl = XslMappingUtils.findElementDeclaration(context, pipeLineData, ExpandedName.makeName(sourceElem),new HashSet(),true, ((XSDElementDeclaration)pipeLineData).getSchema(),false); 
								 sourceTypeDef = sourceElemDecl.getType();
							 }
							 if (targetTypeDef == null && ((XSDElementDeclaration)activityInput).getSchema() != null) {
							     targetElemDecl = XslMappingUtils.findElementDeclaration(context,(EObject)activityInput, ExpandedName.makeName(sourceElem),new HashSet(),true, ((XSDElementDeclaration)activityInput).getSchema(),false); 
								 targetTypeDef = targetElemDecl.getType();								
							 }
							 if(sourceTypeDef instanceof XSDComplexTypeDefinition && targetTypeDef instanceof XSDComplexTypeDefinition) {
								 XSDComplexTypeDefinition sourceComplexTypeDef = (XSDComplexTypeDefinition)sourceTypeDef;						
								 XSDComplexTypeContent sourceComplexTypeContent = sourceComplexTypeDef.getContent();    
							     XSDComplexTypeDefinition targetComplexTypeDef = (XSDComplexTypeDefinition)targetTypeDef;
								 XSDComplexTypeContent targetComplexTypeContent = targetComplexTypeDef.getContent();
								 if (sourceComplexTypeContent instanceof XSDParticle && targetComplexTypeContent instanceof XSDParticle){
									 XSDParticle sourceComplexTypeParticle = (XSDParticle)sourceComplexTypeContent;
									 XSDParticleContent sourceParticleContent = sourceComplexTypeParticle.getContent(); 
									 
									 XSDParticle targetComplexTypeParticle = (XSDParticle)targetComplexTypeContent;
									 XSDParticleContent targetParticleContent = targetComplexTypeParticle.getContent(); 
									 if( sourceParticleContent instanceof XSDModelGroup && targetParticleContent instanceof XSDModelGroup ) {
										 //now we presume its a sequence
										 XSDModelGroup sourceModelGroup = (XSDModelGroup) sourceParticleContent;
										 EList<XSDParticle> sourceParticles = sourceModelGroup.getContents();
										 
										 XSDModelGroup targetModelGroup = (XSDModelGroup) targetParticleContent;
										 EList<XSDParticle> targetParticles = targetModelGroup.getContents();
										 // Only the particle counts are compared, not names or
										 // types. If they differ, the binding is left untouched.
										 if (sourceParticles.size() == targetParticles.size()) {
											 namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
											 bindingElemInfo = new BindingElementInfo(namespaceImporter);
											 
										     Binding []cbindings = parentBinding.getChildren() ;
										     // With several children, only the first copy-of whose
										     // formula equals this one is removed. The break stops
										     // the loop once indices have shifted. A lone child is
										     // removed whatever its kind.
										     if(cbindings.length != 1){//remove only the copy of binding child
										    	 for(int i =0;i<cbindings.length;i++ ){
										    		if(cbindings[i].getFormula() != null && cbindings[i].getFormula().equals(formula) && cbindings[i] instanceof CopyOfBinding){
										    			parentBinding.removeChild(i);
										    			break;
										    		}
										    	}
										     }else{
										    	 parentBinding.removeAllChildren();
										     }
										     ElementBinding bw6xElemBinding = new ElementBinding(bindingElemInfo,ExpandedName.makeName(targetElemDecl.getTargetNamespace(), targetElemDecl.getName()) );
											 parentBinding.addChild( bw6xElemBinding);
											 bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo, variable  +"/ancestor-or-self::*/namespace::node()"));
											 bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo, variable  +"/@*") );
											 bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo,variable+"/node()"));
										 } 
									 }
								    }         					
								 } else {
									 
									 namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
									 bindingElemInfo = new BindingElementInfo(namespaceImporter);
								     Binding []cbindings = parentBinding.getChildren() ;
								     if(cbindings.length != 1){ //remove only the copy of binding child
								    	 for(int i =0;i<cbindings.length;i++ ){
								    		if(cbindings[i].getFormula() != null && cbindings[i].getFormula().equals(formula) && cbindings[i] instanceof CopyOfBinding){
								    			parentBinding.removeChild(i);
								    			break;
								    		}
								    	}
								     }else{
								    	 parentBinding.removeAllChildren();
								     }
								     ElementBinding bw6xElemBinding = new ElementBinding(bindingElemInfo,ExpandedName.makeName(targetElemDecl.getTargetNamespace(), targetElemDecl.getName()) );
									 parentBinding.addChild( bw6xElemBinding);
									 bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo, nexpr + "/ancestor-or-self::*/namespace::node()") );
									 bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo, nexpr +"/@*") );
									 bw6xElemBinding.addChild(new CopyOfBinding(bindingElemInfo,nexpr+"/node()"));

									 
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
