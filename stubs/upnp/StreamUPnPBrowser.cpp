// Stand-in for the UPnP media browser SDK (StreamUPnPLib): lists the devices of the devices file as
// servers and browses a connected server's `media` tree, synchronously on the caller's thread.
#include "StreamUPnPBrowser.h"
#include "../common/devices.h"
#include <algorithm>

namespace {

const Device *findDevice(const std::vector<Device> &all, const std::string &uuid) {
  for (const Device &d : all)
    if (d.uuid == uuid) return &d;
  return nullptr;
}

std::string attr(const Entry &e, const char *key) {
  auto it = e.attrs.find(key);
  return it == e.attrs.end() ? "" : it->second;
}

CodecType codecOf(const std::string &name) {
  static const char *names[] = {"", "", "mp3", "flac", "wma", "pcm", "aac", "mp4", "ogg", "wav", "aiff", "alac", "", "m3u"};
  if (name.empty()) return eCodec_None;
  for (int i = eCodec_Mp3; i <= eCodec_M3U; i++)
    if (name == names[i]) return (CodecType)i;
  return eCodec_Unknown;
}

class Browser : public StreamUPnPBrowser {
  StreamUPnPBrowserObserver *observer;
  std::vector<Server> servers;  // the last listing, which connect(serverIndex) indexes
  bool connected = false;
  Device device;                // the connected server
  std::vector<int> trail;       // positions from the media root down to the current folder

  const Entry &folder() {
    const Entry *e = &device.media;
    for (int i : trail) e = &e->children[i];
    return *e;
  }
  bool viewChanged() {
    observer->onViewChanged();
    observer->onNumItemsChanged(getNumItems());
    return true;
  }

public:
  explicit Browser(StreamUPnPBrowserObserver *o) : observer(o) {}

  std::vector<Server> listServers() override {
    std::vector<Server> list;
    for (const Device &d : loadDevices()) {
      Server s;
      s._key = d.uuid, s._name = d.name, s._path = d.address;
      list.push_back(s);
    }
    bool changed = list.size() != servers.size();
    for (size_t i = 0; !changed && i < list.size(); i++)
      changed = list[i]._key != servers[i]._key || list[i]._name != servers[i]._name || list[i]._path != servers[i]._path;
    servers = list;
    if (changed) observer->onServerListChanged();
    return list;
  }
  bool ping(const std::string &serverKey) override { return findDevice(loadDevices(), serverKey) != nullptr; }
  std::string getServerFriendlyName(const std::string &serverKey) override {
    std::vector<Device> all = loadDevices();
    const Device *d = findDevice(all, serverKey);
    return d ? d->name : "";
  }

  bool connect(int serverIndex) override {
    if (serverIndex < 0 || serverIndex >= (int)servers.size()) return false;
    std::vector<Device> all = loadDevices();
    const Device *d = findDevice(all, servers[serverIndex]._key);
    if (!d || d->refuse) return false;
    device = *d, connected = true, trail.clear();
    return viewChanged();
  }
  bool disconnect(bool) override {
    if (!connected) return false;
    connected = false, trail.clear();
    observer->onClientDisconnected();
    return true;
  }
  ConnectionState getConnectionState() override { return connected ? eStateConnected : eStateDisconnected; }
  // Nothing runs after a request returns, so there is never anything to wait for or cancel.
  bool isProcessing() override { return false; }
  bool cancel() override { return true; }
  bool browseCancel() override { return true; }

  int getNumItems() override { return connected ? (int)folder().children.size() : 0; }
  std::vector<RowEntry> getItems(int fromPosition, int numItems) override {
    std::vector<RowEntry> rows;
    std::string parentId = "0";  // UPnP's root container
    for (int i : trail) parentId += "/" + std::to_string(i);
    for (int i = std::max(fromPosition, 0); i < getNumItems() && i - fromPosition < numItems; i++) {
      const Entry &e = folder().children[i];
      bool track = e.kind == "track";
      RowEntry r;
      r._name = e.name;
      r._description = attr(e, "artist");
      r._itemIcon = track ? eItemIconAudio : eItemIconFolder;
      r._objectID = parentId + "/" + std::to_string(i);
      r._attrMask = track ? eAttrPlayable : eAttrBrowsable;
      MediaData &m = r._mediaData;
      m._title = e.name, m._artist = attr(e, "artist"), m._album = attr(e, "album");
      m._albumArtUri = attr(e, "art"), m._playUri = attr(e, "uri"), m._mimeType = attr(e, "mime");
      m._codec = codecOf(attr(e, "codec"));
      rows.push_back(r);
    }
    return rows;
  }
  bool browseItem(int idx) override {
    if (idx < 0 || idx >= getNumItems() || folder().children[idx].kind != "folder") return false;
    trail.push_back(idx);
    return viewChanged();
  }
  bool browseParent() override {
    if (trail.empty()) return false;
    trail.pop_back();
    return viewChanged();
  }
  bool goHome() override {
    if (!connected) return false;
    trail.clear();
    return viewChanged();
  }
  std::string getCurrentTitle() override { return !connected ? "" : trail.empty() ? device.name : folder().name; }
  std::string getCurrentPath() override {
    std::string path;
    const Entry *e = &device.media;
    for (int i : trail) e = &e->children[i], path += "/" + e->name;
    return connected && path.empty() ? "/" : path;
  }
};

}  // namespace

StreamUPnPBrowser *StreamUPnPBrowser::createBrowser(StreamUPnPBrowserObserver *anObserver) {
  return new Browser(anObserver);
}
