/*
 * Installer action that gets the path of a JDBC driver file and publishes its directory and file
 * name as installer variables. run picks the source by TIBCOInstaller.installerMode: a modal
 * dialog in GUI mode (old or new style), a prompt loop in console mode, or the pi.jdbc.driver.path
 * property in silent mode. In silent mode, showCustomPanelsInGUIMode set to true shows the
 * new-style dialog instead. Each path leaves its result in jdbcDriverLoc, and the interactive
 * paths report navigation through the static TIBCODialogUtils.buttonEvent, which run resets first
 * and inspects afterwards.
 */
package com.tibco.installer.product.bwpluginpi_jdbc;

import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOLog;
import com.tibco.installer.util.TIBCOUniversalInstallerAction;
import com.tibco.installer.util.console.TIBCOConsoleUI;

import java.io.File;
import java.util.ResourceBundle;

public class TIBCOPIThirdPartyPanelWizardAction extends
        TIBCOUniversalInstallerAction {

    private TIBCOPIThirdPartyPanel piPanel;
    private TIBCOPIThirdPartyNewUIPanel piNewUIPanel;
    private String jdbcDriverLoc;
    private ResourceBundle bundle;
    public static char fsp = File.separatorChar;

    public void run() {
        // Generate the resource bundle to determine the locale
        bundle = ResourceBundle
                .getBundle("com.tibco.installer.product.bwpluginpi_jdbc.TIBCOPIThirdPartyPanelResources");

        // Reset so that a value left by an earlier panel is not taken as this panel's answer.
        // Silent input without a dialog never changes it, so neither the BACK nor the CANCEL
        // branch fires.
        TIBCODialogUtils.buttonEvent = "WAIT";

        // installer modes: 0 = GUI, 1 = console, 2 = silent
        if (TIBCOInstaller.installerMode == 0) {
            if (TIBCOInstaller.newUI) {
                _doNewUIGUI(false);
            } else {
                _doGUI();
            }
        } else if (TIBCOInstaller.installerMode == 1) {
            _doConsole();
        } else if (TIBCOInstaller.installerMode == 2) {
            String custompanelsInGUI = TIBCOInstaller.silentInstallation.props
                    .getProperty("showCustomPanelsInGUIMode");
            if (null != custompanelsInGUI) {
                TIBCOLog.debug("::DEBUG::",
                        "showCustomPanelsInGUIMode property is set in silent file",
                        TIBCOPIThirdPartyPanelWizardAction.class);
                if (custompanelsInGUI.equals("true")) {
                    TIBCOLog.debug("::DEBUG::",
                            "showCustomPanelsInGUIMode property is set to true in silent file",
                            TIBCOPIThirdPartyPanelWizardAction.class);
                    piNewUIPanel = new TIBCOPIThirdPartyNewUIPanel();
                    _doNewUIGUI(true);
                } else {
                    _doSilent();
                }
            } else {
                _doSilent();
            }
        }

        if (TIBCODialogUtils.buttonEvent.equals("BACK")) {
            // Records which panel to return to; run does not return here, so the location below is
            // still stored.
            TIBCOInstaller.setVariable(
                    "TIBCO_PREVIOUS_PANEL",
                    TIBCODialogUtils.personaPanelBeanID);
        }

        if (TIBCODialogUtils.buttonEvent.equals("CANCEL")) {
            // A confirmed cancel passes exit code 101 to installerExit.
            TIBCOInstaller.installerExit(101, null);
        }

        // GUI mode, and silent mode when it showed the dialog, dispose here. The dialogs were just
        // hidden so their field text could be read first.
        if (TIBCOInstaller.installerMode == 0) {
            if (TIBCOInstaller.newUI) {
                piNewUIPanel.dispose();
            } else {
                piPanel.dispose();
            }
        } else if (TIBCOInstaller.installerMode == 2 && piNewUIPanel != null) {
            piNewUIPanel.dispose();
        }

        // Store the location as installer variables
        String jdbcDriverDir = (new File(jdbcDriverLoc)).getParent();
        String jdbcJarName = (new File(jdbcDriverLoc)).getName();

        TIBCOInstaller.setVariable("pi.jdbc.driver.dir", jdbcDriverDir);
        TIBCOInstaller.setVariable("pi.jdbc.driver.jar.name", jdbcJarName);

        TIBCOLog.debug("::INFO::", "jdbcDriverLocation=" + jdbcDriverLoc, this);

        // Set only when there is a parent directory; backslashes become forward slashes, so
        // C:\drivers becomes C:/drivers.
        if (jdbcDriverDir != null) {
            TIBCOInstaller.setVariable("pi.jdbc.driver.dir.esc",
                    jdbcDriverDir.replace('\\', '/'));
        }

        TIBCOLog.debug("pi.jdbc.driver.dir.esc=" + jdbcDriverDir, this);
    }
    
    /**
     * inSilentMode only skips hiding the progress panels; the rest matches the GUI-mode call.
     */
    private void _doNewUIGUI(boolean inSilentMode) {
        piNewUIPanel = new TIBCOPIThirdPartyNewUIPanel();
        
        if(!inSilentMode) {
            // Hides any visible progress panel before the modal dialog opens.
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

        piNewUIPanel.setVisible(true);

        // Reached only after one of the dialog's buttons has hidden it, so the text is the final
        // entry.
        jdbcDriverLoc = piNewUIPanel.getJdbcDriverLocation().getText();
    }
    
    private void _doGUI() {
        // Same flow as _doNewUIGUI for the older dialog, without the new-style progress panel.
        piPanel = new TIBCOPIThirdPartyPanel();

        if (TIBCOInstaller.installProgressPanel.isVisible()) {
            TIBCOInstaller.installProgressPanel.setVisible(false);
        }

        if (TIBCOInstaller.progressPanel.isVisible()) {
            TIBCOInstaller.progressPanel.setVisible(false);
        }

        piPanel.setVisible(true);

        jdbcDriverLoc = piPanel.getJdbcDriverLocation().getText();
    }

    /**
     * The prompt repeats until the entry is non-empty and passes fileExists, so only a verified
     * path leaves the loop, and navigation is asked only afterwards.
     */
    private void _doConsole() {

        // Initialize the console
        TIBCOConsoleUI console = new TIBCOConsoleUI();

        // Set once the entered location has been verified
        boolean done = false;

        // Print spacer
        console.printLine();

        // Print header
        console.printTitle("TIBCO Universal Installer");

        // Print spacer
        console.printLine();

        // Print the title
        console.printLine(bundle.getString("TIBCOPIThirdPartyPanel.bannerLabel.text"));

        // Print spacer
        console.printLine();

        // Print the initial message
        console.printLine(bundle.getString("TIBCOPIThirdPartyPanel.topLabel.text"));

        // Print spacer
        console.printLine();
        console.printLine();

        // Start a while loop to allow for user data verification
        done = false;
        // Each retry offers the previous entry as the prompt's default.
        while (!done) {
            // Get jdbc driver Location
            jdbcDriverLoc = console.promptString(bundle.getString("TIBCOPIThirdPartyPanel.labeljdbcDriverLocation.text")
                    + ":", jdbcDriverLoc);

            // If empty
            if (jdbcDriverLoc.equals("")) {
                console.printLine("Location of PI JDBC Driver cannot be empty.");
                console.printLine();
            }
            // If the driver file doesn't exist
            else if (!TIBCOFileUtilities.fileExists(jdbcDriverLoc)) {
                console.printLine("PI JDBC Driver does not exist. Please provide a valid location.");
                console.printLine();
            }
            // The data has been verified successfully
            else {
                done = true;
            }
        }

        console.printLine();
        console.printLine();

        // Show the Next/Back/Cancel prompt and map the answer to
        // TIBCODialogUtils.buttonEvent: 1 = Next, 2 = Back, 3 = Cancel
        String result = console.showNextBackCancel("1");
        // Any answer other than 1, 2 or 3 leaves buttonEvent at WAIT.
        if (result.equals("1")) {
            TIBCODialogUtils.buttonEvent = "NEXT";
        }
        if (result.equals("3")) {
            TIBCODialogUtils.buttonEvent = "CANCEL";
        }
        if (result.equals("2")) {
            TIBCODialogUtils.buttonEvent = "BACK";
        }

        // Close the console
        console.closeConsole();
    }

    /**
     * Reads pi.jdbc.driver.path from the silent properties. A missing or empty value is logged
     * with its stack trace, and the process ends with status 1 through System.exit, so run never
     * gets an empty location from here.
     */
    private void _doSilent() {
        try {
            jdbcDriverLoc = TIBCOInstaller.silentInstallation.props.getProperty("pi.jdbc.driver.path");
            if (jdbcDriverLoc == null || jdbcDriverLoc.equals("")) {
                throw new IllegalArgumentException(
                        "pi.jdbc.driver.path not specified in .silent file");
            }
        } catch (IllegalArgumentException I) {
            TIBCOLog.debug(I.getMessage(), this);
            TIBCOLog.printStackTrace(I);
            System.exit(1);
        }
    }
}
