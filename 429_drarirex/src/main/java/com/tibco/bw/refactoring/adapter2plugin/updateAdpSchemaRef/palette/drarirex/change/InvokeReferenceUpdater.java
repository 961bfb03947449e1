/*
 * Rewrites a process model so that its activities, XSLT input mappings, XPath expressions and link
 * conditions point at replacement schemas described by JsonSchemaInfo entries. Each map key is the
 * text searched for, and its value supplies the schema root and the old and new schema names.
 * updateSchemaInActivities walks scopes, flows, sequences and loops, and hands each leaf activity
 * to a SchemaUpdateContex that wraps a strategy picked by activity type; handled names are kept in
 * activityVisitedList across calls. updateAllReferences instead edits each listed activity
 * directly: mapping text is parsed into a StylesheetBinding tree, then formulas and element names
 * are rewritten by string rules and the result is written back. Every model edit runs in a
 * RecordingCommand on the shared editing domain, and the working copy is saved afterwards if
 * dirty.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.helper.ActivityExtensionSchemaUpdateStrategy;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.helper.ExtActivitySchemaUpdateStrategy;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.helper.ReceiveEventSchemaUpdateStrategy;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.helper.SchemaUpdateContex;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.SchemaUpdateHelper;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.xml.xmodel.INamespaceResolver;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * The static getTargetNameSpace of the SchemaUpdateHelper base supplies the namespace for which
 * editString and editVariableString resolve a new prefix.
 */
public class InvokeReferenceUpdater extends SchemaUpdateHelper {

	/**
	 * editString records whether a formula had this call; if the segment rules stripped it, the
	 * call is put back at the front of the result.
	 */
	private static final String STRING_FUNC = "string(";

	/**
	 * editString writes this in place of NS_COLON when the activity's flag is false and the target
	 * namespace compared equal to NS_COLON.
	 */
	private static final String NS_1_COLON = "ns1:";

	/**
	 * editString removes this from formulas when the activity's flag in updatedActivityNames is
	 * true.
	 */
	private static final String NS_COLON = "ns:";

	/**
	 * Holds the names of activities already passed through updateSchema. It is null until
	 * updateSchemaInActivities receives a non-empty list, and then lasts for the life of this
	 * instance. An activity name handled in one call is skipped in every later call, and when two
	 * activities share a name only the first is updated.
	 */
	private List<String> activityVisitedList = null;

	/**
	 * Strategy-based entry point: each listed activity goes through update, which descends into
	 * scopes. With an empty list nothing runs and activityVisitedList stays null.
	 */
	public void updateSchemaInActivities(
			Process process,
			Map<String, JsonSchemaInfo> jsonObjects,
			Map<String, JsonSchemaInfo> varjsonObjects,
			IProject project,
			List<Activity> activities,
			Map<String, Boolean> updatedActivityNames,
			LoggerWidget logger) {
		for (Activity activity : activities) {
			// updateSchema is reached only from this loop, so it always finds a list.
			if (activityVisitedList == null) {
				activityVisitedList = new ArrayList<String>();
			}
			update(process, jsonObjects, varjsonObjects, project, activity,
					updatedActivityNames, logger);
		}
	}

	/**
	 * Descends one container level at a time. A non-Scope activity goes straight to updateSchema.
	 * A Scope is looked into only when its child is a Flow or a Sequence. A Flow's members are
	 * recursed if they are Scopes and updated otherwise. From a Sequence, only RepeatUntil and
	 * While bodies that are Flows and ForEach bodies that are Scopes are walked, so other direct
	 * members of the Sequence reach no strategy along this path. A Scope holding any other kind of
	 * child gives no updates.
	 */
	private void update(Process process, Map<String, JsonSchemaInfo> jsonObjects,
			Map<String, JsonSchemaInfo> varjsonObjects, IProject project,
			Activity activity, Map<String, Boolean> updatedActivityNames,
			LoggerWidget logger) {
		if (activity instanceof Scope) {
			Scope scope = (Scope) activity;
			if (scope.getActivity() instanceof Flow) {
				Flow flow = (Flow) scope.getActivity();
				for (Activity act : flow.getActivities()) {
					if (act instanceof Scope) {
						update(process, jsonObjects, varjsonObjects, project,
								act, updatedActivityNames, logger);
					} else {
						updateSchema(process, jsonObjects, varjsonObjects,
								project, act, updatedActivityNames, logger);
					}
				}
			}
			if (scope.getActivity() instanceof Sequence) {
				Sequence sequence = (Sequence) scope.getActivity();
				for (Activity act : sequence.getActivities()) {
					if (act instanceof RepeatUntil) {
						// The body is tested against the implementation class FlowImpl and then
						// used through the Flow interface; a RepeatUntil whose body is not a Flow
						// is passed over.
						if (((RepeatUntilImpl) act).getActivity() instanceof FlowImpl) {
							Flow flow = (Flow) (((RepeatUntilImpl) act)
									.getActivity());
							for (Activity act1 : flow.getActivities()) {
								if (act1 instanceof Scope) {
									update(process, jsonObjects, varjsonObjects,
											project, act1, updatedActivityNames,
											logger);
								} else {
									updateSchema(process, jsonObjects,
											varjsonObjects, project, act1,
											updatedActivityNames, logger);
								}
							}
						}
					} else if (act instanceof ForEach) {
						ForEach foreach = (ForEach) act;
						// Only a Scope body is followed, and it goes through update, so that
						// Scope's own Flow or Sequence is walked in turn.
						if (foreach.getActivity() instanceof Scope) {
							update(process, jsonObjects, varjsonObjects,
									project, foreach.getActivity(),
									updatedActivityNames, logger);
						}
					} else if (act instanceof While) {
						While whileObj = (While) act;
						if (whileObj.getActivity() instanceof Flow) {
							Flow flow = (Flow) whileObj.getActivity();
							for (Activity act1 : flow.getActivities()) {
								if (act1 instanceof Scope) {
									update(process, jsonObjects, varjsonObjects,
											project, act1, updatedActivityNames,
											logger);
								} else {
									updateSchema(process, jsonObjects,
											varjsonObjects, project, act1,
											updatedActivityNames, logger);
								}
							}
						}
					}
				}
			}
		} else {
			updateSchema(process, jsonObjects, varjsonObjects, project,
					activity, updatedActivityNames, logger);
		}
	}

