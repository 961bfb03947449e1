/*
 * Rewrites the input mapping XSLT of an activity whose model is a CallProcess, for every record
 * key in jsonObjects that occurs in that XSLT text. The XSLT is parsed into a stylesheet binding.
 * Element, if and for-each children of each template are passed to the inherited updateXslt
 * together with the namespace of the input variable's element. The re-serialised stylesheet is
 * then stored back on the activity. All model changes run inside one RecordingCommand on the
 * shared editing domain, and the activity's project is saved afterwards.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.helper;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.JsonSchemaInfo;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.SchemaUpdateHelper;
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

public class ExtActivitySchemaUpdateStrategy extends ActivitySchemaUpdateStrategy {
	
	private org.eclipse.bpel.model.Process process;
	private Map<String, JsonSchemaInfo> jsonObjects;
	private IProject project;
	/**
	 * Map shared with the caller, since the constructor keeps the reference; a put with false
	 * marks this activity as changed.
	 */
	private Map<String, Boolean> updatedActivityNames;
	private Activity activity;

	public ExtActivitySchemaUpdateStrategy(Activity activity, org.eclipse.bpel.model.Process process, Map<String, JsonSchemaInfo> jsonObjects, IProject project, Map<String, Boolean> updatedActivityNames, LoggerWidget logger)
	{
		super(logger);
		this.process = process;
		this.jsonObjects = jsonObjects;
		this.project = project;
		this.updatedActivityNames = updatedActivityNames;
		this.activity= activity;

	}
	@Override
	public void updateSchema()
	{

		// Only a CallProcess model goes on; for any other model the method returns without
		// touching anything.
		EObject object = ModelHelper.INSTANCE.getActivityModel(activity);

		if((object != null) && (object instanceof CallProcess)) {
			
				CallProcess callProcess = (CallProcess) object;
			
			// The CallProcess's container is cast to ExtActivity, so any other container throws
			// ClassCastException here.
			final ExtActivity extAct = (ExtActivity) callProcess.eContainer();
			if(extAct.getInputBindings() != null)
			{
				final String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
				// A null or empty mapping leaves nothing to rewrite, so no command runs and
				// nothing is saved.
				if (xslt != null && !xslt.isEmpty()) {

					final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					// The edits are wrapped in a RecordingCommand so that they run through the
					// editing domain's command stack.
					RecordingCommand command = new RecordingCommand(editingDomain) {

						@Override
						protected void doExecute() {
							Variable inputVar = BWProcessHelper.INSTANCE.getVariable(extAct, extAct.getInputVariable());
							// Without an input variable there is no namespace to apply, and the
							// command changes nothing.
							if(inputVar != null) {

								XSDElementDeclaration xsdElemDecl = inputVar.getXSDElement();

								StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
								ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
								boolean isUpdated = false;
								
								for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
									//if the record name of the entry in jsonObjects object has a reference in the xslt
									if (xslt.contains(entry.getKey())) {
										for (Binding binding : bindings) {
											if (binding instanceof TemplateBinding) {
												//find all the templates
												TemplateBinding templateBinding = (TemplateBinding)binding;
												ArrayList<Binding> templateChilds = templateBinding.getChildArrayCopy();
												for (Binding child : templateChilds) {
													SchemaUpdateHelper.getTargetNameSpace(entry);
													if (child instanceof ElementBinding) {
														updateXslt(child, xsdElemDecl.getTargetNamespace(), entry, false);	
													} else if ((child instanceof IfBinding)) {
														// If and for-each bindings are handled only when
														// their first child is an element binding, and the
														// wrapper itself is what updateXslt receives.
														if (child.getChild(0) instanceof ElementBinding) {							
															updateXslt(child, xsdElemDecl.getTargetNamespace(), entry, false);						
														} 
													} else if ((child instanceof ForEachBinding)) {
														if (child.getChild(0) instanceof ElementBinding) {
															updateXslt(child, xsdElemDecl.getTargetNamespace(), entry, false);
														}
													} else if ((child instanceof CopyOfBinding)) {

													}										
												}
											}
										}
										isUpdated = true;
										// This runs once per matching key, so with two matching
										// keys the stylesheet is stored twice, the second time
										// holding both updates; the same serialised text fills
										// both arguments.
										BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity)activity, stylesheetBinding.toString(), stylesheetBinding.toString());
									}
								}
								if (isUpdated) {
									// False is the value written for a changed activity; DrariRex
									// event sources are given true elsewhere.
									updatedActivityNames.put(activity.getName(), false);
								}
							}
						}
					};

					editingDomain.getCommandStack().execute(command);
					// The save runs after the command even when no key matched.
					SchemaUpdateHelper.saveProjectProcessActivity(activity);

				}
			} 
		} 

	}

	
}
