package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.XSDUtils;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.FunctionCallExpr;
import com.tibco.xml.xdata.xpath.expr.IfExpr;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSimpleTypeDefinitionImpl;

public class Bw6ProcessBuilder implements IBw6ProcessBuilder {
	/**
	 * Carries an extra result out of getIterationElementDeclaration, which returns only the
	 * declaration. createInlineSchema is set when that call added an inline schema to the process.
	 */
	public class GetIterationElementResult {
		
		public boolean createInlineSchema = false;
		
		public boolean isCreateInlineSchema() {
			return createInlineSchema;
		}

		public void setCreateInlineSchema(boolean createInlineSchema) {
			this.createInlineSchema = createInlineSchema;
		}

	}
	private org.eclipse.bpel.model.Process process;
	
	/**
	 * Counter shared by every call on this builder and never reset here, so iteration elements
	 * created for different group-overs get distinct names: "X_IterationElem", then
	 * "X_IterationElem1", "X_IterationElem2", and so on.
	 */
	private int iterElemCount = 0;

	/*
	 * Works out the element declaration used as the iteration element for a
	 * group-over expression.
	 */
	private XSDElementDeclaration getIterationElementDeclaration(
			IBw6MigrationContext context,
			Flow flow,
			String iterationElementName, String groupOverIn,
			Map<String, Map<String, IProcessPipeLineData>> activityOutputs,
			GetIterationElementResult getIterationElementResult) {
		
		String groupOver = groupOverIn;
		
		Expr groupOverExpr = Parser.parse(groupOver);
		
		// Only the second child of an if-expression is followed. Any other branch is ignored when
		// looking for the iterated element.
		if (groupOverExpr instanceof IfExpr){
			IfExpr ifExpr = (IfExpr)groupOverExpr;
			Expr[] children = ifExpr.getChildren();
			if (children!=null && children.length > 1)
				groupOverExpr = children[1];
		}
		
		
		// For tokenize calls, the first argument is the path being iterated. groupOver is
		// rewritten to that argument's text so the later splitting on "/" sees the path, not the
		// function call.
		if (groupOverExpr instanceof FunctionCallExpr) {
			FunctionCallExpr fexpr = (FunctionCallExpr) groupOverExpr;
			if (XslMappingUtils.isTibxTokenizeFunc(fexpr, context.get6xProcess(), context.get5xProcessReport())
					|| XslMappingUtils.isTibxTokenizeAllowEmptyFunc(fexpr,
							context.get6xProcess(),
							context.get5xProcessReport())) {
				Expr[] children = fexpr.getChildren();
				if (children != null && children.length > 0) {
					groupOverExpr = children[0];
					groupOver = groupOverExpr.toString();
				}
			}
		}
		
		if (groupOverExpr instanceof LocationPathExpr){
			String name = Bw6MigratorUtils.extractActivityOutputName(context, groupOverExpr);
			Map<String, IProcessPipeLineData> e = activityOutputs.get(name);
			if (e != null){
				IProcessPipeLineData d = e.get(name);
				EObject data = d.getData();
				if (data != null) {
					IProcessPipeLineData dd = new ProcessPipeLineData();
					dd.setData(data);
					Map<String,IProcessPipeLineData> m = new HashMap();
					m.put(iterationElementName, dd);
					// The iteration name is registered in activityOutputs with the same data as
					// the source activity before any later check can return null. The map stays
					// changed even when no declaration is found.
					activityOutputs.put(iterationElementName, m);
					String[] gparts = groupOver.split("/");
					if (gparts != null && gparts.length > 0) {
						String groupOverElem = convertGroupElement(groupOver);
						String groupOverElemns = null;
						String groupOverElemnm = null;

						//step into last element only
						while (groupOverElem.contains("/")) {
							groupOverElem = convertGroupElement(groupOverElem);
						}
						// 5x ProcessReport
						ProcessReport processReport = context.get5xProcessReport();
						if (null == processReport) {
							return null;
						}
						// Namespace Importer
						NamespaceImporter namespaceImporter = processReport.getNamespaceMapper();
						if(null == namespaceImporter) {
							return null;
						}
						// "prefix:name" gives a namespace and a local name. A bare "name" leaves
						// the namespace null. More than one colon sets neither, so nothing is
						// resolved and null is returned.
						String[] v = groupOverElem.split(":");
						if (v != null){
							if (v.length == 2){
								String prefix = v[0];
								try{
								groupOverElemns = namespaceImporter.getNamespaceURIForPrefix(prefix);
								}catch (PrefixToNamespaceResolver.PrefixNotFoundException e3){
								groupOverElemns = null;
								}
								groupOverElemnm = v[1];
							}else if (v.length == 1){
								groupOverElemnm = v[0];
							}
							if (groupOverElemnm != null){
								if (data instanceof XSDElementDeclaration){
									XSDElementDeclaration elemDecl = (XSDElementDeclaration)data;
									
									Activity activity = MigrationUtils.getFlowActivity(flow,name);
									if (activity instanceof ActivityExtension) {
										ActivityExtension activityExtension = (ActivityExtension) activity;
										 Variable ivar = null;
										 String ivarname = activityExtension.getInputVariable();
										 if (ivarname != null) {
											 ivar = MigrationUtils.getVariable(context, ivarname);
										 }
										 Variable ovar = null;
										 String ovarname = activityExtension.getOutputVariable();
										 if (ovarname != null) {
											 ovar = MigrationUtils.getVariable(context, ovarname);
										 }
										 
										 // The input variable's schema is tried first, and two
										 // schemas with no target namespace count as a match. The
										 // output variable is consulted only when the input
										 // variable did not match, and it needs a non-null target
										 // namespace.
										 boolean setUsingIvar = false;
										 if (ivar != null) {
											// if a schemaElement original namespace and target namespace is same...
											XSDElementDeclaration xsdElement = ivar.getXSDElement();
											XSDSchema schema1 = xsdElement.getSchema();
											XSDSchema schema2 = elemDecl.getSchema();
											if ( ( schema1 != null && schema2 != null )
													&& ((schema1.getTargetNamespace() == null 
													&& schema2.getTargetNamespace() == null) || (schema1.getTargetNamespace() != null
													&& schema1.getTargetNamespace().equals(schema2.getTargetNamespace()))))
											{
												// Re-resolving by name in the variable's schema
												// makes later lookups use the copy of the
												// declaration held by that schema.
												elemDecl = schema1.resolveElementDeclaration(elemDecl.getName());
												setUsingIvar = true;
											}
											
										}
										if (ovar != null && !setUsingIvar) {
											XSDElementDeclaration xsdElement = ovar.getXSDElement();
											try{
												XSDSchema schema1 = xsdElement.getSchema();
												XSDSchema schema2 = elemDecl.getSchema();
												if ( ( schema1 != null && schema2 != null )
														&& schema1.getTargetNamespace() != null 
														&& (schema1.getTargetNamespace().equals(schema2.getTargetNamespace())))
												{
													elemDecl = schema1.resolveElementDeclaration(elemDecl.getName());
												}
											}catch (Exception e2){
												e2.printStackTrace();
											}
										}
										 
									} else if (activity instanceof ReceiveEvent) {
										ReceiveEvent starterActivity = (ReceiveEvent) activity;
										 Variable ovar = null;
										 String ovarName = null;
										 if (starterActivity.getVariable() != null) {
											 ovarName = starterActivity.getVariable().getName();
										 }
										 if (ovarName != null) {
											 ovar = MigrationUtils.getVariable(context, ovarName);
											 XSDElementDeclaration xsdElement = ovar.getXSDElement();
											 try{
													XSDSchema schema1 = xsdElement.getSchema();
													XSDSchema schema2 = elemDecl.getSchema();
													if ( ( schema1 != null && schema2 != null )
														 && (schema1.getTargetNamespace().equals(schema2.getTargetNamespace())))
													{
														elemDecl = schema1.resolveElementDeclaration(elemDecl.getName());
													}
												}catch (Exception e2){
													e2.printStackTrace();
												}
										}
									}
									
									XSDElementDeclaration iterElem = elemDecl.resolveElementDeclaration(groupOverElemns, groupOverElemnm);
									if (iterElem != null){
										
										// A declaration with no owning schema is looked up again
										// through the context. The namespace is taken from the
										// declaration itself, else its parent's schema, else the
										// parent. If that lookup fails, the original relative
										// resolution is repeated.
										if(iterElem.getSchema() == null){
											String targetNamespace = iterElem.getTargetNamespace();
											if(targetNamespace == null){
												if(elemDecl.getSchema() != null){
													targetNamespace = elemDecl.getSchema().getTargetNamespace();
												}else
													targetNamespace = elemDecl.getTargetNamespace();
											}
											iterElem = MigrationUtils.resolveElementLookingUpSchema(context, iterElem, targetNamespace);
											if(iterElem == null)
												iterElem = elemDecl.resolveElementDeclaration(groupOverElemns, groupOverElemnm);
										}
										
										// use groupOverElemns if available, to call findElementDeclaration
										
										XSDElementDeclaration elementDec = null;
										// When the element's type cannot be reached, the
										// declaration is searched for by qualified name, and then
										// by local name only if that failed or gave no schema. A
										// schema-less result with no type is replaced by a local
										// element lookup when one exists.
										if ((groupOverElemns == null && iterElem.getTypeDefinition() == null) ||
											(iterElem.resolveElementDeclaration(iterElem.getTargetNamespace(), iterElem.getName()).getType() == null) ) {
											if (groupOverElemns != null){
										        elementDec = XslMappingUtils.findElementDeclaration(context, elemDecl, ExpandedName.makeName(groupOverElemns, groupOverElemnm), new HashSet());
											}
												if (elementDec == null || groupOverElemns == null || elementDec.getSchema() == null){
											        elementDec = XslMappingUtils.findElementDeclaration(context, elemDecl, ExpandedName.makeName(groupOverElemnm), new HashSet());
												}

												if(elementDec != null && elementDec.getType() == null && elementDec.getSchema() == null){
											        XSDElementDeclaration localE = XslMappingUtils.lookupLocalElement(context, groupOverElemns, groupOverElemnm);
											        if(localE != null){
											        	elementDec = localE;
											        }
												}							
												// A global declaration is returned as it is. Only
												// its namespace is imported into the process, and no
												// inline copy is made.
												if (elementDec != null
														&& elementDec.isGlobal()){
													MigrationUtils
															.addImport(
																	process,
																	elementDec
																			.getTargetNamespace(),
																	"http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
													return elementDec;
												} else if (elementDec != null
														&& elementDec.getType() != null
														&& elementDec.getSchema() != null) {
													
													XSDSchema schema = elementDec.getSchema();
													XSDSchema newSchema = schema;
													
													// An external schema is copied into the process as
													// an inline schema, and the iteration element is
													// created in that copy.
													if (XSDUtils.isExternalSchema(schema,process)){
														newSchema = XSDUtils.createProcessInlineSchemaFromExternal(schema, process);
														
														if(newSchema.getTargetNamespace()==""){
															if(iterElem != null){
																String ts = "http://www.example.org/XMLSchema/Iterate/"+iterElem.getName();
																newSchema.setTargetNamespace(ts);
															}
														}												
														IFile processFile = BWResourceUtil.getIFile(process.eResource());
														String location = processFile.getLocation().toString();
														// The suffix depends on how many iteration elements
														// this builder has created so far. See
														// iterElemCount.
														if(iterElemCount == 0){
															iterElem = XSDUtils.createIdenticalElement(context, process, newSchema, elementDec, elementDec.getName() + "_IterationElem",location);
															iterElemCount++;
														}else{
															iterElem = XSDUtils.createIdenticalElement(context, process, newSchema, elementDec, elementDec.getName() + "_IterationElem" + iterElemCount, location);
															iterElemCount++;
														}
														
														// This tells the caller that the process now has a
														// new inline schema.
														getIterationElementResult.setCreateInlineSchema(true);
														MigrationUtils.addInlineSchema(process, newSchema);														
														BWProcessHelper bwProcessHelper = BWProcessHelper.INSTANCE;
														// getBxTypes is called with true before the lookup.
														// Any inline schema already held under the same
														// target namespace is merged with the new one
														// through updateSchema.
														Types bxTypes = bwProcessHelper.getBxTypes(process, true);
														if (bxTypes != null) {
															XSDSchema inlineSchema = bwProcessHelper.getInlineSchema(bxTypes, newSchema.getTargetNamespace());
															if (inlineSchema != null) {
																XSDUtils.updateSchema(newSchema, inlineSchema);
															}
														}
														
														
													}else{
														String location = null;
														
														//Check if inline schema already exists
														
														Types inlineSchemas = MigrationUtils.getInlineSchemas(process);
														// An inline schema already present for this
														// namespace is reused, so the identical element is
														// added there instead of to the original schema.
														if(inlineSchemas != null && newSchema.getTargetNamespace() != null){
															XSDSchema existingInlineSchema = MigrationUtils.getInlineSchema(inlineSchemas, newSchema.getTargetNamespace());
															if(existingInlineSchema != null){
																newSchema = existingInlineSchema;
															}
														}
														
														
														if((schema.getTargetNamespace().indexOf("null"))  >= 0 ){
															schema.setTargetNamespace("http://www.example.org/XMLSchema/Group/"+elementDec.getName());
														}
														if(iterElemCount == 0){
															iterElem = XSDUtils.createIdenticalElement(context, process, newSchema, elementDec, elementDec.getName() + "_IterationElem", location);
															iterElemCount++;
														}else{
															iterElem = XSDUtils.createIdenticalElement(context, process, newSchema, elementDec, elementDec.getName() + "_IterationElem" + iterElemCount, location);
															iterElemCount++;
														}
														BWProcessHelper bwProcessHelper = BWProcessHelper.INSTANCE;
														Types bxTypes = bwProcessHelper.getBxTypes(process, true);														
														XSDSchema inlineSchema = null;
														if (bxTypes != null) {
															// The existing inline schema is fetched before
															// addInlineSchema runs, so updateSchema merges with
															// what was there before this call.
															inlineSchema = bwProcessHelper.getInlineSchema(bxTypes, newSchema.getTargetNamespace());															
														}
														getIterationElementResult.setCreateInlineSchema(true);
														MigrationUtils.addInlineSchema(process, newSchema);
														if (inlineSchema != null) {
															XSDUtils.updateSchema(newSchema, inlineSchema);
														}
														
													}
													
												} else {
											
													// Fallback when no usable declaration was found. A
													// local element is searched for in the source data's
													// schema. A simple-typed element stays in that
													// schema; otherwise the schema that defines its type
													// is used. This branch does not set
													// createInlineSchema.
													XSDElementDeclaration elem  = getLocalElementFromSchema
															(((XSDElementDeclaration)data).getSchema(), groupOverElemnm, new HashSet<String>());
											
													if (elem != null) {
														XSDSchema schema = null;
														if (elem.getType() instanceof XSDSimpleTypeDefinitionImpl) {
															schema = ((XSDElementDeclaration)data).getSchema();
														} else {
															schema = ((XSDElementDeclaration)data).getSchema().resolveTypeDefinition(
																	elem.getTypeDefinition().getTargetNamespace(), 
																	elem.getTypeDefinition().getName()).getSchema();
														}
														XSDSchema newSchema = schema;
														if (XSDUtils.isExternalSchema(schema,process)){													
															newSchema = XSDUtils.createProcessInlineSchemaFromExternal(schema, process); 
														}
														if(iterElemCount == 0){
															iterElem = XSDUtils.createIdenticalElement(context, process, newSchema, elementDec, elementDec.getName() + "_IterationElem",null);
															iterElemCount++;
														}else{
															iterElem = XSDUtils.createIdenticalElement(context, process, newSchema, elementDec, elementDec.getName() + "_IterationElem" + iterElemCount,null);
															iterElemCount++;
														}
												
														BWProcessHelper bwProcessHelper = BWProcessHelper.INSTANCE;
														Types bxTypes = bwProcessHelper.getBxTypes(process, true);
												
														XSDSchema inlineSchema = null;
														if (bxTypes != null) {
															inlineSchema = bwProcessHelper.getInlineSchema(bxTypes, newSchema.getTargetNamespace());															
														}
														MigrationUtils.addInlineSchema(process, newSchema);
														if (inlineSchema != null) {
															XSDUtils.updateSchema(newSchema, inlineSchema);
														}
													}
												}
										} else {
											// If it is a Schema element then add imports
											if(iterElem.getSchema() != null){
												// The element's type is already reachable, so
												// importing its schema is enough and no copy is
												// created.
												MigrationUtils.addImport(context, iterElem.getSchema());
											}
										}
										// This may be the resolved element or the newly created
										// identical element, depending on the branch taken.
										return iterElem;
									}
								}else if (data instanceof Message){
									Message msg = (Message)data;
									Map parts = msg.getParts();
									Set entries = parts.entrySet();
									for (Iterator i = entries.iterator(); i
											.hasNext();) {
										Map.Entry entry = (Map.Entry) i.next();
										Part value = (Part) entry.getValue();
										if (value != null){
											XSDElementDeclaration elemDecl = value.getElementDeclaration();
											if (elemDecl != null){
												XSDElementDeclaration iterElem = elemDecl.resolveElementDeclaration(groupOverElemns, groupOverElemnm);
												if (iterElem != null){
													MigrationUtils.addImport(process, iterElem.getTargetNamespace() != null ? iterElem.getTargetNamespace() : elemDecl.getTargetNamespace(),
															"http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
													return iterElem;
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
		// Null covers every case not resolved above: an expression that is not a path, an unknown
		// activity output, a missing process report or namespace mapper, or no matching element.
		return null;
	}

}
