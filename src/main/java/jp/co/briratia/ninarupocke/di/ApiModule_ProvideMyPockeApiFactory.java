/*
 * Supplies MyPockeApi from an ApiModule. get and the static provideMyPockeApi call
 * module.provideMyPockeApi on every use, and checkNotNullFromProvides throws NullPointerException
 * if it returns null. DaggerApiComponent uses the static method for PockeRepository.
 */
package jp.co.briratia.ninarupocke.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.briratia.ninarupocke.data.source.remote.MyPockeApi;

public final class ApiModule_ProvideMyPockeApiFactory implements Factory<MyPockeApi> {
  private final ApiModule module;

  public ApiModule_ProvideMyPockeApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public MyPockeApi get() {
    return provideMyPockeApi(module);
  }

  public static ApiModule_ProvideMyPockeApiFactory create(ApiModule module) {
    return new ApiModule_ProvideMyPockeApiFactory(module);
  }

  public static MyPockeApi provideMyPockeApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyPockeApi());
  }
}
