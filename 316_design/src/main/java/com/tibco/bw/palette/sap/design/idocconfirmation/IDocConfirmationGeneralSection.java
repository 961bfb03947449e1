/*
 * Builds the general property section for the IDoc confirmation event source. In one two-column
 * composite it places an SAP connection property field, a source combo filled from
 * IDOC_MSG_SOURCES_VALUE, a JMS connection property field and a max-session spinner.
 * doCreateControl creates every control and keeps the composite in container, and initBindings
 * then binds each control to its IDocConfirmation attribute. updateSourceTypeSelection disposes
 * the JMS label and field. It rebuilds and rebinds them only when the combo reads JMS, then lays
 * out container again.
 */
package com.tibco.bw.palette.sap.design.idocconfirmation;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.model.sap.IDocConfirmation;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

/**
 * GeneralSection class for IDocConfirmation
 * 
 */
public class IDocConfirmationGeneralSection extends
		AbstractBWTransactionalSection implements SAPConstants {

	/**
	 * SAP connection type QName; the model helper uses it to pick SAP candidates.
	 */
	public static final QName SHAREDRESOURCE_QNAME_SAP = new QName(
			"http://ns.tibco.com/bw/sharedresource/sapconnection",
			"SAPConnection");

	/**
	 * JMS connection factory type QName; the JMS property field and the model helper's JMS pass
	 * both match on it.
	 */
	public static final QName SHAREDRESOURCE_QNAME_JMS = new QName(
			"http://xsd.tns.tibco.com/bw/models/sharedresource/jms",
			"JMSConnectionFactory");

	private PropertyField sapConnectionField;

	private CustomComboViewer sourceViewer;

	private Label sourceLabel;

	private Label jmsConnectionLabel;

	private PropertyField jmsConnectionField;

	private Label maxSessionLabel;

	private Spinner maxSessionSpinner;

	private AttributeBindingField maxSessionField = null;

	/**
	 * Kept from doCreateControl so the JMS helpers can add controls, remove them and lay out again
	 * after the first build.
	 */
	private Composite container = null;

	@Override
	protected Class<?> getModelClass() {
		return IDocConfirmation.class;
	}

	@Override
	protected void initBindings() {

		// Strategy for the source combo. It sends every value on to the default doSet, and its
		// cast means a non-null value must be a String.
		UpdateValueStrategy MyUpdateValueStrategy = new UpdateValueStrategy() {

			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				if (value != null) {
					String sValue = (String) value;
				}
				return super.doSet(observableValue, value);
			}

		};

		getBindingManager().bind(
				sapConnectionField,
				SapPackage.Literals.IDOC_CONFIRMATION__SAP_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		// Binds the combo's selection to the model's source attribute through the strategy above.
		getBindingManager().bindCustomViewer(sourceViewer, getInput(),
				SapPackage.Literals.IDOC_CONFIRMATION__SOURCE,
				MyUpdateValueStrategy, null);
		// Binds the JMS field made in doCreateControl; once updateSourceTypeSelection replaces it,
		// bindJmsConnection binds the new field.
		getBindingManager().bind(
				jmsConnectionField,
				SapPackage.Literals.IDOC_CONFIRMATION__JMS_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager()
				.bind(maxSessionField, getInput(),
						SapPackage.Literals.IDOC_CONFIRMATION__MAX_SESSION);

	}

	/**
	 * Reads the combo's current selection, so it should run after the selection has changed.
	 */
	@SuppressWarnings("rawtypes")
	protected void updateSourceTypeSelection(String jmsDestinationType) {
		// The old pair is disposed first, so container holds at most one JMS label and field after
		// each call.
		removeJmsConnectionFields();

		StructuredSelection currentSelection = (StructuredSelection) sourceViewer
				.getSelection();
		// An empty selection gives null, which does not equal JMS, so the JMS fields stay removed.
		Object selection = currentSelection.getFirstElement();
		String selectionString = (String) selection;
		if ("JMS".equals(selectionString)) { //$NON-NLS-1$
			createJmsConnectionFields();
			bindJmsConnection();
		}
		// Without this, newly created or disposed controls would not take or give up their grid
		// cells.
		container.layout();
	}

	/**
	 * New widgets go to the end of container's child order, so the rebuilt pair appears after the
	 * max-session spinner, not in its first slot.
	 */
	private void createJmsConnectionFields() {

		jmsConnectionLabel = BWFieldFactory.getInstance().createLabel(
				container, Messages.IDOCCONFIRMATION_JMSCONNECTION,
				true);

		// get JMS prop configuration
		jmsConnectionField = BWFieldFactory.getInstance()
				.createPropertyField(container, "Property",
						SHAREDRESOURCE_QNAME_JMS);
		jmsConnectionField
				.setDefaultPropertyPrefix(Messages.PROPERTY_PREFIX_JMSCONNECTION);
	}

	private void removeJmsConnectionFields() {
		// Only the label is checked, since the label and field are always created together here
		// and in doCreateControl.
		if (jmsConnectionLabel != null) {
			jmsConnectionLabel.dispose();
			jmsConnectionField.dispose();
		}
	}

	/**
	 * Same binding as in initBindings, applied again to the freshly created field.
	 */
	private void bindJmsConnection() {
		getBindingManager().bind(
				jmsConnectionField,
				SapPackage.Literals.IDOC_CONFIRMATION__JMS_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

	}

	/**
	 * Creation order fixes the grid: each label is followed by its control across the two columns.
	 */
	@Override
	protected Composite doCreateControl(Composite parent) {
		// Create the composite for controls on the form
		Composite main = BWFieldFactory.getInstance().createComposite(parent, 2);
		container = main;

		BWFieldFactory.getInstance().createLabel(main,
				Messages.IDOCCONFIRMATION_SAPCONNECTION, true);

		sapConnectionField = BWFieldFactory.getInstance()
				.createPropertyField(main, "Property",
						SHAREDRESOURCE_QNAME_SAP);

		sapConnectionField
				.setDefaultPropertyPrefix(Messages.PROPERTY_PREFIX_SAPCONNECTION);

		sourceLabel = BWFieldFactory.getInstance().createLabel(main,
				Messages.IDOCCONFIRMATION_SOURCE,
				false);

		sourceViewer = BWFieldFactory.getInstance().createComboViewer(main);

		sourceViewer.setContentProvider(new ArrayContentProvider());
		// The combo lists the entries of IDOC_MSG_SOURCES_VALUE; updateSourceTypeSelection reacts
		// only to the entry JMS.
		sourceViewer.setInput(IDOC_MSG_SOURCES_VALUE);

		// The JMS pair is always created here, whatever the saved source.
		jmsConnectionLabel = BWFieldFactory.getInstance().createLabel(
				container, Messages.IDOCCONFIRMATION_JMSCONNECTION,
				true);

		// get JMS prop configuration
		jmsConnectionField = BWFieldFactory.getInstance()
				.createPropertyField(container, "Property",
						SHAREDRESOURCE_QNAME_JMS);
		jmsConnectionField
				.setDefaultPropertyPrefix(Messages.PROPERTY_PREFIX_JMSCONNECTION);

		maxSessionLabel = BWFieldFactory.getInstance().createLabel(main,
				Messages.IDOCCONFIRMATION_MAXSESSION,	false);

		maxSessionSpinner = BWFieldFactory.getInstance().createSpinner(main,
				2,
				SWT.BORDER);

		// Lower bound 1 keeps the spinner from giving zero or negative session counts; the upper
		// bound stays at the spinner's default.
		maxSessionSpinner.setMinimum(1);

		// Integer-typed binding field around the spinner; initBindings binds it to the max-session
		// attribute.
		maxSessionField = BWFieldFactory.getInstance()
				.createAttributeBindingField(main, maxSessionSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		return main;
	}
}