	/**
	 * Chooses at most one strategy and runs it once per activity name. The three instanceof tests
	 * run in order and a later match replaces an earlier one, so an activity that is both an
	 * ActivityExtension and an ExtActivity gets the ExtActivity strategy. An activity that matches
	 * none is still recorded as visited, with no update.
	 */
	private void updateSchema(
			Process process,
			Map<String, JsonSchemaInfo> jsonObjects,
			Map<String, JsonSchemaInfo> varjsonObjects,
			IProject project,
			Activity activity,
			Map<String, Boolean> updatedActivityNames,
			LoggerWidget logger) {
		// Visits are checked by name, not by object identity.
		if (activityVisitedList.contains(activity.getName())) {
			return;
		}
		SchemaUpdateContex schemaUpdateContex = null;
		if (activity instanceof ReceiveEvent) {
			schemaUpdateContex = new SchemaUpdateContex(
					new ReceiveEventSchemaUpdateStrategy(activity, process,
							jsonObjects, project, updatedActivityNames,
							logger));

		}
		if (activity instanceof ActivityExtension) {
			schemaUpdateContex = new SchemaUpdateContex(
					new ActivityExtensionSchemaUpdateStrategy(activity, process,
							jsonObjects, varjsonObjects, project,
							updatedActivityNames, logger));

		}
		if (activity instanceof ExtActivity) {
			schemaUpdateContex = new SchemaUpdateContex(
					new ExtActivitySchemaUpdateStrategy(activity, process,
							jsonObjects, project, updatedActivityNames, logger));

		}
		// This test comes after the strategy choice but before both the update and the record. An
		// empty activity therefore never runs a strategy, never enters activityVisitedList, and is
		// examined again on each later call.
		if (activity instanceof EmptyImpl) {
			return;
		}
		if (schemaUpdateContex != null) {
			schemaUpdateContex.updateSchema();
		}
		// The name is recorded only after the strategy returns normally; if the strategy throws,
		// the name is not added and a later call tries again.
		activityVisitedList.add(activity.getName());
	}

	/**
	 * Walks a binding subtree and renames the ElementBindings tied to the entry's key, both times
	 * into nameSpaceUri. One whose formula contains the key takes the local name of xsdElemDecl.
	 * One whose own local name equals the key takes the entry's schema root, and when both tests
	 * hold, this second rename is the one that stays. With a null xsdElemDecl nothing is renamed,
	 * but the recursion still reaches every descendant. After a rename, double underscores in the
	 * element's children are cleaned by replaceDoubleUnderscoreInName.
	 */
	protected void updateMappings(Binding child, XSDElementDeclaration xsdElemDecl,
			StylesheetBinding stylesheetBinding, String nameSpaceUri,
			Entry<String, JsonSchemaInfo> entry) {
		INamespaceResolver resolver = ParentNamespaceResolver
				.createNamespaceResolver(stylesheetBinding);
		if (child.hasFormula()) {
			/**
			 * If the formula contains the old schema name, replace the
			 * namespace and the element name.
			 */
			if (child.getFormula().contains(entry.getKey())) {
				if (child instanceof ElementBinding) {
					ElementBinding elementBinding = (ElementBinding) child;
					if (xsdElemDecl != null) {
						// Gets a prefix for nameSpaceUri, with "tns" as the suggestion. The
						// declaration goes into the stylesheet's element info only when that
						// prefix is not there yet, so repeated renames in one tree declare it
						// once.
						String prefix = resolver
								.getOrAddPrefixForNamespaceURI(nameSpaceUri,
										"tns");
						BindingElementInfo info = stylesheetBinding
								.getElementInfo();
						if (!info.containsPrefix(prefix)) {
							info.addNamespaceDeclaration(prefix, nameSpaceUri);
						}
						elementBinding.setLiteralName(MyExpandedName.makeName(
								nameSpaceUri, xsdElemDecl.getName()));
						replaceDoubleUnderscoreInName(elementBinding);
					}
				}

			}
		}
		/*
		 * If the element is named after the old schema, rename it to the new
		 * schema root
		 */
		if (child.getName().getLocalName().equals(entry.getKey())) {
			if (child instanceof ElementBinding) {

				ElementBinding elementBinding = (ElementBinding) child;
				if (xsdElemDecl != null) {
					String prefix = resolver
							.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");
					BindingElementInfo info = stylesheetBinding
							.getElementInfo();
					if (!info.containsPrefix(prefix)) {
						info.addNamespaceDeclaration(prefix, nameSpaceUri);
					}
					elementBinding.setLiteralName(MyExpandedName.makeName(
							nameSpaceUri, entry.getValue().getSchemaRoot()));
					replaceDoubleUnderscoreInName(elementBinding);
				}
				
			}

		}
		// Recursion reaches children whether or not this node was renamed, so matches deep in the
		// tree are found under parents that did not match.
		if (child.hasChildren()) {
			List<Binding> children = child.getChildArrayCopy();
			for (Binding childBin : children) {

				updateMappings(childBin, xsdElemDecl, stylesheetBinding,
						nameSpaceUri, entry);
			}
		}
	}

