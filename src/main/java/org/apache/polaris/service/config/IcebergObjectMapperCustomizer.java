package org.apache.polaris.service.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import io.quarkus.jackson.ObjectMapperCustomizer;
import jakarta.inject.Singleton;
import org.apache.iceberg.rest.RESTSerializers;

/** Lets the REST layer write Iceberg's REST types, such as the {@code ErrorResponse} of errors. */
@Singleton
public class IcebergObjectMapperCustomizer implements ObjectMapperCustomizer {
  @Override
  public void customize(ObjectMapper mapper) {
    RESTSerializers.registerAll(mapper);
  }
}
