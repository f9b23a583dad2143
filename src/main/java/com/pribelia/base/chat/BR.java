/*
 * Assigns each binding variable name a distinct int id. Ids are numbered from 0 in alphabetical
 * order of name. DataBinderMapperImpl.convertBrIdToString reads these public static fields by
 * reflection to turn an id back into its name, so the field names themselves are part of the
 * contract.
 */
package com.pribelia.base.chat;

/**
 * Holds only public static final int constants and is final, so it is never extended. Every value
 * is a compile-time constant, so code that reads one directly holds the number rather than a
 * reference to this field.
 */
public final class BR {
  /**
   * Id 0 belongs to _all, and the other names run from 1 to 66 with no gaps or repeats. That
   * uniqueness means a reverse lookup by value matches at most one field. If two fields shared a
   * value, convertBrIdToString would return whichever field getFields happens to list first, and
   * Java does not fix that order.
   */
  public static final int _all = 0;

  public static final int avatarUrl = 1;

  public static final int callLogItem = 2;

  public static final int contactViewModel = 3;

  public static final int country = 4;

  public static final int displayName = 5;

  public static final int fragment = 6;

  public static final int groupType = 7;

  public static final int handlers = 8;

  public static final int hasDivider = 9;

  public static final int hasPinned = 10;

  public static final int header = 11;

  public static final int index = 12;

  public static final int isAdmin = 13;

  public static final int isArchiveFile = 14;

  public static final int isBlock = 15;

  public static final int isCallComing = 16;

  public static final int isCallSuccess = 17;

  public static final int isCaller = 18;

  public static final int isChannel = 19;

  public static final int isDarkMode = 20;

  public static final int isDownloaded = 21;

  public static final int isGroup1vs1 = 22;

  public static final int isGroupCall = 23;

  public static final int isLeader = 24;

  public static final int isMentionAll = 25;

  public static final int isMine = 26;

  public static final int isMute = 27;

  public static final int isPin = 28;

  public static final int isPinMessage = 29;

  public static final int isReplyOrForward = 30;

  public static final int isSenderOrOwner = 31;

  public static final int isSending = 32;

  public static final int isShowDeepLink = 33;

  public static final int isShowName = 34;

  public static final int isShowRecord = 35;

  public static final int isSingle = 36;

  public static final int isTyping = 37;

  public static final int isVoice = 38;

  public static final int item = 39;

  public static final int language = 40;

  public static final int mainViewModel = 41;

  public static final int messagePosition = 42;

  public static final int messageType = 43;

  public static final int myName = 44;

  public static final int name = 45;

  public static final int neGroup = 46;

  public static final int neMessage = 47;

  public static final int neUser = 48;

  public static final int phone = 49;

  public static final int phoneNumber = 50;

  public static final int pinColor = 51;

  public static final int privacySeenEnabled = 52;

  public static final int receiverColor = 53;

  public static final int remoteAvatar = 54;

  public static final int remoteDesc = 55;

  public static final int remoteNameAvatar = 56;

  public static final int remoteUsername = 57;

  public static final int sosColor = 58;

  public static final int stateObj = 59;

  public static final int strangerText = 60;

  public static final int subBackgroundId = 61;

  public static final int themeColor = 62;

  public static final int token = 63;

  public static final int user = 64;

  public static final int userId = 65;

  /**
   * 66 is the highest id in use. Renaming a field changes the string convertBrIdToString returns
   * for its id, even though the number stays the same.
   */
  public static final int viewModel = 66;
}
