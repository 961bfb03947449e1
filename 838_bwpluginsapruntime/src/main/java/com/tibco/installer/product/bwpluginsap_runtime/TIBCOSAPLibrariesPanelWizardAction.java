/*
 * Finds the SAP JCo directory in one of three ways, chosen by installer mode: a GUI panel, console
 * prompts, or a property in the silent file. The run method picks the routine, which fills jcoLoc.
 * It then acts on the Back or Cancel button result and disposes the panel if one was created.
 * Finally it derives the jar and native library paths from jcoLoc and publishes them as installer
 * variables. The library file name depends on the platform: libsapjco3.so by default, sapjco3.dll
 * when the separator is a backslash, and libsapjco3.jnilib when os.name contains "mac". The mac
 * check is applied last, so it wins.
 */
package com.tibco.installer.product.bwpluginsap_runtime;

import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOLog;
import com.tibco.installer.util.TIBCOMessageDialog;
import com.tibco.installer.util.TIBCOUniversalInstallerAction;
import com.tibco.installer.util.console.TIBCOConsoleUI;

import java.io.File;
import java.util.ResourceBundle;

/**
 * The main action class for the TIBCO SAP Libraries Panel
 */
public class TIBCOSAPLibrariesPanelWizardAction
    extends TIBCOUniversalInstallerAction
{

  ///////////////////////////////////////////////////////////////////////////
  // Fields
  ///////////////////////////////////////////////////////////////////////////
  private TIBCOSAPLibrariesPanel basicPanel;

  /**
   * Chosen JCo directory. It stays null until a mode routine assigns it, and run publishes it even
   * when null.
   */
  private String jcoLoc;

  private String jcoJar;

  private String jcoLib;

  private ResourceBundle bundle;

  /**
   * Used both to build paths and to detect Windows, where the separator is a backslash.
   */
  public static char fsp = File.separatorChar;

  /**
   * Lower-cased os.name, searched for "mac" to pick the mac library name.
   */
  private String plat;

  ///////////////////////////////////////////////////////////////////////////
  // Methods
  ///////////////////////////////////////////////////////////////////////////
  /*
   * (non-Javadoc)
   * 
   * @see com.tibco.installer.util.TIBCOUniversalInstallerAction#run()
   */

  public void run()
  {
    bundle = ResourceBundle
        .getBundle("com.tibco.installer.product.bwpluginsap_runtime.TIBCOSAPLibrariesPanelResources");
    plat = System.getProperty("os.name").toLowerCase();
    // Resetting to "WAIT" means silent mode, which never sets a button event, triggers neither the
    // BACK nor the CANCEL branch below.
    TIBCODialogUtils.buttonEvent = "WAIT";
    // installer modes: 0 = GUI, 1 = console, 2 = silent
    if (TIBCOInstaller.installerMode == 0)
    {
      basicPanel = new TIBCOSAPLibrariesPanel();
      // The progress panels are hidden only in plain GUI mode, not when silent mode shows the
      // panel.
      if (TIBCOInstaller.installProgressPanel.isVisible())
      {
        TIBCOInstaller.installProgressPanel.setVisible(false);
      }
      if (TIBCOInstaller.progressPanel.isVisible())
      {
        TIBCOInstaller.progressPanel.setVisible(false);
      }
      _doGUI();
    }
    else if (TIBCOInstaller.installerMode == 1)
    {
      _doConsole();
    }
    else if (TIBCOInstaller.installerMode == 2)
    {
      // Only the exact string "true" shows the GUI panel. Any other value, or a missing property,
      // falls through to silent handling.
      String custompanelsInGUI = (String) TIBCOInstaller.silentInstallation.props
          .getProperty("showCustomPanelsInGUIMode");
      if (null != custompanelsInGUI)
      {
        TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set in silent file",
            TIBCOSAPLibrariesPanelWizardAction.class);
        if (custompanelsInGUI.equals("true"))
        {
          TIBCOLog.debug("::DEBUG::",
              "showCustomPanelsInGUIMode property is set to true in silent file",
              TIBCOSAPLibrariesPanelWizardAction.class);
          basicPanel = new TIBCOSAPLibrariesPanel();
          _doGUI();
        }
        else
        {
          _doSilent();
        }
      }
      else
      {
        _doSilent();
      }
    }
    // check if back button pressed. If yes, record the previous panel
    if (TIBCODialogUtils.buttonEvent.equals("BACK"))
      TIBCOInstaller.setVariable("TIBCO_PREVIOUS_PANEL",
          TIBCODialogUtils.personaPanelBeanID);
    // Cancel ends the installer with exit code 101 before any JCo variables are set.
    if (TIBCODialogUtils.buttonEvent.equals("CANCEL"))
    {
      TIBCOInstaller.installerExit(101, null);
    }
    // The panel is disposed whenever it was created, in GUI mode or when shown from silent mode.
    if (basicPanel != null)
      basicPanel.dispose();

    // The derived variables are set only when jcoLoc is non-null; after a GUI run with an empty
    // field they are built from "". The .esc variants swap backslashes for forward slashes, so
    // C:\sap\jco becomes C:/sap/jco.
    TIBCOInstaller.setVariable("sap.jco.dir", jcoLoc);
    if (jcoLoc != null)
    {
      TIBCOInstaller.setVariable("sap.jco.dir.esc", jcoLoc.replace('\\', '/'));
      jcoJar = jcoLoc + fsp + "sapjco3.jar";
      TIBCOInstaller.setVariable("sap.jco.jar", jcoJar);
      TIBCOInstaller.setVariable("sap.jco.jar.esc", jcoJar.replace('\\', '/'));
      // For example, on Windows "C:\jco" becomes "C:\jco\sapjco3.dll". On a mac the next check
      // replaces the name whatever the separator.
      jcoLib = jcoLoc + fsp + "libsapjco3.so";
      if (fsp == '\\')
        jcoLib = jcoLoc + fsp + "sapjco3.dll";
      if (plat != null && plat.indexOf("mac") >= 0)
        jcoLib = jcoLoc + fsp + "libsapjco3.jnilib";
      TIBCOInstaller.setVariable("sap.jco.lib", jcoLib);
      TIBCOInstaller.setVariable("sap.jco.lib.esc", jcoLib.replace('\\', '/'));
    }
    TIBCOLog.debug("::INFO::", "jcoDir=" + jcoLoc, this);
    TIBCOLog.debug("::INFO::", "jcoJar=" + jcoJar, this);
    TIBCOLog.debug("::INFO::", "jcoLib=" + jcoLib, this);
  }

  /*
   * UI for this custom panel
   */
  private void _doGUI()
  {
    basicPanel.setVisible(true);
    // The text is taken as typed. Unlike the console and silent routines, nothing here checks that
    // the directory or its files exist.
    jcoLoc = basicPanel.getJcoLocation().getText();
  }

  /*
   * Console UI for TIBCO SAP Libraries Panel.
   */
  private void _doConsole()
  {
    TIBCOConsoleUI console = new TIBCOConsoleUI();
    boolean done = false;
    String result;

    console.printLine();
    console.printTitle("TIBCO Universal Installer");
    console.printLine();
    console.printLine(
        bundle.getString("TIBCOSAPLibrariesPanel.bannerLabel.text"));
    console.printLine();
    console
        .printLine(bundle.getString("TIBCOSAPLibrariesPanel.topLabel.text"));
    console.printLine();
    if (plat != null)
    {
      if (plat.indexOf("mac") >= 0)
      {
        console.printLine(bundle.getString(
            "TIBCOSAPLibrariesPanel.bottomLabel.console.text.macos"));
      }
      else
      {
        console.printLine(bundle.getString(
            "TIBCOSAPLibrariesPanel.bottomLabel.console.text"));
      }
    }
    console.printLine();

    done = false;
    while (!done)
    {
      // The previous jcoLoc is offered as the default answer, which is null on the first pass.
      jcoLoc = console.promptString(
          bundle.getString("TIBCOSAPLibrariesPanel.labelJcoLocation.text")
              + ":", jcoLoc);
      // An empty or missing directory prints a message and repeats the prompt.
      if (jcoLoc.equals(""))
      {
        console.printLine("Location of SAP Jco location cannot be empty.");
        console.printLine();
      }
      else if (!TIBCOFileUtilities.directoryExists(jcoLoc))
      {
        console
            .printLine("SAP JCo directory does not exist. " +
                   "Please provide a valid location.");
        console.printLine();
      }
      else
      {
        jcoJar = jcoLoc + fsp + "sapjco3.jar";
        // A missing jar only shows a message and does not keep the loop going. The loop ends only
        // when the native library file exists.
        if (!(TIBCOFileUtilities.fileExists(jcoJar)))
        {
          String args[] =
            { jcoJar, "does not exist" };
          TIBCOMessageDialog.show("TIBINS519903", args);
        }
        jcoLib = jcoLoc + fsp + "libsapjco3.so";
        if (fsp == '\\')
          jcoLib = jcoLoc + fsp + "sapjco3.dll";
        if (plat != null && plat.toLowerCase().indexOf("mac") >= 0)
          jcoLib = jcoLoc + fsp + "libsapjco3.jnilib";
        if (!(TIBCOFileUtilities.fileExists(jcoLib)))
        {
          String args[] =
            { jcoLib, "does not exist" };
          TIBCOMessageDialog.show("TIBINS519903", args);
        }
        else
        {
          done = true;
        }
      }
    }
    console.printLine();
    // "1" is passed as the default choice. 1 maps to NEXT, 2 to BACK and 3 to CANCEL; any other
    // answer leaves the event at "WAIT".
    result = console.showNextBackCancel("1");
    if (result.equals("1"))
      TIBCODialogUtils.buttonEvent = "NEXT";
    if (result.equals("3"))
      TIBCODialogUtils.buttonEvent = "CANCEL";
    if (result.equals("2"))
      TIBCODialogUtils.buttonEvent = "BACK";

    console.closeConsole();
  }

  /*
   * Silent UI for TIBCO SAP Libraries Panel.
   */
  private void _doSilent()
  {
    try
    {
      // A missing or empty property, a missing jar or a missing library each throw. The catch
      // below logs the error and stops the JVM with status 1, so run never publishes the
      // variables.
      jcoLoc = (String) TIBCOInstaller.silentInstallation.props.getProperty("sap.jco.dir");
      if (jcoLoc == null || jcoLoc.equals(""))
      {
        throw new IllegalArgumentException(
            "sap.jco.dir not specified in .silent file");
      }
      else
      {
        jcoJar = jcoLoc + fsp + "sapjco3.jar";
        if (!TIBCOFileUtilities.fileExists(jcoJar))
        {
          throw new IllegalArgumentException(jcoJar + " does not exist.");
        }

        jcoLib = jcoLoc + fsp + "libsapjco3.so";
        if (fsp == '\\')
          jcoLib = jcoLoc + fsp + "sapjco3.dll";
        if (plat != null && plat.indexOf("mac") >= 0)
          jcoLib = jcoLoc + fsp + "libsapjco3.jnilib";
        
        if (!TIBCOFileUtilities.fileExists(jcoLib))
        {
	          throw new IllegalArgumentException(jcoLib + " does not exist.");
        }
      }
    }
    catch (IllegalArgumentException e)
    {
      TIBCOLog.debug(e.getMessage(), this);
      TIBCOLog.printStackTrace(e);
      System.exit(1);
    }
  }
}
