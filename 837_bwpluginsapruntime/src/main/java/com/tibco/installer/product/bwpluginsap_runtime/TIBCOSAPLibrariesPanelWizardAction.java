/*
 * Gets the SAP JCo directory from the user, checks for the JCo jar and native library where the
 * mode requires it, and publishes the resulting paths as installer variables. run picks a path
 * from TIBCOInstaller.installerMode and newUI: a Swing panel, a console prompt, or the silent
 * properties file. Each path stores the directory in the shared jcoLoc field. The console path
 * also records TIBCODialogUtils.buttonEvent, which run resets to "WAIT" first and then reads for
 * back and cancel. run then disposes the panel, rebuilds the jar and library paths from jcoLoc,
 * and sets the sap.jco.* variables.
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

public class TIBCOSAPLibrariesPanelWizardAction extends
		TIBCOUniversalInstallerAction
{

	/**
	 * Only the older GUI path creates this panel, and run disposes it only in GUI mode without
	 * newUI.
	 */
	private TIBCOSAPLibrariesPanel basicPanel;
	/**
	 * Created in GUI mode with newUI, or in silent mode when showCustomPanelsInGUIMode is "true";
	 * otherwise it stays null, which run checks before disposing it in silent mode.
	 */
	private TIBCOSAPLibrariesNewUIPanel basicNewUIPanel;
	/**
	 * Directory entered by the user. run publishes it even when it is null, but builds the jar and
	 * library paths only when it is non-null.
	 */
	private String jcoLoc;
	private String jcoJar;
	private String jcoLib;
	private ResourceBundle bundle;
	/**
	 * The code treats a backslash separator as Windows when it picks the library file name.
	 */
	public static char fsp = File.separatorChar;
    /**
     * Lower-cased OS name; any name containing "mac" selects the macOS library names.
     */
    private String plat;

	public TIBCOSAPLibrariesPanelWizardAction()
	{
		super();
	}

	
	public void run()
	{
		this.bundle = ResourceBundle
				.getBundle("com.tibco.installer.product.bwpluginsap_runtime.TIBCOSAPLibrariesPanelResources");
        plat = System.getProperty("os.name").toLowerCase();
		// default button event before any panel is shown
		TIBCODialogUtils.buttonEvent = "WAIT";

		// installer mode: 0 = GUI, 1 = console, 2 = silent
		if (TIBCOInstaller.installerMode == 0)
		{
			if (TIBCOInstaller.newUI)
				_doNewUIGUI(false);
			else
				_doGUI();
		}
		else if (TIBCOInstaller.installerMode == 1)
		{
			_doConsole();
		}
		else if (TIBCOInstaller.installerMode == 2)
		{
			// Only the exact value "true" shows the panel; an absent property or any other value
			// uses the properties-file path.
			String custompanelsInGUI = TIBCOInstaller.silentInstallation.props.getProperty("showCustomPanelsInGUIMode");
			if((null!=custompanelsInGUI))
			{
			    TIBCOLog.debug("::DEBUG::","showCustomPanelsInGUIMode property is set in silent file",TIBCOSAPLibrariesPanelWizardAction.class);
			    if(custompanelsInGUI.equals("true"))
			    {
			        TIBCOLog.debug("::DEBUG::","showCustomPanelsInGUIMode property is set to true in silent file",TIBCOSAPLibrariesPanelWizardAction.class);
			        basicNewUIPanel = new TIBCOSAPLibrariesNewUIPanel();
			        // Passing true leaves the progress panels as they are, since this is a silent
			        // run.
			        _doNewUIGUI(true);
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

		// On back, the persona panel bean id is stored so the installer knows which panel preceded
		// this one.
		if (TIBCODialogUtils.buttonEvent.equals("BACK"))
			TIBCOInstaller.setVariable("TIBCO_PREVIOUS_PANEL",
					TIBCODialogUtils.personaPanelBeanID);

		// Cancel ends the installer with exit code 101, unlike the exit code 1 of a failed silent
		// run.
		if (TIBCODialogUtils.buttonEvent.equals("CANCEL"))
			TIBCOInstaller.installerExit(101, null);

		// the "basicPanel" should be disposed after it is not used.
		if (TIBCOInstaller.installerMode == 0)
			if (TIBCOInstaller.newUI)
				basicNewUIPanel.dispose();
			else
				basicPanel.dispose();
		// Silent runs that never showed a panel leave basicNewUIPanel null, so the check avoids
		// disposing nothing.
		if (TIBCOInstaller.installerMode == 2 && basicNewUIPanel != null)
			basicNewUIPanel.dispose();
		
		TIBCOInstaller.setVariable("sap.jco.dir", jcoLoc);
                // Default Unix name, replaced by the Windows or mac name below. For example,
                // jcoLoc "C:\sapjco" on Windows gives sap.jco.lib "C:\sapjco\sapjco3.dll" and
                // sap.jco.lib.esc "C:/sapjco/sapjco3.dll".
                String jcoLibName= "libsapjco3.so";
	        if (jcoLoc != null)
                {   
                   // escaped versions
                    TIBCOInstaller.setVariable("sap.jco.dir.esc", jcoLoc.replace('\\', '/'));
                    jcoJar = jcoLoc + fsp + "sapjco3.jar";
                    TIBCOInstaller.setVariable("sap.jco.jar", jcoJar);
                    TIBCOInstaller.setVariable("sap.jco.jar.esc", jcoJar.replace('\\', '/'));
                    
                    if (fsp == '\\')
                        jcoLibName = "sapjco3.dll" ;
                    if ((plat != null) && (plat.indexOf("mac") >= 0)) 
                        jcoLibName = "libsapjco3.jnilib";
                    jcoLib = jcoLoc + fsp + jcoLibName;

		    // On mac, whenever the chosen file is missing, the .dylib name is recorded.
		    // Its existence is not checked here.
		    if(!TIBCOFileUtilities.fileExists(jcoLib) && (plat != null) && (plat.indexOf("mac") >= 0))
                    {
                        jcoLibName = "libsapjco3.dylib";
                    }
                    jcoLib = jcoLoc + fsp + jcoLibName;
                    TIBCOInstaller.setVariable("sap.jco.lib.name", jcoLibName);
                    TIBCOInstaller.setVariable("sap.jco.lib", jcoLib);
                    TIBCOInstaller.setVariable("sap.jco.lib.esc", jcoLib.replace('\\', '/'));
	        }

		// When jcoLoc is null these log the values left by earlier steps, which may be null.
		TIBCOLog.debug("::INFO::", "sap.jco.dir=" + jcoLoc, this);
		TIBCOLog.debug("::INFO::", "sap.jco.jar=" + jcoJar, this);
		TIBCOLog.debug("::INFO::", "sap.jco.lib=" + jcoLib, this);		
		TIBCOLog.debug("::INFO::", "sap.jco.lib.name="+ jcoLibName, this);
	}

	/**
	 * The location is read from the panel's text field after setVisible returns, with no existence
	 * check here.
	 */
	private void _doNewUIGUI(boolean inSilentMode)
	{
		basicNewUIPanel = new TIBCOSAPLibrariesNewUIPanel();
		if(!inSilentMode)
		{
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
	
	/**
	 * Unlike the new-UI path, this leaves progressNewUIPanel as it is.
	 */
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

	/**
	 * Prompts in a loop, offering the last entry as the default, until the directory exists and a
	 * native library is found. A missing sapjco3.jar only shows message TIBINS519903 and does not
	 * prompt again.
	 */
	private void _doConsole()
	{
		TIBCOConsoleUI console = new TIBCOConsoleUI();
		boolean done = false;
		console.printLine();
		console.printTitle("TIBCO Universal Installer");
		console.printLine();
		console.printLine(bundle
				.getString("TIBCOSAPLibrariesPanel.bannerLabel.text"));
		console.printLine();
		console.printLine(bundle
				.getString("TIBCOSAPLibrariesPanel.topLabel.text"));
		console.printLine();
		// If plat were null, no platform hint line would be printed.
		if (plat != null)
                {    
                    if (plat.indexOf("mac") >= 0) 
                        console.printLine(bundle
				.getString("TIBCOSAPLibrariesPanel.bottomLabel.console.text.macos"));
                    else
                        console.printLine(bundle
				.getString("TIBCOSAPLibrariesPanel.bottomLabel.console.text"));
                }
		console.printLine();
		done = false;
		while (!done)
		{
			jcoLoc = console.promptString(bundle
					.getString("TIBCOSAPLibrariesPanel.labelJcoLocation.text")
					+ ":", jcoLoc);
			if (jcoLoc.equals(""))
			{
				console
						.printLine("Location of SAP Jco location cannot be empty.");
				console.printLine();
				continue;
			}
			if (!TIBCOFileUtilities.directoryExists(jcoLoc))
			{
				console
						.printLine("SAP JCo directory does not exist. Please provide a valid location.");
				console.printLine();
				continue;
			}

			// The jar check warns but does not continue the loop, so a directory without the jar
			// is still accepted.
			jcoJar = jcoLoc + fsp + "sapjco3.jar";
			if (!TIBCOFileUtilities.fileExists(jcoJar))
			{
				String[] args = { jcoJar, "does not exist" };
				TIBCOMessageDialog.show("TIBINS519903", args);
			}

			jcoLib = jcoLoc + fsp + "libsapjco3.so" ;
                        if (fsp == '\\') 
                            jcoLib = jcoLoc + fsp + "sapjco3.dll" ;

                        if (plat != null)
                        { 
                            if (plat.toLowerCase().indexOf("mac") >= 0) 
                            {
                                jcoLib = jcoLoc + fsp + "libsapjco3.jnilib";
                            }
                        }
                        
			// On mac a missing .jnilib is retried as .dylib and a new prompt follows only if both
			// are missing; on other platforms a missing library always prompts again.
			if (!TIBCOFileUtilities.fileExists(jcoLib))
			{
				// on mac, fall back to the .dylib library
                            if (plat != null)
                            { 
                                if (plat.toLowerCase().indexOf("mac") >= 0) 
                                {    
                                    jcoLib = jcoLoc + fsp + "libsapjco3.dylib";
                                    if (!TIBCOFileUtilities.fileExists(jcoLib))
                                    {
                                        String[] args = { jcoLib, "does not exist" };
                                        TIBCOMessageDialog.show("TIBINS519903", args);
                                        continue;
                                    }
                                }
                                else
                                {
                                    String[] args = { jcoLib, "does not exist" };
                                    TIBCOMessageDialog.show("TIBINS519903", args);
                                    continue;
                                }
                            }
                            else
                            {
				String[] args = { jcoLib, "does not exist" };
				TIBCOMessageDialog.show("TIBINS519903", args);
				continue;
                            }
			}

			done = true;
		}
		console.printLine();
		// "1" maps to NEXT, "2" to BACK and "3" to CANCEL; any other result leaves buttonEvent as
		// "WAIT".
		String result = console.showNextBackCancel("1");

		// next
		if (result.equals("1"))
			TIBCODialogUtils.buttonEvent = "NEXT";

		// cancel
		if (result.equals("3"))
			TIBCODialogUtils.buttonEvent = "CANCEL";

		// back
		if (result.equals("2"))
			TIBCODialogUtils.buttonEvent = "BACK";

		console.closeConsole();
	}
	
	/**
	 * Reads sap.jco.dir from the silent properties file. Unlike the console path, a missing jar is
	 * fatal here. Every failure is raised as IllegalArgumentException and ends the process below,
	 * so run never continues with bad values.
	 */
	private void _doSilent()
	{
		try
		{
			jcoLoc = TIBCOInstaller.silentInstallation.props
					.getProperty("sap.jco.dir");
			if (jcoLoc == null || jcoLoc.equals(""))
			{
				throw new IllegalArgumentException(
						"sap.jco.dir not specified in .silent file");
			}

			jcoJar = jcoLoc + fsp + "sapjco3.jar";
			if (!TIBCOFileUtilities.fileExists(jcoJar))
			{
				throw new IllegalArgumentException(jcoJar
						+ " does not exist.");
			}

			// Same library choice as the console path: .so by default, .dll for a backslash
			// separator, .jnilib on mac, with .dylib tried on mac when .jnilib is missing.
			jcoLib = jcoLoc + fsp + "libsapjco3.so";	
                        if (fsp == '\\') 
                            jcoLib = jcoLoc + fsp + "sapjco3.dll" ;
                        if (plat != null)
                        { 
                            if (plat.indexOf("mac") >= 0)
                                jcoLib = jcoLoc + fsp + "libsapjco3.jnilib";
                                
                        }
			if (!TIBCOFileUtilities.fileExists(jcoLib))
			{
                            if (plat != null && plat.toLowerCase().indexOf("mac") >= 0)
                            {
                                jcoLib = jcoLoc + fsp + "libsapjco3.dylib" ;
                                if (!TIBCOFileUtilities.fileExists(jcoLib))
                                    throw new IllegalArgumentException(jcoLib + " does not exist.");
                            }
                            else
                                throw new IllegalArgumentException(jcoLib+ " does not exist.");
			}
		}
		catch (IllegalArgumentException e)
		{
			// log the message and stack trace, then exit
			TIBCOLog.debug(e.getMessage(), this);
			TIBCOLog.printStackTrace(e);
			// Exits with code 1, so run's later variable setting never happens for a failed silent
			// install.
			System.exit(1);
		}
	}

}
