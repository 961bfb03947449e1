/*
 * Builds and binds the Server Connection form section for an SAP connection shared resource, and
 * rebuilds its controls whenever the connection type or the advanced-options state changes.
 * createChildControl lays out an enable checkbox, a connection-type combo, three basic text fields
 * and a show/hide hyperlink. initBindings then ties these to SapconnectionPackage model features
 * and picks an initial type. The first SERVER_CONN_TYPE entry shows program ID, gateway service
 * and gateway host, and any other entry adds four SNC fields; each rebuild disposes the old label,
 * widget and binding-field trios before creating and binding new ones. After the checkbox is
 * toggled, a background reference search runs, and the change is reverted when any references are
 * found.
 */
package com.tibco.bw.sharedresource.sapconnection.design.sections;

import com.tibco.amf.tools.composite.resources.ui.internal.refs.ReferencesSearchQuery;
import com.tibco.amf.tools.composite.resources.ui.internal.refs.ReferencesSearchResult;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.internal.util.CustomComboTreeField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.sapconnection.design.SAPConnectionDesignConstants;
import com.tibco.bw.sharedresource.sapconnection.model.helper.Messages;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Shared resource section for the SAP server connection settings, extending {@link AbstractBWSharedResourceSection}
 * 
 */
public class SAPServerConnectionSection extends AbstractBWSharedResourceSection {

    /**
     * Kept from createChildControl so that later rebuilds, which run outside that call, can create
     * labels and the hyperlink with the same toolkit.
     */
    private FormToolkit toolkit = null;

    /**
     * Composite that every rebuilt control is added to; relayout and setChildrenEnabled both start
     * from it.
     */
    private Composite parent = null;

    /**
     * Show/hide hyperlink; it is disposed and recreated after each rebuild so that it comes after
     * the newly created fields in the composite's child order.
     */
    private Hyperlink link = null;

    int style = 12;

    /**
     * Set by the search job's done listener on a worker thread and polled by countReferences,
     * hence volatile; it is reset to false after each read so the next count waits again.
     */
    private volatile boolean isResultComputed = false;

    /**
     * Written by the job thread before isResultComputed is set, so a reader that sees the volatile
     * flag as true also sees this count.
     */
    private volatile int resultsCount;

    /**
     * Layout data applied only to the max retry interval label: one column wide, not grabbing
     * extra space in either direction.
     */
    GridData ldata = new GridData(4,
            1, false, false, 1, 1);

    /**
     * The form is kept so each rebuild can reflow it after the composite is laid out again.
     */
    public SAPServerConnectionSection(ScrolledForm form) {
        super();
        this.form = form;
    }

    @Override
    protected void initBindings() {
        // Whenever the enabled binding sets a value through this strategy, the section's controls
        // are enabled or disabled to match before the value is passed on; the cast assumes the
        // value is a Boolean.
        UpdateValueStrategy valueStrategy = new UpdateValueStrategy() {

            @Override
            protected IStatus doSet(IObservableValue observableValue,
                    Object value) {
                setAdvancedEnabled(((Boolean) value).booleanValue());
                return super.doSet(observableValue, value);
            }

        };

        // Rebuilds the fields for the chosen connection type each time the type binding sets a
        // non-null value; a null value is passed on with no rebuild.
        UpdateValueStrategy valueStrategy2 = new UpdateValueStrategy() {

            @Override
            protected IStatus doSet(IObservableValue observableValue,
                    Object value) {
                if (value != null) {
                    
                    String ct = (String) value;
                    refreshForConnectionType(ct);
                }
                return super.doSet(observableValue, value);
            }

        };


        // The enabled flag and the connection type are bound with the two strategies above;
        // bindBasicFields then binds the three fields that createChildControl built.
        getBindingManager().bind(s_enabledValue, SapconnectionPackage.Literals.SAP_CONNECTION__SENABLED,
                getInput(), valueStrategy, null);
        getBindingManager().bindCustomViewer(s_connectionTypeComboViewer, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SCONN_TYPE, valueStrategy2, null);

        bindBasicFields();
        // StructuredSelection prints an empty selection as "<empty selection>" and a one-item
        // selection as "[item]"; when nothing is chosen, the first SERVER_CONN_TYPE entry is
        // selected and the fields are rebuilt for it.
        if(s_connectionTypeComboViewer.getSelection().toString().equals("<empty selection>")){
            s_connectionTypeComboViewer.setSelection(new StructuredSelection(SAPConnectionDesignConstants.SERVER_CONN_TYPE[0]), true);
        refreshForConnectionType(s_connectionTypeComboViewer.getSelection().toString());
        }else {
            // Reselecting the current value and rebuilding makes the visible fields match a type
            // already stored in the model; for example, a stored non-first type brings up the SNC
            // fields.
            s_connectionTypeComboViewer.setSelection(s_connectionTypeComboViewer.getSelection(), true);
            refreshForConnectionType(s_connectionTypeComboViewer.getSelection().toString());
        }
        // Applies the checkbox state to the other controls, which also collapses the advanced
        // panel if it is open.
        if(!s_enabledValue.getSelection()){
            setAdvancedEnabled(false);
        }else{
            setAdvancedEnabled(true);
        }

    }

