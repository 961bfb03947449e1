/*
 * Builds the editor section where a user enters the Jolt server listener address of a Tux
 * connection, and binds that text box to the model's server address attribute. initBindings uses
 * serverAddressBinding, which only createChildControl assigns, so the widgets must be created
 * before the bindings are set up. The header label comes from the shared constants.
 */
package com.tibco.bw.sharedresource.tuxconnection.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.tuxconnection.design.TuxConnectionConstants;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class TuxConnGeneralSection extends AbstractBWSharedResourceSection {
 
	private Button button;

	private ScrolledForm form; 
	
	private Text serverAddressText;
	
	private SRAttributeBindingField serverAddressBinding;
	
	/**
	 * Clears every field and then keeps the given form; the widgets stay null until
	 * createChildControl runs.
	 */
	public TuxConnGeneralSection(ScrolledForm form) {
		super();
		
		button = null;

		this.form = null;

		serverAddressText = null;
		
		serverAddressBinding = null;
		
		this.form = form;
	}
	
	/**
	 * The composite gets two columns, with the label in the first one and the text box in the
	 * second.
	 */
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		
		//need to create a composite to control the layout between UI widgets.
		final Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		//this is the text box to collect JOLT Server Listener Address from users.
		
		BWFieldFactory.getInstance().createLabel(composite, "Jolt Server Listener Network Address", true)
				.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, 
				false, false, 1, 1));
		
		// The binding field created next wraps this text box and treats its value as a string
		// primitive.
		serverAddressText = BWFieldFactory.getInstance().createTextBox(composite);
		// The tooltip shows the expected format: a double slash, a host name or IP address, a
		// colon and the port number.
		serverAddressText.setToolTipText("//<Host Name>:port_number or //<IP address>:port_number");
		
		//to create SRAttributeBindingField
		serverAddressBinding = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, serverAddressText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
	} 
	
	/**
	 * Connects the binding field to the server address feature of the input model object, so edits
	 * in the text box update that attribute.
	 */
	@Override
	protected void initBindings() {
		//to bind server address text with a value property in the model
		this.getBindingManager().bind(serverAddressBinding, this.getInput(), TuxconnectionPackage.Literals.TUX_CONNECTION__SERVER_ADDR);
		
	}
 
	@Override
	protected String getSectionHeaderLabel() {
		// This is the same string the wizard returns as its title.
		return TuxConnectionConstants.GENERAL_SECTION_NAME;
	}
 
}
