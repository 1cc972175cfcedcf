/*
 * Drives the Iceberg REST catalog end to end, mostly through Iceberg's RESTCatalog client and
 * partly through raw HTTP, over catalogs that TestCatalogs creates on the local file system. Each
 * test creates its own catalog, so tests share no namespaces or tables. Event checks read the
 * stored events of realm POLARIS through the injected factory. Helpers build a data file entry,
 * read a table's current metadata file location and count metadata JSON files in a directory, so
 * tests can compare what the server reports with what is on disk.
 */
package org.apache.polaris.service.catalog;

import static io.restassured.RestAssured.given;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasKey;
import static org.hamcrest.Matchers.not;

import io.quarkus.test.common.http.TestHTTPResource;
import io.quarkus.test.junit.QuarkusTest;
import jakarta.inject.Inject;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;
import org.apache.iceberg.BaseTable;
import org.apache.iceberg.BaseTransaction;
import org.apache.iceberg.DataFile;
import org.apache.iceberg.DataFiles;
import org.apache.iceberg.FileFormat;
import org.apache.iceberg.PartitionSpec;
import org.apache.iceberg.Schema;
import org.apache.iceberg.Table;
import org.apache.iceberg.TableMetadata;
import org.apache.iceberg.Transaction;
import org.apache.iceberg.catalog.Namespace;
import org.apache.iceberg.catalog.TableCommit;
import org.apache.iceberg.catalog.TableIdentifier;
import org.apache.iceberg.exceptions.AlreadyExistsException;
import org.apache.iceberg.exceptions.BadRequestException;
import org.apache.iceberg.exceptions.CommitFailedException;
import org.apache.iceberg.exceptions.ForbiddenException;
import org.apache.iceberg.exceptions.NamespaceNotEmptyException;
import org.apache.iceberg.exceptions.NoSuchNamespaceException;
import org.apache.iceberg.exceptions.NoSuchTableException;
import org.apache.iceberg.exceptions.NoSuchViewException;
import org.apache.iceberg.rest.RESTCatalog;
import org.apache.iceberg.types.Types;
import org.apache.iceberg.view.BaseView;
import org.apache.polaris.core.entity.PolarisEvent;
import org.apache.polaris.core.persistence.MetaStoreManagerFactory;
import org.apache.polaris.core.persistence.PolarisMetaStoreManager;
import org.junit.jupiter.api.Test;

@QuarkusTest
class IcebergCatalogTest {
  /**
   * One required long column, id, with field id 1; every table and view in these tests uses it.
   */
  private static final Schema SCHEMA =
      new Schema(Types.NestedField.required(1, "id", Types.LongType.get()));
  private static final Namespace DB = Namespace.of("db");
  @Inject MetaStoreManagerFactory factory;

  /**
   * The address of /api/catalog on the running test server, passed to TestCatalogs.client as the
   * client's endpoint.
   */
  @TestHTTPResource("/api/catalog")
  URL uri;

  private static String root() {
    return TestCatalogs.token(TestCatalogs.ROOT);
  }

  /**
   * Opens the metastore of realm POLARIS, where the tests look for the events their requests
   * produced.
   */
  private PolarisMetaStoreManager store() {
    return factory.getOrCreateMetaStoreManager(() -> "POLARIS");
  }

  @Test
  void configNamesThePrefixAndTheCatalogDefaults() {
    TestCatalogs.createCatalog("config_cat", "INTERNAL");
    // The warehouse parameter names the catalog, and the answer sets the prefix to that name,
    // which later paths such as /v1/tbl_cat/... use.
    given().auth().oauth2(root()).get("/api/catalog/v1/config?warehouse=config_cat")
        .then().statusCode(200)
        .body("overrides.prefix", equalTo("config_cat"))
        .body("defaults", hasKey("default-base-location"))
        .body("idempotency-key-lifetime", equalTo("PT30M"))
        .body("endpoints", hasItem("POST /v1/{prefix}/transactions/commit"));
    // A config request without a warehouse gets 400, an unknown catalog gets 404, and a request
    // without a token gets 401.
    given().auth().oauth2(root()).get("/api/catalog/v1/config").then().statusCode(400)
        .body("error.code", equalTo(400));
    given().auth().oauth2(root()).get("/api/catalog/v1/config?warehouse=nope").then()
        .statusCode(404);
    given().get("/api/catalog/v1/config?warehouse=config_cat").then().statusCode(401);
  }

