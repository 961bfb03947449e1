/*
 * Asks for the directory that holds the Siebel Java Data Bean libraries and turns it into
 * installer variables. run() picks an input path by installer mode: a GUI panel (classic or new
 * UI), a console prompt loop, or the silent-file property. Each path stores the directory in the
 * shared jcoLoc field. run() then acts on the button event recorded in TIBCODialogUtils, disposes
 * the GUI panel, and sets the siebel.* variables from jcoLoc.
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

public class TIBCOSIEBELLibrariesPanelWizardAction extends TIBCOUniversalInstallerAction {

  /**
   * Classic-UI panel, set by _doGUI and disposed by run in GUI mode.
   */
  private TIBCOSIEBELLibrariesPanel basicPanel;
  /**
   * New-UI panel, set by _doNewUIGUI; run disposes it in GUI mode, and the silent branch disposes
   * it right after showing it.
   */
  private TIBCOSIEBELLibrariesNewUIPanel basicNewUIPanel;
  /**
   * Directory chosen by whichever input path ran; null if none set it.
   */
  private String jcoLoc;
  private String SiebelJar = jcoLoc + fsp + "Siebel.jar";
  
  private String SiebelJI_enuJar;
  private String siebel_properties;
  private ResourceBundle bundle;
  public static char fsp = File.separatorChar;

  public void run() {

    bundle =
      ResourceBundle.getBundle(
        "com.tibco.installer.product.bwpluginsiebel_runtime.TIBCOSIEBELLibrariesPanelResources");

    // Resets the shared button event so the BACK and CANCEL checks below react only to a choice
    // made during this run; paths that set no event leave it at WAIT.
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
		// Only the exact value "true" shows the panel during a silent install; any other value, or
		// no property at all, falls through to _doSilent.
		String custompanelsInGUI = TIBCOInstaller.silentInstallation.props.getProperty("showCustomPanelsInGUIMode");
		if(null != custompanelsInGUI) {
			TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set in silent file",TIBCOSIEBELLibrariesPanelWizardAction.class);
			if (custompanelsInGUI.equals("true")) {
				TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set to true in silent file",TIBCOSIEBELLibrariesPanelWizardAction.class);
				basicNewUIPanel = new TIBCOSIEBELLibrariesNewUIPanel();
				_doNewUIGUI(true);
				basicNewUIPanel.dispose();
			} else {
				_doSilent();
			}
		} else {
			_doSilent();
		}
    }
    // On BACK, the persona panel's bean ID is stored as the previous panel.
    if (TIBCODialogUtils.buttonEvent.equals("BACK"))
    
	  TIBCOInstaller.setVariable(
        "TIBCO_PREVIOUS_PANEL",
        TIBCODialogUtils.personaPanelBeanID);
    // CANCEL ends the whole installer with status 101, so nothing below runs.
    if (TIBCODialogUtils.buttonEvent.equals("CANCEL"))
      TIBCOInstaller.installerExit(101, null);

    
    // GUI mode disposes its panel here; a panel shown in silent mode is disposed where it is shown.
    if (TIBCOInstaller.installerMode == 0) {
	  if (TIBCOInstaller.newUI) {
        basicNewUIPanel.dispose();
	  } else {
        basicPanel.dispose();
	  }
    }
    
    //	 custom build properties
	TIBCOInstaller.setVariable("siebel.jar.dir", jcoLoc);
	  if(jcoLoc!=null){
		// The .esc variants swap backslashes for forward slashes, e.g. a Windows jcoLoc of
		// C:\siebel\lib gives siebel.Siebel.jar C:\siebel\lib\Siebel.jar and siebel.Siebel.jar.esc
		// C:/siebel/lib/Siebel.jar.
		TIBCOInstaller.setVariable("siebel.jar.dir.esc", jcoLoc.replace('\\', '/'));
	      SiebelJar=jcoLoc + fsp + "Siebel.jar";
		TIBCOInstaller.setVariable("siebel.Siebel.jar",SiebelJar);
		TIBCOInstaller.setVariable("siebel.Siebel.jar.esc",SiebelJar.replace('\\', '/'));
	      SiebelJI_enuJar=jcoLoc + fsp + "SiebelJI_enu.jar";
		TIBCOInstaller.setVariable("siebel.SiebelJI_enu.jar",SiebelJI_enuJar);
		TIBCOInstaller.setVariable("siebel.SiebelJI_enu.jar.esc",SiebelJI_enuJar.replace('\\', '/'));
		  
		  siebel_properties=jcoLoc + fsp + "siebel.properties";
			TIBCOInstaller.setVariable("siebel.siebel.properties",siebel_properties);
			TIBCOInstaller.setVariable("siebel.siebel.properties.esc",siebel_properties.replace('\\', '/'));
		  
	  }
		TIBCOLog.debug("::INFO::" , "jcoDir=" + jcoLoc,this);
		TIBCOLog.debug("::INFO::" , "siebel.Siebel.jar=" + SiebelJar,this);
		TIBCOLog.debug("::INFO::" , "siebel.SiebelJI_enu.jar=" + SiebelJI_enuJar,this);
	    TIBCOLog.debug("::INFO::" , "siebel.siebel.properties=" + siebel_properties,this);
  }

  private void _doGUI() {
    basicPanel = new TIBCOSIEBELLibrariesPanel();
    if (TIBCOInstaller.installProgressPanel.isVisible())
      TIBCOInstaller.installProgressPanel.setVisible(false);
    if (TIBCOInstaller.progressPanel.isVisible())
      TIBCOInstaller.progressPanel.setVisible(false);
    basicPanel.setVisible(true);
    // The text field is read after the panel has been shown, so jcoLoc takes whatever the field
    // holds at that point.
    jcoLoc = basicPanel.getJcoLocation().getText();

  }
  
  private void _doNewUIGUI(boolean inSilentMode) {
    basicNewUIPanel = new TIBCOSIEBELLibrariesNewUIPanel();
	// During a silent install the progress panels are left untouched; only interactive GUI mode
	// hides them first.
	if (!inSilentMode) {
		if (TIBCOInstaller.installProgressPanel.isVisible())
		  TIBCOInstaller.installProgressPanel.setVisible(false);
		if (TIBCOInstaller.progressPanel.isVisible())
		  TIBCOInstaller.progressPanel.setVisible(false);
		if (TIBCOInstaller.progressNewUIPanel.isVisible())
		  TIBCOInstaller.progressNewUIPanel.setVisible(false);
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

    console.printLine(bundle.getString("TIBCOSIEBELLibrariesPanel.bannerLabel.text"));
    console.printLine();

    console.printLine(bundle.getString("TIBCOSIEBELLibrariesPanel.topLabel.text"));

    console.printLine();
    console.printLine();
	
    done = false;

    //		 loop until an existing library directory is given
    while (!done) {
     
	  // The current jcoLoc is passed as the second argument, so a rejected entry is handed back on
	  // the next prompt.
	  jcoLoc = console.promptString(bundle.getString("TIBCOSIEBELLibrariesPanel.labelJcoLocation.text") + ":", jcoLoc);
      // An empty entry restarts the loop without checking the file system.
      if (jcoLoc.equals("")) {
        console.printLine(" Location of Siebel Java Data Bean Libraries cannot be empty.");
        console.printLine();
      } else {

        if (!TIBCOFileUtilities.directoryExists(jcoLoc)) {
          console.printLine(" Location of Siebel Java Data Bean Libraries directory does not exist. Please provide a valid location.");

          console.printLine();
        } else {

          // The three file paths are built in the platform separator and stored in the fields; a
          // missing file only raises message TIBINS519903 and does not reject the directory.
          SiebelJar=jcoLoc + fsp + "Siebel.jar";
          if (!TIBCOFileUtilities.fileExists(SiebelJar)) {
            String[] args = { SiebelJar, "does not exist"};
            TIBCOMessageDialog.show("TIBINS519903", args);

          }


          SiebelJI_enuJar=jcoLoc + fsp + "SiebelJI_enu.jar";
          if (!TIBCOFileUtilities.fileExists(SiebelJI_enuJar)) {
            String[] args = { SiebelJI_enuJar, "does not exist"};
            TIBCOMessageDialog.show("TIBINS519903", args);

          }

          siebel_properties=jcoLoc + fsp + "siebel.properties";
          // Both branches set done, so once the directory exists the loop ends whether or not the
          // three files are present.
          if (!(TIBCOFileUtilities.fileExists(SiebelJI_enuJar)) || !(TIBCOFileUtilities.fileExists(SiebelJar)) || !(TIBCOFileUtilities.fileExists(siebel_properties))) {
            
					done = true;
				}	

          else {
            done = true;
          }
        }
      }
    }

    console.printLine();
    // The result maps 1 to NEXT, 2 to BACK and 3 to CANCEL; any other result leaves the event that
    // was set before.
    String result = console.showNextBackCancel("1");
    if (result.equals("1"))
      TIBCODialogUtils.buttonEvent = "NEXT";
    if (result.equals("3"))
      TIBCODialogUtils.buttonEvent = "CANCEL";
    if (result.equals("2"))
      TIBCODialogUtils.buttonEvent = "BACK";
    // The console is closed only after the navigation choice has been read.
    console.closeConsole();

  }
  private void _doSilent() {

    try {

      jcoLoc =
        TIBCOInstaller.silentInstallation.props.getProperty("siebel.jar.dir");

      // A missing or empty siebel.jar.dir is rejected before any path is built.
      if (jcoLoc == null || jcoLoc.equals("")) {

        throw new IllegalArgumentException("siebel.jar.dir not specified in .silent file");
      }
      
	  SiebelJar=jcoLoc + fsp + "Siebel.jar";

      
	  // Each missing file throws at once, so the first absent file is the one named in the log.
	  if (!TIBCOFileUtilities.fileExists(SiebelJar)) {
        throw new IllegalArgumentException(SiebelJar+ " does not exist.");

      }


      SiebelJI_enuJar=jcoLoc + fsp + "SiebelJI_enu.jar";
      if (!TIBCOFileUtilities.fileExists(SiebelJI_enuJar)) {
        throw new IllegalArgumentException(SiebelJI_enuJar + " does not exist.");

      }

      siebel_properties=jcoLoc + fsp + "siebel.properties";
      if (!(TIBCOFileUtilities.fileExists(SiebelJI_enuJar)) && !(TIBCOFileUtilities.fileExists(SiebelJar)) && !(TIBCOFileUtilities.fileExists(siebel_properties))) {
        throw new IllegalArgumentException(SiebelJI_enuJar + SiebelJar + siebel_properties + " does not exist.");

      }

	} 
	catch (IllegalArgumentException I) {

      // Any rejection in silent mode is logged with its stack trace, and the JVM then exits with
      // status 1, so run never reaches its variable setup.
      TIBCOLog.debug(I.getMessage(), this);

      TIBCOLog.printStackTrace(I);

      System.exit(1);
    }
  }
}
