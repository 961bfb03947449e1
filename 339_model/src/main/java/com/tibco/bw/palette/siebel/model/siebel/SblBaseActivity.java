package com.tibco.bw.palette.siebel.model.siebel;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * Root of every model in this package. The validators look up the connection binding by the string
 * "sblConn", so renaming that attribute requires updating those lookups too.
 */
public interface SblBaseActivity extends SubstitutableObject {
	/**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     */
    String getName();

    /**
     * Sets the value of the '{@link SblBaseActivity#getName <em>Name</em>}' attribute.
     */
    void setName(String value);

	/**
     * Returns the value of the '<em><b>Siebel Connection</b></em>' attribute.
     */
    String getSblConn();

    /**
     * Sets the value of the '{@link SblBaseActivity#getSblConn <em>Siebel Connection</em>}' attribute.
     */
    void setSblConn(String value);

    /**
     * Returns the value of the '<em><b>Unique Id</b></em>' attribute.
     */
    String getUniqueId();

    /**
     * Sets the value of the '{@link SblBaseActivity#getUniqueId <em>Unique Id</em>}' attribute.
     */
    void setUniqueId(String value);

    /**
     * Returns the value of the '<em><b>Is BW6 Created</b></em>' attribute.
     */
    boolean isIsBW6Created();

    /**
     * Sets the value of the '{@link SblBaseActivity#isIsBW6Created <em>Is BW6 Created</em>}' attribute.
     */
    void setIsBW6Created(boolean value);

}
