/*
 * Runs a workbench command that asks for a WSDL URL and optional credentials, downloads the
 * document into a folder under the selected workspace resource, and refreshes that resource's
 * project. execute takes the first selected element, opens ShowDialog with a validator that blocks
 * OK for rejected URLs, derives the target folder and a temp file under the user home, then asks
 * for confirmation before calling downloadProcess. downloadProcess runs a DownloadTask on its own
 * thread inside a cancelable progress dialog. The task checks the target, asks on the UI thread
 * whether to replace an existing file, and downloads into the temp file. The shared downloader and
 * checkResult carry status, error code and target path back, so the temp file can be moved onto
 * the target and a result message shown.
 */
package com.tibco.bw.palette.workday.design.wsdl.downloadtools;

import com.tibco.bw.palette.servicenow.design.validate.ServicenowUrlValidator;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;

public class ExecuteGetWSDL extends AbstractHandler {
	private Class<? extends IAdaptable> adaptableClass = null;

	private Object selectedElement = null;

	private static Shell shell;

	private ShowDialog showDialog;

	public String wsdlURL;

	/**
	 * Static, so the download thread and the UI code read the same target folder; it is set in
	 * execute before any download starts.
	 */
	static String strSubString;

	static String filePath;

	private IProject processProject;

	private String username;

	private String password;

	private boolean checkBox;

	/**
	 * Shared by the UI thread and the download thread; its status, replace-cancel, interrupted and
	 * error-code flags are how the two report to each other.
	 */
	private DownloadWSDL downloader = new DownloadWSDL();

	private Thread downloadThread = null;

	private String tempFilePath;

	/**
	 * Written by the download thread in DownloadTask.run and read after that thread ends, to get
	 * the path the temp file is moved to.
	 */
	DownloadCheckResult checkResult;

	public IProject getProcessProject() {
		return processProject;
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Get the selected object in the Project Explorer
		ISelection selection = HandlerUtil.getActiveWorkbenchWindowChecked(event).getSelectionService().getSelection();

		if (selection instanceof IStructuredSelection) {
			selectedElement = ((IStructuredSelection) selection).getFirstElement();
		} 
		downloader.init();
		showDialog = new ShowDialog(shell, DownloadWSDLToolProperties.DIALOG_TITLE_GET_WSDL, DownloadWSDLToolProperties.LABEL_WSDL_URL, "",
				new IInputValidator() {
					public String isValid(String newText) {
						// an empty message marks the url as invalid, null as valid
						if (!validateWsdlUrl(newText)) {
							return "";
						} else {
							return null;
						}
					}
				});
		showDialog.setBlockOnOpen(true);

		// Only OK continues; the values are copied from the dialog's getters because its widgets
		// are gone once it closes.
		if (showDialog.open() == Window.OK) {
			wsdlURL = showDialog.getValue();
			username = showDialog.getUsername();
			password = showDialog.getPassword();
			checkBox = showDialog.getCheckBox();
			try {
				// filePath, tempFilePath and processProject are set only when the selection is an
				// IResource; other selections are told that the resource cannot be explored.
				if (null != selectedElement && !"unknown".equals(selectedElement) && selectedElement instanceof IResource) {
					if (selectedElement instanceof IResource) {
						processProject = ((IResource) selectedElement).getProject();
						// For a resource located at /ws/proj the target becomes /ws/proj, then the
						// separator, then the WSDL folder name.
						filePath = ((IResource) selectedElement).getLocation().toOSString()
								.concat(File.separator + DownloadWSDLToolProperties.BWPRO_WSDL_FOLDER_NAME);
						String tmpdir = System.getProperty("user.home");
						// The separator is concatenated twice, so a home of /home/u yields
						// /home/u//temp followed by the WSDL extension.
						tempFilePath = tmpdir + File.separator + File.separator + "temp" + DownloadWSDLToolProperties.EXT_WSDL;
					}
				} else {
					MessageDialog.openInformation(shell, DownloadWSDLToolProperties.DIALOG_TITLE_CONFIRM, DownloadWSDLToolProperties.MSG_FAIL_UNABLE_EXPLORE
							+ (adaptableClass != null ? adaptableClass.getName() : ""));
					return null;
				}
			} catch (Throwable e) {
				System.out.println(e.getLocalizedMessage());
				return null;
			}

			boolean result = openConfirm();
			if (result) {
				downloadProcess(result);
			}
		}
		return null;
	}

