package com.tibco.bw.palette.bwlx.model.bwlxPalette.impl;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.CreateNonExistingDir;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlSplitter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Xml Splitter</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented: <layout-element></layout-element>
 * <ul>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlSplitterImpl#getElementName <em>Element Name</em>}
 * </li>
 * <li>
 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlSplitterImpl#getFragmentCriteria <em>Fragment Criteria</em>}
 * </li>
 * <li>
 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlSplitterImpl#getFragmentCriteriaValue <em>Fragment Criteria Value</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlSplitterImpl#getFragmentLevel
 * <em>Fragment Level</em>}</li>
 * <li>
 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlSplitterImpl#isCreateNonExistingDirectories <em>Create Non Existing Directories</em>}
 * </li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class XmlSplitterImpl extends InputSourceImpl implements XmlSplitter {
    /**
     * The default value of the '{@link #getElementName() <em>Element Name</em>}' attribute. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     *
     * @see #getElementName()
     * @generated
     * @ordered
     */
    protected static final String ELEMENT_NAME_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getElementName() <em>Element Name</em>}' attribute. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     *
     * @see #getElementName()
     * @generated
     * @ordered
     */
    protected String elementName = ELEMENT_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getFragmentCriteria() <em>Fragment Criteria</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getFragmentCriteria()
     * @generated
     * @ordered
     */
    protected static final String FRAGMENT_CRITERIA_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getFragmentCriteria() <em>Fragment Criteria</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getFragmentCriteria()
     * @generated
     * @ordered
     */
    protected String fragmentCriteria = FRAGMENT_CRITERIA_EDEFAULT;

    /**
     * The default value of the '{@link #getFragmentCriteriaValue() <em>Fragment Criteria Value</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getFragmentCriteriaValue()
     * @generated
     * @ordered
     */
    protected static final int FRAGMENT_CRITERIA_VALUE_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getFragmentCriteriaValue() <em>Fragment Criteria Value</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getFragmentCriteriaValue()
     * @generated
     * @ordered
     */
    protected int fragmentCriteriaValue = FRAGMENT_CRITERIA_VALUE_EDEFAULT;

    /**
     * The default value of the '{@link #getFragmentLevel() <em>Fragment Level</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getFragmentLevel()
     * @generated
     * @ordered
     */
    protected static final String FRAGMENT_LEVEL_EDEFAULT = "Same Level";

    /**
     * The cached value of the '{@link #getFragmentLevel() <em>Fragment Level</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getFragmentLevel()
     * @generated
     * @ordered
     */
    protected String fragmentLevel = FRAGMENT_LEVEL_EDEFAULT;

    /**
     * The default value of the '{@link #isCreateNonExistingDirectories() <em>Create Non Existing
     * Directories</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #isCreateNonExistingDirectories()
     * @generated
     * @ordered
     */
    protected static final boolean CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isCreateNonExistingDirectories() <em>Create Non Existing
     * Directories</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #isCreateNonExistingDirectories()
     * @generated
     * @ordered
     */
    protected boolean createNonExistingDirectories = CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT;

    protected XmlSplitterImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return BwlxPalettePackage.Literals.XML_SPLITTER;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(final String newElementName) {
        final String oldElementName = elementName;
        elementName = newElementName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1,
                    oldElementName, elementName));
        }
    }

    public String getFragmentCriteria() {
        return fragmentCriteria;
    }

    public void setFragmentCriteria(final String newFragmentCriteria) {
        final String oldFragmentCriteria = fragmentCriteria;
        fragmentCriteria = newFragmentCriteria;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2, oldFragmentCriteria, fragmentCriteria));
        }
    }

    public int getFragmentCriteriaValue() {
        return fragmentCriteriaValue;
    }

    public void setFragmentCriteriaValue(final int newFragmentCriteriaValue) {
        final int oldFragmentCriteriaValue = fragmentCriteriaValue;
        fragmentCriteriaValue = newFragmentCriteriaValue;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    3, oldFragmentCriteriaValue,
                    fragmentCriteriaValue));
        }
    }

    public String getFragmentLevel() {
        return fragmentLevel;
    }

    public void setFragmentLevel(final String newFragmentLevel) {
        final String oldFragmentLevel = fragmentLevel;
        fragmentLevel = newFragmentLevel;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    4, oldFragmentLevel, fragmentLevel));
        }
    }

    public boolean isCreateNonExistingDirectories() {
        return createNonExistingDirectories;
    }

    public void setCreateNonExistingDirectories(final boolean newCreateNonExistingDirectories) {
        final boolean oldCreateNonExistingDirectories = createNonExistingDirectories;
        createNonExistingDirectories = newCreateNonExistingDirectories;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    5,
                    oldCreateNonExistingDirectories, createNonExistingDirectories));
        }
    }

    @Override
    public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
        switch (featureID) {
            case 1:
                return getElementName();
            case 2:
                return getFragmentCriteria();
            case 3:
                return getFragmentCriteriaValue();
            case 4:
                return getFragmentLevel();
            case 5:
                return isCreateNonExistingDirectories();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(final int featureID, final Object newValue) {
        switch (featureID) {
            case 1:
                setElementName((String) newValue);
                return;
            case 2:
                setFragmentCriteria((String) newValue);
                return;
            case 3:
                setFragmentCriteriaValue((Integer) newValue);
                return;
            case 4:
                setFragmentLevel((String) newValue);
                return;
            case 5:
                setCreateNonExistingDirectories((Boolean) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(final int featureID) {
        switch (featureID) {
            case 1:
                setElementName(ELEMENT_NAME_EDEFAULT);
                return;
            case 2:
                setFragmentCriteria(FRAGMENT_CRITERIA_EDEFAULT);
                return;
            case 3:
                setFragmentCriteriaValue(FRAGMENT_CRITERIA_VALUE_EDEFAULT);
                return;
            case 4:
                setFragmentLevel(FRAGMENT_LEVEL_EDEFAULT);
                return;
            case 5:
                setCreateNonExistingDirectories(CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(final int featureID) {
        switch (featureID) {
            case 1:
                return ELEMENT_NAME_EDEFAULT == null ? elementName != null : !ELEMENT_NAME_EDEFAULT.equals(elementName);
            case 2:
                return FRAGMENT_CRITERIA_EDEFAULT == null ? fragmentCriteria != null : !FRAGMENT_CRITERIA_EDEFAULT
                        .equals(fragmentCriteria);
            case 3:
                return fragmentCriteriaValue != FRAGMENT_CRITERIA_VALUE_EDEFAULT;
            case 4:
                return FRAGMENT_LEVEL_EDEFAULT == null ? fragmentLevel != null : !FRAGMENT_LEVEL_EDEFAULT
                        .equals(fragmentLevel);
            case 5:
                return createNonExistingDirectories != CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public int eBaseStructuralFeatureID(final int derivedFeatureID, final Class<?> baseClass) {
        // Maps this class's feature IDs onto the feature IDs of the mixed-in interfaces
        if (baseClass == FragmentConfiguration.class) {
            switch (derivedFeatureID) {
                case 1:
                    return 0;
                case 2:
                    return 1;
                case 3:
                    return 2;
                case 4:
                    return 3;
                default:
                    return -1;
            }
        }
        if (baseClass == CreateNonExistingDir.class) {
            switch (derivedFeatureID) {
                case 5:
                    return 0;
                default:
                    return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    @Override
    public int eDerivedStructuralFeatureID(final int baseFeatureID, final Class<?> baseClass) {
        // Maps feature IDs of the mixed-in interfaces back onto this class's feature IDs
        if (baseClass == FragmentConfiguration.class) {
            switch (baseFeatureID) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                default:
                    return -1;
            }
        }
        if (baseClass == CreateNonExistingDir.class) {
            switch (baseFeatureID) {
                case 0:
                    return 5;
                default:
                    return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    @Override
    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }

        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (elementName: ");
        result.append(elementName);
        result.append(", fragmentCriteria: ");
        result.append(fragmentCriteria);
        result.append(", fragmentCriteriaValue: ");
        result.append(fragmentCriteriaValue);
        result.append(", fragmentLevel: ");
        result.append(fragmentLevel);
        result.append(", createNonExistingDirectories: ");
        result.append(createNonExistingDirectories);
        result.append(')');
        return result.toString();
    }

} //XmlSplitterImpl
