/*
 * Creates the three palette model objects (parse, render and transform) from their EClass, and
 * provides a way to obtain the shared factory. init first asks the global EPackage registry for
 * the factory registered under the package namespace URI. It builds a new instance only when none
 * is found or the lookup throws. create maps classifier IDs 0, 1 and 2 to the matching creator and
 * rejects any other ID.
 */
package com.tibco.bw.palette.xml.model.xmlPalette.impl;

import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.palette.xml.model.xmlPalette.RenderXml;
import com.tibco.bw.palette.xml.model.xmlPalette.TransformXml;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPaletteFactory;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class XmlPaletteFactoryImpl extends EFactoryImpl implements XmlPaletteFactory {
    public static XmlPaletteFactory init()
    {
        try
        {
            // If the registered factory is of another type, the cast throws and is handled by the
            // catch below.
            XmlPaletteFactory theXmlPaletteFactory = (XmlPaletteFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/xmlpalette"); 
            if (theXmlPaletteFactory != null)
            {
                return theXmlPaletteFactory;
            }
        }
        catch (Exception exception)
        {
            // The failure is logged and not rethrown, so control falls through to building a fresh
            // factory.
            EcorePlugin.INSTANCE.log(exception);
        }
        return new XmlPaletteFactoryImpl();
    }

    public XmlPaletteFactoryImpl()
    {
        super();
    }

    @Override
    public EObject create(EClass eClass)
    {
        // IDs must match the package's classifier order; for example, an EClass with ID 3 ends in
        // IllegalArgumentException naming that class.
        switch (eClass.getClassifierID())
        {
            case 0: return createParseXml();
            case 1: return createRenderXml();
            case 2: return createTransformXml();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public ParseXml createParseXml()
    {
        ParseXmlImpl parseXml = new ParseXmlImpl();
        return parseXml;
    }

    @Override
    public RenderXml createRenderXml()
    {
        RenderXmlImpl renderXml = new RenderXmlImpl();
        return renderXml;
    }

    @Override
    public TransformXml createTransformXml()
    {
        TransformXmlImpl transformXml = new TransformXmlImpl();
        return transformXml;
    }

    @Override
    public XmlPalettePackage getXmlPalettePackage()
    {
        // The cast assumes this factory is attached to the palette package.
        return (XmlPalettePackage)getEPackage();
    }

    @Deprecated
    public static XmlPalettePackage getPackage()
    {
        // Reads the package singleton directly, independent of any factory instance.
        return XmlPalettePackage.eINSTANCE;
    }

} //XmlPaletteFactoryImpl
