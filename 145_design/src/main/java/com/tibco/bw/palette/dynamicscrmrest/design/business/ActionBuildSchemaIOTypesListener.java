/*
 * Fills a parameters combo when the parameter direction selection changes. An "INPUT" choice lists
 * the names of the input CsdlParameter objects, an "OUTPUT" choice offers the single response name
 * built from the action text, and any other value leaves the combo empty. After any non-empty
 * selection the combo is shown, and the entity option control, its header label and any entities
 * table are hidden. An empty selection instead hides the combo and reports through the progress
 * bar and an information dialog on the UI thread. The two constructors serve a checkbox-table
 * layout with select and refresh buttons and a plain-table layout tied to an Action.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.CRMProgressBar;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;

import java.util.List;

import org.apache.olingo.commons.api.edm.provider.CsdlParameter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ActionBuildSchemaIOTypesListener implements ISelectionChangedListener {
	
	private ComboViewer parametersComboBox;

	/**
	 * Each element must be a CsdlParameter, because selectionChanged casts them to read their
	 * names.
	 */
	private List<Object> inputCrmBaseEntityParams;

	private Button fetchCRMBaseEntityButton;

	private Button clearCRMBaseEntityButton;

	private Control dynamicscrmrestentityoption;

	private Text dynamicscrmrestActionOption;

	private Control entityLabelHeader;

	private CRMProgressBar cRMProgressBar;

	private Shell parent;

	private CheckboxTableViewer entitiesCheckboxTableViewer;
	
	private TableViewer entitiesTableViewer;

	private Button addButton;

	private Button inputSelectAllButton;

	private Button inputDeselectAllButton;

	private Button refreshTableEntitiesButton;

	private boolean isBuildSchema;
	
	private Action actionIns;

	/**
	 * Stores the checkbox viewer and the select, deselect and refresh buttons; entitiesTableViewer
	 * stays null unless set through setEntitiesTableViewer, so selectionChanged then hides no
	 * table.
	 */
	public ActionBuildSchemaIOTypesListener(ComboViewer parametersComboBox, Text dynamicscrmrestActionOption,
			List<Object> inputCrmBaseEntityParams, List<Object> outputCrmBaseEntityParams, Button fetchCRMBaseEntityButton,
			Button clearCRMBaseEntityButton, Text dynamicscrmrestentityoption, Label entityLabelHeader,
			CheckboxTableViewer entitiesCBTableViewer,CRMProgressBar cRMProgressBar,Shell parent,Button addButton, 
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
		this.entitiesCheckboxTableViewer = entitiesCBTableViewer;
		this.addButton = addButton;
		this.inputSelectAllButton = inputSelectAllButton;
		this.inputDeselectAllButton = inputDeselectAllButton;
		this.refreshTableEntitiesButton = refreshTableEntitiesButton;
	}
	
/**
 * Stores a plain TableViewer and the Action instead; the select-all, deselect-all and refresh
 * buttons stay null in this layout.
 */
public ActionBuildSchemaIOTypesListener(ComboViewer parametersComboBox, Text dynamicscrmrestActionOption,
			List<Object> inputCrmBaseEntityParams, List<Object> outputCrmBaseEntityParams, Button fetchCRMBaseEntityButton,
			Button clearCRMBaseEntityButton, Text dynamicscrmrestentityoption, Label entityLabelHeader,
			TableViewer entitiesTableViewer,CRMProgressBar cRMProgressBar,Shell parent,Button addButton, Action actionIns) {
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
		this.actionIns = actionIns;
	}
	
	public TableViewer getEntitiesTableViewer() {
		return entitiesTableViewer;
	}

	public void setEntitiesTableViewer(TableViewer entitiesTableViewer) {
		this.entitiesTableViewer = entitiesTableViewer;
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		
		// The cast needs a structured selection, which JFace structured viewers such as
		// ComboViewer deliver.
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();

		if (selection != null && selection.getFirstElement() != null) {
			
			String ioTypeSelection = selection.getFirstElement().toString();

			// Matching ignores case and uses the first selected element's toString, so "Input" and
			// "input" both take this branch.
			if (ioTypeSelection.equalsIgnoreCase("INPUT")) {
				// The array is sized to the list and filled in list order, so combo entries follow
				// the parameter order.
				String[] inputParamsArray = new String[inputCrmBaseEntityParams.size()];
				int index = 0;
				for (Object param : inputCrmBaseEntityParams) {
					String name = ((CsdlParameter) param).getName();
					inputParamsArray[index] = name;
					index++;
				}
				parametersComboBox.setInput(inputParamsArray);
			} else if (ioTypeSelection.equalsIgnoreCase("OUTPUT")) {
				// Output has one entry, e.g. action text "MyAction" gives "MyActionResponse".
				String[] outputParamsArray = {this.dynamicscrmrestActionOption.getText() 
						+ "Response"};
				parametersComboBox.setInput(outputParamsArray);
			} else {
				String[] emptyArray = new String[0];
				parametersComboBox.setInput(emptyArray);
			}
			// Shown in all three branches, so a selection always leaves the combo visible even
			// when it is empty.
			parametersComboBox.getControl().setVisible(true);

			dynamicscrmrestentityoption.setVisible(false);
			entityLabelHeader.setVisible(false);
			
			if(getEntitiesTableViewer()!=null) {
				getEntitiesTableViewer().getTable().setVisible(false);
			}
		} else {
			this.parametersComboBox.getControl().setVisible(false);

			// syncExec runs the block on the UI thread and waits. The progress shell is opened,
			// filled to 100, labelled and closed before the dialog opens, so the dialog is not
			// covered by it.
			Display.getDefault().syncExec(new Runnable() {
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
		}
	}

	/**
	 * Accessors for a build-schema flag that starts false and changes only through setBuildSchema.
	 */
	public boolean isBuildSchema() {
		return isBuildSchema;
	}

	public void setBuildSchema(boolean isBuildSchema) {
		this.isBuildSchema = isBuildSchema;
	}
	
	

}
