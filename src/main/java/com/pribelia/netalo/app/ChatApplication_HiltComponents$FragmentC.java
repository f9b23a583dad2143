/*
 * Builds the dependency graph for one fragment, dialog fragment or bottom sheet. Hilt creates a
 * separate instance for each such object, as a child of the hosting activity's component.
 * Fragments in the same activity therefore share activity-scoped and wider objects, but each gets
 * its own @FragmentScoped instances. Injection works by casting this component to the class's
 * injector interface and calling its inject method. For that reason, the list of implemented
 * interfaces is the full set of fragment classes this graph can inject.
 */
package com.pribelia.netalo.app;

import com.pribelia.full.ui.login.CountryListFragment_GeneratedInjector;
import com.pribelia.full.ui.login.LoginFragment_GeneratedInjector;
import com.pribelia.full.ui.login.otp.OtpFragment_GeneratedInjector;
import com.pribelia.full.ui.main.call.CallAllCameraFragment_GeneratedInjector;
import com.pribelia.full.ui.main.call.CallLogCameraFragment_GeneratedInjector;
import com.pribelia.full.ui.main.call.CallLogsByUserDialog_GeneratedInjector;
import com.pribelia.full.ui.main.call.CallMissCameraFragment_GeneratedInjector;
import com.pribelia.full.ui.main.call.NewCallDialog_GeneratedInjector;
import com.pribelia.full.ui.main.chat.BaseChatFragment_GeneratedInjector;
import com.pribelia.full.ui.main.chat.ConfirmImageFragment_GeneratedInjector;
import com.pribelia.full.ui.main.chat.ForwardMessageDialog_GeneratedInjector;
import com.pribelia.full.ui.main.chat.GroupQrCodeDialog_GeneratedInjector;
import com.pribelia.full.ui.main.chat.ListPinMessageDialog_GeneratedInjector;
import com.pribelia.full.ui.main.chat.MentionFunctionDialog_GeneratedInjector;
import com.pribelia.full.ui.main.chat.MessageFunctionDialog_GeneratedInjector;
import com.pribelia.full.ui.main.chat.PreviewVideoRecordFragment_GeneratedInjector;
import com.pribelia.full.ui.main.chat.RegisteredUserFragment_GeneratedInjector;
import com.pribelia.full.ui.main.chat.SetTimeDeleteDialog_GeneratedInjector;
import com.pribelia.full.ui.main.contact.AddContactDialog_GeneratedInjector;
import com.pribelia.full.ui.main.contact.ContactFragment_GeneratedInjector;
import com.pribelia.full.ui.main.contact.ContactSearchFragment_GeneratedInjector;
import com.pribelia.full.ui.main.contact.InviteFriendFragment_GeneratedInjector;
import com.pribelia.full.ui.main.contact.InviteFriendInfoFragment_GeneratedInjector;
import com.pribelia.full.ui.main.group.AddMemberDialog_GeneratedInjector;
import com.pribelia.full.ui.main.group.ChatInfoFragment_GeneratedInjector;
import com.pribelia.full.ui.main.group.CreateGroupDialog_GeneratedInjector;
import com.pribelia.full.ui.main.group.CreateSecretGroupDialog_GeneratedInjector;
import com.pribelia.full.ui.main.group.DisplaySingleImageDialog_GeneratedInjector;
import com.pribelia.full.ui.main.group.EditInfoFragment_GeneratedInjector;
import com.pribelia.full.ui.main.group.GalleryFragment_GeneratedInjector;
import com.pribelia.full.ui.main.group.GalleryListFragment_GeneratedInjector;
import com.pribelia.full.ui.main.group.GroupFragment_GeneratedInjector;
import com.pribelia.full.ui.main.group.GroupMoreFunctionFragment_GeneratedInjector;
import com.pribelia.full.ui.main.group.ImageActionDialog_GeneratedInjector;
import com.pribelia.full.ui.main.group.MemberInfoDialog_GeneratedInjector;
import com.pribelia.full.ui.main.group.MemberListDialog_GeneratedInjector;
import com.pribelia.full.ui.main.group.MoveMemberDialog_GeneratedInjector;
import com.pribelia.full.ui.main.group.NewMessageDialog_GeneratedInjector;
import com.pribelia.full.ui.main.group.ViewMediaFragment_GeneratedInjector;
import com.pribelia.full.ui.main.profile.BlockListFragment_GeneratedInjector;
import com.pribelia.full.ui.main.profile.BlockUserDialog_GeneratedInjector;
import com.pribelia.full.ui.main.profile.CameraDialogBottomFragment_GeneratedInjector;
import com.pribelia.full.ui.main.profile.CampaignFragment_GeneratedInjector;
import com.pribelia.full.ui.main.profile.FAQAndTermsOfUseFragment_GeneratedInjector;
import com.pribelia.full.ui.main.profile.LanguageDialogBottomFragment_GeneratedInjector;
import com.pribelia.full.ui.main.profile.PrivacyFragment_GeneratedInjector;
import com.pribelia.full.ui.main.profile.ProfileFragment_GeneratedInjector;
import com.pribelia.full.ui.main.profile.ProfileUpdateFragment_GeneratedInjector;
import com.pribelia.full.ui.main.profile.ReferralCodeFragment_GeneratedInjector;
import com.pribelia.full.ui.main.profile.SelectMediaFragment_GeneratedInjector;
import com.pribelia.full.ui.main.stickers.StickersDownloadFragment_GeneratedInjector;
import com.pribelia.full.ui.main.stickers.StickersMarketFragment_GeneratedInjector;
import com.pribelia.full.ui.main.stickers.StickersStoreFragment_GeneratedInjector;
import com.pribelia.full.ui.main.theme.ThemeFragment_GeneratedInjector;

