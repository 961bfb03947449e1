/*
 * Empty abstract base over BWActivitySignature that adds no members.
 */
package com.tibco.bw.palette.marketorest.design.activity;

import com.tibco.bw.design.api.BWActivitySignature;

public abstract class AbstractPluginSignature extends BWActivitySignature {

}
