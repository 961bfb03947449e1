/*
 * Gets the directory that holds the TUXEDO Jolt jars and publishes it as installer variables,
 * together with three jar paths built from it. run picks a GUI, console or silent path from
 * TIBCOInstaller.installerMode. The GUI and console paths also leave the user's choice in
 * TIBCODialogUtils.buttonEvent. run then acts on that choice, disposes any dialog it used, and
 * builds the variables from the shared joltLoc field after the chosen method returns.
 */
package com.tibco.installer.product.bwplugintuxedo_runtime;

import com.tibco.dialoglibrary.utils.TIBCODialogUtils;
import com.tibco.installer.util.TIBCOFileUtilities;
import com.tibco.installer.util.TIBCOInstaller;
import com.tibco.installer.util.TIBCOLog;
import com.tibco.installer.util.TIBCOMessageDialog;
import com.tibco.installer.util.TIBCOUniversalInstallerAction;
import com.tibco.installer.util.console.TIBCOConsoleUI;

import java.io.File;
import java.util.ResourceBundle;

public class TIBCOTUXEDOLibrariesPanelWizardAction extends TIBCOUniversalInstallerAction {
	
	private TIBCOTUXEDOLibrariesPanel basicPanel;
	private TIBCOTUXEDOLibrariesNewUIPanel basicNewUIPanel;
	/**
	 * joltLoc is filled by whichever input method ran and is read afterwards by run. Each of the
	 * three jar fields is joltLoc plus the separator and a fixed file name.
	 */
	private String	joltLoc;
	private String	joltJar;
        private String  joltjseJar;
        private String joltwlsJar;
	private ResourceBundle bundle;
	public static char fsp = File.separatorChar;
	private String	plat;
	
	public TIBCOTUXEDOLibrariesPanelWizardAction() {
	   super();
	}

