/*
 * Rewrites references to old adapter schema roots inside a BPEL process after those schemas have
 * been replaced. updateSchemaInActivities walks the activity tree and hands each leaf activity,
 * once per activity name, to a type-specific update strategy, using the visited-name list kept on
 * the instance. updateAllReferences is a second pass that rewrites the XPath text pointing at the
 * updated activities: XSLT input mappings, for-each counter expressions, assign copy expressions
 * and transition conditions. Every model change runs inside a RecordingCommand on the shared
 * transactional editing domain, and the process's working copy is saved whenever it is dirty. Both
 * passes are driven by a map from old schema root names to JsonSchemaInfo and a map of updated
 * activity names.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.change;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.change.helper.ActivityExtensionSchemaUpdateStrategy;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.change.helper.ExtActivitySchemaUpdateStrategy;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.change.helper.ReceiveEventSchemaUpdateStrategy;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.change.helper.SchemaUpdateContex;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json.JsonConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json.JsonSchemaInfo;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.SchemaUpdateHelper;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.xml.xmodel.INamespaceResolver;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ParentNamespaceResolver;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Assign;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.Copy;
import org.eclipse.bpel.model.Expression;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.bpel.model.From;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.RepeatUntil;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Sequence;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Sources;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.While;
import org.eclipse.bpel.model.impl.EmptyImpl;
import org.eclipse.bpel.model.impl.FlowImpl;
import org.eclipse.bpel.model.impl.RepeatUntilImpl;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * One instance keeps its schemaType and its visited-name list across calls, so a fresh instance is
 * needed to revisit activities that were already handled.
 */
public class InvokeReferenceUpdater extends SchemaUpdateHelper implements JsonConstants {
	/**
	 * Names used by replaceErrorElement: ActivityErrorData is looked up in the error variable's
	 * schema, and an ADBSystemException root gets an extra OTHERS step in the rewritten path.
	 */
	private static final String OTHERS = "OTHERS";
	private static final String ADB_SYSTEM_EXCEPTION = "ADBSystemException";
	private static final String ACTIVITY_ERROR_DATA = "ActivityErrorData";
	/**
	 * Kind of source schema. editString applies its DBRequester-only path rewrites when this
	 * equals "DBRequester", and the value is forwarded to every update strategy.
	 */
	private String schemaType = "";
	/**
	 * Names of activities already passed through updateSchema. It is created on the first call of
	 * updateSchemaInActivities and never cleared, so names handled in an earlier call are skipped
	 * later, and two activities that share a name are updated only once.
	 */
	private List<String> activityVisitedList = null;
	public InvokeReferenceUpdater(String schemaType) {
		this.schemaType = schemaType;
	}	

	/**
	 * Entry point of the first pass; each listed activity is routed through update, which descends
	 * into scopes. The visited list must exist before update reaches updateSchema, which is why it
	 * is created here rather than in update.
	 */
	public void updateSchemaInActivities(Process process, Map<String, JsonSchemaInfo> jsonObjects, Map<String, JsonSchemaInfo> varJsonObjects, IProject project, List<Activity> activities, Map<String, Boolean> updatedActivityNames, LoggerWidget logger) {
		for (Activity activity : activities)
		{
			if(activityVisitedList == null)
			{
				activityVisitedList = new ArrayList<String>();				
			}
			update(process, jsonObjects,varJsonObjects, project, activity, updatedActivityNames, logger, this.schemaType);
		}
	}

	private void update(Process process, Map<String, JsonSchemaInfo> jsonObjects, Map<String, JsonSchemaInfo> varJsonObjects, IProject project, Activity activity, Map<String, Boolean> updatedActivityNames, LoggerWidget logger, String schemaType) {

		// A scope is opened only when its body is a Flow or a Sequence; a scope with any other
		// body is left untouched, and a non-scope activity goes straight to updateSchema.
		if (activity instanceof Scope) {
			Scope scope = (Scope) activity;
			if (scope.getActivity() instanceof Flow) {
				Flow flow = (Flow) scope.getActivity();
				for (Activity act : flow.getActivities()) {
					if(act instanceof Scope)
						update(process, jsonObjects, varJsonObjects, project, act, updatedActivityNames, logger, schemaType);
					else
						updateSchema(process, jsonObjects, varJsonObjects, project, act, updatedActivityNames, logger, schemaType);
				}
			}
			if (scope.getActivity() instanceof Sequence) {
				Sequence sequence = (Sequence) scope.getActivity();
				// Inside a sequence only three loop kinds are followed: a RepeatUntil whose body
				// is a flow, a ForEach whose body is a scope, and a While whose body is a flow.
				// Other activities placed directly in the sequence are not passed on.
				for (Activity act : sequence.getActivities()) {
					
					if(act instanceof RepeatUntil)
					{
						if(((RepeatUntilImpl)act).getActivity() instanceof FlowImpl) //check for implementation class directly instead of interface Flow in Repeat Until.
						{
							Flow flow = (Flow) ((RepeatUntilImpl)act).getActivity();
							for (Activity act1 : flow.getActivities()) {
								if(act1 instanceof Scope)
									update(process, jsonObjects, varJsonObjects, project, act1, updatedActivityNames, logger, schemaType);
								else
									updateSchema(process, jsonObjects, varJsonObjects, project, act1, updatedActivityNames, logger, schemaType);
							}
						}
					}
					else if(act instanceof ForEach)
					{
						ForEach foreach = (ForEach) act;
						// A for-each body is followed only when it is a scope; it then goes back
						// through update, so its own flow or sequence is handled the same way.
						if(foreach.getActivity() instanceof Scope)
							update(process, jsonObjects, varJsonObjects, project, foreach.getActivity(), updatedActivityNames, logger, schemaType);
					}
					else if(act instanceof While)
					{
						While whileObj = (While) act;
						if(whileObj.getActivity() instanceof Flow )
						{
							Flow flow = (Flow) ((While)act).getActivity();
							for (Activity act1 : flow.getActivities()) {
								if(act1 instanceof Scope)
									update(process, jsonObjects, varJsonObjects, project, act1, updatedActivityNames, logger, schemaType);
								else
									updateSchema(process, jsonObjects, varJsonObjects, project, act1, updatedActivityNames, logger, schemaType);
							}
						}
					}
				}
			}
		}else
		{
			updateSchema(process, jsonObjects, varJsonObjects, project, activity, updatedActivityNames, logger, schemaType);
		}
	}





