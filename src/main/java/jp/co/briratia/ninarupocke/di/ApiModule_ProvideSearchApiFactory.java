/*
 * Supplies SearchApi by asking ApiModule.provideSearchApi each time, with no caching here. A null
 * result makes checkNotNullFromProvides throw NullPointerException. DaggerApiComponent reaches it
 * through the static provideSearchApi while injecting PockeRepository.
 */
package jp.co.briratia.ninarupocke.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.briratia.ninarupocke.data.source.remote.SearchApi;

public final class ApiModule_ProvideSearchApiFactory implements Factory<SearchApi> {
  private final ApiModule module;

  public ApiModule_ProvideSearchApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public SearchApi get() {
    return provideSearchApi(module);
  }

  public static ApiModule_ProvideSearchApiFactory create(ApiModule module) {
    return new ApiModule_ProvideSearchApiFactory(module);
  }

  public static SearchApi provideSearchApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchApi());
  }
}
