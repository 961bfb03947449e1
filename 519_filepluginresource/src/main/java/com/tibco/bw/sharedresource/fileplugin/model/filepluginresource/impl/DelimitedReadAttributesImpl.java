package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Delimited Read Attributes</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class DelimitedReadAttributesImpl extends ReadAttributesImpl implements DelimitedReadAttributes {
	protected DelimitedReadAttributesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FilePluginPackage.Literals.DELIMITED_READ_ATTRIBUTES;
	}

} //DelimitedReadAttributesImpl
