/*
 * Holds the name shared by every property kind and plugs it into EMF reflective access. `eGet`,
 * `eSet`, `eUnset` and `eIsSet` handle feature ID `CONFIG_PROPERTY__NAME` and pass any other ID to
 * the superclass. Subclasses therefore handle their own IDs and delegate the rest here.
 */
package com.tibco.bw.model.activityconfig.impl;

import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bw.model.activityconfig.ConfigProperty;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Config Property</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.model.activityconfig.impl.ConfigPropertyImpl#getName <em>Name</em>}</li>
 * </ul>
 */
public abstract class ConfigPropertyImpl extends EObjectImpl implements ConfigProperty {
    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * @see #getName()
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * @see #getName()
     */
    protected String name = NAME_EDEFAULT;

    protected ConfigPropertyImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ActivityConfigPackage.Literals.CONFIG_PROPERTY;
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        String oldName = name;
        name = newName;
        // The notification is built only when adapters are listening and carries both old and new
        // values; renaming from null to "a" delivers old null and new "a".
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ActivityConfigPackage.CONFIG_PROPERTY__NAME, oldName, name));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case ActivityConfigPackage.CONFIG_PROPERTY__NAME:
                return getName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case ActivityConfigPackage.CONFIG_PROPERTY__NAME:
                // The cast throws `ClassCastException` for a non-String value.
                setName((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case ActivityConfigPackage.CONFIG_PROPERTY__NAME:
                // Unsetting goes through `setName`, so listeners see it as a SET to null.
                setName(NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case ActivityConfigPackage.CONFIG_PROPERTY__NAME:
                // `NAME_EDEFAULT` is null, so name counts as set exactly when it is non-null.
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass form, without its name.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(')');
        return result.toString();
    }

} //ConfigPropertyImpl
