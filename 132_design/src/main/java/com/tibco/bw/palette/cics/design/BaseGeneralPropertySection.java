package com.tibco.bw.palette.cics.design;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.cics.cicsmodel.CicsmodelPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * This is an abstract base class that shares common code between the
 * CICS activity property sections.
 * 
 * 
 */
public abstract class BaseGeneralPropertySection extends
		AbstractBWTransactionalSection {

	/**
	 * The parent field.
	 */
	protected DynamicComposite parent;

	/**
	 * The legacyInteractionRegion field.
	 */
	protected PropertyField legacyInteractionRegion;

	/**
	 * The progName field.
	 */
	protected AttributeBindingField progName;

	/**
	 * The pcTimeOut field.
	 */
	protected AttributeBindingField pcTimeOut;

	/**
	 * The loggerName field.
	 */
	protected AttributeBindingField loggerName;

	/**
	 * The fileNamePickerField field.
	 */
	protected FilePickerField fileNamePickerField;

	/**
	 * The enableTimingsBtn field.
	 */
	protected Button enableTimingsBtn;

	/**
	 * This method creates the widgets in the properties section.
	 * 
	 * @param root
	 *            The root Composite object.
	 * @return Composite The composite object.
	 */
	@Override
	protected Composite doCreateControl(Composite root) {

		// Use of Custom Field Factory
		final BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		// Two-column layout: each label must be followed by exactly one control so that labels and
		// fields stay paired on the same row.
		parent = bwFieldFactory.createDynamicComposite(root, 2);

		// Interaction Region
		bwFieldFactory.createLabel(parent, Messages.InteractionRegion, true);
		// The region is chosen through a process property of the CICS connection configuration
		// type rather than a literal value.
		legacyInteractionRegion = bwFieldFactory.createPropertyField(parent,
				"Property", Messages.CICS_CONNECTION_QNAME); //$NON-NLS-1$
		// Configure the default property prefix for the CICS Connection resource
		legacyInteractionRegion
				.setDefaultPropertyPrefix(Messages.ConnectionResourceSuffix);

		// Interaction Program Name
		bwFieldFactory.createLabel(parent, Messages.InteractionProgramName,
				true);
		final Text pgname = bwFieldFactory.createTextBox(parent);
		pgname.setToolTipText(Messages.InteractionProgramNameTooltip);
		progName = bwFieldFactory.createAttributeBindingField(parent, pgname,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		// Interaction PC Timeout
		bwFieldFactory.createLabel(parent, Messages.InteractionPCTimeout, false);
		final Spinner pctout = bwFieldFactory
				.createSpinner(
						parent,
						1,
						SWT.BORDER);
		// These bounds replace the range passed to createSpinner, so the timeout accepts only 0 to
		// 255.
		pctout.setMinimum(0);
		pctout.setMaximum(255);
		pctout.setToolTipText(Messages.InteractionPCTimeoutTooltip);
		pcTimeOut = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, pctout,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		// Create Any General Activity Specific Widgets
		createGeneralControls(parent, bwFieldFactory);

		// Logger Name
		bwFieldFactory.createLabel(parent, Messages.LogerName, false);
		final Text logger = bwFieldFactory.createTextBox(parent);
		logger.setToolTipText(Messages.LogerNameTooltip);
		loggerName = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, logger,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		// Interaction Enable Timings
		bwFieldFactory.createLabel(parent, Messages.InteractionCreateTimings,
				false);
		// Plain checkbox rather than a binding field, so this flag is bound directly to the model
		// and cannot be set from a property.
		enableTimingsBtn = bwFieldFactory.createCheckBox(parent);
		enableTimingsBtn
				.setToolTipText(Messages.InteractionCreateTimingsTooltip);

		// The composite is also kept in the parent field so that subclasses can add or lay out
		// widgets later.
		return parent;
	}

	/**
	 * This method binds the model to the UI elements.
	 */
	@Override
	protected void initBindings() {

		// The fields bound here are created in doCreateControl, so this must run only after the
		// controls exist.
		final BWBindingManager bm = getBindingManager();

		// Interaction Region
		bm.bind(
				legacyInteractionRegion,
				CicsmodelPackage.Literals.INTERACTION_CONFIG__REGION,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(),
				null);

		// Interaction Program Name
		bm.bind(progName, getInput(),
				CicsmodelPackage.Literals.INTERACTION_CONFIG__PROGRAM_NAME);

		// Interaction PC Timeout
		bm.bind(pcTimeOut, getInput(),
				CicsmodelPackage.Literals.INTERACTION_CONFIG__TIMEOUT);

		// bind Loggername
		bm.bind(loggerName, getInput(),
				CicsmodelPackage.Literals.INTERACTION_CONFIG__LOGGER_NAME);

		// Interaction Enable Timings
		bm.bind(enableTimingsBtn, getInput(),
				CicsmodelPackage.Literals.INTERACTION_CONFIG__CREATE_TIMING_REPORT);

		// bind Any General Activity Specific Widgets
		bindGeneralControls(bm);

	}

	/**
	 * This method will be implemented by the extending class to return the
	 * relevant model helper instance.
	 * 
	 * @return BaseInteractionModelHelper the model helper instance
	 */
	protected abstract BaseInteractionModelHelper getModelHelper();

	/**
	 * Called between the timeout row and the logger row. Implementations must add label and
	 * control pairs to keep the two columns aligned.
	 */
	protected abstract void createGeneralControls(Composite parent,
			BWFieldFactory bwFieldFactory);

	/**
	 * Called after the shared fields are bound, with the same binding manager.
	 */
	protected abstract void bindGeneralControls(BWBindingManager bm);

	/**
	 * This method will be implemented by the extending class to update the
	 * visibility of the security section.
	 * 
	 */
	protected abstract void updateSecurityVisibility(boolean isVisible);

}
