/*
 * Text field with a browse action that lets the user pick one host object of a fixed type. On
 * browse it resolves the shared connection resource from the section's input and loads the library
 * map on a worker thread behind a progress dialog. It then opens AS400ObjectSelectDialog over a
 * key-sorted copy and writes the chosen object as library/name into the text. The worker leaves
 * its result and any failure in the library and connErrorMessage fields, which callDialog reads
 * once the progress dialog returns.
 */
package com.tibco.bw.palette.as400.design.control;

import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;
import com.tibco.bw.palette.as400.design.as400data.AS400Library;
import com.tibco.bw.palette.as400.design.as400data.AS400ObjectData;
import com.tibco.bw.palette.as400.design.util.AS400Help;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.sharedresource.as400.model.as400.AS400Connect;

import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class AS400ObjectPickerField extends FilePickerField {
	private EObject model = null;
	/**
	 * Default type only; the constructor replaces it with the caller's value, which also decides
	 * which child list the dialog shows.
	 */
	private String objType = "*PGM";
	private AbstractBWTransactionalSection section = null;
	private Exception connErrorMessage;
	private Map<String, AS400Library> library = null;

	public AS400ObjectPickerField(Composite parent, String[] items,
			String text, AbstractBWTransactionalSection section, String objType) {
		super(parent, items, text);
		this.objType = objType;
		this.section = section;
	}

	@Override
	protected String callDialog(Composite parent, String[] items, String text) {

		try {
			model = section.getInput();
			AS400Help help = new AS400Help();
			AS400Connect as400Connect = help
					.getShareResource((AbstractObject) model);
			if (as400Connect != null) {
				// 获取连接，用于获取对象
				connErrorMessage = null;
				// Returns only after the worker finishes, so the fields checked next already hold
				// its outcome.
				getLibraryListProcess();
				if (connErrorMessage != null) {
					MessageDialog
							.openError(
									PlatformUI.getWorkbench()
											.getActiveWorkbenchWindow()
											.getShell(), Messages.ERROR,
									Messages.ERROR_MESSAGE
											+ connErrorMessage.getMessage());
					return "";
				}
				if (library == null) {
					MessageDialog.openInformation(
							PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow().getShell(),
							Messages.INFO, Messages.LIBRARY_NULL);
					return ""; //$NON-NLS-1$
				}
				TreeMap<String, AS400Library> sort_library = new TreeMap<String, AS400Library>(
						library);
				AS400ObjectSelectDialog dialog = new AS400ObjectSelectDialog(
						PlatformUI.getWorkbench().getActiveWorkbenchWindow()
								.getShell(), sort_library, objType);
				dialog.open();
				Object result = dialog.getFirstResult();
				if (result instanceof AS400ObjectData) {
					AS400ObjectData data = (AS400ObjectData) result;
					// The choice goes straight into the text widget while every path returns an
					// empty string; object PGMA in library MYLIB becomes MYLIB/PGMA.
					fileText.setText(data.getLibraryName() + "/" //$NON-NLS-1$
							+ data.getTypeName());
				}
			} else {
				MessageDialog.openInformation(PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getShell(),
						Messages.CONNECTION_REFUSE,
						Messages.CONNECTION_REFUSE_MESSAGE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private void getLibraryListProcess() throws Exception {
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
		dialog.create();
		Shell shell = dialog.getShell();
		shell.setText(Messages.SHELL_NAME);
		shell.setSize(500, 150);
		shell.update();
		// Disposes every button, Cancel included, so the load cannot be interrupted from the
		// dialog.
		if (dialog.buttonBar != null) {
			for (final Control control : ((Composite) dialog.buttonBar)
					.getChildren()) {
				control.dispose();
			}
		}

		dialog.run(true, true, new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				// -1 is IProgressMonitor.UNKNOWN, which gives an indeterminate bar.
				monitor.beginTask(Messages.PROCESS_WAIT_MESSAGE, -1);
				try {
					Thread.sleep(1000);
					library = getInput();
					monitor.done();
				} catch (Exception e) {
					// Exceptions cannot leave run here, so the failure is parked in a field for
					// callDialog to report.
					connErrorMessage = e;
				}
			}
		});
	}

	public Map<String, AS400Library> getInput() throws Exception {
		model = section.getInput();
		AS400Help help = new AS400Help();
		AS400Connect as400Connect = help
				.getShareResource((AbstractObject) model);
		AS400ConnModel connModel = null;
		try {
			connModel = help.getAS400ConnModel(as400Connect);
			return connModel.getLibMap();
		} finally {
			// Connections are closed before the caller uses the map, leaving it only the library
			// objects already built; this also runs when the model lookup throws, with connModel
			// still null.
			help.closeAS400ModelConnections(connModel);
		}
	}
}
