/*
 * Hands out Glide request builders as TypedRequestBuilder so chained calls keep that type, and
 * keeps the manager's stored options as ImageRequestOptions. The as method is the one place that
 * constructs builders. The typed as helpers, the load overloads and the download methods all call
 * the base class and cast its result. Those casts rely on the base class creating its builders
 * through the overridden as. Options passed to setRequestOptions are converted before they are
 * stored, so any base path that stores options through it ends up with ImageRequestOptions.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.RequestListener;

/**
 * Request manager that hands out {@link TypedRequestBuilder} instances and always keeps its
 * options as {@link ImageRequestOptions}.
 */
public class LifecycleRequestManager extends RequestManager {

  /**
   * Takes the same collaborators as the base manager and adds no state of its own; lifecycle and
   * tree handling stay in the base class.
   */
  public LifecycleRequestManager(
        @NonNull com.bumptech.glide.Glide glide,
        @NonNull Lifecycle lifecycle,
        @NonNull RequestManagerTreeNode treeNode,
        @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * @param resourceClass The type of resources that this builder will load.
   */
  @NonNull
  @CheckResult
  @Override
  public <ResourceType> TypedRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // Creates builders using the glide and context fields inherited from the base class. Because
    // the base helpers obtain their builders by calling as, this override is what makes the casts
    // in the methods below hold.
    return new TypedRequestBuilder<>(glide, this, resourceClass, context);
  }

  /**
   * Attempts to always load the resource as a {@link Bitmap}.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<Bitmap> asBitmap() {
    // The cast is valid only while the base asBitmap gets its builder from as; if it ever received
    // a plain RequestBuilder, the cast would throw ClassCastException at run time.
    return (TypedRequestBuilder<Bitmap>) super.asBitmap();
  }


  /**
   * Attempts to always load the resource as a {@link GifDrawable}.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<GifDrawable> asGif() {
    return (TypedRequestBuilder<GifDrawable>) super.asGif();
  }

  /**
   * An attempt to always load the resource as a {@link Drawable}.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<Drawable> asDrawable() {
    return (TypedRequestBuilder<Drawable>) super.asDrawable();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<File> asFile() {
    return (TypedRequestBuilder<File>) super.asFile();
  }

  /**
   * Sets the given options, wrapping them in {@link ImageRequestOptions} first when they are of
   * another type.
   */
  @Override
  public void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions toSet) {
    // Options that are already ImageRequestOptions are stored as they are.
    if (toSet instanceof ImageRequestOptions) {
      super.setRequestOptions(toSet);
    } else {
      // Any other RequestOptions is copied into a fresh ImageRequestOptions through apply, so the
      // stored object is not the caller's; for example, a plain RequestOptions carrying centerCrop
      // becomes an ImageRequestOptions carrying centerCrop.
      super.setRequestOptions(new ImageRequestOptions().apply(toSet));
    }
  }

  @NonNull
  @Override
  public synchronized LifecycleRequestManager applyDefaultRequestOptions(
        @NonNull com.bumptech.glide.request.RequestOptions defaultOptions) {
    // Only narrows the return type for chaining; the cast holds because the base method returns
    // the manager itself.
    return (LifecycleRequestManager) super.applyDefaultRequestOptions(defaultOptions);
  }

  @NonNull
  @Override
  public synchronized LifecycleRequestManager setDefaultRequestOptions(
        @NonNull com.bumptech.glide.request.RequestOptions defaultOptions) {
    return (LifecycleRequestManager) super.setDefaultRequestOptions(defaultOptions);
  }

  @NonNull
  @Override
  public LifecycleRequestManager addDefaultRequestListener(
        RequestListener<Object> requestListener) {
    return (LifecycleRequestManager) super.addDefaultRequestListener(requestListener);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
    return (TypedRequestBuilder<Drawable>) super.load(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
    return (TypedRequestBuilder<Drawable>) super.load(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> load(@Nullable String string) {
    return (TypedRequestBuilder<Drawable>) super.load(string);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> load(@Nullable Uri uri) {
    return (TypedRequestBuilder<Drawable>) super.load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> load(@Nullable File file) {
    return (TypedRequestBuilder<Drawable>) super.load(file);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> load(
        @RawRes @DrawableRes @Nullable Integer resourceId) {
    // The id may name a raw or a drawable resource, as the annotations allow; the builder still
    // transcodes to Drawable.
    return (TypedRequestBuilder<Drawable>) super.load(resourceId);
  }

  @Deprecated
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> load(@Nullable URL url) {
    return (TypedRequestBuilder<Drawable>) super.load(url);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> load(@Nullable byte[] model) {
    return (TypedRequestBuilder<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> load(@Nullable Object model) {
    // Catch-all for model types without their own overload; the result is still a Drawable
    // builder, cast like the others.
    return (TypedRequestBuilder<Drawable>) super.load(model);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<File> download(@Nullable Object model) {
    // Loads the model as a File rather than a drawable, through downloadOnly, so the caller gets a
    // File builder.
    return (TypedRequestBuilder<File>) super.download(model);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<File> downloadOnly() {
    return (TypedRequestBuilder<File>) super.downloadOnly();
  }
}
