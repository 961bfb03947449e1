/*
 * Turns a LivyConnectionParam into a session, statement or batch object. Each public method builds
 * a fresh Jersey Client from the parameters, then hands it with the parameter's URL to
 * LivyFactory. Building the client registers a fixed set of entity providers, then adds filters in
 * order: logging to standard output when the thread's logger has debug on, the response error
 * filter always, and a Kerberos adapter only when Kerberos parameters exist and are enabled. No
 * client is shared between calls.
 */
package com.tibco.livy.operation.factory;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.client.filter.LoggingFilter;
import com.sun.jersey.core.impl.provider.entity.ByteArrayProvider;
import com.sun.jersey.core.impl.provider.entity.DataSourceProvider;
import com.sun.jersey.core.impl.provider.entity.DocumentProvider;
import com.sun.jersey.core.impl.provider.entity.FileProvider;
import com.sun.jersey.core.impl.provider.entity.FormMultivaluedMapProvider;
import com.sun.jersey.core.impl.provider.entity.FormProvider;
import com.sun.jersey.core.impl.provider.entity.InputStreamProvider;
import com.sun.jersey.core.impl.provider.entity.MimeMultipartProvider;
import com.sun.jersey.core.impl.provider.entity.ReaderProvider;
import com.sun.jersey.core.impl.provider.entity.RenderedImageProvider;
import com.sun.jersey.core.impl.provider.entity.SourceProvider;
import com.sun.jersey.core.impl.provider.entity.StreamingOutputProvider;
import com.sun.jersey.core.impl.provider.entity.StringProvider;
import com.tibco.livy.exception.LivyCommonException;
import com.tibco.livy.logging.LogUtil;
import com.tibco.livy.model.LivyConnectionParam;
import com.tibco.livy.operation.LivyBatch;
import com.tibco.livy.operation.LivySession;
import com.tibco.livy.operation.LivyStatement;
import com.tibco.livy.operation.kerberos.HDFSKerberosAdapter;
import com.tibco.livy.rest.ResponseErrorFilter;

public class SparkFactory
{
  public static LivySession getSessionInstance(LivyConnectionParam livyConnectionParam)
    throws LivyCommonException
  {
    // Each call builds its own client, so two calls give objects that share no connection state.
    return LivyFactory.getLivySession(getClient(livyConnectionParam), livyConnectionParam.getUrl());
  }

  public static LivyStatement getStatementsInstance(LivyConnectionParam livyConnectionParam)
    throws LivyCommonException
  {
    return LivyFactory.getLivyStatement(getClient(livyConnectionParam), livyConnectionParam.getUrl());
  }

  public static LivyBatch getLivyBatchInstance(LivyConnectionParam livyConnectionParam)
    throws LivyCommonException
  {
    return LivyFactory.getLivyBatch(getClient(livyConnectionParam), livyConnectionParam.getUrl());
  }

  /**
   * Builds the REST client, adding the filter for handling errors and,
   * when enabled, the Kerberos filter.
   */
  private static Client getClient(LivyConnectionParam livyConnectionParam) {
    DefaultClientConfig config = new DefaultClientConfig();

    // Registers Jersey's core entity providers by class so the client can read and write strings,
    // streams, byte arrays, files, forms, data sources, images and XML documents or sources.
    config.getClasses().add(InputStreamProvider.class);
    config.getClasses().add(ByteArrayProvider.class);
    config.getClasses().add(DataSourceProvider.class);
    config.getClasses().add(DocumentProvider.class);
    config.getClasses().add(FileProvider.class);
    config.getClasses().add(FormMultivaluedMapProvider.class);
    config.getClasses().add(FormProvider.class);
    config.getClasses().add(MimeMultipartProvider.class);
    config.getClasses().add(ReaderProvider.class);
    config.getClasses().add(RenderedImageProvider.class);
    config.getClasses().add(SourceProvider.class);
    config.getClasses().add(StreamingOutputProvider.class);
    config.getClasses().add(StringProvider.class);

    Client client = Client.create(config);
    // With no logger set for the thread, LogUtil falls back to an EmptyLogger whose debug flag is
    // false, so no wire logging is added.
    if (LogUtil.isDebugEnabled()) {
      client.addFilter(new LoggingFilter(System.out));
    }
    // Added on every client, whatever the connection settings are.
    client.addFilter(new ResponseErrorFilter());
    // Checks for null first, so a param with no Kerberos section skips the adapter instead of
    // throwing.
    if ((livyConnectionParam.getKerberosParam() != null) && (livyConnectionParam.getKerberosParam().isEnableKerberos()))
    {
      HDFSKerberosAdapter adapter = new HDFSKerberosAdapter(livyConnectionParam.getKerberosParam());
      // Added after the error filter; the adapter takes the same Kerberos parameters that enabled
      // it.
      client.addFilter(adapter);
    }
    return client;
  }
}
