/*
 * Declares the byte property ids, 11 and 12, for the XML configuration's file location and extra
 * attributes.
 */
package com.tibco.bw.sharedresource.trinity.authn.xml.model;

import com.tibco.bw.config.CommonProps;

public interface XMLConfigProps extends CommonProps {

  public static final byte XML_CONFIGURATION__FILE_LOCATION = 11;

  public static final byte XML_CONFIGURATION__EXTRA_ATTRIBUTES = 12;

}
