/*
 * Parses the bootstrap credentials string into an unmodifiable map from realm to client id and
 * secret.
 */
package org.apache.polaris.core.persistence.bootstrap;

import java.util.HashMap;
import java.util.Map;

/**
 * The root credentials given for each realm, in the form {@code
 * realm,clientId,clientSecret;realm2,clientId2,clientSecret2} (the environment variable {@code
 * POLARIS_BOOTSTRAP_CREDENTIALS}).
 */
public record RootCredentialsSet(Map<String, RootCredentials> credentials) {

  public record RootCredentials(String clientId, String clientSecret) {}

  public static RootCredentialsSet fromString(String value) {
    Map<String, RootCredentials> credentials = new HashMap<>();
    // A null value gives an empty set.
    if (value != null) {
      for (String entry : value.split(";")) {
        // Blank entries, such as one after a trailing semicolon, are skipped.
        if (entry.isBlank()) {
          continue;
        }
        // Parts are trimmed, so "r1, id, s" gives realm r1, and a secret that contains a comma
        // makes four parts and fails.
        String[] parts = entry.trim().split(",");
        if (parts.length != 3) {
          throw new IllegalArgumentException("Invalid bootstrap credentials entry: " + entry);
        }
        // put returns the earlier value, so a realm named twice fails.
        if (credentials.put(parts[0].trim(), new RootCredentials(parts[1].trim(), parts[2].trim()))
            != null) {
          throw new IllegalArgumentException("Duplicate bootstrap credentials for realm " + parts[0]);
        }
      }
    }
    return new RootCredentialsSet(Map.copyOf(credentials));
  }
}