  @Test
  void namespacesAreCreatedListedUpdatedAndDroppedWhenEmpty() throws Exception {
    TestCatalogs.createCatalog("ns_cat", "INTERNAL");
    try (RESTCatalog catalog = TestCatalogs.client(uri, "ns_cat", TestCatalogs.ROOT)) {
      catalog.createNamespace(Namespace.of("a"), Collections.singletonMap("owner", "me"));
      catalog.createNamespace(Namespace.of("a", "b"));
      catalog.createNamespace(Namespace.of("c"));
      // Listing without a parent returns only top-level namespaces, so a.b shows up only when
      // listing under a.
      assertThat(catalog.listNamespaces()).containsExactly(Namespace.of("a"), Namespace.of("c"));
      assertThat(catalog.listNamespaces(Namespace.of("a"))).containsExactly(Namespace.of("a", "b"));
      assertThat(catalog.loadNamespaceMetadata(Namespace.of("a"))).containsEntry("owner", "me");
      assertThat(catalog.namespaceExists(Namespace.of("a", "b"))).isTrue();
      assertThat(catalog.namespaceExists(Namespace.of("x"))).isFalse();
      catalog.setProperties(Namespace.of("a"), Collections.singletonMap("k", "v"));
      catalog.removeProperties(Namespace.of("a"), Collections.singleton("owner"));
      // setProperties adds k and removeProperties takes away owner, leaving exactly {k=v}.
      assertThat(catalog.loadNamespaceMetadata(Namespace.of("a"))).isEqualTo(Map.of("k", "v"));

      assertThatThrownBy(() -> catalog.createNamespace(Namespace.of("a")))
          .isInstanceOf(AlreadyExistsException.class);
      // Creating x.y fails because its parent x does not exist.
      assertThatThrownBy(() -> catalog.createNamespace(Namespace.of("x", "y")))
          .isInstanceOf(NoSuchNamespaceException.class);
      // Dropping a is refused while its child a.b exists.
      assertThatThrownBy(() -> catalog.dropNamespace(Namespace.of("a")))
          .isInstanceOf(NamespaceNotEmptyException.class);
      assertThat(catalog.dropNamespace(Namespace.of("a", "b"))).isTrue();
      // The second drop of a.b reports false instead of throwing.
      assertThat(catalog.dropNamespace(Namespace.of("a", "b"))).isFalse();
    }
    // Paging, and a page size that is not a number.
    given().auth().oauth2(root()).get("/api/catalog/v1/ns_cat/namespaces?pageSize=1")
        .then().statusCode(200)
        .body("namespaces", equalTo(List.of(List.of("a"))))
        .body("next-page-token", equalTo("1"));
    // A page size that is not a number is refused with 400.
    given().auth().oauth2(root()).get("/api/catalog/v1/ns_cat/namespaces?pageSize=x")
        .then().statusCode(400);
    // Without polaris.metrics.*.enable-in-api-metrics the API metrics carry no realm or principal.
    given().get("/q/metrics").then().body(containsString("polaris_api_seconds_count"),
        not(containsString("realm_id=")), not(containsString("principal=")));
  }

  /**
   * The Parquet file is never written; the append only records the entry, which claims 10 bytes
   * and 1 record under the table's data directory.
   */
  private static DataFile dataFile(Table table, String name) {
    return DataFiles.builder(PartitionSpec.unpartitioned())
        .withPath(table.location() + "/data/" + name + ".parquet")
        .withFileSizeInBytes(10)
        .withRecordCount(1)
        .withFormat(FileFormat.PARQUET)
        .build();
  }

  /**
   * The cast holds for the tables the RESTCatalog client returns in these tests.
   */
  private static String metadataLocation(Table table) {
    return ((BaseTable) table).operations().current().metadataFileLocation();
  }

