// Stand-in for the older SOAP plug-in's shared constants, which its activities implement (none is named by the project).
package com.tibco.plugin.share.soap;

public interface PluginConstants {
}
