/*
 * Rewrites a migrated BPEL process so that variables, inline schemas and XPath/XSLT mappings refer
 * to new schemas described by JsonSchemaInfo entries, whose map keys are matched against variable
 * names. updateProcessVariables rewrites variable schema files on disk, and
 * updateVariableReference retargets inline schema includes, namespaces and variable element
 * references; both append each handled variable name to the caller's updatedVarNames list.
 * updateAllReferences then visits activities, rewriting input stylesheets, ForEach expressions and
 * transition conditions, and its stylesheet and transition edits only apply to names already in
 * that list. Model edits run as RecordingCommands on the shared XpdResourcesPlugin editing domain,
 * and dirty working copies are saved after them.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.utils.XSDElementDeclarationProxy;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.UpdateSchemaLoggerConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.XSDConstants;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xml.xmodel.INamespaceResolver;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.ChooseBinding;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.ForEachGroupBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.ParentNamespaceResolver;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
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
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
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
 * The class holds no fields, so all state travels through the parameters, chiefly the shared
 * updatedVarNames list and the jsonObjects map.
 */
@SuppressWarnings("restriction")
public class VariableUpdater implements XSDConstants,RefactoringConstants,UpdateSchemaLoggerConstants{

	/**
	 * Handles activities in list order: each goes through performOperation, and then the process
	 * working copy is saved if it is still dirty. A failed save is logged and the loop goes on
	 * with the next activity.
	 */
	public void updateAllReferences(IProject iProject, Process process, List<Activity> activities, List<String> updatedVarNames, Map<String, JsonSchemaInfo> jsonObjects, ILogger logger) {
		SchemaUpdateHelper.logMsg(logger,"INFO","postmigration.varupdatingReferences.message",null);
		for(final Activity activity : activities){
			performOperation(process,activity,updatedVarNames,jsonObjects,logger);
			// Saving per activity means earlier activities' edits are already written if a later
			// activity throws an unchecked exception.
			final WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
			if(wc!=null && wc.isWorkingCopyDirty()){
				try {
					wc.save();
				} catch (IOException e) {
					SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception",new Object[]{e.getMessage()});
				}
			}
		}	
	}

	/**
	 * Walks a binding tree depth first. A binding whose formula contains varEntry is rewritten by
	 * editString, and then its descendants get their double underscores collapsed in names and
	 * formulas. Separately, any ElementBinding whose local name equals the entry key is renamed to
	 * the schema root, keeping its namespace URI, whether or not a formula matched. Recursion
	 * stops at leaves.
	 */
	private void replaceFormula(Activity activity, final StylesheetBinding stylesheetBinding, Binding binding, Map.Entry<String, JsonSchemaInfo> entry , String varEntry) {
		if(binding.hasFormula()){
			String formula = binding.getFormula();
			// This is a plain substring test, so a varEntry of Order also matches a formula that
			// mentions OrderLine.
			if(formula.contains(varEntry)){

				String updatedFormula = editString(formula,entry,stylesheetBinding);
				binding.setFormula(updatedFormula);
				// The cleanup runs only when this binding has children, and it touches the
				// descendants, not the binding just rewritten.
				if(binding.hasChildren()){
					replaceDoubleUnderscoreInName(binding);
					replaceDoubleUnderscoreInFormula(binding);
				}
			}
		}
		if(binding instanceof ElementBinding){
			final ElementBinding elem = (ElementBinding) binding;
			// Example: key Order and schema root OrderRoot turn an element binding named {ns}Order
			// into {ns}OrderRoot.
			if(elem.getName().getLocalName().equals(entry.getKey()))
				elem.setLiteralName(MyExpandedName.makeName(elem.getName().getNamespaceURI(), entry.getValue().getSchemaRoot()));
		}
		if(binding.hasChildren()){
			// Every child is visited, including those under bindings whose own formula did not
			// match.
			for(Binding child : binding.getChildArrayCopy()){
				replaceFormula(activity,stylesheetBinding,child,entry,varEntry);
			}
		}else return;
	}

