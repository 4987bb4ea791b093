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

import u1.h;
import u1.m_2;

import x0.k_2;

import x1.g_2;

/**
 * Request manager that hands out {@link TypedRequestBuilder} instances and always keeps its
 * options as {@link ImageRequestOptions}.
 */
public class LifecycleRequestManager extends k_2 {

  /**
   * Only forwards to the superclass; the manager itself holds no extra state.
   */
  public LifecycleRequestManager(
        @NonNull x0.c glide,
        @NonNull h lifecycle,
        @NonNull m_2 treeNode,
        @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * @param resourceClass The type of resources that this builder will load.
   */
  @NonNull
  @CheckResult
  @Override
  public <ResourceType> TypedRequestBuilder<ResourceType> t(@NonNull Class<ResourceType> resourceClass) {
    // Factory for every builder this manager creates. The narrowing casts in u, x, v, B and the
    // load methods below are valid only while the superclass gets its builders through this
    // method. Otherwise they throw ClassCastException.
    return new TypedRequestBuilder<>(a, this, resourceClass, b);
  }

  /**
   * Attempts to always load the resource as a {@link Bitmap}.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<Bitmap> u() {
    // Narrowing cast over the superclass builder; it relies on t above returning this subtype.
    return (TypedRequestBuilder<Bitmap>) super.u();
  }


  /**
   * Attempts to always load the resource as a {@link GifDrawable}.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<GifDrawable> x() {
    return (TypedRequestBuilder<GifDrawable>) super.x();
  }

  /**
   * An attempt to always load the resource as a {@link Drawable}.
   */
  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<Drawable> v() {
    return (TypedRequestBuilder<Drawable>) super.v();
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<File> B() {
    return (TypedRequestBuilder<File>) super.B();
  }

  /**
   * Sets the given options, wrapping them in {@link ImageRequestOptions} first when they are of
   * another type.
   */
  @Override
  public void X(@NonNull x1.h toSet) {
    // Options already of the subtype are passed through unchanged, so they are not wrapped a
    // second time.
    if (toSet instanceof ImageRequestOptions) {
      super.X(toSet);
    } else {
      // Other options are copied into a fresh ImageRequestOptions, so the stored value is always
      // of that subtype. The caller's object is not stored itself.
      super.X(new ImageRequestOptions().a(toSet));
    }
  }

  @NonNull
  @Override
  public synchronized LifecycleRequestManager s(
        @NonNull x1.h defaultOptions) {
    return (LifecycleRequestManager) super.s(defaultOptions);
  }

  @NonNull
  @Override
  public synchronized LifecycleRequestManager V(
        @NonNull x1.h defaultOptions) {
    return (LifecycleRequestManager) super.V(defaultOptions);
  }

  @NonNull
  @Override
  public LifecycleRequestManager r(
        g_2<Object> requestListener) {
    // Narrowed by cast on the assumption that the superclass returns this manager for chaining.
    return (LifecycleRequestManager) super.r(requestListener);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> i(@Nullable Bitmap bitmap) {
    return (TypedRequestBuilder<Drawable>) super.i(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> h(@Nullable Drawable drawable) {
    return (TypedRequestBuilder<Drawable>) super.h(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> q(@Nullable String string) {
    return (TypedRequestBuilder<Drawable>) super.q(string);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> d(@Nullable Uri uri) {
    return (TypedRequestBuilder<Drawable>) super.d(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> g(@Nullable File file) {
    return (TypedRequestBuilder<Drawable>) super.g(file);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> l(
        @RawRes @DrawableRes @Nullable Integer resourceId) {
    return (TypedRequestBuilder<Drawable>) super.l(resourceId);
  }

  @Deprecated
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> c(@Nullable URL url) {
    return (TypedRequestBuilder<Drawable>) super.c(url);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> f(@Nullable byte[] model) {
    return (TypedRequestBuilder<Drawable>) super.f(model);
  }

  @NonNull
  @CheckResult
  @Override
  public TypedRequestBuilder<Drawable> k(@Nullable Object model) {
    // All load methods here return Drawable builders. The casts hold only while the superclass
    // builds them through t.
    return (TypedRequestBuilder<Drawable>) super.k(model);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<File> A(@Nullable Object model) {
    // Returns a File builder for the model, so it is typed File rather than Drawable.
    return (TypedRequestBuilder<File>) super.A(model);
  }

  @CheckResult
  @NonNull
  @Override
  public TypedRequestBuilder<File> w() {
    return (TypedRequestBuilder<File>) super.w();
  }
}
