/*
 * Supplies HomeApi by delegating each get or static call to ApiModule.provideHomeApi, with no
 * caching here. A null result makes checkNotNullFromProvides throw NullPointerException.
 * PockeRepository receives its HomeApi through the static method.
 */
package jp.co.briratia.ninarupocke.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.briratia.ninarupocke.data.source.remote.HomeApi;

public final class ApiModule_ProvideHomeApiFactory implements Factory<HomeApi> {
  private final ApiModule module;

  public ApiModule_ProvideHomeApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public HomeApi get() {
    return provideHomeApi(module);
  }

  public static ApiModule_ProvideHomeApiFactory create(ApiModule module) {
    return new ApiModule_ProvideHomeApiFactory(module);
  }

  public static HomeApi provideHomeApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHomeApi());
  }
}
