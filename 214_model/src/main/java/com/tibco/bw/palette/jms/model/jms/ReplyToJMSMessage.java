package com.tibco.bw.palette.jms.model.jms;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * A representation of the model object '<em><b>Reply To JMS Message</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getReplyFor <em>Reply For</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getMessageType <em>Message Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getDeliveryMode <em>Delivery Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getJmsExpiration <em>Jms Expiration</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getPriority <em>Priority</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getType <em>Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getAppProps <em>App Props</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getInputEditorXMLTypedefinition <em>Input Editor XML Typedefinition</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getBodyTypeQName <em>Body Type QName</em>}</li>
 * </ul>
 */
public interface ReplyToJMSMessage extends EObject
{
  /**
   * Returns the value of the '<em><b>Reply For</b></em>' attribute.
   * @return the value of the '<em>Reply For</em>' attribute.
   * @see #setReplyFor(String)
   */
  String getReplyFor();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getReplyFor <em>Reply For</em>}' attribute.
   * @param value the new value of the '<em>Reply For</em>' attribute.
   * @see #getReplyFor()
   */
  void setReplyFor(String value);

  /**
   * Returns the value of the '<em><b>Message Type</b></em>' attribute.
   * The literals are from the enumeration {@link com.tibco.bw.palette.jms.model.jms.MessageType}.
   * @return the value of the '<em>Message Type</em>' attribute.
   * @see com.tibco.bw.palette.jms.model.jms.MessageType
   * @see #setMessageType(MessageType)
   */
  MessageType getMessageType();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getMessageType <em>Message Type</em>}' attribute.
   * @param value the new value of the '<em>Message Type</em>' attribute.
   * @see com.tibco.bw.palette.jms.model.jms.MessageType
   * @see #getMessageType()
   */
  void setMessageType(MessageType value);

  /**
   * Returns the value of the '<em><b>Delivery Mode</b></em>' attribute.
   * The literals are from the enumeration {@link com.tibco.bw.palette.jms.model.jms.DeliveryMode}.
   * @return the value of the '<em>Delivery Mode</em>' attribute.
   * @see com.tibco.bw.palette.jms.model.jms.DeliveryMode
   * @see #setDeliveryMode(DeliveryMode)
   */
  DeliveryMode getDeliveryMode();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getDeliveryMode <em>Delivery Mode</em>}' attribute.
   * @param value the new value of the '<em>Delivery Mode</em>' attribute.
   * @see com.tibco.bw.palette.jms.model.jms.DeliveryMode
   * @see #getDeliveryMode()
   */
  void setDeliveryMode(DeliveryMode value);

  /**
   * Returns the value of the '<em><b>Jms Expiration</b></em>' attribute.
   * @return the value of the '<em>Jms Expiration</em>' attribute.
   * @see #setJmsExpiration(int)
   */
  int getJmsExpiration();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getJmsExpiration <em>Jms Expiration</em>}' attribute.
   * @param value the new value of the '<em>Jms Expiration</em>' attribute.
   * @see #getJmsExpiration()
   */
  void setJmsExpiration(int value);

  /**
   * Returns the value of the '<em><b>Priority</b></em>' attribute.
   * @return the value of the '<em>Priority</em>' attribute.
   * @see #setPriority(String)
   */
  String getPriority();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getPriority <em>Priority</em>}' attribute.
   * @param value the new value of the '<em>Priority</em>' attribute.
   * @see #getPriority()
   */
  void setPriority(String value);

  /**
   * Returns the value of the '<em><b>Type</b></em>' attribute.
   * @return the value of the '<em>Type</em>' attribute.
   * @see #setType(String)
   */
  String getType();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getType <em>Type</em>}' attribute.
   * @param value the new value of the '<em>Type</em>' attribute.
   * @see #getType()
   */
  void setType(String value);

  /**
   * Returns the value of the '<em><b>App Props</b></em>' attribute.
   * @return the value of the '<em>App Props</em>' attribute.
   * @see #setAppProps(QName)
   */
  QName getAppProps();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getAppProps <em>App Props</em>}' attribute.
   * @param value the new value of the '<em>App Props</em>' attribute.
   * @see #getAppProps()
   */
  void setAppProps(QName value);

  /**
   * Returns the value of the '<em><b>Input Editor XML Typedefinition</b></em>' reference.
   * @return the value of the '<em>Input Editor XML Typedefinition</em>' reference.
   * @see #setInputEditorXMLTypedefinition(XSDTypeDefinition)
   */
  XSDTypeDefinition getInputEditorXMLTypedefinition();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getInputEditorXMLTypedefinition <em>Input Editor XML Typedefinition</em>}' reference.
   * @param value the new value of the '<em>Input Editor XML Typedefinition</em>' reference.
   * @see #getInputEditorXMLTypedefinition()
   */
  void setInputEditorXMLTypedefinition(XSDTypeDefinition value);

  /**
   * Returns the value of the '<em><b>Body Type QName</b></em>' attribute.
   * @return the value of the '<em>Body Type QName</em>' attribute.
   * @see #setBodyTypeQName(QName)
   */
  QName getBodyTypeQName();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage#getBodyTypeQName <em>Body Type QName</em>}' attribute.
   * @param value the new value of the '<em>Body Type QName</em>' attribute.
   * @see #getBodyTypeQName()
   */
  void setBodyTypeQName(QName value);

} // ReplyToJMSMessage