    private ScrolledForm form = null;

    /**
     * Builds the controls once, in this order: enable label and checkbox, type label and combo,
     * basic fields, then the hyperlink. The dispose calls before each create do nothing on a first
     * build, because the fields are still null.
     */
    protected void createChildControl(FormToolkit toolkit, Composite parent) {
        this.toolkit = toolkit;
        this.parent = parent;

        s_enabledLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SAPCONNECTION_S_ENABLED,
                false);
        s_enabledValue = BWFieldFactory.getInstance().createCheckBox(parent);
        // Runs after the checkbox has already changed. If the reference search finds any
        // references to this resource, the previous state is restored and a warning is shown; for
        // example, with 2 references found after the box was ticked, it is unticked again. The
        // search blocks this UI thread until it finishes.
        s_enabledValue.addSelectionListener(new SelectionAdapter() {
            
            @Override
            public void widgetSelected(SelectionEvent e) {
                resultsCount = 0;
                resultsCount = countReferences(createReferencesQuery());
                if (resultsCount > 0) {
                    // b holds the new state, so setting !b puts back the state the user started
                    // from; a programmatic setSelection fires no selection event, so this does not
                    // loop.
                    boolean b = s_enabledValue.getSelection();
                    s_enabledValue.setSelection(!b);
                    MessageDialog.openWarning(SAPServerConnectionSection.this.parent.getShell(),
                            "Warning", "The shared resource is being referenced. Cannot make this change!");
                    return;
                }
            }
        });

        s_connectionTypeLabel = toolkit.createLabel(parent, Messages.SAPCONNECTION_S_CONNTYPE);
        s_connectionTypeComboViewer = BWFieldFactory.getInstance().createComboViewer(parent);
        s_connectionTypeComboViewer.setContentProvider(new ArrayContentProvider());
        // The combo offers the SERVER_CONN_TYPE entries and starts on the first one, which is the
        // type that shows only the basic fields.
        s_connectionTypeComboViewer.setInput(SAPConnectionDesignConstants.SERVER_CONN_TYPE);
        s_connectionTypeComboViewer.getControl().select(0);
        disposeBasicFields();
        createBasicFields();

        disposeAdvancedToggle();
        createAdvancedToggle();

