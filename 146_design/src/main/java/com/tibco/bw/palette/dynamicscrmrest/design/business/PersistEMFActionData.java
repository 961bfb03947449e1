/*
 * Turns OData action metadata, read through OlingoODataClientAPIUtility as CSDL objects, into
 * trees of ActionNode objects and writes them into the ActionEntity EMF model that the property
 * section supplies as its input. saveActionToEMF empties the model's input, output and base-entity
 * maps, then stores the output tree from getOutputResponseMap and the input tree from
 * getInputRequestMap. Both build their trees through createActionNode, which drops read-only
 * properties using validatePropReadAnnotation. saveCrmBaseEntityIOParamsMap and
 * saveCrmBaseParamsToEMFModel later rework the stored trees from the base-entity choices held in a
 * CRMBaseEntityUIBuilderPojo, with modifyNewIOActionRootNode adding one subtree per chosen entity
 * type. Every change to the ActionEntity runs inside a RecordingCommand on its
 * TransactionalEditingDomain command stack, and most of these commands set the refresh-schema flag
 * true before the change and false after it.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.provider.CsdlAction;
import org.apache.olingo.commons.api.edm.provider.CsdlAnnotation;
import org.apache.olingo.commons.api.edm.provider.CsdlComplexType;
import org.apache.olingo.commons.api.edm.provider.CsdlEntityType;
import org.apache.olingo.commons.api.edm.provider.CsdlNavigationProperty;
import org.apache.olingo.commons.api.edm.provider.CsdlParameter;
import org.apache.olingo.commons.api.edm.provider.CsdlProperty;
import org.apache.olingo.commons.api.edm.provider.CsdlReturnType;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Holds the SWT widgets and the transactional property section it works for; the save methods read
 * only transactionalDomain, and the other fields are exposed through getters.
 */
public class PersistEMFActionData {
    private Shell parent;
    private Label boundedEntitiesComboboxLabelHeader;
    /**
     * Its getInput() is cast to ActionEntity by every save method, so the section must be editing
     * an ActionEntity before any of them is called.
     */
    private AbstractBWTransactionalSection transactionalDomain;
    private Text dynamicscrmrestActionOption;
    private List<String> actionsList;
    /**
     * Assigned only by the single-map constructor; every other constructor leaves it null.
     */
    private Map<Integer, FunctionResponseNode> responseMap;
    private int nodeCount;

    private CustomComboViewer boundEntityComboViewer;
    private BWFieldFactory bwFactory;
    /**
     * Created only by the two constructors that take a combo viewer; otherwise null until
     * setDynamicscrmConnectionValidator is called.
     */
    private DynamicsCRMConnectionTestUtil dynamicscrmConnectionValidator;

    public DynamicsCRMConnectionTestUtil getDynamicscrmConnectionValidator() {
        return dynamicscrmConnectionValidator;
    }

    public void setDynamicscrmConnectionValidator(DynamicsCRMConnectionTestUtil dynamicscrmConnectionValidator) {
        this.dynamicscrmConnectionValidator = dynamicscrmConnectionValidator;
    }

    public PersistEMFActionData() {
        super();
    }

    /**
     * @return the parent
     */
    public Shell getParent() {
        return parent;
    }

    /**
     * @return the transactionalDomain
     */
    public AbstractBWTransactionalSection getTransactionalDomain() {
        return transactionalDomain;
    }

    /**
     * @return the dynamicscrmrestActionOption
     */
    public Text getDynamicscrmrestActionOption() {
        return dynamicscrmrestActionOption;
    }

    /**
     * @return the actionsList
     */
    public List<String> getActionsList() {
        return actionsList;
    }

    /**
     * @return the responseMap
     */
    public Map<Integer, FunctionResponseNode> getResponseMap() {
        return responseMap;
    }

    /**
     * @return the nodeCount
     */
    public int getNodeCount() {
        return nodeCount;
    }

    public Label getBoundedEntitiesComboboxLabelHeader() {
        return boundedEntitiesComboboxLabelHeader;
    }

    public CustomComboViewer getBoundEntityComboViewer() {
        return boundEntityComboViewer;
    }

    public void setEntityComboViewer(CustomComboViewer boundEntityComboViewer) {
        this.boundEntityComboViewer = boundEntityComboViewer;
    }

    public PersistEMFActionData(Map<Integer, FunctionResponseNode> responseMap) {
        this.responseMap = responseMap;

    }

    /**
     * Wires the widgets of an action section and builds a DynamicsCRMConnectionTestUtil from the
     * same section and shell.
     */
    public PersistEMFActionData(Shell parent, AbstractBWTransactionalSection transactionalDomain,
            Text dynamicscrmrestActionOption, CustomComboViewer boundEntityComboViewer, Label boundedEntitiesComboboxLabelHeader) {
        super();
        this.parent = parent;
        this.transactionalDomain = transactionalDomain;
        this.dynamicscrmrestActionOption = dynamicscrmrestActionOption;
        this.boundEntityComboViewer = boundEntityComboViewer;
        this.boundedEntitiesComboboxLabelHeader = boundedEntitiesComboboxLabelHeader;
        this.dynamicscrmConnectionValidator = new DynamicsCRMConnectionTestUtil(transactionalDomain,parent);

    }

