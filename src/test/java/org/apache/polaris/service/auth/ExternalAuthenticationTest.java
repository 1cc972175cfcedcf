/*
 * Runs the service with two realms that authenticate in different ways, and checks which tokens
 * each realm accepts through the test whoami endpoint. The nested profile reads the PEM public key
 * once when the profile is applied. It gives that key to realm POLARIS's RSA token broker as
 * files, and to OIDC as a bare base64 string. Realm OTHER gets a symmetric-key broker plus the
 * OIDC principal and role mapping rules. Each test gets or mints a token, sends it for a realm
 * with the helpers of AuthenticationTest, and compares status codes and the returned name and
 * roles.
 */
package org.apache.polaris.service.auth;

import static org.apache.polaris.service.auth.AuthenticationTest.WHOAMI;
import static org.apache.polaris.service.auth.AuthenticationTest.token;
import static org.apache.polaris.service.auth.AuthenticationTest.tokenRequest;
import static org.apache.polaris.service.auth.AuthenticationTest.withToken;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.equalTo;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import io.smallrye.jwt.build.Jwt;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.Map;
import org.junit.jupiter.api.Test;

/**
 * Realm POLARIS: internal, tokens signed with the RSA key pair of PEM files. Realm OTHER: mixed,
 * its own tokens signed with a symmetric key, and OIDC tokens checked with the test public key.
 */
@QuarkusTest
@TestProfile(ExternalAuthenticationTest.Profile.class)
class ExternalAuthenticationTest {
  /**
   * Relative to the working directory, so Files.readString finds the PEM files only when the tests
   * run from the module root; the Jwt.sign calls name the private key by the location
   * auth/private.pem instead.
   */
  static final String KEYS = "src/test/resources/auth/";

  public static class Profile implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      try {
        // quarkus.oidc.public-key takes the bare base64 key, so the BEGIN/END armor lines and
        // every whitespace character, newlines included, are removed first.
        String publicKey = Files.readString(Path.of(KEYS + "public.pem"))
            .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        // Both realms bootstrap root with the same secret, so a token for root can be had in each
        // realm and only the broker differs. The role filter lets through only groups starting
        // with polaris-, so of the groups polaris-service_admin and staff used later, only the
        // first reaches the mappings. max-token-generation PT10M is 600 seconds, the expires_in
        // the first test expects.
        return Map.ofEntries(
            Map.entry("polaris.bootstrap.credentials", "POLARIS,root,s3cr3t;OTHER,root,s3cr3t"),
            Map.entry("polaris.authentication.token-broker.rsa-key-pair.public-key-file",
                KEYS + "public.pem"),
            Map.entry("polaris.authentication.token-broker.rsa-key-pair.private-key-file",
                KEYS + "private.pem"),
            Map.entry("polaris.authentication.OTHER.type", "mixed"),
            Map.entry("polaris.authentication.OTHER.token-broker.type", "symmetric-key"),
            Map.entry("polaris.authentication.OTHER.token-broker.symmetric-key.secret",
                "a-test-secret-of-at-least-32-bytes"),
            Map.entry("polaris.authentication.OTHER.token-broker.max-token-generation", "PT10M"),
            Map.entry("quarkus.oidc.tenant-enabled", "true"),
            Map.entry("quarkus.oidc.public-key", publicKey),
            Map.entry("polaris.oidc.principal-mapper.id-claim-path", "polaris/principal_id"),
            Map.entry("polaris.oidc.principal-mapper.name-claim-path", "polaris/principal_name"),
            Map.entry("polaris.oidc.principal-roles-mapper.filter", "polaris-.*"),
            Map.entry("polaris.oidc.principal-roles-mapper.mappings[0].regex", "polaris-(.*)"),
            Map.entry("polaris.oidc.principal-roles-mapper.mappings[0].replacement", "$1"),
            Map.entry("polaris.oidc.principal-roles-mapper.mappings[1].regex", "(.*)"),
            Map.entry("polaris.oidc.principal-roles-mapper.mappings[1].replacement",
                "PRINCIPAL_ROLE:$1"));
      } catch (IOException e) {
        // An unreadable or missing key file stops the profile from starting, so every test in the
        // class fails instead of running without an OIDC key.
        throw new IllegalStateException(e);
      }
    }
  }

  /**
   * OTHER's OIDC check uses the same public key that verifies POLARIS's RSA-signed tokens, yet the
   * last call expects a POLARIS token to get 401 in OTHER.
   */
  @Test
  void eachRealmIssuesTokensWithItsOwnBroker() {
    // The raw token response shows the lifetime: 600 seconds, from the PT10M limit of OTHER's
    // symmetric-key broker.
    tokenRequest("OTHER", "root", "s3cr3t").post(AuthenticationTest.TOKENS)
        .then().statusCode(200).body("expires_in", equalTo(600));
    withToken("OTHER", token("OTHER", "root", "s3cr3t", null)).get(WHOAMI)
        .then().statusCode(200).body("name", equalTo("root"));
    String polarisToken = token("POLARIS", "root", "s3cr3t", null);
    withToken("POLARIS", polarisToken).get(WHOAMI)
        .then().statusCode(200).body("name", equalTo("root"));
    withToken("OTHER", polarisToken).get(WHOAMI).then().statusCode(401);
  }

  @Test
  void expiredTokenIsRefused() {
    // Issued at 1_000_000_000 seconds since the epoch and expiring 3600 seconds later, so the
    // token has long expired even though it is signed with the realm's own private key.
    String expired = Jwt.issuer("polaris").subject("1").audience("POLARIS")
        .claim("scope", "PRINCIPAL_ROLE:ALL")
        .issuedAt(1_000_000_000L).expiresAt(1_000_003_600L)
        .sign("auth/private.pem");
    // The refusal comes back as a JSON error body whose code repeats the HTTP status.
    withToken("POLARIS", expired).get(WHOAMI).then().statusCode(401)
        .body("error.code", equalTo(401));
  }

  @Test
  void oidcTokenIsMappedToPrincipalAndRoles() {
    // The id and name sit under the polaris claim, matching the claim paths polaris/principal_id
    // and polaris/principal_name of the profile, so this token maps to principal 1, named root.
    String external = Jwt.issuer("https://idp.test").subject("alice@idp")
        .claim("polaris", Map.of("principal_id", 1, "principal_name", "root"))
        .groups(Set.of("polaris-service_admin", "staff"))
        .sign("auth/private.pem");
    // Hamcrest contains asks for exactly this one role, so staff, dropped by the polaris-.*
    // filter, must not appear.
    withToken("OTHER", external).get(WHOAMI).then().statusCode(200)
        .body("name", equalTo("root"))
        .body("roles", contains("service_admin"));
    // The internal realm accepts only its own tokens.
    withToken("POLARIS", external).get(WHOAMI).then().statusCode(401);
    // Without an id claim the principal is looked up by name; this one is unknown.
    String stranger = Jwt.issuer("https://idp.test").subject("bob@idp")
        .claim("polaris", Map.of("principal_name", "bob")).groups("polaris-service_admin")
        .sign("auth/private.pem");
    withToken("OTHER", stranger).get(WHOAMI).then().statusCode(401);
  }
}
