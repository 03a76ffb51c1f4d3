/*
 * Each injection point gets its own new DfpManager, since nothing is scoped.
 */
package jp.co.briratia.ninarupocke.di

import dagger.Module
import dagger.Provides
import jp.co.briratia.ninarupocke.util.DfpManager

@Module
class UtilModule {
    @Provides
    fun provideDfpManager(): DfpManager = DfpManager()
}