  /**
   * Lists only the files directly in the directory, and try-with-resources closes the directory
   * stream.
   */
  private static long metadataFiles(Path dir) throws Exception {
    try (Stream<Path> files = Files.list(dir)) {
      return files.filter(f -> f.toString().endsWith(".metadata.json")).count();
    }
  }

  @Test
  void tablesAreCreatedCommittedLoadedRenamedAndDropped() throws Exception {
    Path base = TestCatalogs.createCatalog("tbl_cat", "INTERNAL");
    TableIdentifier t1 = TableIdentifier.of(DB, "t1");
    TableIdentifier t2 = TableIdentifier.of(DB, "t2");
    TableIdentifier t3 = TableIdentifier.of(DB, "t3");
    try (RESTCatalog catalog = TestCatalogs.client(uri, "tbl_cat", TestCatalogs.ROOT)) {
      catalog.createNamespace(DB);
      Table table = catalog.createTable(t1, SCHEMA);
      // base.toUri() ends in a slash because the directory exists, so the default location is
      // <base>/db/t1.
      assertThat(table.location()).isEqualTo(base.toUri() + "db/t1");
      table.newAppend().appendFile(dataFile(table, "a")).commit();
      Table loaded = catalog.loadTable(t1);
      assertThat(loaded.currentSnapshot().snapshotId())
          .isEqualTo(table.currentSnapshot().snapshotId());
      assertThat(catalog.listTables(DB)).containsExactly(t1);
      // Two metadata files, one written at create and one by the append commit.
      assertThat(metadataFiles(base.resolve("db/t1/metadata"))).isEqualTo(2);
      // The name holds a space, '#', ',' and '%', which must be escaped in URLs; its metadata
      // still lands in a directory with the literal name.
      catalog.createTable(TableIdentifier.of(DB, "my table #1, 50%"), SCHEMA);
      assertThat(metadataFiles(base.resolve("db/my table #1, 50%/metadata"))).isEqualTo(1);
      assertThat(catalog.dropTable(TableIdentifier.of(DB, "my table #1, 50%"), true)).isTrue();

      // A commit whose requirement no longer holds is refused.
      loaded.updateSchema().addColumn("a", Types.StringType.get()).commit();
      // table still holds the metadata from before loaded added column a, so its requirement on
      // the schema fails and the commit is refused.
      assertThatThrownBy(() -> table.updateSchema().addColumn("b", Types.StringType.get()).commit())
          .isInstanceOf(CommitFailedException.class);

      // Renaming moves only the catalog entry; t2's metadata stays under db/t1, which is why the
      // purge check below looks there.
      catalog.renameTable(t1, t2);
      assertThat(catalog.tableExists(t1)).isFalse();
      String location = metadataLocation(catalog.loadTable(t2));
      // purge=false removes the entry but leaves the files, which lets the saved metadata location
      // be registered again.
      assertThat(catalog.dropTable(t2, false)).isTrue();
      assertThatThrownBy(() -> catalog.loadTable(t2)).isInstanceOf(NoSuchTableException.class);

      // The dropped table's files are still there: register them again, then purge them.
      assertThat(catalog.registerTable(t3, location).currentSnapshot()).isNotNull();
      // Registering t3 a second time clashes with the entry just made.
      assertThatThrownBy(() -> catalog.registerTable(t3, location))
          .isInstanceOf(AlreadyExistsException.class);
      // A data file outside the table's location, to show that the purge below does not delete it.
      Path elsewhere = Files.createTempFile("elsewhere", ".parquet");
      catalog.loadTable(t3).newAppend().appendFile(DataFiles.builder(PartitionSpec.unpartitioned())
          .withPath(elsewhere.toUri().toString()).withFileSizeInBytes(10).withRecordCount(1)
          .withFormat(FileFormat.PARQUET).build()).commit();
      assertThat(catalog.dropTable(t3, true)).isTrue();
      // The purge emptied db/t1/metadata, the directory the table had used since its creation as
      // t1.
      assertThat(metadataFiles(base.resolve("db/t1/metadata"))).isZero();
      assertThat(elsewhere).exists();

      // A staged create: t1 does not exist until commitTransaction, and the property change goes
      // into the same create.
      Transaction staged = catalog.buildTable(t1, SCHEMA).createTransaction();
      staged.updateProperties().set("k", "v").commit();
      staged.commitTransaction();
      assertThat(catalog.loadTable(t1).properties()).containsEntry("k", "v");

      // Both an absolute location elsewhere and a path that leaves base through '..' are refused;
      // t2 is free again after its drop.
      for (String outside : List.of("file:///tmp/elsewhere/t", base.toUri() + "../escape")) {
        assertThatThrownBy(() -> catalog.buildTable(t2, SCHEMA).withLocation(outside).create())
            .isInstanceOf(BadRequestException.class);
      }
    }
    String path = "/api/catalog/v1/tbl_cat/namespaces/db/tables/";
    // The ETag of a plain load; sending it back as If-None-Match gives 304 with no body.
    String etag = given().auth().oauth2(root()).get(path + "t1")
        .then().statusCode(200).extract().header("ETag");
    given().auth().oauth2(root()).header("If-None-Match", etag).get(path + "t1")
        .then().statusCode(304);
    // With snapshots=refs in the query, the test expects a full 200 answer despite the same ETag.
    given().auth().oauth2(root()).header("If-None-Match", etag).get(path + "t1?snapshots=refs")
        .then().statusCode(200);
    // The destination has an empty namespace, and the test expects 404.
    given().auth().oauth2(root()).contentType("application/json").body("{\"source\":"
            + "{\"namespace\":[\"db\"],\"name\":\"t1\"},\"destination\":{\"namespace\":[],\"name\":\"t9\"}}")
        .post("/api/catalog/v1/tbl_cat/tables/rename").then().statusCode(404);
    // error.type tells a missing table apart from a missing namespace, though both answer 404.
    given().auth().oauth2(root()).get(path + "nope").then().statusCode(404)
        .body("error.type", equalTo("NoSuchTableException"));
    given().auth().oauth2(root()).get("/api/catalog/v1/tbl_cat/namespaces/nope/tables/t1")
        .then().statusCode(404).body("error.type", equalTo("NoSuchNamespaceException"));
    // Vending credentials is refused for catalogs on FILE storage.
    given().auth().oauth2(root()).get(path + "t1/credentials").then().statusCode(400)
        .body("error.message", containsString("not supported for storage type FILE"));
    // A minimal scan report: posting it for t1 answers 204, and for a table that does not exist,
    // 404.
    String report = "{\"report-type\":\"scan-report\",\"table-name\":\"t1\",\"snapshot-id\":1,"
        + "\"filter\":true,\"schema-id\":0,\"projected-field-ids\":[1],"
        + "\"projected-field-names\":[\"id\"],\"metrics\":{}}";
    given().auth().oauth2(root()).contentType("application/json").body(report)
        .post(path + "t1/metrics").then().statusCode(204);
    given().auth().oauth2(root()).contentType("application/json").body(report)
        .post(path + "nope/metrics").then().statusCode(404)
        .body("error.type", equalTo("NoSuchTableException"));
    // The rename is recorded under the new name, tbl_cat.db.t2, with the principal who made it.
    Predicate<PolarisEvent> renamed = e -> e.type().equals("AFTER_RENAME_TABLE")
        && e.resourceIdentifier().equals("tbl_cat.db.t2") && "root".equals(e.principalName());
    // Polls up to 50 times, 100 ms apart, about 5 seconds, because the test lets the event appear
    // after the request has returned.
    for (int i = 0; i < 50 && store().listEvents().stream().noneMatch(renamed); i++) {
      Thread.sleep(100);
    }
    assertThat(store().listEvents()).anyMatch(renamed);
  }

