/*
 * Qualified XML names used to read elements from the old adapter configuration. The instance id
 * belongs to one namespace and every other name here belongs to a second, adapter-specific
 * namespace. The request and reply header names have the same local names as the header-file
 * constants in ITuxMigrationConstants.
 */
package com.tibco.bw.tools.migrator.v6.palette.tux.utils;

import com.tibco.xml.data.primitive.ExpandedName;

public interface ITuxExpandedNames {

   public static ExpandedName INSTANCE_ID_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002", "instanceId");

   public static ExpandedName TUX_ADAPTER_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adtuxedo/2002", "adapter");


   public static ExpandedName TUX_SERVICES_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adtuxedo/2002", "services");

   public static ExpandedName TUX_SERVER_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adtuxedo/2002", "server");

   public static ExpandedName TUX_SERVER_TYPE_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adtuxedo/2002", "type");

   public static ExpandedName TUX_SERVER_NAME_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adtuxedo/2002", "name");

   /**
    * Element whose value names the header file that describes the request; it is paired with the
    * reply element below.
    */
   public static ExpandedName TUX_SERVER_REQUEST_HEADER_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adtuxedo/2002", "requestSchemaReferenceFile");

   public static ExpandedName TUX_SERVER_REPLY_HEADER_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adtuxedo/2002", "replySchemaReferenceFile");

   public static ExpandedName TUX_SERVER_EVENT_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adtuxedo/2002", "eventName");

}
