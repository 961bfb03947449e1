/*
 * EMF factory that turns SFTP palette metaclasses into their implementation objects. init() first
 * asks the global EPackage registry for a factory registered under the palette's namespace URI and
 * builds a fresh one only when none is found or the lookup fails. create(EClass) dispatches on the
 * classifier ID to one typed create method per class, each of which simply instantiates the
 * matching Impl. The package accessors return the package this factory belongs to.
 */
package com.tibco.bw.palette.sp.model.sftpPalette.impl;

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
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPaletteFactory;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SftpPaletteFactoryImpl extends EFactoryImpl implements SftpPaletteFactory {
    /**
     * Creates the default factory implementation.
     */
    public static SftpPaletteFactory init() {
        try {
            // The registry may already hold a factory for this URI; if it is not a
            // SftpPaletteFactory the cast throws ClassCastException, which the catch below logs.
            SftpPaletteFactory theSftpPaletteFactory = (SftpPaletteFactory)EPackage.Registry.INSTANCE
                    .getEFactory("http://ns.tibco.com/bw/palette/sp");
            if (theSftpPaletteFactory != null) {
                return theSftpPaletteFactory;
            }
        }
        catch (Exception exception) {
            // Failures are logged rather than rethrown so that init() still falls back to a new
            // factory.
            EcorePlugin.INSTANCE.log(exception);
        }
        // Reached when the registry has no factory for the URI or the lookup threw; this instance
        // is not registered here.
        return new SftpPaletteFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     */
    public SftpPaletteFactoryImpl() {
        super();
    }

    public EObject create(EClass eClass) {
        // The IDs come from the EClass's package; for example ID 7 yields a new SFTPPutImpl and ID
        // 0 a plain SFTPActivityImpl.
        switch (eClass.getClassifierID()) {
            case 0:
                return createSFTPActivity();
            case 1:
                return createSFTPDir();
            case 2:
                return createSFTPDeleteFile();
            case 3:
                return createSFTPChangeDefaultDirectory();
            case 4:
                return createSFTPGet();
            case 5:
                return createSFTPGetDefaultDirectory();
            case 6:
                return createSFTPMakeRemoteDirectory();
            case 7:
                return createSFTPPut();
            case 8:
                return createSFTPRemoveRemoteDirectory();
            case 9:
                return createSFTPRenameFile();
            case 10:
                return createSFTPDataTransmitActivity();
            case 11:
                return createSFTPCloseConnection();
            default:
                // Any ID outside 0 to 11 throws IllegalArgumentException naming the class.
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Creates a bare SFTPActivityImpl, the base type that several activity classes extend.
     */
    public SFTPActivity createSFTPActivity() {
        SFTPActivityImpl sftpActivity = new SFTPActivityImpl();
        return sftpActivity;
    }

    public SFTPDir createSFTPDir() {
        SFTPDirImpl sftpDir = new SFTPDirImpl();
        return sftpDir;
    }

    public SFTPDeleteFile createSFTPDeleteFile() {
        SFTPDeleteFileImpl sftpDeleteFile = new SFTPDeleteFileImpl();
        return sftpDeleteFile;
    }

    public SFTPChangeDefaultDirectory createSFTPChangeDefaultDirectory() {
        SFTPChangeDefaultDirectoryImpl sftpChangeDefaultDirectory = new SFTPChangeDefaultDirectoryImpl();
        return sftpChangeDefaultDirectory;
    }

    /**
     * Constructors such as SFTPGetImpl's are protected, so code outside this package creates
     * instances through these factory methods.
     */
    public SFTPGet createSFTPGet() {
        SFTPGetImpl sftpGet = new SFTPGetImpl();
        return sftpGet;
    }

    public SFTPGetDefaultDirectory createSFTPGetDefaultDirectory() {
        SFTPGetDefaultDirectoryImpl sftpGetDefaultDirectory = new SFTPGetDefaultDirectoryImpl();
        return sftpGetDefaultDirectory;
    }

    public SFTPMakeRemoteDirectory createSFTPMakeRemoteDirectory() {
        SFTPMakeRemoteDirectoryImpl sftpMakeRemoteDirectory = new SFTPMakeRemoteDirectoryImpl();
        return sftpMakeRemoteDirectory;
    }

    /**
     * The new SFTPPutImpl starts with timeout 0 and append false.
     */
    public SFTPPut createSFTPPut() {
        SFTPPutImpl sftpPut = new SFTPPutImpl();
        return sftpPut;
    }

    /**
     * The new instance starts with includesubfolders false.
     */
    public SFTPRemoveRemoteDirectory createSFTPRemoveRemoteDirectory() {
        SFTPRemoveRemoteDirectoryImpl sftpRemoveRemoteDirectory = new SFTPRemoveRemoteDirectoryImpl();
        return sftpRemoveRemoteDirectory;
    }

    public SFTPRenameFile createSFTPRenameFile() {
        SFTPRenameFileImpl sftpRenameFile = new SFTPRenameFileImpl();
        return sftpRenameFile;
    }

    /**
     * Creates a bare SFTPDataTransmitActivityImpl, the parent of the Get and Put implementations.
     */
    public SFTPDataTransmitActivity createSFTPDataTransmitActivity() {
        SFTPDataTransmitActivityImpl sftpDataTransmitActivity = new SFTPDataTransmitActivityImpl();
        return sftpDataTransmitActivity;
    }

    public SFTPCloseConnection createSFTPCloseConnection() {
        SFTPCloseConnectionImpl sftpCloseConnection = new SFTPCloseConnectionImpl();
        return sftpCloseConnection;
    }

    /**
     * Casts the package this factory is attached to; it assumes that package is a
     * SftpPalettePackage.
     */
    public SftpPalettePackage getSftpPalettePackage() {
        return (SftpPalettePackage)getEPackage();
    }

    /**
     * Static shortcut to the package singleton, usable without a factory instance.
     */
    public static SftpPalettePackage getPackage() {
        return SftpPalettePackage.eINSTANCE;
    }

} //SftpPaletteFactoryImpl
