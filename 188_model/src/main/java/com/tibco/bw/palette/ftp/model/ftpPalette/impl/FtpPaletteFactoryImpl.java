/*
 * An EMF factory that builds the FTP palette's model objects. The static init() looks up the
 * factory registered for the palette's namespace URI, or else makes a new one. create(EClass) then
 * maps an EClass's classifier ID to one of the typed create methods, each of which builds a new
 * instance of the matching Impl class. getFtpPalettePackage and getPackage give two ways to reach
 * the package: the one this factory holds, and the static package instance.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette.impl;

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
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPaletteFactory;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class FtpPaletteFactoryImpl extends EFactoryImpl implements FtpPaletteFactory
{
	/**
	 * Asks the global EMF package registry for the factory registered under the namespace URI, so
	 * callers share the registered instance when there is one. If the lookup throws, the exception
	 * is logged through EcorePlugin. If it throws or finds nothing, a new factory is built
	 * instead.
	 */
	public static FtpPaletteFactory init()
	{
		try
		{
			// The cast throws ClassCastException if the registered factory is of another type; the
			// catch below turns that into the fallback path.
			FtpPaletteFactory theFtpPaletteFactory = (FtpPaletteFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://ns.tibco.com/bw/palette/ftp");
			if (theFtpPaletteFactory != null)
			{
				return theFtpPaletteFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached on a null lookup without logging anything, and after a logged exception; this
		// code links the new factory to no package.
		return new FtpPaletteFactoryImpl();
	}

	public FtpPaletteFactoryImpl()
	{
		super();
	}

	/**
	 * Only the numeric ID is checked, not which package the EClass belongs to. For example, any
	 * EClass whose ID is 4 yields a new FTPGetImpl, and an ID outside 0 to 12 throws
	 * IllegalArgumentException naming the class.
	 */
	public EObject create(EClass eClass)
	{
		// Classifier IDs follow the order in which the package creates its classes
		switch (eClass.getClassifierID())
		{
			case 0:
				return createFTPActivity();
			case 1:
				return createFTPDir();
			case 2:
				return createFTPDeleteFile();
			case 3:
				return createFTPChangeDefaultDirectory();
			case 4:
				return createFTPGet();
			case 5:
				return createFTPGetDefaultDirectory();
			case 6:
				return createFTPMakeRemoteDirectory();
			case 7:
				return createFTPPut();
			case 8:
				return createFTPQuote();
			case 9:
				return createFTPRemoveRemoteDirectory();
			case 10:
				return createFTPRenameFile();
			case 11:
				return createFTPSysType();
			case 12:
				return createFTPDataTransmitActivity();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each create method returns a new object on every call and keeps no reference to it, so
	 * callers own the result.
	 */
	@Override
	public FTPActivity createFTPActivity()
	{
		FTPActivityImpl ftpActivity = new FTPActivityImpl();
		return ftpActivity;
	}

	@Override
	public FTPDir createFTPDir()
	{
		FTPDirImpl ftpDir = new FTPDirImpl();
		return ftpDir;
	}

	@Override
	public FTPDeleteFile createFTPDeleteFile()
	{
		FTPDeleteFileImpl ftpDeleteFile = new FTPDeleteFileImpl();
		return ftpDeleteFile;
	}

	@Override
	public FTPChangeDefaultDirectory createFTPChangeDefaultDirectory()
	{
		FTPChangeDefaultDirectoryImpl ftpChangeDefaultDirectory = new FTPChangeDefaultDirectoryImpl();
		return ftpChangeDefaultDirectory;
	}

	@Override
	public FTPGet createFTPGet()
	{
		FTPGetImpl ftpGet = new FTPGetImpl();
		return ftpGet;
	}

	@Override
	public FTPGetDefaultDirectory createFTPGetDefaultDirectory()
	{
		FTPGetDefaultDirectoryImpl ftpGetDefaultDirectory = new FTPGetDefaultDirectoryImpl();
		return ftpGetDefaultDirectory;
	}

	@Override
	public FTPMakeRemoteDirectory createFTPMakeRemoteDirectory()
	{
		FTPMakeRemoteDirectoryImpl ftpMakeRemoteDirectory = new FTPMakeRemoteDirectoryImpl();
		return ftpMakeRemoteDirectory;
	}

	@Override
	public FTPPut createFTPPut()
	{
		FTPPutImpl ftpPut = new FTPPutImpl();
		return ftpPut;
	}

	@Override
	public FTPQuote createFTPQuote()
	{
		FTPQuoteImpl ftpQuote = new FTPQuoteImpl();
		return ftpQuote;
	}

	@Override
	public FTPRemoveRemoteDirectory createFTPRemoveRemoteDirectory()
	{
		FTPRemoveRemoteDirectoryImpl ftpRemoveRemoteDirectory = new FTPRemoveRemoteDirectoryImpl();
		return ftpRemoveRemoteDirectory;
	}

	@Override
	public FTPRenameFile createFTPRenameFile()
	{
		FTPRenameFileImpl ftpRenameFile = new FTPRenameFileImpl();
		return ftpRenameFile;
	}

	@Override
	public FTPSysType createFTPSysType()
	{
		FTPSysTypeImpl ftpSysType = new FTPSysTypeImpl();
		return ftpSysType;
	}

	@Override
	public FTPDataTransmitActivity createFTPDataTransmitActivity()
	{
		FTPDataTransmitActivityImpl ftpDataTransmitActivity = new FTPDataTransmitActivityImpl();
		return ftpDataTransmitActivity;
	}

	/**
	 * Casts the package held by EFactoryImpl; this throws ClassCastException if the factory was
	 * given a package of another type.
	 */
	@Override
	public FtpPalettePackage getFtpPalettePackage()
	{
		return (FtpPalettePackage) getEPackage();
	}

	/**
	 * Ignores any factory instance and returns the package interface's static eINSTANCE, which
	 * need not be the package held by a factory built in init().
	 */
	@Deprecated
	public static FtpPalettePackage getPackage()
	{
		return FtpPalettePackage.eINSTANCE;
	}

}
