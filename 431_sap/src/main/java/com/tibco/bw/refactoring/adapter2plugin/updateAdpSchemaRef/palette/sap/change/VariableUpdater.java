/*
 * Rewrites a migrated process so that SAP-related variables, their XSD schemas and the XPath that
 * reads them use the new SAP namespace (a fixed base plus the connection alias or shared resource
 * name and the new schema name) and the new element layout. updateProcessVariables and
 * updateVariableReference change the variable declarations: an external XSD file through DOM, or
 * the process's inline schema through EMF. Both append each changed variable's name to the
 * caller's updatedVarNames list. updateAllReferences then walks the activities and uses that list,
 * plus the jsonObjects map whose keys are matched against variable names, to rewrite input-mapper
 * XSLT formulas, ForEach expressions and transition conditions. Model edits run as
 * RecordingCommands on the shared editing domain, mostly followed by saving any dirty working
 * copy. The path rewrites share one pattern: drop old "CHILDREN", "FIELDS" and "item" steps,
 * collapse double underscores, then prefix each step after the first.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.change;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.utils.XSDElementDeclarationProxy;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.palette.sap.design.util.XSDElementBuilder;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.UpdateSchemaLoggerConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.XSDConstants;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xml.xmodel.INamespaceResolver;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.ParentNamespaceResolver;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.Expression;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Sources;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class contains the implementation for updating the variable references.
 *
 */
public class VariableUpdater implements XSDConstants, RefactoringConstants, UpdateSchemaLoggerConstants {

