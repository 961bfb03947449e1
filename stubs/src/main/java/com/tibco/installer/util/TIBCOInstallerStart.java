// Stand-in for the vendor installer's start: runs one custom panel action the way the installer does, then prints the installer variables.
package com.tibco.installer.util;

import java.io.File;
import java.util.Map;

public class TIBCOInstallerStart {

	/**
	 * Arguments: {@code gui | newui | console | silent FILE.silent}, then the action class. The
	 * installer sets its mode (and reads the silent file), creates the action and calls run().
	 */
	public static void main(String[] args) throws Exception {
		int next = 1;
		if (args.length < 2) {
			System.err.println("usage: TIBCOInstallerStart gui|newui|console|silent FILE.silent ACTION_CLASS");
			System.exit(2);
		}
		switch (args[0]) {
		case "gui":
			TIBCOInstaller.installerMode = 0;
			break;
		case "newui":
			TIBCOInstaller.installerMode = 0;
			TIBCOInstaller.newUI = true;
			break;
		case "console":
			TIBCOInstaller.installerMode = 1;
			break;
		case "silent":
			TIBCOInstaller.installerMode = 2;
			TIBCOInstaller.silentInstallation.load(new File(args[1]));
			next = 2;
			break;
		default:
			throw new IllegalArgumentException("unknown mode: " + args[0]);
		}
		Object action = Class.forName(args[next]).getDeclaredConstructor().newInstance();
		action.getClass().getMethod("run").invoke(action);
		System.out.println();
		for (Map.Entry<String, String> variable : TIBCOInstaller.getVariables().entrySet())
			System.out.println(variable.getKey() + "=" + variable.getValue());
		System.exit(0);
	}
}
