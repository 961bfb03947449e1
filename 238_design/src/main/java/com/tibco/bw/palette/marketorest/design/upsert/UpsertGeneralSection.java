/*
 * Builds the general-properties panel of the Upsert activity: a connection field, a timeout, an
 * object-type combo and an operations combo. doCreateControl creates the widgets first.
 * initBindings then binds both combos to the Upsert model, registers this section as a selection
 * listener and sets up the operations combo for the stored object type. Each later object
 * selection reruns doWhenObjectsTypeChanged, which swaps the operation choices or hides them. When
 * a selected Variable has a from-spec, the first such name and literal are saved once, through an
 * undoable command, as the model's old property field.
 */
package com.tibco.bw.palette.marketorest.design.upsert;

import com.tibco.bw.core.design.resource.util.BWProjectHelper;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.marketorest.design.UpsertActivityConstants;
import com.tibco.bw.palette.marketorest.design.activity.AbstractPluginGeneralSection;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.PropertyField;
import com.tibco.bw.palette.marketorest.model.marketorest.Upsert;
import com.tibco.bw.palette.marketorest.model.utils.Messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class UpsertGeneralSection extends AbstractPluginGeneralSection implements ISelectionChangedListener {

    // field
    private CustomComboViewer objects;

    /**
     * Its choices depend on the selected object type, and it is hidden together with
     * operationLabel for Opportunity, Opportunity Role and Company.
     */
    private CustomComboViewer operations;

    private Label operationLabel;

    /**
     * The bracketed forms match the string form of a one-element selection passed from
     * selectionChanged (for example "[Leads]"). The plain forms in doWhenObjectsTypeChanged match
     * the raw model value passed from initBindings.
     */
    static final String LIST = "[List]";
    static final String LEAD = "[Leads]";
    static final String CAMPAIGN = "[Campaigns]";
    static final String CUSTOMOBJECTS = "[Custom Objects]";
    static final String OPPTORTUNITYOBJECTS = "[Opportunity]";
    static final String OPPTORTUNITYROLEOBJECTS = "[Opportunity Role]";
    static final String COMPANYOBJECTS = "[Company]";

    @Override
    protected Class<?> getModelClass() {
        return Upsert.class;
    }

    @Override
    protected void initBindings() {

        // common binding
        initBindingCommonField();

        // field binding

        UpdateValueStrategy strategy = new UpdateValueStrategy() {

            // Model elements are stored by their property name rather than as objects. Any other
            // value is written unchanged.
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                if (value instanceof EObject) {
                    value = ModelHelper.INSTANCE.getPropertyName((EObject) value);
                }
                return super.doSet(observableValue, value);
            }
        };
        // The objects combo uses the factory's property strategy, while the operations combo uses
        // the name-converting strategy above.
        getBindingManager().bindCustomViewer(objects, getInput(), MarketorestPackage.Literals.COMMON_FIELD__OBJECTS,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager().bind(operations.getControl(), MarketorestPackage.Literals.COMMON_FIELD__OPERATIONS,
                getInput(), strategy, null);

        // The listeners are added once both combos exist and are bound. The stored object type is
        // then applied so the operations combo opens with the right list and the saved operation
        // selected.
        setChangedListener();
        doWhenObjectsTypeChanged(((Upsert) getInput()).getObjects());
    }

    @Override
    protected Composite doCreateControl(Composite root) {
        rootComposite = root;

        // Two columns, so each create call below adds a label followed by its control, and their
        // order sets the row order.
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

        createMarketoConnectionField(parent);

        createTimeoutField(parent);

        createObjectsField(parent);

        createOperationsField(parent);

        return parent;
    }

    /**
     * Create Objects field
     */
    protected void createObjectsField(Composite parent) {
        BWFieldFactory.getInstance().createLabel(parent, Messages.UPSERT_OBJECTS, true);
        objects = BWFieldFactory.getInstance().createComboViewer(parent);
        objects.setContentProvider(new ArrayContentProvider());
        objects.setInput(UpsertActivityConstants.OBJECTFIELD_COMBOBOX_LIST_CHOICE);
    }

    /**
     * Create Operations field
     */
    protected void createOperationsField(Composite parent) {
        operationLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.UPSERT_OPERATIONS, true);
        operations = BWFieldFactory.getInstance().createComboViewer(parent);
        operations.setContentProvider(new ArrayContentProvider());
        // It starts with the Leads list, the same list the Leads branch of
        // doWhenObjectsTypeChanged loads.
        operations.setInput(UpsertActivityConstants.OPERATIONS_COMBOBOX_LIST_CHOICE1);
    }

    protected void setChangedListener() {
        objects.addSelectionChangedListener(this);
        operations.addSelectionChangedListener(this);
        // Selections in the connection viewer also reach selectionChanged, where a Variable
        // selection can set the old property field.
        connection.getViewer().addSelectionChangedListener(this);
    }

    /**
     * The branches are separate ifs, but the values are distinct, so at most one runs. The four
     * listed types make the operations combo visible, load their list and reselect the stored
     * operation. The other three types only hide it and leave the model's operation as it is. A
     * null or unknown value changes nothing.
     */
    protected void doWhenObjectsTypeChanged(String selectedValue) {
        if (LEAD.equals(selectedValue) || "Leads".equals(selectedValue)) {
            operations.getControl().setVisible(true);
            operationLabel.setVisible(true);
            operations.setInput(UpsertActivityConstants.OPERATIONS_COMBOBOX_LIST_CHOICE1);
            initDefaultValueOfOperation(operations, ((Upsert) getInput()).getOperations());
        }
        if (LIST.equals(selectedValue) || "List".equals(selectedValue)) {
            operations.getControl().setVisible(true);
            operationLabel.setVisible(true);
            operations.setInput(UpsertActivityConstants.OPERATIONS_COMBOBOX_LIST_CHOICE2);
            initDefaultValueOfOperation(operations, ((Upsert) getInput()).getOperations());
        }
        if (CAMPAIGN.equals(selectedValue) || "Campaigns".equals(selectedValue)) {
            operations.getControl().setVisible(true);
            operationLabel.setVisible(true);
            operations.setInput(UpsertActivityConstants.OPERATIONS_COMBOBOX_LIST_CHOICE3);
            initDefaultValueOfOperation(operations, ((Upsert) getInput()).getOperations());
        }
        if (CUSTOMOBJECTS.equals(selectedValue) || "Custom Objects".equals(selectedValue)) {
            operations.getControl().setVisible(true);
            operationLabel.setVisible(true);
            // Custom object names are not fixed constants. They come from a metadata file in the
            // project's schemas folder.
            operations.setInput(getCustomObjectList("customobjects.json"));
            initDefaultValueOfOperation(operations, ((Upsert) getInput()).getOperations());
        }
        if (OPPTORTUNITYOBJECTS.equals(selectedValue) || "Opportunity".equals(selectedValue)) {
            operations.getControl().setVisible(false);
            operationLabel.setVisible(false);
        }
        if (OPPTORTUNITYROLEOBJECTS.equals(selectedValue) || "Opportunity Role".equals(selectedValue)) {
            operations.getControl().setVisible(false);
            operationLabel.setVisible(false);
        }
        if (COMPANYOBJECTS.equals(selectedValue) || "Company".equals(selectedValue)) {
            operations.getControl().setVisible(false);
            operationLabel.setVisible(false);
        }
    }

    /**
     * Finds the project through the file backing the model's resource, reads the named file from
     * its schemas special folder and returns the top-level JSON field names in document order. For
     * example, {"car":{...},"boat":{...}} gives ["car","boat"], and nested names are not included.
     * On a parse or read error the trace is printed and the names gathered so far are returned,
     * possibly as an empty array.
     */
    public Object[] getCustomObjectList(String metaDataFileName) {
        Resource resource = getInput().eResource();
        IFile installedCustomObjectList = BWResourceUtil.getIFile(resource);
        IProject currentProject = installedCustomObjectList.getProject();
        IFolder schemasFolder = BWProjectHelper.INSTANCE.getSchemasSpecialFolder(currentProject);
        IFile ifile = schemasFolder.getFile(metaDataFileName);
        final String customObjectList = BWProjectHelper.INSTANCE.getIFileContents(ifile);
        ObjectMapper mapper = new ObjectMapper();
        List<String> fieldList = new ArrayList<String>();
        try {
            JsonNode rootnode = mapper.readTree(customObjectList);

            Iterator<String> fieldNodeIterator = rootnode.getFieldNames();
            while (fieldNodeIterator.hasNext()) {
                fieldList.add(fieldNodeIterator.next());
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fieldList.toArray();
    }

    /**
     * Selects the item equal to selectedValue. If no item matches, including when selectedValue is
     * null, it selects index 0. With items ["A","B"] and "C", index 0 is selected. The loop does
     * not stop at a match, so when items repeat, the last equal item ends up selected.
     */
    public void initDefaultValueOfOperation(CustomComboViewer operations, String selectedValue) {
        String[] items = operations.getControl().getItems();
        boolean flag = false;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(selectedValue)) {
                operations.getControl().select(i);
                flag = true;
            }
        }
        if (!flag) {
            operations.getControl().select(0);
        }
    }

    /**
     * Sets the operation only when the model has none, so an existing value is never overwritten.
     * The change runs as a RecordingCommand on the editing domain's command stack, which makes it
     * undoable.
     */
    public void updateModel(String value) {
        if (((Upsert) getInput()).getOperations() == null) {
            final String finalvalue = value;
            RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
                @Override
                protected void doExecute() {
                    ((Upsert) getInput()).setOperations(finalvalue);
                }
            };
            getEditingDomain().getCommandStack().execute(recordingCommand);
        }
    }

    @Override
    public void selectionChanged(SelectionChangedEvent event) {
        Upsert model = (Upsert) getInput();
        // The old property field is recorded only once. After it is set, later selections skip
        // this block and only the object-type handling below runs.
        if (model != null && model.getOldPropertyField() == null) {
            StructuredSelection selection = (StructuredSelection) event.getSelection();
            // String selections from the object and operation combos are not Variables, so they
            // skip this block.
            if (selection != null && selection.getFirstElement() instanceof Variable) {
                final Variable variable = (Variable) selection.getFirstElement();
                if (variable != null && variable.getFrom() != null) {
                    RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
                        @Override
                        protected void doExecute() {
                            PropertyField property = MarketorestFactory.eINSTANCE.createPropertyField();
                            property.setKey(variable.getName());
                            // The value is the literal of the variable's from-spec, and the key is
                            // the variable's name.
                            property.setValue(variable.getFrom().getLiteral());
                            ((Upsert) getInput()).setOldPropertyField(property);
                        }
                    };
                    getEditingDomain().getCommandStack().execute(recordingCommand);
                }
            }
        }
        // when objects type is changed
        Object source = event.getSource();
        // The selection's string form is used, for example "[Campaigns]", which is why the
        // bracketed constants exist.
        String selectedValue = event.getSelection().toString();
        // Only the objects combo reconfigures the operations combo. Events from the operations and
        // connection viewers stop at the property-field logic above.
        if (objects == source) {
            doWhenObjectsTypeChanged(selectedValue);
        }
    }

    /**
     * Resolves the process property whose name is stored as the model's Marketo connection.
     */
    public ProcessProperty getProcessProperty() {
        String processPropertyName = ((Upsert) getInput()).getMarketoConnection();
        return ModelHelper.INSTANCE.getProperty((Upsert) getInput(), processPropertyName);
    }

}
