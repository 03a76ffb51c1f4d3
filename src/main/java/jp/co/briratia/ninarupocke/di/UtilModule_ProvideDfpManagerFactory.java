/*
 * Supplies DfpManager from a UtilModule. get and the static provideDfpManager both call
 * module.provideDfpManager each time, and checkNotNullFromProvides throws NullPointerException if
 * it returns null. DaggerApiComponent calls the static form while injecting DfpApi.
 */
package jp.co.briratia.ninarupocke.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.briratia.ninarupocke.util.DfpManager;

public final class UtilModule_ProvideDfpManagerFactory implements Factory<DfpManager> {
  private final UtilModule module;

  public UtilModule_ProvideDfpManagerFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public DfpManager get() {
    return provideDfpManager(module);
  }

  public static UtilModule_ProvideDfpManagerFactory create(UtilModule module) {
    return new UtilModule_ProvideDfpManagerFactory(module);
  }

  public static DfpManager provideDfpManager(UtilModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDfpManager());
  }
}