	/**
	 * Picks one strategy by activity type and runs it through a SchemaUpdateContex. The three
	 * instanceof tests are independent, so for an activity matching more than one, the later
	 * test's strategy replaces the earlier one: ExtActivity wins over ActivityExtension, which
	 * wins over ReceiveEvent.
	 */
	private void updateSchema(Process process, Map<String, JsonSchemaInfo> jsonObjects,Map<String, JsonSchemaInfo> varJsonObjects, IProject project, Activity activity, Map<String, Boolean> updatedActivityNames, LoggerWidget logger, String schemaType) {
		// Visited activities are matched by name, not by object identity.
		if(activityVisitedList.contains(activity.getName()))
		{
			return;
		}
		SchemaUpdateContex schemaUpdateContex = null;

		if (activity instanceof ReceiveEvent) {
			schemaUpdateContex = new SchemaUpdateContex(new ReceiveEventSchemaUpdateStrategy(activity,
					process, jsonObjects, project, updatedActivityNames, logger, schemaType));
		}

		if (activity instanceof ActivityExtension) {
			// The ActivityExtension strategy is the only one that also receives varJsonObjects.
			schemaUpdateContex = new SchemaUpdateContex(new ActivityExtensionSchemaUpdateStrategy(activity,
					process, jsonObjects, varJsonObjects, project, updatedActivityNames, logger, schemaType));
		}

		if (activity instanceof ExtActivity) {
			schemaUpdateContex = new SchemaUpdateContex(new ExtActivitySchemaUpdateStrategy(activity,
					process, jsonObjects, project, updatedActivityNames, logger, schemaType));
		}					
		// Empty activities return before they are recorded, so they are checked again on every
		// visit; an activity of any other unmatched type gets no update but is still recorded as
		// visited.
		if(activity instanceof EmptyImpl)
		{
			return;
			
		}
		if(schemaUpdateContex != null)
		
			schemaUpdateContex.updateSchema();

		activityVisitedList.add(activity.getName());
	}

	
	
