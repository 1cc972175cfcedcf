package org.apache.polaris.extensions.lineage;

import com.fasterxml.jackson.databind.JsonNode;
import io.smallrye.common.annotation.Identifier;
import jakarta.enterprise.context.ApplicationScoped;
import org.jboss.logging.Logger;

/** Writes each event as one JSON line to the log category of this class. */
@ApplicationScoped
@Identifier("default")
public class DefaultPolarisLineageHandler implements PolarisLineageHandler {
  private static final Logger LOGGER = Logger.getLogger(DefaultPolarisLineageHandler.class);

  @Override
  public void handle(JsonNode event) {
    LOGGER.info(event.toString());
  }
}
