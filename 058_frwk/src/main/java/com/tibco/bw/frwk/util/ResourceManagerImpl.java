/*
 * Serves activity icon images from installed OSGi bundles. Icon definitions are found by scanning
 * each bundle's plugin.xml for a named extension, tagged with the id of the bundle they came from,
 * and cached per extension id; the image bytes are then read from that bundle at the path each
 * definition gives. getIcon returns one image of a chosen size and getIcons returns all three, and
 * both log lookup failures and return null or an empty map instead of throwing.
 */
package com.tibco.bw.frwk.util;

import com.tibco.bw.frwk.api.ResourcesManager;
import com.tibco.bw.thor.common.util.PluginExtensionParser;
import com.tibco.neo.exception.BaseException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceManagerImpl implements ResourcesManager
{
private final Logger logger;
/**
 * Extension id to parsed icon definitions; written only inside the synchronized getExtensions, and
 * a failed scan is stored as an empty list so later calls do not scan again.
 */
private final Map<String, Collection<PluginExtensionParser.ActivityIcon>> cache;

public ResourceManagerImpl() {
    this.logger = LoggerFactory.getLogger(this.getClass());
    this.cache = new HashMap<String, Collection<PluginExtensionParser.ActivityIcon>>();
}

@Override
public byte[] getIcon(final String activityID, final String type) {
    if (activityID != null && type != null) {
        if ("diagram".equals(type) || "large".equals(type) || "small".equals(type)) {
            try {
                final Collection<PluginExtensionParser.ActivityIcon> cache = this.getExtensions("com.tibco.bw.model.ActivityIcon");
                for (final PluginExtensionParser.ActivityIcon icon : cache) {
                    if (activityID.equals(icon.id)) {
                        final String s = type;
                        switch (s) {
                            case "diagram": {
                                return this.get(icon, icon.diagramIconPath);
                            }
                            case "large": {
                                return this.get(icon, icon.largeIconPath);
                            }
                            case "small": {
                                return this.get(icon, icon.smallIconPath);
                            }
                            default: {
                                return null;
                            }
                        }
                    }
                }
            }
            catch (Throwable t) {
                this.logger.warn("Failed to lookup icon for " + activityID, t);
            }
            return null;
        }
        throw new IllegalArgumentException("invalid type");
    }
    throw new IllegalArgumentException("arguments cannot be null");
}

@Override
public Map<String, byte[]> getIcons(final String activityID) {
    if (activityID == null) {
        throw new IllegalArgumentException("argument cannot be null");
    }
    try {
        final Collection<PluginExtensionParser.ActivityIcon> cache = this.getExtensions("com.tibco.bw.model.ActivityIcon");
        for (final PluginExtensionParser.ActivityIcon icon : cache) {
            if (activityID.equals(icon.id)) {
                return this.get(icon);
            }
        }
    }
    catch (Throwable t) {
        this.logger.warn("Failed to lookup icons for " + activityID, t);
    }
    return Collections.EMPTY_MAP;
}

/**
 * Reads the whole resource at path from the bundle that contributed the icon, in 2048-byte chunks.
 * The framework is reached through this class's class loader, which must be an OSGi
 * BundleReference. Any failure, including a missing bundle or resource, is rethrown as
 * BaseException naming the path.
 */
private byte[] get(final PluginExtensionParser.ActivityIcon icon, final String path) throws BaseException {
    try {
        final BundleContext bc = ((BundleReference)this.getClass().getClassLoader()).getBundle().getBundleContext();
        final Bundle bundle = bc.getBundle(icon.bundleId);
        final URL url = bundle.getResource(path);
        try (final ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            try (final BufferedInputStream bis = new BufferedInputStream(url.openStream())) {
                final byte[] buf = new byte[2048];
                int i = 0;
                while ((i = bis.read(buf)) != -1) {
                    bos.write(buf, 0, i);
                }
                return bos.toByteArray();
            }
        }
    }
    catch (Throwable t) {
        throw new BaseException("Cannot read resource " + path, t);
    }
}

/**
 * Synchronized so concurrent callers scan the bundles at most once per extension id and share one
 * cached collection. Each bundle with a plugin.xml is parsed, and every returned icon gets that
 * bundle's id so get can later load its images. If the bundle context is null, an empty result is
 * cached.
 */
private synchronized Collection<PluginExtensionParser.ActivityIcon> getExtensions(final String extensionID) throws BaseException {
    if (this.cache.containsKey(extensionID)) {
        return this.cache.get(extensionID);
    }
    final Collection<PluginExtensionParser.ActivityIcon> result = new ArrayList<PluginExtensionParser.ActivityIcon>();
    try {
        final Bundle bundle = ((BundleReference)this.getClass().getClassLoader()).getBundle();
        if (bundle.getBundleContext() != null) {
            Bundle[] bundles;
            for (int length = (bundles = bundle.getBundleContext().getBundles()).length, i = 0; i < length; ++i) {
                final Bundle b = bundles[i];
                final URL url = b.getResource("plugin.xml");
                if (url != null) {
                    final Collection<PluginExtensionParser.ActivityIcon> extensions = PluginExtensionParser.getExtentions(extensionID, url);
                    for (final PluginExtensionParser.ActivityIcon icon : extensions) {
                        icon.bundleId = b.getBundleId();
                    }
                    result.addAll(extensions);
                }
            }
        }
        this.cache.put(extensionID, result);
        return result;
    }
    catch (BaseException be) {
        this.cache.put(extensionID, Collections.EMPTY_LIST);
        throw be;
    }
    catch (Throwable t) {
        this.cache.put(extensionID, Collections.EMPTY_LIST);
        throw new BaseException("Failed to get extensions for " + extensionID, t);
    }
}

/**
 * Keys are diagramIcon, largeIcon and smallIcon; a failure on any one read propagates and no map
 * is returned.
 */
private Map<String, byte[]> get(final PluginExtensionParser.ActivityIcon icon) throws BaseException {
    final Map<String, byte[]> result = new HashMap<String, byte[]>();
    result.put("diagramIcon", this.get(icon, icon.diagramIconPath));
    result.put("largeIcon", this.get(icon, icon.largeIconPath));
    result.put("smallIcon", this.get(icon, icon.smallIconPath));
    return result;
}
}
