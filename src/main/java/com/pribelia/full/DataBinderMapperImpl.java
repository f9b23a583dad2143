/*
 * Turns an Android layout resource id and an inflated root view into the data binding object for
 * one of this module's 139 binding layouts. A static SparseIntArray first maps each R.layout id to
 * a local id from 1 to 139. getDataBinder then checks that the root view's tag reads
 * "layout/<name>_0" and constructs the matching BindingImpl. It spreads the cases over three
 * switches: ids 1–50, ids 51–100, and ids 101–139 through internalGetViewDataBinding. A layout id
 * with no table entry yields null, and collectDependencies returns three further mappers.
 * getLayoutId maps a tag back to an R.layout id by reflection, and convertBrIdToString finds a BR
 * field name by its value.
 */
package com.pribelia.full;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pribelia.full.databinding.ActivityAuthBindingImpl;
import com.pribelia.full.databinding.ActivityCallBindingImpl;
import com.pribelia.full.databinding.ActivityNetaloBindingImpl;
import com.pribelia.full.databinding.BlockUserDialogBindingImpl;
import com.pribelia.full.databinding.FragmentBaseCallLogsBindingImpl;
import com.pribelia.full.databinding.FragmentBaseChatBindingImpl;
import com.pribelia.full.databinding.FragmentBlockListBindingImpl;
import com.pribelia.full.databinding.FragmentCallLogBindingImpl;
import com.pribelia.full.databinding.FragmentCampaignBindingImpl;
import com.pribelia.full.databinding.FragmentChatInfoBindingImpl;
import com.pribelia.full.databinding.FragmentContactBindingImpl;
import com.pribelia.full.databinding.FragmentContactSearchBindingImpl;
import com.pribelia.full.databinding.FragmentCountryListBindingImpl;
import com.pribelia.full.databinding.FragmentDrawLocationImageBindingImpl;
import com.pribelia.full.databinding.FragmentEditGroupInfoBindingImpl;
import com.pribelia.full.databinding.FragmentFaqAndTermsOfUseBindingImpl;
import com.pribelia.full.databinding.FragmentGalleryBindingImpl;
import com.pribelia.full.databinding.FragmentGalleryListBindingImpl;
import com.pribelia.full.databinding.FragmentGroupBindingImpl;
import com.pribelia.full.databinding.FragmentLoginBindingImpl;
import com.pribelia.full.databinding.FragmentOtpBindingImpl;
import com.pribelia.full.databinding.FragmentPreviewVideoRecordBindingImpl;
import com.pribelia.full.databinding.FragmentPrivacyBindingImpl;
import com.pribelia.full.databinding.FragmentProfileBindingImpl;
import com.pribelia.full.databinding.FragmentReferralCodeBindingImpl;
import com.pribelia.full.databinding.FragmentRegisteredUserBindingImpl;
import com.pribelia.full.databinding.FragmentSelectPhotoBindingImpl;
import com.pribelia.full.databinding.FragmentStickersDownloadBindingImpl;
import com.pribelia.full.databinding.FragmentStickersMarketBindingImpl;
import com.pribelia.full.databinding.FragmentStickersStoreBindingImpl;
import com.pribelia.full.databinding.FragmentThemeBindingImpl;
import com.pribelia.full.databinding.FragmentUpdateProfileBindingImpl;
import com.pribelia.full.databinding.FragmentUserEditBindingImpl;
import com.pribelia.full.databinding.FragmentViewPhotoBindingImpl;
import com.pribelia.full.databinding.GroupCallIncomeBindingImpl;
import com.pribelia.full.databinding.GroupCallOngoingBindingImpl;
import com.pribelia.full.databinding.ItemAddContactLocalSearchBindingImpl;
import com.pribelia.full.databinding.ItemAddContactRegisterSearchBindingImpl;
import com.pribelia.full.databinding.ItemBlockListBindingImpl;
import com.pribelia.full.databinding.ItemChangeBackgroundBindingImpl;
import com.pribelia.full.databinding.ItemChatTimeBindingImpl;
import com.pribelia.full.databinding.ItemColorThemeBindingImpl;
import com.pribelia.full.databinding.ItemContactBindingImpl;
import com.pribelia.full.databinding.ItemContactsEmptyBindingImpl;
import com.pribelia.full.databinding.ItemContactsInviteBindingImpl;
import com.pribelia.full.databinding.ItemCountryBindingImpl;
import com.pribelia.full.databinding.ItemCurrentStickerBindingImpl;
import com.pribelia.full.databinding.ItemFirstMessageBindingImpl;
import com.pribelia.full.databinding.ItemFooterReplyBindingImpl;
import com.pribelia.full.databinding.ItemForwardAllContactBindingImpl;
import com.pribelia.full.databinding.ItemForwardRecentlyContactBindingImpl;
import com.pribelia.full.databinding.ItemGroupBindingImpl;
import com.pribelia.full.databinding.ItemInviteFriendBindingImpl;
import com.pribelia.full.databinding.ItemInviteSearchBindingImpl;
import com.pribelia.full.databinding.ItemJoinedGroupcallBindingImpl;
import com.pribelia.full.databinding.ItemMarketStickerBindingImpl;
import com.pribelia.full.databinding.ItemMoreSearchBindingImpl;
import com.pribelia.full.databinding.ItemPhotoBindingImpl;
import com.pribelia.full.databinding.ItemPhotoInChatRowBindingImpl;
import com.pribelia.full.databinding.ItemRcvCallLogsDetailBindingImpl;
import com.pribelia.full.databinding.ItemRcvFileGalleryBindingImpl;
import com.pribelia.full.databinding.ItemRcvMemberBindingImpl;
import com.pribelia.full.databinding.ItemRcvMentionBindingImpl;
import com.pribelia.full.databinding.ItemRcvNewMemberBindingImpl;
import com.pribelia.full.databinding.ItemRcvPhotoVideoGalleryBindingImpl;
import com.pribelia.full.databinding.ItemRcvStickerBindingImpl;
import com.pribelia.full.databinding.ItemRcvStickerCategoryBindingImpl;
import com.pribelia.full.databinding.ItemRcvUserGroupBindingImpl;
import com.pribelia.full.databinding.ItemRcvUserGroupHeaderBindingImpl;
import com.pribelia.full.databinding.ItemRcvUserMessageBindingImpl;
import com.pribelia.full.databinding.ItemRecentlyContactBindingImpl;
import com.pribelia.full.databinding.ItemRecentlySearchBindingImpl;
import com.pribelia.full.databinding.ItemResultSearchBindingImpl;
import com.pribelia.full.databinding.ItemTimerLiveLocationBindingImpl;
import com.pribelia.full.databinding.ItemViewFilePagerBindingImpl;
import com.pribelia.full.databinding.ItemViewPhotoPagerBindingImpl;
import com.pribelia.full.databinding.ItemViewVideoPagerBindingImpl;
import com.pribelia.full.databinding.LayoutItemBottomUserBindingImpl;
import com.pribelia.full.databinding.LayoutItemSearchBindingImpl;
import com.pribelia.full.databinding.ListPinMessageDialogBindingImpl;
import com.pribelia.full.databinding.MoveMemberDialogBindingImpl;
import com.pribelia.full.databinding.MoveMemberItemGroupListBindingImpl;
import com.pribelia.full.databinding.PopupFileActionBindingImpl;
import com.pribelia.full.databinding.PopupForwardMessageBindingImpl;
import com.pribelia.full.databinding.PopupGroupMoreBindingImpl;
import com.pribelia.full.databinding.PopupImageActionBindingImpl;
import com.pribelia.full.databinding.PopupInviteFriendBindingImpl;
import com.pribelia.full.databinding.PopupMentionMoreBindingImpl;
import com.pribelia.full.databinding.PopupMessageMoreBindingImpl;
import com.pribelia.full.databinding.PopupSaveImageBindingImpl;
import com.pribelia.full.databinding.PopupViewAllCallLogBindingImpl;
import com.pribelia.full.databinding.RowCallLogBindingImpl;
import com.pribelia.full.databinding.RowForwardMessageReceiverBindingImpl;
import com.pribelia.full.databinding.RowForwardMessageSenderBindingImpl;
import com.pribelia.full.databinding.RowImageMessage3picBindingImpl;
import com.pribelia.full.databinding.RowImageMessage6picBindingImpl;
import com.pribelia.full.databinding.RowImageMessage9picBindingImpl;
import com.pribelia.full.databinding.RowMessageAudioReceiverBindingImpl;
import com.pribelia.full.databinding.RowMessageAudioSenderBindingImpl;
import com.pribelia.full.databinding.RowMessageCallIncomeBindingImpl;
import com.pribelia.full.databinding.RowMessageCallOutcomeBindingImpl;
import com.pribelia.full.databinding.RowMessageContactSenderBindingImpl;
import com.pribelia.full.databinding.RowMessageFileReceiverBindingImpl;
import com.pribelia.full.databinding.RowMessageFileSenderBindingImpl;
import com.pribelia.full.databinding.RowMessageImageRecevierBindingImpl;
import com.pribelia.full.databinding.RowMessageImageSenderBindingImpl;
import com.pribelia.full.databinding.RowMessageLiveLocationReceiverBindingImpl;
import com.pribelia.full.databinding.RowMessageLiveLocationSenderBindingImpl;
import com.pribelia.full.databinding.RowMessageLocationReceiverBindingImpl;
import com.pribelia.full.databinding.RowMessageLocationSenderBindingImpl;
import com.pribelia.full.databinding.RowMessageReceiverBindingImpl;
import com.pribelia.full.databinding.RowMessageSenderBindingImpl;
import com.pribelia.full.databinding.RowMessageStickerReceiverBindingImpl;
import com.pribelia.full.databinding.RowMessageStickerSenderBindingImpl;
import com.pribelia.full.databinding.RowMessageVideoReceiverBindingImpl;
import com.pribelia.full.databinding.RowMessageVideoSenderBindingImpl;
import com.pribelia.full.databinding.RowReplyMessageReceiverBindingImpl;
import com.pribelia.full.databinding.RowReplyMessageSenderBindingImpl;
import com.pribelia.full.databinding.SearchContentBottomBindingImpl;
import com.pribelia.full.databinding.SearchHeaderBindingImpl;
import com.pribelia.full.databinding.ViewAddContactDialogBindingImpl;
import com.pribelia.full.databinding.ViewAddMemberPopupBindingImpl;
import com.pribelia.full.databinding.ViewChangeBackgroundBindingImpl;
import com.pribelia.full.databinding.ViewChatFooterBindingImpl;
import com.pribelia.full.databinding.ViewChatHeaderBindingImpl;
import com.pribelia.full.databinding.ViewChooseImagePopupBindingImpl;
import com.pribelia.full.databinding.ViewDisplayImageChatPopupBindingImpl;
import com.pribelia.full.databinding.ViewInviteFriendPopupBindingImpl;
import com.pribelia.full.databinding.ViewLanguageDialogBottomBindingImpl;
import com.pribelia.full.databinding.ViewLiveLocationTimerDialogBindingImpl;
import com.pribelia.full.databinding.ViewMemberListPopupBindingImpl;
import com.pribelia.full.databinding.ViewNewCallPopupBindingImpl;
import com.pribelia.full.databinding.ViewNewGroupPopupBindingImpl;
import com.pribelia.full.databinding.ViewNewMessagePopupBindingImpl;
import com.pribelia.full.databinding.ViewNewSecretGroupPopupBindingImpl;
import com.pribelia.full.databinding.ViewPinMessageBindingImpl;
import com.pribelia.full.databinding.ViewQrcodePopupBindingImpl;
import com.pribelia.full.databinding.ViewSelectCameraDialogBottomBindingImpl;
import com.pribelia.full.databinding.ViewSetTimePopupBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 139 with no gaps, one per binding layout, in the alphabetical order of
   * the layout file names. Zero stays unused and must remain so: SparseIntArray.get returns 0 for
   * a key it does not hold, and getDataBinder treats any local id of 0 or less as a layout this
   * mapper does not bind. A real layout given 0 would therefore never be built.
   */
  private static final int LAYOUT_ACTIVITYAUTH = 1;

  private static final int LAYOUT_ACTIVITYCALL = 2;

  private static final int LAYOUT_ACTIVITYNETALO = 3;

  private static final int LAYOUT_BLOCKUSERDIALOG = 4;

  private static final int LAYOUT_FRAGMENTBASECALLLOGS = 5;

  private static final int LAYOUT_FRAGMENTBASECHAT = 6;

  private static final int LAYOUT_FRAGMENTBLOCKLIST = 7;

  private static final int LAYOUT_FRAGMENTCALLLOG = 8;

  private static final int LAYOUT_FRAGMENTCAMPAIGN = 9;

  private static final int LAYOUT_FRAGMENTCHATINFO = 10;

  private static final int LAYOUT_FRAGMENTCONTACT = 11;

  private static final int LAYOUT_FRAGMENTCONTACTSEARCH = 12;

  private static final int LAYOUT_FRAGMENTCOUNTRYLIST = 13;

  private static final int LAYOUT_FRAGMENTDRAWLOCATIONIMAGE = 14;

  private static final int LAYOUT_FRAGMENTEDITGROUPINFO = 15;

  private static final int LAYOUT_FRAGMENTFAQANDTERMSOFUSE = 16;

  private static final int LAYOUT_FRAGMENTGALLERY = 17;

  private static final int LAYOUT_FRAGMENTGALLERYLIST = 18;

  private static final int LAYOUT_FRAGMENTGROUP = 19;

  private static final int LAYOUT_FRAGMENTLOGIN = 20;

  private static final int LAYOUT_FRAGMENTOTP = 21;

  private static final int LAYOUT_FRAGMENTPREVIEWVIDEORECORD = 22;

  private static final int LAYOUT_FRAGMENTPRIVACY = 23;

  private static final int LAYOUT_FRAGMENTPROFILE = 24;

  private static final int LAYOUT_FRAGMENTREFERRALCODE = 25;

  private static final int LAYOUT_FRAGMENTREGISTEREDUSER = 26;

  private static final int LAYOUT_FRAGMENTSELECTPHOTO = 27;

  private static final int LAYOUT_FRAGMENTSTICKERSDOWNLOAD = 28;

  private static final int LAYOUT_FRAGMENTSTICKERSMARKET = 29;

  private static final int LAYOUT_FRAGMENTSTICKERSSTORE = 30;

  private static final int LAYOUT_FRAGMENTTHEME = 31;

  private static final int LAYOUT_FRAGMENTUPDATEPROFILE = 32;

  private static final int LAYOUT_FRAGMENTUSEREDIT = 33;

  private static final int LAYOUT_FRAGMENTVIEWPHOTO = 34;

  private static final int LAYOUT_GROUPCALLINCOME = 35;

  private static final int LAYOUT_GROUPCALLONGOING = 36;

  private static final int LAYOUT_ITEMADDCONTACTLOCALSEARCH = 37;

  private static final int LAYOUT_ITEMADDCONTACTREGISTERSEARCH = 38;

  private static final int LAYOUT_ITEMBLOCKLIST = 39;

  private static final int LAYOUT_ITEMCHANGEBACKGROUND = 40;

  private static final int LAYOUT_ITEMCHATTIME = 41;

  private static final int LAYOUT_ITEMCOLORTHEME = 42;

  private static final int LAYOUT_ITEMCONTACT = 43;

  private static final int LAYOUT_ITEMCONTACTSEMPTY = 44;

  private static final int LAYOUT_ITEMCONTACTSINVITE = 45;

  private static final int LAYOUT_ITEMCOUNTRY = 46;

  private static final int LAYOUT_ITEMCURRENTSTICKER = 47;

  private static final int LAYOUT_ITEMFIRSTMESSAGE = 48;

  private static final int LAYOUT_ITEMFOOTERREPLY = 49;

  /**
   * Id 50 is the last one handled by the first switch in getDataBinder, and the "greater than 50"
   * test after that switch depends on this boundary. Inserting a layout earlier in the list shifts
   * every later id by one. A layout then crosses from one dispatch stage into the next, and its
   * case has to move into the switch that covers its new id.
   */
  private static final int LAYOUT_ITEMFORWARDALLCONTACT = 50;

  /**
   * Id 51 opens the second dispatch stage in getDataBinder, which covers ids 51 to 100 inclusive.
   */
  private static final int LAYOUT_ITEMFORWARDRECENTLYCONTACT = 51;

  private static final int LAYOUT_ITEMGROUP = 52;

  private static final int LAYOUT_ITEMINVITEFRIEND = 53;

  private static final int LAYOUT_ITEMINVITESEARCH = 54;

  private static final int LAYOUT_ITEMJOINEDGROUPCALL = 55;

  private static final int LAYOUT_ITEMMARKETSTICKER = 56;

  private static final int LAYOUT_ITEMMORESEARCH = 57;

  private static final int LAYOUT_ITEMPHOTO = 58;

  private static final int LAYOUT_ITEMPHOTOINCHATROW = 59;

  private static final int LAYOUT_ITEMRCVCALLLOGSDETAIL = 60;

  private static final int LAYOUT_ITEMRCVFILEGALLERY = 61;

  private static final int LAYOUT_ITEMRCVMEMBER = 62;

  private static final int LAYOUT_ITEMRCVMENTION = 63;

  private static final int LAYOUT_ITEMRCVNEWMEMBER = 64;

  private static final int LAYOUT_ITEMRCVPHOTOVIDEOGALLERY = 65;

  private static final int LAYOUT_ITEMRCVSTICKER = 66;

  private static final int LAYOUT_ITEMRCVSTICKERCATEGORY = 67;

  private static final int LAYOUT_ITEMRCVUSERGROUP = 68;

  private static final int LAYOUT_ITEMRCVUSERGROUPHEADER = 69;

  private static final int LAYOUT_ITEMRCVUSERMESSAGE = 70;

  private static final int LAYOUT_ITEMRECENTLYCONTACT = 71;

  private static final int LAYOUT_ITEMRECENTLYSEARCH = 72;

  private static final int LAYOUT_ITEMRESULTSEARCH = 73;

  private static final int LAYOUT_ITEMTIMERLIVELOCATION = 74;

  private static final int LAYOUT_ITEMVIEWFILEPAGER = 75;

  private static final int LAYOUT_ITEMVIEWPHOTOPAGER = 76;

  private static final int LAYOUT_ITEMVIEWVIDEOPAGER = 77;

  private static final int LAYOUT_LAYOUTITEMBOTTOMUSER = 78;

  private static final int LAYOUT_LAYOUTITEMSEARCH = 79;

  private static final int LAYOUT_LISTPINMESSAGEDIALOG = 80;

  private static final int LAYOUT_MOVEMEMBERDIALOG = 81;

  private static final int LAYOUT_MOVEMEMBERITEMGROUPLIST = 82;

  private static final int LAYOUT_POPUPFILEACTION = 83;

  private static final int LAYOUT_POPUPFORWARDMESSAGE = 84;

  private static final int LAYOUT_POPUPGROUPMORE = 85;

  private static final int LAYOUT_POPUPIMAGEACTION = 86;

  private static final int LAYOUT_POPUPINVITEFRIEND = 87;

  private static final int LAYOUT_POPUPMENTIONMORE = 88;

  private static final int LAYOUT_POPUPMESSAGEMORE = 89;

  private static final int LAYOUT_POPUPSAVEIMAGE = 90;

  private static final int LAYOUT_POPUPVIEWALLCALLLOG = 91;

  private static final int LAYOUT_ROWCALLLOG = 92;

  private static final int LAYOUT_ROWFORWARDMESSAGERECEIVER = 93;

  private static final int LAYOUT_ROWFORWARDMESSAGESENDER = 94;

  /**
   * The digit in this name, like those of the 6pic and 9pic neighbours, is part of the layout file
   * name. It appears unchanged in the R.layout field, the tag string and the binding class, so all
   * four must be edited together.
   */
  private static final int LAYOUT_ROWIMAGEMESSAGE3PIC = 95;

  private static final int LAYOUT_ROWIMAGEMESSAGE6PIC = 96;

  private static final int LAYOUT_ROWIMAGEMESSAGE9PIC = 97;

  private static final int LAYOUT_ROWMESSAGEAUDIORECEIVER = 98;

  private static final int LAYOUT_ROWMESSAGEAUDIOSENDER = 99;

  /**
   * Id 100 is the highest id the second switch handles. getDataBinder hands anything above 100 to
   * internalGetViewDataBinding, so this case stays in the second switch while every id from 101 up
   * belongs to the private method.
   */
  private static final int LAYOUT_ROWMESSAGECALLINCOME = 100;

  /**
   * Id 101 is the first id dispatched through internalGetViewDataBinding, which holds the cases
   * for 101 to 139.
   */
  private static final int LAYOUT_ROWMESSAGECALLOUTCOME = 101;

  private static final int LAYOUT_ROWMESSAGECONTACTSENDER = 102;

  private static final int LAYOUT_ROWMESSAGEFILERECEIVER = 103;

  private static final int LAYOUT_ROWMESSAGEFILESENDER = 104;

  /**
   * The spelling in this constant matches the R.layout field, the tag string
   * "layout/row_message_image_recevier_0" and the binding class name. getDataBinder compares exact
   * strings and getLayoutId looks up fields by exact name. Changing the spelling in one place
   * without the others breaks both lookups for this layout.
   */
  private static final int LAYOUT_ROWMESSAGEIMAGERECEVIER = 105;

  private static final int LAYOUT_ROWMESSAGEIMAGESENDER = 106;

  private static final int LAYOUT_ROWMESSAGELIVELOCATIONRECEIVER = 107;

  private static final int LAYOUT_ROWMESSAGELIVELOCATIONSENDER = 108;

  private static final int LAYOUT_ROWMESSAGELOCATIONRECEIVER = 109;

  private static final int LAYOUT_ROWMESSAGELOCATIONSENDER = 110;

  private static final int LAYOUT_ROWMESSAGERECEIVER = 111;

  private static final int LAYOUT_ROWMESSAGESENDER = 112;

  private static final int LAYOUT_ROWMESSAGESTICKERRECEIVER = 113;

  private static final int LAYOUT_ROWMESSAGESTICKERSENDER = 114;

  private static final int LAYOUT_ROWMESSAGEVIDEORECEIVER = 115;

  private static final int LAYOUT_ROWMESSAGEVIDEOSENDER = 116;

  private static final int LAYOUT_ROWREPLYMESSAGERECEIVER = 117;

  private static final int LAYOUT_ROWREPLYMESSAGESENDER = 118;

  private static final int LAYOUT_SEARCHCONTENTBOTTOM = 119;

  private static final int LAYOUT_SEARCHHEADER = 120;

  private static final int LAYOUT_VIEWADDCONTACTDIALOG = 121;

  private static final int LAYOUT_VIEWADDMEMBERPOPUP = 122;

  private static final int LAYOUT_VIEWCHANGEBACKGROUND = 123;

  private static final int LAYOUT_VIEWCHATFOOTER = 124;

  private static final int LAYOUT_VIEWCHATHEADER = 125;

  private static final int LAYOUT_VIEWCHOOSEIMAGEPOPUP = 126;

  private static final int LAYOUT_VIEWDISPLAYIMAGECHATPOPUP = 127;

  private static final int LAYOUT_VIEWINVITEFRIENDPOPUP = 128;

  private static final int LAYOUT_VIEWLANGUAGEDIALOGBOTTOM = 129;

  private static final int LAYOUT_VIEWLIVELOCATIONTIMERDIALOG = 130;

  private static final int LAYOUT_VIEWMEMBERLISTPOPUP = 131;

  private static final int LAYOUT_VIEWNEWCALLPOPUP = 132;

  private static final int LAYOUT_VIEWNEWGROUPPOPUP = 133;

  private static final int LAYOUT_VIEWNEWMESSAGEPOPUP = 134;

  private static final int LAYOUT_VIEWNEWSECRETGROUPPOPUP = 135;

  private static final int LAYOUT_VIEWPINMESSAGE = 136;

  private static final int LAYOUT_VIEWQRCODEPOPUP = 137;

  private static final int LAYOUT_VIEWSELECTCAMERADIALOGBOTTOM = 138;

  /**
   * Id 139 is the highest local id. It equals both the number of put calls in the static block and
   * the initial capacity of INTERNAL_LAYOUT_ID_LOOKUP. A new layout would take 140 and make the
   * capacity one short, which SparseIntArray absorbs by growing on the extra put.
   */
  private static final int LAYOUT_VIEWSETTIMEPOPUP = 139;

  /**
   * Maps each R.layout resource id to the small local id above, so the switch statements can use
   * consecutive cases instead of resource ids. The initial capacity of 139 matches the number of
   * entries put in the static block. Only that block writes to the array. It runs once during
   * class initialization, which Java completes before any method of this class can read the array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(139);

  static {
    // The key is the resource id read from R.layout, and the value is the matching local constant.
    // A layout needs four pieces to bind here: a constant, an entry in this block, a case in the
    // switch covering its id range, and the exact tag string in that case. Without the entry, get
    // returns 0 and getDataBinder answers null. With an entry but no case, control also falls
    // through every stage to the same null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call, LAYOUT_ACTIVITYCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_netalo, LAYOUT_ACTIVITYNETALO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_user_dialog, LAYOUT_BLOCKUSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_call_logs, LAYOUT_FRAGMENTBASECALLLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_chat, LAYOUT_FRAGMENTBASECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_block_list, LAYOUT_FRAGMENTBLOCKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_log, LAYOUT_FRAGMENTCALLLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign, LAYOUT_FRAGMENTCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_info, LAYOUT_FRAGMENTCHATINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_search, LAYOUT_FRAGMENTCONTACTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_country_list, LAYOUT_FRAGMENTCOUNTRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_draw_location_image, LAYOUT_FRAGMENTDRAWLOCATIONIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_group_info, LAYOUT_FRAGMENTEDITGROUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq_and_terms_of_use, LAYOUT_FRAGMENTFAQANDTERMSOFUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_list, LAYOUT_FRAGMENTGALLERYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group, LAYOUT_FRAGMENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_video_record, LAYOUT_FRAGMENTPREVIEWVIDEORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_referral_code, LAYOUT_FRAGMENTREFERRALCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registered_user, LAYOUT_FRAGMENTREGISTEREDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_photo, LAYOUT_FRAGMENTSELECTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stickers_download, LAYOUT_FRAGMENTSTICKERSDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stickers_market, LAYOUT_FRAGMENTSTICKERSMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stickers_store, LAYOUT_FRAGMENTSTICKERSSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_theme, LAYOUT_FRAGMENTTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_profile, LAYOUT_FRAGMENTUPDATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_edit, LAYOUT_FRAGMENTUSEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_photo, LAYOUT_FRAGMENTVIEWPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_call_income, LAYOUT_GROUPCALLINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_call_ongoing, LAYOUT_GROUPCALLONGOING);
    // This entry and the next both start with item_add_contact, but they are distinct resources
    // with distinct keys. SparseIntArray keys are whole ints, and shared name prefixes have no
    // effect on the lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_contact_local_search, LAYOUT_ITEMADDCONTACTLOCALSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_contact_register_search, LAYOUT_ITEMADDCONTACTREGISTERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_list, LAYOUT_ITEMBLOCKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_background, LAYOUT_ITEMCHANGEBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_time, LAYOUT_ITEMCHATTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color_theme, LAYOUT_ITEMCOLORTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contacts_empty, LAYOUT_ITEMCONTACTSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contacts_invite, LAYOUT_ITEMCONTACTSINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country, LAYOUT_ITEMCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_current_sticker, LAYOUT_ITEMCURRENTSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_first_message, LAYOUT_ITEMFIRSTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer_reply, LAYOUT_ITEMFOOTERREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forward_all_contact, LAYOUT_ITEMFORWARDALLCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forward_recently_contact, LAYOUT_ITEMFORWARDRECENTLYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group, LAYOUT_ITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_friend, LAYOUT_ITEMINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_search, LAYOUT_ITEMINVITESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_joined_groupcall, LAYOUT_ITEMJOINEDGROUPCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market_sticker, LAYOUT_ITEMMARKETSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_search, LAYOUT_ITEMMORESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo, LAYOUT_ITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_in_chat_row, LAYOUT_ITEMPHOTOINCHATROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rcv_call_logs_detail, LAYOUT_ITEMRCVCALLLOGSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rcv_file_gallery, LAYOUT_ITEMRCVFILEGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rcv_member, LAYOUT_ITEMRCVMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rcv_mention, LAYOUT_ITEMRCVMENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rcv_new_member, LAYOUT_ITEMRCVNEWMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rcv_photo_video_gallery, LAYOUT_ITEMRCVPHOTOVIDEOGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rcv_sticker, LAYOUT_ITEMRCVSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rcv_sticker_category, LAYOUT_ITEMRCVSTICKERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rcv_user_group, LAYOUT_ITEMRCVUSERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rcv_user_group_header, LAYOUT_ITEMRCVUSERGROUPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rcv_user_message, LAYOUT_ITEMRCVUSERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recently_contact, LAYOUT_ITEMRECENTLYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recently_search, LAYOUT_ITEMRECENTLYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_result_search, LAYOUT_ITEMRESULTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timer_live_location, LAYOUT_ITEMTIMERLIVELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_file_pager, LAYOUT_ITEMVIEWFILEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_photo_pager, LAYOUT_ITEMVIEWPHOTOPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_video_pager, LAYOUT_ITEMVIEWVIDEOPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_bottom_user, LAYOUT_LAYOUTITEMBOTTOMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_search, LAYOUT_LAYOUTITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_pin_message_dialog, LAYOUT_LISTPINMESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.move_member_dialog, LAYOUT_MOVEMEMBERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.move_member_item_group_list, LAYOUT_MOVEMEMBERITEMGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_file_action, LAYOUT_POPUPFILEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_forward_message, LAYOUT_POPUPFORWARDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_group_more, LAYOUT_POPUPGROUPMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_image_action, LAYOUT_POPUPIMAGEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_invite_friend, LAYOUT_POPUPINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_mention_more, LAYOUT_POPUPMENTIONMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_message_more, LAYOUT_POPUPMESSAGEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_save_image, LAYOUT_POPUPSAVEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_view_all_call_log, LAYOUT_POPUPVIEWALLCALLLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_call_log, LAYOUT_ROWCALLLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_forward_message_receiver, LAYOUT_ROWFORWARDMESSAGERECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_forward_message_sender, LAYOUT_ROWFORWARDMESSAGESENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_image_message_3pic, LAYOUT_ROWIMAGEMESSAGE3PIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_image_message_6pic, LAYOUT_ROWIMAGEMESSAGE6PIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_image_message_9pic, LAYOUT_ROWIMAGEMESSAGE9PIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_audio_receiver, LAYOUT_ROWMESSAGEAUDIORECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_audio_sender, LAYOUT_ROWMESSAGEAUDIOSENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_call_income, LAYOUT_ROWMESSAGECALLINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_call_outcome, LAYOUT_ROWMESSAGECALLOUTCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_contact_sender, LAYOUT_ROWMESSAGECONTACTSENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_file_receiver, LAYOUT_ROWMESSAGEFILERECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_file_sender, LAYOUT_ROWMESSAGEFILESENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_image_recevier, LAYOUT_ROWMESSAGEIMAGERECEVIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_image_sender, LAYOUT_ROWMESSAGEIMAGESENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_live_location_receiver, LAYOUT_ROWMESSAGELIVELOCATIONRECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_live_location_sender, LAYOUT_ROWMESSAGELIVELOCATIONSENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_location_receiver, LAYOUT_ROWMESSAGELOCATIONRECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_location_sender, LAYOUT_ROWMESSAGELOCATIONSENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_receiver, LAYOUT_ROWMESSAGERECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_sender, LAYOUT_ROWMESSAGESENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_sticker_receiver, LAYOUT_ROWMESSAGESTICKERRECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_sticker_sender, LAYOUT_ROWMESSAGESTICKERSENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_video_receiver, LAYOUT_ROWMESSAGEVIDEORECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_video_sender, LAYOUT_ROWMESSAGEVIDEOSENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_reply_message_receiver, LAYOUT_ROWREPLYMESSAGERECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_reply_message_sender, LAYOUT_ROWREPLYMESSAGESENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_content_bottom, LAYOUT_SEARCHCONTENTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_header, LAYOUT_SEARCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_contact_dialog, LAYOUT_VIEWADDCONTACTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_member_popup, LAYOUT_VIEWADDMEMBERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_change_background, LAYOUT_VIEWCHANGEBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_footer, LAYOUT_VIEWCHATFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_header, LAYOUT_VIEWCHATHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_choose_image_popup, LAYOUT_VIEWCHOOSEIMAGEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_display_image_chat_popup, LAYOUT_VIEWDISPLAYIMAGECHATPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_invite_friend_popup, LAYOUT_VIEWINVITEFRIENDPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_language_dialog_bottom, LAYOUT_VIEWLANGUAGEDIALOGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_location_timer_dialog, LAYOUT_VIEWLIVELOCATIONTIMERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_member_list_popup, LAYOUT_VIEWMEMBERLISTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_new_call_popup, LAYOUT_VIEWNEWCALLPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_new_group_popup, LAYOUT_VIEWNEWGROUPPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_new_message_popup, LAYOUT_VIEWNEWMESSAGEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_new_secret_group_popup, LAYOUT_VIEWNEWSECRETGROUPPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pin_message, LAYOUT_VIEWPINMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_qrcode_popup, LAYOUT_VIEWQRCODEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_select_camera_dialog_bottom, LAYOUT_VIEWSELECTCAMERADIALOGBOTTOM);
    // SparseIntArray.put replaces the value when a key is already present, so the later of two
    // entries with the same key would win. Each line in this block reads a different R.layout
    // field, giving 139 keys for 139 local ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_set_time_popup, LAYOUT_VIEWSETTIMEPOPUP);
  }

  /**
   * Returns a new list of three mappers each time it is called, beginning with the one from the
   * androidx data binding base adapters package. Each call also builds new instances of all three
   * mappers. A caller that wants to reuse them has to keep the returned list.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 equals the number of mappers added below, so the list never grows
    // while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // This mapper comes from the androidx.databinding.library.baseAdapters package of the data
    // binding library, not from a com.pribelia package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mappers for the com.pribelia.base.chat and com.pribelia.lite modules, in that order.
    result.add(new com.pribelia.base.chat.DataBinderMapperImpl());
    result.add(new com.pribelia.lite.DataBinderMapperImpl());
    // The list is a fresh ArrayList owned by the caller. Adding to it or removing from it affects
    // nothing this class holds, and the next call returns a new list anyway.
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when layoutId has no entry
   * in the lookup, and throws RuntimeException when the root view of a known layout has no tag. It
   * throws IllegalArgumentException when the tag differs from "layout/<name>_0" for that layout,
   * and otherwise returns a new BindingImpl built from the component and the view. Example:
   * R.layout.item_group maps to 52, matches no case of the first switch, passes the test against
   * 50 and is built by the ITEMGROUP case of the second switch.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a resource id that was never put in the static block. Such
    // an id skips every stage and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The view is only read once the layout is known. For an unknown layout id, the method returns
    // null without calling getTag.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every case of both switches and by
      // internalGetViewDataBinding. The view is not queried again during dispatch.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is rejected before any case is tried. Every case
      // below therefore compares against a non-null tag, and only a wrong value can fail there.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The first dispatch stage holds ids 1 to 50. Every case in it either returns a binding or
      // throws, so control reaches the code after this switch only with an id above 50.
      switch(localizedLayoutId) {
        // Id 1. Every case in the three stages has the same shape: compare the tag with the exact
        // string for its layout, construct the matching BindingImpl with the component and the
        // view on a match, and throw otherwise.
        case  LAYOUT_ACTIVITYAUTH: {
          // equals is called on the string literal with the Object tag as its argument. A tag that
          // is not a String, or a String with any other text, makes it false. Only the suffix _0
          // is accepted, so a view tagged "layout/activity_auth_1" fails this check.
          if ("layout/activity_auth_0".equals(tag)) {
            // The DataBindingComponent passes straight through to the binding's constructor. This
            // mapper neither inspects it nor stores it.
            return new ActivityAuthBindingImpl(component, view);
          }
          // The layout id has already claimed this layout, so a mismatched tag throws instead of
          // returning null. The message includes the received value: a view tagged
          // "layout/activity_call_0" passed with the activity_auth id ends in "Received:
          // layout/activity_call_0".
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALL: {
          if ("layout/activity_call_0".equals(tag)) {
            return new ActivityCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETALO: {
          if ("layout/activity_netalo_0".equals(tag)) {
            return new ActivityNetaloBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_netalo is invalid. Received: " + tag);
        }
        case  LAYOUT_BLOCKUSERDIALOG: {
          if ("layout/block_user_dialog_0".equals(tag)) {
            return new BlockUserDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for block_user_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASECALLLOGS: {
          if ("layout/fragment_base_call_logs_0".equals(tag)) {
            return new FragmentBaseCallLogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_call_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASECHAT: {
          if ("layout/fragment_base_chat_0".equals(tag)) {
            return new FragmentBaseChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLOCKLIST: {
          if ("layout/fragment_block_list_0".equals(tag)) {
            return new FragmentBlockListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_block_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLLOG: {
          if ("layout/fragment_call_log_0".equals(tag)) {
            return new FragmentCallLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_log is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMPAIGN: {
          if ("layout/fragment_campaign_0".equals(tag)) {
            return new FragmentCampaignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_campaign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATINFO: {
          if ("layout/fragment_chat_info_0".equals(tag)) {
            return new FragmentChatInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_info is invalid. Received: " + tag);
        }
        // The fragment_contact case and the fragment_contact_search case below it are separate.
        // The layout id alone chooses between them, and the tag then has to match that choice
        // exactly.
        case  LAYOUT_FRAGMENTCONTACT: {
          if ("layout/fragment_contact_0".equals(tag)) {
            return new FragmentContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTSEARCH: {
          if ("layout/fragment_contact_search_0".equals(tag)) {
            return new FragmentContactSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTRYLIST: {
          if ("layout/fragment_country_list_0".equals(tag)) {
            return new FragmentCountryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_country_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAWLOCATIONIMAGE: {
          if ("layout/fragment_draw_location_image_0".equals(tag)) {
            return new FragmentDrawLocationImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_draw_location_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITGROUPINFO: {
          if ("layout/fragment_edit_group_info_0".equals(tag)) {
            return new FragmentEditGroupInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_group_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQANDTERMSOFUSE: {
          if ("layout/fragment_faq_and_terms_of_use_0".equals(tag)) {
            return new FragmentFaqAndTermsOfUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq_and_terms_of_use is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERY: {
          if ("layout/fragment_gallery_0".equals(tag)) {
            return new FragmentGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERYLIST: {
          if ("layout/fragment_gallery_list_0".equals(tag)) {
            return new FragmentGalleryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUP: {
          if ("layout/fragment_group_0".equals(tag)) {
            return new FragmentGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTP: {
          if ("layout/fragment_otp_0".equals(tag)) {
            return new FragmentOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWVIDEORECORD: {
          if ("layout/fragment_preview_video_record_0".equals(tag)) {
            return new FragmentPreviewVideoRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_video_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACY: {
          if ("layout/fragment_privacy_0".equals(tag)) {
            return new FragmentPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFERRALCODE: {
          if ("layout/fragment_referral_code_0".equals(tag)) {
            return new FragmentReferralCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_referral_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTEREDUSER: {
          if ("layout/fragment_registered_user_0".equals(tag)) {
            return new FragmentRegisteredUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registered_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPHOTO: {
          if ("layout/fragment_select_photo_0".equals(tag)) {
            return new FragmentSelectPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTICKERSDOWNLOAD: {
          if ("layout/fragment_stickers_download_0".equals(tag)) {
            return new FragmentStickersDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stickers_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTICKERSMARKET: {
          if ("layout/fragment_stickers_market_0".equals(tag)) {
            return new FragmentStickersMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stickers_market is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTICKERSSTORE: {
          if ("layout/fragment_stickers_store_0".equals(tag)) {
            return new FragmentStickersStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stickers_store is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHEME: {
          if ("layout/fragment_theme_0".equals(tag)) {
            return new FragmentThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEPROFILE: {
          if ("layout/fragment_update_profile_0".equals(tag)) {
            return new FragmentUpdateProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSEREDIT: {
          if ("layout/fragment_user_edit_0".equals(tag)) {
            return new FragmentUserEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWPHOTO: {
          if ("layout/fragment_view_photo_0".equals(tag)) {
            return new FragmentViewPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPCALLINCOME: {
          if ("layout/group_call_income_0".equals(tag)) {
            return new GroupCallIncomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_call_income is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPCALLONGOING: {
          if ("layout/group_call_ongoing_0".equals(tag)) {
            return new GroupCallOngoingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_call_ongoing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDCONTACTLOCALSEARCH: {
          if ("layout/item_add_contact_local_search_0".equals(tag)) {
            return new ItemAddContactLocalSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_contact_local_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDCONTACTREGISTERSEARCH: {
          if ("layout/item_add_contact_register_search_0".equals(tag)) {
            return new ItemAddContactRegisterSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_contact_register_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLOCKLIST: {
          if ("layout/item_block_list_0".equals(tag)) {
            return new ItemBlockListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_block_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANGEBACKGROUND: {
          if ("layout/item_change_background_0".equals(tag)) {
            return new ItemChangeBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_change_background is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATTIME: {
          if ("layout/item_chat_time_0".equals(tag)) {
            return new ItemChatTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLORTHEME: {
          if ("layout/item_color_theme_0".equals(tag)) {
            return new ItemColorThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACT: {
          if ("layout/item_contact_0".equals(tag)) {
            return new ItemContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTSEMPTY: {
          if ("layout/item_contacts_empty_0".equals(tag)) {
            return new ItemContactsEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contacts_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTSINVITE: {
          if ("layout/item_contacts_invite_0".equals(tag)) {
            return new ItemContactsInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contacts_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRY: {
          if ("layout/item_country_0".equals(tag)) {
            return new ItemCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCURRENTSTICKER: {
          if ("layout/item_current_sticker_0".equals(tag)) {
            return new ItemCurrentStickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_current_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIRSTMESSAGE: {
          if ("layout/item_first_message_0".equals(tag)) {
            return new ItemFirstMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_first_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTERREPLY: {
          if ("layout/item_footer_reply_0".equals(tag)) {
            return new ItemFooterReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_footer_reply is invalid. Received: " + tag);
        }
        // Id 50 is the last case of the first stage. Id 51, item_forward_recently_contact, is
        // dispatched only after the range test that follows this switch.
        case  LAYOUT_ITEMFORWARDALLCONTACT: {
          if ("layout/item_forward_all_contact_0".equals(tag)) {
            return new ItemForwardAllContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_forward_all_contact is invalid. Received: " + tag);
        }
      }
      // Control gets here only with ids above 50, because every case of the switch above returns
      // or throws. The test keeps smaller ids out of the second switch. For example, id 75,
      // item_view_file_pager, passes here and is built by its case in the second switch.
      if(localizedLayoutId > 50) {
        switch(localizedLayoutId) {
          // The second dispatch stage covers ids 51 to 100. As in the first stage, each case
          // returns or throws, so only ids above 100 leave this switch.
          case  LAYOUT_ITEMFORWARDRECENTLYCONTACT: {
            if ("layout/item_forward_recently_contact_0".equals(tag)) {
              return new ItemForwardRecentlyContactBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_forward_recently_contact is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMGROUP: {
            if ("layout/item_group_0".equals(tag)) {
              return new ItemGroupBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_group is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMINVITEFRIEND: {
            if ("layout/item_invite_friend_0".equals(tag)) {
              return new ItemInviteFriendBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_invite_friend is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMINVITESEARCH: {
            if ("layout/item_invite_search_0".equals(tag)) {
              return new ItemInviteSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_invite_search is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMJOINEDGROUPCALL: {
            if ("layout/item_joined_groupcall_0".equals(tag)) {
              return new ItemJoinedGroupcallBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_joined_groupcall is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMMARKETSTICKER: {
            if ("layout/item_market_sticker_0".equals(tag)) {
              return new ItemMarketStickerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_market_sticker is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMMORESEARCH: {
            if ("layout/item_more_search_0".equals(tag)) {
              return new ItemMoreSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_more_search is invalid. Received: " + tag);
          }
          // equals compares the whole string, not a prefix. "layout/item_photo_0" therefore never
          // matches a view tagged "layout/item_photo_in_chat_row_0", and the two layouts cannot be
          // confused even though one name starts with the other.
          case  LAYOUT_ITEMPHOTO: {
            if ("layout/item_photo_0".equals(tag)) {
              return new ItemPhotoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPHOTOINCHATROW: {
            if ("layout/item_photo_in_chat_row_0".equals(tag)) {
              return new ItemPhotoInChatRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_photo_in_chat_row is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRCVCALLLOGSDETAIL: {
            if ("layout/item_rcv_call_logs_detail_0".equals(tag)) {
              return new ItemRcvCallLogsDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rcv_call_logs_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRCVFILEGALLERY: {
            if ("layout/item_rcv_file_gallery_0".equals(tag)) {
              return new ItemRcvFileGalleryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rcv_file_gallery is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRCVMEMBER: {
            if ("layout/item_rcv_member_0".equals(tag)) {
              return new ItemRcvMemberBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rcv_member is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRCVMENTION: {
            if ("layout/item_rcv_mention_0".equals(tag)) {
              return new ItemRcvMentionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rcv_mention is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRCVNEWMEMBER: {
            if ("layout/item_rcv_new_member_0".equals(tag)) {
              return new ItemRcvNewMemberBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rcv_new_member is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRCVPHOTOVIDEOGALLERY: {
            if ("layout/item_rcv_photo_video_gallery_0".equals(tag)) {
              return new ItemRcvPhotoVideoGalleryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rcv_photo_video_gallery is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRCVSTICKER: {
            if ("layout/item_rcv_sticker_0".equals(tag)) {
              return new ItemRcvStickerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rcv_sticker is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRCVSTICKERCATEGORY: {
            if ("layout/item_rcv_sticker_category_0".equals(tag)) {
              return new ItemRcvStickerCategoryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rcv_sticker_category is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRCVUSERGROUP: {
            if ("layout/item_rcv_user_group_0".equals(tag)) {
              return new ItemRcvUserGroupBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rcv_user_group is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRCVUSERGROUPHEADER: {
            if ("layout/item_rcv_user_group_header_0".equals(tag)) {
              return new ItemRcvUserGroupHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rcv_user_group_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRCVUSERMESSAGE: {
            if ("layout/item_rcv_user_message_0".equals(tag)) {
              return new ItemRcvUserMessageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_rcv_user_message is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRECENTLYCONTACT: {
            if ("layout/item_recently_contact_0".equals(tag)) {
              return new ItemRecentlyContactBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_recently_contact is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRECENTLYSEARCH: {
            if ("layout/item_recently_search_0".equals(tag)) {
              return new ItemRecentlySearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_recently_search is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMRESULTSEARCH: {
            if ("layout/item_result_search_0".equals(tag)) {
              return new ItemResultSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_result_search is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTIMERLIVELOCATION: {
            if ("layout/item_timer_live_location_0".equals(tag)) {
              return new ItemTimerLiveLocationBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_timer_live_location is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVIEWFILEPAGER: {
            if ("layout/item_view_file_pager_0".equals(tag)) {
              return new ItemViewFilePagerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_view_file_pager is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVIEWPHOTOPAGER: {
            if ("layout/item_view_photo_pager_0".equals(tag)) {
              return new ItemViewPhotoPagerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_view_photo_pager is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVIEWVIDEOPAGER: {
            if ("layout/item_view_video_pager_0".equals(tag)) {
              return new ItemViewVideoPagerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_view_video_pager is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTITEMBOTTOMUSER: {
            if ("layout/layout_item_bottom_user_0".equals(tag)) {
              return new LayoutItemBottomUserBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_item_bottom_user is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTITEMSEARCH: {
            if ("layout/layout_item_search_0".equals(tag)) {
              return new LayoutItemSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_item_search is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTPINMESSAGEDIALOG: {
            if ("layout/list_pin_message_dialog_0".equals(tag)) {
              return new ListPinMessageDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for list_pin_message_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_MOVEMEMBERDIALOG: {
            if ("layout/move_member_dialog_0".equals(tag)) {
              return new MoveMemberDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for move_member_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_MOVEMEMBERITEMGROUPLIST: {
            if ("layout/move_member_item_group_list_0".equals(tag)) {
              return new MoveMemberItemGroupListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for move_member_item_group_list is invalid. Received: " + tag);
          }
          case  LAYOUT_POPUPFILEACTION: {
            if ("layout/popup_file_action_0".equals(tag)) {
              return new PopupFileActionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_file_action is invalid. Received: " + tag);
          }
          case  LAYOUT_POPUPFORWARDMESSAGE: {
            if ("layout/popup_forward_message_0".equals(tag)) {
              return new PopupForwardMessageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_forward_message is invalid. Received: " + tag);
          }
          case  LAYOUT_POPUPGROUPMORE: {
            if ("layout/popup_group_more_0".equals(tag)) {
              return new PopupGroupMoreBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_group_more is invalid. Received: " + tag);
          }
          case  LAYOUT_POPUPIMAGEACTION: {
            if ("layout/popup_image_action_0".equals(tag)) {
              return new PopupImageActionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_image_action is invalid. Received: " + tag);
          }
          case  LAYOUT_POPUPINVITEFRIEND: {
            if ("layout/popup_invite_friend_0".equals(tag)) {
              return new PopupInviteFriendBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_invite_friend is invalid. Received: " + tag);
          }
          case  LAYOUT_POPUPMENTIONMORE: {
            if ("layout/popup_mention_more_0".equals(tag)) {
              return new PopupMentionMoreBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_mention_more is invalid. Received: " + tag);
          }
          case  LAYOUT_POPUPMESSAGEMORE: {
            if ("layout/popup_message_more_0".equals(tag)) {
              return new PopupMessageMoreBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_message_more is invalid. Received: " + tag);
          }
          case  LAYOUT_POPUPSAVEIMAGE: {
            if ("layout/popup_save_image_0".equals(tag)) {
              return new PopupSaveImageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_save_image is invalid. Received: " + tag);
          }
          case  LAYOUT_POPUPVIEWALLCALLLOG: {
            if ("layout/popup_view_all_call_log_0".equals(tag)) {
              return new PopupViewAllCallLogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_view_all_call_log is invalid. Received: " + tag);
          }
          case  LAYOUT_ROWCALLLOG: {
            if ("layout/row_call_log_0".equals(tag)) {
              return new RowCallLogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_call_log is invalid. Received: " + tag);
          }
          case  LAYOUT_ROWFORWARDMESSAGERECEIVER: {
            if ("layout/row_forward_message_receiver_0".equals(tag)) {
              return new RowForwardMessageReceiverBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_forward_message_receiver is invalid. Received: " + tag);
          }
          case  LAYOUT_ROWFORWARDMESSAGESENDER: {
            if ("layout/row_forward_message_sender_0".equals(tag)) {
              return new RowForwardMessageSenderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_forward_message_sender is invalid. Received: " + tag);
          }
          case  LAYOUT_ROWIMAGEMESSAGE3PIC: {
            if ("layout/row_image_message_3pic_0".equals(tag)) {
              return new RowImageMessage3picBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_image_message_3pic is invalid. Received: " + tag);
          }
          case  LAYOUT_ROWIMAGEMESSAGE6PIC: {
            if ("layout/row_image_message_6pic_0".equals(tag)) {
              return new RowImageMessage6picBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_image_message_6pic is invalid. Received: " + tag);
          }
          case  LAYOUT_ROWIMAGEMESSAGE9PIC: {
            if ("layout/row_image_message_9pic_0".equals(tag)) {
              return new RowImageMessage9picBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_image_message_9pic is invalid. Received: " + tag);
          }
          case  LAYOUT_ROWMESSAGEAUDIORECEIVER: {
            if ("layout/row_message_audio_receiver_0".equals(tag)) {
              return new RowMessageAudioReceiverBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_message_audio_receiver is invalid. Received: " + tag);
          }
          case  LAYOUT_ROWMESSAGEAUDIOSENDER: {
            if ("layout/row_message_audio_sender_0".equals(tag)) {
              return new RowMessageAudioSenderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_message_audio_sender is invalid. Received: " + tag);
          }
          // Id 100 is the last case of the second stage. row_message_call_outcome, id 101, is
          // handled in internalGetViewDataBinding instead.
          case  LAYOUT_ROWMESSAGECALLINCOME: {
            if ("layout/row_message_call_income_0".equals(tag)) {
              return new RowMessageCallIncomeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_message_call_income is invalid. Received: " + tag);
          }
        }
      }
      // Ids 101 to 139 go to the private helper together with the tag already read and
      // null-checked here. The helper compares that value and does not read the view's tag itself.
      if(localizedLayoutId > 100) {
        // Whatever the helper returns or throws reaches the caller unchanged. That can be a
        // binding, an IllegalArgumentException for a wrong tag, or null for an id without a case.
        return internalGetViewDataBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the resource id has no entry in the lookup and the local id is 0. It is also
    // reached when a local id has an entry but no case in any of the three stages.
    return null;
  }

  /**
   * Variant for a layout whose binding is given as an array of root views. It returns null for an
   * empty array. For a known layout it throws RuntimeException when the first view has no tag. In
   * every other case it also returns null: none of the switches is consulted here, and no binding
   * object is constructed from the array.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check runs before views[0] is read, so an empty array returns null instead of
    // raising ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // The same lookup as the single-view method, so a local id of 0 means the layout id was never
    // put in the static block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The exception type and message are the same as in the single-view method, so a missing
        // tag surfaces identically whichever variant the caller uses.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both unknown layouts and known layouts with a tagged first view end here with null.
    return null;
  }

  /**
   * Maps a root tag such as "layout/item_contact_0" back to its R.layout id, or 0 when the layout
   * is not one of this module's binding layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // Any tag that does not both start with "layout/" and end with "_0" returns 0 before
    // reflection is tried. Examples are "layout/item_contact_1" and a tag in any other format. The
    // shortest tag passing both tests is "layout/_0", nine characters, so the substring below
    // always has valid bounds.
    if (!tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // substring(7, length - 2) drops the seven characters of "layout/" and the two of "_0". For
      // "layout/item_contact_0" it yields "item_contact", and getField looks up the public static
      // int R.layout.item_contact. getInt(null) reads that value without an instance because the
      // field is static.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // R.layout can contain a field for a layout that has no entry in the lookup, so finding the
      // field is not enough. The lookup test turns such an id into 0, and only layouts this mapper
      // can bind are reported.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (NoSuchFieldException | IllegalAccessException e) {
      // A name with no matching R.layout field ends here and yields 0 instead of propagating the
      // exception. That includes the empty name left by the tag "layout/_0".
      return 0;
    }
  }

  /**
   * Finds the name of the BR field whose int value equals localId by scanning every public field
   * of BR. It returns the first match's name, or null when none matches. Class.getFields returns
   * fields in no particular order, so if two fields held the same value, either name could be
   * returned.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The scan is linear over BR's public fields on every call. Nothing is cached, so repeated
    // lookups repeat the reflection work.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // getInt(null) reads a static field without an instance. An IllegalAccessException for one
        // field is dropped, and the loop moves on to the next field.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException ignored) {
      }
    }
    // Reached when no public BR field holds localId. For example, a value that no BR field holds
    // returns null here.
    return null;
  }

  /**
   * The third dispatch stage holds local ids 101 to 139 and applies the same rule as the other
   * two: the tag passed in must equal "layout/<name>_0" for the layout, or
   * IllegalArgumentException is thrown. getDataBinder calls it only with a non-null tag and an id
   * above 100. For example, R.layout.row_message_sender maps to 112, falls through both switches
   * in getDataBinder and is built by the ROWMESSAGESENDER case here.
   */
  private final ViewDataBinding internalGetViewDataBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The cases cover 101 through 139 consecutively, in the same order as the constants.
    switch(internalId) {
      // Id 101 is the lowest id this method receives.
      case  LAYOUT_ROWMESSAGECALLOUTCOME: {
        if ("layout/row_message_call_outcome_0".equals(tag)) {
          return new RowMessageCallOutcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_call_outcome is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMESSAGECONTACTSENDER: {
        if ("layout/row_message_contact_sender_0".equals(tag)) {
          return new RowMessageContactSenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_contact_sender is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMESSAGEFILERECEIVER: {
        if ("layout/row_message_file_receiver_0".equals(tag)) {
          return new RowMessageFileReceiverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_file_receiver is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMESSAGEFILESENDER: {
        if ("layout/row_message_file_sender_0".equals(tag)) {
          return new RowMessageFileSenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_file_sender is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMESSAGEIMAGERECEVIER: {
        if ("layout/row_message_image_recevier_0".equals(tag)) {
          return new RowMessageImageRecevierBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_image_recevier is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMESSAGEIMAGESENDER: {
        if ("layout/row_message_image_sender_0".equals(tag)) {
          return new RowMessageImageSenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_image_sender is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMESSAGELIVELOCATIONRECEIVER: {
        if ("layout/row_message_live_location_receiver_0".equals(tag)) {
          return new RowMessageLiveLocationReceiverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_live_location_receiver is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMESSAGELIVELOCATIONSENDER: {
        if ("layout/row_message_live_location_sender_0".equals(tag)) {
          return new RowMessageLiveLocationSenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_live_location_sender is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMESSAGELOCATIONRECEIVER: {
        if ("layout/row_message_location_receiver_0".equals(tag)) {
          return new RowMessageLocationReceiverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_location_receiver is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMESSAGELOCATIONSENDER: {
        if ("layout/row_message_location_sender_0".equals(tag)) {
          return new RowMessageLocationSenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_location_sender is invalid. Received: " + tag);
      }
      // The layout id chooses the case and the tag only confirms it. A view tagged
      // "layout/row_message_sender_0" passed with R.layout.row_message_receiver (local id 111)
      // throws IllegalArgumentException rather than producing the sender binding.
      case  LAYOUT_ROWMESSAGERECEIVER: {
        if ("layout/row_message_receiver_0".equals(tag)) {
          return new RowMessageReceiverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_receiver is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMESSAGESENDER: {
        if ("layout/row_message_sender_0".equals(tag)) {
          return new RowMessageSenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_sender is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMESSAGESTICKERRECEIVER: {
        if ("layout/row_message_sticker_receiver_0".equals(tag)) {
          return new RowMessageStickerReceiverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_sticker_receiver is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMESSAGESTICKERSENDER: {
        if ("layout/row_message_sticker_sender_0".equals(tag)) {
          return new RowMessageStickerSenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_sticker_sender is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMESSAGEVIDEORECEIVER: {
        if ("layout/row_message_video_receiver_0".equals(tag)) {
          return new RowMessageVideoReceiverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_video_receiver is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMESSAGEVIDEOSENDER: {
        if ("layout/row_message_video_sender_0".equals(tag)) {
          return new RowMessageVideoSenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_video_sender is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWREPLYMESSAGERECEIVER: {
        if ("layout/row_reply_message_receiver_0".equals(tag)) {
          return new RowReplyMessageReceiverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_reply_message_receiver is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWREPLYMESSAGESENDER: {
        if ("layout/row_reply_message_sender_0".equals(tag)) {
          return new RowReplyMessageSenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_reply_message_sender is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHCONTENTBOTTOM: {
        if ("layout/search_content_bottom_0".equals(tag)) {
          return new SearchContentBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_content_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHHEADER: {
        if ("layout/search_header_0".equals(tag)) {
          return new SearchHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDCONTACTDIALOG: {
        if ("layout/view_add_contact_dialog_0".equals(tag)) {
          return new ViewAddContactDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_add_contact_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDMEMBERPOPUP: {
        if ("layout/view_add_member_popup_0".equals(tag)) {
          return new ViewAddMemberPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_add_member_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHANGEBACKGROUND: {
        if ("layout/view_change_background_0".equals(tag)) {
          return new ViewChangeBackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_change_background is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHATFOOTER: {
        if ("layout/view_chat_footer_0".equals(tag)) {
          return new ViewChatFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHATHEADER: {
        if ("layout/view_chat_header_0".equals(tag)) {
          return new ViewChatHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHOOSEIMAGEPOPUP: {
        if ("layout/view_choose_image_popup_0".equals(tag)) {
          return new ViewChooseImagePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_choose_image_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDISPLAYIMAGECHATPOPUP: {
        if ("layout/view_display_image_chat_popup_0".equals(tag)) {
          return new ViewDisplayImageChatPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_display_image_chat_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINVITEFRIENDPOPUP: {
        if ("layout/view_invite_friend_popup_0".equals(tag)) {
          return new ViewInviteFriendPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_invite_friend_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLANGUAGEDIALOGBOTTOM: {
        if ("layout/view_language_dialog_bottom_0".equals(tag)) {
          return new ViewLanguageDialogBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_language_dialog_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLIVELOCATIONTIMERDIALOG: {
        if ("layout/view_live_location_timer_dialog_0".equals(tag)) {
          return new ViewLiveLocationTimerDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_live_location_timer_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMEMBERLISTPOPUP: {
        if ("layout/view_member_list_popup_0".equals(tag)) {
          return new ViewMemberListPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_member_list_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNEWCALLPOPUP: {
        if ("layout/view_new_call_popup_0".equals(tag)) {
          return new ViewNewCallPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_new_call_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNEWGROUPPOPUP: {
        if ("layout/view_new_group_popup_0".equals(tag)) {
          return new ViewNewGroupPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_new_group_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNEWMESSAGEPOPUP: {
        if ("layout/view_new_message_popup_0".equals(tag)) {
          return new ViewNewMessagePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_new_message_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNEWSECRETGROUPPOPUP: {
        if ("layout/view_new_secret_group_popup_0".equals(tag)) {
          return new ViewNewSecretGroupPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_new_secret_group_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPINMESSAGE: {
        if ("layout/view_pin_message_0".equals(tag)) {
          return new ViewPinMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pin_message is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWQRCODEPOPUP: {
        if ("layout/view_qrcode_popup_0".equals(tag)) {
          return new ViewQrcodePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_qrcode_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSELECTCAMERADIALOGBOTTOM: {
        if ("layout/view_select_camera_dialog_bottom_0".equals(tag)) {
          return new ViewSelectCameraDialogBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_select_camera_dialog_bottom is invalid. Received: " + tag);
      }
      // Id 139 is the last local id and the last case of any stage. A new layout with id 140 would
      // need its case added to this switch.
      case  LAYOUT_VIEWSETTIMEPOPUP: {
        if ("layout/view_set_time_popup_0".equals(tag)) {
          return new ViewSetTimePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_set_time_popup is invalid. Received: " + tag);
      }
    }
    // Returned only for an id with no case in this switch. getDataBinder passes this null on to
    // its caller unchanged.
    return null;
  }
}
