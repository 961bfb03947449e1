/*
 * Runs one installer step that obtains the FTL components home directory and publishes it as
 * installer variables. run picks a path from TIBCOInstaller.installerMode: a dialog in GUI mode, a
 * validated prompt in console mode, or the silent file in silent mode, with an optional dialog
 * when showCustomPanelsInGUIMode is "true". The new-UI dialog, console and silent paths fill
 * componentHome, and the user's choice arrives through the shared TIBCODialogUtils.buttonEvent.
 * run then acts on both: Back records the previous panel, Cancel exits with code 101, the shown
 * dialog is disposed, and the variables are set.
 */
package com.tibco.installer.product.bwpluginftl_runtime;

import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOLog;
import com.tibco.installer.util.TIBCOUniversalInstallerAction;
import com.tibco.installer.util.console.TIBCOConsoleUI;

import java.io.File;

public class TIBCOFTLComponentPanelWizardAction extends TIBCOUniversalInstallerAction {
	/**
	 * Set only by _doGUI, and disposed by run in GUI mode when newUI is false.
	 */
	private TIBCOFTLComponentPanel basicPanel;
        /**
         * Set by _doNewUIGUI and still null in console and plain silent runs, which is how run
         * decides whether to dispose it outside GUI mode.
         */
        private TIBCOFTLComponentNewUIPanel basicNewUIPanel;
	/**
	 * The shared result of the mode methods, read by run to set the installer variables; it is
	 * also passed back into the console prompt on each retry.
	 */
	private String componentHome;
	private String comp;
	public static char fsp = File.separatorChar;

	public TIBCOFTLComponentPanelWizardAction() {

	}

    public void run() {
        // Reset to WAIT so a NEXT, BACK or CANCEL left by an earlier panel is not acted on below;
        // silent runs without the dialog leave it at WAIT.
        TIBCODialogUtils.buttonEvent = "WAIT";
        // installerMode: 0 = GUI, 1 = console, 2 = silent
        if (TIBCOInstaller.installerMode == 0) {
            if (TIBCOInstaller.newUI) {
                _doNewUIGUI(false);
            } else {
                _doGUI();
            }
        } else if (TIBCOInstaller.installerMode == 1) {
            _doConsole();
        }else if (TIBCOInstaller.installerMode == 2) {
            // getProperty returns null when the key is absent, and that case falls through to the
            // plain silent path.
            String custompanelsInGUI =  TIBCOInstaller.silentInstallation.props.getProperty("showCustomPanelsInGUIMode");
            if (null != custompanelsInGUI) {
                TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set in silent file", TIBCOFTLComponentPanelWizardAction.class);
                // Only the exact string "true" shows the dialog; any other value, such as "TRUE",
                // reads the silent file instead.
                if ( custompanelsInGUI.equals("true")) {
                    TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set to true in silent file", TIBCOFTLComponentPanelWizardAction.class);
                    basicNewUIPanel = new TIBCOFTLComponentNewUIPanel();
                    // _doNewUIGUI creates its own panel, replacing the one made just above, and
                    // passing true makes it skip hiding the progress panels.
                    _doNewUIGUI(true);
                } else{
                    _doSilent();
                }
            } else {
                _doSilent();
            }
        }

        // Back has been hit - set the previous Bean ID variable
        if (TIBCODialogUtils.buttonEvent.equals("BACK")) {
            TIBCOInstaller.setVariable("TIBCO_PREVIOUS_PANEL", TIBCODialogUtils.personaPanelBeanID);
        }

        if (TIBCODialogUtils.buttonEvent.equals("CANCEL")) {
            TIBCOInstaller.installerExit(101, null);
        }

        // The dialog is disposed here in mode 0, and in silent mode when the panel was shown.
        if (TIBCOInstaller.installerMode == 0) {
            if (TIBCOInstaller.newUI) {
                basicNewUIPanel.dispose();
            }else {
                basicPanel.dispose();
            }
        } else if (basicNewUIPanel != null) {
            basicNewUIPanel.dispose();
        }

        //
        // Set installer variables
        //
        TIBCOInstaller.setVariable("ftl.components.home", componentHome);
        if (componentHome != null) {
            // The .esc variant swaps backslashes for forward slashes, so dir\sub is stored as
            // dir/sub; it is set only when componentHome is non-null.
            TIBCOInstaller.setVariable("ftl.components.home.esc", componentHome.replace('\\', '/'));
        }
        TIBCOLog.debug("::INFO::", "ftl.components.home = '" + componentHome, this);
    }

