/*
 * Retargets a BPEL process at newly generated schemas, where each map entry ties an old schema
 * name (also a variable name) to a JsonSchemaInfo giving the new root element and schema path.
 * updateVariableReference rewrites the inline schema behind each matching variable (include
 * location, namespaces, element type), points the variable at a proxy element, and appends its
 * name to the shared updatedVarNames list. updateAllReferences then uses that list to rewrite XSLT
 * input mappings and transition conditions that reference those variables, replacing old prefixed
 * schema paths with the new root element. Every model change runs as a RecordingCommand on the
 * shared editing domain, followed by a save, and is skipped when no editing domain exists.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.change;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.utils.XSDElementDeclarationProxy;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.XSDConstants;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xml.xmodel.INamespaceResolver;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.ParentNamespaceResolver;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Sources;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

/**
 * Class is used for update the variable, variable schema and associated components <br>
 * such as assign, mapper activity references with new schema element such <br>
 * such as targetSchemaNameSpace, targetElement and element attribute(new) <br>
 * 
 * 
 */
public class VariableUpdater extends SchemaUpdateHelper implements XSDConstants, RefactoringConstants {

	/**
	 * Method is used for updating the variables,associated components, <br>
	 * such as variable schema and single activity level references with new <br>
	 * targetSchemaNameSpace,targetElement,element and xslt references
	 * 
	 * @param project
	 * @param process
	 * @param activities
	 * @param updatedVarNames
	 * @param jsonObjects
	 */
	public void updateAllReferences(IProject project, org.eclipse.bpel.model.Process process, List<Activity> activities, List<String> updatedVarNames, Map<String, JsonSchemaInfo> jsonObjects){

		// Activities are handled one at a time, and the process is saved after each, so each
		// activity's rewrite is persisted before the next activity is read.
		for(Activity activity : activities){
			performOperation(process, activity, updatedVarNames, jsonObjects);

			//save the change
			saveProjectProcessActivity(process);
		}

	}

