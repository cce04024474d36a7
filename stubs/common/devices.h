// Stand-in network: parser of the devices file shared by the stand-ins of the streamer
// remote-control SDK (StreamSDKConLib) and of the UPnP browser (StreamUPnPLib).
// The file syntax is described at the top of stubs/devices.txt.
#pragma once
#include <map>
#include <string>
#include <vector>

struct Entry {
  std::string kind;
  std::string name;
  std::map<std::string, std::string> attrs;
  std::vector<Entry> children;
};

struct Device {
  std::string name, address, uuid, block;
  bool multiroom = false, refuse = false;
  int volMin = 0, volMax = 100, volStep = 1, volume = 0;
  bool mute = false;
  Entry menu;
  Entry contextMenu;
  Entry media;
};

std::string devicesFilePath();
std::vector<Device> loadDevices();  // missing/unreadable file -> empty
