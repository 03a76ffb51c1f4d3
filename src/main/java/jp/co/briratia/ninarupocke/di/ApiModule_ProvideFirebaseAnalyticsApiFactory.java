/*
 * Supplies FirebaseAnalyticsApi from an ApiModule. Both get and the static
 * provideFirebaseAnalyticsApi delegate to module.provideFirebaseAnalyticsApi each time they run,
 * and checkNotNullFromProvides throws NullPointerException on a null result. DaggerApiComponent
 * calls the static form while filling PockeRepository.
 */
package jp.co.briratia.ninarupocke.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.briratia.ninarupocke.data.source.remote.FirebaseAnalyticsApi;

public final class ApiModule_ProvideFirebaseAnalyticsApiFactory implements Factory<FirebaseAnalyticsApi> {
  private final ApiModule module;

  public ApiModule_ProvideFirebaseAnalyticsApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalyticsApi get() {
    return provideFirebaseAnalyticsApi(module);
  }

  public static ApiModule_ProvideFirebaseAnalyticsApiFactory create(ApiModule module) {
    return new ApiModule_ProvideFirebaseAnalyticsApiFactory(module);
  }

  public static FirebaseAnalyticsApi provideFirebaseAnalyticsApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalyticsApi());
  }
}
