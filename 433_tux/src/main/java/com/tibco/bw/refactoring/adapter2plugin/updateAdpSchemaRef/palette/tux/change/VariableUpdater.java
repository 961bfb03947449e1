/*
 * Moves a process's variables onto new schema files, then rewrites the XPath text that refers to
 * those variables. updateProcessVariables and updateVariableReference match each process variable
 * by name against the map keys. They redirect the variable's schema file or inline schema and
 * append each changed name to the caller's updatedVarNames list. updateAllReferences then rewrites
 * activity input mappings, ForEach expressions and transition conditions, but only where the text
 * mentions a name in that list, so it has to run after them. Model edits run inside
 * RecordingCommands on the shared transactional editing domain, and the owning working copy is
 * saved afterwards whenever it is dirty.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.change;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.utils.XSDElementDeclarationProxy;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.UpdateSchemaLoggerConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.XSDConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.XSDElementBuilder;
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
import java.util.Map.Entry;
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
import org.eclipse.bpel.model.util.BPELConstants;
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
 * The constant interfaces put their constants in scope without qualification. The class has no
 * fields, so its methods share data only through their arguments, mainly the updatedVarNames list
 * that the variable methods append to and the reference methods read.
 */
@SuppressWarnings({"rawtypes","unused","unchecked"})
public class VariableUpdater implements XSDConstants,RefactoringConstants, UpdateSchemaLoggerConstants {

	/**
	 * Updates all references in the given activities which depend on the updated process variables.
	 * 
	 * 
	 * @param iProject
	 * @param process
	 * @param activities
	 * @param updatedVarNames
	 * @param jsonObjects
	 * @param logger
	 */
	public void updateAllReferences(IProject iProject,final Process process, List<Activity> activities,List<String> updatedVarNames,final Map<String,JsonSchemaInfo> jsonObjects,final LoggerWidget logger) {


		// Activities are handled one at a time in list order, and the process is saved after each
		// one when dirty, so later activities start from a saved model. An empty activity list
		// does nothing.
		for (Activity activity : activities) {

			performOperation(process, activity,updatedVarNames,jsonObjects,logger);

			WorkingCopy wc =  WorkingCopyUtil.getWorkingCopyFor(process);
			if(wc!=null && wc.isWorkingCopyDirty())
			{
				try {
					wc.save();
				} catch (IOException e) {
					// A failed save is only printed, and the loop goes on with the next activity.
					e.printStackTrace();
				}
			}
		}  

	}

	/**
	 * Replaces the formula value in each instance of formula tag of an xsl file with new value if they match old value.
	 * 
	 * 
	 * @param activity
	 * @param stylesheetBinding
	 * @param binding
	 * @param entry
	 * @param varEntry
	 * @param logger 
	 */
	private void replaceFormula(Activity activity,StylesheetBinding stylesheetBinding,Binding binding,Entry<String, JsonSchemaInfo> entry,String varEntry, LoggerWidget logger) {
		// A binding without a formula is left as it is, but its children are still visited below.
		if(binding.hasFormula()){							
			String formula = binding.getFormula();	
			// When the whole formula equals the map key, it is replaced outright by the schema
			// root, with no prefix added; for example, formula Req with root New_Root becomes
			// New_Root.
			if (formula.equals(entry.getKey())){
				String newFormula = entry.getValue().getSchemaRoot();
				binding.setFormula(newFormula);
			} 
			else{
				// Otherwise the formula is rewritten only when it contains the variable name
				// anywhere or starts with the map key. The name comes from updatedVarNames and the
				// key from the map, and the two are tested separately.
				if(formula.contains(varEntry) || formula.startsWith(entry.getKey()))
				{
					String updatedFormula = formula;
					// The resolver is built on the whole stylesheet, so
					// getOrAddPrefixForNamespaceURI either returns a prefix already declared for
					// the namespace or registers a new one there.
					INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
					File tuxedoSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
					JsonSchemaInfo value = entry.getValue();
					// The namespace is the targetNamespace read from the new schema file. When
					// that cannot be read, a fixed namespace ending in the new schema name is used
					// instead.
					String expectedNamespace = getExpectedNameSpaceFromXSDFile(tuxedoSchemaFile,entry,logger);

					if(expectedNamespace==null)
						expectedNamespace =  new StringBuilder("http://www.tibco.com/xmlns/tux/").append(entry.getValue().getNewSchemaName()).toString();

					String expectedPrefix= resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);	

					// A formula with no slash passes through unchanged, but it is still set back
					// on the binding.
					if(updatedFormula.contains("/"))
					{
						// Each path step is tested, but String.replace rewrites every occurrence
						// in the whole formula, not just that step. Example: for formula
						// $Req/ns2:OldRoot, root New_Root and prefix tns3, step $Req matches
						// nothing. Step ns2:OldRoot has a colon and contains ns, and the root has
						// an underscore, so the result is $Req/tns3:New_Root.
						String[] split = updatedFormula.split("/");
						for(String partValue: split)
						{
							// A step equal to the key is replaced only when it also contains a
							// double underscore.
							if(partValue.equals(entry.getKey()) && partValue.contains("__"))
							{								
								updatedFormula = updatedFormula.replace(entry.getKey(), entry.getValue().getSchemaRoot());
							}
							// Any prefixed step whose text contains ns is swapped for the new
							// prefixed root. This applies only when the root contains an
							// underscore; roots without one leave such steps alone.
							if(partValue.contains(":") && partValue.contains("ns") && entry.getValue().getSchemaRoot().contains("_"))
							{
								updatedFormula = updatedFormula.replace(partValue, new StringBuilder(String.valueOf(expectedPrefix)).append(":").append(entry.getValue().getSchemaRoot()).toString());
							}
						}
					}	
					binding.setFormula(updatedFormula);
				}
			}
		}

