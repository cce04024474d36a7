// Stand-in for the streamer remote-control SDK (library StreamSDKConLib): a RemoteBrowser connects
// to a device of the stand-in network file and carries out the device's part on its menu tree.
#include "RemoteBrowser.h"
#include <algorithm>
#include <cctype>
#include <cstdio>
#include <cstdlib>
#include <map>
#include <mutex>

// Run-time state of one device, shared by every browser connected to it.
struct DeviceState {
  Device dev;  // menu edits, playlist order, volume and mute live here
  int generation = 0;
  PlayStatus play;
  std::string groupSource;  // uuid of the source this device receives from
};

namespace {

std::recursive_mutex lock;
std::map<std::string, DeviceState> states;  // by address
int generations = 0;

// Reads the file again; rebuilds the device's state when its block changed. Null if it is gone.
DeviceState *sync(const std::string &address) {
  for (Device &d : loadDevices()) {
    if (d.address != address) continue;
    DeviceState &s = states[address];
    if (s.dev.block != d.block) {
      s = DeviceState();
      s.dev = d;
      s.generation = ++generations;
    }
    return &s;
  }
  return nullptr;
}

struct Busy {
  std::lock_guard<std::recursive_mutex> guard{lock};
  std::atomic<bool> &flag;
  explicit Busy(std::atomic<bool> &f) : flag(f) { flag = true; }
  ~Busy() { flag = false; }
};

std::string attr(const Entry &e, const char *key) {
  auto it = e.attrs.find(key);
  return it == e.attrs.end() ? "" : it->second;
}

std::string json(const std::string &s) { return "\"" + s + "\""; }

std::string lower(std::string s) {
  for (char &c : s) c = (char)std::tolower((unsigned char)c);
  return s;
}

const std::map<std::string, RowEditType> editTypes{
    {"checkbox", eEditTypeCheckBox}, {"choice", eEditTypeRadioBox}, {"number", eEditTypeNumber},
    {"password", eEditTypePassword}, {"slider", eEditTypeSlider}, {"ipaddress", eEditTypeIPAddress},
    {"string", eEditTypeString}};

RowEntry toRow(const Entry &e) {
  RowEntry r;
  const std::string &k = e.kind;
  r._name = e.name;
  r._header = k == "header";
  r._disabled = k == "disabled";
  r._playable = k == "track" || k == "action";
  r._browsable = k == "folder" || k == "playlist";
  r._invokable = r._query = k == "query";
  r._mediaData._albumArtUri = attr(e, "art");
  auto type = editTypes.find(k);
  if (type == editTypes.end()) return r;
  r._editable = true;
  r._editType = type->second;
  r._editData = r._editEnum._selected = attr(e, "value");
  std::string shown = r._editData;
  for (const Entry &o : e.children) {
    EnumValue v;
    v._title = o.name;
    v._value = attr(o, "value");
    v._valueJson = json(v._value);
    if (v._value == r._editData) shown = o.name;
    r._editEnum._values.push_back(v);
  }
  r._editSlider._min = std::atof(attr(e, "min").c_str());
  r._editSlider._max = std::atof(attr(e, "max").c_str());
  r._editSlider._step = attr(e, "step").empty() ? 1 : std::atof(attr(e, "step").c_str());
  if (k != "checkbox") r._name += ": " + shown;
  return r;
}

Entry *findPlaylist(Entry &e) {
  if (e.kind == "playlist") return &e;
  for (Entry &c : e.children)
    if (Entry *p = findPlaylist(c)) return p;
  return nullptr;
}

}  // namespace

RemoteBrowser *RemoteBrowser::createRemoteBrowser(RemoteBrowserObserver *observer) {
  return new RemoteBrowser(observer);
}

DeviceState *RemoteBrowser::request() {
  if (_address.empty()) return nullptr;
  DeviceState *s = sync(_address);
  if (!s) {
    _message._messageId = _message._captionText = "Network Error";
    _message._messageText = "The device at " + _address + " does not answer.";
    _observer->onMessage(_message);
  } else if (s->generation != _generation) {
    reset(s);  // the device's menu was rebuilt from the file
  }
  return s;
}

void RemoteBrowser::reset(DeviceState *s) {
  _generation = s->generation;
  _title = s->dev.name;
  _path.clear();
  _menuPath.clear();
  _results.clear();
  _menuOpen = false;
}

Entry *RemoteBrowser::view(DeviceState *s) {
  Entry *e = &s->dev.menu;
  for (int i : _path) e = &e->children[i];
  return e;
}

bool RemoteBrowser::inResults(DeviceState *s) { return view(s)->kind == "query"; }

std::vector<Entry> &RemoteBrowser::rows(DeviceState *s, bool menu) {
  if (menu) {
    Entry *e = &s->dev.contextMenu;
    for (int i : _menuPath) e = &e->children[i];
    return e->children;
  }
  return inResults(s) ? _results : view(s)->children;
}

