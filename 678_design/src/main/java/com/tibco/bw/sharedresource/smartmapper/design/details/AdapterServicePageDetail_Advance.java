/*
 * Builds an "Advanced" form section holding two integer spinners, batch size and timeout in
 * seconds, each wrapped in a binding field, and then binds those fields to the adapter service's
 * matching attributes. createPanel must run before initalBinding, because the fields stay null
 * until the panel creates them.
 */
package com.tibco.bw.sharedresource.smartmapper.design.details;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class AdapterServicePageDetail_Advance {

	private Composite parent;
	private Composite clientComposite;
	private FormToolkit toolkit;

	private Spinner batchSizeSpinner;
	private SRAttributeBindingField batchSizeField;
	
	private Spinner timeoutSpinner;
	private SRAttributeBindingField timeoutField;
	
	public AdapterServicePageDetail_Advance(Composite parent, FormToolkit toolkit) {
		this.parent = parent;
		this.toolkit = toolkit;
	}
	
	protected void createPanel() {

		Section section = toolkit.createSection(parent, Section.TITLE_BAR|Section.EXPANDED);
		section.marginHeight = 5;
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// Spans two columns of the parent's layout when that parent uses a grid layout.
		data.horizontalSpan = 2;
		section.setLayoutData(data);
		section.setText("Advanced");
		section.setDescription("Advanced");
		
		clientComposite = toolkit.createComposite(section, SWT.NONE);
		// Two columns of unequal width, so each label and the spinner created after it share one
		// row.
		clientComposite.setLayout(new GridLayout(2, false));
		section.setClient(clientComposite);
		
		toolkit.createLabel(clientComposite, "Batch Size:");
		batchSizeSpinner = BWFieldFactory.getInstance().createSpinner(clientComposite, SWT.NONE, SWT.BORDER);
		// The batch size can run from 0 to 1000, and the spinner keeps input inside that range.
		batchSizeSpinner.setMaximum(1000);
		batchSizeSpinner.setMinimum(0);
		// The binding field wraps the spinner and types its value as a primitive integer for the
		// shared resource attribute.
		batchSizeField = BWFieldFactory.getInstance().createSRAttributeBindingField(clientComposite, batchSizeSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		toolkit.createLabel(clientComposite, "Timeout in seconds:");
		timeoutSpinner = BWFieldFactory.getInstance().createSpinner(clientComposite, SWT.NONE, SWT.BORDER);
		// The timeout range is 0 to 600 seconds, which is at most ten minutes.
		timeoutSpinner.setMaximum(600);
		timeoutSpinner.setMinimum(0);
		timeoutField = BWFieldFactory.getInstance().createSRAttributeBindingField(clientComposite, timeoutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
	}
	
	protected void initalBinding(BWBindingManager bindingManager, EObject input) {

		// Each null check lets this method run before createPanel without failing; in that case
		// the missing field is simply left unbound.
		if (null != batchSizeField) {
			bindingManager.bind(batchSizeField, input, SmartmapperPackage.Literals.ADAPTER_SERVICE__BATCH_SIZE);
		}
		if (null != timeoutField) {
			bindingManager.bind(timeoutField, input, SmartmapperPackage.Literals.ADAPTER_SERVICE__TIMEOUT);
		}
	}

}
