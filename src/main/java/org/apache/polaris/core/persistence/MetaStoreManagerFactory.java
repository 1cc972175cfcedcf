package org.apache.polaris.core.persistence;

import org.apache.polaris.core.context.RealmContext;

/** Hands out the metastore of each realm. */
public interface MetaStoreManagerFactory {

  /** The kind of persistence, as {@code polaris.persistence.type} names it. */
  String type();

  /** The realm's metastore, made empty on first use. */
  PolarisMetaStoreManager getOrCreateMetaStoreManager(RealmContext realmContext);
}