    /**
     * Like the five-argument constructor, but it also keeps the field factory; the header label
     * field stays null.
     */
    public PersistEMFActionData(Shell parent, AbstractBWTransactionalSection transactionalDomain,
            Text dynamicscrmrestActionOption, Button crmBaseEntityButton, Label crmBaseEntityComboboxLabel, BWFieldFactory bwFactory,
            CustomComboViewer boundEntityComboboxViewer) {
        super();
        this.parent = parent;
        this.transactionalDomain = transactionalDomain;
        this.boundEntityComboViewer = boundEntityComboboxViewer;
        this.dynamicscrmrestActionOption = dynamicscrmrestActionOption;
        this.bwFactory = bwFactory;
        this.dynamicscrmConnectionValidator = new DynamicsCRMConnectionTestUtil(transactionalDomain,parent);

    }

    /**
     * Minimal form for callers that need only the save methods; all widget fields and the
     * connection validator stay null.
     */
    public PersistEMFActionData(AbstractBWTransactionalSection transactionalSection) {
        this.transactionalDomain = transactionalSection;

    }

    /**
     * Keeps the field factory but creates no connection validator, so
     * getDynamicscrmConnectionValidator returns null until the setter is used.
     */
    public PersistEMFActionData(Shell parent, AbstractBWTransactionalSection transactionalDomain, Text dynamicscrmrestActionOption, BWFieldFactory bwFactory) {
        super();
        this.parent = parent;
        this.transactionalDomain = transactionalDomain;
        this.dynamicscrmrestActionOption = dynamicscrmrestActionOption;
        this.bwFactory = bwFactory;

    }
    /**
     * 
     * @return bwFactory
     */
    public BWFieldFactory getBwFactory() {
        return bwFactory;
    }
    /**
     * 
     * @param action
     * @param selectedEntityName
     * @param clearIO
     */
    public void saveActionToEMF(final com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action action, final String
            selectedEntityName, final boolean clearIO) {

        // Runs as separate commands on the editing domain's stack. First, all three maps are
        // emptied. Then either only the action's header data is written and the method returns, or
        // the output and input trees are built outside any transaction and each is stored in its
        // own command. selectedEntityName must not be null, because isEmpty is called on it before
        // any null check.
        final ActionEntity crmActionActvity = (ActionEntity) this.transactionalDomain.getInput();

        /*clearing the map to add a fresh set of action data*/
        TransactionalEditingDomain domainForMapClear = TransactionUtil.getEditingDomain(crmActionActvity);
        // Clearing first means the later putAll calls replace the trees of a previously selected
        // action instead of merging with them; the base-entity map is emptied too, so earlier
        // base-entity choices are dropped.
        domainForMapClear.getCommandStack().execute(new RecordingCommand(domainForMapClear) {
            @Override
            protected void doExecute() {
                if (!crmActionActvity.getActionOutputResponseMap().isEmpty()) {
                    crmActionActvity.getActionOutputResponseMap().clear();
                }
                if (!crmActionActvity.getActionInputRequestMap().isEmpty()) {
                    crmActionActvity.getActionInputRequestMap().clear();
                }
                if (!crmActionActvity.getCrmBaseEntityIOParamsMap().isEmpty()) {
                    crmActionActvity.getCrmBaseEntityIOParamsMap().clear();
                }
            }
        });

        // With clearIO set and no entity chosen, only the name, the bound flag and the entity-set
        // list are stored, and no input or output tree is built, so the maps stay empty after the
        // clear above.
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
                    }
                    else {
                        crmActionActvity.setDynamicscrmRestEntityOption("");
                    }
                    // Joins the bound entity names with commas and drops the trailing one; for
                    // example, [account, contact] gives account,contact, while a null or empty
                    // list stores an empty string.
                    if (action.getBoundedEntityList() != null && !action.getBoundedEntityList().isEmpty()) {
                        StringBuilder builder = new StringBuilder();

                        for (String entity : action.getBoundedEntityList()) {
                            builder.append(entity);
                            builder.append(",");
                        }
                        String entitySet = builder.substring(0, builder.length() - 1);

                        crmActionActvity.setDynamicscrmRestEntitySetName(entitySet);
                    }
                    else {
                        crmActionActvity.setDynamicscrmRestEntitySetName("");
                    }

