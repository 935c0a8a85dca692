/*
 * Dagger module that creates one NovaPlayApiManager and builds the NovaPlayApi Retrofit interface
 * from that manager's client. Both methods are @Singleton, so the API uses the single manager's
 * client.
 */
package se.ixsavel.freetv.nova_bg.di;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import nova.core.api.NovaPlayApi;
import nova.core.api.NovaPlayApiManager;

@Module
public class ApiModule {

  @Singleton
  @Provides
  public NovaPlayApiManager providesNovaPlayApiManager() {
    NovaPlayApiManager novaPlayApiManager = new NovaPlayApiManager();
    return novaPlayApiManager;
  }

  @Singleton
  @Provides
  public NovaPlayApi providesNovaPlayApi(NovaPlayApiManager novaPlayApiManager) {
    return novaPlayApiManager.getRetrofitClient().api(NovaPlayApi.class);
  }
}
