/*
 * Builds the Configuration section of the BigQuery connection editor. It has four text fields, for
 * project ID, dataset name, maximum reconnect attempts and reconnect interval in milliseconds, and
 * binds each one to the matching attribute of the edited connection. createChildControl creates
 * the binding fields and initBindings binds them, so the controls must exist before the bindings
 * are set up. All four fields use the string primitive property type, including the attempts and
 * interval fields.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class RepositorySection extends AbstractBWSharedResourceSection {

	/**
	 * Scrolled form that is reflowed after the controls are added so it resizes to fit them.
	 */
	private ScrolledForm form;
	
	/**
	 * Each binding field wraps the Text created just before it; initBindings binds only the
	 * binding fields.
	 */
	private SRAttributeBindingField projectId;
	private Text projectIdText;
	private SRAttributeBindingField datasetName;
	private Text datasetNameText;
	private SRAttributeBindingField maxReconnectAttempts;
	private Text maxReconnectAttemptsText;
	private SRAttributeBindingField reconnectInterval;
	private Text reconnectIntervalText;
	private Composite comp;

	public RepositorySection(ScrolledForm form) {
		this.form = form;
	}
	
	@Override
	protected void initBindings() {
		// Binds the four binding fields to the same input. These fields are assigned only in
		// createChildControl, so that method must run first.
		bindingManager = getBindingManager();
		getBindingManager().bind(this.projectId, getInput(),
				BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__PROJECT_ID);
		getBindingManager().bind(this.datasetName, getInput(), 
				BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__DATASET_NAME);
		getBindingManager().bind(this.maxReconnectAttempts, getInput(), 
				BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__MAX_RECONNECT_ATTEMPTS);
		getBindingManager().bind(this.reconnectInterval, getInput(), 
				BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__RECONNECT_INTERVAL);
	}

	protected void createChildControl(FormToolkit formToolkit, Composite root) {
		this.comp = BWFieldFactory.getInstance().createComposite(root, 1);
		
		// The toolkit passed in is replaced by a new one for this composite's display, and the new
		// toolkit is disposed together with the composite.
		formToolkit = new FormToolkit(comp.getDisplay());
		final FormToolkit sectionToolkit = formToolkit;
		comp.addDisposeListener(e -> sectionToolkit.dispose());
		// Three columns, so each row is a label followed by a field that spans the remaining two
		// columns.
		comp.setLayout(new GridLayout(3, false));
		
		//Label for project ID
		BWFieldFactory.getInstance().createLabel(comp, "Project ID", true);
		
		//Text field for project ID
		projectIdText = BWFieldFactory.getInstance().createTextBox(comp);
		// The binding field is built around the text box just created, so the two act as one input
		// for the project ID attribute.
		projectId = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(comp, projectIdText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		this.projectId.setLayoutData(gd);
		//Label for dataset name
		BWFieldFactory.getInstance().createLabel(comp, "Dataset Name", true);
		
		//Text field for dataset name
		datasetNameText = BWFieldFactory.getInstance().createTextBox(comp);
		datasetName = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(comp, datasetNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		this.datasetName.setLayoutData(gd);
		//Label for max reconnect attempts
		BWFieldFactory.getInstance().createLabel(comp,
				"Max Reconnect Attempts", false);
		
		//Text field for max reconnect attempts
		maxReconnectAttemptsText = BWFieldFactory.getInstance().createTextBox(comp);
		// Declared as a string primitive like the other fields, so the entered attempt count is
		// bound as text.
		maxReconnectAttempts = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(comp, maxReconnectAttemptsText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		this.maxReconnectAttempts.setLayoutData(gd);
		
		
		//Label for reconnect interval
		BWFieldFactory.getInstance().createLabel(comp,
				"Reconnect Interval(ms)", false);
		
		//Text field for reconnect interval
		reconnectIntervalText = BWFieldFactory.getInstance().createTextBox(comp);
		// The interval is entered in milliseconds, as the label states, and is also bound as a
		// string primitive.
		reconnectInterval = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(comp, reconnectIntervalText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		this.reconnectInterval.setLayoutData(gd);
		// Lays out the new children, then reflows the scrolled form so its scroll area takes in
		// the added rows.
		comp.layout();
		this.form.reflow(true);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Configuration";
	}

}
