/*
 * Creates a file-serializer activity from an adapter publish activity and rewrites the input
 * mapping that fed the old activity. createNewActivity runs two recording commands, one after the
 * other, on the process's editing domain. The first command builds the activity and its diagram
 * node and stores the shared resource name, service name and activity name in fields. The second
 * command, setProperties, reads those fields and copies writer settings from the adapter's shared
 * resource file, with overrides from a project JSON file. repairMapping is independent of that
 * path: it takes the ActivityInput element name from the first template and reshapes the mapped
 * input tree under it.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.change;

import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.fileplugin.design.FileSerializerConstants;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginFactory;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileSerializer;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.PublisherActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.json.FilePluginJsonConfigurationReader;
import com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.util.FilesMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.util.MigrationExpandedNames;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.InputBindings;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.ChooseBinding;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.ForEachGroupBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.OtherwiseBinding;
import com.tibco.xml.xmodel.bind.ParamBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.bind.WhenBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Instances carry state from createNewActivity into setProperties through the fields below, and
 * each createNewActivity call overwrites all of them.
 */
public class PublishToAdapterMigrator implements PublisherActivityChange {

	private Flow flow = null;
	/**
	 * Process being migrated; its resource gives the editing domain, the workspace file and the
	 * project, and module property bindings are added to it.
	 */
	private org.eclipse.bpel.model.Process process = null;
	
	//ui parameters
	private Rectangle bounds = null;
	/**
	 * Diagram view that gets the new activity's visual node.
	 */
	private View view = null;
	/**
	 * Logger handed to every helper call that reports progress, JSON overrides or parse messages.
	 */
	private ILogger logger = null;
	
	/**
	 * Shared resource name taken from the adapter service inside the first command. When it is
	 * null, no process property is created and setProperties copies nothing.
	 */
	private String srName = null;
	/**
	 * Name of the subscription entry that getSubscriptionNode looks for in the shared resource
	 * file.
	 */
	private String serviceName = null;
	/**
	 * Adapter activity's name, reused for the new activity and in the progress log messages.
	 */
	private String newActivityName = null;

	/**
	 * Stores the arguments in fields, then runs one command that builds the activity and its
	 * diagram node, then calls setProperties as a second command. The order matters because
	 * setProperties reads srName and serviceName, which only the first command sets. The result is
	 * whatever createFileSerializerActivity built, which is null when the process has no workspace
	 * file or named project.
	 */
	public EObject createNewActivity(Flow flow,final org.eclipse.bpel.model.Process process, final Rectangle bounds, final View view,
			final ILogger logger, Activity adapterActivity) {
		
		this.flow = flow;
		this.process = process;
		this.bounds = bounds;
		this.view = view;
		this.logger = logger;
		
		// A one-element array lets the anonymous command hand the created activity back to this
		// method, because the command can only read effectively final locals.
		final EObject[] newArr = new EObject[1];
		
		TransactionalEditingDomain editingDomain = FilesMigrationHelper.getEditingDomain(this.process);		
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			protected void doExecute() {
				
				final String activityType = BWProcessHelper.INSTANCE.getActivityTypeId(adapterActivity);
				newActivityName = adapterActivity.getName();
				// Both names are taken from the adapter's service reference and kept in fields so
				// that the second command can use them.
				srName = FilesMigrationHelper.getSRNameFromAdpService(adapterActivity,logger);
				serviceName = FilesMigrationHelper.getServiceNameFromAdpService(adapterActivity,logger);
				
				FilesMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createActivity.message", new Object[] {newActivityName});
				final EObject newActivity = createFileSerializerActivity(flow,adapterActivity, activityType, newActivityName);				
				// Adds the diagram node for the new activity at the top-left point of the given
				// bounds.
				BWDiagramUtil.createVisualNotation(view, newActivity, 4002, bounds.getLocation());
				
				newArr[0] = newActivity;
			}
		};
		
