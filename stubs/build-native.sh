#!/bin/bash
# Builds the stand-ins of the native libraries into OUTDIR (run by the Maven build in generate-sources):
# libc++_shared.so and libgnustl_shared.so (empty stand-ins for the NDK's C++ runtimes),
# libStreamSDKConLib.so (stubs/remotebrowser), libStreamUPnPLib.so (stubs/upnp), libplatinum-jni.so (stubs/platinum).
# Usage: stubs/build-native.sh OUTDIR JAVA_HOME
set -e
mkdir -p "$1"
OUT=$(cd "$1" && pwd)
JDK=$2
cd "$(dirname "$0")"
TMP=$(mktemp -d)
trap 'rm -rf "$TMP"' EXIT
CXX="g++ -std=c++17 -shared -fPIC -pthread -I$JDK/include -I$JDK/include/linux -Icommon"

# true when OUT/lib$1.so is newer than every file in the given directories and this script
fresh() {
  local lib=$OUT/lib$1.so; shift
  [ -f "$lib" ] && [ -z "$(find "$@" build-native.sh -newer "$lib" -type f)" ]
}

for rt in c++_shared gnustl_shared; do
  [ -f "$OUT/lib$rt.so" ] || gcc -shared -fPIC -x c /dev/null -o "$OUT/lib$rt.so"
done

# swiglib NAME DIR MODULE PACKAGE: SWIG glue + DIR/*.cpp + the devices-file parser
swiglib() {
  fresh "$1" "$2" common && return
  mkdir -p "$TMP/$1"
  swig -c++ -java -package "$4" -Icommon -outdir "$TMP/$1" -o "$TMP/$1/glue.cxx" "$2/$3.i"
  $CXX -I"$2" "$TMP/$1/glue.cxx" "$2"/*.cpp common/devices.cpp -o "$OUT/lib$1.so"
}

swiglib StreamSDKConLib remotebrowser RemoteBrowserWrapper com.valnovia.remotebrowser
swiglib StreamUPnPLib upnp StreamUPnPBrowserWrapper com.valnovia.streamupnpbrowser
fresh platinum-jni platinum || gcc -shared -fPIC -I"$JDK/include" -I"$JDK/include/linux" platinum/platinum-jni.c -o "$OUT/libplatinum-jni.so"
