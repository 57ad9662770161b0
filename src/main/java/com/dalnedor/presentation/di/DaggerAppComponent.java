/*
 * Builds and wires the app's object graph: factory() hands out a Factory whose create(Application)
 * makes one AppComponentImpl holding shared providers for context, database, HTTP client, API
 * service, error handler, booking repository and schedulers. Each screen or worker component is
 * made through a small factory class that keeps a reference to that AppComponentImpl, so the
 * child's providers draw on the root's shared ones. The activity and fragment components build a
 * map from ViewModel class to provider and wrap it in a cached ViewModelFactory, which their
 * inject methods hand to the target. The worker component injects the root's shared error handler.
 * Within each initialize method, providers are assigned in dependency order.
 */
package com.dalnedor.presentation.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.ui.BaseMLHActivity;
import com.dalnedor.android.ui.BaseMLHActivity_MembersInjector;
import com.dalnedor.android.ui.HomeFragment;
import com.dalnedor.android.ui.InboxMessagesActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.MainActivity_MembersInjector;
import com.dalnedor.android.ui.inboxmessages.InboxMessagesFragment;
import com.dalnedor.android.ui.inboxmessages.InboxMessagesFragment_MembersInjector;
import com.dalnedor.android.ui.inboxmessages.InboxMessagesVM;
import com.dalnedor.android.ui.inboxmessages.InboxMessagesVM_Factory;
import com.dalnedor.data.retrofit.APIService;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.domain.BookingRepository;
import com.dalnedor.domain.BookingRepository_Factory;
import com.dalnedor.domain.IBookingRepository;
import com.dalnedor.domain.MessagesRepository;
import com.dalnedor.domain.MessagesRepository_Factory;
import com.dalnedor.domain.worker.TrackClickWorker;
import com.dalnedor.domain.worker.TrackClickWorker_MembersInjector;
import com.dalnedor.domain.worker.TrackHomeCollectionsWorker;
import com.dalnedor.domain.worker.TrackHomeCollectionsWorker_MembersInjector;
import com.dalnedor.domain.worker.TrackImpressionWorker;
import com.dalnedor.domain.worker.TrackImpressionWorker_MembersInjector;
import com.dalnedor.presentation.di.beans.AppModule;
import com.dalnedor.presentation.di.beans.AppModule_ProvideContext$DalnedorApp_prodEnvReleaseFactory;
import com.dalnedor.presentation.di.beans.AppModule_ProvideErrorHandler$DalnedorApp_prodEnvReleaseFactory;
import com.dalnedor.presentation.di.beans.CacheModule;
import com.dalnedor.presentation.di.beans.CacheModule_ProvideDataBaseFactory;
import com.dalnedor.presentation.di.beans.NetworkModule;
import com.dalnedor.presentation.di.beans.NetworkModule_ProvideUserSessionApiServiceFactory;
import com.dalnedor.presentation.di.beans.NetworkModule_ProvideUserSessionOkHttpClientFactory;
import com.dalnedor.presentation.di.beans.RxSchedulersModule;
import com.dalnedor.presentation.di.beans.RxSchedulersModule_ProvideScheduleProviderFactory;
import com.dalnedor.presentation.di.module.ViewModelFactory;
import com.dalnedor.presentation.di.module.ViewModelFactory_Factory;
import com.dalnedor.presentation.di.module.hotels.BaseMLHComponent;
import com.dalnedor.presentation.di.module.hotels.InboxActivityComponent;
import com.dalnedor.presentation.di.module.mainactivity.HomeFragmentComponent;
import com.dalnedor.presentation.di.module.mainactivity.MainActivityComponent;
import com.dalnedor.presentation.di.worker.WorkerComponent;
import com.dalnedor.presentation.flow.BaseSchedulerProvider;
import com.dalnedor.presentation.flow.error.ErrorHandler;
import com.dalnedor.presentation.viewmodel.booking.BaseMLHVM;
import com.dalnedor.presentation.viewmodel.booking.BaseMLHVM_Factory;
import com.dalnedor.presentation.viewmodel.booking.MLHCalendarVM;
import com.dalnedor.presentation.viewmodel.booking.MLHCalendarVM_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("ALL")
public final class DaggerAppComponent {
  /**
   * The private constructor leaves factory() as the only way in from outside this class.
   */
  private DaggerAppComponent() {
  }

