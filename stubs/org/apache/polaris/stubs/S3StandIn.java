package org.apache.polaris.stubs;

import java.net.InetAddress;
import java.net.URI;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStore;
import org.jclouds.blobstore.BlobStoreContext;
import org.jclouds.blobstore.domain.Blob;
import org.jclouds.blobstore.domain.BlobMetadata;
import org.jclouds.blobstore.domain.MultipartUpload;
import org.jclouds.blobstore.domain.PageSet;
import org.jclouds.blobstore.domain.StorageMetadata;
import org.jclouds.blobstore.options.CopyOptions;
import org.jclouds.blobstore.options.CreateContainerOptions;
import org.jclouds.blobstore.options.GetOptions;
import org.jclouds.blobstore.options.ListContainerOptions;
import org.jclouds.blobstore.options.PutOptions;
import org.jclouds.blobstore.util.ForwardingBlobStore;
import org.jclouds.domain.Location;
import org.jclouds.rest.AuthorizationException;

/**
 * S3 stand-in for tests and local runs only (not part of the server): s3proxy, an S3-compatible
 * server from Maven Central, keeping objects in memory and listening on loopback. It checks each
 * request's Signature V4: signed with the root key, a request may do anything; signed with
 * temporary credentials from {@link StsStandIn}, only what their session policy allows, until they
 * expire. {@link #main} starts both stand-ins for a server run by hand.
 */
public final class S3StandIn implements AutoCloseable {
  private final S3Proxy proxy;
  private final BlobStore store;

