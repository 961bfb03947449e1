/*
 * Builds the refactoring change that migrates SAP Invoke RFC/BAPI activities in selected .bwp
 * process files to Consume OData Service activities. createChange groups the selected files by
 * project. For each project that has files, it opens a report log in the project folder, closes
 * open process editors and queues them for reopening, then adds one InvokeRFCBAPIActivityChange
 * per file under a per-project composite. The logger, the cancel flag and the editor map are
 * fields overwritten for each project, and each per-file change receives the current project's
 * logger. Null is returned when the participant is not enabled, nothing is selected or no change
 * is produced.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud.participant;

import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.AbstractActivityMigrationParticipant;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.Messages;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.change.InvokeRFCBAPIActivityChange;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.logger.LoggerWidget;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.util.ActivityMigrationHelper;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.util.GenericHelper;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;

public class SAPS4HanaCloudMigrationParticipant extends AbstractActivityMigrationParticipant {

    static final String PARTICIPANT_NAME = "Migrate Invoke RFC/BAPI in SAP Activity to Consume OData Service Activity"; //$NON-NLS-1$
    LoggerWidget logger = null;
    Boolean[] isCancelled = null;
    Map<IWorkbenchPage, List<IEditorInput>> pagesMap = null;
    
	@Override
	protected int getType() {
		return 0;
	}
	@Override
	public String getName() {
		return "Migrate Invoke RFC/BAPI in SAP Activity to Consume OData Service Activity"; //$NON-NLS-1$
	}

	@Override
	public String getDescription() {
		return "Migrate Invoke RFC/BAPI in SAP Activity to Consume OData Service Activity"; //$NON-NLS-1$
	}

	public Change createChange(IProgressMonitor monitor)
			throws CoreException, OperationCanceledException {
		// Each early exit returns null rather than an empty change, so callers must treat null as
		// nothing to do.
		if(getArguments() != null && isEnabled()){
			IStructuredSelection selection = getArguments().getSelection();
			if (selection != null && !selection.isEmpty()) {
				String[] arr = new String[] {"bwp"};
				Map<IProject, List<IFile>> project2ProcessFiles = getSelectedProjectToFilesMap(selection, arr);
				CompositeChange rootChange = new CompositeChange(Messages
						.getString("ActivityMigrationParticipant_rootChangeName")); //$NON-NLS-1$
				rootChange.markAsSynthetic();

				if (project2ProcessFiles != null && !project2ProcessFiles.isEmpty()) {
					Iterator<IProject> projectItor = project2ProcessFiles.keySet().iterator();
					while (projectItor.hasNext()) {
						IProject project = projectItor.next();
						List<IFile> processFiles = project2ProcessFiles.get(project);
						if (processFiles != null && !processFiles.isEmpty()) {
							CompositeChange projectChange = new CompositeChange(
		                            MessageFormat.format(Messages.getString("ActivityMigrationParticipant_projectChangeName"), //$NON-NLS-1$
		                            		project.getName()));
		                    // One report log per project, written as RefactoringReport.log in the
		                    // project's file-system location.
		                    logger = new LoggerWidget(project.getLocation().toOSString());
		                    
		                    // The one-element array acts as an out-parameter: closeProcessEditors
		                    // receives it, and its first slot is read afterward to skip the
		                    // project on cancel.
		                    isCancelled = new Boolean[] { false };
		                    pagesMap = GenericHelper.closeProcessEditors(logger,isCancelled);
		                    // On cancel the project adds no change and no editor reopening is
		                    // scheduled for it.
		                    if(!isCancelled[0]){
			                    RefactoringHelper.INSTANCE.sortIResources(processFiles);      
			                    if ( pagesMap != null && pagesMap.size() > 0 )
			                    {
			                        // Add the pages to refactoring pending editors list, these will be re-opened once updating is done
			                        RefactoringHelper.INSTANCE.addPendingEditors( pagesMap );
			                    }
			                    
			                    /**Though for each process a new Change will be created but the logger and pages close operation will be done for each project**/
								for(int i=0; i<processFiles.size(); i++){
									org.eclipse.bpel.model.Process process = ActivityMigrationHelper.INSTANCE.getProcess(processFiles.get(i));
									// Only the last file gets true: with three files, indexes 0
									// and 1 pass false and index 2 passes true. Because the list
									// was sorted above, the flag lands on the last file in sorted
									// order.
									if(i == processFiles.size()-1){
										InvokeRFCBAPIActivityChange change = new InvokeRFCBAPIActivityChange(project, process, logger,processFiles.get(i),true);
										projectChange.add(change);
									}
									else{
										InvokeRFCBAPIActivityChange change = new InvokeRFCBAPIActivityChange(project, process, logger,processFiles.get(i),false);
										projectChange.add(change);
									}
								}
								if(projectChange.getChildren().length > 0){
									rootChange.add(projectChange);
								}
								// Runs once the project's changes are built, passing 1000 to the
								// helper that reopens the editors registered above.
								RefactoringHelper.INSTANCE.scheduleOpenPendingEditors(1000);
		                    }
		                    
						}
					}
					// getChildren is checked for both null and length, so a root with no project
					// composites becomes null.
					return ((rootChange.getChildren() != null && rootChange.getChildren().length != 0) ? rootChange : null);
				}
				else{
					return null;
				}
			}
			else{
				return null;
			}
		}
		else{
			return null;
		}
	}
}
