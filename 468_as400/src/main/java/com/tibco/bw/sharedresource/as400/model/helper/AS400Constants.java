/*
 * Holds the fixed names, labels and paths for the IBMi shared resource, most of them built from
 * SHARED_RESOURCE_NAME so that changing it changes them all. Only FIRST_PAGE_DESCRIPTION depends
 * on another class: it takes its text from Messages.
 */
package com.tibco.bw.sharedresource.as400.model.helper;

import javax.xml.namespace.QName;

/**
 * Class is specify resource name, resource file extension, resource image path
 *
 */
public class AS400Constants {

    /** Shared Resource Name */
    public static final String SHARED_RESOURCE_NAME = "IBMi";

    /**
     * Qualified name with local part "IBMi" and the prefix "as400", inside the palette namespace.
     */
    public static final QName AS400_QNAME          = new QName("http://ns.tibco.com/bw/palette/sras400plugin", SHARED_RESOURCE_NAME, "as400");
    public static final String FILE_NAME_EXTENSION = "as400Resource";
    /**
     * Resolves to "NewIBMiResource".
     */
    public static final String FILE_NAME_DEFAULT   = "New" + SHARED_RESOURCE_NAME + "Resource";
    public static final String FIRST_PAGE_TITLE    = SHARED_RESOURCE_NAME + " Connection" ;
    /**
     * Reading this field first initializes Messages, which loads the text, so the value is
     * localized. The value is copied once, when this class is initialized.
     */
    public static final String FIRST_PAGE_DESCRIPTION  = Messages.FIRST_PAGE_DESCRIPTION_LABEL;
    public static final String IMAGE_PATH          = "icons/obj48/as400_48x48.png";
    public static final String AS400_LABEL         = SHARED_RESOURCE_NAME + " Connection";
    public static final String AS400_PAGE_HEADER   =  SHARED_RESOURCE_NAME + " Connection"; 
    public static final String AS400_MAIN          =  "as400.main";
    public static final String AS400_CONFIGURATION_LABEL = SHARED_RESOURCE_NAME + " Configuration";
   
}
