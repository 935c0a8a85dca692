/*
 * Sets the web view fragment's tracking facade through Dagger. injectMembers takes one instance
 * from the provider on each call and hands it to injectTrackingFacade, which writes the fragment's
 * field directly.
 */
package se.ixsavel.freetv.nova_bg.ui.about;

import dagger.MembersInjector;

import javax.inject.Provider;

import nova.core.analytics.facades.WebViewTrackingFacade;

/**
 * Injects the web view screen's tracking facade, its only injected field.
 */
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<WebViewTrackingFacade> trackingFacadeProvider;

  public WebViewFragment_MembersInjector(Provider<WebViewTrackingFacade> trackingFacadeProvider) {
    this.trackingFacadeProvider = trackingFacadeProvider;
  }

  public static MembersInjector<WebViewFragment> create(
      Provider<WebViewTrackingFacade> trackingFacadeProvider) {
    return new WebViewFragment_MembersInjector(trackingFacadeProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // Each injection calls get() again, so whether fragments share one facade depends on how the
    // provider is scoped.
    injectTrackingFacade(instance, trackingFacadeProvider.get());
  }

  public static void injectTrackingFacade(WebViewFragment instance,
      WebViewTrackingFacade trackingFacade) {
    instance.trackingFacade = trackingFacade;
  }
}