	/**
	 * Parses the XSLT text into a binding tree, rewrites it inside one recording command, and
	 * writes it back to the activity only when its text changed. The tree is edited in memory, and
	 * only the final setInputDataBinding call touches the process model. With no editing domain
	 * nothing happens. Afterwards the activity's working copy is saved if dirty, and save failures
	 * are logged.
	 */
	private void updateStylesheet(String xslt, List<String> updatedVarNames,Map<String, JsonSchemaInfo> jsonObjects, Activity activity,Process process,ILogger logger) {
		final StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
		// The clone is a snapshot taken before any edit. Comparing its toString with the edited
		// tree's decides whether anything is written back, so untouched activities are not marked
		// dirty.
		final Object originalStylesheetBinding = stylesheetBinding.clone();
		TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if ( editingDomain != null ){
			final RecordingCommand command = new RecordingCommand(editingDomain){
				@Override
				protected void doExecute() {
					for(final String varEntry : updatedVarNames){
						// Matching uses the raw XSLT text with a leading $, the way an XSLT
						// variable reference is written: a varEntry of Order needs "$Order"
						// somewhere in the stylesheet.
						if(xslt.contains("$"+varEntry)){
							final ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
							// Every entry is applied for every matching variable name, so several
							// entries can rewrite the same template one after another.
							for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()){
								for(final Binding binding : bindings){
									// Only top-level TemplateBinding children are walked; other
									// top-level bindings keep their formulas.
									if(binding instanceof TemplateBinding)
										replaceFormula(activity,stylesheetBinding,binding,entry,varEntry);
								}
							}
						}
					}
					// The instanceof order picks the setter overload: ActivityExtension is tested
					// first, then ExtActivity, then any other ExtensibleElement. Each branch
					// passes the same rendered stylesheet for both text arguments.
					if(activity instanceof ActivityExtension){
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding((ActivityExtension)activity, stylesheetBinding.toString(), stylesheetBinding.toString());
						}
					}else if(activity instanceof ExtActivity){
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity)activity, stylesheetBinding.toString(), stylesheetBinding.toString());
						}
					}else if(activity instanceof ExtensibleElement){
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding(activity, stylesheetBinding.toString(), new String[]{stylesheetBinding.toString()});
						}
					}
				}
			};
			// The command's doExecute runs within this call, so the rewritten stylesheet is in the
			// model by the time the working copy is checked.
			editingDomain.getCommandStack().execute(command);
			// The working copy here is looked up from the activity, not from the process.
			final WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(activity);
			if(wc!=null && wc.isWorkingCopyDirty()){
				try {
					wc.save();
				} catch (IOException e) {
					SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception",new Object[]{e.getMessage()});
				}
			}
		}
	}
	
	/**
	 * Picks, by activity type, where the activity keeps its rewritable text, updates that text,
	 * saves the process working copy, and finally rewrites the outgoing transition conditions.
	 * ActivityExtension inputs, ExtActivity inputs and the default input go through
	 * updateStylesheet. A ForEach has its design expression and final counter value rewritten for
	 * each entry key they contain. Empty or null input text skips the stylesheet step but not the
	 * save or the transitions.
	 */
	private void performOperation(final Process process,final Activity activity, List<String> updatedVarNames, final Map<String, JsonSchemaInfo> jsonObjects, ILogger logger) {		
		if(activity instanceof ActivityExtension){
			ActivityExtension actExtension = (ActivityExtension)activity;
			if(actExtension.getInputDataBinding()!=null){
				String xslt = actExtension.getInputDataBinding().getText();
				if(xslt!=null && !xslt.isEmpty())
					updateStylesheet(xslt,updatedVarNames,jsonObjects,activity,process,logger);
				}
		}else if(activity instanceof ExtActivity){
			// For an ExtActivity the activity model decides the target; a null model means no
			// input update.
			final EObject object = ModelHelper.INSTANCE.getActivityModel(activity);			
			if(object!=null){
				if(object instanceof CallProcess){
					CallProcess callProcess = (CallProcess) object;
					// For a CallProcess, the input binding is read from, and written back to, its
					// container. The cast fails with ClassCastException if that container is not
					// an ExtActivity.
					final ExtActivity extAct = (ExtActivity)callProcess.eContainer();
					if(extAct.getInputBindings()!=null){
						String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
						if(xslt!=null && !xslt.isEmpty())
							updateStylesheet(xslt,updatedVarNames,jsonObjects,extAct,process,logger);
					}
				}else {
					String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(activity);
					if(xslt!=null && !xslt.isEmpty())
						updateStylesheet(xslt,updatedVarNames,jsonObjects,activity,process,logger);
				}
			}
			
		}else if(activity instanceof ExtensibleElement){
			// Among ExtensibleElement activities only a ForEach is handled. The last else branch
			// covers activities outside all three tested types.
			if(activity instanceof ForEach){

				final ForEach foreach = (ForEach) activity;
				// A ForEach with no final counter value body is skipped entirely, even if its
				// design expression mentions an entry key.
				if(foreach.getFinalCounterValue()!=null && foreach.getFinalCounterValue().getBody()!=null){
					final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();					
					if ( editingDomain != null ){
						final RecordingCommand command = new RecordingCommand(editingDomain){
							@Override
							protected void doExecute() {
								// Only the first DesignExpression among the extensibility elements
								// is handled; the break below ends the scan after it.
								for(Object obj : foreach.getEExtensibilityElements()){
									if(obj instanceof DesignExpression ){
										DesignExpression d = (DesignExpression)obj;
										Expression exp = d.getExpression();
										for (final java.util.Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
											// Each entry key found in the design expression body
											// triggers a rewrite, which is stored under the same
											// name with the XPath 2.0 expression language.
											if(exp!=null && exp.getBody()!=null && exp.getBody().toString().contains(entry.getKey())){
												String originalExp = exp.getBody().toString();
												final String updatedExp = fixExpression(process,originalExp,entry);
												if(updatedExp!=null)
													BWProcessBuilder.INSTANCE.setDesignExpression(foreach, d.getName(), updatedExp,"urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
											}
											// The final counter value is read again from the
											// ForEach for each entry, so one entry's rewrite is
											// the input for the next.
											if(foreach.getFinalCounterValue()!=null && foreach.getFinalCounterValue().getBody()!=null && foreach.getFinalCounterValue().getBody().toString().contains(entry.getKey())){
												String originalExp = foreach.getFinalCounterValue().getBody().toString();
												final String updatedExp = fixExpression(process,originalExp,entry);
												if(updatedExp!=null)
													BWProcessBuilder.INSTANCE.setFinalCounterValue(foreach, updatedExp, updatedExp);
											}
										}
										break;
									}
								}
							}
						};
						editingDomain.getCommandStack().execute(command);
						final WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
						if(wc!=null && wc.isWorkingCopyDirty()){
							try {
								wc.save();
							} catch (IOException e) {
								// On this path a save failure goes to standard error, not to the
								// logger.
								e.printStackTrace();
							}
						}
					}
				}
			}			
		}else{
			// This is the default branch, for activities of none of the tested types.
			String xslt = BWProcessHelper.INSTANCE.getActivityInput(activity);
			if(xslt!=null && !xslt.isEmpty())
				updateStylesheet(xslt,updatedVarNames,jsonObjects,activity,process,logger);
		}
		
		// Stylesheet or expression edits are saved before transitions change, so a failure in the
		// transition step leaves them written.
		final WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
		if(wc!=null && wc.isWorkingCopyDirty()){
			try {
				wc.save();
			} catch (IOException e) {
				SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception",new Object[]{e.getMessage()});
			}
		}
		
		// Only activities with a sources element have transitions to rewrite.
		if(activity.getSources()!=null)
			updateTransitions(updatedVarNames,jsonObjects,process,activity,logger);		
	}		
	
	/**
	 * Rewrites the transition condition on each outgoing link of the activity. A condition is
	 * edited for every updated variable name it contains and every entry key it then contains, and
	 * the link condition is set after each edit. The working text carries over between names and
	 * entries, so rewrites accumulate; once a key has been replaced by its schema root, later
	 * checks for that key may no longer match. Everything runs in one recording command, and the
	 * process working copy is saved afterwards.
	 */
	private void updateTransitions(List<String> updatedVarNames, final Map<String, JsonSchemaInfo> jsonObjects, final Process process, final Activity activity, ILogger logger) {
		final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if ( editingDomain != null ){
			final RecordingCommand command = new RecordingCommand(editingDomain){
				@Override
				protected void doExecute() {
					Sources sources = activity.getSources();
					for(Source source : sources.getChildren()){
						Condition condition = source.getTransitionCondition();
						if(condition!=null && condition.getBody()!=null){
							String currentExpression = condition.getBody().toString();
							for(String varEntry : updatedVarNames){
								if(currentExpression.contains(varEntry)){
									for (java.util.Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
										if(currentExpression.contains(entry.getKey())){
											currentExpression = editTransitionString(currentExpression,entry);
											// The same expression is passed for both text
											// arguments.
											BWProcessBuilder.INSTANCE.setLinkCondition(source, currentExpression, currentExpression);
										}
									}
								}
							}
						}
					}
				}
			};
			editingDomain.getCommandStack().execute(command);
			final WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
			if(wc!=null && wc.isWorkingCopyDirty()){
				try {
					wc.save();
				} catch (IOException e) {
					SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception",new Object[]{e.getMessage()});
				}
			}
		}		
	}

	/**
	 * Rewrites an XPath transition condition step by step. The text is split on slashes. Steps
	 * containing "__caret" or "caret_reply_caret" are removed together with the following slash, a
	 * step containing OutgoingBizDoc becomes body/ plus the schema root, and a step with the old
	 * schema name followed by "_caret_" keeps only what follows its last "_caret_". Then the entry
	 * key becomes the schema root everywhere, and double underscores collapse. Each replace acts
	 * on every occurrence of the step text, not just on its position.
	 */
	private String editTransitionString(String stringToEdit, java.util.Map.Entry<String, JsonSchemaInfo> entry) {
		String updatedFormula = stringToEdit;

		// A condition without any slash only gets the key and underscore replacements below.
		if(updatedFormula.contains("/")){
			String[] tempArray = updatedFormula.split("/");
			for(String tempString : tempArray){
				// Removal matches the step followed by a slash, so a last step that carries these
				// markers stays in place.
				if(tempString.contains("__caret") || tempString.contains("caret_reply_caret")){
					updatedFormula = updatedFormula.replace(tempString+"/", "");
				}else if(tempString.contains("OutgoingBizDoc")){
					updatedFormula = updatedFormula.replace(tempString, "body/"+entry.getValue().getSchemaRoot());
				}else if(tempString.contains(entry.getValue().getOldSchemaName()+"_caret_")){
					// Example: old schema name Old and step ns:Old_caret_Item__Id give Item_Id, so
					// "$Order/ns:Old_caret_Item__Id/x" becomes "$Order/Item_Id/x"; the prefix goes
					// with the replaced step.
					String replacemetString = tempString.substring(tempString.lastIndexOf("_caret_")+"_caret_".length());
					replacemetString = replacemetString.replace("__", "_");
					updatedFormula = updatedFormula.replace(tempString, replacemetString);
				}
			}
		}		
		// Continuing the example with key Order and root OrderRoot gives "$OrderRoot/Item_Id/x".
		// The replacement is textual, so any other word containing the key changes as well.
		updatedFormula = updatedFormula.replace(entry.getKey(), entry.getValue().getSchemaRoot());
		updatedFormula = updatedFormula.replace("__", "_");
		return updatedFormula;
	}

	/**
	 * Returns the location of the first import whose namespace and import type both equal the
	 * arguments, or null when none matches. Imports missing either value are skipped.
	 */
	static String getImportNamespaceLocation( org.eclipse.bpel.model.Process process, String namespace, String importType )
    {
		final EList<Import> imports = process.getImports();
		for ( final Iterator i = imports.iterator(); i.hasNext(); )
		{
			final Import imp = (Import)i.next();
			final String ns = imp.getNamespace();
			final String type = imp.getImportType();
			if ( ns != null && type != null && ns.equals( namespace ) && type.equals( importType ) )
				return imp.getLocation();
		}

		return null;
    }
	
	/**
	 * Rewrites the on-disk schema file behind each element-typed variable whose name is an entry
	 * key. The expected namespace comes from the entry's new schema file, with a fixed fallback
	 * built from the new schema name. The variable's file is found through the process import for
	 * its element namespace and is resolved against the folder that holds the process file. A file
	 * that exists and mentions the key or the schema root is rewritten and refreshed in the
	 * workspace, and its variable name is appended to updatedVarNames.
	 */
	public void updateProcessVariables(final Process process, final Map<String, JsonSchemaInfo> jsonObjects, List<String> updatedVarNames, final IProject project, final LoggerWidget logger) {
		List<Variable> variables = BWProcessHelper.INSTANCE.getVariables(process);
		for(Variable var : variables){
			if(var.getElement()!=null){
				for (final java.util.Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
					if(entry.getKey().equals(var.getName())){
						File pfSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
						// The namespace is read from the new schema file, which is what the
						// varSchemafile parameter of the called method receives here.
						String expectedNamespace = getExpectedNameSpaceFromXSDFile(pfSchemaFile,entry,logger);
						if(expectedNamespace==null)
							expectedNamespace = "http://www.vendor.example/xmlns/drarirex/"+entry.getValue().getNewSchemaName();
						// Only an import typed as XML Schema that matches the element's target
						// namespace gives the location; without one, the variable is skipped.
						String location = getImportNamespaceLocation(process,var.getXSDElement().getTargetNamespace(),"http://www.w3.org/2001/XMLSchema");//get the location of the variable file (of xsd type)
						// A location that does not name an .xsd file is skipped.
						if(location!=null && location.contains(".xsd")){
							final URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(),true);
							final Resource eResource = process.eResource();
							if(eResource!=null){
								final URI processURI = eResource.getURI();							
								final String projectAbsolutePath = projectURI.toPlatformString(true);
								// Turns workspace paths into a file-system path. Example: project
								// location "/ws/MyProj" and process "/MyProj/Processes/p.bwp" give
								// "/ws/" plus "MyProj/Processes/p.bwp". Only a trailing project name
								// is dropped from the location.
								final String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "")+processURI.toPlatformString(true).substring(1,processURI.toPlatformString(true).length());
								// The location is relative to the folder containing the process
								// file: location ../Schemas/Order.xsd seen from
								// /ws/MyProj/Processes resolves to
								// /ws/MyProj/Processes/../Schemas/Order.xsd.
								final File processFile = new File(processAbsolutePath);
								final File parentFolder = new File(processFile.getParent());
								final File varSchemafile = new File(parentFolder,location);//var schema file
								if(varSchemafile.exists()){ 
									// The whole file is read with the platform default charset,
									// and the checks for the key and the schema root are plain
									// substring tests on its text.
									String textContent = FileUtils.readFile(varSchemafile.getPath(), Charset.defaultCharset());
									if(textContent.contains(entry.getKey()) || textContent.contains(entry.getValue().getSchemaRoot())){
										if(var.getXSDElement()!=null && var.getXSDElement().getTypeDefinition()!=null){
											String targetNamespace = var.getXSDElement().getTypeDefinition().getTargetNamespace();
											// The file is rebuilt from the new schema only when
											// the type's target namespace contains
											// "ae/DrariRex". Otherwise it is reparsed and
											// written back with the same structure.
											if(targetNamespace.contains("ae/DrariRex")){
												updateVarXSDFile(project,process,var,varSchemafile,pfSchemaFile,entry,true,logger,expectedNamespace);
											}else updateVarXSDFile(project,process,var,varSchemafile,pfSchemaFile,entry,false,logger,expectedNamespace);
										}else updateVarXSDFile(project,process,var,varSchemafile,pfSchemaFile,entry,false,logger,expectedNamespace);

										// The file was written directly, so the workspace copy is
										// refreshed to pick up the change; a CoreException from
										// the refresh is ignored.
										IWorkspace workspace = ResourcesPlugin.getWorkspace();
										IPath loc = Path.fromOSString(varSchemafile.getAbsolutePath());
										IFile ifile = workspace.getRoot().getFileForLocation(loc);
										try {
											ifile.refreshLocal(IResource.DEPTH_ZERO, null);
										} catch (CoreException exp) {
										}	
										// The name is added even when the rewrite logged an error,
										// because updateVarXSDFile catches its own exceptions.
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
	 * Rewrites a variable schema file through DOM inside a recording command. With isInline set,
	 * the file's whole content is replaced by a new XML Schema root. That root keeps the old
	 * targetNamespace, both as tns and as targetNamespace, binds ns1 to expectedNamespace, copies
	 * the new schema's prefix declarations, and deep-copies all children of the new schema's root.
	 * Otherwise the parsed file is normalized and written back as is. Parser configuration, SAX,
	 * IO and IllegalStateException failures are logged, and the command then completes normally.
	 */
	private void updateVarXSDFile(final IProject project, final Process process, final Variable var, final File varSchemafile, final File sapsSchemaFile, 
			final java.util.Map.Entry<String, JsonSchemaInfo> entry, final boolean isInline, final LoggerWidget logger, final String expectedNamespace){
		TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if ( editingDomain != null ){
			final RecordingCommand command = new RecordingCommand(editingDomain){
				@Override
				protected void doExecute() { 
					URI baseURI = URI.createPlatformResourceURI(varSchemafile.getAbsolutePath(),true);
					URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(),true);
					schemaURI.deresolve(baseURI,true,true,false);
					DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
					DocumentBuilder docBuilder;
					try {
						// keep external entities and DTDs from being loaded while parsing
						fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
						fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						docBuilder = fact.newDocumentBuilder();
						// Parsing the existing file is needed in both modes: the inline mode reads
						// its old targetNamespace, and the other mode rewrites it.
						Document fileDoc = docBuilder.parse(varSchemafile);
						fileDoc.getDocumentElement().normalize();
						Element root = fileDoc.getDocumentElement();
						root.getFirstChild();
						if(isInline){
							Document schemaFileDoc = docBuilder.parse(sapsSchemaFile);
							// importNode gives a deep copy owned by fileDoc, since DOM refuses to
							// append nodes that belong to another document.
							Node schemaNode = fileDoc.importNode(schemaFileDoc.getDocumentElement(),true);
							// The old targetNamespace is read from the schema element before the
							// document is emptied below.
							Node firstChildNode = fileDoc.getDocumentElement();
							NamedNodeMap attributeMap = firstChildNode.getAttributes();
							Node nsNode = attributeMap.getNamedItem("targetNamespace");
							NodeList childNodes = fileDoc.getChildNodes();
							// Children are removed from last to first because the NodeList is live
							// and shrinks on each removal, so a forward loop would skip nodes.
							// This leaves fileDoc with no nodes at all, including any
							// document-level comments.
							for(int i=childNodes.getLength()-1;i>=0;i--){
								Node node = childNodes.item(i);
								fileDoc.removeChild(node);
							}
							// The new root sits in the XML Schema namespace under the unprefixed
							// name schema.
							Element rootElem = fileDoc.createElementNS("http://www.w3.org/2001/XMLSchema","schema");
							rootElem.setAttribute("elementFormDefault", "unqualified");
							// tns and targetNamespace are only set when the old file's root had a
							// targetNamespace; ns1 is always bound to the expected namespace.
							if(nsNode!=null){
								rootElem.setAttribute("xmlns:tns", nsNode.getNodeValue());
							}
							rootElem.setAttribute("xmlns:ns1", expectedNamespace);
							if(nsNode!=null){
								rootElem.setAttribute("targetNamespace", nsNode.getNodeValue());
							}
							NamedNodeMap schemaAttributes = schemaNode.getAttributes();
							// Copies each xmlns:prefix declaration from the new schema's root that
							// the new root does not already carry, so the tns and ns1 set above
							// win. Example: a new schema declaring xmlns:ns1="A" and xmlns:xs="B"
							// adds only xs. The default xmlns declaration and the new schema's
							// targetNamespace are not copied.
							for(int i=0;i<schemaAttributes.getLength();i++){
								Node attribute = schemaAttributes.item(i);
								if(attribute.getNodeName().startsWith("xmlns:") && !rootElem.hasAttribute(attribute.getNodeName())){
									rootElem.setAttributeNS("http://www.w3.org/2000/xmlns/", attribute.getNodeName(), attribute.getNodeValue());
								}
							}
							fileDoc.appendChild(rootElem);
							// The children of the imported copy are imported again so that the
							// appended nodes belong to fileDoc; the copy itself never joins the
							// document.
							for(int i=0;i<schemaNode.getChildNodes().getLength();i++){
								Node node = schemaNode.getChildNodes().item(i);
								rootElem.appendChild(fileDoc.importNode(node,true));
							}
						}
						// This is reached in both modes; without isInline it only re-serializes
						// the normalized original.
						SchemaUpdateHelper.writeToFile(fileDoc, varSchemafile, logger);

					} catch (ParserConfigurationException e) {
						SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception",new Object[]{e.getMessage()});
					} catch (SAXException e) {
						SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception",new Object[]{e.getMessage()});
					} catch (IOException | IllegalStateException e) {
						SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception",new Object[]{e.getMessage()});
					}
				}
			};
			// No working copy is saved here; the caller refreshes the workspace file after this
			// returns.
			editingDomain.getCommandStack().execute(command);
		}
	}

	/**
	 * Returns the targetNamespace attribute of the file's schema element, or null when it has none or after a logged parse
	 * or read failure.
	 */
	private String getExpectedNameSpaceFromXSDFile(File varSchemafile, Map.Entry<String, JsonSchemaInfo> entry,LoggerWidget logger) {
		URI.createPlatformResourceURI(varSchemafile.getAbsolutePath(),true);
		URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(),true);
		DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder;
		try {
			// keep external entities and DTDs from being loaded while parsing
			fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
			fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			docBuilder = fact.newDocumentBuilder();
			Document fileDoc = docBuilder.parse(varSchemafile);
			fileDoc.getDocumentElement().normalize();
			Element root = fileDoc.getDocumentElement();
			root.getFirstChild();
			Document schemaFileDoc = docBuilder.parse(varSchemafile);
			fileDoc.importNode(schemaFileDoc.getDocumentElement(),true);
			// The value is read from the root element of the first parse of the file.
			Node firstChildNode = fileDoc.getDocumentElement();
			NamedNodeMap attributeMap = firstChildNode.getAttributes();
			Node nsNode = attributeMap.getNamedItem("targetNamespace");
			return nsNode == null ? null : nsNode.getNodeValue();
		} catch (ParserConfigurationException e) {
			SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception",new Object[]{e.getMessage()});
		} catch (SAXException e) {
			SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception",new Object[]{e.getMessage()});
		} catch (IOException e) {
			SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception",new Object[]{e.getMessage()});
		}
		return null;
	}
	
	/**
	 * Retargets the process's inline schemas and variable declarations at the new schemas. For
	 * each element-typed variable named by an entry key, every inline schema in the process's bx
	 * Types is searched for a top-level element declaration named like the variable's element. On
	 * a match, the schema's first include is pointed at the new schema file, prefixes bound to the
	 * variable's old namespace are rebound, the schema's targetNamespace and the element's type
	 * are set, and the variable is switched to an element reference in the new namespace. Edits go
	 * through separate recording commands, with saves in between.
	 */
	public void updateVariableReference(final Process process, final Map<String, JsonSchemaInfo> jsonObjects, final IProject project, final List<Activity> activities, final List<String> updatedVarNames, final LoggerWidget logger) {
		List<Variable> variables = BWProcessHelper.INSTANCE.getVariables(process);
		for(final Variable var : variables){
			if(var.getElement()!=null){
				for (final java.util.Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
					if(entry.getKey().equals(var.getName())){
						// With no bx Types the variable is skipped.
						Types types =  BWProcessHelper.INSTANCE.getBxTypes(process, false);
						if(types!=null){
							List schemas = types.getSchemas();
							for(Object obj : schemas){
								if(obj instanceof XSDSchema){
									final XSDSchema schema = (XSDSchema) obj;
									if(schema.getContents()!=null){
										final List<XSDSchemaContent> contents = schema.getContents();
										for(XSDSchemaContent c : contents){
											if(c instanceof XSDElementDeclaration){
												final XSDElementDeclaration elem = (XSDElementDeclaration) c;
												// These are raw DOM attribute reads; an absent
												// attribute gives the empty string.
												String name = elem.getElement().getAttribute("name");
												String type = elem.getElement().getAttribute("type");
												String typeName = type;
												// Only the local part of a prefixed type is replaced
												// and the prefix is kept: type ns0:OldType with
												// schema root OrderRoot gives ns0:OrderRoot.
												if(type.contains(":")){
													String[] arr = type.split(":");
													typeName = arr[1];
												}
												final String updatedType = type.replace(typeName, entry.getValue().getSchemaRoot());
												// The variable's element attribute must be prefixed,
												// as in tns:Order; without a colon the index below
												// throws ArrayIndexOutOfBoundsException.
												final String[] tempArr = var.getElement().getAttribute("element").split(":");
												final String elementName = tempArr[1];
												String oldPrefix = tempArr[0];
												final INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
												String oldNamespace = null;
												// Finds the namespace bound to the variable's old
												// prefix. It stays null when the prefix is not
												// declared, and it is dereferenced further down, so
												// the prefix has to be declared in the process.
												for(Map.Entry<String, String> e : nsMap.entrySet()){
													if(e.getKey().equals(oldPrefix)){
														oldNamespace = e.getValue();
														break;
													}
												}
												// Only the declaration whose name equals the local
												// part of the variable's element is changed.
												if(elementName.equals(name)){
													// Only the first include in the schema is replaced.
													// It is removed and a new include is added at the
													// same index, so the order of the contents stays the
													// same.
													for(XSDSchemaContent c1 : contents){
														if(c1 instanceof XSDInclude){
															final XSDInclude xsdInclude = (XSDInclude) c1;
															final URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(),true);
															final URI processURI = process.eResource().getURI();
															final String projectAbsolutePath = projectURI.toPlatformString(true);
															final String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "")+processURI.toPlatformString(true).substring(1,processURI.toPlatformString(true).length());
															URI baseURI = URI.createPlatformResourceURI(processAbsolutePath,true);
															URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(),true);
															// The new include location is the schema path
															// relative to the process file:
															// /ws/MyProj/Schemas/Order.xsd against
															// /ws/MyProj/Processes/p.bwp gives
															// ../Schemas/Order.xsd.
															final URI relativeURI = schemaURI.deresolve(baseURI,true,true,false);
															TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
															if ( editingDomain != null ){
																final RecordingCommand command = new RecordingCommand(editingDomain){//changes previous include declaration to new include declaration with updated json file
																	@Override
																	protected void doExecute() {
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
													// before the namespace and type edits.
													final WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
													if(wc!=null && wc.isWorkingCopyDirty()){
														try {
															wc.save();
														} catch (IOException e) {
															SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception",new Object[]{e.getMessage()});
														}
													}
													TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
													String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);//json xsd file
													// Every prefix of this schema that is bound to the
													// variable's old namespace is rebound to the new
													// one, each in its own command.
													Map<String,String> namespacesMap = schema.getQNamePrefixToNamespaceMap();
													if(namespacesMap!=null){
														for(final java.util.Map.Entry<String, String> e : namespacesMap.entrySet()){
															final String currPrefix = e.getKey();
															final String currNamespace = e.getValue();
															if(oldNamespace.equals(currNamespace) && editingDomain!=null) {
																final RecordingCommand command = new RecordingCommand(editingDomain){
																	@Override
																	protected void doExecute() {
																		namespacesMap.put(currPrefix, expectedNamespace);
																	}
																};
																editingDomain.getCommandStack().execute(command);
															}
														}
													}

													// One command sets the target namespace, updates the
													// element type and hands the schema to
													// updateInlineSchema, so these three edits are
													// recorded together.
													if ( editingDomain != null ){
														final RecordingCommand command = new RecordingCommand(editingDomain){
															@Override
															protected void doExecute() {
																schema.setTargetNamespace(expectedNamespace);
																elem.getElement().setAttribute("type", updatedType);
																BWProcessBuilder.INSTANCE.updateInlineSchema(types, schema,-1);
															}
														};
														editingDomain.getCommandStack().execute(command);
													}
													// The Types working copy is saved separately from
													// the process working copy, which is saved next.
													final WorkingCopy wcSchema = WorkingCopyUtil.getWorkingCopyFor(types);
													if(wcSchema!=null && wcSchema.isWorkingCopyDirty()){
														try {
															wcSchema.save();
														} catch (IOException e) {
															SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception",new Object[]{e.getMessage()});
														}
													}

													if(wc!=null && wc.isWorkingCopyDirty()){
														try {
															wc.save();
														} catch (IOException e) {
															SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception",new Object[]{e.getMessage()});
														}
													}

													// Ensures the process declares a prefix for the new
													// namespace, generated from tns when none exists. It
													// then points the variable at an element proxy named
													// by the new namespace and the old element local
													// name, resolved against the process resource URI.
													if ( editingDomain != null ){
														final RecordingCommand command = new RecordingCommand(editingDomain){
															@Override
															protected void doExecute() {
																if(!nsMap.containsValue(expectedNamespace)){
																	final String prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "tns");
																	nsMap.put(prefix, expectedNamespace);
																}
																final QName qName = new QName( expectedNamespace, elementName);
																XSDElementDeclarationProxy proxyXSDElement= new XSDElementDeclarationProxy(process.eResource().getURI(),qName);
																if(proxyXSDElement!=null){
																	var.setXSDElement(proxyXSDElement);
																}
															}
														};
														editingDomain.getCommandStack().execute(command);
													}
													if(wc!=null && wc.isWorkingCopyDirty()){
														try {
															wc.save();
														} catch (IOException e) {
															SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception",new Object[]{e.getMessage()});
														}
													}
													// Breaking leaves the loop over this schema's
													// contents, which the include replacement changed,
													// before its iterator moves on; other inline schemas
													// are still searched.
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
	 * Returns the prefix of the first namespace declaration on root whose value equals
	 * expectedNamespace: xmlns:ns1="urn:a" gives ns1. Matching attributes without a colon are
	 * passed over, and null means no prefixed declaration matched.
	 */
	private String getPrefix(Element root, String expectedNamespace) {
		String prefix = null;
		NamedNodeMap nodes = root.getAttributes();
		for(int i=0;i<nodes.getLength();i++){
			Node node = nodes.item(i);
			if(node.getNodeValue().equals(expectedNamespace)){
				String prefixWithNS = node.getNodeName();
				if(prefixWithNS.contains(":")){
					prefix = prefixWithNS.split(":")[1];
					return prefix;
				}
			}
		}
		return prefix;

	}

	/**
	 * Collapses double underscores in the names below a binding. An ElementBinding child whose
	 * local name contains "__" is renamed with "__" turned into "_"; when the result contains
	 * "_caret_", it is cut down to the text after its last "_caret_". Matching for-each, if,
	 * choose and for-each-group bindings have their children handled, and a matching copy-of
	 * binding has its formula collapsed. Every child with children is then visited again, so names
	 * deeper down are reached even under bindings that did not match.
	 */
	private void replaceDoubleUnderscoreInName(Binding rootBinding) {
		if(rootBinding.hasChildren()){
			ArrayList<Binding> children = rootBinding.getChildArrayCopy();
			for(Binding child : children){
				if(child.getName().getLocalName().contains("__")){
					if(child instanceof ElementBinding){
						ElementBinding childElem = (ElementBinding) child;
						String updatedName = child.getName().getLocalName().replace("__", "_");
						if(updatedName.contains("_caret_")){
							// Example: Old_caret_Item__Id becomes Old_caret_Item_Id and then
							// Item_Id.
							updatedName = getObjectName(updatedName);
						}
						childElem.setName(MyExpandedName.makeName(child.getName().getNamespaceURI(), updatedName));
						if(childElem.hasChildren()){
							replaceDoubleUnderscoreInName(childElem);
						}
					}
					if(child instanceof ForEachBinding){
						ForEachBinding childForEach = (ForEachBinding) child;
						if(childForEach.hasChildren()){
							ArrayList<Binding> forEachChildren = childForEach.getChildArrayCopy();
							for(Binding forEachChild : forEachChildren){
								replaceDoubleUnderscoreInName(forEachChild);
							}
						}
					}
					if(child instanceof IfBinding){
						IfBinding childIf = (IfBinding) child;
						if(childIf.hasChildren()){
							ArrayList<Binding> ifChildren = childIf.getChildArrayCopy();
							for(Binding ifChild : ifChildren){
								replaceDoubleUnderscoreInName(ifChild);
							}
						}
					}
					if(child instanceof CopyOfBinding){
						CopyOfBinding childCopyOf = (CopyOfBinding) child;
						String formula = childCopyOf.getFormula();
						String updatedFormula = formula.replace("__", "_");
						childCopyOf.setFormula(updatedFormula);
					}
					if(child instanceof ChooseBinding){
						ChooseBinding childChoose = (ChooseBinding) child;
						if(childChoose.hasChildren()){
							ArrayList<Binding> chooseChildren = childChoose.getChildArrayCopy();
							for(Binding chooseChild : chooseChildren){
								replaceDoubleUnderscoreInName(chooseChild);
							}
						}
					}
					if(child instanceof ForEachGroupBinding){
						ForEachGroupBinding childForEachGroup = (ForEachGroupBinding) child;
						if(childForEachGroup.hasChildren()){
							ArrayList<Binding> forEachGroupChildren = childForEachGroup.getChildArrayCopy();
							for(Binding forEachGroupChild : forEachGroupChildren){
								replaceDoubleUnderscoreInName(forEachGroupChild);
							}
						}
					}
				}
				// Descendants already handled above may be visited a second time; a name without
				// "__" is left untouched.
				if(child.hasChildren()){
					replaceDoubleUnderscoreInName(child);
				}
			}
		}else{
			return;
		}
	}

	/**
	 * Returns the text after the last "_caret_": A_caret_B_caret_C gives C. Without the marker,
	 * lastIndexOf returns -1 and the first six characters are dropped, so the callers here check
	 * for the marker first.
	 */
	public String getObjectName(String complextChildName) {
		int caretIndex = complextChildName.lastIndexOf("_caret_");
		String objectName = complextChildName.substring(caretIndex+"_caret_".length());
		return objectName;
	}

	/**
	 * Rewrites one stylesheet formula. Like the transition rewrite, it works on slash-separated
	 * steps. Marker steps are removed with their slash, an OutgoingBizDoc step becomes body/ plus
	 * the new schema name, and a step with the new schema name (underscores doubled) followed by
	 * "_caret_" keeps only its tail. It also takes the prefix of the last step containing a colon,
	 * and that prefix is then replaced by the stylesheet's prefix for the entry's target
	 * namespace. Double underscores collapse at the end.
	 */
	private String editString(String stringToEdit, Map.Entry<String, JsonSchemaInfo> entry, final StylesheetBinding stylesheetBinding) {
		String updatedFormula = stringToEdit;
		String oldPrefix = null;
		if(updatedFormula.contains("/")){
			String[] tempArray = updatedFormula.split("/");
			for(String tempString : tempArray){
				if(tempString.contains("__caret") || tempString.contains("caret_reply_caret")){
					updatedFormula = updatedFormula.replace(tempString+"/", "");
				}else if(tempString.contains("OutgoingBizDoc")){
					updatedFormula = updatedFormula.replace(tempString, "body/"+entry.getValue().getNewSchemaName());
				}else if(tempString.contains(entry.getValue().getNewSchemaName().replace("_", "__")+"_caret_")){
					String replacemetString = tempString.substring(tempString.lastIndexOf("_caret_")+"_caret_".length());
					replacemetString = replacemetString.replace("__", "_");
					updatedFormula = updatedFormula.replace(tempString, replacemetString);
				}
				// There is no break, so the last prefixed step decides: in $Order/ns2:Item/ns3:Id
				// the old prefix is ns3.
				if(tempString.contains(":")){
					String[] tempSplit = tempString.split(":");
					if(tempSplit.length>0)
						oldPrefix = tempSplit[0];
				}
			}
			updatedFormula = updatedFormula.replace("__", "_");
		}
		// Example: old prefix ns2 and resolved prefix tns turn $Order/ns2:Id into $Order/tns:Id.
		if(oldPrefix!=null){
			INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
			String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);//json xsd file
			String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);
			// Only whole qualified-name prefixes (the old prefix followed by a colon) change, not
			// other text that merely contains the old prefix string.
			updatedFormula = updatedFormula.replaceAll("(?<![\\w.\\-])" + Pattern.quote(oldPrefix) + ":", Matcher.quoteReplacement(expectedPrefix + ":"));
		}
		// This also covers formulas without a slash, which skip the step handling above.
		updatedFormula = updatedFormula.replace("__", "_");
		return updatedFormula;
	}
	
	/**
	 * Collapses double underscores in the formulas of all descendants, except that a formula
	 * containing "__caret_" is left whole: $a/Item__Id becomes $a/Item_Id, while $a/X__caret_Y
	 * stays.
	 */
	private void replaceDoubleUnderscoreInFormula(Binding binding) {
		if(binding.hasChildren()){
			ArrayList<Binding> children = binding.getChildArrayCopy();
			for(Binding child : children){
				if(child.hasFormula() && !child.getFormula().contains("__caret_") && child.getFormula().contains("__")){
					String updatedFormula = child.getFormula().replace("__", "_");
					child.setFormula(updatedFormula);
				}
				if(child.hasChildren()){
					replaceDoubleUnderscoreInFormula(child);
				}
			}
		}
	}
	
	/**
	 * Rewrites a ForEach XPath expression for one entry. It first makes sure the process namespace
	 * map declares the entry's target namespace, adding a prefix generated from tns when it is
	 * missing. If the expression contains the entry key and a slash, its steps are rewritten.
	 * aeRequestOutputType and marker steps are removed with their slash, an OutgoingBizDoc step
	 * becomes body/ plus the schema root, and a step with the new schema name (underscores
	 * doubled) followed by "_caret_" keeps only its tail; double underscores then collapse.
	 * Otherwise the text is returned unchanged.
	 */
	private String fixExpression(Process process, String originalExp, final Map.Entry<String, JsonSchemaInfo> entry){
		String updatedExp = originalExp;
		String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);//json xsd file
		String prefix = null;
		final INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
		// The namespace declaration is added to the process even when the expression does not
		// contain the key.
		if(!nsMap.containsValue(expectedNamespace)){
			prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "tns");
			nsMap.put(prefix, expectedNamespace);
		}else{
			// When the namespace is already declared, the first prefix mapped to it is used.
			prefix = nsMap.getReverse(expectedNamespace).get(0);
		}
		if(originalExp.contains(entry.getKey())){
			String oldPrefix = null;
			if(originalExp.contains("/")){
				String[] tempArray = originalExp.split("/");
				for(String tempString : tempArray){
					if(tempString.contains(entry.getKey()) && tempString.contains(":")){
						String[] tempSplit = tempString.split(":");
						if(tempSplit.length>0){
							oldPrefix = tempSplit[0];
							break;
						}
					}
				}
			}
			if(oldPrefix!=null){
				updatedExp = originalExp.replaceAll("(?<![\\w.\\-])" + Pattern.quote(oldPrefix) + ":", Matcher.quoteReplacement(prefix + ":"));
			}

			if(updatedExp!=null){
				// Example: new schema name Sales_Order gives the search text Sales__Order, which
				// is then followed by "_caret_".
				String tempStr = entry.getValue().getNewSchemaName().replace("_", "__");
				if(originalExp.contains("/")){
					String[] tempArray = originalExp.split("/");
					for(String tempString : tempArray){
						// aeRequestOutputType is matched as a whole step, unlike the substring
						// tests below, and is removed together with its slash.
						if(tempString.equals("aeRequestOutputType")){
							originalExp = originalExp.replace(tempString+"/", "");
						}
						if(tempString.contains("__caret") || tempString.contains("caret_reply_caret")){
							originalExp = originalExp.replace(tempString+"/", "");
						}else if(tempString.contains("OutgoingBizDoc")){
							originalExp = originalExp.replace(tempString, "body/"+entry.getValue().getSchemaRoot());
						}else if(tempString.contains(tempStr+"_caret_")){
							String replacemetString = tempString.substring(tempString.lastIndexOf("_caret_")+"_caret_".length());
							replacemetString = replacemetString.replace("__", "_");
							originalExp = originalExp.replace(tempString, replacemetString);
						}
					}
					// Collapsing runs only on expressions that contain a slash.
					originalExp = originalExp.replace("__", "_");
					return originalExp;
				}
			}
		}
		return originalExp;
	}
}
