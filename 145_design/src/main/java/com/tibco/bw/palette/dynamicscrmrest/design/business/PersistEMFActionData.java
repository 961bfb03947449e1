/*
 * Writes the metadata of a Dynamics CRM OData action into the EMF ActionEntity that the property
 * section edits, turning the action's CSDL return type and parameters into trees of ActionNode
 * objects held in its output and input maps. Actions, entity types and properties are looked up
 * through the static OlingoODataClientAPIUtility. Each public save method makes its model changes
 * inside a RecordingCommand on the entity's transactional editing domain, between
 * setRefreshSchema(true) and setRefreshSchema(false). saveActionToEMF handles a newly chosen
 * action: it clears the maps, records name and binding, and can build the first schema. The
 * crmbaseentity methods later reshape those trees from the entity types and attributes chosen in a
 * CRMBaseEntityUIBuilderPojo, reusing the nodes already stored in the model.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityUIBuilderPojo;
import com.tibco.bw.palette.dynamicscrmrest.design.tools.NArryTree;
import com.tibco.bw.palette.dynamicscrmrest.design.tools.OlingoODataClientAPIUtility;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CrmBaseEntityNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionResponseNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.ActionNodeImpl;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.CrmBaseEntityNodeImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.olingo.commons.api.edm.provider.CsdlAction;
import org.apache.olingo.commons.api.edm.provider.CsdlComplexType;
import org.apache.olingo.commons.api.edm.provider.CsdlEntityType;
import org.apache.olingo.commons.api.edm.provider.CsdlNavigationProperty;
import org.apache.olingo.commons.api.edm.provider.CsdlParameter;
import org.apache.olingo.commons.api.edm.provider.CsdlProperty;
import org.apache.olingo.commons.api.edm.provider.CsdlReturnType;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Holds widget references for the action property page; the methods that write the model use only
 * transactionalDomain, so the constructors that leave widgets null still allow saving.
 */
public class PersistEMFActionData {

	private Shell parent;
	private Label boundedEntitiesComboboxLabelHeader;
	/**
	 * Every save method casts this section's getInput() to ActionEntity and edits it through that
	 * entity's editing domain.
	 */
	private AbstractBWTransactionalSection transactionalDomain;
	private Text dynamicscrmrestActionOption;
	private List<String> actionsList;
	private Map<Integer, FunctionResponseNode> responseMap;
	private int nodeCount;
	private CustomComboViewer boundEntityComboViewer;
	private BWFieldFactory bwFactory;
	/**
	 * Built only by the two constructors that also take a CustomComboViewer; on other instances it
	 * stays null until the setter runs.
	 */
	private DynamicsCRMConnectionTestUtil dynamicscrmConnectionValidator;

	
	/**
	 * @return the dynamicscrmConnectionValidator
	 */
	public DynamicsCRMConnectionTestUtil getDynamicscrmConnectionValidator() {
		return dynamicscrmConnectionValidator;
	}

	/**
	 * @param dynamicscrmConnectionValidator the dynamicscrmConnectionValidator to set
	 */
	public void setDynamicscrmConnectionValidator(
			DynamicsCRMConnectionTestUtil dynamicscrmConnectionValidator) {
		this.dynamicscrmConnectionValidator = dynamicscrmConnectionValidator;
	}
	/**
	 * Leaves every field null, including transactionalDomain, which all the save methods read.
	 */
	public PersistEMFActionData() {
		
	}

	public Shell getParent() {
		return parent;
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
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public CustomComboViewer getBoundEntityComboViewer() {
		return boundEntityComboViewer;
	}
	
	public void setEntityComboViewer(CustomComboViewer boundEntityComboViewer) {
		this.boundEntityComboViewer = boundEntityComboViewer;
	}
	/**
	 * Keeps only the response map; transactionalDomain stays null, so the save methods cannot be
	 * called on such an instance.
	 */
	public PersistEMFActionData(Map<Integer, FunctionResponseNode> responseMap) {
		this.responseMap = responseMap;
	}
	/**
	 * Unlike the next constructor this one keeps the label and no field factory; both build the
	 * connection validator from the section and the shell.
	 */
	public PersistEMFActionData(Shell parent,
			AbstractBWTransactionalSection transactionalDomain,
			Text dynamicscrmrestActionOption,
			CustomComboViewer boundEntityComboViewer,
			Label boundedEntitiesComboboxLabelHeader) {
		super();
		this.parent = parent;
		this.transactionalDomain = transactionalDomain;
		this.dynamicscrmrestActionOption = dynamicscrmrestActionOption;
		this.boundEntityComboViewer = boundEntityComboViewer;
		this.boundedEntitiesComboboxLabelHeader = boundedEntitiesComboboxLabelHeader;
		this.dynamicscrmConnectionValidator = new DynamicsCRMConnectionTestUtil(transactionalDomain,parent);
	}
	public PersistEMFActionData(Shell parent,
			AbstractBWTransactionalSection transactionalDomain,
			Text dynamicscrmrestActionOption, Button crmBaseEntityButton,
			Label crmBaseEntityComboboxLabel, BWFieldFactory bwFactory,CustomComboViewer boundEntityComboboxViewer) {
		super();
		this.parent = parent;
		this.transactionalDomain = transactionalDomain;
		this.boundEntityComboViewer = boundEntityComboboxViewer;
		this.dynamicscrmrestActionOption = dynamicscrmrestActionOption;
		this.bwFactory = bwFactory;
		this.dynamicscrmConnectionValidator = new DynamicsCRMConnectionTestUtil(transactionalDomain,parent);
	}
	/**
	 * Sets only the section, which is all the model-writing methods below need.
	 */
	public PersistEMFActionData(
			AbstractBWTransactionalSection activityTransactionalSection) {
		transactionalDomain = activityTransactionalSection;
	}
	/**
	 * Does not build a connection validator, so its getter returns null until the setter is
	 * called.
	 */
	public PersistEMFActionData(Shell parent,
			AbstractBWTransactionalSection transactionalDomain,
			Text dynamicscrmrestActionOption, BWFieldFactory bwFactory) {
		super();
		this.parent = parent;
		this.transactionalDomain = transactionalDomain;
		this.dynamicscrmrestActionOption = dynamicscrmrestActionOption;
		this.bwFactory = bwFactory;
	}
	public BWFieldFactory getBwFactory(){
		return this.bwFactory;
	}
	/**
	 * Builds the output tree with getOutputResponseMap, then merges it into the model's output
	 * map. putAll replaces an entry with the same key and keeps the others, so a caller wanting a
	 * fresh map clears it first, as saveActionToEMF does. An unresolved action gives an empty map,
	 * and the command then only toggles the refresh flag.
	 */
	public void saveActionToEMFOutput(Action action,String selectedEntityName) {
		
		ActionEntity crmActionActvity = (ActionEntity)transactionalDomain.getInput();
		
		final Map<String, ActionNode> outputMap = getOutputResponseMap(action,selectedEntityName);
		
		
		// The map is built before the command opens, so the CSDL lookups run outside the
		// transaction and only the writes are recorded.
		final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(crmActionActvity);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
		    @Override
		    protected void doExecute() {
		    	crmActionActvity.setRefreshSchema(true);
		        crmActionActvity.getActionOutputResponseMap().putAll(outputMap);
		        crmActionActvity.setRefreshSchema(false);
		      }
		    });
	}
	
	/**
	 * Returns without touching the model when getInputRequestMap fails and gives null. The input
	 * parameter count is taken from the single root in the map and, for a bound action, includes
	 * the binding parameter.
	 */
	public void saveActionToEMFInput(Action action,String selectedEntityName,boolean clearIO) {
		
		ActionEntity crmActionActvity = (ActionEntity)transactionalDomain.getInput();
		
		final Map<String, ActionNode> inputMap = getInputRequestMap(action,selectedEntityName);
		if(inputMap == null)
			return;
		
		final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(crmActionActvity);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
		    @Override
		    protected void doExecute() {
		    	crmActionActvity.setRefreshSchema(true);
		    	Iterator<Map.Entry<String,ActionNode>> iter=inputMap.entrySet().iterator();
				
				if(iter.hasNext()){
					ActionNode childNode = iter.next().getValue();
					if(childNode.getChildren()==null)
						crmActionActvity.setInputParametersCount(0);
					else
						crmActionActvity.setInputParametersCount(childNode.getChildren().size());
						
				}
		        crmActionActvity.getActionInputRequestMap().putAll(inputMap);
		        crmActionActvity.setRefreshSchema(false);
		      }
		    });
				
		
	}
	
/**
 * Same steps as saveActionToEMFInput, but with no early return when the input map cannot be built.
 */
