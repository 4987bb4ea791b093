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

import d1.f;
import d1.m_2;

import g1.j;

import o1.o_2;

import x0.i;

import x1.h;

/**
 * Request options with static factories; shared instances are created lazily and auto-cloned.
 */
public final class ImageRequestOptions extends h implements Cloneable {

    /**
     * These fields hold shared instances, created on first use and then returned to every caller.
     * They must not be changed in place.
     */
    private static ImageRequestOptions dontAnimateOptions;
    private static ImageRequestOptions fitCenterOptions;
    private static ImageRequestOptions centerCropOptions;
    private static ImageRequestOptions centerInsideOptions;
    private static ImageRequestOptions dontTransformOptions;
    private static ImageRequestOptions noTransformOptions;

    /**
     * The value must lie between 0 and 1, as the annotation states.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions sizeMultiplierOf(
            @FloatRange(from = 0.0, to = 1.0) float value) {
        return (new ImageRequestOptions()).H0(value);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions diskCacheStrategyOf(@NonNull j diskCacheStrategy) {
        return (new ImageRequestOptions()).t(diskCacheStrategy);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions priorityOf(@NonNull i priority) {
        return (new ImageRequestOptions()).A0(priority);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions placeholderOf(@Nullable Drawable drawable) {
        return (new ImageRequestOptions()).z0(drawable);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions placeholderResOf(@DrawableRes int resourceId) {
        return (new ImageRequestOptions()).y0(resourceId);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions errorOf(@Nullable Drawable drawable) {
        return (new ImageRequestOptions()).A(drawable);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions errorResOf(@DrawableRes int resourceId) {
        return (new ImageRequestOptions()).z(resourceId);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return (new ImageRequestOptions()).I0(skipMemoryCache);
    }


    /**
     * Width and height are passed unchanged; this class does not check their range.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions overrideOf(int width, int height) {
        return (new ImageRequestOptions()).x0(width, height);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions overrideOf(int size) {
        return (new ImageRequestOptions()).w0(size);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions signatureOf(@NonNull f signature) {
        return (new ImageRequestOptions()).G0(signature);
    }


    /**
     * Builds the shared instance once and returns the same object on every later call. Options
     * with no argument can be cached this way.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions dontAnimateOf() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = (new ImageRequestOptions()).D().b();
        }

        return dontAnimateOptions;
    }


    /**
     * Returns the same shared instance on every call after the first.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions fitCenterOf() {
        if (fitCenterOptions == null) {
            fitCenterOptions = (new ImageRequestOptions()).n().b();
        }

        return fitCenterOptions;
    }


    /**
     * Returns the same shared instance on every call after the first.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions centerCropOf() {
        if (centerCropOptions == null) {
            centerCropOptions = (new ImageRequestOptions()).m().b();
        }

        return centerCropOptions;
    }


    /**
     * Returns the same shared instance on every call after the first.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions centerInsideOf() {
        if (centerInsideOptions == null) {
            centerInsideOptions = (new ImageRequestOptions()).o().b();
        }

        return centerInsideOptions;
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions transformOf(@NonNull m_2<Bitmap> transformation) {
        return (new ImageRequestOptions()).L0(transformation);
    }


    /**
     * Returns the same shared instance on every call after the first.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions dontTransformOf() {
        if (dontTransformOptions == null) {
            dontTransformOptions = (new ImageRequestOptions()).v().b();
        }

        return dontTransformOptions;
    }


    @CheckResult
    @NonNull
    public static <T> ImageRequestOptions setOptionOf(@NonNull d1.h<T> option, @NonNull T value) {
        return (new ImageRequestOptions()).F0(option, value);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        return (new ImageRequestOptions()).r(resourceClass);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions decodeFormatOf(@NonNull d1.b format) {
        return (new ImageRequestOptions()).E(format);
    }


    /**
     * The frame time is in microseconds and must not be negative.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions frameTimeOf(@IntRange(from = 0) long frameTimeMicros) {
        return (new ImageRequestOptions()).F(frameTimeMicros);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions downsampleOf(@NonNull o_2 strategy) {
        return (new ImageRequestOptions()).w(strategy);
    }


    /**
     * The timeout must not be negative, as the annotation states.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions timeoutOf(@IntRange(from = 0) int timeout) {
        return (new ImageRequestOptions()).K0(timeout);
    }


    /**
     * The quality must be from 0 to 100 inclusive.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions qualityOf(@IntRange(from = 0L, to = 100L) int value) {
        return (new ImageRequestOptions()).y(value);
    }


    @CheckResult
    @NonNull
    public static ImageRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return (new ImageRequestOptions()).x(format);
    }


    /**
     * Returns the same shared instance on every call after the first.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions noTransformOf() {
        if (noTransformOptions == null) {
            noTransformOptions = (new ImageRequestOptions()).u().b();
        }

        return noTransformOptions;
    }

    // Covariant overrides so that chained calls keep this type.
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions H0(@FloatRange(from = 0.0, to = 1.0) float value) {
        // Each override only narrows the return type. The cast holds as long as the superclass
        // returns this object or a copy of this class; if it did not, the cast would throw.
        return (ImageRequestOptions) super.H0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions T0(boolean onlyRetrieveFromCache) {
        return (ImageRequestOptions) super.T0(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions S0(boolean useAnimationPool) {
        return (ImageRequestOptions) super.S0(useAnimationPool);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions n0(boolean flag) {
        return (ImageRequestOptions) super.n0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions t(@NonNull j strategy) {
        return (ImageRequestOptions) super.t(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions A0(@NonNull i priority) {
        return (ImageRequestOptions) super.A0(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions z0(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.z0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions y0(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.y0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions C(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.C(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions B(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.B(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions A(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.A(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions z(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.z(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions J0(@Nullable Resources.Theme theme) {
        return (ImageRequestOptions) super.J0(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions I0(boolean skip) {
        return (ImageRequestOptions) super.I0(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions x0(int width, int height) {
        return (ImageRequestOptions) super.x0(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions w0(int size) {
        return (ImageRequestOptions) super.w0(size);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions G0(@NonNull f key) {
        return (ImageRequestOptions) super.G0(key);
    }

    /**
     * Narrows clone to this type so that copies can keep chaining without a cast at each call
     * site.
     */
    @CheckResult
    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions F0(@NonNull d1.h<Y> option, @NonNull Y value) {
        return (ImageRequestOptions) super.F0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions r(@NonNull Class<?> resourceClass) {
        return (ImageRequestOptions) super.r(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions x(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.x(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions y(@IntRange(from = 0L, to = 100L) int value) {
        return (ImageRequestOptions) super.y(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions F(@IntRange(from = 0) long frameTimeMicros) {
        return (ImageRequestOptions) super.F(frameTimeMicros);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions E(@NonNull d1.b format) {
        return (ImageRequestOptions) super.E(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions s() {
        return (ImageRequestOptions) super.s();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions w(@NonNull o_2 strategy) {
        return (ImageRequestOptions) super.w(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions K0(@IntRange(from = 0) int timeout) {
        return (ImageRequestOptions) super.K0(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions o0() {
        return (ImageRequestOptions) super.o0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions m() {
        return (ImageRequestOptions) super.m();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions p0() {
        return (ImageRequestOptions) super.p0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions n() {
        return (ImageRequestOptions) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions q0() {
        return (ImageRequestOptions) super.q0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions r0() {
        return (ImageRequestOptions) super.r0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions o() {
        return (ImageRequestOptions) super.o();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions D() {
        return (ImageRequestOptions) super.D();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions L0(@NonNull m_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.L0(transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestOptions Q0(@NonNull m_2<Bitmap>... transformations) {
        return (ImageRequestOptions) super.Q0(transformations);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestOptions R0(@NonNull m_2<Bitmap>... transformations) {
        return (ImageRequestOptions) super.R0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions t0(@NonNull m_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.t0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions v0(@NonNull Class<Y> resourceClass, @NonNull m_2<Y> transformation) {
        return (ImageRequestOptions) super.v0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions O0(@NonNull Class<Y> resourceClass, @NonNull m_2<Y> transformation) {
        return (ImageRequestOptions) super.O0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions v() {
        return (ImageRequestOptions) super.v();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions u() {
        return (ImageRequestOptions) super.u();
    }

    /**
     * Accepts options of any subtype but returns this type, so merging options keeps the chain
     * typed.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@NonNull x1.a<?> options) {
        return (ImageRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public ImageRequestOptions m0() {
        return (ImageRequestOptions) super.m0();
    }

    @Override
    @NonNull
    public ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }
}
