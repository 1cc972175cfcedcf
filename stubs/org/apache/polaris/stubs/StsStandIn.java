package org.apache.polaris.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import software.amazon.awssdk.http.ContentStreamProvider;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.http.SdkHttpRequest;
import software.amazon.awssdk.http.auth.aws.signer.AwsV4HttpSigner;
import software.amazon.awssdk.identity.spi.AwsCredentialsIdentity;

/**
 * Stand-in for AWS STS, for tests and local runs only (not part of the server). It serves
 * AssumeRole over STS's query API on loopback: it checks the caller's Signature V4 against the
 * root key it was given, the role ARN, the session name, the duration and the session policy, and
 * issues temporary credentials. {@link S3StandIn} accepts them until they expire, for what their
 * session policy allows.
 */
public final class StsStandIn implements AutoCloseable {
  private static final Pattern ROLE_ARN = Pattern.compile("arn:aws[a-z-]*:iam::\\d{12}:role/[\\w+=,.@/-]+");
  private static final Pattern SESSION_NAME = Pattern.compile("[\\w+=,.@-]{2,64}");
  private static final Pattern AUTHORIZATION = Pattern.compile(
      "AWS4-HMAC-SHA256 Credential=([^/]+)/(\\d{8})/([^/]+)/sts/aws4_request, "
          + "SignedHeaders=([^,]+), Signature=([0-9a-f]+)");
  private static final DateTimeFormatter AMZ_DATE =
      DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC);
  private static final ObjectMapper MAPPER = new ObjectMapper();
  private static final SecureRandom RANDOM = new SecureRandom();

  /** Temporary credentials and the session policy that limits them (null: no session policy). */
  public record Session(String secretKey, String sessionToken, Instant expiration, JsonNode policy) {

    /** Whether an Allow statement of the policy covers the action on the resource. */
    public boolean allows(String action, String resource, String prefix) {
      // Without a session policy everything is allowed here. In AWS, the role's own permission
      // policies would still limit the credentials.
      if (policy == null) {
        return true;
      }
      // Only Allow statements are read, so Deny, NotAction and NotResource have no effect. In IAM,
      // an explicit Deny overrides any Allow.
      for (JsonNode statement : policy.path("Statement")) {
        if ("Allow".equals(statement.path("Effect").asText())
            && matchesAny(statement.path("Action"), action, true)
            && matchesAny(statement.path("Resource"), resource, false)
            && conditionHolds(statement.path("Condition"), prefix)) {
          return true;
        }
      }
      return false;
    }

    /** Only StringLike on s3:prefix is understood; any other condition denies. */
    private static boolean conditionHolds(JsonNode condition, String prefix) {
      for (var operator : (Iterable<Map.Entry<String, JsonNode>>) condition::fields) {
        JsonNode patterns = operator.getValue().path("s3:prefix");
        if (!operator.getKey().equals("StringLike") || operator.getValue().size() != 1
            || patterns.isMissingNode() || prefix == null || !matchesAny(patterns, prefix, false)) {
          return false;
        }
      }
      return true;
    }

    private static boolean matchesAny(JsonNode patterns, String value, boolean ignoreCase) {
      for (JsonNode pattern : patterns.isArray() ? patterns : List.of(patterns)) {
        String regex = ("\\Q" + pattern.asText().replace("${*}", "\0").replace("${?}", "\1")
            .replace("${$}", "$") + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q")
            .replace('\0', '*').replace('\1', '?');
        if (Pattern.compile(regex, ignoreCase ? Pattern.CASE_INSENSITIVE : 0).matcher(value).matches()) {
          return true;
        }
      }
      return false;
    }
  }

  private final HttpServer server;
  private final String rootKey;
  private final String rootSecret;
  private final Clock clock = Clock.systemUTC();
  private final Map<String, Session> sessions = new ConcurrentHashMap<>();
  private final AtomicInteger issued = new AtomicInteger();

  public StsStandIn(int port, String rootKey, String rootSecret) throws IOException {
    this.rootKey = rootKey;
    this.rootSecret = rootSecret;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public URI endpoint() {
    InetSocketAddress address = server.getAddress();
    return URI.create("http://" + address.getAddress().getHostAddress() + ":" + address.getPort());
  }

  /** The session of a temporary access key, if this stand-in issued it. */
  public Session session(String accessKeyId) {
    return sessions.get(accessKeyId);
  }

  /** How many sets of temporary credentials have been issued. */
  public int issuedCount() {
    return issued.get();
  }

  private void handle(HttpExchange exchange) throws IOException {
    try (exchange) {
      byte[] body = exchange.getRequestBody().readAllBytes();
      Map<String, String> form = new HashMap<>();
      for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
        int eq = pair.indexOf('=');
        if (eq > 0) {
          form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
              URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
      }
      String error = authenticate(exchange, body);
      if (error != null) {
        reply(exchange, 403, error(error, "The request signature does not match the root key."));
      } else if (!"AssumeRole".equals(form.get("Action"))) {
        // Every action other than AssumeRole is refused. STS also serves others, such as
        // GetCallerIdentity.
        reply(exchange, 400, error("InvalidAction", "Only AssumeRole is served."));
      } else {
        assumeRole(exchange, form);
      }
    }
  }

  private void assumeRole(HttpExchange exchange, Map<String, String> form) throws IOException {
    String roleArn = form.getOrDefault("RoleArn", "");
    String sessionName = form.getOrDefault("RoleSessionName", "");
    int duration = Integer.parseInt(form.getOrDefault("DurationSeconds", "3600"));
    // Only the role ARN's format is checked, and up to 43200 seconds is accepted for any role. STS
    // also requires the role to exist, to trust the caller and to allow a maximum session duration
    // at least that long.
    if (!ROLE_ARN.matcher(roleArn).matches() || !SESSION_NAME.matcher(sessionName).matches()
        || duration < 900 || duration > 43200) {
      reply(exchange, 400, error("ValidationError", "Invalid RoleArn, RoleSessionName or DurationSeconds."));
      return;
    }
    JsonNode policy = null;
    if (form.containsKey("Policy")) {
      try {
        policy = MAPPER.readTree(form.get("Policy"));
      } catch (IOException e) {
        policy = null;
      }
      if (policy == null || !policy.path("Statement").isArray()) {
        reply(exchange, 400, error("MalformedPolicyDocument", "The session policy is not valid JSON with statements."));
        return;
      }
    }
    String accessKeyId = "ASIA" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
    Session session = new Session(random(30), random(60),
        clock.instant().plusSeconds(duration).truncatedTo(ChronoUnit.SECONDS), policy);
    sessions.put(accessKeyId, session);
    issued.incrementAndGet();
    String account = roleArn.split(":")[4];
    reply(exchange, 200, "<AssumeRoleResponse xmlns=\"https://sts.amazonaws.com/doc/2011-06-15/\">"
        + "<AssumeRoleResult><Credentials>"
        + "<AccessKeyId>" + accessKeyId + "</AccessKeyId>"
        + "<SecretAccessKey>" + session.secretKey() + "</SecretAccessKey>"
        + "<SessionToken>" + session.sessionToken() + "</SessionToken>"
        + "<Expiration>" + session.expiration() + "</Expiration>"
        + "</Credentials><AssumedRoleUser>"
        + "<AssumedRoleId>AROA" + account + ":" + sessionName + "</AssumedRoleId>"
        + "<Arn>" + roleArn.replace(":iam::", ":sts::").replace(":role/", ":assumed-role/") + "/" + sessionName + "</Arn>"
        + "</AssumedRoleUser></AssumeRoleResult>"
        + "<ResponseMetadata><RequestId>" + UUID.randomUUID() + "</RequestId></ResponseMetadata>"
        + "</AssumeRoleResponse>");
  }

  /** Null when the request is signed with the root key; else the error code. */
  private String authenticate(HttpExchange exchange, byte[] body) {
    Matcher auth = AUTHORIZATION.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
    if (!auth.matches()) {
      return "MissingAuthenticationToken";
    }
    // Only the one root key is accepted as caller. STS accepts signed requests from any valid IAM
    // principal.
    if (!auth.group(1).equals(rootKey)) {
      return "InvalidClientTokenId";
    }
    String amzDate = exchange.getRequestHeaders().getFirst("X-Amz-Date");
    Instant date = Instant.from(AMZ_DATE.parse(String.valueOf(amzDate)));
    if (Math.abs(date.getEpochSecond() - clock.instant().getEpochSecond()) > 900) {
      return "SignatureDoesNotMatch";
    }
    SdkHttpRequest.Builder request = SdkHttpRequest.builder()
        .method(SdkHttpMethod.fromValue(exchange.getRequestMethod()))
        .uri(URI.create("http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI()));
    for (String name : auth.group(4).split(";")) {
      request.putHeader(name, exchange.getRequestHeaders().get(name));
    }
    String signed = AwsV4HttpSigner.create().sign(r -> r
            .identity(AwsCredentialsIdentity.create(rootKey, rootSecret))
            .request(request.build())
            .payload(ContentStreamProvider.fromByteArray(body))
            .putProperty(AwsV4HttpSigner.SERVICE_SIGNING_NAME, "sts")
            .putProperty(AwsV4HttpSigner.REGION_NAME, auth.group(3))
            .putProperty(AwsV4HttpSigner.SIGNING_CLOCK, Clock.fixed(date, ZoneOffset.UTC)))
        .request().firstMatchingHeader("Authorization").orElse("");
    return signed.endsWith("Signature=" + auth.group(5)) ? null : "SignatureDoesNotMatch";
  }

  private static String error(String code, String message) {
    return "<ErrorResponse xmlns=\"https://sts.amazonaws.com/doc/2011-06-15/\"><Error><Type>Sender</Type>"
        + "<Code>" + code + "</Code><Message>" + message + "</Message></Error>"
        + "<RequestId>" + UUID.randomUUID() + "</RequestId></ErrorResponse>";
  }

  private static void reply(HttpExchange exchange, int status, String xml) throws IOException {
    byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type", "text/xml");
    exchange.sendResponseHeaders(status, bytes.length);
    exchange.getResponseBody().write(bytes);
  }

  private static String random(int bytes) {
    byte[] value = new byte[bytes];
    RANDOM.nextBytes(value);
    return Base64.getUrlEncoder().withoutPadding().encodeToString(value);
  }

  @Override
  public void close() {
    server.stop(0);
  }
}
