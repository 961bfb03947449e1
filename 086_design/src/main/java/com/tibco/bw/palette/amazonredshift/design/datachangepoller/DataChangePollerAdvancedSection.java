/*
 * Builds the advanced property page for the Redshift data-change poller activity. doCreateControl
 * lays out labelled check boxes and a polling-interval spinner in a two-column grid. initBindings
 * then ties those controls to features of the AmazonRedshiftDataPoller input, which getModelClass
 * names as the model type. The bindings use the field objects created earlier, so controls must be
 * created before binding.
 */
package com.tibco.bw.palette.amazonredshift.design.datachangepoller;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftDataPoller;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpalettePackage;
import com.tibco.bw.palette.amazonredshift.model.helper.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class DataChangePollerAdvancedSection extends AbstractBWTransactionalSection {

	private Label returnMergedRecordsLabel;
	private Button returnMergedRecords;
	
	private Label truncateTableLabel;
	private Button truncateTable;
	
	private Label pollForRecordCreationLabel;
	private Button pollForRecordCreation;
	
	private Label pollForRecordModificationLabel;
	private Button pollForRecordModification;

	private Label enableLoadBalancingLabel;
	private Button enableLoadBalancing;
	
	private Label pollingIntervalLabel;
	private AttributeBindingField pollingIntervalABF;
	private Spinner pollingInterval;
		
	private Label mutexNameLabel;
	private Text mutexNameText;
	private AttributeBindingField mutexNameABF;

	/**
	 * Each binding goes through the base class binding manager to the current input. The polling
	 * interval is bound through pollingIntervalABF, which wraps the spinner, rather than through
	 * the spinner itself.
	 */
	@Override
	protected void initBindings() {
		getBindingManager().bind(pollForRecordCreation,
				getInput(),
	 AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_DATA_POLLER__POLL_FOR_RECORD_CREATION);
		
		getBindingManager().bind(pollForRecordModification,
				getInput(),
	 AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_DATA_POLLER__POLL_FOR_RECORD_MODIFICATION);
		
		getBindingManager().bind(enableLoadBalancing,
				getInput(),
		AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_DATA_POLLER__ENABLE_LOAD_BALANCING);
		
		getBindingManager().bind(pollingIntervalABF,
				getInput(),
		AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_DATA_POLLER__POLLING_INTERVAL);
		
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		// Two columns put each label and its control on one row, in the order they are created
		// below.
		Composite parent = bwFieldFactory.createComposite(root, 2);
		
		pollForRecordCreationLabel = bwFieldFactory.createLabel(parent, Messages.POLL_FOR_RECORD_CREATION, false);
		pollForRecordCreation = BWFieldFactory.getInstance().createCheckBox(parent);
		
		pollForRecordModificationLabel = bwFieldFactory.createLabel(parent, Messages.POLL_FOR_RECORD_MODIFICATION, false);
		pollForRecordModification = BWFieldFactory.getInstance().createCheckBox(parent);
		
		enableLoadBalancingLabel = bwFieldFactory.createLabel(parent, Messages.ENABLE_LOAD_BALANCING, false);
		enableLoadBalancing = BWFieldFactory.getInstance().createCheckBox(parent);
		
		pollingIntervalLabel = BWFieldFactory.getInstance().
				createLabel(parent, Messages.POLLING_INTERVAL,	false);
		pollingInterval = BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		// The spinner accepts 0 to Integer.MAX_VALUE, so a negative interval cannot be entered in
		// it.
		pollingInterval.setMinimum(0);
		pollingInterval.setMaximum(Integer.MAX_VALUE);
		// The binding field wraps the spinner and is typed as a primitive integer. This is the
		// object initBindings binds.
		pollingIntervalABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				pollingInterval, PropertyTypeQnameConstants.INTEGER_PRIMITIVE ,true);


		return parent;
	}
	
	
	/**
	 * Returns without change if either truncate control is null. Disabling also clears the check
	 * box, so a greyed-out box is never left selected. For example, enable=false deselects the box
	 * and then disables both the label and the box.
	 */
	public void enableTruncateTableFields(boolean enable) {
		if (truncateTable == null || truncateTableLabel == null) {
			return;
		}
		if (!enable) {
			truncateTable.setSelection(false);
		}
		truncateTableLabel.setEnabled(enable);
		truncateTable.setEnabled(enable);
		
	}

	@Override
	protected Class<?> getModelClass() {

		return AmazonRedshiftDataPoller.class;
	}
	

}
