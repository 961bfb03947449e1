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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**


 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 *

 */
public class FtpPaletteAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 *
	 */
	protected static FtpPalettePackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 *

	 */
	public FtpPaletteAdapterFactory() {
		// modelPackage is static and shared by every factory instance. Each constructor stores the
		// same FtpPalettePackage.eINSTANCE, so a repeated or concurrent first assignment leaves
		// the same value.
		if (modelPackage == null) {
			modelPackage = FtpPalettePackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 *

	 */
	@Override
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type. It is compared by identity, not by
		// equals.
		if (object == modelPackage) {
			return true;
		}
		// Only objects whose EClass belongs to exactly this package qualify. An object of a class
		// from another package that extends a class here returns false. Any non-EObject also
		// returns false.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 *
	 */
	protected FtpPaletteSwitch<Adapter> modelSwitch =
		new FtpPaletteSwitch<Adapter>() {
			// Each case delegates to its createXXX method. When that method returns null, the
			// switch moves on to the supertype's case. For example, an FTPGet tries
			// createFTPGetAdapter, then createFTPDataTransmitActivityAdapter, then
			// createFTPActivityAdapter, then createEObjectAdapter.
			@Override
			public Adapter caseFTPActivity(FTPActivity object) {
				return createFTPActivityAdapter();
			}
			@Override
			public Adapter caseFTPDir(FTPDir object) {
				return createFTPDirAdapter();
			}
			@Override
			public Adapter caseFTPDeleteFile(FTPDeleteFile object) {
				return createFTPDeleteFileAdapter();
			}
			@Override
			public Adapter caseFTPChangeDefaultDirectory(FTPChangeDefaultDirectory object) {
				return createFTPChangeDefaultDirectoryAdapter();
			}
			@Override
			public Adapter caseFTPGet(FTPGet object) {
				return createFTPGetAdapter();
			}
			@Override
			public Adapter caseFTPGetDefaultDirectory(FTPGetDefaultDirectory object) {
				return createFTPGetDefaultDirectoryAdapter();
			}
			@Override
			public Adapter caseFTPMakeRemoteDirectory(FTPMakeRemoteDirectory object) {
				return createFTPMakeRemoteDirectoryAdapter();
			}
			@Override
			public Adapter caseFTPPut(FTPPut object) {
				return createFTPPutAdapter();
			}
			@Override
			public Adapter caseFTPQuote(FTPQuote object) {
				return createFTPQuoteAdapter();
			}
			@Override
			public Adapter caseFTPRemoveRemoteDirectory(FTPRemoveRemoteDirectory object) {
				return createFTPRemoveRemoteDirectoryAdapter();
			}
			@Override
			public Adapter caseFTPRenameFile(FTPRenameFile object) {
				return createFTPRenameFileAdapter();
			}
			@Override
			public Adapter caseFTPSysType(FTPSysType object) {
				return createFTPSysTypeAdapter();
			}
			@Override
			public Adapter caseFTPDataTransmitActivity(FTPDataTransmitActivity object) {
				return createFTPDataTransmitActivityAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 *

	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// target must be an EObject. Any other Notifier makes this cast throw ClassCastException.
		// A null result means no adapter is created for target.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link FTPActivity <em>FTP Activity</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 *

	 */
	public Adapter createFTPActivityAdapter() {
		// Null here means "no adapter at this level". Because every FTP class ends its chain with
		// this case, overriding only this method gives an adapter to every model object whose more
		// specific createXXX returns null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link FTPDir <em>FTP Dir</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 *

	 */
	public Adapter createFTPDirAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link FTPDeleteFile <em>FTP Delete File</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 *

	 */
	public Adapter createFTPDeleteFileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link FTPChangeDefaultDirectory <em>FTP Change Default Directory</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 *

	 */
	public Adapter createFTPChangeDefaultDirectoryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link FTPGet <em>FTP Get</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 *

	 */
	public Adapter createFTPGetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link FTPGetDefaultDirectory <em>FTP Get Default Directory</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 *

	 */
	public Adapter createFTPGetDefaultDirectoryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link FTPMakeRemoteDirectory <em>FTP Make Remote Directory</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 *

	 */
	public Adapter createFTPMakeRemoteDirectoryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link FTPPut <em>FTP Put</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 *

	 */
	public Adapter createFTPPutAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link FTPQuote <em>FTP Quote</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 *

	 */
	public Adapter createFTPQuoteAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link FTPRemoveRemoteDirectory <em>FTP Remove Remote Directory</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 *

	 */
	public Adapter createFTPRemoveRemoteDirectoryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link FTPRenameFile <em>FTP Rename File</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 *

	 */
	public Adapter createFTPRenameFileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link FTPSysType <em>FTP Sys Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 *

	 */
	public Adapter createFTPSysTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link FTPDataTransmitActivity <em>FTP Data Transmit Activity</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 *

	 */
	public Adapter createFTPDataTransmitActivityAdapter() {
		// FTPGet and FTPPut reach this method after their own create method returns null. The
		// other model classes skip it and go straight to createFTPActivityAdapter.
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 *

	 */
	public Adapter createEObjectAdapter() {
		// This is the last fallback for every object the switch sees. If it returns null,
		// createAdapter returns null.
		return null;
	}

}