	public void run(){
	     bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwplugintuxedo_runtime.TIBCOTUXEDOLibrariesPanelResources");
	     // The value is reset to "WAIT" before any input is taken. Silent mode without custom
	     // panels never changes it, so neither the Back branch nor the Cancel branch below fires
	     // there.
	     TIBCODialogUtils.buttonEvent = "WAIT";
	     
	     // installer modes: 0 = GUI, 1 = console, 2 = silent
	     if (TIBCOInstaller.installerMode == 0){
                if (TIBCOInstaller.newUI)
                {
                    _doNewUIGUI(false);
                }
                else
                {
                    _doGUI();
                }
	     }
	     else if (TIBCOInstaller.installerMode == 1){
	          _doConsole();
            }
            else if (TIBCOInstaller.installerMode == 2){
                // In silent mode the dialog is shown only when the silent file sets
                // showCustomPanelsInGUIMode to exactly "true". A missing property or any other
                // value reads the location from the silent file instead.
                String custompanelsInGUI = TIBCOInstaller.silentInstallation.props.getProperty("showCustomPanelsInGUIMode");
                if (null != custompanelsInGUI)
                {
                    TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set in silent file", TIBCOTUXEDOLibrariesPanelWizardAction.class);
                    if(custompanelsInGUI.equals("true"))
                    {
                        TIBCOLog.debug("::DEBUG::", "showCustomPanelsInGUIMode property is set to true in silent file", TIBCOTUXEDOLibrariesPanelWizardAction.class);
                        _doNewUIGUI(true);
                    }
                    else
                        _doSilent();
                }
	          else
                    _doSilent();
	     }
	     
	     // Back records personaPanelBeanID as TIBCO_PREVIOUS_PANEL. Cancel calls installerExit
	     // with code 101.
	     if (TIBCODialogUtils.buttonEvent.equals("BACK")){
	 	TIBCOInstaller.setVariable("TIBCO_PREVIOUS_PANEL", TIBCODialogUtils.personaPanelBeanID);
             }             
             
             if (TIBCODialogUtils.buttonEvent.equals("CANCEL"))
	 	TIBCOInstaller.installerExit(101,null);

            // In GUI mode, the dialog that matches newUI is disposed. In other modes the new-UI
            // dialog exists only if silent mode showed custom panels, so it is disposed only when
            // it is non-null.
            if (TIBCOInstaller.installerMode == 0){
                if (TIBCOInstaller.newUI)
                    basicNewUIPanel.dispose();
                else
                    basicPanel.dispose();
            }
            else if (basicNewUIPanel != null)
                basicNewUIPanel.dispose();
            
	     // tuxedo.jolt.dir is set even when joltLoc is null. Each path gets a plain form and an
	     // .esc form with backslashes turned into forward slashes. For example, C:\tux\jolt gives
	     // tuxedo.jolt.jar C:\tux\jolt\jolt.jar and tuxedo.jolt.jar.esc C:/tux/jolt/jolt.jar.
	     TIBCOInstaller.setVariable("tuxedo.jolt.dir", joltLoc);
	     if (joltLoc != null){
		     	TIBCOInstaller.setVariable("tuxedo.jolt.dir.esc", joltLoc.replace('\\', '/'));
	  		joltJar = joltLoc + fsp +  "jolt.jar";
			TIBCOInstaller.setVariable("tuxedo.jolt.jar", joltJar);
			TIBCOInstaller.setVariable("tuxedo.jolt.jar.esc", joltJar.replace('\\', '/'));
					
	  		joltjseJar = joltLoc + fsp +  "joltjse.jar";
			TIBCOInstaller.setVariable("tuxedo.joltjse.jar", joltjseJar);
			TIBCOInstaller.setVariable("tuxedo.joltjse.jar.esc", joltjseJar.replace('\\', '/'));
                        
	  		joltwlsJar = joltLoc + fsp +  "joltwls.jar";
			TIBCOInstaller.setVariable("tuxedo.joltwls.jar", joltwlsJar);
			TIBCOInstaller.setVariable("tuxedo.joltwls.jar.esc", joltwlsJar.replace('\\', '/'));
	     }	
				
            TIBCOLog.debug("::INFO::", "tuxedo.jolt.dir="+ joltLoc,this);
            TIBCOLog.debug("::INFO::", "tuxedo.jolt.jar="+ joltJar,this);
            TIBCOLog.debug("::INFO::", "tuxedo.joltjse.dir="+ joltjseJar,this);
            TIBCOLog.debug("::INFO::", "tuxedo.joltwls.jar="+ joltwlsJar,this);
              
	}

	/**
	 * When inSilentMode is true, the progress panels are left alone. joltLoc is read from the
	 * panel's location field once setVisible(true) returns.
	 */
	private void _doNewUIGUI(boolean inSilentMode){
        
        basicNewUIPanel = new TIBCOTUXEDOLibrariesNewUIPanel();
        if (!inSilentMode)
        {
      		if (TIBCOInstaller.installProgressPanel.isVisible())
            {
                TIBCOInstaller.installProgressPanel.setVisible(false);
      		}
      		if (TIBCOInstaller.progressPanel.isVisible())
      			TIBCOInstaller.progressPanel.setVisible(false);
            if(TIBCOInstaller.progressNewUIPanel.isVisible())
                TIBCOInstaller.progressNewUIPanel.setVisible(false);
        }
        basicNewUIPanel.setVisible(true);
        joltLoc = basicNewUIPanel.getJoltLocation().getText();
	}
	   
	private void _doGUI(){
               basicPanel = new TIBCOTUXEDOLibrariesPanel();
           
          if (TIBCOInstaller.installProgressPanel.isVisible()){
		TIBCOInstaller.installProgressPanel.setVisible(false);
         }
         if (TIBCOInstaller.progressPanel.isVisible())
    		TIBCOInstaller.progressPanel.setVisible(false);
    		
  		basicPanel.setVisible(true);
	   }
	   
