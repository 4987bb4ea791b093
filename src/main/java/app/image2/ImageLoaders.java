package app.image2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Static entry points that delegate to the image loading library and return
 * {@link LifecycleRequestManager} instances for a context, activity, fragment or view.
 */
public final class ImageLoaders {
  /**
   * There are no instances; every member is static.
   */
  private ImageLoaders() {
  }

  /**
   * May return null, as the annotation shows.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return x0.c.k(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return x0.c.l(context, cacheName);
  }

  @NonNull
  public static x0.c getInstance(@NonNull Context context) {
    return x0.c.d(context);
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void setInstance(x0.c glide) {
    x0.c.q(glide);
  }

  /**
   * Marked for tests only. It sets up the shared instance from the given builder.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull x0.d_2 builder) {
    x0.c.p(context, builder);
  }

  /**
   * Marked for tests only. It pairs with init and setInstance to reset the shared state between
   * tests.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    x0.c.x();
  }


  /**
   * Each with overload casts the library's result. This assumes the library returns
   * LifecycleRequestManager; if it returns another type, the call throws ClassCastException.
   */
  @NonNull
  public static LifecycleRequestManager with(@NonNull Context context) {
    return (LifecycleRequestManager) x0.c.D(context);
  }


  /**
   * The request manager's lifecycle follows the argument passed in, so pass the narrowest owner
   * available.
   */
  @NonNull
  public static LifecycleRequestManager with(@NonNull Activity activity) {
    return (LifecycleRequestManager) x0.c.B(activity);
  }


  @NonNull
  public static LifecycleRequestManager with(@NonNull FragmentActivity activity) {
    return (LifecycleRequestManager) x0.c.G(activity);
  }

  @NonNull
  public static LifecycleRequestManager with(@NonNull Fragment fragment) {
    return (LifecycleRequestManager) x0.c.F(fragment);
  }

  /**
   * Kept for the platform Fragment type. Prefer the androidx Fragment overload.
   */
  @Deprecated
  @NonNull
  public static LifecycleRequestManager with(@NonNull android.app.Fragment fragment) {
    return (LifecycleRequestManager) x0.c.C(fragment);
  }


  /**
   * The owner is looked up from the view, so the view's context decides which lifecycle applies.
   */
  @NonNull
  public static LifecycleRequestManager with(@NonNull View view) {
    return (LifecycleRequestManager) x0.c.E(view);
  }
}
