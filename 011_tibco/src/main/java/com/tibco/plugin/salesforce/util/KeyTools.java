/*
 * Builds keys that pair a project name with a WSDL key, taking the project name from a designer
 * document's root folder or from a repository agent.
 */
package com.tibco.plugin.salesforce.util;

import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.bw.store.RepoAgent;

public class KeyTools
{
  /**
   * A null document is rejected with IllegalArgumentException, while wsdlKey is stored as given;
   * e.g. root folder "Orders" and key "k1" give the pair ("Orders", "k1").
   */
  public static Pair<String, String> getKeyFromDocument(DesignerDocument doc, String wsdlKey)
  {
    if (doc == null) {
      throw new IllegalArgumentException("DesignerDocument is null, can not create Key.");
    }

    return new Pair<>(getProjectName(doc), wsdlKey);
  }

  public static Pair<String, String> getKeyFromRepoAgent(RepoAgent repoAgent, String wsdlKey)
  {
    if (repoAgent == null) {
      throw new IllegalArgumentException("RepoAgent is null, can not create Key.");
    }

    return new Pair<>(getProjectName(repoAgent), wsdlKey);
  }

  public static String getProjectName(DesignerDocument doc)
  {
    return doc.getRootFolder().getName();
  }

  public static String getProjectName(RepoAgent repoAgent)
  {
    return repoAgent.getProjectName();
  }
}
