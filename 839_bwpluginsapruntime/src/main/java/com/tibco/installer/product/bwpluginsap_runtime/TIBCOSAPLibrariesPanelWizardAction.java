/*
 * Gets the SAP JCo library directory through the active installer mode, then publishes the paths
 * derived from it as installer variables. run sends control to a GUI panel, a console prompt or a
 * silent-file read, and each of these fills jcoLoc. After that, run handles the shared button
 * event for BACK or CANCEL and disposes any panel it created. It then sets sap.jco.dir and, for a
 * non-null directory, the jar and native library paths in both native and forward-slash forms.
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

public class TIBCOSAPLibrariesPanelWizardAction  extends TIBCOUniversalInstallerAction
{
	private TIBCOSAPLibrariesPanel basicPanel = null;
	private TIBCOSAPLibrariesNewUIPanel basicNewUIPanel = null;

	private String jcoLoc = null;
	private String jcoJar = null;
	private String jcoLib = null;
	
	private ResourceBundle bundle = null;
	
	/**
	 * Joins every path built here, and a backslash value is also what selects the Windows DLL
	 * name.
	 */
	public static char fsp = File.separatorChar;
	
	/**
	 * Lower-cased OS name, set in run before any mode handler runs, so the "mac" substring checks
	 * need no further case handling.
	 */
	private String plat = null;

	public void run()
	{
		bundle = ResourceBundle.getBundle("com.tibco.installer.product.bwpluginsap_runtime.TIBCOSAPLibrariesPanelResources");				
		plat = System.getProperty("os.name").toLowerCase();
		
		// Reset before the panel runs so the BACK and CANCEL checks below react only to what this
		// panel sets; silent mode never changes it, so neither check fires there.
		TIBCODialogUtils.buttonEvent = "WAIT";

		// show the panel for the current installer mode (GUI, console or silent)
		
		if (TIBCOInstaller.installerMode == 0){ 
			if (TIBCOInstaller.newUI)
				_doNewUIGUI(false);
			else
				_doGUI();
		}
		else if (TIBCOInstaller.installerMode == 1)
			_doConsole();
		else if (TIBCOInstaller.installerMode == 2) {						
			// Only the exact value "true" shows the new UI panel in silent mode; a missing value
			// or any other value falls back to reading the silent file.
			String custompanelsInGUI = 	TIBCOInstaller.silentInstallation.props.getProperty("showCustomPanelsInGUIMode");			
			if (null != custompanelsInGUI) {
				TIBCOLog.debug("::DEBUG::",
						"showCustomPanelsInGUIMode property is set in silent file",
						TIBCOSAPLibrariesPanelWizardAction.class);
				if (custompanelsInGUI.equals("true")) {
					TIBCOLog.debug("::DEBUG::",
							"showCustomPanelsInGUIMode property is set to true in silent file",
							TIBCOSAPLibrariesPanelWizardAction.class);
					_doNewUIGUI(true);    
				}
				else 
					_doSilent();

			} else {
				_doSilent();
			}
		}

		if (TIBCODialogUtils.buttonEvent.equals("BACK"))
			TIBCOInstaller.setVariable("TIBCO_PREVIOUS_PANEL", TIBCODialogUtils.personaPanelBeanID);

		if (TIBCODialogUtils.buttonEvent.equals("CANCEL"))
			TIBCOInstaller.installerExit(101, null);

		// In GUI mode the panel for the current UI style is disposed; in other modes only the
		// silent-GUI path creates a panel, and console mode leaves both null.
		if (TIBCOInstaller.installerMode == 0){
			if (TIBCOInstaller.newUI)
				basicNewUIPanel.dispose();
			else
				basicPanel.dispose();
		}
		else if (basicNewUIPanel != null)
			basicNewUIPanel.dispose();

		// Set even when jcoLoc is null. For example, jcoLoc "C:\sap\jco" on Windows gives
		// sap.jco.jar "C:\sap\jco\sapjco3.jar" and sap.jco.jar.esc "C:/sap/jco/sapjco3.jar".
		TIBCOInstaller.setVariable("sap.jco.dir", jcoLoc);

		if (jcoLoc != null){
			TIBCOInstaller.setVariable("sap.jco.dir.esc", jcoLoc.replace('\\','/'));

			jcoJar = jcoLoc + fsp + "sapjco3.jar";
			TIBCOInstaller.setVariable("sap.jco.jar", jcoJar);
			TIBCOInstaller.setVariable("sap.jco.jar.esc", jcoJar.replace('\\','/'));

			jcoLib = jcoLoc + fsp + "libsapjco3.so";

			// The Windows override comes before the mac override, so a mac OS name wins whatever
			// the separator is.
			if (fsp == '\\')
				jcoLib = jcoLoc + fsp + "sapjco3.dll";

			if (plat != null){
				if (plat.indexOf("mac") >= 0)
					jcoLib = jcoLoc + fsp + "libsapjco3.jnilib";
			}

			TIBCOInstaller.setVariable("sap.jco.lib", jcoLib);
			TIBCOInstaller.setVariable("sap.jco.lib.esc", jcoLib.replace('\\','/'));

		}

		TIBCOLog.debug("::INFO::", "sap.jco.dir=" + jcoLoc, this);
		TIBCOLog.debug("::INFO::", "sap.jco.jar=" + jcoJar, this);
		TIBCOLog.debug("::INFO::", "sap.jco.lib=" + jcoLib, this);

	}

	/**
	 * When inSilentMode is true the progress panels are left as they are; in both cases jcoLoc is
	 * read from the panel's location field after setVisible returns.
	 */
	private void _doNewUIGUI(boolean inSilentMode) {
		basicNewUIPanel = new TIBCOSAPLibrariesNewUIPanel();
		
		if (!inSilentMode) {
			if (TIBCOInstaller.installProgressPanel.isVisible())
				TIBCOInstaller.installProgressPanel.setVisible(false);

			if (TIBCOInstaller.progressPanel.isVisible())
				TIBCOInstaller.progressPanel.setVisible(false);
			
			if(TIBCOInstaller.progressNewUIPanel.isVisible())
				TIBCOInstaller.progressNewUIPanel.setVisible(false);
		}
		
		basicNewUIPanel.setVisible(true);
		jcoLoc = basicNewUIPanel.getJcoLocation().getText();
	}

	private void _doGUI()
	{
		basicPanel = new TIBCOSAPLibrariesPanel();

		if (TIBCOInstaller.installProgressPanel.isVisible())
			TIBCOInstaller.installProgressPanel.setVisible(false);

		if (TIBCOInstaller.progressPanel.isVisible())
			TIBCOInstaller.progressPanel.setVisible(false);
		
		basicPanel.setVisible(true);
		jcoLoc = basicPanel.getJcoLocation().getText();
	}

	private void _doConsole()
	{
		TIBCOConsoleUI console = new TIBCOConsoleUI();
		boolean done = false;

		console.printLine();
		console.printTitle("TIBCO Universal Installer");
		console.printLine();
		console.printLine(bundle.getString("TIBCOSAPLibrariesPanel.bannerLabel.text"));
		console.printLine();
		console.printLine(bundle.getString("TIBCOSAPLibrariesPanel.topLabel.text"));
		console.printLine();
		
		if (plat != null){				
			if (plat.indexOf("mac") >= 0){
				console.printLine(bundle.getString("TIBCOSAPLibrariesPanel.bottomLabel.console.text.macos"));
			}
			else{
				console.printLine(bundle.getString("TIBCOSAPLibrariesPanel.bottomLabel.console.text"));
			}
		}

		console.printLine();

		done = false;
		// Repeats until the directory is non-empty and exists and the platform's native library
		// exists; the previous jcoLoc is offered as the default. A missing jar only shows a
		// message and does not force a retry.
		while (!done){

			jcoLoc = console.promptString(bundle.getString("TIBCOSAPLibrariesPanel.labelJcoLocation.text")+":",jcoLoc);

			if (jcoLoc.equals("")){
				console.printLine("Location of SAP Jco location cannot be empty.");
				console.printLine();
				continue;
			}
			else if (!TIBCOFileUtilities.directoryExists(jcoLoc)){
				console.printLine("SAP JCo directory does not exist. Please provide a valid location.");
				console.printLine();
				continue;
			}

			jcoJar = jcoLoc + fsp + "sapjco3.jar";
			if (!TIBCOFileUtilities.fileExists(jcoJar)){
			       String[] args = { jcoJar, "does not exist" };
			       TIBCOMessageDialog.show( "TIBINS519903", args );
			}

			jcoLib = jcoLoc + fsp + "libsapjco3.so";

			if (fsp == '\\')
				jcoLib = jcoLoc + fsp + "sapjco3.dll";

			if(plat != null){
				if( plat.toLowerCase().indexOf("mac") >= 0 )
				jcoLib = jcoLoc + fsp + "libsapjco3.jnilib";
			}

			if (!TIBCOFileUtilities.fileExists(jcoLib) ){
			       String[] args = { jcoLib, "does not exist" };
			       TIBCOMessageDialog.show( "TIBINS519903", args );
			       continue;
			}

			done = true;

		}

		console.printLine();

		// "1" is the default choice and maps to NEXT, "2" to BACK and "3" to CANCEL; any other
		// result leaves the event at WAIT.
		String result = console.showNextBackCancel("1");
		if (result.equals("1"))
			TIBCODialogUtils.buttonEvent = "NEXT";
		if (result.equals("3"))
			TIBCODialogUtils.buttonEvent = "CANCEL";
		if (result.equals("2"))
			TIBCODialogUtils.buttonEvent = "BACK";

		console.closeConsole();
	}

	private void _doSilent()
	{
		try{

			jcoLoc = TIBCOInstaller.silentInstallation.props.getProperty("sap.jco.dir");
			
			// A missing or empty directory, jar or native library each throws, and the catch below
			// exits the process with status 1, so run never publishes variables for bad silent
			// input.
			if (jcoLoc == null || jcoLoc.equals(""))
				throw new IllegalArgumentException ("sap.jco.dir not specified in .silent file");

			jcoJar = jcoLoc + fsp + "sapjco3.jar";
			if (!TIBCOFileUtilities.fileExists(jcoJar))
				throw new IllegalArgumentException (jcoJar + " does not exist.");

			jcoLib = jcoLoc + fsp + "libsapjco3.so";

			if (fsp == '\\')
				jcoLib = jcoLoc + fsp + "sapjco3.dll";

			if(plat != null){
				if( plat.indexOf("mac") >= 0 )
				jcoLib = jcoLoc + fsp + "libsapjco3.jnilib";
			}

			if (!TIBCOFileUtilities.fileExists(jcoLib))
				throw new IllegalArgumentException (jcoLib + " does not exist.");

		}
		catch (IllegalArgumentException e){
			TIBCOLog.debug( e.getMessage(), this );
			TIBCOLog.printStackTrace(e);
			System.exit(1);
		}
	}

}
