/*
 * Adds a workbench preference page with one checkbox that turns the Cloud FTL palette on or off.
 * The value is stored under the key com.tibco.bw.cloud.palette.ftl.design.enableCloudFTL in the
 * Activator plugin's preference store. init seeds a false default and subscribes the page to store
 * changes, and change events from the store or from the checkbox editor set a restart flag. When
 * OK is pressed with the flag set, the page hands the preference container a UI job that asks the
 * user whether to restart the workbench. dispose unsubscribes the page from the store, so init and
 * dispose must stay paired.
 */
package com.tibco.bw.cloud.palette.ftl.design.preferences;

import com.tibco.bw.cloud.palette.ftl.design.Messages;
import com.tibco.zion.dc.Activator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.internal.ui.SWTFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;
import org.eclipse.ui.progress.UIJob;

/**
 * Preference page for Cloud FTL Palette Settings section
 * 
 */
public class CloudFTLPalettePreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

    public final static String ID = "tibco.preference.bw.cloud.ftl";
    
    /**
     * Checkbox editor bound to the enableCloudFTL key; it is created in createFieldEditors, and
     * its VALUE events reach propertyChange.
     */
    protected BooleanFieldEditor enableCloudFTLPalette;
        
    /*
     * indicates if it is required to restart workbench according the selected property page
     */
    protected boolean isRestartRequired = false;
    
    /**
     * True only while super.performApply runs; JFace's PreferencePage.performApply calls
     * performOk, and this flag lets performOk tell an Apply from a real OK so that Apply does not
     * trigger the restart prompt.
     */
    protected boolean isPerformApply = false;
    /**
     * Constructor with default GRID layout style
     */    
    public CloudFTLPalettePreferencePage() {
        // GRID lays the field editors out in a grid of label and control columns.
        super(FieldEditorPreferencePage.GRID);
        setDescription(Messages.FTLPreferencePage_Description);
    }    
    
    @Override
    protected IPreferenceStore doGetPreferenceStore() {   
        // Points the page and its field editors at the Activator plugin's store, so values are
        // read and written there rather than in a store supplied by the container.
        return Activator.getDefault().getPreferenceStore();
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
        
        // contains is true when the key has either a stored value or a default, so the false
        // default is seeded only when neither exists.
        if(!this.getPreferenceStore().contains("com.tibco.bw.cloud.palette.ftl.design.enableCloudFTL")) {
            this.getPreferenceStore().setDefault("com.tibco.bw.cloud.palette.ftl.design.enableCloudFTL", false);
        }
        
        // Registers this page for store changes, so a change to the key made elsewhere also sets
        // the restart flag; dispose removes the registration.
        getPreferenceStore().addPropertyChangeListener(this);
    }

    
    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
     */
    @Override
    protected void createFieldEditors() {
        Group group = SWTFactory.createGroup(getFieldEditorParent(), 
                Messages.FTLPreferencePage_ProcessDiagramGroupLabel, 1, 1, GridData.FILL_HORIZONTAL);
        Composite composite = SWTFactory.createComposite(group, 1, 1, GridData.FILL_HORIZONTAL);
                       
        // This key string must match the one used in init, performDefaults and propertyChange,
        // otherwise toggling the box would not set the restart flag.
        enableCloudFTLPalette = new BooleanFieldEditor("com.tibco.bw.cloud.palette.ftl.design.enableCloudFTL", Messages.FTLPreferencePage_enablePalette, composite); 
        addField(enableCloudFTLPalette);

    }

    
    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
     */
    @Override
    protected void performDefaults() {       
        // Reasserts the false default before super.performDefaults reloads every field editor from
        // the store defaults, so Restore Defaults unchecks the box.
        getPreferenceStore().setDefault("com.tibco.bw.cloud.palette.ftl.design.enableCloudFTL", false);
        super.performDefaults();
    }

    
    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#performApply()
     */
    @Override
    protected void performApply() {
        isPerformApply = true;
        super.performApply();
        // Cleared after the inherited call so a later OK is handled as a real OK.
        isPerformApply = false;
    }
    
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#performOk()
     */
    @Override
    public boolean performOk() {
        // super.performOk writes the checkbox value to the store, and its result is returned
        // unchanged.
        boolean performOk = super.performOk();
        
        if(!isPerformApply){
            if (isRestartRequired()) {
               // Example: the user ticks the box and presses OK; the VALUE event has already set
               // the flag and isPerformApply is false, so the restart job is registered.
               doRestart();            
            }            
        }
        
        return performOk;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#dispose()
     */
    @Override
    public void dispose() {
        getPreferenceStore().removePropertyChangeListener(this);
        super.dispose();
    }

    
    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.FieldEditorPreferencePage#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        super.propertyChange(event);
        if (isPreferenceChanged(event, "com.tibco.bw.cloud.palette.ftl.design.enableCloudFTL")){
            isRestartRequired = true;
        
        }         
    }

    
    /**
     * Determines if the selection of this property page causes it to be
     * restarted.
     * 
     * @param event the event 
     * @param settingId the unique identifier of the setting
     * @return true if a restart is required.
     */
    protected boolean isPreferenceChanged(PropertyChangeEvent event, String settingId) {
        
        // Returns false for a null event or id; otherwise it matches either a store event whose
        // property is the key or a field editor VALUE event from the editor bound to the key.
        if (event != null && settingId != null) {
            String property = event.getProperty();
            Object source = event.getSource();
            
            if (settingId.equals(property)) {
                return true;
            }
            
            if (FieldEditor.VALUE.equals(property) && source instanceof FieldEditor) {
                if (settingId.equals(((FieldEditor)source).getPreferenceName())) {
                    return true;
                }
            }            
        }
        
        return false;
    }
    
    /**
     * Returns if this property page currently requires the workbench to be restarted
     * 
     * @return if a restart is required
     */
    protected boolean isRestartRequired() {
        return isRestartRequired;
    }
    
    /**
     * Registers a job with the preference container that asks the user
     * whether to restart the workbench.
     */
    protected void doRestart() {
        
        // Without a workbench preference container there is nowhere to register the job, so no
        // prompt appears.
        if(getContainer() instanceof IWorkbenchPreferenceContainer) {
            IWorkbenchPreferenceContainer container = (IWorkbenchPreferenceContainer) getContainer();
            UIJob job = new UIJob("Restart Request") { //$NON-NLS-1$
                public IStatus runInUIThread(IProgressMonitor monitor) {
                    // open returns the index of the pressed button; Yes is index 0, which equals
                    // Window.OK, while No at index 1 is the default button, so any other result
                    // declines the restart.
                    if (new MessageDialog(null,
                            "Cloud FTL Palette", //$NON-NLS-1$          
                            null, "Enabling the Cloud FTL palette will require restarting the workbench to complete the change. Restart now?", 
                            MessageDialog.QUESTION, 
                            new String[] {
                            "Yes",
                            "No" }, //$NON-NLS-1$ //$NON-NLS-2$
                            1).open() == Window.OK) {
                        PlatformUI.getWorkbench().restart();
                    }
                    return Status.OK_STATUS;
                }
            };
            // System jobs are hidden from the progress views.
            job.setSystem(true);
            // The container runs registered update jobs after the preference dialog closes, so the
            // prompt appears only once the dialog is gone.
            container.registerUpdateJob(job);
        }
    }

}
