/*
 * Builds the advanced settings form of an OData connection shared resource and ties each control
 * to an attribute of the ODataConnection input. createChildControl creates labels, checkboxes,
 * spinners and resource-reference viewers, wrapping each control in an SRAttributeBindingField.
 * initBindings then binds those fields to model features, so it must run after createChildControl.
 * One checkbox, bound to the single-thread connection manager flag, greys out the pool-related
 * labels and controls through disableConnectionPoolings. That method is called both from the
 * checkbox's listener and at the end of initBindings, so the screen matches the stored value on
 * open and on every click.
 */
package com.tibco.bw.sharedresource.odata.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.httpproxy.model.helper.ProxyConfigurationResourceConstants;
import com.tibco.bw.sharedresource.odata.model.helper.Messages;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.model.odata.ODataPackage;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ODataAdvancedSection extends AbstractBWSharedResourceSection
{
    /**
     * Wraps the accept-redirect checkbox; initBindings binds it to
     * ODATA_CONNECTION__ACCEPT_REDIRECT.
     */
    private SRAttributeBindingField acceptRedirectField;

    /**
     * Viewer for picking a thread pool resource; it is bound by the property name
     * "threadPoolConfigurationName", which must match the name given when the viewer is created.
     */
    private BWResourceReferenceViewer threadPoolConfiguration;

    /**
     * Bound to ODATA_CONNECTION__USE_SINGLE_THREAD_CONNECTION_MANAGER; when that value is true,
     * the pool settings below are disabled.
     */
    private SRAttributeBindingField disableConnectionPoolingField;
    private SRAttributeBindingField retryCountField;
    private SRAttributeBindingField singleCookieHeaderField;

    private BWResourceReferenceViewer proxyConfiguration;

    // limit the no. of allowed concurrent http connections
    private Label maxTotalConnectionsLabel;
    /**
     * Kept as a field, unlike the retry-count spinner, because disableConnectionPoolings enables
     * and disables it directly.
     */
    private Spinner maxTotalConnectionsSpinner;
    private SRAttributeBindingField maxTotalConnectionsField;

    // connection time out
    private Label connectionTimeOutLabel;
    private Spinner connectionTimeOutSpinner;
    /**
     * Despite its name, this field is bound to ODATA_CONNECTION__IDLE_CONNECTION_TIMEOUT in
     * initBindings.
     */
    private SRAttributeBindingField connectionTimeOutField;

    // limit the connections per route/host
    private Label maxTotalConnectionsPerHostLabel;
    private Spinner maxTotalConnectionsPerHostSpinner;
    private SRAttributeBindingField maxTotalConnectionsPerHostField;

    // stale Check
    private Label staleCheckLabel;

    /**
     * The stale-check checkbox itself is a local variable, so enabling and disabling it goes
     * through this field.
     */
    private SRAttributeBindingField staleCheckField;
   
    /**
     * Adds the controls to settingsComposite in the order they appear on screen; every field
     * assigned here is later read by initBindings and disableConnectionPoolings.
     */
    @Override
    protected void createChildControl(FormToolkit toolkit, Composite settingsComposite)
    {
        // Create a Accept Redirect Checkbox button
        toolkit.createLabel(settingsComposite, Messages.AdvancedODataClientSection_acceptRedirect);
        Button acceptRedirect = BWFieldFactory.getInstance().createCheckBox(settingsComposite);
        acceptRedirectField =
                BWFieldFactory
                        .getInstance()
                        .createSRAttributeBindingField(settingsComposite, acceptRedirect,
                                PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
    
        // Create a Retry Count
        toolkit.createLabel(settingsComposite, Messages.AdvancedODataClientSection_retryCount);
        // Only the upper bound is raised here; the lower bound stays whatever the factory set.
        Spinner retryCount = BWFieldFactory.getInstance().createSpinner(settingsComposite, 1, SWT.BORDER);
        retryCount.setMaximum(Integer.MAX_VALUE);
        retryCountField =
                BWFieldFactory.getInstance().createSRAttributeBindingField(settingsComposite, retryCount,
                        PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
    
        // Create a Use Single Cookie Header Checkbox
        toolkit.createLabel(settingsComposite, Messages.AdvancedODataClientSection_useSingleCookieHeader);
        Button singleCookieHeader = BWFieldFactory.getInstance().createCheckBox(settingsComposite);
        singleCookieHeaderField =
                BWFieldFactory
                        .getInstance()
                        .createSRAttributeBindingField(settingsComposite, singleCookieHeader,
                                PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
    
        // =============Create Proxy Configuration starts here========================
        proxyConfiguration =
                BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, settingsComposite,
                        Messages.Label_ODataProxy, null, "proxyConfigurationName",
                        ProxyConfigurationResourceConstants.PROXY_CONFIGURATION_QNAME, "httpProxyResource");
    
        // =============Create Proxy Configuration ends here========================
    
        // ===========Create the Thread Pool Configuration section starts here====================
        threadPoolConfiguration =
                BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, settingsComposite,
                        Messages.Label_ThreadPool, null, "threadPoolConfigurationName",
                        ThreadPoolConstants.THREAD_POOL_CONFIGURATION_TYPE_QNAME, "threadPoolResource");
    
        // ===========Create the Thread Pool Configuration section ends here=====================
    
        // Create a Disable Connection Pooling Checkbox button
        toolkit.createLabel(settingsComposite, Messages.AdvancedHTTPClientSection_0);
        // Declared final so that the anonymous listener below can read its selection.
        final Button disableConnectionPooling = BWFieldFactory.getInstance().createCheckBox(settingsComposite);
        disableConnectionPooling.addSelectionListener(new SelectionListener()
        {
           
            public void widgetSelected(SelectionEvent e)
            {
                // enable or disable the pooling settings to match the check box
                Boolean isDisabled = disableConnectionPooling.getSelection();
                // A checked box passes true, which disables the pool controls; unchecking passes
                // false and enables them again.
                disableConnectionPoolings(isDisabled);
            }
    
            // Default selection is ignored; only an ordinary selection toggles the pool controls.
            public void widgetDefaultSelected(SelectionEvent e)
            {
    
            }
        });
    
        // The listener is added before this field is created, so a click both updates the enabled
        // state and goes through the binding to the model.
        disableConnectionPoolingField =
                BWFieldFactory
                        .getInstance()
                        .createSRAttributeBindingField(settingsComposite, disableConnectionPooling,
                                PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
        // Create a MaxTotalConnections
    
        maxTotalConnectionsLabel =
                toolkit.createLabel(settingsComposite, Messages.AdvancedHTTPClientSection_3);
        maxTotalConnectionsSpinner = BWFieldFactory.getInstance().createSpinner(settingsComposite, 1, SWT.BORDER);
        // This layout data keeps the spinner at a width hint of 70 and stops it from stretching
        // across the extra horizontal space.
        GridData maxTotalConnectionsSpinnerData = new GridData();
        maxTotalConnectionsSpinnerData.horizontalSpan = 1;
        maxTotalConnectionsSpinnerData.horizontalIndent = 1;
        maxTotalConnectionsSpinnerData.horizontalAlignment = SWT.BEGINNING;
        maxTotalConnectionsSpinnerData.grabExcessHorizontalSpace = false;
        maxTotalConnectionsSpinnerData.widthHint = 70;
        maxTotalConnectionsSpinner.setLayoutData(maxTotalConnectionsSpinnerData);
        // The minimum of -1 lets the user enter -1 as well as non-negative whole numbers; with no
        // digits and an increment of 1, every step changes the value by exactly one.
        maxTotalConnectionsSpinner.setMinimum(-1);
        maxTotalConnectionsSpinner.setMaximum(Integer.MAX_VALUE);
        maxTotalConnectionsSpinner.setDigits(0);
        maxTotalConnectionsSpinner.setIncrement(1);
        maxTotalConnectionsField =
                BWFieldFactory.getInstance().createSRAttributeBindingField(settingsComposite,
                        maxTotalConnectionsSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
    
        // Create a connectionTimeOutLabel
        connectionTimeOutLabel =
                toolkit.createLabel(settingsComposite, Messages.AdvancedHTTPClientSection_2);
        // This spinner is set up the same way as the max-total spinner: width hint 70, range -1 to
        // Integer.MAX_VALUE, whole-number steps.
        connectionTimeOutSpinner = BWFieldFactory.getInstance().createSpinner(settingsComposite, 1, SWT.BORDER);
        GridData connectionTimeOutSpinnerData = new GridData();
        connectionTimeOutSpinnerData.horizontalSpan = 1;
        connectionTimeOutSpinnerData.horizontalIndent = 1;
        connectionTimeOutSpinnerData.horizontalAlignment = SWT.BEGINNING;
        connectionTimeOutSpinnerData.grabExcessHorizontalSpace = false;
        connectionTimeOutSpinnerData.widthHint = 70;
        connectionTimeOutSpinner.setLayoutData(connectionTimeOutSpinnerData);
        connectionTimeOutSpinner.setMinimum(-1);
        connectionTimeOutSpinner.setMaximum(Integer.MAX_VALUE);
        connectionTimeOutSpinner.setDigits(0);
        connectionTimeOutSpinner.setIncrement(1);
        connectionTimeOutField =
                BWFieldFactory.getInstance().createSRAttributeBindingField(settingsComposite,
                        connectionTimeOutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
    
        // Create a MaxTotalConnectionsPerHostLabel
        maxTotalConnectionsPerHostLabel =
                toolkit.createLabel(settingsComposite, Messages.AdvancedHTTPClientSection_4);
        // Unlike the two spinners above, this one gets no GridData, so its size comes from the
        // factory defaults.
        maxTotalConnectionsPerHostSpinner = BWFieldFactory.getInstance().createSpinner(settingsComposite, 1, SWT.BORDER);
        maxTotalConnectionsPerHostSpinner.setMinimum(-1);
        maxTotalConnectionsPerHostSpinner.setMaximum(Integer.MAX_VALUE);
        maxTotalConnectionsPerHostSpinner.setDigits(0);
        maxTotalConnectionsPerHostSpinner.setIncrement(1);
        maxTotalConnectionsPerHostField =
                BWFieldFactory.getInstance().createSRAttributeBindingField(settingsComposite,
                        maxTotalConnectionsPerHostSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
    
        // Create stale Checkbox button
        staleCheckLabel = toolkit.createLabel(settingsComposite, Messages.AdvancedHTTPClientSection_stateCheck);
        Button stateCheck = BWFieldFactory.getInstance().createCheckBox(settingsComposite);
    
        staleCheckField = BWFieldFactory.getInstance().createSRAttributeBindingField(
                settingsComposite, stateCheck, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
    
    }

    /**
     * Binds each field to its ODataConnection feature on the current input; the fields must
     * already exist, so createChildControl has to run first.
     */
    @Override
    protected void initBindings() {
		getBindingManager().bind(
				acceptRedirectField, 
				this.getInput(),
				ODataPackage.Literals.ODATA_CONNECTION__ACCEPT_REDIRECT);
		
		getBindingManager().bind(
				retryCountField, 
				this.getInput(), 
				ODataPackage.Literals.ODATA_CONNECTION__RETRY_COUNT);
		
		getBindingManager().bind(
				singleCookieHeaderField, 
				this.getInput(), 
				ODataPackage.Literals.ODATA_CONNECTION__USE_SINGLE_COOKIE_HEADER);
    
        // Both resource references are bound by property name, so these strings must match the
        // names passed to createBWResourceReferenceViewer.
        this.bindBWNamedResourceReference(proxyConfiguration, "proxyConfigurationName");
		
        this.bindBWNamedResourceReference(threadPoolConfiguration, "threadPoolConfigurationName");
		
		getBindingManager().bind(
				disableConnectionPoolingField, 
				this.getInput(), 
				ODataPackage.Literals.ODATA_CONNECTION__USE_SINGLE_THREAD_CONNECTION_MANAGER);
		
		getBindingManager().bind(
				maxTotalConnectionsField, 
				this.getInput(), 
				ODataPackage.Literals.ODATA_CONNECTION__MAX_TOTAL_CONNECTIONS);
		
		getBindingManager().bind(
				maxTotalConnectionsPerHostField, 
				this.getInput(), 
				ODataPackage.Literals.ODATA_CONNECTION__MAX_TOTAL_CONNECTIONS_PER_HOST);
		
		getBindingManager().bind(
				connectionTimeOutField, 
				this.getInput(), 
				ODataPackage.Literals.ODATA_CONNECTION__IDLE_CONNECTION_TIMEOUT);
		
		getBindingManager().bind(
				staleCheckField, 
				this.getInput(), 
				ODataPackage.Literals.ODATA_CONNECTION__STALE_CHECK);
		
		// getInput() must be an ODataConnection, or this cast throws. The listener fires only on
		// user clicks, so the initial enabled state is set here from the stored flag. For example,
		// a saved value of true makes the pool spinners, labels and stale check open disabled.
		ODataConnection connection = (ODataConnection)getInput();
		disableConnectionPoolings(connection.isUseSingleThreadConnectionManager());
		
	}
    
    @Override
    protected String getSectionHeaderLabel() {
        return Messages.AdvancedODataClientSection_sectionTitle;
    }

    /**
     * Sets the same enabled state on all pool-related widgets and their binding fields: isDisabled
     * true disables them all, and false enables them all.
     */
    private void disableConnectionPoolings(boolean isDisabled)
    {
        connectionTimeOutSpinner.setEnabled(!isDisabled);
        maxTotalConnectionsSpinner.setEnabled(!isDisabled);
        maxTotalConnectionsPerHostSpinner.setEnabled(!isDisabled);
        staleCheckField.setEnabled(!isDisabled);

        // Labels are toggled together with their controls so that greyed-out settings look
        // inactive as a whole.
        maxTotalConnectionsLabel.setEnabled(!isDisabled);
        connectionTimeOutLabel.setEnabled(!isDisabled);
        maxTotalConnectionsPerHostLabel.setEnabled(!isDisabled);
        staleCheckLabel.setEnabled(!isDisabled);

        maxTotalConnectionsField.setEnabled(!isDisabled);
        connectionTimeOutField.setEnabled(!isDisabled);
        maxTotalConnectionsPerHostField.setEnabled(!isDisabled);
        staleCheckField.setEnabled(!isDisabled);
    }
}
