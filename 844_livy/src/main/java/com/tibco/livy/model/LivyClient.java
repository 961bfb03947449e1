/*
 * Subclass of the Jersey Client that adds no members of its own.
 */
package com.tibco.livy.model;

import com.sun.jersey.api.client.Client;

public class LivyClient
  extends Client
{
}
