/*
 * Asks for the directory that holds Siebel.jar and SiebelJI_enu.jar and stores it, together with
 * the two jar paths built from it, as installer variables. run picks one way to collect the
 * directory from TIBCOInstaller.installerMode: a panel in mode 0, console prompts in mode 1, and
 * silent-file properties or a panel in mode 2. Each way leaves the directory in jcoLoc. run then
 * acts on the shared TIBCODialogUtils.buttonEvent, disposes any panel shown in GUI mode and
 * publishes the variables.
 */
package com.tibco.installer.product.bwpluginsiebel_runtime;

import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOLog;
import com.tibco.installer.util.TIBCOMessageDialog;
import com.tibco.installer.util.TIBCOUniversalInstallerAction;
import com.tibco.installer.util.console.TIBCOConsoleUI;

import java.io.File;
import java.util.ResourceBundle;

public class TIBCOSIEBELLibrariesPanelWizardAction extends
		TIBCOUniversalInstallerAction {

	/**
	 * Only one of the two panel fields is created in a run, chosen by TIBCOInstaller.newUI, and
	 * only that one may be disposed.
	 */
	private TIBCOSIEBELLibrariesPanel basicPanel;

	private TIBCOSIEBELLibrariesNewUIPanel basicNewUIPanel;

	/**
	 * The chosen directory; it stays on the instance, so the console prompt offers the earlier
	 * value as its default.
	 */
	private String jcoLoc;

	private String SiebelJar;

	private String SiebelJI_enuJar;

	private ResourceBundle bundle;

	/**
	 * Platform separator placed between the directory and each jar name, e.g. "C:\siebel" becomes
	 * "C:\siebel\Siebel.jar" on Windows.
	 */
	public static char fsp = File.separatorChar;

	public void run() {

		bundle = ResourceBundle
				.getBundle("com.tibco.installer.product.bwpluginsiebel_runtime.TIBCOSIEBELLibrariesPanelResources");

		// Resetting to WAIT keeps a button choice left over from an earlier panel from being taken
		// as BACK or CANCEL below; silent mode never changes it.
		TIBCODialogUtils.buttonEvent = "WAIT";

		if (TIBCOInstaller.installerMode == 0) {
		    if(TIBCOInstaller.newUI) {
			    _doNewUIGUI(false);
		    } else {
			    _doGUI();
		    }
		} else if (TIBCOInstaller.installerMode == 1) {
			_doConsole();
		} else if (TIBCOInstaller.installerMode == 2) {
		    // Only the exact value "true" shows the panel; any other value, or no property, reads
		    // the silent file instead.
		    String custompanelsInGUI = TIBCOInstaller.silentInstallation.props.getProperty("showCustomPanelsInGUIMode");
		    if (null != custompanelsInGUI) {
		        TIBCOLog.debug("::DEBUG::","showCustomPanelsInGUIMode property is set in silent file",TIBCOSIEBELLibrariesPanelWizardAction.class);
		        if (custompanelsInGUI.equals("true")) {
		            TIBCOLog.debug("::DEBUG::","showCustomPanelsInGUIMode property is set to true in silent file",TIBCOSIEBELLibrariesPanelWizardAction.class);
		            _doNewUIGUI(true);
		            // Disposed here because the disposal step further down only covers mode 0.
		            basicNewUIPanel.dispose();
		        } else {
		            _doSilent();
		        }
		    }
		    else { //default behavior. Don't show a GUI.
		        _doSilent();
		    }
		}

		if (TIBCODialogUtils.buttonEvent.equals("BACK")) {
			TIBCOInstaller.setVariable("TIBCO_PREVIOUS_PANEL",
					TIBCODialogUtils.personaPanelBeanID);
		}

		if (TIBCODialogUtils.buttonEvent.equals("CANCEL")) {
			// Ends the installer with status 101 when the user cancels.
			TIBCOInstaller.installerExit(101, null);
		}

		// GUI mode disposes its panel here; a panel shown in silent mode is disposed where it is
		// shown.
		if (TIBCOInstaller.installerMode == 0) {
		    if(TIBCOInstaller.newUI) {
			    basicNewUIPanel.dispose();
		    } else {
			    basicPanel.dispose();
		    }
		}

		// siebel.jar.dir is set even when jcoLoc is null; the jar paths and the ".esc" forms are
		// set only for a non-null directory.
		TIBCOInstaller.setVariable("siebel.jar.dir", jcoLoc);
		if (null != jcoLoc) {
		    // The ".esc" forms swap backslashes for forward slashes, e.g. "C:\siebel" becomes
		    // "C:/siebel".
		    TIBCOInstaller.setVariable("siebel.jar.dir.esc", jcoLoc.replace('\\','/'));
		    SiebelJar = jcoLoc + fsp + "Siebel.jar";
		    TIBCOInstaller.setVariable("siebel.Siebel.jar", SiebelJar);
		    TIBCOInstaller.setVariable("siebel.Siebel.jar.esc", SiebelJar.replace('\\','/'));
		    SiebelJI_enuJar = jcoLoc + fsp + "SiebelJI_enu.jar";
		    TIBCOInstaller.setVariable("siebel.SiebelJI_enu.jar", SiebelJI_enuJar);
		    TIBCOInstaller.setVariable("siebel.SiebelJI_enu.jar.esc", SiebelJI_enuJar.replace('\\','/'));
		}

		TIBCOLog.debug("::INFO::", "jcoDir=" + jcoLoc, this);
		TIBCOLog.debug("::INFO::", "siebel.Siebel.jar=" + SiebelJar, this);
		TIBCOLog.debug("::INFO::", "siebel.SiebelJI_enu.jar=" + SiebelJI_enuJar, this);
	}

	private void _doGUI() {
		basicPanel = new TIBCOSIEBELLibrariesPanel();

		// Any visible progress panels are hidden before the libraries panel is shown, and the
		// location is read once setVisible returns.
		if (TIBCOInstaller.installProgressPanel.isVisible()) {
			TIBCOInstaller.installProgressPanel.setVisible(false);
		}

		if (TIBCOInstaller.progressPanel.isVisible()) {
			TIBCOInstaller.progressPanel.setVisible(false);
		}
		basicPanel.setVisible(true);
		jcoLoc = basicPanel.getJcoLocation().getText();
	}

	private void _doNewUIGUI(boolean inSilentMode) {
		basicNewUIPanel = new TIBCOSIEBELLibrariesNewUIPanel();
		// A panel shown during a silent install leaves the progress panels as they are; only the
		// new UI also hides progressNewUIPanel.
		if (!inSilentMode) {
		    if (TIBCOInstaller.installProgressPanel.isVisible()) {
		        TIBCOInstaller.installProgressPanel.setVisible(false);
		    }

		    if (TIBCOInstaller.progressPanel.isVisible()) {
		        TIBCOInstaller.progressPanel.setVisible(false);
		    }
		    if (TIBCOInstaller.progressNewUIPanel.isVisible()) {
                        TIBCOInstaller.progressNewUIPanel.setVisible(false);
                    }
		  }
		  basicNewUIPanel.setVisible(true);
		  jcoLoc = basicNewUIPanel.getJcoLocation().getText();
	}


	private void _doConsole() {
		TIBCOConsoleUI console = new TIBCOConsoleUI();
		boolean done = false;

		console.printLine();
		console.printTitle("TIBCO Universal Installer");
		console.printLine();
		console
				.printLine(bundle
						.getString("TIBCOSIEBELLibrariesPanel.bannerLabel.text"));
		console.printLine();

		console
				.printLine(bundle
						.getString("TIBCOSIEBELLibrariesPanel.topLabel.text"));
		console.printLine();
		console.printLine();
	
		done = false;
		// The prompt repeats until the directory is non-empty, exists and holds SiebelJI_enu.jar;
		// a missing Siebel.jar only shows message TIBINS519903, and the loop goes on to check the
		// second jar.
		do {
			jcoLoc = console
					.promptString(
							bundle
									.getString("TIBCOSIEBELLibrariesPanel.labelJcoLocation.text")
									+ ":", jcoLoc);

			if (jcoLoc.equals("")) {
				console.printLine(" Location of Siebel Java Data Bean Libraries cannot be empty.");
				console.printLine();
				continue;
			}
			if (!TIBCOFileUtilities.directoryExists(jcoLoc)) {
				console.printLine(" Location of Siebel Java Data Bean Libraries directory does not exist. "
						+ "Please provide a valid location.");
				console.printLine();
				continue;
			}

			SiebelJar = jcoLoc + fsp + "Siebel.jar";
			if (!TIBCOFileUtilities.fileExists(SiebelJar)) {
				String[] args = { SiebelJar, "does not exist" };
				TIBCOMessageDialog.show("TIBINS519903", args);
			}
	
			SiebelJI_enuJar = jcoLoc + fsp + "SiebelJI_enu.jar";
			if (!TIBCOFileUtilities.fileExists(SiebelJI_enuJar)) {
				String[] args = { SiebelJI_enuJar, "does not exist" };
				TIBCOMessageDialog.show("TIBINS519903", args);
				continue;
			}

			done = true;

		} while (!done);

		console.printLine();
		// Default choice "1"; 1 maps to NEXT, 2 to BACK, 3 to CANCEL, and any other answer leaves
		// buttonEvent at WAIT.
		String result = console.showNextBackCancel("1");
		if (result.equals("1")) {
			TIBCODialogUtils.buttonEvent = "NEXT";
		}
		if (result.equals("3")) {
			TIBCODialogUtils.buttonEvent = "CANCEL";
		}
		if (result.equals("2")) {
			TIBCODialogUtils.buttonEvent = "BACK";
		}
		console.closeConsole();
	}

	private void _doSilent() {
		try {
			// Needs siebel.jar.dir and both jar files; the directory is checked only through the
			// two jar checks.
			jcoLoc = TIBCOInstaller.silentInstallation.props.getProperty("siebel.jar.dir");
			if (jcoLoc == null || jcoLoc.equals("")) {
				throw new IllegalArgumentException("siebel.jar.dir not specified in .silent file");
			}

			SiebelJar = jcoLoc + fsp + "Siebel.jar";
			if (!TIBCOFileUtilities.fileExists(SiebelJar)) {
				throw new IllegalArgumentException(SiebelJar+ " does not exist.");
			}

			SiebelJI_enuJar = jcoLoc + fsp + "SiebelJI_enu.jar";
			if (!TIBCOFileUtilities.fileExists(SiebelJI_enuJar)) {
				throw new IllegalArgumentException(SiebelJI_enuJar+ " does not exist.");
			}


		} catch (IllegalArgumentException e) {
			TIBCOLog.debug(e.getMessage(), this);
			TIBCOLog.printStackTrace(e);

			// Any failed check is logged and ends the process with status 1, so run never sees a
			// bad directory in silent mode.
			System.exit(1);
		}
	}
}