	/**
	 * Cleans names under rootBinding, not rootBinding itself. For each child whose local name
	 * contains "__": an ElementBinding has every "__" turned into "_" and then keeps only the text
	 * after the last "_caret_", so "Order__caret__Item__Id" becomes "Order_caret_Item_Id" and then
	 * "Item_Id". A CopyOfBinding gets the same collapse in its formula. ForEach, If, Choose and
	 * ForEachGroup bindings have each of their children cleaned. Every child with children is then
	 * recursed whatever its name.
	 */
	private void replaceDoubleUnderscoreInName(Binding rootBinding) {
		if (rootBinding.hasChildren()) {
			List<Binding> children = rootBinding.getChildArrayCopy();
			for (Binding child : children) {

				if (child.getName().getLocalName().contains("__")) {
					if (child instanceof ElementBinding) {
						ElementBinding childElem = (ElementBinding) child;
						String updatedName = child.getName().getLocalName()
								.replace("__", "_");
						if (updatedName.contains("_caret_")) {
							updatedName = getObjectName(updatedName);
						}
						childElem.setName(MyExpandedName.makeName(child
								.getName().getNamespaceURI(), updatedName));
						if (childElem.hasChildren()) {
							replaceDoubleUnderscoreInName(childElem);
						}
					}
					// These control bindings are not renamed; only their children are passed back
					// through this method.
					if (child instanceof ForEachBinding) {
						ForEachBinding childForEach = (ForEachBinding) child;
						if (childForEach.hasChildren()) {
							List<Binding> forEachChildren = childForEach
									.getChildArrayCopy();
							for (Binding forEachChild : forEachChildren) {
								replaceDoubleUnderscoreInName(forEachChild);
							}
						}
					}
					if (child instanceof IfBinding) {
						IfBinding childIf = (IfBinding) child;
						if (childIf.hasChildren()) {
							List<Binding> ifChildren = childIf
									.getChildArrayCopy();
							for (Binding ifChild : ifChildren) {
								replaceDoubleUnderscoreInName(ifChild);
							}
						}
					}
					if (child instanceof CopyOfBinding) {
						CopyOfBinding childCopyOf = (CopyOfBinding) child;
						String formula = childCopyOf.getFormula();
						String updatedFormula = formula.replace("__", "_");
						childCopyOf.setFormula(updatedFormula);
					}
					if (child instanceof ChooseBinding) {
						ChooseBinding childChoose = (ChooseBinding) child;
						if (childChoose.hasChildren()) {
							List<Binding> chooseChildren = childChoose
									.getChildArrayCopy();
							for (Binding chooseChild : chooseChildren) {
								replaceDoubleUnderscoreInName(chooseChild);
							}
						}
					}
					if (child instanceof ForEachGroupBinding) {
						ForEachGroupBinding childForEachGroup = (ForEachGroupBinding) child;
						if (childForEachGroup.hasChildren()) {
							List<Binding> forEachGroupChildren = childForEachGroup
									.getChildArrayCopy();
							for (Binding forEachGroupChild : forEachGroupChildren) {
								replaceDoubleUnderscoreInName(forEachGroupChild);
							}
						}
					}

				}
				// Runs for every child that has children, including ones already descended into
				// above, so such subtrees are walked twice.
				if (child.hasChildren()) {
					replaceDoubleUnderscoreInName(child);
				}

			}
		}
	}

	/**
	 * Returns the text after the last "_caret_" marker; the offset adds the marker's length of
	 * seven, so "Order_caret_Item_Id" gives "Item_Id". Callers in this class check that the marker
	 * is present first.
	 */
	public String getObjectName(String complextChildName) {
		int caretIndex = complextChildName.lastIndexOf("_caret_");
		String objectName = complextChildName.substring(caretIndex
				+ "_caret_".length());
		return objectName;
	}


