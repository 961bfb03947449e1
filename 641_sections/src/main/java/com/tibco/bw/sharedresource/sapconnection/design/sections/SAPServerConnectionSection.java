/*
 * Builds and binds the Server Connection form section for an SAP connection shared resource. The
 * section holds an enabled checkbox, a connection-type combo, a set of fields that depends on the
 * chosen type, and a collapsible group of retry, pool and trace settings. createChildControl
 * creates the widgets first, and initBindings then binds them to the model input. Changing the
 * type disposes the type-specific fields and recreates and rebinds them in place. Widgets are laid
 * out in creation order, so each rebuild recreates the advanced-options link last to keep it at
 * the bottom, then relayouts and reflows the form. A change to the enabled checkbox is undone
 * while a reference search finds the resource in use.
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

	private FormToolkit toolkit = null;
	private Composite container = null;
	
	private Hyperlink advancedLink = null;
	int style = 12;
	/**
	 * Set by the search job's done listener on a worker thread and polled by the UI thread in
	 * countReferences; volatile so the polling loop sees the write.
	 */
	private volatile boolean searchDone = false;
	/**
	 * Holds the result of the latest reference search; written both by the job listener and by the
	 * checkbox listener.
	 */
	private int referenceCount;

	/**
	 * Shared layout data, applied only to the retry-interval label.
	 */
	GridData ldata = new GridData(SWT.FILL, SWT.BEGINNING, false, false, 1, 1);

	private CustomComboViewer connTypeViewer;
	private Label connTypeLabel;
	private Button enabledField;
	private Label enabledLabel;
	private SRAttributeBindingField programIdField;
	private Text programIdText;
	private Label programIdLabel;
	private SRAttributeBindingField gatewayHostField;
	private Text gatewayHostText;
	private Label gatewayHostLabel;
	private SRAttributeBindingField gatewayServiceField;
	private Text gatewayServiceText;
	private Label gatewayServiceLabel;
	private SRAttributeBindingField sncModeField;
	private Text sncModeText;
	private Label sncModeLabel;
	private SRAttributeBindingField sncQopField;
	private Text sncQopText;
	private Label sncQopLabel;
	private SRAttributeBindingField sncMynameField;
	private Text sncMynameText;
	private Label sncMynameLabel;
	private SRAttributeBindingField sncLibField;
	private Text sncLibText;
	private Label sncLibLabel;
	private Label retryIntervalLabel;
	private Spinner retryIntervalSpinner;
	private SRAttributeBindingField retryIntervalField;
	private Label maxConnectionsLabel;
	private Spinner maxConnectionsSpinner;
	private SRAttributeBindingField maxConnectionsField;
	private SRAttributeBindingField rfcTraceField;
	private CustomComboViewer rfcTraceViewer;
	private Label rfcTraceLabel;
	/**
	 * Scrolled form that hosts the section; it is reflowed after every widget rebuild so scrolling
	 * matches the new content size.
	 */
	private ScrolledForm form = null;
	
	
	public SAPServerConnectionSection(ScrolledForm form) {
		this.form = form;
	}

	@Override
	protected void initBindings() {
		// Runs when the enabled value is pushed to the checkbox, so a model with enabled false
		// greys out the section on load; the value is cast to Boolean.
		UpdateValueStrategy enabledStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				setSectionEnabled(((Boolean)value).booleanValue());
				return super.doSet(observableValue, value);
			}
		};
		
		
		// Rebuilds the type-specific fields whenever a connection type reaches the combo; a null
		// value skips the rebuild but still goes on to the default set.
		UpdateValueStrategy viewerStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value != null) {
					String strValue = (String) value;					
					onConnectionTypeChanged(strValue);	
				}
				
				return super.doSet(observableValue, value);
			}
		};
		
		getBindingManager().bind(enabledField, SapconnectionPackage.Literals.SAP_CONNECTION__SENABLED,
				                          getInput(), enabledStrategy, null);
		getBindingManager().bindCustomViewer(connTypeViewer, getInput(),
				      SapconnectionPackage.Literals.SAP_CONNECTION__SCONN_TYPE, viewerStrategy, null);
		
		// Binds the basic fields from createChildControl so they show model values before the type
		// decision below possibly replaces them.
		bindBasicFields();
		// An empty selection, as with a model that has no type set, defaults the combo to the
		// first server type and builds the fields for it.
		if(connTypeViewer.getSelection().toString().equals("<empty selection>")){
			connTypeViewer.setSelection(new StructuredSelection(SAPConnectionDesignConstants.SERVER_CONN_TYPE[0]), true);
			onConnectionTypeChanged(connTypeViewer.getSelection().toString());
		} else{
			// Reapplies the current selection, then builds the fields for that type.
			connTypeViewer.setSelection(connTypeViewer.getSelection(), true);
			onConnectionTypeChanged(connTypeViewer.getSelection().toString());
		}
		// Applied after the fields are rebuilt so the new widgets also follow the checkbox's
		// state.
		if(!enabledField.getSelection()) {
			setSectionEnabled(false);
		}
		else{
			setSectionEnabled(true);
		}
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		this.toolkit = toolkit;
		this.container = parent;
		enabledLabel = BWFieldFactory.getInstance().createLabel(parent,Messages.SAPCONNECTION_S_ENABLED, false);
		enabledField = BWFieldFactory.getInstance().createCheckBox(parent);
		// Runs after the user toggles the box. A reference search runs synchronously, and if the
		// resource is referenced anywhere, the checkbox is flipped back and a warning is shown.
		enabledField.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				referenceCount = 0;
				referenceCount = countReferences(buildReferencesQuery());
				if (referenceCount > 0) {
					boolean selection = enabledField.getSelection();
					enabledField.setSelection(!selection);
					MessageDialog.openWarning(container.getShell(), "Warning",
							"The shared resource is being referenced. Cannot make this change!");
				}
			}
		});
		connTypeLabel = toolkit.createLabel(parent, Messages.SAPCONNECTION_S_CONNTYPE);
		connTypeViewer = BWFieldFactory.getInstance().createComboViewer(parent);
		
		connTypeViewer.setContentProvider(new ArrayContentProvider());
		connTypeViewer.setInput(SAPConnectionDesignConstants.SERVER_CONN_TYPE);
		// Pre-selects the first type in the control; initBindings later sets the selection from
		// the model.
		connTypeViewer.getControl().select(0);
		// On first creation the field references are null, so this dispose does nothing and the
		// basic server fields become the initial set.
		disposeBasicFields();
		createBasicFields();
	
		disposeAdvancedLink();
		// Created after the fields so the link sits below them in the grid.
		createAdvancedLink();
		container.layout();
		form.reflow(true);
		// The "s_enabled" tag keeps this label and the checkbox enabled in setChildrenEnabled.
		enabledLabel.setData("name","s_enabledLabel" );
		enabledField.setData("name","s_enabledField" );
	}

	/**
	 * Creates the program id, gateway service and gateway host rows, each as a text box, a label
	 * and a binding field wrapping the text box; bindBasicFields must bind them separately.
	 */
	private void createBasicFields() {
		programIdText = BWFieldFactory.getInstance().createTextBox(container);
		programIdLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_S_PROGRAMID, true);
	
		programIdField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, programIdText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		gatewayServiceText =  BWFieldFactory.getInstance().createTextBox(container);
		gatewayServiceLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_S_GATEWAYSERVICE, true);
		gatewayServiceField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, gatewayServiceText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		gatewayHostText =  BWFieldFactory.getInstance().createTextBox(container);
		gatewayHostLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_S_GATEWAYHOST, true);
		gatewayHostField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, gatewayHostText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		
	}
	/**
	 * Creates the same three rows as createBasicFields followed by the four SNC rows; pairs with
	 * bindSncFields.
	 */
	private void createSncFields() {
		programIdText = BWFieldFactory.getInstance().createTextBox(container);
		programIdLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_S_PROGRAMID, true);
	
		programIdField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, programIdText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		gatewayServiceText =  BWFieldFactory.getInstance().createTextBox(container);
		gatewayServiceLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_S_GATEWAYSERVICE, true);
		gatewayServiceField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, gatewayServiceText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		
		gatewayHostText =  BWFieldFactory.getInstance().createTextBox(container);
		gatewayHostLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_S_GATEWAYHOST, true);
		gatewayHostField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, gatewayHostText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		
		sncModeText =  BWFieldFactory.getInstance().createTextBox(container);
		sncModeLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_S_SNC_MODE, true);
		sncModeField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, sncModeText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		sncQopText =  BWFieldFactory.getInstance().createTextBox(container);
		sncQopLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_S_SNC_QOP, true);
		sncQopField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, sncQopText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		sncMynameText =  BWFieldFactory.getInstance().createTextBox(container);
		sncMynameLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_S_SNC_MYNAME, true);
		sncMynameField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, sncMynameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		sncLibText =  BWFieldFactory.getInstance().createTextBox(container);
		sncLibLabel = BWFieldFactory.getInstance().createLabel(container,Messages.SAPCONNECTION_S_SNC_LIB, true);
		sncLibField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, sncLibText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		
	
	}
	/**
	 * Creates the link that shows or hides the advanced rows; each activation calls
	 * toggleAdvancedOptions.
	 */
	private void createAdvancedLink() {
		advancedLink = this.toolkit.createHyperlink(container, "Show/Hide Advanced Options", 1);
		advancedLink.addHyperlinkListener(new IHyperlinkListener() {                                                             

			@Override
			public void linkExited(HyperlinkEvent e) {
			}

			@Override
			public void linkEntered(HyperlinkEvent e) {
			}

			@Override
			public void linkActivated(HyperlinkEvent e) {
				toggleAdvancedOptions();
			}
		});

	}
	/**
	 * Builds the retry interval, max connections and trace rows; bindAdvancedFields must follow
	 * before these rows show model values.
	 */
	private void createRetryFields() {

		retryIntervalLabel = toolkit.createLabel(container, Messages.SAPCONNECTION_S_MAXRETRYINTERVAL);
		retryIntervalLabel.setLayoutData(ldata);
		retryIntervalSpinner = BWFieldFactory.getInstance().createSpinner(container, 2, 2048);
		retryIntervalField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, retryIntervalSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		// Widens the retry interval range to -1 through Integer.MAX_VALUE, matching the tooltip.
		retryIntervalSpinner.setMaximum(Integer.MAX_VALUE);
		retryIntervalSpinner.setMinimum(-1);
		retryIntervalSpinner.setToolTipText("Default : 60 [-1,Integer.MAX_VALUE]");
		

		maxConnectionsLabel = toolkit.createLabel(container, Messages.SAPCONNECTION_S_MAXCONNECTIONS);
		maxConnectionsSpinner = BWFieldFactory.getInstance().createSpinner(container, 2, 2048);
		maxConnectionsField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, maxConnectionsSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// Limits max connections to 1 through 99, as the tooltip states.
		maxConnectionsSpinner.setMaximum(99);
		maxConnectionsSpinner.setMinimum(1);
		maxConnectionsSpinner.setToolTipText("Default : 1 [1,99]");
		
		rfcTraceLabel = toolkit.createLabel(container, Messages.SAPCONNECTION_S_RFCTRACE);
		rfcTraceViewer =  BWFieldFactory.getInstance().createComboViewer(container);
		rfcTraceViewer.setContentProvider(new ArrayContentProvider());
		rfcTraceViewer.setInput(SAPConnectionDesignConstants.RFC_TRACE);
		// The binding field wraps the combo's control so the trace value can also be bound as a
		// property.
		rfcTraceField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, rfcTraceViewer.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
				

	}
	
