/*
 * Runs the server against the S3 and STS services that StandIns starts on loopback, and checks
 * S3-backed catalogs end to end: table metadata written to the bucket, credentials vended to
 * Iceberg's REST client and to plain S3 clients, request signing, and the readiness check on the
 * configured credential vending mechanism. StandIns.inject fills the fields sts and s3, so
 * assertions can look straight at stored objects and issued sessions. Each catalog test first
 * calls createCatalog, which also adds namespace ns, before any table call. The readiness test
 * instead calls ProductionReadinessChecks directly, with a FeaturesConfiguration that check
 * builds.
 */
package org.apache.polaris.service.catalog;

import static io.restassured.RestAssured.given;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.quarkus.test.common.WithTestResource;
import io.quarkus.test.common.http.TestHTTPResource;
import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.path.json.JsonPath;
import jakarta.inject.Inject;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.iceberg.BaseTable;
import org.apache.iceberg.Schema;
import org.apache.iceberg.Table;
import org.apache.iceberg.catalog.Namespace;
import org.apache.iceberg.catalog.TableIdentifier;
import org.apache.iceberg.exceptions.BadRequestException;
import org.apache.iceberg.rest.RESTCatalog;
import org.apache.iceberg.types.Types;
import org.apache.polaris.core.config.ProductionReadinessCheck.Error;
import org.apache.polaris.service.config.FeaturesConfiguration;
import org.apache.polaris.service.config.ProductionReadinessChecks;
import org.apache.polaris.service.storage.PolarisStorageIntegrationProviderImpl;
import org.apache.polaris.service.storage.S3CredentialVendingMechanisms;
import org.apache.polaris.stubs.S3StandIn;
import org.apache.polaris.stubs.StsStandIn;
import org.junit.jupiter.api.Test;
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.core.sync.RequestBody;
import software.amazon.awssdk.http.urlconnection.UrlConnectionHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3Client;
import software.amazon.awssdk.services.s3.model.S3Exception;

@QuarkusTest
@WithTestResource(StandIns.class)
class S3CatalogTest {
  /**
   * Feature key whose value selects how S3 credentials are vended; check uses it as the only
   * override key.
   */
  private static final String MECHANISM =
      PolarisStorageIntegrationProviderImpl.S3_CREDENTIAL_VENDING_MECHANISM;
  /**
   * One required long column, which is enough for createTable.
   */
  private static final Schema SCHEMA =
      new Schema(Types.NestedField.required(1, "id", Types.LongType.get()));

  /**
   * Injected beans that check uses to run the S3 credential vending readiness check on
   * configurations built in the test.
   */
  @Inject ProductionReadinessChecks checks;
  @Inject S3CredentialVendingMechanisms mechanisms;
  StsStandIn sts;
  S3StandIn s3;

  /**
   * Base URL of the running server's catalog API, handed to RESTCatalog as its uri.
   */
  @TestHTTPResource("/api/catalog")
  URL uri;

  /** An S3 catalog in the bucket with a namespace {@code ns}. */
  private static void createCatalog(String bucket, String name) {
    given().auth().oauth2(TestCatalogs.token(TestCatalogs.ROOT)).contentType(ContentType.JSON)
        .body(Map.of("type", "INTERNAL", "name", name,
            "properties", Map.of("default-base-location", "s3://" + bucket + "/" + name),
            "storageConfigInfo", Map.of("storageType", "S3",
                "allowedLocations", List.of("s3://" + bucket + "/" + name),
                "roleArn", "arn:aws:iam::123456789012:role/catalog")))
        .post("/api/management/v1/catalogs").then().statusCode(201);
    // Namespace ns, which every table path in these tests uses.
    given().auth().oauth2(TestCatalogs.token(TestCatalogs.ROOT)).contentType(ContentType.JSON)
        .body(Map.of("namespace", List.of("ns")))
        .post("/api/catalog/v1/" + name + "/namespaces").then().statusCode(200);
  }

