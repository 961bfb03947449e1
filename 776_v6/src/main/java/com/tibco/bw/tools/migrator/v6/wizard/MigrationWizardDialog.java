/*
 * Hosts the migration wizard and adds Import and Export buttons that move the configuration page's
 * settings to and from a properties file. createButtonsForButtonBar publishes every button, the
 * page list and the dialog itself into the shared MigrationLayoutContext. The button listeners
 * later read their widgets back from that context. Page changes toggle the Import button and start
 * ProjectMigrationJob when the completion page is reached. close asks for confirmation and tears
 * down a running migration job before the window goes away, and preferences are saved on both
 * finish and close.
 */
package com.tibco.bw.tools.migrator.v6.wizard;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.dialog.Messages;
import com.tibco.bw.tools.migrator.v6.utils.ProjectMigrationJob;
import com.tibco.bw.tools.migrator.v6.utils.ProjectMigrationJob.MigrationJob;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationPreferenceContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;
import com.tibco.bw.tools.migrator.v6.wizard.pages.CompletionPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.DTLSharedModuleMapDialog;
import com.tibco.bw.tools.migrator.v6.wizard.pages.DummyPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.MigrationConfigurationPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.ProcessSelectionPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.helpers.PagesButtonHelper;
import com.tibco.pe.core.EngineCleanup;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Registers itself as its own page-changed listener in createButtonsForButtonBar, so pageChanged
 * sees every page switch in this dialog.
 */
public class MigrationWizardDialog extends WizardDialog implements IPageChangedListener {

