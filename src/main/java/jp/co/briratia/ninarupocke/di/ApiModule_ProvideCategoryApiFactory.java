/*
 * Supplies CategoryApi from an ApiModule. get and the static provideCategoryApi both call
 * module.provideCategoryApi, and checkNotNullFromProvides throws NullPointerException if that
 * returns null. Nothing is cached, and DaggerApiComponent calls the static method directly.
 */
package jp.co.briratia.ninarupocke.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.briratia.ninarupocke.data.source.remote.CategoryApi;

public final class ApiModule_ProvideCategoryApiFactory implements Factory<CategoryApi> {
  private final ApiModule module;

  public ApiModule_ProvideCategoryApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CategoryApi get() {
    return provideCategoryApi(module);
  }

  public static ApiModule_ProvideCategoryApiFactory create(ApiModule module) {
    return new ApiModule_ProvideCategoryApiFactory(module);
  }

  public static CategoryApi provideCategoryApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryApi());
  }
}
