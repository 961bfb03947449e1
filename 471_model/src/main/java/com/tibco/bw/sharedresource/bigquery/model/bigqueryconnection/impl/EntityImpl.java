/*
 * Holds an entity as an EMF model object: a name string and one contained EntityConfiguration.
 * Replacing the configuration follows EMF's containment protocol: the old configuration is
 * detached through eInverseRemove, the new one is attached through eInverseAdd, the field is
 * updated by basicSetEntityConfiguration, and every notification gathered on the way is dispatched
 * together at the end. The reflective eGet, eSet, eUnset and eIsSet methods route feature IDs to
 * the typed accessors, so generic EMF code keeps the same containment links.
 */
package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Entity</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection
 * .impl.EntityImpl#getEntityName <em>Entity Name</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl
 * .EntityImpl#getEntityConfiguration <em>Entity Configuration</em>}</li>
 * </ul>
 * </p>
 */
public class EntityImpl extends SubstitutableObjectImpl implements Entity {
    /**
     * The default value of the '{@link #getEntityName() <em>Entity Name</em>}'
     * attribute.
     *
     * @see #getEntityName()
     */
    protected static final String ENTITY_NAME_EDEFAULT = null ;

    /**
     * The cached value of the '{@link #getEntityName() <em>Entity Name</em>}'
     * attribute.
     *
     * @see #getEntityName()
     */
    protected String entityName = ENTITY_NAME_EDEFAULT ;

    /**
     * The cached value of the '{@link #getEntityConfiguration()
     * <em>Entity Configuration</em>}' containment reference.
     *
     * @see #getEntityConfiguration()
     */
    protected EntityConfiguration entityConfiguration ;

    protected EntityImpl() {
        super() ;
    } ;

    @Override
    protected EClass eStaticClass() {
        return BigqueryconnectionPackage.Literals.ENTITY ;
    } ;

    public String getEntityName() {
        return entityName ;
    } ;

    public void setEntityName(String newEntityName) {
        String oldEntityName = entityName ;
        entityName = newEntityName ;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    BigqueryconnectionPackage.ENTITY__ENTITY_NAME, oldEntityName,
                    entityName)) ;
    } ;

    /**
     * Returns the field as stored; it is null until a configuration has been set.
     */
    public EntityConfiguration getEntityConfiguration() {
        return entityConfiguration ;
    } ;

    /**
     * Assigns the field without touching the configuration's container link and records a SET
     * notification in the chain, which the caller must dispatch. Both setEntityConfiguration and
     * eInverseRemove go through here.
     */
    public NotificationChain basicSetEntityConfiguration(
            EntityConfiguration newEntityConfiguration, NotificationChain msgs) {
        EntityConfiguration oldEntityConfiguration = entityConfiguration ;
        entityConfiguration = newEntityConfiguration ;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET,
                    BigqueryconnectionPackage.ENTITY__ENTITY_CONFIGURATION,
                    oldEntityConfiguration, newEntityConfiguration) ;
            // With no chain yet, this notification becomes the chain itself; otherwise it is
            // appended.
            if (msgs == null)
                msgs = notification ;
            else
                msgs.add(notification) ;
        }
        return msgs ;
    } ;

    public void setEntityConfiguration(EntityConfiguration newEntityConfiguration) {
        // Identity comparison: passing the current instance again skips all inverse calls and only
        // sends a SET notification whose old and new values are the same object.
        if (newEntityConfiguration != entityConfiguration) {
            NotificationChain msgs = null ;
            // EOPPOSITE_FEATURE_BASE minus the feature ID is how EMF marks a containment with no
            // declared opposite; the old configuration uses it to drop its container link to this
            // entity.
            if (entityConfiguration != null)
                msgs = ((InternalEObject) entityConfiguration).eInverseRemove(
                        this, EOPPOSITE_FEATURE_BASE - BigqueryconnectionPackage.ENTITY__ENTITY_CONFIGURATION,
                        null, msgs) ;
            // Makes this entity the new configuration's container; EMF's default eInverseAdd first
            // removes the object from any previous container, adding those notifications to msgs.
            if (newEntityConfiguration != null)
                msgs = ((InternalEObject) newEntityConfiguration).eInverseAdd(
                        this, EOPPOSITE_FEATURE_BASE - BigqueryconnectionPackage.ENTITY__ENTITY_CONFIGURATION,
                        null, msgs) ;
            // The field changes only after both inverse steps, and one dispatch at the end
            // delivers all collected notifications, so listeners see the finished state.
            msgs = basicSetEntityConfiguration(newEntityConfiguration, msgs) ;
            if (msgs != null)
                msgs.dispatch() ;
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    BigqueryconnectionPackage.ENTITY__ENTITY_CONFIGURATION,
                    newEntityConfiguration, newEntityConfiguration)) ;
    } ;

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            NotificationChain msgs) {
        switch (featureID) {
        // Reached when the contained configuration is moved to another container; only the field
        // is cleared, since the configuration already handles its own side.
        case BigqueryconnectionPackage.ENTITY__ENTITY_CONFIGURATION:
            return basicSetEntityConfiguration(null, msgs) ;
        }
        return super.eInverseRemove(otherEnd, featureID, msgs) ;
    } ;

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case BigqueryconnectionPackage.ENTITY__ENTITY_NAME:
            return getEntityName() ;
        case BigqueryconnectionPackage.ENTITY__ENTITY_CONFIGURATION:
            return getEntityConfiguration() ;
        }
        return super.eGet(featureID, resolve, coreType) ;
    } ;

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case BigqueryconnectionPackage.ENTITY__ENTITY_NAME:
            setEntityName((String) newValue) ;
            return ;
        case BigqueryconnectionPackage.ENTITY__ENTITY_CONFIGURATION:
            // Goes through the full setter so the containment links stay consistent when the value
            // is set reflectively.
            setEntityConfiguration((EntityConfiguration) newValue) ;
            return ;
        }
        super.eSet(featureID, newValue) ;
    } ;

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case BigqueryconnectionPackage.ENTITY__ENTITY_NAME:
            setEntityName(ENTITY_NAME_EDEFAULT) ;
            return ;
        case BigqueryconnectionPackage.ENTITY__ENTITY_CONFIGURATION:
            // Passing null detaches the current configuration and leaves the field null.
            setEntityConfiguration((EntityConfiguration) null) ;
            return ;
        }
        super.eUnset(featureID) ;
    } ;

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case BigqueryconnectionPackage.ENTITY__ENTITY_NAME:
            return ENTITY_NAME_EDEFAULT == null ? entityName != null
                    : !ENTITY_NAME_EDEFAULT.equals(entityName) ;
        case BigqueryconnectionPackage.ENTITY__ENTITY_CONFIGURATION:
            // The configuration counts as set whenever the field is non-null.
            return entityConfiguration != null ;
        }
        return super.eIsSet(featureID) ;
    } ;

    /**
     * Prints only entityName; the contained configuration is not included.
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString() ;

        StringBuilder result = new StringBuilder(super.toString()) ;
        result.append(" (entityName: ") ;
        result.append(entityName) ;
        result.append(')') ;
        return result.toString() ;
    } ;

} //EntityImpl
