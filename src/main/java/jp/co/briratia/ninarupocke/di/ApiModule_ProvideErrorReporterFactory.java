/*
 * Supplies ErrorReporter from ApiModule.provideErrorReporter, calling the module again for each
 * get or static call with no caching here. checkNotNullFromProvides turns a null result into a
 * NullPointerException. DaggerApiComponent calls the static method for both DfpApi and
 * PockeViewModel.
 */
package jp.co.briratia.ninarupocke.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.briratia.ninarupocke.ErrorReporter;

public final class ApiModule_ProvideErrorReporterFactory implements Factory<ErrorReporter> {
  private final ApiModule module;

  public ApiModule_ProvideErrorReporterFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ErrorReporter get() {
    return provideErrorReporter(module);
  }

  public static ApiModule_ProvideErrorReporterFactory create(ApiModule module) {
    return new ApiModule_ProvideErrorReporterFactory(module);
  }

  public static ErrorReporter provideErrorReporter(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorReporter());
  }
}
