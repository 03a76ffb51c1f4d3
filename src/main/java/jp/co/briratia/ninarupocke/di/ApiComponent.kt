/*
 * Members-injection entry points for three classes, filled from ApiModule and UtilModule; an
 * object's injected fields are set only when it is passed to its inject method.
 */
package jp.co.briratia.ninarupocke.di

import dagger.Component
import jp.co.briratia.ninarupocke.PockeViewModel
import jp.co.briratia.ninarupocke.data.source.PockeRepository
import jp.co.briratia.ninarupocke.data.source.remote.DfpApi

/**
 * Injects the APIs and utilities; DaggerApiComponent implements it.
 */
@Component(modules = [ApiModule::class, UtilModule::class])
interface ApiComponent {
    fun inject(pockeRepository: PockeRepository)

    fun inject(dfpApi: DfpApi)

    fun inject(pockeViewModel: PockeViewModel)
}
