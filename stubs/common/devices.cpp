// Stand-in network: parser of the devices file (see devices.h and stubs/devices.txt).
#include "devices.h"
#include <cstdlib>
#include <fstream>

namespace {

std::string trim(const std::string &s) {
  size_t b = s.find_first_not_of(" \t\r"), e = s.find_last_not_of(" \t\r");
  return b == std::string::npos ? "" : s.substr(b, e - b + 1);
}

// "kind name | key=value | key=value"
Entry parseLine(const std::string &text) {
  Entry e;
  size_t bar = text.find(" | ");
  std::string head = trim(text.substr(0, bar));
  size_t sp = head.find(' ');
  e.kind = head.substr(0, sp);
  e.name = sp == std::string::npos ? "" : trim(head.substr(sp + 1));
  while (bar != std::string::npos) {
    size_t next = text.find(" | ", bar + 3);
    std::string kv = text.substr(bar + 3, next == std::string::npos ? std::string::npos : next - bar - 3);
    size_t eq = kv.find('=');
    e.attrs[trim(kv.substr(0, eq))] = eq == std::string::npos ? "" : trim(kv.substr(eq + 1));
    bar = next;
  }
  return e;
}

int intAttr(const Entry &e, const char *key, int def) {
  auto it = e.attrs.find(key);
  return it == e.attrs.end() ? def : std::atoi(it->second.c_str());
}

}  // namespace

std::string devicesFilePath() {
  const char *p = std::getenv("STREAM_DEVICES_FILE");
  return p && *p ? p : "stubs/devices.txt";
}

std::vector<Device> loadDevices() {
  std::vector<Device> out;
  std::ifstream in(devicesFilePath());
  std::string line;
  std::vector<std::pair<int, Entry *>> stack;  // indent, open entry
  std::vector<Entry> roots;
  std::vector<std::string> blocks;
  while (std::getline(in, line)) {
    std::string t = trim(line);
    if (t.empty() || t[0] == '#') continue;
    int indent = (int)line.find_first_not_of(' ');
    while (!stack.empty() && stack.back().first >= indent) stack.pop_back();
    if (stack.empty()) {
      roots.push_back(parseLine(t));
      blocks.push_back("");
      stack.push_back({indent, &roots.back()});
    } else {
      Entry *parent = stack.back().second;
      parent->children.push_back(parseLine(t));
      stack.push_back({indent, &parent->children.back()});
    }
    blocks.back() += line + "\n";
  }
  // (a push_back only happens when the stack holds no pointer into that vector)
  for (size_t i = 0; i < roots.size(); i++) {
    const Entry &r = roots[i];
    if (r.kind != "device") continue;
    Device d;
    d.name = r.name;
    d.block = blocks[i];
    for (const Entry &c : r.children) {
      if (c.kind == "address") d.address = c.name;
      else if (c.kind == "uuid") d.uuid = c.name;
      else if (c.kind == "multiroom") d.multiroom = c.name == "yes";
      else if (c.kind == "refuse") d.refuse = c.name == "yes";
      else if (c.kind == "mute") d.mute = c.name == "yes";
      else if (c.kind == "volume") {
        d.volume = std::atoi(c.name.c_str());
        d.volMin = intAttr(c, "min", 0);
        d.volMax = intAttr(c, "max", 100);
        d.volStep = intAttr(c, "step", 1);
      }
      else if (c.kind == "menu") d.menu = c;
      else if (c.kind == "contextmenu") d.contextMenu = c;
      else if (c.kind == "media") d.media = c;
    }
    out.push_back(d);
  }
  return out;
}
