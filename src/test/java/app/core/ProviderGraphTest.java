/*
 * Checks how AppGraph, CachedProvider, CompositeProvider and AdsManager.buildGraph wire providers
 * together. newGraph first clears the static AppGraph.instance, so each test gets a fresh graph
 * built from a wrapper of the application context.
 */
package app.core;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContextWrapper;
import common.Tuple;
import graph.Component;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ProviderGraphTest {
    private static AppGraph newGraph() {
        AppGraph.instance = null;
        return AppGraph.getInstance(new ContextWrapper(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void getInstanceKeepsOneGraphOverTheApplicationContext() {
        AppGraph graph = newGraph();
        Application app = RuntimeEnvironment.getApplication();
        // Later calls keep the first graph whatever context they pass. The graph holds the
        // Application itself rather than the wrapper it was built from.
        assertSame(graph, AppGraph.getInstance(app));
        assertSame(app, ((AppContext) graph.contextProvider.get()).context);
        // adsProvider yields the same inner provider each time, and that provider in turn yields
        // the settings object.
        Provider ads = (Provider) graph.adsProvider.get();
        assertSame(ads, graph.adsProvider.get());
        assertSame(graph.settingsProvider.get(), ads.get());
        assertSame(graph.mainProvider.get(), graph.mainProvider.get());
    }

    @Test
    public void cachedProviderAsksOnceAndCompositeBuildsANewTupleEachGet() {
        int[] calls = {0};
        // The supplier runs once and later gets return its cached 1; wrapping a CachedProvider
        // again returns it unchanged.
        Provider cached = CachedProvider.of(() -> ++calls[0]);
        assertEquals(1, cached.get());
        assertEquals(1, cached.get());
        assertSame(cached, CachedProvider.of(cached));
        AppGraph graph = newGraph();
        CompositeProvider composite = new CompositeProvider(graph.settingsProvider, graph.adapterProvider, graph.contextProvider);
        Tuple first = composite.get();
        Tuple second = composite.get();
        // Each get makes a new Tuple, but the settings inside are one shared store built on
        // ConfigDefaults.DEFAULT.
        assertNotSame(first, second);
        assertSame(ConfigDefaults.DEFAULT, ((SettingsStore) first.first).config);
        assertSame(first.first, second.first);
        assertSame(graph.contextProvider.get(), second.third);
    }

    @Test
    public void buildGraphNeedsItsModuleConfigAndBindsTheBanner() {
        AppGraph graph = newGraph();
        // Without a ModuleConfig, buildGraph throws at once with this message.
        assertEquals("app.core.ModuleConfig must be set",
                assertThrows(IllegalStateException.class, () -> new AdsManager(graph, null).buildGraph()).getMessage());
        ModuleConfig config = new ModuleConfig();
        Component component = new AdsManager(graph, config).buildGraph();
        // The adapter's banner provider is the component's delegate. It keeps the first banner
        // Tuple it made, whose first slot is the given config.
        assertSame(component.delegateProvider, component.adapter.bannerProvider);
        Tuple banner = (Tuple) component.delegateProvider.get();
        assertSame(config, banner.first);
        assertSame(banner, component.delegateProvider.get());
    }
}
