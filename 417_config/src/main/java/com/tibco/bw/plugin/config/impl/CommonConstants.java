package com.tibco.bw.plugin.config.impl;

import com.tibco.xml.data.primitive.ExpandedName;

/**
 * Element names that every saved shared resource of the older format holds: its name, description
 * and configuration (which may hold an SSL environment).
 */
public interface CommonConstants {

	ExpandedName NAME_EN = ExpandedName.makeName("name");

	ExpandedName DESCRIPTION_EN = ExpandedName.makeName("description");

	ExpandedName CONFIG_EN = ExpandedName.makeName("config");

	ExpandedName SSL_ENVIRONMENT_EN = ExpandedName.makeName("SSLEnvironment");
}
