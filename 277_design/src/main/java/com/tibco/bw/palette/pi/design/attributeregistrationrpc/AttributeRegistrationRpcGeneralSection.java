/*
 * Builds the property panel for the attribute registration activity and ties its two widgets to
 * the model. doCreateControl creates a server connection property field and a read-only operation
 * combo. initBindings binds those same fields to the serverConnection and operation features of
 * the input, so it only works once the controls exist. A listener on one of the connection field's
 * buttons resolves the chosen property to its shared resource and shows an error when that
 * resource's server type is not the one this activity supports.
 */
package com.tibco.bw.palette.pi.design.attributeregistrationrpc;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.pi.design.schema.Constants;
import com.tibco.bw.palette.pi.model.pi.AttributeRegistrationRpc;
import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.utils.Messages;
import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class AttributeRegistrationRpcGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Passed to the property field to name the type of shared resource it works with.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/pi",
            "PIServerConnection");
	
	private PropertyField serverConnection;
	private CustomComboViewer operation;
	
	@Override
	protected void initBindings() {
		// bindings
		getBindingManager().bind(
				serverConnection,
				PiPackage.Literals.ATTRIBUTE_REGISTRATION_RPC__SERVER_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		getBindingManager().bindCustomViewer(
				operation,
				getInput(),
				PiPackage.Literals.ATTRIBUTE_REGISTRATION_RPC__OPERATION,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		parent = BWFieldFactory.getInstance().createComposite(parent, 2);
		
		// server connection

		BWFieldFactory.getInstance().createLabel(parent, Messages.ATTRIBUTEREGISTRATIONRPC_SERVERCONNECTION, true);
		serverConnection = BWFieldFactory.getInstance().createPropertyField(
				parent, "Property", SHAREDRESOURCE_QNAME);
		serverConnection.setDefaultPropertyPrefix("piaf");
		// Index 4 takes one child control of the property field and casts it to Button, so a
		// change in the field's child layout would make this cast fail.
		Button button = (Button) serverConnection.getChildren()[4];
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The model stores a property name, not the resource itself, so the handler goes
				// from name to property, then from the property's default value to a named
				// resource, and returns silently if either lookup gives null.
				String connection = ((AttributeRegistrationRpc) getInput()).getServerConnection();
				ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(), connection);
				if (property == null) {
					return;
				}
				String value = property.getDefaultValue();
				NamedResource nr = (NamedResource) ModelHelper.INSTANCE.getNamedResource(getInput(), value);
				if (nr == null) {
					return;
				}
				PIServerConnection conn = (PIServerConnection) nr.getConfiguration();
				Shell sh = ((Button) e.widget).getShell();
				// This is only a warning: the dialog leaves the chosen connection in place, so the
				// model keeps the mismatched value.
				if (!(conn.getServerType()).equals("PI AF Server"))
				{
					MessageBox errordialog = new MessageBox(sh,SWT.ICON_ERROR | SWT.OK);
					errordialog.setText("Error");
					errordialog.setMessage("The selected shared resource has server type \'"+conn.getServerType()+"\'. "
						+ "Supported server type for this activity is 'PI AF Server'.");
					errordialog.open();
				}
				
			}
		});
		
		// operation
		BWFieldFactory.getInstance().createLabel(parent, Messages.ATTRIBUTEREGISTRATIONRPC_OPERATION, true);
		operation = BWFieldFactory.getInstance().createComboViewer(parent, SWT.READ_ONLY | SWT.BORDER);
		operation.setContentProvider(new ArrayContentProvider());
		// The combo offers the register and unregister operation names from Constants; its
		// selection is bound to the operation feature in initBindings.
		operation.setInput(Constants.ATTRIBUTE_REGISTRATION_OPERATION_MODE);

		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return AttributeRegistrationRpc.class;
	}
}