  @Test
  void viewsAreCreatedReplacedRenamedAndDropped() throws Exception {
    TestCatalogs.createCatalog("view_cat", "INTERNAL");
    TableIdentifier v1 = TableIdentifier.of(DB, "v1");
    TableIdentifier v2 = TableIdentifier.of(DB, "v2");
    try (RESTCatalog catalog = TestCatalogs.client(uri, "view_cat", TestCatalogs.ROOT)) {
      catalog.createNamespace(DB);
      catalog.buildView(v1).withSchema(SCHEMA).withDefaultNamespace(DB)
          .withQuery("spark", "select 1").create();
      // replace keeps the view and changes its query to select 2, the SQL loaded next.
      catalog.buildView(v1).withSchema(SCHEMA).withDefaultNamespace(DB)
          .withQuery("spark", "select 2").replace();
      assertThat(catalog.listViews(DB)).containsExactly(v1);
      assertThat(catalog.loadView(v1).sqlFor("spark").sql()).isEqualTo("select 2");
      // Tables and views share one name space, so a table named v1 clashes with the view.
      assertThatThrownBy(() -> catalog.createTable(v1, SCHEMA))
          .isInstanceOf(AlreadyExistsException.class);

      catalog.renameView(v1, v2);
      assertThat(catalog.viewExists(v1)).isFalse();
      String location =
          ((BaseView) catalog.loadView(v2)).operations().current().metadataFileLocation();
      // Dropping the view leaves its metadata file, so registering it as v1 brings back select 2.
      assertThat(catalog.dropView(v2)).isTrue();
      assertThatThrownBy(() -> catalog.loadView(v2)).isInstanceOf(NoSuchViewException.class);
      assertThat(catalog.registerView(v1, location).sqlFor("spark").sql()).isEqualTo("select 2");
    }
  }

