/*
 * Subclasses the library's request options so that every builder call returns ImageRequestOptions
 * rather than the base type. Most static factories start from a fresh instance and apply one
 * setting, which gives the caller a mutable object to keep chaining on. Six parameterless
 * factories instead return a shared static instance that is built once and put in auto-clone mode,
 * so chaining further on it produces a new copy and leaves the shared one unchanged. Each instance
 * override only casts the result of the matching base method.
 */
package app.image2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.Priority;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options with static factories; shared instances are created lazily and auto-cloned.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Lazily filled caches, one per parameterless factory; they are static, so every caller in the
     * process shares them, and once set they are never replaced.
     */
    private static ImageRequestOptions dontAnimateOptions;
    private static ImageRequestOptions fitCenterOptions;
    private static ImageRequestOptions centerCropOptions;
    private static ImageRequestOptions centerInsideOptions;
    private static ImageRequestOptions dontTransformOptions;
    private static ImageRequestOptions noTransformOptions;

    /**
     * Example: 0.5 on a 200 by 100 target loads the image at 100 by 50; the annotation marks 0 to
     * 1 as the valid range.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions sizeMultiplierOf(
            @FloatRange(from = 0.0, to = 1.0) float value) {
        return (new ImageRequestOptions()).sizeMultiplier(value);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (new ImageRequestOptions()).diskCacheStrategy(diskCacheStrategy);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions priorityOf(@NonNull Priority priority) {
        return (new ImageRequestOptions()).priority(priority);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions placeholderOf(@Nullable Drawable drawable) {
        return (new ImageRequestOptions()).placeholder(drawable);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions placeholderResOf(@DrawableRes int resourceId) {
        return (new ImageRequestOptions()).placeholder(resourceId);
    }


    /**
     * The error drawable shows when a load fails; the annotation allows null.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions errorOf(@Nullable Drawable drawable) {
        return (new ImageRequestOptions()).error(drawable);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions errorResOf(@DrawableRes int resourceId) {
        return (new ImageRequestOptions()).error(resourceId);
    }


    /**
     * Passing true bypasses only the in-memory cache for this request; disk caching is set
     * separately through diskCacheStrategyOf.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return (new ImageRequestOptions()).skipMemoryCache(skipMemoryCache);
    }


    /**
     * Fixes the decode size to width by height pixels instead of the target's measured size.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions overrideOf(int width, int height) {
        return (new ImageRequestOptions()).override(width, height);
    }


    /**
     * Square override: the one value is used for both sides, so overrideOf(300) matches
     * overrideOf(300, 300).
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions overrideOf(int size) {
        return (new ImageRequestOptions()).override(size);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions signatureOf(@NonNull Key signature) {
        return (new ImageRequestOptions()).signature(signature);
    }


    /**
     * The first call builds and stores the shared instance, and later calls return that same
     * object.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions dontAnimateOf() {
        if (dontAnimateOptions == null) {
            // autoClone is applied after the setting, so the stored object already carries it and
            // any later setter on it yields a copy instead of changing the shared instance.
            dontAnimateOptions = (new ImageRequestOptions()).dontAnimate().autoClone();
        }

        return dontAnimateOptions;
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions fitCenterOf() {
        if (fitCenterOptions == null) {
            fitCenterOptions = (new ImageRequestOptions()).fitCenter().autoClone();
        }

        return fitCenterOptions;
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions centerCropOf() {
        if (centerCropOptions == null) {
            // Example: centerCropOf().override(100) returns a new object, and the next
            // centerCropOf() call still has no override.
            centerCropOptions = (new ImageRequestOptions()).centerCrop().autoClone();
        }

        return centerCropOptions;
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions centerInsideOf() {
        if (centerInsideOptions == null) {
            centerInsideOptions = (new ImageRequestOptions()).centerInside().autoClone();
        }

        return centerInsideOptions;
    }


    /**
     * Unlike the cached factories, this builds a new object on every call because its setting
     * depends on the argument.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions transformOf(@NonNull Transformation<Bitmap> transformation) {
        return (new ImageRequestOptions()).transform(transformation);
    }


    /**
     * Applies the same settings as noTransformOf but caches them in its own field, so the two
     * factories return different objects.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions dontTransformOf() {
        if (dontTransformOptions == null) {
            dontTransformOptions = (new ImageRequestOptions()).dontTransform().autoClone();
        }

        return dontTransformOptions;
    }


    /**
     * Sets any typed library option; the shared type parameter T ties the value to the option, so
     * a mismatched pair fails to compile.
     */
    @CheckResult
    @NonNull
    public static <T> ImageRequestOptions setOptionOf(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        return (new ImageRequestOptions()).set(option, value);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        // Sets the resource class that decoding must produce.
        return (new ImageRequestOptions()).decode(resourceClass);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions decodeFormatOf(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        return (new ImageRequestOptions()).format(format);
    }


    /**
     * The frame time is in microseconds, so 1_000_000 selects the frame one second in; the
     * annotation rules out negative values.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions frameTimeOf(@IntRange(from = 0) long frameTimeMicros) {
        return (new ImageRequestOptions()).frame(frameTimeMicros);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return (new ImageRequestOptions()).downsample(strategy);
    }


    /**
     * The annotation requires the timeout to be zero or more.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions timeoutOf(@IntRange(from = 0) int timeout) {
        return (new ImageRequestOptions()).timeout(timeout);
    }


    /**
     * Named quality here but applied through encodeQuality; the annotated range is 0 to 100
     * inclusive.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions qualityOf(@IntRange(from = 0L, to = 100L) int value) {
        return (new ImageRequestOptions()).encodeQuality(value);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return (new ImageRequestOptions()).encodeFormat(format);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions noTransformOf() {
        if (noTransformOptions == null) {
            noTransformOptions = (new ImageRequestOptions()).dontTransform().autoClone();
        }

        return noTransformOptions;
    }

    // Covariant overrides so that chained calls keep this type.
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float value) {
        // The cast is needed because the base method is declared to return the base options type;
        // it succeeds as long as the object returned is this instance or a copy of it, because a
        // copy keeps its runtime class.
        return (ImageRequestOptions) super.sizeMultiplier(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean onlyRetrieveFromCache) {
        return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions onlyRetrieveFromCache(boolean flag) {
        // With true, the request succeeds only from the caches and never fetches from the source.
        return (ImageRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions placeholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions placeholder(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions fallback(@Nullable Drawable drawable) {
        // The fallback drawable is used when the model itself is null, which sets it apart from
        // error, used when loading fails.
        return (ImageRequestOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions fallback(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions error(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions error(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions theme(@Nullable Resources.Theme theme) {
        return (ImageRequestOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions skipMemoryCache(boolean skip) {
        return (ImageRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions override(int size) {
        return (ImageRequestOptions) super.override(size);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions signature(@NonNull Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    /**
     * Returns a copy typed as this class; the auto-clone paths return such copies, which is what
     * lets every cast in this class succeed.
     */
    @CheckResult
    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int value) {
        return (ImageRequestOptions) super.encodeQuality(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (ImageRequestOptions) super.frame(frameTimeMicros);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions format(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions disallowHardwareConfig() {
        // Keeps decoding out of hardware bitmaps, whose pixels cannot be read or drawn into on the
        // CPU.
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions timeout(@IntRange(from = 0) int timeout) {
        return (ImageRequestOptions) super.timeout(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.transform(transformations);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.transforms(transformations);
    }

    /**
     * Optional variants leave a resource type the transformation cannot handle untransformed,
     * while the plain variants fail on it.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * The class-keyed overloads register a transformation for one resource class such as
     * Bitmap.class, and the type parameter Y makes the class and the transformation agree at
     * compile time.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (ImageRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (ImageRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    /**
     * Merges the settings of another options object into this one; on an auto-cloning object the
     * merge lands on a copy, as the setters do.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (ImageRequestOptions) super.apply(options);
    }

    /**
     * After lock, further setters throw instead of changing the object, whereas autoClone hands
     * back a copy.
     */
    @Override
    @NonNull
    public ImageRequestOptions lock() {
        return (ImageRequestOptions) super.lock();
    }

    /**
     * Locks the object and turns on auto-cloning; the shared static instances above are created
     * this way so that no caller can change them in place.
     */
    @Override
    @NonNull
    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }
}