void RemoteBrowser::viewChanged(DeviceState *s) {
  Entry *v = view(s);
  _title = _path.empty() ? s->dev.name : v->name;
  _observer->onViewTypeChanged(v->kind == "playlist" ? eViewTypePlaylist : eViewTypeList);
  _observer->onViewChanged();
  _observer->onNumItemsChanged((int)rows(s, false).size());
}

void RemoteBrowser::contextMenuChanged(DeviceState *s) {
  Entry *level = &s->dev.contextMenu;
  for (int i : _menuPath) level = &level->children[i];
  _contextMenu._title = _menuPath.empty() ? _menuTarget.name : level->name;
  _contextMenu._depth = (int)_menuPath.size();
  _contextMenu._numItems = (int)level->children.size();
  _observer->onContextMenu(_contextMenu);
}

void RemoteBrowser::play(DeviceState *s, const Entry &e) {
  PlayStatus &p = s->play;
  p._source = s->dev.name;
  p._title = e.name;
  p._metaArtist = attr(e, "artist");
  p._metaAlbum = attr(e, "album");
  p._metaAlbumartUrl = attr(e, "art");
  p._playState = ePlayStatePlay;
  _playStatus = p;
  _observer->onPlayStatusChanged(_playStatus);
}

bool RemoteBrowser::connect(const std::string &address) {
  Busy busy(_processing);
  DeviceState *s = sync(address);
  if (!s || s->dev.refuse) return false;
  _address = address;
  reset(s);
  _volumeStatus._min = s->dev.volMin;
  _volumeStatus._max = s->dev.volMax;
  _volumeStatus._step = s->dev.volStep;
  _volumeStatus._current = s->dev.volume;
  _volumeStatus._mute = s->dev.mute;
  _observer->onVolumeStatusChanged(_volumeStatus);
  _observer->onMuteChanged(s->dev.mute);
  _playStatus = s->play;
  _observer->onPlayStatusChanged(_playStatus);
  return true;
}

void RemoteBrowser::disconnect() {
  Busy busy(_processing);
  _address.clear();
  _menuOpen = false;
  _observer->onClientDisconnected();
}

bool RemoteBrowser::isProcessing() { return _processing; }

std::vector<RowEntry> RemoteBrowser::getItems(int from, int count) {
  Busy busy(_processing);
  std::vector<RowEntry> out;
  DeviceState *s = request();
  if (!s) return out;
  std::vector<Entry> &r = rows(s, _menuOpen);
  for (int i = std::max(from, 0); i < from + count && i < (int)r.size(); i++) out.push_back(toRow(r[i]));
  return out;
}

void RemoteBrowser::setItem(int pos, const std::string &value) {
  Busy busy(_processing);
  DeviceState *s = request();
  if (!s || inResults(s)) return;
  std::vector<Entry> &r = rows(s, false);
  if (pos < 0 || pos >= (int)r.size() || !editTypes.count(r[pos].kind)) return;
  Entry &e = r[pos];
  std::string v = value;
  if (e.kind == "checkbox") {
    v = value == "true" ? "true" : "false";
  } else if (e.kind == "choice") {
    v.clear();
    for (const Entry &o : e.children)
      if (value == attr(o, "value") || value == json(attr(o, "value"))) v = attr(o, "value");
    if (v.empty()) return;
  } else if (e.kind == "slider") {
    double d = std::atof(value.c_str());
    d = std::min(std::max(d, std::atof(attr(e, "min").c_str())), std::atof(attr(e, "max").c_str()));
    char buf[32];
    std::snprintf(buf, sizeof buf, "%g", d);
    v = buf;
  }
  e.attrs["value"] = v;
  viewChanged(s);
}

int RemoteBrowser::getCurrentDepth() { return (int)_path.size(); }

std::string RemoteBrowser::getCurrentTitle() { return _title; }

void RemoteBrowser::refresh() {
  Busy busy(_processing);
  if (DeviceState *s = request()) viewChanged(s);
}

void RemoteBrowser::browseItem(int pos) {
  Busy busy(_processing);
  DeviceState *s = request();
  if (!s || (!_menuOpen && inResults(s))) return;
  std::vector<Entry> &r = rows(s, _menuOpen);
  if (pos < 0 || pos >= (int)r.size() || (r[pos].kind != "folder" && r[pos].kind != "playlist")) return;
  if (_menuOpen) {
    _menuPath.push_back(pos);
    contextMenuChanged(s);
  } else {
    _path.push_back(pos);
    viewChanged(s);
  }
}

void RemoteBrowser::browseParent() {
  Busy busy(_processing);
  DeviceState *s = request();
  if (!s) return;
  if (!_path.empty()) _path.pop_back();
  _results.clear();
  viewChanged(s);
}

void RemoteBrowser::playItem(int pos) {
  Busy busy(_processing);
  DeviceState *s = request();
  if (!s) return;
  std::vector<Entry> &r = rows(s, _menuOpen);
  if (pos < 0 || pos >= (int)r.size() || !toRow(r[pos])._playable) return;
  if (!_menuOpen) return play(s, r[pos]);
  if (attr(r[pos], "do") == "play") return play(s, _menuTarget);
  Entry *playlist = findPlaylist(s->dev.menu);  // do=queue
  if (!playlist) return;
  playlist->children.push_back(_menuTarget);
  if (view(s) == playlist) viewChanged(s);
}

