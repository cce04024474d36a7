// Stand-in for the header of the streamer remote-control SDK (library StreamSDKConLib): only the
// types and members the Java side (package com.valnovia.remotebrowser) needs. Devices come from
// the stand-in network file (stubs/common/devices.h).
#pragma once
#include <atomic>
#include <string>
#include <vector>
#include "devices.h"

enum PlayState { ePlayStateStop = 0, ePlayStatePlay = 1, ePlayStatePause = 2 };
enum RepeatMode { eRepeatOff = 0, eRepeatOne = 1, eRepeatAll = 2 };
enum RandomMode { eRandomOff = 0, eRandomOn = 1 };
enum ViewType { eViewTypeList = 0, eViewTypePlaylist = 1 };
enum RowEditType {
  eEditTypeNone = 0, eEditTypeCheckBox = 1, eEditTypeRadioBox = 2, eEditTypeNumber = 3, eEditTypePassword = 4,
  eEditTypeSlider = 5, eEditTypeIPAddress = 6, eEditTypeString = 7
};
enum StandbyState {
  eStandbyStateUndefined = 0, eStandbyStateOnline = 1, eStandbyStateNetworkStandby = 2, eStandbyStateReboot = 3,
  eStandbyStateOffline = 4
};
enum MimeType {
  eMimeType_None = 0, eMimeType_Unknown = 1, eMimeType_Mp3 = 2, eMimeType_Flac = 3, eMimeType_Wma = 4, eMimeType_Pcm = 5,
  eMimeType_Aac = 6, eMimeType_Mp4 = 7, eMimeType_Ogg = 8, eMimeType_Wav = 9, eMimeType_Aiff = 10, eMimeType_Alac = 11,
  eMimeType_Cnt = 12, eMimeType_M3U = 13, eMimeType_Dsd = 14
};
enum AvailableControls {
  eControlNone = 0, eControlPause = 1, eControlNext = 2, eControlPrevious = 4, eControlSeekTime = 8,
  eControlSeekTrack = 16, eControlLike = 32, eControlDislike = 64, eControlShuffle = 128, eControlRepeatOne = 256,
  eControlRepeatAll = 512, eControlShuffleRepeatAll = 1024
};
// The names are those of the first commit's ItemIcon.java.
enum ItemIcon {
  eItemIconNone = 0, eItemIconFavorites = 1, eItemIconIRadio = 2, eItemIconFMRadio = 3, eItemIconUSB = 4,
  eItemIconIPod = 5, eItemIconUPNP = 6, eItemIconSamba = 7, eItemIconTuneIn = 8, eItemIconSirius = 9,
  eItemIconSpotify = 10, eItemIconPandora = 11, eItemIconRhapsody = 12, eItemIconNapster = 13, eItemIconFlickr = 14,
  eItemIconLineIn = 15, eItemIconSettings = 16, eItemIconHome = 17, eItemIconFolder = 18, eItemIconAudio = 19,
  eItemIconVideo = 20, eItemIconPicture = 21, eItemIconHourglass = 22, eItemIconCheckbox = 23, eItemIconCount = 24,
  eItemIconBluetooth = 25, eItemIconAirPlay = 26, eItemIconTidal = 27, eItemIconPlaylists = 28,
  eItemIconMultiroom = 29, eItemIconRecentlyPlayed = 30, eItemIconCDRom = 31, eItemIconAirable = 32,
  eItemIconAirableRadios = 33, eItemIconAirableFeeds = 34, eItemIconMusicLibrary = 35, eItemIconQobuz = 36,
  eItemIconDeezer = 37, eItemIconHighResAudio = 38, eItemIconAirablePodcasts = 39
};

struct MqaInfo {
  int _outputSampleRate = 0, _originalSampleRate = 0;
  bool _customRateUsed = false;
  std::string _originalSampleRateCustom;
  int _creatorId = 0;
  std::string _state, _fullStringMqaInfo;
  void clear() { *this = MqaInfo(); }
  MqaInfo() {}
};

struct PlayStatus {
  PlayStatus() {}
  void clear() { *this = PlayStatus(); }
  std::string _source, _serviceName, _title;
  MimeType _mimeType = eMimeType_None;
  RepeatMode _repeat = eRepeatOff;
  PlayState _playState = ePlayStateStop;
  RandomMode _random = eRandomOff;
  unsigned int _availableControls = eControlNone;
  int _queueIndex = 0, _queueLength = 0;
  std::string _metaType, _metaAlbumartUrl, _metaArtist, _metaAlbum, _metaGenre, _contextPath, _longDescription;
  bool _liveStream = false;
  int _playTime = 0, _instance = 0, _trackTime = 0, _samplerate = 0, _bitrate = 0, _channels = 0, _bps = 0;
  std::string _codec;
  MqaInfo _mqaInfo;
};

