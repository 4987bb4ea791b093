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

import d1.f;
import d1.h;
import d1.m_2;

import java.io.File;
import java.net.URL;

import o1.o_2;

import x0.i;
import x0.j;
import x0.k_2;
import x0.l_2;

import x1.g_2;

/**
 * Request builder whose option and load methods return this subtype, so that calls can be chained
 * without casts.
 *
 * @param <TranscodeType> The type of resource that load methods will produce.
 */
public class TypedRequestBuilder<TranscodeType>
      extends j<TranscodeType> implements Cloneable {
  /**
   * Copying constructor: takes the transcode class for the new builder and carries over the state
   * of the given builder, whatever its transcode type.
   */
  public TypedRequestBuilder(
        @NonNull Class<TranscodeType> transcodeClass,
        @NonNull j<?> other) {
    // Only passes the arguments to the superclass constructor; this subtype adds no fields, so no
    // further copying is needed.
    super(transcodeClass, other);
  }

  /**
   * Constructor used by LifecycleRequestManager.t, so builders handed out by that manager are of
   * this subtype.
   */
  public TypedRequestBuilder(
        @NonNull x0.c glide,
        @NonNull k_2 requestManager,
        @NonNull Class<TranscodeType> transcodeClass,
        @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<File> d1() {
    // Builds a new File builder from this one's state instead of changing this one, then applies
    // the options held in j.H0 to the copy. The caller's builder keeps its own transcode type.
    return new TypedRequestBuilder<>(File.class, this).a(j.H0);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> H0(@FloatRange(from = 0.0, to = 1.0) float value) {
    // Every override below works the same way: it calls the superclass and narrows the result with
    // a raw cast. The cast holds only while the superclass returns this object or another instance
    // of this subtype. If it ever returns a plain j, chained calls fail at runtime with
    // ClassCastException, and the compiler does not catch it because the raw cast is unchecked.
    return (TypedRequestBuilder) super.H0(value);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> T0(boolean flag) {
    return (TypedRequestBuilder) super.T0(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> S0(boolean flag) {
    return (TypedRequestBuilder) super.S0(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> n0(boolean flag) {
    return (TypedRequestBuilder) super.n0(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> t(@NonNull g1.j strategy) {
    return (TypedRequestBuilder) super.t(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> A0(@NonNull i priority) {
    return (TypedRequestBuilder) super.A0(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> z0(@Nullable Drawable drawable) {
    return (TypedRequestBuilder) super.z0(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> y0(@DrawableRes int id) {
    return (TypedRequestBuilder) super.y0(id);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> C(@Nullable Drawable drawable) {
    return (TypedRequestBuilder) super.C(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> B(@DrawableRes int id) {
    return (TypedRequestBuilder) super.B(id);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> A(@Nullable Drawable drawable) {
    return (TypedRequestBuilder) super.A(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> z(@DrawableRes int id) {
    return (TypedRequestBuilder) super.z(id);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> J0(@Nullable Resources.Theme theme) {
    return (TypedRequestBuilder) super.J0(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> I0(boolean skip) {
    return (TypedRequestBuilder) super.I0(skip);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> x0(int width, int height) {
    return (TypedRequestBuilder) super.x0(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> w0(int size) {
    return (TypedRequestBuilder) super.w0(size);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> G0(@NonNull f key) {
    return (TypedRequestBuilder) super.G0(key);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> TypedRequestBuilder<TranscodeType> F0(
        @NonNull h<Y> option, @NonNull Y y) {
    // The type parameter Y ties the option to its value, so a value of the wrong type fails to
    // compile instead of failing later.
    return (TypedRequestBuilder) super.F0(option, y);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> r(@NonNull Class<?> clazz) {
    return (TypedRequestBuilder) super.r(clazz);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> x(@NonNull Bitmap.CompressFormat format) {
    return (TypedRequestBuilder) super.x(format);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> y(@IntRange(from = 0, to = 100) int value) {
    return (TypedRequestBuilder) super.y(value);
  }


  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> F(@IntRange(from = 0) long value) {
    return (TypedRequestBuilder) super.F(value);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> E(@NonNull d1.b format) {
    return (TypedRequestBuilder) super.E(format);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> s() {
    return (TypedRequestBuilder) super.s();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> w(@NonNull o_2 strategy) {
    return (TypedRequestBuilder) super.w(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> K0(@IntRange(from = 0) int value) {
    return (TypedRequestBuilder) super.K0(value);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> o0() {
    return (TypedRequestBuilder) super.o0();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> m() {
    return (TypedRequestBuilder) super.m();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> r0() {
    return (TypedRequestBuilder) super.r0();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> D() {
    return (TypedRequestBuilder) super.D();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> p0() {
    return (TypedRequestBuilder) super.p0();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> n() {
    return (TypedRequestBuilder) super.n();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> q0() {
    return (TypedRequestBuilder) super.q0();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> o() {
    return (TypedRequestBuilder) super.o();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> L0(@NonNull m_2<Bitmap> transformation) {
    return (TypedRequestBuilder) super.L0(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> Q0(@NonNull m_2<Bitmap> ... transformation) {
    // Varargs overload: an empty array still reaches the superclass, which decides what no
    // transformations means.
    return (TypedRequestBuilder) super.Q0(transformation);
  }

  @Override
  @Deprecated
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> R0(@NonNull m_2<Bitmap> ... transformation) {
    // Kept only for callers that still use it; it is marked deprecated alongside the superclass
    // method.
    return (TypedRequestBuilder) super.R0(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> t0(
        @NonNull m_2<Bitmap> transformation) {
    return (TypedRequestBuilder) super.t0(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> TypedRequestBuilder<TranscodeType> v0(@NonNull Class<Y> clazz, @NonNull m_2<Y> transformation) {
    return (TypedRequestBuilder) super.v0(clazz, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> TypedRequestBuilder<TranscodeType> O0(
        @NonNull Class<Y> clazz,
        @NonNull m_2<Y> transformation) {
    // Same narrowing as the other overrides, written with the parameterized type instead of the
    // raw one. The runtime check is identical.
    return (TypedRequestBuilder<TranscodeType>)
        super.O0(clazz, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> v() {
    return (TypedRequestBuilder) super.v();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> u() {
    return (TypedRequestBuilder) super.u();
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> a(@NonNull x1.a<?> options) {
    // The argument may be any x1.a options object, not only one of this subtype.
    return (TypedRequestBuilder) super.a(options);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> F1(@NonNull
        l_2<?, ? super TranscodeType> options) {
    return (TypedRequestBuilder) super.F1(options);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> m1(
        @Nullable g_2<TranscodeType> listener) {
    return (TypedRequestBuilder) super.m1(listener);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> U0(@Nullable g_2<TranscodeType> listener) {
    return (TypedRequestBuilder) super.U0(listener);
  }

  @Override
  @NonNull
  public TypedRequestBuilder<TranscodeType> c1(
        @Nullable j<TranscodeType> builder) {
    // Unlike its neighbours, this override has no @CheckResult, so callers may ignore the returned
    // builder.
    return (TypedRequestBuilder) super.c1(builder);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> D1(
        @Nullable j<TranscodeType> builder) {
    return (TypedRequestBuilder) super.D1(builder);
  }

  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final TypedRequestBuilder<TranscodeType> E1(
        @Nullable j<TranscodeType>... builders) {
    return (TypedRequestBuilder) super.E1(builders);
  }

  @Override
  @CheckResult
  @NonNull
  public TypedRequestBuilder<TranscodeType> C1(float sizeMultiplier) {
    // The multiplier is not range-checked here; any float is passed on as given.
    return (TypedRequestBuilder) super.C1(sizeMultiplier);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> k(@Nullable Object o) {
    return (TypedRequestBuilder) super.k(o);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> i(@Nullable Bitmap bitmap) {
    return (TypedRequestBuilder) super.i(bitmap);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> h(@Nullable Drawable drawable) {
    return (TypedRequestBuilder) super.h(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> q(@Nullable String string) {
    return (TypedRequestBuilder) super.q(string);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> d(@Nullable Uri uri) {
    return (TypedRequestBuilder) super.d(uri);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> g(@Nullable File file) {
    return (TypedRequestBuilder) super.g(file);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> l(
        @RawRes @DrawableRes @Nullable Integer id) {
    return (TypedRequestBuilder) super.l(id);
  }

  @Override
  @Deprecated
  @CheckResult
  public TypedRequestBuilder<TranscodeType> c(@Nullable URL url) {
    // Deprecated in line with the superclass, and the only load override here without @NonNull on
    // its result.
    return (TypedRequestBuilder) super.c(url);
  }

  @Override
  @NonNull
  @CheckResult
  public TypedRequestBuilder<TranscodeType> f(@Nullable byte[] model) {
    // The byte array is passed on as the model without being copied here.
    return (TypedRequestBuilder) super.f(model);
  }

  @Override
  @CheckResult
  public TypedRequestBuilder<TranscodeType> clone() {
    // The cast is valid only if the superclass clone keeps the runtime class. Object.clone does,
    // so a superclass clone that builds a fresh j instead breaks this override.
    return (TypedRequestBuilder) super.clone();
  }
}
