/*
 * Installer step that obtains the Instream and Translator directory paths in the current installer
 * mode and publishes them, together with a derived parent directory, as installer variables. run
 * picks GUI (old or new panel), console prompts, or silent-file properties from
 * TIBCOInstaller.installerMode. Each mode method fills the instreamHome and translatorHome fields,
 * which run reads afterwards. It presets TIBCODialogUtils.buttonEvent to WAIT, exits the installer
 * if a dialog left CANCEL, disposes the GUI panel, and then sets the variables.
 */
package com.tibco.installer.product.bwpluginedi_runtime;

import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOLog;
import com.tibco.installer.util.TIBCOUniversalInstallerAction;
import com.tibco.installer.util.console.TIBCOConsoleUI;

import java.io.File;

public class TIBCOBWPluginEDIPanelWizardAction extends TIBCOUniversalInstallerAction {
	/**
	 * Only one of the two panel fields is created in a GUI run, matching TIBCOInstaller.newUI, and
	 * run disposes that one.
	 */
	private TIBCOBWPluginEDIPanel foresightHomePanel;
	private TIBCOBWPluginEDINewUIPanel foresightHomeNewUIPanel;
	/**
	 * Start null and are filled by the chosen mode method before run uses them; the replace calls
	 * in run need them non-null.
	 */
	private String instreamHome;
	private String translatorHome;

	public void run() {
		// Set default button action 
		TIBCODialogUtils.buttonEvent = "WAIT";

		// Execute (display) dialog as needed; 0 = GUI, 1 = console, 2 = silent
		if (TIBCOInstaller.installerMode == 0) {
			if (TIBCOInstaller.newUI)
				_doNewUIGUI(false);
			else 
				_doGUI();
		} else if (TIBCOInstaller.installerMode == 1) {
			_doConsole();
		} else if (TIBCOInstaller.installerMode == 2) {
			// In silent mode, showCustomPanelsInGUIMode equal to exactly true shows the new panel
			// without hiding the progress panels, and disposes it right away, since the disposal
			// below runs only in GUI mode. Any other value, or none, reads the paths from the
			// silent file.
			String custompanelsInGUI = TIBCOInstaller.silentInstallation.props.getProperty("showCustomPanelsInGUIMode");
			if ( null != custompanelsInGUI ) {
				TIBCOLog.debug("::DEBUG::","showCustomPanelsInGUIMode property is set in silent file",TIBCOBWPluginEDIPanelWizardAction.class );
				if ( custompanelsInGUI.equals("true") ) {
					TIBCOLog.debug("::DEBUG::","showCustomPanelsInGUIMode property is set to true in silent file",TIBCOBWPluginEDIPanelWizardAction.class );
					_doNewUIGUI(true);
					foresightHomeNewUIPanel.dispose();
				} else
					_doSilent();
			} else
				_doSilent();
		} else {
			// Unknown Install Mode
			_doSilent();
		}

		// Did the user hit "Cancel" button
		if (TIBCODialogUtils.buttonEvent.equals("CANCEL")) {
			// Console and file-based silent runs leave buttonEvent at WAIT and skip this branch.
			TIBCOInstaller.installerExit(101, null);
		}

		//Dispose of the Panel windows
		if (TIBCOInstaller.installerMode == 0) {
			if (TIBCOInstaller.newUI)
				foresightHomeNewUIPanel.dispose();
			else
				foresightHomePanel.dispose();
		}

		// Set our response to a global
		//
		TIBCOInstaller.setVariable("tibco.foresight.instream.home", instreamHome);
		// The .esc forms swap every backslash for a forward slash, so D:\apps\in becomes
		// D:/apps/in; forward-slash paths pass through unchanged.
		TIBCOInstaller.setVariable("tibco.foresight.instream.home.esc",instreamHome.replace('\\','/'));
		TIBCOInstaller.setVariable("tibco.foresight.translator.home",translatorHome);
		TIBCOInstaller.setVariable("tibco.foresight.translator.home.esc",translatorHome.replace('\\','/'));
		// Foresight home is taken as the parent of the Instream directory, e.g.
		// "C:\Foresight\Instream" gives "C:\Foresight", and its ".esc" form is "C:/Foresight". An
		// Instream location left empty in the new panel has no parent, and both are then null.
		String foresightHome = new File(instreamHome).getParent();
		TIBCOInstaller.setVariable("tibco.foresight.home",foresightHome);
		TIBCOInstaller.setVariable("tibco.foresight.home.esc", foresightHome != null ? foresightHome.replace('\\','/') : null);
		TIBCOLog.debug("instreamHome=" + instreamHome + " translatorHome=" + translatorHome + " foresightHome=" + foresightHome,this);
	}

