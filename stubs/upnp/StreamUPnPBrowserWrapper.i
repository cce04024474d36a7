// Stand-in for the UPnP media browser SDK (StreamUPnPLib): SWIG interface of its Java binding.
%module(directors="1") StreamUPnPBrowserWrapper
%{
#include "StreamUPnPBrowser.h"
%}
%include <std_string.i>
%include <std_vector.i>
%include <enums.swg>
%feature("director") StreamUPnPBrowserObserver;
%include "StreamUPnPBrowser.h"
%template(RowEntryVector) std::vector<RowEntry>;
%template(ServerVector) std::vector<Server>;
%template(IntVector) std::vector<int>;
