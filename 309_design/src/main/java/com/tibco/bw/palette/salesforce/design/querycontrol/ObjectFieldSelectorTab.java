/*
 * Builds the "Query Object" tab of a query editor. It has a read-only text box for the chosen
 * Salesforce object, a button that lists objects read from the project's shared salesforce.wsdl,
 * and a checkbox tree of that object's fields. Any change to the text box writes the object into
 * the shared SOQL model, refreshes the query text, reloads fields from the WSDL and rebuilds the
 * tree. Checkbox clicks update the model's selected fields, then refresh the query text and the
 * filter tab's field viewer. createObjectFieldTab must run before loadModelData, because
 * loadModelData writes to the text box created there.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.salesforce.design.query.wizard.tool.AsyncAPIXSDParser;
import com.tibco.plugin.salesforce.util.Pair;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * The project, the SOQL model and the owning dialog come from the superclass; the listeners below
 * reach them as project, soqlQueryModel and qeDialog.
 */
public class ObjectFieldSelectorTab extends CommonQueryEditorTab {

	/**
	 * Its modify listener drives the field reload and tree rebuild, so calling setText is how the
	 * tab switches objects.
	 */
	private Text objectTextBox;

	private Tree tree;

	/**
	 * Object names from the WSDL, refilled on each button press; stays null until a load succeeds,
	 * and the picker does nothing while it is null.
	 */
	private ArrayList<String> salesforceObjects;

	/**
	 * Kept so each tree rebuild can detach the previous listener first; otherwise every object
	 * change would add another listener, and one click on a field would add it and then remove it
	 * again.
	 */
	private SelectionListener fieldSelectionListener;

	public ObjectFieldSelectorTab(IProject project,
			SOQLQueryModel soqlQueryModel, QueryEditorDialog queryEditorDialog) {
		super(project, soqlQueryModel, queryEditorDialog);
	}

	public Text getObjectTextBox() {
		return this.objectTextBox;
	}

	public void setObjectTextBox(Text objectTextBox) {
		this.objectTextBox = objectTextBox;
	}

	public Tree getTree() {
		return this.tree;
	}

	public void setTree(Tree tree) {
		this.tree = tree;
	}

	/**
	 * The picker row is created before the tree, so in the single-column grid it sits above the
	 * tree.
	 */
	public void createObjectFieldTab(CTabFolder tabFolder) {
		// Create a new Tab
		CTabItem item = new CTabItem(tabFolder, 16780034) {
			@Override
			public Rectangle getBounds() {
				Rectangle bounds = super.getBounds();
				// Fixed position and size for the tab header
				bounds.x = 0;
				bounds.height = 30;
				bounds.width = 105;
				return bounds;
			}
		};
		item.setText("Query Object");
		// Create the Composite that will be displayed when this Tab is selected
		Composite objectPickerComposite = new Composite(tabFolder, 8388608);
		Color backgroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		objectPickerComposite.setBackground(backgroundColor);
		objectPickerComposite.setLayout(new GridLayout());
		createObjectPicker(objectPickerComposite);
		createFieldTree(objectPickerComposite);
		// Set the Tab Content
		item.setControl(objectPickerComposite);

	}

	/*
	 * Create the object tree checkbox
	 */
	private void createFieldTree(Composite container) {

		// SWT.CHECK gives every item a checkbox, and clicks on a box reach selection listeners
		// with event.detail set to SWT.CHECK.
		tree = new Tree(container, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.CHECK);
		GridData treeGd = new GridData(GridData.FILL_BOTH);
		tree.setLayoutData(treeGd);

		tree.setHeaderVisible(true);

		TreeColumn column1 = new TreeColumn(tree, SWT.LEFT);
		column1.setText("Fields");
		column1.setWidth(650);
	}

