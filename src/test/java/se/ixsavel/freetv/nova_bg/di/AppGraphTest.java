/*
 * Builds the Dagger graph by hand from an application module and a Room module over the
 * Robolectric Application. It then injects a home fragment and checks two things: the injected
 * factory creates a view model, and the product repository comes back as one shared instance. A
 * missing or wrongly scoped binding shows up here as a build or creation failure.
 */
package se.ixsavel.freetv.nova_bg.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import nova.core.db.RoomModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.ixsavel.freetv.nova_bg.ui.home.MosaicFragment;
import se.ixsavel.freetv.nova_bg.viewmodel.TopicsViewModel;

/** The app's graph, built as NovaPlayApplication builds it, hands out working view models. */
@RunWith(RobolectricTestRunner.class)
public class AppGraphTest {

    @Test
    public void graphInjectsAViewModelFactoryThatBuildsViewModels() {
        Application application = RuntimeEnvironment.getApplication();
        AppComponent component = DaggerAppComponent.builder()
                .appModule(new AppModule(application))
                .roomModule(new RoomModule(application))
                .build();

        MosaicFragment fragment = new MosaicFragment();
        // Fills the fragment's injected fields without attaching it to any activity, so
        // viewModelFactory can be read directly afterwards.
        component.inject(fragment);

        // Creating TopicsViewModel needs every one of its dependencies to be bound in the graph.
        assertNotNull(fragment.viewModelFactory.create(TopicsViewModel.class));
        // Singletons: the repository and the database are shared across the graph.
        assertSame(component.productRepository(), component.productRepository());
    }
}
