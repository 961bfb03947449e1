/*
 * Builds the general properties of the Delete activity: the shared connection and timeout fields,
 * an "Options" combo for the object kind, and an "Objects" combo for custom object names that
 * starts hidden. After binding, the section listens to the objects, operations and connection
 * viewers. The first selection event carrying a Variable with a from-expression records that
 * variable's name and literal as the model's old property field, which DeleteFieldSelectorSection
 * later compares against. Selection changes on the objects combo show or hide the custom object
 * combo. Custom object names come from the top-level keys of customobjects.json in the project's
 * schemas folder.
 */
package com.tibco.bw.palette.marketorest.design.delete;

import com.tibco.bw.core.design.resource.util.BWProjectHelper;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.marketorest.design.DeleteActivityConstants;
import com.tibco.bw.palette.marketorest.design.activity.AbstractPluginGeneralSection;
import com.tibco.bw.palette.marketorest.model.marketorest.Delete;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.PropertyField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class DeleteGeneralSection extends AbstractPluginGeneralSection implements ISelectionChangedListener {

	private CustomComboViewer objects;
	private CustomComboViewer operations;

	private Label operationLabel;

	@Override
	protected Class<?> getModelClass() {
		return Delete.class;
	}

	@Override
	protected void initBindings() {
		// Binds the common fields from the base section before the two combos are bound.
		initBindingCommonField();
		getBindingManager().bindCustomViewer(objects, getInput(), MarketorestPackage.Literals.COMMON_FIELD__OBJECTS,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(operations.getControl(), MarketorestPackage.Literals.COMMON_FIELD__OPERATIONS, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		// Listeners are added only after every binding exists.
		setChangedListener();

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		createMarketoConnectionField(parent);
		createTimeoutField(parent);
		createObjectsField(parent);
		createOperationsField(parent);
		return parent;
	}

	protected void setChangedListener() {
		this.objects.addSelectionChangedListener(this);
		this.operations.addSelectionChangedListener(this);
		connection.getViewer().addSelectionChangedListener(this);
	}

	@Override
	protected void createObjectsField(final Composite parent) {
		// The "Options" label belongs to the objects combo, and the "Objects" label created below
		// belongs to the operations combo.
		BWFieldFactory.getInstance().createLabel(parent, "Options", true);
		objects = BWFieldFactory.getInstance().createComboViewer(parent);
		objects.setContentProvider(new ArrayContentProvider());
		objects.setInput(DeleteActivityConstants.OBJECTFIELD_COMBOBOX_LIST_CHOICE);
	}

	@Override
	protected void createOperationsField(Composite parent) {
		operationLabel = BWFieldFactory.getInstance().createLabel(parent, "Objects", true);
		operations = BWFieldFactory.getInstance().createComboViewer(parent);
		operations.setContentProvider(new ArrayContentProvider());
		// Hidden until the object kind is Custom Objects.
		operations.getControl().setVisible(false);
		operationLabel.setVisible(false);
	}

	@Override
	protected void doWhenObjectsTypeChanged(final String selectedValue) {
		// Each kind is matched both as a plain name and in brackets, because selectionChanged
		// passes the selection's string form.
		if ("[Leads]".equals(selectedValue) || "Leads".equals(selectedValue)) {
			operations.getControl().setVisible(false);
			operationLabel.setVisible(false);
			// Leads keeps the combo hidden but still selects the stored operation, or index 0 when
			// there is no match.
			initDefaultValueOfOperation(operations, ((Delete) getInput()).getOperations());
		}
		if ("[Custom Objects]".equals(selectedValue) || "Custom Objects".equals(selectedValue)) {
			operations.getControl().setVisible(true);
			operationLabel.setVisible(true);
			// The combo's input is rebuilt from customobjects.json each time Custom Objects is
			// chosen.
			operations.setInput(getCustomObjectList());
			initDefaultValueOfOperation(operations, ((Delete) getInput()).getOperations());
		}
		if ("[Opportunity]".equals(selectedValue) || "Opportunity".equals(selectedValue)) {
			operations.getControl().setVisible(false);
			operationLabel.setVisible(false);
		}
		if ("[Opportunity Role]".equals(selectedValue) || "Opportunity Role".equals(selectedValue)) {
			operations.getControl().setVisible(false);
			operationLabel.setVisible(false);
		}
		if ("[Company]".equals(selectedValue) || "Company".equals(selectedValue)) {
			operations.getControl().setVisible(false);
			operationLabel.setVisible(false);
		}
	}

	public Object[] getCustomObjectList() {
		// Resolves the file inside the schemas special folder of the project that owns the input's
		// resource.
		final IProject currentProject = BWResourceUtil.getIFile(getInput().eResource()).getProject();
		IFolder schemasFolder = BWProjectHelper.INSTANCE.getSchemasSpecialFolder(currentProject);
		IFile ifile = schemasFolder.getFile("customobjects.json");
		String customObjectList = BWProjectHelper.INSTANCE.getIFileContents(ifile);
		ObjectMapper mapper = new ObjectMapper();
		List<String> fieldList = new ArrayList<String>();
		try {
			JsonNode rootnode = mapper.readTree(customObjectList);
			// Only top-level key names are used. For example, {"A":{…},"B":{…}} yields the choices
			// A and B.
			Iterator<String> fieldNodeIterator = rootnode.getFieldNames();
			while (fieldNodeIterator.hasNext()) {
				fieldList.add(fieldNodeIterator.next());
			}
		} catch (JsonProcessingException e) {
			// On a read or parse failure the stack trace is printed, and the names collected so
			// far, possibly none, are still returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fieldList.toArray();
	}

	public void initDefaultValueOfOperation(final CustomComboViewer operations, String selectedValue) {
		String[] items = operations.getControl().getItems();
		boolean flag = false;
		// Every matching item is selected in turn, so with duplicates the last match stays
		// selected. A null selectedValue never matches and falls through to index 0.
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

	public void updateModel(final String value) {

		// Writes the value only while operations is still unset, so a chosen operation is never
		// overwritten.
		if (((Delete) getInput()).getOperations() == null) {
			RecordingCommand recordingCommand = new RecordingCommand(DeleteGeneralSection.this.getEditingDomain()) {
				@Override
				protected void doExecute() {
					((Delete) getInput()).setOperations(value);
				}
			};

			// Execute the command in domain
			DeleteGeneralSection.this.getEditingDomain().getCommandStack().execute(recordingCommand);
		}
	}

	@Override
	public void selectionChanged(final SelectionChangedEvent event) {

		final Delete model = (Delete) getInput();

		// record the initially selected connection property
		if (model != null && model.getOldPropertyField() == null) {
			StructuredSelection selection = (StructuredSelection) event.getSelection();
			if (selection != null && selection.getFirstElement() instanceof Variable) {
				final Variable variable = (Variable) selection.getFirstElement();
				if (variable != null && variable.getFrom() != null) {
					RecordingCommand recordingCommand = new RecordingCommand(DeleteGeneralSection.this.getEditingDomain()) {
						@Override
						protected void doExecute() {

							PropertyField newPropertyField = MarketorestFactory.eINSTANCE.createPropertyField();
							newPropertyField.setKey(variable.getName());
							// The from-expression's literal is stored as the value that the field
							// selector later compares with the property's default value.
							newPropertyField.setValue(variable.getFrom().getLiteral());
							((Delete) getInput()).setOldPropertyField(newPropertyField);

						}
					};
					DeleteGeneralSection.this.getEditingDomain().getCommandStack().execute(recordingCommand);
				}
			}
		}
		Object source = event.getSource();
		// The objects combo's selection string, possibly bracketed, decides which object-kind
		// branch applies.
		String selectedValue = event.getSelection().toString();
		if (objects == source) {
			doWhenObjectsTypeChanged(selectedValue);
		}
	}

	@Override
	public ProcessProperty getProcessProperty() {
		// Looks up the process property whose name is stored in the model's connection field.
		String processPropertyName = ((Delete) getInput()).getMarketoConnection();
		return ModelHelper.INSTANCE.getProperty((Delete) getInput(), processPropertyName);
	}
}