  @Test
  void aTransactionCommitsAllItsTablesOrNone() throws Exception {
    TestCatalogs.createCatalog("tx_cat", "INTERNAL");
    TableIdentifier a = TableIdentifier.of(DB, "a");
    TableIdentifier b = TableIdentifier.of(DB, "b");
    try (RESTCatalog catalog = TestCatalogs.client(uri, "tx_cat", TestCatalogs.ROOT)) {
      catalog.createNamespace(DB);
      Table tableA = catalog.createTable(a, SCHEMA);
      Table tableB = catalog.createTable(b, SCHEMA);
      // Commits inside a BaseTransaction only stage changes; startMetadata and currentMetadata
      // give each TableCommit its base and its changes, sent together in one request.
      BaseTransaction txA = (BaseTransaction) tableA.newTransaction();
      txA.updateProperties().set("k", "1").commit();
      BaseTransaction txB = (BaseTransaction) tableB.newTransaction();
      txB.newAppend().appendFile(dataFile(tableB, "b")).commit();
      catalog.commitTransaction(
          TableCommit.create(a, txA.startMetadata(), txA.currentMetadata()),
          TableCommit.create(b, txB.startMetadata(), txB.currentMetadata()));
      assertThat(catalog.loadTable(a).properties()).containsEntry("k", "1");
      assertThat(catalog.loadTable(b).currentSnapshot()).isNotNull();

      // b changes meanwhile: the transaction's change to b conflicts, and a is left as it was.
      txA = (BaseTransaction) catalog.loadTable(a).newTransaction();
      txA.updateProperties().set("k", "2").commit();
      txB = (BaseTransaction) catalog.loadTable(b).newTransaction();
      txB.updateSchema().addColumn("x", Types.StringType.get()).commit();
      // b changes outside the transaction after txB started from it, so the requirement for b
      // fails and the whole commit is refused.
      catalog.loadTable(b).updateSchema().addColumn("y", Types.StringType.get()).commit();
      TableMetadata startA = txA.startMetadata();
      TableMetadata currentA = txA.currentMetadata();
      TableMetadata startB = txB.startMetadata();
      TableMetadata currentB = txB.currentMetadata();
      assertThatThrownBy(() -> catalog.commitTransaction(TableCommit.create(a, startA, currentA),
          TableCommit.create(b, startB, currentB))).isInstanceOf(CommitFailedException.class);
      // a still has k=1, so its change in the failed commit was not kept.
      assertThat(catalog.loadTable(a).properties()).containsEntry("k", "1");

      // The same table twice: refused, and neither change is kept.
      txA = (BaseTransaction) catalog.loadTable(a).newTransaction();
      txA.updateProperties().set("k", "3").commit();
      TableCommit twice = TableCommit.create(a, txA.startMetadata(), txA.currentMetadata());
      // The same commit for a twice is refused, and k stays 1.
      assertThatThrownBy(() -> catalog.commitTransaction(twice, twice))
          .isInstanceOf(CommitFailedException.class);
      assertThat(catalog.loadTable(a).properties()).containsEntry("k", "1");
      // Dropping b last gives the polling loop an event that follows every earlier event for a.
      catalog.dropTable(b);
    }
    // Only the transaction that was stored published its change to a.
    Predicate<PolarisEvent> dropped = e -> e.resourceIdentifier().equals("tx_cat.db.b")
        && e.type().equals("AFTER_DROP_TABLE");
    for (int i = 0; i < 50 && store().listEvents().stream().noneMatch(dropped); i++) {
      Thread.sleep(100);
    }
    // Only the create and the first commit's update are recorded for a; neither refused commit
    // left an event.
    assertThat(store().listEvents()).filteredOn(e -> e.resourceIdentifier().equals("tx_cat.db.a"))
        .extracting(PolarisEvent::type)
        .containsExactlyInAnyOrder("AFTER_CREATE_TABLE", "AFTER_UPDATE_TABLE");
  }

