/*
 * On activation, deletes any Config Admin configuration with PID com.tibco.bw.hawk.hma. If the
 * framework property bw.hawk.hma.enabled is true, it then creates a new one. That new
 * configuration copies whichever of the four bw.hawk.hma transport and rv properties the framework
 * defines. The admin service must be bound before activate is called. Failures are logged as
 * warnings and never thrown.
 */
package com.tibco.bw.thor.runtime;

import java.io.IOException;
import java.util.Hashtable;

import org.osgi.framework.BundleContext;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Component that handles enabling the BW HAWK HMA: it deletes any HMA configuration in CAS and, if
 * enabled, creates a configuration based on framework properties.
 */
public class HAWKHMAConfigurator {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    private ConfigurationAdmin admin;

    /**
     * Constructor
     */
    public HAWKHMAConfigurator() {
        super();
    }

    public void setConfigAdmin(final ConfigurationAdmin admin) {
        this.admin = admin;
    }

    public void unsetConfigAdmin(final ConfigurationAdmin admin) {
        // Compares by identity, so only the bound instance clears the field.
        if (admin == this.admin) {
            this.admin = null;
        }
    }

    public void activate(final BundleContext context) {
        try {
            // The filter is (service.pid=com.tibco.bw.hawk.hma); listConfigurations returns null
            // when nothing matches, hence the check below.
            final Configuration[] configs = this.admin.listConfigurations(String.format("(%s=%s)",
                    "service.pid",
                    "com.tibco.bw.hawk.hma"));
            if (configs != null) {
                for (final Configuration cfg: configs) {
                    try {
                        if (this.logger.isInfoEnabled()) {
                            this.logger.info("Found BW HAWK HMA configuration. Deleting old configuration.");
                        }
                        // Each deletion has its own try, so one failure does not stop the
                        // remaining deletions.
                        cfg.delete();
                    } catch (final Exception ex) {
                        this.logger.warn("Failed to delete BW HAWK HMA configuration from CAS", ex);
                    }
                }
            }
        } catch (final Exception e) {
            this.logger.warn("Failed to delete BW HAWK HMA configuration from CAS", e);
        }

        final String enabled = context.getProperty("bw.hawk.hma.enabled");
        // Boolean.parseBoolean is true only for "true", ignoring case; an absent or other value
        // leaves HMA without a configuration.
        if ((enabled != null) && Boolean.parseBoolean(enabled)) {
            final Hashtable<String, String> properties = new Hashtable<String, String>();

            // Only defined properties are copied, since Hashtable rejects null values.
            if (context.getProperty("bw.hawk.hma.transport") != null) {
                properties.put("bw.hawk.hma.transport",
                        context.getProperty("bw.hawk.hma.transport"));
            }

            if (context.getProperty("bw.hawk.hma.rv.service") != null) {
                properties.put("bw.hawk.hma.rv.service",
                        context.getProperty("bw.hawk.hma.rv.service"));
            }

            if (context.getProperty("bw.hawk.hma.rv.network") != null) {
                properties.put("bw.hawk.hma.rv.network",
                        context.getProperty("bw.hawk.hma.rv.network"));
            }

            if (context.getProperty("bw.hawk.hma.rv.daemon") != null) {
                properties.put("bw.hawk.hma.rv.daemon",
                        context.getProperty("bw.hawk.hma.rv.daemon"));
            }
            try {
                // Because of the deletion above, this returns a configuration without stored
                // properties, and update fills it with the copied values.
                final Configuration cfg = this.admin.getConfiguration("com.tibco.bw.hawk.hma",
                        null);
                cfg.update(properties);
            } catch (final IOException e) {
                this.logger.warn("Failed to create configuration for HAWK HMA", e);
            }

            if (this.logger.isInfoEnabled()) {
                this.logger.info(new StringBuilder("Activated HAWK HMA configuration for ").append(context.getProperty("bw.hawk.hma.transport"))
                        .toString());
            }
        } else {
            if (this.logger.isDebugEnabled()) {
                this.logger.debug("BW HAWK HMA is not configured and will not be activated");
            }
        }
    }
}