	/**
	 * Scans the root's attributes for the first one whose value equals expectedNamespace and whose
	 * name has a colon, and returns the part after the colon; an attribute xmlns:tns with that
	 * value gives "tns". A default xmlns declaration is skipped, and null is returned when nothing
	 * matches.
	 */
	private String getPrefix(Element root, String expectedNamespace) {
		String prefix = null;
		NamedNodeMap nodes = root.getAttributes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeValue().equals(expectedNamespace)) {
				String prefixWithNS = node.getNodeName();
				if (prefixWithNS.contains(":")) {
					prefix = prefixWithNS.split(":")[1];
					break;
				}
			}
		}

		return prefix;
	}

	/**
	 * Runs performOperation for each listed activity and saves the process working copy after each
	 * one if it is dirty. A failed save is printed and the loop goes on.
	 */
	public void updateAllReferences(
			IProject iProject,
			Process process,
			List<Activity> activities,
			Map<String, Boolean> updatedActivityNames,
			Map<String, JsonSchemaInfo> jsonObjects,
			Map<String, JsonSchemaInfo> varJsonObjects) {
		for (Activity activity : activities) {
			performOperation(process, activity, updatedActivityNames,
					jsonObjects, varJsonObjects);
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
			if ((null != wc) && wc.isWorkingCopyDirty()) {
				try {
					wc.save();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	

	/**
	 * Picks where the text to rewrite lives, testing the activity type in this order. An
	 * ActivityExtension uses its input data binding. A ForEach uses its design expression and
	 * final counter value, and an Assign its copy-from expressions. An ExtActivity uses its input
	 * binding, taken from the enclosing ExtActivity when the model is a CallProcess. Any other
	 * ExtensibleElement uses its activity input. Afterwards the working copy is saved if dirty,
	 * and when the activity has Sources, its link conditions are rewritten.
	 */
	private void performOperation(final Process process,
			final Activity activity,
			final Map<String, Boolean> updatedActivityNames,
			final Map<String, JsonSchemaInfo> jsonObjects,
			final Map<String, JsonSchemaInfo> varJsonObjects){
		if(activity instanceof ActivityExtension) {
			ActivityExtension actExtension = (ActivityExtension)activity;
			if(actExtension.getInputDataBinding() != null) {
				String xslt = actExtension.getInputDataBinding().getText();
				// Null or empty mapping text is skipped, so updateStylesheet never parses an empty
				// stylesheet.
				if((xslt != null) && !xslt.isEmpty()){
					updateStylesheet(xslt, updatedActivityNames, jsonObjects,
							varJsonObjects, activity, process);
				}
			}
		}
		else if (activity instanceof ExtensibleElement) { 
			if (activity instanceof ForEach) {
				final ForEach foreach = (ForEach)activity;
				// A ForEach is edited only when its final counter value has a body; one without it
				// also keeps its design expression unchanged.
				if (foreach.getFinalCounterValue() != null && foreach.getFinalCounterValue().getBody() != null) {
					TransactionalEditingDomain editingDomain = XpdResourcesPlugin
							.getDefault().getEditingDomain();
					if (editingDomain != null) {
						// An EMF transactional editing domain allows model changes only inside a
						// write transaction. RecordingCommand provides that transaction and
						// records the change on the command stack.
						RecordingCommand command = new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {
								for (Object obj : foreach.getEExtensibilityElements()) {
									if (obj instanceof DesignExpression) {
										DesignExpression d = (DesignExpression) obj; 
										Expression exp = d.getExpression();
										// For each entry, updateExpression rewrites the design
										// expression only when its body contains the entry key.
										for (Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
											if (exp != null && exp.getBody() != null && exp.getBody().toString().contains(entry.getKey())) {
												String originalExp = exp.getBody().toString();
												String updatedExp = updateExpression(process, originalExp, entry);
												if (updatedExp != null) {
													// The rewritten text is stored with the WS-BPEL 2.0
													// XPath 2.0 expression language URN.
													BWProcessBuilder.INSTANCE.setDesignExpression(foreach, d.getName(), updatedExp, "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
												}
												
											}
											// The final counter value goes through the same
											// updateExpression rules, but only while a
											// DesignExpression is being handled, so a ForEach
											// without one keeps its counter expression.
											if (foreach.getFinalCounterValue() != null && foreach.getFinalCounterValue().getBody() != null && foreach.getFinalCounterValue().getBody().toString().contains(entry.getKey())) {
												String originalExp = foreach.getFinalCounterValue().getBody().toString();
												String updatedExp = updateExpression(process, originalExp, entry);
												if (updatedExp != null) {
													BWProcessBuilder.INSTANCE.setFinalCounterValue(foreach, updatedExp, updatedExp);
												}
												
											}
										}
										// Stops after the first DesignExpression; any further ones
										// stay unchanged.
										break;
									}

								}
							}
						};
						editingDomain.getCommandStack().execute(command);
						WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
						if ((null != wc) && wc.isWorkingCopyDirty()) {
							try {
								wc.save();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

					}
				}
			} else if (activity instanceof Assign) { 
				final Assign assign = (Assign)activity;
				// Each copy's from expression is rewritten in place with setBody; a copy whose
				// from has no expression or no body is skipped.
				final EList<Copy> copies = assign.getCopy();
				if (copies != null) {
					final TransactionalEditingDomain editingDomain = XpdResourcesPlugin
							.getDefault().getEditingDomain();
					if (editingDomain != null) {
						RecordingCommand command = new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {
								for (Copy copy : copies) {
									From from = copy.getFrom();
									for (Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
										if (from.getExpression() != null && from.getExpression().getBody() != null && from.getExpression().getBody().toString().contains(entry.getKey())) {
											String originalExp = from.getExpression().getBody().toString();
											String updatedExp = updateExpression(process, originalExp, entry);
											if (updatedExp != null) {
												from.getExpression().setBody(updatedExp);
											}
										}
									}

								}
							}
						};
						editingDomain.getCommandStack().execute(command);

						WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
						if ((null != wc) && wc.isWorkingCopyDirty()) {
							try {
								wc.save();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

					}
				}
			} else if(activity instanceof ExtActivity){
				// For a CallProcess model, its eContainer is cast to ExtActivity and that
				// container is passed to updateStylesheet, so the binding is written back through
				// the ExtActivity setter.
				EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
				if (object != null) {
					if (object instanceof CallProcess) {
						CallProcess callProcess = (CallProcess)object;
						ExtActivity extAct = (ExtActivity) callProcess.eContainer();
						if(extAct.getInputBindings() != null){
							String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
							if((xslt != null) && !xslt.isEmpty()){
								updateStylesheet(xslt, updatedActivityNames, jsonObjects,
										varJsonObjects, extAct, process);
							}
						}
					} else {
						String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(activity);
						if((xslt != null) && !xslt.isEmpty()){
							updateStylesheet(xslt, updatedActivityNames, jsonObjects,
									varJsonObjects, activity, process);
						}
					}
				}
			}
			else {
				String xslt = BWProcessHelper.INSTANCE.getActivityInput(activity);
				if((xslt != null) && !xslt.isEmpty()){
					updateStylesheet(xslt, updatedActivityNames, jsonObjects,
							varJsonObjects, activity, process);
				}
			}
		}
		// Runs for every activity, whichever branch above ran or if none did.
		WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(process);
		if ((null != wc) && wc.isWorkingCopyDirty()) {
			try {
				wc.save();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Link conditions are updated after this save, in their own command and with their own
		// save.
		if(activity.getSources() != null) {
			updateTransitions(updatedActivityNames, jsonObjects, process, activity);
		}

	}


	/**
	 * Rewrites one mapping. The XSLT text is parsed into a binding tree and a clone is kept.
	 * Within a single command: for each updated activity name that appears in the text, each
	 * jsonObjects entry is applied through replaceFormula to every top-level TemplateBinding, and
	 * also through replaceErrorElement when the name contains "_error_". Next, each varJsonObjects
	 * entry whose key appears after "$" goes through replaceVariableFormula. The tree is written
	 * back only when its serialized form differs from the clone's, through the setter that matches
	 * the activity type.
	 */
	private void updateStylesheet(final String xslt,
			final Map<String, Boolean> updatedActivityNames,
			final Map<String, JsonSchemaInfo> jsonObjects,
			final Map<String, JsonSchemaInfo> varJsonObjects,
			final Activity activity,
			final Process process) {
		final StylesheetBinding stylesheetBinding = XsltHelper
				.parseStylesheet(xslt, false);
		final Object originalStylesheetBinding = stylesheetBinding.clone();
		TransactionalEditingDomain editingDomain = XpdResourcesPlugin
				.getDefault().getEditingDomain();
		if (editingDomain != null) {
			RecordingCommand command = new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					for (Entry<String, Boolean> actEntry : updatedActivityNames
							.entrySet()) {
						// This test, like the "$" test below, reads the text passed in and not the
						// partly rewritten tree, so the set of entries applied does not change as
						// edits are made.
						if (xslt.contains(actEntry.getKey())) {
							List<Binding> bindings = stylesheetBinding
									.getChildArrayCopy();
							for (Entry<String, JsonSchemaInfo> entry : jsonObjects
									.entrySet()) {
								for (Binding binding : bindings) {
									if (binding instanceof TemplateBinding) {
										replaceFormula(activity,
												stylesheetBinding,
												binding, entry, actEntry);
									}
								}
								// Only activity names containing "_error_" get the error-element
								// rewrite, and it runs after replaceFormula for the same entry.
								if (actEntry.getKey().contains("_error_")) {
									for (Binding binding : bindings) {
										if (binding instanceof TemplateBinding) {
											replaceErrorElement(process,
													activity, stylesheetBinding,
													binding, entry, actEntry);
										}
									}
								}
							}

						}
					}
					// Variable entries match as "$" followed by the key, an XPath variable
					// reference, and run after all activity-name edits.
					for (Entry<String, JsonSchemaInfo> varEntry : varJsonObjects
							.entrySet()) {
						if (xslt.contains("$" + varEntry.getKey())) {
							List<Binding> bindings = stylesheetBinding
									.getChildArrayCopy();
							for (Binding binding : bindings) {
								if (binding instanceof TemplateBinding) {
									replaceVariableFormula(activity,
											stylesheetBinding, binding,
											varEntry);
								}
							}
						}
					}
					// ActivityExtension is tested before ExtActivity and ExtensibleElement; only
					// the last setter receives the new text inside a String array.
					if (activity instanceof ActivityExtension) {
						if (!originalStylesheetBinding.toString().equals(
								stylesheetBinding.toString())) {
							BWProcessBuilder.INSTANCE.setInputDataBinding(
									(ActivityExtension) activity, stylesheetBinding.toString(),
									stylesheetBinding.toString());
						}
					}else if(activity instanceof ExtActivity){
						if (!originalStylesheetBinding.toString().equals(
								stylesheetBinding.toString())) {
							BWProcessBuilder.INSTANCE.setInputDataBinding(
									(ExtActivity) activity, stylesheetBinding.toString(),
									stylesheetBinding.toString());
						}
					}
					else if (activity instanceof ExtensibleElement) {
						if (!originalStylesheetBinding.toString().equals(
								stylesheetBinding.toString())) {
							BWProcessBuilder.INSTANCE.setInputDataBinding(
									activity, stylesheetBinding.toString(),
									new String[] { stylesheetBinding.toString() });
						}
					}
				}
			};
			editingDomain.getCommandStack().execute(command);
			// Here the working copy is looked up from the activity rather than from the process.
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(activity);
			if ((null != wc) && wc.isWorkingCopyDirty()) {
				try {
					wc.save();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}


	/**
	 * Rewrites the formula of binding and then recurses into its children. A formula holding
	 * "_caret_" and the key with "__" collapsed is cut first. With "_DATA" present, the whole
	 * formula becomes the text after the last "_caret_", so "$A/Order_Msg_DATA_caret_Id" becomes
	 * "Id". Otherwise "key_caret_" is removed, so for key "Order__Msg", "$A/Order_Msg_caret_Id"
	 * becomes "$A/Id". A formula ending in "_caret_PSCAMA" instead loses that suffix. An element
	 * named exactly as the key is renamed to the schema root in its own namespace.
	 */
	private void replaceFormula(Activity activity,
			StylesheetBinding stylesheetBinding, Binding binding, Entry<String, JsonSchemaInfo> entry, Entry<String, Boolean> actEntry) {
		if (binding.hasFormula()) {
			String formula = binding.getFormula();
			if (formula.contains("_caret_")
					&& formula.contains(entry.getKey().replaceAll("__", "_"))) {
				String updatedFormula = null;
				if (formula.contains("_DATA")) {
					if (formula.contains("_caret_")) {
						String replacemetString = formula
								.substring(formula.lastIndexOf("_caret_"));
						replacemetString = replacemetString.replace("_caret_",
								"");
						// Using the whole formula as the target makes the result just
						// replacemetString.
						updatedFormula = formula.replace(formula,
								replacemetString);
					} else {
						updatedFormula = formula.replace(entry.getKey()
								.replaceAll("__", "_")
								+ "_DATA" + "_caret_", "");
					}
				} else {
					updatedFormula = formula.replace(entry.getKey().replaceAll(
							"__", "_")
							+ "_caret_", "");
				}
				binding.setFormula(updatedFormula);
			}else if(formula.endsWith("_caret_PSCAMA")) {
				String updatedFormula = null;
				String replacemetString = formula.replace("_caret_PSCAMA","");
				updatedFormula = formula.replace(formula,
						replacemetString);
				binding.setFormula(updatedFormula);
			}
			// This test reads the formula as it was on entry, and editString starts from that same
			// text, so when the activity name is present its result replaces the one set just
			// above. Double underscores are then cleaned from the subtree's element names and
			// formulas.
			if (formula.contains(actEntry.getKey())) {
				String updatedFormula = editString(formula, actEntry, entry, stylesheetBinding);
				binding.setFormula(updatedFormula);
				if (binding.hasChildren()) {
					replaceDoubleUnderscoreInName(binding);
					replaceDoubleUnderscoreInFormula(binding);
				}
			}

		}
		if(binding instanceof ElementBinding) {
			ElementBinding elem = (ElementBinding)binding;
			if(elem.getName().getLocalName().equals(entry.getKey())) {
				elem.setLiteralName(MyExpandedName.makeName(elem.getName().getNamespaceURI(), entry.getValue().getSchemaRoot()));
			}
		}
		if (binding.hasChildren()) {
			List<Binding> children = binding.getChildArrayCopy();
			for (Binding child : children) {
				// Inside an IfBinding, a child named "OpCode" makes binding refer to that child
				// for the rest of this loop. While binding is named "OpCode", a CopyOfBinding
				// child is not recursed into; instead the first child of binding is removed. Every
				// other child is handled recursively.
				if(binding instanceof IfBinding) {
					if(child.getName().getLocalName().equals("OpCode")) {
						binding = child;
					}
				}
				if(binding.getName().getLocalName().equals("OpCode") && child instanceof CopyOfBinding) {
					binding.removeChildAt(0);
				}else {
					replaceFormula(activity, stylesheetBinding,
							child, entry, actEntry);
				}
			}
		}
	}

	/**
	 * Collapses "__" to "_" in the formulas of all descendants, not of binding itself. Formulas
	 * containing "__caret_" are left unchanged.
	 */
	private void replaceDoubleUnderscoreInFormula(Binding binding) {
		if(binding.hasChildren()) {
			List<Binding> children = binding.getChildArrayCopy();
			for(Binding child : children) {
				if(child.hasFormula() && (!child.getFormula().contains("__caret_")) && child.getFormula().contains("__")) {
					String updatedFormula = child.getFormula().replace("__", "_");
					child.setFormula(updatedFormula);
				}
				if(child.hasChildren()) {
					replaceDoubleUnderscoreInFormula(child);
				}
			}
		}
	}

	/**
	 * Rewrites one path formula for activity entry actEntry and schema entry entry. When the
	 * formula holds the key, raw or with "__" collapsed, it is split on "/". Each segment of the
	 * original text picks the first matching rule below, which is applied to the whole running
	 * result. The last segment with a colon, other than an xsi:nil test, gives the old prefix,
	 * which is swapped for the target namespace's prefix, and the key becomes the schema root.
	 * Finally "__" becomes "_", the flag decides "tns:" and "ns:", and string( is restored.
	 */
	private String editString(String stringToEdit,
			Entry<String, Boolean> actEntry, Entry<String, JsonSchemaInfo> entry, StylesheetBinding stylesheetBinding) {
		String updatedFormula = stringToEdit;
		boolean isExpectedPrefixns = false;
		boolean strinFunc = false;
		if (updatedFormula.contains(STRING_FUNC)) {
			strinFunc = true;
		}
		if (updatedFormula.contains(entry.getKey()) || updatedFormula.contains(entry.getKey().replaceAll("__", "_"))) {
			String oldPrefix = null;
			if (updatedFormula.contains("/")) {
				String[] tempArray = updatedFormula.split("/");
				for (String tempString : tempArray) {
					// Removes every "[1]" in the whole formula, not just in this segment.
					if (tempString.contains("[1]")) {
						updatedFormula = updatedFormula.replace("[1]", "");
					}else if(tempString.contains("@xsi:nil=(\"true\"))")){
						updatedFormula = updatedFormula.split("/@xsi")[0];
					}
					else if (tempString.contains("$") && !tempString.startsWith("concat")) {
						String newString = tempString.substring(tempString.indexOf("$"), tempString.length());
						updatedFormula = updatedFormula.replace(tempString, newString);
					} else if ((tempString.contains("__caret") || tempString.contains("caret_reply_caret"))) {
						// Removes the segment together with the "/" after it; a final segment has
						// no following "/" and so stays.
						updatedFormula = updatedFormula.replace(tempString + "/", "");
					} else if (tempString.contains("OutgoingBizDoc")) {
						updatedFormula = updatedFormula.replace(tempString, "body/" + entry.getValue().getSchemaRoot());
					} else if (tempString.contains(entry.getValue().getOldSchemaName() + "_caret_")) {
						// The offset of 7 is the length of "_caret_", so only the text after the
						// last marker is kept, with "__" collapsed: for old schema name "Old",
						// "Old_caret_Line__No" becomes "Line_No".
						String replacemetString = tempString.substring(tempString.lastIndexOf("_caret_") + 7);
						replacemetString = replacemetString.replace("__", "_");
						updatedFormula = updatedFormula.replace(tempString, replacemetString);
					} else if (tempString.contains("_caret_")) {
						if (tempString.endsWith("_caret_PSCAMA")) {
							String replacemetString = tempString.replace("_caret_PSCAMA","");
							updatedFormula = updatedFormula.replace(tempString, replacemetString);
						} else {
							// Keeps what follows the last "_caret_". If that text mentions
							// ibEvent, the segment is removed together with its leading "/".
							// Otherwise the segment gives way to the kept text, so
							// "$A/Msg_caret_Body/Id" becomes "$A/Body/Id".
							String replacemetString = tempString.substring(tempString.lastIndexOf("_caret_"));
							replacemetString = replacemetString.replace("_caret_", "");
							if(replacemetString.contains("ibEvent")) {
								updatedFormula = updatedFormula.replace("/" + tempString, "");
							}else {
								updatedFormula = updatedFormula.replace(tempString + "/", replacemetString +"/");
							}
						} 
					} else if(tempString.contains("inboundMessage")) {
						updatedFormula = updatedFormula.replace("inboundMessage", "body/" + entry.getKey().replaceAll("__", "_"));
					}
					// Runs for every segment whatever rule matched, so the old prefix ends up as
					// the text before the first colon of the last such segment.
					if (tempString.contains(":") && !tempString.contains("@xsi:nil")) {
						String[] tempSplit = tempString.split(":");
						if(tempSplit.length> 0) {
							oldPrefix = tempSplit[0];
						}
					}
					// With the activity's flag set, a segment holding "ns:" removes every "ns:"
					// from the whole formula.
					if (actEntry.getValue()) {
						if(tempString.contains(NS_COLON)) {
							updatedFormula = updatedFormula.replace(NS_COLON, "");
						}
					}
				}
			}



			// The entry's target namespace is resolved to a prefix through the stylesheet's
			// namespace resolver. For root "Order" and resolved prefix "tns", "pfx:Order__Doc"
			// becomes "tns:Order", and any other whole "pfx:" prefix changes as well.
			// isExpectedPrefixns records whether the namespace itself equals "ns:", ignoring case.
			if (oldPrefix != null) {
				INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
				String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);
				String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);
				if(expectedNamespace.equalsIgnoreCase(NS_COLON)) {
					isExpectedPrefixns = true;
				}
				String formulaToReplace = oldPrefix + ":" + entry.getKey();
				String newFormula = expectedPrefix + ":" + entry.getValue().getSchemaRoot();
				updatedFormula = updatedFormula.replace(formulaToReplace, newFormula);
				// Only whole qualified-name prefixes (the old prefix followed by a colon) change.
				if(updatedFormula.contains(oldPrefix+":")) {
					updatedFormula = updatedFormula.replaceAll("(?<![\\w.\\-])" + Pattern.quote(oldPrefix) + ":", Matcher.quoteReplacement(expectedPrefix + ":"));
				}
			}
			// Any occurrence of the key still left, qualified or not, becomes the schema root.
			String formulaToReplace = entry.getKey();
			String newFormula = entry.getValue().getSchemaRoot();
			updatedFormula = updatedFormula.replace(formulaToReplace, newFormula);
		}

		// The collapse runs even when the key was absent, so every formula passed in loses its
		// double underscores.
		updatedFormula = updatedFormula.replace("__", "_");
		if (actEntry.getValue()) {
			// "tns" is tested first because "tns:" also contains "ns:"; when "tns" appears
			// anywhere, only "tns:" is removed and a bare "ns:" stays.
			if(updatedFormula.contains(NS_COLON) || updatedFormula.contains("tns")) {
				if(updatedFormula.contains("tns")) {
					updatedFormula = updatedFormula.replace("tns:", "");
				}else {
					updatedFormula = updatedFormula.replace(NS_COLON, "");
				}
			}
		}else {
			// With the flag false, "ns:" becomes "ns1:" only when the target namespace equalled
			// "ns:"; the "pfx" test only widens when the replacement is tried.
			if(!actEntry.getValue()) {
				if(isExpectedPrefixns) {
					if(updatedFormula.contains(NS_COLON) || updatedFormula.contains("pfx")) {
						updatedFormula = updatedFormula.replace(NS_COLON, NS_1_COLON);
					}
				}
			}
		}
		// The call is added back only when the rules above removed it.
		if(strinFunc) {
			if(!updatedFormula.contains(STRING_FUNC)) {
				updatedFormula = STRING_FUNC+updatedFormula;
			}
		}
		return updatedFormula;
	}

	/**
	 * For error activities, replaces the path from the activity name to a known exception key with
	 * a path through the DrariRexPluginException element. The schema comes from the process
	 * variable named after the activity. RefactoringConstants.getExceptionsMap pairs each
	 * exception key with the step written after that element. The prefix of the element's own
	 * namespace qualifies the new step. Each matching key replaces against the formula as read on
	 * entry, so when several keys match, the last one set is kept. Every descendant is handled the
	 * same way.
	 */
	private void replaceErrorElement(Process process, Activity activity,
			StylesheetBinding stylesheetBinding, Binding binding,
			Entry<String, JsonSchemaInfo> entry, Entry<String, Boolean> actEntry) {
		if (binding.hasFormula()) {
			String formula = binding.getFormula();
			if (formula.contains(actEntry.getKey())) {
				Variable errorVariable = BWProcessHelper.INSTANCE.getVariable(process, actEntry.getKey());
				if (errorVariable != null) {
					XSDSchema schema = errorVariable.getXSDElement().getSchema();
					if (schema != null) {
						Map<String, String> exceptionsMap = RefactoringConstants.getExceptionsMap();
						for (Map.Entry<String, String> exception : exceptionsMap.entrySet()) {
							String formulaToReplace = null;
							if (formula.contains(exception.getKey())) {
								// Cuts from the first occurrence of the activity name to the end
								// of the exception key. With name "E" and key "K", "$E/a/K/b"
								// gives the span "E/a/K", which becomes
								// "E/p:DrariRexPluginException/V". The name must occur before
								// the key ends, or substring throws
								// StringIndexOutOfBoundsException.
								int startIndex = formula.indexOf(actEntry.getKey());
								int stringIndex = formula.indexOf(exception.getKey());
								int length = exception.getKey().length();
								int endIndex = stringIndex + length;
								formulaToReplace = formula.substring(startIndex, endIndex);
								// ActivityErrorData is resolved in the error variable's schema,
								// and only the particles of its complex type's top model group are
								// searched, not nested groups.
								XSDElementDeclaration xsdElement = schema.resolveElementDeclaration("ActivityErrorData");
								if(xsdElement != null) {
									XSDTypeDefinition typedef = xsdElement.getTypeDefinition();
									XSDParticle particle = typedef.getComplexType();
									if (particle != null) {
										XSDTerm term = particle.getTerm();
										if (term instanceof XSDModelGroup) {
											XSDModelGroup group = (XSDModelGroup) term;
											EList<XSDParticle> particles = group.getContents();
											if(particles != null && !particles.isEmpty()) {
												for(XSDParticle currParticle : particles){
													XSDTerm term1 = currParticle.getTerm();
													if(term1 instanceof XSDElementDeclaration){
														XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration)term1;
														if(xsdElementDeclaration.getName().equals("DrariRexPluginException")) {
															String expectedNamespace = xsdElementDeclaration.getTargetNamespace();
															INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
															String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);
															String updatedString = actEntry.getKey() + "/"+ expectedPrefix + ":" + "DrariRexPluginException" + "/" + exception.getValue();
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
		// Children are recursed whether or not this binding's formula changed.
		if(binding.hasChildren()) {
			List<Binding> children = binding.getChildArrayCopy();
			for(Binding child : children) {
				replaceErrorElement(process, activity, stylesheetBinding, child, entry, actEntry);
			}
		}
	}


	/**
	 * Rewrites the conditions on the activity's outgoing links in one command, then saves the
	 * process working copy if dirty. A condition is touched only for each updated activity name it
	 * mentions and each schema key it contains. The running expression carries earlier rewrites
	 * forward, so a later key is tested against text already changed, and the link condition is
	 * set after each rewrite.
	 */
	private void updateTransitions(final Map<String, Boolean> updatedActivityNames, final Map<String, JsonSchemaInfo> jsonObjects,
			final Process process, final Activity activity) {
		TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if(editingDomain != null) {
			RecordingCommand command = new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					Sources sources = activity.getSources();
					for(Source source : sources.getChildren()) {
						Condition condition = source.getTransitionCondition();
						if(condition != null && condition.getBody() != null) {
							String currentExpression = condition.getBody().toString();
							for (Map.Entry<String, Boolean> actEntry : updatedActivityNames.entrySet()) {
								if(currentExpression.contains(actEntry.getKey())) {
									for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
										if(currentExpression.contains(entry.getKey())) {
											currentExpression = editTransitionString(currentExpression, entry);
											BWProcessBuilder.INSTANCE.setLinkCondition(source, currentExpression,currentExpression);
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
			if ((null != wc) && wc.isWorkingCopyDirty()) {
				try {
					wc.save(); 
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Variant of the segment rules for link conditions, with no namespace resolution. A segment
	 * with a colon simply loses its prefix, so "pfx:Order__Id" becomes "Order_Id". A segment
	 * holding "_caret_" loses "key__DATA_caret_", so for key "Ord", "Ord__DATA_caret_Id" becomes
	 * "Id". Then the key becomes the schema root and every "__" becomes "_".
	 */
	private String editTransitionString(String stringToEdit, Entry<String, JsonSchemaInfo> entry) {
		String updatedFormula = stringToEdit;
		if (updatedFormula.contains("/")) {
			String[] tempArray = updatedFormula.split("/");
			for (String tempString : tempArray) {
				if ((tempString.contains("__caret") || tempString.contains("caret_reply_caret"))) {
					updatedFormula = updatedFormula.replace(tempString + "/", "");
				} else if (tempString.contains("OutgoingBizDoc")) {
					updatedFormula = updatedFormula.replace(tempString, "body/" + entry.getValue().getSchemaRoot());
				} else if (tempString.contains(entry.getValue().getOldSchemaName() + "_caret_")) {
					String replacemetString = tempString.substring(tempString.lastIndexOf("_caret_") + 7);
					replacemetString = replacemetString.replace("__", "_");
					updatedFormula = updatedFormula.replace(tempString, replacemetString);
				} else if (tempString.contains("_caret_")) {
					String replacemetString = tempString.replace((entry.getKey() + "__DATA" + "_caret_"), "");
					replacemetString = replacemetString.replace("__", "_");
					updatedFormula = updatedFormula.replace(tempString, replacemetString);
				} else if (tempString.contains(":")) {
					String replacemetString = tempString.substring(tempString.indexOf(":") + 1);
					replacemetString = replacemetString.replace("__", "_");
					updatedFormula = updatedFormula.replace(tempString, replacemetString);
				}
			}
		}
		updatedFormula = updatedFormula.replace(entry.getKey(), entry.getValue().getSchemaRoot());
		updatedFormula = updatedFormula.replace("__", "_");
		return updatedFormula;
	}

	/**
	 * Returns originalExp unchanged when the key is absent, and never null. Otherwise, segments
	 * equal to "aeRequestOutputType" are dropped with their following "/", and the caret,
	 * OutgoingBizDoc and old-schema rules apply. Then "__" is collapsed, only for paths with "/",
	 * and the key becomes the root. For key "OrderDoc" and root "Order",
	 * "$Get/aeRequestOutputType/OrderDoc/Id" becomes "$Get/OrderDoc/Id" and then "$Get/Order/Id".
	 */
	private String updateExpression(Process process, String originalExp,
			Entry<String, JsonSchemaInfo> entry) {
		if(originalExp.contains(entry.getKey())) {
			if (originalExp.contains("/")) {
				String[] tempArray = originalExp.split("/");
				for (String tempString : tempArray) {
					if(tempString.equals("aeRequestOutputType")) {
						originalExp = originalExp.replace(tempString + "/", "");
					}
					if ((tempString.contains("__caret") || tempString.contains("caret_reply_caret"))) {
						originalExp = originalExp.replace(tempString + "/", "");
					} else if (tempString.contains("OutgoingBizDoc")) {
						originalExp = originalExp.replace(tempString, "body/" + entry.getValue().getSchemaRoot());
					} else if (tempString.contains(entry.getValue().getOldSchemaName() + "_caret_")) {
						String replacemetString = tempString.substring(tempString.lastIndexOf("_caret_") + 7);
						replacemetString = replacemetString.replace("__", "_");
						originalExp = originalExp.replace(tempString, replacemetString);
					} 
				}
				originalExp = originalExp.replace("__", "_");
			}
			String formulaToReplace = entry.getKey();
			String newFormula = entry.getValue().getSchemaRoot();
			originalExp = originalExp.replace(formulaToReplace, newFormula);
		}
		return originalExp;
	}

	/**
	 * Same walk as replaceFormula but for variable entries. Each binding whose formula contains
	 * the variable key is rewritten by editVariableString, and its subtree's names and formulas
	 * are cleaned. Every child is recursed, with no OpCode handling.
	 */
	private void replaceVariableFormula(Activity activity,
			StylesheetBinding stylesheetBinding, Binding binding,
			Entry<String, JsonSchemaInfo> varEntry) {
		if (binding.hasFormula()) {
			String formula = binding.getFormula();
			if (formula.contains(varEntry.getKey())) {
				String updatedFormula = editVariableString(formula, varEntry, stylesheetBinding);
				binding.setFormula(updatedFormula);
				if (binding.hasChildren()) {
					replaceDoubleUnderscoreInName(binding);
					replaceDoubleUnderscoreInFormula(binding);
				}
			}



		}
		if (binding.hasChildren()) {
			List<Binding> children = binding.getChildArrayCopy();
			for (Binding child : children) {
				replaceVariableFormula(activity, stylesheetBinding,
						child, varEntry);
			}
		}
	}

	/**
	 * Segment rules for a variable path. A segment holding the new schema name with each "_"
	 * doubled, then "_caret_", keeps only the text after the last marker: for new name
	 * "Order_Msg", "Order__Msg_caret_Line__Id" becomes "Line_Id". Another segment with
	 * "_DATA_caret_" keeps what follows that marker, so "Ord_DATA_caret_Id" becomes "Id". Other
	 * "_caret_" segments stay. The old prefix is then replaced and every "__" collapses to "_".
	 */
	private String editVariableString(String stringToEdit,
			Entry<String, JsonSchemaInfo> varEntry,
			StylesheetBinding stylesheetBinding) {
		String updatedFormula = stringToEdit;
		String oldPrefix = null;
		if(updatedFormula.contains(varEntry.getKey())) {
			if (updatedFormula.contains("/")) {
				String[] tempArray = updatedFormula.split("/");
				for (String tempString : tempArray) {
					if ((tempString.contains("__caret") || tempString.contains("caret_reply_caret"))) {
						updatedFormula = updatedFormula.replace(tempString + "/", "");
					} else if (tempString.contains("OutgoingBizDoc")) {
						updatedFormula = updatedFormula.replace(tempString, "body/" + varEntry.getValue().getSchemaRoot());
					} else if (tempString.contains(varEntry.getValue().getNewSchemaName().replace("_", "__") + "_caret_")) {
						String replacemetString = tempString.substring(tempString.lastIndexOf("_caret_") + 7);
						replacemetString = replacemetString.replace("__", "_");
						updatedFormula = updatedFormula.replace(tempString, replacemetString);
					} else if (tempString.contains("_caret_")) {
						if(tempString.contains("_DATA_caret_")) {
							String replacemetString = tempString.substring(tempString.indexOf("_DATA_caret_"));
							replacemetString = replacemetString.replaceAll("_DATA_caret_", "");
							updatedFormula = updatedFormula.replace(tempString, replacemetString);
						}
					} 
					// Here xsi:nil segments are not excluded; the last segment with a colon sets
					// the prefix.
					if(tempString.contains(":")){
						String[] tempSplit = tempString.split(":");	
						if(tempSplit.length > 0) {
							oldPrefix = tempSplit[0];
						}
					}
				}
			}

			if (oldPrefix != null) {
				INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
				String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(varEntry);
				String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);
				// Replaces the old prefix taken from the last segment that has a colon, wherever
				// it stands as a whole qualified-name prefix.
				updatedFormula = updatedFormula.replaceAll("(?<![\\w.\\-])" + Pattern.quote(oldPrefix) + ":", Matcher.quoteReplacement(expectedPrefix + ":"));
			}		
		}
		updatedFormula = updatedFormula.replace("__", "_");
		return updatedFormula;
	}
}
