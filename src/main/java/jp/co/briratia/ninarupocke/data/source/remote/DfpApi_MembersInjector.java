/*
 * Fills a DfpApi's dfpManager and errorReporter fields from two providers. injectMembers fetches
 * one value from each provider, DfpManager first, and hands it to the matching static inject
 * method, which assigns it directly.
 */
package jp.co.briratia.ninarupocke.data.source.remote;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.briratia.ninarupocke.ErrorReporter;
import jp.co.briratia.ninarupocke.util.DfpManager;

public final class DfpApi_MembersInjector implements MembersInjector<DfpApi> {
    private final Provider<DfpManager> dfpManagerProvider;

    private final Provider<ErrorReporter> errorReporterProvider;

    public DfpApi_MembersInjector(Provider<DfpManager> dfpManagerProvider, Provider<ErrorReporter> errorReporterProvider) {
        this.dfpManagerProvider = dfpManagerProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    public static MembersInjector<DfpApi> create(Provider<DfpManager> dfpManagerProvider, Provider<ErrorReporter> errorReporterProvider) {
		return new DfpApi_MembersInjector(dfpManagerProvider, errorReporterProvider);
    }

    @Override
    public void injectMembers(DfpApi instance) {
        // get() runs on every injectMembers call, so injecting again replaces both fields with
        // whatever the providers return at that time.
        injectDfpManager(instance, dfpManagerProvider.get());
        injectErrorReporter(instance, errorReporterProvider.get());
    }

    public static void injectDfpManager(DfpApi instance, DfpManager dfpManager) {
        instance.dfpManager = dfpManager;
    }

    /**
     * Plain assignment with no null check; it can be called alone to replace only the error
     * reporter.
     */
    public static void injectErrorReporter(DfpApi instance, ErrorReporter errorReporter) {
        instance.errorReporter = errorReporter;
    }
}
