package com.tibco.bw.palette.fileplugin.model.fileplugin.impl;

import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePlugin;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>File Plugin</b></em>'. <!-- end-user-doc -->
 * <p>
 * </p>
 *
 * @generated
 */
public class FilePluginImpl
                           extends MinimalEObjectImpl.Container
                                                               implements
                                                               FilePlugin
{
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    protected FilePluginImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    protected EClass eStaticClass() {
        return FilePluginPackage.Literals.FILE_PLUGIN;
    }

} // FilePluginImpl
