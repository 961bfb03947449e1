/*
 * Builds the advanced property page for a Receiver model object. It has an auto-commit check box,
 * an interval field in a sub-composite shown only while that box is ticked, an auto-offset-reset
 * combo, and a Name/Value table of extra properties. doCreateControl must run before initBindings,
 * because initBindings binds the widgets created there and reads the model to set the
 * sub-composite's first visibility. The check box listener and updateVisibility both write the
 * same customerComposite and customerGD. Hiding combines setVisible with GridData.exclude, and the
 * listener then lays out every ancestor so the freed row collapses.
 */
package com.tibco.bw.palette.kafka.design.receiver;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.kafka.design.BaseAdvancedSection;
import com.tibco.bw.palette.kafka.design.table.DefineLabelProvider;
import com.tibco.bw.palette.kafka.design.table.action.ReceiverPropertyAddAction;
import com.tibco.bw.palette.kafka.design.table.action.ReceiverPropertyDelAction;
import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.Receiver;
import com.tibco.bw.palette.kafka.model.utils.Messages;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Property section for the Receiver's advanced settings, built on BaseAdvancedSection, which
 * supplies the table helpers used here.
 */
public class ReceiverAdvancedSection extends BaseAdvancedSection {

    /**
     * This composite is hidden and shown based on the selection of "enable_auto_commit" check box
     */
    private Composite customerComposite;
    
    /**
     * Layout data of the composite that is hidden and shown based on the selection of "enable_auto_commit" check box
     */
    private GridData customerGD = new GridData(GridData.FILL_HORIZONTAL);

    /**
     * check box for enable_auto_commit
     */
    private Button enableAutoCommit;

    /**
     * Text field to accept the auto_commit_interval_ms value
     */
    private Text autoCommitIntervalMs;

    /**
     * Attribute Binding field for auto_commit_interval_ms
     */
    private AttributeBindingField autoCommitIntervalMsABF;

    /**
     * Combo field to accept the auto_offset_reset  
     */
    private CustomComboViewer autoOffsetReset;

    /**
     * Attribute Binding field for auto_offset_reset 
     */
    private AttributeBindingField autoOffsetResetABF;

    /**
     * Model Object of Receiver
     */
    private Receiver receiverModel;

    /**
     * Table with add delete buttons 
     */
    TableWithButtons properties;

    /**
     * This method initializes UI field bindings
     */
    @Override
    protected void initBindings() {
        // Kept in a field so updateVisibility can read the auto-commit flag later; an input that
        // is not a Receiver fails this cast with a ClassCastException.
        receiverModel = (Receiver) getInput();
        getBindingManager().bind(enableAutoCommit, getInput(), KafkaPackage.Literals.RECEIVER__ENABLE_AUTO_COMMIT);
        // The binding goes through the attribute binding field that wraps the interval text box,
        // not through the text box itself.
        getBindingManager().bind(autoCommitIntervalMsABF, getInput(), KafkaPackage.Literals.RECEIVER__AUTO_COMMIT_INTERVAL_MS);
        getBindingManager().bind(autoOffsetResetABF, getInput(), KafkaPackage.Literals.RECEIVER__AUTO_OFFSET_RESET);
        //Bind Define Table
        properties.getViewer().setContentProvider(new ArrayContentProvider());
        properties.getViewer().setLabelProvider(new DefineLabelProvider(properties.getViewer()));
        properties.getViewer().setInput(((Receiver) getInput())
                .getAdditonalProperties());
        // Ties the table's control to the same additional-properties list feature through the
        // binding manager.
        getBindingManager().bindListViewerControl(properties.getViewer().getControl(),
                getInput(), KafkaPackage.Literals.RECEIVER__ADDITONAL_PROPERTIES);

        // Runs after the bindings so the interval row starts shown or hidden to match the stored
        // flag; the check box listener only reacts to later clicks.
        updateVisibility();
    }

