/*
 * Builds the "Advance Configuration" form section for a Cassandra connection shared resource. It
 * has spinners for connection timeout, read timeout and fetch size, drop-down lists for retry and
 * load-balancing policy, and check boxes for logging retry and token-aware policy.
 * createChildControl creates each control with a label and wraps it in an SRAttributeBindingField
 * of a matching primitive type. initBindings then ties the control, its wrapper, or both to a
 * feature of the input connection through the binding manager. Because initBindings reads the
 * fields that createChildControl assigns, it must run after createChildControl, or every binding
 * receives null.
 */
package com.tibco.bw.sharedresource.cassandra.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.sharedresource.cassandra.model.helper.CassandraConstants;
import com.tibco.bw.sharedresource.cassandra.model.helper.Messages;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class CassandraAdvanceSection extends AbstractBWSharedResourceSection {
	/**
	 * Each widget field below is paired with an SBF field that wraps that widget; initBindings
	 * binds both of them to the same model feature.
	 */
	private SRAttributeBindingField fetchSizeSBF;
	private Spinner fetchSize;
	
	private SRAttributeBindingField connectionTimeoutSBF;
	private Spinner connectionTimeout;
	
	private SRAttributeBindingField readTimeoutSBF;
	private Spinner readTimeout;
	
	private SRAttributeBindingField retryPolicySBF;
	private CustomComboViewer retryPolicy;
	
	private SRAttributeBindingField loggingRetryPolicySBF;
	private Button loggingRetryPolicy;
	
	private SRAttributeBindingField loadBalanceSBF;
	private CustomComboViewer loadBalance;
	
	private SRAttributeBindingField tokenAwarePolicySBF;
	private Button tokenAwarePolicy;
	
	
	@Override
	protected void initBindings()
	{
		// The spinners are bound only through their binding fields, never directly.
		getBindingManager().bind(fetchSizeSBF, getInput(),
				CassandraPackage.Literals.CASSANDRA_CONNECTION__FETCH_SIZE);
		
		getBindingManager().bind(connectionTimeoutSBF, getInput(),
				CassandraPackage.Literals.CASSANDRA_CONNECTION__CONNECTION_TIMEOUT);
		
		getBindingManager().bind(readTimeoutSBF, getInput(),
				CassandraPackage.Literals.CASSANDRA_CONNECTION__READ_TIMEOUT);
		
		// Each combo viewer is bound twice. The first binding uses bindCustomViewer with the
		// factory's property target-to-model strategy and a null model-to-target strategy. Its
		// binding field is then bound to the same feature.
		getBindingManager().bindCustomViewer(retryPolicy, getInput(), 
				CassandraPackage.Literals.CASSANDRA_CONNECTION__RETRY_POLICY, BWFieldFactory.getInstance()
				.getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bind(retryPolicySBF, getInput(),
				CassandraPackage.Literals.CASSANDRA_CONNECTION__RETRY_POLICY);
		
		getBindingManager().bindCustomViewer(loadBalance, getInput(), 
				CassandraPackage.Literals.CASSANDRA_CONNECTION__LOAD_BALANCING_POLICY, BWFieldFactory.getInstance()
				.getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bind(loadBalanceSBF, getInput(),
				CassandraPackage.Literals.CASSANDRA_CONNECTION__LOAD_BALANCING_POLICY);
		
		// The check boxes are bound directly here and again through their binding fields below, so
		// the logging retry and token-aware features also have two bindings each.
		getBindingManager().bind(loggingRetryPolicy, getInput(),
				CassandraPackage.Literals.CASSANDRA_CONNECTION__LOGGING_RETRY_POLICY);
		
		getBindingManager().bind(tokenAwarePolicy, getInput(),
				CassandraPackage.Literals.CASSANDRA_CONNECTION__TOKEN_AWARE_POLICY);
		
		getBindingManager().bind(loggingRetryPolicySBF, getInput(),
				CassandraPackage.Literals.CASSANDRA_CONNECTION__LOGGING_RETRY_POLICY);
		
		getBindingManager().bind(tokenAwarePolicySBF, getInput(),
				CassandraPackage.Literals.CASSANDRA_CONNECTION__TOKEN_AWARE_POLICY);
		
	}
	
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		// All controls go into this one composite, in the order they are created below.
		Composite sectionComposite = BWFieldFactory.getInstance()
				.createComposite(parent, 2);
		// Spinners and combos are created before their labels, while both check boxes are created
		// after theirs.
		connectionTimeout = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.CASSANDRACONNECTION_CONNECTIONTIMEOUT,
				false);
		// The binding field takes the spinner itself and declares the value as an integer
		// primitive.
		connectionTimeoutSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, connectionTimeout,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		readTimeout = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.CASSANDRACONNECTION_READTIMEOUT,
				false);
		readTimeoutSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, readTimeout,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		fetchSize = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.CASSANDRACONNECTION_FETCHSIZE,
				false);
		fetchSizeSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, fetchSize,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		
		// The policy choices come from CassandraConstants through ArrayContentProvider, which
		// accepts an array or a collection as input. The binding field then wraps the combo's
		// underlying control with a string type.
		retryPolicy = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
		retryPolicy.setContentProvider(new ArrayContentProvider());
		retryPolicy.setInput(CassandraConstants.RETRYPOLICY);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.CASSANDRACONNECTION_RETRYPOLICY,
				false);
		retryPolicySBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, retryPolicy.getControl(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		
		// The label is created before the check box here, the reverse of the order used for the
		// spinners and combos above.
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.CASSANDRACONNECTION_LOGGINGRETRYPOLICY,
				false);
		loggingRetryPolicy = BWFieldFactory.getInstance().createCheckBox(sectionComposite);
		loggingRetryPolicySBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, loggingRetryPolicy,
						PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		
		loadBalance = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
		loadBalance.setContentProvider(new ArrayContentProvider());
		loadBalance.setInput(CassandraConstants.LOADBALANCEPOLICY);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.CASSANDRACONNECTION_LOADBALANCE,
				false);
		loadBalanceSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, loadBalance.getControl(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.CASSANDRACONNECTION_TOKENAWARE,
				false);
		tokenAwarePolicy = BWFieldFactory.getInstance().createCheckBox(sectionComposite);
		tokenAwarePolicySBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, tokenAwarePolicy,
						PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
		
		
		
	}

	@Override
	protected String getSectionHeaderLabel() {
		// The header text is a literal rather than a Messages entry.
		return "Advance Configuration";
	}

}
