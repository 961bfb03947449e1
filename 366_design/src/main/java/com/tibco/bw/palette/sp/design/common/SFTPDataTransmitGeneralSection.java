/*
 * Extends the common SFTP section for activities that transfer data: it appends checkbox rows for
 * using process data, binary mode, overwriting an existing file and persisting the timestamp below
 * the connection rows, and binds the binary and timestamp boxes to the model. updateVisibility
 * changes the use-process-data flag inside a recorded command on the editing domain's stack and
 * then refreshes the activity report.
 */
package com.tibco.bw.palette.sp.design.common;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDataTransmitActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public abstract class SFTPDataTransmitGeneralSection extends CommonSFTPDataGeneralSection {

	protected Button useProcessData;
	protected Button binary;
	protected Button overwriteExistingFile;
	protected Button persistTimestamp;

	@Override
	protected void initBindings() {
		// Binds the connection field and quit-post-command checkbox first, as the base section
		// does.
		super.initBindings();
		
		UpdateValueStrategy strategy = new UpdateValueStrategy(){
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if( ((SFTPDataTransmitActivity)getInput()).isUseProcessData() != ((Boolean)value).booleanValue() )
				{
					updateVisibility(((Boolean)value).booleanValue(), true);
	
				}
				return super.doSet(observableValue, value);
			}
	
		};
									
	
		getBindingManager().bind(binary, SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__BINARY,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bind(persistTimestamp, SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__PERSIST_TIMESTAMP, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	}
	
	/**
	 * With updateControl true, the flag is set to selected; with updateControl false and selected
	 * true, both the checkbox and the flag are cleared; with both false, the command changes
	 * nothing but is still executed.
	 */
	protected void updateVisibility(final boolean selected, final boolean updateControl) {
	
		final SFTPDataTransmitActivity moveFileActivity = (SFTPDataTransmitActivity) getInput();
	
		// Model writes go through a RecordingCommand so they run in a write transaction on the
		// transactional editing domain and can be undone.
		RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
	
			protected void doExecute() {
				if (updateControl) {
					moveFileActivity.setUseProcessData(selected);
				} else if (selected) {
					useProcessData.setSelection(!selected);
					moveFileActivity.setUseProcessData(!selected);
				}
			}
		};
		getEditingDomain().getCommandStack().execute(recordingCommand);
		// Runs after the command so the report reflects the updated flag.
		ModelHelper.INSTANCE.updateActivityReport(getInput());
	}
	@Override
	protected Composite doCreateControl(Composite parent) {
		// The base rows come first in the same two-column grid, so each label and checkbox pair
		// added here fills one row below them.
		Composite composite = super.doCreateControl(parent);
		BWFieldFactory fieldFactory = BWFieldFactory.getInstance();
		
		String label3 = getModelHelper().getLabelProvider().getText(SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA);
		fieldFactory.createLabel(composite, label3, false);
        this.useProcessData = BWFieldFactory.getInstance().createCheckBox(composite);
		
		String label4 = getModelHelper().getLabelProvider().getText(SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__BINARY);
		fieldFactory.createLabel(composite, label4, false);
        this.binary = BWFieldFactory.getInstance().createCheckBox(composite);
		
		String label5 = getModelHelper().getLabelProvider().getText(SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE);
		fieldFactory.createLabel(composite, label5, false);
        this.overwriteExistingFile = BWFieldFactory.getInstance().createCheckBox(composite);
        
		String label6 = getModelHelper().getLabelProvider().getText(SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__PERSIST_TIMESTAMP);
		fieldFactory.createLabel(composite, label6, false);
        this.persistTimestamp = BWFieldFactory.getInstance().createCheckBox(composite);
		return composite;
	}
}
