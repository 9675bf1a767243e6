/*
 * Initialization entry point; init accepts a context and performs no work.
 */
package k.i0.c.h.http;

import android.content.Context;

public class SdkInitializer {
  public static void init(Context context) {
  }

}
