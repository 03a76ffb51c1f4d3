/*
 * Builds ApiComponent instances that fill fields of PockeRepository, DfpApi and PockeViewModel
 * with values from ApiModule and UtilModule. The Builder collects optional modules and creates
 * defaults in build for any not supplied. The resulting ApiComponentImpl keeps those two module
 * instances. On each inject call, it calls the factories' static provide methods and hands each
 * result to the matching MembersInjector. This class caches nothing between calls, so every inject
 * gets whatever the modules return at that moment.
 */
package jp.co.briratia.ninarupocke.di;

import dagger.internal.Preconditions;

import jp.co.briratia.ninarupocke.PockeViewModel;
import jp.co.briratia.ninarupocke.PockeViewModel_MembersInjector;
import jp.co.briratia.ninarupocke.data.source.PockeRepository;
import jp.co.briratia.ninarupocke.data.source.PockeRepository_MembersInjector;
import jp.co.briratia.ninarupocke.data.source.remote.DfpApi;
import jp.co.briratia.ninarupocke.data.source.remote.DfpApi_MembersInjector;

public final class DaggerApiComponent {
  private DaggerApiComponent() {
  }

  /**
   * Use the builder to supply custom modules; create is shorthand for building with both defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static ApiComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private ApiModule apiModule;

    private UtilModule utilModule;

    private Builder() {
    }

    /**
     * Rejects null at once, so build falls back to a default only when this setter was never
     * called.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder utilModule(UtilModule utilModule) {
      this.utilModule = Preconditions.checkNotNull(utilModule);
      return this;
    }

    /**
     * Creates a default ApiModule or UtilModule through its no-argument constructor for each
     * module not supplied, then passes both to ApiComponentImpl.
     */
    public ApiComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (utilModule == null) {
        this.utilModule = new UtilModule();
      }
      return new ApiComponentImpl(apiModule, utilModule);
    }
  }

  private static final class ApiComponentImpl implements ApiComponent {
    private final ApiComponentImpl apiComponentImpl = this;

    private final ApiModule apiModule;

    private final UtilModule utilModule;

    private ApiComponentImpl(ApiModule apiModuleParam, UtilModule utilModuleParam) {

      this.apiModule = apiModuleParam;
      this.utilModule = utilModuleParam;
    }

    @Override
    public void inject(PockeRepository pockeRepository) {
      injectPockeRepository(pockeRepository);
    }

    @Override
    public void inject(DfpApi dfpApi) {
      injectDfpApi(dfpApi);
    }

    @Override
    public void inject(PockeViewModel pockeViewModel) {
      injectPockeViewModel(pockeViewModel);
    }

    /**
     * Fills all seven API fields in this order, each time going back to apiModule. A null from any
     * provider throws NullPointerException before the remaining fields are set.
     */
    private PockeRepository injectPockeRepository(PockeRepository instance) {
      PockeRepository_MembersInjector.injectHomeApi(instance, ApiModule_ProvideHomeApiFactory.provideHomeApi(apiModule));
      PockeRepository_MembersInjector.injectCategoryApi(instance, ApiModule_ProvideCategoryApiFactory.provideCategoryApi(apiModule));
      PockeRepository_MembersInjector.injectWebViewApi(instance, ApiModule_ProvideWebViewApiFactory.provideWebViewApi(apiModule));
      PockeRepository_MembersInjector.injectMyPockeApi(instance, ApiModule_ProvideMyPockeApiFactory.provideMyPockeApi(apiModule));
      PockeRepository_MembersInjector.injectSearchApi(instance, ApiModule_ProvideSearchApiFactory.provideSearchApi(apiModule));
      PockeRepository_MembersInjector.injectDfpApi(instance, ApiModule_ProvideDfpApiFactory.provideDfpApi(apiModule));
      PockeRepository_MembersInjector.injectFirebaseAnalyticsApi(instance, ApiModule_ProvideFirebaseAnalyticsApiFactory.provideFirebaseAnalyticsApi(apiModule));
      return instance;
    }

    private DfpApi injectDfpApi(DfpApi instance) {
      // DfpManager comes from utilModule and ErrorReporter from apiModule, which makes DfpApi the
      // only target here that draws on both modules.
      DfpApi_MembersInjector.injectDfpManager(instance, UtilModule_ProvideDfpManagerFactory.provideDfpManager(utilModule));
      DfpApi_MembersInjector.injectErrorReporter(instance, ApiModule_ProvideErrorReporterFactory.provideErrorReporter(apiModule));
      return instance;
    }

    private PockeViewModel injectPockeViewModel(PockeViewModel instance) {
      // The view model receives only the error reporter, from the same apiModule that serves the
      // other targets.
      PockeViewModel_MembersInjector.injectErrorReporter(instance, ApiModule_ProvideErrorReporterFactory.provideErrorReporter(apiModule));
      return instance;
    }
  }
}
