/*
 * Supplies the instances for the bwlxPalette model. Through init(), it returns whatever factory
 * the global EPackage registry holds for the palette namespace URI, and it builds a fresh factory
 * only when that lookup fails or finds nothing. The generic create(EClass) maps a classifier id to
 * one of the typed create methods, so the ids must match the numbers BwlxPalettePackageImpl passes
 * to createEClass. Each typed method returns a new, empty implementation object.
 * getBwlxPalettePackage reaches back to the package this factory was installed on.
 */
package com.tibco.bw.palette.bwlx.model.bwlxPalette.impl;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPaletteFactory;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.CloseStream;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.CreateNonExistingDir;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.FileToStream;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.InputSource;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.StreamToFile;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlSplitter;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class BwlxPaletteFactoryImpl extends EFactoryImpl implements BwlxPaletteFactory {
	/**
	 * Asks the registry for the factory under the namespace URI first, so callers share the
	 * factory of a package that is already registered. A new, unregistered BwlxPaletteFactoryImpl
	 * is returned when the lookup yields null or throws.
	 */
	public static BwlxPaletteFactory init() {
		try {
			BwlxPaletteFactory theBwlxPaletteFactory = (BwlxPaletteFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/bwlx"); 
			if (theBwlxPaletteFactory != null) {
				return theBwlxPaletteFactory;
			}
		}
		catch (Exception exception) {
			// A failed lookup, such as a registry entry whose factory is not a BwlxPaletteFactory
			// and so fails the cast, is only logged, and control falls through to the fallback
			// below.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new BwlxPaletteFactoryImpl();
	}

	public BwlxPaletteFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Classifier ids in the order the package creates its classes
		switch (eClass.getClassifierID()) {
			case 0: return createStreamToFile();
			case 1: return createFragmentConfiguration();
			case 2: return createIOSource();
			case 3: return createInputSource();
			case 4: return createXmlValidation();
			case 5: return createXmlSplitter();
			case 6: return createXmlTransform();
			case 7: return createGetFragment();
			case 8: return createCreateNonExistingDir();
			case 9: return createFileToStream();
			case 10: return createCloseStream();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each typed creator returns a new object holding only its attribute defaults, with no
	 * container and no resource.
	 */
	@Override
	public StreamToFile createStreamToFile() {
		StreamToFileImpl streamToFile = new StreamToFileImpl();
		return streamToFile;
	}

	@Override
	public FragmentConfiguration createFragmentConfiguration() {
		FragmentConfigurationImpl fragmentConfiguration = new FragmentConfigurationImpl();
		return fragmentConfiguration;
	}

	@Override
	public IOSource createIOSource() {
		IOSourceImpl ioSource = new IOSourceImpl();
		return ioSource;
	}

	@Override
	public InputSource createInputSource() {
		InputSourceImpl inputSource = new InputSourceImpl();
		return inputSource;
	}

	@Override
	public XmlValidation createXmlValidation() {
		XmlValidationImpl xmlValidation = new XmlValidationImpl();
		return xmlValidation;
	}

	@Override
	public XmlSplitter createXmlSplitter() {
		XmlSplitterImpl xmlSplitter = new XmlSplitterImpl();
		return xmlSplitter;
	}

	@Override
	public XmlTransform createXmlTransform() {
		XmlTransformImpl xmlTransform = new XmlTransformImpl();
		return xmlTransform;
	}

	@Override
	public GetFragment createGetFragment() {
		GetFragmentImpl getFragment = new GetFragmentImpl();
		return getFragment;
	}

	@Override
	public CreateNonExistingDir createCreateNonExistingDir() {
		CreateNonExistingDirImpl createNonExistingDir = new CreateNonExistingDirImpl();
		return createNonExistingDir;
	}

	@Override
	public FileToStream createFileToStream() {
		FileToStreamImpl fileToStream = new FileToStreamImpl();
		return fileToStream;
	}

	@Override
	public CloseStream createCloseStream() {
		CloseStreamImpl closeStream = new CloseStreamImpl();
		return closeStream;
	}

	/**
	 * The cast holds only while this factory is attached to a BwlxPalettePackage, which the
	 * package's constructor sets up through its factory argument.
	 */
	@Override
	public BwlxPalettePackage getBwlxPalettePackage() {
		return (BwlxPalettePackage)getEPackage();
	}

	/**
	 * Reads the static package instance directly, with no link to the package this factory object
	 * is attached to.
	 */
	@Deprecated
	public static BwlxPalettePackage getPackage() {
		return BwlxPalettePackage.eINSTANCE;
	}

} //BwlxPaletteFactoryImpl
