package com.tibco.bw.palette.tcp.model.tcpPalette;

/**
 * <P>
 * The following features are supported:
 * <UL>
 * <LI>{@link TCPReceiver#getSequencingKey <em>Sequencing Key</em>}</LI>
 * <LI>{@link TCPReceiver#getCustomId <em>Custom Id</em>}</LI>
 * </UL>
 * </P>
 */
public interface TCPReceiver extends TCPEventSource {

	/**
	 * @return Returns the value of the '<em><b>Sequencing Key</b></em>' attribute.
	 * @see #setSequencingKey
	 */
	String getSequencingKey();

	/**
	 * Sets the value of the '{@link TCPReceiver#getSequencingKey <em>Sequencing Key</em>}'
	 * attribute.
	 * 
	 * @param value
	 * @see #getSequencingKey
	 */
	void setSequencingKey(String value);

	/**
	 * @return Returns the value of the '<em><b>Custom Id</b></em>' attribute.
	 * @see #setCustomId
	 */
	String getCustomId();

	/**
	 * Sets the value of the '{@link TCPReceiver#getCustomId <em>Custom Id</em>}'
	 * attribute.
	 * 
	 * @param value
	 * @see #getCustomId
	 */
	void setCustomId(String value);

}
