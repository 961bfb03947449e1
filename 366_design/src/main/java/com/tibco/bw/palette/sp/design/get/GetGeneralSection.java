/*
 * Builds the Get activity's general section on top of the shared data-transmit section and keeps
 * the "use process data" and "overwrite existing file" checkboxes mutually exclusive in the UI.
 * Both are bound with custom strategies. Their doSet compares the incoming value with the model's
 * current value and, when it differs, enables or disables the other checkbox before the normal set
 * runs.
 */
package com.tibco.bw.palette.sp.design.get;

import com.tibco.bw.palette.sp.design.common.CommonSFTPModelHelper;
import com.tibco.bw.palette.sp.design.common.SFTPDataTransmitGeneralSection;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDataTransmitActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPGet;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;

public class GetGeneralSection extends SFTPDataTransmitGeneralSection {

    @Override
    protected Class<?> getModelClass() {
        return SFTPGet.class;
    }

	@Override
	protected CommonSFTPModelHelper getModelHelper() {
		return GetModelHelper.INSTANCE;
	}

    
    
    @Override
    protected void initBindings() {
        super.initBindings();
        // "Use process data" and "overwrite existing file" exclude each other
        UpdateValueStrategy transmitUpdateValueStrategy1 = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// The current model value is read before super.doSet stores the new one, so only a
				// real change toggles the other checkbox.
				SFTPDataTransmitActivity activityConfig = (SFTPDataTransmitActivity)getInput();
				boolean valueready = activityConfig.isUseProcessData();
				boolean valueIncoming = ((Boolean)value).booleanValue();
				if (valueready != valueIncoming) {
					// For example, useProcessData going from false to true disables
					// overwriteExistingFile, and going back to false enables it again.
					GetGeneralSection.this.updateOverWriteFileVisibility(!valueIncoming);
				}

				// The enable state is updated before the value is stored, while the model still
				// holds the old value used in the comparison.
				return super.doSet(observableValue, value);
			}
		};

		getBindingManager().bind(useProcessData, SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA,  getInput(), transmitUpdateValueStrategy1, transmitUpdateValueStrategy1);
		
		// Mirror of the first strategy: a change of overwriteExistingFile to true disables
		// useProcessData, and a change to false enables it.
		UpdateValueStrategy transmitUpdateValueStrategy2 = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				SFTPDataTransmitActivity activityConfig = (SFTPDataTransmitActivity)getInput();
				boolean valueready = activityConfig.isOverwriteExistingFile();
				boolean valueIncoming = ((Boolean)value).booleanValue();
				if (valueready != valueIncoming) {
					GetGeneralSection.this.updateUseProcessDataVisibility(!valueIncoming);
				}

				return super.doSet(observableValue, value);
			}
		};

		getBindingManager().bind(overwriteExistingFile, SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE, getInput(), transmitUpdateValueStrategy2,transmitUpdateValueStrategy2);

    }
    /**
     * Only enables or disables the checkbox; it stays visible in both cases.
     */
    protected void updateOverWriteFileVisibility(boolean flag) {
    	overwriteExistingFile.setEnabled(flag);   	
    }
    protected void updateUseProcessDataVisibility(boolean flag) {
    	
    	useProcessData.setEnabled(flag); 
    }
}
