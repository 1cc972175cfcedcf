/*
 * Both methods read a claim through claim, which walks a slash-separated path from a top-level
 * claim of the JsonWebToken principal into nested JSON objects or maps. A missing segment or a
 * principal that is not a JWT yields null. The id accepts JSON numbers, Java numbers or numeric
 * text; the name is the claim's text.
 */
package org.apache.polaris.service.auth.external.mapping;

import io.quarkus.security.identity.SecurityIdentity;
import io.smallrye.common.annotation.Identifier;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.json.JsonNumber;
import jakarta.json.JsonObject;
import jakarta.json.JsonString;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalLong;
import org.apache.polaris.service.auth.external.tenant.OidcTenantConfiguration;
import org.eclipse.microprofile.jwt.JsonWebToken;

/**
 * Reads the id and name from the token claims at the configured paths; a path such as {@code
 * polaris/principal_id} walks into nested claims.
 */
@ApplicationScoped
@Identifier("default")
public class DefaultPrincipalMapper implements PrincipalMapper {

  @Override
  public OptionalLong mapPrincipalId(
      SecurityIdentity identity, OidcTenantConfiguration.PrincipalMapper config) {
    // With no id path configured the result is empty.
    Object value = config.idClaimPath().map(path -> claim(identity, path)).orElse(null);
    if (value instanceof JsonNumber number) {
      // longValueExact throws for a fraction or an out-of-range value such as 12.5, whereas a
      // plain Number below is truncated, 12.5 to 12.
      return OptionalLong.of(number.longValueExact());
    }
    if (value instanceof Number number) {
      return OptionalLong.of(number.longValue());
    }
    String text = text(value);
    // Text "42" parses to 42; non-numeric text throws NumberFormatException.
    return text == null ? OptionalLong.empty() : OptionalLong.of(Long.parseLong(text));
  }

  @Override
  public Optional<String> mapPrincipalName(
      SecurityIdentity identity, OidcTenantConfiguration.PrincipalMapper config) {
    // A configured path with no claim gives empty, since Optional.map drops the null.
    return config.nameClaimPath().map(path -> text(claim(identity, path)));
  }

  private static Object claim(SecurityIdentity identity, String path) {
    if (!(identity.getPrincipal() instanceof JsonWebToken token)) {
      return null;
    }
    // For "polaris/principal_id" it reads claim polaris, then its principal_id member; a scalar
    // met mid-path ends the walk with null.
    String[] segments = path.split("/");
    Object value = token.getClaim(segments[0]);
    for (int i = 1; i < segments.length && value != null; i++) {
      if (value instanceof JsonObject object) {
        value = object.get(segments[i]);
      } else if (value instanceof Map<?, ?> map) {
        value = map.get(segments[i]);
      } else {
        value = null;
      }
    }
    return value;
  }

  private static String text(Object value) {
    // JsonString gives its raw value, where toString would include the quotes.
    if (value instanceof JsonString string) {
      return string.getString();
    }
    return value == null ? null : value.toString();
  }
}
