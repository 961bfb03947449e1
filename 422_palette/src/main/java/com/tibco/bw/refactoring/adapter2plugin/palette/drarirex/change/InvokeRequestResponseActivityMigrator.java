/*
 * Converts an adapter request-response invoke activity into a CIRequestResponse activity and then
 * reshapes that activity's input mapping. createNewActivity reads the adapter service details from
 * the old activity and resolves an activity type and class reference through the inherited
 * getActivityTypeInvokeReqResp. It creates the new activity inside a recorded EMF command, builds
 * a CISchema from the adapter schema file and generates an XSD from it, then writes the schema
 * name into the activity configuration in a second command. repairMapping works on the stylesheet
 * afterwards: it takes the ActivityInput element name, checks the request input for CI key or
 * property mappings, and either rebuilds them under body/<ciName> or clears the template.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.change;

import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.refactoring.adapter2plugin.palette.peoplesoft.change.InputBindingFixerUtils;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequestResponse;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.InvokeActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo.CIAttribute;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo.CISchema;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util.DrariRexMigrationConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util.DrariRexMigrationHelper;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.InputBindings;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.ChooseBinding;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.ForEachGroupBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.ParamBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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
 * Migrates an adapter request-response invoke activity into a DrariRex CIRequestResponse
 * activity and rewrites its input mapping. The fields are set by createNewActivity and read later
 * by fixBinding and setProperties, so createNewActivity must run first on the same instance.
 */
public class InvokeRequestResponseActivityMigrator extends ActivityCommonFunctionalities implements InvokeActivityChange {

	private IProject project;
	/**
	 * Service name taken from the adapter service path; used in the connection property value and
	 * to locate the generated XSD when properties are rebuilt.
	 */
	private String srName;
	/**
	 * CI name from the adapter service "serviceName" detail; becomes the configured schema name
	 * and the element name that replaces IncomingBizDoc in the mapping.
	 */
	private String ciName;

	/**
	 * Returns null; together with isMapperRequired returning false, no separate mapper activity is
	 * produced for this conversion.
	 */
	@Override
	public EObject createMapperActivity(String string) {
		return null;
	}

	/**
	 * Returns null without changing the model when no activity type can be resolved, whether
	 * because the info map is null or because it has no "activityType" entry. The three fields are
	 * still assigned before that early return.
	 */
	@Override
	public EObject createNewActivity(Flow flow, final org.eclipse.bpel.model.Process process, final Rectangle bounds,
			final View view, final ILogger logger, Activity activity) {

		String newActivityName = activity.getName();
		String adapterServiceName = DrariRexMigrationHelper.getAdapterServiceDetails(activity, logger,
				"adapterService");
		ciName = DrariRexMigrationHelper.getAdapterServiceDetails(activity, logger, "serviceName");
		srName = DrariRexMigrationHelper.getSRNameFromAdapterService(adapterServiceName);
		project = DrariRexMigrationHelper.getProject(process);
		String activityType = null;
		String classReference = null;
		Map<String, String> activityInfoMap = getActivityTypeInvokeReqResp(ciName, adapterServiceName, project, logger);
		if (activityInfoMap != null) {
			activityType = activityInfoMap.get("activityType");
			classReference = activityInfoMap.get("classReference");
		}

		if (activityType == null) {
			return null;
		}
		// A one-element array lets the anonymous command hand the created activity back, since a
		// captured local must be effectively final.
		final EObject[] newArr = new EObject[1];

		TransactionalEditingDomain editingDomain = DrariRexMigrationHelper.getEditingDomain(process);
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				// This local shadows the activityType resolved above; inside the command only the
				// value read from the old activity is used.
				String activityType = BWProcessHelper.INSTANCE.getActivityTypeId(activity);
				DrariRexMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createActivity.message",
						new Object[] { newActivityName, process.getName() });