    private void _doNewUIGUI(boolean inSilentMode) {
        basicNewUIPanel = new TIBCOFTLComponentNewUIPanel();

        // Show the modal dialog
        if (!inSilentMode) {
            // These hides run only outside silent mode, so the step's dialog does not appear over
            // a visible progress panel.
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
        // componentHome is taken from the dialog's text field whichever button the user pressed.
        componentHome = basicNewUIPanel.getTextComponentHome().getText();
        
    }

    private void _doGUI() {
        basicPanel = new TIBCOFTLComponentPanel();

        // Show the modal dialog
        if (TIBCOInstaller.installProgressPanel.isVisible()) {
            TIBCOInstaller.installProgressPanel.setVisible(false);
        }

        if (TIBCOInstaller.progressPanel.isVisible()) {
            TIBCOInstaller.progressPanel.setVisible(false);
        }

        // TIBCOFTLComponentPanel is modal, so this call blocks until one of its buttons hides it;
        // this path never assigns componentHome.
        basicPanel.setVisible(true);
    }

    private void _doConsole() {
        TIBCOConsoleUI console = new TIBCOConsoleUI();
        boolean done = false;

        console.printLine();
        console.printTitle("TIBCO Universal Installer");

        console.printLine();
        console.printTitle("TIBCO FTL Components Install Location");

        console.printLine();
        console.printLine("Please provide TIBCO Home path where FTL has been installed.");

        // Home Directory Prompt
        console.printLine();
        done = false;
        while (!done) {
            // The loop ends only once the entry is non-empty and names an existing directory; each
            // retry passes the last entry back to promptString.
            componentHome = console.promptString("Location of FTL components Home: ", componentHome);

            // Prompt if user didn't enter anything
            if (componentHome.equals("")) {
                console.printLine("FTL Components Install Location cannot be empty.");
                console.printLine();
                continue;
            }

            // Prompt if directory doesn't exist
            if (!TIBCOFileUtilities.directoryExists(componentHome)) {
                console.printLine("FTL Components Location does not exist.  Please provide a valid directory.");
                console.printLine();
                continue;
            }

            done = true;
        }

        console.printLine();

        console.printLine();
        // "1" maps to NEXT, "2" to BACK and "3" to CANCEL; any other result leaves buttonEvent at
        // WAIT.
        String result = console.showNextBackCancel("1");
        if (result.equals("1"))
            TIBCODialogUtils.buttonEvent = "NEXT";
        if (result.equals("3"))
            TIBCODialogUtils.buttonEvent = "CANCEL";
        if (result.equals("2"))
            TIBCODialogUtils.buttonEvent = "BACK";

        console.closeConsole();
    }

	private void _doSilent() {
		// Try reading it from the silent file
		try {
			componentHome = TIBCOInstaller.silentInstallation.props
					.getProperty("ftl.components.home");
			// Throwing into the catch just below sends a missing or empty property down the same
			// log-and-exit path.
			if (componentHome == null || componentHome.equals(""))
				throw new IllegalArgumentException(
						"ftl.components.home not specified in .silent file");
		} catch (IllegalArgumentException ex) {
			TIBCOLog.debug("::ERROR::", ex.getMessage(), TIBCOFTLComponentPanelWizardAction.class);
			// Ends the JVM with status 1 at once, so run never reaches its variable setting in
			// this case.
			System.exit(1);
		}

	}
}