struct NotificationsStatus {
  std::string _path, _caption;
  std::vector<std::string> _text;
  NotificationsStatus() {}
  void clear() { *this = NotificationsStatus(); }
};

// The structs the app copies get a copy ctor in Java.
#define COPYABLE(T) \
  T() {} \
  T(const T &other) = default;

struct VolumeStatus {
  int _min = 0, _max = 100, _step = 1, _current = 0;
  bool _mute = false;
};
struct ContextMenu {
  std::string _title;
  int _depth = -1, _numItems = 0;
  COPYABLE(ContextMenu)
};
struct Message {
  std::string _messageId, _captionText, _messageText;
  COPYABLE(Message)
};
struct Alert {
  std::string _alertId, _captionText;
  COPYABLE(Alert)
};
struct EnumValue {
  std::string _title, _value, _valueJson;
};
struct EditEnum {
  std::vector<EnumValue> _values;
  std::string _selected;
};
struct EditSlider {
  double _min = 0, _max = 0, _step = 1;
};
struct RowMediaData {
  std::string _albumArtUri;
};
struct RowEntry {
  std::string _name;
  bool _header = false, _disabled = false, _playable = false, _browsable = false, _invokable = false, _query = false,
       _editable = false;
  RowEditType _editType = eEditTypeNone;
  std::string _editData;
  EditEnum _editEnum;
  EditSlider _editSlider;
  RowMediaData _mediaData;
  COPYABLE(RowEntry)
};

// Callbacks of a RemoteBrowser; all do nothing unless overridden (a SWIG director in Java).
class RemoteBrowserObserver {
public:
  virtual ~RemoteBrowserObserver() {}
  virtual void onNumItemsChanged(int numItems) {}
  virtual void onViewChanged() {}
  virtual void onPlayTimeChanged(int playTimeMs) {}
  virtual void onPlayStatusChanged(const PlayStatus &playStatus) {}
  virtual void onViewTypeChanged(ViewType viewType) {}
  virtual void onStandbyStateChanged(StandbyState state) {}
  virtual void onShuffleChanged(RandomMode randomMode) {}
  virtual void onMuteChanged(bool mute) {}
  virtual void onRepeatChanged(RepeatMode repeatMode) {}
  virtual void onVolumeStatusChanged(const VolumeStatus &volumeStatus) {}
  virtual void onClientDisconnected() {}
  virtual void onContextMenu(const ContextMenu &contextMenu) {}
  virtual void onMessage(const Message &message) {}
  virtual void onAlert(const Alert &alert) {}
  virtual void onShutdown() {}
  virtual void onOpenApp(const std::string &appId) {}
  virtual void openLinkOnController(const std::string &url) {}
};

struct DeviceState;


// A connection to one device. Requests run on the caller's thread; callbacks arrive before they return.
class RemoteBrowser {
public:
  static RemoteBrowser *createRemoteBrowser(RemoteBrowserObserver *observer);
  bool connect(const std::string &address);
  void disconnect();
  bool isProcessing();
  std::vector<RowEntry> getItems(int from, int count);
  void setItem(int pos, const std::string &value);
  int getCurrentDepth();
  std::string getCurrentTitle();
  void refresh();
  void browseItem(int pos);
  void browseParent();
  void playItem(int pos);
  void invokeQuery(int pos, const std::string &query);
  void browseIntoContextMenu(int pos);
  void browseContextMenuParent();
  void closeContextMenu();
  int getCurrentContextMenuDepth();
  bool movePlaylistItems(const std::vector<int> &ids, int target);
  void setVolume(int volume);
  void setMute(bool mute);
  bool isMultiroomSupported();
  std::string getGroupSource();
  bool joinGroup(const std::string &sourceUuid);
  bool leaveGroup();

private:
  explicit RemoteBrowser(RemoteBrowserObserver *observer) : _observer(observer) {}
  DeviceState *request();  // null (after onMessage "Network Error") when the device left the file
  void reset(DeviceState *s);
  Entry *view(DeviceState *s);
  bool inResults(DeviceState *s);
  std::vector<Entry> &rows(DeviceState *s, bool menu);
  void viewChanged(DeviceState *s);
  void contextMenuChanged(DeviceState *s);
  void play(DeviceState *s, const Entry &e);

  RemoteBrowserObserver *_observer;
  std::atomic<bool> _processing{false};
  std::string _address, _title;
  int _generation = 0;
  std::vector<int> _path, _menuPath;  // child indexes from the menu root / the context menu root
  std::vector<Entry> _results;        // rows of an invoked query (the query is the last step of _path)
  bool _menuOpen = false;
  Entry _menuTarget;                  // entry the context menu was opened for
  PlayStatus _playStatus;
  VolumeStatus _volumeStatus;
  ContextMenu _contextMenu;
  Message _message;
};
