package com.tibco.bw.palette.ldap.model.ldap.impl;

import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Abstract Object</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.AbstractObjectImpl#getParameter <em>Parameter</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.AbstractObjectImpl#getBasedn <em>Basedn</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.AbstractObjectImpl#getClassfrom <em>Classfrom</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.AbstractObjectImpl#getSampleentry <em>Sampleentry</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.AbstractObjectImpl#getSchemaClasses <em>Schema Classes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.AbstractObjectImpl#getObjectclasses <em>Objectclasses</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.AbstractObjectImpl#isHandlecheckbox <em>Handlecheckbox</em>}</li>
 * </ul>
 */
public abstract class AbstractObjectImpl extends EObjectImpl implements AbstractObject {
    /**
     * The default value of the '{@link #getParameter() <em>Parameter</em>}' attribute.
     * @see #getParameter()
     */
    protected static final String PARAMETER_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParameter() <em>Parameter</em>}' attribute.
     * @see #getParameter()
     */
    protected String parameter = PARAMETER_EDEFAULT;

    /**
     * The default value of the '{@link #getBasedn() <em>Basedn</em>}' attribute.
     * @see #getBasedn()
     */
    protected static final String BASEDN_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getBasedn() <em>Basedn</em>}' attribute.
     * @see #getBasedn()
     */
    protected String basedn = BASEDN_EDEFAULT;

    /**
     * The default value of the '{@link #getClassfrom() <em>Classfrom</em>}' attribute.
     * @see #getClassfrom()
     */
    protected static final int CLASSFROM_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getClassfrom() <em>Classfrom</em>}' attribute.
     * @see #getClassfrom()
     */
    protected int classfrom = CLASSFROM_EDEFAULT;

    /**
     * The default value of the '{@link #getSampleentry() <em>Sampleentry</em>}' attribute.
     * @see #getSampleentry()
     */
    protected static final String SAMPLEENTRY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSampleentry() <em>Sampleentry</em>}' attribute.
     * @see #getSampleentry()
     */
    protected String sampleentry = SAMPLEENTRY_EDEFAULT;

    /**
     * The default value of the '{@link #getSchemaClasses() <em>Schema Classes</em>}' attribute.
     * @see #getSchemaClasses()
     */
    protected static final String SCHEMA_CLASSES_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSchemaClasses() <em>Schema Classes</em>}' attribute.
     * @see #getSchemaClasses()
     */
    protected String schemaClasses = SCHEMA_CLASSES_EDEFAULT;

    /**
     * The default value of the '{@link #getObjectclasses() <em>Objectclasses</em>}' attribute.
     * @see #getObjectclasses()
     */
    protected static final String OBJECTCLASSES_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getObjectclasses() <em>Objectclasses</em>}' attribute.
     * @see #getObjectclasses()
     */
    protected String objectclasses = OBJECTCLASSES_EDEFAULT;

    /**
     * The default value of the '{@link #isHandlecheckbox() <em>Handlecheckbox</em>}' attribute.
     * @see #isHandlecheckbox()
     */
    protected static final boolean HANDLECHECKBOX_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isHandlecheckbox() <em>Handlecheckbox</em>}' attribute.
     * @see #isHandlecheckbox()
     */
    protected boolean handlecheckbox = HANDLECHECKBOX_EDEFAULT;

    /**
     * Protected, so only this package and subclasses can create instances.
     */
    protected AbstractObjectImpl() {
        super();
    }

    /**
     * Subclasses override this to name their own metaclass. The feature IDs 0 to 6 used below
     * belong to this base class, and subclass features number from 7.
     */
    @Override
    protected EClass eStaticClass() {
        return LdapPackage.Literals.ABSTRACT_OBJECT;
    }

    public String getParameter() {
        return parameter;
    }

    /**
     * Every setter follows the same order: keep the old value, assign, then notify with the
     * feature ID that eGet, eSet, eUnset and eIsSet use for the same attribute. There is no
     * equality check, so assigning an unchanged value still notifies.
     */
    public void setParameter(String newParameter) {
        String oldParameter = parameter;
        parameter = newParameter;
        // A notification is built only when something is listening, so without adapters a setter
        // costs only the assignment.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldParameter, parameter));
    }

    public String getBasedn() {
        return basedn;
    }

    public void setBasedn(String newBasedn) {
        String oldBasedn = basedn;
        basedn = newBasedn;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBasedn, basedn));
    }

    public int getClassfrom() {
        return classfrom;
    }

    /**
     * Notification ID 2 must match case 2 in the reflective switches below. Changing one without
     * the others reports the wrong feature to listeners.
     */
    public void setClassfrom(int newClassfrom) {
        int oldClassfrom = classfrom;
        classfrom = newClassfrom;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldClassfrom, classfrom));
    }

    public String getSampleentry() {
        return sampleentry;
    }

    public void setSampleentry(String newSampleentry) {
        String oldSampleentry = sampleentry;
        sampleentry = newSampleentry;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSampleentry, sampleentry));
    }

    public String getSchemaClasses() {
        return schemaClasses;
    }

    public void setSchemaClasses(String newSchemaClasses) {
        String oldSchemaClasses = schemaClasses;
        schemaClasses = newSchemaClasses;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSchemaClasses, schemaClasses));
    }

    public String getObjectclasses() {
        return objectclasses;
    }

    public void setObjectclasses(String newObjectclasses) {
        String oldObjectclasses = objectclasses;
        objectclasses = newObjectclasses;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldObjectclasses, objectclasses));
    }

    public boolean isHandlecheckbox() {
        return handlecheckbox;
    }

    public void setHandlecheckbox(boolean newHandlecheckbox) {
        boolean oldHandlecheckbox = handlecheckbox;
        handlecheckbox = newHandlecheckbox;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldHandlecheckbox, handlecheckbox));
    }

    /**
     * IDs 0 to 6 map to this class's attributes. Primitives come back boxed, e.g. a classfrom of 3
     * returns Integer 3.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getParameter();
            case 1:
                return getBasedn();
            case 2:
                return getClassfrom();
            case 3:
                return getSampleentry();
            case 4:
                return getSchemaClasses();
            case 5:
                return getObjectclasses();
            case 6:
                return isHandlecheckbox();
        }
        // Any other ID goes to EObjectImpl.
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * newValue must already have the attribute's type; a wrong type throws ClassCastException.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setParameter((String) newValue);
                return;
            case 1:
                setBasedn((String) newValue);
                return;
            case 2:
                // Unboxing means a null value throws NullPointerException here instead of storing
                // the default; eUnset is the way to reset.
                setClassfrom((Integer) newValue);
                return;
            case 3:
                setSampleentry((String) newValue);
                return;
            case 4:
                setSchemaClasses((String) newValue);
                return;
            case 5:
                setObjectclasses((String) newValue);
                return;
            case 6:
                // As with case 2, a null cannot be unboxed into the boolean.
                setHandlecheckbox((Boolean) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Resets through the public setters, so listeners receive the same SET notification as for an
     * ordinary change.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setParameter(PARAMETER_EDEFAULT);
                return;
            case 1:
                setBasedn(BASEDN_EDEFAULT);
                return;
            case 2:
                setClassfrom(CLASSFROM_EDEFAULT);
                return;
            case 3:
                setSampleentry(SAMPLEENTRY_EDEFAULT);
                return;
            case 4:
                setSchemaClasses(SCHEMA_CLASSES_EDEFAULT);
                return;
            case 5:
                setObjectclasses(OBJECTCLASSES_EDEFAULT);
                return;
            case 6:
                setHandlecheckbox(HANDLECHECKBOX_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * An attribute counts as set when it differs from its default. For the String attributes,
     * whose default is null, any non-null value counts as set. For classfrom and handlecheckbox,
     * an explicit 0 or false reads as unset.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                // Checking the default for null keeps equals from being called on null; a non-null
                // default would be compared by value.
                return PARAMETER_EDEFAULT == null ? parameter != null : !PARAMETER_EDEFAULT.equals(parameter);
            case 1:
                return BASEDN_EDEFAULT == null ? basedn != null : !BASEDN_EDEFAULT.equals(basedn);
            case 2:
                return classfrom != CLASSFROM_EDEFAULT;
            case 3:
                return SAMPLEENTRY_EDEFAULT == null ? sampleentry != null : !SAMPLEENTRY_EDEFAULT.equals(sampleentry);
            case 4:
                return SCHEMA_CLASSES_EDEFAULT == null ? schemaClasses != null : !SCHEMA_CLASSES_EDEFAULT.equals(schemaClasses);
            case 5:
                return OBJECTCLASSES_EDEFAULT == null ? objectclasses != null : !OBJECTCLASSES_EDEFAULT.equals(objectclasses);
            case 6:
                return handlecheckbox != HANDLECHECKBOX_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    /**
     * Proxies print only the inherited form, without attribute values.
     */
    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        // Null String attributes print as "null". Subclasses append their own bracketed group
        // after this one.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (parameter: ");
        result.append(parameter);
        result.append(", basedn: ");
        result.append(basedn);
        result.append(", classfrom: ");
        result.append(classfrom);
        result.append(", sampleentry: ");
        result.append(sampleentry);
        result.append(", SchemaClasses: ");
        result.append(schemaClasses);
        result.append(", objectclasses: ");
        result.append(objectclasses);
        result.append(", handlecheckbox: ");
        result.append(handlecheckbox);
        result.append(')');
        return result.toString();
    }

} //AbstractObjectImpl