		// Executing through the command stack makes creation one undoable step, and it must finish
		// before setProperties looks up the activity's configuration.
		editingDomain.getCommandStack().execute(recordingCommand);
		FilesMigrationHelper.logMsg(logger, "INFO", "migration.subtask.migrateActivityProperties.message", new Object[] {newActivityName});
		// Property copying runs in its own recording command, so it forms a separate undo step.
		setProperties(newArr[0],adapterActivity);		
		FilesMigrationHelper.logMsg(logger, "INFO", "migration.subtask.completeActivity.message", new Object[] {newActivityName});
		return newArr[0];
	}

	@Override
	public boolean isMapperRequired() {
		// This migrator builds no separate mapper activity; createMapperActivity below returns
		// null to match.
		return false;
	}

	@Override
	public EObject createMapperActivity(String arg0) {
		return null;
	}

	/**
	 * Runs in two passes over the stylesheet's children. The first pass finds the ActivityInput
	 * element name and removes that element from its template. The second pass gives that name to
	 * the input element of each template and removes input fields that the new activity does not
	 * use. When no ActivityInput child exists, nothing is renamed or removed.
	 */
	@Override
	public void repairMapping(StylesheetBinding stylesheet) {
		
		// Both passes iterate copies of the child lists, so removing ActivityInput from the live
		// template does not shift either loop.
		ArrayList<Binding> templateBindings = stylesheet.getChildArrayCopy();
		MyExpandedName expandedName = null;
		if (templateBindings != null) {
			// only the first template binding is searched for the ActivityInput element
			for (Binding binding : templateBindings) {
				if (!(binding instanceof TemplateBinding))
					continue;

				TemplateBinding templateBinding = (TemplateBinding) binding;
				if (templateBinding.hasChildren()) {
					for (Binding tempBind : templateBinding.getChildArrayCopy()) {
						// Children with a null EName are skipped. The first child whose local name
						// is ActivityInput supplies the name and is then removed from the
						// template.
						if (tempBind.getEName() != null && tempBind.getEName().getLocalName().equals("ActivityInput")) {
							expandedName = tempBind.getEName();
							binding.removeChildAt(binding.getIndexOfChild(tempBind));
							break;
						}

					}
				}
				break;
			}
		}
		
		// The list is read again here, so the second pass sees the templates after the removal
		// above.
		ArrayList<Binding> bindings = stylesheet.getChildArrayCopy();
		if (bindings != null) {

			for (Binding binding : bindings) {

				if (binding instanceof ParamBinding)
					continue;

				if (!(binding instanceof TemplateBinding))
					continue;

				TemplateBinding templateBinding = (TemplateBinding) binding;
				// Nothing is rewritten unless the first pass found an ActivityInput name.
				if ((expandedName != null) && (templateBinding.hasChildren())) {

					// Only the first child of each template is examined: either an element
					// directly, or an element that is the first child of a for-each.
					if (templateBinding.getChildArrayCopy().get(0) instanceof ElementBinding) {
						ElementBinding activityInput = (ElementBinding) templateBinding.getChildArrayCopy().get(0);
						fixBinding(activityInput,logger, expandedName);
					}

					if (templateBinding.getChildArrayCopy().get(0) instanceof ForEachBinding) {
						ForEachBinding forBinding = (ForEachBinding) templateBinding.getChildArrayCopy().get(0);
						if (forBinding.hasChildren()) {
							if (forBinding.getChild(0) instanceof ElementBinding) {
								ElementBinding activityInput = (ElementBinding) forBinding.getChild(0);
								fixBinding(activityInput,logger, expandedName);
							}
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Renames the top input element to the ActivityInput name, then walks its direct children.
	 * Elements named subject, preRegisterListener, requestTimeout, replySubject or businessKey are
	 * removed, whether they appear bare or as the first child of an if or for-each. Every other
	 * element goes to fixBodyElementBinding, which only changes an element named body.
	 */
	private void fixBinding(ElementBinding activityInput,ILogger logger, MyExpandedName expandedName) {
		activityInput.setLiteralName(expandedName);
		// Iterates a copy, so removeChildAt on the live element does not make the loop skip the
		// child after a removed one.
		ArrayList<Binding> children = activityInput.getChildArrayCopy();
		if (children != null) {
			for (Binding child : children) {
				if (child instanceof ElementBinding) {
					if ((child.getName().getLocalName().equals("subject"))
							|| child.getName().getLocalName().equals("preRegisterListener")
							|| child.getName().getLocalName().equals("requestTimeout")
							|| child.getName().getLocalName().equals("replySubject")
							|| child.getName().getLocalName().equals("businessKey")) {
						// A bare element with one of these names is removed from the input
						// element.
						activityInput.removeChildAt(activityInput.getIndexOfChild(child));
					} else {
						fixBodyElementBinding(activityInput, child);
					}
				}
				if (child instanceof IfBinding) {
					IfBinding elem = (IfBinding) child;
					if (elem.hasChildren()) {
						Binding childElem = elem.getChild(0);
						if (childElem instanceof ElementBinding) {
							if ((childElem.getName().getLocalName().equals("subject"))
									|| childElem.getName().getLocalName().equals("preRegisterListener")
									|| childElem.getName().getLocalName().equals("requestTimeout")
									|| childElem.getName().getLocalName().equals("replySubject")
									|| childElem.getName().getLocalName().equals("businessKey")) {
								// The whole if wrapper is removed, not just the element inside it,
								// so no empty conditional is left behind.
								activityInput.removeChildAt(activityInput.getIndexOfChild(child));
							} else {
								fixBodyElementBinding(activityInput, childElem);
							}
						}
					}
				}
				if (child instanceof ForEachBinding) {
					ForEachBinding elem = (ForEachBinding) child;
					if (elem.hasChildren()) {
						Binding childElem = elem.getChild(0);
						if (childElem instanceof ElementBinding) {
							if ((childElem.getName().getLocalName().equals("subject"))
									|| childElem.getName().getLocalName().equals("preRegisterListener")
									|| childElem.getName().getLocalName().equals("requestTimeout")
									|| childElem.getName().getLocalName().equals("replySubject")
									|| childElem.getName().getLocalName().equals("businessKey")) {
								// As with if, the entire for-each wrapper goes when its first
								// child is one of the dropped fields.
								activityInput.removeChildAt(activityInput.getIndexOfChild(child));
							} else {
								fixBodyElementBinding(activityInput, childElem);
							}
						}
					}
				}
				
			}
		}
	}
	
	/**
	 * Acts only on an element whose local name is body: each of its children goes through
	 * fixElementBinding with the same input element. A null name or a non-element binding leaves
	 * the tree untouched.
	 */
	private void fixBodyElementBinding(Binding activityInput, Binding bindingElemt) {
		if (bindingElemt != null && bindingElemt instanceof ElementBinding) {
			if (bindingElemt.getName() != null && bindingElemt.getName().getLocalName().equals("body")) {
				ArrayList<Binding> iterBody = bindingElemt.getChildArrayCopy();
				for (Binding bind : iterBody) {
					fixElementBinding(activityInput, bind);
				}
			}

		}
	}
	
	/**
	 * Rebuilds each element's name from its local name alone, then reorders its attribute
	 * bindings. The method recurses through wrappers: for if, for-each, when, otherwise and
	 * for-each-group it follows only the first child, while for choose it follows every child.
	 * Renaming stops at the element it reaches, so that element's own child elements keep their
	 * names, although fixElementOrderBinding reorders the whole subtree below it.
	 */
	private void fixElementBinding(Binding activityInput, Binding bindingElemt) {
		
		if(bindingElemt != null && bindingElemt instanceof ElementBinding){
			ElementBinding elem = (ElementBinding)bindingElemt;
			String schemaName = elem.getName().getLocalName();
			// The new name is built from the local name only, replacing the old expanded name.
			elem.setLiteralName(new MyExpandedName(schemaName));
			fixElementOrderBinding(activityInput, elem);
		}
		if(bindingElemt instanceof IfBinding){
			IfBinding elem = (IfBinding)bindingElemt;
			if(elem.hasChildren()){
				Binding childElem = elem.getChild(0); 
				fixElementBinding(activityInput, childElem);
			}
		}
		if(bindingElemt instanceof ForEachBinding){
			ForEachBinding elem = (ForEachBinding)bindingElemt;
			if(elem.hasChildren()){
				Binding childElem = elem.getChild(0); 
				fixElementBinding(activityInput, childElem);
			}
		}
		
		if(bindingElemt instanceof ChooseBinding){
			ChooseBinding elem = (ChooseBinding)bindingElemt;
			if(elem.hasChildren()){
				ArrayList<Binding> iterBody = bindingElemt.getChildArrayCopy();
				// Every branch of a choose is visited, since each when or otherwise can hold its
				// own element.
				for(Binding bind : iterBody)
					fixElementBinding(activityInput, bind);
			}
		}
		
		if(bindingElemt instanceof WhenBinding){
			WhenBinding elem = (WhenBinding)bindingElemt;
			if(elem.hasChildren()){
				Binding childElem = elem.getChild(0); 
				fixElementBinding(activityInput, childElem);
			}
		}
		if(bindingElemt instanceof OtherwiseBinding){
			OtherwiseBinding elem = (OtherwiseBinding)bindingElemt;
			if(elem.hasChildren()){
				Binding childElem = elem.getChild(0); 
				fixElementBinding(activityInput, childElem);
			}
		}
		
		if(bindingElemt instanceof ForEachGroupBinding){
			ForEachGroupBinding elem = (ForEachGroupBinding)bindingElemt;
			if(elem.hasChildren()){
				Binding childElem = elem.getChild(0); 
				fixElementBinding(activityInput, childElem);
			}
		}
	}
	
	// moves attribute bindings that follow child elements to the front
	private void fixElementOrderBinding(Binding activityInput, Binding bindingElemt){
		// Works on a copy of the children and writes it back with setChildArray after the loop.
		// Attributes that come before the first child element stay where they are. Each later
		// attribute is moved to the next front slot, counted by movedAttributes. A moved attribute
		// always lands before the current index, so the entries after it keep their positions and
		// none is skipped. Example with children [C1, A1, A2]: at index 1, A1 moves to slot 0,
		// giving [A1, C1, A2]; at index 2, A2 moves to slot 1, giving [A1, A2, C1].
		if(bindingElemt instanceof ElementBinding){
			boolean isChildPresent = false;
			int movedAttributes = 0;
			ArrayList<Binding> iterElmt = bindingElemt.getChildArrayCopy();
			for(int loopindex=0; loopindex < iterElmt.size(); loopindex++){
				Binding bind = iterElmt.get(loopindex);
				if(isAttributeElement(bind)){
					if(isChildPresent){
						int index = iterElmt.indexOf(bind);
						iterElmt.remove(index);
						iterElmt.add(movedAttributes++, bind);
					}
				}else{
					// Any binding that is not an attribute counts as a child. Its own subtree is
					// ordered before the loop goes on.
					fixElementOrderBinding(activityInput, bind);
					isChildPresent = true;
				}
			}
			bindingElemt.setChildArray(iterElmt);
		}else{
			// Non-element wrappers are followed through their first child only. A wrapper without
			// children ends the recursion.
			if (bindingElemt.hasChildren()) {
				Binding childElem = bindingElemt.getChild(0);
				fixElementOrderBinding(activityInput, childElem);
			}
		}
	}
	
	/**
	 * Decides whether a binding maps an attribute-like value rather than a nested element. A
	 * childless element gives false. A wrapper is judged by its first child, recursively.
	 */
	private boolean isAttributeElement(Binding bindingElemt){
		if (bindingElemt instanceof ElementBinding) {

			String name = bindingElemt.getName().castAsString();
			// Names ending in _caret_child always count as child elements, whatever their content.
			if (name != null && name.endsWith("_caret_child")) {
				return false;
			}
			if (bindingElemt.hasChildren()) {	
				ArrayList<Binding> fieldArray = bindingElemt.getChildArray();
				// When the first child is a copy-of, the result is true only with exactly two
				// children and a value-of second. For example, [copy-of, value-of] gives true and
				// a lone [copy-of] gives false.
				if( fieldArray.get(0) instanceof CopyOfBinding){
					if(fieldArray.size() == 2){
						Binding childElem = bindingElemt.getChild(1);
						return childElem.isValueOfBinding();
					}
					return false;
				}
				Binding childElem = bindingElemt.getChild(0);
				// True when the first child is a value-of, or an attribute binding whose local
				// name is nil. A null EName is compared as an empty string and so gives false.
				if (childElem.isValueOfBinding()
						|| (childElem.isAttributeBinding()
								&& "nil".equals(
										childElem.getEName() != null ? childElem.getEName().getLocalName() : ""))) {
					return true;
				} else {
					return false;
				}
			}
		}
		// An element without children also ends up here and gives false. A non-element wrapper is
		// judged by its first child.
		if (bindingElemt.hasChildren()) {
			Binding childElem = bindingElemt.getChild(0);
			return isAttributeElement(childElem);
		}
		return false;
	}
	

	/**
	 * Builds the serializer model and wraps it in an activity extension added to the flow. The
	 * serializer's shared resource points at a process property created for the shared resource.
	 * Everything happens only when the process resource maps to a workspace file whose project has
	 * a name; otherwise null is returned and the flow is left unchanged.
	 */
	private EObject createFileSerializerActivity(Flow flow,Activity adapterActivity, String activityType, String newActivityName) {

		final FileSerializer fileSerializer = FilePluginFactory.eINSTANCE.createFileSerializer();
		EObject newActivity = null;

		final IFile iFile = WorkspaceSynchronizer.getFile(process.eResource());

		if (iFile != null) {
			IProject project = iFile.getProject();
			if (project != null && project.getName() != null) {
				// The property value joins the lowercased project name and srName, for example
				// project OrderApp and srName FilesSR give orderapp.FilesSR.
				String val = (project.getName()).toLowerCase() + "." + srName; 
				// When srName is null no property is created and the shared schema resource stays
				// unset.
				String property = srName != null ? FilesMigrationHelper.createProcessPropertyRef(project, process, "fileConfigProperty", val) : null;

				if (property != null) {
					fileSerializer.setSharedSchemaResource(property);
				}

				final ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
				final InputBindings bindings = ExtensionsFactory.eINSTANCE.createInputBindings();
				bxActivity.setInputBindings(bindings);
				bxActivity.setName(NCNameUtils.makeNCNameCompliant(newActivityName));
				// The extension is attached to the flow before BWProcessBuilder builds the
				// activity on it.
				flow.getActivities().add(bxActivity);
		
				// The name is made NCName-compliant in both places, so the extension and the built
				// activity carry the same name.
				newActivity = BWProcessBuilder.INSTANCE.createBxActivity(NCNameUtils.makeNCNameCompliant(newActivityName),
						fileSerializer.eClass(),
						 "bw.fileplugin.fileserializer", bxActivity, fileSerializer);

			}
		}

		return newActivity;
	}

	
	/**
	 * Fills the serializer configuration of the new activity inside a second recording command.
	 * Nothing changes unless the activity is an ActivityExtension, its default configuration
	 * object is a FileSerializer and srName is set. It also returns early when the shared resource
	 * file cannot be located or holds no subscription entry named serviceName. Each setting starts
	 * from the adapter XML and may be replaced by module property substitution and then by a JSON
	 * override.
	 */
	private void setProperties(final EObject newActivity, final org.eclipse.bpel.model.Activity adapterActivity) {

		TransactionalEditingDomain editingDomain = FilesMigrationHelper.getEditingDomain(this.process);
		RecordingCommand recordingCommand1 = new RecordingCommand(editingDomain) {
			protected void doExecute() {

				// Any other result from createNewActivity, null included, makes this command a
				// no-op.
				if (newActivity instanceof ActivityExtension) {

					Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(newActivity);
					EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);

					if (object instanceof FileSerializer) {
						FileSerializer fileSerializer = (FileSerializer) object;
						
						IFile iFile =  WorkspaceSynchronizer.getFile(process.eResource());
						IProject project = iFile.getProject();
						final String val = (project.getName()).toLowerCase() + "." + srName;
						
						if(srName != null){
							String newActivityName = adapterActivity.getName();
							String processName = process.getName();
							String srPath = FilesMigrationHelper.getSRPathFromAdpService(adapterActivity,logger);
							// The shared resource path from the adapter service is resolved
							// relative to the project.
							iFile = project.getFile(srPath);

							if (iFile != null && iFile.getLocation() != null) {
								File modelFile = iFile.getLocation().toFile();
								
								if (modelFile != null) {
									
									// Overrides are read from a JSON file in the project. When
									// that file is absent the map stays empty, so every
									// isNullOREmpty check below falls back to the adapter values.
									File jsonFile = FilesMigrationHelper.getJSONFile(project);
									Map<String, String> jsonMap = new HashMap<String, String>();
									if (jsonFile.exists()) {
										FilesMigrationHelper.logMsg(logger, "INFO",
												"migration.subtask.json.read",
												new Object[] { "adapter2plugin.json" });
										jsonMap = FilePluginJsonConfigurationReader.getActivityValuesFromJSON(
												jsonFile.getPath(), logger,
												"fileSerializer");
									}
									
									// The subscription entry matching serviceName holds the writer
									// and generator settings. With no match the command ends
									// before setting any serializer field.
									XiNode subNode = getSubscriptionNode(serviceName, modelFile,logger);
									if (subNode == null) {
										return;
									}
									XiNode fileWriterNode = XiChild.getChild(subNode,
											MigrationExpandedNames.X_FILEWRITER_NODE);
									XiNode fileGeneratorNode = XiChild.getChild(fileWriterNode,
											MigrationExpandedNames.X_FILEGENERATOR_NODE);
									
									// Substitution bindings of the generator node let
									// getProjectModuleProperty replace attribute values. JSON
									// overrides are applied afterwards, so a JSON value wins over
									// both.
									Map <String ,String> moduleProps = FilesMigrationHelper.getSubstitutionBindings(fileGeneratorNode);
									String schemaName = FilesMigrationHelper.getFileSerializerSchemaName(fileWriterNode);
		
									FilesConfiguration filesConfiguration = FilesMigrationHelper.getFilesConfiguration(project, srName);
									
									// Without a FilesConfiguration for srName, the unique id and
									// object picker stay unset.
									if (filesConfiguration != null) {
										setSchemaUid(fileSerializer, filesConfiguration, schemaName);
										fileSerializer.setObjectPicker(schemaName);
									}
									
									// Each setting below follows the same steps. Read the adapter
									// attribute. Let a non-empty JSON value replace it
									// (fixed-choice settings must also pass a validity check) and
									// log the override. Then map the value to a serializer value,
									// or use a listed default when nothing was found.
									String wipCreationMode = fileGeneratorNode
											.getAttributeStringValue(MigrationExpandedNames.X_CREATION_MODE);
									if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("WIPCREATIONMODE"))
											&& FilesMigrationHelper.isValidFileSerializerWIPCreationMode(jsonMap.get("WIPCREATIONMODE"))) {
										wipCreationMode = jsonMap.get("WIPCREATIONMODE");
										FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
												"fileSerializer",
												"WIPCREATIONMODE", wipCreationMode, newActivityName,
												processName);
									}
									if (wipCreationMode != null) {
										String wipCreationModeValue = FilesMigrationHelper.getFileSerializerWIPCreationMode(wipCreationMode);
	 									fileSerializer.setWipCreationMode(wipCreationModeValue);
									} else {
										fileSerializer.setWipCreationMode(
												FileSerializerConstants.WIP_CREATION_MODE_OPTIONS[0]);
									}
									
									//CloseFileAfterElapsedTime
									String fileCloseTimeout = fileGeneratorNode
											.getAttributeStringValue(MigrationExpandedNames.X_FILE_CLOSE_TIMEOUT);
									// The close timeout is substituted first and then adjusted
									// through a helper for the chosen WIP creation mode. A JSON
									// value replaces it only when it passes isValidInteger.
									fileCloseTimeout = FilesMigrationHelper.getProjectModuleProperty(fileCloseTimeout,moduleProps, MigrationExpandedNames.X_FILE_CLOSE_TIMEOUT.localName);
									if (wipCreationMode != null) {
										fileCloseTimeout = FilesMigrationHelper.getFileSerializerFileCloseTimeout(wipCreationMode, fileCloseTimeout);
									} 
									if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("CLOSEFILEAFTERTIME"))
											&& FilesMigrationHelper.isValidInteger(jsonMap.get("CLOSEFILEAFTERTIME"),
													1)) {
										fileCloseTimeout = jsonMap.get("CLOSEFILEAFTERTIME");
										FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
												"fileSerializer",
												"CLOSEFILEAFTERTIME", fileCloseTimeout, newActivityName,
												processName);
									}
									if (fileCloseTimeout != null) {
										// A global variable reference becomes an integer module
										// property bound to the close-time feature. Any other
										// value is parsed as a literal, and a value that is not a
										// whole number makes Integer.parseInt throw
										// NumberFormatException.
										if (MigrationUtils.isGlobalVariableReference(fileCloseTimeout)) {
											FilesMigrationHelper.setModulePropertyForActivity(process, fileSerializer, fileCloseTimeout, 
													PropertyTypeQnameConstants.INTEGER_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileSerializer_CloseFileAfterElapsedTime().getName());
										}									
										else {
											fileSerializer.setCloseFileAfterElapsedTime(Integer.parseInt(fileCloseTimeout));
										}
									} 
									else {
										// When no timeout is found anywhere, the close time is set
										// to 1.
										fileSerializer.setCloseFileAfterElapsedTime(Integer.parseInt("1"));
									}
									
									String outputCreationMode = fileGeneratorNode.getAttributeStringValue(MigrationExpandedNames.X_OUTPUT_CREATION_MODE);
									if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("OUTPUTCREATIONMODE"))
											&& FilesMigrationHelper.isValidFileSerializerOutputCreationMode(jsonMap.get("OUTPUTCREATIONMODE"))) {
										outputCreationMode = jsonMap.get("OUTPUTCREATIONMODE");
										FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
												"fileSerializer",
												"OUTPUTCREATIONMODE", outputCreationMode, newActivityName,
												processName);
									}
									if (outputCreationMode != null) {
										outputCreationMode = FilesMigrationHelper.getFileSerializerOutputCreationMode(outputCreationMode);
										fileSerializer.setOutputCreationMode(outputCreationMode);
									} else {
										fileSerializer.setOutputCreationMode(
												FileSerializerConstants.OUTPUT_CREATION_MODE_OPTIONS[0]);
									}

									String outputFileName = fileGeneratorNode.getAttributeStringValue(MigrationExpandedNames.X_OUTPUT_FILE_NAME);
									outputFileName = FilesMigrationHelper.getProjectModuleProperty(outputFileName,moduleProps, MigrationExpandedNames.X_OUTPUT_FILE_NAME.localName);
									if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("FILENAME"))) {
										outputFileName = jsonMap.get("FILENAME");
										FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
												"fileSerializer",
												"FILENAME", outputFileName, newActivityName,
												processName);
									}
									if (outputFileName != null) {
										// String settings split the same way: global variable
										// references become string module properties bound by
										// feature name, and other values are set directly on the
										// serializer.
										if (MigrationUtils.isGlobalVariableReference(outputFileName)) {
											FilesMigrationHelper.setModulePropertyForActivity(process, fileSerializer, outputFileName, 
													PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileSerializer_FileName().getName());
										}
										else {
											fileSerializer.setFileName(outputFileName);
										}
									}

									String workingDirectory = fileGeneratorNode.getAttributeStringValue(MigrationExpandedNames.X_WORKING_DIRECTORY);
									workingDirectory = FilesMigrationHelper.getProjectModuleProperty(workingDirectory,moduleProps, MigrationExpandedNames.X_WORKING_DIRECTORY.localName);
									if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("WORKINGDIRECTORY"))) {
										workingDirectory = jsonMap.get("WORKINGDIRECTORY");
										FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
												"fileSerializer",
												"WORKINGDIRECTORY", workingDirectory, newActivityName,
												processName);
									}
									if (workingDirectory != null) {
										if(MigrationUtils.isGlobalVariableReference(workingDirectory)) {
											FilesMigrationHelper.setModulePropertyForActivity(process, fileSerializer, workingDirectory, PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileSerializer_WorkingDirectory().getName());
										} else {
										fileSerializer.setWorkingDirectory(workingDirectory);
									}
									}

									String outputDirectory = fileGeneratorNode.getAttributeStringValue(MigrationExpandedNames.X_OUTPUT_DIRECTORY);
									outputDirectory = FilesMigrationHelper.getProjectModuleProperty(outputDirectory,moduleProps, MigrationExpandedNames.X_OUTPUT_DIRECTORY.localName);
									if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("OUTPUTDIRECTORY"))) {
										outputDirectory = jsonMap.get("OUTPUTDIRECTORY");
										FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
												"fileSerializer",
												"OUTPUTDIRECTORY", outputDirectory, newActivityName,
												processName);
									}
									if (outputDirectory != null) {
										if(MigrationUtils.isGlobalVariableReference(outputDirectory)) {
											FilesMigrationHelper.setModulePropertyForActivity(process, fileSerializer, outputDirectory, PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileSerializer_OutputDirectory().getName());
										} else {
										fileSerializer.setOutputDirectory(outputDirectory);
									}
									}

									String errorDirectory = fileGeneratorNode.getAttributeStringValue(MigrationExpandedNames.X_ERROR_DIRECTORY);
									errorDirectory = FilesMigrationHelper.getProjectModuleProperty(errorDirectory,moduleProps, MigrationExpandedNames.X_ERROR_DIRECTORY.localName);
									if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("ERRORDIRECTORY"))) {
										errorDirectory = jsonMap.get("ERRORDIRECTORY");
										FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
												"fileSerializer",
												"ERRORDIRECTORY", errorDirectory, newActivityName,
												processName);
									}
									if (errorDirectory != null) {
										if(MigrationUtils.isGlobalVariableReference(errorDirectory)) {
											FilesMigrationHelper.setModulePropertyForActivity(process, fileSerializer, errorDirectory, PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileSerializer_ErrorDirectory().getName());
										} else {
										fileSerializer.setErrorDirectory(errorDirectory);
									}
									}

									String progressDirectory = fileGeneratorNode.getAttributeStringValue(MigrationExpandedNames.X_PROGRESS_DIRECTORY);
									progressDirectory = FilesMigrationHelper.getProjectModuleProperty(progressDirectory,moduleProps, MigrationExpandedNames.X_PROGRESS_DIRECTORY.localName);
									if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("PROGRESSDIRECTORY"))) {
										progressDirectory = jsonMap.get("PROGRESSDIRECTORY");
										FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
												"fileSerializer",
												"PROGRESSDIRECTORY", progressDirectory,
												newActivityName, processName);
									}
									if (progressDirectory != null) {
										if(MigrationUtils.isGlobalVariableReference(progressDirectory)) {
											FilesMigrationHelper.setModulePropertyForActivity(process, fileSerializer, progressDirectory, PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileSerializer_ProgressDirectory().getName());
										} else {
										fileSerializer.setProgressDirectory(progressDirectory);
									}
									}

									// No adapter attribute feeds this setting. Only a JSON value
									// accepted by isONOrOFF changes it, after being turned into a
									// boolean string; otherwise it is false.
									String toggleChildRecordsOrdering = null;
									if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("TOGGLECHILDRECORDSORDERING"))
											&& FilesMigrationHelper.isONOrOFF(jsonMap.get("TOGGLECHILDRECORDSORDERING"))) {
										toggleChildRecordsOrdering = FilesMigrationHelper.toBoolean(jsonMap.get("TOGGLECHILDRECORDSORDERING"));
										FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
												"fileSerializer",
												"TOGGLECHILDRECORDSORDERING",
												jsonMap.get("TOGGLECHILDRECORDSORDERING"), newActivityName,
												processName);
									}

									if (toggleChildRecordsOrdering != null) {
										fileSerializer.setToggleChildRecordsOrdering(Boolean.parseBoolean(toggleChildRecordsOrdering));
									} else {
										fileSerializer.setToggleChildRecordsOrdering(false);
									}

									String postProcessingScriptFile = fileGeneratorNode.getAttributeStringValue(MigrationExpandedNames.X_POST_PROCESSING_SCRIPT_FILE);
									postProcessingScriptFile = FilesMigrationHelper.getProjectModuleProperty(postProcessingScriptFile,moduleProps, MigrationExpandedNames.X_POST_PROCESSING_SCRIPT_FILE.localName);
									if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("POSTPROCESSINGSCRIPTFILE"))) {
										postProcessingScriptFile = jsonMap.get("POSTPROCESSINGSCRIPTFILE");
										FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
												"fileSerializer",
												"POSTPROCESSINGSCRIPTFILE", postProcessingScriptFile,
												newActivityName, processName);
									}
									if (postProcessingScriptFile != null) {
										if(MigrationUtils.isGlobalVariableReference(postProcessingScriptFile)) {
											FilesMigrationHelper.setModulePropertyForActivity(process, fileSerializer, postProcessingScriptFile, PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileSerializer_PostProcessingScriptFile().getName());
										} else {
										fileSerializer.setPostProcessingScriptFile(postProcessingScriptFile);
									}
									}

									String postProcessingArguments = fileGeneratorNode.getAttributeStringValue(MigrationExpandedNames.X_POST_PROCESSING_ARGS);
									postProcessingArguments = FilesMigrationHelper.getProjectModuleProperty(postProcessingArguments,moduleProps, MigrationExpandedNames.X_POST_PROCESSING_ARGS.localName);
									if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("POSTPROCESSINGARGUMENT"))) {
										postProcessingArguments = jsonMap.get("POSTPROCESSINGARGUMENT");
										FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
												"fileSerializer",
												"POSTPROCESSINGARGUMENT", postProcessingArguments,
												newActivityName, processName);
									}
									if (postProcessingArguments != null) {
										if(MigrationUtils.isGlobalVariableReference(postProcessingArguments)) {
											FilesMigrationHelper.setModulePropertyForActivity(process, fileSerializer, postProcessingArguments, PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileSerializer_PostProcessingArguments().getName());
										} else {
										fileSerializer.setPostProcessingArguments(postProcessingArguments);
									}
									}

									String appendType = fileGeneratorNode.getAttributeStringValue(MigrationExpandedNames.X_FILE_NAME_APPEND_TYPE);
									if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("APPEND"))
											&& FilesMigrationHelper.isValidFileSerializerAppendType(jsonMap.get("APPEND"))) {
										appendType = jsonMap.get("APPEND");
										FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
												"fileSerializer",
												"APPEND", appendType, newActivityName,
												processName);
									}
									if (appendType != null) {
										appendType = FilesMigrationHelper.getFileSerializerAppendType(appendType);
										fileSerializer.setAppendType(appendType);
									} else {
										fileSerializer.setAppendType(FileSerializerConstants.APPEND_TYPE_OPTIONS[0]);
									}

									// Append location and sequence width are only set when the
									// append type is not the first listed option.
									if (!fileSerializer.getAppendType().equalsIgnoreCase(
											FileSerializerConstants.APPEND_TYPE_OPTIONS[0])) {
										String appendLocation = fileGeneratorNode
												.getAttributeStringValue(MigrationExpandedNames.X_FILE_NAME_APPEND_LOCATION);
										if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("LOCATION"))
												&& FilesMigrationHelper.isValidFileSerializerAppendLocation(jsonMap.get("LOCATION"))) {
											appendLocation = jsonMap.get("LOCATION");
											FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
													"fileSerializer",
													"LOCATION", appendLocation, newActivityName,
													processName);
										}
										if (appendLocation != null) {
											appendLocation = FilesMigrationHelper.getFileSerializerAppendLocation(appendLocation);
											fileSerializer.setAppendLocation(appendLocation);
										} else {
											// The raw adapter attribute, not the possibly
											// overridden append type, picks the fallback location.
											// none (ignoring case) selects the first location
											// option; any other value, or a missing attribute,
											// selects the second.
											if ("none"
													.equalsIgnoreCase(
															fileGeneratorNode
																	.getAttributeStringValue(
																			MigrationExpandedNames.X_FILE_NAME_APPEND_TYPE))) {
												fileSerializer.setAppendLocation(
														FileSerializerConstants.APPEND_LOCATION_OPTIONS[0]);
											} else {
												fileSerializer.setAppendLocation(
														FileSerializerConstants.APPEND_LOCATION_OPTIONS[1]);
											}
										}

										// Sequence width applies only to the third append type
										// option. A missing width gives the fourth listed width.
										// An adapter width that is not a whole number makes
										// Integer.parseInt throw.
										if (fileSerializer.getAppendType().equalsIgnoreCase(
												FileSerializerConstants.APPEND_TYPE_OPTIONS[2])) {
											String appendSeqNumWidth = fileGeneratorNode.getAttributeStringValue(MigrationExpandedNames.X_SEQUENCE_NUMBER_WIDTH);
											if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("SEQUENCENUMBERWIDTH"))
													&& FilesMigrationHelper.isValidFileSerializerSequenceNumWidth(jsonMap.get("SEQUENCENUMBERWIDTH"))) {
												appendSeqNumWidth = jsonMap.get("SEQUENCENUMBERWIDTH");
												FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
														"fileSerializer",
														"SEQUENCENUMBERWIDTH", appendSeqNumWidth,
														newActivityName, processName);
											}
											if (appendSeqNumWidth != null) {
												fileSerializer
														.setAppendSequenceNumWidth(Integer.parseInt(appendSeqNumWidth));
											} else {
												fileSerializer.setAppendSequenceNumWidth(
														FileSerializerConstants.APPEND_SEQ_NUM_WIDTH_OPTIONS[3]);
											}
										}
									}

									String fileContentEncoding = fileWriterNode.getAttributeStringValue(MigrationExpandedNames.X_FILE_CONTENT_ENCODING);
									if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("FILECONTENTENCODING"))
											&& FilesMigrationHelper.isValidFileSerializerFileContentEncoding(jsonMap.get("FILECONTENTENCODING"))) {
										fileContentEncoding = jsonMap.get("FILECONTENTENCODING");
										FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
												"fileSerializer",
												"FILECONTENTENCODING", fileContentEncoding,
												newActivityName, processName);
									}
									if (fileContentEncoding != null) {
										fileContentEncoding = FilesMigrationHelper.getFileSerializerFileContentEncoding(fileContentEncoding);
										fileSerializer.setFileContentEncoding(fileContentEncoding);
									} else {
										fileSerializer.setFileContentEncoding(
												FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS[1]);
									}

									// For the Other choice, the same encoding attribute is read
									// again as the custom encoding name, unless JSON supplies
									// FILECONTENTENCODINGOTHER.
									if (fileSerializer.getFileContentEncoding().equalsIgnoreCase("Other")) {
										String fileContentEncodingOther = fileWriterNode
												.getAttributeStringValue(MigrationExpandedNames.X_FILE_CONTENT_ENCODING);
										if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("FILECONTENTENCODINGOTHER"))) {
											fileContentEncodingOther = jsonMap.get("FILECONTENTENCODINGOTHER");
											FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
													"fileSerializer",
													"FILECONTENTENCODINGOTHER",
													fileContentEncodingOther, newActivityName, processName);
										}
										if (fileContentEncodingOther != null) {
											if(MigrationUtils.isGlobalVariableReference(fileContentEncodingOther)) {
												FilesMigrationHelper.setModulePropertyForActivity(process, fileSerializer, fileContentEncodingOther, PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileSerializer_FileContentEncodingOther().getName());
											} else {
											fileSerializer.setFileContentEncodingOther(fileContentEncodingOther);
										}
										}
									}

									String endOfLine = fileWriterNode.getAttributeStringValue(MigrationExpandedNames.X_END_OF_LINE);
									if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("ENDOFLINE"))
											&& FilesMigrationHelper.isValidFileSerializerEndOfLine(jsonMap.get("ENDOFLINE"))) {
										endOfLine = jsonMap.get("ENDOFLINE");
										FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
												"fileSerializer",
												"ENDOFLINE", endOfLine, newActivityName,
												processName);
									}
									if (endOfLine != null) {
										endOfLine = FilesMigrationHelper.getFileSerializerEndOfLine(endOfLine);
										fileSerializer.setEndOfLine(endOfLine);
									} else {
										fileSerializer.setEndOfLine(FileSerializerConstants.END_OF_LINE_OPTIONS[0]);
									}

									// A user-defined end of line takes its text from a separate
									// adapter attribute or from JSON. A global variable reference
									// there becomes a string module property.
									if (fileSerializer.getEndOfLine()
											.equalsIgnoreCase("User Defined")) {
										String userDefinedEOL = fileWriterNode.getAttributeStringValue(MigrationExpandedNames.X_USER_DEFINED_EOL);
										if (!FilesMigrationHelper.isNullOREmpty(jsonMap.get("USERDEFINEDEOL"))) {
											userDefinedEOL = jsonMap.get("USERDEFINEDEOL");
											FilesMigrationHelper.addJSONLogger(logger, "bwpluginfiles",
													"fileSerializer",
													"USERDEFINEDEOL", userDefinedEOL, newActivityName,
													processName);
										}
										if (userDefinedEOL != null) {
											if(MigrationUtils.isGlobalVariableReference(userDefinedEOL)) {
												FilesMigrationHelper.setModulePropertyForActivity(process, fileSerializer, userDefinedEOL, PropertyTypeQnameConstants.STRING_PRIMITIVE, FilePluginPackage.eINSTANCE.getFileSerializer_UserDefinedEol().getName());
											} else {
											fileSerializer.setUserDefinedEol(userDefinedEOL);
										}
										}
									}

								}
							}
						}
					}
				}
			}
		};
		// Executed as its own undoable command, after the command that created the activity has
		// finished.
		editingDomain.getCommandStack().execute(recordingCommand1);
	}


	/**
	 * Parses the shared resource file and takes the document's first child as the root. Returns
	 * the first subscription child whose name attribute equals nodeName exactly, with case
	 * counted. Returns null when the file is null or no entry matches. Every call parses the file
	 * again.
	 */
	private XiNode getSubscriptionNode(String nodeName, File file,ILogger logger) {
		XiNode node = null;
		if (file != null) {
			XiNode docNode = FilesMigrationHelper.getParsedFile(logger, file);
			XiNode repoElem = XiChild.getFirstChild(docNode);
			Iterator<?> iter = XiChild.getIterator(repoElem, MigrationExpandedNames.X_SUBSCRIPTION_NODE);
			while (iter.hasNext()) {
				XiNode pubNode = (XiNode) iter.next();
				String name = pubNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
				if (name.equals(nodeName)) {
					node = pubNode;
					break;
				}
			}
		}
		return node;
	}

	/**
	 * Copies the uid of the first schema whose name matches schemaName, ignoring case. With no
	 * match, the serializer's unique id is left as it was.
	 */
	private void setSchemaUid(FileSerializer fileSerializer, FilesConfiguration filesConfiguration, String schemaName) {
		for (Schema schema : filesConfiguration.getSchemaList()) {
			if (schema.getName().equalsIgnoreCase(schemaName)) {
				fileSerializer.setUniqueId(schema.getUid());
				break;
			}
		}
	}

	
}
