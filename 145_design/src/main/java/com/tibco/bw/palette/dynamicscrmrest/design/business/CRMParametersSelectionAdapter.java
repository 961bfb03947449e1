/*
 * Reacts to a parameter choice by restoring or creating that parameter's entity record and then
 * showing the matching entity editor. The key is the chosen name prefixed "input$" when the type
 * combo reads INPUT and "output$" otherwise, and the tracker map tells whether that parameter is a
 * collection. The key is stored as the builder's current parameter; a first visit adds a fresh
 * record to the builder's parameter map, a later visit reloads the saved entities into the
 * checkbox table or the text box. Collections get the checkbox table with select-all, deselect-all
 * and refresh; single parameters get the text box with fetch and clear buttons. An empty selection
 * hides the table and add button and shows a notice.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityUIBuilderPojo;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Event handler associated with Parameter Combo Box of Input/Output Parameters
 * group control.
 *
 *
 */
public class CRMParametersSelectionAdapter implements ISelectionChangedListener {

	/**
	 * Checkbox table for collection parameters; entries are checked by value using the saved
	 * entity names.
	 */
	private CheckboxTableViewer checkBoxEntitiesTabl̥eViewer;
	private CRMProgressBar cRMProgressBar;
	private ComboViewer ioTypesComboBox;
	private CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns;
	private Text dynamicscrmrestentityoption;
	private Button fetchCRMBaseEntityButton;
	private Button clearCRMBaseEntityButton;
	private Label entityLabelHeader;
	private Button addButton;
	/**
	 * Keyed by prefixed name such as "input$X"; true marks a collection, and a missing key counts
	 * as not a collection.
	 */
	private Map<String, Boolean> paramsCollectionTrackerMap;

	private Shell parent;
	private Button inputSelectAllButton;
	private Button inputDeselectAllButton;

	private Button refreshTableEntitiesButton;

