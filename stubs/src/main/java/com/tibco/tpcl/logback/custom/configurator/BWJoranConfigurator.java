// Stand-in for the platform's logback configurator: the plain Joran configurator of logback.
package com.tibco.tpcl.logback.custom.configurator;

import ch.qos.logback.classic.joran.JoranConfigurator;

public class BWJoranConfigurator extends JoranConfigurator {
}
