/*
 * Property section for the SFTP Put activity, adding an append check box and an integer timeout
 * field to the shared data transmit controls. Its bindings keep append and overwrite existing file
 * from both being chosen: when either is switched on in the widget, the other check box is
 * disabled. Labels come from PutModelHelper through getModelHelper. getModelClass ties the section
 * to SFTPPut, and every cast of getInput here relies on that type.
 */
package com.tibco.bw.palette.sp.design.put;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sp.design.common.CommonSFTPModelHelper;
import com.tibco.bw.palette.sp.design.common.SFTPDataTransmitGeneralSection;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDataTransmitActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPPut;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

public class PutGeneralSection extends SFTPDataTransmitGeneralSection {
	protected Button append;
	protected AttributeBindingField timeout;

	@Override
	protected Class<?> getModelClass() {
		return SFTPPut.class;
	}

	@Override
	protected void initBindings() {
		super.initBindings();

		UpdateValueStrategy visibilityStrategy = new UpdateValueStrategy() {

			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// Example: ticking append while the model holds false disables overwrite existing
				// file, and unticking it later re-enables it. The same strategy serves both
				// binding directions, and values that already match the model leave enablement
				// unchanged.
				if (((SFTPPut) getInput()).isAppend() != ((Boolean) value).booleanValue()) {
					updateOverwriteFileVisibility(!((Boolean) value).booleanValue());
				}
				return super.doSet(observableValue, value);
			}
		};

		getBindingManager().bind(append, SftpPalettePackage.Literals.SFTP_PUT__APPEND, getInput(), visibilityStrategy,
				visibilityStrategy);

		visibilityStrategy = new UpdateValueStrategy() {

			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// Mirror of the append rule: a change to overwrite existing file enables append
				// exactly when overwrite becomes false.
				if (((SFTPPut) getInput()).isOverwriteExistingFile() != ((Boolean) value).booleanValue()) {
					updateAppendVisibility(!((Boolean) value).booleanValue());
				}
				return super.doSet(observableValue, value);
			}
		};

		getBindingManager().bind(overwriteExistingFile, SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE, getInput(),
				visibilityStrategy, visibilityStrategy);

		visibilityStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (((SFTPDataTransmitActivity) getInput()).isUseProcessData() != ((Boolean) value).booleanValue()) {
					// Dispatches to the override below with updateModel true, where the recorded
					// command makes no change, so in this section the visible effect is the
					// activity report refresh. The write of useProcessData itself happens through
					// super.doSet.
					updateVisibility((Boolean) value, true);
				}
				return super.doSet(observableValue, value);
			}

		};

		getBindingManager().bind(useProcessData,
				SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA, getInput(), visibilityStrategy, visibilityStrategy);

		getBindingManager().bind(timeout, SftpPalettePackage.Literals.SFTP_PUT__TIMEOUT, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		Composite leftChild = super.doCreateControl(parent);

		BWFieldFactory fieldFactory = BWFieldFactory.getInstance();
		fieldFactory.createLabel(leftChild, getModelHelper().getLabelProvider().getText(
				SftpPalettePackage.Literals.SFTP_PUT__APPEND), false);
		append = BWFieldFactory.getInstance().createCheckBox(leftChild);

		Spinner spinner = BWFieldFactory.getInstance().createSpinner(leftChild, 1, SWT.BORDER);
		// The spinner accepts values from 0 up to Integer.MAX_VALUE, so a negative timeout cannot
		// be entered through it.
		spinner.setMinimum(0);
		spinner.setMaximum(Integer.MAX_VALUE);
		fieldFactory.createLabel(leftChild, getModelHelper().getLabelProvider().getText(
				SftpPalettePackage.Literals.SFTP_PUT__TIMEOUT), false);
		timeout = fieldFactory.createAttributeBindingField(leftChild, spinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		return leftChild;
	}

	protected void updateAppendVisibility(boolean append) {
		this.append.setEnabled(append);
	}

	protected void updateOverwriteFileVisibility(boolean overwrite) {
		overwriteExistingFile.setEnabled(overwrite);
	}

	@Override
	protected void updateVisibility(boolean selected, boolean updateModel) {
		final SFTPPut activity = (SFTPPut) getInput();

		RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
			@Override
			protected void doExecute() {
				if (!updateModel) {
					if (selected) {
						append.setSelection(false);
						activity.setAppend(false);
					}
					append.setEnabled(!selected);
					activity.setOverwriteExistingFile(selected);
				}
			}
		};

		getEditingDomain().getCommandStack().execute(recordingCommand);
		ModelHelper.INSTANCE.updateActivityReport(getInput());
	}

	@Override
	protected CommonSFTPModelHelper getModelHelper() {
		return PutModelHelper.INSTANCE;
	}
}
