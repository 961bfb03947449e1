/*
 * EMF document-root model for the wsrmp namespace. The mixed feature map holds the XML content,
 * and the two string maps keep namespace prefixes and xsi schema locations. Each remaining getter
 * returns one kind of top-level element.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface WsrmpDocument extends EObject {

	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";

	public FeatureMap getMixed();

	public EMap<String, String> getXMLNSPrefixMap();

	public EMap<String, String> getXSISchemaLocation();

	public RMAssertion getRmAssertion();

	public void setRmAssertion(RMAssertion value);

	/**
	 * Sequencing here, and Repetition below, have getters but no setters; a concrete element is
	 * stored through setSequenceSTR, setExactlyOnce and the other subtype setters.
	 */
	public Sequencing getSequencing();

	public SequenceSTR getSequenceSTR();

	public void setSequenceSTR(SequenceSTR value);

	public SequenceTransportSecurity getSequenceTransportSecurity();

	public void setSequenceTransportSecurity(SequenceTransportSecurity value);

	public Repetition getRepetition();

	public ExactlyOnce getExactlyOnce();

	public void setExactlyOnce(ExactlyOnce value);

	public AtLeastOnce getAtLeastOnce();

	public void setAtLeastOnce(AtLeastOnce value);

	public AtMostOnce getAtMostOnce();

	public void setAtMostOnce(AtMostOnce value);

}