//	Dispose Basic Fields	
	private void disposeBasicFields() {
		// Each group is disposed only if its label exists; the create methods always make label,
		// text box and field together, so the label stands for the whole group.
		if(programIdLabel != null){
			programIdLabel.dispose();
			programIdText.dispose();
			programIdField.dispose();
		}
		if(gatewayServiceLabel != null){
			gatewayServiceLabel.dispose();
			gatewayServiceText.dispose();
			gatewayServiceField.dispose();
		}
		if(gatewayHostLabel != null){
			gatewayHostLabel.dispose();
			gatewayHostText.dispose();
			gatewayHostField.dispose();
		}
		
	}
	
	/**
	 * Disposes the basic rows and the four SNC rows, so neither set is left behind when the type
	 * changes.
	 */
	private void disposeAllFields() {
		if(programIdLabel != null){
			programIdLabel.dispose();
			programIdText.dispose();
			programIdField.dispose();
		}
		if(gatewayServiceLabel != null){
			gatewayServiceLabel.dispose();
			gatewayServiceText.dispose();
			gatewayServiceField.dispose();
		}
		if(gatewayHostLabel != null){
			gatewayHostLabel.dispose();
			gatewayHostText.dispose();
			gatewayHostField.dispose();
		}
		if(sncModeLabel != null){
			sncModeLabel.dispose();
			sncModeText.dispose();
			sncModeField.dispose();
		}
		if(sncQopLabel != null){
			sncQopLabel.dispose();
			sncQopText.dispose();
			sncQopField.dispose();
		}
		if(sncMynameLabel != null){
			sncMynameLabel.dispose();
			sncMynameText.dispose();
			sncMynameField.dispose();
		}
		if(sncLibLabel != null){
			sncLibLabel.dispose();
			sncLibText.dispose();
			sncLibField.dispose();
		}
		
	}

	private void disposeAdvancedLink() {
		if (advancedLink != null) {

			advancedLink.dispose();
		}
	}

	/**
	 * After this the label reference stays non-null but isDisposed is true, which is how
	 * toggleAdvancedOptions and the callers tell that the rows are hidden.
	 */
	private void disposeRetryFields() {
		if (retryIntervalLabel != null) {
			retryIntervalLabel.dispose();
			retryIntervalSpinner.dispose();
			retryIntervalField.dispose();
		}

		if (maxConnectionsLabel != null) {
			maxConnectionsLabel.dispose();
			maxConnectionsSpinner.dispose();
			maxConnectionsField.dispose();
		}
		if (rfcTraceLabel != null) {
			rfcTraceLabel.dispose();
			rfcTraceViewer.getControl().dispose();
			rfcTraceField.dispose();
		}
	}
	
	/**
	 * The fields must already exist, so call this after createBasicFields or createSncFields.
	 */
	private void bindBasicFields(){
		getBindingManager().bind(programIdField,getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SPROGRAM_ID);
		getBindingManager().bind(gatewayServiceField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_SERVICE);
		getBindingManager().bind(gatewayHostField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_HOST);

	}
	
	/**
	 * Binds all seven fields created by createSncFields.
	 */
	private void bindSncFields(){
		getBindingManager().bind(programIdField,getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SPROGRAM_ID);
		getBindingManager().bind(gatewayServiceField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_SERVICE);
		getBindingManager().bind(gatewayHostField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_HOST);
		getBindingManager().bind(sncModeField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_MODE);
		getBindingManager().bind(sncQopField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_QOP);
		getBindingManager().bind(sncMynameField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_MYNAME);
		getBindingManager().bind(sncLibField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_LIB);


	}

	/**
	 * The trace attribute is bound twice: through the viewer with the factory's target-to-model
	 * strategy, and through the binding field that wraps its control.
	 */
	private void bindAdvancedFields() {
		getBindingManager().bind(maxConnectionsField,getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SMAX_CONNECTIONS);
		getBindingManager().bind(retryIntervalField,getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SMAX_RETRY_INTERVAL);
		getBindingManager().bindCustomViewer(rfcTraceViewer,getInput(),SapconnectionPackage.Literals.SAP_CONNECTION__SRFC_TRACE,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
		getBindingManager().bind(rfcTraceField, getInput(), SapconnectionPackage.Literals.SAP_CONNECTION__SRFC_TRACE);

	

	}

	/**
	 * Switches every eligible control; if the advanced rows are showing, toggleAdvancedOptions
	 * then disposes them, so they are hidden after each change.
	 */
	private void setSectionEnabled(boolean enabled) {
		setChildrenEnabled(container, enabled);
		if (retryIntervalLabel != null && (!retryIntervalLabel.isDisposed())){ 
			toggleAdvancedOptions();
		}
	}

	/**
	 * Walks the widget tree recursively. Listed control types are switched, other composites are
	 * descended into, and any control whose name tag contains s_enabled is skipped.
	 */
	private void setChildrenEnabled(Composite parent, boolean enabled) {
		for (Control ctrl : parent.getChildren()) {
			if ( (ctrl instanceof Label) || (ctrl instanceof Button) || (ctrl instanceof Text)
					|| (ctrl instanceof CustomComboField) ||(ctrl instanceof CustomComboTreeField)
					||(ctrl instanceof ToolBar) || (ctrl instanceof Hyperlink)) 
			{
				Object name = ctrl.getData("name");
				if (name != null&&name.toString().contains("s_enabled"))
					continue;
				ctrl.setEnabled(enabled);
			} else if (ctrl instanceof Composite) {
				setChildrenEnabled((Composite) ctrl, enabled);
			}
		}
	}

	/**
	 * Live advanced rows are disposed. Otherwise they are built and bound, and the link is
	 * recreated after them so it stays at the bottom.
	 */
	private void toggleAdvancedOptions() {
		if (retryIntervalLabel != null && (!retryIntervalLabel.isDisposed())) {

			disposeRetryFields();
		} else {
			disposeRetryFields();
			disposeAdvancedLink();
			createRetryFields();
			bindAdvancedFields();
			createAdvancedLink();
		}

			// Relayout and reflow follow every create or dispose so the scrolled form resizes.
			container.layout();
			form.reflow(true);
	}
	
	/**
	 * The branch follows the viewer's current selection, not the value argument. A one-item
	 * selection prints as the item in brackets, so a match on the first type picks the basic
	 * fields and any other type picks the SNC fields.
	 */
	private void  onConnectionTypeChanged(String value){
		disposeBasicFields();
		// Both disposals run so whichever set existed is removed; the basic rows are covered by
		// both.
		disposeAllFields();
		if(connTypeViewer.getSelection().toString().equals("[" + SAPConnectionDesignConstants.SERVER_CONN_TYPE[0] + "]")){
			createBasicFields();
			bindBasicFields();
			// Advanced rows created earlier would now sit above the new fields, so they are
			// disposed here and the user reopens them through the link.
			if (retryIntervalLabel != null && (!retryIntervalLabel.isDisposed())) {
				toggleAdvancedOptions();
			}
			
		}else{
			createSncFields();
			bindSncFields();
			if (retryIntervalLabel != null && (!retryIntervalLabel.isDisposed())){ 
				toggleAdvancedOptions();
			}
			
		}

		disposeAdvancedLink();
		// Recreating the link moves it below the rebuilt fields.
		createAdvancedLink();
		container.layout();
		form.reflow(true);
	}
	
	/**
	 * Builds a query for references to this named resource, identified by its EMF URI.
	 */
	private ReferencesSearchQuery buildReferencesQuery() {
		// get the URI
		URI uri = EcoreUtil.getURI(getNamedResource());
		ReferencesSearchQuery query = new  ReferencesSearchQuery(uri, null);
		return query;
	}
	
	// Runs the search as a job and waits until it has finished.
	private int countReferences(ISearchQuery query) {
		// The job runs the query off the UI thread; the done listener copies the result count and
		// raises the flag that the loop below waits on.
		Job job = new Job(query.getLabel()) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				return query.run(monitor);
			}
		};
		job.addJobChangeListener(new JobChangeAdapter() {
			public void done(IJobChangeEvent event) {
				ReferencesSearchResult result = (ReferencesSearchResult) query.getSearchResult();
				referenceCount = result.getReferences().size();
				searchDone = true;
			}
		});
		job.schedule();
		// Polls every millisecond until the job finishes; an interrupt is printed and waiting goes
		// on, so the call returns only after done has run.
		while (!searchDone) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Reset so the next call waits again.
		searchDone = false;
		return referenceCount;
	}

	/**
	 * Title text for the section header.
	 */
	protected String getSectionHeaderLabel() {
		return "Server Connection";
	}

}