        // Layout and reflow let the scrolled form resize to the new set of controls.
        this.parent.layout();
        form.reflow(true);
        // This "name" tag is what setChildrenEnabled checks to keep the label and checkbox enabled.
        s_enabledLabel.setData("name", "s_enabledLabel");
        s_enabledValue.setData("name", "s_enabledValue");
    }

    /**
     * Creates the program ID, gateway service and gateway host fields, each as a text box, a label
     * and an SRAttributeBindingField that wraps the text box for string values; bindBasicFields
     * must follow to connect them to the model.
     */
    private void createBasicFields() {
        s_programIdValue = BWFieldFactory.getInstance().createTextBox(parent);
        s_programIdLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SAPCONNECTION_S_PROGRAMID,
                true);
        s_programIdValue_binding = BWFieldFactory.getInstance()
                .createSRAttributeBindingField(parent, s_programIdValue,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);

        s_gatewayServiceValue = BWFieldFactory.getInstance().createTextBox(parent);
        s_gatewayServiceLabel = BWFieldFactory.getInstance().createLabel(parent,
                Messages.SAPCONNECTION_S_GATEWAYSERVICE, true);
        s_gatewayServiceValue_binding = BWFieldFactory.getInstance()
                .createSRAttributeBindingField(parent, s_gatewayServiceValue,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);

        s_gatewayHostValue = BWFieldFactory.getInstance().createTextBox(parent);
        s_gatewayHostLabel = BWFieldFactory.getInstance().createLabel(parent,
                Messages.SAPCONNECTION_S_GATEWAYHOST, true);
        s_gatewayHostValue_binding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
                s_gatewayHostValue, PropertyTypeQnameConstants.STRING_PRIMITIVE);
    }

    /**
     * Creates the same three fields as createBasicFields plus SNC mode, QOP, my name and library,
     * all as string text boxes with binding fields; bindSncFields binds all seven, and
     * disposeAllFields is the cleanup that reaches the SNC four.
     */
    private void createSncFields() {
        s_programIdValue = BWFieldFactory.getInstance().createTextBox(parent);
        s_programIdLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SAPCONNECTION_S_PROGRAMID,
                true);
        s_programIdValue_binding = BWFieldFactory.getInstance()
                .createSRAttributeBindingField(parent, s_programIdValue,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);

        s_gatewayServiceValue = BWFieldFactory.getInstance().createTextBox(parent);
        s_gatewayServiceLabel = BWFieldFactory.getInstance().createLabel(parent,
                Messages.SAPCONNECTION_S_GATEWAYSERVICE, true);
        s_gatewayServiceValue_binding = BWFieldFactory.getInstance()
                .createSRAttributeBindingField(parent, s_gatewayServiceValue,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);

        s_gatewayHostValue = BWFieldFactory.getInstance().createTextBox(parent);
        s_gatewayHostLabel = BWFieldFactory.getInstance().createLabel(parent,
                Messages.SAPCONNECTION_S_GATEWAYHOST, true);
        s_gatewayHostValue_binding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
                s_gatewayHostValue, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        s_sncModeValue = BWFieldFactory.getInstance().createTextBox(parent);
        s_sncModeLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SAPCONNECTION_S_SNC_MODE,
                true);
        s_sncModeValue_binding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
                s_sncModeValue, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        s_sncQopValue = BWFieldFactory.getInstance().createTextBox(parent);
        s_sncQopLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.SAPCONNECTION_S_SNC_QOP,
                true);
        s_sncQopValue_binding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
                s_sncQopValue, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        s_sncMyNameValue = BWFieldFactory.getInstance().createTextBox(parent);
        s_sncMyNameLabel = BWFieldFactory.getInstance().createLabel(parent,
                Messages.SAPCONNECTION_S_SNC_MYNAME, true);
        s_sncMyNameValue_binding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
                s_sncMyNameValue, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        s_sncLibValue = BWFieldFactory.getInstance().createTextBox(parent);
        s_sncLibLabel = BWFieldFactory.getInstance()
                .createLabel(parent, Messages.SAPCONNECTION_S_SNC_LIB, true);
        s_sncLibValue_binding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
                s_sncLibValue, PropertyTypeQnameConstants.STRING_PRIMITIVE);

    }

    /**
     * The hyperlink reacts only when activated, by calling toggleAdvancedOptions; entering and
     * leaving it do nothing.
     */
    private void createAdvancedToggle() {
        link = toolkit.createHyperlink(parent, "Show/Hide Advanced Options", 1);
        link.addHyperlinkListener(new IHyperlinkListener() {
            public void linkExited(HyperlinkEvent e) {
            }

            public void linkEntered(HyperlinkEvent e) {
            }

            public void linkActivated(HyperlinkEvent e) {
                toggleAdvancedOptions();
            }

        });
    }

    /**
     * Creates the max retry interval and max connections spinners, the RFC trace combo and the
     * connection string text box, each with its binding field. The spinner limits passed to the
     * factory are replaced right after: retry interval allows -1 up to Integer.MAX_VALUE, and max
     * connections allows 1 to 99.
     */
    private void createAdvancedFields() {
        s_maxRetryIntervalLabel = toolkit.createLabel(parent, Messages.SAPCONNECTION_S_MAXRETRYINTERVAL);
        s_maxRetryIntervalLabel.setLayoutData(ldata);
        s_maxRetryIntervalValue = BWFieldFactory.getInstance().createSpinner(parent, 2,
                2048);
        s_maxRetryIntervalValue_binding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
                s_maxRetryIntervalValue, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        s_maxRetryIntervalValue.setMaximum(Integer.MAX_VALUE);
        s_maxRetryIntervalValue.setMinimum(-1);
        s_maxRetryIntervalValue.setToolTipText("Default : 60 [-1,Integer.MAX_VALUE]");

        s_maxConnectionsLabel = toolkit.createLabel(parent, Messages.SAPCONNECTION_S_MAXCONNECTIONS);
        s_maxConnectionsValue = BWFieldFactory.getInstance().createSpinner(parent, 2,
                2048);
        s_maxConnectionsValue_binding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
                s_maxConnectionsValue, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        s_maxConnectionsValue.setMaximum(99);
        s_maxConnectionsValue.setMinimum(1);
        s_maxConnectionsValue.setToolTipText("Default : 1 [1,99]");

        s_rfcTraceLabel = toolkit.createLabel(parent, Messages.SAPCONNECTION_S_RFCTRACE);
        // The RFC trace combo lists the RFC_TRACE entries, and its binding field wraps the combo's
        // control so it can also take a property binding.
        s_rfcTraceComboViewer = BWFieldFactory.getInstance().createComboViewer(parent);

        s_rfcTraceComboViewer.setContentProvider(new ArrayContentProvider());
        s_rfcTraceComboViewer.setInput(SAPConnectionDesignConstants.RFC_TRACE);
        s_rfcTraceValue_binding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent,
                s_rfcTraceComboViewer.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        s_connectionStringLabel = toolkit.createLabel(parent, Messages.SAPCONNECTION_S_CONNECTION_STRING);
        s_connectionStringValue = BWFieldFactory.getInstance().createTextBox(parent);
        s_connectionStringValue_binding = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, s_connectionStringValue, PropertyTypeQnameConstants.STRING_PRIMITIVE);
    }

    /**
     * Disposes the label, widget and binding field of each basic field; only the label is
     * null-checked because all three of a trio are created together. References to disposed
     * widgets stay in place, which is why the advanced-panel checks use isDisposed.
     */
    private void disposeBasicFields() {
        if (s_programIdLabel != null) {
            s_programIdLabel.dispose();
            s_programIdValue.dispose();
            s_programIdValue_binding.dispose();
        }
        if (s_gatewayServiceLabel != null) {
            s_gatewayServiceLabel.dispose();
            s_gatewayServiceValue.dispose();
            s_gatewayServiceValue_binding.dispose();
        }
        if (s_gatewayHostLabel != null) {
            s_gatewayHostLabel.dispose();
            s_gatewayHostValue.dispose();
            s_gatewayHostValue_binding.dispose();
        }
    }

    /**
     * Covers the three basic fields plus the four SNC fields, so it clears whatever
     * createBasicFields or createSncFields built.
     */
    private void disposeAllFields() {
        if (s_programIdLabel != null) {
            s_programIdLabel.dispose();
            s_programIdValue.dispose();
            s_programIdValue_binding.dispose();
        }
        if (s_gatewayServiceLabel != null) {
            s_gatewayServiceLabel.dispose();
            s_gatewayServiceValue.dispose();
            s_gatewayServiceValue_binding.dispose();
        }
        if (s_gatewayHostLabel != null) {
            s_gatewayHostLabel.dispose();
            s_gatewayHostValue.dispose();
            s_gatewayHostValue_binding.dispose();
        }

        if (s_sncModeLabel != null) {
            s_sncModeLabel.dispose();
            s_sncModeValue.dispose();
            s_sncModeValue_binding.dispose();
        }
        if (s_sncQopLabel != null) {
            s_sncQopLabel.dispose();
            s_sncQopValue.dispose();
            s_sncQopValue_binding.dispose();
        }
        if (s_sncMyNameLabel != null) {
            s_sncMyNameLabel.dispose();
            s_sncMyNameValue.dispose();
            s_sncMyNameValue_binding.dispose();
        }
        if (s_sncLibLabel != null) {
            s_sncLibLabel.dispose();
            s_sncLibValue.dispose();
            s_sncLibValue_binding.dispose();
        }

    }

    /**
     * Removes the hyperlink so it can be recreated last; the link is still null on the first
     * build.
     */
    private void disposeAdvancedToggle() {
        if (link != null) {
            link.dispose();
        }
    }

    /**
     * Disposes the four advanced trios; for RFC trace, the combo viewer's control is the widget
     * disposed.
     */
    private void disposeAdvancedFields() {
        if (s_maxRetryIntervalLabel != null) {
            s_maxRetryIntervalLabel.dispose();
            s_maxRetryIntervalValue.dispose();
            s_maxRetryIntervalValue_binding.dispose();
        }
        if (s_maxConnectionsLabel != null) {
            s_maxConnectionsLabel.dispose();
            s_maxConnectionsValue.dispose();
            s_maxConnectionsValue_binding.dispose();
        }
        if (s_rfcTraceLabel != null) {
            s_rfcTraceLabel.dispose();
            s_rfcTraceComboViewer.getControl().dispose();
            s_rfcTraceValue_binding.dispose();
        }
        if (s_connectionStringLabel != null) {
            s_connectionStringLabel.dispose();
            s_connectionStringValue.dispose();
            s_connectionStringValue_binding.dispose();
        }
    }

    /**
     * Binds the three basic binding fields to program ID, gateway service and gateway host on the
     * input model; those fields must already exist.
     */
    private void bindBasicFields() {
        getBindingManager().bind(s_programIdValue_binding, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SPROGRAM_ID);
        getBindingManager().bind(s_gatewayServiceValue_binding, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_SERVICE);
        getBindingManager().bind(s_gatewayHostValue_binding, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_HOST);
    }

    /**
     * Binds the same three features as bindBasicFields plus SNC mode, QOP, my name and library.
     */
    private void bindSncFields() {
        getBindingManager().bind(s_programIdValue_binding, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SPROGRAM_ID);
        getBindingManager().bind(s_gatewayServiceValue_binding, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_SERVICE);
        getBindingManager().bind(s_gatewayHostValue_binding, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_HOST);
        getBindingManager().bind(s_sncModeValue_binding, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_MODE);
        getBindingManager().bind(s_sncQopValue_binding, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_QOP);
        getBindingManager().bind(s_sncMyNameValue_binding, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_MYNAME);
        getBindingManager().bind(s_sncLibValue_binding, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_LIB);
    }

    /**
     * RFC trace is bound twice to SRFC_TRACE: the combo viewer through bindCustomViewer with the
     * factory's property target-to-model strategy, and its binding field through bind.
     */
    private void bindAdvancedFields() {

        getBindingManager().bind(s_maxConnectionsValue_binding, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SMAX_CONNECTIONS);
        getBindingManager().bind(s_maxRetryIntervalValue_binding, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SMAX_RETRY_INTERVAL);
        getBindingManager().bindCustomViewer(
                s_rfcTraceComboViewer,
                getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SRFC_TRACE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager().bind(s_rfcTraceValue_binding, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SRFC_TRACE);
        getBindingManager().bind(s_connectionStringValue_binding, getInput(),
                SapconnectionPackage.Literals.SAP_CONNECTION__SERVER_CONNECTION_STRING);
        
    }

    /**
     * Enables or disables the matching controls under parent, then collapses the advanced panel if
     * it is open, because toggleAdvancedOptions only disposes while the max retry label is live.
     */
    private void setAdvancedEnabled(boolean enabled) {
        setChildrenEnabled(parent, enabled);
        if (s_maxRetryIntervalLabel != null && !s_maxRetryIntervalLabel.isDisposed()) {
            toggleAdvancedOptions();

        }
    }

    /**
     * Walks the control tree depth first: labels, buttons, texts, custom combos, toolbars and
     * hyperlinks are enabled or disabled directly, and any other composite is searched
     * recursively.
     */
    private void setChildrenEnabled(Composite composite, boolean enabled) {
        for (Control control : composite.getChildren()) {
            if (control instanceof Label || control instanceof Button || control instanceof Text
                    || control instanceof CustomComboField || control instanceof CustomComboTreeField
                    || control instanceof ToolBar || control instanceof Hyperlink) {
                Object obj = control.getData("name");
                // the "enabled" checkbox controls themselves stay editable
                if (obj == null || !obj.toString().contains("s_enabled")) {
                    control.setEnabled(enabled);
                }
            } else if (control instanceof Composite) {
                setChildrenEnabled((Composite) control, enabled);
            }
        }

    }

    /**
     * A live max retry label means the panel is open, so it is closed by disposing the advanced
     * fields. Otherwise the fields are created and bound, and the hyperlink is disposed and
     * recreated so it follows them. Either way the composite is laid out again and the form
     * reflowed.
     */
    private void toggleAdvancedOptions() {
        if (s_maxRetryIntervalLabel != null && !s_maxRetryIntervalLabel.isDisposed()) {
            disposeAdvancedFields();

        } else {
            disposeAdvancedFields();
            disposeAdvancedToggle();
            createAdvancedFields();
            bindAdvancedFields();
            createAdvancedToggle();
        }
        parent.layout();
        form.reflow(true);
    }

    /**
     * Picks the field set from the combo's current selection string, not from conntype: "[" +
     * first SERVER_CONN_TYPE + "]" selects the basic fields and anything else the SNC fields. An
     * open advanced panel is collapsed, and the hyperlink is recreated so it stays after the new
     * fields.
     */
    private void refreshForConnectionType(String conntype) {
        disposeBasicFields();
        // disposeAllFields also removes SNC fields left from an earlier SNC selection.
        disposeAllFields();
        if (s_connectionTypeComboViewer.getSelection().toString()
                .equals("[" + SAPConnectionDesignConstants.SERVER_CONN_TYPE[0] + "]")) {
            createBasicFields();
            bindBasicFields();
        } else {
            createSncFields();
            bindSncFields();
        }

        if (s_maxRetryIntervalLabel != null && !s_maxRetryIntervalLabel.isDisposed()) {
            toggleAdvancedOptions();

        }
        disposeAdvancedToggle();
        createAdvancedToggle();
        parent.layout();
        form.reflow(true);

    }

    @Override
    protected String getSectionHeaderLabel() {
        return "Server Connection";
    }

    private Label s_enabledLabel;

    private Button s_enabledValue;

    private Label s_connectionTypeLabel;

    /**
     * Its current selection decides between basic and SNC fields in refreshForConnectionType.
     */
    private CustomComboViewer s_connectionTypeComboViewer;

    private Label s_programIdLabel;

    private Text s_programIdValue;

    private SRAttributeBindingField s_programIdValue_binding;

    private Label s_gatewayServiceLabel;

    private Text s_gatewayServiceValue;

    private SRAttributeBindingField s_gatewayServiceValue_binding;

    private Label s_gatewayHostLabel;

    private Text s_gatewayHostValue;

    private SRAttributeBindingField s_gatewayHostValue_binding;

    private Label s_sncModeLabel;

    private Text s_sncModeValue;

    private SRAttributeBindingField s_sncModeValue_binding;

    private Label s_sncQopLabel;

    private Text s_sncQopValue;

    private SRAttributeBindingField s_sncQopValue_binding;

    private Label s_sncMyNameLabel;

    private Text s_sncMyNameValue;

    private SRAttributeBindingField s_sncMyNameValue_binding;

    private Label s_sncLibLabel;

    private Text s_sncLibValue;

    private SRAttributeBindingField s_sncLibValue_binding;

    /**
     * Serves as the marker for the advanced panel: non-null and not disposed means the panel is
     * open.
     */
    private Label s_maxRetryIntervalLabel;

    private Spinner s_maxRetryIntervalValue;

    private SRAttributeBindingField s_maxRetryIntervalValue_binding;

    private Label s_maxConnectionsLabel;

    private Spinner s_maxConnectionsValue;

    private SRAttributeBindingField s_maxConnectionsValue_binding;

    private Label s_rfcTraceLabel;

    private CustomComboViewer s_rfcTraceComboViewer;

    private SRAttributeBindingField s_rfcTraceValue_binding;
    
    private Label s_connectionStringLabel;
    private Text  s_connectionStringValue;
    private SRAttributeBindingField s_connectionStringValue_binding;

    /**
     * Builds a references search for this shared resource, identified by the EMF URI of
     * getNamedResource, with null as the second query argument.
     */
    private ReferencesSearchQuery createReferencesQuery() {
        URI uri = EcoreUtil.getURI(getNamedResource());

        return new ReferencesSearchQuery(uri, null);
    }
    
    /**
     * Runs the query in an Eclipse Job and blocks the calling thread, polling every millisecond,
     * until the job's done listener has stored the count of references from the
     * ReferencesSearchResult. The flag is reset before returning so the next call waits afresh. An
     * InterruptedException is printed and polling continues.
     */
    private int countReferences(final ISearchQuery searchQuery) {

        Job job = new Job(searchQuery.getLabel()) {

            protected IStatus run(IProgressMonitor monitor) {
                return searchQuery.run(monitor);
            }
        };

        job.addJobChangeListener(new JobChangeAdapter() {

            public void done(IJobChangeEvent event) {
                ReferencesSearchResult result = (ReferencesSearchResult) searchQuery.getSearchResult();
                resultsCount = result.getReferences().size();
                isResultComputed = true;
            }
        });
        // schedule returns at once; the query runs on a worker thread while the loop below waits.
        job.schedule();

        // wait until the search job has reported its result
        while (!isResultComputed) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        isResultComputed = false;
        return resultsCount;
    }
}
