/*
 * Builds the "Server Connection" editing section for an SAP connection shared resource, creating
 * SWT controls and binding them to attributes of the model input. The enabled checkbox and the
 * connection-type combo are bound with update strategies whose doSet hooks enable or disable the
 * controls, or rebuild the connection fields, whenever a value is pushed into them. With the first
 * connection type, only program ID, gateway service and gateway host are shown; any other type
 * adds four SNC fields, and a hyperlink shows or hides a block of tuning fields. The formToolkit,
 * parentComposite and scrolledForm fields are shared by every create and dispose method, so
 * createChildControl must run before initBindings. Clicking the enabled checkbox runs a blocking
 * reference search and flips the checkbox back if the resource is referenced.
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
import org.eclipse.swt.SWT;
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

public class SAPServerConnectionSection extends AbstractBWSharedResourceSection {
	private FormToolkit formToolkit = null;
	private Composite parentComposite = null;

	private Hyperlink advancedHyperlink = null;

	int style = 12;
	/**
	 * Written by the search job's done listener on a worker thread and polled by countReferences
	 * on the calling thread; volatile makes the write visible to the polling loop.
	 */
	private volatile boolean searchDone = false;
	/**
	 * Set by the done listener before searchDone, so the volatile write order guarantees the
	 * poller reads the final count once it sees searchDone true.
	 */
	private volatile int referenceCount;

	/**
	 * Shared layout data (fill horizontally, top-aligned, no grabbing, one cell); only the retry
	 * interval label uses it.
	 */
	GridData ldata = new GridData(SWT.FILL, SWT.BEGINNING, false, false, 1, 1);

	// BEGIN CONTROLS
	
	// Controls related to the enabled flag and the connection type
	private CustomComboViewer connTypeViewer;
	private Label connTypeLabel;
	/**
	 * Tagged with data "name" in createChildControl so setChildrenEnabled never disables it.
	 */
	private Button enabledCheckBox;
	private org.eclipse.swt.widgets.Label enabledLabel;

	// Controls related to Program ID
	private SRAttributeBindingField programIdField;
	private Text programIdText;
	private Label programIdLabel;

	// Controls related to Gateway Host 
	private SRAttributeBindingField gatewayHostField;
	private Text gatewayHostText;
	private Label gatewayHostLabel;

	// Controls related to Gateway Service 
	private SRAttributeBindingField gatewayServiceField;
	private Text gatewayServiceText;
	private Label gatewayServiceLabel;

	//Entries for SNC section
	private SRAttributeBindingField sncModeField;
	private Text sncModeText;
	private Label sncModeLabel;
	
	/**
	 * The four SNC groups stay null until createAllFields first runs, and afterwards may hold
	 * disposed widgets; each dispose method tests only the label before disposing its group.
	 */
	private SRAttributeBindingField sncQopField;
	private Text sncQopText;
	private Label sncQopLabel;
	
	private SRAttributeBindingField sncMynameField;
	private Text sncMynameText;
	private Label sncMynameLabel;
	
	private SRAttributeBindingField sncLibField;
	private Text sncLibText;
	private Label sncLibLabel;


	// Controls related to Max Connections
	private SRAttributeBindingField maxConnectionsField;
	/**
	 * Range 1 to 99, set in createTuningFields.
	 */
	private Spinner maxConnectionsSpinner;
	private Label maxConnectionsLabel;
	
	// Controls related to Max Retry Interval
	private SRAttributeBindingField retryIntervalField;
	/**
	 * Also serves as the visibility marker for the tuning block: non-null and not disposed means
	 * the block is currently shown.
	 */
	private Spinner retryIntervalSpinner;
	private Label retryIntervalLabel;
	
	// Controls related to RFC troubleshoot/trace option
	private CustomComboViewer rfcTraceViewer;
	private Label rfcTraceLabel;
	/**
	 * Wraps the RFC trace combo's control, so the trace attribute is bound through both this field
	 * and rfcTraceViewer.
	 */
	private SRAttributeBindingField rfcTraceField;
	
	
	// END CONTROLS
	
	private org.eclipse.ui.forms.widgets.ScrolledForm scrolledForm = null;

	/**
	 * The form is reflowed after every rebuild so its scroll area matches the controls that now
	 * exist.
	 */
	public SAPServerConnectionSection(ScrolledForm scrolledForm) {
		this.scrolledForm = scrolledForm;
	}

	/**
	 * Binds the enabled flag and connection type first, then forces a connection type selection so
	 * the matching field set is built and bound, then applies the enabled state to everything.
	 */
	@Override
	protected void initBindings() {
		// doSet runs when a value is pushed into the checkbox binding; enabling or disabling the
		// content happens before the value itself is applied.
		UpdateValueStrategy enabledStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				setContentEnabled((Boolean) value);
				return super.doSet(observableValue, value);
			}
		};

		// Rebuilds the connection fields whenever a non-null type is pushed through the combo
		// binding; a null value leaves the current fields in place.
		UpdateValueStrategy connTypeStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if(value!=null){
					String sValue = (String)value;
					// updateConnectionType ignores this string and reads the viewer's selection,
					// and it runs before super.doSet applies the value.
					updateConnectionType(sValue);
				}
				return super.doSet(observableValue, value);
			};
		};

		// Bind the enabled flag
		getBindingManager().bind(enabledCheckBox, SapconnectionPackage.Literals.SAP_CONNECTION__SENABLED, getInput(),
				enabledStrategy, null);

		// Bind the Server Connection type combo section
		getBindingManager().bindCustomViewer(connTypeViewer, getInput(), 
				SapconnectionPackage.Literals.SAP_CONNECTION__SCONN_TYPE, 
				connTypeStrategy, null);
		
		// bind the connection fields
		bindConnectionFields();
		
		//setting default value (first connection type)
		if (connTypeViewer.getSelection().toString().equals("<empty selection>")) {
			// JFace's StructuredSelection prints "<empty selection>" when empty, so a model with
			// no stored type gets the first entry selected; the second argument also reveals it.
			connTypeViewer.setSelection(new StructuredSelection(SAPConnectionDesignConstants.SERVER_CONN_TYPE[0]), true);
			updateConnectionType(connTypeViewer.getSelection().toString());
		} else {
			// Reapplying the existing selection makes the viewer fire its selection change again
			// before the fields are rebuilt below.
			connTypeViewer.setSelection(connTypeViewer.getSelection(),true);
			updateConnectionType(connTypeViewer.getSelection().toString());
		}
		
		// Runs after the bindings so the checkbox already reflects the model value; a cleared
		// checkbox disables every control except the two tagged enabled controls.
		if(!enabledCheckBox.getSelection()) {
			setContentEnabled(false);
		}
		else {
			setContentEnabled(true);
		}
		
	}

	/**
	 * Widgets are laid out in the order they are created, so the connection fields come after the
	 * type combo and the hyperlink is created last; later rebuilds keep that order by recreating
	 * the hyperlink after the fields.
	 */
	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite parentComposite) {
		this.formToolkit = formToolkit;
		this.parentComposite = parentComposite;

		// Top Level section creation
		enabledLabel = BWFieldFactory.getInstance().createLabel(parentComposite,
				Messages.SAPCONNECTION_S_ENABLED, false);
		enabledCheckBox = BWFieldFactory.getInstance().createCheckBox(parentComposite);
		enabledCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				// countReferences blocks this UI callback until the search job finishes.
				referenceCount = 0;
				referenceCount = countReferences(createReferencesQuery());
				// The user's click has already changed the checkbox, so it is flipped back to the
				// previous value; SWT does not fire a selection event for programmatic
				// setSelection, so this handler does not run again.
				if (referenceCount > 0) {
					boolean val = enabledCheckBox.getSelection();
					enabledCheckBox.setSelection(!val);
					MessageDialog.openWarning(parentComposite.getShell(), "Warning",
							"The shared resource is being referenced. Cannot make this change!");
				}
			}
		});

		connTypeLabel = formToolkit.createLabel(parentComposite, 
				Messages.SAPCONNECTION_S_CONNTYPE);
		// The combo lists the SERVER_CONN_TYPE array in order; index 0 is the type that gets the
		// short field set.
		connTypeViewer = BWFieldFactory.getInstance().createComboViewer(parentComposite);
		connTypeViewer.setContentProvider(new ArrayContentProvider());
		connTypeViewer.setInput(SAPConnectionDesignConstants.SERVER_CONN_TYPE);
		
		//Select the default value index
		connTypeViewer.getControl().select(0);

		// Now add the connection related fields
		// First Remove any fields available 
		disposeConnectionFields();
		
		// Then Create fields 
		createConnectionFields();
		
		// Disposing and recreating the hyperlink moves it after the fields just created.
		disposeHyperlink();
		createAdvancedHyperlink();

		// Refresh Scrolled Form's layout
		parentComposite.layout();
		// Lays out the composite and reflows the scrolled form so the new controls get sizes and
		// the scroll area updates.
		scrolledForm.reflow(true);
		//Mark the enabled label and checkbox so that they are never disabled
		enabledLabel.setData("name", "s_enabledLabel");
		enabledCheckBox.setData("name", "s_enabledCheckBox");
	}

	/*
	 * Creates the fields specific to connection
	 */
	private void createConnectionFields() {
		
		//Create only Program ID, Gateway Host and Gateway Service
		
		// Program Id Field
		programIdText = BWFieldFactory.getInstance().createTextBox(parentComposite);
		programIdLabel = BWFieldFactory.getInstance().createLabel(parentComposite, 
				Messages.SAPCONNECTION_S_PROGRAMID, true);
		// bindConnectionFields binds this string-typed wrapper, not the raw text box, to the
		// program ID attribute.
		programIdField = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite,
				programIdText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Gateway Service Field
		gatewayServiceText = BWFieldFactory.getInstance().createTextBox(parentComposite);
		gatewayServiceLabel = BWFieldFactory.getInstance().createLabel(parentComposite,
				Messages.SAPCONNECTION_S_GATEWAYSERVICE, true);
		gatewayServiceField = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite,
				gatewayServiceText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Gateway Host Field
		gatewayHostText = BWFieldFactory.getInstance().createTextBox(parentComposite);
		gatewayHostLabel = BWFieldFactory.getInstance().createLabel(parentComposite, 
				Messages.SAPCONNECTION_S_GATEWAYHOST, true);
		gatewayHostField = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite,
				gatewayHostText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
	
	}
	
	/*
	 * Creates the connection fields and the SNC fields
	 */
	private void createAllFields() {
		
		//Create Program ID, Gateway Host and Gateway Service
		
		// Program Id Field
		programIdText = BWFieldFactory.getInstance().createTextBox(parentComposite);
		// The first three groups match createConnectionFields; the SNC groups that follow appear
		// only for a non-first connection type.
		programIdLabel = BWFieldFactory.getInstance().createLabel(parentComposite, 
				Messages.SAPCONNECTION_S_PROGRAMID, true);
		programIdField = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite,
				programIdText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Gateway Service Field
		gatewayServiceText = BWFieldFactory.getInstance().createTextBox(parentComposite);
		gatewayServiceLabel = BWFieldFactory.getInstance().createLabel(parentComposite,
				Messages.SAPCONNECTION_S_GATEWAYSERVICE, true);
		gatewayServiceField = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite,
				gatewayServiceText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// Gateway Host Field
		gatewayHostText = BWFieldFactory.getInstance().createTextBox(parentComposite);
		gatewayHostLabel = BWFieldFactory.getInstance().createLabel(parentComposite, 
				Messages.SAPCONNECTION_S_GATEWAYHOST, true);
		gatewayHostField = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite,
				gatewayHostText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		//Create SNC related fields - SNC Mode, SNC QOP, SNC MYNAME, SNC LIB
		//SNC Mode
		sncModeText = BWFieldFactory.getInstance().createTextBox(parentComposite);
		// Each SNC group is created as text, label, wrapper field, like the connection groups, and
		// bound by bindAllFields.
		sncModeLabel = BWFieldFactory.getInstance().createLabel(parentComposite, 
				Messages.SAPCONNECTION_S_SNC_MODE, true);
		sncModeField = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite,
				sncModeText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		
		//SNC QOP
		sncQopText = BWFieldFactory.getInstance().createTextBox(parentComposite);
		sncQopLabel = BWFieldFactory.getInstance().createLabel(parentComposite, 
				Messages.SAPCONNECTION_S_SNC_QOP, true);
		sncQopField = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite,
				sncQopText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		
		//SNC Myname
		sncMynameText = BWFieldFactory.getInstance().createTextBox(parentComposite);
		sncMynameLabel = BWFieldFactory.getInstance().createLabel(parentComposite, 
				Messages.SAPCONNECTION_S_SNC_MYNAME, true);
		sncMynameField = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite,
				sncMynameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		//SNC Lib
		sncLibText = BWFieldFactory.getInstance().createTextBox(parentComposite);
		sncLibLabel = BWFieldFactory.getInstance().createLabel(parentComposite, 
				Messages.SAPCONNECTION_S_SNC_LIB, true);
		sncLibField = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite,
				sncLibText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

	}


	/**
	 * Creates the toggle link as the composite's newest child so it sits below all existing
	 * fields.
	 */
	private void createAdvancedHyperlink(){
		advancedHyperlink = formToolkit.createHyperlink(parentComposite, "Show/Hide Advanced Options", 1);
		advancedHyperlink.addHyperlinkListener(new IHyperlinkListener() {

			@Override
			public void linkExited(HyperlinkEvent e) {

			}

			@Override
			public void linkEntered(HyperlinkEvent e) {

			}

			@Override
			public void linkActivated(HyperlinkEvent e) {
				// Each activation flips the tuning block between shown and hidden.
				toggleAdvancedOptions();
			}
		});
	}

	/*
	 * Creates the advanced tuning fields
	 * 
	 */

	private void createTuningFields() {
		//Create Max Retry Interval field
		retryIntervalLabel = formToolkit.createLabel(parentComposite, Messages.SAPCONNECTION_S_MAXRETRYINTERVAL);
		// The shared ldata is reattached each time the block is rebuilt.
		retryIntervalLabel.setLayoutData(ldata);
		retryIntervalSpinner = BWFieldFactory.getInstance().createSpinner(parentComposite, 2, SWT.BORDER);
		retryIntervalField = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite,
				retryIntervalSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		// Retry interval accepts -1 up to Integer.MAX_VALUE; the tooltip gives 60 as the default.
		retryIntervalSpinner.setMaximum(Integer.MAX_VALUE);
		retryIntervalSpinner.setMinimum(-1);
		retryIntervalSpinner.setToolTipText("Default : 60 [-1,Integer.MAX_VALUE]");
		
		maxConnectionsLabel = formToolkit.createLabel(parentComposite, Messages.SAPCONNECTION_S_MAXCONNECTIONS);
		maxConnectionsSpinner = BWFieldFactory.getInstance().createSpinner(parentComposite, 2, SWT.BORDER);
		maxConnectionsField = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite,
				maxConnectionsSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		// Max connections accepts 1 to 99; the tooltip gives 1 as the default.
		maxConnectionsSpinner.setMaximum(99);
		maxConnectionsSpinner.setMinimum(1);
		maxConnectionsSpinner.setToolTipText("Default : 1 [1,99]");
		
		rfcTraceLabel = formToolkit.createLabel(parentComposite, Messages.SAPCONNECTION_S_RFCTRACE);
		rfcTraceViewer = BWFieldFactory.getInstance().createComboViewer(parentComposite);
		rfcTraceViewer.setContentProvider(new ArrayContentProvider());
		rfcTraceViewer.setInput(SAPConnectionDesignConstants.RFC_TRACE);
		// The combo's control is passed, so this wrapper and the viewer share one widget.
		rfcTraceField = BWFieldFactory.getInstance().createSRAttributeBindingField(parentComposite,
				rfcTraceViewer.getControl(), 
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
	}

	/*
	 * Disposes the Program ID, Gateway Service and Gateway Host fields
	 * 
	 */
	private void disposeConnectionFields() {
		// The label stands in for its text and field because the create methods assign all three
		// together; SWT's dispose on an already disposed widget returns without error, so repeat
		// calls are harmless.
		if(programIdLabel!=null){
			programIdLabel.dispose();
			programIdText.dispose();
			programIdField.dispose();
		}
		if(gatewayServiceLabel!=null){
			gatewayServiceLabel.dispose();
			gatewayServiceText.dispose();
			gatewayServiceField.dispose();
		}
		if(gatewayHostLabel!=null){
			gatewayHostLabel.dispose();
			gatewayHostText.dispose();
			gatewayHostField.dispose();
		}
		
	}
	/*
	 * Disposes the connection fields and the SNC fields
	 * 
	 */
	private void disposeAllFields() {
		// Covers the same three groups as disposeConnectionFields plus the four SNC groups, so a
		// switch from any type removes whatever set was built.
		if(programIdLabel!=null){
			programIdLabel.dispose();
			programIdText.dispose();
			programIdField.dispose();
		}
		if(gatewayServiceLabel!=null){
			gatewayServiceLabel.dispose();
			gatewayServiceText.dispose();
			gatewayServiceField.dispose();
		}
		if(gatewayHostLabel!=null){
			gatewayHostLabel.dispose();
			gatewayHostText.dispose();
			gatewayHostField.dispose();
		}
		
		//SNC related removal
		if(sncModeLabel!=null){
			sncModeLabel.dispose();
			sncModeText.dispose();
			sncModeField.dispose();
		}
		if(sncQopLabel!=null){
			sncQopLabel.dispose();
			sncQopText.dispose();
			sncQopField.dispose();
		}
		
		if(sncMynameLabel!=null){
			sncMynameLabel.dispose();
			sncMynameText.dispose();
			sncMynameField.dispose();
		}
		
		if(sncLibLabel!=null){
			sncLibLabel.dispose();
			sncLibText.dispose();
			sncLibField.dispose();
		}
	}

	
	/*
	 * Just disposes the hyperlink (used to toggle )
	 */
	private void disposeHyperlink() {
		// Checks only for null; a second dispose of the same link is harmless in SWT.
		if(advancedHyperlink!=null){
			advancedHyperlink.dispose();
		}
	}
	/*
	 * Disposes the Advanced block of fields
	 */
	
	private void disposeTuningFields() {
		// Disposing retryIntervalLabel is what marks the block as hidden for toggleAdvancedOptions
		// and setContentEnabled.
		if(retryIntervalLabel!=null){
			retryIntervalLabel.dispose();
			retryIntervalSpinner.dispose();
			retryIntervalField.dispose();
		}
		if(maxConnectionsLabel!=null){
			maxConnectionsLabel.dispose();
			maxConnectionsSpinner.dispose();
			maxConnectionsField.dispose();
		}
		
		if(rfcTraceLabel!=null){
			rfcTraceLabel.dispose();
			// The viewer is not itself a widget, so its combo control is disposed directly.
			rfcTraceViewer.getControl().dispose();
			rfcTraceField.dispose();
		}
	}

	/*
	 * Binds the Program ID, Gateway Service and Gateway Host fields
	 */
	private void bindConnectionFields() {
		//Program ID
		getBindingManager().bind(programIdField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SPROGRAM_ID);
		
		//Gateway Service
		getBindingManager().bind(gatewayServiceField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_SERVICE);
		
		//Gateway Host
		getBindingManager().bind(gatewayHostField,getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_HOST);
	}
	/*
	 * Binds the connection fields and the SNC fields
	 */
	private void bindAllFields() {
		//Program ID
		getBindingManager().bind(programIdField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SPROGRAM_ID);
		
		//Gateway Service
		getBindingManager().bind(gatewayServiceField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_SERVICE);
		
		//Gateway Host
		getBindingManager().bind(gatewayHostField,getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_HOST);
		
		//SNC Mode
		getBindingManager().bind(sncModeField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_MODE);
		//SNC QOP
		getBindingManager().bind(sncQopField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_QOP);
		
		//SNC MYNAME
		getBindingManager().bind(sncMynameField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_MYNAME);
		
		//SNC LIB
		getBindingManager().bind(sncLibField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_LIB);
		
	}

	/*
	 * Binds the advanced option specific fields
	 */
	private void bindTuningFields() {
		
		// Bind with Max Connections
		getBindingManager().bind(maxConnectionsField,getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SMAX_CONNECTIONS);
		
		// Bind with Retry interval
		getBindingManager().bind(retryIntervalField,getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SMAX_RETRY_INTERVAL);
		
		//Bind with RFC Trace
		getBindingManager().bindCustomViewer(rfcTraceViewer, getInput(), 
				SapconnectionPackage.Literals.SAP_CONNECTION__SRFC_TRACE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		// The RFC trace attribute is bound a second time through the wrapper field around the same
		// combo.
		getBindingManager().bind(rfcTraceField,getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SRFC_TRACE);
	}


	/**
	 * Enables or disables every applicable child, and if the tuning block is open it is toggled,
	 * which disposes it; so any enabled-state change closes the advanced block.
	 */
	private void setContentEnabled(boolean enabled) {
		setChildrenEnabled(parentComposite, enabled);
		if(retryIntervalLabel!=null && !retryIntervalLabel.isDisposed()) {
			toggleAdvancedOptions();
		}

	}

	/**
	 * Walks the widget tree recursively; listed widget types are switched directly, other
	 * Composites are descended into, and anything else is left alone. Spinner is an SWT Composite
	 * subclass, so only its children are visited.
	 */
	private void setChildrenEnabled(Composite composite, boolean enabled) {
		for (Control control : composite.getChildren()) {
			if (control instanceof Label || control instanceof Button || control instanceof Text || control instanceof CustomComboField ||
					control instanceof CustomComboTreeField || control instanceof ToolBar || control instanceof Hyperlink) {
				Object data = control.getData("name");
				// A control is skipped only if its "name" data contains "s_enabled"; untagged
				// controls (data null) are always switched.
				if (data == null || !data.toString().contains("s_enabled")) {
					control.setEnabled(enabled);
				} 
			}

			else if (control instanceof Composite) {
				setChildrenEnabled((Composite) control, enabled);
			}
		}
	}


	/*
	 * Toggles the advanced options group ( retry interval, max connections, RFC trace )
	 */
	private void toggleAdvancedOptions(){
		// Null or disposed label means hidden, so the block is created and bound and the link
		// recreated to stay below it; otherwise the block is disposed and the link stays where it
		// is.
		if(retryIntervalLabel==null || retryIntervalLabel.isDisposed()){

			// A no-op on widgets already disposed, so it only clears stale references' widgets
			// safely before recreation.
			disposeTuningFields();
			disposeHyperlink();
			createTuningFields();
			bindTuningFields();
			createAdvancedHyperlink();
		} 
		else {
			disposeTuningFields();
		}

		// Layout and reflow are needed in both branches since controls were added or removed.
		parentComposite.layout();
		scrolledForm.reflow(true);
	}
	
	
	/*
	 * Rebuilds the fields for the selected connection type
	 */
	private void updateConnectionType(String connType) {
		// Both dispose methods run, so every connection and SNC group is removed whatever set was
		// shown; the second dispose of the first three groups does nothing.
		disposeConnectionFields();
		disposeAllFields();
		// Compares the printed selection with the first type wrapped in brackets; for example if
		// the first type is X, a selection of X prints "[X]" and gets the three-field set,
		// anything else gets all seven fields.
		if (connTypeViewer.getSelection().toString().equals("["+SAPConnectionDesignConstants.SERVER_CONN_TYPE[0]+"]")) {
			createConnectionFields();
			bindConnectionFields();
		}
		else {
			createAllFields();
			bindAllFields();
		}

		// Closing an open tuning block here prevents the new connection fields from being created
		// after it, which would put them below the advanced options.
		if(retryIntervalLabel!=null && !retryIntervalLabel.isDisposed()) {
			toggleAdvancedOptions();
		}

		// Recreated last so the link remains the final control in the composite.
		disposeHyperlink();
		createAdvancedHyperlink();

		parentComposite.layout();
		scrolledForm.reflow(true);
	}

	/**
	 * The query targets the EMF URI of the resource being edited; the second argument is passed as
	 * null.
	 */
	private ReferencesSearchQuery createReferencesQuery() {
		URI mRapResourceURI = EcoreUtil.getURI(getNamedResource());
		return new ReferencesSearchQuery(mRapResourceURI, null);
	}

	/**
	 * Runs the query in an Eclipse Job and busy-waits on the calling thread, polling every
	 * millisecond until the job's done listener records the reference count.
	 */
	private int countReferences(ISearchQuery query) {
		final ISearchQuery aFinalQuery = query;
		Job job = new Job(query.getLabel()) {
			protected IStatus run(IProgressMonitor monitor) {
				return aFinalQuery.run(monitor);
			}
		};
		job.addJobChangeListener(new JobChangeAdapter() {
			public void done(IJobChangeEvent event) {
				// The done listener runs however the job ends and casts the query's result to
				// ReferencesSearchResult to read its reference list size.
				ReferencesSearchResult result = (ReferencesSearchResult) aFinalQuery.getSearchResult();
				// Written before searchDone so the poller sees this count as soon as it sees the
				// flag.
				referenceCount = result.getReferences().size();
				searchDone = true;
			}
		});
		job.schedule();
		while (!searchDone) {
			try {
				// An interrupt is printed and the loop keeps waiting; only the done listener ends
				// it.
				Thread.sleep(1l);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Reset so the next call waits for its own job rather than returning at once.
		searchDone = false;
		return referenceCount;
	}

	@Override
	protected String getSectionHeaderLabel() {
		// Fixed header text, not taken from Messages.
		return "Server Connection";
	}

}