  /**
   * Sending the same Idempotency-Key again repeats the stored first answer instead of running the
   * request again.
   */
  @Test
  void aRepeatedMutationWithTheSameIdempotencyKeyIsAnsweredAsTheFirst() {
    TestCatalogs.createCatalog("idem_cat", "INTERNAL");
    String path = "/api/catalog/v1/idem_cat/namespaces";
    String key = UUID.randomUUID().toString();
    // Both posts answer 200 with the namespace, though a real second create would have clashed.
    for (int i = 0; i < 2; i++) {
      given().auth().oauth2(root()).header("Idempotency-Key", key)
          .contentType("application/json").body("{\"namespace\":[\"n\"]}").post(path)
          .then().statusCode(200).body("namespace", equalTo(List.of("n")));
    }
    // A fresh key runs the request, and it clashes with n, which was created once.
    given().auth().oauth2(root()).header("Idempotency-Key", UUID.randomUUID().toString())
        .contentType("application/json").body("{\"namespace\":[\"n\"]}").post(path)
        .then().statusCode(409);

    // An error is replayed too: the repeated drop fails as the first did, though m exists now.
    String dropKey = UUID.randomUUID().toString();
    given().auth().oauth2(root()).header("Idempotency-Key", dropKey).delete(path + "/m")
        .then().statusCode(404);
    given().auth().oauth2(root()).contentType("application/json")
        .body("{\"namespace\":[\"m\"]}").post(path).then().statusCode(200);
    // The replayed drop answers 404 as the first did, and the head request after it shows m was
    // not dropped.
    given().auth().oauth2(root()).header("Idempotency-Key", dropKey).delete(path + "/m")
        .then().statusCode(404);
    given().auth().oauth2(root()).head(path + "/m").then().statusCode(204);
  }

