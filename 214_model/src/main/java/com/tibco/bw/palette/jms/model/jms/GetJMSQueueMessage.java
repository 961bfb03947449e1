package com.tibco.bw.palette.jms.model.jms;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Receiver configuration for fetching from a queue. It adds only an output type definition and a
 * body type QName to the inherited connection, destination and ack settings. Its validator checks
 * just the connection reference and destination name through the activity context, so an empty,
 * unbound destination is only a warning.
 */
public interface GetJMSQueueMessage extends JMSReceiverConfiguration {

	/**
	 * Returns the value of the '<em><b>Output Editor XML Type
	 * Definition</b></em>' reference. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the value of the '<em>Output Editor XML Type Definition</em>'
	 *         reference.
	 */
	XSDTypeDefinition getOutputEditorXMLTypeDefinition();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.GetJMSQueueMessage#getOutputEditorXMLTypeDefinition
	 * <em>Output Editor XML Type Definition</em>}' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Output Editor XML Type
	 *            Definition</em>' reference.
	 */
	public void setOutputEditorXMLTypeDefinition(XSDTypeDefinition value);

	/**
	 * Returns the value of the '<em><b>Body Type QName</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Body Type QName</em>' attribute.
	 */
	QName getBodyTypeQName();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.palette.jms.model.jms.GetJMSQueueMessage#getBodyTypeQName
	 * <em>Body Type QName</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Body Type QName</em>' attribute.
	 */
	public void setBodyTypeQName(QName value);
}
