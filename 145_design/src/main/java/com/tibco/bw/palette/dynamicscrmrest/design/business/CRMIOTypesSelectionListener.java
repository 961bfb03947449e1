/*
 * Reacts to a change in the input/output type combo by refilling the parameter combo and hiding
 * every entity-selection widget, so nothing from a previous parameter stays on screen until a
 * parameter is picked again. For INPUT the parameter combo gets the names of the CsdlParameter
 * list; for OUTPUT it gets one synthetic name; any other type empties it. With no type selected it
 * hides the parameter combo and add button, then on the UI thread flashes the progress bar with a
 * failure text and shows an information dialog. One constructor is for the checkbox table layout
 * with select-all, deselect-all and refresh buttons; the other is for a plain TableViewer and
 * leaves those four fields null, which the handler checks before use.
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
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Event handler associated with IO Types Combo Box of the Input/Output Types group control
 *
 *
 */
public class CRMIOTypesSelectionListener implements ISelectionChangedListener {

    /**
     * Parameter combo whose input is replaced by a new String array on every non-empty type
     * selection.
     */
    private ComboViewer parametersComboBox;
    /**
     * Must hold CsdlParameter instances: the INPUT branch casts each element, so any other type
     * throws ClassCastException.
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

    /**
     * Flag only stored and returned by its accessors; the selection handler does not read it.
     */
    private boolean isBuildSchema;

    /**
     * Constructor for the multi-select layout: stores the checkbox table and the three extra
     * buttons so the handler can hide them too; entitiesTableViewer stays null here.
     */
    public CRMIOTypesSelectionListener(ComboViewer parametersComboBox, Text dynamicscrmrestActionOption,
            List<Object> inputCrmBaseEntityParams, List<Object> outputCrmBaseEntityParams,
            Button fetchCRMBaseEntityButton, Button clearCRMBaseEntityButton, Text dynamicscrmrestentityoption,
            Label entityLabelHeader, CheckboxTableViewer entitiesCBTableViewer, CRMProgressBar cRMProgressBar,
            Shell parent, Button addButton, Button inputSelectAllButton, Button inputDeselectAllButton,
            Button refreshTableEntitiesButton) {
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
     * Constructor for the single-select layout: checkbox table, select-all, deselect-all and
     * refresh buttons all stay null, so the handler's null checks skip them.
     */
    public CRMIOTypesSelectionListener(ComboViewer parametersComboBox, Text dynamicscrmrestActionOption,
            List<Object> inputCrmBaseEntityParams, List<Object> outputCrmBaseEntityParams,
            Button fetchCRMBaseEntityButton, Button clearCRMBaseEntityButton, Text dynamicscrmrestentityoption,
            Label entityLabelHeader, TableViewer entitiesTableViewer, CRMProgressBar cRMProgressBar, Shell parent,
            Button addButton) {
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
    }

    public TableViewer getEntitiesTableViewer() {
        return entitiesTableViewer;
    }

    /**
     * Lets the table viewer be swapped after construction; the handler reads it through the getter
     * at each event, so the newest viewer is the one hidden.
     */
    public void setEntitiesTableViewer(TableViewer entitiesTableViewer) {
        this.entitiesTableViewer = entitiesTableViewer;
    }

    @Override
    public void selectionChanged(SelectionChangedEvent event) {
        // ComboViewer reports an IStructuredSelection, so the cast holds for events from the type
        // combo.
        final IStructuredSelection selection = ((IStructuredSelection) event.getSelection());
        // No type chosen: nothing can be listed, so the parameter combo and add button are hidden
        // before the notice is shown.
        if (selection == null || selection.getFirstElement() == null) {
            this.parametersComboBox.getControl().setVisible(false);
            this.addButton.setVisible(false);
            // syncExec runs the block on the display thread and blocks this handler until the
            // dialog is dismissed.
            Display.getDefault().syncExec(new Runnable() {
                @Override
                public void run() {
                    // The bar is opened, filled to 100 and closed straight away, so the user sees
                    // the failure text only briefly before the dialog.
                    cRMProgressBar.open();
                    cRMProgressBar.progressBar.setSelection(100);
                    cRMProgressBar.info.setText(Messages.DYNAMICSCRM_REST_EXECUTEBATCH_GETTINGCONFIGURATIONFAILED_INFO);
                    cRMProgressBar.shell.close();
                    MessageDialog.openInformation(parent,
                            Messages.DYNAMICSCRM_REST_EXECUTEBATCH_GETTINGCONFIGURATIONFAILED_INFO,
                            "Please select an HTTP method"); //$NON-NLS-1$
                }
            });

        } else {
            // Matching is case-insensitive: "input", "Input" and "INPUT" all take the INPUT
            // branch.
            String ioTypeSelection = selection.getFirstElement().toString();
            if (ioTypeSelection.equalsIgnoreCase("INPUT")) {
                // Array sized to the list, filled in list order; an empty list gives an empty
                // combo.
                String[] inputParamsArray = new String[inputCrmBaseEntityParams.size()];
                int index = 0;
                for (final Object param : inputCrmBaseEntityParams) {
                    final CsdlParameter crmBaseEntityPar = (CsdlParameter) param;
                    final String name = crmBaseEntityPar.getName();
                    inputParamsArray[index] = name;
                    index++;
                }
                this.parametersComboBox.setInput(inputParamsArray);

            } else if (ioTypeSelection.equalsIgnoreCase("OUTPUT")) {
                // Output has one entry built from the action text: an action text "Foo" yields the
                // single entry "FooResponse".
                String[] outputParamsArray = new String[] { this.dynamicscrmrestActionOption.getText() + "Response" };
                this.parametersComboBox.setInput(outputParamsArray);

            } else {
                // An unrecognised type clears the combo rather than keeping the old names.
                String[] emptyArray = new String[0];
                this.parametersComboBox.setInput(emptyArray);

            }
            // After any type choice all entity widgets are hidden; picking a parameter decides
            // which of them reappear.
            fetchCRMBaseEntityButton.setVisible(false);
            clearCRMBaseEntityButton.setVisible(false);
            dynamicscrmrestentityoption.setVisible(false);
            entityLabelHeader.setVisible(false);
            addButton.setVisible(false);
            // Null when built with the TableViewer constructor.
            if (entitiesCheckboxTableViewer != null) {
                entitiesCheckboxTableViewer.getTable().setVisible(false);
            }
            if (getEntitiesTableViewer() != null) {
                getEntitiesTableViewer().getTable().setVisible(false);
            }

            // These buttons are not set by the TableViewer constructor
            if (this.inputSelectAllButton != null) {
                this.inputSelectAllButton.setVisible(false);
            }
            if (this.inputDeselectAllButton != null) {
                this.inputDeselectAllButton.setVisible(false);
            }
            if (this.refreshTableEntitiesButton != null) {
                this.refreshTableEntitiesButton.setVisible(false);
            }

        }
    }

    public boolean isBuildSchema() {

        return isBuildSchema;
    }

    public void setBuildSchema(boolean isBuildSchema) {
        this.isBuildSchema = isBuildSchema;
    }

}
