package com.tibco.bw.ejb.model.jaxb.annox.annox;

import com.tibco.bw.java.model.jaxb.annox.annoxjsr181.WebMethod;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Destroy;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Init;

/**
 * Adds four features after the 13 inherited ones: Init 13, Destory 14, WebMethod 15 and Arguments
 * 16. getDestory returns the Destroy type, and its spelling must match METHOD__DESTORY. Arguments
 * is typed Object.
 */
public interface Method extends ClassMemberConfig
{
  /**
 * Returns the value of the '<em><b>Init</b></em>' containment reference.
 */
Init getInit();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Method#getInit <em>Init</em>}' containment reference.
 */
void setInit(Init value);

/**
 * Returns the value of the '<em><b>Destory</b></em>' containment reference.
 */
Destroy getDestory();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Method#getDestory <em>Destory</em>}' containment reference.
 */
void setDestory(Destroy value);

/**
 * Returns the value of the '<em><b>Web Method</b></em>' containment reference.
 */
WebMethod getWebMethod();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Method#getWebMethod <em>Web Method</em>}' containment reference.
 */
void setWebMethod(WebMethod value);

/**
 * Returns the value of the '<em><b>Arguments</b></em>' attribute.
 */
Object getArguments();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Method#getArguments <em>Arguments</em>}' attribute.
 */
void setArguments(Object value);

} // Method
