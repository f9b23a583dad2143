/*
 * Holds the graph that outlives an activity's recreation, and sits between the singleton component
 * and both the activity and view model components. It gathers one key module per view model class.
 * The resulting key set tells Hilt's view model factory which classes it may create. It also
 * carries the navigation module, so those bindings are shared by every activity and view model
 * below it. The lifecycle module and entry point let Hilt's managers reach the retained lifecycle
 * object for this scope.
 */
package com.pribelia.netalo.app;

import com.pribelia.full.basechat.BaseSDKViewModel_HiltModules$KeyModule;
import com.pribelia.full.hilt.NavigationModule;
import com.pribelia.full.ui.login.LoginViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.login.otp.OtpViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.MainSdkViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.call.CallLogViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.calling.CallingViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.chat.ChatViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.contact.ContactViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.group.GroupViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.profile.FAQAndTermsOfUserViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.profile.LanguageViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.profile.ProfileViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.profile.ReferralViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.profile.SelectMediaViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.stickers.StickersMarketViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.main.theme.ThemeViewModel_HiltModules$KeyModule;
import com.pribelia.full.ui.sdk.NetAloViewModel_HiltModules$KeyModule;
import com.pribelia.netalo.ui.splash.SplashViewModel_HiltModules$KeyModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Each KeyModule adds one view model's key. A view model whose key is absent here is not handled
 * by the Hilt factory, even if its BindsModule is listed in the view model component, so the two
 * lists must change together. The last two entries make the view model and activity components
 * children of this one.
 */
@Subcomponent(
    modules = {
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      NavigationModule.class,
      LoginViewModel_HiltModules$KeyModule.class,
      OtpViewModel_HiltModules$KeyModule.class,
      MainSdkViewModel_HiltModules$KeyModule.class,
      NetAloViewModel_HiltModules$KeyModule.class,
      SplashViewModel_HiltModules$KeyModule.class,
      CallLogViewModel_HiltModules$KeyModule.class,
      ChatViewModel_HiltModules$KeyModule.class,
      CallingViewModel_HiltModules$KeyModule.class,
      ContactViewModel_HiltModules$KeyModule.class,
      BaseSDKViewModel_HiltModules$KeyModule.class,
      ProfileViewModel_HiltModules$KeyModule.class,
      SelectMediaViewModel_HiltModules$KeyModule.class,
      LanguageViewModel_HiltModules$KeyModule.class,
      StickersMarketViewModel_HiltModules$KeyModule.class,
      ThemeViewModel_HiltModules$KeyModule.class,
      ReferralViewModel_HiltModules$KeyModule.class,
      FAQAndTermsOfUserViewModel_HiltModules$KeyModule.class,
      GroupViewModel_HiltModules$KeyModule.class,
      ChatApplication_HiltComponents$ViewModelCBuilderModule.class,
      ChatApplication_HiltComponents$ActivityCBuilderModule.class
    }
)
@ActivityRetainedScoped
public abstract class ChatApplication_HiltComponents$ActivityRetainedC implements ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {
  // Hilt's retained manager builds this through the singleton component's builder entry point. The
  // component is not bound to one activity instance, so its @ActivityRetainedScoped objects
  // survive that activity being recreated.
  @Subcomponent.Builder
  interface Builder extends ActivityRetainedComponentBuilder {
  }
}
