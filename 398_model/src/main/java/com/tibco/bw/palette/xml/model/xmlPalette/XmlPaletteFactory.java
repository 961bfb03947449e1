package com.tibco.bw.palette.xml.model.xmlPalette;

import com.tibco.bw.palette.xml.model.xmlPalette.impl.XmlPaletteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage
 * @generated
 */
public interface XmlPaletteFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	XmlPaletteFactory eINSTANCE = XmlPaletteFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Parse Xml</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Parse Xml</em>'.
	 * @generated
	 */
	ParseXml createParseXml();

	/**
	 * Returns a new object of class '<em>Render Xml</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Render Xml</em>'.
	 * @generated
	 */
	RenderXml createRenderXml();

	/**
	 * Returns a new object of class '<em>Transform Xml</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Transform Xml</em>'.
	 * @generated
	 */
	TransformXml createTransformXml();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	XmlPalettePackage getXmlPalettePackage();

} //XmlPaletteFactory
