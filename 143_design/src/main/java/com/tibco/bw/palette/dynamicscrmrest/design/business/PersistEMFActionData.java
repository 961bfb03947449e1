/*
 * Turns a Dynamics CRM OData action's metadata into ActionNode trees and stores them, with the
 * action's name, bound state and entity settings, on the ActionEntity that a property section
 * edits. saveActionToEMF first clears the stored input and output maps. It then either records
 * only the action settings, or builds the output tree from the return type and the input tree from
 * the parameters, through getOutputResponseMap and getInputRequestMap, which both rely on
 * createActionNode. createActionNode classifies each type through OlingoODataClientAPIUtility and
 * expands entity and complex types into property and navigation-property children with NArryTree.
 * checkDynacmicCRMConnection separately resolves, validates and tests the shared-resource
 * connection, reporting each problem in a dialog.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.tools.NArryTree;
import com.tibco.bw.palette.dynamicscrmrest.design.tools.OlingoODataClientAPIUtility;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionResponseNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.ActionNodeImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.RestServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.provider.CsdlAction;
import org.apache.olingo.commons.api.edm.provider.CsdlComplexType;
import org.apache.olingo.commons.api.edm.provider.CsdlEntityType;
import org.apache.olingo.commons.api.edm.provider.CsdlNavigationProperty;
import org.apache.olingo.commons.api.edm.provider.CsdlParameter;
import org.apache.olingo.commons.api.edm.provider.CsdlProperty;
import org.apache.olingo.commons.api.edm.provider.CsdlReturnType;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PersistEMFActionData {

	private Shell parent;
	private Label boundedEntitiesComboboxLabelHeader;
	private DynamicCRMRestConnection connection;
	private AbstractBWTransactionalSection transactionalDomain;
	private Text dynamicscrmrestActionOption;
	private List<String> actionsList;
	/**
	 * Supplied only by the single-argument constructor; nothing in this class reads it apart from
	 * its getter.
	 */
	private Map<Integer, FunctionResponseNode> responseMap;
	private int nodeCount;
	private CustomComboViewer entityComboViewer;

	public Shell getParent() {
		return parent;
	}

	public DynamicCRMRestConnection getConnection() {
		return connection;
	}

	public AbstractBWTransactionalSection getTransactionalDomain() {
		return transactionalDomain;
	}

	public Text getDynamicscrmrestActionOption() {
		return dynamicscrmrestActionOption;
	}

	public List<String> getActionsList() {
		return actionsList;
	}

	public Map<Integer, FunctionResponseNode> getResponseMap() {
		return responseMap;
	}

	public int getNodeCount() {
		return nodeCount;
	}

	public Label getBoundedEntitiesComboboxLabelHeader() {
		return boundedEntitiesComboboxLabelHeader;
	}

	public CustomComboViewer getBoundEntityComboViewer() {
		return entityComboViewer;
	}

	public void setEntityComboViewer(CustomComboViewer entityComboViewer) {
		this.entityComboViewer = entityComboViewer;
	}

	/**
	 * Leaves the shell, section and widgets null, and saveActionToEMF and
	 * checkDynacmicCRMConnection both read the section, so instances made this way only serve
	 * getResponseMap.
	 */
	public PersistEMFActionData(Map<Integer, FunctionResponseNode> responseMap) {
		this.responseMap = responseMap;
	}

	/**
	 * The two-argument-free fields connection and responseMap stay null here; connection is filled
	 * later by setConnection or by a successful lookup in checkDynacmicCRMConnection.
	 */
	public PersistEMFActionData(Shell parent, AbstractBWTransactionalSection transactionalDomain,
			Text dynamicscrmrestActionOption, CustomComboViewer boundedEntitiesList,
			Label boundedEntitiesComboboxLabelHeader) {
		this.parent = parent;

		this.transactionalDomain = transactionalDomain;
		this.dynamicscrmrestActionOption = dynamicscrmrestActionOption;
		this.entityComboViewer = boundedEntitiesList;
		this.boundedEntitiesComboboxLabelHeader = boundedEntitiesComboboxLabelHeader;

	}

	/**
	 * When clearIO is true, selectedEntityName is read with isEmpty() before any null check, so
	 * callers must pass a non-null name then.
	 */
	public void saveActionToEMF(final Action action, final String selectedEntityName, boolean clearIO) {

		// The section's input must be an ActionEntity; any other model object makes this cast
		// throw.
		final ActionEntity crmActionActvity = (ActionEntity) transactionalDomain.getInput();

		// Action Object for IO Parameters

		final TransactionalEditingDomain domainForMapClear = TransactionUtil.getEditingDomain(crmActionActvity);
		// Model objects under a transactional editing domain may only be changed inside a write
		// transaction, so every change in this method goes through a RecordingCommand on the
		// domain's command stack, and each execute call records its own undoable command.
		domainForMapClear.getCommandStack().execute(new RecordingCommand(domainForMapClear) {
			@Override
			protected void doExecute() {
				if (!crmActionActvity.getActionOutputResponseMap().isEmpty()) {
					crmActionActvity.getActionOutputResponseMap().clear();
				}
				if (!crmActionActvity.getActionInputRequestMap().isEmpty()) {
					crmActionActvity.getActionInputRequestMap().clear();
				}

			}
		});

		// With clearIO set and no entity chosen, only the action's name, bound flag and entity-set
		// list are stored, and the input and output maps stay empty after the clear above.
		if (clearIO && selectedEntityName.isEmpty()) {
			TransactionalEditingDomain domain1 = TransactionUtil.getEditingDomain(crmActionActvity);
			domain1.getCommandStack().execute(new RecordingCommand(domain1) {
				@Override
				protected void doExecute() {
					crmActionActvity.setRefreshSchema(true);
					crmActionActvity.setDynamicscrmRestEntityOption("");
					crmActionActvity.setIsBound(action.isBound());
					crmActionActvity.setName(action.getName());
					if (selectedEntityName != null && !selectedEntityName.isEmpty()) {
						crmActionActvity.setDynamicscrmRestEntityOption(selectedEntityName);

					} else {
						crmActionActvity.setDynamicscrmRestEntityOption("");
					}
					if (action.getBoundedEntityList() != null && !action.getBoundedEntityList().isEmpty()) {
						// Joins the bound entity names with commas and drops the trailing one, so
						// ["account", "contact"] becomes "account,contact"; the list is known to
						// be non-empty, so length minus one is never negative.
						StringBuilder builder = new StringBuilder();
						for (String entity : action.getBoundedEntityList()) {
							builder.append(entity);
							builder.append(",");
						}
						String entitySet = builder.substring(0, builder.length() - 1);

						crmActionActvity.setDynamicscrmRestEntitySetName(entitySet);

					} else {
						crmActionActvity.setDynamicscrmRestEntitySetName("");
					}
					crmActionActvity.setRefreshSchema(false);
				}
			});

		} else {

			// Both trees are built from metadata before their commands run, and each is then
			// copied into the entity with putAll.
			final Map<String, ActionNode> outputMap = getOutputResponseMap(action, selectedEntityName);
			TransactionalEditingDomain domain1 = TransactionUtil.getEditingDomain(crmActionActvity);

			domain1.getCommandStack().execute(new RecordingCommand(domain1) {
				@Override
				protected void doExecute() {
					crmActionActvity.setRefreshSchema(true);
					crmActionActvity.getActionOutputResponseMap().putAll(outputMap);
					crmActionActvity.setRefreshSchema(false);
				}
			});

			// Action Object for IO Parameters and output

			final Map<String, ActionNode> inputMap = getInputRequestMap(action, selectedEntityName);
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(crmActionActvity);
			domain.getCommandStack().execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					crmActionActvity.setRefreshSchema(true);
					crmActionActvity.setIsBound(action.isBound());
					crmActionActvity.setName(action.getName());

					// The entity option is set only for a non-empty selection, and the entity-set
					// name only when the action is bound, clearIO is set and an entity was chosen.
					if (selectedEntityName != null && !selectedEntityName.isEmpty()) {

						crmActionActvity.setDynamicscrmRestEntityOption(selectedEntityName);

					}

					if (action.isBound() && clearIO && !selectedEntityName.isEmpty()) {
						crmActionActvity.setDynamicscrmRestEntitySetName(selectedEntityName);
					}
					// For an unbound action both entity fields are blanked, overriding any
					// selection stored just above.
					if (!action.isBound()) {
						crmActionActvity.setDynamicscrmRestEntityOption("");
						crmActionActvity.setDynamicscrmRestEntitySetName("");
					}

					// inputMap is null when the metadata lookup threw, in which case the count is
					// left as it was and the input map stays cleared.
					if (inputMap != null) {
						Iterator<Map.Entry<String, ActionNode>> iter = inputMap.entrySet().iterator();
						// getInputRequestMap stores a single root keyed by the action name, so the
						// first entry is that root, and its child count is the number of input
						// parameters; an action with no parameters gives 0.
						if (iter.hasNext()) {
							ActionNode childNode = iter.next().getValue();
							if (childNode.getChildren() == null) {
								crmActionActvity.setInputParametersCount(0);
							} else {
								crmActionActvity.setInputParametersCount(childNode.getChildren().size());
							}

						}
						crmActionActvity.getActionInputRequestMap().putAll(inputMap);
					}
					crmActionActvity.setRefreshSchema(false);
				}
			});

		}

	}

	/**
	 * The map holds at most one entry, keyed by the simple name of the return type, whose value is
	 * the output tree createActionNode built with no parent.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, ActionNode> getOutputResponseMap(final Action action, final String entityName) {
		Map<String, ActionNode> returnNodeMap = new LinkedHashMap<String, ActionNode>();

		try {
			// Any failure, including a missing action, is logged and leaves the map empty. An
			// action without a return type also yields an empty map.
			CsdlAction actionObj = OlingoODataClientAPIUtility.getActionByNameWithEntity(action.getName(), entityName);

			CsdlReturnType returnType = actionObj.getReturnType();
			if (returnType != null) {
				String type = returnType.getType();
				String name = returnType.getTypeFQN().getName();
				boolean collection = returnType.isCollection();
				ActionNode outputRoot = (ActionNode) createActionNode(null, name, type, collection, "output");
				returnNodeMap.put(name, outputRoot);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returnNodeMap;

	}

	/**
	 * Returns a one-entry map from the action name to a root node of type "Action" whose children
	 * are the parameter trees, or null if any lookup or tree build throws.
	 */
	private Map<String, ActionNode> getInputRequestMap(final Action action, final String entityName) {

		try {
			CsdlAction selectedAction = OlingoODataClientAPIUtility.getActionByNameWithEntity(action.getName(),
					entityName);
			Map<String, ActionNode> inputParams = new LinkedHashMap<String, ActionNode>();
			ActionNode inputRoot = new ActionNodeImpl();

			inputRoot.setName(selectedAction.getName());
			inputRoot.setType("Action");
			inputRoot.setCollection(false);
			inputRoot.setParent(null);
			List<CsdlParameter> parameterList = selectedAction.getParameters();
			// With no parameters the root is stored childless and returned at once.
			if (parameterList.isEmpty()) {

				inputRoot.getChildren().addAll(new ArrayList<ActionNode>());
				inputParams.put(selectedAction.getName(), inputRoot);
				return inputParams;
			}
			for (int index = 0; index < parameterList.size(); index++) {
				CsdlParameter para = parameterList.get(index);
				String name = para.getName();
				String type = para.getTypeFQN().getName();
				boolean collection = para.isCollection();
				// In OData the first parameter of a bound action is the binding parameter, and
				// here its type name gets a "$simple" suffix before it is classified, while every
				// other parameter keeps its plain type.
				if (selectedAction.isBound() && index == 0) {

					createActionNode(inputRoot, name, type + "$simple", collection, "input");
				} else {
					// Deciding the type of parameter for the case of complex
					// type parameters
					createActionNode(inputRoot, name, type, collection, "input");
				}
				
			}
			inputParams.put(selectedAction.getName(), inputRoot);
			return inputParams;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Builds the node for one parameter or return type, attaching it under root when root is
	 * given, and returns root in that case, otherwise the new node.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private ActionNode createActionNode(ActionNode root, String name, String type, boolean collection, String ioType)
			throws Exception {

		ActionNode paraNode = null;
		List<CsdlProperty> props = null;
		List<CsdlNavigationProperty> navProps = null;
		if (OlingoODataClientAPIUtility.getType(type).equals("EntityType")) {
			// Drops the first 4 or 6 characters when the type contains "Edm." or "mscrm.", so
			// "mscrm.account" becomes "account" before the entity lookup and the "$entitytype"
			// suffix.
			if (type.contains("Edm.")) {
				type = type.substring(4);

			} else if (type.contains("mscrm.")) {
				type = type.substring(6);
			}
			paraNode = new ActionNodeImpl();
			paraNode.setName(name);
			paraNode.setType(type + "$entitytype");
			paraNode.setCollection(collection);
			paraNode.setParent(root);
			
			if (root != null ) {
				if(paraNode != null) {
					root.getChildren().add(paraNode);
				}
			}

			CsdlEntityType entityObj = OlingoODataClientAPIUtility.getEntityByTypeName(type);

			props = OlingoODataClientAPIUtility.getAllProperties(entityObj);
			// Only input trees skip properties whose names start with "_" and end with "_value",
			// such as "_ownerid_value"; output trees keep them.
			if (ioType.equals("input")) {
				if (!props.isEmpty()) {
					Iterator<CsdlProperty> propsIterator = props.iterator();
					while (propsIterator.hasNext()) {
						CsdlProperty property = propsIterator.next();
						String nameValue = property.getName().trim();

						if (nameValue.startsWith("_") && nameValue.endsWith("_value")) {
							propsIterator.remove();
						}
					}

				}

			}
			navProps = OlingoODataClientAPIUtility.getAllNavigationProperties(entityObj);
			// Ordinary properties are added first and navigation properties second, the boolean
			// argument telling NArryTree which kind it is given; the node returned replaces
			// paraNode.
			if ((props != null && !props.isEmpty()) || (navProps != null && !navProps.isEmpty())) {
				paraNode = NArryTree.generateCSDLPropTree(paraNode, (List) props, false);
				paraNode = NArryTree.generateCSDLPropTree(paraNode, (List) navProps, true);
				if (root != null ) {
					if(paraNode != null) {
						root.getChildren().add(paraNode);
					}
				}

			}

		} else if (OlingoODataClientAPIUtility.getType(type).equals("ComplexType")) {

			paraNode = new ActionNodeImpl();
			paraNode.setName(name);
			// Unlike the entity-type branch, the suffix here is appended to the parameter name
			// rather than to the type name.
			paraNode.setType(name + "$complextype");
			paraNode.setCollection(collection);
			paraNode.setParent(root);
			if (root != null ) {
				if(paraNode != null) {
					root.getChildren().add(paraNode);
				}
			}
			CsdlComplexType complexObj = OlingoODataClientAPIUtility.getComplexTypeByName(type);
			props = OlingoODataClientAPIUtility.getAllProperties(complexObj);
			if (ioType.equals("input")) {
				if (!props.isEmpty()) {
					Iterator<CsdlProperty> propsIterator = props.iterator();
					while (propsIterator.hasNext()) {
						CsdlProperty property = propsIterator.next();
						String nameValue = property.getName();

						if (nameValue.startsWith("_") && nameValue.endsWith("_value")) {
							propsIterator.remove();
						}
					}

				}

			}
			navProps = OlingoODataClientAPIUtility.getAllNavigationProperties(complexObj);
			if ((props != null && !props.isEmpty()) || (navProps != null && !navProps.isEmpty())) {
				paraNode = NArryTree.generateCSDLPropTree(paraNode, (List) props, false);
				paraNode = NArryTree.generateCSDLPropTree(paraNode, (List) navProps, true);
				if (root != null ) {
					if(paraNode != null) {
						root.getChildren().add(paraNode);
					}
				}
			}

		} else if (OlingoODataClientAPIUtility.getType(type).equals("EnumType")) {

			// Enum-typed values are modeled as plain String leaves; on this branch and the next,
			// paraNode stays null.
			NArryTree.createActionNodeInstance(root, name, "String", collection);
		} else {
			NArryTree.createActionNodeInstance(root, name, type, collection);
		}

		// With a null root and an enum or other leaf type, paraNode was never assigned, so the
		// result is null.
		if (root != null) {
			return root;
		}

		return paraNode;

	}

	/**
	 * Replaces the connection that checkDynacmicCRMConnection would otherwise resolve and store.
	 */
	public void setConnection(DynamicCRMRestConnection resolveDynamicsCRMRestConnection) {

		this.connection = resolveDynamicsCRMRestConnection;

	}

	/**
	 * Returns true only when a connection is configured on the shared resource, resolves, passes
	 * validation and passes the connection test; every other outcome shows an information dialog
	 * and returns false.
	 */
	protected boolean checkDynacmicCRMConnection() {

		boolean isSuccess = false;
		StringBuilder errorMsg = new StringBuilder();

		try {

			AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject = (AbstractDynamicsCRMRestObject) transactionalDomain
					.getInput();

			// The connection comes from the shared resource named on the section's input object,
			// not from the connection field.
			DynamicCRMRestConnection dynamicsCRMRestConnection = DynamicsCRMRestSignatureHelper.INSTANCE
					.getCurrentConnectionFromSharedResource(abstractDynamicsCRMRestObject,
							abstractDynamicsCRMRestObject.getDynamicscrmRestConnection());

			if (dynamicsCRMRestConnection == null) {

				// Display.syncExec runs the dialog on the UI thread and blocks until it closes, so
				// this method can also be called from a background thread.
				Display.getDefault().syncExec(new Runnable() {

					@Override
					public void run() {
						MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
								"Please configure a Dynamics CRM REST Connection");
					}
				});
				return isSuccess;
			}

			// The field is overwritten before validation and testing, so it holds the resolved
			// connection even when the test later fails.
			connection = DesignUtil.resolveDynamicsCRMRestConnection(dynamicsCRMRestConnection);
			DynamicCRMRestConnectionValidator.validate(connection, "fetchentitypurpose");

			// errorMsg is filled by the connection test but not shown; the dialog below uses a
			// fixed text instead.
			isSuccess = RestServiceFactoryWrap.testConnection1(connection, errorMsg);
			if (!isSuccess) {
				Display.getDefault().syncExec(new Runnable() {

					@Override
					public void run() {
						MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
								"Inavalid Credentials.Please check connection parameters and try again!!!");
					}
				});
				return isSuccess;
			}

		} catch (Exception e) {

			// Covers failures from resolution, validation and testing alike, showing the
			// exception's own message, which may be null.
			final String errorMessage = e.getMessage();

			Display.getDefault().syncExec(new Runnable() {

				@Override
				public void run() {
					MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_SHAREDCONNECTION_DIALOGTITLE_INFO,
							errorMessage);
				}
			});
			return isSuccess;
		}
		return isSuccess;
	}

}