	/**
	 * With inSilentMode false, the three progress panels are hidden first so they are not shown
	 * alongside the dialog; the responses are read from the panel's fields after setVisible(true)
	 * returns.
	 */
	private void _doNewUIGUI (boolean inSilentMode) {
		foresightHomeNewUIPanel = new TIBCOBWPluginEDINewUIPanel();
		if ( !inSilentMode ) {
			// Make sure the base progress panel is closed
			//
			if (TIBCOInstaller.installProgressPanel.isVisible()) {
				TIBCOInstaller.installProgressPanel.setVisible(false);
			}
			if (TIBCOInstaller.progressPanel.isVisible()) {
				TIBCOInstaller.progressPanel.setVisible(false);
			}
			if ( TIBCOInstaller.progressNewUIPanel.isVisible() )  {
				TIBCOInstaller.progressNewUIPanel.setVisible(false);
			}
		}
		foresightHomeNewUIPanel.setVisible(true);
		// Get responses from the GUI
		instreamHome = foresightHomeNewUIPanel.getInstreamHome().getText();
		translatorHome = foresightHomeNewUIPanel.getTranslatorHome().getText();		
	}
	/**
	 * The older panel is modal, so setVisible(true) blocks until Next or Cancel hides it; the
	 * paths are then read whichever button was pressed.
	 */
	private void _doGUI() {

		foresightHomePanel = new TIBCOBWPluginEDIPanel();

		// Make sure the base progress panel is closed
		//
		if (TIBCOInstaller.installProgressPanel.isVisible()) {
			TIBCOInstaller.installProgressPanel.setVisible(false);
		}
		if (TIBCOInstaller.progressPanel.isVisible()) {
			TIBCOInstaller.progressPanel.setVisible(false);
		}
		foresightHomePanel.setVisible(true);

		// Get responses from the GUI
		instreamHome = foresightHomePanel.getInstreamHome().getText();
		translatorHome = foresightHomePanel.getTranslatorHome().getText();		
	}

	/**
	 * Each path is asked for again until it is non-empty and names an existing directory, with a
	 * message giving the reason on each rejection; no dialog is involved, so buttonEvent stays
	 * WAIT.
	 */
	private void _doConsole() {

		TIBCOConsoleUI console = new TIBCOConsoleUI();
		boolean done;

		console.printLine();
		console.printTitle("TIBCO Universal Installer");
		console.printLine();
		console.printLine("TIBCO Foresight Location");
		console.printLine();
		console.printLine("Please provide the directory where TIBCO Foresight has been installed.");
		console.printLine();


		// TIBCO Foresight InStream Install Location
		done = false;
		while (!done) {
			// Prompt messsage
			instreamHome = console.promptString("TIBCO Foresight Instream Location: ",instreamHome);
			if (instreamHome.equals("")) {
				console.printLine("TIBCO Foresight Install Location cannot be empty.");
				console.printLine();
			} else if (!TIBCOFileUtilities.directoryExists(instreamHome)) {
				console.printLine("TIBCO Foresight Instream Location does not exist.  Please provide a valid directory.");
				console.printLine();
			} else {
				done = true;
			}
		}

		// TIBCO Foresight Translator Install Location
		done = false;
		while (!done) {
			// Prompt messsage
			translatorHome = console.promptString("TIBCO Foresight Translator Location: ",translatorHome);
			if (translatorHome.equals("")) {
				console.printLine("TIBCO Foresight Translator Location cannot be empty.");
				console.printLine();
			} else if (!TIBCOFileUtilities.directoryExists(translatorHome)) {
				console.printLine("TIBCO Foresight Translator Location does not exist.  Please provide a valid directory.");
				console.printLine();
			} else {
				done = true;
			}
		}

		console.printLine();
		console.printLine();

		console.closeConsole();
	}

	/**
	 * Both properties must be present and non-empty. The first missing one is logged with its
	 * stack trace and System.exit(0) ends the JVM, so the Translator property is not read when the
	 * Instream one is missing.
	 */
	private void _doSilent() {
		try {
			instreamHome = TIBCOInstaller.silentInstallation.props.getProperty("foresight.instream.home");
			if (instreamHome == null || instreamHome.equals("")) {
				throw new IllegalArgumentException("foresight.instream.home not specified in .silent file");
			}

			translatorHome = TIBCOInstaller.silentInstallation.props.getProperty("foresight.translator.home");
			if (translatorHome == null || translatorHome.equals("")) {
				throw new IllegalArgumentException("foresight.translator.home not specified in .silent file");
			}
		} catch (IllegalArgumentException ex) {
			TIBCOLog.debug(ex.getMessage(),this);
			TIBCOLog.printStackTrace(ex);
			System.exit(0);
		}
	}
}
