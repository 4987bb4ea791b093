package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import app.image2.LifecycleRequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for an app that has its own request types: Glide
 * finds this class by name and, through its factory, hands out the app's LifecycleRequestManager
 * (app.image2), so ImageLoaders.with(..) gets one.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Glide builds this class by reflection with a Context, so this constructor must keep its
   * signature.
   */
  GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Manifest parsing is off, so Glide reads no module declared in the manifest.
    return false;
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // No module classes are excluded.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Every request manager Glide creates, for an activity, a fragment or the application, is a
    // LifecycleRequestManager.
    return new RequestManagerRetriever.RequestManagerFactory() {
      @NonNull
      @Override
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new LifecycleRequestManager(glide, lifecycle, treeNode, context);
      }
    };
  }
}
