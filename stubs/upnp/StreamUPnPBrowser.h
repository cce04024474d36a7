// Stand-in for the UPnP media browser SDK (StreamUPnPLib): the declarations the Java side of
// com.valnovia.streamupnpbrowser was generated from. Servers are the devices of the devices file.
#pragma once
#include <string>
#include <vector>

enum ConnectionState { eStateConnected = 1, eStateDisconnected = 0 };
enum RowEntryAttributes { eAttrUnknown = 0, eAttrBrowsable = 1, eAttrPlayable = 2, eAttrInvokable = 4,
                          eAttrEditable = 8, eAttrDisabled = 16 };
enum CodecType { eCodec_None, eCodec_Unknown, eCodec_Mp3, eCodec_Flac, eCodec_Wma, eCodec_Pcm, eCodec_Aac,
                 eCodec_Mp4, eCodec_Ogg, eCodec_Wav, eCodec_Aiff, eCodec_Alac, eCodec_Cnt, eCodec_M3U };
enum ItemIcon { eItemIconNone, eItemIconFavorites, eItemIconIRadio, eItemIconFMRadio, eItemIconUSB, eItemIconIPod,
                eItemIconUPNP, eItemIconSamba, eItemIconTuneIn, eItemIconSirius, eItemIconPandora,
                eItemIconRhapsody, eItemIconNapster, eItemIconFlickr, eItemIconLineIn, eItemIconSetup,
                eItemIconHome, eItemIconFolder, eItemIconAudio, eItemIconVideo, eItemIconPicture,
                eItemIconHourglass, eItemIconCheckbox, eItemIconCount, eItemIconBluetooth, eItemIconAirPlay };

struct MediaData {
  std::string _playUri, _albumArtUri, _mimeType;
  CodecType _codec = eCodec_None;
  std::string _title, _artist, _album;
  MediaData() {}
  MediaData(const MediaData &other) = default;
  void clear() { *this = MediaData(); }
  MediaData &assign(const MediaData &rhs) { return *this = rhs; }
};

struct RowEntry {
  std::string _name, _description;
  ItemIcon _itemIcon = eItemIconNone;
  std::string _objectID;
  MediaData _mediaData;
  unsigned int _attrMask = eAttrUnknown;
  RowEntry() {}
  RowEntry(const RowEntry &other) = default;
  void clear() { *this = RowEntry(); }
  RowEntry &assign(const RowEntry &x) { return *this = x; }
};

struct Server {
  std::string _path, _name, _key;  // address, friendly name, uuid
  Server() {}
  Server(const Server &other) = default;
  void clear() { *this = Server(); }
  Server &assign(const Server &x) { return *this = x; }
};

class StreamUPnPBrowserObserver {
public:
  virtual ~StreamUPnPBrowserObserver() {}
  virtual void onViewChanged() = 0;
  virtual void onNumItemsChanged(int items) = 0;
  virtual void onServerListChanged() = 0;
  virtual void onClientDisconnected() = 0;
};

// Synchronous: every request is carried out, and its callbacks made, before it returns.
class StreamUPnPBrowser {
public:
  virtual ~StreamUPnPBrowser() {}
  virtual bool ping(const std::string &serverKey) = 0;
  virtual bool connect(int serverIndex) = 0;  // index into the last listServers()
  virtual bool disconnect(bool force) = 0;
  virtual bool browseItem(int idx) = 0;
  virtual bool browseParent() = 0;
  virtual bool browseCancel() = 0;
  virtual bool goHome() = 0;
  virtual bool cancel() = 0;
  virtual ConnectionState getConnectionState() = 0;
  virtual bool isProcessing() = 0;
  virtual int getNumItems() = 0;
  virtual std::vector<Server> listServers() = 0;
  virtual std::string getServerFriendlyName(const std::string &serverKey) = 0;
  virtual std::string getCurrentTitle() = 0;
  virtual std::string getCurrentPath() = 0;
  virtual std::vector<RowEntry> getItems(int fromPosition, int numItems) = 0;
  static StreamUPnPBrowser *createBrowser(StreamUPnPBrowserObserver *anObserver);
};
