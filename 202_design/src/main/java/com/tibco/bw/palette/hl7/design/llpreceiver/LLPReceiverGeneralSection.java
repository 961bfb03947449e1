/*
 * Builds the general property page for the LLP receiver activity and ties each widget to an
 * attribute of the LLPReceiver model object. doCreateControl lays out label and widget pairs in a
 * two-column composite and stores each wrapped widget in a field. initBindings then binds those
 * fields to the model attributes, so it depends on doCreateControl having run first. Port,
 * separator and encoding are edited as strings, while read timeout and maximum connections use
 * integer spinners.
 */
package com.tibco.bw.palette.hl7.design.llpreceiver;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.hl7.model.hl7.Hl7Package;
import com.tibco.bw.palette.hl7.model.hl7.LLPReceiver;
import com.tibco.bw.palette.hl7.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class LLPReceiverGeneralSection extends AbstractBWTransactionalSection {

	private AttributeBindingField							port;
	/**
	 * Combo viewer that lists the separator choices; only its control is bound, through
	 * separatorField, so the model holds the chosen display text.
	 */
	private CustomComboViewer														separator;
	private AttributeBindingField							separatorField;
	private AttributeBindingField							encoding;
	private AttributeBindingField							readTimeout;
	private AttributeBindingField							maxConnection;

	@Override
	protected Class<?> getModelClass() {
		return LLPReceiver.class;
	}

	@Override
	protected void initBindings() {
		// Every field bound here is null until doCreateControl assigns it, so this method only
		// works once the controls exist.
		getBindingManager().bind(port, getInput(), Hl7Package.Literals.LLP_RECEIVER__PORT);
		getBindingManager().bind(encoding, getInput(), Hl7Package.Literals.LLP_RECEIVER__ENCODING);
		getBindingManager().bind(readTimeout, getInput(), Hl7Package.Literals.LLP_RECEIVER__READ_TIMEOUT);
		getBindingManager().bind(separatorField, getInput(), Hl7Package.Literals.LLP_RECEIVER__SEPARATOR);
		getBindingManager().bind(maxConnection, getInput(), Hl7Package.Literals.LLP_RECEIVER__MAX_CONNECTION);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent;
		// Two columns, so each label sits to the left of its widget, one row per attribute.
		parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.LLPRECEIVER_PORT, true);
		Text portTextField = BWFieldFactory.getInstance().createTextBox(parent);
		// The port is edited in a plain text box as a string rather than in a spinner, so any text
		// can be entered.
		port = BWFieldFactory.getInstance().createAttributeBindingField(parent, portTextField, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				true);
		// Uses the model attribute's own name as the default property prefix, the same pattern
		// followed for separator and encoding.
		port.setDefaultPropertyPrefix(Hl7Package.Literals.LLP_RECEIVER__PORT.getName());
		
		
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.LLPRECEIVER_SEPARATOR, false);
		separator = BWFieldFactory.getInstance().createComboViewer(parent);
		separator.setContentProvider(new ArrayContentProvider());
		// The first entry is the exact text LLPReceiverModelHelper stores as the default
		// separator, so a change to either must be made in both.
		separator.setInput(new String[] {
				"Minimal LLP - Default (1C 0D)",
				"Linefeed (\\n or &lf;)",
				"Linefeed-Linefeed (\\n\\n or &lf;&lf;)",
				"Carriage Return-Linefeed (\\r\\n or &crlf;)",
				"Empty line using Linefeed (\\n\\n or &lf;&lf;)",
				"Empty line using Carriage Return-Linefeed (\\r\\n\\r\\n or &crlf;&crlf;)",
				"No Separator"});
		// Wraps the combo's underlying control, not the viewer itself, as a string attribute; this
		// is the field initBindings binds to the separator attribute.
		separatorField = BWFieldFactory.getInstance().createAttributeBindingField(parent, separator.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		separatorField.setDefaultPropertyPrefix(Hl7Package.Literals.LLP_RECEIVER__SEPARATOR.getName());
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.LLPRECEIVER_ENCODING, false);
		Text encodingTextField = BWFieldFactory.getInstance().createTextBox(parent);
		encoding = BWFieldFactory.getInstance().createAttributeBindingField(parent, encodingTextField, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				true);
		encoding.setDefaultPropertyPrefix(Hl7Package.Literals.LLP_RECEIVER__ENCODING.getName());

		BWFieldFactory.getInstance().createLabel(parent, "Read Timeout (sec):", false);
		Spinner readTimeouField = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		readTimeout = BWFieldFactory.getInstance().createAttributeBindingField(parent, readTimeouField, PropertyTypeQnameConstants.INTEGER_PRIMITIVE,
				true);
		// The range 0 to Integer.MAX_VALUE keeps negative read timeouts out; 0 is also the default
		// set by LLPReceiverModelHelper.
		readTimeouField.setMinimum(0);
		readTimeouField.setMaximum(Integer.MAX_VALUE);
		
		BWFieldFactory.getInstance().createLabel(parent, "Maximum Connections:", false);
		Spinner maxConnectionField = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		maxConnection = BWFieldFactory.getInstance().createAttributeBindingField(parent, maxConnectionField, PropertyTypeQnameConstants.INTEGER_PRIMITIVE,
				true);
		// A minimum of 1 means at least one connection must be allowed; the helper's default of 20
		// falls inside this range.
		maxConnectionField.setMinimum(1);
		maxConnectionField.setMaximum(Integer.MAX_VALUE);
		return parent; 
	}
}