		// Recursion reaches every descendant, and each is checked with the same entry and variable
		// name.
		if (binding.hasChildren()){
			for (Binding child : binding.getChildArrayCopy()){
				replaceFormula(activity, stylesheetBinding,child,entry,varEntry,logger); 
			}
			return;
		}
	}

	/**
	 * Gets the stylesheet of a xsl file with respect to each activity and replaces the formula value in each instance with all the Tuxedo Request/Response/Msg values need to be refactored.
	 * 
	 * 
	 * @param xslt
	 * 
	 * @param updatedVarNames
	 * @param jsonObjects
	 * @param activity
	 */
	private void updateStylesheet(final String xslt,final List<String> updatedVarNames,final Map<String, JsonSchemaInfo> jsonObjects,final Activity activity,final Process process,final LoggerWidget logger) {
		// The xslt text is parsed into a binding tree that is edited in place. The clone taken
		// before any edit is compared later by string form, so the activity is rewritten only when
		// some formula actually changed.
		final StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt,false);					
		final Object originalStylesheetBinding = stylesheetBinding.clone();
		TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		// With no editing domain, the parsed stylesheet is discarded and the activity stays
		// unchanged.
		if(editingDomain!=null)
		{
			// A transactional editing domain rejects model changes made outside a write
			// transaction, so the rewrite and the setter calls run inside this RecordingCommand.
			RecordingCommand command = new RecordingCommand(editingDomain) {


				@Override
				protected void doExecute() {

					for (String varEntry : updatedVarNames) {
						// Only variables referenced as $name in the raw xslt text trigger a
						// rewrite. For each such name, every map entry is applied to every
						// top-level TemplateBinding, so one formula can be visited once per
						// variable and entry pair.
						if (xslt.contains(new StringBuilder("$").append(varEntry).toString())) {
							ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
							for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								for (Binding binding : bindings){ 
									if(binding instanceof TemplateBinding){
										replaceFormula(activity, stylesheetBinding, binding,entry,varEntry,logger);
									}
								}
							}
						}
					}
					// The first matching type picks the setter overload. Each branch writes the
					// new stylesheet text as both arguments, and only when its string form differs
					// from the original.
					if(activity instanceof ActivityExtension)
					{
						// Setting in memory DataBinding from the xslt
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString()))
							BWProcessBuilder.INSTANCE.setInputDataBinding((ActivityExtension)activity, stylesheetBinding.toString(),stylesheetBinding.toString());
					}
					else if(activity instanceof ExtActivity)
					{
						// Setting in memory DataBinding from the xslt
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString()))
							BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity)activity, stylesheetBinding.toString(),stylesheetBinding.toString());
					}
					else if(activity instanceof ExtensibleElement)
					{						

						// Setting in memory DataBinding from the xslt
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString()))
							BWProcessBuilder.INSTANCE.setInputDataBinding(activity, stylesheetBinding.toString(),new String[]{stylesheetBinding.toString()});
					}

				}
			};

			// Executing on the command stack runs doExecute at once in a write transaction and
			// records it as one undoable step.
			editingDomain.getCommandStack().execute(command);		

			// Save when model is changed		
			WorkingCopy wc =  WorkingCopyUtil.getWorkingCopyFor(activity);
			// The working copy here is looked up from the activity, not the process;
			// performOperation saves the process afterwards.
			if(wc!=null && wc.isWorkingCopyDirty())
			{

				try {
					wc.save();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}

	}

	/**
	 * Updates the input bindings, ForEach expressions and transitions of the given activity.
	 * @param activity
	 * @param updatedVarNames
	 * @param jsonObjects
	 */
	private void performOperation(final Process process,final Activity activity,final List<String> updatedVarNames,final Map<String,JsonSchemaInfo> jsonObjects, final LoggerWidget logger){
		// Where the input mapping text lives depends on the activity type, and the first
		// instanceof branch that matches decides. Non-empty text goes to updateStylesheet, and an
		// activity with a null or empty mapping gets no input rewrite.
		if(activity instanceof ActivityExtension)
		{
			ActivityExtension actExtension = (ActivityExtension)activity;
			if(actExtension.getInputDataBinding()!=null)
			{
				String xslt = actExtension.getInputDataBinding().getText();
				if(xslt!=null && !xslt.isEmpty())
				{
					updateStylesheet(xslt,updatedVarNames,jsonObjects,activity,process,logger);
				}
			}
		}
		else if(activity instanceof ExtActivity)
		{
			// For a call-process model, the mapping belongs to the ExtActivity that contains it.
			// That container is what gets parsed and what gets its binding rewritten.
			EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
			if(object!=null)
			{
				if(object instanceof CallProcess)
				{
					CallProcess callProcess = (CallProcess)object;
					ExtActivity extAct = (ExtActivity)callProcess.eContainer();
					if(extAct.getInputBindings()!=null)
					{
						final String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
						
						if(xslt!=null && !xslt.isEmpty())
						{
							updateStylesheet(xslt,updatedVarNames,jsonObjects,extAct,process,logger);
						}
					}
				}
				else {

					String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(activity);
					
					if(xslt!=null && !xslt.isEmpty())
					{
						updateStylesheet(xslt,updatedVarNames,jsonObjects,activity,process,logger);
					}
				}
			}
		}
		else if(activity instanceof ExtensibleElement)
		{
			// Among generic extensible elements, only a ForEach is handled, and only when its
			// final counter value has a body. Other such activities get no input rewrite, though
			// their transitions are still updated below.
			if(activity instanceof ForEach )
			{
				final ForEach foreach = (ForEach)activity;
				if(foreach.getFinalCounterValue()!=null && foreach.getFinalCounterValue().getBody()!=null)
				{

					TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					if(editingDomain!=null)
					{
						RecordingCommand command = new RecordingCommand(editingDomain) {


							@Override
							protected void doExecute() {

								// Because of the break, only the first DesignExpression among the
								// extension elements is processed. Each map entry whose key
								// appears in its expression text is passed to fixExpression, and a
								// null result leaves that text unchanged.
								for(Object obj : foreach.getEExtensibilityElements())
								{
									if(obj instanceof DesignExpression)
									{
										DesignExpression d = (DesignExpression)obj;
										Expression exp  = d.getExpression();
										for(Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet())
										{
											if(exp !=null && exp.getBody()!=null && exp.getBody().toString().contains(entry.getKey()))
											{
												String originalExp = exp.getBody().toString();
												String updatedExp = SchemaUpdateHelper.fixExpression(process,originalExp,entry);
												// The expression is stored back under its existing
												// name, tagged with the XPath 2.0 expression
												// language URN.
												if(updatedExp!=null)
													BWProcessBuilder.INSTANCE.setDesignExpression(foreach, d.getName(), updatedExp, "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
											}
											// The final counter value is checked inside this same
											// loop, so it is rewritten only when the ForEach has
											// at least one DesignExpression extension element.
											if(foreach.getFinalCounterValue()!=null && foreach.getFinalCounterValue().getBody()!=null && foreach.getFinalCounterValue().getBody().toString().contains(entry.getKey()))
											{
												String originalExp = foreach.getFinalCounterValue().getBody().toString();
												String updatedExp = SchemaUpdateHelper.fixExpression(process, originalExp, entry);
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

						// Save when model is changed		
						WorkingCopy wc =  WorkingCopyUtil.getWorkingCopyFor(process);
						if(wc!=null && wc.isWorkingCopyDirty())
						{

							try {
								wc.save();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
					}
				}

			}
		}else
		{

			String xslt = BWProcessHelper.INSTANCE.getActivityInput(activity);

			if(xslt!=null && !xslt.isEmpty())
			{
				updateStylesheet(xslt,updatedVarNames,jsonObjects,activity,process,logger);
			}
		}

		// The process is saved after every activity, whichever branch ran, before the transitions
		// are changed.
		WorkingCopy wc =  WorkingCopyUtil.getWorkingCopyFor(process);
		if(wc!=null && wc.isWorkingCopyDirty())
		{
			try {
				wc.save();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Transition conditions are rewritten for every activity that has outgoing sources,
		// including those whose input mapping was left unchanged.
		if(activity.getSources()!=null)
		{
			// update the transitions
			updateTransitions(updatedVarNames,jsonObjects,process,activity);

		}

	}

	/**
	 * Update all link condition which contains the old values.
	 * @param updatedVarNames
	 * @param jsonObjects
	 * @param process
	 * @param activity
	 */
	private void updateTransitions(final List<String> updatedVarNames,final Map<String,JsonSchemaInfo> jsonObjects,final Process process,final Activity activity) {


		TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if(editingDomain!=null)
		{
			RecordingCommand command = new RecordingCommand(editingDomain) {


				@Override
				protected void doExecute() {

					Sources sources = activity.getSources();

					// Each outgoing link condition is checked against every updated variable name,
					// then every map key. A condition is rewritten only when it contains both.
					for(Source source : sources.getChildren())
					{
						Condition condition = source.getTransitionCondition();
						if(condition!=null && condition.getBody()!=null)
						{
							String currentExpression = condition.getBody().toString();
							for(String varEntry : updatedVarNames)
							{
								if(currentExpression.contains(varEntry))
								{
									for(Entry<String,JsonSchemaInfo> entry : jsonObjects.entrySet()) {
										if(currentExpression.contains(entry.getKey()))
										{
											JsonSchemaInfo value = entry.getValue();
											// Here the namespace is always the fixed one built
											// from the new schema name, not read from the schema
											// file. Its prefix must already be declared on the
											// process root element, and otherwise the condition is
											// left as it is.
											String expectedNamespace = new StringBuilder("http://www.tibco.com/xmlns/tux/").append(entry.getValue().getNewSchemaName()).toString();
											String expectedPrefix = getPrefix(process.getElement(),expectedNamespace);
											if(expectedPrefix!=null)
											{
												String updatedExpression = currentExpression;
												// An expression without a slash is set back
												// unchanged.
												if(updatedExpression.contains("/"))
												{
													String[] split = updatedExpression.split("/");
													String frm = null;
													// Step 0, the variable reference, is kept as it is.
													// Every later step gets the prefix unless it already
													// starts with that prefix or contains FIELDS.
													// Example with prefix p: $Req/A/FIELDS/B becomes
													// $Req/p:A/FIELDS/p:B.
													for(int i=1;i<split.length;i++)
													{
														if(!split[i].startsWith(new StringBuilder(expectedPrefix).append(":").toString())){
															if(!split[i].contains("FIELDS"))
															{											
																if(frm!=null)
																{
																	frm = new StringBuilder(frm).append(expectedPrefix).append(":").append(split[i]).append("/").toString();
																}
																else
																	frm = new StringBuilder(expectedPrefix).append(":").append(split[i]).append("/").toString();

															}else
															{
																if(frm!=null)
																	frm = new StringBuilder(frm).append(split[i]).append("/").toString();
																else
																	frm = new StringBuilder(split[i]).append("/").toString();
															}
														}
														else
														{
															if(frm!=null)
																frm = new StringBuilder(frm).append(split[i]).append("/").toString();
															else
																frm = new StringBuilder(split[i]).append("/").toString();
														}

													}
													// frm ends with a slash, which is cut off. frm stays
													// null when split yields one element; for example,
													// $Req/ splits to just $Req because trailing empty
													// strings are dropped, and the expression is then
													// kept.
													if(frm!=null)
														updatedExpression = new StringBuilder(split[0]).append("/").append(frm.substring(0, frm.length()-1)).toString();
												}
												// Each match starts again from the original
												// condition text and sets it as both arguments, so
												// when several variables or entries match, the last
												// one decides the stored value.
												BWProcessBuilder.INSTANCE.setLinkCondition( source, updatedExpression, updatedExpression);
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

			// Save when model is changed		
			WorkingCopy wc =  WorkingCopyUtil.getWorkingCopyFor(process);
			if(wc!=null && wc.isWorkingCopyDirty())
			{
				try {
					wc.save();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}


	}

	/**
	 * Updates the xsd files of the process variables which refer to the Tuxedo schemas.
	 * If the type of the variable element belongs to the Tuxedo namespace then the xsd file is rebuilt from the Tuxedo schema,
	 * otherwise the element references in the xsd file are pointed to the new schema.
	 * 
	 * @param process
	 * @param jsonObjects
	 * @param updatedVarNames
	 * @param project
	 * @param logger 
	 */
	public void updateProcessVariables( Process process,Map<String,JsonSchemaInfo> jsonObjects,List<String> updatedVarNames, IProject project, LoggerWidget logger) {

		// Only variables that are typed by an element and whose name equals a map key are
		// considered. Their schema file is the location of the process import whose namespace is
		// the element's target namespace and whose import type is XML Schema.
		List<Variable> variables = BWProcessHelper.INSTANCE.getVariables(process);
		for(Variable var : variables)
		{
			if(var.getElement()!=null)
			{
				for(Entry<String,JsonSchemaInfo> entry: jsonObjects.entrySet()) {
					if(entry.getKey().equals(var.getName())){

						File tuxedoSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());				
						String expectedNamespace = getExpectedNameSpaceFromXSDFile(tuxedoSchemaFile,entry,logger);

						if(expectedNamespace==null)
							expectedNamespace =  new StringBuilder("http://www.tibco.com/xmlns/tux/").append(entry.getValue().getNewSchemaName()).toString();

						String location = getImportNamespaceLocation(process, var.getXSDElement().getTargetNamespace(), "http://www.w3.org/2001/XMLSchema");

						if(location!=null)							
						{
							if(location.contains(".xsd"))
							{
								// The process file path is rebuilt from the project location.
								// Example: project location /ws/MyProj gives /ws/MyProj, and
								// stripping the trailing project name leaves /ws/. Process URI
								// platform:/resource/MyProj/Processes/p.bwp gives
								// MyProj/Processes/p.bwp once its leading slash is dropped.
								// Together they make /ws/MyProj/Processes/p.bwp, and the import
								// location is resolved against its folder.
								URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
								if(process.eResource()!=null)
								{
									URI processURI = process.eResource().getURI();
									String projectAbsolutePath = projectURI.toPlatformString(true);
									// Pattern.quote with the trailing $ removes the project name
									// only at the end of the path and treats any regex characters
									// in the name literally.
									String processAbsolutePath = new StringBuilder(projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", ""))
											.append(processURI.toPlatformString(true).substring(1,processURI.toPlatformString(true).length())).toString();

									File processFile = new File(processAbsolutePath);
									File parentFolder = new File(processFile.getParent());
									File varSchemafile = new File(parentFolder,location);
									// A missing file skips the variable. An existing file is
									// changed only when its text contains the key or the new
									// schema root, tested as a plain substring.
									if(varSchemafile.exists())
									{
										String textContent = FileUtils.readFile(varSchemafile.getPath(),Charset.defaultCharset());
										if(textContent.contains(entry.getKey()) || textContent.contains(entry.getValue().getSchemaRoot())){
											if(var.getXSDElement()!=null && var.getXSDElement().getTypeDefinition()!=null)
											{
												String targetNamespace = var.getXSDElement().getTypeDefinition().getTargetNamespace();

												// A type namespace containing ae/Tuxedo selects
												// inline mode, which regenerates the file from the
												// new schema. Any other namespace, or no type
												// definition, only redirects element refs.
												if(targetNamespace.contains("ae/Tuxedo")){
													//	update xsd for inline schema
													updateVarXSDFile(project, process, var, varSchemafile, tuxedoSchemaFile, entry,true,logger,expectedNamespace);
												}else{
													// update xsd file for xsd pointed to variable
													updateVarXSDFile(project, process, var, varSchemafile, tuxedoSchemaFile, entry,false,logger,expectedNamespace);
												}
											}	
											else
												// update xsd file for xsd pointed to variable null type
												updateVarXSDFile(project, process, var, varSchemafile, tuxedoSchemaFile, entry,false,logger,expectedNamespace);


											// refresh the workspace
											IWorkspace workspace= ResourcesPlugin.getWorkspace();
											// The workspace resource for the edited file is
											// refreshed at depth zero, which covers that file
											// alone, so the workspace sees the change made on
											// disk. A CoreException from the refresh is ignored.
											IPath loc = Path.fromOSString(varSchemafile.getAbsolutePath());
											IFile ifile = workspace.getRoot().getFileForLocation(loc);	
											try {
												ifile.refreshLocal(0, null);
											} catch (CoreException e) {
												// refresh failures are ignored
											}
											// The name is recorded even when updateVarXSDFile only
											// logged a parse or IO error, because that method
											// reports failures to the logger alone.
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
	}

	/**
	 * Gets the target namespace declared in the given xsd file.
	 * 
	 * @param varSchemafile
	 * @param entry
	 * @param logger 
	 * @return
	 */
	private String getExpectedNameSpaceFromXSDFile(File varSchemafile,Entry<String, JsonSchemaInfo> entry, LoggerWidget logger) {
		URI baseURI = URI.createPlatformResourceURI(varSchemafile.getAbsolutePath(), true);
		URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
		URI relativeURI = schemaURI.deresolve(baseURI,true, true, false);

		// External general and parameter entities are turned off before parsing, so entities
		// declared outside the file are neither loaded nor expanded.
		DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
		try {
			fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
			fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder = fact.newDocumentBuilder();
			Document fileDoc = docBuilder.parse(varSchemafile);
			fileDoc.getDocumentElement().normalize();
			Element root = fileDoc.getDocumentElement();
			Node firstChild = root.getFirstChild();
			Document schemaFileDoc = docBuilder.parse(varSchemafile);
			Node schemaNode = fileDoc.importNode(schemaFileDoc.getDocumentElement(), true);
			Node firstChildNode = fileDoc.getDocumentElement();
			NamedNodeMap attributeMap = firstChildNode.getAttributes();
			// This returns the targetNamespace of the document's schema element, or null on absence
			// or on a parse error; callers then fall back to the fixed namespace.
			Node nsNode = attributeMap.getNamedItem("targetNamespace");
			return nsNode != null ? nsNode.getNodeValue() : null;
 

		} catch (ParserConfigurationException e) {
			// Configuration, parse and IO errors are logged under the same message key, and the
			// method then returns null.
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception",new Object[]{e.getMessage()});
		} catch (SAXException e) {
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception",new Object[]{e.getMessage()});
		} catch (IOException e) {
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception",new Object[]{e.getMessage()});
		}
		return null;

	}

	/**
	 * Update the type element of global variable  with respect to predefined schema(TuxedoPlugin).
	 * 
	 * @param process
	 * @param jsonObjects
	 * @param project
	 * @param activities
	 * @param updatedVarNames
	 */
	public void updateVariableReference( final Process process, final Map<String,JsonSchemaInfo> jsonObjects, final IProject project,List<Activity> activities,List<String> updatedVarNames) {

		// This works only on the process's inline types. A process with no types makes no change
		// for the variable.
		List<Variable> variables = BWProcessHelper.INSTANCE.getVariables(process);
		for(final Variable var : variables)
		{
			if(var.getElement()!=null)
			{
				for(final Entry<String,JsonSchemaInfo> entry : jsonObjects.entrySet()) {
					if(entry.getKey().equals(var.getName())){

						final Types types = BWProcessHelper.INSTANCE.getBxTypes(process, false);

						if(types!=null)
						{
							List schemas = types.getSchemas();
							for (Object obj : schemas) {
								if(obj instanceof XSDSchema)
								{
									final XSDSchema schema = (XSDSchema)obj;
									if(schema.getContents()!=null)
									{
										List<XSDSchemaContent> contents = schema.getContents();

										for(XSDSchemaContent c : contents)
										{
											if(c instanceof XSDElementDeclaration)
											{
												final XSDElementDeclaration elem = (XSDElementDeclaration)c;
												// The local type name is swapped for the new root.
												// For example, type ns0:OldType gives typeName
												// OldType and updatedType ns0:New_Root, while an
												// unprefixed OldType becomes New_Root as a whole.
												String name = elem.getElement().getAttribute("name");
												String type = elem.getElement().getAttribute("type");
												String typeName = type;
												if(type.contains(":"))
												{
													String[] arr = type.split(":");
													typeName= arr[1];
												}
												final String updatedType =	type.replace(typeName, entry.getValue().getSchemaRoot());
												// The variable's element attribute must be prefixed.
												// For example, tns:Req gives prefix tns and element
												// name Req, while an unprefixed value is skipped.
												// The prefix is resolved through the process
												// namespace map to the old namespace.
												String[] tempArr = var.getElement().getAttribute("element").split(":");
												if(tempArr!=null && tempArr.length>1)
												{
													final String elementName = tempArr[1];
													String oldPrefix = tempArr[0];
													final INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
													String oldNamespace = null;
													for(Map.Entry<String, String> e : nsMap.entrySet())
													{

														if(e.getKey().equals(oldPrefix))
														{
															oldNamespace = e.getValue();
															break;
														}
													}
													// Changes are made only for the schema element whose
													// name equals the variable's element name.
													if(elementName.equals(name)){
														// Only the first include is replaced. It is swapped
														// at the same index, so content order is kept, for
														// an include pointing to the new schema file by a
														// path relative to the process file.
														for(XSDSchemaContent c1 : contents)
														{
															if(c1 instanceof XSDInclude)
															{	
																final XSDInclude xsdInclude = (XSDInclude)c1;	
																URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
																URI processURI = process.eResource().getURI();
																String projectAbsolutePath = projectURI.toPlatformString(true);
																// The process file path is rebuilt exactly as in
																// updateProcessVariables: the trailing project name
																// is stripped, then the process platform path is
																// appended without its leading slash.
																String processAbsolutePath = new StringBuilder(projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", ""))
																		.append(processURI.toPlatformString(true).substring(1,processURI.toPlatformString(true).length())).toString();


																URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
																URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
																final URI relativeURI = schemaURI.deresolve(baseURI,true, true, false);

																TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
																if(editingDomain!=null)
																{
																	RecordingCommand command = new RecordingCommand(editingDomain) {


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
														// Save when model is changed		
														WorkingCopy wc =  WorkingCopyUtil.getWorkingCopyFor(process);
														// The process is saved after the include swap and
														// before the namespace edits that follow.
														if(wc!=null && wc.isWorkingCopyDirty())
														{
															try {
																wc.save();
															} catch (IOException e) {
																e.printStackTrace();
															}
														}

														TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
														JsonSchemaInfo value = entry.getValue();
														final String expectedNamespace = new StringBuilder("http://www.tibco.com/xmlns/tux/").append(entry.getValue().getNewSchemaName()).toString();
														// Every prefix in the schema's own map that pointed
														// to the old namespace is rebound to the new
														// namespace, each in its own command.
														final Map<String ,String> namespacesMap = schema.getQNamePrefixToNamespaceMap();

														if(namespacesMap!=null)
														{

															for(Map.Entry<String ,String> e : namespacesMap.entrySet())
															{
																final String currPrefix = e.getKey();
																final String currNamespace = e.getValue();
																if(oldNamespace.equals(currNamespace))
																{
																	if(editingDomain!=null)
																	{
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

														if(editingDomain!=null)
														{
															RecordingCommand command = new RecordingCommand(editingDomain) {


																@Override
																protected void doExecute() {
																	// The target namespace change, the type attribute
																	// change and the updateInlineSchema call share one
																	// command, so they form a single undoable step.
																	schema.setTargetNamespace(expectedNamespace);
																	elem.getElement().setAttribute("type", updatedType);

																	BWProcessBuilder.INSTANCE.updateInlineSchema(types, schema,-1);

																}
															};
															editingDomain.getCommandStack().execute(command);
														}

														// Save when model is changed		
														WorkingCopy wcSchema =  WorkingCopyUtil.getWorkingCopyFor(types);
														// Types and process can have separate working
														// copies, so each is saved when dirty.
														if(wcSchema!=null && wcSchema.isWorkingCopyDirty())
														{
															try {
																wcSchema.save();
															} catch (IOException e) {
																e.printStackTrace();
															}
														}

														// Save when model is changed		
														if(wc!=null && wc.isWorkingCopyDirty())
														{
															try {
																wc.save();
															} catch (IOException e) {
																e.printStackTrace();
															}
														}
														if(editingDomain!=null)
														{
															RecordingCommand command1 = new RecordingCommand(editingDomain) {


																@Override
																protected void doExecute() {

																	// A unique tns-based prefix is added to the process
																	// namespace map only if no prefix maps to the new
																	// namespace yet. The variable is then pointed at a
																	// proxy element declaration named by the new
																	// namespace and the original element name, tied to
																	// the process resource.
																	if (!nsMap.containsValue(expectedNamespace)) {
																		String prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "tns");
																		nsMap.put(prefix, expectedNamespace);
																	}

																	final QName qName = new QName(
																			expectedNamespace,
																			elementName);
																	XSDElementDeclarationProxy proxyXSDElement = new XSDElementDeclarationProxy(
																			process.eResource().getURI(), qName);
																	if (proxyXSDElement != null) {
																		var.setXSDElement(proxyXSDElement);
																	}

																}
															};
															editingDomain.getCommandStack().execute(command1);
														}

														// Save when model is changed		
														if(wc!=null && wc.isWorkingCopyDirty())
														{
															try {
																wc.save();
															} catch (IOException e) {
																e.printStackTrace();
															}
														}
														// The break leaves the loop over this schema's
														// contents after the first matching element; other
														// schemas in the types are still scanned.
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
	}


	/**
	 * Converts the <code>qname</code> to a string, in the namespace given by the <code>EObject</code> <code>eObject</code>.
	 * 
	 * @param eObject EObject in one namespace.
	 * @param qname QName in another namespace.
	 * @return String representation of <code>qname</code> in the <code>eObject</code> namespace.
	 */
	private String qNameToString(EObject eObject, QName qname, Process process)
	{
		// Prefix lookup walks from eObject up through its containers and takes the first prefix
		// declared for the namespace at the nearest level.
		EObject context = eObject;
		List<String> prefixes = null;
		String namespace = qname.getNamespaceURI();

		// A null or empty namespace URI returns the local part alone.
		if(namespace != null && namespace.length() != 0)
		{	
			// if namespace is a BPEL namespace change it to the executable process namespace
			if (BPELConstants.isBPELNamespace(namespace)){			
				namespace = "http://docs.oasis-open.org/wsbpel/2.0/process/executable";
			}

			while(context != null)
			{
				INamespaceMap<String,String> prefixNSMap = BPELUtils.getNamespaceMap(context);
				prefixes = prefixNSMap.getReverse(namespace);

				if(!prefixes.isEmpty())
				{
					// An empty prefix marks a default namespace, so only the local part is
					// returned.
					String prefix = prefixes.get(0);
					if(!prefix.equals(""))
						return (new StringBuilder(prefix)).append(':').append(qname.getLocalPart()).toString();
					else
						return qname.getLocalPart();
				}

				context = context.eContainer();
			}

			// When no container declares the namespace, addNewRootPrefix adds a tns-based prefix
			// for it to the process root.
			String nsPrefix = "tns";
			return (new StringBuilder(addNewRootPrefix(nsPrefix, namespace,process))).append(':').append(qname.getLocalPart()).toString();

		} else
		{
			return qname.getLocalPart();
		}
	}
	/**
	 * get prefix for expectedNamespace from root.
	 * 
	 * @param root
	 * @param expectedNamespace
	 * @return
	 */
	private String getPrefix(Element root,String expectedNamespace) {
		// Scans the element's attributes for one whose value equals the namespace and whose name
		// has a colon, and returns the part after the colon; for example, xmlns:tux1 gives tux1. A
		// default declaration without a colon is skipped, and null means no prefixed declaration
		// was found.
		String prefix = null;
		NamedNodeMap nodes = root.getAttributes();
		for(int i=0; i< nodes.getLength();i++)
		{
			Node node = nodes.item(i);
			if(node.getNodeValue().equals(expectedNamespace))
			{
				String prefixWithNS = node.getNodeName();
				if(prefixWithNS.contains(":"))
				{
					prefix= prefixWithNS.split(":")[1];	
					return  prefix;
				}
			}
		}
		return prefix;
	}

	/**
	 * Adds a prefix which is mapped to a namespace as a root element prefix.
	 * 
	 * @param basePrefix
	 * @param namespace
	 * @param process
	 * @return
	 */
	private String addNewRootPrefix(String basePrefix, String namespace,
			Process process)
	{
		// A prefix already mapped to the namespace is reused, taking the first the map returns.
		// Otherwise the base is tried, then base0, base1 and so on; for example, with tns and tns0
		// taken, tns1 is added to the process map and returned.
		INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
		List<String> prefixes = nsMap.getReverse(namespace);

		if(prefixes.isEmpty())
		{
			String prefix = basePrefix;
			int i = 0;

			while(nsMap.containsKey(prefix))
			{
				prefix = (new StringBuilder(basePrefix)).append(i).toString();
				i++;
			}

			nsMap.put(prefix, namespace);

			return prefix;
		} else
		{
			return prefixes.get(0);
		}
	}

	/**
	 * Returns an import location for a process to get the path of variable xsd path.
	 * 
	 * @param namespace
	 * @param importType
	 * @return String
	 */
	@SuppressWarnings("javadoc")
	static String getImportNamespaceLocation(Process process,String namespace, String importType) {
		@SuppressWarnings("unchecked")
		EList<Import> imports = process.getImports();

		// The first import matching both namespace and import type wins. Imports lacking either
		// value are skipped, and null means none matched.
		for (Import imp : imports) {
			String ns = imp.getNamespace();
			String type = imp.getImportType();

			if (ns != null && type != null) {
				if (ns.equals(namespace) && type.equals(importType)) {
					return imp.getLocation();
				}
			}
		}
		return null;
	}


	/**
	 * Updates the Variable xsd file to point to Predefined xsd(TuxedoPlugin).
	 * 
	 * @param project
	 * @param process
	 * @param var
	 * @param varSchemafile
	 * @param sapsSchemaFile
	 * @param entry
	 * @param isInline
	 * @param logger 
	 * @param expectedNamespace
	 */
	private void updateVarXSDFile(final IProject project,final Process process,final Variable var,final File varSchemafile,
			final File sapsSchemaFile,final Map.Entry<String,JsonSchemaInfo> entry,final boolean isInline, final LoggerWidget logger, final String expectedNamespace) {
		// The DOM rewrite and the file write run inside a RecordingCommand. With no editing
		// domain, the file is left untouched.
		TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if(editingDomain!=null)
		{
			RecordingCommand command = new RecordingCommand(editingDomain) {


				@Override
				protected void doExecute() {

					// relativeURI is the new schema's path relative to the variable schema file,
					// and it becomes the schemaLocation of any import added in redirect mode.
					URI baseURI = URI.createPlatformResourceURI(varSchemafile.getAbsolutePath(), true);
					URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
					URI relativeURI = schemaURI.deresolve(baseURI,true, true, false);
					DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
					try {
						fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
						fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						DocumentBuilder docBuilder = fact.newDocumentBuilder();
						// In inline mode, the targetNamespace of this file's root is read before
						// the document is emptied and is later bound to ns1 on the new root.
						Document fileDoc = docBuilder.parse(varSchemafile);
						fileDoc.getDocumentElement().normalize();
						Element root = fileDoc.getDocumentElement();
						Node firstChild = root.getFirstChild();

						if(isInline)
						{
							// The new schema file's root is imported into this document as a copy,
							// so its children can be copied over once the old content is removed.
							Document schemaFileDoc = docBuilder.parse(sapsSchemaFile);
							Node schemaNode = fileDoc.importNode(schemaFileDoc.getDocumentElement(), true);
							Node firstChildNode = fileDoc.getDocumentElement();
							NamedNodeMap attributeMap = firstChildNode.getAttributes();
							Node nsNode = attributeMap.getNamedItem("targetNamespace");


							// Create new Xsd file copy contents
							NodeList childNodes = fileDoc.getChildNodes();
							// Children are removed from the last index down, so removing one never
							// shifts those still waiting to be removed.
							for(int i=childNodes.getLength()-1;i>=0;i--)
							{
								Node node = childNodes.item(i);		
								fileDoc.removeChild(node);

							}
							// The fresh schema root binds tns and targetNamespace to the expected
							// namespace, keeps the old target namespace under ns1, and declares a
							// fixed tux plugin namespace.
							Element rootElem = fileDoc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
							rootElem.setAttribute("elementFormDefault", "unqualified");
							rootElem.setAttribute("xmlns:tns", expectedNamespace);
							rootElem.setAttribute("xmlns:ns1", nsNode.getNodeValue());
							rootElem.setAttribute("xmlns:tux", "http://www.tibco.com/namespaces/tnt/plugins/tuxedo");
							rootElem.setAttribute("targetNamespace", expectedNamespace);
							fileDoc.appendChild(rootElem);

							// Every child of the imported schema is copied in order, including
							// text and comments. For example, an import whose schemaLocation is
							// a/b/TuxedoPlugin.xsd is rewritten to Schemas/TuxedoPlugin.xsd first.
							for(int i=0;i<schemaNode.getChildNodes().getLength();i++)
							{
								Node node = schemaNode.getChildNodes().item(i);
								// Only nodes named exactly import, with no prefix, get the
								// schemaLocation rewrite.
								if(node.getNodeName().equals("import"))
								{
									NamedNodeMap nodeMap = node.getAttributes();
									if(nodeMap.getLength()> 0)
									{
										if(nodeMap.getNamedItem("schemaLocation")!= null && nodeMap.getNamedItem("schemaLocation").getNodeValue().endsWith("TuxedoPlugin.xsd"))
										{
											Node schemaLocNode = nodeMap.getNamedItem("schemaLocation");
											String schemaLocValue = schemaLocNode.getNodeValue();
											String[] parts = schemaLocValue.split("/");	
											String updatedSchemaLoc = parts[parts.length-1];
											updatedSchemaLoc = new StringBuilder("Schemas").append("/").append(updatedSchemaLoc).toString();
											schemaLocNode.setNodeValue(updatedSchemaLoc);
											nodeMap.setNamedItem(schemaLocNode);

										}
									}
								}
								rootElem.appendChild(fileDoc.importNode(node, true));
							}
						}
						else
						{
							// Update the xsd file pointed to variable
							String expectedPrefix= SchemaUpdateHelper.getPrefix(process, root, expectedNamespace, true);


							if(expectedPrefix==null)
							{
								boolean isPresent = SchemaUpdateHelper.checkIfImportExists(root,expectedNamespace,(relativeURI).toString());
								if (!isPresent) {
									Map<String, String> nsMap = SchemaUpdateHelper.getPrefixNamespaceMap(root);
									if (nsMap != null) {
										String namespacePrefix = SchemaUpdateHelper.generateUniquePrefix(nsMap, "xmlns:ns");
										root.setAttributeNS("http://www.w3.org/2000/xmlns/", namespacePrefix, expectedNamespace);
										expectedPrefix = root.lookupPrefix(expectedNamespace);
										XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", fileDoc);
										final Element importElem =elemBld.createElement("import");
										importElem.setAttribute("namespace", expectedNamespace);
										importElem.setAttribute("schemaLocation",relativeURI.toString());
										// The import goes before the root's first child; a root
										// with no children gets the namespace declaration but no
										// import.
										if(firstChild!=null)
											root.insertBefore(importElem, firstChild);
									}
								}
							}					

							// If no prefix was found or created, String.valueOf yields the text
							// null, giving a ref such as null:New_Root.
							String newValue = new StringBuilder(String.valueOf(expectedPrefix)).append(":").append(entry.getValue().getSchemaRoot()).toString();
							replaceFormulaInXsd(root,entry.getValue().getOldSchemaName(),newValue);
						}
						// The file is written in both modes. Errors thrown before this point are
						// only logged, and the file then stays as it was.
						SchemaUpdateHelper.writeToFile(fileDoc,varSchemafile,logger);								
					} catch(ParserConfigurationException e)
					{
						SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception",new Object[]{e.getMessage()});
					}
					catch (SAXException e) {
						SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception",new Object[]{e.getMessage()});
					} catch (IOException e) {
						SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception",new Object[]{e.getMessage()});
					}
				}
			};
			editingDomain.getCommandStack().execute(command);
		}
	}

	/**
	 * Replaces the ref attribute of prefixed xsd:element nodes with a new value in xsd files.
	 * 
	 * @param root
	 * @param oldValue
	 * @param newValue
	 */
	private void replaceFormulaInXsd(Node root, String oldValue,String newValue) {
		// Walks the subtree depth first. Every node named exactly xsd:element whose ref contains a
		// colon gets its ref set to newValue, whatever its old prefix or local name.
		NodeList nodes = root.getChildNodes();
		for(int i=0;i<nodes.getLength();i++)
		{
			Node node = nodes.item(i);	
			if(node.getAttributes()!=null)
			{
				NamedNodeMap nodeMap = node.getAttributes();
				if(nodeMap.getNamedItem("ref")!=null)
				{
					Node ref =nodeMap.getNamedItem("ref");
					String value = ref.getTextContent();
					if(value.contains(":"))
					{
						String[] splitString = value.split(":");	
						String s= splitString[1];
						if(node.getNodeName().equals("xsd:element"))
						{
							Element elem = (Element)node;
							elem.setAttribute("ref",newValue);
						}
					}
				}
			}
			// Children are visited after the node itself, so nested element declarations are
			// rewritten too.
			if(node.hasChildNodes())
			{
				replaceFormulaInXsd(node, oldValue, newValue);
			}							
		}
	}
}
