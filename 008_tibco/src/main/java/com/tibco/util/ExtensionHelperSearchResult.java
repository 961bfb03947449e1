/*
 * Plain holder grouping a found resource URL with its loader, name and helper.
 */
package com.tibco.util;

import java.net.URL;

class ExtensionHelperSearchResult
    extends Object {
    public URL url;
    public ClassLoader loader;
    public String localizedName;
    public ExtensionLoadHelper helper;
}
