package org.apache.polaris.service.auth;

import io.smallrye.config.WithDefault;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Optional;

/** The authentication settings of one realm. */
public interface AuthenticationRealmConfiguration {

  @WithDefault("internal")
  AuthenticationType type();

  @WithDefault("any")
  CredentialMode credentialMode();

  AuthenticatorConfiguration authenticator();

  TokenServiceConfiguration tokenService();

  TokenBrokerConfiguration tokenBroker();

  interface AuthenticatorConfiguration {
    /** The {@code @Identifier} of the Authenticator bean. */
    @WithDefault("default")
    String type();
  }

  interface TokenServiceConfiguration {
    /** The {@code @Identifier} of the token service bean. */
    @WithDefault("default")
    String type();
  }

  interface TokenBrokerConfiguration {
    /** {@code rsa-key-pair} or {@code symmetric-key}. */
    @WithDefault("rsa-key-pair")
    String type();

    /** How long an issued token is valid. */
    @WithDefault("PT1H")
    Duration maxTokenGeneration();

    RSAKeyPairConfiguration rsaKeyPair();

    SymmetricKeyConfiguration symmetricKey();

    interface RSAKeyPairConfiguration {
      /** PEM file of the public key; with no files a key pair is generated at start. */
      Optional<Path> publicKeyFile();

      /** PEM file of the private key. */
      Optional<Path> privateKeyFile();
    }

    interface SymmetricKeyConfiguration {
      /** The secret itself. */
      Optional<String> secret();

      /** A file holding the secret. */
      Optional<Path> file();
    }
  }
}
