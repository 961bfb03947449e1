/*
 * Builds the Ecore metadata for the sftpPalette model once and publishes it in the global EPackage
 * registry. The static init runs two phases in a fixed order. First createPackageContents
 * allocates the twelve EClass objects and their attribute slots. Then initializePackageContents
 * wires the supertypes and sets names, types, multiplicities and defaults, after which the package
 * is frozen and registered. The EClass fields are the state shared by both phases and the public
 * getters, which read attributes back by their position in each class's own feature list.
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Extends EMF's EPackageImpl, whose createEClass, createEAttribute, initEClass and initEAttribute
 * helpers do the actual construction. Because the constructor is private, instances come only from
 * init.
 */
public class SftpPalettePackageImpl
extends
EPackageImpl
implements SftpPalettePackage {

	/**
	 * Each EClass field stays null until createPackageContents assigns it, so neither the getters
	 * below nor initializePackageContents may run before that phase.
	 */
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
	 * Hands the namespace URI and the factory singleton to EPackageImpl.
	 */
	private SftpPalettePackageImpl() {
		super("http://ns.tibco.com/bw/palette/sp", SftpPaletteFactory.eINSTANCE);
	}

	/**
	 * Static, so once it is set every later init call skips building and returns whatever the
	 * registry holds for the namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the package singleton, building it only on the first call.
	 */
	public static SftpPalettePackage init() {
		if (isInited)
			return (SftpPalettePackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/sp");

		// A registry entry for the URI may already exist, and it may be a descriptor rather than a
		// package, hence the instanceof test. An existing SftpPalettePackageImpl is reused, and
		// anything else leads to a fresh instance.
		SftpPalettePackageImpl theSftpPalettePackage = (SftpPalettePackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/sp") instanceof SftpPalettePackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/sp") : new SftpPalettePackageImpl());

		// Set before building, so a nested call to init during the two phases takes the
		// early-return branch instead of starting a second build.
		isInited = true;

		// Order matters: initializePackageContents dereferences the EClass fields that this call
		// fills, so swapping the two would throw NullPointerException.
		theSftpPalettePackage.createPackageContents();

		theSftpPalettePackage.initializePackageContents();

		theSftpPalettePackage.freeze();

		// Registration comes last, after both phases and freezing, so the entry put here is the
		// fully built package.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/sp", theSftpPalettePackage);
		return theSftpPalettePackage;
	}

	public EClass getSFTPActivity() {
		return sftpActivityEClass;
	}

	/**
	 * Index 0 is the position in SFTPActivity's own feature list, which follows creation order in
	 * createPackageContents, not the feature id. Inserting or reordering createEAttribute calls
	 * shifts these indices.
	 */
	public EAttribute getSFTPActivity_QuitPostCommand() {
		return (EAttribute)sftpActivityEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSFTPActivity_SftpConnection() {
		return (EAttribute)sftpActivityEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSFTPDir() {
		return sftpDirEClass;
	}

	public EAttribute getSFTPDir_Nlst() {
		return (EAttribute)sftpDirEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSFTPDir_Hidden() {
		return (EAttribute)sftpDirEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSFTPDeleteFile() {
		return sftpDeleteFileEClass;
	}

	public EClass getSFTPChangeDefaultDirectory() {
		return sftpChangeDefaultDirectoryEClass;
	}

	public EClass getSFTPGet() {
		return sftpGetEClass;
	}

	public EClass getSFTPGetDefaultDirectory() {
		return sftpGetDefaultDirectoryEClass;
	}

	public EClass getSFTPMakeRemoteDirectory() {
		return sftpMakeRemoteDirectoryEClass;
	}

	public EClass getSFTPPut() {
		return sftpPutEClass;
	}

	/**
	 * Own-list index 0 is the attribute created with feature id 6; index and id differ because ids
	 * also count the six inherited attributes.
	 */
	public EAttribute getSFTPPut_Timeout() {
		return (EAttribute)sftpPutEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSFTPPut_Append() {
		return (EAttribute)sftpPutEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSFTPRemoveRemoteDirectory() {
		return sftpRemoveRemoteDirectoryEClass;
	}

	public EAttribute getSFTPRemoveRemoteDirectory_Includesubfolders() {
		return (EAttribute)sftpRemoveRemoteDirectoryEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSFTPRenameFile() {
		return sftpRenameFileEClass;
	}

	public EClass getSFTPDataTransmitActivity() {
		return sftpDataTransmitActivityEClass;
	}

	/**
	 * Own-list indices 0 to 3 here correspond to feature ids 2 to 5, in the creation order of
	 * createPackageContents.
	 */
	public EAttribute getSFTPDataTransmitActivity_UseProcessData() {
		return (EAttribute)sftpDataTransmitActivityEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSFTPDataTransmitActivity_Binary() {
		return (EAttribute)sftpDataTransmitActivityEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSFTPDataTransmitActivity_OverwriteExistingFile() {
		return (EAttribute)sftpDataTransmitActivityEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSFTPDataTransmitActivity_PersistTimestamp() {
		return (EAttribute)sftpDataTransmitActivityEClass.getEStructuralFeatures().get(3);
	}

	public EClass getSFTPCloseConnection() {
		return sftpCloseConnectionEClass;
	}

	/**
	 * Returns the factory given to the constructor, cast to the model's factory type.
	 */
	public SftpPaletteFactory getSftpPaletteFactory() {
		return (SftpPaletteFactory)getEFactoryInstance();
	}

	/**
	 * These guards make createPackageContents and initializePackageContents no-ops on a second
	 * call for the same instance, so classes, attributes and supertypes are never added twice.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Feature ids count inherited attributes of the supertypes
		sftpActivityEClass = createEClass(0);
		// quitPostCommand and sftpConnection take ids 0 and 1 because SFTPActivity has no
		// supertype.
		createEAttribute(sftpActivityEClass, 0);
		createEAttribute(sftpActivityEClass, 1);

		sftpDirEClass = createEClass(1);
		// SFTPDir inherits the two SFTPActivity attributes, so its own nlst and hidden start at id
		// 2.
		createEAttribute(sftpDirEClass, 2);
		createEAttribute(sftpDirEClass, 3);

		// Classes with no attributes of their own still take a classifier id, and the ids run from
		// 0 to 11 with no gaps.
		sftpDeleteFileEClass = createEClass(2);

		sftpChangeDefaultDirectoryEClass = createEClass(3);

		sftpGetEClass = createEClass(4);

		sftpGetDefaultDirectoryEClass = createEClass(5);

		sftpMakeRemoteDirectoryEClass = createEClass(6);

		sftpPutEClass = createEClass(7);
		// Worked count: SFTPPut inherits 2 attributes from SFTPActivity plus 4 from
		// SFTPDataTransmitActivity, so its own timeout and append take ids 6 and 7.
		createEAttribute(sftpPutEClass, 6);
		createEAttribute(sftpPutEClass, 7);

		sftpRemoveRemoteDirectoryEClass = createEClass(8);
		// SFTPRemoveRemoteDirectory sits directly under SFTPActivity, so its single attribute gets
		// id 2.
		createEAttribute(sftpRemoveRemoteDirectoryEClass, 2);

		sftpRenameFileEClass = createEClass(9);

		sftpDataTransmitActivityEClass = createEClass(10);
		// The four data-transmit flags follow the two inherited ones and take ids 2 to 5. SFTPGet
		// inherits them and adds none of its own.
		createEAttribute(sftpDataTransmitActivityEClass, 2);
		createEAttribute(sftpDataTransmitActivityEClass, 3);
		createEAttribute(sftpDataTransmitActivityEClass, 4);
		createEAttribute(sftpDataTransmitActivityEClass, 5);

		sftpCloseConnectionEClass = createEClass(11);
	}

	private boolean isInitialized = false;

	/**
	 * Completes what createPackageContents only allocated; calling this first fails on the
	 * still-null EClass fields.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName("sftpPalette");
		setNsPrefix("sftpPalette");
		setNsURI("http://ns.tibco.com/bw/palette/sp");

		// SFTPActivity gets no supertype, SFTPGet and SFTPPut go through SFTPDataTransmitActivity,
		// and the other nine classes extend SFTPActivity directly.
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

		// Every class is registered as concrete and not an interface, with its generated Java
		// interface as the instance class.
		initEClass(sftpActivityEClass, SFTPActivity.class, "SFTPActivity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// All attributes here have multiplicity 0..1, and all but hidden have a null default
		// literal.
		initEAttribute(getSFTPActivity_QuitPostCommand(), ecorePackage.getEBoolean(), "quitPostCommand", null, 0, 1, SFTPActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSFTPActivity_SftpConnection(), ecorePackage.getEString(), "sftpConnection", null, 0, 1, SFTPActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sftpDirEClass, SFTPDir.class, "SFTPDir", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSFTPDir_Nlst(), ecorePackage.getEBoolean(), "nlst", null, 0, 1, SFTPDir.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// hidden is the only attribute with a default literal, so an SFTPDir whose hidden flag is
		// never set reads as true.
		initEAttribute(getSFTPDir_Hidden(), ecorePackage.getEBoolean(), "hidden", "true", 0, 1, SFTPDir.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sftpDeleteFileEClass, SFTPDeleteFile.class, "SFTPDeleteFile", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sftpChangeDefaultDirectoryEClass, SFTPChangeDefaultDirectory.class, "SFTPChangeDefaultDirectory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sftpGetEClass, SFTPGet.class, "SFTPGet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sftpGetDefaultDirectoryEClass, SFTPGetDefaultDirectory.class, "SFTPGetDefaultDirectory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sftpMakeRemoteDirectoryEClass, SFTPMakeRemoteDirectory.class, "SFTPMakeRemoteDirectory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sftpPutEClass, SFTPPut.class, "SFTPPut", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// timeout is the only integer attribute. Every other attribute is an EBoolean, apart from
		// sftpConnection, which is an EString.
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

		// Places the finished package in a resource identified by its namespace URI.
		createResource("http://ns.tibco.com/bw/palette/sp");
	}

}
