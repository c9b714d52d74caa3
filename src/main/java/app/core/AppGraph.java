/*
 * Builds the application-wide dependency graph once per process from the Application. The
 * constructor creates each provider before the ones that take it as an argument, and getInstance
 * guards the single instance with the class lock.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import java.util.Objects;

import builders.Builder;
import common.ContextFactory;
import common.Tuple;
import config.Config;

public final class AppGraph {
    /**
     * Written only inside getInstance, under the AppGraph.class lock.
     */
    public static AppGraph instance;
    public final AppGraph self = this;
    public final InstanceFactory contextHolder;
    public final Provider contextProvider;
    public final Provider dataProvider;
    public final Provider adsProvider;
    public final Provider settingsProvider;
    public final AdapterFactory adapterProvider;
    public final Provider mainProvider;

    public AppGraph(Application application) {
        if (application == null) {
            throw new NullPointerException("instance cannot be null");
        }
        this.contextHolder = new InstanceFactory(application);

        this.contextProvider = CachedProvider.of(new ContextFactory(this.contextHolder));

        this.dataProvider = CachedProvider.of(DataFactory.INSTANCE);

        Builder graphBuilder = new Builder(24, this);
        Config defaultConfig = ConfigDefaults.DEFAULT;
        // An AdsManager holding the Builder in holder and the default Config in storage serves as
        // the factory behind adsProvider.
        this.adsProvider = CachedProvider.of(new AdsManager(graphBuilder, defaultConfig));

        ContextModule contextModule = new ContextModule(this.contextHolder);
        ServiceFactory serviceFactory = new ServiceFactory(
                this.contextHolder,
                contextModule,
                this.contextProvider);

        this.settingsProvider = CachedProvider.of(new Builder(26, defaultConfig));

        this.adapterProvider = new AdapterFactory(
                this.contextHolder,
                this.contextProvider);

        CompositeProvider compositeProvider = new CompositeProvider(this.settingsProvider,
                this.adapterProvider, this.contextProvider);

        ManagerFactory managerFactory = new ManagerFactory(
                this.contextHolder,
                this.dataProvider,
                this.contextProvider,
                this.adsProvider,
                serviceFactory,
                compositeProvider,
                this.settingsProvider);

        // mainProvider sits on top of the graph and draws on the context, the manager factory and
        // the ads provider.
        this.mainProvider = CachedProvider.of(new Tuple(this.contextProvider, managerFactory, this.adsProvider, 24, 0));
    }

    public static AppGraph getInstance(Context context) {
        synchronized (AppGraph.class) {
            if (instance == null) {
                // The application context is used, so the singleton never holds an activity; a
                // context that is not an Application fails this cast.
                Application application = (Application) context.getApplicationContext();
                Objects.requireNonNull(application);
                instance = new AppGraph(application);
            }
            return instance;
        }
    }
}
