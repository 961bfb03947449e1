/*
 * Builds the advanced property page for the request/response invoke activity and binds its
 * controls to the model. doCreateControl must run first, since initBindings uses the widgets it
 * stores in fields. initBindings makes sure an InvokeRFC internal configuration exists, binds the
 * three checkboxes and the spinner to it, and binds the protocol combo to the activity itself. The
 * transactional checkbox decides whether the context-end, auto-commit and commit-expiry controls
 * are shown, and choosing tRFC disables that checkbox.
 */
package com.tibco.bw.palette.sap.design.invokerequestresponse;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC;
import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

public class InvokeRequestResponseAdvancedSection extends AbstractBWTransactionalSection {
	protected Label bTransactionLabel;
	protected Label bContextEndLabel;
	protected Label bAutoCommitLabel;
	protected Label commitExpiryLabel;

	protected Button bIsTransaction;
	protected Button bContextEnd;
	protected Button bAutoCommit;
	protected Spinner commitExpiry;

	private CustomComboViewer protocolViewer;

	/**
	 * Fixed choices shown in the protocol combo; "tRFC" is the value compared against to disable
	 * the transactional checkbox.
	 */
	private final String[] protocolOptions = {"Request/Reply", "tRFC"};

	protected void initBindings() {
		// Must run before the casts below, which read the internal configuration as an InvokeRFC.
		ensureInternalConfig();
		// Sets the initial visibility of the dependent controls directly from the stored
		// transactional flag.
		if (((InvokeRFC) ((SAPActivity) this.getInput()).getInternalConfig()).isBTransactional()) {
			updateVisibility(true);
		}
		else {
			updateVisibility(false);
		}

		// Passed as both strategies of the binding, so a value moving either way shows or hides
		// the dependent controls before it is set.
		final UpdateValueStrategy visibilityStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(final IObservableValue value, Object newValue) {
				// A null value is replaced by the current model flag, so both the visibility and
				// the set value fall back to what is stored.
				if (newValue == null) {
					newValue = ((InvokeRFC) getInternalConfigObject()).isBTransactional();
				}

				if ((Boolean) newValue) {
					updateVisibility(true);
				} else {
					updateVisibility(false);
				}
				return super.doSet(value, newValue);
			}
		};