	public void setProcessProject(IProject processProject) {
		this.processProject = processProject;
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
	}

	// validate wsdl url
	public boolean validateWsdlUrl(String wsdlURL) {
		final ServicenowUrlValidator pattern = new ServicenowUrlValidator();
		return pattern.isValid(wsdlURL);
	}

	public boolean openConfirm() {
		return MessageDialog.openConfirm(shell, DownloadWSDLToolProperties.DIALOG_TITLE_DWONLOAD_WSDL, DownloadWSDLToolProperties.MSG_TIP_DOWNLOAD_CONTINUE);
	}

	public void downloadProcess(boolean result) {
		if (result) {
			// run(true, true, ...) forks the runnable off the UI thread and enables the dialog's
			// cancel button.
			ProgressDialog progressdialog = new ProgressDialog(shell);
			try {
				progressdialog.run(true, true, new IRunnableWithProgress() {
					public void run(final IProgressMonitor monitor) throws InvocationTargetException,
							InterruptedException {
						monitor.beginTask(DownloadWSDLToolProperties.MSG_TIP_WAIT_DOWNLOAD, IProgressMonitor.UNKNOWN);

						// The DownloadTask constructor rejects a null or blank URL with
						// IllegalArgumentException.
						final DownloadTask task = new DownloadTask(wsdlURL, filePath, processProject);
						downloadThread = new Thread(task);
						downloadThread.start();
						// Polls until the worker thread ends or the user cancels; cancelling
						// clears the download status, interrupts the worker and throws
						// InterruptedException, which lands in the catch below.
						while (true) {
							if (!downloadThread.isAlive()) {
								downloadThread.interrupt();
								break;
							} else if (monitor.isCanceled()) {
								task.cancel();
								downloadThread.interrupt();
								throw new InterruptedException();
							}
						}
						// Only a successful download the user did not decline replaces the target:
						// the temp file is moved onto its path, replacing it, across drives too.
						if (downloader.isStatus()) {
							if (!downloader.isReplaceCancel()) {
								File renameToFile = new File(tempFilePath);
								File renameFromFile = new File(checkResult.getFilePath());
								try {
									Files.move(renameToFile.toPath(), renameFromFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
								} catch (IOException e) {
									throw new InvocationTargetException(e, e.getMessage());
								}
							}
							try {
								// Refreshes the whole project tree so the workspace sees the new
								// or replaced file.
								processProject.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
							} catch (CoreException e) {
								e.printStackTrace();
							}
						}
						monitor.done();
					}
				});

				// download success or fail
				if (downloader.isStatus()) {
					if (!downloader.isReplaceCancel()) {
						showMessage(DownloadWSDLToolProperties.DIALOG_TITLE_DWONLOAD_WSDL, DownloadWSDLToolProperties.MSG_TIP_DOWNLOAD_SUCCESS);
					}
				} else {
					if (downloader.getErrorCode().equals(DownloadWSDL.DownloadErrors.MODULENAME)) {
						showMessage(DownloadWSDLToolProperties.DIALOG_TITLE_DWONLOAD_WSDL, DownloadWSDLToolProperties.MSG_FAIL_DOWNLOAD_WSDL_MODULENAME);
					} else if (downloader.getErrorCode().equals(DownloadWSDL.DownloadErrors.VERSION)) {
						showMessage(DownloadWSDLToolProperties.DIALOG_TITLE_DWONLOAD_WSDL, DownloadWSDLToolProperties.MSG_FAIL_DOWNLOAD_WSDL_VERSION);
					} else if (downloader.getErrorCode().equals(DownloadWSDL.DownloadErrors.USERNAMEORPASSWORD)) {
						showMessage(DownloadWSDLToolProperties.DIALOG_TITLE_DWONLOAD_WSDL, DownloadWSDLToolProperties.MSG_FAIL_DOWNLOAD_WSDL_USERNAMEORPASSWORD);
					} else if (downloader.getErrorCode().equals(DownloadWSDL.DownloadErrors.AUTHENTICATION)) {
						showMessage(DownloadWSDLToolProperties.DIALOG_TITLE_DWONLOAD_WSDL, DownloadWSDLToolProperties.MSG_FAIL_DOWNLOAD_WSDL_AUTHENTICATION);
					} else {
						showMessage(DownloadWSDLToolProperties.DIALOG_TITLE_DWONLOAD_WSDL, DownloadWSDLToolProperties.MSG_FAIL_DOWNLOAD_OTHER);
					}
				}
			} catch (final InvocationTargetException e) {
				MessageDialog.openError(shell, DownloadWSDLToolProperties.DIALOG_TITLE_DWONLOAD_WSDL, "Exception: " + e.getMessage());
			} catch (final InterruptedException e) {
				if (downloadThread != null) {
					downloadThread.interrupt();
				}
				// Marks the shared downloader interrupted so a worker still running stops after
				// its check step.
				downloader.setInterrupted(true);
				showMessage(DownloadWSDLToolProperties.DIALOG_TITLE_DWONLOAD_WSDL, DownloadWSDLToolProperties.MSG_FAIL_DOWNLOAD_WSDL_ABORT);
			} finally {
				// Runs on every path, removing a temp file left by a declined, failed or cancelled
				// download; after a successful move it no longer exists.
				File file = new File(tempFilePath);
				if (file.exists()) {
					file.delete();
				}
			}
		}
	}

	// show pop-up dialog
	private static void showMessage(final String title, final String msg) {
		// syncExec runs the dialog on the UI thread and blocks the caller until it is dismissed,
		// so this works from the worker thread as well.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				MessageDialog.openInformation(shell, title, msg);
			}
		});
	}

	/**
	 * Worker body run on downloadThread; it uses the outer fields for the target folder, temp
	 * path, checkbox and credentials.
	 */
	private class DownloadTask implements Runnable {

		private String url;
		private IProject project;

		public DownloadTask(String url, String path, IProject project) {
			if (url == null || url.toString().trim().isEmpty()) {
				throw new IllegalArgumentException(DownloadWSDLToolProperties.MSG_FAIL_URL_EMPTY);
			}
			this.url = url;
			this.project = project;
		}

		@Override
		public void run() {
			// The check step fills checkResult; a failed check or an earlier cancellation ends the
			// task without downloading.
			checkResult = downloader.checkLoadCommonWSDLFile(this.url, filePath, checkBox, username, password);
			if (!checkResult.isResult() || downloader.isInterrupted()) {
				return;
			}
			if (checkResult.isRepeated()) {

				// The worker blocks in syncExec until the user answers, and then reads the answer
				// from the runnable.
				ConfirmDialogRunnable runnableDialog = new ConfirmDialogRunnable();
				Display.getDefault().syncExec(runnableDialog);
				if (runnableDialog.isConfirm()) {

					downloader.downLoadWSDLFile(this.url, tempFilePath, checkBox, username, password);
				} else {
					// Declining sets replace-cancel, which skips the move and the success message.
					downloader.setReplaceCancel(true);
				}
			} else {
				downloader.downLoadWSDLFile(this.url, tempFilePath, checkBox, username, password);
			}

		}

		/**
		 * Clears the shared status so the result is not treated as a success.
		 */
		public void cancel() {
			downloader.setStatus(false);
		}

	}

	/**
	 * Shows the file-exists confirmation on the UI thread and keeps the answer for the waiting
	 * worker.
	 */
	static class ConfirmDialogRunnable implements Runnable {
		private boolean confirm;

		public boolean isConfirm() {
			return confirm;
		}

		public void setConfirm(boolean confirm) {
			this.confirm = confirm;
		}

		@Override
		public void run() {
			confirm = MessageDialog.openConfirm(shell, DownloadWSDLToolProperties.DIALOG_TITLE_DWONLOAD_WSDL, DownloadWSDLToolProperties.MSG_TIP_WSDL_EXISTES);

		}

	}
}
