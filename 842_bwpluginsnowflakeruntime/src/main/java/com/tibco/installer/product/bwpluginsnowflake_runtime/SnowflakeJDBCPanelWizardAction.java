/*
 * Gets the path of the Snowflake JDBC driver jar from a GUI panel, the console or the
 * silent-install properties, depending on the installer mode, and publishes it as installer
 * variables. run is the entry point. It resets the shared TIBCODialogUtils.buttonEvent to "WAIT"
 * and lets one private collector fill jdbcjar and possibly set buttonEvent. It then reacts to BACK
 * or CANCEL and derives the directory and file-name variables from jdbcjar. If no branch assigns
 * jdbcjar, the field keeps its previous value, which is null on a first run, and the variables are
 * set from that.
 */
package com.tibco.installer.product.bwpluginsnowflake_runtime;

import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOLog;
import com.tibco.installer.util.TIBCOUniversalInstallerAction;
import com.tibco.installer.util.console.TIBCOConsoleUI;

import java.io.File;
import java.util.ResourceBundle;

/**
 * A Wizard Action.
 */
public class SnowflakeJDBCPanelWizardAction extends TIBCOUniversalInstallerAction {
    private SnowflakeJDBCNewUIPanel basicNewUIPanel;
    private String jdbcLoc;
    private String jdbcjar;
    private ResourceBundle bundle;
    public static char fsp = File.separatorChar;
    private String plat;


    /**
     * Runs the action.
     */
    public void run() {
        bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginsnowflake_runtime.SnowflakeJDBCNewUIPanelResources");
        // Reset so that a value left by an earlier panel is not read as this panel's result. In
        // pure silent mode nothing sets it again.
        TIBCODialogUtils.buttonEvent = "WAIT";
        // installer modes: 0 = GUI, 1 = console, 2 = silent
        if (TIBCOInstaller.installerMode == 0) {
            if (TIBCOInstaller.newUI) {
                _doNewUIGUI(false);
            }
        } else if (TIBCOInstaller.installerMode == 1) {
            _doConsole();
        } else if (TIBCOInstaller.installerMode == 2) {
            // In silent mode, a value of exactly "true" shows the GUI panel without hiding the
            // progress panels. Any other value, or no property at all, reads the jar from the
            // silent file instead.
            String custompanelsInGUI = TIBCOInstaller.silentInstallation.props.getProperty("showCustomPanelsInGUIMode");
            if (null != custompanelsInGUI) {
                TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set in silent file", SnowflakeJDBCPanelWizardAction.class);
                if (custompanelsInGUI.equals("true")) {
                    TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set to true in silent file", SnowflakeJDBCPanelWizardAction.class);                 
                    _doNewUIGUI(true);
                } else {
                    _doSilent();
                }
            } else {
                _doSilent();
            }
        }

        if (TIBCODialogUtils.buttonEvent.equals("BACK")) {
            // Stores personaPanelBeanID as the previous panel. Processing continues, so the
            // variables below are still set.
            TIBCOInstaller.setVariable("TIBCO_PREVIOUS_PANEL", TIBCODialogUtils.personaPanelBeanID);
        }

        if (TIBCODialogUtils.buttonEvent.equals("CANCEL")) {
            TIBCOInstaller.installerExit(101, null);
        }

        if (basicNewUIPanel != null) {
              basicNewUIPanel.dispose();

        }
        // snowflake.jdbc.jar is first set to the full path, then overwritten below with the bare
        // file name. On Windows, C:\drivers\snowflake-jdbc.jar gives dir C:\drivers, jar
        // snowflake-jdbc.jar, jar.esc C:/drivers/snowflake-jdbc.jar and dir.esc C:/drivers.
        TIBCOInstaller.setVariable("snowflake.jdbc.jar",jdbcjar);
        // getAbsoluteFile resolves a relative path against the working directory before taking the
        // parent, so a bare file name still yields a directory.
        String jdbcdir = jdbcjar != null ? new File(jdbcjar).getAbsoluteFile().getParent() : null;
        String jdbcJarName = jdbcjar != null ? new File(jdbcjar).getName() : null;


        TIBCOInstaller.setVariable("snowflake.jdbc.dir",jdbcdir);

        TIBCOInstaller.setVariable("snowflake.jdbc.jar",jdbcJarName);

        // The .esc variants use forward slashes and are set only when a path exists.
        if ( jdbcjar != null ) {
            TIBCOInstaller.setVariable("snowflake.jdbc.jar.esc",
                    jdbcjar.replace('\\','/'));

            TIBCOInstaller.setVariable("snowflake.jdbc.dir.esc",
                    jdbcdir.replace('\\','/'));

        }
        TIBCOLog.debug("::INFO::",
                "snowflake.jdbc.dir.esc=" + (jdbcdir),
                this);

        TIBCOLog.debug("::INFO::",
                "snowflake.jdbc.jar.esc=" + (jdbcJarName),
                this);

    }

    private void _doNewUIGUI(boolean inSilentMode) {
        basicNewUIPanel = new SnowflakeJDBCNewUIPanel();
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
        // The text is read right after setVisible returns, so this relies on that call returning
        // only once the user is done. run disposes the panel only after this read.
        jdbcjar = basicNewUIPanel.getTextFieldjdbcLocation().getText();
    }

    private void _doConsole() {
        TIBCOConsoleUI console = new TIBCOConsoleUI();
        boolean done = false;
        console.printLine();
        console.printTitle("TIBCO Universal Installer");
        console.printLine();
        console.printLine("Snowflake-jdbc Jar");
        console.printLine();
        console.printLine("Please specify absolute location of snowflake-jdbc Jar");
        console.printLine();
        console.printLine();
        done = false;
        
        while (!done) {
            // The previous value is offered as the default. The loop repeats until the entry is
            // non-empty and names an existing file.
            jdbcjar = console.promptString("location of snowflake-jdbc Jar:", jdbcjar);
			if(jdbcjar.equals("")){
				console.printLine("location of snowflake-jdbc Jar cannot be empty.");
				console.printLine();
			}

			else if (!TIBCOFileUtilities.fileExists(jdbcjar)) {
                console.printLine("Snowflake jdbc Jar does not exist. Please provide a valid location.");
                console.printLine();
            } else {
                done = true;
            }
        }
        console.printLine();
        // Choices 1, 2 and 3 map to NEXT, BACK and CANCEL. Any other result leaves buttonEvent as
        // WAIT.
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
            jdbcjar = TIBCOInstaller.silentInstallation.props.getProperty("snowflake.jdbc.jar");


            // A missing, empty or nonexistent path is logged and ends the process with exit status
            // 1. On success buttonEvent stays WAIT.
            if (jdbcjar == null || jdbcjar.equals("")) {
                throw new IllegalArgumentException("snowflake.jdbc.jar not specified in .silent file");
            }
            if (!TIBCOFileUtilities.fileExists(jdbcjar)) {
                throw new IllegalArgumentException(jdbcjar + " does not exist.");
            }
        }
        catch (IllegalArgumentException ex) {
            TIBCOLog.debug(ex.getMessage(), this);
            TIBCOLog.printStackTrace(ex);
            System.exit(1);
        }


    }


}
