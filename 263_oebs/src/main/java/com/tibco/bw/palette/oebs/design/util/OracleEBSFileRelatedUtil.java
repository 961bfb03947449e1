package com.tibco.bw.palette.oebs.design.util;

import com.tibco.zion.common.util.BWIniConfigurationUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

public class OracleEBSFileRelatedUtil {

	/**
	 * Evaluated once at class load. SCRIPTS_DIR is derived from the resulting oebs_home.
	 */
	static String bw_home = BWIniConfigurationUtil.INSTANCE.getBWHome();
	static String oebs_home = com.tibco.bw.sharedresource.oebs.helper.EnvUtils.getOebsHome(bw_home);

	/** Sql Script Save Path **/
	public static final String SCRIPTS_DIR = new StringBuilder(String.valueOf(oebs_home))
			.append("sql").toString();
	public static final String SCRIPTS_POSTFIX = "sql";

	/**
	 * Get the sql Scripts directory in BWOEBS_HOME
	 * 
	 * @return String
	 */
	public static String getScriptsDirectory() {
		new com.tibco.bw.sharedresource.oebs.helper.EnvUtils();
		File scriptsDir = new File(SCRIPTS_DIR);

		if (!scriptsDir.exists()) {
			// Creates any missing parent directories as well. The result of mkdirs is not checked.
			scriptsDir.mkdirs();
		}

		String retVal = null;

		try {
			retVal = scriptsDir.getCanonicalPath();
		} catch (IOException e) {

		}

		// Null when the canonical path cannot be resolved.
		return retVal;
	}

	/**
	 * Get default sql file name of API's display name
	 * 
	 * @param apiDisplayName
	 *            String
	 * @return String
	 */
	public static String getDefaultFileName(String apiDisplayName) {
		// The display name is used unchanged as the base file name.
		String fileName = apiDisplayName;

		return fileName;
	}

	/**
	 * Get default .do file name of current API
	 * 
	 * @param apiDisplayName
	 *            String
	 * @return String
	 */
	public static String getDefaultDoFullFileName(String apiDisplayName) {
		return getDefaultFileName(apiDisplayName) + "."
				+ SCRIPTS_POSTFIX;
	}

	/**
	 * Get default undo file name
	 * 
	 * @param apiDisplayName
	 *            String
	 * @return String
	 */
	public static String getDefaultUndoFullFileName(String apiDisplayName) {
		return getDefaultFileName(apiDisplayName) + "_undo."
				+ SCRIPTS_POSTFIX;
	}

	/**
	 * Get final file name in the scripts directory, asking the user via
	 * dialogs when the file already exists
	 * 
	 * @param fileName
	 *            String
	 * @return String, or null if the user cancels
	 */
	public static String getFinalFileName(String fileName) {
		String fullName = null;

		// Construct file name
		String scriptFolder = getScriptsDirectory();
		// The file name is placed directly in the scripts folder, joined with the platform
		// separator.
		fullName = new StringBuilder(String.valueOf(scriptFolder)).append(File.separatorChar)
				.append(fileName).toString();

		File fullNameFile = new File(fullName);
		// An existing file is never overwritten without asking the user first.
		if (fullNameFile.exists()) {
			// IF THE FILE EXIST THEN ASK; PRESS YES THEN WE OVERWRITE
			// IF PRESS NO THEN ASSK FOR NEW FILE TO STORE SCRIPT
			String msg = "Following file is already existed.\nPress Yes to Overwrite No to input a new file name.\n\n";
			msg = new StringBuilder(msg).append(fullNameFile).toString();
			boolean cont = MessageDialog.openQuestion(Display.getCurrent()
					.getActiveShell(), "File Exists", msg);
			if (cont) {
				// Yes keeps the original path. addContentToFile then replaces its content.
				return fullName;
			}

			String fName = null;

			/*
			 * Here user may input something in the InputDialog, or user may
			 * press cancel button, so we need to take every case into account
			 */
			do {
				// The user may cancel the InputDialog
				InputDialog dialog = new InputDialog(Display.getCurrent()
						.getActiveShell(), "Input", "File Name", fileName, null);

				// Reset on each pass so that a cancelled dialog leaves null. That ends the loop at
				// the while check and returns null.
				fName = null;
				if (dialog.open() == Window.OK) {
					fName = dialog.getValue();
				
				}
				// check whether the new file already exists
				String fullFName = new StringBuilder(String.valueOf(scriptFolder)).append(
						File.separatorChar).append(fName).toString();
				File fullFile = new File(fullFName);
				
				// ask again if no name was given or the file already exists
				if (!(fName != null && !fullFile.exists()))
					continue;
				// Only a name that does not yet exist in the scripts folder is accepted. An
				// existing name prompts again.
				fullName = fullFName;
				return fullName;
			} while (fName != null);

			return null;
		}
		return fullName;
	}

	/**
	 * Write content into provided file
	 * 
	 * @param fileName
	 *            String
	 * @param buffer
	 *            StringBuffer
	 */
	public static void addContentToFile(String fileName, StringBuffer buffer) {
		FileWriter writer = null;
		try {
			File file = new File(fileName);
			if (!file.exists()) {
				file.createNewFile();
			}
			// Append is false, so any previous content is replaced.
			writer = new FileWriter(file,false);
			writer.write(buffer.toString());
			// Shown only when the write completed without an exception. Failures produce an
			// error message.
			MessageDialog.openInformation(Display.getCurrent().getActiveShell(),
					"SQL Script Created", "SQL Script Created: " + fileName);

		} catch (Exception e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					"SQL Script Not Created", "SQL Script Not Created: " + fileName + "\n" + e.getMessage());
		} finally {
			if (writer != null) {
				try {
					// Flushes before closing so buffered text reaches the file.
					try {
						writer.flush();
					} finally {
						writer.close();
					}
				} catch (IOException e) {

				}
			}
		}
	}
}
