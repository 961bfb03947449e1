package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class FilePluginFactoryImpl extends EFactoryImpl implements FilePluginFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static FilePluginFactory init() {
		try {
			FilePluginFactory theFilePluginFactory = (FilePluginFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/sharedresource/filepluginresource"); 
			if (theFilePluginFactory != null) {
				return theFilePluginFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new FilePluginFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FilePluginFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case FilePluginPackage.FILES_CONFIGURATION: return createFilesConfiguration();
			case FilePluginPackage.WRITE_SCHEMA: return createWriteSchema();
			case FilePluginPackage.DELIMITED_READ_SCHEMA: return createDelimitedReadSchema();
			case FilePluginPackage.POSITIONAL_READ_SCHEMA: return createPositionalReadSchema();
			case FilePluginPackage.DELIMITED_READ_ATTRIBUTES: return createDelimitedReadAttributes();
			case FilePluginPackage.POSITIONAL_READ_ATTRIBUTES: return createPositionalReadAttributes();
			case FilePluginPackage.WRITE_ATTRIBUTES: return createWriteAttributes();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public FilesConfiguration createFilesConfiguration() {
		FilesConfigurationImpl filesConfiguration = new FilesConfigurationImpl();
		return filesConfiguration;
	}

	public WriteSchema createWriteSchema() {
		WriteSchemaImpl writeSchema = new WriteSchemaImpl();
		return writeSchema;
	}

	public DelimitedReadSchema createDelimitedReadSchema() {
		DelimitedReadSchemaImpl delimitedReadSchema = new DelimitedReadSchemaImpl();
		return delimitedReadSchema;
	}

	public PositionalReadSchema createPositionalReadSchema() {
		PositionalReadSchemaImpl positionalReadSchema = new PositionalReadSchemaImpl();
		return positionalReadSchema;
	}

	public DelimitedReadAttributes createDelimitedReadAttributes() {
		DelimitedReadAttributesImpl delimitedReadAttributes = new DelimitedReadAttributesImpl();
		return delimitedReadAttributes;
	}

	public PositionalReadAttributes createPositionalReadAttributes() {
		PositionalReadAttributesImpl positionalReadAttributes = new PositionalReadAttributesImpl();
		return positionalReadAttributes;
	}

	public WriteAttributes createWriteAttributes() {
		WriteAttributesImpl writeAttributes = new WriteAttributesImpl();
		return writeAttributes;
	}

	public FilePluginPackage getFilePluginPackage() {
		return (FilePluginPackage)getEPackage();
	}

	@Deprecated
	public static FilePluginPackage getPackage() {
		return FilePluginPackage.eINSTANCE;
	}

} //FilePluginFactoryImpl