public void createActionNodeToEMFInput(Action action,String selectedEntityName,boolean clearIO) {
		
		ActionEntity crmActionActvity = (ActionEntity)transactionalDomain.getInput();
		
		final Map<String, ActionNode> inputMap = getInputRequestMap(action,selectedEntityName);
		
		final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(crmActionActvity);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
		    @Override
		    protected void doExecute() {
		    	crmActionActvity.setRefreshSchema(true);
		    	Iterator<Map.Entry<String,ActionNode>> iter=inputMap.entrySet().iterator();
				
				if(iter.hasNext()){
					ActionNode childNode = iter.next().getValue();
					if(childNode.getChildren()==null)
						crmActionActvity.setInputParametersCount(0);
					else
						crmActionActvity.setInputParametersCount(childNode.getChildren().size());
						
				}
		        crmActionActvity.getActionInputRequestMap().putAll(inputMap);
		        crmActionActvity.setRefreshSchema(false);
		      }
		    });
				
		
	}

	/**
	 * Records binding, name and selected entity without touching the input, output or
	 * crmbaseentity maps; the same steps open the first command of saveActionToEMF.
	 */
	public void saveActionBoundEntityEMF(Action action, String selectedEntityName, boolean clearIO){
		ActionEntity crmActionActvity = (ActionEntity) this.transactionalDomain.getInput();
	
		final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(crmActionActvity);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			
			protected void doExecute() {
				crmActionActvity.setRefreshSchema(true);
				crmActionActvity.setIsBound(action.isBound());
				crmActionActvity.setName(action.getName());
				if (selectedEntityName != null && !selectedEntityName.isEmpty())
		    		crmActionActvity.setDynamicscrmRestEntityOption(selectedEntityName);
				// The entity-set name is overwritten only when clearIO is set; the emptiness test
				// reads selectedEntityName directly, so the argument must be non-null whenever the
				// action is bound and clearIO is true.
				if ((action.isBound()) && (clearIO) && (!selectedEntityName.isEmpty())) {
					crmActionActvity.setDynamicscrmRestEntitySetName(selectedEntityName);
				}  
				// An unbound action has no entity, so both entity fields are blanked, overriding
				// the option set just above.
				if (!action.isBound()) {
					crmActionActvity.setDynamicscrmRestEntityOption("");
					crmActionActvity.setDynamicscrmRestEntitySetName("");
				}
				 crmActionActvity.setRefreshSchema(false);
		   }
			
		});
	 
	 
	}
	
	
	/**
	 * Starts the model over for a newly chosen action in one command; with isBuildSchema it then
	 * builds the output and input trees through two more commands, each its own step on the
	 * command stack. Without isBuildSchema, and with clearIO and no selected entity, a further
	 * command stores the action's bound entities as the entity-set name.
	 */
	public void saveActionToEMF(Action action,String selectedEntityName,boolean clearIO,boolean isBuildSchema) {
		ActionEntity crmActionActvity = (ActionEntity)transactionalDomain.getInput();
		
		final TransactionalEditingDomain domainForMapClear = TransactionUtil.getEditingDomain(crmActionActvity);
		domainForMapClear.getCommandStack().execute(new RecordingCommand(domainForMapClear) {
			 
		    @Override
		    protected void doExecute() {
		    	crmActionActvity.setRefreshSchema(true);
		    	// All three maps are emptied so that no node of a previously chosen action
		    	// remains.
		    	if(!crmActionActvity.getActionOutputResponseMap().isEmpty())
		    		crmActionActvity.getActionOutputResponseMap().clear();
				if(!crmActionActvity.getActionInputRequestMap().isEmpty())
		    		crmActionActvity.getActionInputRequestMap().clear();
				if(!crmActionActvity.getCrmBaseEntityIOParamsMap().isEmpty())
					crmActionActvity.getCrmBaseEntityIOParamsMap().clear();
				// When the action reports isActionWithCRMEntity, the map gets the key
				// CRMBaseEntityFlag with a null value, the same marker
				// saveCrmBaseEntityIOParamsMap adds after its records.
				if(action.isActionWithCRMEntity())
					crmActionActvity.getCrmBaseEntityIOParamsMap().put("CRMBaseEntityFlag", null);
				crmActionActvity.setIsBound(action.isBound());
				crmActionActvity.setName(action.getName());
				if (selectedEntityName != null && !selectedEntityName.isEmpty())
		    		crmActionActvity.setDynamicscrmRestEntityOption(selectedEntityName);
				if ((action.isBound()) && (clearIO) && (!selectedEntityName.isEmpty())) {
					crmActionActvity.setDynamicscrmRestEntitySetName(selectedEntityName);	
				}  
				if (!action.isBound()) {
					crmActionActvity.setDynamicscrmRestEntityOption("");
					crmActionActvity.setDynamicscrmRestEntitySetName("");
				}
				 crmActionActvity.setRefreshSchema(false);
			}
		});
		
		// Output is built before input, and each call resolves the action again through
		// OlingoODataClientAPIUtility.
		if(isBuildSchema) {
			saveActionToEMFOutput(action,selectedEntityName);
			saveActionToEMFInput(action,selectedEntityName,clearIO);
		}
		
		else {
			// Reached only when no schema is built; the option is reset here because the first
			// command leaves it unchanged when the selected name is empty.
			if ((clearIO) && (selectedEntityName.isEmpty())) {
				final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(crmActionActvity);
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					
					 protected void doExecute() {
						 crmActionActvity.setRefreshSchema(true);
						 
						 crmActionActvity.setDynamicscrmRestEntityOption("");
						 crmActionActvity.setIsBound(action.isBound());
						 crmActionActvity.setName(action.getName());
						 if (selectedEntityName != null && !selectedEntityName.isEmpty())
							 crmActionActvity.setDynamicscrmRestEntityOption(selectedEntityName);
						 else
						 {
							 crmActionActvity.setDynamicscrmRestEntityOption("");
						 }
						 // Joins the bound entity names with commas: for account and contact the
						 // builder holds account,contact, and the substring drops the trailing
						 // comma to give account,contact.
						 if ((action.getBoundedEntityList() != null) && (!action.getBoundedEntityList().isEmpty())) {					
								
							 StringBuilder builder = new StringBuilder();
						
							 for(String entity : action.getBoundedEntityList()){
							       builder.append(entity).append(",");
							 }
							 String entitySet = builder.substring(0, builder.length() - 1);					
							 crmActionActvity.setDynamicscrmRestEntitySetName(entitySet);
						 
						 }
						 else
						 {
							 crmActionActvity.setDynamicscrmRestEntitySetName(""); 
						 }
						 crmActionActvity.setRefreshSchema(false);
					}
		    	});
			}
	}
	}
	
	/**
	 * Resolves the CsdlAction, by name and entity for a bound action or as the only action of that
	 * name otherwise, and returns a one-entry map from the output root's name to its node. If no
	 * action is found, actionObj stays null, the dereference throws, the catch swallows it and the
	 * map comes back empty. For a crmbaseentity return type the key is the action name plus
	 * Response, so an action X gives XResponse.
	 */
	public Map<String, ActionNode> getOutputResponseMap(Action action,String entityName) {
		Map<String, ActionNode> returnNodeMap = new LinkedHashMap<String, ActionNode>();
	    
	    CsdlAction actionObj = null;
		try {
			if(action.isBound())
				actionObj = OlingoODataClientAPIUtility.getActionByNameWithEntity(action.getName(), entityName);
			else
			{
				List<CsdlAction> obj = OlingoODataClientAPIUtility.getActionByName(action.getName());
				// Two or more unbound actions sharing one name are treated as not found.
				if((obj!=null) && (obj.size()==1))
					actionObj = obj.get(0);
			}
			CsdlReturnType returnType =  actionObj.getReturnType();
			if(returnType!=null){
				String type = returnType.getType();
				String name = returnType.getTypeFQN().getName();
				if((type != null) && (type.contains("crmbaseentity"))) {
					name = action.getName() + "Response";
				}
				boolean collection = returnType.isCollection();
				// With a null root, createActionNode returns the new entity or complex node, but
				// null for an enum or primitive type, so the stored value can be null.
				ActionNode outputRoot = createActionNode(null, name, type, collection,"output",null);
				returnNodeMap.put(name, outputRoot);
				
			}
		}
		catch (Exception e) {
			
			
		}
		
		return returnNodeMap;
		
	
	}
	/**
	 * Builds a root named after the action, with type Action and one child per CSDL parameter in
	 * CSDL order, and returns it in a one-entry map keyed by the action name. Any failure,
	 * including an action that cannot be resolved, prints the stack trace and returns null.
	 */
	public Map<String, ActionNode> getInputRequestMap(Action action,String entityName) {

		try{
			CsdlAction selectedAction = null;
			if(action.isBound())
				selectedAction = OlingoODataClientAPIUtility.getActionByNameWithEntity(action.getName(), entityName);
			else
			{
				List<CsdlAction> obj = OlingoODataClientAPIUtility.getActionByName(action.getName());
				if((obj!=null) && (obj.size()==1))
				selectedAction = obj.get(0);
			}
			Map<String, ActionNode> inputParams = new LinkedHashMap<String, ActionNode>();
			ActionNode inputRoot = new ActionNodeImpl();
			inputRoot.setName(selectedAction.getName());
			inputRoot.setType("Action");
			inputRoot.setCollection(false);
			inputRoot.setParent(null);
			
			List<CsdlParameter> parameterList = selectedAction.getParameters();
			if(!parameterList.isEmpty())
			{
					for (int index = 0; index < parameterList.size(); index++){
						CsdlParameter para = parameterList.get(index);
					
							String name;
							String type;
							boolean collection;
							
							name = para.getName(); 
							type = para.getTypeFQN().getName();
							collection = para.isCollection();
							
							// the bound entity parameter comes first and is kept as a simple node
							if((selectedAction.isBound())
							   && (index==0))
							{
								createActionNode(inputRoot,name,type+"$simple",collection,"input",null);
							}
							else
							{
								createActionNode(inputRoot,name,type,collection,"input",null);
							}
							
					}
					inputParams.put(selectedAction.getName(), inputRoot);
					return inputParams;
			}
			else
			{
				// Adding an empty list changes nothing; the root is stored with no children, so
				// the input parameter count becomes zero.
				inputRoot.getChildren().addAll(new ArrayList<ActionNode>());
				inputParams.put(selectedAction.getName(), inputRoot);
				return inputParams;
			}
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
			
	}
	
	/**
	 * Rebuilds the input or output tree for the action stored in the model, reusing the roots
	 * already in the model's maps. It edits those maps, so it only runs inside the
	 * RecordingCommand of saveCrmBaseEntityIOParamsMap. Any exception, including an action that
	 * cannot be resolved, is passed on to the caller.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Map<String, ActionNode> createActionEntityIONodes(Map<String, List<Object>> entityAttrs, String ioType,
			CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder) throws Exception {
		// The bound entity is read from the option already saved on the model, so saveActionToEMF
		// or saveActionBoundEntityEMF must have stored it first.
		ActionEntity crmActionActvity = (ActionEntity)transactionalDomain.getInput();
		Map<String, ActionNode> modifiedIOParamsMap = new LinkedHashMap<String, ActionNode>();
		Map<String, ActionNode> returnNodeMap = new LinkedHashMap<String, ActionNode>();
		
		try{
			String boundEntity = null;
			if(crmActionActvity.isIsBound())
				boundEntity = crmActionActvity.getDynamicscrmRestEntityOption();
			CsdlAction actionObj = null;
			
			if(crmActionActvity.isIsBound())
				actionObj = OlingoODataClientAPIUtility.getActionByNameWithEntity(crmActionActvity.getName(), boundEntity);
			else
			{
				List<CsdlAction> obj = OlingoODataClientAPIUtility.getActionByName(crmActionActvity.getName());
				if((obj!=null) && (obj.size()==1))
				actionObj = obj.get(0);
			}
			
			// Any ioType other than output is handled by the input branch below.
			if (ioType.equals("output"))
			{
				ActionNode outputRoot = null;
				
				EMap<String, ActionNode> outputActionsNodeMap = crmActionActvity.getActionOutputResponseMap();
				String actionString = null;
				
				CsdlReturnType returnType = actionObj.getReturnType();
				boolean isInit = false;
				
				if(returnType!=null){
					
					// isInit marks a first build: there is no stored output root to reuse.
					if((outputActionsNodeMap==null) || (outputActionsNodeMap.isEmpty()))
						isInit = true;

					String type = returnType.getType();
					String name = returnType.getTypeFQN().getName();
					// Strips the namespace by a fixed length: Edm.String gives String and
					// mscrm.account gives account.
					if((type != null) && (type.contains("Edm.")))
					{
						type = type.substring("Edm".length()+1);
					}
					else if((type!= null) && (type.contains("mscrm.")))
					{
						type = type.substring("mscrm".length()+1);
					}
					// Type and name each fill in for the other when missing, and both default to
					// an empty string, so neither is null below.
					if((type == null) && (name != null)){
						type = name;
					}
					if((name == null) && (type != null))
						name = type;
					
					if(type== null)
						type = "";
					if(name==null)
						name = "";
					boolean collection = returnType.isCollection();
					// A collection of crmbaseentity is keyed as the action name plus Response; a
					// single crmbaseentity is keyed by its type.
					if((type != null) && (type.contains("crmbaseentity")) && (collection))
						name = crmActionActvity.getName() + "Response";
					else if((type != null) && (type.contains("crmbaseentity")) && (!collection))
						name = type;
					// Flattens the attribute lists of every key containing $OUTPUT into one list;
					// it is used only where a fresh root is built through createActionNode.
					List<Object> csdlProps = entityAttrs.entrySet().stream()
							.filter(entry -> entry.getKey().contains("$OUTPUT"))
					        .map(entry->entry.getValue())
					        .flatMap(Collection::stream).collect(Collectors.toList());
					
					// Three cases follow: a first build of a non-entity return type, a later build
					// that reuses the stored root, and a first build of an entity return type.
					if(!OlingoODataClientAPIUtility.getType(type).equals("EntityType") && isInit)
						outputRoot = createActionNode(outputRoot, name, type, collection,"output",csdlProps);
					else
					{
						// isInit is false only when the stored map is non-empty, so this test
						// holds for every later build.
						if(!outputActionsNodeMap.isEmpty() && !isInit)
						{
							Iterator<Map.Entry<String,ActionNode>> iter=outputActionsNodeMap.iterator();
							
							if(iter.hasNext()){
								Map.Entry<String,ActionNode>ioNodeEntry=iter.next();
								actionString = ioNodeEntry.getKey();
							
								if((ioNodeEntry.getValue() != null))
									outputRoot = ioNodeEntry.getValue();
							}
							
							// a single non-collection crmbaseentity root is dropped and rebuilt
							if((outputActionsNodeMap.size() == 1) && (outputRoot != null) && (outputRoot.getType().contains("crmbaseentity")) && !(outputRoot.isCollection()))
							{
								
								outputActionsNodeMap.removeKey(actionString);
								outputRoot = null;
							}
							// createEntityActionNodes maps the action name to any rebuilt root in
							// modifiedIOParamsMap, and its first value becomes the root stored
							// below. If nothing matched, outputRoot keeps the stored root, or null
							// when it was just dropped.
							Map<String, ActionNode> modifiedMap = createEntityActionNodes(entityAttrs, ioType, crmBaseEntityUIBuilder,
									crmActionActvity, modifiedIOParamsMap, actionObj, outputRoot,false, name, type, collection);
							 if(!modifiedMap.isEmpty())
								 outputRoot = modifiedMap.entrySet().stream().findFirst().get().getValue();
						}
						else
						{
							// csdlProps is never null, so only the collected output attributes
							// become property children; with none collected the entity node gets
							// none.
							if(!(type.contains("crmbaseentity")))
							{								
								
								outputRoot = createActionNode(null, name, type, collection,ioType,csdlProps);
							}
							else
							{
								
								
								 Map<String, ActionNode> modifiedMap = createEntityActionNodes(entityAttrs, ioType,
											crmBaseEntityUIBuilder, crmActionActvity, modifiedIOParamsMap, actionObj, outputRoot,true, name, type, collection);
								 if(!modifiedMap.isEmpty())
									 outputRoot = modifiedMap.entrySet().stream().findFirst().get().getValue();
							}
						}
					}
					// The entry can hold null when no root was built or reused.
					returnNodeMap.put(name, outputRoot);
					
				}
				
				return returnNodeMap;
			}
			else
			{
				try
				{
					// Reuses the first stored input root and adds only what changed (isInit
					// false); with no stored root a new Action root is built and filled from
					// scratch.
					EMap<String, ActionNode> inputActionsNodeMap = crmActionActvity.getActionInputRequestMap();
					List<CsdlParameter> parameterList = actionObj.getParameters();
					ActionNode inputRoot = null;
					
					if((inputActionsNodeMap!=null) && (!inputActionsNodeMap.isEmpty()))
					{
						
						// EMap.get(int) returns the entry at that position, so this takes the
						// first stored root.
						if((inputActionsNodeMap!=null) && (!inputActionsNodeMap.isEmpty()) && (inputActionsNodeMap.get(0)!=null))
						{
							inputRoot = inputActionsNodeMap.get(0).getValue();
						}
						
						initActionParameterIOSchema(entityAttrs, ioType, crmBaseEntityUIBuilder,
								crmActionActvity, modifiedIOParamsMap, returnNodeMap, actionObj, inputRoot, parameterList,false);

					}
					
				else
				{
					
					inputRoot = new ActionNodeImpl();
					inputRoot.setName(crmActionActvity.getName());
					inputRoot.setType("Action");
					inputRoot.setCollection(false);
					inputRoot.setParent(null);
					
					if(!parameterList.isEmpty())
					{
						initActionParameterIOSchema(entityAttrs, ioType, crmBaseEntityUIBuilder,
								crmActionActvity, modifiedIOParamsMap, returnNodeMap, actionObj, inputRoot, parameterList,true);	
					}
					else
					{
						inputRoot.getChildren().addAll(new ArrayList<ActionNode>());
						returnNodeMap.put(actionObj.getName(), inputRoot);
					}
					
				}
			}
				
				catch(Exception ex)
				{
					// Printed here, rethrown, and rethrown again by the outer catch, so the
					// failure reaches saveCrmBaseEntityIOParamsMap.
					ex.printStackTrace();
					throw ex;
				}
			}
		}
		catch(Exception ex)
		{
			throw ex;
		}
			return returnNodeMap;
	}
	/**
	 * Walks the action's parameters in CSDL order, adds or refreshes their nodes under inputRoot,
	 * then stores inputRoot in returnNodeMap under the action name. With isInit false, the binding
	 * parameter and non-entity parameters keep their existing nodes, and an entity parameter is
	 * handled only when some attribute key ends with its name.
	 */
	private Map<String, ActionNode> initActionParameterIOSchema(
			Map<String, List<Object>> entityAttrs, String ioType,
			CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder,
			ActionEntity crmActionActble,
			Map<String, ActionNode> modifiedIOParamsMap,
			Map<String, ActionNode> returnNodeMap, CsdlAction actionObj,
			ActionNode inputRoot, List<CsdlParameter> parameterList,boolean isInit) throws Exception {
		EMap<String, ActionNode> inputActionsNodeMap = crmActionActble.getActionInputRequestMap();
			for (int index = 0; index < parameterList.size(); index++){
				CsdlParameter para = parameterList.get(index);
			
					String name;
					String type;
					boolean collection;
					
				name = para.getName(); 
				type = para.getTypeFQN().getName();
				collection = para.isCollection();
				
				// Here getType is asked about the full CSDL type string; the branches below ask
				// about the short FQN name.
				if(((para.getType()!=null) && (OlingoODataClientAPIUtility.getType(para.getType()).equals("EntityType")) && !isInit))
				{
					boolean isParamModified = entityAttrs.keySet().stream().anyMatch(key -> key.endsWith(para.getName()));
					
					if (isParamModified) {}
					else {
						continue;
					}
					
					if((inputActionsNodeMap!=null) && (inputActionsNodeMap.isEmpty()) && (inputActionsNodeMap.get(0)!=null))
						
						inputRoot = inputActionsNodeMap.get(0).getValue();
				}

				
				// The binding parameter of a bound action is built only on a first pass, as a
				// $simple leaf, and left alone on later passes.
				if((actionObj.isBound())
								   && (index==0))
								{
									if(isInit)
										createActionNode(inputRoot,name,type+"$simple",collection,"input",null);
									
								}
				else if(!(OlingoODataClientAPIUtility.getType(type).equals("EntityType")) && isInit)
					createActionNode(inputRoot,name,type,collection,"input",null);
				else if(OlingoODataClientAPIUtility.getType(type).equals("EntityType"))
				{
					// Entity parameters go to createEntityActionNodes on both passes, which adds
					// or prunes nodes under inputRoot.
					modifiedIOParamsMap = createEntityActionNodes(entityAttrs, ioType, crmBaseEntityUIBuilder,
							crmActionActble, modifiedIOParamsMap, actionObj, inputRoot, isInit, name, type, collection);		
				}
				
			}
			returnNodeMap.put(actionObj.getName(), inputRoot);
		return returnNodeMap;
	}
	/**
	 * For one parameter or return value, picks the attribute keys that concern it and rebuilds the
	 * nodes for each key listed under modifiedList. Keys read as entity$INPUT$$param or
	 * entity$OUTPUT$$param: for contact$INPUT$$Target the parameter is Target and the entity
	 * prefix contact. crmbaseentity values are pruned or given a wrapper and then passed to
	 * modifyNewIOActionRootNode; other types are filled through createActionNode. Returns
	 * modifiedIOParamsMap, holding the action name mapped to the root when a root was rebuilt.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Map<String, ActionNode> createEntityActionNodes(Map<String, List<Object>> entityAttrs, String ioType,
			CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder, ActionEntity crmActionActble,
			Map<String, ActionNode> modifiedIOParamsMap, CsdlAction actionObj, ActionNode ioRoot, boolean isInit,
			String name, String type, boolean collection) throws Exception {
		List<String> matchedParamEntities = null;
		
		List<Object> modifiedEntities = null;
		if(ioType.equals("input"))
		{
			matchedParamEntities = entityAttrs.entrySet().stream()
					.filter(entry -> entry.getKey().contains("$INPUT"))
					.filter(entry -> entry.getKey().endsWith(name))
			        .map(entry->entry.getKey()).collect(Collectors.toList());
		}
		else
		{
			// For output, a collection takes only keys that contain its name; a single value takes
			// every $OUTPUT key.
			matchedParamEntities = entityAttrs.entrySet().stream()
					.filter(entry -> entry.getKey().contains("$OUTPUT"))
					.filter((entry -> (collection) ? entry.getKey().contains(name):true))
			        .map(entry->entry.getKey()).collect(Collectors.toList());
		}
		// A key absent from modifiedList is skipped, and with no modifiedList entry at all nothing
		// is rebuilt.
		modifiedEntities = entityAttrs.get("modifiedList");
		for(String paramEntity:matchedParamEntities)
		{
			if(paramEntity.equals("modifiedList"))
				continue;
			boolean found = false;
			if(modifiedEntities != null)
				found = entityAttrs.get("modifiedList").stream().filter(e->((String)e).equals(paramEntity)).findFirst().isPresent();
			if(found)
			{
				List<Object> csdlProps = entityAttrs.get(paramEntity);
				// The text after the last $$, e.g. Target from contact$INPUT$$Target.
				String param = paramEntity.substring(paramEntity.lastIndexOf("$$")+2);
				String pName = null;
				String pType = null;
				boolean pCollection = false;
				if(ioType.equals("input"))
				{
					CsdlParameter paramIns= actionObj.getParameter(param);
					pName = paramIns.getName();
					pType = paramIns.getTypeFQN().getName();
					// A bare crmbaseentity type becomes the key's entity prefix plus
					// $crmbaseentity, so Target under contact$INPUT$$Target gets
					// contact$crmbaseentity.
					if((pType != null) && (pType.equals("crmbaseentity")))
					{
						if(ioType.equals("input"))
							pType = paramEntity.substring(0, paramEntity.indexOf("$INPUT"));
						else
							pType = paramEntity.substring(0, paramEntity.indexOf("$INPUT")); 
						pType = pType + "$crmbaseentity";
					}
					pCollection = paramIns.isCollection();
				}
				else
				{
					pName = name;
					pType = type;
					if((pType != null) && (pType.equals("crmbaseentity")))
					{
						if(ioType.equals("input"))
							pType = paramEntity.substring(0, paramEntity.indexOf("$OUTPUT"));
						else
							pType = paramEntity.substring(0, paramEntity.indexOf("$OUTPUT")); 
						pType = pType + "$crmbaseentity";
					}
					pCollection = collection;
					// A single output value is named after the entity prefix of its key.
					if((ioType.equals("output")) && (!pCollection))
					{
						pName = paramEntity.substring(0, paramEntity.indexOf("$OUTPUT"));
					}
				}
				
				if(pType.contains("crmbaseentity"))
				{
					
					for (Map.Entry<String, CRMBaseEntityTableRecord> entryNode:crmBaseEntityUIBuilder.getCrmBaseEntityNodeParamsMap().entrySet())
					{
						
						boolean isEntityPresent = true;
						isEntityPresent = crmBaseEntityUIBuilder.getModifiedParamsEntityListMap().containsKey(entryNode.getKey());
						
						// Of all UI records only the one keyed ioType$param is used, e.g.
						// input$Target.
						if(!entryNode.getKey().equals(ioType + "$" + param))
							continue;
						CRMBaseEntityTableRecord crmBaseEntityTableRecord = entryNode.getValue();
						
						// Records with no chosen entity types, or of the other direction, are not
						// handled here; saveCrmBaseParamsToEMFModel gives those a placeholder
						// node.
						if((crmBaseEntityTableRecord!=null) && (!crmBaseEntityTableRecord.getEntityTypes().isEmpty()) && crmBaseEntityTableRecord.getParameterIOType().equalsIgnoreCase(ioType))
						{
							if(type.contains("Edm."))
								type = type.substring("Edm".length()+1);
							else if(type.contains("mscrm."))
								type = type.substring("mscrm".length()+1);
							
							if(isInit)
							{
								System.out.println("createing the para node");
								
								// On a first pass a type such as crmbaseentity becomes
								// $crmbaseentity$entitytype, and a single-valued node gets the
								// record's first entity type in front, e.g.
								// contact$crmbaseentity$entitytype.
								type = "$"+type+"$entitytype";
								// A new output collection root is named after the return value;
								// modifyNewIOActionRootNode then adds one child per entity type.
								if((ioType.equals("output")) && (ioRoot==null) && (pCollection))
								{
									ioRoot = NArryTree.createActionNodeInstance(null, name, type, collection);
								}
								//for simple non collection entity node
								else if((ioType.equals("output")) && (!pCollection) && (ioRoot==null))
								{
									if(!(crmBaseEntityTableRecord.getEntityTypes().isEmpty()))
										type = crmBaseEntityTableRecord.getEntityTypes().get(0) + type;
									ioRoot = NArryTree.createActionNodeInstance(ioRoot, pName, type, collection);
								}
								else if((ioType.equals("input")) && (!collection))
								{
									if(!(crmBaseEntityTableRecord.getEntityTypes().isEmpty()))
										type = crmBaseEntityTableRecord.getEntityTypes().get(0) + type;
									NArryTree.createActionNodeInstance(ioRoot, name, type, collection);
								}
								else if((ioType.equals("input")))
								{
									// The wrapper is added only if the root has no child with this
									// name yet, so repeated passes do not duplicate it.
									boolean entityFound=false;
									if((collection) && (ioRoot!=null) && (ioRoot.getChildren()!=null) && !(ioRoot.getChildren().isEmpty()))
									{
										for(ActionNode childNode:ioRoot.getChildren())
										{
											String childNodeName = childNode.getName();
											if(childNodeName.equals(name))
												entityFound = true;
										}
												
									}
									if(!(entityFound))
									{
										NArryTree.createActionNodeInstance(ioRoot, name, type, collection);
									}
								}
							}
							else
							{
								// On later passes nodes are pruned instead of rebuilt: collections
								// keep only the entity children still listed in the record, and
								// single-valued nodes lose all children so
								// modifyNewIOActionRootNode can refill them.
								if(ioRoot!=null)
								{
									EList<ActionNode> paramNodesList =  ioRoot.getChildren();
									
									if((paramNodesList!=null) && !(paramNodesList.isEmpty()))
									{
										
										if(!(ioType.equals("output")) || (!(ioRoot.getType().contains("crmbaseentity"))))
										{
											for (ActionNode paramNode : paramNodesList)
											{
												if((paramNode.getType().contains("crmbaseentity")) && (paramNode.isCollection()) && (paramNode.getName().equals(name)))
												{
													for(Iterator<ActionNode> it=paramNode.getChildren().iterator(); it.hasNext(); )
													{
														ActionNode enNode = it.next();
														
														if(!(crmBaseEntityTableRecord.getEntityTypes().contains(enNode.getName())))
														{
															
															it.remove();
														}
													}
													
													// Only the first matching collection parameter is
													// pruned.
													break;
												}
												if((paramNode.getType().contains("crmbaseentity")) && !(paramNode.isCollection()) && (paramNode.getName().equals(name))
													&& (paramNode != null) && (paramNode.getChildren() != null) && !(paramNode.getChildren().isEmpty()))
												{
													for(Iterator<ActionNode> it=paramNode.getChildren().iterator(); it.hasNext(); )
													{
														ActionNode enNode = it.next();
														it.remove();
													}
												}
											}
											}
										else if (!(ioRoot.isCollection()))
										{
											//first node is entity and it is other than collection node
											if((ioRoot != null) && (ioRoot.getChildren() != null) && !(ioRoot.getChildren().isEmpty()))
											{
												for(Iterator<ActionNode> it=ioRoot.getChildren().iterator(); it.hasNext(); )
												{
													ActionNode enNode = it.next();
													it.remove();
												}
											}
										}
										else if (ioRoot.isCollection())
										{
											for(Iterator<ActionNode> it=ioRoot.getChildren().iterator(); it.hasNext(); )
											{
												ActionNode enNode = it.next();
												
												if(!(crmBaseEntityTableRecord.getEntityTypes().contains(enNode.getName())))
												{													
													it.remove();
												}
											}
										}
									}
								}
								
								
							}
							// Runs for the matching record after the pruning or creation above,
							// with the current root, which may be the one just created in this
							// call.
							modifiedIOParamsMap = modifyNewIOActionRootNode(modifiedIOParamsMap, ioRoot, crmActionActble.getName(), paramEntity, crmBaseEntityTableRecord,entityAttrs);
						}
					}
					
				}
				else
				{
						ActionNode paramChildNode = null;
				    	
						// On later passes, ordinary parameters are refilled in place (isUpdate),
						// so the node keeps its position and parent. One with no stored node yet
						// is built as on the first pass.
						if(!isInit)
						{
							// For input, finds the child named like the parameter; the loop leaves
							// paramChildNode null when none matches.
							if((ioRoot!=null) && (ioRoot.getChildren()!=null) && !(ioRoot.getChildren().isEmpty()) && (ioType.equalsIgnoreCase("INPUT")))
							{
								for (Iterator<ActionNode> it=ioRoot.getChildren().iterator(); it.hasNext(); )
								{
										paramChildNode = it.next();
										if(pName.equals(paramChildNode.getName()))
											break;
										paramChildNode = null;
								}
							}
							else if((ioRoot!=null) && (ioRoot.getChildren()!=null) && !(ioRoot.getChildren().isEmpty()) && (ioType.equalsIgnoreCase("output")) && !(ioRoot.isCollection()))
						    {
								// A single-valued output root is emptied and refilled in place
								// from the attribute list, and the method returns at once with the
								// action name mapped to that root.
								for (Iterator<ActionNode> it=ioRoot.getChildren().iterator(); it.hasNext(); )
								{
									it.next();
									it.remove();
								}
								createActionNode(null, pName, pType, pCollection, ioType, csdlProps,true,ioRoot);
								modifiedIOParamsMap.put(crmActionActble.getName(), ioRoot);
								return modifiedIOParamsMap;
							}
							// Old children of the matched node are removed before it is refilled,
							// so a second pass does not duplicate them.
							if((paramChildNode!=null) && (paramChildNode.getChildren()!=null) && !(paramChildNode.getChildren().isEmpty()))
							{
								for (Iterator<ActionNode> it=paramChildNode.getChildren().iterator(); it.hasNext(); )
								{
									ActionNode paraChildNodeChild = it.next();
									it.remove();
								}
							}
							
							createActionNode(ioRoot, pName, pType, pCollection, ioType, csdlProps,paramChildNode!=null,paramChildNode);
						}
						else
							createActionNode(ioRoot, pName, pType, pCollection, ioType, csdlProps);
				}
				
				
			
			}
				
		}
		return modifiedIOParamsMap;
	}
	
	/**
	 * Builds a new node rather than refilling one: isUpdate is false and no existing node is
	 * passed.
	 */
	@SuppressWarnings("unchecked")
	private ActionNode createActionNode(ActionNode root, String name, String type, boolean collection,String ioType,List<Object> entityCsdlProps) throws Exception
	{
		return createActionNode(root, name, type, collection,ioType,entityCsdlProps,false,null);
	}
	/**
	 * Creates the node for one named value of the given CSDL type, under root when root is given,
	 * and returns root when it is non-null, otherwise the new node. Entity and complex types get
	 * children from their properties, enums become String leaves and any other type a leaf of that
	 * type. With isUpdate, the entity branch fills entityNode instead of creating one; the
	 * complex, enum and leaf branches ignore the flag.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private ActionNode createActionNode(ActionNode root, String name, String type, boolean collection,String ioType,List<Object> entityCsdlProps,boolean isUpdate, ActionNode entityNode) throws Exception
	{
		ActionNode paraNode = null;
		List<CsdlProperty> props = null;
		List<CsdlNavigationProperty> navProps =null;
		boolean hasCRMBase = false;
		
		// The $crmbaseentity marker is cut off and remembered in hasCRMBase: contact$crmbaseentity
		// gives contact, and the bare $crmbaseentity gives an empty type.
		if(type!=null && (type.equals("$crmbaseentity")))
			{
			
				type = type.substring(0,type.indexOf("$"));
				
				hasCRMBase = true;
			}
		if(type!=null && (type.contains("$crmbaseentity")))
		{
			
			type = type.substring(0,type.indexOf("$"));
			
			hasCRMBase = true;
		}
		if(OlingoODataClientAPIUtility.getType(type).equals("EntityType"))

		{
			
			if(type.contains("Edm."))
				type = type.substring("Edm".length()+1);
			else if(type.contains("mscrm."))
				type = type.substring("mscrm".length()+1);
			paraNode = null;
			// A new entity node's type carries the marker again, e.g.
			// contact$crmbaseentity$entitytype, or contact$entitytype without it.
			if(!isUpdate)
			{
				
				paraNode = new ActionNodeImpl();
				paraNode.setName(name);
				if(hasCRMBase)
					type = type + "$" + "crmbaseentity";
				paraNode.setType(type + "$entitytype");
				paraNode.setCollection(collection);
				
				
				if((root!=null) && (paraNode!=null))
					{
					root.getChildren().add(paraNode);
					paraNode.setParent(root);
					}
				
			}
			else
				paraNode = entityNode;
				// Looked up by the stripped name, e.g. contact; it is used only when no attribute
				// list was given.
				CsdlEntityType entityObj = OlingoODataClientAPIUtility.getEntityByTypeName(type);
				
				
				//match with the props and navprops 
				
				if(entityCsdlProps != null)
				{
					// A given attribute list takes the place of the entity's own properties; only
					// its CsdlProperty items are used here, and its navigation items further down.
					props = new ArrayList<CsdlProperty>();
					for(Object obj:entityCsdlProps)
					{
						if(obj instanceof CsdlProperty)
						{
							props.add((CsdlProperty)obj);
						}
					}
					
				}
				else
				{
					props = OlingoODataClientAPIUtility.getAllProperties(entityObj);
				}
				
				
				// Input nodes leave out read-only properties and reference fields named like
				// _x_value. The second test is guarded by the first because calling remove twice
				// for one element makes the iterator throw IllegalStateException.
				if(ioType.equals("input") && !(props.isEmpty()))
					{
						for(Iterator<CsdlProperty> it=props.iterator(); it.hasNext(); )
						{
							CsdlProperty property = it.next();
						 	final boolean isCsdlPropReadOnly = OlingoODataClientAPIUtility.validatePropReadAnnotation(property, null);
						 	if(isCsdlPropReadOnly)
						 		it.remove();
						 	if(!isCsdlPropReadOnly)
						 	{
						 		String nameValue = property.getName().trim();
						 		//If the property name starts with _ and end with _value then it is reference field.
						 		if(nameValue.startsWith("_") && nameValue.endsWith("_value")){  
						 			it.remove();
						 		}
						 	}
						}
						
					}
				if(entityCsdlProps != null)
				{
					navProps = new ArrayList<CsdlNavigationProperty>();
					for(Object obj:entityCsdlProps)
					{
						if(obj instanceof CsdlNavigationProperty)
						{
							navProps.add((CsdlNavigationProperty)obj);
						}
					}
					
				}
				else
					navProps = OlingoODataClientAPIUtility.getAllNavigationProperties(entityObj);
				// Navigation properties on input lose only the read-only ones.
				if(ioType.equals("input") && !(navProps.isEmpty()))
				{
					for(Iterator<CsdlNavigationProperty> it=navProps.iterator(); it.hasNext(); )
					{
					 	final boolean isCsdlNavPropReadOnly = OlingoODataClientAPIUtility.validatePropReadAnnotation(null, it.next());
					 	if(isCsdlNavPropReadOnly)
					 		it.remove();	
					}
				}
				// generateCSDLPropTree runs for properties, then for navigation properties, and
				// its result replaces paraNode each time.
				if((props != null && !props.isEmpty()) || (navProps!=null && !navProps.isEmpty()))
		    	{
					paraNode = NArryTree.generateCSDLPropTree(paraNode, (List) props, false);
					paraNode = NArryTree.generateCSDLPropTree(paraNode, (List) navProps, true);
					if((root!=null) && (paraNode!=null))
					{
						root.getChildren().add(paraNode);
					}
		    	}
			
		}
		else if(OlingoODataClientAPIUtility.getType(type).equals("ComplexType"))
		{
			// The complex node's type is built from its name, not its CSDL type, so a parameter
			// Address gets Address$complextype.
			paraNode = new ActionNodeImpl();
			paraNode.setName(name);
			paraNode.setType(name + "$complextype");
			paraNode.setCollection(collection);
			if((root!=null) && (paraNode!=null))
				{
				root.getChildren().add(paraNode);
				paraNode.setParent(root);
				}
			
			CsdlComplexType complexObj = OlingoODataClientAPIUtility.getComplexTypeByName(type);
			props = OlingoODataClientAPIUtility.getAllProperties(complexObj);
			// Complex properties on input drop only _x_value reference fields; unlike the entity
			// branch there is no read-only check here.
			if(ioType.equals("input") && !(props.isEmpty()))
			{
				for(Iterator<CsdlProperty> it=props.iterator(); it.hasNext(); )
				{
				 	String nameValue = it.next().getName();
				 	//If the property name starts with _ and end with _value then it is reference field.
				 	if(nameValue.startsWith("_") && nameValue.endsWith("_value")){  
				 		it.remove();
				 	}
				}
				
			}
			navProps = OlingoODataClientAPIUtility.getAllNavigationProperties(complexObj);
			if((props != null && !props.isEmpty()) || (navProps!=null && !navProps.isEmpty()))
	    	{
				paraNode = NArryTree.generateCSDLPropTree(paraNode, (List) props, false);
				paraNode = NArryTree.generateCSDLPropTree(paraNode, (List) navProps, true);
				if((root!=null) && (paraNode!=null))
				{
					root.getChildren().add(paraNode);
				}
	    	}
		}
		
		else if(OlingoODataClientAPIUtility.getType(type).equals("EnumType"))
			NArryTree.createActionNodeInstance(root, name, "String", collection);
		else
		{
			// Any type that is not entity, complex or enum becomes a leaf of that type, while enum
			// values become String leaves.
			NArryTree.createActionNodeInstance(root, name, type, collection);
		}
		// With a null root, the enum and leaf branches yield null, because the node they create is
		// not kept in paraNode.
		if(root!=null)
			return root;
		else
			return paraNode;
		
	}
	/**
	 * Applies the crmbaseentity choices for one direction to the stored input or output tree in a
	 * single command. It takes the first stored entry as root, removes or prunes entity nodes
	 * whose records were modified, rebuilds each modified record through modifyNewIOActionRootNode
	 * or adds an empty $crmbaseentity$entitytype placeholder for a record with no entity types,
	 * and merges the result back into the model map.
	 */
	public void saveCrmBaseParamsToEMFModel(final String ioType,final CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder,final Map<String, List<Object>> crmbaseEntityAttrsMap)
	{
		
		try
		{
		final ActionEntity actionEmfObj = (ActionEntity)this.transactionalDomain.getInput();
		final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(actionEmfObj);
		
		domain.getCommandStack().execute(new RecordingCommand(domain) {
		    @Override
		    protected void doExecute() {
		    	
		    	actionEmfObj.setRefreshSchema(true);
		    	Map<String, ActionNode> modifiedIOParamsMap = new LinkedHashMap<String, ActionNode>();
		    	EMap<String, ActionNode> emfActionIORequestMap = null;
				
		    	ActionNode ioRootActionNode = null;
		    	String actionString = null;
		    			
					// Any ioType other than input selects the output map.
					if(ioType.equals("input")) {
						emfActionIORequestMap = actionEmfObj.getActionInputRequestMap();
					}
					else {						
						emfActionIORequestMap = actionEmfObj.getActionOutputResponseMap();
					}
					
					if((emfActionIORequestMap!=null) && (!emfActionIORequestMap.isEmpty()))
					{
						Iterator<Map.Entry<String,ActionNode>> iter=emfActionIORequestMap.iterator();
						
						if(iter.hasNext()){
							Map.Entry<String,ActionNode>ioNodeEntry=iter.next();
							actionString = ioNodeEntry.getKey();
						
							if((ioNodeEntry.getValue() != null))
							{
								
								ioRootActionNode = ioNodeEntry.getValue();
							}
							else
							{
								// A first entry with a null node stops the command here, after
								// resetting the refresh flag, so nothing else changes.
								actionEmfObj.setRefreshSchema(false);
								return;
							}
						}
					}
					
					// A lone single-valued crmbaseentity output root is removed, so the records
					// below rebuild it instead of editing it.
					if((emfActionIORequestMap.size() == 1) && (ioRootActionNode != null) && (ioRootActionNode.getType().contains("crmbaseentity")) && (ioType.equals
		    				("output")) && !(ioRootActionNode.isCollection()))
					{						
		    			emfActionIORequestMap.removeKey(actionString);
		    			ioRootActionNode = null;
					}
					
					if((ioRootActionNode != null) && (ioRootActionNode.getChildren() != null) && !(ioRootActionNode.getType().contains("crmbaseentity")))
					{
						for(Iterator<ActionNode> it=ioRootActionNode.getChildren().iterator(); it.hasNext(); )
						{
							ActionNode childActionNode = it.next();
							String nodeName = childActionNode.getName();
							if(childActionNode.getType().contains("crmbaseentity"))
							{
								// Records are keyed by direction and parameter, e.g. input$Target;
								// for an input collection a name with a dash is cut at its last
								// dash, so input$Targets-contact looks up input$Targets.
								String paramName = ioType + "$" + nodeName;
								if((ioType.equals("input")) && (childActionNode.isCollection()) && (paramName.contains("-")))
									paramName = paramName.substring(0, paramName.lastIndexOf("-"));
								// Only parameters whose record is also listed as modified are
								// touched: single-valued ones are removed to be recreated,
								// collections keep just the entity children still chosen.
								if((crmBaseEntityUIBuilder.getCrmBaseEntityNodeParamsMap().containsKey(paramName)) && 
										(crmBaseEntityUIBuilder.getModifiedParamsEntityListMap().containsKey(paramName)))
								{
									//remove the paramName node from root if exists
									if(!(childActionNode.isCollection()))
									{
										it.remove();
									}
									else if((childActionNode.getChildren() != null) && !(childActionNode.getChildren().isEmpty()))
									{
										for(Iterator<ActionNode> cit=childActionNode.getChildren().iterator(); cit.hasNext(); )
										{
											ActionNode entityNode = cit.next();
											List<String> entityNames = crmBaseEntityUIBuilder.getCrmBaseEntityNodeParamsMap().get(paramName).getEntityTypes();
											if(!(entityNames.contains(entityNode.getName())))
												cit.remove();
										}
									}
								}
							}
						}
					}
					
					
					// A crmbaseentity output collection root whose record was modified loses all
					// entity children; the loop below adds the chosen ones back.
					if((ioRootActionNode != null) && (ioRootActionNode.getChildren() != null) && (ioRootActionNode.getType().contains("crmbaseentity")) && (ioType.equals
		    				("output")) && (ioRootActionNode.isCollection()) && (crmBaseEntityUIBuilder.getModifiedParamsEntityListMap().containsKey
			    				(ioType + "$" + ioRootActionNode.getName())))	
					{	 
						//remove children nodes because modified in UI
						for(Iterator<ActionNode> cit=ioRootActionNode.getChildren().iterator(); cit.hasNext(); )
						{
							ActionNode entityNode = cit.next();
							cit.remove();
						}
					}
					
					
					for (Map.Entry<String, CRMBaseEntityTableRecord> entryNode:crmBaseEntityUIBuilder.getCrmBaseEntityNodeParamsMap().entrySet())
					{
						
						boolean isEntityPresent = true;
						isEntityPresent = crmBaseEntityUIBuilder.getModifiedParamsEntityListMap().containsKey(entryNode.getKey());
						// Records not listed as modified are skipped.
						if(!isEntityPresent)
							continue;
						
						String key = entryNode.getKey();
						CRMBaseEntityTableRecord crmBaseEntityTableRecord = entryNode.getValue();
						
						if((crmBaseEntityTableRecord!=null) && (!crmBaseEntityTableRecord.getEntityTypes().isEmpty()) && crmBaseEntityTableRecord.getParameterIOType().equalsIgnoreCase(ioType))
						{
								//Save Data to ActionNode Map
							modifiedIOParamsMap = modifyNewIOActionRootNode(modifiedIOParamsMap, ioRootActionNode, actionString, key, crmBaseEntityTableRecord, crmbaseEntityAttrsMap);
						}
						
						else if ((crmBaseEntityTableRecord!=null) && (crmBaseEntityTableRecord.getEntityTypes().isEmpty()) && crmBaseEntityTableRecord.getParameterIOType().equalsIgnoreCase(ioType))
						{
							// A record with no entity types gets a placeholder named by its key
							// without the input$ or output$ prefix, e.g. input$Target gives
							// Target.
							ActionNode paraNode = new ActionNodeImpl();
							String paramName = "";
							if(crmBaseEntityTableRecord.getParameterIOType().equalsIgnoreCase("input"))
								paramName = key.substring("input$".length());
							else
							paramName = key.substring("output$".length());
							paraNode.setName(paramName);
							paraNode.setType("$crmbaseentity" + "$entitytype");
							paraNode.setCollection(crmBaseEntityTableRecord.isCollection());
							if(ioRootActionNode!=null)
							{
								// The placeholder goes under the root unless the root is an output
								// collection; with no root at all it becomes the stored node under
								// its own name.
								if(!(ioRootActionNode.isCollection())||(!ioType.equals("output")))
									ioRootActionNode.getChildren().add(paraNode);
								
							}
							else
								actionString = paramName;
							paraNode.setParent(ioRootActionNode);
							if(ioRootActionNode!=null)
								modifiedIOParamsMap.put(actionString, ioRootActionNode);
							else
								modifiedIOParamsMap.put(actionString, paraNode);
						}
					}	
					// putAll replaces the entry stored under actionString and keeps any other
					// keys.
					if(!modifiedIOParamsMap.isEmpty())
					{
							if(ioType.equals("input"))
								actionEmfObj.getActionInputRequestMap().putAll(modifiedIOParamsMap);
							else
								actionEmfObj.getActionOutputResponseMap().putAll(modifiedIOParamsMap);
					}
					actionEmfObj.setRefreshSchema(false);
		    	
		      }
		    });
		
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Wraps a crmbaseentity parameter in a node named paramKey of type crmbaseentity, builds its
	 * first entity type under it through createActionNode, appends the wrapper to the root and
	 * stores the root under actionString. paramName drops the length of input or output from
	 * paramKey, so inputTarget gives Target. The inner node is always built as input, so read-only
	 * properties are filtered even for output. baseNode must list at least one entity type, since
	 * get(0) runs outside the try.
	 */
	protected Map<String,ActionNode> modifyIOActionRootNode(Map<String, ActionNode> inputParams,
			ActionNode inputRootActionNode, String actionString, String paramKey,
			CrmBaseEntityNode baseNode) {
		String paramName = null;
		if(baseNode.getParamiotype().equalsIgnoreCase("input"))
			paramName = paramKey.substring("input".length());
		else
		paramName = paramKey.substring("output".length());
		String type =  baseNode.getEntitytypes().get(0);
		boolean collection = baseNode.isCollection();
		try
		{
			ActionNode crmBaseEntityParamNode = new ActionNodeImpl();
			crmBaseEntityParamNode.setName(paramKey);
			crmBaseEntityParamNode.setType("crmbaseentity");
			crmBaseEntityParamNode.setCollection(collection);
			
			createActionNode(crmBaseEntityParamNode,paramName,type,collection,"input",null);
			if((inputRootActionNode != null) && (crmBaseEntityParamNode != null))
			{
				inputRootActionNode.getChildren().add(crmBaseEntityParamNode);
			}
			crmBaseEntityParamNode.setParent(inputRootActionNode);
			inputParams.put(actionString, inputRootActionNode);
		
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return inputParams;
	}
	
	
	
	/**
	 * Copies the crmbaseentity records into the model's CrmBaseEntityIOParamsMap in one command,
	 * replacing what was there. Each record becomes a CrmBaseEntityNode with its collection flag,
	 * direction and entity types under the same key, and the CRMBaseEntityFlag key with a null
	 * value is added after them. With no records the map is only cleared, so the flag key is gone
	 * too.
	 */
	public void saveCrmBaseEntityIOParamsMap(final CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder)
	{
		final Map<String, CRMBaseEntityTableRecord> paramsUIMap = crmBaseEntityUIBuilder.getCrmBaseEntityNodeParamsMap();
		crmBaseEntityUIBuilder.getModifiedParamsEntityListMap();
		final ActionEntity actionEmfObj = (ActionEntity)this.getTransactionalDomain().getInput();
		final TransactionalEditingDomain transactionDomainObj = TransactionUtil.getEditingDomain(actionEmfObj);
		transactionDomainObj.getCommandStack().execute(new RecordingCommand(transactionDomainObj) {
		    @Override
		    protected void doExecute() {
		    	actionEmfObj.setRefreshSchema(true);
		    	// Cleared even when there are no records to copy.
		    	actionEmfObj.getCrmBaseEntityIOParamsMap().clear();
		    	Map<String, CrmBaseEntityNode> crmBaseEntityParamsMap = new LinkedHashMap<String, CrmBaseEntityNode>();
		    	if(actionEmfObj != null && paramsUIMap != null && paramsUIMap.size() > 0 )
				{
					for (Map.Entry<String, CRMBaseEntityTableRecord> entry : paramsUIMap.entrySet())
					{
						CrmBaseEntityNode baseNode = new CrmBaseEntityNodeImpl();
						baseNode.setCollection(entry.getValue().isCollection());
						baseNode.setParamiotype(entry.getValue().getParameterIOType());
						baseNode.getEntitytypes().addAll(entry.getValue().getEntityTypes());
						crmBaseEntityParamsMap.put(entry.getKey(), baseNode);
					}
					crmBaseEntityParamsMap.put("CRMBaseEntityFlag", null);
					if(!crmBaseEntityParamsMap.isEmpty())
						
						actionEmfObj.getCrmBaseEntityIOParamsMap().putAll(crmBaseEntityParamsMap);
				}
		    	actionEmfObj.setRefreshSchema(false);
		    	
		      }
		    });
	}
	
	/**
	 * Builds or refills the node of one entity type of one crmbaseentity record from the attribute
	 * list stored under parameterKey, and maps actionString to the root, or to the entity node
	 * when there is no root. For contact$INPUT$$Target, paramKey is INPUT$$Target, paramName
	 * Target and the entity contact. parameterKey must contain a $, otherwise paramKey stays null.
	 * The loop ends after the first entity type that gets through its body.
	 */
	protected Map<String,ActionNode> modifyNewIOActionRootNode(Map<String, ActionNode> ioActionParamsEMFMap,
			ActionNode ioRootActionNode, String actionString, String parameterKey,
			CRMBaseEntityTableRecord crmBaseEntityTableRecord, Map<String, List<Object>> crmbaseEntityAttrsMap) {
		
		String paramKey = null;
		if((parameterKey!=null) && (parameterKey.contains("$")))
		{
		paramKey = parameterKey.substring(parameterKey.indexOf("$") + 1);
		}
		String paramName = null;
		if(crmBaseEntityTableRecord.getParameterIOType().equalsIgnoreCase("input"))
			paramName = paramKey.substring("INPUT$$".length());
		else
		    paramName = paramKey.substring("OUTPUT$$".length());
		String type;
		
		boolean isEntityCreated = false;
		
		for(String csdlEntityTypeName:crmBaseEntityTableRecord.getEntityTypes())
		{
			String entityName = null;
			if((parameterKey!=null) && (parameterKey.contains("$")))
			{
				entityName = parameterKey.substring(0, parameterKey.indexOf("$"));
			}
			// With no entity or parameter name from the key every entity type passes; otherwise
			// only the one equal to the key's entity prefix.
			if(!(((entityName==null) || (paramName==null)) || ((entityName!=null) && (paramName!=null) && (entityName.equals(csdlEntityTypeName)))))
					continue;
			
			boolean collection = crmBaseEntityTableRecord.isCollection();
			String ioType = crmBaseEntityTableRecord.getParameterIOType().toLowerCase();
			List<CsdlProperty> props = null;
	    	List<CsdlNavigationProperty> navProps =null;
			try
			{
				ActionNode paramChildNode = null;
			    ActionNode paramEntityNode = null;
			    isEntityCreated = false;
			    List<Object> csdlEntProps = null;
			    // Values stored under exactly parameterKey, so at most one list; an empty result
			    // means no new attributes for this entity.
			    List<Object> listEnt = crmbaseEntityAttrsMap.entrySet().stream()
						.filter(entry -> entry.getKey().equals(parameterKey))
				        .map(entry->entry.getValue()).collect(Collectors.toList());
	    	
			    
			    // An output root with no children either gets a new entity child, for a
			    // collection, or is itself the entity node to fill.
			    if((ioRootActionNode!=null) && (ioType.equalsIgnoreCase("OUTPUT")) && ((ioRootActionNode.getChildren()==null)||ioRootActionNode.getChildren().isEmpty()))
				{
			    	if((ioRootActionNode.isCollection()))
					{
			    		String name = csdlEntityTypeName;
					    type = csdlEntityTypeName + "$crmbaseentity$entitytype";
			    		paramEntityNode = NArryTree.createActionNodeInstance(ioRootActionNode, name, type, collection);
					}
					else
					{
						paramEntityNode = ioRootActionNode;
					}
				}
			else if((ioRootActionNode!=null) && (ioRootActionNode.getChildren()!=null) && !(ioRootActionNode.getChildren().isEmpty()))
				{
					int size = ioRootActionNode.getChildren().size();
					
					// For output, the existing child named after the entity type is reused, and
					// emptied when new attributes came.
					if(ioType.equals("output"))
					{
						for(Iterator<ActionNode> entityChildIter=ioRootActionNode.getChildren().iterator(); entityChildIter.hasNext(); )
						{
							
							final ActionNode childActionNode = entityChildIter.next();
							if(csdlEntityTypeName.equals(childActionNode.getName()))
							{
								paramEntityNode = childActionNode;
								isEntityCreated = true;
								if(!listEnt.isEmpty())
								{
									paramEntityNode.getChildren().clear();
									break;
								}
							}
							
						}
					}
					
					
					
					else
					{
						for(int index=0; index <size; index++)
						{
							
							final ActionNode childActionNode = ioRootActionNode.getChildren().get(index);
							// The parameter node is matched without case against input$$ plus the
							// child's name, so a child Target matches paramKey INPUT$$Target.
							if(paramKey.equalsIgnoreCase(ioType + "$$" + childActionNode.getName()))
							{
								paramChildNode = childActionNode;
								break;
							}
							
						}
					}	
					
					// A collection parameter holds one child per entity type; a single-valued
					// parameter is itself the entity node.
					if(!(ioType.equals("output")) && (paramChildNode != null) && (crmBaseEntityTableRecord.isCollection()))
				    {
						
							
							int entityChildrenSize = paramChildNode.getChildren().size();
							for(int index =0; index <entityChildrenSize; index++)
							{
								paramEntityNode = null;
								final ActionNode entityChildNode = paramChildNode.getChildren().get(index);
								if(csdlEntityTypeName.equals(entityChildNode.getName()))
								{
									paramEntityNode = entityChildNode;
									isEntityCreated = true;
									break;
								}
							}
							
						
				    }
				    else if((paramChildNode != null) && !(crmBaseEntityTableRecord.isCollection()))
					{
							paramEntityNode = paramChildNode;
							isEntityCreated = true;
					}
				    // An existing input entity node with no new attributes is left as it is and
				    // the next entity type is tried; otherwise its children are cleared for the
				    // refill.
				    if(!(ioType.equals("output")) && (isEntityCreated) && (paramEntityNode != null) && (paramEntityNode.getChildren() != null))
					{
						if(listEnt.isEmpty())
							continue;
						else
						{
							paramEntityNode.getChildren().clear();
						}
					
					}
				}
			 
			 // With no node to reuse, a new one is named after the entity type with a type such as
			 // contact$crmbaseentity$entitytype, under the root for an output collection and under
			 // paramChildNode, which may be null, otherwise.
			 if(paramEntityNode == null)
							{
				                 //new entity or changed the entity
				                 String name = null;
				                if((ioType.equals("output")) || (ioType.equals("input") && collection))
				                	name = csdlEntityTypeName;
				                else
				                {
									if(collection)
										name = paramName+"-"+csdlEntityTypeName;
									else
									name = paramName;
				                }
								name = csdlEntityTypeName;
								type = csdlEntityTypeName + "$crmbaseentity$entitytype";
								if((paramChildNode == null) && (ioType.equals("output")) && (collection))
									paramEntityNode = NArryTree.createActionNodeInstance(ioRootActionNode, name, type, collection);
								else
									paramEntityNode = NArryTree.createActionNodeInstance(paramChildNode, name, type, collection);
							}
				
				if((listEnt != null) && !(listEnt.isEmpty()))
				{
					// Splits the attribute list into navigation and ordinary properties; with no
					// list both stay null and the node gets no property children.
					csdlEntProps = (List<Object>) listEnt.get(0);
					navProps = new ArrayList<CsdlNavigationProperty>();
					props = new ArrayList<CsdlProperty>();
					for(Object obj:csdlEntProps)
					{
						if(obj instanceof CsdlNavigationProperty)
						{
							navProps.add((CsdlNavigationProperty)obj);
						}
						else if(obj instanceof CsdlProperty)
						{
							props.add((CsdlProperty)obj);
						}
					}
					
				}
				
				// Same input filters as createActionNode: read-only properties and _x_value
				// reference fields are dropped, with the second check guarded so remove runs at
				// most once per element.
				if((props!= null) && (ioType.equals("input")) && !(props.isEmpty()))
				{
					for(Iterator<CsdlProperty> it=props.iterator(); it.hasNext(); )
					{
						CsdlProperty property = it.next();
					 	final boolean isCsdlPropReadOnly = OlingoODataClientAPIUtility.validatePropReadAnnotation(property, null);
					 	if(isCsdlPropReadOnly)
					 		it.remove();
					 	if(!isCsdlPropReadOnly)
					 	{
					 		String nameValue = property.getName().trim();
					 		//If the property name starts with _ and end with _value then it is reference field.
					 		if(nameValue.startsWith("_") && nameValue.endsWith("_value")){  
					 			it.remove();
					 		}
					 	}
					}
					
				}
				
				if(((navProps!=null) && (ioType.equals("input")) && !(navProps.isEmpty())))
				{
					for(Iterator<CsdlNavigationProperty> it=navProps.iterator(); it.hasNext(); )
					{
					 	final boolean isCsdlNavPropReadOnly = OlingoODataClientAPIUtility.validatePropReadAnnotation(null, it.next());
					 	if(isCsdlNavPropReadOnly)
					 		it.remove();	
					}
				}
				if((props != null && !props.isEmpty()) || (navProps!=null && !navProps.isEmpty()))
		    	{
					paramEntityNode = NArryTree.generateCSDLPropTree(paramEntityNode, (List) props, false);
					paramEntityNode = NArryTree.generateCSDLPropTree(paramEntityNode, (List) navProps, true);
					// For an input collection the parameter node goes under the root and the
					// entity node under the parameter node; a single-valued input entity node goes
					// under a non-collection root with its parent set.
					if((ioRootActionNode != null) && (ioRootActionNode.getChildren()!=null) && !(ioRootActionNode.getChildren().isEmpty()) && (ioType.equalsIgnoreCase("INPUT")) && (crmBaseEntityTableRecord.isCollection()))
					{
						//for collection type of parameter
						if((paramChildNode!= null) && (paramEntityNode != null))
						{
							if(ioRootActionNode != null)
								ioRootActionNode.getChildren().add(paramChildNode);
							paramChildNode.getChildren().add(paramEntityNode);
						}
					}
					else if(!(ioType.equals("output")) && !(ioRootActionNode.isCollection()) && (ioRootActionNode != null) && (paramEntityNode != null))
					{
						ioRootActionNode.getChildren().add(paramEntityNode);
						paramEntityNode.setParent(ioRootActionNode);
					}
					
				}
				
			if(ioRootActionNode==null)
			ioActionParamsEMFMap.put(actionString,paramEntityNode);
			else
				ioActionParamsEMFMap.put(actionString,ioRootActionNode);
			
			}
			catch(Exception ex)
			{
				// A failure for this entity type is printed, and the loop still ends at the break
				// below.
				ex.printStackTrace();
			}
			break;
		}
		return ioActionParamsEMFMap;
	}
	/**
	 * Rebuilds both trees from the chosen attributes in one command, input first and then output,
	 * each through createActionEntityIONodes. Both builds read and edit the stored maps, so they
	 * run before the maps are cleared and refilled with their results. On an exception the trace
	 * is printed and the refresh flag reset, and changes already made to stored nodes stay in the
	 * model.
	 */
	public void saveCrmBaseEntityIOParamsMap(
			final Map<String, List<Object>> crmbaseEntityAttrsMap,
			final CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder) {
		ActionEntity crmActionActvity = (ActionEntity)this.transactionalDomain.getInput();
		final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(crmActionActvity);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
		    @Override
		    protected void doExecute() {
		    	try
		    	{
		    	crmActionActvity.setRefreshSchema(true);
				
				Map<String, ActionNode> inputActionMap = createActionEntityIONodes(crmbaseEntityAttrsMap, "input", crmBaseEntityUIBuilder);
				Map<String, ActionNode> outputActionMap = createActionEntityIONodes(crmbaseEntityAttrsMap, "output", crmBaseEntityUIBuilder);
				
				Iterator<Map.Entry<String,ActionNode>> iter=inputActionMap.entrySet().iterator();
				
				if(iter.hasNext()){
					ActionNode childNode = iter.next().getValue();
					// The count is the number of children of the first input root, zero when it
					// has no child list.
					if(childNode.getChildren()==null)
						crmActionActvity.setInputParametersCount(0);
					else
					crmActionActvity.setInputParametersCount(childNode.getChildren().size());
				}
				
				if(!(crmActionActvity.getActionInputRequestMap().isEmpty()))
					crmActionActvity.getActionInputRequestMap().clear();
				if(!(crmActionActvity.getActionOutputResponseMap().isEmpty()))
					crmActionActvity.getActionOutputResponseMap().clear();
				
				crmActionActvity.getActionInputRequestMap().putAll(inputActionMap);
				crmActionActvity.getActionOutputResponseMap().putAll(outputActionMap);
				
				crmActionActvity.setRefreshSchema(false);
		    	}
		    	catch (Exception ex)
		    	{
		    		ex.printStackTrace();
		    		crmActionActvity.setRefreshSchema(false);
		    	}
		      }
		    });
		
	}
	
}
