package com.tibco.bw.palette.ftp.model.ftpPalette.util;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPChangeDefaultDirectory;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPDataTransmitActivity;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPDeleteFile;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPDir;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPGet;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPGetDefaultDirectory;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPMakeRemoteDirectory;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPPut;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPQuote;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPRemoveRemoteDirectory;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPRenameFile;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPSysType;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**


 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for
 * each class of the model, starting with the actual class of the object and proceeding up the inheritance hierarchy
 * until a non-null result is returned, which is the result of the switch.
 *

 */
public class FtpPaletteSwitch<T> {
	/**
	 * The cached model package
	 *
	 */
	protected static FtpPalettePackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 *

	 */
	public FtpPaletteSwitch() {
		// The static cache is shared by every switch instance and subclass. It always receives the
		// same FtpPalettePackage.eINSTANCE, so assigning it more than once changes nothing.
		if (modelPackage == null) {
			modelPackage = FtpPalettePackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 *

	 */
	public T doSwitch(EObject theEObject) {
		// Dispatch starts from the object's runtime EClass, not its static Java type. A null
		// theEObject throws NullPointerException here.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 *

	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// A class contained directly in this package is dispatched by classifier ID. Any other
		// class walks up its supertypes until it reaches one of this package's classes. For
		// example, a subclass from another package that extends FTPPut ends up in the FTPPut
		// branch.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed, so cases for any later supertypes are never
			// tried. A class with no supertypes goes straight to defaultCase.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 *

	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		// The case numbers must equal the classifier IDs that FtpPalettePackage assigns. If they
		// differ, the cast in a branch throws ClassCastException or the wrong case runs. Each
		// branch tries the most specific case first. The first non-null result wins, so moving a
		// general case earlier would hide the specific one.
		switch (classifierID) {
			// FTPActivity is the root of the model hierarchy, so its only fallback is defaultCase.
			case 0: {
				FTPActivity ftpActivity = (FTPActivity)theEObject;
				T result = caseFTPActivity(ftpActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				FTPDir ftpDir = (FTPDir)theEObject;
				T result = caseFTPDir(ftpDir);
				if (result == null) result = caseFTPActivity(ftpDir);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				FTPDeleteFile ftpDeleteFile = (FTPDeleteFile)theEObject;
				T result = caseFTPDeleteFile(ftpDeleteFile);
				if (result == null) result = caseFTPActivity(ftpDeleteFile);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				FTPChangeDefaultDirectory ftpChangeDefaultDirectory = (FTPChangeDefaultDirectory)theEObject;
				T result = caseFTPChangeDefaultDirectory(ftpChangeDefaultDirectory);
				if (result == null) result = caseFTPActivity(ftpChangeDefaultDirectory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// FTPGet has two levels above it. Its chain is caseFTPGet, then
			// caseFTPDataTransmitActivity, then caseFTPActivity, then defaultCase.
			case 4: {
				FTPGet ftpGet = (FTPGet)theEObject;
				T result = caseFTPGet(ftpGet);
				if (result == null) result = caseFTPDataTransmitActivity(ftpGet);
				if (result == null) result = caseFTPActivity(ftpGet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				FTPGetDefaultDirectory ftpGetDefaultDirectory = (FTPGetDefaultDirectory)theEObject;
				T result = caseFTPGetDefaultDirectory(ftpGetDefaultDirectory);
				if (result == null) result = caseFTPActivity(ftpGetDefaultDirectory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				FTPMakeRemoteDirectory ftpMakeRemoteDirectory = (FTPMakeRemoteDirectory)theEObject;
				T result = caseFTPMakeRemoteDirectory(ftpMakeRemoteDirectory);
				if (result == null) result = caseFTPActivity(ftpMakeRemoteDirectory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// FTPPut follows the same chain as FTPGet: its own case, then
			// caseFTPDataTransmitActivity, then caseFTPActivity, then defaultCase.
			case 7: {
				FTPPut ftpPut = (FTPPut)theEObject;
				T result = caseFTPPut(ftpPut);
				if (result == null) result = caseFTPDataTransmitActivity(ftpPut);
				if (result == null) result = caseFTPActivity(ftpPut);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				FTPQuote ftpQuote = (FTPQuote)theEObject;
				T result = caseFTPQuote(ftpQuote);
				if (result == null) result = caseFTPActivity(ftpQuote);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				FTPRemoveRemoteDirectory ftpRemoveRemoteDirectory = (FTPRemoveRemoteDirectory)theEObject;
				T result = caseFTPRemoveRemoteDirectory(ftpRemoveRemoteDirectory);
				if (result == null) result = caseFTPActivity(ftpRemoveRemoteDirectory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				FTPRenameFile ftpRenameFile = (FTPRenameFile)theEObject;
				T result = caseFTPRenameFile(ftpRenameFile);
				if (result == null) result = caseFTPActivity(ftpRenameFile);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				FTPSysType ftpSysType = (FTPSysType)theEObject;
				T result = caseFTPSysType(ftpSysType);
				if (result == null) result = caseFTPActivity(ftpSysType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// This branch runs only for objects whose own EClass is FTPDataTransmitActivity.
			// FTPGet and FTPPut reach caseFTPDataTransmitActivity from their own branches instead.
			case 12: {
				FTPDataTransmitActivity ftpDataTransmitActivity = (FTPDataTransmitActivity)theEObject;
				T result = caseFTPDataTransmitActivity(ftpDataTransmitActivity);
				if (result == null) result = caseFTPActivity(ftpDataTransmitActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// An ID with no matching case skips all model cases and goes directly to defaultCase.
			default: return defaultCase(theEObject);
		}
	}


	/**
	 * Returns the result of interpreting the object as an instance of '<em>FTP Activity</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 *

	 */
	public T caseFTPActivity(FTPActivity object) {
		// Every model branch calls this case just before defaultCase. Overriding it therefore
		// handles all FTP classes whose more specific case returns null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FTP Dir</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 *

	 */
	public T caseFTPDir(FTPDir object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FTP Delete File</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 *

	 */
	public T caseFTPDeleteFile(FTPDeleteFile object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FTP Change Default Directory</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 *

	 */
	public T caseFTPChangeDefaultDirectory(FTPChangeDefaultDirectory object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FTP Get</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 *

	 */
	public T caseFTPGet(FTPGet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FTP Get Default Directory</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 *

	 */
	public T caseFTPGetDefaultDirectory(FTPGetDefaultDirectory object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FTP Make Remote Directory</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 *

	 */
	public T caseFTPMakeRemoteDirectory(FTPMakeRemoteDirectory object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FTP Put</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 *

	 */
	public T caseFTPPut(FTPPut object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FTP Quote</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 *

	 */
	public T caseFTPQuote(FTPQuote object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FTP Remove Remote Directory</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 *

	 */
	public T caseFTPRemoveRemoteDirectory(FTPRemoveRemoteDirectory object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FTP Rename File</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 *

	 */
	public T caseFTPRenameFile(FTPRenameFile object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FTP Sys Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 *

	 */
	public T caseFTPSysType(FTPSysType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FTP Data Transmit Activity</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 *

	 */
	public T caseFTPDataTransmitActivity(FTPDataTransmitActivity object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 *

	 */
	public T defaultCase(EObject object) {
		// When every case on the chain returns null, this null becomes the result of doSwitch.
		// Callers must be ready for a null result.
		return null;
	}

}
