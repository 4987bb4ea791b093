/*
 * Narrows each chainable option, transformation, thumbnail, listener and load method of Glide's
 * RequestBuilder so it returns TypedRequestBuilder, and a chain started from
 * LifecycleRequestManager keeps this type to its end. Each override calls the base method and
 * casts the result. The cast holds because the base returns either this builder or a copy made
 * through clone, which is overridden here and keeps the runtime class. The added behaviour is
 * applyDefaults, which centre-crops, and getDownloadOnlyRequest, which builds a File-typed copy.
 * Range limits on arguments come from the annotations and are checked by lint, not by this code.
 */
package app.image2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose option and load methods return this subtype, so that calls can be chained
 * without casts.
 *
 * @param <TranscodeType> The type of resource that load methods will produce.
 */
public class TypedRequestBuilder<TranscodeType>
      extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Copy constructor used when the transcode type changes: the new builder takes the other
   * builder's state but produces transcodeClass. getDownloadOnlyRequest relies on it to derive a
   * File builder from this one.
   */
  public TypedRequestBuilder(
        @NonNull Class<TranscodeType> transcodeClass,
        @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Used by LifecycleRequestManager.as to create fresh builders tied to that manager and context.
   */
  public TypedRequestBuilder(
        @NonNull com.bumptech.glide.Glide glide,
        @NonNull RequestManager requestManager,
        @NonNull Class<TranscodeType> transcodeClass,
        @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<File> getDownloadOnlyRequest() {
    // Builds a new File builder from this one's state instead of changing this one, then applies
    // the options held in RequestBuilder.DOWNLOAD_ONLY_OPTIONS to the copy. The caller's builder keeps its own transcode type.
    return new TypedRequestBuilder<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float value) {
    // value must lie between 0.0 and 1.0; for example, 0.5 asks for half the target width and
    // height, so a 200x100 target loads at 100x50.
    return (TypedRequestBuilder) super.sizeMultiplier(value);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (TypedRequestBuilder) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
    return (TypedRequestBuilder) super.useAnimationPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    // When true, the request only looks in caches, so a cache miss fails the load instead of
    // fetching from the source.
    return (TypedRequestBuilder) super.onlyRetrieveFromCache(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (TypedRequestBuilder) super.diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
    return (TypedRequestBuilder) super.priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
    return (TypedRequestBuilder) super.placeholder(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> placeholder(@DrawableRes int id) {
    return (TypedRequestBuilder) super.placeholder(id);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
    // fallback is shown when the model is null, while error below is for loads that fail.
    return (TypedRequestBuilder) super.fallback(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> fallback(@DrawableRes int id) {
    return (TypedRequestBuilder) super.fallback(id);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
    return (TypedRequestBuilder) super.error(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> error(@DrawableRes int id) {
    return (TypedRequestBuilder) super.error(id);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
    return (TypedRequestBuilder) super.theme(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
    return (TypedRequestBuilder) super.skipMemoryCache(skip);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> override(int width, int height) {
    return (TypedRequestBuilder) super.override(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> override(int size) {
    // The square case: override(300) is the same as override(300, 300).
    return (TypedRequestBuilder) super.override(size);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> signature(@NonNull Key key) {
    // The key becomes part of the cache key, so changing it makes earlier cached results miss for
    // this request.
    return (TypedRequestBuilder) super.signature(key);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> TypedRequestBuilder<TranscodeType> set(
        @NonNull Option<Y> option, @NonNull Y y) {
    // Pairs option and value at compile time: the value must have the option's type Y.
    return (TypedRequestBuilder) super.set(option, y);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz) {
    return (TypedRequestBuilder) super.decode(clazz);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (TypedRequestBuilder) super.encodeFormat(format);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int value) {
    // value runs from 0 to 100 and applies when bitmaps are encoded with a lossy format such as
    // JPEG.
    return (TypedRequestBuilder) super.encodeQuality(value);
  }


  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long value) {
    // value is the time position, in microseconds, of the video frame to decode, not a frame
    // index; it must be zero or greater.
    return (TypedRequestBuilder) super.frame(value);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> format(@NonNull com.bumptech.glide.load.DecodeFormat format) {
    return (TypedRequestBuilder) super.format(format);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> disallowHardwareConfig() {
    return (TypedRequestBuilder) super.disallowHardwareConfig();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (TypedRequestBuilder) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int value) {
    // value is in milliseconds and must be zero or greater.
    return (TypedRequestBuilder) super.timeout(value);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> optionalCenterCrop() {
    // Optional forms apply only to resource types that have a matching transformation and skip the
    // others. Non-optional forms such as centerCrop fail the load for unsupported types.
    return (TypedRequestBuilder) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> centerCrop() {
    return (TypedRequestBuilder) super.centerCrop();
  }

  /** The app's defaults for list pictures: cropped to fill their view. */
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> applyDefaults() {
    // Goes through the overridden centerCrop, so the result is already typed and needs no cast;
    // changing this line changes the default for every caller of applyDefaults.
    return centerCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> centerInside() {
    return (TypedRequestBuilder) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> circleCrop() {
    return (TypedRequestBuilder) super.circleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> optionalFitCenter() {
    return (TypedRequestBuilder) super.optionalFitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> fitCenter() {
    return (TypedRequestBuilder) super.fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> optionalCenterInside() {
    return (TypedRequestBuilder) super.optionalCenterInside();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> optionalCircleCrop() {
    return (TypedRequestBuilder) super.optionalCircleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    return (TypedRequestBuilder) super.transform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> ... transformation) {
    // The transformations are combined and applied in the order given.
    return (TypedRequestBuilder) super.transform(transformation);
  }

  @Override
  @Deprecated
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap> ... transformation) {
    // Deprecated alias of the varargs transform above.
    return (TypedRequestBuilder) super.transforms(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> optionalTransform(
        @NonNull Transformation<Bitmap> transformation) {
    return (TypedRequestBuilder) super.optionalTransform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> TypedRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
    return (TypedRequestBuilder) super.optionalTransform(clazz, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> TypedRequestBuilder<TranscodeType> transform(
        @NonNull Class<Y> clazz,
        @NonNull Transformation<Y> transformation) {
    // Applies the transformation only to resources of clazz; this cast names the type argument,
    // where its neighbours use the raw type.
    return (TypedRequestBuilder<TranscodeType>)
        super.transform(clazz, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> dontTransform() {
    // Drops every transformation set so far on this builder, including one added by applyDefaults.
    return (TypedRequestBuilder) super.dontTransform();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> dontAnimate() {
    // Turns off the transition animation when the resource is shown.
    return (TypedRequestBuilder) super.dontAnimate();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
    // The argument may be any com.bumptech.glide.request.BaseRequestOptions options object, not only one of this subtype.
    return (TypedRequestBuilder) super.apply(options);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> transition(@NonNull
        TransitionOptions<?, ? super TranscodeType> options) {
    // The options must accept TranscodeType or a supertype, so a Drawable transition cannot be set
    // on a File builder.
    return (TypedRequestBuilder) super.transition(options);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> listener(
        @Nullable RequestListener<TranscodeType> listener) {
    // listener replaces any listeners added so far with this one; addListener below appends
    // instead.
    return (TypedRequestBuilder) super.listener(listener);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
    return (TypedRequestBuilder) super.addListener(listener);
  }

  @Override
  @NonNull
  public TypedRequestBuilder<TranscodeType> error(
        @Nullable RequestBuilder<TranscodeType> builder) {
    // The given builder is started when this request fails, in place of a plain error drawable.
    return (TypedRequestBuilder) super.error(builder);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> thumbnail(
        @Nullable RequestBuilder<TranscodeType> builder) {
    return (TypedRequestBuilder) super.thumbnail(builder);
  }

  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final TypedRequestBuilder<TranscodeType> thumbnail(
        @Nullable RequestBuilder<TranscodeType>... builders) {
    // final is required because Java allows @SafeVarargs only on methods that cannot be
    // overridden, such as static, final or private ones.
    return (TypedRequestBuilder) super.thumbnail(builders);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
    // Loads a thumbnail of this same request at the given fraction of its size; for example, 0.1
    // loads a tenth.
    return (TypedRequestBuilder) super.thumbnail(sizeMultiplier);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> load(@Nullable Object o) {
    // Catch-all model overload; the typed overloads below only narrow the return type and pass the
    // model straight to the base.
    return (TypedRequestBuilder) super.load(o);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (TypedRequestBuilder) super.load(bitmap);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
    return (TypedRequestBuilder) super.load(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> load(@Nullable String string) {
    return (TypedRequestBuilder) super.load(string);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
    return (TypedRequestBuilder) super.load(uri);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> load(@Nullable File file) {
    return (TypedRequestBuilder) super.load(file);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> load(
        @RawRes @DrawableRes @Nullable Integer id) {
    return (TypedRequestBuilder) super.load(id);
  }

  @Override
  @Deprecated
  @CheckResult
  public TypedRequestBuilder<TranscodeType> load(@Nullable URL url) {
    return (TypedRequestBuilder) super.load(url);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
    return (TypedRequestBuilder) super.load(model);
  }

  @Override
  @CheckResult
  public TypedRequestBuilder<TranscodeType> clone() {
    // The base uses clone when it auto-clones options. The copy keeps the runtime class, which is
    // what lets the casts throughout this class hold.
    return (TypedRequestBuilder) super.clone();
  }
}
