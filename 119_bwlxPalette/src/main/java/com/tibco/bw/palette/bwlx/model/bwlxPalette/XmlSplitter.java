package com.tibco.bw.palette.bwlx.model.bwlxPalette;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>Xml Splitter</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * </p>
 * 
 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage#getXmlSplitter()
 * @generated
 */
public interface XmlSplitter extends InputSource, FragmentConfiguration, CreateNonExistingDir {
} // XmlSplitter
