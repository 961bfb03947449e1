/*
 * Builds the general property page of the read-queue activity. createChildControl lays out the
 * data queue picker, the key value box, the browse and shared checkboxes, the shared message box
 * and the interval spinner. initBindings then ties each widget, or the attribute binding field
 * wrapping it, to a ReadQueue attribute. createButtonControl adds a validate button. The shared
 * checkbox drives the shared message box through controlSharedMessage, both from user clicks and
 * from model values passing through its binding. checkObject fills unset model values from their
 * properties, stops at the first missing required value, and ends with AS400DataQueueUtil's data
 * queue check.
 */
package com.tibco.bw.palette.as400.design.readqueue;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.control.AS400ObjectPickerField;
import com.tibco.bw.palette.as400.design.section.AbstractAS400ObjectSection;
import com.tibco.bw.palette.as400.design.util.AS400DataQueueUtil;
import com.tibco.bw.palette.as400.design.util.ResolveGV;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.ReadQueue;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ReadQueueGeneralSection extends AbstractAS400ObjectSection {

	public static final QName SHAREDRESOURCE_QNAME = new QName(
			Messages.SHARERESOURCE_NAMESPACEURI,
			Messages.SHARERESOURCE_LOCALPART);

	private AttributeBindingField dataqueueABF;

	private AS400ObjectPickerField dataqueue;

	protected Label firstPassSemanticsLabel;

	protected Label subsequentPassSemanticsLabel;

	private AttributeBindingField intervalABF;

	private Spinner interval;

	private AttributeBindingField keyvalueABF;

	private Text keyvalue;

	private Button isshared;

	private Button isbrowse;

	private AttributeBindingField sharedmessageABF;

	private Text sharedmessage;

	@Override
	protected Class<?> getModelClass() {
		return ReadQueue.class;
	}

	@Override
	protected void initBindings() {
		// The inherited parameter control is bound with the factory's property-to-model strategy
		// and no model-to-widget strategy; the other bindings rely on fields that stay null until
		// createChildControl has run.
		getBindingManager().bind(
				this.parameter,
				As400Package.Literals.ABSTRACT_OBJECT__PARAMETER,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(this.dataqueueABF,
				this.getInput(),
				As400Package.Literals.ABSTRACT_QUEUE_OBJECT__DATA_QUEUE);
		getBindingManager().bind(this.intervalABF, this.getInput(),
				As400Package.Literals.READ_QUEUE__INTERVAL);

		getBindingManager().bind(this.keyvalueABF, this.getInput(),
				As400Package.Literals.READ_QUEUE__KEY_VALUE);

		getBindingManager().bind(this.sharedmessageABF,
				this.getInput(),
				As400Package.Literals.READ_QUEUE__SHARED_MESSAGE);
		// The same strategy serves both directions, so any value set through this binding, from
		// the model or from the checkbox, first enables or clears the shared message box and then
		// performs the normal set. It assumes the value is a Boolean.
		final UpdateValueStrategy updateValueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(final IObservableValue observableValue,
					final Object value) {
				ReadQueueGeneralSection.this
						.controlSharedMessage(((Boolean) value).booleanValue());
				return super.doSet(observableValue, value);
			}
		};
		getBindingManager().bind(
				this.isshared,
				As400Package.Literals.READ_QUEUE__IS_SHARED,
				getInput(),
				updateValueStrategy, updateValueStrategy);

		getBindingManager().bind(this.isbrowse, this.getInput(),
				As400Package.Literals.READ_QUEUE__IS_BROWSE);
	}

	/**
	 * Turning sharing off empties the shared message and makes the box both disabled and
	 * read-only. Turning it on re-enables the box but leaves it empty, so the user must type the
	 * message again.
	 */
	protected void controlSharedMessage(final boolean selection) {
		if (!selection) {
			this.sharedmessage.setText("");
		}
		this.sharedmessage.setEnabled(selection);
		this.sharedmessage.setEditable(selection);
	}

	@Override
	protected void createChildControl(final Composite parent) {

		// The picker is created before the attribute binding field that wraps it.
		this.dataqueue = new AS400ObjectPickerField(parent, null, "", this,
				"*DTAQ");
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.READQUEUE_DATAQUEUE, true);
		this.dataqueueABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, 130, this.dataqueue,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		this.dataqueue.getTextField().setToolTipText(
				Messages.READQUEUE_DATAQUEUE_TOOLTIP);

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.READQUEUE_KEYVALUE, false);
		this.keyvalue = BWFieldFactory.getInstance().createTextBox(parent);
		this.keyvalueABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, 130, this.keyvalue,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		this.keyvalue.setEnabled(true);
		this.keyvalue.setToolTipText(Messages.READQUEUE_KEYVALUE_TOOLTIP);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.READQUEUE_ISBROWSE, false);
		this.isbrowse = BWFieldFactory.getInstance().createCheckBox(parent);
		this.isbrowse.setToolTipText(Messages.READQUEUE_ISBROWSE_TOOLTIP);

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.READQUEUE_ISSHARED, false);
		this.isshared = BWFieldFactory.getInstance().createCheckBox(parent);
		// Direct clicks update the shared message box here, separately from the model-driven path
		// set up in initBindings.
		this.isshared.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {

				final boolean selection = ReadQueueGeneralSection.this.isshared
						.getSelection();
				ReadQueueGeneralSection.this.controlSharedMessage(selection);

			}
		});

		this.isshared.setToolTipText(Messages.READQUEUE_ISSHARED_TOOLTIP);

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.READQUEUE_SHAREDMESSAGE, false);
		this.sharedmessage = BWFieldFactory.getInstance()
				.createTextBox(parent);
		this.sharedmessageABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, 130, this.sharedmessage,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		this.sharedmessage
				.setToolTipText(Messages.READQUEUE_SHAREDMESSAGE_TOOLTIP);

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.READQUEUE_INTERVAL, false);
		this.interval = BWFieldFactory.getInstance()
				.createSpinner(parent, 2, SWT.BORDER);
		// The interval uses an integer-typed binding field, unlike the three string fields above.
		this.intervalABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, 130, this.interval,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		this.interval.setToolTipText(Messages.READQUEUE_INTERVAL_TOOLTIP);

	}

	@Override
	protected void createButtonControl(final Composite parent) {
		final Button applyButton = BWFieldFactory.getInstance().createButton(parent,
				Messages.READQUEUE_VALID_BUTTON, "",null);

		// Validation runs on the UI thread under a wait cursor. The finally block restores the
		// default cursor and disposes the cursor even if checkObject throws.
		applyButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(final SelectionEvent e) {
				final Cursor busyCursor = new Cursor(Display.getCurrent(),
						SWT.CURSOR_WAIT);

				try {
					parent.getShell().setCursor(busyCursor);

					// A null result means every check passed. Any other string is shown as the
					// message, and failures also appear in an information dialog rather than an
					// error dialog.
					final String errors = checkObject((ReadQueue) getInput());
					if (errors == null) {
						MessageDialog.openInformation(PlatformUI
								.getWorkbench().getActiveWorkbenchWindow()
								.getShell(), Messages.SUCESS, Messages.READQUEUE_VALID_PASS);
					} else {
						MessageDialog.openInformation(PlatformUI
								.getWorkbench().getActiveWorkbenchWindow()
								.getShell(), Messages.INFORMATIONAL,
								errors);
					}
				} finally {
					parent.getShell().setCursor(null);
					busyCursor.dispose();
				}
			}
		});

	}

	/**
	 * Returns null when valid, otherwise the first message found. The checks run in this order:
	 * data queue, shared message, interval, then the data queue check. For example, with sharing
	 * on and both the model and property shared message empty, READQUEUE_SHARE_NULL comes back
	 * before the key or interval is read.
	 */
	private String checkObject(ReadQueue queue) {
		String errormessage = null;
		String dataQueueValue = queue.getDataQueue();

		// The property fallback runs only when the model value is null. An empty but non-null data
		// queue goes straight on to the final queue check.
		if (dataQueueValue == null) {
			dataQueueValue = ResolveGV.getPropertyValue(queue,
					As400Package.Literals.ABSTRACT_QUEUE_OBJECT__DATA_QUEUE
							.getName());
			if (dataQueueValue == null || dataQueueValue.equals("")) {

				errormessage = Messages.READQUEUE_DATAQUEUE_NULL;
				return errormessage;
			}
		}
		boolean isShared = queue.isIsShared();

		String shareMessage = queue.getSharedMessage();
		// A shared message is required only when sharing is on, and the property is consulted only
		// when the model value is null or empty.
		if (isShared && (shareMessage == null || shareMessage.equals(""))) {
			shareMessage = ResolveGV.getPropertyValue(queue,
					As400Package.Literals.MONITOR__SHARED_MESSAGE.getName());
			if (shareMessage == null || shareMessage.equals("")) {
				errormessage = Messages.READQUEUE_SHARE_NULL;
				return errormessage;
			}
		}
		String keyValue = queue.getKeyValue();

		// The key has no required check; if neither model nor property supplies one, the key
		// length below stays 0.
		if (keyValue == null || keyValue.equals("")) {
			keyValue = ResolveGV
					.getPropertyValue(
							queue,
							As400Package.Literals.READ_QUEUE__KEY_VALUE
									.getName());

		}

		int interval = queue.getInterval();

		// An interval of 0 is taken as unset and read from the property. A non-numeric property
		// is returned as an error message. The negative check runs only on this
		// path, and the resolved interval is not passed to the queue check.
		if (interval == 0) {
			String propertyValue = ResolveGV.getPropertyValue(queue, As400Package.Literals.READ_QUEUE__INTERVAL.getName());
			if (!(propertyValue == null || propertyValue.equals(""))) {
				try {
					// For example, "30" gives 30, while "-5" parses and is then rejected by the
					// negative check.
					interval =Integer.valueOf(propertyValue);
				} catch (NumberFormatException nfe) {
					return nfe.getMessage();
				}
			}
			if (interval < 0) {
				return Messages.READQUEUE_INTEVAL_NEGATIVE;
			}
		}
		// The key length is the character count of the resolved key, so "AB12" gives 4. It is
		// passed with the resolved data queue name and the model to AS400DataQueueUtil, whose
		// message or null is returned as is.
		int keylen = 0;
		if (keyValue != null && !keyValue.equals("")) {
			keylen = keyValue.length();
		}
		String result = AS400DataQueueUtil.checkDataQueue(
				(AbstractObject) getInput(), dataQueueValue, keylen);
		return result;

	}
}