	/**
	 * Prints the banner and intro text, then loops until it gets a usable location, offering the
	 * current joltLoc as the default. An empty answer or a directory that does not exist makes it
	 * prompt again. Each missing jar is reported through TIBCOMessageDialog, but only a missing
	 * joltwls.jar sends the loop back; a missing jolt.jar or joltjse.jar on its own still ends the
	 * loop.
	 */
	private void _doConsole(){
	     TIBCOConsoleUI console = new TIBCOConsoleUI();
	     boolean		done = false;
	     
	     // handle banner here
	     console.printLine();
	     console.printTitle("TIBCO Universal Installer");
	     console.printLine();
	     console.printLine(bundle.getString("TIBCOTUXEDOLibrariesPanel.bannerLabel.text"));
	     console.printLine();
		console.printLine(bundle.getString("TIBCOTUXEDOLibrariesPanel.topLabel.text"));
		console.printLine();
		console.printLine();

		done = false;	
		while(!done){
			joltLoc = console.promptString(bundle.getString("TIBCOTUXEDOLibrariesPanel.labelJcoLocation.text") + ":", joltLoc);	
			if (joltLoc.equals("")){
				console.printLine("Location of TUXEDO Jolt location cannot be empty.");
				console.printLine();              
			} else 
                            if (!TIBCOFileUtilities.directoryExists(joltLoc)) {
                                console.printLine("TUXEDO Jolt directory does not exist. Please provide a valid location.");
                                console.printLine();              
                            } else {
				joltJar = joltLoc + fsp + "jolt.jar";
				if (!TIBCOFileUtilities.fileExists(joltJar)) {
					String[] args = {joltJar, "does not exist"};				
					TIBCOMessageDialog.show("TIBINS519903", args);
				}
                                 joltjseJar = joltLoc + fsp +  "joltjse.jar";
                                if (!TIBCOFileUtilities.fileExists(joltjseJar)) {
					String[]args = {joltjseJar, "does not exist"};				
					TIBCOMessageDialog.show("TIBINS519903", args);
				}
                                joltwlsJar = joltLoc + fsp +  "joltwls.jar";
				if (!TIBCOFileUtilities.fileExists(joltwlsJar)) {
					String[] args = {joltwlsJar, "does not exist"};				
					TIBCOMessageDialog.show("TIBINS519903", args);
					continue;
                                }
				done = true;
			}
		}
        console.printLine();
 
	     // prompt for Next, Back, Cancel
	     String result = console.showNextBackCancel("1");
             // The console default is "1". A reply of 1 maps to NEXT, 2 to BACK and 3 to CANCEL;
             // any other reply leaves buttonEvent at "WAIT".
             if (result.equals("1")) TIBCODialogUtils.buttonEvent = "NEXT";
	     if (result.equals("3")) TIBCODialogUtils.buttonEvent = "CANCEL";
	     if (result.equals("2")) TIBCODialogUtils.buttonEvent = "BACK";
	     console.closeConsole();
		
	}
	   
	/**
	 * Reads tuxedo.jolt.dir from the silent file, then checks jolt.jar, joltjse.jar and
	 * joltwls.jar in that order. The first failure, including a missing or empty property, is
	 * thrown as IllegalArgumentException and caught below. It is then logged with its stack trace,
	 * and the JVM ends with status 1.
	 */
	private void _doSilent(){

    	    try {
    	        joltLoc = TIBCOInstaller.silentInstallation.props.getProperty("tuxedo.jolt.dir");
    	        if (null == joltLoc || joltLoc.equals(""))
    	            throw new IllegalArgumentException("tuxedo.jolt.dir not specified in .silent file");
                joltJar = joltLoc + fsp +  "jolt.jar";
                if (!TIBCOFileUtilities.fileExists(joltJar))
                    throw new IllegalArgumentException(joltJar + " does not exist.");

                joltjseJar = joltLoc + fsp +  "joltjse.jar";
                if (!TIBCOFileUtilities.fileExists(joltjseJar))
                      throw new IllegalArgumentException(joltjseJar + " does not exist.");
                
                 joltwlsJar = joltLoc + fsp +  "joltwls.jar";
                if (!TIBCOFileUtilities.fileExists(joltwlsJar))
                      throw new IllegalArgumentException(joltwlsJar + " does not exist.");
    	    } catch (IllegalArgumentException ex) {
    	    	TIBCOLog.debug(ex.getMessage(),this);
    	    	TIBCOLog.printStackTrace(ex);
	    	   System.exit(1);
    	    }
	}

		
}