				EObject newActivity = createCIRequestResponseActivity(flow, process, activityType, newActivityName);
				// The diagram node is placed at the old activity's location, so the new activity
				// appears where the old one was.
				BWDiagramUtil.createVisualNotation(view, newActivity, 4002, bounds.getLocation());
				newArr[0] = newActivity;
			}
		};
		// Running the change through the command stack performs it inside a write transaction on
		// the editing domain.
		editingDomain.getCommandStack().execute(recordingCommand);
		DrariRexMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createActivityProperties.message",
				new Object[] { newActivityName, process.getName() });// logs
		// that the
		// properties
		// are
		// created
		// for the
		// activity
		CISchema ciSchema = new CISchema(ciName);
		// The order matters: the schema node must be filled from the adapter schema before the XSD
		// is generated, and setProperties runs last. If no activity was created, newArr[0] is null
		// and setProperties changes nothing because the instanceof check fails.
		createReqResCISchemaNode(project, ciSchema, classReference, logger);
		manipulateSchemaAndGenerateXSD(ciName, project, srName, ciSchema);
		setProperties(newArr[0], process);
		DrariRexMigrationHelper.logMsg(logger, "INFO", "migration.subtask.completeActivity.message",
				new Object[] { newActivityName, process.getName() });// logs
																		// that
																		// the
																		// activity
																		// is
																		// created
		return newArr[0];
	}

	/**
	 * Expects classReference in the form "file#ClassName". Every "../" is stripped, so "../a/b#C"
	 * becomes "a/b#C". The part before '#' is resolved to a file in the project and the part after
	 * it names the RPC class. A reference without '#' fails at the index 1 access. If the file
	 * does not exist, ciSchema is left untouched.
	 */
	private void createReqResCISchemaNode(IProject project, CISchema ciSchema, String classReference,
			ILogger logger) {

		if (classReference.startsWith("../")) {
			classReference = classReference.replace("../", "");
		}
		String[] splitString = classReference.split("#");
		String ciRefName = splitString[1];
		String schemaFilePath = DrariRexMigrationHelper.getFilePath(project, splitString[0]);
		File schemaFile = new File(schemaFilePath);
		if (schemaFile.exists()) {
			XiNode docNodeAeSchema = DrariRexMigrationHelper.getParsedFile(schemaFile, logger);
			XiNode repoElemAeSchema = XiChild.getFirstChild(docNodeAeSchema);
			Iterator<?> iterRpcClassType = XiChild.getIterator(repoElemAeSchema,
					DrariRexMigrationConstants.X_RPC_CLASS_TYPE);
			while (iterRpcClassType.hasNext()) {
				XiNode rpcClassTypeNode = (XiNode) iterRpcClassType.next();
				String rpcClassNameAeSchema = rpcClassTypeNode
						.getAttributeStringValue(DrariRexMigrationConstants.X_NAME);
				// Class names are compared ignoring case, and every matching class type is
				// visited, because the break below leaves only the parameter loop.
				if (ciRefName.equalsIgnoreCase(rpcClassNameAeSchema)) {
					XiNode opeartionsNode = DrariRexMigrationHelper.getXiNodeChild(rpcClassTypeNode,
							DrariRexMigrationConstants.X_OPEARTIONS);
					Iterator<?> iterParameters = XiChild.getIterator(opeartionsNode,
							DrariRexMigrationConstants.X_PARAMETERS);
					while (iterParameters.hasNext()) {
						XiNode parametersNode = (XiNode) iterParameters.next();
						String name = parametersNode.getAttributeStringValue(DrariRexMigrationConstants.X_NAME);
						// Only the IncomingBizDoc parameter is used. Its type is joined with the
						// same schema file to form a new reference, and the inherited
						// createCISchemaNode fills ciSchema from that reference.
						if ("IncomingBizDoc".equalsIgnoreCase(name)) {
							String type = parametersNode.getAttributeStringValue(DrariRexMigrationConstants.X_TYPE);
							classReference = splitString[0] + "#" + type;
							createCISchemaNode(project, ciSchema, classReference, logger);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null when the process resource is not backed by a workspace file or the project has
	 * no name. In that case no extension is added to the flow.
	 */
	private EObject createCIRequestResponseActivity(Flow flow, org.eclipse.bpel.model.Process process,
			String activityType, String newActivityName) {
		CIRequestResponse ciRequestResponse = DrarirexFactory.eINSTANCE.createCIRequestResponse();

		EObject newActivity = null;
		IFile file = WorkspaceSynchronizer.getFile(process.eResource());
		if (file != null) {
			IProject project = file.getProject();
			if (project != null && project.getName() != null) {
				// The connection property value is the lower-cased project name, a dot and srName,
				// so project "MyProj" with srName "sr1" gives "myproj.sr1". The connection is set
				// only when a property reference is returned.
				String val = new StringBuilder().append(project.getName().toLowerCase()).append(".").append(srName)
						.toString();
				String property = DrariRexMigrationHelper.createProcessPropertyRef(project, process,
						"DrariRexConfigurationProperty", val);
				if (property != null) {
					ciRequestResponse.setConnection(property);
				}
				ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
				InputBindings bindings = ExtensionsFactory.eINSTANCE.createInputBindings();
				bxActivity.setInputBindings(bindings);
				// The same NCName-compliant name is given both to the extension added to the flow
				// and to the BW activity built around it, so the two stay consistent.
				bxActivity.setName(NCNameUtils.makeNCNameCompliant(newActivityName));
				flow.getActivities().add(bxActivity);
				newActivity = BWProcessBuilder.INSTANCE.createBxActivity(NCNameUtils.makeNCNameCompliant(newActivityName),
						ciRequestResponse.eClass(), "bw.drarirex.CIRequestResponse", bxActivity, ciRequestResponse);
			}
		}
		return newActivity;
	}

	/**
	 * Runs as its own recorded command after the schema has been generated, and writes ciName as
	 * the schema only when the activity's default configuration object is a CIRequestResponse.
	 */
	private void setProperties(EObject newActivity, org.eclipse.bpel.model.Process process) {

		TransactionalEditingDomain editingDomain = DrariRexMigrationHelper.getEditingDomain(process);
		RecordingCommand recordingCommand1 = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				if (newActivity instanceof ActivityExtension) {
					Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(newActivity);
					EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
					if (object instanceof CIRequestResponse) {
						CIRequestResponse ciRequestResponse = (CIRequestResponse) object;
						ciRequestResponse.setSchema(ciName);
					}
				}
			}
		};
		editingDomain.getCommandStack().execute(recordingCommand1);
	}

	@Override
	public boolean isMapperRequired() {

		return false;
	}

	@Override
	public void repairMapping(StylesheetBinding stylesheet) {

		// This call also removes the ActivityInput binding from the first template. Its name is
		// kept so that fixBinding can give it to the rewritten aeRequestInputType element.
		MyExpandedName expandedName = getMyExpandedNameOfActivityInput(stylesheet);

		ArrayList<? extends Binding> bindings = stylesheet.getChildArray();
		for (Binding binding : bindings) {
			// Only TemplateBinding children are processed; params and every other kind are
			// skipped.
			if (binding instanceof ParamBinding || !(binding instanceof TemplateBinding)) {
				continue;
			}
			TemplateBinding templateBinding = (TemplateBinding) binding;
			if (templateBinding.hasChildren()) {
				// The loop walks a copy because removeAllChildren below changes the template's
				// child list while the loop is still running.
				for (Binding tempBinding : templateBinding.getChildArrayCopy()) {
					if (tempBinding instanceof ElementBinding
							&& ((ElementBinding) tempBinding).getLocalName().equals("aeRequestInputType")) {
						ElementBinding activityInput = (ElementBinding) tempBinding;
						boolean bindingFlag = false;
						// If the request input maps CI keys or properties, fixBinding rewrites it.
						// If that rewrite keeps nothing, or nothing was mapped at all, the whole
						// template body is cleared.
						if (activityInput.hasChildren() && hasMappedInputSchema(activityInput)) {
							bindingFlag = true;
							boolean isBindingFixed = fixBinding(activityInput, expandedName);
							if (!isBindingFixed) {
								templateBinding.removeAllChildren();
							}
						}
						if (!bindingFlag) {
							templateBinding.removeAllChildren();
						}
					}
				}
			}
		}
	}

	/**
	 * Only the first TemplateBinding is examined, because the outer break runs whether or not an
	 * ActivityInput child was found. Returns null when none exists. The matching child is removed
	 * from the template as a side effect.
	 */
	private MyExpandedName getMyExpandedNameOfActivityInput(StylesheetBinding stylesheet) {

		ArrayList<? extends Binding> templateBindings = stylesheet.getChildArrayCopy();
		MyExpandedName expandedName = null;
		if (templateBindings != null) {
			for (Binding binding : templateBindings) {
				if (binding instanceof TemplateBinding) {
					TemplateBinding templateBinding = (TemplateBinding) binding;
					if (templateBinding.hasChildren()) {
						for (Binding tempBinding : templateBinding.getChildArrayCopy()) {
							if (tempBinding.getEName() != null && tempBinding.getEName().getLocalName().equals("ActivityInput")) {
								expandedName = tempBinding.getEName();
								templateBinding.removeChildAt(templateBinding.getIndexOfChild(tempBinding));
								break;
							}
						}
					}
					break;
				}
			}
		}
		return expandedName;
	}

	/**
	 * Returns true as soon as any child of an IncomingBizDoc element under a
	 * "__caret_request_caret_" element names a CI key. A child can do so directly, through its if,
	 * for-each or choose target name, or as a copy-of whose formula mentions GETKEYS, FINDKEYS,
	 * CREATEKEYS or PROPERTIES.
	 */
	private boolean hasMappedInputSchema(ElementBinding activityInput) {

		ArrayList<? extends Binding> inputElems = activityInput.getChildArray();
		for (Binding b : inputElems) {
			if (b instanceof ElementBinding && b.getName().getLocalName().startsWith("__caret_request_caret_")) {
				for (Binding rpcBinding : b.getChildArray()) {
					if ("IncomingBizDoc".equalsIgnoreCase(rpcBinding.getName().getLocalName())) {
						for (Binding ciKeyNodes : rpcBinding.getChildArray()) {
							String localName = null;
							if (ciKeyNodes instanceof ElementBinding) {
								localName = ciKeyNodes.getName().getLocalName();
							} else if (ciKeyNodes instanceof IfBinding || ciKeyNodes instanceof ForEachBinding
									|| ciKeyNodes instanceof ForEachGroupBinding) {
								localName = InputBindingFixerUtils.getIfElementName(ciKeyNodes);
							} else if (ciKeyNodes instanceof ChooseBinding) {
								localName = InputBindingFixerUtils.getChooseElementName(ciKeyNodes);
							} else if (ciKeyNodes instanceof CopyOfBinding) {
								CopyOfBinding cpElem = (CopyOfBinding) ciKeyNodes;
								String expr = cpElem.getFormula();
								if (expr.contains("GETKEYS") || expr.contains("FINDKEYS")
										|| expr.contains("CREATEKEYS") || expr.contains("PROPERTIES")) {
									return true;
								}
							}
							// The name is checked against the CI_KEYS constant. For binding kinds
							// not handled above, localName is still null at this point.
							if (DrariRexMigrationConstants.CI_KEYS.contains(localName)) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/** Rewrites the mapped request input into the body/CI structure; returns whether any CI content was kept. */
	private boolean fixBinding(ElementBinding activityInput, MyExpandedName expandedName) {
		boolean fixed = false;
		// The loop walks a copy because children of activityInput are removed during the walk.
		ArrayList<? extends Binding> inputElems = activityInput.getChildArrayCopy();
		for (Binding b : inputElems) {
			// Each request wrapper element is renamed to "body". The IncomingBizDoc child under it
			// is renamed to ciName, and every other child is removed.
			if (b.getName().getLocalName().startsWith("__caret_request_caret_")) {
				((ElementBinding) b).setLiteralName(MyExpandedName.makeName("body"));
				ArrayList<? extends Binding> rpcBindingInputElems = b.getChildArrayCopy();
				for (Binding ciNode : rpcBindingInputElems) {
					if ("IncomingBizDoc".equalsIgnoreCase(ciNode.getName().getLocalName())) {
						((ElementBinding) ciNode).setLiteralName(MyExpandedName.makeName(ciName));
						// Children are detached first and added back only when they are GETKEYS,
						// FINDKEYS, CREATEKEYS or PROPERTIES mappings, so any other mapping under
						// IncomingBizDoc is dropped.
						ArrayList<? extends Binding> ciKeysNodes = ciNode.getChildArrayCopy();
						ciNode.removeAllChildren();
						for (Binding ciKeysNode : ciKeysNodes) {
							if (ciKeysNode instanceof ElementBinding) {
								String ciKeys = ciKeysNode.getName().getLocalName();
								if (ciKeys.equalsIgnoreCase("GETKEYS") || ciKeys.equalsIgnoreCase("FINDKEYS")
										|| ciKeys.equalsIgnoreCase("CREATEKEYS")) {
									// Key mappings keep their structure; only descendant element
									// names are normalised with parseChild before the clone is
									// re-added.
									parseChild(ciKeysNode);
									ciNode.addChild(ciKeysNode.cloneDeep());
									fixed = true;
								} else if (ciKeys.equalsIgnoreCase("PROPERTIES")) {
									// A PROPERTIES mapping is rebuilt against the CISchema read
									// from the generated XSD, so its children follow the schema's
									// order and unknown names are dropped.
									CISchema ciSchema = InputBindingFixerUtils.populateCiSchemaPropertiesFromXSD(project, srName, ciName);
									Binding newPropNode = populateInputNode(ciSchema, ciKeysNode);
									ciNode.addChild(newPropNode);
									fixed = true;
								}
							} else if (ciKeysNode instanceof IfBinding || ciKeysNode instanceof ForEachBinding
									|| ciKeysNode instanceof ForEachGroupBinding) {
								String ciKeys = InputBindingFixerUtils.getIfElementName(ciKeysNode);

								if (ciKeys.equalsIgnoreCase("GETKEYS") || ciKeys.equalsIgnoreCase("FINDKEYS")
										|| ciKeys.equalsIgnoreCase("CREATEKEYS")) {
									// For if and for-each wrappers only the first child is kept.
									// It is normalised and placed back inside the wrapper before
									// the wrapper is cloned into the CI node.
									if (ciKeysNode.hasChildren()) {
										Binding ifChildBinding = ciKeysNode.getChild(0);
										ciKeysNode.removeAllChildren();
										parseChild(ifChildBinding);
										ciKeysNode.addChild(ifChildBinding.cloneDeep());
									}
									ciNode.addChild(ciKeysNode.cloneDeep());
									fixed = true;
								} else if (ciKeys.equalsIgnoreCase("PROPERTIES")) {
									if (ciKeysNode.hasChildren()) {
										Binding ifChildBinding = ciKeysNode.getChild(0);
										ciKeysNode.removeAllChildren();
										CISchema ciSchema = InputBindingFixerUtils.populateCiSchemaPropertiesFromXSD(project, srName, ciName);
										Binding newIfChildBindingNode = populateInputNode(ciSchema, ifChildBinding);
										ciKeysNode.addChild(newIfChildBindingNode.cloneDeep());
									}
									ciNode.addChild(ciKeysNode.cloneDeep());
									fixed = true;
								}
							} else if (ciKeysNode instanceof ChooseBinding) {
								String ciKeys = InputBindingFixerUtils.getChooseElementName(ciKeysNode);

								if (ciKeys.equalsIgnoreCase("GETKEYS") || ciKeys.equalsIgnoreCase("FINDKEYS")
										|| ciKeys.equalsIgnoreCase("CREATEKEYS")) {
									ArrayList<? extends Binding> chooseChildItr = ciKeysNode.getChildArrayCopy();
									ciKeysNode.removeAllChildren();

									// Each when or otherwise branch of a choose is handled
									// separately, and only its first child is normalised.
									for (Binding whenBinding : chooseChildItr) {
										if (whenBinding.hasChildren()) {
											Binding whenChildBinding = whenBinding.getChild(0);
											whenBinding.removeAllChildren();
											parseChild(whenChildBinding);
											whenBinding.addChild(whenChildBinding);
										}
										ciKeysNode.addChild(whenBinding.cloneDeep());
									}
									ciNode.addChild(ciKeysNode.cloneDeep());
									fixed = true;
								} else if (ciKeys.equalsIgnoreCase("PROPERTIES")) {
									ArrayList<? extends Binding> chooseChildItr = ciKeysNode.getChildArrayCopy();
									ciKeysNode.removeAllChildren();

									for (Binding whenBinding : chooseChildItr) {
										if (whenBinding.hasChildren()) {
											Binding whenChildBinding = whenBinding.getChild(0);
											whenBinding.removeAllChildren();
											// The XSD-derived schema is read again for each branch
											// of the choose.
											CISchema ciSchema = InputBindingFixerUtils.populateCiSchemaPropertiesFromXSD(project, srName, ciName);
											Binding newWhenChildBindingNode = populateInputNode(ciSchema, whenChildBinding);
											whenBinding.addChild(newWhenChildBindingNode.cloneDeep());
										}
										ciKeysNode.addChild(whenBinding.cloneDeep());
									}
									ciNode.addChild(ciKeysNode.cloneDeep());
									fixed = true;
								}
							} else if (ciKeysNode instanceof CopyOfBinding) {
								CopyOfBinding cpElem = (CopyOfBinding) ciKeysNode;
								String expr = cpElem.getFormula();
								// A copy-of is kept unchanged when its formula mentions one of the
								// key or property names.
								if (expr.contains("GETKEYS") || expr.contains("FINDKEYS")
										|| expr.contains("CREATEKEYS") || expr.contains("PROPERTIES")) {
									ciNode.addChild(ciKeysNode.cloneDeep());
									fixed = true;
								}
							}
						}
					} else {
						b.removeChildAt(b.getIndexOfChild(ciNode));
					}
				}
				// At the first request element that keeps content, the outer element is renamed to
				// the ActivityInput name and the method returns, so any children after it are
				// neither processed nor removed.
				if (fixed) {
					activityInput.setLiteralName(expandedName);
					return true;
				}
				// A request element that kept nothing is left in place instead of being removed
				// below.
				continue;
			}
			// Children that are not request wrappers are removed from the input.
			activityInput.removeChildAt(activityInput.getIndexOfChild(b));
		}
		return false;
	}

	/**
	 * Builds a new element named after the schema, with children in schema order: attribute
	 * mappings first, then mappings for child schemas. Mappings whose names match no attribute or
	 * child are dropped. If the schema has attributes [A, B] and the mapping has children B, A, X,
	 * the result holds A then B. Several mappings with the same name are all kept in their
	 * original order.
	 */
	private Binding populateInputNode(CISchema ciSchema, Binding ciKeysNode) {

		ElementBinding newPropNode = new ElementBinding(BindingElementInfo.EMPTY_INFO,
				MyExpandedName.makeName(ciSchema.getName()), null);
		Map<String, List<Binding>> bindingMapData = populateBindingMap(ciKeysNode);

		List<CIAttribute> attributeList = ciSchema.getAttributeList();
		for (CIAttribute ciAttribute : attributeList) {
			List<Binding> bindings = bindingMapData.get(ciAttribute.getName());
			if (bindings != null) {
				for (Binding binding : bindings) {
					if (binding != null) {
						newPropNode.addChild(binding.cloneDeep());
					}
				}
			}
		}
		List<CISchema> childList = ciSchema.getChildList();
		for (CISchema child : childList) {
			List<Binding> bindings = bindingMapData.get(child.getName());
			if (bindings != null) {
				for (Binding binding : bindings) {
					if (binding != null) {
						Binding newNode = null;
						if (binding instanceof ElementBinding) {
							// Child element mappings are rebuilt recursively against the child
							// schema. If, for-each and choose wrappers are kept, with only their
							// first inner child rebuilt.
							newNode = populateInputNode(child, binding);
						} else if (binding instanceof IfBinding || binding instanceof ForEachBinding
								|| binding instanceof ForEachGroupBinding) {
							if (binding.hasChildren()) {
								Binding ifChildBinding = binding.getChild(0);
								// The wrapper passed in is changed in place before it is cloned,
								// so the source mapping tree is modified as well.
								binding.removeAllChildren();
								Binding newIfChildNode = populateInputNode(child, ifChildBinding);
								binding.addChild(newIfChildNode.cloneDeep());
							}
							newNode = binding;
						} else if (binding instanceof ChooseBinding) {
							ArrayList<? extends Binding> chooseChildItr = binding.getChildArray();
							for (Binding whenBinding : chooseChildItr) {
								if (whenBinding.hasChildren()) {
									Binding whenChildBinding = whenBinding.getChild(0);
									whenBinding.removeAllChildren();
									Binding newWhenChildNode = populateInputNode(child, whenChildBinding);
									whenBinding.addChild(newWhenChildNode.cloneDeep());
								}
							}
							newNode = binding;
						} else if (binding instanceof CopyOfBinding) {
							// Copy-of mappings are kept as they are, with no reordering of their
							// content.
							newNode = binding;
						}
						if (newNode != null) {
							newPropNode.addChild(newNode.cloneDeep());
						}
					}
				}
			}
		}
		return newPropNode;
	}

	/**
	 * Groups the direct children by normalised element name and keeps their order within each
	 * name. Element children are renamed in place first. Wrappers are normalised throughout and
	 * keyed by the name the helper extracts. Children of other binding kinds are all keyed under
	 * null.
	 */
	private Map<String, List<Binding>> populateBindingMap(Binding ciKeysNode) {

		Map<String, List<Binding>> bindingData = new HashMap<String, List<Binding>>();
		ArrayList<? extends Binding> propChildNodes = ciKeysNode.getChildArray();
		for (Binding propChildNode : propChildNodes) {
			String localName = null;
			if (propChildNode instanceof ElementBinding) {
				fixElementBinding(propChildNode);
				localName = propChildNode.getName().getLocalName();
			} else if (propChildNode instanceof IfBinding || propChildNode instanceof ForEachBinding
					|| propChildNode instanceof ForEachGroupBinding) {
				parseChild(propChildNode);
				localName = InputBindingFixerUtils.getIfElementName(propChildNode);
			} else if (propChildNode instanceof ChooseBinding) {
				parseChild(propChildNode);
				localName = InputBindingFixerUtils.getChooseElementName(propChildNode);
			} else if (propChildNode instanceof CopyOfBinding) {
				CopyOfBinding cpElem = (CopyOfBinding) propChildNode;
				String expr = cpElem.getFormula();
				// A copy-of is keyed by the last path step of its formula, normalised the same way
				// as element names. For example, a last step of "__caret_Order_caret_Qty" gives
				// the key "Qty".
				localName = expr.substring(expr.lastIndexOf("/") + 1);
				if (localName.contains("_caret_"))
					localName = getObjectName(localName);
				if (localName.contains("__"))
					localName = localName.replaceAll("__", "_");
			}
			if (bindingData.containsKey(localName)) {
				bindingData.get(localName).add(propChildNode);
			} else {
				bindingData.put(localName, new ArrayList<Binding>());
				bindingData.get(localName).add(propChildNode);
			}
		}
		return bindingData;
	}

	/**
	 * Recursively renames every ElementBinding below the given node with fixElementBinding. The
	 * node itself is left unchanged.
	 */
	private void parseChild(Binding ciKeysNode) {
		if (ciKeysNode.hasChildren()) {
			for (Binding b : ciKeysNode.getChildArray()) {
				if (b instanceof ElementBinding) {
					fixElementBinding(b);
				}
				parseChild(b);
			}
		}
	}

	/**
	 * Keeps only the part after the last "_caret_" and then collapses "__" to "_". For example,
	 * "__caret_Order_caret_Line__Item" becomes "Line__Item" and then "Line_Item". The result
	 * replaces the element's literal name.
	 */
	private void fixElementBinding(Binding node) {
		String localName = node.getName().getLocalName();
		if (localName.contains("_caret_"))
			localName = getObjectName(localName);
		if (localName.contains("__"))
			localName = localName.replaceAll("__", "_");
		((ElementBinding) node).setLiteralName(MyExpandedName.makeName(localName));
	}

	/**
	 * Returns the text after the last "_caret_". Callers check for that marker first; without it,
	 * lastIndexOf returns -1 and the first six characters would be cut off instead.
	 */
	public String getObjectName(String complextChildName) {
		int caretIndex = complextChildName.lastIndexOf("_caret_");
		String objectName = complextChildName.substring(caretIndex + "_caret_".length());
		return objectName;
	}
}
