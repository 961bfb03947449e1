/*
 * Rewrites the input mapping of an activity that calls a process, so that its XSLT element
 * references follow updated JSON schema namespaces. The constructor stores the activity, a map of
 * schema info keyed by strings searched for in the XSLT, and a map of updated activity names
 * shared with the caller. updateSchema parses the stylesheet, passes matching element, if and
 * for-each children of each template to the inherited updateXslt, then writes the stylesheet back
 * inside a recorded EMF command. After the command it saves the activity, and it records any
 * changed activity name in the shared map.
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
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class ExtActivitySchemaUpdateStrategy extends ActivitySchemaUpdateStrategy{
	
	private Process process;
	private Map<String, JsonSchemaInfo> jsonObjects;
	private IProject project;
	private Map<String, Boolean> updatedActivityNames;
	private Activity activity;
	
	public ExtActivitySchemaUpdateStrategy(final Activity activity,
			final Process process,
			final Map<String, JsonSchemaInfo> jsonObjects,
			final IProject project,
			final Map<String, Boolean> updatedActivityNames,
			final LoggerWidget logger) {
		
		super(logger);
		this.process = process;
		this.jsonObjects = jsonObjects;
		this.project = project;
		this.updatedActivityNames = updatedActivityNames;
		this.activity = activity;
	}

	
	@Override
	public void updateSchema() {
		// Only a CallProcess model is handled; any other model, or none, leaves the activity
		// untouched and nothing is saved.
		final EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
		
		if(object!=null && object instanceof CallProcess){
			CallProcess callProcess = (CallProcess) object;
			// The enclosing ExtActivity owns the input bindings and input variable that the
			// command reads later.
			final ExtActivity extAct = (ExtActivity)callProcess.eContainer();
			if (extAct.getInputBindings() != null)
            {
					
				final String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
					// A missing or empty mapping means there is nothing to rewrite, so no command
					// runs and no save happens.
					if(xslt!=null && !xslt.isEmpty()){
						final TransactionalEditingDomain editingDomain = XpdResourcesPlugin
								.getDefault().getEditingDomain();
						// The model is changed inside a RecordingCommand on the shared editing
						// domain, so the edits run in its write transaction and go on its command
						// stack.
						final RecordingCommand command = new RecordingCommand(
								editingDomain) {
							@Override
							protected void doExecute() {

								final Variable inputVar = BWProcessHelper.INSTANCE.getVariable(extAct, extAct.getInputVariable());
								if(inputVar!=null){
									inputVar.getXSDElement();
	
									// The stylesheet is parsed once and the same binding tree is
									// written back after each matching entry, so the stored
									// mapping reflects every entry processed.
									StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt,false);
									final ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
									boolean isUpdated = false;
									// rewrite the input mapping for every schema referenced in the XSLT
									for(Iterator<Map.Entry<String, JsonSchemaInfo>> iterator = jsonObjects.entrySet().iterator();iterator.hasNext();){
										final Map.Entry<String, JsonSchemaInfo> entry = iterator.next();
										// Matching is a plain substring test on the raw XSLT text:
										// a key "Order" matches any mapping containing "Order"
										// anywhere, even in an unrelated name.
										if(xslt.contains(entry.getKey())){
											for(Binding binding : bindings){
												if(binding instanceof TemplateBinding){
													final TemplateBinding templateBinding = (TemplateBinding)binding;
													for (Binding child : templateBinding.getChildArrayCopy()){
														final String nameSpaceUri = SchemaUpdateHelper.getTargetNameSpace(entry);
														if(child instanceof ElementBinding){
															updateXslt(child,nameSpaceUri,entry,false);
														} else if(child instanceof IfBinding){
															// If and for-each bindings go to updateXslt only
															// when their first child is an element binding;
															// other kinds of children are skipped.
															if(child.getChild(0) instanceof ElementBinding){
																updateXslt(child,nameSpaceUri,entry,false);
														
															}
														}else if(child instanceof ForEachBinding){
															if(child.getChild(0) instanceof ElementBinding){
																updateXslt(child,nameSpaceUri,entry,false);
															}	
														}
													}
												}
											}
											isUpdated = true;
											// Two matching entries cause two writes, the second
											// holding both sets of rewrites.
											BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity)activity,
													stylesheetBinding.toString(), stylesheetBinding.toString());
										}
									}
									if(isUpdated){
										// The name is keyed with false, so a later activity with
										// the same name overwrites this entry.
										updatedActivityNames.put(activity.getName(), false);
									}
								}
								}
						};
						editingDomain.getCommandStack().execute(command);
						// The save follows the command, even when no entry matched and nothing
						// changed.
						SchemaUpdateHelper.saveProjectProcessActivity(activity);
					}
            }
		}
		
	}
}
