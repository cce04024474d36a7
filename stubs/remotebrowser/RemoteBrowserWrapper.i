// SWIG interface of the stand-in for the streamer remote-control SDK (library StreamSDKConLib).
%module(directors="1") RemoteBrowserWrapper
%{
#include "RemoteBrowser.h"
%}
%include <std_string.i>
%include <std_vector.i>
%include <enums.swg>
%feature("director") RemoteBrowserObserver;
%newobject RemoteBrowser::createRemoteBrowser;
struct EnumValue;
struct RowEntry;
%template(StringVector) std::vector<std::string>;
%template(IntVector) std::vector<int>;
%template(EnumValueVector) std::vector<EnumValue>;
%template(RowEntryVector) std::vector<RowEntry>;
%include "RemoteBrowser.h"
