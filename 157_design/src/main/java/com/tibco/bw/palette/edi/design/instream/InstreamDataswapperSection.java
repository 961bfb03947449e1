/*
 * Builds the property panel for the Instream model's data-swapper options: a setup-file text box
 * and an insert-after-segment check box, each wrapped in an attribute binding field.
 * doCreateControl creates the widgets, and initBindings binds both fields to their model
 * attributes. activeControl then enables or disables the whole group from the data-swapper flag on
 * InstreamModelHelper, which InstreamGeneralSection sets when an operation type is chosen.
 */
package com.tibco.bw.palette.edi.design.instream;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.Instream;
import com.tibco.bw.palette.edi.model.utils.Messages;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class InstreamDataswapperSection extends AbstractBWTransactionalSection {

	private Text setupFile;
	private Label profileLabel;
	private AttributeBindingField setupFileField;

	private Button insertAfterSegment ;
	private Label dSInsertAfterSegmentLabel;
	private AttributeBindingField insertAfterSegmentField;
	
	/**
	 * Binds fields created in doCreateControl, so it needs that method to have run first; the
	 * enable state is applied last, from the helper flag as it stands at binding time.
	 */
	protected void initBindings() {
		getBindingManager().bind(setupFileField, getInput(), EdiPackage.Literals.INSTREAM__SETUP_FILE);
		
		getBindingManager().bind(insertAfterSegmentField, getInput(), EdiPackage.Literals.INSTREAM__INSERT_AFTER_SEGMENT);

		activeControl();
	}

	protected Composite doCreateControl(Composite root) {
		// The returned composite is the section's root; each label is added just before the widget
		// and binding field it describes.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		profileLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.INSTREAM_SETUPFILE, false);
		setupFile =  BWFieldFactory.getInstance().createTextBox(parent);
		setupFileField = BWFieldFactory.getInstance().createAttributeBindingField(parent, setupFile,PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		dSInsertAfterSegmentLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.INSTREAM_INSERTAFTERSEGMENT, false);
		insertAfterSegment = BWFieldFactory.getInstance().createCheckBox(parent);
		insertAfterSegmentField = BWFieldFactory.getInstance().createAttributeBindingField(parent, insertAfterSegment,PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		return parent;

	}

	protected Class<?> getModelClass() {
		return Instream.class;
	}
	
	
	/**
	 * Both label/field pairs are switched together, so a row is never half enabled; if getInstance
	 * returns null nothing changes and the widgets keep SWT's default enabled state.
	 */
	private void activeControl()
	{
		InstreamModelHelper hep = InstreamModelHelper.getInstance();
		if(hep!=null)
		{
			boolean b = hep.IsDataswapperAvtivated();
			if(b==false)
			{
				profileLabel.setEnabled(false);
				setupFileField.setEnabled(false);
				
				dSInsertAfterSegmentLabel.setEnabled(false);
				insertAfterSegmentField.setEnabled(false);
			}else
			{
				profileLabel.setEnabled(true);
				setupFileField.setEnabled(true);
				
				dSInsertAfterSegmentLabel.setEnabled(true);
				insertAfterSegmentField.setEnabled(true);
			}
		}
	}
	
}
