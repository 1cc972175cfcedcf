/*
 * Each broker holds its signing key and a jose4j JwtConsumer built once in the constructor. issue
 * signs claims with the key, and verify runs the consumer, which checks signature, algorithm,
 * issuer, audience, subject and expiry. create reads the realm's token-broker settings to choose
 * HMAC-SHA256 with one shared key, or RS256 with a key pair loaded from PEM files or generated on
 * the spot. A generated pair lives only in that broker instance, so only that instance can verify
 * the tokens it issued.
 */
package org.apache.polaris.service.auth;

import io.quarkus.security.AuthenticationFailedException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.Set;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.service.auth.AuthenticationRealmConfiguration.TokenBrokerConfiguration;
import org.jose4j.jwa.AlgorithmConstraints.ConstraintType;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.MalformedClaimException;
import org.jose4j.jwt.NumericDate;
import org.jose4j.jwt.consumer.InvalidJwtException;
import org.jose4j.jwt.consumer.JwtConsumer;
import org.jose4j.jwt.consumer.JwtConsumerBuilder;
import org.jose4j.keys.HmacKey;
import org.jose4j.lang.JoseException;

/**
 * Issues and verifies the access tokens of one realm: JWTs signed with a symmetric key (HS256) or
 * an RSA key pair (RS256). A token names its principal ({@code sub}), its realm ({@code aud}) and
 * the principal roles it asks for ({@code scope}).
 */
public class JWTBroker {
  /**
   * Written as iss by issue and required by the consumer, so changing it makes every outstanding
   * token fail verification.
   */
  static final String ISSUER = "polaris";

  private final String realm;
  private final String algorithm;
  private final Key signingKey;
  private final JwtConsumer consumer;
  private final Duration lifetime;

  JWTBroker(String realm, String algorithm, Key signingKey, Key verificationKey, Duration lifetime) {
    this.realm = realm;
    this.algorithm = algorithm;
    this.signingKey = signingKey;
    this.lifetime = lifetime;
    // Rejects tokens without exp or sub, with another issuer, with an audience other than this
    // realm, or signed with any algorithm but the configured one. This keeps a token issued for a
    // different realm from passing here.
    this.consumer = new JwtConsumerBuilder()
        .setRequireExpirationTime()
        .setRequireSubject()
        .setExpectedIssuer(ISSUER)
        .setExpectedAudience(realm)
        .setVerificationKey(verificationKey)
        .setJwsAlgorithmConstraints(ConstraintType.PERMIT, algorithm)
        .build();
  }

