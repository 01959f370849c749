package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Text resources and helpers. A text holds sections that start with a "[name]" line; each line
 * of a section is "KEY=value".
 */
public final class Util {
  private static final Random random = new Random();

  private Util() {
  }

  /** 读取UTF-8文本资源 */
  public static String loadText(final String path) throws IOException {
    final InputStream in = Util.class.getResourceAsStream(path);
    if (in == null) {
      throw new IOException(path);
    }
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final byte[] buffer = new byte[512];
    int n;
    while ((n = in.read(buffer)) > 0) {
      out.write(buffer, 0, n);
    }
    in.close();
    return new String(out.toByteArray(), "UTF-8");
  }

  /** The lines after "[name]" up to the next section, or "" if there is no such section. */
  public static String getSection(final String text, final String name) {
    final String header = "[" + name + "]";
    int start = text.indexOf(header);
    if (start < 0) {
      return "";
    }
    start += header.length();
    final int end = text.indexOf("\n[", start);
    return text.substring(start, end < 0 ? text.length() : end);
  }

  /** The value of "key=" at the start of a line of the section, or null. */
  public static String getValue(final String section, final String key) {
    int start = section.indexOf("\n" + key + "=");
    if (start < 0) {
      return null;
    }
    start += key.length() + 2;
    final int end = section.indexOf('\n', start);
    return section.substring(start, end < 0 ? section.length() : end).trim();
  }

  /** 0..n-1 */
  public static int random(final int n) {
    return random.nextInt(n);
  }
}
