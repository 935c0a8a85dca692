/*
 * Supplies SettingsViewModel instances to Dagger using providers for the Application and a
 * CommonRepository. The providers are stored unchanged, and get() resolves them on each call
 * before delegating to newInstance.
 */
package se.ixsavel.freetv.nova_bg.viewmodel.settings;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import nova.core.data.CommonRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Reading the providers here rather than in the constructor defers dependency lookup until a
    // view model is actually requested.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new SettingsViewModel_Factory(applicationProvider, commonRepositoryProvider);
  }

  // Provider-free construction path, also used by get().
  public static SettingsViewModel newInstance(Application application,
      CommonRepository commonRepository) {
    return new SettingsViewModel(application, commonRepository);
  }
}