import dagger.Subcomponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The only module is the builder module for views created with a fragment's context. Apart from
 * that child, this component adds no bindings: it serves what its ancestors provide, plus the
 * fragment instance itself. A fragment injected here must be attached to an activity that Hilt
 * also injects, because the fragment's component manager takes its parent from that activity's
 * component. If a fragment class were left out of the interfaces below, the cast during its
 * injection would fail at run time.
 */
@Subcomponent(
    modules = ChatApplication_HiltComponents$ViewWithFragmentCBuilderModule.class
)
@FragmentScoped
public abstract class ChatApplication_HiltComponents$FragmentC implements CountryListFragment_GeneratedInjector,
    LoginFragment_GeneratedInjector,
    OtpFragment_GeneratedInjector,
    CallAllCameraFragment_GeneratedInjector,
    CallLogCameraFragment_GeneratedInjector,
    CallLogsByUserDialog_GeneratedInjector,
    CallMissCameraFragment_GeneratedInjector,
    NewCallDialog_GeneratedInjector,
    BaseChatFragment_GeneratedInjector,
    ConfirmImageFragment_GeneratedInjector,
    ForwardMessageDialog_GeneratedInjector,
    GroupQrCodeDialog_GeneratedInjector,
    ListPinMessageDialog_GeneratedInjector,
    MentionFunctionDialog_GeneratedInjector,
    MessageFunctionDialog_GeneratedInjector,
    PreviewVideoRecordFragment_GeneratedInjector,
    RegisteredUserFragment_GeneratedInjector,
    SetTimeDeleteDialog_GeneratedInjector,
    AddContactDialog_GeneratedInjector,
    ContactFragment_GeneratedInjector,
    ContactSearchFragment_GeneratedInjector,
    InviteFriendFragment_GeneratedInjector,
    InviteFriendInfoFragment_GeneratedInjector,
    AddMemberDialog_GeneratedInjector,
    ChatInfoFragment_GeneratedInjector,
    CreateGroupDialog_GeneratedInjector,
    CreateSecretGroupDialog_GeneratedInjector,
    DisplaySingleImageDialog_GeneratedInjector,
    EditInfoFragment_GeneratedInjector,
    GalleryFragment_GeneratedInjector,
    GalleryListFragment_GeneratedInjector,
    GroupFragment_GeneratedInjector,
    GroupMoreFunctionFragment_GeneratedInjector,
    ImageActionDialog_GeneratedInjector,
    MemberInfoDialog_GeneratedInjector,
    MemberListDialog_GeneratedInjector,
    MoveMemberDialog_GeneratedInjector,
    NewMessageDialog_GeneratedInjector,
    ViewMediaFragment_GeneratedInjector,
    BlockListFragment_GeneratedInjector,
    BlockUserDialog_GeneratedInjector,
    CameraDialogBottomFragment_GeneratedInjector,
    CampaignFragment_GeneratedInjector,
    FAQAndTermsOfUseFragment_GeneratedInjector,
    LanguageDialogBottomFragment_GeneratedInjector,
    PrivacyFragment_GeneratedInjector,
    ProfileFragment_GeneratedInjector,
    ProfileUpdateFragment_GeneratedInjector,
    ReferralCodeFragment_GeneratedInjector,
    SelectMediaFragment_GeneratedInjector,
    StickersDownloadFragment_GeneratedInjector,
    StickersMarketFragment_GeneratedInjector,
    StickersStoreFragment_GeneratedInjector,
    ThemeFragment_GeneratedInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent {
  // Hilt's fragment component manager gets this builder from the activity component's entry point,
  // passes the fragment and builds. The fragment entry point above supplies the default view model
  // factory, backed by the same key set, so view models requested from a fragment also go through
  // Hilt. The view-with-fragment entry point is what the view manager uses to create child
  // components for views inflated with this fragment's context.
  @Subcomponent.Builder
  interface Builder extends FragmentComponentBuilder {
  }
}