	public CRMParametersSelectionAdapter(CheckboxTableViewer multiSelectEntitiesTableViewer,
			CRMProgressBar cRMProgressBar, ComboViewer ioTypesComboBox,
			CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns, Text dynamicscrmrestentityoption,
			Button fetchCRMBaseEntityButton, Button clearCRMBaseEntityButton, Label entityLabelHeader, Button addButton,
			Map<String, Boolean> paramsCollectionTrackerMap, Shell parent, Button inputSelectAllButton,
			Button inputDeselectAllButton, Button refreshTableEntitiesButton) {
		super();
		this.checkBoxEntitiesTabl̥eViewer = multiSelectEntitiesTableViewer;
		this.cRMProgressBar = cRMProgressBar;
		this.ioTypesComboBox = ioTypesComboBox;
		this.crmBaseEntityUIBuilderIns = crmBaseEntityUIBuilderIns;
		this.dynamicscrmrestentityoption = dynamicscrmrestentityoption;
		this.fetchCRMBaseEntityButton = fetchCRMBaseEntityButton;
		this.clearCRMBaseEntityButton = clearCRMBaseEntityButton;
		this.entityLabelHeader = entityLabelHeader;
		this.addButton = addButton;
		this.paramsCollectionTrackerMap = paramsCollectionTrackerMap;
		this.parent = parent;
		this.inputDeselectAllButton = inputDeselectAllButton;
		this.inputSelectAllButton = inputSelectAllButton;
		this.refreshTableEntitiesButton = refreshTableEntitiesButton;
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		final IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		// No parameter chosen: the table and add button are hidden, then the same notice flow as
		// the type listener runs on the UI thread.
		if (selection == null || selection.getFirstElement() == null) {
			checkBoxEntitiesTabl̥eViewer.getTable().setVisible(false);
			if (addButton.isVisible()) {
				addButton.setVisible(false);
			}
			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
					cRMProgressBar.open();
					cRMProgressBar.progressBar.setSelection(100);
					cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_EXECUTEBATCH_GETTINGCONFIGURATIONFAILED_INFO);
					cRMProgressBar.shell.close();
					MessageDialog.openInformation(parent,
							Messages.DYNAMICSCRM_REST_EXECUTEBATCH_GETTINGCONFIGURATIONFAILED_INFO,
							"Please select an HTTP method");
				}
			});
		} else {

			String selectedParam = selection.getFirstElement().toString();
			String typeSelected = "";
			// With no type selected, typeSelected stays "" and the key gets the "output$" prefix
			// below.
			if (this.ioTypesComboBox.getSelection() != null && ((IStructuredSelection) this.ioTypesComboBox
					.getSelection()).getFirstElement() != null) {
				typeSelected = ((IStructuredSelection) this.ioTypesComboBox
						.getSelection()).getFirstElement().toString();

			}
			boolean isCollection = false;
			String generatedIOTypeParam = selectedParam;
			// For example INPUT with parameter "Target" gives "input$Target"; OUTPUT or no type
			// gives "output$Target".
			if (typeSelected.equalsIgnoreCase("INPUT")) {
				generatedIOTypeParam = "input$" + generatedIOTypeParam;
			} else {
				generatedIOTypeParam = "output$" + generatedIOTypeParam;
			}
			if (paramsCollectionTrackerMap.containsKey(generatedIOTypeParam)) {
				isCollection = paramsCollectionTrackerMap.get(generatedIOTypeParam);
			}
			// Set before the map lookup so the builder always points at the parameter now shown,
			// whether new or revisited.
			crmBaseEntityUIBuilderIns.setParam(generatedIOTypeParam);
			// First visit to this key: a record holding only the collection flag and IO type is
			// stored, with no entities yet.
			if (crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap() != null && !crmBaseEntityUIBuilderIns
					.getCrmBaseEntityNodeParamsMap().containsKey(generatedIOTypeParam)) {
				CRMBaseEntityTableRecord baseEntityTableRecord = new CRMBaseEntityTableRecord();
				baseEntityTableRecord.setCollection(isCollection);
				baseEntityTableRecord.setParameterIOType(typeSelected);
				crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().put(generatedIOTypeParam,
						baseEntityTableRecord);
				if (addButton.isVisible()) {
					addButton.setVisible(false);
				}
				// A new single-valued parameter starts with an empty text box so the previous
				// parameter's entity is not carried over.
				if (isCollection == false) {
					if (dynamicscrmrestentityoption != null && dynamicscrmrestentityoption.getText() != null
							&& !dynamicscrmrestentityoption.getText().isEmpty()) {
						dynamicscrmrestentityoption.clearSelection();
						dynamicscrmrestentityoption.setText("");
					}
				}

			} else {
				// Revisit: the stored record supplies the entities chosen earlier.
				CRMBaseEntityTableRecord crmBaseEntityObj = crmBaseEntityUIBuilderIns
						.getCrmBaseEntityNodeParamsMap().get(generatedIOTypeParam);
				List<String> entities = crmBaseEntityObj.getEntityTypes();
				if (isCollection == true) {
					List<String> entList = crmBaseEntityObj.getEntityTypes();
					// All checks are cleared first so only this parameter's saved entities end up
					// checked.
					checkBoxEntitiesTabl̥eViewer.setAllChecked(false);
					for (String ent : entList) {
						checkBoxEntitiesTabl̥eViewer.setChecked(ent, true);
					}
				} else {
					if (dynamicscrmrestentityoption != null && dynamicscrmrestentityoption.getText() != null
							&& !dynamicscrmrestentityoption.getText().isEmpty()) {
						dynamicscrmrestentityoption.setText("");
						dynamicscrmrestentityoption.clearSelection();
					}
					// Only the first saved entity is shown; the add button appears only when at
					// least one exists, otherwise the box is left empty.
					String entityTextBoxValue = "";
					if (entities != null && !entities.isEmpty()) {
						entityTextBoxValue = entities.get(0);
						addButton.setVisible(true);
					}
					dynamicscrmrestentityoption.setText(entityTextBoxValue);

				}

			}
			// Exactly one editor set is visible afterwards; the entity label header is shown in
			// both cases.
			if (isCollection == false) {
				this.fetchCRMBaseEntityButton.setVisible(true);
				this.clearCRMBaseEntityButton.setVisible(true);
				this.dynamicscrmrestentityoption.setVisible(true);
				this.entityLabelHeader.setVisible(true);
				checkBoxEntitiesTabl̥eViewer.getTable().setVisible(false);
				this.inputDeselectAllButton.setVisible(false);
				this.inputSelectAllButton.setVisible(false);
				this.refreshTableEntitiesButton.setVisible(false);
			} else {
				this.fetchCRMBaseEntityButton.setVisible(false);
				this.clearCRMBaseEntityButton.setVisible(false);
				this.dynamicscrmrestentityoption.setVisible(false);
				this.entityLabelHeader.setVisible(true);
				checkBoxEntitiesTabl̥eViewer.getTable().setVisible(true);
				this.inputDeselectAllButton.setVisible(true);
				this.inputSelectAllButton.setVisible(true);
				this.refreshTableEntitiesButton.setVisible(true);
			}

		}

	}

}
