package com.tibco.bw.palette.fileplugin.model.fileplugin;

import com.tibco.bw.palette.fileplugin.model.fileplugin.impl.FilePluginFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage
 */
public interface FilePluginFactory extends EFactory {

    /**
     * The singleton instance of the factory.
     */
    FilePluginFactory eINSTANCE = FilePluginFactoryImpl.init();

    /**
     * Returns a new object of class '<em>File Plugin</em>'.
     *
     * @return a new object of class '<em>File Plugin</em>'.
     */
    FilePlugin createFilePlugin();

    /**
     * Returns a new object of class '<em>File Serializer</em>'.
     *
     * @return a new object of class '<em>File Serializer</em>'.
     */
    FileSerializer createFileSerializer();

    /**
     * Returns a new object of class '<em>File Event Source</em>'.
     *
     * @return a new object of class '<em>File Event Source</em>'.
     */
    FileEventSource createFileEventSource();

    /**
     * Returns a new object of class '<em>File Parser</em>'.
     *
     * @return a new object of class '<em>File Parser</em>'.
     */
    FileParser createFileParser();

    /**
     * Returns the package supported by this factory.
     *
     * @return the package supported by this factory.
     */
    FilePluginPackage getFilePluginPackage();

} // FilePluginFactory
