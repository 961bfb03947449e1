/*
 * Stores the settings shared by the activities as EMF features: schemaPath (0), internalConfig
 * (1), bw6Created (2), kafkaProperties (3) and bw6AdapterMigrated (4). Each setter stores the
 * value and, when a listener is attached, sends a SET notification that carries the feature number
 * and the old and new values. internalConfig is a contained object, so setInternalConfig detaches
 * the old object and attaches the new one before it records the field, then sends all the gathered
 * notifications at once. Subclasses such as Respond2RequestImpl number their own features from 5
 * and pass the rest down to the switches here.
 */
package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class SAPActivityImpl
    extends EObjectImpl
    implements SAPActivity
{

    /**
     * Has a null default, so eIsSet treats any non-null path as set.
     */
    protected static final String SCHEMA_PATH_EDEFAULT = null;

    protected String              schemaPath           = SCHEMA_PATH_EDEFAULT;

    /**
     * Has no default constant: null means no configuration is attached, and eIsSet case 1 checks
     * just that.
     */
    protected InternalConfiguration internalConfig;

    /**
     * The default is true, so a new object already reports true, and eIsSet reports the flag as
     * set only after false is stored.
     */
    protected static final boolean BW6_CREATED_EDEFAULT = true;

    protected boolean              bw6Created           = BW6_CREATED_EDEFAULT;

    protected static final String KAFKA_PROPERTIES_EDEFAULT = null;

    protected String              kafkaProperties           = KAFKA_PROPERTIES_EDEFAULT;

    /**
     * The default is false, so eIsSet reports the flag as set only while it is true.
     */
    protected static final boolean		BW6_ADAPTER_MIGRATED_EDEFAULT = false;
    protected boolean 					bw6AdapterMigrated = BW6_ADAPTER_MIGRATED_EDEFAULT;
	
    protected SAPActivityImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        return SapPackage.Literals.SAP_ACTIVITY;
    }

    public String getSchemaPath()
    {
        return schemaPath;
    }

    public void setSchemaPath( String newSchemaPath )
    {
        String oldSchemaPath = schemaPath;
        schemaPath = newSchemaPath;
        if( eNotificationRequired() )
            eNotify( new ENotificationImpl( this, Notification.SET, 0, oldSchemaPath,
                schemaPath ) );
    }

    public InternalConfiguration getInternalConfig()
    {
        return internalConfig;
    }

    /**
     * Assigns the field without touching the other end and adds a SET notification for feature 1
     * to msgs. When msgs is null, the notification itself starts the chain. The chain is returned
     * so the caller chooses when to dispatch it. Calling this alone leaves the configuration's
     * container link unchanged.
     */
    public NotificationChain basicSetInternalConfig( InternalConfiguration newInternalConfig,
        NotificationChain msgs )
    {
        InternalConfiguration oldInternalConfig = internalConfig;
        internalConfig = newInternalConfig;
        if( eNotificationRequired() )
        {
            ENotificationImpl notification = new ENotificationImpl( this, Notification.SET,
                1, oldInternalConfig, newInternalConfig );
            if( msgs == null )
                msgs = notification;
            else
                msgs.add( notification );
        }
        return msgs;
    }

    public void setInternalConfig( InternalConfiguration newInternalConfig )
    {
        // Compares references. Passing the current object again skips the inverse calls and only
        // sends a notification whose old and new values are equal.
        if( newInternalConfig != internalConfig )
        {
            NotificationChain msgs = null;
            // EOPPOSITE_FEATURE_BASE - 1 is EMF's encoding of containment feature 1 with no
            // declared opposite. Removing clears the old configuration's container link, and the
            // add below makes this activity the container of the new one.
            if( internalConfig != null )
                msgs = ( (InternalEObject) internalConfig ).eInverseRemove( this,
                    EOPPOSITE_FEATURE_BASE - 1, null, msgs );
            if( newInternalConfig != null )
                msgs = ( (InternalEObject) newInternalConfig ).eInverseAdd( this,
                    EOPPOSITE_FEATURE_BASE - 1, null, msgs );
            // The field is assigned only after both inverse steps. Notifications from all three
            // steps are then dispatched together, so listeners see the final state.
            msgs = basicSetInternalConfig( newInternalConfig, msgs );
            if( msgs != null )
                msgs.dispatch();
        }
        else if( eNotificationRequired() )
            eNotify( new ENotificationImpl( this, Notification.SET, 1,
                newInternalConfig, newInternalConfig ) );
    }

    public boolean isBw6Created()
    {
        return bw6Created;
    }

    public void setBw6Created( boolean newBw6Created )
    {
        boolean oldBw6Created = bw6Created;
        bw6Created = newBw6Created;
        if( eNotificationRequired() )
            eNotify( new ENotificationImpl( this, Notification.SET, 2, oldBw6Created,
                bw6Created ) );
    }

    public String getKafkaProperties()
    {
        return kafkaProperties;
    }

    /**
     * The parameter has the same name as the field, so this. is needed to tell them apart.
     */
    public void setKafkaProperties( String kafkaProperties )
    {
        String oldKafkaProperties = this.kafkaProperties;
        this.kafkaProperties = kafkaProperties;
        if( eNotificationRequired() )
            eNotify( new ENotificationImpl( this, Notification.SET, 3, oldKafkaProperties,
                this.kafkaProperties ) );
    }
    
    public boolean isBw6AdapterMigrated()
	{
		return this.bw6AdapterMigrated;
	}

	public void setBw6AdapterMigrated(boolean bw6AdapterMigrated)
	{
		boolean oldBw6AdapterMigrated = this.bw6AdapterMigrated;
		this.bw6AdapterMigrated = bw6AdapterMigrated;
		if( eNotificationRequired() )
			eNotify( new ENotificationImpl( this, Notification.SET, 4, oldBw6AdapterMigrated, this.bw6AdapterMigrated));
		
	}
    
    /**
     * EMF calls this when the contained configuration is detached from this side through its other
     * end. For feature 1 it only clears the field through basicSetInternalConfig and does not call
     * back into the configuration.
     */
    @Override
    public NotificationChain eInverseRemove( InternalEObject otherEnd, int featureID, NotificationChain msgs )
    {
        switch( featureID )
        {
            case 1:
                return basicSetInternalConfig( null, msgs );
        }
        return super.eInverseRemove( otherEnd, featureID, msgs );
    }

    @Override
    public Object eGet( int featureID, boolean resolve, boolean coreType )
    {
        switch( featureID )
        {
            case 0:
                return getSchemaPath();
            case 1:
                return getInternalConfig();
            case 2:
                // Boolean features come back autoboxed, which matches the (Boolean) casts in eSet.
                return isBw6Created();
            case 3:
                return getKafkaProperties();
            case 4:
                return isBw6AdapterMigrated();
        }
        return super.eGet( featureID, resolve, coreType );
    }

    @Override
    public void eSet( int featureID, Object newValue )
    {
        switch( featureID )
        {
            case 0:
                setSchemaPath( (String) newValue );
                return;
            case 1:
                setInternalConfig( (InternalConfiguration) newValue );
                return;
            case 2:
                // Unboxing a null newValue throws NullPointerException here; eUnset is the way to
                // restore the default.
                setBw6Created( (Boolean) newValue );
                return;
            case 3:
                setKafkaProperties( (String) newValue );
                return;
            case 4:
            	setBw6AdapterMigrated( (Boolean) newValue );
            	return;
        }
        super.eSet( featureID, newValue );
    }

    @Override
    public void eUnset( int featureID )
    {
        switch( featureID )
        {
            case 0:
                setSchemaPath( SCHEMA_PATH_EDEFAULT );
                return;
            case 1:
                // Goes through setInternalConfig, so the old configuration is still detached and
                // listeners are notified.
                setInternalConfig( (InternalConfiguration) null );
                return;
            case 2:
                setBw6Created( BW6_CREATED_EDEFAULT );
                return;
            case 3:
                setKafkaProperties( KAFKA_PROPERTIES_EDEFAULT );
                return;
            case 4:
                setBw6AdapterMigrated( BW6_ADAPTER_MIGRATED_EDEFAULT );
                return;
        }
        super.eUnset( featureID );
    }

    @Override
    public boolean eIsSet( int featureID )
    {
        switch( featureID )
        {
            case 0:
                return SCHEMA_PATH_EDEFAULT == null ? schemaPath != null : !SCHEMA_PATH_EDEFAULT.equals( schemaPath );
            case 1:
                return internalConfig != null;
            case 2:
                return bw6Created != BW6_CREATED_EDEFAULT;
            case 3:
                return KAFKA_PROPERTIES_EDEFAULT == null ? kafkaProperties != null  : !KAFKA_PROPERTIES_EDEFAULT.equals( kafkaProperties );
            case 4:
            	return bw6AdapterMigrated != BW6_ADAPTER_MIGRATED_EDEFAULT;
        }
        return super.eIsSet( featureID );
    }

    @Override
    public String toString()
    {
        if( eIsProxy() )
            return super.toString();

        // internalConfig is left out, so only the four attribute values are printed.
        StringBuffer result = new StringBuffer( super.toString() );
        result.append( " (schemaPath: " );
        result.append( schemaPath );
        result.append( ", bw6Created: " );
        result.append( bw6Created );
        result.append( ", kafkaProperties: " );
        result.append( kafkaProperties );
        result.append( ", bw6AdapterMigrated: " );
        result.append( bw6AdapterMigrated );
        result.append( ')' );
        return result.toString();
    }

}
