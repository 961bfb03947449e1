/*
 * Runs the work behind dropping local OData entity sets onto a process as a service.
 * doExecuteWithResult first picks one entity set from the list the drop listener supplied, and
 * asks the user only when there are several. It then makes the process stateless, optionally after
 * a confirmation whose answer can be remembered in preferences. Next it registers the OData
 * binding builder on the project, makes sure the entity set's schema is converted to XSD, builds
 * and configures ODataSettings, and opens the service wizard on them. Only a failed XSD conversion
 * yields an error result; other failures show a dialog and still return OK, as does cancelling at
 * any step.
 */
package com.tibco.bw.binding.odata.design.dnd;

import com.tibco.bw.binding.odata.design.Activator;
import com.tibco.bw.binding.odata.design.preference.ODataPreferenceHelper;
import com.tibco.bw.binding.odata.design.schemaconverter.ODataSchemaConversionBuilder;
import com.tibco.bw.binding.odata.design.util.ODataServiceBuilder;
import com.tibco.bw.binding.odata.design.util.ODataSettings;
import com.tibco.bw.binding.odata.design.wizard.ODataServiceWizard;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;

import java.util.List;

import org.eclipse.bpel.model.Process;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;

public class DnDLocalEntitySetCreateServiceCommand extends AbstractODataDropTargetCommand {
  protected GraphicalEditPart targetEditPart; 
  protected Process process;
  protected Point location;
  /**
   * Entity sets the drop collected, set by the listener before execution and held by reference, so
   * this is the listener's own list, which its next canSupport call clears.
   */
  protected List<EntitySet> entitySets;

  public DnDLocalEntitySetCreateServiceCommand(TransactionalEditingDomain domain, String label, int option,
      Process process, GraphicalEditPart targetEditPart, Point location) {
    super(domain, label, process, option);
    this.targetEditPart = targetEditPart;
    this.process = process;
    this.location = location;
  }

  public List<EntitySet> getEntitySets() {
    return entitySets;
  }

  public void setEntitySets(List<EntitySet> entitySets) {
    this.entitySets = entitySets;
  }
  
  /**
   * Returns the only entity set without asking, or shows a selection dialog when there are
   * several; null means the list was empty or null, the dialog was cancelled, or no display was
   * available.
   */
  protected EntitySet getSelectedEntitySet() {
    return DnDODataHelper.INSTANCE.selectEntitySet(this.entitySets);
  }
 
  @Override
  protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable adaptable) throws ExecutionException {
    EntitySet entitySet = getSelectedEntitySet();
    // With nothing chosen the command ends with an OK result, so the drop completes without
    // changes.
    if (entitySet == null) {
      return CommandResult.newOKCommandResult();
    }
    
    EntityType entityType = entitySet.getEntityType();
    if (entityType == null) {
      return CommandResult.newOKCommandResult();
    }
      
    Shell shell = DisplayUtils.getDefaultShell();
    // Migrate the process to be used as Stateless for DnD ODATA service
    boolean isStateless = BWProcessHelper.INSTANCE.isStateless(this.process);
    if (!isStateless) {
      // While the preference still asks for confirmation, an OK/Cancel dialog is shown whose
      // toggle is bound to the preference store key; otherwise the else branch converts straight
      // away.
      if (ODataPreferenceHelper.INSTANCE.promptConvertingProcessToStateless(true)) {
        String title = "Confirmation";
          String message = "Change the Process to be stateless?";
          
          IPreferenceStore store = ODataPreferenceHelper.INSTANCE.getPreferenceStore();
          String key = ODataPreferenceHelper.PREFS_PROMPT_CONVERT_PROCESS_TO_STATELESS;
          
          MessageDialogWithToggle dialog = 
              MessageDialogWithToggle.openOkCancelConfirm(
                  shell, title, message, null, false, store, key);
          int btn = dialog.getReturnCode();
          switch(btn) {
          case IDialogConstants.OK_ID:
            // Pressing OK with the toggle ticked leaves MessageDialogWithToggle.ALWAYS stored
            // under the key, and that turns future prompting off.
            boolean toggle = (MessageDialogWithToggle.ALWAYS.equals(store.getString(key))) ? true : false;
            if (toggle) {
              ODataPreferenceHelper.INSTANCE.setPromptConvertingProcessToStateless(false);
            }
            
            ProcessInfo info = BWProcessHelper.INSTANCE.getProcessInfo(this.process);
            // Inverts the stateless flag held in this process's ProcessInfo.
            info.setStateless(info.isStateless() ? false : true);
            break;
          case IDialogConstants.CANCEL_ID:
            // Cancel aborts the whole drop before the project, schema or wizard is touched; any
            // other return code falls through with the process unchanged.
            return CommandResult.newOKCommandResult();
          default:
            break;
          }
      }
      else {
        ProcessInfo info = BWProcessHelper.INSTANCE.getProcessInfo(this.process);
        info.setStateless(info.isStateless() ? false : true);
      }    
    }
    
    // Add the ODATA binding builder into the project's builder specification
    IProject project = BWResourceUtil.getProject(this.process);
    if (project != null) {
      ODataServiceBuilder.INSTANCE.addODataBindingBuilder(project);
    }
    
    // XSD conversion is attempted only when the entity type's resource maps to a workspace file.
    IFile odataFile = BWResourceUtil.getIFile(entityType.eResource());
    if (odataFile != null) {
      IStatus status = ODataSchemaConversionBuilder.INSTANCE.ensureXSDSchemaConverted(entitySet);
      if (status != null && !status.isOK()) {
        Activator.openErrorDialog("XSD Schema Conversion Error", status);
        
        // The failure becomes an error result that carries the exception when the status has one,
        // and the status message otherwise.
        String errorMessage = status.getMessage();
        Throwable t = status.getException();
        if (t != null) {
          return CommandResult.newErrorCommandResult(t);
        }
        return CommandResult.newErrorCommandResult(errorMessage);
      }
    }
    
    // Settings are derived from the process and the chosen entity set; null settings or a failed
    // configureSettings status end the command with an error dialog but an OK result.
    ODataSettings settings = initSettingsForService(this.process, entitySet);
    if (settings == null) {
      Activator.openErrorDialog("Error", Activator.createErrorStatus("ODataSettings cannot be initialized"));
      return CommandResult.newOKCommandResult();
    }
    
    IStatus status = configureSettings(process, settings, entitySet, true, false);
    if (status != null && !status.isOK()) {
      ErrorDialog.openError(shell, "Error", null, status);
      return CommandResult.newOKCommandResult();
    }

    ODataServiceWizard wizard = new ODataServiceWizard(); 
    wizard.init(settings);
    
    ODataServiceWizard.ODataServiceDialog dialog = new ODataServiceWizard.ODataServiceDialog(shell, wizard);
    int result = dialog.open();
    // The wizard's status is read only after the dialog is confirmed, so a cancelled wizard ends
    // silently.
    if (result == Dialog.OK) {
      status = wizard.getStatus();
      if (status != null && !status.isOK()) {
        Activator.openErrorDialog("Error", status);
      }
    }
    
    return CommandResult.newOKCommandResult();
  }
}
