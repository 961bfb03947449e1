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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class FtpPalettePackageImpl extends EPackageImpl implements
		FtpPalettePackage {
	/**
	 * Creates an instance of the model <b>Package</b> for the package namespace URI.
	 * <p>
	 * Use the static factory method {@link #init init()} to obtain the
	 * initialized and registered package.
	 * @see #init()
	 */
	private FtpPalettePackageImpl() {
		// The namespace URI passed here must equal the registry key used in init() and the URI set
		// in initializePackageContents(). The cast in getFtpPaletteFactory() relies on the factory
		// given here.
		super("http://ns.tibco.com/bw/palette/ftp", FtpPaletteFactory.eINSTANCE);
	}

	/**
	 * Every EClass field stays null until createPackageContents() runs. Before that, the class
	 * getters below return null and the attribute getters throw NullPointerException.
	 */
	private EClass ftpActivityEClass = null;
	private EClass ftpDirEClass = null;
	private EClass ftpDeleteFileEClass = null;
	private EClass ftpChangeDefaultDirectoryEClass = null;
	private EClass ftpGetEClass = null;
	private EClass ftpGetDefaultDirectoryEClass = null;
	private EClass ftpMakeRemoteDirectoryEClass = null;
	private EClass ftpPutEClass = null;
	private EClass ftpQuoteEClass = null;
	private EClass ftpRemoveRemoteDirectoryEClass = null;
	private EClass ftpRenameFileEClass = null;
	private EClass ftpSysTypeEClass = null;
	private EClass ftpDataTransmitActivityEClass = null;

	/**
	 * Creates, initializes and registers the package, or returns the
	 * registered package if it has already been initialized.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static FtpPalettePackage init() {
		// isInited is static, so after the first call every later call skips creation and returns
		// whatever the registry holds under the namespace URI.
		if (isInited)
			return (FtpPalettePackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/ftp");

		// Obtain or create and register package
		FtpPalettePackageImpl theFtpPalettePackage = (FtpPalettePackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/ftp") instanceof FtpPalettePackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/ftp") : new FtpPalettePackageImpl());

		// The flag is set before the contents are built, so a nested init() reached during
		// creation takes the early return instead of building a second time.
		isInited = true;

		// Create package meta-data objects
		theFtpPalettePackage.createPackageContents();

		// Initialize created meta-data
		theFtpPalettePackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theFtpPalettePackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/ftp", theFtpPalettePackage);
		// The registry now holds this same instance under the namespace URI, and that entry is
		// what the early return above looks up.
		return theFtpPalettePackage;
	}

	private static boolean isInited = false;

	/**
	 * Returns the meta object for class '<em>FTP Activity</em>'.
	 * 
	 * @return the meta object for class '<em>FTP Activity</em>'.
	 */
	@Override
	public EClass getFTPActivity() {
		return ftpActivityEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>Quit Post Command</em>'.
	 * @return the meta object for the attribute '<em>Quit Post Command</em>'.
	 * @see #getFTPActivity()
	 */
	@Override
	public EAttribute getFTPActivity_QuitPostCommand() {
		// The index is the attribute's position in this class's own feature list, in the order
		// createPackageContents() adds them. It is not the feature ID passed to
		// createEAttribute().
		return (EAttribute)ftpActivityEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '<em>Ftp Connection</em>'.
	 * @return the meta object for the attribute '<em>Ftp Connection</em>'.
	 * @see #getFTPActivity()
	 */
	@Override
	public EAttribute getFTPActivity_FtpConnection() {
		return (EAttribute)ftpActivityEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '<em>FTP Dir</em>'.
	 * 
	 * @return the meta object for class '<em>FTP Dir</em>'.
	 */
	@Override
	public EClass getFTPDir() {
		return ftpDirEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>Nlst</em>'.
	 * 
	 * @return the meta object for the attribute '<em>Nlst</em>'.
	 * @see #getFTPDir()
	 */
	@Override
	public EAttribute getFTPDir_Nlst() {
		return (EAttribute)ftpDirEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '<em>FTP Delete File</em>'.
	 * 
	 * @return the meta object for class '<em>FTP Delete File</em>'.
	 */
	@Override
	public EClass getFTPDeleteFile() {
		return ftpDeleteFileEClass;
	}

	/**
	 * Returns the meta object for class '<em>FTP Change Default Directory</em>'.
	 * @return the meta object for class '<em>FTP Change Default Directory</em>'.
	 */
	@Override
	public EClass getFTPChangeDefaultDirectory() {
		return ftpChangeDefaultDirectoryEClass;
	}

	/**
	 * Returns the meta object for class '<em>FTP Get</em>'.
	 * 
	 * @return the meta object for class '<em>FTP Get</em>'.
	 */
	@Override
	public EClass getFTPGet() {
		return ftpGetEClass;
	}

	/**
	 * Returns the meta object for class '<em>FTP Get Default Directory</em>'.
	 * @return the meta object for class '<em>FTP Get Default Directory</em>'.
	 */
	@Override
	public EClass getFTPGetDefaultDirectory() {
		return ftpGetDefaultDirectoryEClass;
	}

	/**
	 * Returns the meta object for class '<em>FTP Make Remote Directory</em>'.
	 * @return the meta object for class '<em>FTP Make Remote Directory</em>'.
	 */
	@Override
	public EClass getFTPMakeRemoteDirectory() {
		return ftpMakeRemoteDirectoryEClass;
	}

	/**
	 * Returns the meta object for class '<em>FTP Put</em>'.
	 * 
	 * @return the meta object for class '<em>FTP Put</em>'.
	 */
	@Override
	public EClass getFTPPut() {
		return ftpPutEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>Timeout</em>'.
	 * @return the meta object for the attribute '<em>Timeout</em>'.
	 * @see #getFTPPut()
	 */
	@Override
	public EAttribute getFTPPut_Timeout() {
		// This is position 0 although the feature ID is 5. IDs count inherited attributes (2 from
		// FTPActivity, 3 from FTPDataTransmitActivity); positions do not.
		return (EAttribute)ftpPutEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '<em>Append</em>'.
	 * @return the meta object for the attribute '<em>Append</em>'.
	 * @see #getFTPPut()
	 */
	@Override
	public EAttribute getFTPPut_Append() {
		return (EAttribute)ftpPutEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '<em>FTP Quote</em>'.
	 * 
	 * @return the meta object for class '<em>FTP Quote</em>'.
	 */
	@Override
	public EClass getFTPQuote() {
		return ftpQuoteEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>Has Socket Data</em>'.
	 * @return the meta object for the attribute '<em>Has Socket Data</em>'.
	 * @see #getFTPQuote()
	 */
	@Override
	public EAttribute getFTPQuote_HasSocketData() {
		return (EAttribute)ftpQuoteEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '<em>FTP Remove Remote Directory</em>'.
	 * @return the meta object for class '<em>FTP Remove Remote Directory</em>'.
	 */
	@Override
	public EClass getFTPRemoveRemoteDirectory() {
		return ftpRemoveRemoteDirectoryEClass;
	}

	/**
	 * Returns the meta object for class '<em>FTP Rename File</em>'.
	 * 
	 * @return the meta object for class '<em>FTP Rename File</em>'.
	 */
	@Override
	public EClass getFTPRenameFile() {
		return ftpRenameFileEClass;
	}

	/**
	 * Returns the meta object for class '<em>FTP Sys Type</em>'.
	 * 
	 * @return the meta object for class '<em>FTP Sys Type</em>'.
	 */
	@Override
	public EClass getFTPSysType() {
		return ftpSysTypeEClass;
	}

	/**
	 * Returns the meta object for class '<em>FTP Data Transmit Activity</em>'.
	 * 
	 * @return the meta object for class '<em>FTP Data Transmit Activity</em>'.
	 */
	@Override
	public EClass getFTPDataTransmitActivity() {
		return ftpDataTransmitActivityEClass;
	}

	/**
	 * Returns the meta object for the attribute '<em>Use Process Data</em>'.
	 * @return the meta object for the attribute '<em>Use Process Data</em>'.
	 * @see #getFTPDataTransmitActivity()
	 */
	@Override
	public EAttribute getFTPDataTransmitActivity_UseProcessData() {
		// This class's own list starts at position 0, even though its feature IDs start at 2 after
		// FTPActivity's two attributes.
		return (EAttribute)ftpDataTransmitActivityEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '<em>Binary</em>'.
	 * @return the meta object for the attribute '<em>Binary</em>'.
	 * @see #getFTPDataTransmitActivity()
	 */
	@Override
	public EAttribute getFTPDataTransmitActivity_Binary() {
		return (EAttribute)ftpDataTransmitActivityEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '<em>Overwrite Existing File</em>'.
	 * @return the meta object for the attribute '<em>Overwrite Existing
	 *         File</em>'.
	 * @see #getFTPDataTransmitActivity()
	 */
	@Override
	public EAttribute getFTPDataTransmitActivity_OverwriteExistingFile() {
		return (EAttribute)ftpDataTransmitActivityEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * @return the factory that creates the instances of the model.
	 */
	@Override
	public FtpPaletteFactory getFtpPaletteFactory() {
		// The cast holds because the constructor passes FtpPaletteFactory.eINSTANCE as the
		// factory.
		return (FtpPaletteFactory)getEFactoryInstance();
	}

	private boolean contentsCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Later calls return at once, so the EClass objects built on the first call are never
		// replaced.
		if (contentsCreated) return;
		contentsCreated = true;

		// Create classes and their features
		ftpActivityEClass = createEClass(0);
		// Class IDs 0 to 12 are given in the order below. The second argument of
		// createEAttribute() is a feature ID that counts inherited attributes, so it depends on
		// the supertypes set in initializePackageContents().
		createEAttribute(ftpActivityEClass, 0);
		createEAttribute(ftpActivityEClass, 1);

		ftpDirEClass = createEClass(1);
		// FTPDir's attribute gets ID 2 because FTPDir inherits FTPActivity's attributes 0 and 1.
		createEAttribute(ftpDirEClass, 2);

		ftpDeleteFileEClass = createEClass(2);

		ftpChangeDefaultDirectoryEClass = createEClass(3);

		ftpGetEClass = createEClass(4);

		ftpGetDefaultDirectoryEClass = createEClass(5);

		ftpMakeRemoteDirectoryEClass = createEClass(6);

		ftpPutEClass = createEClass(7);
		// IDs 5 and 6 follow FTPActivity's 0–1 and FTPDataTransmitActivity's 2–4, since FTPPut
		// extends FTPDataTransmitActivity. FTPGet has no attributes of its own.
		createEAttribute(ftpPutEClass, 5);
		createEAttribute(ftpPutEClass, 6);

		ftpQuoteEClass = createEClass(8);
		// This is ID 2, as for FTPDir, because FTPQuote extends FTPActivity directly.
		createEAttribute(ftpQuoteEClass, 2);

		ftpRemoveRemoteDirectoryEClass = createEClass(9);

		ftpRenameFileEClass = createEClass(10);

		ftpSysTypeEClass = createEClass(11);

		ftpDataTransmitActivityEClass = createEClass(12);
		// IDs 2 to 4 follow FTPActivity's 0 and 1. This class is created after FTPPut, but the IDs
		// depend on the hierarchy, not on creation order.
		createEAttribute(ftpDataTransmitActivityEClass, 2);
		createEAttribute(ftpDataTransmitActivityEClass, 3);
		createEAttribute(ftpDataTransmitActivityEClass, 4);
	}

	private boolean contentsInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// This runs once, so supertypes and attribute settings are applied only on the first call.
		if (contentsInitialized) return;
		contentsInitialized = true;

		// Initialize package
		setName("ftpPalette");
		setNsPrefix("ftpPalette");
		// This must match the URI passed in the constructor and used as the registry key in
		// init().
		setNsURI("http://ns.tibco.com/bw/palette/ftp");

		// Add supertypes to classes
		ftpDirEClass.getESuperTypes().add(this.getFTPActivity());
		ftpDeleteFileEClass.getESuperTypes().add(this.getFTPActivity());
		ftpChangeDefaultDirectoryEClass.getESuperTypes().add(this.getFTPActivity());
		// FTPGet and FTPPut extend FTPDataTransmitActivity, which itself extends FTPActivity at
		// the end of this list, so both inherit all five of those attributes.
		ftpGetEClass.getESuperTypes().add(this.getFTPDataTransmitActivity());
		ftpGetDefaultDirectoryEClass.getESuperTypes().add(this.getFTPActivity());
		ftpMakeRemoteDirectoryEClass.getESuperTypes().add(this.getFTPActivity());
		ftpPutEClass.getESuperTypes().add(this.getFTPDataTransmitActivity());
		ftpQuoteEClass.getESuperTypes().add(this.getFTPActivity());
		ftpRemoveRemoteDirectoryEClass.getESuperTypes().add(this.getFTPActivity());
		ftpRenameFileEClass.getESuperTypes().add(this.getFTPActivity());
		ftpSysTypeEClass.getESuperTypes().add(this.getFTPActivity());
		ftpDataTransmitActivityEClass.getESuperTypes().add(this.getFTPActivity());

		// Initialize classes and features
		initEClass(ftpActivityEClass, FTPActivity.class, "FTPActivity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 0..1 make every attribute single-valued, so the differing unique flags have no
		// effect. With no default literal, EBoolean attributes default to false.
		initEAttribute(getFTPActivity_QuitPostCommand(), ecorePackage.getEBoolean(), "quitPostCommand", null, 0, 1, FTPActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTPActivity_FtpConnection(), ecorePackage.getEString(), "ftpConnection", null, 0, 1, FTPActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ftpDirEClass, FTPDir.class, "FTPDir", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFTPDir_Nlst(), ecorePackage.getEBoolean(), "nlst", null, 0, 1, FTPDir.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ftpDeleteFileEClass, FTPDeleteFile.class, "FTPDeleteFile", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(ftpChangeDefaultDirectoryEClass, FTPChangeDefaultDirectory.class, "FTPChangeDefaultDirectory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(ftpGetEClass, FTPGet.class, "FTPGet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(ftpGetDefaultDirectoryEClass, FTPGetDefaultDirectory.class, "FTPGetDefaultDirectory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(ftpMakeRemoteDirectoryEClass, FTPMakeRemoteDirectory.class, "FTPMakeRemoteDirectory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(ftpPutEClass, FTPPut.class, "FTPPut", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// There is no default literal, so an unset timeout reads as 0.
		initEAttribute(getFTPPut_Timeout(), ecorePackage.getEInt(), "timeout", null, 0, 1, FTPPut.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTPPut_Append(), ecorePackage.getEBoolean(), "append", null, 0, 1, FTPPut.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ftpQuoteEClass, FTPQuote.class, "FTPQuote", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFTPQuote_HasSocketData(), ecorePackage.getEBoolean(), "hasSocketData", null, 0, 1, FTPQuote.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ftpRemoveRemoteDirectoryEClass, FTPRemoveRemoteDirectory.class, "FTPRemoveRemoteDirectory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(ftpRenameFileEClass, FTPRenameFile.class, "FTPRenameFile", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(ftpSysTypeEClass, FTPSysType.class, "FTPSysType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(ftpDataTransmitActivityEClass, FTPDataTransmitActivity.class, "FTPDataTransmitActivity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFTPDataTransmitActivity_UseProcessData(), ecorePackage.getEBoolean(), "useProcessData", null, 0, 1, FTPDataTransmitActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTPDataTransmitActivity_Binary(), ecorePackage.getEBoolean(), "binary", null, 0, 1, FTPDataTransmitActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFTPDataTransmitActivity_OverwriteExistingFile(), ecorePackage.getEBoolean(), "overwriteExistingFile", null, 0, 1, FTPDataTransmitActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/ftp");
	}

} // FtpPalettePackageImpl
