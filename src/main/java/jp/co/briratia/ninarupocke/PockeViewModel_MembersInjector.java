/*
 * Implements Dagger's MembersInjector for PockeViewModel. It holds a Provider of ErrorReporter
 * and, on each injectMembers call, takes one value from it and assigns it to the instance's
 * errorReporter field.
 */
package jp.co.briratia.ninarupocke;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PockeViewModel_MembersInjector implements MembersInjector<PockeViewModel> {
    private final Provider<ErrorReporter> errorReporterProvider;

    public PockeViewModel_MembersInjector(Provider<ErrorReporter> errorReporterProvider) {
        this.errorReporterProvider = errorReporterProvider;
    }

    public static MembersInjector<PockeViewModel> create(
            Provider<ErrorReporter> errorReporterProvider) {
        return new PockeViewModel_MembersInjector(errorReporterProvider);
    }

    @Override
    public void injectMembers(PockeViewModel instance) {
        // Calls get() on every injection, so each instance receives whatever the provider returns
        // at that moment.
        injectErrorReporter(instance, errorReporterProvider.get());
    }

    public static void injectErrorReporter(PockeViewModel instance, ErrorReporter errorReporter) {
        instance.errorReporter = errorReporter;
    }
}