  public static AppComponent.Factory factory() {
    // Each call returns a new Factory and nothing is cached here, so calling create twice gives
    // two separate graphs, each with its own single instances.
    return new Factory();
  }

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Application app) {
      // Throws a NullPointerException on a null Application before any provider can capture it.
      Preconditions.checkNotNull(app);
      // The four modules are built with their no-argument constructors, so this path gives callers
      // no way to supply their own module instances.
      return new AppComponentImpl(new AppModule(), new NetworkModule(), new CacheModule(), new RxSchedulersModule(), app);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    /**
     * Same object as this; it is handed to the child component factories so they can reach the
     * root's providers.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Returns the Application passed to create on every get().
     */
    Provider<Application> appProvider;

    Provider<Context> provideContext$DalnedorApp_prodEnvReleaseProvider;

    Provider<DalnedorDatabase> provideDataBaseProvider;

    Provider<APIService> provideUserSessionApiServiceProvider;

    Provider<OkHttpClient> provideUserSessionOkHttpClientProvider;

    Provider<ErrorHandler> provideErrorHandler$DalnedorApp_prodEnvReleaseProvider;

    /**
     * Cached wrapper around bookingRepositoryProvider, so every consumer of IBookingRepository in
     * this graph shares one BookingRepository.
     */
    Provider<IBookingRepository> provideBookingRepositoryProvider;

    Provider<BaseSchedulerProvider> provideScheduleProvider;

    /**
     * Unscoped: each get() builds a new BookingRepository, which is why it is only ever used
     * through the cached wrapper above.
     */
    Provider<BookingRepository> bookingRepositoryProvider;

    AppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam,
        CacheModule cacheModuleParam, RxSchedulersModule rxSchedulersModuleParam,
        Application appParam) {

      initialize(appModuleParam, networkModuleParam, cacheModuleParam, rxSchedulersModuleParam, appParam);
    }

    /**
     * Each factory receives the current value of the provider fields it depends on, so a field
     * must be assigned before any line that passes it on; moving the database provider above the
     * context provider, for example, would hand the database factory a null.
     */
    private void initialize(final AppModule appModuleParam,
        final NetworkModule networkModuleParam, final CacheModule cacheModuleParam,
        final RxSchedulersModule rxSchedulersModuleParam, final Application appParam) {
      this.appProvider = InstanceFactory.create(appParam);
      // DoubleCheck makes the provider compute the Context on the first get() and return that same
      // object afterwards; the same wrapping below makes each module binding a single instance per
      // root component.
      this.provideContext$DalnedorApp_prodEnvReleaseProvider = DoubleCheck.provider(AppModule_ProvideContext$DalnedorApp_prodEnvReleaseFactory.create(appModuleParam, appProvider));
      this.provideDataBaseProvider = DoubleCheck.provider(CacheModule_ProvideDataBaseFactory.create(cacheModuleParam, provideContext$DalnedorApp_prodEnvReleaseProvider));
      // The client needs only the module; the API service on the next line is built from this
      // cached provider, so one OkHttpClient backs the one API service.
      this.provideUserSessionOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideUserSessionOkHttpClientFactory.create(networkModuleParam));
      this.provideUserSessionApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideUserSessionApiServiceFactory.create(networkModuleParam, provideUserSessionOkHttpClientProvider));
      this.provideErrorHandler$DalnedorApp_prodEnvReleaseProvider = DoubleCheck.provider(AppModule_ProvideErrorHandler$DalnedorApp_prodEnvReleaseFactory.create(appModuleParam, provideContext$DalnedorApp_prodEnvReleaseProvider));
      // Database and API service are passed as providers, not values, so neither is created until
      // a repository is first requested.
      this.bookingRepositoryProvider = BookingRepository_Factory.create(provideDataBaseProvider, provideUserSessionApiServiceProvider);
      // The raw cast lets the BookingRepository provider be stored as a
      // Provider<IBookingRepository>; wrapping it in DoubleCheck is what turns the unscoped
      // repository into a shared one.
      this.provideBookingRepositoryProvider = DoubleCheck.provider((Provider) bookingRepositoryProvider);
      this.provideScheduleProvider = DoubleCheck.provider(RxSchedulersModule_ProvideScheduleProviderFactory.create(rxSchedulersModuleParam));
    }

    @Override
    public void inject(MyApp app) {
    }

    @Override
    public MainActivityComponent.Factory mainActivity() {
      // Each call makes a new factory bound to this root, so every component it creates shares the
      // root's single instances.
      return new MainActivityComponentFactory(appComponentImpl);
    }

    @Override
    public WorkerComponent.Factory worker() {
      // Workers get a component tied to this same root, which is how they reach the cached
      // ErrorHandler.
      return new WorkerComponentFactory(appComponentImpl);
    }

    @Override
    public BaseMLHComponent.Factory baseMLHComponent() {
      // Each BaseMLHComponent created this way draws its repository, error handler and schedulers
      // from this root.
      return new BaseMLHComponentFactory(appComponentImpl);
    }

    @Override
    public InboxActivityComponent.Factory inboxActivityComponent() {
      // A new factory per call; its components build their own message repository providers from
      // the root's database and API service.
      return new InboxActivityComponentFactory(appComponentImpl);
    }
  }

  /**
   * Holds no state beyond the root reference; every create() returns a fresh
   * MainActivityComponentImpl.
   */
  private static final class MainActivityComponentFactory implements MainActivityComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MainActivityComponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MainActivityComponent create() {
      return new MainActivityComponentImpl(appComponentImpl);
    }
  }

  /**
   * Its ViewModelFactory is cached per instance of this class, while the database and API service
   * come from the root.
   */
  private static final class MainActivityComponentImpl implements MainActivityComponent {
    private final MainActivityComponentImpl mainActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Raw-typed provider of a map from ViewModel class to ViewModel provider; its single entry is
     * InboxMessagesVM.
     */
    Provider mapOfClassOfAndProviderOfViewModelProvider;

    Provider<InboxMessagesVM> inboxMessagesVMProvider;

    /**
     * Unscoped, so each InboxMessagesVM built gets its own MessagesRepository, though all of them
     * share the root's database and API service.
     */
    Provider<MessagesRepository> messagesRepositoryProvider;

    Provider<ViewModelFactory> viewModelFactoryProvider;

    Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

    MainActivityComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Assigned first because the view model provider on the next line captures it.
      this.messagesRepositoryProvider = MessagesRepository_Factory.create(appComponentImpl.provideDataBaseProvider, appComponentImpl.provideUserSessionApiServiceProvider);
      this.inboxMessagesVMProvider = InboxMessagesVM_Factory.create(this.messagesRepositoryProvider, appComponentImpl.appProvider);
      // builder(1) declares the one entry put before build().
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
          .put(InboxMessagesVM.class, ((Provider) inboxMessagesVMProvider)).build();
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(this.mapOfClassOfAndProviderOfViewModelProvider);
      // Cached so every get() on this component, including each injection below, yields the same
      // ViewModelFactory.
      this.provideViewModelFactoryProvider = DoubleCheck.provider((Provider) this.viewModelFactoryProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // get() on the cached provider means repeated inject calls on one component hand the same
      // ViewModelFactory to each activity instance.
      MainActivity_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public HomeFragmentComponent.Factory homeFragmentComponent() {
      // Passes both this component and the root so fragment components can reach either one's
      // providers.
      return new HomeFragmentComponentFactory(appComponentImpl, mainActivityComponentImpl);
    }
  }

  private static final class HomeFragmentComponentFactory implements HomeFragmentComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivityComponentImpl mainActivityComponentImpl;

    private HomeFragmentComponentFactory(AppComponentImpl appComponentImpl,
        MainActivityComponentImpl mainActivityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;
    }

    @Override
    public HomeFragmentComponent create() {
      return new HomeFragmentComponentImpl(appComponentImpl, mainActivityComponentImpl);
    }
  }

  /**
   * Holds references to both parents but builds no providers of its own.
   */
  private static final class HomeFragmentComponentImpl implements HomeFragmentComponent {
    private final HomeFragmentComponentImpl homeFragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivityComponentImpl mainActivityComponentImpl;

    HomeFragmentComponentImpl(AppComponentImpl appComponentImpl,
        MainActivityComponentImpl mainActivityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivityComponentImpl = mainActivityComponentImpl;

    }

    @Override
    public void inject(HomeFragment fragment) {
    }
  }

  private static final class WorkerComponentFactory implements WorkerComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WorkerComponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public WorkerComponent create() {
      return new WorkerComponentImpl(appComponentImpl);
    }
  }

  /**
   * Builds no providers of its own; each inject below pulls the root's cached ErrorHandler, so all
   * three worker types share one instance.
   */
  private static final class WorkerComponentImpl implements WorkerComponent {
    private final WorkerComponentImpl workerComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    WorkerComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(TrackHomeCollectionsWorker worker) {
      injectTrackHomeCollectionsWorker(worker);
    }

    @Override
    public void inject(TrackImpressionWorker worker) {
      injectTrackImpressionWorker(worker);
    }

    @Override
    public void inject(TrackClickWorker worker) {
      injectTrackClickWorker(worker);
    }

    private TrackHomeCollectionsWorker injectTrackHomeCollectionsWorker(
        TrackHomeCollectionsWorker instance) {
      // The first get() on the root's DoubleCheck provider builds the ErrorHandler from the
      // application context; later calls return that same object.
      TrackHomeCollectionsWorker_MembersInjector.injectErrorHandler(instance, appComponentImpl.provideErrorHandler$DalnedorApp_prodEnvReleaseProvider.get());
      return instance;
    }

    private TrackImpressionWorker injectTrackImpressionWorker(TrackImpressionWorker instance) {
      // Same shared ErrorHandler as the other two worker types.
      TrackImpressionWorker_MembersInjector.injectErrorHandler(instance, appComponentImpl.provideErrorHandler$DalnedorApp_prodEnvReleaseProvider.get());
      return instance;
    }

    private TrackClickWorker injectTrackClickWorker(TrackClickWorker instance) {
      // Same shared ErrorHandler as the other two worker types.
      TrackClickWorker_MembersInjector.injectErrorHandler(instance, appComponentImpl.provideErrorHandler$DalnedorApp_prodEnvReleaseProvider.get());
      return instance;
    }
  }

  private static final class BaseMLHComponentFactory implements BaseMLHComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private BaseMLHComponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public BaseMLHComponent create() {
      return new BaseMLHComponentImpl(appComponentImpl);
    }
  }

  /**
   * Serves BaseMLHActivity with two view models, both wired to the root's cached booking
   * repository, error handler and scheduler provider.
   */
  private static final class BaseMLHComponentImpl implements BaseMLHComponent {
    private final BaseMLHComponentImpl baseMLHComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider mapOfClassOfAndProviderOfViewModelProvider;

    Provider<BaseMLHVM> baseMLHVMProvider;

    Provider<MLHCalendarVM> mLHCalendarVMProvider;

    Provider<ViewModelFactory> viewModelFactoryProvider;

    Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

    BaseMLHComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // BaseMLHVM_Factory receives providers rather than values; because the repository one is the
      // root's cached provider, every view model that resolves it gets the same BookingRepository.
      this.baseMLHVMProvider = BaseMLHVM_Factory.create(appComponentImpl.provideBookingRepositoryProvider, appComponentImpl.provideErrorHandler$DalnedorApp_prodEnvReleaseProvider, appComponentImpl.provideScheduleProvider);
      this.mLHCalendarVMProvider = MLHCalendarVM_Factory.create(appComponentImpl.provideBookingRepositoryProvider, appComponentImpl.provideErrorHandler$DalnedorApp_prodEnvReleaseProvider, appComponentImpl.provideScheduleProvider);
      // builder(2) declares the two entries put before build(); the keys are the ViewModel
      // classes, so a lookup with MLHCalendarVM.class returns mLHCalendarVMProvider.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
          .put(BaseMLHVM.class, ((Provider) baseMLHVMProvider))
          .put(MLHCalendarVM.class, ((Provider) mLHCalendarVMProvider))
          .build();
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(this.mapOfClassOfAndProviderOfViewModelProvider);
      // Cached per component instance, so one BaseMLHComponent always injects the same
      // ViewModelFactory.
      this.provideViewModelFactoryProvider = DoubleCheck.provider((Provider) this.viewModelFactoryProvider);
    }

    @Override
    public void inject(BaseMLHActivity activity) {
      injectBaseMLHActivity(activity);
    }

    private BaseMLHActivity injectBaseMLHActivity(BaseMLHActivity instance) {
      // Uses the cached provider, so every activity injected by this component instance shares one
      // ViewModelFactory.
      BaseMLHActivity_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class InboxActivityComponentFactory implements InboxActivityComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private InboxActivityComponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public InboxActivityComponent create() {
      return new InboxActivityComponentImpl(appComponentImpl);
    }
  }

  /**
   * Its wiring matches MainActivityComponentImpl's, but it keeps its own providers, so an inbox
   * fragment and the main activity never share a ViewModelFactory object.
   */
  private static final class InboxActivityComponentImpl implements InboxActivityComponent {
    private final InboxActivityComponentImpl inboxActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    Provider mapOfClassOfAndProviderOfViewModelProvider;

    Provider<InboxMessagesVM> inboxMessagesVMProvider;

    Provider<MessagesRepository> messagesRepositoryProvider;

    Provider<ViewModelFactory> viewModelFactoryProvider;

    Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

    InboxActivityComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Assigned first because the view model provider on the next line captures it; unscoped, so
      // each InboxMessagesVM gets a new repository.
      this.messagesRepositoryProvider = MessagesRepository_Factory.create(appComponentImpl.provideDataBaseProvider, appComponentImpl.provideUserSessionApiServiceProvider);
      this.inboxMessagesVMProvider = InboxMessagesVM_Factory.create(this.messagesRepositoryProvider, appComponentImpl.appProvider);
      // builder(1) declares the one entry put before build(), keyed by InboxMessagesVM.class.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
          .put(InboxMessagesVM.class, ((Provider) inboxMessagesVMProvider)).build();
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(this.mapOfClassOfAndProviderOfViewModelProvider);
      // Cached so each fragment injected by this component instance receives the same factory.
      this.provideViewModelFactoryProvider = DoubleCheck.provider((Provider) this.viewModelFactoryProvider);
    }


    @Override
    public void inject(InboxMessagesFragment fragment) {
      injectInboxMessagesFragment(fragment);
    }

    private InboxMessagesFragment injectInboxMessagesFragment(InboxMessagesFragment instance) {
      // get() on the cached provider builds the ViewModelFactory on the first injection and
      // returns that same one on later ones.
      InboxMessagesFragment_MembersInjector.injectFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(InboxMessagesActivity activity) {
    }
  }
}