	/**
	 * Second pass. References are rewritten for each activity in list order, and the process's
	 * working copy is saved after each activity when it is dirty. An IOException on save is
	 * printed, and the loop carries on with the next activity.
	 */
	public void updateAllReferences(IProject project, Process process, List<Activity> activities, Map<String, Boolean> updatedActivityNames, Map<String, JsonSchemaInfo> jsonObjects) {

		for (Activity activity : activities) {

			performOperation(process, activity, updatedActivityNames, jsonObjects);
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
			if (wc != null && wc.isWorkingCopyDirty())
			{
				try {
					wc.save();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Chooses which text of the activity holds the references, rewrites it, saves, and then, if
	 * the activity has outgoing links, rewrites their transition conditions as well.
	 */
	private void performOperation(Process process, Activity activity,
			Map<String, Boolean> updatedActivityNames,
			Map<String, JsonSchemaInfo> jsonObjects) {
		// ActivityExtension is tested first, so the ExtensibleElement branches below only see
		// other activities. A missing or empty input binding is skipped.
		if (activity instanceof ActivityExtension) {
			ActivityExtension actExtension = (ActivityExtension) activity;
			if (actExtension.getInputDataBinding() != null){
				String xslt = actExtension.getInputDataBinding().getText();
				if(null != xslt && !xslt.isEmpty()){
					updateStylesheet(xslt,updatedActivityNames,jsonObjects,activity, process);

				}
			}			
		} else if (activity instanceof ExtensibleElement) {
			
			if (activity instanceof ForEach) 
			{

				ForEach foreach = (ForEach) activity;

				// A for-each is only touched when it has a final counter expression with a body;
				// without one, its design expressions are also left as they are.
				if(foreach.getFinalCounterValue() != null && foreach.getFinalCounterValue().getBody() != null)
				{
				TransactionalEditingDomain editingDomain = XpdResourcesPlugin
						.getDefault().getEditingDomain();
				if (editingDomain != null) {
					// Edits go through a RecordingCommand executed on the editing domain's command
					// stack, because a transactional editing domain only allows model changes
					// inside a write transaction; the command also makes the edit undoable.
					RecordingCommand command = new RecordingCommand(
							editingDomain) {
						@Override
						protected void doExecute() {

								// Only the first DesignExpression among the extensibility elements
								// is processed, because of the break after it. For each schema
								// entry whose key appears in its body, the body is rewritten by
								// fixExpression and stored back under the XPath 2.0 language URN
								// when the result is not null.
								for(Object obj : foreach.getEExtensibilityElements())
								{
									if(obj instanceof DesignExpression)
									{
										DesignExpression d = (DesignExpression)obj;
										Expression exp = d.getExpression();
										for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet())
										{
											if(exp != null && exp.getBody() != null)
											{
												if(exp.getBody().toString().contains(entry.getKey()))
												{
													String originalExp = exp.getBody().toString();
													
													String updatedExp = fixExpression(process, originalExp, entry);
													if(updatedExp != null)
														BWProcessBuilder.INSTANCE.setDesignExpression(foreach,d.getName(),updatedExp,"urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
												}
											}
											// The final counter is checked inside the same entry
											// loop, so it is reached only when a DesignExpression
											// exists. Its body is reread for every entry, so each
											// later entry sees the text written for an earlier
											// one.
											if (foreach.getFinalCounterValue() != null  && foreach.getFinalCounterValue().getBody() != null && foreach.getFinalCounterValue().getBody().toString().contains(entry.getKey()))
											{
													String originalExp = foreach.getFinalCounterValue().getBody().toString();
													
													String updatedExp = fixExpression(process, originalExp, entry);
													if(updatedExp != null)
														BWProcessBuilder.INSTANCE.setFinalCounterValue(foreach,updatedExp,updatedExp);
											}
										}

										break;
									}
								}
						}
					};

					editingDomain.getCommandStack().execute(command);

					WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
					if (wc != null && wc.isWorkingCopyDirty())
					{
						try {
							wc.save();
						}
						catch (IOException e) {
							e.printStackTrace();
						}
					}

				}
				}
			}
			
			else if (activity instanceof Assign) {

			
			Assign assign = (Assign) activity;
			// Each copy's from-expression is rewritten with updateExpression for every schema
			// entry whose key it contains. Entries are applied in map order, each one working on
			// the body left by the previous one.
			EList<Copy> copies = assign.getCopy();
			if(null != copies){
				TransactionalEditingDomain editingDomain = XpdResourcesPlugin
						.getDefault().getEditingDomain();
				if (editingDomain != null) {
					RecordingCommand command = new RecordingCommand(
							editingDomain) {
						@Override
						protected void doExecute() {
							for(Copy copy: copies){
								From from = copy.getFrom();
								for (final Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet())
								{
									if(from.getExpression() != null && from.getExpression().getBody() != null && 
											from.getExpression().getBody().toString().contains(entry.getKey())){
										String originalExp = from.getExpression().getBody().toString();

										String updatedExp = updateExpression(process, originalExp, entry);
										if(updatedExp != null)
											from.getExpression().setBody(updatedExp);

									}
								}	
							}

						}
					};

					editingDomain.getCommandStack().execute(command);

					WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
					if (wc != null && wc.isWorkingCopyDirty())
					{
						try {
							wc.save();
						}
						catch (IOException e) {
							e.printStackTrace();
						}
					}

				}

			}
			}else if (activity instanceof ExtActivity) {
				// The activity model decides where the mapping lives: for a CallProcess the input
				// binding is read from its containing ExtActivity, otherwise from the activity
				// itself.
				final EObject object = ModelHelper.INSTANCE
						.getActivityModel(activity);

				if (object != null) {
					if (object instanceof CallProcess) {

						CallProcess callProcess = (CallProcess) object;
						ExtActivity extAct = (ExtActivity) callProcess
								.eContainer();
						if (extAct.getInputBindings() != null) {
							String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
							if(null != xslt && !xslt.isEmpty()){
								updateStylesheet(xslt,updatedActivityNames,jsonObjects,extAct, process);

							}
						}
					} else {
						String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(activity);
						if(null != xslt && !xslt.isEmpty()){
							updateStylesheet(xslt,updatedActivityNames,jsonObjects,activity, process);

						}
					}
				}
			} else {
				// Any other extensible activity uses its activity input text as the stylesheet.
				String xslt = BWProcessHelper.INSTANCE.getActivityInput(activity);
				if (null != xslt && !xslt.isEmpty()) {
					updateStylesheet(xslt, updatedActivityNames, jsonObjects,
							activity, process);
				}
			}
		}

		// Saves again here, so changes made by the branch above are persisted before the link
		// conditions are edited.
		WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
		if (wc != null && wc.isWorkingCopyDirty())
		{
			try {
				wc.save();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(activity.getSources() != null)
		{
			updateTransitions(updatedActivityNames, jsonObjects, process,
					activity);
		}
	}
	/**
	 * Rewrites each outgoing link condition that mentions both an updated activity name and an old
	 * schema root key. The old root step is found by position: the text after the first occurrence
	 * of the activity name and one separator, up to the end of the first occurrence of the key.
	 * Every pair is computed from the condition text read at the start, so when several pairs
	 * match, the last one written with setLinkCondition is what remains.
	 */
	private void updateTransitions(
			final Map<String, Boolean> updatedActivityNames,
			final Map<String, JsonSchemaInfo> jsonObjects,
			final Process process, final Activity activity) {
		TransactionalEditingDomain editingDomain = XpdResourcesPlugin
				.getDefault().getEditingDomain();
		if (editingDomain != null) {
			RecordingCommand command = new RecordingCommand(
					editingDomain) {
				@Override
				protected void doExecute() {
					Sources sources = activity.getSources();
					for (Source source : sources.getChildren())  {
						Condition condition = source.getTransitionCondition();
						if (condition != null && condition.getBody() != null ) {
							String currentExpression = condition.getBody().toString();
							for (Entry<String, Boolean> actEntry : updatedActivityNames.entrySet()) {
								if (currentExpression.contains(actEntry.getKey())) {
									for (Entry<String, JsonSchemaInfo> entry : jsonObjects
											.entrySet()) {
										if(currentExpression.contains(entry.getKey())){
										
										
											// For "$Query/ns:OldRoot/A" with activity Query and
											// key OldRoot, startIndex is 1 and endIndex is 10 + 7
											// = 17, so formulaToUpdate becomes substring(7, 17) =
											// "ns:OldRoot".
											int startIndex = currentExpression.indexOf(actEntry.getKey());
											String activityOldName = actEntry.getKey();
											int stringIndex = currentExpression.indexOf(entry.getKey());
											String oldSchemaRoot = entry.getKey();
											int lastPartLength = oldSchemaRoot.length();
											int endIndex = stringIndex + lastPartLength;
											// A key that occurs before the end of the activity
											// name would give a negative-length range, so that
											// pair is skipped.
											if(endIndex < startIndex + activityOldName.length() + 1)
											{
												continue;
											}
											String formulaToUpdate = currentExpression.substring(startIndex + activityOldName.length() + 1,endIndex);
											// When the cut spans several steps, only the first
											// step containing the key is replaced, so the steps
											// before it stay intact.
											if(formulaToUpdate.contains("/")){
												String[] strArray = formulaToUpdate.split("/");
												if(strArray.length > 0){
													for(String string : strArray){
														if(string.contains(entry.getKey())){
															formulaToUpdate = string;
															break;
														}
													}

												}
											}
											
											String newNameSpace;
											JsonSchemaInfo jsonInfo = entry.getValue();
											// The target namespace is built from the shared
											// resource UUID and the ADB service UUID with a
											// "_schema" suffix. The prefix bound to it on the
											// process element decides whether the new root is
											// written prefixed or bare.
											newNameSpace = new StringBuilder(
													"http://www.tibco.com/xmlns/adb/").append(
													jsonInfo.getSharedResourceUuid()).append(
													jsonInfo.getAdbServiceUUID()).append("_schema").toString();

											String expectedPrefix = getPrefix(process.getElement(), newNameSpace);
											String newExpr = "";
											if(expectedPrefix != null)
											{
												newExpr = new StringBuilder(expectedPrefix).append(":").append(entry.getValue().getSchemaRoot()).toString();
											}
											else
											{
												newExpr = entry.getValue().getSchemaRoot();
											}

											String updatedExpression = currentExpression.replace(formulaToUpdate, newExpr);
											// Every step after the first is then forced into the
											// new prefix: a step already carrying it starts the
											// collection, a step containing FIELDS is kept as it
											// is, other steps get the prefix added, and steps
											// before the first prefixed one are dropped. With
											// prefix tns, "$Query/tns:NewRoot/A" becomes
											// "$Query/tns:NewRoot/tns:A"; the last slash is
											// trimmed before the first step is put back.
											if(updatedExpression.contains("/"))
											{
												String[] split = updatedExpression.split("/");
												String frm = null;
												for (int i = 1 ; i < split.length ; i++) {
													if(split[i].startsWith(new StringBuilder(String.valueOf(expectedPrefix)).append(":").toString()))
													{
														if(frm != null)
														{
															frm += split[i] + "/";															
														}
														else
														{
															frm = split[i] + "/";
														}
													}
													else
													{
														if(split[i].contains("FIELDS") && frm != null)
														{															
															frm += split[i] + "/";															
														}
														else
														{
															if(frm != null)
															{
																frm += expectedPrefix + ":" + split[i] + "/";
															}
														}
													}
													

												}
												if(frm != null)
												{
													updatedExpression = split[0] +  "/" + frm.substring(0, frm.length() - 1);
												}
											}
											BWProcessBuilder.INSTANCE.setLinkCondition(source, updatedExpression, updatedExpression);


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
			if (wc != null && wc.isWorkingCopyDirty())
			{
				try {
					wc.save();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

	}
	/**
	 * Parses the mapping, rewrites it in place inside a command, and writes it back only when its
	 * text differs from a clone taken before editing. Only activity names that occur in the raw
	 * XSLT are used. For each name, every schema entry is applied to all top-level template
	 * bindings, and names containing "_error_" also get their error-data paths rebuilt. The child
	 * list is copied once per activity name, so all entries walk the same templates.
	 */
	private void updateStylesheet(final String xslt, final Map<String, Boolean> updatedActivityNames, final Map<String, JsonSchemaInfo> jsonObjects, final Activity activity, final Process process) {
		final StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);


		final Object originalStylesheetBinding = stylesheetBinding.clone();

		TransactionalEditingDomain editingDomain = XpdResourcesPlugin
				.getDefault().getEditingDomain();
		if (editingDomain != null) {
			RecordingCommand command = new RecordingCommand(
					editingDomain) {
				@Override
				protected void doExecute() {

					for (Entry<String, Boolean> actEntry : updatedActivityNames.entrySet()) {
						if (xslt.contains(actEntry.getKey())) {
							ArrayList<Binding>bindings = stylesheetBinding.getChildArrayCopy();
							for (Entry<String, JsonSchemaInfo> entry : jsonObjects
									.entrySet()) {
								for(Binding binding : bindings){
									if (binding instanceof TemplateBinding) {
										replaceFormula(activity,stylesheetBinding, binding, entry,actEntry);
									}
								}


								if (actEntry.getKey().contains("_error_"))
								{
									for(Binding binding : bindings){
										if (binding instanceof TemplateBinding) {
											replaceErrorElement(process, activity,stylesheetBinding,binding,entry,actEntry);
										}
									}
								}

							}
						}
					}

					// The setter overload is chosen by type, with ActivityExtension tested before
					// ExtActivity and the generic ExtensibleElement form last; the same serialized
					// text is passed for both arguments.
					if(activity instanceof ActivityExtension){
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding((ActivityExtension) activity, stylesheetBinding.toString(), stylesheetBinding.toString());
						}
					} else if (activity instanceof ExtActivity){
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity) activity, stylesheetBinding.toString(), stylesheetBinding.toString());
						}
					} else if(activity instanceof ExtensibleElement){
						if(!originalStylesheetBinding.toString().equals(stylesheetBinding.toString())){
							BWProcessBuilder.INSTANCE.setInputDataBinding(activity, stylesheetBinding.toString(), new String[]{stylesheetBinding.toString()});
						}

					}

				}
			};

			editingDomain.getCommandStack().execute(command);

			// The working copy is looked up from the activity here, not from the process.
			WorkingCopy wc = WorkingCopyUtil
					.getWorkingCopyFor(activity);
			if (wc != null && wc.isWorkingCopyDirty())
			{
				try {
					wc.save();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * Used for assign copies. When the key occurs, every slash-separated step containing "__caret"
	 * is removed together with its trailing slash, and then every occurrence of the key becomes
	 * the new schema root. For example, "$a/p__caretq/OldRoot/B" with key OldRoot and root NewRoot
	 * gives "$a/OldRoot/B" and then "$a/NewRoot/B". A final step has no trailing slash, so it is
	 * not removed; text without the key is returned unchanged.
	 */
	private String updateExpression(Process process, String originalExp,
			Entry<String, JsonSchemaInfo> entry) {
		if (originalExp.contains(entry.getKey())) {

			if(originalExp.contains("/"))	
			{
				final String[] tempArray = originalExp.split("/");
				for (final String tempString : tempArray) 
				{
					if (tempString.contains("__caret"))
					{
						originalExp = originalExp.replace(new StringBuilder(
								tempString).append("/").toString(), "");
					}
				}	
			}

			final String formulaToReplace = entry.getKey();
			final String newFormula = entry.getValue().getSchemaRoot();

			originalExp = originalExp.replace(formulaToReplace,
					newFormula);
		}
		return originalExp;
	}

	/**
	 * Finds the prefix declared for a namespace on the given element by scanning its attributes
	 * for one whose value equals the namespace and whose name has a colon; an attribute xmlns:tns
	 * with that value yields "tns". A default namespace declaration has no colon and is passed
	 * over. The first match in attribute order wins, and null is returned when nothing matches.
	 */
	private  String getPrefix(Element root, String expectedNamespace) {
		String prefix = null;
		NamedNodeMap nodes = root.getAttributes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if( node.getNodeValue().equals(expectedNamespace))
			{
				String prefixWithNS =  node.getNodeName();
				if(prefixWithNS.contains(":"))
				{
					prefix = prefixWithNS.split(":")[1];
					break;
				}
			}			
		}
		return prefix;
	}

	
	/**
	 * Walks a binding subtree depth first. A formula that mentions the activity name is rewritten
	 * by editString, and an element binding whose local name equals the old key is renamed to the
	 * new schema root in the same namespace. Children are read from getChildArrayCopy before each
	 * recursive call.
	 */
	private  void replaceFormula(Activity activity,StylesheetBinding stylesheetBinding, Binding binding,
			Entry<String, JsonSchemaInfo> entry,
			Entry<String, Boolean> actEntry) {
		String updatedFormula;
		if(binding.hasFormula()){
			String formula = binding.getFormula();
			if(formula.contains(actEntry.getKey())){
				updatedFormula = editString(formula, actEntry, entry,stylesheetBinding);
				binding.setFormula(updatedFormula);
				binding.hasChildren();
			}
		}
		if (binding instanceof ElementBinding){
			ElementBinding elem = (ElementBinding)binding;
			if(elem.getName().getLocalName().equals(entry.getKey())){
				elem.setLiteralName(MyExpandedName.makeName(elem.getName().getNamespaceURI(),entry.getValue().getSchemaRoot()));
			}
		}

		if (binding.hasChildren()) {

			for (Binding binding1 : binding.getChildArrayCopy()) {

				replaceFormula(activity,stylesheetBinding, binding1, entry, actEntry);

			}
		}
	}

	

	/**
	 * Rewrites one XPath formula from the old schema layout to the new one, and changes nothing
	 * unless the formula contains the old key. The stylesheet's namespace resolver supplies, or
	 * adds, the prefix for the entry's target namespace. tempArray is split once from the original
	 * formula, so every test looks at the original steps while replacements act on the already
	 * edited text, and each replacement hits every occurrence, not just that step.
	 */
	private String editString(String stringToEdit,Entry<String, Boolean> actEntry, Entry<String, JsonSchemaInfo> entry, StylesheetBinding stylesheetBinding) {
		INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
		
		String expectedNamespace = getTargetNameSpace(entry);
		String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);
		String updatedFormula = stringToEdit;
		final String[] tempArray =updatedFormula.split("/");
		String newSchemaRootElement ="";
		if (updatedFormula.contains(entry.getKey())) 
		{
			String oldPrefix = null;
			if(updatedFormula.contains("/"))	
			{
				for (int i = 0; i < tempArray.length;i++) 
				{ 
					// The DBRequester block maps request, reply and return-value steps to a body
					// element under the new root and reshapes SQL statement and bind paths. An
					// updated-activity value of false puts the prefixed new root before body; true
					// leaves newSchemaRootElement empty, so the step becomes plain body. Once set,
					// newSchemaRootElement keeps its value for later steps.
					if(schemaType.equals("DBRequester"))
					{
						if((tempArray[i].contains("_caret_request_caret_")))
						{
							if(!actEntry.getValue())
							{
								newSchemaRootElement =  new StringBuilder(String.valueOf(expectedPrefix))										
										.append(":").append(entry.getValue().getSchemaRoot())
										.append("/").toString();
							}
							String formattedString = new StringBuilder(newSchemaRootElement).append("body").toString();
							updatedFormula = updatedFormula.replace(tempArray[i], formattedString);

						}

						if((tempArray[i].contains("_caret_reply_caret_")))
						{

							if(!actEntry.getValue())
							{
								newSchemaRootElement =  new StringBuilder(String.valueOf(expectedPrefix))										
										.append(":").append(entry.getValue().getSchemaRoot())
										.append("/").toString();
							}
							// The + 7 is the length of "_caret_", so only the text after its last
							// occurrence is kept: a step "x_caret_reply_caret_COL" with prefix p
							// and root Root becomes "p:Root/body/COL".
							String formattedString = new StringBuilder(newSchemaRootElement).append("body").append("/").append(tempArray[i].substring(tempArray[i].lastIndexOf("_caret_") + 7)).toString();
							updatedFormula = updatedFormula.replace(tempArray[i], formattedString);

						}

						// A return-value step is removed here along with its slash. As the final
						// step it has no slash, and the check further down turns it into body/
						// followed by the text after the last "_caret_" in the old schema name.
						if((tempArray[i].contains("__caret_returnValue_caret_")))
						{
							
							updatedFormula = updatedFormula.replace(new StringBuilder(tempArray[i]).append("/").toString(),"");
						}

						if(i != tempArray.length-1 && tempArray[i].equalsIgnoreCase("REQUEST") && tempArray[i+1].equalsIgnoreCase("INBINDS"))
						{
							String formattedString = "REQUEST/OPTIONS/INBINDS";
							updatedFormula = updatedFormula.replace("REQUEST/INBINDS", formattedString);
						}															
						
						// These SQL rewrites apply only when the entry is not a custom RPC.
						if(! (entry.getValue().isCustomRPC()))
						{
							if((tempArray[i].contains("SQL__OPS_caret_")))
							{
								// The + 15 is the length of "SQL__OPS_caret_", so only the text
								// after it stays, placed under body/.
								String formattedString = new StringBuilder("body/").append(tempArray[i].substring(tempArray[i].lastIndexOf("SQL__OPS_caret_") + 15)).toString();
								updatedFormula = updatedFormula.replace(tempArray[i], formattedString);		
							}
							
							if((updatedFormula.contains("/SQL__BATCHEXECUTE/")))
							{
								updatedFormula = updatedFormula.replace("/SQL__BATCHEXECUTE/", "/SQL__BATCHRETURN[1]/");		
							}
							// For a STATEMENTS step followed by an item step, the single-statement
							// schema DataRequesterSRPC collapses both steps to body/STATEMENT,
							// while the batch schema keeps STATEMENTS and pins it to item[1].
							if(tempArray[i].equalsIgnoreCase("STATEMENTS") && tempArray[i+1].contains("item["))
							{
								if(entry.getValue().getNewSchemaName().equalsIgnoreCase("DataRequesterSRPC")){
									String inputString = new StringBuilder(tempArray[i]).append("/").append(tempArray[i+1]).toString();
									String formattedString = "body/STATEMENT";
									updatedFormula = updatedFormula.replace(inputString, formattedString);									
									
								}
								else if(entry.getValue().getNewSchemaName().equalsIgnoreCase("DataRequesterSRPC_Batch")){
									String formattedString = "body/STATEMENTS/item[1]";
									updatedFormula = updatedFormula.replace(tempArray[i], formattedString);
									
								}
							}

							// For an ActivityInput root, item steps not directly under BINDS are
							// removed, and a BINDS step becomes BINDS, or BINDS/item[1] for the
							// batch schema; the empty step left behind is folded by the // cleanup
							// below.
							if(tempArray[i].contains("item[") && !tempArray[i-1].equalsIgnoreCase("BINDS") && entry.getValue().getSchemaRoot().equalsIgnoreCase("ActivityInput"))
							{
								updatedFormula = updatedFormula.replace(tempArray[i], "");
							}

							if(tempArray[i].contains("BINDS") && !tempArray[i-1].contains("BINDS/item") && entry.getValue().getSchemaRoot().equalsIgnoreCase("ActivityInput"))
							{
								String formattedString = "BINDS";
								if(entry.getValue().getNewSchemaName().equalsIgnoreCase("DataRequesterSRPC_Batch"))
								{
									formattedString = "BINDS/item[1]";

								}

								updatedFormula = updatedFormula.replace(tempArray[i], formattedString);
							}
						}
						if((tempArray[i].contains("__caret_returnValue_caret_")))
						{
							String formattedString = new StringBuilder("body/").append(entry.getValue().getOldSchemaName().substring(entry.getValue().getOldSchemaName().lastIndexOf("_caret_") + 7)).toString();
							updatedFormula = updatedFormula.replace(tempArray[i], formattedString);
						}

						// A REQUEST step is moved under body, and an INBINDS child becomes
						// body/REQUEST/OPTIONS/INBINDS. The plain REQUEST replacement touches
						// every occurrence in the text, and the body/body cleanup below folds any
						// doubled body.
						if(tempArray[i].equalsIgnoreCase("REQUEST"))
						{
							String formattedString = "";
							if(i != tempArray.length-1 && tempArray[i+1].equalsIgnoreCase("INBINDS"))
							{
								formattedString = "body/REQUEST/OPTIONS/INBINDS";
								updatedFormula = updatedFormula.replace("REQUEST/INBINDS", formattedString);
							}
							else
							{								
								formattedString = "body/REQUEST";
								updatedFormula = updatedFormula.replace("REQUEST", formattedString);
							}
						}

						if(i != tempArray.length-1 && tempArray[i].equalsIgnoreCase("REQUEST") && tempArray[i+1].equalsIgnoreCase("INBINDS"))
						{
							String formattedString = "REQUEST/OPTIONS/INBINDS";
							updatedFormula = updatedFormula.replace("REQUEST/INBINDS", formattedString);
						}															
						
						// The cleanup loops repeat until no match remains: doubled body steps and
						// empty steps collapse, a doubled /body/<new schema name> collapses to
						// one, and the schema name is dropped between SQL__BATCHRETURN[1] and
						// RETURNVALUES.
						while(updatedFormula.contains("body/body"))
						{
							updatedFormula = updatedFormula.replace("body/body", "body");
						}
						while(updatedFormula.contains("//"))
						{
							updatedFormula = updatedFormula.replace("//", "/");
						}
						String BodyNewschema = "/body/"+entry.getValue().getNewSchemaName();
						while(updatedFormula.contains(new StringBuilder().append(BodyNewschema).append(BodyNewschema).append("/").toString()))
						{
							updatedFormula = updatedFormula.replace(new StringBuilder().append(BodyNewschema).append(BodyNewschema).append("/").toString(), new StringBuilder().append(BodyNewschema).append("/").toString());
						}	
						while(updatedFormula.contains(new StringBuilder().append("/body/SQL__BATCHRETURN[1]").append(BodyNewschema).append("/").append("RETURNVALUES").append("/").toString()))
						{
							updatedFormula = updatedFormula.replace(new StringBuilder().append("/body/SQL__BATCHRETURN[1]").append(BodyNewschema).append("/").append("RETURNVALUES").append("/").toString(), new StringBuilder().append("/body/SQL__BATCHRETURN[1]/RETURNVALUES/").toString());
						}	

						// Steps directly after the activity name get body inserted before
						// STATEMENT or STATEMENTS, and /body/STATEMENTS/ gets item[1]/ added. The
						// contains guards keep STATEMENTS and item[1] from being inserted twice
						// when the formula already has that shape.
						if(updatedFormula.contains(new StringBuilder().append(actEntry.getKey()).append("/").append("STATEMENT").append("/").toString()	))
						{
							updatedFormula = updatedFormula.replace(new StringBuilder().append(actEntry.getKey()).append("/").append("STATEMENT").append("/").toString(), new StringBuilder().append(actEntry.getKey()).append("/").append("body").append("/").append("STATEMENT").append("/").toString());
						}
						
						String inputString = new StringBuilder().append(actEntry.getKey()).append("/").append("STATEMENTS").append("/").toString();
						String formattedString = new StringBuilder().append(actEntry.getKey()).append("/").append("body").append("/").append("STATEMENTS").append("/").toString();
						if(updatedFormula.contains(inputString) && !updatedFormula.contains(formattedString))
						{
							updatedFormula = updatedFormula.replace(inputString, formattedString);
						}
						
						
						inputString = "item[1]/";
						String inputString2 = "/body/STATEMENTS/";
						formattedString = new StringBuilder().append(inputString2).append(inputString).toString();
						if(updatedFormula.contains(inputString2) && !updatedFormula.contains(formattedString))
						{
							updatedFormula = updatedFormula.replace(inputString2, formattedString);
						}																						
					}

					// This applies to every schema type: a sequence step whose next step is not an
					// item gets /item appended, and item/item folds back to item after the loop.
					// For "$Act/ns0:OldRoot/ADB__SEQUENCE__Rows/COL" this gives
					// "$Act/ns0:OldRoot/ADB__SEQUENCE__Rows/item/COL", with oldPrefix ns0.
					if (i != tempArray.length-1 &&  tempArray[i].contains("ADB__SEQUENCE__") && !tempArray[i+1].contains("item"))
					{
						
						updatedFormula = updatedFormula.replace(tempArray[i], 
								(new StringBuilder(tempArray[i]).append("/").append("item").toString()));
					}
					// oldPrefix ends up as the prefix of the last step that contains a colon,
					// leaving out xsi attribute steps.
					if(tempArray[i].contains(":") && !tempArray[i].contains("@xsi"))
					{
						String[] tempSplit = tempArray[i].split(":");
						if(tempSplit.length > 0)
							oldPrefix = tempSplit[0];
					}								
				}

				if(updatedFormula.contains(
						new String("item").concat("/").concat("item")))
				{
					

					updatedFormula = updatedFormula.replace(new String("item").concat("/").concat("item"), 
							"item");
				}
			}

			// With an old prefix, prefix:key is replaced by the resolved prefix and the new root,
			// and any remaining bare key is then replaced by the root alone. Continuing the
			// example with resolved prefix tns and root NewRoot gives
			// "$Act/tns:NewRoot/ADB__SEQUENCE__Rows/item/COL".
			if(oldPrefix != null)
			{
				final String formulaToReplace = new StringBuilder(
						oldPrefix).append(":").append(entry.getKey()).toString();
				final String newFormula = new StringBuilder(
						String.valueOf(expectedPrefix)).append(":").append(entry.getValue().getSchemaRoot()).toString();

				updatedFormula = updatedFormula.replace(formulaToReplace,
						newFormula);	

			}
			String formulaToReplace = entry.getKey();
			String newFormula = entry.getValue().getSchemaRoot();

			updatedFormula = updatedFormula.replace(formulaToReplace,
					newFormula);
		}

		return updatedFormula;

	}

	/**
	 * Rebuilds paths into an error activity's fault data. The process variable named after the
	 * activity supplies the schema. For every exception key from RefactoringConstants found in the
	 * formula, the ActivityErrorData child named after the entry's new schema root provides the
	 * namespace and the name, and the span from the activity name to the end of the exception key
	 * is replaced. Each replacement starts from the original formula, so when several exceptions
	 * match, the last one set remains.
	 */
	private  void replaceErrorElement(Process process, Activity activity,StylesheetBinding stylesheetBinding, Binding binding,Entry<String, JsonSchemaInfo> entry,Entry<String, Boolean> actEntry)
	{
		String formula ,updatedString;
		int startIndex;
		int stringIndex;
		String formulaToReplace;
		String root;
		XSDModelGroup group;
		XSDParticle currParticle;
		EList<XSDParticle> particles;
		XSDElementDeclaration xsdElementDeclaration;
		String expectedNamespace;
		INamespaceResolver resolver;
		String expectedPrefix;
		if(binding.hasFormula()){
			formula = binding.getFormula();
			if(formula.contains(actEntry.getKey())){
				Variable errorVariable = BWProcessHelper.INSTANCE.getVariable(process, actEntry.getKey());
				if(errorVariable != null){
					XSDSchema schema = errorVariable.getXSDElement().getSchema();		            
					if(schema != null){
						Map<String, String> exceptionsMap = RefactoringConstants.getExceptionsMap();
						for (Entry<String, String> exception : exceptionsMap.entrySet()) {
							if (formula.contains(exception.getKey())) {
								startIndex = formula.indexOf(actEntry.getKey());
								stringIndex = formula.indexOf(exception.getKey());
								int endIndex = stringIndex + exception.getKey().length();
								// With exception key Key1 mapped to Val1, "$a_error_/X/Key1/msg"
								// gives startIndex 1 and endIndex 12 + 4 = 16, so
								// "a_error_/X/Key1" is replaced by "a_error_/tns:Root/Val1".
								formulaToReplace = formula.substring(startIndex,endIndex);
								XSDElementDeclaration xsdElement= schema.resolveElementDeclaration(ACTIVITY_ERROR_DATA);
								if(xsdElement != null){
									XSDTypeDefinition typedef = xsdElement.getTypeDefinition();
									XSDParticle particle = typedef.getComplexType();

									if(particle != null){
										XSDTerm term = particle.getTerm();
										if(term instanceof XSDModelGroup){
											group = (XSDModelGroup)term;
											particles = group.getContents();
											if(particles != null && !particles.isEmpty()){
												for (XSDParticle currParticle1 : particles) {
													currParticle = currParticle1;
													XSDTerm term1 = currParticle.getTerm();
													if(term1 instanceof XSDElementDeclaration){
														xsdElementDeclaration = (XSDElementDeclaration)term1;
														if(xsdElementDeclaration.getName().equals(entry.getValue().getSchemaRoot())){
															expectedNamespace = xsdElementDeclaration.getTargetNamespace();
															resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
															expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);
															root = xsdElementDeclaration.getName();

															// The system exception element gets an extra OTHERS
															// step before the exception value.
															if(xsdElementDeclaration.getName().equals(ADB_SYSTEM_EXCEPTION)){
																root =root + "/" + OTHERS;
															}


															updatedString = actEntry.getKey()+ "/" +expectedPrefix+":"+root + "/" + exception.getValue();
															binding.setFormula(formula.replace(formulaToReplace, updatedString));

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
		// Children are always visited, whether or not this binding's formula matched, so nested
		// mappings are rewritten too.
		if(binding.hasChildren()){
			for (Binding binding1 : binding.getChildArrayCopy()) {

				replaceErrorElement(process, activity,stylesheetBinding, binding1, entry, actEntry);

			}
		}
	}

	
	

}
