/*
 * Every method is a one-line static pass-through to the Glide class, so nothing here keeps state
 * of its own; the singleton, its caches and its lifecycle handling all live in the library. The
 * with overloads choose which scope a request manager is tied to, and each casts the library's
 * result down to LifecycleRequestManager.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points that delegate to the image loading library and return
 * {@link LifecycleRequestManager} instances for a context, activity, fragment or view.
 */
public final class ImageLoaders {
  private ImageLoaders() {
  }

  /**
   * May return null, as the annotation allows, so callers must check before using the directory.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @NonNull
  public static Glide getInstance(@NonNull Context context) {
    // Glide.get builds the process-wide singleton on its first call and returns that same instance
    // afterwards.
    return Glide.get(context);
  }

  /**
   * Swaps the global singleton directly; the annotations limit it to tests.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void setInstance(Glide glide) {
    Glide.init(glide);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    Glide.init(context, builder);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    Glide.tearDown();
  }


  @NonNull
  public static LifecycleRequestManager with(@NonNull Context context) {
    // The cast throws ClassCastException unless the library hands back a LifecycleRequestManager,
    // and the same holds for every with overload below.
    return (LifecycleRequestManager) Glide.with(context);
  }


  @NonNull
  public static LifecycleRequestManager with(@NonNull Activity activity) {
    return (LifecycleRequestManager) Glide.with(activity);
  }


  @NonNull
  public static LifecycleRequestManager with(@NonNull FragmentActivity activity) {
    return (LifecycleRequestManager) Glide.with(activity);
  }

  @NonNull
  public static LifecycleRequestManager with(@NonNull Fragment fragment) {
    return (LifecycleRequestManager) Glide.with(fragment);
  }

  @Deprecated
  @NonNull
  public static LifecycleRequestManager with(@NonNull android.app.Fragment fragment) {
    return (LifecycleRequestManager) Glide.with(fragment);
  }


  @NonNull
  public static LifecycleRequestManager with(@NonNull View view) {
    return (LifecycleRequestManager) Glide.with(view);
  }
}
