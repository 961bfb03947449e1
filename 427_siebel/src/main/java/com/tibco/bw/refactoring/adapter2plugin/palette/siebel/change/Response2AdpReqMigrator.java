/*
 * Migrates a Siebel adapter reply activity into a ReplyToSiebelEvent activity in a target BPEL
 * process, then reshapes the reply's input mapping. createNewActivity builds the activity and its
 * diagram view in one recorded command. It then calls migrateReplyActivityConfig, which fills the
 * new activity's configuration in a second command. That configuration takes replyFor from the
 * adapter activity and event, connection and object details from the first SiebelEventInvocation
 * in the process. repairMapping rewrites the ProcessStarterReply mapping; it reads replyActivity,
 * which is set during migration, and fills starterActivityName and isUniqueDataSet, which its
 * final step then uses.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.change;

import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.RespondToAdpActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.CommonUtilities;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.SiebelMigrationHelper;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.ChooseBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.ForEachGroupBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.ParamBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.bind.ValueOfBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.View;

public class Response2AdpReqMigrator extends CommonUtilities implements
		RespondToAdpActivityChange {
	/**
	 * Target process; set by createNewActivity and read by the configuration step and the recorded
	 * commands.
	 */
	private org.eclipse.bpel.model.Process process;
	private ILogger logger;
	private IProject project;
	/**
	 * Configuration model filled during migration; fixBinding reads its replyFor value as the
	 * starter activity name.
	 */
	private ReplyToSiebelEvent replyActivity;
	/**
	 * Set by fixBinding once a UniqueData element is added; repairMapping then adds a matching
	 * param to the stylesheet.
	 */
	private boolean isUniqueDataSet = false;
	/**
	 * Name used both in the UniqueData select expression and as the stylesheet param name. As a
	 * field, it keeps its value across calls.
	 */
	private String starterActivityName = null;

	/**
	 * No mapper activity is produced, matching isMapperRequired returning false.
	 */
	@Override
	public EObject createMapperActivity(String activityName) {
		return null;
	}

	public EObject createNewActivity(final Flow flow,
			final org.eclipse.bpel.model.Process targetProcess, final Rectangle bounds,
			final View parent, final ILogger logger,
			final Activity adapterActivity) {
		this.process = targetProcess;
		this.logger = logger;
		
		SiebelMigrationHelper.logMsg(logger, "INFO",
				"migration.subtask.startMigration.message",
				new Object[] { adapterActivity.getName(), targetProcess.getName() });

		// The anonymous command cannot assign a captured local, so the created activity is passed
		// out through this one-element array.
		final EObject[] newArr = new EObject[1];
		project = getProject(process);
		
		TransactionalEditingDomain editingDomain = SiebelMigrationHelper
				.getEditingDomain(process);
		// Model changes on a transactional editing domain must run inside a recorded command.
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				String newActivityName = getActivitName(adapterActivity);
				SiebelMigrationHelper.logMsg(logger, "INFO",
						"migration.subtask.createActivity.message",
						new Object[] { adapterActivity.getName(), targetProcess.getName() });

				ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE
						.createActivityExtension();
				// The extension is attached to the flow first; createBxActivity then wraps the
				// ReplyToSiebelEvent configuration in it under the type id
				// "bw.siebel.ReplyToSiebelEvent".
				flow.getActivities().add(bxActivity);

				ReplyToSiebelEvent replyToSiebelEventActivity = SiebelFactory.eINSTANCE
						.createReplyToSiebelEvent();
				EObject newActivity = BWProcessBuilder.INSTANCE
						.createBxActivity(
								NCNameUtils.makeNCNameCompliant(newActivityName),
								replyToSiebelEventActivity.eClass(),"bw.siebel.ReplyToSiebelEvent", bxActivity,
								replyToSiebelEventActivity);

				SiebelMigrationHelper.logMsg(logger, "INFO",
						"migration.subtask.completeActivity.message",
						new Object[] { adapterActivity.getName(), targetProcess.getName() });

				// Creates the diagram node under the parent view at the top-left of the given
				// bounds.
				BWDiagramUtil.createVisualNotation(parent, newActivity,
						4002, bounds.getLocation());

				newArr[0] = newActivity;
			}

		};
		// The command runs here, so newArr[0] holds the new activity before the configuration
		// step. If the command did not run, it stays null and that step does nothing.
		editingDomain.getCommandStack().execute(recordingCommand);

		migrateReplyActivityConfig(adapterActivity, newArr[0]);
		
		SiebelMigrationHelper.logMsg(logger, "INFO",
				"migration.subtask.completeMigration.message",
				new Object[] { adapterActivity.getName(), targetProcess.getName() });

		return newArr[0];
	}

	/**
	 * Fills the new activity's ReplyToSiebelEvent configuration in a separate recorded command. It
	 * does nothing unless the activity is an ActivityExtension whose default configuration object
	 * is a ReplyToSiebelEvent.
	 */
	private void migrateReplyActivityConfig(final Activity adapterActivity, final EObject bw6Activity) {
		SiebelMigrationHelper.logMsg(logger, "INFO",
				"migration.subtask.migrateProperties.message",
				new Object[] { adapterActivity.getName(), process.getName() });

		TransactionalEditingDomain editingDomain = SiebelMigrationHelper
				.getEditingDomain(process);
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				if (bw6Activity instanceof ActivityExtension) {
					Configuration config = BWProcessHelper.INSTANCE
							.getActivityConfiguration(bw6Activity);
					EObject adapterReqResServerActivity = BWResourceUtil
							.getDefaultEMFConfigObject(config);
					if (adapterReqResServerActivity instanceof ReplyToSiebelEvent) {
						ReplyToSiebelEvent model = (ReplyToSiebelEvent) adapterReqResServerActivity;
						
						// Without a named project, the model is left unfilled and replyActivity
						// stays null. fixBinding then cannot take a starter name from it.
						if (project != null && project.getName() != null) {
							model.setIsBW6Created(false);
							// The adapter's replyFor parameter names the starter activity being
							// replied to. repairMapping later uses it in "$name/UniqueData".
							String replyFor = SiebelMigrationHelper.getAdpActivityParameter(adapterActivity , logger, "replyFor");
							model.setReplyFor(replyFor);
							getReqResActivityProperties(process, model);
							replyActivity = model;
							// Cache reload and workspace refresh failures are only logged, so
							// migration continues.
							try {
								CacheServiceHelper.INSTANCE.reload(project);
							} catch (CacheException e) {
								SiebelMigrationHelper.logMsg(logger, "ERROR",
										"Exception",
										new Object[] { e.getMessage() });
							}
							try {
								project.refreshLocal(IResource.DEPTH_INFINITE,
										new NullProgressMonitor());
							} catch (CoreException e) {
								SiebelMigrationHelper.logMsg(logger, "ERROR",
										"Exception",
										new Object[] { e.getMessage() });
							}
						}
					}
				}
			}
		};
		editingDomain.getCommandStack().execute(recordingCommand);
	}

	/**
	 * Copies event name, object type, connection and integration object name into the reply model.
	 * They come from the first child activity with type id bw.siebel.SiebelEventInvocation
	 * (case-insensitive) whose configuration is a SiebelEventInvocation. A null process, an empty
	 * activity list, or no match leaves the model unchanged.
	 */
	public void getReqResActivityProperties(final org.eclipse.bpel.model.Process process,
			final ReplyToSiebelEvent replyActivityModel) {
		if (null != process) {
			List<Activity> allActivities = BWProcessHelper.INSTANCE
					.getChildrenActivities(process);

			if (allActivities == null || allActivities.isEmpty()) {
				return;
			}

			for (Activity activity : allActivities) {
				String activityTypeID = BWProcessHelper.INSTANCE
						.getActivityTypeId(activity);

				if (!"bw.siebel.SiebelEventInvocation"
						.equalsIgnoreCase(activityTypeID)) {
					continue;
				}
				EObject configModel = BWProcessHelper.INSTANCE
						.getSingleEMFConfiguration(activity);
				if (configModel instanceof SiebelEventInvocation) {
					SiebelEventInvocation model = (SiebelEventInvocation) configModel;
					replyActivityModel.setEventName(model.getBsEventName());
					replyActivityModel.setSiebelObjectType(model
							.getSiebelObjectType());
					replyActivityModel.setSblConn(model.getSblConn());
					replyActivityModel.setIntegrationObjName(model
							.getIntegrationObjectName());
					// Only the first matching invocation is used.
					break;
				}
			}
		}

	}

	@Override
	public boolean isMapperRequired() {
		return false;
	}

	/**
	 * For each template, finds ProcessStarterReply root elements. If one has a direct "__caret_"
	 * element child, it is rewritten by fixBinding. The template is cleared and the element is
	 * re-added only when the rewrite succeeded. With no children, or no caret child, the template
	 * is simply cleared.
	 */
	@Override
	public void repairMapping(final StylesheetBinding mapper) {
		ArrayList<? extends Binding> inputElems = mapper.getChildArray();
		for (Binding inputElem : inputElems) {
			if (inputElem instanceof ParamBinding) {
				continue;
			} else if (!(inputElem instanceof TemplateBinding)) {
				continue;
			}

			TemplateBinding templateBinding = (TemplateBinding) inputElem;
			// A copy is iterated because the template's children are removed inside the loop.
			ArrayList<Binding> rootElements = templateBinding.getChildArrayCopy();

			for (Binding rootElement : rootElements) {
				if (rootElement instanceof ElementBinding) {
					ElementBinding activityInput = (ElementBinding) rootElement;
					if ("ProcessStarterReply"
							.equalsIgnoreCase(activityInput.getLocalName())) {
						// check if mapping is not done, it means it does not
						// have any child
						// process starter reply
						boolean bindingFlag = false;
						if (activityInput.hasChildren()) {
							if (hasMappedInputSchema(activityInput)) {
								bindingFlag = true;
								boolean isBindingFixed = false;
								isBindingFixed = fixBinding(activityInput);
								// All root elements of the template are removed, not only this
								// one.
								templateBinding.removeAllChildren();
								if(isBindingFixed) {
								templateBinding.addChild(activityInput);
								}
							}
						}
						if (!bindingFlag) {
							templateBinding.removeAllChildren();
						}
					}
				}
			}
		}
		
		// When a UniqueData element referencing $starterActivityName was added, the stylesheet
		// needs a param of that name. If such a param already exists, nothing more is done.
		if(isUniqueDataSet && (starterActivityName != null && !starterActivityName.isEmpty())) {
			boolean startActivityParamExist = false;
			ArrayList<? extends Binding> children = mapper.getChildArray();
			for(Binding binding : children) {
				if(binding instanceof ParamBinding && ((ParamBinding) binding).getParamName().equals(starterActivityName)) {
					startActivityParamExist = true;
					break;
				}
			}
			
			if(startActivityParamExist) {
				return;
			}
			//add the param element to mapper
			mapper.removeAllChildren();
			ParamBinding param = new ParamBinding(BindingElementInfo.EMPTY_INFO, starterActivityName, null);
			mapper.addChild(param);
			
			for(Binding binding : inputElems) {
				mapper.addChild(binding.cloneDeep());
			}
			
		}
	}
	
	/**
	 * Counts as mapped only when some direct ElementBinding child's local name starts with
	 * "__caret_".
	 */
	private boolean hasMappedInputSchema(ElementBinding activityInput) {
		ArrayList<? extends Binding> children = activityInput.getChildArray();
		for(Binding child : children) {
			if(! (child instanceof ElementBinding)) {
				continue;
			}
			
			if(child.getName().getLocalName().startsWith("__caret_")) {
				return true;
			}
		}
		return false;
	}

	private boolean fixBinding(final ElementBinding activityInput) {
		boolean isBindingFixed = false;
		// Copied before removeAllChildren so the old children can still be examined below.
		ArrayList<Binding> processStarterReplyChildren = activityInput.getChildArrayCopy();

		// if user has already created mapping for starter activity
		// and now import the adapter module then remove the xml
		// according to the new reply activity
		if (processStarterReplyChildren.size() > 0) {
			activityInput.removeAllChildren();
			String nameSpaceUri = "http://www.tibco.com/xmlns/siebel/"
					+ "ReplyActivity" + "/"
					+ "Input";
			activityInput.setLiteralName(MyExpandedName.makeName(nameSpaceUri,
					"ActivityInput"));

			// If replyActivity is null, starterActivityName keeps whatever value an earlier call
			// left.
			if(replyActivity != null) {
				starterActivityName = replyActivity.getReplyFor();
			}
			if(starterActivityName != null) {
				ElementBinding uniqueDataElement = new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName("UniqueData"), null);
				Binding uniqueDataChild = new ValueOfBinding(BindingElementInfo.EMPTY_INFO, "$"+starterActivityName+"/"+"UniqueData", null);
				uniqueDataElement.addChild(uniqueDataChild );
				activityInput.addChild(uniqueDataElement.cloneDeep());
				isUniqueDataSet = true;
			}
		}

		for (Binding aeReplyChildElement : processStarterReplyChildren) {
			if (aeReplyChildElement instanceof ElementBinding) {
				if (aeReplyChildElement.getName().getLocalName()
						.startsWith("__caret_")) {
					return fixElementBinding(activityInput, aeReplyChildElement);
				} else {
					isBindingFixed = true;
				}
			}
		}
		return isBindingFixed;
	}

	/**
	 * A caret element is descended into recursively until a child whose name starts with
	 * advisoryDoc is found. If none is found, the caret element fails the advisoryDoc check and
	 * the result is false. An advisoryDoc element's accepted children are deep-copied into
	 * activityInput and the result is true.
	 */
	private boolean fixElementBinding(final ElementBinding activityInput, final Binding aeReplyChildElement) {
		ElementBinding caretElem = (ElementBinding)aeReplyChildElement;
			if (aeReplyChildElement.getName().getLocalName().startsWith("__caret_")) {
				ArrayList<? extends Binding> inputElems = caretElem.getChildArray();
				for(Binding b : inputElems) {
					if(!(b instanceof ElementBinding)) {
						continue;
					}
					if(b.getName().getLocalName().startsWith("advisoryDoc")) {						
						return fixElementBinding(activityInput, b);
					}
				}
			}
			
		if (aeReplyChildElement.getName().getLocalName()
				.startsWith("advisoryDoc")) {
			ArrayList<Binding> childElements = aeReplyChildElement
					.getChildArrayCopy();
			// ElementBindings are kept only by name. For-each, for-each-group and if are kept when
			// a direct child has an accepted name. A choose is kept whole when any branch
			// qualifies. Other binding kinds are dropped.
			for (Binding childElement : childElements) {
				if (childElement instanceof ElementBinding) {
					if(isValidElementName(childElement)) {
						activityInput.addChild(childElement.cloneDeep());
					}
				} else if ((childElement instanceof ForEachBinding)
						|| (childElement instanceof ForEachGroupBinding)
						|| (childElement instanceof IfBinding)) {

					if (isValidElement(childElement)) {
						activityInput.addChild(childElement.cloneDeep());
					} else {
						continue;
					}
					
				} else if (childElement instanceof ChooseBinding) {
					ChooseBinding chooseElement = (ChooseBinding) childElement;
					for (Binding whenElement : chooseElement.getChildArray()) {

						if (isValidElement(whenElement)) {
							activityInput.addChild(childElement.cloneDeep());
							// Stops after the first qualifying branch so the choose is added once.
							break;
						}
					}
				}
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Checks one level only: true if any direct child has an accepted name.
	 */
	private boolean isValidElement(final Binding childElement) {
		boolean isValidElement = false;
		
		for (Binding child : childElement.getChildArray()) {
			
			if(isValidElementName(child)) {
				isValidElement = true;
				break;
			}
        }
	
		return isValidElement;
	}

	/**
	 * Accepts SiebelHeader, TibcoAppError and Data, ignoring case.
	 */
	private boolean isValidElementName(final Binding element) {
		if(element.getName().getLocalName().equalsIgnoreCase("SiebelHeader")
				|| element.getName().getLocalName().equalsIgnoreCase("TibcoAppError") 
				|| element.getName().getLocalName().equalsIgnoreCase("Data")) {
			return true;
		}
		return false;
	}

}