                    /**
                     * Set the refresh schema flag in the EMF model
                     */
                    crmActionActvity.setRefreshSchema(false);

                }
            });
            return;
        }

        // Both trees are built from the service metadata outside the commands. On failure,
        // getOutputResponseMap yields an empty map, so putAll adds nothing, while
        // getInputRequestMap yields null, which is handled in the next command.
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
        final Map<String, ActionNode> inputMap = getInputRequestMap(action, selectedEntityName);
        TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(crmActionActvity);
        domain.getCommandStack().execute(new RecordingCommand(domain) {

            @Override
            protected void doExecute() {

                crmActionActvity.setRefreshSchema(true);
                crmActionActvity.setIsBound(action.isBound());
                crmActionActvity.setName(action.getName());
                if (selectedEntityName != null && !selectedEntityName.isEmpty()) {
                    crmActionActvity.setDynamicscrmRestEntityOption(selectedEntityName);
                }
                // For a bound action, the entity-set name is replaced by the single chosen entity
                // only when clearIO is set and an entity is chosen; otherwise the value from an
                // earlier save is kept.
                if (action.isBound() && clearIO && !selectedEntityName.isEmpty()) {
                    /**
                     * Add the bounded entity to the EMF model
                     */
                    crmActionActvity.setDynamicscrmRestEntitySetName(selectedEntityName);
                }
                // For an unbound action, both entity fields are blanked whatever was chosen.
                if (!action.isBound()) {
                    crmActionActvity.setDynamicscrmRestEntityOption("");
                    crmActionActvity.setDynamicscrmRestEntitySetName("");
                }

                /**
                 * Add the count of input parameters of the action in the EMF model
                 */
                if (inputMap == null) {
                    // Reached when getInputRequestMap failed; the flag is lowered before leaving,
                    // and the input map stays empty from the first command.
                    crmActionActvity.setRefreshSchema(false);
                    return;
                }
                // The first entry, which is the only one getInputRequestMap produces, has a root
                // whose children are the parameter nodes, and their number is stored as the count;
                // an action without parameters stores 0.
                Iterator<Map.Entry<String, ActionNode>> iter = inputMap.entrySet().iterator();
                if (iter.hasNext()) {
                    ActionNode childNode = iter.next().getValue();
                    if (childNode.getChildren() == null) {
                        crmActionActvity.setInputParametersCount(0);
                    }
                    else {
                        crmActionActvity.setInputParametersCount(childNode.getChildren().size());
                    }
                    
                }

                crmActionActvity.getActionInputRequestMap().putAll(inputMap);

                /**
                 * Set the refresh schema flag in the EMF model
                 */
                crmActionActvity.setRefreshSchema(false);

            }
        });

    }

    /**
     * Builds at most one entry: the return type's tree, keyed by the type's simple name. An action
     * without a return type yields an empty map, and so does any failure in the lookup or the tree
     * building, because the exception is swallowed.
     */
    public Map<String, ActionNode> getOutputResponseMap(com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action action,
            String entityName) {
        Map<String, ActionNode> returnNodeMap = new LinkedHashMap<String, ActionNode>();

        try {
            CsdlAction actionObj = OlingoODataClientAPIUtility.getActionByNameWithEntity(action.getName(), entityName);
            CsdlReturnType returnType = actionObj.getReturnType();

            if (returnType != null) {
                String type = returnType.getType();
                String name = returnType.getTypeFQN().getName();
                // A return type naming crmbaseentity is keyed by the action name instead; for
                // example, MyAction gives MyActionResponse.
                if (type != null && type.contains("crmbaseentity")) {
                    name = action.getName() + "Response";
                }
                boolean collection = returnType.isCollection();
                // With a null root, createActionNode returns the new structured node. For enum and
                // other non-structured types it returns null when createActionNodeInstance returns
                // normally, so the map can hold a null value, which saveCrmBaseParamsToEMFModel
                // checks for.
                ActionNode outputRoot = createActionNode(null, name, type, collection, "output");
                returnNodeMap.put(name, outputRoot);
            }
        }
        catch (Exception e) {
        }

        return returnNodeMap;
    }

    /**
     * Returns a single-entry map keyed by the action name. Its root node, typed Action, gets one
     * subtree per parameter in declaration order. On any exception, the stack trace is printed and
     * null is returned, which saveActionToEMF treats as no input.
     */
    public Map<String, ActionNode> getInputRequestMap(com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action action,
            String entityName) {
        try {

            CsdlAction selectedAction = OlingoODataClientAPIUtility.getActionByNameWithEntity(action.getName(), entityName);
            Map<String, ActionNode> inputParams = new LinkedHashMap<String, ActionNode>();
            ActionNode inputRoot = new ActionNodeImpl();
            inputRoot.setName(selectedAction.getName());
            inputRoot.setType("Action");
            inputRoot.setCollection(false);
            inputRoot.setParent(null);
            List<CsdlParameter> parameterList = selectedAction.getParameters();
            // An action without parameters still stores its root with no children, so the
            // parameter count saved later is 0; adding the empty list changes nothing.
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
                // In a bound action, the first parameter is the OData binding parameter. It is
                // passed with the $simple suffix, so both the getType classification and any type
                // stored on the node see the suffixed name.
                if (selectedAction.isBound() && index == 0) {
                    createActionNode(inputRoot, name, type + "$simple", collection, "input");
                }
                else {
                    createActionNode(inputRoot, name, type, collection, "input");
                }
            }

            inputParams.put(selectedAction.getName(), inputRoot);
            return inputParams;
        }
        catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the node for one parameter or return value. getType classifies the type name as
     * EntityType, ComplexType, EnumType or something else. Entity and complex types get a node
     * whose properties are expanded by NArryTree.generateCSDLPropTree, while the other types
     * become leaves through NArryTree.createActionNodeInstance. It returns root when one is given;
     * otherwise it returns the new structured node, or null for leaf types.
     */
    private ActionNode createActionNode(ActionNode root, String name, String type, boolean collection, String ioType) throws Exception {

        ActionNode paraNode = null;
        List<CsdlProperty> props = null;
        List<CsdlNavigationProperty> navProps = null;
        if (OlingoODataClientAPIUtility.getType(type).equals("EntityType")) {
            // Strips the namespace so that the bare name can be looked up as an entity: Edm.
            // removes four characters and mscrm. removes six, so mscrm.account becomes account.
            if (type.contains("Edm.")) {
                type = type.substring(4);
            }
            else if (type.contains("mscrm.")) {
                type = type.substring(6);
            }
            paraNode = new ActionNodeImpl();
            paraNode.setName(name);
            paraNode.setType(type + "$entitytype");
            paraNode.setCollection(collection);
            paraNode.setParent(root);
            // The node is attached to the parent at once, so an entity that has no properties
            // still appears as an empty child.
            if (root != null && paraNode != null) {
                
                root.getChildren().add(paraNode);
            }

            CsdlEntityType entityObj = OlingoODataClientAPIUtility.getEntityByTypeName(type);
            props = OlingoODataClientAPIUtility.getAllProperties(entityObj);
            // For input, read-only properties and properties named like _parentid_value are
            // removed through the iterator, which edits the list returned by getAllProperties.
            if(ioType.equals("input") && !props.isEmpty())
            {
                Iterator<CsdlProperty> propsIterator = props.iterator();
                while(propsIterator.hasNext())
                {
                    final CsdlProperty property = propsIterator.next();
                    final boolean isCsdlPropReadOnly = validatePropReadAnnotation(property, null);
                    
                    if(isCsdlPropReadOnly)
                    {
                        propsIterator.remove();
                    }
                    // Written as the opposite branch so that remove is called at most once per
                    // element; a second remove on the same element would throw
                    // IllegalStateException.
                    if(!isCsdlPropReadOnly)
                    {
                        final String nameValue = property.getName().trim();
                        if (nameValue.startsWith("_") && nameValue.endsWith("_value")) {
                            propsIterator.remove();
                        }
                    }
                }
                
            }
            navProps = OlingoODataClientAPIUtility.getAllNavigationProperties(entityObj);
            // Navigation properties are filtered only by the read-only annotation, not by name.
            if(ioType.equals("input") && !navProps.isEmpty())
            {
                Iterator<CsdlNavigationProperty> navPropsIterator = navProps.iterator();
                while(navPropsIterator.hasNext())
                {
                    final CsdlNavigationProperty navPropty = navPropsIterator.next();
                    final boolean isCsdlNavPropReadOnly = validatePropReadAnnotation(null, navPropty);
                    
                    if(isCsdlNavPropReadOnly)
                    {
                        navPropsIterator.remove();
                    }
                    
                }
                
            }
            // Expands the remaining scalar properties first and the navigation properties second,
            // with the boolean marking the second kind; the returned node replaces paraNode and is
            // added to root's children.
            if ((props != null && !props.isEmpty()) || (navProps != null && !navProps.isEmpty()))  {
                paraNode = NArryTree.generateCSDLPropTree(paraNode, (List) props, false);
                paraNode = NArryTree.generateCSDLPropTree(paraNode, (List) navProps, true);
                if (root != null && paraNode != null) {
                    root.getChildren().add(paraNode);
                }
            }
        }
        else if (OlingoODataClientAPIUtility.getType(type).equals("ComplexType")) {
            // A complex-type node is named after the parameter, and its type is the parameter name
            // plus $complextype, not the CSDL type name.
            paraNode = new ActionNodeImpl();
            paraNode.setName(name);
            paraNode.setType(name + "$complextype");
            paraNode.setCollection(collection);
            paraNode.setParent(root);
            if (root != null && paraNode != null) {
                root.getChildren().add(paraNode);
            }

            CsdlComplexType complexObj = OlingoODataClientAPIUtility.getComplexTypeByName(type);
            props = OlingoODataClientAPIUtility.getAllProperties(complexObj);
            // For input, only _x_value names are removed here; read-only annotations are not
            // checked, and navigation properties are not filtered for complex types.
            if(ioType.equals("input") && !props.isEmpty())
            {
                Iterator<CsdlProperty> propsIterator = props.iterator();
                while(propsIterator.hasNext())
                {
                    final CsdlProperty property = propsIterator.next();
                    final String nameValue = property.getName();
                    if (nameValue.startsWith("_") && nameValue.endsWith("_value")) {
                        propsIterator.remove();
                    }
                }
                
            }
            navProps = OlingoODataClientAPIUtility.getAllNavigationProperties(complexObj);
            if ((props != null && !props.isEmpty()) || (navProps != null && !navProps.isEmpty()))  {
                paraNode = NArryTree.generateCSDLPropTree(paraNode, (List) props, false);
                paraNode = NArryTree.generateCSDLPropTree(paraNode, (List) navProps, true);
                if (root != null && paraNode != null) {
                    root.getChildren().add(paraNode);
                }
            }
        }

        else if (OlingoODataClientAPIUtility.getType(type).equals("EnumType") ) {
            // Enum values are exposed as plain String leaves.
            NArryTree.createActionNodeInstance(root, name, "String", collection);
        }
        else {
            // Primitive and other types become leaves that keep the given type string, including
            // any $simple suffix.
            NArryTree.createActionNodeInstance(root, name, type, collection);
        }
        // With a root, the caller gets the parent back so that siblings can be added in turn;
        // without one, it gets the structured node, which is null for enum and primitive types.
        if (root != null) {

            return root;

        }
        else {
            return paraNode;
        }
    }
    /**
     * Only the first permissions annotation with a constant value is evaluated.
     * 
     * @param property
     * @param navProperty
     * @return isPropReadOnly
     */
    private boolean validatePropReadAnnotation(CsdlProperty property,CsdlNavigationProperty navProperty)
    {
        // Uses the property's annotations when a property is given and the navigation property's
        // otherwise; with both null, or with no annotations, the result is false.
        List<CsdlAnnotation> csdlAnnotationsList = null;
        
        if(property != null)
        {
            csdlAnnotationsList = property.getAnnotations();
        }
        else if(navProperty != null)
        {
            csdlAnnotationsList = navProperty.getAnnotations();
        }
        boolean isPropReadOnly = false;
        if(csdlAnnotationsList != null && !csdlAnnotationsList.isEmpty())
        {
            for(CsdlAnnotation csdlAnno : csdlAnnotationsList)
            {
                // Terms are compared case-insensitively, and a Permissions annotation whose
                // expression is missing or not a constant is skipped while the search continues.
                if(csdlAnno.getTerm() != null && csdlAnno.getTerm().equalsIgnoreCase("Org.OData.Core.V1.Permissions"))
                {
                    if(csdlAnno.getExpression() != null && csdlAnno.getExpression().asConstant() != null)
                    {
                        final String permissionValue = csdlAnno.getExpression().asConstant().getValue();
                        // Only the exact Read permission marks the property as read-only; a
                        // constant of PermissionType/ReadWrite, for example, returns false.
                        if(permissionValue != null && permissionValue.equalsIgnoreCase("Org.OData.Core.V1.PermissionType/Read"))
                        {
                            isPropReadOnly = true;
                        }
                        break;
                    }
                }
            }
        }
        return isPropReadOnly;
    }

    /**
     * @param ioType
     * @param crmBaseEntityUIBuilder
     * 
     */

    public void saveCrmBaseParamsToEMFModel(final String ioType, CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder) {
        // Reworks the stored input or output tree in one command to match the base-entity choices
        // in the builder: parameters listed in its modified map are stripped from the existing
        // tree and rebuilt from their chosen entity types. Exceptions that reach this method only
        // print a stack trace.
        try {
            final ActionEntity actionEmfObj = (ActionEntity) this.transactionalDomain.getInput();
            TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(actionEmfObj);
            domain.getCommandStack().execute(new RecordingCommand(domain) {

                @Override
                protected void doExecute() {
                    actionEmfObj.setRefreshSchema(true);
                    Map<String, ActionNode> modifiedIOParamsMap = new LinkedHashMap<String, ActionNode>();
                    ActionNode ioRootActionNode = null;
                    String actionString = null;
                    EMap<String, ActionNode> emfActionIORequestMap = null;
                    // Any ioType other than input works on the output map.
                    if (ioType.equals("input")) {
                        emfActionIORequestMap = actionEmfObj.getActionInputRequestMap();
                    }
                    else {
                        emfActionIORequestMap = actionEmfObj.getActionOutputResponseMap();
                    }
                    // Only the first entry is used as the root, and its key becomes the key that
                    // the rebuilt tree is stored under; a null root ends the command without
                    // rebuilding anything.
                    if (!emfActionIORequestMap.isEmpty()) {
                        Iterator<Map.Entry<String, ActionNode>> iter = emfActionIORequestMap.iterator();
                        if (iter.hasNext()) {
                            Map.Entry<String, ActionNode> ioNodeEntry = iter.next();
                            actionString = ioNodeEntry.getKey();
                            if (ioNodeEntry.getValue() == null) {
                                return;
                            }
                            ioRootActionNode = ioNodeEntry.getValue();
                        }
                    }
                    // A lone, single-valued output root of a base-entity type is removed outright
                    // and forgotten. The loop below then stores the rebuilt node itself under the
                    // same key or, for a record without entity types, under the parameter name.
                    if ((emfActionIORequestMap.size() == 1) && (ioRootActionNode != null) && (ioRootActionNode.getType().contains("crmbaseentity")) && (ioType.equals("output")) && !ioRootActionNode.isCollection()) {    
                    
                        emfActionIORequestMap.removeKey(actionString);
                        ioRootActionNode = null;
                    }
                    // For ordinary roots, each base-entity child is matched to its builder key
                    // ioType$name, such as input$Target; for input collections, the part after the
                    // last hyphen is cut first, so input$Target-account gives input$Target.
                    if (ioRootActionNode != null && ioRootActionNode.getChildren() != null && !ioRootActionNode.getType().contains("crmbaseentity")) {
                        Iterator<ActionNode> rootNodeIter = ioRootActionNode.getChildren().iterator();
                        while(rootNodeIter.hasNext()) {
                            
                            ActionNode childActionNode = rootNodeIter.next();
                            String nodeName = childActionNode.getName();
                            if (childActionNode.getType().contains("crmbaseentity")) {
                                String paramName = ioType + "$" + nodeName;
                                if (ioType.equals("input") && childActionNode.isCollection() && paramName.contains("-")) {
                                    paramName = paramName.substring(0, paramName.lastIndexOf("-"));
                                }
                                // Only parameters present in both builder maps are touched: a
                                // single-valued child is removed so that it can be rebuilt, while
                                // a collection child keeps only the entity subtrees still listed
                                // in the record's entity types.
                                if (crmBaseEntityUIBuilder.getCrmBaseEntityNodeParamsMap().containsKey(paramName) && crmBaseEntityUIBuilder.getModifiedParamsEntityListMap().containsKey(paramName)) {

                                    if (!childActionNode.isCollection()) {
                                        rootNodeIter.remove();
                                        continue;
                                    }
                                    if (childActionNode.getChildren() != null && !childActionNode.getChildren().isEmpty()) {
                                        Iterator<ActionNode> childNodeIterator = childActionNode.getChildren().iterator();
                                        while (childNodeIterator.hasNext()) {
                                            ActionNode entityNode = childNodeIterator.next();
                                            List<String> entityNames = crmBaseEntityUIBuilder.getCrmBaseEntityNodeParamsMap().get(paramName).getEntityTypes();
                                            if (!entityNames.contains(entityNode.getName())) {
                                                childNodeIterator.remove();
                                            }
                                        }

                                    }

                                }

                            }

                        }

                    }
                    // A base-entity output collection root whose parameter was modified loses all
                    // its children before rebuilding; Iterator.remove is used because the list is
                    // being walked.
                    if ((ioRootActionNode != null) && (ioRootActionNode.getChildren() != null) && (ioRootActionNode.getType().contains("crmbaseentity")) && (ioType.equals("output")) && (ioRootActionNode.isCollection()) && crmBaseEntityUIBuilder.getModifiedParamsEntityListMap().containsKey(ioType + "$" + ioRootActionNode.getName())) {
                        
                        Iterator<ActionNode> rootNodeIter = ioRootActionNode.getChildren().iterator();
                        
                        while(rootNodeIter.hasNext()) {
                            
                            rootNodeIter.next();
                            rootNodeIter.remove();
                        }
                    }
                    // Builds replacement nodes only for modified parameters, and only for records
                    // whose IO type matches ioType, ignoring case.
                    for (Map.Entry<String, CRMBaseEntityTableRecord> entryNode : crmBaseEntityUIBuilder.getCrmBaseEntityNodeParamsMap().entrySet()) {
                        if (!crmBaseEntityUIBuilder.getModifiedParamsEntityListMap().containsKey(entryNode.getKey())) {
                            continue;
                        }
                        String paramKey = entryNode.getKey();

                        CRMBaseEntityTableRecord crmBaseEntityTableRecord = entryNode.getValue();

                        if ((crmBaseEntityTableRecord != null) && (!crmBaseEntityTableRecord.getEntityTypes().isEmpty()) && ((crmBaseEntityTableRecord).getParameterIOType().equalsIgnoreCase(ioType))) {
                            // modifyNewIOActionRootNode returns the same map it was given after
                            // filling it, so results accumulate across records.
                            modifiedIOParamsMap = modifyNewIOActionRootNode(modifiedIOParamsMap, ioRootActionNode, actionString, paramKey, crmBaseEntityTableRecord);
                        }
                        else if ((crmBaseEntityTableRecord != null) && (crmBaseEntityTableRecord.getEntityTypes().isEmpty()) && ((crmBaseEntityTableRecord).getParameterIOType().equalsIgnoreCase(ioType))) {
                            // A record with no entity types gets a placeholder typed
                            // $crmbaseentity$entitytype and named after the key without its
                            // prefix; for example, output$Result gives Result.
                            ActionNode paraNode = new ActionNodeImpl();
                            String paramName = "";
                            if (crmBaseEntityTableRecord.getParameterIOType().equalsIgnoreCase("input")) {
                                paramName = paramKey.substring("input$".length());

                            }
                            else {
                                paramName = paramKey.substring("output$".length());
                            }
                            paraNode.setName(paramName);
                            paraNode.setType("$crmbaseentity" + "$entitytype");
                            paraNode.setCollection(crmBaseEntityTableRecord.isCollection());
                            
                            // An output collection root does not take the placeholder as a child;
                            // without a root, the placeholder becomes the map value under its own
                            // name.
                            if (ioRootActionNode != null) {
                                
                                if ((ioRootActionNode.isCollection()) && (ioType.equals("output"))) {
                                } else {
                                
                                    ioRootActionNode.getChildren().add(paraNode);
                                }
                            }
                            else {
                                actionString = paramName;
                            }

                            paraNode.setParent(ioRootActionNode);
                            if (ioRootActionNode != null) {
                                modifiedIOParamsMap.put(actionString, ioRootActionNode);
                            }
                            else {
                                modifiedIOParamsMap.put(actionString, paraNode);

                            }                            
                        }

                    }

                    // The model map is updated, and the refresh flag lowered, only when something
                    // was rebuilt; putAll replaces the value already stored under the same key.
                    if (!modifiedIOParamsMap.isEmpty()) {
                        if (ioType.equals("input")) {
                            actionEmfObj.getActionInputRequestMap().putAll(modifiedIOParamsMap);
                        }
                        else {
                            actionEmfObj.getActionOutputResponseMap().putAll(modifiedIOParamsMap);
                        }
                        actionEmfObj.setRefreshSchema(false);

                    }

                }
            });

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one wrapper node named after the full key, typed crmbaseentity, and fills it through
     * createActionNode from the first entity type only, always with input filtering. The prefix is
     * cut without its $, so input$Target leaves $Target as the child name. An empty entity-type
     * list throws IndexOutOfBoundsException before the try block, and the root is put into the map
     * even when null.
     */
    protected Map<String, ActionNode> modifyIOActionRootNode(Map<String, ActionNode> inputParams, ActionNode inputRootActionNode, String actionString,
            String paramKey, CrmBaseEntityNode baseNode) {
        String paramName = null;
        if (baseNode.getParamiotype().equalsIgnoreCase("input")){
            paramName = paramKey.substring("input".length());
        }

        else {

            paramName = paramKey.substring("output".length());
        }

        String type = baseNode.getEntitytypes().get(0);
        boolean collection = baseNode.isCollection();
        try {
            ActionNode crmBaseEntityParamNode = new ActionNodeImpl();
            crmBaseEntityParamNode.setName(paramKey);
            crmBaseEntityParamNode.setType("crmbaseentity");
            crmBaseEntityParamNode.setCollection(collection);
            createActionNode(crmBaseEntityParamNode, paramName, type, collection, "input");
            if (inputRootActionNode != null && crmBaseEntityParamNode != null) {
                inputRootActionNode.getChildren().add(crmBaseEntityParamNode);
            }
            crmBaseEntityParamNode.setParent(inputRootActionNode);
            inputParams.put(actionString, inputRootActionNode);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return inputParams;

    }

    /**
     * Copies every builder record into a new CrmBaseEntityNode, keeping its collection flag, IO
     * type and entity types, and replaces the model's base-entity map in one command, with the
     * builder's keys in the builder map's iteration order.
     */
    public void saveCrmBaseEntityIOParamsMap(CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilder) {
        final Map<String, CRMBaseEntityTableRecord> paramsUIMap = crmBaseEntityUIBuilder.getCrmBaseEntityNodeParamsMap();
        crmBaseEntityUIBuilder.getModifiedParamsEntityListMap();
        final ActionEntity actionEmfObj = (ActionEntity) this.getTransactionalDomain().getInput();

        TransactionalEditingDomain transactionDomainObj = TransactionUtil.getEditingDomain(actionEmfObj);
        transactionDomainObj.getCommandStack().execute(new RecordingCommand(transactionDomainObj) {

            @Override
            protected void doExecute() {
                actionEmfObj.setRefreshSchema(true);
                // Cleared before the size check, so a null or empty builder map leaves the model
                // with no base-entity parameters.
                actionEmfObj.getCrmBaseEntityIOParamsMap().clear();
                Map<String, CrmBaseEntityNode> crmBaseEntityParamsMap = new LinkedHashMap<String, CrmBaseEntityNode>();
                if (actionEmfObj != null && paramsUIMap != null && paramsUIMap.size() > 0) {
                    for (Map.Entry<String, CRMBaseEntityTableRecord> entry : paramsUIMap.entrySet()) {
                        CrmBaseEntityNode baseNode = new CrmBaseEntityNodeImpl();
                        baseNode.setCollection(entry.getValue().isCollection());
                        baseNode.setParamiotype(entry.getValue().getParameterIOType());
                        baseNode.getEntitytypes().addAll(entry.getValue().getEntityTypes());
                        crmBaseEntityParamsMap.put(entry.getKey(), baseNode);

                    }
                    actionEmfObj.getCrmBaseEntityIOParamsMap().putAll(crmBaseEntityParamsMap);
                }
                actionEmfObj.setRefreshSchema(false);
            }
        });
    }

    /**
     * Adds one subtree per entity type of the record to the root, or, without a root, makes the
     * subtree itself the map value; it returns the same map it was given. Each entity type is
     * handled in its own try, so a failing lookup prints a stack trace and the remaining types
     * still run.
     */
    protected Map<String, ActionNode> modifyNewIOActionRootNode(Map<String, ActionNode> ioActionParamsEMFMap, ActionNode ioRootActionNode, String actionString,
            String paramKey, CRMBaseEntityTableRecord crmBaseEntityTableRecord) {
        String paramName = null;
        List<CsdlProperty> props = null;
        List<CsdlNavigationProperty> navProps = null;
        // Strips the input$ or output$ prefix, so input$Target gives Target; the test ignores
        // case, but the cut always uses the fixed prefix length.
        if (crmBaseEntityTableRecord.getParameterIOType().equalsIgnoreCase("input")){
            paramName = paramKey.substring("input$".length());
        }

        else {

            paramName = paramKey.substring("output$".length());
        }
        for (String csdlEntityTypeName : crmBaseEntityTableRecord.getEntityTypes()) {
            boolean collection = crmBaseEntityTableRecord.isCollection();
            String ioType = crmBaseEntityTableRecord.getParameterIOType().toLowerCase();
            try {
                ActionNode paramChildNode = null;
                // For input collections, the existing child for this parameter is found by name,
                // and an entity type that already has a subtree under it is skipped, so saving the
                // same selection twice does not duplicate entities.
                if (ioRootActionNode != null && ioRootActionNode.getChildren() != null && !ioRootActionNode.getChildren().isEmpty() && ioType.equalsIgnoreCase("INPUT") && (crmBaseEntityTableRecord.isCollection())) {
                    int size = ioRootActionNode.getChildren().size();
                    for (int index = 0; index < size; index++) {

                        ActionNode candidateNode = ioRootActionNode.getChildren().get(index);

                        if (paramKey.equals("input$" + candidateNode.getName())) {
                            paramChildNode = candidateNode;
                            break;

                        }

                    }
                    if (paramChildNode != null) {

                        int entityChildrenSize = paramChildNode.getChildren().size();
                        boolean isEntityCreated = false;
                        for (int index = 0; index < entityChildrenSize; index++) {

                            ActionNode entityChildNode = paramChildNode.getChildren().get(index);

                            if (csdlEntityTypeName.equals(entityChildNode.getName())) {
                                isEntityCreated = true;
                                break;
                            }

                        }
                        if (isEntityCreated) {
                            continue;
                        }
                    }
                }

                ActionNode paraNode = new ActionNodeImpl();

                // Because && binds tighter than ||, output nodes and input collection nodes are
                // named after the entity type, such as account; the Target-account form is reached
                // only when the lower-cased IO type is neither input nor output and the record is
                // a collection, and other cases use the bare parameter name.
                if (ioType.equals("output") || (ioType.equals("input")) && collection) {

                    paraNode.setName(csdlEntityTypeName);

                }
                else if (collection) {

                    paraNode.setName(paramName + "-" + csdlEntityTypeName);

                }
                else {
                    paraNode.setName(paramName);
                }
                // The type marks the entity name with both suffixes, so account becomes
                // account$crmbaseentity$entitytype.
                paraNode.setType(csdlEntityTypeName + "$crmbaseentity" + "$entitytype");

                paraNode.setCollection(collection);
                CsdlEntityType entityObj = OlingoODataClientAPIUtility.getEntityByTypeName(csdlEntityTypeName);
                props = OlingoODataClientAPIUtility.getAllProperties(entityObj);
                // Applies the same filtering as createActionNode does for entity inputs: read-only
                // and _x_value properties are dropped, as are read-only navigation properties.
                if (ioType.equals("input") && !props.isEmpty()) {
                    Iterator<CsdlProperty> propsIterator = props.iterator();
                    while (propsIterator.hasNext()) {
                        final CsdlProperty property = propsIterator.next();
                        final boolean isCsdlPropReadOnly = validatePropReadAnnotation(property, null);

                        if (isCsdlPropReadOnly) {
                            propsIterator.remove();
                        }
                        if (!isCsdlPropReadOnly) {
                            final String nameValue = property.getName().trim();
                            if (nameValue.startsWith("_") && nameValue.endsWith("_value")) {
                                propsIterator.remove();
                            }
                        }
                    }

                }
                navProps = OlingoODataClientAPIUtility.getAllNavigationProperties(entityObj);
                if (ioType.equals("input") && !navProps.isEmpty()) {
                    Iterator<CsdlNavigationProperty> navPropsIterator = navProps.iterator();
                    while (navPropsIterator.hasNext()) {
                        final CsdlNavigationProperty navPropty = navPropsIterator.next();
                        final boolean isCsdlNavPropReadOnly = validatePropReadAnnotation(null, navPropty);

                        if (isCsdlNavPropReadOnly) {
                            navPropsIterator.remove();
                        }

                    }

                }
                // Only an entity with remaining properties is attached to the root; one without
                // them leaves the root unchanged, but it is still stored below when there is no
                // root.
                if ((props != null && !props.isEmpty()) || (navProps != null && !navProps.isEmpty()))  {
                    paraNode = NArryTree.generateCSDLPropTree(paraNode, (List) props, false);
                    paraNode = NArryTree.generateCSDLPropTree(paraNode, (List) navProps, true);

                    // For input collections, the subtree goes under the existing parameter child,
                    // which is added to the root's children again and re-parented; without such a
                    // child, the subtree goes straight under the root.
                    if (ioRootActionNode != null && ioRootActionNode.getChildren() != null && !ioRootActionNode.getChildren().isEmpty() && ioType.equalsIgnoreCase("INPUT") && (crmBaseEntityTableRecord.isCollection())) {
                        if (paramChildNode != null && paraNode != null) {

                            ioRootActionNode.getChildren().add(paramChildNode);
                            paramChildNode.getChildren().add(paraNode);
                            paramChildNode.setParent(ioRootActionNode);
                        }
                        else if (paraNode != null) {
                            ioRootActionNode.getChildren().add(paraNode);
                            paraNode.setParent(ioRootActionNode);
                        }
                    }
                    else {
                        if (ioRootActionNode != null && paraNode != null) {
                            ioRootActionNode.getChildren().add(paraNode);
                            paraNode.setParent(ioRootActionNode);
                        }
                        paraNode.setParent(ioRootActionNode);

                    }
                }
                // Without a root, each entity type overwrites the same key, so with entity types
                // account and contact the map ends up holding only the contact node.
                if (ioRootActionNode == null) {
                    ioActionParamsEMFMap.put(actionString, paraNode);
                }
                else {
                    ioActionParamsEMFMap.put(actionString, ioRootActionNode);

                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ioActionParamsEMFMap;

    }

}
