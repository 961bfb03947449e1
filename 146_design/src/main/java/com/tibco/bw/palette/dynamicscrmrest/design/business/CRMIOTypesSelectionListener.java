/*
 * Reacts to a change of the IO-type combo selection by refilling the parameter combo and hiding
 * the entity-selection controls. For "INPUT" the combo lists the names of the CsdlParameter
 * objects in the input list, for "OUTPUT" it holds one response name built from the action text,
 * and for any other value it is emptied. An empty selection instead hides the parameter combo and
 * the add button, then briefly shows the progress bar before an information dialog asks for an
 * HTTP method. The widgets and the input parameter list are shared with the code that builds the
 * dialog; this listener only reads the list.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.util.List;

import org.apache.olingo.commons.api.edm.provider.CsdlParameter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CRMIOTypesSelectionListener implements ISelectionChangedListener {
	private ComboViewer parametersComboBox;
	/**
	 * Each element must be a CsdlParameter, because selectionChanged casts every one when INPUT is
	 * chosen.
	 */
	private List<Object> inputCrmBaseEntityParams;
	private Button fetchCRMBaseEntityButton;
	private Button clearCRMBaseEntityButton;
	private Control dynamicscrmrestentityoption;
	private Text dynamicscrmrestActionOption;
	private Control entityLabelHeader;
	private CRMProgressBar cRMProgressBar;
	private Shell parent;
	private CheckboxTableViewer entitiesTableViewer;
	private Button addButton;
	private Button inputSelectAllButton;
	private Button inputDeselectAllButton;
	private Button refreshTableEntitiesButton;

	public CRMIOTypesSelectionListener(ComboViewer parametersComboBox, Text dynamicscrmrestActionOption,
			List<Object> inputCrmBaseEntityParams, List<Object> outputCrmBaseEntityParams, Button fetchCRMBaseEntityButton,
			Button clearCRMBaseEntityButton, Text dynamicscrmrestentityoption, Label entityLabelHeader,
			CheckboxTableViewer entitiesTableViewer, CRMProgressBar cRMProgressBar, Shell parent, Button addButton,
			Button inputSelectAllButton, Button inputDeselectAllButton, Button refreshTableEntitiesButton) {
		this.cRMProgressBar = cRMProgressBar;
		this.parametersComboBox = parametersComboBox;
		this.inputCrmBaseEntityParams = inputCrmBaseEntityParams;
		this.fetchCRMBaseEntityButton = fetchCRMBaseEntityButton;
		this.clearCRMBaseEntityButton = clearCRMBaseEntityButton;
		this.entityLabelHeader = entityLabelHeader;
		this.dynamicscrmrestActionOption = dynamicscrmrestActionOption;
		this.dynamicscrmrestentityoption = dynamicscrmrestentityoption;
		this.parent = parent;
		this.entitiesTableViewer = entitiesTableViewer;
		this.addButton = addButton;
		this.inputSelectAllButton = inputSelectAllButton;
		this.inputDeselectAllButton = inputDeselectAllButton;
		this.refreshTableEntitiesButton = refreshTableEntitiesButton;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org
	 * .eclipse.jface.viewers.SelectionChangedEvent)
	 */
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		// The cast assumes the event comes from a structured viewer such as the IO-type
		// ComboViewer.
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		if (selection != null && selection.getFirstElement() != null) {
			String ioTypeSelection = selection.getFirstElement().toString();
			// Matching ignores case, so "input" and "INPUT" both take this branch.
			if (ioTypeSelection.equalsIgnoreCase("INPUT")) {
				// Names keep the list's order, and an empty list gives an empty combo.
				String[] inputParamsArray = new String[inputCrmBaseEntityParams.size()];
				int index = 0;
				for (Object param : inputCrmBaseEntityParams) {
					String name = ((CsdlParameter) param).getName();
					inputParamsArray[index] = name;
					index++;
				}
				parametersComboBox.setInput(inputParamsArray);
			} else if (ioTypeSelection.equalsIgnoreCase("OUTPUT")) {
				// The single output name is the action text with "Response" appended, e.g. action
				// "CalculatePrice" gives "CalculatePriceResponse".
				String[] outputParamsArray = { new StringBuilder(String.valueOf(dynamicscrmrestActionOption.getText())).append("Response").toString() };
				parametersComboBox.setInput(outputParamsArray);
			} else {
				// Any other value, such as a placeholder entry, leaves the parameter combo with
				// nothing to choose.
				String[] emptyArray = {};
				parametersComboBox.setInput(emptyArray);
			}
			// Every new IO-type choice hides the entity fetch, clear, table and selection
			// controls, so they have to be made visible again once a parameter is picked.
			fetchCRMBaseEntityButton.setVisible(false);
			clearCRMBaseEntityButton.setVisible(false);
			dynamicscrmrestentityoption.setVisible(false);
			entityLabelHeader.setVisible(false);
			addButton.setVisible(false);
			entitiesTableViewer.getTable().setVisible(false);
			inputSelectAllButton.setVisible(false);
			inputDeselectAllButton.setVisible(false);
			refreshTableEntitiesButton.setVisible(false);
			return;
		}
		// With nothing selected the parameter combo itself is hidden as well, unlike the branch
		// above.
		parametersComboBox.getControl().setVisible(false);
		addButton.setVisible(false);
		// syncExec runs the block on the UI thread and waits for it to finish. The progress bar is
		// opened, set to its end value, labelled and closed at once, and then the information
		// dialog is shown modally over parent.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				cRMProgressBar.open();
				cRMProgressBar.progressBar.setSelection(100);
				cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_EXECUTEBATCH_GETTINGCONFIGURATIONFAILED_INFO);
				cRMProgressBar.shell.close();
				MessageDialog.openInformation(parent, Messages.DYNAMICSCRM_REST_EXECUTEBATCH_GETTINGCONFIGURATIONFAILED_INFO,
						"Please select an HTTP method");
			}
		});
	}
}
