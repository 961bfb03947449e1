package com.tibco.bw.palette.bwlx.model.bwlxPalette.util;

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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method
 * for each class of the model. <!-- end-user-doc -->
 *
 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage
 * @generated
 */
public class BwlxPaletteAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    protected static BwlxPalettePackage modelPackage;

    /**
     * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public BwlxPaletteAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = BwlxPalettePackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object. <!-- begin-user-doc -->
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object
     * of the model. <!-- end-user-doc -->
     *
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    @Override
    public boolean isFactoryForType(final Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            return ((EObject) object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @generated
     */
    protected BwlxPaletteSwitch<Adapter> modelSwitch = new BwlxPaletteSwitch<Adapter>() {
                                                     @Override
                                                     public Adapter caseStreamToFile(final StreamToFile object) {
                                                         return createStreamToFileAdapter();
                                                     }

                                                     @Override
                                                     public Adapter caseFragmentConfiguration(
                                                             final FragmentConfiguration object) {
                                                         return createFragmentConfigurationAdapter();
                                                     }

                                                     @Override
                                                     public Adapter caseIOSource(final IOSource object) {
                                                         return createIOSourceAdapter();
                                                     }

                                                     @Override
                                                     public Adapter caseInputSource(final InputSource object) {
                                                         return createInputSourceAdapter();
                                                     }

                                                     @Override
                                                     public Adapter caseXmlValidation(final XmlValidation object) {
                                                         return createXmlValidationAdapter();
                                                     }

                                                     @Override
                                                     public Adapter caseXmlSplitter(final XmlSplitter object) {
                                                         return createXmlSplitterAdapter();
                                                     }

                                                     @Override
                                                     public Adapter caseXmlTransform(final XmlTransform object) {
                                                         return createXmlTransformAdapter();
                                                     }

                                                     @Override
                                                     public Adapter caseGetFragment(final GetFragment object) {
                                                         return createGetFragmentAdapter();
                                                     }

                                                     @Override
                                                     public Adapter caseCreateNonExistingDir(
                                                             final CreateNonExistingDir object) {
                                                         return createCreateNonExistingDirAdapter();
                                                     }

                                                     @Override
                                                     public Adapter caseFileToStream(final FileToStream object) {
                                                         return createFileToStreamAdapter();
                                                     }

                                                     @Override
                                                     public Adapter caseCloseStream(final CloseStream object) {
                                                         return createCloseStreamAdapter();
                                                     }

                                                     @Override
                                                     public Adapter defaultCase(final EObject object) {
                                                         return createEObjectAdapter();
                                                     }
                                                 };

    /**
     * Creates an adapter for the <code>target</code>.
     *
     * @param target
     *            the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    @Override
    public Adapter createAdapter(final Notifier target) {
        return modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.StreamToFile <em>Stream To File</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     *
     * @return the new adapter.
     * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.StreamToFile
     * @generated
     */
    public Adapter createStreamToFileAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration <em>Fragment Configuration</em>}'. <!-- begin-user-doc --> This
     * default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     *
     * @return the new adapter.
     * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration
     * @generated
     */
    public Adapter createFragmentConfigurationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource <em>IO Source</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     *
     * @return the new adapter.
     * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource
     * @generated
     */
    public Adapter createIOSourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.InputSource <em>Input Source</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     *
     * @return the new adapter.
     * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.InputSource
     * @generated
     */
    public Adapter createInputSourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation <em>Xml Validation</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     *
     * @return the new adapter.
     * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation
     * @generated
     */
    public Adapter createXmlValidationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlSplitter <em>Xml Splitter</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     *
     * @return the new adapter.
     * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlSplitter
     * @generated
     */
    public Adapter createXmlSplitterAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform <em>Xml Transform</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     *
     * @return the new adapter.
     * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform
     * @generated
     */
    public Adapter createXmlTransformAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment <em>Get Fragment</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     *
     * @return the new adapter.
     * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment
     * @generated
     */
    public Adapter createGetFragmentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.CreateNonExistingDir <em>Create Non Existing Dir</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     *
     * @return the new adapter.
     * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.CreateNonExistingDir
     * @generated
     */
    public Adapter createCreateNonExistingDirAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FileToStream <em>File To Stream</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     *
     * @return the new adapter.
     * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.FileToStream
     * @generated
     */
    public Adapter createFileToStreamAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.CloseStream <em>Close Stream</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!-- end-user-doc -->
     *
     * @return the new adapter.
     * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.CloseStream
     * @generated
     */
    public Adapter createCloseStreamAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case. <!-- begin-user-doc --> This default implementation returns
     * null. <!-- end-user-doc -->
     *
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} //BwlxPaletteAdapterFactory