    /**
     * This method creates the UI fields
     */
    @Override
    protected Composite doCreateControl(Composite root) {

        // Two columns, so each label and its field share one row.
        Composite container = BWFieldFactory.getInstance().createComposite(root, 2);

        BWFieldFactory.getInstance().createLabel(container, Messages.RECEIVER_ENABLE_AUTO_COMMIT, false);
        enableAutoCommit = BWFieldFactory.getInstance().createCheckBox(container);
        // Starts unchecked; the binding made in initBindings is what links the box to the model.
        enableAutoCommit.setSelection(false);

        // Setting exclude as well as visibility matters: GridLayout skips excluded children when
        // sizing, so a hidden interval row takes no space instead of leaving a blank gap.
        enableAutoCommit.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                boolean isCheck = ((Button) e.getSource()).getSelection();
                if (isCheck) {
                    customerComposite.setVisible(true);
                    customerGD.exclude = false;
                } else {
                    customerComposite.setVisible(false);
                    customerGD.exclude = true;
                }
                Display.getDefault().syncExec(new Runnable() {
                    public void run() {
                    }
                });
                // Re-lays out the sub-composite and then every ancestor, because a change in
                // exclude only takes effect once the parent grids lay out again.
                layoutComposite(customerComposite);
            }

        });

        // Created right after the check box, so in the two-column grid it starts a new row; the
        // span of 2 set by SetGridLayout makes it fill that row.
        customerComposite = new Composite(container, SWT.NULL);
        customerComposite.setBackground(container.getBackground());
        // Copies the column setup of the container's GridLayout so the interval label and field
        // pair up as in the outer grid.
        customerComposite.setLayout(new GridLayout(((GridLayout) container.getLayout()).numColumns,
                ((GridLayout) container.getLayout()).makeColumnsEqualWidth));

        // Must follow setLayout, since SetGridLayout casts the composite's layout to GridLayout.
        SetGridLayout(customerComposite, customerGD);

        BWFieldFactory.getInstance().createLabel(customerComposite, Messages.RECEIVER_AUTO_COMMIT_INTERVAL, false);
        autoCommitIntervalMs = BWFieldFactory.getInstance().createTextBox(customerComposite);
        // The interval is typed as an integer property.
        autoCommitIntervalMsABF = BWFieldFactory.getInstance().createAttributeBindingField(customerComposite, autoCommitIntervalMs,
                PropertyTypeQnameConstants.INTEGER_PRIMITIVE, false);

        BWFieldFactory.getInstance().createLabel(container, Messages.RECEIVER_AUTO_OFFSET_RESET, false);
        autoOffsetReset = BWFieldFactory.getInstance().createComboViewer(container);

        autoOffsetReset.setContentProvider(new ArrayContentProvider());
        // The three values offered for auto offset reset.
        autoOffsetReset.setInput(new String[] { "earliest", "latest", "none" });

        autoOffsetResetABF = BWFieldFactory.getInstance().createAttributeBindingField(container, autoOffsetReset.getControl(),
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        BWFieldFactory.getInstance().createLabel(container, "Properties", false);
        // This toolkit is used only for the properties table; disposing it with the container
        // frees its resources when the page goes away.
        final FormToolkit toolkit = new FormToolkit(Display.getCurrent());
        container.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                toolkit.dispose();
            }
        });

        // Two columns: property Name and Value.
        properties = createDefineTable(toolkit, container, new String[] { "Name", "Value" });
        // The add and delete actions both get the table viewer and this section.
        addTableAddActions(properties, new ReceiverPropertyAddAction(properties
                .getViewer(), "Add", PropertiesPlugin.getDefault()
                .getImageRegistry().getDescriptor("images/add.gif"),
                "Add Row", this));
        addTableDelActions(properties, new ReceiverPropertyDelAction(properties
                .getViewer(), "Delete", PropertiesPlugin.getDefault().getImageRegistry()
                .getDescriptor("images/delete.gif"), "Delete Row", this));

        return container;
    }

    /**
     * This method used to set grid layout
     * 
     * @param customerComposite
     * @param userGD
     */
    private void SetGridLayout(Composite customerComposite, GridData userGD)

    {
        // Zero margins keep the nested label aligned with the labels of the outer grid.
        GridLayout layout = (GridLayout) customerComposite.getLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        // A span of 2 equals the two columns of the outer grid, so the composite fills a whole
        // row.
        userGD.horizontalSpan = 2;
        customerComposite.setLayoutData(userGD);
    }


    /**
     * This method used to set layout based on the composite
     * @param composite
     */
    private void layoutComposite(Composite composite) {
        // Recurses upward through getParent until it returns null, so customerComposite, then
        // container, then each enclosing composite are laid out in turn.
        composite.layout();
        if (composite.getParent() != null) {
            layoutComposite(composite.getParent());
        }

    }

    /**
     * This method used to set update visibility of the UI
     */
    private void updateVisibility() {
        // receiverModel is null until initBindings runs, so a call before that changes nothing;
        // this method only sets the flags and does not re-lay out.
        if (receiverModel != null) {
            boolean autoCommit = receiverModel.isEnableAutoCommit();
            if (autoCommit) {
                customerComposite.setVisible(true);
                customerGD.exclude = false;
            } else {
                customerComposite.setVisible(false);
                customerGD.exclude = true;
            }
        }
    }

    /**
     * This method returns the class of the model
     */
    @Override
    protected Class<?> getModelClass() {
        return Receiver.class;
    }



}
