// Stand-in for the vendor installer's custom action base: the installer creates the action and calls run().
package com.tibco.installer.util;

public abstract class TIBCOUniversalInstallerAction {

	public abstract void run();
}
