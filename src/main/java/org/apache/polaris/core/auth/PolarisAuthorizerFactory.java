package org.apache.polaris.core.auth;

import org.apache.polaris.core.config.RealmConfig;

/** Makes the authorizer of a realm; the bean's {@code @Identifier} is the authorization type. */
public interface PolarisAuthorizerFactory {
  PolarisAuthorizer create(RealmConfig realmConfig);
}