  /** Iceberg's REST client asking for vended credentials, with S3FileIO. */
  private RESTCatalog client(String catalog, String credential) {
    RESTCatalog client = new RESTCatalog();
    // The access-delegation header asks the server to vend credentials with each table load;
    // http-client.type selects the URLConnection HTTP client for the AWS SDK client that S3FileIO
    // builds.
    client.initialize("test", Map.of("uri", uri.toString(), "warehouse", catalog,
        "credential", credential, "scope", "PRINCIPAL_ROLE:ALL",
        "header.X-Iceberg-Access-Delegation", "vended-credentials",
        "io-impl", "org.apache.iceberg.aws.s3.S3FileIO", "http-client.type", "urlconnection",
        "s3.client-factory-impl", "org.apache.iceberg.aws.s3.DefaultS3FileIOAwsClientFactory"));
    return client;
  }

  /** The config of the table's one storage credential. */
  private Map<String, String> loadCredentials(String catalog, String table, String credential) {
    // The path quotes storage-credentials because of its hyphen, and reads only the config of the
    // first credential.
    return given().auth().oauth2(TestCatalogs.token(credential))
        .get("/api/catalog/v1/" + catalog + "/namespaces/ns/tables/" + table + "/credentials")
        .then().statusCode(200).extract().jsonPath().getMap("'storage-credentials'[0].config");
  }

  private S3Client s3Client(Map<String, String> config) {
    // Builds a client from vended config alone (endpoint, region and the session key triple), with
    // path-style addressing so the bucket goes in the URL path.
    return S3Client.builder().endpointOverride(URI.create(config.get("s3.endpoint")))
        .region(Region.of(config.get("client.region"))).forcePathStyle(true)
        .httpClientBuilder(UrlConnectionHttpClient.builder())
        .credentialsProvider(StaticCredentialsProvider.create(AwsSessionCredentials.create(
            config.get("s3.access-key-id"), config.get("s3.secret-access-key"),
            config.get("s3.session-token"))))
        .build();
  }

  @Test
  void tableMetadataIsKeptInS3AndLoadedWithVendedCredentials() throws Exception {
    // A bucket name containing a dot, checked to work both in the table location and in the stored
    // object key.
    createCatalog("lake.2024", "s3_cat");
    try (RESTCatalog client = client("s3_cat", TestCatalogs.ROOT)) {
      Table created = client.createTable(TableIdentifier.of("ns", "t"), SCHEMA);
      String metadata = ((BaseTable) created).operations().current().metadataFileLocation();
      assertThat(metadata).startsWith("s3://lake.2024/s3_cat/ns/t/metadata/");
      assertThat(s3.store().blobExists("lake.2024", metadata.substring("s3://lake.2024/".length())))
          .isTrue();

      Table loaded = client.loadTable(TableIdentifier.of("ns", "t"));
      // Loading with the delegation header puts the vended key id and session token into the
      // FileIO properties.
      assertThat(loaded.io().properties()).containsKeys("s3.access-key-id", "s3.session-token");
      // Those credentials can read the metadata and, below, write a data file under the table
      // location.
      assertThat(loaded.io().newInputFile(metadata).exists()).isTrue();
      try (var out = loaded.io().newOutputFile(loaded.location() + "/data/f.txt").create()) {
        out.write(1);
      }
      // The single byte written lands under the key that the table location maps to.
      assertThat(s3.store().blobExists("lake.2024", "s3_cat/ns/t/data/f.txt")).isTrue();
      // S3FileIO would cut the key at # or ?.
      assertThatThrownBy(() -> client.createTable(TableIdentifier.of("ns", "a#b"), SCHEMA))
          .isInstanceOf(BadRequestException.class);
    }

    // Without a role to assume, a create with vended credentials fails and stores nothing.
    given().auth().oauth2(TestCatalogs.token(TestCatalogs.ROOT)).contentType(ContentType.JSON)
        .body(Map.of("type", "INTERNAL", "name", "no_role_cat",
            "properties", Map.of("default-base-location", "s3://warehouse/no_role_cat"),
            "storageConfigInfo", Map.of("storageType", "S3",
                "allowedLocations", List.of("s3://warehouse/no_role_cat"))))
        .post("/api/management/v1/catalogs").then().statusCode(201);
    // Tables endpoint of the second catalog, whose storage config carries no roleArn.
    String tables = "/api/catalog/v1/no_role_cat/namespaces/ns/tables";
    given().auth().oauth2(TestCatalogs.token(TestCatalogs.ROOT)).contentType(ContentType.JSON)
        .body(Map.of("namespace", List.of("ns"))).post("/api/catalog/v1/no_role_cat/namespaces")
        .then().statusCode(200);
    // The schema is an empty struct; the request carries the same delegation header the REST
    // client sends.
    given().auth().oauth2(TestCatalogs.token(TestCatalogs.ROOT)).contentType(ContentType.JSON)
        .header("X-Iceberg-Access-Delegation", "vended-credentials")
        .body(Map.of("name", "t", "schema", Map.of("type", "struct", "fields", List.of())))
        .post(tables).then().statusCode(400);
    // A 404 on load shows the failed create left no table entry behind.
    given().auth().oauth2(TestCatalogs.token(TestCatalogs.ROOT)).get(tables + "/t")
        .then().statusCode(404);
  }

