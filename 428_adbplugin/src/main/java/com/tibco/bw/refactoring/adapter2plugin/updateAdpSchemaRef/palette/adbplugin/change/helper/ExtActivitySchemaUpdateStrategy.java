/*
 * Rewrites the input mapping of one process activity so that it matches updated schema
 * information. updateSchema reads the activity's input XSLT and, inside one recorded command on
 * the shared editing domain, parses it into bindings. For every schema entry whose key occurs in
 * the XSLT text, it walks the element, if and for-each bindings under each top-level template,
 * reorders elements and rewrites references, then stores the stylesheet back on the activity.
 * Changed activities are noted in a map supplied by the caller, and the activity is saved through
 * SchemaUpdateHelper after the command runs.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.change.helper;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json.JsonSchemaInfo;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.SchemaUpdateHelper;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;

public class ExtActivitySchemaUpdateStrategy extends AbstractSchemaUpdateStrategy
{
		
		private org.eclipse.bpel.model.Process process;
		/**
		 * Schema entries keyed by a string; an entry applies only when its key occurs as a plain
		 * substring of the activity's input XSLT.
		 */
		private Map<String, JsonSchemaInfo> jsonObjects;
		private IProject project;
		/**
		 * Map owned by the caller; it receives the activity's name mapped to false when at least
		 * one entry applied, overwriting any earlier value for that name.
		 */
		private Map<String, Boolean> updatedActivityNames;
		private Activity activity;
		/**
		 * Compared with "DBRequester" to choose updateXsltDbRequester over updateXslt; any other
		 * value, including one differing only in case, takes the updateXslt path.
		 */
		private String schemaType;
		
		public ExtActivitySchemaUpdateStrategy(Activity activity, org.eclipse.bpel.model.Process process, Map<String, JsonSchemaInfo> jsonObjects, IProject project, Map<String, Boolean> updatedActivityNames, LoggerWidget logger, String schemaType) 
		{
			super(logger);
			this.process = process;
			this.jsonObjects = jsonObjects;
			this.project = project;
			this.updatedActivityNames = updatedActivityNames;
			this.activity = activity;
			this.schemaType = schemaType;
		}
		
		@Override
		public void updateSchema() 
		{
			EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
			// Only activities whose model is a CallProcess are handled; its container is cast to
			// ExtActivity, which holds the input bindings and the input variable.
			if(object != null && object instanceof CallProcess)
			{
				CallProcess callProcess = (CallProcess)object;
				final ExtActivity extAct = (ExtActivity)callProcess.eContainer();
				if(extAct.getInputBindings() != null)
				{
					String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
					// An absent or empty mapping leaves the activity untouched, with no command
					// run and no save.
					if(xslt != null && !xslt.isEmpty())
					{
						TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
						// The anonymous command can only capture a final or effectively final
						// local.
						final String fXslt = xslt;
						// Model edits happen inside this RecordingCommand so the transactional
						// editing domain records them on its command stack; EMF Transaction
						// rejects model changes made outside such a write transaction.
						RecordingCommand command1 = new RecordingCommand(editingDomain) 
						{
							
							@Override
							protected void doExecute() 
							{
								Variable inputVar = BWProcessHelper.INSTANCE.getVariable(extAct,  extAct.getInputVariable()); 
								if(inputVar != null)
								{
									// The declaration's target namespace is passed to every
									// rewrite, and its type definition decides where reordering
									// starts.
									XSDElementDeclaration xsdElemDecl = inputVar.getXSDElement();
									StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(fXslt, false);
									ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
									boolean isUpdated = false;
									// Every matching entry reprocesses the same parsed bindings.
									// With two matching keys, the tree is updated twice and
									// written back twice, and the second write carries both sets
									// of changes.
									for(Map.Entry<String, JsonSchemaInfo> entry :jsonObjects.entrySet())
									{
										if(fXslt.contains(entry.getKey()))
										{
											// Only top-level template bindings are searched, and
											// only their direct children are examined.
											for(Binding binding : bindings)
											{
												if(binding instanceof TemplateBinding)
												{
													TemplateBinding templateBinding = (TemplateBinding) binding;
													ArrayList<Binding> children = templateBinding.getChildArrayCopy();
													for(Binding child : children)
													{
														
														if(child instanceof ElementBinding)
														{
															{
																// When the declaration has a type definition whose
																// DOM element carries no attributes, reordering
																// starts one level down at the binding's first
																// child, which is cast to ElementBinding; otherwise
																// it starts at the binding itself.
																if(xsdElemDecl.getTypeDefinition() != null  && 
																		xsdElemDecl.getTypeDefinition().getElement().getAttributes().getLength() == 0)
																{
																	updateElementOrder((ElementBinding) child.getChild(0));
																}
																else
																{
																	updateElementOrder(child);
																}
																if(schemaType.equals("DBRequester")){
																	updateXsltDbRequester(child, xsdElemDecl.getTargetNamespace(), entry, null);
																}else 
																{
																	updateXslt(child, xsdElemDecl.getTargetNamespace(), entry , false);
																}
																
																
															}
														}
														else if (child instanceof IfBinding){
															{																
																// For if and for-each wrappers, the same steps apply
																// to their first child when that child is an element
																// binding; any other first child is left unchanged.
																if(child.getChild(0) instanceof ElementBinding){
																	ElementBinding eBind = (ElementBinding) child.getChild(0);
																	if(xsdElemDecl.getTypeDefinition() != null  && xsdElemDecl.getTypeDefinition().getElement().getAttributes().getLength() == 0){
																		updateElementOrder((ElementBinding) eBind.getChild(0));
																	}else{
																		updateElementOrder(eBind);
																	}
																	if(schemaType.equals("DBRequester")){
																		updateXsltDbRequester(eBind, xsdElemDecl.getTargetNamespace(), entry, null);
																	}else{
																		updateXslt(eBind, xsdElemDecl.getTargetNamespace(), entry , false);
																	}
																
																}
															}
														}else if (child instanceof ForEachBinding){
															{	
																if(child.getChild(0) instanceof ElementBinding){	
																	ElementBinding eBind = (ElementBinding) child.getChild(0);														
																	if(xsdElemDecl.getTypeDefinition() != null && xsdElemDecl.getTypeDefinition().getElement().getAttributes().getLength() == 0){
																		updateElementOrder((ElementBinding) eBind.getChild(0));
																	}else{
																		updateElementOrder(eBind);
																	}
																	if(schemaType.equals("DBRequester")){
																		updateXsltDbRequester(eBind, xsdElemDecl.getTargetNamespace(), entry, null);
																	}else{
																		updateXslt(eBind, xsdElemDecl.getTargetNamespace(), entry, false);
																	}
																
																}
															}
														}
														else if (child instanceof CopyOfBinding){
															
														}
														
														
														
													}
												}
											}
											isUpdated = true;
											// The serialized stylesheet is passed as both
											// arguments of setInputDataBinding, and the activity
											// field itself is cast to ExtActivity here.
											BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity) activity, stylesheetBinding.toString(), stylesheetBinding.toString());
										}
									}
									// The name is recorded whenever at least one key matched, even
									// if the walk found nothing to change.
									if(isUpdated)
									{
										updatedActivityNames.put(activity.getName(), false);
									}
								}
								
							}
						};
						// Executing through the command stack runs doExecute before returning; the
						// save that follows persists whatever it changed and runs even when no key
						// matched.
						editingDomain.getCommandStack().execute(command1);
						SchemaUpdateHelper.saveProjectProcessActivity(activity);						
					}
				}				
			}
			
		}
}
