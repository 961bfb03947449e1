package com.tibco.bw.palette.fileplugin.model.fileplugin.impl;

import com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileParser;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePlugin;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginFactory;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileSerializer;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!-- end-user-doc -->
 *
 * @generated
 */
public class FilePluginFactoryImpl
                                  extends EFactoryImpl
                                                      implements
                                                      FilePluginFactory
{
    /**
     * Creates the default factory implementation.
     */
    public static FilePluginFactory init() {
        try
        {
            FilePluginFactory theFilePluginFactory = (FilePluginFactory) EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/fileplugin");
            if (theFilePluginFactory != null)
            {
                return theFilePluginFactory;
            }
        }
        catch (Exception exception)
        {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new FilePluginFactoryImpl();
    }

    /**
     * Creates an instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public FilePluginFactoryImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public EObject create(EClass eClass) {
        // classifier IDs: 0 file plugin, 1 file serializer, 2 file event source, 3 file parser
        switch (eClass.getClassifierID())
        {
            case 0:
                return createFilePlugin();
            case 1:
                return createFileSerializer();
            case 2:
                return createFileEventSource();
            case 3:
                return createFileParser();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName()
                                                   + "' is not a valid classifier");
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public FilePlugin createFilePlugin() {
        FilePluginImpl filePlugin = new FilePluginImpl();
        return filePlugin;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public FileSerializer createFileSerializer() {
        FileSerializerImpl fileSerializer = new FileSerializerImpl();
        return fileSerializer;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public FileEventSource createFileEventSource() {
        FileEventSourceImpl fileEventSource = new FileEventSourceImpl();
        return fileEventSource;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public FileParser createFileParser() {
        FileParserImpl fileParser = new FileParserImpl();
        return fileParser;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public FilePluginPackage getFilePluginPackage() {
        return (FilePluginPackage) getEPackage();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @deprecated
     * @generated
     */
    @Deprecated
    public static FilePluginPackage getPackage() {
        return FilePluginPackage.eINSTANCE;
    }

} // FilePluginFactoryImpl