  @Test
  void vendedCredentialsAreScopedToTheTableReadOnlyWithoutWriteAndCached() throws Exception {
    // Two sibling tables, so the reader's credentials for t can be checked not to reach t2.
    createCatalog("warehouse", "scoped_cat");
    try (RESTCatalog client = client("scoped_cat", TestCatalogs.ROOT)) {
      client.createTable(TableIdentifier.of("ns", "t"), SCHEMA);
      client.createTable(TableIdentifier.of("ns", "t2"), SCHEMA);
    }
    // createPrincipal returns clientId:clientSecret, which loadCredentials turns into a token.
    String reader = TestCatalogs.createPrincipal("s3_reader");
    // Only TABLE_READ_DATA on the catalog, so the vended session is expected to carry read actions
    // and no write actions.
    TestCatalogs.grant("s3_reader", "scoped_cat", "TABLE_READ_DATA");

    Map<String, String> config = loadCredentials("scoped_cat", "t", reader);
    String key = config.get("s3.access-key-id");
    // STS keeps each issued session by its key id; the session policy names the table's object
    // prefix and GetObject, but neither PutObject nor the sibling table t2.
    assertThat(sts.session(key).policy().toString())
        .contains("arn:aws:s3:::warehouse/scoped_cat/ns/t/*", "s3:GetObject")
        .doesNotContain("s3:PutObject", "ns/t2");
    try (S3Client s3Client = s3Client(config)) {
      // Listing under the table's prefix succeeds and finds the metadata written on create.
      assertThat(s3Client.listObjectsV2(r -> r.bucket("warehouse").prefix("scoped_cat/ns/t/"))
          .contents()).isNotEmpty();
      // S3 refuses a write under the table's prefix with 403.
      assertThatThrownBy(() -> s3Client.putObject(
              r -> r.bucket("warehouse").key("scoped_cat/ns/t/data/x"), RequestBody.fromString("x")))
          .isInstanceOf(S3Exception.class).hasMessageContaining("403");
      // A listing of the sibling table's prefix is refused as well.
      assertThatThrownBy(() -> s3Client.listObjectsV2(
              r -> r.bucket("warehouse").prefix("scoped_cat/ns/t2/")))
          .isInstanceOf(S3Exception.class).hasMessageContaining("403");
    }

    // Count of sessions issued so far, used to show that the next loads issue none.
    int issued = sts.issuedCount();
    // A second load by the same reader returns the same key without issuing a new session.
    assertThat(loadCredentials("scoped_cat", "t", reader)).containsEntry("s3.access-key-id", key);
    assertThat(sts.issuedCount()).isEqualTo(issued);
    // The writer's credentials are other ones, cached since the table was created.
    assertThat(loadCredentials("scoped_cat", "t", TestCatalogs.ROOT))
        .doesNotContainEntry("s3.access-key-id", key);
    // The root load did not issue a session either.
    assertThat(sts.issuedCount()).isEqualTo(issued);
  }

