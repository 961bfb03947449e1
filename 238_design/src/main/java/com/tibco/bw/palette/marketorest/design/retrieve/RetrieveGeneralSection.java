/*
 * Builds the general properties page of the retrieve activity and keeps its controls in step with
 * the Retrieve model. doCreateControl lays out the connection, timeout, object-type and operation
 * fields. initBindings then binds the two combos to the model, registers this class as their
 * listener and applies the stored object type. Each later object-type change runs
 * doWhenObjectsTypeChanged. It swaps the operation choices, shows or hides them, and clears the
 * model's table field only when the type differs from previousObject. Model writes go through
 * RecordingCommand instances on the editing domain's command stack.
 */
package com.tibco.bw.palette.marketorest.design.retrieve;

import com.tibco.bw.core.design.resource.util.BWProjectHelper;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.marketorest.design.RetrieveActivityConstants;
import com.tibco.bw.palette.marketorest.design.activity.AbstractPluginGeneralSection;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.PropertyField;
import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;
import com.tibco.bw.palette.marketorest.model.utils.Messages;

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

/**
 * Listens to its own two combos and to the connection viewer, and shares previousObject between
 * initBindings and later selection events.
 */
public class RetrieveGeneralSection extends AbstractPluginGeneralSection
		implements ISelectionChangedListener, RetrieveActivityConstants {

	private CustomComboViewer objects;

	private CustomComboViewer operations;

	/**
	 * Bracketed object names, the form doWhenObjectsTypeChanged accepts alongside the bare names.
	 */
	final static String LIST = "[List]";

	final static String LEAD = "[Leads]";

	final static String CAMPAIGNS = "[Campaigns]";

	final static String IMPORTSTATUS = "[Import Status]";

	final static String CUSTOMOBJECTS = "[Custom Objects]";

	final static String OPPORTUNITY = "[Opportunity]";

	final static String OPPORTUNITYROLE = "[Opportunity Role]";

	final static String COMPANY = "[Company]";

	/**
	 * Holds the last object type without brackets. It starts as "Leads", matching the default of a
	 * new activity, and initialisation sets it from the model so loading never clears the table
	 * field.
	 */
	private String previousObject = "Leads";

	/**
	 * Kept so it can be hidden together with the operation combo for object types that take no
	 * operation.
	 */
	private Label operationLabel;

	protected Class<?> getModelClass() {
		return Retrieve.class;
	}

	/**
	 * Must run after doCreateControl, since it binds and listens to the combos created there.
	 */
	protected void initBindings() {

		// 绑定连接、超时
		initBindingCommonField();

		getBindingManager().bindCustomViewer(objects, getInput(),
				MarketorestPackage.Literals.COMMON_FIELD__OBJECTS,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager()
				.bind(operations.getControl(),
						MarketorestPackage.Literals.COMMON_FIELD__OPERATIONS,
						getInput(),
						BWFieldFactory.getInstance()
								.getPropertyTargetToModelUpdateValueStrategy(),
						null);

		setChangedListener();

		// 根据当前 objects 的值初始化 operations
		final String storedObject = ((Retrieve) getInput()).getObjects();
		// A null stored value leaves previousObject at "Leads", and the call below then matches no
		// branch, so the first operation list stays loaded.
		if (storedObject != null)
			previousObject = storedObject.replace("[", "").replace("]", "");
		doWhenObjectsTypeChanged(storedObject);

	}

	/**
	 * Creates the fields in a fixed order on a composite from BWFieldFactory and returns that
	 * composite as the section's control.
	 */
	protected Composite doCreateControl(Composite root) {
		this.rootComposite = root;
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		// 连接
		createMarketoConnectionField(parent);
		// 超时
		createTimeoutField(parent);
		// 选择要单次执行要进行操作的标准
		createObjectsField(parent);
		// 创建operation
		createOperationsField(parent);

		return parent;
	}

	/**
	 * 创建选择要单次执行要进行操作的标准
	 * 
	 * @param parent
	 */
	protected void createObjectsField(Composite parent) {
		// 挑选 要操作的select
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.RETRIEVE_OBJECTS, true);

		// The object choices are a fixed constant array, and the binding in initBindings shows the
		// stored value.
		objects = BWFieldFactory.getInstance().createComboViewer(parent);
		objects.setContentProvider(new ArrayContentProvider());
		objects.setInput(RetrieveActivityConstants.OBJECTFIELD_COMBOBOX_LIST_CHOICE);
	}

	/**
	 * 创建 operations 的标签和下拉框
	 * 
	 * @param parent
	 */

	protected void createOperationsField(final Composite parent) {
		// 挑选operations
		operationLabel = BWFieldFactory.getInstance().createLabel(parent,
				Messages.RETRIEVE_OPERATIONS, true);

		// Starts with the first operation list, which doWhenObjectsTypeChanged replaces once the
		// stored object type is known.
		operations = BWFieldFactory.getInstance().createComboViewer(parent);
		operations.setContentProvider(new ArrayContentProvider());
		operations
				.setInput(RetrieveActivityConstants.OPERATIONS_COMBOBOX_LIST_CHOICE1);

	}

	protected void createFakeData() {

		final String[] data = { "student", "factory", "test" };
		operations.setContentProvider(new ArrayContentProvider());
		operations.setInput(data);
	}

	// 监听 objects、operations 和连接的选择变化

	protected void setChangedListener() {
		// All three viewers feed selectionChanged, and the connection viewer is what lets the
		// first chosen connection variable be recorded.
		objects.addSelectionChangedListener(this);
		operations.addSelectionChangedListener(this);
		connection.getViewer().addSelectionChangedListener(this);
	}

	/**
	 * Matches selectedValue, bracketed or bare, against eight object types, and at most one branch
	 * runs. Five types show the operation combo with their own choices, and three hide it but
	 * still reset its selection. A value that matches none, null included, changes nothing.
	 * Example: with previousObject "Leads", "[List]" loads the second list, selects the stored
	 * operation or the first item, clears the table field and sets previousObject to "List".
	 * Choosing "[List]" again clears nothing.
	 */
	protected void doWhenObjectsTypeChanged(final String selectedValue) {

		if ((("[Leads]").equals(selectedValue))
				|| ("Leads").equals(selectedValue)) {

			operations.getControl().setVisible(true);
			operationLabel.setVisible(true);
			operations
					.setInput(RetrieveActivityConstants.OPERATIONS_COMBOBOX_LIST_CHOICE1);
			initDefaultValueOfOperation(
					operations,
					((Retrieve) getInput()).getOperations());


			if (!previousObject.equals("Leads"))
				clearTableFieldOfModel();
			previousObject = "Leads";
		}
		if ((("[List]").equals(selectedValue))
				|| ("List").equals(selectedValue)) {
			operations.getControl().setVisible(true);
			operationLabel.setVisible(true);
			operations
					.setInput(RetrieveActivityConstants.OPERATIONS_COMBOBOX_LIST_CHOICE2);
			initDefaultValueOfOperation(
					operations,
					((Retrieve) getInput()).getOperations());
			if (!previousObject.equals("List"))
				clearTableFieldOfModel();
			previousObject = "List";
		}
		if ((("[Campaigns]").equals(selectedValue))
				|| ("Campaigns").equals(selectedValue)) {
			operations.getControl().setVisible(true);
			operationLabel.setVisible(true);
			operations
					.setInput(RetrieveActivityConstants.OPERATIONS_COMBOBOX_LIST_CHOICE3);
			initDefaultValueOfOperation(
					operations,
					((Retrieve) getInput()).getOperations());
			if (!previousObject.equals("Campaigns"))
				clearTableFieldOfModel();
			previousObject = "Campaigns";
		}
		if ((("[Import Status]").equals(selectedValue))
				|| ("Import Status").equals(selectedValue)) {
			operations.getControl().setVisible(true);
			operationLabel.setVisible(true);
			operations
					.setInput(RetrieveActivityConstants.OPERATIONS_COMBOBOX_LIST_CHOICE4);
			initDefaultValueOfOperation(
					operations,
					((Retrieve) getInput()).getOperations());
			if (!previousObject.equals("Import Status"))
				clearTableFieldOfModel();
			previousObject = "Import Status";
		}
		if (("[Custom Objects]").equals(selectedValue)
				|| ("Custom Objects").equals(selectedValue)) {
			operations.getControl().setVisible(true);
			operationLabel.setVisible(true);
			// The list is read from the project on each selection, so edits to the file appear the
			// next time this type is chosen.
			operations.setInput(getCustomObjectList());
			initDefaultValueOfOperation(
					operations,
					((Retrieve) getInput()).getOperations());
			if (!previousObject.equals("Custom Objects"))
				clearTableFieldOfModel();
			previousObject = "Custom Objects";
		}
		if (("[Opportunity]").equals(selectedValue)
				|| ("Opportunity").equals(selectedValue)) {
			// Hidden types keep whichever choice list was loaded last, and only the selection is
			// reset.
			operations.getControl().setVisible(false);
			operationLabel.setVisible(false);
			initDefaultValueOfOperation(
					operations,
					((Retrieve) getInput()).getOperations());
			if (!previousObject.equals("Opportunity"))
				clearTableFieldOfModel();
			previousObject = "Opportunity";
		}
		if (("[Opportunity Role]").equals(selectedValue)
				|| ("Opportunity Role").equals(selectedValue)) {
			operations.getControl().setVisible(false);
			operationLabel.setVisible(false);
			initDefaultValueOfOperation(
					operations,
					((Retrieve) getInput()).getOperations());
			if (!previousObject.equals("Opportunity Role"))
				clearTableFieldOfModel();
			previousObject = "Opportunity Role";
		}
		if (("[Company]").equals(selectedValue)
				|| ("Company").equals(selectedValue)) {
			operations.getControl().setVisible(false);
			operationLabel.setVisible(false);
			initDefaultValueOfOperation(
					operations,
					((Retrieve) getInput()).getOperations());
			if (!previousObject.equals("Company"))
				clearTableFieldOfModel();
			previousObject = "Company";
		}

	}

	/**
	 * Finds the project that owns the model's resource, reads customobjects.json from its schemas
	 * folder and returns the top-level JSON field names in iterator order. Example:
	 * {"A":{},"B":{}} gives ["A","B"]. If parsing fails, the stack trace is printed and the names
	 * gathered so far, usually none, are returned.
	 */
	public Object[] getCustomObjectList() {
		final IProject currentProject = BWResourceUtil.getIFile(
				getInput().eResource()).getProject();

		// get schemas folder of project
		final IFolder schemasFolder = BWProjectHelper.INSTANCE
				.getSchemasSpecialFolder(currentProject);

		// get file from schemas folder
		final IFile ifile = schemasFolder
				.getFile("customobjects.json");

		// read file contents as a string

		final String customObjectList = BWProjectHelper.INSTANCE
				.getIFileContents(ifile);

		ObjectMapper mapper = new ObjectMapper();
		List<String> fieldList = new ArrayList<String>();
		try {
			JsonNode rootnode = mapper.readTree(customObjectList);
			Iterator<String> fieldNodeIterator = rootnode.getFieldNames();
			while (fieldNodeIterator.hasNext())
				fieldList.add(fieldNodeIterator.next());
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fieldList.toArray();

	}

	/**
	 * Selects the item equal to selectedValue, or index 0 when nothing matches, which includes a
	 * null value. With items {"A","B"}, "B" selects index 1 and "C" selects index 0. If several
	 * items were equal, the last match would stay selected.
	 */
	public void initDefaultValueOfOperation(CustomComboViewer operations,String selectedValue) {
		final String[] items = operations.getControl()
				.getItems();
		boolean flag = false;
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(selectedValue)) {
				operations.getControl().select(i);
				flag = true;
			}
		}
		if (!flag)
			operations.getControl().select(0);

	}


	// operations 为空时更新operation的model

	public void updateModel(final String value) {

		// Writes value only while no operation is stored, so an existing choice is kept. Running
		// it inside a RecordingCommand makes it a write transaction that can be undone.
		if (((Retrieve) getInput()).getOperations() == null) {
			final RecordingCommand recordingCommand = new RecordingCommand(
					getEditingDomain()) {
				@Override
				protected void doExecute() {
					((Retrieve) getInput()).setOperations(value);
				}
			};
			getEditingDomain().getCommandStack().execute(recordingCommand);

		}

	}

	/**
	 * Empties the table field list in place through a command, and skips a null list.
	 */
	public void clearTableFieldOfModel() {
		if (((Retrieve) getInput()).getTableField() != null) {

			final RecordingCommand recordingCommand = new RecordingCommand(
					getEditingDomain()) {
				@Override
				protected void doExecute() {
					((Retrieve) getInput()).getTableField().clear();
				}
			};
			getEditingDomain().getCommandStack().execute(recordingCommand);
		}

	}

	/**
	 * While no old property field is stored, a selection whose first element is a Variable with a
	 * from-value is recorded once as its name and literal. After that step, only a change on the
	 * objects combo is passed on.
	 */
	@Override
	public void selectionChanged(SelectionChangedEvent event) {

		final Retrieve model = (Retrieve) getInput();
		// 记录首次选中的连接属性
		if (model != null && model.getOldPropertyField() == null) {

			final StructuredSelection selection = (StructuredSelection) event
					.getSelection();
			if (selection != null
					&& selection.getFirstElement() instanceof Variable) {
				final Variable impl = (Variable) selection.getFirstElement();
				if (impl != null && impl.getFrom() != null) {
					final RecordingCommand recordingCommand = new RecordingCommand(
							getEditingDomain()) {
						@Override
						protected void doExecute() {

							PropertyField property = MarketorestFactory.eINSTANCE
									.createPropertyField();
							property.setKey(impl.getName());
							property.setValue(impl.getFrom().getLiteral());
							((Retrieve) getInput())
									.setOldPropertyField(property);

						}
					};
					getEditingDomain().getCommandStack().execute(
							recordingCommand);

				}
			}

		}
		Object source = event.getSource();

		// This string form of the selection is what doWhenObjectsTypeChanged compares, which is
		// why it checks the bracketed names.
		String selectedValue = event.getSelection().toString();

		if (objects == source) {
			doWhenObjectsTypeChanged(selectedValue);
		}
	}

	@Override
	public ProcessProperty getProcessProperty() {
		// Resolves the process property whose name is the connection name stored on the model.
		String processPropertyName = ((Retrieve) getInput())
				.getMarketoConnection();
		return ModelHelper.INSTANCE.getProperty((Retrieve) getInput(),
				processPropertyName);

	}
}