  public S3StandIn(int port, String rootKey, String rootSecret, StsStandIn sts, List<String> buckets)
      throws Exception {
    // Objects live in jclouds' transient in-memory store and are lost when the process ends,
    // unlike S3, which keeps them durably.
    store = ContextBuilder.newBuilder("transient").build(BlobStoreContext.class).getBlobStore();
    buckets.forEach(bucket -> store.createContainerInLocation(null, bucket));
    proxy = S3Proxy.builder()
        .blobStore(store)
        .endpoint(URI.create("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port))
        .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, rootKey, rootSecret)
        .ignoreUnknownHeaders(true)
        .build();
    // Only the access key decides what a request may do. The root key sees everything, and any
    // other key must be a StsStandIn session whose policy alone decides. In S3, identity and
    // bucket policies also take part.
    proxy.setBlobStoreLocator((identity, container, blob) -> {
      if (rootKey.equals(identity)) {
        return Map.entry(rootSecret, store);
      }
      StsStandIn.Session session = sts.session(identity);
      if (session == null) {
        return null;
      }
      if (session.expiration().isBefore(Instant.now())) {
        throw new AuthorizationException("The provided token has expired.");
      }
      return Map.entry(session.secretKey(), new PolicyBlobStore(store, session));
    });
    proxy.start();
  }

  public URI endpoint() {
    return URI.create("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + proxy.getPort());
  }

  /** The objects, as the root key sees them. */
  public BlobStore store() {
    return store;
  }

  @Override
  public void close() throws Exception {
    proxy.stop();
  }

  /**
   * Starts both stand-ins on loopback until stopped. System properties: s3.port (9000), sts.port
   * (9001), root.access-key, root.secret-key, buckets (comma-separated, "warehouse").
   */
  public static void main(String[] args) throws Exception {
    String key = System.getProperty("root.access-key", "root-access-key");
    String secret = System.getProperty("root.secret-key", "root-secret-key");
    StsStandIn sts = new StsStandIn(Integer.getInteger("sts.port", 9001), key, secret);
    S3StandIn s3 = new S3StandIn(Integer.getInteger("s3.port", 9000), key, secret, sts,
        List.of(System.getProperty("buckets", "warehouse").split(",")));
    System.out.println("S3 stand-in: " + s3.endpoint() + "  STS stand-in: " + sts.endpoint()
        + "  root key: " + key + " / " + secret);
    Thread.currentThread().join();
  }

  /** The blob store as temporary credentials see it: each call checked against the session policy. */
  private static final class PolicyBlobStore extends ForwardingBlobStore {
    private final StsStandIn.Session session;

    PolicyBlobStore(BlobStore store, StsStandIn.Session session) {
      super(store);
      this.session = session;
    }

    private void require(String action, String container, String key, String prefix) {
      String resource = "arn:aws:s3:::" + container + (key == null ? "" : "/" + key);
      if (!session.allows(action, resource, prefix)) {
        throw new AuthorizationException(action + " is not allowed on " + resource);
      }
    }

    @Override
    public PageSet<? extends StorageMetadata> list(String container) {
      require("s3:ListBucket", container, null, "");
      return super.list(container);
    }

    @Override
    public PageSet<? extends StorageMetadata> list(String container, ListContainerOptions options) {
      String prefix = options.getPrefix() != null ? options.getPrefix() : options.getDir();
      require("s3:ListBucket", container, null, prefix == null ? "" : prefix);
      return super.list(container, options);
    }

    @Override
    public boolean blobExists(String container, String name) {
      require("s3:GetObject", container, name, null);
      return super.blobExists(container, name);
    }

    @Override
    public BlobMetadata blobMetadata(String container, String name) {
      require("s3:GetObject", container, name, null);
      return super.blobMetadata(container, name);
    }

    @Override
    public Blob getBlob(String container, String name) {
      require("s3:GetObject", container, name, null);
      return super.getBlob(container, name);
    }

    @Override
    public Blob getBlob(String container, String name, GetOptions options) {
      require("s3:GetObject", container, name, null);
      return super.getBlob(container, name, options);
    }

    @Override
    public String putBlob(String container, Blob blob) {
      require("s3:PutObject", container, blob.getMetadata().getName(), null);
      return super.putBlob(container, blob);
    }

    @Override
    public String putBlob(String container, Blob blob, PutOptions options) {
      require("s3:PutObject", container, blob.getMetadata().getName(), null);
      return super.putBlob(container, blob, options);
    }

    /**
     * Only starting a multipart upload is checked. Uploading parts and completing the upload pass
     * through ForwardingBlobStore without a policy check, whereas S3 requires s3:PutObject for
     * them.
     */
    @Override
    public MultipartUpload initiateMultipartUpload(String container, BlobMetadata metadata, PutOptions options) {
      require("s3:PutObject", container, metadata.getName(), null);
      return super.initiateMultipartUpload(container, metadata, options);
    }

    @Override
    public String copyBlob(String fromContainer, String fromName, String toContainer, String toName,
        CopyOptions options) {
      require("s3:GetObject", fromContainer, fromName, null);
      require("s3:PutObject", toContainer, toName, null);
      return super.copyBlob(fromContainer, fromName, toContainer, toName, options);
    }

    @Override
    public void removeBlob(String container, String name) {
      require("s3:DeleteObject", container, name, null);
      super.removeBlob(container, name);
    }

    @Override
    public void removeBlobs(String container, Iterable<String> names) {
      names.forEach(name -> require("s3:DeleteObject", container, name, null));
      super.removeBlobs(container, names);
    }

    @Override
    public boolean createContainerInLocation(Location location, String container) {
      require("s3:CreateBucket", container, null, null);
      return super.createContainerInLocation(location, container);
    }

    @Override
    public boolean createContainerInLocation(Location location, String container,
        CreateContainerOptions options) {
      require("s3:CreateBucket", container, null, null);
      return super.createContainerInLocation(location, container, options);
    }

    @Override
    public void deleteContainer(String container) {
      require("s3:DeleteBucket", container, null, null);
      super.deleteContainer(container);
    }

    @Override
    public boolean deleteContainerIfEmpty(String container) {
      require("s3:DeleteBucket", container, null, null);
      return super.deleteContainerIfEmpty(container);
    }
  }
}
