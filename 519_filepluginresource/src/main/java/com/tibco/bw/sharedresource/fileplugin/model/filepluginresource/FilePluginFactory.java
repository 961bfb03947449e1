/*
 * Creates the model's objects, with one create method for each of seven types and none for Schema,
 * ReadSchema, ReadAttributes or Attributes. eINSTANCE is set once from
 * FilePluginFactoryImpl.init() when the interface is first initialized.
 */
package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.FilePluginFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface FilePluginFactory extends EFactory {

	FilePluginFactory eINSTANCE = FilePluginFactoryImpl.init();

	FilesConfiguration createFilesConfiguration();

	WriteSchema createWriteSchema();

	DelimitedReadSchema createDelimitedReadSchema();

	PositionalReadSchema createPositionalReadSchema();

	DelimitedReadAttributes createDelimitedReadAttributes();

	PositionalReadAttributes createPositionalReadAttributes();

	WriteAttributes createWriteAttributes();

	FilePluginPackage getFilePluginPackage();

}
