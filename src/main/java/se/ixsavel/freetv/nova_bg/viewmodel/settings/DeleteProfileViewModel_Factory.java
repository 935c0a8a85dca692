/*
 * Supplies DeleteProfileViewModel instances to Dagger from two providers, one for the Application
 * and one for a CommonRepository. get() reads both at call time and passes them to newInstance,
 * which invokes the constructor.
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
public final class DeleteProfileViewModel_Factory implements Factory<DeleteProfileViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public DeleteProfileViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public DeleteProfileViewModel get() {
    // The providers are resolved on each call, so each call yields a new view model.
    return newInstance(applicationProvider.get(), commonRepositoryProvider.get());
  }

  public static DeleteProfileViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new DeleteProfileViewModel_Factory(applicationProvider, commonRepositoryProvider);
  }

  // Builds the view model from an application and repository the caller already has.
  public static DeleteProfileViewModel newInstance(Application application,
      CommonRepository commonRepository) {
    return new DeleteProfileViewModel(application, commonRepository);
  }
}
