// The data conversion palette's model: its package, built once, with a factory that makes the classes' implementations.
package com.tibco.bw.palette.dataconversion.model.dataconversion.impl;

import com.tibco.bw.palette.dataconversion.model.dataconversion.ActivityBase;
import com.tibco.bw.palette.dataconversion.model.dataconversion.DataconversionPackage;
import com.tibco.bw.palette.dataconversion.model.dataconversion.ParseCopybookData;
import com.tibco.bw.palette.dataconversion.model.dataconversion.RenderCopybookData;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class DataconversionPackageImpl extends EPackageImpl implements DataconversionPackage {

	/**
	 * The three EClasses start out empty; init gives them their names, attributes and supertypes
	 * after construction.
	 */
	private final EClass activityBase = EcoreFactory.eINSTANCE.createEClass();
	private final EClass parseCopybookData = EcoreFactory.eINSTANCE.createEClass();
	private final EClass renderCopybookData = EcoreFactory.eINSTANCE.createEClass();

	private DataconversionPackageImpl() {
		super(eNS_URI, new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				// Only the name "ParseCopybookData" selects ParseCopybookDataImpl; any other class
				// name, including RenderCopybookData, yields a RenderCopybookDataImpl.
				return eClass.getName().equals("ParseCopybookData") ? new ParseCopybookDataImpl() : new RenderCopybookDataImpl();
			}
		});
	}

	/** Builds the package once and registers it under its namespace. */
	public static DataconversionPackage init() {
		DataconversionPackageImpl thePackage = new DataconversionPackageImpl();
		thePackage.setName(eNAME);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.setNsURI(eNS_URI);
		// Links the factory back to this package, so the factory and the package refer to each
		// other.
		thePackage.getEFactoryInstance().setEPackage(thePackage);
		thePackage.define(thePackage.activityBase, "ActivityBase", ActivityBase.class, "encoding=Cp037", "encodingDisp1=Cp834",
				"delimiter=None", "bigEndian=true", "multipleRecords=false", "validateXmlChars=false");
		// ActivityBase is marked abstract, so it only supplies the shared attributes and is not
		// created on its own.
		thePackage.activityBase.setAbstract(true);
		thePackage.define(thePackage.parseCopybookData, "ParseCopybookData", ParseCopybookData.class, "inputType=Bytes",
				"returnRemainingBytes=false", "trimStrings=true", "emptyNodes=false", "allowIncompleteRead=false",
				"allowIncompleteText=false", "ignoreInvalid=false");
		thePackage.define(thePackage.renderCopybookData, "RenderCopybookData", RenderCopybookData.class, "fillerChars=Spaces",
				"renderMissingNum=Zeros", "asciiZoned=Standard", "renderAs=Bytes", "truncate=false", "ibmiSignNibbles=false");
		// Supertypes are added after define, which makes the six ActivityBase attributes visible
		// through getEStructuralFeature on both concrete classes, as ActivityBaseImpl.value needs.
		thePackage.parseCopybookData.getESuperTypes().add(thePackage.activityBase);
		thePackage.renderCopybookData.getESuperTypes().add(thePackage.activityBase);
		return thePackage;
	}

	/** An EClass of attributes NAME=DEFAULT: boolean where the default is true or false, else a string. */
	private void define(EClass eClass, String name, Class<?> instanceClass, String... attributes) {
		eClass.setName(name);
		eClass.setInstanceClass(instanceClass);
		for (String nameAndDefault : attributes) {
			// Each entry is split at "=": "encoding=Cp037" gives name "encoding" and default
			// "Cp037". An entry with an empty default such as "x=" yields only one part, because
			// split drops trailing empty strings, and parts[1] then throws.
			String[] parts = nameAndDefault.split("=");
			EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
			attribute.setName(parts[0]);
			// The check is case-sensitive: "bigEndian=true" becomes an EBOOLEAN attribute, while
			// "True" or "delimiter=None" become ESTRING attributes.
			boolean bool = parts[1].equals("true") || parts[1].equals("false");
			attribute.setEType(bool ? EcorePackage.Literals.EBOOLEAN : EcorePackage.Literals.ESTRING);
			attribute.setDefaultValueLiteral(parts[1]);
			eClass.getEStructuralFeatures().add(attribute);
		}
		// Adding the class to the package's classifiers makes the package its container and allows
		// lookup by name.
		getEClassifiers().add(eClass);
	}

	public EClass getParseCopybookData() {
		return parseCopybookData;
	}

	public EClass getRenderCopybookData() {
		return renderCopybookData;
	}
}
