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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model, starting with the actual class of the object and
 * proceeding up the inheritance hierarchy until a non-null result is returned, which is the result of the switch. <!--
 * end-user-doc -->
 *
 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage
 * @generated
 */
public class BwlxPaletteSwitch<T> {
    /**
     * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    protected static BwlxPalettePackage modelPackage;

    /**
     * Creates an instance of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public BwlxPaletteSwitch() {
        if (modelPackage == null) {
            modelPackage = BwlxPalettePackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    public T doSwitch(final EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected T doSwitch(final EClass theEClass, final EObject theEObject) {
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            final List<EClass> eSuperTypes = theEClass.getESuperTypes();
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected T doSwitch(final int classifierID, final EObject theEObject) {
        switch (classifierID) {
            case 0: {
                final StreamToFile streamToFile = (StreamToFile) theEObject;
                T result = caseStreamToFile(streamToFile);
                if (result == null) {
                    result = caseCreateNonExistingDir(streamToFile);
                }
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 1: {
                final FragmentConfiguration fragmentConfiguration = (FragmentConfiguration) theEObject;
                T result = caseFragmentConfiguration(fragmentConfiguration);
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 2: {
                final IOSource ioSource = (IOSource) theEObject;
                T result = caseIOSource(ioSource);
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 3: {
                final InputSource inputSource = (InputSource) theEObject;
                T result = caseInputSource(inputSource);
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 4: {
                final XmlValidation xmlValidation = (XmlValidation) theEObject;
                T result = caseXmlValidation(xmlValidation);
                if (result == null) {
                    result = caseInputSource(xmlValidation);
                }
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 5: {
                final XmlSplitter xmlSplitter = (XmlSplitter) theEObject;
                T result = caseXmlSplitter(xmlSplitter);
                if (result == null) {
                    result = caseInputSource(xmlSplitter);
                }
                if (result == null) {
                    result = caseFragmentConfiguration(xmlSplitter);
                }
                if (result == null) {
                    result = caseCreateNonExistingDir(xmlSplitter);
                }
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 6: {
                final XmlTransform xmlTransform = (XmlTransform) theEObject;
                T result = caseXmlTransform(xmlTransform);
                if (result == null) {
                    result = caseIOSource(xmlTransform);
                }
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 7: {
                final GetFragment getFragment = (GetFragment) theEObject;
                T result = caseGetFragment(getFragment);
                if (result == null) {
                    result = caseIOSource(getFragment);
                }
                if (result == null) {
                    result = caseFragmentConfiguration(getFragment);
                }
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 8: {
                final CreateNonExistingDir createNonExistingDir = (CreateNonExistingDir) theEObject;
                T result = caseCreateNonExistingDir(createNonExistingDir);
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 9: {
                final FileToStream fileToStream = (FileToStream) theEObject;
                T result = caseFileToStream(fileToStream);
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 10: {
                final CloseStream closeStream = (CloseStream) theEObject;
                T result = caseCloseStream(closeStream);
                if (result == null) {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            default:
                return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.StreamToFile <em>Stream To File</em>}'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     *
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Stream To File</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseStreamToFile(final StreamToFile object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration <em>Fragment Configuration</em>}'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     *
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Fragment Configuration</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseFragmentConfiguration(final FragmentConfiguration object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource <em>IO Source</em>}'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     *
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IO Source</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseIOSource(final IOSource object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.InputSource <em>Input Source</em>}'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     *
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Input Source</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseInputSource(final InputSource object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation <em>Xml Validation</em>}'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     *
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Xml Validation</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseXmlValidation(final XmlValidation object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlSplitter <em>Xml Splitter</em>}'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     *
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Xml Splitter</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseXmlSplitter(final XmlSplitter object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform <em>Xml Transform</em>}'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     *
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Xml Transform</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseXmlTransform(final XmlTransform object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment <em>Get Fragment</em>}'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     *
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Get Fragment</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseGetFragment(final GetFragment object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.CreateNonExistingDir <em>Create Non Existing Dir</em>}'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     *
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Create Non Existing Dir</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseCreateNonExistingDir(final CreateNonExistingDir object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FileToStream <em>File To Stream</em>}'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     *
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>File To Stream</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseFileToStream(final FileToStream object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.CloseStream <em>Close Stream</em>}'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     *
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Close Stream</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseCloseStream(final CloseStream object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!-- begin-user-doc -->
     * This implementation returns null; returning a non-null result will terminate the switch, but this is the last case
     * anyway. <!-- end-user-doc -->
     *
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public T defaultCase(final EObject object) {
        return null;
    }

} //BwlxPaletteSwitch
