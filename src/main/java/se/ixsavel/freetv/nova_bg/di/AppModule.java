/*
 * Supplies the application-wide Android and analytics objects: the Application given at
 * construction, a FirebaseAnalytics built from it, four analytics type providers, two trackers
 * that both take those providers, and the error display manager. Every method is @Singleton, so
 * within one component both trackers receive the same four provider instances. The module needs an
 * Application in its constructor, so Dagger cannot create it, and the component must be handed an
 * instance.
 */
package se.ixsavel.freetv.nova_bg.di;

import android.app.Application;

import com.rallerex.app.auth.RallerexAuth;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import nova.core.analytics.AnalyticsContinuousPlayTypeProvider;
import nova.core.analytics.AnalyticsDeviceTypeProvider;
import nova.core.analytics.AnalyticsUserAuthTypeProvider;
import nova.core.analytics.AnalyticsUserSubscriptionTypeProvider;
import nova.core.analytics.FireBaseTracker;
import nova.core.analytics.GemiusTracker;
import nova.core.analytics.NovaPlayFireBaseTracker;
import nova.core.analytics.NovaPlayGemiusTracker;
import nova.core.ui.DisplayErrorManager;

@Module
public class AppModule {

    /**
     * Assigned only in the constructor, then read by providesApplication and directly by
     * providesGemiusTracker.
     */
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Singleton
    @Provides
    public Application providesApplication() {
        return application;
    }

    @Singleton
    @Provides
    public FirebaseAnalytics providesFirebaseAnalytics(Application application) {
        // The injected Application is the same object as the field, since providesApplication
        // returns that field.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(application);
        return mFirebaseAnalytics;
    }

    @Singleton
    @Provides
    public AnalyticsDeviceTypeProvider providesAnalyticsDeviceTypeProvider() {
        return new AnalyticsDeviceTypeProvider();
    }

    @Singleton
    @Provides
    public AnalyticsUserAuthTypeProvider providesAnalyticsUserAuthTypeProvider() {
        // The three user-related providers all read from the same RallerexAuth instance, obtained
        // here and not injected.
        return new AnalyticsUserAuthTypeProvider(RallerexAuth.getInstance());
    }

    @Singleton
    @Provides
    public AnalyticsContinuousPlayTypeProvider providesAnalyticsContinuousPlayTypeProvider() {
        // With @Singleton, this runs at most once per component, so the RallerexAuth reference is
        // taken at the first request.
        return new AnalyticsContinuousPlayTypeProvider( RallerexAuth.getInstance());
    }

    @Singleton
    @Provides
    public AnalyticsUserSubscriptionTypeProvider providesAnalyticsUserSubscriptionTypeProvider() {
        return new AnalyticsUserSubscriptionTypeProvider(RallerexAuth.getInstance());
    }

    @Singleton
    @Provides
    public FireBaseTracker providesFireBaseTracker(FirebaseAnalytics firebaseAnalytics, AnalyticsDeviceTypeProvider analyticsDeviceTypeProvider,
                                                   AnalyticsUserAuthTypeProvider analyticsUserAuthTypeProvider,
                                                   AnalyticsUserSubscriptionTypeProvider analyticsUserSubscriptionTypeProvider,
                                                   AnalyticsContinuousPlayTypeProvider analyticsContinuousPlayTypeProvider) {
        // Built from the FirebaseAnalytics and all four providers above, and returned as the
        // FireBaseTracker type, so injection points depend on that type only.
        return new NovaPlayFireBaseTracker(firebaseAnalytics, analyticsDeviceTypeProvider, analyticsUserAuthTypeProvider,
                analyticsUserSubscriptionTypeProvider, analyticsContinuousPlayTypeProvider);
    }

    @Singleton
    @Provides
    public GemiusTracker providesGemiusTracker(AnalyticsDeviceTypeProvider analyticsDeviceTypeProvider,
                                               AnalyticsUserAuthTypeProvider analyticsUserAuthTypeProvider,
                                               AnalyticsUserSubscriptionTypeProvider analyticsUserSubscriptionTypeProvider,
                                               AnalyticsContinuousPlayTypeProvider analyticsContinuousPlayTypeProvider) {
        // Reads the application field instead of taking Application as a parameter, so the graph
        // does not list Application as a dependency of this tracker.
        return new NovaPlayGemiusTracker(application, analyticsDeviceTypeProvider, analyticsUserAuthTypeProvider,
                analyticsUserSubscriptionTypeProvider, analyticsContinuousPlayTypeProvider);
    }

    @Singleton
    @Provides
    public DisplayErrorManager providesDisplayErrorManager() {
        // Also exposed through AppComponent.displayErrorManager(), which returns this single
        // instance.
        return new DisplayErrorManager();
    }

}
