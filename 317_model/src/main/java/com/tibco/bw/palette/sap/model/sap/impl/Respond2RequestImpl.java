/*
 * Defines a model object that adds one string feature, replyFor, to the base activity. The feature
 * uses number 5, after the five features 0 to 4 inherited from SAPActivityImpl. The reflective
 * eGet, eSet, eUnset and eIsSet methods handle 5 here and pass every other ID to the superclass,
 * so generic EMF code reaches all six features through one chain of switches.
 */
package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.Respond2Request;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class Respond2RequestImpl
    extends SAPActivityImpl
    implements Respond2Request
{

    /**
     * The default is null, so an unset replyFor and one explicitly set to null look the same to
     * eIsSet.
     */
    protected static final String REPLY_FOR_EDEFAULT = null;

    protected String              replyFor           = REPLY_FOR_EDEFAULT;

    protected Respond2RequestImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        return SapPackage.Literals.RESPOND2_REQUEST;
    }

    public String getReplyFor()
    {
        return replyFor;
    }

    /**
     * No equality check is made, so listeners get a SET notification for feature 5 even when the
     * old and new value are the same.
     */
    public void setReplyFor( String newReplyFor )
    {
        String oldReplyFor = replyFor;
        replyFor = newReplyFor;
        if( eNotificationRequired() )
            eNotify( new ENotificationImpl( this, Notification.SET,
                5, oldReplyFor, replyFor ) );
    }

    @Override
    public Object eGet( int featureID, boolean resolve, boolean coreType )
    {
        switch( featureID )
        {
            case 5:
                return getReplyFor();
        }
        return super.eGet( featureID, resolve, coreType );
    }

    @Override
    public void eSet( int featureID, Object newValue )
    {
        switch( featureID )
        {
            case 5:
                setReplyFor( (String) newValue );
                return;
        }
        super.eSet( featureID, newValue );
    }

    @Override
    public void eUnset( int featureID )
    {
        switch( featureID )
        {
            // Restoring the null default goes through the setter, so listeners are told about the
            // unset too.
            case 5:
                setReplyFor( REPLY_FOR_EDEFAULT );
                return;
        }
        super.eUnset( featureID );
    }

    @Override
    public boolean eIsSet( int featureID )
    {
        switch( featureID )
        {
            case 5:
                // With the null default this reduces to replyFor != null, so any non-null value
                // counts as set.
                return REPLY_FOR_EDEFAULT == null ? replyFor != null : !REPLY_FOR_EDEFAULT.equals( replyFor );
        }
        return super.eIsSet( featureID );
    }

    @Override
    public String toString()
    {
        // A proxy has no loaded field values, so only the superclass form is printed for it.
        if( eIsProxy() )
            return super.toString();

        StringBuffer result = new StringBuffer( super.toString() );
        result.append( " (replyFor: " );
        result.append( replyFor );
        result.append( ')' );
        return result.toString();
    }

}
