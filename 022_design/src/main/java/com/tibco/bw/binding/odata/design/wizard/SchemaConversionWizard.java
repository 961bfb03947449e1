/*
 * Import wizard that generates XSD schema from an OData CSDL or EDMX file. The static openWizard
 * methods wrap a file or selection, call init, and show the wizard in a dialog sized 850 by 550
 * and centred on the default shell. That dialog disables Finish after the first valid click. init
 * picks the source file and fills the settings that addPages hands to the single page, so init
 * must run before the dialog creates its pages. performFinish passes the settings to the schema
 * builder and shows an error dialog if the result is not OK.
 */
package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.Activator;
import com.tibco.bw.binding.odata.design.schemaconverter.ODataSchemaConversionBuilder;
import com.tibco.zion.common.internal.ZionUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class SchemaConversionWizard extends Wizard implements IImportWizard {
    protected SchemaConversionWizardPage wizardPage;
    protected SchemaConversionWizardSettings settings;
    
    /**
     * Wraps the single file in a selection, so this overload follows the same path as the
     * selection overload.
     */
    public static int openWizard(Shell shell, IFile odataFile) {
        IStructuredSelection selection = new StructuredSelection(odataFile);
        return openWizard(shell, selection);
    }
    
    public static int openWizard(Shell shell, IStructuredSelection selection) {
        SchemaConversionWizard wizard = new SchemaConversionWizard();
        // init must come before dialog.open(), because JFace calls addPages while building the
        // dialog and addPages reads the settings made here.
        wizard.init(PlatformUI.getWorkbench(), selection);
        SchemaConversionWizardDialog dialog = new SchemaConversionWizardDialog(shell, wizard);
        return dialog.open();
    }
    
    public static class SchemaConversionWizardDialog extends WizardDialog {
        /**
         * A separate reference to the wizard is kept so finishPressed can check canFinish.
         */
        protected IWizard wizard;
        protected Button finishButton;
        
        public SchemaConversionWizardDialog(Shell shell, IWizard wizard) {
            super(shell, wizard);
            this.wizard = wizard;
        }
        
        protected void configureShell(Shell shell) {
            // The size is set before centring, so the centring uses the final window dimensions.
            shell.setSize(850, 550);
            ZionUtil.centerShell(DisplayUtils.getDefaultShell(), shell);
            super.configureShell(shell);
        }
        
        protected Button createButton(Composite parent, int id, String label, boolean defaultButton) {
            Button button = super.createButton(parent, id, label, defaultButton);
            // Remembers the Finish button as the base dialog creates it, so finishPressed can
            // disable it later.
            if (IDialogConstants.FINISH_ID == id) {
                finishButton = button;
            }
            return button;
        }
        
        protected void finishPressed() {
            // Disable the finish button so that the user will just click once.
            try {
                // Finish is disabled only when the wizard can finish. Any exception here is
                // caught, so super.finishPressed still runs.
                if (wizard != null && wizard.canFinish()) {
                    
                    if (finishButton != null && !finishButton.isDisposed()) {
                        finishButton.setEnabled(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.finishPressed();
        }
    }
    
    public SchemaConversionWizard() {
        setWindowTitle("Generate XSD Schema");
    }
    
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        IFile odataFile = null;
        
        if (selection != null) {
            // Only the first file with a csdl or edmx extension is used, matched without regard to
            // case, so Model.EDMX matches. If there is none, the settings are initialised with
            // null.
            Iterator<?> itor = selection.iterator();
            while (itor.hasNext()) {
                Object element = itor.next();
                // Only want the first csdl or edmx file
                if (element instanceof IFile) {
                    IFile file = (IFile) element;
                    String fileExtension = file.getFileExtension();
                    if ("csdl".equalsIgnoreCase(fileExtension) || "edmx".equalsIgnoreCase(fileExtension)) {
                        odataFile = file;
                        break;
                    }
                }
            }
        }
        
        // Each init call builds fresh settings, replacing any earlier ones.
        settings = new SchemaConversionWizardSettings();
        settings.init(odataFile);
    }
    
    public SchemaConversionWizardSettings getSettings() {
        return this.settings;
    }
    
    public void addPages() {
        wizardPage = new SchemaConversionWizardPage(this);
        addPage(wizardPage);
        // The page is added first and then filled from the settings chosen in init.
        wizardPage.init(settings);
    }
    
    public boolean performFinish() {
        // A null status counts as success, and no dialog is shown.
        IStatus status = ODataSchemaConversionBuilder.INSTANCE.build(settings);
        if ( status!= null && !status.isOK()) {
            Activator.openErrorDialog("Schema Conversion Error", status);
        }
        
        // Returns true even when the build fails, so the wizard closes after the error has been
        // shown.
        return true;
    }
}