	/**
	 * This Method is used for replacing formula Xpath's path components for newly generated schema
	 * target namespace and element name
	 * @param activity
	 * @param stylesheetBinding
	 * @param binding
	 * @param entry
	 * @param varEntry
	 */
	private void replaceFormula(Activity activity, StylesheetBinding stylesheetBinding, Binding binding, Entry<String, JsonSchemaInfo> entry, String varEntry) {
		// Works on one binding and then recurses into its children; a binding is rewritten only
		// when its formula names both the updated variable and the old schema name.
		if(binding.hasFormula()){
			String formula = binding.getFormula();
			if(formula.contains(varEntry)){
				String oldSchemaName =	entry.getKey();
				if(formula.contains(oldSchemaName)){

					// fetch old prefix 
					String oldPrefix = null;
					// The old prefix comes from the first path segment holding both the schema
					// name and a colon, e.g. "$Var/tns:Acct/businessDoc/Account/Id" with key
					// "Acct" yields "tns"; a formula without any slash keeps oldPrefix null and is
					// left unchanged.
					if(formula.contains("/")){ // "/GetAccountInquiryInputs/tns:getAccountInquiryRequest[1]/advisoryDoc/Data"
						String[] tempArray = formula.split("/");
						for (String tempString : tempArray) {
							if(tempString.contains(oldSchemaName) && tempString.contains(":")){ //"tns:getAccountInquiryRequest[1]"
								String[] tempSplit = tempString.split(":");
								if(tempSplit.length > 0){
									oldPrefix = tempSplit[0];
									break;
								}
							}
						}
					}

					// replace the reference for new schema
					if(oldPrefix != null && oldSchemaName != null){
						// The text to replace grows with the path: "/businessDoc" is checked after
						// "/advisoryDoc/Data", so when both appear the businessDoc form wins.
						String findString = oldPrefix+":"+ oldSchemaName;
						if(formula.contains("/advisoryDoc/Data")){
							findString = oldPrefix+":"+ oldSchemaName+"/advisoryDoc/Data";
						}
						if(formula.contains("/businessDoc")){
							findString = oldPrefix+":"+ oldSchemaName+"/businessDoc";
						}
						// Rewriting goes ahead only when the stylesheet's resolver returns a
						// prefix for the namespace built from this entry.
						INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
						String expectedNamespace =	buildExpectedNameSpace(entry);
						String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);
						if(expectedPrefix != null){
							String rootElement = entry.getValue().getSchemaRoot();
							if(rootElement != null){
								// These replacements change every occurrence, including substrings
								// inside longer names, and run before the search text is matched,
								// so findString is compared against the already recased formula.
								if(formula.contains("eventKeys")){
									formula = formula.replace("eventKeys","EventKeys");
								}
								if(formula.contains("name")){
									formula = formula.replace("name","Name");
								}
								if(formula.contains("value")){
									formula = formula.replace("value","Value");
								}
								if(formula.contains("processEvent/businessDoc/")){
									formula = formula.replace("processEvent/businessDoc/","");
								}
								// Tracing the earlier example with root "Account": findString
								// becomes "tns:Acct/businessDoc/Account", so the replacement below
								// turns the formula into "$Var/Account/Id".
								if(formula.contains(findString+"/"+ rootElement)){
									findString = findString+"/"+ rootElement;
								}
								
								// For timestamp paths the trailing slash is absorbed into
								// findString and the replacement is empty, so the old prefixed
								// path is deleted instead of being renamed.
								if(formula.contains("SiebelTimeStamp")){
									findString = findString +"/";
									rootElement = "";
								}

								// first replace the old prefixed schema path with the new root element
								binding.setFormula(formula.replace(findString,rootElement));
								// then collapse any <schema>_caret_<node> path segment to <node>
								String updatedFormula = binding.getFormula();
								String tempString = entry.getKey()+"_caret_"+ rootElement;
								if(updatedFormula.contains(tempString)){
									findString = findString+"/"+tempString;
								}
								// Each segment holding "_caret_" is reduced to the text after its
								// last underscore, e.g. "Acct_caret_Account" becomes "Account".
								if (updatedFormula.contains("/")) {
									String[] tempArray = updatedFormula.split("/");
									for (String tempStr : tempArray) {
										if(tempStr.contains("_caret_")){
											String node = tempStr.substring(tempStr.lastIndexOf("_")+1, tempStr.length());
											// If that node already appears as a full middle
											// segment the caret segment and its slash are dropped
											// to avoid repeating it; otherwise the segment is
											// renamed in place.
											if (!updatedFormula.contains("/"+node+"/")) {
												updatedFormula = updatedFormula.replace(tempStr, node);
											} else {
												updatedFormula = updatedFormula.replace(tempStr+"/", "");
											}
										}
									}
								}

								// re-set the formula
								binding.setFormula(updatedFormula);
							}
						}
					}
				}
			}
		}
		// Children are walked through a copy of the child array, depth first, with the same entry
		// and variable name.
		if(binding.hasChildren()){
			for (Binding child : binding.getChildArrayCopy()) {
				replaceFormula(activity, stylesheetBinding, child, entry, varEntry);
			}
		} else {
			return;
		}
	}



	/**
	 * This method is used for updating the xslt formula of the activities
	 * @param xslt
	 * @param updatedVarNames
	 * @param jsonObjects
	 * @param activity
	 * @param process
	 */
	private void updateStylesheet(final String xslt, final List<String> updatedVarNames,
			final Map<String, JsonSchemaInfo> jsonObjects, final Activity activity,  final org.eclipse.bpel.model.Process process) {

		// The clone is kept only to compare serialized text afterwards, so the activity is
		// rewritten only when some formula really changed.
		final StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
		Object originalStylesheetBinding = stylesheetBinding.clone();
		TransactionalEditingDomain editingDomain =XpdResourcesPlugin.getDefault().getEditingDomain();
		if(editingDomain != null){
			// All formula edits and the write-back happen inside one recorded command, so they
			// form a single undoable change on the command stack.
			RecordingCommand command = new RecordingCommand(editingDomain) {

				protected void doExecute() {
					for (String varEntry : updatedVarNames) {
						// The test is made on the original XSLT text, so it is not affected by
						// earlier rewrites in this loop; a variable is handled only if the text
						// references it as "$name".
						if(xslt.contains("$"+varEntry)){

							// fetch template bindings only
							// e.g. template match="/">
							ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
							// Only top-level TemplateBinding children start the recursion, and
							// every schema entry is tried on each of them in turn.
							for (Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								// perform re-factoring formula for templates 
								for (Binding binding : bindings) {
									if(binding instanceof TemplateBinding){
										replaceFormula(activity, stylesheetBinding, binding, entry, varEntry);
									}
								}
							}
						}
					}
					// re-set the formula of the activity
					if(activity instanceof ActivityExtension){
						// The branch order matters: ActivityExtension and ExtActivity are tested
						// before the more general ExtensibleElement, and each uses its own
						// overload of setInputDataBinding.
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding((ActivityExtension)activity, stylesheetBinding.toString(),stylesheetBinding.toString());
						}
					} else if(activity instanceof ExtActivity){
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity)activity, stylesheetBinding.toString(),stylesheetBinding.toString());
						}

					} else if(activity instanceof ExtensibleElement){
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding(activity, stylesheetBinding.toString(),new String[]{stylesheetBinding.toString()});
						}
					}
				}};
				// Runs the recorded changes; the activity is then saved whether or not its
				// stylesheet changed.
				editingDomain.getCommandStack().execute(command);
				saveProjectProcessActivity(activity);		
		}
	}



	/**
	 * This Method is used for replacing variable or element references with newly generated schema 
	 * Target namespace or element name for supported basic activities
	 * @param process
	 * @param activity
	 * @param updatedVarNames
	 * @param jsonObjects
	 */
	private void performOperation(org.eclipse.bpel.model.Process process, Activity activity, List<String> updatedVarNames,Map<String, JsonSchemaInfo> jsonObjects) {

		// Picks where the input mapping lives by activity kind; each branch passes the XSLT to
		// updateStylesheet only when it is non-empty.
		if(activity instanceof ActivityExtension){
			ActivityExtension actExtension = (ActivityExtension) activity;
			if(actExtension.getInputDataBinding() != null){
				String xslt = actExtension.getInputDataBinding().getText();
				if(xslt != null && !xslt.isEmpty()){
					updateStylesheet(xslt,  updatedVarNames, jsonObjects, activity, process);
				}
			}
		} 
		// update schemaElement from "Invoke","StartProcess","ReplyToActivity","RecieveActuvity", 
		// "Rethrow","ThrowFault","onAlarmStartElement" and "On Alarm Repeat Element"
		else if(activity instanceof ExtActivity){

			// A CallProcess model is not itself the activity, so its containing ExtActivity is
			// used both to read and to write back the input binding.
			EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
			if(object != null){
				if (object instanceof CallProcess){
					CallProcess callProcess = (CallProcess)object;
					ExtActivity extAct = (ExtActivity)callProcess.eContainer();
					if(extAct.getInputBindings() != null){
						String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
						if(xslt != null && !xslt.isEmpty()){
							updateStylesheet(xslt,  updatedVarNames, jsonObjects, extAct, process);
						}
					}

				} else {

					String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(activity);

					if(xslt != null && !xslt.isEmpty()){
						updateStylesheet(xslt,  updatedVarNames, jsonObjects, activity, process);
					}
				}
			}	
		}

		// other activities: update the activity input mapping
		else {
			// Activities of any other kind expose their mapping through getActivityInput instead
			// of an input data binding.
			String xslt = BWProcessHelper.INSTANCE.getActivityInput(activity);

			if(xslt != null && !xslt.isEmpty()){
				updateStylesheet(xslt,  updatedVarNames, jsonObjects, activity, process);
			}
		}

		// save the mapper changes for the complete process
		saveProjectProcessActivity(process);

		// update transitional conditions if present
		if(activity.getSources() != null ){
			// Transition conditions are rewritten after the mapper changes have been saved, and
			// only when the activity has a sources element.
			updateTransitions(updatedVarNames, jsonObjects, process, activity);
		}
	}

	/**
	 * This Method is used for updating transition conditions of activities for newly generated schema 
	 * Target namespace and element name for supported basic activities
	 * @param updatedVarNames
	 * @param jsonObjects
	 * @param process
	 * @param activity
	 */
	private void updateTransitions(final List<String> updatedVarNames, final Map<String, JsonSchemaInfo> jsonObjects, final org.eclipse.bpel.model.Process process, final Activity activity) {

		// Holds the same path rules as replaceFormula, applied to the plain text of each outgoing
		// link condition instead of a parsed binding.
		TransactionalEditingDomain editingDomain =XpdResourcesPlugin.getDefault().getEditingDomain();
		if(editingDomain != null){

			RecordingCommand command = new RecordingCommand(editingDomain) {
				protected void doExecute() {

					Sources sources = activity.getSources();
					for (Source source : sources.getChildren()) {
						Condition condition = source.getTransitionCondition();
						if(condition != null && condition.getBody() != null){
							// The expression is changed cumulatively across variables and entries,
							// and the link condition is rewritten after each matching entry, so
							// the last write carries every replacement made so far.
							String currentExpression = condition.getBody().toString();

							for (String varEntry : updatedVarNames) {
								if(currentExpression.contains(varEntry)){
									for (Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
										if(currentExpression.contains(entry.getKey())){

											String rootElement = entry.getValue().getSchemaRoot();
											String formulaToUpdate =	 entry.getKey();
											// Unlike replaceFormula, no prefix is added and both
											// document suffixes can be appended when both appear.
											if(currentExpression.contains("/advisoryDoc/Data")){
												formulaToUpdate = formulaToUpdate+"/advisoryDoc/Data";
											}
											if(currentExpression.contains("/businessDoc")){
												formulaToUpdate = formulaToUpdate+"/businessDoc";
											}
											if(currentExpression.contains("eventKeys")){
												currentExpression = currentExpression.replace("eventKeys","EventKeys");
											}
											if(currentExpression.contains("name")){
												currentExpression = currentExpression.replace("name","Name");
											}
											if(currentExpression.contains("value")){
												currentExpression = currentExpression.replace("value","Value");
											}
											
											// With key "Acct" and root "Account", an expression
											// holding "Acct/Account" makes that whole segment the
											// search text.
											if(currentExpression.contains(formulaToUpdate+"/"+rootElement)){
												formulaToUpdate = formulaToUpdate+"/"+rootElement;
											}
											// For timestamp paths the root is emptied, so the
											// matched text is removed rather than renamed.
											if(currentExpression.contains("SiebelTimeStamp")){
												formulaToUpdate = formulaToUpdate +"/";
												rootElement = "";
											}
											if(currentExpression.contains("processEvent/businessDoc/")){
												currentExpression = currentExpression.replace("processEvent/businessDoc/","");
											}

											
											// replace the prefixed path when present, otherwise just the schema name
											if(formulaToUpdate.contains(":")){
												// Only when the search text contains a colon is it
												// replaced as a whole; otherwise just the schema
												// name is swapped, e.g. "$Acct/Id = 1" becomes
												// "$Account/Id = 1".
												currentExpression =	currentExpression.replace(formulaToUpdate, rootElement);
											} else {
												currentExpression =	currentExpression.replace(entry.getKey(),rootElement);
											}
											BWProcessBuilder.INSTANCE.setLinkCondition(source, currentExpression, currentExpression);
										}
									}
								}
							}

						}
					}
				}	};
				editingDomain.getCommandStack().execute(command);
				saveProjectProcessActivity(process);		
		}
	}


	/**
	 * This Method is used for updating variables with newly generated schemas Target namespace and element name
	 * @param jsonObjects 
	 */
	public void updateVariableReference(org.eclipse.bpel.model.Process process, final Map<String, JsonSchemaInfo> jsonObjects, final IProject project, 
			List<Activity> activities, final List<String> updatedVarNames) {

		// Only variables with an element attribute and a map entry keyed by the same name are
		// considered; each inline schema in the process Types is then searched for a declaration
		// matching the variable's element.
		List<Variable> variables = BWProcessHelper.INSTANCE.getVariables(process);
		for (final Variable variable : variables){
			if(variable.getElement() != null){

				for (Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {

					if(entry.getKey().equals(variable.getName())){

						// Passing false asks for the existing Types only; a process without them
						// is left alone.
						Types types = BWProcessHelper.INSTANCE.getBxTypes(process, false);
						if(types != null){
							List schemas = types.getSchemas();

							for (final Object obj : schemas) {

								if(obj instanceof XSDSchema){

									final XSDSchema schema = (XSDSchema) obj;
									if(schema.getContents() != null){
										List<XSDSchemaContent> contents = schema.getContents();

										for (XSDSchemaContent c : contents) {

											if(c instanceof XSDElementDeclaration){


												final XSDElementDeclaration elem = (XSDElementDeclaration)c;
												String name = elem.getElement().getAttribute("name");
												String type = elem.getElement().getAttribute("type");
												// A type without a prefix is used whole, e.g.
												// "Input"; "tns:Input" gives "Input", which is then
												// replaced by the new root element, keeping the
												// prefix.
												String typeName = type; // for handling without tns prefix
												if(type.contains(":")){ // "tns:Input"
													String[] arr = type.split(":");
													typeName = arr[1];
												}
												final String updatedType = type.replace(typeName,fetchRootElementForSchema(entry));
												// The variable's element attribute is expected in
												// "prefix:local" form; the local part is matched
												// against declaration names and the prefix is
												// resolved to the old namespace.
												String[] tempArr =  variable.getElement().getAttribute("element").split(":");
												final String elementName = tempArr[1];
												String oldPrefix = tempArr[0];

												// fetch old namespace
												INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
												String oldNamespace = null;
												for (final Entry<String, String> e : nsMap.entrySet()) {
													String currEntry = e.getKey();
													if(currEntry.equals(oldPrefix)){
														oldNamespace = e.getValue();
														break;
													}
												}

												// Only the declaration whose name equals the
												// variable's element local name is rewritten.
												if(elementName.equals(name)){
													for (XSDSchemaContent c1 : contents) {

														// Only the first include of the schema is replaced,
														// and only when one exists.
														if(c1 instanceof XSDInclude){

															final XSDInclude xsdInclude = (XSDInclude) c1;
															// point the include at the new schema, relative to the process
															final URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
															URI processURI = process.eResource().getURI();


															String projectAbsolutePath = projectURI.toPlatformString(true);
															// The trailing project name is stripped from the
															// project path and the process path, minus its
															// leading slash, is appended, e.g. "/ws/Proj" and
															// "/Proj/Processes/a.bwp" give
															// "/ws/Proj/Processes/a.bwp".
															String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "")
																	+ processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
															URI baseURI = URI.createPlatformResourceURI(  processAbsolutePath , true);

															URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);

															// The schema location is made relative to the
															// process file, e.g. "/ws/Proj/Schemas/x.xsd"
															// against the path above gives "../Schemas/x.xsd".
															final URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);

															TransactionalEditingDomain editingDomain =XpdResourcesPlugin.getDefault().getEditingDomain();
															if(editingDomain != null){
																RecordingCommand command = new RecordingCommand(editingDomain) {

																	protected void doExecute() {
																		// Removing and inserting at the same index keeps the
																		// new include at the position of the old one in the
																		// schema contents.
																		int index = schema.getContents().indexOf(xsdInclude);
																		schema.getContents().remove(index);
																		XSDInclude newXSDInclude = XSDFactory.eINSTANCE.createXSDInclude();
																		newXSDInclude.setSchemaLocation(relativeURI.toString());
																		schema.getContents().add(index,newXSDInclude);
																	}
																};
																editingDomain.getCommandStack().execute(command);

															}
															break;
														}
													}

													// save the project 
													saveProjectProcessActivity(process);

													TransactionalEditingDomain editingDomain =	XpdResourcesPlugin.getDefault().getEditingDomain();
													String expectedNamespace = buildExpectedNameSpace(entry);

													final Map<String,String> namespacesMap = schema.getQNamePrefixToNamespaceMap();
													if(namespacesMap != null){
														
														// Every prefix in the schema bound to the old
														// namespace is rebound to the new one, so qualified
														// names inside the schema still resolve after the
														// target namespace changes; the old namespace must
														// have been found in the process map above.
														for (final Entry<String, String> e : namespacesMap.entrySet()) {
															final String currPrefix = e.getKey();
															String currNamespace = e.getValue();
															if(oldNamespace.equals(currNamespace)){
																 
																if(editingDomain != null){

																	RecordingCommand command = new RecordingCommand(editingDomain) {

																		protected void doExecute() {
																			namespacesMap.put(currPrefix,expectedNamespace);
																			
																		}
																	};
																	editingDomain.getCommandStack().execute(command);
																}
															}
														}
													}
													if(editingDomain != null){

														RecordingCommand command = new RecordingCommand(editingDomain) {

															protected void doExecute() {
																// The target namespace, element type and the inline
																// copy stored in Types are updated in one command,
																// so the schema and its serialized form stay in
																// step.
																schema.setTargetNamespace(expectedNamespace);																
																elem.getElement().setAttribute("type", updatedType);
																BWProcessBuilder.INSTANCE.updateInlineSchema(types, schema, -1);
															}
														};
														editingDomain.getCommandStack().execute(command);

													}

													// Types and process are saved before the proxy is
													// built, so the proxy sees the updated inline
													// schema.
													saveProjectProcessActivity(types);
													saveProjectProcessActivity(process);
													if(editingDomain != null){

														RecordingCommand proxyCommand = new RecordingCommand(editingDomain) {

															protected void doExecute() {
																
																// The new namespace is declared on the process only
																// if absent, under a unique prefix derived from
																// "tns", so existing prefixes are not overwritten.
																if(!nsMap.containsValue(expectedNamespace)){
																	String prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "tns");
																	nsMap.put(prefix, expectedNamespace);
																}
																QName qName = new QName(expectedNamespace,elementName);
																XSDElementDeclarationProxy proxyXSDElement = new XSDElementDeclarationProxy(process.eResource().getURI(), qName);
																if(proxyXSDElement !=  null){
																	variable.setXSDElement(proxyXSDElement);
																}
															}
														};
														editingDomain.getCommandStack().execute(proxyCommand);
													}

													// save the project 
													saveProjectProcessActivity(process);
													// Appending the name here feeds updateAllReferences,
													// which rewrites mappings and conditions only for
													// variables listed in this same list.
													updatedVarNames.add(variable.getName());
													// Only the contents loop of this schema is left; any
													// remaining schemas and map entries are still
													// checked.
													break;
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