	/**
	 * Constructor.
	 * 
	 * @param parentShell Shell.
	 * @param newWizard The wizard associated with the dialog.
	 */
	public MigrationWizardDialog(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {

		// Import and Export use the custom IDs 500 and 501 and are created before the superclass
		// buttons, so they come first in the button bar; each is stored in the context before its
		// listener is attached, because the listener setup reads the button back from there.
		Button importConfig = this.createButton(parent, 500, "Import", true);
		MigrationLayoutContext.INSTANCE.setImportConfigButton(importConfig);
		addImportConfigButtonListener();
		
		Button exportConfig = this.createButton(parent, 501, "Export", true);
		MigrationLayoutContext.INSTANCE.setExportConfigButton(exportConfig);
		addExportConfigButtonListener();
		
		super.createButtonsForButtonBar(parent);

		PagesButtonHelper.INSTANCE.reset();
		// The Back, Next, Finish and Cancel buttons exist only after the superclass call above, so
		// they are looked up and stored from this point on.
		MigrationLayoutContext.INSTANCE.setNextButton(getButton(IDialogConstants.NEXT_ID));

		GridData data = new GridData();
		data.widthHint = 135;

		// Only on Unix is the Next button given a fixed width hint of 135 pixels.
		if (MigrationUtils.isUnixOS()) {
			MigrationLayoutContext.INSTANCE.getNextButton().setLayoutData(data);
		}

		MigrationLayoutContext.INSTANCE.setPreviousButton(getButton(IDialogConstants.BACK_ID));
		MigrationLayoutContext.INSTANCE.setFinishButton(getButton(IDialogConstants.FINISH_ID));
		MigrationLayoutContext.INSTANCE.setCancelButton(getButton(IDialogConstants.CANCEL_ID));
		MigrationLayoutContext.INSTANCE.setPages(getWizard().getPages());
		MigrationLayoutContext.INSTANCE.setWizardDialog(this);
		addPageChangedListener(this);
	}



	/**
	 * {@inheritDoc}
	 * 
	 * @see WizardDialog
	 */
	@Override
	protected void nextPressed() {
		// On the completion page, Next starts another ProjectMigrationJob run instead of
		// advancing; pageChanged has already started one when that page was first selected.
		if (getCurrentPage() instanceof CompletionPage) {
			ProjectMigrationJob projectJob = new ProjectMigrationJob();
			projectJob.run();
		} else {
			super.nextPressed();
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see WizardDialog
	 */
	@Override
	public void showPage(IWizardPage page) {
		// Requests to show the dummy page return silently and leave the current page in place.
		if (page instanceof DummyPage) {
			return;
		}
		super.showPage(page);
	}


	/**
	 * {@inheritDoc}
	 * 
	 * @see WizardDialog
	 */
	@Override
	protected void finishPressed() {
		MigrationPreferenceContext.INSTANCE.save();
		super.finishPressed();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see WizardDialog
	 */
	@Override
	public boolean close() {
		MigrationPreferenceContext.INSTANCE.save();
		// Looks up jobs in the "Migration" family, but only the first match is checked and torn
		// down.
		IJobManager manager = Job.getJobManager();
		Job jobs[] = manager.find("Migration");

		if ((jobs.length > 0) && (jobs[0] instanceof MigrationJob)) {
			// Answering no returns false, which keeps the dialog open with the job still running.
			boolean quit = MessageDialog.openQuestion(getShell(),
					Messages.MigrateProjectsDialog_close_confirmation_dialog_title,
					Messages.MigrateProjectsDialog_close_confirmation_dialog_message);

			if (quit) {
				try {
					if (jobs[0] instanceof MigrationJob) {
						((MigrationJob) jobs[0]).setJobCanceled();
					} 
					// Teardown order: the job's cancel flag is set, the engine is cleaned up, the
					// in-progress project marker is cleared, and the partly written composite file
					// is deleted if it exists.
					EngineCleanup.destroy();

					XpdResourcesPlugin.getDefault().setProjectMigrationInProgress(null);
					if ((MigrationWizardContext.INSTANCE.getCompositeFile() != null) && ((new File(MigrationWizardContext.INSTANCE.getCompositeFile())).exists())) {
						(new File(MigrationWizardContext.INSTANCE.getCompositeFile())).delete();
					}
					
					// The job's worker thread is interrupted, the dialog waits one second, and
					// only then is the job cancelled through the job manager.
					Thread jobThread = jobs[0].getThread();
					if (jobThread != null) {
						jobThread.interrupt();
					}
					try {
						jobs[0].getThread();
						Thread.sleep(1000); // Pause for 1 second
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					jobs[0].cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				return false;
			}
		}
		return super.close();
	}
	
	/**
	 * The Export listener snapshots the configuration widgets and writes them as a properties file
	 * in the format that getProperties reads back.
	 */
	private void addExportConfigButtonListener() {
		MigrationLayoutContext.INSTANCE.getExportConfigButton().addSelectionListener(new SelectionAdapter() {
			@SuppressWarnings("unchecked")
			@Override
			public void widgetSelected(SelectionEvent e) {
				boolean sharedModule = MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelectiveSharedModule().getSelection();
				String projectLocation = MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().getText().trim();
				String workspace = MigrationLayoutContext.INSTANCE.getMigrationConfigBw6ProjectLocationTxt().getText().trim();
				boolean singleCXFGroupProject = MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHFunctionSelective().getSelection();
				String thirdPartyCXFJarDir = MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt().getText().trim();
				// Backslashes become forward slashes because Properties.load treats a backslash as
				// an escape; for example, C:\libs would load back as C:libs.
				thirdPartyCXFJarDir = thirdPartyCXFJarDir.replace("\\", "/");
				String dtlDir = MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt().getText().trim();
				dtlDir = dtlDir.replace("\\", "/");
				String javaLibDir = MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt().getText().trim();
				javaLibDir = javaLibDir.replace("\\", "/");
				
				
				ArrayList<String> smDirs = new ArrayList<String>();
				// The map's values are shared module project names; each workspace shared module
				// project whose name appears among them contributes its absolute location to
				// sharedModuleDirs.
				HashMap<String, String> dtlSMMap = MigrationLayoutContext.INSTANCE.getDtlSharedModuleMap();
				String dtlSmMap = "";
				String[] dtlSms = new String[0];
				if (!dtlSMMap.isEmpty()) {
					for (IProject project : DTLSharedModuleMapDialog.getSharedModuleProjectsFromWorkspace()) { 
						if (dtlSMMap.values().contains(project.getName())) {
							smDirs.add(project.getLocation().toFile().getAbsolutePath());
						}
					}
					// Each key is written on its own line as key.projlib=value; for example,
					// {A=SM1, B=SM2} gives "A.projlib=SM1" and "B.projlib=SM2" in HashMap
					// iteration order. The isEmpty check above keeps dtlSms[0] in range.
					StringBuffer buffer = new StringBuffer();
					dtlSms = new String[dtlSMMap.keySet().size()];
					dtlSMMap.keySet().toArray(dtlSms);
					String firstKey = dtlSms[0];
					buffer.append(firstKey + ".projlib" + "=" + dtlSMMap.get(firstKey));
					if (dtlSms.length > 1) {
						for (int i = 1; i < dtlSms.length; i++) {
							buffer.append("\n"); 
							buffer.append(dtlSms[i] + ".projlib" + "=" + dtlSMMap.get(dtlSms[i]));
						}
					}
					dtlSmMap = buffer.toString();
				}
				
				boolean selectProcess = MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelective().getSelection();
				boolean selectLinkedProcess = false;
				String selectProcesses = "";
				// selectLinkedProcess becomes true whenever selective migration is on; the
				// selected processes are joined with commas, for example "p1,p2", and written as
				// .process=p1,p2.
				if (selectProcess) {
					List<String> processes = MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().getSelectedProcesses();
					selectLinkedProcess = true;
					if (!processes.isEmpty()) {
						StringBuffer buffer = new StringBuffer();
						buffer.append(processes.get(0));
						if (processes.size() > 1) {
							for (int i = 1; i < processes.size(); i++) {
								buffer.append(","); 
								buffer.append(processes.get(i));
							}
						}
						selectProcesses = buffer.toString();
					}
				}
				
				String sharedModuleDirs = ""; 
				if (!smDirs.isEmpty()) {
					StringBuffer buffer = new StringBuffer();
					buffer.append(smDirs.get(0));
					if (smDirs.size() > 1) {
						for (int i = 1; i < smDirs.size(); i++) {
							buffer.append(","); 
							buffer.append(smDirs.get(i));
						}
					}
					sharedModuleDirs = buffer.toString();
					sharedModuleDirs = sharedModuleDirs.replace("\\", "/");
				}
				
				// Only this copy of the project location is slash-normalised; the command-line
				// hint below uses the raw text.
				String bw5ProjectLocation = projectLocation.replace("\\", "/");
				
				FileDialog fd = new FileDialog(getShell(), SWT.SAVE);
		        fd.setText("Export");
		        String[] filterExt = { "*.properties", "*.txt", "*.*" };
		        fd.setFilterExtensions(filterExt);
		        // The save dialog opens before the content is built; a cancelled dialog yields
		        // null, and the write below is skipped.
		        String savedFile = fd.open();
		        StringBuffer mainBuffer = new StringBuffer();
		        mainBuffer.append("\n\n");
		        mainBuffer.append("#---------------------------------------------------------------------------------------------------------------");
		        mainBuffer.append("\n\n");
		        
		        mainBuffer.append("#This commandline properties have been generated by Migration Wizard Export utility.\n # Please run the following command.");
		        mainBuffer.append("\n");
		        String cli = "# <TIBCO_BW_HOME>/bin/bwmigrator -data " + workspace + " -projectDir " + workspace + " " + projectLocation + " -propFile " + savedFile;
		        mainBuffer.append(cli);
		        mainBuffer.append("\n");
		        // bw5ProjectLocation and javaLibDir are written behind '#', so other properties
		        // readers skip them, but getProperties strips the leading '#' and reads them back.
		        mainBuffer.append("#bw5ProjectLocation=" + bw5ProjectLocation);
		        mainBuffer.append("\n");
		        mainBuffer.append("#javaLibDir=" + javaLibDir);
		        mainBuffer.append("\n\n");
		        mainBuffer.append("#---------------------------------------------------------------------------------------------------------------");
		        mainBuffer.append("\n\n");
		        
		        mainBuffer.append("sharedModule=" + sharedModule);
		        mainBuffer.append("\n\n");
		        mainBuffer.append("singleCXFGroupProject=" + singleCXFGroupProject);
		        mainBuffer.append("\n");
		        mainBuffer.append("thirdPartyCXFJarDir=" + thirdPartyCXFJarDir);
		        mainBuffer.append("\n\n");
		        mainBuffer.append("dtlDir=" + dtlDir);
		        mainBuffer.append("\n");
		        mainBuffer.append("sharedModuleDirs=" + sharedModuleDirs);
		        mainBuffer.append("\n\n");
		        if (!dtlSmMap.isEmpty()) {
		        	mainBuffer.append(dtlSmMap);
		        }
		        mainBuffer.append("\n\n");
		        mainBuffer.append("selectProcess=" + selectProcess);
		        mainBuffer.append("\n");
		        mainBuffer.append("selectLinkedProcess=" + selectLinkedProcess);
		        mainBuffer.append("\n\n");
		        if (!selectProcesses.isEmpty()) {
		        	mainBuffer.append(".process=" + selectProcesses);
		        }
		        
		        String content = mainBuffer.toString();
		        
		        try {
		        	if ((savedFile != null) && (!(savedFile.isEmpty()))) {
			        	FileUtils.writeStringToFile(new File(savedFile), content);
			        	// The success message is queued with asyncExec, so it appears after this
			        	// listener returns; an IOException is only printed and shows no message.
			        	Display.getDefault().asyncExec(new Runnable() {
							
							@Override
							public void run() {
								MessageDialog.openInformation(Display.getDefault().getActiveShell(), "Export", "Migration wizard parameters has been exported successfully.");	
							}
						});
		        	}
		        } catch (IOException ex) {
		        	ex.printStackTrace();
		        }
			}
		});
	}
	
	private void addImportConfigButtonListener() {
		MigrationLayoutContext.INSTANCE.getImportConfigButton().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The open dialog starts in C:/ and shows all files; a cancelled dialog passes
				// null, and getProperties then does nothing.
				FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
		        dialog.setText("Open");
		        dialog.setFilterPath("C:/");
		        String[] filterExt = { "*.*" };
		        dialog.setFilterExtensions(filterExt);
		        String file = dialog.open();
		       
		        try {
					getProperties(file);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Reads the file twice: the first load only proves the file can be opened, and a null stream
	 * after it means FileInputStream failed, so the method returns with no change.
	 */
	private void getProperties(String file) throws Exception {
		if ((file != null) && (!(file.isEmpty()))) {
		        File migrationConf = new File(file);
		        InputStream ipstream = null;
		        Properties migrationProp = new Properties();
		        try {
		            ipstream = new FileInputStream(migrationConf);
		            migrationProp.load(ipstream);
		        }
		        catch (Exception e) {
		          e.printStackTrace();
		        }
		        finally {
		          if (ipstream != null) {
		            ipstream.close();
		          }
		        }
		        if (ipstream == null) {
		          return;
		        }
		        BufferedReader bufferedIs = null;
		        ByteArrayOutputStream out = null;
		        try {
		          bufferedIs = new BufferedReader(new FileReader(migrationConf));
		          out = new ByteArrayOutputStream();
		          String currentLine = null;
		          // strip leading '#' so commented entries are loaded as properties too
		          while ((currentLine = bufferedIs.readLine()) != null) {
		            // Removes every leading '#' from each line, so "##dtlDir=x" becomes "dtlDir=x"
		            // and the commented export header values load as ordinary properties; lines
		            // that begin with a space before '#' stay comments.
		            currentLine = currentLine.replaceFirst("^(" + "#" + ")+", "");
		            // getBytes uses the platform default charset, so characters outside it may not
		            // survive the round trip into Properties.
		            out.write((currentLine + "\n").getBytes());
		          }
		        } catch (Exception e) {
		        } finally {
		          bufferedIs.close();
		        }
		        ByteArrayInputStream in = null;
		        try {
		          in = new ByteArrayInputStream(out.toByteArray());
		          // The properties are reloaded from the '#'-stripped buffer, which replaces the
		          // result of the first load.
		          migrationProp = new Properties();
		          migrationProp.load(in);
		          } catch (Exception e) {
		            e.printStackTrace();
		            return;
		          } finally {
		          out.close();
		          in.close();
		          }
		        // Values are applied only while the configuration page is showing, and only these
		        // six fields are restored; the shared module map and process selection are not.
		        if (getCurrentPage() instanceof MigrationConfigurationPage) {
		        	 String sharedMod = migrationProp.getProperty("sharedModule");
		        	 // new Boolean(String) is true only for "true" in any case, so a missing or
		        	 // malformed key clears the checkbox; missing text keys default to "" and
		        	 // clear their fields.
		        	 MigrationLayoutContext.INSTANCE.getMigrationConfigMigrateSelectiveSharedModule().setSelection(new Boolean(sharedMod));
		        	 String loc = migrationProp.getProperty("bw5ProjectLocation", "");
		        	 MigrationLayoutContext.INSTANCE.getMigrationConfigBw5ProjectLocationTxt().setText(loc);
		        	 
		        	 String dtlDir = migrationProp.getProperty("dtlDir", "");
		        	 MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt().setText(dtlDir);
		        	 
		        	 String thirdPartyCXFJarDir = migrationProp.getProperty("thirdPartyCXFJarDir", "");
		        	 MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHLocationTxt().setText(thirdPartyCXFJarDir);
		        	 
		        	 String singleCXFGroupProject = migrationProp.getProperty("singleCXFGroupProject");
		        	 MigrationLayoutContext.INSTANCE.getMigrationConfigXPATHFunctionSelective().setSelection(new Boolean(singleCXFGroupProject));
		        	 
		        	 String javaLibDir = migrationProp.getProperty("javaLibDir", "");
		        	 MigrationLayoutContext.INSTANCE.getMigrationConfigBw6JavaLocationTxt().setText(javaLibDir);
		        	 
		        } 
		      }
	}
	
	@Override
	public void pageChanged(PageChangedEvent event) {
		// Reaching the completion page starts the migration; Import is disabled on the process
		// selection page and enabled again on the configuration page, and other pages leave it as
		// it was.
		if (event.getSelectedPage() instanceof CompletionPage) {
			ProjectMigrationJob projectJob = new ProjectMigrationJob();
			projectJob.run();
		} else if (event.getSelectedPage() instanceof ProcessSelectionPage) {
			MigrationLayoutContext.INSTANCE.getImportConfigButton().setEnabled(false);
		} else if (event.getSelectedPage() instanceof MigrationConfigurationPage) {
			MigrationLayoutContext.INSTANCE.getImportConfigButton().setEnabled(true);
		}
		
	}
}
