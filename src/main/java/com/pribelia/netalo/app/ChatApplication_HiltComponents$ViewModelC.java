/*
 * Holds the graph that Hilt's view model factory builds fresh for each view model it creates, as a
 * child of the activity-retained component. The factory first checks the requested class against
 * the key set gathered in the activity-retained component. It then builds this component and takes
 * that class's provider from a map keyed by class name, which the BindsModule entries fill. As a
 * result, @ViewModelScoped objects exist once per view model.
 */
package com.pribelia.netalo.app;

import com.pribelia.full.basechat.BaseSDKViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.login.LoginViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.login.otp.OtpViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.main.MainSdkViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.main.call.CallLogViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.main.calling.CallingViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.main.chat.ChatViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.main.contact.ContactViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.main.group.GroupViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.main.profile.FAQAndTermsOfUserViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.main.profile.LanguageViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.main.profile.ProfileViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.main.profile.ReferralViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.main.profile.SelectMediaViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.main.stickers.StickersMarketViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.main.theme.ThemeViewModel_HiltModules$BindsModule;
import com.pribelia.full.ui.sdk.NetAloViewModel_HiltModules$BindsModule;
import com.pribelia.netalo.ui.splash.SplashViewModel_HiltModules$BindsModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Every view model listed here also needs its KeyModule in the activity-retained component. Both
 * lists hold the same eighteen classes and must change together. A class present only here is
 * never reached, because the factory rejects it at the key check.
 */
@Subcomponent(
    modules = {
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      LoginViewModel_HiltModules$BindsModule.class,
      OtpViewModel_HiltModules$BindsModule.class,
      MainSdkViewModel_HiltModules$BindsModule.class,
      NetAloViewModel_HiltModules$BindsModule.class,
      SplashViewModel_HiltModules$BindsModule.class,
      CallLogViewModel_HiltModules$BindsModule.class,
      ChatViewModel_HiltModules$BindsModule.class,
      CallingViewModel_HiltModules$BindsModule.class,
      ContactViewModel_HiltModules$BindsModule.class,
      BaseSDKViewModel_HiltModules$BindsModule.class,
      ProfileViewModel_HiltModules$BindsModule.class,
      SelectMediaViewModel_HiltModules$BindsModule.class,
      LanguageViewModel_HiltModules$BindsModule.class,
      StickersMarketViewModel_HiltModules$BindsModule.class,
      ThemeViewModel_HiltModules$BindsModule.class,
      ReferralViewModel_HiltModules$BindsModule.class,
      FAQAndTermsOfUserViewModel_HiltModules$BindsModule.class,
      GroupViewModel_HiltModules$BindsModule.class
    }
)
@ViewModelScoped
public abstract class ChatApplication_HiltComponents$ViewModelC implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
  // The factory reaches this builder through the activity's or fragment's entry point, supplies
  // the view model's saved state and builds one component per view model.
  @Subcomponent.Builder
  interface Builder extends ViewModelComponentBuilder {
  }
}
