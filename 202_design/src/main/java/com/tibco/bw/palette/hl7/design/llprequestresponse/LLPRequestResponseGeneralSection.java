/*
 * Builds the general property page for the LLP request-response activity and binds each widget to
 * an attribute of the LLPRequestResponse model object. doCreateControl creates label and widget
 * pairs in a two-column composite, wrapping each widget in an AttributeBindingField that it keeps
 * in a field. initBindings later binds those fields to the model, so it only works once
 * doCreateControl has set them. Host, port, separator and encoding are strings; request timeout,
 * connection retries and retry wait are integer spinners; the one-way flag is a boolean check box.
 */
package com.tibco.bw.palette.hl7.design.llprequestresponse;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.hl7.model.hl7.Hl7Package;
import com.tibco.bw.palette.hl7.model.hl7.LLPRequestResponse;
import com.tibco.bw.palette.hl7.model.utils.Messages;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class LLPRequestResponseGeneralSection extends AbstractBWTransactionalSection {

	private AttributeBindingField							host;
	private AttributeBindingField							port;
	/**
	 * Viewer that supplies the separator choices; the model attribute is bound through
	 * separatorField, which wraps this viewer's control.
	 */
	private CustomComboViewer														separator;
	private AttributeBindingField							separatorField;
	private AttributeBindingField							encoding;
	private AttributeBindingField							requestTimeout;
	private AttributeBindingField							connRetries;
	private AttributeBindingField							retryWait;
	/**
	 * Wrapper for the one-way check box, bound as a boolean attribute.
	 */
	private AttributeBindingField							isOneWay;

	@Override
	protected Class<?> getModelClass() {
		return LLPRequestResponse.class;
	}

	@Override
	protected void initBindings() {
		// Each field is null until doCreateControl runs; all eight binding fields created there
		// are bound here, but the separator viewer itself is not.
		getBindingManager().bind(host, getInput(), Hl7Package.Literals.LLP_REQUEST_RESPONSE__HOST);
		getBindingManager().bind(port, getInput(), Hl7Package.Literals.LLP_REQUEST_RESPONSE__PORT);
		getBindingManager().bind(encoding, getInput(), Hl7Package.Literals.LLP_REQUEST_RESPONSE__ENCODING);
		getBindingManager().bind(requestTimeout, getInput(), Hl7Package.Literals.LLP_REQUEST_RESPONSE__REQUEST_TIMEOUT);
		getBindingManager().bind(connRetries, getInput(), Hl7Package.Literals.LLP_REQUEST_RESPONSE__CONN_RETRIES);
		getBindingManager().bind(retryWait, getInput(), Hl7Package.Literals.LLP_REQUEST_RESPONSE__RETRY_WAIT);
		getBindingManager().bind(isOneWay, getInput(), Hl7Package.Literals.LLP_REQUEST_RESPONSE__IS_ONE_WAY);
		getBindingManager().bind(separatorField, getInput(), Hl7Package.Literals.LLP_REQUEST_RESPONSE__SEPARATOR);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent;
		// Two columns place each label to the left of its widget.
		parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.LLPREQUESTRESPONSE_HOST, true);
		Text hostTextField = BWFieldFactory.getInstance().createTextBox(parent);
		host = BWFieldFactory.getInstance().createAttributeBindingField(parent, hostTextField, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				true);
		host.setDefaultPropertyPrefix(Hl7Package.Literals.LLP_REQUEST_RESPONSE__HOST.getName());
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.LLPREQUESTRESPONSE_PORT, true);
		Text portTextField = BWFieldFactory.getInstance().createTextBox(parent);
		// The port is edited as text in a text box, not as a number in a spinner like the timeout
		// and retry fields.
		port = BWFieldFactory.getInstance().createAttributeBindingField(parent, portTextField, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				true);
		port.setDefaultPropertyPrefix(Hl7Package.Literals.LLP_REQUEST_RESPONSE__PORT.getName());
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.LLPREQUESTRESPONSE_SEPARATOR, false);
		separator = BWFieldFactory.getInstance().createComboViewer(parent);
		separator.setContentProvider(new ArrayContentProvider());
		// The same seven display strings as in the receiver section; the first is the exact text
		// LLPRequestResponseModelHelper stores as the default, so both must change together.
		separator.setInput(new String[] {
				"Minimal LLP - Default (1C 0D)",
				"Linefeed (\\n or &lf;)",
				"Linefeed-Linefeed (\\n\\n or &lf;&lf;)",
				"Carriage Return-Linefeed (\\r\\n or &crlf;)",
				"Empty line using Linefeed (\\n\\n or &lf;&lf;)",
				"Empty line using Carriage Return-Linefeed (\\r\\n\\r\\n or &crlf;&crlf;)",
				"No Separator"});
		// Wraps the combo's control as a string attribute, so the model keeps the selected display
		// text.
		separatorField = BWFieldFactory.getInstance().createAttributeBindingField(parent, separator.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		separatorField.setDefaultPropertyPrefix(Hl7Package.Literals.LLP_REQUEST_RESPONSE__SEPARATOR.getName());
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.LLPREQUESTRESPONSE_ENCODING, false);
		Text encodingTextField = BWFieldFactory.getInstance().createTextBox(parent);
		encoding = BWFieldFactory.getInstance().createAttributeBindingField(parent, encodingTextField, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				true);
		encoding.setDefaultPropertyPrefix(Hl7Package.Literals.LLP_REQUEST_RESPONSE__ENCODING.getName());
		
		BWFieldFactory.getInstance().createLabel(parent, "Request Timeout (msec):", false);
		// The label gives milliseconds, so the helper's default of 5000 is five seconds.
		Spinner requestTimeoutField = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		requestTimeout = BWFieldFactory.getInstance().createAttributeBindingField(parent, requestTimeoutField, PropertyTypeQnameConstants.INTEGER_PRIMITIVE,
				true);
		// The spinner accepts the full int range, from Integer.MIN_VALUE through
		// Integer.MAX_VALUE.
		requestTimeoutField.setMinimum(Integer.MIN_VALUE);
		requestTimeoutField.setMaximum(Integer.MAX_VALUE);
		
		BWFieldFactory.getInstance().createLabel(parent, "Connection Retries:", false);
		Spinner connRetriesField = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		connRetries = BWFieldFactory.getInstance().createAttributeBindingField(parent, connRetriesField, PropertyTypeQnameConstants.INTEGER_PRIMITIVE,
				true);
		// Connection retries also span the full int range; the helper's default is 5.
		connRetriesField.setMinimum(Integer.MIN_VALUE);
		connRetriesField.setMaximum(Integer.MAX_VALUE);

		BWFieldFactory.getInstance().createLabel(parent, "Retry Wait (sec):", false);
		Spinner retryWaitField = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		retryWait = BWFieldFactory.getInstance().createAttributeBindingField(parent, retryWaitField,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		// The label gives seconds for the retry wait; the helper's default is 1, inside this full
		// int range.
		retryWaitField.setMinimum(Integer.MIN_VALUE);
		retryWaitField.setMaximum(Integer.MAX_VALUE);

		BWFieldFactory.getInstance().createLabel(parent, Messages.LLPREQUESTRESPONSE_ISONEWAY, false);
		Button buttonField = BWFieldFactory.getInstance().createCheckBox(parent);
		// No default property prefix is set for this field or for the three spinners, unlike the
		// text and combo fields.
		isOneWay = BWFieldFactory.getInstance().createAttributeBindingField(parent, buttonField, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,
				true);
		return parent; 
	}
}