	/*
	 * Create the Object picker pane
	 */
	private Composite createObjectPicker(Composite parent) {
		final Composite objectPickerComposite = new Composite(parent,
				8388608);
		objectPickerComposite.setBackground(parent.getBackground());
		// Three columns: the text box takes one and the button spans the other two.
		GridLayout objectPickerLayout = new GridLayout(3, false);
		objectPickerLayout.marginWidth = 0;
		objectPickerLayout.marginHeight = 0;
		objectPickerComposite.setLayout(objectPickerLayout);
		GridData dynGD = new GridData(GridData.FILL_HORIZONTAL);
		objectPickerComposite.setLayoutData(dynGD);
		// Text Box for Object
		objectTextBox = BWFieldFactory.getInstance().createTextBox(
				objectPickerComposite);
		GridData expGD = new GridData(GridData.FILL_HORIZONTAL);
		expGD.minimumWidth = 750;
		expGD.minimumHeight = 30;
		expGD.grabExcessHorizontalSpace = true;
		expGD.grabExcessVerticalSpace = true;
		objectTextBox.setLayoutData(expGD);
		// Read-only, so the object changes only through the picker button or loadModelData, both
		// of which go through setText.
		objectTextBox.setEditable(false); // Disable editing
		objectTextBox.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				// Modify the Object Text to an updated object
					soqlQueryModel
							.setObjectName(objectTextBox.getText());
					// The query text is refreshed with the new object name before its fields are
					// loaded.
					qeDialog.updateQueryText();
				// Reload the fields and reset the existing Tree data
				populateObjectFields(project, objectTextBox.getText());
				// Clears the old items; the old selection listener stays attached until it is
				// swapped below.
				tree.removeAll();
				// If the WSDL read throws, the model's field list is emptied, and the tree is
				// rebuilt from that.
				if (soqlQueryModel
						.getObjectFields() != null) {
					// Sort the field array
					ArrayList<String> salesforceObjectsFields = (ArrayList<String>) soqlQueryModel.getObjectFields();
					// Sorts the model's own list in place, so the tree's child order matches the
					// list's index order, which the root-click handler relies on when it walks
					// children by the list's size.
					Collections.sort(salesforceObjectsFields);
					// Runs once, creating a single root item named after the object with every
					// field as its child.
					for (int loopIndex0 = 0; loopIndex0 < 1; loopIndex0++) {
						TreeItem treeItem0 = new TreeItem(tree, SWT.NONE);
						treeItem0.setText(objectTextBox.getText());
						for (int loopIndex1 = 0; loopIndex1 < salesforceObjectsFields
								.size(); loopIndex1++) {
							TreeItem treeItem1 = new TreeItem(treeItem0,
									SWT.NONE);
							treeItem1.setText(salesforceObjectsFields
									.get(loopIndex1));
							ArrayList<String> selectedFields = (ArrayList<String>) soqlQueryModel
									.getSelectedFields();
							// A field is checked if the selection holds its exact name or its
							// lowercase form, e.g. a saved "name" checks the field "Name".
							String lowercaseField = salesforceObjectsFields.get(loopIndex1).toLowerCase();
							if (selectedFields != null && !selectedFields.isEmpty()) {
								if (selectedFields.contains(salesforceObjectsFields.get(loopIndex1)) || selectedFields.contains(lowercaseField)) {
									treeItem1.setChecked(true);
								}
								
							}
						}
					}
					if (fieldSelectionListener != null)
						tree.removeSelectionListener(fieldSelectionListener);
					tree.addSelectionListener(fieldSelectionListener = new SelectionListener() {

						@Override
						public void widgetSelected(SelectionEvent event) {
							// Get the individual tree checkbox clicks
								if (event.detail == SWT.CHECK) {
									ArrayList<String> salesforceObjectsFields = (ArrayList<String>) soqlQueryModel
											.getObjectFields();
									// The item's text is cut from between the braces of its
									// toString form, e.g. "TreeItem {Name}" gives "Name".
									String field =  event.item.toString();
									field = field.substring(field.indexOf("{") + 1, field.indexOf("}"));
									// Starts empty, so unchecking the root stores an empty
									// selection.
									ArrayList <String> selectedFields = new ArrayList<String>() ;
									
									// Check if the user selected the parent
									if (field.equalsIgnoreCase(soqlQueryModel
											.getObjectName())) {
										// The root is the tree's first item; checking it checks
										// every child and selects every field, and unchecking it
										// clears them all.
										TreeItem treeItem0 = tree.getItem(0);
										boolean isSelected = treeItem0
												.getChecked();
										for (int loopIndex1 = 0; loopIndex1 < salesforceObjectsFields
												.size(); loopIndex1++) {
											if (isSelected)
												treeItem0.getItem(loopIndex1)
														.setChecked(true);
											else
												treeItem0.getItem(loopIndex1)
														.setChecked(false);
										}
										if (isSelected)
											selectedFields.addAll(salesforceObjectsFields);
										
									} else {
										// Get the Selected Fields List
										selectedFields = (ArrayList<String>) soqlQueryModel
												.getSelectedFields();
										
										// A field held in either case is removed in both forms;
										// otherwise it is added with its displayed spelling, e.g.
										// clicking "Name" while the selection holds "name" removes
										// it.
										if(selectedFields!=null && (selectedFields.contains(field) || selectedFields.contains(field.toLowerCase()))){
											selectedFields.remove(field);
											selectedFields.remove(field.toLowerCase());
										}else{
											selectedFields.add(field);
										}
									}
								// Both branches end here: the selection is written back, and the
								// query text and filter tab are refreshed.
								soqlQueryModel.setSelectedFields(selectedFields);
								qeDialog.updateQueryText();
								qeDialog.filterEditorTab.updateFieldViewer();
								}
						}

						@Override
						public void widgetDefaultSelected(SelectionEvent event) {
						}
					});
				}
			}
		});

		// Button for Object picker
		final Button objectPicker = BWFieldFactory.getInstance().createButton(
				objectPickerComposite, "Select Object", "Select Object", null);
		objectPicker.addSelectionListener(new SelectionListener() {

			// Shell and project are captured once, by the initializer below, when the listener is
			// built.
			protected Shell shell;
			protected IProject currProject;
			{
				this.shell = parent.getShell();
				this.currProject = ObjectFieldSelectorTab.this.project;
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				ElementListSelectionDialog dialog = new ElementListSelectionDialog(
						shell, new LabelProvider());
				// Re-reads the WSDL on every press, so the list reflects the file's current
				// contents.
				populateSalesforceObjects(currProject);
				if (salesforceObjects == null)
					return;
				dialog.setElements(salesforceObjects.toArray());
				dialog.setTitle("Pick Object");
				dialog.setMultipleSelection(false);
				if (dialog.open() != Window.OK) {
					return;
				} else {
					String prevObject = objectTextBox.getText();
					String newObject = dialog.getFirstResult().toString();
					// With an earlier object, the selection is cleared and the text is set only
					// when the name differs ignoring case, so picking the same object leaves the
					// fields and tree as they are. With no earlier object, the text is set and the
					// selection is kept.
					if (prevObject != null && !prevObject.isEmpty()) {
						// Only a different object resets the selected fields
						if (!prevObject.equalsIgnoreCase(newObject)) {
							soqlQueryModel.selectedFieldsClear();
							objectTextBox
									.setText(dialog.getFirstResult().toString());
						}
					} else
						objectTextBox.setText(dialog.getFirstResult()
								.toString());
				}
			}
		});
		// The button spans the remaining two columns of the picker row.
		GridData objectPickerGrid = new GridData(GridData.FILL_HORIZONTAL);
		objectPickerGrid.horizontalSpan = 2;
		objectPickerGrid.grabExcessHorizontalSpace = true;
		objectPickerGrid.grabExcessVerticalSpace = true;
		objectPicker.setLayoutData(objectPickerGrid);
		return objectPickerComposite;
	}

	/**
	 * Finds salesforce.wsdl through getSharedFile, parses the object names using the file's folder
	 * as the base, and stores them in salesforceObjects. Exceptions are only printed, so the
	 * previous list, or null, stays in place.
	 */
	private void populateSalesforceObjects(IProject currProject) {
		IFile metFile = null;
		try {
			Pair<String, IFile> wsdlPair = AsyncAPIXSDParser.getSharedFile(
					currProject, "salesforce.wsdl");
			metFile = wsdlPair.getSecond();
			if (metFile.exists()) {
				if (metFile != null && metFile.exists()) {
					InputStream is = metFile.getContents();
					AsyncAPIXSDParser parser = new AsyncAPIXSDParser();
					salesforceObjects = parser
							.getSalesforceObjects(
									(IFolder) (metFile.getParent()), is);
				}
			}
		} catch (Exception exception) {

			exception.printStackTrace();
		}
	}

	/**
	 * Loads the fields of one object from the same WSDL into the model. Any exception is printed
	 * and the model's fields are set to an empty list.
	 */
	private void populateObjectFields(IProject currProject, String object) {
		IFile metFile = null;
		try {
			Pair<String, IFile> wsdlPair = AsyncAPIXSDParser.getSharedFile(
					currProject, "salesforce.wsdl");
			metFile = wsdlPair.getSecond();
			if (metFile.exists()) {
				if (metFile != null && metFile.exists()) {
					InputStream is = metFile.getContents();
					AsyncAPIXSDParser parser = new AsyncAPIXSDParser();
					ArrayList<String> salesforceObjectsFields = parser
							.getSalesforceObjectFields((IFolder) metFile
									.getParent(), is, object);
					// Stored unsorted; the text box listener sorts this list in place before
					// building the tree.
					this.soqlQueryModel
							.setObjectFields(salesforceObjectsFields);
				}
			}
		} catch (Exception exception) {
			this.soqlQueryModel.setObjectFields(new ArrayList<String>());
			exception.printStackTrace();
		}
	}

	@Override
	public void loadModelData() {
		String objectName = this.soqlQueryModel
				.getObjectName();
		if (objectName != null && !objectName.isEmpty()) {
			objectName = objectName.substring(0, 1).toUpperCase()
					+ objectName.substring(1);
			this.objectTextBox.setText(objectName);
		}
	}
}
