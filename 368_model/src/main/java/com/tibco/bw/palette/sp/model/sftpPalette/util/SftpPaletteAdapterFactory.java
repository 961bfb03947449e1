/*
 * Builds EMF adapters for objects of the sftpPalette model by dispatching on the object's type
 * through an SftpPaletteSwitch. createAdapter hands the target to the switch. The switch's case
 * for each of the twelve model classes calls the matching create method, and its default case
 * calls createEObjectAdapter. Every create method here returns null, so real adapters come from
 * overriding the methods for the types that need them.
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class SftpPaletteAdapterFactory
extends
AdapterFactoryImpl {

	/**
	 * Static and set by the first constructor call, then shared by every instance. It decides
	 * which objects this factory serves.
	 */
	protected static SftpPalettePackage modelPackage;

	public SftpPaletteAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SftpPalettePackage.eINSTANCE;
		}
	}

	/**
	 * Returns true for the package object itself or for any EObject whose EClass belongs to that
	 * package. Objects from other packages and non-EObjects give false.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Each case ignores its argument and delegates to the matching create method, so overriding
	 * that one method is enough to change the adapter for a type.
	 */
	protected SftpPaletteSwitch modelSwitch =
		new SftpPaletteSwitch() {
		public Object caseSFTPActivity(SFTPActivity object) {
			return createSFTPActivityAdapter();
		}
		public Object caseSFTPDir(SFTPDir object) {
			return createSFTPDirAdapter();
		}
		public Object caseSFTPDeleteFile(SFTPDeleteFile object) {
			return createSFTPDeleteFileAdapter();
		}
		public Object caseSFTPChangeDefaultDirectory(SFTPChangeDefaultDirectory object) {
			return createSFTPChangeDefaultDirectoryAdapter();
		}
		public Object caseSFTPGet(SFTPGet object) {
			return createSFTPGetAdapter();
		}
		public Object caseSFTPGetDefaultDirectory(SFTPGetDefaultDirectory object) {
			return createSFTPGetDefaultDirectoryAdapter();
		}
		public Object caseSFTPMakeRemoteDirectory(SFTPMakeRemoteDirectory object) {
			return createSFTPMakeRemoteDirectoryAdapter();
		}
		public Object caseSFTPPut(SFTPPut object) {
			return createSFTPPutAdapter();
		}
		public Object caseSFTPRemoveRemoteDirectory(SFTPRemoveRemoteDirectory object) {
			return createSFTPRemoveRemoteDirectoryAdapter();
		}
		public Object caseSFTPRenameFile(SFTPRenameFile object) {
			return createSFTPRenameFileAdapter();
		}
		public Object caseSFTPDataTransmitActivity(SFTPDataTransmitActivity object) {
			return createSFTPDataTransmitActivityAdapter();
		}
		public Object caseSFTPCloseConnection(SFTPCloseConnection object) {
			return createSFTPCloseConnectionAdapter();
		}
		// Fallback case, delegating to createEObjectAdapter.
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * The cast to EObject throws ClassCastException for a Notifier that is not an EObject. The
	 * switch result is cast to Adapter and, with the methods below, is null.
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Returns null, meaning no adapter for SFTPActivity objects. Every create method below does
	 * the same unless a subclass overrides it.
	 */
	public Adapter createSFTPActivityAdapter() {
		return null;
	}

	public Adapter createSFTPDirAdapter() {
		return null;
	}

	public Adapter createSFTPDeleteFileAdapter() {
		return null;
	}

	public Adapter createSFTPChangeDefaultDirectoryAdapter() {
		return null;
	}

	public Adapter createSFTPGetAdapter() {
		return null;
	}

	public Adapter createSFTPGetDefaultDirectoryAdapter() {
		return null;
	}

	public Adapter createSFTPMakeRemoteDirectoryAdapter() {
		return null;
	}

	public Adapter createSFTPPutAdapter() {
		return null;
	}

	public Adapter createSFTPRemoveRemoteDirectoryAdapter() {
		return null;
	}

	public Adapter createSFTPRenameFileAdapter() {
		return null;
	}

	public Adapter createSFTPDataTransmitActivityAdapter() {
		return null;
	}

	public Adapter createSFTPCloseConnectionAdapter() {
		return null;
	}

	/**
	 * Used for objects that no specific case covers, and it too returns null.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
