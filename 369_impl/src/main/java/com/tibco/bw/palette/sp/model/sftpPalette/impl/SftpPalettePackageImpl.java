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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class SftpPalettePackageImpl extends EPackageImpl implements SftpPalettePackage {
	private EClass sftpActivityEClass = null;

	private EClass sftpDirEClass = null;

	private EClass sftpDeleteFileEClass = null;

	private EClass sftpChangeDefaultDirectoryEClass = null;

	private EClass sftpGetEClass = null;

	private EClass sftpGetDefaultDirectoryEClass = null;

	private EClass sftpMakeRemoteDirectoryEClass = null;

	private EClass sftpPutEClass = null;

	private EClass sftpRemoveRemoteDirectoryEClass = null;

	private EClass sftpRenameFileEClass = null;

	private EClass sftpDataTransmitActivityEClass = null;

	private EClass sftpCloseConnectionEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private SftpPalettePackageImpl() {
		super("http://ns.tibco.com/bw/palette/sp", SftpPaletteFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static SftpPalettePackage init() {
		if (isInited) return (SftpPalettePackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/sp");

		// Obtain or create and register package
		SftpPalettePackageImpl theSftpPalettePackage = (SftpPalettePackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/sp") instanceof SftpPalettePackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/sp") : new SftpPalettePackageImpl());

		isInited = true;

		// Create package meta-data objects
		theSftpPalettePackage.createPackageContents();

		// Initialize created meta-data
		theSftpPalettePackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSftpPalettePackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/sp", theSftpPalettePackage);
		return theSftpPalettePackage;
	}


	@Override
	public EClass getSFTPActivity() {
		return sftpActivityEClass;
	}

	@Override
	public EAttribute getSFTPActivity_QuitPostCommand() {
		return (EAttribute)sftpActivityEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSFTPActivity_SftpConnection() {
		return (EAttribute)sftpActivityEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getSFTPDir() {
		return sftpDirEClass;
	}

	@Override
	public EAttribute getSFTPDir_Nlst() {
		return (EAttribute)sftpDirEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getSFTPDeleteFile() {
		return sftpDeleteFileEClass;
	}

	@Override
	public EClass getSFTPChangeDefaultDirectory() {
		return sftpChangeDefaultDirectoryEClass;
	}

	@Override
	public EClass getSFTPGet() {
		return sftpGetEClass;
	}

	@Override
	public EClass getSFTPGetDefaultDirectory() {
		return sftpGetDefaultDirectoryEClass;
	}

	@Override
	public EClass getSFTPMakeRemoteDirectory() {
		return sftpMakeRemoteDirectoryEClass;
	}

	@Override
	public EClass getSFTPPut() {
		return sftpPutEClass;
	}

	@Override
	public EAttribute getSFTPPut_Timeout() {
		return (EAttribute)sftpPutEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSFTPPut_Append() {
		return (EAttribute)sftpPutEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getSFTPRemoveRemoteDirectory() {
		return sftpRemoveRemoteDirectoryEClass;
	}

	@Override
	public EAttribute getSFTPRemoveRemoteDirectory_Includesubfolders() {
		return (EAttribute)sftpRemoveRemoteDirectoryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getSFTPRenameFile() {
		return sftpRenameFileEClass;
	}

	@Override
	public EClass getSFTPDataTransmitActivity() {
		return sftpDataTransmitActivityEClass;
	}

	@Override
	public EAttribute getSFTPDataTransmitActivity_UseProcessData() {
		return (EAttribute)sftpDataTransmitActivityEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSFTPDataTransmitActivity_Binary() {
		return (EAttribute)sftpDataTransmitActivityEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSFTPDataTransmitActivity_OverwriteExistingFile() {
		return (EAttribute)sftpDataTransmitActivityEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSFTPDataTransmitActivity_PersistTimestamp() {
		return (EAttribute)sftpDataTransmitActivityEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getSFTPCloseConnection() {
		return sftpCloseConnectionEClass;
	}

	@Override
	public SftpPaletteFactory getSftpPaletteFactory() {
		return (SftpPaletteFactory)getEFactoryInstance();
	}

	private boolean createdPackageContents = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (createdPackageContents) return;
		createdPackageContents = true;

		// Create classes and their features
		sftpActivityEClass = createEClass(0);
		createEAttribute(sftpActivityEClass, 0);
		createEAttribute(sftpActivityEClass, 1);

		sftpDirEClass = createEClass(1);
		createEAttribute(sftpDirEClass, 2);

		sftpDeleteFileEClass = createEClass(2);

		sftpChangeDefaultDirectoryEClass = createEClass(3);

		sftpGetEClass = createEClass(4);

		sftpGetDefaultDirectoryEClass = createEClass(5);

		sftpMakeRemoteDirectoryEClass = createEClass(6);

		sftpPutEClass = createEClass(7);
		createEAttribute(sftpPutEClass, 6);
		createEAttribute(sftpPutEClass, 7);

		sftpRemoveRemoteDirectoryEClass = createEClass(8);
		createEAttribute(sftpRemoveRemoteDirectoryEClass, 2);

		sftpRenameFileEClass = createEClass(9);

		sftpDataTransmitActivityEClass = createEClass(10);
		createEAttribute(sftpDataTransmitActivityEClass, 2);
		createEAttribute(sftpDataTransmitActivityEClass, 3);
		createEAttribute(sftpDataTransmitActivityEClass, 4);
		createEAttribute(sftpDataTransmitActivityEClass, 5);

		sftpCloseConnectionEClass = createEClass(11);
	}

	private boolean initializedPackageContents = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (initializedPackageContents) return;
		initializedPackageContents = true;

		// Initialize package
		setName("sftpPalette");
		setNsPrefix("sftpPalette");
		setNsURI("http://ns.tibco.com/bw/palette/sp");

		// Add supertypes to classes
		sftpDirEClass.getESuperTypes().add(this.getSFTPActivity());
		sftpDeleteFileEClass.getESuperTypes().add(this.getSFTPActivity());
		sftpChangeDefaultDirectoryEClass.getESuperTypes().add(this.getSFTPActivity());
		sftpGetEClass.getESuperTypes().add(this.getSFTPDataTransmitActivity());
		sftpGetDefaultDirectoryEClass.getESuperTypes().add(this.getSFTPActivity());
		sftpMakeRemoteDirectoryEClass.getESuperTypes().add(this.getSFTPActivity());
		sftpPutEClass.getESuperTypes().add(this.getSFTPDataTransmitActivity());
		sftpRemoveRemoteDirectoryEClass.getESuperTypes().add(this.getSFTPActivity());
		sftpRenameFileEClass.getESuperTypes().add(this.getSFTPActivity());
		sftpDataTransmitActivityEClass.getESuperTypes().add(this.getSFTPActivity());
		sftpCloseConnectionEClass.getESuperTypes().add(this.getSFTPActivity());

		// Initialize classes and features; add operations and parameters
		initEClass(sftpActivityEClass, SFTPActivity.class, "SFTPActivity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSFTPActivity_QuitPostCommand(), ecorePackage.getEBoolean(), "quitPostCommand", null, 0, 1, SFTPActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSFTPActivity_SftpConnection(), ecorePackage.getEString(), "sftpConnection", null, 0, 1, SFTPActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sftpDirEClass, SFTPDir.class, "SFTPDir", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSFTPDir_Nlst(), ecorePackage.getEBoolean(), "nlst", null, 0, 1, SFTPDir.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sftpDeleteFileEClass, SFTPDeleteFile.class, "SFTPDeleteFile", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sftpChangeDefaultDirectoryEClass, SFTPChangeDefaultDirectory.class, "SFTPChangeDefaultDirectory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sftpGetEClass, SFTPGet.class, "SFTPGet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sftpGetDefaultDirectoryEClass, SFTPGetDefaultDirectory.class, "SFTPGetDefaultDirectory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sftpMakeRemoteDirectoryEClass, SFTPMakeRemoteDirectory.class, "SFTPMakeRemoteDirectory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sftpPutEClass, SFTPPut.class, "SFTPPut", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSFTPPut_Timeout(), ecorePackage.getEInt(), "timeout", null, 0, 1, SFTPPut.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSFTPPut_Append(), ecorePackage.getEBoolean(), "append", null, 0, 1, SFTPPut.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sftpRemoveRemoteDirectoryEClass, SFTPRemoveRemoteDirectory.class, "SFTPRemoveRemoteDirectory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSFTPRemoveRemoteDirectory_Includesubfolders(), ecorePackage.getEBoolean(), "includesubfolders", null, 0, 1, SFTPRemoveRemoteDirectory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sftpRenameFileEClass, SFTPRenameFile.class, "SFTPRenameFile", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sftpDataTransmitActivityEClass, SFTPDataTransmitActivity.class, "SFTPDataTransmitActivity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSFTPDataTransmitActivity_UseProcessData(), ecorePackage.getEBoolean(), "useProcessData", null, 0, 1, SFTPDataTransmitActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSFTPDataTransmitActivity_Binary(), ecorePackage.getEBoolean(), "binary", null, 0, 1, SFTPDataTransmitActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSFTPDataTransmitActivity_OverwriteExistingFile(), ecorePackage.getEBoolean(), "overwriteExistingFile", null, 0, 1, SFTPDataTransmitActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSFTPDataTransmitActivity_PersistTimestamp(), ecorePackage.getEBoolean(), "persistTimestamp", null, 0, 1, SFTPDataTransmitActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sftpCloseConnectionEClass, SFTPCloseConnection.class, "SFTPCloseConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/sp");
	}

} //SftpPalettePackageImpl
