/*
 * Builds the Dir activity's general property section. The parent section creates its shared
 * controls and bindings first, and then this class appends a labelled NLST checkbox bound to the
 * SFTPDir NLST attribute. initBindings uses the checkbox that doCreateControl creates, so the
 * control must be built before bindings are set up.
 */
package com.tibco.bw.palette.sp.design.dir;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.sp.design.common.CommonSFTPDataGeneralSection;
import com.tibco.bw.palette.sp.design.common.CommonSFTPModelHelper;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDir;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * General section of the Dir activity. Adds the NLST checkbox to the common
 * SFTP fields.
 */
public class DirGeneralSection extends CommonSFTPDataGeneralSection {

	/**
	 * Created in doCreateControl and bound in initBindings, so it stays null until the control has
	 * been built.
	 */
	protected Button nlst;

	@Override
	protected Class<?> getModelClass() {
		return SFTPDir.class;
	}

	@Override
	protected void initBindings() {
		super.initBindings();

		// Checkbox changes reach the model through the factory's property update strategy; no
		// custom model-to-target strategy is passed.
		getBindingManager().bind(nlst, SftpPalettePackage.Literals.SFTP_DIR__NLST,  getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		Composite composite = super.doCreateControl(parent);
		// The label and checkbox are appended to the composite the parent filled, so they come
		// after the shared fields; the label text comes from the helper's label provider for the
		// NLST attribute.
		BWFieldFactory.getInstance().createLabel(composite, getModelHelper().getLabelProvider().getText(SftpPalettePackage.Literals.SFTP_DIR__NLST), false);
		nlst = BWFieldFactory.getInstance().createCheckBox(composite);

		return composite;
	}
	@Override
	protected CommonSFTPModelHelper getModelHelper() {
		return DirModelHelper.INSTANCE;
	}
}
