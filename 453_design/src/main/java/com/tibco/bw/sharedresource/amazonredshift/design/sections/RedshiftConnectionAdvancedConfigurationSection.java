/*
 * Builds the advanced part of the Redshift connection shared resource editor: an SSL check box and
 * four integer spinners for login timeout, connection timeout, minimum connections and maximum
 * connections. createChildControl creates each widget and wraps it in an attribute binding field,
 * and initBindings then ties each of those fields to one attribute of the section input through
 * the binding manager. initBindings uses the binding fields that createChildControl assigns, so
 * the controls have to be created before the bindings are made.
 */
package com.tibco.bw.sharedresource.amazonredshift.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.Messages;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class RedshiftConnectionAdvancedConfigurationSection extends AbstractBWSharedResourceSection{

	/**
	 * Scrolled form handed in by the caller at construction and kept for the life of the section.
	 */
	private ScrolledForm form;
	/**
	 * Binding fields wrap the widgets below; these, not the raw widgets, are what initBindings
	 * connects to the model.
	 */
	private SRAttributeBindingField useSSLSBF;
	private SRAttributeBindingField loginTimeoutSBF;
	private SRAttributeBindingField connectionTimeoutSBF;
	private SRAttributeBindingField minimumConnectionsSBF;
	private SRAttributeBindingField maximumConnectionsSBF;

	// Section Elements
	private Button useSSL;
	/**
	 * Spinners for the four numeric settings, each limited to the range 0 to Integer.MAX_VALUE
	 * when created.
	 */
	private Spinner loginTimeout;
	private Spinner connectionTimeout;
	private Spinner minimumConnections;
	private Spinner maximumConnections;

	public RedshiftConnectionAdvancedConfigurationSection(ScrolledForm form) {
		super();
		this.form = form;
	}

	@Override
	protected void initBindings() {
		// Each call pairs one binding field with one REDSHIFT_CONNECTION attribute, so a field
		// bound to the wrong literal would edit another setting.
		getBindingManager().bind(useSSLSBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__USESSL);
		getBindingManager().bind(loginTimeoutSBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__LOGINTIMEOUT);
		getBindingManager().bind(connectionTimeoutSBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__CONNECTIONTIMEOUT);
		getBindingManager().bind(minimumConnectionsSBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__MINIMUMCONNECTIONS);
		getBindingManager().bind(maximumConnectionsSBF, getInput(), RedshiftPackage.Literals.REDSHIFT_CONNECTION__MAXIMUMCONNECTIONS);
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite sectionComposite) {

		// Create Use SSL Check Button
		useSSL = BWSRFieldFactory.createCheckButton(sectionComposite,Messages.REDSHIFTCLIENTCONFIGURATION_USESSL, null);
		// The box starts unchecked when the control is created.
		useSSL.setSelection(false);
		// The boolean primitive type makes this field carry a true or false value for the SSL
		// attribute.
		useSSLSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, useSSL, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

		// Create Login Time Out Spinner
		Label loginTimeoutLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.REDSHIFTCLIENTCONFIGURATION_LOGINTIMEOUT, false);
		loginTimeout = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		// A minimum of 0 keeps negative timeouts out of the spinner.
		loginTimeout.setMinimum(0);
		loginTimeout.setMaximum(Integer.MAX_VALUE);
		// Passing the label lets the binding field be created together with the caption shown
		// beside the spinner.
		loginTimeoutSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite,loginTimeout, PropertyTypeQnameConstants.INTEGER_PRIMITIVE , loginTimeoutLabel);

		// Create Connection Time Out Spinner
		Label connectionTimeoutLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.REDSHIFTCLIENTCONFIGURATION_CONNECTIONTIMEOUT, false);
		connectionTimeout = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		connectionTimeout.setMinimum(0);
		connectionTimeout.setMaximum(Integer.MAX_VALUE);
		connectionTimeoutSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite,connectionTimeout, PropertyTypeQnameConstants.INTEGER_PRIMITIVE , connectionTimeoutLabel);

		// Create Minimum Connections Spinner
		Label minimumConnectionsLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.REDSHIFTCLIENTCONFIGURATION_MINIMUMCONNECTIONS, false);
		minimumConnections = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		// Minimum and maximum connections get separate 0 to Integer.MAX_VALUE ranges; nothing in
		// this section relates one value to the other.
		minimumConnections.setMinimum(0);
		minimumConnections.setMaximum(Integer.MAX_VALUE);
		minimumConnectionsSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite,minimumConnections, PropertyTypeQnameConstants.INTEGER_PRIMITIVE , minimumConnectionsLabel);

		// Create Maximum Connections Spinner
		Label maximumConnectionsLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.REDSHIFTCLIENTCONFIGURATION_MAXIMUMCONNECTIONS, false);
		maximumConnections = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		maximumConnections.setMinimum(0);
		maximumConnections.setMaximum(Integer.MAX_VALUE);
		maximumConnectionsSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite,maximumConnections, PropertyTypeQnameConstants.INTEGER_PRIMITIVE , maximumConnectionsLabel);

	}

	@Override
	protected String getSectionHeaderLabel() {
		// The header text is a fixed string here, unlike the field captions, which come from
		// Messages.
		return "Redshift Connection Advanced Configuration";
	}

}
