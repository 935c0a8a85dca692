/*
 * Supplies two follow-related objects, each created once per component because of @Singleton: the
 * shared messaging instance, and a follow cache built from the Application's preferences together
 * with a type token.
 */
package nova.core.di;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.reflect.TypeToken;

import dagger.Module;
import dagger.Provides;

import java.util.HashSet;

import javax.inject.Singleton;

import nova.core.extensions.ApplicationExtensionsKt;
import nova.core.ui.more.FollowCacheService;

/**
 * Follow bindings: the messaging instance the followed shows' topics are subscribed through, and
 * the cache of followed show ids, kept in the app's main preferences.
 */
@Module
public class FollowModule {

    @Singleton
    @Provides
    public FirebaseMessaging providesFirebaseMessaging() {
        return FirebaseMessaging.getInstance();
    }

    @Singleton
    @Provides
    public FollowCacheService providesFollowCacheService(Application application) {
        // An anonymous TypeToken subclass keeps the full type HashSet<Long> available at run time,
        // which a class literal would lose to erasure.
        return new FollowCacheService(ApplicationExtensionsKt.getAppMainSharedPreferences(application),
                new TypeToken<HashSet<Long>>() {});
    }
}
