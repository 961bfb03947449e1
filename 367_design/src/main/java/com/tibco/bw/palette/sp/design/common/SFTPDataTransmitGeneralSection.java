/*
 * Abstract property section shared by SFTP activities that transfer data. It adds use process
 * data, binary, overwrite existing file and persist timestamp check boxes beneath the fields built
 * by CommonSFTPDataGeneralSection. The buttons made in doCreateControl must exist before
 * initBindings binds them. Only binary and persist timestamp are bound here, both with the
 * property target-to-model strategy. updateVisibility wraps its model change in a RecordingCommand
 * on the editing domain's command stack and then refreshes the activity report.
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
	/**
	 * Not bound in this class; PutGeneralSection binds it.
	 */
	protected Button overwriteExistingFile;
	protected Button persistTimestamp;

	@Override
	protected void initBindings() {
		super.initBindings();

		// Created but not bound here; subclasses bind useProcessData themselves
		UpdateValueStrategy visibilityModelStrategy = new UpdateValueStrategy() {

			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// Acts only when the incoming value differs from the model, so a value the model
				// already holds triggers no visibility update.
				if (((SFTPDataTransmitActivity) getInput()).isUseProcessData() != ((Boolean) value).booleanValue()) {
					updateVisibility((Boolean) value, true);
				}
				return super.doSet(observableValue, value);
			}
		};

		getBindingManager().bind(binary, SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__BINARY, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(persistTimestamp,
				SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__PERSIST_TIMESTAMP, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	}

	/**
	 * With updateModel true, selected is written straight to useProcessData. With updateModel
	 * false, only selected true has an effect: the check box is cleared and the model set to
	 * false, so updateVisibility(true, false) leaves useProcessData false. Running inside a
	 * RecordingCommand keeps the change on the editing domain's command stack.
	 */
	protected void updateVisibility(boolean selected, boolean updateModel) {
		final SFTPDataTransmitActivity activity = (SFTPDataTransmitActivity) getInput();

		RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
			@Override
			protected void doExecute() {
				if (updateModel) {
					activity.setUseProcessData(selected);
				} else {
					if (selected) {
						useProcessData.setSelection(!selected);
						activity.setUseProcessData(!selected);
					}
				}
			}
		};

		getEditingDomain().getCommandStack().execute(recordingCommand);
		// Runs after the command has executed, so the report is recomputed from the updated model.
		ModelHelper.INSTANCE.updateActivityReport(getInput());
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		Composite leftChild = super.doCreateControl(parent);

		BWFieldFactory fieldFactory = BWFieldFactory.getInstance();

		fieldFactory.createLabel(leftChild, getModelHelper().getLabelProvider().getText(
				SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA), false);
		useProcessData = BWFieldFactory.getInstance().createCheckBox(leftChild);

		fieldFactory.createLabel(leftChild, getModelHelper().getLabelProvider().getText(
				SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__BINARY), false);
		binary = BWFieldFactory.getInstance().createCheckBox(leftChild);

		fieldFactory.createLabel(leftChild, getModelHelper().getLabelProvider().getText(
				SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE), false);
		overwriteExistingFile = BWFieldFactory.getInstance().createCheckBox(leftChild);

		fieldFactory.createLabel(leftChild, getModelHelper().getLabelProvider().getText(
				SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__PERSIST_TIMESTAMP), false);
		persistTimestamp = BWFieldFactory.getInstance().createCheckBox(leftChild);

		return leftChild;
	}

}