  @Test
  void signedRequestsAreAcceptedBySAndOnlyForTheTableLocations() throws Exception {
    createCatalog("warehouse", "sign_cat");
    String metadata;
    try (RESTCatalog client = client("sign_cat", TestCatalogs.ROOT)) {
      metadata = ((BaseTable) client.createTable(TableIdentifier.of("ns", "t"), SCHEMA))
          .operations().current().metadataFileLocation();
    }
    // Path-style URL of the metadata object: endpoint, then bucket, then key.
    String objectUri = s3.endpoint() + "/warehouse/" + metadata.substring("s3://warehouse/".length());
    // The sign response gives the URL to call and the headers, signature included, to send with
    // it.
    JsonPath signed = sign("sign_cat", objectUri, 200).extract().jsonPath();
    HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(signed.getString("uri")));
    signed.getMap("headers").forEach((name, values) -> {
      // Java's HttpClient refuses to set Host itself, so it is skipped and the client derives it
      // from the URI.
      if (!name.toString().equalsIgnoreCase("host")) {
        ((List<?>) values).forEach(value -> request.header(name.toString(), value.toString()));
      }
    });
    HttpResponse<String> response = HttpClient.newHttpClient()
        .send(request.GET().build(), HttpResponse.BodyHandlers.ofString());
    // S3 accepts the server's signature and returns the object.
    assertThat(response.statusCode()).isEqualTo(200);
    // The object is the table metadata, whose location field holds the table's base location.
    assertThat(response.body()).contains("\"location\":\"s3://warehouse/sign_cat/ns/t\"");

    // Signing is refused for another table's metadata, for a path outside the catalog, and for a
    // bucket listing even when it is limited to the catalog's namespace prefix.
    sign("sign_cat", s3.endpoint() + "/warehouse/sign_cat/ns/t2/metadata/x.json", 403);
    sign("sign_cat", s3.endpoint() + "/warehouse/other/x.json", 403);
    sign("sign_cat", s3.endpoint() + "/warehouse?list-type=2&prefix=sign_cat%2Fns%2F", 403);
  }

  /**
   * Asks the server to sign a GET on objectUri for table ns.t in the catalog, passing one extra
   * SDK request header, and asserts the expected status.
   */
  private io.restassured.response.ValidatableResponse sign(String catalog, String objectUri, int status) {
    return given().auth().oauth2(TestCatalogs.token(TestCatalogs.ROOT)).contentType(ContentType.JSON)
        .body(Map.of("region", "us-east-1", "method", "GET", "uri", objectUri,
            "headers", Map.of("amz-sdk-request", List.of("attempt=1"))))
        .post("/api/catalog/v1/" + catalog + "/namespaces/ns/tables/t/sign")
        .then().statusCode(status);
  }

  @Test
  void readinessCheckWarnsOnUnscopedOrUnknownMechanism() {
    // With no default and no realm override, nothing is reported.
    assertThat(check(Map.of(), Map.of())).isEmpty();
    // A realm override gives one non-severe error whose property path quotes both the realm and
    // the mechanism key.
    assertThat(check(Map.of(), Map.of("OTHER", "server-credentials")))
        .singleElement()
        .satisfies(e -> assertThat(e.severe()).isFalse())
        .satisfies(e -> assertThat(e.offendingProperty())
            .isEqualTo("polaris.features.realm-overrides.\"OTHER\".overrides.\"" + MECHANISM + "\""));
    // A default of none is severe, and the message names server-credentials and sts-assume-role.
    assertThat(check(Map.of(MECHANISM, "none"), Map.of()))
        .singleElement()
        .satisfies(e -> assertThat(e.severe()).isTrue())
        .satisfies(e -> assertThat(e.message()).contains("server-credentials", "sts-assume-role"));
  }

  private List<Error> check(Map<String, String> defaults, Map<String, String> realmMechanisms) {
    // Anonymous configuration that returns the given maps, so the check can run on any combination
    // of defaults and realm overrides.
    FeaturesConfiguration features = new FeaturesConfiguration() {
      @Override
      public Map<String, String> defaults() {
        return defaults;
      }

      @Override
      public Map<String, RealmOverrides> realmOverrides() {
        Map<String, RealmOverrides> overrides = new HashMap<>();
        // RealmOverrides is built as a lambda, so each realm's overrides are a map holding only
        // the mechanism key with that realm's id.
        realmMechanisms.forEach((realm, id) -> overrides.put(realm, () -> Map.of(MECHANISM, id)));
        return overrides;
      }
    };
    // Runs the check on the built features and the injected mechanisms and returns only its
    // errors.
    return checks.checkS3CredentialVendingMechanisms(features, mechanisms).getErrors();
  }
}