	/**
	 * Updates all the references in the activities(i.e. Input Mapper activity, Transition conditions) with new values.
	 * @param iProject the IProject instance
	 * @param process the Process instance
	 * @param activities the List of Activity instances
	 * @param updatedVarNames the List of variable names
	 * @param jsonObjects the Map of String(schemaName) and JsonSchemaInfo instances
	 * @param logger
	 */
	public void updateAllReferences(final IProject iProject, final Process process, final List<Activity> activities, final List<String> updatedVarNames, 
			final Map<String, JsonSchemaInfo> jsonObjects,  final ILogger logger) {
		// Logged once before the loop, whatever the size of activities; an empty list produces
		// only this message.
		SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.varupdatingReferences.message", null);
		// Activities are processed one at a time and the process working copy is saved after each,
		// so earlier edits are on disk even if a later save fails; a failed save is logged and the
		// loop goes on.
		for (Activity activity : activities) {
			performOperation(process, activity, updatedVarNames, jsonObjects, logger);
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
			if(wc != null && wc.isWorkingCopyDirty()){
				try {
					wc.save();
				} catch (IOException exception) {
					SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] {exception.getMessage()});
				}
			}

		}
	}

	/**
	 * Update the reference present in xslt formulas with new value.
	 * @param project the IProject instance
	 * @param activity the Activity instance
	 * @param stylesheetBinding the StylesheetBinding instance from the Input-Mapper xslt content
	 * @param binding the Binding instance
	 * @param entry the Map entry of the old schemaName & JsonSchemaInfo
	 * @param varEntry the old variable name
	 */
	private void replaceFormula(final IProject project, final Activity activity, final StylesheetBinding stylesheetBinding,
			final Binding binding, final Map.Entry<String, JsonSchemaInfo> entry, final String varEntry) {
		// Only bindings carrying a formula are rewritten, but the child recursion at the end runs
		// for every binding, so the whole tree under a template is visited.
		if (binding.hasFormula()) {
			String formula = binding.getFormula();
			// These two EDI renames change only the local copy; they reach the binding only if the
			// formula also mentions varEntry, because setFormula is called inside that branch.
			if (formula.contains("EDI__DC")) {
				formula = formula.replace("EDI__DC", "IDOC/EDI_DC40");
			}
			if (formula.contains("EDI__DD")) {
				formula = formula.replace("EDI__DD", "EDI_DD40");
			}
			// Worked example with varEntry "Var" and prefix "ns1":
			// "$Var/CHILDREN/EDI__DC/FIELDS/TABNAM" first becomes
			// "$Var/CHILDREN/IDOC/EDI_DC40/FIELDS/TABNAM", then "$Var/IDOC/EDI_DC40/FIELDS/TABNAM"
			// after the CHILDREN removal, then "$Var/IDOC/EDI_DC40/TABNAM" after the FIELDS
			// removal, and the split loop below yields "$Var/ns1:IDOC/ns1:EDI_DC40/ns1:TABNAM".
			if(formula.contains(varEntry)){
				String updatedFormula = formula;
				if(updatedFormula.contains("/CHILDREN/")){
					updatedFormula = updatedFormula.replace("/CHILDREN", "");
				}
				// Runs after the EDI renames, so their results are already single-underscore; any
				// other double underscore is collapsed, e.g. "A__B" to "A_B".
				if(updatedFormula.contains("__")){
					updatedFormula = updatedFormula.replace("__", "_");
				}

				INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
				SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project, entry.getValue().getSharedResourceName());
				// The namespace ends in the connection alias and new schema name, e.g. alias
				// "SAPConn" and schema "ORDERS05" give ".../SAPConn/ORDERS05"; its prefix is
				// resolved against the stylesheet binding's namespace scope.
				String expectedNamespace = "http://www.tibco.com/xmlns/sap/" + sapConnection.getSapConnAlias() + "/" + entry.getValue().getNewSchemaName();
				String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);

				// Filter forms become prefixed predicates on the preceding step. Example with
				// prefix "ns1": "$Var/item/FIELDS[MATNR = 1]" becomes "$Var[ns1:MATNR = 1]", which
				// has no slash left and is stored as is.
				if(updatedFormula.contains("/item/FIELDS[")){
					updatedFormula = updatedFormula.replace("/item/FIELDS[", "[" + expectedPrefix + ":");
				}
				if(updatedFormula.contains("/FIELDS[")){
					updatedFormula = updatedFormula.replace("/FIELDS[", "[" + expectedPrefix + ":");
				}

				if(updatedFormula.contains("FIELDS/")){
					updatedFormula = updatedFormula.replace("FIELDS/", "");
				}
				if(updatedFormula.contains("/item")){
					updatedFormula = updatedFormula.replace("/item", "");
				}
				// Rebuilds the path from its steps: step 0, the variable reference before the
				// first slash, is kept as is, and every later step gets the prefix unless it
				// already starts with "prefix:". A formula whose only slash is trailing splits
				// into one element, leaves frm null and is not rebuilt.
				if(updatedFormula.contains("/")){
					String[] split = updatedFormula.split("/");
					String frm = null;
					for (int i = 1; i < split.length; i++) {
						if(split[i].startsWith(expectedPrefix + ":")){
							if(frm != null){
								frm += split[i] + "/";
							}else{
								frm = split[i] + "/";
							}
						}else{
							if(frm != null){
								frm += expectedPrefix + ":" + split[i] + "/";
							}else{
								frm = expectedPrefix + ":" + split[i] + "/";
							}
						}
					}
					if(frm != null){
						// substring drops the slash appended after the last step.
						updatedFormula = split[0] + "/" + frm.substring(0, frm.length()-1);
					}
				}

				binding.setFormula(updatedFormula);
			}
		}
		// Recursion continues into every child binding whatever the parent's formula held, so
		// mappings nested deep in a template are reached.
		if (binding.hasChildren()) {
			for (Binding child : binding.getChildArrayCopy()) {
				replaceFormula(project, activity, stylesheetBinding, child, entry, varEntry);
			}
		}
	}

	/**
	 * Updates the Input-Mapper xslt contents.
	 * @param xslt the String object of Input-Mapper xslt contents
	 * @param updatedVarNames the List of variable names
	 * @param jsonObjects the Map of String(schemaName) and JsonSchemaInfo instances
	 * @param activity the Activity instance
	 * @param process the Process instance
	 * @param logger
	 */
	private void updateStylesheet(final String xslt, final List<String> updatedVarNames,
			final Map<String, JsonSchemaInfo> jsonObjects, final Activity activity, final Process process, final ILogger logger) {
		// The project is needed later to look up the SAP connection shared resource for each
		// schema entry.
		final IProject project = BWProcessHelper.INSTANCE.getProjectFrom(process);
		final StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
		// A clone taken before any edit; its string form is compared after the rewrites so the
		// input binding is written back only when the text really changed.
		final Object originalStylesheetBinding = stylesheetBinding.clone();
		TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if (editingDomain != null) {
			// All binding edits and the write-back run inside one RecordingCommand on the editing
			// domain's command stack; with no editing domain nothing is changed or saved.
			RecordingCommand command = new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					for (String varEntry : updatedVarNames) {
						// A text test on the raw XSLT: variables whose "$name" never occurs are
						// skipped without walking the bindings.
						if (xslt.contains("$" + varEntry)) {
							ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
							for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								// Only entries whose relative schema path contains "IDocs" are
								// applied here; other schema entries leave input mappings
								// untouched.
								if(entry.getValue().getRelativeSchemaPath().contains("IDocs")){
									for (Binding binding : bindings) {
										// Only top-level TemplateBinding children are entry
										// points; replaceFormula descends into their children
										// itself.
										if (binding instanceof TemplateBinding) {
											replaceFormula(project, activity, stylesheetBinding, binding, entry, varEntry);
										}
									}
								}
							}
						}
					}
					
					// The stylesheet text is written back through the setter matching the
					// activity's model type; the same text is passed for both arguments, wrapped
					// in an array for the generic ExtensibleElement case.
					if (activity instanceof ActivityExtension) {
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding((ActivityExtension) activity, stylesheetBinding.toString(), stylesheetBinding.toString());
						}
					}else if (activity instanceof ExtActivity) {
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity) activity, stylesheetBinding.toString(), stylesheetBinding.toString());
						}
					}else if(activity instanceof ExtensibleElement){
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding(activity, stylesheetBinding.toString(), new String[]{stylesheetBinding.toString()});
						}
					}
				}
			};
			// The activity's working copy is saved right after the command; the caller saves the
			// process again, and the dirty check skips a save with nothing pending.
			editingDomain.getCommandStack().execute(command);
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(activity);
			if(wc != null && wc.isWorkingCopyDirty()){
				try {
					wc.save();
				} catch (IOException exception) {
					SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] {exception.getMessage()});
				}
			}
		}
	}

	/**
	 * Performs all the required operation on the different types of activities.
	 * @param process the Process instance
	 * @param activity the Activity instance
	 * @param updatedVarNames the List of variable names
	 * @param jsonObjects the Map of String(schemaName) and JsonSchemaInfo instances
	 * @param logger
	 */
	private void performOperation(final Process process, final Activity activity,
			final List<String> updatedVarNames, final Map<String, JsonSchemaInfo> jsonObjects, final ILogger logger) {
		// The input XSLT is read differently per activity model type; an absent or empty mapping
		// means no stylesheet update, but transitions are still checked at the end.
		if (activity instanceof ActivityExtension) {
			ActivityExtension actExtension = (ActivityExtension)activity;
			if(actExtension.getInputDataBinding() != null){
				String xslt = ((ActivityExtension)activity).getInputDataBinding().getText();
				if(xslt != null && !xslt.isEmpty()){
					updateStylesheet(xslt, updatedVarNames, jsonObjects, activity, process, logger);
				}
			}
		}else if(activity instanceof ExtActivity){
			EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
			if(object != null){
				// For a call-process model the input bindings are read from and written to its
				// containing ExtActivity, not the activity passed in.
				if(object instanceof CallProcess){
					CallProcess callProcess = (CallProcess)object;
					ExtActivity extAct = (ExtActivity) callProcess.eContainer();
					if(extAct.getInputBindings() != null){
						String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
						if(xslt != null && !xslt.isEmpty()){
							updateStylesheet(xslt, updatedVarNames, jsonObjects, extAct, process, logger);
						}
					}
				}else{
					String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(activity);
					if(xslt != null && !xslt.isEmpty()){
						updateStylesheet(xslt, updatedVarNames, jsonObjects, activity, process, logger);
					}
				}

			}
		}else if(activity instanceof ExtensibleElement){
			// ForEach is the only ExtensibleElement given expression rewrites here; other
			// activities reaching this branch get only their transitions updated below. The
			// rewrite runs only when the final counter value has a body.
			if(activity instanceof ForEach){
				final ForEach foreach = (ForEach)activity;
				if(foreach.getFinalCounterValue() != null && foreach.getFinalCounterValue().getBody() != null){
					TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					if (editingDomain != null) {
						RecordingCommand command = new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {							
								// Only the first DesignExpression among the ForEach's
								// extensibility elements is processed; the break after it ends the
								// scan. For it, each schema entry whose key occurs in the text
								// rewrites both the design expression and the final counter value
								// through fixExpression.
								for (Object obj : foreach.getEExtensibilityElements()) {
									if(obj instanceof DesignExpression){
										DesignExpression d = (DesignExpression) obj;
										Expression exp = d.getExpression();
										for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
											// fixExpression may add a namespace declaration to the
											// process; calling it inside doExecute keeps that
											// change within the recorded command.
											if(exp != null && exp.getBody() != null && exp.getBody().toString().contains(entry.getKey())){
												String originalExp = exp.getBody().toString();
												String updatedExp = fixExpression(process, originalExp, entry);
												if(updatedExp != null){
													// The rewritten expression is stored as XPath 2.0
													// under the design expression's existing name.
													BWProcessBuilder.INSTANCE.setDesignExpression(foreach,d.getName(), updatedExp, "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
												}
											}
											// The final counter value is re-read for every entry,
											// so a rewrite made for one entry is what the next
											// entry's contains test sees.
											if(foreach.getFinalCounterValue() != null && foreach.getFinalCounterValue().getBody() != null &&
													foreach.getFinalCounterValue().getBody().toString().contains(entry.getKey())){
												String originalExp = foreach.getFinalCounterValue().getBody().toString();
												String updatedExp = fixExpression(process, originalExp, entry);
												if(updatedExp != null){
													BWProcessBuilder.INSTANCE.setFinalCounterValue(foreach, updatedExp, updatedExp);
												}
											}
										}
										break;
									}
								}
							}
						};
						editingDomain.getCommandStack().execute(command);
						WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
						if(wc != null && wc.isWorkingCopyDirty()){
							try {
								wc.save();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

		}else{
			// Remaining activities take their input from getActivityInput and are updated like the
			// other mappings.
			String xslt = BWProcessHelper.INSTANCE.getActivityInput(activity);
			if(xslt != null && !xslt.isEmpty()){
				updateStylesheet(xslt, updatedVarNames, jsonObjects, activity, process, logger);
			}
		}

		// Saving before the transitions step keeps input edits on disk even if the transition save
		// later fails.
		WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
		if(wc != null && wc.isWorkingCopyDirty()){
			try {
				wc.save();
			} catch (IOException e) {
				SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()});
			}
		}
		// Transition conditions are only touched when the activity has a Sources element.
		if (activity.getSources() != null) {
			updateTransitions(updatedVarNames, jsonObjects, process, activity, logger);
		}
	}


	/**
	 * Updates the source transition conditions.
	 * @param updatedVarNames the List of variable names
	 * @param jsonObjects the Map of String(schemaName) and JsonSchemaInfo instances
	 * @param process the Process instance
	 * @param activity the Activity instance
	 * @param logger
	 */
	private void updateTransitions(final List<String> updatedVarNames, final Map<String, JsonSchemaInfo> jsonObjects, 
			final Process process, final Activity activity, final ILogger logger) {


		// The project is resolved before building the command so the anonymous class can capture
		// it as a final local.
		final IProject project = BWProcessHelper.INSTANCE.getProjectFrom(process);

		TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if (editingDomain != null) {
			RecordingCommand command = new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					Sources sources = activity.getSources();
					for (Source source : sources.getChildren()) {
						Condition condition = source.getTransitionCondition();
						// Each outgoing link's condition is rewritten in place; currentExpression
						// is reassigned rather than reset, so changes from earlier variable and
						// entry matches carry into later ones.
						if (condition != null && condition.getBody() != null) {
							String currentExpression = condition.getBody().toString();
							for (String varEntry : updatedVarNames) {
								if (currentExpression.contains(varEntry)) {
									for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
										if (currentExpression.contains(entry.getKey())) {

											// Removal order matters: "/item/CHILDREN" goes before
											// the broader "/CHILDREN", and "/item/FIELDS" before
											// "/FIELDS". Example:
											// "$Var/item/CHILDREN/SEG/FIELDS/F1" becomes
											// "$Var/SEG/FIELDS/F1", then "$Var/SEG/F1".
											if (currentExpression.contains("/item/CHILDREN/")) {
												currentExpression = currentExpression.replace("/item/CHILDREN", "");
											}
											if (currentExpression.contains("EDI__DC")) {
												currentExpression = currentExpression.replace("EDI__DC", "IDOC/EDI_DC40");
											}
											if (currentExpression.contains("/CHILDREN/")) {
												currentExpression = currentExpression.replace("/CHILDREN", "");
											}
											if (currentExpression.contains("/item/FIELDS/")) {
												currentExpression = currentExpression.replace("/item/FIELDS", "");
											}
											if (currentExpression.contains("/FIELDS/")) {
												currentExpression = currentExpression.replace("/FIELDS", "");
											}
											if (currentExpression.contains("__")) {
												currentExpression = currentExpression.replace("__", "_");
											}

											SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project, entry.getValue().getSharedResourceName());
											String expectedNamespace = "http://www.tibco.com/xmlns/sap/" + sapConnection.getSapConnAlias() + "/" + entry.getValue().getNewSchemaName();
											// Here the prefix comes from the process element's
											// namespace declarations via
											// SchemaUpdateHelper.getPrefix; when it returns null
											// the condition is left unchanged for this entry.
											String expectedPrefix = SchemaUpdateHelper.getPrefix(process, process.getElement(), expectedNamespace, false);
											if(expectedPrefix != null){
												String updatedExpression = currentExpression;
												if(updatedExpression.contains("/item/FIELDS[")){
													updatedExpression = updatedExpression.replace("/item/FIELDS[", "[" + expectedPrefix + ":");
												}

												if(updatedExpression.contains("/FIELDS[")){
													updatedExpression = updatedExpression.replace("/FIELDS[", "[" + expectedPrefix + ":");
												}
												if(updatedExpression.contains("/")){
													String[] split = updatedExpression.split("/");
													String frm = null;
													for (int i = 1; i < split.length; i++) {
														// Unlike the mapper rewrite, steps still containing
														// "FIELDS" are kept without a prefix; other
														// unprefixed steps get one. Example with prefix
														// "ns1": "$Var/SEG/F1" becomes
														// "$Var/ns1:SEG/ns1:F1".
														if(!split[i].startsWith(expectedPrefix + ":")){
															if(!split[i].contains("FIELDS")){
																if(frm != null){
																	frm += expectedPrefix + ":" + split[i] + "/";
																}else{
																	frm =  expectedPrefix + ":" + split[i] + "/";
																}
															}else{
																frm = (frm != null ? frm : "") + split[i] + "/";
															}
														}else{
															if(frm != null){
																frm += split[i] + "/";
															}else{
																frm = split[i] + "/";
															}
														}
													}
													if(frm != null){
														updatedExpression = split[0] + "/" + frm.substring(0, frm.length()-1);
													}
												}
												// Both condition arguments receive the same
												// rewritten text.
												BWProcessBuilder.INSTANCE.setLinkCondition(source,updatedExpression, updatedExpression);
											}
										}
									}
								}
							}
						}
					}
				}
			};
			editingDomain.getCommandStack().execute(command);
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
			if(wc != null && wc.isWorkingCopyDirty()){
				try {
					wc.save();
				} catch (IOException exception) {
					SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] {exception.getMessage()});
				}
			}
		}
	}

	/**
	 * Gets the schemalocation value for the import
	 * @param process the Process instance
	 * @param namespace The namespace value for the import
	 * @param importType The importType value for the import
	 * @return
	 */
	static String getImportNamespaceLocation(final Process process, final String namespace, final String importType){
		@SuppressWarnings("unchecked")
		EList<Import> imports = process.getImports();
		// Returns the location of the first import whose namespace and import type both equal the
		// arguments; imports missing either attribute are skipped, and null is returned when none
		// match.
		for(Import imp : imports){
			String ns = imp.getNamespace();
			String type = imp.getImportType();
			if(ns != null && type != null){
				if(ns.equals(namespace) && type.equals(importType)){
					return imp.getLocation();
				}
			}
		}
		return null;
	}

	/**
	 * Updates the process level variables.
	 * @param process the BW Process instance
	 * @param jsonObjects the Map of String(schemaName) and JsonSchemaInfo instances for the process
	 * @param updatedVarNames
	 * @param project the IProject instance
	 * @param logger
	 */
	public void updateProcessVariables(final Process process, final Map<String, JsonSchemaInfo> jsonObjects,
			final List<String> updatedVarNames, final IProject project,  final LoggerWidget logger) {

		// Variables without an element declaration are skipped; for the rest, the entry whose key
		// equals the variable name supplies the schema data.
		List<Variable> variables = BWProcessHelper.INSTANCE.getVariables(process);
		for (Variable var : variables) {
			if (var.getElement() != null) {
				for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
					if (entry.getKey().equals(var.getName())) {

						final SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project, entry.getValue().getSharedResourceName());
						File sapsSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
						String expectedNamespace = null;

						// Function-module schemas build the namespace from the shared resource
						// name, other schemas from the connection alias; a missing local SAP
						// schema file is fetched first so the later steps can read it.
						if (entry.getValue().getRelativeSchemaPath().contains("functionModules")) {
							if(!sapsSchemaFile.exists()){
								SchemaUpdateHelper.fetchSAPRFCSchemas(project, logger, entry);
							}
							expectedNamespace = "http://www.tibco.com/xmlns/sap/" + entry.getValue().getSharedResourceName() + "/" + entry.getValue().getNewSchemaName();
						} else {
							if(!sapsSchemaFile.exists()){
								SchemaUpdateHelper.fetchSAPIDocSchema(project, entry, logger);
							}
							expectedNamespace = "http://www.tibco.com/xmlns/sap/" + sapConnection.getSapConnAlias() + "/" + entry.getValue().getNewSchemaName();
						}

						// The variable's schema file is found through the process import whose
						// namespace equals the element's target namespace and whose type is XML
						// Schema; only a location containing ".xsd" is followed.
						String location = getImportNamespaceLocation(process, var.getXSDElement().getTargetNamespace(), "http://www.w3.org/2001/XMLSchema");

						if(location != null && location.contains(".xsd")){
							URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
							if(process.eResource() != null){
								URI processURI = process.eResource().getURI();

								// Builds the process file's filesystem path: the project name is
								// cut from the end of the project location and the process's
								// platform path, without its leading slash, is appended. Example:
								// location "/ws/ProjA", name "ProjA" and process
								// "/ProjA/Processes/p.bwp" give "/ws/ProjA/Processes/p.bwp".
								String projectAbsolutePath = projectURI.toPlatformString(true);
								String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") +
								processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());

								File processFile = new File(processAbsolutePath);
								File parentFolder = new File(processFile.getParent());
								// The import location is resolved relative to the folder holding
								// the process file.
								File varSchemafile = new File(parentFolder, location);
								if(varSchemafile.exists()){
									String textContent = FileUtils.readFile(varSchemafile.getPath(),Charset.defaultCharset());

									// The file is rewritten only when its text mentions the entry
									// key or the schema root, so other schemas imported under the
									// same namespace are left alone.
									if(textContent.contains(entry.getKey()) || textContent.contains(entry.getValue().getSchemaRoot())){

										if(var.getXSDElement() != null && var.getXSDElement().getTypeDefinition() != null){
											String targetNamespace = var.getXSDElement().getTypeDefinition().getTargetNamespace();
											// Type namespaces containing "functionModules" or
											// "IDOCS" select the updateVarXSDFile branch that
											// replaces the whole schema with the SAP schema's
											// content; otherwise only element references are
											// redirected, as also for a variable without a type
											// definition.
											if(targetNamespace.contains("functionModules") || targetNamespace.contains("IDOCS")){
												updateVarXSDFile(project, process, var, varSchemafile, sapsSchemaFile, entry, true, logger, expectedNamespace);	
											}else{
												updateVarXSDFile(project, process, var, varSchemafile, sapsSchemaFile, entry, false, logger, expectedNamespace);
											}
										}else{
											updateVarXSDFile(project, process, var, varSchemafile, sapsSchemaFile, entry, false, logger, expectedNamespace);
										}

										// The file was written through java.io, so the workspace
										// resource is refreshed at depth zero, this file only, for
										// the workspace to see the new content.
										IWorkspace workspace = ResourcesPlugin.getWorkspace();
										IPath loc = Path.fromOSString(varSchemafile.getAbsolutePath());
										IFile ifile = workspace.getRoot().getFileForLocation(loc);
										try {
											ifile.refreshLocal(0, null);
										} catch (CoreException exception) {
											SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] {exception.getMessage()});
										}
										// Recording the name lets updateAllReferences rewrite this
										// variable's uses afterwards; updateVariableReference adds
										// names to the same list.
										updatedVarNames.add(var.getName());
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
	 * Updates the inline schemas and the element references of the process variables.
	 * @param process the BW Process instance
	 * @param jsonObjects the Map of String(schemaName) and JsonSchemaInfo instances
	 * @param project the IProject instance
	 * @param activities the List of Activity instances
	 * @param updatedVarNames
	 * @param logger
	 */
	public void updateVariableReference(final Process process, final Map<String, JsonSchemaInfo> jsonObjects,
			final IProject project, final List<Activity> activities, final List<String> updatedVarNames, final LoggerWidget logger) {

		// Works on the process's inline schemas from getBxTypes, called with false, rather than on
		// files; with no Types element nothing is done.
		List<Variable> variables = BWProcessHelper.INSTANCE.getVariables(process);
		for (Variable var : variables) {
			if (var.getElement() != null) {
				for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
					if (entry.getKey().equals(var.getName())) {
						Types types = BWProcessHelper.INSTANCE.getBxTypes(process, false);
						if (types != null) {
							List schemas = types.getSchemas();
							for (Object obj : schemas) {
								if (obj instanceof XSDSchema) {
									final XSDSchema schema = (XSDSchema) obj;
									if (schema.getContents() != null) {
										List<XSDSchemaContent> contents = schema.getContents();
										for (XSDSchemaContent c : contents) {
											if (c instanceof XSDElementDeclaration) {
												final XSDElementDeclaration elem = (XSDElementDeclaration) c;
												String name = elem.getElement().getAttribute("name");
												String type = elem.getElement().getAttribute("type");

												// The local part of the declared type is swapped for
												// the entry's schema root while the prefix stays.
												// Example: type "tns:ZOLD" with root "ZROOT" gives
												// "tns:ZROOT"; an unprefixed "ZOLD" gives "ZROOT".
												String typeName = type;
												if(type.contains(":")){
													final String[] arr = type.split(":");
													typeName = arr[1];
												}
												final String updatedType = type.replace(typeName, entry.getValue().getSchemaRoot());

												// The variable's element attribute is split as
												// "prefix:local"; the prefix is looked up in the
												// process namespace map to find the namespace the
												// variable points at now.
												String[] tempArr = var.getElement().getAttribute("element").split(":");
												final String elementName = tempArr[1];
												final String oldPrefix = tempArr[0];
												final INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
												String oldNamespace = null;
												for (Map.Entry<String, String> e : nsMap.entrySet()) {
													if (e.getKey().equals(oldPrefix)) {
														oldNamespace = e.getValue();
														break;
													}
												}
												// Only the declaration whose name equals the
												// variable's element local name is rewritten.
												if (elementName.equals(name)) {
													// The first xsd:include in the schema is replaced by
													// one pointing at the SAP schema relative to the
													// process file, e.g. process
													// "/ws/ProjA/Processes/p.bwp" and schema
													// "/ws/ProjA/Schemas/S.xsd" give "../Schemas/S.xsd".
													for (XSDSchemaContent c1 : contents) {
														if (c1 instanceof XSDInclude) {
															final XSDInclude xsdInclude = (XSDInclude) c1;
															URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
															URI processURI = process.eResource().getURI();

															String projectAbsolutePath = projectURI.toPlatformString(true);
															String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") +
															processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());

															URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
															URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
															final URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);

															TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
															if (editingDomain != null) {
																RecordingCommand command = new RecordingCommand(editingDomain) {
																	@Override
																	protected void doExecute() {
																		// The index is looked up inside the command, and
																		// removal plus insertion at that index keeps the new
																		// include in the old one's place.
																		int index = schema.getContents().indexOf(xsdInclude);
																		schema.getContents().remove(index);
																		XSDInclude newXSDInclude = XSDFactory.eINSTANCE.createXSDInclude();
																		newXSDInclude.setSchemaLocation(relativeURI.toString());
																		schema.getContents().add(index, newXSDInclude);
																	}
																};
																editingDomain.getCommandStack().execute(command);
															}
															break;
														}
													}
													// The process is saved after the include change and
													// again after the later commands, each save guarded
													// by the dirty check.
													WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
													if(wc != null && wc.isWorkingCopyDirty()){
														try {
															wc.save();
														} catch (IOException exception) {
															SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] {exception.getMessage()});
														}
													}
													TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
													final SAPConnection sapConnection = SchemaUpdateHelper
															.getSAPConnectionResource(project, entry.getValue().getSharedResourceName());
													final String expectedNamespace = "http://www.tibco.com/xmlns/sap/" + sapConnection.getSapConnAlias() + "/" + entry.getValue().getNewSchemaName();

													// Every schema prefix bound to the variable's old
													// namespace is rebound to the new SAP namespace,
													// each in its own command.
													Map<String, String> namespacesMap =  schema.getQNamePrefixToNamespaceMap();
													if(namespacesMap != null){
														for (final Map.Entry<String, String> e : namespacesMap.entrySet()) {
															final String currPrefix = e.getKey();
															String currNamespace = e.getValue();
															if (oldNamespace.equals(currNamespace)) {
																if (editingDomain != null) {
																	RecordingCommand command = new RecordingCommand(editingDomain) {
																		@Override
																		protected void doExecute() {
																			namespacesMap.put(currPrefix, expectedNamespace);
																		}
																	};
																	editingDomain.getCommandStack().execute(command);
																}
															}
														}
													}
													// Target namespace, element type and the stored
													// inline schema are updated in one command;
													// updateInlineSchema is called with index -1.
													if (editingDomain != null) {
														RecordingCommand command = new RecordingCommand(editingDomain) {
															@Override
															protected void doExecute() {
																schema.setTargetNamespace(expectedNamespace);
																elem.getElement().setAttribute("type", updatedType);
																BWProcessBuilder.INSTANCE.updateInlineSchema(types, schema, -1);
															}
														};
														editingDomain.getCommandStack().execute(command);
													}
													// The Types working copy is saved separately from
													// the process working copy.
													WorkingCopy wcSchema = WorkingCopyUtil.getWorkingCopyFor(types);
													if(wcSchema != null && wcSchema.isWorkingCopyDirty()){
														try {
															wcSchema.save();
														} catch (IOException exception) {
															SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] {exception.getMessage()});
														}
													}
													if(wc != null && wc.isWorkingCopyDirty()){
														try {
															wc.save();
														} catch (IOException exception) {
															SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] {exception.getMessage()});
														}
													}
													// The process namespace map gets a unique
													// "tns"-based prefix for the new namespace if none
													// is bound yet, and the variable is pointed at a
													// proxy declaration for
													// {expectedNamespace}elementName in the process
													// resource.
													if (editingDomain != null) {
														RecordingCommand command = new RecordingCommand(editingDomain) {
															@Override
															protected void doExecute() {
																if (!nsMap.containsValue(expectedNamespace)) {
																	String prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "tns");
																	nsMap.put(prefix, expectedNamespace);
																}
																QName qName = new QName(expectedNamespace, elementName);
																XSDElementDeclarationProxy proxyXSDElement = new XSDElementDeclarationProxy(process.eResource().getURI(), qName);
																if (proxyXSDElement != null) {
																	var.setXSDElement(proxyXSDElement);
																}
															}
														};
														editingDomain.getCommandStack().execute(command);
													}
													if(wc != null && wc.isWorkingCopyDirty()){
														try {
															wc.save();
														} catch (IOException exception) {
															SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] {exception.getMessage()});
														}
													}
													// The name is recorded for updateAllReferences, and
													// the break stops scanning this schema's
													// declarations after the first match.
													updatedVarNames.add(var.getName());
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

	/**
	 * Fixes the bpel expression.
	 * @param process the BPEL Process instance
	 * @param originalExp the original expression to be updated
	 * @param entry the old iSchemaName and JsonSchemaInfo Map object
	 * @return
	 */
	private String fixExpression(final Process process, final String originalExp,
			final Map.Entry<String, JsonSchemaInfo> entry) {
		// Starts from the input, so when the entry key is absent the original text is returned
		// unchanged.
		String updatedExp = originalExp;
		IProject project = BWProcessHelper.INSTANCE.getProjectFrom(process);
		SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project, entry.getValue().getSharedResourceName());
		String expectedNamespace = "http://www.tibco.com/xmlns/sap/" + sapConnection.getSapConnAlias() + "/" + entry.getValue().getNewSchemaName();
		String prefix = null;
		// The namespace is declared on the process under a unique "tns"-based prefix if missing;
		// otherwise the first prefix already bound to it is reused. Callers run this inside a
		// RecordingCommand, so the map change is recorded.
		INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
		if (!nsMap.containsValue(expectedNamespace)) {
			prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "tns");
			nsMap.put(prefix, expectedNamespace);
		} else {
			prefix = nsMap.getReverse(expectedNamespace).get(0);
		}

		if(originalExp.contains(entry.getKey())){
			//the expression would have single occurance of prefix;
			String oldPrefix = null;
			// The old prefix is taken from the first slash-separated step that contains the key
			// and a colon, e.g. "ns0" from the step "ns0:KEY" in "$Var/ns0:KEY/x".
			if(originalExp.contains("/")){
				String[] tempArray = originalExp.split("/");
				for(String tempString : tempArray){
					if(tempString.contains(entry.getKey())){
						if(tempString.contains(":")){
							String[] tempSplit = tempString.split(":");
							if(tempSplit.length > 0){
								oldPrefix = tempSplit[0];
								break;
							}
						}
					}
				}
			}
			// The lookbehind in the pattern limits matches to whole prefixes: with old prefix
			// "ns0" and new prefix "tns1", "ns0:A" becomes "tns1:A" but "xns0:A" is left alone.
			if(oldPrefix != null){
				// Every use of that prefix as a name prefix is replaced, not only the one in that step.
				updatedExp = originalExp.replaceAll("(?<![\\w.-])" + Pattern.quote(oldPrefix) + ":", Matcher.quoteReplacement(prefix + ":"));
			}
			if(updatedExp != null){
				// Removals run from the most specific forms down. Example with prefix "tns1":
				// "$Var/item[FIELDS/MATNR = 1]" becomes "$Var[tns1:MATNR = 1]", and
				// "$Var/item/FIELDS/MATNR" loses "item/FIELDS/" to give "$Var/MATNR".
				if(updatedExp.contains("/item[FIELDS/")){
					updatedExp = updatedExp.replace("/item[FIELDS/", "[" + prefix + ":");
				}
				if(updatedExp.contains("/item/FIELDS/")){
					updatedExp = updatedExp.replace("item/FIELDS/", "");
				}
				if(updatedExp.contains("/item/CHILDREN/")){
					updatedExp = updatedExp.replace("item/CHILDREN/", "");
				}
				if(updatedExp.contains("EDI__DD")){
					updatedExp = updatedExp.replace("EDI__DD", "EDI_DD40");
				}
				if(updatedExp.contains("/CHILDREN")){
					updatedExp = updatedExp.replace("/CHILDREN", "");
				}
				// Indexed forms are found by pattern: the first "item[n]/FIELDS/" match is
				// removed, and String.replace drops every identical occurrence of that text while
				// other indices stay. Example: "$Var/item[2]/FIELDS/MATNR" becomes "$Var/MATNR".
				Pattern pattern = Pattern.compile("(item\\[[\\d]*\\]\\/FIELDS\\/)");
				Matcher matcher = pattern.matcher(updatedExp);
				if(matcher.find()){
					String stringToReplace = matcher.group(1);
					updatedExp = updatedExp.replace(stringToReplace, "");
				}

				pattern = Pattern.compile("(item\\[[\\d]*\\]\\/CHILDREN\\/)");
				matcher = pattern.matcher(updatedExp);
				if(matcher.find()){
					String stringToReplace = matcher.group(1);
					updatedExp = updatedExp.replace(stringToReplace, "");
				}
				// Any remaining "/item" and "FIELDS/" text is removed before prefixes are added.
				if(updatedExp.contains("/item")){
					updatedExp = updatedExp.replace("/item", "");
				}
				if(updatedExp.contains("FIELDS/")){
					updatedExp = updatedExp.replace("FIELDS/", "");
				}
				
				// As in the mapper rewrite, step 0 stays unprefixed and every later step lacking
				// "prefix:" gets it; "$Var/MATNR" with "tns1" ends as "$Var/tns1:MATNR".
				if(updatedExp.contains("/")){
					String[] split = updatedExp.split("/");
					String frm = null;
					for (int i = 1; i < split.length; i++) {
						if(!split[i].startsWith(prefix + ":")){
							if(frm != null){
								frm += prefix + ":" + split[i] + "/";
							}else{
								frm = prefix + ":" + split[i] + "/";
							}
						}else{
							if(frm != null){
								frm += split[i] + "/";
							}else{
								frm = split[i] + "/";
							}
						}
					}
					if(frm != null){
						updatedExp = split[0] + "/" + frm.substring(0, frm.length()-1);
					}
				}
				return updatedExp;
			}
		}
		return updatedExp;
	}

	/**
	 * Updates the xsd file of a BW Process variable.
	 * @param project the IProject instance
	 * @param process the BW Process instance
	 * @param var the BW Variable instance to be updated
	 * @param varSchemafile the BW Variable xsd file
	 * @param sapsSchemaFile the Schema file of SAP's adapter
	 * @param entry the old iSchemaName and JsonSchemaInfo Map object
	 * @param isInline the flag to determine the schema is inline or not
	 * @param logger
	 * @param expectedNamespace the new namespace for the BW Variable
	 */
	private void updateVarXSDFile(final IProject project, final Process process, final Variable var, final File varSchemafile,
			final File sapsSchemaFile, final Map.Entry<String, JsonSchemaInfo> entry, final boolean isInline, final LoggerWidget logger, final String expectedNamespace) {

		// The file edit runs inside a RecordingCommand; nothing happens without an editing domain,
		// and a parse or I/O error is logged and leaves the file unwritten.
		TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if (editingDomain != null) {
			RecordingCommand command = new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					// relativeURI is the SAP schema path relative to the variable's schema file,
					// used as the schemaLocation of a new import.
					URI baseURI = URI.createPlatformResourceURI(varSchemafile.getAbsolutePath(),true);
					URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(),true);
					URI relativeURI = schemaURI.deresolve(baseURI,true,true,false);

					DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
					DocumentBuilder docBuilder;
					try {
						// do not resolve external entities or DTDs of the parsed schema files
						fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
						fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						fact.setExpandEntityReferences(false);
						docBuilder = fact.newDocumentBuilder();

						Document fileDoc;
						fileDoc = docBuilder.parse(varSchemafile);
						// firstChild is captured before any edit; it is the insertion point for a
						// new xsd:import in the non-inline branch.
						fileDoc.getDocumentElement().normalize();
						Element root = fileDoc.getDocumentElement();
						Node firstChild = root.getFirstChild();

						// Inline case: the file is rebuilt as a new xsd:schema root holding the
						// SAP schema's children, keeping only the old file's targetNamespace.
						if(isInline){
							Document schemaFileDoc = docBuilder.parse(sapsSchemaFile);
							Node schemaNode = fileDoc.importNode(schemaFileDoc.getDocumentElement(), true);
							// targetNamespace is read from the document's schema element.
							Node firstChildNode = root;
							NamedNodeMap attributeMap = firstChildNode.getAttributes();
							// The targetNamespace attribute node is read from the old root before
							// the document's children are removed; its value is reused for both
							// tns and targetNamespace on the new root.
							Node nsNode = attributeMap.getNamedItem("targetNamespace");

							NodeList childNodes = fileDoc.getChildNodes();
							// Children are removed from the last index down, so each removal does
							// not shift the indexes still to visit.
							for(int i = childNodes.getLength() - 1; i >= 0; i--){
								Node node = childNodes.item(i);
								fileDoc.removeChild(node);
							}
							Element rootElem = fileDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:schema");
							rootElem.setAttribute("elementFormDefault", "unqualified");

							//create xmlns:tns = targetns attribute
							rootElem.setAttribute("xmlns:tns", nsNode.getNodeValue());

							// ns1 is bound to the new SAP namespace and r3 to a fixed namespace
							// literal, alongside tns for the kept target namespace.
							rootElem.setAttribute("xmlns:ns1", expectedNamespace);
							rootElem.setAttribute("xmlns:r3", "http://www.tibco.com/xmlns/sapscalar/2015/05");

							//create targetnamespace attribute
							rootElem.setAttribute("targetNamespace", nsNode.getNodeValue());

							fileDoc.appendChild(rootElem);
							// Every child of the imported SAP schema root is copied except nodes
							// named exactly "xsd:import"; imports written with another prefix are
							// copied too.
							for(int i = 0; i < schemaNode.getChildNodes().getLength(); i++){
								Node node = schemaNode.getChildNodes().item(i);
								if(!node.getNodeName().equals("xsd:import")){
									rootElem.appendChild(fileDoc.importNode(node, true));
								}
							}
						}else{

							// Non-inline case: a prefix already bound to the new namespace is
							// reused; otherwise, if no matching import exists, a unique
							// "xmlns:ns..." attribute is declared on the root and an xsd:import
							// with the relative location is inserted before the first child.
							String expectedPrefix = SchemaUpdateHelper.getPrefix(process, root, expectedNamespace, true);
							if(expectedPrefix == null){

								boolean isPresent = SchemaUpdateHelper.checkIfImportExists(root, expectedNamespace, relativeURI.toString()); 
								if(!isPresent){
									Map<String, String> nsMap = SchemaUpdateHelper.getPrefixNamespaceMap(root);
									if(nsMap != null){
										String namespacePrefix = SchemaUpdateHelper.generateUniquePrefix(nsMap, "xmlns:ns");
										root.setAttributeNS("http://www.w3.org/2000/xmlns/", namespacePrefix, expectedNamespace);
										// The prefix is read back from the root by namespace,
										// giving the bare prefix rather than the generated
										// attribute name.
										expectedPrefix = root.lookupPrefix(expectedNamespace);

										XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", fileDoc, null);
										Element importElem = elemBld.createElement("import");
										importElem.setAttribute("namespace", expectedNamespace);
										importElem.setAttribute("schemaLocation", relativeURI.toString());
										if(firstChild != null){
											root.insertBefore(importElem, firstChild);
										}
									}
								}
							}

							// Element references below the root are redirected to
							// "prefix:schemaRoot", e.g. "ns2:ZROOT".
							String newValue = expectedPrefix + ":" + entry.getValue().getSchemaRoot();
							replaceFormulaInXsd(root, entry.getValue().getOldSchemaName(), newValue);
						}
						// The DOM is written back to the same file in both branches.
						SchemaUpdateHelper.writeToFile(fileDoc, varSchemafile, logger);
					} catch (ParserConfigurationException exception) {
						SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] {exception.getMessage()});
					} catch (SAXException exception) {
						SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] {exception.getMessage()});
					} catch (IOException exception) {
						SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] {exception.getMessage()});
					}
				}
			};
			editingDomain.getCommandStack().execute(command);
		}
	}

	/**
	 * Replaces the element references in the xsd with the new value.
	 * @param root the XSD DOM Node
	 * @param oldValue the old value
	 * @param newValue the new value for reference path
	 */
	private void replaceFormulaInXsd(final Node root, final String oldValue, final String newValue){
		// Recursively visits every descendant of root. Each node named exactly "xsd:element" whose
		// ref value contains a colon gets ref set to newValue. Example: ref="ns0:OLD" becomes
		// "ns2:ZROOT"; an unprefixed ref="OLD" is kept, and an element written as "xs:element" is
		// not changed.
		NodeList nodes = root.getChildNodes();
		for(int i = 0; i < nodes.getLength(); i++){
			final Node node = nodes.item(i);
			if (node.getAttributes() != null) {
				final NamedNodeMap nodeMap = node.getAttributes();
				if (nodeMap.getNamedItem("ref") != null) {
					Node ref = nodeMap.getNamedItem("ref");
					String value = ref.getTextContent();
					if (value.contains(":")) {
						String[] splitString = value.split(":");
						String s = splitString[1];
						if (node.getNodeName().equals("xsd:element")) {
							Element elem = (Element) node;
							elem.setAttribute("ref", newValue);
						}
					}
				}
			}
			// Children are visited after the node itself, so references nested inside complex
			// types and sequences are reached too.
			if(node.hasChildNodes()){
				replaceFormulaInXsd(node,oldValue, newValue);
			}
		}
	}
}