  /**
   * reader holds TABLE_READ_DATA and NAMESPACE_LIST only, and nobody holds no grant on the
   * catalog.
   */
  @Test
  void aPrincipalWithOnlyReadGrantsIsRefusedWrites() throws Exception {
    TestCatalogs.createCatalog("auth_cat", "INTERNAL");
    String reader = TestCatalogs.createPrincipal("reader");
    String nobody = TestCatalogs.createPrincipal("nobody");
    TestCatalogs.grant("reader", "auth_cat", "TABLE_READ_DATA", "NAMESPACE_LIST");
    TableIdentifier id = TableIdentifier.of(DB, "t");
    try (RESTCatalog admin = TestCatalogs.client(uri, "auth_cat", TestCatalogs.ROOT)) {
      admin.createNamespace(DB);
      admin.createTable(id, SCHEMA);
    }
    try (RESTCatalog readOnly = TestCatalogs.client(uri, "auth_cat", reader)) {
      assertThat(readOnly.listNamespaces()).containsExactly(DB);
      Table table = readOnly.loadTable(id);
      // Loading is allowed, but committing an append needs a write grant the reader lacks.
      assertThatThrownBy(() -> table.newAppend().appendFile(dataFile(table, "r")).commit())
          .isInstanceOf(ForbiddenException.class);
      assertThatThrownBy(() -> readOnly.createNamespace(Namespace.of("other")))
          .isInstanceOf(ForbiddenException.class);
      assertThatThrownBy(() -> readOnly.dropTable(id)).isInstanceOf(ForbiddenException.class);
      // Refused before it is known whether the namespace exists.
      assertThatThrownBy(() -> readOnly.createTable(TableIdentifier.of("nope", "t"), SCHEMA))
          .isInstanceOf(ForbiddenException.class);
    }
    // Without any grant on the catalog, not even its configuration is given.
    assertThatThrownBy(() -> TestCatalogs.client(uri, "auth_cat", nobody))
        .isInstanceOf(ForbiddenException.class);
  }

  /**
   * Sends CREATE, UPDATE and DROP notifications for table synced in an EXTERNAL catalog, each
   * pointing at metadata written by a real table, source, in the same catalog. synced takes over
   * whatever metadata the last notification named. A location outside the catalog, or any
   * notification sent to an INTERNAL catalog, is refused with 400.
   */
  @Test
  void notificationsCreateUpdateAndDropTablesOfExternalCatalogs() throws Exception {
    Path base = TestCatalogs.createCatalog("ext_cat", "EXTERNAL");
    TestCatalogs.createCatalog("int_cat", "INTERNAL");
    String path = "/api/catalog/v1/%s/namespaces/db/tables/synced/notifications";
    // The first %s is the notification type and the second the metadata location; timestamp and
    // table-uuid are fixed values.
    String body = "{\"notification-type\":\"%s\",\"payload\":{\"table-name\":\"synced\","
        + "\"timestamp\":1,\"table-uuid\":\"u\",\"metadata-location\":\"%s\"}}";
    try (RESTCatalog catalog = TestCatalogs.client(uri, "ext_cat", TestCatalogs.ROOT)) {
      catalog.createNamespace(DB);
      Table source = catalog.createTable(TableIdentifier.of(DB, "source"), SCHEMA);
      String first = metadataLocation(source);
      given().auth().oauth2(root()).contentType("application/json")
          .body(body.formatted("CREATE", first)).post(path.formatted("ext_cat"))
          .then().statusCode(204);
      TableIdentifier synced = TableIdentifier.of(DB, "synced");
      // After CREATE, synced reads the same metadata file as source.
      assertThat(metadataLocation(catalog.loadTable(synced))).isEqualTo(first);

      source.updateProperties().set("k", "v").commit();
      // source's commit wrote a new metadata file, which the UPDATE notification hands to synced.
      String second = metadataLocation(catalog.loadTable(TableIdentifier.of(DB, "source")));
      given().auth().oauth2(root()).contentType("application/json")
          .body(body.formatted("UPDATE", second)).post(path.formatted("ext_cat"))
          .then().statusCode(204);
      assertThat(catalog.loadTable(synced).properties()).containsEntry("k", "v");

      // Metadata outside the catalog's location is refused.
      given().auth().oauth2(root()).contentType("application/json")
          .body(body.formatted("UPDATE", "file:///tmp/elsewhere/m.metadata.json"))
          .post(path.formatted("ext_cat")).then().statusCode(400);
      given().auth().oauth2(root()).contentType("application/json")
          .body(body.formatted("DROP", second)).post(path.formatted("ext_cat"))
          .then().statusCode(204);
      assertThat(catalog.tableExists(synced)).isFalse();
    }
    // An INTERNAL catalog refuses notifications.
    given().auth().oauth2(root()).contentType("application/json")
        .body(body.formatted("CREATE", base.toUri())).post(path.formatted("int_cat"))
        .then().statusCode(400);
  }
}