void RemoteBrowser::invokeQuery(int pos, const std::string &query) {
  Busy busy(_processing);
  DeviceState *s = request();
  if (!s || inResults(s)) return;
  std::vector<Entry> &r = rows(s, false);
  if (pos < 0 || pos >= (int)r.size() || r[pos].kind != "query") return;
  std::vector<Entry> found;
  for (const Entry &c : r[pos].children)
    if (lower(c.name).find(lower(query)) != std::string::npos) found.push_back(c);
  _path.push_back(pos);
  _results = found;
  viewChanged(s);
}

void RemoteBrowser::browseIntoContextMenu(int pos) {
  Busy busy(_processing);
  DeviceState *s = request();
  if (!s) return;
  std::vector<Entry> &r = rows(s, false);
  if (pos < 0 || pos >= (int)r.size()) return;
  _menuTarget = r[pos];
  _menuOpen = true;
  _menuPath.clear();
  contextMenuChanged(s);
}

void RemoteBrowser::browseContextMenuParent() {
  Busy busy(_processing);
  DeviceState *s = request();
  if (!s || !_menuOpen) return;
  if (!_menuPath.empty()) _menuPath.pop_back();
  contextMenuChanged(s);
}

void RemoteBrowser::closeContextMenu() {
  Busy busy(_processing);
  _menuOpen = false;
  _menuPath.clear();
}

int RemoteBrowser::getCurrentContextMenuDepth() { return _menuOpen ? (int)_menuPath.size() : -1; }

// Moves the rows at the positions ids of the playlist in view before the row at target
// (positions before the move; target = size appends).
bool RemoteBrowser::movePlaylistItems(const std::vector<int> &ids, int target) {
  Busy busy(_processing);
  DeviceState *s = request();
  if (!s || view(s)->kind != "playlist") return false;
  std::vector<Entry> &c = view(s)->children;
  std::vector<int> sorted(ids);
  std::sort(sorted.begin(), sorted.end());
  sorted.erase(std::unique(sorted.begin(), sorted.end()), sorted.end());
  if (sorted.empty() || sorted.front() < 0 || sorted.back() >= (int)c.size() || target < 0 || target > (int)c.size())
    return false;
  std::vector<Entry> moved;
  for (int i = (int)sorted.size() - 1; i >= 0; i--) {
    moved.insert(moved.begin(), c[sorted[i]]);
    c.erase(c.begin() + sorted[i]);
    if (sorted[i] < target) target--;
  }
  c.insert(c.begin() + target, moved.begin(), moved.end());
  viewChanged(s);
  return true;
}

void RemoteBrowser::setVolume(int volume) {
  Busy busy(_processing);
  DeviceState *s = request();
  if (!s) return;
  s->dev.volume = std::min(std::max(volume, s->dev.volMin), s->dev.volMax);
  _volumeStatus._current = s->dev.volume;
  _volumeStatus._mute = s->dev.mute;
  _observer->onVolumeStatusChanged(_volumeStatus);
}

void RemoteBrowser::setMute(bool mute) {
  Busy busy(_processing);
  DeviceState *s = request();
  if (!s) return;
  s->dev.mute = _volumeStatus._mute = mute;
  _observer->onMuteChanged(mute);
}

bool RemoteBrowser::isMultiroomSupported() {
  std::lock_guard<std::recursive_mutex> guard(lock);
  auto it = states.find(_address);
  return it != states.end() && it->second.dev.multiroom;
}

std::string RemoteBrowser::getGroupSource() {
  std::lock_guard<std::recursive_mutex> guard(lock);
  auto it = states.find(_address);
  return it == states.end() ? "" : it->second.groupSource;
}

// Joins the group of a multiroom source that is not a receiver itself.
bool RemoteBrowser::joinGroup(const std::string &sourceUuid) {
  Busy busy(_processing);
  DeviceState *s = request();
  if (!s || !s->dev.multiroom || sourceUuid == s->dev.uuid) return false;
  for (const Device &d : loadDevices()) {
    if (d.uuid != sourceUuid || !d.multiroom) continue;
    DeviceState *source = sync(d.address);
    if (!source->groupSource.empty()) return false;
    s->groupSource = sourceUuid;
    for (auto &other : states)  // receivers of this device move along
      if (other.second.groupSource == s->dev.uuid) other.second.groupSource = sourceUuid;
    return true;
  }
  return false;
}

// A receiver leaves its group; a source ends its group.
bool RemoteBrowser::leaveGroup() {
  Busy busy(_processing);
  DeviceState *s = request();
  if (!s) return false;
  bool changed = !s->groupSource.empty();
  s->groupSource.clear();
  for (auto &other : states)
    if (other.second.groupSource == s->dev.uuid) {
      other.second.groupSource.clear();
      changed = true;
    }
  return changed;
}
