package org.apache.polaris.service.types;

import java.util.List;
import org.apache.iceberg.MetadataUpdate;
import org.apache.iceberg.UpdateRequirement;
import org.apache.iceberg.rest.requests.UpdateTableRequest;

/** The body of a table commit: requirements to check, then updates to apply. */
public class CommitTableRequest extends UpdateTableRequest {
  public CommitTableRequest(List<UpdateRequirement> requirements, List<MetadataUpdate> updates) {
    super(requirements, updates);
  }
}
