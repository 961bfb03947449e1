/*
 * Routes a model object to a type-specific handler method: its EClass is matched against the SFTP
 * palette package and, for classes from elsewhere, resolved by climbing supertypes until one from
 * that package is found. Within the package, each classifier ID tries the most specific case
 * method first, then each more general one, and finally defaultCase. A null return means "not
 * handled" and lets the next, more general handler run. Every handler here returns null, so a
 * subclass overrides just the cases it cares about. The package reference is held in a static
 * field that the first constructor call fills.
 */
package com.tibco.bw.palette.sp.model.sftpPalette.util;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPChangeDefaultDirectory;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPCloseConnection;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDataTransmitActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDeleteFile;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDir;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPGet;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPGetDefaultDirectory;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPMakeRemoteDirectory;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPPut;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPRemoveRemoteDirectory;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPRenameFile;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class SftpPaletteSwitch {
	
	/**
	 * Shared by every instance and compared by identity against an EClass's container, so it must
	 * be the same package instance the model's classes belong to.
	 */
	protected static SftpPalettePackage modelPackage;
	
	
	public SftpPaletteSwitch() {
		// Assigned only while still null, so later instances reuse the value the first one stored.
		if (modelPackage == null) {
			modelPackage = SftpPalettePackage.eINSTANCE;
		}
	}
	
	
	/**
	 * Starts from the object's own runtime EClass; a null argument fails here with a
	 * NullPointerException.
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}
	
	
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes directly contained in this package are dispatched by ID, because classifier
		// IDs are only meaningful within their own package.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed, so for a class with several supertypes any
			// later ones are never consulted; a class with no supertypes ends at defaultCase.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}
	
	
	// Dispatches on the classifier ID of the model package, falling back through the supertypes
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// IDs 0 to 11 are handled, each cast to its own type before calling handlers. For example,
		// ID 4 tries caseSFTPGet, then caseSFTPDataTransmitActivity, then caseSFTPActivity, and
		// returns defaultCase only if all three gave null.
		switch (classifierID) {
			case 0: {
				SFTPActivity sftpActivity = (SFTPActivity)theEObject;
				Object result = caseSFTPActivity(sftpActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				SFTPDir sftpDir = (SFTPDir)theEObject;
				Object result = caseSFTPDir(sftpDir);
				if (result == null) result = caseSFTPActivity(sftpDir);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				SFTPDeleteFile sftpDeleteFile = (SFTPDeleteFile)theEObject;
				Object result = caseSFTPDeleteFile(sftpDeleteFile);
				if (result == null) result = caseSFTPActivity(sftpDeleteFile);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				SFTPChangeDefaultDirectory sftpChangeDefaultDirectory = (SFTPChangeDefaultDirectory)theEObject;
				Object result = caseSFTPChangeDefaultDirectory(sftpChangeDefaultDirectory);
				if (result == null) result = caseSFTPActivity(sftpChangeDefaultDirectory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				SFTPGet sftpGet = (SFTPGet)theEObject;
				Object result = caseSFTPGet(sftpGet);
				// Get and Put pass through the data-transmit handler before the general activity
				// handler, so one override of caseSFTPDataTransmitActivity covers both.
				if (result == null) result = caseSFTPDataTransmitActivity(sftpGet);
				if (result == null) result = caseSFTPActivity(sftpGet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				SFTPGetDefaultDirectory sftpGetDefaultDirectory = (SFTPGetDefaultDirectory)theEObject;
				Object result = caseSFTPGetDefaultDirectory(sftpGetDefaultDirectory);
				if (result == null) result = caseSFTPActivity(sftpGetDefaultDirectory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				SFTPMakeRemoteDirectory sftpMakeRemoteDirectory = (SFTPMakeRemoteDirectory)theEObject;
				Object result = caseSFTPMakeRemoteDirectory(sftpMakeRemoteDirectory);
				if (result == null) result = caseSFTPActivity(sftpMakeRemoteDirectory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				SFTPPut sftpPut = (SFTPPut)theEObject;
				Object result = caseSFTPPut(sftpPut);
				if (result == null) result = caseSFTPDataTransmitActivity(sftpPut);
				if (result == null) result = caseSFTPActivity(sftpPut);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				SFTPRemoveRemoteDirectory sftpRemoveRemoteDirectory = (SFTPRemoveRemoteDirectory)theEObject;
				Object result = caseSFTPRemoveRemoteDirectory(sftpRemoveRemoteDirectory);
				if (result == null) result = caseSFTPActivity(sftpRemoveRemoteDirectory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				SFTPRenameFile sftpRenameFile = (SFTPRenameFile)theEObject;
				Object result = caseSFTPRenameFile(sftpRenameFile);
				if (result == null) result = caseSFTPActivity(sftpRenameFile);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				SFTPDataTransmitActivity sftpDataTransmitActivity = (SFTPDataTransmitActivity)theEObject;
				Object result = caseSFTPDataTransmitActivity(sftpDataTransmitActivity);
				if (result == null) result = caseSFTPActivity(sftpDataTransmitActivity);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				SFTPCloseConnection sftpCloseConnection = (SFTPCloseConnection)theEObject;
				Object result = caseSFTPCloseConnection(sftpCloseConnection);
				if (result == null) result = caseSFTPActivity(sftpCloseConnection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// IDs outside 0 to 11 skip every specific handler.
			default: return defaultCase(theEObject);
		}
	}
	
	/**
	 * The shared fallback reached by every package type except when a more specific handler
	 * returns non-null, so overriding it alone catches all SFTP activities.
	 */
	public Object caseSFTPActivity(SFTPActivity object) {
		return null;
	}

	public Object caseSFTPDir(SFTPDir object) {
		return null;
	}

	public Object caseSFTPDeleteFile(SFTPDeleteFile object) {
		return null;
	}

	public Object caseSFTPChangeDefaultDirectory(SFTPChangeDefaultDirectory object) {
		return null;
	}

	public Object caseSFTPGet(SFTPGet object) {
		return null;
	}

	public Object caseSFTPGetDefaultDirectory(SFTPGetDefaultDirectory object) {
		return null;
	}

	public Object caseSFTPMakeRemoteDirectory(SFTPMakeRemoteDirectory object) {
		return null;
	}

	public Object caseSFTPPut(SFTPPut object) {
		return null;
	}

	public Object caseSFTPRemoveRemoteDirectory(SFTPRemoveRemoteDirectory object) {
		return null;
	}

	public Object caseSFTPRenameFile(SFTPRenameFile object) {
		return null;
	}

	/**
	 * Called both for direct data-transmit objects (ID 10) and as the second step for Get and Put.
	 */
	public Object caseSFTPDataTransmitActivity(SFTPDataTransmitActivity object) {
		return null;
	}

	public Object caseSFTPCloseConnection(SFTPCloseConnection object) {
		return null;
	}

	/**
	 * Last resort for every path; returning null here makes doSwitch itself return null.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}