		// This strategy and the next two only replace a null value with the current model value;
		// they change no other control.
		final UpdateValueStrategy contextEndStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(final IObservableValue value, Object newValue) {
				if (newValue == null) {
					newValue = ((InvokeRFC) getInternalConfigObject()).isBContextEnd();
				}

				return super.doSet(value, newValue);
			}
		};

		final UpdateValueStrategy autoCommitStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(final IObservableValue value, Object newValue) {
				if (newValue == null) {
					newValue = ((InvokeRFC) getInternalConfigObject()).isBAutoCommit();
				}

				return super.doSet(value, newValue);
			}
		};

		final UpdateValueStrategy commitExpiryStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(final IObservableValue value, Object newValue) {
				if (newValue == null) {
					newValue = ((InvokeRFC) getInternalConfigObject()).getCommitExpiry();
				}

				return super.doSet(value, newValue);
			}
		};

		// Each of these bindings targets the internal configuration object, not the activity;
		// getInternalConfigObject returns null when that object is missing or of another type.
		this.getBindingManager().bind(this.bIsTransaction, InternalizationPackage.Literals.INVOKE_RFC__BTRANSACTIONAL,
				getInternalConfigObject(), visibilityStrategy, visibilityStrategy);

		this.getBindingManager().bind(this.bContextEnd, InternalizationPackage.Literals.INVOKE_RFC__BCONTEXT_END,
				getInternalConfigObject(), contextEndStrategy, contextEndStrategy);

		this.getBindingManager().bind(this.bAutoCommit, InternalizationPackage.Literals.INVOKE_RFC__BAUTO_COMMIT,
				getInternalConfigObject(), autoCommitStrategy, autoCommitStrategy);

		this.getBindingManager().bind(this.commitExpiry, InternalizationPackage.Literals.INVOKE_RFC__COMMIT_EXPIRY,
				getInternalConfigObject(), commitExpiryStrategy, commitExpiryStrategy);

		// The protocol is stored on the activity itself, with only a target-to-model strategy
		// supplied.
		this.getBindingManager().bindCustomViewer(this.protocolViewer, this.getInput(),
				SapPackage.Literals.INVOKE_REQUEST_RESPONSE__INVOCATION_PROTOCOL,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		// Applies the tRFC rule of the combo's selection listener to the stored protocol, so the
		// page opens with a matching enabled state; a null protocol leaves the checkbox enabled.
		if (((InvokeRequestResponse) getInput()).getInvocationProtocol() != null
				&& ((InvokeRequestResponse) getInput()).getInvocationProtocol().equals("tRFC")) {
			this.bTransactionLabel.setEnabled(false);
			this.bIsTransaction.setEnabled(false);
		}
		else {
			this.bTransactionLabel.setEnabled(true);
			this.bIsTransaction.setEnabled(true);
		}


	}

	protected Composite doCreateControl(final Composite parent) {
		// Two columns: each label sits beside its control, so the creation order fixes the row
		// layout.
		final Composite container = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory.getInstance().createLabel(container, "Invocation Protocol", false);
		this.protocolViewer = BWFieldFactory.getInstance().createComboViewer(container);
		this.protocolViewer.setContentProvider(new ArrayContentProvider());
		this.protocolViewer.setInput(protocolOptions);
		// The listener refers to the transactional label and checkbox, which are created below;
		// this works because it only runs on later selection events.
		this.protocolViewer.getControl().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// Reads the combo's text, so any value other than exactly "tRFC" re-enables the
				// transactional checkbox.
				final String selectedString = protocolViewer.getControl().getText();
				if (selectedString != null && selectedString.equals("tRFC")) {
					bTransactionLabel.setEnabled(false);
					bIsTransaction.setEnabled(false);
				}
				else {
					bTransactionLabel.setEnabled(true);
					bIsTransaction.setEnabled(true);
				}
			}
		});
		this.bTransactionLabel = BWFieldFactory.getInstance().createLabel(container, Messages.RFC_INBOUND_B_TRANSACTIONAL, false);
		this.bIsTransaction = BWFieldFactory.getInstance().createCheckBox(container);

		this.bContextEndLabel = BWFieldFactory.getInstance().createLabel(container, Messages.RFC_INBOUND_B_CONTEXT_END, false);
		this.bContextEnd = BWFieldFactory.getInstance().createCheckBox(container);

		this.bAutoCommitLabel = BWFieldFactory.getInstance().createLabel(container, Messages.RFC_INBOUND_B_AUTOCOMMIT, false);
		this.bAutoCommit = BWFieldFactory.getInstance().createCheckBox(container);

		this.commitExpiryLabel = BWFieldFactory.getInstance().createLabel(container, Messages.RFC_INBOUND_COMMIT_EXPIRY, false);
		this.commitExpiry = BWFieldFactory.getInstance().createSpinner(container, 2, SWT.BORDER);

		return container;
	}

	protected Class<?> getModelClass() {
		return InvokeRequestResponse.class;
	}

	/**
	 * Creates an InvokeRFC, not a plain InternalConfiguration, because initBindings casts the
	 * configuration to InvokeRFC; the attach runs as a recorded command in the activity's editing
	 * domain or the plugin's default one.
	 */
	private void ensureInternalConfig() {
		final SAPActivity sapActivity = (SAPActivity) this.getInput();
		if (sapActivity.getInternalConfig() == null) {
			final InvokeRFC invokeRFC = InternalizationFactory.eINSTANCE.createInvokeRFC();
			final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
					.getEditingDomain(sapActivity);

			SAPEMFUtil.execute(false,
					editingDomain == null ? XpdResourcesPlugin.getDefault().getEditingDomain() : editingDomain,
							new RecordingCommand() {
				@Override
				protected void doExecute() {
					final EReference sapConfigRef = SapPackage.eINSTANCE.getSAPActivity_InternalConfig();
					sapActivity.eSet(sapConfigRef, invokeRFC);
				}
			});
		}

	}

	/**
	 * Returns the activity's internal configuration, or null when it is absent or not an
	 * InternalConfiguration.
	 */
	private EObject getInternalConfigObject() {
		final InvokeRequestResponse inputActivity = (InvokeRequestResponse) this.getInput();
		if (inputActivity.getInternalConfig() == null
				|| !(inputActivity.getInternalConfig() instanceof InternalConfiguration)) {
			return null;
		}
		return inputActivity.getInternalConfig();
	}

	/**
	 * Shows or hides the context-end, auto-commit and commit-expiry label and control pairs
	 * together; the protocol combo and transactional checkbox are not affected.
	 */
	protected void updateVisibility(final boolean booleanValue) {
		if(booleanValue){
			this.bContextEnd.setVisible(true);
			this.bContextEndLabel.setVisible(true);

			this.bAutoCommitLabel.setVisible(true);
			this.bAutoCommit.setVisible(true);

			this.commitExpiryLabel.setVisible(true);
			this.commitExpiry.setVisible(true);

		}else{
			this.bContextEnd.setVisible(false);
			this.bContextEndLabel.setVisible(false);

			this.bAutoCommitLabel.setVisible(false);
			this.bAutoCommit.setVisible(false);

			this.commitExpiryLabel.setVisible(false);
			this.commitExpiry.setVisible(false);
		}

	}

}
