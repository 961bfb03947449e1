package com.tibco.bw.palette.tcp.model.tcpPalette;

import org.eclipse.emf.ecore.EObject;

/**
 * <P>
 * Closes an open connection to a remote host on a TCP network.
 * </P>
 */
public interface TCPCloseConnection extends EObject {

}
