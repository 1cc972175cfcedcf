package org.apache.polaris.extensions.lineage;

import com.fasterxml.jackson.databind.JsonNode;

/** Receives each accepted OpenLineage event (run, job or dataset event), as its JSON document. */
public interface PolarisLineageHandler {
  void handle(JsonNode event);
}
