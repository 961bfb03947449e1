/*
 * Base property section shared by the SFTP activities: doCreateControl lays out a two-column grid
 * with a labelled connection-property field and a quit-post-command checkbox, and initBindings
 * then binds both widgets to the activity's model attributes. Subclasses supply the model helper,
 * whose label provider gives the captions.
 */
package com.tibco.bw.palette.sp.design.common;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.sp.model.helper.SFTPPaletteConstants;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public abstract class CommonSFTPDataGeneralSection extends AbstractBWTransactionalSection {

	protected PropertyField sftpConnectionField = null;
	protected Button quitPostCommand;
	
	@Override
	protected void initBindings() {
		// Binds the property field to the sftpConnection attribute through the factory's
		// target-to-model strategy; both widgets are created in doCreateControl, so binding relies
		// on that having run first.
		getBindingManager().bind(sftpConnectionField, SftpPalettePackage.Literals.SFTP_ACTIVITY__SFTP_CONNECTION,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(quitPostCommand, getInput(), SftpPalettePackage.Literals.SFTP_ACTIVITY__QUIT_POST_COMMAND);
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		BWFieldFactory fieldFactory = BWFieldFactory.getInstance();
		// Two columns, so each row is a label followed by its control.
		Composite composite = fieldFactory.createComposite(parent,2);
		
		String label = getModelHelper().getLabelProvider().getText(SftpPalettePackage.Literals.SFTP_ACTIVITY__SFTP_CONNECTION);
		fieldFactory.createLabel(composite, label, true);
		
		sftpConnectionField = fieldFactory
				.createPropertyField(composite, "Property", SFTPPaletteConstants.SFTP_CONNECTION_QNAME);
		sftpConnectionField.setDefaultPropertyPrefix("sftpConnection");
		
		String label1 = getModelHelper().getLabelProvider().getText(SftpPalettePackage.Literals.SFTP_ACTIVITY__QUIT_POST_COMMAND);
		fieldFactory.createLabel(composite, label1, false);
        this.quitPostCommand = BWFieldFactory.getInstance().createCheckBox(composite);
		return composite;
	}
	
	/**
	 * Supplies the label provider used for captions; it is called from doCreateControl while the
	 * widgets are still being built.
	 */
	protected abstract CommonSFTPModelHelper getModelHelper();
}
