// Stand-in for the vendor installer's wizard action base: the installer creates the action and calls run().
package com.tibco.installer.util;

public abstract class TIBCOWizardAction {

	public abstract void run();
}
