/*
 * Holds a URL built from a Builder and fixes it at construction. The host and the resolved port
 * are taken, the path segments are percent-decoded into an unmodifiable list, and the builder's
 * rendered text becomes url, which alone drives equals, hashCode and toString. Decoding returns a
 * plain substring when nothing needs decoding and goes through an f_2 buffer otherwise.
 */
package app.net.url;

import h.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A uniform resource locator.
 */
public final class HttpUrl {
  public final String url;

  public final String host;

  public final int port;

  public final List<String> pathSegments;

  public HttpUrl(Builder builder, UrlOptions options) {
    // Decodes the empty user info; the results are not kept.
    percentDecode("", 0, 0, false);
    percentDecode("", 0, 0, false);
    this.host = builder.host;
    // A builder port of -1 means unset, so the scheme default applies: 80 for http, 443 for https,
    // and -1 for any other scheme.
    this.port = builder.port != -1 ? builder.port : defaultPort(builder.scheme);
    this.pathSegments = percentDecodeAll(builder.pathSegments, false);
    this.url = builder.toString();
  }

  /**
   * Scans [pos, limit) for the first '%', or for '+' when plusIsSpace is set, and switches to the
   * buffered path from that index. If neither is found, the range is returned unchanged.
   */
  public static String percentDecode(String encoded, int pos, int limit, boolean plusIsSpace) {
    for (int i = pos; i < limit; i++) {
      char c = encoded.charAt(i);
      if (c == '%' || (c == '+' && plusIsSpace)) {
        // Slow path: the character at i requires decoding!
        f_2 out = new f_2();
        out.J0(encoded, pos, i);
        percentDecode(out, encoded, i, limit, plusIsSpace);
        return out.u0();
      }
    }

    // Fast path: no characters in [pos..limit) required decoding.
    return encoded.substring(pos, limit);
  }

  static void percentDecode(f_2 out, String encoded, int pos, int limit, boolean plusIsSpace) {
    int codePoint;
    for (int i = pos; i < limit; i += Character.charCount(codePoint)) {
      codePoint = encoded.codePointAt(i);
      // Both hex digits must lie before limit. In "%4" with limit 2, 0+2<2 fails, so the '%' is
      // kept as a literal, as it is for a bad escape like "%zz".
      if (codePoint == '%' && i + 2 < limit) {
        int d1 = decodeHexDigit(encoded.charAt(i + 1));
        int d2 = decodeHexDigit(encoded.charAt(i + 2));
        if (d1 != -1 && d2 != -1) {
          // "%2F" gives (2<<4)+15 = 47. The extra i += 2, plus the loop's step of 1 for '%', moves
          // past all three characters.
          out.D0((d1 << 4) + d2);
          i += 2;
          continue;
        }
      } else if (codePoint == '+' && plusIsSpace) {
        out.D0(' ');
        continue;
      }
      out.K0(codePoint);
    }
  }

  public final List<String> percentDecodeAll(List<String> stringList, boolean plusIsSpace) {
    int size = stringList.size();
    List<String> result = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      String segment = stringList.get(i);
      result.add(segment != null ? percentDecode(segment, 0, segment.length(), plusIsSpace) : null);
    }
    return Collections.unmodifiableList(result);
  }

  public static int decodeHexDigit(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
  }

  public static int defaultPort(String scheme) {
    if (scheme.equals("http")) {
      return 80;
    } else if (scheme.equals("https")) {
      return 443;
    } else {
      return -1;
    }
  }

  @Override public boolean equals(Object o) {
    return o instanceof HttpUrl && ((HttpUrl) o).url.equals(url);
  }

  @Override public int hashCode() {
    return url.hashCode();
  }

  @Override public String toString() {
    return url;
  }

  public static final class Builder {
    public String scheme;

    public String host;

    public int port;
    public final List<String> pathSegments = new ArrayList<>();

    public Builder() {
      this.port = -1;
      pathSegments.add("");
    }

    @Override public String toString() {
      StringBuilder result = new StringBuilder();
      result.append(scheme);
      result.append("://");
      // The brackets keep the address's colons from being read as a port separator.
      if (host.indexOf(':') != -1) {
        // Host is an IPv6 address.
        result.append('[');
        result.append(host);
        result.append(']');
      } else {
        result.append(host);
      }

      // The port is written only when it differs from the scheme default. http with 8080 gives
      // ":8080", while http with 80 or -1 writes nothing.
      int effectivePort = port != -1 ? port : defaultPort(scheme);
      if (effectivePort != defaultPort(scheme)) {
        result.append(':');
        result.append(effectivePort);
      }

      List<String> pathSegments = this.pathSegments;
      for (int i = 0, size = pathSegments.size(); i < size; i++) {
        result.append('/');
        result.append(pathSegments.get(i));
      }

      return result.toString();
    }
  }
}
