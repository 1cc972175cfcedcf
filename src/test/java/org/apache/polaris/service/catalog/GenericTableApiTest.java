/*
 * Exercises the generic-table REST endpoints of a fixture catalog. The first test creates a table
 * with all fields, lists tables in pages, then loads and drops one. The second covers refusals: a
 * name clash with an Iceberg table, a location outside the catalog, a missing format, an unknown
 * namespace and a zero page size. A nested namespace goes in one path parameter with its levels
 * joined by U+001F.
 */
package org.apache.polaris.service.catalog;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.nullValue;

import io.quarkus.test.junit.QuarkusTest;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
class GenericTableApiTest {
  static final String TABLES = "/api/catalog/polaris/v1/{prefix}/namespaces/{ns}/generic-tables";

  @Test
  void createListLoadDrop() {
    CatalogFixture f = new CatalogFixture("gt_crud");
    f.namespace("db", "sales");
    // The unit separator joins the levels, so this is the two-level namespace db.sales.
    String ns = "db\u001Fsales";
    f.in(f.rootToken).pathParam("ns", ns)
        .body(Map.of("name", "orders", "format", "delta",
            "base-location", f.base.resolve("orders").toUri().toString(), "doc", "Orders",
            "properties", Map.of("owner", "sales")))
        .post(TABLES).then().statusCode(200)
        .body("table.name", equalTo("orders"))
        .body("table.format", equalTo("delta"))
        .body("table.base-location", equalTo(f.base.resolve("orders").toUri().toString()))
        .body("table.properties.owner", equalTo("sales"));
    for (String name : new String[] {"clicks", "visits"}) {
      f.in(f.rootToken).pathParam("ns", ns).body(Map.of("name", name, "format", "csv"))
          .post(TABLES).then().statusCode(200);
    }

    // Three tables, orders, clicks and visits, listed two at a time by name: page one is clicks,
    // orders, and the next-page-token is the last name returned, orders. Passing it back returns
    // visits alone, with no token, since nothing follows.
    f.in(f.rootToken).pathParam("ns", ns).queryParam("pageSize", 2).get(TABLES)
        .then().statusCode(200)
        .body("identifiers.name", contains("clicks", "orders"))
        .body("identifiers[0].namespace", contains("db", "sales"))
        .body("next-page-token", equalTo("orders"));
    f.in(f.rootToken).pathParam("ns", ns).queryParam("pageSize", 2)
        .queryParam("pageToken", "orders").get(TABLES).then().statusCode(200)
        .body("identifiers.name", contains("visits"))
        .body("next-page-token", nullValue());

    f.in(f.rootToken).pathParam("ns", ns).get(TABLES + "/orders").then().statusCode(200)
        .body("table.doc", equalTo("Orders"));
    f.in(f.rootToken).pathParam("ns", ns).delete(TABLES + "/orders").then().statusCode(204);
    // The not-found message names the table fully as catalog.namespace.table.
    f.in(f.rootToken).pathParam("ns", ns).get(TABLES + "/orders").then().statusCode(404)
        .body("error.message", containsString("gt_crud.db.sales.orders"));
  }

  @Test
  void refusesWhatTheCatalogDoesNotAllow() {
    CatalogFixture f = new CatalogFixture("gt_rules");
    f.namespace("db");
    f.table("events", "db");
    // A generic table shares the name space of Iceberg tables; an Iceberg table is no generic one.
    f.in(f.rootToken).pathParam("ns", "db").body(Map.of("name", "events", "format", "csv"))
        .post(TABLES).then().statusCode(409);
    // The Iceberg table that blocked the name is not served by the generic-table endpoint.
    f.in(f.rootToken).pathParam("ns", "db").get(TABLES + "/events").then().statusCode(404);
    // resolveSibling gives a directory next to the catalog's base rather than under it, so the
    // location is refused.
    f.in(f.rootToken).pathParam("ns", "db")
        .body(Map.of("name", "t", "format", "csv", "base-location", f.base.resolveSibling("elsewhere").toUri().toString()))
        .post(TABLES).then().statusCode(400)
        .body("error.message", containsString("not within the allowed locations"));
    // Without a format the request is refused with 400.
    f.in(f.rootToken).pathParam("ns", "db").body(Map.of("name", "t"))
        .post(TABLES).then().statusCode(400);
    f.in(f.rootToken).pathParam("ns", "nowhere").body(Map.of("name", "t", "format", "csv"))
        .post(TABLES).then().statusCode(404);
    // A page size of 0 is refused rather than answered with an empty page.
    f.in(f.rootToken).pathParam("ns", "db").queryParam("pageSize", 0).get(TABLES)
        .then().statusCode(400);
  }
}
