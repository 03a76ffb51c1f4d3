/*
 * Supplies WebViewApi from an ApiModule. get and the static provideWebViewApi both call
 * module.provideWebViewApi each time, and checkNotNullFromProvides throws NullPointerException on
 * null. PockeRepository gets its WebViewApi through the static method.
 */
package jp.co.briratia.ninarupocke.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.briratia.ninarupocke.data.source.remote.WebViewApi;

public final class ApiModule_ProvideWebViewApiFactory implements Factory<WebViewApi> {
  private final ApiModule module;

  public ApiModule_ProvideWebViewApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public WebViewApi get() {
    return provideWebViewApi(module);
  }

  public static ApiModule_ProvideWebViewApiFactory create(ApiModule module) {
    return new ApiModule_ProvideWebViewApiFactory(module);
  }

  public static WebViewApi provideWebViewApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebViewApi());
  }
}