  /** The broker of a realm, as its {@code token-broker} settings say. */
  public static JWTBroker create(String realm, TokenBrokerConfiguration config) {
    // The same lifetime sets exp on every token this broker issues.
    Duration lifetime = config.maxTokenGeneration();
    switch (config.type()) {
      case "symmetric-key" -> {
        var symmetric = config.symmetricKey();
        // An inline secret wins over the file; file content is trimmed, so a trailing newline does
        // not become part of the key.
        String secret = symmetric.secret()
            .or(() -> symmetric.file().map(JWTBroker::read).map(String::trim))
            .orElseThrow(() -> new IllegalStateException(
                "Realm " + realm + ": token-broker.symmetric-key.secret or .file must be set"));
        byte[] bytes = secret.getBytes(StandardCharsets.UTF_8);
        // The length check counts UTF-8 bytes, so 32 ASCII characters pass and 31 fail; HS256
        // wants a key of at least 256 bits.
        if (bytes.length < 32) {
          throw new IllegalStateException(
              "Realm " + realm + ": the symmetric token key must have at least 32 bytes");
        }
        // HMAC signs and verifies with the same key.
        HmacKey key = new HmacKey(bytes);
        return new JWTBroker(realm, AlgorithmIdentifiers.HMAC_SHA256, key, key, lifetime);
      }
      case "rsa-key-pair" -> {
        var files = config.rsaKeyPair();
        KeyPair pair;
        try {
          // With both files, the public key is read as X.509 DER and the private key as PKCS#8
          // DER, each taken from its PEM file by pem.
          if (files.publicKeyFile().isPresent() && files.privateKeyFile().isPresent()) {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            pair = new KeyPair(
                factory.generatePublic(new X509EncodedKeySpec(pem(files.publicKeyFile().get()))),
                factory.generatePrivate(new PKCS8EncodedKeySpec(pem(files.privateKeyFile().get()))));
          } else if (files.publicKeyFile().isEmpty() && files.privateKeyFile().isEmpty()) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            pair = generator.generateKeyPair();
          } else {
            throw new IllegalStateException("Realm " + realm
                + ": set both token-broker.rsa-key-pair.public-key-file and private-key-file");
          }
        } catch (GeneralSecurityException e) {
          throw new IllegalStateException("Realm " + realm + ": unusable RSA key files", e);
        }
        return new JWTBroker(realm, AlgorithmIdentifiers.RSA_USING_SHA256, pair.getPrivate(),
            pair.getPublic(), lifetime);
      }
      default -> throw new IllegalStateException(
          "Realm " + realm + ": unknown token broker type " + config.type());
    }
  }

  public Duration lifetime() {
    return lifetime;
  }

  /** A signed access token for the principal, valid for the broker's token lifetime. */
  public String issue(PolarisEntity principal, String clientId, String scope) {
    JwtClaims claims = new JwtClaims();
    claims.setIssuer(ISSUER);
    // sub holds the numeric principal id, which verify parses back with Long.parseLong.
    claims.setSubject(Long.toString(principal.id()));
    claims.setAudience(realm);
    claims.setClaim("principal_name", principal.name());
    claims.setClaim("client_id", clientId);
    // scope is the space-separated list of requested principal roles, which verify splits again.
    claims.setClaim("scope", scope);
    claims.setIssuedAtToNow();
    // exp is now plus the lifetime in whole seconds: a lifetime of 90.5 s issued at t gives exp
    // t+90.
    NumericDate expiry = NumericDate.now();
    expiry.addSeconds(lifetime.toSeconds());
    claims.setExpirationTime(expiry);
    // jti makes each token unique, even when two tokens carry identical claims issued in the same
    // second.
    claims.setGeneratedJwtId();
    JsonWebSignature jws = new JsonWebSignature();
    jws.setPayload(claims.toJson());
    jws.setKey(signingKey);
    jws.setAlgorithmHeaderValue(algorithm);
    try {
      return jws.getCompactSerialization();
    } catch (JoseException e) {
      throw new IllegalStateException("Cannot sign the token", e);
    }
  }

  /** The credential that a token carries, if it is this realm's, well signed and not expired. */
  public PolarisCredential verify(String token) {
    try {
      JwtClaims claims = consumer.processToClaims(token);
      // A missing scope gives no roles. " PRINCIPAL_ROLE:ALL  PRINCIPAL_ROLE:x " becomes
      // {PRINCIPAL_ROLE:ALL, PRINCIPAL_ROLE:x}, and Set.copyOf collapses repeats. An empty scope
      // yields a set holding one empty string.
      String scope = claims.getClaimValue("scope", String.class);
      return new PolarisCredential(
          Long.parseLong(claims.getSubject()),
          claims.getClaimValue("principal_name", String.class),
          scope == null ? Set.of() : Set.copyOf(Arrays.asList(scope.trim().split("\\s+"))));
    } catch (InvalidJwtException | MalformedClaimException | NumberFormatException e) {
      // A non-numeric sub raises NumberFormatException, which is reported like a bad signature or
      // expiry: as an authentication failure, not a server error.
      throw new AuthenticationFailedException("Invalid or expired token", e);
    }
  }

  private static String read(Path path) {
    try {
      return Files.readString(path);
    } catch (IOException e) {
      // Rethrown unchecked so the read can run inside the Optional.map in create.
      throw new UncheckedIOException(e);
    }
  }

  /** The DER bytes of a PEM file. */
  private static byte[] pem(Path path) {
    // Removes every BEGIN/END armor line and all whitespace, leaving the Base64 body to decode.
    String body = read(path).replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    return Base64.getDecoder().decode(body);
  }
}
