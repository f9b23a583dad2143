/*
 * Wires the application's object graph for dependency injection. A root component builds and
 * caches the repositories, network clients, socket, database manager and worker factories. Nested
 * components for retained activity state, activities, fragments, views, services and view models
 * reach those cached objects through a back reference to the root. Each cached binding is a lazy
 * provider whose get() switches on an integer id, so nothing is built until first requested, and
 * dependencies are then pulled recursively. Mappers, theme helpers and HTTP clients are built
 * fresh on every call, while DoubleCheck-wrapped providers hand out one shared instance. The root
 * is created only through Builder, and initialize must finish before any provider is read.
 */
package com.pribelia.netalo.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.pribelia.base.chat.coroutine.NetAloEvent;
import com.pribelia.base.chat.json.JsonSerializer;
import com.pribelia.base.chat.network.logging.LoggingInterceptor;
import com.pribelia.full.basechat.BaseSDKViewModel;
import com.pribelia.full.basechat.BaseSDKViewModel_HiltModules$KeyModule;
import com.pribelia.full.dispatchers.Dispatcher;
import com.pribelia.full.dispatchers.MainDispatcher;
import com.pribelia.full.firebase.FirebaseService;
import com.pribelia.full.ui.login.CountryListFragment;
import com.pribelia.full.ui.login.LoginActivity;
import com.pribelia.full.ui.login.LoginFragment;
import com.pribelia.full.ui.login.LoginViewModel;
import com.pribelia.full.ui.login.LoginViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.login.otp.OtpFragment;
import com.pribelia.full.ui.login.otp.OtpViewModel;
import com.pribelia.full.ui.login.otp.OtpViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.MainSdkViewModel;
import com.pribelia.full.ui.main.MainSdkViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.call.CallAllCameraFragment;
import com.pribelia.full.ui.main.call.CallLogCameraFragment;
import com.pribelia.full.ui.main.call.CallLogViewModel;
import com.pribelia.full.ui.main.call.CallLogViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.call.CallLogsByUserDialog;
import com.pribelia.full.ui.main.call.CallMissCameraFragment;
import com.pribelia.full.ui.main.call.NewCallDialog;
import com.pribelia.full.ui.main.calling.CallNotificationActionReceiver;
import com.pribelia.full.ui.main.calling.CallingViewModel;
import com.pribelia.full.ui.main.calling.CallingViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.calling.InComeActivity;
import com.pribelia.full.ui.main.calling.OutComeActivity;
import com.pribelia.full.ui.main.chat.BaseChatFragment;
import com.pribelia.full.ui.main.chat.ChatViewModel;
import com.pribelia.full.ui.main.chat.ChatViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.chat.ConfirmImageFragment;
import com.pribelia.full.ui.main.chat.ForwardMessageDialog;
import com.pribelia.full.ui.main.chat.GroupQrCodeDialog;
import com.pribelia.full.ui.main.chat.ListPinMessageDialog;
import com.pribelia.full.ui.main.chat.MentionFunctionDialog;
import com.pribelia.full.ui.main.chat.MessageFunctionDialog;
import com.pribelia.full.ui.main.chat.PreviewVideoRecordFragment;
import com.pribelia.full.ui.main.chat.RegisteredUserFragment;
import com.pribelia.full.ui.main.chat.SetTimeDeleteDialog;
import com.pribelia.full.ui.main.contact.AddContactDialog;
import com.pribelia.full.ui.main.contact.ContactFragment;
import com.pribelia.full.ui.main.contact.ContactSearchFragment;
import com.pribelia.full.ui.main.contact.ContactViewModel;
import com.pribelia.full.ui.main.contact.ContactViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.contact.InviteFriendFragment;
import com.pribelia.full.ui.main.contact.InviteFriendInfoFragment;
import com.pribelia.full.ui.main.group.AddMemberDialog;
import com.pribelia.full.ui.main.group.ChatInfoFragment;
import com.pribelia.full.ui.main.group.CreateGroupDialog;
import com.pribelia.full.ui.main.group.CreateSecretGroupDialog;
import com.pribelia.full.ui.main.group.DisplaySingleImageDialog;
import com.pribelia.full.ui.main.group.EditInfoFragment;
import com.pribelia.full.ui.main.group.GalleryFragment;
import com.pribelia.full.ui.main.group.GalleryListFragment;
import com.pribelia.full.ui.main.group.GroupFragment;
import com.pribelia.full.ui.main.group.GroupMoreFunctionFragment;
import com.pribelia.full.ui.main.group.GroupViewModel;
import com.pribelia.full.ui.main.group.GroupViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.group.ImageActionDialog;
import com.pribelia.full.ui.main.group.MemberInfoDialog;
import com.pribelia.full.ui.main.group.MemberListDialog;
import com.pribelia.full.ui.main.group.MoveMemberDialog;
import com.pribelia.full.ui.main.group.NewMessageDialog;
import com.pribelia.full.ui.main.group.ViewMediaFragment;
import com.pribelia.full.ui.main.profile.BlockListFragment;
import com.pribelia.full.ui.main.profile.BlockUserDialog;
import com.pribelia.full.ui.main.profile.CameraDialogBottomFragment;
import com.pribelia.full.ui.main.profile.CampaignFragment;
import com.pribelia.full.ui.main.profile.FAQAndTermsOfUseFragment;
import com.pribelia.full.ui.main.profile.FAQAndTermsOfUserViewModel;
import com.pribelia.full.ui.main.profile.FAQAndTermsOfUserViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.profile.LanguageDialogBottomFragment;
import com.pribelia.full.ui.main.profile.LanguageViewModel;
import com.pribelia.full.ui.main.profile.LanguageViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.profile.PrivacyFragment;
import com.pribelia.full.ui.main.profile.ProfileFragment;
import com.pribelia.full.ui.main.profile.ProfileUpdateFragment;
import com.pribelia.full.ui.main.profile.ProfileViewModel;
import com.pribelia.full.ui.main.profile.ProfileViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.profile.ReferralCodeFragment;
import com.pribelia.full.ui.main.profile.ReferralViewModel;
import com.pribelia.full.ui.main.profile.ReferralViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.profile.SelectMediaFragment;
import com.pribelia.full.ui.main.profile.SelectMediaViewModel;
import com.pribelia.full.ui.main.profile.SelectMediaViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.stickers.StickersDownloadFragment;
import com.pribelia.full.ui.main.stickers.StickersMarketFragment;
import com.pribelia.full.ui.main.stickers.StickersMarketViewModel;
import com.pribelia.full.ui.main.stickers.StickersMarketViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.stickers.StickersStoreFragment;
import com.pribelia.full.ui.main.theme.ThemeFragment;
import com.pribelia.full.ui.main.theme.ThemeHelperImpl;
import com.pribelia.full.ui.main.theme.ThemeViewModel;
import com.pribelia.full.ui.main.theme.ThemeViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.sdk.NetAloActivity;
import com.pribelia.full.ui.sdk.NetAloSdkCore;
import com.pribelia.full.ui.sdk.NetAloViewModel;
import com.pribelia.full.ui.sdk.NetAloViewModel_HiltModules$KeyModule;
import com.pribelia.full.utils.AudioPlayer;
import com.pribelia.full.widget.EmptyView;
import com.pribelia.full.widget.chat_footer.ChatFooterView;
import com.pribelia.full.widget.chat_header.ChatHeaderView;
import com.pribelia.full.widget.video.PlayerExoHelper;
import com.pribelia.full.worker.call.CallWorker;
import com.pribelia.full.worker.call.CallWorker_AssistedFactory;
import com.pribelia.full.worker.download.DownloadMergeWorker;
import com.pribelia.full.worker.download.DownloadMergeWorker_AssistedFactory;
import com.pribelia.full.worker.download.DownloadWorker;
import com.pribelia.full.worker.download.DownloadWorker_AssistedFactory;
import com.pribelia.full.worker.location.ForegroundOnlyLocationService;
import com.pribelia.full.worker.location.UpdateLocationWorker;
import com.pribelia.full.worker.location.UpdateLocationWorker_AssistedFactory;
import com.pribelia.full.worker.message.MessageWorker;
import com.pribelia.full.worker.message.MessageWorker_AssistedFactory;
import com.pribelia.full.worker.upload.CompressWorker;
import com.pribelia.full.worker.upload.CompressWorker_AssistedFactory;
import com.pribelia.full.worker.upload.MergeUploadWorker;
import com.pribelia.full.worker.upload.MergeUploadWorker_AssistedFactory;
import com.pribelia.full.worker.upload.UploadWorker;
import com.pribelia.full.worker.upload.UploadWorker_AssistedFactory;
import com.pribelia.lite.hilt.data.DataModule;
import com.pribelia.lite.hilt.executor.PostExecutionThread;
import com.pribelia.lite.hilt.executor.PostExecutionThreadImpl;
import com.pribelia.lite.hilt.network.HostApiInterceptor;
import com.pribelia.lite.hilt.network.NetworkModule;
import com.pribelia.lite.hilt.network.NetworkModule_ProvidesBaseUrlFactory;
import com.pribelia.lite.hilt.network.RestModule;
import com.pribelia.lite.hilt.security.EncryptedDataStoreModule;
import com.pribelia.lite.local.db.DbManager;
import com.pribelia.lite.local.prefs.PreferencesHelperImpl;
import com.pribelia.lite.mapper.AttachmentAudio_DB_UI_Mapper;
import com.pribelia.lite.mapper.AttachmentAudio_SK_DB_Mapper;
import com.pribelia.lite.mapper.AttachmentBackground_DB_UI_Mapper;
import com.pribelia.lite.mapper.AttachmentBackground_SK_DB_Mapper;
import com.pribelia.lite.mapper.AttachmentCallGroup_DB_UI_Mapper;
import com.pribelia.lite.mapper.AttachmentCallGroup_SK_DB_Mapper;
import com.pribelia.lite.mapper.AttachmentCall_DB_UI_Mapper;
import com.pribelia.lite.mapper.AttachmentCall_SK_DB_Mapper;
import com.pribelia.lite.mapper.AttachmentFile_DB_UI_Mapper;
import com.pribelia.lite.mapper.AttachmentFile_SK_DB_Mapper;
import com.pribelia.lite.mapper.AttachmentImage_DB_UI_Mapper;
import com.pribelia.lite.mapper.AttachmentImage_SK_DB_Mapper;
import com.pribelia.lite.mapper.AttachmentLiveLocation_DB_UI_Mapper;
import com.pribelia.lite.mapper.AttachmentLiveLocation_SK_DB_Mapper;
import com.pribelia.lite.mapper.AttachmentLocation_DB_UI_Mapper;
import com.pribelia.lite.mapper.AttachmentLocation_SK_DB_Mapper;
import com.pribelia.lite.mapper.AttachmentPinMessage_DB_UI_Mapper;
import com.pribelia.lite.mapper.AttachmentPinMessage_SK_DB_Mapper;
import com.pribelia.lite.mapper.AttachmentReplyForward_SK_DB_Mapper;
import com.pribelia.lite.mapper.AttachmentVideo_DB_UI_Mapper;
import com.pribelia.lite.mapper.AttachmentVideo_SK_DB_Mapper;
import com.pribelia.lite.mapper.Attachment_DB_UI_Mapper;
import com.pribelia.lite.mapper.Attachment_SK_DB_Mapper;
import com.pribelia.lite.mapper.CallLog_DB_UI_Mapper;
import com.pribelia.lite.mapper.CallLog_Server_DB_Mapper;
import com.pribelia.lite.mapper.Contact_DB_UI_Mapper;
import com.pribelia.lite.mapper.Contact_LocalContact_DB_Mapper;
import com.pribelia.lite.mapper.Contact_RegisterContact_DB_Mapper;
import com.pribelia.lite.mapper.Contact_SK_DB_Mapper;
import com.pribelia.lite.mapper.CurrentGroupCall_SK_DB_Mapper;
import com.pribelia.lite.mapper.Fcm_Firebase_Call_Mapper;
import com.pribelia.lite.mapper.Fcm_Firebase_Mapper;
import com.pribelia.lite.mapper.Fcm_Local_Mapper;
import com.pribelia.lite.mapper.Group_DB_UI_Mapper;
import com.pribelia.lite.mapper.Group_SK_DB_Mapper;
import com.pribelia.lite.mapper.InviteGroupCall_Call_Mapper;
import com.pribelia.lite.mapper.JoinGroupCall_Call_Mapper;
import com.pribelia.lite.mapper.Media_DB_UI_Mapper;
import com.pribelia.lite.mapper.Media_SK_UI_Mapper;
import com.pribelia.lite.mapper.Message_DB_UI_Mapper;
import com.pribelia.lite.mapper.Message_SK_DB_Mapper;
import com.pribelia.lite.mapper.MiniMember_SK_DB_Mapper;
import com.pribelia.lite.mapper.NeMessage_Message_Mapper;
import com.pribelia.lite.mapper.NeMessage_NeSubMessage_Mapper;
import com.pribelia.lite.mapper.ReplyForwardAttachment_DB_UI_Mapper;
import com.pribelia.lite.mapper.ReplyForward_DB_UI_Mapper;
import com.pribelia.lite.mapper.ReplyForward_SK_DB_Mapper;
import com.pribelia.lite.mapper.Sticker_StickerResponse_DB_Mapper;
import com.pribelia.lite.mapper.User_DB_UI_Mapper;
import com.pribelia.lite.mapper.User_SK_DB_Mapper;
import com.pribelia.lite.mapper.User_SK_DB_Status_Mapper;
import com.pribelia.lite.network.remote.DownloadService;
import com.pribelia.lite.network.remote.GroupChatService;
import com.pribelia.lite.network.remote.RestAuthService;
import com.pribelia.lite.network.remote.RestCallLogService;
import com.pribelia.lite.network.remote.RestContactService;
import com.pribelia.lite.network.remote.RestSettingService;
import com.pribelia.lite.network.remote.RestStickerService;
import com.pribelia.lite.network.remote.UploadService;
import com.pribelia.lite.repository.AuthRepository;
import com.pribelia.lite.repository.CallLogRepository;
import com.pribelia.lite.repository.CallingRepository;
import com.pribelia.lite.repository.ContactRepository;
import com.pribelia.lite.repository.GroupRepository;
import com.pribelia.lite.repository.MessageRepository;
import com.pribelia.lite.repository.SettingRepository;
import com.pribelia.lite.repository.SocketRepository;
import com.pribelia.lite.repository.StickerRepository;
import com.pribelia.lite.repository.UserRepository;
import com.pribelia.lite.repository.handlefile.DownloadRepository;
import com.pribelia.lite.repository.handlefile.UploadRepository;
import com.pribelia.lite.repository.module.LocalFileRepository;
import com.pribelia.lite.socket.IOSocket;
import com.pribelia.netalo.ui.splash.SplashActivity;
import com.pribelia.netalo.ui.splash.SplashViewModel;
import com.pribelia.netalo.ui.splash.SplashViewModel_HiltModules$KeyModule;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component. It holds every application-wide cached provider plus the two modules that need
 * an instance: the context module and the encrypted data store module. Its nested classes build
 * child components, and each child keeps the singletonC reference to reach these providers and the
 * private mapper and client helpers. The constructor is private, so instances come only from
 * Builder. Every child builder and child component created from one root shares that root's cached
 * objects.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerChatApplication_HiltComponents_SingletonC extends ChatApplication_HiltComponents$SingletonC {
  // Supplies the application Context and Application. It is read whenever themeHelperImpl(), the
  // preferences helper case, ChatViewModel, MainSdkViewModel or the view model factory needs them,
  // so it must be non-null. Builder enforces that before the constructor runs.
  private final ApplicationContextModule applicationContextModule;

  // Module instance used by case 3 of SwitchingProvider to create the preferences helper. In the
  // Builder shown it is always a default instance created in build().
  private final EncryptedDataStoreModule encryptedDataStoreModule;

  // Reference to this same object. It is handed to every SwitchingProvider and child builder so
  // they can call this component's providers and private helper methods later, when get() runs.
  private final DaggerChatApplication_HiltComponents_SingletonC singletonC = this;

  // Cached logging interceptor. All three OkHttp client helpers read this provider, so the socket,
  // REST and upload clients log through one interceptor object.
  private Provider<LoggingInterceptor> providesLoggingInterceptorProvider;

  // Cached JSON serializer. The preferences helper, socket, mappers, workers, FirebaseService and
  // several view models all receive this one instance.
  private Provider<JsonSerializer> providesJsonSerializerProvider;

  // Cached preferences helper. It depends on the application context and the serializer. Nearly
  // every injected screen, worker and service receives this same object, so settings written
  // through it are seen everywhere.
  private Provider<PreferencesHelperImpl> providePreferencesHelperProvider;

  // One event object shared by the socket, the SDK core, FirebaseService, the location service and
  // worker, and SelectMediaViewModel.
  private Provider<NetAloEvent> provideNetAloEventProvider;

  // One IOSocket per root component. It is created on first use with the socket URL and the
  // dedicated client from okHttpSocket().
  private Provider<IOSocket> iOSocketProvider;

  // Unscoped provider: each get() on it builds a new PostExecutionThreadImpl. The constructor
  // assigns nothing else from it, and consumers read the cached wrapper below instead.
  private Provider<PostExecutionThreadImpl> postExecutionThreadImplProvider;

  // Cached view of the same binding, typed as the PostExecutionThread interface. Repositories,
  // view models and getPostExecutionThread() all receive the one instance this wrapper stores on
  // its first get().
  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  // Single database manager. Nearly every mapper takes it, so even freshly built mapper trees all
  // work against this same manager.
  private Provider<DbManager> dbManagerProvider;

  // One Moshi instance, shared by both Retrofit instances built in cases 9 and 25.
  private Provider<Moshi> moShiProvider;

  // Retrofit for ordinary REST calls, built on okHttpClient(). The group chat, auth, contact, call
  // log, sticker and setting services are all created from it.
  private Provider<Retrofit> provideBaseRetrofitProvider;

  private Provider<GroupChatService> provideGroupChatServiceProvider;

  // Cached SocketRepository, the binding behind id 0. It is injected into the notification action
  // receiver, the location service, two workers and most view models, so they all share one
  // repository and, through it, one socket.
  private Provider<SocketRepository> socketRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  // Auth service from the base Retrofit. AuthRepository (case 13) is its only reader in this
  // component.
  private Provider<RestAuthService> provideAuthServiceProvider;

  // Cached AuthRepository. Besides view models it is passed into fcm_Local_Mapper, the Firebase
  // mapper and StickerRepository, so those mappers depend on the auth state it holds.
  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<MessageRepository> messageRepositoryProvider;

  private Provider<GroupRepository> groupRepositoryProvider;

  private Provider<RestContactService> provideRestContactServiceProvider;

  private Provider<ContactRepository> contactRepositoryProvider;

  // Worker factory providers use SingleCheck rather than DoubleCheck. SingleCheck caches without
  // locking, so two threads racing on the first get() could each build a factory. Each factory
  // object captures only the root reference, so either copy behaves the same.
  private Provider<CallWorker_AssistedFactory> callWorker_AssistedFactoryProvider;

  private Provider<CompressWorker_AssistedFactory> compressWorker_AssistedFactoryProvider;

  private Provider<DownloadMergeWorker_AssistedFactory> downloadMergeWorker_AssistedFactoryProvider;

  // Second Retrofit, of the same type as provideBaseRetrofitProvider but a separate binding. It is
  // built on okHttpClientUpload() and serves only DownloadService and UploadService.
  private Provider<Retrofit> provideUploadFileRetrofitProvider;

  private Provider<DownloadService> provideDownloadServiceProvider;

  // Cached DownloadRepository shared by DownloadWorker, ChatViewModel, GroupViewModel,
  // MainSdkViewModel and StickersMarketViewModel.
  private Provider<DownloadRepository> downloadRepositoryProvider;

  private Provider<DownloadWorker_AssistedFactory> downloadWorker_AssistedFactoryProvider;

  private Provider<MergeUploadWorker_AssistedFactory> mergeUploadWorker_AssistedFactoryProvider;

  private Provider<MessageWorker_AssistedFactory> messageWorker_AssistedFactoryProvider;

  private Provider<UpdateLocationWorker_AssistedFactory> updateLocationWorker_AssistedFactoryProvider;

  private Provider<UploadService> provideUploadServiceProvider;

  // Cached UploadRepository shared by UploadWorker and the chat, profile and sticker market view
  // models.
  private Provider<UploadRepository> uploadRepositoryProvider;

  private Provider<UploadWorker_AssistedFactory> uploadWorker_AssistedFactoryProvider;

  // Cached SDK core. Its first get() also builds six repositories, a theme helper, the eight-entry
  // worker factory and the event object, so reading it constructs a large part of the graph at
  // once.
  private Provider<NetAloSdkCore> netAloSdkCoreProvider;

  private Provider<RestCallLogService> provideRestCallLogServiceProvider;

  private Provider<CallLogRepository> callLogRepositoryProvider;

  // Cached CallingRepository. It uses only the database and a user mapper, with no network
  // service.
  private Provider<CallingRepository> callingRepositoryProvider;

  private Provider<RestStickerService> provideRestStickerServiceProvider;

  private Provider<StickerRepository> stickerRepositoryProvider;

  // Cached LocalFileRepository built with no arguments. SelectMediaViewModel is its only reader.
  private Provider<LocalFileRepository> localFileRepositoryProvider;

  private Provider<RestSettingService> provideRestSettingServiceProvider;

  private Provider<SettingRepository> settingRepositoryProvider;

  // Private, so only Builder can call it. Both modules are stored before initialize runs because
  // later get() calls reach them through the singletonC reference.
  private DaggerChatApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      EncryptedDataStoreModule encryptedDataStoreModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.encryptedDataStoreModule = encryptedDataStoreModuleParam;
    // initialize only creates provider objects and constructs no dependency, so building the root
    // is cheap. The first real object appears on the first get().
    initialize(applicationContextModuleParam, encryptedDataStoreModuleParam);

  }

  // Gives each provider field a SwitchingProvider whose id selects the matching case in
  // SwitchingProvider.get(). For example iOSocketProvider uses id 1, and case 1 builds an
  // IOSocket. Assignment order need not follow dependencies, because SwitchingProvider reads other
  // fields only inside get(), after every assignment here is done. Pairing a field with the wrong
  // id still compiles, since the cast in get() is unchecked, and would fail later with
  // ClassCastException where the caller assigns the result to a typed variable.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final EncryptedDataStoreModule encryptedDataStoreModuleParam) {
    // DoubleCheck locks on the first get(), so concurrent first callers still receive one
    // instance. Later calls return the stored value without building again.
    this.providesLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 2));
    this.providesJsonSerializerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 4));
    this.providePreferencesHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 3));
    this.provideNetAloEventProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 5));
    this.iOSocketProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 1));
    this.postExecutionThreadImplProvider = new SwitchingProvider<>(singletonC, 6);
    // The raw cast lets the PostExecutionThreadImpl provider stand in for a
    // Provider<PostExecutionThread>. The DoubleCheck wrapper then caches the first instance,
    // making the interface binding a single shared object.
    this.getPostExecutionThreadProvider = DoubleCheck.provider((Provider) postExecutionThreadImplProvider);
    this.dbManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 7));
    this.moShiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 10));
    this.provideBaseRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 9));
    this.provideGroupChatServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 8));
    // SocketRepository is id 0, yet it is assigned after the providers it depends on. That order
    // is not required, since nothing is read until get().
    this.socketRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 0));
    this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 12));
    this.provideAuthServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 14));
    this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 13));
    this.messageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 15));
    this.groupRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 16));
    this.provideRestContactServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 18));
    this.contactRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 17));
    // The first of the eight worker factory providers. Ids 19 to 22 and 26 to 29 all go to
    // anonymous factory classes in the switch.
    this.callWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonC, 19));
    this.compressWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonC, 20));
    this.downloadMergeWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonC, 21));
    // Download chain: DownloadRepository (23) needs DownloadService (24), and DownloadService
    // needs the upload Retrofit (25). All three are cached, so the chain is built at most once.
    this.provideUploadFileRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 25));
    this.provideDownloadServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 24));
    this.downloadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 23));
    this.downloadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonC, 22));
    this.mergeUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonC, 26));
    this.messageWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonC, 27));
    this.updateLocationWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonC, 28));
    // Upload chain: UploadRepository (30) needs UploadService (31), and UploadService uses the
    // same cached upload Retrofit (25) as the download chain.
    this.provideUploadServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 31));
    this.uploadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 30));
    this.uploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonC, 29));
    // The SDK core (id 11) is assigned late, after the worker factory providers that
    // hiltWorkerFactory() reads when case 11 runs.
    this.netAloSdkCoreProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 11));
    this.provideRestCallLogServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 33));
    this.callLogRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 32));
    this.callingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 34));
    this.provideRestStickerServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 36));
    this.stickerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 35));
    this.localFileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 37));
    this.provideRestSettingServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 39));
    this.settingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 38));
  }

  // Field injection for the application object. It delegates to a private helper that sets the
  // fields and returns the instance.
  @Override
  public void injectChatApplication(ChatApplication chatApplication) {
    injectChatApplication2(chatApplication);
  }

  @Override
  public void injectCallNotificationActionReceiver(
      CallNotificationActionReceiver callNotificationActionReceiver) {
    injectCallNotificationActionReceiver2(callNotificationActionReceiver);
  }

  // Returns an empty immutable set, so this component contributes no element for this option.
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.<Boolean>of();
  }

  // Reading netAloSdkCoreProvider first builds the SDK core and, through it, the repositories,
  // socket and worker factory. The preferences helper read next is the same cached object those
  // dependencies already received.
  @CanIgnoreReturnValue
  private ChatApplication injectChatApplication2(ChatApplication instance) {
    instance.netAloSdkCore = netAloSdkCoreProvider.get();
    instance.preferencesHelperImpl = providePreferencesHelperProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  private CallNotificationActionReceiver injectCallNotificationActionReceiver2(
      CallNotificationActionReceiver instance) {
    // The receiver gets the cached SocketRepository, the same instance used by view models,
    // CallWorker and the location service and worker.
    instance.repository = socketRepositoryProvider.get();
    return instance;
  }

  // Builds a new attachment mapper tree on every call: one child mapper per attachment kind, plus
  // a ReplyForward mapper that owns a second, separate set of per-kind mappers. The nested
  // reply/forward attachment mapper gets the image through live-location mappers but no background
  // or pin-message mapper. Only DbManager is shared; it is read three times here, and each read
  // returns the cached instance.
  private Attachment_DB_UI_Mapper attachment_DB_UI_Mapper() {
    return new Attachment_DB_UI_Mapper(new AttachmentImage_DB_UI_Mapper(), new AttachmentCall_DB_UI_Mapper(), new AttachmentCallGroup_DB_UI_Mapper(), new AttachmentAudio_DB_UI_Mapper(), new AttachmentVideo_DB_UI_Mapper(), new AttachmentFile_DB_UI_Mapper(), new ReplyForward_DB_UI_Mapper(new User_DB_UI_Mapper(), new ReplyForwardAttachment_DB_UI_Mapper(new AttachmentImage_DB_UI_Mapper(), new AttachmentCall_DB_UI_Mapper(), new AttachmentCallGroup_DB_UI_Mapper(), new AttachmentAudio_DB_UI_Mapper(), new AttachmentVideo_DB_UI_Mapper(), new AttachmentFile_DB_UI_Mapper(), new AttachmentLocation_DB_UI_Mapper(), new AttachmentLiveLocation_DB_UI_Mapper(), dbManagerProvider.get()), dbManagerProvider.get()), new AttachmentLocation_DB_UI_Mapper(), new AttachmentLiveLocation_DB_UI_Mapper(), new AttachmentBackground_DB_UI_Mapper(), new AttachmentPinMessage_DB_UI_Mapper(), dbManagerProvider.get());
  }

  // Same pattern for the other mapping direction: a fresh tree per call, with a nested
  // reply/forward attachment mapper holding its own per-kind children. The serializer, preferences
  // helper and DbManager are the cached instances, read several times. Callers such as
  // message_SK_DB_Mapper() and ChatViewModel each keep their own tree.
  private Attachment_SK_DB_Mapper attachment_SK_DB_Mapper() {
    return new Attachment_SK_DB_Mapper(new AttachmentImage_SK_DB_Mapper(), new AttachmentAudio_SK_DB_Mapper(), new AttachmentVideo_SK_DB_Mapper(), new AttachmentCall_SK_DB_Mapper(), new AttachmentCallGroup_SK_DB_Mapper(), new AttachmentFile_SK_DB_Mapper(), new AttachmentLocation_SK_DB_Mapper(), new AttachmentLiveLocation_SK_DB_Mapper(), new ReplyForward_SK_DB_Mapper(providesJsonSerializerProvider.get(), providePreferencesHelperProvider.get(), new AttachmentReplyForward_SK_DB_Mapper(new AttachmentImage_SK_DB_Mapper(), new AttachmentAudio_SK_DB_Mapper(), new AttachmentVideo_SK_DB_Mapper(), new AttachmentCall_SK_DB_Mapper(), new AttachmentCallGroup_SK_DB_Mapper(), new AttachmentFile_SK_DB_Mapper(), new AttachmentLocation_SK_DB_Mapper(), new AttachmentLiveLocation_SK_DB_Mapper(), providesJsonSerializerProvider.get(), dbManagerProvider.get()), dbManagerProvider.get()), new AttachmentBackground_SK_DB_Mapper(), new AttachmentPinMessage_SK_DB_Mapper(), providesJsonSerializerProvider.get(), dbManagerProvider.get());
  }

  // Returns the single cached PostExecutionThread to callers holding the root component.
  @Override
  public PostExecutionThread getPostExecutionThread() {
    return getPostExecutionThreadProvider.get();
  }

  // Every call returns a new builder, and each build() creates a new ActivityRetainedCImpl with
  // its own lifecycle object and navigation dispatcher.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  // Returns a new builder. The caller must pass a non-null Service before build(), or build()
  // throws.
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  // Builds a new mapper on every call. The group_DB_UI_Mapper() it calls builds a full message
  // mapper tree, which in turn builds both attachment trees, so one call here creates dozens of
  // mapper objects. It is called from MessageRepository, GroupRepository, MessageWorker and the
  // Firebase mapper, and each gets its own copy.
  private Fcm_Local_Mapper fcm_Local_Mapper() {
    return new Fcm_Local_Mapper(new User_DB_UI_Mapper(), dbManagerProvider.get(), providePreferencesHelperProvider.get(), authRepositoryProvider.get(), group_DB_UI_Mapper());
  }

  // Fresh per call. It contains a new message_DB_UI_Mapper() and therefore both attachment mapper
  // trees, while DbManager, preferences and serializer are the cached instances.
  private Group_DB_UI_Mapper group_DB_UI_Mapper() {
    return new Group_DB_UI_Mapper(new User_DB_UI_Mapper(), message_DB_UI_Mapper(), new CurrentGroupCall_SK_DB_Mapper(), dbManagerProvider.get(), providePreferencesHelperProvider.get(), providesJsonSerializerProvider.get());
  }

  // Fresh per call. It composes message_SK_DB_Mapper() and attachment_DB_UI_Mapper(), so one call
  // builds both the SK-to-DB and DB-to-UI attachment trees.
  private Message_DB_UI_Mapper message_DB_UI_Mapper() {
    return new Message_DB_UI_Mapper(message_SK_DB_Mapper(), new User_DB_UI_Mapper(), providesJsonSerializerProvider.get(), attachment_DB_UI_Mapper(), dbManagerProvider.get(), providePreferencesHelperProvider.get());
  }

  // Fresh per call. Each call builds a new attachment_SK_DB_Mapper() inside it.
  private Message_SK_DB_Mapper message_SK_DB_Mapper() {
    return new Message_SK_DB_Mapper(providesJsonSerializerProvider.get(), providePreferencesHelperProvider.get(), attachment_SK_DB_Mapper(), dbManagerProvider.get());
  }

  // Creates a new ThemeHelperImpl on every call from the cached preferences helper and the
  // application context. No two screens, workers or views share a ThemeHelperImpl object, though
  // all read the same preferences helper.
  private ThemeHelperImpl themeHelperImpl() {
    return new ThemeHelperImpl(providePreferencesHelperProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  // Client used by the socket connection
  private OkHttpClient okHttpSocket() {
    // Called only from case 1, so it runs once per IOSocket construction. It wraps the cached
    // preferences helper in a new HostApiInterceptor. If the module returns null, requireNonNull
    // throws NullPointerException with the given message before the socket is built.
    return Objects.requireNonNull(NetworkModule.INSTANCE.provideOkHttpSocket(providesLoggingInterceptorProvider.get(), new HostApiInterceptor(providePreferencesHelperProvider.get())), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Client used by the base REST retrofit
  private OkHttpClient okHttpClient() {
    // Called only from case 9, once per base Retrofit. It creates its own HostApiInterceptor, so
    // the socket client and the REST client hold separate interceptor objects over the same
    // preferences helper.
    return Objects.requireNonNull(NetworkModule.INSTANCE.provideOkHttpClient(providesLoggingInterceptorProvider.get(), new HostApiInterceptor(providePreferencesHelperProvider.get())), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Client used by the upload/download retrofit
  private OkHttpClient okHttpClientUpload() {
    // Called only from case 25. Unlike the other two helpers, it passes the preferences helper
    // directly instead of wrapping it in a HostApiInterceptor.
    return Objects.requireNonNull(NetworkModule.INSTANCE.provideOkHttpClientUpload(providesLoggingInterceptorProvider.get(), providePreferencesHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Maps each worker's fully qualified class name, written as a string, to the provider of its
  // assisted factory. There are eight entries, matching builderWithExpectedSize(8). The strings do
  // not follow a worker class if it is renamed or moved, so a lookup by class name needs the key
  // edited too. ImmutableMap.Builder.build() throws IllegalArgumentException on a duplicate key.
  // Only case 11 calls this method, so with the cached SDK core the map is built once.
  private HiltWorkerFactory hiltWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>builderWithExpectedSize(8).put("com.pribelia.full.worker.call.CallWorker", (Provider) callWorker_AssistedFactoryProvider).put("com.pribelia.full.worker.upload.CompressWorker", (Provider) compressWorker_AssistedFactoryProvider).put("com.pribelia.full.worker.download.DownloadMergeWorker", (Provider) downloadMergeWorker_AssistedFactoryProvider).put("com.pribelia.full.worker.download.DownloadWorker", (Provider) downloadWorker_AssistedFactoryProvider).put("com.pribelia.full.worker.upload.MergeUploadWorker", (Provider) mergeUploadWorker_AssistedFactoryProvider).put("com.pribelia.full.worker.message.MessageWorker", (Provider) messageWorker_AssistedFactoryProvider).put("com.pribelia.full.worker.location.UpdateLocationWorker", (Provider) updateLocationWorker_AssistedFactoryProvider).put("com.pribelia.full.worker.upload.UploadWorker", (Provider) uploadWorker_AssistedFactoryProvider).build());
  }

  // One class serves all 40 root bindings. The id decides which object get() constructs, so there
  // is no separate factory class per binding. The class itself does not cache; caching comes only
  // from the DoubleCheck or SingleCheck wrapper applied in initialize.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    /**
     * Dispatch key, 0 to 39 for this class. Any other value reaches the default branch and throws
     * AssertionError when get() runs, not at construction.
     */
    private final int id;

    SwitchingProvider(DaggerChatApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // Constructs the object for id on every call and fetches dependencies from the root's
      // providers, which recurses. Trace of the first socketRepositoryProvider.get(): DoubleCheck
      // calls case 0, which asks for the socket and runs case 1. Case 1 builds okHttpSocket(),
      // which needs the logging interceptor (case 2) and preferences (case 3, which first needs
      // the serializer, case 4), then the event (case 5). Case 0 then continues with the
      // post-execution thread (6), DbManager (7), the mappers, and the group chat service (8,
      // needing Retrofit 9 and Moshi 10).
      switch (id) {
        case 0: // com.pribelia.lite.repository.SocketRepository 
        // Group_SK_DB_Mapper and User_SK_DB_Mapper are constructed inline here, so
        // SocketRepository holds its own copies, separate from those inside GroupRepository. It
        // also gets new message and group mapper trees.
        return (T) new SocketRepository(singletonC.iOSocketProvider.get(), singletonC.providePreferencesHelperProvider.get(), singletonC.getPostExecutionThreadProvider.get(), singletonC.dbManagerProvider.get(), singletonC.message_SK_DB_Mapper(), singletonC.message_DB_UI_Mapper(), singletonC.provideGroupChatServiceProvider.get(), new Group_SK_DB_Mapper(new MiniMember_SK_DB_Mapper(), new CurrentGroupCall_SK_DB_Mapper(), singletonC.dbManagerProvider.get()), singletonC.group_DB_UI_Mapper(), new User_SK_DB_Mapper(singletonC.dbManagerProvider.get()));

        case 1: // com.pribelia.lite.socket.IOSocket 
        // The socket URL comes from NetworkModule with no arguments, not from the preferences. A
        // null URL fails here with NullPointerException before the socket object exists.
        return (T) new IOSocket(Objects.requireNonNull(NetworkModule.INSTANCE.providesSocketUrl(), "Cannot return null from a non-@Nullable @Provides method"), singletonC.okHttpSocket(), singletonC.providesJsonSerializerProvider.get(), singletonC.providePreferencesHelperProvider.get(), singletonC.provideNetAloEventProvider.get(), new AttachmentCall_SK_DB_Mapper());

        case 2: // com.pribelia.base.chat.network.logging.LoggingInterceptor 
        return (T) Objects.requireNonNull(NetworkModule.INSTANCE.providesLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");

        case 3: // com.pribelia.lite.local.prefs.PreferencesHelperImpl 
        // Needs the application context and the serializer. The first access to preferences
        // therefore also creates and caches the JsonSerializer from case 4 if nothing has read it
        // yet.
        return (T) Objects.requireNonNull(singletonC.encryptedDataStoreModule.providePreferencesHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.providesJsonSerializerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 4: // com.pribelia.base.chat.json.JsonSerializer 
        return (T) Objects.requireNonNull(DataModule.INSTANCE.providesJsonSerializer(), "Cannot return null from a non-@Nullable @Provides method");

        case 5: // com.pribelia.base.chat.coroutine.NetAloEvent 
        return (T) Objects.requireNonNull(DataModule.INSTANCE.provideNetAloEvent(), "Cannot return null from a non-@Nullable @Provides method");

        case 6: // com.pribelia.lite.hilt.executor.PostExecutionThreadImpl 
        // Built by direct construction, with no module and no dependencies.
        return (T) new PostExecutionThreadImpl();

        case 7: // com.pribelia.lite.local.db.DbManager 
        // DataModule's dbManager() takes no arguments; no context or preferences are passed to it
        // here.
        return (T) Objects.requireNonNull(DataModule.INSTANCE.dbManager(), "Cannot return null from a non-@Nullable @Provides method");

        case 8: // com.pribelia.lite.network.remote.GroupChatService 
        // Created from the base Retrofit, so this service shares the REST client and its
        // HostApiInterceptor.
        return (T) Objects.requireNonNull(RestModule.INSTANCE.provideGroupChatService(singletonC.provideBaseRetrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 9: // retrofit2.Retrofit 
        // The base URL comes from NetworkModule_ProvidesBaseUrlFactory, the same source case 25
        // uses. Both Retrofit instances therefore target the same base URL and Moshi instance and
        // differ only in their OkHttp client.
        return (T) Objects.requireNonNull(NetworkModule.INSTANCE.provideBaseRetrofit(singletonC.okHttpClient(), NetworkModule_ProvidesBaseUrlFactory.providesBaseUrl(), singletonC.moShiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 10: // com.squareup.moshi.Moshi 
        return (T) Objects.requireNonNull(DataModule.INSTANCE.moShi(), "Cannot return null from a non-@Nullable @Provides method");

        case 11: // com.pribelia.full.ui.sdk.NetAloSdkCore 
        // Receives the worker factory from hiltWorkerFactory(). Because this provider is cached,
        // the eight-entry map is built only once. The two call mappers are new objects owned by
        // this SDK core.
        return (T) new NetAloSdkCore(singletonC.userRepositoryProvider.get(), singletonC.authRepositoryProvider.get(), singletonC.socketRepositoryProvider.get(), singletonC.messageRepositoryProvider.get(), singletonC.groupRepositoryProvider.get(), singletonC.contactRepositoryProvider.get(), singletonC.themeHelperImpl(), singletonC.hiltWorkerFactory(), singletonC.provideNetAloEventProvider.get(), new InviteGroupCall_Call_Mapper(), new JoinGroupCall_Call_Mapper(), singletonC.providesJsonSerializerProvider.get());

        case 12: // com.pribelia.lite.repository.UserRepository 
        // The User_SK_DB_Status_Mapper and user mapper are new per repository, but since the
        // repository is cached, this happens once.
        return (T) new UserRepository(singletonC.dbManagerProvider.get(), new User_SK_DB_Status_Mapper(singletonC.dbManagerProvider.get()), new User_DB_UI_Mapper());

        case 13: // com.pribelia.lite.repository.AuthRepository 
        // Depends on the auth service, so its first construction also builds the base Retrofit
        // chain (cases 9, 10 and the REST client) if no other service has done so yet.
        return (T) new AuthRepository(singletonC.provideAuthServiceProvider.get(), singletonC.providePreferencesHelperProvider.get(), singletonC.getPostExecutionThreadProvider.get());

        case 14: // com.pribelia.lite.network.remote.RestAuthService 
        return (T) Objects.requireNonNull(RestModule.INSTANCE.provideAuthService(singletonC.provideBaseRetrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 15: // com.pribelia.lite.repository.MessageRepository 
        // Receives two separately built message mappers, two attachment mappers and an
        // fcm_Local_Mapper. The repository therefore holds several independent mapper trees, all
        // working against the one cached DbManager and serializer.
        return (T) new MessageRepository(singletonC.dbManagerProvider.get(), singletonC.message_SK_DB_Mapper(), singletonC.message_DB_UI_Mapper(), new NeMessage_NeSubMessage_Mapper(), new NeMessage_Message_Mapper(singletonC.providesJsonSerializerProvider.get()), singletonC.attachment_SK_DB_Mapper(), singletonC.attachment_DB_UI_Mapper(), singletonC.fcm_Local_Mapper(), singletonC.providesJsonSerializerProvider.get());

        case 16: // com.pribelia.lite.repository.GroupRepository 
        // The widest constructor in this switch. It gets its own Group_SK_DB_Mapper and
        // User_SK_DB_Mapper, separate from case 0's copies, a new Media_DB_UI_Mapper, and fresh
        // message, group and Fcm mapper trees, plus the cached service, thread, preferences,
        // DbManager and serializer.
        return (T) new GroupRepository(singletonC.provideGroupChatServiceProvider.get(), new User_SK_DB_Mapper(singletonC.dbManagerProvider.get()), new User_DB_UI_Mapper(), new NeMessage_Message_Mapper(singletonC.providesJsonSerializerProvider.get()), singletonC.message_SK_DB_Mapper(), new Group_SK_DB_Mapper(new MiniMember_SK_DB_Mapper(), new CurrentGroupCall_SK_DB_Mapper(), singletonC.dbManagerProvider.get()), singletonC.group_DB_UI_Mapper(), new Media_DB_UI_Mapper(new User_DB_UI_Mapper(), singletonC.dbManagerProvider.get(), singletonC.providesJsonSerializerProvider.get()), singletonC.message_DB_UI_Mapper(), singletonC.getPostExecutionThreadProvider.get(), singletonC.providePreferencesHelperProvider.get(), singletonC.dbManagerProvider.get(), singletonC.fcm_Local_Mapper(), singletonC.providesJsonSerializerProvider.get());

        case 17: // com.pribelia.lite.repository.ContactRepository 
        // Contact mappers are built inline; only the contact service, post-execution thread and
        // DbManager are shared.
        return (T) new ContactRepository(singletonC.provideRestContactServiceProvider.get(), singletonC.getPostExecutionThreadProvider.get(), singletonC.dbManagerProvider.get(), new Contact_DB_UI_Mapper(singletonC.dbManagerProvider.get()), new Contact_SK_DB_Mapper(), new Contact_RegisterContact_DB_Mapper(), new Contact_LocalContact_DB_Mapper(singletonC.dbManagerProvider.get()), new User_DB_UI_Mapper());

        case 18: // com.pribelia.lite.network.remote.RestContactService 
        return (T) Objects.requireNonNull(RestModule.INSTANCE.provideRestContactService(singletonC.provideBaseRetrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 19: // com.pribelia.full.worker.call.CallWorker_AssistedFactory 
        // The factory object is cached, but create() runs for each worker instance requested from
        // it. Each CallWorker gets the shared socket and group repositories, serializer and
        // preferences, and a new ThemeHelperImpl. Context and WorkerParameters come from the
        // caller, not from this component.
        return (T) new CallWorker_AssistedFactory() {
          @Override
          public ListenableWorker create(Context context, WorkerParameters params) {
            return new CallWorker(context, params, singletonC.socketRepositoryProvider.get(), singletonC.groupRepositoryProvider.get(), singletonC.providesJsonSerializerProvider.get(), singletonC.providePreferencesHelperProvider.get(), singletonC.themeHelperImpl());
          }
        };

        case 20: // com.pribelia.full.worker.upload.CompressWorker_AssistedFactory 
        return (T) new CompressWorker_AssistedFactory() {
          @Override
          public ListenableWorker create(Context context, WorkerParameters params) {
            // Needs only the shared serializer beyond the context and parameters passed to
            // create().
            return new CompressWorker(context, params, singletonC.providesJsonSerializerProvider.get());
          }
        };

        case 21: // com.pribelia.full.worker.download.DownloadMergeWorker_AssistedFactory 
        return (T) new DownloadMergeWorker_AssistedFactory() {
          @Override
          public ListenableWorker create(Context context, WorkerParameters params) {
            // Takes nothing from this component; only the context and parameters passed to
            // create() are used.
            return new DownloadMergeWorker(context, params);
          }
        };

        case 22: // com.pribelia.full.worker.download.DownloadWorker_AssistedFactory 
        return (T) new DownloadWorker_AssistedFactory() {
          @Override
          public ListenableWorker create(Context context, WorkerParameters params) {
            // Reading downloadRepositoryProvider here can trigger cases 23, 24 and 25 the first
            // time a DownloadWorker is created.
            return new DownloadWorker(context, params, singletonC.downloadRepositoryProvider.get(), singletonC.providesJsonSerializerProvider.get());
          }
        };

        case 23: // com.pribelia.lite.repository.handlefile.DownloadRepository 
        // Combines the download service with the shared post-execution thread.
        return (T) new DownloadRepository(singletonC.provideDownloadServiceProvider.get(), singletonC.getPostExecutionThreadProvider.get());

        case 24: // com.pribelia.lite.network.remote.DownloadService 
        // Created from the upload Retrofit (case 25), not from the base Retrofit, so downloads go
        // through okHttpClientUpload().
        return (T) Objects.requireNonNull(RestModule.INSTANCE.provideDownloadService(singletonC.provideUploadFileRetrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 25: // retrofit2.Retrofit 
        // Same base URL and Moshi as case 9, but built on okHttpClientUpload(). It stays separate
        // from the base Retrofit because both are distinct cached providers.
        return (T) Objects.requireNonNull(NetworkModule.INSTANCE.provideUploadFileRetrofit(singletonC.okHttpClientUpload(), NetworkModule_ProvidesBaseUrlFactory.providesBaseUrl(), singletonC.moShiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 26: // com.pribelia.full.worker.upload.MergeUploadWorker_AssistedFactory 
        return (T) new MergeUploadWorker_AssistedFactory() {
          @Override
          public ListenableWorker create(Context context, WorkerParameters params) {
            // Like DownloadMergeWorker, it receives only the context and parameters from create().
            return new MergeUploadWorker(context, params);
          }
        };

        case 27: // com.pribelia.full.worker.message.MessageWorker_AssistedFactory 
        return (T) new MessageWorker_AssistedFactory() {
          @Override
          public ListenableWorker create(Context context, WorkerParameters params) {
            // Each MessageWorker gets a new group_DB_UI_Mapper() and a new fcm_Local_Mapper(), so
            // every worker instance builds two full mapper trees, plus a new ThemeHelperImpl.
            return new MessageWorker(context, params, singletonC.group_DB_UI_Mapper(), singletonC.providesJsonSerializerProvider.get(), singletonC.providePreferencesHelperProvider.get(), singletonC.groupRepositoryProvider.get(), singletonC.themeHelperImpl(), singletonC.fcm_Local_Mapper());
          }
        };

        case 28: // com.pribelia.full.worker.location.UpdateLocationWorker_AssistedFactory 
        return (T) new UpdateLocationWorker_AssistedFactory() {
          @Override
          public ListenableWorker create(Context context, WorkerParameters params) {
            // Shares the socket repository, preferences and event object with the foreground
            // location service injected in ServiceCImpl.
            return new UpdateLocationWorker(context, params, singletonC.themeHelperImpl(), singletonC.socketRepositoryProvider.get(), singletonC.providePreferencesHelperProvider.get(), singletonC.provideNetAloEventProvider.get());
          }
        };

        case 29: // com.pribelia.full.worker.upload.UploadWorker_AssistedFactory 
        return (T) new UploadWorker_AssistedFactory() {
          @Override
          public ListenableWorker create(Context context, WorkerParameters params) {
            // Reading uploadRepositoryProvider can trigger cases 30, 31 and 25 the first time an
            // UploadWorker is created.
            return new UploadWorker(context, params, singletonC.uploadRepositoryProvider.get(), singletonC.providesJsonSerializerProvider.get());
          }
        };

        case 30: // com.pribelia.lite.repository.handlefile.UploadRepository 
        // Takes only the upload service, with no post-execution thread, unlike DownloadRepository.
        return (T) new UploadRepository(singletonC.provideUploadServiceProvider.get());

        case 31: // com.pribelia.lite.network.remote.UploadService 
        return (T) Objects.requireNonNull(RestModule.INSTANCE.provideUploadService(singletonC.provideUploadFileRetrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 32: // com.pribelia.lite.repository.CallLogRepository 
        // The DB-to-UI and server-to-DB call log mappers are new, built once because this
        // repository is cached.
        return (T) new CallLogRepository(singletonC.dbManagerProvider.get(), singletonC.provideRestCallLogServiceProvider.get(), singletonC.getPostExecutionThreadProvider.get(), new CallLog_DB_UI_Mapper(), new CallLog_Server_DB_Mapper());

        case 33: // com.pribelia.lite.network.remote.RestCallLogService 
        return (T) Objects.requireNonNull(RestModule.INSTANCE.provideRestCallLogService(singletonC.provideBaseRetrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 34: // com.pribelia.lite.repository.CallingRepository 
        return (T) new CallingRepository(singletonC.dbManagerProvider.get(), new User_DB_UI_Mapper());

        case 35: // com.pribelia.lite.repository.StickerRepository 
        // Built by the constructor first; injectStickerRepository then sets its
        // preferencesHelperImpl field. That field is still unset while the constructor runs, so
        // constructor code cannot read it. The repository also holds the cached AuthRepository.
        return (T) injectStickerRepository(new StickerRepository(singletonC.dbManagerProvider.get(), singletonC.providesJsonSerializerProvider.get(), singletonC.provideRestStickerServiceProvider.get(), singletonC.getPostExecutionThreadProvider.get(), singletonC.authRepositoryProvider.get(), new Sticker_StickerResponse_DB_Mapper()));

        case 36: // com.pribelia.lite.network.remote.RestStickerService 
        return (T) Objects.requireNonNull(RestModule.INSTANCE.provideRestStickerService(singletonC.provideBaseRetrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 37: // com.pribelia.lite.repository.module.LocalFileRepository 
        // No dependencies; cached only through the DoubleCheck wrapper in initialize.
        return (T) new LocalFileRepository();

        case 38: // com.pribelia.lite.repository.SettingRepository 
        // Needs the settings service, so its first construction also builds the base Retrofit
        // chain if needed.
        return (T) new SettingRepository(singletonC.provideRestSettingServiceProvider.get(), singletonC.providePreferencesHelperProvider.get(), singletonC.getPostExecutionThreadProvider.get());

        case 39: // com.pribelia.lite.network.remote.RestSettingService 
        return (T) Objects.requireNonNull(RestModule.INSTANCE.provideRestSettingService(singletonC.provideBaseRetrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        // Reached only for an id outside 0 to 39, which none of the providers in initialize uses.
        default: throw new AssertionError(id);
      }
    }

    /**
     * Member injection after construction, for the one field StickerRepository receives outside
     * its constructor. It returns the same instance so case 35 can return it directly.
     */
    @CanIgnoreReturnValue
    private StickerRepository injectStickerRepository(StickerRepository instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }
  }

  // Needs no inputs, so build() always succeeds and returns a new retained component.
  private static final class ActivityRetainedCBuilder implements ChatApplication_HiltComponents$ActivityRetainedC.Builder {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerChatApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Retained activity scope. It holds one lifecycle object and one navigation dispatcher, shared
  // by all activities, fragments and view models built under it. Its activity and view model
  // builders carry this reference so they can read bindNavigationDispatcherProvider.
  private static final class ActivityRetainedCImpl extends ChatApplication_HiltComponents$ActivityRetainedC {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    /**
     * Unscoped: each get() would build a new MainDispatcher. It is only read through the cached
     * wrapper below.
     */
    private Provider<MainDispatcher<Function1<NavController, Unit>>> mainDispatcherProvider;

    /**
     * Cached MainDispatcher exposed as the Dispatcher interface. LoginActivity, NetAloActivity,
     * ListPinMessageDialog and most view models in this scope receive this one object.
     */
    private Provider<Dispatcher<Function1<NavController, Unit>>> bindNavigationDispatcherProvider;

    private ActivityRetainedCImpl(DaggerChatApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The lifecycle is cached, so getActivityRetainedLifecycle() returns the same object for the
      // whole life of this component.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, 0));
      this.mainDispatcherProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, 1);
      // Same raw-cast wrapping as the root's PostExecutionThread: one MainDispatcher per retained
      // component, seen through the Dispatcher type.
      this.bindNavigationDispatcherProvider = DoubleCheck.provider((Provider) mainDispatcherProvider);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call. Each activity component built from it shares this retained
      // component's dispatcher.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Switch-based provider for this scope's two bindings, id 0 and id 1. Any other id throws
     * AssertionError on get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerChatApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // A new lifecycle object; the DoubleCheck in initialize keeps it to one per retained
          // component.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          case 1: // com.pribelia.full.dispatchers.MainDispatcher<kotlin.jvm.functions.Function1<androidx.navigation.NavController, kotlin.Unit>> 
          // A new dispatcher per call; only the cached wrapper's first call reaches here in
          // practice.
          return (T) new MainDispatcher<Function1<NavController, Unit>>();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for the service scope. service(...) rejects null with NullPointerException, and
  // build() throws IllegalStateException if service(...) was never called.
  private static final class ServiceCBuilder implements ChatApplication_HiltComponents$ServiceC.Builder {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerChatApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // The check guards against a build() call that skipped service(...).
      return new ServiceCImpl(singletonC, service);
    }
  }

  // Service scope with no cached bindings of its own. Its inject methods set fields on two service
  // types using root objects and fresh helpers.
  private static final class ServiceCImpl extends ChatApplication_HiltComponents$ServiceC {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerChatApplication_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }

    /**
     * Public injection entry point; the private helper below sets the fields.
     */
    @Override
    public void injectFirebaseService(FirebaseService firebaseService) {
      injectFirebaseService2(firebaseService);
    }

    @Override
    public void injectForegroundOnlyLocationService(
        ForegroundOnlyLocationService foregroundOnlyLocationService) {
      injectForegroundOnlyLocationService2(foregroundOnlyLocationService);
    }

    /**
     * Sets nine fields. The Fcm_Firebase_Mapper is built new on each injection and contains its
     * own fcm_Local_Mapper and message and group mapper trees. The repositories, DbManager, socket
     * and event are the shared cached instances.
     */
    @CanIgnoreReturnValue
    private FirebaseService injectFirebaseService2(FirebaseService instance) {
      instance.jsonSerializer = singletonC.providesJsonSerializerProvider.get();
      instance.fcmFirebaseMapper = new Fcm_Firebase_Mapper(singletonC.fcm_Local_Mapper(), new User_DB_UI_Mapper(), singletonC.message_DB_UI_Mapper(), singletonC.dbManagerProvider.get(), singletonC.providePreferencesHelperProvider.get(), singletonC.authRepositoryProvider.get(), singletonC.providesJsonSerializerProvider.get(), singletonC.group_DB_UI_Mapper());
      instance.fcmFirebaseCallMapper = new Fcm_Firebase_Call_Mapper();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.messageRepository = singletonC.messageRepositoryProvider.get();
      instance.groupRepository = singletonC.groupRepositoryProvider.get();
      instance.dbManager = singletonC.dbManagerProvider.get();
      // The same IOSocket that SocketRepository holds, so the service and the repositories work on
      // one connection object.
      instance.socket = singletonC.iOSocketProvider.get();
      instance.event = singletonC.provideNetAloEventProvider.get();
      return instance;
    }

    /**
     * Sets the shared socket repository, preferences and event object, and a new ThemeHelperImpl
     * owned by this service instance.
     */
    @CanIgnoreReturnValue
    private ForegroundOnlyLocationService injectForegroundOnlyLocationService2(
        ForegroundOnlyLocationService instance) {
      instance.socketRepository = singletonC.socketRepositoryProvider.get();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.netAloEvent = singletonC.provideNetAloEventProvider.get();
      return instance;
    }
  }

  // Builder for a plain view scope. view(...) rejects null, and build() throws
  // IllegalStateException without a view.
  private static final class ViewCBuilder implements ChatApplication_HiltComponents$ViewC.Builder {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerChatApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // View scope that keeps references to its parent components but defines no injection methods or
  // bindings here.
  private static final class ViewCImpl extends ChatApplication_HiltComponents$ViewC {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerChatApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Builder for views hosted in a fragment. It carries the fragment component so the resulting
  // component can reach it, and it requires a non-null view.
  private static final class ViewWithFragmentCBuilder implements ChatApplication_HiltComponents$ViewWithFragmentC.Builder {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerChatApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Injection for views inside fragments. Each view receives a new ThemeHelperImpl and, for the
  // header and footer, the shared preferences helper.
  private static final class ViewWithFragmentCImpl extends ChatApplication_HiltComponents$ViewWithFragmentC {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerChatApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }

    @Override
    public void injectChatFooterView(ChatFooterView chatFooterView) {
      injectChatFooterView2(chatFooterView);
    }

    @Override
    public void injectChatHeaderView(ChatHeaderView chatHeaderView) {
      injectChatHeaderView2(chatHeaderView);
    }

    @Override
    public void injectEmptyView(EmptyView emptyView) {
      injectEmptyView2(emptyView);
    }

    /**
     * The setter names carry a module suffix because the target properties are Kotlin internal
     * members. These calls depend on that exact mangled name, so renaming the module changes what
     * must be called here.
     */
    @CanIgnoreReturnValue
    private ChatFooterView injectChatFooterView2(ChatFooterView instance) {
      instance.setThemeHelperImpl$pribelia_sdk_full_NetAloProdRelease(singletonC.themeHelperImpl());
      instance.setPreferencesHelperImpl$pribelia_sdk_full_NetAloProdRelease(singletonC.providePreferencesHelperProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ChatHeaderView injectChatHeaderView2(ChatHeaderView instance) {
      instance.setThemeHelperImpl$pribelia_sdk_full_NetAloProdRelease(singletonC.themeHelperImpl());
      instance.setPreferencesHelperImpl$pribelia_sdk_full_NetAloProdRelease(singletonC.providePreferencesHelperProvider.get());
      return instance;
    }

    /**
     * EmptyView receives only a theme helper, no preferences helper.
     */
    @CanIgnoreReturnValue
    private EmptyView injectEmptyView2(EmptyView instance) {
      instance.setThemeHelperImpl$pribelia_sdk_full_NetAloProdRelease(singletonC.themeHelperImpl());
      return instance;
    }
  }

  // Builder for the fragment scope. fragment(...) rejects null, and build() throws
  // IllegalStateException if no fragment was set.
  private static final class FragmentCBuilder implements ChatApplication_HiltComponents$FragmentC.Builder {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerChatApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Fragment scope. Each inject method sets public fields on one fragment or dialog type. All of
  // them get a new ThemeHelperImpl and the shared preferences helper; a few also get new media
  // player helpers or the retained scope's navigation dispatcher.
  private static final class FragmentCImpl extends ChatApplication_HiltComponents$FragmentC {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerChatApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Each public override here delegates to a private helper of the same name ending in 2. The
     * helper returns the instance, which callers may ignore.
     */
    @Override
    public void injectAddContactDialog(AddContactDialog addContactDialog) {
      injectAddContactDialog2(addContactDialog);
    }

    @Override
    public void injectAddMemberDialog(AddMemberDialog addMemberDialog) {
      injectAddMemberDialog2(addMemberDialog);
    }

    @Override
    public void injectBaseChatFragment(BaseChatFragment baseChatFragment) {
      injectBaseChatFragment2(baseChatFragment);
    }

    @Override
    public void injectBlockListFragment(BlockListFragment blockListFragment) {
      injectBlockListFragment2(blockListFragment);
    }

    @Override
    public void injectBlockUserDialog(BlockUserDialog blockUserDialog) {
      injectBlockUserDialog2(blockUserDialog);
    }

    @Override
    public void injectCallAllCameraFragment(CallAllCameraFragment callAllCameraFragment) {
      injectCallAllCameraFragment2(callAllCameraFragment);
    }

    @Override
    public void injectCallLogCameraFragment(CallLogCameraFragment callLogCameraFragment) {
      injectCallLogCameraFragment2(callLogCameraFragment);
    }

    @Override
    public void injectCallLogsByUserDialog(CallLogsByUserDialog callLogsByUserDialog) {
      injectCallLogsByUserDialog2(callLogsByUserDialog);
    }

    @Override
    public void injectCallMissCameraFragment(CallMissCameraFragment callMissCameraFragment) {
      injectCallMissCameraFragment2(callMissCameraFragment);
    }

    @Override
    public void injectCameraDialogBottomFragment(
        CameraDialogBottomFragment cameraDialogBottomFragment) {
      injectCameraDialogBottomFragment2(cameraDialogBottomFragment);
    }

    @Override
    public void injectCampaignFragment(CampaignFragment campaignFragment) {
      injectCampaignFragment2(campaignFragment);
    }

    @Override
    public void injectChatInfoFragment(ChatInfoFragment chatInfoFragment) {
      injectChatInfoFragment2(chatInfoFragment);
    }

    @Override
    public void injectConfirmImageFragment(ConfirmImageFragment confirmImageFragment) {
      injectConfirmImageFragment2(confirmImageFragment);
    }

    @Override
    public void injectContactFragment(ContactFragment contactFragment) {
      injectContactFragment2(contactFragment);
    }

    @Override
    public void injectContactSearchFragment(ContactSearchFragment contactSearchFragment) {
      injectContactSearchFragment2(contactSearchFragment);
    }

    @Override
    public void injectCountryListFragment(CountryListFragment countryListFragment) {
      injectCountryListFragment2(countryListFragment);
    }

    @Override
    public void injectCreateGroupDialog(CreateGroupDialog createGroupDialog) {
      injectCreateGroupDialog2(createGroupDialog);
    }

    @Override
    public void injectCreateSecretGroupDialog(CreateSecretGroupDialog createSecretGroupDialog) {
      injectCreateSecretGroupDialog2(createSecretGroupDialog);
    }

    @Override
    public void injectDisplaySingleImageDialog(DisplaySingleImageDialog displaySingleImageDialog) {
      injectDisplaySingleImageDialog2(displaySingleImageDialog);
    }

    @Override
    public void injectEditInfoFragment(EditInfoFragment editInfoFragment) {
      injectEditInfoFragment2(editInfoFragment);
    }

    @Override
    public void injectFAQAndTermsOfUseFragment(
        FAQAndTermsOfUseFragment fAQAndTermsOfUseFragment) {
      injectFAQAndTermsOfUseFragment2(fAQAndTermsOfUseFragment);
    }

    @Override
    public void injectForwardMessageDialog(ForwardMessageDialog forwardMessageDialog) {
      injectForwardMessageDialog2(forwardMessageDialog);
    }

    @Override
    public void injectGalleryFragment(GalleryFragment galleryFragment) {
      injectGalleryFragment2(galleryFragment);
    }

    @Override
    public void injectGalleryListFragment(GalleryListFragment galleryListFragment) {
      injectGalleryListFragment2(galleryListFragment);
    }

    @Override
    public void injectGroupFragment(GroupFragment groupFragment) {
      injectGroupFragment2(groupFragment);
    }

    @Override
    public void injectGroupMoreFunctionFragment(GroupMoreFunctionFragment groupMoreFunctionFragment) {
      injectGroupMoreFunctionFragment2(groupMoreFunctionFragment);
    }

    @Override
    public void injectGroupQrCodeDialog(GroupQrCodeDialog groupQrCodeDialog) {
      injectGroupQrCodeDialog2(groupQrCodeDialog);
    }

    @Override
    public void injectImageActionDialog(ImageActionDialog imageActionDialog) {
      injectImageActionDialog2(imageActionDialog);
    }

    @Override
    public void injectInviteFriendFragment(InviteFriendFragment inviteFriendFragment) {
      injectInviteFriendFragment2(inviteFriendFragment);
    }

    @Override
    public void injectInviteFriendInfoFragment(
        InviteFriendInfoFragment inviteFriendInfoFragment) {
      injectInviteFriendInfoFragment2(inviteFriendInfoFragment);
    }

    @Override
    public void injectLanguageDialogBottomFragment(
        LanguageDialogBottomFragment languageDialogBottomFragment) {
      injectLanguageDialogBottomFragment2(languageDialogBottomFragment);
    }

    @Override
    public void injectListPinMessageDialog(ListPinMessageDialog listPinMessageDialog) {
      injectListPinMessageDialog2(listPinMessageDialog);
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      injectLoginFragment2(loginFragment);
    }

    @Override
    public void injectMemberInfoDialog(MemberInfoDialog memberInfoDialog) {
      injectMemberInfoDialog2(memberInfoDialog);
    }

    @Override
    public void injectMemberListDialog(MemberListDialog memberListDialog) {
      injectMemberListDialog2(memberListDialog);
    }

    @Override
    public void injectMentionFunctionDialog(MentionFunctionDialog mentionFunctionDialog) {
      injectMentionFunctionDialog2(mentionFunctionDialog);
    }

    @Override
    public void injectMessageFunctionDialog(MessageFunctionDialog messageFunctionDialog) {
      injectMessageFunctionDialog2(messageFunctionDialog);
    }

    @Override
    public void injectMoveMemberDialog(MoveMemberDialog moveMemberDialog) {
      injectMoveMemberDialog2(moveMemberDialog);
    }

    @Override
    public void injectNewCallDialog(NewCallDialog newCallDialog) {
      injectNewCallDialog2(newCallDialog);
    }

    @Override
    public void injectNewMessageDialog(NewMessageDialog newMessageDialog) {
      injectNewMessageDialog2(newMessageDialog);
    }

    @Override
    public void injectOtpFragment(OtpFragment otpFragment) {
      injectOtpFragment2(otpFragment);
    }

    @Override
    public void injectPreviewVideoRecordFragment(
        PreviewVideoRecordFragment previewVideoRecordFragment) {
      injectPreviewVideoRecordFragment2(previewVideoRecordFragment);
    }

    @Override
    public void injectPrivacyFragment(PrivacyFragment privacyFragment) {
      injectPrivacyFragment2(privacyFragment);
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
      injectProfileFragment2(profileFragment);
    }

    @Override
    public void injectProfileUpdateFragment(ProfileUpdateFragment profileUpdateFragment) {
      injectProfileUpdateFragment2(profileUpdateFragment);
    }

    @Override
    public void injectReferralCodeFragment(ReferralCodeFragment referralCodeFragment) {
      injectReferralCodeFragment2(referralCodeFragment);
    }

    @Override
    public void injectRegisteredUserFragment(RegisteredUserFragment registeredUserFragment) {
      injectRegisteredUserFragment2(registeredUserFragment);
    }

    @Override
    public void injectSelectMediaFragment(SelectMediaFragment selectMediaFragment) {
      injectSelectMediaFragment2(selectMediaFragment);
    }

    @Override
    public void injectSetTimeDeleteDialog(SetTimeDeleteDialog setTimeDeleteDialog) {
      injectSetTimeDeleteDialog2(setTimeDeleteDialog);
    }

    @Override
    public void injectStickersDownloadFragment(
        StickersDownloadFragment stickersDownloadFragment) {
      injectStickersDownloadFragment2(stickersDownloadFragment);
    }

    @Override
    public void injectStickersMarketFragment(StickersMarketFragment stickersMarketFragment) {
      injectStickersMarketFragment2(stickersMarketFragment);
    }

    @Override
    public void injectStickersStoreFragment(StickersStoreFragment stickersStoreFragment) {
      injectStickersStoreFragment2(stickersStoreFragment);
    }

    @Override
    public void injectThemeFragment(ThemeFragment themeFragment) {
      injectThemeFragment2(themeFragment);
    }

    @Override
    public void injectViewMediaFragment(ViewMediaFragment viewMediaFragment) {
      injectViewMediaFragment2(viewMediaFragment);
    }

    /**
     * Delegates to the activity's factory, so fragments resolve view models with the same key set
     * and the same retained scope, and hence the same navigation dispatcher.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * A new builder per call for views hosted in this fragment, carrying all parent components.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each call to singletonC.themeHelperImpl() makes a new object, so this fragment's theme
     * helper is not the one any other screen holds.
     */
    @CanIgnoreReturnValue
    private ConfirmImageFragment injectConfirmImageFragment2(ConfirmImageFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ContactFragment injectContactFragment2(ContactFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private CallMissCameraFragment injectCallMissCameraFragment2(CallMissCameraFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private ThemeFragment injectThemeFragment2(ThemeFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private CampaignFragment injectCampaignFragment2(CampaignFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private LanguageDialogBottomFragment injectLanguageDialogBottomFragment2(
        LanguageDialogBottomFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private CallLogCameraFragment injectCallLogCameraFragment2(CallLogCameraFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private CallAllCameraFragment injectCallAllCameraFragment2(CallAllCameraFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    /**
     * PlayerExoHelper and AudioPlayer are constructed new for each injected fragment, so every
     * BaseChatFragment instance has players that no other fragment shares.
     */
    @CanIgnoreReturnValue
    private BaseChatFragment injectBaseChatFragment2(BaseChatFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.playerExoHelper = new PlayerExoHelper();
      instance.audioPlayer = new AudioPlayer();
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileUpdateFragment injectProfileUpdateFragment2(ProfileUpdateFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private InviteFriendInfoFragment injectInviteFriendInfoFragment2(
        InviteFriendInfoFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private NewCallDialog injectNewCallDialog2(NewCallDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private StickersStoreFragment injectStickersStoreFragment2(StickersStoreFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private EditInfoFragment injectEditInfoFragment2(EditInfoFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private MessageFunctionDialog injectMessageFunctionDialog2(MessageFunctionDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private MentionFunctionDialog injectMentionFunctionDialog2(MentionFunctionDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private LoginFragment injectLoginFragment2(LoginFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private ForwardMessageDialog injectForwardMessageDialog2(ForwardMessageDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private GroupMoreFunctionFragment injectGroupMoreFunctionFragment2(
        GroupMoreFunctionFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private CreateSecretGroupDialog injectCreateSecretGroupDialog2(
        CreateSecretGroupDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private MoveMemberDialog injectMoveMemberDialog2(MoveMemberDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ReferralCodeFragment injectReferralCodeFragment2(ReferralCodeFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private CreateGroupDialog injectCreateGroupDialog2(CreateGroupDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private SetTimeDeleteDialog injectSetTimeDeleteDialog2(SetTimeDeleteDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private FAQAndTermsOfUseFragment injectFAQAndTermsOfUseFragment2(
        FAQAndTermsOfUseFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private InviteFriendFragment injectInviteFriendFragment2(InviteFriendFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private GroupFragment injectGroupFragment2(GroupFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private OtpFragment injectOtpFragment2(OtpFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private BlockUserDialog injectBlockUserDialog2(BlockUserDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private MemberListDialog injectMemberListDialog2(MemberListDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private CallLogsByUserDialog injectCallLogsByUserDialog2(CallLogsByUserDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private MemberInfoDialog injectMemberInfoDialog2(MemberInfoDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private GroupQrCodeDialog injectGroupQrCodeDialog2(GroupQrCodeDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    /**
     * The only fragment or dialog in this scope that also receives the retained navigation
     * dispatcher; it gets its own new video and audio player helpers too.
     */
    @CanIgnoreReturnValue
    private ListPinMessageDialog injectListPinMessageDialog2(ListPinMessageDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.playerExoHelper = new PlayerExoHelper();
      instance.audioPlayer = new AudioPlayer();
      instance.navigationDispatcher = activityRetainedCImpl.bindNavigationDispatcherProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DisplaySingleImageDialog injectDisplaySingleImageDialog2(
        DisplaySingleImageDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ImageActionDialog injectImageActionDialog2(ImageActionDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    /**
     * Receives a new PlayerExoHelper but no AudioPlayer, unlike BaseChatFragment.
     */
    @CanIgnoreReturnValue
    private PreviewVideoRecordFragment injectPreviewVideoRecordFragment2(
        PreviewVideoRecordFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.playerExoHelper = new PlayerExoHelper();
      return instance;
    }

    @CanIgnoreReturnValue
    private PrivacyFragment injectPrivacyFragment2(PrivacyFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    /**
     * Same as the video preview: a new PlayerExoHelper per instance, with no AudioPlayer.
     */
    @CanIgnoreReturnValue
    private ViewMediaFragment injectViewMediaFragment2(ViewMediaFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.playerExoHelper = new PlayerExoHelper();
      return instance;
    }

    @CanIgnoreReturnValue
    private CountryListFragment injectCountryListFragment2(CountryListFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private ChatInfoFragment injectChatInfoFragment2(ChatInfoFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AddContactDialog injectAddContactDialog2(AddContactDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AddMemberDialog injectAddMemberDialog2(AddMemberDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private CameraDialogBottomFragment injectCameraDialogBottomFragment2(
        CameraDialogBottomFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private RegisteredUserFragment injectRegisteredUserFragment2(RegisteredUserFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private GalleryFragment injectGalleryFragment2(GalleryFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private GalleryListFragment injectGalleryListFragment2(GalleryListFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private NewMessageDialog injectNewMessageDialog2(NewMessageDialog instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private SelectMediaFragment injectSelectMediaFragment2(SelectMediaFragment instance) {
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ContactSearchFragment injectContactSearchFragment2(ContactSearchFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private BlockListFragment injectBlockListFragment2(BlockListFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private StickersDownloadFragment injectStickersDownloadFragment2(
        StickersDownloadFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }

    @CanIgnoreReturnValue
    private StickersMarketFragment injectStickersMarketFragment2(StickersMarketFragment instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.themeHelperImpl = singletonC.themeHelperImpl();
      return instance;
    }
  }

  // Builder for one view model request. savedStateHandle(...) rejects null, and build() throws
  // IllegalStateException without a handle.
  private static final class ViewModelCBuilder implements ChatApplication_HiltComponents$ViewModelC.Builder {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerChatApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  // A view model component, created per view model request from the activity's factory. Its
  // providers are unscoped, so each get() constructs a new view model; keeping one instance across
  // configuration changes is left to the Android ViewModelStore.
  private static final class ViewModelCImpl extends ChatApplication_HiltComponents$ViewModelC {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<BaseSDKViewModel> baseSDKViewModelProvider;

    private Provider<CallLogViewModel> callLogViewModelProvider;

    private Provider<CallingViewModel> callingViewModelProvider;

    private Provider<ChatViewModel> chatViewModelProvider;

    private Provider<ContactViewModel> contactViewModelProvider;

    private Provider<FAQAndTermsOfUserViewModel> fAQAndTermsOfUserViewModelProvider;

    private Provider<GroupViewModel> groupViewModelProvider;

    private Provider<LanguageViewModel> languageViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainSdkViewModel> mainSdkViewModelProvider;

    private Provider<NetAloViewModel> netAloViewModelProvider;

    private Provider<OtpViewModel> otpViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<ReferralViewModel> referralViewModelProvider;

    private Provider<SelectMediaViewModel> selectMediaViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<StickersMarketViewModel> stickersMarketViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private ViewModelCImpl(DaggerChatApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Ids 0 to 17 follow the alphabetical order of the view model class names and match the
      // cases in the nested switch below.
      this.baseSDKViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.callLogViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.callingViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.chatViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.contactViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.fAQAndTermsOfUserViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.groupViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.languageViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.mainSdkViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.netAloViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.otpViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.referralViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.selectMediaViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.stickersMarketViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.themeViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new map on every call, keyed by fully qualified view model class names as
      // strings, 18 entries. The set returned by getViewModelKeys() draws on the same 18 key
      // modules. ImmutableMap's builder throws on a duplicate key.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(18).put("com.pribelia.full.basechat.BaseSDKViewModel", ((Provider) baseSDKViewModelProvider)).put("com.pribelia.full.ui.main.call.CallLogViewModel", ((Provider) callLogViewModelProvider)).put("com.pribelia.full.ui.main.calling.CallingViewModel", ((Provider) callingViewModelProvider)).put("com.pribelia.full.ui.main.chat.ChatViewModel", ((Provider) chatViewModelProvider)).put("com.pribelia.full.ui.main.contact.ContactViewModel", ((Provider) contactViewModelProvider)).put("com.pribelia.full.ui.main.profile.FAQAndTermsOfUserViewModel", ((Provider) fAQAndTermsOfUserViewModelProvider)).put("com.pribelia.full.ui.main.group.GroupViewModel", ((Provider) groupViewModelProvider)).put("com.pribelia.full.ui.main.profile.LanguageViewModel", ((Provider) languageViewModelProvider)).put("com.pribelia.full.ui.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.pribelia.full.ui.main.MainSdkViewModel", ((Provider) mainSdkViewModelProvider)).put("com.pribelia.full.ui.sdk.NetAloViewModel", ((Provider) netAloViewModelProvider)).put("com.pribelia.full.ui.login.otp.OtpViewModel", ((Provider) otpViewModelProvider)).put("com.pribelia.full.ui.main.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("com.pribelia.full.ui.main.profile.ReferralViewModel", ((Provider) referralViewModelProvider)).put("com.pribelia.full.ui.main.profile.SelectMediaViewModel", ((Provider) selectMediaViewModelProvider)).put("com.pribelia.netalo.ui.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.pribelia.full.ui.main.stickers.StickersMarketViewModel", ((Provider) stickersMarketViewModelProvider)).put("com.pribelia.full.ui.main.theme.ThemeViewModel", ((Provider) themeViewModelProvider)).build();
    }

    /**
     * Switch-based provider for the 18 view models. Each get() builds a new instance from cached
     * root repositories and the retained scope's dispatcher.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerChatApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // All view models that take a dispatcher receive bindNavigationDispatcherProvider from
        // this retained scope, so view models under one retained scope share one dispatcher.
        switch (id) {
          case 0: // com.pribelia.full.basechat.BaseSDKViewModel 
          return (T) new BaseSDKViewModel(singletonC.socketRepositoryProvider.get(), singletonC.groupRepositoryProvider.get(), activityRetainedCImpl.bindNavigationDispatcherProvider.get());

          case 1: // com.pribelia.full.ui.main.call.CallLogViewModel 
          return (T) new CallLogViewModel(singletonC.socketRepositoryProvider.get(), singletonC.callLogRepositoryProvider.get(), singletonC.groupRepositoryProvider.get(), singletonC.callingRepositoryProvider.get(), activityRetainedCImpl.bindNavigationDispatcherProvider.get());

          case 2: // com.pribelia.full.ui.main.calling.CallingViewModel 
          return (T) new CallingViewModel(singletonC.socketRepositoryProvider.get(), singletonC.callingRepositoryProvider.get(), activityRetainedCImpl.bindNavigationDispatcherProvider.get());

          case 3: // com.pribelia.full.ui.main.chat.ChatViewModel 
          // Gets its own new attachment_SK_DB_Mapper() tree and the application context, in
          // addition to seven shared repositories.
          return (T) new ChatViewModel(singletonC.downloadRepositoryProvider.get(), singletonC.uploadRepositoryProvider.get(), singletonC.groupRepositoryProvider.get(), singletonC.socketRepositoryProvider.get(), singletonC.messageRepositoryProvider.get(), singletonC.contactRepositoryProvider.get(), singletonC.stickerRepositoryProvider.get(), singletonC.attachment_SK_DB_Mapper(), activityRetainedCImpl.bindNavigationDispatcherProvider.get(), singletonC.providesJsonSerializerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

          case 4: // com.pribelia.full.ui.main.contact.ContactViewModel 
          return (T) new ContactViewModel(singletonC.socketRepositoryProvider.get(), singletonC.groupRepositoryProvider.get(), singletonC.contactRepositoryProvider.get(), activityRetainedCImpl.bindNavigationDispatcherProvider.get());

          case 5: // com.pribelia.full.ui.main.profile.FAQAndTermsOfUserViewModel 
          return (T) new FAQAndTermsOfUserViewModel(activityRetainedCImpl.bindNavigationDispatcherProvider.get());

          case 6: // com.pribelia.full.ui.main.group.GroupViewModel 
          // viewModelCImpl.singletonC is the same root object as singletonC, so this
          // Media_SK_UI_Mapper uses the same serializer and DbManager as everything else.
          return (T) new GroupViewModel(singletonC.socketRepositoryProvider.get(), singletonC.downloadRepositoryProvider.get(), singletonC.groupRepositoryProvider.get(), singletonC.providesJsonSerializerProvider.get(), singletonC.contactRepositoryProvider.get(), activityRetainedCImpl.bindNavigationDispatcherProvider.get(), new Media_SK_UI_Mapper(viewModelCImpl.singletonC.providesJsonSerializerProvider.get(), new User_DB_UI_Mapper(), viewModelCImpl.singletonC.dbManagerProvider.get()));

          case 7: // com.pribelia.full.ui.main.profile.LanguageViewModel 
          // Takes only the post-execution thread, with no navigation dispatcher.
          return (T) new LanguageViewModel(singletonC.getPostExecutionThreadProvider.get());

          case 8: // com.pribelia.full.ui.login.LoginViewModel 
          return (T) new LoginViewModel(singletonC.authRepositoryProvider.get(), singletonC.getPostExecutionThreadProvider.get(), activityRetainedCImpl.bindNavigationDispatcherProvider.get());

          case 9: // com.pribelia.full.ui.main.MainSdkViewModel 
          // If nothing has read netAloSdkCoreProvider yet, constructing this view model builds the
          // SDK core and its whole dependency set. A new InviteGroupCall_Call_Mapper is made per
          // view model.
          return (T) new MainSdkViewModel(singletonC.authRepositoryProvider.get(), singletonC.socketRepositoryProvider.get(), singletonC.messageRepositoryProvider.get(), singletonC.groupRepositoryProvider.get(), singletonC.stickerRepositoryProvider.get(), singletonC.downloadRepositoryProvider.get(), singletonC.providesJsonSerializerProvider.get(), singletonC.netAloSdkCoreProvider.get(), new InviteGroupCall_Call_Mapper(), activityRetainedCImpl.bindNavigationDispatcherProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

          case 10: // com.pribelia.full.ui.sdk.NetAloViewModel 
          return (T) new NetAloViewModel(singletonC.authRepositoryProvider.get(), singletonC.getPostExecutionThreadProvider.get(), singletonC.providePreferencesHelperProvider.get(), activityRetainedCImpl.bindNavigationDispatcherProvider.get());

          case 11: // com.pribelia.full.ui.login.otp.OtpViewModel 
          return (T) new OtpViewModel(singletonC.authRepositoryProvider.get(), singletonC.providePreferencesHelperProvider.get(), singletonC.getPostExecutionThreadProvider.get(), activityRetainedCImpl.bindNavigationDispatcherProvider.get());

          case 12: // com.pribelia.full.ui.main.profile.ProfileViewModel 
          return (T) new ProfileViewModel(singletonC.socketRepositoryProvider.get(), singletonC.authRepositoryProvider.get(), singletonC.uploadRepositoryProvider.get(), singletonC.groupRepositoryProvider.get(), singletonC.providesJsonSerializerProvider.get(), activityRetainedCImpl.bindNavigationDispatcherProvider.get());

          case 13: // com.pribelia.full.ui.main.profile.ReferralViewModel 
          return (T) new ReferralViewModel(singletonC.authRepositoryProvider.get(), singletonC.getPostExecutionThreadProvider.get(), activityRetainedCImpl.bindNavigationDispatcherProvider.get());

          case 14: // com.pribelia.full.ui.main.profile.SelectMediaViewModel 
          // The only view model that receives the LocalFileRepository and the shared event object.
          return (T) new SelectMediaViewModel(singletonC.providePreferencesHelperProvider.get(), singletonC.socketRepositoryProvider.get(), singletonC.localFileRepositoryProvider.get(), singletonC.groupRepositoryProvider.get(), singletonC.provideNetAloEventProvider.get(), activityRetainedCImpl.bindNavigationDispatcherProvider.get());

          case 15: // com.pribelia.netalo.ui.splash.SplashViewModel 
          // Uses the settings repository, whose first read builds the settings service and the
          // base Retrofit chain if needed; it receives no navigation dispatcher.
          return (T) new SplashViewModel(singletonC.providePreferencesHelperProvider.get(), singletonC.settingRepositoryProvider.get(), singletonC.getPostExecutionThreadProvider.get());

          case 16: // com.pribelia.full.ui.main.stickers.StickersMarketViewModel 
          return (T) new StickersMarketViewModel(singletonC.socketRepositoryProvider.get(), singletonC.authRepositoryProvider.get(), singletonC.uploadRepositoryProvider.get(), singletonC.downloadRepositoryProvider.get(), singletonC.stickerRepositoryProvider.get(), singletonC.groupRepositoryProvider.get(), singletonC.dbManagerProvider.get(), singletonC.providesJsonSerializerProvider.get(), activityRetainedCImpl.bindNavigationDispatcherProvider.get());

          case 17: // com.pribelia.full.ui.main.theme.ThemeViewModel 
          return (T) new ThemeViewModel(singletonC.providePreferencesHelperProvider.get(), activityRetainedCImpl.bindNavigationDispatcherProvider.get());

          // Reached only for an id outside 0 to 17.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for the activity scope. activity(...) rejects null, and build() throws
  // IllegalStateException if it was never called.
  private static final class ActivityCBuilder implements ChatApplication_HiltComponents$ActivityC.Builder {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerChatApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  // Activity scope. It injects fields on four activity types, leaves SplashActivity untouched, and
  // creates the view model factory, fragment builders and view builders tied to this retained
  // scope.
  private static final class ActivityCImpl extends ChatApplication_HiltComponents$ActivityC {
    private final DaggerChatApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerChatApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectInComeActivity(InComeActivity inComeActivity) {
      injectInComeActivity2(inComeActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectNetAloActivity(NetAloActivity netAloActivity) {
      injectNetAloActivity2(netAloActivity);
    }

    @Override
    public void injectOutComeActivity(OutComeActivity outComeActivity) {
      injectOutComeActivity2(outComeActivity);
    }

    /**
     * Nothing is set on SplashActivity by this method.
     */
    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Creates a new factory on each call from the Application, the current key set and a fresh
      // ViewModelCBuilder bound to this retained scope. View models made through it therefore get
      // this scope's navigation dispatcher.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Each provide() result is null-checked with requireNonNull. ImmutableSet.of drops
      // duplicates, so two key modules returning the same string would leave fewer than 18 keys.
      return ImmutableSet.<String>of(
          Objects.requireNonNull(BaseSDKViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(CallLogViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(CallingViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(ChatViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(ContactViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(FAQAndTermsOfUserViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(GroupViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(LanguageViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(LoginViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(MainSdkViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(NetAloViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(OtpViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(ProfileViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(ReferralViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(SelectMediaViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(SplashViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(StickersMarketViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"),
          Objects.requireNonNull(ThemeViewModel_HiltModules$KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method"));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder bound to this activity's retained scope.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments built from this get the activity component, so getHiltInternalFactoryFactory()
      // in a fragment returns this activity's factory.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Incoming and outgoing call activities receive only the shared preferences helper.
     */
    @CanIgnoreReturnValue
    private InComeActivity injectInComeActivity2(InComeActivity instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private OutComeActivity injectOutComeActivity2(OutComeActivity instance) {
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }

    /**
     * Receives only the retained scope's navigation dispatcher.
     */
    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      instance.navigationDispatcher = activityRetainedCImpl.bindNavigationDispatcherProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private NetAloActivity injectNetAloActivity2(NetAloActivity instance) {
      // preferencesHelperImpl and preferences both read providePreferencesHelperProvider, so the
      // two fields hold the same cached object. themeHelper is a new ThemeHelperImpl.
      instance.preferencesHelperImpl = singletonC.providePreferencesHelperProvider.get();
      instance.navigationDispatcher = activityRetainedCImpl.bindNavigationDispatcherProvider.get();
      instance.themeHelper = singletonC.themeHelperImpl();
      instance.preferences = singletonC.providePreferencesHelperProvider.get();
      return instance;
    }
  }

  // Only way to create the root component. The constructor is package-private, and build() checks
  // the required module.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private EncryptedDataStoreModule encryptedDataStoreModule;

    Builder() {
    }

    /**
     * Stores the argument without a null check; a missing or null module is caught by build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    /**
     * Throws IllegalStateException if applicationContextModule was never set, before anything is
     * constructed.
     */
    public ChatApplication_HiltComponents$SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // This Builder has no setter for this module, so the branch always runs and supplies a
      // default EncryptedDataStoreModule.
      if (encryptedDataStoreModule == null) {
        this.encryptedDataStoreModule = new EncryptedDataStoreModule();
      }
      return new DaggerChatApplication_HiltComponents_SingletonC(applicationContextModule, encryptedDataStoreModule);
    }
  }
}
