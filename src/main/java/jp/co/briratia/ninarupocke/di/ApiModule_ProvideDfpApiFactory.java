/*
 * Supplies DfpApi by asking the ApiModule's provideDfpApi on every call. A null result makes
 * checkNotNullFromProvides throw NullPointerException. DaggerApiComponent uses the static
 * provideDfpApi rather than an instance of this class.
 */
package jp.co.briratia.ninarupocke.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.briratia.ninarupocke.data.source.remote.DfpApi;

public final class ApiModule_ProvideDfpApiFactory implements Factory<DfpApi> {
  private final ApiModule module;

  public ApiModule_ProvideDfpApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public DfpApi get() {
    return provideDfpApi(module);
  }

  public static ApiModule_ProvideDfpApiFactory create(ApiModule module) {
    return new ApiModule_ProvideDfpApiFactory(module);
  }

  public static DfpApi provideDfpApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDfpApi());
  }
}
